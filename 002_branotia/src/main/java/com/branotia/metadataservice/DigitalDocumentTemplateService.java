/*
 * Exposes digital document templates and their linked sections through
 * DigitalDocumentTemplateMapper. The instance registers itself in the GwRegistry once injection is
 * done. Write methods pass straight to the mapper and return its affected-row counts. Read methods
 * carry ehcache Cacheable annotations, each with its own cache name, and the cache key is built
 * from the arguments by the hash-code key generator. The locale-aware section lookup reads the
 * same mapper list as the plain lookup and then translates each section in place through the
 * dictionary service.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.DigitalDocumentTemplateMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class DigitalDocumentTemplateService {

    @Autowired
    DigitalDocumentTemplateMapper digitalDocumentTemplateMapper;

    @Autowired
    GwRegistry gwRegistry;

    @Autowired
    GwDictionaryService dictionaryService;

    /**
     * Runs after the autowired fields are set, so gwRegistry is non-null when this instance is
     * registered under its service name.
     */
    @PostConstruct
    public void init(){
        gwRegistry.registerService("gwm_digitalDocumentTemplateService", this);
    }

    /**
     * Inserts a digital document template
     * @param digitalDocumentTemplate
     * @return the number of affected rows
     */
    public int insert(DigitalDocumentTemplate digitalDocumentTemplate){
        return this.digitalDocumentTemplateMapper.insert(digitalDocumentTemplate);
    }

    public int update(DigitalDocumentTemplate digitalDocumentTemplate){
        return this.digitalDocumentTemplateMapper.update(digitalDocumentTemplate);
    }

    public int delete(DigitalDocumentTemplate digitalDocumentTemplate){
        return this.digitalDocumentTemplateMapper.delete(digitalDocumentTemplate);
    }

    /**
     * Calls whose template hashes the same are served from this named cache rather than from the
     * mapper.
     */
    @Cacheable(cacheName="digitalDocumentTemplateService_selectByGwid", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public DigitalDocumentTemplate selectByGwid(DigitalDocumentTemplate digitalDocumentTemplate){
        return this.digitalDocumentTemplateMapper.selectByGwid(digitalDocumentTemplate);
    }

    /**
     * The key takes both arguments, so the same template paired with different documents gets
     * separate cache entries.
     */
    @Cacheable(cacheName="digitalDocumentTemplateService_selectByNameInsideDigitalDocument", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public DigitalDocumentTemplate selectByNameInsideDigitalDocument(DigitalDocumentTemplate dDocTemplate, DigitalDocument dDoc){
        return this.digitalDocumentTemplateMapper.selectByNameInsideDigitalDocument(dDocTemplate, dDoc);
    }

    /**
     * There are no arguments, so every call maps to one key and the whole list is shared from a
     * single entry.
     */
    @Cacheable(cacheName="digitalDocumentTemplateService_selectAll", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public List<DigitalDocumentTemplate> selectAll(){
        return this.digitalDocumentTemplateMapper.selectAll();
    }

    @Cacheable(cacheName="digitalDocumentTemplateService_getDigitalDocumentSectionList", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocumentTemplate digitalDocumentTemplate){
        return this.digitalDocumentTemplateMapper.getDigitalDocumentSectionList(digitalDocumentTemplate);
    }

    /**
     * Uses a cache apart from the one-argument overload, so translated and untranslated lists
     * never share an entry, and the locale in the key gives one entry per template and locale.
     */
    @Cacheable(cacheName="digitalDocumentTemplateService_getDigitalDocumentSectionList_loc", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocumentTemplate digitalDocumentTemplate, Locale locale){
        List<DigitalDocumentSection> res = this.digitalDocumentTemplateMapper.getDigitalDocumentSectionList(digitalDocumentTemplate);

        // A null list or a null locale skips translation, so a null locale returns the mapper list
        // untranslated. translate acts on the objects the mapper returned, so those same sections
        // come back translated.
        if(res != null && locale != null){
            for (DigitalDocumentSection digitalDocumentSection : res) {
                digitalDocumentSection.translate(locale, dictionaryService);
            }
        }

        return res;
    }

    @Cacheable(cacheName="digitalDocumentTemplateService_isDigitalDocumentSectionLinkedToDigitalDocumentTemplate", keyGenerator=@KeyGenerator (name="HashCodeCacheKeyGenerator"))
    public Boolean isDigitalDocumentSectionLinkedToDigitalDocumentTemplate(DigitalDocumentSection dDocSection, DigitalDocumentTemplate dDocTemplate){
        Boolean isLinked = false;
        // Uses the one-argument, untranslated list, since membership does not depend on locale.
        List<DigitalDocumentSection> digitalDocumentSectionList = this.getDigitalDocumentSectionList(dDocTemplate);
        // Membership compares sections by gwid (DigitalDocumentSection.equals); a null list from the
        // mapper would throw here.
        if(digitalDocumentSectionList.contains(dDocSection)){
            isLinked = true;
        }
        return isLinked;
    }

    /**
     * Links a section to the template with its layout name, header flag and position in one mapper
     * call.
     */
    public int addDigitalDocumentSection(DigitalDocumentTemplate dDocTemplate, DigitalDocumentSection dDocSection, String detailLayoutName, Boolean isHeader, Integer order){
        return this.digitalDocumentTemplateMapper.addDigitalDocumentSection(dDocTemplate, dDocSection, detailLayoutName, isHeader, order);
    }

    public int removeDigitalDocumentSection(DigitalDocumentTemplate dDocTemplate, DigitalDocumentSection dDocSection){
        return this.digitalDocumentTemplateMapper.removeDigitalDocumentSection(dDocTemplate, dDocSection);
    }

    /**
     * Changes only the position of an already linked section, while the two setters below each
     * change one other attribute of that link.
     */
    public int updateOrderOfDigitalDocumentSection(DigitalDocumentTemplate dDocTemplate, DigitalDocumentSection dDocSection, Integer order){
        return this.digitalDocumentTemplateMapper.updateOrderOfDigitalDocumentSection(dDocTemplate, dDocSection, order);
    }

    public int setDetailLayoutNameForLinkedDigitalDocumentSection(DigitalDocumentTemplate dDocTemplate, DigitalDocumentSection dDocSection, String detailLayoutName){
        return this.digitalDocumentTemplateMapper.setDetailLayoutNameForLinkedDigitalDocumentSection(dDocTemplate, dDocSection, detailLayoutName);
    }
    public int setIsHeaderForLinkedDigitalDocumentSection(DigitalDocumentTemplate dDocTemplate, DigitalDocumentSection dDocSection, Boolean isHeader){
        return this.digitalDocumentTemplateMapper.setIsHeaderForLinkedDigitalDocumentSection(dDocTemplate, dDocSection, isHeader);
    }
}
