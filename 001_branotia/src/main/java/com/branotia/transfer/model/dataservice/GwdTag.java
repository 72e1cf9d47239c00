/*
 * Holds one tag record and fixes its JSON shape: each private field carries a JsonProperty naming
 * it with one of the snake_case constants, so Jackson reads and writes keys such as "id_tag"
 * instead of the Java property names. The constants sit in the same class so other code can refer
 * to the same column names and to the class name "gwd_tag". They are marked to be left out of both
 * Jackson and XStream output. The accessors are plain getters and setters.
 */
package com.branotia.transfer.model.dataservice;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import org.locationtech.jts.geom.Geometry;

public class GwdTag {

    /**
     * The class-name string for tags; it is kept out of serialized output like the field-name
     * constants below.
     */
    @JsonIgnore
    @XStreamOmitField
    public static final String GW_CLASS_NAME = "gwd_tag";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_ID_TAG = "id_tag";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_LABEL_TAG = "label_tag";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_DESCR_TAG = "descr_tag";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_COD_TAG_TYPE = "cod_tag_type";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_TAGGED_OBJ = "tagged_obj";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_JSON_OBJ = "json_obj";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_ID_TAG_OWNER = "id_tag_owner";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_COD_TAGGED_OBJ = "cod_tagged_obj";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_GWCLASS_TAGGED_OBJ = "gwclass_tagged_obj";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_DRAWING = "drawing";

    @JsonIgnore
    @XStreamOmitField
    public static final String FIELD_GEOMETRY = "geometry";

    /**
     * With this annotation Jackson uses one property named "id_tag" for the field, the getter and
     * the setter, so {"id_tag": 5} sets idTag to 5 and writing gives back the same key. XStream
     * ignores this annotation and uses the Java field names.
     */
    @JsonProperty(FIELD_ID_TAG)
    private Integer idTag;

    @JsonProperty(FIELD_LABEL_TAG)
    private String labelTag;

    @JsonProperty(FIELD_DESCR_TAG)
    private String descrTag;

    @JsonProperty(FIELD_COD_TAG_TYPE)
    private String codTagType;

    /**
     * The tagged object is described by three separate strings: this one, codTaggedObj and
     * gwclassTaggedObj; nothing here keeps them consistent.
     */
    @JsonProperty(FIELD_TAGGED_OBJ)
    private String taggedObj;

    /**
     * Declared as a String, so Jackson writes it as one quoted string value, not as a nested JSON
     * object.
     */
    @JsonProperty(FIELD_JSON_OBJ)
    private String jsonObj;

    /**
     * An owner tag key of the same kind as idTag; nothing here checks that it refers to an
     * existing tag.
     */
    @JsonProperty(FIELD_ID_TAG_OWNER)
    private Integer idTagOwner;

    @JsonProperty(FIELD_COD_TAGGED_OBJ)
    private String codTaggedObj;

    @JsonProperty(FIELD_GWCLASS_TAGGED_OBJ)
    private String gwclassTaggedObj;

    /**
     * Holds a drawing key as an Integer, not a Drawing object.
     */
    @JsonProperty(FIELD_DRAWING)
    private Integer drawing;

    /**
     * A JTS geometry with no SRID field beside it, unlike Drawing, which keeps srid separately.
     */
    @JsonProperty(FIELD_GEOMETRY)
    private Geometry geometry;

    public Integer getIdTag() {
        return idTag;
    }

    public void setIdTag(Integer idTag) {
        this.idTag = idTag;
    }

    public String getLabelTag() {
        return labelTag;
    }

    public void setLabelTag(String labelTag) {
        this.labelTag = labelTag;
    }

    public String getDescrTag() {
        return descrTag;
    }

    public void setDescrTag(String descrTag) {
        this.descrTag = descrTag;
    }

    public String getCodTagType() {
        return codTagType;
    }

    public void setCodTagType(String codTagType) {
        this.codTagType = codTagType;
    }

    public String getTaggedObj() {
        return taggedObj;
    }

    public void setTaggedObj(String taggedObj) {
        this.taggedObj = taggedObj;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public Integer getIdTagOwner() {
        return idTagOwner;
    }

    public void setIdTagOwner(Integer idTagOwner) {
        this.idTagOwner = idTagOwner;
    }

    public String getCodTaggedObj() {
        return codTaggedObj;
    }

    public void setCodTaggedObj(String codTaggedObj) {
        this.codTaggedObj = codTaggedObj;
    }

    public String getGwclassTaggedObj() {
        return gwclassTaggedObj;
    }

    public void setGwclassTaggedObj(String gwclassTaggedObj) {
        this.gwclassTaggedObj = gwclassTaggedObj;
    }

    public Integer getDrawing() {
        return drawing;
    }

    public void setDrawing(Integer drawing) {
        this.drawing = drawing;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
