/*
 * Exercises the digital documents stored for a class, the report templates and sections under each
 * document, and the links between a template and its sections. Each link carries an order, a
 * header flag and a detail layout name. Small helpers each insert one row through its service and
 * return the object, whose gwid the next helper uses as its foreign key, so a class must exist
 * before a document and a document before its templates and sections. Every test runs in a
 * rolled-back transaction on PostgreSQL.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Digital documents, their templates and sections (DigitalDocumentService,
 * DigitalDocumentTemplateService, DigitalDocumentSectionService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class DigitalDocumentTest {

	@Autowired
	private ClassService classService;
	@Autowired
	private DigitalDocumentService digitalDocumentService;
	@Autowired
	private DigitalDocumentTemplateService digitalDocumentTemplateService;
	@Autowired
	private DigitalDocumentSectionService digitalDocumentSectionService;

	/**
	 * Inserts a document named contract for the class, with status as its status column; the tests
	 * look it up again by class and by name within the class.
	 */
	private DigitalDocument ddoc(Class gwClass) {
		DigitalDocument ddoc = new DigitalDocument();
		ddoc.setFkClass(gwClass.getGwid());
		ddoc.setName("contract");
		ddoc.setStatusColumn("status");
		digitalDocumentService.insert(ddoc);
		return ddoc;
	}

	/**
	 * Each template's report name is its name plus .jrxml, so standard gives standard.jrxml.
	 */
	private DigitalDocumentTemplate template(DigitalDocument ddoc, String name) {
		DigitalDocumentTemplate template = new DigitalDocumentTemplate();
		template.setFkDdoc(ddoc.getGwid());
		template.setName(name);
		template.setReportName(name + ".jrxml");
		digitalDocumentTemplateService.insert(template);
		return template;
	}

	private DigitalDocumentSection section(DigitalDocument ddoc, String name) {
		DigitalDocumentSection section = new DigitalDocumentSection();
		section.setFkDdoc(ddoc.getGwid());
		section.setName(name);
		digitalDocumentSectionService.insert(section);
		return section;
	}

	/**
	 * Reduces sections to their names so the order can be compared with List.of.
	 */
	private static List<String> names(List<DigitalDocumentSection> sections) {
		return sections.stream().map(DigitalDocumentSection::getName).collect(Collectors.toList());
	}

	@Test
	void keepsADocumentWithTemplatesAndOrderedSections() {
		Class gwClass = ClassServiceTest.newClass(classService, "m25Contracts", null);
		DigitalDocument ddoc = ddoc(gwClass);
		DigitalDocumentTemplate standard = template(ddoc, "standard");
		DigitalDocumentSection parties = section(ddoc, "parties");
		DigitalDocumentSection terms = section(ddoc, "terms");
		DigitalDocumentSection annex = section(ddoc, "annex");
		// The links are added out of order, terms with order 2 before parties with order 1, so the
		// linked list below proves it is sorted by that order and not by insertion.
		assertEquals(1, digitalDocumentTemplateService.addDigitalDocumentSection(standard, terms, "termsLayout", false, 2));
		assertEquals(1, digitalDocumentTemplateService.addDigitalDocumentSection(standard, parties, null, true, 1));

		assertEquals("status", digitalDocumentService.selectByGwClass(gwClass).getStatusColumn());
		assertEquals(ddoc.getGwid(), digitalDocumentService.selectByNameInsideGwClass(ddoc, gwClass).getGwid());
		DigitalDocument otherName = new DigitalDocument();
		otherName.setName("invoice");
		assertNull(digitalDocumentService.selectByNameInsideGwClass(otherName, gwClass));
		assertEquals("standard.jrxml", digitalDocumentService.getDigitalDocumentTemplateList(ddoc).get(0).getReportName());
		// The document's own sections come back in name order (annex, parties, terms) although
		// they were inserted as parties, terms, annex.
		assertEquals(List.of("annex", "parties", "terms"), names(digitalDocumentService.getDigitalDocumentSectionList(ddoc)));
		List<DigitalDocumentSection> linked = digitalDocumentTemplateService.getDigitalDocumentSectionList(standard);
		assertEquals(List.of("parties", "terms"), names(linked));
		// parties was linked as the header with no layout, and terms with the termsLayout name and
		// no header flag.
		assertTrue(linked.get(0).getIsHeader());
		assertEquals("termsLayout", linked.get(1).getDetailLayoutName());

		// Moving terms to order 0 puts it ahead of parties at order 1, while the flag and layout
		// changes touch only the parties link.
		assertEquals(1, digitalDocumentTemplateService.updateOrderOfDigitalDocumentSection(standard, terms, 0));
		assertEquals(1, digitalDocumentTemplateService.setDetailLayoutNameForLinkedDigitalDocumentSection(standard, parties, "partiesLayout"));
		assertEquals(1, digitalDocumentTemplateService.setIsHeaderForLinkedDigitalDocumentSection(standard, parties, false));
		linked = digitalDocumentTemplateService.getDigitalDocumentSectionList(standard);
		assertEquals(List.of("terms", "parties"), names(linked));
		assertEquals(0, linked.get(0).getSectionOrder());
		assertFalse(linked.get(1).getIsHeader());
		assertEquals("partiesLayout", digitalDocumentSectionService.selectByNameInsideDigitalDocumentTemplate(parties, standard).getDetailLayoutName());
		assertEquals(annex.getGwid(), digitalDocumentSectionService.selectByNameInsideDigitalDocument(annex, ddoc).getGwid());
		assertEquals(standard.getGwid(), digitalDocumentTemplateService.selectByNameInsideDigitalDocument(standard, ddoc).getGwid());

		// The section read back by gwid is linked to the template, while annex, which was never
		// linked, is not.
		assertTrue(digitalDocumentTemplateService.isDigitalDocumentSectionLinkedToDigitalDocumentTemplate(
				digitalDocumentSectionService.selectByGwid(parties), standard));
		assertFalse(digitalDocumentTemplateService.isDigitalDocumentSectionLinkedToDigitalDocumentTemplate(annex, standard));
		// Unlinking terms leaves parties as the only linked section.
		assertEquals(1, digitalDocumentTemplateService.removeDigitalDocumentSection(standard, terms));
		assertEquals(List.of("parties"), names(digitalDocumentTemplateService.getDigitalDocumentSectionList(standard)));
	}

	@Test
	void unlinksAllTemplatesFromSectionsOfAClassAndOptionallyDeletesThem() {
		// A class without any document gives -1, which tells it apart from a document that merely
		// has nothing to unlink.
		assertEquals(-1, digitalDocumentService.removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(
				ClassServiceTest.newClass(classService, "m25NoDdoc", null), false));
		Class gwClass = ClassServiceTest.newClass(classService, "m25Bulk", null);
		DigitalDocument ddoc = ddoc(gwClass);
		DigitalDocumentTemplate first = template(ddoc, "first");
		DigitalDocumentTemplate second = template(ddoc, "second");
		// With templates but no linked sections the count is 0, and a null delete flag is
		// accepted.
		assertEquals(0, digitalDocumentService.removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(gwClass, null));
		DigitalDocumentSection a = section(ddoc, "a");
		DigitalDocumentSection b = section(ddoc, "b");
		// Three links in all: first to a and b, and second to b.
		digitalDocumentTemplateService.addDigitalDocumentSection(first, a, null, false, 1);
		digitalDocumentTemplateService.addDigitalDocumentSection(first, b, null, false, 2);
		digitalDocumentTemplateService.addDigitalDocumentSection(second, b, null, false, 1);

		// The result counts the removed links, 3 here; with true the templates and sections are
		// deleted too, leaving only the document, which is deleted next.
		assertEquals(3, digitalDocumentService.removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(gwClass, true));
		assertTrue(digitalDocumentService.getDigitalDocumentTemplateList(ddoc).isEmpty());
		assertTrue(digitalDocumentService.getDigitalDocumentSectionList(ddoc).isEmpty());
		assertEquals(1, digitalDocumentService.delete(ddoc));
		assertNull(digitalDocumentService.selectByGwid(ddoc));
	}
}
