/*
 * Holds the administration layer's message keys as public static BundleMessage fields on a
 * MessageBundle subclass, and callers read each key directly by field name. No field has an
 * initializer. Their only shared setup is the static block at the end, which passes this class to
 * MessageBundle.initializeMessages when the JVM first initializes the class. The fields are not
 * compile-time constants, so the first outside read of any of them triggers that initialization,
 * and the block has run before a caller sees a value.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Declares no methods and no instance state, so callers use only its static members. The
 * superclass supplies initializeMessages, which the static block at the end calls with this class.
 */
public class BWAdminMessageBundle extends MessageBundle
{
    /**
     * A compile-time constant, so code in other classes that reads it gets the string copied in
     * when that code is compiled. Such a read does not initialize this class and does not run the
     * static block. A changed value reaches those classes only after they are recompiled. The
     * value is this class's own package name followed by Resources.
     */
    public static final String       BUNDLE_NAME                                                        = "com.tibco.bw.thor.management.domain.utils.Resources";

    /**
     * Every BundleMessage field in this class is declared without an initializer, so each starts
     * as null and then holds whatever the static block's call leaves in it. The shown code never
     * assigns any of them directly.
     */
    static public BundleMessage      BW6_INTERNAL_ERROR;
    /**
     * The three INVALID_NAME keys are separate fields. Nothing here links them, so each caller
     * picks the exact one it needs.
     */
    static public BundleMessage      BW6_ADMIN_INVALID_NAME;
    static public BundleMessage      BW6_ADMIN_INVALID_NAME_TRUNC;
    static public BundleMessage      BW6_ADMIN_INVALID_NAME_RMVD;

    /**
     * Nothing in the shown code gives meaning to declaration order or grouping. A new key can go
     * anywhere, but its identifier must differ from every other field in the class, as Java
     * requires.
     */
    static public BundleMessage      BW6_ADMIN_DOMAIN_ALREADY_PRESENT;
    static public BundleMessage      BW6_ADMIN_DOMAIN_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_DOMAIN_CREATED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_DOMAIN_DELETED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_DOMAIN_FAILED_TO_CREATE;
    static public BundleMessage      BW6_ADMIN_DOMAIN_FAILED_TO_DELETE;
    static public BundleMessage      BW6_ADMIN_DOMAIN_HOME_NOT_VALID;
    static public BundleMessage      BW6_ADMIN_DOMAIN_HAS_CHILDREN;
    static public BundleMessage      BW6_ADMIN_DOMAIN_NOTLOCAL;

    /**
     * Machine keys are not kept in one place: more appear further down among the agent keys.
     * Search by name, not by section, before adding a key that may already exist.
     */
    static public BundleMessage      BW6_ADMIN_MACHINE_ALREADY_PRESENT;

    static public BundleMessage      BW6_ADMIN_AGENT_ALREADY_REGISTERED;
    static public BundleMessage      BW6_ADMIN_AGENT_FAILED_TO_REGISTER;
    static public BundleMessage      BW6_ADMIN_AGENT_FAILED_TO_UNREGISTER;
    static public BundleMessage      BW6_ADMIN_AGENT_NOT_FOUND_IN_DOMAIN;
    static public BundleMessage      BW6_ADMIN_AGENT_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING;
    static public BundleMessage      BW6_ADMIN_MACHINE_ADDED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_AGENT_REGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_AGENT_UNREGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_AGENT_HAS_DOMAINS;
    static public BundleMessage      BW6_ADMIN_AGENT_RUNNING;
    static public BundleMessage      BW6_ADMIN_AGENT_NOT_RUNNING;
    static public BundleMessage      BW6_ADMIN_TEAAGENT_REGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_TEAAGENT_UNREGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_TEAAGENT_FAILED_TO_REGISTER;
    static public BundleMessage      BW6_ADMIN_TEAAGENT_FAILED_TO_UNREGISTER;
    static public BundleMessage      BW6_ADMIN_MACHINE_FAILED_TO_ADD;
    static public BundleMessage      BW6_ADMIN_MACHINE_FAILED_TO_REMOVE;

    /**
     * Stands alone between the agent and appnode keys, and nothing in the class ties it to either
     * group.
     */
    static public BundleMessage      BW6_ADMIN_UNSUPPORTED_ADMIN_MODE;

