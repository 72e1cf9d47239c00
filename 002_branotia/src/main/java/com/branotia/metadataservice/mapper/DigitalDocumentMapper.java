package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;

import java.util.List;

/**
 * Declares persistence for digital documents: writes, lookups by gwid or by owning class, a full
 * listing, and reads of the templates and sections that belong to a document.
 */
public interface DigitalDocumentMapper {

	int insert(DigitalDocument digitalDocument);
	int update(DigitalDocument digitalDocument);
	int delete(DigitalDocument digitalDocument);

	DigitalDocument selectByGwid(DigitalDocument digitalDocument);
	/**
	 * Looks the document up from its class rather than from its own gwid.
	 */
	DigitalDocument selectByGwClass(Class gwClass);

	List<DigitalDocument> selectAll();

	List<DigitalDocumentTemplate> getDigitalDocumentTemplateList(DigitalDocument digitalDocument);
	List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocument digitalDocument);
	/**
	 * Takes the template and section sides as name strings, not model objects.
	 */
	int removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(String gwmDDOCTemplatesName, String gwmDDOCSectionsName);
}
