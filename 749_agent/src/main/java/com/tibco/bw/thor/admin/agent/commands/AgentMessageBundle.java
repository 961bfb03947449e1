/*
 * Holds the agent's localized messages as static BundleMessage fields. The static block passes
 * this class to MessageBundle.initializeMessages when the class loads. Callers format a field
 * directly, as StopCommand does with BW6_STOP_AGENT_FAILED.format("30s").
 */
package com.tibco.bw.thor.admin.agent.commands;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AgentMessageBundle extends MessageBundle {
    /**
     * Resource bundle base name for these message texts.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.thor.admin.agent.commands.Resources";

    /**
     * The fields are public static and not final, because they are set at class load through
     * initializeMessages.
     */
    public static BundleMessage TEA_AGENT_START_FAILED;
    public static BundleMessage TEA_AGENT_STOP_FAILED;
    public static BundleMessage WEBSERVER_START_FAILED;
    public static BundleMessage WEBSERVER_INVALID_CFG;
    public static BundleMessage NOT_IN_ENTERPRISE_MODE;
    public static BundleMessage BW6_STARTCMD_ALRDY_RUNNING;
    
    public static BundleMessage BWAGENT_TRANSPORT_LISTENER_FAILED;
    public static BundleMessage BWAGENT_TRANSPORT_LISTENER_INIT_FAILED;
    public static BundleMessage BW6_INFR_WARN_STOPPING;
    public static BundleMessage BW6_INFR_STARTED;
    public static BundleMessage BW6_INFR_STOPPED;
    public static BundleMessage BW6_START_AGENT_FAILED;
    public static BundleMessage BW6_STOP_AGENT_FAILED;
    public static BundleMessage BW6_ADMIN_CFG_UPGRADE_WARN;
    public static BundleMessage BW6_AGENT_REQUEST_TIMEOUT_WARN;
    public static BundleMessage BW6_AGENT_AS_DEPRECATE_WARN;
    
    
    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(AgentMessageBundle.class);
    }
}
