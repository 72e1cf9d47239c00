/*
 * Builds a Spring JavaMailSenderImpl from the gwMailService.* keys of ConfigurationProperties and
 * uses it to compose and send MIME messages. Initialization runs at startup; if it fails the
 * sender stays null and getMailSender retries on first use, while reloadConfiguration re-reads the
 * properties and rebuilds it. Every send path goes through sendMailBase, which resolves the sender
 * address, fills recipients, subject, HTML body and attachments, then sends. Each send wrapper
 * builds one GwLogMessageBuilder record, marks it as error on failure and hands it to GwLogService
 * in a finally block; the async wrappers swallow exceptions, the sync one rethrows.
 */
package com.branotia.calendar.service;

import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;
import com.branotia.transfer.objects.webclient.GwBeanDocument;
import com.branotia.transfer.service.GwLogService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class GwMailUtilityService {

	private static final Logger log = LogManager.getLogger(GwMailUtilityService.class);

	@Autowired
	private GwRegistry gwRegistry;

	@Autowired
	private GwLogService gwLogService;

	/**
	 * Null until a successful initializeMailSender; each successful rebuild replaces it with a new
	 * instance rather than changing the old one.
	 */
	private JavaMailSenderImpl mailSender;
	/**
	 * Both of these are written near the start of initializeMailSender, before the host check, so
	 * a failed rebuild still updates them; sendMailBase and getSenderEmailAddress use them as
	 * fallback senders.
	 */
	private String defaultSenderEmail;
	private String configuredUser;
	/**
	 * Becomes true on the first successful initialization and is never set back to false, even
	 * when a later reload fails.
	 */
	private Boolean isInitialized = false;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwMailUtilityService", this);
		try {
			initializeMailSender();
		} catch(GwMailServiceConfigurationException e) {
			// Leaving the sender null lets the first getMailSender call retry initialization
			// instead of failing the bean's startup.
			mailSender = null;
			log.warn("gwMailService will not to be initializated. " + e.getMessage());
		} catch(Exception e) {
			mailSender = null;
			log.error("Impossible to initialize gwMailService: " + e.getMessage(), e);
		}

	}

	/**
	 * Lazily retries initialization; when host is still missing it throws
	 * GwMailServiceConfigurationException, which sendMailBase passes on to the send wrappers.
	 */
	public JavaMailSenderImpl getMailSender() throws GwMailServiceException {
		if(mailSender == null) {
			initializeMailSender();
		}
		return mailSender;
	}

	private void initializeMailSender() throws GwMailServiceConfigurationException {
		log.info("GwMailService - initializeMailSender() START");
		// The sender is built locally and stored in the field only at the end, so a later failure
		// leaves the previous value (possibly null) in place.
		JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
		ConfigurationProperties cf = ConfigurationProperties.getInstance();
		defaultSenderEmail = cf.getString("gwMailService.defaultSenderEmail");

		boolean isNotAuthenticated = false;

		// A blank user only produces a warning; the value is still stored in configuredUser and
		// passed to setUsername below.
		String user = cf.getString("gwMailService.user");
		log.debug("gwMailService.user: " + user);
		if(user == null || user.trim().isEmpty()) {
			log.warn("Parameter 'gwMailService.user' is null or empty. This maybe possible in case of configurations without authentication. In that case ignore this warning message");
		}
		configuredUser = user;
		String password = cf.getString("gwMailService.password");
		// Only the password decides whether the connection counts as authenticated: a blank one
		// skips setPassword and every property below except mail.smtp.auth.
		if(password == null || password.trim().isEmpty()) {
			isNotAuthenticated = true;
			log.warn("Parameter 'gwMailService.password' is null or empty. This maybe possible in case of configurations without authentication. In that case ignore this warning message");
		}
		String host = cf.getString("gwMailService.host");
		// host is the one required key; throwing here leaves the previous mailSender and
		// isInitialized untouched.
		if(host == null || host.trim().isEmpty()) {
			throw new GwMailServiceConfigurationException("Parameter 'gwMailService.host' not found in configuration.properties. This is a required parameter. Cannot initialize mailSender");
		}
		// When port is absent setPort is skipped and JavaMailSenderImpl keeps its default, so the
		// protocol's standard port applies.
		Integer port = cf.getInteger("gwMailService.port");

		String mailSmtpStarttlsEnable = cf.getString("gwMailService.mailSmtpStarttlsEnable");
		String mailSmtpAuth = cf.getString("gwMailService.mailSmtpAuth");
		String mailSmtpSocketFactoryPort = cf.getString("gwMailService.mailSmtpSocketFactoryPort");
		String mailSmtpSocketFactoryClass = cf.getString("gwMailService.mailSmtpSocketFactoryClass");
		String mailSmtpSocketFactoryFallback = cf.getString("gwMailService.mailSmtpSocketFactoryFallback");
		String mailSmtpQuitwait = cf.getString("gwMailService.mailSmtpQuitwait");
		String mailDebug = cf.getString("gwMailService.mailDebug");
		Boolean mailSmtpSslEnable = null;
		// A value that cannot be read as a boolean is logged and treated as absent, so
		// mail.smtp.ssl.enable is omitted instead of the whole initialization failing.
		try {
			mailSmtpSslEnable = cf.getBoolean("gwMailService.mailSmtpSslEnable", null);
		} catch(Exception e) {
			log.warn(e.getMessage());
		}
		String mailSmtpSslTrust = cf.getString("gwMailService.mailSmtpSslTrust");
		String mailSmtpSslProtocols = cf.getString("gwMailService.mailSmtpSslProtocols");

		mailSender.setUsername(user);
		if(!isNotAuthenticated) {
			mailSender.setPassword(password);
		}
		mailSender.setHost(host);
		if(port != null) {
			mailSender.setPort(port);
		}

		Properties mailProps = new Properties();

		// mail.smtp.auth is copied even without a password, so an explicit value in the
		// configuration still reaches JavaMail in anonymous setups.
		if(mailSmtpAuth != null) {
			mailProps.put("mail.smtp.auth", mailSmtpAuth);
		}
		// if anonymous do not add the remaining connection properties
		if(!isNotAuthenticated) {
			if(mailSmtpStarttlsEnable != null) {
				mailProps.put("mail.smtp.starttls.enable", mailSmtpStarttlsEnable);
			}
			if(mailSmtpSocketFactoryPort != null) {
				mailProps.put("mail.smtp.socketFactory.port", mailSmtpSocketFactoryPort);
			}
			if(mailSmtpSocketFactoryClass != null) {
				mailProps.put("mail.smtp.socketFactory.class", mailSmtpSocketFactoryClass);
			}
			if(mailSmtpSocketFactoryFallback != null) {
				mailProps.put("mail.smtp.socketFactory.fallback", mailSmtpSocketFactoryFallback);
			}
			if(mailSmtpQuitwait != null) {
				mailProps.put("mail.smtp.quitwait", mailSmtpQuitwait);
			}
			if(mailDebug != null) {
				mailProps.put("mail.debug", mailDebug);
			}
			if(mailSmtpSslEnable != null) {
				// Stored as a Boolean object, unlike the other entries, which are the raw
				// configuration strings.
				mailProps.put("mail.smtp.ssl.enable", mailSmtpSslEnable);
			}
			if(mailSmtpSslTrust != null) {
				mailProps.put("mail.smtp.ssl.trust", mailSmtpSslTrust);
			}
			if(mailSmtpSslProtocols != null) {
				mailProps.put("mail.smtp.ssl.protocols", mailSmtpSslProtocols);
			}
		}

		mailSender.setJavaMailProperties(mailProps);
		// Reached only when every step above succeeded; from here getMailSender returns this
		// instance.
		this.mailSender = mailSender;
		isInitialized = true;
		log.info("GwMailService - initializeMailSender() END");
	}

	@Async
	public void sendMailAsync(String from, Object to, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList) {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// The builder starts at info level and collects the incoming parameters and any error;
			// the finally block logs it once whether or not sending succeeded.
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwMailService - sendMail()");
			sendMailBase(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList, gwLogMessageBuilder);
			gwLogMessageBuilder.addMessage("email successfully sent");
		} catch(Exception e) {
			gwLogMessageBuilder.addMessage("An error occurred trying to send email: " + e.getMessage());
			if(gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error().setThrowable(e);
			}
		} finally {
			if(gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}
	
	@Async
	public void sendMailAsync(String from, ArrayList<String> toList, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList, Integer delay) {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwMailService - sendMail()");
			// A failure on one recipient is recorded and the remaining addresses are still sent to.
			Exception failure = null;
			for(String to : toList) {
				// Example: delay 500 with three addresses waits 500 ms before each send, about 1.5
				// s in all; null or 0 sends back to back.
				if(delay != null && delay != 0 ) {
					// An interrupt during the sleep leaves the loop and is reported by the outer
					// catch, so the remaining addresses are not sent.
					Thread.sleep(delay);
				}
				try {
					// Each address gets its own message, and the shared builder receives the
					// parameter entries again on every call.
					sendMailBase(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList, gwLogMessageBuilder);
				} catch(Exception e) {
					gwLogMessageBuilder.addMessage("An error occurred trying to send email to " + to + ": " + e.getMessage());
					failure = e;
				}
			}
			if(failure != null) {
				// Only the last failure is attached as the throwable; earlier ones survive only as
				// messages.
				gwLogMessageBuilder.error().setThrowable(failure);
			} else {
				gwLogMessageBuilder.addMessage("email successfully sent");
			}
		} catch(Exception e) {
			gwLogMessageBuilder.addMessage("An error occurred trying to send email: " + e.getMessage());
			if(gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error().setThrowable(e);
			}
		} finally {
			if(gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}

	public void sendMailSync(String from, Object to, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList) throws Exception {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwMailService - sendMailSync()");
			sendMailBase(from, to, cc, bcc, replyTo, subject, text, priority, gwBeanDocumentList, gwLogMessageBuilder);
			gwLogMessageBuilder.addMessage("email successfully sent");
		} catch(Exception e) {
			gwLogMessageBuilder.addMessage("An error occurred trying to send email: " + e.getMessage());
			if(gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error().setThrowable(e);
			}
			// Unlike the async variants, the failure reaches the caller; the finally block still
			// writes the log record first.
			throw e;
		} finally {
			if(gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}

	private void sendMailBase(String from, Object to, Object cc, Object bcc, String replyTo, String subject, String text, Integer priority, List<GwBeanDocument> gwBeanDocumentList, GwLogMessageBuilder gwLogMessageBuilder) throws IOException, MessagingException, GwMailServiceException {
		// The builder may be null here, so each use is guarded; the wrappers in this class always
		// pass one.
		if(gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addIncomingParamMapEntry("from", from).addIncomingParamMapEntry("to", to).addIncomingParamMapEntry("cc", cc).addIncomingParamMapEntry("bcc", bcc)
				.addIncomingParamMapEntry("replyTo", replyTo).addIncomingParamMapEntry("subject", subject).addIncomingParamMapEntry("text", text)
				.addIncomingParamMapEntry("priority", priority).addIncomingParamMapEntry("gwBeanDocumentList", gwBeanDocumentList);
		}

		// Sender resolution order is the given from, then gwMailService.defaultSenderEmail, then
		// gwMailService.user; a blank value at every step raises a RuntimeException before any
		// connection is made.
		if(from == null || from.trim().isEmpty()) {
			from = defaultSenderEmail;
			if(gwLogMessageBuilder != null) {
				gwLogMessageBuilder.addMessage("Incoming parameter 'from' is null or empty. The value contained in property gwMailService.defaultSenderEmail will be used as default 'from'");
			}
			if(from == null || from.trim().isEmpty()) {
				from = configuredUser;
				if(gwLogMessageBuilder != null) {
					gwLogMessageBuilder.addMessage("'from' is still null or empty. The value contained in property gwMailService.user will be used as default 'from'");
				}
			}
			if(from == null || from.trim().isEmpty()) {
				throw new RuntimeException("Missing incoming parameter 'from' and it's not mpossible to retrieve at least one of the defaults from configuration.proprties!");
			}
		}

		if(to == null || (from != null && from.trim().isEmpty())) {
			throw new RuntimeException("Incoming parameter 'to' cannot be null or empty");
		}

		// Fetched per message, so a sender rebuilt by reloadConfiguration is picked up by the next
		// send.
		JavaMailSenderImpl mailSender = getMailSender();

		MimeMessage mimeMessage = mailSender.createMimeMessage();
		// true requests a multipart message, which addAttachment below requires; it is created
		// even when there are no attachments.
		MimeMessageHelper mimeMessageHelper = new MimeMessageHelper(mimeMessage, true);

		//FROM
		mimeMessageHelper.setFrom(from);
		//TO
		if(to instanceof String && !((String) to).trim().isEmpty()) {
			String[] toArray = ((String) to).trim().split(",");
			mimeMessageHelper.setTo(toArray);
		} else if(to instanceof String[]) {
			mimeMessageHelper.setTo((String[]) to);
		}

		if(cc != null) {
			if(cc instanceof String && !((String) cc).trim().isEmpty()) {
				// cc and bcc follow the same String or String[] rules as to; blank strings and
				// other types add nothing.
				String[] ccArray = ((String) cc).trim().split(",");
				mimeMessageHelper.setCc(ccArray);
			} else if(cc instanceof String[]) {
				mimeMessageHelper.setCc((String[]) cc);
			}
		}
		if(bcc != null) {
			if(bcc instanceof String && !((String) bcc).trim().isEmpty()) {
				String[] bccArray = ((String) bcc).trim().split(",");
				mimeMessageHelper.setBcc(bccArray);
			} else if(bcc instanceof String[]) {
				mimeMessageHelper.setBcc((String[]) bcc);
			}
		}
		if(replyTo != null && !replyTo.trim().isEmpty()) {
			mimeMessageHelper.setReplyTo(replyTo.trim());
		}
		if(subject != null) {
			mimeMessageHelper.setSubject(subject);
		}
		if(priority != null) {
			// MimeMessageHelper writes this as the X-Priority header, where 1 is highest and 5
			// lowest.
			mimeMessageHelper.setPriority(priority);
		}
		// the body is always sent as HTML
		boolean html = true;
		//TEXT
		if(text != null) {
			// A null text leaves the message without a body, just as a null subject leaves the
			// subject unset.
			mimeMessageHelper.setText(text, html);
		}
		//ATTACHMENTS
		if(gwBeanDocumentList != null) {
			for(GwBeanDocument gwBeanDocument : gwBeanDocumentList) {
				// Each document becomes one attachment named by getName, with its bytes wrapped in
				// memory by ByteArrayResource.
				mimeMessageHelper.addAttachment(gwBeanDocument.getName(), new ByteArrayResource(gwBeanDocument.getData()));
			}
		}

		// Connection settings come from the properties set in initializeMailSender; transport
		// errors thrown here are caught by the wrappers' catch blocks.
		mailSender.send(mimeMessage);
	}

	public void reloadConfiguration() throws Exception {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwMailService - reloadConfiguration()");
			// Properties are reloaded first so initializeMailSender() reads the new values; if
			// host is now missing the old sender is kept.
			ConfigurationProperties.reload();
			initializeMailSender();
			gwLogMessageBuilder.addMessage("configuration successfully reloaded from configuration.properties");
		} catch(Exception e) {
			if(gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error().setThrowable(e);
			}
			// The caller sees the original exception; the record has already been marked as error
			// and is written by the finally block.
			throw e;
		} finally {
			if(gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}

	}

	@Deprecated
	public Boolean getIsInizialized() {
		// Returns the same field as getIsInitialized.
		return isInitialized;
	}
	
	public Boolean getIsInitialized() {
		return isInitialized;
	}
	
	public String getSenderEmailAddress() {
		// Mirrors the fallback in sendMailBase without an explicit argument: defaultSenderEmail,
		// then configuredUser, otherwise a RuntimeException; both values are the ones read by the
		// last initializeMailSender call.
		String from = defaultSenderEmail;
		if(from == null || from.trim().isEmpty()) {
			from = configuredUser;
			log.info("'defaultSenderEmail' is null or empty. The value contained in property gwMailService.user will be used as default 'from'");
		}
		if(from == null || from.trim().isEmpty()) {
			throw new RuntimeException("Missing incoming parameter 'from' and it's not mpossible to retrieve at least one of the defaults from configuration.proprties!");
		}
		return from;
	}
}
