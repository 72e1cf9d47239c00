package com.branotia.utils;

import com.branotia.transfer.objects.exception.GwUnbuildableDollarGraphsExpressionException;
import com.branotia.transfer.objects.exception.GwUnbuildableHashGraphsExpressionException;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.cxf.common.util.CollectionUtils;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.scripting.LanguageDriver;
import org.apache.ibatis.scripting.xmltags.XMLLanguageDriver;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.type.TypeHandlerRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe di utilità 
 *
 */
public class GwUtils {

	private static final Logger log = LogManager.getLogger(GwUtils.class);
	
	/**
	 * <strong>Method for string interpolation of graphs dollar '${}'</strong>
	 * Permette di valorizzare una string template cioe' se dentro a una stringa ci sono delle sezioni del tipo
	 * <code>${supplierID}</code> valorizza il contenuto delle graffe al momento della chiamata
	 * utilizzando come valori di sostituzione quelli passati tramite parametro.
	 * 
	 * <p>Esempio:
	 * <ul>
	 * 	<li><code>strValue = "testo ${nome} testo"</code></li>
	 * 	<li><code>{"nome","valore"}</code>	-- Parametro mMapValue</li>
	 * 	<li><code>&rarr; formatDollarGraphsExpression(strValue,mMapValue);</code></li>
	 * 	<li><code>result = "testo valore testo"</code></li>
	 * 
	 * </ul>
	 * 
	 * @param strValue
	 * @param mMapValue
	 * 
	 * @return new String building
	 * 
	 * @deprecated usare formatDollarGraphsExpression(String,Map,Boolean)
	 */
	@Deprecated
	public static String buildStringExpression(Map<String,Object> mMapValue, String strValue) throws Exception
	{
		// The map comes first here and the template second, the reverse of
		// formatDollarGraphsExpression.
		return formatDollarGraphsExpression(strValue, mMapValue, null);
	}
	
	
	/**
	 * <strong>Method for string interpolation of graphs dollar '${}'</strong>
	 * Permette di valorizzare una string template cioe' se dentro a una stringa ci sono delle sezioni del tipo
	 * <code>${supplierID}</code> valorizza il contenuto delle graffe al momento della chiamata
	 * utilizzando come valori di sostituzione quelli passati tramite parametro.
	 * 
	 * <p>Esempio:
	 * <ul>
	 * 	<li><code>strValue = "testo ${nome} testo"</code></li>
	 * 	<li><code>{"nome","valore"}</code>	-- Parametro mMapValue</li>
	 * 	<li><code>&rarr; formatDollarGraphsExpression(strValue,mMapValue);</code></li>
	 * 	<li><code>result = "testo valore testo"</code></li>
	 * 
	 * </ul>
	 * 
	 * @param strValue
	 * @param mMapValue se <code>null</code> viene usata una mappa vuota
	 * @param checkForAllResolved ad <code>true</code> eseguo un check che fa exception in caso di variabili non valorizzate nella forma ${..}.
	 * 		Per default è true
	 * 
	 * @return new String building
	 *  
	 */
	public static String formatDollarGraphsExpression(String strValue, Map<String,Object> mMapValue, Boolean checkForAllResolved) throws Exception
	{
		if(strValue != null) 
		{
			if(mMapValue == null) {
				mMapValue = new HashMap<String, Object>();
			}
			
			if (checkForAllResolved == null) {
				checkForAllResolved = true;
			}
			
			// The template is trimmed before substitution, and error messages report this trimmed
			// form.
			strValue = strValue.trim();
			String strorigin = new String(strValue);
			
			for (String key: mMapValue.keySet())
			{
				// Each key is replaced at every occurrence. Values are trimmed and null becomes an
				// empty string. A value that itself contains "${k}" is substituted too if key k
				// comes later in map iteration order.
				strValue = strValue.replace("${" + key + "}", ((mMapValue.get(key)!=null)? mMapValue.get(key).toString().trim() : ""));
			}
			
			if(checkForAllResolved)
			{
				// The check runs on the result, so it names only the first "${...}" still present,
				// including one that a value brought in.
				checkIfAllDollarGraphsAreResolved(strValue,strorigin);
			}
		} 
		else 
		{
			return strValue;
		}
		
		return strValue;
	}
	
