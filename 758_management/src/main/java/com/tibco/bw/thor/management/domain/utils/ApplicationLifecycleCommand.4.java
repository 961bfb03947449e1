package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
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
 * Runs stop and pause requests for an application. It resolves the app space, the application and
 * an optional app node from the data store, then sends requests to the agents over BWAdminClient.
 * Every failure path that leaves this class goes out as an exception.
 */
public class ApplicationLifecycleCommand {
	
    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
	
    private final Properties dataStoreProps;

	/**
	 * Stops an application on one app node, or on every agent of the app space when appNodeName is
	 * null. With preview set, the agents are asked for the stop's impact and the method returns
	 * without failing. Otherwise any agent failure is raised as one BaseException that carries
	 * every agent message. This method and pauseapp both synchronize on this instance, so a stop
	 * and a pause never run here at the same time.
	 */
	public synchronized void stopapp(final String memberName, final boolean preview, final String domainName, final String appSpaceName, final String appNodeName, final String category, final String appName, final String appVersion, final Principal principal) throws Exception {

                // Check if Version is valid
                boolean isVersionValid = isVersionValid(appVersion);
                if (!isVersionValid) {
                	if (logger.isDebugEnabled()) {
            			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            		}
        			throw new BaseException(
        					BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
                }

                // Works on a copy so that the member name put below stays with this call and never
                // changes the shared dataStoreProps that later calls clone.
                final Properties dsProps = (Properties) dataStoreProps.clone();

                if (preview) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(new StringBuilder("Stopping [").append(appName).append(
                                                "] would have the following impact on other applications:").toString());
                        }
                }

