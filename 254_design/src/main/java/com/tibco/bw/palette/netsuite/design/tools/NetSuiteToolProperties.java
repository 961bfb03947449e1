/*
 * Holds the shared constants of the NetSuite design tools: integer outcome codes for a schema
 * download, property keys, dotted command identifiers, and the titles, button labels and messages
 * for the tool dialogs. Because these are interface fields, every value is implicitly public,
 * static and final, and callers reach them as NetSuiteToolProperties.NAME.
 */
package com.tibco.bw.palette.netsuite.design.tools;

public interface NetSuiteToolProperties {	
	
	/**
	 * Outcome codes for DownLoadXSDSchema.status: Downloadthread.run sets it to SUCCESS before
	 * each download and stop sets CANCEL; these ints are separate from the string status that
	 * ExecuteGetSchema checks, such as SUCCESSFUL.
	 */
	public static final int   SUCCESS = 0 ;
	public static final int   FAILED  = 1 ;
	public static final int   CANCEL  = 2 ;
	
	public static final String REPLACE_XSD_PART = "xsd/"; 
	public static final String WSDL_PROP = "wsdl";
	public static final String FILE_PROP = "file";
	public static final String WSDLURL_PROP = "WSDL URL";

	public static final String TOOL_NAME = "NetSuite Tools";
	
	public static final String GET_METADATA = "ae.netsuite.metadata.getMetadata";
	public static final String REFRESH_METADATA = "ae.netsuite.metadata.refreshMetadata";
	
	public static final String SELECT_WSDL_NAME = "NetSuite WSDL";
	public static final String OTHERFILES = "Other WSDLs";
	public static final String INPUT_WSDL_URL = "Get WSDL&Schema";
	
	public static final String SCHEMA_NAME="Schema Name";
	public static final String BTN_OK = "OK";
	public static final String BTN_CANCEL = "Cancel";
	public static final String SCHEMA_DESCRIPTION = "Description";
	public static final String SCHEMA_CONNECTION = "NetSuite Connection";
	
	public static final String OTHER_WSDL = "Other WSDLs...";
	public static final String INPUT_WSDL_ISNULL_TITLE = "Input WSDL...";
	public static final String INPUT_WSDL_ISNULL_MESSAGE =
			"The URL is wrong, please correct it and try again!";
	
	public static final String DOWNLOAD_WAITER_TITLE = "Download Schema...";
	public static final String DOWNLOAD_WAITER_MESSAGE =
			"Please wait, download in progress...";
	
	public static final String IS_DOWNLOADXSD_TITLE="Download Schema...";
	public static final String IS_DOWNLOADXSD_MESSAGE="The schema of this version already exists," +
			"do you want to replace it?";
	
	public static final String INPUT_WSDL_DOWNLOADXSD_TITLE = "Download Schema...";
	/**
	 * The \n breaks the prompt onto two lines, the second holding the duration estimate and the
	 * question.
	 */
	public static final String INPUT_WSDL_DOWNLOADXSD_MESSAGE =
			"It will download the WSDL and schema from the NetSuite system,\nthe whole process will last about 3 minutes, do you want to continue?";
	public static final String INPUT_WSDL_ERRORFOLDER_TITLE = "Error WSDL Folder...";
	public static final String INPUT_WSDL_ERRORFOLDER_MESSAGE = 
			"Please selected an Valid WSDL Folder!" ;
	
	public static final String INPUT_WSDL_NOTIFY_SUCCESS_TITLE = "Downloaded Successfully";
	public static final String INPUT_WSDL_NOTIFY_SUCCESS_MESSAGE = "The download completed successfully!" ;
	
	public static final String INPUT_WSDL_NOTIFY_FAILED_TITLE = "WSDL Downloaded Failed";
	public static final String INPUT_WSDL_NOTIFY_FAILED_MESSAGE = "Download failed, please check the URL or network!";
	
	
	public static final String INPUT_WSDL_NOTIFY_CANCEL_TITLE = "Download Aborted";
	public static final String INPUT_WSDL_NOTIFY_CANCEL_MESSAGE = "Download aborted!" ;
	
	public static final String INPUT_WSDL_ERROR_TITLE = "Importing Selected WSDL...";
	/**
	 * The joined literals form five lines, each but the last ending in \n, and ask for a Yes or No
	 * answer on overriding the Server URL of each connection.
	 */
	public static final String INPUT_WSDL_ERROR_MESSAGE = 
			"The selected WSDL will be imported.\nMeanwhile, the Server URL of each netsuite Connection\n" +
			      "could be overridden based on the selected WSDL.\n" +
			      "Click 'Yes' to override, click 'No' if you want to leave\n" +
			      "the Server URL unchanged.";
	
}
