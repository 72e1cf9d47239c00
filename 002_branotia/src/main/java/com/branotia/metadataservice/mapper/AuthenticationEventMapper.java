package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.GwEventAuthentication;

/**
 * Declares inserts for failed and successful authentication events, plus a parameterless
 * selectAuthentication that returns an int.
 */
public interface AuthenticationEventMapper {

    public int insertFailedAuthentication(GwEventAuthentication gwEventAuthentication);

    public int insertSuccessfulAuthentication(GwEventAuthentication gwEventAuthentication);

	public int selectAuthentication();
}
