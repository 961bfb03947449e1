package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs component lifecycle commands for an application. It looks up the AppSpace and application
 * in the data store, sends the command to agents through BWAdminClient, combines their answers and
 * emits success or failure notifications.
 */
public class ApplicationLifecycleCommand {

    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
    
    /**
     * Template data-store properties. The shown methods only clone them and never write to them.
     */
    private final Properties dataStoreProps;
        
    /**
     * Sends the auto-start change for componentName to the agent of appNodeName, or to every agent
     * of the AppSpace when appNodeName is null. Only when all of them report success is the flag
     * written to the stored EAR record and a start or stop notification sent. Any failure sends a
     * failure notification and is rethrown. The method is synchronized on the instance, so it
     * never overlaps stopComponent or another update on the same object, remote calls included.
     */
    public synchronized void updateAutoStartPropertyOfComponent(String memberName, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String componentName, String autoStart, Principal principal) throws Exception{

        // The version is checked before any data-store or remote access. This failure throws
        // without a failure notification.
        if(!isVersionValid(appVersion)) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[]{appVersion});
        }
        // Work on a copy so the memberName override below stays local to this call and never
        // reaches the shared dataStoreProps used by later calls.
        Properties dsProps = (Properties) dataStoreProps.clone();
        StringBuilder errorMsg = new StringBuilder();
        boolean aggregateResult = true;
        if(memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dsProps, "updateautostartcomponent", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder aqb = null;
        try {
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);
            if(appSpace == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
            }
            aqb = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            // Query with the stored AppSpace's domain and name rather than the raw arguments. Only
            // category "apps" with the requested version is looked up.
            aqb.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(aqb.build());
            if(application == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, "" });
            }
        } catch (BaseException be) {
            // application is still null here when the AppSpace lookup failed, so in that case the
            // notification gets a null application.
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()),e);
            }
            // Any other exception from the lookups is reported as app-not-found, carrying the
            // original message and cause.
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
            throw be;
        }    
        
        if(logger.isDebugEnabled()){
            logger.debug("Invoking updateautostartcomponent method on the remote machine...");
        }
        // Built from the same per-call properties, so the memberName override also applies to the
        // remote client.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        // Without an AppNode name the update goes to every agent of the AppSpace
        if(appNodeName == null) {
            // An AppSpace with no configs makes this loop run zero times. aggregateResult then
            // stays true, so the stored auto-start flag is updated and success is reported without
            // contacting any agent.
            for(AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                String agentName = machine.getAgentName();        
                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", application.getName());
                request.put("appSpaceName",appSpace.getName());
                request.put("agentName", agentName);
                request.put("appVersion", appVersion);
                request.put("componentName", componentName);
                request.put("autoStart", autoStart);
                Map<String, Object> response = null;
                try {
                	response = remoteAgent.syncInvokeRemoteMethod("updateautostartcomponent", request);
                 }catch (Exception ex) {
                    if(logger.isDebugEnabled()){
                        logger.debug(ex.getMessage());
                    }
                    // The synthesized "failed" response is also caught by the status check below,
                    // which appends the exception message to errorMsg.
                    aggregateResult = false;
                    response = new HashMap<String, Object>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                String message = (String) response.get("message");
                // A response without a status key also fails here, because equalsIgnoreCase(null)
                // is false. Messages from several agents are appended with no separator, and a
                // null message appends the text "null".
                if(!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message);
                    aggregateResult = false;
                }
            }
        } else {
            ApplicationNode appNode = null;
            AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
            // An unknown AppNode is rejected before any remote call, so nothing is sent and the
            // store is untouched.
            appNode = adm.getAppNodeIgnoreCase(query);
            if(appNode == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
                throw be;
            }
            
            if(logger.isDebugEnabled()){
                logger.debug(String.format("Starting component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
            }

            String agentName = appNode.getAgentName();        
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", application.getName());
            request.put("appSpaceName",appSpace.getName());
            request.put("agentName", agentName);
            // Only the single-node request names the AppNode. The fan-out request leaves
            // appNodeName out and addresses each agent by agentName alone.
            request.put("appNodeName", appNode.getName());
            request.put("appVersion", appVersion);
            request.put("componentName", componentName);
            request.put("autoStart", autoStart);
            Map<String, Object> response = null;
            try {
            	response = remoteAgent.syncInvokeRemoteMethod("updateautostartcomponent", request);
            }catch (Exception ex) {
                if(logger.isDebugEnabled()){
                    logger.debug(ex.getMessage());
                }
                // Here a remote exception only becomes a failed response; aggregateResult is
                // cleared by the status check that follows.
                response = new HashMap<String, Object>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if(!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message);
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
                }
                aggregateResult = false;
            }
        }
       
        // The data store is written only after every remote call succeeded. If the store update
        // then returns false, the thrown error carries an empty errorMsg, because no agent failed.
        if(aggregateResult) {
            EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withEarFileName(application.getEarFileName()).withEarFilePath(application.getEarFilePath()).build();
            // Boolean.valueOf is true only for "true" in any letter case. A null, "yes" or "1"
            // stores false and is announced below as stopComponent.
            if(adm.updateAutoStartPropertyOfComponent(query, componentName, Boolean.valueOf(autoStart))) {
                if(logger.isInfoEnabled()){
                    // In the fan-out case appNodeName is null, so the log line and the
                    // notification carry null for it.
                    logger.info(String.format("Succefully started component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
                }
                if(Boolean.valueOf(autoStart)) {
                    if(principal!=null){
                        NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
                    } else {
                        NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName, "appNodeName", appNodeName);
                    }
                } else {
                    if(principal!=null){
                        NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
                    } else {
                        NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName);
                    }
                }
            } else {
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
                }
                // errorMsg holds the concatenated agent messages and is passed as the last message
                // argument.
                Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "componentName", componentName, "appNodeName", appNodeName, "action", "startComponent");
                throw be;
            }
        } else {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "componentName", componentName, "appNodeName", appNodeName, "action", "startComponent");
            throw be;
        }
    }        


        
    /**
     * Stops componentName on one AppNode, or through every agent of the AppSpace when appNodeName
     * is null. Unlike updateAutoStartPropertyOfComponent it writes nothing to the data store;
     * success only sends a stopComponent notification. It is synchronized on the instance like the
     * update.
     */
    public synchronized void stopComponent(String memberName, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String componentName, Principal principal) throws Exception{

        if(!isVersionValid(appVersion)) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[]{appVersion});
        }
        // Per-call copy, as in the update, so memberName does not leak into dataStoreProps.
        Properties dsProps = (Properties) dataStoreProps.clone();
        StringBuilder errorMsg = new StringBuilder();
        boolean aggregateResult = true;
        if(memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dsProps, "stopcomponent", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder aqb = null;
        try {
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);
            if(appSpace == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
            }
            aqb = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            aqb.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(aqb.build());
            if(application == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, "" });
            }
        } catch (BaseException be) {
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()),e);
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
            throw be;
        }    
        
        if(logger.isDebugEnabled()){
            logger.debug("Invoking stopComponent method on the remote machine...");
        }
        BWAdminClient remoteAgent = getRemoteClient(dsProps);
       
        // Without an AppNode name the component is stopped through every agent of the AppSpace
        if(appNodeName == null) {
            // With no AppSpace configs nothing is sent, and the stop is reported as successful.
            for(AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                String agentName = machine.getAgentName();        
                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", application.getName());
                request.put("appSpaceName",appSpace.getName());
                request.put("agentName", agentName);
                request.put("appVersion", appVersion);
                request.put("componentName", componentName);
                Map<String, Object> response = null;
                try {
                	response = remoteAgent.syncInvokeRemoteMethod("stopcomponent", request);
                }catch (Exception ex) {
                    if(logger.isDebugEnabled()){
                        logger.debug(ex.getMessage());
                    }
                    aggregateResult = false;
                    response = new HashMap<String, Object>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                String message = (String) response.get("message");
                // Same status rule as the update. Anything other than "success" in any letter
                // case, including a missing status, counts as failure, and its message is appended
                // without a separator.
                if(!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message);
                    aggregateResult = false;
                }
            }
        } else {
            ApplicationNode appNode = null;
            AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
            appNode = adm.getAppNodeIgnoreCase(query);
            if(appNode == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
                throw be;
            }
            
            if(logger.isDebugEnabled()){
                logger.debug(String.format("Stopping component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
            }

            String agentName = appNode.getAgentName();        
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", application.getName());
            request.put("appSpaceName",appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("appVersion", appVersion);
            request.put("componentName", componentName);
            Map<String, Object> response = null;
            try {
            	response = remoteAgent.syncInvokeRemoteMethod("stopcomponent", request);
            }catch (Exception ex) {
                if(logger.isDebugEnabled()){
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<String, Object>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if(!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message);
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to stop component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
                }
                aggregateResult = false;
            }
        }
        
        // No data-store write follows a successful stop; only the notification records it.
        if(aggregateResult) {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Succefully stopped component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            if(principal!=null){
                NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
            } else {
                NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName);
            }
        } else {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Failed to stop component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_STOP_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName, "appSpaceName", appSpaceName, "domainName", domainName, "appNodeName", appNodeName, "action", "stopComponent");
            throw be;
        }
    }    
    
}
