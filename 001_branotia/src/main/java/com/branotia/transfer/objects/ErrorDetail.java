/*
 * Holds an id and a message, both set once in the constructor; no setter changes them afterwards.
 */
package com.branotia.transfer.objects;

public class ErrorDetail {

	private String id;
	private String message;

	public ErrorDetail(String id, String message) {
		this.id = id;
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

}
