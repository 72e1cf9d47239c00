/*
 * Empty type whose only role is the XStream element name ColumnContainer.
 */
package com.branotia.transfer.model.attributesgroupslayout;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ColumnContainer")
public class ColumnContainer 
{

}
