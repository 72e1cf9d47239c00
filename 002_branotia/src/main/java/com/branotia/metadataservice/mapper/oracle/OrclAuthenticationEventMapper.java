package com.branotia.metadataservice.mapper.oracle;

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

/**
 * Interface para acesso às tabelas de eventos de autenticação
 */
public abstract interface OrclAuthenticationEventMapper extends AuthenticationEventMapper { 
	/**
	 * Executa uma query SQL com base em uma Map com parametros modificaveis e usa
	 * um ResultHandler para filtrar os resultados da consulta
	 *
	 * @param queryString       Consulta SQL a ser executada
	 * @param modifiableParams  Lista de parametros da consulta SQL que podem ser
	 *                          substituídos por strings com chaves. Ela é uma
	 *                          HashMap pois é necessária para modificar o
	 *                          valor do parâmetro em um escopo superior ao dessa
	 *                          função. Caso não seja necessário modificar nenhum
	 *                          valor, pode-se fornecer uma 'HashMap ()'
	 * @param filteringHandler  Handler de resultado que irá filtrar o resultado da
	 *                          consulta; recebe cada linha retornada como um Map que
	 *                          associa o nome da coluna ao seu valor respectivo
	 */
	@SuppressWarnings("rawtypes")
	@Select(value = "${queryString}")
	@ResultType(CaseInsensitiveHashMap.class)
	public void executeQueryRH(@Param("queryString") String queryString,
			@Param("map") HashMap<String, Object> modifiableParams, ResultHandler filteringHandler);


	@Override
	@Insert(value = "INSERT INTO gwm_user_failed_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual")
	public int insertFailedAuthentication(GwEventAuthentication eventAuthentication);

	@Override
	@Insert(value = "INSERT INTO gwm_user_successful_auth (GWID,username,authentication_timestamp,remote_address) VALUES (#{gwid},#{username},#{authenticationTimestamp},#{remoteAddress})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual")
	public int insertSuccessfulAuthentication(GwEventAuthentication eventAuthentication);
}
