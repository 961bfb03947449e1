/*
 * Turns client-side admin events into one-line audit records on the SLF4J logger named bw.audit.
 * Succeeded events are routed by type (domain, appspace, appnode, application, archive) to a
 * handler that appends a CLI-style command line to a StringBuilder created by the caller. Most
 * handlers build that line with the shared command builders, and a few write it by hand. Each
 * handler switches on the event's operation string, and for "update" it switches again on an
 * "action" argument. Failed events instead get a uniform sentence naming the operation, its
 * arguments and the throwable, and both paths log at info level.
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

import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The two overridden hooks create a fresh StringBuilder on every call, so the instance keeps no
 * per-event state apart from the logger.
 */
public class ClientSideAuditLogger extends AbstractClientSideListener {
	/**
	 * The logger is looked up by the name bw.audit rather than by class, so logging configuration
	 * has to target that name to route or silence these lines.
	 */
	private final Logger logger = LoggerFactory.getLogger("bw.audit");

	/**
	 * Builds one audit line for a successful operation: the first instanceof test that matches
	 * picks the handler, which appends into msg; an event of none of the five kinds logs just
	 * "Unknown event".
	 */
	@Override
	protected void doSucceeded(ClientSideEvent<?> event) {
		StringBuilder msg=new StringBuilder();
		if(event instanceof ClientSideDomainEvent){
			handleDomainEvent((ClientSideDomainEvent)event, msg);
		}else if(event instanceof ClientSideAppSpaceEvent){
			handleAppSpaceEvent((ClientSideAppSpaceEvent)event, msg);
		}else if(event instanceof ClientSideAppNodeEvent){
			handleAppNodeEvent((ClientSideAppNodeEvent)event, msg);
		}else if(event instanceof ClientSideApplicationEvent){
			handleApplicationEvent((ClientSideApplicationEvent)event, msg);
		}else if(event instanceof ClientSideArchiveEvent){
			handleArchiveEvent((ClientSideArchiveEvent)event, msg);
		}else{
			msg.append("Unknown event");
		}
		logger.info(msg.toString());
	}

	/**
	 * Every branch writes the same shape and differs only in the leading entity word; e.g. an
	 * appspace delete with arguments {force=true} logs appspace operation [delete] with arguments
	 * { force=true } failed with [the throwable's toString()].
	 */
	@Override
	protected void doFailed(ClientSideFailedEvent<?> event) {
		StringBuilder msg=new StringBuilder();
		if (event instanceof ClientSideDomainFailedEvent){
			msg.append("domain operation ["+event.getOperation()+"] ");
			// getArguments() must be non-null here; the braces clause is left out when the map is
			// empty, and entries print as key=value in the map's iteration order, each followed by
			// a space.
			if(!event.getArguments().isEmpty()){
				msg.append("with arguments { ");
				for(Map.Entry<String, Object> entry:event.getArguments().entrySet()){
					msg.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
				}
				msg.append("} ");
			}
			// Throwable.toString() gives the exception class name and message only, so no stack
			// trace reaches the audit log.
			msg.append("failed with [").append(event.getThrowable().toString()).append("]");

		}else if (event instanceof ClientSideAppSpaceFailedEvent){
			msg.append("appspace operation ["+event.getOperation()+"] ");
			if(!event.getArguments().isEmpty()){
				msg.append("with arguments { ");
				for(Map.Entry<String, Object> entry:event.getArguments().entrySet()){
					msg.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
				}
				msg.append("} ");
			}
			msg.append("failed with [").append(event.getThrowable().toString()).append("]");


		}else if (event instanceof ClientSideAppNodeFailedEvent){
			msg.append("appnode operation ["+event.getOperation()+"] ");
			if(!event.getArguments().isEmpty()){
				msg.append("with arguments { ");
				for(Map.Entry<String, Object> entry:event.getArguments().entrySet()){
					msg.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
				}
				msg.append("} ");
			}
			msg.append("failed with [").append(event.getThrowable().toString()).append("]");

		}else if (event instanceof ClientSideApplicationFailedEvent){
			msg.append("application operation ["+event.getOperation()+"] ");
			if(!event.getArguments().isEmpty()){
				msg.append("with arguments { ");
				for(Map.Entry<String, Object> entry:event.getArguments().entrySet()){
					msg.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
				}
				msg.append("} ");
			}
			msg.append("failed with [").append(event.getThrowable().toString()).append("]");

		}else if (event instanceof ClientSideArchiveFailedEvent){
			msg.append("archive operation ["+event.getOperation()+"] ");
			if(!event.getArguments().isEmpty()){
				msg.append("with arguments { ");
				for(Map.Entry<String, Object> entry:event.getArguments().entrySet()){
					msg.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
				}
				msg.append("} ");
			}
			msg.append("failed with [").append(event.getThrowable().toString()).append("]");

		}else{
			// A failed event of none of the five kinds still logs a line, but without operation,
			// arguments or cause.
			msg.append("unknown event type");
		}
		logger.info(msg.toString());
		
	}
	
