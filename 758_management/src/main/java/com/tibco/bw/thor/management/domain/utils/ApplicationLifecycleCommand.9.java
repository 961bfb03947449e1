package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs process-level lifecycle actions against the app nodes of an app space through the remote
 * agent client. Both public methods are synchronized on the instance, so calls on one shared
 * instance run one at a time.
 */
public class ApplicationLifecycleCommand {

	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	
	/**
	 * Suspends process instances of a process on the app nodes of an app space.
	 * 
	 * @return Map<String, List<String>> The process instance ids grouped by
	 *         outcome: suspended, already in active state, not found and failed.
	 */
	public synchronized Map<String, List<String>> suspendProcessInstance(String memberName, String domainName,
			String appSpaceName, String appNodeName, String appName, String appVersion, String processName,
			Map<String, List<String>> appnodeInstancesList,Principal principal) throws Exception {
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		

		// The version is checked before any data store or remote access. An invalid version
		// therefore throws without sending a failure notification.
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[]{appVersion});
		}

		// Work on a copy so the per-call member name never leaks into the shared dataStoreProps
		// used by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "suspendprocessinstance", appName,
				domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = null;

		StringBuilder errorMsg = new StringBuilder();

		// first obtain the app space and the application
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
			}

			builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName)
					.withCategory("apps").withVersion(appVersion);

			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[]{appName, domainName, ""});
			}

		} catch (BaseException be) {
			List<String> combinedList = new ArrayList<String>();
			// All instance ids from every node are flattened into one comma-separated value for
			// the failure notification, and the node names are lost. An empty map gives an empty
			// string.
			for (Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()) {
				combinedList.addAll(entry.getValue());
			}
			
			// The "appNodeName" pair is added only when a node name was given. The notification
			// then carries no null value for it.
			if(appNodeName != null)
			{
			handleFailedNotification("update", new Application(), be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "suspendProcessInstances",
					"appNodeName", appNodeName, "processname", processName,
					"processlist",String.join(",", combinedList));
			
			}
			else {
				handleFailedNotification("update", new Application(), be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "suspendProcessInstances",
						"processname", processName,
						"processlist",String.join(",", combinedList));
			}
			throw be;

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Any non-BaseException from the lookups is wrapped as "application not found", with
			// the cause's message added as the third format argument.
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, e.getMessage()}, e);
			
			List<String> combinedList = new ArrayList<String>();
			for (Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()) {
				combinedList.addAll(entry.getValue());
			}
			
			if(appNodeName != null)
			{
			handleFailedNotification("update", new Application(), be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "suspendProcessInstances",
					"appNodeName", appNodeName, "processname", processName,
					"processlist",String.join(",", combinedList));
			
			}
			else {
				handleFailedNotification("update", new Application(), be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "suspendProcessInstances",
						"processname", processName,
						"processlist",String.join(",", combinedList));
			}

			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking suspendprocessinstance method on the remote machine...");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		Map<String, Object> response = null;
		Collection<ApplicationNode> appNodeList = new ArrayList<>();

		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			appNodeList = adm.getAllAppNodes(builder.build());

		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
						ex.getMessage()));
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
		}

		// Only null is treated as missing. An empty collection passes, and the method returns four
		// empty lists.
		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
					new Object[]{appSpaceName, domainName});
		}

		ApplicationNode node = null;

		// A null or empty appNodeName skips the existence check. The case-insensitive match
		// accepts "Node1" for a node stored as "node1".
		if (appNodeName != null && !appNodeName.isEmpty()) {
			for (ApplicationNode appNode : appNodeList) {
				if (appNode.getName().equalsIgnoreCase(appNodeName)) {
					node = appNode;
					break;
				}
			}

			if (node == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
							domainName));
				}
				throw new AppNodeNotFoundException(new Object[]{appNodeName, appSpaceName, domainName});
			}

		}

		// These lists are created once and filled across all nodes. The returned map therefore
		// aggregates every node's outcome.
		List<String> listOfSucessInstances = new ArrayList<String>();
		List<String> listOfDublicateInstances = new ArrayList<String>();
		List<String> listOfNotFoundInstances = new ArrayList<String>();
		List<String> listOfFailedInstances = new ArrayList<String>();

		for (ApplicationNode appNode : appNodeList) {
			// Which nodes are contacted depends only on the keys of appnodeInstancesList, matched
			// case-sensitively against stored node names. The appNodeName check above only
			// confirms that node exists. A key with other casing or an unknown name is silently
			// skipped, and its ids appear in no result list.
			if (appnodeInstancesList.containsKey(appNode.getName())) {

				List<String> processinstList = appnodeInstancesList.get(appNode.getName());

				Map<String, Object> request = new HashMap<String, Object>();

				request.put("domainName", appSpace.getDomainName());
				request.put("appName", application.getName());
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", appNode.getAgentName());
				request.put("appNodeName", appNode.getName());
				request.put("appVersion", appVersion);
				request.put("processName", processName);
				// All ids for this node go in a single remote call, so the agent reports one
				// outcome per id in its "Result".
				request.put("processInstanceID", processinstList);
				request.put("action", "suspend");

				try {
					response = remoteAgent.syncInvokeRemoteMethod("suspendprocessinstance", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}

					// A transport failure on one node becomes a synthetic failed response, so the
					// loop goes on to the other nodes. That response has no "Result" entry, so
					// that node's instance ids land in no result list.
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}

				// A missing or null status counts as not successful.
				String status = (String) response.get("status");
				String message = (String) response.get("message");

				if (!"success".equalsIgnoreCase(status)) {
					errorMsg.append(message).append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_PROCESS_INST_SUSPEND_FAILED
								.format(application.getName(), message));
					}
				}

				// "Result" holds a JSON string mapping each instance id to an outcome text. If it
				// cannot be parsed, the failure is only logged at debug level. That node then adds
				// nothing to the result or to the notifications.
				if (response.containsKey("Result")) {
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil.jsonStringToMap((String) response.get("Result"));
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder()
									.append("Cannot deserialize the json application state [").append(appName)
									.append("] into map").toString(), mex);
						}
					}

					if (mapObject != null) {
						for (Map.Entry<String, Object> entry : mapObject.entrySet()) {
							// Order matters: each outcome text is matched by substring and the
							// first match wins. The strings must equal the agent's wording
							// exactly, spelling included. Any text that matches none of the three
							// goes to the failed list. A null outcome value throws a
							// NullPointerException here.
							if (entry.getValue().toString().contains("Sucessfully"))
								listOfSucessInstances.add(entry.getKey());
							else if (entry.getValue().toString().contains("Not found"))
								listOfNotFoundInstances.add(entry.getKey());
							else if (entry.getValue().toString().contains("Already in active state"))
								listOfDublicateInstances.add(entry.getKey());
							else
								listOfFailedInstances.add(entry.getKey());
						}
						
						if(listOfSucessInstances.size() > 0) {
							
							// Without a principal, the notification carries no "user" pair. Every
							// notification below follows the same rule.
							if (principal != null) {
								NotificationHandler.updated(appNode,
										adm, "action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfSucessInstances),"user",principal.getName());
							}
							else {
								NotificationHandler.updated(appNode,
										adm, "action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfSucessInstances));
							}
						}
						
						if(listOfNotFoundInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_NOT_FOUND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfNotFoundInstances),"user",principal.getName());
								}
								else {
									NotificationHandler.
									failed("update", appNode,
											new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_NOT_FOUND), adm,
											"action",
											"suspendProcessInstances",
											"appname",appName , "appversion",
											appVersion, "processname",processName ,"list",
											 String.join(",", listOfNotFoundInstances));
								}
						}
						
						if(listOfDublicateInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_ALREADY_SUSPENDED), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfDublicateInstances),"user",principal.getName());
								}
							else {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_ALREADY_SUSPENDED), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfDublicateInstances));
							}
						}
						if(listOfFailedInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_FAILED_SUSPEND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfFailedInstances),"user",principal.getName());
							}
							else {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_FAILED_SUSPEND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfFailedInstances));
							}
						}
					}
				}

			}

		}
		// All four keys are always present, even when empty, so callers can read them without null
		// checks.
		result.put("listOfSucessInstances", listOfSucessInstances);
		result.put("listOfDublicateInstances", listOfDublicateInstances);
		result.put("listOfNotFoundInstances", listOfNotFoundInstances);
		result.put("listOfFailedInstances", listOfFailedInstances);
		
		return result;
	}	
	
	
	/**
	 * Stops the process starters of an application; only on one AppNode if appNodeName is provided.
	 * 
	 * @param memberName
	 *            The name of the member/thor agent handling the action
	 *            performed
	 * @param domainName
	 *            The domain name where the appSpace belongs.
	 * @param appSpaceName
	 *            The appSpace name
	 * @param appNodeName
	 *            The appNode name where the application runs
	 * @param appName
	 *            The name of the Bussiness application.
	 * @param appVersion
	 *            The version of the bussiness application.
	 * @param principal
	 *            The principal on whose behalf the action is performed
	 * 
	 * @throws Exception
	 *             If the app space, the application or the appNode does not
	 *             exist, if stopping fails or if there is any kind of error
	 *             when obtaining remote agent client
	 */
	public synchronized void stopProcessStarterOfApplication(String memberName, String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, Principal principal) throws Exception {

		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[]{appVersion});
		}

		Properties dsProps = (Properties) dataStoreProps.clone();
		StringBuilder errorMsg = new StringBuilder();
		// Stays true only if every contacted agent reports success. One failing agent does not
		// stop the others from being called.
		boolean aggregateResult = true;

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "stopprocessstarters", appName,
				domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = null;

		// first obtain the app space and the application
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
			}

			builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName)
					.withCategory("apps").withVersion(appVersion);

			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(),
							""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[]{appName, appSpace.getDomainName(), ""});
			}

		} catch (BaseException be) {
			// application is still null here when the app space lookup or the application lookup
			// failed, and it is passed on as null.
			handleFailedNotification("update", application, be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "stopProcessStarters",
					"appNodeName", appNodeName);
			throw be;

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Non-BaseException errors from the lookups are wrapped with the "application not
			// found" message and the cause attached.
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, e.getMessage()}, e);
			handleFailedNotification("update", application, be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "stopProcessStarters",
					"appNodeName", appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking stopprocessstarter method on the remote machine...");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		// Only null selects the all-agents path. An empty string is looked up as a node name below
		// and ends in "app node not found".
		if (appNodeName == null) {
			// all machines of the space will be invoked
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				// Requests on this path carry no appNodeName. They target each agent configured
				// for the app space, not individual nodes.
				String agentName = machine.getAgentName();
				Map<String, Object> request = new HashMap<String, Object>();

				request.put("domainName", appSpace.getDomainName());
				request.put("appName", application.getName());
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", agentName);
				request.put("appVersion", appVersion);
				request.put("action", "stopprocessstarters");

				Map<String, Object> response = null;

				try {
					response = remoteAgent.syncInvokeRemoteMethod("stopprocessstarters", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}

					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}

				String status = (String) response.get("status");
				String message = (String) response.get("message");

				if (!"success".equalsIgnoreCase(status)) {
					errorMsg.append(message).append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED
								.format(application.getName(), message));
					}
					aggregateResult = false;
				}
			}
		} else {
			ApplicationNode appNode = null;

			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
					.withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			// The lookup ignores case, but the request below sends the node's stored name, not the
			// caller's spelling.
			appNode = adm.getAppNodeIgnoreCase(query);

			if (appNode == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
							appSpace.getName(), appSpace.getDomainName()));
				}
				// A missing node is notified and thrown before any remote call. Nothing is stopped
				// in that case.
				Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				handleFailedNotification("update", application, be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "stopProcessStarters",
						"appNodeName", appNodeName);
				throw be;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(String.format("Stopping process starters of [%s:%s] on AppNode [%s]", application.getName(),
						appVersion, appNode.getName()));
			}

			// A single-node request also carries the node's agent name, so the call reaches the
			// agent that hosts this node.
			String agentName = appNode.getAgentName();
			Map<String, Object> request = new HashMap<String, Object>();

			request.put("domainName", appSpace.getDomainName());
			request.put("appName", application.getName());
			request.put("appSpaceName", appSpace.getName());
			request.put("agentName", agentName);
			request.put("appNodeName", appNode.getName());
			request.put("appVersion", appVersion);
			request.put("action", "stopprocessstarters");

			Map<String, Object> response = null;

			try {
				response = remoteAgent.syncInvokeRemoteMethod("stopprocessstarters", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}

				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			String status = (String) response.get("status");
			String message = (String) response.get("message");

			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message).append("\n");
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED
							.format(application.getName(), message));
				}
				aggregateResult = false;
			}
		}

		// A success notification is sent once for the whole action. appNodeName is null when every
		// agent was invoked.
		if (aggregateResult) {
			if (logger.isInfoEnabled()) {
				logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_SUCCESSFULLY.format(appName, appVersion));
			}
			if (principal != null) {
				NotificationHandler.updated(application, adm, "action",
						"stopProcessStarters", "appNodeName", appNodeName,"user",principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action",
						"stopProcessStarters", "appNodeName", appNodeName);
			}
			return;
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED.format(appName, errorMsg));
		}

		// errorMsg holds one line per failed agent. A failed agent's message may be null, which
		// then appears as the text "null".
		Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED,
				new Object[]{appName, errorMsg});
		handleFailedNotification("update", application, be, adm,
				principal, "appName", appName, "appVersion", appVersion,
				"appSpaceName", appSpaceName, "domainName", domainName,
				"action", "stopProcessStarters",
				"appNodeName", appNodeName);
		throw be;
	}
}
