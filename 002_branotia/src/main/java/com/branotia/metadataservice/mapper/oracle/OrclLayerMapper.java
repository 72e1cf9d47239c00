/*
 * Stores and queries layer rows in GWM_LAYERS through MyBatis annotations, with the type-filtered
 * queries matching TYPE against 'MapGuide' or 'OpenLayers'. New ids come from SEQ_GWM before the
 * insert runs. Insert and update pass the boolean, style and image properties through the same
 * type handlers, so both writes encode these columns alike. Read methods narrow the rows by name,
 * owning class, type or project; the project queries walk from layer to class, theme,
 * project-theme link and project. All reads build Layer objects through the result map with id
 * layerResultMap.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclLayerMapper extends LayerMapper {
    @Override
    @Insert("INSERT INTO GWM_LAYERS (GWID,FK_CLASS,NAME,TYPE,DESCRIPTION,EXCLUSIVE_LAYER,LABEL,SHOW_IN_LEGEND,GEOMETRY_COLUMN_NAME,FILTER,OL_STYLE,OL_STYLE_POINT_IMAGE) VALUES (#{gwid},#{fkClass},#{name},#{type},#{description},#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{label},#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{geometryColumnName},#{filter},#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},#{olStylePointImage, typeHandler=org.apache.ibatis.type.BlobTypeHandler})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, resultType = Integer.class, keyProperty = "gwid")
    int insert(Layer layer);

    /**
     * Only layer.gwid is read, and only the GWM_LAYERS row is removed.
     */
    @Override
    @Delete("DELETE FROM GWM_LAYERS WHERE GWID=#{gwid}")
    int delete(Layer layer);

    /**
     * Uses the same four type handlers as insert, and every listed column is overwritten from the
     * object.
     */
    @Override
    @Update("UPDATE GWM_LAYERS SET FK_CLASS=#{fkClass},NAME=#{name},TYPE=#{type},DESCRIPTION=#{description},EXCLUSIVE_LAYER=#{exclusiveLayer, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},LABEL=#{label},SHOW_IN_LEGEND=#{showInLegend, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},GEOMETRY_COLUMN_NAME=#{geometryColumnName},FILTER=#{filter},OL_STYLE=#{olStyle, typeHandler=com.branotia.transfer.typehandler.LayerStyleTypeHandler},OL_STYLE_POINT_IMAGE=#{olStylePointImage, typeHandler=org.apache.ibatis.type.BlobTypeHandler} WHERE GWID=#{gwid}")
    int update(Layer layer);

    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE GWID=#{gwid}")
    @ResultMap("layerResultMap")
    Layer selectByGwid(Layer layer);

    /**
     * A name may match several rows, so all of them are returned as a list.
     */
    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name}")
    @ResultMap("layerResultMap")
    ArrayList<Layer> selectByName(Layer layer);

    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='MapGuide'")
    @ResultMap("layerResultMap")
    ArrayList<Layer> selectMapGuideTypeByName(Layer layer);

    /**
     * Returns a single Layer, so MyBatis throws if two OpenLayers layers share the name and
     * returns null if none has it.
     */
    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{name} AND TYPE='OpenLayers'")
    @ResultMap("layerResultMap")
    Layer selectOpenLayersTypeByName(Layer layer);

    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid}")
    @ResultMap("layerResultMap")
    Layer selectByNameAndClass(@Param("layerName") String layerName, @Param("gwClassGwid") Integer gwClassGwid);
   
    /**
     * classGwIdListString is split inside SQL. REGEXP_SUBSTR takes the LEVEL-th run of characters
     * other than parentheses, commas, single quotes and whitespace, and CONNECT BY keeps
     * generating levels until no run is left. For "(12, 34)" the subquery yields 12 and 34, so a
     * layer in either class matches. ROWNUM <= 1 caps the result at one row, and without an ORDER
     * BY it is not fixed which match is returned.
     */
    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS IN " +
            "(SELECT REGEXP_SUBSTR(#{classGwIdListString}, '[^(),''[:space:]]+', 1, LEVEL) FROM DUAL " +
            "CONNECT BY REGEXP_SUBSTR(#{classGwIdListString}, '[^(),''[:space:]]+', 1, LEVEL) IS NOT NULL) " +
            "AND ROWNUM <= 1")
    @ResultMap("layerResultMap")
    Layer selectByNameAndClassGwidList(@Param("layerName") String layerName, @Param("classGwIdListString") String classGwIdListString);
    
    // ROWNUM is applied in the outer query so the highest GWID is the one returned
    @Override
    @Select("SELECT * FROM (SELECT L.* FROM GWM_LAYERS L " +
            "LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID " +
            "LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID " +
            "LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME " +
            "LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT " +
            "WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC) WHERE ROWNUM <= 1")
    @ResultMap("layerResultMap")
    Layer selectByNameInsideProjectSingleResult(@Param("layerName") String layerName, @Param("projectGwid") Integer projectGwid);
    
    /**
     * Because the WHERE clause tests P.GWID, layers without a class, theme or project link drop
     * out, so the left joins behave as inner joins here. The list is ordered by GWID from highest
     * to lowest, matching the single-result variant.
     */
    @Override
    @Select("SELECT L.* FROM GWM_LAYERS L " +
           "LEFT JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID " +
           "LEFT JOIN GWM_THEMES T ON C.FK_THEME=T.GWID " +
           "LEFT JOIN GWM_R_PROJECT_THEMES RPT ON T.GWID=RPT.FK_THEME " +
           "LEFT JOIN GWM_PROJECTS P ON P.GWID=RPT.FK_PROJECT " +
           "WHERE L.NAME=#{layerName} AND P.GWID=#{projectGwid} ORDER BY L.GWID DESC")
   @ResultMap("layerResultMap")
   ArrayList<Layer> selectByNameInsideProject(@Param("layerName") String layerName, @Param("projectGwid") Integer projectGwid);
    
    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='MapGuide'")
    @ResultMap("layerResultMap")
    Layer selectMapGuideTypeByNameAndClass(@Param("layerName") String layerName, @Param("gwClassGwid") Integer gwClassGwid);

    @Override
    @Select("SELECT * FROM GWM_LAYERS WHERE NAME=#{layerName} AND FK_CLASS=#{gwClassGwid} AND TYPE='OpenLayers'")
    @ResultMap("layerResultMap")
    Layer selectOpenLayersTypeByNameAndClass(@Param("layerName") String layerName, @Param("gwClassGwid") Integer gwClassGwid);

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
     * Matches on the gwid property of the class object only.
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
     * Only layers whose class's theme is linked to the given project through gwm_r_project_themes
     * appear. A layer with a null TYPE is counted as MapGuide here, unlike selectAllMapGuideType,
     * which requires the literal value.
     */
    @Override
    @Select("SELECT * FROM GWM_LAYERS " +
            "LEFT JOIN GWM_CLASSES ON GWM_LAYERS.FK_CLASS = GWM_CLASSES.GWID " +
            "LEFT JOIN GWM_THEMES ON GWM_CLASSES.fk_theme = GWM_THEMES.GWID " +
            "LEFT JOIN gwm_r_project_themes ON GWM_THEMES.gwid = gwm_r_project_themes.fk_theme " +
            "WHERE gwm_r_project_themes.fk_project = #{projectGwid} " +
            "AND (GWM_LAYERS.type is null OR GWM_LAYERS.type = 'MapGuide')")
    @ResultMap("layerResultMap")
    ArrayList<Layer> selectAllMapGuideTypeInsideProject(Integer projectGwid);
}
