package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.AttributeEventHandler;

import java.util.List;

/**
 * Declares persistence for AttributeEventHandler records: writes on the object, a bulk delete,
 * lookup by integer gwid, and three list queries that find handlers by owning class or by an
 * attribute gwid.
 */
public interface AttributeEventHandlerMapper {

    int insert(AttributeEventHandler attributeEventHandler);

    int update(AttributeEventHandler attributeEventHandler);

    int delete(AttributeEventHandler attributeEventHandler);

    int deleteAll();

    AttributeEventHandler selectByGwid(Integer gwid);

    List<AttributeEventHandler> selectAllByFkClass(Integer fkClass);

    /**
     * Both this and the next query take an attribute gwid; which role that attribute plays, event
     * or target, is chosen by the method called.
     */
    List<AttributeEventHandler> selectAllByEventAttributeGwid(Integer gwid);

    List<AttributeEventHandler> selectAllByTargetAttributeGwid(Integer gwid);

}
