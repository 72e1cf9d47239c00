/*
 * Stateless type mapped to the XStream element DrawingType and built through its no-argument
 * constructor.
 */
package com.branotia.transfer.model.dataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DrawingType")
public class DrawingType {

	public DrawingType() {
	}

}