	/**
	 * 
	 * Vedi e usa il metodo formatDollarGraphsExpression(String,Map,Boolean)
	 * 
	 * @throws Exception
	 * 
	 */
	public static String formatDollarGraphsExpression(String strValue, Map<String,Object> mMapValue) throws Exception {
		return formatDollarGraphsExpression(strValue,mMapValue, null);
	}
	
	
	/**
	 * <strong>Method for string interpolation of hash graphs '#{}'</strong>
	 * Permette di valorizzare una string template cioe' se dentro a una stringa ci sono delle sezioni del tipo
	 * <code>#{supplierID}</code> valorizza il contenuto delle graffe con '#' al momento della chiamata
	 * utilizzando come valori di sostituzione quelli passati tramite parametro.
	 * 
	 * <p>Differenza fondamentale con ${} &rarr; Valorizza inserendo i ticks se i parametri sono String non vuote.
	 * 
	 * <p>Esempio:
	 * <ul>
	 * 	<li><code>strValue = "testo #{nome} testo"</code></li>
	 * 	<li><code>{"nome","valore"}</code>	-- Parametro mMapValue</li>
	 * 	<li><code>&rarr; formatHashGraphsExpression(strValue,mMapValue);</code></li>
	 * 	<li><code>result = "testo 'valore' testo"</code></li>
	 * 
	 * </ul>
	 * 
	 * @param strValue
	 * @param mMapValue se <code>null</code> viene usata una mappa vuota
	 * @param checkForAllResolved ad <code>true</code> eseguo un check che fa exception in caso di variabili non valorizzate nella forma #{..}.
	 * 		Per default è true
	 * 
	 * @return new String building
	 * 
	 */
	public static String formatHashGraphsExpression(String strValue, Map<String,Object> mMapValue, Boolean checkForAllResolved)throws Exception
	{
		if(strValue != null)
		{
			if(mMapValue == null) {
				mMapValue = new HashMap<String, Object>();
			}
			
			if (checkForAllResolved == null) {
				checkForAllResolved = true;
			}
			
			strValue = strValue.trim();
			String strorigin = new String(strValue);
			
			for (String key: mMapValue.keySet())
			{
				
				String strValueExp = ((mMapValue.get(key)!=null) ? mMapValue.get(key).toString() : "");
				// Only non-empty String values are quoted, so O'Hara becomes 'O''Hara'. Other
				// types go in through toString without quotes, null becomes nothing, and unlike
				// ${} values nothing is trimmed.
				if(!strValueExp.isEmpty() && mMapValue.get(key) instanceof String) {
					strValueExp = toSqlStringLiteral(strValueExp);
				}
				
				strValue = strValue.replace("#{" + key + "}", strValueExp);
			}
			
			
			if(checkForAllResolved)
			{
				checkIfAllHashGraphsAreResolved(strValue,strorigin);
			}
			
		} 
		else {
			return strValue;
		}
		
		return strValue;
	}
	
	/**
	 * 
	 * Vedi e usa il metodo formatHashGraphsExpression(String,Map,Boolean)
	 * 
	 * @throws Exception
	 * 
	 */
	public static String formatHashGraphsExpression(String strValue, Map<String,Object> mMapValue) throws Exception {
		return formatHashGraphsExpression(strValue,mMapValue, null);
	}
	
