/*
 * Serves a remote invocation that gathers live metrics for one AppNode and returns them in a
 * tuple. The request tuple names the domain, agent, app space and node, an optional application
 * name and version, and a scope. The agent's domain home is looked up first, then the node's
 * datastore record, whose HTTP port is passed to the metrics collection. Each failed step returns
 * at once with "status" set to "failed" and a "message". On success the tuple holds only JSON
 * strings keyed per application or per node, with no "status" field.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AppMetricsRemoteInvocable implements MemberInvocable
{

    /**
     * Joins application name and version into a result key, so application "orders" at version
     * "1.0" is stored under "orders;1.0".
     */
    private static final String SEPARATOR_CHAR = ";";

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    @Override
    public Tuple invoke(Space serverSpace, Tuple server)
    {
        // "serverName" carries the AppNode name, while the optional "appName", "appVersion" and
        // "scope" fields only affect the metrics step.
        String domainName = server.getString("domainName");
        String name = server.getString("serverName");
        String agentName = server.getString("agentName");
        String appSpaceName = server.getString("appSpaceName");
        String appName = server.getString("appName");
        String appVersion = server.getString("appVersion");
        String scope = server.getString("scope");

        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus " + " AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;
        // Created before any lookup so that every early return, and the final one, report through
        // the same tuple.
        Tuple result = Tuple.create();
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            result.putString("status", "failed");
            result.putString("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager " + e1.getMessage());
            }
            return result;
        }

        String domainHome = null;

        // A missing agent makes getHome throw a NullPointerException, which lands in this catch
        // like any other lookup error; both leave domainHome null for the check below.
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" + e.getMessage());
            }
        }

        if (domainHome == null)
        {
            result.putString("status", "failed");
            result.putString("message", "The machine  in the domain [" + domainName + "] is not present.");
            return result;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        // The node is located by domain, node name and app space; the agent name only serves the
        // domain-home lookup above.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();

        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);

        ApplicationNode appNode = null;
        try
        {
            appNode = adm.getAppNode(builder.build());
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName
                        + " from the datastore, Exception:" + e.getMessage());
            }
        }

        // Reached both when the datastore has no such node and when the lookup threw, since the
        // catch leaves appNode null.
        if (appNode == null)
        {
            result.putString("status", "failed");
            result.putString("message", "The AppNode " + name + "  in the domain is not present.");
            if (logger.isDebugEnabled())
            {
                logger.debug("AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
            }
            return result;
        }

        try
        {
            // Without a scope, or with scope "appnode", metrics are collected per application
            if (scope == null || scope.equals("appnode"))
            {
                // The node's HTTP port from its datastore record is passed along with the
                // requested application name and version.
                Collection<Map<String, Object>> applications = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome,
                        domainName, appSpaceName, name, appName, appVersion, appNode.getHttpPort());
                for (Map<String, Object> application : applications)
                {
                    String appStateString = null;
                    // A map that fails to serialise is logged and skipped, and the remaining
                    // applications are still added.
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(application);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(" Can not serialize the application [" + application.get("name") + "] into json");
                        }
                    }
                    if (appStateString != null)
                    {
                        result.put(application.get("name") + SEPARATOR_CHAR + application.get("version"), appStateString);
                    }
                }
            }
            else
            {
                Map<String, Object> node = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode(domainHome, domainName, appSpaceName, name,
                        appNode.getHttpPort());
                // A null metrics map adds nothing, leaving a tuple with no entries and no "status"
                // field.
                if (node != null)
                {
                    String appStateString = null;
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(node);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(" Can not serialize the node [" + node.get("name") + "] into json");
                        }
                    }
                    if (appStateString != null)
                    {
                        // In the node-level branch the key is the map's "appnode" entry cast to
                        // String, so at most one JSON entry is returned.
                        result.put((String) node.get("appnode"), appStateString);
                    }
                }

            }
        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Can not get the metrics for applications from the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain "
                        + domainName + ", Exception:" + e.getMessage());
            }
            // Entries put before the exception stay in the tuple, so a failed result can also
            // carry some metrics.
            result.putString("status", "failed");
            result.putString("message", e.getMessage());
        }
        return result;
    }

}
