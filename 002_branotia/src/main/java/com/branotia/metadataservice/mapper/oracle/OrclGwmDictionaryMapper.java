/*
 * Maps dictionary operations onto three Oracle tables through MyBatis annotations: keys live in
 * GWM_DICTIONARY_KEYS, languages in GWM_DICTIONARY_LANG, and translated text in
 * GWM_DICTIONARY_VALUES, where each row is addressed by its DIC_KEY and DIC_LANG pair. Each method
 * runs exactly one SQL statement and returns either the affected row count or the mapped rows. Any
 * coordination between the tables is left to the caller, such as adding a key before its values or
 * renaming a key together with its values. One lookup reads GWM_DICTIONARY_CUSTOM_LABELS, which
 * uses the same column names as the value table.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.GwmDictionaryMapper;
import com.branotia.transfer.model.metadataservice.GwmDictionaryKeys;
import com.branotia.transfer.model.metadataservice.GwmDictionaryLang;
import com.branotia.transfer.model.metadataservice.GwmDictionaryValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface OrclGwmDictionaryMapper extends GwmDictionaryMapper{
    
    /**
     * A lone unannotated String parameter binds to the #{key} placeholder whatever the placeholder
     * is called; the return value is the inserted row count.
     */
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
    public int insertKeys(String key);
    
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
    public int insertLang(String lang);
    
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
    public int insertValues(@Param("key") String key, @Param("lang") String lang, @Param("value") String value);
    
    /**
     * Runs the same SQL as insertKeys, just as insertDefaultLang and insertDefaultKeyAndValue
     * repeat the statements of insertLang and insertValues.
     */
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
    public int insertDefaultKey(String key);
    
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
    public int insertDefaultLang(String lang);
    
    @Override
    @Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
    public int insertDefaultKeyAndValue(@Param("key") String key, @Param("lang") String lang, @Param("value") String value);
    
    /**
     * Renames a key in place: the object supplies the new value and prevKey selects the row. With
     * key "b" and prevKey "a", row a becomes b and 1 is returned, or 0 if no row held "a". Value
     * rows that still carry the old DIC_KEY are not changed by this statement.
     */
    @Override
    @Update("UPDATE GWM_DICTIONARY_KEYS SET DIC_KEY=#{gwmDictionaryKeys.key} WHERE DIC_KEY=#{prevKey}")
    public int updateKeys(@Param("gwmDictionaryKeys") GwmDictionaryKeys gwmDictionaryKeys, @Param("prevKey") String prevKey);
    
    /**
     * Uses the same rename pattern for languages; value rows with the old DIC_LANG keep it.
     */
    @Override
    @Update("UPDATE GWM_DICTIONARY_LANG SET DIC_LANG=#{gwmDictionaryLang.lang} WHERE DIC_LANG=#{prevLang}")
    public int updateLang(@Param("gwmDictionaryLang") GwmDictionaryLang gwmDictionaryLang, @Param("prevLang") String prevLang);
    
    /**
     * Changes only the text. A key and language pair with no value row updates nothing and returns
     * 0 rather than inserting a row.
     */
    @Override
    @Update("UPDATE GWM_DICTIONARY_VALUES SET DIC_VALUE=#{value} WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
    public int updateValues(@Param("key") String key, @Param("lang") String lang, @Param("value") String value);    
    
    /**
     * Only the key property of the passed object is read.
     */
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
    public int deleteKeys(GwmDictionaryKeys key);
    
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
    public int deleteLang(GwmDictionaryLang lang);
    
    /**
     * Matches on key and language, so only the entry for that key and language is removed.
     */
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
    public int deleteValues(GwmDictionaryValues values);
    
    /**
     * An unfiltered delete that empties its table, as do the two below it for languages and
     * values.
     */
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_KEYS")
    public int deleteAllKey();
    
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_LANG")
    public int deleteAllLang();
    
    @Override
    @Delete("DELETE FROM GWM_DICTIONARY_VALUES")
    public int deleteAllValues();
    
    /**
     * Rows come back in no set order, unlike selectAllLang, which sorts by DIC_LANG.
     */
    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_KEYS")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY")
    })
    public ArrayList<String> selectAllKey();
    
    /**
     * Returns the key itself when a matching row exists and null when none does.
     */
    @Override
    @Select("SELECT DIC_KEY FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY")
    })
    public String selectKey(String key);
    
    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_LANG ORDER BY DIC_LANG")
    @Results(value = {
        @Result(property = "lang", column = "DIC_LANG")
    })
    public ArrayList<String> selectAllLang();
    
    @Override
    @Select("SELECT DIC_LANG FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
    @Results(value = {
        @Result(property = "lang", column = "DIC_LANG")
    })
    public String selectLang(String lang);    
    
    /**
     * Sorted by DIC_KEY only, so the order of languages within one key is not fixed.
     */
    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_VALUES ORDER BY DIC_KEY")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY"),
        @Result(property = "lang", column = "DIC_LANG"),
        @Result(property = "value", column = "DIC_VALUE"),

    })
    public List<GwmDictionaryValues> selectAllValues();
    
      @Override
    @Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key}")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY"),
        @Result(property = "lang", column = "DIC_LANG"),
        @Result(property = "value", column = "DIC_VALUE"),

    })
    public List<GwmDictionaryValues> selectValuesByKey(String key);

    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_LANG=#{lang}")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY"),
        @Result(property = "lang", column = "DIC_LANG"),
        @Result(property = "value", column = "DIC_VALUE"),

    })
    public List<GwmDictionaryValues> selectValuesByLang(String lang);
    
    /**
     * Returns a single object: MyBatis gives null when nothing matches and throws when more than
     * one row has this key and language.
     */
    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY"),
        @Result(property = "lang", column = "DIC_LANG"),
        @Result(property = "value", column = "DIC_VALUE"),

    })
    public GwmDictionaryValues selectValueByKeyAndLang(@Param("key") String key, @Param("lang") String lang);
    
    /**
     * Same lookup and column mapping as selectValueByKeyAndLang, but against
     * GWM_DICTIONARY_CUSTOM_LABELS, so both methods return results in the GwmDictionaryValues
     * shape.
     */
    @Override
    @Select("SELECT * FROM GWM_DICTIONARY_CUSTOM_LABELS WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
    @Results(value = {
        @Result(property = "key", column = "DIC_KEY"),
        @Result(property = "lang", column = "DIC_LANG"),
        @Result(property = "value", column = "DIC_VALUE"),

    })
    public GwmDictionaryValues selectValueByKeyAndLangCustom(@Param("key") String key, @Param("lang") String lang);
}