    static public BundleMessage      BW6_ADMIN_APPNODE_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_APPNODE_ALREADY_PRESENT;
    static public BundleMessage      BW6_ADMIN_APPNODE_ALREADY_RUNNING;
    static public BundleMessage      BW6_ADMIN_APPSPACE_ALREADY_RUNNING;
    /**
     * Callers refer to this key by its identifier exactly as spelled. Renaming it breaks every
     * reference at compile time and may also change how the key is matched when the static block
     * runs.
     */
    static public BundleMessage      BW6_ADMIN_APPSPACE_ALREADY_STOPED;
    static public BundleMessage      BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_FAILED_TO_CREATE;
    static public BundleMessage      BW6_ADMIN_APPNODE_REACHED_WRONG;
    static public BundleMessage      BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_FAILED_TO_DELETE;
    static public BundleMessage      BW6_ADMIN_APPNODE_STARTED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_ENABLE_CONSOLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_DISABLE_CONSOLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_STOPPED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_START_TIMED_OUT;
    static public BundleMessage      BW6_ADMIN_APPNODE_STOP_TIMED_OUT;
    static public BundleMessage      BW6_ADMIN_APPNODE_START_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_STOP_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_ENABLE_CONSOLE_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_DISABLE_CONSOLE_SUCCESSFULLY;

    static public BundleMessage      BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED;
    /**
     * These application-stats keys carry the APPNODE prefix. The APP-prefixed stats keys further
     * down are separate fields.
     */
    static public BundleMessage      BW6_ADMIN_APPNODE_APPLICATION_STATS_ENABLED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_APPLICATION_STATS_DISABLED_SUCCESSFULLY;

    static public BundleMessage      BW6_ADMIN_APPNODE_TRACING_ENABLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_ENABLE_TRACING_SUCCESSFULLY;
    /**
     * This spelling of the success suffix is shared by the tracing, audit-events and IODATA audit
     * keys below it. Any lookup or search by name has to use it as written, not the spelling used
     * by most other keys.
     */
    static public BundleMessage      BW6_ADMIN_APPNODE_TRACING_DISABLED_SUCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_TRACING_DISABLE_FAILED;

    static public BundleMessage      BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLED_SUCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLED_SUCESSFULLY;

    static public BundleMessage      BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLED_SUCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLED_SUCESSFULLY;

    static public BundleMessage      BW6_ADMIN_APPNODE_DISABLE_DEBUGPORT_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPNODE_DISABLE_DEBUGPORT_FAILED;

    static public BundleMessage      BW6_ADMIN_APPNODE_UPDATE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPNODE_CONFIGURE_FAILED;

    /**
     * A different field from BW6_INTERNAL_ERROR at the top of the class, so choosing one does not
     * give the other's message.
     */
    static public BundleMessage      BW6_ADMIN_APPNODE_INTERNAL_ERROR;
    static public BundleMessage      BW6_ADMIN_APP_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_APP_ALREADY_PRESENT;
    static public BundleMessage      BW6_ADMIN_APP_ALREADY_RUNNING;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_INSTALL_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_START_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_PAUSE_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_RESUME_FAILED;

    /**
     * Process-starter and component failures have parallel keys at several levels: the APP_APPNODE
     * ones here, APP_DEPLOYMENT and plain APP further on, and APPINST after those. Each level is
     * its own field.
     */
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_START_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_STOP_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_APPNODE_STOP_COMPONENT_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_GET_COMPONENTS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED;

    static public BundleMessage      BW6_ADMIN_APP_UPDATED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_CREATED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_CONFIG_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_STARTED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_STOPPED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_UNDEPLOYED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_PAUSED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_RESUMED_SUCCESSFULLY;

    static public BundleMessage      BW6_ADMIN_APP_START_PROCESS_STARTERS_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_STOP_PROCESS_STARTERS_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APP_ALREADY_UNDEPLOYED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_ALREADY_DEPLOYED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_INSTALL_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_START_FAILED;
    /**
     * The plural APPNODES and singular APPNODE forms are two separate keys, not one key with a
     * count.
     */
    static public BundleMessage      BW6_ADMIN_APP_START_FAILED_ON_APPNODES;
    static public BundleMessage      BW6_ADMIN_APP_START_FAILED_ON_APPNODE;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_PAUSE_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_START_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_STOP_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_DEPLOYMENT_RESUME_FAILED;

