/*
 * Sorts report views ascending by group order, and by their own order value when the group orders
 * are equal.
 */
package com.branotia.transfer.objects.report;

import java.util.Comparator;

public class BeanReportSingleViewComparator 
 implements Comparator<BeanReportSingleView> {

		
	@Override
	public int compare(BeanReportSingleView o1, BeanReportSingleView o2) {
		if(o1.getGroupOrder() == o2.getGroupOrder()){
			return o1.getOrder() - o2.getOrder();
		}else {
			return o1.getGroupOrder() - o2.getGroupOrder();
		}
		
	}
	
}
