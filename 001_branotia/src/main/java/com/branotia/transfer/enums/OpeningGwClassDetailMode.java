/*
 * Deprecated enum holding only floatingPane and tab, without a dialog value.
 */
package com.branotia.transfer.enums;

@Deprecated
public enum OpeningGwClassDetailMode {
    floatingPane,
    tab
}
