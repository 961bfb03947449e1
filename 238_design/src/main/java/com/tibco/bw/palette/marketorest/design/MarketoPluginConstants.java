/*
 * Shared constants for the Marketo REST plugin: the namespace, the input and output names, the
 * connection resource name and property, and the labels and keys for the activity options.
 */
package com.tibco.bw.palette.marketorest.design;

import javax.xml.namespace.QName;

@SuppressWarnings("nls")
public interface MarketoPluginConstants {

	 /**
	  * The nls suppression above and the NO I18N marker stop Eclipse from flagging these literals
	  * as untranslated strings.
	  */
	 final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/bwmarketo"; //NO I18N

	 final static String INPUT = "input";

	 final static String OUTPUT = "output";
	 
	/**
	 * The sharedConnectionResourceQName is the full qualified name of the connection
	 */
	 final static QName MARKETO_SHARED_CONN_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/marketorest","MarketoRest","marketorest");
	 
	 final static String ACTIVITY_CONN_PROPERTY = "marketoConnProperty";
	
	 	
	/**
	 * These two are display labels with spaces, unlike the single-word keys that follow.
	 */
	final static String CHOICE_IMPORT_TO_LIST = "Import to List";
	
	final static String CHOICE_CHECK_IMPORT_TO_LIST_STATUS = "Check Import to List Status";
		
	final static String CHOICE_LEADS = "Leads";
	
	final static String CHOICE_MOBJECTS = "MObjects";
	
	final static String CHOICE_IMPORT_STATUS = "ImportStatus";
	
	final static String CHOICE_CAMPAIGN = "Campaign";
	
	final static String CHOICE_LEADS_SINGLE = "Single";
	
	final static String CHOICE_LEADS_MULTIPLE = "Multiple";
	
	final static String CHOICE_LEADS_ACTIVITY = "Activity";
	
	final static String CHOICE_LEADS_CHANGES = "Changes";

    /**
     * Same value as CHOICE_MOBJECTS and CHOICE_DELETE_MOBJECTS, so a string comparison cannot tell
     * these three apart.
     */
    final static String CHOICE_MOBJECTS_MOBJECTS = "MObjects";
	
    final static String CHOICE_MOBJECTS_LIST = "List";
    
    final static String CHOICE_MOBJECTS_DESCRIBE = "Describe";
	
	final static String CHOICE_LEADS_MULTIPLE_LEADKEYSELECTOR = "LeadKeySelector";
	
	final static String CHOICE_LASTUPDATEATSELECTOR = "LastUpdateAtSelector";
	
	final static String CHOICE_STATICLISTSELECTOR = "StaticListSelector";	
	/**
	 * Equal to CHOICE_LEADS_MULTIPLE_LEADKEYSELECTOR, so either constant matches the same value.
	 */
	final static String CHOICE_LEADKEYSELECTOR = "LeadKeySelector";
	
	final static String CHOICE_MULTIPLE_LEADS = "MultipleLeads";
	
	final static String CHOICE_CUSTOM_OBJECTS = "CustomObjects";
	
	final static String CHOICE_MERGE_LEADS = "MergeLeads";
	
	final static String CHOICE_REQUEST_CAMPAIGN = "RequestCampaign";
	
	final static String CHOICE_SCHEDULE_CAMPAIGN = "ScheduleCampaign";
	
	final static String CHOICE_DELETE_MOBJECTS = "MObjects";
	/**
	 * Same value as CHOICE_CUSTOM_OBJECTS, so the delete keys reuse the general object keys.
	 */
	final static String CHOICE_DELETE_CUSTOM_OBJECTS = "CustomObjects";
	
}
