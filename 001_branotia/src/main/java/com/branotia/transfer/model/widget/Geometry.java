package com.branotia.transfer.model.widget;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Locale;

/**
 * Base class for geometry widget type; this class should not be instantiated.
 * 
 * 
 */
@XStreamAlias("Geometry")
public abstract class Geometry extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final String TYPE_POINT = "point";
	@XStreamOmitField
	public static final String TYPE_MULTIPOINT = "multipoint";
	@XStreamOmitField
	public static final String TYPE_LINESTRING = "linestring";
	@XStreamOmitField
	public static final String TYPE_MULTILINESTRING = "multilinestring";
	@XStreamOmitField
	public static final String TYPE_POLYGON = "polygon";
	@XStreamOmitField
	public static final String TYPE_MULTIPOLYGON = "multipolygon";
	@XStreamOmitField
	public static final String TYPE_GEOMETRYCOLLECTION = "geometrycollection";

	/**
	 * This is an instance final field, not static; it is the fallback of getMultipleEditing when
	 * multipleEditing is null.
	 */
	@XStreamOmitField
	protected final String DEFAULT_MULTIPLE_EDITING = "full";

    private String type;
    private Boolean drawing;
    private String drawingType;
    private String coordinateSystem;
    private Boolean persistSridToDB;
    private Double startingScale;
    private String multipleEditing;
    private String drawingClass;

    private String showButtonTooltip;
    private String editButtonTooltip;

    @Deprecated
	private Integer typeCtrAct;
    @Deprecated
    private String valueCtrAct;
    @Deprecated
    private String labelDet;
    @Deprecated
    private String labelEdit;
    @Deprecated
    private String labelDel;

	/**
	 * Default constructor.
	 */
	public Geometry() {
		// Inherited size, length and default-ordering settings are cleared because they do not
		// apply to geometry widgets.
		defaultValue = null;
		drawing = false;
		drawingType = "";
		coordinateSystem = "";
		persistSridToDB = false;
		height = null;
		maxLength = null;
		maxLengthDB = null;
		// A starting scale of -1 is the unset marker.
		startingScale = new Double(-1);
		multipleEditing = "full";
		drawingClass = "gwd_drawing";
		isDefaultOrderBy = null;
		isDefaultOrderByAscending = null;
		isDefaultOrderByOnFieldToShow = null;
	}

	/**
	 * Decodes the geometry widget type to JTS specific class.
	 * 
	 * @return the JTS specific class from geometry widget type
	 */
	public String decodeJTSClassNameFromGeometryWidgetType() {

		String jtsClassName = null;

		// The result is a class name under org.locationtech.jts.geom, e.g. "point" gives
		// "org.locationtech.jts.geom.Point".
		String commonPath = "org.locationtech.jts.geom.";

		// A null type makes this switch throw NullPointerException; a type outside the seven
		// constants returns null.
		switch (this.type) {
			case TYPE_POINT:
				jtsClassName = commonPath + "Point";
			break;

			case TYPE_LINESTRING:
				jtsClassName = commonPath + "LineString";
			break;

			case TYPE_POLYGON:
				jtsClassName = commonPath + "Polygon";
			break;

			case TYPE_MULTIPOINT:
				jtsClassName = commonPath + "MultiPoint";
			break;

			case TYPE_MULTILINESTRING:
				jtsClassName = commonPath + "MultiLineString";
			break;

			case TYPE_MULTIPOLYGON:
				jtsClassName = commonPath + "MultiPolygon";
			break;

			case TYPE_GEOMETRYCOLLECTION:
				jtsClassName = commonPath + "GeometryCollection";
			break;
		}

		return jtsClassName;

	}

	/**
	 * Whether to draw or not.
	 * 
	 * @return true if it is possible to draw
	 */
	public Boolean getDrawing() {
		// Null reads as false, so unboxing the result never fails.
		return drawing != null ? drawing : false;
	}

	/**
	 * Sets whether to draw or not.
	 * 
	 * @param drawing
	 *            true if it is possible to draw
	 */
	public void setDrawing(Boolean drawing) {
		this.drawing = drawing;
	}

	/**
	 * Gets the drawing type.
	 * 
	 * @return gets the drawing type
	 */
	public String getDrawingType() {
		return drawingType;
	}

	/**
	 * Sets the drawing type.
	 * 
	 * @param drawingType
	 *            drawing type
	 */
	public void setDrawingType(String drawingType) {
		this.drawingType = drawingType;
	}

	/**
	 * Gets the geometry type.
	 * 
	 * @return gets the value of {@link #TYPE_POINT}, {@link #TYPE_MULTIPOINT},
	 *         {@link #TYPE_LINESTRING}, {@link #TYPE_MULTILINESTRING},
	 *         {@link #TYPE_POLYGON}, {@link #TYPE_MULTIPOLYGON},
	 *         {@link #TYPE_GEOMETRYCOLLECTION}
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the geometry type.
	 * 
	 * @param type
	 *            geometry type ({@link #TYPE_POINT},
	 *            {@link #TYPE_MULTIPOINT}, {@link #TYPE_LINESTRING},
	 *            {@link #TYPE_MULTILINESTRING}, {@link #TYPE_POLYGON},
	 *            {@link #TYPE_MULTIPOLYGON}, {@link #TYPE_GEOMETRYCOLLECTION})
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the coordinate system.
	 * 
	 * @return coordinate system
	 */
	public String getCoordinateSystem() {
		return coordinateSystem;
	}

	/**
	 * Sets the coordinate system.
	 * 
	 * @param coordinateSystem
	 *            coordinate system
	 */
	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}

	/**
	 * Gets if the SRID must be persisted to the database.
	 * 
	 * @return true if the SRID must be persisted, false otherwise
	 */
	public Boolean getPersistSridToDB() {
		// Null reads as false, as in getDrawing.
		return persistSridToDB != null ? persistSridToDB : false;
	}

	/**
	 * Sets if the SRID must be persisted to the database.
	 * 
	 * @param persistSridToDB
	 *            the persistSridToDB to set
	 */
	public void setPersistSridToDB(Boolean persistSridToDB) {
		this.persistSridToDB = persistSridToDB;
	}

	/**
	 * Gets the starting scale.
	 * 
	 * @return the scale
	 */
	public Double getStartingScale() {
		return startingScale;
	}

	/**
	 * Sets the starting scale.
	 * 
	 * @param startingScale
	 *            the scale to set
	 */
	public void setStartingScale(Double startingScale) {
		this.startingScale = startingScale;
	}

	/**
	 * @return the multipleEditing
	 */
	public String getMultipleEditing() {
		// Null reads as "full", the same value the constructor sets.
		return this.multipleEditing != null ? this.multipleEditing : DEFAULT_MULTIPLE_EDITING;
	}

	/**
	 * @param multipleEditing
	 *            the multipleEditing to set
	 */
	public void setMultipleEditing(String multipleEditing) {
		this.multipleEditing = multipleEditing;
	}

	/**
	 * @return the show button tooltip
	 */
	public String getShowButtonTooltip() {
		return this.showButtonTooltip;
	}

	/**
	 * @param showButtonTooltip
	 *            the show button tooltip to set
	 */
	public void setShowButtonTooltip(String showButtonTooltip) {
		this.showButtonTooltip = showButtonTooltip;
	}

	/**
	 * @return the edit button tooltip
	 */
	public String getEditButtonTooltip() {
		return this.editButtonTooltip;
	}

	/**
	 * @param editButtonTooltip
	 *            the edit button tooltip to set
	 */
	public void setEditButtonTooltip(String editButtonTooltip) {
		this.editButtonTooltip = editButtonTooltip;
	}

	/**
	 * Translates some widget configuration and labels.
	 * 
	 * @param locale
	 *            the target locale
	 * @param dictionaryService
	 *            the dictionary service
	 */
	@Override
	public void translate(final Locale locale, final GwDictionaryService dictionaryService) {

		// Only non-blank tooltips are looked up; the trimmed text is the dictionary key and is
		// replaced by the localized value.
		if (this.showButtonTooltip != null && !this.showButtonTooltip.trim().isEmpty()) {
			final String showButtonTooltipLocalized = dictionaryService
					.selectValueByKeyAndLang(this.showButtonTooltip.trim(), locale);
			this.setShowButtonTooltip(showButtonTooltipLocalized);

		}

		if (this.editButtonTooltip != null && !this.editButtonTooltip.trim().isEmpty()) {
			final String editButtonTooltipLocalized = dictionaryService
					.selectValueByKeyAndLang(this.editButtonTooltip.trim(), locale);
			this.setEditButtonTooltip(editButtonTooltipLocalized);
		}

	}

	@Deprecated
	public String getLabelDel() {
		return labelDel;
	}

	@Deprecated
	public void setLabelDel(String labelDel) {
		this.labelDel = labelDel;
	}

	@Deprecated
	public String getLabelDet() {
		return labelDet;
	}

	@Deprecated
	public void setLabelDet(String labelDet) {
		this.labelDet = labelDet;
	}

	@Deprecated
	public String getLabelEdit() {
		return labelEdit;
	}

	@Deprecated
	public void setLabelEdit(String labelEdit) {
		this.labelEdit = labelEdit;
	}

	@Deprecated
	public Integer getTypeCtrAct() {
		return typeCtrAct;
	}

	@Deprecated
	public void setTypeCtrAct(Integer typeCtrAct) {
		this.typeCtrAct = typeCtrAct;
	}

	@Deprecated
	public String getValueCtrAct() {
		return valueCtrAct;
	}

	@Deprecated
	public void setValueCtrAct(String valueCtrAct) {
		this.valueCtrAct = valueCtrAct;
	}

	public String getDrawingClass() {
		return drawingClass;
	}

	public void setDrawingClass(String drawingClass) {
		this.drawingClass = drawingClass;
	}
}
