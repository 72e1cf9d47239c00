/*
 * Gives access to DynamicAcl records. It registers itself in the GwRegistry as
 * gwm_dynamicAclService after injection and passes every call straight to DynamicAclMapper. Writes
 * return the mapper's affected-row count, and reads return single records or lists.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.DynamicAclMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.DynamicAcl;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class DynamicAclService {
	
    Logger log = LogManager.getLogger(DynamicAclService.class);

    @Autowired
    DynamicAclMapper dynamicAclMapper;

    @Autowired
    GwRegistry gwRegistry;

    @PostConstruct
    public void init(){
        gwRegistry.registerService("gwm_dynamicAclService", this);
    }
    
    public int insert(DynamicAcl dynamicAcl){
        return this.dynamicAclMapper.insert(dynamicAcl);
    }

    public int update(DynamicAcl dynamicAcl){
        return this.dynamicAclMapper.update(dynamicAcl);
    }

    public int delete(DynamicAcl dynamicAcl){
        return this.dynamicAclMapper.delete(dynamicAcl);
    }

    public DynamicAcl selectByGwid(DynamicAcl dynamicAcl) {
        return this.dynamicAclMapper.selectByGwid(dynamicAcl);
    }

    public List<DynamicAcl> selectAll() {
        return this.dynamicAclMapper.selectAll();
    }
    
    /**
     * The DynamicAcl argument goes to the mapper unchanged and is the only carrier of the filter
     * values. The next method narrows the same lookup by permission value.
     */
    public List<DynamicAcl> selectByFkObjectAndObjectType(DynamicAcl dynamicAcl) {
        return this.dynamicAclMapper.selectByFkObjectAndObjectType(dynamicAcl);
    }
    
    public List<DynamicAcl> selectByFkObjectAndObjectTypeAndPermissionValue(DynamicAcl dynamicAcl) {
        return this.dynamicAclMapper.selectByFkObjectAndObjectTypeAndPermissionValue(dynamicAcl);
    }
}
