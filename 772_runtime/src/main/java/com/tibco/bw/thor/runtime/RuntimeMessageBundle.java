/*
 * Declares a catalogue of localized runtime messages as public static BundleMessage fields on a
 * subclass of MessageBundle, plus a constant naming the resource bundle. The fields are grouped by
 * kind under short header comments: coding errors, framework notices, exceptions, warnings,
 * application and module lifecycle states, policy and handler events, and log formats. Nothing
 * assigns the fields in Java source; the static initializer at the end hands the class object to
 * MessageBundle.initializeMessages once, during class initialization. Other code then reads the
 * fields directly by name, so each field name is part of the API that callers compile against.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The class holds no instance state and declares no constructor, so every message is reached
 * through the class name. Creating an instance of it would add nothing.
 */
public class RuntimeMessageBundle extends MessageBundle {
    /**
     * Because this is a compile-time String constant, the Java compiler copies its value into
     * every class that reads it. A change here therefore reaches callers only when they are
     * recompiled. For the same reason, reading BUNDLE_NAME from another class does not start class
     * initialization, so the static block below does not run on that read.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.thor.runtime.Resources";

    // Bundle error messages

    public static BundleMessage BW6_EXCP_MODEL_UNRESOLVED;
    /**
     * None of these fields has an initializer, so each starts as null. A read from another class
     * triggers class initialization first, which runs the static block before the value is
     * returned. The fields are not final, so any code can reassign them later. That would change
     * the message seen by every caller in the same class loader.
     */
    public static BundleMessage BW6_EXCP_NO_ENGINE;

	// BW_CODINGERR_COMPONENT_XXXXX
	public static BundleMessage BW_CODINGERR_COMPONENT_GET_BUNDLE_CONTEXT_ERROR;

    // BW_CODINGERR_MODULE_XXXXX
    public static BundleMessage BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR;
    /**
     * Each step of the WSDL cache lookup gets its own pair of fields, one with an ERROR suffix and
     * one with a NULL suffix. They are independent fields, and this class does not tie a pair
     * together.
     */
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_MODULE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_CACHE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_CACHE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_ERROR;
    public static BundleMessage BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_NULL;

    // BW6-FRWK-XXXXX
    public static BundleMessage BW6_FRWK_HOSTNAME;
    public static BundleMessage BW6_FRWK_SHUTDOWN;
    public static BundleMessage BW6_FRWK_SHUTDOWN_GRCFL;

    // BW6_EXCP_XXXXX
    public static BundleMessage BW6_EXCP_BINDING_INIT;
    public static BundleMessage BW6_EXCP_BINDING_UNSUPP;
    public static BundleMessage BW6_EXCP_COMPOSITE_PARSE;
    public static BundleMessage BW6_EXCP_DEPLOY_APP;
    public static BundleMessage BW6_EXCP_INVALID_CAP_PROCESS_NS;
    public static BundleMessage BW6_EXCP_INVALID_COMPOSITE_NO_COMPONENT;
    public static BundleMessage BW6_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE;
    public static BundleMessage BW6_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE_PT;
    public static BundleMessage BW6_EXCP_INVALID_COMPOSITE_REFERENCE;
    public static BundleMessage BW6_EXCP_INVALID_COMPOSITE_SERVICE;
    public static BundleMessage BW6_EXCP_INVALID_TIBCO_XML;
    public static BundleMessage BW6_EXCP_LIBRARY_DEPLOY_ERROR;
    public static BundleMessage BW6_EXCP_MISSING_HDR;
    public static BundleMessage BW6_EXCP_MISSING_PROC_HEADER;
    public static BundleMessage BW6_EXCP_MISSING_PROCS;
    public static BundleMessage BW6_EXCP_MSV_EMPTY;
    public static BundleMessage BW6_EXCP_NAME_MISMATCH;
    public static BundleMessage BW6_EXCP_NO_APP_FOUND;
    public static BundleMessage BW6_EXCP_NO_APPMOD_IN_APP_ERROR;
    public static BundleMessage BW6_EXCP_NO_COMP_PROP;
    public static BundleMessage BW6_EXCP_NO_MAIN_PROCESS;
    public static BundleMessage BW6_EXCP_NO_PROCESS;
    public static BundleMessage BW6_EXCP_NO_RESOURCE;
    public static BundleMessage BW6_EXCP_NO_SERVICE_FOUND;
    public static BundleMessage BW6_EXCP_PROCS_LOC_INVALID;
    public static BundleMessage BW6_EXCP_PROP_INIT;
    public static BundleMessage BW6_EXCP_PROP_MISMATCH;
    public static BundleMessage BW6_EXCP_PROP_MISSING_VALUE;
    public static BundleMessage BW6_EXCP_PROP_NO_MCP;
    public static BundleMessage BW6_EXCP_STATE_CHANGE;
    public static BundleMessage BW6_EXCP_STOP_PROC;
    public static BundleMessage BW6_EXCP_UNEXP_EXCP;

