/*
 * Unregisters a BW TEA agent from the TEA server given by the serverURL argument, through an
 * AgentProvider built from the data store properties. It first rejects unsupported admin modes
 * with code 20 and local mode with code 21. It then checks the URL syntax, picks the agent name
 * and stores the CLI member name before the provider is created.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;

import java.net.URL;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Unregisters BW agent with the TEA Server
 * 
 */
@Command(name = "unregisterteaagent", scope = "*", description = "Unregisters BW TEA Agent with TEA Server")
public class UnregisterTeaAgentCommand extends AbstractAdminCommand {

    @Option(name = "-agentName", description = "BW TEA Agent to unregister. Default: local TEA agent", required = false, multiValued = false)
    private String agentName;

    @Argument(index = 0, name = "serverURL", description = "TEA Server URL, e.g. http://localhost:8777/tea", required = true, multiValued = false)
    private String serverUrl;

    public UnregisterTeaAgentCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    @Override
    protected Object doExecute() throws Exception {

        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);

        // check admin mode
        String adminMode = dataStoreProps.getProperty("bw.admin.mode");

        if (!SetupUtils.isSupportedAdminMode(adminMode)) {
            return new Result(20, BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_MODE.format());
        }

        if ("local".equalsIgnoreCase(adminMode)) {
            return new Result(21, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
        }

        // check inputs
        try {
            // Only the syntax is checked: constructing a java.net.URL opens no connection, so an
            // unreachable server is not detected here.
            new URL(serverUrl);
        } catch (Exception e) {
            return new Result(1, "Invalid format for 'serverURL' argument");
        }

        // The default is read before the property is overwritten below, so without -agentName the
        // agent is the one named in the data store properties, not the CLI member.
        String agentName = this.agentName;
        if (agentName == null) {
            agentName = dataStoreProps.getProperty("bw.agent.memberName");
        }

        // export the CLI member Name
        String memberName = DataStoreUtil.getCLIMemberName();

        if (memberName != null) {
            // This is written into the Properties object that getDataStoreProperties returned, so
            // the AgentProvider created next sees the CLI member name.
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        AgentProvider agentProvider = new AgentProvider(dataStoreProps);

        // Exceptions from this call are not caught and leave doExecute directly.
        agentProvider.unregisterTEAAgent(agentName, serverUrl);

        return new Result(0, BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_UNREGISTERED_SUCCESSFULLY.format(agentName));
    }

}
