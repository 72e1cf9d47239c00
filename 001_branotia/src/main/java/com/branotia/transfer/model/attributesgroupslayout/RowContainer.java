/*
 * One grid row mapped by XStream. Its ColumnContainer entries appear as direct child elements with
 * no wrapping list element, and the list may be null.
 */
package com.branotia.transfer.model.attributesgroupslayout;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("RowContainer")
public class RowContainer 
{
	 
	@XStreamImplicit
	private List<ColumnContainer> columns;

	public List<ColumnContainer> getColumns() 
	{
		return columns;
	}

	public void setColumns(List<ColumnContainer> columns) 
	{
		this.columns = columns;
	}
}
