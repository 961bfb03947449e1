/*
 * Runs one engine management command against the running application from inside a process, with
 * the command chosen at design time through the engineCmd property. init copies the command,
 * default process definition name and module reference from engineCmd and takes the bundle context
 * from Activator, so the bundle must already be started; setBWEngine must supply the engine before
 * any engine-backed command runs. Each execute reads the application name and version from the
 * process context, dispatches on the command string to one private handler, and wraps any failure
 * in an ActivityFault. Handlers read optional child elements of the input, may overwrite the
 * shared processDefName and moduleRef fields, and call the engine management API or the OSGi
 * ConfigurationAdmin, DeploymentAdmin and statistics provider services.
 */
package com.tibco.bw.extensions.internalactivities.runtime;

import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.extensions.internalactivities.runtime.resources.ResourcesMessageBundle;
import com.tibco.bw.extensions.internalactivities.runtime.util.EngineCommandHelper;
import com.tibco.bw.extensions.internalactivities.runtime.util.OsgiUtils;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

public class EngineCommandActivity<N>
		extends InternalSyncActivity<N>
		implements EngineCommandConstants {

	/**
	 * Design-time configuration; init reads the command name, default process definition name and
	 * module reference from it once.
	 */
	@Property
	public EngineCommand engineCmd;

	/**
	 * Matched literally against the case labels in execute; set only in init.
	 */
	private String cmdToExecute;

	/**
	 * Default process definition name; handlers that receive a non-empty ProcessDefinitionName
	 * element overwrite it, and the new value stays for later executions of this instance.
	 */
	private String processDefName;

	/**
	 * May be null from configuration; execute then fills it with the activity's module name, and
	 * getProcessInstanceInfo clears it when a process name is given.
	 */
	private String moduleRef;

	/**
	 * Every engine-backed handler dereferences this, so it must be set before execute runs one of
	 * those commands.
	 */
	private BWEngine bwEngine;

	/**
	 * Refreshed from the process context at the start of each execute and used in every service
	 * filter and engine call.
	 */
	private String applicationName;

	private String applicationVersion;

	private BundleContext bundleContext;

	@Override
	public void init()
			throws ActivityLifecycleFault {
		this.cmdToExecute = engineCmd.getCmdToExecute();
		this.processDefName = engineCmd.getProcessDefName();
		this.moduleRef = engineCmd.getModuleRef();
		// Taken once at init; if the bundle was not started then, this is null and the OSGi-backed
		// commands fail.
		this.bundleContext = Activator.getContext();
	}

	public void setBWEngine(BWEngine bwEngine)
			throws Exception {
		this.bwEngine = bwEngine;
	}

	@Override
	public N execute(N input, ProcessContext<N> context)
			throws ActivityFault, ActivityRetryableFault {

		// The input is serialised to XML only when debug logging is on.
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(ResourcesMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
							new Object[] { "execute()", this.activityContext.getActivityName(),
									this.activityContext.getProcessName(), this.activityContext.getDeploymentUnitName(),
									this.activityContext.getDeploymentUnitVersion() });

			String xmlString = XMLUtils.serializeNode(input, context.getXMLProcessingContext());
			activityLogger.debug(ResourcesMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
					new Object[] { this.activityContext.getActivityName(), xmlString });
		}

		// Read on every call so the handlers target the application that runs the current process
		// instance.
		this.applicationName = context.getApplicationName();
		this.applicationVersion = context.getApplicationVersion();

		// Because the field itself is overwritten, the fallback persists, and a null written by
		// getProcessInstanceInfo is refilled here on the next call.
		this.moduleRef = moduleRef == null ? activityContext.getModuleName() : moduleRef;

		ProcessingContext<N> processContext = context.getXMLProcessingContext();

		N output = null;

		try {
			// A command name matching no case leaves output null, which is returned as is; a null
			// cmdToExecute makes the switch throw NullPointerException, which the generic catch
			// turns into an ActivityFault. Only the Get commands produce output, the others act
			// only by side effect.
			switch (cmdToExecute) {

				case "GetRecoverableProcesses":
					output = getRecoverableProcesses(input, processContext);
					break;

				case "RemoveRecoverableProcess":
					removeRecoverableProcess(input, processContext);
					break;

				case "RestartRecoverableProcess":
					restartRecoverableProcess(input, processContext);
					break;

				case "GetProcessInstanceInfo":
					output = getProcessInstanceInfo(input, processContext);
					break;

				case "KillProcessInstance":
					killProcessInstance(input, processContext);
					break;

				case "ResumeProcessInstance":
					resumeProcessInstance(input, processContext);
					break;

				case "ResumeProcessStarter":
					resumeProcessStarter(input, processContext);
					break;

				case "SuspendProcessInstance":
					suspendProcessInstance(input, processContext);
					break;

				case "SuspendProcessStarter":
					suspendProcessStarter(input, processContext);
					break;

				case "StopApplication":
					stopApplication();
					break;

				case "GetProcessDefinitionStats":
					output = getProcessDefinitionStats(input, processContext);
					break;

				case "StartStatsCollector":
					startStatsCollector();
					break;

				case "GetActivityStats":
					output = getActivityStats(input, processContext);
					break;

				case "StopStatsCollector":
					stopStatsCollector();
					break;
			}
		} catch (BWEngineException e) {
			// Engine failures are formatted as BaseException; every other exception, including
			// parse and service lookup errors from the handlers, takes the generic branch below,
			// and both yield the same fault message keyed by the command name.
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.ERROR_COMMAND_EXECUTION_FAILED,
					new Object[] {
							cmdToExecute,
							FormatException.getFormatedMessage((BaseException) e) });
			throw new ActivityFault(activityContext, localizedMessage, e);
		} catch (Exception e) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.ERROR_COMMAND_EXECUTION_FAILED,
					new Object[] {
							cmdToExecute,
							FormatException.getFormatedMessage(e) });
			throw new ActivityFault(activityContext, localizedMessage, e);
		}

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(ResourcesMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { this.activityContext.getActivityName() });
		}

		return output;
	}

	/**
	 * Looks up the statistics provider registered for this application name and version, asks it
	 * for activity statistics of the current processDefName, and converts them into the output
	 * node. Throws when no provider matches.
	 */
	private N getActivityStats(N input, ProcessingContext<N> processContext)
			throws Exception {
		ProcessInstrumentationStatisticsProvider instrumentationStatisticsProvider;
		String processName = EngineCommandHelper.getChildElementStringValue("ProcessDefinitionName", input, processContext);
		// A missing or empty name keeps the configured process name.
		// The replacement persists in the field for later executions.
		if (processName != null && !processName.isEmpty()) {
			this.processDefName = processName;
		}
		// LDAP filter; for application orders at version 1.0 it reads
		// (&(appName=orders)(appVersion=1.0)(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)).
		String filter = "(&(appName=" + applicationName + ")(appVersion="
				+ applicationVersion + ")(service.factoryPid="
				+ "com.tibco.bw.stat.processinstrumentation.admin" + "))";
		Collection<ServiceReference<ProcessInstrumentationStatisticsProvider>> serviceReferences = bundleContext
				.getServiceReferences(ProcessInstrumentationStatisticsProvider.class, filter);
		if (serviceReferences == null || serviceReferences.isEmpty()) {
			throw new Exception("The process instrumentation statistics collection is not started for the application ["
					+ applicationName + "].");
		}
		Iterator<ServiceReference<ProcessInstrumentationStatisticsProvider>> serviceReferenceItr = serviceReferences.iterator();
		// Only the first matching reference is used.
		if (serviceReferenceItr.hasNext()) {
			ServiceReference<ProcessInstrumentationStatisticsProvider> serviceReference = serviceReferenceItr
					.next();
			try {
				instrumentationStatisticsProvider = bundleContext.getService(serviceReference);
				return EngineCommandHelper.buildGetActivityStatsOutput(input, processContext,
						instrumentationStatisticsProvider.getActivityStatistics(processDefName));
			} catch (Exception ex) {
				throw ex;
			} finally {
				// Releases the reference in every outcome, balancing the getService call above.
				bundleContext.ungetService(serviceReference);
			}
		}
		return null;
	}

	/**
	 * Same lookup as getActivityStats, but asks the provider for process-level statistics of
	 * processDefName.
	 */
	private N getProcessDefinitionStats(N input, ProcessingContext<N> processContext)
			throws Exception {
		ProcessInstrumentationStatisticsProvider instrumentationStatisticsProvider;
		String processName = EngineCommandHelper.getChildElementStringValue("ProcessDefinitionName", input, processContext);
		if (processName != null && !processName.isEmpty()) {
			this.processDefName = processName;
		}
		String filter = "(&(appName=" + applicationName + ")(appVersion="
				+ applicationVersion + ")(service.factoryPid="
				+ "com.tibco.bw.stat.processinstrumentation.admin" + "))";
		Collection<ServiceReference<ProcessInstrumentationStatisticsProvider>> serviceReferences = bundleContext
				.getServiceReferences(ProcessInstrumentationStatisticsProvider.class, filter);
		if (serviceReferences == null || serviceReferences.isEmpty()) {
			throw new Exception("The process instrumentation statistics collection is not started for the application ["
					+ applicationName + "].");
		}
		Iterator<ServiceReference<ProcessInstrumentationStatisticsProvider>> serviceReferenceItr = serviceReferences.iterator();
		if (serviceReferenceItr.hasNext()) {
			ServiceReference<ProcessInstrumentationStatisticsProvider> serviceReference = serviceReferenceItr
					.next();
			try {
				instrumentationStatisticsProvider = bundleContext.getService(serviceReference);
				return EngineCommandHelper.buildGetProcessDefStatsOutput(input, processContext,
						instrumentationStatisticsProvider.getProcessStatistics(processDefName));
			} catch (Exception ex) {
				throw ex;
			} finally {
				bundleContext.ungetService(serviceReference);
			}
		}
		return null;
	}

	/**
	 * Creates a statistics factory configuration for each application on the node that matches
	 * this name and version, skipping those for which a configuration is already found, so
	 * repeating the command adds nothing.
	 */
	private void startStatsCollector()
			throws Exception {
		ServiceReference<ConfigurationAdmin> serviceReference = bundleContext.getServiceReference(ConfigurationAdmin.class);
		if (serviceReference == null) {
			throw new Exception("No ConfigurationAdmin Service Found!");
		}
		try {
			ConfigurationAdmin configurationAdmin = bundleContext.getService(serviceReference);

			// Each matching application gets its own configuration keyed by its exact name and
			// version.
			List<Application> applications = EngineCommandHelper.getMatchingApplicationsOnAppNode(applicationName, applicationVersion, bundleContext);
			for (Application app : applications) {
				String filterString = "(&(service.factoryPid="
						+ "com.tibco.bw.stat.processinstrumentation.admin" + ")("
						+ "appName=" + app.getName() + ")(appVersion="
						+ app.getVersion() + "))";
				Configuration[] serviceConfigs = OsgiUtils.getFactoryConfiguration(configurationAdmin, filterString);
				// Only a null lookup result counts as absent; the new configuration gets a null
				// location and the appName and appVersion properties that the statistics lookups
				// filter on.
				if (serviceConfigs == null) {
					Configuration serviceConfig = configurationAdmin
							.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin", null);
					// A newly created configuration may have no properties yet, so an empty table
					// is started.
					Dictionary<String, Object> configProperties = serviceConfig.getProperties();
					if (configProperties == null) {
						configProperties = new Hashtable<String, Object>();
					}
					configProperties.put("appName", app.getName());
					configProperties.put("appVersion", app.getVersion());
					serviceConfig.update(configProperties);
					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(ResourcesMessageBundle.DEBUG_STATS_COLLECTION_STARTED,
								new Object[] { app.getName(), app.getVersion() });
					}
				} else {
					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(ResourcesMessageBundle.DEBUG_STATS_COLLECTION_ALREADY_STARTED,
								new Object[] { app.getName(), app.getVersion() });
					}
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			bundleContext.ungetService(serviceReference);
		}
	}

	/**
	 * Deletes every statistics factory configuration for this exact application name and version;
	 * when none is found it only logs at debug level and returns normally.
	 */
	private void stopStatsCollector()
			throws Exception {
		ServiceReference<ConfigurationAdmin> serviceReference = bundleContext.getServiceReference(ConfigurationAdmin.class);
		if (serviceReference == null) {
			throw new Exception("No ConfigurationAdmin Service Found!");
		}
		try {
			ConfigurationAdmin configurationAdmin = bundleContext.getService(serviceReference);
			String filterString = "(&(service.factoryPid="
					+ "com.tibco.bw.stat.processinstrumentation.admin" + ")("
					+ "appName=" + applicationName + ")("
					+ "appVersion=" + applicationVersion + "))";
			Configuration[] serviceConfigs = OsgiUtils.getFactoryConfiguration(configurationAdmin, filterString);
			if (serviceConfigs == null || serviceConfigs.length == 0) {
				if (activityLogger.isDebugEnabled()) {
					activityLogger.debug(ResourcesMessageBundle.DEBUG_STATS_COLLECTION_NOT_FOUND,
							new Object[] { applicationName, applicationVersion });
				}
			} else {
				for (Configuration serviceConfig : serviceConfigs) {
					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(ResourcesMessageBundle.DEBUG_STATS_COLLECTION_STOPPED,
								new Object[] { applicationName, applicationVersion });
					}
					// The stop message is logged before each delete, so it appears even if delete
					// then throws.
					serviceConfig.delete();
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			bundleContext.ungetService(serviceReference);
		}
	}

	/**
	 * Fetches instances from the engine for the application, module and process definition,
	 * narrows them by the optional ProcessDefinitionName, ProcessId and MinimumDuration input
	 * elements, and builds output shaped by the schema version of the ProcessInstInfoFields type
	 * in the activity output.
	 */
	private N getProcessInstanceInfo(N input, ProcessingContext<N> processContext)
			throws Exception {

		String processName = EngineCommandHelper.getChildElementStringValue("ProcessDefinitionName", input, processContext);
		if (processName != null && !processName.isEmpty()) {
			this.processDefName = processName;
			// With an explicit process name the engine query is not restricted to a module.
			this.moduleRef = null;
		}

		List<BWProcessInstanceInfo> processInstanceInfo = bwEngine.getBWEngineManagement()
				.getProcessInstancesInfo(applicationName, applicationVersion, this.moduleRef, null, this.processDefName);

		String processId = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		String minimumDurationStr = EngineCommandHelper.getChildElementStringValue("MinimumDuration", input, processContext);
		long minimumDuration = 0;
		if (minimumDurationStr != null && !minimumDurationStr.isEmpty()) {
			// Compared against an age in milliseconds in filterProcessInstances; non-numeric text
			// throws NumberFormatException, which execute reports as a fault.
			minimumDuration = Long.valueOf(minimumDurationStr);
		}

		// Filtering runs only when the input gave some criterion; once it runs, the stored
		// processDefName also applies even if it came from configuration.
		if ((processName != null && !processName.isEmpty()) || (processId != null && !processId.isEmpty()) || minimumDuration > 0) {
			processInstanceInfo = filterProcessInstances(processInstanceInfo, this.processDefName, processId, minimumDuration);
		}

		return EngineCommandHelper
				.buildGetProcessInstanceInfoOutput(input, processContext, processInstanceInfo,
						EngineCommandHelper.getSchemaVersion(EngineCommandHelper
								.getTargetType(activityContext.getActivityOutputType(), "ProcessInstInfoFields")));
	}

	/**
	 * Removes entries in place from the list the engine returned and returns that same list. An
	 * entry is dropped if a non-empty processId differs from its id, if a non-null processDefName
	 * differs from its name, or if minimumDuration is positive and its age is not strictly
	 * greater.
	 */
	private List<BWProcessInstanceInfo> filterProcessInstances(List<BWProcessInstanceInfo> processInstanceInfo,
			String processDefName, String processId, long minimumDuration)
			throws Exception {

		Iterator<BWProcessInstanceInfo> iterator = processInstanceInfo.iterator();
		while (iterator.hasNext()) {
			BWProcessInstanceInfo instanceInfo = iterator.next();

			//Filter based on Process Id and Process Name
			if ((processId != null && !processId.isEmpty() && !instanceInfo.getProcessId().equals(processId))
					|| (processDefName != null && !instanceInfo.getProcessName().equals(processDefName))) {
				iterator.remove();
				continue;
			}

			//Filter based on minimum duration 
			if (minimumDuration > 0) {
				long duration = 0;
				// An instance without a start time keeps age zero, so with any positive minimum it
				// is removed.
				if (!"No Date Found".equalsIgnoreCase(instanceInfo.getStartTime())) {
					// Start times must carry milliseconds and a zone offset in ISO 8601 form;
					// other text makes parse throw ParseException, which fails the whole command.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
					Calendar c1 = Calendar.getInstance();
					c1.setTime(sdf.parse(instanceInfo.getStartTime()));
					duration = System.currentTimeMillis() - c1.getTimeInMillis();
				}
				// Example: minimumDuration 5000 and a start 3000 ms ago give duration 3000, not
				// above 5000, so the instance is removed; a start 8000 ms ago keeps it.
				if (duration <= minimumDuration) {
					iterator.remove();
				}
			}
		}
		return processInstanceInfo;
	}

	/**
	 * Lists the checkpoints of this application name and version, passing null for the two further
	 * arguments.
	 */
	private N getRecoverableProcesses(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		return EngineCommandHelper.buildGetRecoverableProcessesOutput(input, processContext,
				bwEngine.getBWEngineManagement().listCheckpoints(this.applicationName,
						this.applicationVersion, null, null));
	}

	/**
	 * A missing ProcessId element makes this a no-op; an empty string is still passed to the
	 * engine.
	 */
	private void killProcessInstance(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String processId = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		if (processId != null) {
			bwEngine.getBWEngineManagement().cancelProcessInstance(processId);
		}
	}

	private void removeRecoverableProcess(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		// The ProcessId element carries the checkpoint token here; nothing is removed when it is
		// absent.
		String checkpointToken = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		if (checkpointToken != null) {
			bwEngine.getBWEngineManagement().removeCheckpoints(this.applicationName, this.applicationVersion, null, null,
					checkpointToken);
		}
	}

	/**
	 * Same token lookup as removal, but the token goes to restartCheckpoints.
	 */
	private void restartRecoverableProcess(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String checkpointToken = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		if (checkpointToken != null) {
			bwEngine.getBWEngineManagement().restartCheckpoints(this.applicationName, this.applicationVersion, null, null,
					checkpointToken);
		}
	}

	private void resumeProcessInstance(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String processId = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		if (processId != null) {
			bwEngine.getBWEngineManagement().resumeProcessInstance(processId);
		}
	}

	/**
	 * Uses the input's process name if non-empty, otherwise the stored one, which is null if
	 * neither was ever set; the chosen name persists in the field.
	 */
	private void resumeProcessStarter(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String processName = EngineCommandHelper.getChildElementStringValue("ProcessDefinitionName", input, processContext);
		if (processName != null && !processName.isEmpty()) {
			this.processDefName = processName;
		}
		bwEngine.getBWEngineManagement().startStarter(this.applicationName, this.applicationVersion, this.processDefName, null);
	}

	private void suspendProcessInstance(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String processId = EngineCommandHelper.getChildElementStringValue("ProcessId", input, processContext);
		if (processId != null) {
			bwEngine.getBWEngineManagement().suspendProcessInstance(processId);
		}
	}

	/**
	 * Mirrors resumeProcessStarter, including the persistent name override, but calls stopStarter.
	 */
	private void suspendProcessStarter(N input, ProcessingContext<N> processContext)
			throws BWEngineException {
		String processName = EngineCommandHelper.getChildElementStringValue("ProcessDefinitionName", input, processContext);
		if (processName != null && !processName.isEmpty()) {
			this.processDefName = processName;
		}
		bwEngine.getBWEngineManagement().stopStarter(this.applicationName, this.applicationVersion, this.processDefName, null);
	}

	/**
	 * With no version known, stops gracefully every deployed application with this name; otherwise
	 * only the one with the exact name and version.
	 */
	private void stopApplication()
			throws Exception {
		ServiceReference<DeploymentAdmin> serviceReference = bundleContext.getServiceReference(DeploymentAdmin.class);
		if (serviceReference == null) {
			throw new Exception("No DeploymentAdmin Service Found!");
		}
		try {
			DeploymentAdmin deploymentAdmin = bundleContext.getService(serviceReference);
			Collection<ApplicationAdmin> targetList = new ArrayList<ApplicationAdmin>();
			if (applicationVersion == null) {
				// The double cast passes through the raw Collection type to view the admins as
				// ApplicationAdmin elements.
				Collection<ApplicationAdmin> appList = (Collection<ApplicationAdmin>) (Collection) deploymentAdmin.getApplicationAdmins();
				for (ApplicationAdmin app : appList) {
					if (app.getName().equals(applicationName)) {
						targetList.add(app);
					}
				}
			} else {
				// If getApplicationAdmin gives null, that null is added and the loop throws
				// NullPointerException, which execute reports as a fault.
				targetList.add(deploymentAdmin.getApplicationAdmin(applicationName, applicationVersion));
			}
			for (ApplicationAdmin app : targetList) {
				app.stopGraceful();
			}
		} finally {
			// No catch here: exceptions reach execute after the reference is released.
			bundleContext.ungetService(serviceReference);
		}
	}
}
