/*
 * Stores detail layouts per class in GWM_DETAIL_LAYOUTS with MyBatis annotations. The LAYOUT
 * column is written through LayoutTypeHandler and read back through detailLayoutResultMap, which
 * the attribute group mapper also uses. A class's default layout is the one whose NAME equals that
 * class's LAYOUT column in GWM_CLASSES.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.DetailLayoutMapper;
import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlDetailLayoutMapper extends DetailLayoutMapper {

    @Override
    @Insert({
            "INSERT INTO GWM_DETAIL_LAYOUTS (FK_CLASS,NAME,LAYOUT)",
            " VALUES (#{fkClass},#{name},#{layout,typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler})"
    })
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(DetailLayout detailLayout);

    @Override
    @Delete("DELETE FROM GWM_DETAIL_LAYOUTS WHERE GWID=#{gwid}")
    int delete(DetailLayout detailLayout);

    @Override
    @Update({
            "UPDATE GWM_DETAIL_LAYOUTS SET FK_CLASS=#{fkClass},NAME=#{name},",
            "LAYOUT=#{layout,typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler} WHERE GWID=#{gwid}"
    })
    int update(DetailLayout detailLayout);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE GWID=#{gwid}")
    @ResultMap("detailLayoutResultMap")
    DetailLayout selectByGwid(DetailLayout detailLayout);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE FK_CLASS=#{classGwid} ORDER BY NAME")
    @ResultMap("detailLayoutResultMap")
    ArrayList<DetailLayout> selectAllInsideClass(Integer classGwid);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE NAME=#{name} AND FK_CLASS=#{classGwid} ORDER BY NAME")
    @ResultMap("detailLayoutResultMap")
    DetailLayout selectByNameInsideClass(@Param("name") String name, @Param("classGwid") Integer classGwid);

    /**
     * Joins each layout to its class and keeps the one whose NAME equals the class's LAYOUT value.
     * For example, a class with LAYOUT Standard returns its layout named Standard, or null if no
     * layout has that name.
     */
    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS L INNER JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID WHERE C.LAYOUT=L.NAME AND L.FK_CLASS=#{classGwid}")
    @ResultMap("detailLayoutResultMap")
    DetailLayout getDefaultDetailLayoutForClass(Integer classGwid);
}
