/*
 * Maps creation, update, deletion and lookups of GWM_MNEMONIC_CODE rows onto MyBatis annotations.
 * Ids are drawn from the SEQ_GWM sequence, and the ctrlParam property is converted by
 * MnemonicCodeTypeHandler on both writes. Reads build objects through the result map with id
 * gwmMnemonicCodeResultMap.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclGwmMnemonicCodeMapper extends GwmMnemonicCodeMapper {
    @Override
    @Insert("INSERT INTO GWM_MNEMONIC_CODE (GWID,DESCRIPTION,NAME,FK_CLASS,COD_COLUMN,CTRL_PARAM) VALUES (#{gwid},#{description},#{name},#{fkClass},#{codColumn},#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, resultType = Integer.class, keyProperty = "gwid")
    int insert(GwmMnemonicCode mnemonicCode);
    
    @Override
    @Delete("DELETE FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
    int delete(Integer gwid);
    
    @Override
    @Delete("DELETE FROM GWM_MNEMONIC_CODE")
    int deleteAll();

    /**
     * Uses the same type handler as insert so that CTRL_PARAM is encoded the same way on both
     * writes; GWID is only the match condition and is never changed.
     */
    @Override
    @Update("UPDATE GWM_MNEMONIC_CODE SET DESCRIPTION=#{description},NAME=#{name},FK_CLASS=#{fkClass},COD_COLUMN=#{codColumn},CTRL_PARAM=#{ctrlParam, typeHandler=com.branotia.metadataservice.typehandler.MnemonicCodeTypeHandler} WHERE GWID=#{gwid}")
    int update(GwmMnemonicCode mnemonicCode);
    
    @Override
    @Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE GWID=#{gwid}")
    @ResultMap("gwmMnemonicCodeResultMap")
    GwmMnemonicCode selectByGwid(Integer gwid);
    
    /**
     * Returns one object, so MyBatis throws if the name occurs more than once for the class and
     * returns null when it does not occur.
     */
    @Override
    @Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE NAME=#{name} and fk_class=#{fkClass}")
    @ResultMap("gwmMnemonicCodeResultMap")
    GwmMnemonicCode selectByNameAndFkClass(@Param("name")String name, @Param("fkClass")Integer fkClass);

    @Override
    @Select("SELECT * FROM GWM_MNEMONIC_CODE")
    @ResultMap("gwmMnemonicCodeResultMap")
    List<GwmMnemonicCode> selectAll();
    
    @Override
    @Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE fk_class=#{fkClass} ORDER BY NAME")
    @ResultMap("gwmMnemonicCodeResultMap")
    List<GwmMnemonicCode> selectByFkClass(Integer fkClass);

    /**
     * Both filters must match, and results are sorted by NAME as in selectByFkClass.
     */
    @Override
    @Select("SELECT * FROM GWM_MNEMONIC_CODE WHERE cod_column=#{codColumn} AND fk_class=#{fkClass} ORDER BY NAME")
    @ResultMap("gwmMnemonicCodeResultMap")
    List<GwmMnemonicCode> selectAllByCodColumnAndFkClass(@Param("codColumn") String codColumn, @Param("fkClass") Integer fkClass);
}
