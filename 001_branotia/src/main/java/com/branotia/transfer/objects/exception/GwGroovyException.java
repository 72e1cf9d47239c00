/*
 * Unchecked subclass of GwClientException. None of its constructors set the code or the parameter
 * list, so both stay null unless the inherited setters are called.
 */
package com.branotia.transfer.objects.exception;

public class GwGroovyException extends GwClientException {

	private static final long serialVersionUID = 1L;
	
	public GwGroovyException() { }
	public GwGroovyException(String message) {
		super(message);
	}
	public GwGroovyException(Throwable cause) {
		super(cause);
	}
	public GwGroovyException(String message, Throwable cause) {
		super(message, cause);
	}

}
