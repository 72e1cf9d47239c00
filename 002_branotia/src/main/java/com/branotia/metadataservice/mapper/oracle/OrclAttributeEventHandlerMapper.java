/*
 * Stores attribute event handler rules in GWM_ATTRIBUTE_EVENT_HANDLER. Each rule ties together a
 * class, an event attribute, a target attribute, an event type and a handler value. Rows take
 * SEQ_GWM keys on insert and are read through attributeEventHandlerResultMap. They can be read
 * singly by gwid, or as lists filtered on one of the three foreign-key columns.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.AttributeEventHandlerMapper;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface OrclAttributeEventHandlerMapper extends AttributeEventHandlerMapper {

    /**
     * The new gwid is set on the passed object before the insert runs, so the caller can read it
     * from that object afterwards.
     */
    @Insert("INSERT INTO GWM_ATTRIBUTE_EVENT_HANDLER (GWID,FK_CLASS,FK_EVENT_ATTRIBUTE,FK_TARGET_ATTRIBUTE,EVENT_TYPE,HANDLER) VALUES (#{gwid},#{fkClass},#{fkEventAttribute},#{fkTargetAttribute},#{eventType},#{handler})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insert(AttributeEventHandler attributeEventHandler);

    @Delete("DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
    int delete(AttributeEventHandler attributeEventHandler);

    /**
     * Removes every handler row, whatever its class.
     */
    @Delete("DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER")
    int deleteAll();
    
    /**
     * Rewrites all non-key columns of the row with this gwid, and returns 0 when the key is
     * absent.
     */
    @Update("UPDATE GWM_ATTRIBUTE_EVENT_HANDLER SET FK_CLASS=#{fkClass},FK_EVENT_ATTRIBUTE=#{fkEventAttribute},FK_TARGET_ATTRIBUTE=#{fkTargetAttribute},EVENT_TYPE=#{eventType},HANDLER=#{handler} WHERE GWID=#{gwid}")
    int update(AttributeEventHandler attributeEventHandler);

    /**
     * Takes the key as a plain Integer instead of reading it from an object, and returns null when
     * no row has that key.
     */
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
    @ResultMap({"attributeEventHandlerResultMap"})
    AttributeEventHandler selectByGwid(Integer gwid);

    /**
     * There is no ORDER BY, so the list comes back in whatever order the database returns, or
     * empty when nothing matches. The same holds for the two attribute filters below.
     */
    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_CLASS=#{fkClass}")
    @ResultMap({"attributeEventHandlerResultMap"})
    List<AttributeEventHandler> selectAllByFkClass(Integer fkClass);

    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_EVENT_ATTRIBUTE=#{eventAttributeGwid}")
    @ResultMap({"attributeEventHandlerResultMap"})
    List<AttributeEventHandler> selectAllByEventAttributeGwid(Integer eventAttributeGwid);

    @Select("SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_TARGET_ATTRIBUTE=#{targetAttributeGwid}")
    @ResultMap({"attributeEventHandlerResultMap"})
    List<AttributeEventHandler> selectAllByTargetAttributeGwid(Integer targetAttributeGwid);

}
