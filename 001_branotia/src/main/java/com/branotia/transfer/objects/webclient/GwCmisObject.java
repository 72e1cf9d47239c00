/*
 * Carries descriptive metadata of a stored object, with dates and the version label kept as
 * strings and the content length as a nullable Long. The fields are protected, so subclasses can
 * set them directly. Only the version label can be read, and only the content length can be
 * changed, through methods declared here.
 */
package com.branotia.transfer.objects.webclient;

public class GwCmisObject {

	protected String id;
	protected String name;
	protected String description;
	protected String type;
	protected String lastModificationDate;
	protected String lastModifiedBy;
	protected String creationDate;
	protected String versionLabel;
	/**
	 * Boxed, so it can stay null when no length has been set.
	 */
	protected Long contentStreamLength;

	/**
	 * Leaves every field null.
	 */
	public GwCmisObject() {
	}

	public GwCmisObject(String id, String name, String description, String type,
			String lastModificationDate, String lastModifiedBy,
			String creationDate, String versionLabel, Long contentStreamLength) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.lastModificationDate = lastModificationDate;
		this.lastModifiedBy = lastModifiedBy;
		this.creationDate = creationDate;
		this.versionLabel = versionLabel;
		this.contentStreamLength = contentStreamLength;
	}

	public String getVersionLabel() {
		return versionLabel;
	}

	public void setContentStreamLength(Long contentStreamLength) {
		this.contentStreamLength = contentStreamLength;
	}
}
