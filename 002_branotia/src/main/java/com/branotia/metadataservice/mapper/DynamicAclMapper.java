package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.DynamicAcl;

import java.util.List;

/**
 * Declares persistence for dynamic ACL entries: writes, a gwid lookup, a full listing, and two
 * filtered lists keyed on fields of the passed DynamicAcl.
 */
public interface DynamicAclMapper {

	int insert(DynamicAcl dynamicAcl);
	int update(DynamicAcl dynamicAcl);
	int delete(DynamicAcl dynamicAcl);

	DynamicAcl selectByGwid(DynamicAcl dynamicAcl);

	List<DynamicAcl> selectAll();
	List<DynamicAcl> selectByFkObjectAndObjectType(DynamicAcl dynamicAcl);
	/**
	 * Narrows the previous query by permission value, also read from the passed object.
	 */
	List<DynamicAcl> selectByFkObjectAndObjectTypeAndPermissionValue(DynamicAcl dynamicAcl);
}
