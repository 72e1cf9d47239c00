package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.GwEventAuthentication;

/**
 * Declares two inserts, each taking a GwEventAuthentication, one for failed and one for successful
 * authentication events.
 */
public interface AdminAuthenticationEventMapper {

    public int insertFailedAuthentication(GwEventAuthentication gwEventAuthentication);

    public int insertSuccessfulAuthentication(GwEventAuthentication gwEventAuthentication);
}
