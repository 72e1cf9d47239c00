/*
 * Unchecked base class for document errors. Besides the message, each error carries an optional
 * numeric code, an error content string and a map of extra string data. Subclasses supply a name
 * through getExceptionName.
 */
package com.branotia.transfer.objects.document.model.exceptions;

import java.math.BigInteger;
import java.util.Map;

public abstract class GwDocBaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Error code
	 */
	private BigInteger code = BigInteger.ZERO;

	/**
	 * Content of the error
	 */
	private String errorContent;
	
	/**
	 * Additional data to exception
	 */
	private Map<String, String> additionalData;

	/**
	 * constructor
	 */
	protected GwDocBaseException() {
	}
	
	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, BigInteger code, Throwable cause) {
		super(message, cause);
		// A null code is assigned as given and replaces the ZERO default.
		this.code = code;
	}
	
	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, BigInteger code) {
		super(message);
		this.code = code;
	}
	
	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, BigInteger code, String errorContent) {
		super(message);
		this.code = code;
		this.errorContent = errorContent;
	}

	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, BigInteger code, String errorContent, Map<String, String> additionalData) {
		this(message, code, errorContent);
		// Stores the caller's map itself, so later changes to that map show through
		// getAdditionalData.
		this.additionalData = additionalData;
	}

	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, String errorContent) {
		// Code is not assigned here, so getCode returns the ZERO default.
		super(message);
		this.errorContent = errorContent;
	}

	/**
	 * constructor
	 */
	protected GwDocBaseException(String message, Throwable cause) {
		// Passes an explicit null code, so after this constructor getCode returns null, not ZERO.
		this(message, (BigInteger) null, cause);
	}

	/**
	 * constructor
	 */
	protected GwDocBaseException(String message) {
		// The cast picks the BigInteger overload; a bare null would match the String, BigInteger
		// and Throwable constructors alike and would not compile.
		this(message, (BigInteger) null);
	}

	/**
	 * Get the exception name
	 */
	public abstract String getExceptionName();

	public BigInteger getCode() {
		return code;
	}
	
	public String getErrorContent() {
		return errorContent;
	}
	
	public Map<String, String> getAdditionalData() {
		return additionalData;
	}
	
	/**
	 * Get an additional value by key
	 */
	public String getAdditionalData(String key) {
		// Returns null both when no map was set and when the key is absent.
		if (this.additionalData == null) {
			return null;
		}
		return this.additionalData.get(key);
	}

	/**
	 * Set the additional data
	 */
	public void setAdditionalData(Map<String, String> data) {
		this.additionalData = data;
	}
}
