/*
 * Turns client-side admin events into audit records. Each succeeded or failed event is sent, by
 * its concrete type, to a handler for its entity: domain, AppSpace, AppNode, application or
 * archive. The handler switches on the operation name and, for updates, on the "action" argument.
 * Most cases rebuild a command-line style string, many through the command builders, and store an
 * ExecutedCommand on the event's admin client with a status, a timestamp and usually the "user"
 * argument. Succeeded events carry the status "success" and failed ones carry the throwable's
 * string form. Events whose object is null fall back to a generic record built from the raw
 * arguments. Errors while building a record are logged at debug level rather than propagated.
 */
package com.tibco.bw.thor.admin.cli.listener;

import com.tibco.bw.thor.admin.api.AbstractClientSideListener;
import com.tibco.bw.thor.admin.api.ClientSideAppNodeEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppNodeFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppSpaceEvent;
import com.tibco.bw.thor.admin.api.ClientSideAppSpaceFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideApplicationEvent;
import com.tibco.bw.thor.admin.api.ClientSideApplicationFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideArchiveEvent;
import com.tibco.bw.thor.admin.api.ClientSideArchiveFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideDomainEvent;
import com.tibco.bw.thor.admin.api.ClientSideDomainFailedEvent;
import com.tibco.bw.thor.admin.api.ClientSideEvent;
import com.tibco.bw.thor.admin.api.ClientSideFailedEvent;
import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.CreateCommandBuilder;
import com.tibco.bw.thor.management.common.DeleteCommandBuilder;
import com.tibco.bw.thor.management.common.DeployCommandBuilder;
import com.tibco.bw.thor.management.common.StartCommandBuilder;
import com.tibco.bw.thor.management.common.StopCommandBuilder;
import com.tibco.bw.thor.management.common.UnDeployCommandBuilder;
import com.tibco.bw.thor.management.common.UploadCommandBuilder;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientSideAudit extends AbstractClientSideListener {

	/**
	 * Uses a fixed logger name rather than the class name. Logging configuration must target
	 * "bw.auditer" to see the "unknown event" and "Unknown operation" info lines and the debug
	 * traces of swallowed audit failures.
	 */
	private final Logger logger = LoggerFactory.getLogger("bw.auditer");

	/**
	 * Tests the runtime type in a fixed order: domain, AppSpace, AppNode, application, archive.
	 * The first match wins. Any other type produces only an info line and no record. Every handler
	 * called here receives the literal status "success". There is no try block here because each
	 * handler catches its own exceptions, and each cast is guarded by the instanceof test just
	 * before it.
	 */
	@Override
	protected void doSucceeded(ClientSideEvent<?> event) {
		if (event instanceof ClientSideDomainEvent) {
			handleDomainEvent((ClientSideDomainEvent) event, "success");
		} else if (event instanceof ClientSideAppSpaceEvent) {
			handleAppSpaceEvent((ClientSideAppSpaceEvent) event, "success");
		} else if (event instanceof ClientSideAppNodeEvent) {
			handleAppNodeEvent((ClientSideAppNodeEvent) event, "success");
		} else if (event instanceof ClientSideApplicationEvent) {
			handleApplicationEvent((ClientSideApplicationEvent) event, "success");
		} else if (event instanceof ClientSideArchiveEvent) {
			handleArchiveEvent((ClientSideArchiveEvent) event, "success");
		} else {
			logger.info("unknown event");
		}
	}

	/**
	 * The status passed on is the throwable's toString. By the standard Throwable contract that is
	 * the class name, followed by ": " and the message when there is one. For example, a
	 * java.io.IOException with message "refused" gives "java.io.IOException: refused". This outer
	 * try also covers getThrowable or toString failing, for instance on a null throwable, which
	 * would happen before any handler runs.
	 */
	@Override
	protected void doFailed(ClientSideFailedEvent<?> event) {
		try {
		// Each failed-event type is cast and passed to the same handler as its succeeded
		// counterpart. This compiles only because each failed type is also a ClientSideEvent of
		// the matching model type. The handler's logic is therefore shared, and only the status
		// string differs.
		if (event instanceof ClientSideDomainFailedEvent) {
			handleDomainEvent((ClientSideDomainFailedEvent) event, event.getThrowable().toString());
		} else if (event instanceof ClientSideAppSpaceFailedEvent) {
			handleAppSpaceEvent((ClientSideAppSpaceFailedEvent) event, event.getThrowable().toString());
		} else if (event instanceof ClientSideAppNodeFailedEvent) {
			handleAppNodeEvent((ClientSideAppNodeFailedEvent) event, event.getThrowable().toString());
		} else if (event instanceof ClientSideApplicationFailedEvent) {
			handleApplicationEvent((ClientSideApplicationFailedEvent) event, event.getThrowable().toString());
		} else if (event instanceof ClientSideArchiveFailedEvent) {
			handleArchiveEvent((ClientSideArchiveFailedEvent) event, event.getThrowable().toString());
		} else {
			logger.info("unknown event");
		}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Records domain create, update and delete, chosen by the operation string. Any other
	 * operation is only logged at info. A null domain object sends the event to the generic
	 * fallback instead, and that path casts the event to the domain failed-event type.
	 */
	private void handleDomainEvent(ClientSideEvent<Domain> event, String status) {
		try {
			Domain domain = event.getObject();
			if (domain == null) {
				handleGenericFailedCommand((ClientSideDomainFailedEvent) event);
				return;
			}
			switch (event.getOperation()) {
			case "create":
				ExecutedCommand command;
				DomainConfig dc = null;
				if (domain.getDomainConfigs() != null) {
					// Only the first element of the config collection is used, and its agent name
					// and home feed the create command. An empty collection makes next() throw
					// NoSuchElementException, which the catch at the end of this method logs at
					// debug, so no record is stored.
					dc = domain.getDomainConfigs().iterator().next();
				}
				CreateCommandBuilder builder = CreateCommandBuilder.newCmd();
				builder.agent(dc.getAgentName());
				builder.home(dc.getHome());
				builder.description(domain.getDescription());
				builder.entity("domain");
				builder.name(domain.getName());
				String args = builder.build();
				// The built string is split once at its first space: the first word becomes the
				// command name and the rest, spaces included, becomes the argument text. For a
				// string like "a -x 1 b", cmds[0] is "a" and cmds[1] is "-x 1 b". A built string
				// with no space yields a one-element array, so cmds[1] throws and the record is
				// dropped through the catch.
				String[] cmds = args.split(" ", 2);
				// The create record takes its user from the domain's owner, not from a "user"
				// argument as the update and delete cases here do.
				command = new ExecutedCommand(cmds[0], cmds[1], status, 0, new Date(), domain.getOwner());
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "update":
				StringBuilder msg = new StringBuilder();
				// The update case reads settings from the "domainConfig" argument rather than the
				// domain object and records them as a registeragent command. With home "/opt/h"
				// and agent "a1" the text is " -home /opt/h domain a1", leading space included.
				// Without a home it is " domain a1".
				DomainConfig domainConfig = (DomainConfig) event.getArguments().get("domainConfig");
				if (domainConfig.getHome() != null) {
					msg.append(" -home ").append(domainConfig.getHome());
				}
				msg.append(" domain ").append(domainConfig.getAgentName());
				// When a "user" argument exists, the six-argument constructor records it.
				// Otherwise the five-argument form is used and no user is passed.
				if (event.getArguments().containsKey("user")) {
					command = new ExecutedCommand("registeragent", msg.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
				} else {
					command = new ExecutedCommand("registeragent", msg.toString(), status, 0, new Date());
				}
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "delete":
				DeleteCommandBuilder delete = DeleteCommandBuilder.newCmd();
				delete.entity("domain");
				// Force is true only when the "force" key is present and its value is true.
				// containsKey short-circuits the cast, so an absent key gives false without
				// unboxing a null.
				delete.force(event.getArguments().containsKey("force")
						&& ((boolean) event.getArguments().get("force") ? true : false));
				delete.name(domain.getName());
				String deleteArgs = delete.build();
				String[] deleteCmds = deleteArgs.split(" ", 2);
				ExecutedCommand deleteCommand;
				if (event.getArguments().containsKey("user")) {
					deleteCommand = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date(),
							(String) event.getArguments().get("user"));
				} else {
					deleteCommand = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date());
				}
				event.getAdminClient().addExecutedCommand(deleteCommand);
				break;
			default:
				logger.info("Unknown operation " + event.getOperation());
			}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Every AppSpace record passes the "user" argument straight into the six-argument constructor.
	 * A missing key therefore records a null user, rather than switching to the shorter
	 * constructor as the domain handler does.
	 */
	private void handleAppSpaceEvent(ClientSideEvent<AppSpace> event, String status) {
		try {
			AppSpace appspace = event.getObject();
			if (appspace == null) {
				handleGenericFailedCommand((ClientSideAppSpaceFailedEvent) event);
				return;
			}
			ExecutedCommand command;
			switch (event.getOperation()) {
			case "create":
				CreateCommandBuilder builder = CreateCommandBuilder.newCmd();
				builder.domain(appspace.getDomainName());
				builder.description(appspace.getDescription());
				builder.minNodes(appspace.getMinNodes());
				builder.entity("appspace");
				builder.name(appspace.getName());
				String createCmdArgs = builder.build();
				String[] createCmds = createCmdArgs.split(" ", 2);
				command = new ExecutedCommand(createCmds[0], createCmds[1], status, 0, new Date(), (String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "update":
				// The nested switch on the "action" argument picks the kind of update. A null
				// action makes the string switch throw NullPointerException, which the outer catch
				// logs at debug. An unmatched action falls into the empty default and stores
				// nothing.
				String updateType = (String) event.getArguments().get("action");
				switch (updateType) {
				// Register and unregister build the same text and differ only in the recorded
				// command name. For domain "d1", space "s1" and agent "ag", the text is "-domain
				// d1 -appspace s1 appspace ag". The agent comes from the arguments, not from the
				// AppSpace object.
				case "register":
					StringBuilder msg = new StringBuilder();
					msg.append("-domain ").append(appspace.getDomainName());
					msg.append(" -appspace ").append(appspace.getName());
					msg.append(" appspace ")
							.append(event.getArguments().get("agentName"));
					command = new ExecutedCommand("registeragent", msg.toString(), status, 0, new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "unregister":
					StringBuilder umsg = new StringBuilder();
					umsg.append("-domain ").append(appspace.getDomainName());
					umsg.append(" -appspace ").append(appspace.getName());
					umsg.append(" appspace ")
							.append(event.getArguments().get("agentName"));
					command = new ExecutedCommand("unregisteragent", umsg.toString(), status, 0, new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "config":
					// Apart from the domain, which comes from the AppSpace object, the new values
					// come from the arguments. "minNodes" must hold an Integer and "properties" a
					// Properties object. Any other type fails the cast, the catch logs it at
					// debug, and no record is stored.
					ConfigCommandBuilder config = ConfigCommandBuilder.newCmd();
					config.domain(appspace.getDomainName());
					config.minNodes((Integer) event.getArguments().get("minNodes"));
					config.properties((Properties) event.getArguments().get("properties"));
					config.description((String) event.getArguments().get("description"));
					config.entity("appspace");
					config.name(appspace.getName());
					String configArgs = config.build();
					String[] configCmds = configArgs.split(" ", 2);
					command = new ExecutedCommand(configCmds[0], configCmds[1], status, 0, new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				default:
				}
				break;
			case "start":
				// Start and stop differ only in the builder used. Both name the AppSpace by its
				// domain and its own name, and take no arguments besides "user".
				StartCommandBuilder start = StartCommandBuilder.newCmd();
				start.domain(appspace.getDomainName());
				start.entity("appspace");
				start.name(appspace.getName());
				String startArgs = start.build();
				String[] startCmds = startArgs.split(" ", 2);
				command = new ExecutedCommand(startCmds[0], startCmds[1], status, 0, new Date(), (String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "stop":
				StopCommandBuilder stop = StopCommandBuilder.newCmd();
				stop.domain(appspace.getDomainName());
				stop.entity("appspace");
				stop.name(appspace.getName());
				String stopArgs = stop.build();
				String[] stopCmds = stopArgs.split(" ", 2);
				command = new ExecutedCommand(stopCmds[0], stopCmds[1], status, 0, new Date(), (String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "delete":
				DeleteCommandBuilder delete = DeleteCommandBuilder.newCmd();
				delete.domain(appspace.getDomainName());
				// The same force rule as for domains applies: true only when "force" is present
				// and true.
				delete.force(event.getArguments().containsKey("force")
						&& ((boolean) event.getArguments().get("force") ? true : false));
				delete.entity("appspace");
				delete.name(appspace.getName());
				String deleteArgs = delete.build();
				String[] deleteCmds = deleteArgs.split(" ", 2);
				command = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date(), (String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			default:
				logger.info("Unknown operation " + event.getOperation());
			}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Records AppNode create, start, stop, delete and a long list of update actions. Each record
	 * carries the "user" argument as it stands, and a missing key records null. The node's domain
	 * and AppSpace names identify it in every case.
	 */
	private void handleAppNodeEvent(ClientSideEvent<ApplicationNode> event, String status) {
		try {
			ApplicationNode appnode = event.getObject();
			if (appnode == null) {
				handleGenericFailedCommand((ClientSideAppNodeFailedEvent) event);
				return;
			}
			ExecutedCommand command;
			switch (event.getOperation()) {
			case "create":
				// Create copies the node's login, agent and both ports from the node object
				// itself. No values are taken from the arguments except the user.
				CreateCommandBuilder builder = CreateCommandBuilder.newCmd();
				builder.domain(appnode.getDomainName());
				builder.appspace(appnode.getAppSpaceName());
				builder.description(appnode.getDescription());
				builder.login(appnode.getLogin());
				builder.agent(appnode.getAgentName());
				builder.httpPort(appnode.getHttpPort());
				builder.osgiPort(appnode.getOsgiPort());
				builder.entity("appnode");
				builder.name(appnode.getName());
				String createCmdArgs = builder.build();
				String[] createCmds = createCmdArgs.split(" ", 2);
				command = new ExecutedCommand(createCmds[0], createCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "update":
				// The update action must be a String. A null one throws from the switch and is
				// logged at debug. Unmatched actions are logged at info as "unknown command"
				// followed by the action, with no record stored.
				String updateType = (String) event.getArguments().get("action");
				switch (updateType) {
				case "config":
					ConfigCommandBuilder config = ConfigCommandBuilder.newCmd();
					config.domain(appnode.getDomainName());
					config.appspace(appnode.getAppSpaceName());
					config.description((String) event.getArguments().get("description"));
					// The ports are cast to String here, whereas the create case reads them from
					// the node's getters. Non-String values fail the cast and the catch drops the
					// record.
					config.httpPort((String) event.getArguments().get("httpPort"));
					config.osgiPort((String) event.getArguments().get("osgiPort"));
					config.properties((Properties) event.getArguments().get("properties"));
					config.entity("appnode");
					config.name(appnode.getName());
					String configArgs = config.build();
					String[] configCmds = configArgs.split(" ", 2);
					command = new ExecutedCommand(configCmds[0], configCmds[1], status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disableinputoutputdataforauditevents":
					// The disable-style actions record only the node coordinates, for example
					// "-domain d1 -appspace s1 -appnode n1", with no further arguments.
					StringBuilder dioda = new StringBuilder();
					dioda.append("-domain ");
					dioda.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					dioda.append(" -appnode ").append(appnode.getName());
					command = new ExecutedCommand("disableinputoutputdataforauditevents", dioda.toString(), status, 0,
							new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				// Every flag is written even when its argument is absent.
				// StringBuilder.append(Object) writes the text "null" for a missing key, so a call
				// without "path" records "-path null". The text ends with the "operation" argument
				// as a bare trailing word.
				case "collectappnodedata":
					StringBuilder collectdata = new StringBuilder();
					collectdata.append("-domain ").append(appnode.getDomainName());
					collectdata.append(" -appspace ").append(appnode.getAppSpaceName());
					collectdata.append(" -appnode ").append(appnode.getName());
					collectdata.append(" -input ").append(event.getArguments().get("input"));
					collectdata.append(" -all ").append(event.getArguments().get("all"));
					collectdata.append(" -downloadanddelete ").append(event.getArguments().get("downloadanddelete"));
					collectdata.append(" -path ").append(event.getArguments().get("path"));
					collectdata.append(" -override ").append(event.getArguments().get("override"));
					collectdata.append(" -downloadpath ").append(event.getArguments().get("downloadpath"));
					collectdata.append(" ").append(event.getArguments().get("operation"));
					command = new ExecutedCommand("collectappnodedata", collectdata.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disableauditevents":
					StringBuilder dae = new StringBuilder();
					dae.append("-domain ");
					dae.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					dae.append(" -appnode ").append(appnode.getName());
					command = new ExecutedCommand("disableauditevents", dae.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enableauditevents":
					// Audit, input/output, console, opentracing and debugger enabling all end with
					// the "host" and "port" arguments as bare positional words. For node n1 with
					// host h1 and port 9000, the text ends "-appnode n1 h1 9000".
					StringBuilder eae = new StringBuilder();
					eae.append("-domain ");
					eae.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					eae.append(" -appnode ").append(appnode.getName()).append(" ");
					eae.append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
					command = new ExecutedCommand("enableauditevents", eae.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enableinputoutputdataforauditevents":
					StringBuilder eioda = new StringBuilder();
					eioda.append("-domain ");
					eioda.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					eioda.append(" -appnode ").append(appnode.getName()).append(" ");
					eioda.append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
					command = new ExecutedCommand("enableinputoutputdataforauditevents", eioda.toString(), status, 0,
							new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enablestats":
					// For the stats actions the argument text itself begins with the command word,
					// so the stored text repeats the name already held in the command field. The
					// stat type uses the "-statType" flag.
					StringBuilder enablestats = new StringBuilder();
					enablestats.append("enablestats -domain ");
					enablestats.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					enablestats.append(" -appnode ").append(appnode.getName());
					enablestats.append(" -statType ").append(event.getArguments().get("statType"));
					command = new ExecutedCommand("enablestats", enablestats.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disablestats":
					StringBuilder disablestats = new StringBuilder();
					disablestats.append("disablestats -domain ");
					disablestats.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					disablestats.append(" -appnode ").append(appnode.getName());
					disablestats.append(" -statType ").append(event.getArguments().get("statType"));
					command = new ExecutedCommand("disablestats", disablestats.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enableconsole":
					StringBuilder econsole = new StringBuilder();
					econsole.append("-domain ");
					econsole.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					econsole.append(" -appnode ").append(appnode.getName()).append(" ");
					econsole.append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
					command = new ExecutedCommand("enableconsole", econsole.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disableconsole":
					// Unlike disableopentracing and disabledebugport, this text keeps a trailing
					// space after the node name.
					StringBuilder dconsole = new StringBuilder();
					dconsole.append("-domain ");
					dconsole.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					dconsole.append(" -appnode ").append(appnode.getName()).append(" ");
					command = new ExecutedCommand("disableconsole", dconsole.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enableopentracing":
					StringBuilder eot = new StringBuilder();
					eot.append("-domain ");
					eot.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					eot.append(" -appnode ").append(appnode.getName()).append(" ");
					eot.append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
					command = new ExecutedCommand("enableopentracing", eot.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disableopentracing":
					StringBuilder edot = new StringBuilder();
					edot.append("-domain ");
					edot.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					edot.append(" -appnode ").append(appnode.getName());
					command = new ExecutedCommand("disableopentracing", edot.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				// The action key is "enabledebugger", but the record is stored under the command
				// name "enabledebugport".
				case "enabledebugger":
					StringBuilder datt = new StringBuilder();
					datt.append("-domain ");
					datt.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					datt.append(" -appnode ").append(appnode.getName()).append(" ");
					datt.append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
					command = new ExecutedCommand("enabledebugport", datt.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disabledebugport":
					StringBuilder dtport = new StringBuilder();
					dtport.append("-domain ");
					dtport.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
					dtport.append(" -appnode ").append(appnode.getName());
					command = new ExecutedCommand("disabledebugport", dtport.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				// Suspend and resume here read the lowercase keys "appname", "appversion",
				// "processname" and "list". The application handler reads "appName", "appVersion"
				// and "processlist" instead, so callers must use the key set of the handler their
				// event reaches.
				case "suspendProcessInstances":
					StringBuilder susin = new StringBuilder();
					susin.append("-domain ").append(appnode.getDomainName());
					susin.append(" -appspace ").append(appnode.getAppSpaceName());
					susin.append(" -appnode ").append(appnode.getName());
					susin.append(" ").append(event.getArguments().get("appname")).append(" ")
							.append(event.getArguments().get("appversion"));
					susin.append(" ").append(event.getArguments().get("processname")).append(" ")
							.append(event.getArguments().get("list"));
					command = new ExecutedCommand("suspend", susin.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "resumeProcessInstances":
					StringBuilder resumein = new StringBuilder();
					resumein.append("-domain ").append(appnode.getDomainName());
					resumein.append(" -appspace ").append(appnode.getAppSpaceName());
					resumein.append(" -appnode ").append(appnode.getName());
					resumein.append(" ").append(event.getArguments().get("appname")).append(" ")
							.append(event.getArguments().get("appversion"));
					resumein.append(" ").append(event.getArguments().get("processname")).append(" ")
							.append(event.getArguments().get("list"));
					command = new ExecutedCommand("resume", resumein.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				default:
					logger.info("unknown command " + updateType);
				}
				break;
			case "start":
				// Start, stop and delete on a node all go through builders and split the result
				// into command name and text, as the AppSpace cases do. Only delete reads an
				// argument besides "user", namely "force".
				StartCommandBuilder start = StartCommandBuilder.newCmd();
				start.domain(appnode.getDomainName());
				start.appspace(appnode.getAppSpaceName());
				start.entity("appnode");
				start.name(appnode.getName());
				String startArgs = start.build();
				String[] startCmds = startArgs.split(" ", 2);
				command = new ExecutedCommand(startCmds[0], startCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "stop":
				StopCommandBuilder stop = StopCommandBuilder.newCmd();
				stop.domain(appnode.getDomainName());
				stop.appspace(appnode.getAppSpaceName());
				stop.entity("appnode");
				stop.name(appnode.getName());
				String stopArgs = stop.build();
				String[] stopCmds = stopArgs.split(" ", 2);
				command = new ExecutedCommand(stopCmds[0], stopCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "delete":
				DeleteCommandBuilder delete = DeleteCommandBuilder.newCmd();
				delete.domain(appnode.getDomainName());
				delete.appspace(appnode.getAppSpaceName());
				delete.force(event.getArguments().containsKey("force")
						&& ((boolean) event.getArguments().get("force") ? true : false));
				delete.entity("appnode");
				delete.name(appnode.getName());
				String deleteArgs = delete.build();
				String[] deleteCmds = deleteArgs.split(" ", 2);
				command = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			default:
				logger.info("Unknown operation " + event.getOperation());
			}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Records application deploy, update actions, start, stop and undeploy. The "create" operation
	 * is audited as a deploy through DeployCommandBuilder, using the application's profile and EAR
	 * file details plus an optional "profileFile" argument.
	 */
	private void handleApplicationEvent(ClientSideEvent<Application> event, String status) {
		try {
			Application app = event.getObject();
			if (app == null) {
				handleGenericFailedCommand((ClientSideApplicationFailedEvent) event);
				return;
			}
			ExecutedCommand command;
			switch (event.getOperation()) {
			case "create":
				DeployCommandBuilder builder = DeployCommandBuilder.newCmd();
				builder.domain(app.getDomainName());
				builder.appspace(app.getAppSpaceName());
				builder.profile(app.getProfileName());
				builder.profileFile((String) event.getArguments().get("profileFile"));
				builder.earFilePath(app.getEarFilePath());
				builder.earFileName(app.getEarFileName());
				// Replace and autoStart follow the same rule as force: each is true only when its
				// key is present and true, and an absent key is never unboxed.
				builder.replace(
						event.getArguments().containsKey("replace") && (boolean) event.getArguments().get("replace"));
				builder.autoStart(
						event.getArguments().containsKey("autoStart") && (boolean) event.getArguments().get("autoStart"));
				String createCmdArgs = builder.build();
				String[] createCmds = createCmdArgs.split(" ", 2);
				command = new ExecutedCommand(createCmds[0], createCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "update":
				// As in the other handlers, a null action throws and is logged at debug. An
				// unknown action is logged at info with no record stored.
				String updateType = (String) event.getArguments().get("action");
				switch (updateType) {
				case "suspendProcessInstances":
					StringBuilder susin = new StringBuilder();
					// These two actions take the domain and AppSpace from the arguments rather
					// than from the application object.
					susin.append("-domain ").append(event.getArguments().get("domainName"));
					susin.append(" -appspace ").append(event.getArguments().get("appSpaceName"));
					// Here -appnode is added whenever the key exists, even if its value is null,
					// which would record "-appnode null". The pause, resume and process-starter
					// cases below test the value for null instead.
					if (event.getArguments().containsKey("appNodeName")) {
						susin.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					susin.append(" ").append(event.getArguments().get("appName")).append(" ")
							.append(event.getArguments().get("appVersion"));
					susin.append(" ").append(event.getArguments().get("processname")).append(" ")
							.append(event.getArguments().get("processlist"));
					command = new ExecutedCommand("suspend", susin.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "resumeProcessInstances":
					StringBuilder resumein = new StringBuilder();
					resumein.append("-domain ").append(event.getArguments().get("domainName"));
					resumein.append(" -appspace ").append(event.getArguments().get("appSpaceName"));
					if (event.getArguments().containsKey("appNodeName")) {
						resumein.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					resumein.append(" ").append(event.getArguments().get("appName")).append(" ")
							.append(event.getArguments().get("appVersion"));
					resumein.append(" ").append(event.getArguments().get("processname")).append(" ")
							.append(event.getArguments().get("processlist"));
					command = new ExecutedCommand("resume", resumein.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "stopComponent":
					// The stored command name is "stopComponent", while the text begins with
					// "stopcomponent". The component name follows the bare word "component" with
					// no dash, as in "... -application a1 1.0 component c1".
					StringBuilder stopcomponent = new StringBuilder();
					stopcomponent.append("stopcomponent -domain ");
					stopcomponent.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					stopcomponent.append(" -application ").append(app.getName()).append(" ").append(app.getVersion());
					stopcomponent.append(" component ").append(event.getArguments().get("componentName"));
					command = new ExecutedCommand("stopComponent", stopcomponent.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "startComponent":
					StringBuilder scomponent = new StringBuilder();
					scomponent.append("startComponent -domain ");
					scomponent.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					scomponent.append(" -application ").append(app.getName()).append(" ").append(app.getVersion());
					scomponent.append(" component ").append(event.getArguments().get("componentName"));
					command = new ExecutedCommand("startComponent", scomponent.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "enablestats":
					// Application stats use " statType " without a dash, while the AppNode stats
					// cases use " -statType ". The text also opens with the command word, as it
					// does there.
					StringBuilder enablestats = new StringBuilder();
					enablestats.append("enablestats -domain ");
					enablestats.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					enablestats.append(" -application ").append(app.getName()).append(" ").append(app.getVersion());
					enablestats.append(" statType ").append(event.getArguments().get("statType"));
					command = new ExecutedCommand("enablestats", enablestats.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "disablestats":
					StringBuilder disablestats = new StringBuilder();
					disablestats.append("disablestats -domain ");
					disablestats.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					disablestats.append(" -application ").append(app.getName()).append(" ").append(app.getVersion());
					disablestats.append(" statType ").append(event.getArguments().get("statType"));
					command = new ExecutedCommand("disablestats", disablestats.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "resume":
					StringBuilder resume = new StringBuilder();
					// Resume and pause record an "application" word before the name and version,
					// so a node-wide run reads "-domain d1 -appspace s1 -appnode n1 application a1
					// 1.0".
					resume.append("-domain ");
					resume.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					// The -appnode flag is added only when the "appNodeName" argument names a node;
					// an AppSpace-wide run passes it as null.
					if (event.getArguments().get("appNodeName") != null) {
						resume.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					resume.append(" application ").append(app.getName()).append(" ").append(app.getVersion());
					command = new ExecutedCommand("resumeapp", resume.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "pause":
					StringBuilder pause = new StringBuilder();
					pause.append("-domain ");
					pause.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					if (event.getArguments().get("appNodeName") != null) {
						pause.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					pause.append(" application ").append(app.getName()).append(" ").append(app.getVersion());
					command = new ExecutedCommand("pauseapp", pause.toString(), status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "startProcessStarters":
					// The process-starter actions follow the same pattern as pause and resume:
					// -appnode appears only for a non-null "appNodeName", and the command names
					// are lowercase.
					StringBuilder startprocessstarters = new StringBuilder();
					startprocessstarters.append("-domain ");
					startprocessstarters.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					if (event.getArguments().get("appNodeName") != null) {
						startprocessstarters.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					startprocessstarters.append(" application ").append(app.getName()).append(" ")
							.append(app.getVersion());
					command = new ExecutedCommand("startprocessstarters", startprocessstarters.toString(), status, 0,
							new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "stopProcessStarters":
					StringBuilder stopprocessstarters = new StringBuilder();
					stopprocessstarters.append("-domain ");
					stopprocessstarters.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
					if (event.getArguments().get("appNodeName") != null) {
						stopprocessstarters.append(" -appnode ").append(event.getArguments().get("appNodeName"));
					}
					stopprocessstarters.append(" application ").append(app.getName()).append(" ")
							.append(app.getVersion());
					command = new ExecutedCommand("stopprocessstarters", stopprocessstarters.toString(), status, 0,
							new Date(), (String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				case "config":
					// The node, profile and profile file are taken from the arguments as they
					// stand. Each may be null, in which case the builder receives a null value.
					// Name and version come from the application object.
					ConfigCommandBuilder config = ConfigCommandBuilder.newCmd();
					config.domain(app.getDomainName());
					config.appspace(app.getAppSpaceName());
					config.appnode((String) event.getArguments().get("appNodeName"));
					config.profile((String) event.getArguments().get("profileName"));
					config.profileFile((String) event.getArguments().get("profileFile"));
					config.entity("application");
					config.name(app.getName());
					config.version(app.getVersion());
					String configArgs = config.build();
					String[] configCmds = configArgs.split(" ", 2);
					command = new ExecutedCommand(configCmds[0], configCmds[1], status, 0, new Date(),
							(String) event.getArguments().get("user"));
					event.getAdminClient().addExecutedCommand(command);
					break;
				default:
					logger.info("unknown command " + updateType);
				}
				break;
			case "start":
				StartCommandBuilder start = StartCommandBuilder.newCmd();
				start.domain(app.getDomainName());
				start.appspace(app.getAppSpaceName());
				start.entity("application");
				start.name(app.getName());
				start.version(app.getVersion());
				// The node is passed to the builder only when "appNodeName" is non-null. Without
				// it, the record names the application across the whole AppSpace.
				if (event.getArguments().get("appNodeName") != null) {
					start.appnode((String) event.getArguments().get("appNodeName"));
				}
				String startArgs = start.build();
				String[] startCmds = startArgs.split(" ", 2);
				command = new ExecutedCommand(startCmds[0], startCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "stop":
				StopCommandBuilder stop = StopCommandBuilder.newCmd();
				stop.domain(app.getDomainName());
				stop.appspace(app.getAppSpaceName());
				stop.entity("application");
				stop.name(app.getName());
				stop.version(app.getVersion());
				if (event.getArguments().get("appNodeName") != null) {
					stop.appnode((String) event.getArguments().get("appNodeName"));
				}
				String stopArgs = stop.build();
				String[] stopCmds = stopArgs.split(" ", 2);
				command = new ExecutedCommand(stopCmds[0], stopCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "delete":
				// Delete is audited through UnDeployCommandBuilder, so the recorded command name
				// is the first word of that builder's output, not the operation string "delete".
				UnDeployCommandBuilder delete = UnDeployCommandBuilder.newCmd();
				delete.domain(app.getDomainName());
				delete.appspace(app.getAppSpaceName());
				delete.entity("application");
				delete.name(app.getName());
				delete.version(app.getVersion());
				String deleteArgs = delete.build();
				String[] deleteCmds = deleteArgs.split(" ", 2);
				command = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			default:
				logger.info("Unknown operation " + event.getOperation());
			}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Records archive upload and removal. "create" uses UploadCommandBuilder with the archive's
	 * path, file name and the optional "replace" flag. Other operations are only logged at info.
	 */
	private void handleArchiveEvent(ClientSideEvent<EarFile> event, String status) {
		try {
			EarFile archive = event.getObject();
			if (archive == null) {
				handleGenericFailedCommand((ClientSideArchiveFailedEvent) event);
				return;
			}
			ExecutedCommand command;
			switch (event.getOperation()) {
			case "create":
				UploadCommandBuilder builder = UploadCommandBuilder.newCmd();
				builder.domain(archive.getDomainName());
				builder.path(archive.getEarFilePath());
				builder.replace(
						event.getArguments().containsKey("replace") && (boolean) event.getArguments().get("replace"));
				builder.name(archive.getFileName());
				String createCmdArgs = builder.build();
				String[] createCmds = createCmdArgs.split(" ", 2);
				command = new ExecutedCommand(createCmds[0], createCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			case "delete":
				// Archive deletion passes the path and file name to the builder. Unlike the other
				// delete cases, it reads no "force" argument.
				DeleteCommandBuilder delete = DeleteCommandBuilder.newCmd();
				delete.domain(archive.getDomainName());
				delete.entity("archive");
				delete.path(archive.getEarFilePath());
				delete.name(archive.getFileName());
				String deleteArgs = delete.build();
				String[] deleteCmds = deleteArgs.split(" ", 2);
				command = new ExecutedCommand(deleteCmds[0], deleteCmds[1], status, 0, new Date(),
						(String) event.getArguments().get("user"));
				event.getAdminClient().addExecutedCommand(command);
				break;
			default:
				logger.info("Unknown operation " + event.getOperation());
			}
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}

	/**
	 * Builds a record straight from the raw argument map when the event carries no object. The
	 * operation becomes the command name, the throwable's string becomes the status, and no user
	 * is recorded. The "unknown event" info line is logged on every call. An empty map gives empty
	 * argument text.
	 */
	private void handleGenericFailedCommand(ClientSideFailedEvent<?> event) {
		try {
			logger.info("unknown event");
			StringBuilder msg = new StringBuilder();
			if (!event.getArguments().isEmpty()) {
				for (Map.Entry<String, Object> entry : event.getArguments().entrySet()) {
					msg.append("-");
					// Keys are matched in a fixed order: domain, appspace, appnode, agent. The
					// first three tests ignore case, but the agent test does not. For example,
					// "appSpaceName" becomes "-appspace", "agentName" becomes "-agent", and
					// "AgentName" is kept as "-AgentName". A key containing both words, like
					// "domainAppspace", maps to "-domain".
					if (entry.getKey().toLowerCase().contains("domain")) {
						msg.append("domain");
					} else if (entry.getKey().toLowerCase().contains("appspace")) {
						msg.append("appspace");
					} else if (entry.getKey().toLowerCase().contains("appnode")) {
						msg.append("appnode");
					} else if (entry.getKey().contains("agent")) {
						msg.append("agent");
					} else {
						msg.append(entry.getKey());
					}
					// Each entry adds its value and a trailing space, so {"appSpaceName": "s1"}
					// yields "-appspace s1 ". Entry order follows the map's iteration order, and a
					// null value prints as "null".
					msg.append(" ").append(entry.getValue()).append(" ");
				}
			}
			// The status comes from the throwable here, so this path assumes a failed event. If
			// the throwable is null, the call throws and the catch below logs it at debug.
			ExecutedCommand command = new ExecutedCommand(event.getOperation(), msg.toString(),
					event.getThrowable().toString(), 0, new Date());
			event.getAdminClient().addExecutedCommand(command);
		} catch (Exception ex) {
			logger.debug("Auditer failed", ex);
		}
	}
}
