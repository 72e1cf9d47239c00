/*
 * Maps three PostgreSQL dictionary tables to MyBatis statements. GWM_DICTIONARY_KEYS and
 * GWM_DICTIONARY_LANG each hold one column of names, and GWM_DICTIONARY_VALUES holds one text per
 * key and language pair. Each method overrides GwmDictionaryMapper and is bound to the SQL in its
 * annotation, with #{...} placeholders sent as JDBC parameters. Inserts, updates and deletes
 * return the number of affected rows, and single-row selects return null when nothing matches.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgGwmDictionaryMapper extends GwmDictionaryMapper {

	/**
	 * With one unannotated parameter, MyBatis binds it to #{key} whatever the placeholder is
	 * called; the same holds for insertLang and the other single-argument methods here.
	 */
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
    int insertKeys(String key);
	
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
    int insertLang(String lang);
	
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
	int insertValues(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	/**
	 * Runs the same statement as insertKeys, and the two default variants below likewise repeat
	 * insertLang and insertValues.
	 */
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_KEYS (DIC_KEY) VALUES (#{key})")
    int insertDefaultKey(String key);
	
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_LANG (DIC_LANG) VALUES (#{lang})")
    int insertDefaultLang(String lang);
	
	@Override
	@Insert("INSERT INTO GWM_DICTIONARY_VALUES (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (#{key}, #{lang}, #{value})")
	int insertDefaultKeyAndValue(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	/**
	 * Renames a key in place: prevKey selects the stored row and the new text comes from
	 * gwmDictionaryKeys.key. Renaming "title" to "heading" passes a keys object holding "heading"
	 * with prevKey "title", and 0 comes back when prevKey is not stored.
	 */
	@Override
	@Update("UPDATE GWM_DICTIONARY_KEYS SET DIC_KEY=#{gwmDictionaryKeys.key} WHERE DIC_KEY=#{prevKey}")
	int updateKeys(@Param("gwmDictionaryKeys")GwmDictionaryKeys gwmDictionaryKeys, @Param("prevKey")String prevKey);
	
	@Override
	@Update("UPDATE GWM_DICTIONARY_LANG SET DIC_LANG=#{gwmDictionaryLang.lang} WHERE DIC_LANG=#{prevLang}")
	int updateLang(@Param("gwmDictionaryLang")GwmDictionaryLang gwmDictionaryLang, @Param("prevLang")String prevLang);
	
	/**
	 * Changes only DIC_VALUE, with key and language picking the row, so it returns 0 and inserts
	 * nothing when that pair has no value yet.
	 */
	@Override
	@Update("UPDATE GWM_DICTIONARY_VALUES SET DIC_VALUE=#{value} WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	int updateValues(@Param("key")String key, @Param("lang")String lang, @Param("value")String value);
	
	/**
	 * Reads the key property of the passed object, not the object itself; deleteLang reads lang
	 * the same way.
	 */
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
	int deleteKeys(GwmDictionaryKeys gwmDictionaryKeys);
	
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
	int deleteLang(GwmDictionaryLang gwmDictionaryLang);
	
	/**
	 * Matches on key and language, so only the value row for that pair is removed.
	 */
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	int deleteValues(GwmDictionaryValues gwmDictionaryValues);
	
	/**
	 * Deletes every key row with no condition; deleteAllLang and deleteAllValues do the same for
	 * their tables.
	 */
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_KEYS")
	int deleteAllKey();
	
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_LANG")
	int deleteAllLang();
	
	@Override
	@Delete("DELETE FROM GWM_DICTIONARY_VALUES")
	int deleteAllValues();
	
	/**
	 * Returns keys unordered, unlike selectAllLang, which sorts by DIC_LANG.
	 */
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_KEYS")
	@Results(
		@Result(property="key",column="DIC_KEY")
	)
	ArrayList<String> selectAllKey();

	/**
	 * Works as an existence check: it hands the key back when it is stored and returns null
	 * otherwise.
	 */
	@Override
	@Select("SELECT DIC_KEY FROM GWM_DICTIONARY_KEYS WHERE DIC_KEY=#{key}")
	@Results(
		@Result(property="key",column="DIC_KEY")
	)
	String selectKey(String key);
	
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_LANG ORDER BY DIC_LANG")
	@Results(
		@Result(property="lang",column="DIC_LANG")
	)
	ArrayList<String> selectAllLang();
	
	@Override
	@Select("SELECT DIC_LANG FROM GWM_DICTIONARY_LANG WHERE DIC_LANG=#{lang}")
	@Results(
		@Result(property="lang",column="DIC_LANG")
	)
	String selectLang(String lang);
	
	/**
	 * Sorts only by DIC_KEY, so the order of languages within one key is left to the database.
	 */
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES ORDER BY DIC_KEY")
	@Results({
		@Result(property="key",column="DIC_KEY"),
		@Result(property="lang",column="DIC_LANG"),
		@Result(property="value",column="DIC_VALUE")
	})
	List<GwmDictionaryValues> selectAllValues();
	
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key}")
	@Results({
		@Result(property="key",column="DIC_KEY"),
		@Result(property="lang",column="DIC_LANG"),
		@Result(property="value",column="DIC_VALUE")
	})
	List<GwmDictionaryValues> selectValuesByKey(String key);
	
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_LANG=#{lang}")
	@Results({
		@Result(property="key",column="DIC_KEY"),
		@Result(property="lang",column="DIC_LANG"),
		@Result(property="value",column="DIC_VALUE")
	})
	List<GwmDictionaryValues> selectValuesByLang(String lang);
	
	/**
	 * Expects at most one row for the pair; a second matching row would make MyBatis fail with a
	 * too-many-results error.
	 */
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_VALUES WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	@Results({
		@Result(property="key",column="DIC_KEY"),
		@Result(property="lang",column="DIC_LANG"),
		@Result(property="value",column="DIC_VALUE")
	})
	GwmDictionaryValues selectValueByKeyAndLang(@Param("key")String key, @Param("lang")String lang);
	
	/**
	 * Uses the same lookup and column mapping as selectValueByKeyAndLang but reads
	 * GWM_DICTIONARY_CUSTOM_LABELS, so either table yields the same model type.
	 */
	@Override
	@Select("SELECT * FROM GWM_DICTIONARY_CUSTOM_LABELS WHERE DIC_KEY=#{key} AND DIC_LANG=#{lang}")
	@Results({
		@Result(property="key",column="DIC_KEY"),
		@Result(property="lang",column="DIC_LANG"),
		@Result(property="value",column="DIC_VALUE")
	})
	GwmDictionaryValues selectValueByKeyAndLangCustom(@Param("key")String key, @Param("lang")String lang);
	
}
