package com.tibco.bw.palette.sp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Contains all the messages needed by this runtime plug-in
 */
public class BWSFTPPaletteMessageBundle extends MessageBundle {
	/**
	 * Resource base name for this bundle's message texts. It is public and final, so any rename
	 * has to be matched by the resource that carries the texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.sp.runtime.Resources";

	static {
		// Runs once, when the class is first loaded, before any message field below can be read.
		// The fields are deliberately not final so that initializeMessages can assign them here. A
		// field read before this block finishes is still null.
		MessageBundle.initializeMessages(BWSFTPPaletteMessageBundle.class);
	}


 	/**
	 * EX_SFTP_CONN_REQ_ERROR = "Unable to Connect to remote directory at {0}: {1}"
	 */
	public static BundleMessage EX_SFTP_CONN_REQ_ERROR;

	/**
	 * EX_CANNT_PERF_SFTP_OP_ERROR = "The SFTP {0} operation cannot be performed. There is no connection to the host specified"
	 */
	public static BundleMessage EX_CANNT_PERF_SFTP_OP_ERROR;
	
	/**
 	 * EX_CANNT_PERF_SFTP_CONN_SFTP_FUNC_ERROR = "Cannot perform sftp connection through command line alternative. 
 	 */
 	public static BundleMessage EX_CANNT_PERF_SFTP_CONN_SFTP_FUNC_ERROR;
 	
 	
 	/**
	 * EX_FILE_ALREADY_EXIST_ERROR = "Failed to store the users data in the file store, due to {0} already exists and the overWrite option is set to false"
	 */
	public static BundleMessage EX_FILE_ALREADY_EXIST_ERROR;

	/**
	 * EX_PUT_MPUT_CMD_ERROR = "Operation could not be performed due to an error: {0}"
	 */
	public static BundleMessage EX_PUT_MPUT_CMD_ERROR;

	/**
	 * EX_GET_MGET_ERROR = "MGET operation could not be performed {0}"
	 */
	public static BundleMessage EX_GET_MGET_ERROR;

	/**
	 * INF_SFTP_CONN_SUCCEEDED = "Connection has been initialized with remote host"
	 */
	public static BundleMessage INF_SFTP_CONN_SUCCEEDED;

	/**
	 * EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR = "The SFTP Client is not initilialized. All the SFTP command must be executed after the SFTP connection. Please ensure that the SFTP Connection shared resource is present before the SFTP activity.",
	 */
	public static BundleMessage EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR;

	/**
	 * EX_SFTP_CONN_TIMEOUT_ERROR = "Connection timeout has exceeded connection timeout period",
	 */
	public static BundleMessage EX_SFTP_CONN_TIMEOUT_ERROR;

	/**
	 * EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR = "File was not found. Cant read file from file system",
	 */
	public static BundleMessage EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR;

	/**
	 * EX_GV_NOT_DEFINED_ERROR = "Global variable {0} is not defined",
	 */
	public static BundleMessage EX_GV_NOT_DEFINED_ERROR;
	
	/**
	 * EX_PRIVKEY_FIELD_NOT_CONF_ERROR = "Private key field cannot be left blank if you have chosen Public Key Authentication".
	 */
	public static BundleMessage EX_PRIVKEY_FIELD_NOT_CONF_ERROR;
	
	/**
	 * EX_INVALID_USERNAME_PASS_ERROR = "Invalid UserName or Password"
	 */
	public static BundleMessage EX_INVALID_USERNAME_PASS_ERROR;

	/**
	 * EX_EXEC_REMOTE_CMD_ERROR = "Error executing remote command"
	 */
	public static BundleMessage EX_EXEC_REMOTE_CMD_ERROR;

	/**
	 * EX_CONN_REF_MISSING_ERROR = "The SFTP connection shared resource is missing"
	 */
	public static BundleMessage EX_CONN_REF_MISSING_ERROR;

	/**
	 * EX_CANT_ACCESS_FIREWALL_ERROR = "Connection cannot be established with the remote host. Possible reason are firewall doesn't allow network activity with this domain URL.",
	 */
	public static BundleMessage EX_CANT_ACCESS_FIREWALL_ERROR;

	/**
	 * EX_FIELD_REQUIRED_ERROR == "One of the required shared resource field/palette property has not been configured: {0}"
	 */
	public static BundleMessage EX_FIELD_REQUIRED_ERROR;

