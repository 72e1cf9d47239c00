/*
 * Records the outcome of administrator authentication in two tables with the same columns: one for
 * failures and one for successes. Each row takes a SEQ_GWM key and stores the username, the
 * timestamp and the remote address. The file also provides a streaming entry point that runs a
 * query supplied by the caller.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclAdminAuthenticationEventMapper extends AdminAuthenticationEventMapper {
    
    @Insert("INSERT INTO gwm_admin_failed_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insertFailedAuthentication(FailedAuthentication failedAuthentication);
    
    @Insert("INSERT INTO gwm_admin_successful_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insertSuccessfulAuthentication(SuccessfulAuthentication successfulAuthentication);
    
    /**
     * The ${} form inserts queryString verbatim as the SQL text. Each result row is passed to
     * resultHandler as a CaseInsensitiveHashMap rather than returned, which is why the method is
     * void. The second argument is exposed to the statement under the name map.
     */
    @Select("${queryString}")
    @ResultType(CaseInsensitiveHashMap.class)
    void executeQueryRH(@Param("queryString") String queryString, @Param("map") HashMap<String, Object> hashMap, ResultHandler resultHandler);
    
}
