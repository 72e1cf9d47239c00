/*
 * Wraps ReportMapper to store and query reports, with result caching and optional locale
 * translation. Each read method carries an ehcache-spring-annotations @Cacheable with a key
 * generated from its arguments. Each Locale overload has its own cache name, calls the
 * untranslated overload, and then calls translate with the injected GwDictionaryService on every
 * non-null result. Insert, update and delete go straight to the mapper.
 * getReportNameListInsideClass reduces the reports of a class to their names. The service adds
 * itself to GwRegistry after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ReportMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class ReportService {
    @Autowired
    ReportMapper reportMapper;
    @Autowired
    GwRegistry gwRegistry;
    /**
     * Passed to translate by every Locale overload as the source of translated text.
     */
    @Autowired
    GwDictionaryService dictionaryService;
    
    /**
     * Runs after injection, so gwRegistry is set when this instance is registered as
     * "gwm_reportService".
     */
    @PostConstruct
    public void init()
    {
        gwRegistry.registerService("gwm_reportService", this);
    }
    
    //------------------------------------------------------------------------
    // metodo que adiciona registro   
    //------------------------------------------------------------------------
    public int insert(Report report)
    {
        // This write and the two below carry no cache annotation, so the read caches in this class
        // are not touched by them.
        return this.reportMapper.insert(report);
    }
    
    //------------------------------------------------------------------------
    // metodo que atualiza registro    
    //------------------------------------------------------------------------
    public int update(Report report)
    {
        return this.reportMapper.update(report);
    }    
    
    //------------------------------------------------------------------------
    // metodo que remove registro    
    //------------------------------------------------------------------------
    public int delete(Report report)
    {
        return this.reportMapper.delete(report);
    }       
    
    //------------------------------------------------------------------------
    // retorna uma metadata baseada no gwid 
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByGwid",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))    
    public Report selectByGwid(Report report)
    {
        return this.reportMapper.selectByGwid(report);
    }    
    /**
     * Uses a separate cache from the one-argument overload, so translated and untranslated results
     * are kept apart and each locale gives a distinct key.
     */
    @Cacheable(cacheName = "reportService_selectByGwid_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public Report selectByGwid(Report report,Locale locale)
    {
        Report res= selectByGwid(report);
        // A null locale or a missing report returns the mapper result untouched.
        if(res!=null && locale!=null) res.translate(locale, dictionaryService);
        return res;
    }         

    //------------------------------------------------------------------------
    // retorna uma metadata baseada no nome (search inside classes)
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByNameInsideClass",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))    
    public Report selectByNameInsideClass(Report report, Class gwClass)
    {
        return this.reportMapper.selectByNameInsideClass(report,gwClass);
    }      
    @Cacheable(cacheName = "reportService_selectByNameInsideClass_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public Report selectByNameInsideClass(Report report, Class gwClass,Locale locale)
    {
        Report res=selectByNameInsideClass(report,gwClass);
        // Translation happens only when a report was found and a locale was given.
        if(res!=null && locale!=null) res.translate(locale, dictionaryService);
        return res;
    }        
    
    //------------------------------------------------------------------------
    // retorna todos os relatorios
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectAll",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public List<Report> selectAll()
    {
        return this.reportMapper.selectAll();
    }       

    //------------------------------------------------------------------------
    // retorna todos os relatorios, traduzidos
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectAll_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public List<Report> selectAll(Locale locale)
    {
        // Builds on the untranslated list; a null locale returns it as is.
        List<Report> res=selectAll();
        if(res!=null && locale!=null)
        {
            for(int i=0;i<res.size();i++)
            {
                // Null entries in the list are skipped instead of translated.
                if(res.get(i)!=null) res.get(i).translate(locale, dictionaryService);
            }
        }
        return res;
    }       
    
    //------------------------------------------------------------------------
    // retorna os relatorios pelo nome
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByName",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByName(Report report)
    {
        return this.reportMapper.selectByName(report);
    }       

    //------------------------------------------------------------------------
    // retorna os relatorios pelo nome, traduzidos
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByName_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByName(Report report,Locale locale)
    {
        ArrayList<Report> res=selectByName(report);
        // Same pattern as the other Locale overloads: fetch untranslated, then translate each
        // non-null element if a locale is given.
        if(res!=null && locale!=null)
        {
            for(int i=0;i<res.size();i++)
            {
                if(res.get(i)!=null) res.get(i).translate(locale, dictionaryService);
            }
        }
        return res;
    }           

    //------------------------------------------------------------------------
    // retorna os relatorios da classe
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClass",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClass(Class gwClass)
    {
        return this.reportMapper.selectByFkClass(gwClass);
    }       

    //------------------------------------------------------------------------
    // retorna os relatorios da classe, traduzidos
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClass_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClass(Class gwClass,Locale locale)
    {
        // A null list or null locale skips translation entirely.
        ArrayList<Report> res=selectByFkClass(gwClass);
        if(res!=null && locale!=null)
        {
            for(int i=0;i<res.size();i++)
            {
                if(res.get(i)!=null) res.get(i).translate(locale, dictionaryService);
            }
        }
        return res;
    }            

    //------------------------------------------------------------------------
    // retorna os relatorios da classe para a lista
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClassForList",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClassForList(Class gwClass)
    {
        return this.reportMapper.selectByFkClassForList(gwClass);
    }       

    //------------------------------------------------------------------------
    // retorna os relatorios da classe para a lista, traduzidos
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClassForList_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClassForList(Class gwClass,Locale locale)
    {
        // Translates each non-null report of the list-view query when a locale is given.
        ArrayList<Report> res=selectByFkClassForList(gwClass);
        if(res!=null && locale!=null)
        {
            for(int i=0;i<res.size();i++)
            {
                if(res.get(i)!=null) res.get(i).translate(locale, dictionaryService);
            }
        }
        return res;
    }      

    //------------------------------------------------------------------------
    // retorna os relatorios da classe para o detalhe
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClassForDetail",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClassForDetail(Class gwClass)
    {
        return this.reportMapper.selectByFkClassForDetail(gwClass);
    }         

    //------------------------------------------------------------------------
    // retorna os relatorios da classe para o detalhe, traduzidos
    //------------------------------------------------------------------------
    @Cacheable(cacheName = "reportService_selectByFkClassForDetail_loc",keyGenerator = @KeyGenerator (name = "HashCodeCacheKeyGenerator"))     
    public ArrayList<Report> selectByFkClassForDetail(Class gwClass,Locale locale)
    {
        // Translates each non-null report of the detail-view query when a locale is given.
        ArrayList<Report> res=selectByFkClassForDetail(gwClass);
        if(res!=null && locale!=null)
        {
            for(int i=0;i<res.size();i++)
            {
                if(res.get(i)!=null) res.get(i).translate(locale, dictionaryService);
            }
        }
        return res;
    }           

    
    //---------------------------------------------------------------------------
    // retorna uma lista de nomes dos relatórios da classe
    //---------------------------------------------------------------------------   
    public ArrayList<String> getReportNameListInsideClass(Class gwClass)
    {
        // Names come out in the same order as selectByFkClass returns the reports, one per report,
        // duplicates included; a class with no reports gives an empty list.
        ArrayList<String> reportNameList = new ArrayList<>();
        ArrayList<Report> reportList = selectByFkClass(gwClass);
        for(Report report:reportList)
        {
            reportNameList.add( report.getName() );
        }
        return reportNameList;
    }
    
}
