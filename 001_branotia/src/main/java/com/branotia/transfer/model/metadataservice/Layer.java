/*
 * Describes one map layer for XStream under the alias Layer: its key, owning class key, name,
 * label, type, legend flags, geometry column, row filter and an optional style with a point image.
 * Every constructor except the full one sets the filter to the default, and getFilter falls back
 * to that default whenever the stored filter is null or empty. The full constructor picks a style
 * class from the type when no style is passed. Static helpers recognise virtual dynamic layers by
 * a separator in the name, and translate swaps the label for its dictionary value.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.model.layers.LayerStyle;
import com.branotia.transfer.model.layers.MapGuideStyle;
import com.branotia.transfer.model.layers.OpenLayersStyle;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.Locale;

@XStreamAlias("Layer")
public class Layer implements Serializable {

	private static final long serialVersionUID = 1L;			//Serial verion UID per classe serializzabile

	private Integer gwid;
	private Integer fkClass;
	private String name;
	private String label;
	private String description;
	private String type;	//MapGuide or OpenLayers
	private Boolean showInLegend;
	private Boolean exclusiveLayer;
	private String geometryColumnName;
	/**
	 * May hold null or an empty string after setFilter or the full constructor; read it through
	 * getFilter to get the default instead.
	 */
	private String filter;
	private LayerStyle olStyle;
	/**
	 * Raw image bytes, set by their own setter independently of olStylePointImageBase64; neither
	 * image field takes part in equals or hashCode.
	 */
	private byte[] olStylePointImage;
	
	//constants
	@XStreamOmitField
	private static final String DEFAULT_FILTER = "1=1";						//Comment: This is the default filter
	
	//Layer types currently managed
	@XStreamOmitField
	public static final String TYPE_MAPGUIDE = "MapGuide";
	/**
	 * Both type constants are matched with equals in the full constructor, so the match is
	 * case-sensitive: a type of "openlayers" gets no default style.
	 */
	@XStreamOmitField
	public static final String TYPE_OPENLAYERS = "OpenLayers";
	
	//Base64 encoding/decoding 
	@XStreamOmitField
	private String olStylePointImageBase64;		//We keep the encoded string trough the filed getter / setter
	
	//Layer name separator for Virtual Dynamic Layers
	@XStreamOmitField
	public static final String VIRTUAL_DYNAMIC_LAYER_SEPARATOR = "___";
	
	/**
	 * Starts with filter "1=1"; every other field stays null.
	 */
	public Layer() {
		this.filter = DEFAULT_FILTER;
	}
	
	public Layer(Integer gwid) {
		this.gwid = gwid;
		this.filter = DEFAULT_FILTER;
	}
	
	public Layer(String name) {
		this.name = name;
		this.filter = DEFAULT_FILTER;
	}

	public Layer(String name, String type) {
		this.name = name;
		this.type = type;
		this.filter = DEFAULT_FILTER;
	}
	
	/**
	 * Unlike the shorter constructors, stores filter exactly as given, even null.
	 */
	public Layer(Integer gwid, Integer fkClass, String name, String description, String type, Boolean showInLegend, Boolean exclusiveLayer, String label, 
					String geometryColumnName, String filter, LayerStyle olStyle, byte[] olStylePointImage, String olStylePointImageBase64) {
		this.gwid = gwid;
		this.fkClass = fkClass;
		this.name = name;
		this.description = description; 
		this.type = type;
		this.showInLegend = showInLegend;
		this.exclusiveLayer = exclusiveLayer;
		this.label = label;
		this.geometryColumnName = geometryColumnName;
		this.filter = filter;
		this.olStyle = olStyle;
		// Only when no style is given: type "MapGuide" yields a MapGuideStyle, "OpenLayers" an
		// OpenLayersStyle, and any other type, null included, leaves olStyle null.
		if (this.olStyle == null) {
			if (TYPE_MAPGUIDE.equals(this.type)) {
				this.olStyle = new MapGuideStyle();
			}
			else if (TYPE_OPENLAYERS.equals(this.type)) {
				this.olStyle = new OpenLayersStyle();
			}
		}
		this.olStylePointImage = olStylePointImage;
		this.olStylePointImageBase64 = olStylePointImageBase64;
	}
	
	/**
	 * Uses the ten scalar fields that equals checks and skips olStyle and both image fields, so
	 * layers differing only in style or image compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((exclusiveLayer == null) ? 0 : exclusiveLayer.hashCode());
		result = prime * result + ((filter == null) ? 0 : filter.hashCode());
		result = prime * result + ((fkClass == null) ? 0 : fkClass.hashCode());
		result = prime * result + ((geometryColumnName == null) ? 0 : geometryColumnName.hashCode());
		result = prime * result + ((gwid == null) ? 0 : gwid.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((showInLegend == null) ? 0 : showInLegend.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Layer other = (Layer) obj;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (exclusiveLayer == null) {
			if (other.exclusiveLayer != null)
				return false;
		} else if (!exclusiveLayer.equals(other.exclusiveLayer))
			return false;
		if (filter == null) {
			if (other.filter != null)
				return false;
		} else if (!filter.equals(other.filter))
			return false;
		if (fkClass == null) {
			if (other.fkClass != null)
				return false;
		} else if (!fkClass.equals(other.fkClass))
			return false;
		if (geometryColumnName == null) {
			if (other.geometryColumnName != null)
				return false;
		} else if (!geometryColumnName.equals(other.geometryColumnName))
			return false;
		if (gwid == null) {
			if (other.gwid != null)
				return false;
		} else if (!gwid.equals(other.gwid))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (showInLegend == null) {
			if (other.showInLegend != null)
				return false;
		} else if (!showInLegend.equals(other.showInLegend))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	/**
	 * Shows only name and label, so distinct layers can print alike.
	 */
	@Override
	public String toString() {
		return "Layer [name=" + name + ", label=" + label + "]";
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getShowInLegend() {
		return showInLegend;
	}

	public void setShowInLegend(Boolean showInLegend) {
		this.showInLegend = showInLegend;
	}

	public Boolean getExclusiveLayer() {
		return exclusiveLayer;
	}

	public void setExclusiveLayer(Boolean exclusiveLayer) {
		this.exclusiveLayer = exclusiveLayer;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getGeometryColumnName() {
		return geometryColumnName;
	}

	public void setGeometryColumnName(String geometryColumnName) {
		this.geometryColumnName = geometryColumnName;
	}

	/**
	 * Example: filter null or "" returns "1=1", filter "id>5" returns "id>5". equals and hashCode
	 * use the raw field, so a null filter and "1=1" read the same here but still make two layers
	 * unequal.
	 */
	public String getFilter() {
		//Comment: If a filter is not specified, assume a default
		return (this.filter != null && !this.filter.isEmpty() ? this.filter : DEFAULT_FILTER);
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public LayerStyle getOlStyle() {
		return olStyle;
	}

	public void setOlStyle(LayerStyle olStyle) {
		this.olStyle = olStyle;
	}

	public byte[] getOlStylePointImage() {
		return olStylePointImage;
	}

	public void setOlStylePointImage(byte[] olStylePointImage) {
		this.olStylePointImage = olStylePointImage;
	}
	
	public String getOlStylePointImageBase64() {
		return olStylePointImageBase64;
	}

	public void setOlStylePointImageBase64(String olStylePointImageBase64) {
		this.olStylePointImageBase64 = olStylePointImageBase64;
	}

	/**
	 * Uses the current label as the dictionary key and overwrites it with the value found for the
	 * locale; a second call would look up the already translated text as the key, so call it once
	 * per fresh layer.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.label= dictionaryService.selectValueByKeyAndLang(this.label, locale);
	}
	
	/* Manage dynamic layers */
	public static boolean isVirtualDynamicLayer(Layer l) {
		// A null layer is not virtual; otherwise the decision rests on its name alone.
		if (l != null) {
			return isVirtualDynamicLayer(l.getName());
		}
		return false;
	}
	public static boolean isVirtualDynamicLayer(String layerName) {
		// Any occurrence counts, at the start, middle or end: "roads___42" and "___x" are both
		// virtual, "roads_42" is not.
		if (layerName != null && layerName.contains(VIRTUAL_DYNAMIC_LAYER_SEPARATOR)) {
			return true;
		}
		return false;
	}
	/**
	 * Works on the argument, not on this layer's name, and returns the text before the first
	 * separator: "roads___42" gives "roads". Names without the separator give null. The separator
	 * has no regex metacharacters, so split treats it literally.
	 */
	public String getLayerNameTemplate(String layerName) {
		if (isVirtualDynamicLayer(layerName)) {
			return layerName.split(VIRTUAL_DYNAMIC_LAYER_SEPARATOR)[0];
		}
		return null;
	}

}
