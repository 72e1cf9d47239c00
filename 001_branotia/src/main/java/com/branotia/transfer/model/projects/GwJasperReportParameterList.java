/*
 * Wraps a list of GwJasperReportParameter objects that starts empty. The getter returns that list
 * itself, so callers add parameters through it, and the setter replaces it, possibly with null.
 */
package com.branotia.transfer.model.projects;

import java.util.ArrayList;

public class GwJasperReportParameterList {

    private ArrayList<GwJasperReportParameter> gwJasperReportParameterList;

    public GwJasperReportParameterList() {
        this.gwJasperReportParameterList = new ArrayList<GwJasperReportParameter>();
    }

    public ArrayList<GwJasperReportParameter> getGwJasperReportParameterList() {
        return gwJasperReportParameterList;
    }

    public void setGwJasperReportParameterList(ArrayList<GwJasperReportParameter> gwJasperReportParameterList) {
        this.gwJasperReportParameterList = gwJasperReportParameterList;
    }

}
