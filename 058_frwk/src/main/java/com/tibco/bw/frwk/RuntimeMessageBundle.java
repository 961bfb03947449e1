/*
 * Declares the message catalog for the runtime package as one public static BundleMessage field
 * per message, plus a constant naming the resource bundle. The fields have no initializers and are
 * not final, so any value they hold is set at run time. The only step shown that can set them is
 * the static block, which passes this class object to the inherited initializeMessages. Other
 * classes read the fields directly, e.g. RuntimeMessageBundle.BW_APP_START. Java initializes the
 * class, and so runs that block, before the first outside read of any of these fields.
 */
package com.tibco.bw.frwk;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * All members are static and no constructor is declared, so the compiler adds a public no-argument
 * one; callers use the fields through the class name, not through an instance.
 */
public class RuntimeMessageBundle extends MessageBundle {
    /**
     * A public static final String set from a literal is a compile-time constant, so the compiler
     * copies its value into every class that reads it. Reading it therefore does not trigger class
     * initialization or the static block below, and changing the value requires recompiling those
     * readers as well.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.frwk.Resources";
    
    /**
     * Each field below stays null until the static block has run, and the block runs only once per
     * class loader. Because the fields are public and not final, any class can reassign one, and
     * that changes the message every other reader sees from then on. Renaming or removing a field
     * breaks every class that refers to it by name, so the field list is part of this class's
     * public contract.
     */
    public static BundleMessage BW_AD_ADD_BUNDLE;
    public static BundleMessage BW_AD_APP_DEPLYD;
    public static BundleMessage BW_AD_APP_STARTED;
    public static BundleMessage BW_AD_APP_UNRSLVD;
    public static BundleMessage BW_AM_ACTIVATED;
    public static BundleMessage BW_AM_ACTIVITY_ADDED;
    public static BundleMessage BW_AM_ACTIVITY_REMOVED;
    public static BundleMessage BW_AM_CFG_UPDATE;
    public static BundleMessage BW_AM_DEACTIVATED;
    public static BundleMessage BW_APP_GRCFL_SHUTDWN;
    public static BundleMessage BW_APP_PAUSE;
    public static BundleMessage BW_APP_PAUSED;
    public static BundleMessage BW_APP_PAUSE_ERROR;
    public static BundleMessage BW_APP_RESUME;
    public static BundleMessage BW_APP_RSLVD;
    public static BundleMessage BW_APP_START;
    public static BundleMessage BW_APP_STOP;
    public static BundleMessage BW_APP_STOPPED;
    public static BundleMessage BW_APP_STOP_ERROR;
    public static BundleMessage BW_APP_START_PS;
    public static BundleMessage BW_APP_STOP_PS;
    public static BundleMessage BW_APP_UNINSTALL_ERROR;
    public static BundleMessage BW_CMP_RSLVD;
    public static BundleMessage BW_CMP_UNRSVLD;
    public static BundleMessage BW_EXCP_ACTIVITY_EXISTS;
    public static BundleMessage BW_EXCP_APP_DEPLOY_ERROR;
    public static BundleMessage BW_EXCP_BINDING_INIT;
    public static BundleMessage BW_EXCP_BINDING_UNSUPP;
    public static BundleMessage BW_EXCP_COMPONENT_INIT;
    public static BundleMessage BW_EXCP_COMPOSITE_PARSE;
    public static BundleMessage BW_EXCP_ES_EXISTS;
    public static BundleMessage BW_EXCP_INVALID_CAP_PROCESS_NS;
    public static BundleMessage BW_EXCP_INVALID_COMPOSITE_NO_COMPONENT;
    public static BundleMessage BW_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE;
    public static BundleMessage BW_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE_PT;
    public static BundleMessage BW_EXCP_INVALID_COMPOSITE_REFERENCE;
    public static BundleMessage BW_EXCP_INVALID_COMPOSITE_SERVICE;
    public static BundleMessage BW_EXCP_INVALID_MODEL;
    public static BundleMessage BW_EXCP_JSV_EMPTY;
    public static BundleMessage BW_EXCP_MSV_EMPTY;
    public static BundleMessage BW_EXCP_NO_COMP_FACT_FOUND;
    public static BundleMessage BW_EXCP_NO_ENGINE;
    public static BundleMessage BW_EXCP_PROP_MISMATCH;
    public static BundleMessage BW_EXCP_PROP_MISSING_DEF_VALUE;
    public static BundleMessage BW_EXCP_PROP_MISSING_VALUE;
    public static BundleMessage BW_EXCP_PROP_NO_MCP;
    public static BundleMessage BW_EXCP_UNEXP_EXCP;

    /**
     * Separated from its neighbours by a blank line only; it is declared in the same way as every
     * other field, and grouping does not change how it is treated.
     */
    public static BundleMessage BW_EXCP_BF_CFG;

