/*
 * Holds one value string filed under a domain id, along with its own id. It only stores values:
 * the three-argument constructor copies them and the no-argument one leaves all three null.
 */
package com.branotia.transfer.objects.classification;

public class TblAttributeDomainValue {

    private Integer idAttrDomainValue;
    /**
     * Nothing in this class checks that a TblAttributeDomain with this id exists.
     */
    private Integer idAttributeDomain;
    private String value;

    public TblAttributeDomainValue() {
    }

    public TblAttributeDomainValue(Integer idAttrDomainValue, Integer idAttributeDomain, String value) {
        super();
        this.idAttrDomainValue = idAttrDomainValue;
        this.idAttributeDomain = idAttributeDomain;
        this.value = value;
    }

    public Integer getIdAttrDomainValue() {
        return idAttrDomainValue;
    }

    public void setIdAttrDomainValue(Integer idAttrDomainValue) {
        this.idAttrDomainValue = idAttrDomainValue;
    }

    public Integer getIdAttributeDomain() {
        return idAttributeDomain;
    }

    public void setIdAttributeDomain(Integer idAttributeDomain) {
        this.idAttributeDomain = idAttributeDomain;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
