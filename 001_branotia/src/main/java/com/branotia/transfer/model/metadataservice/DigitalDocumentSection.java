/*
 * Describes one section of a digital document, with three fields that only template reads fill.
 * Identity rests on gwid alone, so two instances with the same gwid count as the same element in
 * sets and as the same map key.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Locale;

@XStreamAlias("DigitalDocumentSection")
public class DigitalDocumentSection implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkDdoc;
	private String name;
	private String label;
	/**
	 * detailLayoutName, isHeader and sectionOrder come from GWM_DDOC_R_TEMPLATE_SECTION, filled
	 * only when the section is read through a template.
	 */
	private String detailLayoutName;
	/**
	 * Boolean wrapper, so null here is not the same as false.
	 */
	private Boolean isHeader;
	private Integer sectionOrder;

	public DigitalDocumentSection() {
	}

	@Override
	public int hashCode() {
		// Standard 31-based hash over gwid alone: gwid 5 gives 31*1+5 = 36, and a null gwid gives
		// 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((gwid == null) ? 0 : gwid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison rather than instanceof, so a subclass instance never equals a
		// DigitalDocumentSection.
		if (getClass() != obj.getClass())
			return false;
		DigitalDocumentSection other = (DigitalDocumentSection) obj;
		// Two sections whose gwid are both null count as equal, which matches their shared hash of
		// 31.
		if (gwid == null) {
			if (other.gwid != null)
				return false;
		} else if (!gwid.equals(other.gwid))
			return false;
		return true;
	}

	public Integer getGwid() {
		return gwid;
	}

	/**
	 * Changing gwid changes both equals and hashCode, so do not call this while the instance is
	 * held in a hash-based set or used as a map key.
	 */
	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkDdoc() {
		return fkDdoc;
	}

	public void setFkDdoc(Integer fkDdoc) {
		this.fkDdoc = fkDdoc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDetailLayoutName() {
		return detailLayoutName;
	}

	public void setDetailLayoutName(String detailLayoutName) {
		this.detailLayoutName = detailLayoutName;
	}

	public Boolean getIsHeader() {
		return isHeader;
	}

	public void setIsHeader(Boolean isHeader) {
		this.isHeader = isHeader;
	}

	public Integer getSectionOrder() {
		return sectionOrder;
	}

	public void setSectionOrder(Integer sectionOrder) {
		this.sectionOrder = sectionOrder;
	}

	/**
	 * Only the label is swapped for dictionary text; name and detailLayoutName stay as loaded.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.label = dictionaryService.selectValueByKeyAndLang(this.label, locale);
	}

}
