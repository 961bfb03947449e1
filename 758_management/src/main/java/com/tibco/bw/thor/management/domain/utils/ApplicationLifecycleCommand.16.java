package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gathers activity and process statistics for the nodes of one app space. In local mode it reads
 * them from the local domain home, and otherwise it asks each node's agent.
 */
public class ApplicationLifecycleCommand {

    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

    /**
     * This value is sent unchanged with every local call and remote request in this class.
     */
    private boolean logbackAppenderFlag = false;


    /**
     * Returns activity statistics for one named node, or for every node of the app space when
     * appNodeName is null. A missing domain, node or app space, a failed lookup, or a failed agent
     * call raises a BaseException.
     */
    public Collection<Map<String, Object>> getActivityInstrumentationStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        // Any mode other than "local" (case-insensitive), including a missing bw.admin.mode, goes
        // through the remote agent.
        if (!"local".equalsIgnoreCase(adminMode)) {

            // This writes into the caller's Properties, not a copy. The entry must be in place
            // before getRemoteClient reads dataStoreProps, and a null member name leaves any
            // earlier value untouched.
            if (memberName != null) {
                dataStoreProps.put("bw.agent.memberName", memberName);
            }

            BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
            BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "activitystat", appNodeName, domainName);
            Collection<ApplicationNode> appNodeList = new ArrayList<>();
            // Only null selects the whole app space. An empty name is still looked up as a single
            // node.
            if (appNodeName != null) {
                ApplicationNode appNode = null;
                try {
                    AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
                    appNode = adm.getAppNode(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName, domainName, ex.getMessage()}, ex);
                }
                // The lookup can succeed and still find nothing, and that case gets its own
                // message.
                if (appNode == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
                }