	/**
	 * Method for string interpolation of hash graphs '#{}'
	 * Permette di valorizzare una string template cioe' se dentro a una stringa ci sono delle sezioni del tipo
	 * #{name} valorizza il contenuto delle graffe con #  al momento della chiamata
	 * 
	 *  usando come valori i campi gia definiti nella map, senza aggiungere i ticks
	 *  
	 *  Esempio:
	 *  
	 * strValue = "testo #{nome} testo";
	 * {"nome","valore"}	 Map
	 * risultato = "testo valore testo";
	 * 
	 * 
	 * @param mMapValue
	 * @param strValue
	 * @return
	 * @throws Exception
	 */
	public static String formatHashGraphsExpressionStrict(Map<String,Object> mMapValue, String strValue, Boolean checkForAllResolved)throws Exception
	{
		if(strValue != null)
		{
			if(mMapValue == null) {
				mMapValue = new HashMap<String, Object>();
			}
			
			if (checkForAllResolved == null) {
				checkForAllResolved = true;
			}
			
			strValue = strValue.trim();
			String strorigin = new String(strValue);
			
			for (String key: mMapValue.keySet())
			{
				// Values are inserted raw and untrimmed, without the quoting done by
				// formatHashGraphsExpression.
				strValue = strValue.replace("#{" + key + "}", ((mMapValue.get(key)!=null)? mMapValue.get(key).toString() : ""));
			}
			
			if(checkForAllResolved)
			{
				checkIfAllHashGraphsAreResolved(strValue,strorigin);
			}
			
		} 
		else {
			return strValue;
		}
		
		return strValue;
	}
	
	/**
	 * 
	 * Vedi e usa il metodo formatHashGraphsExpressionStrict(Map,String,Boolean)
	 * 
	 * @throws Exception
	 * 
	 */
	public static String formatHashGraphsExpressionStrict(Map<String,Object> mMapValue, String strValue) throws Exception {
		return formatHashGraphsExpressionStrict(mMapValue,strValue, null);
	}

    @Deprecated
    public static String buildStringExpressionForHashBlocksInCustomFilter(Map<String,Object> mMapValue, String strValue) throws Exception {
    	return buildStringExpressionForHashBlocks(mMapValue, strValue);
    }	
    
	/**
	 * @deprecated
	 */
	@Deprecated
	public static String buildStringExpressionForHashBlocks(Map<String,Object> mMapValue, String strValue) throws Exception {
		// Forwards to the quoting variant, not to formatHashGraphsExpressionStrict.
		return formatHashGraphsExpression(strValue,mMapValue, null);
	}
	
	/**
	 * Formatta un'espressione utilizzando i parametri in mMapValue
	 * @deprecated utilizzare formatHashGraphsExpressionStrict(Map<String,Object> mMapValue, String strValue)
	 */
	@Deprecated
	public static String formatHashExprString(String strValue, Map<String,Object> mMapValue)throws Exception
	{
		return formatHashGraphsExpressionStrict(mMapValue,strValue, null);
	}
	
	/**
	 * Check if all the variables referenced in #{..} blocks are resolved. In case one of the blocks is not resolved
	 * the function throws an exception describing what went wrong.
	 * 
	 * @param expression : expression to check
	 * @param incomingExpression : original expression, reported in the error message
	 * @throws GwUnbuildableHashGraphsExpressionException
	 * 
	 * @return true if all the blocks are resolved
	 * 
	 */
	public static boolean checkIfAllHashGraphsAreResolved(String expression, String incomingExpression) throws GwUnbuildableHashGraphsExpressionException
	{
		// Returns true or throws; false is never returned.
		boolean resolved = true;
		
		// A block counts only if a "#{" is followed later by a "}": "a #{x" passes, and so does "}
		// #{x". Only the first unresolved block is named.
		if (expression.contains("#{") && expression.contains("}") && expression.indexOf("#{") < expression.indexOf("}", expression.indexOf("#{"))) {
			String unbuildableExpression = null;
			
			try {
				unbuildableExpression = expression.substring(expression.indexOf("#{"), expression.indexOf("}",expression.indexOf("#{"))+1);
			} catch (Exception e) {
				unbuildableExpression = "[ Impossible to compute; incoming expression is: '"+incomingExpression+"', exception is: '"+e.getMessage()+"']";
				throw new GwUnbuildableHashGraphsExpressionException("Error during #{..} expression evaluation; "+unbuildableExpression, e);
			}
			
			throw new GwUnbuildableHashGraphsExpressionException("Error during #{..} expression evaluation '"+incomingExpression+"'; map parameters do not contains all the variables referenced in #{..} expressions "
					+ ". Expression not referenced in map parameters: "+unbuildableExpression);
		}
		
		return resolved;
	}
	