    /**
     * This failure block parallels the success keys above it but does not cover every operation
     * one-for-one, so check that a failure key exists before pairing it with a success key.
     */
    static public BundleMessage      BW6_ADMIN_APP_UNDEPLOYMENT_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_START_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_START_FAILED_PASSTHROUGH;
    static public BundleMessage      BW6_ADMIN_APP_STOP_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_PAUSE_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_RESUME_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_START_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_STOP_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_PAUSE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_RESUME_FAILED;
    /**
     * These two restore keys sit inside the APPINST block but carry neither the APP nor the
     * APPINST prefix.
     */
    static public BundleMessage     BW6_ADMIN_RESTORE_APP_FAILED;
    static public BundleMessage     BW6_ADMIN_RESTORE_APP_INSTANCE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_START_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APPINST_STOP_PROCESS_STARTERS_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_CONFIG_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_UPDATE_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_EAR_UPLOAD_FAILED;

    /**
     * The HF deploy and undeploy keys come in success and failure pairs, one field each.
     */
    static public BundleMessage      BW6_ADMIN_APP_EAR_UPLOAD_INCOMPLETE;
    static public BundleMessage      BW6_ADMIN_APP_EAR_DELETE_INCOMPLETE;
    static public BundleMessage      BW6_ADMIN_APP_HF_DEPLOY_SUCCESSFUL;
    static public BundleMessage      BW6_ADMIN_APP_HF_DEPLOY_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_HF_UNDEPLOY_SUCCESSFUL;
    static public BundleMessage      BW6_ADMIN_APP_HF_UNDEPLOY_FAILED;

    static public BundleMessage      BW6_ADMIN_APP_EAR_NOT_SUPPLIED;
    static public BundleMessage      BW6_ADMIN_APP_EAR_NOT_PRESENT;
    static public BundleMessage      BW6_ADMIN_APP_EAR_PRESENT;
    static public BundleMessage      BW6_ADMIN_APP_EAR_INVALID;
    static public BundleMessage      BW6_ADMIN_APP_VERSION_INVALID;
    static public BundleMessage      BW6_ADMIN_APP_EAR_DELETE_FAILED;
    static public BundleMessage      BW6_ADMIN_APP_EAR_IN_USE;
    /**
     * A separate key from BW6_ADMIN_APP_EAR_IN_USE. The shown code attaches no meaning to the
     * numeric suffix, so read each key's text before choosing.
     */
    static public BundleMessage      BW6_ADMIN_APP_EAR_IN_USE2;
    static public BundleMessage      BW6_ADMIN_APP_EAR_DELETE_FAILED_UI;
    /**
     * Exists alongside BW6_ADMIN_APP_ALREADY_PRESENT. The two identifiers are distinct fields, and
     * which message a caller gets depends on which one it names.
     */
    static public BundleMessage      BW6_ADMIN_APP_ALRDY_PRSNT;
    static public BundleMessage BW6_ADMIN_APP_PROFILE_READ_ERROR;
    static public BundleMessage BW6_ADMIN_APP_PROFILE_SIZE_ERROR;
    static public BundleMessage BW6_ADMIN_APP_PROFILE_ERROR;

    static public BundleMessage BW6_ADMIN_APP_EAR_PROFILE_NOT_PRESENT;
    static public BundleMessage      BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED;
    static public BundleMessage BW6_ADMIN_APP_CONFIG_EXPORT_FAILED;
    static public BundleMessage BW6_ADMIN_APP_INSTANCE_CONFIG_EXPORT_FAILED;
    static public BundleMessage BW6_ADMIN_APP_GET_CONFIG_FAILED;
    static public BundleMessage BW6_ADMIN_APP_INSTANCE_GET_CONFIG_FAILED;

    static public BundleMessage BW6_ADMIN_APP_INSTANCE_NOT_FOUND;
    /**
     * The OUTOF_SYNC family is spread out: APPS here, APP just below, and APPSPACE and
     * APPSPACE_APPS, with a 2-suffixed variant, in the appspace block. Each is a separate field.
     */
    static public BundleMessage BW6_ADMIN_APPS_OUTOF_SYNC;
    static public BundleMessage      BW6_ADMIN_FAILED_TO_UPDATE_CONFIG_STATE_OF_APPINSTANCE;

