/*
 * Holds one string constant and a long list of public static BundleMessage fields, grouped by name
 * prefix such as BW_APP_, BW_COMPONENT_, BW_ENG_, BW_MODULE_, BW_CODINGERR_, BW_ACTIVITY_,
 * BW_PROCESSSTARTER_, BW_SIGNALIN_ and BW_JOB_. None of the fields is given a value where it is
 * declared, so each starts as null. The single static block at the end passes
 * RuntimeMessageBundle.class to the inherited initializeMessages when the JVM initializes the
 * class. The first read of any of these fields from other code triggers that initialization, so
 * callers make no setup call and need no instance.
 */
package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Extends MessageBundle so the static block can call the inherited initializeMessages without
 * qualification. Apart from its fields and that block, the class declares no members. Any values
 * set while the class is being initialized are visible to every thread that later uses it, through
 * the JVM's class-initialization locking. The fields are neither final nor volatile, so a later
 * reassignment carries no such guarantee.
 */
public class RuntimeMessageBundle extends MessageBundle {

	/**
	 * Because this is a static final String set from a literal, it is a compile-time constant. The
	 * compiler copies its value into every class that references it, so changing it means
	 * recompiling those classes. Reading it neither initializes this class nor runs the static
	 * block. Nothing else in this class reads it.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.core.runtime.Resources";
	
	/**
	 * Every field from here to the next blank line starts with BW_APP_. After the _FORMAT field,
	 * most steps come as an _INITIATE and _SUCCESSFULL pair: handle create, pause, resume, start,
	 * graceful stop and forceful stop. The _ERROR fields follow those pairs, and the process
	 * starter fields come last. Callers refer to each field by its exact identifier, so renaming
	 * one changes every reference to it.
	 */
	public static BundleMessage BW_APP_LIFECYCLE_FORMAT;
	public static BundleMessage BW_APP_HANDLE_CREATE_INITIATE;
	public static BundleMessage BW_APP_HANDLE_CREATE_SUCCESSFULL;
	public static BundleMessage BW_APP_PAUSE_EXECUTION_INITIATE;
	public static BundleMessage BW_APP_PAUSE_EXECUTION_SUCCESSFULL;
	public static BundleMessage BW_APP_RESUME_EXECUTION_INITIATE;
	public static BundleMessage BW_APP_RESUME_EXECUTION_SUCCESSFULL;
	public static BundleMessage BW_APP_START_INITIATE;
	public static BundleMessage BW_APP_START_SUCCESSFULL;
	public static BundleMessage BW_APP_STOP_GRACEFUL_INITIATE;
	public static BundleMessage BW_APP_STOP_GRACEFUL_SUCCESSFULL;
	public static BundleMessage BW_APP_STOP_FORCEFUL_INITIATE;
	public static BundleMessage BW_APP_STOP_FORCEFUL_SUCCESSFULL;
	/**
	 * Two graceful stop error fields differ only by the trailing 2. They are independent fields,
	 * and each holds null until the static block has run.
	 */
	public static BundleMessage BW_APP_STOP_GRACEFUL_ERROR;
	public static BundleMessage BW_APP_STOP_GRACEFUL_ERROR2;
	public static BundleMessage BW_APP_STOP_FORCEFUL_ERROR;
	/**
	 * Differs from BW_APP_STOP_FORCEFUL_ERROR on the line above only by its final S. Both are
	 * declared, so using the wrong one still compiles.
	 */
	public static BundleMessage BW_APP_STOP_FORCEFUL_ERRORS;
	public static BundleMessage BW_APP_PAUSE_EXECUTION_ERROR;
	public static BundleMessage BW_APP_RESUME_EXECUTION_ERROR;
	public static BundleMessage BW_APP_START_ERROR;
	public static BundleMessage BW_APP_START_ACTIVITY_LIFECYCLE_ERROR;
	/**
	 * The process starter fields in this block mix their _ERROR field in with the _INITIATE and
	 * _SUCCESSFULL ones, unlike the lifecycle fields above.
	 */
	public static BundleMessage BW_APP_START_PROCESS_STARTER_INITIATE;
	public static BundleMessage BW_APP_START_PROCESS_STARTER_SUCCESSFULL;
	public static BundleMessage BW_APP_START_PROCESS_STARTER_ERROR;
	public static BundleMessage BW_APP_STOP_PROCESS_STARTER_ERROR;
	public static BundleMessage BW_APP_STOP_PROCESS_STARTER_INITIATE;
	public static BundleMessage BW_APP_STOP_PROCESS_STARTER_SUCCESSFULL;
	
