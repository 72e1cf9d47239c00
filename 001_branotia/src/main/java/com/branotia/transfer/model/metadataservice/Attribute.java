/*
 * Holds the metadata for one attribute of a class: its column, label, ordering, filter and control
 * settings, and the parent links used for joins, serialized to XML through XStream. Text setters
 * trim their input and keep its case, while the matching getters return it trimmed and in lower
 * case. getColumnShow and getColumnAliasStore work out a column name from an explicit value, then
 * the join settings of ctrlParam, then columnName. Equality and hashing use gwid first, then
 * columnName, then name. translate replaces label and description with values from the dictionary
 * service.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.model.attributectrlfilterparam.CtrlFilterParam;
import com.branotia.transfer.model.widget.WidgetBase;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.Locale;

/**
 * Objects are written and read as XML elements named Attribute, and the fields marked
 * XStreamOmitField stay out of that XML.
 */
@XStreamAlias("Attribute")
public class Attribute implements Serializable {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * gwid, fkClass and fkGroup are never written to XML or read from it, so an instance built from
   * XML has a null gwid, and equals and hashCode then fall back to columnName.
   */
  @XStreamOmitField
  private Integer gwid;
  @XStreamOmitField
  private Integer fkClass;
  @XStreamOmitField
  private Integer fkGroup;
  /**
   * Kept as the setter received it after trimming, with its case unchanged; getColumnName
   * lower-cases it, but equals compares the stored text, so "Nome" and "nome" are not equal.
   */
  private String columnName;
  private String label;
  private String description;
  private String name;
  private String editName;
  private String dataType;
  private Integer detailOrder;
  private Integer listOrder;
  private Integer filterOrder;
  private Boolean hidden;
  private Boolean filtered;
  private Boolean listed;
  private Integer ctrlFilter;
  private CtrlFilterParam ctrlFilterParam;
  private Integer ctrlType;
  private WidgetBase ctrlParam;
  private Integer fkParentAttribute;
  private String field;
  
  private Integer joinFiltered;
  private Integer joinHidden;
  private Integer reported;//Se participa de geração de relatórios
  
  //Coluna de exibição; se null, usa o joinShow do ctrlParam ou o columnName
  private String columnShow;
  //Coluna de armazenamento; se null, usa o joinField do ctrlParam ou o columnName
  private String columnAliasStore;

  /**
   * The data type constants are not read anywhere in this class; canBeOrdered compares dataType
   * against the same literal text.
   */
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_BOOLEAN = "BOOLEAN";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_DATE = "DATE";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_DOCUMENT = "DOCUMENT";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_IMAGE = "IMAGE";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_INTEGER = "INTEGER";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_NUMBER = "NUMBER";
  //Tipos de dados geométricos
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_POINT = "POINT";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_POLYLINE = "POLYLINE";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_POLYGON = "POLYGON";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_MULTIPOINT = "MULTIPOINT";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_MULTIPOLYLINE = "MULTIPOLYLINE";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_MULTIPOLYGON = "MULTIPOLYGON";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_GEOMETRYCOLLECTION = "GEOMETRYCOLLECTION";
  @Deprecated
  @XStreamOmitField
  public final static String DATA_TYPE_STRING = "STRING";
  
  //Campos auxiliares
  private String classNameParentAttribute;
  /**
   * The auxiliary parent fields are not copied by the copy constructor and play no part in equals
   * or hashCode.
   */
  private String nameParentAttribute;
  private String parentRelationName;

  /**
   * With columnShow and columnAliasStore null, both getters fall back to the join settings or to
   * columnName.
   */
  public Attribute() {
    this.columnShow = null;
    this.columnAliasStore = null;
  }

  public String getParentRelationName() {
    return parentRelationName;
  }

  public void setParentRelationName(String parentRelationName) {
    this.parentRelationName = parentRelationName;
  }

  /**
   * Sets only gwid, so the instance equals any Attribute with the same gwid whatever its other
   * fields hold, which makes it usable as a lookup key.
   */
  public Attribute(Integer gwid) {
    this.gwid = gwid;
  }

  /**
   * gwid stays null, so equality is decided by this columnName; it is stored as given, without the
   * trim that setColumnName applies.
   */
  public Attribute(String columnName) {
    this.columnName = columnName;
  }

