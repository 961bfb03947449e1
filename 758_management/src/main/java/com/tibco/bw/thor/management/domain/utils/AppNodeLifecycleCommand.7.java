package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs statistics enable, disable and query requests, and logback uploads, against one app node
 * through its remote agent. Each call resolves the appspace and then the node case-insensitively
 * before invoking the agent synchronously.
 */
public class AppNodeLifecycleCommand {

    /**
     * Shared template for connection settings. The stats methods clone it before adding a member
     * name, so the per-call override never leaks into later calls.
     */
    private final Properties dataStoreProps;
    private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

    // passed to the agent with every stats and enablement request
    private boolean logbackAppenderFlag;


    ////////// StatsCollection //////////

    public void enableApplicationStatsOnAppNode(String memberName, String domainName,
                                                String appSpaceName, String appNodeName, String statType,
                                                String processName, String activityName) throws Exception {

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        // With no memberName, whatever member name the template carries is kept.
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }

        // Collects the agent's failure text after a "CausedBy:" prefix, one line per failure. For
        // example, a "timeout" message yields "CausedBy:timeout\n".
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        // Stays true unless the single agent call reports anything other than "success".
        boolean aggregateResult = true;


        BWAdminDataManager adm = getAdminDataManager(dsProps, "enablestats", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        // The client is obtained before the node name is checked, so a transport failure surfaces
        // even when appNodeName is null.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            // The lookup ignores case, so the request below sends appNode.getName(), the stored
            // spelling, not the caller's appNodeName.
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
                // appNode is null here because the lookup found nothing. The notification still
                // goes out, labelled "start" with the "enablestats" action in its details.
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "enablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;

            }
            String agentName = appNode.getAgentName();
            Map<String, Object> request = new HashMap<>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("action", "enable");
            request.put("statType", statType);
            request.put("processName", processName);
            request.put("activityName", activityName);
            request.put("logbackAppenderFlag", logbackAppenderFlag);

