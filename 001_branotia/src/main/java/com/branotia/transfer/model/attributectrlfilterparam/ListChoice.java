package com.branotia.transfer.model.attributectrlfilterparam;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias(value = "ListChoice")
public class ListChoice extends CtrlFilterParam {

    private static final long serialVersionUID = 1L;

    protected String query;
    protected String queryClause;
    /**
     * Kept in step with queryClause by both setters, so old configurations that use this name
     * still load.
     */
    @Deprecated
    protected String queryClausole; // mantenuto per retrocompatibilità

    // Definisco le due costanti per l'aliasType per i riferimenti al valore e
    // all'etichetta della lista di scelte
    @XStreamOmitField
    public static final String ALIAS_TYPE_VALUE = "VALUE";
    /**
     * Marked as omitted, so XStream does not write these constants as fields.
     */
    @XStreamOmitField
    public static final String ALIAS_TYPE_LABEL = "LABEL";

    protected String masterColumnName; // possible master column name in
                                       // pendency with the current list choice
                                       // widget according to the db view

    public String getQuery() {
        if (query != null) {
            // Each line break, whether CRLF, CR or LF, becomes one space, so a multi-line query
            // reads as one line; for example "a\r\nb" becomes "a b".
            return query.replaceAll("\\r\\n|\\r|\\n", " ");
        } else {
            return null;
        }
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQueryClause() {
        // Falls back to the legacy field when only queryClausole was set, for example by
        // deserialization.
        return queryClause != null ? queryClause : queryClausole;
    }

    public void setQueryClause(String queryClause) {
        this.queryClause = queryClause;
        // Both fields are written so that either getter returns the same value.
        this.queryClausole = queryClause;
    }
    
    @Deprecated
    public String getQueryClausole() {
        return queryClause != null ? queryClause : queryClausole;
    }
    
    @Deprecated
    public void setQueryClausole(String queryClausole) {
        this.queryClausole = queryClausole;
        // Mirrors setQueryClause, so the legacy and current fields never disagree after a setter
        // call.
        this.queryClause = queryClausole;
    }

    public String getMasterColumnName() {
        return masterColumnName;
    }

    public void setMasterColumnName(String masterColumnName) {
        this.masterColumnName = masterColumnName;
    }

}