  /**
   * Copies the fields one by one, so ctrlFilterParam and ctrlParam end up as the same objects in
   * both instances, and a change to either one shows in both.
   */
  public Attribute(Attribute attribute) {
    this.gwid = attribute.gwid;
    this.fkClass = attribute.fkClass;
    this.columnName = attribute.columnName;
    this.label = attribute.label;
    this.description = attribute.description;
    this.name = attribute.name;
    this.editName = attribute.editName;
    this.dataType = attribute.dataType;
    this.fkGroup = attribute.fkGroup;
    this.detailOrder = attribute.detailOrder;
    this.listOrder = attribute.listOrder;
    this.filterOrder = attribute.filterOrder;
    this.hidden = attribute.hidden;
    this.filtered = attribute.filtered;
    this.listed = attribute.listed;
    this.ctrlFilter = attribute.ctrlFilter;
    this.ctrlFilterParam = attribute.ctrlFilterParam;
    this.ctrlType = attribute.ctrlType;
    this.ctrlParam = attribute.ctrlParam;
    this.fkParentAttribute = attribute.fkParentAttribute;
    this.field = attribute.field;
    this.joinFiltered = attribute.joinFiltered;
    this.joinHidden = attribute.joinHidden;
    this.reported = attribute.reported;
    this.columnShow = attribute.columnShow;
    this.columnAliasStore = attribute.columnAliasStore;
  }

  /**
   * Hashes gwid, else columnName, else name; equals compares the same fields in the same order,
   * so two unsaved attributes with null gwid are equal only when their columnName (or name) match.
   */
  @Override
  public int hashCode() {
    // Only one of the three fields goes into the hash, picked in the same order equals uses, so
    // equal objects always get equal hashes.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.gwid == null) ?
      ((this.columnName == null) ? ((this.name == null) ? 0 : this.name.hashCode()) :
      this.columnName.hashCode()) :
      this.gwid.hashCode());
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
    // The exact-class check means an instance of a subclass is never equal to a plain Attribute.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Attribute other = (Attribute) obj;
    // When gwid is null, other must also have a null gwid; the test then moves on to columnName,
    // and only when both columnNames are null does it compare name.
    if (this.gwid == null) {
      if (other.gwid != null) {
        return false;
      }
      if (this.columnName == null) {
        if (other.columnName != null) {
          return false;
        }
        return (this.name == null ? other.name == null : this.name.equals(other.name));
      }
      return this.columnName.equals(other.columnName);
    } else if (!this.gwid.equals(other.gwid)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "Attribute [gwid=" + this.gwid + ", columnName=" + this.columnName + ", label=" + this.label
      + ", name=" + this.name + "]";
  }

  /**
   * The match is case-sensitive against the stored dataType, so "string" gives false; boolean,
   * document, image and geometry types also give false.
   */
  public boolean canBeOrdered() {
    return (this.dataType != null && ("STRING".equals(this.dataType) || "NUMBER".equals(this.dataType)
      || "INTEGER".equals(this.dataType) || "DATE".equals(this.dataType)));
  }

  public String getDataType() {
    return this.dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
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

  public Integer getDetailOrder() {
    return this.detailOrder;
  }

  public void setDetailOrder(Integer detailOrder) {
    this.detailOrder = detailOrder;
  }

  public void setFkClass(Integer fkClass) {
    this.fkClass = fkClass;
  }

  public Integer getFkParentAttribute() {
    return this.fkParentAttribute;
  }

  public String getColumnName() {
    // For example, a column stored as "Codigo_Municipio" is returned as "codigo_municipio".
    return (this.columnName == null ? null : this.columnName.toLowerCase().trim());
  }

  public void setColumnName(String columnName) {
    // A null input stays null; any other input loses its surrounding spaces but keeps its case.
    this.columnName = (columnName != null ? columnName.trim() : columnName);
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    // Lower-cased like getColumnName, so a caller comparing names should use the getter and not
    // the raw field.
    return (this.name == null ? null : this.name.toLowerCase().trim());
  }

  public void setName(String name) {
    this.name = (name != null ? name.trim() : name);
  }

  public String getEditName() {
    return (this.editName == null ? null : this.editName.toLowerCase().trim());
  }

  public void setEditName(String editName) {
    this.editName = (editName != null ? editName.trim() : editName);
  }

  public Integer getListOrder() {
    return this.listOrder;
  }

  public void setListOrder(Integer listOrder) {
    this.listOrder = listOrder;
  }

  public Integer getFilterOrder() {
    return this.filterOrder;
  }

  public void setFilterOrder(Integer filterOrder) {
    this.filterOrder = filterOrder;
  }

  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }

  public Boolean getFiltered() {
    return this.filtered;
  }

  public void setFiltered(Boolean filtered) {
    this.filtered = filtered;
  }

  public Boolean getListed() {
    return this.listed;
  }

  public void setListed(Boolean listed) {
    this.listed = listed;
  }

  public Integer getCtrlFilter() {
    return this.ctrlFilter;
  }

  public void setCtrlFilter(Integer ctrlFilter) {
    this.ctrlFilter = ctrlFilter;
  }

  public CtrlFilterParam getCtrlFilterParam() {
    return this.ctrlFilterParam;
  }

