/*
 * Turns on input and output data in audit events for one AppNode, as a shell command. Domain,
 * AppSpace and AppNode are each taken from the -d, -a and -n options when given, otherwise from
 * the session keys DOMAIN, APPSPACE and APPNODE. The command stops with status 1 at the first of
 * these that is still unset. The resolved names and the data store properties are then passed to
 * the AppNode lifecycle helper, and any exception it throws becomes a status 1 result carrying its
 * message.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(
        name = "enableinputoutputdataforauditevents",
        scope = "*",
        description = "Enable input output data for audit for an appnode")
public class EnableInputOutputDataForAuditEventsCommand extends AbstractAdminCommand {

    @Option(
            name = "-d",
            aliases = {
                "-domain"
            },
            description = "Domain name",
            required = false,
            multiValued = false)
    private String domain;

    @Option(
            name = "-a",
            aliases = {
                "-appspace"
            },
            description = "AppSpace name, Applicable when entity is an AppNode",
            required = false,
            multiValued = false)
    private String appspace;

    @Option(
            name = "-n",
            aliases = {
                "-appnode"
            },
            description = "Name of an AppNode",
            required = false,
            multiValued = false)
    private String appnode;

    public EnableInputOutputDataForAuditEventsCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    /**
     * Option fields are nulled after every run, success or failure, so an option given once does
     * not carry over to the next invocation of the same instance.
     */
    @Override
    protected Object doExecute() throws Exception {
        try {
            return doExecuteInternal();
        } finally {
            domain = null;
            appspace = null;
            appnode = null;
        }
    }

    private Object doExecuteInternal() throws Exception {

        // Read before validation, and passed both to getInstance and again to the enable call.
        final Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        String domainName = null;
        if (domain != null) {
            domainName = domain;
        } else {
            domainName = (String) session.get("DOMAIN");
        }

        if (domainName == null) {
            return new Result(1,
                    "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
        }
        String appSpaceName = null;
        if (appspace != null) {
            appSpaceName = appspace;
        } else {
            appSpaceName = (String) session.get("APPSPACE");
        }

        if (appSpaceName == null) {
            return new Result(1,
                    "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
        }

        // The AppNode must also resolve, since the enable call below targets one node by name.
        String appNodeName = null;
        if (appnode != null) {
            appNodeName = appnode;
        } else {
            appNodeName = (String) session.get("APPNODE");
        }

        if (appNodeName == null) {
            return new Result(1,
                    "AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
        }

        final AppNodeLifecycleCommand appNodeLifeCycle =
                AppNodeLifecycleCommand.getInstance(dataStoreProps);
        // Only this call is guarded; a failure while obtaining the helper above propagates out of
        // doExecute instead of becoming a Result.
        try {
            appNodeLifeCycle.enableInputOutputDataForAuditEvents(dataStoreProps,
                    DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName, domainName);
        } catch (Exception ex) {
            return new Result(1,
                    BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLE_FAILED.format(
                            appNodeName, appSpaceName, domainName, ex.getMessage()));
        }

        // The success message is formatted with the AppNode and Domain only; the AppSpace appears
        // only in the failure text.
        return new Result(0,
                BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLED_SUCESSFULLY.format(
                        appNodeName, domainName));

    }
}
