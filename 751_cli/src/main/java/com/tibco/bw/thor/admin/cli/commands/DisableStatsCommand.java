/*
 * Implements the disablestats shell command, which turns off one kind of statistics collection
 * either for a whole AppNode or for one application version. The shell fills the option and
 * argument fields, then doExecute runs doExecuteInternal and clears every field afterwards.
 * doExecuteInternal takes the domain, AppSpace and AppNode names from the options first and from
 * session values second. It then validates the statistics type and the name/version pair, and
 * hands the request to AppNodeLifecycleCommand or ApplicationLifecycleCommand. Every outcome is
 * returned as a Result whose code is 0 for success and 1 for any failure.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(
         scope = "*",
         name = "disablestats",
         description = "Disable statistics collection for the application")
public class DisableStatsCommand extends AbstractAdminCommand {

    public static final String DEFAULT_VALUE = "defaultValue";

    @Option(name = "-d", aliases = "-domain", description = "Name of the Domain",
            required = false, multiValued = false)
    private String domain;

    @Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace",
            required = false, multiValued = false)
    private String appspace;

    @Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode",
            required = false, multiValued = false)
    private String appnode;

    @Option(name = "-bp", aliases = "-process", description = "Name of the Process",
            required = false, multiValued = false)
    private String processName;

    @Option(name = "-ba", aliases = "-activity", description = "Name of the Activity",
            required = false, multiValued = false)
    private String activityName;


    /**
     * Required, and compared case-insensitively against the three supported types, so 'Process' is
     * accepted as well as 'process'.
     */
    @Argument(index = 0, name = "type", description = "Type of statistics [process | activityinstance | processinstance]",
            required = true, multiValued = false)
    private String type;

    /**
     * The name and version must be given together: if both are absent, the AppNode-wide path is
     * taken, and if only one is present, the command returns an error.
     */
    @Argument(index = 1, name = "name", description = "Name of the Application",
            required = false, multiValued = false)
    private String name;

    @Argument(index = 2, name = "version", description = "Version of the Application",
            required = false, multiValued = false)
    private String version;

    public DisableStatsCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    /**
     * Supplies tab-completion candidates for the first argument; they are the same three types
     * that doExecuteInternal accepts.
     */
    @CompleterValues(index = 0)
    public List<String> getCompleterValues() {
        return Arrays.asList("process","activityinstance", "processinstance");
    }


    @Override
    protected Object doExecute() throws Exception {
        // Fields are reset in finally so that values parsed for one run do not remain on this
        // instance for the next run, even after an early error Result or an exception.
        try {
            return doExecuteInternal();
        } finally {
            domain = null;
            appspace = null;
            appnode = null;
            version = null;
            type = null;
            name = null;
            processName = null;
            activityName = null;
        }
    }

    private Object doExecuteInternal() throws Exception {

        Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);

        // The CLI member name is set in the data store properties before those properties are used
        // to obtain the lifecycle command instances below.
        dataStoreProps.setProperty("bw.agent.memberName", DataStoreUtil.getCLIMemberName());

        /*
         * Check for domain name
         */
        String domainName = null;
        // An explicit option always takes precedence over the value stored in the session by an
        // earlier 'cd'.
        if (this.domain != null) {
            domainName = this.domain;
        } else {
            domainName = (String) session.get("DOMAIN");
        }

        /*
         * Check for the appspace name
         */
        String appSpaceName = null;
        if (this.appspace != null) {
            appSpaceName = this.appspace;
        } else {
            appSpaceName = (String) session.get("APPSPACE");
        }

        /*
         * Check for the appnode name
         */
        String appNodeName = null;
        if (this.appnode != null) {
            appNodeName = this.appnode;
        } else {
            appNodeName = (String) session.get("APPNODE");
        }
        // Only the domain and AppSpace are checked for null here; the AppNode name is not.
        if (domainName == null) {
            return new Result(1,
                    "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
        }
        if (appSpaceName == null) {
            return new Result(1,
                "Appspace name is not set. Either 'cd' into a appspace or pass the '-a' option.");
        }
        // Example: type 'ProcessInstance' passes this check, while 'activity' returns code 1 with
        // the list of supported types.
        if(!("process".equalsIgnoreCase(type) || ("processinstance".equalsIgnoreCase(type)) || ("activityinstance".equalsIgnoreCase(type)))){
            return new Result(1,
                    new StringBuilder("Unknown statistics type :").append(type).append(" Supported types are [process | activityinstance | processinstance]").toString());
        }
        boolean disableStatsOnAppNode = false;
        // Example: 'disablestats process' on its own takes the AppNode path, and 'disablestats
        // process myApp' fails with the version message.
        if(name == null && version == null){
            disableStatsOnAppNode = true;
        }else{
            if (name == null) {
                return new Result(1,
                    "Application name is not set. Provide the application name as an argument after statistics type.");
            }
            if (version == null){
                return new Result(1,
                        "Application version is not set. Provide the application version as an argument after the application name.");
            }
        }

        if(disableStatsOnAppNode){
            AppNodeLifecycleCommand appNodeCycle =  AppNodeLifecycleCommand.getInstance(dataStoreProps);

            try {
                // The process and activity are passed as null, so the whole statistics type is
                // disabled on the AppNode rather than for a single process or activity.
                appNodeCycle.disableApplicationStatsOnAppNode(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
                        appNodeName, type, null ,null /* only on app-node */);
            }catch (Exception ex) {
                    // On this path the exception object itself is wrapped in the Result, not a
                    // formatted message.
                    return new Result(1, ex);
                }
            return new Result(0,
                    BWAdminMessageBundle.BW6_ADMIN_APPNODE_APPLICATION_STATS_DISABLED_SUCCESSFULLY.format(appNodeName));
        }
        // This check runs after the AppNode branch has returned, so it applies only to the
        // application path. There, an activity name is accepted only with the activityinstance
        // type.
        if(!"activityinstance".equalsIgnoreCase(type) && activityName != null){
            return new Result(1, "Activity name is not a valid argument for process and processinstance .");
        }
        ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
        try{
            // The process and activity names are passed as given, or as null when the options were
            // omitted. The session principal is forwarded as the caller's identity.
            appLifeCycle.disableApplicationStats(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
                    appNodeName, name/*application name*/, version/*application version*/,
                    type /*stats type*/, processName/*process name*/, activityName/*activity name*/, (java.security.Principal) session.get("principal"));
        }catch(Exception ex) {
            // The failure text combines the application name, the version and the exception
            // message.
            return new Result(1,
                    BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED.format(name,version,ex.getMessage()));
        }
        return new Result(0,
                BWAdminMessageBundle.BW6_ADMIN_APP_STATS_DISABLED_SUCCESSFULLY.format(name,version));
    }
}
