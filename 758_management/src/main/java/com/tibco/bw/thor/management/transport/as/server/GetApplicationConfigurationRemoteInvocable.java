/*
 * Reads the stored configuration of one application version from an AppSpace's repository and
 * returns it as JSON for a remote request. After resolving the agent's domain home, it asks
 * BW6DeploymentUtil for the AppSpace's repository handler and builds the config file path from
 * category, application name and version. The file is parsed into a map keyed by configuration id,
 * and the application's entry is picked out. That entry's substitution variables are converted to
 * a JSON string. The reply tuple has "status", plus "configuration" and "profileName" on success
 * or "message" on failure, and unlike the configure invocables no lock is held.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetApplicationConfigurationRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Override
    public Tuple invoke(final Space applicationSpace, Tuple context) {
        String domainName = context.getString("domainName");
        String appSpaceName = context.getString("appSpaceName");
        String appNodeName = context.getString("appNodeName");
        String category = context.getString("appType");
        String appName = context.getString("appName");
        String appVersion = context.getString("appVersion");
        String agentName = context.getString("agentName");
        // Passed through to getSubVarPropertiesMap along with the application's properties.
        boolean preserveDerivedType = context.getBoolean("preserveDerivedType");

        if (logger.isDebugEnabled()) {
            logger.debug(String.format("GetAppConfiguration Application [%s:%s] in AppSpace [%s] in Domain [%s]",
                                       appName, appVersion, appSpaceName, domainName));
        }

        Tuple result = Tuple.create();
        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            logger.error("Failed to get the DataManager ", e1);
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            return result;
        }

        // A lookup exception or a null agent leaves domainHome null, which the next check turns
        // into a failed reply.
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]")
                                     .toString(), e);
            }
        }

        if (domainHome == null) {
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("Domain home not found for domain [").append(domainName).append("]").toString());
            return result;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [").append(domainName).append("]: ").append(domainHome).toString());
        }

        RepositoryHandler handler = null;
        try {
            handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);
        } catch (BaseException e) {
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("Failed to get the repository handler for the AppSpace [").append(appSpaceName)
                                     .append("] in Domain [")
                                     .append(domainName)
                                     .append("], <CausedBy> ")
                                     .append(e.getMessage()).toString());

            return result;
        }

        // Absolute, normalized root of the repository, used below to check that the computed
        // config file stays inside it.
        Path repoRoot = Paths.get(handler.getLocation()).toAbsolutePath().normalize();
        // The folder layout is location/category/appName/appVersion, where category is the
        // request's "appType" value.
        Path appfolder = Paths.get(handler.getLocation(),category,appName,appVersion);
        File cfgFile = null;

        // Without an AppNode name the shared file is read, and with one the node-specific file.
        // For "orders", "1.0" and node "n1" these are orders_1.0_.config and orders_1.0_n1.config.
        if (appNodeName == null)
        {
            cfgFile = appfolder.resolve(new StringBuilder().append(appName).append("_").append(appVersion).append("_.config").toString()).toFile();
        }
        else
        {
            cfgFile = appfolder.resolve(new StringBuilder().append(appName).append("_").append(appVersion).append("_").append(appNodeName).append(".config").toString()).toFile();
        }

        // Compares normalized absolute paths, so names containing ".." segments cannot resolve
        // outside the repository. For example, with root /repo, category "a" and appName
        // "../../../x", the file resolves above /repo and the request is refused.
        if (!cfgFile.toPath().toAbsolutePath().normalize().startsWith(repoRoot)) {
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("The application configuration file for [")
                                     .append(appName)
                                     .append("] is not located in the repository of the AppSpace [")
                                     .append(appSpaceName)
                                     .append("]").toString());
            return result;
        }

        Map<String, Dictionary<String, Object>> configProperties;
        try {
            // An IOException while reading becomes a failed reply that names the file's absolute
            // path.
            configProperties = FileUtils.readConfigurations(cfgFile);
        } catch (IOException e) {
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("Failed to read the application configuration file  [")
                                     .append(cfgFile.getAbsolutePath().toString())
                                     .append("] ")
                                     .append(e.getMessage()).toString());
            return result;
        }

        String profileName = null;
        // The application's entry is keyed "bw.application.<appName>_<appVersion>", e.g.
        // "bw.application.orders_1.0".
        String pid = new StringBuilder().append("bw.application.").append(appName).append("_").append(appVersion).toString();
        Dictionary<String, Object> properties = configProperties.get(pid);
        if (properties == null) {
            result.putString("status", "failed");
            result.putString("message", new StringBuilder().append("The configuration [").append(pid)
                    .append("] is not present in the file [").append(cfgFile.getAbsolutePath()).append("]").toString());
            return result;
        }

        // profileName stays null when the entry has no ".profile.name" key.
        if (properties.get(".profile.name") != null)
        {
            profileName  = (String)properties.get(".profile.name");
        }

        // Extracts the substitution variables from the entry as a collection of maps, which is
        // then serialized into one JSON string.
        Collection<Map<String, Object>> subVars = BW6DeploymentUtil.getSubVarPropertiesMap(properties, preserveDerivedType);

        String jsonConfig = null;
        try
        {
            jsonConfig =  ConverterUtil.mapsToJSONString(subVars);
        } catch (Exception e)
        {
            result.putString("status", "failed");
            result.putString("message",
                             new StringBuilder().append("Failed to convert the application configuration into json  [")
                                     .append(appName)
                                     .append("] ")
                                     .append(e.getMessage()).toString());
            return result;
        }

        result.putString("status", "success");
        result.putString("configuration", jsonConfig);
        result.putString("profileName", profileName);

        return result;
    }
}