                StringBuilder errorMsg = new StringBuilder();
                // Starts true; one failing agent makes it false. errorMsg collects every failure
                // message, one per line.
                boolean aggregateStopStatus = true;
                List<AppInstanceRuntimeState> appStateList = null;
                if (memberName != null) {
                       // Added only when a member name is given. Both the data manager and the
                       // remote client are built from these properties.
                       dsProps.put("bw.agent.memberName", memberName);
                }
                final BWAdminDataManager adm = getAdminDataManager(dsProps, "stopapp", appName, domainName);
                AppSpace appSpace = null;
                Application application = null;
                try {      
                        final AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
                        appSpace = adm.getAppSpace(query);
                        if (appSpace != null) {
                                application = adm.getApplicationIgnoreCase(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory(category).withVersion(appVersion).build());
                        }
                } catch(final BaseException be) {
                        // A BaseException is rethrown unchanged; the catch below wraps any other
                        // exception as app-not-found. At this point application may still be null.
                        handleFailedNotification("stop", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw be;
                } catch (final Exception e) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
                        }
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                // These checks sit after the try, so the lookup catches do not handle them, and
                // each one sends its own failure notification before it throws.
                if (appSpace == null) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                        }
                        final Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                if (application == null) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
                        }
                        final Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), appSpace.getName() });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                // check if app is running at all....
                final AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder.newQuery().withAppName(appName).withAppNodeName(appNodeName).withAppSpaceName(appSpaceName).withAppVersion(appVersion).build();

                // A failure here is wrapped and rethrown without a failure notification, unlike
                // the lookups above.
                try {
                        appStateList = adm.getAppinstanceRuntimeState(appStateQuery);
                } catch (final Exception e) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
                        }
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
                        throw ex;
                }

                // A null or empty state list skips this check, and the stop goes ahead.
                if (appStateList != null && appStateList.size() > 0) {
                        // an app already stopped on every node cannot be stopped again
                        final boolean isStopReqd = isAppStoppedOnAllNodes(appStateList);
                        // isStopReqd holds the result of isAppStoppedOnAllNodes, so true means
                        // there is nothing left to stop.
                        if (isStopReqd) {
                                // Message subject is the name and version joined by one space, for
                                // example "orders 1.0".
                                throw new BW6EntityException("Application", new StringBuilder(String.valueOf(appName)).append(" ").append(appVersion).toString(), " is not Running", "Stop");
                        }
                }

                if (logger.isDebugEnabled()) {
                        logger.debug("Invoking stopapp method on the remote machine...");
                }
                final BWAdminClient remoteAgent = getRemoteClient(dsProps);

                // With a node name, only that node's instance record is disabled and the
                // application record stays as it is. Without one, the application and every
                // instance are disabled. Both branches write these records before any agent is
                // contacted, so the writes also happen in preview and when the agent calls fail.
                if (appNodeName != null) {
                        // Query appNodeName in org to check if it exists or not
                        ApplicationNode appNode = null;
                        final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
                        appNode = adm.getAppNodeIgnoreCase(query);
                        if (appNode == null) {
                                if (logger.isDebugEnabled()) {
                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                                }
                                final Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                                handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                                throw ex;
                        }
                        AppInstance appinstance = null;
                        // The first instance whose node name equals the resolved node's name is
                        // used.
                        for (final AppInstance ai : application.getAppInstances()) {
                                if (ai.getAppNodeName().equals(appNode.getName())) {
                                        appinstance = ai;
                                        break;
                                }
                        }
                        appinstance.setEnabled(false);
                        final AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(appNode.getName()).build();
                        adm.updateAppInstance(aquery, appinstance, application);
                        if (logger.isDebugEnabled()) {
                                logger.debug(String.format("Stopping Application [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
                        }
                       final String agentName = appNode.getAgentName();
                        final Map<String, Object> request = new HashMap<String, Object>();
                        // Create the payload to be sent to agent for Application Stop
                        request.put("domainName", appSpace.getDomainName());
                        request.put("appName", application.getName());
                        request.put("appSpaceName", appSpace.getName());
                        request.put("agentName", agentName);
                        request.put("appNodeName", appNode.getName());
                        request.put("appVersion", appVersion);
                        request.put("appType", category);
                        request.put("action", "stop");
                        request.put("previewStop", preview);

                        Map<String, Object> response = null;

                        // A transport exception becomes a synthetic "failed" response, so the
                        // status check below handles it the same way as a failure the agent
                        // reports.
                        try {
                        	
                                response = remoteAgent.syncInvokeRemoteMethod("stopapp", request);
                        } catch (final Exception ex) {
                                if (logger.isDebugEnabled()) {
                                        logger.debug(ex.getMessage());
                                }
                                response = new HashMap<String, Object>();
                                response.put("status", "failed");
                                response.put("message", ex.getMessage());
                        }
                        final String status = (String) response.get("status");
                        final String message = (String) response.get("message");
                        // Any status other than "success", in any letter case, counts as a
                        // failure, and so does a missing status.
                        if (!"success".equalsIgnoreCase(status)) {
                                errorMsg.append(message).append("\n");
                                if (logger.isDebugEnabled()) {
                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(application.getName(), message));
                                }
                                aggregateStopStatus = false;
                        }
                        // Preview output goes to standard output in this branch. The all-agents
                        // branch logs it at info level instead.
                        if (preview) {
                                System.out.println(response.get("message"));
                        }
                } else {
                        // update application record
                        application.setEnabled(false);
                        adm.updateApplication(application);
                        // update all the appinstances records for this application
                        for (final AppInstance ai : application.getAppInstances()) {
                                ai.setEnabled(false);
                                final AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(ai.getAppNodeName()).build();
                                adm.updateAppInstance(aquery, ai, application);
                        }
                        // One request per app space config, sent to that config's agent. Unlike
                        // the node branch, the payload has no appNodeName.
                        for (final AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                                final String agentName = machine.getAgentName();
                                final Map<String, Object> request = new HashMap<String, Object>();
                                // Create the payload to be sent to agent for Application Stop
                                request.put("domainName", appSpace.getDomainName());
                                request.put("appName", application.getName());
                                request.put("appSpaceName", appSpace.getName());
                                request.put("agentName", agentName);
                                request.put("appVersion", appVersion);
                                request.put("appType", category);
                                request.put("action", "stop");
                                request.put("previewStop", preview);

                                Map<String, Object> response = null;
                                try {
                                        
                                        response = remoteAgent.syncInvokeRemoteMethod("stopapp", request);
                                      
                                } catch (final Exception ex) {
                                        if (logger.isDebugEnabled()) {
                                                logger.debug(ex.getMessage(), ex);
                                        }
                                        // A failure is recorded here and again by the status check
                                        // below, because the synthetic response says "failed".
                                        aggregateStopStatus = false;
                                        response = new HashMap<String, Object>();
                                        response.put("status", "failed");
                                        response.put("message", ex.getMessage());
                                }
                                if (response != null) {
                                        final String status = (String) response.get("status");
                                        final String message = (String) response.get("message");
                                        if (!"success".equalsIgnoreCase(status)) {
                                                errorMsg.append(message).append("\n");
                                                if (logger.isDebugEnabled()) {
                                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(application.getName(), message));
                                                }
                                                aggregateStopStatus = false;
                                        }
                                        if (preview) {
                                                logger.info((String) response.get("message"));
                                        }
                                }
                        }
                }
                // Preview ends here whatever the agents answered. It throws no exception and sends
                // no notification, even when some agents reported failure.
                if (preview) {
                        return;
                }
                if (!aggregateStopStatus) {
                        if (logger.isInfoEnabled()) {
                                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(appName, errorMsg));
                        }
                        // errorMsg holds one line per failed agent, so a single exception reports
                        // all of them.
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED, new Object[] { appName, errorMsg });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                } else {
                        if (logger.isInfoEnabled()) {
                                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOPPED_SUCCESSFULLY.format(appName, appVersion));
                        }
                        // Extra notification pairs depend on which of principal and appNodeName
                        // are present; a null value is never passed.
                        if (principal != null && appNodeName != null) {
                                NotificationHandler.stopped(application, adm, "user", principal.getName(), "appNodeName", appNodeName);
                        } else if (principal != null && appNodeName == null) {
                                NotificationHandler.stopped(application, adm, "user", principal.getName());
                        } else if (appNodeName != null) {
                                NotificationHandler.stopped(application, adm, "appNodeName", appNodeName);
                        } else {
                                NotificationHandler.stopped(application, adm);
                        }
                }
        }

	/**
	 * Pauses an application on one app node, or on every agent of the app space when appNodeName
	 * is null. Unlike stopapp, it has no preview and writes no application or instance records.
	 * Any agent failure is raised as one BaseException with all the agent messages.
	 */
	public synchronized void pauseapp(final String memberName, final String domainName, final String appSpaceName,
			final String appNodeName, final String appName, final String appVersion, final Principal principal) throws Exception {

          // Check if Version is valid
            final boolean isVersionValid = isVersionValid(appVersion);
          if (!isVersionValid) {
               if (logger.isDebugEnabled()) {
                     logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
               }
                  throw new BaseException(
                               BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
          }
         final Properties dsProps = (Properties) dataStoreProps.clone();

         final StringBuilder errorMsg = new StringBuilder();
        boolean aggregatePauseStatus = true;
        if (memberName != null) {
               dsProps.put("bw.agent.memberName", memberName);
        }
         final BWAdminDataManager adm = getAdminDataManager(dsProps, "pauseapp", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder builder2 = null;
        // Both not-found throws inside this try go to the catch blocks below, which send the
        // failure notification. The node branch further down notifies on its own.
        try {
               final AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
              appSpace = adm.getAppSpace(query);
              if (appSpace == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                      }
                      throw new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
              }
              builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
              // The category is fixed to "apps" because pause takes no category argument.
              builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
              application = adm.getApplicationIgnoreCase(builder2.build());
              if (application == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
                      }
                      throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), "" });
              }
        } catch(final BaseException be) {
                // Pause failures are reported as an "update" with action "pause". appNodeName is
                // passed as given, even when it is null.
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
                throw be;
        } catch (final Exception e) {
              if (logger.isDebugEnabled()) {
                      logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
              }
              final Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
              handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
              throw be;
        }

        if (logger.isDebugEnabled()) {
              logger.debug("Invoking pauseapp method on the remote machine...");
        }
        final BWAdminClient remoteAgent = getRemoteClient(dsProps);

        if (appNodeName == null) {
              // don't update the DB with app pause
              // run the pause on all agents
              for (final AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                      final String agentName = machine.getAgentName();
                      final Map<String, Object> request = new HashMap<String, Object>();
                      // Create the payload to be sent to agent for Application Pause
                      request.put("domainName", appSpace.getDomainName());
                      request.put("appName", application.getName());
                      request.put("appSpaceName", appSpace.getName());
                      request.put("agentName", agentName);
                      request.put("appVersion", appVersion);
                      request.put("action", "pause");
                      Map<String, Object> response = null;
                      try {
                               
                             response = remoteAgent.syncInvokeRemoteMethod("pauseapp", request);
                      } catch (final Exception ex) {
                              if (logger.isDebugEnabled()) {
                                     logger.debug(ex.getMessage());
                              }
                              // As in stopapp's all-agents branch, the status check below also
                              // clears the flag on the synthetic response.
                              aggregatePauseStatus = false;
                              response = new HashMap<String, Object>();
                              response.put("status", "failed");
                              response.put("message", ex.getMessage());
                      }
                      final String status = (String) response.get("status");
                      final String message = (String) response.get("message");
                      if (!"success".equalsIgnoreCase(status)) {
                              errorMsg.append(message).append("\n");
                              if (logger.isDebugEnabled()) {
                                     logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(application.getName(), message));
                              }
                              aggregatePauseStatus = false;
                      }
              }
        } else {
              // Query appNodeName in org to check if it exists or not
              ApplicationNode appNode = null;
              final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
              appNode = adm.getAppNodeIgnoreCase(query);
              if (appNode == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                      }
                      final Exception be = new AppNodeNotFoundException(
                             BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                      handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
                      throw be;
              }

              if (logger.isDebugEnabled()) {
                     logger.debug(String.format("Pausing [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
              }
              // Only the named node's agent is called, and no stored record changes.
              final String agentName = appNode.getAgentName();
              final Map<String, Object> request = new HashMap<String, Object>();
              // Create the payload to be sent to agent for Application Pause
              request.put("domainName", appSpace.getDomainName());
              request.put("appName", application.getName());
              request.put("appSpaceName", appSpace.getName());
              request.put("agentName", agentName);
              request.put("appNodeName", appNode.getName());
              request.put("appVersion", appVersion);
              request.put("action", "pause");
              Map<String, Object> response = null;
              try {
                      response = remoteAgent.syncInvokeRemoteMethod("pauseapp", request);
              } catch (final Exception ex) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(ex.getMessage());
                      }
                      response = new HashMap<String, Object>();
                      response.put("status", "failed");
                      response.put("message", ex.getMessage());
              }
              final String status = (String) response.get("status");
              final String message = (String) response.get("message");
              if (!"success".equalsIgnoreCase(status)) {
                      errorMsg.append(message).append("\n");
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(application.getName(), message));
                      }
                      aggregatePauseStatus = false;
              }
        }
        // Success needs every contacted agent to answer "success".
        if (aggregatePauseStatus) {
              if (logger.isInfoEnabled()) {
                      logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSED_SUCCESSFULLY.format(appName, appVersion));
              }
              if (principal != null) {
                     // The notification always carries appNodeName, which is null for a pause on
                     // all agents.
                     NotificationHandler.updated(application, adm, "action", "pause", "appNodeName", appNodeName, "user", principal.getName());
              } else {
                      NotificationHandler.updated(application, adm, "action", "pause", "appNodeName", appNodeName);
              }
        } else {
              if (logger.isInfoEnabled()) {
                      logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(appName, errorMsg));
              }
              final Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED, new Object[] { appName, errorMsg });
              handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
              throw be;
        }
	}

    
}
