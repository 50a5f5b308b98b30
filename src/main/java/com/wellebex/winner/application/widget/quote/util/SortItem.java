/*
 * Comparator over SortItem entries that orders by their float value; each entry carries its list
 * index so that sorted entries map back to rows.
 */
package com.wellebex.winner.application.widget.quote.util;

import java.util.Comparator;

public class SortItem implements Comparator{
	// sort direction flag
	private boolean ascending;
	// query sort fields info
	final QuoteSortFields sortFields;
	// item index of list
	int index;
	// sort condition value
	float value;

	public SortItem(QuoteSortFields sortFields){
		this.sortFields = sortFields;
	}

	public SortItem(QuoteSortFields sortFields,int index,float value){
		this.sortFields = sortFields;
		this.index = index;
		this.value = value;
	}

	public int compareItems(SortItem a,SortItem b) {
		// Only this comparator's ascending flag counts, not the flags of a or b. With it false, 5
		// compares greater than 3, so 3 sorts first; with it true the sign flips and 5 sorts
		// first. Equal values and NaN comparisons return 0.
		int result = ascending?-1:1;
		if(a.value>b.value) {
			return result;
		} else if(a.value<b.value) {
			return -result;
		}
		return 0;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareItems((SortItem)object1,(SortItem)object2);
	}
}