	/**
	 * Check if all the variables referenced in ${..} blocks are resolved. In case one of the blocks is not resolved
	 * the function throws an exception describing what went wrong.
	 * 
	 * @param expression : expression to check
	 * @param incomingExpression : original expression, reported in the error message
	 * @throws GwUnbuildableDollarGraphsExpressionException
	 * 
	 * @return true if all the blocks are resolved
	 * 
	 */
	public static boolean checkIfAllDollarGraphsAreResolved(String expression, String incomingExpression) throws GwUnbuildableDollarGraphsExpressionException
	{
		boolean resolved = true;
		
		// Same rule as checkIfAllHashGraphsAreResolved, applied to "${".
		if (expression.contains("${") && expression.contains("}") && expression.indexOf("${") < expression.indexOf("}", expression.indexOf("${"))) {
			String unbuildableExpression = null;
			
			try {
				unbuildableExpression = expression.substring(expression.indexOf("${"), expression.indexOf("}",expression.indexOf("${"))+1);
			} catch (Exception e) {
				unbuildableExpression = "[ Impossible to compute;incoming expression is: '"+incomingExpression+"', exception is: '"+e.getMessage()+"']";
				throw new GwUnbuildableDollarGraphsExpressionException("Error during ${..} expression evaluation; "+unbuildableExpression, e);
			}
			
			throw new GwUnbuildableDollarGraphsExpressionException("Error during ${..} expression evaluation: '"+incomingExpression+"'; map parameters do not contains all the variables referenced in ${..} expressions "
					+ ". Expression not referenced in map parameters: "+unbuildableExpression);
		}
		
		return resolved;
	}
	
	
	/**
	 * Check if all the variables referenced in the expression are resolved. In case one of the blocks is not resolved
	 * the function throws an exception describing what went wrong.
	 * 
	 * @param expression : expression to check
	 * @param incomingExpression : original expression, reported in the error message
	 * @param prefix: char(s) representing the prefix of the placeHolder
	 * @param suffix: char(s) representing the suffix of the placeHolder
	 * @throws GwUnbuildableDollarGraphsExpressionException
	 * 
	 * @return true if all the blocks are resolved
	 * 
	 */
	public static boolean checkIfPlaceHolderAreResolved(String expression, String incomingExpression, String prefix, String suffix) throws GwUnbuildableDollarGraphsExpressionException
	{
		boolean resolved = true;
		
		if (expression.contains(prefix) && expression.contains(suffix) && expression.indexOf(prefix) < expression.indexOf(suffix, expression.indexOf(prefix))) {
			String unbuildableExpression = null;
			
			try {
				// The reported block runs from the prefix through the whole first suffix after it,
				// so suffixes longer than one character are included in full.
				unbuildableExpression = expression.substring(expression.indexOf(prefix), expression.indexOf(suffix,expression.indexOf(prefix))+suffix.length());
			} catch (Exception e) {
				unbuildableExpression = "[ Impossible to compute;incoming expression is: '"+incomingExpression+"', exception is: '"+e.getMessage()+"']";
				throw new GwUnbuildableDollarGraphsExpressionException("Error during the evaluation of an expression containing placeHolder values; "+unbuildableExpression, e);
			}
			
			throw new GwUnbuildableDollarGraphsExpressionException("Error during the evaluation of an expression containing placeHolder values: '"+incomingExpression+"'; "
					+ "map parameters do not contains all the variables referenced in the expression. Expression not referenced in map parameters: "+unbuildableExpression);
		}
		
		return resolved;
	}
	
