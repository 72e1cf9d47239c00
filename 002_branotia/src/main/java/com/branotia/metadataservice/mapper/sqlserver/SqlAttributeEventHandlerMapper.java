package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.AttributeEventHandlerMapper;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * SQL Server mappings for GWM_ATTRIBUTE_EVENT_HANDLER table
 *
 * 
 */
public interface SqlAttributeEventHandlerMapper extends AttributeEventHandlerMapper {
    /**
     * {@inheritDoc}
     */
    @Override
    @Insert("INSERT INTO GWM_ATTRIBUTE_EVENT_HANDLER (FK_CLASS,FK_EVENT_ATTRIBUTE,FK_TARGET_ATTRIBUTE,EVENT_TYPE,HANDLER) VALUES (#{fkClass},#{fkEventAttribute},#{fkTargetAttribute},#{eventType},#{handler})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insert(AttributeEventHandler attributeEventHandler);

    /**
     * {@inheritDoc}
     */
    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
    int delete(AttributeEventHandler attributeEventHandler);

    /**
     * {@inheritDoc}
     */
    @Override
    @Delete("DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER")
    int deleteAll();

    /**
     * {@inheritDoc}
     */
    @Override
    @Update("UPDATE GWM_ATTRIBUTE_EVENT_HANDLER SET FK_CLASS=#{fkClass},FK_EVENT_ATTRIBUTE=#{fkEventAttribute},FK_TARGET_ATTRIBUTE=#{fkTargetAttribute},EVENT_TYPE=#{eventType},HANDLER=#{handler} WHERE GWID=#{gwid}")
    int update(AttributeEventHandler attributeEventHandler);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
    @ResultMap(value = "attributeEventHandlerResultMap")
    AttributeEventHandler selectByGwid(Integer gwid);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_CLASS=#{fkClass}")
    @ResultMap(value = "attributeEventHandlerResultMap")
    List<AttributeEventHandler> selectAllByFkClass(Integer fkClass);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_EVENT_ATTRIBUTE=#{eventAttributeGwid}")
    @ResultMap(value = "attributeEventHandlerResultMap")
    List<AttributeEventHandler> selectAllByEventAttributeGwid(Integer eventAttributeGwid);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_TARGET_ATTRIBUTE=#{targetAttributeGwid}")
    @ResultMap(value = "attributeEventHandlerResultMap")
    List<AttributeEventHandler> selectAllByTargetAttributeGwid(Integer targetAttributeGwid);
}
