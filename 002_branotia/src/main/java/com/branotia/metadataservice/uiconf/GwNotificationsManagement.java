/*
 * Reports whether notifications are disabled. It reads notifications.management.disabled from the
 * ConfigurationProperties singleton on each call, with false as the fallback.
 */
package com.branotia.metadataservice.uiconf;

import com.branotia.metadataservice.ConfigurationProperties;

import org.springframework.stereotype.Service;

@Service("gwNotificationsManagement")
public class GwNotificationsManagement {
	
	public final static String CONF_NOTIFICATION_DISABLED = "notifications.management.disabled";
	
	public GwNotificationsManagement() {
	}

	public Boolean getHideNotifications() {
		final Boolean defaultValue = false;
		Boolean res = ConfigurationProperties.getInstance().getBoolean(CONF_NOTIFICATION_DISABLED, defaultValue);
		return res;
	}

}
