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
	protected Long contentStreamLength;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(String lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getVersionLabel() {
		return versionLabel;
	}

	public void setVersionLabel(String versionLabel) {
		this.versionLabel = versionLabel;
	}

	public Long getContentStreamLength() {
		return contentStreamLength;
	}

	public void setContentStreamLength(Long contentStreamLength) {
		this.contentStreamLength = contentStreamLength;
	}

}
