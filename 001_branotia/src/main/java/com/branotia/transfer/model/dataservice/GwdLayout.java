/*
 * Holds one layout: key, code, label, type, tenant code and a user layout code. There are three
 * constructors. The three-argument form leaves the key, tenant and user code null. The
 * five-argument form sets the key and tenant but still not the user code. The no-arg form leaves
 * every field null.
 */
package com.branotia.transfer.model.dataservice;

public class GwdLayout {

    private Integer pkLayout;
    private String layoutCode;
    private String layoutLabel;
    private String layoutType;
    private String tenantCode;

    public String getTenantCode() {
        return tenantCode;
    }

    /**
     * No constructor takes this field; it is only filled through setUserLayoutCode.
     */
    private String userLayoutCode;

    /**
     * pkLayout, tenantCode and userLayoutCode stay null after this constructor.
     */
    public GwdLayout(String layoutCode, String layoutLabel, String layoutType) {
        this.layoutCode = layoutCode;
        this.layoutLabel = layoutLabel;
        this.layoutType = layoutType;
    }

    /**
     * userLayoutCode still stays null here.
     */
    public GwdLayout(Integer pkLayout, String layoutCode, String layoutLabel, String layoutType, String tenantCode) {
        this.pkLayout = pkLayout;
        this.layoutCode = layoutCode;
        this.layoutLabel = layoutLabel;
        this.layoutType = layoutType;
        this.tenantCode = tenantCode;
    }

    public Integer getPkLayout() {
        return pkLayout;
    }

    public void setPkLayout(Integer pkLayout) {
        this.pkLayout = pkLayout;
    }

    public String getLayoutCode() {
        return layoutCode;
    }

    public void setLayoutCode(String layoutCode) {
        this.layoutCode = layoutCode;
    }

    public String getLayoutLabel() {
        return layoutLabel;
    }

    public void setLayoutLabel(String layoutLabel) {
        this.layoutLabel = layoutLabel;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Declared explicitly because, once other constructors exist, Java adds no default one;
     * removing it breaks any code that creates the layout with no arguments.
     */
    public GwdLayout() {
    }

    public String getUserLayoutCode() {
        return userLayoutCode;
    }

    public void setUserLayoutCode(String userLayoutCode) {
        this.userLayoutCode = userLayoutCode;
    }

}
