/*
 * Localized messages for the OData server runtime, read from the resource bundle named below. The
 * static block calls initializeMessages for this class, which fills the public BundleMessage
 * fields.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ODataMessageBundle extends MessageBundle {

	/**
	 * The fully qualified name of the resource bundle used by this class
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.runtime.Resources";

	public static BundleMessage IO_EXCEPTION_OCCURED;
	public static BundleMessage URI_PARSER_EXCEPTION;
	public static BundleMessage URI_SYNTAX_EXCEPTION;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	
	static {
		initializeMessages( ODataMessageBundle.class);
	}
}