    static public BundleMessage      BW6_ADMIN_APP_OUTOF_SYNC;
    static public BundleMessage      BW6_ADMIN_APP_MASHERY_INVALID_PROPERTY;
    static public BundleMessage      BW6_ADMIN_APP_MASHERY_ERROR;
    static public BundleMessage      BW6_ADMIN_APP_MASHERY_CONFIGFILE_DOES_NOT_EXIST;

    static public BundleMessage      BW6_ADMIN_APPSPACE_CREATED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_DELETED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_CONFIG_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_DEPLOY_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_FAILED_TO_CREATE;
    static public BundleMessage      BW6_ADMIN_APPSPACE_FAILED_TO_DELETE;
    static public BundleMessage      BW6_ADMIN_APPSPACE_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_APPSPACE_OUTOF_SYNC;
    static public BundleMessage      BW6_ADMIN_APPSPACE_APPS_OUTOF_SYNC;
    static public BundleMessage      BW6_ADMIN_APPSPACE_APPS_OUTOF_SYNC2;

    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_REGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_REGISTER_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_REGISTERED_ALREADY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_ADDMACHINE_NOTSUPPORTED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_REMOVEMACHINE_NOTSUPPORTED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_UNREGISTERED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_NOTSUPPORTED;

    /**
     * Keys for appspace agent, repository and membership conditions follow. The separately spelled
     * APPSPC_NOT_FOUND further down is distinct from APPSPACE_NOT_FOUND above.
     */
    static public BundleMessage      BW6_ADMIN_APPSPACE_REPO_HNDL_NOT_FOUND;
    static public BundleMessage      BW6_ADMIN_APPSPACE_AGENT_NOTFOUND;
    static public BundleMessage      BW6_ADMIN_APPSPACE_ALREADY_PRESENT;
    static public BundleMessage      BW6_ADMIN_APPSPACE_STARTED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_STOPPED_SUCCESSFULLY;
    static public BundleMessage      BW6_ADMIN_APPSPACE_START_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_STOP_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_HAS_CHILDREN;
    static public BundleMessage      BW6_ADMIN_APPSPACE_HAS_APPS;
    static public BundleMessage      BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND;
    static public BundleMessage      BW6_ADMIN_APPSPACE_SCALED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_FORCE_DELETE_INFO;

    /**
     * The two LIMIT keys differ only by the APP and APPVER parts of their names, and each is its
     * own field.
     */
    static public BundleMessage      BW6_ADMIN_APPSPACE_APP_LIMIT;
    static public BundleMessage      BW6_ADMIN_APPSPACE_APPVER_LIMIT;

    static public BundleMessage      BW6_ADMIN_APPSPACE_DELETE_ERR;

    static public BundleMessage      BW6_ADMIN_APPSPACE_READ_TRA_ERROR;
    static public BundleMessage      BW6_ADMIN_APPSPACE_GET_TRA_ERROR;
    static public BundleMessage      BW6_ADMIN_APPSPACE_WRITE_TRA_ERROR;
    static public BundleMessage      BW6_ADMIN_APPSPACE_INVALID_MINNODES;
    static public BundleMessage      BW6_ADMIN_APPSPACE_UPDATE_FAILED;
    static public BundleMessage      BW6_ADMIN_APPSPACE_CONFIG_FAILED;
    /**
     * The MULTI variant is a separate key from BW6_ADMIN_APPSPACE_CONFIG_FAILED just above it.
     */
    static public BundleMessage      BW6_ADMIN_MULTI_APPSPACE_CONFIG_FAILED;

    static public BundleMessage      BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR;

    static public BundleMessage      BW6_ADMIN_DATASTORE_INIT_ERROR;
    static public BundleMessage      BW6_ADMIN_TRANSPORT_INIT_ERROR;
    static public BundleMessage      BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR;
    static public BundleMessage      BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL;
    /**
     * A UI-suffixed DATAMANAGER key, separate from the DATASTORE keys before it, just as
     * EAR_DELETE_FAILED_UI is separate from EAR_DELETE_FAILED.
     */
    static public BundleMessage			BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI;


