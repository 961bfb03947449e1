/*
 * Holds the five object type names offered as delete choices.
 */
package com.tibco.bw.palette.marketorest.design;

public interface DeleteActivityConstants {
	
    final static String[] OBJECTFIELD_COMBOBOX_LIST_CHOICE = {
		"Leads",
		"Opportunity",
		"Opportunity Role",
		"Company",
		"Custom Objects",
	};
}
