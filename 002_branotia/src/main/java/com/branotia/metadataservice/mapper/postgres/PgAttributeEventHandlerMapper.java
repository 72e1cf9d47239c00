/*
 * Stores attribute event handlers in GWM_ATTRIBUTE_EVENT_HANDLER, each linking a class, an event
 * attribute, a target attribute, an event type and a handler. Rows get keys from SEQ_GWM. They are
 * read back by GWID or listed by class, event attribute or target attribute, all through the
 * attributeEventHandlerResultMap result map.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.AttributeEventHandlerMapper;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgAttributeEventHandlerMapper extends AttributeEventHandlerMapper {

	  /**
	   * The SelectKey stores the SEQ_GWM value in eventHandler.gwid before the insert runs.
	   */
	  @Insert(value = "INSERT INTO GWM_ATTRIBUTE_EVENT_HANDLER (GWID,FK_CLASS,FK_EVENT_ATTRIBUTE,FK_TARGET_ATTRIBUTE,EVENT_TYPE,HANDLER)" +
	  		" VALUES (#{gwid},#{fkClass},#{fkEventAttribute},#{fkTargetAttribute},#{eventType},#{handler})")
	@SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
	int insert(AttributeEventHandler eventHandler);

	@Delete(value = "DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
	int delete(AttributeEventHandler eventHandler);
	
	/**
	 * Clears the whole table, not just one class's handlers, and returns the number of rows
	 * removed.
	 */
	@Delete("DELETE FROM GWM_ATTRIBUTE_EVENT_HANDLER")
    int deleteAll();

    /**
     * All five columns are overwritten, so null fields become NULL; 0 means no row had that GWID.
     */
    @Update(value = "UPDATE GWM_ATTRIBUTE_EVENT_HANDLER SET FK_CLASS=#{fkClass},FK_EVENT_ATTRIBUTE=#{fkEventAttribute},FK_TARGET_ATTRIBUTE=#{fkTargetAttribute},EVENT_TYPE=#{eventType},HANDLER=#{handler} WHERE GWID=#{gwid}")
	int update(AttributeEventHandler eventHandler);

    @Select(value = "SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE GWID=#{gwid}")
    @ResultMap("attributeEventHandlerResultMap")
	AttributeEventHandler selectByGwid(Integer gwid);

    /**
     * This query and the two list queries after it take a bare Integer, which binds whatever the
     * placeholder is named, and return an empty list when nothing matches.
     */
    @Select(value = "SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_CLASS=#{fkClass}")
    @ResultMap("attributeEventHandlerResultMap")
	List<AttributeEventHandler> selectAllByFkClass(Integer fkClass);

    @Select(value = "SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_EVENT_ATTRIBUTE=#{eventAttributeGwid}")
    @ResultMap("attributeEventHandlerResultMap")
	List<AttributeEventHandler> selectAllByEventAttributeGwid(Integer eventAttributeGwid);

    @Select(value = "SELECT * FROM GWM_ATTRIBUTE_EVENT_HANDLER WHERE FK_TARGET_ATTRIBUTE=#{targetAttributeGwid}")
    @ResultMap("attributeEventHandlerResultMap")
	List<AttributeEventHandler> selectAllByTargetAttributeGwid(Integer targetAttributeGwid);
	
	
}
