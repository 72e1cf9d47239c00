/*
 * Reads and writes attribute event handlers through AttributeEventHandlerMapper and registers
 * itself with GwRegistry after injection. Reads funnel into id-based methods: the overloads taking
 * an AttributeEventHandler, Class or Attribute only take its gwid and call the matching id method.
 * Before a result is returned, its handler text is copied into a Base64 field. Writes pass through
 * unchanged.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AttributeEventHandlerMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;

public class AttributeEventHandlerService {

    @Autowired
    AttributeEventHandlerMapper attributeEventHandlerMapper;
    @Autowired
    GwRegistry gwRegistry;

    @PostConstruct
    public void init() {
        gwRegistry.registerService("gwm_attributeEventHandlerService", this);
    }

    public int insert(AttributeEventHandler attributeEventHandler) {
        return attributeEventHandlerMapper.insert(attributeEventHandler);
    }

    public int update(AttributeEventHandler attributeEventHandler) {
        return attributeEventHandlerMapper.update(attributeEventHandler);
    }

    public int delete(AttributeEventHandler attributeEventHandler) {
        return attributeEventHandlerMapper.delete(attributeEventHandler);
    }

    public int deleteAll() {
        return attributeEventHandlerMapper.deleteAll();
    }

    public AttributeEventHandler selectByGwid(AttributeEventHandler attributeEventHandler) {
        // A null argument throws NullPointerException here, while a null gwid is passed on to the
        // mapper.
        Integer gwid = attributeEventHandler.getGwid();
        return selectByGwid(gwid);
    }

    public AttributeEventHandler selectByGwid(Integer gwid) {
        AttributeEventHandler attributeEventHandler = attributeEventHandlerMapper.selectByGwid(gwid);
        // A null result stays null, so callers get null when no row matches.
        decorateWithHandlerBase64(attributeEventHandler);
        return attributeEventHandler;
    }

    public List<AttributeEventHandler> selectAllByClass(com.branotia.transfer.model.metadataservice.Class gwClass) {
        // Only the class's gwid is used, as the foreign key for the lookup.
        Integer fkClass = gwClass.getGwid();
        return selectAllByFkClass(fkClass);
    }

    public List<AttributeEventHandler> selectAllByFkClass(Integer fkClass) {
        // Each element is decorated in place, so the returned list is the one the mapper produced.
        List<AttributeEventHandler> attributeEventHandlerList = attributeEventHandlerMapper.selectAllByFkClass(fkClass);
        decorateWithHandlerBase64(attributeEventHandlerList);
        return attributeEventHandlerList;
    }

    public List<AttributeEventHandler> selectAllByEventAttribute(Attribute attribute) {
        // The attribute's gwid selects the handlers that have it as their event attribute; the
        // target lookup below works the same way with the target attribute.
        Integer eventAttributeGwid = attribute.getGwid();
        return selectAllByEventAttributeGwid(eventAttributeGwid);
    }

    public List<AttributeEventHandler> selectAllByEventAttributeGwid(Integer eventAttributeGwid) {
        List<AttributeEventHandler> attributeEventHandlerList = attributeEventHandlerMapper.selectAllByEventAttributeGwid(eventAttributeGwid);
        decorateWithHandlerBase64(attributeEventHandlerList);
        return attributeEventHandlerList;
    }

    public List<AttributeEventHandler> selectAllByTargetAttribute(Attribute attribute) {
        Integer targetAttributeGwid = attribute.getGwid();
        return selectAllByTargetAttributeGwid(targetAttributeGwid);
    }

    public List<AttributeEventHandler> selectAllByTargetAttributeGwid(Integer targetAttributeGwid) {
        List<AttributeEventHandler> attributeEventHandlerList = attributeEventHandlerMapper.selectAllByTargetAttributeGwid(targetAttributeGwid);
        decorateWithHandlerBase64(attributeEventHandlerList);
        return attributeEventHandlerList;
    }

    /**
     * Skips a null handler or null handler text; otherwise encodes the text's default-charset
     * bytes, so the handler text ab becomes YWI=.
     */
    private void decorateWithHandlerBase64(AttributeEventHandler attributeEventHandler) {
        if (attributeEventHandler != null && attributeEventHandler.getHandler() != null) {
            attributeEventHandler.setHandlerBase64(Base64.encodeBase64String(attributeEventHandler.getHandler().getBytes()));
        }
    }

    /**
     * A null list is ignored, and the single-item overload handles null elements.
     */
    private void decorateWithHandlerBase64(List<AttributeEventHandler> attributeEventHandlerList) {
        if (attributeEventHandlerList != null) {
            for (AttributeEventHandler attributeEventHandler : attributeEventHandlerList) {
                decorateWithHandlerBase64(attributeEventHandler);
            }
        }
    }

}
