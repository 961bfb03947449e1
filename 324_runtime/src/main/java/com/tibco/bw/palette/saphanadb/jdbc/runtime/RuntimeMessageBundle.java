/*
 * Declares the localized messages the runtime logs and puts into faults, as static BundleMessage
 * fields that the MessageBundle base class fills from the bundle named by BUNDLE_NAME. Callers
 * such as BaseAsyncActivity pass format arguments to these messages and read their error codes.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * <h1> RuntimeMessageBundle </h1>
 * <p> Messages used at runtime </p>
 */
public class RuntimeMessageBundle extends MessageBundle {

	static {
		// The fields below have no initializers, so handing this class to initializeMessages when
		// it loads is the only code in this class that can give them values.
		initializeMessages(RuntimeMessageBundle.class);	
	}

	/**
	 * A compile-time constant, so it is already usable while the static block above runs, even
	 * though it is declared after it.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.saphanadb.jdbc.runtime.Resources";
	
	///////////////////////// RUNTIME /////////////////////////

	public static BundleMessage JDBC_EVENTS;
	
	public static BundleMessage SUCCESSFUL_CONNECTION;

	/**
	 * Logged by the worker thread at debug level with the activity name and the pretty-printed
	 * input XML.
	 */
	public static BundleMessage ACTIVITY_INPUT;
	
	/**
	 * Logged at debug level with three arguments: the activity name, the serialized output XML,
	 * and the activity name again.
	 */
	public static BundleMessage ACTIVITY_OUTPUT;
	
	public static BundleMessage QUERY;

	//Query settings
	public static BundleMessage BATCH_SIZE_INPUT;

	public static BundleMessage MAX_ROWS_INPUT;
	
	public static BundleMessage IMPORT_FILE_TYPE;
	
    /**
     * Logged with the activity name, the quoted property name and the effective boolean setting.
     */
    public static BundleMessage OUTPUT_VALIDATION_PROPERTY;

	//Errors
    public static BundleMessage NO_INPUT_RECEIVED;
    
    public static BundleMessage UNEXPECTED_ERROR;
    
    public static BundleMessage ACTIVITY_INIT_FAILED;
    
    public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;
    
    public static BundleMessage CONNECTION_FAILED;
    
    public static BundleMessage PREPARED_STMT_CREATION_FAILED;
    
    public static BundleMessage SET_MAX_ROWS_FAILED;
    
    public static BundleMessage SET_PARAMETERS_FAILED;
    
    public static BundleMessage RETRIEVE_RESULTSET_VALUES_FAILED;
    
    public static BundleMessage QUERY_EXECUTION_FAILED;
    
    public static BundleMessage RESULTSET_CLOSE_FAILED;
    
    public static BundleMessage PREPARED_STMT_CLOSE_FAILED;
    
    public static BundleMessage CONNECTION_CLOSE_FAILED;
    
    /**
     * postExecute formats this with a single argument: either an empty string or "\nError Message:
     * " followed by the cause's message. Its error code becomes the fault code.
     */
    public static BundleMessage OUTPUT_CREATE_FAILED;
	
	public static BundleMessage INVALID_MAXROWS;

	public static BundleMessage INVALID_BATCHSIZE;
    
	public static BundleMessage BATCH_INSERT_FAILED;
    
	public static BundleMessage INVALID_IMPORT_FILE_PATH;
}