    static public BundleMessage      BW6_ADMIN_ERROR_VERIFYING_ENTITY;
    /**
     * The INFR keys use a BW6_INFR prefix instead of BW6_ADMIN. Several of them, including
     * DEBUG_FORMAT1, are named as formats and are declared the same way as every other key.
     */
    static public BundleMessage      BW6_INFR_UNEXP_EXCP_FORMAT;
    static public BundleMessage      BW6_INFR_ERROR_FORMAT;
    static public BundleMessage      BW6_INFR_WARN_FORMAT;
    static public BundleMessage      BW6_INFR_DEBUG_FORMAT1;
    static public BundleMessage      BW6_INFR_APP_CREATE_FAILED;
    static public BundleMessage      BW6_INFR_READ_EAR_FAILED;
    static public BundleMessage BW6_ADMIN_FILE_NOT_FOUND;
    static public BundleMessage BW6_ADMIN_CFG_INVALID;
    /**
     * The four agent request and timeout keys differ in wording only. Pick by exact name, since
     * the class relates none of them to the others.
     */
    static public  BundleMessage BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR;
    static public  BundleMessage BW6_ADMIN_AGENT_REMOTE_STATUS_REQUEST_TIMEOUT_ERROR;
    static public  BundleMessage BW6_ADMIN_AGENT_REQUEST_FAILED;
    static public  BundleMessage BW6_ADMIN_AGENT_REMOTE_REQUEST_TIMEOUT;

    /**
     * Port keys appear under both the BW6_APPNODE and BW6_ADMIN_APPNODE prefixes, so
     * PORT_ALREADY_TAKEN here and ADMIN_APPNODE_PORT_TAKEN below are different fields.
     */
    static public  BundleMessage BW6_APPNODE_PORT_ALREADY_TAKEN;
    static public  BundleMessage BW6_APPNODE_PORT_IN_USE;
    static public  BundleMessage BW6_APPNODE_CONFLICTING_HTTP_OSGI_PORTS;
    static public BundleMessage BW6_ADMIN_APPNODE_PORT_TAKEN;
    static public BundleMessage BW6_ADMIN_APPNODE_NOT_RUNNING;
    static public BundleMessage BW6_ADMIN_CONSOLE_ALREADY_ENABLED;
    static public BundleMessage BW6_ADMIN_APPNODE_NO_APPNODES_PRESENT;
    static public BundleMessage BW6_ADMIN_APPNODE_STOP_FIRST;
    static public BundleMessage BW6_ADMIN_APPNODE_REASON;
    static public BundleMessage BW6_ADMIN_APPNODE_LOG_DOES_NOT_EXIST;
    static public BundleMessage BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST;
    static public BundleMessage BW6_ADMIN_APPSPC_NOT_FOUND;
    static public BundleMessage BW6_ADMIN_APPNODE_DOMAIN_AGENT_REGISTRATION_FAILED;
    static public  BundleMessage BW6_ADMIN_APPNODE_APPSPACE_AGENT_REGISTRATION_FAILED;
    /**
     * The appnode TRA read, get and write keys match the appspace ones declared earlier but are
     * separate fields.
     */
    static public  BundleMessage BW6_ADMIN_APPNODE_READ_TRA_ERROR;
    static public  BundleMessage BW6_ADMIN_APPNODE_GET_TRA_ERROR;
    static public  BundleMessage BW6_ADMIN_APPNODE_WRITE_TRA_ERROR;

    static public  BundleMessage BW6_ADMIN_ARCHIVE_UPLOADED;
    static public  BundleMessage BW6_ADMIN_ARCHIVE_REMOVED;
    static public  BundleMessage BW6_ADMIN_ARCHIVE_VERSION;

    static public BundleMessage BW6_ADMIN_APPNODE_PORT_MESSAGE;

    static public BundleMessage BW6_ADMIN_MACHINES_FAILED_TO_OBTAIN_AGENTS;
    /**
     * One port-conflict key for each agent port kind named: HTTP, internal HTTP server, TEA,
     * LISTEN and RLISTEN.
     */
    static public BundleMessage BW6_ADMIN_AGENT_HTTP_PORT_CONFLICT;
    static public BundleMessage BW6_ADMIN_AGENT_INTERNAL_HTTP_SERVER_PORT_CONFLICT;
    static public BundleMessage BW6_ADMIN_AGENT_TEA_PORT_CONFLICT;
    static public BundleMessage BW6_ADMIN_AGENT_LISTEN_PORT_CONFLICT;
    static public BundleMessage BW6_ADMIN_AGENT_RLISTEN_PORT_CONFLICT;

