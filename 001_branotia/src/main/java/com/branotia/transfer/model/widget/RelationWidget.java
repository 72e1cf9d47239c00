/*
 * Relation widget whose height falls back to -1 unless a positive value is set; it carries a
 * nullable one-way flag and disallows multiple edit.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("RelationWidget")
public class RelationWidget extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
    public static final int CTRL_TYPE = 31;

    @XStreamOmitField 
    protected final int DEFAULT_RELATION_WIDGET_HEIGHT = -1;

    /**
     * Starts as FALSE; the setter accepts null and the getter returns it unchanged.
     */
    protected Boolean handleOnlyOneWay = Boolean.FALSE;
    
    public RelationWidget() {
        this.height = DEFAULT_RELATION_WIDGET_HEIGHT;
    }

    @Override
    public int getHeight() {
        // Only positive heights pass through: null, 0 or -20 all yield -1, while 300 yields 300.
        return (height != null && height.intValue() > 0) ? height.intValue() : DEFAULT_RELATION_WIDGET_HEIGHT;

    }

	/**
	 * @return the handleOnlyOneWay
	 */
	public Boolean getHandleOnlyOneWay() {
		return handleOnlyOneWay;
	}

	/**
	 * @param handleOnlyOneWay the handleOnlyOneWay to set
	 */
	public void setHandleOnlyOneWay(Boolean handleOnlyOneWay) {
		this.handleOnlyOneWay = handleOnlyOneWay;
	}
	
	@Override
	public boolean allowMultipleEdit() {
    	return false;
    }
}
