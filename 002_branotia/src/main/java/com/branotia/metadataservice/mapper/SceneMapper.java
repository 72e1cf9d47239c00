/*
 * Declares write operations and lookups for Scene objects, plus the ordered link between a scene
 * and its scene layers, added with a sortOrder and removed by scene and layer.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Scene;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.projects.Modes;

import java.util.List;

public interface SceneMapper {

    public int insert(Scene scene);

    public int update(Scene scene);

    public int delete(Scene scene);

    public List<Scene> selectAll();

    public Scene selectByGwid(Scene scene);

    public Scene selectBySceneName(String sceneName);

    public List<SceneLayer> getSceneLayerList(Scene scene);

    public int addSceneLayer(Scene scene, SceneLayer sceneLayer, Integer sortOrder);

    public int removeSceneLayer(Scene scene, SceneLayer sceneLayer);

    /**
     * Returns only the layer names as Strings, where getSceneLayerList returns whole SceneLayer
     * objects.
     */
    public List<String> getSceneLayerNameList(Scene scene);

    /**
     * Returns a Modes object from the projects model package rather than a Scene.
     */
    public Modes selectSceneModeByGwid(Scene scene);

}
