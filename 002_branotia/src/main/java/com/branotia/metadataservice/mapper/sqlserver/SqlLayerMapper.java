/*
 * Stores and queries map layer definitions in GWM_LAYERS for SQL Server via MyBatis annotations.
 * Writes route exclusiveLayer and showInLegend through DbIntegerToModelBooleanTypeHandler and
 * olStyle through LayerStyleTypeHandler. olStylePointImage is written through MyBatis's
 * ByteArrayTypeHandler. Every select reuses layerResultMap, so reads map the same columns back.
 * Lookups filter by gwid, name, owning class (FK_CLASS), the literal TYPE values 'MapGuide' or
 * 'OpenLayers', or project, the last by joining classes, themes and the project-theme link table.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.LayerMapper;
import com.branotia.transfer.model.metadataservice.Layer;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlLayerMapper extends LayerMapper {
	
	@Insert("INSERT INTO GWM_LAYERS (FK_CLASS,NAME,TYPE,DESCRIPTION,EXCLUSIVE_LAYER,LABEL,SHOW_IN_LEGEND,GEOMETRY_COLUMN_NAME,FILTER,OL_STYLE,OL_STYLE_POINT_IMAGE) VALUES (#{fkClass},#{name},#{type},#{description},#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{label},#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{geometryColumnName},#{filter},#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},#{olStylePointImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler})")
	@SelectKey(keyProperty="gwid", before=false, resultType=Integer.class, statement ="SELECT @@IDENTITY AS gwid")
	public int insert(Layer layer);
	
	@Delete("DELETE FROM GWM_LAYERS WHERE GWID=#{gwid}")
	public int delete(Layer layer);
	
	/**
	 * Every column is rewritten from the object, so the caller must load the full layer before
	 * changing one field, or the other columns are overwritten with null.
	 */
	@Update("UPDATE GWM_LAYERS SET FK_CLASS=#{fkClass},NAME=#{name},TYPE=#{type},DESCRIPTION=#{description},EXCLUSIVE_LAYER=#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},LABEL=#{label},SHOW_IN_LEGEND=#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},GEOMETRY_COLUMN_NAME=#{geometryColumnName},FILTER=#{filter},OL_STYLE=#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},OL_STYLE_POINT_IMAGE=#{olStylePointImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler} WHERE GWID=#{gwid}")
	public int update(Layer layer);
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE GWID=#{gwid}")
	public Layer selectByGwid(Layer layer);
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name}")
	public ArrayList<Layer> selectByName(Layer layer);

	/**
	 * The TYPE filter is a literal, so a layer whose TYPE is null matches neither this query nor
	 * its OpenLayers counterpart.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='MapGuide'")
	public ArrayList<Layer> selectMapGuideTypeByName(Layer layer);

	/**
	 * Returns a single Layer. If several OpenLayers layers share the name, MyBatis throws instead
	 * of picking one.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='OpenLayers'")
	public Layer selectOpenLayersTypeByName(Layer layer);
	
	/**
	 * Single result as well: a name is expected to be unique within one class.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid}")
	public Layer selectByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer classGwid); 
	
	/**
	 * classGwIdListString is a comma list that may be wrapped in parentheses. The collection
	 * expression strips '(', ')' and spaces and then splits on commas. So "(3, 7)" becomes
	 * ["3","7"] and the query reads FK_CLASS IN (3,7). TOP 1 keeps the result to one row even when
	 * the name exists in several of those classes.
	 */
	@ResultMap(value="layerResultMap")
	@Select("<script>SELECT TOP 1 * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS IN <foreach item='classGwid' collection='classGwIdListString.replaceAll(\"[() ]\", \"\").split(\",\")' open='(' separator=',' close=')'>#{classGwid}</foreach></script>") 
	public Layer selectByNameAndClassGwidList(@Param("layerName") String layerName, @Param("classGwIdListString")String classGwIdListString);
	
	/**
	 * Follows layer to class, theme, project-theme link and project. The WHERE on P.GWID drops
	 * rows whose chain reaches no project, so these LEFT JOINs filter like inner joins. TOP 1 with
	 * ORDER BY L.GWID DESC returns the match with the highest gwid; for example, gwids 12 and 40
	 * yield 40.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT TOP 1 L.* FROM GWM_LAYERS L LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC") 
	public Layer selectByNameInsideProjectSingleResult(@Param("layerName") String layerName, @Param("projectGwid") Integer projectGwid);
	
	/**
	 * Same joins as the single-result variant. A layer reached through several themes of the
	 * project appears once per path.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT L.* FROM GWM_LAYERS L LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC") 
	public ArrayList<Layer> selectByNameInsideProject(@Param("layerName") String layerName, @Param("projectGwid") Integer projectGwid);

	/**
	 * Combines the class filter with the literal MapGuide type and returns at most one layer.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='MapGuide'")
	public Layer selectMapGuideTypeByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer classGwid); 

	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='OpenLayers'")
	public Layer selectOpenLayersTypeByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer classGwid); 
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS")
	public ArrayList<Layer> selectAll();
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE TYPE='MapGuide'")
	public ArrayList<Layer> selectAllMapGuideType();
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE TYPE='OpenLayers'")
	public ArrayList<Layer> selectAllOpenLayersType();

	/**
	 * Takes the metadata Class model and binds its gwid as FK_CLASS.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid}")
	public ArrayList<Layer> selectAllInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);

	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} AND TYPE='MapGuide'")
	public ArrayList<Layer> selectAllMapGuideTypeInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);
	
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} AND TYPE='OpenLayers'")
	public ArrayList<Layer> selectAllOpenLayersTypeInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);
	
	/**
	 * A single unannotated parameter lets MyBatis bind #{projectGwid} to projectId. Layers with a
	 * null TYPE count as MapGuide here, unlike selectAllMapGuideType.
	 */
	@ResultMap(value="layerResultMap")
	@Select("SELECT * FROM GWM_LAYERS LEFT JOIN GWM_CLASSES ON GWM_LAYERS.FK_CLASS = GWM_CLASSES.GWID LEFT JOIN GWM_THEMES ON GWM_CLASSES.fk_theme = GWM_THEMES.GWID LEFT JOIN gwm_r_project_themes ON GWM_THEMES.gwid = gwm_r_project_themes.fk_theme WHERE gwm_r_project_themes.fk_project = #{projectGwid} AND (GWM_LAYERS.type is null OR GWM_LAYERS.type = 'MapGuide')")
	public ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer projectId);
}
