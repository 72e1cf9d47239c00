/*
 * Saves password reissue records, looks them up by reset token and updates a token's expiry date,
 * passing each call straight to AdminPasswordReissueMapper.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AdminPasswordReissueMapper;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class AdminPasswordReissueService {

	@Autowired
	AdminPasswordReissueMapper adminPasswordReissueMapper;

	public int insert(PasswordReissueInfo PasswordReissueInfo) {
		return adminPasswordReissueMapper.insert(PasswordReissueInfo);
	}

	public PasswordReissueInfo selectByResetToken(String resetToken) {
		return adminPasswordReissueMapper.selectByResetToken(resetToken);
	}

	/**
	 * Returns the mapper's result count; this method does not treat a token that matches no row as
	 * an error.
	 */
	public int updatePasswordReissueInfoExpiryDate(String resetToken, Date expiryDate) {
		return adminPasswordReissueMapper.updatePasswordReissueInfoExpiryDate(resetToken, expiryDate);
	}

}
