/*
 * Tests attribute groups, detail layouts and attribute event handlers against the PostgreSQL test
 * context. Every test first builds a fresh class through the static helpers in ClassServiceTest,
 * then adds attributes, groups or layout trees with the small builders below. It then checks
 * ordering, lookups, nested-tree analysis and deletion through the services. Each test runs in a
 * transaction that Spring rolls back, so the class names only need to be unique within a single
 * test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Attribute groups and detail layouts (AttributeGroupService, DetailLayoutService) and
 * attribute event handlers (AttributeEventHandlerService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class AttributeLayoutTest {

	@Autowired
	private ClassService classService;
	@Autowired
	private AttributeMapper attributeMapper;
	@Autowired
	private AttributeGroupService attributeGroupService;
	@Autowired
	private DetailLayoutService detailLayoutService;
	@Autowired
	private AttributeEventHandlerService attributeEventHandlerService;

	/**
	 * Builds an attribute that is neither listed nor filtered, with no orders, inserted straight
	 * through the mapper; its column name is the lower-cased name.
	 */
	private Attribute attribute(Class gwClass, String name) {
		return ClassServiceTest.newAttribute(attributeMapper, gwClass, name, false, null, false, null);
	}

	/**
	 * Later calls read group.getGwid(), so the test relies on insert setting the gwid on this same
	 * object.
	 */
	private AttributeGroup group(Class gwClass, String description) {
		AttributeGroup group = new AttributeGroup(description, gwClass.getGwid());
		attributeGroupService.insert(group);
		return group;
	}

	/**
	 * Every node gets the type "tab". A child list is set only when children are given, and it is
	 * copied into an ArrayList so the tree holds a mutable list.
	 */
	private static ContainerNode node(String attributeGroup, ContainerNode... children) {
		ContainerNode node = new ContainerNode();
		node.setType("tab");
		node.setAttributeGroup(attributeGroup);
		if (children.length > 0)
			node.setContainerNodeList(new ArrayList<>(List.of(children)));
		return node;
	}

	/**
	 * Inserts the layout at once, so callers can use its gwid and find it by name inside the
	 * class.
	 */
	private DetailLayout layout(Class gwClass, String name, ContainerNode root) {
		DetailLayout detailLayout = new DetailLayout();
		detailLayout.setFkClass(gwClass.getGwid());
		detailLayout.setName(name);
		detailLayout.setLayout(root);
		detailLayoutService.insert(detailLayout);
		return detailLayout;
	}

	private static List<String> names(List<Attribute> attributes) {
		return attributes.stream().map(Attribute::getName).collect(Collectors.toList());
	}

	@Test
	void groupsAttributesWithDetailOrderAndHiddenFlag() {
		Class gwClass = ClassServiceTest.newClass(classService, "m16Group", null);
		Attribute a = attribute(gwClass, "a");
		Attribute b = attribute(gwClass, "b");
		Attribute c = attribute(gwClass, "c");
		Attribute loose = attribute(gwClass, "loose");
		AttributeGroup group = group(gwClass, "main");
		// a gets detail order 7 and is visible; b gets order 3 and is hidden; c is added with no
		// explicit order.
		assertEquals(1, attributeGroupService.addAttributeAllProp(a, group, false, 7));
		assertEquals(1, attributeGroupService.addAttributeAllProp(b, group, true, 3));
		assertEquals(1, attributeGroupService.addAttribute(c, group));

		List<Attribute> byDetailOrder = attributeGroupService.getAttributesListOrderedByDetailOrder(group);
		// Expected order b(3), a(7), then c, so the attribute without an explicit detail order
		// comes after the ordered ones.
		assertEquals(List.of("b", "a", "c"), names(byDetailOrder));
		assertEquals(List.of(true, false, false), byDetailOrder.stream().map(Attribute::getHidden).collect(Collectors.toList()));
		assertEquals(7, attributeGroupService.getDetailOrderFromRelationTable(a, group));
		// The hidden flag lives on the attribute-group link, so it is set by the attribute and
		// group gwids.
		assertEquals(1, attributeGroupService.setHiddenInRelationTable(true, a.getGwid(), group.getGwid()));
		assertTrue(attributeGroupService.getHiddenFromRelationTable(a, group));
		assertTrue(attributeGroupService.areAssociated(c, group));
		assertFalse(attributeGroupService.areAssociated(loose, group));
		// loose is the only attribute of the class that was never put in a group.
		assertEquals(List.of("loose"), names(classService.getAttributesWithNoGroupList(gwClass)));
		assertEquals("main", attributeGroupService.selectAllAttributeGroupContainingAttribute(a).get(0).getDescription());
		assertEquals(group.getGwid(), attributeGroupService.selectByDescription(new AttributeGroup("main", gwClass.getGwid())).getGwid());

		// Renumbering keeps the current order b, a, c and assigns 1, 2, 3, so b=1, a=2, c=3.
		assertTrue(attributeGroupService.recomputeAndPersistDetailOrderInAllGwAttributes(group));
		assertEquals(List.of(1, 2, 3), attributeGroupService.getAttributesListOrderedByDetailOrder(group)
				.stream().map(Attribute::getDetailOrder).collect(Collectors.toList()));
		// Removing b drops only its link to the group, leaving a and c listed.
		assertEquals(1, attributeGroupService.removeAttribute(b, group));
		assertEquals(List.of("a", "c"), names(attributeGroupService.getAttributesList(group)));
	}

	@Test
	void removesAClassGroupAssociationsAndOptionallyItsAttributesAndGroups() {
		Class gwClass = ClassServiceTest.newClass(classService, "m16Remove", null);
		AttributeGroup group = group(gwClass, "g");
		attributeGroupService.addAttribute(attribute(gwClass, "x"), group);
		attributeGroupService.addAttribute(attribute(gwClass, "y"), group);
		Class empty = ClassServiceTest.newClass(classService, "m16Empty", null);

		// The class has no groups, so 0 links are removed and the null flag is never tested.
		assertEquals(0, attributeGroupService.removeAllAssociationsBetweenAttributeGroupsAndAttributes(empty, null));
		// Two links are removed (x and y). With true, the test also expects the class's attributes
		// and the group itself to be gone.
		assertEquals(2, attributeGroupService.removeAllAssociationsBetweenAttributeGroupsAndAttributes(gwClass, true));
		assertTrue(classService.getAttributesList(gwClass).isEmpty());
		assertNull(attributeGroupService.selectByGwid(new AttributeGroup(group.getGwid())));
	}

	@Test
	void storesTheLayoutTreeAndFindsTheClassDefaultLayout() {
		Class gwClass = ClassServiceTest.newClass(classService, "m16Layout", null);
		AttributeGroup general = group(gwClass, "general");
		AttributeGroup extra = group(gwClass, "extra");
		layout(gwClass, "other", node(null));
		// Tree: a root with no group, holding general and extra, where extra holds general again;
		// this lets the name list show its de-duplication.
		DetailLayout main = layout(gwClass, "main", node(null, node("general"), node("extra", node("general"))));
		// The class names its default layout through its layout field, so the class must be
		// updated before the default lookup below.
		gwClass.setLayout("main");
		classService.update(gwClass);

		DetailLayout read = detailLayoutService.getDefaultDetailLayoutForClass(gwClass.getGwid());
		assertEquals(main.getGwid(), read.getGwid());
		assertTrue(detailLayoutService.detailLayoutIsDefaultForItsClass(read));
		assertFalse(detailLayoutService.detailLayoutIsDefaultForItsClass(detailLayoutService.selectByNameInsideClass("other", gwClass.getGwid())));
		ContainerNode root = detailLayoutService.getOuterContainerNodeOfClass(gwClass);
		assertEquals("extra", root.getContainerNodeList().get(1).getAttributeGroup());
		// The walk meets general, extra, general; the groupless root is skipped and the repeat
		// dropped, giving general, extra.
		assertEquals(List.of("general", "extra"), detailLayoutService.computeAttributeGroupNameList(root));
		assertEquals(List.of(general.getGwid(), extra.getGwid()), detailLayoutService.attributeGroupsContainedInDetailLayout(read)
				.stream().map(AttributeGroup::getGwid).collect(Collectors.toList()));
		Map<String, Object> asMap = detailLayoutService.getContainerNodeAsMapByDetailLayoutNameAndClass("main", gwClass);
		// The map form keeps the root's two direct children under containerNodeList.
		assertEquals(2, ((List<?>) asMap.get("containerNodeList")).size());
		// main comes before other even though other was inserted first, so the listing is not in
		// insertion order.
		assertEquals(List.of("main", "other"), detailLayoutService.selectAllInsideClass(gwClass.getGwid())
				.stream().map(DetailLayout::getName).collect(Collectors.toList()));
		Map<String, Object> info = detailLayoutService.getGwClassDetailLayoutInfoMapList().stream()
				.filter(m -> "m16Layout".equals(m.get("gwClassName"))).findFirst().get();
		assertEquals("main", info.get("defaultDetailLayoutName"));

		// The new tree holds only extra, and reading it back through selectByGwid gives the list
		// [extra].
		read.setLayout(node("extra"));
		assertEquals(1, detailLayoutService.update(read));
		assertEquals(List.of("extra"), detailLayoutService.computeAttributeGroupNameList(
				(ContainerNode) detailLayoutService.selectByGwid(read).getLayout()));
		assertEquals(1, detailLayoutService.delete(read));
		// After the delete, the class still names main, yet the default lookup gives null.
		assertNull(detailLayoutService.getDefaultDetailLayoutForClass(gwClass.getGwid()));
	}

	@Test
	void findsGroupsThatRepeatAnAttributeInTheSameLayout() {
		Class gwClass = ClassServiceTest.newClass(classService, "m16Dup", null);
		Attribute shared = attribute(gwClass, "shared");
		AttributeGroup first = group(gwClass, "first");
		AttributeGroup second = group(gwClass, "second");
		attributeGroupService.addAttribute(shared, first);
		attributeGroupService.addAttribute(shared, second);
		// shared sits in both groups, while own sits only in second.
		attributeGroupService.addAttribute(attribute(gwClass, "own"), second);
		DetailLayout detailLayout = layout(gwClass, "dup", node(null, node("first"), node("second")));
		// single holds second but not first, so it must not count as a layout containing first.
		layout(gwClass, "single", node("second"));

		assertEquals(List.of("dup"), attributeGroupService.selectDetailLayoutContainingAttributeGroupInsideClass(first)
				.stream().map(DetailLayout::getName).collect(Collectors.toList()));
		// Keys join the two group names with "@@@"; own is absent because it appears in only one
		// group of the layout.
		assertEquals(Map.of("first@@@second", List.of("shared")), detailLayoutService.computeInfoOnGwAttributesExistingInDetailLayout(detailLayout));
		// For shared seen from first, only the dup layout qualifies, and its list names the other
		// group that repeats the attribute.
		Map<DetailLayout, List<AttributeGroup>> duplicated = attributeGroupService.duplicatedAttributeInLayout(shared, first);
		assertEquals(1, duplicated.size());
		assertEquals(List.of(second.getGwid()), duplicated.values().iterator().next()
				.stream().map(AttributeGroup::getGwid).collect(Collectors.toList()));
	}

	@Test
	void keepsEventHandlersBetweenAttributesOfAClass() {
		Class gwClass = ClassServiceTest.newClass(classService, "m17Events", null);
		Attribute source = attribute(gwClass, "source");
		Attribute target = attribute(gwClass, "target");
		AttributeEventHandler handler = new AttributeEventHandler();
		handler.setFkClass(gwClass.getGwid());
		handler.setFkEventAttribute(source.getGwid());
		handler.setFkTargetAttribute(target.getGwid());
		handler.setEventType("change");
		handler.setHandler("return 1;");
		// The handler links two attributes of the same class: source raises the event and target
		// is acted on.
		assertEquals(1, attributeEventHandlerService.insert(handler));

		AttributeEventHandler read = attributeEventHandlerService.selectByGwid(handler);
		assertEquals(target.getGwid(), read.getFkTargetAttribute());
		// The handler text is read back through getHandlerBase64 and compared with a fixed
		// literal.
		assertEquals("cmV0dXJuIDE7", read.getHandlerBase64());
		// This comparison relies on AttributeEventHandler equality between the inserted object and
		// the one read back.
		assertEquals(handler, attributeEventHandlerService.selectAllByClass(gwClass).get(0));
		assertEquals(1, attributeEventHandlerService.selectAllByEventAttribute(source).size());
		// target only receives the handler and raises no events of its own, so it has no handlers
		// as event attribute.
		assertTrue(attributeEventHandlerService.selectAllByEventAttribute(target).isEmpty());
		assertEquals("cmV0dXJuIDE7", attributeEventHandlerService.selectAllByTargetAttribute(target).get(0).getHandlerBase64());

		handler.setHandler(null);
		// Updating with a null handler text clears it, so the Base64 form reads back as null.
		assertEquals(1, attributeEventHandlerService.update(handler));
		assertNull(attributeEventHandlerService.selectByGwid(handler.getGwid()).getHandlerBase64());
		assertEquals(1, attributeEventHandlerService.delete(handler));
		// The Integer overload of selectByGwid returns null once the handler is deleted.
		assertNull(attributeEventHandlerService.selectByGwid(handler.getGwid()));
	}
}
