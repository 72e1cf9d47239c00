/*
 * Wraps SceneLayerMapper to store and query scene layers, and finds layers across a project by
 * walking its structure. Project-wide lookups ask ProjectService for the project's themes and
 * ThemeService for each theme's classes, then query the mapper class by class. So a layer is
 * reachable from a project only through a class of one of its themes. The service adds itself to
 * GwRegistry after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.SceneLayerMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.ArrayList;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class SceneLayerService {
    
    /**
     * Mapper behind every scene layer read and write in this class, including the per-class
     * queries used by the project walks.
     */
    @Autowired
    SceneLayerMapper sceneLayerMapper;
    @Autowired
    ClassService classService;
    @Autowired
    ProjectService projectService;
    @Autowired
    ThemeService themeService;    
    @Autowired
    GwRegistry gwRegistry;
    
    /**
     * Runs after injection, so gwRegistry is set when this instance is registered as
     * "gwm_sceneLayerService".
     */
    @PostConstruct
    public void init()
    {
        gwRegistry.registerService("gwm_sceneLayerService", this);
    }
    
    //------------------------------------------------------------------------
    // metodo que adiciona registro   
    //------------------------------------------------------------------------
    public int insert(SceneLayer sceneLayer)
    {
        return this.sceneLayerMapper.insert(sceneLayer);
    }
    
    //------------------------------------------------------------------------
    // metodo que atualiza registro    
    //------------------------------------------------------------------------
    public int update(SceneLayer sceneLayer)
    {
        return this.sceneLayerMapper.update(sceneLayer);
    }    
    
    //------------------------------------------------------------------------
    // metodo que remove registro    
    //------------------------------------------------------------------------
    public int delete(SceneLayer sceneLayer)
    {
        return this.sceneLayerMapper.delete(sceneLayer);
    }       
    
    //------------------------------------------------------------------------
    // retorna uma metadata baseada no gwid 
    //------------------------------------------------------------------------
    public SceneLayer selectByGwid(SceneLayer sceneLayer)
    {
        return this.sceneLayerMapper.selectByGwid(sceneLayer);
    }
    
    //------------------------------------------------------------------------
    // busca SL por name
    //------------------------------------------------------------------------    
    public SceneLayer selectByName(SceneLayer sceneLayer)
    {
        return sceneLayerMapper.selectByName(sceneLayer);
    }    
    
    //------------------------------------------------------------------------
    // busca SL por name e classe (gwid da classe)
    //------------------------------------------------------------------------    
    public SceneLayer selectByNameAndClass(SceneLayer sceneLayer,Class clazz)
    {
        // Only the layer's name and the class's gwid are passed on, so other fields of either
        // argument play no part in the match.
        return sceneLayerMapper.selectByNameAndClass(sceneLayer.getName(),clazz.getGwid());
    }    
    
    //------------------------------------------------------------------------
    // retorna todas as SL da classe
    //------------------------------------------------------------------------    
    public ArrayList<SceneLayer> selectAllInsideClass(Class clazz)
    {
        return sceneLayerMapper.selectAllInsideClass(clazz);
    }    
    
    //---------------------------------------------
    //retorna todas as SceneLayers
    //---------------------------------------------   
    public ArrayList<SceneLayer> selectAll() 
    {
        return sceneLayerMapper.selectAll();
    }    

    //------------------------------------------------------------------------
    // retorna todas as SL do projeto
    //------------------------------------------------------------------------    
    public ArrayList<SceneLayer> selectAllInsideProject(Project project)
    {
        // The result is a concatenation over themes and then classes, in the order the services
        // return them. A class listed under two themes contributes its layers twice, and a project
        // without themes gives an empty list.
        ArrayList<SceneLayer> res = new ArrayList<>();
        ArrayList<Theme> themeList=(ArrayList)projectService.getThemesList(project);
        for(Theme theme:themeList)
        {
            ArrayList<Class> classList=(ArrayList)themeService.getClassesList(theme);
            for(Class clazz:classList)
            {
                res.addAll(selectAllInsideClass(clazz));
            }
        }
        return res;
    }        

    //---------------------------------------------
    // BUSCA SL POR NOME DENTRO DO PROJETO
    // A SL PODE PERTENCER A QUALQUER CLASSE, MAS TEM QUE ESTAR VISIVEL ATRAVEZ DA PESQUISA PELAS CLASSES POSSIVEIS
    //---------------------------------------------      
    public SceneLayer selectByNameInsideProject(SceneLayer sceneLayer, Project project)
    {
        // Search order is theme by theme and class by class, and the first class holding a layer
        // with that name wins.
        SceneLayer res=null;
        ArrayList<Theme> themeList=(ArrayList)projectService.getThemesList(project);
        for(Theme theme:themeList)
        {
            ArrayList<Class> classList=(ArrayList)themeService.getClassesList(theme);
            for(Class clazz:classList)
            {
                res = selectByNameAndClass(sceneLayer,clazz);
                // Leaves the class loop of the current theme on a match; the check after it then
                // returns at once, so later themes are never searched.
                if(res!=null) break;
            }
            if(res!=null) return res;
        }
        // Still null here when no class in any theme of the project has a layer with that name.
        return res;
    }    
}
