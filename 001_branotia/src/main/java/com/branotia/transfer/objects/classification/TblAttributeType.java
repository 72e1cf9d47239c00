/*
 * Describes an attribute type: its name, data type, label, domain id and domain name, class
 * reference, gwClass, a default value of any type, an order number, listed, required and readonly
 * flags as ints, and the classification it belongs to. Beyond accessors it defines equality by
 * idAttributeType alone. Sets and map keys therefore treat two instances with the same id as one
 * entry, even when every other field differs.
 */
package com.branotia.transfer.objects.classification;

public class TblAttributeType {

    private Integer idAttributeType;
    private String attributeName;
    private String attributeDataType;
    private Integer idDomain;
    private String classReference;
    private String attributeLabel;
    private String gwClass;
    /**
     * Typed as Object, so the caller decides whether it holds a string, a number or something else
     * and must cast when reading it.
     */
    private Object attributeDefaultValue;
    private Integer ordNumber;
    /**
     * Primitive ints, so they read 0 after the no-argument constructor until a setter runs.
     */
    private int listed;
    private int required;
    private int readonly;
    private Integer idEntityClassification;
    private String domainName;

    /**
     * Assigns the fields in a different order from the parameter list, but each parameter reaches
     * the field of the same name.
     */
    public TblAttributeType(Integer idAttributeType, String attributeName, String attributeDataType, Integer idDomain,
            String attributeLabel, String gwClass, Object attributeDefaultValue, Integer ordNumber, int listed,
            int required, int readonly, Integer idEntityClassification, String domainName, String classReference) {
        super();
        this.idAttributeType = idAttributeType;
        this.attributeName = attributeName;
        this.attributeDataType = attributeDataType;
        this.idDomain = idDomain;
        this.attributeLabel = attributeLabel;
        this.gwClass = gwClass;
        this.attributeDefaultValue = attributeDefaultValue;
        this.ordNumber = ordNumber;
        this.listed = listed;
        this.idEntityClassification = idEntityClassification;
        this.domainName = domainName;
        this.classReference = classReference;
        this.required = required;
        this.readonly = readonly;
    }

    public Integer getIdEntityClassification() {
        return idEntityClassification;
    }

    public void setIdEntityClassification(Integer idEntityClassification) {
        this.idEntityClassification = idEntityClassification;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public Object getAttributeDefaultValue() {
        return attributeDefaultValue;
    }

    public void setAttributeDefaultValue(Object attributeDefaultValue) {
        this.attributeDefaultValue = attributeDefaultValue;
    }

    public Integer getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(Integer ordNumber) {
        this.ordNumber = ordNumber;
    }

    /**
     * Leaves every reference field null and the three int flags at 0.
     */
    public TblAttributeType() {
    }

    public Integer getIdAttributeType() {
        return idAttributeType;
    }

    /**
     * Changing the id while the object sits in a HashSet or serves as a HashMap key changes its
     * hash, and that entry can then no longer be found.
     */
    public void setIdAttributeType(Integer idAttributeType) {
        this.idAttributeType = idAttributeType;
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

    public Integer getIdDomain() {
        return idDomain;
    }

    public void setIdDomain(Integer idDomain) {
        this.idDomain = idDomain;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }

    public String getGwClass() {
        return gwClass;
    }

    public void setGwClass(String gwClass) {
        this.gwClass = gwClass;
    }

    public int getListed() {
        return listed;
    }

    public void setListed(int listed) {
        this.listed = listed;
    }

    // Identity is based on idAttributeType only.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id gives 31 * 1 + 0 = 31, and an id of 7 gives 31 * 1 + 7 = 38, since
        // Integer.hashCode returns the value itself. Objects that are equal by id therefore always
        // hash alike.
        result = prime * result + ((idAttributeType == null) ? 0 : idAttributeType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // TblAttributeType, even with the same id.
        if (getClass() != obj.getClass())
            return false;
        TblAttributeType other = (TblAttributeType) obj;
        // Two instances whose ids are both null count as equal.
        if (idAttributeType == null) {
            if (other.idAttributeType != null)
                return false;
        } else if (!idAttributeType.equals(other.idAttributeType))
            return false;
        return true;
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
