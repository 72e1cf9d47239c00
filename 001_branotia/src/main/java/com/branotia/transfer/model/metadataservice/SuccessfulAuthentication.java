/*
 * Subclass of GwEventAuthentication with no fields or methods of its own.
 */
package com.branotia.transfer.model.metadataservice;

public class SuccessfulAuthentication extends GwEventAuthentication {

	
}
