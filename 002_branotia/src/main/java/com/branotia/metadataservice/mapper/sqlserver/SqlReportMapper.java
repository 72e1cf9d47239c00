/*
 * Persists Report rows in GWM_REPORTS, each tied to a class through FK_CLASS, and selects them in
 * NAME order through reportResultMap. The class-scoped lookups filter on TYPOLOGY:
 * selectByFkClassForList accepts 0 or 2 and selectByFkClassForDetail accepts 0 or 1. A typology of
 * 0 is therefore returned by both, and any value other than 0, 1 or 2 by neither.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.ReportMapper;
import com.branotia.transfer.model.metadataservice.Report;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlReportMapper extends ReportMapper {

	@Override
	@Insert("INSERT INTO GWM_REPORTS (FK_CLASS,NAME,DESCRIPTION,URL_REPORT,TYPE,ORDERBY,TYPOLOGY,NAME_ATTRIBUTE,TITLE_REPORT,MAX_ROWS) VALUES (#{fkClass},#{name},#{description},#{urlReport},#{type},#{orderby},#{typology},#{nameAttribute},#{titleReport},#{maxRows})")
	@SelectKey(statement = {"SELECT @@IDENTITY AS gwid"}, keyProperty = "gwid", before = false, resultType = Integer.class)
	int insert(Report report);

	@Override
	@Select("SELECT * FROM GWM_REPORTS ORDER BY NAME")
	@ResultMap("reportResultMap")
	List<Report> selectAll();

	@Override
	@Delete("DELETE FROM GWM_REPORTS WHERE GWID=#{gwid}")
	int delete(Report report);

	/**
	 * Every column is rewritten from the object, and the row is located by gwid alone.
	 */
	@Override
	@Update("UPDATE GWM_REPORTS SET FK_CLASS=#{fkClass},NAME=#{name},DESCRIPTION=#{description},URL_REPORT=#{urlReport},TYPE=#{type},ORDERBY=#{orderby},TYPOLOGY=#{typology},NAME_ATTRIBUTE=#{nameAttribute},TITLE_REPORT=#{titleReport},MAX_ROWS=#{maxRows} WHERE GWID=#{gwid}")
	int update(Report report);

	@Override
	@Select("SELECT * FROM GWM_REPORTS where GWID=#{gwid}")
	@ResultMap("reportResultMap")
	Report selectByGwid(Report report);

	/**
	 * Matches reports of every class that share the name. selectByNameInsideClass restricts the
	 * search to one class.
	 */
	@Override
	@Select("SELECT * FROM GWM_REPORTS where NAME=#{name} ORDER BY NAME")
	@ResultMap("reportResultMap")
    ArrayList<Report> selectByName(Report report);

	/**
	 * A report name plus the class's gwid picks one report, and a duplicate pair makes this
	 * single-result call fail.
	 */
	@Override
	@Select("SELECT * FROM GWM_REPORTS WHERE NAME=#{report.name} AND FK_CLASS=#{gwClass.gwid}")
	@ResultMap("reportResultMap")
	Report selectByNameInsideClass(@Param(value="report") Report report,@Param(value="gwClass") com.branotia.transfer.model.metadataservice.Class gwClass);

	@Override
	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} ORDER BY NAME")
	@ResultMap("reportResultMap")
	ArrayList<Report> selectByFkClass(com.branotia.transfer.model.metadataservice.Class gwClass);

	/**
	 * For a class holding reports of typology 0, 1 and 2, this returns the 0 and 2 reports.
	 */
	@Override
	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} AND (TYPOLOGY=0 OR TYPOLOGY=2) ORDER BY NAME")
	@ResultMap("reportResultMap")
	ArrayList<Report> selectByFkClassForList(com.branotia.transfer.model.metadataservice.Class gwClass);

	/**
	 * For the same three reports, this returns the 0 and 1 reports.
	 */
	@Override
	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} AND (TYPOLOGY=0 OR TYPOLOGY=1) ORDER BY NAME")
	@ResultMap("reportResultMap")
	ArrayList<Report> selectByFkClassForDetail(com.branotia.transfer.model.metadataservice.Class gwClass);

}
