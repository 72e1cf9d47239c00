/*
 * MyBatis mapper that keeps detail layouts in GWM_DETAIL_LAYOUTS, each tied to a class by
 * FK_CLASS. The LAYOUT value passes through LayoutTypeHandler on both insert and update, so the
 * two write paths store it the same way. Every read maps its rows through detailLayoutResultMap.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgDetailLayoutMapper extends DetailLayoutMapper {
	/**
	 * With before=true, the SEQ_GWM value is written into detailLayout.gwid before the INSERT
	 * runs, so the caller's object holds its new key afterwards; the int returned is the inserted
	 * row count.
	 */
	@Override
	@Insert("INSERT INTO GWM_DETAIL_LAYOUTS (GWID,FK_CLASS,NAME,LAYOUT) VALUES (" +
    		"#{gwid},#{fkClass},#{name},#{layout, typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler}" +
    		")")
	@SelectKey(keyProperty="gwid", before=true, resultType=Integer.class, statement="SELECT nextval('SEQ_GWM') AS gwid")
    public int insert(DetailLayout detailLayout);

	@Override
	@Delete("DELETE FROM GWM_DETAIL_LAYOUTS WHERE GWID=#{gwid}")
	public int delete(DetailLayout detailLayout);

	@Override
	@Update("UPDATE GWM_DETAIL_LAYOUTS SET " +
			"FK_CLASS=#{fkClass},NAME=#{name},LAYOUT=#{layout, typeHandler=com.branotia.transfer.typehandler.LayoutTypeHandler} WHERE GWID=#{gwid}")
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
	@Select("SELECT * FROM GWM_DETAIL_LAYOUTS WHERE NAME=#{name} AND FK_CLASS=#{classGwid} ORDER BY NAME")
	@ResultMap("detailLayoutResultMap")
	public DetailLayout selectByNameInsideClass(@Param("name") String name, @Param("classGwid") Integer classGwid);

	/**
	 * The default layout is the row whose NAME equals the LAYOUT column of its own class row; null
	 * comes back when the class names no layout or no layout of that name exists.
	 */
	@Override
	@Select("SELECT * FROM GWM_DETAIL_LAYOUTS L INNER JOIN GWM_CLASSES C ON L.FK_CLASS=C.GWID WHERE C.LAYOUT=L.NAME AND L.FK_CLASS=#{classGwid}")
	@ResultMap("detailLayoutResultMap")
	public DetailLayout getDefaultDetailLayoutForClass(Integer classGwid);
}
