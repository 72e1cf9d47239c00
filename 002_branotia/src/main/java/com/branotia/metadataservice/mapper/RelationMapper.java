/*
 * Declares write operations and lookups for Relation objects. The single-result lookups go by
 * gwid, by start and target Class, or by description inside a Class. The list lookups go by Class,
 * by matching a Relation's properties, or by the inverse of a given relation.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Relation;

import java.util.ArrayList;

public interface RelationMapper {

    public int insert(Relation relation);

    public int update(Relation relation);

    public int delete(Relation relation);

    public Relation selectByStartClassAndTargetClass(Class startClass, Class targetClass);

    public Relation selectByGwid(Relation relation);

    public Relation selectByDescriptionInsideClass(Relation relation, Class classObj);

    public ArrayList<Relation> selectByMatchPropetriesIgnoreDescription(Relation relation);

    public ArrayList<Relation> selectAllInsideClass(Class classObj);

    /**
     * Returns a list, so the result may hold several inverse relations or none.
     */
    public ArrayList<Relation> selectInverseRelations(Relation relation);

}
