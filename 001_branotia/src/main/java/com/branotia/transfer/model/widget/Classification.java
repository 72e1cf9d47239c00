/*
 * Classification control with XStream alias Classification, reusing the join settings and size
 * rules of ClassificationReference under its own type number 27.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Classification")
public class Classification extends ClassificationReference {

	public final @XStreamOmitField static int CTRL_TYPE = 27;

  @Override
	public boolean allowMultipleEdit() {
	  return true;
	}
}
