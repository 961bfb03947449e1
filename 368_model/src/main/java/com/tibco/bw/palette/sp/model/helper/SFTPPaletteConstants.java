/*
 * Constants for the SFTP palette: the connection QName, XML namespaces, element and XML Schema
 * type names, operation codes, listing and sort options, and property keys. As interface fields,
 * each one is implicitly public, static and final, and a class implementing the interface can use
 * them unqualified. Callers match these values as literal strings, so editing a value changes the
 * name that dependent code produces or expects.
 */
package com.tibco.bw.palette.sp.model.helper;

import javax.xml.namespace.QName;

public interface SFTPPaletteConstants {
	
	/**
	 * The QName pairs a namespace URI with the local part sftpconnection. QName equality compares
	 * both parts and ignores any prefix, so both parts have to match.
	 */
	public final static QName SFTP_CONNECTION_QNAME =  new QName("http://ns.tibco.com/bw/palette/sftpconnection", "sftpconnection"); //$NON-NLS-1$ //$NON-NLS-2$

	public final static String SFTP_CONNECTION_DEFAULT_PROP_NAME = "SFTPConnectionProperty"; //$NON-NLS-1$
	
	/**
	 * Get and put each have an input and an output namespace URI. These are plain strings, not
	 * QNames, so callers must pair them with an element name themselves.
	 */
	public final static String SFTP_GET_INPUT_NAMESPACE =   "http://tns.tibco.com/bw/activity/get/input"; //$NON-NLS-1$
	
	public final static String SFTP_GET_OUTPUT_NAMESPACE =  "http://tns.tibco.com/bw/activity/get/output"; //$NON-NLS-1$

	public final static String SFTP_PUT_INPUT_NAMESPACE =   "http://tns.tibco.com/bw/activity/put/input"; //$NON-NLS-1$
	
	/**
	 * Unlike the get output URI, this path has no put segment, so it cannot be built from the get
	 * value by swapping one word.
	 */
	public final static String SFTP_PUT_OUTPUT_NAMESPACE =  "http://tns.tibco.com/bw/activity/output"; //$NON-NLS-1$

	
	/**
	 * These are input element local names. Only put has separate ASCII and binary data elements;
	 * get has a single data element on the input side.
	 */
	public final static String ELEM_GET_INPUT_DATA_FILE = "SFTPGetInputDataFile"; //$NON-NLS-1$

	public final static String ELEM_PUT_INPUT_DATA_FILE = "SFTPPutInputDataFile"; //$NON-NLS-1$

	public final static String ELEM_GET_INPUT_DATA = "SFTPGetInputData"; //$NON-NLS-1$

	public final static String ELEM_PUT_INPUT_DATA = "SFTPPutInputData"; //$NON-NLS-1$

	public final static String ELEM_PUT_INPUT_DATA_ASCII = "SFTPPutInputDataASCII"; //$NON-NLS-1$

	public final static String ELEM_PUT_INPUT_DATA_BINARY = "SFTPPutInputDataBinary"; //$NON-NLS-1$

	public final static String ELEM_REMOTE_FILE_NAME = "RemoteFileName"; //$NON-NLS-1$

	public final static String ELEM_LOCAL_FILE_NAME = "LocalFileName"; //$NON-NLS-1$

	/**
	 * These are element names for connection fields, from host and port through the proxy
	 * settings, private key and timeout. Each value is the exact local name, case included, as in
	 * UserName with a capital N.
	 */
	public final static String ELEM_HOST = "Host"; //$NON-NLS-1$

	public final static String ELEM_PORT = "Port"; //$NON-NLS-1$

	public final static String ELEM_USERNAME = "UserName"; //$NON-NLS-1$

	public final static String ELEM_PASSWORD = "Password"; //$NON-NLS-1$
	
	public final static String ELEM_PROXYHOST = "ProxyHost"; //$NON-NLS-1$
	
	public final static String ELEM_PROXYPORT = "ProxyPort"; //$NON-NLS-1$
	
	public final static String ELEM_PROXYUSERNAME =  "ProxyUserName"; //$NON-NLS-1$
	
	public final static String ELEM_PROXYPASSWORD =  "ProxyPassword"; //$NON-NLS-1$
	
