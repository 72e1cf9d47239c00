package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.GwmDictionaryKeys;
import com.branotia.transfer.model.metadataservice.GwmDictionaryLang;
import com.branotia.transfer.model.metadataservice.GwmDictionaryValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares persistence for a dictionary made of three tables: keys, languages, and the values
 * tying a key to a language. Values are written and read by key and language together, and key or
 * language entries are kept separately, with default and bulk-delete variants for each. Lookups
 * exist by key, by language, or by the pair, with a separate custom variant of the pair lookup.
 */
public interface GwmDictionaryMapper {

	public int insertKeys(String key);

	public int insertLang(String codLang);

	/**
	 * Argument order is language, key, value, whereas updateValues below takes key, language,
	 * value.
	 */
	public int insertValues(String lang, String key, String value);

	public int insertDefaultKey(String key);

	public int insertDefaultLang(String codLang);

	/**
	 * Takes a key and two values in one call.
	 */
	public int insertDefaultKeyAndValue(String key, String valueIT, String valueUK);

	public int updateKeys(GwmDictionaryKeys oldKey, String newKey);

	public int updateLang(GwmDictionaryLang oldLang, String newLang);

	public int updateValues(String key, String lang, String value);

	public int deleteKeys(GwmDictionaryKeys dictionaryKeys);

	public int deleteLang(GwmDictionaryLang dictionaryLang);

	public int deleteValues(GwmDictionaryValues dictionaryValues);

	public int deleteAllKey();

	public int deleteAllLang();

	public int deleteAllValues();

	public ArrayList<String> selectAllKey();

	public String selectKey(String key);

	public ArrayList<String> selectAllLang();

	public String selectLang(String language);

	public List<String> selectLangToAdd();

	public String selectLangCode(String language);

	public String selectLangName(String language);

	public List<GwmDictionaryValues> selectAllValues();

	public List<GwmDictionaryValues> selectValuesByKey(String key);

	public List<GwmDictionaryValues> selectValuesByLang(String language);

	/**
	 * Takes the key and language from the passed object, where the next method takes them as two
	 * strings.
	 */
	public GwmDictionaryValues selectGwmDictionaryValuesByKeyAndLang(GwmDictionaryValues obj);

	public GwmDictionaryValues selectValueByKeyAndLang(String key, String language);

	public GwmDictionaryValues selectValueByKeyAndLangCustom(String key, String language);

	/**
	 * Parameterless overload of updateValues, distinct from the three-argument form above.
	 */
	public int updateValues();

}
