/*
 * Configures a child list control that XStream serializes as ChildList and that tolerates unknown
 * JSON properties. It holds the foreign-key class and attribute, the listed class name, the
 * columns to show or hide, a type, and settings that hide the header, toolbar, selection column
 * and permission-ignoring buttons. The constructor clears inherited value, size, ordering and
 * list-cell settings to null, sets its own strings to "" and shows the header. The width and
 * height getters map missing or non-positive sizes to -1, and the column getters return lowercase
 * text.
 */
package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 *
 * ChildList.
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("ChildList")
public class ChildList extends WidgetBase {

  private static final long serialVersionUID = 1L;

  public final @XStreamOmitField static int CTRL_TYPE = 17;

  /**
   * Both -1 fallbacks are instance constants that XStream leaves out of its output.
   */
  protected final @XStreamOmitField int DEFAULT_CHILDLIST_WIDTH = -1;
  protected final @XStreamOmitField int DEFAULT_CHILDLIST_HEIGHT = -1;

  protected String fkClasse;
  protected String fkAttributo;
  protected String className;
  protected String columnsView;
  protected String columnsToHide;

  /**
   * The constructor never sets type or columnsView, so both read as null until they are assigned.
   */
  protected String type;
  private Boolean hideHeader;
  /**
   * Apart from hideHeader, these hide settings are strings rather than booleans, and they start as
   * "".
   */
  private String hideToolbar;
  private String hideIndirectSelectionColumn;

  private String hideNewIgnorePermissions;
  private String hideDeleteIgnorePermissions;

  /**
   * Costruttore.
   *
   */
  public ChildList() {
    super();

    defaultValue = null;
    maxLength = null;
    maxLengthDB = null;

    fkClasse = "";
    fkAttributo = "";
    className = "";
    columnsToHide = "";
    // Height starts at the -1 fallback while width is left null; getWidth turns that null into -1
    // as well.
    height=DEFAULT_CHILDLIST_HEIGHT;
    width=null;
    required = null;

    hideRelations = null;
    intermediateChanges = null;

    isDefaultOrderBy = null;
    isDefaultOrderByAscending = null;
    isDefaultOrderByOnFieldToShow = null;

    listCellTextAlign = null;
    listCellStyleRules = null;
    listCellClass = null;
    listCellHeaderStyleRules = null;

    importCSVWithoutDecoding = null;

    listWidth = null;

    hideHeader = false;
    hideToolbar = "";
    hideIndirectSelectionColumn = "";
    hideNewIgnorePermissions = "";
    hideDeleteIgnorePermissions = "";
  }

  /**
   * Null, zero and negative widths all give -1; for example 0 gives -1 and 640 gives 640. The null
   * check runs first, so unboxing never sees null.
   */
  @Override
  public int getWidth() {

    return (width!=null && width>0)?width:DEFAULT_CHILDLIST_WIDTH;
  }

  /**
   * Height follows the same rule as width.
   */
  @Override
  public int getHeight() {

    return (height!=null && height>0)?height:DEFAULT_CHILDLIST_HEIGHT;
  }

  /**
   * Returns the raw Boolean, which the constructor sets to null, so callers must handle null
   * rather than expect a default.
   */
  @Override
  public Boolean getRequired() {
    return required;
  }

  /** @return fkClasse */
  public String getFkClasse() {
    return fkClasse;
  }

  /** @param fkClasse assegna fkClasse */
  public void setFkClasse(String fkClasse) {
    this.fkClasse = fkClasse;
  }

  /** @return fkAttributo */
  public String getFkAttributo() {
    return fkAttributo;
  }

  /** @param fkAttributo assegna fkAttributo */
  public void setFkAttributo(String fkAttributo) {
    this.fkAttributo = fkAttributo;
  }

  /** @return className */
  public String getClassName() {
    return className;
  }

  /** @param className assegna className */
  public void setClassName(String className) {
    this.className = className;
  }

  /** @return columnsView */
  public String getColumnsView() {
    // Lowercases the stored value on each read without changing the field; for example "Name,CODE"
    // comes back as "name,code", and an unset value stays null.
    return (columnsView==null?null:columnsView.toLowerCase());
  }

  /** @param columnsView assegna columnsView */
  public void setColumnsView(String columnsView) {
    this.columnsView = columnsView;
  }

  /** @return columnsToHide */
  public String getColumnsToHide() {
    // Same rule as getColumnsView; the constructor's "" reads back as "".
    return (columnsToHide==null?null:columnsToHide.toLowerCase());
  }

  /** @param columnsToHide assegna columnsToHide */
  public void setColumnsToHide(String columnsToHide) {
    this.columnsToHide = columnsToHide;
  }

  /** @return type */
  public String getType() {
    return type;
  }

  /** @param type assegna type */
  public void setType(String type) {
    this.type = type;
  }

  /** @return hideToolbar */
  public String getHideToolbar() {
    return hideToolbar;
  }

  /** @param hideToolbar assegna hideToolbar */
  public void setHideToolbar(String hideToolbar) {
    this.hideToolbar = hideToolbar;
  }

  /** @return hideHeader */
  public Boolean getHideHeader() {
    return hideHeader;
  }

  /** @param hideHeader assegna hideHeader */
  public void setHideHeader(Boolean hideHeader) {
    this.hideHeader = hideHeader;
  }

  /** @return hideIndirectSelectionColumn */
  public String getHideIndirectSelectionColumn() {
    return hideIndirectSelectionColumn;
  }

  /** @param hideIndirectSelectionColumn assegna hideIndirectSelectionColumn */
  public void setHideIndirectSelectionColumn(String hideIndirectSelectionColumn) {
    this.hideIndirectSelectionColumn = hideIndirectSelectionColumn;
  }

  /** @return hideNewIgnorePermissions */
  public String getHideNewIgnorePermissions() {
    return hideNewIgnorePermissions;
  }

  /** @param hideNewIgnorePermissions assegna hideNewIgnorePermissions */
  public void setHideNewIgnorePermissions(String hideNewIgnorePermissions) {
    this.hideNewIgnorePermissions = hideNewIgnorePermissions;
  }

  /** @return hideDeleteIgnorePermissions */
  public String getHideDeleteIgnorePermissions() {
    return hideDeleteIgnorePermissions;
  }

  /** @param hideDeleteIgnorePermissions assegna hideDeleteIgnorePermissions */
  public void setHideDeleteIgnorePermissions(String hideDeleteIgnorePermissions) {
    this.hideDeleteIgnorePermissions = hideDeleteIgnorePermissions;
  }

  @Override
	public boolean allowMultipleEdit() {
	  //Se fosse a true, quindi se il controllo potesse essere dichiarato anche all'interno di una commonGroup,
	  //bisognerebbe gestirlo nella request di aggiornamento!
		//TODO il controllo e' compatibile?
		return false;
	}
}
