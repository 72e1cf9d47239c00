/*
 * Declares write operations and lookups for ScopeValue objects, including all values of one
 * ScopeDefinition.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;

import java.util.List;

public interface ScopeValueMapper {

    public List<ScopeValue> selectAll();

    public int insert(ScopeValue scopeValue);
    
    public int update(ScopeValue scopeValue);
    
    public int delete(ScopeValue scopeValue);
    
    public int deleteAll();
    
    public ScopeValue selectByGwid(ScopeValue scopeValue);
    
    /**
     * A bare name returns a list, while the lookups by name or by value inside a ScopeDefinition
     * below each return a single ScopeValue.
     */
    public List<ScopeValue> selectByName(String name);
    
    public ScopeValue selectByNameInsideScopeDefinition(String name, ScopeDefinition scopeDefinition);
    
    public ScopeValue selectByValueInsideScopeDefinition(String value, ScopeDefinition scopeDefinition);

    public List<ScopeValue> selectAllByScopeDefinition(ScopeDefinition scopeDefinition);

}
