/*
 * Stores and reads attribute groups and their links to attributes through AttributeGroupMapper,
 * and adds a few things on top of the mapper. It caches lookups, translates results for a locale,
 * reads the hidden flag and detail order kept on each group–attribute relation row, and works out
 * which attributes several groups share. Each localized overload first calls its plain overload,
 * then translates the returned objects in place with GwDictionaryService. The reordering and
 * layout-overlap methods build on the detail-ordered attribute list, and class-wide cleanup gets
 * the class's groups and attributes from ClassService. At startup the service registers itself in
 * GwRegistry.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AttributeGroupMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class AttributeGroupService {
    @Autowired
    AttributeGroupMapper attributeGroupMapper;

    @Autowired
    AttributeService attributeService;

    @Autowired
    GwRegistry gwRegistry;
    
    @Autowired
    GwDictionaryService gwDictionaryService;
    
    @Autowired
    ClassService classService;
    
    @Autowired
    DetailLayoutService detailLayoutService;

    /**
     * Runs after the fields are injected, so gwRegistry is set, and publishes this instance under
     * a fixed name so other code can look it up through the registry.
     */
    @PostConstruct
	public void init ()  { 
    	gwRegistry.registerService("gwm_attributeGroupService", this); 
	}
    
    public int insert(AttributeGroup attributeGroup) {
        return attributeGroupMapper.insert(attributeGroup);
    }
    
    public int update(AttributeGroup attributeGroup) {
        return attributeGroupMapper.update(attributeGroup);
    }

    public int delete(AttributeGroup attributeGroup) {
        return attributeGroupMapper.delete(attributeGroup);
    }
    
    public int deleteAll() {
        return attributeGroupMapper.deleteAll();
    }
    
    /**
     * Cached per argument hash code by the named key generator, so a later call with an argument
     * of equal hash code returns the stored object without asking the mapper again.
     */
    @Cacheable(cacheName = "attributeGroupService_selectByGwid", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public AttributeGroup selectByGwid(AttributeGroup attributeGroup) {
        return attributeGroupMapper.selectByGwid(attributeGroup);
    }
    
    /**
     * Fetches through the plain overload and translates the same object in place; a null result is
     * passed through, and a null locale returns the group untranslated.
     */
    @Cacheable(cacheName = "attributeGroupService_selectByGwid_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public AttributeGroup selectByGwid(AttributeGroup attributeGroup, Locale locale) {
    	AttributeGroup res = selectByGwid(attributeGroup);
        if (res != null && locale != null) {
        	res.translate(locale, gwDictionaryService);
        }
        return res;
    }
    
    @Cacheable(cacheName = "attributeGroupService_selectByDescription", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public AttributeGroup selectByDescription(AttributeGroup attributeGroup) {
        return attributeGroupMapper.selectByDescription(attributeGroup);
    }
    
    @Cacheable(cacheName = "attributeGroupService_selectByDescription_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public AttributeGroup selectByDescription(AttributeGroup attributeGroup, Locale locale) {
    	AttributeGroup res = selectByDescription(attributeGroup);
        if (res != null && locale != null) {
        	res.translate(locale, gwDictionaryService);
        }
        return res;
    }

    public int setDetailOrderInRelationTable(int detailOrder, Attribute attribute, AttributeGroup attributeGroup) {
        return attributeGroupMapper.setDetailOrderInRelationTable(detailOrder, attribute, attributeGroup);
    }

    public Integer getDetailOrderFromRelationTable(Attribute attribute, AttributeGroup attributeGroup) {
        return attributeGroupMapper.getDetailOrderFromRelationTable(attribute, attributeGroup);
    }
    
    public int setHiddenInRelationTable(Boolean hidden, Integer attributeGwid, Integer attributeGroupGwid) {
        return attributeGroupMapper.setHiddenInRelationTable(hidden, attributeGwid, attributeGroupGwid);
    }

    /**
     * The mapper gives back an integer flag rather than a boolean. No row (null) or 0 gives false,
     * and any value of 1 or more gives true, so 2 also counts as hidden.
     */
    public Boolean getHiddenFromRelationTable(Attribute attribute, AttributeGroup attributeGroup) {
        Integer hidden = attributeGroupMapper.getHiddenFromRelationTable(attribute, attributeGroup);
        return (hidden != null && hidden >= 1);
    }

    /**
     * Every attribute's hidden flag comes from its own relation-row query, so a group with n
     * attributes costs n+1 mapper calls when the cache misses. The flag is set on the returned
     * Attribute objects themselves.
     */
    @Cacheable(cacheName = "attributeGroupService_getAttributesList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public List<Attribute> getAttributesList(AttributeGroup gwAttributeGroup) {
    	List<Attribute> res = attributeGroupMapper.getAttributesList(gwAttributeGroup);
    	if (res != null) {
	    	for(Attribute gwAttribute : res) {
	    		Boolean hidden = getHiddenFromRelationTable(gwAttribute, gwAttributeGroup);
	    		gwAttribute.setHidden(hidden);
	    	}
    	}
        return res;
    }
    
    /**
     * Translates each attribute of the hidden-flag-enriched list in place; a null list or null
     * locale returns the list as it came.
     */
    @Cacheable(cacheName = "attributeGroupService_getAttributesList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public List<Attribute> getAttributesList(AttributeGroup attributeGroup, Locale locale) {
    	List<Attribute> res = getAttributesList(attributeGroup);
        if (res != null && locale != null) {
        	for (Attribute gwAttribute : res) {
        		gwAttribute.translate(locale, gwDictionaryService);
        	}
        }
        return res;
    }

    /**
     * Same hidden-flag enrichment as getAttributesList, but the mapper returns the list sorted by
     * detail order. The renumbering and layout-overlap methods below depend on that order.
     */
    @Cacheable(cacheName = "attributeGroupService_getAttributesListOrderedByDetailOrder", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public List<Attribute> getAttributesListOrderedByDetailOrder(AttributeGroup gwAttributeGroup) {
        List<Attribute> res = attributeGroupMapper.getAttributesListOrderedByDetailOrder(gwAttributeGroup);
    	if (res != null) {
	    	for(Attribute gwAttribute : res) {
	    		Boolean hidden = getHiddenFromRelationTable(gwAttribute, gwAttributeGroup);
	    		gwAttribute.setHidden(hidden);
	    	}
    	}
        return res;
    }
    
    @Cacheable(cacheName = "attributeGroupService_getAttributesListOrderedByDetailOrder_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
    public List<Attribute> getAttributesListOrderedByDetailOrder(AttributeGroup gwAttributeGroup, Locale locale) {
    	List<Attribute> res = getAttributesListOrderedByDetailOrder(gwAttributeGroup);
        if (res != null && locale != null) {
        	for (Attribute gwAttribute : res) {
        		gwAttribute.translate(locale, gwDictionaryService);	
        	}
        }
        return res;
    }

    /**
     * Unlike the two lists above, this one is neither cached nor enriched with the hidden flag.
     */
    public List<Attribute> getAttributesListOrderedByHiddenAndDetailOrder(AttributeGroup attributeGroup) {
        return attributeGroupMapper.getAttributesListOrderedByHiddenAndDetailOrder(attributeGroup);
    }

    /**
     * True as soon as the mapper's association list for this pair is non-empty; the size is
     * checked, not the contents.
     */
    public Boolean areAssociated(Attribute attribute, AttributeGroup attributeGroup) {
        Boolean areAssociated = false;
        if (attributeGroupMapper.getAttributesAssociationList(attribute, attributeGroup).size() >= 1) {
            areAssociated = true;
        }
        return areAssociated;
    }
    
    /**
     * Renumbers the group's attributes 1, 2, 3… in their present detail order, which closes gaps:
     * stored orders 3, 7, 10 become 1, 2, 3. It returns false for a null group and true for a
     * group with no attributes. Otherwise it returns true only if every update touched at least
     * one row, and it goes on updating after a failure.
     */
    public boolean recomputeAndPersistDetailOrderInAllGwAttributes(AttributeGroup gwAttributeGroup) {
    	boolean res = false;
    	if (gwAttributeGroup != null) {
    		res = true;
    		int detailOrder = 1;
    		// The cast requires the mapper to hand back an ArrayList; any other List type throws
    		// ClassCastException here.
    		ArrayList<Attribute> gwAttributeList = (ArrayList<Attribute>) getAttributesListOrderedByDetailOrder(gwAttributeGroup);
    		for (Attribute gwAttribute : gwAttributeList) {
				res &= (setDetailOrderInRelationTable(detailOrder++, gwAttribute, gwAttributeGroup) > 0);
			}
    	}
    	return res;
    }
    
    /**
     * Renumbers just as the method above does, using the detail order as well. Here, though, an
     * update counts as successful only when it touches exactly one row, so a relation row
     * duplicated for the pair makes the result false.
     */
    public boolean recomputeAndPersistFilterOrderInAllGwAttributes(AttributeGroup gwAttributeGroup) {
    	boolean res = false;
    	if (gwAttributeGroup != null) {
    		res = true;
    		int detailOrder = 1;
    		ArrayList<Attribute> gwAttributeList = (ArrayList<Attribute>) getAttributesListOrderedByDetailOrder(gwAttributeGroup);
    		for (Attribute gwAttribute : gwAttributeList) {
				res &= (setDetailOrderInRelationTable(detailOrder, gwAttribute, gwAttributeGroup) == 1);
				detailOrder++;
			}
    	}
    	return res;
    }
    
    /**
     * Returns null for a null attribute and otherwise a list that may be empty. Each gwid is
     * loaded through selectByGwid, and gwids that no longer resolve to a group are skipped.
     */
    public List<AttributeGroup> selectAllAttributeGroupContainingAttribute(Attribute attribute) {
        List<AttributeGroup> attributeGroupList = null;
        if (attribute != null) {
            attributeGroupList = new ArrayList<AttributeGroup>();
            List<Integer> attributeGroupGwidList = attributeGroupMapper.selectAllAttributeGroupGwidContainingAttribute(attribute);
            for (Integer attributeGroupGwid : attributeGroupGwidList) {
                AttributeGroup attributeGroup = selectByGwid(new AttributeGroup(attributeGroupGwid));
                if (attributeGroup != null) {
                    attributeGroupList.add(attributeGroup);
                }
            }
        }   
        return attributeGroupList;
    }
    
    public int addAttribute(Attribute attribute, AttributeGroup attributeGroup) {
        return attributeGroupMapper.addAttribute(attribute, attributeGroup);
    }
    
    public int addAttributeAllProp (Attribute attribute, AttributeGroup attributeGroup, boolean hidden, int detailOrder) {
    	return attributeGroupMapper.addAttributeAllProp(attribute, attributeGroup, hidden, detailOrder);
    }
    
    public int removeAttribute(Attribute attribute, AttributeGroup attributeGroup) {
        return attributeGroupMapper.removeAttribute(attribute, attributeGroup);
    }
    
    public int removeAllAttributes(AttributeGroup attributeGroup) {
        return attributeGroupMapper.removeAllAttributes(attributeGroup);
    }
    
    public int removeAttributeFromAllAttributeGroups(Attribute attribute) {
        return attributeGroupMapper.removeAttributeFromAllAttributeGroups(attribute);
    }
    
    /**
     * Removes every link between the class's groups and the class's attributes in one mapper call.
     * When the flag is true, it then also deletes those attributes and groups. A null flag counts
     * as false. The return value is the mapper's row count, or 0 when the call is skipped.
     */
    public int removeAllAssociationsBetweenAttributeGroupsAndAttributes(com.branotia.transfer.model.metadataservice.Class gwClass, Boolean removeAllAttributeAndAttributeGroup) {
        if (removeAllAttributeAndAttributeGroup == null) {
            removeAllAttributeAndAttributeGroup = false;
        }
        int res = 0;
        List<AttributeGroup> attributeGroupList = classService.getAttributesGroupList(gwClass);
        String attributeGroupGwidInClause = "";
        // Joins the group gwids with commas; the emptiness check stops a leading comma from being
        // added before the first value.
        for (AttributeGroup attributeGroup : attributeGroupList) {
            if (!attributeGroupGwidInClause.isEmpty()) {
                attributeGroupGwidInClause += ",";
            }
            attributeGroupGwidInClause += attributeGroup.getGwid();
        }
        // Wraps the list for use as an SQL IN list: gwids 4 and 9 give " (4,9)", while an empty
        // list gives " ()".
        attributeGroupGwidInClause = " (" + attributeGroupGwidInClause + ")";
        List<Attribute> attributeList = classService.getAttributesList(gwClass);
        String attributeGwidInClause = "";
        for (Attribute attribute : attributeList) {
            if (!attributeGwidInClause.isEmpty()) {
                attributeGwidInClause += ",";
            }
            attributeGwidInClause += attribute.getGwid();
        }
        attributeGwidInClause = " (" + attributeGwidInClause + ")";

        // Skips the mapper when either list is empty, because an empty " ()" list would be passed
        // otherwise.
        if (!attributeGroupList.isEmpty() && !attributeList.isEmpty()) {
            res = attributeGroupMapper.removeAllAssociationsBetweenAttributeGroupsAndAttributes(attributeGroupGwidInClause, attributeGwidInClause);
        }
        
        // The links are removed before any attribute or group is deleted, and attributes are
        // deleted before groups.
        if (removeAllAttributeAndAttributeGroup) {
        	// remove all attributes owned by the given class
        	for (Attribute attribute : attributeList) {
        		attributeService.delete(attribute);
			}
        	// remove all attributeGroups owned by the given class
        	for (AttributeGroup attributeGroup : attributeGroupList) {
        		delete(attributeGroup);
        	}
        }
        return res;
    }
    
    public List<DetailLayout> selectDetailLayoutContainingAttributeGroupInsideClass(AttributeGroup attributeGroup){
    	return attributeGroupMapper.selectDetailLayoutContainingAttributeGroupInsideClass(attributeGroup);
    }
    
    /**
     * For the given gwAttributeGroup, this method produces an HashMap. For every single detailLayout containing that
     * gwAttributeGroup, as a key, a list of attributeGroup is associated containing the given gwAttribute.
     * @param gwAttribute
     * @param attributeGroup
     */
    public Map<DetailLayout,List<AttributeGroup>> duplicatedAttributeInLayout(Attribute gwAttribute, AttributeGroup attributeGroup) {
    	Map<DetailLayout, List<AttributeGroup>> duplicatedAttributeMap = new HashMap<DetailLayout, List<AttributeGroup>>();
    	// A new list is started after each detail layout is stored, so every detail layout key
    	// maps to its own list of groups.
    	List<AttributeGroup> groupsGeneratingWarning = new ArrayList<AttributeGroup>();
    	// Detail layouts within the group's class that contain the given group; only these are
    	// examined.
    	List<DetailLayout> detailLayoutContainingAttributeGroupInsideClass = selectDetailLayoutContainingAttributeGroupInsideClass(attributeGroup);
    	classService.getDetailLayoutsList(new com.branotia.transfer.model.metadataservice.Class(attributeGroup.getFkClass()));
    	Map<AttributeGroup, List<Attribute>> attributeGroupToAttributeListMap = new HashMap<AttributeGroup, List<Attribute>>();
    	for (DetailLayout detailLayout : detailLayoutContainingAttributeGroupInsideClass) {
			// The code expects each key of this map to join two group descriptions with "@@@". A
			// key without the separator makes index 1 throw ArrayIndexOutOfBoundsException.
			Map<String, Object> map = detailLayoutService.computeInfoOnGwAttributesExistingInDetailLayout(detailLayout);
			Map<String, AttributeGroup> nameToAttributeGroupMap = new HashMap<String, AttributeGroup>();
			// A layout whose map is empty gets no entry in the result at all, rather than an empty
			// list.
			if (!map.isEmpty()) {
				List<AttributeGroup> mapAttributeGroups = new ArrayList<AttributeGroup>();
				List<String> mapAttributeGroupsDescription = new ArrayList<String>(map.keySet());
				for (int j = 0; j < mapAttributeGroupsDescription.size(); j++) {
					String currentPartialDescription = mapAttributeGroupsDescription.get(j);
					String[] currentSplitDescription = currentPartialDescription.split("@@@");
					String currentDescription1 = currentSplitDescription[0];
					String currentDescription2 = currentSplitDescription[1];
					AttributeGroup attributeGroup1 = nameToAttributeGroupMap.get(currentDescription1);
					if (attributeGroup1 == null) {
						attributeGroup1 = new AttributeGroup();
						attributeGroup1.setDescription(currentDescription1);
						attributeGroup1.setFkClass(detailLayout.getFkClass());
						// Resolved by description within the layout's class; each description is
						// expected to resolve, since the gwid of each group is read below.
						attributeGroup1 = selectByDescription(attributeGroup1);
					}
					AttributeGroup attributeGroup2 = nameToAttributeGroupMap.get(currentDescription1);
					if (attributeGroup2 == null) {
						attributeGroup2 = new AttributeGroup();
						attributeGroup2.setDescription(currentDescription2);
						attributeGroup2.setFkClass(detailLayout.getFkClass());
						attributeGroup2 = selectByDescription(attributeGroup2);
					}
					mapAttributeGroups.add(attributeGroup1);
					mapAttributeGroups.add(attributeGroup2);
				}
				// Every collected group other than the given one, compared by gwid, is searched
				// for the given attribute. A group is added once for each time it appears in
				// mapAttributeGroups, so one layout's list can hold the same group more than once.
				for (AttributeGroup currentAttributeGroup : mapAttributeGroups) {
					if (!currentAttributeGroup.getGwid().equals(attributeGroup.getGwid())) {
						// Attribute lists are memoized per group across all layouts, keyed by
						// AttributeGroup equality, so each group's list is fetched at most once
						// per call.
						List<Attribute> attributeList = attributeGroupToAttributeListMap.get(currentAttributeGroup);
						if (attributeList == null) {
							attributeList = getAttributesListOrderedByDetailOrder(currentAttributeGroup);
							attributeGroupToAttributeListMap.put(currentAttributeGroup, attributeList);
						}
						for (Attribute currentGwAttribute : attributeList) {
							if (gwAttribute.getGwid().equals(currentGwAttribute.getGwid())) {
								groupsGeneratingWarning.add(currentAttributeGroup);
							}
						}
					}
				}
				// Stores the finished list, then starts a fresh one so no two layout keys share a
				// list.
				duplicatedAttributeMap.put(detailLayout, groupsGeneratingWarning);
				groupsGeneratingWarning = new ArrayList<AttributeGroup>();
			}
		}
    	return duplicatedAttributeMap;
    }
    
    /**
     * Computes the list containing all the attribute name values found in both given gwAttributeGroup objects
     * @param ag1
     * @param ag2
     * @return List<String> the list containing all the attribute name values found in both given gwAttributeGroup objects
     */
    public List<String> computeGwAttributeNameListExistingInBothGwAttributeGroup(AttributeGroup ag1, AttributeGroup ag2) {
    	// Gathers the names of attributes that appear in both groups, compared with
    	// Attribute.equals, keeping the order of ag1 and each name at most once. For example, ag1
    	// [a, b] and ag2 [b, c] give ["b"].
    	List<String> gwAttributeNameList = new ArrayList<String>(); 
    	List<Attribute> ag1List = ag1.getAttributeList();
    	List<Attribute> ag2List = ag2.getAttributeList();
    	Attribute supportAttribute = new Attribute();
    	String supportAttributeName = "";
    	Boolean acceptable = true;
    	// Nested loops compare each pair of attributes, so the cost grows with the product of the
    	// two list sizes; an empty list on either side yields an empty result.
    	for (int i = 0; i < ag1List.size(); i++) {
			for (int j = 0; j < ag2List.size(); j++) {
				if (ag1List.get(i).equals(ag2List.get(j))) {
					supportAttribute = ag1List.get(i);
					supportAttributeName = supportAttribute.getName();
					if (gwAttributeNameList.isEmpty()) {
						gwAttributeNameList.add(supportAttributeName);
					} else {
						// A linear scan over the names already collected is the duplicate check,
						// so a name shared by several matching attributes is added only once.
						for (int k = 0; k < gwAttributeNameList.size(); k++) {
							if (supportAttributeName.equals(gwAttributeNameList.get(k))) {
								acceptable = false;
							}
						}
						if (acceptable) {
							gwAttributeNameList.add(supportAttributeName);
						}
						// Reset after every match so that a duplicate found for one attribute does
						// not block the next one.
						acceptable=true;
					}
				}
			}
		}
    	return gwAttributeNameList;
    }
    
    /**
     * Compute the hashMap of the the list containing all the attribute name values found in both given gwAttributeGroup objects.
     * Every single map element contains a key-value pair of the form: ("ag1Description@@@ag2Description", List<String> attributeNameValues)
     * The key has the form: "ag1Description@@@ag2Description" where ag1Description is the lexicographically smaller description between the given ones
     * @param ag1
     * @param ag2
     */
    public Map<String, Object> computeInfoOnGwAttributesExistingInBothGwAttributeGroup(AttributeGroup ag1, AttributeGroup ag2) {
    	// Returns an empty map when either group is null or when the groups share no attribute
    	// names; otherwise the map holds one entry.
    	Map<String, Object> map = new HashMap<String, Object>();
    	if ((ag1 != null) && (ag2 != null)) {
    		String ag1Description = ag1.getDescription();
    		String ag2Description = ag2.getDescription();
    		String key = "";
    		// Putting the smaller description first keeps the key the same whichever way the
    		// groups are passed: "Color" and "Size" give "Color@@@Size" both ways. Equal
    		// descriptions fall to the else branch. Null descriptions throw NullPointerException
    		// here.
    		int compare = ag1Description.compareTo(ag2Description);
    		if (compare > 0) {
    			key = ag2Description + "@@@" + ag1Description;
    		} else {
    			key = ag1Description + "@@@" + ag2Description;
    		}
    		List<String> gwAttributeNameList = computeGwAttributeNameListExistingInBothGwAttributeGroup(ag1, ag2); 
    		// Pairs with no names in common add no entry, so the key is present only when the list
    		// is non-empty.
    		if (!gwAttributeNameList.isEmpty()) {
    			map.put(key, gwAttributeNameList);
    		}
    	}
    	return map;
    }
}
