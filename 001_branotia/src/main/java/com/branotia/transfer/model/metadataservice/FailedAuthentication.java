/*
 * Marks an authentication event as failed; it inherits every field and accessor of
 * GwEventAuthentication and adds none.
 */
package com.branotia.transfer.model.metadataservice;

public class FailedAuthentication extends GwEventAuthentication {
}
