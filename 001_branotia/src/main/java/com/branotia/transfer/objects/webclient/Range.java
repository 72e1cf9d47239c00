/*
 * Holds a pair of Long item indexes and formats them as an "items from-to/total" value, clamping
 * the end index to the last item.
 */
package com.branotia.transfer.objects.webclient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Range {

    private Long fromIndex = new Long(0);
    private Long toIndex = new Long(0);

    private final static Logger log = LogManager.getLogger(Range.class);

	/**
	 * Parses text like "2-5" into 2 and 5. A split or number failure, such as "7" with no second
	 * part, sets both indexes to 0 and logs the text instead of throwing. A null range fails in
	 * split, before the try.
	 */
	public Range(String range) throws Exception {
    	String[] rangeSplit = range.split("-");
		try {
	    	fromIndex = new Long(rangeSplit[0]);
	    	toIndex = new Long(rangeSplit[1]);			
		} catch (Exception e) {
	    	fromIndex = new Long(0);
	    	toIndex = new Long(0);
            String errorMessage = "------ Geoweb error in grid Range: bad format: String range= " + range;
            log.error(errorMessage);			
		}
	}

	public Range(Long fromIndex, Long toIndex) {
		super();
    	this.fromIndex = fromIndex;
    	this.toIndex = toIndex;
	}

	public Long getFromIndex() {
		return fromIndex;
	}
	public Long getToIndex() {
		return toIndex;
	}

	public void setFromIndex(Long fromIndex) {
		this.fromIndex = fromIndex;
	}

	public void setToIndex(Long toIndex) {
		this.toIndex = toIndex;
	}

//	items 2-5/25: returned elements 2,3,4,5, out of 25
//	items 2-5/*: returned elements 2,3,4,5, out of unknown number
//	items */25: unspecified range, 25 total items
public String getContentRangeValue(long totalCount) {
    	
    	StringBuilder value = new StringBuilder("items "+fromIndex+"-");
    	// Compares by unboxing, and an end of 0 is printed as 0. Otherwise an end at or past the
    	// total is clamped and written back to the field: from 2, to 30 and total 25 give "items
    	// 2-24/25", and toIndex becomes 24.
    	if (toIndex == 0) {
    		value.append("0");
    	} else {
    		if (toIndex >= totalCount) {
    			toIndex = totalCount - 1;
    		}
    		value.append(toIndex);
    	}
    	value.append("/"+totalCount);
    	return value.toString();
	}

/**
 * Same formatting on the given indexes; here the clamp changes only the local parameter, not the
 * fields.
 */
public String getContentRangeValue(Long fromIndex, Long toIndex, long totalCount) {
	
	StringBuilder value = new StringBuilder("items "+fromIndex+"-");
	if (toIndex == 0) {
		value.append("0");
	} else {
		if (toIndex >= totalCount) {
			toIndex = totalCount - 1;
		}
		value.append(toIndex);
	}
	value.append("/"+totalCount);
	return value.toString();
}



}
