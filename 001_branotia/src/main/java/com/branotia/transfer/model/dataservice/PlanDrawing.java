/*
 * Extends DrawingType with two int counts, numAllowed and actualNum, which are 0 until set, and
 * serializes under the XML element name "DrawingType".
 */
package com.branotia.transfer.model.dataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DrawingType")
public class PlanDrawing extends DrawingType{

	int numAllowed;
	int actualNum;

	public PlanDrawing() {
		super();
	}

	public int getNumAllowed() {
		return numAllowed;
	}

	public void setNumAllowed(int numAllowed) {
		this.numAllowed = numAllowed;
	}

	public int getActualNum() {
		return actualNum;
	}

	public void setActualNum(int actualNum) {
		this.actualNum = actualNum;
	}

}