	/**
	 * EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR = "Connection test failed. Please verify that Hostname and Port of SFTP server are valid or connectivity to SFTP server is working properly"
	 */
	public static BundleMessage EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR;

	/**
	 * EX_CONN_TEST_FAILED_ERROR = "Connection test failed"
	 */
	public static BundleMessage EX_CONN_TEST_FAILED_ERROR;
	

	/**
 	* EX_FILE_NOT_EXIST_ERROR = "Failed to store the users data in the file store, due to {0} doesn't exists"
 	*/
 	public static BundleMessage EX_FILE_NOT_EXIST_ERROR;
 	
	/**
     * EX_SFTP_CONN_HOSTKET_REJECTED_ERROR = "Reject the host key and create a new/fresh entry in the known_hosts file or set the 'StrictHostKeyChecking' property to 'no'. The host you are connecting to could be unsafe.",
     */
    public static BundleMessage EX_SFTP_CONN_HOSTKET_REJECTED_ERROR;
    
    /**
     * EX_SFTP_CONN_HOSTKET_CHANGED_ERROR = "Host key has been changed for {0}. Update the contents of the  host public key or set the StrictHostKeyChecking property to 'no' in the known_hosts file of the system",
     */
    public static BundleMessage EX_SFTP_CONN_HOSTKET_CHANGED_ERROR;
	
	/**
	 * EX_CWD_ERROR = "Failed to change directory to the specified location"
	 */
	public static BundleMessage EX_CWD_ERROR;
	
	/**
	 * EX_CWD_REMOTE_DIR_NOT_FOUND_ERROR = "Failed to change directory to the specified location"
	 */
	public static BundleMessage EX_CWD_REMOTE_DIR_NOT_FOUND_ERROR;
	
	
	/**
	 * EX_DEL_REMOTE_DIR_ERROR = "Failed to delete specified directory"
	 */
	public static BundleMessage EX_DEL_REMOTE_DIR_ERROR;
	
		
	/**
	 * EX_CREATE_REMOTE_DIR_ERROR = "Failed to create new directory"
	 */
	public static BundleMessage EX_CREATE_REMOTE_DIR_ERROR;
	
	/**
	 * This message has no text documented here, unlike its neighbours. Check the resource text for
	 * its placeholders before passing format arguments.
	 */
	public static BundleMessage EX_CREATE_REMOTE_DIR_PARENTDIR_NOT_FOUND_ERROR;
	
	/**
	 * This message has no text documented here either. The argument count to pass comes only from
	 * the resource text.
	 */
	public static BundleMessage EX_CREATE_REMOTE_DIR_REMOTEDIR_EXIST_ERROR;
	
	/**
	 * EX_LIST_DIR_ERROR = "Failed to list file and directory in specified location"
	 */
	public static BundleMessage EX_LIST_DIR_ERROR;
	
	

	/**
	 * EX_PUT_CMD_ERROR = "Operation could not be performed {0}"
	 */
	public static BundleMessage EX_PUT_CMD_ERROR;
	

	/**
	 * EX_PWD_CMD_ERROR = "PWD command could not be performed"
	 */
	public static BundleMessage EX_PWD_CMD_ERROR;
	
	/**
	 * EX_SERVER_VERSION_INF_ERROR = "Server version info is not sent by Server"
	 */
	public static BundleMessage EX_SERVER_VERSION_INF_ERROR;
	

	/**
	 * EX_SFTP_CONN_ERROR = "Cannot create connection with SFTP server through command line. Possible reasons are wrong hostname/username/password/port"
	 */
	public static BundleMessage EX_SFTP_CONN_ERROR;
	
	/**
	 * EX_CLOSE_SFTP_CONN_ERROR = "Error during closing SFTP connection"
	 */
	public static BundleMessage EX_CLOSE_SFTP_CONN_ERROR;
	

	/**
     * EX_SFTP_CONN_FAIL_HOSTKEY_VAL_ERROR = "Unable to connect to remote directory at {1}, {0}. Unable to create a session.",
     */
    public static BundleMessage EX_SFTP_CONN_FAIL_HOSTKEY_VAL_ERROR;
    

	/**
	 * EX_NOT_ABSOLUTE_PATH_ERROR = "Path is not Absolute." {0}
	 */
	public static BundleMessage EX_NOT_ABSOLUTE_PATH_ERROR;
	
