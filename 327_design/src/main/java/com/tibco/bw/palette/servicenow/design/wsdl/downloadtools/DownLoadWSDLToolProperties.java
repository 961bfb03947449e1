/*
 * Holds the shared text for the WSDL download and generation tools: the project folder name and
 * file extension used for saved WSDL files, the modules the tools offer, and dialog titles,
 * labels, prompts and result messages. Every value is a public static string read directly by
 * other classes.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

public class DownLoadWSDLToolProperties {

	/**
	 * Name of the project folder that holds service descriptor files.
	 */
	public static String BWPRO_WSDL_FOLDER_NAME = "Service Descriptors";

	/**
	 * Appended to the module name by DownLoadWSDL to build every WSDL file path it checks, deletes
	 * or reports.
	 */
	public static String EXT_WSDL = ".wsdl";

	//ServiceNow supports modules
	public static String SUPPORT_MODULES = "problem|incident|change_request";
	
	public static String DIALOG_TITLE_DOWNLOAD_SNOW_WSDL = "Download WSDL for ServiceNow Invoke Activity";
		
	public static String DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL = "Generate WSDL for Notification";
	
	public static String DIALOG_TITLE_FAIL_DOWNLOAD_WSDL = "Download ServiceNow WSDL file failed";
	
	public static String DIALOG_TITLE_FAIL_GENERATE_WSDL = "Generate notification WSDL file failed";
	
	public static String DIALOG_TITLE_NO_RESOURCE_SELECTED = "Folder Explorer";
	
	public static String DIALOG_TITLE_DOWNLOAD_FAIL = "Download WSDL file failed";
	
	
	public static String LABEL_SELECT_MODULE = "Select module:";

	public static String LABEL_WSDL_URL = "WSDL URL:";
	
	public static String LABEL_AUTHENTICATION = "Authentication:";

	public static String LABEL_USERNAME = "User Name:";
	
	public static String LABEL_PASSWORD = "Password:";
	
	public static String MSG_TIP_NO_RESOUCE_SELECTED = "Resource not selected or unsupported";
	
	public static String MSG_FAIL_GENERATE_WSDL = "Generate notification WSDL file failed";
	
	public static String MSG_TIP_CHOOSE_BWMODULE = "Please choose a BW module and select the download tool";
	
	public static String MSG_TIP_WSDL_EXISTES = "The WSDL file already exists, do you want to replace it?";
	
	public static String MSG_DOWNLOAD_CONFIRM_IF_CONTINUE = "Going to download the requested WSDL file, do you want to continue?";
	
	public static String MSG_GENERATE_CONFIRM_IF_CONTINUE = "Going to generate the requested WSDL file, do you want to continue?";
	
	public static String MSG_TIP_WAIT_DOWNLOAD = "Please wait, download is in progress...";
	
	public static String MSG_TIP_WAIT_GENERATE = "Please wait, generation is in progress...";
	
	public static String MSG_TIP_DOWNLOAD_SUCCESS = "Download WSDL file successful!";
	
	public static String MSG_TIP_GENERATE_SUCCESS = "Notification WSDL file generated successfully!";
	
	/**
	 * General failure text; its name matches no DownloadErrors value, unlike the messages below.
	 */
	public static String MSG_FAIL_DOWNLOAD_WSDL = "Download failed! Please check the WSDL URL or network!";
	
	/**
	 * Named after DownloadErrors.USERNAMEORPASSWORD, the code set for a 401 reply to a request
	 * that carried credentials.
	 */
	public static String MSG_FAIL_DOWNLOAD_WSDL_USERNAMEORPASSWORD = "Download failed! Please check the username or password!";
	
	/**
	 * Named after DownloadErrors.AUTHENTICATION, the code set for a 401 reply to an anonymous
	 * request.
	 */
	public static String MSG_FAIL_DOWNLOAD_WSDL_AUTHENTICATION = "Download failed! Authentication required for the URL!";
	
	public static String MSG_FAIL_GENERATE_WSDL_NETWORK = "Notification WSDL file generated failed! Please check the WSDL file URL or network!";
	
	public static String MSG_FAIL_GENERATE_WSDL_USERNAMEORPASSWORD = "Notification WSDL file generated failed! Please check the username or password!";
	
	/**
	 * Named after DownloadErrors.MODULENAME, the code set when the module name is "temp" or the
	 * server cannot generate the table's WSDL.
	 */
	public static String MSG_FAIL_DOWNLOAD_WSDL_MODULENAME = "Download failed! Please check module name in the WSDL URL!";
	
	/**
	 * Named to match the abort case, which the interrupted flag on DownLoadWSDL can record.
	 */
	public static String MSG_FAIL_DOWNLOAD_WSDL_ABORT = "Download aborted!";
	
	public static String MSG_TIP_WSDL_DOWANLOADING = "WSDL file downloading...";
	
	public static String MSG_TIP_WSDL_GENERATING = "WSDL file generating...";
	
}
