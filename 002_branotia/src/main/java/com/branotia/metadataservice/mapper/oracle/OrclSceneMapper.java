/*
 * Reads and writes scenes in GWM_SCENE, and keeps the ordered list of layers for each scene as
 * link rows in GWM_R_SCENE_SCENE_LAYERS. A scene and a layer both need gwids before they can be
 * linked, so both are inserted first. After that, addSceneLayer and removeSceneLayer change only
 * the link table, and getSceneLayerList reads the links back in LAYER_ORDER.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclSceneMapper extends SceneMapper  {
	
	@Insert("INSERT INTO GWM_SCENE (GWID,NAME,DESCRIPTION,SCENE_MODE)"
			+" VALUES (#{gwid},#{name},#{description},#{sceneMode})")
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	int insert(Scene scene);

	
	@Delete("DELETE FROM GWM_SCENE WHERE GWID=#{gwid}")
	int delete(Scene scene);

	@Update("UPDATE GWM_SCENE SET NAME=#{name},DESCRIPTION=#{description},SCENE_MODE=#{sceneMode} WHERE GWID=#{gwid}")
	int update(Scene scene);

	@ResultMap(value={"sceneResultMap"})
	@Select("SELECT * FROM GWM_SCENE ORDER BY NAME")
	List<Scene> selectAll();

	@ResultMap(value={"sceneResultMap"})
	@Select("SELECT * FROM GWM_SCENE where GWID=#{gwid}")
	Scene selectByGwid(Scene scene);
	
	@ResultMap(value={"sceneResultMap"})
	@Select("SELECT * FROM GWM_SCENE where NAME=#{name}")
	Scene selectBySceneName(@Param("name") String name);

	/**
	 * The result map is named by its full id so MyBatis finds it in the scene-layer mapper's
	 * namespace; only the scene's gwid is read from the argument.
	 */
	@ResultMap(value={"com.branotia.metadataservice.mapper.oracle.OrclSceneLayerMapper.sceneLayerResultMap"})
	@Select("SELECT * FROM GWM_SCENE_LAYERS L INNER JOIN GWM_R_SCENE_SCENE_LAYERS R ON " + 
			"L.GWID=R.FK_SCENE_LAYER WHERE R.FK_SCENE=#{gwid}  ORDER BY R.LAYER_ORDER")
	List<SceneLayer> getSceneLayerList(Scene scene);
	
	/**
	 * The order value is stored as given, and nothing here checks it against existing LAYER_ORDER
	 * values, so two links with equal order come back in no fixed relative order.
	 */
	@Insert("INSERT INTO GWM_R_SCENE_SCENE_LAYERS (FK_SCENE,FK_SCENE_LAYER, LAYER_ORDER)"
			+" VALUES (#{scene.gwid},#{sceneLayer.gwid},#{order})")
	int addSceneLayer(@Param("scene") Scene scene,@Param("sceneLayer") SceneLayer sceneLayer,@Param("order") Integer order);

	/**
	 * Deletes only the link row, not the layer itself, and leaves the LAYER_ORDER of the remaining
	 * links unchanged.
	 */
	@Delete("DELETE FROM GWM_R_SCENE_SCENE_LAYERS WHERE FK_SCENE=#{scene.gwid} AND FK_SCENE_LAYER=#{sceneLayer.gwid}")
	int removeSceneLayer(@Param("scene") Scene scene, @Param("sceneLayer") SceneLayer sceneLayer);
}
