/*
 * Pairs a domain id with a domain name and has no logic beyond accessors. TblAttributeDomainValue
 * carries a field of the same name and type, idAttributeDomain.
 */
package com.branotia.transfer.objects.classification;

public class TblAttributeDomain {

    private Integer idAttributeDomain;
    private String domainName;

    public TblAttributeDomain() {
    }

    public TblAttributeDomain(Integer idAttributeDomain, String domainName) {
        super();
        this.idAttributeDomain = idAttributeDomain;
        this.domainName = domainName;
    }

    public Integer getIdAttributeDomain() {
        return idAttributeDomain;
    }

    public void setIdAttributeDomain(Integer idAttributeDomain) {
        this.idAttributeDomain = idAttributeDomain;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

}
