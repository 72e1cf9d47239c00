/*
 * MyBatis mapper for SQL Server that records admin login attempts, failed and successful, in two
 * separate tables and also runs a caller-supplied query whose rows are streamed to a handler. Each
 * insert copies username, timestamp and remote address from the passed object, then writes the
 * generated key back into that same object.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.transfer.objects.CaseInsensitiveHashMap;
import com.branotia.metadataservice.mapper.AdminAuthenticationEventMapper;
import com.branotia.transfer.model.metadataservice.FailedAuthentication;
import com.branotia.transfer.model.metadataservice.SuccessfulAuthentication;

import java.util.HashMap;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.session.ResultHandler;

/**
 * Mappatura SQL Server
 * 
 */
public interface SqlAdminAuthenticationEventMapper extends AdminAuthenticationEventMapper {

    @Insert("INSERT INTO gwm_admin_failed_auth (username,authentication_timestamp,remote_address) VALUES (#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insertFailedAuthentication(FailedAuthentication failedAuthentication);

    /**
     * Same key handling as the failed-attempt insert, applied to the successful-login table.
     */
    @Insert("INSERT INTO gwm_admin_successful_auth (username,authentication_timestamp,remote_address) VALUES (#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insertSuccessfulAuthentication(SuccessfulAuthentication successfulAuthentication);
    
    /**
     * The whole statement is the caller's text, substituted verbatim. The filters map is bound as
     * "map" for any #{map.…} references inside that text. Each row is built as a
     * CaseInsensitiveHashMap and handed to the handler, so nothing is returned.
     */
    @Select("${queryString}")
    @ResultType(CaseInsensitiveHashMap.class)
    public void executeQueryRH(@Param(value = "queryString") String queryString, @Param(value = "map") HashMap<String,Object> filters, ResultHandler resulthandler);
    
}
