/*
 * Serializable vector style settings saved under the XML element "OpenLayersStyle", with a default
 * for nearly every field, so a fresh instance already carries a full set of values. Colors are
 * normalized to a leading "#" in both their setter and getter; every other accessor stores and
 * returns values unchanged. Static constant groups list the accepted strings for line cap, dash
 * style, graphic name and html mode, but no setter checks input against them.
 */
package com.branotia.transfer.model.layers;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("OpenLayersStyle")
public class OpenLayersStyle extends LayerStyle implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * Wrapper types let a field be set to null explicitly, which replaces the default given here;
     * getters return that null as-is.
     */
    private Boolean fill = true;
    private String fillColor = "#EE9900";
    private Double fillOpacity = 0.4;
    private Boolean stroke = true;
    private String strokeColor = "#EE9900";
    private Double strokeOpacity = 1.0;
    private Integer strokeWidth = 1;
    private String strokeLinecap = "butt";
    private String strokeDashstyle = "solid";
    private Integer pointRadius = 6;
    private Boolean graphic = false;
    private String graphicName = "circle";
    /**
     * externalGraphic and thresholdScale are the only instance fields without a default, so they
     * are null until set.
     */
    private String externalGraphic;
    private Integer graphicWidth = 16;
    private Integer graphicHeight = 16;
    /**
     * The -8 offsets equal minus half of the 16 width and height, so changing a size default
     * without its offset breaks that ratio.
     */
    private Integer graphicXOffset = -8;
    private Integer graphicYOffset = -8;
    private Double graphicOpacity = 1.0;
    private Double rotation = 0.0;
    /**
     * useExternalGraphic, htmlNode and htmlNodeGeneratorFunction are public, so code can write
     * them directly as well as through their setters.
     */
    public Boolean useExternalGraphic = false;
    private Boolean html = false;
    /**
     * htmlMode starts as "htmlNode", the same string as HTML_MODE_HTML_NODE, and the two mode
     * constants spell the names of the htmlNode and htmlNodeGeneratorFunction fields.
     */
    private String htmlMode = "htmlNode";
    /**
     * Default text kept as an opaque string; its getter returns it exactly as stored, and no
     * method in this class transforms it.
     */
    public String htmlNode = "PGRpdg0KICAgIHN0eWxlPSJ3aWR0aDogMjBweDsgaGVpZ2h0OiAyMHB4OyBiYWNrZ3JvdW5kOiB5ZWxsb3c7IGJvcmRlcjogMXB4IHNvbGlkIHJlZDsiDQogICAgY2xhc3M9IiINCj4NCjwvZGl2Pg==";
    public String htmlNodeGeneratorFunction = "Ly8naXRlbSc6IGlzIHRoZSBvbmx5IGF2YWlsYWJsZSBpbmNvbWluZyBwYXJhbWV0ZXIuDQovL0l0IGhvbGRzIGFsbCB0aGUgREIgcmVjb3JkIGJhc2ljIGRhdGEgKGV4Y2VwdCBibG9iLCBpbWFnZSwgZXRjKS4NCi8vVXNlIGl0IHRvIGR5bmFtaWNhbGx5IGdlbmVyYXRlIGh0bWxOb2RlIHRocm91Z2ggdGhpcyBqYXZhc2NyaXB0IGZ1bmN0aW9uLg0KLy9Xcml0ZSBvbmx5IHRoZSBmdW5jdGlvbiBpbm5lciBib2R5IGhlcmUhIQ==";
    private Double thresholdScale;

    // allowed values for strokeLineCap
    public static final @XStreamOmitField String STROKE_LINE_CAP_BUTT = "butt";
    public static final @XStreamOmitField String STROKE_LINE_CAP_ROUND = "round";
    public static final @XStreamOmitField String STROKE_LINE_CAP_SQUARE = "square";
    /**
     * These arrays gather the allowed values in one place; the line cap and dash style defaults,
     * "butt" and "solid", are members of their arrays.
     */
    public static final @XStreamOmitField String[] STROKE_LINE_CAP_VALUES = new String[]{STROKE_LINE_CAP_BUTT, STROKE_LINE_CAP_ROUND, STROKE_LINE_CAP_SQUARE};

    // allowed values for strokeDashStyle
    public static final @XStreamOmitField String STROKE_DASH_STYLE_DOT = "dot";
    public static final @XStreamOmitField String STROKE_DASH_STYLE_DASH = "dash";
    public static final @XStreamOmitField String STROKE_DASH_STYLE_DASHDOT = "dashdot";
    public static final @XStreamOmitField String STROKE_DASH_STYLE_LONGDASH = "longdash";
    public static final @XStreamOmitField String STROKE_DASH_STYLE_LONGDASHDOT = "longdashdot";
    public static final @XStreamOmitField String STROKE_DASH_STYLE_SOLID = "solid";
    public static final @XStreamOmitField String[] STROKE_DASH_STYLE_VALUES = new String[]{STROKE_DASH_STYLE_DOT, STROKE_DASH_STYLE_DASH, STROKE_DASH_STYLE_DASHDOT, STROKE_DASH_STYLE_LONGDASH, STROKE_DASH_STYLE_LONGDASHDOT, STROKE_DASH_STYLE_SOLID};

    // allowed values for graphicName
    public static final @XStreamOmitField String GRAPHIC_NAME_CIRCLE = "circle";
    public static final @XStreamOmitField String GRAPHIC_NAME_SQUARE = "square";
    public static final @XStreamOmitField String GRAPHIC_NAME_STAR = "star";
    public static final @XStreamOmitField String GRAPHIC_NAME_X = "x";
    public static final @XStreamOmitField String GRAPHIC_NAME_CROSS = "cross";
    public static final @XStreamOmitField String GRAPHIC_NAME_TRIANGLE = "triangle";

    // allowed values for htmlMode
    public static final @XStreamOmitField String HTML_MODE_HTML_NODE = "htmlNode";
    public static final @XStreamOmitField String HTML_MODE_HTML_NODE_GENERATOR_FUNCTION = "htmlNodeGeneratorFunction";
    /**
     * Despite sitting after the htmlMode constants, this array lists the six graphic names, in an
     * order different from their declarations.
     */
    public static final @XStreamOmitField String[] GRAPHIC_NAME_VALUES = new String[]{GRAPHIC_NAME_CIRCLE, GRAPHIC_NAME_CROSS, GRAPHIC_NAME_SQUARE,
            GRAPHIC_NAME_STAR, GRAPHIC_NAME_TRIANGLE, GRAPHIC_NAME_X};

    /**
     * Empty on purpose: every default comes from the field initializers above, which run as part
     * of this constructor.
     */
    public OpenLayersStyle() {
    }

    public Boolean getFill() {
        return this.fill;
    }

    public void setFill(Boolean fill) {
        this.fill = fill;
    }

    public String getFillColor() {
        // Adds "#" when the stored color is non-null and exactly 6 or 3 characters long, then
        // writes the result back into the field. Example: a field holding "EE9900" reads as
        // "#EE9900" and stays that way, since "#EE9900" has 7 characters and passes untouched on
        // later calls. Repeating the setter's check here also covers a value that reached the
        // field without going through setFillColor.
        fillColor = fillColor != null && (fillColor.length() == 6 || fillColor.length() == 3) ? "#" + fillColor : fillColor;
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        // Same normalization before storing: setFillColor("f00") keeps "#f00", while null, "" and
        // any length other than 3 or 6 are stored unchanged.
        fillColor = fillColor != null && (fillColor.length() == 6 || fillColor.length() == 3) ? "#" + fillColor : fillColor;
        this.fillColor = fillColor;
    }

    public Double getFillOpacity() {
        return this.fillOpacity;
    }

    public void setFillOpacity(Double fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public Boolean getStroke() {
        return this.stroke;
    }

    public void setStroke(Boolean stroke) {
        this.stroke = stroke;
    }

    public String getStrokeColor() {
        // Stroke color follows the fill color rule: a 3- or 6-character value gets a "#" prefix
        // that is saved back, so the first read can change object state.
        strokeColor = strokeColor != null && (strokeColor.length() == 6 || strokeColor.length() == 3) ? "#" + strokeColor : strokeColor;
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        // setStrokeColor("abc") stores "#abc"; a 7-character "#EE9900" passes through as given.
        strokeColor = strokeColor != null && (strokeColor.length() == 6 || strokeColor.length() == 3) ? "#" + strokeColor : strokeColor;
        this.strokeColor = strokeColor;
    }

    public Double getStrokeOpacity() {
        return this.strokeOpacity;
    }

    public void setStrokeOpacity(Double strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public Integer getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getStrokeLinecap() {
        return this.strokeLinecap;
    }

    public void setStrokeLinecap(String strokeLinecap) {
        // Any string is accepted here, including ones outside STROKE_LINE_CAP_VALUES; the dash
        // style, graphic name and html mode setters likewise store whatever they get.
        this.strokeLinecap = strokeLinecap;
    }

    public String getStrokeDashstyle() {
        return this.strokeDashstyle;
    }

    public void setStrokeDashstyle(String strokeDashstyle) {
        this.strokeDashstyle = strokeDashstyle;
    }

    public Integer getPointRadius() {
        return this.pointRadius;
    }

    public void setPointRadius(Integer pointRadius) {
        this.pointRadius = pointRadius;
    }

    public Boolean getGraphic() {
        return this.graphic;
    }

    public void setGraphic(Boolean graphic) {
        this.graphic = graphic;
    }

    public String getGraphicName() {
        return this.graphicName;
    }

    public void setGraphicName(String graphicName) {
        this.graphicName = graphicName;
    }

    public String getExternalGraphic() {
        return this.externalGraphic;
    }

    public void setExternalGraphic(String externalGraphic) {
        this.externalGraphic = externalGraphic;
    }

    public Integer getGraphicWidth() {
        return this.graphicWidth;
    }

    public void setGraphicWidth(Integer graphicWidth) {
        this.graphicWidth = graphicWidth;
    }

    public Integer getGraphicHeight() {
        return this.graphicHeight;
    }

    public void setGraphicHeight(Integer graphicHeight) {
        this.graphicHeight = graphicHeight;
    }

    public Integer getGraphicXOffset() {
        return this.graphicXOffset;
    }

    public void setGraphicXOffset(Integer graphicXOffset) {
        this.graphicXOffset = graphicXOffset;
    }

    public Integer getGraphicYOffset() {
        return this.graphicYOffset;
    }

    public void setGraphicYOffset(Integer graphicYOffset) {
        this.graphicYOffset = graphicYOffset;
    }

    public Double getGraphicOpacity() {
        return this.graphicOpacity;
    }

    public void setGraphicOpacity(Double graphicOpacity) {
        this.graphicOpacity = graphicOpacity;
    }

    public Double getRotation() {
        return this.rotation;
    }

    public void setRotation(Double rotation) {
        this.rotation = rotation;
    }

    public Boolean getUseExternalGraphic() {
        return this.useExternalGraphic;
    }

    public void setUseExternalGraphic(Boolean useExternalGraphic) {
        this.useExternalGraphic = useExternalGraphic;
    }

    public Boolean getHtml() {
        return this.html;
    }

    public void setHtml(Boolean html) {
        this.html = html;
    }

    public String getHtmlMode() {
        return this.htmlMode;
    }

    public void setHtmlMode(String mode) {
        this.htmlMode = mode;
    }

    public String getHtmlNode() {
        return this.htmlNode;
    }

    public void setHtmlNode(String htmlNode) {
        this.htmlNode = htmlNode;
    }

    public String getHtmlNodeGeneratorFunction() {
        return this.htmlNodeGeneratorFunction;
    }

    public void setHtmlNodeGeneratorFunction(String htmlNodeGeneratorFunction) {
        this.htmlNodeGeneratorFunction = htmlNodeGeneratorFunction;
    }

    public Double getThresholdScale() {
        return this.thresholdScale;
    }

    public void setThresholdScale(Double thresholdScale) {
        this.thresholdScale = thresholdScale;
    }
}
