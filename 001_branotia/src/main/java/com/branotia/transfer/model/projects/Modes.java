/*
 * Root modes element; @XStreamImplicit lets each mode child be read straight into the list with no
 * wrapping element.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("modes")
public class Modes {

	@XStreamImplicit
	private ArrayList<Mode> mode;

	public ArrayList<Mode> getMode() {
		return mode;
	}

}
