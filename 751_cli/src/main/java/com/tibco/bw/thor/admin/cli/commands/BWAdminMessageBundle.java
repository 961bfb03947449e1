/*
 * Declares the localized message handles that the admin command-line commands report results and
 * errors with: one public static BundleMessage field for each message, plus the base name of the
 * resource they come from. No field is assigned anywhere in this class. The static block at the
 * end passes this class to the inherited initializeMessages when the class is first initialized,
 * and the fields hold whatever that call leaves in them. Callers read the fields directly, so
 * every command shares one handle per message within a class loader. Reading any BundleMessage
 * field from another class first initializes this class, which runs that block; reading only
 * BUNDLE_NAME does not.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The only inherited member used here is initializeMessages. The class declares no instance state
 * or methods of its own, so it is used entirely through its static fields.
 */
public class BWAdminMessageBundle extends MessageBundle {

	/**
	 * This is a compile-time constant, so other classes get the string copied into their own
	 * compiled code, and reading it never runs the static block below. If the value changes, code
	 * that reads it must be recompiled to see the new value. Nothing in this class reads it; it
	 * names a resource called Resources in this same package.
	 */
	public static final String BUNDLE_NAME  = "com.tibco.bw.thor.admin.cli.commands.Resources"; //$NON-NLS-1$
	
	/**
	 * Like every BundleMessage field here, this has no initializer, so it holds null until the
	 * static block has run. Each field name is referenced directly by commands, so renaming one
	 * breaks every caller at compile time.
	 */
	public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT;
	
	/**
	 * Three separate invalid-name handles let a caller choose the wording for each case, instead
	 * of one message carrying a variant argument.
	 */
	public static BundleMessage BW6_ADMIN_CFG_UPGRADE_WARN;
	public static BundleMessage BW6_ADMIN_INVALID_NAME;
	public static BundleMessage BW6_ADMIN_INVALID_NAME_TRUNC;
	public static BundleMessage BW6_ADMIN_INVALID_NAME_RMVD;
	public static BundleMessage BW6_ADMIN_DOMAIN_ALREADY_PRESENT;
	public static BundleMessage BW6_ADMIN_DOMAIN_NOT_FOUND;
	public static BundleMessage BW6_ADMIN_DOMAIN_CREATED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_DOMAIN_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_DOMAIN_FAILED_TO_CREATE;
	public static BundleMessage BW6_ADMIN_DOMAIN_HOME_NOT_VALID;
	public static BundleMessage BW6_ADMIN_DOMAIN_FAILED_TO_DELETE;
	public static BundleMessage BW6_ADMIN_AGENT_REGISTERED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_AGENT_UNREGISTER_SUCCESS;
	public static BundleMessage BW6_ADMIN_AGENT_UNREGISTER_FAILED;
	public static BundleMessage BW6_ADMIN_AGENT_DELETE_FAILED;
	public static BundleMessage BW6_ADMIN_AGENT_DELETE_SUCCESS;
	public static BundleMessage BW6_ADMIN_AGENT_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_AGENT_CONFIG_ERROR;
	
	/**
	 * Restore has its own handle for each of agent, domain, appspace, appnode, application,
	 * application aggregate and archive. Only appspace, application and aggregate have a matching
	 * _FAILED handle under RESTORE, and backup has a single BW6_ADMIN_BACKUP_FAILED for all kinds.
	 */
	public static BundleMessage BW6_ADMIN_RESTORE_COMPLETED;
	public static BundleMessage BW6_ADMIN_RESTORE_AGENT;
	public static BundleMessage BW6_ADMIN_RESTORE_DOMAIN;
	public static BundleMessage BW6_ADMIN_RESTORE_APPSPACE;
	public static BundleMessage BW6_ADMIN_RESTORE_APPSPACES_FAILED;
	public static BundleMessage BW6_ADMIN_RESTORE_APPSPACE_CONFIG_FAILED;
	public static BundleMessage BW6_ADMIN_RESTORE_APPSPACE_FAILED;
	public static BundleMessage BW6_ADMIN_RESTORE_APPNODE;
	public static BundleMessage BW6_ADMIN_RESTORE_APPLICATION;
	public static BundleMessage BW6_ADMIN_RESTORE_APP_AGGREGATE;
	public static BundleMessage BW6_ADMIN_RESTORE_APP_AGGREGATE_FAILED;
	public static BundleMessage BW6_ADMIN_RESTORE_APP_FAILED;
	public static BundleMessage BW6_ADMIN_RESTORE_ARCHIVE;
	public static BundleMessage BW6_ADMIN_BACKUP_COMPLETED;
	public static BundleMessage BW6_ADMIN_BACKUP_FAILED;
	public static BundleMessage BW6_ADMIN_BACKUP_AGENT;
	public static BundleMessage BW6_ADMIN_BACKUP_DOMAIN;
	public static BundleMessage BW6_ADMIN_BACKUP_APPSPACE;
	public static BundleMessage BW6_ADMIN_BACKUP_APPNODE;
	public static BundleMessage BW6_ADMIN_BACKUP_APPLICATION;
	public static BundleMessage BW6_ADMIN_BACKUP_INVALID_ARG;
	
