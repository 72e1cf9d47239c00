/*
 * Holds the settings of an action control that XStream reads and writes under the alias
 * ActionWidget. It keeps an action name that falls back to a deprecated description, a column-span
 * flag, and alignment and float values whose getters fall back to "left". The constructor clears
 * most inherited field settings to null or empty strings, and allowMultipleEdit reports false.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * ActionWidget.
 *
 *
 */
@XStreamAlias("ActionWidget")
public class ActionWidget extends WidgetBase {

  private static final long serialVersionUID = 1L;

  /**
   * Static and skipped by XStream, so the type number never appears in serialized output.
   */
  public final @XStreamOmitField static int CTRL_TYPE = 30;

  @Deprecated
  private String actionDescription;

  private String actionName;
  private Boolean useColSpan;
  private String alignment;
  /**
   * These are instance constants, not static ones, and the omit marker keeps them out of XStream
   * output.
   */
  public final @XStreamOmitField String ALIGNMENT_LEFT = "left";
  public final @XStreamOmitField String ALIGNMENT_CENTER = "center";
  public final @XStreamOmitField String ALIGNMENT_RIGHT = "right";
  private String floatTo;
  public final @XStreamOmitField String FLOAT_TO_LEFT = "left";
  public final @XStreamOmitField String FLOAT_TO_RIGHT = "right";

  public ActionWidget() {

    actionName = "";
    useColSpan=true;
    alignment=FLOAT_TO_LEFT;
    floatTo = FLOAT_TO_LEFT;
    disabled = false;

    height = null;
    maxLength = null;
    maxLengthDB = null;
    required = null;

    readonly = null;
    hideRelations = null;
    intermediateChanges = null;
    defaultValue = null;
    isDefaultOrderBy = null;
    isDefaultOrderByAscending = null;
    isDefaultOrderByOnFieldToShow = null;
    importCSVWithoutDecoding = null;
    listCellTextAlign = "";
    listCellStyleRules = "";
    listCellClass = "";
    listCellHeaderStyleRules = "";
  }

  @Deprecated
  public String getActionDescription() {
    return actionDescription;
  }

  @Deprecated
  public void setActionDescription(String actionDescription) {
    this.actionDescription = actionDescription;
  }

  /**
   * Returns the deprecated actionDescription when actionName is null or empty; for example
   * actionName "" with description "Save" gives "Save". A new widget has actionName "" and no
   * description, so it returns null until one is set.
   */
  public String getActionName() {
    return (actionName==null || actionName.isEmpty()) ?
        actionDescription : actionName;
  }

  public void setActionName(String actionName) {
    this.actionName = actionName;
  }

  public Boolean getUseColSpan() {
    return useColSpan;
  }

  public void setUseColSpan(Boolean useColSpan) {
    this.useColSpan = useColSpan;
  }

  /**
   * A null alignment reads as "left"; any other string is returned as is, even one that matches
   * none of the three constants.
   */
  public String getAlignment() {
    return alignment!=null?alignment:ALIGNMENT_LEFT;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  public String getFloatTo() {
    return floatTo!=null?floatTo:FLOAT_TO_LEFT;
  }

  public void setFloatTo(String floatTo) {
    this.floatTo = floatTo;
  }

  @Override
  public boolean allowMultipleEdit() {
    //Se fosse a true, quindi se il controllo potesse essere dichiarato anche all'interno di una commonGroup,
    //bisognerebbe gestirlo nella request di aggiornamento!
    return false;
  }

}
