/*
 * Stores themes in GWM_THEMES and reads the classes that belong to each theme from GWM_CLASSES
 * through FK_THEME. Insert fills the theme's gwid from SEQ_GWM. That id is then the key for
 * update, delete, selectByGwid and getClassesList.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.ThemeMapper;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface OrclThemeMapper extends ThemeMapper {
	
	@Insert("INSERT INTO GWM_THEMES (GWID,NAME,DESCRIPTION ,HIDDEN) VALUES (#{gwid},#{name},#{description},#{hidden})")
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	public int insert(Theme theme);
	
	@Delete("DELETE FROM GWM_THEMES WHERE GWID=#{gwid}")
	public int delete(Theme theme);

	/**
	 * Has no WHERE clause, so every theme row is removed; returns the number of rows deleted.
	 */
	@Delete("DELETE FROM GWM_THEMES")
	public int deleteAll();
	
	@Update("UPDATE GWM_THEMES SET NAME=#{name},DESCRIPTION=#{description},HIDDEN=#{hidden} WHERE GWID=#{gwid}")
	public int update(Theme theme);
	
	@ResultMap(value={"themeResultMap"})
	@Select("SELECT * FROM GWM_THEMES where GWID=#{gwid}")
	public Theme selectByGwid(Theme theme);
	
	@ResultMap(value={"themeResultMap"})
	@Select("SELECT * FROM GWM_THEMES where NAME=#{name}")
	public Theme selectByName(Theme theme);
	
	@ResultMap(value={"themeResultMap"})
	@Select("SELECT * FROM GWM_THEMES ORDER BY NAME")
	public List<Theme> selectAll();
	
	// inClause is substituted verbatim into the SQL, e.g. "('A','B')"
	@ResultMap(value={"themeResultMap"})
	@Select("SELECT * FROM GWM_THEMES WHERE NAME IN ${inClause}")
	public List<Theme> selectOnlyInNameList(@Param("inClause") String inClause);
	
	/**
	 * Uses the class mapper's result map by its full id and reads only the theme's gwid; classes
	 * come back sorted by CLASS_ORDER.
	 */
	@ResultMap(value={"com.branotia.metadataservice.mapper.oracle.OrclClassMapper.classResultMap"})
	@Select("SELECT * FROM GWM_CLASSES WHERE FK_THEME=#{gwid} ORDER BY CLASS_ORDER")	
	public List<com.branotia.transfer.model.metadataservice.Class> getClassesList(Theme theme);
}
