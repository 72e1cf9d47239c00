/*
 * Deprecated enumeration with three lower-camel-case constants: floatingPane, tab and dialog.
 */
package com.branotia.metadataservice.registry;

@Deprecated
public enum GwOpeningDetailMode {
	floatingPane,
	tab,
	dialog
}
