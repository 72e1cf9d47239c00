/*
 * Maintains map records in GWM_MAPS and their ordered links to base maps and layers in two join
 * tables, using MyBatis annotations for SQL Server. A map must be inserted first so that its
 * generated gwid exists. addBaseMap and addOLLayer then write link rows keyed by map.gwid with an
 * explicit order. The two getters read those links back sorted by that order, using result maps
 * owned by the base map and layer mappers.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlMapMapper extends MapMapper{
	
	@Insert("INSERT INTO GWM_MAPS (NAME,DESCRIPTION,ACTIVE_MAP,COORDINATE_SYSTEM,MAP_FACTORY,BACKGROUND_COLOR,XML_MAP_MODE) VALUES (#{name},#{description},#{activeMap},#{coordinateSystem},#{mapFactory},#{backgroundColor},#{xmlMapMode})")
	@SelectKey(keyProperty="gwid", before=false, resultType=Integer.class, statement ="SELECT @@IDENTITY AS gwid")
	int insert(Map map);
	
	/**
	 * This statement removes only the GWM_MAPS row; it does not itself delete the map's link rows
	 * in GWM_R_MAP_BASE_MAPS or GWM_R_MAP_OL_LAYERS.
	 */
	@Delete("DELETE FROM GWM_MAPS WHERE GWID=#{gwid}")
	int delete(Map map);
	
	@Delete("DELETE FROM GWM_MAPS")
	int deleteAll();

	@Update("UPDATE GWM_MAPS SET NAME=#{name},DESCRIPTION=#{description},ACTIVE_MAP=#{activeMap},COORDINATE_SYSTEM=#{coordinateSystem},MAP_FACTORY=#{mapFactory},BACKGROUND_COLOR=#{backgroundColor},XML_MAP_MODE=#{xmlMapMode} WHERE GWID=#{gwid}")
	int update(Map map);
	
	@ResultMap(value="mapResultMap")
	@Select("SELECT * FROM GWM_MAPS ORDER BY NAME")
	List<Map> selectAll();
	
	@ResultMap(value="mapResultMap")
	@Select("SELECT * FROM GWM_MAPS WHERE GWID=#{gwid}")
	Map selectByGwid(Map map);
	
	@ResultMap(value="mapResultMap")
	@Select("SELECT * FROM GWM_MAPS WHERE NAME=#{name}")
	Map selectByMapName(@Param("name")String mapName);

	/**
	 * The result map id is fully qualified because it belongs to the SqlBaseMapMapper namespace.
	 * Rows come back in ascending BASE_MAP_ORDER.
	 */
	@ResultMap(value={"com.branotia.metadataservice.mapper.sqlserver.SqlBaseMapMapper.baseMapResultMap"})
	@Select("SELECT * FROM GWM_BASE_MAPS B INNER JOIN GWM_R_MAP_BASE_MAPS R ON B.GWID=R.FK_BASE_MAP WHERE R.FK_MAP=#{gwid} ORDER BY R.BASE_MAP_ORDER")
	List<BaseMap> getBaseMapsList(Map map);
	
	@ResultMap(value={"com.branotia.metadataservice.mapper.sqlserver.SqlLayerMapper.layerResultMap"})
	@Select("SELECT * FROM GWM_LAYERS L INNER JOIN GWM_R_MAP_OL_LAYERS R ON L.GWID=R.FK_LAYER WHERE R.FK_MAP=#{gwid} ORDER BY R.LAYER_ORDER")
	List<Layer> getOLLayersList(Map map);
	
	/**
	 * order is stored exactly as given and existing BASE_MAP_ORDER values are not shifted. Two
	 * links with the same order therefore read back in an order the query does not fix.
	 */
	@Insert("INSERT INTO GWM_R_MAP_BASE_MAPS (FK_MAP,FK_BASE_MAP,BASE_MAP_ORDER) VALUES (#{map.gwid},#{baseMap.gwid},#{order})")
	int addBaseMap(@Param("map")Map map,@Param("baseMap") BaseMap baseMap, @Param("order") Integer order);
	
	/**
	 * Removes only the link; the base map row remains, and any gap left in BASE_MAP_ORDER stays.
	 */
	@Delete("DELETE FROM GWM_R_MAP_BASE_MAPS WHERE FK_MAP=#{map.gwid} AND FK_BASE_MAP=#{baseMap.gwid}")
	int removeBaseMap(@Param("map")Map map,@Param("baseMap") BaseMap baseMap);
	
	/**
	 * Works like addBaseMap, but for layers. layer.gwid must already be set, and order becomes
	 * LAYER_ORDER, which sets the position getOLLayersList returns the layer in.
	 */
	@Insert("INSERT INTO GWM_R_MAP_OL_LAYERS (FK_MAP,FK_LAYER,LAYER_ORDER) VALUES (#{map.gwid},#{layer.gwid},#{order})")
	int addOLLayer(@Param("map")Map map,@Param("layer") Layer layer, @Param("order") Integer order);
	
	@Delete("DELETE FROM GWM_R_MAP_OL_LAYERS WHERE FK_MAP=#{map.gwid} AND FK_LAYER=#{layer.gwid}")
	int removeOLLayer(@Param("map")Map map,@Param("layer") Layer layer);
	 
}
