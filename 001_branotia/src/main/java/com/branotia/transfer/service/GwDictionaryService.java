/*
 * Contract for a translation dictionary built from three linked record kinds: keys, languages, and
 * values that pair one key with one language and a text. Callers insert, update and delete each
 * kind, seed defaults, build key collections, and look up a text by key plus either a language
 * description or a Locale. The two groovy methods translate a key for a locale, one of them with a
 * map of named objects as well.
 */
package com.branotia.transfer.service;

import com.branotia.transfer.model.metadataservice.GwmDictionaryKeys;
import com.branotia.transfer.model.metadataservice.GwmDictionaryLang;
import com.branotia.transfer.model.metadataservice.GwmDictionaryValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface GwDictionaryService {
	
	//********************************************************//
    //insert

  int insertKeys(String description);
  
  /**
   * A language is identified by its description string, the same string later passed as
   * langDescription.
   */
  int insertLang(String description);

  /**
   * Values are addressed by the key and language descriptions, not by the key or language
   * instances.
   */
  int insertValues(String keysDescription, String langDescription, String text);

  
  //insert defaults
  
  int insertDefaultKey(String description);
  
  /**
   * The default variants mirror the plain inserts above, taking the same description arguments.
   */
  int insertDefaultLang(String description);
  
  int insertDefaultKeyAndValue(String keysDescription, String langDescription, String text);
  
  //********************************************************//
  //UPDATES
  int updateKeys(GwmDictionaryKeys instance, String newDescription);
  
  /**
   * Updates to keys and languages take the existing instance plus its new description, while value
   * updates below go by descriptions only.
   */
  int updateLang(GwmDictionaryLang instance, String newDescription);
  
  /**
   * Only the text changes; the key and language descriptions select which value is updated.
   */
  int updateValues(String keysDescription, String langDescription, String newText);

  //********************************************************//
  
  //********************************************************//
  //Delete
  
  int deleteKeys(GwmDictionaryKeys keysInstance);
  
  int deleteLang(GwmDictionaryLang langInstance);
  
  int deleteValues(GwmDictionaryValues valuesInstance);
  
  //********************************************************//
  
  
//********************************************************//
	//Delete All 
	  
	  int deleteAllKey();
	  
	  int deleteAllLang();
	  
	  int deleteAllValues();

	 //********************************************************//
	  
  ArrayList<String> buildDictionaryKey() throws Exception;
  
  /**
   * Both builders and initDefaultLangKeyAndValue declare a checked Exception, so every caller must
   * catch or rethrow it.
   */
  HashMap<String, String> buildGroupKey() throws Exception;
  void initDefaultLangKeyAndValue() throws Exception;

  //********************************************************//
  //selects

  ArrayList<String> selectAllKey();
  String selectKey(String keyDescription);
  
  ArrayList<String> selectAllLang();
  String selectLang(String lang);
  
  List<Locale> selectAllLocales();
  /**
   * Returns the languages and locales together as a string-to-string map rather than as Locale
   * objects.
   */
  Map<String, String> selectLangsAndLocalesHashMap();

  //********************************************************//

  //********************************************************//
  //Values selects

  List<GwmDictionaryValues> selectAllValues();
  List<GwmDictionaryValues> selectValuesByKey(String key);
  List<GwmDictionaryValues> selectValuesByLang(String langDescription);
  /**
   * Of the three lookups, this one returns the whole value record for a key and Locale, the next
   * returns only its text, and the last takes a language description instead of a Locale.
   */
  GwmDictionaryValues selectGwmDictionaryValuesByKeyAndLang(String keysDescription, Locale currentLocale);
  String selectValueByKeyAndLang(String keysDescription, Locale currentLocale);
  String selectValueByKeyAndLangString(String keysDescription, String langDescription);
  
  //********************************************************//
  
 
  String groovyMessagesTranslate(String keyName, Locale currentLocale);
  /**
   * Unlike groovyMessagesTranslate, this variant also takes a map of named objects and declares a
   * checked Exception.
   */
  String groovyMessagesTranslateWithHM(String keyName, Map<String, Object> hm, Locale currentLocale ) throws Exception;

  
}
