/*
 * Preconfigures a database list widget for positions: the constructor fixes the query, the filter
 * clause, the shown and stored column and the column labels, and the class adds one free string
 * with plain accessors.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("PositionWidget")
public class PositionWidget extends DBWindowList {

    @XStreamOmitField
    public static final int CTRL_TYPE = 35;

    protected String geometryClassReference = "";

    public PositionWidget() {

        strQuery = "select code_position,descr_position_type,descr_position,pk_plan from view_gwd_position";
        // The #{id_plan} placeholder ties rows to one plan through pk_plan, which the query
        // selects but columnsView leaves out.
        queryClausole = "pk_plan=#{id_plan}";
        fieldToShow = "code_position";
        fieldToStore = "code_position";
        columnsLabel = "Codice,Tipo,Descrizione";
        columnsView = "code_position,descr_position_type,descr_position";
        columnsType = null;

    }

    public String getGeometryClassReference() {
        return geometryClassReference;
    }

    public void setGeometryClassReference(String geometryClassReference) {
        this.geometryClassReference = geometryClassReference;
    }

    @Override
    public boolean allowMultipleEdit() {
    	return true;
    }
}
