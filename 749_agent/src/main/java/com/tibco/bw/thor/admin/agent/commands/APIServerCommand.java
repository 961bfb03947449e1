/*
 * Starts a web server that hosts the REST API documentation. doExecute loads the data store
 * properties from the session and forces them to enterprise mode with technology type mockdata. It
 * then publishes an AgentInfo for this process through BW6DomainManagementUtil, builds the server
 * settings with getHttpConfiguration and passes them to JettyServer.startAPIServer. Any exception
 * on the way becomes a Result with code 100 instead of being thrown.
 */
package com.tibco.bw.thor.admin.agent.commands;

import com.tibco.bw.thor.admin.agent.utils.DataStoreUtil;
import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Future;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.slf4j.LoggerFactory;

/**
 * The help text hard-codes port 5555, which matches Default_Port.
 */
@Command(
		name = "apiserver",
		scope = "*",
		description = "Starts a server hosting documentation about the public REST web API. Go to http://localhost:" + 5555,
		detailedDescription = "Example: ./bwadmin apiserver"					
)
public class APIServerCommand extends AbstractAgentCommand{
	
	static int Default_Port = 5555;
	
	public APIServerCommand(){
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));        
	}
	
	/**
	 * The port defaults to Default_Port (5555) and reaches getHttpConfiguration as
	 * bw.agent.http.port.
	 */
	@Option(name = "-p", 
			aliases = "--port", 
			description = "Port to host the API documentation on", 	
			required = false, 
			valueToShowInHelp = "5555")
	private final int port = Default_Port;
	
	
	@Override
	protected Object doExecute() throws Exception {
		
		try {
			
			Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
			// Both settings overwrite whatever the loaded data store properties held.
			dataStoreProps.put("bw.admin.mode", "enterprise");
			
			dataStoreProps.setProperty("bw.agent.technology.type", "mockdata");
			
			// The member name fills both the name and the machine name. The start time is the
			// current time in milliseconds, and the states are set to Running and InSync before
			// the server has been started.
			AgentInfo agentinfo = new AgentInfo();
			agentinfo.setAdminMode("enterprise");
			agentinfo.setDescription(SetupUtils.getProductVersionAsString());
			agentinfo.setName(dataStoreProps.getProperty("bw.agent.memberName"));
			agentinfo.setPid(SetupUtils.getPid());
			agentinfo.setVersion((String) session.get("product.version"));
			agentinfo.setTibcoHome(SetupUtils.getTibcoHome(null).toAbsolutePath().toString());
			agentinfo.setMachineName(dataStoreProps.getProperty("bw.agent.memberName")); 
			agentinfo.setStarttime(System.currentTimeMillis());
			agentinfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
			agentinfo.setState(AgentInfo.AgentStates.Running.toString());
			BW6DomainManagementUtil.setAgentInfo(agentinfo);
			
			final String host = dataStoreProps
					.getProperty("bw.agent.http.host");
			
			logger.info("Starting API server at http://"+host+":"+this.port);
			System.out.println("Starting API server at http://"+host+":"+this.port);

			final Map<String, Object> configuration = getHttpConfiguration(session, dataStoreProps, this.port);

			final Future<Object> future = JettyServer.startAPIServer(configuration);
			
			// keep the command alive while the server runs
			try {
				while (true) {
					
				}
			
			} finally {
				
				// Runs when the try is left and asks the server's Future to cancel, with
				// interruption.
				future.cancel(true);
			}
		} catch (Exception ex) {

			// The full stack trace goes only to the debug log. The caller gets code 100 and the
			// exception's text.
			logger.debug("Error encountered by the Web server hosting the API documentation", ex);
			return new Result(100, "Error encountered by the Web server hosting the API documentation, "+ ex.toString());
		}

	}
	
	/**
	 * Builds the settings map from session variables. The port is always set, and the context path
	 * and host fall back to /bw and localhost. Each tuning key is copied only when present,
	 * converted by Integer.valueOf or Boolean.valueOf.
	 */
	private Map<String, Object> getHttpConfiguration(
			final CommandSession session, Properties dataStoreProps, int port)
			throws Exception {

		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("bw.agent.http.port", port);

		// Session values are cast to String, so a value of another type throws ClassCastException
		// and doExecute ends with code 100.
		String value = (String) session
				.get("bw.agent.http.context.path");
		if(value == null){
			value = "/bw";
		}
		map.put("bw.agent.http.context.path", value);

		value = (String) session.get("bw.agent.http.host");
		if(value == null){
			value = "localhost";
		}
		map.put("bw.agent.http.host", value);

		value = (String) session
				.get("bw.agent.http.maxidletime");

		if (value != null) {

			// For example, "30000" becomes Integer 30000. A non-numeric value throws
			// NumberFormatException, which escapes this method and gives result 100.
			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.maxidletime", number);
		}

		value = (String) session
				.get("bw.agent.http.requestbuffersize");
		
		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.requestbuffersize",
					number);
		}

		value = (String) session
				.get("bw.agent.http.requestheadersize");
		
		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.requestheadersize",
					number);

		}

		value = (String) session
				.get("bw.agent.http.responsebuffersize");
		
		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.responsebuffersize",
					number);
		}

		value = (String) session
				.get("bw.agent.http.responseheadersize");

		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.responseheadersize",
					number);

		}

		value = (String) session
				.get("bw.agent.http.statson");
		
		if (value != null) {

			// Boolean.valueOf does not throw: "true" in any letter case gives true, and anything
			// else, such as "yes", gives false.
			final Boolean flag = Boolean.valueOf(value);
			map.put("bw.agent.http.statson", flag);
		}

		value = (String) session
				.get("bw.agent.http.acceptors");
		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.acceptors", number);
		}

		value = (String) session
				.get("bw.agent.http.acceptqueuesize");

		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.acceptqueuesize", number);
		}

		value = (String) session
				.get("bw.agent.http.usedirectbuffers");

		if (value != null) {

			final Boolean flag = Boolean.valueOf(value);
			map.put("bw.agent.http.usedirectbuffers",
					flag);
		}

		value = (String) session
				.get("bw.agent.http.solingertime");

		if (value != null) {

			final Integer number = Integer.valueOf(value);
			map.put("bw.agent.http.solingertime", number);
		}

		value = (String) session
				.get("bw.agent.http.reuseaddress");

		if (value != null) {

			final Boolean flag = Boolean.valueOf(value);
			map.put("bw.agent.http.reuseaddress", flag);
		}

		value = (String) session
				.get("bw.agent.http.access.log.config");
		if (value != null) {

			// The access log setting is passed on as a raw string, with no conversion.
			map.put("bw.agent.http.access.log.config", value);

		}

		// This is the same Properties object changed in doExecute, so the enterprise and mockdata
		// settings reach the server.
		map.put("dataStoreProps", dataStoreProps);

		return map;
	}
	
}
