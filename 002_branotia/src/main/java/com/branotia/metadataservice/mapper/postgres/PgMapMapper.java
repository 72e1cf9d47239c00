/*
 * Stores maps in GWM_MAPS and keeps their ordered links to base maps and OpenLayers layers in
 * GWM_R_MAP_BASE_MAPS and GWM_R_MAP_OL_LAYERS. A map row gets its gwid from SEQ_GWM before the
 * insert. Each link row pairs a map gwid with the other object's gwid and an order value that the
 * list queries sort by.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.MapMapper;
import com.branotia.transfer.model.metadataservice.BaseMap;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Map;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
* Complementa a classe MapMapper com instruções específicas do Postgres.<br>
* 
*/
public interface PgMapMapper extends MapMapper {

	/**
	 * Writes the new id into map.gwid before the insert, so the same object can be passed to
	 * addBaseMap or addOLLayer right afterwards.
	 */
	@Override
	@Insert("INSERT INTO GWM_MAPS (GWID,NAME,DESCRIPTION," +
			"ACTIVE_MAP,COORDINATE_SYSTEM,MAP_FACTORY,BACKGROUND_COLOR,XML_MAP_MODE) " +
			"VALUES (#{gwid},#{name},#{description},#{activeMap},#{coordinateSystem}," +
			"#{mapFactory},#{backgroundColor},#{xmlMapMode})")
	@SelectKey(keyProperty="gwid", before=true, resultType = Integer.class,
			statement = "SELECT nextval('SEQ_GWM') AS gwid")
	int insert(Map map);

	@Override
	@Delete("DELETE FROM GWM_MAPS WHERE GWID=#{gwid}")
	int delete(Map map);
	
	@Override
	@Delete("DELETE FROM GWM_MAPS")
	int deleteAll();

	@Override
	@Update("UPDATE GWM_MAPS SET NAME=#{name},DESCRIPTION=#{description}," +
			"ACTIVE_MAP=#{activeMap},COORDINATE_SYSTEM=#{coordinateSystem}," +
			"MAP_FACTORY=#{mapFactory},BACKGROUND_COLOR=#{backgroundColor}," +
			"XML_MAP_MODE=#{xmlMapMode}" +
			" WHERE GWID=#{gwid}")
	int update(Map map);
	
	@Override
	@Select("SELECT * FROM GWM_MAPS ORDER BY NAME")
	@ResultMap("mapResultMap")
	List<Map> selectAll();
	
	@Override
	@Select("SELECT * FROM GWM_MAPS WHERE GWID=#{gwid}")
	@ResultMap("mapResultMap")
	Map selectByGwid(Map map);
	
	@Override
	@Select("SELECT * FROM GWM_MAPS WHERE NAME=#{name}")
	@ResultMap("mapResultMap")
    Map selectByMapName(@Param("name") String name);
	
	/**
	 * Reuses the result map declared under PgBaseMapMapper's namespace, so changes there also
	 * change this list; rows come back sorted by BASE_MAP_ORDER.
	 */
	@Override
	@Select("SELECT * FROM GWM_BASE_MAPS B INNER JOIN GWM_R_MAP_BASE_MAPS R ON B.GWID=R.FK_BASE_MAP WHERE R.FK_MAP=#{gwid} ORDER BY R.BASE_MAP_ORDER")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgBaseMapMapper.baseMapResultMap")
	List<BaseMap> getBaseMapsList(Map map);
	
	/**
	 * Maps the rows with PgLayerMapper's layerResultMap and sorts them by LAYER_ORDER.
	 */
	@Override
	@Select("SELECT * FROM GWM_LAYERS L INNER JOIN GWM_R_MAP_OL_LAYERS R ON L.GWID=R.FK_LAYER WHERE R.FK_MAP=#{gwid} ORDER BY R.LAYER_ORDER")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgLayerMapper.layerResultMap")
	List<Layer> getOLLayersList(Map map);
	
	/**
	 * Stores the order as given and shifts no other link, so two base maps added with order 2 both
	 * sort at 2, and their relative order is undefined.
	 */
	@Override
	@Insert("INSERT INTO GWM_R_MAP_BASE_MAPS (FK_MAP,FK_BASE_MAP,BASE_MAP_ORDER) VALUES (#{map.gwid},#{baseMap.gwid},#{order})")
    int addBaseMap(@Param("map") Map map, @Param("baseMap") BaseMap baseMap, @Param("order") Integer order);
	
	/**
	 * Deletes by the map and base map pair without renumbering, so after order 2 is removed from
	 * 1, 2, 3 the list still reads 1 then 3.
	 */
	@Override
	@Delete("DELETE FROM GWM_R_MAP_BASE_MAPS WHERE FK_MAP=#{map.gwid} AND FK_BASE_MAP=#{baseMap.gwid}")
	int removeBaseMap(@Param("map") Map map, @Param("baseMap") BaseMap baseMap);
	
	/**
	 * Handles order the same way as addBaseMap, applied to layer links.
	 */
	@Override
	@Insert("INSERT INTO GWM_R_MAP_OL_LAYERS (FK_MAP,FK_LAYER,LAYER_ORDER) VALUES (#{map.gwid},#{layer.gwid},#{order})")
    int addOLLayer(@Param("map") Map map, @Param("layer") Layer layer, @Param("order") Integer order);
	
	@Override
	@Delete("DELETE FROM GWM_R_MAP_OL_LAYERS WHERE FK_MAP=#{map.gwid} AND FK_LAYER=#{layer.gwid}")
	int removeOLLayer(@Param("map") Map map, @Param("layer") Layer layer);
	

}
