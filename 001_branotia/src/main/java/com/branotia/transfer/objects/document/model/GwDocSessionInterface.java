/*
 * Declares what a document store session offers: creating, copying, deleting, reading, browsing,
 * searching and updating documents and folders. Calls take and return GwFileableObject or
 * GwAbstractFileableObject, so the result of one call can be passed to another, such as
 * getRootFolder into getFolderDirectChildren. The interface extends Serializable, so an
 * implementation's fields must be serializable for a session to be serialized.
 * GwDocSessionFactoryInterface.createSession builds sessions from a Map of strings, the same type
 * that getSessionParameters returns.
 */
package com.branotia.transfer.objects.document.model;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Service to manage documents and folders
 *
 */
public interface GwDocSessionInterface extends Serializable{

	/**
	 * Get session parameters
	 *
	 */
	public Map<String, String> getSessionParameters();
	
	public GwAbstractFileableObject createDocument(Map<String, Object> properties, GwFileableObject parent);

	/**
	 * Unlike the overload above, which takes only a property map, this one takes the content as a
	 * stream together with its length and extension.
	 */
	public GwAbstractFileableObject createDocument(GwFileableObject parent, String name, InputStream inputStream, Long length, String extension, Boolean majorVersion);

	public GwAbstractFileableObject createFolder(Map<String, Object> properties, GwFileableObject parent);
	
	public GwAbstractFileableObject createFolderByCompletePath(String completePath, String name);

	public GwAbstractFileableObject copyExistingDocument(String id, String folderPath, GwFileableObject target);
	
	public GwAbstractFileableObject copyExistingFolder(String id, String folderPath, GwFileableObject target);

	public void deleteDocument(GwFileableObject document);
	
	public void deleteDocumentByPath(String path);

	public void deleteDocumentSpecificVersion(GwFileableObject document, String majorVersion);

	public void deleteFolder(GwFileableObject folder);

	/**
	 * Takes a version string, while getLatestDocumentVersion takes none; both return a stream that
	 * the caller must close.
	 */
	public InputStream getDocumentContentStream(GwFileableObject document, String version);

	public InputStream getLatestDocumentVersion(GwFileableObject document);

	public GwAbstractFileableObject getRootFolder();

	public GwAbstractFileableObject getFolder(GwFileableObject object);
	
	public GwAbstractFileableObject getFolderById(String id);
	
	public GwAbstractFileableObject getFolderByPath(String path);
	
	public GwAbstractFileableObject getFolderParent(GwFileableObject folder);
	
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder);
	
	/**
	 * Paged variant: skipCount and maxItems bound the slice of children, and orderBy is passed as
	 * a plain string.
	 */
	public List<GwFileableObject> getFolderDirectChildren(GwFileableObject folder, Integer skipCount, Integer maxItems, String orderBy);
	
	public List<TreeSet<GwFileableObject>> getOnlyFolderChildren(GwFileableObject folder);
	
	public GwAbstractFileableObject getDocument(GwFileableObject document);
	
	public GwAbstractFileableObject getDocumentByPath(String path);
	
	public GwAbstractFileableObject getDocumentById(String id);
	
	public List<GwAbstractFileableObject> getDocumentAllVersions(GwFileableObject document);

	public Boolean folderHasChildren(GwFileableObject folder);
	
	/**
	 * Returns the interface type rather than GwAbstractFileableObject, so the type alone does not
	 * tell a document from a folder.
	 */
	public GwFileableObject getObjectById(String id);

	public List<GwFileableObject> searchObject(GwFileableObject folder, String title);

	public GwAbstractFileableObject updateDocumentName(GwFileableObject document, String value);
	
	public GwAbstractFileableObject updateDocumentPath(GwFileableObject document, String value);
	
	public GwAbstractFileableObject updateFolderName(GwFileableObject folder, String value);
	
	public GwAbstractFileableObject updateFolderPath(GwFileableObject folder, String value);
	
	/**
	 * Takes the new parent as an object, where updateFolderPath takes a path string.
	 */
	public GwAbstractFileableObject updateFolderParent(GwFileableObject folder, GwFileableObject folderParent);

	public GwAbstractFileableObject setDocumentProperties(GwFileableObject document);

	public GwAbstractFileableObject setFolderProperties(GwFileableObject folder);
	
	public GwAbstractFileableObject updateDocumentDescription(GwFileableObject document, String value);
}