	/**
	 * The BW_COMPONENT_ fields follow the same layout as the BW_APP_ group. A _FORMAT field comes
	 * first. Then come _INITIATE and _SUCCESSFULL pairs for install, init, start, service start,
	 * forceful stop, service stop, destroy, undeploy, uninstall, and process starter start and
	 * stop. A single _WARN field and the _ERROR fields come after that.
	 */
	public static BundleMessage BW_COMPONENT_LIFECYCLE_FORMAT;
	public static BundleMessage BW_COMPONENT_INSTALL_INITIATE;
	public static BundleMessage BW_COMPONENT_INSTALL_SUCCESSFULL;
	/**
	 * An install error field declared inside the run of success pairs rather than with the other
	 * _ERROR fields below.
	 */
	public static BundleMessage BW_COMPONENT_INSTALL_PERSISTENCE_ERROR;
	public static BundleMessage BW_COMPONENT_INIT_INITIATE;
	public static BundleMessage BW_COMPONENT_INIT_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_START_INITIATE;
	public static BundleMessage BW_COMPONENT_START_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_SERVICE_START_INITIATE;
	public static BundleMessage BW_COMPONENT_SERVICE_START_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_STOP_FORCEFUL_INITIATE;
	public static BundleMessage BW_COMPONENT_STOP_FORCEFUL_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_SERVICE_STOP_INITIATE;
	public static BundleMessage BW_COMPONENT_SERVICE_STOP_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_DESTROY_INITIATE;
	public static BundleMessage BW_COMPONENT_DESTROY_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_UNDEPLOY_INITIATE;
	public static BundleMessage BW_COMPONENT_UNDEPLOY_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_UNINSTALL_INITIATE;
	public static BundleMessage BW_COMPONENT_UNINSTALL_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_START_PROCESS_STARTER_INITIATE;
	public static BundleMessage BW_COMPONENT_START_PROCESS_STARTER_SUCCESSFULL;	
	public static BundleMessage BW_COMPONENT_STOP_PROCESS_STARTER_INITIATE;
	public static BundleMessage BW_COMPONENT_STOP_PROCESS_STARTER_SUCCESSFULL;
	public static BundleMessage BW_COMPONENT_ALREADY_DESTROYED_WARN;
	public static BundleMessage BW_COMPONENT_INSTALL_ERROR;
	public static BundleMessage BW_COMPONENT_INIT_ERROR;
	/**
	 * The four INIT_ACTIVITY_ fields split the init error by name into config, implementation,
	 * create and init cases. Each is its own static field.
	 */
	public static BundleMessage BW_COMPONENT_INIT_ACTIVITY_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_INIT_ACTIVITY_IMPLEMENTATION_ERROR;
	public static BundleMessage BW_COMPONENT_INIT_ACTIVITY_CREATE_ERROR;
	public static BundleMessage BW_COMPONENT_INIT_ACTIVITY_INIT_ERROR;
	public static BundleMessage BW_COMPONENT_START_ERROR;
	public static BundleMessage BW_COMPONENT_START_PROCESS_STARTER_ERROR;
	public static BundleMessage BW_COMPONENT_STOP_PROCESS_STARTER_ERROR;
	public static BundleMessage BW_COMPONENT_SERVICE_START_ERROR;
	public static BundleMessage BW_COMPONENT_STOP_FORCEFUL_ERROR;
	public static BundleMessage BW_COMPONENT_SERVICE_STOP_ERROR;
	public static BundleMessage BW_COMPONENT_DESTROY_ERROR;
	/**
	 * Like the graceful stop pair in the BW_APP_ group, this differs from
	 * BW_COMPONENT_DESTROY_ERROR above only by the trailing 2.
	 */
	public static BundleMessage BW_COMPONENT_DESTROY_ERROR2;
	public static BundleMessage BW_COMPONENT_UNDEPLOY_ERROR;
	public static BundleMessage BW_COMPONENT_UNINSTALL_ERROR;
	public static BundleMessage BW_COMPONENT_READY_TO_UNISTALL;
	/**
	 * Every field from here to the end of the block ends in _CONFIG_ERROR. By name, the first
	 * three cover activity settings and the last three cover job settings.
	 */
	public static BundleMessage BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_ACTIVITY_INPUT_VALIDATION_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_ACTIVITY_OUTPUT_VALIDATION_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_JOB_FLOWLIMIT_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_JOB_PAGE_THRESHOLD_CONFIG_ERROR;
	public static BundleMessage BW_COMPONENT_JOB_PRIORITY_CONFIG_ERROR;
	
	/**
	 * BW_ENG_ fields start here with a _FORMAT field, followed mostly by _CONFIG_ERROR and _ERROR
	 * fields for init, group and datastore settings. A few _WARN fields and one field without a
	 * level suffix are mixed in.
	 */
	public static BundleMessage BW_ENG_LIFECYCLE_FORMAT;
	public static BundleMessage BW_ENG_INIT_DB_TABLES_ERROR;
	public static BundleMessage BW_ENG_INIT_STEPCOUNT_CONFIG_ERROR;
	public static BundleMessage BW_ENG_INIT_THREADCOUNT_CONFIG_ERROR;
	public static BundleMessage BW_ENG_INIT_SIGNALIN_EVENT_PURGE_INTERVAL_CONFIG_ERROR;
	public static BundleMessage BW_ENG_INIT_SIGNALIN_EVENT_PURGE_NUMMSGS_CONFIG_ERROR;
	public static BundleMessage BW_ENG_NODE_WEIGHT_CONFIG_ERROR;
	public static BundleMessage BW_ENG_PROCESS_TERMINATION_RESOURCE_RELEASE_WARN;
	public static BundleMessage BW_ENG_REFERENCE_BINDING_INVOCATION_ERROR;
	/**
	 * Six of the fields from here on start with BW_ENG_GROUP_. The other fields in this block keep
	 * the BW_ENG_ prefix without GROUP.
	 */
	public static BundleMessage BW_ENG_GROUP_MODE_ERROR;
	public static BundleMessage BW_ENG_GROUP_CONNECTION_CONFIG_ERROR;
	public static BundleMessage BW_ENG_GROUP_DATASTORE_CONFIG_ERROR;
	public static BundleMessage BW_ENG_GROUP_DATASTORE_MODE_ERROR;
	public static BundleMessage BW_ENG_GROUP_NAME_CONFIG_ERROR;
	public static BundleMessage BW_ENG_GROUP_IN_USE_ERROR;
	public static BundleMessage BW_ENG_RECEIVE_MSG_CONFIRM_ERROR;
	public static BundleMessage BW_ENG_ACTIVITY_NOT_IN_GROUP_ERROR;
	public static BundleMessage BW_ENG_EVENT_PUBLISHER_DISABLED;
	/**
	 * Declared at the end of the BW_ENG_ block but named with BW_EVENTSOURCE_. A search by the
	 * BW_ENG_ prefix alone will not find it.
	 */
	public static BundleMessage BW_EVENTSOURCE_IN_DESTROYED_STATE_ERROR;
	
