/*
 * Serves application and shared-library management requests. It reads applications, app spaces and
 * app instances from the data store given by BWAdminDataManagerFactory, asks each appnode's remote
 * agent for live status through a BWAdminClient, and forwards lifecycle, statistics, component and
 * export operations to one ApplicationLifecycleCommand. A single provider is built lazily by
 * getInstance and keeps the Properties from that first call for all later store, agent and
 * lifecycle access. The two status listings, getApplications(AppSpaceQuery) and getLibraries,
 * select stored apps per space, collect each node's state from agent "appstatus" replies, and fold
 * those states into one value with getAggregateStatus against the space's minimum node count.
 * startApplication reuses that listing to confirm that an app reached Running.
 */
package com.tibco.bw.thor.management.data.providers;

import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_AGENT_REQUEST_FAILED;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APP_INSTANCE_NOT_FOUND;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APP_STARTED_SUCCESSFULLY;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR;

import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Endpoint;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationConfigurationStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationRuntimeStates;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState.LibraryRuntimeStates;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;

import java.security.Principal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationProvider {

	private static final Logger logger = LoggerFactory.getLogger(ApplicationProvider.class.getName());
	/**
	 * Shared provider, assigned only inside getInstance under the class lock and never reset.
	 */
	private static ApplicationProvider INSTANCE;
	/**
	 * Properties from the first getInstance call. They are handed to the data manager and client
	 * factories on every lookup, and read for the bw.agent.memberName entry that component and
	 * process operations forward.
	 */
	private final Properties persistenceProps;
	/**
	 * Receives every lifecycle, statistics and export call. It is obtained once from the same
	 * properties in the constructor.
	 */
	private final ApplicationLifecycleCommand appLifeCycle;

	/**
	 * Builds the provider on the first call only; props given to any later call are ignored
	 * because the existing instance keeps the first set. The null test is repeated inside the lock
	 * so that two threads racing on the first call still create one provider.
	 */
	public static ApplicationProvider getInstance(Properties props) {
		if (INSTANCE == null) {
			synchronized (ApplicationProvider.class) {
				if (INSTANCE == null) {
					INSTANCE = new ApplicationProvider(props);
				}
			}
		}
		return INSTANCE;
	}

	private ApplicationProvider(Properties props) {
		this.persistenceProps = props;
		appLifeCycle = ApplicationLifecycleCommand.getInstance(this.persistenceProps);
	}

	/**
	 * Reads the store directly and fetches no live status. Failing to obtain the data manager is
	 * rethrown unchecked with the formatted datastore message, while a failing query is logged at
	 * debug and gives an empty list, so an empty result covers both no match and a failed query.
	 */
	public Collection<Application> getApplications(ApplicationQuery aQuery) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getApplications()");
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new RuntimeException(BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
		}
		Collection<Application> apps = null;
		try {
			apps = adm.getApplications(aQuery);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Could not get Applications specified in the query");
			}
			return Collections.emptyList();
		}
		return apps;

	}

	/**
	 * Unlike getApplications(ApplicationQuery), any exception from the count query reaches the
	 * caller; the finally block only writes the end marker.
	 */
	public long getApplicationCount(ApplicationQuery aQuery) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getApplicationCount()");
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new RuntimeException(BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
		}
		try {
			return adm.getApplicationCount(aQuery);
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("End getApplicationCount()");
			}
		}
	}

	/**
	 * getApplications
	 * 
	 * @param query
	 *            , its apps filter contains a regular expressions string
	 */

	public Collection<Application> getApplications(AppSpaceQuery query) {

		// Set only when the filter is exactly level2. That marker is then cleared on the caller's
		// query object so it is not treated as a name pattern, and the level is later added to
		// each agent request.
		String level = null;
		
		// A "level2" filter selects the status level instead of filtering by name.
		if (query.getAppsFilter() != null) {
			if(query.getAppsFilter().equals("level2")){
				level = "level2";
				query.setAppsFilter(null);
			}
		}
		
		String filter = null;

		// With no name filter a pattern is still built from "*", but the name check below is
		// skipped whenever the query's filter is null, so that pattern only has to compile.
		if (query.getAppsFilter() != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(query.getAppsFilter());
		} else {
			filter = SetupUtils.getCaseInsensitiveFilterString("*");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Begin getApplications(showStatus=").append(query.isStatus()).append(")")
					.toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new RuntimeException(BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
		}
		Collection<AppSpace> appSpaces = null;
		String domainName = query.getDomainName();
		try {
			// Failing to read the app spaces is logged at error level and gives an empty result
			// instead of an exception.
			appSpaces = adm.getAllAppSpaces(query);
		} catch (Exception ex) {
			logger.error(new StringBuilder("Could not get appspaces specified in the query ").append(ex.getMessage())
					.toString(), ex);
			return Collections.emptyList();
		}

		BWAdminClient remoteAgent = null;
		try {
			// The agent client is required even when no status is asked for; failing to get it
			// returns an empty list whatever query.isStatus() says.
			remoteAgent = BWAdminClientFactory.getInstance(persistenceProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Could not get handle to the remote agent ").append(ex.getMessage())
						.toString());
			}
			return Collections.emptyList();
		}
		Collection<Application> applications = new ArrayList<Application>();
		// For each selected app, the list of state maps gathered from its nodes, either agent
		// replies or Unreachable entries built below. getAggregateStatus reduces each list, and
		// entries are put and read with the same Application objects taken from the space.
		Map<Application, Collection<Map<String, Object>>> appStates = new HashMap<Application, Collection<Map<String, Object>>>();

		Pattern filterPattern = null;

		try {
			// A filter that does not compile as a regular expression gives an empty result rather
			// than an exception.
			filterPattern = Pattern.compile(filter);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Pattern compilation from filter failed.").append(ex.getMessage())
						.toString());
			}
			return Collections.emptyList();
		}
		for (AppSpace appSpace : appSpaces) {
			Collection<Application> apps = new ArrayList<Application>();
			// Select apps by ear file name, ear file path and name filter.
			for (Application app : appSpace.getApplications()) {
				// Ear file name and path are compared ignoring case, and a null criterion skips
				// its check, so a query with neither keeps every app that passes the name filter.
				if (query.getEarFileName() != null && !query.getEarFileName().equalsIgnoreCase(app.getEarFileName())) {
					continue;
				}
				if (query.getEarFilePath() != null && !query.getEarFilePath().equalsIgnoreCase(app.getEarFilePath())) {
					continue;
				}
				// matches uses find, so a pattern hit anywhere in the name is enough to keep the
				// app.
				if (query.getAppsFilter() != null && !matches(filterPattern, app.getName())) {
					continue;
				}
				apps.add(app);
			}

			// A space with no selected app adds nothing and makes no agent calls.
			if (apps.isEmpty()) {
				continue;
			}

			Collection<ApplicationNode> appNodes = appSpace.getAppNodes();
			// Live status is fetched only on request; otherwise each app gets a fixed status in
			// the loop after this block.
			if (query.isStatus()) {
				// Initialize the application state.
				for (Application a : apps) {
					// Every selected app gets an empty list first, so the add calls below and
					// getAggregateStatus never meet a missing entry for an app of this space.
					appStates.put(a, new ArrayList<Map<String, Object>>());
				}

				if (logger.isDebugEnabled()) {
					logger.debug("Fetching the status of apps from each appnode.");
				}
				for (ApplicationNode appNode : appNodes) {
					String apnodeRuntimeStatus = appNode.getRuntimeStatus().getState();
					// Nodes that are neither Running nor Stopping are not asked for status. Each
					// instance on such a node is set to Stopped, or to Unreachable when the node
					// is Unreachable and its agent fails a ping, and the new state is written to
					// the stored runtime state. No map is added to appStates for these nodes, so
					// they count toward no state in the aggregate.
					if (!(AppNodeRuntimeStates.Running.toString().equals(apnodeRuntimeStatus))
							&& !(AppNodeRuntimeStates.Stopping.toString().equals(apnodeRuntimeStatus))) {
						for (Application app : apps) {
							Collection<AppInstance> appInstances = app.getAppInstances();
							for (AppInstance appInstance : appInstances) {
								if (appNode.getName().equals(appInstance.getAppNodeName())) {
									if (AppNodeRuntimeStates.Unreachable.toString()
											.equals(appNode.getRuntimeStatus().getState())) {
										try {
											// A ping that returns normally marks the instance
											// Stopped; one that throws marks it Unreachable.
											remoteAgent.pingRemoteAgent(appNode.getAgentName());
											appInstance.setStatus(
													ApplicationRuntimeStates.Stopped.toString());
										} catch (Exception e) {
											appInstance.setStatus(
													ApplicationRuntimeStates.Unreachable.toString());

										}
									} else {
										appInstance.setStatus(
												ApplicationRuntimeStates.Stopped.toString());
									}
									// Whatever the runtime state, the config state is set to
									// InSync and the detail text says the node is stopped.
									appInstance.setConfigState(ApplicationConfigurationStates.InSync.toString());
									appInstance.setRuntimeStatusDetail("AppNode is stopped");
									// The stored runtime state is looked up by app name, node,
									// space and version. It is updated only when exactly one
									// record matches, and any store failure is logged at debug and
									// ignored so the listing continues.
									AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder.newQuery()
											.withAppName(app.getName()).withAppNodeName(appInstance.getAppNodeName())
											.withAppSpaceName(app.getAppSpaceName())
											.withAppVersion(app.getVersion())
											.build();
									try{
										List<AppInstanceRuntimeState> list=adm.getAppinstanceRuntimeState(appStateQuery);
										if(list.size()==1){
											AppInstanceRuntimeState state=list.get(0);
											state.setAppState(appInstance.getStatus());
											adm.setAppInstanceRuntimeState(state);
										}
									}catch(Exception e){
										logger.debug("Exception occurred while updating application status in to database");
									}
								}
							}
						}
						// Moves to the next node without sending the agent request.
						continue;
					}
					String agentName = appNode.getAgentName();
					Map<String, Object> request = new HashMap<String, Object>();
                                        if(level == "level2"){
			request.put("level", level);
		}
					request.put("domainName", domainName);
					request.put("serverName", appNode.getName());
					request.put("agentName", agentName);
					 request.put("appSpaceName", appNode.getAppSpaceName());
					// Category is apps here; getLibraries sends shared in the same request shape.
					request.put("category", "apps");
					Map<String, Object> response = null;
					try {
						// Each reply key has the form name;version and maps to a JSON string with
						// that app's state on this node; for example "OrderApp;1.0" gives appName
						// OrderApp and version 1.0. Any exception in this block, including a key
						// with no semicolon, goes to the catch below.
						response = remoteAgent.syncInvokeRemoteMethod("appstatus", request);
						for (String app : response.keySet()) {
							String[] split = app.split(";");
							String appName = split[0];
							String version = split[1];
							String value = (String) response.get(app);
							Map<String, Object> mapObject = null;
							try {
								mapObject = ConverterUtil.jsonStringToMap(value);
							} catch (Exception e) {
								if (logger.isDebugEnabled()) {
									logger.debug(
											new StringBuilder("Can not deserialize the json application state [")
													.append(appName).append("] into map").toString());
								}
								// An unparsable state skips only that key; the other keys in the
								// reply are still read.
								continue;
							}
							for (Application a : apps) {
								// Name and version must match exactly, including case, unlike the
								// ear filters above.
								if (a.getName().equals(appName) && a.getVersion().equals(version)) {
									// The raw reply map is kept so its "state" entry is counted by
									// getAggregateStatus.
									appStates.get(a).add(mapObject);
									Collection<AppInstance> appInstances = a.getAppInstances();
									for (AppInstance appInstance : appInstances) {
										if (appNode.getName().equals(appInstance.getAppNodeName())) {
											appInstance.setStatus((String) mapObject.get("state"));
											appInstance.setConfigState((String) mapObject.get("configState"));
											// Detail entries are joined with a trailing comma, so
											// ["a", "b"] becomes "a,b,"; a missing or null details
											// entry leaves an empty string.
											String details = "";
											if( mapObject.containsKey("details") && mapObject.get("details") != null){
												for (Object s : (List)mapObject.get("details")) {
													details += s+",";
												}
											}
											appInstance.setRuntimeStatusDetail(details);
											if(mapObject.containsKey("endpoints")){
											// An endpoint whose type is SwaggerUI, in any case,
											// sets the doc URL on both the instance and the
											// application and is not added to the list. Each other
											// endpoint is copied into a new Endpoint and appended
											// to the instance's existing endpoints.
											for( Map<String, Object> endpoint : (List<Map<String, Object>>)mapObject.get("endpoints")){									
											if ("SwaggerUI".equalsIgnoreCase((String)endpoint.get("type"))
											) {
												appInstance.setDocURL((String) endpoint.get("url"));		
												a.setDocURL((String) endpoint.get("url"));
												continue;
											}
											
											Endpoint ep = new Endpoint();
											ep.setName((String)endpoint.get("name"));
											ep.setType((String)endpoint.get("type"));
											ep.setUrl((String)endpoint.get("url"));
											ep.setReverseProxyUrl((String)endpoint.get("reverseProxyUrl"));
											ep.setProperties((Map)endpoint.get("properties"));
											appInstance.getEndpoints().add(ep);
											}
											}

										}
									}
								}
							}
						}
					} catch (Exception ex) {
						logger.debug(new StringBuilder(
								"could not invoke method on the remote agent to determine the status of applications on a remote appnode ")
										.append(ex.getMessage()).toString());

						// When the agent call or reply handling fails, each selected app gets a
						// built state map carrying the exception text as details. The instances on
						// this node are set to the same Unreachable state, InSync config and that
						// text.
						for (Application app : apps) {
							// The category decides which enum's Unreachable name is used: apps
							// takes the application state, anything else the library state.
							boolean isApp = "apps".equals(app.getCategory());
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("name", app.getName());
							map.put("version", app.getVersion());
							map.put("details", ex.getMessage());
							String state = null;
							if (isApp) {
								state = ApplicationRuntimeStates.Unreachable.toString();
							} else {
								state = LibraryRuntimeStates.Unreachable.toString();
							}
							map.put("state", state);
							appStates.get(app).add(map);
							Collection<AppInstance> appInstances = app.getAppInstances();
							for (AppInstance appInstance : appInstances) {
								if (appNode.getName().equals(appInstance.getAppNodeName())) {
									appInstance.setStatus(state);
									appInstance.setConfigState(ApplicationConfigurationStates.InSync.toString());
									appInstance.setRuntimeStatusDetail(ex.getMessage());
								}
							}
						}

					}
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Fetched the status of apps from all appnodes");
				}
			}
			for (Application app : apps) {
				// Only apps whose category is apps, in any case, are returned. Other selected
				// entries may have had their instances refreshed above but are left out here.
				if (!"apps".equalsIgnoreCase(app.getCategory())) {
					continue;
				}
				if (query.isStatus()) {
					// minNodes comes from the app space, so the same node states can give Running
					// in one space and Degraded in another.
					String appAggregateStatus = getAggregateStatus(appStates.get(app), appSpace.getMinNodes(), true);
					app.setStatus(appAggregateStatus);
				} else {
					// Without a status request the appnode Unreachable name is used rather than a
					// live value.
					app.setStatus(AppNodeRuntimeStates.Unreachable.toString());
				}
				applications.add(app);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("End getApplications()");
		}
		return applications;
	}

	public String exportProfileFromEar(String domainName, String earFilePath, String earFileName, String profileName,
			String outputDir) throws Exception {
		// The leading null argument is passed by most lifecycle delegates in this class; the
		// result is the lifecycle command's return value.
		return appLifeCycle.exportProfileFromEar(null, domainName, earFilePath, earFileName, profileName, outputDir);

	}

	public String exportConfiguration(String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, String outputDir) throws Exception {
		// Arguments are reordered for the lifecycle call, which takes name and version first and
		// the domain after space and node, and the category is fixed to apps.
		return appLifeCycle.exportConfiguration(null, appName, appVersion, "apps",
				appSpaceName, appNodeName, domainName, outputDir);

	}

	public Collection<Map<String, Object>> getAppExecutionMetrics(String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion) throws BaseException {
		// The provider's properties go first and a trailing null last. Node, space and domain are
		// passed in that order, unlike this method's parameter order.
		return appLifeCycle.getApplicationExecutionMetrics(persistenceProps, appNodeName, appSpaceName, domainName,
				appName, appVersion, null);
	}

	public void startComponent(String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, String componentName, Principal principal) throws Exception {
		// The member name sent is the bw.agent.memberName property, which is null when that key is
		// absent.
		appLifeCycle.startComponent(persistenceProps.getProperty("bw.agent.memberName"), domainName, appSpaceName,
				appNodeName, appName, appVersion, componentName, principal);

	}

	public Map<String, Object> getComponents(String memberName, String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion) throws Exception {
		return appLifeCycle.getComponents(persistenceProps.getProperty("bw.agent.memberName"), domainName,
				appSpaceName, appNodeName, appName, appVersion);

	}

	public Map<String, Object> getComponentDetail(String memberName, String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, String componentName) throws Exception {
		return appLifeCycle.getComponentDetail(persistenceProps.getProperty("bw.agent.memberName"), domainName,
				appSpaceName, appNodeName, appName, appVersion, componentName);

	}

	public void stopComponent(String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, String componentName, Principal principal) throws Exception {
		appLifeCycle.stopComponent(persistenceProps.getProperty("bw.agent.memberName"), domainName, appSpaceName,
				appNodeName, appName, appVersion, componentName, principal);

	}

	public Collection<Map<String, Object>> getActivityInstrumentationStatistics(String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, String processName) throws BaseException {
		// Activity statistics take domain, space and node in caller order, with the provider
		// properties first and a trailing null.
		return appLifeCycle.getActivityInstrumentationStatistics(persistenceProps, domainName, appSpaceName, appNodeName,
				appName, appVersion, processName, null);
	}

	public Collection<Map<String, Object>> getProcessInstrumentationStatistics(String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, String processName) throws BaseException {
		return appLifeCycle.getProcessInstrumentationStatistics(persistenceProps, domainName, appSpaceName, appNodeName,
				appName, appVersion, processName, null);
	}

	public Collection<Map<String, Object>> getApplicationStatsEnablements(String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion) throws BaseException {
		return appLifeCycle.getApplicationStatsEnablements(persistenceProps, domainName, appSpaceName, appNodeName,
				appName, appVersion, null);
	}

	public void enableApplicationStatsCollection(String domainName, String appSpaceName, String appName,
			String appVersion, String type, Principal principal) throws BaseException {
		// Collection is switched per app within a space; no appnode name is passed, unlike the
		// statistics reads above.
		appLifeCycle.enableApplicationStatsCollection(persistenceProps, domainName, appSpaceName, appName, appVersion,
				type, null, principal);
	}

	public void disableApplicationStatsCollection(String domainName, String appSpaceName, String appName,
			String appVersion, String type, Principal principal) throws BaseException {
		appLifeCycle.disableApplicationStatsCollection(persistenceProps, domainName, appSpaceName, appName, appVersion,
				type, null, principal);
	}

	public void enableApplicationReplayableStatsCollection(String domainName, String appSpaceName, String appName,
			String appVersion, String type, Principal principal) throws BaseException {
		// Same argument layout as enableApplicationStatsCollection, sent to the replayable variant
		// of the lifecycle call.
		appLifeCycle.enableApplicationReplayableStatsCollection(persistenceProps, domainName, appSpaceName, appName,
				appVersion, type, null, principal);
	}

	public void disableApplicationReplayableStatsCollection(String domainName, String appSpaceName, String appName,
			String appVersion, String type, Principal principal) throws BaseException {
		appLifeCycle.disableApplicationReplayableStatsCollection(persistenceProps, domainName, appSpaceName, appName,
				appVersion, type, null, principal);
	}

	public Collection<Map<String, Object>> getProcessDetailsStatistics(String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, String processName, String processState)
			throws BaseException {
		return appLifeCycle.getProcessDetailsStatistics(persistenceProps, domainName, appSpaceName, appNodeName,
				appName, appVersion, processName, processState, null);
	}

	public void updateAutoStartPropertyOfComponent(String domainName, String appSpaceName, String appNodeName,
			String appName, String appVersion, String componentName, String autoStart, Principal principal)
			throws Exception {
		appLifeCycle.updateAutoStartPropertyOfComponent(persistenceProps.getProperty("bw.agent.memberName"), domainName,
				appSpaceName, appNodeName, appName, appVersion, componentName, autoStart, principal);
	}

	public Map<String, List<String>> resumeProcessInst(String domainName, String appSpaceName, String appNodeName,
			String appName, String appVersion, String processName, Map<String, List<String>> appnodeInstancesList,
			Principal principal) throws Exception {
		// The node-to-instance map is forwarded unchanged, and the map the lifecycle command
		// returns is handed back as is.
		return appLifeCycle.resumeProcessInstance(persistenceProps.getProperty("bw.agent.memberName"), domainName,
				appSpaceName, appNodeName, appName, appVersion, processName, appnodeInstancesList, principal);
	}

	public Map<String, List<String>> suspendProcessInst(String domainName, String appSpaceName, String appNodeName,
			String appName, String appVersion, String processName, Map<String, List<String>> appnodeInstancesList,
			Principal principal) throws Exception {
		return appLifeCycle.suspendProcessInstance(persistenceProps.getProperty("bw.agent.memberName"), domainName,
				appSpaceName, appNodeName, appName, appVersion, processName, appnodeInstancesList, principal);
	}

	/**
	 * getLibraries
	 * 
	 * @param query
	 *            , selects the appspaces whose shared libraries are returned
	 */

	public Collection<Application> getLibraries(AppSpaceQuery query) {
		// Unlike getApplications, the factory exception is kept as the cause of the unchecked
		// exception.
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new RuntimeException("error obtaining BWAdminDataManagerFactory", e);
		}
		Collection<AppSpace> appSpaces = null;
		String domainName = query.getDomainName();
		try {
			// Failing to read the app spaces is logged at debug only and gives an empty result.
			appSpaces = adm.getAllAppSpaces(query);
		} catch (Exception ex) {
			logger.debug(new StringBuilder("Could not get appspaces specified in the query ").append(ex.getMessage())
					.toString());
			return Collections.emptyList();
		}

		BWAdminClient remoteAgent = null;
		try {
			// As in getApplications, the agent client is required even when no status is
			// requested.
			remoteAgent = BWAdminClientFactory.getInstance(persistenceProps);
		} catch (Exception ex) {
			logger.debug(new StringBuilder("Could not get handle to the remote agent ").append(ex.getMessage())
					.toString());
			return Collections.emptyList();
		}
		Collection<Application> libraries = new ArrayList<Application>();

		Map<Application, Collection<Map<String, Object>>> appStates = new HashMap<Application, Collection<Map<String, Object>>>();

		for (AppSpace appSpace : appSpaces) {
			// Every application in the space is considered, with no name or ear filters; the
			// category is only checked when results are collected.
			Collection<Application> libs = appSpace.getApplications();
			Collection<ApplicationNode> appNodes = appSpace.getAppNodes();
			if (query.isStatus()) {
				// Initialize the application state.
				for (Application a : libs) {
					appStates.put(a, new ArrayList<Map<String, Object>>());
				}

				// Unlike getApplications, every appnode is asked regardless of its runtime state,
				// and no level entry is sent.
				for (ApplicationNode appNode : appNodes) {
					String agentName = appNode.getAgentName();
					Map<String, Object> request = new HashMap<String, Object>();
					request.put("domainName", domainName);
					request.put("serverName", appNode.getName());
					request.put("agentName", agentName);
					request.put("appSpaceName", appNode.getAppSpaceName());
					// Category shared; getApplications sends apps in the same request.
					request.put("category", "shared");
					Map<String, Object> response = null;
					try {
						response = remoteAgent.syncInvokeRemoteMethod("appstatus", request);
						for (String app : response.keySet()) {
							String[] split = app.split(";");
							String appName = split[0];
							String version = split[1];
							String value = (String) response.get(app);
							Map<String, Object> mapObject = null;
							try {
								mapObject = ConverterUtil.jsonStringToMap(value);
							} catch (Exception e) {
								if (logger.isDebugEnabled()) {
									logger.debug(
											new StringBuilder("Can not deserialize the json application state [")
													.append(appName).append("] into map").toString());
								}
								continue;
							}
							for (Application a : libs) {
								// Same exact name and version match as for applications; endpoints
								// and doc URLs are not read for libraries.
								if (a.getName().equals(appName) && a.getVersion().equals(version)) {
									appStates.get(a).add(mapObject);
									Collection<AppInstance> appInstances = a.getAppInstances();
									for (AppInstance appInstance : appInstances) {
										if (appNode.getName().equals(appInstance.getAppNodeName())) {
											appInstance.setStatus((String) mapObject.get("state"));
											appInstance.setConfigState((String) mapObject.get("configState"));
											String details = "";
											if( mapObject.containsKey("details") && mapObject.get("details") != null){
												for (Object s : (List)mapObject.get("details")) {
													details += s+",";
												}
											}
											appInstance.setRuntimeStatusDetail(details);
										}
									}
								}
							}
						}
					} catch (Exception ex) {
						logger.debug(new StringBuilder(
								"could not invoke method on the remote agent to determine the status of libraries on a remote appnode ")
										.append(ex.getMessage()).toString());
						// Agent failure marks every app of the space Unreachable for this node,
						// with the exception text as details, just as in getApplications.
						for (Application app : libs) {
							boolean isApp = "apps".equals(app.getCategory());
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("name", app.getName());
							map.put("version", app.getVersion());
							map.put("details", ex.getMessage());
							String state = null;
							if (isApp) {
								state = ApplicationRuntimeStates.Unreachable.toString();
							} else {
								state = LibraryRuntimeStates.Unreachable.toString();
							}
							map.put("state", state);
							appStates.get(app).add(map);
							Collection<AppInstance> appInstances = app.getAppInstances();
							for (AppInstance appInstance : appInstances) {
								if (appNode.getName().equals(appInstance.getAppNodeName())) {
									appInstance.setStatus(state);
									appInstance.setConfigState(ApplicationConfigurationStates.InSync.toString());
									appInstance.setRuntimeStatusDetail(ex.getMessage());
								}
							}
						}
					}
				}
			}
			for (Application lib : libs) {
				// Only entries whose category is shared, in any case, are returned as libraries.
				if (!"shared".equalsIgnoreCase(lib.getCategory())) {
					continue;
				}
				if (query.isStatus()) {
					// Library aggregation counts only Activated and Impaired states against
					// minNodes.
					String appAggregateStatus = getAggregateStatus(appStates.get(lib), appSpace.getMinNodes(), false);
					lib.setStatus(appAggregateStatus);
				} else {
					// Without a status request the literal Unknown is used, where getApplications
					// uses the appnode Unreachable name.
					lib.setStatus("Unknown");
				}
				libraries.add(lib);
			}
		}
		return libraries;
	}

	public Application deployApplication(String domainName, String appSpace, String description, boolean autoStart,
			String earFilePath, String earFileName, String profileName, String profileFileLocation, boolean replace, Principal principal)
			throws Exception {
		// Returns the Application produced by deployapp; deployLibrary makes the same call and
		// discards the result, and neither passes a category.
		return appLifeCycle.deployapp(null, description, autoStart, earFilePath, earFileName, appSpace, domainName,
				profileName, profileFileLocation, replace, principal);
	}

	public void deployLibrary(String domainName, String appSpace, String description, boolean autoStart,
			String earFilePath, String earFileName, String profileName, String profileFileLocation, boolean replace, Principal principal)
			throws Exception {
		appLifeCycle.deployapp(null, description, autoStart, earFilePath, earFileName, appSpace, domainName, profileName,
				profileFileLocation, replace, principal);
	}

	public void startApplication(String domainName, String appNodeName, String appSpace, String appName,
			String appVersion, Principal principal) throws Exception {
		// With no appnode name the start covers the app across the space, and success is judged by
		// re-reading the aggregate status. A state exception from startapp is then swallowed and
		// replaced by that check, which throws its own exception when the app is not Running. With
		// an appnode name, startapp's exception propagates and no check runs.
		try {
			appLifeCycle.startapp(null, appName, appVersion, appNodeName, appSpace, domainName, principal);
			if (appNodeName == null) {
				getConsolidatedAppState(domainName, appNodeName, appSpace, appName, appVersion);
			}
		} catch (BW6ApplicationStateException bsee) {
			if (appNodeName != null) {
				throw bsee;
			}
			getConsolidatedAppState(domainName, appNodeName, appSpace, appName, appVersion);
		}
	}

	private void getConsolidatedAppState(String domainName, String appNodeName, String appSpace, String appName,
			String appVersion) throws BW6ApplicationStateException {
		// Lists the space with status on and content off, so agents are queried again. Each app
		// matching name and version, ignoring case, either logs success when Running or throws
		// with its current state; when nothing matches, the method returns without error.
		Collection<Application> apps = getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(true)
				.withDomainName(domainName).withContent(false).withName(appSpace).build());
		for (Application app : apps) {
			if (app.getName().equalsIgnoreCase(appName) && app.getVersion().equalsIgnoreCase(appVersion)) {
				if (ApplicationRuntimeStates.Running.toString().equals(app.getStatus())) {
					logger.info(BW6_ADMIN_APP_STARTED_SUCCESSFULLY.format(appName, appVersion));
				} else {
					throw new BW6ApplicationStateException("Application", appName + " " + appVersion,
							"is in " + app.getStatus() + " state");
				}
			}
		}
	}

	public void startLibrary(String domainName, String appNodeName, String appSpace, String libName, String libVersion, Principal principal)
			throws Exception {
		// No aggregate check follows a library start, unlike startApplication without a node.
		appLifeCycle.startlib(null, libName, libVersion, appNodeName, appSpace, domainName, principal);
	}

	public void undeployApplication(String domainName, String appSpace, String appName, String appVersion, Principal principal)
			throws Exception {
		// Category is fixed to apps; undeployLibrary makes the same call with shared.
		appLifeCycle.undeployapp(null, appName, appVersion, "apps", appSpace, domainName, principal);
	}

	public void undeployLibrary(String domainName, String appSpace, String libName, String libVersion, Principal principal) throws Exception {
		appLifeCycle.undeployapp(null, libName, libVersion, "shared", appSpace, domainName, principal);
	}

	public void stopApplication(String domainName, String appSpace, String appNodeName, String appName,
			String appVersion, boolean preview, Principal principal) throws Exception {
		// The preview flag is passed through; category apps selects an application, and
		// stopLibrary sends shared.
		appLifeCycle.stopapp(null, preview, domainName, appSpace, appNodeName, "apps", appName,
				appVersion, principal);
	}

	public void stopLibrary(String domainName, String appSpace, String appNodeName, String libName, String libVersion,
			boolean preview, Principal principal) throws Exception {
		appLifeCycle.stopapp(null, preview, domainName, appSpace, appNodeName, "shared", libName,
				libVersion, principal);
	}

	public void pauseApplication(String domainName, String appSpace, String appNodeName, String appName,
			String appVersion, Principal principal) throws Exception {
		appLifeCycle.pauseapp(null, domainName, appSpace, appNodeName, appName, appVersion, principal);
	}

	public void resumeApplication(String domainName, String appSpace, String appNodeName, String appName,
			String appVersion, Principal principal) throws Exception {
		appLifeCycle.resumeapp(null, domainName, appSpace, appNodeName, appName, appVersion, principal);
	}

	public void startProcessStartersOfApplication(String domainName, String appSpace, String appNodeName,
			String appName, String appVersion, Principal principal) throws Exception {
		// The lifecycle method called for stopping below has the singular name
		// stopProcessStarterOfApplication.
		appLifeCycle.startProcessStartersOfApplication(null, domainName, appSpace, appNodeName, appName, appVersion, principal);
	}

	public void stopProcessStartersOfApplication(String domainName, String appSpace, String appNodeName, String appName,
			String appVersion, Principal principal) throws Exception {
		appLifeCycle.stopProcessStarterOfApplication(null, domainName, appSpace, appNodeName, appName, appVersion, principal);
	}

	private String getAggregateStatus(Collection<Map<String, Object>> appStates, int minNodes, boolean isApp) {
		// Counts node states, then returns the first rule that holds in a fixed priority order,
		// with minNodes as the threshold for most rules.
		int running = 0;
		int impaired = 0;
		int paused = 0;
		int deploying = 0;
		int flowControlled = 0;
		int stopping = 0;
		int apperror = 0;
		int deployfailed = 0;
		int startfailed = 0;
		int unreachable = 0;
		if (isApp) {
			for (Map<String, Object> appState : appStates) {
				String state = (String) appState.get("state");
				ApplicationRuntimeStates astate = null;
				// A missing state counts as Unreachable. A state string that is not an
				// ApplicationRuntimeStates constant makes valueOf throw IllegalArgumentException,
				// which leaves this method and the listing that called it.
				if (state == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("State is not available for application ")
								.append(appState.get("name")).toString());
					}
					astate = ApplicationRuntimeStates.Unreachable;
				} else {
					astate = ApplicationRuntimeStates.valueOf(state);
				}
				// Constants without a case here, such as Stopped, are not counted at all.
				switch (astate) {
				case Running:
					running++;
					break;
				case Impaired:
				case Degraded:
					impaired++;
					break;
				case FlowControlled:
					flowControlled++;
					break;
				case Paused:
					paused++;
					break;
				case StartFailed:
					startfailed++;
					break;
				case AppError:
					apperror++;
					break;
				case DeployFailed:
					deployfailed++;
					break;
				case Unreachable:
					unreachable++;
					break;
				case Deploying:
					deploying++;
					break;
				case Stopping:
					stopping++;
					break;
				}
			}

			// Worked example with minNodes 2 and states Running, Paused and Unreachable: running
			// 1, paused 1 and flowControlled 0 all fall short, then running > 0 gives Degraded.
			// With minNodes 0 this first test always holds, so the result is Running even for an
			// empty list.
			if (running >= minNodes)
				return ApplicationRuntimeStates.Running.toString();
			if (paused >= minNodes)
				return ApplicationRuntimeStates.Paused.toString();
			if (flowControlled >= minNodes)
				return ApplicationRuntimeStates.FlowControlled.toString();
			// Degraded covers any running node, enough impaired nodes, or enough nodes that are up
			// in any form; for example minNodes 3 with Paused, Paused and FlowControlled gives 3
			// and so Degraded.
			if ((running > 0) || (impaired >= minNodes) || (running + paused + flowControlled + impaired >= minNodes))
				return ApplicationRuntimeStates.Degraded.toString();
			// Failure states are checked only after every up-state rule. For example minNodes 2
			// with StartFailed twice gives StartFailed.
			if (startfailed >= minNodes)
				return ApplicationRuntimeStates.StartFailed.toString();
			if (apperror >= minNodes)
				return ApplicationRuntimeStates.AppError.toString();
			if (deploying >= minNodes)
				return ApplicationRuntimeStates.Deploying.toString();
			if (deployfailed >= minNodes)
				return ApplicationRuntimeStates.DeployFailed.toString();
			if (unreachable >= minNodes)
				return ApplicationRuntimeStates.Unreachable.toString();
			if (stopping >= minNodes)
				return ApplicationRuntimeStates.Stopping.toString();
			// Fallback when no count reaches minNodes, which includes an empty list whenever
			// minNodes is positive.
			return ApplicationRuntimeStates.Stopped.toString();
		} else {
			String result;
			for (Map<String, Object> appState : appStates) {
				String state = (String) appState.get("state");
				// States are compared ignoring case. Other library states are not counted.
				if (LibraryRuntimeStates.Activated.toString().equalsIgnoreCase(state)) {
					running++;
				} else if (LibraryRuntimeStates.Impaired.toString().equalsIgnoreCase(state)) {
					impaired++;
				}
			}
			if (running >= minNodes) {
				result = LibraryRuntimeStates.Activated.toString();
			} else if ((running > 0) || (impaired > 0)) {
				result = LibraryRuntimeStates.Impaired.toString();
			} else {
				result = LibraryRuntimeStates.Deactivated.toString();
			}
			return result;
		}
	}

	// Returns a single Application from persistence store
	public Application getApplication(ApplicationQuery aQuery) throws Exception {
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new BaseException(BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL, new Object[] { e.getMessage() }, e);
		}
		String domainName = aQuery.getDomainName();

		// Store errors from this lookup propagate; a null result becomes
		// ApplicationNotFoundException with an empty third message argument.
		Application application = adm.getApplication(aQuery);

		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(aQuery.getName(), domainName, ""));
			}
			throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND,
					new Object[] { aQuery.getName(), domainName, "" });
		}
		return application;

	}

	// Looks up the app instance in the persistence store and refreshes its
	// profile properties from the remote agent when it is reachable
	public AppInstance getApplicationInstance(ApplicationQuery aQuery, String appNodeName) throws Exception {
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			// Here the datastore error is raised without the original exception as cause, unlike
			// getApplication.
			throw new BaseException(BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL, new Object[] { e.getMessage() });
		}

		String domainName = aQuery.getDomainName();
		String appName = aQuery.getName();
		String appVersion = aQuery.getVersion();
		String appSpaceName = aQuery.getAppSpaceName();
		String category = aQuery.getCategory();

		Application application = adm.getApplication(aQuery);

		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(aQuery.getName(), domainName, ""));
			}
			throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND,
					new Object[] { aQuery.getName(), domainName, "" });
		}

		AppInstance appInstance = null;
		// Takes the first instance whose node name equals appNodeName; an application with no
		// instance on that node raises the instance-not-found error.
		for (AppInstance ai : application.getAppInstances()) {
			if (ai.getAppNodeName().equals(appNodeName)) {
				appInstance = ai;
				break;
			}
		}
		if (appInstance == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_APP_INSTANCE_NOT_FOUND.format(aQuery.getName(), appNodeName, appSpaceName, domainName));
			}
			throw new BaseException(BW6_ADMIN_APP_INSTANCE_NOT_FOUND,
					new Object[] { aQuery.getName(), aQuery.getVersion(), appNodeName, appSpaceName, domainName });
		}

		ApplicationNode applicationNode = null;
		// The appnode must exist in the store, since its agent name addresses the configuration
		// request.
		applicationNode = adm.getAppNode(AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
				.withAppSpaceName(aQuery.getAppSpaceName()).withName(appNodeName).build());
		if (applicationNode == null) {
			throw new AppNodeNotFoundException(BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, aQuery.getAppSpaceName(), domainName });
		}

		String remoteAgentName = applicationNode.getAgentName();
		// Request for the agent's getappconfig method, naming the app, its version, category,
		// space, domain and node.
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("agentName", remoteAgentName);
		request.put("appName", appName);
		request.put("appVersion", appVersion);
		request.put("appSpaceName", appSpaceName);
		request.put("domainName", domainName);
		request.put("appType", category);
		request.put("appNodeName", appNodeName);
		request.put("preserveDerivedType", true);
		BWAdminClient remoteAgent = null;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(persistenceProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
			}
			throw new BaseException(BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
		}

		Map<String, Object> result = null;
		try {
			// If the agent does not answer a ping, the stored instance is returned as is and
			// getappconfig is not called.
			remoteAgent.pingRemoteAgent(remoteAgentName);
		} catch (Exception e) {
			return appInstance;
		}
		try {
			// A failed call is logged and leaves result null, so the stored instance is returned
			// unchanged.
			result = remoteAgent.syncInvokeRemoteMethod("getappconfig", request);
		} catch (Exception ex) {
			logger.error(BW6_ADMIN_AGENT_REQUEST_FAILED.format(ex.getMessage()), ex);
		}

		if (result != null) {
			if ("success".equals(result.get("status"))) {
				String configuration = (String) result.get("configuration");
				// The configuration string is parsed into a collection of maps. Each map's value
				// overwrites every profile property with the same name, and names not in the
				// profile are ignored.
				Collection<Map<String, Object>> subvars = ConverterUtil.jsonStringToMaps(configuration);
				for (Map<String, Object> prop : subvars) {
					for (Property p : appInstance.getProfileContent()) {
						if (p.getName().equals(prop.get("name"))) {
							p.setValue(prop.get("value"));
						}
					}
				}
				try {
					// The refreshed instance is written back under its node name and application
					// id. A write failure is only logged, and the refreshed instance is still
					// returned.
					adm.updateAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppNodeName(appNodeName).withAppId(application.getId()).build(), appInstance, application);
				} catch (Exception ex) {
					logger.error("Failed to update AppInstance in datastore", ex);
				}

			} else {
				logger.error("Failed to get application configuration from remote agent: {}", result.get("message"));
			}
		}
		return appInstance;
	}

	/**
	 * Perform an application configuration change
	 * 
	 * @param description
	 *            application description
	 * @param name
	 *            name of application
	 * @param version
	 *            application version
	 * @param category
	 * @param appNodeName
	 *            name of application node
	 * @param domainName
	 *            name of domain
	 * @param substVarProps
	 *            Substitution variable properties
	 */
	public void configapp(String description, String name, String version, String category, String appNodeName,
			String appSpaceName, String domainName, String profileName, Collection<Property> substVarProps, Principal principal)
			throws Exception {

		// Substitution variables and the profile name are forwarded unchanged; with a null
		// appNodeName the lifecycle command receives null for the node.
		appLifeCycle.configapp(null, description, name, version, category, appNodeName, appSpaceName, domainName,
				profileName, substVarProps, principal);

	}

	/**
	 * Restore an application in an appspace
	 * 
	 * @param application
	 *            application to restore
	 * @param appSpace
	 *            appspace of the application
	 * @param agentName
	 *            name of agent
	 */
	public void restore(Application application, AppSpace appSpace, String agentName) throws Exception {
		// Passes the application, its space and agent name straight to the lifecycle restore.
		appLifeCycle.restoreApplication(application, appSpace, agentName);
	}

	public void restoreAppInst(Application application, String agentName) throws Exception {
		// Restores only the instance configuration of the application, using the given agent name.
		appLifeCycle.restoreAppInstanceConfig(application, agentName);
	}

	/**
	 * Upload application for a domain and name from earFilePath
	 * 
	 * @param uploadedBy,
	 *            a user name
	 * @param domainName,
	 *            name of domain
	 * @param relativePath,
	 *            relative path of the archive
	 * @param earFilePath,
	 *            path to the file
	 */
	public void upload(String uploadedBy, String domainName, String relativePath, String earFilePath, boolean replace,
			Principal principal) throws Exception {
		// The path string is wrapped in a BWEarFile for the lifecycle upload; the uploader name,
		// replace flag and principal are forwarded.
		appLifeCycle.uploadEar(uploadedBy, domainName, relativePath, new BWEarFile(earFilePath), replace, principal);
	}

	public void undeployHotfix(String appName, String appVersion, String category, String appSpaceName,
			String domainName) throws Exception {
		// The category comes from the caller here, whereas the undeploy methods above fix it to
		// apps or shared.
		appLifeCycle.undeployHotfix(null, appName, appVersion, category, appSpaceName, domainName);
	}

	/**
	 * getDeployedAppsOfAnArchive
	 * 
	 * @param relativePath
	 *            , matched against the ear file path of the applications
	 * @param earFilePath
	 *            , matched against the ear file name of the applications
	 */
	public Collection<Application> getDeployedAppsOfAnArchive(String domainName, String relativePath,
			String earFilePath) throws Exception {
		// Runs the stored-application query, so no live status is fetched and a failed query
		// yields an empty collection.
		return getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName)
				.withEarFileName(earFilePath).withEarFilePath(relativePath).build());
	}

	public void exportApplication(Application app, Path destFolder, StringBuilder output, boolean relative)
			throws Exception {
		// The output builder is passed through, so whatever the lifecycle export appends is
		// visible to the caller.
		appLifeCycle.exportApplication(app, destFolder, output, relative);
	}

	private static boolean matches(Pattern filterPattern, String name) {
		Matcher m = filterPattern.matcher(name);
		// find accepts a match anywhere in the name; for example the pattern Order matches
		// NewOrderSvc.
		return m.find();
	}

	public void publishApplicationEndpoint(String appEndpoint, String appMethod, String domainName, String appSpaceName,
			String appName, String appVersion, String type) throws Exception {
		// Category is fixed to apps, and the endpoint and method are moved after it in the
		// lifecycle call.
		appLifeCycle.publishEndpoint(domainName, appSpaceName, appName, appVersion, "apps",
				appEndpoint, appMethod, type);

	}

}