            Map<String, Object> response = null;
            try {
                // Synchronous call. Any exception is turned into a "failed" response, so transport
                // errors and agent-reported failures share the one failure path below.
                response = remoteAgent.syncInvokeRemoteMethod("enableappstats", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }

            // A missing status counts as failure, since equalsIgnoreCase(null) is false. A null
            // message is appended as the text "null".
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if (!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message).append("\n");
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                            .format(appNodeName, message));
                }
                aggregateResult = false;
            }
            // Success sends an updated notification. Failure logs at info, sends a failed
            // notification and throws, so exactly one notification goes out per call.
            if (aggregateResult) {
                NotificationHandler.updated(appNode, adm, "action",
                        "enablestats", "appNodeName",
                        appNodeName, "statType", statType);
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                            .format(appNodeName, errorMsg));
                }
                Exception be = new BaseException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
                        new Object[]{appNodeName, errorMsg});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "enablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;
            }

        } else {
            // Reached only when appNodeName is null. Unlike a failed lookup, this path sends no
            // failure notification.
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }
    }

    /**
     * Mirrors enableApplicationStatsOnAppNode, but sends action "disable" through
     * "disableappstats". Null and lookup rules are the same.
     */
    public void disableApplicationStatsOnAppNode(String memberName, String domainName,
                                                 String appSpaceName, String appNodeName, String statType,
                                                 String processName, String activityName) throws Exception {

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }

        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        boolean aggregateResult = true;


        BWAdminDataManager adm = getAdminDataManager(dsProps, "disablestats", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        // As in enable, a null name gets a client and then throws AppNodeNotFoundException without
        // notifying.
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            // Case-insensitive lookup, so the request uses the stored node name.
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "disablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;

            }
            String agentName = appNode.getAgentName();
            Map<String, Object> request = new HashMap<>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("action", "disable");
            request.put("statType", statType);
            request.put("processName", processName);
            request.put("activityName", activityName);
            request.put("logbackAppenderFlag", logbackAppenderFlag);

            Map<String, Object> response = null;
            try {
                // Exceptions become a "failed" response so they reach the same failure handling as
                // agent-reported errors.
                response = remoteAgent.syncInvokeRemoteMethod("disableappstats", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }

            // A missing status counts as failure here.
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if (!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message).append("\n");
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED
                            .format(appNodeName, message));
                }
                aggregateResult = false;
            }
            if (aggregateResult) {
                NotificationHandler.updated(appNode, adm, "action",
                        "disablestats", "appNodeName",
                        appNodeName, "statType", statType);
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED
                            .format(appNodeName, errorMsg));
                }
                Exception be = new BaseException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED,
                        new Object[]{appNodeName, errorMsg});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "disablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;
            }

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }
    }

    /**
     * Returns the agent's enablement map for one node. This path sends no notifications, success
     * or failure.
     */
    public Map<String, Object> getStatsEnablementsOnAppNode(String memberName, String domainName,
                                                            String appSpaceName, String appNodeName) throws Exception {

        Map<String, Object> result = new HashMap<>();

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }



        BWAdminDataManager adm =
                getAdminDataManager(dsProps, "statsenablement", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                // Thrown without a failure notification, unlike the enable and disable paths.
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});

                throw be;

            }
            AppNodeRuntimeState anState = appNode.getRuntimeStatus();
            // Only Running or Stopping nodes are queried. Any other state returns the all-false
            // map without contacting the agent.
            if (!(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(anState.getState())
                    || AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(anState.getState()))) {
                //if the appnode is neither running nor stopping...there's no point in querying the state
                result = getFalseEnablementStatusForAppnode(appNodeName);
                return result;
            }
            String agentName = appNode.getAgentName();

            // invoke the remote method statsenablement
            Map<String, Object> request = new HashMap<>();
            request.put("agentName", agentName);
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("appNodeName", appNode.getName());
            // Limits the enablement query to this single node.
            request.put("scope", "appnode");
            request.put("logbackAppenderFlag", logbackAppenderFlag);
            Map<String, Object> response = null;
            try {
                response = remoteAgent.syncInvokeRemoteMethod("statsenablement", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            // Unlike enable and disable, a missing status counts as success here and parsing goes
            // on. Only a non-null status other than "success" (any case) raises a BaseException
            // carrying the agent's message.
            if (status != null && !"success".equalsIgnoreCase(status)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED
                            .format(appNodeName, message));
                }
                throw new BaseException(message);
            }

            // The reply is read under the caller's appNodeName. If the JSON conversion throws, the
            // exception is only logged at debug level and the caller gets back the empty map
            // created at the start.
            String value = (String) response.get(appNodeName);
            try {
                result = ConverterUtil.jsonStringToMap(value);
            } catch (Exception mex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Cannot deserialize the json into map", mex);
                }
            }

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }

        return result;
    }

    ////////// End StatsCollection //////////

    public void uploadLogbackFile(Properties dataStoreProps, String uploadedBy, String domainName,
                                  String appSpaceName, String appNodeName, byte[] uploadInputStreamBytes) throws Exception {

        // Uses the dataStoreProps parameter, which shadows the field. No member name override is
        // applied for uploads.
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "getlogbackfile", appNodeName, domainName);

        // Any lookup error is wrapped as an entity verification error, notified with a null node
        // and rethrown, so callers never see the raw data-layer exception.
        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
                            appNodeName, domainName, ex.getMessage()), ex);
            }
            Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName,
                    domainName, ex.getMessage()}, ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            Exception ex = new AppNodeNotFoundException(
                    BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                    new Object[]{appNodeName, appSpaceName, domainName});
            NotificationHandler.failed("Upload Logback file", appNode, ex, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex;
        }


        // construct the request parameter for the remote method
        Map<String, Object> request = new HashMap<>();
        request.put("appNodeName", appNode.getName());
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", appNode.getAgentName());
        // serverName is filled with the node name as well as appNodeName.
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        request.put("uploadedBy", uploadedBy);
        request.put("uploadInputStreamBytes", uploadInputStreamBytes);

        BWAdminClient remoteAgent;

        try {

            // The client is built directly from the factory, so init failures are reported as
            // transport init errors and notified before the upload is attempted.
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);

        } catch (final Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            final Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[]{ex.getMessage()},
                    ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }

        try {
            // The agent's response is ignored. Only an exception from the call counts as a failed
            // upload.
            remoteAgent.syncInvokeRemoteMethod("updatelogbackfileappnode", request);
        } catch (final Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
                        .format("updatelogbackfile", appNode.getAgentName(), ex.getMessage()));
            }
            final Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
                    new Object[]{"updatelogbackfile", appNode.getAgentName(), ex.getMessage()}, ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }
    }


    /**
     * A fixed all-false answer for nodes that cannot be queried. It holds "appnode" and an
     * "enablements" map with process, processinstance and activityinstance set to false.
     */
    private Map<String, Object> getFalseEnablementStatusForAppnode(String appnodeName) {
        Map<String, Object> result = new HashMap<>();
        result.put("appnode", appnodeName);
        Map<String, Object> enablementMap = new HashMap<>();
        enablementMap.put("process", false);
        enablementMap.put("processinstance", false);
        enablementMap.put("activityinstance", false);
        result.put("enablements", enablementMap);
        return result;
    }

    private boolean isValidJobTuningProperty() {
        return false;
    }

}
