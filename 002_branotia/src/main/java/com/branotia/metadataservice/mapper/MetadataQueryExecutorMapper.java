/*
 * Declares methods that run a caller-supplied query string with a map of named parameters;
 * executeQuery returns a list of CaseInsensitiveHashMap objects, while the count, insert, update
 * and delete variants each return an int.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.objects.CaseInsensitiveHashMap;

import java.util.ArrayList;
import java.util.HashMap;

public interface MetadataQueryExecutorMapper {

    public ArrayList<CaseInsensitiveHashMap> executeQuery(String query, HashMap<String, Object> queryParams);

    public int executeCountQuery(String query, HashMap<String, Object> queryParams);
    
    public int executeInsertQuery(String query, HashMap<String, Object> queryParams);

    public int executeUpdateQuery(String query, HashMap<String, Object> queryParams);

    public int executeDeleteQuery(String query, HashMap<String, Object> queryParams);

}
