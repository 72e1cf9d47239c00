package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lista de atributos indexada por gwid, columnName e columnShow
 */
@XStreamAlias("AttributeMap")
public class AttributeMap {

  /**
   * Holds the caller's list itself, not a copy; the maps store indexes into it, so reordering or
   * removing items afterwards makes the lookups return the wrong attribute.
   */
  @XStreamOmitField
  private ArrayList<Attribute> attributeList;
  
  @XStreamOmitField
  private HashMap<Integer, Integer> attributeListKeyedByGwid;

  @XStreamOmitField
  private HashMap<String, Integer> attributeListKeyedByColumnName;
  
  @XStreamOmitField
  private HashMap<String, Integer> attributeListKeyedByColumnShow;
  
  public AttributeMap() {
    this.attributeList = new ArrayList<Attribute>();
    this.attributeListKeyedByGwid = new HashMap<Integer, Integer>();
    this.attributeListKeyedByColumnName = new HashMap<String, Integer>(); 
    this.attributeListKeyedByColumnShow = new HashMap<String, Integer>();
  }

  /**
   * @param attributeList
   */
  public AttributeMap(ArrayList<Attribute> attributeList) {
    this.attributeList = attributeList;
    this.attributeListKeyedByGwid = new HashMap<Integer, Integer>();
    this.attributeListKeyedByColumnName = new HashMap<String, Integer>();
    this.attributeListKeyedByColumnShow = new HashMap<String, Integer>();
    
    Attribute a = null;
    
    //Se a chave se repetir, prevalece o indice do ultimo atributo
    
    for (int i = 0; i < attributeList.size(); i++) {
      a = attributeList.get(i);
      this.attributeListKeyedByGwid.put(a.getGwid(), i);//Chaveia pelo gwid e guarda o indice na lista
      this.attributeListKeyedByColumnName.put(a.getColumnName(), i);//Chaveia pelo nome do campo
      // columnShow is derived when the attribute is put into the map, so changing ctrlParam or
      // columnShow later leaves this key stale. Example: two attributes joining to the same
      // joinShow "nome" give the same key, and only the later index is kept.
      this.attributeListKeyedByColumnShow.put(a.getColumnShow(), i);//Chaveia pelo nome de exibicao
    }
    
  }
  
  /**
   * Retornará o atributo cujo gwid seja igual ao parametro informado
   * 
   * @param gwid
   * @return
   */
  public Attribute getAttributeByGwid(Integer gwid) {
    Integer index = this.attributeListKeyedByGwid.get(gwid);
    if (index != null) {
      return this.attributeList.get(index);
    }
    return null;
  }
  
  /**
   * Retornará o atributo cuja columnName seja igual ao parametro informado
   * 
   * @param columnName
   * @return
   */
  public Attribute getAttributeByColumnName(String columnName) {
    Integer index = this.attributeListKeyedByColumnName.get(columnName);
    if (index != null) {
      return this.attributeList.get(index);
    }
    return null;
  }
  
  /**
   * Retornará o atributo cuja columnShow seja igual ao parametro informado
   * 
   * @param columnShow
   * @return
   */
  public Attribute getAttributeByColumnShow(String columnShow) {
    Integer index = this.attributeListKeyedByColumnShow.get(columnShow);
    if (index != null) {
      return this.attributeList.get(index);
    }
    return null;
  }

  public ArrayList<Attribute> getAttributeList() {
    return attributeList;
  }

}
