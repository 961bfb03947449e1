/*
 * String constants for the WSDL download tool: the extension and supported-module list that
 * DownloadWSDL uses to build and check file names, plus dialog titles, field labels and user
 * messages. The fields are public static and not final, so any code can reassign them at runtime.
 */
package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

/**
 * Download WSDL Tool properties
 *
 */
public class DownloadWSDLToolProperties {
	/**
	 * Folder name for storing WSDL files; DownloadWSDL itself takes the folder as a parameter and
	 * does not read this.
	 */
	public static String BWPRO_WSDL_FOLDER_NAME = "Service Descriptors";
	/**
	 * Appended to every WSDL path DownloadWSDL builds.
	 */
	public static String EXT_WSDL = ".wsdl";
	/**
	 * DownloadWSDL writes a literal "_" between module and version instead of reading this.
	 */
	public static String FILE_SEPERATOR = "_";
	public static String WDAY = "workday";
	/**
	 * Pipe-separated and split with the regex "\\|"; a header line containing none of these names
	 * fails with MODULENAME.
	 */
	public static String SUPPORT_MODULES = "Payroll|Human_Resources|Staffing|Notification";
	
	public static String DIALOG_TITLE_GET_WSDL = "Download WSDL";
	public static String DIALOG_TITLE_DWONLOAD_WSDL = "Download WSDL...";
	public static String DIALOG_TITLE_CONFIRM = "Folder Explorer";
	public static String LABEL_AUTHENTICATION = "Authentication:";
	public static String LABEL_WSDL_URL = "WSDL URL:";
	public static String LABEL_USERNAME = "User Name:";
	public static String LABEL_PASSWORD = "Password:";
	public static String MSG_TIP_WSDL_EXISTES = "The WSDL file already exists, do you want to replace it?";
	public static String MSG_FAIL_UNABLE_EXPLORE = "Unable to explore ";
	public static String MSG_TIP_WSDL_DOWANLOADING = "Download WSDL...";
	public static String MSG_TIP_DOWNLOAD_CONTINUE = "This will download the WSDL file, the whole process will take some time, do you want to continue?";
	public static String MSG_TIP_WAIT_DOWNLOAD = "Please wait, download is in progress...";
	public static String MSG_TIP_DOWNLOAD_SUCCESS = "Download WSDL file successful!";
	public static String MSG_FAIL_DOWNLOAD_WSDL_MODULENAME = "Download failed! Please check module name in the WSDL URL!";
	public static String MSG_FAIL_DOWNLOAD_WSDL_USERNAMEORPASSWORD = "Download failed! Please check the username or password!";
	public static String MSG_FAIL_DOWNLOAD_WSDL_AUTHENTICATION = "Download failed! Authentication required for the URL!";
	public static String MSG_FAIL_DOWNLOAD_WSDL_VERSION = "Download failed! Please check version number in the WSDL URL!";
	public static String MSG_FAIL_URL_MALFORMED = "Download failed! The WSDL URL is malformed";
	public static String MSG_FAIL_DOWNLOAD_OTHER = "Download failed! Please check the WSDL URL or network!";
	public static String MSG_FAIL_DOWNLOAD_WSDL_ABORT = "Download aborted!";
	public static String MSG_FAIL_URL_EMPTY = "_url is empty";
	/**
	 * v26.0 is 5 characters, the same width DownloadWSDL reads after wd:fixed=.
	 */
	public static String MSG_WSDLVERSION_NOT_CORRECT = "The WSDL version you have chosen is not supported, we only support version v26.0";


}
