/*
 * Holds the engine's localized messages as public static BundleMessage fields. When the class is
 * first initialized, the static block passes this class to MessageBundle.initializeMessages, and
 * the fields get their values only from that call. BUNDLE_NAME names the resource bundle the
 * messages belong to.
 */
package com.tibco.bw.frwk.engine;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * <p>
 * EngineMessageBundle is a bundle of the localized messages. The messages are defined as static fields of the class.
 * </p>
 */
public class EngineMessageBundle extends MessageBundle {

	/**
	 * As a constant String, this value can be read without triggering the class's static
	 * initializer.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.frwk.engine.Resources";

	/* Message IDs for Engine */
	public static BundleMessage BW6_ENGDEP_ACTIVATED;
	public static BundleMessage BW6_ENGDEP_DEACTIVATED;
	public static BundleMessage BW6_ERROR_CLIENT_CNCT;
	public static BundleMessage BW6_ERROR_DEPLOY_ENG;
	public static BundleMessage BW6_ERROR_DESTROY_ENG;
	public static BundleMessage BW6_ERROR_ENABLE_DBG;
	public static BundleMessage BW6_ERROR_ENGINE_CFG_DB_MSSNG;
	public static BundleMessage BW6_ERROR_ENGINE_CFG_PM;
	public static BundleMessage BW6_ERROR_ENGINE_CFG_TECH;
	public static BundleMessage BW6_ERROR_ENGINE_CONFIG;
	public static BundleMessage BW6_ERROR_FILE_NOT_FOUND;
	public static BundleMessage BW6_EXCP_CFG;
	public static BundleMessage BW6_EXCP_DEPLY_FAILED;
	public static BundleMessage BW6_EXCP_ENGINE_EVENT_PUBLISH;
	public static BundleMessage BW6_EXCP_ENGINE_GROUP_PROVIDER;
	public static BundleMessage BW6_EXCP_ILLEGAL_PRTY;
	public static BundleMessage BW6_EXCP_NO_COMPOSITE_FOUND;
	public static BundleMessage BW6_FRWK_DEBUG_FORMAT1;
	public static BundleMessage BW6_FRWK_TRACE_FORMAT1;
	public static BundleMessage BW6_INFO_ENGINE_GRCF_STOP;
	public static BundleMessage BW6_INFO_ENGINE_INIT;
	public static BundleMessage BW6_INFO_ENGINE_STARTED;
	public static BundleMessage BW6_WARN_ENGINE_SHUTDOWN;
	public static BundleMessage BW6_WARN_ENGINE_STOP_ERROR;
	public static BundleMessage BW6_WARN_NO_JDBC_RSRC;
	public static BundleMessage BW6_ERROR_ENGINE_DBG_PORT_TAKEN;
	public static BundleMessage BW6_ERROR_ENGINE_DBG_FAILED;
	public static BundleMessage BW6_ERROR_ENGINE_CONFIG_SSL_PWD;
	public static BundleMessage BW6_ERROR_CONFIGURING_ENGINE_WITH_FTL;
	public static BundleMessage BW_ENG_GROUP_NAME_CONFIG_ERROR; 
	
		
	/**
	 * Load all the messages.
	 */
	static {
		// Initialize resource bundle.
		MessageBundle.initializeMessages((EngineMessageBundle.class));
	}
	
	
	/**
	 * Java runs static initializers in textual order, but this field has no initializer of its
	 * own. Any value the earlier static block assigns to it is therefore kept and not reset
	 * afterwards.
	 */
	public static BundleMessage BW6_EXCP_OBFS;	


}
