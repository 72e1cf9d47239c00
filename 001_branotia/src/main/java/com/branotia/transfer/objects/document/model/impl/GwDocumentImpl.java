/*
 * Represents one document and routes every remote read or change through the session it was built
 * with. Getters return values cached on the object, most of them in fields inherited from the
 * superclass. Delete, create, rename, move, copy, property updates, version listing and content
 * reads each make one GwDocSessionImpl call and return its result. Setters change local state
 * only, except setTitle, which first sends the new title to the session.
 */
package com.branotia.transfer.objects.document.model.impl;

import com.branotia.transfer.objects.document.model.GwAbstractFileableObject;
import com.branotia.transfer.objects.document.model.GwDocumentInterface;
import com.branotia.transfer.objects.document.model.GwFileableObject;
import com.branotia.transfer.objects.document.model.GwFolderInterface;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GwDocumentImpl extends GwAbstractFileableObject implements GwDocumentInterface {

    /**
     * Document-only state; name, id, path, parentId and the timestamps are inherited fields.
     */
    private String checkInComment;
    private Integer checkOutType;
    private Long length;
    private Integer majorVersion;
    private Integer minorVersion;
    private String title;
    private String author;
    
    /**
     * Only name and id are set here; every other field stays null until a setter or the session
     * fills it.
     */
    public GwDocumentImpl(GwDocSessionImpl session, String id, String name) {
        super(session);
        this.name = name;
        this.id = id;
    }

    public GwDocumentImpl(GwDocSessionImpl session) {
        super(session);
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public Date getTimeCreated() {
        return this.timeCreated;
    }

    @Override
    public Date getTimeLastModified() {
        return this.timeLastModified;
    }

    @Override
    public String getCheckInComment() {
        return this.checkInComment;
    }

    @Override
    public Integer getCheckOutType() {
        return this.checkOutType;
    }

    @Override
    public Long getLength() {
        // A length that was never set comes back as -1 instead of null; a real length of 0 is
        // returned as 0.
        return this.length == null ? -1 : this.length;
    }

    @Override
    public Integer getMajorVersion() {
        return this.majorVersion;
    }

    @Override
    public Integer getMinorVersion() {
        return this.minorVersion;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void deleteFromFolder() {
        getSession().deleteDocument(this);
    }

    /**
     * Uses none of this document's own state: the session creates a new document from the
     * properties under parentFolder, and that new object is returned.
     */
    @Override
    public GwFileableObject addToFolder(HashMap<String, Object> properties, GwFolderInterface parentFolder) {
        return getSession().createDocument(properties, parentFolder);
    }

    @Override
    public GwFileableObject updateProperties(HashMap<String, Object> properties) {
        // Local properties are applied first so that setDocumentProperties sees the new values;
        // the cast needs the session to return a GwDocumentImpl.
        setProperties(properties);
        GwDocumentImpl doc = (GwDocumentImpl) getSession().setDocumentProperties(this);
        return doc;
    }

    @Override
    public GwFileableObject rename(String newName) {
        return getSession().updateDocumentName(this,newName);
    }

    @Override
    public GwFileableObject move(GwFileableObject targetFolder) {
        // Any target that is not a GwFolderImpl fails this cast with ClassCastException; only the
        // folder's path reaches the session.
        GwFolderImpl fold = (GwFolderImpl) targetFolder;
        return getSession().updateDocumentPath(this,fold.getPath());
    }

    @Override
    public InputStream obtainContent(String version) {
        return getSession().getDocumentContentStream(this, version);
    }

    @Override
    public GwDocumentInterface copyToAnotherFolder(String newDocName, GwFileableObject obj, Map<String, Object> map) {
        // Only newDocName, the target folder's path and this document are passed on; the map
        // argument is not forwarded.
        GwFolderImpl fold = (GwFolderImpl) obj;
        return (GwDocumentInterface) getSession().copyExistingDocument(newDocName, fold.getPath(), this);
    }

    public void setCheckInComment(String checkInComment) {
        this.checkInComment = checkInComment;
    }

    public void setCheckOutType(Integer checkOutType) {
        this.checkOutType = checkOutType;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public void setMajorVersion(Integer majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setMinorVersion(Integer minorVersion) {
        this.minorVersion = minorVersion;
    }

    public void setTitle(String title) {
        // The session is updated before the field, so if updateDocumentDescription throws, the
        // local title keeps its old value.
        getSession().updateDocumentDescription(this,title);
        this.title = title;
    }

    @Override
    public List<GwAbstractFileableObject> obtainAllVersions() {
        return getSession().getDocumentAllVersions(this);
    }

    @Override
    public void deleteByVersion(String version) {
        getSession().deleteDocumentSpecificVersion(this, version);
    }

    @Override
    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
