/*
 * Persists maps in GWM_MAPS, along with their ordered links to base maps in GWM_R_MAP_BASE_MAPS
 * and to OpenLayers layers in GWM_R_MAP_OL_LAYERS, through MyBatis annotations. A map needs its
 * gwid, which insert sets from SEQ_GWM, before links can be added, because each link row stores
 * map.gwid together with the other side's gwid and an order value. The list readers join through
 * those link tables and reuse result maps named under the base map and layer mapper namespaces.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclMapMapper extends MapMapper{
    @Override
    @Insert("INSERT INTO GWM_MAPS (GWID,NAME,DESCRIPTION,ACTIVE_MAP,COORDINATE_SYSTEM,MAP_FACTORY,"
    		+ "BACKGROUND_COLOR,XML_MAP_MODE) VALUES "
    		+ "(#{gwid},#{name},#{description},#{activeMap},#{coordinateSystem},#{mapFactory},#{backgroundColor},#{xmlMapMode})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, resultType = Integer.class, keyProperty = "gwid")
    int insert(Map map);

    /**
     * Removes only the GWM_MAPS row; link rows for the map are not deleted by this statement.
     */
    @Override
    @Delete("DELETE FROM GWM_MAPS WHERE GWID=#{gwid}")
    int delete(Map map);
    
    @Override
    @Delete("DELETE FROM GWM_MAPS")
    int deleteAll();

    @Override
    @Update("UPDATE GWM_MAPS SET NAME=#{name},DESCRIPTION=#{description},ACTIVE_MAP=#{activeMap},"
    		+ "COORDINATE_SYSTEM=#{coordinateSystem},MAP_FACTORY=#{mapFactory},BACKGROUND_COLOR=#{backgroundColor},XML_MAP_MODE=#{xmlMapMode} "
    		+ "WHERE GWID=#{gwid}")
    int update(Map map);

    @Override
    @Select("SELECT * FROM GWM_MAPS ORDER BY NAME")
    @ResultMap("mapResultMap")
    List<Map> selectAll();

    @Override
    @Select("SELECT * FROM GWM_MAPS WHERE GWID=#{gwid}")
    @ResultMap("mapResultMap")
    Map selectByGwid(Map map);

    /**
     * Returns a single result: null if no map has the name, and an exception from MyBatis if
     * several do.
     */
    @Override
    @Select("SELECT * FROM GWM_MAPS WHERE NAME=#{name}")
    @ResultMap("mapResultMap")
    Map selectByMapName(@Param("name") String name);

    /**
     * Joins base maps to this map's link rows and sorts them by BASE_MAP_ORDER. The result map is
     * referenced by its full id under the OrclBaseMapMapper namespace.
     */
    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS B INNER JOIN GWM_R_MAP_BASE_MAPS R ON B.GWID=R.FK_BASE_MAP WHERE R.FK_MAP=#{gwid} ORDER BY R.BASE_MAP_ORDER")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclBaseMapMapper.baseMapResultMap")
    List<BaseMap> getBaseMapsList(Map map);

    @Override
    @Select("SELECT * FROM GWM_LAYERS L INNER JOIN GWM_R_MAP_OL_LAYERS R ON L.GWID=R.FK_LAYER WHERE R.FK_MAP=#{gwid} ORDER BY R.LAYER_ORDER")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclLayerMapper.layerResultMap")
    List<Layer> getOLLayersList(Map map);

    /**
     * The order value is stored as given and decides the base map's position in getBaseMapsList.
     */
    @Override
    @Insert("INSERT INTO GWM_R_MAP_BASE_MAPS (FK_MAP,FK_BASE_MAP,BASE_MAP_ORDER) VALUES (#{map.gwid},#{baseMap.gwid},#{order})")
    int addBaseMap(@Param("map") Map map, @Param("baseMap") BaseMap baseMap, @Param("order") Integer order);

    /**
     * Deletes by both map and base map and leaves the BASE_MAP_ORDER of the remaining links
     * unchanged, so gaps can appear: orders 1, 2, 3 become 1, 3 after the second link is removed.
     */
    @Override
    @Delete("DELETE FROM GWM_R_MAP_BASE_MAPS WHERE FK_MAP=#{map.gwid} AND FK_BASE_MAP=#{baseMap.gwid}")
    int removeBaseMap(@Param("map") Map map, @Param("baseMap") BaseMap baseMap);

    /**
     * LAYER_ORDER is stored as given and decides the layer's position in getOLLayersList.
     */
    @Override
    @Insert("INSERT INTO GWM_R_MAP_OL_LAYERS (FK_MAP,FK_LAYER,LAYER_ORDER) VALUES (#{map.gwid},#{layer.gwid},#{order})")
    int addOLLayer(@Param("map") Map map, @Param("layer") Layer layer, @Param("order") Integer order);

    /**
     * Works like removeBaseMap for layer links; the remaining LAYER_ORDER values are not
     * renumbered.
     */
    @Override
    @Delete("DELETE FROM GWM_R_MAP_OL_LAYERS WHERE FK_MAP=#{map.gwid} AND FK_LAYER=#{layer.gwid}")
    int removeOLLayer(@Param("map") Map map, @Param("layer") Layer layer);	
}
