/*
 * Checked exception, so any method that throws it must declare it. Its constructors only pass the
 * message and cause on to Exception.
 */
package com.branotia.transfer.objects.exception;

public class GwMetadataImportationException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public GwMetadataImportationException() { }	
	public GwMetadataImportationException(String message) {
		super(message);
	}	
	public GwMetadataImportationException(Throwable cause) {
		super(cause);
	}	
	public GwMetadataImportationException(String message, Throwable cause) {
		super(message, cause);
	}
}
