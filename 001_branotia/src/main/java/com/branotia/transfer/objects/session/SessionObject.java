/*
 * Keeps the session state of one user: the active projects keyed by an Integer id, the user name,
 * a session string and a free-form map of named parameters. The getters hand out the live maps, so
 * a caller that changes them changes the session itself.
 */
package com.branotia.transfer.objects.session;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <ul>
 * <li>Description: <b>Data structure to collect session information for one user.</b></li>
 * <li>Example: <b>SessionObject object = new SessionObject();</b></li>
 * </ul>
 * 
 *
 */
public class SessionObject implements Serializable{
	/**
	 * Changing this id breaks deserializing of sessions written earlier. Serialization also fails
	 * unless every stored project and parameter value is serializable.
	 */
	private static final long serialVersionUID = 2614772822178164328L;
	private HashMap<Integer, SessionProject> activeProjects = new HashMap<Integer, SessionProject>();
	private String user;
	private String mgSession;
	
	private HashMap<String, Object> sessionParameters = new HashMap<String, Object>();
	
	
	
	public SessionObject() {
		
	}

	public SessionObject(HashMap<Integer, SessionProject> activeProjects) {
		this.activeProjects = activeProjects;
	}

	public HashMap<Integer, SessionProject> getActiveProjects() {
		return activeProjects;
	}
	
	public HashMap<String, Object> getSessionParameters() {
		return sessionParameters;
	}
	
	public Object getSessionParameter(String key) {
		return sessionParameters.get(key);
	}

	/**
	 * Replaces the map by reference. Passing null makes the next addActiveProjects call throw
	 * NullPointerException.
	 */
	public void setActiveProjects(HashMap<Integer, SessionProject> activeProjects) {
		this.activeProjects = activeProjects;
	}
	
	public void addActiveProjects(Integer key, SessionProject value) {
		activeProjects.put(key, value);
	}
	
	public void addSessionParameter(String key, Object value) {
		sessionParameters.put(key, value);
	}
	
	public void addAllSessionParameter(Map<String, Object> paramMap) {
		sessionParameters.putAll(paramMap);
	}
	
	/**
	 * Uses Map.remove(key, value), so the entry is removed only while key still maps to a value
	 * equal to the given one.
	 */
	public void removeSessionParameter(String key, Object value) {
		sessionParameters.remove(key,value);
	}
	
	public void removeSessionParameter(String key) {
		sessionParameters.remove(key);
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the mgSession
	 */
	public String getMgSession() {
		return mgSession;
	}

	/**
	 * @param mgSession the mgSession to set
	 */
	public void setMgSession(String mgSession) {
		this.mgSession = mgSession;
	}

}
