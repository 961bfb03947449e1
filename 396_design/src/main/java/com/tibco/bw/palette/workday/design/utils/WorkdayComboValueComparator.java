package com.tibco.bw.palette.workday.design.utils;

import com.tibco.bw.palette.workday.design.store.WorkdayComboxValue;

import java.util.Comparator;

/** Orders the combo values by name, ignoring case. */
public class WorkdayComboValueComparator implements Comparator<WorkdayComboxValue> {

	@Override
	public int compare(WorkdayComboxValue o1, WorkdayComboxValue o2) {
		return o1.getName().compareToIgnoreCase(o2.getName());
	}
}
