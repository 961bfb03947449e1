package com.tibco.bw.cache.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The message bundle for the runtime cache package
 */
public class RuntimeMessageBundle
    extends MessageBundle
{
    /** The name of this bundle */
    public static final String BUNDLE_NAME = "com.tibco.bw.cache.runtime.Resources";

    /** coding error message */
    public static BundleMessage CACHE_CODINGERR_FORMAT1;

    /** info message */
    public static BundleMessage CACHE_INFO_FORMAT1;

    /** trace message */
    public static BundleMessage CACHE_TRACE_FORMAT1;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_FORMAT1;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_RETRIEVING_CACHE;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_FACTORY_STARTED;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_FACTORY_STOPPED;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_ADDING_BUNDLE;

    /** debug message */
    public static BundleMessage CACHE_DEBUG_REMOVING_BUNDLE;

    /** warning message */
    public static BundleMessage CACHE_WARN_FORMAT1;

    /** warning message-- unable to adapt a bundle into cache */
    public static BundleMessage CACHE_WARN_CANNOT_ADAPT_BUNDLE;

    /** returned when the bundle context cannot be located */
    public static BundleMessage CACHE_ERROR_NULL_BUNDLE_CONTEXT;

    /** returned when there is no cache object registered as a service for this bundle */
    public static BundleMessage CACHE_ERROR_NO_CACHE_FOR_BUNDLE;

    /** returned when a request has a null location */
    public static BundleMessage CACHE_ERROR_NULL_LOCATION;

    /** returned when the requested URI could not be located */
    public static BundleMessage CACHE_ERROR_COULD_NOT_LOCATE_URI;

    /** returned when a request for the absolute form of a URI failed */
    public static BundleMessage CACHE_ERROR_CANNOT_LOCATE_URI;

    /** an import of a shared namespace has an external location. */
    public static BundleMessage CACHE_ERROR_IMPORT_EXTERNAL_LOCATION_FOR_SHARED_NAMESPACE;

    /** an import has neither a location nor a namespace. */
    public static BundleMessage CACHE_ERROR_IMPORT_LOCATION_OR_NAMESPACE_IS_REQUIRED;

    /** a relative import location has no base URI. */
    public static BundleMessage CACHE_ERROR_IMPORT_RELATIVE_URI_REQUIRES_NON_NULL_BASE_URI;

    /** the requested URI specifies a different bundle. */
    public static BundleMessage CACHE_ERROR_IMPORT_ILLEGAL_CROSS_BUNDLE_URI_REFERENCE;

    /** a ws import has a scheme that is unrecognized. */
    public static BundleMessage CACHE_ERROR_IMPORT_ILLEGAL_SCHEME_FOR_LOCATION;

    /** the imported document could not be located. */
    public static BundleMessage CACHE_ERROR_IMPORT_UNRESOLVEABLE_DOCUMENT;

    /** the target namespace of an imported document does not match the import's namespace. */
    public static BundleMessage CACHE_ERROR_IMPORT_UNKNOWN_TARGET_NAMESPACE;

    /** an import of a shared namespace has no location. */
    public static BundleMessage CACHE_ERROR_IMPORT_MISSING_LOCATION_FOR_SHARED_NAMESPACE;

    /** multiple documents cannot share the same target namespace. */
    public static BundleMessage CACHE_ERROR_MULTIPLE_DOCS_CANNOT_SHARE_NAMESPACE;

    /** the bw:share attribute on an xsd:import has the wrong type. */
    public static BundleMessage CACHE_ERROR_SHARED_NAMESPACE_ATTRIBUTE_IMPROPER_TYPE;

    /** an xsd:include has a URI that represents a shared namespace. */
    public static BundleMessage CACHE_ERROR_UNRESOLVEABLE_DOCUMENT_SHARED_NAMESPACE_IGNORED_LOCATION;

    /** a wsdl:import with no location was detected. */
    public static BundleMessage CACHE_ERROR_MISSING_LOCATION_FOR_SHARED_NAMESPACE;

    /** there was an error reading the cache. */
    public static BundleMessage CACHE_ERROR_LOAD_ERROR;

    /** when remove is called and there is no associated Bundle info */
    public static BundleMessage CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO;

    /** a bundle that others depend on cannot be removed */
    public static BundleMessage CACHE_ERROR_CANNOT_REMOVE_DEPENDENT_BUNDLE;

    /** a double wiring of a shared namespace. **/
    public static BundleMessage CACHE_ERROR_DUPLICATE_NAMESPACE_WIRING;

    /** no bundle is associated with this service */
    public static BundleMessage CACHE_ERROR_NO_BUNDLE_FOR_THIS_SERVICE;

    /**
     * General error message, the error counterpart of the other FORMAT1 messages above.
     */
    public static BundleMessage CACHE_ERROR_FORMAT1;

    /** an external location was specified for a document in a shared namespace */
    public static BundleMessage CACHE_ERROR_EXTERNAL_LOCATION_ERROR;

    /** a parse error occurred */
    public static BundleMessage CACHE_WARN_PARSE_ERROR;

    /**
     * Runs once, when the JVM first initializes this class. Reading any BundleMessage field
     * triggers it first. Reading BUNDLE_NAME does not, because BUNDLE_NAME is a compile-time
     * constant that is inlined at its use sites.
     */
    static
    {
        // This class is passed in so the message fields declared above can be set. None of those
        // fields is assigned anywhere else in this file, so any field this call does not set stays
        // null. If the call throws, class initialization fails with ExceptionInInitializerError,
        // and every later use of the class fails with NoClassDefFoundError.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
