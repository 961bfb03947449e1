/*
 * Provides shell commands that turn statistics collection on and off for deployed applications and
 * print the statistics gathered. The start and stop commands create or delete ConfigurationAdmin
 * factory configurations keyed by appName and appVersion under one of three factory PIDs. The
 * listing commands read from BWEngineStatisticsManager, AppNodeMetricsProvider and
 * ProcessInstrumentationStatisticsProvider services; the last is found by a filter on the same
 * keys that startpsc writes. Application selection goes through a shared helper that queries
 * DeploymentAdmin and throws when nothing matches. The only shared state is the BundleContext
 * stored by activate, which must run before any command, and each command releases the services it
 * takes in a finally block.
 */
package com.tibco.bw.frwk.engine.stats.commands;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.apache.felix.service.command.Descriptor;
import org.apache.felix.service.command.Parameter;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.event.EventHandler;

public class StatisticsGoGoCommands {

    /**
     * Bundle context used for every service lookup. It stays null until activate runs, so a
     * command invoked earlier fails with a NullPointerException at its first lookup.
     */
    private BundleContext context;

    /**
     * Stores the context given at activation; nothing else is initialised here.
     */
    public void activate(BundleContext context) {
        this.context = context;
    }

    /**
     * For each matching application, creates a factory configuration under the process-instance or
     * activity PID unless the helper finds one already, then prints a start message. With both
     * flags omitted, both values default to "*", so every deployed application gets a
     * configuration. When a configuration already exists, nothing is changed and nothing is
     * printed for that application.
     */
    @Descriptor("Start execution statistics collection of given entity (process/activity) for application(s)")
    public void startesc(
	    @Descriptor("Name of the application") @Parameter(names={
	            "-a", "--app" }, absentValue="*")String appName, 
	    @Descriptor("Version of the application") @Parameter(names={ "-v", "--version" }, absentValue="*") String appVersion,
	    @Descriptor("Entity Name")String type) throws Exception {
		
		// Defaults to process; the check below clears it only for "activity", the one other value
		// allowed through.
		boolean isProcessExecution = true;
		
		// The comparison ignores case, so "Process" and "ACTIVITY" pass. Any other value, null
		// included, prints the message and returns before any service is touched.
		if(!("process".equalsIgnoreCase(type) || "activity".equalsIgnoreCase(type))){
			System.out.println("Invalid entity name provided. It must be either 'process' or 'activity'");
			return;
		}
		
		if(!"process".equalsIgnoreCase(type)){
			isProcessExecution = false;
		}

        // Looked up on each call rather than cached, so a missing ConfigurationAdmin only aborts
        // this command, with a message on stderr.
        ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);
        if(ref==null){
            System.err.println("No ConfigurationAdmin service found");
            return;
        }
        try {
            ConfigurationAdmin configurationAdmin = context.getService(ref);
            // Throws when no deployed application matches, which skips the loop; the reference is
            // still released in finally.
            List<Application> applications = getMatchingApplicationsOnAppNode(appName, appVersion);
            for(Application app : applications){
                // Builds an LDAP filter over factory PID, appName and appVersion. For application
                // Orders, version 1.0, in process mode it reads
                // (&(service.factoryPid=com.tibco.bw.stat.processinstance.admin)(appName=Orders)(appVersion=1.0)).
                String filter = "(&(service.factoryPid="+(isProcessExecution ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin")+")("+ "appName"
                        +"="+app.getName()+")("+ "appVersion" +"="+app.getVersion()+"))";
                Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);
                // Only a null result counts as "no configuration yet". Any non-null array, empty
                // or not, leaves the application as it is.
                if(configurations == null){
                    // The null location leaves the new configuration unbound to any bundle, as the
                    // Configuration Admin API defines for a null location.
                    Configuration configuration = configurationAdmin.createFactoryConfiguration((isProcessExecution ? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin"), null);
                    // A newly created configuration has no properties until it is updated, so the
                    // null case below is the usual one.
                    Dictionary<String,Object> config = configuration.getProperties();
                    if(config == null){
                        config = new Hashtable<String,Object>();
                    }
                    config.put("appName", app.getName());
                    config.put("appVersion", app.getVersion());
                    // update stores the properties and makes Configuration Admin deliver them to
                    // the factory's managed service. Without it the configuration stays empty and
                    // would not match the filter above on a later run.
                    configuration.update(config);

                    if(isProcessExecution){
                    	System.out.println("The ProcessInstance execution statistics collection is started for the application [" + app.getName() + "].");
                    }else{
                    	System.out.println("The Activity execution statistics collection is started for the application [" + app.getName() + "].");
                    }
                }

            }
        } catch (Exception e) {
            // Rethrows unchanged so the shell reports the failure; the finally block still runs.
            throw e;
        } finally{
            // Pairs with getService above and runs even when the helper threw.
            context.ungetService(ref);
        }
    }

    /**
     * Deletes every configuration of the chosen kind whose appName and appVersion match the given
     * values, printing one line per deleted configuration. Unlike startesc it does not consult
     * DeploymentAdmin, so it also removes configurations for applications that are no longer
     * deployed.
     */
    @Descriptor("Stop execution statistics collection of given entity (process/activity) for application(s)")
    public void stopesc(
		    @Descriptor("Name of the application.") @Parameter(names={ "-a", "--app" }, absentValue="*") String appName,
	    	@Descriptor("Version of the application.") @Parameter(names={ "-v", "--version" }, absentValue="*") String appVersion,
	    	@Descriptor("Entity Name")String type) throws Exception {
		
		boolean isProcessExecution = true;
		
		if(!("process".equalsIgnoreCase(type) || "activity".equalsIgnoreCase(type))){
			System.out.println("Invalid entity name provided. It must be either 'process' or 'activity'");
			return;
		}
		
		if(!"process".equalsIgnoreCase(type)){
			isProcessExecution = false;
		}
		
        ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);
        if(ref==null){
            System.err.println("No ConfigurationAdmin service found");
            return;
        }
        try {
            ConfigurationAdmin configAdmin = context.getService(ref);
            // The raw arguments go into the filter. In LDAP filter syntax a value of * is a
            // presence test, so the defaults (appName=*)(appVersion=*) select every configuration
            // under the PID, and a value such as Ord* matches as a substring.
            String filter = "(&(service.factoryPid="+(isProcessExecution? "com.tibco.bw.stat.processinstance.admin" : "com.tibco.bw.stat.activity.admin")+")("+ "appName"
                    +"="+appName+")("+ "appVersion" +"="+appVersion+"))";
            Configuration[] configuration = Utils.getFactoryConfiguration(configAdmin, filter);

            // Both null and an empty array mean there is nothing to stop.
            if(configuration == null || configuration.length == 0){
                System.out.println("No execution statistics collection is enabled for given configuration.");
            }else{
                for(Configuration config : configuration){
                    // Reads appName and appVersion back from each configuration, so the message
                    // names the application actually stopped even when wildcards were given.
                    System.out.println("The "+(isProcessExecution ? "ProcessInstance" : "Activity")+" execution statistics collection is stopped for the application [" + config.getProperties().get("appName") + "] with version [" + config.getProperties().get("appVersion") + "].");
                    // The properties are read before delete because, under the Configuration Admin
                    // API, a deleted configuration throws on further access.
                    config.delete();
                }
            }
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }
    }

