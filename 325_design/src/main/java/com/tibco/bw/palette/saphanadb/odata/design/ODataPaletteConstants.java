/*
 * String constants for the OData palette's design-time code: the exception schema path, error
 * dialog titles and messages, schema folder names, the underscore used to build service names, and
 * the HTTP operation names offered to the user.
 */
package com.tibco.bw.palette.saphanadb.odata.design;

public class ODataPaletteConstants {
	
	/*====================Constants used by o data========================*/
	public static final String SAPHANADB_ODATA_SCHEMA_PATH = "/schema/SapHanaDbODataException.xsd";
	public static final String ACTIVITY_CONFIGURATION_ERROR = "Activity Configuration Error"; //$NON-NLS-1$
	public static final String ACTIVITY_CONFIGURATION_ERROR_MESSAGE = "Please configure the activity with a SAP HANA Database OData Resource."; //$NON-NLS-1$
	/**
	 * Used to strip underscores from entity and key names and to join them into keyed service
	 * names, so a service name that contains it is treated as keyed.
	 */
	public static final String UNDERSCORE = "_";
	public static final String GET_OPERATION = "GET";
	public static final String POST_OPERATION = "POST";
	public static final String PUT_OPERATION = "PUT";
	public static final String DELETE_OPERATION = "DELETE";
	public static final String HIDDEN_SCHMEA_FOLDER = ".saphanadbodata"; //$NON-NLS-1$
	public static final String SCHMEA_FOLDER = "Schemas"; //$NON-NLS-1$
	public static final String PARAMETERS ="Parameters"; //$NON-NLS-1$
	public static final String RESPONSES ="Responses"; //$NON-NLS-1$
	
	public static final String BLANK_ENTITYLIST_ERROR_MESSAGE = "Please download entity in selected SAP HANA Database OData Resource."; //$NON-NLS-1$

}
