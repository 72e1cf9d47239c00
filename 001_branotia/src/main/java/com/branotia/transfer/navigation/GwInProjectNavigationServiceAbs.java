package com.branotia.transfer.navigation;

import java.util.HashMap;
import java.util.List;

/**
 * Navigation lookups keyed by project name, user and active group. The query methods return
 * untyped Object lists, so callers must cast each element to whatever the implementation puts in
 * them.
 */
public interface GwInProjectNavigationServiceAbs {
		
	/**
	 * Controlla se la tabella dei modelli di navigazione &egrave; popolata
	 * 
	 * @return TRUE se esiste almeno un elemento nella tabella di definizione 
	 * 				dei modelli di navigazione, FALSE altrimenti
	 */
	Boolean hasAccessPagesModel();
	
	/**
	 * Controlla se utilizzare i modelli di navigazione
	 * 
	 * @return TRUE per utilizzare i modelli di navigazione, 
	 * 			FALSE per utilizzare solo lpgUser/lpgFunction/lpgMenuAccess
	 */
	Boolean useAccessPagesModel();
	
	/**
	 * Controlla se la tabella dei moduli di accesso alle pagine di navigazione &egrave; popolata
	 * 
	 * @return TRUE se esiste almeno un elemento nella tabella di definizione 
	 * 				dei moduli di accesso, FALSE altrimenti
	 */
	Boolean hasAccessPagesModule();
	
	/**
	 * Base url of the entire application, used to build references to html pages
	 * for example the navigation html pages
	 * 
	 * @return The base URL to the application
	 */
	String accessPagesModuleUrl();
	
	List<Object> getSameFunctionObjects(String gwProjectName, String username, String activeGroup);
	
	List<Object> getFunctions(String gwProjectName, String username, String activeGroup, String codSolution);

	List<Object> getSameModuleFunctions(String gwProjectName, String username, String activeGroup,
			String codSolution);
	
	List<Object> getMacroFunctionGroupers(String username, String codSolution);
	
	List<Object> getMacroFunctions(String username, String codSolution);

	Object getFunction(String gwProjectName, String username, String activeGroup);

	/**
	 * The returned map has the same type as the sessionCodeKeyMap argument taken by both
	 * permission checks below.
	 */
	HashMap<String, String> getSessionCodeKeyMapByProjectNameAndUserGroup(String projectName, String userGroup);
	
	Boolean checkPermissionOnSessionCodValueByProjectNameAndUserGroup(HashMap<String,Object> sessionParameters, 
			HashMap<String, String> sessionCodeKeyMap, String username, String projectName, String userGroup);

	/**
	 * Takes the same inputs as the check above, except that the function is named directly by
	 * codFunc instead of by project name and user group.
	 */
	Boolean checkPermissionOnSessionCodValueByCodFunction(HashMap<String,Object> sessionParameters, 
			HashMap<String, String> sessionCodeKeyMap, String username, String codFunc);
	
	String getGwaSolutionCodFromDB();
}