	/**
	 * Together with BW6_ADMIN_AGENT_MATCH_ERROR above, these give each of domain, appspace,
	 * appnode, application, archive and agent its own no-match message.
	 */
	public static BundleMessage BW6_ADMIN_DOMAIN_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_APPSPACE_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_APPNODE_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_APPLICATION_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_ARCHIVE_MATCH_ERROR;
	public static BundleMessage BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING;
	public static BundleMessage BW6_ADMIN_UNKNOWN_MODE;

	/**
	 * Starting and stopping an appnode each have three outcome handles: success, timed out and
	 * failed. This lets a caller report a timeout separately from an outright failure; stopping
	 * also has a separate force-stop handle.
	 */
	public static BundleMessage BW6_ADMIN_APPNODE_NOT_FOUND;
	public static BundleMessage BW6_ADMIN_APPNODE_ALREADY_PRESENT;
	public static BundleMessage BW6_ADMIN_APPNODE_ALREADY_RUNNING;
	public static BundleMessage BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_FAILED_TO_CREATE;
	public static BundleMessage BW6_ADMIN_APPNODE_CONSOLE_EN;
	public static BundleMessage BW6_ADMIN_APPNODE_CONSOLE_DIS;
	public static BundleMessage BW6_ADMIN_APPNODE_DEBUGPORT_DIS;
	public static BundleMessage BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_CONSOLE_ENABLE_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_CONSOLE_DISABLE_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_DEBUGPORT_DISABLE_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_FAILED_TO_DELETE;
	public static BundleMessage BW6_ADMIN_APPNODE_STARTED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_STOPPED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_START_TIMED_OUT;
	public static BundleMessage BW6_ADMIN_APPNODE_STOP_TIMED_OUT;
	public static BundleMessage BW6_ADMIN_APPNODE_START_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_STOP_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_FORCE_STOP;
	public static BundleMessage BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_CONFIG_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_CONFIG_EXPORT_SUCCESSFUL;
	public static BundleMessage BW6_ADMIN_APPNODE_CONFIG_EXPORT_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_INVALID_PORT;
	/**
	 * Deployment outcomes are split finely: plain success, deployed and started, deployed but
	 * start failed, already deployed, deployment failed, and the deployed-with-no-appnodes case
	 * declared further down. A caller must pick the one that matches its exact result.
	 */
	public static BundleMessage BW6_ADMIN_APP_NOT_FOUND;
    public static BundleMessage BW6_ADMIN_APP_ALREADY_PRESENT;
    public static BundleMessage BW6_ADMIN_APP_ALREADY_RUNNING;
    public static BundleMessage BW6_ADMIN_APP_CREATED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_STARTED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_STOPPED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_PAUSE_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_RESUME_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_PROCESS_STARTERS_STOPPED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_PROCESS_STARTERS_STARTED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_DEPLOYED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_DEPLOYED_AND_STARTED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_DEPLOYED_BUT_START_FAILED;
    public static BundleMessage BW6_ADMIN_APP_UNDEPLOYED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APP_ALREADY_UNDEPLOYED;
	public static BundleMessage BW6_ADMIN_APP_ALREADY_DEPLOYED;
    public static BundleMessage BW6_ADMIN_APP_DEPLOYMENT_FAILED;
    public static BundleMessage BW6_ADMIN_APP_UNDEPLOYMENT_FAILED;
    public static BundleMessage BW6_ADMIN_APP_START_FAILED;
    public static BundleMessage BW6_ADMIN_APP_NO_RUNNING_APPNODES;
    public static BundleMessage BW6_ADMIN_APP_APPNODE_NOT_RUNNING;
    public static BundleMessage BW6_ADMIN_APP_STOP_FAILED;
    public static BundleMessage BW6_ADMIN_APP_PAUSE_FAILED;
    public static BundleMessage BW6_ADMIN_APP_RESUME_FAILED;
    public static BundleMessage BW6_ADMIN_APP_CONFIG_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APP_CONFIG_FAILED;
    /**
     * Profile selection has separate handles for a missing profile, too many profiles, and a named
     * profile that does not exist.
     */
    public static BundleMessage BW6_ADMIN_CFG_PROFILE_MISSING;
    public static BundleMessage BW6_ADMIN_CFG_TOOMANY_PROFILES;
    public static BundleMessage BW6_ADMIN_CFG_PROFILE_DOES_NOT_EXIST;
	public static BundleMessage BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE;
	