	/**
	 * EX_RENAME_REMOTE_FILE_EXIST_ERROR = "Renaming of remote file failed. Error code is {0}
	 */
	public static BundleMessage EX_RENAME_REMOTE_FILE_EXIST_ERROR;
	
	/**
	 * This message has no text documented here. Its sibling rename messages take one argument, but
	 * that does not prove this one does.
	 */
	public static BundleMessage EX_RENAME_REMOTE_FILE_NOT_EXIST_ERROR;
	
	/**
	 * EX_RENAME_REMOTE_FILE_NOT_UNIQUE_ERROR = "Renaming of remote file failed. {0} is not a unique file name, file already exists"
	 */
	public static BundleMessage EX_RENAME_REMOTE_FILE_NOT_UNIQUE_ERROR;
	
	/**
	 * This message has no text documented here. It is assigned by the static block like every
	 * other field in this class.
	 */
	public static BundleMessage EX_CREATE_REMOTE_DIR_PERM_DENIED_ERROR;
	
	/**
	 * This message has no text documented here. Check the resource text before changing what
	 * callers pass to format.
	 */
	public static BundleMessage EX_DEL_REMOTE_DIR_DOESNOT_EXIST_ERROR;
	
	/**
	 * EX_DEL_REMOTE_DIR_NONEMPTY_ERROR = "Delete directory failed. Error code is {0}
	 */
	public static BundleMessage EX_DEL_REMOTE_DIR_NONEMPTY_ERROR;
	
	/**
	 * EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR = "Delete directory failed. Error code is {0}"
	 */
	public static BundleMessage EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR;
	
	/**
	 * EX_RENAME_REM_FILE_PERM_DENIED_ERROR = " Rename remote file permission denied. Error code is {0}"
	 */
	public static BundleMessage EX_RENAME_REM_FILE_PERM_DENIED_ERROR;
	
	/**
	 * EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR = "Deleting remote file failed. Error code is  {0}"
	 */
	public static BundleMessage EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR;
	
	/**
     * EX_SFTP_CONN_TIMEOUT_HOST_ERROR = "Connection to host {0} failed",
     */
    public static BundleMessage EX_SFTP_CONN_TIMEOUT_HOST_ERROR;
	
	/**
	 * EX_REMOTE_FILE_NOT_FOUND_ERROR = "Could not get file at {0}. File not found"
	 */
	public static BundleMessage EX_REMOTE_FILE_NOT_FOUND_ERROR;
	
	/**
	 * EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR = "Connection to host {0} failed. UserName, Private key file path or Key Password is not valid."
	 */
	public static BundleMessage EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR;
	
	/**
	 * EX_PRIVKEY_NOT_FOUND_ERROR = "Connection to hostname {0} failed. The private key {1} not present in respective path"
	 */
	public static BundleMessage EX_PRIVKEY_NOT_FOUND_ERROR;
	
	/**
	 * EX_CONN_TIMEOUT_SETTIGN_HOST_PUBKEY_ERROR = "Connection to hostname {0} failed, possible reasons are wrong hostname and port or StrictHostKeyChecking is set to yes. Change StrictHostKeyChecking to no."
	 */
	public static BundleMessage EX_CONN_TIMEOUT_SETTIGN_HOST_PUBKEY_ERROR;
	
	/**
	 * EX_RENAME_REM_DIR_ERROR = " Rename remote directory None"
	 */
	public static BundleMessage EX_RENAME_REM_DIR_ERROR;
	
	/**
	 * EX_GET_CMD_ENC_NOT_SUPPORTED_ERROR = "Encoding is not supported"",
	 */
	public static BundleMessage EX_GET_CMD_ENC_NOT_SUPPORTED_ERROR;
	
	/**
	 * EX_PUT_CMD_ENC_NOT_SUPPORTED_ERROR = "Encoding is not supported"",
	 */
	public static BundleMessage EX_PUT_CMD_ENC_NOT_SUPPORTED_ERROR;
	
	/**
     * EX_GET_REMOTE_FILE_PERM_DENIED_ERROR = "Could not get file at {0}. Check the file permission on the remote server {1}."
     */
    public static BundleMessage EX_GET_REMOTE_FILE_PERM_DENIED_ERROR;
    
