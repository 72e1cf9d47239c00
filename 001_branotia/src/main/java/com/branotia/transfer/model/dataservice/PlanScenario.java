/*
 * Adds a referentPlan number to Plan. The one-argument constructor sets only referentPlan, while
 * the eleven-argument one fills the inherited fields and leaves referentPlan null, so a caller
 * needing both must call a setter afterwards.
 */
package com.branotia.transfer.model.dataservice;

import com.branotia.transfer.objects.Boundary;

public class PlanScenario extends Plan {
	
	private Integer referentPlan;
	
	public PlanScenario(Integer scenario) {
		super();
		this.referentPlan = scenario;
	}

	public PlanScenario() {
		super();
		
	}

	public PlanScenario(Integer pkPlan, Integer owner, String name, String description, 
			Integer startPlan, Integer planType, String codBuilding, 
			Boundary boundary, Integer site, String planLevel, Drawing[] drawings) {
		super(pkPlan, owner, name, description, startPlan, planType, codBuilding, boundary, site, planLevel, drawings);
	}

	public Integer getReferentPlan() {
		return referentPlan;
	}

	public void setReferentPlan(Integer referentPlan) {
		this.referentPlan = referentPlan;
	}
}
