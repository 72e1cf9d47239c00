/*
 * Reads and writes detail layouts through the mapper and turns their stored layout trees into
 * ContainerNode objects or plain maps for callers. A layout may arrive as a raw HashMap or as a
 * ContainerNode, so each tree-reading method first converts a raw map with Jackson and stores the
 * result back on the passed DetailLayout. computeAttributeGroupNameList walks that tree and feeds
 * both the attribute-group lookup and the pairwise attribute overlap report, which relies on
 * AttributeGroupService. Several read methods are cached per argument key, and init publishes the
 * instance in GwRegistry once injection is done.
 */
package com.branotia.metadataservice;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.branotia.metadataservice.mapper.DetailLayoutMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class DetailLayoutService  {

    private static final Logger log =LogManager.getLogger(DetailLayoutService.class);
    @Autowired
    DetailLayoutMapper       detailLayoutMapper;

    @Autowired
    ClassService   classService;
    @Autowired
    GwRegistry   gwRegistry;
    @Autowired
    AttributeGroupService attributeGroupService;

    @Autowired
    GwDictionaryService dictionaryService;
    
    public DetailLayoutService(){
    }

    @PostConstruct
    public void init() {
        // @PostConstruct runs after the @Autowired fields are set, so gwRegistry is available
        // here; other code can then find this service under this key.
        gwRegistry.registerService("gwm_detailLayoutService", this);
    }
    
    /**
     * The CRUD and lookup methods below pass straight to the mapper with no checks; the int they
     * return is whatever the mapper reports.
     */
    public  int insert(DetailLayout detailLayout) {
        return detailLayoutMapper.insert(detailLayout);
    }

    public  int update(DetailLayout detailLayout) {
        return detailLayoutMapper.update(detailLayout);
    }

    public  int delete(DetailLayout detailLayout) {
        return detailLayoutMapper.delete(detailLayout);
    }

    public  DetailLayout selectByGwid(DetailLayout detailLayout) {
        return detailLayoutMapper.selectByGwid(detailLayout);
    }

    public ArrayList<DetailLayout> selectAllInsideClass(Integer classGwid) {
        return detailLayoutMapper.selectAllInsideClass(classGwid);
    }

    public DetailLayout selectByNameInsideClass(String name, Integer classGwid) {
        return detailLayoutMapper.selectByNameInsideClass( name, classGwid );
    }

    public DetailLayout getDefaultDetailLayoutForClass(Integer classGwid) {
        return detailLayoutMapper.getDefaultDetailLayoutForClass(classGwid) ;

    }

    /**
     * A layout counts as default only when its name equals the layout name stored on its owning
     * class. A null layout, a null class key or a null name all give false.
     */
    public Boolean detailLayoutIsDefaultForItsClass( DetailLayout detailLayout ){
        Boolean isDefault=false;
        if( detailLayout!=null ){
            Integer classGwid= detailLayout.getFkClass();
            if( classGwid!=null ){
                // The class is loaded fresh on every call, so this method is not cached and
                // reflects the current class row.
                com.branotia.transfer.model.metadataservice.Class gwClass= classService.selectByGwid( new com.branotia.transfer.model.metadataservice.Class( classGwid ) );
                if( detailLayout.getName()!=null && detailLayout.getName().equals( gwClass.getLayout() ) ){
                    isDefault=true;
                }
            }
        }
        return isDefault;
    }

    

    /**
     * Results are cached per key built from the argument's hash code, so later calls with an equal
     * class return the first computed node without hitting the mapper.
     */
    @Cacheable(cacheName = "detailLayoutService_getOuterContainerNodeOfClass", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public ContainerNode getOuterContainerNodeOfClass(com.branotia.transfer.model.metadataservice.Class gwClass) {
        ContainerNode containerNode = null;
        if ( gwClass != null) {
            DetailLayout detailLayout = detailLayoutMapper.getDefaultDetailLayoutForClass(gwClass.getGwid());
            // Null is returned when there is no default layout or when its layout is neither a
            // ContainerNode nor a raw map; a raw map is converted to a ContainerNode first.
            if ( detailLayout != null && detailLayout.getLayout() instanceof HashMap ) {
                // Jackson rebuilds the raw map as a ContainerNode, and setLayout keeps the
                // converted node on the mapper's DetailLayout object.
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                detailLayout.setLayout(objectMapper.convertValue( detailLayout.getLayout(), ContainerNode.class));
            }
            if ( detailLayout != null && detailLayout.getLayout() instanceof ContainerNode ) {
                containerNode = (ContainerNode) detailLayout.getLayout();
            }
        }
        return containerNode;
    }
    

    
    
    
    /**
     * Builds one map per class holding "gwClassName", "detailLayoutList" and
     * "defaultDetailLayoutName", in the order classService.selectAll returns the classes; the
     * whole list is cached after the first call.
     */
    @Cacheable(cacheName = "detailLayoutService_getGwClassDetailLayoutInfoMapList", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public List<Map<String,Object>> getGwClassDetailLayoutInfoMapList() {
        List<Map<String,Object>> getGwClassDetailLayoutInfoMapList= new ArrayList<>();
        List<com.branotia.transfer.model.metadataservice.Class> gwClassList=classService.selectAll();
        for( com.branotia.transfer.model.metadataservice.Class gwClass  : gwClassList){
            // Each class costs two mapper queries, one for its layouts and one for its default, so
            // the work grows with the number of classes.
            List<DetailLayout> detailLayoutList=selectAllInsideClass( gwClass.getGwid() );
            DetailLayout defaultDetailLayout= getDefaultDetailLayoutForClass( gwClass.getGwid() );
            Map<String,Object> hm= new HashMap<>();
            hm.put( "gwClassName", gwClass.getClassName() );
            hm.put( "detailLayoutList", detailLayoutList );
            // A class without a default layout still gets an entry, with a null default name.
            hm.put( "defaultDetailLayoutName", defaultDetailLayout!=null?defaultDetailLayout.getName():null );
  
            getGwClassDetailLayoutInfoMapList.add( hm );
        }
        return getGwClassDetailLayoutInfoMapList;

    }

    
    /**
     * Looks the layout up by name within the class, normalises it to a ContainerNode and hands it
     * back as a nested map; the result is cached per argument pair.
     */
    @Cacheable(cacheName="detailLayoutService_getContainerNodeAsMapByDetailLayoutNameAndClass", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public HashMap<String,Object> getContainerNodeAsMapByDetailLayoutNameAndClass( String detailLayoutName, com.branotia.transfer.model.metadataservice.Class gwClass  ){
        // Stays null when either argument is null; it becomes an empty map when the named layout
        // is missing or its layout is neither a ContainerNode nor a raw map.
        HashMap<String,Object> res= null;
        if( detailLayoutName!=null && gwClass!=null ){
            res= new HashMap<>();
            DetailLayout detailLayout= selectByNameInsideClass( detailLayoutName, gwClass.getGwid() );
            // This guard accepts a ContainerNode or a raw map; the HashMap conversion below
            // turns a raw map into a ContainerNode.
            if ( detailLayout != null && ( detailLayout.getLayout() instanceof ContainerNode || detailLayout.getLayout() instanceof HashMap ) ) {
                Object layout= detailLayout.getLayout();
                if( layout!=null && layout instanceof  HashMap ){ // raw map layout: convert it to a ContainerNode
                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                    ContainerNode containerNode= objectMapper.convertValue( layout, ContainerNode.class);
                    detailLayout.setLayout(containerNode);
                }
                // Both accepted shapes are a ContainerNode by this point, so the cast holds.
                ContainerNode containerNode = (ContainerNode) detailLayout.getLayout();
                ObjectMapper m = new ObjectMapper();
                m.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                // With NON_NULL, null fields of the node are left out of the map. Jackson builds a
                // LinkedHashMap for Map.class, which is a HashMap, so the cast holds.
                res= (HashMap<String,Object>) m.convertValue(containerNode, Map.class);
            }
        }
        return res;
    }

    
    /**
     * Gathers attribute-name lists shared between every pair of attribute groups named in the
     * layout, merged under the keys that AttributeGroupService returns. Returns null for a null
     * layout and an empty map when fewer than two distinct group names are found.
     */
    public Map<String,Object> computeInfoOnGwAttributesExistingInDetailLayout( DetailLayout detailLayout ){
        Map<String,Object> map= null;
        Integer fkClass= detailLayout!=null ? detailLayout.getFkClass() : null;
        if( detailLayout != null ){
            map= new HashMap<>();
            Object layout= detailLayout.getLayout();
            if( layout!=null && layout instanceof  HashMap ){ // raw map layout: convert it to a ContainerNode
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                ContainerNode containerNode= objectMapper.convertValue( layout, ContainerNode.class);
                detailLayout.setLayout(containerNode);
            }
            
            // The layout must be a ContainerNode or a raw map; a null layout gives a null node and
            // so a null name list, which leaves the map empty.
            ContainerNode containerNode= (ContainerNode) detailLayout.getLayout();
            List<String> attributeGroupNameList= computeAttributeGroupNameList( containerNode );
            // Holds each group once it is loaded, with its attributes in detail order, so a group
            // is fetched at most once per call when the lookup succeeds.
            Map<String,AttributeGroup> nameToAttributeGroupMap= new HashMap<>();
            if( attributeGroupNameList!=null ){
                // Walks every ordered pair of distinct names; for [A, B, C] that is (A,B), (A,C),
                // (B,A), (B,C), (C,A), (C,B), six comparisons, each unordered pair seen twice.
                for( String attributeGroupName1 : attributeGroupNameList ){
                    for( String attributeGroupName2: attributeGroupNameList ){
                        if( !attributeGroupName1.equals( attributeGroupName2  ) ){
                            AttributeGroup attributeGroup1= nameToAttributeGroupMap.get( attributeGroupName1 );
                            if( attributeGroup1==null ){
                                attributeGroup1= new AttributeGroup();
                                attributeGroup1.setDescription( attributeGroupName1 );
                                attributeGroup1.setFkClass( fkClass );
                                // The group is matched by description within the layout's class. A
                                // lookup that returns null is not stored, so that name is looked
                                // up again on each later pair.
                                attributeGroup1= attributeGroupService.selectByDescription( attributeGroup1 );
                                if( attributeGroup1!=null ){
                                    nameToAttributeGroupMap.put( attributeGroupName1, attributeGroup1 );
                                    List<Attribute> attributesList1= attributeGroupService.getAttributesListOrderedByDetailOrder( attributeGroup1 );
                                    attributeGroup1.setAttributeList(new ArrayList<>( attributesList1) );
                                }
                            }
                            AttributeGroup attributeGroup2= nameToAttributeGroupMap.get( attributeGroupName2 );
                            if( attributeGroup2==null ){
                                attributeGroup2= new AttributeGroup();
                                attributeGroup2.setDescription( attributeGroupName2 );
                                attributeGroup2.setFkClass( fkClass );
                                attributeGroup2= attributeGroupService.selectByDescription( attributeGroup2 );
                                if( attributeGroup2!=null ){
                                    nameToAttributeGroupMap.put( attributeGroupName2, attributeGroup2 );
                                    List<Attribute> attributesList2= attributeGroupService.getAttributesListOrderedByDetailOrder( attributeGroup2 );
                                    attributeGroup2.setAttributeList(new ArrayList<>( attributesList2 ) );
                                }
                            }
                            Map<String,Object> subMap= attributeGroupService.computeInfoOnGwAttributesExistingInBothGwAttributeGroup( attributeGroup1, attributeGroup2 );
                            // A new key takes the sub-map's list object itself; a key already
                            // present gets only the names it lacks appended, keeping the
                            // first-seen order without duplicates.
                            for (String key : subMap.keySet()){
                                if( !map.containsKey(key ) ){
                                    map.put( key, subMap.get( key ) );
                                }
                                else{  /* insert elements from subMap.get(key)*/
                                    List<String> gwAttributeNameList= (List<String>)map.get(key);
                                    List<String>  gwAttributeNameSubList= (List<String>)subMap.get(key); 
                                    for( String gwAttributeName : gwAttributeNameSubList ){
                                        if( !gwAttributeNameList.contains( gwAttributeName ) ){
                                            gwAttributeNameList.add( gwAttributeName );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * Collects attribute-group names depth first, the node's own name before those of its
     * children, dropping nulls and repeats; a root "X" with children "Y" and "X" yields [X, Y].
     * Returns null only for a null node.
     */
    public List<String> computeAttributeGroupNameList( ContainerNode containerNode ){
        List<String> attributeGroupNameList=null;
        if( containerNode!=null ){
            attributeGroupNameList= new ArrayList<>();
            String attributeGroupName= containerNode.getAttributeGroup();
            if( attributeGroupName!=null && !attributeGroupNameList.contains( attributeGroupName )  ){
                attributeGroupNameList.add( attributeGroupName );
            }
            List<ContainerNode> containerNodeList= containerNode.getContainerNodeList();
            if( containerNodeList!=null ){
                // Each child is handled by a recursive call, so nesting depth is limited only by
                // the tree and the stack.
                for( ContainerNode cn : containerNodeList  ){
                    List<String> attributeGroupNameSubList= computeAttributeGroupNameList( cn );
                    if( attributeGroupNameSubList !=null ){
                        for( String agName : attributeGroupNameSubList ){
                            if( agName!=null && !attributeGroupNameList.contains( agName ) ){
                                attributeGroupNameList.add( agName );
                            }
                        }
                    }
                }
            }
        }
        return attributeGroupNameList;
    }

    
    /**
     * Returns the groups named in the layout in tree order, one lookup per name within the
     * layout's class; the list is cached per layout key.
     */
    @Cacheable(cacheName="detailLayoutService_attributeGroupsContainedInDetailLayout", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public List<AttributeGroup> attributeGroupsContainedInDetailLayout(DetailLayout detailLayout ){
        // The layout must be non-null and must hold a ContainerNode or a raw map; a raw map is
        // converted and stored back on the argument.
        Object layout= detailLayout.getLayout();
        if( layout!=null && layout instanceof  HashMap ){ // raw map layout: convert it to a ContainerNode
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            ContainerNode containerNode= objectMapper.convertValue( layout, ContainerNode.class);
            detailLayout.setLayout(containerNode);
        }
        ContainerNode containerNode= (ContainerNode) detailLayout.getLayout();
        Integer fkClass= detailLayout.getFkClass();
        List<String> groupNamesList= computeAttributeGroupNameList( containerNode );
        List<AttributeGroup> groupsList= new ArrayList<>();
        if( !groupNamesList.isEmpty() ){
            for( int i=0; i<groupNamesList.size();i++ ){
                String currentGroupName= groupNamesList.get(i);
                AttributeGroup supportGroup= new AttributeGroup();
                supportGroup.setDescription( currentGroupName );
                supportGroup.setFkClass( fkClass );
                // selectByDescription's result is added as returned, so the list may hold a null
                // where a name has no matching group.
                AttributeGroup currentGroup= attributeGroupService.selectByDescription( supportGroup );
                groupsList.add( currentGroup );
            }
        }
        return groupsList;
    }

}
