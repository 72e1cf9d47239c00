/*
 * Marks a configuration problem, such as a missing host, as a distinct GwMailServiceException;
 * GwMailUtilityService.init catches it separately and only logs a warning.
 */
package com.branotia.calendar.service;

public class GwMailServiceConfigurationException extends GwMailServiceException {

	private static final long serialVersionUID = 1L;

	public GwMailServiceConfigurationException() {
		super();
	}

	public GwMailServiceConfigurationException(String message) {
		super(message);
	}

	public GwMailServiceConfigurationException(Throwable cause) {
		super(cause);
	}

	public GwMailServiceConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
