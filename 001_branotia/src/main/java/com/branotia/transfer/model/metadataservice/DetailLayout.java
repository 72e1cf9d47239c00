/*
 * Pairs a named layout with its owning class id and an already parsed layout tree typed as Object,
 * so readers must test the runtime type before casting.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("DetailLayout")
public class DetailLayout implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkClass;
	private String name;
	/**
	 * The parsed LAYOUT XML (LayoutTypeHandler): a ContainerNode or a GridLayout.
	 */
	private Object layout;

	public DetailLayout() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the untyped tree; a cast to the wrong type fails with ClassCastException at the
	 * caller.
	 */
	public Object getLayout() {
		return layout;
	}

	public void setLayout(Object layout) {
		this.layout = layout;
	}

}
