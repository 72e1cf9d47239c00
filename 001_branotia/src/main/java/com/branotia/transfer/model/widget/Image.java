/*
 * Describes an image widget, control type 8, built on BlobObject. It adds flags for showing the
 * label in detail view and for disabling expansion to full size. It sets a default list width of
 * 100 and refuses multi-record editing.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Image")
public class Image extends BlobObject{
	
	
	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 8;
	
	
	private Boolean showLabelInDetail;
	private Boolean disableExpandToFullSize;
	
	public Image(){
		// super() runs BlobObject's setup first; the assignments after it then override the
		// default value and list width.
		super();
		defaultValue = null;
		showLabelInDetail = false;
		disableExpandToFullSize = false;
		listWidth = 100;
	}


	public Boolean getShowLabelInDetail() {
		return showLabelInDetail;
	}


	public void setShowLabelInDetail(Boolean showLabelInDetail) {
		this.showLabelInDetail = showLabelInDetail;
	}


	public Boolean getDisableExpandToFullSize() {
		return disableExpandToFullSize;
	}


	public void setDisableExpandToFullSize(Boolean disableExpandToFullSize) {
		this.disableExpandToFullSize = disableExpandToFullSize;
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}
}
