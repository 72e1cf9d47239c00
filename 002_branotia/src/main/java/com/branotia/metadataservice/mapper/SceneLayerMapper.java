/*
 * Declares write operations and lookups for SceneLayer objects, by gwid, by name, by name and
 * class id, inside a Class, or all.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.SceneLayer;

import java.util.ArrayList;

public interface SceneLayerMapper {

    public int insert(SceneLayer sceneLayer);

    public int update(SceneLayer sceneLayer);

    public int delete(SceneLayer sceneLayer);

    public SceneLayer selectByGwid(SceneLayer sceneLayer);

    public SceneLayer selectByName(SceneLayer sceneLayer);

    /**
     * Unlike selectByName, takes the name and the class id as separate values instead of a
     * SceneLayer.
     */
    public SceneLayer selectByNameAndClass(String name,  Integer fkClass);

    public ArrayList<SceneLayer> selectAllInsideClass(Class classObj);

    public ArrayList<SceneLayer> selectAll();

}
