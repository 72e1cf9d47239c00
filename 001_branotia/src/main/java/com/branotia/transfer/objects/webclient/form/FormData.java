/*
 * Groups the maps that carry form input, per-table form data, child-table id pairings and query
 * parameters, together with a client message and a result map. Four maps start as empty HashMaps,
 * so their getters return a usable map until a setter replaces it. clientMessage and resultMap
 * start null. Getters return the live map, so callers that put entries change this object's state.
 */
package com.branotia.transfer.objects.webclient.form;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.ModelAttribute;

public class FormData {
    private Map<String, Object> formData = new HashMap<String, Object>();

    private String clientMessage;
    private Map<String, Object> resultMap;

    private Map<String, HashMap<String, Object>> mapFormData = new HashMap<String, HashMap<String, Object>>();

    // mappa che contiene per ogni tabella esterna legata alla tabella principale tutte le concordanze id foeign table - id principale
    private Map<String, HashMap<String, Object>> mapChildListFormData = new HashMap<String, HashMap<String, Object>>();

    private Map<String, Object> queryParameter = new HashMap<String, Object>();

    /**
     * Each map getter carries a ModelAttribute name equal to its field name; clientMessage and
     * resultMap have none.
     */
    @ModelAttribute("formData")
    public Map<String, Object> getFormData() {
        return formData;
    }

    /**
     * Keeps the given map by reference, so passing null makes getFormData return null.
     */
    public void setFormData(Map<String, Object> formData) {
        this.formData = formData;
    }

    @ModelAttribute("mapFormData")
    public Map<String, HashMap<String, Object>> getMapFormData() {
        return mapFormData;
    }

    public void setMapFormData(Map<String, HashMap<String, Object>> mapFormData) {
        this.mapFormData = mapFormData;
    }

    @ModelAttribute("mapChildListFormData")
    public Map<String, HashMap<String, Object>> getMapChildListFormData() {
        return mapChildListFormData;
    }

    public void setMapChildListFormData(Map<String, HashMap<String, Object>> mapChildListFormData) {
        this.mapChildListFormData = mapChildListFormData;
    }


    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    @ModelAttribute("queryParameter")
    public Map<String, Object> getQueryParameter() {
        return queryParameter;
    }

    public void setQueryParameter(Map<String, Object> queryParameter) {
        this.queryParameter = queryParameter;
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, Object> resultMap) {
        this.resultMap = resultMap;
    }
}
