/*
 * Sends administration requests to remote agents as member invocations over an ActiveSpaces
 * metaspace and turns the replies into plain maps. initConnection must run first: it reads the two
 * timeouts from the given properties and obtains the shared connection that every other method
 * uses. Each invoke method first resolves the named agent to an invocable Member and fails if that
 * lookup throws or finds nothing. syncInvokeRemoteMethod copies the inputs into a request tuple,
 * picks the remote invocable class and timeout from the method id, and waits for the reply.
 * asyncInvokeRemoteMethod serves only app node start and stop: it registers a result handler and
 * polls it once a second until a reply arrives.
 */
package com.tibco.bw.thor.management.transport.as.client;

import com.tibco.as.space.ASStatus;
import com.tibco.as.space.InvokeOptions;
import com.tibco.as.space.Member;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.InvokeResult;
import com.tibco.as.space.remote.InvokeResultHandler;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.domain.utils.TimeoutException;
import com.tibco.bw.thor.management.persistence.as.ASConnection;
import com.tibco.bw.thor.management.persistence.as.BWASConnectionFactory;
import com.tibco.bw.thor.management.persistence.as.SpaceUtil;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.as.server.BW6ActivityStatRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AddAppSpaceRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AgentInfoRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AgentSystemInfoRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AppMetricsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AppNodeConfigRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AppNodeStatusRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6AppStatusRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6CreateServerRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DeleteServerRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DeployApplicationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableAuditEventsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableAutoRegistrationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableConsoleRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableEngineDebugPortRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableInputOutputDataForAuditEventsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6DisableOpenTracingRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableAuditEventsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableAutoRegistrationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableConsoleRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableDisableApplicationStatsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableEngineDebugPortRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableInputOutputDataForAuditEventsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EnableOpenTracingRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6EngineInfoRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6ExecuteOsgiCommandRemoteINvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAgentLogFileRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAppNodeLogFileRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAppNodeRuntimeInfoRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAppNodeTRAFileRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAppNodeThreadDumpRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetAppSpaceTRAFileRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetComponentDetailRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6GetComponentsRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6JoinMachineRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6PauseResumeApplicationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6ProcessStatRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6RegisterTeaAgentRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6RemoveAppSpaceRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6RemoveMachineRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StartComponentRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StartServerRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StartStopApplicationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StartStopProcessStartersRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StatsCollectionEnablementRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StopComponentRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6StopServerRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6UndeployApplicationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BW6UnregisterTeaAgentRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BWConfigureAppRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BWDeleteEarRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.BWDownloadEarRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.ConfigureAppNodeRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.ConfigureAppSpaceRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.GetApplicationConfigurationRemoteInvocable;
import com.tibco.bw.thor.management.transport.as.server.UpdateAppNodePortsRemoteInvocable;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWASAdminClient implements BWAdminClient 
{
	/**
	 * Set by initConnection and nulled by destroyConnection; every ping and invoke reads its
	 * metaspace and machine space, so initConnection has to run again after a destroy before any
	 * further call.
	 */
	ASConnection connection;
	Properties props;
	/**
	 * Timeout in milliseconds for most remote calls, 90000 (90 s) unless the property overrides
	 * it; it is also the fixed timeout for every asynchronous start and stop call.
	 */
	Long requestTimeout;
	/**
	 * Shorter timeout in milliseconds, 3000 by default, used only for the four quick status
	 * queries chosen in getRequestTimeout.
	 */
	Long statusRequestTimeout;
	
	private final Logger logger = LoggerFactory.getLogger(BWASAdminClient.class.getName());
	
	/**
	 * Both timeouts are parsed before the connection is fetched, so a non-numeric value throws a
	 * BaseException with a message for that property and leaves the connection unset.
	 */
	@Override
	public void initConnection(Properties props) throws Exception 
	{
		this.props = props;
		try {
			// Long.parseLong throws NumberFormatException for text such as "90s"; the catch wraps
			// it with the request-timeout message so the bad key can be told apart from the status
			// one.
			requestTimeout = Long.parseLong(props.getProperty("bw.agent.technology.requestTimeout", "90000"));
		} catch (Exception ex) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR, ex);
		}
		try {
			statusRequestTimeout = Long.parseLong(props.getProperty("bw.agent.technology.remote.status.requestTimeout","3000"));
		} catch(Exception ex) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_STATUS_REQUEST_TIMEOUT_ERROR,ex);
		}
		// The factory builds or returns the connection from the same properties, so one connection
		// serves all later calls until destroyConnection.
		connection = BWASConnectionFactory.getInstance(props);
	}
	
	@Override
	public void destroyConnection() throws Exception 
	{
		// The connection must be non-null here, so this is only valid after a successful
		// initConnection; clearing the field afterwards marks the client as disconnected.
		connection.destroy();
		connection = null;
	}

	/**
	 * Only checks that the agent is a member that accepts invocations; nothing is invoked on it,
	 * so a reachable but busy agent still passes.
	 */
	@Override
	public void pingRemoteAgent(String agentName) throws Exception 
	{
		Member member =null; 
		try {
			// Lookup is by agent name in the metaspace; a lookup failure and a missing member both
			// end in the same not-running message, but only the first carries the cause.
			member = SpaceUtil.getInvocableMember(connection.getMetaSpace(), agentName);
		} catch (Exception ex) {
			if(logger.isDebugEnabled()){
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName), ex);
			}
			throw new BaseException( BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, new Object[]{agentName} ,ex);
		}
		
		if ( member  == null ) {
			throw new BaseException( BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, new Object[]{agentName} );
		}
	}
	
	/**
	 * Returns the remote reply tuple copied into a map, or an empty map when the reply has no
	 * tuple or the id is pingagent. Lookup errors give a BaseException, an absent agent a
	 * BWAgentUnreachableException, a timeout a TimeoutException, and any other remote error a
	 * BaseException carrying that error.
	 */
	@Override
	public Map<String, Object> syncInvokeRemoteMethod(String methodId,Map<String, Object> inputs) throws Exception 
	{
		// The agent name travels inside the same inputs map, so it is also copied into the request
		// tuple sent to the agent.
		String agentName = (String) inputs.get("agentName");
		Member member = null;
		try {
			member = SpaceUtil.getInvocableMember(connection.getMetaSpace(), agentName);
		} catch (Exception ex) {
			if(logger.isDebugEnabled()){
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName, ex.getMessage()));
			}
			throw new BaseException( BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, new Object[]{agentName,ex.getMessage()} ,ex);
		}
		// A null member gets its own exception type, separate from the lookup failure above, so
		// callers can treat an unreachable agent differently from a broken lookup.
		if (member == null) {
			if(logger.isDebugEnabled()){
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));
			}
			throw new BWAgentUnreachableException(new Object[]{agentName});
		}
        
		Map<String, Object> respMap = new HashMap<String, Object>();
		Set<String> reqKeys = inputs.keySet();
		Tuple reqTuple = Tuple.create();
		// Every input entry becomes a tuple field except those with null values, which are left
		// out, so the remote side finds those keys absent rather than null.
		for(String key : reqKeys){
			Object value = inputs.get(key);
			if ( value != null ){
				reqTuple.put(key, value);
			}
		}
		InvokeOptions options = InvokeOptions.create();
		// Starts from the per-method timeout and is widened below only for app node stop.
		long appliedTimeout = getRequestTimeout(methodId);
		// For stopappnode the inputs must hold a Long under timeouttoforceshutdown, given in
		// minutes; the unboxing cast needs it present even when it is zero.
		if ( "stopappnode".equalsIgnoreCase(methodId)) {
			long forceStopTime =(Long) inputs.get("timeouttoforceshutdown");
			// A positive value replaces the default: with 2 minutes the timeout becomes 2*60*1000
			// + 5*1000 = 125000 ms, while zero or a negative value keeps the value from
			// getRequestTimeout.
			if ( forceStopTime > 0 ) {
				//server should stop within this timeout so set the timeout to force stop time plus timeout to post result back to client
				appliedTimeout = ( forceStopTime * 60 * 1000 )  +  5 * 1000;
			}
		}
		options.setTimeout(appliedTimeout);
		// The request tuple is sent as the invocation context, which is how the remote invocable
		// receives its inputs.
		options.setContext(reqTuple);
		
		
		// Yields null for an id the mapping does not know; pingagent is one such id, but it
		// returns below before the class name is used.
		String remoteInvocableClass = getInvocableClass(methodId);
		// By this point the member lookup has already proven the agent reachable, so pingagent
		// ends with an empty map and nothing is invoked.
		if("pingagent".equalsIgnoreCase(methodId)){
			//this is just a ping method.  No point in invoking something.
			return respMap;
		}
		
		// This call carries no result handler, so the InvokeResult is returned directly and the
		// calling thread waits for the reply or the applied timeout.
		InvokeResult result = connection.getMachineSpace().invokeMember(member,
				remoteInvocableClass, options);
		
		if (result.hasError()) {
			// A timeout is reported with the timeout actually applied, including the widened stop
			// value, so the message reflects the real wait.
			if(result.getError().getStatus() == ASStatus.OPERATION_TIMEOUT) {
				throw new TimeoutException(appliedTimeout,
						BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_REQUEST_TIMEOUT,
						new Object[] { agentName });
			}else {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REQUEST_FAILED,
						new Object[] { result.getError().getMessage() }, result.getError());
			}
		}
		// A reply without a tuple is not an error; the caller then gets the empty map created
		// above.
		Tuple response = result.getReturn();
		if (response != null) {
			Set<String> keys = response.keySet();
			for (String key : keys) {
				respMap.put(key, response.get(key));
			}
			return respMap;
		}
		return respMap;
	}
	
	/**
	 * Despite its name this blocks the caller until the handler holds a reply. Any id other than
	 * startappnode or stopappnode returns null, but only after the agent lookup, so an unreachable
	 * agent still throws for those ids.
	 */
	@Override
	public Map<String,Object> asyncInvokeRemoteMethod(String methodId,Map<String, Object> inputs) throws Exception 
	{
		String agentName = (String) inputs.get("agentName");
		Member member = null;
		try {
			member = SpaceUtil.getInvocableMember(connection.getMetaSpace(), agentName);
		} catch (Exception ex) {
			if(logger.isDebugEnabled()){
				// The lookup failure here uses the remote invocation message with method id, agent
				// and cause, unlike the sync path, which reports the agent as not running.
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(methodId, agentName, ex.getMessage()));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[]{methodId, agentName, ex.getMessage()} ,ex);
		}

		if (member == null) {
			if(logger.isDebugEnabled()){
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));
			}
			throw new BWAgentUnreachableException(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));
		}
        
		InvokeOptions options = InvokeOptions.create();
		// Always the general request timeout; the force-shutdown widening used by the sync stop
		// path is not applied here.
		options.setTimeout(requestTimeout);
		// A new handler for each call keeps replies from separate calls apart, because the polling
		// loop reads only this instance.
		AppNodeActionResultHandler asyncResultHandler = new AppNodeActionResultHandler();
		options.setResultHandler(asyncResultHandler);
		if ("startappnode".equalsIgnoreCase(methodId) || "stopappnode".equalsIgnoreCase(methodId) ) {
		    // Only these five keys are sent, unlike the sync path, which forwards every non-null
		    // input; any other input the caller supplies is dropped.
		    Tuple requestTuple = Tuple.create();
			requestTuple.put("domainName", inputs.get("domainName"));
			requestTuple.put("appSpaceName", inputs.get("appSpaceName"));
			requestTuple.put("agentName", inputs.get("agentName"));
			requestTuple.put("serverName", inputs.get("serverName"));
			requestTuple.put("httpPort", inputs.get("httpPort"));
			options.setContext(requestTuple);
		} else {	
			return null;
		}
		
		InvokeResult result = null;
		BundleMessage errorMessage = null;
		// errorMessage picks the start or stop timed-out text, used only if the wait below is
		// interrupted.
		if ( "startappnode".equalsIgnoreCase(methodId) ) {
			errorMessage = BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_TIMED_OUT;
			// The return value is ignored because, with a result handler set in the options, the
			// reply is delivered through onComplete on the handler.
			connection.getMachineSpace().invokeMember(member,BW6StartServerRemoteInvocable.class.getName(), options);
		} else if ( "stopappnode".equalsIgnoreCase(methodId)) {
			errorMessage = BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_TIMED_OUT;
			connection.getMachineSpace().invokeMember(member,BW6StopServerRemoteInvocable.class.getName(), options);
		}
		// Checks the handler once a second and ends only once onComplete has stored a result; this
		// loop has no limit of its own, so it relies on the remote call's timeout to produce a
		// result.
		while ( (result = asyncResultHandler.getResult()) == null ) {
			try{
				Thread.sleep(1000);				
			}catch(InterruptedException e){
				// An interrupt during the sleep ends the wait and is reported as a timed-out start
				// or stop for the given server, app space and domain.
				throw new BaseException(errorMessage, new Object[]{inputs.get("serverName"),inputs.get("appSpaceName"),inputs.get("domainName")} );
			}
			// Prints one dot per second to standard output as a progress mark while waiting.
			System.out.print(".");
			System.out.flush();
		}
		// A timeout is not singled out here: any error, timeouts included, becomes the generic
		// request-failed BaseException.
		if (result.hasError()) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REQUEST_FAILED,new Object[]{result.getError().getMessage()}, result.getError());
		}
		// The reply tuple must be present here, and only its status and message strings are passed
		// back to the caller.
		Tuple response = result.getReturn();
		Map<String,Object> respMap = new HashMap<String,Object>();
		respMap.put("status", response.getString("status"));
		respMap.put("message", response.getString("message"));
		return respMap;
	}
	
	/**
	 * Maps a method id, ignoring case, to the fully qualified name of the invocable class that
	 * runs on the agent. Some pairs share one class (startapp/stopapp, pauseapp/resumeapp,
	 * startprocessstarters/stopprocessstarters, enableappstats/disableappstats), and the id itself
	 * is not added to the request tuple, so for those pairs only the copied inputs can tell the
	 * agent which action is meant. Unknown ids give null.
	 */
	private String getInvocableClass(String remoteMethodId) {
		String remoteInvocableName = null;
		if ( "joinmachine".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6JoinMachineRemoteInvocable.class.getName();
		} else if ( "removemachine".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6RemoveMachineRemoteInvocable.class.getName();
		} else if ( "uploadear".equalsIgnoreCase(remoteMethodId)) {
			// The uploadear id maps to the download invocable, so the agent side fetches the
			// archive.
			remoteInvocableName = BWDownloadEarRemoteInvocable.class.getName();
		} else if ( "deleteear".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BWDeleteEarRemoteInvocable.class.getName();
		} else if ( "addappspace".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6AddAppSpaceRemoteInvocable.class.getName();
		} else if ( "removeappspace".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6RemoveAppSpaceRemoteInvocable.class.getName();
		} else if ( "configureappspace".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = ConfigureAppSpaceRemoteInvocable.class.getName();
		} else if ( "createappnode".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6CreateServerRemoteInvocable.class.getName();
		} else if ( "deleteappnode".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6DeleteServerRemoteInvocable.class.getName();
		} else if ( "configureappnode".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = ConfigureAppNodeRemoteInvocable.class.getName();
		} else if ( "deploy".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6DeployApplicationRemoteInvocable.class.getName();
		} else if ( "undeploy".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6UndeployApplicationRemoteInvocable.class.getName();
		} else if ( "startapp".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6StartStopApplicationRemoteInvocable.class.getName();
		} else if ( "stopapp".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StartStopApplicationRemoteInvocable.class.getName();
		} else if ( "configureapp".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BWConfigureAppRemoteInvocable.class.getName();
		} else if ( "enableconsole".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableConsoleRemoteInvocable.class.getName();
		} else if ( "disableconsole".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableConsoleRemoteInvocable.class.getName();
		} else if ( "appstatus".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AppStatusRemoteInvocable.class.getName();
		} else if ( "appnodestatus".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AppNodeStatusRemoteInvocable.class.getName();
		} else if ( "appnodeconfig".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AppNodeConfigRemoteInvocable.class.getName();
		} else if ( "agentinfo".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AgentInfoRemoteInvocable.class.getName();
		} else if ( "getappconfig".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = GetApplicationConfigurationRemoteInvocable.class.getName();
		} else if ( "getappnodethreaddump".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAppNodeThreadDumpRemoteInvocable.class.getName();
		} else if ( "executeosgicommand".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6ExecuteOsgiCommandRemoteINvocable.class.getName();
		} else if ( "getappnoderuntimeinfo".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAppNodeRuntimeInfoRemoteInvocable.class.getName();
		} else if ( "registerteaagent".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6RegisterTeaAgentRemoteInvocable.class.getName();
		} else if ( "unregisterteaagent".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6UnregisterTeaAgentRemoteInvocable.class.getName();
		} else if ( "enableautoregistration".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableAutoRegistrationRemoteInvocable.class.getName();
		} else if ( "disableautoregistration".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableAutoRegistrationRemoteInvocable.class.getName();
		} else if ( "pauseapp".equalsIgnoreCase(remoteMethodId)) {
			remoteInvocableName = BW6PauseResumeApplicationRemoteInvocable.class.getName();
		} else if ( "resumeapp".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6PauseResumeApplicationRemoteInvocable.class.getName();
		} else if ( "startprocessstarters".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StartStopProcessStartersRemoteInvocable.class.getName();
		} else if ( "stopprocessstarters".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StartStopProcessStartersRemoteInvocable.class.getName();
		} else if ( "appmetrics".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AppMetricsRemoteInvocable.class.getName();
		} else if ( "stopappnode".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StopServerRemoteInvocable.class.getName();
		} else if ( "startappnode".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StartServerRemoteInvocable.class.getName();
		} else if ( "getappnodelogfile".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAppNodeLogFileRemoteInvocable.class.getName();
		} else if ( "getagentlogfile".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAgentLogFileRemoteInvocable.class.getName();
		} else if ( "updateappnodeports".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = UpdateAppNodePortsRemoteInvocable.class.getName();
		} else if ( "agentprocessinfo".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6AgentSystemInfoRemoteInvocable.class.getName();
		} else if ( "enabledebugport".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableEngineDebugPortRemoteInvocable.class.getName();
		} else if ( "disabledebugport".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableEngineDebugPortRemoteInvocable.class.getName();
		} else if ( "engineinfo".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EngineInfoRemoteInvocable.class.getName();
		} else if ( "enableappstats".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableDisableApplicationStatsRemoteInvocable.class.getName();
		} else if ( "disableappstats".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableDisableApplicationStatsRemoteInvocable.class.getName();
		} else if ( "getappspacetrafile".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAppSpaceTRAFileRemoteInvocable.class.getName();
		} else if ( "getappnodetrafile".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetAppNodeTRAFileRemoteInvocable.class.getName();
		} else if ( "activitystat".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6ActivityStatRemoteInvocable.class.getName();
		} else if ( "processstat".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6ProcessStatRemoteInvocable.class.getName();
		} else if ( "statsenablement".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StatsCollectionEnablementRemoteInvocable.class.getName();
		} else if ( "startcomponent".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StartComponentRemoteInvocable.class.getName();
		} else if ( "stopcomponent".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6StopComponentRemoteInvocable.class.getName();
		} else if ( "getcomponents".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetComponentsRemoteInvocable.class.getName();
		} else if ( "getcomponentdetail".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6GetComponentDetailRemoteInvocable.class.getName();
		} else if ( "enableauditevents".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableAuditEventsRemoteInvocable.class.getName();
		} else if ( "disableauditevents".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableAuditEventsRemoteInvocable.class.getName();
		} else if ( "enableinputoutputdataforauditevents".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableInputOutputDataForAuditEventsRemoteInvocable.class.getName();
		} else if ( "disableinputoutputdataforauditevents".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableInputOutputDataForAuditEventsRemoteInvocable.class.getName();
		} else if ( "enableopentracing".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6EnableOpenTracingRemoteInvocable.class.getName();
		} else if ( "disableopentracing".equalsIgnoreCase(remoteMethodId) ) {
			remoteInvocableName = BW6DisableOpenTracingRemoteInvocable.class.getName();
		} 
		return remoteInvocableName;
	}
	
	/**
	 * Every id gets requestTimeout except appstatus, appnodestatus, agentinfo and
	 * agentprocessinfo, which get statusRequestTimeout; unlisted ids also fall back to
	 * requestTimeout. With default properties appstatus waits 3000 ms and deploy waits 90000 ms.
	 */
	private long getRequestTimeout(String remoteMethodId){
		// The default covers ids missing from the chain, such as pingagent, so the branches that
		// assign requestTimeout change nothing and only the status branches alter the result.
		long timeout = requestTimeout;
		if ( "joinmachine".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "removemachine".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "uploadear".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "deleteear".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "addappspace".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "removeappspace".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "configureappspace".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "createappnode".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "deleteappnode".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "configureappnode".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "deploy".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "undeploy".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "configureapp".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "enableconsole".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "disableconsole".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "appnodeconfig".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "getappconfig".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "getappnodethreaddump".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "executeosgicommand".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "registerteaagent".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "enableautoregistration".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "disableautoregistration".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "startappnode".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "getappnodelogfile".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "getagentlogfile".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "stopappnode".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "startapp".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "stopapp".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "pauseapp".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if ( "resumeapp".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "startprocessstarters".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "stopprocessstarters".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "appmetrics".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "updateappnodeports".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "appstatus".equalsIgnoreCase(remoteMethodId) ) {
			timeout = statusRequestTimeout;
		} else if ( "appnodestatus".equalsIgnoreCase(remoteMethodId) ) {
			timeout = statusRequestTimeout;
		} else if ( "agentinfo".equalsIgnoreCase(remoteMethodId) ) {
			timeout = statusRequestTimeout;
		} else if ( "agentprocessinfo".equalsIgnoreCase(remoteMethodId) ) {
			timeout = statusRequestTimeout;
		} else if ( "getappspacetrafile".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if ( "getappnodetrafile".equalsIgnoreCase(remoteMethodId) ) {
			timeout = requestTimeout;
		} else if("activitystat".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("processstat".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("statsenablement".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("enableauditevents".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("disableauditevents".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("enableinputoutputdataforauditevents".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("disableinputoutputdataforauditevents".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("enableopentracing".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		} else if("disableopentracing".equalsIgnoreCase(remoteMethodId)) {
			timeout = requestTimeout;
		}
		return timeout;
	}

	/**
	 *Class used to receive asynchronous responses
	 */
	class AppNodeActionResultHandler implements InvokeResultHandler {
	   
		/**
		 * volatile because onComplete writes this from the invocation callback while the calling
		 * thread reads it in the polling loop; without it the loop might never see the reply.
		 */
		private volatile InvokeResult result;
 
		public AppNodeActionResultHandler() {
			
		}

		/**
		 * Returns null until onComplete has run, which is the condition the polling loop checks.
		 */
		public InvokeResult getResult(){
			return result;
		}
		
		/**
		 * Invoked when the asynchronously invoked remote method returns.
		 */
		@Override
		public void onComplete(InvokeResult resp, Object arg) {
			// The second argument is ignored; a later callback would replace the stored result,
			// but the polling loop stops at the first non-null value it sees.
			this.result = resp;
		}
	}
}
