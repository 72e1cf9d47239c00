/*
 * Collects the outcome of a server call: a success flag, a description, a list of ErrorDetail
 * entries and a map of named result objects. Both collections are created with the instance and
 * grow only through the add methods, and the getters hand out the live collections, so a caller's
 * changes go straight into the response.
 */
package com.branotia.transfer.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsonServerResponse {

	private boolean success;
	private String description;
	private ArrayList<ErrorDetail> errorDetailList = new ArrayList<>();
	private HashMap<String, Object> responseHashMap = new HashMap<>();
	
	/**
	 * A new response starts as a failure with an empty description until setSuccess and
	 * setDescription are called.
	 */
	public JsonServerResponse() {
		super();
		success = false;
		description = "";
	}
	
	public JsonServerResponse(boolean success, String description) {
		super();
		this.success = success;
		this.description = description;
	}
	
	public void addErrorDetail(String id, String message) {
		errorDetailList.add(new ErrorDetail(id, message));
	}
	
	/**
	 * A repeated key replaces the earlier object; addAllResponseObject does the same for every key
	 * of the given map.
	 */
	public void addResponseObject(String key, Object obj) {
		responseHashMap.put(key, obj);
	}
	
	public void addAllResponseObject(Map<String, Object> map) {
		responseHashMap.putAll(map);
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public HashMap<String, Object> getResponseHashMap() {
		return responseHashMap;
	}

	public ArrayList<ErrorDetail> getErrorDetailList() {
		return errorDetailList;
	}
	
}
