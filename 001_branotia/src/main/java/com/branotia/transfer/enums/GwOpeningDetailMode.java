/*
 * Three detail opening modes: floating pane, tab or dialog.
 */
package com.branotia.transfer.enums;

public enum GwOpeningDetailMode {
	floatingPane,
	tab,
	dialog
};
