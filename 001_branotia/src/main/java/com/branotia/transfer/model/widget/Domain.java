package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Domain widget. Example: Street where the street type could be a code in the
 * mapset and the value could be associated in a joining table whit another
 * field called sigle that indicates the translation of the code's description.
 * 
 */
@XStreamAlias("Domain")
public class Domain extends WidgetBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Control type ID.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 28;

	protected static final String ID_ATTRIBUTE_DOMAIN = "id_attribute_domain";

	/**
	 * The default table, field and query constants are joined at class load, so DEFAULT_QUERY is
	 * "SELECT value FROM tbl_attribute_domain_value".
	 */
	protected static final String DEFAULT_DOMAIN_TABLE_NAME = "tbl_attribute_domain_value";
	protected static final String DEFAULT_FIELD_TO_STORE = "value";
	protected static final String DEFAULT_QUERY = "SELECT " + DEFAULT_FIELD_TO_STORE + " FROM "
			+ DEFAULT_DOMAIN_TABLE_NAME;

	protected String idAttributeDomain = "";
	protected String domainTableName = DEFAULT_DOMAIN_TABLE_NAME;
	protected String strQuery = DEFAULT_QUERY;
	protected String queryClause;
	protected String fieldToShow = DEFAULT_FIELD_TO_STORE;
	protected String fieldToStore = DEFAULT_FIELD_TO_STORE;
	protected Boolean toTranslate;

	protected String initSelValue = "";

	@XStreamOmitField
	protected boolean isVariableAttribute = false;

	/**
	 * Default constructor.
	 */
	public Domain() {
		this.toTranslate = false;
	}

	/**
	 * Check if it should define a join of tables in order to show and store
	 * 
	 * data.
	 * 
	 * @return true or false
	 */
	@Override
	public boolean hasJoinTable() {
		return true;
	}

	/**
	 * Get table to join.
	 * 
	 * @return table to join
	 */
	@Override
	public String getJoinTable() {
		// The join source is the stored strQuery wrapped in parentheses so it can act as a
		// subquery; it is not rebuilt from fieldToStore and domainTableName as getStrQuery is.
		return "(" + this.strQuery + ")";
	}

	/**
	 * Get field to use on join.
	 * 
	 * @return field to use on join
	 */
	@Override
	public String getJoinField() {
		// Lower-cased and trimmed so " Value " and "value" give the same join column; null stays
		// null.
		return this.fieldToStore == null ? null : this.fieldToStore.toLowerCase().trim();
	}

	/**
	 * Get the field to show in combo box.
	 * 
	 * @return field to show
	 */
	@Override
	public String getJoinShow() {
		return this.fieldToShow == null ? null : this.fieldToShow.toLowerCase().trim();
	}

	/**
	 * Get the domain table name.
	 * 
	 * @return table name
	 */
	public String getDomainTableName() {
		return this.domainTableName;
	}

	/**
	 * Set the domain table name.
	 * 
	 * @param domainTableName
	 *            domain table name
	 */
	public void setDomainTableName(final String domainTableName) {
		this.domainTableName = domainTableName;
	}

	/**
	 * Get the query string associated to a combo box.
	 * 
	 * @return query string
	 */
	public String getStrQuery() {
		// This returns a query rebuilt from fieldToStore and domainTableName, ignoring any string
		// passed to setStrQuery.
		return "SELECT " + this.fieldToStore + " FROM " + this.domainTableName;
	}

	/**
	 * Set the query string associated to a combo box.
	 * 
	 * @param strQuery
	 *            query string
	 */
	public void setStrQuery(final String strQuery) {
		this.strQuery = strQuery;
	}

	/**
	 * Getter for the additional query clause.
	 * 
	 * @return the queryClause
	 */
	public String getQueryClause() {
		return this.queryClause;
	}

	/**
	 * Setter for the additional query clause.
	 * 
	 * @param queryClause
	 *            the queryClause to set
	 */
	public void setQueryClause(final String queryClause) {
		this.queryClause = queryClause;
	}

	/**
	 * Get the field to show in combo box.
	 * 
	 * @return field to show
	 */
	public String getFieldToShow() {
		return this.fieldToShow;
	}

	/**
	 * Set the field to show in combo box.
	 * 
	 * @param fieldToShow
	 *            field to show
	 */
	public void setFieldToShow(final String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	/**
	 * Get the field to store.
	 * 
	 * @return field to store
	 */
	public String getFieldToStore() {
		return this.fieldToStore;
	}

	/**
	 * Set the field to store.
	 * 
	 * @param fieldToStore
	 *            field to store
	 */
	public void setFieldToStore(final String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}
	/**
	 * Get the initial value to preselect from combo box.
	 * 
	 * @return value from combo box
	 */
	public String getInitSelValue() {
		return this.initSelValue;
	}

	/**
	 * Set the initial value to preselect from combo box.
	 * 
	 * @param selValue
	 *            initial value from combo box
	 */
	public void setInitSelValue(final String selValue) {
		this.initSelValue = selValue;
	}

	/**
	 * Get the id_attribute_domain.
	 * 
	 * @return id_attribute_domain
	 */
	public String getIdAttributeDomain() {
		return this.idAttributeDomain;
	}

	/**
	 * Set the id_attribute_domain.
	 * 
	 * @param idAttributeDomain
	 *            id_attribute_domain
	 */
	public void setIdAttributeDomain(final String idAttributeDomain) {
		this.idAttributeDomain = idAttributeDomain;
		// Setting the id also overwrites queryClause: null or empty clears it, otherwise it
		// becomes e.g. "id_attribute_domain = 5".
		if (this.idAttributeDomain == null || this.idAttributeDomain.isEmpty()) {
			this.queryClause = null;
		} else {
			this.queryClause = ID_ATTRIBUTE_DOMAIN + " = " + this.idAttributeDomain;
		}
	}
	/**
	 * Builds the full query clause, from the query clause and id attribute
	 * domain, if a value is available.
	 * 
	 * @return the full built query clause
	 */
	public String buildFullQueryClause() {

		// Starts from queryClause and appends the id clause with " AND " when both are present,
		// giving e.g. "x = 1 AND id_attribute_domain = 5"; returns null when both are absent.
		String fullQueryClause = this.queryClause;

		String idAttributeDomainClause = this.getIdAttributeDomainClause();
		if (idAttributeDomainClause != null && !idAttributeDomainClause.isEmpty()) {
			// A null queryClause is turned into an empty string here, so the result holds only the
			// id clause, without a leading " AND ".
			if (fullQueryClause == null) {
				fullQueryClause = "";
			}
			if (!fullQueryClause.isEmpty()) {
				fullQueryClause += " AND ";
			}
			fullQueryClause += this.getIdAttributeDomainClause();
		}

		return fullQueryClause;

	}

	/**
	 * Gets the id attribute domain clause.
	 * 
	 * @return the id attribute domain clause
	 */
	public String getIdAttributeDomainClause() {

		// Null or empty id means no clause; otherwise the id is concatenated unquoted after
		// "id_attribute_domain = ".
		if (this.idAttributeDomain == null || this.idAttributeDomain.isEmpty()) {
			return null;
		} else {
			return ID_ATTRIBUTE_DOMAIN + " = " + this.idAttributeDomain;
		}

	}

	/**
	 * @return the isVariableAttribute
	 */
	public boolean getIsVariableAttribute() {
		return this.isVariableAttribute;
	}

	/**
	 * @param isVariableAttribute
	 *            the isVariableAttribute to set
	 */
	public void setIsVariableAttribute(boolean isVariableAttribute) {
		this.isVariableAttribute = isVariableAttribute;
	}

	public boolean getToTranslate() {
		Boolean result;
		// A null flag, as left by deserialization or setToTranslate(null), is stored back as false
		// so later reads agree.
		if (toTranslate == null) {
			toTranslate = result = false;
		} else {
			result = toTranslate;
		}
		return result;
	}

	/**
	 * @param toTranslate
	 *            the toTranslate to set
	 */
	public void setToTranslate(final Boolean toTranslate) {
		this.toTranslate = toTranslate;
	}

	/**
	 * @return allow multiple edit
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
}