	/**
	 * Starts the BW_MODULE_ fields. The _FORMAT field comes first, then _INITIATE and _SUCCESSFULL
	 * pairs for install, undeploy and uninstall, and then _ERROR fields for start, reference
	 * binding, install, undeploy and uninstall.
	 */
	public static BundleMessage BW_MODULE_LIFECYCLE_FORMAT;
	public static BundleMessage BW_MODULE_INSTALL_INITIATE;
	public static BundleMessage BW_MODULE_INSTALL_SUCCESSFULL;
	public static BundleMessage BW_MODULE_INSTALL_PERSISTENCE_ERROR;
	public static BundleMessage BW_MODULE_UNDEPLOY_INITIATE;
	public static BundleMessage BW_MODULE_UNDEPLOY_SUCCESSFULL;
	public static BundleMessage BW_MODULE_UNINSTALL_INITIATE;
	public static BundleMessage BW_MODULE_UNINSTALL_SUCCESSFULL;
	public static BundleMessage BW_MODULE_START_ACTIVITY_START_ERROR;
	public static BundleMessage BW_MODULE_PROCESS_REFERENCE_BINDING_CREATION_ERROR;
	public static BundleMessage BW_MODULE_INSTALL_ERROR;
	public static BundleMessage BW_MODULE_UNDEPLOY_ERROR;
	public static BundleMessage BW_MODULE_UNINSTALL_ERROR;
	/**
	 * The seven SHARED_VARIABLE_FILE_ fields cover name, not found, open, close, inaccessible,
	 * empty and read cases. Six end in _ERROR and the close field ends in _WARN.
	 */
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_NAME_ERROR;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_NOTFOUND_ERROR;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_OPEN_ERROR;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_CLOSE_WARN;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_INACCESSIBLE_ERROR;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_EMPTY_ERROR;
	public static BundleMessage BW_MODULE_SHARED_VARIABLE_FILE_READ_ERROR;
	/**
	 * Two property XPath function fields, then a property get error, then three schema fields that
	 * differ by name between resolve, component cache resolve and cache add.
	 */
	public static BundleMessage BW_MODULE_PROPERTY_XPATH_FUNCTION_RESOLUTION_ERROR;
	public static BundleMessage BW_MODULE_PROPERTY_XPATH_FUNCTION_INVALID_PROPERTY_NAME;
	public static BundleMessage BW_MODULE_PROPERTIES_GET_ERROR;
	public static BundleMessage BW_MODULE_SCHEMA_RESOLVE_ERROR;
	public static BundleMessage BW_MODULE_SCHEMA_COMPONENT_CACHE_RESOLVE_ERROR;
	public static BundleMessage BW_MODULE_SCHEMA_CACHE_ADD_ERROR;
	/**
	 * These WSDL field names repeat, under the BW_CODINGERR_MODULE_ prefix further down, as
	 * MODULECACHE_GET_ERROR, MODULECACHE_GET_NULL and MODULE_GET_INTERFACE_ERROR. They are
	 * separate fields, so a caller has to pick the prefix it means.
	 */
	public static BundleMessage BW_MODULE_WSDL_OBTAIN_FROM_CACHE_NULL;
	public static BundleMessage BW_MODULE_WSDL_MODULECACHE_GET_ERROR;
	public static BundleMessage BW_MODULE_WSDL_MODULECACHE_GET_NULL;
	public static BundleMessage BW_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR;
	
