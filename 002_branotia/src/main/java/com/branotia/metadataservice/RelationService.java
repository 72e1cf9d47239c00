/*
 * Wraps RelationMapper to store and query relations between metadata classes, and builds and
 * validates the inverse of a given relation. The CRUD and lookup methods pass their arguments
 * straight to the mapper. createInverseRelation swaps the start and target sides of a relation,
 * resolves the new start class through ClassService, and derives a cardinality and a description.
 * checkRelation uses ClassService and AttributeService to confirm that both class names and both
 * key columns exist, and throws on the first one missing; checkInverseRelation runs that check on
 * the direct relation and then on the inverse built from it. The service adds itself to GwRegistry
 * once its dependencies are injected.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.RelationMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class RelationService {
    /**
     * Mapper behind every relation query and write in this class; its results are returned to
     * callers unchanged.
     */
    @Autowired
    RelationMapper relationMapper;
    /**
     * Used to resolve class names to Class records, both when building an inverse relation and
     * when checking one.
     */
    @Autowired
    ClassService classService;
    /**
     * Used by checkRelation to look up a key column as an attribute of a specific class.
     */
    @Autowired
    AttributeService attributeService;
    @Autowired
    GwRegistry gwRegistry;
    
    /**
     * Runs once after the fields are injected, so gwRegistry is already set when this instance is
     * handed to it under the name "gwm_relationService".
     */
    @PostConstruct
    public void init()
    {
        gwRegistry.registerService("gwm_relationService", this);
    }
    
    //------------------------------------------------------------------------
    // metodo que adiciona registro   
    //------------------------------------------------------------------------
    public int insert(Relation relation)
    {
        return this.relationMapper.insert(relation);
    }
    
    //------------------------------------------------------------------------
    // metodo que atualiza registro    
    //------------------------------------------------------------------------
    public int update(Relation relation)
    {
        return this.relationMapper.update(relation);
    }    
    
    //------------------------------------------------------------------------
    // metodo que remove registro    
    //------------------------------------------------------------------------
    public int delete(Relation relation)
    {
        return this.relationMapper.delete(relation);
    }       
    
    //------------------------------------------------------------------------
    // retorna uma metadata baseada no gwid 
    //------------------------------------------------------------------------
    public Relation selectByGwid(Relation relation)
    {
        return this.relationMapper.selectByGwid(relation);
    }

    //------------------------------------------------------------------------
    // retorna uma metadata baseada na descricao (search inside classes)
    //------------------------------------------------------------------------
    public Relation selectByDescriptionInsideClass(Relation relation, Class gwClass)
    {
        return this.relationMapper.selectByDescriptionInsideClass(relation,gwClass);
    }      

    //------------------------------------------------------------------------
    // retorna a primeira relacao com as mesmas propriedades (ignora a descricao)
    //------------------------------------------------------------------------
    public Relation selectSingleByMatchPropetriesIgnoreDescription(Relation relation)
    {
        // Stays null, with no query made, when the argument is null.
        Relation res=null;
        if(relation!=null)
        {
            ArrayList<Relation> relationList=selectListByMatchPropetriesIgnoreDescription(relation);
            // Takes the first element in the order the mapper returns; a null or empty list leaves
            // the result null.
            if(relationList!=null && !relationList.isEmpty()) res=relationList.get(0);
        }
        return res;
    }    
    
    //------------------------------------------------------------------------
    // retorna as relacoes com as mesmas propriedades (ignora a descricao)
    //------------------------------------------------------------------------
    public ArrayList<Relation> selectListByMatchPropetriesIgnoreDescription(Relation relation)
    {
        return this.relationMapper.selectByMatchPropetriesIgnoreDescription(relation);
    }     


    //------------------------------------------------------------------------
    // método que retorna todas as relacoes da classe    
    //------------------------------------------------------------------------
    public ArrayList<Relation> selectAllInsideClass(Class gwClass)
    {
        return this.relationMapper.selectAllInsideClass(gwClass);
    }      
    
    //------------------------------------------------------------------------
    // retorna a gwrelation inversa de um gwAttribute de relacao
    // relation é a relacao do seu (direta)
    //------------------------------------------------------------------------
    public Relation selectInverseRelation(Relation relation)
    {
        // Null unless the list below has at least one element, in which case the first in mapper
        // order is returned.
        Relation inverseRelation = null;
        List<Relation>  inverseRelations= selectInverseRelations(relation);
        if(inverseRelations!=null && !inverseRelations.isEmpty()) inverseRelation=inverseRelations.get(0);
        return inverseRelation;
    }
    
    //------------------------------------------------------------------------
    // retorna as gwrelation inversas de um gwAttribute de relacao
    // relation é a relacao do seu (direta)
    //------------------------------------------------------------------------
    public List<Relation> selectInverseRelations(Relation relation)
    {
        // Reloads the stored relation by its gwid first, so the inverse query gets the persisted
        // fields rather than whatever the caller filled in.
        relation=selectByGwid(relation);
        return this.relationMapper.selectInverseRelations(relation);
    }

    //------------------------------------------------------------------------
    // cria a relacao inversa sem verificar os metadados
    // relation é a relacao do seu (direta)
    //------------------------------------------------------------------------
    public Relation createInverseRelation(Relation relation)
    {
        // Builds the inverse without running checkRelation, so an inconsistent direct relation
        // only yields null here if its target class cannot be found.
        Boolean checkMetadata=false;
        Relation inverseRelation = createInverseRelation(relation,checkMetadata);
        return inverseRelation;
    }    
    
    //------------------------------------------------------------------------
    // retorna uma relacao inversa a relacao passada como parametro
    // relation é a relacao do seu (direta)
    //------------------------------------------------------------------------
    public Relation createInverseRelation(Relation relation,Boolean checkMetadata)
    {
        // Stays null when the input relation is null or when the new start class cannot be found.
        Relation inverseRelation=null;
        // valor padrao
        if(checkMetadata==null) checkMetadata=false;
        // criarei a metadata InverseRelation (fk e start invertidos)
        if(relation!=null)
        {
            // salva dados da relation
            String startClassName = relation.getTargetClassName();
            // The sides are swapped together with the line above: the original target becomes the
            // start and vice versa. For example, start "A" with key "a_id" and target "B" with key
            // "id" gives an inverse with start "B", key "id", and target "A", key "a_id".
            String targetClassName= relation.getStartClassName();
            String startKeyColumn = relation.getTargetKeyColumn();
            String targetKeyColumn= relation.getStartKeyColumn();
        
            // Validation comes before any lookup, so a faulty direct relation throws a
            // RuntimeException and no inverse is built.
            if(checkMetadata) checkRelation(relation);
           
            // check startClass
            Class startClass = classService.selectByClassName(new Class(startClassName));
            // If the original target class has no stored Class record, the method returns null
            // instead of an inverse.
            if(startClass!=null)
            {
                inverseRelation = new Relation();
                // The inverse belongs to its own start class, which is the original target, so its
                // fkClass is that class's gwid.
                inverseRelation.setFkClass(startClass.getGwid());
                inverseRelation.setStartClassName(startClassName);
                inverseRelation.setTargetClassName(targetClassName);
                inverseRelation.setStartKeyColumn(startKeyColumn);
                inverseRelation.setTargetKeyColumn(targetKeyColumn);

                
                // Cardinality mapping: 2 stays 2, 0 becomes 1, and everything else (1, any other
                // value, or null) becomes 0. For example, an input of 0 gives an inverse with
                // cardinality 1.
                Integer cardinality= 0;
                if(relation.getCardinality()!=null && relation.getCardinality()==2) cardinality=2;
                else if(relation.getCardinality()!=null && relation.getCardinality()==0) cardinality=1;
                
                inverseRelation.setCardinality(cardinality);
                // The description is the new target class, the new target key and the current
                // epoch milliseconds, joined by dots. With the example above this gives "A.a_id."
                // followed by the millis, so calls made in different milliseconds produce
                // different descriptions.
                inverseRelation.setDescription(targetClassName+"."+targetKeyColumn+"."+new Date().getTime());
            }
        }
        return inverseRelation;
    }    

    //------------------------------------------
    // verifica se uma relation esta ok
    //------------------------------------------
    public void checkRelation(Relation relation)
    {
        // A null relation passes without error; every other case must clear all checks below in
        // order.
        if(relation!=null)
        {
            // Prefix shared by every exception message thrown below.
            String baseMessage = "checkRelation(Relation relation) error. ";
            // check startClassName
            String startClassName = relation.getStartClassName();
            // Checks run in this order: start class name, start class record, target class name,
            // target class record, start key, target key. The first failure throws a
            // RuntimeException and stops the rest.
            if(startClassName==null || startClassName.isEmpty()) throw new RuntimeException(baseMessage+"relation 'startClassName' cannot to be null or empty. "+relation.toString());
            Class startClass = classService.selectByClassName(new Class(startClassName));            
            if(startClass==null) throw new RuntimeException(baseMessage+"No gwClass for startClassName '"+startClassName+"'");
            
            // check targetClassName
            String targetClassName = relation.getTargetClassName();
            if(targetClassName==null || targetClassName.isEmpty()) throw new RuntimeException(baseMessage+"relation 'targetClassName' cannot to be null or empty. "+relation.toString());
            Class targetClass = classService.selectByClassName(new Class(targetClassName));  
            if(targetClass==null) throw new RuntimeException(baseMessage+"No gwClass for targetClassName '"+targetClassName+"'");
            
            // check startKeyColumn (gwAttribute mais proximo a FK, relacao direta)
            String startKeyColumn = relation.getStartKeyColumn();
            if(startKeyColumn==null || startKeyColumn.isEmpty()) throw new RuntimeException(baseMessage+"relation 'startKeyColumn' cannot to be null or empty. "+relation.toString());
            // The attribute is looked up within the start class only, so a column with the same
            // name on another class does not satisfy this check.
            Attribute startKeyColumnAttribute = this.attributeService.selectByColumnNameAndClass(new Attribute(startKeyColumn),startClass);
            if(startKeyColumnAttribute==null) throw new RuntimeException(baseMessage+"No gwAttribute, with columnName '"+startKeyColumn+"', defined for gwClass '"+startClassName+"'. "+relation.toString());
            
            // check targetKeyColumn (gwAttribute mais distante da FK, relacao direta)
            String targetKeyColumn = relation.getTargetKeyColumn();
            if(targetKeyColumn==null || targetKeyColumn.isEmpty()) throw new RuntimeException(baseMessage+"relation 'targetKeyColumn' cannot to be null or empty");
            // The target key must be an attribute of the target class, matching how the start key
            // was checked against the start class.
            Attribute targetKeyColumnAttribute = this.attributeService.selectByColumnNameAndClass(new Attribute(targetKeyColumn),targetClass);
            if(targetKeyColumnAttribute==null)  throw new RuntimeException(baseMessage+"No gwAttribute, with columnName '"+targetKeyColumn+"', defined for gwClass '"+targetClassName+"'. "+relation.toString());
        }
    }

    //------------------------------------------
    // verifica se o inverso de uma relation esta ok
    //------------------------------------------
    public void checkInverseRelation(Relation relation)
    {
        if(relation!=null)
        {
            // invertendo a relacao (verifica tambem a relacao direta)
            Boolean checkMetadata=true;
            // With checkMetadata true this first runs checkRelation on the direct relation, so a
            // faulty direct relation throws before the inverse is checked.
            Relation inverseRelation = createInverseRelation(relation,checkMetadata);
            // If the inverse could not be built (null), checkRelation returns without checking
            // anything.
            checkRelation(inverseRelation);
        }
    }    

    /**
     * Looks up a relation by both its start class and its target class, passing the two Class
     * objects to the mapper as given.
     */
    public Relation selectByStartClassAndTargetClass(Class startClass, Class targetClass){
        return this.relationMapper.selectByStartClassAndTargetClass(startClass, targetClass);
    }    
}
