package com.tibco.bw.thor.management.domain.utils;

import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.*;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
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
 * Runs resume commands for applications and their process instances on remote agents. It sends a
 * notification for each success or failure. Both methods are synchronized, so calls on one
 * instance run one at a time.
 */
public class ApplicationLifecycleCommand {

    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class
	    .getName());

    private final Properties dataStoreProps;

	/**
	 * Resumes one application version on one app node, or on every agent in the appspace when
	 * appNodeName is null. It throws a BaseException when the version is invalid, a lookup fails,
	 * or any agent does not report success. A failure notification is always sent before that
	 * throw.
	 */
	public synchronized void resumeapp(String memberName, String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, Principal principal) throws Exception {
		/* Validate the input application version */
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}
		// Each call works on a copy, so the memberName override below never leaks into the shared
		// dataStoreProps or into later calls.
		Properties dsProps = (Properties) this.dataStoreProps.clone();

		if (memberName != null)
			dsProps.put("bw.agent.memberName", memberName);

		BWAdminDataManager adm = getAdminDataManager(dsProps, "resumeapp", appName, domainName);
		AppSpace appSpace = null;
		Application application = null;

		ApplicationQuery.ApplicationQueryBuilder builder2= null ;

		StringBuilder errorMsg = new StringBuilder();
		boolean aggregateResult = true;
		try {
			/* Get the AppSpace */
			AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder2 = ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName())
					.withAppSpaceName(appSpace.getName())
					.withName(appName)
					.withCategory("apps")
					.withVersion(appVersion);

			/* Get the Applications with the given name */
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, ""});
			}
		}
		catch(BaseException be) {
			// application is still null here when the appspace lookup failed or the application
			// was not found.
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume",  "appNodeName", appNodeName);
			throw be;
		}
		catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Any non-BaseException during lookup is reported as application-not-found, with the
			// cause's message as the third argument.
			Exception be = new BaseException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, e.getMessage()}, e);
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking resumeapp method on the remote machine...");
		}
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		// With no app node named, a resume request goes to the agent of every AppSpaceConfig. If
		// the appspace has no configs, nothing is sent and aggregateResult stays true, so the
		// resume is reported as successful.
		if(appNodeName == null) {
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				String agentName = machine.getAgentName();
				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName",appSpace.getDomainName());
				request.put("appName",application.getName());
				request.put("appSpaceName",appSpace.getName());
				request.put("agentName",agentName);
				request.put("appVersion",appVersion);
				request.put("action","resume");
				Map<String, Object> response = null;
				try {
					response = remoteAgent.syncInvokeRemoteMethod("resumeapp", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					// A transport failure becomes a failed response so the loop still reaches the
					// remaining agents instead of stopping at the first one.
					aggregateResult = false;
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}


				// If the agent sent no message, StringBuilder appends the text "null" for that
				// agent's line.
				String status = (String) response.get("status");
				String message = (String) response.get("message");
				// A missing status (null) also fails this check, so only an explicit "success" in
				// any letter case counts as resumed.
				if (!"success".equalsIgnoreCase(status)) {
					errorMsg
							.append(message)
							.append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BW6_ADMIN_APP_RESUME_FAILED.format(application.getName(), message));
					}
					aggregateResult = false;
				}
			}
		}
		else{
			// The app node name is matched ignoring case, within the resolved appspace.
			AppNodeQuery query = AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			appNode = adm.getAppNodeIgnoreCase(query);
			if(appNode == null){
				if(logger.isDebugEnabled()){
					logger.debug(BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
				}
				Exception be = new AppNodeNotFoundException(BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				handleFailedNotification("update", application, be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
				throw be;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(String.format("Resuming [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
			}
			String agentName = appNode.getAgentName();
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName",appSpace.getDomainName());
			request.put("appName",application.getName());
			request.put("appSpaceName",appSpace.getName());
			request.put("agentName",agentName);
			request.put("appNodeName",appNode.getName());
			request.put("appVersion",appVersion);
			request.put("action","resume");
			// Here a transport failure only becomes a failed response. The status check below is
			// what sets aggregateResult to false.
			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("resumeapp", request);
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
				errorMsg
						.append(message)
						.append("\n");
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_RESUME_FAILED.format(application.getName(), message));
				}
				aggregateResult = false;
			}

		}

		// The success notification carries the user only when a principal is present; without one
		// the notification has no user.
		if (aggregateResult) {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APP_RESUMED_SUCCESSFULLY.format(appName, appVersion));
			}

			if (principal != null) {
				NotificationHandler.updated(application, adm, "action", "resume", "appNodeName", appNodeName, "user", principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action", "resume", "appNodeName", appNodeName);
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APP_RESUME_FAILED.format(appName, errorMsg));
			}

			// errorMsg holds one line per failing agent, each ending in a newline.
			BaseException be = new BaseException(BW6_ADMIN_APP_RESUME_FAILED, new Object[]{ appName, errorMsg });
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
			throw be;
		}

	}


	/**
	 * Resumes the listed process instances of processName on the app nodes keyed in
	 * appnodeInstancesList. It returns the instance IDs sorted into success, already-active,
	 * not-found and failed lists. Lookup failures throw; per-node agent failures do not.
	 */
	public synchronized Map<String,List<String>> resumeProcessInstance(String memberName, String domainName, String appSpaceName, String appNodeName, String appName,
															String appVersion, String processName ,Map<String,List<String>> appnodeInstancesList, Principal principal) throws Exception {


		Map<String, List<String>> result = new HashMap<>();
		/* Validate the input application version */
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}
		Properties dsProps = (Properties) this.dataStoreProps.clone();

		if (memberName != null)
			dsProps.put("bw.agent.memberName", memberName);

		BWAdminDataManager adm = getAdminDataManager(dsProps, "resumeprocessinstance", appName, domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2= null ;
		StringBuilder errorMsg = new StringBuilder();
		try {
			/* Get the AppSpace */
			AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder2 = ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName())
					.withAppSpaceName(appSpace.getName())
					.withName(appName)
					.withCategory("apps")
					.withVersion(appVersion);

			/* Get the Applications with the given name */
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, ""});
			}
		}
		catch(BaseException be) {
			// Flattens every requested instance ID for the notification. For example,
			// {"n1":["a","b"],"n2":["c"]} gives "a,b,c". appnodeInstancesList must not be null
			// here.
			List<String> combinedList = new ArrayList<String>();
			for(Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()){
				combinedList.addAll(entry.getValue());
			}
			if(appNodeName != null){
				// An empty Application is passed because the lookup can fail before application is
				// set.
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "appNodeName", appNodeName, "processname", processName, "processlist", String.join(",",combinedList) );
			}
			else {
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "processname", processName, "processlist", String.join(",",combinedList) );
			}
			throw be;
		}
		catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, e.getMessage()}, e);
			List<String> combinedList = new ArrayList<String>();
			for(Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()){
				combinedList.addAll(entry.getValue());
			}
			if(appNodeName != null){
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "appNodeName", appNodeName,"processname", processName, "processlist", String.join(",",combinedList) );
			}
			else {
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "processname", processName, "processlist", String.join(",",combinedList) );
			}
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking resumeprocessinstance method on the remote machine...");
		}
		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Map<String, Object> response = null;
		Collection<ApplicationNode> appNodeList = new ArrayList<ApplicationNode>();
		try {
			// This query uses the caller's domainName and appSpaceName, not the names stored on
			// the resolved appSpace.
			AppSpaceQueryBuilder builder = AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appSpaceName);


			appNodeList = adm.getAllAppNodes(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
			}
			throw new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] {appSpaceName, domainName, ex.getMessage() }, ex);
		}
		// An empty node list passes this check. No requests are sent, and the method returns four
		// empty lists.
		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] {appSpaceName, domainName });
		}

		ApplicationNode node = null;
		// An empty appNodeName is treated like null and skips this existence check.
		if(appNodeName != null && !appNodeName.isEmpty())
		{
			for (ApplicationNode appNode : appNodeList) {
				// appNodeName only has to name an existing node, ignoring case. Otherwise an
				// AppNodeNotFoundException is thrown before any request is sent.
				if (appNode.getName().equalsIgnoreCase(appNodeName)) {
					node = appNode;
					break;
				}
			}
			if (node == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				}
				throw new AppNodeNotFoundException(new Object[] { appNodeName, appSpaceName, domainName });
			}
		}


		// These lists collect instance IDs across all nodes, so the returned map covers the whole
		// appspace.
		List<String> listOfSucessInstances = new ArrayList<>();
		List<String> listOfDublicateInstances = new ArrayList<>();
		List<String> listOfNotFoundInstances = new ArrayList<>();
		List<String> listOfFailedInstances = new ArrayList<>();
		for(ApplicationNode appNode : appNodeList) {
			// Keys are matched to node names exactly, unlike the case-insensitive appNodeName
			// check above. The keys of appnodeInstancesList, not appNodeName, decide which nodes
			// get a request.
			if (appnodeInstancesList.containsKey(appNode.getName()) )
			{

				List<String> processinstList = appnodeInstancesList.get(appNode.getName());
				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName",appSpace.getDomainName());
				request.put("appName",application.getName());
				request.put("appSpaceName",appSpace.getName());
				request.put("agentName",appNode.getAgentName());
				request.put("appNodeName",appNode.getName());
				request.put("appVersion",appVersion);
				request.put("processName",processName);
				request.put("processInstanceID", processinstList);
				request.put("action","resume");
				try {
					response = remoteAgent.syncInvokeRemoteMethod("resumeprocessinstance", request);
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
				// A non-success status is only logged and appended to errorMsg. It neither stops
				// the loop nor changes the returned map; only the per-instance Result does.
				if (!"success".equalsIgnoreCase(status)) {
					errorMsg
							.append(message)
							.append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BW6_ADMIN_PROCESS_INST_RESUME_FAILED.format(application.getName(), message));
					}
				}
				// Result is a JSON string mapping instance ID to outcome text. If it cannot be
				// parsed, that node's instances appear in none of the four lists.
				if(response.containsKey("Result")){
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil
								.jsonStringToMap((String) response.get("Result"));
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot deserialize the json application state ["
									+ appName + "] into map", mex);
						}
					}
					if (mapObject != null) {
						/* Sort each instance by the per-instance outcome text returned by the agent */
						for (Map.Entry<String, Object> entry : mapObject.entrySet()) {
							// Order matters: each outcome is checked for "Sucessfully", then "Not
							// found", then "Already in active state". The match is a
							// case-sensitive substring that must equal the agent's own text.
							// Anything else is filed as failed.
							if (entry.getValue().toString().contains("Sucessfully")) {
								listOfSucessInstances.add(entry.getKey());
							}
							 else if (entry.getValue().toString().contains("Not found")) {
								listOfNotFoundInstances.add(entry.getKey());
							}
							else if (entry.getValue().toString().contains("Already in active state")) {
								listOfDublicateInstances.add(entry.getKey());
							}
							else {
								listOfFailedInstances.add(entry.getKey());
							}
						}

						if (listOfSucessInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.updated(appNode, adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfSucessInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.updated(appNode, adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfSucessInstances)
								);
							}
						}

						if (listOfNotFoundInstances.size() > 0) {

							if (principal != null) {

								// Not-found, already-active and failed instances are each reported
								// as a separate failure notification with their own message key.
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_NOT_FOUND), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfNotFoundInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_NOT_FOUND), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfNotFoundInstances)
								);
							}
						}

						if (listOfDublicateInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_ALREADY_RESUMED), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfDublicateInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_ALREADY_RESUMED), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfDublicateInstances)
								);
							}
						}

						if (listOfFailedInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_FAILED_RESUME), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfFailedInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_FAILED_RESUME), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfFailedInstances)
								);
							}
						}
					}
				}
			}

		}

		// Callers read the result by these exact key strings.
		result.put("listOfSucessInstances", listOfSucessInstances);
		result.put("listOfDublicateInstances", listOfDublicateInstances);
		result.put("listOfNotFoundInstances", listOfNotFoundInstances);
		result.put("listOfFailedInstances", listOfFailedInstances);

		return result;


	}

}
