/*
 * Oracle-specific MyBatis statements for the GWM_ACTIONS table, implementing ActionMapper entirely
 * through annotations. Inserts draw their key from the SEQ_GWM sequence before the row is written.
 * Every select builds Action objects through the result map registered as actionResultMap, so all
 * reads map columns the same way. The typology queries filter on the fixed codes 20 and 21 and
 * sort by NAME.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclActionMapper extends ActionMapper {

    /**
     * The SelectKey runs first and writes the next sequence value into action.gwid, so the
     * caller's object carries the new key after this call. IMAGE is bound through the BLOB type
     * handler, and the return value is the inserted row count.
     */
    @Insert("INSERT INTO GWM_ACTIONS (GWID,FK_CLASS,ACTION_CODE,IMAGE,TOOLTIP,TYPOLOGY,NAME,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,INSERT_DATE,UPDATE_DATE) VALUES (#{gwid},#{fkClass},#{actionCode},#{image, typeHandler=org.apache.ibatis.type.BlobTypeHandler},#{tooltip},#{typology},#{name},#{label},#{description},#{note},#{author},#{status},#{version},#{insertDate},#{updateDate})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insert(Action action);

    @Delete("DELETE FROM GWM_ACTIONS WHERE GWID=#{gwid}")
    int delete(Action action);

    /**
     * Rewrites every non-key column from the given object, matching on gwid, and returns 0 when no
     * row has that key.
     */
    @Update("UPDATE GWM_ACTIONS SET FK_CLASS=#{fkClass},ACTION_CODE=#{actionCode},IMAGE=#{image, typeHandler=org.apache.ibatis.type.BlobTypeHandler},TOOLTIP=#{tooltip},TYPOLOGY=#{typology},NAME=#{name},LABEL=#{label},DESCRIPTION=#{description},NOTE=#{note},AUTHOR=#{author},STATUS=#{status},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate} WHERE GWID=#{gwid}")
    int update(Action action);

    @Select("SELECT * FROM GWM_ACTIONS ORDER BY NAME")
    @ResultMap({"actionResultMap"})
    List<Action> selectAll();

    @Select("SELECT * FROM GWM_ACTIONS where GWID=#{gwid}")
    @ResultMap({"actionResultMap"})
    Action selectByGwid(Action action);

    @Select("SELECT * FROM GWM_ACTIONS WHERE NAME=#{action.name} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap({"actionResultMap"})
    Action selectByNameAndFkClass(@Param("action") Action action, @Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass);

    @Select("SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=20 ORDER BY NAME")
    @ResultMap({"actionResultMap"})
    List<Action> getOnProjectOpenedNoAclActionList();

    @Select("SELECT * FROM GWM_ACTIONS WHERE TYPOLOGY=21 ORDER BY NAME")
    @ResultMap({"actionResultMap"})
    List<Action> getOnProjectOpenedAclActionList();
    
    /**
     * Returns the rows of both typology lists above together, in one NAME-sorted list.
     */
    @Select("SELECT * FROM GWM_ACTIONS WHERE (TYPOLOGY=20 OR TYPOLOGY=21) ORDER BY NAME")
    @ResultMap({"actionResultMap"})
    List<Action> getOnProjectOpenedAllActionList();

}
