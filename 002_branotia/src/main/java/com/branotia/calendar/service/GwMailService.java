/*
 * Exposes the mail operations under the registry name "gwMailService" and forwards each call
 * unchanged to the injected GwMailUtilityService, which owns the sender, its configuration and the
 * logging. The two sendMail overloads are marked @Async and return nothing, so a send failure
 * never reaches their caller, while sendMailSync and reloadConfiguration let exceptions propagate
 * back.
 */
package com.branotia.calendar.service;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.objects.webclient.GwBeanDocument;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Wrapper that delegates every call to GwMailUtilityService.
 */
@Service
public class GwMailService {

	private static final Logger log = LogManager.getLogger(GwMailService.class);

	@Autowired
	private GwRegistry gwRegistry;

	@Autowired
	private GwMailUtilityService gwMailUtilityService;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwMailService", this);
	}

	public JavaMailSenderImpl getMailSender() throws GwMailServiceException {
		return gwMailUtilityService.getMailSender();
	}

	@Async
	public void sendMail(String from, Object to, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList) {
		// to, cc and bcc may each be a comma-separated String or a String[]; the utility records
		// any failure in its log instead of throwing.
		gwMailUtilityService.sendMailAsync(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList);
	}
	
	@Async
	public void sendMail(String from, ArrayList<String> toList, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList, Integer delay) {
		// Sends one separate message per address in toList, pausing delay milliseconds before each
		// one when delay is neither null nor zero.
		gwMailUtilityService.sendMailAsync(from, toList, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList, delay);
	}

	/**
	 * Blocks until the message has been handed to the mail sender and rethrows any failure after
	 * it has been logged.
	 */
	public void sendMailSync(String from, Object to, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList) throws Exception {
		gwMailUtilityService.sendMailSync(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList);
	}
	
	public void reloadConfiguration() throws Exception {
		gwMailUtilityService.reloadConfiguration();
	}
	
	public String getSenderEmailAddress() {
		return gwMailUtilityService.getSenderEmailAddress();
	}
}
