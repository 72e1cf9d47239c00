/*
 * Handles password-reset mail and account unlocking, built on UserService, UserAttemptService,
 * UserPasswordReissueService and GwMailService. A reset looks up the user by email, expires that
 * user's existing reset tokens, and stores a fresh random token that expires a given number of
 * hours ahead. It then fills the caller's subject and text templates and mails the result to the
 * user's stored address. Unlocking sets the account-non-locked flag to 1 and resets failed
 * attempts, logging rather than throwing when either step does not report 1. The instance
 * registers in GwRegistry as "gwm_userSecurityService".
 */
package com.branotia.metadataservice;

import com.branotia.calendar.service.GwMailService;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;
import com.branotia.transfer.model.metadataservice.User;
import com.branotia.transfer.objects.webclient.GwBeanDocument;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class UserSecurityService {

	private static final Logger log = LogManager.getLogger (UserSecurityService.class);
	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private UserService userService;
	@Autowired
	private UserAttemptService userAttemptService;
	@Autowired
	private UserPasswordReissueService userPasswordReissueService;
	@Autowired
	private GwMailService gwMailService;
	@Autowired
	private MessageSource messageSource;
	
	@PostConstruct
	public void init() {
		gwRegistry.registerService ("gwm_userSecurityService", this);
	}

	/**
	 * Sends mail for user password reset.
	 * Returns true once the mail is sent; throws if no user has the given email.
	 * 
	 * */
	public boolean sendUserResetPassword(String userEmail, String appUrl, String subject, String text, Integer tokenLifeTimeHours, Locale locale) {
		// Passes null as the sender, so all the logic lives in the seven-argument method.
		return     sendUserResetPassword(userEmail, appUrl, null, subject, text, tokenLifeTimeHours, locale);
	}
	
	public boolean sendUserResetPassword(String userEmail, String appUrl, String from, String subject, String text, Integer tokenLifeTimeHours, Locale locale) {
		boolean res = true;
		//Email exists.. Create reset token +  Send mail
		User user = userService.selectByEmail(userEmail);
		if(user == null) {
			if(locale==null) {locale=Locale.getDefault();}
			// The locale falls back to the JVM default only for this message lookup; an unknown
			// email aborts here, before any token is created or expired.
			throw(new RuntimeException(messageSource.getMessage("login.emailNotFound", null, locale)));  
		}
		String reset_token = UUID.randomUUID().toString();
		Calendar cal = Calendar.getInstance();
		// tokenLifeTimeHours is unboxed here, so null throws NullPointerException; with 24 and a
		// current time of 10:00, the token expires at 10:00 the next day.
		cal.add(Calendar.HOUR, tokenLifeTimeHours);
		PasswordReissueInfo passwordReissueInfo = new PasswordReissueInfo(user.getUsername(), cal.getTime(), reset_token, null);
		// This runs before the insert, so the new token cannot be among the rows it changes.
		int passwordReissueInfoInsertUpdated = userPasswordReissueService.updateAllPasswordReissueInfoExpiryDate(user.getUsername(), new Date());  //set all previously created tokens as expired
		log.debug("passwordReissueInfoInsertUpdated: " + passwordReissueInfoInsertUpdated);
		userPasswordReissueService.insert(passwordReissueInfo);  //then insert new one
		// An appUrl that ends in a slash yields a double slash before resetPassword in the link.
		String resetUrl = appUrl + "/resetPassword?token=" + reset_token;
		
		// The mail goes to the matched user's stored address, while the templates receive
		// userEmail exactly as the caller passed it.
		Object to = user.getEmail();
		Object cc = null;
		Object bcc = null;
		String replyTo = null;

		// placeholders: {0} email, {1} username, {2} reset token, {3} reset url
		subject = MessageFormat.format(subject, userEmail, user.getUsername(), reset_token, resetUrl);
		// MessageFormat treats a single quote as the start of quoted text, so templates need two
		// quotes for a literal apostrophe; placeholders absent from a template are simply not
		// used.
		text = MessageFormat.format(text, userEmail, user.getUsername(), reset_token, resetUrl);

		Integer priority = null;
		List<GwBeanDocument> gwBeanDocumentList = null;  
		gwMailService.sendMail(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList);		
		// res is never changed, so the method either returns true or throws.
		return res;
	}
	
	public int unlockUserAccount(String username) {
		//unlock the account
		int updateUserAccountNonLockedRes = userService.updateUserAccountNonLocked(username, 1);
		
		// A result other than 1 is only logged, and the method still goes on to reset the failed
		// attempts.
		if(updateUserAccountNonLockedRes != 1) {
			log.error("GW_ERROR - updateUserAccountNonLockedRes = " + updateUserAccountNonLockedRes);
		}
		
		//failed attempts: reset
		int resetFailAttemptsRes = userAttemptService.resetFailAttempts(username); 
		
		if(resetFailAttemptsRes != 1) {
			log.error("GW_ERROR. resetFailAttemptsRes = " + resetFailAttemptsRes);
		}
		
		// Only the lock update's result is returned; the outcome of the attempts reset shows up in
		// the log alone.
		return updateUserAccountNonLockedRes;
	}
}
