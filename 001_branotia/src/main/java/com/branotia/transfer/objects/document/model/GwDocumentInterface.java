package com.branotia.transfer.objects.document.model;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Interface for an independent document
 *
 */
public interface GwDocumentInterface extends GwFileableObject {
	
	/**
	 * Get check in comment
	 *
	 */
	public String getCheckInComment();

	/**
	 * Get check out type
	 *
	 */
	public Integer getCheckOutType();
	
	/**
	 * Get length
	 *
	 */
	public Long getLength();
	
	/**
	 * Get major version
	 *
	 */
	public Integer getMajorVersion();

	/**
	 * Get minor version
	 *
	 */
	public Integer getMinorVersion();

	/**
	 * Get title
	 *
	 */
	public String getTitle();
	
	/**
	 * Get author
	 *
	 */
	public String getAuthor();
	
	/**
	 * Get the content corresponding to the document
	 *
	 */
	public InputStream obtainContent(String version);
	
	/**
	 * Get all versions of the document
	 *
	 */
	public List<GwAbstractFileableObject> obtainAllVersions();
	
	/**
	 * Copy an existing document to the target folder
	 *
	 */
	public GwDocumentInterface copyToAnotherFolder(String idDocument, GwFileableObject targetFolder, Map<String, Object> props);
	
	/**
	 * Delete the corresponding document version
	 *
	 */
	public void deleteByVersion(String major);
}
