package com.branotia.transfer.objects.document.model;

import java.util.List;
import java.util.TreeSet;

/**
 * Interface for a folder
 *
 */
public interface GwFolderInterface extends GwFileableObject {
	
	/**
	 * Get folder tree (parent + children)
	 *
	 */
	public List<TreeSet<GwFileableObject>> obtainFolderTree();

	/**
	 * Obtain descendants of the folder
	 *
	 */
	public List<TreeSet<GwFileableObject>> obtainDescendants();

	/**
	 * Get children file objects
	 *
	 */
	public List<GwFileableObject> obtainChildren();
}
