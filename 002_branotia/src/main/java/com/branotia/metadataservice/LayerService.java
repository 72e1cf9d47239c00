/*
 * Looks up map layer records through LayerMapper, and offers most queries in two cached forms: a
 * plain one and a localized one. Each localized overload calls its plain twin, then runs translate
 * with the dictionary service on the single result or on each non-null list element. Translation
 * is skipped when the result or the locale is null. Project-wide lookups walk the project's themes
 * via ProjectService and each theme's classes via ThemeService, reusing the per-class queries.
 * ClassService is used only by the exclusive-layer helper at the end. Every cached method names
 * its own cache, so plain and localized results are stored apart.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.LayerMapper;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Theme;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;

public class LayerService {

    /**
     * Source of every direct database query in this class; all methods that take no detour through
     * themes or classes end in one of its calls.
     */
    @Autowired
    LayerMapper layerMapper;

    /**
     * Needed only to reload the owning class by its gwid when computing exclusive layers.
     */
    @Autowired
    ClassService classService;

    /**
     * Supplies a project's themes, the first step of the theme-then-class walk used by the
     * project-scoped lookups.
     */
    @Autowired
    ProjectService projectService;

    /**
     * Supplies each theme's classes, the second step of that walk.
     */
    @Autowired
    ThemeService themeService;

    /**
     * Passed to Layer.translate by every localized overload; it is never called directly here.
     */
    @Autowired
    GwDictionaryService dictionaryService;

    /**
     * Writes go straight to the mapper and return its int unchanged; no cache entry is touched, so
     * cached reads can still return earlier results after a write.
     */
    public int insert(Layer layer){
        return layerMapper.insert(layer);
    }

    public int update(Layer layer){
        return layerMapper.update(layer);
    }

    public int delete(Layer layer){
        return layerMapper.delete(layer);
    }

    /**
     * Cached per argument in its own cache; the localized overload below stores its result in a
     * separate cache.
     */
    @Cacheable(cacheName="layerService_selectByGwid", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByGwid(Layer layer){
        return layerMapper.selectByGwid(layer);
    }

    @Cacheable(cacheName="layerService_selectByGwid_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByGwid(Layer layer, Locale locale){
        Layer res = selectByGwid(layer);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return  res;
    }

    @Cacheable(cacheName="layerService_selectByNameAndClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameAndClass(Layer layer, Class gwClass){
        return layerMapper.selectByNameAndClass(layer.getName(), gwClass.getGwid());
    }

    @Cacheable(cacheName="layerService_selectByNameAndClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameAndClass(Layer layer, Class gwClass, Locale locale){
        Layer res = selectByNameAndClass(layer,gwClass);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return  res;
    }

    /**
     * Returns the mapper's list as is; the localized form below translates each non-null element
     * of the list it gets back.
     */
    @Cacheable(cacheName="layerService_selectAll", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAll(){
        return layerMapper.selectAll();
    }

    @Cacheable(cacheName="layerService_selectAll_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAll(Locale locale){
        // A null list from selectAll is returned as null, and an empty list is returned empty,
        // without touching the dictionary.
        ArrayList<Layer> res = selectAll();
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectByName", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectByName(Layer layer){
        return layerMapper.selectByName(layer);
    }

    @Cacheable(cacheName="layerService_selectByName_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectByName(Layer layer, Locale locale){
        ArrayList<Layer> res = selectByName(layer);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByName", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectMapGuideTypeByName(Layer layer){
        return layerMapper.selectMapGuideTypeByName(layer);
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByName_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectMapGuideTypeByName(Layer layer, Locale locale){
        ArrayList<Layer> res = selectMapGuideTypeByName(layer);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByName", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByName(Layer layer){
        return layerMapper.selectOpenLayersTypeByName(layer);
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByName_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByName(Layer layer, Locale locale){
        Layer res = selectOpenLayersTypeByName(layer);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectByNameAndClassGwidList", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameAndClassGwidList(Layer layer, List<Class> gwClassList){
        String classGwIdListString = " (";
        for(int i=0; i<gwClassList.size(); i++){
            classGwIdListString += gwClassList.get(i).getGwid();
            // The comma goes only between entries, never after the last one, so the text stays a
            // well-formed list.
            if (i < gwClassList.size()-1) {
                classGwIdListString += ",";
            }
        }
        classGwIdListString += ")";
        return layerMapper.selectByNameAndClassGwidList(layer.getName(), classGwIdListString);
    }

    @Cacheable(cacheName="layerService_selectByNameAndClassGwidList_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameAndClassGwidList(Layer layer, List<Class> gwClassList, Locale locale){
        Layer res = selectByNameAndClassGwidList(layer,gwClassList);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByNameAndClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectMapGuideTypeByNameAndClass(Layer layer, Class gwClass){
        return layerMapper.selectMapGuideTypeByNameAndClass(layer.getName(), gwClass.getGwid());
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByNameAndClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectMapGuideTypeByNameAndClass(Layer layer, Class gwClass, Locale locale){
        Layer res = selectMapGuideTypeByNameAndClass(layer,gwClass);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByNameAndClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByNameAndClass(Layer layer, Class gwClass){
        return layerMapper.selectOpenLayersTypeByNameAndClass(layer.getName(), gwClass.getGwid());
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByNameAndClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByNameAndClass(Layer layer, Class gwClass, Locale locale){
        Layer res = selectOpenLayersTypeByNameAndClass(layer,gwClass);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideType", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideType(){
        return layerMapper.selectAllMapGuideType();
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideType_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideType(Locale locale){
        ArrayList<Layer> res = selectAllMapGuideType();
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllOpenLayersType", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllOpenLayersType(){
        return layerMapper.selectAllOpenLayersType();
    }

    @Cacheable(cacheName="layerService_selectAllOpenLayersType_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllOpenLayersType(Locale locale){
        ArrayList<Layer> res = selectAllOpenLayersType();
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllInsideClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllInsideClass(Class gwClass){
        return layerMapper.selectAllInsideClass(gwClass);
    }

    @Cacheable(cacheName="layerService_selectAllInsideClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllInsideClass(Class gwClass, Locale locale){
        ArrayList<Layer> res = selectAllInsideClass(gwClass);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideTypeInsideClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideTypeInsideClass(Class gwClass){
        return layerMapper.selectAllMapGuideTypeInsideClass(gwClass);
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideTypeInsideClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideTypeInsideClass(Class gwClass, Locale locale){
        ArrayList<Layer> res = selectAllMapGuideTypeInsideClass(gwClass);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllOpenLayersTypeInsideClass", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllOpenLayersTypeInsideClass(Class gwClass){
        return layerMapper.selectAllOpenLayersTypeInsideClass(gwClass);
    }

    @Cacheable(cacheName="layerService_selectAllOpenLayersTypeInsideClass_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllOpenLayersTypeInsideClass(Class gwClass, Locale locale){
        ArrayList<Layer> res = selectAllOpenLayersTypeInsideClass(gwClass);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllInsideProject(Project project){
        ArrayList<Layer> res = new ArrayList<Layer>();
        ArrayList<Theme> themeList = (ArrayList<Theme>)projectService.getThemesList(project);
        for(Theme theme : themeList){
            ArrayList<Class> classList = (ArrayList<Class>)themeService.getClassesList(theme);
            for(Class gwClass : classList){
                // addAll throws if selectAllInsideClass returns null for a class, so every class
                // lookup is expected to yield a list, possibly empty.
                res.addAll(selectAllInsideClass(gwClass));
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllInsideProject(Project project, Locale locale){
        // The list built above is never null, so the check only matters for the locale.
        ArrayList<Layer> res = selectAllInsideProject(project);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectByNameInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameInsideProject(Layer layer, Project project){
        // Select all layer inside project with same name
        Layer gwLayer = null;
        List<Layer> gwLayers = layerMapper.selectByNameInsideProject(layer.getName(), project.getGwid());
        if(gwLayers != null && !gwLayers.isEmpty()){
            // Two or more matches mean the name is ambiguous inside the project; the method throws
            // instead of picking one, and the message carries the name, the match count and the
            // project name.
            if(gwLayers.size()>1){
                throw new RuntimeException("Found more than one gwLayer with same name in the current gwProject. " +
                        "This is a configuration error, and can produces unexpected behaviour in gwMap components. " +
                        "To solve this issue remove all duplicated gwLayers name from gwProject. This can be done " +
                        "or deassociating gwClass's gwTheme from gwProject, or changing gwLayerName. " +
                        "[Info: layerName='"+ layer.getName() +"', gwLayers found="+gwLayers.size()+
                        ", projectName='"+project.getName()+"']");
            }else{
                gwLayer = gwLayers.get(0);
            }
        }
        return gwLayer;
    }

    @Cacheable(cacheName="layerService_selectByNameInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectByNameInsideProject(Layer layer, Project project, Locale locale){
        Layer res = selectByNameInsideProject(layer,project);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByNameInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectMapGuideTypeByNameInsideProject(Layer layer, Project project){
        Layer res = null;
        ArrayList<Theme> themeList = (ArrayList<Theme>)projectService.getThemesList(project);
        for(Theme theme : themeList){
            ArrayList<Class> classList = (ArrayList<Class>)themeService.getClassesList(theme);
            for(Class gwClass : classList){
                res = selectMapGuideTypeByNameAndClass(layer,gwClass);
                // The break only leaves the class loop; the check after it leaves the theme loop
                // too, so the walk stops at the first hit.
                if(res!=null) break;
            }
            if(res!=null) return res;
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectMapGuideTypeByNameInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectMapGuideTypeByNameInsideProject(Layer layer, Project project, Locale locale){
        Layer res = selectMapGuideTypeByNameInsideProject(layer,project);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByNameInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByNameInsideProject(Layer layer, Project project){
        Layer res = null;
        ArrayList<Theme> themeList = (ArrayList<Theme>)projectService.getThemesList(project);
        for(Theme theme : themeList){
            ArrayList<Class> classList = (ArrayList<Class>)themeService.getClassesList(theme);
            for(Class gwClass : classList){
                res = selectOpenLayersTypeByNameAndClass(layer, gwClass);
                if(res!=null) break;
            }
            if(res!=null) return res;
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectOpenLayersTypeByNameInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public Layer selectOpenLayersTypeByNameInsideProject(Layer layer, Project project, Locale locale){
        Layer res = selectOpenLayersTypeByNameInsideProject(layer,project);
        if (res != null && locale != null) {
            res.translate(locale,dictionaryService);
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideTypeInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer projectGwid){
        // Select all MapGuide type layers inside project
        return layerMapper.selectAllMapGuideTypeInsideProject(projectGwid);
    }

    @Cacheable(cacheName="layerService_selectAllMapGuideTypeInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer projectGwid, Locale locale){
        ArrayList<Layer> res = selectAllMapGuideTypeInsideProject(projectGwid);
        if (res != null && locale != null) {
            for(int i=0; i<res.size(); i++){
                if (res.get(i) != null) {
                    res.get(i).translate(locale, dictionaryService);
                }
            }
        }
        return res;
    }

    @Cacheable(cacheName="layerService_selectHashMapOfAllMapGuideTypeInsideProject", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public HashMap<String, Layer> selectHashMapOfAllMapGuideTypeInsideProject(Integer projectGwid){
        HashMap<String,Layer> map = new HashMap<String,Layer>();
        ArrayList<Layer> layerList = selectAllMapGuideTypeInsideProject(projectGwid);
        for(Layer l : layerList){
            map.put(l.getName(),l);
        }
        return map;
    }

    @Cacheable(cacheName="layerService_selectHashMapOfAllMapGuideTypeInsideProject_loc", keyGenerator=@KeyGenerator(name="HashCodeCacheKeyGenerator"))
    public HashMap<String, Layer> selectHashMapOfAllMapGuideTypeInsideProject(Integer projectGwid, Locale locale){
        // Builds the map from the localized list, so the stored Layer objects are the ones that
        // went through translate when a locale is given.
        HashMap<String,Layer> map = new HashMap<String,Layer>();
        ArrayList<Layer> layerList = selectAllMapGuideTypeInsideProject(projectGwid, locale);
        for(Layer l : layerList){
            map.put(l.getName(),l);
        }
        return map;
    }

    // This method implements exclusive layer functionality
    // Layers that are exclusive and in the same gwClass of parameter Layer "mgLayerBaseName", will be turned Off
    public ArrayList<String> getExclusiveLayersNamesToTurnOffInsideSameClass(String mgLayerBaseName, Project project){

        // Stays empty and is returned as is when the base layer is missing or not exclusive.
        ArrayList<String> res = new ArrayList<String>();

        // This is the layer we want to check if is exclusive and must turn off other exclusive layers in the same class
        Layer layer = selectMapGuideTypeByNameInsideProject(new Layer(mgLayerBaseName), project);

        // Only if layer is exclusive will compute exclusive layers
        if(layer!=null && layer.getExclusiveLayer()!= null && layer.getExclusiveLayer()) {

            // Find all layer inside class
            Class gwClass = classService.selectByGwid(new Class(layer.getFkClass()));
            // Loads the owning class by the layer's foreign key, then takes all of its layers, not
            // only MapGuide-type ones. For a class holding exclusive A and B and a non-exclusive
            // C, with base layer A, the result is ["B"].
            ArrayList<Layer> layersInsideSameClass = selectAllInsideClass(gwClass);
            for (Layer currentLayer : layersInsideSameClass) {

                // Check if is exclusiveLayer
                String currentLayerName = currentLayer.getName();
                // A null exclusive flag counts as not exclusive, and the base layer is skipped by
                // name so it never turns itself off.
                if (currentLayer.getExclusiveLayer() != null && currentLayer.getExclusiveLayer() && !layer.getName().equals(currentLayerName)) {
                    // Other exclusive layer in the same class: turn it off
                    res.add(currentLayerName);
                }
            }
            // Returns the collected names; a class with no other exclusive layers yields an empty
            // list.
            return res;

        }

        // Reached when the base layer is not found in the project or its exclusive flag is null or
        // false.
        return res;
    }
}
