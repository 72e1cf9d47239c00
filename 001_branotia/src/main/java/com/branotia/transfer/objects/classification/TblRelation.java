/*
 * Records a link between two entity ids, held as idEntity1 and idEntity2, together with a relation
 * type id, free-text notes and its own id. It only stores values: the five-argument constructor
 * copies them and the no-argument one leaves every field null.
 */
package com.branotia.transfer.objects.classification;

public class TblRelation {

    private Integer idRelation;
    /**
     * No equals or hashCode is defined, so two relations with the same ids are separate objects to
     * sets and maps. Nothing here treats the two entity slots as interchangeable.
     */
    private Integer idEntity1;
    private Integer idEntity2;
    private Integer idRelationType;
    private String relationNotes;

    public TblRelation() {

    }

    public TblRelation(Integer idRelation, Integer idEntity1, Integer idEntity2, Integer idRelationType,
            String relationNotes) {
        super();
        this.idRelation = idRelation;
        this.idEntity1 = idEntity1;
        this.idEntity2 = idEntity2;
        this.idRelationType = idRelationType;
        this.relationNotes = relationNotes;
    }

    public Integer getIdRelation() {
        return idRelation;
    }

    public void setIdRelation(Integer idRelation) {
        this.idRelation = idRelation;
    }

    public Integer getIdEntity1() {
        return idEntity1;
    }

    public void setIdEntity1(Integer idEntity1) {
        this.idEntity1 = idEntity1;
    }

    public Integer getIdEntity2() {
        return idEntity2;
    }

    public void setIdEntity2(Integer idEntity2) {
        this.idEntity2 = idEntity2;
    }

    public Integer getIdRelationType() {
        return idRelationType;
    }

    public void setIdRelationType(Integer idRelationType) {
        this.idRelationType = idRelationType;
    }

    public String getRelationNotes() {
        return relationNotes;
    }

    public void setRelationNotes(String relationNotes) {
        this.relationNotes = relationNotes;
    }

}
