/*
 * Describes an entity classification: its id, name and label, the integer held in parentClass, a
 * tenant code, an icon as raw bytes, and imageBase64, a string that XStream skips. Only accessors
 * run here. The six-argument constructor fills everything except imageBase64, which only
 * setImageBase64 sets.
 */
package com.branotia.transfer.objects.classification;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

public class TblEntityClassification {

    private Integer idEntityClassification;
    private String entityClassificationName;
    private Integer parentClass;
    private String entityClassificationLabel;
    private String tenantCode;
    /**
     * The array is stored and returned by reference, so a caller that changes its bytes changes
     * them for this object too.
     */
    private byte[] icon;
    /**
     * XStream leaves this field out when it serializes or deserializes the class, so after an
     * XStream round trip it is null unless set again.
     */
    @XStreamOmitField
    private String imageBase64;

    public TblEntityClassification() {
    }

    public TblEntityClassification(Integer idEntityClassification, String entityClassificationName,
            Integer parentClass, String entityClassificationLabel, String tenantCode, byte[] icon) {
        super();
        this.idEntityClassification = idEntityClassification;
        this.entityClassificationName = entityClassificationName;
        this.parentClass = parentClass;
        this.entityClassificationLabel = entityClassificationLabel;
        this.icon = icon;
        this.tenantCode = tenantCode;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public Integer getIdEntityClassification() {
        return idEntityClassification;
    }

    public void setIdEntityClassification(Integer idEntityClassification) {
        this.idEntityClassification = idEntityClassification;
    }

    public String getEntityClassificationName() {
        return entityClassificationName;
    }

    public void setEntityClassificationName(String entityClassificationName) {
        this.entityClassificationName = entityClassificationName;
    }

    public Integer getParentClass() {
        return parentClass;
    }

    public void setParentClass(Integer parentClass) {
        this.parentClass = parentClass;
    }

    public String getEntityClassificationLabel() {
        return entityClassificationLabel;
    }

    public void setEntityClassificationLabel(String entityClassificationLabel) {
        this.entityClassificationLabel = entityClassificationLabel;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

}
