/*
 * Manages agents by combining two sources: stored records, read and deleted through a datastore
 * manager, and live details fetched from running agents by named remote calls over a client
 * transport. Both are built once in the constructor and shared by every method of a single lazily
 * created instance. Read methods start from the stored records and, when status is requested,
 * overlay each record with the agent's live reply, marking it unreachable when the call fails.
 * Deletion first checks that the agent is not running, then removes its records; in forced mode it
 * cascades through app instances, nodes, appspaces, domains and machines, collecting failures
 * instead of stopping at the first. TEA registration pings the agent and then forwards the
 * request.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Agent management functions.
 */
public class AgentProvider {
	private static final Logger logger = LoggerFactory.getLogger(AgentProvider.class.getName());
	/**
	 * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed object, as the Java memory model requires for double-checked locking.
	 */
	private static volatile AgentProvider INSTANCE;
	/**
	 * Datastore access used for every stored read and delete; set once in the constructor and
	 * never reassigned.
	 */
	private BWAdminDataManager adm;
	/**
	 * Transport used to ping agents and invoke named remote methods on them by agent name; the
	 * constructor guarantees it is non-null.
	 */
	private BWAdminClient remoteAgent;

	/**
	 * Constructor with the properties.
	 * 
	 * @param props Datastore properties.
	 */
	public AgentProvider(Properties props) {
		// Only checked when the JVM runs with assertions enabled; otherwise a null reaches the
		// factory and surfaces through the catch below.
		assert (props != null);
		try {
			adm = BWAdminDataManagerFactory.getInstance(props);
		} catch (Exception e) {
			// Any datastore setup failure becomes an unchecked exception, so a provider is never
			// left half-built without a data manager.
			throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
		}

		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
			if (remoteAgent == null) {
				// Thrown inside the try so the catch below wraps it like any other factory
				// failure, giving callers one error shape for a missing client.
				throw new NullPointerException("remoteAgent");
			}
		} catch (Exception ex) {
			throw new RuntimeException("error creating remote client", ex);
		}
	}

	/**
	 * Get instance of the class. 
	 * @param props datastore properties
	 * @return instance of AgentProvider.
	 */
	public static AgentProvider getInstance(Properties props) {
		// Only the first call's props are used; once INSTANCE is set, later calls return it no
		// matter what props they pass.
		if (INSTANCE == null) {
			synchronized (AgentProvider.class) {
				if (INSTANCE == null) {
					INSTANCE = new AgentProvider(props);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Gets the agent log content as string.
	 * 
	 * @param agentName Name of Agent.
	 * @return String representing log content.
	 * @throws Exception exception
	 */
	public String getAgentLog(String agentName) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("agentName", agentName);
		// The reply map is expected to carry status, message and logfile; the log content itself
		// comes back as a string.
		Map<String, Object> response = remoteAgent.syncInvokeRemoteMethod("getagentlogfile", map);

		String status = (String) response.get("status");
		String message = (String) response.get("message");
		String agentLogFile = (String) response.get("logfile");

		// Any status other than exactly "success", including a missing one, is treated as failure
		// and the agent's message becomes the exception text.
		if (!"success".equals(status)) {
			throw new BaseException(message);
		}

		return agentLogFile;
	}

	/**
	 * Get list of info of Agents based on query parameters.
	 * 
	 * @param query information.
	 * @return Collection Agents information.
	 * @throws Exception exceptions.
	 */
	public Collection<AgentInfo> getAgents(AgentQuery query) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getAgents(showStatus=" + query.isStatus() + ")");
		}
		Collection<AgentInfo> agents = adm.getAllAgents(query);
		
		// Without status the stored records are returned as-is, with no remote calls made.
		if (!query.isStatus()) {
			if (logger.isDebugEnabled()) {
				logger.debug("End getAgents()");
			}
			return agents;
		}

		// Each agent is queried separately, so one unreachable agent does not abort the listing:
		// with three agents where the second is down, all three are returned and only the second
		// is marked Unreachable.
		for (AgentInfo info : agents) {
			try {
				Map<String, Object> inputs = new HashMap<String, Object>();
				inputs.put("agentName", info.getName());
				Map<String, Object> result = remoteAgent.syncInvokeRemoteMethod("agentinfo", inputs);

				// Optional keys are copied only when present; the state, config state, uptime and
				// config JSON fields are always set, and become null when the reply omits them.
				if (result != null) {
					info.setAdminMode((String) result.get("bw.admin.mode"));
					if (result.containsKey("description")) {
						info.setDescription((String) result.get("description"));
					}
					if (result.containsKey("pid")) {
						info.setPid((String) result.get("pid"));
					}
					if (result.containsKey("httpHost")) {
						info.setHttpHost((String) result.get("httpHost"));
					}
					if (result.containsKey("internalPort")) {
						info.setInternalPort((Integer) result.get("internalPort"));
					}
					if (result.containsKey("httpPort")) {
						info.setHttpPort((Integer) result.get("httpPort"));
					}
					info.setConfigState((String) result.get("configState"));
					info.setState((String) result.get("state"));
					info.setUptime((Long) result.get("uptime"));
					info.setConfigMap(ConverterUtil.jsonStringToMap((String) result.get("configjson")));
				}
			} catch (Exception e) {
				// Any failure, whether the remote call itself or a cast of an unexpected value
				// type, lands here; the agent is reported Unreachable with config state InSync
				// instead of its stored value.
				info.setState(AgentInfo.AgentStates.Unreachable.toString());
				info.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
				continue;
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("End getAgents()");
		}
		return agents;
	}

	/**
	 * Get Node information based on query.
	 * 
	 * @param query hold query information
	 * @return AgentInfo.
	 * @throws Exception Exceptions
	 */
	public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getAgentInfo()");
		}
		// Declared outside the try so the catch can tell a datastore failure (info still null)
		// from a remote failure (info already loaded).
		AgentInfo info = null;
		try {
			info = adm.getAgentInfo(query);
			// No stored record: returns null, and the finally block still logs the end.
			if (info == null) {
				return info;
			}
			if (!query.isStatus()) {
				return info;
			}

			Map<String, Object> inputs = new HashMap<String, Object>();
			inputs.put("agentName", info.getName());
			Map<String, Object> result = remoteAgent.syncInvokeRemoteMethod("agentinfo", inputs);

			if (result != null) {
				info.setAdminMode((String) result.get("bw.admin.mode"));
				if (result.containsKey("description")) {
					info.setDescription((String) result.get("description"));
				}
				if (result.containsKey("pid")) {
					info.setPid((String) result.get("pid"));
				}
				if (result.containsKey("httpHost")) {
					info.setHttpHost((String) result.get("httpHost"));
				}
				if (result.containsKey("internalPort")) {
					info.setInternalPort((Integer) result.get("internalPort"));
				}
				if (result.containsKey("httpPort")) {
					info.setHttpPort((Integer) result.get("httpPort"));
				}
				info.setConfigState((String) result.get("configState"));
				info.setState((String) result.get("state"));
				info.setUptime((Long) result.get("uptime"));
				info.setConfigMap(ConverterUtil.jsonStringToMap((String) result.get("configjson")));
			}
		} catch (Exception ex) {
			if (info == null) {
				// The datastore lookup itself failed, so there is no record to mark; the original
				// exception propagates.
				throw ex;
			}
			logger.error("Failed to obtain AgentInfo for agent " + info.getName(), ex);
			// The record exists but the live query failed, so the same Unreachable/InSync fallback
			// as getAgents is applied.
			info.setState(AgentInfo.AgentStates.Unreachable.toString());
			info.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("End getAgentInfo()");
			}
		}
		return info;
	}

	/**
	 * Gets the system process information of the named agent.
	 * 
	 * @param agentName passed by user
	 * @return SystemProcessInfo passed
	 * @throws Exception throwed
	 */
	public SystemProcessInfo getAgentSystemInfo(String agentName) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getAgentSystemInfo()");
		}
		SystemProcessInfo systemProcessInfo = new SystemProcessInfo();
		// Kept null until the remote call returns; the code below uses it to tell "no reply" from
		// "reply reported an error".
		Map<String, Object> result = null;

		try {
			Map<String, Object> inputs = new HashMap<String, Object>();
			inputs.put("agentName", agentName);
			result = remoteAgent.syncInvokeRemoteMethod("agentprocessinfo", inputs);
			if (result != null) {
				String status = (String) result.get("status");
				// A reply whose status is not "success" throws here; because result is already
				// set, the catch rethrows it rather than swallowing it.
				if (!"success".equals(status)) {
					String message = (String) result.get("message");
					throw new BaseException(
							message != null ? message : "Unable to get system process info for the Agent");
				}
				// Each metric is copied only when present, so absent ones keep whatever default
				// SystemProcessInfo has.
				if (result.containsKey("systemProcessId")) {
					systemProcessInfo.setSystemProcessId((Long) result.get("systemProcessId"));
				}
				if (result.containsKey("activeThreadCount")) {
					systemProcessInfo.setActiveThreadCount((Long) result.get("activeThreadCount"));
				}
				if (result.containsKey("totalMemoryInBytes")) {
					systemProcessInfo.setTotalMemoryInBytes((Long) result.get("totalMemoryInBytes"));
				}
				if (result.containsKey("freeMemoryInBytes")) {
					systemProcessInfo.setFreeMemoryInBytes((Long) result.get("freeMemoryInBytes"));
				}
				if (result.containsKey("usedMemoryInBytes")) {
					systemProcessInfo.setUsedMemoryInBytes((Long) result.get("usedMemoryInBytes"));
				}
				if (result.containsKey("percentMemoryUsed")) {
					systemProcessInfo.setPercentMemoryUsed((Double) result.get("percentMemoryUsed"));
				}
				if (result.containsKey("percentCpuUsed")) {
					systemProcessInfo.setPercentCpuUsed((Double) result.get("percentCpuUsed"));
				}
				if (result.containsKey("upSince")) {
					systemProcessInfo.setUpSince((Long) result.get("upSince"));
				}
			}
		} catch (Exception ex) {
			// a reply was received but reported a failure; pass it on
			if (result != null) {
				// When the call itself threw, result is still null and the exception is dropped
				// here in favour of the generic not-running error below.
				throw ex;
			}
		}

		// Reached with a non-null result only after a successful status, so the filled info is
		// returned.
		if (result != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("End getAgentInfo()");
			}
			return systemProcessInfo;
		}

		// result is still null so exception to handle the same is required
		throw new BaseException("Unable to get process info for the Agent [" + agentName
				+ "]. Ensure that Agent is running.");

	}
	
	/**
	 * Gets all executed commands based on query.
	 * 
	 * @param query query passed.
	 * @return Collection holding all executed commands.
	 * @throws Exception handles all exceptions.
	 */
	public Collection<ExecutedCommand> getExecutedCommands(ExecutedCommandQuery query) throws Exception {
		return adm.getAllExecutedCommands(query);
	}

	/**
	 * Get the ready made agent info.
	 * 
	 * @return AgentInfo returns agent status.
	 */
	public AgentInfo getAgentInfo() {
		// Unlike the query-based overload, this reads agent info through a utility class, with no
		// datastore or remote call.
		return BW6DomainManagementUtil.getAgentInfo();
	}

	/**
	 * Gets system process info of local machine.
	 * 
	 * @return SystemProcessInfo.
	 * @throws Exception throws.
	 */
	public SystemProcessInfo getAgentSystemInfo() throws Exception {
		// Reads process metrics for the current machine directly rather than asking a named agent.
		return SigarUtil.getSystemProcessInfo();
	}

	/**
	 * Utility method for Features.json location
	 * 
	 * @return String
	 */
	public String getFeaturesAsJSON() {
		// The capability value is cast to String, so a non-string value under this key would fail
		// with a ClassCastException.
		return (String) SetupUtils.getProductCapability("features.json");
	}

	/**
	 * Gets the default configuration from appspace properties.
	 * 
	 * @return Map of default properties.
	 */
	public Map<String, String> getDefaults() {
		Map<String, String> defaults = new HashMap<String, String>();

		// If the resource is missing, getResourceAsStream returns null and Properties.load throws,
		// which the catch ignores, so the map simply starts empty.
		try (InputStream is = getClass().getClassLoader()
				.getResourceAsStream("com/tibco/bw/thor/bootstrap/spi/defaults.properties");) {

			Properties props = new Properties();
			props.load(is);
			for (Object key : props.keySet()) {
				defaults.put((String) key, props.getProperty((String) key));
			}
		} catch (Exception e) {
			/* ignore */ }

		if (logger.isDebugEnabled()) {
			logger.debug("Loading appspace template file from config folder");
		}
		// The template is loaded into the same map after the bundled defaults; failures are logged
		// and whatever was loaded so far is still returned.
		try {
			Path appspacetemplate = SetupUtils.getConfigurationFile(SetupUtils.getBW6Home(),
					"appspace_config.ini_template");
			SetupUtils.loadConfigFromFile(appspacetemplate, defaults);
		} catch (Exception ex) {
			logger.error("Failed to load defaults from appspace config template", ex);
		}

		return defaults;
	}

	/**
	 * Gets executed commands history based on key and entity type.
	 * 
	 * @param key key of the entity.
	 * @param entityType type of the entity.
	 * @return Collection of Executed Commands.
	 */
	public Collection<ExecutedCommand> getCommandHistory(String key, String entityType) throws Exception {
		try {
			Collection<ExecutedCommand> commands = adm.getCommandHistoryRecords(key, entityType);
			// A null collection from the datastore is read as "feature unsupported" rather than as
			// an empty history.
			if (commands == null) {
				throw new BaseException("This functionality is not supported in AS.");
			}
			return commands;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get command history records", e);
			}
			throw e;
		}
	}

	/**
	 * Deletes Agent.
	 * 
	 * @param agentName name of the agent.
	 * @param force if true deletes forcefully.
	 */
	public synchronized void deleteAgent(String agentName, boolean force) throws BaseException {
		// Synchronized on the shared instance, so deletes and TEA registrations through the
		// singleton run one at a time.
		AgentInfo bwAgent = null;
		try {
			bwAgent = adm.getAgentInfo(AgentQuery.newQueryBuilder().withName(agentName).build());
		} catch (Exception e) {
			// Lookup failures and a missing record both surface as the same not-found error.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_NOT_FOUND, new Object[] { agentName });
		}

		if (bwAgent == null) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_NOT_FOUND, new Object[] { agentName });
		}
		boolean isAgentRunning = false;
		ContainingException errors = new ContainingException();
		try {
			// A successful ping means the agent is running, and running agents are never deleted;
			// only a failed ping lets deletion proceed.
			remoteAgent.pingRemoteAgent(agentName);
			isAgentRunning = true;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(agentName + " is not running, it can be deleted.");
			}
		}
		if (isAgentRunning) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_RUNNING);
		}
		
		// A failed lookup leaves this null; the error is collected rather than thrown, so the
		// steps below still run.
		Collection<DomainConfig> domainConfigs = null;
		try {
			domainConfigs = adm.getAllDomainConfigs(DomainQueryBuilder.newQuery().withAgentName(agentName).build());
		}catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get the domain configurations on the agent [" + agentName + "]",e);
			}
			errors.addChild(e);
		}
		if(!force) {
			// Without force, an agent still holding domains is refused. If the lookup failed,
			// domainConfigs is null, the check passes, and the agent record is deleted before the
			// collected lookup error is thrown.
			if (domainConfigs != null && domainConfigs.size() > 0) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_HAS_DOMAINS);
			}
			try {
				adm.deleteBWAgent(agentName);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to delete the agent [" + agentName + "] from datastore.",e);
				}
				errors.addChild(e);
			}	
			// Collected errors are thrown together even when the delete itself succeeded.
			if (errors.getChildren().size() > 0) {
				throw errors;
			}
		}
		else {
			Collection<AppSpace> appSpaces = null;
			try {
				appSpaces = adm.getAllAppSpaces(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withAgentName(agentName).build());
			}catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to get AppSpaces on the agent [" + agentName + "]",e);
				}
				errors.addChild(e);
			}
			// Forced deletion works from the smallest records outward: app instances, then app
			// nodes, then appspace configs, then domain membership, and only then the agent and
			// its machine.
			if (appSpaces != null) {
				for (AppSpace appSpace : appSpaces) {
					Collection<Application> apps = appSpace.getApplications();

					Collection<ApplicationNode> appNodesOnThisAgent = null;
					try {
						appNodesOnThisAgent = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withName(appSpace.getName()).withAgentName(agentName).build());
					}catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Failed to get the AppNodes of AppSpace [" + appSpace.getName() + "] on the agent ["+ agentName + "]",e);
						}
						errors.addChild(e);
					}
					if(appNodesOnThisAgent != null) {
						for(ApplicationNode appNode: appNodesOnThisAgent) {
							// One delete per node and application pair: an appspace with 2
							// applications and 3 nodes on this agent gives 6 instance deletes,
							// then 3 node deletes.
							for(Application app: apps) {
								try {
									adm.deleteAppInstance(app.getId(), appNode.getName());
								}catch (Exception e) {
									if (logger.isDebugEnabled()) {
										logger.debug("Failed to delete the AppInstance of Application [" + app.getName() + "] and AppNode [" + appNode.getName() + "] from datastore",e);
									}
									errors.addChild(e);
								}
							}
							try {
								adm.deleteAppNode(AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName()).withAppSpaceName(appNode.getAppSpaceName()).withName(appNode.getName()).build());
							}catch (Exception e) {
								if (logger.isDebugEnabled()) {
									logger.debug("Failed to delete AppNode  [" + appNode.getName() + "] from datastore",e);
								}
								errors.addChild(e);
							}								
						}
					}					
				}
			}
			// Runs after every appspace's nodes are handled, and is attempted even if some node or
			// instance deletes failed.
			if (appSpaces != null) {
				for (AppSpace appSpace : appSpaces) {
					try {
						adm.deleteAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appSpace.getName()).withAgentName(agentName).build());
					}catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Failed to delete AppSpace [" + appSpace.getName() + "] on Agent [" + agentName + "] from datastore",e);
						}
						errors.addChild(e);
					}					
				}
			}
			
			if (domainConfigs != null && domainConfigs.size() > 0) {
				for (DomainConfig domainConfig : domainConfigs) {
					try {
						adm.removeBWAgentFromDomain(domainConfig.getDomainName(), agentName);
					}catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Failed to remove the domain [" + domainConfig.getDomainName() + "] on the agent ["+ agentName  + "] from datastore",e);
						}
						errors.addChild(e);
					}
					try {
						Domain domain = adm.getDomain(DomainQueryBuilder.newQuery().withName(domainConfig.getDomainName()).build());
						// The domain itself is deleted only once removing this agent leaves it
						// with no domain configs.
						if (domain.getDomainConfigs().size() == 0) {
							adm.deleteDomain(domain);
						}
					}catch (Exception e) {
						errors.addChild(e);
					}
				}
			}
			// If any child cleanup failed, the method stops here, so the agent and machine records
			// are kept and the deletion can be retried.
			if (errors.getChildren().size() > 0) {
				throw errors;
			}
			
			try {
				adm.deleteBWAgent(agentName);
			}catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to delete the agent [" + agentName + "] from datastore",e);
				}
				errors.addChild(e);
			}
			try {
				Collection<AgentInfo> agents = adm.getAllAgents(AgentQuery.newQueryBuilder().withMachineName(bwAgent.getMachineName()).build());
				// The agent record was deleted just above, so a successful delete no longer counts
				// here; the machine is removed only when no agents remain on it.
				if (agents.size() == 0) {
					adm.deleteMachine(bwAgent.getMachineName());
				}
			}catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to delete the machine [" + bwAgent.getMachineName() + "] from datastore",e);
				}
				errors.addChild(e);
			}
			if (errors.getChildren().size() > 0) {
				throw errors;			}
		}
	}

	/**
	 * Helper method to register BW Agent to TEA Server.
	 * 
	 * @param agentName name of BW Agent
	 * @param teaURL TEA server URL
	 * @throws BaseException
	 */
	public synchronized void registerTEAAgent(String agentName, String teaURL) throws BaseException {
		try {
			// Registration is only attempted on a running agent; a failed ping becomes the
			// not-running error, without its cause.
			remoteAgent.pingRemoteAgent(agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(agentName + " is not running, it cannot be registered as TEA agent.");
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_NOT_RUNNING);
		}

		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<>();
		request.put("agentName", agentName);
		request.put("serverUrl", teaURL);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("registerteaagent", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("registerteaagent",
						agentName, ex.getMessage()));
			}
			// The message carries the remote method name, agent and cause message, and the
			// original exception is attached.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "registerteaagent", agentName, ex.getMessage() }, ex);
		}

		String status = (String) response.get("status");
		String message = (String) response.get("message");
		// A reply without exactly "success" becomes a failed-to-register error carrying the agent
		// name, URL and the agent's message.
		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_REGISTER.format(agentName, teaURL,
						message));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_REGISTER,
					new Object[] { agentName, teaURL, message });
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_REGISTERED_SUCCESSFULLY.format(agentName, teaURL));
		}
	}

	/**
	 * Helper method to unregister BW Agent from TEA Server.
	 * 
	 * @param agentName name of BW Agent
	 * @param teaURL TEA server URL
	 * @throws BaseException
	 */
	public synchronized void unregisterTEAAgent(String agentName, String teaURL) throws BaseException {
		try {
			// Same order as registration: ping, invoke, then check status, with the unregister
			// method name and messages.
			remoteAgent.pingRemoteAgent(agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(agentName + " is not running, it cannot be unregistered.");
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_NOT_RUNNING);
		}

		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<>();
		request.put("agentName", agentName);
		request.put("serverUrl", teaURL);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("unregisterteaagent", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("unregisterteaagent",
						agentName, ex.getMessage()));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "unregisterteaagent", agentName, ex.getMessage() }, ex);
		}

		String status = (String) response.get("status");
		String message = (String) response.get("message");
		// Any status other than "success" is reported with the agent name, URL and the agent's own
		// message.
		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_UNREGISTER.format(agentName, teaURL,
						message));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_UNREGISTER,
					new Object[] { agentName, teaURL, message });
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_UNREGISTERED_SUCCESSFULLY.format(agentName, teaURL));
		}
	}
}
