package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppShortRecord;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import java.net.HttpURLConnection;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers two TEA object types: the "applications" group and the "application" type under
 * "appspace", whose instances are hidden in the UI. Every operation here is marked internal.
 */
@TeaObjectTypes({
    @TeaObjectType(name = "applications", concept = TeaConcept.GROUP,
    description="BusinessWorks Applications"),
    @TeaObjectType(parentObjectType = "appspace", name = "application", concept = TeaConcept.APPLICATION,
    description="BusinessWorks Applications", showInstancesInUI=false)
})
public class BWApplications {

    private final BWTeaAgentConfig agentConfig;

    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());    
    
    // Starts the process starters of one application on the single appnode named by the "appnode"
    // parameter.
    @TeaOperation(objectType="application", name="startProcessStartersInst", methodType=MethodType.UPDATE, 
            description = "Start Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void startProcessStartersInst (@KeyParam String key,
            @TeaParam(name="appnode", description = "AppNode Name")String nodeName,
            Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }
        
        // key = domainName:appSpaceName:appName:appVersion
        String[] keys = key.split(":");
        // This operation takes the four-part key "domain:appspace:name:version", with name and
        // version separated by a colon. The component and stopProcessStarters operations instead
        // use a hyphen inside the third part.
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                // A principal that is not a TeaPrincipal throws ClassCastException here. That
                // lands in the catch below and is rethrown as a TeaException.
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                // A null principal is logged as "<unknown>". The original principal, possibly
                // null, is still passed to the provider.
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] started process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);

                if (LOG.isInfoEnabled()) {
                    LOG.info("User [{}] started process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getMessage();

                if (LOG.isDebugEnabled()) {
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
                }
                
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }
    
	// Starts one named component of the application on the given appnode. The key uses the
	// hyphenated name-version form.
	@TeaOperation(objectType = "application", name = "startComponent", methodType = MethodType.UPDATE, description = "Start application component", internal=true)
	@TeaRequires("lifecycle")
	public void startComponent(@KeyParam String key,
			@TeaParam(name = "componentName", alias = "componentName", description = "Name of the component") String componentName,
			@TeaParam(name = "appNodeName", alias = "appNodeName", description = "Name of the appnode on which it will be stopped") String appNodeName,
			Principal principal) throws TeaException {

		// Precondition: the key is "domain:appspace:name-version" with at least three colon parts.
		// Fewer parts throw ArrayIndexOutOfBoundsException before any check runs.
		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
        // The version is split off at the last hyphen, so names may contain hyphens. Example:
        // "orders-app-1.0" gives name "orders-app" and version "1.0". With no hyphen, lastIndex is
        // -1 and substring throws StringIndexOutOfBoundsException.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (appVersion == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		try {
			agentConfig.getApplicationProvider().startComponent(domainName, appSpaceName, appNodeName, aName,
					appVersion, componentName, principal);

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(
						AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPLICATION_COMPONENT.format(componentName), e);
			}

			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPLICATION_COMPONENT.format(componentName), msg, e);
		}
	}
	
	// Stops one named component on the given appnode. Key parsing and error handling match
	// startComponent.
	@TeaOperation(objectType = "application", name = "stopComponent", methodType = MethodType.UPDATE, description = "Stop application component", internal=true)
	@TeaRequires("lifecycle")
	public void stopComponent(@KeyParam String key,
			@TeaParam(name = "componentName", alias = "componentName", description = "Name of the component") String componentName,
			@TeaParam(name = "appNodeName", alias = "appNodeName", description = "Name of the appnode on which it will be stopped") String appNodeName,
			Principal principal) throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (appVersion == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		try {
			agentConfig.getApplicationProvider().stopComponent(domainName, appSpaceName, appNodeName, aName, appVersion,
					componentName, principal);

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPLICATION_COMPONENT.format(componentName), e);
			}

			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPLICATION_COMPONENT.format(componentName), msg, e);
		}
	}
    
	// Returns a map from component name to a list of per-appnode detail maps. Only running
	// appnodes in the key's appspace are queried.
	@TeaOperation(objectType = "application", name = "getComponents", methodType = MethodType.READ, description = "Get application components along with their details", internal=true)
	@TeaRequires("read")
	public Map<String, Object> getComponents(@KeyParam String key) throws TeaException {

		// key = domainName:appSpaceName:appName-appVersion
		String[] keys = key.split(":");
		String domain = keys[0];
		String appspace = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (version == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (name == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		Map<String, Object> result = new HashMap<String, Object>();
		ApplicationProvider appProvider = agentConfig.getApplicationProvider();
		AppNodeProvider appnodeProvider = agentConfig.getAppNodeProvider();

		AppSpaceQuery aSQ = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(appspace).build();
		// The provider's result is cast to ArrayList, so any other Collection type throws
		// ClassCastException.
		ArrayList<ApplicationNode> appnodes = (ArrayList<ApplicationNode>) appnodeProvider.getAppNodes(aSQ);

		// An appspace with no appnodes at all is an error. Appnodes that exist but none running
		// give an empty result below instead.
		if (appnodes.isEmpty()) {
			throw new TeaException("No appnodes in appspace");
		}

		ArrayList<ApplicationNode> runningAppNodes = new ArrayList<ApplicationNode>();
		for (ApplicationNode an : appnodes) {
			if (an.getRuntimeStatus().equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running))
				runningAppNodes.add(an);
		}

		if (runningAppNodes.isEmpty()) {
			// No running appnode means no details can be read, so an empty map is returned rather
			// than an error.
			return result;
		}

		// The component list is stored under "name;version". Example: name "orders-app" and
		// version "1.0" give "orders-app;1.0".
		String componentKey = new StringBuilder(String.valueOf(name)).append(";").append(version).toString();
		Map<String, Object> componentMap = null;
		Collection<String> components = null;

		// take the component list from the first running appnode that reports any
		for (ApplicationNode an : runningAppNodes) {
			String appNodeName = an.getName();

			try {
				componentMap = appProvider.getComponents(null, domain, appspace, appNodeName, name, version);
				components = ConverterUtil.toStringCollection((String) componentMap.get(componentKey));
				if (components.isEmpty()) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			break;
		}

		try {
			for (String cName : components) {
				ArrayList<Map<String, Object>> componentDetails = new ArrayList<Map<String, Object>>();
				// Details for each component are then collected from every running appnode, not
				// only from the one that supplied the names.
				for (ApplicationNode an : runningAppNodes) {
					Map<String, Object> cdetail = appProvider.getComponentDetail(null, domain, appspace, an.getName(),
							name, version, cName);

					// Only replies whose "status" is "success" are kept, with the status entry
					// removed. A component may therefore map to an empty list.
					if ("success".equals(cdetail.get("status"))) {
						cdetail.remove("status");
						componentDetails.add(cdetail);
					}
				}

				result.put(cName, componentDetails);
			}

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS.format(name, version,
						appspace, domain), e);

			}

			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS
					.format(name, version, appspace, domain), msg, e);
		}

		return result;
	}
   
    // Stops process starters using the hyphenated key. It passes null as the appnode name, unlike
    // the Inst variants, which name one appnode.
    @TeaOperation(objectType="application", name="stopProcessStarters", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStarters (@KeyParam String key,Principal principal) throws TeaException {
        // key = domainName:appSpaceName:appName-appVersion
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
        if (aName == null) {
            // This check throws without an HTTP status code, unlike the same check in the other
            // operations.
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());
        }
        
        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, aName); //$NON-NLS-1$
                }

                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        null, aName, appVersion, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, aName); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                
                if (LOG.isDebugEnabled()){
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }

    public BWApplications(BWTeaAgentConfig agentConfig,
            TeaAgentServer teaAgent) {
        this.agentConfig = agentConfig;
    }
    
    @TeaOperation(objectType="application", name="stopProcessStartersInstByObjectKey", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStartersInstByObjectKey (@KeyParam String key, @TeaParam(name="objectKey", description = "Object Key")String objectKey,
            Principal principal) throws TeaException {
        // Only the trace message uses the key parameter. The target application and appnode come
        // entirely from objectKey.
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("stopProcessStarter key {").append(key).append("}").toString());
        }
        
        // objectKey = domainName:appSpaceName:appName:appVersion:appNodeName
        String[] keys = objectKey.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        String nodeName = keys[4];
        
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                // This operation uses the localized message as the detail, while
                // startProcessStartersInst and stopProcessStarters use getMessage().
                String msg = e.getLocalizedMessage();
                
                if (LOG.isDebugEnabled()){
                      LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                    }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }
    
    // Stops process starters on the single appnode named by the "appnode" parameter, using the
    // four-part colon key.
    @TeaOperation(objectType="application", name="stopProcessStartersInst", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStartersInst (@KeyParam String key,
            @TeaParam(name="appnode", description = "AppNode Name")String nodeName,
            Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }
        
        // key = domainName:appSpaceName:appName:appVersion
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                
                if (LOG.isDebugEnabled()){
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }
    
    // Lists the applications of the domain that match an ear file. The domain is the first colon
    // part of the key.
    @TeaOperation(objectType="applications", name="getApplicationNames", methodType=MethodType.READ, description="Get deployed Applications of a domain with the path and name of an archive",
        internal=true, developerNotes="objectKey=domain")
    @TeaRequires("read")
    public AgentObjectIdentifier[] getApplicationNames (@KeyParam String key,
            @TeaParam(name="earPath", description = "Path of an ear file", defaultValue="AGENT_DEFAULT_VALUE")
                String earFilePath,
            @TeaParam(name="earFileName", description = "Name of an ear file", defaultValue="AGENT_DEFAULT_VALUE")
                String earFileName) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("getApplicationNames key {").append(key).append("}").toString());
        }
        
        // key should be just the domain
        String[] keys = key.split(":");
        String domainName = keys[0];
        // "AGENT_DEFAULT_VALUE" is the declared default and means the parameter was not sent. An
        // absent earPath becomes null, and that null is what the query builder receives.
        if ("AGENT_DEFAULT_VALUE".equals(earFilePath)) {
            earFilePath = null;
        }
        // earFileName is required. Leaving it at the default is rejected before any query is made.
        if ("AGENT_DEFAULT_VALUE".equals(earFileName)) {
            throw new TeaException("Invalid argument for earFileName parameter");
        }
        
        AgentObjectIdentifier[] records = null;

        ApplicationQuery aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
                .withDomainName(domainName)
                .withEarFilePath(earFilePath)
                .withEarFileName(earFileName)
                .withConfiguration(false)
                .build();
        
        try {
            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(aquery);
            // The array is sized to the collection and filled in iteration order, one identifier
            // per application.
            records = new AgentObjectIdentifier[apps.size()];
            int i = 0;
            for (Application app : apps) {
                AppShortRecord record = new AppShortRecord();
                record.setName(app.getName());
                record.setVersion(app.getVersion());
                record.setAppspace(app.getAppSpaceName());
                // The config object key takes its domain from the request key, while the
                // identifier key below uses the application's own domain name.
                record.setObjectKey(new StringBuilder(String.valueOf(domainName)).append(":").append(app.getAppSpaceName()).append(":")
                        .append(app.getName()).append("-").append(app.getVersion()).toString());
                records[i] = new AgentObjectIdentifier();
                records[i].setName(app.getName());
                // The key "domain:appspace:name-version" is the hyphenated form that
                // getComponents, startComponent, stopComponent and stopProcessStarters parse back
                // at the last hyphen.
                records[i].setKey(new StringBuilder(String.valueOf(app.getDomainName())).append(":").append(app.getAppSpaceName()).append(":")
                        .append(app.getName()).append("-").append(app.getVersion()).toString());
                records[i].setType("application");
                records[i].setConfig(record);
                i++;
            }
        } catch (Exception e) {
            // Any provider or conversion failure is reported as one generic read failure. The
            // cause's message is kept as the detail.
            throw new TeaException("Failed to read applications", e.getMessage(),e);
        }
        
        AppShortRecord record = new AppShortRecord();
        
        record.setSortBy(BWTeaUtil.SortBy.appSpaceName.name());
        record.setSortOrder(BWTeaUtil.SortOrder.ascending.name());
        
        return records;
    }
}
