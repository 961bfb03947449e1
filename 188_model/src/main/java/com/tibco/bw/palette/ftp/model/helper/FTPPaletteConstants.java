package com.tibco.bw.palette.ftp.model.helper;

/**
 * This contains all constants used with the FTP palette schema
 *
 */

public interface FTPPaletteConstants {

    // QName for the FTP Connection shared resource
    public static final javax.xml.namespace.QName FTP_CONNECTION_QNAME = new javax.xml.namespace.QName ( "http://ns.tibco.com/bw/palette/ftpconnection", "ftpconnection" ) ; // $NON-NLS-1$ $NON-NLS-2$

    // Default name for connection shared resource property
    public static final String FTP_CONNECTION_DEFAULT_PROP_NAME = "FTPConnectionProperty" ; // $NON-NLS-1$

    // Namespace for FTP Get operations
    public static final String FTP_GET_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/get/input"; // $NON-NLS-1$
    public static final String FTP_GET_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/get/output"; // $NON-NLS-1$

    // Namespace for FTP Put operations
    public static final String FTP_PUT_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/put/input"; // $NON-NLS-1$
    /**
     * Unlike the get output namespace, this value has no operation segment. Namespaces are
     * compared as exact strings, so keep it as written rather than building it from the get
     * pattern.
     */
    public static final String FTP_PUT_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/output"; // $NON-NLS-1$

    // Schema elements
    public static final String ELEM_GET_INPUT_DATA_FILE = "FTPGetInputDataFile"; // $NON-NLS-1$
    /**
     * The element and type names below are XML local names and are compared exactly, including
     * case.
     */
    public static final String ELEM_PUT_INPUT_DATA_FILE = "FTPPutInputDataFile"; // $NON-NLS-1$
    public static final String ELEM_GET_INPUT_DATA = "FTPGetInputData"; // $NON-NLS-1$
    public static final String ELEM_PUT_INPUT_DATA = "FTPPutInputData"; // $NON-NLS-1$
    public static final String ELEM_PUT_INPUT_DATA_ASCII = "FTPPutInputDataASCII"; // $NON-NLS-1$
    public static final String ELEM_PUT_INPUT_DATA_BINARY = "FTPPutInputDataBinary"; // $NON-NLS-1$
    public static final String ELEM_REMOTE_FILE_NAME = "RemoteFileName"; // $NON-NLS-1$
    public static final String ELEM_LOCAL_FILE_NAME = "LocalFileName"; // $NON-NLS-1$
    public static final String ELEM_HOST = "Host"; // $NON-NLS-1$
    public static final String ELEM_PORT = "Port"; // $NON-NLS-1$
    public static final String ELEM_USERNAME = "UserName"; // $NON-NLS-1$
    public static final String ELEM_PASSWORD = "Password"; // $NON-NLS-1$
    public static final String ELEM_TIMEOUT = "Timeout"; // $NON-NLS-1$
    public static final String ELEM_ENCODING = "Encoding"; // $NON-NLS-1$
    public static final String ELEM_DATA = "Data"; // $NON-NLS-1$

    // Schema types
    public static final String TYPE_STRING = "string"; // $NON-NLS-1$
    /**
     * These are built-in XML Schema type local names; they only resolve in the XML Schema
     * namespace.
     */
    public static final String TYPE_BASE64_BINARY = "base64Binary"; // $NON-NLS-1$
    public static final String TYPE_BOOLEAN = "boolean"; // $NON-NLS-1$
    public static final String TYPE_INT = "int"; // $NON-NLS-1$
    public static final String TYPE_FTP_INPUT_TYPE = "FTPInputType"; // $NON-NLS-1$
    public static final String TYPE_FTP_PUT_INPUT_TYPE = "FTPPutInputType"; // $NON-NLS-1$
    /**
     * The value is FTPTransferFile, not a name ending in Type, so refer to it through this
     * constant.
     */
    public static final String TYPE_FTP_TRANSFER_TYPE = "FTPTransferFile"; // $NON-NLS-1$
    public static final String ELEM_NUM_BYTES = "NumOfBytes"; // $NON-NLS-1$
    public static final String ELEM_NAME = "Name"; // $NON-NLS-1$

    // Additional elements for FTP Get output
    public static final String ELEM_GET_OUTPUT_FILE = "FTPGetOutputFile"; // $NON-NLS-1$

    // Additional elements for FTP Put output
    public static final String ELEM_PUT_OUTPUT_FILE = "FTPPutOutputFile"; // $NON-NLS-1$
    public static final String ELEM_FILE_TRANSFER = "FileTransferred"; // $NON-NLS-1$

    // Local output class names
    public static final String TYPE_GET_OUTPUT_LOCAL = "FTPGetOutputClassLocal50"; // $NON-NLS-1$
    public static final String TYPE_PUT_OUTPUT_LOCAL = "FTPPutOutputClassLocal50"; // $NON-NLS-1$

    // Element for GET palette output when Binary mode is enabled
    public static final String ELEM_BINARY_DATA = "BinaryData";
    
    // Element for GET palette output when ASCII mode is enabled
    public static final String ELEM_ASCII_DATA = "ASCIIData";
    
    public static final String ELEM_GET_OUTPUT_BINARY = "FTPGetOutputBinary"; // $NON-NLS-1$
    public static final String ELEM_GET_OUTPUT_ASCII = "FTPGetOutputASCII"; // $NON-NLS-1$

    // Logout command
    public static final String LOGOUT = "logout"; // $NON-NLS-1$
    
