/*
 * Lazily created singleton that exposes the SFTP plug-in's exception schema elements. Its private
 * constructor copies five elements from the SFTPEventData singleton into static fields, and the
 * getters return those fields. Callers reach the getters through getInstance, which runs the
 * constructor on first use and returns the same object afterward.
 */
package com.tibco.plugin.sp;

import com.tibco.plugin.PluginExceptionLoader;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;

public class SFTPPluginExceptionsLoader extends PluginExceptionLoader {
    public SmSchema getSchema() {
        return SFTPPluginExceptionsLoader.schema;
    }

    /**
     * @return SmElement for the SFTP ConnectionErrorException
     */
    public SmElement getConnectionErrorException() {
        return connectionErrorException;
    }

    /**
     * @return SmElement for the SFTP CommandExecutionException
     */
    public SmElement getCommandExecutionException() {
        return commandExecutionException;
    }

    /**
     * @return SmElement for the SFTP ConnectionTimeoutException
     */
    public SmElement getConnectionTimeoutException() {
        return connectionTimeoutException;
    }

    public SmElement getPutFilesException() {
        return putFilesException;
    }


    public SmElement getGetFilesException() {
        return getFilesException;
    }

    /**
     * @return instance of SFTPPlugin Exceptions
     */
    public static SFTPPluginExceptionsLoader getInstance() {
        // The instance is created on the first call only; every later call returns the same
        // object.
        if (SFTPPluginExceptionsLoader.instance == null) {
            SFTPPluginExceptionsLoader.instance = new SFTPPluginExceptionsLoader();
        }
        return SFTPPluginExceptionsLoader.instance;
    }

    /**
     * Resources are resolved with the loader that loaded this class.
     */
    protected ClassLoader getClassLoader() {
        return this.getClass().getClassLoader();
    }

    /**
     * Constructor - Initialize the connection error, command execution,
     * connection timeout, get files and put files exceptions
     */
    private SFTPPluginExceptionsLoader() {
        // The constructor writes static fields, so the values set by the single instance are
        // shared class-wide.
        connectionErrorException = SFTPEventData.getSingleton().getConnectionErrorType();
        commandExecutionException = SFTPEventData.getSingleton().getCommandExecutionErrorType();

        connectionTimeoutException =
                SFTPEventData.getSingleton().getConnectionTimeoutErrorType();

        getFilesException = SFTPEventData.getSingleton().getGetErrorClass();
        putFilesException = SFTPEventData.getSingleton().getPutErrorClass();
    }

    /**
     * Name of the plug-in exception
     */
    private static String PLUGIN_EXCEPTION_NAME =
            "SFTPExceptions";

    /**
     * Path of the schema containing the SFTP exceptions
     */
    private static String PLUGIN_EXCEPTION_SCHEMA =
            "com/tibco/plugin/sp/sftpExceptions.xsd";

    private static SFTPPluginExceptionsLoader instance = null;

    /**
     * Schema containing the SFTP exceptions
     */
    private static SmSchema schema = null;

    /**
     * ConnectionErrorException name
     */
    public static String SFTP_CONNECTION_ERROR_EXCEPTION =
            "ConnectionErrorException";

    /**
     * Holds null until the constructor runs; the same holds for the other element fields below.
     */
    private static SmElement connectionErrorException = null;

    public static String SFTP_COMMAND_EXECUTION_EXCEPTION =
            "CommandExecutionException";

    private static SmElement commandExecutionException = null;

    /**
     * ConnectionTimeoutException name
     */
    public static String SFTP_CONNECTION_TIMEOUT_EXCEPTION =
            "ConnectionTimeoutException";

    private static SmElement connectionTimeoutException = null;

    /**
     * GetFilesException name
     */
    public static String SFTP_GET_FILES_EXCEPTION =
            "GetFilesException";

    private static SmElement getFilesException = null;

    /**
     * PutFilesException name
     */
    public static String SFTP_PUT_FILES_EXCEPTION =
            "PutFilesException";

    private static SmElement putFilesException = null;
}
