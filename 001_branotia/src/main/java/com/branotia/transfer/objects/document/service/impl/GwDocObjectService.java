/*
 * Implements the service interface as a template: the create, lookup-by-path and delete methods
 * pass their arguments unchanged to protected abstract execute hooks that a subclass supplies.
 * updateObject is not implemented here, so a concrete subclass must provide it alongside the six
 * hooks.
 */
package com.branotia.transfer.objects.document.service.impl;

import com.branotia.transfer.objects.document.model.GwFileableObject;
import com.branotia.transfer.objects.document.service.GwDocObjectServiceInterface;

import java.util.Map;

public abstract class GwDocObjectService implements GwDocObjectServiceInterface {

    /**
     * Each hook holds the backend-specific work and is called only from the public methods below.
     */
    protected abstract GwFileableObject executeGetObjectByPath(String path, String filter);

    protected abstract void executeMoveObject(String targetFolderId, String sourceFolderId);

    protected abstract void executeDeleteDocument(String objectId, Boolean allVersions);

    protected abstract void executeDeleteFolder(String objectId, Boolean allVersions);

    protected abstract String executeCreateFolder(Map<String, Object> properties, String folderId);

    protected abstract String executeCreateDocument(Map<String, Object> properties, String folderId);

    @Override
    public String createDocument(Map<String, Object> properties, String folderId) {
        return executeCreateDocument(properties, folderId);
    }

    @Override
    public String createFolder(Map<String, Object> properties, String folderId) {
        return executeCreateFolder(properties, folderId);
    }

    @Override
    public GwFileableObject getFolder(String repositoryId, String objectId, String filter) {
        return null;
    }

    @Override
    public GwFileableObject getObjectByPath(String path, String filter) {
        return executeGetObjectByPath(path, filter);
    }

    @Override
    public void moveObject(String targetFolderId, String sourceFolderId) {

    }

    @Override
    public void deleteDocument(String objectId, Boolean allVersions) {
        executeDeleteDocument(objectId, allVersions);
    }

    @Override
    public void deleteDocument(String objectId) {
        // The single-argument form equals deleteDocument(objectId, false).
        executeDeleteDocument(objectId, false);
    }

    @Override
    public void deleteFolder(String objectId, Boolean allVersions) {
        executeDeleteFolder(objectId, allVersions);
    }

    @Override
    public void deleteFolder(String objectId) {
        // The single-argument form equals deleteFolder(objectId, false).
        executeDeleteFolder(objectId, false);
    }
}
