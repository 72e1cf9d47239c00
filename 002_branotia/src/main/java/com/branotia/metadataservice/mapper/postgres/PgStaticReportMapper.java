/*
 * Maps static reports in GWM_STATIC_REPORTS to GwmStaticReport objects. Each report holds a name
 * and the key of its group in FK_GROUP. Inserts draw the key from SEQ_GWM. Reads return every
 * report, one report by key or by name, one report by name inside a group, or all of a group's
 * reports sorted by name.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.StaticReportMapper;
import com.branotia.transfer.objects.report.GwmStaticReport;
import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 *
 * Postgres dialect implementation of {@code StaticReportMapper}
 */
public interface PgStaticReportMapper extends StaticReportMapper {

	/**
	 * fkGroup must hold the gwid of an existing group, such as the one written back by the group
	 * mapper's insert. The report's own gwid is set from SEQ_GWM first.
	 */
	@Insert("INSERT INTO GWM_STATIC_REPORTS (GWID,FK_GROUP,NAME) VALUES (#{gwid},#{fkGroup},#{name})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(GwmStaticReport subReport);

	@Select("SELECT * FROM GWM_STATIC_REPORTS ORDER BY NAME")
	@ResultMap("staticReportResultMap")
	public List<GwmStaticReport> selectAll();

	@Delete("DELETE FROM GWM_STATIC_REPORTS WHERE GWID=#{gwid}")
	public int delete(GwmStaticReport subReport);

	/**
	 * Moves a report to another group when fkGroup changes, since both columns are rewritten.
	 */
	@Update("UPDATE GWM_STATIC_REPORTS SET FK_GROUP=#{fkGroup},NAME=#{name} WHERE GWID=#{gwid}")
	public int update(GwmStaticReport subReport);

	@Select("SELECT * FROM GWM_STATIC_REPORTS where GWID=#{gwid}")
	@ResultMap("staticReportResultMap")
	public GwmStaticReport selectByGwid(GwmStaticReport subReport);

	@Select("SELECT * FROM GWM_STATIC_REPORTS where NAME=#{name}")
	@ResultMap("staticReportResultMap")
	public GwmStaticReport selectByName(GwmStaticReport subReport);

	/**
	 * Only the report's name and the group's gwid are read, so objects with just those fields set
	 * are enough.
	 */
	@Select("SELECT * FROM GWM_STATIC_REPORTS WHERE NAME=#{report.name} AND FK_GROUP=#{group.gwid}")
	@ResultMap("staticReportResultMap")
	public GwmStaticReport selectByNameInsideGroup(@Param("report") GwmStaticReport report,
			@Param("group") StaticReportGroup group);

	/**
	 * Takes the group itself and matches its gwid against FK_GROUP, returning the reports sorted
	 * by name.
	 */
	@Select("SELECT * FROM GWM_STATIC_REPORTS where FK_GROUP=#{gwid} ORDER BY NAME")
	@ResultMap("staticReportResultMap")
	public ArrayList<GwmStaticReport> selectByFkGroup(StaticReportGroup group);
}
