/*
 * Holds the option arrays for a retrieve activity: eight object types, five operation lists, and
 * default field-name lists for several result shapes.
 */
package com.tibco.bw.palette.marketorest.design;

public interface RetrieveActivityConstants {

	/**
	 * Index 0 is "Leads"; inserting an entry shifts the index of every later one.
	 */
	final static String[] OBJECTFIELD_COMBOBOX_LIST_CHOICE = {
		"Leads",
		"List",
		"Campaigns",
		"Import Status",
		"Opportunity",
		"Opportunity Role",
		"Company",
		"Custom Objects"
	};
	
    /**
     * Operation labels are split into five numbered arrays, and nothing inside this interface
     * links them to object types.
     */
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE1 = {
		"Lead by Id",
		"Multiple Leads",
		"Multiple Leads by List",
		"Lead Activity",
		"Lead Changes"
	};
	
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE2 = {
		"List by Id",
		"Multiple Lists",
		"Member of List"
	};
    
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE3 = {
		"Campaign by Id",
		"Multiple Campaigns"
	};
    
    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE4 = {
		"Status",
		"Warning File",
		"Failure File"
	};

    final static String[] OPERATIONS_COMBOBOX_LIST_CHOICE5 = {
		"Opportunity",
		"Opportunity Role"
	};
	
	final static String[] LEAD_BY_ID_DEFAULT_LIST = {
		"id",
		"updatedAt",
		"lastName",
		"email",
		"createdAt",
		"firstName"
	};

	/**
	 * The widest default list at fourteen fields, adding social and sfdc identifiers to the six
	 * basic lead fields.
	 */
	final static String[] MULTIPLE_LEADS_DEFAULT_LIST = {
        "id",
        "email",
        "updatedAt",
        "createdAt",
        "lastName",
        "firstName",
        "cookies",
        "twitterId",
        "facebookId",
        "linkedInId",
        "sfdcAccountId",
        "sfdcContactId",
        "sfdcLeadId",
        "sfdcLeadOwnerId"
	};

	final static String[] MULTIPLE_LEADS_BY_LIST_DEFAULT_LIST = {
        "id",
        "email",
        "updatedAt",
        "createdAt",
        "lastName",
        "firstName"
	};

    /**
     * Change records list old and new values but no timestamps.
     */
    final static String[] LEAD_CHANGES_DEFAULT_LIST = {
        "id",
        "name",
        "newValue",
        "oldValue"
    };
    
    /**
     * Custom objects are keyed by marketoGUID, where company uses id; both lists start with seq.
     */
    final static String[] CUSTOM_OBJECTS_DEFAULT_LIST = {
        "seq",
        "marketoGUID",
        "updatedAt",
        "createdAt"
    };
    
    final static String[] COMPANY_OBJECTS_DEFAULT_LIST = {
        "seq",
        "id",
        "updatedAt",
        "createdAt"
    };
}
