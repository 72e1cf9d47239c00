package com.branotia.transfer.objects.document.model;

/**
 * Interface to represent a repository in the digital document repository system
 *
 */
public interface GwRepositoryInterface {
	
	public String getId();
	
	public String getName();
	
	public String getDescription();
	
	/**
	 * Id of the folder where this repository's tree begins.
	 */
	public String getRootFolderId();
}
