/*
 * MyBatis mapper for PostgreSQL that records failed and successful authentication events in
 * separate tables and runs caller-supplied SQL whose rows are streamed to a handler. Before each
 * insert, a key is drawn from sequence SEQ_GWM and written into the event's gwid, so the caller's
 * object holds the new id once the call returns.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgAuthenticationEventMapper extends AuthenticationEventMapper{


	/**
	 * Because before is true, the nextval result is set on gwid first and then bound into the
	 * VALUES list; the int returned is the affected row count.
	 */
	@Override
	@Insert("INSERT INTO gwm_user_failed_auth " +
			"(GWID,username,authentication_timestamp,remote_address) " +
			"VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})"
	)
	@SelectKey(
			statement = "SELECT nextval('SEQ_GWM') AS gwid",
			keyProperty = "gwid",
			before = true,
			resultType = Integer.class
	)
	int insertFailedAuthentication(GwEventAuthentication authentication);

	/**
	 * Draws from the same SEQ_GWM sequence as failed inserts, so no gwid value repeats across the
	 * two tables.
	 */
	@Override
	@Insert("INSERT INTO gwm_user_successful_auth " +
			"(GWID,username,authentication_timestamp,remote_address) " +
			"VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})"
	)
	@SelectKey(
			statement = "SELECT nextval('SEQ_GWM') AS gwid",
			keyProperty = "gwid",
			before = true,
			resultType = Integer.class
	)
	int insertSuccessfulAuthentication(GwEventAuthentication authentication);


	/**
	 * The whole statement text is substituted from queryString rather than bound as a parameter;
	 * each result row goes to resultHandler as a CaseInsensitiveHashMap instead of being returned.
	 */
	@Select("${queryString}")
	@ResultType(CaseInsensitiveHashMap.class)
	public void executeQueryRH(@Param("queryString") String queryString, @Param("map") HashMap<String, Object> paramMap,ResultHandler resultHandler);




}
