/*
 * Holds the localized messages for TEA agent and BW6 administration results. Each public static
 * BundleMessage field is an identifier that stays null until the static block at the end of the
 * class fills it in during class initialization. Callers only read a field, such as
 * AgentMessageBundle.APPNODE_NOT_FOUND, and that first read of a message field is what triggers
 * initialization, so callers need no setup step. Most entries come in pairs for one operation, a
 * failure message and a matching success message; the rest report missing, unknown or ambiguous
 * input.
 */
package com.tibco.bw.tea;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Extends MessageBundle so the static block can call the inherited initializeMessages without
 * qualifying it.
 */
public class AgentMessageBundle extends MessageBundle {
	/**
	 * A compile-time constant, so other classes that read it get the value inlined by the
	 * compiler; that read does not initialize this class, and the message fields may still be null
	 * at that moment.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.tea.Resources";

	/**
	 * The fields are not final because they get their values at class initialization through the
	 * inherited call, not at declaration; a final static field with no initializer and no direct
	 * assignment would not compile. This first group covers agent start, stop, registration and
	 * unregistration, where each of registration and unregistration has its own failure message
	 * for the update step.
	 */
	public static BundleMessage TEA_AGENT_START_FAILED;
	public static BundleMessage TEA_AGENT_STOP_FAILED;
	public static BundleMessage APPSPACE_NOT_FOUND;
	public static BundleMessage TEA_AGENT_WEBAPP_EXTRACT_ERROR;
	public static BundleMessage TEA_CREATE_ENTITY_NAME_MISSING;
	public static BundleMessage TEA_AGENT_REG_ERROR;
	public static BundleMessage TEA_AGENT_REG_UPDATE_ERROR;
	public static BundleMessage TEA_AGENT_UNREG_ERROR;
	public static BundleMessage TEA_AGENT_UNREG_UPDATE_ERROR;
	public static BundleMessage TEA_OBJECT_KEY_MISSING;
	public static BundleMessage TEA_OPERATION_NOT_AVAILABLE;
	
	/**
	 * Lookup messages for a domain given by name: the name was not supplied, nothing matched, or
	 * the match was not unique.
	 */
	public static BundleMessage DOMAIN_NAME_MISSING;
	public static BundleMessage DOMIAN_NOT_FOUND;
	public static BundleMessage DOMIAN_NOT_UNIQUE;
	
	/**
	 * Appspaces follow the same missing and not-unique pattern; their not-found message is
	 * APPSPACE_NOT_FOUND, declared with the agent messages above.
	 */
	public static BundleMessage APPSPACE_NAME_MISSING;
	public static BundleMessage APPSPACE_NOT_UNIQUE;
	
	/**
	 * Appnodes have a not-found message and a separate one for a missing HTTP port, but no
	 * not-unique message.
	 */
	public static BundleMessage APPNODE_NAME_MISSING;
	public static BundleMessage APPNODE_NOT_FOUND;
	public static BundleMessage APPNODE_HTTP_PORT_MISSING;
	
	/**
	 * Applications and libraries each have separate messages for a missing name and a missing
	 * version, so a caller can report which of the two was absent.
	 */
	public static BundleMessage APPLICATION_NAME_MISSING;
	public static BundleMessage APPLICATION_VERSION_MISSING;
	public static BundleMessage APPLICATION_NOT_FOUND;
	public static BundleMessage APPLICATION_NOT_UNIQUE;
	
	public static BundleMessage LIBRARY_NAME_MISSING;
	public static BundleMessage LIBRARY_VERSION_MISSING;
	
	/**
	 * Machines, agents and EAR files each carry the full set of missing, not-found and not-unique
	 * messages.
	 */
	public static BundleMessage MACHINE_NAME_MISSING;
	public static BundleMessage MACHINE_NOT_FOUND;
	public static BundleMessage MACHINE_NOT_UNIQUE;
	
	public static BundleMessage AGENT_NAME_MISSING;
	public static BundleMessage AGENT_NOT_FOUND;
	public static BundleMessage AGENT_NOT_UNIQUE;
	
	public static BundleMessage EARFILE_NAME_MISSING;
	public static BundleMessage EARFILE_NOT_FOUND;
	public static BundleMessage EARFILE_NOT_UNIQUE;
	
	/**
	 * Result pair for changing the autostart property of a component: one failure and one success
	 * message.
	 */
	public static BundleMessage FAILED_TO_UPDATE_AUTOSTART_PROPERTY_OF_COMPONENT;
	public static BundleMessage AUTOSTART_PROPERTY_OF_COMPONENT_UPDATED_SUCCESSFULLY;
	
	
	public static BundleMessage INSTALLATION_NAME_MISSING;
	
