/*
 * Holds the string error codes that the SFTP activities pass to their exception constructors. Each
 * value has the form BW-SFTP-1000NN, and the codes run from 100000 to 100072 with no gaps or
 * repeats, so a new code would take 100073.
 */
package com.tibco.plugin.sp;

/**
 * The class has only static constants, so callers use MessageCode.NAME and never need an instance.
 * An exception carries the string value, not the constant name: changing a value changes the code
 * that every thrower sends, while renaming a constant only touches source.
 */
public class MessageCode
{
    /**
     * Constants are listed in numeric order, one per code, which makes a duplicate easy to spot
     * when adding one.
     */
    public static final String SFTP_SHARED_RESOURCE_REQUIRED = "BW-SFTP-100000";
    /**
     * Used by SFTPActivityCommon.createCommandExecutionException and by the close-connection
     * activity with a two-element parameter array. The command label (for example "CD" or "quit")
     * comes first, then the message of the underlying exception.
     */
    public static final String SFTP_COMMAND_EXECUTION_ERROR = "BW-SFTP-100001";
    /**
     * Used by SFTPActivityCommon.createConnectionErrorException with the same two parameters,
     * command label then cause message, when setting up the transport fails with an SFTPException.
     */
    public static final String SFTP_INIT_SIMPLE_CONNECTION_ERROR = "BW-SFTP-100002";
    public static final String SFTP_FILE_ALREADY_EXIST = "BW-SFTP-100003";
    public static final String SFTP_FILE_PUT_ERROR = "BW-SFTP-100004";
    public static final String SFTP_FILE_GET_ERROR = "BW-SFTP-100005";
    public static final String SFTP_TEST_CONNECTION_SUCCEED = "BW-SFTP-100006";
    public static final String SFTP_CLIENT_NOT_INITIALIZE = "BW-SFTP-100007";
    public static final String SFTP_CLIENT_TIMEOUT = "BW-SFTP-100008";
    public static final String SFTP_LOCAL_FILE_NOT_EXIST = "BW-SFTP-100009";
    public static final String SFTP_GLOBAL_VAR_NOT_FOUND = "BW-SFTP-100010";
    public static final String SFTP_PRIV_KEY_MISSING = "BW-SFTP-100011";
    public static final String SFTP_LOGIN_ERROR = "BW-SFTP-100012";
    public static final String SFTP_INVALID_REPLY = "BW-SFTP-100013";
    public static final String SFTP_CONNECTION_REQUIRED = "BW-SFTP-100014";
    public static final String ACCESS_DENIED_FIREWALL = "BW-SFTP-100015";
    public static final String SFTP_IS_REQUIRED = "BW-SFTP-100016";
    public static final String SFTP_CONNECTION_FAILED = "BW-SFTP-100017";
    public static final String SFTP_CONNECTION_FAILED_GENERIC = "BW-SFTP-100018";
    public static final String SFTP_FILE_NOT_FOUND = "BW-SFTP-100019";
    public static final String SFTP_TRUSTED_CA_NOT_SPECIFIED = "BW-SFTP-100020";
    public static final String SFTP_ERROR_HOSTKEY_REJECTED = "BW-SFTP-100021";
    public static final String SFTP_ERROR_HOSTKEY_CHANGED = "BW-SFTP-100022";
    public static final String SFTP_SSL_CLIENT_ERROR1 = "BW-SFTP-100023";
    public static final String SFTP_SSL_CLIENT_ERROR2 = "BW-SFTP-100024";
    public static final String SFTP_ACTIVE_ERROR1 = "BW-SFTP-100025";
    /**
     * Thrown by the change-directory activity when its input has no NewDefaultDir element.
     * SFTPActivityCommon.eval then passes that exception into a wrapper built with
     * SFTP_COMMAND_EXECUTION_ERROR, so the top-level code the caller sees is 100001.
     */
    public static final String SFTP_CWD_ERROR1 = "BW-SFTP-100026";
    public static final String SFTP_PROXY_MGET = "BW-SFTP-100027";
    public static final String SFTP_CWD_ERROR2 = "BW-SFTP-100028";
    public static final String SFTP_DIR_NOT_FOUND = "BW-SFTP-100029";
    public static final String SFTP_MKDIR_ERROR = "BW-SFTP-100030";
    public static final String SFTP_MKDIR_ERROR2 = "BW-SFTP-100031";
    public static final String SFTP_MKDIR_ERROR3 = "BW-SFTP-100032";
    public static final String SFTP_DIR_ERROR = "BW-SFTP-100033";
    public static final String SFTP_PUT_ERROR = "BW-SFTP-100034";
    public static final String SFTP_PWD_ERROR = "BW-SFTP-100035";
    public static final String SFTP_SYST_ERROR = "BW-SFTP-100036";
    public static final String SFTP_CONN_ERROR = "BW-SFTP-100037";
    public static final String SFTP_HOSTKEY_MISMATCH = "BW-SFTP-100038";
    public static final String SFTP_ABSPATH_NOTFOUND = "BW-SFTP-100039";
    public static final String SFTP_RENAME_ERROR_ALREADYEXIST = "BW-SFTP-100040";
    public static final String SFTP_RENAME_ERROR_NOTEXIST = "BW-SFTP-100041";
    public static final String SFTP_RENAME_ERROR = "BW-SFTP-100042";
    public static final String SFTP_RENAME_ERROR_NOTUNIQUE = "BW-SFTP-100043";
    public static final String SFTP_MKDIR_ERROR4 = "BW-SFTP-100044";
    public static final String SFTP_RMDIR_ERROR = "BW-SFTP-100045";
    public static final String SFTP_RMDIR_DIRNONEMPTY = "BW-SFTP-100046";
    public static final String SFTP_RMDIR_PERMDENIED = "BW-SFTP-100047";
    public static final String SFTP_RENAME_PERMDENIED = "BW-SFTP-100048";
    public static final String SFTP_DELFILE_PERMDENIED = "BW-SFTP-100049";
    public static final String SFTP_CONN_ERROR_TIMEOUT = "BW-SFTP-100050";
    /**
     * SFTP_ERROR_REMOTEFILENOTFOUND (100051) and SFTP_FILE_NOT_FOUND (100019) are separate codes,
     * so code that tests a not-found error by value must check whichever one the thrower used.
     */
    public static final String SFTP_ERROR_REMOTEFILENOTFOUND = "BW-SFTP-100051";
    public static final String SFTP_ERROR_CLOSECONN = "BW-SFTP-100052";
    public static final String SFTP_LOGIN_ERROR2 = "BW-SFTP-100053";
    public static final String SFTP_PRIVKEYNOTFOUND = "BW-SFTP-100054";
    public static final String SFTP_CONNECTION_FAILED_PUBKEYSETUP = "BW-SFTP-100055";
    public static final String SFTP_RENAME_ERROR_DIR_NOTEXIST = "BW-SFTP-100056";
    public static final String SFTP_GET_ENCODING_ERROR = "BW-SFTP-100057";
    public static final String SFTP_PUT_ENCODING_ERROR = "BW-SFTP-100058";
    public static final String SFTP_GET_PERMISSION_ERROR = "BW-SFTP-100059";
    public static final String SFTP_PUT_PERMISSION_ERROR = "BW-SFTP-100060";
    public static final String SFTP_LIST_PERMISSION_ERROR = "BW-SFTP-100061";
    public static final String SFTP_PUT_LIST_PERMISSION_ERROR = "BW-SFTP-100062";
    public static final String SFTP_GET_LIST_PERMISSION_ERROR = "BW-SFTP-100063";
    public static final String SFTP_PUT_UNIQUE_ERROR = "BW-SFTP-100064";
    public static final String SFTP_GET_UNIQUE_ERROR = "BW-SFTP-100065";
    public static final String SFTP_FIL_DIR_NOTEXIST_ERROR = "BW-SFTP-100066";
    public static final String SFTP_PUT_REMOTEDIR_NOTEXIST_ERROR = "BW-SFTP-100067";
    public static final String SFTP_GET_REMOTEDIR_NOTEXIST_ERROR = "BW-SFTP-100068";
    public static final String SFTP_GET_WILDCARDNOTALLOWED_LOCALFILE_ERROR = "BW-SFTP-100069";
    public static final String SFTP_LIST_DIRNOTFOUND_ERROR = "BW-SFTP-100070";
    public static final String SFTP_DEL_NOTVALIDFILE_ERROR = "BW-SFTP-100071";
    
    // wildcard support of mkdir
    public static final String SFTP_MKDIR_WILDCARD_ERROR = "BW-SFTP-100072";

}
