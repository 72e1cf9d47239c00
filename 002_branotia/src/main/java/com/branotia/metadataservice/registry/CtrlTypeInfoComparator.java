/*
 * Orders CtrlTypeInfo objects by alias, ignoring case, so "button" and "Button" compare equal; a
 * null alias on either side throws.
 */
package com.branotia.metadataservice.registry;

import com.branotia.transfer.model.registry.CtrlTypeInfo;

import java.util.Comparator;

/**
 * Helper class to compare 2 CtrlTypeInfo
 *
 *
 */
public class CtrlTypeInfoComparator implements Comparator<CtrlTypeInfo> {

    @Override
    public int compare(CtrlTypeInfo ctrlTypeInfo, CtrlTypeInfo anotherCtrlTypeInfo) {
        return ctrlTypeInfo.getAlias().compareToIgnoreCase(anotherCtrlTypeInfo.getAlias());
    }

}
