/*
 * Maps Action objects to GWM_ACTIONS rows through MyBatis annotations. It provides insert, update
 * and delete by GWID and several lookups sorted by NAME. Keys come from the SEQ_GWM sequence, and
 * every select reuses the actionResultMap result map.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.ActionMapper;
import com.branotia.transfer.model.metadataservice.Action;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgActionMapper extends ActionMapper{

    /**
     * Before the insert runs, the SelectKey takes nextval from SEQ_GWM and stores it in
     * action.gwid, so the caller's object holds the new key afterwards. IMAGE is bound as bytes,
     * and the int result is the number of rows inserted.
     */
    @Insert(value = "INSERT INTO GWM_ACTIONS (GWID,FK_CLASS,ACTION_CODE,IMAGE,TOOLTIP,TYPOLOGY,NAME,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,INSERT_DATE,UPDATE_DATE)" +
            " VALUES (#{gwid},#{fkClass},#{actionCode},#{image, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},#{tooltip},#{typology},#{name},#{label},#{description},#{note},#{author},#{status},#{version},#{insertDate},#{updateDate})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insert(Action action);

    @Delete(value = "DELETE FROM GWM_ACTIONS WHERE GWID=#{gwid}")
    int delete(Action action);

    /**
     * Every column is overwritten from the object, INSERT_DATE included, so any field left unset
     * becomes NULL. Returns 0 when no row has this GWID.
     */
    @Update(value = "UPDATE GWM_ACTIONS SET FK_CLASS=#{fkClass},ACTION_CODE=#{actionCode},IMAGE=#{image, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},TOOLTIP=#{tooltip},TYPOLOGY=#{typology},NAME=#{name},LABEL=#{label},DESCRIPTION=#{description},NOTE=#{note},AUTHOR=#{author},STATUS=#{status},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate} WHERE GWID=#{gwid}")
    int update(Action action);

    @Select(value = "SELECT * FROM GWM_ACTIONS ORDER BY NAME")
    @ResultMap("actionResultMap")
    List<Action> selectAll();

    @Select(value = "SELECT * FROM GWM_ACTIONS where GWID=#{gwid}")
    @ResultMap("actionResultMap")
    Action selectByGwid(Action action);
    
    @Select(value = "SELECT * FROM GWM_ACTIONS WHERE NAME=#{action.name} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap("actionResultMap")
    Action selectByNameAndFkClass(@Param("action")Action action,@Param("gwClass")com.branotia.transfer.model.metadataservice.Class gwClass);

    @Select(value = "SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=20 ORDER BY NAME")
    @ResultMap("actionResultMap")
    List<Action> getOnProjectOpenedNoAclActionList();

    @Select(value = "SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=21 ORDER BY NAME")
    @ResultMap("actionResultMap")
    List<Action> getOnProjectOpenedAclActionList();

    /**
     * Returns the rows of both lookups above in one list sorted by NAME.
     */
    @Select(value = "SELECT * FROM GWM_ACTIONS WHERE (TYPOLOGY=20 OR TYPOLOGY=21) ORDER BY NAME")
    @ResultMap("actionResultMap")
    List<Action> getOnProjectOpenedAllActionList();
	
}
