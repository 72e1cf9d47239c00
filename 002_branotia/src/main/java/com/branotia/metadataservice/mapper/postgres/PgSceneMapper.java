/*
 * Maps scenes in GWM_SCENE to Scene objects and manages which scene layers belong to a scene
 * through the GWM_R_SCENE_SCENE_LAYERS link table. A scene gets its GWID from SEQ_GWM before
 * insert. That key is what addSceneLayer, removeSceneLayer and getSceneLayerList read, so a scene
 * must be inserted before layers are linked to it.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 *
 * Postgres dialect implementation of {@code SceneMapper}
 */

public interface PgSceneMapper extends SceneMapper {

	@Insert("INSERT INTO GWM_SCENE (GWID,NAME,DESCRIPTION,SCENE_MODE) VALUES (#{gwid},#{name},#{description},#{sceneMode})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(Scene scene);

	@Delete("DELETE FROM GWM_SCENE WHERE GWID=#{gwid}")
	public int delete(Scene scene);

	/**
	 * Name, description and mode are all rewritten from the object, keyed by gwid.
	 */
	@Update("UPDATE GWM_SCENE SET NAME=#{name},DESCRIPTION=#{description},SCENE_MODE=#{sceneMode} WHERE GWID=#{gwid}")
	public int update(Scene scene);

	@Select("SELECT * FROM GWM_SCENE ORDER BY NAME")
	@ResultMap("sceneResultMap")
	public List<Scene> selectAll();

	@Select("SELECT * FROM GWM_SCENE where GWID=#{gwid}")
	@ResultMap("sceneResultMap")
	public Scene selectByGwid(Scene scene);

	/**
	 * Takes the name as a plain string rather than a Scene. Returns null when no scene has it.
	 */
	@Select("SELECT * FROM GWM_SCENE where NAME=#{name}")
	@ResultMap("sceneResultMap")
	public Scene selectBySceneName(@Param("name") String scene);

	/**
	 * Joins layers to their link rows for one scene and returns them sorted by LAYER_ORDER, the
	 * value stored by addSceneLayer. Rows are mapped with the result map from the scene layer
	 * mapper's namespace.
	 */
	@Select("SELECT * FROM GWM_SCENE_LAYERS L INNER JOIN GWM_R_SCENE_SCENE_LAYERS R "
			+ "ON L.GWID=R.FK_SCENE_LAYER WHERE R.FK_SCENE=#{gwid} ORDER BY R.LAYER_ORDER")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgSceneLayerMapper.sceneLayerResultMap")
	public List<SceneLayer> getSceneLayerList(Scene scene);

	/**
	 * Both objects must already carry gwids. The order argument sets where the layer sorts in
	 * getSceneLayerList.
	 */
	@Insert("INSERT INTO GWM_R_SCENE_SCENE_LAYERS (FK_SCENE,FK_SCENE_LAYER, LAYER_ORDER) VALUES (#{scene.gwid},#{sceneLayer.gwid},#{order})")
	public int addSceneLayer(@Param("scene") Scene scene, @Param("sceneLayer") SceneLayer sceneLayer, @Param("order") Integer order);

	/**
	 * Removes only the link between the two, leaving the scene and layer rows in place.
	 */
	@Delete("DELETE FROM GWM_R_SCENE_SCENE_LAYERS WHERE FK_SCENE=#{scene.gwid} AND FK_SCENE_LAYER=#{sceneLayer.gwid}")
	public int removeSceneLayer(@Param("scene") Scene scene, @Param("sceneLayer") SceneLayer sceneLayer);

}
