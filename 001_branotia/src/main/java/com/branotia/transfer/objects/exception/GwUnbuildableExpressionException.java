/*
 * Checked exception that is the common parent of the dollar and hash variants, so callers can
 * handle either failure with one catch block.
 */
package com.branotia.transfer.objects.exception;

public class GwUnbuildableExpressionException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public GwUnbuildableExpressionException() { }	
	public GwUnbuildableExpressionException(String message) {
		super(message);
	}	
	public GwUnbuildableExpressionException(Throwable cause) {
		super(cause);
	}	
	public GwUnbuildableExpressionException(String message, Throwable cause) {
		super(message, cause);
	}

}