    // BW6-WARN-XXXXX
    public static BundleMessage BW6_WARN_APP_START;
    public static BundleMessage BW6_WARN_MOD_STOPPED;
    public static BundleMessage BW6_WARN_NO_RSRC_FOUND;
    public static BundleMessage BW6_WARN_RERH_FILTER;
    public static BundleMessage BW6_WARN_STOP_APP;
    public static BundleMessage BW6_WARN_UNSUPPORTED_CONFIG;

    // BW6_XXXXXXXX
    public static BundleMessage BW6_APP_APPERROR;
    public static BundleMessage BW6_APP_DPLYNG;
    
    /**
     * The stopping and stopped variants are separate fields, each with its own entry. Adding
     * another state means adding another field here, not a parameter on an existing one.
     */
    public static BundleMessage BW6_APP_STOPPING_GRCF;
    public static BundleMessage BW6_APP_STOPPING;
    public static BundleMessage BW6_APP_STOPPED;
    public static BundleMessage BW6_APP_ISSTOPPING;


    public static BundleMessage BW6_APP_STARTING;

    public static BundleMessage BW6_APP_STARTED;
    public static BundleMessage BW6_APP_START_BUNDLE_FAILED;

    public static BundleMessage BW6_APP_UNDPLD;
    public static BundleMessage BW6_APP_UNRSLVD;
    public static BundleMessage BW6_APP_UPDATING;
    public static BundleMessage BW6_APP_PAUSED;
    public static BundleMessage BW6_APP_IMPAIRED;

    public static BundleMessage BW6_CMP_RSLVD;
    public static BundleMessage BW6_CMP_UNRSVLD;

    public static BundleMessage BW6_ENG_GET_MODULE_BUNDLE_ERROR;
    public static BundleMessage BW6_POLICYHANDLER_DEACTIVATED;
    public static BundleMessage BW6_POLICYHANDLER_ACTIVATED;
    public static BundleMessage BW6_AD_FWK_ALRDY_ACTIVE;
    public static BundleMessage BW6_POLICY_INSTALLATION_ERROR;
    public static BundleMessage BW6_AD_FWK_TRANSIENT;
    public static BundleMessage BW6_AD_FWK_STARTED;
    public static BundleMessage BW6_AD_FWK_START;
    public static BundleMessage BW6_AD_REM_BUNDLE;
    public static BundleMessage BW6_WARN_PM_RSRC_UNRESOLVED;
    public static BundleMessage BW6_POLICY_INSTALLATION_FINISHED;
    public static BundleMessage BW6_PM_NO_SUCH_RSRC;
    public static BundleMessage BW6_PM_SR_MODIFIED;
    public static BundleMessage BW6_PM_SR_VALUE;
    public static BundleMessage BW6_PM_SR_REMOVED;
    public static BundleMessage BW6_PM_SR_ADDED;

    public static BundleMessage BW6_EXCP_NOT_INITIALIZED;
    public static BundleMessage BW6_AD_RSRC_NOT_FOUND;
    public static BundleMessage BW6_APP_GRCFL_SHUTDWN;
    public static BundleMessage BW6_APP_GRCFL_STOP_FINISHED;
    public static BundleMessage BW6_APP_GRCFL_STOP_CANCELLED;
    public static BundleMessage BW6_EXCP_BINDING_START;
    public static BundleMessage BW6_APP_PAUSE_ERROR;
    public static BundleMessage BW6_WARN_GRCFL_SHUTDWN;
    public static BundleMessage BW6_APP_FLWCTRLD;
    public static BundleMessage BW6_EXCP_NO_PROFILE;
    public static BundleMessage BW6_APP_CFG_REV;

    public static BundleMessage BW6_POLICY_UNINSTALLATION_FINISHED;

    public static BundleMessage BW6_APP_PREP_UNDPLY;
    public static BundleMessage BW6_APP_UNDPLY;
    public static BundleMessage BW6_APP_DPLY_FAILED;
    public static BundleMessage BW6_APP_RSLVD;