  public void setCtrlFilterParam(CtrlFilterParam ctrlFilterParam) {
    this.ctrlFilterParam = ctrlFilterParam;
  }

  public Integer getCtrlType() {
    return this.ctrlType;
  }

  public void setCtrlType(Integer ctrlType) {
    this.ctrlType = ctrlType;
  }

  public WidgetBase getCtrlParam() {
    return this.ctrlParam;
  }

  public void setCtrlParam(WidgetBase ctrlParam) {
    this.ctrlParam = ctrlParam;
  }

  public void setFkParentAttribute(Integer fkParentAttribute) {
    this.fkParentAttribute = fkParentAttribute;
  }

  public String getField() {
    return (this.field == null ? null : this.field.toLowerCase().trim());
  }

  public void setField(String field) {
    this.field = (field != null ? field.trim() : field);
  }

  public Integer getJoinFiltered() {
    return this.joinFiltered;
  }

  public void setJoinFiltered(Integer joinFiltered) {
    this.joinFiltered = joinFiltered;
  }

  public Boolean getHidden() {
    return this.hidden;
  }

  public Integer getJoinHidden() {
    return this.joinHidden;
  }

  public void setJoinHidden(Integer joinHidden) {
    this.joinHidden = joinHidden;
  }

  public Integer getReported() {
    return reported;
  }

  public void setReported(Integer reported) {
    this.reported = reported;
  }

  /**
   * For example, with columnShow null and a ctrlParam that has a join table and joinShow "
   * Descricao ", the result is "descricao"; a blank joinShow falls through to columnName.
   */
  public String getColumnShow() {
    //Prioridade: columnShow explícito, depois joinShow da tabela de join, depois columnName
    if (this.columnShow != null) {
      return this.columnShow.toLowerCase().trim();
    } else if (this.ctrlParam != null && this.ctrlParam.hasJoinTable() &&
      this.ctrlParam.getJoinShow() != null && !this.ctrlParam.getJoinShow().trim().isEmpty()) {
      return this.ctrlParam.getJoinShow().toLowerCase().trim();
    } else {
      return (this.columnName == null ? null : this.columnName.toLowerCase().trim());
    }
  }

  public void setColumnShow(String columnShow) {
    this.columnShow = (columnShow != null ? columnShow.trim() : columnShow);
  }

  /**
   * The joinField of ctrlParam is used only when there is a join table and both joinShow and
   * joinField are non-blank; if joinShow is blank, the result is columnName even when joinField is
   * set.
   */
  public String getColumnAliasStore() {
    //Prioridade: columnAliasStore explícito, depois joinField da tabela de join, depois columnName
    if (this.columnAliasStore != null) {
      return this.columnAliasStore.toLowerCase().trim();
    } else if (this.ctrlParam != null && this.ctrlParam.hasJoinTable() &&
      this.ctrlParam.getJoinShow() != null && !this.ctrlParam.getJoinShow().trim().isEmpty() &&
      this.ctrlParam.getJoinField() != null && !this.ctrlParam.getJoinField().trim().isEmpty()) {
      return this.ctrlParam.getJoinField().toLowerCase().trim();
    } else {
      return (this.columnName == null ? null : this.columnName.toLowerCase().trim());
    }
  }

  public void setColumnAliasStore(String columnAliasStore) {
    this.columnAliasStore = (columnAliasStore != null ? columnAliasStore.trim() : columnAliasStore);
  }

  public String getClassNameParentAttribute() {
    return (this.classNameParentAttribute == null ? null : this.classNameParentAttribute.toLowerCase().trim());
  }

  public void setClassNameParentAttribute(String classNameParentAttribute) {
    this.classNameParentAttribute = (classNameParentAttribute != null ?
      classNameParentAttribute.trim() : classNameParentAttribute);
  }

  public String getNameParentAttribute() {
    return (this.nameParentAttribute == null ? null : this.nameParentAttribute.toLowerCase().trim());
  }

  public void setNameParentAttribute(String nameParentAttribute) {
    this.nameParentAttribute = (nameParentAttribute != null ? nameParentAttribute.trim() : nameParentAttribute);
  }

  public Integer getFkGroup() {
    return this.fkGroup;
  }

  public void setFkGroup(Integer fkGroup) {
    this.fkGroup = fkGroup;
  }

  /**
   * Traduz o label e a descrição do atributo
   *
   * @param locale
   * @param gwmDictionaryService
   */
  public void translate(Locale locale, GwDictionaryService gwmDictionaryService) {

    // Uses the current label and description as keys and overwrites them in place, so a second
    // call passes text that has already been translated as the key.
    this.label = gwmDictionaryService.selectValueByKeyAndLang(this.label, locale);
    this.description = gwmDictionaryService.selectValueByKeyAndLang(this.description, locale);

  }

}
