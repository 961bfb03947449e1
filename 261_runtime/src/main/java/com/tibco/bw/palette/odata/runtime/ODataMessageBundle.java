/*
 * Declares BundleMessage fields for OData runtime errors and names their resource bundle. The
 * static block passes the class to MessageBundle.initializeMessages on first load; the fields have
 * no initializers, so nothing overwrites what that call assigns.
 */
package com.tibco.bw.palette.odata.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ODataMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.runtime.Resources";
	
	public ODataMessageBundle() {
		

	}
	
	static {
        MessageBundle.initializeMessages(ODataMessageBundle.class);
    }

	public static BundleMessage IO_EXCEPTION_OCCURED;
	
	public static BundleMessage URI_PARSER_EXCEPTION;
	
	public static BundleMessage URI_SYNTAX_EXCEPTION;
	
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	
}
