/*
 * Maps Relation rows in GWM_RELATIONS, each linking a start class to a target class through a pair
 * of key columns. Class names are compared case-insensitively with LOWER on both sides, while key
 * columns must match exactly. Lookups go by GWID, by description within an owning class
 * (FK_CLASS), by class names, or by the reverse direction of a given relation.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.RelationMapper;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Relation;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgRelationMapper extends RelationMapper {

    @Insert("INSERT INTO GWM_RELATIONS (GWID,FK_CLASS,DESCRIPTION,START_CLASS_NAME,TARGET_CLASS_NAME,START_KEY_COLUMN,TARGET_KEY_COLUMN, CARDINALITY) VALUES (#{gwid},#{fkClass},#{description},#{startClassName},#{targetClassName},#{startKeyColumn},#{targetKeyColumn},#{cardinality})")
    @SelectKey(statement="SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty="gwid",before=true,resultType=Integer.class)
    public int insert(Relation relation);

    @Delete("DELETE FROM GWM_RELATIONS WHERE GWID=#{gwid}")
    public int delete(Relation relation);
    
    @Update("UPDATE GWM_RELATIONS SET GWID=#{gwid},FK_CLASS=#{fkClass},DESCRIPTION=#{description},START_CLASS_NAME=#{startClassName},TARGET_CLASS_NAME=#{targetClassName},START_KEY_COLUMN=#{startKeyColumn},TARGET_KEY_COLUMN=#{targetKeyColumn},CARDINALITY=#{cardinality} WHERE GWID=#{gwid}")
    public int update(Relation relation);

	@Select("SELECT * FROM GWM_RELATIONS where GWID=#{gwid}")
    @ResultMap(value = "relationResultMap")
    public Relation selectByGwid(Relation relation);

	/**
	 * The lookup is scoped by the gwid of gwClass against FK_CLASS, not by START_CLASS_NAME. It
	 * returns a single Relation, so two matches under one class make the call fail.
	 */
	@Select("SELECT * FROM GWM_RELATIONS where DESCRIPTION=#{relation.description} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap(value = "relationResultMap")
    public Relation selectByDescriptionInsideClass(@Param("relation") Relation relation, @Param("gwClass") Class gwClass);
	
	/**
	 * Matches on both class names and both key columns and ignores DESCRIPTION and FK_CLASS, so it
	 * also finds the same link stored under another description.
	 */
	@Select("SELECT * FROM GWM_RELATIONS where LOWER(START_CLASS_NAME)=LOWER(#{startClassName}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{targetClassName}) AND START_KEY_COLUMN=#{startKeyColumn} AND TARGET_KEY_COLUMN=#{targetKeyColumn}")
    @ResultMap(value = "relationResultMap")
    public ArrayList<Relation> selectByMatchPropetriesIgnoreDescription(Relation relation);
	
	/**
	 * Compares START_CLASS_NAME with the class's className, so only relations leaving this class
	 * are returned.
	 */
	@Select("SELECT * FROM GWM_RELATIONS where LOWER(START_CLASS_NAME)=LOWER(#{className})")
    @ResultMap(value = "relationResultMap")
	public ArrayList<Relation> selectAllInsideClass(Class gwClass);

	@Select("SELECT * FROM GWM_RELATIONS where (LOWER(START_CLASS_NAME)=LOWER(#{startClass.className}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{targetClass.className}))")
    @ResultMap(value = "relationResultMap")
	public Relation selectByStartClassAndTargetClass(@Param("startClass") Class startClass, @Param("targetClass") Class targetClass);

	/**
	 * Start and target are swapped: for A→B with keys a and b, it returns rows B→A whose start key
	 * is b and whose target key is a.
	 */
	@Select("SELECT * FROM GWM_RELATIONS where (LOWER(START_CLASS_NAME)=LOWER(#{targetClassName}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{startClassName}) AND START_KEY_COLUMN=#{targetKeyColumn} AND TARGET_KEY_COLUMN=#{startKeyColumn})")
    @ResultMap(value = "relationResultMap")
	public ArrayList<Relation> selectInverseRelations(Relation relation);
}
