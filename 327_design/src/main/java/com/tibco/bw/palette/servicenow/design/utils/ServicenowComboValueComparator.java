/*
 * Orders ServicenowComboxValue items by name, alphabetically and ignoring case; names that differ
 * only in case compare as equal.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.bw.palette.servicenow.design.store.ServicenowComboxValue;

import java.util.Comparator;

public class ServicenowComboValueComparator implements Comparator<ServicenowComboxValue> {

	@Override
	public int compare(ServicenowComboxValue o1,ServicenowComboxValue o2) {
		String key1 = o1.getName();
		String key2 = o2.getName();
		if (key1.compareToIgnoreCase(key2) > 0) {
			return 1;
		}else if(key1.compareToIgnoreCase(key2) < 0){
			return -1;
		}else{
			return 0;
		}
	}

}