	/**
	 * Deploy and undeploy each pair a success handle with a failure handle.
	 */
	public static BundleMessage BW6_ADMIN_APP_HF_DEPLOY_SUCCESSFUL;
	public static BundleMessage BW6_ADMIN_APP_HF_DEPLOY_FAILED;
	public static BundleMessage BW6_ADMIN_APP_HF_UNDEPLOY_SUCCESSFUL;
	public static BundleMessage BW6_ADMIN_APP_HF_UNDEPLOY_FAILED;
	
	/**
	 * Each of these reports a different problem with the archive or version argument before any
	 * upload or deploy is attempted under that name.
	 */
	public static BundleMessage BW6_ADMIN_APP_EAR_NOT_SUPPLIED;
	public static BundleMessage BW6_ADMIN_APP_EAR_NOT_PRESENT;
	public static BundleMessage BW6_ADMIN_APP_EAR_INVALID;
	public static BundleMessage BW6_ADMIN_APP_VERSION_INVALID;
	
	/**
	 * Upload and delete each have a success handle, a failure handle, a more detailed failure
	 * handle and a partial-result handle. A caller working on several targets can therefore report
	 * a mixed outcome rather than only success or failure.
	 */
	public static BundleMessage BW6_ADMIN_APP_EAR_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APP_EAR_UPLOADED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APP_EAR_UPLOAD_FAILED;
	public static BundleMessage BW6_ADMIN_APP_EAR_UPLOAD_PARTIAL;
	public static BundleMessage BW6_ADMIN_APP_EAR_UPLOAD_FAILED_DETAIL;
	public static BundleMessage BW6_ADMIN_APP_EAR_DELETE_FAILED;
	public static BundleMessage BW6_ADMIN_APP_EAR_DELETE_FAILED_DETAIL;
	public static BundleMessage BW6_ADMIN_APP_EAR_DELETE_PARTIAL;
	public static BundleMessage BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED;
	public static BundleMessage BW6_ADMIN_APP_EAR_PROFILE_EXPORT_SUCCESSFUL;
	public static BundleMessage BW6_ADMIN_APP_GET_EAR_INFO_FAILED;
	public static BundleMessage BW6_ADMIN_APP_CONFIG_EXPORT_FAILED;
	public static BundleMessage BW6_ADMIN_APP_CONFIG_EXPORT_SUCCESSFUL;
    public static BundleMessage BW6_ADMIN_APP_DEPLOYED_NO_APPNODES;
	public static BundleMessage BW6_ADMIN_APP_EAR_IN_USE;
	public static BundleMessage BW6_ADMIN_APP_UPLOAD_WARNING;
	public static BundleMessage BW6_ADMIN_APP_UPLOAD_COMMD;
	public static BundleMessage BW6_ADMIN_APPS_OUTOF_SYNC; 
	
	// AppSpace messages
	public static BundleMessage BW6_ADMIN_APPSPACE_CREATED_SUCCESSFULLY;
	/**
	 * Minimum-node settings have two handles, one for the value itself and one for an invalid
	 * value.
	 */
	public static BundleMessage BW6_ADMIN_APPSPACE_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPSPACE_FAILED_TO_CREATE;
	public static BundleMessage BW6_ADMIN_APPSPACE_NOT_FOUND;
	public static BundleMessage BW6_ADMIN_APPSPACE_FAILED_TO_DELETE;
	public static BundleMessage BW6_ADMIN_APPSPACE_MINNODES;
	public static BundleMessage BW6_ADMIN_APPSPACE_MINNODES_INVLD; 
	public static BundleMessage BW6_ADMIN_APPSPACE_ALREADY_PRESENT; 
	public static BundleMessage BW6_ADMIN_APPSPACE_STARTED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APPSPACE_STOPPED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APPSPACE_START_FAILED;
    public static BundleMessage BW6_ADMIN_APPSPACE_STOP_FAILED;
    public static BundleMessage BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APPSPACE_CONFIG_FAILED;
    public static BundleMessage BW6_ADMIN_APPSPACE_AGENT_REGISTERED_SUCCESSFULLY;
    public static BundleMessage BW6_ADMIN_APPSPACE_AGENT_REGISTERED_ALREADY;
    public static BundleMessage BW6_ADMIN_APPSPACE_RESTORE_ERROR;
	public static BundleMessage BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND;
	public static BundleMessage BW6_ADMIN_APPSPACE_CONFIG_EXPORT_FAILED;
	public static BundleMessage BW6_ADMIN_APPSPACE_CONFIG_EXPORT_SUCCESSFUL;
	public static BundleMessage BW6_ADMIN_APPSPACE_CONFIG_NOT_PRESENT;
	
