/*
 * Exposes JAX-RS endpoints that report job counts and running process instances for the
 * applications on this node, and that switch statistics collection on or off by creating or
 * deleting OSGi factory configurations. Every endpoint first looks up the service it needs through
 * the injected Providers field and answers 503 when that lookup yields null. Collection is keyed
 * by appName and appVersion. The start methods add one configuration per deployed application, the
 * stop methods delete every configuration under the factory PID, and the GET status methods count
 * the matches per application. The count methods sum one metric over all applications that
 * getApplicationsOnAppNode lists.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfoList;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotAllowedException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

/**
 * Rest Interface to provide application node statistics details. The resource
 * provides API for collecting process and activity execution statistics at
 * application level.
 */
@Path("/statistics.json")
@Produces("application/json")
public class StatisticsResource {
	/**
	 * Written into the processName and activityName properties of every configuration the start
	 * methods create, because those calls name no specific process or activity.
	 */
	public static final String DEFAULT_VALUE = "defaultValue";

	/**
	 * Injected by the JAX-RS runtime; each endpoint asks it for a ContextResolver to reach the
	 * statistics manager, metrics provider, ConfigurationAdmin or DeploymentAdmin, keyed by
	 * service class and the JSON media type.
	 */
	@Context
	private Providers providers;

	/**
	 * Returns the engine's active process instances wrapped in a ProcessInstanceInfoList; all
	 * three lookup arguments are passed as null, and the returned collection is set on the list as
	 * it comes back.
	 */
	@GET
	@Path("/runningprocessinstancesdetail")
	public Response getRunningProcesseInstancesDetail() throws Exception {
		ContextResolver<BWEngineStatisticsManager> contextResolver = providers
				.getContextResolver(BWEngineStatisticsManager.class, MediaType.APPLICATION_JSON_TYPE);
		BWEngineStatisticsManager statManagerService = contextResolver
				.getContext(BWEngineStatisticsManager.class);
		// Without the statistics manager there is nothing to ask, so the request ends with 503
		// rather than an empty list.
		if (null == statManagerService) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}
		ProcessInstanceInfoList list = new ProcessInstanceInfoList();
		Collection<ProcessInstanceInfo> pInfoList = statManagerService.getActiveProcesseInstancesForProcess(null, null,
				null);
		list.setProcessInfoList(pInfoList);

