/*
 * Widget type written by XStream as a VirtualWidget element; it adds only its negative CTRL_TYPE
 * constant to WidgetBase.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("VirtualWidget")
public class VirtualWidget extends WidgetBase {
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = -2;

}
