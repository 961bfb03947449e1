/*
 * Registers a BW TEA agent with a TEA server through AgentProvider, after checking the admin mode
 * and that the server URL parses. It returns distinct codes: 20 for an unsupported mode, 21 for
 * local mode, 1 for a malformed URL and 0 on success. When no agent name is given, it defaults to
 * the data store's bw.agent.memberName. That value is read before the CLI member name overwrites
 * the same property in the Properties handed to AgentProvider.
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

@Command(name = "registerteaagent", scope = "*", description = "Registers BW TEA Agent with TEA Server")
public class RegisterTeaAgentCommand extends AbstractAdminCommand {
	@Option(name = "-agentName", description = "BW TEA Agent to register. Default: local TEA agent", required = false, multiValued = false)
	private String agentName;
	
	@Argument(index = 0, name = "serverURL", description = "TEA Server URL, e.g. http://localhost:8777/tea", required = true, multiValued = false)
	private String serverUrl;
	
	public RegisterTeaAgentCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		
		// check mode
		String adminMode = dataStoreProps.getProperty("bw.admin.mode");
		if (!SetupUtils.isSupportedAdminMode(adminMode)) {
			return new Result(20, BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_MODE.format());
		}
		if ("local".equalsIgnoreCase(adminMode)) {
			return new Result(21, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}
		
		// Server URL
		try {
			// The URL constructor only parses the text: "localhost:8777/tea" fails because
			// "localhost" is taken as an unknown protocol, but no connection is attempted.
			new URL(this.serverUrl);
		} catch (Exception ex) {
			return new Result(1, "Invalid format for 'serverURL' argument");
		}
		
		String agentName = this.agentName;
		if (agentName == null) {
			// This must run before the put below, which replaces the property.
			agentName = dataStoreProps.getProperty("bw.agent.memberName");
		}
				
		String memberName = DataStoreUtil.getCLIMemberName();
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		
		AgentProvider agentProvider = new AgentProvider(dataStoreProps);
		agentProvider.registerTEAAgent(agentName, this.serverUrl);
		
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_REGISTERED_SUCCESSFULLY.format(agentName));
	}

}