    /**
     * Follows the same create-if-absent flow as startesc for the process instrumentation PID, but
     * also prints a message when the configuration already exists. lpis and lais filter provider
     * services on the same PID and keys.
     */
    @Descriptor("Start collection of process statistics for application(s)")
    public void startpsc(@Descriptor("Name of the application") @Parameter(names={ "-a", "--app" }, absentValue="*") String appName,
            @Descriptor("Version of the application") @Parameter(names={ "-v", "--version" }, absentValue="*") String appVersion) throws Exception {
		ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);
		if(ref==null){
			System.err.println("No ConfigurationAdmin service found");
			return;
		}
        try {
            ConfigurationAdmin configurationAdmin = context.getService(ref);
            List<Application> applications = getMatchingApplicationsOnAppNode(appName, appVersion);
            for(Application app : applications){
                // The filter uses the instrumentation factory PID plus the application's name and
                // version as reported by DeploymentAdmin.
                String filter = "(&(service.factoryPid="+"com.tibco.bw.stat.processinstrumentation.admin"+")(appName="+app.getName()+")("+ "appVersion" +"="+app.getVersion()+"))";
                Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);
                // Null means there is no configuration yet. A non-null result, even an empty one,
                // falls into the "already started" branch.
                if(configurations == null){
                    Configuration configuration = configurationAdmin.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin", null);
                    Dictionary<String,Object> config = configuration.getProperties();
                    if(config == null){
                        config = new Hashtable<String,Object>();
                    }
                    config.put("appName", app.getName());
                    config.put("appVersion", app.getVersion());
                    // Writes the appName and appVersion keys that lpis and lais later use in their
                    // provider filters.
                    configuration.update(config);

                    System.out.println("The process instrumentation statistics collection is started for the application [" + app.getName() + "] with version ["
                            + app.getVersion() + "].");
                }else{
                    System.out.println("The process instrumentation statistics collection is already started for the application [" + app.getName() + "] with version ["
                            + app.getVersion() + "].");
                }

            }
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }



    }

    /**
     * Counterpart of startpsc: deletes every instrumentation configuration matching the given name
     * and version, reading each one's properties for the message before deleting it. No
     * DeploymentAdmin check is made, so with the "*" defaults every instrumentation configuration
     * is removed.
     */
    @Descriptor("Stop collection of process statistics for application(s)")
    public void stoppsc(@Descriptor("Name of the application") @Parameter(names={ "-a", "--app" }, absentValue="*") String appName,
            @Descriptor("Version of the application") @Parameter(names={ "-v", "--version" }, absentValue="*") String appVersion) throws Exception {
        ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);
		if(ref==null){
			System.err.println("No ConfigurationAdmin service found");
			return;
		}
        try {
            ConfigurationAdmin configurationAdmin = context.getService(ref);
            String filter = "(&(service.factoryPid="+"com.tibco.bw.stat.processinstrumentation.admin"+")(appName="+appName+")("+ "appVersion" +"="+appVersion+"))";
            Configuration[] configurations = Utils.getFactoryConfiguration(configurationAdmin, filter);

            // Null and an empty array both print the not-found message without failing the
            // command.
            if(configurations == null || configurations.length == 0){
                System.out.println("No process instrumentation statistics collection found for given configuration."  );
            }else{
                for(Configuration config : configurations){
                    System.out.println("The process instrumentation statistics collection is stopped for the application [" + config.getProperties().get("appName") + "] with version [" + config.getProperties().get("appVersion") + "].");
                    config.delete();
                }
            }
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }


    }

    /**
     * Prints the properties of each EventHandler service registered with event.type=bw, separated
     * by blank lines, or a notice when none is registered.
     */
    @Descriptor("Lists all subscribers that are currently listening to BW statistics events.")
    public void lbwes() throws Exception {
        // Selects services by their event.type property. The references are only read here, and
        // getService is never called on them.
        Collection<ServiceReference<EventHandler>> subscribers = context.getServiceReferences(EventHandler.class, "(event.type=bw)");
        try {
            if (subscribers != null && !subscribers.isEmpty()) {
                for (ServiceReference<EventHandler> subscriber : subscribers) {
                    printProperties(subscriber);
                    System.out.println();
                }
            } else {
                System.out.println("No Subscribers found.");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Releases each reference after printing, whether printing succeeded or threw.
            if (subscribers != null) {
                for (ServiceReference<EventHandler> subscriber : subscribers) {
                context.ungetService(subscriber);
                }
            }
        }
    }

    /**
     * Lists process instances from BWEngineStatisticsManager, either on the console or, with -o,
     * as a CSV file. The optional flags default to "", and each blank one becomes null before the
     * manager call. The application name is the only positional argument, and "*" selects all
     * applications.
     */
    @Descriptor("Retrieves information about process instances of the application")
    public void lapi(
            @Descriptor("Version of the application") @Parameter(names = { "-v", "--version" }, absentValue = "") String appVersion,
            @Descriptor("Name of the process") @Parameter(names = { "-p", "--process" }, absentValue = "") String processName,
            @Descriptor("State of the process instance to be filtered "
                    + "(Currently the possible values to filter based on process instance state are [SUSPENDED, ACTIVE, ALL])") @Parameter(names = { "-s",
                    "--state" }, absentValue = "") String processState,
                    @Descriptor("File path to export output in CSV format.") @Parameter(names = {"-o", "--output"}, absentValue = "") String output,

                    @Descriptor("Name of the application (use * instead of application name to list process instances of all the applications)") String appName) throws Exception {
        // Blank and whitespace-only names both become null, so " " behaves like an omitted -p.
        if(processName.trim().isEmpty()) {
        	processName = null;
        }

        if(appVersion.trim().isEmpty()) {
        	appVersion = null;
        }

        // The check trims and ignores case, so " suspended" passes; the value is then passed on as
        // typed, not normalised.
        if(processState.trim().isEmpty()) {
        	processState = null;
        } else if(!(processState.trim().equalsIgnoreCase("SUSPENDED") || processState.trim().equalsIgnoreCase("ACTIVE") || processState.trim().equalsIgnoreCase("ALL"))){
        	// An unknown state ends the command before any service is looked up.
        	throw new Exception("State " + processState + " is not valid." );
        }

        // The list is not used. The call is made for its exception, which aborts the command when
        // no deployed application matches the name and version; a null version becomes "*" inside
        // the helper.
        @SuppressWarnings("unused")
		List<Application> applications = getMatchingApplicationsOnAppNode(appName, appVersion);

        // A missing manager prints a message and returns instead of throwing.
        ServiceReference<BWEngineStatisticsManager> ref = context.getServiceReference(BWEngineStatisticsManager.class);
        if(ref==null){
            System.out.println("StatisticsEventManagerService service is not registered. Can not perform operation.");
            return;
        }
        try {
            BWEngineStatisticsManager statManagerService = context.getService(ref);
            // Passes the version, process name and state prepared above, any of which may be null.
            Collection<ProcessInstanceInfo> processInstances = statManagerService.getActiveProcesseInstancesForProcess(appName, appVersion, processName, processState);

            // When the result is empty, a notice is printed and no file is written, even if -o was
            // given.
            if(processInstances.isEmpty()){
            	System.out.println("No active process instances found.");
            } else if(output != null && !output.trim().isEmpty()) { // Write the result in a CSV file.
            	// Accepts only an all-lowercase or all-uppercase extension: "out.csv" and
            	// "out.CSV" pass, while "out.Csv" prints the error and writes nothing.
            	if(output.endsWith(".csv") || output.endsWith(".CSV")) {
            		// FileWriter opened with a path truncates an existing file, and
            		// try-with-resources closes it even if a write throws.
            		try(FileWriter fileWriter = new FileWriter(output)){
            			StringBuilder headers  = new StringBuilder();

            			// The header has eleven columns; each data row below also writes eleven
            			// fields, so the columns line up.
            			headers.append("Sr.No").append(",")
            			.append(" Application Name").append(",")
            			.append(" Application Version").append(",")
            			.append(" Process Name").append(",")
            			.append(" Process Instance Id").append(",")
            			.append(" Parent Process Name").append(",")
            			.append(" Parent Process Instance Id").append(",")
            			.append(" Module Name").append(",")
            			.append(" Process Instance State").append(",")
            			.append(" Start Time").append(",")
            			.append(" Elapsed Time").append("\n");

            			fileWriter.append(headers.toString());

            			// Starts at 0 so that the pre-increment below numbers the first row 1.
            			int srNo = 0;
            			char comma = ',';
            			for(ProcessInstanceInfo info : processInstances){
            				StringBuilder line = new StringBuilder();
            				line.append(++srNo).append(comma);
            				line.append(info.getAppName()).append(comma);
            				line.append(info.getAppVersion()).append(comma);
            				line.append(info.getProcessName()).append(comma);
            				line.append(info.getProcessInstanceId()).append(comma);
            				// The parent name and id become empty fields for instances without a
            				// parent, rather than the text "null". This keeps eleven fields per
            				// row, for example 1,Orders,1.0,Main,42,,,ModA,ACTIVE,…
            				line.append(info.getParentProcessName() == null ? "" : info.getParentProcessName()).append(comma);
            				line.append(info.getParentProcessInstanceId() == null ? "" : info.getParentProcessInstanceId()).append(comma);
            				line.append(info.getModuleName()).append(comma);
            				line.append(info.getProcessInstanceState()).append(comma);
            				line.append(info.getStartTime()).append(comma);
            				line.append(info.getElapsedTime()).append("\n");

            				fileWriter.append(line.toString());
            			}
            			// Flushes buffered rows before the resource block closes the writer.
            			fileWriter.flush();
            		}
            	} else {
            		System.out.println("Please enter valid CSV file name.");
            	}
            } else{ // Print the result on terminal
            	// Console output is used when -o is absent or blank.
            	printActiveProcessInstanceInfo(processInstances);
            }
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }

    }

	/**
	 * Prints one tab-indented block per instance, each starting with a dashed line. The parent
	 * lines appear only when a parent process name is present; the parent id is not checked
	 * separately.
	 */
	private void printActiveProcessInstanceInfo(Collection<ProcessInstanceInfo> processInstances) {
        for(ProcessInstanceInfo info : processInstances){
            System.out.println("	------------------------------------------------");
            System.out.println("	ProcessName:" + info.getProcessName());
            System.out.println("	ProcessInstanceId:" +info.getProcessInstanceId());
            if(info.getParentProcessName()!=null){
                System.out.println("	Parent ProcessName:" +info.getParentProcessName());
                System.out.println("	Parent ProcessInstanceId:" +info.getParentProcessInstanceId());
            }
            System.out.println("	ApplicationName:" +info.getAppName());
            System.out.println("	ApplicationVersion:" +info.getAppVersion());
            System.out.println("	ModuleName:" +info.getModuleName());
            System.out.println("	StartTime:" +info.getStartTime());
            System.out.println("	ElapsedTime:" +info.getElapsedTime());
            System.out.println("	ProcessInstanceState:" +info.getProcessInstanceState());
        }

    }

    /**
     * Prints whatever summary the manager returns for the given instance id.
     */
    @Descriptor("Prints summary of active process instance")
    public void lapis(@Descriptor("ProcessInstance ID") String processInstanceId) throws Exception {
        ServiceReference<BWEngineStatisticsManager> ref = context.getServiceReference(BWEngineStatisticsManager.class);
        if(ref==null){
            System.out.println("StatisticsEventManagerService service is not registered. Can not perform operation.");
            return;
        }
        try {
            BWEngineStatisticsManager statManagerService = context.getService(ref);
            // println writes "null" if the manager returns null.
            System.out.println(statManagerService.getProcessInstanceSummary(processInstanceId));
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }


    }

    /**
     * For each application matched by the helper, prints six job counters from
     * AppNodeMetricsProvider. The version option comes before the name in the signature; both
     * default to "*", so with no flags every deployed application is listed.
     */
    @Descriptor("Print Job metrics for application(s) running on the appnode .")
    public void lmetrics(
    @Descriptor("Version of the application") @Parameter(names={ "-v", "--version" }, absentValue="*") String appVersion,
            @Descriptor("Name of the application") @Parameter(names={ "-a", "--app" }, absentValue="*") String appName
        ) throws Exception {
        ServiceReference<AppNodeMetricsProvider> ref = context.getServiceReference(AppNodeMetricsProvider.class);
        if(ref==null){
            System.out.println("AppNodeMetricsProvider service is not registered. Can not perform operation.");
            return;
        }
        try {
            AppNodeMetricsProvider statManagerService = context.getService(ref);
            // Throws when nothing matches, so no block is printed for an unknown application.
            List<Application> applications = getMatchingApplicationsOnAppNode(appName, appVersion);
            for(Application app : applications){
                System.out.println("------------------------------------------------");
                System.out.println("	Application Name: " + app.getName());
                System.out.println("	Application Version: " + app.getVersion());
                // Each counter comes from its own provider call using the application's name and
                // version.
                System.out.println("	Total Jobs Created: " + statManagerService.getCreatedJobsCount(app.getName(),app.getVersion()));
                System.out.println("	Total Active Jobs: " + statManagerService.getRunningJobsCount(app.getName(),app.getVersion()));
                System.out.println("	Total Jobs Faulted: " + statManagerService.getFaultedJobsCount(app.getName(),app.getVersion()));
                System.out.println("	Total Jobs Pagedout: " + statManagerService.getPagedoutJobsCount(app.getName(),app.getVersion()));
                System.out.println("	Total Jobs Scheduled for execution: " + statManagerService.getScheduledJobsCount(app.getName(), app.getVersion()));
                System.out.println("	Total Jobs Cancelled: " + statManagerService.getCancelledJobsCount(app.getName(), app.getVersion()));
            }
        } catch (Exception e) {
            throw e;
        } finally{
            context.ungetService(ref);
        }
    }

    /**
     * Finds ProcessInstrumentationStatisticsProvider services whose properties match the
     * application, version and instrumentation factory PID, and prints per-process statistics from
     * each. When no such service is found, the message reports that collection is not started for
     * the application.
     */
    @Descriptor("Print statistics of process(es) that have been executed for the application")
    public void lpis(@Descriptor("Version of the application") @Parameter(names = { "-v", "--version" }, absentValue = "*") String appVersion,
            @Descriptor("Name of the process") @Parameter(names = { "-p", "--process" }, absentValue = "") String processName,
            @Descriptor("Name of the application") String appName) throws Exception {
        // Values go in as given. The default version "*" is a presence test that matches any
        // version, and an appName of "*" matches every application.
        String filter = "(&(" + "appName" + "=" + appName + ")(" + "appVersion" + "=" + appVersion + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "="
                + "com.tibco.bw.stat.processinstrumentation.admin" + "))";

        // Only the exact empty string becomes null; unlike in lapi, a whitespace-only name is
        // passed on unchanged.
        if(processName.isEmpty()){
        	processName = null;
        }

        // Each matching provider is handled on its own, so two versions of one application produce
        // two "Process Stats:" sections.
        Collection<ServiceReference<ProcessInstrumentationStatisticsProvider>> allServices = context.getServiceReferences(ProcessInstrumentationStatisticsProvider.class, filter);
        if (allServices != null && !allServices.isEmpty()) {
            for (ServiceReference<ProcessInstrumentationStatisticsProvider> ref : allServices) {
                try {
                    // The service is obtained inside try so that finally releases it even if
                    // reading the statistics throws.
                    ProcessInstrumentationStatisticsProvider statProvider = context.getService(ref);
                    System.out.println("Process Stats:");
                    Collection<ProcessInfo> processInfoList = statProvider.getProcessStatistics(processName);
                    // A null collection prints only the heading.
                    if(processInfoList!=null){
                        for(ProcessInfo info : processInfoList){
                            System.out.println("	------------------------------------------------");
                            System.out.println("	Process Name:" + info.getProcessName());
							System.out.println("	Main Process Name:" + info.getMainProcessName());
							System.out.println("	Application Name:" + info.getAppName());
                            System.out.println("	Application Version:" + info.getAppVersion());
                            System.out.println("	Module Name:" + info.getModuleName());
                            System.out.println("	Module Version:" + info.getModuleVersion());
                            System.out.println("	Total ProcessInstance Created:" + info.getCreated());
                            System.out.println("	Total ProcessInstance Suspended:" + info.getSuspended());
                            System.out.println("	Total ProcessInstance Failed:" + info.getFaulted());
                            System.out.println("	Total ProcessInstance Completed:" + info.getCompleted());
                            System.out.println("	Total Execution Time(in milliseconds):" + info.getTotalExecutionTime());
                            System.out.println("	Average Execution Time(in milliseconds):" + info.getAverageExecutionTime());
                            System.out.println("	Total Elapsed Time(in milliseconds):" + info.getTotalElapsedTime());
                            System.out.println("	Average Elapsed Time(in milliseconds):" + info.getAverageElapsedTime());
                            // Long.MAX_VALUE is treated as "no value recorded" and shown as -1. A
                            // minimum elapsed time of Long.MAX_VALUE prints -1 instead of
                            // 9223372036854775807.
                            long minElapsedTime = info.getMinElapsedTime() == Long.MAX_VALUE ? -1 : info.getMinElapsedTime();
                            long minExecutionTime = info.getMinExecutionTime() == Long.MAX_VALUE ? -1 : info.getMinExecutionTime();
                            // Each maximum depends on its minimum: when the minimum elapsed time
                            // is Long.MAX_VALUE, the maximum elapsed time prints -1 whatever
                            // getMaxElapsedTime returns, and likewise for execution time.
                            long maxElapsedTime = info.getMinElapsedTime() == Long.MAX_VALUE ? -1 : info.getMaxElapsedTime();
                            long maxExecutionTime = info.getMinExecutionTime() == Long.MAX_VALUE ? -1 : info.getMaxExecutionTime();
                            System.out.println("	Min Elapsed Time(in milliseconds):" + minElapsedTime);
                            System.out.println("	Max Elapsed Time(in milliseconds):" + maxElapsedTime);
							System.out.println("	Min Execution Time(in milliseconds):" + minExecutionTime);
							System.out.println("	Max Execution Time(in milliseconds):" + maxExecutionTime);
                            System.out.println("	Most Recent Execution Time(in milliseconds):"
                                    + info.getRecentExecutionTime());
                            System.out.println("	Most Recent Elapsed Time(in milliseconds):" + info.getRecentElapsedTime());
                            System.out.println("	ProcessInstances completed since reset of stat:" + info.getCountSinceReset());

                        }
                    }
                } catch (Exception e) {
                    throw e;
                } finally {
                    context.ungetService(ref);
                }
            }
        } else {
            // Names the application as given, "*" included.
            System.out.println("The process instrumentation statistics collection is not started for the application [" + appName + "].");
        }
    }

    /**
     * Uses the same provider lookup as lpis but prints per-activity statistics. The process name
     * is passed to getActivityStatistics, as null when -p is omitted.
     */
    @Descriptor("Retrieves statistics of activities that have been executed in the process(es) for the application")
    public void lais(@Descriptor("Version of the application") @Parameter(names = { "-v", "--version" }, absentValue = "*") String appVersion,
            @Descriptor("Name of the process") @Parameter(names = { "-p", "--process" }, absentValue = "") String processName,
            @Descriptor("Name of the application") String appName) throws Exception {

        // Only an exact empty string becomes null.
        if(processName.isEmpty()){
        	processName = null;
        }

        String filter = "(&(" + "appName" + "=" + appName + ")(" + "appVersion" + "=" + appVersion + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "="
                + "com.tibco.bw.stat.processinstrumentation.admin" + "))";

        Collection<ServiceReference<ProcessInstrumentationStatisticsProvider>> allServices = context.getServiceReferences(ProcessInstrumentationStatisticsProvider.class, filter);
        if (allServices != null && !allServices.isEmpty()) {
            for (ServiceReference<ProcessInstrumentationStatisticsProvider> ref : allServices) {
                try {
                    ProcessInstrumentationStatisticsProvider statProvider = context.getService(ref);
                    System.out.println("Activity Stats:");
                    // Holds activity entries despite its name.
                    Collection<ActivityInfo> processInfoList = statProvider.getActivityStatistics(processName);
                    if(processInfoList!=null){
                        for(ActivityInfo info : processInfoList){
                            System.out.println("	------------------------------------------------");
                            System.out.println("	Activity Name:" + info.getActivityName());
                            System.out.println("	Process Name:" + info.getProcessName());
                            System.out.println("	Application Name:" + info.getAppName());
                            System.out.println("	Application Version:" + info.getAppVersion());
                            System.out.println("	Module Name:" + info.getModuleName());
                            System.out.println("	Module Version:" + info.getModuleVersion());
                            System.out.println("	Number of Activity instance created:" + info.getExecuted());
                            System.out.println("	Number of Activity instance faulted:" + info.getFaulted());
                            System.out.println("	Total Execution Time(in milliseconds):" + info.getTotalExecutionTime());
                            System.out.println("	Total Elapsed Time(in milliseconds):" + info.getTotalElapsedTime());
                            // Uses the same sentinel handling as lpis: a Long.MAX_VALUE minimum
                            // prints -1, and each maximum prints -1 whenever its minimum does.
                            long minElapsedTime = info.getMinElapsedTime() == Long.MAX_VALUE ? -1 : info.getMinElapsedTime();
                            long minExecutionTime = info.getMinExecutionTime() == Long.MAX_VALUE ? -1 : info.getMinExecutionTime();
                            long maxElapsedTime = info.getMinElapsedTime() == Long.MAX_VALUE ? -1 : info.getMaxElapsedTime();
                            long maxExecutionTime = info.getMinExecutionTime() == Long.MAX_VALUE ? -1 : info.getMaxExecutionTime();
                            System.out.println("	Min Elapsed Time(in milliseconds):" + minElapsedTime);
                            System.out.println("	Max Elapsed Time(in milliseconds):" + maxElapsedTime);
							System.out.println("	Min Execution Time(in milliseconds):" + minExecutionTime);
							System.out.println("	Max Execution Time(in milliseconds):" + maxExecutionTime);
                            System.out.println("	Most Recent Execution Time(in milliseconds):"
                                    + info.getRecentExecutionTime());
                            System.out.println("	Most Recent Elapsed Time(in milliseconds):" + info.getRecentElapsedTime());
                            System.out.println("	Number of Activity instance completed since reset of stat:" + info.getCountSinceReset());
                        }
                    }
                } catch (Exception e) {
                    throw e;
                } finally {
                    context.ungetService(ref);
                }
            }
        } else {
            // Printed only when no provider matches. A matched provider that returns null prints
            // just the heading.
            System.out.println("The process instrumentation statistics collection is not started for the application [" + appName + "].");
        }
    }

    /**
     * Returns the deployed applications whose name and version match, with "*" meaning "any" for
     * either value. Otherwise matching is exact and case-sensitive, so "Orders" does not match
     * "orders" and "Ord*" matches nothing. No match throws, so callers never receive an empty
     * list.
     */
    private List<Application> getMatchingApplicationsOnAppNode(String appName, String appVersion) throws Exception {
        // Null or empty falls back to "*"; this is how lapi's nulled version still matches all
        // versions.
        if(appName == null || appName.isEmpty()){
            appName = "*";
        }
        if(appVersion == null || appVersion.isEmpty()){
            appVersion = "*";
        }
        List<Application> result = new ArrayList<Application>();
        // Unlike the commands' own lookups, a missing DeploymentAdmin throws instead of printing a
        // message.
        ServiceReference<DeploymentAdmin> ref = context.getServiceReference(DeploymentAdmin.class);
        if (ref == null) {
            throw new Exception("DeploymentAdmin service is not registered. Can not perform operation.");
        } else {
        	DeploymentAdmin admin = context.getService(ref);
            try {
                // Converts each application admin to a DTO and compares the DTO's name and
                // version.
                for (ApplicationAdmin aa : admin.getApplicationAdmins()) {
                    Application appExt = aa.toDTO();
                    // With appName "Orders" and appVersion "*", Orders 1.0 and Orders 2.0 both
                    // match, while Billing 1.0 does not.
                    if((appExt.getName().equals(appName) || "*".equals(appName)) && (appExt.getVersion().equals(appVersion) || "*".equals(appVersion))){
                        result.add(appExt);
                    }
                }
            } finally {
                // Released before the empty check, so the exception below leaves no service held.
                context.ungetService(ref);
            }
        }
        if(result.isEmpty()){
            throw new Exception("No matching application found on the appnode. Ensure that application is deployed.");
        }else{
            return result;
        }
    }


    /**
     * Prints a reference's service properties as "key = value" lines under a "Properties:"
     * heading, followed by a blank line.
     */
    private void printProperties(ServiceReference<?> sRef) {
        int count = sRef.getPropertyKeys().length;
        System.out.println("Properties:");
        for (int i = 0; i < count; i++) {
            // Keys beginning with a dot are left out of the listing.
            if (!sRef.getPropertyKeys()[i].startsWith(".")) {
                System.out.println(String.format("  %s = %s", sRef.getPropertyKeys()[i],
                        sRef.getProperty(sRef.getPropertyKeys()[i])));
            }
        }
        System.out.println();
    }


}
