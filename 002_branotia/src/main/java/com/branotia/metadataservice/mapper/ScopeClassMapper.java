/*
 * Declares two ScopeClass lookups, each taking a ScopeClass, and a deleteAll that returns void
 * rather than an int.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.ScopeClass;

public interface ScopeClassMapper {

    public ScopeClass select(ScopeClass scopeClass);

    public ScopeClass selectClassificationScope(ScopeClass scopeClass);
    
    public void deleteAll();

}
