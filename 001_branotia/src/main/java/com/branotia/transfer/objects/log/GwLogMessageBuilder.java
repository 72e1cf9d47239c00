/*
 * Fluent builder that collects the same fields as GwLogMessage. Each method changes one field and
 * returns this so calls can chain, and build() hands every field to a new GwLogMessage. The
 * severity methods and forHtml/forJava overwrite earlier choices, so the last call wins.
 */
package com.branotia.transfer.objects.log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class GwLogMessageBuilder {
	private List<String> messageList;
	private Map<String, Object> infoMap; // Related Data Log Map
	private Map<String, Object> incomingParamMap;
	private Map<String, Object> resultMap;
	private List<String> reasonsList; // Possible Reasons of failure List
	private List<String> fixesList; // Quick fixes to solve the issue List
	private String messageType; // Debug, Info, Warn, Error or Fatal
	private Logger logger;
	private Throwable throwable;
	private String nl;	// New Line String
	private String tab;	// Indentation String

    public GwLogMessageBuilder() { clear(); }
    
    /**
     * Swaps in new empty collections rather than emptying the old ones, which leaves messages
     * already built intact. Logger and throwable are not reset.
     */
    public GwLogMessageBuilder clear() {
		this.messageList = new ArrayList<String>();
		this.infoMap = new LinkedHashMap<String, Object>();
		this.incomingParamMap = new LinkedHashMap<String, Object>();
		this.resultMap = new LinkedHashMap<String, Object>();
		this.reasonsList = new ArrayList<String>();
		this.fixesList = new ArrayList<String>();
		this.messageType = GwLogMessage.GW_INFO;
		this.nl = GwLogMessage.JAVA_NL;
		this.tab = GwLogMessage.JAVA_TAB;
		
		return this;
    }
	
	public GwLogMessageBuilder debug() {
		this.messageType = GwLogMessage.GW_DEBUG;
		return this;
	}
	
	public GwLogMessageBuilder info() {
		this.messageType = GwLogMessage.GW_INFO;
		return this;
	}
	
	public GwLogMessageBuilder warn() {
		this.messageType = GwLogMessage.GW_WARN;
		return this;
	}
	
	public GwLogMessageBuilder error() {
		this.messageType = GwLogMessage.GW_ERROR;
		return this;
	}
	
	public GwLogMessageBuilder fatal() {
		this.messageType = GwLogMessage.GW_FATAL;
		return this;
	}

	/**
	 * Null or empty messages are accepted here and only filtered out when GwLogMessage renders.
	 * The same holds for reasons and fixes.
	 */
	public GwLogMessageBuilder addMessage(String mainMessage) {
		this.messageList.add(mainMessage);
		return this;
	}
	
	public GwLogMessageBuilder addReason(String reason) {
		this.reasonsList.add(reason);
		return this;
	}
	
	public GwLogMessageBuilder addFix(String fix) {
		this.fixesList.add(fix);
		return this;
	}
	
	/**
	 * The maps keep insertion order. Putting an existing key replaces its value but keeps its
	 * first position, so adding a, then b, then a again prints a before b with the newer value for
	 * a.
	 */
	public GwLogMessageBuilder addInfoMapEntry(String key, Object value) {
		this.infoMap.put(key, value);
		return this;
	}
	
	/**
	 * putAll copies the entries of the given map into the builder's own map, so the argument must
	 * not be null.
	 */
	public GwLogMessageBuilder addInfoMap(Map<String, Object> infoMap) {
		this.infoMap.putAll(infoMap);
		return this;
	}
	
	public GwLogMessageBuilder addIncomingParamMapEntry(String key, Object value) {
		this.incomingParamMap.put(key, value);
		return this;
	}
	
	public GwLogMessageBuilder addIncomingParamMap(Map<String, Object> incomingParamMap) {
		this.incomingParamMap.putAll(incomingParamMap);
		return this;
	}
	
	public GwLogMessageBuilder addResultMapEntry(String key, Object value) {
		this.resultMap.put(key, value);
		return this;
	}
	
	public GwLogMessageBuilder addResultMap(Map<String, Object> resultMap) {
		this.resultMap.putAll(resultMap);
		return this;
	}
	
	public GwLogMessageBuilder forHtml() {
		this.nl = GwLogMessage.HTML_NL;
		this.tab = GwLogMessage.HTML_TAB;
		return this;
	}
	
	public GwLogMessageBuilder forJava() {
		this.nl = GwLogMessage.JAVA_NL;
		this.tab = GwLogMessage.JAVA_TAB;
		return this;
	}
	
	public GwLogMessageBuilder setLogger(Logger logger) {
		this.logger = logger;
		return this;
	}
	
	public GwLogMessageBuilder setThrowable(Throwable throwable) {
		this.throwable = throwable;
		return this;
	}
	
	/**
	 * The built message receives the builder's own collection objects, not copies. Further add
	 * calls on this builder therefore also change messages already built, until clear() installs
	 * new collections.
	 */
	public GwLogMessage build() {
		GwLogMessage gwLogMessage = new GwLogMessage();
		
		gwLogMessage.setMessageList(this.messageList);
		gwLogMessage.setInfoMap(this.infoMap);
		gwLogMessage.setIncomingParamMap(this.incomingParamMap);
		gwLogMessage.setResultMap(this.resultMap);
		gwLogMessage.setReasonsList(this.reasonsList);
		gwLogMessage.setFixesList(this.fixesList);
		gwLogMessage.setMessageType(this.messageType);
		gwLogMessage.setLogger(this.logger);
		gwLogMessage.setThrowable(this.throwable);
		gwLogMessage.setNl(this.nl);
		gwLogMessage.setTab(this.tab);
		
		return gwLogMessage;
	}
}
