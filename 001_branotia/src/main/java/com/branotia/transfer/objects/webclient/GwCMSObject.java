/*
 * Builds a client-side view of a repository object. It either passes explicit field values to the
 * parent or copies them from a fileable document or folder model. Besides the inherited fields, it
 * adds only a children flag.
 */
package com.branotia.transfer.objects.webclient;

import com.branotia.transfer.objects.document.model.GwAbstractFileableObject;
import com.branotia.transfer.objects.document.model.impl.GwDocumentImpl;
import com.branotia.transfer.objects.document.model.impl.GwFolderImpl;

import java.io.Serializable;
import java.text.SimpleDateFormat;

@SuppressWarnings("serial")
public class GwCMSObject extends GwCmisObject implements Serializable  {
	
	private Boolean children;
	
	public GwCMSObject (){}
	
	public GwCMSObject(GwAbstractFileableObject obj)
	{
		super();
		// Timestamps are formatted as year-month-day with 24-hour time to the second. A null
		// timestamp is skipped, which leaves that field untouched.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.id = obj.getId();
		this.name = obj.getName();
		
		if (obj.getTimeLastModified()!=null){
			this.lastModificationDate = sdf.format(obj.getTimeLastModified());
		}
	
		if (obj.getTimeCreated()!=null){
			this.creationDate = sdf.format(obj.getTimeCreated());
		}
		
		if(obj instanceof GwDocumentImpl){
			this.type = "document";
			this.description = ((GwDocumentImpl)obj).getTitle();
			// A null major or minor version throws NullPointerException here. Major 1 and minor 2
			// give the label 1.2.
			this.versionLabel = ((GwDocumentImpl)obj).getMajorVersion().toString() + "." + ((GwDocumentImpl)obj).getMinorVersion().toString();
			super.setContentStreamLength(((GwDocumentImpl)obj).getLength());
		}else if(obj instanceof GwFolderImpl){
			this.type = "folder";
			this.children = ((GwFolderImpl)obj).hasChildren();
		}
		
	}
	
	public GwCMSObject(String id,String name, String description, String type,
			String lastModificationDate, String lastModifiedBy,
			String creationDate, String versionLabel, Long contentStreamLength, Boolean children) {
		super(id,name,description,type,lastModificationDate,lastModifiedBy,creationDate,versionLabel,contentStreamLength);
		this.children = children;
	}


	public Boolean getChildren() {
		return children;
	}


	public void setChildren(Boolean children) {
		this.children = children;
	}


}
