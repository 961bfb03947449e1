package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static handlers that turn an agent request map into BW6 deployment or status calls. Each one
 * answers with a new HashMap that normally holds "status" and "message".
 */
public class BW6AgentUtil
{
    private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

    /**
     * Start or stop an application
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage)
    {
        // Starts or stops an application through the agent's domain home. Each handled failure is
        // returned as "status"="failed" with a "message" rather than thrown. A start also returns
        // the server response under "serverResponse".
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appVersion = (String)requestMessage.get("appVersion");
        String agentName = (String)requestMessage.get("agentName");
        String action = (String)requestMessage.get("action");
        boolean preview = false;
        // "previewStop" is optional. When it is present it must be a Boolean, otherwise the cast
        // throws before any reply is built.
        if (requestMessage.get("previewStop") != null)
        {
            preview = (Boolean)requestMessage.get("previewStop");
        }
        if (logger.isDebugEnabled())
        {
            // The guard avoids building the log text when debug logging is off.
            logger.debug(new StringBuilder("StartStopApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).append(" Action:").append(action).toString());
        }
        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            return replyProperties;
        }

        String domainHome = null;

        // get the domain home from the store
        try
        {
            // The agent named in the request selects which DomainConfig supplies the domain home.
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            // If no agent record is returned, getHome throws a NullPointerException. The catch
            // below logs it, domainHome stays null, and the null check answers with "failed".
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
            }

        }

        // This one check covers both a failed agent lookup and an agent whose home is null.
        if (domainHome == null)
        {

            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            // handle domain home for the domain is not found
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }
        Collection<String> stopResults = null;
        try
        {
            // Only the exact string "start" starts the application. Any other action, including
            // null or a differently cased "Start", goes down the stop path.
            if ("start".equals(action))
            {
                BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, 60000);
                replyProperties.put("serverResponse", serverResponse);
            }
            else
            {
                stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, preview);
                String aggregateStopPreviewResult = "";
                // A preview returns straight away with the stop results concatenated without
                // separators. An empty result collection gives an empty message. The "ed the
                // application successfully" message below is not used in this case.
                if (preview)
                {
                    for (String stopResult : stopResults)
                    {
                        aggregateStopPreviewResult = aggregateStopPreviewResult + stopResult;
                    }
                    replyProperties.put("message", aggregateStopPreviewResult);
                    replyProperties.put("status", "success");
                    return replyProperties;
                }

            }
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            // The message is the exception's own text, which is null for exceptions thrown without
            // one.
            replyProperties.put("message", e1.getMessage());
            return replyProperties;
        }
        logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action).append("ed the application successfully").toString());
        // The reply text is built by appending "ed" to the action, so "start" gives "started the
        // application successfully". String.valueOf keeps a null action from throwing here.
        replyProperties.put("message", new StringBuilder(String.valueOf(action)).append("ed the application successfully").toString());
        replyProperties.put("status", "success");
        return replyProperties;
    }

    /**
     * Configure an application
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage)
    {
        // Looks up the application by domain, AppSpace, name, category and version, then applies
        // its configuration. A missing application or a configuration error ends with "failed";
        // otherwise the reply reports success.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).toString());
        }
        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            return replyProperties;
        }

        Application application = null;

        try
        {
            application = adm.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build());
            // A null lookup result is turned into an exception so it is reported through the same
            // "could not be obtained" reply as a datastore error.
            if (application == null)
            {
                throw new Exception("Application not found");
            }

        }
        catch (Exception ex)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The application could not be obtained from datastore, <CausedBy> ").append(ex.getMessage()).toString());
            return replyProperties;
        }

        try
        {
            // Every key from the configuration result is copied into the reply. The "message" and
            // "status" put below are written afterwards, so they replace any keys of the same name
            // from this map.
            Map<String, String> resultstates = BW6DeploymentUtil.configureApplication(application, appNodeName);
            for (Map.Entry<String, String> e : resultstates.entrySet())
            {
                replyProperties.put(e.getKey(), e.getValue());
            }

        }
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Failed to configure Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to configure application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);
            }
            return replyProperties;
        }
        // The stored deployment status is only touched when the request names an AppNode. A
        // failure here is logged but does not change the successful reply.
        if (appNodeName != null)
        {
            try
            {
                AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNodeName).withAppId(application.getId()).build();
                AppInstance appinstance = adm.getAppInstance(iquery);
                if (appinstance != null)
                {
                    // Deployed is recorded only when an instance record already exists for this
                    // node and application. No record is created here.
                    appinstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
                    adm.updateAppInstance(iquery, appinstance, application);
                }
            }
            catch (Exception ex)
            {
                logger.error(String.format("Failed to update deployment status of application %s for AppNode %s", application.getName(), appNodeName), ex);
            }
        }

        replyProperties.put("message", "Configured the application successfully");
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Configured the application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" successfully").toString());
        }
        return replyProperties;
    }

    /**
     * Get the runtime status of an appnode
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */
    public static HashMap<String, Object> getAppNodeStatus(HashMap<String, Object> requestMessage)
    {

        // Reports the AppNode's runtime state, pid, configuration state, domain, AppSpace and
        // uptime. A missing agent home or AppNode ends with "failed".
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
            }
            return replyProperties;
        }
        String domainHome = null;
        try
        {

            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        // The node is looked up by domain, AppSpace and the request's "serverName".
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
                logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The AppNode [").append(name).append("] not found.").toString());
            logger.error(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] not found in the the datastore.").toString());
            return replyProperties;
        }
        // The runtime query uses the stored node's name and HTTP port, while the reply's "name"
        // echoes the name from the request.
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        // Here "status" carries the AppNode's runtime state string, not the "success"/"failed"
        // values the other methods use. Callers must read it accordingly.
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());
        if (status.getDetails() != null)
        {
            String s = "";
            for (String ss : status.getDetails())
            {
                // Details are joined with ", " and keep a trailing separator, so ["a", "b"]
                // becomes "a, b, ". When the details are null, no "message" key is added.
                s = s + ss + ", ";
            }
            replyProperties.put("message", s);
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Status of AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] was obtained successfully").toString());
        }

        return replyProperties;
    }

    /**
     * Get the runtime status of all the applications per AppNode in an AppSpace
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage)
    {

        // Returns one JSON entry per application or library on the AppNode. The entries are live
        // when the node is running and synthesized from the datastore otherwise.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        // This method reads the category from the "category" key, while the start/stop and
        // configure methods read it from "appType".
        String category = (String)requestMessage.get("category");

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
            }
            return replyProperties;
        }
        String domainHome = null;
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
            }

        }

        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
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
                logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
            }
            return replyProperties;
        }

        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] is ").append(status.getState()).toString());
        }

        // Only a Running AppNode is asked for live application states. In every other state the
        // reply is built from the datastore's application list, with the states filled in below.
        if (AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()))
        {
            List<Map<String, Object>> applications = null;
            try
            {
                applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, null, null, category, null);
            }
            catch (Exception e)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
                }
            }
            // When the live query fails, the reply is returned with no "status" or "message" key
            // and no application entries. Callers must treat the absence of "status" as this case.
            if (applications == null)
            {
                return replyProperties;
            }

            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("Obtained the status of applications successfully from AppNode ").append(name).toString());
            }

            String appStateString = null;
            for (Map<String, Object> application : applications)
            {
                try
                {
                    appStateString = ConverterUtil.mapToJSONString(application);
                }
                catch (Exception e)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(new StringBuilder(" Cannot serialize the application [").append(application.get("name")).append("] into json").toString());
                    }
                }
                if (appStateString != null)
                {
                    // Reply entries are keyed as name;version, for example "orders;1.0.0", and
                    // each value is the JSON text of that application's state map. Two entries
                    // with the same name and version leave only the last one.
                    replyProperties.put(application.get("name") + ";" + application.get("version"), appStateString);
                }
            }
        }
        else
        {
            // get the applications from the store
            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("The AppNode ").append(name).append(" is not running, so obtaining the applications from datastore and populating the status").toString());
            }
            Collection<Application> applications = null;
            try
            {
                // The library-or-application split below depends on this category, so the list is
                // filtered by the same value.
                applications = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withCategory(category).build());

            }
            catch (Exception e)
            {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Failed to get the list fo applications of an appspace from datastore.");
                if (logger.isErrorEnabled())
                {
                    logger.error(new StringBuilder("Failed to get the list fo applications of an appspace ").append(appSpaceName).append(" from datastore.").toString());
                }
                return replyProperties;
            }

            for (Application app : applications)
            {
                // Only the category "apps" is reported as an application in the Stopped state.
                // Every other category, including null, is reported as a library in the
                // Deactivated state.
                if ("apps".equals(category))
                {
                    Map<String, Object> appState = new HashMap<String, Object>();
                    appState.put("name", app.getName());
                    appState.put("version", app.getVersion());
                    appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
                    appState.put("details", new String[] { "AppNode is not running" });
                    // Entries built for a node that is not running always report InSync, whatever
                    // the stored configuration is.
                    appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    String appStateString = null;
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(appState);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(new StringBuilder(" Can not serialize the application [").append(app.getName()).append("] into json").toString());
                        }
                    }
                    if (appStateString != null)
                    {
                        replyProperties.put(appState.get("name") + ";" + appState.get("version"), appStateString);
                    }
                }
                else
                {
                    Map<String, Object> libState = new HashMap<String, Object>();
                    libState.put("name", app.getName());
                    libState.put("version", app.getVersion());
                    libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
                    libState.put("details", new String[] { "AppNode is not running" });
                    libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    String appStateString = null;
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(libState);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(new StringBuilder("Can not serialize the library state [").append(app.getName()).append("] into json").toString());
                        }
                    }
                    if (appStateString != null)
                    {
                        replyProperties.put(libState.get("name") + ";" + libState.get("version"), appStateString);
                    }
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Returning the status of applications on AppNode ").append(name).toString());
        }
        return replyProperties;
    }

}
