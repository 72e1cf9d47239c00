/*
 * Holds one attribute value record: the ids that tie it to an entity and an attribute type, the
 * value text, descriptive fields (name, data type, label, classification id and label), an order
 * number, a domain id, a class reference, and required and readonly flags as ints. It has no logic
 * beyond accessors, so each getter returns whatever the last constructor or setter stored.
 */
package com.branotia.transfer.objects.classification;

public class TblAttribute {

    private Integer idAttribute;
    private Integer idEntity;
    private Integer idAttributeType;
    /**
     * Kept as a String whatever attributeDataType says, so any conversion to a typed value has to
     * happen outside this class.
     */
    private String attributeValue;
    private String attributeName;
    private String attributeDataType;
    private String attributeLabel;
    private Integer idEntityClassification;
    private String entityClassificationLabel;
    /**
     * Boxed, so it is null after the no-argument constructor, unlike the int flags below.
     */
    private Integer ordNumber;
    /**
     * Set only through setIdDomain; neither argument constructor takes it.
     */
    private Integer idDomain;
    /**
     * Set only through setClassReference; neither argument constructor takes it.
     */
    private String classReference;
    /**
     * Primitive ints, so they read 0 rather than null when nothing has set them, for example after
     * the no-argument or the five-argument constructor.
     */
    private int required;
    private int readonly;

    public TblAttribute() {
    }

    /**
     * Sets the five core fields only; the descriptive fields, idDomain and classReference stay
     * null, and required and readonly stay 0.
     */
    public TblAttribute(Integer idAttribute, Integer idEntity, Integer idAttributeType, String attributeValue,
            Integer ordNumber) {
        super();
        this.idAttribute = idAttribute;
        this.idEntity = idEntity;
        this.idAttributeType = idAttributeType;
        this.attributeValue = attributeValue;
        this.ordNumber = ordNumber;
    }

    /**
     * Fills every field except idDomain and classReference.
     */
    public TblAttribute(Integer idAttribute, Integer idEntity, Integer idAttributeType, String attributeValue,
            String attributeName, String attributeDataType, String attributeLabel, Integer idEntityClassification,
            String entityClassificationLabel, Integer ordNumber, int required, int readonly) {
        super();
        this.idAttribute = idAttribute;
        this.idEntity = idEntity;
        this.idAttributeType = idAttributeType;
        this.attributeValue = attributeValue;
        this.attributeName = attributeName;
        this.attributeDataType = attributeDataType;
        this.attributeLabel = attributeLabel;
        this.idEntityClassification = idEntityClassification;
        this.entityClassificationLabel = entityClassificationLabel;
        this.ordNumber = ordNumber;
        this.required = required;
        this.readonly = readonly;
    }

    public Integer getIdAttribute() {
        return idAttribute;
    }

    public void setIdAttribute(Integer idAttribute) {
        this.idAttribute = idAttribute;
    }

    public Integer getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(Integer idEntity) {
        this.idEntity = idEntity;
    }

    public Integer getIdAttributeType() {
        return idAttributeType;
    }

    public void setIdAttributeType(Integer idAttributeType) {
        this.idAttributeType = idAttributeType;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeDataType() {
        return attributeDataType;
    }

    public void setAttributeDataType(String attributeDataType) {
        this.attributeDataType = attributeDataType;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }

    public Integer getIdEntityClassification() {
        return idEntityClassification;
    }

    public void setIdEntityClassification(Integer idEntityClassification) {
        this.idEntityClassification = idEntityClassification;
    }

    public String getEntityClassificationLabel() {
        return entityClassificationLabel;
    }

    public void setEntityClassificationLabel(String entityClassificationLabel) {
        this.entityClassificationLabel = entityClassificationLabel;
    }

    public Integer getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(Integer ordNumber) {
        this.ordNumber = ordNumber;
    }

    public Integer getIdDomain() {
        return idDomain;
    }

    public void setIdDomain(Integer idDomain) {
        this.idDomain = idDomain;
    }

    public String getClassReference() {
        return classReference;
    }

    public void setClassReference(String classReference) {
        this.classReference = classReference;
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
