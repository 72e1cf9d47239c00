/*
 * MyBatis statements for report groups in GWM_STATIC_REPORTS_GROUP, each holding only a PATH
 * besides its GWID. Insert sets the group's gwid from SELECT @@IDENTITY after the row is written.
 * That gwid is what SqlStaticReportMapper matches against FK_GROUP.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.StaticReportGroupMapper;
import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlStaticReportGroupMapper extends StaticReportGroupMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_STATIC_REPORTS_GROUP (PATH) VALUES (#{path})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(StaticReportGroup staticReportGroup);

    /*DELETE*/
    @Delete("DELETE FROM GWM_STATIC_REPORTS_GROUP WHERE GWID=#{gwid}")
    public int delete(StaticReportGroup staticReportGroup);

    /*UPDATE*/
    @Update("UPDATE GWM_STATIC_REPORTS_GROUP SET PATH=#{path} WHERE GWID=#{gwid}")
    public int update(StaticReportGroup staticReportGroup);

    /*SELECT*/
    @Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP ORDER BY PATH")
    @ResultMap(value = "staticReportGroupResultMap")
    public List<StaticReportGroup> selectAll();

    /**
     * Only the gwid property of the passed group is read; its path is ignored.
     */
    @Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where GWID=#{gwid}")
    @ResultMap(value = "staticReportGroupResultMap")
    public StaticReportGroup selectByGwid(StaticReportGroup staticReportGroup);

    /**
     * PATH is the lookup key here. A path held by no group yields null, and one held by several
     * rows makes MyBatis throw, since a single object is returned.
     */
    @Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where PATH=#{path}")
    @ResultMap(value = "staticReportGroupResultMap")
    public StaticReportGroup selectByPath(StaticReportGroup staticReportGroup);

}
