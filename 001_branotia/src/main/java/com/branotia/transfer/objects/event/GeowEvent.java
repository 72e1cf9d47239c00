/*
 * Serializable bean recording one event: the user and origin, the related object's key, code,
 * type, class name and description, a classification by platform, module, scope, category and
 * subcategory, and a title, description, message, notes, link and a map of extra fields. It has no
 * logic beyond getters and setters. eventDate defaults to the moment of construction. The
 * classification and text fields carry the same names as GeowEventType's.
 */
package com.branotia.transfer.objects.event;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields alters it.
 */
public class GeowEvent implements Serializable{
	
	
    /**
     * Stays null until set; nothing in this class assigns it.
     */
    private Integer pkGeowEvent;
    /**
     * Set per instance when the object is built, so an event never given a date carries its
     * creation time; setEventDate(null) clears it.
     */
    private Date eventDate = new java.util.Date();
    private String eventUser;
    private String eventOrigin;
    private Integer eventPkObject;
    private String eventCodObjectValue;
    private String eventCodObjectKey;
    private String eventDescrObject;
    private String eventClassnameObject;
    private String eventTypeObjectValue;
    private String eventTypeObjectKey;
    private String eventNotes;
    private String eventLink;
    private String codPlatform;
    private String codModule;
    private String scopeObject; 
    private String eventCategory;
    private String eventSubcategory;
    private String eventTitle;
    private String eventDescription;
    private String eventMessage;
    /**
     * For serialization to succeed, every key and value stored here must be serializable;
     * otherwise writing the event throws NotSerializableException.
     */
    private HashMap <String, Object> eventFields;
    
	public Integer getPkGeowEvent() {
		return pkGeowEvent;
	}
	public void setPkGeowEvent(Integer pkGeowEvent) {
		this.pkGeowEvent = pkGeowEvent;
	}
	/**
	 * Returns the stored Date itself, so mutating it changes this event's date.
	 */
	public Date getEventDate() {
		return eventDate;
	}
	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}
	public String getEventUser() {
		return eventUser;
	}
	public void setEventUser(String eventUser) {
		this.eventUser = eventUser;
	}
	public String getEventDescrObject() {
		return eventDescrObject;
	}
	public void setEventDescrObject(String eventDescrObject) {
		this.eventDescrObject = eventDescrObject;
	}
	public String getEventNotes() {
		return eventNotes;
	}
	public void setEventNotes(String eventNotes) {
		this.eventNotes = eventNotes;
	}
	public String getEventLink() {
		return eventLink;
	}
	public void setEventLink(String eventLink) {
		this.eventLink = eventLink;
	}
	public String getEventOrigin() {
		return eventOrigin;
	}
	public void setEventOrigin(String eventOrigin) {
		this.eventOrigin = eventOrigin;
	}
	public Integer getEventPkObject() {
		return eventPkObject;
	}
	public void setEventPkObject(Integer eventPkObject) {
		this.eventPkObject = eventPkObject;
	}
	public String getEventCodObjectValue() {
		return eventCodObjectValue;
	}
	public void setEventCodObjectValue(String eventCodObjectValue) {
		this.eventCodObjectValue = eventCodObjectValue;
	}
	public String getEventCodObjectKey() {
		return eventCodObjectKey;
	}
	public void setEventCodObjectKey(String eventCodObjectKey) {
		this.eventCodObjectKey = eventCodObjectKey;
	}
	public String getEventClassnameObject() {
		return eventClassnameObject;
	}
	public void setEventClassnameObject(String eventClassnameObject) {
		this.eventClassnameObject = eventClassnameObject;
	}
        
	public String getEventTypeObjectValue() {
		return eventTypeObjectValue;
	}

	public void setEventTypeObjectValue(String eventTypeObjectValue) {
		this.eventTypeObjectValue = eventTypeObjectValue;
	}

	public String getEventTypeObjectKey() {
		return eventTypeObjectKey;
	}

	public void setEventTypeObjectKey(String eventTypeObjectKey) {
		this.eventTypeObjectKey = eventTypeObjectKey;
	}

	public String getCodPlatform() {
		return codPlatform;
	}

	public void setCodPlatform(String codPlatform) {
		this.codPlatform = codPlatform;
	}

	public String getCodModule() {
		return codModule;
	}

	public void setCodModule(String codModule) {
		this.codModule = codModule;
	}

	public String getScopeObject() {
		return scopeObject;
	}

	public void setScopeObject(String scopeObject) {
		this.scopeObject = scopeObject;
	}

	public String getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public String getEventSubcategory() {
		return eventSubcategory;
	}

	public void setEventSubcategory(String eventSubcategory) {
		this.eventSubcategory = eventSubcategory;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getEventMessage() {
		return eventMessage;
	}

	public void setEventMessage(String eventMessage) {
		this.eventMessage = eventMessage;
	}

	/**
	 * Returns the stored map itself, so entries the caller adds or removes show up in this event.
	 */
	public HashMap<String, Object> getEventFields() {
		return eventFields;
	}

	/**
	 * Keeps the caller's map reference without copying; null is accepted.
	 */
	public void setEventFields(HashMap<String, Object> eventFields) {
		this.eventFields = eventFields;
	}
	
	        
}
