/*
 * Ties one default value string to an attribute type id and a classification id, under its own
 * idAttributeDefaultValue. It only stores values: the four-argument constructor copies them and
 * the no-argument one leaves all four null for the setters to fill.
 */
package com.branotia.transfer.objects.classification;

public class TblAttributeDefaultValue {

    private Integer idAttributeDefaultValue;
    private Integer idAttributeType;
    private Integer idEntityClassification;
    /**
     * A String here, while TblAttributeType keeps its default value as Object, so moving a value
     * between the two may need a conversion.
     */
    private String attributeDefaultValue;

    public TblAttributeDefaultValue(Integer idAttributeDefaultValue, Integer idAttributeType, Integer idEntityClassification, String attributeDefaultValue) {
        super();
        this.idAttributeDefaultValue = idAttributeDefaultValue;
        this.idAttributeType = idAttributeType;
        this.idEntityClassification = idEntityClassification;
        this.attributeDefaultValue = attributeDefaultValue;
    }

    public TblAttributeDefaultValue() {
    }

    public Integer getIdAttributeDefaultValue() {
        return idAttributeDefaultValue;
    }

    public void setIdAttributeDefaultValue(Integer idAttributeDefaultValue) {
        this.idAttributeDefaultValue = idAttributeDefaultValue;
    }

    public Integer getIdAttributeType() {
        return idAttributeType;
    }

    public void setIdAttributeType(Integer idAttributeType) {
        this.idAttributeType = idAttributeType;
    }

    public Integer getIdEntityClassification() {
        return idEntityClassification;
    }

    public void setIdEntityClassification(Integer idEntityClassification) {
        this.idEntityClassification = idEntityClassification;
    }

    public String getAttributeDefaultValue() {
        return attributeDefaultValue;
    }

    public void setAttributeDefaultValue(String attributeDefaultValue) {
        this.attributeDefaultValue = attributeDefaultValue;
    }

}
