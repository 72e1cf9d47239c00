/*
 * Serializable style settings saved under the XML element "MapGuideStyle": a start column name, a
 * target class with value, label and color columns, a rule string, two flags and a second group of
 * sl-prefixed column settings. The six-argument constructor fills the first group and the rule.
 * The flags then start false, and the sl fields start null, until their setters run. Nothing links
 * the fields to each other, so any call order works.
 */
package com.branotia.transfer.model.layers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("MapGuideStyle")
public class MapGuideStyle extends LayerStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	private String startClassColumnName;
	private String targetClassName;
	private String targetClassColumnValue;
	private String targetClassColumnLabel;
	private String targetClassColumnColor;

	/**
	 * rule is a free string; the five constants below hold the recognized names, but setRule and
	 * the constructor accept any value, including null.
	 */
	private String rule;

	/**
	 * Primitive booleans, so both flags read false after either constructor until their setters
	 * run.
	 */
	private boolean splitDynamicLayer;
	private boolean thematizeSplittedDynamicLayer;
    /**
     * The sl fields repeat the start column, target class, value and label names of the first
     * group, without a color column; no code here copies values between the two groups.
     */
    private  String slStartClassColumnName;
	private String slTargetClassName;
	private String slTargetClassColumnValue;
	private String slTargetClassColumnLabel;

	/**
	 * These are static and marked for omission, so they never appear as XML fields; they exist to
	 * be passed as values to setRule or the constructor.
	 */
	public static final @XStreamOmitField String AREA_RULE = "area_rule";
	public static final @XStreamOmitField String AREA_STROKE_RULE = "area_stroke_rule";
	public static final @XStreamOmitField String LINE_RULE = "line_rule";
	public static final @XStreamOmitField String POINT_RULE= "point_rule";
	public static final @XStreamOmitField String COMPOSITE_RULE= "composite_rule";

	public MapGuideStyle(){
		
	}
	
	/**
	 * Leaves splitDynamicLayer, thematizeSplittedDynamicLayer and every sl field at their
	 * defaults.
	 */
	public MapGuideStyle(String startClassColumnName, String targetClassName,
			String targetClassColumnValue, String targetClassColumnLabel,String targetClassColumnColor, String rule) {
		super();
		this.startClassColumnName = startClassColumnName;
		this.targetClassName = targetClassName;
		this.targetClassColumnValue = targetClassColumnValue;
		this.targetClassColumnLabel = targetClassColumnLabel;
		this.targetClassColumnColor=  targetClassColumnColor;
		this.rule = rule;
	}
	
	public String getStartClassColumnName() {
		return startClassColumnName;
	}
	public void setStartClassColumnName(String startClassColumnName) {
		this.startClassColumnName = startClassColumnName;
	}
	public String getTargetClassColumnValue() {
		return targetClassColumnValue;
	}
	public void setTargetClassColumnValue(String targetClassColumnValue) {
		this.targetClassColumnValue = targetClassColumnValue;
	}
	public String getTargetClassName() {
		return targetClassName;
	}
	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}
	public String getTargetClassColumnLabel() {
		return targetClassColumnLabel;
	}
	public void setTargetClassColumnLabel(String targetClassColumnLabel) {
		this.targetClassColumnLabel = targetClassColumnLabel;
	}
	
	public String getTargetClassColumnColor() {
		return targetClassColumnColor;
	}

	public void setTargetClassColumnColor(String targetClassColumnColor) {
		this.targetClassColumnColor = targetClassColumnColor;
	}

	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}


	public boolean isSplitDynamicLayer() {
		return splitDynamicLayer;
	}

	public void setSplitDynamicLayer(boolean splitDynamicLayer) {
		this.splitDynamicLayer = splitDynamicLayer;
	}

	public boolean isThematizeSplittedDynamicLayer() {
		return thematizeSplittedDynamicLayer;
	}

	public void setThematizeSplittedDynamicLayer(boolean thematizeSplittedDynamicLayer) {
		this.thematizeSplittedDynamicLayer = thematizeSplittedDynamicLayer;
	}

	public String getSlStartClassColumnName() {
		return slStartClassColumnName;
	}

	public void setSlStartClassColumnName(String slStartClassColumnName) {
		this.slStartClassColumnName = slStartClassColumnName;
	}

	public String getSlTargetClassName() {
		return slTargetClassName;
	}

	public void setSlTargetClassName(String slTargetClassName) {
		this.slTargetClassName = slTargetClassName;
	}

	public String getSlTargetClassColumnValue() {
		return slTargetClassColumnValue;
	}

	public void setSlTargetClassColumnValue(String slTargetClassColumnValue) {
		this.slTargetClassColumnValue = slTargetClassColumnValue;
	}

	public String getSlTargetClassColumnLabel() {
		return slTargetClassColumnLabel;
	}

	public void setSlTargetClassColumnLabel(String slTargetClassColumnLabel) {
		this.slTargetClassColumnLabel = slTargetClassColumnLabel;
	}
}
