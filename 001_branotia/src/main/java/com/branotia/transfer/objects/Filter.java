/*
 * Holds one filter condition: a column, an operator, a single value or a value list, the AND/OR
 * link, bracket counts and an optional join table index, plus string constants for types,
 * conditions and operators. Instances come from the positional constructors, from a loosely typed
 * map through Jackson, or from copyFilter, and toMap turns one back into a map through the same
 * library. buildCustomFilter renders column, operator and value as one text stored in
 * customFilter, with a table alias before the column when tableIndex is set. equals and hashCode
 * cover all seventeen instance fields.
 */
package com.branotia.transfer.objects;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.branotia.transfer.enums.GwEntities;
import com.branotia.utils.GwUtils;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class to define a single filter.
 * The 'tableIndex' and 'tableName' fields can be null if you are applying the filter to a single view
 *
 */

public class Filter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Expected to hold one of the FILTER_TYPE_* constants, but nothing here checks it, so any
	 * string is kept as given.
	 */
	private String filterType;
	
	/**
	 * CONDITION_AND or CONDITION_OR; every constructor except Filter(Map) sets AND when none is
	 * given, while Filter(Map) takes whatever the converted map yields and leaves it null for a
	 * null or empty map.
	 */
	private String condition;
	
	/**
	 * Join table index; buildCustomFilter puts "a" plus this index before the column unless it is
	 * null or TABLE_INDEX_DISABLED.
	 */
	private Integer tableIndex;
	
	private String tableName;
	
	private String columnName;
	
	private Integer attributeGwid;
	
	private String operator;
	
	private String value;
	
	/**
	 * Untyped single value; Filter(Map) fills it only from a non-list "valueObject" entry, since a
	 * list there is moved to valueObjectList.
	 */
	private Object valueObject;
	
	private ArrayList<String> valueList;

	/**
	 * Filter(Map) fills this with String elements (each item's toString, nulls kept) even though
	 * the declared element type is Object.
	 */
	private List<Object> valueObjectList;

	/**
	 * Either given to Filter(String, String) or overwritten by each call to buildCustomFilter.
	 */
	private String customFilter;

	/**
	 * Plain int bracket counts, so they are 0 unless set, including after Filter(Map) with an
	 * empty map.
	 */
	private int beforeOpenBrackets;

	private int endClosedBrackets;

	/**
	 * Three-state flag: null unless set, TRUE or FALSE.
	 */
	private Boolean handleHasVirtualWidget;

	private Integer filterId;

	private String initialFilterType;

	// List of useful static values.
	@XStreamOmitField
	public static final String FILTER_TYPE_STRING = "STRING"; 
	@XStreamOmitField
	public static final String FILTER_TYPE_INTEGER = "INTEGER"; 
	@XStreamOmitField
	public static final String FILTER_TYPE_NUMBER = "NUMBER"; 
	@XStreamOmitField
	public static final String FILTER_TYPE_DATE = "DATE"; 
	@XStreamOmitField
	public static final String FILTER_TYPE_DATE_JAVA = "DATE_JAVA"; 
	@XStreamOmitField
	public static final String FILTER_TYPE_SPATIAL = "SPATIAL";
	@XStreamOmitField
	public static final String FILTER_TYPE_CUSTOM = "CUSTOM";
	@XStreamOmitField
	public static final String CONDITION_AND = "AND"; 
	@XStreamOmitField
	public static final String CONDITION_OR = "OR"; 
	@XStreamOmitField
	public static final String OPERATOR_EQUALS = "=";
	@XStreamOmitField
	public static final String OPERATOR_NOT_EQUALS = "<>";
	/**
	 * Same text as OPERATOR_GREATER_THAN, so a string comparison cannot tell the two apart.
	 */
	@Deprecated
	@XStreamOmitField
	public static final String OPERATOR_GREAT_THAN = ">";
	@XStreamOmitField
	public static final String OPERATOR_GREATER_THAN = ">";
	@XStreamOmitField
	public static final String OPERATOR_GREATER_THAN_OR_EQUAL = ">=";
	@XStreamOmitField
	public static final String OPERATOR_LESS_THAN = "<";
	@XStreamOmitField
	public static final String OPERATOR_LESS_THAN_OR_EQUAL = "<=";
	@XStreamOmitField
	public static final String OPERATOR_LIKE = "LIKE"; 
	@XStreamOmitField
	public static final String OPERATOR_START = "START"; 
	@XStreamOmitField
	public static final String OPERATOR_IN = "IN";
	@XStreamOmitField
	public static final String OPERATOR_NOT_IN = "NOT IN";
	@XStreamOmitField
	public static final String OPERATOR_BETWEEN = "BETWEEN";
	@XStreamOmitField
	public static final String OPERATOR_IS_NULL = "IS NULL";
	@XStreamOmitField
	public static final String OPERATOR_IS_NOT_NULL = "IS NOT NULL";
	@XStreamOmitField
	public static final String OPERATOR_EQUALS_TRUNC_DAY = "= (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_NOT_EQUALS_TRUNC_DAY = "<> (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_GREATER_THAN_TRUNC_DAY = "> (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_GREATER_THAN_OR_EQUAL_TRUNC_DAY = ">= (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_LESS_THAN_TRUNC_DAY = "< (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_LESS_THAN_OR_EQUAL_TRUNC_DAY = "<= (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_IN_TRUNC_DAY = "IN (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_NOT_IN_TRUNC_DAY = "NOT IN (TRUNC DAY)";
	@XStreamOmitField
	public static final String OPERATOR_BETWEEN_TRUNC_DAY = "BETWEEN (TRUNC DAY)";

	/**
	 * Sentinel for tableIndex: buildCustomFilter treats -1 like null and writes the column with no
	 * alias.
	 */
	@XStreamOmitField
	public static final int TABLE_INDEX_DISABLED = -1;

	/**
	 * Sets every default explicitly (AND condition, zero brackets, null flag); copyFilter starts
	 * each copy from this state.
	 */
	public Filter() {
		super();
		this.condition = CONDITION_AND;
		this.beforeOpenBrackets = 0;
		this.endClosedBrackets = 0;
		this.handleHasVirtualWidget = null;
	}

	/**
	 * Copies field by field through the setters: valueObject and both lists are shared with the
	 * original rather than duplicated, and handleHasVirtualWidget is not among the copied fields,
	 * so the copy keeps the null set by the no-arg constructor.
	 */
	public Filter copyFilter(){
		Filter f = new Filter();
		f.setAttributeGwid(getAttributeGwid());
		f.setBeforeOpenBrackets(getBeforeOpenBrackets());
		f.setColumnName(getColumnName());
		f.setCondition(getCondition());
		f.setCustomFilter(getCustomFilter());
		f.setEndClosedBrackets(getEndClosedBrackets());
		f.setFilterType(getFilterType());
		f.setOperator(getOperator());
		f.setTableIndex(getTableIndex());
		f.setTableName(getTableName());
		f.setValue(getValue());
		f.setValueObject(getValueObject());
		f.setValueList(getValueList());
		f.setValueObjectList(getValueObjectList());
		f.setFilterId(getFilterId());
		f.setInitialFilterType(getInitialFilterType());
		return f;
	}

	/**
	 * Condition defaults to AND when null.
	 * 
	 * @param filterType : Type of the filter: 
	 * 						FILTER_TYPE_STRING, FILTER_TYPE_INTEGER, FILTER_TYPE_DATE, FILTER_TYPE_NUMBER;
	 * @param condition : One of the following conditions:
	 * 						CONDITION_AND, CONDITION_OR;
	 * @param tableIndex : Index of the join table, if null the filter is applied to the main table
	 * @param columnName : Name of the column to filter, can be the full_name of giscol or a database column
	 * @param operator : One of the following operators:
	 * 						OPERATOR_EQUALS, OPERATOR_NOT_EQUALS, OPERATOR_GREAT_THAN, OPERATOR_LESS_THAN, 
	 * 						OPERATOR_LIKE, OPERATOR_START, OPERATOR_IN, OPERATOR_BETWEEN;
	 * @param value : Value to filter;
	 */
	public Filter(String filterType, String condition, Integer tableIndex, 
			String columnName, String operator, String value) {
		super();
		
		// Going through setTableIndex has the same effect as assigning the field; a null index
		// means buildCustomFilter adds no table alias.
		this.setTableIndex(tableIndex);
		this.filterType = filterType;
		this.condition = condition != null ? condition : CONDITION_AND;
		this.columnName = columnName;
		this.operator = operator;
		// valueList stays null here; the list-based constructors below set valueList and leave
		// value null.
		this.value = value;
	}

	/**
	 * Condition defaults to AND when null.
	 * 
	 * @param filterType : Type of the filter: 
	 * 						FILTER_TYPE_STRING, FILTER_TYPE_INTEGER, FILTER_TYPE_DATE, FILTER_TYPE_NUMBER;
	 * @param condition : One of the following conditions:
	 * 						CONDITION_AND, CONDITION_OR;
	 * @param tableIndex : Index of the join table, if null the filter is applied to the main table
	 * @param columnName : Name of the column to filter, can be the full_name of giscol or a database column
	 * @param operator : One of the following operators:
	 * 						OPERATOR_EQUALS, OPERATOR_NOT_EQUALS, OPERATOR_GREAT_THAN, OPERATOR_LESS_THAN, 
	 * 						OPERATOR_LIKE, OPERATOR_START, OPERATOR_IN, OPERATOR_BETWEEN;
	 * @param valueList : Value to filter;
	 */
	public Filter(String filterType, String condition, Integer tableIndex, 
			String columnName, String operator, ArrayList<String> valueList) {
		super();
		
		this.setTableIndex(tableIndex);
		this.filterType = filterType;
		this.condition = condition != null ? condition : CONDITION_AND;
		this.columnName = columnName;
		this.operator = operator;
		this.valueList = valueList;
	}
	
	/**
	 * Condition defaults to AND when null.
	 * 
	 * @param filterType : Type of the filter: 
	 * 						FILTER_TYPE_STRING, FILTER_TYPE_INTEGER, FILTER_TYPE_DATE, FILTER_TYPE_NUMBER;
	 * @param condition : One of the following conditions:
	 * 						CONDITION_AND, CONDITION_OR;
	 * @param tableIndex : Index of the table to filter
	 * @param columnName : Name of the column to filter, can be the full_name of giscol or a database column
	 * @param attributeGwid : Attribute gwid of the column to filter
	 * @param operator : One of the following operators:
	 * 						OPERATOR_EQUALS, OPERATOR_NOT_EQUALS, OPERATOR_GREAT_THAN, OPERATOR_LESS_THAN, 
	 * 						OPERATOR_LIKE, OPERATOR_START, OPERATOR_IN, OPERATOR_BETWEEN;
	 * @param valueList : Value to filter;
	 */
	public Filter(String filterType, String condition, Integer tableIndex, 
			String columnName, Integer attributeGwid, String operator, ArrayList<String> valueList) {
		super();
		
		this.setTableIndex(tableIndex);
		this.filterType = filterType;
		this.condition = condition != null ? condition : CONDITION_AND;
		this.columnName = columnName;
		// The only positional constructor that sets attributeGwid; the others leave it null.
		this.attributeGwid = attributeGwid;
		this.operator = operator;
		this.valueList = valueList;
	}
	
	/**
	 * Condition defaults to AND when null, and the table index is left null.
	 * 
	 * @param filterType : Type of the filter: 
	 * 						FILTER_TYPE_STRING, FILTER_TYPE_INTEGER, FILTER_TYPE_DATE, FILTER_TYPE_NUMBER;
	 * @param condition : One of the following conditions:
	 * 						CONDITION_AND, CONDITION_OR;
	 * @param columnName : Name of the column to filter, can be the full_name of giscol or a database column
	 * @param operator : One of the following operators:
	 * 						OPERATOR_EQUALS, OPERATOR_NOT_EQUALS, OPERATOR_GREAT_THAN, OPERATOR_LESS_THAN, 
	 * 						OPERATOR_LIKE, OPERATOR_START, OPERATOR_IN, OPERATOR_BETWEEN;
	 * @param value : Value to filter;
	 */
	public Filter(String filterType, String condition,
			String columnName, String operator, String value) {
		// With tableIndex never assigned, buildCustomFilter writes the bare column name, with no
		// "aN." prefix.
		super();
		
		this.filterType = filterType;
		this.condition = condition != null ? condition : CONDITION_AND;
		this.columnName = columnName;
		this.operator = operator;
		this.value = value;
	}

	/**
	 * Condition is set as default (AND) 
	 */
	public Filter(String filterType, String customFilter) {
		super();
		// Only type, condition and customFilter are set here; column, operator and value remain
		// null and the bracket counts stay 0.
		condition = Filter.CONDITION_AND;
		
		this.filterType = filterType;
		this.customFilter = customFilter;
	}
	
	/**
	 * Builds a filter from a loosely typed map, such as parsed JSON: list values are first
	 * rewritten as string lists, then Jackson converts the map into a temporary Filter whose
	 * fields are copied into this one.
	 */
	public Filter(Map<String, Object> filterMap) {
		super();
		
		// A null or empty map skips everything and leaves all fields at Java defaults: condition
		// null and brackets 0, unlike the AND set by the no-arg constructor.
		if (filterMap != null && !filterMap.isEmpty()) {
			Object value = filterMap.get("value");
			// A list under "value" is moved to "valueList" with each element turned into its
			// toString and nulls kept, so {"value": [1, null, "x"]} becomes {"valueList": ["1",
			// null, "x"]}.
			if (value instanceof ArrayList) {
				ArrayList<String> valueList = new ArrayList<>();
				for (Object v : ((ArrayList<?>)value)) {
					if (v != null) {
						valueList.add(v.toString());
					} else {
						valueList.add(null);
					}
				}
				// This edits the caller's map in place, so the caller sees the renamed key
				// afterwards; an unmodifiable map throws UnsupportedOperationException here.
				filterMap.put("valueList", valueList);
				filterMap.remove("value");
			}
			// The same rewrite for a list under "valueObject", which ends up in "valueObjectList".
			Object valueObject = filterMap.get("valueObject");
			if (valueObject instanceof List) {
				List<String> valueObjectList = new ArrayList<String>();
				for (Object v : ((List<?>)valueObject)) {
					if (v != null) {
						valueObjectList.add(v.toString());
					} else {
						valueObjectList.add(null);
					}
				}
				filterMap.put("valueObjectList", valueObjectList);
				filterMap.remove("valueObject");
			}
			ObjectMapper mapper = new ObjectMapper();
			// Keys that match no Filter property are ignored instead of failing the conversion; a
			// value of the wrong type still makes convertValue throw IllegalArgumentException.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			Filter filter = mapper.convertValue(filterMap, Filter.class);
			// A constructor cannot replace this, so all seventeen fields are copied one by one
			// from the converted instance; a field added to the class must also be added here.
			this.filterType = filter.getFilterType();
			this.condition = filter.getCondition();
			this.tableIndex = filter.getTableIndex();
			this.tableName = filter.getTableName();
			this.columnName = filter.getColumnName();
			this.attributeGwid = filter.getAttributeGwid();
			this.operator = filter.getOperator();
			this.value = filter.getValue();
			this.valueObject = filter.getValueObject();
			this.valueList = filter.getValueList();
			this.valueObjectList = filter.getValueObjectList();
			this.customFilter = filter.getCustomFilter();
			this.beforeOpenBrackets = filter.getBeforeOpenBrackets();
			this.endClosedBrackets = filter.getEndClosedBrackets();
			this.handleHasVirtualWidget = filter.getHandleHasVirtualWidget();
			this.filterId = filter.getFilterId();
			this.initialFilterType = filter.getInitialFilterType();
		}
	}

	/**
	 * Combines the same seventeen fields that equals compares, using the usual multiplier of 31,
	 * so equal filters always hash alike; the list fields hash by their contents.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((attributeGwid == null) ? 0 : attributeGwid.hashCode());
		result = prime * result + beforeOpenBrackets;
		result = prime * result + ((columnName == null) ? 0 : columnName.hashCode());
		result = prime * result + ((condition == null) ? 0 : condition.hashCode());
		result = prime * result + ((customFilter == null) ? 0 : customFilter.hashCode());
		result = prime * result + endClosedBrackets;
		result = prime * result + ((filterId == null) ? 0 : filterId.hashCode());
		result = prime * result + ((initialFilterType == null) ? 0 : initialFilterType.hashCode());
		result = prime * result + ((filterType == null) ? 0 : filterType.hashCode());
		result = prime * result + ((handleHasVirtualWidget == null) ? 0 : handleHasVirtualWidget.hashCode());
		result = prime * result + ((operator == null) ? 0 : operator.hashCode());
		result = prime * result + ((tableIndex == null) ? 0 : tableIndex.hashCode());
		result = prime * result + ((tableName == null) ? 0 : tableName.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		result = prime * result + ((valueList == null) ? 0 : valueList.hashCode());
		result = prime * result + ((valueObject == null) ? 0 : valueObject.hashCode());
		result = prime * result + ((valueObjectList == null) ? 0 : valueObjectList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
		// Filter.
		if (getClass() != obj.getClass())
			return false;
		Filter other = (Filter) obj;
		if (attributeGwid == null) {
			if (other.attributeGwid != null)
				return false;
		} else if (!attributeGwid.equals(other.attributeGwid))
			return false;
		if (beforeOpenBrackets != other.beforeOpenBrackets)
			return false;
		if (columnName == null) {
			if (other.columnName != null)
				return false;
		} else if (!columnName.equals(other.columnName))
			return false;
		if (condition == null) {
			if (other.condition != null)
				return false;
		} else if (!condition.equals(other.condition))
			return false;
		if (customFilter == null) {
			if (other.customFilter != null)
				return false;
		} else if (!customFilter.equals(other.customFilter))
			return false;
		if (endClosedBrackets != other.endClosedBrackets)
			return false;
		if (filterId == null) {
			if (other.filterId != null)
				return false;
		} else if (!filterId.equals(other.filterId))
			return false;
		if (initialFilterType == null) {
			if (other.initialFilterType != null)
				return false;
		} else if (!initialFilterType.equals(other.initialFilterType))
			return false;
		if (filterType == null) {
			if (other.filterType != null)
				return false;
		} else if (!filterType.equals(other.filterType))
			return false;
		if (handleHasVirtualWidget == null) {
			if (other.handleHasVirtualWidget != null)
				return false;
		} else if (!handleHasVirtualWidget.equals(other.handleHasVirtualWidget))
			return false;
		if (operator == null) {
			if (other.operator != null)
				return false;
		} else if (!operator.equals(other.operator))
			return false;
		if (tableIndex == null) {
			if (other.tableIndex != null)
				return false;
		} else if (!tableIndex.equals(other.tableIndex))
			return false;
		if (tableName == null) {
			if (other.tableName != null)
				return false;
		} else if (!tableName.equals(other.tableName))
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		if (valueList == null) {
			if (other.valueList != null)
				return false;
		} else if (!valueList.equals(other.valueList))
			return false;
		if (valueObject == null) {
			if (other.valueObject != null)
				return false;
		} else if (!valueObject.equals(other.valueObject))
			return false;
		if (valueObjectList == null) {
			if (other.valueObjectList != null)
				return false;
		} else if (!valueObjectList.equals(other.valueObjectList))
			return false;
		return true;
	}

	/**
	 * filterId and initialFilterType are left out of this text even though equals compares them,
	 * so two unequal filters can print the same.
	 */
	@Override
	public String toString() {
		return "{ filterType=" + filterType + ", condition=" + condition + ", columnName=" + columnName + 
				", operator=" + operator + ", value=" + value + ", valueList=" + valueList + 
				", valueObject=" + valueObject + ", valueObjectList=" + valueObjectList + 
				", beforeOpenBrackets=" + beforeOpenBrackets + ", endClosedBrackets=" + endClosedBrackets + 
				", tableIndex=" + tableIndex + ", tableName=" + tableName + ", attributeGwid=" + attributeGwid + 
				", customFilter=" + customFilter + ", handleHasVirtualWidget=" + handleHasVirtualWidget + 
				"}";
	}
	
	/**
	 * Jackson reads the getters, so keys are property names such as valueList and
	 * beforeOpenBrackets, the same form Filter(Map) reads back; each call creates a new
	 * ObjectMapper.
	 */
	public Map<String, Object> toMap() {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Object> res = 
			mapper.convertValue(this, new TypeReference<Map<String, Object>>() {});
		return res;
	}

	/**
	 * Joins column, operator and value with single spaces, stores the text in customFilter and
	 * returns it. For example, tableIndex 2, columnName NAME, operator = and value " 'x' " give
	 * "a2.NAME = 'x'" before the GwUtils.unescapeGreatherAndLess step.
	 */
	public String buildCustomFilter() {
		
		// Trims the value field itself, so the filter keeps the trimmed text afterwards; a null
		// value stays null and, like a null operator, is written as the text null by the
		// concatenation.
		value = (value != null ? value.trim() : null);
		
		String elaboratedColumnnName = getColumnName();
		
		String elaboratedValue = getValue();
				
		// This local shadows the field; the null test runs first, so comparing the Integer with
		// the int sentinel never unboxes a null.
		Integer tableIndex = getTableIndex();
		// The active-user and active-group placeholders never get a table alias, whatever
		// tableIndex holds; the match ignores case.
		if (tableIndex != null && tableIndex != Filter.TABLE_INDEX_DISABLED
				&& !("#{" + GwEntities.gw_activeUser.toString() + "}").equalsIgnoreCase(columnName)
				&& !("#{" + GwEntities.gw_activeGroup.toString() + "}").equalsIgnoreCase(columnName)) {
			elaboratedColumnnName = "a" + tableIndex + "." + elaboratedColumnnName;
		}
	
		// Each placeholder is rewritten as "#{map." plus the same GwEntities name plus "}", in
		// place of the name typed by the caller.
		if (("#{" + GwEntities.gw_activeUser.toString() + "}").equalsIgnoreCase(columnName)) {
			elaboratedColumnnName = "#{map."+ GwEntities.gw_activeUser.toString() +"}";
		} else if (("#{" + GwEntities.gw_activeGroup.toString() + "}").equalsIgnoreCase(columnName)) {
			elaboratedColumnnName = "#{map."+ GwEntities.gw_activeGroup.toString() +"}";
		}
		customFilter = elaboratedColumnnName +" "+ operator +" "+ elaboratedValue;
		// The unescape step runs on the whole assembled text, column and value included, and its
		// result is what gets stored.
		customFilter = GwUtils.unescapeGreatherAndLess(customFilter);
		return customFilter;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Integer getAttributeGwid() {
		return attributeGwid;
	}

	public void setAttributeGwid(Integer attributeGwid) {
		this.attributeGwid = attributeGwid;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Object getValueObject() {
		return valueObject;
	}

	public void setValueObject(Object valueObject) {
		this.valueObject = valueObject;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public Integer getTableIndex() {
		return tableIndex;
	}

	public void setTableIndex(Integer tableIndex) {
		this.tableIndex = tableIndex;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Returns the stored list itself, so a caller's changes alter this filter, its equality and
	 * its hashCode.
	 */
	public ArrayList<String> getValueList() {
		return valueList;
	}

	public void setValueList(ArrayList<String> valueList) {
		this.valueList = valueList;
	}

	public List<Object> getValueObjectList() {
		return valueObjectList;
	}

	public void setValueObjectList(List<Object> valueObjectList) {
		this.valueObjectList = valueObjectList;
	}

	public String getCustomFilter() {
		return customFilter;
	}

	public void setCustomFilter(String customFilter) {
		this.customFilter = customFilter;
	}

	public int getBeforeOpenBrackets() {
		return beforeOpenBrackets;
	}

	public void setBeforeOpenBrackets(int beforeOpenBrackets) {
		this.beforeOpenBrackets = beforeOpenBrackets;
	}

	public int getEndClosedBrackets() {
		return endClosedBrackets;
	}

	public void setEndClosedBrackets(int endClosedBrackets) {
		this.endClosedBrackets = endClosedBrackets;
	}

	public Boolean getHandleHasVirtualWidget() {
		return handleHasVirtualWidget;
	}

	public void setHandleHasVirtualWidget(Boolean handleHasVirtualWidget) {
		this.handleHasVirtualWidget = handleHasVirtualWidget;
	}

	public Integer getFilterId() {
		return filterId;
	}

	public void setFilterId(Integer filterId) {
		this.filterId = filterId;
	}

	public String getInitialFilterType() {
		return initialFilterType;
	}

	public void setInitialFilterType(String initialFilterType) {
		this.initialFilterType = initialFilterType;
	}
}