	/**
	 * Starts the largest block, in which every field but the last begins with BW_CODINGERR_. The
	 * _FORMAT1 field comes first. The rest are grouped by the second part of the name:
	 * ENG_CONFIG_DATA_, BX_, ACTIVITY_, APP_, COMPONENT_, MODULE_, ENG_, PROCESSSTARTER_ and
	 * SIGNALIN_.
	 */
	public static BundleMessage BW_CODINGERR_FORMAT1;
	public static BundleMessage BW_CODINGERR_ENG_CONFIG_DATA_APPSPACE_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_CONFIG_DATA_APPNODE_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_CONFIG_DATA_DOMAIN_ERROR;	
	/**
	 * The three BX_ ..._OPERATION_NOT_SUPPORTED_ERROR fields differ only in the object named
	 * before OPERATION. The fourth BX_ field is a general operation failure.
	 */
	public static BundleMessage BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR;
	public static BundleMessage BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR;
	public static BundleMessage BW_CODINGERR_BX_SHARED_JOB_VARIABLE_OPERATION_NOT_SUPPORTED_ERROR;
	public static BundleMessage BW_CODINGERR_BX_OPERATION_FAILED_ERROR;
	/**
	 * Four of these ACTIVITY_ fields, after the lookup error, use the same suffixes as the
	 * PROCESSSTARTER_ and SIGNALIN_ fields near the end of this block. Those suffixes are config,
	 * crypto-service config, hot update and obtain.
	 */
	public static BundleMessage BW_CODINGERR_ACTIVITY_LOOKUP_ERROR;
	public static BundleMessage BW_CODINGERR_ACTIVITY_CONFIG_ERROR;
	public static BundleMessage BW_CODINGERR_ACTIVITY_CONFIG_CRYPTO_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_ACTIVITY_HOTUPDATE_NOT_SUPPORTED;
	public static BundleMessage BW_CODINGERR_ACTIVITY_OBTAIN_ERROR;
	/**
	 * The APP_ fields cover a component handle list, handle validity, name consistency and handle
	 * creation. The _HANDLE_INVALID field is one of three with that suffix, alongside the
	 * COMPONENT_ and MODULE_ ones just below.
	 */
	public static BundleMessage BW_CODINGERR_APP_COMPONENTHANDLELIST_ERROR;
	public static BundleMessage BW_CODINGERR_APP_HANDLE_INVALID;
	public static BundleMessage BW_CODINGERR_APP_COMPONENT_APP_NAME_CONSISTENCY_ERROR;
	public static BundleMessage BW_CODINGERR_APP_HANDLE_CREATE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_HANDLE_INVALID;
	public static BundleMessage BW_CODINGERR_MODULE_HANDLE_INVALID;
	/**
	 * Many fields from here on come as _ERROR and _NULL twins for the same lookup. Here the bundle
	 * context lookup is declared for both COMPONENT_ and MODULE_.
	 */
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_BUNDLE_CONTEXT_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_NULL;
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_BUNDLE_CONTEXT_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_NULL;	
	/**
	 * Four COMPONENT_ schema cache fields form two _ERROR and _NULL twins: one for the service and
	 * one for its reference.
	 */
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_NULL;
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL;
	/**
	 * The MODULE_ cache fields pair _ERROR with _NULL for the WSDL, XSD and schema cache lookups.
	 * The SCHEMA_CACHE_MODULE field has an _ERROR form only.
	 */
	public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_MODULE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_CACHE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_CACHE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_INVALID_WSDLRESOLVER_ERROR;
	/**
	 * The MODULE_WSDL_ fields pair _ERROR and _NULL for module lookup, module cache lookup and
	 * interface lookup. The URI, port type, message and two namespace fields have an _ERROR form
	 * only.
	 */
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_CACHE_GET_MODULE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_CACHE_GET_MODULE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULECACHE_GET_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULECACHE_GET_NULL;	
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULECACHE_URI_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_NULL;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_PORTTYPE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_MESSAGE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_DEFINITION_NAMESPACE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_TARGET_NAMESPACE_ERROR;
	/**
	 * The ENG_ fields here concern a logger that is not set, three items that are not registered,
	 * and two registration errors.
	 */
	public static BundleMessage BW_CODINGERR_ENG_LOGGER_NOT_SET;
	public static BundleMessage BW_CODINGERR_ENG_ACTIVITYMANAGER_NOT_REGISTERED;
	public static BundleMessage BW_CODINGERR_ENG_CRYPTO_SERVICE_NOT_REGISTERED;
	public static BundleMessage BW_CODINGERR_ENG_ACTIVITYMANAGER_REGISTERAION_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_ACTIVITYBRIDGE_REGISTERAION_ERROR;
	/**
	 * The four PROCESSSTARTER_ fields, and the four SIGNALIN_ fields after them, use the same
	 * suffixes, in the same order, as four of the ACTIVITY_ fields earlier in this block.
	 */
	public static BundleMessage BW_CODINGERR_PROCESSSTARTER_CONFIG_ERROR;
	public static BundleMessage BW_CODINGERR_PROCESSSTARTER_CONFIG_CRYPTO_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_PROCESSSTARTER_HOTUPDATE_NOT_SUPPORTED;
	public static BundleMessage BW_CODINGERR_PROCESSSTARTER_OBTAIN_ERROR;
	public static BundleMessage BW_CODINGERR_SIGNALIN_CONFIG_ERROR;
	public static BundleMessage BW_CODINGERR_SIGNALIN_CONFIG_CRYPTO_SERVICE_ERROR;
	public static BundleMessage BW_CODINGERR_SIGNALIN_HOTUPDATE_NOT_SUPPORTED;
	public static BundleMessage BW_CODINGERR_SIGNALIN_OBTAIN_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_CXFMANAGER_NOT_REGISTERED;
	/**
	 * The five COMPONENT_SERVICE_ fields cover interface provider access, three request handler
	 * creation cases and a response context exception. The property access field follows them.
	 */
	public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_BXINTERFACEPROVIDER_ACCESS_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_SERVICE_NAME_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_TARGET_TYPE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_RESPONSECONTEXT_ONEXCEPTION_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_PROPERTY_ACCESS_ERROR;
	/**
	 * Several ENG_ fields here add _ENGINE_NOT_STARTED_ before _ERROR, which sets them apart from
	 * a same-purpose field without it. BW_CODINGERR_ENG_DEBUGGER_ALREADY_ENABLED_ERROR also has a
	 * twin named BW_ENG_DEBUGGER_ALREADY_ENABLED_ERROR further down.
	 */
	public static BundleMessage BW_CODINGERR_ENG_GET_MGT_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_GET_MGT_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_STAT_EVENT_LISTENER_ENABLE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_DISABLE_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_DISABLE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_ENABLE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_ALREADY_ENABLED_ERROR;
	/**
	 * Three MODULE_ fields for process template lookup and the shared variable mode and QName.
	 */
	public static BundleMessage BW_CODINGERR_MODULE_PROCESS_TEMPLATE_OBTAIN_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_SHARED_VARIABLE_MODE_ERROR;
	public static BundleMessage BW_CODINGERR_MODULE_SHARED_VARIABLE_QNAME_ERROR;
	/**
	 * These five COMPONENT_WSDL_ fields use the same suffixes as five of the MODULE_WSDL_ fields
	 * above. They are distinct identifiers.
	 */
	public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_NULL;
	public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_ERROR;
	public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_NULL;
	public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_PORTTYPE_ERROR;
	/**
	 * Declared last in the BW_CODINGERR_ block, but its name starts with BW_COMPONENT_ and ends
	 * without an error suffix.
	 */
	public static BundleMessage BW_COMPONENT_SERVICE_REQUEST_HANDLER_CREATED;
	
