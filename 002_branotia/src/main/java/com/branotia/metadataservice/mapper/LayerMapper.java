/*
 * Declares write operations and many lookups for Layer objects. The lookups come in an unfiltered
 * form, a MapGuide-type form and an OpenLayers-type form, each over all layers, by name, by name
 * and class, or inside a Class, and some return one Layer while others return an ArrayList.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Layer;

import java.util.ArrayList;

public interface LayerMapper {

    public int insert(Layer layer);

    public int update(Layer layer);

    public int delete(Layer layer);

    public Layer selectByGwid(Layer layer);

    public ArrayList<Layer> selectByName(Layer layer);

    /**
     * The class ids arrive as one String rather than a collection, so the caller must build that
     * string before calling.
     */
    public Layer selectByNameAndClassGwidList(String name, String classGwidList);

    /**
     * Takes the same name and project arguments as selectByNameInsideProject but returns one Layer
     * instead of a list.
     */
    public Layer selectByNameInsideProjectSingleResult(String name, Integer fkProject);

    public ArrayList<Layer> selectByNameInsideProject(String name, Integer fkProject);

    public ArrayList<Layer> selectMapGuideTypeByName(Layer layer);

    public Layer selectOpenLayersTypeByName(Layer layer);

    public Layer selectByNameAndClass(String name, Integer fkClass);

    public Layer selectMapGuideTypeByNameAndClass(String name, Integer fkClass);

    public Layer selectOpenLayersTypeByNameAndClass(String name, Integer fkClass);

    public ArrayList<Layer> selectAll();

    public ArrayList<Layer> selectAllMapGuideType();

    public ArrayList<Layer> selectAllOpenLayersType();

    public ArrayList<Layer> selectAllInsideClass(Class classObj);

    public ArrayList<Layer> selectAllMapGuideTypeInsideClass(Class classObj);

    public ArrayList<Layer> selectAllOpenLayersTypeInsideClass(Class classObj);

    public ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer fkProject);

}
