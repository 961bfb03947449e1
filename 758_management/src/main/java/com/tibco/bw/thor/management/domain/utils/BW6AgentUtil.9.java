package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility operations for BW6 agents, among them console, configuration,
 * thread dump, TEA registration and application pause/resume handling.
 */
public class BW6AgentUtil {

    /** The logger. */
    private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

    /**
     * Disables the console of an AppNode.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> disableConsole(
            HashMap<String, Object> requestMessage) {
        // The reply always gets a "status" key. A failure reported from this method uses "Failed"
        // with a capital F, while success uses "success" in lower case.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        // Every request value is cast to String, so a non-String value under any of these keys
        // throws ClassCastException before any work starts.
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Disable console in Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        // The DataManager lookup sits in its own try block so that failing to obtain it returns
        // its own message and ends the call before the agent lookup.
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            return replyProperties;
        }
        try {
            // If this lookup throws, including a NullPointerException from getHome() on a null
            // agent, the exception is only logged. domainHome then stays null, and the check below
            // reports the machine as not present.
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        // A null home is handled the same way whether the lookup threw or the agent reported no
        // home.
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        try {
            // Any exception from disabling the console is turned into a "Failed" reply carrying
            // its message. Nothing is rethrown.
            BW6DomainManagementUtil.disableAppNodeConsole(domainHome, domainName,
                    appSpaceName, name);
            replyProperties.put("status", "success");
            replyProperties.put("message", "console enabled");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder()
                        .append("Disabled console configuration on AppNode ").append(name)
                        .toString());
            }
        } catch (Exception e) {
            // This failure is logged only at debug level, so it is not seen in the log unless
            // debug is enabled.
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder()
                        .append("Failed to disable console configuration on AppNode ")
                        .append(name).toString(), e);
            }
        }
        return replyProperties;
    }

    /**
     * Gets the default application configuration
     * 
     * @param requestMessage
     * @return
     */

