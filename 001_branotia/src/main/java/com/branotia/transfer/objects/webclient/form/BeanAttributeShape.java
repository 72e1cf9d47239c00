/*
 * Beyond the name pairing, carries string-valued display settings for one shape attribute, such as
 * a label, a data type, the hidden, filtered and listed flags, a length type and a default value.
 */
package com.branotia.transfer.objects.webclient.form;

/**
 * Bean che rappresenta una relazione tra il campo della shape, con il nome del campo nel DB
 */
public class BeanAttributeShape {
    private String nameFieldShape;
    private String nameColumn;
    public String label;
    public String dataType;
    /**
     * Flags are kept as plain strings with no parsing or checks, so any text, including null, is
     * stored.
     */
    public String hidden;
    public String filtered;
    public String listed;
    public String lengthType;
    public String defaultValue;

    public BeanAttributeShape() {
    }

	/**
	 * Accessor names differ from the field names. JavaBeans introspection sees lengthType as
	 * lengthtype, dataType as type and nameColumn as nameFieldDatabase, so tools that bind by
	 * property name use those names.
	 */
	public String getLengthtype() {
		return lengthType;
	}

	public void setLengthtype(String lengthtype) {
		this.lengthType = lengthtype;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return dataType;
	}

	public void setType(String type) {
		this.dataType = type;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public String getFiltered() {
		return filtered;
	}

	public void setFiltered(String filtered) {
		this.filtered = filtered;
	}

	public String getListed() {
		return listed;
	}

	public void setListed(String listed) {
		this.listed = listed;
	}

	/**
	 * Sets only the shape name, the column name and the default value; the label, type and flags
	 * stay null.
	 */
	public BeanAttributeShape(String nameFieldShape, String nameFieldDatabase, String defaultValue) {
        this.nameFieldShape = nameFieldShape;
        this.nameColumn = nameFieldDatabase;
        this.defaultValue = defaultValue;
    }

    public String getNameFieldShape() {
        return nameFieldShape;
    }

    public void setNameFieldShape(String nameFieldShape) {
        this.nameFieldShape = nameFieldShape;
    }

    public String getNameFieldDatabase() {
        return nameColumn;
    }

    public void setNameFieldDatabase(String nameFieldDatabase) {
        this.nameColumn = nameFieldDatabase;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
