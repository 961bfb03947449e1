/*
 * Answers admin-client calls locally instead of contacting any agent, by reading and changing
 * in-memory data held by a BWAdminDataManager and by the static TestData collections.
 * syncInvokeRemoteMethod reads a fixed set of keys from the inputs map, switches on the method id,
 * and updates app instances, app node runtime states, domains, app spaces or engine info before
 * returning a response map that usually carries "status" and "message". Application lifecycle
 * calls go through updateApplication, which finds the affected app instances, and then
 * updateAppInstanceState, which applies the allowed state changes. Because all changes land in
 * shared data, the effect of one call is visible to later calls. The connection, ping and async
 * methods do no real work.
 */
package com.tibco.bw.thor.management.transport.mock.client;

import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig.AppSpaceConfigStatus;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationConfigurationStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationRuntimeStates;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.test.TestData;
import com.tibco.bw.thor.management.transport.BWAdminClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWMockDataAdminClient implements BWAdminClient
{
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Every lookup, creation and deletion goes through this manager, so state persists between
	 * calls on the same instance.
	 */
	private final BWAdminDataManager adm;

	public BWMockDataAdminClient(BWAdminDataManager adm)
	{
		this.adm = adm;
	}

	/**
	 * No connection is opened and the properties are ignored, so the other methods work whether or
	 * not this is called.
	 */
	public void initConnection(Properties props) throws Exception
	{
	}

	public void destroyConnection()
	{
	}

	/**
	 * Every input is read and cast up front, so a value of the wrong type under any of these keys
	 * throws ClassCastException even for a method id that never uses it; absent keys simply give
	 * null. The response map is new for each call and its keys vary by case.
	 */
	public Map<String, Object> syncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception
	{
		Map<String, Object> respMap = new HashMap<String, Object>();

		String domainName = (String) inputs.get("domainName");
		String appSpaceName = (String) inputs.get("appSpaceName");
		String agentName = (String) inputs.get("agentName");
		String domainHome = (String) inputs.get("domainHome");
		// "serverName" wins over "appNodeName": with serverName=n1 and appNodeName=n2 the node is
		// n1, and appNodeName is read only when serverName is absent.
		String appNodeName = (String) inputs.get("serverName");
		String serverUrl = (String) inputs.get("serverUrl");
		if (appNodeName == null)
			appNodeName = (String) inputs.get("appNodeName");
		String applicationName = (String) inputs.get("appName");
		String osgiPort = (String) inputs.get("osgiPort");
		String httpPort = (String) inputs.get("httpPort");
		String login = (String) inputs.get("login");
		String version = (String) inputs.get("version");

		String host = (String) inputs.get("host");
		// Unlike the string ports above, this is read as an Integer and is used only to enable the
		// debug port.
		Integer port = (Integer) inputs.get("port");

		String description = (String) inputs.get("description");
		String profileNameToBeUsed = (String) inputs.get("profileName");
		String category = (String) inputs.get("category");

		Application application = null;
		AppSpace appSpace = null;
		ApplicationNode appNode = null;
		Domain newDomain = null;
		AppInstance appInstance = null;
		BWEngineInfo bwEngineInfo = null;

		AppInstanceQuery appInstanceQuery = null;
		AppNodeQuery appNodeQuery = null;
		AppSpaceQuery appSpaceQuery = null;

		AppNodeRuntimeState appNodeState = null;
		// One timestamp per call, formatted as year/month/day hours:minutes:seconds for the
		// lastUpdate of node states; messages use Date.toString instead.
		Date dNow = new Date();
		SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		switch (methodId)
		{
		// Listed first, but it is still taken only for method ids that match no case, and it
		// reports success with an empty message.
		default:
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		case "deleteear":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		case "disableconsole":
			respMap.put("status", "success");
			respMap.put("message", "Stopped the app node successfully.");
			break;
		case "enableconsole":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		case "executeosgicommand":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		// Only nodes of the given agent are examined. The first such node that is neither Running
		// nor Stopped ends the loop and makes the result an error, but entries and profile changes
		// already made for earlier nodes remain.
		case "configureapp":
			application = getApplication(domainName,appSpaceName, applicationName, version);
			boolean incorrectStatus = false;
			AppNodeRuntimeState incorrectState = null;
			appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(appSpaceQuery);
			for (ApplicationNode an : appSpace.getAppNodes())
			{
				if (!an.getAgentName().equals(agentName)) continue;

				if (an.getRuntimeStatus().equals(AppNodeRuntimeStates.Running) || 
					an.getRuntimeStatus().equals(AppNodeRuntimeStates.Stopped))
				{
					// Assumes the application lookup found a match, since its id is needed to find
					// the node's instance.
					appInstanceQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(an.getName()).build();
					appInstance = adm.getAppInstance(appInstanceQuery);
	
					// The instance is changed in place, and its profile is replaced only when its
					// config state is not OutOfSync.
					if (appInstance != null && !appInstance.getConfigState().equals(ApplicationConfigurationStates.OutOfSync.toString()))
					{
						appInstance.setProfileName(profileNameToBeUsed);
						appInstance.setProfileContent(application.getProfileContent());
					}
					// Each node name with an instance maps to a config state: a running node reports
					// OutOfSync, while a stopped node reports InSync.
					if (appInstance != null && an.getRuntimeStatus().equals(AppNodeRuntimeStates.Running))
					{
						respMap.put(appInstance.getAppNodeName(), ApplicationConfigurationStates.OutOfSync.toString());
					}
					else if (appInstance != null && an.getRuntimeStatus().equals(AppNodeRuntimeStates.Stopped))
					{
						respMap.put(appInstance.getAppNodeName(), ApplicationConfigurationStates.InSync.toString());
					}
				}
				else
				{
					incorrectStatus = true;
					incorrectState = an.getRuntimeStatus();
					break;
				}
			}
			// For example, a node found in state X gives status "error" and message "AppNode state
			// X"; on success no message key is set.
			if (incorrectStatus)
			{
				respMap.put("status", "error");
				respMap.put("message", "AppNode state " + incorrectState.toString());
			}
			else
			{
				respMap.put("status", "success");
			}
			break;
		// Changes instances exactly as startapp does; only the message differs.
		case "startprocessstarters":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			updateApplication(inputs,application, "Running");
			respMap.put("status", "success");
			respMap.put("message", "Started process starter successfully.");
			break;
		}
		case "stopprocessstarters":
		{
			application = getApplication(domainName,appSpaceName,  applicationName, version);
			updateApplication(inputs,application, "Stopped");
			respMap.put("status", "success");
			respMap.put("message", "Stopped process starter successfully.");
			break;
		}
		// Changes nothing and only reports the stored deployment and startup status; when no
		// application matches, status is "error" with no message.
		case "deploy":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			if (application != null)
			{
				respMap.put("deploy.status",application.getDeploymentStatus().toString());
				respMap.put("startup.status",application.getStatus());
				respMap.put("install.status","success");
				respMap.put("status", "success");
				respMap.put("message", "Deployed Application at : " + new Date().toString());
			}
			else
			{
				respMap.put("status", "error");
			}
			break;
		}
		case "undeploy":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			// Unlike configureapp, this app space query also filters by agent name.
			appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
			appSpace = adm.getAppSpace(appSpaceQuery);
			for (ApplicationNode an : appSpace.getAppNodes())
			{
				if (an.getAgentName().equals(agentName))
				{
					appInstanceQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(an.getName()).build();
					appInstance = adm.getAppInstance(appInstanceQuery);
					// Each instance found on one of the agent's nodes is removed from the
					// application's own instance collection.
					application.getAppInstances().remove(appInstance);
				}
			}
			respMap.put("status", "success");
			respMap.put("message", "Undeployed the Application Instance successfully at " + new Date().toString());
			break;
		}
		case "getappconfig":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			// When no instance matches, nothing is put in the map, so the response has no status
			// key at all.
			appInstanceQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(appNodeName).build();
			appInstance = adm.getAppInstance(appInstanceQuery);
			if (appInstance != null)
			{
				respMap.put("configuration", propertiesToJSON(appInstance.getProfileContent()));
				respMap.put("message", "Returned configuration successfully.");
				respMap.put("status", "success");
			}
			break;
		}
		case "startapp":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			updateApplication(inputs,application, "Running");
			respMap.put("status", "success");
			respMap.put("message", "Started the Application Instance successfully at " + new Date().toString());
			break;
		}
		case "stopapp":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			updateApplication(inputs,application, "Stopped");
			respMap.put("status", "success");
			respMap.put("message", "Stopped the Application Instance successfully at " + new Date().toString());
			break;
		}
		case "resumeapp":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			// "Resume" is not a runtime state; it is a marker that updateAppInstanceState turns
			// into Running for a Paused instance.
			updateApplication(inputs,application, "Resume");
			respMap.put("status", "success");
			respMap.put("message", "Application Instance resumed successfully at " + new Date().toString());
			break;
		}
		case "pauseapp":
		{
			application = getApplication(domainName,appSpaceName, applicationName, version);
			updateApplication(inputs,application, "Paused");
			respMap.put("status", "success");
			respMap.put("message", "Paused the Application Instance successfully at " + new Date().toString());
			break;
		}
		case "deleteappnode":
		{
			appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).build();
			// Deletion is left to the data manager, and success is reported whatever it found.
			adm.deleteAppNode(appNodeQuery);
			respMap.put("status", "success");
			respMap.put("message", "Deleted the app node successfully.");
			break;
		}
		case "stopappnode":
		{
			appNodeState = new AppNodeRuntimeState();
			appNode = getAppNode(domainName, appSpaceName, appNodeName);
			if (isAppNodeRunning(appNode))
			{
				appNodeState.setDomain(domainName);
				appNodeState.setAppspace(appSpaceName);
				appNodeState.setName(appNodeName);
				appNodeState.setLastUpdate(ft.format(dNow));
				appNodeState.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
				String[] details = { "AppNode stopped at : " + new Date().toString() };
				appNodeState.setDetails(details);
				// Every application in the same domain and app space is stopped with the same
				// inputs, so instance lookup still follows serverName from the inputs. The Stopped
				// node state is stored only after this loop, while updateApplication acts only on
				// nodes it sees as Running.
				for (Application app : TestData.m_applications)
				{
					if (app.getDomainName().equals(domainName) && app.getAppSpaceName().equals(appSpaceName))
						updateApplication(inputs, app, "Stopped");
				}
				adm.setAppNodeRuntimeState(appNodeState);
				respMap.put("status", "Stopped");
				respMap.put("message", "AppNode stopped at : " + new Date().toString());
			}
			else
			{
				respMap.put("status", "Error");
				respMap.put("message", "Trying to stop appnode which is not running.");
			}
			break;
		}
		case "startappnode":
		{
			appNodeState = new AppNodeRuntimeState();
			appNodeState.setDomain(domainName);
			appNodeState.setAppspace(appSpaceName);
			appNodeState.setName(appNodeName);
			appNodeState.setLastUpdate(ft.format(dNow));
			appNodeState.setAppNodeRuntimeState(AppNodeRuntimeStates.Running);
			String[] details = { "AppNode started at : " + new Date().toString() };
			appNodeState.setDetails(details);
			adm.setAppNodeRuntimeState(appNodeState);
			respMap.put("message", "AppNode started at : " + new Date().toString());
			respMap.put("status","Running" );
			break;
		}
		case "getappnodelogfile":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		case "getappnodethreaddump":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		case "getappnodetrafile":
			respMap.put("status", "success");
			respMap.put("message", "");
			// The trace file content is always an empty byte array.
			respMap.put("content", new byte[0]);
			break;
		case "getappspacetrafile":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			respMap.put("content", new byte[0]);
			break;
		}
		case "enabledebugport":
		{
			bwEngineInfo = getBWEngine(domainName, appSpaceName, appNodeName);
			bwEngineInfo.setDebuggerPort(port.toString());
			bwEngineInfo.setDebuggerInterface(host);
			respMap.put("status", "success");
			respMap.put("message", "Enabled debug port successfully.");
			break;
		}
		case "disabledebugport":
		{
			bwEngineInfo = getBWEngine(domainName, appSpaceName, appNodeName);
			bwEngineInfo.setDebuggerPort(null);
			bwEngineInfo.setDebuggerInterface(null);
			respMap.put("status", "success");
			respMap.put("message", "Disabled debug port successfully.");
			break;
		}
		case "configureappnode":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		case "createappnode":
		{
			if (version == null) version = "1.0";

			if (login == null) login = "admin";

			appNodeState = new AppNodeRuntimeState();
			appNodeState.setState("Stopped");
			appNodeState.setLastUpdate(ft.format(dNow));
			appNodeState.setDomain(domainName);
			appNodeState.setAppspace(appSpaceName);
			appNodeState.setConfigState("InSync");
			// A new node starts Stopped, InSync and with zero uptime.
			appNodeState.setUptime(0l);

			appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).build();
			appNode = adm.getAppNode(appNodeQuery);
			// If the node already exists nothing is created and no message is set, but status is
			// still "success".
			if (appNode == null)
			{
				appNode = new ApplicationNode(appNodeName, agentName, "", version, appSpaceName, domainName, description, httpPort, osgiPort, login);
				appNode.setRuntimeStatus(appNodeState);
				appNode.setLastLifeCycleAction("stop");
				appNode.setLastLifeCycleActionResult("stop");
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);

				respMap.put("message", "Created AppNode : " + appNodeName + "at : " + new Date().toString());
			}
			respMap.put("status", "success");

			break;
		}
		case "appnodeconfig":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		case "configureappspace":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		case "uploadear":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		case "registerteaagent":
			{
				TeaServer tS = TestData.m_agentToTeaServerMap.get(agentName);
				tS.setUrl(serverUrl);
				respMap.put("status", "success");
				respMap.put("message", "Registered BWAgent as a TEA Agent with TEA Server");
				break;
			}
		case "joinmachine":
		{
			newDomain = new Domain();
			Boolean existDomain = false;

			for (Domain dm : TestData.m_domains)
			{
				if (dm.getName().equalsIgnoreCase(domainName))
				{
					existDomain = true;
					break;
				}
			}

			if (!existDomain)
			{
				newDomain.setName(domainName);
				newDomain.setOwner(null);
				newDomain.setType(null);
				newDomain.setDate(new Date().toString());
				newDomain.setAppspaces(new ArrayList<AppSpace>());
				newDomain.setDomainConfigs(new ArrayList<>());
				adm.createDomain(newDomain);
				// The description is set after createDomain on the same object, so it appears only
				// if the manager keeps that object.
				newDomain.setDescription("Domain " + domainName + " created at : " + new Date().toString());
				respMap.put("message", "Domain created at : " + new Date().toString());
			}
			else
			{
				respMap.put("message", "Domain already exits.");
			}
			respMap.put("status", "success");
			respMap.put("domainHome", domainHome);
			break;
		}
		case "removemachine":
		{
			newDomain = new Domain();
			newDomain.setName(domainName);
			adm.deleteDomain(newDomain);
			respMap.put("status", "success");
			respMap.put("message", "Deleted Domain");

			break;
		}
		case "engineinfo":
		{
			bwEngineInfo = getBWEngine(domainName, appSpaceName, appNodeName);
			respMap.put("status", "success");
			respMap.put("engineName", bwEngineInfo.getEngineName());
			respMap.put("engineStepCount", bwEngineInfo.getEngineStepCount());
			respMap.put("engineThreadCount", bwEngineInfo.getEngineThreadCount());
			respMap.put("debuggerPort", bwEngineInfo.getDebuggerPort());
			respMap.put("debuggerInterface", bwEngineInfo.getDebuggerInterface());
			respMap.put("persistenceMode", bwEngineInfo.getPersistenceMode());
			respMap.put("groupName", bwEngineInfo.getGroupName());
			respMap.put("groupProviderTechnology", bwEngineInfo.getGroupProviderTechnology());
			respMap.put("engineState", bwEngineInfo.getEngineState());
			respMap.put("errors", bwEngineInfo.getErrors());
			respMap.put("message", "EngineInfo obtained successfully.");
			break;
		}
		case "appnodestatus":
		{
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		case "addappspace":
		{
			appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
			AppSpaceConfig appSpaceConfig = new AppSpaceConfig(appSpaceName, agentName, AppSpaceConfigStatus.InSync);
			appSpaceConfig.setConfigStatus(AppSpaceConfigStatus.InSync);
			appSpace = adm.getAppSpace(appSpaceQuery);
			if (appSpace != null)
			{
				adm.addAppSpaceConfig(domainName, appSpace, appSpaceConfig);
				respMap.put("message", "AppSpaceConfig created and added to AppSpace at : " + new Date().toString());
			}
			else
			{
				appSpace = new AppSpace();
				appSpace.setDate(SimpleDateFormat.getInstance().format(new Date()));
				appSpace.setName(appSpaceName);
				appSpace.setOwner((String) inputs.get("createdby"));
				// "minNodes" must be an Integer and "elastic" a Boolean in the inputs, or these
				// casts throw.
				appSpace.setMinNodes((Integer) inputs.get("minNodes"));
				appSpace.setVersion((String) inputs.get("version"));
				appSpace.setDomainName(domainName);
				appSpace.setElastic((Boolean) inputs.get("elastic"));
				// A newly built app space starts Degraded.
				appSpace.setStatus(AppSpaceRuntimeStates.Degraded.name());

				ArrayList<AppSpaceConfig> list = new ArrayList<AppSpaceConfig>();
				list.add(appSpaceConfig);
				appSpace.setAppspaceConfigs(list);

				adm.createAppSpace(domainName, appSpace, appSpaceConfig);
				appSpace.setDescription("AppSpace created at : " + new Date().toString());
				respMap.put("message", "AppSpace created at : " + new Date().toString());
			}
			respMap.put("status", "success");
			break;
		}
		case "removeappspace":
		{
			appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
			adm.deleteAppSpaceConfig(appSpaceQuery);
			AppSpace removedAppSpace = adm.getAppSpace(appSpaceQuery);

			boolean isOkToDelete = true;
			// The space may be removed only when every remaining config is OutOfSync; an empty
			// config list also allows removal.
			for (AppSpaceConfig con : removedAppSpace.getAppspaceConfigs())
			{
				if (!con.getStatus().toString().equals(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync.toString()))
				{
					isOkToDelete = false;
					break;
				}
			}
			if (isOkToDelete)
			{
				// Removal takes it out of both the matching domain's list and the TestData list;
				// if no domain name matches, no message is set.
				for (Domain dm : TestData.m_domains)
				{
					if (dm.getName().equalsIgnoreCase(domainName))
					{
						dm.getAppspaces().remove(removedAppSpace);
						TestData.m_appSpaces.remove(removedAppSpace);
						respMap.put("message", "Removed AppSpace " + removedAppSpace.getName() + " at " + new Date().toString());
						break;
					}
				}
			}
			else
			{
				respMap.put("message", "Stopped appSpace " + removedAppSpace.getName() + "on agent " + agentName + " at " + new Date().toString());
			}
			respMap.put("status", "success");
			break;
		}
		case "appstatus":
		{
			boolean noAppInstance = true;
			if (!category.equals("shared"))
			{
				for (Application app : TestData.m_applications)
				{
					if (app.getCategory().equals("apps"))
					{
						for ( AppInstance appIns : app.getAppInstances())
						{
							if (appIns.getAppNodeName().equals(appNodeName))
							{
								noAppInstance = false;
								respMap.put(app.getName() + ";" + app.getVersion(), stateToJSON(appIns));
							}
						}
					}
				}
			}
			if (noAppInstance)
				respMap.put("noapp;no_version", "[{}]");
			break;
		}
		case "agentinfo":
			// The agent name must match an entry. Its uptime is recomputed as the current time
			// minus its start time and stored on the shared entry; no status key is set.
			AgentInfo agentinfo = null;
			for (AgentInfo ainfo : TestData.m_agentInfos)
			{
				if (agentName.equals(ainfo.getName()))
				{
					agentinfo = ainfo;
					agentinfo.setUptime(System.currentTimeMillis() - agentinfo.getStarttime());
					break;
				}
			}
			respMap.put("description", agentinfo.getDescription());
			respMap.put("bw.admin.mode", agentinfo.getAdminMode());
			respMap.put("configState", agentinfo.getConfigState());
			respMap.put("state", agentinfo.getState());
			respMap.put("uptime", agentinfo.getUptime());
			respMap.put("configjson", "{}");
			break;
		case "agentprocessinfo":
			respMap.put("status", "success");
			respMap.put("message", "");
			break;
		}
		return respMap;
	}

	/**
	 * Does no work and always reports success, echoing the method id in the message.
	 */
	public Map<String, Object> asyncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception
	{
		Map<String, Object>  result = new HashMap<String, Object>();
		
		result.put("status", "success");
		result.put("message", "async call on mock "+ methodId);
		
		return result;
		
	}

	/**
	 * Finds the application by name, domain, app space and version; what comes back for no match
	 * is up to the data manager.
	 */
	private Application getApplication(String domainName, String appSpaceName, String applicationName, String appVersion) throws Exception
	{		
        ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withName(applicationName).withDomainName(domainName).withAppSpaceName(appSpaceName).withVersion(appVersion).build();
        Application app = adm.getApplication(appQuery);		
		return app;
	}

	private ApplicationNode getAppNode(String domainName, String appSpaceName, String appNodeName) throws Exception
	{
		AppNodeQuery appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).build();
		return adm.getAppNode(appNodeQuery);
	}

	/**
	 * Reads its own keys and, unlike syncInvokeRemoteMethod, never falls back to "appNodeName".
	 * Without serverName it updates the instance on every Running node of the agent in the app
	 * space; with it, only the instance on that node if Running. Nodes not Running and nodes
	 * without an instance are left alone.
	 */
	private void updateApplication(Map<String, Object> inputs,Application app, String state) throws Exception
	{
		String appNodeName = (String) inputs.get("serverName");
		String agentName = (String) inputs.get("agentName");
		String domainName = (String) inputs.get("domainName");
		String appSpaceName = (String) inputs.get("appSpaceName");

		ApplicationNode an;

		if (appNodeName == null)
		{
			AppSpaceQuery appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			AppSpace appSpace = adm.getAppSpace(appSpaceQuery);
			for (ApplicationNode appNode : appSpace.getAppNodes())
			{
				if (appNode.getAgentName().equals(agentName))
				{
					if (isAppNodeRunning(appNode))
					{
						AppInstanceQuery appInstanceQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(app.getId()).withAppNodeName(appNode.getName()).build();
						AppInstance appInstance = adm.getAppInstance(appInstanceQuery);
						if (appInstance != null) updateAppInstanceState(appInstance, state);
					}
				}
			}
		}
		else
		{
			AppNodeQuery appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appNodeName).build();
			an = adm.getAppNode(appNodeQuery);
			if (isAppNodeRunning(an))
			{
				AppInstanceQuery appInstanceQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(app.getId()).withAppNodeName(appNodeName).build();
				AppInstance appInstance = adm.getAppInstance(appInstanceQuery);
				if (appInstance != null) updateAppInstanceState(appInstance, state);
			}
		}
	}

	/**
	 * Transitions: "Running" or "Stopped" applies unless the instance is already there or in one
	 * of the states below, so AppError plus "Running" stays AppError; "Paused" applies only from
	 * Running; "Resume" moves Paused to Running and writes detail "AppInstance status = Resume".
	 * Any other action changes nothing.
	 */
	private void updateAppInstanceState(AppInstance appIns, String action)
	{
		// States from which a plain start/stop must not move the instance
		Map<String, String> undesiredStates = new HashMap<String, String>();
		// Only the keys matter; the map is used as a set and its values are all null.
		undesiredStates.put(ApplicationRuntimeStates.AppError.toString(), null);
		undesiredStates.put(ApplicationRuntimeStates.DeployFailed.toString(), null);
		undesiredStates.put(ApplicationRuntimeStates.Unreachable.toString(), null);
		undesiredStates.put(ApplicationRuntimeStates.Impaired.toString(), null);
		undesiredStates.put(ApplicationRuntimeStates.StartFailed.toString(), null);

		if (((action.equals(ApplicationRuntimeStates.Running.toString())) || (action.equals(ApplicationRuntimeStates.Stopped.toString()))) &&
			(!appIns.getStatus().equals(action)) &&
			(!undesiredStates.containsKey(appIns.getStatus())))
		{
			appIns.setStatus(action);
			appIns.setRuntimeStatusDetail("AppInstance status = " + action);
		}
		if ((action.equals(ApplicationRuntimeStates.Paused.toString())) && (appIns.getStatus().equals(ApplicationRuntimeStates.Running.toString()))){
			appIns.setStatus(action);
			appIns.setRuntimeStatusDetail("AppInstance status = " + action);
		}
			
		if ((action.equals("Resume")) && (appIns.getStatus().equals(ApplicationRuntimeStates.Paused.toString()))){
			appIns.setStatus(ApplicationRuntimeStates.Running.toString());
			appIns.setRuntimeStatusDetail("AppInstance status = " + action);
		}
	}

	/**
	 * Scans every engine, so the last match wins; null when none matches.
	 */
	private BWEngineInfo getBWEngine(String domainName,String appSpaceName, String appNodeName)
	{
		BWEngineInfo inf = null;
		for (BWEngineInfo info : TestData.m_bwengines)
		{
			if ((info.getDomainName().equals(domainName)) && (info.getAppSpaceName().equals(appSpaceName)) &&
				(info.getAppNodeName().equals(appNodeName)))
			{
				inf = info;
			}
		}
		return inf;
	}

	/**
	 * Does nothing and never throws, so every agent appears reachable.
	 */
	public void pingRemoteAgent(String agentName) throws Exception
	{

	}

	/**
	 * True only for the Running runtime state.
	 */
	private boolean isAppNodeRunning(ApplicationNode an)
	{
		if (an.getRuntimeStatus().equals(AppNodeRuntimeStates.Running)) 
			return true;
		else 
			return false;
	}

	/**
	 * Builds a JSON array by hand, adding a comma after every element except the last by comparing
	 * the count with the size. Properties a=1 and b=2 give
	 * [{"name":"a","value":"1"},{"name":"b","value":"2"}]; an empty collection gives "[]".
	 */
	private String propertiesToJSON(Collection<Property> props)
	{
		int count = 0;
		String jsonConfig = "[";
		for (Property property : props)
		{
			jsonConfig += "{\"name\":\"" + property.getName() + "\",\"value\":\"" + property.getValue() + "\"}";
			if (count != props.size() - 1)
				jsonConfig += ",";
			count++;
		}
		jsonConfig += "]";
		return jsonConfig;
	}

	/**
	 * Builds one JSON object with state, configState and a one-element details array; for example
	 * {"state":"Running","configState":"InSync","details":["AppInstance status = Running"]}.
	 */
	private String stateToJSON(AppInstance appInstance)
	{
		String jsonState = "{";
		jsonState += "\"state\":\"" + appInstance.getStatus() + "\",";
		jsonState += "\"configState\":\"" + appInstance.getConfigState() + "\",";
		jsonState += "\"details\":[\"" + appInstance.getRuntimeStatusDetail() + "\"]";
		jsonState += "}";
		return jsonState;
	}
}
