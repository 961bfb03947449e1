/*
 * Defines the localized message keys for the XSD cache runtime; LayeredSchema wraps three of them
 * in LocalizedMessage to build its IllegalStateException texts.
 */
package com.tibco.bw.cache.runtime.xsd;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class XsdMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.cache.runtime.xsd.Resources";

    static
    {
        // Runs once when the class is first initialized; the BundleMessage fields below have no
        // initializers, so any value they hold comes from this call.
        initializeMessages(XsdMessageBundle.class);
    }
    
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_CANNOT_ADD_SCHEMA_TO_LOCKED_CACHE;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_CAN_ONLY_ADD_LOCKED_SCHEMA;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_IMPORTED_SCHEMA_HAS_SAME_NAMESPACE;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_INCLUDED_SCHEMA_MUST_HAVE_NO_NAMESPACE_OR_MATCHING_NAMESPACE;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_NO_NAMESPACE_SCHEMA_CANNOT_IMPORT_NO_NAMESPACE;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_SCHEMA_IS_LOCKED;
	static public BundleMessage CACHE_RUNTIME_XSD_WARN_SCHEMA_PARSE_ERROR;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_NO_FIRST_PROVIDER_AVAILABLE;
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_IMPORTED_SCHEMA_IMPL_NO_NEW_DECLARATIONS;

	/**
	 * Unlike the keys above, these six are named by level rather than by a specific failure.
	 */
	static public BundleMessage CACHE_RUNTIME_XSD_ERROR_FORMAT1;
	static public BundleMessage CACHE_RUNTIME_XSD_WARN_FORMAT1;
	static public BundleMessage CACHE_RUNTIME_XSD_INFO_FORMAT1;
	static public BundleMessage CACHE_RUNTIME_XSD_TRACE_FORMAT1;
	static public BundleMessage CACHE_RUNTIME_XSD_DEBUG_FORMAT1;
	static public BundleMessage CACHE_RUNTIME_XSD_CODINGERR_FORMAT1;
}