    /**
     * The EAR version keys are used as spelled, including PRD and RSTR_1MOD, and nothing in the
     * class expands these abbreviations.
     */
    static public BundleMessage BW6_ADMIN_EAR_VERSION_MISS;
    static public BundleMessage BW6_ADMIN_EAR_PRD_VERSION_MISS;
    static public BundleMessage BW6_ADMIN_EAR_PRD_RSTR_1MOD;

    static public BundleMessage BW6_ADMIN_DOMAIN_UPDATE_FAILED;

    static public BundleMessage BW6_ADMIN_APPNODE_ENABLE_DEBUG_PORT_FAILED;
    static public BundleMessage BW6_ADMIN_APPNODE_ENABLE_DEBUG_PORT_SUCCESSFULLY;

    /**
     * The APP-level stats keys are separate from the APPNODE_APPLICATION stats keys declared
     * earlier, so enabling or disabling stats at each level reports through its own fields.
     */
    static public BundleMessage BW6_ADMIN_APP_STATS_ENABLED_SUCCESSFULLY;
    static public BundleMessage BW6_ADMIN_APP_ENABLE_STATS_FAILED;
    static public BundleMessage BW6_ADMIN_APP_STATS_DISABLED_SUCCESSFULLY;
    static public BundleMessage BW6_ADMIN_APP_DISABLE_STATS_FAILED;

    static public BundleMessage BW6_ADMIN_APPNODE_ENGINE_INFO_FAILED;
    static public BundleMessage BW6_ADMIN_APPNODE_ENGINE_INFO_SUCCESSFULLY;

    static public BundleMessage BW6_ADMIN_HOST_PORT_IN_USE;
    static public BundleMessage BW6_ADMIN_HOST_NOT_FOUND;
    static public BundleMessage BW6_ADMIN_APPNODE_RUNTIME_INFO_FAILED;

    static public BundleMessage BW6_ADMIN_REMOTE_MACHINE_DOMAIN_CREATION_FAILED;
    static public BundleMessage BW6_ADMIN_ALL_APPSPACE_FAILED_TO_DELETE;
    /**
     * Replay stats keys exist at both APPNODE and APP level, and the two levels order FAILED and
     * the action differently in their names.
     */
    static public BundleMessage BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED;
    static public BundleMessage BW6_ADMIN_APPNODE_ENABLE_REPLAY_STATS_FAILED;
    static public BundleMessage BW6_ADMIN_APPSPACE_FORCE_UNREGISTER;
    static public BundleMessage BW6_ADMIN_APPSPACE_GET_CONFIG_FAILED;
    static public BundleMessage BW6_ADMIN_APP_REPLAY_STATS_DISABLE_FAILED;
    static public BundleMessage BW6_ADMIN_APP_REPLAY_STATS_ENABLE_FAILED;
    static public BundleMessage BW6_ADMIN_ARCHIVE_DOWNLOAD_INVALID_RELATIVE_PATH;
    /**
     * Process-instance keys come under two prefixes: BW6_ADMIN_PROCESS_INST here, and
     * BW6_PROCESS_INSTANCE without ADMIN after them. Each is a separate field.
     */
    static public BundleMessage BW6_ADMIN_PROCESS_INST_RESUME_FAILED;
    static public BundleMessage BW6_ADMIN_PROCESS_INST_SUSPEND_FAILED;
    static public BundleMessage BW6_PROCESS_INSTANCE_ALREADY_RESUMED;
    static public BundleMessage BW6_PROCESS_INSTANCE_ALREADY_SUSPENDED;
    static public BundleMessage BW6_PROCESS_INSTANCE_FAILED_RESUME;
    static public BundleMessage BW6_PROCESS_INSTANCE_FAILED_SUSPEND;
    static public BundleMessage BW6_PROCESS_INSTANCE_NOT_FOUND;

    /**
     * Runs once, when the JVM initializes the class, and the JVM makes threads that race to first
     * use wait until it finishes. It stays last so that any initializer later added to a field
     * above runs before initializeMessages. An initializer placed after this block would run
     * afterwards and overwrite what the call left.
     */
    static
    {
        // If this call throws, class initialization fails with ExceptionInInitializerError. Every
        // later use of the class in the same JVM then fails with NoClassDefFoundError, not with a
        // null message field.
        MessageBundle.initializeMessages(BWAdminMessageBundle.class);
    }
}
