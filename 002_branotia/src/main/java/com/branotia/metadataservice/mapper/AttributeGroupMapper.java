package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;

import java.util.List;
import java.util.Map;

/**
 * Declares persistence for attribute groups and for the relation that links attributes to groups.
 * Besides writes and lookups on the group itself, it reads and sets per-link properties (detail
 * order, hidden flag), lists a group's attributes in several orderings, adds and removes links
 * singly or in bulk, and finds which groups or detail layouts contain a given attribute or group.
 * A link must exist, through addAttribute or addAttributeAllProp, before its order or hidden flag
 * can be set or read.
 */
public interface AttributeGroupMapper {

	int insert(AttributeGroup attributeGroup);
	int update(AttributeGroup attributeGroup);
	int delete(AttributeGroup attributeGroup);
	int deleteAll();

	AttributeGroup selectByGwid(AttributeGroup attributeGroup);
	AttributeGroup selectByDescription(AttributeGroup attributeGroup);

	/**
	 * Sets the detail order on the existing link between one attribute and one group; the getter
	 * below returns it as an Integer.
	 */
	int setDetailOrderInRelationTable(int detailOrder, Attribute fkAttribute, AttributeGroup fkAttributesGroup);
	Integer getDetailOrderFromRelationTable(Attribute fkAttribute, AttributeGroup fkAttributesGroup);

	/**
	 * Unlike its getter, this takes the attribute and group as plain integer keys and the flag as
	 * a Boolean, while the getter returns the flag as an Integer.
	 */
	int setHiddenInRelationTable(Boolean hidden, Integer fkAttribute, Integer fkAttributesGroup);
	Integer getHiddenFromRelationTable(Attribute fkAttribute, AttributeGroup fkAttributesGroup);

	/**
	 * Three listings of the same group's attributes: unordered, by detail order, and by hidden
	 * flag then detail order.
	 */
	List<Attribute> getAttributesList(AttributeGroup gwmAttributesGroup);
	List<Attribute> getAttributesListOrderedByDetailOrder(AttributeGroup gwmAttributesGroup);
	List<Attribute> getAttributesListOrderedByHiddenAndDetailOrder(AttributeGroup gwmAttributesGroup);

	/**
	 * Returns each association as a map of column name to value rather than as model objects.
	 */
	List<Map<String, Object>> getAttributesAssociationList(Attribute attribute, AttributeGroup gwmAttributesGroup);

	List<Integer> selectAllAttributeGroupGwidContainingAttribute(Attribute attribute);

	int addAttribute(Attribute gwmAttribute, AttributeGroup gwmAttributesGroup);
	/**
	 * Creates the link with its hidden flag and detail order in one call, where addAttribute above
	 * sets neither.
	 */
	int addAttributeAllProp(Attribute gwmAttribute, AttributeGroup gwmAttributesGroup, boolean isHidden, int detailOrder);

	int removeAttribute(Attribute gwmAttribute, AttributeGroup gwmAttributesGroup);

	int removeAllAttributes(AttributeGroup attributesGroup);

    /**
     * Used to remove all associations ({@link Attribute} - {@link AttributeGroup})
     * for the specified {@link Attribute}
     *
     * @param attribute
     * @return the number of associations removed
     */
	int removeAttributeFromAllAttributeGroups(Attribute attribute);
	/**
	 * Takes both sides as strings rather than model objects.
	 */
	int removeAllAssociationsBetweenAttributeGroupsAndAttributes(String attributesGroup, String attributesToSearch);

	List<DetailLayout> selectDetailLayoutContainingAttributeGroupInsideClass(AttributeGroup attributeGroup);
}
