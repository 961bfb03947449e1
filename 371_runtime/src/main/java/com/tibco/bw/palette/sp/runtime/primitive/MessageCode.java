/*
 * Collects SFTP message codes as public static final String fields for put, get, connection,
 * command, directory, delete and rename cases; every field here is initialized to null.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

public class MessageCode {
	/**
	 * Null is not a constant expression, so these fields are not inlined into calling classes;
	 * callers read each value from this class at run time, and a value set here reaches them
	 * without recompiling them.
	 */
	public static final String SFTP_PUT_PERMISSION_ERROR = null;
	public static final String SFTP_PUT_UNIQUE_ERROR = null;
	public static final String SFTP_ERROR_CLOSECONN = null;
	public static final String SFTP_PUT_ENCODING_ERROR = null;
	public static final String SFTP_PUT_ERROR = null;
	public static final String SFTP_LOCAL_FILE_NOT_EXIST = null;
	public static final String SFTP_GET_ENCODING_ERROR = null;
	public static final String SFTP_TEST_CONNECTION_SUCCEED = null;
	public static final String SFTP_CLIENT_NOT_INITIALIZE = null;
	public static final String SFTP_INIT_SIMPLE_CONNECTION_ERROR = null;
	public static final String SFTP_COMMAND_EXECUTION_ERROR = null;
	public static final String SFTP_CWD_ERROR1 = null;
	public static final String SFTP_CWD_ERROR2 = null;
	
	/**
	 * While the values are null, every code equals every other under ==, and calling equals or
	 * length on any of them throws NullPointerException.
	 */
	public static final String SFTP_GET_PERMISSION_ERROR = null;
	public static final String SFTP_DELFILE_PERMDENIED = null;
	public static final String SFTP_DEL_NOTVALIDFILE_ERROR = null;
	public static final String SFTP_FILE_GET_ERROR = null;
	public static final String SFTP_FIL_DIR_NOTEXIST_ERROR = null;
	public static final String SFTP_LIST_PERMISSION_ERROR = null;
	public static final String SFTP_LIST_DIRNOTFOUND_ERROR = null;
	public static final String SFTP_DIR_ERROR = null;
	public static final String SFTP_MKDIR_ERROR2 = null;
	public static final String SFTP_MKDIR_ERROR = null;
	public static final String SFTP_MKDIR_ERROR4 = null;
	public static final String SFTP_MKDIR_ERROR3 = null;
	/**
	 * No field here carries a value of its own, so a caller that needs to tell two codes apart
	 * cannot do so by value; each one is told apart only by which field name the caller writes.
	 */
	public static final String SFTP_FILE_ALREADY_EXIST = null;
	public static final String SFTP_FILE_PUT_ERROR = null;
	public static final String SFTP_PUT_REMOTEDIR_NOTEXIST_ERROR = null;
	public static final String SFTP_PUT_LIST_PERMISSION_ERROR = null;
	public static final String SFTP_DIR_NOT_FOUND = null;
	public static final String SFTP_RMDIR_PERMDENIED = null;
	public static final String SFTP_RMDIR_DIRNONEMPTY = null;
	public static final String SFTP_RMDIR_ERROR = null;
	public static final String SFTP_RENAME_ERROR_NOTEXIST = null;
	public static final String SFTP_RENAME_PERMDENIED = null;
	public static final String SFTP_RENAME_ERROR_NOTUNIQUE = null;
	public static final String SFTP_RENAME_ERROR_ALREADYEXIST = null;
	public static final String SFTP_RENAME_ERROR = null;
	public static final String SFTP_GET_WILDCARDNOTALLOWED_LOCALFILE_ERROR = null;
	public static final String SFTP_GET_LIST_PERMISSION_ERROR = null;
	public static final String SFTP_GET_REMOTEDIR_NOTEXIST_ERROR = null;
	public static final String SFTP_GET_UNIQUE_ERROR = null;
	
}