	/**
	 * The engine's init and stop results come next, followed by four _FORMAT1 fields whose names
	 * differ only in the level word: ERROR, WARN, DEBUG and TRACE.
	 */
	public static BundleMessage BW_ENG_INIT_SUCCESSFULL;
	public static BundleMessage BW_ENG_STOP_SUCCESSFULL;
	public static BundleMessage BW_ENG_STOP_GRACEFUL_SUCCESSFULL;
	/**
	 * The init and group provider access error fields are declared between the success fields and
	 * the _FORMAT1 fields.
	 */
	public static BundleMessage BW_ENG_INIT_ERROR;	
	public static BundleMessage BW_ENG_INIT_GROUP_PROVIDER_ACCESS_ERROR;
	public static BundleMessage BW_ENG_ERROR_FORMAT1;
	public static BundleMessage BW_ENG_WARN_FORMAT1;
	public static BundleMessage BW_ENG_DEBUG_FORMAT1;
	public static BundleMessage BW_ENG_TRACE_FORMAT1;
	
	/**
	 * Two trace fields come first. After them, every field but the incorrect-exception warning and
	 * the two datastore fields starts with BW_ENG_PROCESS_JOB_FAULT_. Most of those add CAUSE_ to
	 * name one kind of fault cause.
	 */
	public static BundleMessage BW_ENG_TRACE_ACTIVATION_COMPONENT_PROCESS;
	public static BundleMessage BW_ENG_TRACE_ACTIVATION_SUB_PROCESS;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_ERROR;
	public static BundleMessage BW_ENG_INCORRECT_EXCEPTION_WARN;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_NO_REPLY_ERROR;
	/**
	 * The XPath, XSLT, XML and object serialization causes each come as an ERROR1 and ERROR2 pair.
	 * The two fields of a pair are separate and chosen by their final digit.
	 */
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XPATH_ERROR1;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XPATH_ERROR2;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XSLT_ERROR1;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XSLT_ERROR2;
	
	/**
	 * The XML cause pair is set apart only by blank lines and belongs to the same run of fault
	 * cause fields as the ones around it.
	 */
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XML_ERROR1;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_XML_ERROR2;
	
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_OTHER_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_PROCESS_ENTITY_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_OBJECT_SERIALIZATION_ERROR1;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_OBJECT_SERIALIZATION_ERROR2;
	/**
	 * Two datastore fields are declared inside the run of job fault fields, although their names
	 * carry no PROCESS_JOB_ part.
	 */
	public static BundleMessage BW_ENG_DATASTORE_ILLEGAL_STATE;
	public static BundleMessage BW_ENG_DATASTORE_CONFIG_ERROR;
	/**
	 * These CAUSE_ fields name, in order, a generic activity, throw, reply, invoke, missing
	 * request and event source cause. The subprocess failure field that follows omits CAUSE_.
	 */
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_ACTIVITY_ERROR;	
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_THROW_ACTIVITY_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_REPLY_ACTIVITY_ERROR;	
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_INVOKE_ACTIVITY_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_MISSING_REQUEST_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_CAUSE_EVENTSOURCE_ERROR;
	public static BundleMessage BW_ENG_PROCESS_JOB_FAULT_SUBPROCESS_FAILED_ERROR;
	//MGT Engine and component APIs.
	public static BundleMessage BW_ENG_MGT_APP_NAME_NULL_ERROR;
	/**
	 * PROCESSINSTANCES_ with an S and PROCESSINSTANCE_ without one are distinct prefixes. The
	 * plural appears only on the INFO_ERROR fields, and the singular also appears on the resume,
	 * suspend, cancel and summary fields.
	 */
	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCES_INFO_ERROR;
	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCE_INFO_ERROR;

	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCE_RESUME_ERROR;
	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCE_SUSPEND_ERROR;
	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCE_CANCEL_ERROR;
	public static BundleMessage BW_ENG_MGT_PROCESSINSTANCE_SUMMARY_ERROR;
	
	/**
	 * Process starter suspend and resume error fields. They are declared in the reverse order of
	 * the matching process instance pair above.
	 */
	public static BundleMessage BW_ENG_MGT_PROCESSSTARTER_SUSPEND_ERROR;
	public static BundleMessage BW_ENG_MGT_PROCESSSTARTER_RESUME_ERROR;
	