		return Response.ok(list).build();
	}

	/**
	 * Turns on process or activity execution statistics by ensuring each deployed application has
	 * one factory configuration under the matching PID. Repeating the call adds nothing for
	 * applications that already have one, because a configuration is created only when the filter
	 * finds none.
	 */
	@POST
	@Path("/executionstat")
	public void startExecutionStatCollection(@QueryParam("entity") String entityName) throws Exception {
		// A missing or blank entity yields 404; any value other than process or activity, compared
		// ignoring case (so PROCESS is accepted), yields NotAllowedException.
		if (null == entityName || entityName.trim().isEmpty()) {
			throw new NotFoundException("Entity Name");
		}

		// Selects the factory PID used below: true means the process-instance PID, false the
		// activity PID.
		boolean isProcess = true;
		// Check if valid entity name provided
		if (!("process".equalsIgnoreCase(entityName))) {
			if (!("activity".equalsIgnoreCase(entityName))) {
				throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
			}

			isProcess = false;
		}

		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		List<Application> applications = null;
		// Any failure of the application lookup is swallowed here, including the NotFoundException
		// for no deployed application and the 503 for a missing DeploymentAdmin. In that case the
		// loop runs zero times and the call returns normally.
		try {
			applications = getApplicationsOnAppNode();
		} catch (Exception e) {
			applications = Collections.emptyList();
		}

		// Create a configuration for each application
		for (Application app : applications) {
			// LDAP filter for this application's configuration; for app orders version 1.0 it
			// reads (&(service.factoryPid=<PID>)(appName=orders)(appVersion=1.0)).
			String filter = new StringBuilder("(&(service.factoryPid=")
					.append(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin").append(")(")
					.append("appName").append("=").append(app.getName()).append(")(")
					.append("appVersion").append("=").append(app.getVersion()).append("))").toString();

			Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
			// Null from Utils.getFactoryConfiguration stands for both no match and a failed
			// listing, and either case leads to creating a new configuration.
			if (null == configurations) {
				Configuration configuration = configAdmin
						.createFactoryConfiguration(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin", null);

				// A configuration that has just been created has never been updated, so under the
				// Configuration Admin contract getProperties returns null and a fresh Hashtable is
				// used instead.
				Dictionary<String, Object> config = configuration.getProperties();
				if (null == config) {
					config = new Hashtable<String, Object>();
				}
				config.put("appName", app.getName());
				config.put("appVersion", app.getVersion());
				config.put("activityName", DEFAULT_VALUE);
				config.put("processName", DEFAULT_VALUE);
				// update stores the properties. Until then the configuration has no properties, so
				// listConfigurations would not return it and the next start call would create
				// another one.
				configuration.update(config);
			}

		}
	}

	/**
	 * Turns off process or activity execution statistics for every application, deployed or not.
	 * The filter uses appName=* and appVersion=*, which match any configuration of the chosen PID
	 * carrying both properties, and each match is deleted. Unlike the start call, it never
	 * consults the list of deployed applications.
	 */
	@DELETE
	@Path("/executionstat")
	public void stopExecutionStatCollection(@QueryParam("entity") String entityName) throws Exception {
		// Same entity checks as startExecutionStatCollection, so both calls reject the same inputs
		// with the same exceptions.
		if (null == entityName || entityName.trim().isEmpty()) {
			throw new NotFoundException("Entity Name");
		}

		boolean isProcess = true;
		// Check if valid entity name provided
		if (!("process".equalsIgnoreCase(entityName))) {
			if (!("activity".equalsIgnoreCase(entityName))) {
				throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
			}

			isProcess = false;
		}

		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		String filter = new StringBuilder("(&(service.factoryPid=")
				.append(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin").append(")(")
				.append("appName").append("=*").append(")(").append("appVersion").append("=*").append("))")
				.toString();

		Configuration[] configuration = Utils.getFactoryConfiguration(configAdmin, filter);
		// Null means nothing matched or the listing threw; either way there is nothing to delete
		// and the call returns normally.
		if (null != configuration) {
			for (Configuration config : configuration) {
				config.delete();
			}
		}

	}

	/**
	 * Turns on process instrumentation statistics, creating one configuration under the
	 * instrumentation PID for each deployed application that has none yet. Unlike execution
	 * statistics, it takes no entity parameter and sets processName but no activityName.
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/instrumentationstat")
	public void startInstrumentationStatCollection() throws Exception {
		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		List<Application> applications = null;
		// Lookup failures are swallowed as in startExecutionStatCollection, so with no
		// applications the call succeeds and changes nothing.
		try {
			applications = getApplicationsOnAppNode();
		} catch (Exception e) {
			applications = Collections.emptyList();
		}

		for (Application app : applications) {
			String filter = new StringBuilder("(&(service.factoryPid=")
					.append("com.tibco.bw.stat.processinstrumentation.admin").append(")(").append("appName")
					.append("=").append(app.getName()).append(")(").append("appVersion").append("=")
					.append(app.getVersion()).append("))").toString();

			Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
			if (null == configurations) {

				Configuration configuration = configAdmin.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin", null);
				Dictionary<String, Object> config = configuration.getProperties();
				if (null == config) {
					config = new Hashtable<String, Object>();
				}
				config.put("appName", app.getName());
				config.put("appVersion", app.getVersion());
				config.put("processName", DEFAULT_VALUE);
				// Storing the properties is what lets instrumentationStatCollectionEnabled find
				// this configuration on a later check.
				configuration.update(config);
			}
		}
	}

	/**
	 * Deletes every instrumentation configuration that has both appName and appVersion set,
	 * regardless of which applications are deployed now.
	 */
	@DELETE
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/instrumentationstat")
	public void stopInstrumentationStatCollection() throws Exception {
		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		// Delete the process instrumentation configurations of all applications
		String filter = '(' + "&(service.factoryPid=" + "com.tibco.bw.stat.processinstrumentation.admin" + ")(" + "appName"
				+ "=*)" + '(' + "appVersion" + "=*))";
		// The concatenation above yields (&(service.factoryPid=<instrumentation
		// PID>)(appName=*)(appVersion=*)), the same shape as the StringBuilder filters elsewhere.
		Configuration[] configuration = Utils.getFactoryConfiguration(configAdmin, filter);
		if (null != configuration) {
			for (Configuration config : configuration) {
				config.delete();
			}
		}
	}

	/**
	 * Sums running jobs over every deployed application and returns the total as a plain decimal
	 * string; for example, apps with 3 and 4 running jobs give "7". The application lookup here is
	 * not wrapped in a catch, so no deployed application yields 404 and a missing DeploymentAdmin
	 * yields 503.
	 */
	@GET
	@Path("/runningjobscount")
	public Response getRunningJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getRunningJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	/**
	 * Same summing pattern as getRunningJobsCountForApps, using the created-jobs metric.
	 */
	@GET
	@Path("/createdjobscount")
	public Response getCreatedJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getCreatedJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	/**
	 * Same summing pattern, using the cancelled-jobs metric; an empty node yields 404, not "0".
	 */
	@GET
	@Path("/cancelledjobscount")
	public Response getCancelledJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getCancelledJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	/**
	 * Same summing pattern, using the faulted-jobs metric.
	 */
	@GET
	@Path("/faultedjobscount")
	public Response getFaultedJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getFaultedJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	/**
	 * Same summing pattern, using the scheduled-jobs metric.
	 */
	@GET
	@Path("/scheduledjobscount")
	public Response getScheduledJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getScheduledJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	/**
	 * Same summing pattern, using the paged-out-jobs metric.
	 */
	@GET
	@Path("/pagedoutjobscount")
	public Response getPagedoutJobsCountForApps() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long count = 0;
		List<Application> applications = getApplicationsOnAppNode();
		for (Application app : applications) {
			count += metricsProvider.getPagedoutJobsCount(app.getName(), app.getVersion());
		}

		return Response.ok(Long.toString(count)).build();
	}

	private List<Application> getRunningApplicationsOnAppNode() throws Exception {
		List<Application> result = new ArrayList<Application>();

		ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
		if (null == admin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		Iterator<ApplicationAdmin> iter = admin.getApplicationAdmins().iterator();
		while (iter.hasNext()) {
			ApplicationAdmin aa = iter.next();
			Application appExt = aa.toDTO();
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(appExt.getState().getState())) {
				result.add(appExt);
			}
		}

		if (result.isEmpty()) {
			throw new NotFoundException("No matching application found. Check if application is running.");
		}
		return result;
	}

	/**
	 * Collects a DTO for each application known to DeploymentAdmin, whatever its runtime state. It
	 * throws NotFoundException (404) when there are none, so it never returns an empty list. The
	 * statistics toggles and status checks catch this and fall back to an empty list, while the
	 * count endpoints let it propagate.
	 */
	private List<Application> getApplicationsOnAppNode() throws Exception {
		List<Application> result = new ArrayList<Application>();

		ContextResolver<DeploymentAdmin> contextResolver = providers.getContextResolver(DeploymentAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
		if (null == admin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		Iterator<ApplicationAdmin> iter = admin.getApplicationAdmins().iterator();
		while (iter.hasNext()) {
			ApplicationAdmin aa = iter.next();
			Application appExt = aa.toDTO();
			result.add(appExt);
		}

		if (result.isEmpty()) {
			throw new NotFoundException("No matching application found. Check if application is running.");
		}
		return result;
	}

	/**
	 * Reports true only when every deployed application has an instrumentation configuration. For
	 * example, 3 applications with 2 configured give false, and no applications at all also give
	 * false.
	 */
	@GET
	@Path("/instrumentationstat")
	public Response instrumentationStatCollectionEnabled() throws Exception {
		boolean enabled = false;

		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		List<Application> applications = null;
		// A failed or empty application lookup becomes an empty list here, which leads to a false
		// answer rather than an error.
		try {
			applications = getApplicationsOnAppNode();
		} catch (Exception e) {
			applications = Collections.emptyList();
		}

		int enabledAppNum = 0;
		for (Application app : applications) {
			String appName = app.getName();
			String appVersion = app.getVersion();

			String filter = new StringBuilder("(&(service.factoryPid=").append("com.tibco.bw.stat.processinstrumentation.admin")
					.append(")(").append("appName").append("=").append(appName).append(")(")
					.append("appVersion").append("=").append(appVersion).append("))").toString();

			Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
			if (null != configurations) {
				enabledAppNum++;
			}
		}

		// The size check keeps an empty application list from counting as enabled, since 0 == 0
		// would otherwise give true.
		if (applications.size() > 0 && enabledAppNum > 0) {
			enabled = (applications.size() == enabledAppNum);
		}
		return Response.ok(Boolean.valueOf(enabled)).build();
	}

	/**
	 * Same all-or-nothing check as instrumentationStatCollectionEnabled, but against the
	 * process-instance or activity PID chosen by the entity parameter. That parameter is validated
	 * exactly as in the start call.
	 */
	@GET
	@Path("/executionstat")
	public Response executionStatCollectionEnabled(@QueryParam("entity") String entityName) throws Exception {
		boolean enabled = false;
		if (null == entityName || entityName.trim().isEmpty()) {
			throw new NotFoundException("Entity Name");
		}

		boolean isProcess = true;
		// Check if valid entity name provided
		if (!("process".equalsIgnoreCase(entityName))) {
			if (!("activity".equalsIgnoreCase(entityName))) {
				throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
			}

			isProcess = false;
		}

		ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
				MediaType.APPLICATION_JSON_TYPE);
		ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
		if (null == configAdmin) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		List<Application> applications = null;
		try {
			applications = getApplicationsOnAppNode();
		} catch (Exception e) {
			applications = Collections.emptyList();
		}

		int enabledAppNum = 0;
		for (Application app : applications) {
			String appName = app.getName();
			String appVersion = app.getVersion();

			String filter = new StringBuilder("(&(service.factoryPid=")
					.append(isProcess ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin").append(")(")
					.append("appName").append("=").append(appName).append(")(")
					.append("appVersion").append("=").append(appVersion).append("))").toString();

			Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);
			if (null != configurations) {
				enabledAppNum++;
			}
		}

		if (applications.size() > 0 && enabledAppNum > 0) {
			enabled = (applications.size() == enabledAppNum);
		}
		return Response.ok(Boolean.valueOf(enabled)).build();
	}

	/**
	 * Returns a JSON string with appType bw, successNum as the completed-job total and failureNum
	 * as the faulted-job total over all applications. For example, two apps with 10 and 5
	 * completed and 1 and 2 faulted give successNum 15 and failureNum 3.
	 */
	@GET
	@Path("/pacemakermetrics")
	public Response getMetricsForPacemakerinTCI() throws Exception {
		ContextResolver<AppNodeMetricsProvider> contextResolver = providers.getContextResolver(AppNodeMetricsProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		AppNodeMetricsProvider metricsProvider = contextResolver
				.getContext(AppNodeMetricsProvider.class);
		if (null == metricsProvider) {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		long faulted_count = 0;
		long completed_count = 0;

		List<Application> applications = getApplicationsOnAppNode();

		for (Application app : applications) {
			faulted_count += metricsProvider.getFaultedJobsCount(app.getName(), app.getVersion());
			completed_count += metricsProvider.getCompletedJobsCount(app.getName(), app.getVersion());

		}

		Map<String, Object> responseMap = new HashMap<String, Object>();
		responseMap.put("appType", "bw");
		responseMap.put("successNum", completed_count);
		responseMap.put("failureNum", faulted_count);

		// The map is serialized by ConverterUtil and sent as a string body, so the JSON content
		// type covers that already-formatted text.
		String responseJSON = ConverterUtil.mapToJSONString(responseMap);

		return Response.ok(responseJSON).build();
	}
}