    public static HashMap<String, Object> getAppConfig(
            HashMap<String, Object> requestMessage) {
        // Failures in this method use lower-case "failed". On success the reply also carries
        // "configuration" (JSON) and "profileName", which may be null.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String category = (String) requestMessage.get("appType");
        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        boolean preserveDerivedType = false;
        // preserveDerivedType defaults to false when the key is absent. When the key is present,
        // its value must be a Boolean or the cast throws.
        if(requestMessage.get("preserveDerivedType")!=null) {
        	preserveDerivedType = (Boolean)requestMessage.get("preserveDerivedType");
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("GetAppConfiguration  AppSpace:")
                    .append(appSpaceName).append(" Domain:").append(domainName)
                    .append(" Application:").append(appName).append(" Category :")
                    .append(category).toString());
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            return replyProperties;
        }
        try {
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder().append("The agent [").append(agentName)
                            .append("] in the domain [").append(domainName)
                            .append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        RepositoryHandler handler = null;
        try {
            // Only BaseException is turned into a failed reply here. Any other exception from the
            // handler lookup propagates to the caller.
            handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);
        } catch (final BaseException e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Failed to get the repository handler for the AppSpace [")
                            .append(appSpaceName).append("] in Domain [")
                            .append(domainName).append("] ").append(e.getMessage())
                            .toString());
            return replyProperties;
        }
        // The folder is <repository>/<appType>/<appName>/<appVersion>. For example, category "a",
        // app "b" and version "1.0" give <repo>/a/b/1.0.
        final Path appfolder = Paths.get(handler.getLocation(), category, appName,
                appVersion);
        File cfgFile = null;
        // Without an AppNode name, the file is the AppSpace-level one and keeps a trailing
        // underscore, as in "b_1.0_.config". With AppNode "n1" it is "b_1.0_n1.config".
        if (appNodeName == null) {
            cfgFile = appfolder.resolve(
                    new StringBuilder().append(appName).append("_").append(appVersion)
                            .append("_.config").toString()).toFile();
        } else {
            cfgFile = appfolder.resolve(
                    new StringBuilder().append(appName).append("_").append(appVersion)
                            .append("_").append(appNodeName).append(".config")
                            .toString()).toFile();
        }
        // Both paths are made absolute and normalized before comparing, so ".." segments in
        // appType, appName or appVersion are resolved first. A folder that resolves outside the
        // repository root fails the startsWith test.
        final Path repoBase = Paths.get(handler.getLocation()).toAbsolutePath().normalize();
        final Path normalizedAppFolder = appfolder.toAbsolutePath().normalize();
        final Path normalizedCfgFile = cfgFile.toPath().toAbsolutePath().normalize();
        // The second test requires the config file to sit directly in the app folder. An AppNode
        // name such as "x/y" would place the file in a subfolder, so its parent differs and the
        // request is rejected.
        if (!normalizedAppFolder.startsWith(repoBase)
                || !normalizedAppFolder.equals(normalizedCfgFile.getParent())) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("The application configuration file for the application [")
                            .append(appName).append("] is not located in the repository of the AppSpace [")
                            .append(appSpaceName).append("]").toString());
            return replyProperties;
        }
        Map<String, Dictionary<String, Object>> configProperties;
        try {
            // Only IOException is converted into a failed reply. Other exceptions from reading
            // propagate.
            configProperties = FileUtils.readConfigurations(cfgFile);
        } catch (final IOException e) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("Failed to read the application configuration file  [")
                            .append(cfgFile.getAbsolutePath().toString()).append("] ")
                            .append(e.getMessage()).toString());
            return replyProperties;
        }
        String profileName = null;
        // The configuration entry is keyed by "bw.application.<appName>_<appVersion>", for example
        // "bw.application.b_1.0".
        final String pid = new StringBuilder().append("bw.application.").append(appName)
                .append("_").append(appVersion).toString();
        final Dictionary<String, Object> properties = configProperties.get(pid);
        // The profile name is optional. When ".profile.name" is absent, profileName stays null and
        // is still put into the reply.
        if (properties.get(".profile.name") != null) {
            profileName = (String) properties.get(".profile.name");
        }

        // The substitution variables are taken from the same dictionary that held the profile
        // name. preserveDerivedType is passed through unchanged.
        final Collection<Map<String, Object>> subVars = BW6DeploymentUtil
                .getSubVarPropertiesMap(properties, preserveDerivedType);

        String jsonConfig = null;
        try {
            // Any exception during the JSON conversion becomes a failed reply. No partial
            // configuration is returned.
            jsonConfig = ConverterUtil.mapsToJSONString(subVars);
        } catch (final Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("Failed to convert the application configuration into json  [")
                            .append(appName).append("] ").append(e.getMessage())
                            .toString());
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("configuration", jsonConfig);
        replyProperties.put("profileName", profileName);
        return replyProperties;
    }

    
    /**
     * Gets the thread dump of local AppNode.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> getAppNodeThreadDump(
            HashMap<String, Object> requestMessage) {
        // A successful reply carries "threadDump" and "status" but no "message" key. A failure
        // reply carries "message" and "status" ("Failed").
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("StartAppNode  Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            return replyProperties;
        }
        try {
            // Lookup failures here are folded into the "not present" reply below, as in
            // disableConsole.
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        try {
            // The dump is returned as a single String in the reply map.
            String threadDump = BW6DomainManagementUtil.getLocalAppNodeThreadDump(
                    domainHome, domainName, appSpaceName, name);
            replyProperties.put("threadDump", threadDump);
            replyProperties.put("status", "success");
            if (logger.isDebugEnabled()) {
                logger.debug("Obtained the thread dump of the AppNode successfully");

            }
        } catch (Exception e) {
            // The localized message is used here, unlike the other methods, which use
            // getMessage().
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not obtain the thread dump of the AppNode", e);
            }
        }
        return replyProperties;
    }
    
    /**
     * Register the BW agent with configured TEA server
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> registerTeaAgent(
            HashMap<String, Object> requestMessage) {
        // Failures in the TEA methods use lower-case "failed", and the exception is always logged
        // at error level regardless of the debug setting.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String) requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");
        requestMessage.get("teaUserName");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Register TEA Agent [")
                    .append(agentName).append("] with TEA server [").append(serverUrl)
                    .append("]").toString());
        }
       
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            // A new registrator is created from the factory on every call. No registrator is kept
            // between requests.
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            // Only the agent name and server URL come from the request. The two remaining
            // arguments are always passed as null.
            teaAgentRegistrator.registerTEAAgent(agentName,
                    serverUrl, null, null);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("TEA Agent registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("TEA Agent registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Registered TEA Agent with TEA server successfully");
        return replyProperties;
    }

    /**
     * Unregister the BW agent with configured TEA server
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> unregisterTeaAgent(
            HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String) requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Unregister TEA Agent [")
                    .append(agentName).append("] with TEA server [").append(serverUrl)
                    .append("]").toString());
        }
       
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            // Unregistration takes the same agent name and server URL keys as registration.
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("TEA Agent unregistration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("TEA Agent unregistration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Unregistered TEA Agent with TEA server successfully");
        return replyProperties;
    }

    /**
     * Enable auto registration with TEA server.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> enableAutoRegistration(
            HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            // Both auto-registration methods ignore the request map entirely and differ only in
            // the flag passed below.
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            // Passing true here is the only difference from disableAutoRegistration, which passes
            // false.
            teaAgentRegistrator.enableAutoRegistration(true);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Enable TEA Agent auto registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("Enable TEA Agent auto registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Enabled TEA Agent auto registration successfully");
        return replyProperties;
    }

    /**
     * Disable auto registration with TEA server.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> disableAutoRegistration(
            HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            teaAgentRegistrator.enableAutoRegistration(false);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Disable TEA Agent auto registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("Disable TEA Agent auto registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Disabled TEA Agent auto registration successfully");
        return replyProperties;
    }

   
    /**
     * Pauses or resumes (depending on the action) the applications deployed
     * to an AppSpace or AppNode.
     * 
     * @param requestMessage
     *            a map that contains following key/value pairs <code>
     *    appSpaceName     the name of the AppSpace
     *    appName          the name of the application
     *    action           pause or resume
     * </code>
     * @return a map with following keys representing the result.
     * 
     *         <code>
     *   status: success/failed/incomplete
     *   message: text message
     *   
     *         </code>
     * 
     */
    public static HashMap<String, Object> pauseResumeApp(
            HashMap<String, Object> requestMessage) {
        // The reply status is "success", "failed" or "incomplete". "incomplete" is used only when
        // the action itself ran but some per-target results were not "success".
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String action = (String) requestMessage.get("action");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("PauseResumeApp  AppSpace:")
                    .append(appSpaceName).append(" Domain:").append(domainName)
                    .append(" Application:").append(appName).append(" Action:")
                    .append(action).toString());
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            return replyProperties;
        }
        try {
            // As in the other methods, a lookup exception is only logged and ends up as the "not
            // present" reply.
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        Collection<String> results;
        try {
            // The action match is case-sensitive, so only "pause" and "resume" are accepted. A
            // null or any other value goes to the exception branch and yields a failed reply.
            if ("pause".equals(action)) {
                results = BW6DeploymentUtil.pauseApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion);
            } else if ("resume".equals(action)) {
                results = BW6DeploymentUtil.resumeApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion);
            } else {
                // The thrown exception is caught just below, so an unsupported action never leaves
                // this method as an exception.
                throw new Exception("unsupported command " + action);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            return replyProperties;

        }

        // Every result other than "success" (compared ignoring case) is appended with a trailing
        // comma. For example, ["success", "n2 failed"] gives "n2 failed,".
        StringBuilder msg = new StringBuilder("");
        for (String s : results) {
            if (!"success".equalsIgnoreCase(s)) {
                msg.append(s).append(',');
            }
        }
        // This debug line is written whenever the action returned, including when some results
        // were not successful.
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Application [ ").append(appName)
                    .append("] in AppSpace [").append(appSpaceName).append("] ")
                    .append(action).append("ed the application successfully")
                    .toString());
        }
        // An empty results collection leaves msg empty and is therefore reported as success.
        if ("".equals(msg.toString())) {
            replyProperties.put("message", new StringBuilder()
                    .append(action).append("ed the application successfully").toString());
            replyProperties.put("status", "success");
        } else {
            // The collected non-success results, trailing comma included, are appended after the
            // fixed sentence.
            replyProperties.put("message", new StringBuilder()
                    .append(action).append(" of the application was not entirely successful. ").append(msg).toString());
            replyProperties.put("status", "incomplete");
        }
       
        return replyProperties;
      

    }

}
