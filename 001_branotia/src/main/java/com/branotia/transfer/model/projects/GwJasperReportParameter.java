/*
 * Empty class with no fields, no methods and no XStream alias.
 */
package com.branotia.transfer.model.projects;

public class GwJasperReportParameter {

}
