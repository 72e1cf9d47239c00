/*
 * Exercises RelationService on two metadata classes, a street and a house, each given the key
 * column that a relation between them uses. The tests store a street-to-houses relation and look
 * it up several ways. They also derive its inverse and check how cardinality maps, and check which
 * missing or unknown part checkRelation reports first. Fixtures come from the ClassServiceTest
 * helpers, and the Spring test transaction rolls them back after each test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Relation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Relations between classes and their inverse (RelationService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class RelationServiceTest {

	@Autowired
	private RelationService relationService;
	@Autowired
	private ClassService classService;
	@Autowired
	private AttributeMapper attributeMapper;

	private Class street;
	private Class house;

	/**
	 * Runs before every test, so each one starts with both classes and their key attributes: id on
	 * the street and street_id on the house.
	 */
	@BeforeEach
	void twoClassesWithKeyColumns() {
		street = ClassServiceTest.newClass(classService, "m18Street", null);
		ClassServiceTest.newAttribute(attributeMapper, street, "id", false, null, false, null);
		house = ClassServiceTest.newClass(classService, "m18House", null);
		ClassServiceTest.newAttribute(attributeMapper, house, "street_id", false, null, false, null);
	}

	/**
	 * Builds, without storing, a relation named houses from street.id to house.street_id; the
	 * cardinality is left to the caller and may be null.
	 */
	private Relation streetToHouses(Integer cardinality) {
		Relation relation = new Relation("houses");
		relation.setFkClass(street.getGwid());
		relation.setStartClassName("m18Street");
		relation.setTargetClassName("m18House");
		relation.setStartKeyColumn("id");
		relation.setTargetKeyColumn("street_id");
		relation.setCardinality(cardinality);
		return relation;
	}

	@Test
	void keepsARelationAndBuildsAndFindsItsInverse() {
		Relation relation = streetToHouses(0);
		assertEquals(1, relationService.insert(relation));
		assertEquals(relation.getGwid(), relationService.selectByDescriptionInsideClass(new Relation("houses"), street).getGwid());
		// The class is named m18Street but looked up as M18STREET, so the test expects the name
		// match to ignore case.
		assertEquals(1, relationService.selectAllInsideClass(new Class("M18STREET")).size());
		assertEquals(relation.getGwid(), relationService.selectByStartClassAndTargetClass(street, house).getGwid());
		// The probe has a null cardinality, yet it still matches the stored relation whose
		// cardinality is 0.
		assertEquals(relation.getGwid(), relationService.selectSingleByMatchPropetriesIgnoreDescription(streetToHouses(null)).getGwid());

		// The inverse starts at the house class with the key columns swapped. Cardinality 0
		// becomes 1, and the description begins with the start class and key column of the
		// original, m18Street.id.
		Relation inverse = relationService.createInverseRelation(relation, true);
		assertEquals(house.getGwid(), inverse.getFkClass());
		assertEquals("m18House", inverse.getStartClassName());
		assertEquals("street_id", inverse.getStartKeyColumn());
		assertEquals("id", inverse.getTargetKeyColumn());
		assertEquals(1, inverse.getCardinality());
		assertTrue(inverse.getDescription().startsWith("m18Street.id."));
		// createInverseRelation only builds the inverse: selectInverseRelation finds nothing until
		// the inverse is inserted, and afterwards finds it from a relation holding only the gwid.
		assertNull(relationService.selectInverseRelation(relation));
		relationService.insert(inverse);
		assertEquals(inverse.getGwid(), relationService.selectInverseRelation(new Relation(relation.getGwid())).getGwid());
		assertDoesNotThrow(() -> relationService.checkInverseRelation(relation));

		// Cardinality 2 is saved through update and read back before the relation is deleted.
		relation.setCardinality(2);
		assertEquals(1, relationService.update(relation));
		assertEquals(2, relationService.selectByGwid(relation).getCardinality());
		assertEquals(1, relationService.delete(relation));
		assertNull(relationService.selectByGwid(relation));
	}

	@Test
	void mapsCardinalityOfTheInverse() {
		assertEquals(2, relationService.createInverseRelation(streetToHouses(2)).getCardinality());
		assertEquals(0, relationService.createInverseRelation(streetToHouses(1)).getCardinality());
		assertEquals(0, relationService.createInverseRelation(streetToHouses(null)).getCardinality());
		Relation toNowhere = streetToHouses(0);
		toNowhere.setTargetClassName("m18Nowhere");
		assertNull(relationService.createInverseRelation(toNowhere));
	}

	@Test
	void checkRelationNamesTheFirstMissingPart() {
		Relation noStart = streetToHouses(0);
		noStart.setStartClassName("");
		assertTrue(assertThrows(RuntimeException.class, () -> relationService.checkRelation(noStart))
				.getMessage().contains("'startClassName' cannot to be null or empty"));
		Relation unknownTarget = streetToHouses(0);
		unknownTarget.setTargetClassName("m18Nowhere");
		assertTrue(assertThrows(RuntimeException.class, () -> relationService.checkRelation(unknownTarget))
				.getMessage().contains("No gwClass for targetClassName 'm18Nowhere'"));
		Relation unknownColumn = streetToHouses(0);
		unknownColumn.setTargetKeyColumn("missing");
		assertTrue(assertThrows(RuntimeException.class, () -> relationService.checkRelation(unknownColumn))
				.getMessage().contains("No gwAttribute, with columnName 'missing', defined for gwClass 'm18House'"));
		assertDoesNotThrow(() -> relationService.checkRelation(null));
	}
}
