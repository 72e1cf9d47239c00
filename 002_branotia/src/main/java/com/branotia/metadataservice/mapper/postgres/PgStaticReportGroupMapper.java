/*
 * Maps static report groups to StaticReportGroup objects. Each group is a row in
 * GWM_STATIC_REPORTS_GROUP that holds only a key and a path. The key is drawn from SEQ_GWM before
 * insert and then used to update, delete or fetch the group, while selectByPath finds a group by
 * its path.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.StaticReportGroupMapper;
import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 *
 * Postgres dialect implementation of {@code StaticReportGroupMapper}
 */

public interface PgStaticReportGroupMapper extends StaticReportGroupMapper {

	/**
	 * After this call the group's gwid holds the new sequence value, which can then be used as a
	 * report's fkGroup.
	 */
	@Insert("INSERT INTO GWM_STATIC_REPORTS_GROUP (GWID,PATH) VALUES (#{gwid},#{path})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(StaticReportGroup subReportGroup);

	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP ORDER BY PATH")
	@ResultMap("staticReportGroupResultMap")
	public List<StaticReportGroup> selectAll();

	@Delete("DELETE FROM GWM_STATIC_REPORTS_GROUP WHERE GWID=#{gwid}")
	public int delete(StaticReportGroup subReportGroup);

	/**
	 * The path is the only column to change, so the update rewrites just that, keyed by gwid.
	 */
	@Update("UPDATE GWM_STATIC_REPORTS_GROUP SET PATH=#{path} WHERE GWID=#{gwid}")
	public int update(StaticReportGroup subReportGroup);

	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where GWID=#{gwid}")
	@ResultMap("staticReportGroupResultMap")
	public StaticReportGroup selectByGwid(StaticReportGroup subReportGroup);

	/**
	 * Returns null when no group has the path. The single-object return expects at most one match.
	 */
	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where PATH=#{path}")
	@ResultMap("staticReportGroupResultMap")
	public StaticReportGroup selectByPath(StaticReportGroup subReportGroup);

}
