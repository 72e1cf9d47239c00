/*
 * Stores base map definitions in GWM_BASE_MAPS with MyBatis annotations, keyed by gwid. Every
 * select builds results through baseMapResultMap, selectAll sorts on NAME, and TILED goes through
 * the same type handler on insert and update.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.BaseMapMapper;
import com.branotia.transfer.model.metadataservice.BaseMap;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlBaseMapMapper extends BaseMapMapper {

    /**
     * After the insert, SelectKey writes the new identity into gwid on bm. The return is the
     * affected row count.
     */
    @Override
    @Insert("INSERT INTO GWM_BASE_MAPS "+
            "(NAME,TYPE,PARAM,OPTIONS,TILED)"+
            " VALUES (#{name},#{type},#{param},#{options}," +
            "#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler})"
    )
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(BaseMap bm);

    @Override
    @Delete("DELETE FROM GWM_BASE_MAPS WHERE GWID=#{gwid}")
    int delete(BaseMap bm);

    @Override
    @Delete("DELETE FROM GWM_BASE_MAPS")
    int deleteAll();

    @Override
    @Update("UPDATE GWM_BASE_MAPS "+
            "SET NAME=#{name},TYPE=#{type},PARAM=#{param},OPTIONS=#{options}," +
            "TILED=#{tiled, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}" +
            " WHERE GWID=#{gwid}"
    )
    int update(BaseMap bm);

    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS ORDER BY NAME")
    @ResultMap("baseMapResultMap")
    List<BaseMap> selectAll();

    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS where GWID=#{gwid}")
    @ResultMap("baseMapResultMap")
    BaseMap selectByGwid(BaseMap bm);

    /**
     * MyBatis raises an error if more than one base map shares the name, and returns null if none
     * does.
     */
    @Override
    @Select("SELECT * FROM GWM_BASE_MAPS where NAME=#{name}")
    @ResultMap("baseMapResultMap")
    BaseMap selectByName(BaseMap bm);
}