	public final static String ELEM_PRIVKEY  = "PrivKey"; //$NON-NLS-1$
	
	public final static String ELEM_PRIVKEYPASS = "PrivKeyPass"; //$NON-NLS-1$
	
	public final static String ELEM_TIMEOUT =  "Timeout"; //$NON-NLS-1$

	public final static String ELEM_ENCODING = "Encoding"; //$NON-NLS-1$

	public final static String ELEM_DATA =  "Data"; //$NON-NLS-1$

	/**
	 * These are local names of XML Schema built-in types such as xs:string and xs:base64Binary.
	 * They carry no prefix, so a namespace must be supplied to turn them into qualified names.
	 */
	public final static String TYPE_STRING = "string"; //$NON-NLS-1$

	public final static String TYPE_BASE64_BINARY = "base64Binary"; //$NON-NLS-1$

	public final static String TYPE_BOOLEAN = "boolean"; //$NON-NLS-1$
	
	public final static String TYPE_INT =  "int"; //$NON-NLS-1$

	public final static String TYPE_LONG  = "long"; //$NON-NLS-1$
	
	public final static String TYPE_SFTP_INPUT_TYPE = "SFTPInputType"; //$NON-NLS-1$

	public final static String TYPE_SFTP_PUT_INPUT_TYPE = "SFTPPutInputType"; //$NON-NLS-1$

	public final static String TYPE_SFTP_TRANSFER_TYPE = "SFTPTransferFile"; //$NON-NLS-1$

	public final static String ELEM_NUM_BYTES = "NumOfBytes"; //$NON-NLS-1$

	public final static String ELEM_NAME = "Name"; //$NON-NLS-1$

	public final static String ELEM_GET_OUTPUT_FILE = "SFTPGetOutputFile"; //$NON-NLS-1$

	public final static String ELEM_PUT_OUTPUT_FILE = "SFTPPutOutputFile"; //$NON-NLS-1$

	public final static String ELEM_FILE_TRANSFER = "FileTransferred"; //$NON-NLS-1$

	public final static String TYPE_GET_OUTPUT_LOCAL = "SFTPGetOutputClassLocal50"; //$NON-NLS-1$

	public final static String TYPE_PUT_OUTPUT_LOCAL = "SFTPPutOutputClassLocal50"; //$NON-NLS-1$

	public final static String ELEM_BINARY_DATA = "BinaryData"; //$NON-NLS-1$

	public final static String ELEM_ASCII_DATA = "ASCIIData"; //$NON-NLS-1$

	public final static String ELEM_GET_OUTPUT_BINARY = "SFTPGetOutputBinary"; //$NON-NLS-1$

	public final static String ELEM_GET_OUTPUT_ASCII = "SFTPGetOutputASCII"; //$NON-NLS-1$

	/**
	 * The three listing modes below are lowercase, hyphenated values. Comparing them with equals
	 * is case-sensitive, so Only-Files would not match ONLY_FILES_MODE.
	 */
	public final static String LOGOUT = "logout"; //$NON-NLS-1$

	public final static String ONLY_DIRS_MODE = "only-directories"; //$NON-NLS-1$

	public final static String ONLY_FILES_MODE = "only-files"; //$NON-NLS-1$

	public final static String FILES_AND_DIRS_MODE = "files-and-directories"; //$NON-NLS-1$

	public final static String ELEM_REMOTE_DIR_NAME = "RemoteDirName"; //$NON-NLS-1$

	public final static String ELEM_REMOTE_DIR = "RemoteDirectory"; //$NON-NLS-1$

	public final static String ELEM_PARENT_DIR_NAME = "ParentRemoteDirectory"; //$NON-NLS-1$

	public final static String ELEM_DIRECTORY = "Directory"; //$NON-NLS-1$

	public final static String ELEM_ITEM_COUNT = "ItemCount"; //$NON-NLS-1$

	public final static String ELEM_DIR_ITEM = "DirectoryItems"; //$NON-NLS-1$

	public final static String ELEM_OLD_REMOTE_DIR = "OldRemoteDirectory"; //$NON-NLS-1$

	public final static String ELEM_NEW_REMOTE_DIR = "NewRemoteDirectory"; //$NON-NLS-1$

