/*
 * Pairs a name with a byte array; both are fixed at construction and exposed only through getters.
 */
package com.branotia.transfer.objects.webclient;

public class GwBeanDocument {

	private String name;

	private byte[] data;

	public GwBeanDocument(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}

}
