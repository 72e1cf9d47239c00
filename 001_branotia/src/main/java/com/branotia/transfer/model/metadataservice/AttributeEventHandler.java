/*
 * Links an event on one attribute to a target attribute, naming both and also holding their
 * foreign keys, together with an event type and handler text, and is written as an XML element
 * through XStream. Identity rests on gwid alone.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Representa um código adicional a ser chamado caso o respectivo evento aconteça
 */
@XStreamAlias("AttributeEventHandler")
public class AttributeEventHandler {

  /**
   * gwid and fkClass stay out of the XML, so handlers read from XML carry neither of them.
   */
  @XStreamOmitField
  private Integer gwid;

  @XStreamOmitField
  private Integer fkClass;

  private String eventAttributeName;
  private String targetAttributeName;
  
  /**
   * Only the plain handler field is written to XML; handlerBase64 is skipped, and nothing here
   * converts one field into the other.
   */
  @XStreamOmitField
  private String handlerBase64;

  private Integer fkEventAttribute;
  private Integer fkTargetAttribute;
  /**
   * Expected to hold one of the EVENT_TYPE constants below, but the setter stores any string it
   * receives.
   */
  private String eventType;

  private String handler;
  
  /**
   * These event type names are marked XStreamOmitField and are not written into a handler's XML.
   */
  @XStreamOmitField
  public static final String EVENT_TYPE_ON_CHANGE_VALUE = "ON_CHANGE_VALUE";
   
  @XStreamOmitField
  public static final String EVENT_TYPE_ON_CHANGE_VISIBILITY = "ON_CHANGE_VISIBILITY";
  
  @XStreamOmitField
  public static final String EVENT_TYPE_ON_CHANGE_READONLY = "ON_CHANGE_READONLY";
  
  @XStreamOmitField
  public static final String EVENT_TYPE_ON_CHANGE_REQUIRED = "ON_CHANGE_REQUIRED"; 
  
  @XStreamOmitField
  public static final String EVENT_TYPE_ON_CHANGE_DISABLED = "ON_CHANGE_DISABLED"; 

  /**
   * Hashes gwid alone, matching equals, so two handlers with null gwid are equal and a HashSet
   * keeps only one of them.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.gwid == null) ? 0 : this.gwid.hashCode());
    return result;
  }
 
  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(obj == null) {
      return false;
    }
    if(this.getClass() != obj.getClass()) {
      return false;
    }
    AttributeEventHandler other = (AttributeEventHandler) obj;
    if(this.gwid == null) {
      if(other.gwid != null) {
        return false;
      }
    } else if(!this.gwid.equals(other.gwid)) {
      return false;
    }
    return true;
  }

  public Integer getGwid() {
    return this.gwid;
  }

  public void setGwid(Integer gwid) {
    this.gwid = gwid;
  }

  public Integer getFkClass() {
    return this.fkClass;
  }

  public void setFkClass(Integer fkClass) {
    this.fkClass = fkClass;
  }

  public String getEventAttributeName() {
    return eventAttributeName;
  }

  public void setEventAttributeName(String eventAttributeName) {
    this.eventAttributeName = eventAttributeName;
  }

  public String getTargetAttributeName() {
    return targetAttributeName;
  }

  public void setTargetAttributeName(String targetAttributeName) {
    this.targetAttributeName = targetAttributeName;
  }

  public Integer getFkEventAttribute() {
    return fkEventAttribute;
  }

  public void setFkEventAttribute(Integer fkEventAttribute) {
    this.fkEventAttribute = fkEventAttribute;
  }

  public Integer getFkTargetAttribute() {
    return fkTargetAttribute;
  }

  public void setFkTargetAttribute(Integer fkTargetAttribute) {
    this.fkTargetAttribute = fkTargetAttribute;
  }

  public String getEventType() {
    return eventType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public String getHandler() {
    return handler;
  }

  public void setHandler(String handler) {
    this.handler = handler;
  }

  public String getHandlerBase64() {
    return handlerBase64;
  }

  public void setHandlerBase64(String handlerBase64) {
    this.handlerBase64 = handlerBase64;
  }

}