    /**
    *  EX_PUT_REMOTE_FILE_PERM_DENIED_ERROR = "Could not put file to {0}. Check the file permission on the remote server {1}.",
    */
     public static BundleMessage EX_PUT_REMOTE_FILE_PERM_DENIED_ERROR;
     
     
     /**
      * EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR = "Could not list the files in the directory. Check the file permission on the remote server {1}.",
      */
      public static BundleMessage EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR;
      

	  /**
      * EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR = "Failed to create new directory.Check the file permission on the remote server {1}.",
    */
     public static BundleMessage EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR;
     
     /**
      * EX_GET_REMOTE_DIR_PERM_DENIED_ERROR = "Remote directory does not exist or you do not have sufficient rights to download the file.",
    */
     public static BundleMessage EX_GET_REMOTE_DIR_PERM_DENIED_ERROR;
     
     /**
      * EX_PUT_FILE_NAME_EXP_NOT_UNIQUE_ERROR = "File names generated from the File name expression is not unique. Please modify the File name expression to have a unique file name. Possible reasons not having a unique name are use of SequenceNumber as format can be the same for different name, dateTime can be same,etc.",
    */
     public static BundleMessage EX_PUT_FILE_NAME_EXP_NOT_UNIQUE_ERROR;
     
     /**
      * EX_GET_FILE_NAME_EXP_NOT_UNIQUE_ERROR = "File names generated from the File name expression is not unique. Possible reasons not having a unique name are use of SequenceNumber as format can be the same for different name, dateTime can be same,etc.",
    */
     public static BundleMessage EX_GET_FILE_NAME_EXP_NOT_UNIQUE_ERROR;
     
     /**
      * EX_FILE_DIR_NOT_EXIST_ERROR = "File does not exist, Checking the file path for file name {0}.",
    */
     public static BundleMessage EX_FILE_DIR_NOT_EXIST_ERROR;
     
 	/**
      * EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR = "Remote directory does not exist or you do not have sufficient rights to download the file.",
    */
     public static BundleMessage EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR;

     /**
      * EX_GET_REMOTE_DIR_NOT_EXIST_ERROR = "Remote directory does not exist or you do not have sufficient rights to download the file.",
    */
     public static BundleMessage EX_GET_REMOTE_DIR_NOT_EXIST_ERROR;
     
     /**
      * EX_GET_WILDCARD_NOT_ALLOWED_ERROR = "Wildcard is not supported when string type activity is used except when NLST of DIR command is selected. Alternately Check the 'Output file content as base64Binary' if you are using get activity from General section",
    */
     public static BundleMessage EX_GET_WILDCARD_NOT_ALLOWED_ERROR;
     
     /**
      * EX_LIST_REMOTE_DIR_NOT_EXIST_ERROR = "Remote directory does not exist or you do not have sufficient rights to list files.",
    */
     public static BundleMessage EX_LIST_REMOTE_DIR_NOT_EXIST_ERROR;
     
     
     /**
      * EX_DEL_REMOTE_FILE_NOT_EXIST_ERROR = "The file to be deleted does not exist. Check the remote directory specified. or you do not have sufficient rights to delete the file.",
    */
     public static BundleMessage EX_DEL_REMOTE_FILE_NOT_EXIST_ERROR;
     
     /**
      * EX_CREATE_WILDCARD_NOT_ALLOWED_ERROR = "Wildcard is not supported in case mkdir option is used in 'options' field. Ensure that there is no wildcard or remove mkdir option from 'options' field of input section",
    */
     public static BundleMessage EX_CREATE_WILDCARD_NOT_ALLOWED_ERROR;
     
     /**
      * EX_UNKNOWN_HOSTNAME_ERROR = Unable to connect to remote directory {2}: Unknown Hostname: {0} Possible reasons are invalid hostname",
    */
     public static BundleMessage EX_UNKNOWN_HOSTNAME_ERROR;
     
     /**
      * EX_RENAME_REMOTE_FILE_ERROR = "Failed to rename remote file. Please check the remote file path.",
    */
     public static BundleMessage EX_RENAME_REMOTE_FILE_ERROR;
     
	/**
	 * EX_CONN_TIME_OUT = "The connection has been timed out after configured time "
	 */
	public static BundleMessage EX_CONN_TIME_OUT;
     
