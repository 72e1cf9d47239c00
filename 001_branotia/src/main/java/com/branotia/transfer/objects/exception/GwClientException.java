/*
 * Unchecked exception that can carry a code string and a list of string parameters alongside its
 * message and cause, for the catching code to read.
 */
package com.branotia.transfer.objects.exception;

import java.util.ArrayList;

public class GwClientException extends RuntimeException {
	private String codeMessageSource;
	private ArrayList<String> paramsMessageSource;

	private static final long serialVersionUID = 1L;

	public GwClientException() { }
	public GwClientException(String message) {
		super(message);
	}
	public GwClientException(Throwable cause) {
		super(cause);
	}
	public GwClientException(String message, Throwable cause) {
		super(message, cause);
	}
	/**
	 * Only this constructor and the setters fill the code and the parameter list. The other
	 * constructors leave both null, and the list is stored as given rather than copied.
	 */
	public GwClientException(String message, String codeMessageSource, ArrayList<String> paramsMessageSource) {
		super(message);
		this.codeMessageSource = codeMessageSource;
		this.paramsMessageSource = paramsMessageSource;
	}
	public String getCodeMessageSource() {
		return codeMessageSource;
	}
	public void setCodeMessageSource(String codeMessageSource) {
		this.codeMessageSource = codeMessageSource;
	}
	public ArrayList<String> getParamsMessageSource() {
		return paramsMessageSource;
	}
	public void setParamsMessageSource(ArrayList<String> paramsMessageSource) {
		this.paramsMessageSource = paramsMessageSource;
	}

}
