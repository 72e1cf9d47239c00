/*
 * Declares the document-store operations, keyed by string ids: creating documents and folders
 * under a folder id, lookup by id or by path, moving, deleting with or without all versions, and
 * updating an object.
 */
package com.branotia.transfer.objects.document.service;

import com.branotia.transfer.objects.document.model.GwFileableObject;

import java.util.Map;

public interface GwDocObjectServiceInterface {

    public String createDocument(Map<String, Object> properties, String folderId);

    public String createFolder(Map<String, Object> properties, String folderId);

    public GwFileableObject getFolder(String repositoryId, String objectId, String filter);

    public GwFileableObject getObjectByPath(String path, String filter);

    public void moveObject(String targetFolderId, String sourceFolderId);

    public void deleteDocument(String objectId, Boolean allVersions);

    public void deleteDocument(String objectId);

    public void deleteFolder(String objectId, Boolean allVersions);

    public void deleteFolder(String objectId);

    public String updateObject(String repositoryId, String objectId);

}
