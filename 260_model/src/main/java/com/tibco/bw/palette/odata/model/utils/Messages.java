/*
 * Supplies localized dialog and action labels for the OData palette as public static String fields
 * filled by Eclipse NLS. The static block runs when the class is first used. NLS then copies each
 * entry of the properties bundle into the field whose name matches its key, so a field and its key
 * must be renamed together.
 */
package com.tibco.bw.palette.odata.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.model.utils.messages"; //$NON-NLS-1$

	public static String QUERY_ODATARESOURCE;
	
	public static String QUERY_ATTRNAME;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;

	/* OData Query Configuration Dialog */
	public static String ODataQueryConf_QUERYOBJECT;
	public static String ODataQueryConf_ODATAURI;
	public static String ODataQueryConf_General_Filters;
	public static String ODataQueryConf_General_Columns;
	public static String ODataQueryConf_General_Orders;
	public static String ODataQueryConf_General_MISC;
	/* Actions */
	public static String ODataQueryConf_General_FilterAction_Add;
	public static String ODataQueryConf_General_FilterAction_Undo;
	public static String ODataQueryConf_General_FilterAction_Redo;
	public static String ODataQueryConf_General_FilterAction_Check;
	public static String ODataQueryConf_General_URIBuildAction;
	public static String ODataQueryConf_General_ClearAction;
	
	static {
		
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Returns the same bundle through plain ResourceBundle lookup, for callers that read keys by
	 * name rather than through the fields.
	 */
	public static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}


	/**
	 * OData URI Builder
	 */
	
	
	public static String ODataURIBuilder_OrderAction_Add;
	public static String ODataURIBuilder_OrderAction_Remove;
	public static String ODataURIBuilder_OrderAction_Up;
	public static String ODataURIBuilder_OrderAction_Down;

}
