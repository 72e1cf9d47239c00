/*
 * Exposes the info-and-support section's settings as a Spring bean. Each getter reads one key from
 * the ConfigurationProperties singleton on every call, and the bean keeps no state of its own. The
 * Boolean flags pass a fixed fallback: false for most, true for the licence and privacy entries.
 * The URL getters turn an unset or whitespace-only value into null. Only the privacy URL consults
 * a second, legacy key when the current key gives nothing usable.
 */
package com.branotia.metadataservice.uiconf;

import com.branotia.metadataservice.ConfigurationProperties;

import org.springframework.stereotype.Service;

@Service("gwInfoManagement")
public class GwInfoManagement {
	
	
	public final static String CONF_INFO_AND_SUPPORT_DISABLED = "infoAndSupport.management.disabled";
	
	public final static String CONF_TRAINING_CENTER_DISABLED = "infoAndSupport.management.trainingCenter.disabled";

	public final static String CONF_TRAINING_CENTER_URL = "infoAndSupport.management.trainingCenter.url";
	
	public final static String CONF_ASSISTANCE_DISABLED = "infoAndSupport.management.assistance.disabled";
	
	public final static String CONF_ASSISTANCE_URL = "infoAndSupport.management.assistance.url";
	
	public final static String CONF_INFO_LICENCE_DISABLED = "infoAndSupport.management.infoLicence.disabled";

	public final static String CONF_ABOUT_OF_URL = "infoAndSupport.management.aboutOf.url";
	
	public final static String CONF_TERMS_AND_CONDITIONS_URL = "infoAndSupport.management.termsAndConditions.url";
	
	public final static String CONF_PRIVACY_DISABLED = "infoAndSupport.management.privacy.disabled";
	
	@Deprecated
	public final static String CONF_PRIVACY_URL_DEPRECATED = "gwPrivacyLink";
	
	public final static String CONF_PRIVACY_URL = "infoAndSupport.management.privacy.url";
	
	public GwInfoManagement() {
	}

	public Boolean getHideInfo() {
		// Passing false as the fallback means the section counts as shown unless the disabled key
		// reads true.
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_INFO_AND_SUPPORT_DISABLED, defaultValue);
		return res;
	}

	public Boolean getHideTrainingCenter() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_TRAINING_CENTER_DISABLED, defaultValue);
		return res;
	}
	
	public String getTrainingCenterUrl() {
		final String defaultValue = null;
		String res = ConfigurationProperties.getInstance().getString(CONF_TRAINING_CENTER_URL);
		// Trimming only in the test makes a value of just spaces count as unset: "   " becomes
		// null. A non-blank value is returned untrimmed, so " x " comes back as " x ".
		if(res == null || res.trim().isEmpty()) {
			res = defaultValue;
		}
		return res;
	}

	public Boolean getHideAssistance() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_ASSISTANCE_DISABLED, defaultValue);
		return res;
	}
	
	public String getAssistanceUrl() {
		final String defaultValue = null;
		String res = ConfigurationProperties.getInstance().getString(CONF_ASSISTANCE_URL);
		if(res == null || res.trim().isEmpty()) {
			res = defaultValue;
		}
		return res;
	}

	public Boolean getHideInfoLicence() {
		// This flag falls back to true, unlike the training-center and assistance flags, so
		// licence info counts as hidden unless the key reads false.
		final Boolean defaultValue = true;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_INFO_LICENCE_DISABLED, defaultValue);
		return res;
	}
	
	public String getAboutOfUrl() {
		final String defaultValue = null;
		String res = ConfigurationProperties.getInstance().getString(CONF_ABOUT_OF_URL);
		if(res == null || res.trim().isEmpty()) {
			res = defaultValue;
		}
		return res;
	}
	
	public String getTermsAndConditionsUrl() {
		final String defaultValue = null;
		String res = ConfigurationProperties.getInstance().getString(CONF_TERMS_AND_CONDITIONS_URL);
		if(res == null || res.trim().isEmpty()) {
			res = defaultValue;
		}
		return res;
	}
	
	public Boolean getHidePrivacy() {
		// Falls back to true, like the licence flag, so privacy counts as hidden unless the key
		// reads false.
		final Boolean defaultValue = true;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_PRIVACY_DISABLED, defaultValue);
		return res;
	}
	
	public String getPrivacyUrl() {
		String defaultValue = null;
		String res = ConfigurationProperties.getInstance().getString(CONF_PRIVACY_URL);
		// The current key takes precedence. For example, if the current key is "   " and
		// gwPrivacyLink is "p", the result is "p". If the current key is non-blank, the legacy key
		// is never read.
		if(res == null || res.trim().isEmpty()) {
			String deprecatedValue = ConfigurationProperties.getInstance().getString(CONF_PRIVACY_URL_DEPRECATED);
			res = deprecatedValue;
		}
		// Repeats the blank test because the legacy value may itself be null or whitespace-only.
		// With both keys unusable, the method returns null.
		if(res == null || res.trim().isEmpty()) {
			res = defaultValue;
		}
		return res;
	}

}
