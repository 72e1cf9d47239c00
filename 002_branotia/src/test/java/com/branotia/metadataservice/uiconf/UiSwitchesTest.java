/*
 * Checks how three UI switch classes derive their hide flags and URLs from
 * ConfigurationProperties, with JVM system properties supplying the values here. The test file is
 * loaded once before all tests and the default configuration is restored after them all. Every
 * system property a test may set is cleared after each test, so each test starts from the
 * defaults.
 */
package com.branotia.metadataservice.uiconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.ConfigurationProperties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The switches read ConfigurationProperties; the test file gwTestConfiguration.properties sets none of
 * them, so each value comes from a system property or the default.
 */
public class UiSwitchesTest {

	/**
	 * The tests set a system property after these instances exist and expect the next getter call
	 * to reflect it.
	 */
	private final GwInfoManagement info = new GwInfoManagement();
	private final GwNotificationsManagement notifications = new GwNotificationsManagement();
	private final GwUserSettingsManagement userSettings = new GwUserSettingsManagement();

	@BeforeAll
	static void loadTestFile() {
		// Points ConfigurationProperties at the test file for the whole class.
		ConfigurationProperties.reload("gwTestConfiguration.properties");
	}

	@AfterEach
	void clearSystemProperties() {
		System.clearProperty(GwNotificationsManagement.CONF_NOTIFICATION_DISABLED);
		System.clearProperty(GwInfoManagement.CONF_PRIVACY_URL);
		System.clearProperty(GwInfoManagement.CONF_PRIVACY_URL_DEPRECATED);
		System.clearProperty(GwInfoManagement.CONF_ASSISTANCE_URL);
		System.clearProperty(GwUserSettingsManagement.CONF_CHANGE_PASSWORD_DISABLED);
		System.clearProperty(GwUserSettingsManagement.CONF_RESET_PASSWORD_DISABLED);
	}

	@AfterAll
	static void restoreDefaultFile() {
		// Resets the path before reloading, so later test classes are not left reading
		// gwTestConfiguration.properties.
		ConfigurationProperties.setConfigurationFilePath(null);
		ConfigurationProperties.reload();
	}

	@Test
	void aSettingSwitchesNotificationsOff() {
		// With nothing set, notifications are shown.
		assertFalse(notifications.getHideNotifications());
		System.setProperty(GwNotificationsManagement.CONF_NOTIFICATION_DISABLED, "true");
		assertTrue(notifications.getHideNotifications());
	}

	@Test
	void licencePrivacyGroupAndProfileEntriesAreHiddenUntilEnabled() {
		// By default the licence, privacy, change-group and edit-profile entries are hidden, while
		// logout stays visible.
		assertTrue(info.getHideInfoLicence());
		assertTrue(info.getHidePrivacy());
		assertTrue(userSettings.getHideChangeGroup());
		assertTrue(userSettings.getHideEditProfile());
		assertFalse(userSettings.getHideLogout());
	}

	@Test
	void deprecatedKeysAreTheFallbackAndBlankUrlsCountAsUnset() {
		// A blank value for the current key counts as unset, so the deprecated key supplies the
		// privacy URL; a blank assistance URL has no fallback and gives null.
		System.setProperty(GwInfoManagement.CONF_PRIVACY_URL, " ");
		System.setProperty(GwInfoManagement.CONF_PRIVACY_URL_DEPRECATED, "http://privacy");
		System.setProperty(GwInfoManagement.CONF_ASSISTANCE_URL, " ");
		assertEquals("http://privacy", info.getPrivacyUrl());
		assertNull(info.getAssistanceUrl());

		// With only the reset-password switch set, change password is hidden; once the
		// change-password key is set to false, that key decides and the entry shows.
		System.setProperty(GwUserSettingsManagement.CONF_RESET_PASSWORD_DISABLED, "true");
		assertTrue(userSettings.getHideChangePassword());
		System.setProperty(GwUserSettingsManagement.CONF_CHANGE_PASSWORD_DISABLED, "false");
		assertFalse(userSettings.getHideChangePassword());
	}

}
