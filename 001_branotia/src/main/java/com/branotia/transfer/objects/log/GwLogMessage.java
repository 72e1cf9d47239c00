/*
 * Holds the parts of one structured log entry and renders them as one framed text block in
 * toString. The parts are free-text lines, three ordered key/value sections, failure reasons and
 * fixes, a severity string and an optional throwable. Line breaks and indentation come from the nl
 * and tab fields, so the same data can render as plain text or as HTML. GwLogMessageBuilder fills
 * it through the setters in build(). The Jackson and XStream annotations keep the logger, the
 * throwable and the formatting strings out of serialized output.
 */
package com.branotia.transfer.objects.log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class GwLogMessage {
	private List<String> messageList;
	private Map<String, Object> infoMap; // Related Data Log Map
	private Map<String, Object> incomingParamMap;
	private Map<String, Object> resultMap;
	private List<String> reasonsList; // Possible Reasons of failure List
	private List<String> fixesList; // Quick fixes to solve the issue List
	private String messageType; // Debug, Info, Warn, Error or Fatal
	@JsonIgnore
	@XStreamOmitField
	private Logger logger;
	@JsonIgnore
	@XStreamOmitField
	private Throwable throwable;
	@JsonIgnore
	@XStreamOmitField
	private String nl;	// New Line String
	@JsonIgnore
	@XStreamOmitField
	private String tab;	// Indentation String
	
	@JsonIgnore
	@XStreamOmitField
	public static final String GW_DEBUG = "GEOWEB DEBUG";
	@JsonIgnore
	@XStreamOmitField
	public static final String GW_INFO = "GEOWEB INFO";
	@JsonIgnore
	@XStreamOmitField
	public static final String GW_WARN = "GEOWEB WARN";
	@JsonIgnore
	@XStreamOmitField
	public static final String GW_ERROR = "GEOWEB ERROR";
	@JsonIgnore
	@XStreamOmitField
	public static final String GW_FATAL = "GEOWEB FATAL";
	
	@JsonIgnore
	@XStreamOmitField
	public static final String HTML_NL = "<br>";
	@JsonIgnore
	@XStreamOmitField
	public static final String HTML_TAB = "___";
	@JsonIgnore
	@XStreamOmitField
	public static final String JAVA_NL = "\n";
	@JsonIgnore
	@XStreamOmitField
	public static final String JAVA_TAB = "\t";
	
	@JsonIgnore
	@XStreamOmitField
	private static final String _LINE = "------------------------------------------------------------------------------------------------";
	
    /**
     * Starts from the same defaults as clear(): empty collections, GW_INFO severity and the Java
     * newline and tab.
     */
    public GwLogMessage() { clear(); }
    
    /**
     * Replaces each collection with a new empty one instead of emptying the old one, so
     * collections handed in through setters are left untouched. Logger and throwable keep their
     * values.
     */
    public void clear() {
		this.messageList = new ArrayList<String>();
		this.infoMap = new LinkedHashMap<String, Object>();
		this.incomingParamMap = new LinkedHashMap<String, Object>();
		this.resultMap = new LinkedHashMap<String, Object>();
		this.reasonsList = new ArrayList<String>();
		this.fixesList = new ArrayList<String>();
		this.messageType = GW_INFO;
		this.nl = JAVA_NL;
		this.tab = JAVA_TAB;
    }
    
	/**
	 * Builds the block in this order: a ruler, a header, the non-empty message lines and the three
	 * map sections. For warnings and worse it then adds reasons, fixes and a stack trace, and it
	 * ends with a closing ruler. The header holds the timestamp, thread name, severity and, if
	 * there is one, the throwable message.
	 */
	@Override
	public String toString() {
		String logMessage = "";
		
		List<String> messageList = getMessageList();
		// These locals accept any Map type that the setters were given.
		Map<String, Object> incomingParamMap = getIncomingParamMap();
		Map<String, Object> resultMap = getResultMap();
		Map<String, Object> infoMap = getInfoMap();
		List<String> reasonsList = getReasonsList();
		List<String> fixList = getFixesList();
		Throwable throwable = getThrowable();
		String messageType = getMessageType();
		String nl = getNl();
		String tab = getTab();
		
		// A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
		// The kk pattern counts hours 1 to 24, so a quarter past midnight prints as 24:15:00,000.
		Date nowDate = Calendar.getInstance().getTime();
		DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss,SSS");
		String nowDateString = formatter.format(nowDate);	

		logMessage += nl + nl + _LINE;
		String threadName = Thread.currentThread().getName();
		logMessage += nl + nowDateString + " [" + threadName + "] " + messageType;
		if (throwable != null)
			logMessage += " - " + throwable.getMessage();
		logMessage += nl + nl;
		
		// messageList must not be null, because it is iterated without the null check the maps
		// get. Null or empty lines are skipped.
		for (String mainMessage : messageList) {
			if (mainMessage != null && !mainMessage.isEmpty())
				logMessage += mainMessage + nl;
		}
		
		// Each map section prints only when its map is non-null and non-empty. Entries with a null
		// key are dropped, and a null value prints as the word null.
		if (incomingParamMap != null && !incomingParamMap.isEmpty()) {
			logMessage += nl + tab + "Incoming Parameters:" + nl;
			for (Map.Entry<String, Object> entry : incomingParamMap.entrySet()) {
				if (entry != null) {
					String key = entry.getKey();
					if (key != null) {
						String value = (entry.getValue() != null) ? entry.getValue().toString() : "null";
						// With Java formatting, an entry id=7 becomes two tabs, then "id: 7" and a
						// newline. In HTML mode it becomes six underscores, then "id: 7" and a br
						// tag.
						logMessage += tab + tab + key + ": " + value + nl;
					}
				}
			}
			logMessage += nl;
		}
		
		if (resultMap != null && !resultMap.isEmpty()) {
			logMessage += nl + tab + "Results:" + nl;
			for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
				if (entry != null) {
					String key = entry.getKey();
					if (key != null) {
						String value = (entry.getValue() != null) ? entry.getValue().toString() : "null";
						logMessage += tab + tab + key + ": " + value + nl;
					}
				}
			}
			logMessage += nl;
		}
		
		if (infoMap != null && !infoMap.isEmpty()) {
			logMessage += nl + tab + "Related Infos:" + nl;
			for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
				if (entry != null) {
					String key = entry.getKey();
					if (key != null) {
						String value = (entry.getValue() != null) ? entry.getValue().toString() : "null";
						logMessage += tab + tab + key + ": " + value + nl;
					}
				}
			}
			logMessage += nl;
		}
		
		// messageType must be non-null, because equals is called on it. DEBUG, INFO or any other
		// string skips reasons, fixes and the stack, even when a throwable is set.
		if (messageType.equals(GW_FATAL) || messageType.equals(GW_ERROR) || messageType.equals(GW_WARN)) {
			
			if (reasonsList != null && !reasonsList.isEmpty()) {
				logMessage += nl + tab + "Possible Reasons:" + nl;
				
				for (String reason : reasonsList) {
					if (reason != null && !reason.isEmpty())
						logMessage += tab + tab + "-" + reason + nl;
				}
				logMessage += nl;
			}
			
			if (fixList != null && !fixList.isEmpty()) {
				logMessage += nl + tab + "Suggested quick fix:" + nl;
				
				for (String fix : fixList) {
					if (fix != null && !fix.isEmpty())
						logMessage += tab + tab + "-" + fix + nl;
				}
				logMessage += nl;
			}

			logMessage += nl + tab + "Stack:" + nl;
			
			// Without a throwable, a fresh Throwable records the stack where toString is running,
			// so the first printed frame is this toString method.
			StackTraceElement[] stackTrace = (throwable != null) ? throwable.getStackTrace() : new Throwable().getStackTrace();
			for (StackTraceElement element : stackTrace)
				logMessage += tab + tab + element + nl;
			logMessage += nl;
		}
		
		logMessage += _LINE + nl;
		
		return logMessage;
	}
	
	/**
	 * Getters and setters pass stored references, so a collection given to a setter stays shared
	 * with the caller, and later changes to it show up in toString.
	 */
	public List<String> getMessageList() { return messageList; }
	public void setMessageList(List<String> messageList) { this.messageList = messageList; }
	
	public Map<String, Object> getInfoMap() { return infoMap; }
	public void setInfoMap(Map<String, Object> infoMap) { this.infoMap = infoMap; }
	
	public Map<String, Object> getIncomingParamMap() { return incomingParamMap; }
	public void setIncomingParamMap(Map<String, Object> incomingParamMap) { this.incomingParamMap = incomingParamMap; }
	
	public Map<String, Object> getResultMap() { return resultMap; }
	public void setResultMap(Map<String, Object> resultMap) { this.resultMap = resultMap; }
	
	public List<String> getReasonsList() { return reasonsList; }
	public void setReasonsList(List<String> reasonsList) { this.reasonsList = reasonsList; }
	
	public List<String> getFixesList() { return fixesList; }
	public void setFixesList(List<String> fixesList) { this.fixesList = fixesList; }
	
	public String getMessageType() { return messageType; }
	public void setMessageType(String messageType) { this.messageType = messageType; }
	
	public Logger getLogger() { return logger; }
	public void setLogger(Logger logger) { this.logger = logger; }
	
	public Throwable getThrowable() {
		return throwable;
	}
	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}
	
	public String getNl() { return nl; }
	public void setNl(String nl) { this.nl = nl; }
	
	public String getTab() { return tab; }
	public void setTab(String tab) { this.tab = tab; }
}
