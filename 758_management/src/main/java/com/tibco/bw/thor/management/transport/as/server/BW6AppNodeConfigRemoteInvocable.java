/*
 * Serves a remote invocation that returns the configuration of one AppNode as a tuple. The data
 * manager, the agent's domain home and the node's datastore record are confirmed in turn. Only
 * then is the configuration read from the domain home and copied into the result. Any failed step
 * returns "status" "failed" with a "message", while success sets "status" to "success" alongside
 * the node identity and four property sets stored as byte arrays.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AppNodeConfigRemoteInvocable implements MemberInvocable
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    @Override
    public Tuple invoke(Space serverSpace, Tuple server)
    {
        String domainName = server.getString("domainName");
        // Unlike the status and metrics invocables, this one takes the node name from
        // "appNodeName".
        String name = server.getString("appNodeName");
        String agentName = server.getString("agentName");
        String appSpaceName = server.getString("appSpaceName");
        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeConfig " + " AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + name);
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
            // Passing the exception, rather than its message, logs the full stack trace.
            logger.error("Failed to get the DataManager", e1);
            return result;
        }

        String domainHome = null;

        // If the agent lookup returns null, getHome throws and the catch leaves domainHome null,
        // so both cases end in the check below.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        }
        catch (Exception e)
        {
            logger.error("Error in getting the domainHome for the domain [ " + domainName + "] ", e);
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
            // The record is used only to confirm the node exists; none of its fields feed the
            // configuration read.
            appNode = adm.getAppNode(builder.build());
        }
        catch (Exception e)
        {
            logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName
                    + " from the datastore", e);
        }

        if (appNode == null)
        {
            result.putString("status", "failed");
            result.putString("message", "The AppNode " + name + "  in the domain is not present.");
            logger.error("AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
            return result;
        }

        // Configuration is read using the domain home, domain, app space and the requested node
        // name, not fields of the datastore record.
        AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, name);

        // A null configuration reports the same message as a missing datastore record, so callers
        // cannot tell the two apart from the message.
        if (config == null)
        {
            result.putString("status", "failed");
            result.putString("message", "The AppNode " + name + "  in the domain is not present.");
            return result;
        }

        result.putString("domainName", config.getDomainName());
        // Domain and app space come from the loaded configuration, while the node name echoes the
        // request.
        result.putString("appspaceName", config.getAppSpaceName());
        result.putString("appNodeName", name);
        // Each property set is stored, under its own key, as the byte array that toBytes produces.
        result.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
        result.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
        result.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
        result.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));
        // Set last, so "success" appears only once every field above has been put.
        result.putString("status", "success");
        if (logger.isDebugEnabled())
            logger.debug("Configuration of AppNode " + name + " in AppSpace " + appSpaceName + "in Domain " + domainName + " is obtained successfully");

        return result;
    }

}
