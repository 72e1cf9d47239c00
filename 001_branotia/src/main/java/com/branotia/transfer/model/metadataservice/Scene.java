/*
 * Serializable scene record with id, name, description and a sceneMode string that this class
 * stores but never interprets.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Scene")
public class Scene implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String name;
	private String description;
	/**
	 * The scene modes as XML text, parsed by SceneService.
	 */
	private String sceneMode;

	/**
	 * Every field starts null.
	 */
	public Scene() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSceneMode() {
		return sceneMode;
	}

	/**
	 * Accepts any string; malformed text is only noticed where it is parsed, not here.
	 */
	public void setSceneMode(String sceneMode) {
		this.sceneMode = sceneMode;
	}

}
