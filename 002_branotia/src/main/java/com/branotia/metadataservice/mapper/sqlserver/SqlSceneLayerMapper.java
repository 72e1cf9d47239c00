/*
 * Annotated MyBatis statements for the GWM_SCENE_LAYERS table on SQL Server. Insert, update and
 * delete write one row identified by GWID, and the selects map rows back through the
 * sceneLayerResultMap result map. Each write returns the affected row count, so a delete or update
 * whose gwid matches nothing returns 0. The ICON column is bound with ByteArrayTypeHandler in both
 * insert and update, so the layer icon travels as raw bytes.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.SceneLayerMapper;
import com.branotia.transfer.model.metadataservice.SceneLayer;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlSceneLayerMapper extends SceneLayerMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_SCENE_LAYERS (FK_CLASS,NAME,TYPE,DESCRIPTION,LABEL,JSONOBJ_COLUMN_NAME,FILTER,STYLE,EXCLUSIVE_LAYER,SHOW_IN_LEGEND,SELECTABLE,VISIBLE_AT_STARTUP,ICON) VALUES (#{fkClass},#{name},#{type},#{description},#{label},#{jsonObjColumnName},#{filter},#{style},#{exclusiveLayer},#{showInLegend},#{selectable},#{visibleAtStartup},#{icon, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(SceneLayer sceneLayer);

    /*DELETE*/
    @Delete("DELETE FROM GWM_SCENE_LAYERS WHERE GWID=#{gwid}")
    public int delete(SceneLayer sceneLayer);

    /*UPDATE*/
    @Update("UPDATE GWM_SCENE_LAYERS SET FK_CLASS=#{fkClass},NAME=#{name},TYPE=#{type},DESCRIPTION=#{description},LABEL=#{label},JSONOBJ_COLUMN_NAME=#{jsonObjColumnName},FILTER=#{filter},STYLE=#{style},EXCLUSIVE_LAYER=#{exclusiveLayer},SHOW_IN_LEGEND=#{showInLegend},SELECTABLE=#{selectable},VISIBLE_AT_STARTUP=#{visibleAtStartup},ICON=#{icon, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler} WHERE GWID=#{gwid}")
    public int update(SceneLayer sceneLayer);

    /*SELECT*/
    @Select("SELECT * FROM GWM_SCENE_LAYERS where GWID=#{gwid}")
    @ResultMap(value = "sceneLayerResultMap")
    public SceneLayer selectByGwid(SceneLayer sceneLayer);

    /**
     * This returns a single object, so MyBatis throws if two layers share the name;
     * selectByNameAndClass narrows the match to one class.
     */
    @Select("SELECT * FROM GWM_SCENE_LAYERS where NAME=#{name}")
    @ResultMap(value = "sceneLayerResultMap")
    public SceneLayer selectByName(SceneLayer sceneLayer);

    @Select("SELECT * FROM GWM_SCENE_LAYERS WHERE NAME=#{sceneLayerName} AND FK_CLASS=#{clazzGwid}")
    @ResultMap(value = "sceneLayerResultMap")
    public SceneLayer selectByNameAndClass(@Param("sceneLayerName") String sceneLayerName, @Param("clazzGwid") Integer clazzGwid);

    /**
     * The Class argument's own gwid is compared with FK_CLASS, so a class with gwid 7 returns
     * every layer whose FK_CLASS is 7, in no set order.
     */
    @Select("SELECT * FROM GWM_SCENE_LAYERS WHERE FK_CLASS=#{gwid}")
    @ResultMap(value = "sceneLayerResultMap")
    public ArrayList<SceneLayer> selectAllInsideClass(com.branotia.transfer.model.metadataservice.Class clazz);

    @Select("SELECT * FROM GWM_SCENE_LAYERS ORDER BY NAME")
    @ResultMap(value = "sceneLayerResultMap")
    public ArrayList<SceneLayer> selectAll();
}
