package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppInst;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares the "applications" group type and the "application" type under an appspace. The
 * operations in this class are bound to "application".
 */
@TeaObjectTypes({
    @TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
    @TeaObjectType(parentObjectType = "appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI = false)
})
public class BWApplications
{

    private final BWTeaAgentConfig agentConfig;

    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());

    // Builds a text report: a header for the appspace followed by one formatted line per selected
    // application.
    private String showApplications(String domainName, String spaceName, String appName, boolean runStatus)
        throws TeaException
    {

        int i = 0, total = 0;
        Collection<ApplicationNode> appNodes;
        appNodes = agentConfig.getAppNodeProvider().getAppNodes(
            AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(runStatus).withDomainName(domainName).withName(spaceName).build());

        // AppNodes are counted only when runtime status is requested. Otherwise both counts stay 0
        // and are passed as 0 to every application line.
        if (runStatus)
        {
            for (ApplicationNode appNode : appNodes)
            {
                total++;
                if (AppNodeRuntimeState.AppNodeRuntimeStates.Running.name().equals(appNode.getRuntimeStatus().getState()))
                {
                    i++;
                }
            }
        }
        String appString = "";
        int runningAppNodes = i;
        int totalAppNode = total;
        for (Application app : agentConfig.getApplicationProvider().getApplications(
            AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(runStatus).withDomainName(domainName).withName(spaceName).build()))
        {
            // A null appName lists every application in the appspace; otherwise only exact name
            // matches are listed.
            if (appName == null || appName.equals(app.getName()))
            {
                // The count is reset for every application because the previous iteration may have
                // zeroed it. Only an application whose own status is Running reports the running
                // AppNode count; any other status reports 0.
                i = runningAppNodes;
                String appStatus = app.getStatus();
                if (!ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(appStatus))
                {
                    i = 0;
                }
                appString += BWTeaUtil.getAppFormat(app, appStatus, i, totalAppNode, runStatus);
            }
        }
        // The header takes the size of the AppNode collection, which is filled even when runStatus
        // is false, unlike totalAppNode.
        String appHeader = BWTeaUtil.getAppHeader(domainName, spaceName, appNodes.size(), runStatus) + appString;
        return appHeader;
    }

    // Builds a text report: a header followed by one formatted line per instance of the given
    // application.
    private String showAppInsts(String domainName, String spaceName, String appName, boolean runStatus)
        throws TeaException
    {

        AgentObjectIdentifier[] parentObjectIdentifier;

        String appInstString = "";
        // The parent identifier joins domain, appspace and application with ':'.
        String parentName = domainName + ":" + spaceName + ":" + appName;
        // Instances are requested sorted by name in ascending order.
        parentObjectIdentifier = getAppInstances(parentName, null, BWTeaUtil.SortBy.name.name(), runStatus, BWTeaUtil.SortOrder.ascending.name());

        for (AgentObjectIdentifier appInst : parentObjectIdentifier)
        {
            // Each identifier's config is cast to AppInst, so a different config type throws
            // ClassCastException.
            appInstString += BWTeaUtil.getAppInstFormat((AppInst) appInst.getConfig(), runStatus);
        }

        String appInstHeader = BWTeaUtil.getAppInstHeader(domainName, spaceName, runStatus) + appInstString;
        return appInstHeader;
    }

    /*
     * When several EAR files match, the one whose parent is "root" is preferred,
     * otherwise the first match is returned.
     */
    private EarFile getEarFile(String domainName, String fileName, String earFilePath)
        throws TeaException
    {
        Collection<EarFile> domainEarFile;
        EarFile fileObject;
        domainEarFile = agentConfig.getEarFileProvider()
            .getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(earFilePath).withEarFileName(fileName)
                .withContent(true).build());
        int size = domainEarFile.size();
        // No match for the domain, path and name ends the lookup with a TeaException.
        if (size == 0)
        {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_FOUND.format(fileName, domainName));
        }
        else if (size > 1)
        {
            LOG.debug(AgentMessageBundle.EARFILE_NOT_UNIQUE.format(fileName, domainName));
            for (EarFile earFile : domainEarFile)
            {
                if ("root".equals(earFile.getParent()))
                {
                    return earFile;
                }
            }
        }
        // This is reached with a single match or when no match has parent "root". Which one comes
        // first depends on the provider collection's iteration order.
        fileObject = domainEarFile.iterator().next();

        return fileObject;
    }

    /*
     * This method is for adding job Tuning Properties for application . Flow limit
     * & Page Threshold
     */
    private Properties configAppspaceApplicationJobTuningProperties(List<String> jobTuningPropertiesList, String domainName,
        String appSpaceName, String nameFilter, String sortBy, String sortOrder, String appNameAndVersion)
    {

        Map<String, List<ConfigRecord>> appSpaceGeneralProps, appspaceUserProps;
        List<ConfigRecord> configRecords;
        appSpaceGeneralProps = BWTeaUtil.getAppSpaceConfig(true, domainName, appSpaceName, nameFilter, null, null, agentConfig);
        appspaceUserProps = BWTeaUtil.getAppSpaceConfig(false, domainName, appSpaceName, nameFilter, null, null, agentConfig);

        configRecords = appSpaceGeneralProps.get(appSpaceName);
        Properties props;
        props = new Properties();
        List<ConfigRecord> userAppSpaceConfigRecords = appspaceUserProps.get(appSpaceName);
        // Precedence is set by write order. User appspace properties go in first, then general
        // records whose source is "appspace", then job tuning entries; a later write replaces an
        // earlier value for the same key. Both config maps must hold an entry for appSpaceName.
        for (ConfigRecord userAppSpaceProp : userAppSpaceConfigRecords)
        {
            props.setProperty(userAppSpaceProp.getName(), userAppSpaceProp.getValue());
        }
        for (ConfigRecord prop : configRecords)
        {
            if (prop.getSource().equals("appspace"))
            {
                props.setProperty(prop.getName(), prop.getValue());
            }
        }
        for (String str : jobTuningPropertiesList)
        {

            // Each entry is read as name=flowLimit=pageThreshold. The limit of 3 keeps any further
            // '=' inside the threshold value. For example, "P1=10=5" sets
            // bw.application.job.flowlimit.P1 to 10 and bw.application.job.pageThreshold.P1 to 5.
            String[] flowLimitAndPageThreshold = str.split("=", 3);
            try
            {
                String flowLimitCount = "bw.application.job.flowlimit." + flowLimitAndPageThreshold[0];
                String PageThresholdCount = "bw.application.job.pageThreshold." + flowLimitAndPageThreshold[0];
                props.setProperty(flowLimitCount, flowLimitAndPageThreshold[1].trim());
                props.setProperty(PageThresholdCount, flowLimitAndPageThreshold[2].trim());
            }
            catch (NumberFormatException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Invalid Value for Job Tuning Properties. " + str);
                }
            }

        }
        // remove set properties
        props.remove("bw.domain");
        props.remove("bw.appnode");
        props.remove("runspaces");
        props.remove("org.osgi.service.http.port");
        props.remove("osgi.console");
        props.remove("login");

        return props;
    }

    /**
     * This function should be used to update the auto-start status of a component of an application
     * 
     * @param primaryKey
     *            domain:appspace:appName-version:component:autoStart - {@link String}
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "updateComponentAutoStart", description = "Upadtes Component's auto-start status", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public String updateComponentAutoStart(@KeyParam String primaryKey, Principal user)
        throws TeaException
    {
        // The key must have at least five colon-separated fields:
        // domain:appspace:appName-version:component:autoStart. A colon inside any name shifts
        // every later field.
        String[] compAutoStart = primaryKey.split(":");
        String domainName = compAutoStart[0];
        String appSpaceName = compAutoStart[1];
        String appNameAndVersion = compAutoStart[2];
        String componentName = compAutoStart[3];
        String autoStart = compAutoStart[4];
        // lastIndexOf keeps hyphens inside the application name. "my-app-1.0" gives name "my-app"
        // and version "1.0". A key segment with no '-' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException before the provider is called.
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    obj.updateAutoStartPropertyOfComponent(domainName, appSpaceName, null, appName, appVersion, componentName, autoStart, user);
                }
                catch (Exception ex)
                {
                if (LOG.isDebugEnabled())
                    LOG.debug(AgentMessageBundle.FAILED_TO_UPDATE_AUTOSTART_PROPERTY_OF_COMPONENT.format(componentName, appName,
                        appSpaceName, domainName), ex);
                    throw new TeaException(AgentMessageBundle.FAILED_TO_UPDATE_AUTOSTART_PROPERTY_OF_COMPONENT.format(componentName, appName,
                            appSpaceName, domainName));
                }
        return AgentMessageBundle.AUTOSTART_PROPERTY_OF_COMPONENT_UPDATED_SUCCESSFULLY.format(componentName, appName, appSpaceName, domainName);
    }

    /**
     * Resumes the given process instances of an application, grouped by AppNode.
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "resumeProcessInstances", description = "Resume the process instances", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public Map<String, List<String>> resumeProcessInstances(@KeyParam String primaryKey,
                                                @TeaParam(name = "processInstanceList", description = "JS Array ['a=b=c','d=e=f','p=q=r']") List<String> processInstances,
                                                Principal user)
        throws TeaException
    {
        // The key is domain:appspace:appName-version:process. Fields after the fourth are ignored.
        String[] processInstanceURL = primaryKey.split(":");
        String domainName = processInstanceURL[0];
        String appSpaceName = processInstanceURL[1];
        String appNameAndVersion = processInstanceURL[2];
        String processtName = processInstanceURL[3];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());
        // An empty list is only logged. The provider is still called with an empty map.
        if (processInstances.isEmpty())
        {
            LOG.debug("Process instance list is empty.");
        }
        Map<String, List<String>> resumeProcessInstanceResult = null;
        Map<String, List<String>> appnodeInstancesList = new HashMap<>();

        // the process instance list is taken as it is passed, without validating the records

        for (String dataString : processInstances)
        {
            List<String> temp = null;
            // Each entry is split on ':' into appNode and instance id. A third field is ignored,
            // and an entry without ':' throws ArrayIndexOutOfBoundsException.
            String[] appnodeListAndindex = dataString.split(":");
            // Instance ids are grouped per AppNode in input order. Duplicate ids are kept, not
            // merged.
            if (appnodeInstancesList.get(appnodeListAndindex[0]) == null)
            {
                temp = new ArrayList<>();
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
            else
            {
                temp = appnodeInstancesList.get(appnodeListAndindex[0]);
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
        }
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    resumeProcessInstanceResult = obj.resumeProcessInst(domainName, appSpaceName, null, appName, appVersion, processtName, appnodeInstancesList, user);
                }
                catch (Exception ex)
                {
                    if (LOG.isDebugEnabled())
                        LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_PROCESS_INST.format(appName, appSpaceName, domainName), ex);
                    throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_PROCESS_INST.format(appName, appSpaceName, domainName));
                }
        return resumeProcessInstanceResult;
    }

    /**
     * Suspends the given process instances of an application, grouped by AppNode.
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "suspendProcessInstances", description = "Suspend the process instances", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public Map<String, List<String>> suspendProcessInstances(@KeyParam String primaryKey,
                                                @TeaParam(name = "processInstanceList", description = "JS Array ['a=b=c','d=e=f','p=q=r']") List<String> processInstances,
                                                Principal user)
        throws TeaException
    {
        Map<String, List<String>> suspendProcessInstanceResult = null;
        Map<String, List<String>> appnodeInstancesList = new HashMap<>();

        // The key follows the same layout as for resume: domain:appspace:appName-version:process.
        String[] processInstanceURL = primaryKey.split(":");
        String domainName = processInstanceURL[0];
        String appSpaceName = processInstanceURL[1];
        String appNameAndVersion = processInstanceURL[2];
        String processtName = processInstanceURL[3];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());

        if (processInstances.isEmpty())
        {
            LOG.debug("Process instance list is empty.");
        }

        // the process instance list is taken as it is passed, without validating the records

        for (String dataString : processInstances)
        {
            List<String> temp = null;
            // Entries are grouped per AppNode exactly as in resumeProcessInstances.
            String[] appnodeListAndindex = dataString.split(":");
            if (appnodeInstancesList.get(appnodeListAndindex[0]) == null)
            {
                temp = new ArrayList<>();
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
            else
            {
                temp = appnodeInstancesList.get(appnodeListAndindex[0]);
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
        }
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    suspendProcessInstanceResult = obj.suspendProcessInst(domainName, appSpaceName, null, appName, appVersion, processtName, appnodeInstancesList, user);
                }
                catch (Exception ex)
                {
                    if (LOG.isDebugEnabled())
                        LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_SUSPEND_PROCESS_INST.format(appName, appSpaceName, domainName), ex);
                    throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_SUSPEND_PROCESS_INST.format(appName, appSpaceName, domainName));
                }
        return suspendProcessInstanceResult;
    }

    /**
     * Enable Statistics Collection for Replay Process
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "enableStatsForReplay", description = "Enable Statistics Collection for Replay Process", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String enableApplicationReplayableStatsCollection(@KeyParam String primaryKey,
            @TeaParam(name = "statType", description = "Statistics type to be collected") String statType,
            Principal user) throws TeaException {
        // Only the first three key fields are used; any further fields are ignored.
        String[] applicationKeys = primaryKey.split(":");
        String domainName = applicationKeys[0];
        String appSpaceName = applicationKeys[1];
        String appNameAndVersion = applicationKeys[2];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(0 + index + 1, appNameAndVersion.length());
        ApplicationProvider app = agentConfig.getApplicationProvider();
        try {
            app.enableApplicationReplayableStatsCollection(domainName, appSpaceName, appName, appVersion, statType, user);
            return AgentMessageBundle.TEA_BW6_ENABLED_APPLICATION_REPLAY_STATS.format(appName, appVersion);
        } catch (Exception e) {
            // Unlike the other update operations, the failure is logged at error level, and the
            // TeaException keeps both the provider message and the cause.
            String msg = e.getLocalizedMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), msg, e);
        }
    }

    /**
     * Disable Statistics Collection for Replay Process
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "disableStatsForReplay", description = "Disable Statistics Collection for Replay Process", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String disableApplicationReplayableStatsCollection(@KeyParam String primaryKey,
            @TeaParam(name = "statType", description = "Statistics type to be collected") String statType,
            Principal user) throws TeaException {
        // Only the first three key fields are used; any further fields are ignored.
        String[] applicationKeys = primaryKey.split(":");
        String domainName = applicationKeys[0];
        String appSpaceName = applicationKeys[1];
        String appNameAndVersion = applicationKeys[2];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(0 + index + 1, appNameAndVersion.length());
        ApplicationProvider app = agentConfig.getApplicationProvider();
        try {
            app.disableApplicationReplayableStatsCollection(domainName, appSpaceName, appName, appVersion, statType, user);
            return AgentMessageBundle.TEA_BW6_DISABLED_APPLICATION_REPLAY_STATS.format(appName, appVersion);
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), msg, e);
        }
    }

    // Throws the given throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at runtime, so a checked exception leaves
        // here undeclared. The RuntimeException return type lets a caller write "throw
        // rethrow$(e)" to satisfy flow analysis.
        throw (T) thrown;
    }

}
