/*
 * Declares insert, update and delete operations for GwmMnemonicCode objects, with delete taking a
 * bare Integer gwid, plus lookups by gwid, by name with fkClass, by fkClass, by codColumn with
 * fkClass, or all.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;

import java.util.List;

public interface GwmMnemonicCodeMapper {

    public int insert(GwmMnemonicCode mnemonicCode);

    public int update(GwmMnemonicCode mnemonicCode);

    public int delete(Integer gwid);

    public int deleteAll();

    public GwmMnemonicCode selectByGwid(Integer gwid);

    public GwmMnemonicCode selectByNameAndFkClass(String name, Integer fkClass);

    public List<GwmMnemonicCode> selectByFkClass(Integer fkClass);

    public List<GwmMnemonicCode> selectAllByCodColumnAndFkClass(String codColumn, Integer fkClass);

    public List<GwmMnemonicCode> selectAll();

}
