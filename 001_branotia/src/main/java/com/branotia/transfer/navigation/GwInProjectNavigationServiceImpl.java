/*
 * Implements the navigation service interface with bodies that do no work: each of the fourteen
 * overrides ignores its arguments and returns null. There is no shared state, no required call
 * order and no database or session access. Callers therefore get null where the interface
 * documents TRUE/FALSE, a URL, a list, a map or a solution code.
 */
package com.branotia.transfer.navigation;

import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GwInProjectNavigationServiceImpl implements GwInProjectNavigationServiceAbs {

	private static final Logger log = LogManager.getLogger(GwInProjectNavigationServiceImpl.class);

	public GwInProjectNavigationServiceImpl() {
	}

	/**
	 * A null Boolean, not FALSE; unboxing it into a boolean or testing it in an if condition
	 * throws NullPointerException.
	 */
	@Override
	public Boolean hasAccessPagesModel() {
		return null;
	}

	@Override
	public Boolean useAccessPagesModel() {
		return null;
	}

	@Override
	public Boolean hasAccessPagesModule() {
		return null;
	}

	@Override
	public String accessPagesModuleUrl() {
		return null;
	}

	/**
	 * Returns null rather than an empty list, so a caller that loops over the result must test for
	 * null first; the same holds for every list-returning method below.
	 */
	@Override
	public List<Object> getSameFunctionObjects(String gwProjectName, String username, String activeGroup) {
		return null;
	}

	@Override
	public List<Object> getFunctions(String gwProjectName, String username, String activeGroup, String codSolution) {
		return null;
	}

	@Override
	public List<Object> getSameModuleFunctions(String gwProjectName, String username, String activeGroup,
			String codSolution) {
		return null;
	}

	@Override
	public List<Object> getMacroFunctionGroupers(String username, String codSolution) {
		return null;
	}

	@Override
	public List<Object> getMacroFunctions(String username, String codSolution) {
		return null;
	}

	@Override
	public Object getFunction(String gwProjectName, String username, String activeGroup) {
		return null;
	}
	
	@Override
	public HashMap<String, String> getSessionCodeKeyMapByProjectNameAndUserGroup(String projectName, String userGroup) {
		return null;
	}
	
	/**
	 * Neither sessionParameters nor sessionCodeKeyMap is read or changed, and the result is null
	 * whatever the user, project or group.
	 */
	@Override
	public Boolean checkPermissionOnSessionCodValueByProjectNameAndUserGroup(HashMap<String,Object> sessionParameters, 
			HashMap<String, String> sessionCodeKeyMap, String username, String projectName, String userGroup) {
		return null;
	}

	@Override
	public Boolean checkPermissionOnSessionCodValueByCodFunction(HashMap<String,Object> sessionParameters, 
			HashMap<String, String> sessionCodeKeyMap, String username, String codFunc) {
		return null;
	}

	@Override
	public String getGwaSolutionCodFromDB() {
		return null;
	}
}
