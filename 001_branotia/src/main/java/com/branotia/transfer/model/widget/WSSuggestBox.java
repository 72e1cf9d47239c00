package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * XStream writes and reads this widget under the element name WSSuggestBox, so renaming the alias
 * breaks previously stored definitions.
 */
@XStreamAlias(value = "WSSuggestBox")
public class WSSuggestBox extends WidgetBase {

	private static final long serialVersionUID = 1L;	
	
	/**
	 * Omitted from XStream output; the control type is fixed per class, not per instance, and 53
	 * distinguishes this widget from the base value 0.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 53;
	
	protected Integer      labelWidth;
	
	protected String       endpoint;			//	Service endpoint from which we obtain the list of values (server address for e.g.)
	protected String       requestMethod;		//	The request method for REST: POST GET PUT or DELETE
	protected String       jsonPostDefinition;  //   For a POST request this field define the JSON object to send as the POST data
	protected String       handlerName         = "";        // 	optional handler's name
	protected String       fieldToShow ;        // the field to show on the suggestbox
	protected String       fieldToStore ;         // the field to "store" as value of the suggestbox
	protected String       initSelValue;
	
	protected String       dataToIntersect;     //  API name to intersect with another api

	protected String       columnToShow;        // the field to show and storing

	/**
	 * Every string field starts as "" rather than null, so callers can test for emptiness without
	 * a null check; labelWidth alone stays null.
	 */
	public WSSuggestBox(){
		
		// Overrides the "" set by the WidgetBase constructor, which runs first, so a suggest box
		// has no default value until one is assigned.
		defaultValue   = null;
		endpoint = "";
		requestMethod = "";
		fieldToShow = "";
		fieldToStore = "";
		initSelValue = "";
		jsonPostDefinition = "";
		columnToShow = "";
		handlerName = "";
		dataToIntersect = "";
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String getColumnToShow() {
		return columnToShow;
	}

	public void setColumnToShow(String columnToShow) {
		this.columnToShow = columnToShow;
	}
	
	
	public Integer getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(Integer labelWidth) {
		this.labelWidth = labelWidth;
	}

	public String getFieldToShow() {
		return fieldToShow;
	}

	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	public String getInitSelValue() {
		return initSelValue;
	}

	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}

	public String getFieldToStore() {
		return fieldToStore;
	}

	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getJsonPostDefinition() {
		return jsonPostDefinition;
	}

	public void setJsonPostDefinition(String jsonPostDefinition) {
		this.jsonPostDefinition = jsonPostDefinition;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public String getDataToIntersect() {
		return dataToIntersect;
	}

	public void setDataToIntersect(String dataToIntersect) {
		this.dataToIntersect = dataToIntersect;
	}

	/**
	 * Same result as the base class; kept explicit so this widget stays editable in multi-row
	 * edits even if the base default changes.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}

}
