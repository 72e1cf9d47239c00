package com.branotia.transfer.objects.report;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The XStream alias sets the XML element name used when serializing this group.
 */
@XStreamAlias("staticReportGroup")
public class StaticReportGroup implements Serializable{
	
	private int gwid;
	
	private String path;
	
	/**
	 * The Integer argument is unboxed into an int field, so passing null throws
	 * NullPointerException.
	 */
	public StaticReportGroup(Integer gwid, String path){
		this.gwid = gwid;
		this.path = path;
	}

	public StaticReportGroup(Integer gwid) {
		this.gwid = gwid;
	}
	
	/**
	 * Leaves gwid at 0.
	 */
	public StaticReportGroup(String path) {
		this.path = path;
	}

	/**
	 * @return the gwid
	 */
	public int getGwid() {
		return gwid;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param gwid the gwid to set
	 */
	public void setGwid(int gwid) {
		this.gwid = gwid;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

}
