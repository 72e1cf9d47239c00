/*
 * Maps attributes onto the SQL Server table GWM_ATTRIBUTES through MyBatis annotations; rows are
 * keyed by gwid and scoped to a class by FK_CLASS. Every select here builds results with
 * attributeResultMap, which the attribute group mapper also references for its joined queries.
 * Several lookups skip rows whose CTRL_TYPE is -1 or lower while keeping NULL, so -1 is dropped
 * and 0 is kept.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.transfer.model.metadataservice.Attribute;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlAttributeMapper extends AttributeMapper {

    @Override
    @Insert(
            "INSERT INTO GWM_ATTRIBUTES (FK_CLASS,COLUMN_NAME," +
            "LABEL,DESCRIPTION," +
            "NAME,EDIT_NAME,DATA_TYPE," +
            "LIST_ORDER,FILTER_ORDER,FILTERED,LISTED,CTRL_FILTER,CTRL_FILTER_PARAM,CTRL_TYPE,CTRL_PARAM" +
            ",FK_PARENT_ATTRIBUTE,FIELD,JOIN_FILTERED,JOIN_HIDDEN,REPORTED)" +
            " VALUES (#{fkClass},#{columnName},#{label},#{description},#{name},#{editName},#{dataType},#{listOrder},#{filterOrder}," +
            "#{filtered, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
            "#{listed, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
            "#{ctrlFilter},#{ctrlFilterParam, typeHandler=com.branotia.transfer.typehandler.CtrlFilterParamTypeHandler}," +
            "#{ctrlType},#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.CtrlParamTypeHandler}," +
            "#{fkParentAttribute},#{field},#{joinFiltered},#{joinHidden},#{reported})")
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(Attribute attribute);

    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTES WHERE GWID=#{gwid}")
    int delete(Attribute attribute);

    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTES")
    int deleteAll();

    /**
     * Rewrites every column from the object, so null fields become NULL; it uses the same type
     * handlers as insert.
     */
    @Override
    @Update(
            "UPDATE GWM_ATTRIBUTES SET " +
            "FK_CLASS=#{fkClass},COLUMN_NAME=#{columnName}," +
            "LABEL=#{label},DESCRIPTION=#{description}," +
            "NAME=#{name},EDIT_NAME=#{editName},DATA_TYPE=#{dataType}," +
            "LIST_ORDER=#{listOrder},FILTER_ORDER=#{filterOrder}," +
            "FILTERED=#{filtered, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
            "LISTED=#{listed, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
            "CTRL_FILTER=#{ctrlFilter},CTRL_FILTER_PARAM=#{ctrlFilterParam, typeHandler=com.branotia.transfer.typehandler.CtrlFilterParamTypeHandler}," +
            "CTRL_TYPE=#{ctrlType},CTRL_PARAM=#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.CtrlParamTypeHandler}," +
            "FK_PARENT_ATTRIBUTE=#{fkParentAttribute}," +
            "FIELD=#{field}," +
            "JOIN_FILTERED=#{joinFiltered}," +
            "JOIN_HIDDEN=#{joinHidden}," +
            "REPORTED=#{reported} " +
            "WHERE GWID=#{gwid}"
    )
    int update(Attribute attribute);

    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTES WHERE GWID=#{gwid}")
    @ResultMap("attributeResultMap")
    Attribute selectByGwid(Attribute attribute);

    /**
     * Returns the attributes of all classes together, sorted by NAME.
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTES ORDER BY NAME")
    @ResultMap("attributeResultMap")
    List<Attribute> selectAll();

    /**
     * MyBatis raises an error if more than one row matches. selectAllByNameAndFkClass runs the
     * same query and returns every match instead.
     */
    @Override
    @Select(
            "SELECT * FROM GWM_ATTRIBUTES " +
            "WHERE NAME=#{name} AND FK_CLASS=#{fkClass} " +
            "AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
    @ResultMap("attributeResultMap")
    Attribute selectByNameAndFkClass(@Param(value = "name") String name, @Param(value = "fkClass") Integer fkClass);

    @Override
    @Select(
            "SELECT * FROM GWM_ATTRIBUTES " +
            "WHERE NAME=#{name} AND FK_CLASS=#{fkClass} " +
            "AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
    @ResultMap("attributeResultMap")
    List<Attribute> selectAllByNameAndFkClass(@Param(value = "name") String name, @Param(value = "fkClass") Integer fkClass);

    /**
     * A null parent matches no rows, because FK_PARENT_ATTRIBUTE = NULL is never true.
     */
    @Override
    @Select(
            "SELECT * FROM GWM_ATTRIBUTES " +
            "WHERE FK_PARENT_ATTRIBUTE=#{fkParentAttribute} AND FK_CLASS=#{fkClass}")
    @ResultMap("attributeResultMap")
    List<Attribute> selectByFkParent(@Param(value = "fkParentAttribute") Integer fkParentAttribute, @Param(value = "fkClass") Integer fkClass);


    /**
     * Both strings are pasted verbatim, so each must carry its own keyword. For example, "WHERE
     * FK_CLASS=3" and "ORDER BY NAME" give SELECT * FROM GWM_ATTRIBUTES WHERE FK_CLASS=3 ORDER BY
     * NAME.
     */
    @Override
    @Select(
            "SELECT * FROM GWM_ATTRIBUTES "+
            "${whereClause} ${orderBy}"
    )
    @ResultMap("attributeResultMap")
    List<Attribute> selectByWhereClauseAndOrderBy(@Param(value = "whereClause") String whereClause, @Param(value = "orderBy") String orderBy);

    /**
     * inClause is pasted as text, so it must be a parenthesised list of quoted names such as
     * ('code','area'); fkClass is bound as a normal parameter.
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTES " +
            "WHERE NAME IN ${inClause} AND FK_CLASS=#{fkClass} " +
            "AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
    @ResultMap("attributeResultMap")
    List<Attribute> selectByNameInClauseAndFkClass(@Param(value = "inClause") String inClause, @Param(value = "fkClass") Integer fkClass);

    /**
     * Matches on the stored COLUMN_NAME rather than NAME. It returns at most one row, and MyBatis
     * raises an error if more than one matches.
     */
    @Override
    @Select(
            "SELECT * FROM GWM_ATTRIBUTES " +
            "WHERE COLUMN_NAME=#{columnName} AND FK_CLASS=#{classGwid} " +
            "AND (CTRL_TYPE IS NULL OR CTRL_TYPE > -1)")
    @ResultMap("attributeResultMap")
    Attribute selectByColumnNameAndClass(@Param(value = "columnName") String columnName, @Param(value = "classGwid") Integer classGwid);
}
