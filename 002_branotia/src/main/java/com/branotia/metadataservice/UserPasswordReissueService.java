/*
 * Persists and reads password reset tokens through UserPasswordReissueMapper. Unlike the sibling
 * services, it has no init hook and does not register in GwRegistry. UserSecurityService uses it
 * to expire a user's existing tokens and then store a new one.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.UserPasswordReissueMapper;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class UserPasswordReissueService {

	@Autowired
	UserPasswordReissueMapper userPasswordReissueMapper;
	
	/**
	 * Check UserPasswordReissueMapper.insert(PasswordReissueInfo passwordReissueInfo);
	 */
	public int insert(PasswordReissueInfo passwordReissueInfo) {
		return userPasswordReissueMapper.insert(passwordReissueInfo);
	}
	
	public PasswordReissueInfo selectByResetToken(String resetToken) {
		return userPasswordReissueMapper.selectByResetToken(resetToken);
	}
	
	public int updatePasswordReissueInfoExpiryDate(String resetToken, Date expiryDate) {
		return userPasswordReissueMapper.updatePasswordReissueInfoExpiryDate(resetToken, expiryDate);
	}
	
	/**
	 * UserSecurityService calls this with the current time just before it inserts a freshly
	 * generated token for the same username.
	 */
	public int updateAllPasswordReissueInfoExpiryDate(String username, Date expiryDate) {
		return userPasswordReissueMapper.updateAllPasswordReissueInfoExpiryDate(username, expiryDate);
	}

}
