/*
 * Checked subclass of GwUnbuildableExpressionException that differs from the dollar variant by
 * type but shares its catch path. Its constructors forward their arguments unchanged to the
 * parent.
 */
package com.branotia.transfer.objects.exception;

public class GwUnbuildableHashGraphsExpressionException extends GwUnbuildableExpressionException {
	
	private static final long serialVersionUID = 1L;
	
	public GwUnbuildableHashGraphsExpressionException() { }	
	public GwUnbuildableHashGraphsExpressionException(String message) {
		super(message);
	}	
	public GwUnbuildableHashGraphsExpressionException(Throwable cause) {
		super(cause);
	}	
	public GwUnbuildableHashGraphsExpressionException(String message, Throwable cause) {
		super(message, cause);
	}
}
