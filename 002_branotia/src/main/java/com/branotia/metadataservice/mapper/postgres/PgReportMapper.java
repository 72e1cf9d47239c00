/*
 * Maps Report rows in GWM_REPORTS, each tied to a class through FK_CLASS. Besides insert, update,
 * delete and lookups, it filters a class's reports by TYPOLOGY for two separate uses. Every list
 * is sorted by NAME.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.ReportMapper;
import com.branotia.transfer.model.metadataservice.Class;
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

public interface PgReportMapper extends ReportMapper {

    /**
     * The key is drawn from SEQ_GWM and set on report.gwid before the row is written.
     */
    @Insert("INSERT INTO GWM_REPORTS (GWID,FK_CLASS,NAME,DESCRIPTION,URL_REPORT,TYPE,ORDERBY,TYPOLOGY,NAME_ATTRIBUTE,TITLE_REPORT,MAX_ROWS)"
    		+ " VALUES (#{gwid},#{fkClass},#{name},#{description},#{urlReport},#{type},#{orderby},#{typology},#{nameAttribute},#{titleReport},#{maxRows})")
    @SelectKey(statement="SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty="gwid",before=true,resultType=Integer.class)
    public int insert(Report report);


    @Select("SELECT * FROM GWM_REPORTS ORDER BY NAME")
    @ResultMap(value = "reportResultMap")
    public List<Report> selectAll();

    @Delete("DELETE FROM GWM_REPORTS WHERE GWID=#{gwid}")
    public int delete(Report report);

    /**
     * All columns, FK_CLASS included, are overwritten from the object, so this call can also move
     * a report to another class.
     */
    @Update("UPDATE GWM_REPORTS SET FK_CLASS=#{fkClass},NAME=#{name},DESCRIPTION=#{description},URL_REPORT=#{urlReport},"
    	+ "TYPE=#{type},ORDERBY=#{orderby},TYPOLOGY=#{typology},NAME_ATTRIBUTE=#{nameAttribute},TITLE_REPORT=#{titleReport},MAX_ROWS=#{maxRows} WHERE GWID=#{gwid}")
    public int update(Report report);

	@Select("SELECT * FROM GWM_REPORTS where GWID=#{gwid}")
    @ResultMap(value = "reportResultMap")
    public Report selectByGwid(Report report);

	@Select("SELECT * FROM GWM_REPORTS where NAME=#{name} ORDER BY NAME")
    @ResultMap(value = "reportResultMap")
    public ArrayList<Report> selectByName(Report report);

	/**
	 * A single Report is expected, so MyBatis throws when a class has two reports with this name.
	 */
	@Select("SELECT * FROM GWM_REPORTS WHERE NAME=#{report.name} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap(value = "reportResultMap")
    public Report selectByNameInsideClass(@Param("report") Report report, @Param("gwClass") Class gwClass);

	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} ORDER BY NAME")
    @ResultMap(value = "reportResultMap")
	public ArrayList<Report> selectByFkClass(Class gwClass);

	/**
	 * TYPOLOGY 0 or 2 qualifies here, and 0 or 1 qualifies in selectByFkClassForDetail. Reports
	 * with 0 appear in both lists, 1 and 2 each appear in only one, and any other value appears in
	 * neither.
	 */
	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} AND (TYPOLOGY=0 OR TYPOLOGY=2) ORDER BY NAME")
    @ResultMap(value = "reportResultMap")
	public ArrayList<Report> selectByFkClassForList(Class gwClass);

	@Select("SELECT * FROM GWM_REPORTS where FK_CLASS=#{gwid} AND (TYPOLOGY=0 OR TYPOLOGY=1) ORDER BY NAME")
    @ResultMap(value = "reportResultMap")
	public ArrayList<Report> selectByFkClassForDetail(Class gwClass);
}
