/*
 * Plain bean holding the fields that classify a kind of event: platform, module, scope, category,
 * subcategory, title, description, message, and an object class name with a type key and value.
 * Unlike GeowEvent it is not Serializable and has no date, user, notes or extra-field map. Its
 * object fields also drop the event prefix.
 */
package com.branotia.transfer.objects.event;

public class GeowEventType {
	
    /**
     * Every field, including the Integer key, starts null; no setter checks or trims its input.
     */
    private Integer pkGeowEventType;
    private String codPlatform;
    private String codModule;
    private String scopeObject; 
    private String eventCategory;
    private String eventSubcategory;
    private String eventTitle;
    private String eventDescription;
    private String eventMessage;
    /**
     * These three correspond to GeowEvent's eventClassnameObject, eventTypeObjectValue and
     * eventTypeObjectKey, but neither class copies values into the other.
     */
    private String classnameObject;
    private String typeObjectValue;
    private String typeObjectKey;
    
	public Integer getPkGeowEventType() {
		return pkGeowEventType;
	}
	public void setPkGeowEventType(Integer pkGeowEventType) {
		this.pkGeowEventType = pkGeowEventType;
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
	public String getClassnameObject() {
		return classnameObject;
	}
	public void setClassnameObject(String classnameObject) {
		this.classnameObject = classnameObject;
	}
	public String getTypeObjectValue() {
		return typeObjectValue;
	}
	public void setTypeObjectValue(String typeObjectValue) {
		this.typeObjectValue = typeObjectValue;
	}
	public String getTypeObjectKey() {
		return typeObjectKey;
	}
	public void setTypeObjectKey(String typeObjectKey) {
		this.typeObjectKey = typeObjectKey;
	}
	    
	    

}
