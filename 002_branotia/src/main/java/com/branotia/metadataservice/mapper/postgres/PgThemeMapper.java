/*
 * Maps themes in GWM_THEMES to Theme objects and lists the classes that belong to a theme. A
 * theme's GWID comes from SEQ_GWM before insert. That key is later the FK_THEME value that
 * getClassesList matches in GWM_CLASSES.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 * 
 * Postgres dialect implementation of {@code ThemeMapper}
 */
public interface PgThemeMapper extends ThemeMapper {

	/**
	 * The select key sets the theme's gwid from SEQ_GWM before the row is written, and the hidden
	 * flag is stored as given.
	 */
	@Insert("INSERT INTO GWM_THEMES (GWID,NAME,DESCRIPTION ,HIDDEN) VALUES (#{gwid},#{name},#{description},#{hidden})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(Theme theme);

	@Delete("DELETE FROM GWM_THEMES WHERE GWID=#{gwid}")
	public int delete(Theme theme);

	/**
	 * Clears all themes without a filter and returns the number removed.
	 */
	@Delete("DELETE FROM GWM_THEMES")
	public int deleteAll();

	/**
	 * Rewrites name, description and hidden flag together, so each must be set on the object.
	 */
	@Update("UPDATE GWM_THEMES SET NAME=#{name},DESCRIPTION=#{description},HIDDEN=#{hidden} WHERE GWID=#{gwid}")
	public int update(Theme theme);

	@Select("SELECT * FROM GWM_THEMES where GWID=#{gwid}")
	@ResultMap(value = "themeResultMap")
	public Theme selectByGwid(Theme theme);

	/**
	 * Returns null when no theme has the name.
	 */
	@Select("SELECT * FROM GWM_THEMES where NAME=#{name}")
	@ResultMap(value = "themeResultMap")
	public Theme selectByName(Theme theme);

	@Select("SELECT * FROM GWM_THEMES ORDER BY NAME")
	@ResultMap("themeResultMap")
	public List<Theme> selectAll();

	@Select("SELECT * FROM GWM_THEMES WHERE NAME IN ${inClause}")
	@ResultMap("themeResultMap")
	public List<Theme> selectOnlyInNameList(@Param("inClause") String inClause);

	/**
	 * Returns the theme's classes sorted by CLASS_ORDER, mapped with the result map from the class
	 * mapper's namespace.
	 */
	@Select("SELECT * FROM GWM_CLASSES WHERE FK_THEME=#{gwid} ORDER BY CLASS_ORDER")
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgClassMapper.classResultMap")
	public List<com.branotia.transfer.model.metadataservice.Class> getClassesList(Theme theme);
}
