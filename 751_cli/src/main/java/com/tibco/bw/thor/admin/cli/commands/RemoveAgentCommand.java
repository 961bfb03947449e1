/*
 * Deletes a named agent through AgentProvider, optionally forcing the deletion. It first requires
 * the data store to be in enterprise admin mode and the agent name to be non-empty. Any exception
 * from the delete becomes a code 1 Result quoting its message, and success returns code 0.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AgentProvider;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Remove an agent
 */
@Command(name = "removeagent", scope = "*", description = "remove BW Agent from network")
public class RemoveAgentCommand extends AbstractAdminCommand {

    @Argument(index = 0, name = "agentName", description = "Agent Name", required = true, multiValued = false)
    private String agentName;

    /**
     * A flag option: its presence sets true; it is reset to false after each run.
     */
    @Option(name = "-f", aliases = "-force", description = "Force deletion of Agent from networj", required = false, valueToShowInHelp = "false")
    private boolean force;
    
	private String login = "admin";

    public RemoveAgentCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    } 


    @Override
    protected Object doExecute() throws Exception {
        try {
            return doExecuteInternal();
        } finally {
        	agentName = null;
        	force = false;
        	// Restored to its initial value along with the other fields so every run starts the
        	// same way.
        	login = "admin";
        }
    }

    private Object doExecuteInternal() throws Exception {

        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        if(!"enterprise".equals(dataStoreProps.get("bw.admin.mode"))) {
                return new Result(1, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
        }
        // An empty string is rejected as well as null.
        if (agentName == null || agentName.isEmpty()) {
            return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_NAME_MISSING.format());
        }

        Principal principal = (Principal)session.get("principal");
        AgentProvider provider = AgentProvider.getInstance(dataStoreProps);
        try {

            // The force flag is passed straight to the provider; the exception message may be null
            // and is still formatted into the failure text.
            provider.deleteAgent(agentName,force);
        } catch (Exception ex) {
            String msg = ex.getMessage();
            return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_DELETE_AGENT.format(agentName,msg));
        }

        return new Result(0, BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOVED_SUCCESSFULLY.format(agentName));
    }

}
