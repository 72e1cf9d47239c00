/*
 * Describes a chart indicator. On top of the six descriptive values passed to its parent, it
 * stores a theme, a legend flag, two mirrored axis setups and many rendering options, all as
 * nullable boxed or String fields. XStream writes it under the element name indicatorChart and
 * maps each field by its own name, so renaming a field changes the XML and stops older XML from
 * loading into it. Nothing here validates or defaults a value, so a field stays null until the
 * constructor or its setter assigns it.
 */
package com.branotia.transfer.objects.webclient;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("indicatorChart")
public class IndicatorChart extends Indicator {


	
	/**
	 * Subclasses and classes in this package can change these protected fields directly, bypassing
	 * the setters.
	 */
	protected String theme;
	protected Boolean legend;
	
	/**
	 * Each axis keeps the same six fields: a title, upper and lower fix strings, a left/bottom
	 * flag, and numeric min and max.
	 */
	protected String axeXtitle;
	protected String axeXfixUpper;
	protected String axeXfixLower;
	protected Boolean axeXleftBottom;
	/**
	 * Nothing ties axeXmin to axeXmax. Either may be null, and a min above the max is stored as
	 * given.
	 */
	protected Double axeXmin;
	protected Double axeXmax;
	
	
	/**
	 * Mirrors the X axis group field for field, including the String fix bounds beside the Double
	 * min and max.
	 */
	protected String axeYtitle;	

	protected String axeYfixUpper;
	protected String axeYfixLower;
	protected Boolean axeYleftBottom;
	protected Double axeYmin;
	protected Double axeYmax;
	/**
	 * properties for components
	 */
	
	
	
	protected Boolean lines;
	protected Boolean areas;
	protected Boolean markers;
	protected String tension;
	protected Boolean interpolate;
	
	/**
	 * Gap and both bar sizes are separate Integers, and no check keeps minBarSize at or below
	 * maxBarSize.
	 */
	protected Integer gap;
	protected Integer minBarSize;
	protected Integer maxBarSize;
	
	protected Boolean labels;
	
	protected Boolean ticks;
	protected Boolean fixed;
	/**
	 * Precision may be null when unset, so unboxing it to int in a caller would throw
	 * NullPointerException.
	 */
	protected Integer precision;
	
	protected Integer labelOffset;	
	protected String labelStyle;
	protected Boolean htmlLabels;
	protected String font;
	protected String fontColor;	
	
	
	
	protected Integer radius;	
	
	
		
	public String getAxeXtitle() {
		return axeXtitle;
	}
	public void setAxeXtitle(String axeXtitle) {
		this.axeXtitle = axeXtitle;
	}
	public String getAxeXfixUpper() {
		return axeXfixUpper;
	}
	public void setAxeXfixUpper(String axeXfixUpper) {
		this.axeXfixUpper = axeXfixUpper;
	}
	public String getAxeXfixLower() {
		return axeXfixLower;
	}
	public void setAxeXfixLower(String axeXfixLower) {
		this.axeXfixLower = axeXfixLower;
	}
	/**
	 * The boxed Boolean getters return null, not false, when a flag was never set, so a caller
	 * that tests one in a condition must handle null first.
	 */
	public Boolean getAxeXleftBottom() {
		return axeXleftBottom;
	}
	public void setAxeXleftBottom(Boolean axeXleftBottom) {
		this.axeXleftBottom = axeXleftBottom;
	}
	public Double getAxeXmin() {
		return axeXmin;
	}
	public void setAxeXmin(Double axeXmin) {
		this.axeXmin = axeXmin;
	}
	public Double getAxeXmax() {
		return axeXmax;
	}
	public void setAxeXmax(Double axeXmax) {
		this.axeXmax = axeXmax;
	}
	public String getAxeYtitle() {
		return axeYtitle;
	}
	public void setAxeYtitle(String axeYtitle) {
		this.axeYtitle = axeYtitle;
	}
	public String getAxeYfixUpper() {
		return axeYfixUpper;
	}
	public void setAxeYfixUpper(String axeYfixUpper) {
		this.axeYfixUpper = axeYfixUpper;
	}
	public String getAxeYfixLower() {
		return axeYfixLower;
	}
	public void setAxeYfixLower(String axeYfixLower) {
		this.axeYfixLower = axeYfixLower;
	}
	public Boolean getAxeYleftBottom() {
		return axeYleftBottom;
	}
	public void setAxeYleftBottom(Boolean axeYleftBottom) {
		this.axeYleftBottom = axeYleftBottom;
	}
	public Double getAxeYmin() {
		return axeYmin;
	}
	public void setAxeYmin(Double axeYmin) {
		this.axeYmin = axeYmin;
	}
	public Double getAxeYmax() {
		return axeYmax;
	}
	public void setAxeYmax(Double axeYmax) {
		this.axeYmax = axeYmax;
	}
	
	
	public Boolean getLines() {
		return lines;
	}
	public void setLines(Boolean lines) {
		this.lines = lines;
	}
	public Boolean getAreas() {
		return areas;
	}
	public void setAreas(Boolean areas) {
		this.areas = areas;
	}
	public Boolean getMarkers() {
		return markers;
	}
	public void setMarkers(Boolean markers) {
		this.markers = markers;
	}
	public String getTension() {
		return tension;
	}
	public void setTension(String tension) {
		this.tension = tension;
	}
	public Boolean getInterpolate() {
		return interpolate;
	}
	public void setInterpolate(Boolean interpolate) {
		this.interpolate = interpolate;
	}
	public Integer getGap() {
		return gap;
	}
	public void setGap(Integer gap) {
		this.gap = gap;
	}
	public Integer getMinBarSize() {
		return minBarSize;
	}
	public void setMinBarSize(Integer minBarSize) {
		this.minBarSize = minBarSize;
	}
	public Integer getMaxBarSize() {
		return maxBarSize;
	}
	public void setMaxBarSize(Integer maxBarSize) {
		this.maxBarSize = maxBarSize;
	}
	public Boolean getLabels() {
		return labels;
	}
	public void setLabels(Boolean labels) {
		this.labels = labels;
	}
	public Boolean getTicks() {
		return ticks;
	}
	public void setTicks(Boolean ticks) {
		this.ticks = ticks;
	}
	public Boolean getFixed() {
		return fixed;
	}
	public void setFixed(Boolean fixed) {
		this.fixed = fixed;
	}
	public Integer getPrecision() {
		return precision;
	}
	public void setPrecision(Integer precision) {
		this.precision = precision;
	}
	public Integer getLabelOffset() {
		return labelOffset;
	}
	public void setLabelOffset(Integer labelOffset) {
		this.labelOffset = labelOffset;
	}
	public String getLabelStyle() {
		return labelStyle;
	}
	public void setLabelStyle(String labelStyle) {
		this.labelStyle = labelStyle;
	}
	public Boolean getHtmlLabels() {
		return htmlLabels;
	}
	public void setHtmlLabels(Boolean htmlLabels) {
		this.htmlLabels = htmlLabels;
	}
	public String getFont() {
		return font;
	}
	public void setFont(String font) {
		this.font = font;
	}
	public String getFontColor() {
		return fontColor;
	}
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	public Integer getRadius() {
		return radius;
	}
	public void setRadius(Integer radius) {
		this.radius = radius;
	}
	public Boolean getLegend(){
		return legend;
	}
	public void setLegend(Boolean legend){
		this.legend = legend;
	}
	/**
	 * Leaves every field declared here null. The inherited values are whatever Indicator's own
	 * no-argument constructor sets, since it runs implicitly.
	 */
	public IndicatorChart(){}
	
