/*
 * Declares storage of PasswordReissueInfo records, lookup by reset token, and expiry date updates
 * either for one reset token or, through updateAllPasswordReissueInfoExpiryDate, for a user name.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

public interface UserPasswordReissueMapper {

    public int insert(PasswordReissueInfo passwordReissueInfo);

	public PasswordReissueInfo selectByResetToken(String resetToken);

	public int updatePasswordReissueInfoExpiryDate(String resetToken, Date expiryDate);

	public int updateAllPasswordReissueInfoExpiryDate(String userName, Date expiryDate);

}
