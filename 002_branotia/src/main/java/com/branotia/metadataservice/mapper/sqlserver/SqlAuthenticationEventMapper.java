/*
 * Stores failed and successful logins in two SQL Server tables with the same three columns, then
 * reads each new row's identity back into the event's gwid; a third method runs a query text
 * supplied by the caller.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.transfer.objects.CaseInsensitiveHashMap;
import com.branotia.metadataservice.mapper.AuthenticationEventMapper;
import com.branotia.transfer.model.metadataservice.GwEventAuthentication;

import java.util.HashMap;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.session.ResultHandler;

public interface SqlAuthenticationEventMapper extends AuthenticationEventMapper {

    @Override
    @Insert(
            "INSERT INTO gwm_user_failed_auth (username,authentication_timestamp,remote_address)"+
            " VALUES (#{username},#{authenticationTimestamp},#{remoteAddress})"
    )
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insertFailedAuthentication(GwEventAuthentication event);

    @Override
    @Insert(
            "INSERT INTO gwm_user_successful_auth (username,authentication_timestamp,remote_address)"+
                    " VALUES (#{username},#{authenticationTimestamp},#{remoteAddress})"
    )
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insertSuccessfulAuthentication(GwEventAuthentication event);

    /**
     * ${} splices queryString in as raw SQL text instead of binding it, and each row reaches rh as
     * a CaseInsensitiveHashMap.
     */
    @Select("${queryString}")
    @ResultType(CaseInsensitiveHashMap.class)
    void executeQueryRH(@Param("queryString") String queryString, @Param("map") HashMap<String, Object> map, ResultHandler rh);
}