     /**
      * EX_GET_REMOTE_FILE_ERROR = "Could not get file at {0}.",
    */
     public static BundleMessage EX_GET_REMOTE_FILE_ERROR;

    /**
	 * DEBUG_OVERRIDE_SHAREDRESOURCE_TIMEOUT_BY_GENERAL_TAB_FIELD ="Overriding SharedResourceConfig Timeout by Timeout Field in General Tab",
	 */
	public static BundleMessage DEBUG_OVERRIDE_SHAREDRESOURCE_TIMEOUT_BY_GENERAL_TAB_FIELD;
	
	/**
	 * DEBUG_OVERRIDE_TIMEOUT_BY_INPUT_TAB_FIELD ="Overriding Timeout by Timeout Field in Input Tab",
	 */
	public static BundleMessage DEBUG_OVERRIDE_TIMEOUT_BY_INPUT_TAB_FIELD;
	
	/**
	 * TRACE_MESSAGE ="Message",
	 */
	public static BundleMessage TRACE_MESSAGE;
	
	/**
	 * TRACE_UTILIZE_EXISTING_CLIENT_CONNECTION ="Utilize Existing Client Connection",
	 */
	public static BundleMessage TRACE_UTILIZE_EXISTING_CLIENT_CONNECTION;
	
	/**
	 * TRACE_PRIVATE_KEY ="Keypath",
	 */
	public static BundleMessage TRACE_PRIVATE_KEY;
	
	/**
	 * TRACE_FIREWALL_ENABLED_PASSWORD_SECTION ="Firewall Enabled",
	 */
	public static BundleMessage TRACE_FIREWALL_ENABLED_PASSWORD_SECTION;
	
	/**
	 * TRACE_FIREWALL_DISABLED_PASSWORD_SECTION ="Firewall Disabled",
	 */
	public static BundleMessage TRACE_FIREWALL_DISABLED_PASSWORD_SECTION;
	
	/**
	 * TRACE_UTILIZE_EXISTING_PASSWORD_CLIENT_CONNECTION ="Utilize Existing Client Connection",
	 */
	public static BundleMessage TRACE_UTILIZE_EXISTING_PASSWORD_CLIENT_CONNECTION;
	
	/**
	 * TRACE_INITIALIZE_NEW_PASSWORD_CLIENT_CONNECTION ="Initialize Existing Client Connection",
	 */
	public static BundleMessage TRACE_INITIALIZE_NEW_PASSWORD_CLIENT_CONNECTION;
	
	/**
	 * TRACE_UTILIZE_EXISTING_KEY_CLIENT_CONNECTION ="Utilize Existing Client Connection",
	 */
	public static BundleMessage TRACE_UTILIZE_EXISTING_KEY_CLIENT_CONNECTION;
	
	
	/**
	 * TRACE_INITIALIZE_NEW_KEY_CLIENT_CONNECTION ="Initialize Existing Client Connection",
	 */
	public static BundleMessage TRACE_INITIALIZE_NEW_KEY_CLIENT_CONNECTION;
	
	/**
	 * TRACE_INITIALIZE_TWO_FACTOR_CLIENT_CONNECTION ="Initialize Existing Client Connection",
	 */
	public static BundleMessage TRACE_INITIALIZE_TWO_FACTOR_CLIENT_CONNECTION;
	
	/**
	 * TRACE_ENCODING ="Encoding : {0}",
	 */
	public static BundleMessage TRACE_ENCODING;

	/**
 	* TRACE_BYTE_READ ="Byte Read : {0}",
	 */
	public static BundleMessage TRACE_BYTE_READ;
	
	/**
	 * TRACE_EAT_ONE_CHARACTER ="Eat One character : {0}",
	 */
	public static BundleMessage TRACE_EAT_ONE_CHARACTER;
	
	/**
	 * TRACE_ISLF ="isLFP Position is : {0}",
	 */
	public static BundleMessage TRACE_ISLF;
	
	/**
	 * TRACE_WRITE_BYTES="writeBytes : {0}",
	 */
	public static BundleMessage TRACE_WRITE_BYTES;

	/**
	 * TRACE_WRITE_CHARACTERS="writeCharacters :{0}", 
	 */
	public static BundleMessage TRACE_WRITE_CHARACTERS;
	
	/**
	 * TRACE_MSG="{0} ",
	 */
	public static BundleMessage TRACE_MSG;
}
