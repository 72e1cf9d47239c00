/*
 * Persists mnemonic code records in GWM_MNEMONIC_CODE through MyBatis annotations. The ctrlParam
 * property is converted by MnemonicCodeTypeHandler on both insert and update. Every read goes
 * through the result map gwmMnemonicCodeResultMap, so that map must cover the columns these
 * statements write.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlGwmMnemonicCodeMapper extends GwmMnemonicCodeMapper {
	
	@Insert("INSERT INTO GWM_MNEMONIC_CODE (DESCRIPTION,NAME,FK_CLASS,COD_COLUMN,CTRL_PARAM) VALUES (#{description},#{name},#{fkClass},#{codColumn},#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler})")	
	@SelectKey(keyProperty="gwid", before=false, resultType=Integer.class, statement ="SELECT @@IDENTITY AS gwid")
	public int insert(GwmMnemonicCode gwmMnemonicCode);
	
	@Delete("DELETE FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
	public int delete(Integer gwid);
	
	@Delete("DELETE FROM GWM_MNEMONIC_CODE")
	public int deleteAll();

	/**
	 * All five columns are rewritten from the object, so a null property becomes NULL in the row.
	 */
	@Update("UPDATE GWM_MNEMONIC_CODE SET DESCRIPTION=#{description},NAME=#{name},FK_CLASS=#{fkClass},COD_COLUMN=#{codColumn},CTRL_PARAM=#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler} WHERE GWID=#{gwid}")
	public int update(GwmMnemonicCode gwmMnemonicCode);
	
	@ResultMap(value="gwmMnemonicCodeResultMap")
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
	public GwmMnemonicCode selectByGwid(Integer gwid);
	
	/**
	 * The second argument is named gwid in Java but bound as fkClass, so it must be the owning
	 * class id, not the record's own gwid.
	 */
	@ResultMap(value="gwmMnemonicCodeResultMap")
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE NAME=#{name} and fk_class=#{fkClass}")
	public GwmMnemonicCode selectByNameAndFkClass(@Param("name") String name, @Param("fkClass") Integer gwid);
	
	@ResultMap(value="gwmMnemonicCodeResultMap")
	@Select("SELECT * FROM GWM_MNEMONIC_CODE")
	public List<GwmMnemonicCode> selectAll();

	/**
	 * Results are sorted by NAME; an unknown class gives an empty list.
	 */
	@ResultMap(value = "gwmMnemonicCodeResultMap")
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE fk_class=#{fkClass} ORDER BY NAME")
	public List<GwmMnemonicCode> selectByFkClass(Integer fkClass);
	
	/**
	 * Both filters must match; results are sorted by NAME.
	 */
	@ResultMap(value="gwmMnemonicCodeResultMap")
	@Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE cod_column=#{codColumn} AND fk_class=#{fkClass} ORDER BY NAME")
	public List<GwmMnemonicCode> selectAllByCodColumnAndFkClass(@Param("codColumn")String codColumn, @Param("fkClass") Integer fkClass);
	
	
	
	
	

}
