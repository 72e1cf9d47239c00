/*
 * Declares write operations and lookups for Map objects, plus the links from a map to its ordered
 * base maps and OpenLayers layers. addBaseMap and addOLLayer take a sortOrder, the remove methods
 * take only the map and the linked item, and the getters read the linked lists back.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.BaseMap;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Map;

import java.util.List;

public interface MapMapper {

    public int insert(Map map);
    
    public int update(Map map);
    
    public int delete(Map map);
    
    public int deleteAll();
    
    public List<Map> selectAll();
    
    public Map selectByGwid(Map map);

    public Map selectByMapName(String mapName);
    
    public List<BaseMap> getBaseMapsList(Map map);

    public List<Layer> getOLLayersList(Map map);
    
    /**
     * sortOrder is an Integer rather than an int, so the signature lets a caller pass null.
     */
    public int addBaseMap(Map map, BaseMap baseMap, Integer sortOrder);

    public int removeBaseMap(Map map, BaseMap baseMap);

    public int addOLLayer(Map map, Layer layer, Integer sortOrder);

    public int removeOLLayer(Map map, Layer layer);

}
