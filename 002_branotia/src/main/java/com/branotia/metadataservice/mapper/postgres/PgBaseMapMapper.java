/*
 * Stores base map records in GWM_BASE_MAPS through MyBatis annotations. Insert draws gwid from
 * SEQ_GWM, the sequence also used by the attribute and attribute group inserts. Insert and update
 * convert TILED with DbIntegerToModelBooleanTypeHandler, and reads map through baseMapResultMap.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.BaseMapMapper;
import com.branotia.transfer.model.metadataservice.BaseMap;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgBaseMapMapper extends BaseMapMapper{

    /**
     * nextval runs before the insert and is stored in the baseMap's gwid, which holds the new id
     * once the call returns.
     */
    @Override
    @Insert("INSERT INTO GWM_BASE_MAPS (GWID,NAME,TYPE,PARAM,OPTIONS,TILED) " +
            "VALUES (#{gwid},#{name},#{type},#{param},#{options},#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler})")
    @SelectKey(
            statement = "SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty = "gwid",
            before = true,
            resultType = Integer.class
    )
    int insert(BaseMap baseMap);

    @Override
    @Delete("DELETE FROM GWM_BASE_MAPS WHERE GWID=#{gwid}")
    int delete(BaseMap baseMap);

    @Override
    @Delete("DELETE FROM GWM_BASE_MAPS")
    int deleteAll();

    /**
     * Overwrites every column, TILED included; a result of 0 means the gwid was not found.
     */
    @Override
    @Update("UPDATE GWM_BASE_MAPS SET NAME=#{name},TYPE=#{type},PARAM=#{param},OPTIONS=#{options},TILED=#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler} WHERE GWID=#{gwid}")
    int update(BaseMap baseMap);

    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS ORDER BY NAME")
	@ResultMap("baseMapResultMap")
    List<BaseMap> selectAll();

    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS where GWID=#{gwid}")
    @ResultMap("baseMapResultMap")
    BaseMap selectByGwid(BaseMap baseMap);

    /**
     * Only the name is read from the argument; if more than one row has that name, MyBatis throws
     * a too-many-results error.
     */
    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS where NAME=#{name}")
    @ResultMap("baseMapResultMap")
    BaseMap selectByName(BaseMap baseMap);
}
