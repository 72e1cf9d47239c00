/*
 * Plain data holder for a plan record, mapped to the XML element "Plan" through its XStream alias
 * and marked deprecated. Callers either fill every field except descrBuilding through the
 * eleven-argument constructor, or start from the empty constructor and use the setters. No method
 * depends on another or on call order.
 */
package com.branotia.transfer.model.dataservice;

import com.branotia.transfer.objects.Boundary;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Plan")
@Deprecated
public class Plan{

	/**
	 * Every numeric field is a wrapper Integer, so an unset value stays null rather than 0, and
	 * callers must check for null before unboxing.
	 */
	private Integer pkPlan;
	private Integer owner;
	private String name;
	private String description;
	private Integer startPlan;
	private Integer planType;
	private String codBuilding;
	private Boundary boundary;
	/**
	 * descrBuilding is the one field the full constructor does not take; it changes only through
	 * setDescrBuilding and is null otherwise.
	 */
	private String descrBuilding;
	private Integer site;
	private String planLevel;
	private Drawing[] drawings;

	public Plan(){
	}

	public Plan(Integer pkPlan, Integer owner, String name, String description, Integer startPlan, Integer planType, String codBuilding, 
			Boundary boundary, Integer site, String planLevel, 
			Drawing[] drawings) {
		super();
		this.pkPlan = pkPlan;
		this.owner = owner;
		this.name = name;
		this.description = description;
		this.startPlan = startPlan;
		this.planType = planType;
		this.codBuilding = codBuilding;
		this.boundary = boundary;
		this.site = site;
		this.planLevel = planLevel;
		this.drawings = drawings;
	}

	@Override
	public String toString(){
		// Only six fields appear here; description, startPlan, codBuilding, boundary,
		// descrBuilding and drawings are left out, and a null field prints as "null".
		return "{pkPlan: " + pkPlan + ", name:" + name+ ", planType: "+planType+ ", owner: "+owner + ", site: " + site + ", planLevel: " + planLevel + "}";
	}
	public Integer getPkPlan() {
		return pkPlan;
	}

	public void setPkPlan(Integer pkPlan) {
		this.pkPlan = pkPlan;
	}

	public Integer getOwner() {
		return owner;
	}

	public void setOwner(Integer owner) {
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStartPlan() {
		return startPlan;
	}

	public void setStartPlan(Integer startPlan) {
		this.startPlan = startPlan;
	}

	public Integer getPlanType() {
		return planType;
	}

	public void setPlanType(Integer planType) {
		this.planType = planType;
	}

	public String getCodBuilding() {
		return codBuilding;
	}

	public void setCodBuilding(String codBuilding) {
		this.codBuilding = codBuilding;
	}


	/**
	 * The array is stored as given and getDrawings returns the same reference, so later writes
	 * into it by any holder show up in this plan.
	 */
	public void setDrawings(Drawing[] drawings) {
		this.drawings = drawings;
	}

	public Drawing[] getDrawings() {
		return drawings;

	}

	public Boundary getBoundary() {
		return boundary;
	}

	public void setBoundary(Boundary boundary) {
		this.boundary = boundary;
	}

	public Integer getSite() {
		return site;
	}

	public void setSite(Integer site) {
		this.site = site;
	}

	public String getPlanLevel() {
		return planLevel;
	}

	public void setPlanLevel(String planLevel) {
		this.planLevel = planLevel;
	}

	public String getDescrBuilding() {
		return descrBuilding;
	}

	public void setDescrBuilding(String descrBuilding) {
		this.descrBuilding = descrBuilding;
	}

}