	/**
	 * The RECOVERABLE_PROCESSINSTANCE_ fields cover remove and restart here, plus a not found
	 * field further down. The plural RECOVERABLE_PROCESSINSTANCES_ form has only an INFO_ERROR
	 * field.
	 */
	public static BundleMessage BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_REMOVE_ERROR;
	public static BundleMessage BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_RESTART_ERROR;
    
	public static BundleMessage BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCES_INFO_ERROR;
	
	/**
	 * A job-level warning declared among the BW_ENG_MGT_ fields without that prefix.
	 */
	public static BundleMessage BW_ENG_PROCESS_JOB_CANCELED_WARN;

	public static BundleMessage BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_NOTFOUND_ERROR;
	
	//INIT DB
	public static BundleMessage BW_ENG_INIT_DB_ACCESS_ERROR;
	
	/**
	 * By name, these fields cover an invalid activity name and the debugger and statistics event
	 * listener states. The stop and graceful stop _ERROR fields here pair with the two
	 * _SUCCESSFULL stop fields declared earlier in the BW_ENG_ block.
	 */
	public static BundleMessage BW_ENG_INVALID_ACTIVITY_NAME_ERROR;
	public static BundleMessage BW_ENG_DEBUGGER_ENABLED;
	public static BundleMessage BW_ENG_DEBUGGER_ENABLE_ERROR;
	public static BundleMessage BW_ENG_DEBUGGER_DISABLED;
	public static BundleMessage BW_ENG_DEBUGGER_CONNECTION_ERROR;
	public static BundleMessage BW_ENG_DEBUGGER_ALREADY_ENABLED_ERROR;
	public static BundleMessage BW_ENG_STAT_EVENT_LISTENER_ALREADY_ENABLED_ERROR;
	public static BundleMessage BW_ENG_STAT_EVENT_LISTENER_ENABLE_ERROR;
	public static BundleMessage BW_ENG_STAT_EVENT_LISTENER_DISABLE_ERROR;
	public static BundleMessage BW_ENG_INVALID_REFERENCE_BINDING_DATA_MODEL;
	public static BundleMessage BW_ENG_STOP_ERROR;
	public static BundleMessage BW_ENG_STOP_GRACEFUL_ERROR;
	public static BundleMessage BW_ENG_SPRING_APP_CONTEXT_ERROR;
	public static BundleMessage BW_ENG_EVENTCONTEXT_REPLY_NOT_SUPPORTED_ERROR;
	public static BundleMessage BW_ENG_ALREADY_STOPPED;
	/**
	 * Has a counterpart named BW_ACTIVITY_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR a few lines down. The
	 * two differ only by their second name part.
	 */
	public static BundleMessage BW_ENG_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR;
	public static BundleMessage BW_ENG_ACTIVITY_NOT_IN_LOOP_ERROR;
	public static BundleMessage BW_ENG_ALIAS_NAME_CREATE_ERROR;
	
	/**
	 * BW_ACTIVITY_ fields begin with an ERROR1 and ERROR2 create pair, then _INITIATE and
	 * _SUCCESSFULL pairs for init and destroy. After those come the lifecycle, policy,
	 * configuration, property and resource error fields.
	 */
	public static BundleMessage BW_ACTIVITY_CREATE_ERROR1;
	public static BundleMessage BW_ACTIVITY_CREATE_ERROR2;
	public static BundleMessage BW_ACTIVITY_TIMEDOUT_FAULT;
	public static BundleMessage BW_ACTIVITY_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR;
	public static BundleMessage BW_ACTIVITY_INIT_INITIATE;
	public static BundleMessage BW_ACTIVITY_INIT_SUCCESSFULL;
	public static BundleMessage BW_ACTIVITY_DESTROY_INITIATE;
	public static BundleMessage BW_ACTIVITY_DESTROY_SUCCESSFULL;
	public static BundleMessage BW_ACTIVITY_LF_ERROR;
	public static BundleMessage BW_ACTIVITY_INIT_ERROR;
	public static BundleMessage BW_ACTIVITY_INIT_UNEXCEPTED_ERROR;
	public static BundleMessage BW_ACTIVITY_DESTROY_UNEXCEPTED_ERROR;
	public static BundleMessage BW_ACTIVITY_POLICY_ENABLE_ERROR;
	public static BundleMessage BW_ACTIVITY_POLICY_SERVICE_ACCESS_ERROR;
	public static BundleMessage BW_ACTIVITY_IMPL_MODEL_CONFIG_FIELD_ERROR;
	public static BundleMessage BW_ACTIVITY_IMPL_RUNTIME_CONFIG_ERROR;
	public static BundleMessage BW_ACTIVITY_PROCESS_PROPERTY_RESOLVE_ERROR;
	public static BundleMessage BW_ACTIVITY_MODULE_PROPERTY_RESOLVE_ERROR;
	public static BundleMessage BW_ACTIVITY_RESOURCE_TYPE_ERROR;
	/**
	 * Input, output and fault serialization each have a plain _ERROR field and an
	 * _INVALID_ACTIVITYEVENT_ERROR field. The input pair is declared in the opposite order from
	 * the output and fault pairs.
	 */
	public static BundleMessage BW_ACTIVITY_INPUT_SERIALIZE_ERROR;
	public static BundleMessage BW_ACTIVITY_INPUT_SERIALIZE_INVALID_ACTIVITYEVENT_ERROR;
	public static BundleMessage BW_ACTIVITY_OUTPUT_SERIALIZE_INVALID_ACTIVITYEVENT_ERROR;
	public static BundleMessage BW_ACTIVITY_OUTPUT_SERIALIZE_ERROR;
	public static BundleMessage BW_ACTIVITY_FAULT_SERIALIZE_INVALID_ACTIVITYEVENT_ERROR;
	public static BundleMessage BW_ACTIVITY_FAULT_SERIALIZE_ERROR;
	
