/*
 * Represents one folder; child listing, tree, parent, search and change operations each forward to
 * one GwDocSessionImpl method, while getters return inherited fields. Move and copy need the
 * target to be a GwFolderImpl and pass only its path to the session. obtainParent also fills in a
 * missing parent id from the parent it fetched.
 */
package com.branotia.transfer.objects.document.model.impl;

import com.branotia.transfer.objects.document.model.GwAbstractFileableObject;
import com.branotia.transfer.objects.document.model.GwFileableObject;
import com.branotia.transfer.objects.document.model.GwFolderInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GwFolderImpl extends GwAbstractFileableObject implements GwFolderInterface {
    
    private static final Logger log = LogManager.getLogger(GwFolderImpl.class);
    
    public GwFolderImpl(GwDocSessionImpl session) {
        super(session);
    }

    public GwFolderImpl(GwDocSessionImpl session, String id, String name) {
        super(session);
        this.name = name;
        this.id = id;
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
    public Date getTimeCreated() {
        return this.timeCreated;
    }

    @Override
    public Date getTimeLastModified() {
        return this.timeLastModified;
    }
    
    @Override
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public String getPath() {
        return this.path;
    }
    
    @Override
    public void deleteFromFolder() {
        getSession().deleteFolder(this);
    }

    @Override
    public GwFileableObject addToFolder(HashMap<String, Object> properties, GwFolderInterface parentFolder) {
        // Creates a new folder under parentFolder from the given properties; this folder's own
        // state is not used.
        return getSession().createFolder(properties, parentFolder);
    }

    @Override
    public GwFileableObject updateProperties(HashMap<String, Object> properties) {
        // Properties are applied locally before setFolderProperties so the session sees them; the
        // result must be a GwFolderImpl.
        setProperties(properties);
        GwFolderImpl fold = (GwFolderImpl) getSession().setFolderProperties(this);
        return fold;
    }

    @Override
    public GwFileableObject rename(String newName) {
        GwFolderImpl fold = (GwFolderImpl) getSession().updateFolderName(this,newName);
        return fold;
    }

    @Override
    public GwFileableObject move(GwFileableObject targetFolder) {
        // A target that is not a GwFolderImpl throws ClassCastException here.
        GwFolderImpl fold = (GwFolderImpl) targetFolder;
        return getSession().updateFolderPath(this,fold.getPath());
    }

    /**
     * Same as move, for callers that already hold the target path.
     */
    public GwFileableObject move(String targetPath) {
        return getSession().updateFolderPath(this,targetPath);
    }
    
    public GwFileableObject copy(GwFileableObject targetFolder) {
        GwFolderImpl fold = (GwFolderImpl) targetFolder;
        // The copy keeps this folder's name.
        return getSession().copyExistingFolder(getName(),fold.getPath(), this);
    }
    
    public Boolean hasChildren() {
        return getSession().folderHasChildren(this);
    }
    
    @Override
    public List<TreeSet<GwFileableObject>> obtainFolderTree() {
        return getSession().getOnlyFolderChildren(this);
    }

    @Override
    public List<TreeSet<GwFileableObject>> obtainDescendants() {
        return null;
    }

    @Override
    public List<GwFileableObject> obtainChildren() {
        return getSession().getFolderDirectChildren(this);
    }
    
    /**
     * The session receives skipTo before maxItemsPerPage, the reverse of this method's parameter
     * order.
     */
    public List<GwFileableObject> obtainChildren(Integer maxItemsPerPage, Integer skipTo, String orderBy){
        return getSession().getFolderDirectChildren(this,skipTo, maxItemsPerPage,orderBy);
    }
    

    public GwFileableObject obtainParent() {
        // The parent is always fetched from the session; the cached parentId is written only when
        // it is null or empty, so an existing value is never replaced.
        GwFileableObject parent = getSession().getFolderParent(this);
        if (getParentId()==null || getParentId().isEmpty()){
            setParentId(parent.getId());
        }
        return parent;
    }
   
    /**
     * The search runs in this folder; the query string is passed through unchanged.
     */
    public List<GwFileableObject> search(String query) {
        return getSession().searchObject(this, query);
    }

}
