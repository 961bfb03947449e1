/*
 * Holds option arrays for an upsert activity: seven object types, three operation lists and
 * default lead field lists.
 */
package com.tibco.bw.palette.marketorest.design;

public interface UpsertActivityConstants {
	/**
	 * Has no "Import Status" entry, unlike the retrieve object list, so indices in the two arrays
	 * differ after "Campaigns".
	 */
	final static String[] OBJECTFIELD_COMBOBOX_LIST_CHOICE = {
		"Leads",
		"List",
		"Campaigns",
		"Opportunity",
		"Opportunity Role",
		"Company",
		"Custom Objects"
	};
	
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE1 = {
		"Multiple Leads",
		"Associate",
		"Merge"
	};
	
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE2 = {
		"Add Leads",
		"Remove Leads"
	};
    
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE3 = {
		"Schedule Campaign",
		"Request Campaign"
	};
       
	final static String[] LEAD_BY_ID_DEFAULT_LIST = {
		"id",
		"email",
		"updatedAt",
		"createdAt",
		"lastName",
		"firstName"
	};

	/**
	 * Only three fields, including postalCode, which no other default list here contains.
	 */
	final static String[] MULTIPLE_LEADS_DEFAULT_LIST = {
		"email",
        "firstName",
        "postalCode"
	};

	final static String[] MULTIPLE_LEADS_BY_LIST_DEFAULT_LIST = {
        "id",
        "email",
        "updatedAt",
        "createdAt",
        "lastName",
        "firstName"
	};

    final static String[] LEAD_CHANGES_DEFAULT_LIST = {
        "id",
        "name",
        "newValue",
        "oldValue"
    };
}
