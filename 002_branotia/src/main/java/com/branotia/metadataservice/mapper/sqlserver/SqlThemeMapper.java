/*
 * MyBatis statements for themes in GWM_THEMES, plus a query for the classes placed under a theme.
 * Insert writes NAME, DESCRIPTION and HIDDEN and sets the theme's gwid from SELECT @@IDENTITY.
 * getClassesList then matches that gwid against FK_THEME in GWM_CLASSES.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlThemeMapper extends ThemeMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_THEMES (NAME,DESCRIPTION ,HIDDEN) VALUES (#{name},#{description},#{hidden})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(Theme theme);

    /*DELETE*/
    @Delete("DELETE FROM GWM_THEMES WHERE GWID=#{gwid}")
    public int delete(Theme theme);

    /*Delete all*/
    @Delete("DELETE FROM GWM_THEMES")
    int deleteAll();

    /*UPDATE*/
    @Update("UPDATE GWM_THEMES SET NAME=#{name},DESCRIPTION=#{description},HIDDEN=#{hidden} WHERE GWID=#{gwid}")
    public int update(Theme theme);

    /*SELECT*/
    @Select("SELECT * FROM GWM_THEMES where GWID=#{gwid}")
    @ResultMap(value = "themeResultMap")
    public Theme selectByGwid(Theme theme);

    /**
     * This returns one theme; several rows with the same name make MyBatis throw, and an unknown
     * name gives null.
     */
    @Select("SELECT * FROM GWM_THEMES where NAME=#{name}")
    @ResultMap(value = "themeResultMap")
    public Theme selectByName(Theme theme);

    /**
     * Results are sorted by NAME, and hidden themes are included, since HIDDEN is not filtered.
     */
    @Select("SELECT * FROM GWM_THEMES ORDER BY NAME")
    @ResultMap(value = "themeResultMap")
    public List<Theme> selectAll();

    // inClause is pasted into the SQL as-is, e.g. ('A','B')
    @Select("SELECT * FROM GWM_THEMES WHERE NAME IN ${inClause}")
    @ResultMap(value = "themeResultMap")
    public List<Theme> selectOnlyInNameList(@Param("inClause") String inClause);

    /**
     * Rows come from GWM_CLASSES, mapped through SqlClassMapper's classResultMap and sorted by
     * CLASS_ORDER, so the list follows that column rather than the names.
     */
    @Select("SELECT * FROM GWM_CLASSES WHERE FK_THEME=#{gwid} ORDER BY CLASS_ORDER")
    @ResultMap(value = "com.branotia.metadataservice.mapper.sqlserver.SqlClassMapper.classResultMap")
    public List<com.branotia.transfer.model.metadataservice.Class> getClassesList(Theme theme);
}