                appNodeList.add(appNode);
            } else {

                try {
                    AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appSpaceName);
                    appNodeList = adm.getAllAppNodes(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
                }
                // Only null is an error. An empty app space gives an empty result with no remote
                // calls.
                if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            }

            // Results from all nodes are flattened into one collection in node order, with no
            // marker of which node each came from.
            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                Map<String, Object> request = new HashMap<String, Object>();
                String agentName = appNode.getAgentName();
                request.put("agentName", agentName);
                request.put("domainName", domainName);
                request.put("appSpaceName", appSpaceName);
                request.put("appNodeName", appNode.getName());
                request.put("httpPort", appNode.getHttpPort());
                request.put("appName", appName);
                request.put("appVersion", appVersion);
                request.put("processName", processName);
                // The scope follows the node's own name, not whether the caller named a node.
                // Nodes listed from an app space still get "appnode" when they have a name.
                request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
                request.put("logbackAppenderFlag", logbackAppenderFlag);
                Map<String, Object> response = null;
                try {
                    // Any failure on one node aborts the whole request with a BaseException.
                    // Results already gathered from earlier nodes are dropped.
                    response = remoteAgent.syncInvokeRemoteMethod("activitystat", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get activity stats", agentName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[]{"get activity stats", agentName, ex.getMessage()}, ex);
                }

                // Each value of the response is a JSON string. It adds one result entry, so one
                // node can add several entries, or none.
                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        // A value that is not valid JSON is skipped rather than failing the call.
                        // The log names the requested appName, not the response key.
                        continue;
                    }
                    result.add(mapObject);
                }
            }

            return result;
        } else {
            // A domain unknown to the local installation fails before any app space or node is
            // looked up.
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }
            // With no node name, the app space is walked and each node contributes exactly one
            // result entry.
            if (appNodeName == null) {

                List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            	if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            	result = new ArrayList<>();
            	for (ApplicationNode appNode : appNodeList) {
                    result.add(BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag));
            	}

            	return result;
            }
            // A single named node in local mode is one call, with null in the port position. The
            // node's port is only passed when iterating an app space.
            result = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName, null, logbackAppenderFlag);
            return result;
        }
    }

    /**
     * Returns process detail statistics for the app space, optionally narrowed to one node in
     * remote mode. Agent failures are tolerated, but lookup failures and unknown names throw.
     */
    public Collection<Map<String, Object>> getProcessDetailsStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String processState, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");

        // In local mode appNodeName is never used. Statistics are always gathered for every node
        // of the app space, one result entry per node.
        if ("local".equalsIgnoreCase(adminMode)) {
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }

            List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            if (appNodeList == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
            }

            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                result.add(BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, null, appNode.getHttpPort(),logbackAppenderFlag));
            }
            return result;
        }

        // remote mode
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "processdetailsstat", appNodeName, domainName);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        	
        try {
            AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
        }
        // Only null fails here. An empty node list returns an empty collection.
        if (appNodeList == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
        }

        // filter out the appnode based on appnode name is specified
        Collection<ApplicationNode> temp = new ArrayList<>();
        // Both null and empty mean "no filter", so every node of the app space is queried.
        // Otherwise only the first node whose name matches exactly is kept, and no match is an
        // error.
        if (appNodeName != null && !appNodeName.isEmpty()) {
            for (ApplicationNode appNode : appNodeList) {
                if (appNode.getName().equals(appNodeName)) {
                    temp.add(appNode);
                    break;
                }
            }
            if (temp.isEmpty()) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
            } else {
                appNodeList = temp;
            }
        }

        result = new ArrayList<>();
        for (ApplicationNode appNode : appNodeList) {
            Map<String, Object> request = new HashMap<>();
            String agentName = appNode.getAgentName();
            request.put("agentName", agentName);
            request.put("domainName", domainName);
            request.put("appSpaceName", appSpaceName);
            request.put("appNodeName", appNode.getName());
            request.put("httpPort", appNode.getHttpPort());
            request.put("appName", appName);
            request.put("appVersion", appVersion);
            request.put("processName", processName);
            request.put("processState", processState);
            request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
            request.put("logbackAppenderFlag", logbackAppenderFlag);
            Map<String, Object> response = null;
            // Unlike the two instrumentation methods, a failing agent here is only logged. That
            // node then adds nothing, the loop goes on, and the caller gets partial results
            // instead of an exception.
            try {
                response = remoteAgent.syncInvokeRemoteMethod("processdetailsstat", request);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get process details stats", agentName, ex.getMessage()));
                }
            }
            // A null response (from a logged failure) or an empty one adds nothing for this node.
            if (response != null && !response.isEmpty()) {
                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        continue;
                    }
                    result.add(mapObject);
                }
            }

        }
        return result;
    }




    /**
     * Same flow as getActivityInstrumentationStatistics, but it asks each agent for "processstat"
     * and reads process statistics locally.
     */
    public Collection<Map<String, Object>> getProcessInstrumentationStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        // Any value other than "local" (case-insensitive), including a missing mode, takes the
        // remote path.
        if (!"local".equalsIgnoreCase(adminMode)) {

            // This writes into the caller's Properties before getRemoteClient reads them, and the
            // value outlives this call. A null member name keeps whatever value was already there.
            if (memberName != null) {
                dataStoreProps.put("bw.agent.memberName", memberName);
            }

            BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
            // The data manager is opened with "activitystat" although the remote method invoked
            // below is "processstat".
            BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "activitystat", appNodeName, domainName);
            Collection<ApplicationNode> appNodeList = new ArrayList<>();
            // Only null selects the whole app space. An empty string is looked up as a node name.
            if (appNodeName != null) {
                ApplicationNode appNode = null;
                try {
                    AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
                    appNode = adm.getAppNode(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName, domainName, ex.getMessage()}, ex);
                }
                if (appNode == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
                }

                appNodeList.add(appNode);
            } else {

                try {
                    AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appSpaceName);
                    appNodeList = adm.getAllAppNodes(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
                }
                if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            }

            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                Map<String, Object> request = new HashMap<String, Object>();
                String agentName = appNode.getAgentName();
                request.put("agentName", agentName);
                request.put("domainName", domainName);
                request.put("appSpaceName", appSpaceName);
                request.put("appNodeName", appNode.getName());
                request.put("httpPort", appNode.getHttpPort());
                request.put("appName", appName);
                request.put("appVersion", appVersion);
                request.put("processName", processName);
                request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
                request.put("logbackAppenderFlag", logbackAppenderFlag);
                Map<String, Object> response = null;
                try {
                    // Any failure on one node throws, so results already gathered from earlier
                    // nodes are discarded.
                    response = remoteAgent.syncInvokeRemoteMethod("processstat", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get process stats", agentName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[]{"get process stats", agentName, ex.getMessage()}, ex);
                }

                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        continue;
                    }
                    result.add(mapObject);
                }
            }

            return result;
        } else {
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }
            // Null means the whole app space, with one result entry per node. A null node list is
            // an error, while an empty one returns an empty collection.
            if (appNodeName == null) {

            	List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            	if (appNodeList == null) {
            		if (logger.isDebugEnabled()) {
            			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            		}
            		throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
            	}

            	result = new ArrayList<>();
            	for (ApplicationNode appNode : appNodeList) {
                    result.add(BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag));
            	}

            	return result;
            }

            // For a single named node the port argument is null. It is only known when iterating
            // the nodes of an app space.
            result = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName, null, logbackAppenderFlag);
            return result;
        }
    }

}
