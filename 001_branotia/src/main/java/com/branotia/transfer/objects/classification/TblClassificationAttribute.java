/*
 * Links an attribute type to an entity classification through their ids, with its own id, an order
 * number, and listed, required and readonly flags stored as ints. It only stores values. The
 * seven-argument constructor copies each argument into the field of the same name, and the
 * no-argument one leaves the ids and the order number null and the flags at 0.
 */
package com.branotia.transfer.objects.classification;

public class TblClassificationAttribute {

    /**
     * No equals or hashCode is defined, so two objects holding the same ids stay distinct in sets
     * and maps. Nothing here checks that the ids refer to existing records.
     */
    private Integer idClassificationAttribute;
    private Integer idEntityClassification;
    private Integer idAttributeType;
    private Integer ordNumber;
    private int listed;
    private int required;
    private int readonly;

    public TblClassificationAttribute() {

    }

    public TblClassificationAttribute(Integer idClassificationAttribute, Integer idEntityClassification,
            Integer idAttributeType, Integer ordNumber, int listed, int required, int readonly) {
        super();
        this.idClassificationAttribute = idClassificationAttribute;
        this.idEntityClassification = idEntityClassification;
        this.idAttributeType = idAttributeType;
        this.ordNumber = ordNumber;
        this.listed = listed;
        this.required = required;
        this.readonly = readonly;
    }

    public Integer getIdClassificationAttribute() {
        return idClassificationAttribute;
    }

    public void setIdClassificationAttribute(Integer idClassificationAttribute) {
        this.idClassificationAttribute = idClassificationAttribute;
    }

    public Integer getIdEntityClassification() {
        return idEntityClassification;
    }

    public void setIdEntityClassification(Integer idEntityClassification) {
        this.idEntityClassification = idEntityClassification;
    }

    public Integer getIdAttributeType() {
        return idAttributeType;
    }

    public void setIdAttributeType(Integer idAttributeType) {
        this.idAttributeType = idAttributeType;
    }

    public Integer getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(Integer ordNumber) {
        this.ordNumber = ordNumber;
    }

    public int getListed() {
        return listed;
    }

    public void setListed(int listed) {
        this.listed = listed;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getReadonly() {
        return readonly;
    }

    public void setReadonly(int readonly) {
        this.readonly = readonly;
    }

}