	public final static String ELEM_OLD_REMOTE_FILE = "OldRemoteFileName"; //$NON-NLS-1$

	public final static String ELEM_NEW_REMOTE_FILE = "NewRemoteFileName"; //$NON-NLS-1$

	public final static String ELEM_NEW_DEFAULT_DIR = "NewDefaultDir"; //$NON-NLS-1$

	public final static String ELEM_CURRENT_DIRECTORY = "CurrentDirectory"; //$NON-NLS-1$

	public final static String ELEM_SYS_TYPE = "SystemType"; //$NON-NLS-1$

	public final static String ELEM_REMOTE_SITE_CMD = "RemoteSITECommand"; //$NON-NLS-1$

	public final static String ELEM_VALID_RETURN_CODES = "ValidReturnCodes"; //$NON-NLS-1$

	public final static String ELEM_REMOTE_CMD = "RemoteCommand"; //$NON-NLS-1$

	public final static String ELEM_CMD_ITEMS = "CommandItems"; //$NON-NLS-1$

	/**
	 * These are operation code strings. DELE, CWD, QUIT, SYST, MKD and RMD are spelled like
	 * standard FTP commands; RENAME, QUOTE, GET, PUT, DIR and GET DEFAULT DIR are not. GET DEFAULT
	 * DIR contains spaces, so splitting it on whitespace would break it into three tokens.
	 */
	public final static String RENAME_CODE = "RENAME"; //$NON-NLS-1$

	public final static String DELETE_FILE_CODE = "DELE"; //$NON-NLS-1$

	public final static String CHANGE_DEFAULT_DIR_CODE = "CWD"; //$NON-NLS-1$

	public final static String CLOSE_CONN_CODE = "QUIT"; //$NON-NLS-1$

	public final static String GET_DEFAULT_DIR_CODE = "GET DEFAULT DIR"; //$NON-NLS-1$

	public final static String SYS_TYPE_CODE = "SYST"; //$NON-NLS-1$

	public final static String QUOTE_CODE = "QUOTE"; //$NON-NLS-1$
	
	public final static String GET_CODE = "GET"; //$NON-NLS-1$

	public final static String PUT_CODE = "PUT"; //$NON-NLS-1$

	/**
	 * The sort options are display-style labels with spaces and capitals, such as File Name and
	 * Date Modified. The sort order values below them are lowercase.
	 */
	public final static String FILE_SORT_BY_NAME = "File Name"; //$NON-NLS-1$

	public final static String FILE_SORT_BY_DATE_MODIFIED =  "Date Modified"; //$NON-NLS-1$

	public final static String FILE_SORT_BY_NONE =  "None"; //$NON-NLS-1$

	public final static String FILE_SORT_ORDER_ASCENDING = "ascending"; //$NON-NLS-1$

	public final static String FILE_SORT_ORDER_DESCENDING = "descending"; //$NON-NLS-1$

	public final static String FILETYPE_FILE = "file"; //$NON-NLS-1$

	public final static String FILETYPE_DIRECTORY = "directory"; //$NON-NLS-1$

	public final static String MAKE_DIR_CODE = "MKD"; //$NON-NLS-1$

	public final static String REMOVE_DIR_CODE =  "RMD"; //$NON-NLS-1$

	public final static String DIR_CODE = "DIR"; //$NON-NLS-1$

	/**
	 * Every Java platform must support UTF-8, so Charset.forName with this value does not throw
	 * UnsupportedCharsetException.
	 */
	public final static String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

	public final static String ELEM_MSG =  "msg"; //$NON-NLS-1$

	public final static String ELEM_MSG_CODE =  "msgCode"; //$NON-NLS-1$

	/**
	 * These dotted keys name three switches: stripping line feeds on put, ignoring EOFException,
	 * and putting to MVS. Only the key strings are held here, with no default values.
	 */
	public final static String SFTP_PUT_STRIP_LF =  "bw.plugin.sp.stripLineFeedInPut"; //$NON-NLS-1$

	public final static String SFTP_IGNORE_EOFEXCEPTION =  "bw.plugin.sp.ignoreEOFException"; //$NON-NLS-1$

	public final static String SFTP_PUT_ON_MVS =  "bw.plugin.sp.putOnMVS"; //$NON-NLS-1$

	

	
}