	/**
	 * Messages for when no entity is given or the given one cannot be found, without naming an
	 * entity type.
	 */
	public static BundleMessage ENTITY_NOT_SPECIFIED;
	public static BundleMessage ENTITY_NOT_FOUND;
	
	public static BundleMessage TEA_APP_ARCHIVES_UPLOAD_EAR_FAILED;
	
	/**
	 * Reported when the pagination boundaries requested for an appspace are not valid.
	 */
	public static BundleMessage TEA_APPSPACE_INVALID_PAGINATION_BOUNDARIES;
	
	/**
	 * Three variants for an invalid admin name: rejected outright, truncated, or with characters
	 * removed.
	 */
	public static BundleMessage TEA_ADMIN_INVALID_NAME;
	public static BundleMessage TEA_ADMIN_INVALID_NAME_TRUNC;
	public static BundleMessage TEA_ADMIN_INVALID_NAME_RMVD;
	
	/**
	 * Appspace configuration has a general failure, a failure tied to one application, and a
	 * success message; appnode configuration below has one failure and one success, and
	 * application configuration success stands alone after it.
	 */
	public static BundleMessage TEA_BW6_ADMIN_APPSPACE_CONFIG_FAILED;
	public static BundleMessage TEA_BW6_ADMIN_APPSPACE_CONFIG_FOR_APPLICATION_FAILED;
	public static BundleMessage TEA_BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY;
	
	public static BundleMessage TEA_BW6_ADMIN_APPNODE_CONFIG_FAILED;
	public static BundleMessage TEA_BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY;
	
	public static BundleMessage TEA_BW6_ADMIN_APP_CONFIG_SUCCESSFULLY;
	
	/**
	 * A general already-exists message; appspaces also have their own
	 * TEA_BW6_APPSPACE_AREADY_EXISTS further down.
	 */
	public static BundleMessage TEA_BW6_ENTY_EXISTS;
	
	/**
	 * Domain, appspace and appnode creation and deletion each get a failure message and a success
	 * message.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_CREATE_DOMAIN;
	public static BundleMessage TEA_BW6_DOMAIN_CREATED_SUCCESSFULLY;
	public static BundleMessage TEA_BW6_FAILED_TO_DELETE_DOMAIN;
	public static BundleMessage TEA_BW6_DOMAIN_DELETED_SUCCESSFULLY;
	
	public static BundleMessage TEA_BW6_FAILED_TO_CREATE_APPSPACE;
	public static BundleMessage TEA_BW6_FAILED_TO_DELETE_APPSPACE;
	public static BundleMessage TEA_BW6_APPSPACE_CREATED;
	public static BundleMessage TEA_BW6_APPSPACE_DELETED;
	
	public static BundleMessage TEA_BW6_FAILED_TO_CREATE_APPNODE;
	public static BundleMessage TEA_BW6_APPNODE_CREATED;
	public static BundleMessage TEA_BW6_FAILED_TO_DELETE_APPNODE;
	public static BundleMessage TEA_BW6_APPNODE_DELETED;
	
	/**
	 * Deployment has a failure message and two success messages.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_DEPLOY_APPLICATION;
	public static BundleMessage TEA_BW6_DEPLOYED_APPLICATION;
	/**
	 * A separate success message for a deployment that reached no appnodes, so that case reads
	 * differently from a normal deployment.
	 */
	public static BundleMessage TEA_BW6_DEPLOYED_APPLICATION_ZERO_APPNODES;
	
	public static BundleMessage TEA_BW6_PROFILE_FILE_DOES_NOT_EXIST;
	
	/**
	 * Archive upload and deletion pairs; a further upload success variant, for when applications
	 * are affected, is declared later.
	 */
	public static BundleMessage TEA_BW6_UPLOADED_ARCHIVE;
	public static BundleMessage TEA_BW6_FAILED_TO_UPLOAD_ARCHIVE;
	
	public static BundleMessage TEA_BW6_FAILED_TO_DELETE_ARCHIVE;
	public static BundleMessage TEA_BW6_DELETED_ARCHIVE;
	
	/**
	 * Reported when arguments that cannot be used together were both supplied.
	 */
	public static BundleMessage TEA_BW6_MUTUALLY_EXCLUSIVE_ARGS;
	
	/**
	 * Undeploying an application and removing its statistics each have a failure and a success
	 * message.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_UNDEPLOY_APPLICATION;
	public static BundleMessage TEA_BW6_UNDEPLOYED_APPLICATION;
	
	public static BundleMessage TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_REMOVED_STATS;
	
	/**
	 * Failures for creating an entity through the shell and for deleting an agent, plus the
	 * agent-deleted success message.
	 */
	public static BundleMessage TEA_BW6_TEA_SHELL_FAILED_TO_CREATE_ENTITY;
	
