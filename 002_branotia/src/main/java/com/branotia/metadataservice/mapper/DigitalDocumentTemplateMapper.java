package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;

import java.util.List;

/**
 * Declares persistence for digital document templates and for the links between a template and its
 * sections. A section is linked with addDigitalDocumentSection, which sets the link's layout name,
 * header flag and order together; the update and set methods then change one of these on an
 * existing link, and removeDigitalDocumentSection drops it.
 */
public interface DigitalDocumentTemplateMapper {

	int insert(DigitalDocumentTemplate digitalDocumentTemplate);
	int update(DigitalDocumentTemplate digitalDocumentTemplate);
	int delete(DigitalDocumentTemplate digitalDocumentTemplate);

	DigitalDocumentTemplate selectByGwid(DigitalDocumentTemplate digitalDocumentTemplate);

	/**
	 * The first argument carries the template being sought and the second limits the search to one
	 * document.
	 */
	DigitalDocumentTemplate selectByNameInsideDigitalDocument(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocument digitalDocument);

	List<DigitalDocumentTemplate> selectAll();

	List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocumentTemplate digitalDocumentTemplate);

	/**
	 * The detail layout is named by string, and the order, header flag and layout are stored on
	 * the link, not on the section.
	 */
	int addDigitalDocumentSection(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocumentSection digitalDocumentSection,String detailLayoutName, Boolean isHeader, Integer orderSection);

	int removeDigitalDocumentSection(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocumentSection digitalDocumentSection);

	/**
	 * Each of this and the next two methods changes one property of an existing link: order,
	 * layout name, or header flag.
	 */
	int updateOrderOfDigitalDocumentSection(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocumentSection digitalDocumentSection, Integer orderSection);

	int setDetailLayoutNameForLinkedDigitalDocumentSection(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocumentSection digitalDocumentSection, String detailLayoutName);

	int setIsHeaderForLinkedDigitalDocumentSection(DigitalDocumentTemplate digitalDocumentTemplate, DigitalDocumentSection digitalDocumentSection, Boolean isHeader);

}
