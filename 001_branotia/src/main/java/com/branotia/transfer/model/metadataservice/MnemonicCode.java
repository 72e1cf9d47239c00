/*
 * Serializable holder, written by XStream as MnemonicCode, for an ordered list of McPart settings.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;

@XStreamAlias("MnemonicCode")
public class MnemonicCode  implements Serializable{
	private static final long serialVersionUID = 1L;
	 
	private ArrayList<McPart> parts;

	public MnemonicCode() {
		 // A new code starts with one default McPart, never an empty list; setParts replaces the
		 // list as given.
		 parts=new ArrayList<McPart>();
		 parts.add(new McPart());
	}

	public ArrayList<McPart> getParts() {
		return parts;
	}

	public void setParts(ArrayList<McPart> parts) {
		this.parts = parts;
	}
	
	
	
}