	/**
	 * Writes the command line for a domain operation: create and delete go through the command
	 * builders, while update is written by hand as a registeragent command.
	 */
	private void handleDomainEvent(ClientSideDomainEvent event,StringBuilder msg){
		Domain domain=event.getObject();
		switch (event.getOperation()) {
		case "update":
			// The user goes on its own line prefixed with "# " ahead of the command; e.g.
			// user=admin, home=/opt/h and agent A give "# user: admin" then "registeragent -home
			// /opt/h domain A".
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				msg.append("# user: ").append(event.getArguments().get("user")).append("\n");
			msg.append("registeragent");
			// Update expects a DomainConfig under "domainConfig"; -home is written only when that
			// config has a home, while the agent name is always appended after "domain".
			DomainConfig dc=(DomainConfig)event.getArguments().get("domainConfig");
			if(dc.getHome()!=null)
				msg.append(" -home ").append(dc.getHome());
			msg.append(" domain ").append(dc.getAgentName());
			break;
		case "delete":
			DeleteCommandBuilder delete=DeleteCommandBuilder.newCmd();
			delete.entity("domain");
			// force is false when the key is absent; when the key is present, its value must be a
			// non-null Boolean, because the cast result is unboxed.
			delete.force(event.getArguments().containsKey("force") && (Boolean)event.getArguments().get("force"));
			delete.name(domain.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				delete.comment("user: "+event.getArguments().get("user"));
			msg.append(delete.build());
			break;
		case "create":
			DomainConfig dc2=null;
			// Only the first config the iterator yields supplies the agent and home; when the
			// domain has no config collection, the builder gets neither.
			if(domain.getDomainConfigs()!=null) {
				dc2=domain.getDomainConfigs().iterator().next();
			}	
			CreateCommandBuilder builder=CreateCommandBuilder.newCmd();
			if(dc2!=null) {
				builder.agent(dc2.getAgentName());
				builder.home(dc2.getHome());
			}
			builder.description(domain.getDescription());
			builder.entity("domain");
			builder.name(domain.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				builder.comment("user: "+event.getArguments().get("user"));
			msg.append(builder.build());
			break;
		default:
			msg.append("Unknown operation ").append(event.getOperation());
			break;
		}
		
	}
	
	/**
	 * Writes an appspace command line; update is split by the "action" argument into config,
	 * register and unregister, and an unrecognized action appends nothing, so an empty line is
	 * logged.
	 */
	private void handleAppSpaceEvent(ClientSideAppSpaceEvent event,StringBuilder msg){
		AppSpace appspace=event.getObject();
		switch (event.getOperation()) {
		case "update":
			// The action argument must be present, since a switch on a null String throws
			// NullPointerException.
			String action=(String)event.getArguments().get("action");
			switch (action) {
			case "config":
				ConfigCommandBuilder config=ConfigCommandBuilder.newCmd();
				config.domain(appspace.getDomainName());
				// minNodes, properties and description come from the update's arguments, not from
				// the AppSpace object; a missing key yields null for that value.
				config.minNodes((Integer) event.getArguments().get("minNodes"));
				config.properties((Properties) event.getArguments().get("properties"));
				config.description((String) event.getArguments().get("description"));
				config.entity("appspace");
				config.name(appspace.getName());
				if(event.getArguments()!=null && event.getArguments().containsKey("user"))
					config.comment("user: "+event.getArguments().get("user"));
				msg.append(config.build());
				break;
				
			case "register":
				msg.append("registeragent");
				msg.append(" -domain ").append(appspace.getDomainName());
				msg.append(" -appspace ").append(appspace.getName());
				// Register and unregister end with the "agentName" argument as a bare token, e.g.
				// registeragent -domain D -appspace S appspace AG.
				msg.append(" appspace ").append(event.getArguments().get("agentName"));
				break;
				
			case "unregister":
				msg.append("unregisteragent");
				msg.append(" -domain ").append(appspace.getDomainName());
				msg.append(" -appspace ").append(appspace.getName());
				msg.append(" appspace ").append(event.getArguments().get("agentName"));
				break;

			default:
				break;
			}
			break;
		case "stop":
			// Stop, start, delete and create for appspaces all pass the domain name and may carry
			// the user as the builder comment.
			StopCommandBuilder stop=StopCommandBuilder.newCmd();
			stop.domain(appspace.getDomainName());
			stop.entity("appspace");
			stop.name(appspace.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				stop.comment("user: "+event.getArguments().get("user"));
			msg.append(stop.build());
			break;
			
		case "start":
			StartCommandBuilder start=StartCommandBuilder.newCmd();
			start.domain(appspace.getDomainName());
			start.entity("appspace");
			start.name(appspace.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				start.comment("user: "+event.getArguments().get("user"));
			msg.append(start.build());
			break;
			
		case "delete":
			DeleteCommandBuilder delete=DeleteCommandBuilder.newCmd();
			delete.domain(appspace.getDomainName());
			delete.force(event.getArguments().containsKey("force") && (Boolean)event.getArguments().get("force"));
			delete.entity("appspace");
			delete.name(appspace.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				delete.comment("user: "+event.getArguments().get("user"));
			msg.append(delete.build());
			break;
		
		case "create":
			CreateCommandBuilder builder=CreateCommandBuilder.newCmd();
			builder.domain(appspace.getDomainName());
			builder.description(appspace.getDescription());
			// Create describes the appspace from the AppSpace object's own fields rather than from
			// the event arguments.
			builder.minNodes(appspace.getMinNodes());
			builder.entity("appspace");
			builder.name(appspace.getName());
			if(event.getArguments()!=null && event.getArguments().containsKey("user"))
				builder.comment("user: "+event.getArguments().get("user"));
			msg.append(builder.build());
			break;
		
		default:
			msg.append("Unknown operation ").append(event.getOperation());
			break;
		}
		
	}
	
	/**
	 * Appnode lines carry no user comment, unlike domain and appspace lines. Most update actions
	 * are written by hand as "<action> -domain D -appspace S -appnode N", plus extra arguments for
	 * some actions.
	 */
	private void handleAppNodeEvent(ClientSideAppNodeEvent event,StringBuilder msg){
		ApplicationNode appnode=event.getObject();
		switch (event.getOperation()) {
		case "update":
			// As for appspaces, the action argument must be non-null for this String switch.
			String cmd=(String) event.getArguments().get("action");
			switch (cmd) {
			case "disableopentracing":
				msg.append("disableopentracing -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "enableopentracing":
				msg.append("enableopentracing -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "enablestats":
				msg.append("enablestats -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				// The statType argument is appended as given; an absent key appends the text null.
				msg.append(" -statType ").append(event.getArguments().get("statType"));
				break;
			case "disablestats":
				msg.append("disablestats -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				msg.append(" -statType ").append(event.getArguments().get("statType"));
				break;
			// The action enabledebugger is logged under the command name enabledebugport, followed
			// by the host and port arguments as bare tokens.
			case "enabledebugger":
				msg.append("enabledebugport -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				msg.append(" ").append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
				break;
			case "disabledebugport":
				msg.append("disabledebugport -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			// Config takes httpPort and osgiPort from the arguments as Strings, while create reads
			// them from the ApplicationNode getters.
			case "config":
				ConfigCommandBuilder config=ConfigCommandBuilder.newCmd();
				config.domain(appnode.getDomainName());
				config.appspace(appnode.getAppSpaceName());
				config.description((String) event.getArguments().get("description"));
				config.httpPort((String) event.getArguments().get("httpPort"));
				config.osgiPort((String) event.getArguments().get("osgiPort"));
				config.properties((Properties) event.getArguments().get("properties"));
				config.entity("appnode");
				config.name(appnode.getName());
				msg.append(config.build());
				break;
				
			case "enableauditevents":
				msg.append("enableauditevents -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "disableauditevents":
				msg.append("disableauditevents -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "enableinputoutputdataforauditevents": 
				msg.append("enableinputoutputdataforauditevents -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "disableinputoutputdataforauditevents":
				msg.append("disableinputoutputdataforauditevents -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
				
			case "enableconsole":
				msg.append("enableconsole -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				msg.append(" ").append(event.getArguments().get("host")).append(" ").append(event.getArguments().get("port"));
				break;
			case "disableconsole":
				msg.append("disableconsole -domain ");
				msg.append(appnode.getDomainName()).append(" -appspace ").append(appnode.getAppSpaceName());
				msg.append(" -appnode ").append(appnode.getName());
				break;
			default:
				// collectappnodedata is matched here in default rather than as its own case. Every
				// option is written even when its argument is missing, which appends the text
				// null, and the "operation" argument comes last as a bare token.
				if(cmd.equals("collectappnodedata")){
					msg.append("collectappnodedata ");
					msg.append(" -domain ").append(appnode.getDomainName());
					msg.append(" -appspace ").append(appnode.getAppSpaceName());
					msg.append(" -appnode ").append(appnode.getName());
					msg.append(" -override ").append(event.getArguments().get("override"));
					msg.append(" -input ").append(event.getArguments().get("input"));
					msg.append(" -path ").append(event.getArguments().get("path"));
					msg.append(" -all ").append(event.getArguments().get("all"));
					msg.append(" -downloadanddelete ").append(event.getArguments().get("downloadanddelete"));
					msg.append(" -downloadpath ").append(event.getArguments().get("downloadpath"));
					msg.append(" ").append(event.getArguments().get("operation"));
				}else{
					msg.append("unknown command ").append(cmd);
				}
				break;
			}
			break;
		case "stop":
			StopCommandBuilder stop=StopCommandBuilder.newCmd();
			stop.domain(appnode.getDomainName());
			stop.appspace(appnode.getAppSpaceName());
			stop.entity("appnode");
			stop.name(appnode.getName());
			msg.append(stop.build());
			break;

		case "start":
			StartCommandBuilder start=StartCommandBuilder.newCmd();
			start.domain(appnode.getDomainName());
			start.appspace(appnode.getAppSpaceName());
			start.entity("appnode");
			start.name(appnode.getName());
			msg.append(start.build());
			break;

		case "delete":
			DeleteCommandBuilder delete=DeleteCommandBuilder.newCmd();
			delete.domain(appnode.getDomainName());
			delete.appspace(appnode.getAppSpaceName());
			// Same force rule as for domains: false when absent, and otherwise a non-null Boolean.
			delete.force(event.getArguments().containsKey("force") && (Boolean)event.getArguments().get("force"));
			delete.entity("appnode");
			delete.name(appnode.getName());
			msg.append(delete.build());
			break;
		
		case "create":
			CreateCommandBuilder builder=CreateCommandBuilder.newCmd();
			builder.domain(appnode.getDomainName());
			builder.appspace(appnode.getAppSpaceName());
			builder.description(appnode.getDescription());
			// Create copies description, login, agent and both ports from the ApplicationNode
			// itself.
			builder.login(appnode.getLogin());
			builder.agent(appnode.getAgentName());
			builder.httpPort(appnode.getHttpPort());
			builder.osgiPort(appnode.getOsgiPort());
			builder.entity("appnode");
			builder.name(appnode.getName());
			msg.append(builder.build());
			break;
		default:
			msg.append("Unknown operation ").append(event.getOperation());
			break;
		}
		
	}
	
	/**
	 * Builds application lines from the Application's domain, appspace, name and version. Delete
	 * and create map to the undeploy and deploy builders rather than the delete and create ones.
	 */
	private void handleApplicationEvent(ClientSideApplicationEvent event,StringBuilder msg){
		Application app=event.getObject();
		switch (event.getOperation()) {
		case "update":
			String cmd=(String) event.getArguments().get("action");
			switch (cmd) {
			case "pause":
				msg.append("pauseapp -domain ");
				msg.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
				// The appnode is optional for pause, resume and the process-starter actions;
				// without it the flag is dropped, e.g. pauseapp -domain D -appspace S myapp 1.0.
				if(event.getArguments().get("appNodeName") != null)
					msg.append(" -appnode ").append(event.getArguments().get("appNodeName"));
				msg.append(" ").append(app.getName()).append(" ").append(app.getVersion());
				break;
			case "config":
				ConfigCommandBuilder config=ConfigCommandBuilder.newCmd();
				config.domain(app.getDomainName());
				config.appspace(app.getAppSpaceName());
				// appNodeName, profileName and profileFile are read straight from the arguments
				// and are null when absent.
				config.appnode((String) event.getArguments().get("appNodeName"));
				config.profile((String) event.getArguments().get("profileName"));
				config.profileFile((String) event.getArguments().get("profileFile"));
				// Properties come only from the inline "i" argument, which toProperties parses;
				// without that key the builder receives no properties call.
				if(event.getArguments().containsKey("i"))
					config.properties(toProperties(event.getArguments().get("i")));
				config.entity("application");
				config.name(app.getName());
				config.version(app.getVersion());
				msg.append(config.build());
				break;
				
			case "resume":
				msg.append("resumeapp -domain ");
				msg.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
				if(event.getArguments().get("appNodeName") != null)
					msg.append(" -appnode ").append(event.getArguments().get("appNodeName"));
				msg.append(" ").append(app.getName()).append(" ").append(app.getVersion());
				break;
				
			case "stopProcessStarters":
				msg.append("stopprocessstarters -domain ");
				msg.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
				if(event.getArguments().get("appNodeName") != null)
					msg.append(" -appnode ").append(event.getArguments().get("appNodeName"));
				msg.append(" ").append(app.getName()).append(" ").append(app.getVersion());
				break;
			
			case "startProcessStarters":
				msg.append("startprocessstarters -domain ");
				msg.append(app.getDomainName()).append(" -appspace ").append(app.getAppSpaceName());
				if(event.getArguments().get("appNodeName") != null)
					msg.append(" -appnode ").append(event.getArguments().get("appNodeName"));
				msg.append(" ").append(app.getName()).append(" ").append(app.getVersion());
				break;
			default:
				// An unmatched action is logged as "unknown command" followed by the action text,
				// the same fallback the appnode handler uses.
				msg.append("unknown command ").append(cmd);
				break;
			}
		
			break;
		case "stop":
			StopCommandBuilder stop=StopCommandBuilder.newCmd();
			stop.domain(app.getDomainName());
			stop.appspace(app.getAppSpaceName());
			stop.entity("application");
			stop.name(app.getName());
			stop.version(app.getVersion());
			msg.append(stop.build());
			break;
		case "start":
			StartCommandBuilder start=StartCommandBuilder.newCmd();
			start.domain(app.getDomainName());
			start.appspace(app.getAppSpaceName());
			start.entity("application");
			start.name(app.getName());
			start.version(app.getVersion());
			msg.append(start.build());
			break;
		case "delete":	
			// Undeploy identifies the application by name and version within its appspace.
			UnDeployCommandBuilder delete=UnDeployCommandBuilder.newCmd();
			delete.domain(app.getDomainName());
			delete.appspace(app.getAppSpaceName());
			delete.entity("application");
			delete.name(app.getName());
			delete.version(app.getVersion());
			msg.append(delete.build());
			break;
		case "create":
			DeployCommandBuilder builder=DeployCommandBuilder.newCmd();
			builder.domain(app.getDomainName());
			builder.appspace(app.getAppSpaceName());
			// The profile name comes from the Application, the profile file from the arguments,
			// and replace and autoStart default to false when their keys are absent.
			builder.profile(app.getProfileName());
			builder.profileFile((String) event.getArguments().get("profileFile"));
			builder.earFilePath(app.getEarFilePath());
			builder.earFileName(app.getEarFileName());
			builder.replace(event.getArguments().containsKey("replace") && (Boolean)event.getArguments().get("replace"));
			builder.autoStart(event.getArguments().containsKey("autoStart") && (Boolean)event.getArguments().get("autoStart"));
			msg.append(builder.build());
			break;
		default:
			msg.append("Unknown operation ").append(event.getOperation());
			break;
		}
		
	}

	/**
	 * Archives support only delete and create; create is logged as an upload of the EAR identified
	 * by its path and file name.
	 */
	private void handleArchiveEvent(ClientSideArchiveEvent event,StringBuilder msg){
		EarFile archive=event.getObject();
		switch (event.getOperation()) {
		case "delete":	
			DeleteCommandBuilder delete=DeleteCommandBuilder.newCmd();
			delete.domain(archive.getDomainName());
			delete.entity("archive");
			delete.path(archive.getEarFilePath());
			delete.name(archive.getFileName());
			msg.append(delete.build());
			break;
		case "create":
			UploadCommandBuilder builder=UploadCommandBuilder.newCmd();
			builder.domain(archive.getDomainName());
			builder.path(archive.getEarFilePath());
			// replace is false when the key is absent and otherwise must be a non-null Boolean.
			builder.replace(event.getArguments().containsKey("replace") && (Boolean)event.getArguments().get("replace"));
			builder.name(archive.getFileName());
			msg.append(builder.build());
			break;
		default:
			msg.append("Unknown operation ").append(event.getOperation());
			break;
		}
		
	}
	
	// Parses inline "[key value]" pairs into properties
	private Properties toProperties(Object inline){
		// Each bracketed group, matched non-greedily and across newlines, is split on single
		// spaces and kept only if it gives exactly two parts; e.g. "[a 1][b 2 3][c]" yields only
		// a=1. The argument must be a String for the cast.
		Properties p=new Properties();
		Pattern pattern=Pattern.compile("\\[(.*?)\\]",Pattern.DOTALL);
		Matcher matcher=pattern.matcher((String)inline);
		while(matcher.find()){
			// Splitting on one space means "[a  1]" with two spaces gives three parts ("a", "",
			// "1") and is skipped.
			String[] parts=matcher.group(1).split("[ ]");
			if(parts!=null && parts.length==2)
				p.put(parts[0], parts[1]);
		}
		// A key repeated in the input keeps its last value, since Properties.put replaces the
		// earlier entry.
		return p;
	}
}