	public static BundleMessage TEA_BW6_TEA_FAILED_TO_DELETE_AGENT;
	public static BundleMessage TEA_BW6_DELETED_AGENT;
	
	
	/**
	 * Variant of the upload success message for when the uploaded archive affects deployed
	 * applications.
	 */
	public static BundleMessage TEA_BW6_UPLOADED_ARCHIVE_APPS_IMPACTED;
	
	/**
	 * Failures for read-only queries: agents and their system info, logs and configurations,
	 * machines, installations, appnodes, application and profile configuration, and application
	 * metrics.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_AGENTS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_AGENT_SYSINFO;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_MACHINES;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_INSTALLATIONS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_AGENT_LOG;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPNODES;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_AGENT_CONFIGS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATION_INSTANCE_CONFIGURATION;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATION_METRICS;
	
	/**
	 * Lifecycle failures: process starters, applications and process instances. Start, stop, pause
	 * and resume for applications each come in an application-wide form and a per-instance form.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS;
	public static BundleMessage TEA_BW6_FAILED_TO_START_PROCESS_STARTERS;
	
	public static BundleMessage TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST;
	public static BundleMessage TEA_BW6_FAILED_TO_RESUME_APPLICATION;
	
	public static BundleMessage TEA_BW6_FAILED_TO_RESUME_PROCESS_INST;
	public static BundleMessage TEA_BW6_FAILED_TO_SUSPEND_PROCESS_INST;
	
	public static BundleMessage TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST;
	public static BundleMessage TEA_BW6_FAILED_TO_PAUSE_APPLICATION;
	
	public static BundleMessage TEA_BW6_FAILED_STOP_APPLICATION_INST;
	public static BundleMessage TEA_BW6_FAILED_STOP_APPLICATION;
	
    public static BundleMessage TEA_BW6_FAILED_START_APPLICATION;
    public static BundleMessage TEA_BW6_FAILED_START_APPLICATION_INST;
    /**
     * Failures for fetching an appnode's log file and its thread dump, and for starting or
     * stopping an appnode.
     */
    public static BundleMessage TEA_BW6_FAILED_TO_GET_APPNODE_LOG_FILE;
    public static BundleMessage TEA_BW6_FAILED_TO_GET_APPNODE_TD;
    
    public static BundleMessage TEA_BW6_FAILED_TO_START_APPNODE;
    public static BundleMessage TEA_BW6_FAILED_TO_STOP_APPNODE;
    

	/**
	 * State-check messages for a start or stop request on an entity already in that state, and for
	 * an application state that does not allow the request.
	 */
	public static BundleMessage BW6_ADMIN_ENTITY_ALREADY_STARTED;
	public static BundleMessage BW6_ADMIN_ENTITY_ALREADY_STOPPED;
	public static BundleMessage BW6_ADMIN_INVALID_APPLICATION_STATE;

	
	/**
	 * Failures for listing appnode names and for starting or stopping an appspace.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPNODE_NAMES;
	
	public static BundleMessage TEA_BW6_FAILED_TO_START_APPSPACE;
	public static BundleMessage TEA_BW6_FAILED_TO_STOP_APPSPACE;
	
	/**
	 * Failures for machine listings per appspace, software installations and machine states.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_MACHINES_APPSPACE;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_SOFTWARES_INSTALLATION;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_MACHINE_STATES;
	
	/**
	 * Port-related messages: an appnode port message, missing port, missing interface, unavailable
	 * port, and the agent port.
	 */
	public static BundleMessage TEA_BW6_APPNODE_PORT_MESSAGE;
	public static BundleMessage TEA_BW6_PORT_MISSING;
	public static BundleMessage TEA_BW6_INTERFACE_MISSING;
	public static BundleMessage TEA_BW6_PORT_UNAVAILABLE;
	public static BundleMessage TEA_BW6_AGENT_PORT;
	

	public static BundleMessage TEA_BW6_APPSPACE_AREADY_EXISTS;
	
	/**
	 * Application configuration result pair, separate from the configuration-success message
	 * declared with the admin messages above.
	 */
	public static BundleMessage TEA_BW6_CONFIGURED_APPLICATION;
	public static BundleMessage TEA_BW6_FAILED_TO_CONFIGURE_APPLICATION;
	
	/**
	 * Distinct from TEA_BW6_INVALID_PORT declared further down; the two are separate identifiers.
	 */
	public static BundleMessage TEA_BW6_INVALID_PORT_NUMBER;
	
