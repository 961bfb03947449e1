/*
 * Runs a configured external script after each successful admin-client event, so outside tooling
 * can react to domain, appspace, appnode, application and archive changes. The constructor
 * resolves the script path once. doSucceeded picks a handler by event type. The handler turns the
 * event's model object into JSON through Converter and the shared ObjectMapper, maps the operation
 * (and for updates the "action" argument) to a verb, and calls execute. execute runs the script
 * synchronously and returns a summary, which doSucceeded logs at info. Failed events are ignored.
 */
package com.tibco.bw.thor.admin.cli.listener;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.thor.admin.api.AbstractClientSideListener;
import com.tibco.bw.thor.admin.api.ClientSideAppNodeEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppSpaceEvent;
import com.tibco.bw.thor.admin.api.ClientSideApplicationEvent;
import com.tibco.bw.thor.admin.api.ClientSideArchiveEvent;
import com.tibco.bw.thor.admin.api.ClientSideDomainEvent;
import com.tibco.bw.thor.admin.api.ClientSideEvent;
import com.tibco.bw.thor.admin.api.ClientSideFailedEvent;
import com.tibco.bw.thor.admin.cli.utils.Converter;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.EarFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalProgramExecutor extends AbstractClientSideListener {

    /**
     * The logger name matches the system property key, so logging configuration can target this
     * listener's output by that one name.
     */
    private final Logger logger = LoggerFactory.getLogger("bw.external.script");
    private String       script;
    /**
     * Static, so every instance shares one mapper; it is never reconfigured after construction, so
     * concurrent writeValueAsString calls do not change its settings.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    public ExternalProgramExecutor() {
        String scriptloc = System.getProperty("bw.external.script");

        // The file's existence is checked only here; if it disappears later, pb.start in execute
        // fails and the exception text becomes the logged result.
        if (scriptloc != null && Files.exists(Paths.get(scriptloc))) {
            script = scriptloc;

        } else {
            logger.debug("No script configured or script not found");
        }
    }

    @Override
    protected void doSucceeded(final ClientSideEvent<?> event) {
        // With no usable script, nothing is executed and nothing is logged.
        if (script == null) {
            return;
        }

        StringBuilder msg = new StringBuilder();

        // Only the first matching instanceof branch runs, so each event starts at most one script
        // invocation.
        if (event instanceof ClientSideDomainEvent) {
            handleDomainEvent((ClientSideDomainEvent) event, msg);

        } else if (event instanceof ClientSideAppSpaceEvent) {
            handleAppSpaceEvent((ClientSideAppSpaceEvent) event, msg);
        
        } else if (event instanceof ClientSideAppNodeEvent) {
            handleAppNodeEvent((ClientSideAppNodeEvent) event, msg);
            
        } else if (event instanceof ClientSideApplicationEvent) {
            handleApplicationEvent((ClientSideApplicationEvent) event, msg);
            
        } else if (event instanceof ClientSideArchiveEvent) {
            handleArchiveEvent((ClientSideArchiveEvent) event, msg);
        
        } else {
            msg.append("Unknown event");
        }

        logger.info(msg.toString());
    }

    @Override
    protected void doFailed(final ClientSideFailedEvent<?> event) {
    }

    private void handleDomainEvent(ClientSideDomainEvent event, StringBuilder msg) {
        Domain domain = event.getObject();
        // Converter reshapes the domain model before serialization; the resulting JSON is passed
        // to the script as a single argument.
        String domainstr = toJSON(Converter.toDomain(domain));

        switch (event.getOperation()) {
            case "create":
                msg.append(execute("create", "domain", domainstr));
                return;

            case "delete":
                msg.append(execute("delete", "domain", domainstr));
                return;
            case "update":
                msg.append(execute("update", "domain", domainstr));
                return;
        }
        msg.append("Unknown operation ").append(event.getOperation());

    }

    private void handleAppSpaceEvent(ClientSideAppSpaceEvent event, StringBuilder msg) {
        AppSpace appspace = event.getObject();
        String json = toJSON(Converter.toAppSpace(appspace));

        switch (event.getOperation()) {
            case "create":
                msg.append(execute("create", "appspace", json));
                return;

            case "delete":
                msg.append(execute("delete", "appspace", json));
                return;
            case "update":
                String action = (String) event.getArguments().get("action");
                // Updates carry their real intent in the "action" argument, and that value, not
                // "update", becomes the script's verb.
                switch (action) {
                    case "register":
                        msg.append(execute("register", "appspace", json));
                        return;
                    case "unregister":
                        msg.append(execute("unregister", "appspace", json));
                        return;
                    case "config":
                        msg.append(execute("config", "appspace", json));
                        return;
                }
                return;
            case "start":
                msg.append(execute("start", "appspace", json));
                return;
            case "stop":
                msg.append(execute("stop", "appspace", json));
                return;
        }
        msg.append("Unknown operation ").append(event.getOperation());
    }

    private void handleAppNodeEvent(ClientSideAppNodeEvent event, StringBuilder msg) {
        ApplicationNode appnode = event.getObject();
        String json = toJSON(Converter.toAppNode(appnode));

        switch (event.getOperation()) {
            case "create":
                msg.append(execute("create", "appnode", json));
                return;

            case "delete":
                msg.append(execute("delete", "appnode", json));
                return;
            case "update":
                String cmd = (String) event.getArguments().get("action");
                switch (cmd) {
                    // For these paired actions the incoming name already matches the script verb,
                    // so cmd is forwarded unchanged.
                    case "disablestats" :
                    case "enablestats" :
                    	msg.append(execute(cmd, "appnode", json));
                        return;
                    case "disabledebugport" :
                    	msg.append(execute("disabledebugport", "appnode", json));
                        return;
                    case "enabledebugger":
                    	msg.append(execute("enabledebugport", "appnode", json));
                        return;
                    case "disableconsole" :
                    case "enableconsole" :
                    	msg.append(execute(cmd, "appnode", json));
                        return;
                    case "disableinputoutputdataforauditevents" :
                    case "disableauditevents" :
                    case "enableauditevents" :
                    case "enableinputoutputdataforauditevents" :
                    	msg.append(execute(cmd, "appnode", json));
                        return;
                    case "disableopentracing" :
                    case "enableopentracing" :
                    	msg.append(execute(cmd, "appnode", json));
                        return;
                    case "config":
                        msg.append(execute("config", "appnode", json));
                        return;
                    case "collectappnodedata":    
                        msg.append(execute("collectappnodedata", "appnode", json));
                        return;
                }
                // An action outside the known set runs no script and only records the unknown
                // command in the log line.
                msg.append("unknown command ").append(cmd);
                return;
            case "start":
                msg.append(execute("start", "appnode", json));
                return;
            case "stop":
                msg.append(execute("stop", "appnode", json));
                return;
        }
        msg.append("Unknown operation ").append(event.getOperation());
    }
    
    private void handleApplicationEvent(ClientSideApplicationEvent event, StringBuilder msg) {
        Application app = event.getObject();
        String json = toJSON(Converter.toApplication(app));

        switch (event.getOperation()) {
            case "create":
                // Application create and delete reach the script as "deploy" and "undeploy".
                msg.append(execute("deploy", "application", json));
                return;

            case "delete":
                msg.append(execute("undeploy", "application", json));
                return;
            case "update":
                String cmd = (String) event.getArguments().get("action");
                switch (cmd) {
                    case "config" :
                    	msg.append(execute("config", "application", json));
                        return;
                    case "resume":
                    	msg.append(execute("resume", "application", json));
                        return;
                    case "pause":
                    	msg.append(execute("pause", "application", json));
                        return;
                    // Process-starter actions arrive in camel case but are passed to the script in
                    // lower case.
                    case "startProcessStarters":
                    	msg.append(execute("startprocessstarters", "application", json));
                        return;
                    case "stopProcessStarters":
                    	msg.append(execute("stopprocessstarters", "application", json));
                        return;
                }
                msg.append("unknown command ").append(cmd);
                return;
            case "start":
                msg.append(execute("start", "application", json));
                return;
            case "stop":
                msg.append(execute("stop", "application", json));
                return;
        }
        msg.append("Unknown operation ").append(event.getOperation());
    }
    
    private void handleArchiveEvent(ClientSideArchiveEvent event, StringBuilder msg) {
        EarFile archive = event.getObject();
        String json = toJSON(Converter.toArchive(archive));

        // Archives support only create and delete; create is reported to the script as "upload".
        switch (event.getOperation()) {
            case "create":
                msg.append(execute("upload", "archive", json));
                return;

            case "delete":
                msg.append(execute("delete", "archive", json));
                return;
        }
        msg.append("Unknown operation ").append(event.getOperation());
    }

    /**
     * Returns the command line followed by the exit code or exception text. For example, script
     * hooks/run.sh with start and appnode runs "hooks/run.sh start appnode <json>" and returns
     * "execute: hooks/run.sh start appnode \"<json>\" -> 0" when the script exits with 0.
     */
    private Object execute(String operation, String entity, String jsonstr) {
        // The prefix is built before anything can fail, so the catch branch can report which call
        // failed.
        String msg = String.format("execute: %s %s %s \"%s\" -> ", script, operation, entity,
                jsonstr);

        try {
            Path path = Paths.get(script);
            // A relative script path is resolved against the working directory, and the log file
            // is placed beside the script.
            path = path.toAbsolutePath().getParent();

            // The arguments go to the script directly, with no shell, so spaces and quotes in the
            // JSON stay inside one argument.
            ProcessBuilder pb = new ProcessBuilder(script, operation, entity, jsonstr);
            // Merging stderr into stdout lets a single redirect capture all script output.
            pb.redirectErrorStream(true);
            File log = path.resolve(Paths.get(script).getFileName() + ".log").toFile();
            // Redirect.to truncates the file on each start, so the log holds only the most recent
            // run's output.
            pb.redirectOutput(ProcessBuilder.Redirect.to(log));
            Process p = pb.start();
            // Blocks the event callback until the script exits, so a slow script delays the caller
            // that delivered the event.
            p.waitFor();
            return msg + p.exitValue();

        } catch (Exception e) {
            // Any failure, such as an IOException from start or an InterruptedException from
            // waitFor, is returned as text instead of thrown, so listener processing continues.
            return msg + e.toString();
        }
    }

    private String toJSON(Object dto) {
        try {
            return objectMapper.writeValueAsString(dto);
        } catch (Exception e) {
            // If serialization fails, the exception text is returned in place of JSON and is
            // passed to the script as its JSON argument.
            return e.toString();
        }
    }
}