	/**
	 * Datastore initialization has a specific handle and a general handle, and the data-manager
	 * variant below is separate again.
	 */
	public static BundleMessage BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR;
	public static BundleMessage BW6_ADMIN_DATASTORE_INIT_ERROR;
	public static BundleMessage BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL;
	public static BundleMessage BW6_ADMIN_TRANSPORT_INIT_ERROR;
	public static BundleMessage BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR;
	public static BundleMessage BW6_ADMIN_ERROR_VERIFYING_ENTITY;
	public static BundleMessage BW6_ADMIN_UNKNOWN_ENTITY;
	
	public static BundleMessage BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI;
	
	/**
	 * The success handles for thread dumps, OSGi commands and log files carry the BW6_ADMIN_
	 * prefix, while the matching failure handles start with BW6_FAILED_TO_. Searching for only one
	 * prefix misses half of each pair.
	 */
	public static BundleMessage BW6_ADMIN_FAILED_TO_WRITE_TO_FILE;
	public static BundleMessage BW6_ADMIN_THREADDUMP_OBTAINED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_OSGI_COMMAND_EXECUTED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_AGENT_LOGFILE_OBTAINED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APPNODE_LOGFILE_OBTAINED_SUCCESSFULLY;
	public static BundleMessage BW6_FAILED_TO_OBTAIN_THREADDUMP;
	public static BundleMessage BW6_FAILED_TO_EXECUTE_OSGI_COMMAND;
	public static BundleMessage BW6_FAILED_TO_OBTAIN_AGENT_LOGFILE;
	public static BundleMessage BW6_FAILED_TO_OBTAIN_APPNODE_LOGFILE;
	
	/**
	 * Process starters and components each have separate start and stop failure handles. Component
	 * start and stop failures are tied to an appnode by name, while listing components and reading
	 * component details fail through their own handles.
	 */
	public static BundleMessage BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED;
	public static BundleMessage BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED;
	public static BundleMessage BW6_ADMIN_APP_COMPONENT_STARTED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APP_COMPONENT_STOPPED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED;
	public static BundleMessage BW6_ADMIN_APP_APPNODE_STOP_COMPONENT_FAILED;
	public static BundleMessage BW6_ADMIN_APP_GET_COMPONENTS_FAILED;
	public static BundleMessage BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED;
	public static BundleMessage BW6_FAILED_TO_OBTAIN_APP_METRICS;
	
	/**
	 * Registration, unregistration, and enabling and disabling auto-registration each pair a
	 * failure handle with a success handle.
	 */
	public static BundleMessage BW6_ADMIN_TEAAGENT_FAILED_TO_REGISTER;
	public static BundleMessage BW6_ADMIN_TEAAGENT_REGISTERED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_TEAAGENT_FAILED_TO_UNREGISTER;
	public static BundleMessage BW6_ADMIN_TEAAGENT_UNREGISTERED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_TEAAGENT_FAILED_TO_DISABLE_AUTOREGISTRATION;
	public static BundleMessage BW6_ADMIN_TEAAGENT_DISABLED_AUTOREGISTRATION_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_TEAAGENT_FAILED_TO_ENABLE_AUTOREGISTRATION;
	public static BundleMessage BW6_ADMIN_TEAAGENT_ENABLED_AUTOREGISTRATION_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_AGENT_NAME_REQUEST;
	
