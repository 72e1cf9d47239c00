/*
 * Stores static reports in GWM_STATIC_REPORTS, each tied to a group row through FK_GROUP. A group
 * must already exist and carry its gwid before reports can be listed or looked up inside it. Both
 * selectByNameInsideGroup and selectByFkGroup read that id off the group object.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclStaticReportMapper extends StaticReportMapper {
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	@Insert("INSERT INTO GWM_STATIC_REPORTS (GWID,FK_GROUP,NAME) VALUES (#{gwid},#{fkGroup},#{name})")
	int insert(GwmStaticReport report);
	
	@ResultMap(value={"staticReportResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS ORDER BY NAME")
	List<GwmStaticReport> selectAll();
	
	@Delete("DELETE FROM GWM_STATIC_REPORTS WHERE GWID=#{gwid}")
	int delete(GwmStaticReport report);

	/**
	 * Changing fkGroup moves the report to another group.
	 */
	@Update("UPDATE GWM_STATIC_REPORTS SET FK_GROUP=#{fkGroup},NAME=#{name} WHERE GWID=#{gwid}")
	int update(GwmStaticReport report);

	@ResultMap(value={"staticReportResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS where GWID=#{gwid}")
	GwmStaticReport selectByGwid(GwmStaticReport report);
	
	/**
	 * Matches the name across all groups and reads only the name property of the argument;
	 * selectByNameInsideGroup narrows the same lookup to one group.
	 */
	@ResultMap(value={"staticReportResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS where NAME=#{name}")
	GwmStaticReport selectByName(GwmStaticReport name);

	@ResultMap(value={"staticReportResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS WHERE NAME=#{report.name} AND FK_GROUP=#{group.gwid}")
	GwmStaticReport selectByNameInsideGroup(@Param("report") GwmStaticReport report, @Param("group") StaticReportGroup group);

	/**
	 * Returns an empty list when the group has no reports, sorted by report name otherwise.
	 */
	@ResultMap(value={"staticReportResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS where FK_GROUP=#{gwid} ORDER BY NAME")
	ArrayList<GwmStaticReport> selectByFkGroup(StaticReportGroup group);
}