    /**
     * The remaining fields keep the same declaration form. Only declaration order within this
     * class differs between them, and nothing in the code shown depends on that order.
     */
    public static BundleMessage BW_EXCP_BNDG_REF_INIT;
    public static BundleMessage BW_EXCP_BNDG_SVC_INIT;
    public static BundleMessage BW_EXCP_PROC_START_FAILED;
    public static BundleMessage BW_EXCP_SR_FAILED;
    public static BundleMessage BW_EXCP_PROC_PL_INVALID;
    public static BundleMessage BW_EXCP_REF_BINDING_INIT_FAILED;
    public static BundleMessage BW_EXCP_REF_BINDINGS_INIT_FAILED;
    /**
     * These six fields share the BW_FRWK_ prefix and names ending in FORMAT or FORMAT1. They are
     * declared like every other entry and are set by the same single initialization step.
     */
    public static BundleMessage BW_FRWK_DEBUG_FORMAT1;
    public static BundleMessage BW_FRWK_ERROR_FORMAT;
    public static BundleMessage BW_FRWK_EXCP_FORMAT;
    public static BundleMessage BW_FRWK_TRACE_FORMAT1;
    public static BundleMessage BW_FRWK_UNEXP_EXCP_FORMAT;
    public static BundleMessage BW_FRWK_WARN_FORMAT;
    public static BundleMessage BW_PH_ACTIVATED;
    public static BundleMessage BW_PH_ADD_ENGINE;
    public static BundleMessage BW_PH_DEACTIVATED;
    public static BundleMessage BW_PH_ENG_DSTRY;
    public static BundleMessage BW_PH_HNDL_STATE;
    public static BundleMessage BW_PH_NO_ENGINE;
    public static BundleMessage BW_PH_NO_INIT;
    public static BundleMessage BW_PH_NO_START;
    public static BundleMessage BW_PH_NO_STOP;
    public static BundleMessage BW_PH_PREP_UNDEPLY;
    public static BundleMessage BW_CMP_STARTED;
    public static BundleMessage BW_CMP_STOPPED;
    public static BundleMessage BW_CMP_DESTRY_ERROR;
    public static BundleMessage BW_CMP_STOP_ERROR;
    public static BundleMessage BW_CMP_UNINSTALL_ERROR;
    public static BundleMessage BW_PROC_RSLVD;
    public static BundleMessage BW_PROC_UNRSLVD;
    public static BundleMessage BW_PROC_INITIALIZED;
    public static BundleMessage BW_PH_READ_MODEL_ERROR;
    public static BundleMessage BW_PH_REF_ADD;
    public static BundleMessage BW_PH_REF_CHANGED;
    public static BundleMessage BW_PH_REF_REMOVED;
    public static BundleMessage BW_PH_REF_RSLVD;
    public static BundleMessage BW_PH_REM_ENGINE;
    public static BundleMessage BW_PH_SERVICE_ACTIVATION_ERROR;
    public static BundleMessage BW_PM_NO_SUCH_RSRC;
    public static BundleMessage BW_PM_SR_ADDED;
    public static BundleMessage BW_PM_SR_MODIFIED;
    public static BundleMessage BW_PM_SR_REMOVED;
    public static BundleMessage BW_PM_SR_VALUE;
    public static BundleMessage BW_PROCESS_DESERIALIZE_ERROR;
    public static BundleMessage BW_PROCESS_DESERIALIZE_ERROR_MSG;
    public static BundleMessage BW_PROCRES_NO_PROC;
    public static BundleMessage BW_PR_ACTIVATED;
    public static BundleMessage BW_PR_DEACTIVATED;
    public static BundleMessage BW_PR_HNDL_STATE;
    public static BundleMessage BW_RERH_INVOKE;
    public static BundleMessage BW_RERH_TRCKR;
    public static BundleMessage BW_RH_ACTIVATED;
    public static BundleMessage BW_RH_CFG_CREATE;
    public static BundleMessage BW_RH_CFG_DELETE;
    public static BundleMessage BW_RH_DEACTIVATED;
    public static BundleMessage BW_RH_HNDL_STATE;
    public static BundleMessage BW_RH_INTF_UNKNOWN;
    public static BundleMessage BW_SERH_ACTIVATE;
    public static BundleMessage BW_SERH_DEACTIVATE;
    public static BundleMessage BW_WARN_APP_START;
    public static BundleMessage BW_WARN_CONFIG_NULL;
    public static BundleMessage BW_WARN_GRCFL_SHUTDWN;
    public static BundleMessage BW_WARN_NO_CONFIGPROPSPROV;
    public static BundleMessage BW_WARN_NO_RSRC_FOUND;
    public static BundleMessage BW_WARN_NULL_PROP;
    public static BundleMessage BW_WARN_OLD_HDR;
    public static BundleMessage BW_WARN_PM_RSRC_UNRESOLVED;
    public static BundleMessage BW_WARN_RERH_FILTER;
    public static BundleMessage BW_WARN_STOP_APP;
    public static BundleMessage BW_WARN_PAUSE_APP;
    public static BundleMessage BW_WARN_UNEXPECTED_STATE;
    public static BundleMessage BW_WARN_UNSUPPORTED_CONFIG;
    public static BundleMessage BW_WARN_UNDPLY_APP;
    public static BundleMessage BW_WARN_BF_DESTRY;

