/*
 * Stores mnemonic codes in GWM_MNEMONIC_CODE, each row keyed by GWID, tied to a class through
 * FK_CLASS and naming a column in COD_COLUMN. Inserts and updates convert ctrlParam through
 * MnemonicCodeTypeHandler, and every read maps rows back through the result map named
 * gwmMnemonicCodeResultMap.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.GwmMnemonicCodeMapper;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgGwmMnemonicCodeMapper extends GwmMnemonicCodeMapper {

	/**
	 * Before the insert runs, SelectKey draws the next SEQ_GWM value and writes it into the
	 * object's gwid, so the caller reads the new id from the same object after the call.
	 */
	@Override
	@Insert("INSERT INTO GWM_MNEMONIC_CODE (GWID,DESCRIPTION,NAME,FK_CLASS,COD_COLUMN,CTRL_PARAM)" +
			" VALUES (#{gwid},#{description},#{name},#{fkClass},#{codColumn},#{ctrlParam, " +
			"typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler})")
	@SelectKey(keyProperty="gwid", before=true, resultType = Integer.class,
			statement = "SELECT nextval('SEQ_GWM') AS gwid")
	int insert(GwmMnemonicCode gwmMnemonicCode);

	@Override
	@Delete("DELETE FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
	int delete(Integer gwid);

	@Override
	@Delete("DELETE FROM GWM_MNEMONIC_CODE")
	int deleteAll();

	/**
	 * Overwrites every column except GWID, so any field left null in the passed object becomes
	 * null in the row.
	 */
	@Override
	@Update("UPDATE GWM_MNEMONIC_CODE SET DESCRIPTION=#{description},NAME=#{name},FK_CLASS=#{fkClass}," +
			"COD_COLUMN=#{codColumn},CTRL_PARAM=#{ctrlParam, " +
			"typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler} " +
			"WHERE GWID=#{gwid}")
	int update(GwmMnemonicCode gwmMnemonicCode);

	@Override
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
	@ResultMap("gwmMnemonicCodeResultMap")
	GwmMnemonicCode selectByGwid(Integer gwid);

	/**
	 * Expects at most one code per name within a class, since more than one matching row makes
	 * MyBatis throw.
	 */
	@Override
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE NAME=#{name} and fk_class=#{fkClass}")
	@ResultMap("gwmMnemonicCodeResultMap")
	GwmMnemonicCode selectByNameAndFkClass(@Param("name") String name, @Param("fkClass") Integer fkClass);

	@Override
	@Select("SELECT * FROM GWM_MNEMONIC_CODE")
	@ResultMap("gwmMnemonicCodeResultMap")
    List<GwmMnemonicCode> selectAll();

	/**
	 * Sorts by NAME within the class; the query below adds a COD_COLUMN filter with the same sort.
	 */
	@Override
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE fk_class=#{fkClass} ORDER BY NAME")
	@ResultMap("gwmMnemonicCodeResultMap")
    List<GwmMnemonicCode> selectByFkClass(Integer fkClass);

	@Override
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE cod_column=#{codColumn} AND fk_class=#{fkClass} ORDER BY NAME")
	@ResultMap("gwmMnemonicCodeResultMap")
	List<GwmMnemonicCode> selectAllByCodColumnAndFkClass(@Param("codColumn") String codColumn,
														 @Param("fkClass") Integer fkClass);

}