    public static BundleMessage BW6_MH_DESTRY_MODULE_ERROR;
    public static BundleMessage BW6_MH_STOP_MODULE_ERROR;
    public static BundleMessage BW6_MH_UNRSLVD;
    public static BundleMessage BW6_PH_UNDEPLOY_PROC_ERROR;
    public static BundleMessage BW6_PH_SERVICE_ACTIVATION_ERROR;
    public static BundleMessage BW6_PH_READ_MODEL_ERROR;
    public static BundleMessage BW6_POLICY_UNINSTALLATION_FAILED;
    public static BundleMessage BW6_MH_RSLVD;
    public static BundleMessage BW6_APP_MOD_RSLVD_SPD;
    public static BundleMessage BW6_APP_MOD_INST_SPD;
    public static BundleMessage BW6_WARN_OLD_HDR;
    public static BundleMessage BW6_WARN_UNEXPECTED_STATE;
    public static BundleMessage BW6_MC_READ_PROC_ERROR;
    public static BundleMessage BW6_PH_DEPLOY_PROC_ERROR;
    public static BundleMessage BW6_AD_MOD_BUNDLE;
    public static BundleMessage BW6_AD_TWO_HDRS;
    public static BundleMessage BW6_AD_ACTIVATED;
    public static BundleMessage BW6_AD_DEACTIVATED;

    public static BundleMessage BW6_SERH_ACTIVATE;
    public static BundleMessage BW6_SERH_DEACTIVATE;
    public static BundleMessage BW6_APP_STARTFAILED;
    public static BundleMessage BW6_RH_ACTIVATED;
    public static BundleMessage BW6_RH_DEACTIVATED;
    public static BundleMessage BW6_RH_INTF_UNKNOWN;
    public static BundleMessage BW6_RH_HNDL_STATE;
    public static BundleMessage BW6_RH_CFG_CREATE;
    public static BundleMessage BW6_RH_CFG_DELETE;
    public static BundleMessage BW6_RH_REM_CFG_ERROR;
    public static BundleMessage BW6_APP_STOP_ERROR;
    /**
     * The format messages are declared the same way as every other field in this class. Nothing in
     * this class gives them any special treatment.
     */
    public static BundleMessage BW6_FRWK_TRACE_FORMAT1;
    public static BundleMessage BW6_FRWK_DEBUG_FORMAT1;
    public static BundleMessage BW6_FRWK_WARN_FORMAT;
    public static BundleMessage BW6_FRWK_EXCP_FORMAT;
    public static BundleMessage BW6_FRWK_UNEXP_EXCP_FORMAT;
    public static BundleMessage BW6_FRWK_ERROR_FORMAT;
    public static BundleMessage BW6_EXCP_SYMBNAME_MISSING;
    public static BundleMessage BW6_EXCP_PROP_MISSING_DEF_VALUE;
	public static BundleMessage BW6_EXCP_MOD_VALIDATION_ERROR;
	public static BundleMessage BW6_EXCP_INVALID_MODEL;
	public static BundleMessage BW6_EXCP_APP_EXISTS;
	public static BundleMessage BW6_WARN_NULL_PROP;
	public static BundleMessage BW6_EXCP_MISSING_RSRC;
	public static BundleMessage BW6_EXCP_APP_DEPLOY_ERROR;
	public static BundleMessage BW6_RERH_INVOKE;
	public static BundleMessage BW6_RERH_TRCKR;
	public static BundleMessage BW6_EXCP_APP_SHARED_CAP;
	public static BundleMessage BW6_EXCP_APPLICATION_DEPLOY_ERROR;
	public static BundleMessage BW6_EXCP_APPMOD_IN_LIB_ERROR;
	public static BundleMessage BW6_EXCP_SVAR_NULL;
	public static BundleMessage BW6_EXCP_LOAD_CLASS;
	public static BundleMessage BW6_WARN_NO_CONFIGPROPSPROV;
	public static BundleMessage BW6_EXCP_MISSING_SVAR;
	public static BundleMessage BW6_WARN_CONFIG_NULL;
	public static BundleMessage BW6_EXCP_COMPONENT_INIT;
	public static BundleMessage BW6_EXCP_VALIDATION;
	public static BundleMessage BW6_EXCP_TECHNOLOGY_TYPE_MISSING;
	public static BundleMessage BW6_EXCP_TECHNOLOGY_VERSION_MISSING;
	public static BundleMessage BW6_WARN_INECLIPSE_MOD_STOPPED;
	/**
	 * New messages belong above the static block and without an initializer. Java runs static
	 * initializers and static blocks in textual order. A field with an initializer written below
	 * the block would therefore be assigned after initializeMessages runs, replacing whatever that
	 * call set.
	 */
	public static BundleMessage BW6_EXCP_JSV_EMPTY;

    // Binds the fields above to their messages when the class is loaded
    static {
        // Passing the class literal rather than an instance lets the call work on the static
        // fields declared above. The JVM runs this block once per loading of the class and guards
        // it with the class initialization lock. Values set here are therefore visible to any
        // thread that later uses the class. If the call throws, the first use fails with
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }

}
