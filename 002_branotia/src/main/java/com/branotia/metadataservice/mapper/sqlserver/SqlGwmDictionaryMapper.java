/*
 * Maps a dictionary of translated labels onto three SQL Server tables through MyBatis annotations.
 * The tables hold keys, languages, and values addressed by a key and language pair. Each method
 * runs one statement: inserts, updates and deletes return the affected row count. Selects map the
 * DIC_KEY, DIC_LANG and DIC_VALUE columns onto key, lang and value. Nothing here ties the tables
 * together, so a caller that adds a value, renames a key or deletes a language must issue the
 * matching calls on the other tables itself, in whatever order the database constraints allow.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlGwmDictionaryMapper extends GwmDictionaryMapper{
	
	//-------------------INSERT METHODS-------------------//
	
	@Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
	int insertKeys(String key);		

	@Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
	int insertLang(String lang);

	@Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
	int insertValues(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	//-------------------INSERT DEFAULTS METHODS-------------------//
	
	@Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
	int insertDefaultKey(String key);		

	/**
	 * Runs the same statement as insertLang, so duplicates and constraint failures behave exactly
	 * as they do there.
	 */
	@Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
	int insertDefaultLang(String lang);

	/**
	 * Same statement as insertValues; key and lang must name existing rows whenever the table's
	 * constraints require it.
	 */
	@Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
	int insertDefaultKeyAndValue(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	//-------------------UPDATE METHODS-------------------//
	
	@Update("UPDATE GWM_DICTIONARY_KEYS SET DIC_KEY=#{gwmDictionaryKeys.key} WHERE DIC_KEY=#{prevKey}")
	int updateKeys(@Param("gwmDictionaryKeys")GwmDictionaryKeys gwmDictionaryKeys, @Param("prevKey") String prevKey);

	/**
	 * As with updateKeys, the previous name selects the row and the object's property supplies the
	 * new one. Value rows still carry the old DIC_LANG unless the caller updates them too. For
	 * example, renaming a language to en_GB leaves values tagged with the old code untouched by
	 * this statement.
	 */
	@Update("UPDATE GWM_DICTIONARY_LANG SET DIC_LANG=#{gwmDictionaryLang.lang} WHERE DIC_LANG=#{prevLang}")
	int updateLang(@Param("gwmDictionaryLang")GwmDictionaryLang gwmDictionaryLang, @Param("prevLang") String prevLang);

	/**
	 * Only DIC_VALUE changes, because key and lang just pick the row. An unknown pair updates
	 * nothing and returns 0.
	 */
	@Update("UPDATE GWM_DICTIONARY_VALUES SET DIC_VALUE=#{value} WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	int updateValues(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	//-------------------DELETE METHODS-------------------//
	

	@Delete("DELETE FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
	int deleteKeys(GwmDictionaryKeys gwmDictionaryKeys);

	/**
	 * #{lang} is read from the lang property of the passed object. Value rows in that language are
	 * not removed by this statement.
	 */
	@Delete("DELETE FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
	int deleteLang(GwmDictionaryLang gwmDictionaryLang);

	/**
	 * Matches on key and language together, so only the rows for that pair are deleted.
	 */
	@Delete("DELETE FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	int deleteValues(GwmDictionaryValues gwmDictionaryValues);
	
	/**
	 * These three deletes have no WHERE clause, so each clears every row of its table and returns
	 * how many were removed.
	 */
	@Delete("DELETE FROM GWM_DICTIONARY_KEYS")
	int deleteAllKey();

	@Delete("DELETE FROM GWM_DICTIONARY_LANG")
	int deleteAllLang();

	@Delete("DELETE FROM GWM_DICTIONARY_VALUES")
	int deleteAllValues();
	
	
	//-------------------SELECT METHODS-------------------//
	
	@Results({ @Result(property = "key", column = "DIC_KEY") })
	@Select("SELECT * FROM GWM_DICTIONARY_KEYS")
	ArrayList<String> selectAllKey();

	/**
	 * Returns the key itself when it exists and null when no row matches, so it works as an
	 * existence check.
	 */
	@Results({ @Result(property = "key", column = "DIC_KEY") })
	@Select("SELECT DIC_KEY FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
	String selectKey(String key);
	
	/**
	 * Unlike selectAllKey, the languages come back sorted by code.
	 */
	@Results({ @Result(property = "lang", column = "DIC_LANG") })
	@Select("SELECT * FROM GWM_DICTIONARY_LANG ORDER BY DIC_LANG")
	ArrayList<String> selectAllLang();
	
	@Results({ @Result(property = "lang", column = "DIC_LANG") })
	@Select("SELECT DIC_LANG FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
	String selectLang(String lang);
	
	/**
	 * Sorted by key only, so the order of languages within one key is left to the database.
	 */
	@Results({ @Result(property = "key", column = "DIC_KEY"), @Result(property = "lang", column = "DIC_LANG"),@Result(property = "value", column = "DIC_VALUE") })
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES ORDER BY DIC_KEY")
	List<GwmDictionaryValues> selectAllValues();
	
	/**
	 * Returns every language for one key, or an empty list rather than null when the key has no
	 * values.
	 */
	@Results({ @Result(property = "key", column = "DIC_KEY"), @Result(property = "lang", column = "DIC_LANG"),@Result(property = "value", column = "DIC_VALUE") })
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key}")
	List<GwmDictionaryValues> selectValuesByKey(String key);
	
	@Results({ @Result(property = "key", column = "DIC_KEY"), @Result(property = "lang", column = "DIC_LANG"),@Result(property = "value", column = "DIC_VALUE") })
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_LANG=#{lang}")
	List<GwmDictionaryValues> selectValuesByLang(String lang);
	
	/**
	 * Expects at most one row per key and language pair. MyBatis throws if the query returns
	 * several rows and returns null when none match.
	 */
	@Results({ @Result(property = "key", column = "DIC_KEY"), @Result(property = "lang", column = "DIC_LANG"),@Result(property = "value", column = "DIC_VALUE") })
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	GwmDictionaryValues selectValueByKeyAndLang(@Param("key")String key, @Param("lang")String lang);
	
	/**
	 * Same columns, filter and single-row rule as selectValueByKeyAndLang, but it reads
	 * GWM_DICTIONARY_CUSTOM_LABELS instead of GWM_DICTIONARY_VALUES.
	 */
	@Results({ @Result(property = "key", column = "DIC_KEY"), @Result(property = "lang", column = "DIC_LANG"),@Result(property = "value", column = "DIC_VALUE") })
	@Select("SELECT * FROM GWM_DICTIONARY_CUSTOM_LABELS WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	GwmDictionaryValues selectValueByKeyAndLangCustom(@Param("key")String key, @Param("lang")String lang);
}
