package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs lifecycle commands against the admin data store and the remote agents, using a copy of
 * dataStoreProps for each call.
 */
public class ApplicationLifecycleCommand {
  private final Logger                   logger          = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

  private final Properties               dataStoreProps;

  
  /**
   * Starts an application version in an appspace, either on one named node (appNodeName set) or on
   * every agent of the appspace (appNodeName null). Missing appspace, application or node fails
   * with a failed notification and an exception.
   */
  private void start(String memberName, String appName, String appVersion, String category, String appNodeName, String appSpaceName, 
		  String domainName, Principal principal) throws Exception {

	  // This works on a copy, so adding the member name does not change the shared dataStoreProps.
	  Properties dsProps = (Properties) this.dataStoreProps.clone();
	  BW6AdminServerResponse serverResponse = null;
	  if (memberName != null) {
		  dsProps.put("bw.agent.memberName", memberName);
	  }

	  // The version is checked before any data manager or remote client is created.
	  if (this.isVersionValid(appVersion) == false) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
		  }
		  throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
	  }

	  // This starts true and is cleared by any failed agent response. It decides between the
	  // success and failure outcome at the end.
	  boolean aggregateStartStatus = true;
	  List<AppInstanceRuntimeState> appStateList = null;
	  StringBuilder respMessage = new StringBuilder();

	  BWAdminDataManager adm = this.getAdminDataManager(dsProps, "startapp", appName, domainName);
	  BWAdminClient remoteAgent = this.getRemoteClient(dsProps);
	  AppSpace appSpace = null;
	  Application application = null;
	  //		Validate appspace and check if application exists in the appspace
	  try {
		  AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
		  appSpace = adm.getAppSpace(query);
		  if(appSpace != null) {
			  application = adm.getApplicationIgnoreCase(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName())
					  .withName(appName).withCategory(category).withVersion(appVersion).build());
		  }
	  } catch (Exception e) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
		  }
		  Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;
	  }

	  //	Check if no appspace was found


	  if (appSpace == null) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
		  }
		  Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;
	  }

	  //check if no application found 

	  if(application == null){
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
		  }
		  Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), "" });
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;

	  }

	  AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder.newQuery().withAppName(appName)
			  .withAppNodeName(appNodeName).withAppSpaceName(appSpaceName).withAppVersion(appVersion).withAppVersion(appVersion).build();
	  // A failure reading runtime state is rethrown without a failed notification, unlike the
	  // lookups above.
	  try {
		  appStateList = adm.getAppinstanceRuntimeState(appStateQuery);
	  } catch (Exception e) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
		  }
		  Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
		  throw ex;
	  }
	  HashMap<String, Boolean> appStatus = getAppStatusOnAllNodes(appStateList, domainName);
	  // State checks apply only when runtime state rows exist. If any node reports Running, the
	  // start is rejected, and the same happens for Stopping.
	  if ((appStateList != null) && (appStateList.size() > 0) && (appStatus.size() > 0)) {
		  if ((appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()) != null)
				  && appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()).booleanValue()) {
			  throw new BW6EntityException("Application ", appName + " " + appVersion, " Already Running", "Start");
		  }
		  if ((appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString()) != null)
				  && appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString()).booleanValue()) {
			  throw new BW6EntityException("Application ", appName + " " + appVersion, " is in Stopping state", "Stopping");
		  }
	  }
	  if (appNodeName != null) {
		  ApplicationNode appNode = null;


		  AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName)
				  .withAppSpaceName(appSpace.getName()).build();
		  appNode = adm.getAppNodeIgnoreCase(query);
		  if (appNode == null) {
			  if (logger.isDebugEnabled()) {
				  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
			  }
			  Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					  new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
					  appSpaceName, "domainName", domainName);
			  throw ex;
		  }


		  // Starting on a single node requires that node to be Running already.
		  if (!AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())) {
			  throw new BW6EntityException("AppNode [ ", appNodeName, " ] is not Running", "Start");
		  }

		  // The instance is matched on appNode.getName(), the stored name returned by the
		  // case-insensitive lookup, not on the caller's appNodeName. The first match wins.
		  AppInstance appinstance = null;
		  for (AppInstance ai : application.getAppInstances()) {
			  if (ai.getAppNodeName().equals(appNode.getName())){
				  appinstance = ai;
				  break;
			  }
		  }
		  // The enabled flag is persisted before the agent is called, so it stays set even if the
		  // remote start fails.
		  appinstance.setEnabled(true);
		  
		  AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(appNode.getName()).build();
		  adm.updateAppInstance(aquery, appinstance, application);

		  if (logger.isDebugEnabled()) {
			  logger.debug(String.format("Starting Application [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
		  }

		  String agentName = appNode.getAgentName();  // find the agent to which this appnode belongs to
		  
		  Map<String, Object> request = new HashMap<String, Object>();
	        request.put("domainName",    appSpace.getDomainName());
	        request.put("appName",       application.getName());
	        request.put("appSpaceName",  appSpace.getName());
	        request.put("agentName",     agentName);
	        request.put("appNodeName",   appNode.getName());
	        request.put("appVersion",    appVersion);
	        request.put("appType",       category);
			request.put("action",        "start");
	        request.put("previewStop",    false);
		  Map<String, Object> response = null;
		  // A thrown exception is only logged here. response stays null, the status block below is
		  // skipped, and with no serverResponse the final check falls to the failure log without
		  // throwing.
		  try {
	            response = remoteAgent.syncInvokeRemoteMethod("startapp", request);
	        } catch (Exception ex) {
	        	logger.error(ex.getMessage());
	        } 
		  
		  if (response != null) {
			  // A typed server response is used when present. Otherwise one is built from the
			  // separate status and detail strings that come with an ASResponse.
			  if (response.containsKey("serverResponse") && response.get("serverResponse") != null) {
				  if (response.get("serverResponse") instanceof BW6AdminServerResponse) {
					  serverResponse = (BW6AdminServerResponse) response
							  .get("serverResponse");
				  }
			  }else if (response.containsKey("ASResponse") && response.get("ASResponse") != null) {
				  serverResponse = new BW6AdminServerResponse();
				  if (response.containsKey("serverResponseStatus") && response.get("serverResponseStatus") != null
						  && response.get("serverResponseStatus") instanceof String) {
					  serverResponse.setStatus((String) response.get("serverResponseStatus"));
				  }
				  if (response.containsKey("serverResponseStatusDetails") && response.get("serverResponseStatusDetails") != null
						  && response.get("serverResponseStatusDetails") instanceof String) {
					  serverResponse.setStatusDetail((String) response.get("serverResponseStatusDetails"));
				  }
			  }

			  String status = (String) response.get("status");
			  String message = (String) response.get("message");

			  // Failure messages are appended with no separator, so messages from several agents
			  // run together.
			  if (!"success".equals(status)) {
				  if (logger.isInfoEnabled()) {
					  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(application.getName(), message));
				  }
				  respMessage.append(message);
				  aggregateStartStatus = false;
			  }
		  }

	  } else { //no appnode - start all appnodes

		  if (logger.isInfoEnabled()) {
			  logger.info("Invoking startapp method on the remote machine..");
		  }
		  // The application and every instance are marked enabled and persisted before any agent
		  // is contacted.
		  application.setEnabled(true);
		  adm.updateApplication(application);
		  
		  for(AppInstance ai: application.getAppInstances()){
		  	    ai.setEnabled(true);
		  	    AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId())
		  	    		.withAppNodeName(ai.getAppNodeName()).build();
		        adm.updateAppInstance(aquery, ai, application);
		  }

		  // One startapp request goes to each appspace config's agent, and no appNodeName is set,
		  // so each agent is asked to start the application on all of its nodes. With three
		  // configs where only the second fails, aggregateStartStatus ends false, respMessage
		  // holds that one message, and no started notification is sent.
		  for (Object machine : appSpace.getAppspaceConfigs().toArray()){
			  String agentName = ((AppSpaceConfig) machine).getAgentName();  // agent of this appspace config
			  Map<String, Object> request = new HashMap<String, Object>();
		        request.put("domainName",    appSpace.getDomainName());
		        request.put("appName",       application.getName());
		        request.put("appSpaceName",  appSpace.getName());
		        request.put("agentName",     agentName);
		        request.put("appVersion",    appVersion);
		        request.put("appType",       category);
				request.put("action",        "start");
		        request.put("previewStop",    false);
			  Map<String, Object> response  = null;
			  // A failing call is turned into a synthetic "failed" response so the loop still
			  // reaches the remaining agents and the failure counts in the aggregate.
			  try {
		            response = remoteAgent.syncInvokeRemoteMethod("startapp", request);
		        } catch (Exception ex) {
		        	  if (logger.isDebugEnabled()) {
		        		  logger.debug(ex.getMessage()); 
		        } 
		        aggregateStartStatus = false;
		        response = new HashMap<String, Object>();
		        response.put("status", "failed");
                response.put("message", ex.getMessage());
		          } 
			  
			  
			  if (response != null) {
				  String status = (String) response.get("status");
				  String message = (String) response.get("message");
				  
				  // serverResponse is not reset per agent, so a later agent's response replaces an
				  // earlier one, and the final check sees only the last one found.
				  if (response.containsKey("serverResponse") && response.get("serverResponse") != null) {
					  if (response.get("serverResponse") instanceof BW6AdminServerResponse) {
						  serverResponse = (BW6AdminServerResponse) response
								  .get("serverResponse");
					  }
				  }else if (response.containsKey("ASResponse") && response.get("ASResponse") != null) {
					  serverResponse = new BW6AdminServerResponse();
					  if (response.containsKey("serverResponseStatus") && response.get("serverResponseStatus") != null
							  && response.get("serverResponseStatus") instanceof String) {
						  serverResponse.setStatus((String) response.get("serverResponseStatus"));
					  }
					  if (response.containsKey("serverResponseStatusDetails") && response.get("serverResponseStatusDetails") != null
							  && response.get("serverResponseStatusDetails") instanceof String) {
						  serverResponse.setStatusDetail((String) response.get("serverResponseStatusDetails"));
					  }
				  }
				  
				  if (!"success".equals(status)) {
					  if (logger.isDebugEnabled()) {
						  logger.debug(
								  BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(application.getName(), appVersion, message));
					  }
					  aggregateStartStatus = false;
					  respMessage.append(message);
				  } else if (serverResponse != null) {
				  	  serverResponse.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString());
					  
				  }
				  
			  }
		  }
	  }

	  // The start counts as successful only if no agent reported failure and some agent returned a
	  // server response whose status is Running or Starting. On the single-node path the status is
	  // taken as the agent sent it.
	  if (aggregateStartStatus && serverResponse != null) {
		  if(serverResponse.getStatus() == null || 
				  ( !ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(serverResponse.getStatus()) && 
					!ApplicationRuntimeState.ApplicationRuntimeStates.Starting.toString().equals(serverResponse.getStatus()))) {
			  if(logger.isDebugEnabled()){
				  logger.debug("Application", appName + " " + appVersion, "is in " + serverResponse.getStatus());
			  }
			  throw new BW6ApplicationStateException("Application", appName+" "+appVersion, "is in "+ serverResponse.getStatus() + " state");
		  }
		  if (logger.isInfoEnabled()) {
			  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STARTED_SUCCESSFULLY.format(appName, appVersion));
		  }
		  // The started notification carries the user and the node name only when each is known.
		  if (principal != null && appNodeName != null ) {
			  NotificationHandler.started(application, adm , "user", principal.getName(), "appNodeName", appNodeName);
		  } else if (principal != null && appNodeName == null ) {
			  NotificationHandler.started(application, adm, "user", principal.getName());
		  } else if (appNodeName != null) {
			  NotificationHandler.started(application, adm, "appNodeName", appNodeName);
		  } else {
			  NotificationHandler.started(application, adm);
		  }
	  } else {
		  if (logger.isInfoEnabled()) {
			  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(appName, appVersion, respMessage));
		  }
	  }
  }
}
