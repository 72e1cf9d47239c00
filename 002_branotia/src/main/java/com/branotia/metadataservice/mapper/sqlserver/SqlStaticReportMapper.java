/*
 * MyBatis statements for static reports in GWM_STATIC_REPORTS, each belonging to a group through
 * FK_GROUP. Insert copies SELECT @@IDENTITY into the report's gwid. Update rewrites both FK_GROUP
 * and NAME, so moving a report to another group is an update with a new fkGroup.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlStaticReportMapper extends StaticReportMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_STATIC_REPORTS (FK_GROUP,NAME) VALUES (#{fkGroup},#{name})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(GwmStaticReport report);

    /*DELETE*/
    @Delete("DELETE FROM GWM_STATIC_REPORTS WHERE GWID=#{gwid}")
    public int delete(GwmStaticReport report);

    /*UPDATE*/
    @Update("UPDATE GWM_STATIC_REPORTS SET FK_GROUP=#{fkGroup},NAME=#{name} WHERE GWID=#{gwid}")
    public int update(GwmStaticReport report);

    /*SELECT*/
    @Select("SELECT * FROM GWM_STATIC_REPORTS ORDER BY NAME")
    @ResultMap(value = "staticReportResultMap")
    public List<GwmStaticReport> selectAll();

    @Select("SELECT * FROM GWM_STATIC_REPORTS where GWID=#{gwid}")
    @ResultMap(value = "staticReportResultMap")
    public GwmStaticReport selectByGwid(GwmStaticReport report);

    /**
     * This searches names across every group and returns one object, so the same name in two
     * groups makes MyBatis throw; selectByNameInsideGroup avoids that.
     */
    @Select("SELECT * FROM GWM_STATIC_REPORTS where NAME=#{name}")
    @ResultMap(value = "staticReportResultMap")
    public GwmStaticReport selectByName(GwmStaticReport report);

    /**
     * The name comes from the report and the key from the group, so a report whose own fkGroup
     * differs is still searched in the given group.
     */
    @Select("SELECT * FROM GWM_STATIC_REPORTS WHERE NAME=#{report.name} AND FK_GROUP=#{group.gwid}")
    @ResultMap(value = "staticReportResultMap")
    public GwmStaticReport selectByNameInsideGroup(@Param("report") GwmStaticReport report, @Param("group") StaticReportGroup group);

    /**
     * The group's gwid is bound as FK_GROUP, and a group with no reports gives an empty list.
     */
    @Select("SELECT * FROM GWM_STATIC_REPORTS where FK_GROUP=#{gwid} ORDER BY NAME")
    @ResultMap(value = "staticReportResultMap")
    public ArrayList<GwmStaticReport> selectByFkGroup(StaticReportGroup group);
}
