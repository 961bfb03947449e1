/*
 * Localized log and error messages for the SAP HANA activities, loaded from the resource bundle
 * named by BUNDLE_NAME. The static block hands this class to MessageBundle.initializeMessages so
 * that it can fill in the public static BundleMessage fields. The block runs the first time the
 * class is used, so any field read triggers it.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
	public static final String BUNDLE_NAME 	= "com.tibco.bw.palette.saphanadb.jdbc.runtime.Resources";
	public static BundleMessage JDBC_EVENTS;


	//Logging messages
	public static BundleMessage SUCCESSFUL_CONNECTION;
	/**
	 * BaseAsyncActivity formats ACTIVITY_INPUT with the activity name and the pretty-printed input
	 * XML, and ACTIVITY_OUTPUT with the name, the output XML and the name again.
	 */
	public static BundleMessage ACTIVITY_INPUT;
	public static BundleMessage ACTIVITY_OUTPUT;
	public static BundleMessage QUERY;
	public static BundleMessage BATCH_SIZE_INPUT;
	public static BundleMessage MAX_ROWS_INPUT;
	public static BundleMessage NO_INPUT_RECEIVED;
	
	//Error messages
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
	public static BundleMessage OUTPUT_CREATE_FAILED;
	public static BundleMessage INVALID_MAXROWS;
	public static BundleMessage INVALID_BATCHSIZE;
	public static BundleMessage BATCH_INSERT_FAILED;
	
	static
	{
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
