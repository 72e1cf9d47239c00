/*
 * Multi-line text widget whose constructor sets a width of 250 and a height of 40 with limits of
 * 250 and 200, and clears several inherited list-cell and relation settings. It keeps deprecated
 * row, column and type values that fall back to 5, 50 and 0 when null.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Textarea")
public class Textarea extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 16;

	/**
	 * Instance constants hidden from XStream; the constructor and the deprecated getters read
	 * them.
	 */
	@XStreamOmitField 
	protected final int DEFAULT_NUMROWS = 5;
	@XStreamOmitField 
	protected final int DEFAULT_NUMCOLS = 50;
	@Deprecated
	@XStreamOmitField 
	protected final short DEFAULT_TYPE = 0;

	/** larghezza minima di default */
	@XStreamOmitField 
	protected final int DEFAULT_MIN_WIDTH = 250;
	/** larghezza massima di default */
	@XStreamOmitField 
	protected final int DEFAULT_MAX_WIDTH = 250;
	/** altezza minima di default */
	@XStreamOmitField 
	protected final int DEFAULT_MIN_HEIGHT = 40;
	@XStreamOmitField 
	protected final int DEFAULT_MAX_HEIGHT = 200;

	@Deprecated
	private Integer numRows = null;
	@Deprecated
	private Integer numCols = null;
	private Integer maxWidth;
	private Integer maxHeight;
	
	@Deprecated
	private Short type;

	@Deprecated
	public int getNumCols() {
		return numCols != null ? numCols.intValue() : DEFAULT_NUMCOLS;
	}

	@Deprecated
	public void setNumCols(Integer numCols) {
		this.numCols = numCols;
	}

	@Deprecated
	public int getNumRows() {
		return numRows != null ? numRows.intValue() : DEFAULT_NUMROWS;
	}

	@Deprecated
	public void setNumRows(Integer numCols) {
		this.numRows = numCols;
	}

	public Textarea() {

		super();
		
		// Width starts at its maximum of 250, while height starts at 40, below its 200 maximum.
		this.width = DEFAULT_MIN_WIDTH;
		this.height = DEFAULT_MIN_HEIGHT;
		this.maxWidth = DEFAULT_MAX_WIDTH;
		this.maxHeight = DEFAULT_MAX_HEIGHT;
		this.defaultValue = "";
		
		// List-cell alignment, style and class become null, while the header style rules become an
		// empty string.
		listCellTextAlign = null;
		listCellStyleRules = null;
		listCellClass = null;
		listCellHeaderStyleRules = "";
		
		hideRelations = null;
	}

	public Integer getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(Integer maxWidth) {
		this.maxWidth = maxWidth;
	}

	public Integer getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(Integer maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Deprecated
	public Short getType() {
		return type != null ? type.shortValue() : DEFAULT_TYPE;
	}

	@Deprecated
	public void setType(Short type) {
		this.type = type;
	}

	@Override
	public boolean allowMultipleEdit() {
    	return false;
    }
}
