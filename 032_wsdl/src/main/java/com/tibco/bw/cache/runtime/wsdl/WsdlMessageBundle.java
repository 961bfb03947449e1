/*
 * Declares the localized message keys used by the WSDL cache classes as static BundleMessage
 * fields. None of them is given a value in its declaration; the static block hands the class to
 * the inherited initializeMessages once, when the class is initialized.
 */
package com.tibco.bw.cache.runtime.wsdl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class WsdlMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.cache.runtime.wsdl.Resources";

    /**
     * The fields are public, static and non-final; callers wrap them in LocalizedMessage, some
     * with an argument array, as ImportedModuleCache does with the namespace for a same-namespace
     * import or a duplicate target namespace.
     */
    public static BundleMessage WSDL_CACHE_ERROR_XSD_IMPORT_REQUIRES_NAMESPACE_ATTRIBUTE;
    public static BundleMessage WSDL_CACHE_ERROR_CANNOT_ABSOLUTIZE_URI;
    public static BundleMessage WSDL_CACHE_ERROR_DUPLICATE_TARGETNAMESPACE;
    public static BundleMessage WSDL_CACHE_ERROR_SHARED_TNS_REQUIRES_LOCATION;
    public static BundleMessage WSDL_CACHE_ERROR_WSDL_IMPORT_REQUIRES_NAMESPACE_ATTRIBUTE;
    public static BundleMessage WSDL_CACHE_ERROR_UNRESOLVED_SCHEMA_IMPORT;
    public static BundleMessage WSDL_CACHE_WARN_SCHEMA_PARSE_ERROR;
    public static BundleMessage WSDL_CACHE_WARN_PARSE_ERROR;
    public static BundleMessage WSDL_CACHE_ERROR_NOT_LOCKABLE;
    public static BundleMessage WSDL_CACHE_ERROR_CIRCULAR_IMPORT_OF_INLINED_SCHEMAS;
    public static BundleMessage WSDL_CACHE_ERROR_ILLEGAL_SAME_NAMESPACE_IMPORT;
    public static BundleMessage WSDL_CACHE_ERROR_LOCKED_MODULE_CACHE;
    public static BundleMessage WSDL_CACHE_ERROR_UNRESOLVED_IMPORTED_NAMESPACE;
    public static BundleMessage WSDL_CACHE_ERROR_UNRESOLVED_IMPORT;
    
	public static BundleMessage WSDL_CACHE_ERROR_FORMAT1;
	public static BundleMessage WSDL_CACHE_WARN_ABORTED_PARSE;
	
	public static BundleMessage WSDL_CACHE_CODINGERR_FORMAT1;
	public static BundleMessage WSDL_CACHE_WARN_FORMAT1;
    public static BundleMessage WSDL_CACHE_INFO_FORMAT1;
    public static BundleMessage WSDL_CACHE_DEBUG_FORMAT1;
    public static BundleMessage WSDL_CACHE_TRACE_FORMAT1;
	
    /**
     * Runs on first use of the class, so any field read from another class comes after this call.
     */
    static
    {
        initializeMessages(WsdlMessageBundle.class);
    }

}
