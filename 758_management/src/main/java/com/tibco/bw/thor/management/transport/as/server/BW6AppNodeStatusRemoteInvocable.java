/*
 * Serves a remote invocation that reports the runtime state of one AppNode in a tuple. It resolves
 * the data manager, the agent's domain home and the node's datastore record in turn. When any of
 * these is missing it returns "status" "failed" with a "message". Otherwise it asks for the node's
 * state using the stored name and HTTP port. On success the "status" field carries the node's own
 * state, together with its pid, configuration state, domain, app space, uptime and any detail
 * messages.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class responds the status of AppNode
 */
public class BW6AppNodeStatusRemoteInvocable implements MemberInvocable
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    @Override
    public Tuple invoke(Space serverSpace, Tuple server)
    {
        String domainName = server.getString("domainName");
        // The AppNode name arrives in "serverName", and "agentName" selects the agent whose home
        // serves as the domain home.
        String name = server.getString("serverName");
        String agentName = server.getString("agentName");
        String appSpaceName = server.getString("appSpaceName");
        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus " + " AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;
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

        // A null agent makes getHome throw; the catch logs it and leaves domainHome null for the
        // check below.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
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

        // A null appNode means either that no record exists or that the lookup threw and was
        // logged above.
        if (appNode == null)
        {
            result.putString("status", "failed");
            result.putString("message", "The AppNode " + name + "  in the domain is not present.");
            if (logger.isErrorEnabled())
            {
                logger.error("AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
            }
            return result;
        }

        // Uses the name and HTTP port from the datastore record rather than the request, so the
        // record must be found first.
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(),
                appNode.getHttpPort());

        // Here "status" holds the node's state string rather than the "failed" marker that the
        // early returns use.
        result.putString("status", status.getState());
        result.putString("pid", status.getPid());
        result.putString("configState", status.getConfigState());
        result.putString("domain", status.getDomain());
        result.putString("appspace", status.getAppspace());
        // The name echoes the request, while domain and app space come from the runtime state.
        result.putString("name", name);
        result.putLong("uptime", status.getUptime());
        // No "message" field is added when the state has no details list.
        if (status.getDetails() != null)
        {
            // Each detail is followed by ", ", so details "a" and "b" give "a, b, ", and an empty
            // list gives an empty message.
            String s = "";
            for (String ss : status.getDetails())
            {
                s += ss + ", ";
            }
            result.putString("message", s);
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("Status of AppNode " + name + " in AppSpace " + appSpaceName + " is " + status.getState());
        }
        return result;
    }

}
