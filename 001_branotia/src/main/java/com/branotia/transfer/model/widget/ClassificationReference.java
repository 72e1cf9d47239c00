/*
 * Describes a classification reference control that XStream serializes as ClassificationReference
 * and that always reports a join table. The join table, join field, shown field and stored field
 * all come from the three constants, whatever the object holds. It keeps a class reference and a
 * map path, starts both sizes at -1, and turns a null width into 250 and a null height into 18.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("ClassificationReference")
public class ClassificationReference extends WidgetBase {

  private static final long serialVersionUID = 1L;

  /**
   * These are static and omitted from XStream output; getJoinTable, getJoinField, getJoinShow,
   * getFieldToShow and getFieldToStore return them.
   */
  public final @XStreamOmitField static String ENTITY_CLASSIFICATION_LABEL = "entity_classification_label";
  public final @XStreamOmitField static String ID_ENTITY_CLASSIFICATION = "id_entity_classification";
  public final @XStreamOmitField static String TBL_ENTITY_CLASSIFICATION = "tbl_entity_classification";

	private final @XStreamOmitField int DEFAULT_MAX_WIDTH = -1;
	private final @XStreamOmitField int DEFAULT_MAX_HEIGHT = -1;

	private String classReference;
  private String mapPath;

  /**
   * The -1 width and height set here pass through the getters unchanged, so a new object reports
   * -1 for both.
   */
  public ClassificationReference() {
  	maxLength = null;
  	maxLengthDB = null;
  	defaultValue = null;
  	height = DEFAULT_MAX_HEIGHT;
	  width = DEFAULT_MAX_WIDTH;
  	mapPath = "";
  	classReference = "";
  }

  @Override
  public int getWidth() {
  	// A null width becomes 250; any other value, -1 included, is returned unchanged.
  	return ((width == null) ? 250 : width);
  }

  @Override
  public int getHeight() {
  	// Same rule for height: -1 is returned as is, zero or negative becomes 18, a positive value is
  	// returned, and a null height becomes 18.
  	return ((height == null) ? 18 : ((height.intValue() != DEFAULT_MAX_HEIGHT) ? ((height > 0) ? height : 18) : DEFAULT_MAX_HEIGHT));
  }

  @Override
  public boolean hasJoinTable() {
    return true;
  }

  @Override
  public String getJoinTable() {
    return TBL_ENTITY_CLASSIFICATION;
  }

  @Override
  public String getJoinField() {
    return ID_ENTITY_CLASSIFICATION;
  }

  @Override
  public String getJoinShow() {
    return ENTITY_CLASSIFICATION_LABEL;
  }

  /**
   * Not marked as an override here; it returns the label constant, the same value as getJoinShow.
   */
  public String getFieldToShow() {
    return ENTITY_CLASSIFICATION_LABEL;
  }

  public String getFieldToStore() {
    return ID_ENTITY_CLASSIFICATION;
  }

  /** @return mapPath. */
	public String getMapPath() {
		return mapPath;
	}

	/** @param mapPath assegna mapPath. */
	public void setMapPath(String mapPath) {
		this.mapPath = mapPath;
	}

	/** @return classReference */
	public String getClassReference() {
		return classReference;
	}

	/** @param classReference assegna classReference */
	public void setClassReference(String classReference) {
		this.classReference = classReference;
	}

	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
}