	/**
	 * Method for string interpolation of #block'
	 * Permette di valorizzare una string template cioe' se dentro a una stringa ci sono delle sezioni del tipo
	 * #name le sostituisce al momento della chiamata
	 * 
	 *  usando come valori i campi gia definiti nella map
	 *  
	 *  Esempio:
	 *  
	 * strValue = "testo #nome testo";
	 * {"nome","valore"}	 Map
	 * risultato = "testo valore testo";
	 * 
	 * 
	 * @param mMapValue
	 * @param strValue
	 * @return
	 * @throws Exception
	 */
	public static String buildStringExpressionForElExpressionBlocks(
			Map<String, Object> mMapValue, String strValue) throws Exception {
		if(strValue != null)
		{
			// mMapValue must not be null when strValue is set. Unlike the other formatters there
			// is no empty-map fallback, no trimming of the template and no check for leftover
			// placeholders.
			List<String> keys = new ArrayList<String>(mMapValue.keySet());
			// Longest keys are replaced first, so a key that is a prefix of another cannot eat it:
			// with keys "id" and "idUser", "#idUser" gets the idUser value, not the id value
			// followed by "User". Keys of equal length have no defined order.
			Collections.sort(keys, new Comparator<String>() {
				public int compare(String a, String b) {
					return b.length() - a.length();
				}
			});
			for (String key: keys)
			{
				strValue = strValue.replace("#" + key + "", ((mMapValue.get(key)!=null)? mMapValue.get(key).toString().trim() : ""));
			}
		}
		
		return strValue;
	}

