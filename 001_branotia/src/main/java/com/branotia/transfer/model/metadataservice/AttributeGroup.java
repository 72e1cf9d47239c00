/*
 * Names a group of attributes inside one class and holds the Attribute list that belongs to it;
 * the group is written to XML through XStream. Its identity combines description, fkClass and
 * gwid, and it leaves the attribute list out.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

@XStreamAlias("AttributeGroup")
public class AttributeGroup implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * gwid and fkClass are left out of the XML, so a group read from XML has null values for both
   * and is identified by description alone.
   */
  @XStreamOmitField
  private Integer gwid;
  @XStreamOmitField
  private Integer fkClass;
  private String description;
  /**
   * Stored by reference, and null until setAttributeList is called; it takes no part in equals,
   * hashCode or toString.
   */
  private ArrayList<Attribute> attributeList;

  public AttributeGroup() {
  }

  public AttributeGroup(Integer gwid) {
    this.gwid = gwid;
  }
  
  /**
   * Builds an unsaved group with a null gwid, which equals any other unsaved group that has the
   * same description and fkClass.
   */
  public AttributeGroup(String description, Integer fkClass) {
    this.description = description;
    this.fkClass = fkClass;
  }

  /**
   * Mixes description, fkClass and gwid with the factor 31, and equals compares those same three
   * fields, so groups with the same description and class but different gwid values are distinct.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.description == null) ? 0 : this.description.hashCode());
    result = prime * result + ((this.fkClass == null) ? 0 : this.fkClass.hashCode());
    result = prime * result + ((this.gwid == null) ? 0 : this.gwid.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    AttributeGroup other = (AttributeGroup) obj;
    if (this.description == null) {
      if (other.description != null) {
        return false;
      }
    } else if (!this.description.equals(other.description)) {
      return false;
    }
    if (this.fkClass == null) {
      if (other.fkClass != null) {
        return false;
      }
    } else if (!this.fkClass.equals(other.fkClass)) {
      return false;
    }
    if (this.gwid == null) {
      if (other.gwid != null) {
        return false;
      }
    } else if (!this.gwid.equals(other.gwid)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "AttributeGroup [gwid=" + this.gwid + ", fkClass=" + this.fkClass
        + ", description=" + this.description + "]";
  }

  public Integer getGwid() {
    return this.gwid;
  }

  public void setGwid(Integer gwid) {
    this.gwid = gwid;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Integer getFkClass() {
    return fkClass;
  }

  public void setFkClass(Integer fkClass) {
    this.fkClass = fkClass;
  }

  public ArrayList<Attribute> getAttributeList() {
    return attributeList;
  }

  public void setAttributeList(ArrayList<Attribute> attribute) {
    this.attributeList = attribute;
  }

  public void translate(Locale locale, GwDictionaryService dictionaryService) {
  }

}
