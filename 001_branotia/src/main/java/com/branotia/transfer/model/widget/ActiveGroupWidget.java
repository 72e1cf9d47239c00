/*
 * Describes a read-only group control that XStream serializes as ActiveGroupWidget and that
 * carries an optional initial selection value. Jackson skips unknown JSON properties, and
 * allowMultipleEdit returns true.
 */
package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * ActiveGroupWidget.
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("ActiveGroupWidget")
public class ActiveGroupWidget extends WidgetBase {

  private static final long serialVersionUID = 1L;

  public final @XStreamOmitField static int CTRL_TYPE = 44;


  protected String initSelValue;

  public ActiveGroupWidget() {
    // readonly is an inherited field; initSelValue stays null until it is set.
    readonly = true;
  }

  public String getInitSelValue() {
    return initSelValue;
  }

  public void setInitSelValue(String initSelValue) {
    this.initSelValue = initSelValue;
  }

  @Override
  public boolean allowMultipleEdit() {
    return true;
  }
}
