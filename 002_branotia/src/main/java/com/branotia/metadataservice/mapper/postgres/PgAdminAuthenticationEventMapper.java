/*
 * Records admin login outcomes in two tables, gwm_admin_failed_auth and gwm_admin_successful_auth,
 * each row keyed from SEQ_GWM. It also runs arbitrary query text and passes the rows to a handler
 * the caller supplies.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgAdminAuthenticationEventMapper extends AdminAuthenticationEventMapper {
    
    /**
     * The generated key is written into failedAuthentication.gwid before the row is inserted, and
     * the same holds for the successful-login insert below.
     */
    @Insert(value = "INSERT INTO gwm_admin_failed_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insertFailedAuthentication(FailedAuthentication failedAuthentication);

    @Insert(value ="INSERT INTO gwm_admin_successful_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insertSuccessfulAuthentication(SuccessfulAuthentication successfulAuthentication);

    /**
     * ${} splices queryString into the statement as text rather than as a bound value, so the
     * string must be complete SQL. Each row becomes a CaseInsensitiveHashMap and is passed to rh
     * one at a time; the method returns nothing.
     */
    @Select("${queryString}")
    @ResultType(CaseInsensitiveHashMap.class)
    void executeQueryRH(@Param("queryString") String queryString,@Param("map")HashMap<String, Object> map, ResultHandler rh);

}
