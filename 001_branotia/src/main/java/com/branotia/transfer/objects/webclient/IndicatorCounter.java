/*
 * Carries the number-formatting settings of a counter indicator on top of the common fields passed
 * to Indicator's six-argument constructor. XStream writes it under the element name
 * indicatorCounter. The accessors only read and write fields, with no checks.
 */
package com.branotia.transfer.objects.webclient;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("indicatorCounter")
public class IndicatorCounter extends Indicator {

    protected String numberFormatType;

    protected Integer places;

    protected String pattern;
    protected String currencyCode;
    protected String style;

    /**
     * Defaults used when nothing is given are pattern "#.00", currency code EUR and format type
     * NUMBER. Places and style stay null.
     */
    public IndicatorCounter() {
        this.pattern = "#.00";
        this.currencyCode = "EUR";
        this.numberFormatType = "NUMBER";
    }

    /**
     * Stores every argument as given, null included, so none of the no-argument defaults apply
     * here.
     */
    public IndicatorCounter(String name, String title, String description, String type, String query, String link,
            String numberFormatType, Integer places, String pattern, String currencyCode, String style) {

        super(name, title, description, type, query, link);

        this.numberFormatType = numberFormatType;
        this.places = places;

        this.pattern = pattern;
        this.currencyCode = currencyCode;
        this.style = style;

    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getNumberFormatType() {
        return numberFormatType;
    }

    public void setNumberFormatType(String numberFormatType) {
        this.numberFormatType = numberFormatType;
    }

    public Integer getPlaces() {
        return places;
    }

    public void setPlaces(Integer places) {
        this.places = places;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
