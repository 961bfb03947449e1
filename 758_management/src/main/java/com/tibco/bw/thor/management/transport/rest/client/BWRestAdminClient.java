/*
 * Carries out BW admin operations named by a method id and returns a reply map.
 * syncInvokeRemoteMethod reads the agent name from the inputs. When isRemoteAgent reports a local
 * agent, it hands the id and inputs to BW6AgentUtil.executeCommand. Otherwise it builds an
 * AgentClient from the host and port that getAgentAddress supplies, runs the AgentClient call the
 * switch picks for the id, and records status and message in a reply map. Connection setup and
 * teardown do nothing, so no state carries over between calls. pingRemoteAgent sends the ping id
 * through the same path and turns any failure into an agent-not-running error.
 */
package com.tibco.bw.thor.management.transport.rest.client;

import com.tibco.bw.thor.admin.client.AgentClient;
import com.tibco.bw.thor.management.domain.utils.BW6AgentUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWRestAdminClient implements BWAdminClient
{
	private final Logger			logger					= LoggerFactory.getLogger(BWRestAdminClient.class.getName());


	/*
	 * AppNode operations
	 */
	final static String				CONFIG_APPNODE			= "configureappnode";

	/**
	 * The method ids below are switch case labels in syncInvokeRemoteMethod, so each must stay a
	 * compile-time constant String. Two constants with the same value would not compile as
	 * duplicate case labels.
	 */
	final static String				CREATE_APPNODE			= "createappnode";

	final static String				DELETE_APPNODE			= "deleteappnode";

	final static String				START_APPNODE			= "startappnode";

	final static String				STOP_APPNODE			= "stopappnode";

	/*
	 * AppSpace operations
	 */
	final static String				CREATE_APPSPACE			= "createappspace";

	final static String				DELETE_APPSPACE			= "deleteappspace";

	final static String				START_APPSPACE			= "startappspace";

	final static String				STOP_APPSPACE			= "stopappspace";

	final static String				CONFIG_APPSPACE			= "configureappspace";

	final static String				UPLOAD_ARCHIVE			= "uploadear";

	final static String				START_APP				= "startapp";

	final static String				STOP_APP				= "stopapp";

	final static String				RESUME_APP				= "resumeapp";

	final static String				PAUSE_APP				= "pauseapp";

	
	/**
	 * These two values are the bare words "undeploy" and "deploy", not the verb-plus-noun form
	 * most other ids use, so callers must pass exactly these strings.
	 */
	final static String				UNDEPLOY_APP			= "undeploy";
	final static String				DEPLOY_APP				= "deploy";

	/**
	 * Handled in syncInvokeRemoteMethod by creating a domain on the agent with the given domain
	 * home.
	 */
	final static String				JOIN_MACHINE = "joinmachine";
	
	final static String				REMOVE_MACHINE = "removemachine";
	
	/**
	 * Starting and stopping process starters each have their own id, and each id gets its own case
	 * in the switch.
	 */
	final static String				PROCESS_STARTER_START = "startprocessstarters";
	final static String				PROCESS_STARTER_STOP = "stopprocessstarters";

	final static String				SUSPEND_PROCESS_INSTANCE = "suspendprocessinstance";
	final static String				RESUME_PROCESS_INSTANCE = "resumeprocessinstance";
	
	/**
	 * Holds no per-instance state, so one instance can serve any number of calls.
	 */
	public BWRestAdminClient()
	{

	}

	/**
	 * props is never read, so a null or empty Properties is accepted.
	 */
	@Override
	public void initConnection(Properties props) throws Exception
	{
		// No need to init any connection for REST
	}

	@Override
	public void destroyConnection() throws Exception
	{
		// No connection to tear down for REST
	}

	/**
	 * These ids are declared after the connection methods but are used as case labels in the same
	 * switch as the ones above.
	 */
	final static String				GET_APPNODE_LOG_FILE		= "getappnodelogfile";

	final static String				GET_APPNODE_TRA_FILE		= "getappnodetrafile";

	final static String				GET_APPSPACE_TRA_FILE		= "getappspacetrafile";

	final static String				GET_AGENT_LOG_FILE			= "getagentlogfile";

	final static String				REGISTER_TEA_AGENT			= "registerteaagent";

	final static String				UNREGISTER_TEA_AGENT		= "unregisterteaagent";

	final static String				CONFIGURE_APP				= "configureapp";

	final static String				DELETE_EAR					= "deleteear";

	final static String				UPDATE_APPNODE_PORTS		= "updateappnodeports";

	final static String				DISABLE_AUTOREGISTRATION	= "disableautoregistration";

	final static String				ENABLE_AUTOREGISTRATION		= "enableautoregistration";

	final static String				ENGINE_INFO					= "engineinfo";

	final static String				APPNODE_STATUS				= "appnodestatus";

	final static String				ENABLE_CONSOLE				= "enableconsole";

	final static String				APPNODE_CONFIG				= "appnodeconfig";

	final static String				APP_CONFIG					= "getappconfig";

	final static String				DISABLE_CONSOLE				= "disableconsole";

	final static String				APP_STATUS					= "appstatus";

	final static String				ENABLE_DEBUG_PORT			= "enabledebugport";

	final static String				DISABLE_DEBUG_PORT			= "disabledebugport";

	final static String				ENABLE_OPENTRACING			= "enableopentracing";

	final static String				DISABLE_OPENTRACING			= "disableopentracing";

	final static String				APP_METRICS					= "appmetrics";

	final static String				ENABLE_APPSTATS				= "enableappstats";

	final static String				DISABLE_APPSTATS			= "disableappstats";

	final static String				ENABLE_INPUTOUTPUTDATAFORAUDITEVENTS		= "enableinputoutputdataforauditevents";

	final static String				DISABLE_INPUTOUTPUTDATAFORAUDITEVENTS		= "disableinputoutputdataforauditevents";

	final static String				ENABLE_AUDITEVENTS			= "enableauditevents";

	final static String				DISABLE_AUDITEVENTS			= "disableauditevents";

	final static String				EXECUTE_OSGI_COMMAND		= "executeosgicommand";

	final static String				GET_APPNODE_THREAD_DUMP		= "getappnodethreaddump";

	final static String				COLLECT_APPNODE_DATA		= "collectappnodedata";

	final static String				PING_AGENT					= "pingagent";

	final static String				AGENT_INFO					= "agentinfo";

	final static String				MACHINE_STATUS				= "machinestatus";

	final static String				RESTORE_APP					= "restoreapp";

	final static String				RESTORE_APPLICATION_INSTANCE	= "restoreappinstance";

	final static String				STOP_COMPONENT				= "stopcomponent";

	final static String				START_COMPONENT				= "startcomponent";

	final static String				ADD_APPSPACE				= "addappspace";

	final static String				REMOVE_APPSPACE				= "removeappspace";

	final static String				AGENT_PROCESS_INFO			= "agentprocessinfo";

	/**
	 * Errors from the AgentClient operation are caught per case and reported as status "failed"
	 * instead of being thrown. An exception can still escape from reading the inputs, from the
	 * local branch, or from building the client.
	 */
	@Override
	@SuppressWarnings({ "nls", "unchecked", "rawtypes" })
	public Map<String, Object> syncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception
	{

		// A null inputs map fails here with a NullPointerException before either branch is chosen.
		String agentName = (String) inputs.get("agentName");

		// This check alone decides between the local command path and the AgentClient path.
		boolean isRemoteAgent = this.isRemoteAgent(agentName);

		if (!isRemoteAgent)
		{
			// The raw cast requires inputs to actually be a HashMap; any other Map implementation
			// throws ClassCastException. The local reply comes back as is, without the status and
			// message defaults below.
			return BW6AgentUtil.executeCommand(methodId, (HashMap) inputs);

		} else
		{
			// The "host" and "port" entries of this map are passed straight to the AgentClient
			// constructor.
			Map<String, String> resMap = getAgentAddress(agentName);

			// A new client is built on every call; none is cached between invocations.
			AgentClient client = new AgentClient(resMap.get("host"), resMap.get("port"));

			// Each case records "status" and "message" here, and some cases add extra keys. For
			// example, a successful JOIN_MACHINE also returns "domainHome".
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();

			// extract properties from input map
			String domainName = (String) inputs.get("domainName");

			String domainHome = (String) inputs.get("domainHome");

			// Every input is read up front, whatever the method id. An entry that an operation
			// does not use is simply ignored, and a missing one reads as null.
			String appSpaceName = (String) inputs.get("appSpaceName");

			// These values are unboxed only when an operation passes them on, so a missing entry
			// fails just the operation that needs it.
			Boolean elastic = (Boolean) inputs.get("elastic");

			Integer minNodes = (Integer) inputs.get("minNodes");

			String description = (String) inputs.get("description");

			String owner = (String) inputs.get("owner");

			String version = (String) inputs.get("version");

			Boolean force = (Boolean) inputs.get("force");

			String appNodeName = (String) inputs.get("appNodeName");

			Integer httpPort = (Integer) inputs.get("httpPort");

			Integer osgiPort = (Integer) inputs.get("osgiPort");

			String archiveName = (String) inputs.get("archiveName");

			String path = (String) inputs.get("path");

			String profile = (String) inputs.get("profile");

			String file = (String) inputs.get("file");

			String appName = (String) inputs.get("appName");

			Boolean replace = (Boolean) inputs.get("replace");
			// A present value of the wrong type fails the cast on its own line, before the switch
			// runs.
			Boolean startOnDeploy = (Boolean) inputs.get("startOnDeploy");

			String params = (String) inputs.get("params");

			String componentName = (String) inputs.get("componentName");
			
			// each case runs only the operations listed under it
			switch (methodId)
			{
			case JOIN_MACHINE:
				try
				{
					// The three empty strings are passed as fixed arguments between the domain
					// name and the domain home.
					client.createDomain(domainName, "", "", "", domainHome);
					replyProperties.put("status", "success");
					replyProperties.put("message", "Joined the agent to the domain successfully");
					replyProperties.put("domainHome", domainHome);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case REMOVE_MACHINE:
				try
				{
					// The second argument is the literal false; the "force" input is not used for
					// this operation.
					client.deleteDomain(domainName, false);
					replyProperties.put("status", "success");
					replyProperties.put("message", "Removed the machine successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}				
				break;
			case ADD_APPSPACE:				
				try
				{
					// Passes elastic, minNodes, version, description and owner as read from the
					// inputs, with no defaults supplied here.
					client.createAppSpace(domainName, appSpaceName, elastic, minNodes, version, description, owner);
					replyProperties.put("status", "success");
					replyProperties.put("message", "Registered agent to  the AppSpace ["+appSpaceName+"] successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case REMOVE_APPSPACE:
				try
				{
					// force is passed in as read from the inputs.
					client.deleteAppSpace(domainName, appSpaceName, force);
					replyProperties.put("status", "success");
					replyProperties.put("message", "AppSpace deleted successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case START_APPSPACE:
				try
				{
					client.startAppSpace(domainName, appSpaceName);
					replyProperties.put("status", "success");
					
					replyProperties.put("message", "AppSpace started successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case STOP_APPSPACE:
				try 
				{
					client.stopAppSpace(domainName, appSpaceName);
					replyProperties.put("status", "success");
					replyProperties.put("message", "AppSpace stoppped successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}			
				break;
			case CREATE_APPNODE:
				try
				{
					// agentName, the value that chose the remote path, is also passed on as the
					// node's agent.
					client.createAppNode(domainName, appSpaceName, appNodeName, agentName, httpPort, osgiPort, description);
					replyProperties.put("status", "success");
					replyProperties.put("message", "AppNode created successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case DELETE_APPNODE:
				try
				{
					client.deleteAppNode(domainName, appSpaceName, appNodeName, force);
					replyProperties.put("status", "success");
					replyProperties.put("message", "AppNode created successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case START_APPNODE:
				try
				{
					client.startAppNode(domainName, appSpaceName, appNodeName);
					replyProperties.put("status", "success");
					replyProperties.put("message", "AppNode created successfully");
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case STOP_APPNODE:
				try
				{
					// No success entries are written here, so a successful call falls back to
					// status "success" and an empty message from the defaults after the switch.
					client.stopAppNode(domainName, appSpaceName, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case DEPLOY_APP:
				try
				{
					// startOnDeploy and replace are passed as boxed values straight from the
					// inputs.
					client.deployApplication(domainName, appSpaceName, archiveName, path, startOnDeploy, replace, profile);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case UNDEPLOY_APP:
				try
				{
					client.undeployApplication(domainName, appSpaceName, appName, version);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case START_APP:
				try
				{
					client.startApplication(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case STOP_APP:
				try
				{
					client.stopApplication(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			// Both ids in this group run the same configAppNode call, with the free-form "params"
			// string from the inputs.
			case APPNODE_CONFIG:
			case APPNODE_STATUS:
				try
				{
					client.configAppNode(domainName, appSpaceName, appNodeName, params);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			// All ids in this group run the same AgentClient call with the domain, path, file and
			// replace inputs.
			case APP_STATUS:
			case AGENT_INFO:
			case AGENT_PROCESS_INFO:
			case ENABLE_CONSOLE:
			case DISABLE_CONSOLE:
			case UPLOAD_ARCHIVE:
			case ENGINE_INFO:
			case MACHINE_STATUS:
				try
				{
					client.uploadArchive(domainName, path, file, replace);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			// Each id in this group runs the same call, identified by domain, AppSpace,
			// application, version and AppNode.
			case REGISTER_TEA_AGENT:
			case RESUME_APP: 
			case RESTORE_APP:
			case ENABLE_AUTOREGISTRATION:
			case CONFIG_APPNODE:
			case RESTORE_APPLICATION_INSTANCE:
			case GET_APPNODE_THREAD_DUMP:
			case DELETE_EAR:
			case APP_CONFIG:
			case UNREGISTER_TEA_AGENT:
			case DISABLE_AUTOREGISTRATION:
			case CONFIG_APPSPACE:
			case EXECUTE_OSGI_COMMAND:
			case CONFIGURE_APP:
			case PAUSE_APP:
				try
				{
					client.resumeApplication(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			// All three ids here share the process-starter start call.
			case PROCESS_STARTER_START:
			case SUSPEND_PROCESS_INSTANCE:
			case RESUME_PROCESS_INSTANCE:
				try
				{
					client.startProcessStarter(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case PROCESS_STARTER_STOP:
				try
				{
					client.stopProcessStarter(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			// Uses the same call and arguments as PROCESS_STARTER_START; componentName is read
			// from the inputs but not passed.
			case START_COMPONENT:
				try
				{
					client.startProcessStarter(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case STOP_COMPONENT:
				try
				{
					client.stopProcessStarter(domainName, appSpaceName, appName, version, appNodeName);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
				break;
			case UPDATE_APPNODE_PORTS:
			case DELETE_APPSPACE:
			case PING_AGENT:
			case APP_METRICS:
			case GET_APPNODE_LOG_FILE:
			case GET_AGENT_LOG_FILE:
			case CREATE_APPSPACE:
				try
				{
					client.deleteAppSpace(domainName, appSpaceName, force);
				}
				catch(Exception ex)
				{
					generateErrorResponse(replyProperties, ex);
				}
			case GET_APPSPACE_TRA_FILE:
			case DISABLE_INPUTOUTPUTDATAFORAUDITEVENTS:
			case DISABLE_AUDITEVENTS:
			case DISABLE_APPSTATS:
			case DISABLE_OPENTRACING:
			case DISABLE_DEBUG_PORT:
			case ENABLE_DEBUG_PORT:
			case GET_APPNODE_TRA_FILE:
			case ENABLE_AUDITEVENTS:
			case ENABLE_OPENTRACING:
			case COLLECT_APPNODE_DATA:
			case ENABLE_APPSTATS:
			case ENABLE_INPUTOUTPUTDATAFORAUDITEVENTS:
			// The default branch does nothing, so an unknown id returns status "success" with an
			// empty message.
			default:
				
			}
			
			// putIfAbsent leaves values set by a case untouched. Because HashMap treats a key
			// mapped to null as absent, a null error message is replaced with "". For example, an
			// exception with no message yields status "failed" and message "".
			replyProperties.putIfAbsent("status", "success");
			replyProperties.putIfAbsent("message", "");

			return replyProperties;
		}
	}
	
	/**
	 * ex.getMessage() may be null, in which case the reply's message ends up empty. The defaults
	 * put after the switch do not overwrite these values.
	 */
	private void generateErrorResponse(HashMap<String, Object> replyProperties, Exception ex)
	{
		// Always overwrites both keys, so a status of "success" written earlier in the same case
		// is replaced.
		replyProperties.put("status", "failed");
		replyProperties.put("message", ex.getMessage());
	}

	@Override
	public Map<String, Object> asyncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception
	{
		// Returns null without contacting any agent.
		return null;
	}

	@Override
	public void pingRemoteAgent(String agentName) throws Exception
	{
		// Only "agentName" is put in the inputs, which is all the ping needs to pick a path.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("agentName", agentName);

		try
		{
			// The reply is discarded. Only an exception counts as failure here; a reply with
			// status "failed" does not.
			syncInvokeRemoteMethod(PING_AGENT, param);
		}
		catch(Exception e)
		{
			// Whatever the cause, the failure is reported as the agent-not-running message with
			// the agent name as its only argument.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, new Object[] { agentName });
		}

	}

	private Map<String, String> getAgentAddress(String agentName)
	{
		// Returns an empty map, so the "host" and "port" lookups at the call site both yield null.
		return new HashMap<String, String>();
	}

	private boolean isRemoteAgent(String agentName)
	{
		// Returns false for every agent name, so syncInvokeRemoteMethod takes the BW6AgentUtil
		// branch.
		return false;
	}

}
