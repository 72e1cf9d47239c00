/*
 * XStream-mapped grid whose RowContainer rows are written directly inside the GridLayout element,
 * with each row holding its own columns.
 */
package com.branotia.transfer.model.attributesgroupslayout;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("GridLayout")
public class GridLayout 
{
    @XStreamImplicit
    private List<RowContainer> rows;
    
	public List<RowContainer> getRows() 
	{
		return rows;
	}

	public void setRows(List<RowContainer> rows) 
	{
		this.rows = rows;
	}
}
