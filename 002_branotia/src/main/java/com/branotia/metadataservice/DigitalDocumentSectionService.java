/*
 * Thin service over DigitalDocumentSectionMapper for inserting, updating, deleting and finding
 * digital document sections. Lookups by key, by name inside a template, by name inside a document,
 * and the full list are cached per argument key, while the write methods go straight to the
 * mapper. After injection the instance registers itself in GwRegistry under a fixed name so other
 * code can look it up.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.DigitalDocumentSectionMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

    public class DigitalDocumentSectionService {

    @Autowired
    DigitalDocumentSectionMapper  digitalDocumentSectionMapper;
    
    @Autowired
    GwRegistry  gwRegistry;

    
    @PostConstruct
    public void init() {
        // Runs after autowiring, so gwRegistry is set; the key is the name under which this
        // service can be found in the registry.
        gwRegistry.registerService("gwm_digitalDocumentSectionService", this);
    }
    
    /**
     * The write methods pass the section straight to the mapper and return its int result without
     * any checks.
     */
    public  int insert(DigitalDocumentSection digitalDocumentSection)  {
        return digitalDocumentSectionMapper.insert(digitalDocumentSection);
    }

    public  int update(DigitalDocumentSection digitalDocumentSection)  {

        return digitalDocumentSectionMapper.update(digitalDocumentSection);
    }

    public  int delete(DigitalDocumentSection digitalDocumentSection)  {

        return digitalDocumentSectionMapper.delete(digitalDocumentSection);
    }

    /**
     * Cached by the argument's hash code, so a second call with an equal section object returns
     * the stored result.
     */
    @Cacheable(cacheName="digitalDocumentSectionService_selectByGwid", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public  DigitalDocumentSection selectByGwid(DigitalDocumentSection digitalDocumentSection){
        return digitalDocumentSectionMapper.selectByGwid(digitalDocumentSection);
    }
    
    /**
     * The section carries the name to match and the template gives the scope; both take part in
     * the cache key.
     */
    @Cacheable(cacheName="digitalDocumentSectionService_selectByNameInsideDigitalDocumentTemplate", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public  DigitalDocumentSection selectByNameInsideDigitalDocumentTemplate( DigitalDocumentSection dDocSection, DigitalDocumentTemplate dDocTemplate ){
        return digitalDocumentSectionMapper.selectByNameInsideDigitalDocumentTemplate( dDocSection, dDocTemplate );
    }
    
    @Cacheable(cacheName="digitalDocumentSectionService_selectByNameInsideDigitalDocument", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public DigitalDocumentSection selectByNameInsideDigitalDocument( DigitalDocumentSection dDocSection, DigitalDocument dDoc ){
        return digitalDocumentSectionMapper.selectByNameInsideDigitalDocument( dDocSection, dDoc );
    }
    
    /**
     * The full list is cached after the first call and is served from the cache on later calls.
     */
    @Cacheable(cacheName="digitalDocumentSectionService_selectAll", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public List<DigitalDocumentSection> selectAll(){
        return digitalDocumentSectionMapper.selectAll();
    }
    
}
