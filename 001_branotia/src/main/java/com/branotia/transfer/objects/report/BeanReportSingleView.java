/*
 * Holds two integer positions, a group order and an order within that group, each read and written
 * through plain accessors.
 */
package com.branotia.transfer.objects.report;

public class BeanReportSingleView {

	private int groupOrder;

	private int order;

	public int getGroupOrder() {
		return groupOrder;
	}

	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

}
