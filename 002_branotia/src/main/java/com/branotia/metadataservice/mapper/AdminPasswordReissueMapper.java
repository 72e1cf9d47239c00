package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

/**
 * Declares storage of password reissue records, where a reset token string is the key both for
 * lookup and for moving the expiry date.
 */
public interface AdminPasswordReissueMapper {

    int insert(PasswordReissueInfo pri);
    PasswordReissueInfo selectByResetToken(String token);
    int updatePasswordReissueInfoExpiryDate(String token, Date newExpiryDate);
}
