/*
 * Annotated MyBatis statements for scenes in GWM_SCENE and for their ordered layer links in
 * GWM_R_SCENE_SCENE_LAYERS. Insert writes a scene and, through SelectKey, puts SELECT @@IDENTITY
 * into the scene's gwid. That gwid then feeds addSceneLayer, removeSceneLayer and
 * getSceneLayerList. The delete statement touches only GWM_SCENE, not the link rows.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.SceneMapper;
import com.branotia.transfer.model.metadataservice.Scene;
import com.branotia.transfer.model.metadataservice.SceneLayer;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlSceneMapper extends SceneMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_SCENE (NAME,DESCRIPTION,SCENE_MODE) VALUES (#{name},#{description},#{sceneMode})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(Scene scene);

    /*DELETE*/
    @Delete("DELETE FROM GWM_SCENE WHERE GWID=#{gwid}")
    public int delete(Scene scene);

    /*UPDATE*/
    @Update("UPDATE GWM_SCENE SET NAME=#{name},DESCRIPTION=#{description},SCENE_MODE=#{sceneMode} WHERE GWID=#{gwid}")
    public int update(Scene scene);

    /*SELECT*/
    @Select("SELECT * FROM GWM_SCENE ORDER BY NAME")
    @ResultMap(value = "sceneResultMap")
    public List<Scene> selectAll();

    @Select("SELECT * FROM GWM_SCENE where GWID=#{gwid}")
    @ResultMap(value = "sceneResultMap")
    public Scene selectByGwid(Scene scene);

    @Select("SELECT * FROM GWM_SCENE where NAME=#{name}")
    @ResultMap(value = "sceneResultMap")
    public Scene selectBySceneName(@Param("name") String sceneGroupName);

    /**
     * SELECT * over the join returns link columns alongside layer columns. The result map borrowed
     * from SqlSceneLayerMapper builds the SceneLayer objects, and LAYER_ORDER sets their order in
     * the list.
     */
    @Select("SELECT * FROM GWM_SCENE_LAYERS L INNER JOIN GWM_R_SCENE_SCENE_LAYERS R ON L.GWID=R.FK_SCENE_LAYER " +
            "WHERE R.FK_SCENE=#{gwid} " +
            "ORDER BY R.LAYER_ORDER")
    @ResultMap(value = "com.branotia.metadataservice.mapper.sqlserver.SqlSceneLayerMapper.sceneLayerResultMap")
    public List<SceneLayer> getSceneLayerList(Scene scene);

    /**
     * LAYER_ORDER is stored exactly as given and no other link is shifted, so adding at order 2
     * where a layer already has 2 leaves both at 2.
     */
    @Insert("INSERT INTO GWM_R_SCENE_SCENE_LAYERS (FK_SCENE,FK_SCENE_LAYER, LAYER_ORDER) VALUES (#{scene.gwid},#{sceneLayer.gwid},#{order})")
    public int addSceneLayer(@Param("scene") Scene scene, @Param("sceneLayer") SceneLayer sceneLayer, @Param("order") Integer order);

    /**
     * Only the link row is removed; the SceneLayer row stays in GWM_SCENE_LAYERS. The count is 0
     * if the pair was not linked.
     */
    @Delete("DELETE FROM GWM_R_SCENE_SCENE_LAYERS WHERE FK_SCENE=#{scene.gwid} AND FK_SCENE_LAYER=#{sceneLayer.gwid}")
    public int removeSceneLayer(@Param("scene") Scene scene, @Param("sceneLayer") SceneLayer sceneLayer);
}