	/**
	 * The same three serialization kinds again, with _ENGINE_NOT_STARTED_ERROR as the suffix.
	 */
	public static BundleMessage BW_ACTIVITY_INPUT_SERIALIZE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_ACTIVITY_OUTPUT_SERIALIZE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_ACTIVITY_FAULT_SERIALIZE_ENGINE_NOT_STARTED_ERROR;
	public static BundleMessage BW_ACTIVITY_IMPL_MODEL_CONFIG_TYPE_ERROR;
	public static BundleMessage BW_ACTIVITY_REQUIRED_FIELD_CONFIG_ERROR;	
	public static BundleMessage BW_ACTIVITY_IMPL_MODEL_CONFIG_ERROR;	
	public static BundleMessage BW_ACTIVITY_RESOURCE_CONFIG_ERROR;
	/**
	 * Validation fields for input and output together, input alone and output alone. Each has a
	 * form with details and a _WITHOUT_DETAILS form, and two _DETAILS fields follow them.
	 */
	public static BundleMessage BW_ACTIVITY_INPUT_OUTPUT_VALIDATION_ERROR;
	public static BundleMessage BW_ACTIVITY_INPUT_OUTPUT_VALIDATION_ERROR_WITHOUT_DETAILS;
	public static BundleMessage BW_ACTIVITY_INPUT_VALIDATION_ERROR;
	public static BundleMessage BW_ACTIVITY_INPUT_VALIDATION_ERROR_WITHOUT_DETAILS;
	public static BundleMessage BW_ACTIVITY_OUTPUT_VALIDATION_ERROR;
	public static BundleMessage BW_ACTIVITY_OUTPUT_VALIDATION_ERROR_WITHOUT_DETAILS;
	public static BundleMessage BW_ACTIVITY_INPUT_VALIDATION_DETAILS;
	public static BundleMessage BW_ACTIVITY_OUTPUT_VALIDATION_DETAILS;
	public static BundleMessage BW_ACTIVITY_RESOURCE_INCORRECT_DATETIME_VALUE_ERROR;
	/**
	 * Evaluation, post-evaluation and cancel fields with UNEXCEPTED in the name, and a cancel
	 * execute error.
	 */
	public static BundleMessage BW_ACTIVITY_EVAL_UNEXCEPTED_ERROR;
	public static BundleMessage BW_ACTIVITY_POST_EVAL_UNEXCEPTED_ERROR;
	public static BundleMessage BW_ACTIVITY_CANCEL_UNEXCEPTED_ERROR;
	public static BundleMessage BW_ACTIVITY_CANCEL_EXECUTE_ERROR;
	
