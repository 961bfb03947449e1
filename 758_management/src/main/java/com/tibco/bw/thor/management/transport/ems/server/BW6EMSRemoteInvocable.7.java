package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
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
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles remote requests received over JMS for managing applications and AppNodes.
 */
public class BW6EMSRemoteInvocable implements MessageListener
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Starts or stops an application on an AppNode through the agent of the domain. Every returned
     * reply carries "status" ("success" or "failed") and "message"; a start also carries
     * "serverResponse".
     */
    public HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appVersion = (String)requestMessage.get("appVersion");
        String agentName = (String)requestMessage.get("agentName");
        String action = (String)requestMessage.get("action");
        int requestTimeout = 60000;

        try
        {
            // The request must carry this key as an Integer; its value replaces the 60000 default
            // before any call is made.
            requestTimeout = (Integer)requestMessage.get("bw.agent.technology.requestTimeout");
        }
        catch (NumberFormatException ne)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR
                    + ne.getMessage());
            return replyProperties;
        }
        boolean preview = false;
        // previewStop is optional. When it is absent, false is passed to stopApplication.
        if (requestMessage.get("previewStop") != null)
        {
            preview = (Boolean)requestMessage.get("previewStop");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("StartStopApp  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " Application:" + appName + " Category :" + category + " Action:" + action);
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
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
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
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]", e);
            }
        }
        // A missing agent and a failed lookup both end here with the same "not present" reply,
        // because the exception above is only logged.
        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        Collection<String> stopResults = null;

        try
        {
            // Any action other than "start", a missing one included, takes the stop path.
            if ("start".equals(action))
            {
                BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(
                        domainName, domainHome, appSpaceName, appNodeName, appName, appVersion,
                        category, requestTimeout);

                replyProperties.put("serverResponse", serverResponse);
            }
            else
            {
                stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion, category, preview);
                String aggregateStopPreviewResult = "";

                // A preview returns here with the stop results joined with no separator, so "a"
                // and "b" give "ab". It never reaches the generic success message below.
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
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            return replyProperties;
        }

        logger.debug("Application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + action
                + "ed the application successfully");

        // The message is the action followed by "ed", so "start" gives "started".
        replyProperties.put("message", action + "ed the application successfully");
        replyProperties.put("status", "success");
        return replyProperties;
    }

    /**
     * Configures one application on an AppNode and then marks its instance there as Deployed. The
     * data manager and the application must both be found before anything is configured.
     */
    public HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");

        if (logger.isDebugEnabled())
        {
            logger.debug("DeployApp  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " Application:" + appName + " Category :" + category);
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
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            return replyProperties;
        }
        Application application = null;
        try
        {
            // Category and version are both part of the query, so only that exact version of the
            // application is configured.
            ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName)
                    .withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build();
            application = adm.getApplication(appQuery);

            // Turning a null result into an exception sends it through the same failed reply as a
            // datastore error.
            if (application == null)
            {
                throw new Exception("Application not found");
            }
        }
        catch (Exception ex)
        {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    "The application could not be obtained from datastore, <CausedBy> "
                            + ex.getMessage());
            return replyProperties;
        }

        try
        {
            // Every entry of the result map is copied into the reply unchanged. The "message" and
            // "status" put further down replace any entries of the same name, so a configure that
            // returns normally always ends with status "success".
            Map<String, String> resultstates = BW6DeploymentUtil.configureApplication(application, appNodeName);
            for (Map.Entry<String, String> e: resultstates.entrySet())
            {
    			replyProperties.put( e.getKey(), e.getValue());
            }
        }
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Failed to configure Application " + appName
                    + " AppSpace:" + appSpaceName + " Domain:" + domainName + " " + e.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to configure application " + appName + " AppSpace:"
                        + appSpaceName + " Domain:" + domainName, e);
            }
            return replyProperties;
        }
        
        // The deployment status is updated only when an AppNode name was given. A failure here is
        // only logged, and the reply still reports success.
        if(appNodeName != null)
        {
            try
            {
            	AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNodeName).withAppId(application.getId()).build();
            	AppInstance appinstance = adm.getAppInstance(iquery);
            	if(appinstance != null)
            	{
            		appinstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
            		adm.updateAppInstance(iquery, appinstance, application);
            	}                
            }
            catch(Exception ex)
            {
            	logger.error(String.format("Failed to update deployment status of application %s for AppNode %s", application.getName(), appNodeName), ex);
            }
        }
        
        replyProperties.put("message", "Configured the application successfully");
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled())
        {
            logger.debug("Configured the application " + appName + " AppSpace:" + appSpaceName
                    + " Domain:" + domainName + " successfully");
        }

        return replyProperties;
    }

    /**
     * Reports the runtime state of one AppNode. On success "status" holds the node state, not
     * "success", so callers must not test it for "success" alone.
     */
    public HashMap<String, Object> getAppNodeStatus(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;

        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager " + e1.getMessage());
            }
            return replyProperties;
        }
        String domainHome = null;
        // A lookup error is only logged; the null check below turns both an error and a missing
        // agent into one failed reply.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]" + e.getMessage());
            }
        }
        if (null == domainHome)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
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
                logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName
                        + " in Domain " + domainName + " from the datastore, Exception:" + e.getMessage());
            }
        }
        // A datastore error and an unknown AppNode both end in this not-found reply.
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode [" + name + "] not found.");
            logger.error("AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] not found in the the datastore.");
            return replyProperties;
        }
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName,
                appNode.getName(), appNode.getHttpPort());
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        // The name is echoed from the request, not read from the runtime state.
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());

        // Each detail is followed by ", ", so ["a", "b"] gives "a, b, ". Without details, no
        // "message" key is set.
        if (status.getDetails() != null)
        {
            String s = "";

            for (String ss : status.getDetails())
            {
                s = s + ss + ", ";
            }

            replyProperties.put("message", s);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Status of AppNode [" + name + "] in AppSpace [" + appSpaceName
                    + "] was obtained successfully as" + status.getState());
        }
        return replyProperties;
    }

    /**
     * Returns the state of each application or library on one AppNode as a JSON string per entry,
     * keyed by "name;version". On success the reply holds only these entries and no "status" key;
     * "status" and "message" are set only on failure.
     */
    public HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("category");
        String level = (String)requestMessage.get("level");

        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;

        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager " + e1.getMessage());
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
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]" + e.getMessage());
            }
        }

        if (null == domainHome)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        // The AppNode is looked up by domain, AppSpace and the request's "serverName"; its stored
        // name and HTTP port are then used to ask for its runtime state.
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
                logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " from the datastore, Exception:" + e.getMessage());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode " + name + "  in the domain is not present.");
            if (logger.isErrorEnabled())
            {
                logger.error("AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
            }
            return replyProperties;
        }

        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        if (logger.isDebugEnabled())
        {
            logger.debug("AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] is " + status.getState());
        }

        // Only a Running or Stopping AppNode is asked for live status. In any other state the
        // stored applications are listed from the datastore instead, each with a fixed state, an
        // InSync config state and the detail "AppNode is not running".
        if ((!AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()) &&
                (!AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(status.getState()))))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("The AppNode " + name + " is not running, so obtaining the applications from datastore and populating the status");
            }
            
            Collection<Application> applications = null;
            try
            {
                // This query has no name or version, so every application of the category in the
                // AppSpace is listed.
                ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName)
                            .withAppSpaceName(appSpaceName).withCategory(category).build();
                applications = adm.getApplications(appQuery);
            }
            catch(Exception e)
            {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Failed to get the list fo applications of an appspace from datastore.");
                if (logger.isErrorEnabled())
                {
                    logger.error("Failed to get the list fo applications of an appspace " + appSpaceName + " from datastore.");
                }
                return replyProperties;
            }
            
        	for (Application app : applications)
            {
                // Only category "apps" is reported as a stopped application. Any other category,
                // null included, is reported as a deactivated library.
                if ("apps".equals(category))
                {
                    Map<String, Object> appState = new HashMap<String, Object>();
                    appState.put("name", app.getName());
                    appState.put("version", app.getVersion());
                    appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());      
                    appState.put("details",new String[] {"AppNode is not running"});
                    appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    
                    String appStateString = null;
                    try {
                        appStateString = ConverterUtil.mapToJSONString(appState);
                    } catch (Exception e) {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(" Can not serialize the application [" + app.getName() + "] into json");
                        }
                    }
                    // Reply keys are "name;version", so name "a" with version "1.0" gives "a;1.0".
                    // A second entry with the same pair replaces the first. An entry that fails to
                    // serialize is left out and only logged at debug level.
                    if (appStateString != null)
                        replyProperties.put(appState.get("name" ) + ";" + appState.get("version"), appStateString);
                } else {                	
                    Map<String, Object> libState = new HashMap<String, Object>();
                    libState.put("name", app.getName());
                    libState.put("version", app.getVersion()); 
                    libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
                    libState.put("details", new String[] {"AppNode is not running"});
                    libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    
                    String appStateString = null;
                    try {
                        appStateString = ConverterUtil.mapToJSONString(libState);
                    } catch (Exception e) {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Can not serialize the library state [" + app.getName() + "] into json");
                        }
                    }
                    if (appStateString != null)
                        replyProperties.put(libState.get("name") + ";" + libState.get("version"), appStateString);
                }
        	}
        }
        else
        {	
        	List<Map<String, Object>> applications = null;
        	try
	        {
        		// The level is passed on only when it is exactly "level2"; any other value, null
        		// included, is sent as null.
        		if ("level2".equals(level))
        		{
        			applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, level, null, category, null);
        		}
        		else
        		{
                    applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, null, null, category, null);
        		}
	        }
	        catch(Exception e)
	        {
	            if (logger.isDebugEnabled())
	            {
	                logger.debug("Cannot get the status of applications from the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + ", Exception:" + e.getMessage());
	            }
	        }
	        // If the AppNode could not be queried, the reply is returned empty, with no "status"
	        // or "message" key, and the caller gets no failure text.
	        if (applications == null)
	        {
	            return replyProperties;
	        }
	        if (logger.isDebugEnabled())
	        {
	            logger.debug("Obtained the status of applications successfully from AppNode " + name);
	        }
	        String appStateString = null;
	        for(Map<String, Object> application:applications)
	        {
                try {
                    appStateString = ConverterUtil.mapToJSONString(application);
                } catch (Exception e) {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(" Cannot serialize the application [" + application.get("name")
	                                + "] into json");
                    }
                }
                if (appStateString != null)
                    replyProperties.put(application.get("name" ) + ";" + application.get("version"), appStateString);
	        }

        }        
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Returning the status of applications on AppNode " + name);
        }
        return replyProperties;
    }
    
}
