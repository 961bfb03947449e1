/*
 * Declares the localized BundleMessage constants used by the BigQuery shared-resource runtime for
 * lifecycle info, a creation error and hot-update trace messages. All of them start null, and the
 * static block below hands the class to MessageBundle.initializeMessages.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
	 public static final String BUNDLE_NAME 	= "com.tibco.bw.sharedresource.bigquery.runtime.Resources";
	 
	 public static BundleMessage INFO_CREATE_SHAREDRESOURCE	= null;
	 public static BundleMessage INFO_UPDATE_SHAREDRESOURCE	= null;
	 public static BundleMessage INFO_DELETE_SHAREDRESOURCE	= null;
	 
	 public static BundleMessage INFO_STOP_SHAREDRESOURCE		= null;
	 public static BundleMessage INFO_START_SHAREDRESOURCE	= null;
	 
	 public static BundleMessage INFO_HOTUPDATE_START_SHAREDRESOURCE = null;
	 public static BundleMessage INFO_HOTUPDATE_END_SHAREDRESOURCE = null;
	 
	 public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED = null;
	 
	 public static BundleMessage TRACE_HOTUPDATE_DATASETNAME =null;
	 public static BundleMessage TRACE_HOTUPDATE_PROJECTID =null;
	 public static BundleMessage TRACE_HOTUPDATE_MAXRECONNECTATTEMPTS =null;
	 public static BundleMessage TRACE_HOTUPDATE_RECONNECTINTERVAL =null;
	 public static BundleMessage TRACE_HOTUPDATE_JSONFILEPATH =null;
	 public static BundleMessage TRACE_HOTUPDATE_APIKEY =null;
	 public static BundleMessage TRACE_HOTUPDATE_REFRESH_TOKEN =null;
	 
	 /**
	  * Static initialization follows textual order, so this block runs after the null initializers
	  * above. If it were moved above them, they would run afterwards and overwrite anything this
	  * call stores in the fields.
	  */
	 static
	 {
		 MessageBundle.initializeMessages ( RuntimeMessageBundle.class );
	 }

}