	/**
	 * BW_PROCESSSTARTER_ fields give _INITIATE and _SUCCESSFULL pairs for init, start, stop,
	 * destroy and release. Then come a lifecycle error, an ERROR1 and ERROR2 create pair, and
	 * _ERROR or _UNEXCEPTED_ERROR fields per step. Init and start have both forms; stop, destroy
	 * and release have only the second.
	 */
	public static BundleMessage BW_PROCESSSTARTER_INIT_INITIATE;
	public static BundleMessage BW_PROCESSSTARTER_INIT_SUCCESSFULL;
	public static BundleMessage BW_PROCESSSTARTER_START_INITIATE;
	public static BundleMessage BW_PROCESSSTARTER_START_SUCCESSFULL;
	public static BundleMessage BW_PROCESSSTARTER_STOP_INITIATE;
	public static BundleMessage BW_PROCESSSTARTER_STOP_SUCCESSFULL;
	public static BundleMessage BW_PROCESSSTARTER_DESTROY_INITIATE;
	public static BundleMessage BW_PROCESSSTARTER_DESTROY_SUCCESSFULL;
	public static BundleMessage BW_PROCESSSTARTER_RELEASE_INITIATE;
	public static BundleMessage BW_PROCESSSTARTER_RELEASE_SUCCESSFULL;
	public static BundleMessage BW_PROCESSSTARTER_LF_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_CREATE_ERROR1;
	public static BundleMessage BW_PROCESSSTARTER_CREATE_ERROR2;
	public static BundleMessage BW_PROCESSSTARTER_INIT_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_INIT_UNEXCEPTED_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_START_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_START_UNEXCEPTED_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_STOP_UNEXCEPTED_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_DESTROY_UNEXCEPTED_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_RELEASE_UNEXCEPTED_ERROR;
	/**
	 * The stop-state, new event and output validation fields close the process starter block.
	 */
	public static BundleMessage BW_PROCESSSTARTER_IN_STOP_STATE_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_NEW_EVENT_ERROR;
	public static BundleMessage BW_PROCESSSTARTER_OUTPUT_VALIDATION_ERROR;
	
	
	/**
	 * BW_SIGNALIN_ fields repeat the BW_PROCESSSTARTER_ layout field for field, with the output
	 * validation and new event errors in swapped order. Three extra fields follow at the end.
	 */
	public static BundleMessage BW_SIGNALIN_INIT_INITIATE;
	public static BundleMessage BW_SIGNALIN_INIT_SUCCESSFULL;
	public static BundleMessage BW_SIGNALIN_START_INITIATE;
	public static BundleMessage BW_SIGNALIN_START_SUCCESSFULL;
	public static BundleMessage BW_SIGNALIN_STOP_INITIATE;
	public static BundleMessage BW_SIGNALIN_STOP_SUCCESSFULL;
	public static BundleMessage BW_SIGNALIN_DESTROY_INITIATE;
	public static BundleMessage BW_SIGNALIN_DESTROY_SUCCESSFULL;
	public static BundleMessage BW_SIGNALIN_RELEASE_INITIATE;
	public static BundleMessage BW_SIGNALIN_RELEASE_SUCCESSFULL;
	public static BundleMessage BW_SIGNALIN_LF_ERROR;
	public static BundleMessage BW_SIGNALIN_CREATE_ERROR1;
	public static BundleMessage BW_SIGNALIN_CREATE_ERROR2;
	public static BundleMessage BW_SIGNALIN_INIT_ERROR;
	public static BundleMessage BW_SIGNALIN_INIT_UNEXCEPTED_ERROR;
	public static BundleMessage BW_SIGNALIN_START_ERROR;
	public static BundleMessage BW_SIGNALIN_START_UNEXCEPTED_ERROR;
	public static BundleMessage BW_SIGNALIN_STOP_UNEXCEPTED_ERROR;
	public static BundleMessage BW_SIGNALIN_DESTROY_UNEXCEPTED_ERROR;
	public static BundleMessage BW_SIGNALIN_RELEASE_UNEXCEPTED_ERROR;
	public static BundleMessage BW_SIGNALIN_IN_STOP_STATE_ERROR;
	public static BundleMessage BW_SIGNALIN_OUTPUT_VALIDATION_ERROR;
	public static BundleMessage BW_SIGNALIN_NEW_EVENT_ERROR;
	/**
	 * NEWEVENT here is written without the underscore used by BW_SIGNALIN_NEW_EVENT_ERROR on the
	 * line above, so the two names must be typed exactly.
	 */
	public static BundleMessage BW_SIGNALIN_NEWEVENT_UNSUPPORTED_ERROR;
	/**
	 * The only two fields in the class whose names end in FAULT or FAULT_ON_SHUTDOWN under the
	 * BW_SIGNALIN_ prefix.
	 */
	public static BundleMessage BW_SIGNALIN_GENERATED_FAULT;
	public static BundleMessage BW_SIGNALIN_GENERATED_FAULT_ON_SHUTDOWN;
	
	
	
	/**
	 * BW_JOB_ fields come in pairs. Process and activity have START and END. Signal-in and process
	 * starter have NEWEVENT and NEWEVENT_FAULTED. Service and reference have REQUEST and RESPONSE.
	 */
	public static BundleMessage BW_JOB_PROCESS_START;
	public static BundleMessage BW_JOB_PROCESS_END;
	public static BundleMessage BW_JOB_ACTIVITY_START;
	public static BundleMessage BW_JOB_ACTIVITY_END;
	public static BundleMessage BW_JOB_SIGNALIN_NEWEVENT;
	public static BundleMessage BW_JOB_SIGNALIN_NEWEVENT_FAULTED;
	public static BundleMessage BW_JOB_PROCESSSTARTER_NEWEVENT;
	public static BundleMessage BW_JOB_PROCESSSTARTER_NEWEVENT_FAULTED;	
	public static BundleMessage BW_JOB_SERVICE_REQUEST;
	public static BundleMessage BW_JOB_SERVICE_RESPONSE;
	public static BundleMessage BW_JOB_REFERENCE_REQUEST;
	public static BundleMessage BW_JOB_REFERENCE_RESPONSE;
	
	/**
	 * A single field whose BW_PROCESSINFO_ prefix appears nowhere else in the class.
	 */
	public static BundleMessage BW_PROCESSINFO_NOT_FOUND;
	
	/**
	 * More BW_ACTIVITY_ fields, declared apart from the main activity block. Module and process
	 * properties each get a NOT_DEFINED and a NOT_REGISTERED field. The numeric and boolean value
	 * errors sit apart from the datetime value error declared earlier.
	 */
	public static BundleMessage BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR;
	public static BundleMessage BW_ACTIVITY_MODULE_PROPERTY_NOT_REGISTERED_ERROR;
	public static BundleMessage BW_ACTIVITY_PROCESS_PROPERTY_NOT_DEFINED_ERROR;
	public static BundleMessage BW_ACTIVITY_PROCESS_PROPERTY_NOT_REGISTERED_ERROR;
	public static BundleMessage BW_ACTIVITY_RESOURCE_INCORRECT_NUMERIC_VALUE_ERROR;
	public static BundleMessage BW_ACTIVITY_RESOURCE_INCORRECT_BOOLEAN_VALUE_ERROR;
	
	/**
	 * The last field before the static block. That block runs once, during class initialization.
	 * If it throws, the JVM reports ExceptionInInitializerError to the first user and
	 * NoClassDefFoundError on later attempts, so no field in the class can be read after that.
	 */
	public static BundleMessage BW_CHECKPOINT_DUPLICATE_KEY_FAULT;
	static {initializeMessages(RuntimeMessageBundle.class);}
}
