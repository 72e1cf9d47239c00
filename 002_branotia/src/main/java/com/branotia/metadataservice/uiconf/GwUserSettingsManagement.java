/*
 * Exposes the user-settings menu's configuration as a Spring bean that keeps no state. Each getter
 * reads ConfigurationProperties on every call. Most flags fall back to false, while change group
 * and edit profile fall back to true. The change-password and logout flags try the current key,
 * then a legacy key, then false. The URL getters return null for unset or whitespace-only values.
 */
package com.branotia.metadataservice.uiconf;

import com.branotia.metadataservice.ConfigurationProperties;

import org.springframework.stereotype.Service;

@Service("gwUserSettingsManagement")
public class GwUserSettingsManagement {
	
	
	//SETTINGS
	
	public final static String CONF_USER_SETTINGS_DISABLED = "userSettings.management.disabled";
	
	public final static String CONF_CHANGE_LANGUAGE_DISABLED = "userSettings.management.changeLanguage.disabled";
	
	public final static String CONF_CHANGE_SCOPES_DISABLED = "userSettings.management.changeScopes.disabled";
	
	public final static String CONF_CHANGE_GROUP_DISABLED = "userSettings.management.changeGroup.disabled";
	
	public final static String CONF_RESTORE_DEFAULTS_DISABLED = "userSettings.management.restoreDefaults.disabled";
	
	@Deprecated
	public final static String CONF_RESET_PASSWORD_DISABLED = "resetPassword.disabled";
	
	public final static String CONF_CHANGE_PASSWORD_DISABLED = "userSettings.management.changePassword.disabled";
	
	public final static String CONF_CHANGE_PASSWORD_URL = "userSettings.management.changePassword.url";
	
	public final static String CONF_EDIT_PROFILE_DISABLED = "userSettings.management.editProfile.disabled";
	
	public final static String CONF_EDIT_PROFILE_URL = "userSettings.management.editProfile.url";
	
	@Deprecated
	public final static String CONF_LOGOUT_DISABLED_DEPRECATED = "logout.disabled";
	
	public final static String CONF_LOGOUT_DISABLED = "userSettings.management.logout.disabled";
	
	public final static String CONF_LOGOUT_URL = "userSettings.management.logout.url";
	
	
	public GwUserSettingsManagement() {
	}

	public Boolean getHideUserSettings() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_USER_SETTINGS_DISABLED, defaultValue);
		return res;
	}
	
	public Boolean getHideChangeLanguage() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_CHANGE_LANGUAGE_DISABLED, defaultValue);
		return res;
	}
	
	public Boolean getHideChangeScopes() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_CHANGE_SCOPES_DISABLED, defaultValue);
		return res;
	}
	
	public Boolean getHideChangeGroup() {
		// Falls back to true, so group switching counts as hidden unless the key reads false.
		final Boolean defaultValue = true;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_CHANGE_GROUP_DISABLED, defaultValue);
		return res;
	}
	
	public Boolean getHideRestoreDefaults() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_RESTORE_DEFAULTS_DISABLED, defaultValue);
		return res;
	}
	
	public Boolean getHideChangePassword() {
		final Boolean defaultValue = false;
		// Uses the overload without a default so that an absent value shows up as null and the
		// legacy key can be tried. A present value wins even when it is false. For example, new
		// key false and legacy true gives false.
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_CHANGE_PASSWORD_DISABLED);
		if(res == null) {
			Boolean deprecatedValue = ConfigurationProperties.getInstance().getBoolean(CONF_RESET_PASSWORD_DISABLED);
			res = deprecatedValue;
		}
		// If neither the current nor the legacy key yields a value, the result is false.
		if(res == null) {
			res = defaultValue;
		}
		return res;
	}
	
	public Boolean getHideEditProfile() {
		// Falls back to true, like the change-group flag, so profile editing counts as hidden
		// unless the key reads false.
		final Boolean defaultValue = true;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_EDIT_PROFILE_DISABLED, defaultValue);
		return res;
	}

	public Boolean getHideLogout() {
		final Boolean defaultValue = false;
		// Same three-step order as getHideChangePassword: logout.disabled is consulted only when
		// the current key yields null.
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_LOGOUT_DISABLED);
		if(res == null) {
			Boolean deprecatedValue = ConfigurationProperties.getInstance().getBoolean(CONF_LOGOUT_DISABLED_DEPRECATED);
			res = deprecatedValue;
		}
		if(res == null) {
			res = defaultValue;
		}
		return res;
	}
	
	public String getChangePasswordUrl() {
		final String defaultValue = null;
		// With a null fallback, an unset key yields null. The checks below also map
		// whitespace-only values such as " " to null. A non-blank value is returned untrimmed.
		String res = ConfigurationProperties.getInstance().getString(CONF_CHANGE_PASSWORD_URL, defaultValue);
		if(res == null) {
			res = null;
		}else if(res != null && res.trim().isEmpty()) {
			res = null;
		}
		return res;
	}
	
	public String getEditProfileUrl() {
		final String defaultValue = null;
		// Same null and blank handling as getChangePasswordUrl, applied to the edit-profile link.
		String res = ConfigurationProperties.getInstance().getString(CONF_EDIT_PROFILE_URL, defaultValue);
		if(res == null) {
			res = null;
		}else if(res != null && res.trim().isEmpty()) {
			res = null;
		}
		return res;
	}
	
	public String getLogoutUrl() {
		final String defaultValue = null;
		// Same null and blank handling as getChangePasswordUrl, applied to the logout link.
		String res = ConfigurationProperties.getInstance().getString(CONF_LOGOUT_URL, defaultValue);
		if(res == null) {
			res = null;
		}else if(res != null && res.trim().isEmpty()) {
			res = null;
		}
		return res;
	}

}
