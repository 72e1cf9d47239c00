/*
 * Maps scene layer rows in GWM_SCENE_LAYERS to SceneLayer objects through MyBatis annotations, for
 * the Postgres dialect. Before an insert, a new key is taken from the SEQ_GWM sequence. Updates
 * and deletes then find the row by that GWID. Reads return a single layer by key, by name, or by
 * name within one class. They also return lists: the layers of one class, or every layer sorted by
 * name.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 *
 * Postgres dialect implementation of {@code SceneLayerMapper}
 */
public interface PgSceneLayerMapper extends SceneLayerMapper {

	/**
	 * The select key runs first and writes the next SEQ_GWM value into the layer's gwid, so the
	 * object carries its new key after the call. The returned int is the count of rows written.
	 * The icon is bound as raw bytes through the byte array type handler.
	 */
	@Insert("INSERT INTO GWM_SCENE_LAYERS (GWID,FK_CLASS,NAME,TYPE,DESCRIPTION,LABEL,JSONOBJ_COLUMN_NAME,FILTER,STYLE,EXCLUSIVE_LAYER,SHOW_IN_LEGEND,SELECTABLE,VISIBLE_AT_STARTUP,ICON) VALUES (#{gwid},#{fkClass},#{name},#{type},#{description},#{label},#{jsonObjColumnName},#{filter},#{style},#{exclusiveLayer},#{showInLegend},#{selectable},#{visibleAtStartup},#{icon, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(SceneLayer sceneLayer);

	/**
	 * Matches only on gwid and returns 0 when no row has that key.
	 */
	@Delete("DELETE FROM GWM_SCENE_LAYERS WHERE GWID=#{gwid}")
	public int delete(SceneLayer sceneLayer);

	/**
	 * Every column except GWID is taken from the object, so a field left null on it becomes null
	 * in the row.
	 */
	@Update("UPDATE GWM_SCENE_LAYERS SET FK_CLASS=#{fkClass},NAME=#{name},TYPE=#{type},DESCRIPTION=#{description},LABEL=#{label},JSONOBJ_COLUMN_NAME=#{jsonObjColumnName},FILTER=#{filter},STYLE=#{style},EXCLUSIVE_LAYER=#{exclusiveLayer},SHOW_IN_LEGEND=#{showInLegend},SELECTABLE=#{selectable},VISIBLE_AT_STARTUP=#{visibleAtStartup},ICON=#{icon, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler} WHERE GWID=#{gwid}")
	public int update(SceneLayer sceneLayer);

	@Select("SELECT * FROM GWM_SCENE_LAYERS where GWID=#{gwid}")
	@ResultMap("sceneLayerResultMap")
	public SceneLayer selectByGwid(SceneLayer sceneLayer);

	/**
	 * Returns null when no row has the name. Because the method returns a single object, MyBatis
	 * fails if several layers share the name.
	 */
	@Select("SELECT * FROM GWM_SCENE_LAYERS where NAME=#{name}")
	@ResultMap("sceneLayerResultMap")
	public SceneLayer selectByName(SceneLayer sceneLayer);
	
	/**
	 * The two named parameters narrow the name lookup to the layers whose FK_CLASS equals the
	 * given class gwid.
	 */
	@Select("SELECT * FROM GWM_SCENE_LAYERS WHERE NAME=#{sceneLayerName} AND FK_CLASS=#{clazzGwid}")
	@ResultMap("sceneLayerResultMap")
	public SceneLayer selectByNameAndClass(@Param("sceneLayerName") String sceneLayerName,@Param("clazzGwid") Integer clazzGwid);

	/**
	 * Only the class's gwid is read, and it is matched against each layer's FK_CLASS.
	 */
	@Select("SELECT * FROM GWM_SCENE_LAYERS WHERE FK_CLASS=#{gwid}")
	@ResultMap("sceneLayerResultMap")
	public ArrayList<SceneLayer> selectAllInsideClass(com.branotia.transfer.model.metadataservice.Class clazz);
	
	@Select("SELECT * FROM GWM_SCENE_LAYERS ORDER BY NAME")
	@ResultMap("sceneLayerResultMap")
	public ArrayList<SceneLayer> selectAll();

}
