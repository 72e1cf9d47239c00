/*
 * Declares write operations and lookups for ScopeDefinition objects, reads of a definition's scope
 * values and scope classes, and the link between a definition and a Class.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.ScopeClass;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;

import java.util.List;

public interface ScopeDefinitionMapper {

    public int insert(ScopeDefinition scopeDefinition);

    public int update(ScopeDefinition scopeDefinition);

    public int delete(ScopeDefinition scopeDefinition);

    public int deleteAll();

    public ScopeDefinition selectByGwid(ScopeDefinition scopeDefinition);

    public ScopeDefinition selectByName(ScopeDefinition scopeDefinition);

    public List<ScopeDefinition> selectAll();

    public List<ScopeValue> getScopeValuesList(ScopeDefinition scopeDefinition);

    public List<ScopeClass> getScopeClassesList(ScopeDefinition scopeDefinition);

    /**
     * Linking a Class takes a column name, a sortOrder and an isClassification flag, while
     * removeScopeClass needs only the definition and the Class. The flag is a primitive int, so it
     * cannot be null, though sortOrder can.
     */
    public int addScopeClass(ScopeDefinition scopeDefinition, Class classObj, String colName, Integer sortOrder, int isClassification);

    public int removeScopeClass(ScopeDefinition scopeDefinition, Class classObj);

}
