/*
 * Holds constants shared by the palette design code: search record names, field keys, dropdown
 * labels, event types and fully qualified activity ids. Activity_Group lists the nine activity ids
 * that ActivityDropDownListParser.createElementFromVersion iterates. Many of these are static but
 * not final, so any caller can reassign them. getActivityName maps an implementation class name to
 * one of these ids.
 */
package com.tibco.bw.palette.netsuite.design.helper;

public class RecordConstants {

	/**
	 * getActivityName is an instance method, so callers reach it through this shared instance.
	 */
	public static final RecordConstants INSTANCE = new RecordConstants();

	public static String LEADSEARCHRECORD = "OriginatingLeadSearch";
	public static String ITEMSEARCHRECORD = "ItemSearch";
	public static String TRANSACTIONSEARCHRECORD = "TransactionSearch";
	public static String SHAREDRESOURCE_REFERENCE_NAME = "sharedConnection";

	public static String Field_RecordCategory = "recordCategory";
	public static String Field_RecordSubCategory = "recordSubCategory";
	public static String Field_Record = "record";

	public static final String SELECT_ALL_DROPDOWN_ITEM_NM = "---Select All---";
	public static final String SELECT_ALL_DROPDOWN_ITEM_VALUE = "all";
	public static final String NO_DEFAULT_VALUE = "- No Default Value Set -";

	public static final String CREATE_EVENT_TYPE = "Create";
	public static final String EDIT_EVENT_TYPE = "Edit";
	public static final String DELETE_EVENT_TYPE = "Delete";
	public static String[] EVENT_TYPES = new String[] { CREATE_EVENT_TYPE,
			EDIT_EVENT_TYPE, DELETE_EVENT_TYPE };

	public static String AddRecordActivity = "netsuite.activities.NetSuiteAddRecordActivity";
	public static String DeleteRecordActivity = "netsuite.activities.NetSuiteDeleteRecordActivity";
	public static String GetAllRecordsActivity = "netsuite.activities.NetSuiteGetAllRecordActivity";
	public static String GetRecordActivity = "netsuite.activities.NetSuiteGetRecordActivity";
	public static String RecordListenerActivity = "netsuite.activities.NetSuiteRecordListenerActivity";
	public static String UpdateRecordActivity = "netsuite.activities.NetSuiteUpdateRecordActivity";
	public static String UpsertRecordActivity = "netsuite.activities.NetSuiteUpsertRecordActivity";
	public static String SearchRecordActivity = "netsuite.activities.NetSuiteSearchRecordActivity";
	public static String SavedSearchRecordActivity = "netsuite.activities.NetSuiteSavedSearchRecordActivity";
	/**
	 * Sets the order in which createElementFromVersion fills the cache; an id added here is cached
	 * on the next run for a version that lacks it.
	 */
	public static String[] Activity_Group =  new String[] {
			AddRecordActivity
			,DeleteRecordActivity
			,GetAllRecordsActivity
			,GetRecordActivity
			,RecordListenerActivity
			,UpdateRecordActivity
			,UpsertRecordActivity
			,SearchRecordActivity
			,SavedSearchRecordActivity
	};

	/**
	 * Takes the text between the last '.' and the first "Impl"; for "a.b.AddRecordImpl" that is
	 * "AddRecord", which maps to AddRecordActivity. "InvokeSavedSearchRecord" maps to the
	 * saved-search id, and unknown names are returned unchanged. The value must contain "Impl"
	 * after its last dot, otherwise substring throws.
	 */
	public String getActivityName(String value) {
		String name =value.substring(value.lastIndexOf(".") + 1, value.indexOf("Impl"));
	    if("AddRecord".equals(name)) return AddRecordActivity;
	    if("DeleteRecord".equals(name)) return DeleteRecordActivity;	
	    if("GetAllRecord".equals(name)) return GetAllRecordsActivity;
	    if("GetRecord".equals(name)) return GetRecordActivity;	    
	    
	    if("RecordListener".equals(name)) return RecordListenerActivity;
	    if("UpdateRecord".equals(name)) return UpdateRecordActivity;
	    if("UpsertRecord".equals(name)) return UpsertRecordActivity;
	    if("SearchRecord".equals(name)) return SearchRecordActivity;
	    if("InvokeSavedSearchRecord".equals(name)) return SavedSearchRecordActivity;
		return name;
	}
}
