// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.neo.localized.BundleMessage;

/** The engine's messages whose error codes the host tells apart. */
public class BxMessageBundle {

	private static final String BUNDLE = "com.tibco.bx.core.Resources";

	private static final String COMPONENT = "BX";

	public static final BundleMessage START_APP_FAILED = new BundleMessage(BUNDLE, "START_APP_FAILED", "Failed to start the application {0}", COMPONENT, 1001);

	public static final BundleMessage CREATE_MODULE_FAILED = new BundleMessage(BUNDLE, "CREATE_MODULE_FAILED", "Failed to create the module {0}", COMPONENT, 1002);

	public static final BundleMessage INVALID_MEMORY_MODE = new BundleMessage(BUNDLE, "INVALID_MEMORY_MODE", "The module {0} cannot run in memory", COMPONENT, 1003);

	public static final BundleMessage INVOKE_FAILURE = new BundleMessage(BUNDLE, "INVOKE_FAILURE", "Invoke failed: {0}", COMPONENT, 1004);

	public static final BundleMessage SUB_PROCESS_FAILED = new BundleMessage(BUNDLE, "SUB_PROCESS_FAILED", "Sub-process failed: {0}", COMPONENT, 1005);

	public static final BundleMessage THROW_ERROR = new BundleMessage(BUNDLE, "THROW_ERROR", "Error thrown: {0}", COMPONENT, 1006);

	public static final BundleMessage MISSING_REQUEST = new BundleMessage(BUNDLE, "MISSING_REQUEST", "No request for the reply {0}", COMPONENT, 1007);

	public static final BundleMessage SEND_REPLY_FAILURE = new BundleMessage(BUNDLE, "SEND_REPLY_FAILURE", "Sending the reply failed: {0}", COMPONENT, 1008);

	public static final BundleMessage QUERY_INVALID_ACTIVITY_NAME = new BundleMessage(BUNDLE, "QUERY_INVALID_ACTIVITY_NAME", "No activity named {0}", COMPONENT, 1009);
}
