/*
 * Plain data holder for a relation type between two classes: each end has a class name and a
 * classification id, plus a cardinality label and a type name for each direction. reverse builds
 * the same relation seen from the second end. getCardinalityFromCardinalityLabel turns the label
 * into a numeric code. equals and hashCode compare only the two ends, the cardinality and the two
 * names.
 */
package com.branotia.transfer.objects.classification;

public class TblRelationType{

	/**
	 * Left out of equals, hashCode and reverse, so two rows with different ids can compare equal,
	 * and a reversed copy has a null id.
	 */
	protected Integer idRelationType;
	protected String gwClass1;
	protected Integer entityClassification1;
	protected String gwClass2;
	protected String cardinality;
	protected Integer entityClassification2;
	protected String typeName;
	protected String typeNameReverse;
	/**
	 * Copied unchanged by reverse but left out of equals and hashCode, so it never affects
	 * equality.
	 */
	protected Integer mainRelation;

	public Integer getIdRelationType(){
		return idRelationType;
	}

	public void setIdRelationType(Integer idRelationType){
		this.idRelationType = idRelationType;
	}

	public String getGwClass1(){
		return gwClass1;
	}

	public void setGwClass1(String gwClass1){
		this.gwClass1 = gwClass1;
	}

	public Integer getEntityClassification1(){
		return entityClassification1;
	}

	public void setEntityClassification1(Integer entityClassification1){
		this.entityClassification1 = entityClassification1;
	}

	public String getGwClass2(){
		return gwClass2;
	}

	public void setGwClass2(String gwClass2){
		this.gwClass2 = gwClass2;
	}

	public String getCardinality() {
		return cardinality;
	}

	public void setCardinality(String cardinality) {
		this.cardinality = cardinality;
	}

	public Integer getEntityClassification2(){
		return entityClassification2;
	}

	public void setEntityClassification2(Integer entityClassification2){
		this.entityClassification2 = entityClassification2;
	}

	public String getTypeName(){
		return typeName;
	}

	public void setTypeName(String typeName){
		this.typeName = typeName;
	}

	public String getTypeNameReverse(){
		return typeNameReverse;
	}

	public void setTypeNameReverse(String typeNameReverse){
		this.typeNameReverse = typeNameReverse;
	}

	public Integer getMainRelation(){
		return mainRelation;
	}

	public void setMainRelation(Integer mainRelation){
		this.mainRelation = mainRelation;
	}	
	
	// Maps the cardinality label to its code: 1:N=0, N:1=1, 1:1=2, N:M=3 (0 when unset)
	public Integer getCardinalityFromCardinalityLabel() throws Exception{
		Integer cardinality = 0;	
		if(this.cardinality!=null){
			if(this.cardinality.equals("1:N")){
				cardinality=0;
				
			}else if(this.cardinality.equals("N:1")){
				cardinality=1;
				
			}else if(this.cardinality.equals("1:1")){
				cardinality=2;
				
			}else if(this.cardinality.equals("N:M")){
				cardinality=3;
			}else{
				throw new Exception("------------GEOWEB_ERROR : don't know cardinalityString :"+(this.cardinality!=null?this.cardinality:"null"));
			}
		}
		return cardinality;
	}

	/**returns a copy of this object seen from the other side: classes, classifications,
	cardinality and type names are swapped
	* 
	* return the cloned mirror object copy
	* */
	public TblRelationType reverse(){
		TblRelationType reversed = new TblRelationType();
		
		reversed.setGwClass1(this.gwClass2);
		reversed.setEntityClassification1(this.entityClassification2);
		
		reversed.setGwClass2(this.gwClass1);
		reversed.setEntityClassification2(this.entityClassification1);
						
		// A null cardinality stays null on the copy. "1:1", "N:M" and any other label read the
		// same from both ends, so only "1:N" and "N:1" are swapped.
		if(this.cardinality!=null){
			if(this.cardinality.equals("N:1")){
				reversed.setCardinality("1:N");
				
			}else if(this.cardinality.equals("1:N")){
				reversed.setCardinality("N:1");
				
			}else if(this.cardinality.equals("1:1")) {
				reversed.setCardinality("1:1");
				
			}else{
				reversed.setCardinality(this.cardinality);
			}
		}
		
		reversed.setTypeName(this.typeNameReverse);
		reversed.setTypeNameReverse(this.typeName);
		reversed.setMainRelation(this.mainRelation);

		return reversed;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cardinality == null) ? 0 : cardinality.hashCode());
		result = prime
				* result
				+ ((entityClassification1 == null) ? 0 : entityClassification1
						.hashCode());
		result = prime
				* result
				+ ((entityClassification2 == null) ? 0 : entityClassification2
						.hashCode());
		result = prime * result + ((gwClass1 == null) ? 0 : gwClass1.hashCode());
		result = prime * result + ((gwClass2 == null) ? 0 : gwClass2.hashCode());
		result = prime * result
				+ ((typeName == null) ? 0 : typeName.hashCode());
		result = prime * result
				+ ((typeNameReverse == null) ? 0 : typeNameReverse.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes means a TblRelationTypeExt never equals a TblRelationType,
		// even when all seven compared fields match.
		if (getClass() != obj.getClass())
			return false;
		TblRelationType other = (TblRelationType) obj;
		if (cardinality == null) {
			if (other.cardinality != null)
				return false;
		} else if (!cardinality.equals(other.cardinality))
			return false;
		if (entityClassification1 == null) {
			if (other.entityClassification1 != null)
				return false;
		} else if (!entityClassification1.equals(other.entityClassification1))
			return false;
		if (entityClassification2 == null) {
			if (other.entityClassification2 != null)
				return false;
		} else if (!entityClassification2.equals(other.entityClassification2))
			return false;
		if (gwClass1 == null) {
			if (other.gwClass1 != null)
				return false;
		} else if (!gwClass1.equals(other.gwClass1))
			return false;
		if (gwClass2 == null) {
			if (other.gwClass2 != null)
				return false;
		} else if (!gwClass2.equals(other.gwClass2))
			return false;
		if (typeName == null) {
			if (other.typeName != null)
				return false;
		} else if (!typeName.equals(other.typeName))
			return false;
		if (typeNameReverse == null) {
			if (other.typeNameReverse != null)
				return false;
		} else if (!typeNameReverse.equals(other.typeNameReverse))
			return false;
		return true;
	}

	
}
