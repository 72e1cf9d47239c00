/*
 * Checks that a dynamic ACL, keyed by object id, object type and permission value, keeps its
 * filter list through insert, update and select. Rows are found by object and type with or without
 * the permission value. Tests run in rolled-back PostgreSQL transactions.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.DynamicAcl;
import com.branotia.transfer.objects.Filter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Dynamic ACL generators with their filter list stored as JSON.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class DynamicAclTest {

	@Autowired
	private DynamicAclService dynamicAclService;

	@Test
	void storesUpdatesAndDeletesAnAclWithItsFilters() {
		// The single filter is a string equality on the OWNER column whose value is a placeholder
		// text kept exactly as given.
		DynamicAcl acl = new DynamicAcl(8801, "CLASS", "READ");
		Filter owner = new Filter();
		owner.setFilterType(Filter.FILTER_TYPE_STRING);
		owner.setColumnName("OWNER");
		owner.setOperator(Filter.OPERATOR_EQUALS);
		owner.setValue("${gw_activeUser}");
		acl.setAclJson(new ArrayList<Filter>(Arrays.asList(owner)));
		dynamicAclService.insert(acl);
		// Equality with the reloaded row shows that the filter list survives the round trip.
		assertEquals(acl, dynamicAclService.selectByGwid(new DynamicAcl(acl.getGwid())));

		// The filter and the permission are both changed before the update, and the lookup under
		// the new permission MODIFY returns the changed ACL.
		owner.setValueList(new ArrayList<String>(Arrays.asList("a", "b")));
		acl.setPermissionValue("MODIFY");
		dynamicAclService.update(acl);
		assertEquals(acl, dynamicAclService.selectByFkObjectAndObjectTypeAndPermissionValue(new DynamicAcl(8801, "CLASS", "MODIFY")).get(0));

		assertEquals(1, dynamicAclService.delete(acl));
		assertNull(dynamicAclService.selectByGwid(acl));
	}

	@Test
	void selectsByObjectAndTypeAndKeepsAMissingFilterListNull() {
		dynamicAclService.insert(new DynamicAcl(8802, "CLASS", "READ"));
		dynamicAclService.insert(new DynamicAcl(8802, "ACTION", "EXECUTE"));

		DynamicAcl onClass = dynamicAclService.selectByFkObjectAndObjectType(new DynamicAcl(8802, "CLASS")).get(0);
		assertEquals("READ", onClass.getPermissionValue());
		// An ACL inserted without filters reads back with a null list, not an empty one, and
		// asking for a permission the object lacks gives an empty list.
		assertNull(onClass.getAclJson());
		assertEquals(0, dynamicAclService.selectByFkObjectAndObjectTypeAndPermissionValue(new DynamicAcl(8802, "CLASS", "EXECUTE")).size());
	}
}
