/*
 * Holds fixed text values for the Marketo palette: activity names, the resources each activity
 * works on, and the endpoints under each resource. Every member is a public static final String
 * literal, so the compiler inlines the value into each class that uses it, and changing a value
 * means recompiling those classes. Equal literals share one interned instance.
 */
package com.tibco.bw.palette.marketorest.runtime.util;

public class MarketoConstants {
	
	//Retrieve constants
	public static final String RETRIEVE_MARKETO_ACTIVITY = "Retrieve";
	
	/**
	 * Resource names grouped under the Retrieve activity; the Upsert group below repeats each of
	 * these texts.
	 */
	public static final String LEAD_STRING = "Leads";
	public static final String LIST_STRING = "List";
	public static final String CAMPAIGNS_STRING = "Campaigns";
	public static final String IMPORT_STATUS_STRING = "Import Status";
	
	public static final String Custom_Objects = "Custom Objects";
	public static final String Opportunity_Objects = "Opportunity";
	public static final String Opportunity_Role = "Opportunity Role";
	public static final String Company_Objects = "Company";
	
	//leads endpoint
	public static final String LEAD_BY_ID = "Lead by Id";
	/**
	 * Endpoint names for the Leads resource; MULTIPLE_LEADS has the same text as
	 * UPSERT_COMPOBOX_ENDPOINTS_MULTIPLE_LEAD.
	 */
	public static final String MULTIPLE_LEADS = "Multiple Leads";
	public static final String MULTIPLE_LEADS_BY_LIST = "Multiple Leads by List";
	public static final String LEAD_ACTIVITY = "Lead Activity";
	public static final String LEAD_CHANGES = "Lead Changes";
	
	//list endpoint
	public static final String LIST_BY_ID = "List by Id";
	/**
	 * Endpoint names for the List resource.
	 */
	public static final String MULTIPLE_LISTS = "Multiple Lists";
	public static final String IS_MEMBER = "Member of List";
	
	//Campaigns endpoint
	public static final String CAMPAIGNS_BY_ID = "Campaign by Id";
	public static final String MULTIPLE_CAMPAIGNS = "Multiple Campaigns";
	
	//Import status endpoint 
	public static final String STATUS = "Status";
	/**
	 * These two file endpoints belong to the Import Status group along with STATUS.
	 */
	public static final String WARNING_FILE = "Warning File";
	public static final String FAILURE_FILE = "Failure File";

	//Delete Constants
	public static final String DELETE_MARKETO_ACTIVITY = "Retrieve";
	
	//Import Constants
	public static final String IMPORT_MARKETO_ACTIVITY = "Import";
	
	//Upsert Constants
	public static final String UPSERT_MARKETO_ACTIVITY = "Upsert";
	
	/**
	 * Each of these matches a Retrieve resource constant character for character, so equals
	 * comparisons treat the two as the same value.
	 */
	public static final String UPSERT_COMPOBOX_RESOURCE_LEAD = "Leads";
	public static final String UPSERT_COMPOBOX_RESOURCE_LIST = "List";
	public static final String UPSERT_COMPOBOX_RESOURCE_CAMPAIGN = "Campaigns";
	public static final String UPSERT_COMPOBOX_RESOURCE_CUSTOM_OBJECT = "Custom Objects";
	public static final String UPSERT_COMPOBOX_RESOURCE_Opportunity_Objects = "Opportunity";
	public static final String UPSERT_COMPOBOX_RESOURCE_Opportunity_Role = "Opportunity Role";
	public static final String UPSERT_COMPOBOX_RESOURCE_Company_Objects = "Company";
	
	/**
	 * Upsert endpoint names; only the first repeats the text of a Retrieve endpoint.
	 */
	public static final String UPSERT_COMPOBOX_ENDPOINTS_MULTIPLE_LEAD = "Multiple Leads";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_ASSOCIATE = "Associate";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_MERGE = "Merge";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_ADDLEADS = "Add Leads";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_REMOVELEADS = "Remove Leads";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_SCHEDULECAMPAIGN = "Schedule Campaign";
	public static final String UPSERT_COMPOBOX_ENDPOINTS_REQUESTCAMPAIGN = "Request Campaign";
}
