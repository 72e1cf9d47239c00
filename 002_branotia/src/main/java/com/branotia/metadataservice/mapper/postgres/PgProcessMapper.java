/*
 * Maps Process objects to the GWM_PROCESSES table in PostgreSQL through MyBatis annotations, so
 * each method is a single SQL statement run by the framework. insert takes a new GWID from the
 * SEQ_GWM sequence and writes every column, and update rewrites every column of the row with the
 * same GWID. The selects read rows back through processResultMap. In both insert and update,
 * startable and showReport go through DbIntegerToModelBooleanTypeHandler and the five image fields
 * go through ByteArrayTypeHandler, so a new column has to be added to both statements with the
 * same handlers.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.ProcessMapper;
import com.branotia.transfer.model.metadataservice.Process;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgProcessMapper extends ProcessMapper {
    @Insert("INSERT INTO GWM_PROCESSES (GWID,FK_CLASS,NAME,STARTABLE,START_PROC_INSTANCE_LABEL,START_PROC_INSTANCE_IMAGE,MY_TASKS_LABEL,MY_TASKS_IMAGE,"
            + "ALL_TASKS_LABEL,ALL_TASKS_IMAGE,RUNNING_PROC_INSTANCES_LABEL,RUNNING_PROC_INSTANCES_IMAGE,ARCHIVED_PROC_INSTANCES_LABEL,ARCHIVED_PROC_INSTANCES_IMAGE,"
            + "SHOW_REPORT,REPORT_NAME,PROCESS_TYPE,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,INSERT_DATE,UPDATE_DATE,CONFIG_JSON)"
            + " VALUES (#{gwid},#{fkClass},#{name},#{startable, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}"
            + ",#{startProcessInstanceLabel},#{startProcessInstanceImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},#{myTasksLabel}"
            + ",#{myTasksImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler},#{allTasksLabel},#{allTasksImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}"
            + ",#{runningProcessInstancesLabel},#{runningProcessInstancesImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}"
            + ",#{archivedProcessInstancesLabel},#{archivedProcessInstancesImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}"
            + ",#{showReport, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}, #{reportName}, #{processType}, #{label},#{description},#{note},#{author}"
            + ",#{status},#{version},#{insertDate},#{updateDate},#{configJSON})")
    @SelectKey(statement="SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty="gwid",before=true,resultType=Integer.class)
    public int insert(Process process);

    /**
     * Only gwid is read from the argument. It returns the number of rows removed, which is 0 when
     * no row has that GWID.
     */
    @Delete("DELETE FROM GWM_PROCESSES WHERE GWID=#{gwid}")
    public int delete(Process process);

    /**
     * Empties the whole table with no filter and returns how many rows were removed.
     */
    @Delete("DELETE FROM GWM_PROCESSES")
    public int deleteAll();

    /**
     * Every column is overwritten, INSERT_DATE included, so a null field in the object sets its
     * column to NULL. Load the row first when only some values should change.
     */
    @Update("UPDATE GWM_PROCESSES SET " +
			"FK_CLASS=#{fkClass}," +
			"NAME=#{name}," +
			"STARTABLE=#{startable, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
			"START_PROC_INSTANCE_LABEL=#{startProcessInstanceLabel}," +
			"START_PROC_INSTANCE_IMAGE=#{startProcessInstanceImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}," +
			"MY_TASKS_LABEL=#{myTasksLabel}," +
			"MY_TASKS_IMAGE=#{myTasksImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}," +
			"ALL_TASKS_LABEL=#{allTasksLabel}," +
			"ALL_TASKS_IMAGE=#{allTasksImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}," +
			"RUNNING_PROC_INSTANCES_LABEL=#{runningProcessInstancesLabel}," +
			"RUNNING_PROC_INSTANCES_IMAGE=#{runningProcessInstancesImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}," +
			"ARCHIVED_PROC_INSTANCES_LABEL=#{archivedProcessInstancesLabel}," +
			"ARCHIVED_PROC_INSTANCES_IMAGE=#{archivedProcessInstancesImage, typeHandler=org.apache.ibatis.type.ByteArrayTypeHandler}," +
			"SHOW_REPORT=#{showReport, typeHandler=com.branotia.transfer.typehandler.DbIntegerToModelBooleanTypeHandler}," +
			"REPORT_NAME=#{reportName}," +
			"PROCESS_TYPE=#{processType}," +
			"LABEL=#{label}," +
			"DESCRIPTION=#{description}," +
			"NOTE=#{note}," +
			"AUTHOR=#{author}," +
			"STATUS=#{status}," +
			"VERSION=#{version}," +
			"INSERT_DATE=#{insertDate}," +
			"UPDATE_DATE=#{updateDate}," +
			"CONFIG_JSON=#{configJSON}" +
			" WHERE GWID=#{gwid}")
    public int update(Process process);
	
	@Select("SELECT * FROM GWM_PROCESSES where GWID=#{gwid}")
    @ResultMap(value="processResultMap")
    public Process selectByGwid(Process process);

	/**
	 * NAME is not treated as unique here: all matching rows come back, and the list is empty when
	 * none match.
	 */
	@Select("SELECT * FROM GWM_PROCESSES where NAME=#{name}")
    @ResultMap(value="processResultMap")
    public List<Process> selectAllByName(Process process);
}
