/*
 * Indexes a list of attributes by gwid and by lower-cased column name so that each can be looked
 * up directly. Both maps are filled once, in the constructor, and are left out of the XML.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.HashMap;

@XStreamAlias("AttributeList")
public class AttributeList {
  
  @XStreamOmitField
  private HashMap<Integer, Attribute> attributeListKeyedByGwid;

  @XStreamOmitField
  private HashMap<String, Attribute> attributeListKeyedByColumnName;
  
  public AttributeList() {
    this.attributeListKeyedByGwid = new HashMap<Integer, Attribute>();
    this.attributeListKeyedByColumnName = new HashMap<String, Attribute>();
  }

  /**
   * Walks the list in order, so when two attributes share a gwid or a column name, the later one
   * replaces the earlier one; a null gwid or column name becomes a valid HashMap key.
   */
  public AttributeList(ArrayList<Attribute> attributeList) {
    this.attributeListKeyedByGwid = new HashMap<Integer, Attribute>();
    this.attributeListKeyedByColumnName = new HashMap<String, Attribute>();
    for (Attribute a : attributeList) {
      this.attributeListKeyedByGwid.put(a.getGwid(), a);
      this.attributeListKeyedByColumnName.put(a.getColumnName(), a);
    }
  }
  
  public Attribute getAttributeByGwid(Integer gwid) {
    return this.attributeListKeyedByGwid.get(gwid);
  }
  
  /**
   * The keys come from getColumnName, which lower-cases and trims them, so looking up "Nome"
   * misses an entry stored under "nome".
   */
  public Attribute getAttributeByColumnName(String columnName) {
    return this.attributeListKeyedByColumnName.get(columnName);
  }

  /**
   * Returns the live map, so changes made by the caller also change the results of later lookups.
   */
  public HashMap<Integer, Attribute> getAttributeListKeyedByGwid() {
    return attributeListKeyedByGwid;
  }

  public void setAttributeListKeyedByGwid(HashMap<Integer, Attribute> attributeListKeyedByGwid) {
    this.attributeListKeyedByGwid = attributeListKeyedByGwid;
  }

  public HashMap<String, Attribute> getAttributeListKeyedByColumnName() {
    return attributeListKeyedByColumnName;
  }

  public void setAttributeListKeyedByColumnName(HashMap<String, Attribute> attributeListKeyedByColumnName) {
    this.attributeListKeyedByColumnName = attributeListKeyedByColumnName;
  }
 
}
