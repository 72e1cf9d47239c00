/*
 * Manages digital documents through DigitalDocumentMapper, with cached lookups by key, by class
 * and by name within a class, and cached lists of a document's templates and sections.
 * removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections ties these together: it finds the
 * class's document through ClassService, collects its template and section keys into bracketed
 * lists, clears the links between them through the mapper, and can then delete the templates and
 * sections through their own services. The instance registers itself in GwRegistry once injection
 * is complete.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.DigitalDocumentMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.DigitalDocumentSection;
import com.branotia.transfer.model.metadataservice.DigitalDocumentTemplate;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

    public class DigitalDocumentService {

    @Autowired
    DigitalDocumentMapper   digitalDocumentMapper;

    @Autowired
    GwRegistry   gwRegistry;

    @Autowired
    ClassService classService;
  
    
    @Autowired
    DigitalDocumentTemplateService  digitalDocumentTemplateService;
    
    @Autowired
    DigitalDocumentSectionService digitalDocumentSectionService;
    
    
    
    public DigitalDocumentService() {
        
    }
    
    
    @PostConstruct
    public void init() {
        // @PostConstruct runs after the @Autowired fields are filled, so the registry call can use
        // gwRegistry.
        gwRegistry.registerService("gwm_digitalDocumentService", this);
    }
    
    
    /**
     * The write methods hand the document to the mapper unchanged and return its int result.
     */
    public  int insert(DigitalDocument digitalDocument)  {
        return digitalDocumentMapper.insert(digitalDocument);
    }

    public  int update(DigitalDocument digitalDocument)  {
        return digitalDocumentMapper.update(digitalDocument);
        
    }

    public  int delete(DigitalDocument digitalDocument)  {
        return digitalDocumentMapper.delete(digitalDocument);
    }

    @Cacheable(cacheName="digitalDocumentService_selectByGwid", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public  DigitalDocument selectByGwid(DigitalDocument digitalDocument){
        return digitalDocumentMapper.selectByGwid(digitalDocument);
    }
    
    @Cacheable(cacheName="digitalDocumentService_selectByGwClass", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public  DigitalDocument selectByGwClass(com.branotia.transfer.model.metadataservice.Class gwClass){
        return digitalDocumentMapper.selectByGwClass(gwClass);
    }
    

    /**
     * A class is looked up for a single document, which is returned only when its name equals the
     * requested name; otherwise the result is null. Cached on both arguments together.
     */
    @Cacheable(cacheName="digitalDocumentService_selectByNameInsideGwClass", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public  DigitalDocument selectByNameInsideGwClass(DigitalDocument digitalDocument, com.branotia.transfer.model.metadataservice.Class gwClass){
        DigitalDocument res=null;
        res= selectByGwClass( gwClass );
        // The requested document must carry a name, since only the found document's name is
        // guarded against by the null check on res.
        if( res!=null && !res.getName().equals( digitalDocument.getName() ) ){
            res=null;
        }
        return res;
    }
    
    
    @Cacheable(cacheName="digitalDocumentService_selectAll", keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))
    public List<DigitalDocument> selectAll() {
        return digitalDocumentMapper.selectAll();
    } 

    
    @Cacheable(cacheName="digitalDocumentService_getDigitalDocumentTemplateList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator" )) 
    public List<DigitalDocumentTemplate> getDigitalDocumentTemplateList(DigitalDocument digitalDocument)  {
        return digitalDocumentMapper.getDigitalDocumentTemplateList(digitalDocument);
    }    
    
    
    @Cacheable(cacheName="digitalDocumentService_getDigitalDocumentSectionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator" )) 
    public List<DigitalDocumentSection> getDigitalDocumentSectionList(DigitalDocument digitalDocument)  {
        return digitalDocumentMapper.getDigitalDocumentSectionList(digitalDocument);
    }  
    
    /**
     * Returns -1 when the class has no digital document, 0 when it has no templates or no
     * sections, and otherwise the mapper's result for the link removal. A null flag counts as
     * false.
     */
    public int removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections(com.branotia.transfer.model.metadataservice.Class gwClass, Boolean removeAllDDOCTemplateAndDDOCSection){
        int res=-1;
        List<DigitalDocumentTemplate> ddocTemplateList=null;
        List<DigitalDocumentSection>  ddocSectionList=null;
        String ddocTemplateGwidInClause="";
        String ddocSectionGwidInClause="";
        if( removeAllDDOCTemplateAndDDOCSection==null )
            removeAllDDOCTemplateAndDDOCSection=false;
        DigitalDocument  ddoc=  classService.getDigitalDocument(  gwClass );
        if( ddoc!=null ){
            ddocTemplateList=  getDigitalDocumentTemplateList( ddoc  );
            for( DigitalDocumentTemplate ddocTemplate : ddocTemplateList  ){
                if( !ddocTemplateGwidInClause.isEmpty() ){
                    ddocTemplateGwidInClause+= ",";
                } 
                ddocTemplateGwidInClause+= ddocTemplate.getGwid();
            }
            ddocTemplateGwidInClause= " ("+ddocTemplateGwidInClause+")";
            ddocSectionList= getDigitalDocumentSectionList( ddoc  );
            for( DigitalDocumentSection ddocSection : ddocSectionList ){
                if( !ddocSectionGwidInClause.isEmpty() ){
                    ddocSectionGwidInClause+= ",";
                } 
                ddocSectionGwidInClause+= ddocSection.getGwid();
            }
            ddocSectionGwidInClause= " ("+ddocSectionGwidInClause+")";
            // With either list empty there can be no template–section links, so the mapper is
            // skipped and the empty " ()" strings are never used.
            if( ddocTemplateList.isEmpty() || ddocSectionList.isEmpty() ){ // At least one of the two lists is surely empty, so everything is ok!
                res=0;
            }
            else{ // Model under study has associations between DigitalDocumentTemplate elements and DigitalDocumentSection elements
                res= digitalDocumentMapper.removeAllAssociationsBetweenDDOCTemplatesAndDDOCSections( ddocTemplateGwidInClause, ddocSectionGwidInClause );
            }
            // Sections are deleted before templates, and only after the links between them are
            // removed; deletion runs even when one of the lists was empty.
            if( removeAllDDOCTemplateAndDDOCSection ){
                for( DigitalDocumentSection ddocSection : ddocSectionList ){
                    digitalDocumentSectionService.delete( ddocSection );
                }
                for( DigitalDocumentTemplate ddocTemplate : ddocTemplateList  ){
                    digitalDocumentTemplateService.delete( ddocTemplate );
                }
            }
        }
        return res;
    }
}
