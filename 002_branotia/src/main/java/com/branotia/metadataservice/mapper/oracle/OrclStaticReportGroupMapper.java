/*
 * Stores static report groups in GWM_STATIC_REPORTS_GROUP, where a group has only a gwid and a
 * PATH. Groups are listed and looked up by that path. Their gwid is the value report rows hold in
 * FK_GROUP.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.StaticReportGroupMapper;
import com.branotia.transfer.objects.report.StaticReportGroup;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface OrclStaticReportGroupMapper extends StaticReportGroupMapper {
	/**
	 * The new gwid comes from SEQ_GWM and is written into group.gwid before the insert runs; the
	 * int returned is the row count.
	 */
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	@Insert("INSERT INTO GWM_STATIC_REPORTS_GROUP (GWID,PATH) VALUES (#{gwid},#{path})")
	int insert(StaticReportGroup group);
	
	@ResultMap(value={"staticReportGroupResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP ORDER BY PATH")
	List<StaticReportGroup> selectAll();
	
	@Delete("DELETE FROM GWM_STATIC_REPORTS_GROUP WHERE GWID=#{gwid}")
	int delete(StaticReportGroup group);

	@Update("UPDATE GWM_STATIC_REPORTS_GROUP SET PATH=#{path} WHERE GWID=#{gwid}")
	int update(StaticReportGroup group);

	@ResultMap(value={"staticReportGroupResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where GWID=#{gwid}")
	StaticReportGroup selectByGwid(StaticReportGroup group);
	
	/**
	 * Path is the lookup key here; MyBatis returns null when no row matches and fails if more than
	 * one row has that path.
	 */
	@ResultMap(value={"staticReportGroupResultMap"})
	@Select("SELECT * FROM GWM_STATIC_REPORTS_GROUP where PATH=#{path}")
	StaticReportGroup selectByPath(StaticReportGroup group);
}
