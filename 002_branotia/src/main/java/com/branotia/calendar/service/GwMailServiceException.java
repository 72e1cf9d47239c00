/*
 * Checked base exception for mail failures; getMailSender declares it and
 * GwMailServiceConfigurationException extends it.
 */
package com.branotia.calendar.service;

public class GwMailServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public GwMailServiceException() {
		super();
	}

	public GwMailServiceException(String message) {
		super(message);
	}

	public GwMailServiceException(Throwable cause) {
		super(cause);
	}

	public GwMailServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
