/*
 * Bundles six string fields that describe an indicator. They are set through the full constructor
 * or left null by the empty one, and no accessors are declared here.
 */
package com.branotia.transfer.objects.webclient;

public class Indicator {

	protected String name;
	protected String title;
	protected String description;
	protected String type;
	protected String query;
	protected String link;

	public Indicator() {
	}

	public Indicator(String name, String title, String description, String type, String query, String link) {
		this.name = name;
		this.title = title;
		this.description = description;
		this.type = type;
		this.query = query;
		this.link = link;
	}
}