    // Different options for files and directories output of a directory listing
    public static final String ONLY_DIRS_MODE = "only-directories"; // $NON-NLS-1$
    /**
     * Exactly one of these three strings selects the listing mode. They are lowercase and
     * hyphenated, so compare them as written.
     */
    public static final String ONLY_FILES_MODE = "only-files"; // $NON-NLS-1$
    public static final String FILES_AND_DIRS_MODE = "files-and-directories"; // $NON-NLS-1$

    // Additional elements for FTPMakeRemoteDirectory Palette
    public static final String ELEM_REMOTE_DIR_NAME = "RemoteDirName"; // $NON-NLS-1$
    
    // Remote directory element
    public static final String ELEM_REMOTE_DIR = "RemoteDirectory";
    
    // Additional elements for FTPDir Palette
    public static final String ELEM_PARENT_DIR_NAME = "ParentRemoteDirectory";
    public static final String ELEM_DIRECTORY = "Directory";

    
    // The parameters of Dir Palette's 
    public static final String ELEM_DIR_PARAMS = "DirParameters";
    public static final String ELEM_ITEM_COUNT = "ItemCount";
    public static final String ELEM_DIR_ITEM = "DirectoryItems";
    
    // Additional elements for FTPRenameFile Palette
    public static final String ELEM_OLD_REMOTE_DIR = "OldRemoteDirectory";
    /**
     * Rename takes the old and new directory and the old and new file name as four separate
     * elements.
     */
    public static final String ELEM_NEW_REMOTE_DIR = "NewRemoteDirectory";
    public static final String ELEM_OLD_REMOTE_FILE = "OldRemoteFileName";
    public static final String ELEM_NEW_REMOTE_FILE = "NewRemoteFileName";
    
    // Additional elements for FTPChangeDir Palette
    public static final String ELEM_NEW_DEFAULT_DIR = "NewDefaultDir";
    
    // Additional elements for FTPGetDefaultDir Palette
    public static final String ELEM_CURRENT_DIRECTORY = "CurrentDirectory";
    
    // Additional elements for FTPSysType Palette
    public static final String ELEM_SYS_TYPE = "SystemType";
    
    // Remote SITE command element
    public static final String ELEM_REMOTE_SITE_CMD = "RemoteSITECommand";
    
    // Remote command element
    public static final String ELEM_REMOTE_CMD = "RemoteCommand";
    
    // Command items element
    public static final String ELEM_CMD_ITEMS = "CommandItems";
    
    // Valid return codes element
    public static final String ELEM_VALID_RETURN_CODES = "ValidReturnCodes";
    
    // Rename activity code
    public static final String RENAME_CODE = "RENAME";
    
    // DeleteFile activity code
    public static final String DELETE_FILE_CODE = "DELE";
    
    // ChangeDefaultDirectory activity code
    public static final String CHANGE_DEFAULT_DIR_CODE = "CWD";
    
    // GetDefaultDirectory activity code
    public static final String GET_DEFAULT_DIR_CODE = "GET DEFAULT DIR";
    
    // Make remote directory code
    public static final String MAKE_DIR_CODE = "MKD";
    
    // Remove remote directory code
    public static final String REMOVE_DIR_CODE = "RMD";
    
    // Code for "Dir" activity 
    public static final String DIR_CODE = "DIR";
    
    // SysType activity code
    public static final String SYS_TYPE_CODE = "SYST";
    
    // Quote activity code
    public static final String QUOTE_CODE = "QUOTE";
    
    // Get activity code
    public static final String GET_CODE = "GET";
    
    // Put activity code
    public static final String PUT_CODE = "PUT";
    
    // Default FTP encoding
    public static final String DEFAULT_ENCODING = "UTF-8";
    
    // Message elements
    public static final String ELEM_MSG = "msg"; // $NON-NLS-1$
    /**
     * msg and msgCode are separate elements, lowercase unlike the capitalised element names above.
     */
    public static final String ELEM_MSG_CODE = "msgCode"; // $NON-NLS-1$
    
 // FTP File Sort parameters
    public static final String FILE_SORT_BY_NAME = "File Name"; // $NON-NLS-1$
    /**
     * The sort-by values contain spaces and capitals, while the sort-order values below are
     * lowercase. Each must be compared exactly as written.
     */
    public static final String FILE_SORT_BY_DATE_MODIFIED = "Date Modified"; // $NON-NLS-1$
    public static final String FILE_SORT_BY_NONE = "None"; // $NON-NLS-1$
    public static final String FILE_SORT_ORDER_ASCENDING = "ascending"; // $NON-NLS-1$
    public static final String FILE_SORT_ORDER_DESCENDING = "descending"; // $NON-NLS-1$
    
//  The FTP file types: file, directory. 
    public static final String FILETYPE_FILE = "file"; // $NON-NLS-1$
    /**
     * These lowercase labels are distinct from the listing mode strings such as only-files.
     */
    public static final String FILETYPE_DIRECTORY = "directory"; // $NON-NLS-1$
    
    // Plugin property names
    public static final String FTP_PUT_STRIP_LF = "bw.plugin.ftp.stripLineFeedInPut";
    /**
     * These are property keys, not values. Renaming one changes which setting is looked up; the
     * shared bw.plugin.ftp prefix groups them.
     */
    public static final String FTP_IGNORE_EOFEXCEPTION = "bw.plugin.ftp.ignoreEOFException";
    public static final String FTP_PUT_ON_MVS = "bw.plugin.ftp.putOnMVS";
}