	/**
	 * Takes the six parent values first, then theme and legend, then the X axis, Y axis and
	 * component options in field order. Many neighbouring parameters share a type, so swapping two
	 * Booleans or two Integers compiles silently and stores the values in the wrong fields.
	 */
	public IndicatorChart(String name, String title, String description,
			String type, String query, String link, String theme, Boolean legend, String axeXtitle,
			String axeXfixUpper, String axeXfixLower, Boolean axeXleftBottom,
			Double axeXmin, Double axeXmax, String axeYtitle,
			String axeYfixUpper, String axeYfixLower, Boolean axeYleftBottom,
			Double axeYmin, Double axeYmax, Boolean lines, Boolean areas,
			Boolean markers, String tension, Boolean interpolate, Integer gap,
			Integer minBarSize, Integer maxBarSize, Boolean labels,
			Boolean ticks, Boolean fixed, Integer precision,
			Integer labelOffset, String labelStyle, Boolean htmlLabels,
			String font, String fontColor, Integer radius) {
		// Passes the first six arguments to Indicator before any of this class's own fields is
		// assigned, because Java requires the super call to come first.
		super(name, title, description, type, query, link);
		this.theme = theme;
		this.legend = legend;
		this.axeXtitle = axeXtitle;
		this.axeXfixUpper = axeXfixUpper;
		this.axeXfixLower = axeXfixLower;
		this.axeXleftBottom = axeXleftBottom;
		this.axeXmin = axeXmin;
		this.axeXmax = axeXmax;
		this.axeYtitle = axeYtitle;
		this.axeYfixUpper = axeYfixUpper;
		this.axeYfixLower = axeYfixLower;
		this.axeYleftBottom = axeYleftBottom;
		this.axeYmin = axeYmin;
		this.axeYmax = axeYmax;
		this.lines = lines;
		this.areas = areas;
		this.markers = markers;
		this.tension = tension;
		this.interpolate = interpolate;
		this.gap = gap;
		this.minBarSize = minBarSize;
		this.maxBarSize = maxBarSize;
		this.labels = labels;
		this.ticks = ticks;
		this.fixed = fixed;
		this.precision = precision;
		this.labelOffset = labelOffset;
		this.labelStyle = labelStyle;
		this.htmlLabels = htmlLabels;
		this.font = font;
		this.fontColor = fontColor;
		this.radius = radius;
	}
	
	/**
	 * The theme is stored and returned as given; no lookup or check against known themes happens
	 * here.
	 */
	public String getTheme(){
		return theme;
	}
	
	public void setTheme(String theme){
		this.theme = theme;
	}

}
