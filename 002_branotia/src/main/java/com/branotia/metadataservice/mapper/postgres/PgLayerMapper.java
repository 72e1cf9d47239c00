/*
 * Stores map layers in GWM_LAYERS, each linked to a class by FK_CLASS and tagged in TYPE as
 * 'MapGuide' or 'OpenLayers'. On both insert and update, the boolean flags pass through
 * DbIntegerToModelBooleanTypeHandler, the style through LayerStyleTypeHandler and the point image
 * as bytes, and every select maps rows with layerResultMap. Lookups scoped to a project walk from
 * layer to class, from class to theme, and from theme through the project link table.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
* Complementa a classe LayerMapper com instruções específicas do Postgres.<br>
* 
*/
public interface PgLayerMapper extends LayerMapper {
	
	/**
	 * Sets gwid on the passed layer from SEQ_GWM before the insert; the mnemonic code and map
	 * inserts draw from the same sequence, so ids drawn here differ from theirs.
	 */
	@Override
	@Insert("INSERT INTO GWM_LAYERS (GWID,FK_CLASS,NAME,TYPE,DESCRIPTION," +
			"EXCLUSIVE_LAYER,LABEL,SHOW_IN_LEGEND,GEOMETRY_COLUMN_NAME,FILTER,"+
			"OL_STYLE,OL_STYLE_POINT_IMAGE) " +
			"VALUES (#{gwid},#{fkClass},#{name},#{type},#{description},"+
			"#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},"+
			"#{label},"+
			"#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},"+
			"#{geometryColumnName},"+
			"#{filter},"+
			"#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},"+
			"#{olStylePointImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler})")
	@SelectKey(keyProperty="gwid", before=true, resultType = Integer.class,
			statement = "SELECT nextval('SEQ_GWM') AS gwid")
	int insert(Layer layer);
	
	@Override
	@Delete("DELETE FROM GWM_LAYERS WHERE GWID=#{gwid}")
	int delete(Layer layer);
	
	/**
	 * Rewrites every column, including the image bytes, so a caller changing one field must pass a
	 * layer with all the others loaded.
	 */
	@Override
	@Update("UPDATE GWM_LAYERS SET FK_CLASS=#{fkClass},NAME=#{name}," +
			"TYPE=#{type},DESCRIPTION=#{description},"+
			"EXCLUSIVE_LAYER=#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},"+
			"LABEL=#{label},"+
			"SHOW_IN_LEGEND=#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},"+
			"GEOMETRY_COLUMN_NAME=#{geometryColumnName},"+
			"FILTER=#{filter},"+
			"OL_STYLE=#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},"+
			"OL_STYLE_POINT_IMAGE=#{olStylePointImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}" +
			" WHERE GWID=#{gwid}")
	int update(Layer layer);

	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE GWID=#{gwid}")
	@ResultMap("layerResultMap")
	Layer selectByGwid(Layer layer);
	
	/**
	 * Returns a list because names repeat across classes; selectOpenLayersTypeByName returns one
	 * layer, and MyBatis throws if two OpenLayers layers share the name.
	 */
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name}")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectByName(Layer layer);
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='MapGuide'")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectMapGuideTypeByName(Layer layer);
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='OpenLayers'")
	@ResultMap("layerResultMap")
	Layer selectOpenLayersTypeByName(Layer layer);

	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid}")
	@ResultMap("layerResultMap")
	Layer selectByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer gwClassGwid);

	/**
	 * The list is spliced into the SQL as raw text rather than bound, so it must arrive with its
	 * parentheses, e.g. "(4,9)" gives FK_CLASS IN (4,9). LIMIT 1 has no ORDER BY, so which of
	 * several matches comes back is not fixed.
	 */
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS IN ${classGwIdListString} LIMIT 1")
	@ResultMap("layerResultMap")	
	Layer selectByNameAndClassGwidList(@Param("layerName")String layerName, @Param("classGwIdListString")String classGwIdListString);
	
	/**
	 * The filter on P.GWID drops rows whose chain never reaches a project, so these left joins act
	 * as inner joins. ORDER BY L.GWID DESC with LIMIT 1 picks the highest gwid: if layers 12 and
	 * 40 share a name in project 3, the result is 40.
	 */
	@Override
	@Select("SELECT L.* FROM GWM_LAYERS L "+
			"LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID "+
			"LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID "+
			"LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME "+
			"LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT "+
			"WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC LIMIT 1")
	@ResultMap("layerResultMap")
	Layer selectByNameInsideProjectSingleResult(@Param("layerName")String layerName, @Param("projectGwid")Integer projectGwid);
	
	/**
	 * Uses the same joins and order as the single-result variant but without the limit, so element
	 * 0 is the layer that variant would return.
	 */
	@Override
	@Select("SELECT L.* FROM GWM_LAYERS L "+
			"LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID "+
			"LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID "+
			"LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME "+
			"LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT "+
			"WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectByNameInsideProject(@Param("layerName")String layerName, @Param("projectGwid")Integer projectGwid);
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='MapGuide'")
	@ResultMap("layerResultMap")
	Layer selectMapGuideTypeByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer gwClassGwid);

	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='OpenLayers'")
	@ResultMap("layerResultMap")
	Layer selectOpenLayersTypeByNameAndClass(@Param("layerName")String layerName, @Param("gwClassGwid")Integer gwClassGwid);
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAll();
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE TYPE='MapGuide'")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllMapGuideType();
	
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE TYPE='OpenLayers'")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllOpenLayersType();
	
	/**
	 * Matches FK_CLASS against the gwid of the passed class object; the two typed variants below
	 * add the TYPE filter.
	 */
	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid}")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);

	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} AND TYPE='MapGuide'")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllMapGuideTypeInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);

	@Override
	@Select("SELECT * FROM GWM_LAYERS WHERE FK_CLASS=#{gwid} AND TYPE='OpenLayers'")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllOpenLayersTypeInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);
	
	/**
	 * Unlike selectAllMapGuideType, this query counts a null TYPE as MapGuide, so untyped layers
	 * in the project are included.
	 */
	@Override
	@Select("SELECT * FROM GWM_LAYERS"+
			" LEFT JOIN GWM_CLASSES ON GWM_LAYERS.FK_CLASS = GWM_CLASSES.GWID"+
			" LEFT JOIN GWM_THEMES ON GWM_CLASSES.fk_theme = GWM_THEMES.GWID"+
			" LEFT JOIN gwm_r_project_themes ON GWM_THEMES.gwid = gwm_r_project_themes.fk_theme"+
			" WHERE gwm_r_project_themes.fk_project = #{projectGwid}"+
			" AND (GWM_LAYERS.type is null OR GWM_LAYERS.type = 'MapGuide')")
	@ResultMap("layerResultMap")
	ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer projectGwid);

}
