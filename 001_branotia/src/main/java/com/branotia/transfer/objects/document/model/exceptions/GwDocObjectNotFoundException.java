/*
 * Concrete document exception whose getExceptionName returns objectNotFound; its constructors
 * forward to the base class.
 */
package com.branotia.transfer.objects.document.model.exceptions;

import java.math.BigInteger;
import java.util.Map;

public class GwDocObjectNotFoundException extends GwDocBaseException {
	private static final long serialVersionUID = 1L;

	public static final String EXCEPTION_NAME = "objectNotFound";

	public GwDocObjectNotFoundException() {
		super();
	}

	public GwDocObjectNotFoundException(String message, BigInteger code, Throwable cause) {
		super(message, code, cause);
	}

	public GwDocObjectNotFoundException(String message, String errorContent) {
		super(message, errorContent);
	}

	public GwDocObjectNotFoundException(String message, BigInteger code) {
		super(message, code);
	}
	
	public GwDocObjectNotFoundException(String message, BigInteger code, String errorContent) {
		super(message, code, errorContent);
	}

	public GwDocObjectNotFoundException(String message, BigInteger code, String errorContent, Map<String, String> additionalData) {
		super(message, code, errorContent, additionalData);
	}

	public GwDocObjectNotFoundException(String message, Throwable cause) {
		// Passes ZERO where the base class's message-and-cause constructor passes null, so getCode
		// returns ZERO here.
		super(message, BigInteger.ZERO, cause);
	}

	public GwDocObjectNotFoundException(String message) {
		// As above for the message-only form: the code is ZERO, not null.
		super(message, BigInteger.ZERO);
	}
	
	@Override
	public final String getExceptionName() {
		return EXCEPTION_NAME; 
	}
}
