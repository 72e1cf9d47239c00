package com.branotia.transfer.objects.report;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The XStream alias sets the XML element name; renaming it breaks reading XML written before.
 */
@XStreamAlias("gwmStaticReport")
public class GwmStaticReport implements Serializable {


	private int gwid;
	
	private int fkGroup;
	
	private String name;

	
	public GwmStaticReport(){
		
	}
	
	/**
	 * The argument order is gwid, name, fkGroup, which is not the field order, so two int-like
	 * arguments are easy to swap.
	 */
	public GwmStaticReport(int gwid, String name, int fkGroup){
		this.gwid = gwid;
		this.fkGroup = fkGroup;
		this.name = name;
	}
	
	/**
	 * Leaves name null and fkGroup at 0.
	 */
	public GwmStaticReport(int gwid){
		this.gwid = gwid;
	}
	
	public GwmStaticReport(String name){
		this.name = name;
	}
	
	/**
	 * @return the gwid
	 */
	public int getGwid() {
		return gwid;
	}

	/**
	 * @return the fkGroup
	 */
	public int getFkGroup() {
		return fkGroup;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param gwid the gwid to set
	 */
	public void setGwid(int gwid) {
		this.gwid = gwid;
	}

	/**
	 * @param fkGroup the fkGroup to set
	 */
	public void setFkGroup(int fkGroup) {
		this.fkGroup = fkGroup;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
