/*
 * Stores relations between classes in GWM_RELATIONS. Each row names a start and a target class,
 * the key column on each side, a cardinality and the FK_CLASS that owns it. insert takes the GWID
 * from SEQ_GWM. The lookups compare class names case-insensitively through LOWER on both sides,
 * while key columns must match exactly.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.RelationMapper;
import com.branotia.transfer.model.metadataservice.Relation;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * insert fetches SEQ_GWM.nextval before the INSERT and stores it in the Relation's gwid, replacing
 * any value the caller set.
 */
public interface OrclRelationMapper extends RelationMapper {

    // -----------------------------------------------------------------
    // CRUD Methods
    // -----------------------------------------------------------------
    @Override
    @Insert("INSERT INTO GWM_RELATIONS (GWID,FK_CLASS,DESCRIPTION,START_CLASS_NAME,TARGET_CLASS_NAME,START_KEY_COLUMN,TARGET_KEY_COLUMN, CARDINALITY) VALUES (#{gwid},#{fkClass},#{description},#{startClassName},#{targetClassName},#{startKeyColumn},#{targetKeyColumn},#{cardinality})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty = "gwid", before = true, resultType = Integer.class)
    int insert(Relation relation);

    @Override
    @Delete("DELETE FROM GWM_RELATIONS WHERE GWID=#{gwid}")
    int delete(Relation relation);

    @Override
    @Update("UPDATE GWM_RELATIONS SET GWID=#{gwid},FK_CLASS=#{fkClass},DESCRIPTION=#{description},START_CLASS_NAME=#{startClassName},TARGET_CLASS_NAME=#{targetClassName},START_KEY_COLUMN=#{startKeyColumn},TARGET_KEY_COLUMN=#{targetKeyColumn},CARDINALITY=#{cardinality} WHERE GWID=#{gwid}")
    int update(Relation relation);

    // -----------------------------------------------------------------
    // Select Methods
    // -----------------------------------------------------------------
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where GWID=#{gwid}")
    @ResultMap("relationResultMap")
    Relation selectByGwid(Relation relation);

    /**
     * Matches a description within one owning class by comparing FK_CLASS with gwClass's gwid.
     * Returns null when none matches; a second match makes MyBatis raise TooManyResultsException.
     */
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where DESCRIPTION=#{relation.description} AND FK_CLASS=#{gwClass.gwid}")
    @ResultMap("relationResultMap")
    Relation selectByDescriptionInsideClass(@Param("relation") Relation relation, @Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass);

    /**
     * Finds every relation with the argument's endpoints and key columns, whatever its description
     * or owner. Class names compare case-insensitively, so 'Road' matches 'ROAD'.
     */
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where LOWER(START_CLASS_NAME)=LOWER(#{startClassName}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{targetClassName}) AND START_KEY_COLUMN=#{startKeyColumn} AND TARGET_KEY_COLUMN=#{targetKeyColumn}")
    @ResultMap("relationResultMap")
    ArrayList<Relation> selectByMatchPropetriesIgnoreDescription(Relation relation);

    /**
     * Matches START_CLASS_NAME against the class's className rather than FK_CLASS. It returns
     * relations leaving the class, including any owned by another class.
     */
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where LOWER(START_CLASS_NAME)=LOWER(#{className})")
    @ResultMap("relationResultMap")
    ArrayList<Relation> selectAllInsideClass(com.branotia.transfer.model.metadataservice.Class gwClass);

    /**
     * Key columns are ignored, so a second relation between the same ordered pair of classes makes
     * the single return raise TooManyResultsException.
     */
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where (LOWER(START_CLASS_NAME)=LOWER(#{startClass.className}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{targetClass.className}))")
    @ResultMap("relationResultMap")
    Relation selectByStartClassAndTargetClass(@Param("startClass") com.branotia.transfer.model.metadataservice.Class startClass, @Param("targetClass") com.branotia.transfer.model.metadataservice.Class targetClass);

    /**
     * Both sides of the argument are swapped: for a relation A.x to B.y, it finds rows running B.y
     * to A.x.
     */
    @Override
    @Select("SELECT * FROM GWM_RELATIONS where (LOWER(START_CLASS_NAME)=LOWER(#{targetClassName}) AND LOWER(TARGET_CLASS_NAME)=LOWER(#{startClassName}) AND START_KEY_COLUMN=#{targetKeyColumn} AND TARGET_KEY_COLUMN=#{startKeyColumn})")
    @ResultMap("relationResultMap")
    ArrayList<Relation> selectInverseRelations(Relation relation);

}