    /**
     * The two BW_BF_ fields are declared apart from the BW_EXCP_BF_CFG entry above, and are
     * initialized in the same static step as the rest.
     */
    public static BundleMessage BW_BF_CFG_ERROR;
    public static BundleMessage BW_BF_CFG_NOTSUPP;

    /**
     * The BW_CODINGERR_ group is declared here, each field again a public static BundleMessage
     * with no initializer. The names are used exactly as written: any reference elsewhere must
     * match the spelling letter for letter, including the spelling REGISTERAION, or the code will
     * not compile.
     */
    public static BundleMessage BW_CODINGERR_ACTIVITY_CONFIG_CRYPTO_SERVICE_ERROR;
    public static BundleMessage BW_CODINGERR_ACTIVITY_CONFIG_ERROR;
    public static BundleMessage BW_CODINGERR_ACTIVITY_HOTUPDATE_NOT_SUPPORTED;
    public static BundleMessage BW_CODINGERR_ACTIVITY_LOOKUP_ERROR;
    public static BundleMessage BW_CODINGERR_ACTIVITY_OBTAIN_ERROR;
    public static BundleMessage BW_CODINGERR_APP_COMPONENTHANDLELIST_ERROR;
    public static BundleMessage BW_CODINGERR_APP_COMPONENT_APP_NAME_CONSISTENCY_ERROR;
    public static BundleMessage BW_CODINGERR_APP_HANDLE_CREATE_ERROR;
    public static BundleMessage BW_CODINGERR_APP_HANDLE_INVALID;
    public static BundleMessage BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR;
    public static BundleMessage BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR;
    public static BundleMessage BW_CODINGERR_BX_SHARED_JOB_VARIABLE_OPERATION_NOT_SUPPORTED_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_CACHE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_CACHE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_CACHE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_CACHE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_REFERENCE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_GET_WSDL_CACHE_SERVICE_REFERENCE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_HANDLE_INVALID;
    public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_SERVICE_NAME_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_SERVICE_REQUEST_HANDLER_CREATE_TARGET_TYPE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_ERROR;
    public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_NULL;
    public static BundleMessage BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_PORTTYPE_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_ACTIVITYBRIDGE_REGISTERAION_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_ACTIVITYMANAGER_NOT_REGISTERED;
    public static BundleMessage BW_CODINGERR_ENG_ACTIVITYMANAGER_REGISTERAION_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_CRYPTO_SERVICE_NOT_REGISTERED;
    public static BundleMessage BW_CODINGERR_ENG_CXFMANAGER_NOT_REGISTERED;
    public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_ALREADY_ENABLED_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_DISABLE_ENGINE_NOT_STARTED_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_DISABLE_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_DEBUGGER_ENABLE_ENGINE_NOT_STARTED_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_HIBERNATE_NOT_SET;
    public static BundleMessage BW_CODINGERR_ENG_LOGGER_NOT_SET;
    public static BundleMessage BW_CODINGERR_ENG_STAT_EVENT_LISTENER_ENABLE_ENGINE_NOT_STARTED_ERROR;
    public static BundleMessage BW_CODINGERR_ENG_TRANSACTION_MANAGER_NOT_SET;
    /**
     * Falls alphabetically inside the BW_CODINGERR_ group like the entries around it; nothing
     * shown treats it differently from the other fields.
     */
    public static BundleMessage BW_CODINGERR_FORMAT1;
    public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_MODULE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_CACHE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_CACHE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_HANDLE_INVALID;
    public static BundleMessage BW_CODINGERR_MODULE_INVALID_WSDLRESOLVER_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_PROCESS_TEMPLATE_OBTAIN_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_SHARED_VARIABLE_MODE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_SHARED_VARIABLE_QNAME_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_CACHE_GET_MODULE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_CACHE_GET_MODULE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_DEFINITION_NAMESPACE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_MESSAGE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_PORTTYPE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_WSDL_MODULE_GET_TARGET_NAMESPACE_ERROR;

    static {
        // Passing the Class object rather than an instance lets the inherited method work on this
        // class's static fields. Because the block sits last in the class, all field declarations
        // come before it in textual order. If this call throws, class initialization fails and
        // later uses of the class raise NoClassDefFoundError.
        initializeMessages(RuntimeMessageBundle.class);
    }
}
