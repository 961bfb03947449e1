/*
 * Answers management queries for this app node by reading services through Activator and shaping
 * the results into management model objects. Process and activity queries use the first process
 * instrumentation statistics provider Activator returns for an application and throw when there is
 * none. Statistics collection is switched on and off through ConfigurationAdmin factory
 * configurations under the process instrumentation admin PID, each tagged with appName and
 * appVersion. Enable, disable and the enabled check each build the same filter, so they agree only
 * while that filter text stays identical in all three. Failures surface as plain Exception with a
 * readable message.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeInfo;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.osgi.Activator;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.BWManagementClient;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

public class BWInternalManagementClient implements BWManagementClient {

	@Override
	public AppNodeRuntimeInfo getSystemProcessInfo() throws Exception {
		// Copies each field of the SigarUtil snapshot; the thread count is narrowed to int and the
		// process id converted to text, as AppNodeRuntimeInfo takes them.
		SystemProcessInfo processInfo = SigarUtil.getSystemProcessInfo();
		AppNodeRuntimeInfo runtimeInfo = new AppNodeRuntimeInfo();
		
		runtimeInfo.setActiveThreadCount(processInfo.getActiveThreadCount().intValue());
		runtimeInfo.setFreeMemoryInBytes(processInfo.getFreeMemoryInBytes());
		runtimeInfo.setPercentCpuUsed(processInfo.getPercentCpuUsed());
		runtimeInfo.setPercentMemoryUsed(processInfo.getPercentMemoryUsed());
		runtimeInfo.setSystemProcessId(String.valueOf(processInfo.getSystemProcessId()));
		runtimeInfo.setTotalMemoryInBytes(processInfo.getTotalMemoryInBytes());
		runtimeInfo.setUpSince(processInfo.getUpSince());
		runtimeInfo.setUsedMemoryInBytes(processInfo.getUsedMemoryInBytes());
		
		return runtimeInfo;
	}

	@Override
	public BWEngineInfo getEngineInfo() throws Exception {
		// Throws when the engine manager is absent and returns null when it lists no engines.
		// Otherwise it returns whichever engine its collection yields first.
		BWEngineManager bwEngineManagerServce = Activator.getBWEngineManager();
		if (bwEngineManagerServce == null) {
			throw new Exception("BWEngineManager service is not registered. Can not perform operation.");
		}

		if (bwEngineManagerServce.getBWEnginesInfo() == null || bwEngineManagerServce.getBWEnginesInfo().isEmpty()) {
			return null;
		}

		return bwEngineManagerServce.getBWEnginesInfo().iterator().next();
	}

	@Override
	public Collection<ProcessInfo> getAllProcessInfo(String appName, String appVersion) throws Exception {
		
		// The third argument is passed as null; the first provider in the returned list is used
		// and any others are ignored.
		List<ProcessInstrumentationStatisticsProvider> allServices = Activator.getProcessInstrumentationStatisticsProvider(appName, appVersion, null);
		if(allServices == null || allServices.isEmpty()){
			throw new Exception(new StringBuilder().append("The process instrumentation statistics collection is not enabled for the Application [").append(appName).append("].").toString());
		}

		ProcessInstrumentationStatisticsProvider statProvider = allServices.get(0);
		// Null is passed as the process name here, and the collection is returned as the provider
		// gives it, without an emptiness check.
		Collection<ProcessInfo> processes = statProvider.getProcessStatistics(null);
		return processes;
	}

	@Override
	public ProcessInfo getProcessInfo(String appName, String appVersion, String processName) throws Exception {
		List<ProcessInstrumentationStatisticsProvider> allServices = Activator.getProcessInstrumentationStatisticsProvider(appName, appVersion, null);
		if(allServices == null || allServices.isEmpty()){
			throw new Exception(new StringBuilder().append("The process instrumentation statistics collection is not enabled for the Application [").append(appName).append("].").toString());
		}
		
		ProcessInstrumentationStatisticsProvider statProvider = allServices.get(0);
		Collection<ProcessInfo> processes = statProvider.getProcessStatistics(processName);
		// Only the first process the provider returns is used; an empty or null result is reported
		// as a bad process name.
		if(processes == null || processes.isEmpty()){
			throw new Exception(new StringBuilder().append("Process statistics not found for the Process [").append(processName).append("]. Check process name.").toString());
		}
		
		return processes.iterator().next();
	}

	@Override
	public Collection<ActivityInfo> getActivityInfo(String appName, String appVersion, String processName)
			throws Exception {

		List<ProcessInstrumentationStatisticsProvider> allServices = Activator.getProcessInstrumentationStatisticsProvider(appName, appVersion, null);
		if(allServices == null || allServices.isEmpty()){
			throw new Exception(new StringBuilder().append("The process instrumentation statistics collection is not enabled for the Application [").append(appName).append("].").toString());
		}
		
		ProcessInstrumentationStatisticsProvider statProvider = allServices.get(0);
		// Unlike the single-process lookup, the whole activity collection is returned; an empty or
		// null result is reported as a bad process name.
		Collection<ActivityInfo> activities = statProvider.getActivityStatistics(processName);
		if(activities == null || activities.isEmpty()){
			throw new Exception(new StringBuilder().append("Activity statistics not found for the Process [").append(processName).append("]. Check process name.").toString());
		}
		
		return activities;
	}
	
	@Override
	public void enableProcessStatisticsCollection(String appName, String appVersion) throws Exception {
		ConfigurationAdmin configurationAdmin = Activator.getConfigurationAdmin();
		if(configurationAdmin == null){
			throw new Exception("No ConfigurationAdmin service found");
		}
		
		// Builds an LDAP-style OSGi filter on the factory PID and both names. For example, appName
		// orders and appVersion 1.0 give
		// (&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)(appName=orders)(appVersion=1.0)).
		String filter = new StringBuilder().append("(&(service.factoryPid=")
				.append("com.tibco.bw.stat.processinstrumentation.admin")
				.append(")(")
				.append("appName")
				.append("=")
				.append(escapeFilterValue(appName))
				.append(")(")
				.append("appVersion")
				.append("=")
				.append(escapeFilterValue(appVersion))
				.append("))").toString();

		Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);
		// A new configuration is created only when the lookup returns null; any non-null result
		// makes enabling a no-op.
		if(configurations == null) {
			Configuration configuration = configurationAdmin.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin", null);
			@SuppressWarnings("unchecked")
			Dictionary<String, Object> config =  configuration.getProperties();
			// A freshly created configuration has no properties yet, so getProperties yields null
			// and an empty table is started.
			if(config == null){
				config = new Hashtable<>();
			}
			
			config.put("appName", appName);
			config.put("appVersion", appVersion);
			// Update stores appName and appVersion, which makes the configuration match the filter
			// used by disable and by the enabled check.
			configuration.update(config);
		}
		
	}

	@Override
	public void disableProcessStatisticsCollection(String appName, String appVersion) throws Exception {
		ConfigurationAdmin configurationAdmin = Activator.getConfigurationAdmin();
		if(configurationAdmin == null){
			throw new Exception("No ConfigurationAdmin service found");
		}

		String filter = new StringBuilder().append("(&(service.factoryPid=")
				.append("com.tibco.bw.stat.processinstrumentation.admin")
				.append(")(")
				.append("appName")
				.append("=")
				.append(escapeFilterValue(appName))
				.append(")(")
				.append("appVersion")
				.append("=")
				.append(escapeFilterValue(appVersion))
				.append("))").toString();
		
		Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);
		if(configurations != null) {
			// Every configuration returned is deleted, so duplicates for the same application are
			// all removed; a null result leaves nothing to delete.
			for (Configuration config : configurations) {
				config.delete();
			}
		}
	}

	@Override
	public boolean isProcessStatisticsCollectionEnabled(String appName, String appVersion) throws Exception {
		ConfigurationAdmin configurationAdmin = Activator.getConfigurationAdmin();
		if(configurationAdmin == null){
			throw new Exception("No ConfigurationAdmin service found");
		}

		String filter = new StringBuilder().append("(&(service.factoryPid=")
				.append("com.tibco.bw.stat.processinstrumentation.admin")
				.append(")(")
				.append("appName")
				.append("=")
				.append(escapeFilterValue(appName))
				.append(")(")
				.append("appVersion")
				.append("=")
				.append(escapeFilterValue(appVersion))
				.append("))").toString();

		Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);
		// Enabled is decided only by whether the lookup returns null, the same test enable uses
		// before creating a configuration.
		if(configurations != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Collection<Application> getApplications() throws Exception {
		Collection<Application> result = new ArrayList<Application>();
		
		// Uses the internal DeploymentAdmin and converts each ApplicationAdmin to its DTO, in the
		// order the admin lists them.
		DeploymentAdmin admin = Activator.getInternalDeploymentAdmin();
		if(admin == null) {
			throw new Exception("DeploymentAdmin service is not registered. Can not perform operation.");
		}
		
		for(ApplicationAdmin aa : admin.getApplicationAdmins()) {
			result.add(aa.toDTO());
		}
		
		return result;
	}

	// Escapes characters that have a special meaning in an OSGi filter value
	private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			// Each backslash, asterisk or parenthesis gets a leading backslash, so a name like
			// my*app becomes my\*app and is matched literally rather than as a wildcard.
			if (c == '\\' || c == '*' || c == '(' || c == ')') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
