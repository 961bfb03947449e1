/*
 * Exposes the plugin's localized log and error messages as static BundleMessage handles, tied to
 * the Resources bundle named here.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.pijdbc.runtime.Resources";
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_RUNTIME_RESULT;
	public static BundleMessage TRACE_PLUGIN_ACTIVITY_SQL;
	public static BundleMessage TRACE_START_ACTIVITY_PIJDBC;
	public static BundleMessage INFO_GET_DATA_FROM_PIJDBC;
	public static BundleMessage TRACE_BUILD_OUTPUT_DATA;
	public static BundleMessage WARN_TAG_NOT_EXIST;
	public static BundleMessage INFO_EXIT_ACTIVITY;


	/**
	 * Runs once when the class loads. It passes the class to MessageBundle.initializeMessages, and
	 * the shown code assigns the public BundleMessage fields nowhere else.
	 */
	static
	{
		MessageBundle.initializeMessages( RuntimeMessageBundle.class );
	}
}