	/**
	 * These messages are not grouped by topic. The BW6_ENTY_ handles also lack the ADMIN part of
	 * the prefix used by most fields here.
	 */
	public static BundleMessage BW6_ADMIN_APP_INVALID_DIRECTORY;
	public static BundleMessage BW6_ENTY_EXISTS;
	public static BundleMessage BW6_ENTY_NOT_EXISTS;
	public static BundleMessage BW6_ENTY_NOTHING;
	public static BundleMessage BW6_ADMIN_RESTORE_SUCCESS;
	public static BundleMessage BW6_ADMIN_RESTORE_SUCCESS_WC;
	public static BundleMessage BW6_ADMIN_UNSUP_MODE_ERROR;
	public static BundleMessage BW6_ADMIN_OBFUSCATE_ENTER;
	public static BundleMessage BW6_ADMIN_OBFUSCATE_PWD;
	public static BundleMessage BW6_ADMIN_LOGFILE_INVALID_ARG; 
	public static BundleMessage BW6_ADMIN_AGENT_RESTORE_ERROR;
	public static BundleMessage BW6_ADMIN_APPNODE_DEBUG_PORT_ENABLE_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_DEBUG_PORT_ENABLED;
	
	// Entity start/stop failures
	public static BundleMessage BW6_ADMIN_ENTITY_START_FAILED;
	/**
	 * Start and stop failures for a generic entity, alongside the per-kind handles above.
	 */
	public static BundleMessage BW6_ADMIN_ENTITY_STOP_FAILED;
	
    //Runtime events
	public static BundleMessage  BW6_ADMIN_APPNODE_TRACING_ENABLED_SUCESSFULLY;
	/**
	 * Tracing, audit events and input/output data audit each have enable and disable operations,
	 * and each operation has a failure handle and a success handle.
	 */
	public static BundleMessage  BW6_ADMIN_APPNODE_TRACING_ENABLE_FAILED; 
	public static BundleMessage  BW6_ADMIN_APPNODE_TRACING_DISABLED_SUCESSFULLY; 
	public static BundleMessage  BW6_ADMIN_APPNODE_TRACING_DISABLE_FAILED;
	public static BundleMessage  BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLE_FAILED;
	public static BundleMessage  BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLED_SUCESSFULLY;
	public static BundleMessage  BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLE_FAILED;
	public static BundleMessage  BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLED_SUCESSFULLY;
	public static BundleMessage  BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLE_FAILED;
	public static BundleMessage  BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLED_SUCESSFULLY;
	public static BundleMessage  BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLE_FAILED;
	public static BundleMessage  BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLED_SUCESSFULLY;
	/**
	 * Agent removal and unregistration have distinct failure handles for the appspace and domain
	 * cases, besides the general BW6_ADMIN_AGENT_UNREGISTER_FAILED declared earlier.
	 */
	public static BundleMessage BW6_ADMIN_AGENT_FAILED_TO_DELETE_AGENT;
	public static BundleMessage BW6_ADMIN_AGENT_NAME_MISSING;
	public static BundleMessage BW6_ADMIN_AGENT_REMOVED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_AGENT_UNREGISTER_DOMAIN_SUCCESS;
	public static BundleMessage BW6_ADMIN_AGENT_UNREGISTER_FAILED_APPSPACE;
	public static BundleMessage BW6_ADMIN_AGENT_UNREGISTER_FAILED_DOMAIN;
	/**
	 * Handles for operations that act on every appnode or appspace at once. Only the appspace case
	 * has its own failure handle.
	 */
	public static BundleMessage BW6_ADMIN_ALL_APPNODE_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_ALL_APPSPACE_DELETED_SUCCESSFULLY;
	public static BundleMessage BW6_ADMIN_ALL_APPSPACE_FAILED_TO_DELETE;
	public static BundleMessage BW6_ADMIN_APPNODE_COLLECT_APPNODE_DATA_FAILED;
	public static BundleMessage BW6_ADMIN_APPNODE_DATA_COLLECTED_SUCESSFULLY;
	/**
	 * Port checks have three outcomes: not available, not valid and validated. These are separate
	 * from BW6_ADMIN_APPNODE_INVALID_PORT declared earlier.
	 */
	public static BundleMessage BW6_ADMIN_APPNODE_PORT_NOT_AVAILABLE;
	public static BundleMessage BW6_ADMIN_APPNODE_PORT_NOT_VALID;
	public static BundleMessage BW6_ADMIN_APPNODE_PORT_VALIDATED_SUCCESSFULLY;
	/**
	 * Download has only a success handle. It is declared last, apart from the upload and delete
	 * group.
	 */
	public static BundleMessage BW6_ADMIN_APP_EAR_DOWNLOADED_SUCCESSFULLY;
    
    static {
        // Keep this block after every field declaration. Java runs static initializers in textual
        // order, so a field given an explicit initializer below this block would be assigned after
        // initializeMessages returns and would replace whatever that call stored.
        initializeMessages(BWAdminMessageBundle.class);
    }
}
