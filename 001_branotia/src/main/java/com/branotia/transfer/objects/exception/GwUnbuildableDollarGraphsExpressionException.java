/*
 * Checked subclass of GwUnbuildableExpressionException, so a catch of the parent also catches it.
 * Each constructor forwards its arguments unchanged to the matching parent constructor.
 */
package com.branotia.transfer.objects.exception;

public class GwUnbuildableDollarGraphsExpressionException extends GwUnbuildableExpressionException {
	
	private static final long serialVersionUID = 1L;
	
	public GwUnbuildableDollarGraphsExpressionException() { }	
	public GwUnbuildableDollarGraphsExpressionException(String message) {
		super(message);
	}	
	public GwUnbuildableDollarGraphsExpressionException(Throwable cause) {
		super(cause);
	}	
	public GwUnbuildableDollarGraphsExpressionException(String message, Throwable cause) {
		super(message, cause);
	}
}
