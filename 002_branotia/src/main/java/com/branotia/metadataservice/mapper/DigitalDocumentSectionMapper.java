package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;

import java.util.List;

/**
 * Declares persistence for digital document sections: writes, a gwid lookup, a full listing, and
 * name lookups scoped either to one template or to one document.
 */
public interface DigitalDocumentSectionMapper {

	int insert(DigitalDocumentSection digitalDocumentSection);
	int update(DigitalDocumentSection digitalDocumentSection);
	int delete(DigitalDocumentSection digitalDocumentSection);

	DigitalDocumentSection selectByGwid(DigitalDocumentSection digitalDocumentSection);

	/**
	 * The first argument carries the section being sought and the second limits the search to one
	 * template; the next method does the same within a document.
	 */
	DigitalDocumentSection selectByNameInsideDigitalDocumentTemplate(DigitalDocumentSection digitalDocumentSection, DigitalDocumentTemplate digitalDocumentTemplate);

	DigitalDocumentSection selectByNameInsideDigitalDocument(DigitalDocumentSection digitalDocumentSection, DigitalDocument digitalDocument);

	List<DigitalDocumentSection> selectAll();

}
