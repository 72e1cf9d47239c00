/*
 * Maps attribute groups onto SQL Server through MyBatis annotations. GWM_ATTRIBUTES_GROUP holds
 * each group's description and class, and GWM_R_ATTR_ATTRGROUP links an attribute gwid to a group
 * gwid with per-link HIDDEN and DETAIL_ORDER values. insert fills gwid on the passed group, and
 * the link methods read attributeGroup.gwid, so a group must be inserted or loaded first.
 * Attribute and detail layout results reuse the result maps of the sibling mappers by their
 * qualified ids.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.AttributeGroupMapper;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlAttributeGroupMapper extends AttributeGroupMapper {

    @Override
    @Insert({
            "INSERT INTO GWM_ATTRIBUTES_GROUP (DESCRIPTION,FK_CLASS)",
            "VALUES (#{description},#{fkClass})"
    })
    @SelectKey(statement="SELECT @@IDENTITY AS gwid", keyProperty="gwid", before=false, resultType=Integer.class)
    int insert(AttributeGroup attributeGroup);

    /**
     * Returns the number of rows removed, so 0 means no group had that gwid. Link rows in
     * GWM_R_ATTR_ATTRGROUP are not touched by this statement.
     */
    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTES_GROUP WHERE GWID=#{gwid}")
    int delete(AttributeGroup attributeGroup);

    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTES_GROUP")
    int deleteAll();

    /**
     * Every column is overwritten from the object, so a null field is stored as NULL rather than
     * kept.
     */
    @Override
    @Update({
            "UPDATE GWM_ATTRIBUTES_GROUP SET ",
            "DESCRIPTION=#{description},FK_CLASS=#{fkClass} WHERE GWID=#{gwid}"
    })
    int update(AttributeGroup attributeGroup);

    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTES_GROUP where GWID=#{gwid}")
    @ResultMap("attributeGroupResultMap")
    AttributeGroup selectByGwid(AttributeGroup attributeGroup);

    /**
     * The parameter is named, which is why its properties need the attributeGroup prefix. MyBatis
     * raises an error if more than one row matches, and a null description or class matches
     * nothing because = NULL is never true.
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTES_GROUP where DESCRIPTION=#{attributeGroup.description} and FK_CLASS=#{attributeGroup.fkClass}")
    @ResultMap("attributeGroupResultMap")
    AttributeGroup selectByDescription(@Param("attributeGroup") AttributeGroup attributeGroup);

    /**
     * Updates an existing link only. A pair that is not linked updates no row and returns 0, so
     * the link must be added first.
     */
    @Override
    @Update("UPDATE GWM_R_ATTR_ATTRGROUP SET DETAIL_ORDER=#{detailOrder} WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    int setDetailOrderInRelationTable(@Param("detailOrder")int detailOrder, @Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Select("SELECT DETAIL_ORDER FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    Integer getDetailOrderFromRelationTable(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Update("UPDATE GWM_R_ATTR_ATTRGROUP SET HIDDEN=#{hidden, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} " +
            "WHERE FK_ATTRIBUTE=#{attributeGwid} AND FK_GROUP=#{attributeGroupGwid}")
    int setHiddenInRelationTable(@Param(value = "hidden") Boolean hidden, @Param(value = "attributeGwid") Integer attributeGwid, @Param(value = "attributeGroupGwid") Integer attributeGroupGwid);

    /**
     * Reads HIDDEN without a type handler, so callers get the stored Integer rather than the
     * Boolean taken by setHiddenInRelationTable, or null when no link exists.
     */
    @Override
    @Select("SELECT HIDDEN FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    Integer getHiddenFromRelationTable(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    // Find all Attributes in attributesGroup
    @Override
    @Select({
        "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER",
        "FROM GWM_ATTRIBUTES ",
        "LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE ",
        "WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{gwid} ORDER BY GWM_ATTRIBUTES.NAME"
    })
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlAttributeMapper.attributeResultMap")
    List<Attribute> getAttributesList(AttributeGroup attributeGroup);

    /**
     * The WHERE on FK_GROUP keeps only attributes linked to this group, and each one carries that
     * link's HIDDEN and DETAIL_ORDER. SQL Server sorts NULL orders first.
     */
    @Override
    @Select({
            "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER ",
            "FROM GWM_ATTRIBUTES ",
            "LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE ",
            "WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{attributeGroup.gwid} ORDER BY GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER"
    })
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlAttributeMapper.attributeResultMap")
    List<Attribute> getAttributesListOrderedByDetailOrder(@Param("attributeGroup") AttributeGroup attributeGroup);

    /**
     * Sorts by HIDDEN, then by DETAIL_ORDER within each HIDDEN value. For example, links (HIDDEN
     * 0, order 2), (0, 1) and (1, 0) come back as order 1, then 2, then the HIDDEN 1 row.
     */
    @Override
    @Select({
            "SELECT GWM_ATTRIBUTES.*,GWM_R_ATTR_ATTRGROUP.HIDDEN,GWM_R_ATTR_ATTRGROUP.DETAIL_ORDER ",
            "FROM GWM_ATTRIBUTES ",
            "LEFT JOIN GWM_R_ATTR_ATTRGROUP ON GWM_ATTRIBUTES.GWID = GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE ",
            "WHERE GWM_R_ATTR_ATTRGROUP.FK_GROUP=#{attributeGroup.gwid} ORDER BY GWM_R_ATTR_ATTRGROUP.HIDDEN,DETAIL_ORDER"
    })
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlAttributeMapper.attributeResultMap")
    List<Attribute> getAttributesListOrderedByHiddenAndDetailOrder(@Param("attributeGroup") AttributeGroup attributeGroup);

    /**
     * Returns the raw link rows for the pair as maps keyed by column name, so an empty list means
     * the pair is not linked.
     */
    @Override
    @Select({
            "SELECT * ",
            "FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}"
    })
    List<Map<String, Object>> getAttributesAssociationList(@Param(value = "attribute") Attribute attribute, @Param(value = "attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Select({
            "SELECT GWM_R_ATTR_ATTRGROUP.FK_GROUP ",
            "FROM GWM_R_ATTR_ATTRGROUP JOIN GWM_ATTRIBUTES ON GWM_R_ATTR_ATTRGROUP.FK_ATTRIBUTE = GWM_ATTRIBUTES.GWID ",
            "AND GWM_ATTRIBUTES.GWID=#{attribute.gwid}"
    })
    List<Integer> selectAllAttributeGroupGwidContainingAttribute(@Param("attribute") Attribute attribute);

    /**
     * Writes only the two keys, leaving HIDDEN and DETAIL_ORDER to the table's defaults.
     * addAttributeAllProp sets both in the same step.
     */
    @Override
    @Insert({
            "INSERT INTO GWM_R_ATTR_ATTRGROUP (FK_ATTRIBUTE, FK_GROUP) ",
            "VALUES (#{attribute.gwid},#{attributeGroup.gwid})"
    })
    int addAttribute(@Param("attribute") Attribute attribute, @Param("attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Insert({
            "INSERT INTO GWM_R_ATTR_ATTRGROUP (FK_ATTRIBUTE, FK_GROUP, HIDDEN, DETAIL_ORDER) ",
            "VALUES (#{attribute.gwid},#{attributeGroup.gwid},#{hidden, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler},#{detailOrder})"
    })
    int addAttributeAllProp(@Param("attribute") Attribute attribute, @Param("attributeGroup") AttributeGroup attributeGroup, @Param(value = "hidden") boolean hidden, @Param(value = "detailOrder") int detailOrder);

    @Override
    @Delete("DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid} AND FK_GROUP=#{attributeGroup.gwid}")
    int removeAttribute(@Param("attribute") Attribute attribute, @Param("attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Delete("DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_GROUP=#{attributeGroup.gwid}")
    int removeAllAttributes(@Param("attributeGroup") AttributeGroup attributeGroup);

    @Override
    @Delete("DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_ATTRIBUTE=#{attribute.gwid}")
    int removeAttributeFromAllAttributeGroups(@Param("attribute") Attribute attribute);

    /**
     * Both lists are pasted into the SQL as text, not bound, so each must already be a
     * parenthesised list. For example, "(4,7)" and "(12)" give FK_GROUP IN (4,7) AND FK_ATTRIBUTE
     * IN (12).
     */
    @Override
    @Delete("DELETE FROM GWM_R_ATTR_ATTRGROUP WHERE FK_GROUP IN ${attributeGroupGwidInClause} AND FK_ATTRIBUTE IN ${attributeGwidInClause}")
    int removeAllAssociationsBetweenAttributeGroupsAndAttributes(@Param(value = "attributeGroupGwidInClause") String attributeGroupGwidInClause, @Param(value = "attributeGwidInClause") String attributeGwidInClause);

    /**
     * Finds layouts whose LAYOUT text names the group: description Main yields the pattern
     * '%attributeGroup="Main"%' through SQL Server + concatenation. The join keeps only layouts of
     * fkClass, provided that class has a group row, and the IN subquery returns each layout once.
     * ISNULL stops a null description from turning the whole pattern into NULL, and jdbcType lets
     * MyBatis bind that null.
     */
    @Override
    @Select({
            "SELECT GWM_DETAIL_LAYOUTS.GWID, GWM_DETAIL_LAYOUTS.FK_CLASS, GWM_DETAIL_LAYOUTS.NAME, GWM_DETAIL_LAYOUTS.LAYOUT ",
            "FROM GWM_DETAIL_LAYOUTS where GWM_DETAIL_LAYOUTS.GWID in (",
            "SELECT DISTINCT GWM_DETAIL_LAYOUTS.GWID ",
            "FROM GWM_DETAIL_LAYOUTS JOIN GWM_ATTRIBUTES_GROUP ",
            "ON GWM_DETAIL_LAYOUTS.FK_CLASS = GWM_ATTRIBUTES_GROUP.FK_CLASS",
            " AND GWM_ATTRIBUTES_GROUP.FK_CLASS=#{attributeGroup.fkClass}",
            " WHERE GWM_DETAIL_LAYOUTS.LAYOUT LIKE '%attributeGroup=\"' + ISNULL(#{attributeGroup.description,jdbcType=VARCHAR}, '') + '\"%')"
    })
    @ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlDetailLayoutMapper.detailLayoutResultMap")
    List<DetailLayout> selectDetailLayoutContainingAttributeGroupInsideClass(@Param(value = "attributeGroup") AttributeGroup attributeGroup);
}
