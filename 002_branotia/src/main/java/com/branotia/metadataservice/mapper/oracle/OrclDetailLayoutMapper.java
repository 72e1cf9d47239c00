/*
 * Maps detail layouts in GWM_DETAIL_LAYOUTS, each tied to a class by FK_CLASS, onto DetailLayout
 * objects for Oracle through MyBatis. Keys come from the SEQ_GWM sequence, and the layout value
 * passes through LayoutTypeHandler whenever it is written.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclDetailLayoutMapper extends DetailLayoutMapper {

    /**
     * The select key runs before the insert and writes the next SEQ_GWM value into
     * detailLayout.gwid, so the caller's object holds the new key afterwards; the return value is
     * the inserted row count.
     */
    @Override
    @Insert("INSERT INTO GWM_DETAIL_LAYOUTS (GWID,FK_CLASS,NAME,LAYOUT) VALUES (#{gwid},#{fkClass},#{name},#{layout, typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler})")
    @SelectKey(statement="SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty="gwid", before=true, resultType=Integer.class)
    public int insert(DetailLayout detailLayout);

    @Override
    @Delete("DELETE FROM GWM_DETAIL_LAYOUTS WHERE GWID=#{gwid}")
    public int delete(DetailLayout detailLayout);

    @Override
    @Update("UPDATE GWM_DETAIL_LAYOUTS SET FK_CLASS=#{fkClass},NAME=#{name},LAYOUT=#{layout, typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler} WHERE GWID=#{gwid}")
    public int update(DetailLayout detailLayout);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE GWID=#{gwid}")
    @ResultMap("detailLayoutResultMap")
    public DetailLayout selectByGwid(DetailLayout detailLayout);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE FK_CLASS=#{classGwid} ORDER BY NAME")
    @ResultMap("detailLayoutResultMap")
    public ArrayList<DetailLayout> selectAllInsideClass(Integer classGwid);

    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE NAME=#{name} AND FK_CLASS=#{classGwid}")
    @ResultMap("detailLayoutResultMap")
    public DetailLayout selectByNameInsideClass(@Param("name") String name, @Param("classGwid") Integer classGwid);

    /**
     * Finds the layout whose NAME equals the LAYOUT column of its own class: class 7 with LAYOUT
     * 'main' yields its layout named 'main', and the result is null when no layout of that class
     * carries that name.
     */
    @Override
    @Select("SELECT * FROM GWM_DETAIL_LAYOUTS L INNER JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID WHERE C.LAYOUT=L.NAME AND L.FK_CLASS=#{classGwid}")
    @ResultMap("detailLayoutResultMap")
    public DetailLayout getDefaultDetailLayoutForClass(Integer classGwid);

}