	/**
	 * Questo codice prende l'oggetto passato come parametro e se è una stringa la sottopone a escape
	 * JavaScript e HTML (l'apice singolo diventa &amp;apos;).
	 * Se l'oggetto si tratta di un array, di una lista o di un array list, vengono analizzati ricorsivamente i suoi 
	 * elementi, mentre se si tratta di una map, vengono analizzati i campi valore. 
	 * Se si tratta di un oggetto generico vengono trattati i campi String dotati di get e set. 
	 * Negli oggetti il metodo non viene eseguito sugli attributi annotati con XStreamOmitField
	 */
	public static Object javascriptAndHtmlEscape(Object objToEscape) {
		
		// Arrays, lists and maps are changed in place and also returned. A String cannot be
		// changed in place, so callers must use the return value. Any failure is logged and the
		// input is returned, possibly partly escaped.
		try {
			
			if (objToEscape != null) {
				
	        	// Boxed numbers and Boolean pass through unchanged. Types not listed, such as
	        	// Float or Date, reach the generic-object branch.
	        	Class<?> clazz = objToEscape.getClass();
	        	
	        	//Se l'oggetto e' un tipo di oggetti per cui non posso fare il replace dei caratteri proibiti, li salto. 
	        	if ( !( clazz.isPrimitive() ||
	        			objToEscape instanceof BigDecimal ||
	        			objToEscape instanceof java.lang.Boolean ||
	        			objToEscape instanceof java.lang.Integer ||
	        			objToEscape instanceof java.lang.Double ||
	        			objToEscape instanceof java.lang.Long ||
	        			objToEscape instanceof java.lang.Short ||
	        			objToEscape instanceof java.lang.Byte 
	        			)) {
	        		
		        	if (objToEscape instanceof java.lang.String) {
						
						String string = (String) objToEscape;
						// The String-typed variable selects the String overload; passing
						// objToEscape instead would re-enter this method without end.
						objToEscape = javascriptAndHtmlEscape(string); 
	
					} else if (clazz.isArray()) {
						Object[] array = (Object[]) objToEscape;
						for (int i = 0; i < array.length; i++) {
							Object obj = array[i];
							array[i] = javascriptAndHtmlEscape(obj); 
						}
						objToEscape = array;
					} else if (objToEscape instanceof java.util.ArrayList) {
						ArrayList<Object> arrayList = (ArrayList<Object>) objToEscape;
						for (int i = 0; i < arrayList.size(); i++) {
							arrayList.set(i, javascriptAndHtmlEscape(arrayList.get(i)));
						}
						objToEscape = arrayList;
					} else if (objToEscape instanceof List) {
						List<Object> list = (List<Object>) objToEscape;
						for (int i = 0; i < list.size(); i++) {
							list.set(i, javascriptAndHtmlEscape(list.get(i)));
						}
						objToEscape = list;
					} else if (objToEscape instanceof java.util.Vector) {
						Vector<Object> vector = (Vector<Object>) objToEscape;
						for (int i = 0; i < vector.size(); i++) {
							vector.set(i, javascriptAndHtmlEscape(vector.get(i)));
						}
						objToEscape = vector;
					}
					
					else if (objToEscape instanceof java.util.HashMap) {
						HashMap<Object, Object> map = (HashMap<Object, Object>) objToEscape;
						for(Iterator<?> iterator=map.entrySet().iterator();iterator.hasNext();) {
							Map.Entry<?, Object> entry = (Map.Entry<?, Object>) iterator.next();
							// Only map values are escaped; keys stay as they are.
							entry.setValue(javascriptAndHtmlEscape(entry.getValue()));
						}
	
						objToEscape = map;
					}
					
					else if (objToEscape instanceof Map) { //In questo caso non controllo HashMap perche' gia' trattata sopra
						Map<Object, Object> map = (Map<Object, Object>) objToEscape;
						for(Iterator<?> iterator=map.entrySet().iterator();iterator.hasNext();) {
							Map.Entry<?, Object> entry = (Map.Entry<?, Object>) iterator.next();
							entry.setValue(javascriptAndHtmlEscape(entry.getValue()));
						}
						objToEscape = map;
					} else { //Se non è nessuno dei tipi precedenti... vuol dire che e' un generico oggetto
						
						// getDeclaredFields sees only this class's own fields, not inherited ones.
						// Only String fields without XStreamOmitField are handled, and objects
						// held in other fields are not visited.
						Field[] fields = clazz.getDeclaredFields();
						for (int i = 0; i < fields.length; i++) {
							if (fields[i].getAnnotation(XStreamOmitField.class) == null && fields[i].getType() == String.class) {
								
								try {
									// Accessors follow bean naming: a field "name" needs public
									// getName() and setName(String), and a field lacking either is
									// skipped.
									Method getMethod = clazz.getMethod("get" + fields[i].getName().substring(0, 1).toUpperCase() + fields[i].getName().substring(1));
									
									if (getMethod != null) {
										String valueToEscape = (String) getMethod.invoke(objToEscape);
		
										if (valueToEscape != null) {
											
											String escapedValue = javascriptAndHtmlEscape(valueToEscape); 
											
											Method setMethod = clazz.getMethod("set" + fields[i].getName().substring(0, 1).toUpperCase() + fields[i].getName().substring(1), String.class);
											setMethod.invoke(objToEscape, escapedValue);
										}
									}
									
								} catch (NoSuchMethodException e) {
									//Gli esco perche' per quel tipo di oggetto che sto analizzando potrebbe capitare di non trovare il metodo
								}
							}
						}
						
					}
		        
		        }
	        	
			}
			
		} catch (IllegalArgumentException e) {
			log.error(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return objToEscape;
		
	}
	/**
	 * Questo codice prende la stringa passata come parametro e le applica l'escape JavaScript e poi HTML;
	 * l'apice singolo viene sostituito con &amp;apos;
	 */
	public static String javascriptAndHtmlEscape(String stringToEscape) {
		
		String res = null;
		
		if (stringToEscape !=  null) {
			// JavaScript escaping runs first, then HTML, then apostrophes. For example a'b becomes
			// a\'b and then a\&apos;b, and "<" becomes "&lt;". Null returns null.
			res = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(stringToEscape)).replace("'", "&apos;");
		}
		
		return res;
		
	}
	
	
	public static boolean isJSONSerializable(Object value) {
		// Null, String, Number, Date, Boolean, Map and List count as serializable. A Map or List
		// passes whatever it holds, which removeJSONUnserializable then prunes.
		boolean isSerializable = true;
		// Check if type is serializable (String, Number, Date, Boolean, Map, List)
		if (value != null && !(value instanceof String) && !(value instanceof Number)  
				&& !(value instanceof Date) && !(value instanceof Boolean) && !(value instanceof Map) && !(value instanceof List)) {
			isSerializable = false;
		}
		
		return isSerializable;
	}

	public static void removeJSONUnserializable(Object object) {
		
		// Pruning happens in place through the iterators, so the map or list must support remove.
		// Null entries stay, nested maps and lists are pruned recursively, and a top-level value
		// of any other type is left untouched.
		if (object != null && isJSONSerializable(object)) {
			if (object instanceof Map) {
				Map<String, ? > map = (Map<String, ? >) object;
				Iterator<?> it = map.entrySet().iterator();
				
				while (true) {
					if (it.hasNext()) {
						Map.Entry<String, ? > entry = (java.util.Map.Entry<String, ? >) it.next();
						Object value = entry.getValue();
		
						if (!isJSONSerializable(value)) {
							it.remove();
							continue;
						}
						removeJSONUnserializable(value);
						
					} else {
						break;
					}
				}

			} else if (object instanceof List) {
				List<?> list = (List<?>) object;
				Iterator<?> it = list.iterator(); 
								
				while (true) { 
					
					if (it.hasNext()) {
						Object value = it.next();
		
						if (!isJSONSerializable(value)) {
							it.remove();
							continue;
						}
						removeJSONUnserializable(value);
					} else {
						break;
					}
				}
			}
		}
	}
	
	public static String encodeURIParameter(String uriParameter) throws UnsupportedEncodingException{
		
		// URLEncoder produces form encoding, and the replacements turn it into the
		// encodeURIComponent form. "a b!(x)" first becomes "a+b%21%28x%29" and then "a%20b!(x)". A
		// literal "+" in the input was already encoded as %2B, so the first replace does not touch
		// it.
		return URLEncoder.encode(uriParameter, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");

	} 
	
	public static String cleanXSS(String value) throws Exception{
		if (value != null) { 
			// Angle brackets are escaped before the patterns below run, so those patterns never
			// see "<" or ">".
			value = value.replaceAll("<", "&lt;").replaceAll(">", "&gt;"); 
			// The match is greedy and limited to one line: in "x eval(a) y (b) z" everything from
			// eval to the last ")" is removed, leaving "x  z".
			value = value.replaceAll("eval\\((.*)\\)", ""); 
			// A quoted string starting with javascript: (spaces allowed after the quote) becomes
			// an empty pair of double quotes. The match runs greedily to the last quote on the
			// line.
			value = value.replaceAll("[\\\"\\'][\\s]*javascript:(.*)[\\\"\\']", "\"\"");
		}
		
		return value;
	}
	
	public static String unescapeGreatherAndLess(String value){
		if (value != null) { 
			// This reverses only the first step of cleanXSS; removed eval and javascript: text is
			// not restored.
			value = value.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
		}
		
		return value;
	}
	
	public static String xmlDoubleQuotesEscape(String value) throws Exception{
		if (value != null) { 
			 // Only double quotes are replaced; &, < and > are left as they are.
			 value = value.replace("\"", "&quot;");
		}
		
		return value;
	}
	
	public static String gwBoundSql(String script, Map<String, Object> valuesMap) {
         
    	String sql = null;
    	
		if (script != null) {
	        LanguageDriver languageDriver = new XMLLanguageDriver();
	        
	        // A new Configuration is built on every call, so only the default type handlers and
	        // aliases apply and nothing is kept between calls.
	        Configuration configuration = new Configuration();
	        
	        SqlSource sqlSource = languageDriver.createSqlSource(configuration, script, Object.class);
	        
	        BoundSql boundSql = sqlSource.getBoundSql(valuesMap);
	        
	        script = boundSql.getSql();
	        
	        
	        Object parameterObject = boundSql.getParameterObject();
	        
	        
	        List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();
	        
	        // Every run of whitespace, including newlines and whitespace inside literals of the
	        // script, collapses to one space. Values inlined below are not affected.
	        sql = boundSql.getSql().replaceAll("[\\s]+", " ");
	        
	        // With no mappings or a null valuesMap, the rendered SQL comes back with its "?"
	        // markers still in place.
	        if (!CollectionUtils.isEmpty(parameterMappings) && parameterObject != null) {
	            
	        	TypeHandlerRegistry typeHandlerRegistry = configuration.getTypeHandlerRegistry();
	        	if (typeHandlerRegistry.hasTypeHandler(parameterObject.getClass())) {
	                // If the whole parameter object has a type handler (String, Integer and the
	                // like), it is a single value and only the first "?" is filled.
	                // quoteReplacement keeps "$" and "\" in the value literal, since replaceFirst
	                // would otherwise treat them as group references.
	                sql = sql.replaceFirst("\\?", Matcher.quoteReplacement(getParameterValue(parameterObject)));
	            } else {
	        	
		            MetaObject metaObject = configuration.newMetaObject(parameterObject);
		            StringBuilder sb = new StringBuilder(sql);
		            int pos = 0;
		            for (ParameterMapping parameterMapping : parameterMappings) {
		                String propertyName = parameterMapping.getProperty();
		                if (metaObject.hasGetter(propertyName)) {
		                    Object obj = metaObject.getValue(propertyName);
		                    String qr  = getParameterValue(obj);
		                    // Replacement resumes after the inserted text, so a "?" inside a value
		                    // such as 'a?b' is never taken as the next placeholder.
		                    pos = replaceNextParameter(sb, pos, qr);
		                } else if (boundSql.hasAdditionalParameter(propertyName)) {
		                    Object obj = boundSql.getAdditionalParameter(propertyName);
		                    String qr  = getParameterValue(obj);
		                    pos = replaceNextParameter(sb, pos, qr);
		                } else {
		                	// A property found neither on the object nor among the additional
		                	// parameters is written back as "#{name}". This still uses up a "?",
		                	// so later mappings keep hitting their own markers.
		                	pos = replaceNextParameter(sb, pos, "#{"+propertyName+"}");             
		                }
		            }
		            sql = sb.toString();
	            }
	        } 
		
		}
        return sql;
    }
    
	private static String getParameterValue(Object obj) {
        String value = null;
        if (obj instanceof String) {
            // Strings are quoted with embedded quotes doubled, and other values use toString
            // unquoted. Null becomes an empty string, so "x = ?" turns into "x = ".
            value = toSqlStringLiteral(obj.toString());
        } else if (obj!=null) {
			value = obj.toString();
		}else{
            value = "";
		}

        return value;
    }

	private static String toSqlStringLiteral(String value) {
		// Example: O'Brien becomes 'O''Brien'.
		return "'" + value.replace("'", "''") + "'";
	}

	private static int replaceNextParameter(StringBuilder sql, int from, String value) {
		int index = sql.indexOf("?", from);
		// When no "?" is left, the value is dropped and the position is kept, so surplus mappings
		// are ignored.
		if (index < 0) {
			return from;
		}
		sql.replace(index, index + 1, value);
		// Example: for "a=? and b=?" and value 'x', the "?" at index 2 is replaced, giving "a='x'
		// and b=?", and the next search starts at 5.
		return index + value.length();
	}
}