	/**
	 * Domain backup messages: destination missing, destination invalid, and the backup itself
	 * failing.
	 */
	public static BundleMessage TEA_BW6_BACKUP_DESTINATION_MISSING;
	public static BundleMessage TEA_BW6_BACKUP_DESTINATION_INVALID;
	public static BundleMessage TEA_BW6_BACKUP_DOMAIN_FAILED;
	
	public static BundleMessage TEA_BW6_CONFIGURE_DOMAIN_FAILED;
	
	public static BundleMessage TEA_BW6_INVALID_REQUEST;
	
	/**
	 * Reported when the named application instance does not exist; NO_APPNODES_AVAILABLE below
	 * covers the case with no appnodes at all.
	 */
	public static BundleMessage TEA_BW6_APPLICATION_INSTANCE_NOT_FOUND;
	
	public static BundleMessage NO_APPNODES_AVAILABLE;
	
	/**
	 * Enabling and disabling the debug port each have a success and a failure message.
	 */
	public static BundleMessage FAILED_TO_ENABLE_DEBUG_PORT;
	public static BundleMessage DEBUG_PORT_ENABLED;
	public static BundleMessage DEBUG_PORT_DISABLED;
	public static BundleMessage FAILED_TO_DISABLE_DEBUG_PORT;
	
	/**
	 * Messages for a missing network name, engine info retrieval, and application listings per
	 * appspace and per domain.
	 */
	public static BundleMessage NO_NETWORK_NAME;
	public static BundleMessage FAILED_TO_GET_ENGINE_INFO;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATIONS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATIONS_DOMAIN;
	
	public static BundleMessage TEA_BW6_INVALID_PORT;
	public static BundleMessage TEA_BW6_ARG_MISSING;
	
	/**
	 * Appnode-level switches for application statistics and open tracing; each of enable and
	 * disable has both a success and a failure message.
	 */
	public static BundleMessage TEA_BW6_APPNODE_FAILED_TO_DISABLE_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_APPNODE_FAILED_TO_ENABLE_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_APPNODE_DISABLED_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_APPNODE_ENABLED_APPLICATION_STATS;
	
	public static BundleMessage TEA_BW6_APPNODE_DISABLED_OPEN_TRACING;
	public static BundleMessage TEA_BW6_APPNODE_ENABLED_OPEN_TRACING;
	public static BundleMessage TEA_BW6_APPNODE_FAILED_TO_DISABLE_OPEN_TRACING;
	public static BundleMessage TEA_BW6_APPNODE_FAILED_TO_ENABLE_OPEN_TRACING;
	
	public static BundleMessage TEA_BW6_FAILED_PUBLISH_APPLICATION;
	public static BundleMessage TEA_BW6_PUBLISHED_APPLICATION;
	
	/**
	 * Statistics queries: activity, process, process details, whether collection is enabled, and
	 * appnode runtime info.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROCESS_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPNODE_RUNTIME_INFO;
	/**
	 * Application-level statistics and replay statistics switches, again one success and one
	 * failure message for each direction.
	 */
	public static BundleMessage TEA_BW6_ENABLED_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_ENABLE_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_DISABLED_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_DISABLE_APPLICATION_STATS;
	public static BundleMessage TEA_BW6_ENABLED_APPLICATION_REPLAY_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_ENABLE_APPLICATION_REPLAY_STATS;
	public static BundleMessage TEA_BW6_DISABLED_APPLICATION_REPLAY_STATS;
	public static BundleMessage TEA_BW6_FAILED_TO_DISABLE_APPLICATION_REPLAY_STATS;
	
	//application component
	public static BundleMessage TEA_BW6_FAILED_TO_STOP_APPLICATION_COMPONENT;
	/**
	 * Start and stop failures for a single application component, plus the failure for listing
	 * components.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_START_APPLICATION_COMPONENT;
	
	public static BundleMessage TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS;
	
	
	/**
	 * Process and activity instance queries, each with a separate failure for the count request.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE;
	
	public static BundleMessage TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES;
	public static BundleMessage TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT;
	
	public static BundleMessage TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT;
	
	/**
	 * Failures for reading the command history and for downloading an application archive.
	 */
	public static BundleMessage TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY;
	
	public static BundleMessage TEA_BW6_FAILED_DOWNLOAD_APP_ARCHIVE;



	/**
	 * Cause {@link MessageBundle#initializeMessages(Class)} to be invoked when
	 * this class is loaded, which sets all the {@link BundleMessage}
	 * identifiers of this class.
	 */
	static {
		// If this call throws, the first use of the class fails with ExceptionInInitializerError,
		// and later uses fail with NoClassDefFoundError.
		initializeMessages(AgentMessageBundle.class);
	}
}
