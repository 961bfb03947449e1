/*
 * Implements a shell command named show that prints tables or detail blocks about domains,
 * appspaces, appnodes, applications, libraries, machines, agents, installations, archives, job
 * metrics, command history and engine info. doExecuteInternal resolves the domain, appspace and
 * appnode from the options or, failing that, from session variables. It then turns the entity
 * argument into an EntityType through matchEntity and dispatches to one method per type. Those
 * methods query providers or a data manager built mostly from the data-store properties loaded at
 * the start of the run, write to standard output, and return a Result whose code is 0 on success.
 * The option fields and dataStoreProps are per-run state shared by every method, and doExecute
 * clears the options after each run.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Endpoint;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.Module;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.fusesource.jansi.Ansi;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered in every scope under the name show; the entity keyword chooses what is listed, and
 * the name and version arguments refine some entities.
 */
@Command(scope = "*", name = "show", description = "Display information about entities, e.g. machines, agents, domains, appnodes, appspaces, archive, applications, installations, application metrics, bwengine. Info shows details about the local installation.")
public class ListEntityCommand extends AbstractAdminCommand {

	private static final String SEPARATOR_CHAR = ";";
			
	/**
	 * Entity kinds that matchEntity maps the first argument to. The enum is private and the
	 * dispatch compares constants directly, so the ordinal notes below carry no behaviour.
	 */
	private enum EntityType {
		// 0
		Domains,
		// 1
		Machines, 
		// 2
		Agents, 
		// 3
		AppSpaces, 
		// 4
		AppNodes, 
		// 5
		Applications, 
		// 6
		Libraries, 
		// 7
		Info, 
		// 8
		EarFiles, 
		// 9
		EarFile, 
		// 10
		Metrics,  		
		// 11
		Installations,
		// 12
		Installation,
		// 13
		History,
		// 14
		AgentProcessInfo,
		// 15
		EngineInfo		
	};

	public static final String APPSPACE = "appspace";
	public static final String APPNODE = "appnode";
	public static final String APP = "application";
	public static final String LIB = "library";
	public static final String MACHINE = "machine";
	public static final String DOMAIN = "domain";

	/**
	 * Explicit domain; when null, doExecuteInternal falls back to the session variable DOMAIN.
	 */
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	/**
	 * Explicit appspace; when null, the session variable APPSPACE is used, and an appspace is only
	 * accepted together with a domain.
	 */
	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;	
	
	/**
	 * Explicit appnode; when null, the session variable APPNODE is used, and an appnode is only
	 * accepted together with both an appspace and a domain.
	 */
	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;	
		
	/**
	 * When true, the appspace, appnode, application, machine, installation and archive listings
	 * print comma-separated rows under a header row instead of aligned columns.
	 */
	@Option(name = "-csv", description = "If set, print the table content as a comma separated value table. First row contains the headers. Applies to 'machines' and 'installations' entity.", required = false, multiValued = false)
	private boolean csv;

	/**
	 * Keyword matched by matchEntity, which accepts prefixes for most entity names; when absent,
	 * the entity is inferred from which of domain, appspace and appnode are known.
	 */
	@Argument(index = 0, name = "entity", description = "Type of entity [domains | machines | agents | appspaces | appnodes | applications | installations | archive | archives | metrics | info | agentprocessinfo | bwengine]", required = false, multiValued = false)
	private String entity;
	
	/**
	 * Read by the archive, agentprocessinfo, installation, metrics and bwengine entities, as
	 * archive path, agent name, agent name, application name and engine name respectively.
	 */
	@Argument(index = 1, name = "name", description = "Name of entity [Name of application | Name of archive prepended with path | Name of an agent for 'installation' entity]", required = false, multiValued = false)
	private String name;
	
	/**
	 * Only the metrics entity reads it, as the application version passed along with the
	 * application name.
	 */
	@Argument(index = 2, name = "version", description = "Version of entity [application]", required = false, multiValued = false)
	private String version;
	
	/**
	 * Connection properties loaded from the session at the start of each run, with the CLI member
	 * name added; the providers and data managers created below read this object.
	 */
	private Properties dataStoreProps;

	/**
	 * Uses the framework logger name when the shell creates the command without arguments.
	 */
	public ListEntityCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	public ListEntityCommand(final Logger frameworkLogger) {
		super(frameworkLogger);
	}

	/**
	 * Completion candidates for the entity argument; each entry is accepted by matchEntity exactly
	 * as written.
	 */
	@CompleterValues(index = 0)
	public List<String> getCompleterValues() {
		final List<String> entities = Arrays.asList("domains", "machines", "agents", "appspaces", "appnodes", "applications", "installation", "installations", "info", "archive", "archives", "metrics", "history", "agentprocessinfo", "bwengine");
		return entities;
	}

	/**
	 * Runs the command and then clears every option and argument field in finally. A later run on
	 * this same object therefore does not inherit values from this one, even when the run throws.
	 */
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			version = null;
			csv = false;
			domain = null;					
			appspace = null;
			appnode = null;
			entity = null;	
			name = null;
			version = null;						
		}
	}

	/**
	 * Resolves the context, validates it, picks an EntityType and dispatches. The order of checks
	 * matters: history, domains, machines, installations, archives, agent process info, a single
	 * archive with its own checks, and agents without a domain are all handled before the generic
	 * domain check. Only the remaining types reach the switch.
	 */
	private Object doExecuteInternal() throws Exception {

		// Each context value prefers the explicit option and falls back to the session variable;
		// for example, -d set to D1 wins over a DOMAIN session value of D2.
		String domainName = null;
		if (domain != null) {
			domainName = domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}			

		String appspaceName = null;
		if (appspace != null) {
			appspaceName = appspace;
		} else {
			appspaceName = (String) session.get("APPSPACE");
		}

		String appNodeName = null;
		if (appnode != null) {
			appNodeName = appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}

		// The context must be hierarchical: an appspace needs a domain, and an appnode needs both.
		// A failure returns code 1 without touching the data store.
		if (appspaceName != null && domainName == null) {
			return new Result(1, "Domain is not set for AppSpace "
					+ appspaceName);
		}

		if (appNodeName != null
				&& (appspaceName == null || domainName == null)) {
			return new Result(1,
					"Domain and/or AppSpace are not set for AppNode "
							+ appNodeName);
		}	
		
		// Loaded only after validation, so an invalid context never reads the data-store settings.
		// The CLI member name is put under bw.agent.memberName before any provider receives this
		// object.
		this.dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		this.dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());

		// May throw for an unknown keyword; a null result means either no entity or the keyword
		// status.
		EntityType type = matchEntity(entity);

		// The default entity follows the deepest known context. Domain, appspace and appnode give
		// AppNodes; domain and appspace give AppSpaces; anything else gives Domains. For example,
		// -d D -a A with no keyword lists appspaces.
		if (type == null) {
			if (appNodeName != null && appspaceName != null && domainName != null) {
				type = EntityType.AppNodes;
			} else if (appspaceName != null && domainName != null) {
				type = EntityType.AppSpaces;
			} else {
				type = EntityType.Domains;
			}
		}


		// Info has three outcomes. A full context shows the appnode configuration, no domain shows
		// the local installation, and a domain or domain-plus-appspace context returns code 1.
		if (type == EntityType.Info) {		
			// appnode, appspace and domain known => shows the appnode configuration
			if (appNodeName != null && appspaceName != null && domainName != null) {
				return showInfoAppNode(this.session, appNodeName, appspaceName, domainName);				
			}
			// just bwadmin show info => shows the local installation info
			else if (domainName == null) {
				return showInstallationInfo(this.session);
			}
			
			return new Result(1, "To Be Implemented");
		}

		// History, domains, machines and installations do not require a domain. Machines receives
		// domainName even when it is null.
		if (type == EntityType.History) {
			return describeHistory(this.session);
		}		
		
		if (type == EntityType.Domains) {
			return describedomains(this.session);
		}
		
		if (type == EntityType.Machines) {
			return describemachines(this.session, domainName);
		}
		
		if (type == EntityType.Installations) {
			return describeinstallations(this.session);
		}		
		
		if (type == EntityType.Installation) {
			return describeinstallation(this.session);
		}	

		// Archives are listed with whatever domainName resolved to, which may be null at this
		// point.
		if (type == EntityType.EarFiles) {
			return describearchives(this.session, domainName);
		}

		// The agent name comes from the second argument and is required here, before any
		// data-store access.
		if (type == EntityType.AgentProcessInfo) {
			if (this.name == null) {
			 	return new Result(1, "Agent name is not provided. Provide the agent name after the entity type");	
			}
			return describeagentystemprocessinfo(this.session);
		}		
			
		// A single archive needs both the domain and the archive path; each missing piece gives
		// its own code 1 message.
		if (type == EntityType.EarFile) {
			if (domainName == null) {
			 return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");	
			}
			if (this.name == null) {
			 return new Result(1, "Archive name is not provided. Provide the archive name with relative path prepended to the archive name, after the entity type");	
			}			
			return describearchive(this.session, domainName, this.name);
		}		

		// Without a domain, agents are listed across every domain instead of failing the domain
		// check below.
		if (type == EntityType.Agents && domainName == null ) {
			return describetoplevelagents(this.session);
		}

		// Every entity still unhandled at this point is scoped to a domain.
		if (domainName == null) {
			return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");	
		}

		if (type == EntityType.Agents) {
			return describeagents(this.session, domainName);
		}

		// When no entity keyword was typed, an appspace context selects AppSpaces, and an
		// appspace-plus-appnode context selects AppNodes. An explicit keyword keeps its own type.
		if (appspaceName != null) {
			if (appNodeName == null) {
				if (this.entity == null) {
					type = EntityType.AppSpaces;
				}
			} else {
				if (this.entity == null) {
					type = EntityType.AppNodes;
				}
			}
		}

		// Applications and Libraries share describeapps and differ only in the category string.
		// Metrics passes the name and version arguments as the application filter.
		switch (type) {
		case AppNodes:
			return describenodes(appNodeName, appspaceName, domainName);
		case Applications:
			return describeapps("apps", appNodeName, appspaceName, domainName);
		case Libraries:
			return describeapps("shared", appNodeName, appspaceName, domainName);
		case AppSpaces:
			return describeappspaces(appspaceName, domainName);
		case Metrics:
			return displayMetrics(appNodeName, appspaceName, domainName, this.name, this.version);
		case EngineInfo:
			return describebwengines(this.session, appNodeName, appspaceName, domainName, this.name);			
		}

		// Reached for any type the switch does not return for; the message carries the raw entity
		// argument as typed.
		throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_ENTITY, new Object[]{this.entity});
	}

	/**
	 * Matches in a fixed order, so a prefix goes to the first entity whose name starts with it: a,
	 * ap and app give Applications, appsp gives AppSpaces, appn or n gives AppNodes, d gives
	 * Domains, and i or inst gives Installation. Info, history, archives, archive, metrics,
	 * installations and bwengine must be typed in full. Anything else, such as me or h, throws the
	 * unknown-entity exception.
	 */
	private EntityType matchEntity(String entityArg) throws BaseException {

		if (entityArg != null) {
			// shortcuts and aliases
			entityArg = entityArg.toLowerCase();
			// The keyword status counts as giving no entity, so the default selection in
			// doExecuteInternal applies.
			if ("status".equalsIgnoreCase(entityArg)) {
				return null;
			}
			
			// check command history
			if ("history".equalsIgnoreCase(entityArg)) {
				return EntityType.History;
			}
			
			// show info about the local machine & product installtion
			if ("info".equalsIgnoreCase(entityArg)) {
				return EntityType.Info;
			}

			// apps is matched separately because it is not a prefix of applications.
			if ("apps".equals(entityArg)
					|| "applications".startsWith(entityArg)) {
				return EntityType.Applications;
			}

			if ("appspaces".startsWith(entityArg)) {
				return EntityType.AppSpaces;
			}

			// libs is matched separately because it is not a prefix of libraries.
			if ("libs".equals(entityArg)
					|| "libraries".startsWith(entityArg)) {
				return EntityType.Libraries;
			}

			if ("machines".startsWith(entityArg)) {
				return EntityType.Machines;
			}

			if ("agents".startsWith(entityArg)) {
				return EntityType.Agents;
			}
			
			// Prefixes of either nodes or appnodes select AppNodes, e.g. n or appn.
			if ("nodes".startsWith(entityArg)
					|| "appnodes".startsWith(entityArg)) {
				return EntityType.AppNodes;
			}

			if ("domains".startsWith(entityArg)) {
				return EntityType.Domains;
			}
			
			if ("archives".equalsIgnoreCase(entityArg)) {
				return EntityType.EarFiles;
			}	

			if ("archive".equalsIgnoreCase(entityArg)) {
				return EntityType.EarFile;
			}

			if ("metrics".equalsIgnoreCase(entityArg)) {
				return EntityType.Metrics;
			}	
			
			// installations must match exactly. Shorter prefixes such as inst fall through to the
			// singular installation entity below.
			if ("installations".equals(entityArg)) {
				return EntityType.Installations;
			}
			
			if ("installation".startsWith(entityArg)) {
				return EntityType.Installation;
			}

			// Reached only by prefixes that no earlier check claimed, e.g. agentp; a and ag are
			// taken by Applications and Agents first.
			if ("agentprocessinfo".startsWith(entityArg)) {
				return EntityType.AgentProcessInfo;
			}			

			if ("bwengine".equalsIgnoreCase(entityArg)) {
				return EntityType.EngineInfo;
			}			
	
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_ENTITY, new Object[]{this.entity});
		}

		// no entity has been specified
		return null;
	}

	/**
	 * Queries appspaces with status but without properties or content, then prints one row per
	 * appspace with its node and application counts. CSV rows repeat the domain on each row, while
	 * the table prints the domain once as a heading. An empty result still returns code 0.
	 */
	private Result describeappspaces(String appSpaceName, String domainName)
			throws Exception {
		AppSpaceProvider appSpaceProvider = AppSpaceProvider
				.getInstance(this.dataStoreProps);

		AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName).withName(appSpaceName)
				.withProperties(false).withStatus(true).withContent(false)
				.build();

		Collection<AppSpace> appSpaces = appSpaceProvider.getAppSpaces(query);

		if (csv) {
			System.out.println(String.format(Ansi.ansi().bold()
					.a("%s,%s,%s,%s,%s,%s,%s").reset().toString(),
					"Name", "Domain", "MinNodes", "Status", "Nodes", "Applications", "Description"));

			for ( AppSpace appSpace : appSpaces ) {			
			
				System.out.println(String.format("%s,%s,%s,%s,%d,%d,%s",
						appSpace.getName(),
						domainName,
						appSpace.getMinNodes(),
						appSpace.getStatus(),
						appSpace.getAppNodes().size(),
						appSpace.getApplications().size(),
						appSpace.getDescription()
						)); 
				
			}
			
		} else {

			System.out.println("\nDomain : " + domainName);
			System.out.println(String.format(Ansi.ansi().bold()
					.a("%-50s	%-8s	%-10s	%s	%-12s	%-30s").reset().toString(),
					"Name", "MinNodes", "Status", "Nodes", "Applications", "Description"));

			for ( AppSpace appSpace : appSpaces ) {			
			
				// Column widths here match the header above, so changing one format needs the same
				// change in the other.
				System.out.println(String.format("%-50s	%-8s	%-10s	%-5d	%-12d	%-30s",
						appSpace.getName(),
						appSpace.getMinNodes(),
						appSpace.getStatus(),
						appSpace.getAppNodes().size(),
						appSpace.getApplications().size(),
						appSpace.getDescription()
						)); 
				
			}
		}

		return new Result(0, "");
	}

	/**
	 * Shows the configuration of one appnode. A BaseException is returned as code 1 with its
	 * message, and any other exception as code 1 with its text; stack traces are logged only at
	 * debug level. On success, the configuration is printed and code 0 is returned with a null
	 * message.
	 */
	public Result showInfoAppNode(CommandSession session, String appNodeName, String appSpaceName,
			String domainName) throws BaseException {
	
		AppNodeConfig config;
		
		try {						
			
			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName)
					.withAppSpaceName(appSpaceName)
					.withName(appNodeName)
					.withStatusInfo(false)
					.build();
			
			// The lifecycle command is created from the same data-store properties and receives
			// them again, together with the CLI member name, on the call.
			AppNodeLifecycleCommand appNodeLifecycleCommand = AppNodeLifecycleCommand.getInstance(this.dataStoreProps);
	
			config = appNodeLifecycleCommand.getAppnodeConfiguration(this.dataStoreProps, DataStoreUtil.getCLIMemberName(), query, domainName);
		} 
		catch (BaseException be) {			
			if (logger.isDebugEnabled()) {
				logger.debug(be.getMessage(), be);
			}
			return new Result(1, be.getMessage());
		}			
		catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to obtain appnode info", ex);
			}
			return new Result(1, ex.toString());
		}
		
		

		System.out.println(Ansi.ansi().bold().a("Name             : ").reset().a(config.getName()));
		System.out.println(Ansi.ansi().bold().a("AppSpace         : ").reset().a(config.getAppSpaceName()));
		System.out.println(Ansi.ansi().bold().a("Domain           : ").reset().a(config.getDomainName()));

		// Memory Settings
		final String memsettings = getMemorySettings(config);
		System.out.println(Ansi.ansi().bold().a("Memory Settings  : ").reset().a(memsettings));


		// config file
		System.out.println(Ansi.ansi().bold().a("Config File      : ").reset().a(config.getProperties().get(".config.ini")));

		// display config
		Set<String> props = config.getProperties().keySet();
		// Prints every appnode property as an indented key = value line, in the key order of the
		// map.
		for (String prop : props) {
			System.out.println("  " + prop + " = " + config.getProperties().get(prop));
		}
		
		// Display TRA File Properties
		System.out.println(Ansi.ansi().bold().a("TRA File         : ").reset());
		// The three TRA sections are the appnode, appspace and default levels, the same maps that
		// getMemorySettings searches in that order.
		props = config.getTraFileProperties().keySet();
		for (String prop : props) {
			System.out.println("  " + prop + " = " + config.getTraFileProperties().get(prop));
		}

		// Display AppSpace TRA File Properties
		System.out.println(Ansi.ansi().bold().a("AppSpace TRA File: ").reset());
		props = config.getAppSpaceTraFileProperties().keySet();
		for (String prop : props) {
			System.out.println("  " + prop + " = " + config.getAppSpaceTraFileProperties().get(prop));
		}
		
		// Display Default TRA File Properties
		System.out.println(Ansi.ansi().bold().a("Default TRA File : ").reset());
		props = config.getDefaultTraFileProperties().keySet();
		for (String prop : props) {
			System.out.println("  " + prop + " = " + config.getDefaultTraFileProperties().get(prop));
		}

		return new Result(0, null);
	}

	/**
	 * Returns the java.extended.properties value from the first TRA map that has it. The appnode
	 * level is returned as is, the appspace level is tagged (AppSpace) in blue, and the default
	 * level is tagged (Default) in bold; otherwise the result is <unknown>. For example, -Xmx1024m
	 * found only in the default map comes back as -Xmx1024m (Default), with escape codes around
	 * the tag.
	 */
	private String getMemorySettings(AppNodeConfig config) {
		
		// Memory Settings
		
		final String ADMIN_JAVA_EXTENDED_PROPERTY = "java.extended.properties";
		
		if (config.getTraFileProperties().containsKey(ADMIN_JAVA_EXTENDED_PROPERTY)) {
			
			return config.getTraFileProperties().get(ADMIN_JAVA_EXTENDED_PROPERTY);
	
		}
		
		if (config.getAppSpaceTraFileProperties().containsKey(ADMIN_JAVA_EXTENDED_PROPERTY)) {
			
			return Ansi.ansi().a(config.getAppSpaceTraFileProperties().get(ADMIN_JAVA_EXTENDED_PROPERTY)).a(" (").fg(Ansi.Color.BLUE).a("AppSpace").reset().a(")").toString();
	
		}
		
		if (config.getDefaultTraFileProperties().containsKey(ADMIN_JAVA_EXTENDED_PROPERTY)) {
			
			return Ansi.ansi().a(config.getDefaultTraFileProperties().get(ADMIN_JAVA_EXTENDED_PROPERTY)).a(" (").bold().a("Default").reset().a(")").toString();
	
		}	
	
		return "<unknown>";
	}

	/**
	 * Prints the details of one engine of an appnode. The appspace and appnode are required here,
	 * while the caller has already checked the domain. The engine name is the optional second
	 * argument and may be null. When the provider returns null, nothing is printed and code 0 is
	 * still returned.
	 */
	private Result describebwengines(CommandSession session, String appNodeName, String appSpaceName, String domainName, String engineName) throws Exception {
		if (appSpaceName == null) {
			return new Result(1, "AppSpace name is not set. Either 'cd' into a appspace or pass the '-a' option.");
		}
		if (appNodeName == null) {
			return new Result(1, "AppNode name is not set. Either 'cd' into a appnode or pass the '-n' option.");
		}
		
		// Builds its own data-store properties from the session, in the same way doExecuteInternal
		// fills this.dataStoreProps.
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());

		AppNodeProvider appNodeProvider = AppNodeProvider.getInstance(dataStoreProps);
		
		BWEngineInfo eInfo = appNodeProvider.getBWEngineInfo(DataStoreUtil.getCLIMemberName(),
				domainName, appSpaceName, appNodeName, engineName);
		
		if (eInfo != null) {
			// print out
			System.out.println(Ansi.ansi().bold().format("BW Engine:").reset().toString());			
			System.out.println(Ansi.ansi().bold().a("	Engine Name: ").reset().a(eInfo.getEngineName()));
			System.out.println(Ansi.ansi().bold().a("	Engine Step Count: ").reset().a(eInfo.getEngineStepCount()));
			System.out.println(Ansi.ansi().bold().a("	Engine Thread Count: ").reset().a(eInfo.getEngineThreadCount()));
			System.out.println(Ansi.ansi().bold().a("	Engine Persistence Mode: ").reset().a(eInfo.getPersistenceMode()));
			// Group lines are printed only when the engine has a group name, and debugger lines
			// only when a debugger port is set.
			if (eInfo.getGroupName() != null) {
				System.out.println(Ansi.ansi().bold().a("	Engine Group Name: ").reset().a(eInfo.getGroupName()));
				System.out.println(Ansi.ansi().bold().a("	Engine Group Technology: ").reset().a(eInfo.getGroupProviderTechnology()));
			}
			if (eInfo.getDebuggerPort() != null) {
				System.out.println(Ansi.ansi().bold().a("	Engine Debugger Interface: ").reset().a(eInfo.getDebuggerInterface()));
				System.out.println(Ansi.ansi().bold().a("	Engine Debugger Port: ").reset().a(eInfo.getDebuggerPort()));
			}
			System.out.println(Ansi.ansi().bold().a("	Engine State: ").reset().a(eInfo.getEngineState()));
			// Errors are joined one per line by getProblemsAsString, so the first error follows
			// the label and later ones start on new lines.
			if (eInfo.getErrors()!=null && eInfo.getErrors().length>0) {
				System.out.println(Ansi.ansi().bold().a("	Errors: ").reset().a(getProblemsAsString(eInfo.getErrors())));							
			}
		}
			
		return new Result(0, "");
	}


	/**
	 * Appends a newline after each problem, including the last; null or empty input gives an empty
	 * string. For example, e1 and e2 give e1, newline, e2, newline.
	 */
	private String getProblemsAsString(String[] problems) {		
		StringBuffer sb = new StringBuffer();
		if (problems==null || problems.length ==0) {
			return sb.toString();
		}
		for (String problem : problems) {
			sb.append(problem).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Lists appnodes for three scopes: one named node, every node of one appspace, or every node
	 * of every appspace in the domain. The header is printed before any query, so a failing query
	 * or a missing node leaves a header without rows. Column widths here must stay equal to those
	 * in printAppNodeDetails, which formats the rows.
	 */
	private Result describenodes(String appNodeName, String appSpaceName,
			String domainName) throws Exception {

		int maxAppNodeNameLen = 50;
		int maxAppSpaceNameLen = 30;
		int maxAgentNameLen = 30;
		int maxAppNodeStatusLen = 10;
		int maxAppNodeDescriptionLen = 30;

		if ( csv ) {
			System.out.println("Name,Status,AppSpace,MgmtPort,Agent,ConfigState,Up Time,Description");
		} else {
			System.out.println(Ansi.ansi().bold()
					.format("%-" + maxAppNodeNameLen + "s", "Name")
					.format(" %-" + maxAppNodeStatusLen + "s", "Status")
					.format(" %-" + maxAppSpaceNameLen + "s", "AppSpace")
					.format(" %-9s", "MgmtPort")
					.format(" %-" + maxAgentNameLen + "s", "Agent")
					.format(" %-20s", "ConfigState")
					.format(" %-20s", "Up Time")
					.format(" %-" + maxAppNodeDescriptionLen + "s", "Description")
					.reset().toString());
		}

		AppNodeProvider appNodeProvider = AppNodeProvider
				.getInstance(this.dataStoreProps);
		
		if (appNodeName == null) {
			
			// appnode name not specified -  show all nodes
			
			if (appSpaceName != null) {
				
				// only appspace specified - show all nodes in an appspaces
				
				AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						.withDomainName(domainName).withName(appSpaceName).withStatus(true)
						.withProperties(false).build();
				
				// Status is requested because printAppNodeDetails reads the runtime state, config
				// state and uptime of each node.
				Collection<ApplicationNode> appNodes = appNodeProvider.getAppNodes(query);
				
				for (ApplicationNode an : appNodes) {				
					printAppNodeDetails(an);				
				}
				
			} else {
				
				// appspace name not specified - show all nodes on all appspaces of the domain
				
				DomainProvider domainProvider = DomainProvider.getInstance(this.dataStoreProps);				
				// The domain query is restricted to domainName. For each domain returned, an
				// appspace query with the * filter fetches the nodes of all its appspaces.
				DomainQuery query = DomainQueryBuilder.newQuery().withName(domainName).
						withDomainConfig(false).withStatusInfo(true).build();				
				Collection<Domain> domains = domainProvider.getDomains(query);
				
				for (Domain domain: domains) {			
					// get the nodes for each appspace
					AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
							.withDomainName(domain.getName())
							.withFilter("*").withStatus(true)
							.withProperties(false).build();
					Collection<ApplicationNode> appNodes = appNodeProvider.getAppNodes(aquery);
					
					for (ApplicationNode an : appNodes) {				
						printAppNodeDetails(an);				
					}								
				}			
			}
			
            
		} else {
			
			// single node specified
			
			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName).withAppSpaceName(appSpaceName)
					.withName(appNodeName).withStatusInfo(true).build();

			// A null node gives code 1 with the not-found message naming the node, appspace and
			// domain.
			ApplicationNode an = appNodeProvider.getAppNode(query);
			
			if (an == null) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			
			printAppNodeDetails(an);		
		}

		return new Result(0, "");
	}

	/**
	 * Prints one appnode row, either as CSV or in the column layout of the describenodes header.
	 * Uptime is split from milliseconds into days and zero-padded hours, minutes and seconds; for
	 * example, 90061000 ms gives 1d 01:01:01.
	 */
	private void printAppNodeDetails(ApplicationNode appNode) {
		
		int maxAppNodeNameLen = 50;
		int maxAppSpaceNameLen = 30;
		int maxAgentNameLen = 30;
		int maxAppNodeStatusLen = 10;
		int maxAppNodeDescriptionLen = 30;
		
		// Every caller fetches nodes with status requested, since this line and the row below read
		// getRuntimeStatus().
		final long uptime = appNode.getRuntimeStatus().getUptime();
		// The modulo keeps each field inside its unit, with seconds and minutes below 60 and hours
		// below 24; days are not capped, so 50 days print as 50d.
		final String seconds = padLeft(TimeUnit.MILLISECONDS.toSeconds(uptime) % 60);
	    final String minutes = padLeft(TimeUnit.MILLISECONDS.toMinutes(uptime) % 60);
	    final String hours = padLeft(TimeUnit.MILLISECONDS.toHours(uptime) % 24);
	    final long days = TimeUnit.MILLISECONDS.toDays(uptime);	    

		if ( csv ) {
			System.out.println(appNode.getName() + ","
					+ appNode.getRuntimeStatus().getState() + ","
					+ appNode.getAppSpaceName() + "," 
					+ appNode.getHttpPort() + "," 
					+ appNode.getAgentName() + ","
					+ appNode.getRuntimeStatus().getConfigState() + ","
					+ String.format("%sd %s:%s:%s",days, hours,minutes,seconds) + ","
					+ appNode.getDescription()
						);
		} else {
			// The name is fitted by shortenOrPad to exactly 50 characters and printed with %s,
			// while the other columns use width specifiers. shortenOrPad also cuts long appspace,
			// agent and description values, whereas state, port and config state are only padded.
			System.out
					.println(
							String.format("%s %-" + maxAppNodeStatusLen + "s %-" + maxAppSpaceNameLen + "s %-9s %-" + maxAgentNameLen +"s %-20s %-20s %-" + maxAppNodeDescriptionLen + "s", 
											shortenOrPad(appNode.getName(), maxAppNodeNameLen),
											appNode.getRuntimeStatus().getState(),							
											shortenOrPad(appNode.getAppSpaceName(),maxAppSpaceNameLen),
											appNode.getHttpPort(),
											shortenOrPad(appNode.getAgentName(),maxAgentNameLen),
											appNode.getRuntimeStatus().getConfigState(),
											String.format("%sd %s:%s:%s",days, hours,minutes,seconds),
					                        shortenOrPad(appNode.getDescription() != null ? appNode.getDescription() : "", maxAppNodeDescriptionLen)
										)
												);
		}		
	}

	/**
	 * Zero-pads values 0 to 9 to two digits by right-aligning them in width 2 and replacing the
	 * space, so 5 becomes 05. Larger values are returned as they are, so 125 stays 125.
	 */
	private String padLeft(long s) {
	    if (s <= 9) {
	        return String.format("%1$2s", s).replace(" ", "0");
	    } else {
	        return String.format("%s", s);
	    }
	}	
	
	/**
	 * Shows job counters for the applications on one appnode when appNodeName is set, and for each
	 * appnode of the appspace otherwise. Domain and appspace are required. Any failure of the
	 * lifecycle call is logged at debug level and returned as code 1 with the formatted message. A
	 * null or empty result prints a not-running notice and still returns code 0.
	 */
	private Result displayMetrics(String appNodeName, String appSpaceName, String domainName, String applicationName, String applicationVersion) throws Exception {
		
		if (domainName == null) {
			return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}
		
		if (appSpaceName == null) {
			return new Result(1, "AppSpace name is not set. Either 'cd' into AppSpace or pass '-a' option.");
		}
		
		Collection<Map<String, Object>> result = null;
		
		try {
			
			ApplicationLifecycleCommand appNodeLifeCycle = ApplicationLifecycleCommand.getInstance(this.dataStoreProps);

			// Each map in the result holds name and version, or appnode, plus the created, active,
			// faulted and cancelled counters read below.
			result = appNodeLifeCycle.getApplicationExecutionMetrics(this.dataStoreProps, appNodeName, appSpaceName, domainName, applicationName, applicationVersion, 
					DataStoreUtil.getCLIMemberName());			
		
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_APP_METRICS.format(ex), ex);
			}		  
			return new Result(1, BWAdminMessageBundle.BW6_FAILED_TO_OBTAIN_APP_METRICS.format(ex.getMessage()));
		}
		
	    if (result!=null && !result.isEmpty()) {

	    	if (appNodeName != null) {
	    		// applications metrics

	    		// stats for the appnode
	    		
	    		System.out.println(Ansi.ansi().bold().format("Metrics of Jobs for Applications:").
						reset().toString());	    		
		    	
		    	
				// The Running column shows the active counter.
				System.out.println(Ansi.ansi().bold()
						.format("%-50s	%-15s	%-15s	%-15s	%-15s	%-15s",						
								"Name", "Version", "Created", "Running", "Faulted", "Cancelled")
						.reset().toString());

		    	long created = 0;
		    	long active = 0;
		    	long faulted = 0;
		    	long cancelled = 0;	  		    	
	    		
	    		Iterator<Map<String, Object>> itr = result.iterator();
	    		while (itr.hasNext()) {
	    			
	    			Map<String, Object> infoMap = itr.next();
	    			
	    			final String appName = (String) infoMap.get("name");
	    			final String appVersion = (String) infoMap.get("version");
		    		// Counters are cast to Number and widened with longValue, so integer and long
		    		// values from the map are both accepted.
		    		final long appCreated  = ((Number) infoMap.get("created")).longValue();
		    		final long appActive  = ((Number) infoMap.get("active")).longValue();
		    		final long appFaulted  = ((Number) infoMap.get("faulted")).longValue();
		    		final long appCancelled  = ((Number) infoMap.get("cancelled")).longValue();
		    		
		    		// Sums only when there is more than one row, because the Total line is printed
		    		// only then; with one row, no total line appears. For example, created counts
		    		// of 3 and 5 in two rows give a Total of 8.
		    		if (result.size()>1) {
			    		created = created + appCreated;
			    		active = active + appActive;
			    		faulted = faulted + appFaulted;
			    		cancelled = cancelled + appCancelled;			    		
		    		}
	    			    			    		
					System.out
							.println(String
									.format("%-50s	%-15s	%-15s	%-15s	%-15s	%-15s",appName, appVersion, String.valueOf(appCreated), String.valueOf(appActive), String.valueOf(appFaulted), String.valueOf(appCancelled)));	    			
		    	
	    		}
	    		
				// total for the appnode
				if (result.size()>1) {
						    		
					System.out.println();					    		
						    		
					System.out
							.println(String
									.format("%-50s	%-15s	%-15s	%-15s	%-15s	%-15s","Total", "", String.valueOf(created), String.valueOf(active), String.valueOf(faulted), String.valueOf(cancelled)));
				}

		    	
	    	} else {
	    		// appnode metrics	    		
	    		
	    		System.out.println(Ansi.ansi().bold().format("Metrics of Jobs for AppNodes:").
						reset().toString());	    		
		    	
		    	
				// As in the application table, the Running column shows the active counter of each
				// appnode.
				System.out.println(Ansi.ansi().bold()
						.format("%-50s	%-15s	%-15s	%-15s	%-15s",						
								"Name", "Created", "Running", "Faulted", "Cancelled")
						.reset().toString());
				
	    		Iterator<Map<String, Object>> itr = result.iterator();
	    		
	    		while (itr.hasNext()) {
	    			
	    			Map<String, Object> infoMap = itr.next();
	    			
	    			final String nodeName = (String) infoMap.get("appnode");
		    		final long appCreated  = ((Number) infoMap.get("created")).longValue();
		    		final long appActive  = ((Number) infoMap.get("active")).longValue();
		    		final long appFaulted  = ((Number) infoMap.get("faulted")).longValue();
		    		final long appCancelled  = ((Number) infoMap.get("cancelled")).longValue();
	    			    			    		
					System.out
							.println(String
									.format("%-50s	%-15s	%-15s	%-15s	%-15s",nodeName,String.valueOf(appCreated), String.valueOf(appActive), String.valueOf(appFaulted), String.valueOf(appCancelled)));	    			
	    		}		    	
	    	}
	    } else {
	    	if (appNodeName == null) {
	    		System.out.println(Ansi.ansi().bold().format("No metrics available. AppNodes/Applications are not running.").
					reset().toString());
	    	} else {
		    	System.out.println(Ansi.ansi().bold().format("No metrics available. AppNode/Application is not running.").
						reset().toString());
	    	}
	    }		
		
		return new Result(0, null);
	}	

	/**
	 * Lists the applications of the appspace. With appNodeName set, it prints an appnode report
	 * with per-instance state and endpoints; otherwise, it prints a deployment report with
	 * running/total instance counts. The category only decides the state name shown in the count
	 * header, Running for apps and Activated otherwise, and the query is the same for both.
	 */
	private Result describeapps(String category, String appNodeName,
			String appSpaceName, String domainName) throws Exception {

		ApplicationProvider applicationProvider = ApplicationProvider
				.getInstance(this.dataStoreProps);

		AppSpaceQuery aQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName).withName(appSpaceName)
				.withProperties(false).withStatus(true).build();

		Collection<Application> applications = applicationProvider
				.getApplications(aQuery);
		
		final boolean isapp = "apps".equals(category);

		System.out.println(Ansi.ansi().bold().a("\nDomain: ").reset().a(domainName).toString());
		System.out.println();

		// In the appnode report, the table header lists Description before the literal Details
		// label, and each row prints the description followed by the runtime status detail in that
		// order.
		if (appNodeName != null) {
			// AppNode detail report			
			if (csv) {
				System.out.println(Ansi.ansi().bold()
						.format("%s,%s,%s,%s,%s,%s,%s ", "Name", "Version", "AppSpace", "Profile", 
								"Runtime Status", "Config Status", "Details")
						.reset().toString());
				
			} else {
				System.out.println(Ansi.ansi().bold()
						.format("%-50s %-8s %-30s %-30s %-15s %-15s %-30s Details",						
								"Name", "Version", "AppSpace", "Profile", "Runtime Status", "Config Status", "Description")
						.reset().toString());
			}
			// Each application must have an instance on the appnode, matched ignoring case. The
			// first application without one ends the report with code 2, after rows for earlier
			// applications have already been printed.
			for (Application app : applications) {
				AppInstance appInstance = null;
				for (AppInstance ai : app.getAppInstances()) {
					if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
						appInstance = ai;
						break;
					}
				}
				if (appInstance == null) {
					return new Result(2, "Application is not deployed on AppNode " + appNodeName);
				}
				
				if (csv) {
					// The profile shown is the instance's own profile when set, otherwise the
					// application's, with the UUID part removed by AdminUtil.
					System.out.println(String.format("%s,%s,%s,%s,%s,%s,%s", 
							app.getName(), 
							app.getVersion(), 
							appSpaceName,
							appInstance.getProfileName() != null ? AdminUtil.removeUUID(appInstance.getProfileName())
									: AdminUtil.removeUUID(app.getProfileName()),
							appInstance.getStatus(),
							appInstance.getConfigState(),
							appInstance.getRuntimeStatusDetail()));					
				} else {	
					System.out.println(String.format("%s %-8s %-30s %-30s %-15s %-15s %-30s %s", 
							shortenOrPad(app.getName(), 50), 
							app.getVersion(),
							shortenOrPad(appSpaceName, 30),
							appInstance.getProfileName() != null ? shortenOrPad(AdminUtil.removeUUID(appInstance.getProfileName()), 30)
									: shortenOrPad(AdminUtil.removeUUID(app.getProfileName()), 30),
							appInstance.getStatus(),
							appInstance.getConfigState(),
							(app.getDescription() != null ? shortenOrPad(app.getDescription(), 30) : ""),
							appInstance.getRuntimeStatusDetail()));
	
					// Endpoints are listed only in table mode. A missing reverse proxy URL prints
					// <not set>. The properties label is always printed, but its entries and the
					// trailing blank line appear only when the endpoint has properties.
					if (!appInstance.getEndpoints().isEmpty()) {
						System.out.println("-- endpoints:");
						for (Endpoint endpoint : appInstance.getEndpoints()) {
							System.out.println("    " + endpoint.getName());
							System.out.println("     type           : " + endpoint.getType());
							System.out.println("     url            : " + endpoint.getUrl());
							System.out.println("     reverseProxyUrl: "
									+ (endpoint.getReverseProxyUrl() != null ? endpoint.getReverseProxyUrl()
											: "<not set>"));
							System.out.println("     properties     :");
							if (!endpoint.getProperties().isEmpty()) {
								for (Map.Entry<String, String> prop : endpoint.getProperties().entrySet()) {
									System.out.println("      " + prop.getKey() + "=" + prop.getValue());
								}
								System.out.println();
							}
						}
					}
				}
			}

		} else {
			// deployed applications / libraries report
			String format = new StringBuilder().append("%-50s %-8s %-30s %-30s %-15s %-17s (%s/%s) %-50s").toString();
			// The CSV format has no description column and shows the counts in parentheses, as the
			// table does.
			String csvFormat = new StringBuilder().append("%s,%s,%s,%s,%s,%s,(%s/%s)").toString();
			if (csv) {
				System.out.println(Ansi.ansi().bold()
						.format(csvFormat, "Name", "Version", "AppSpace", "Profile", "Status", "Deployment Status",
								(isapp ? ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
										: LibraryRuntimeState.LibraryRuntimeStates.Activated.toString()),
								"Total")
						.reset().toString());
			} else {
				System.out.println(Ansi.ansi().bold().format(format, "Name", "Version", "AppSpace", "Profile", "Status",
						"Deployment Status",
						(isapp ? ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
								: LibraryRuntimeState.LibraryRuntimeStates.Activated.toString()),
						"Total", // count
						"Description").reset().toString());
			}
			// Counts instances whose status equals the Running state string and shows it against
			// the instance count; for example, 2 running out of 3 instances prints (2/3).
			for (Application app : applications) {
				int runningNodes = 0;
				for (AppInstance ai : app.getAppInstances()) {
					if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(ai.getStatus())) {
						runningNodes++;
					}
				}
				if (csv) {
					System.out.println(String.format(csvFormat, app.getName(), app.getVersion(), app.getAppSpaceName(),
							AdminUtil.removeUUID(app.getProfileName()), app.getStatus(), app.getDeploymentStatus(),
							runningNodes, app.getAppInstances().size()));
				} else {
					// A negative width makes shortenOrPad pad the name to 50 without shortening
					// it, so long application names are printed in full. The description is
					// prefixed with ten spaces.
					System.out.println(String.format(format,
							shortenOrPad(app.getName(), -50),
							app.getVersion(), shortenOrPad(app.getAppSpaceName(), 30),
							shortenOrPad(AdminUtil.removeUUID(app.getProfileName()), 30), app.getStatus(),
							app.getDeploymentStatus(), runningNodes, app.getAppInstances().size(),
							"          " + app.getDescription()));
				}
			}
		}
		
		final Result result = new Result(0, "");
		return result;
	}

	/*
	 * shows the agents of a domain
	 */
	private Result describeagents(CommandSession session, String domainName)
			throws Exception {

		// check admin mode
		String adminMode = (String) session.get("bw.admin.mode");
		// Listing agents needs the remote data store, so local mode returns code 100 with the
		// not-allowed message before anything is created.
		if ("local".equalsIgnoreCase(adminMode)) {
			 return new Result(100,
			 BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}

		BWAdminDataManager adm = null;
		try {
			// Both the data manager and the admin client are created before the listing. A failure
			// of either is logged at debug level and reported as code 100 with the same generic
			// init message.
			adm = BWAdminDataManagerFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("show agents", ex.getMessage()), ex);
			}
			final Result result = new Result(100, BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());
			return result;
		}

		BWAdminClient remoteAgent = null;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("show agents", ex.getMessage()), ex);
			}
			final Result result = new Result(100, BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());
			return result;
		}

		// The * filter asks for every agent of the domain; each entry is a DomainConfig carrying
		// the agent name and the domain home.
		Collection<DomainConfig> agents = adm.getAllBWAgentsOfDomain(
				domainName, "*");

		int maxAgentNameLen = 30;
		int maxAgentStatusLen = 10;

		System.out.println("\nDomain              : " + domainName);

		// TEA server
		try {
			// Server details are optional: a failure here is logged at error level, and the agent
			// table is still printed.
			TeaServer teaServer = adm.getTEAServerInfo();
			if (teaServer != null) {
				System.out.println("\nTEA Server URL       : "
						+ (teaServer.getUrl() != null ? teaServer
								.getUrl() : "<unknown>"));
				System.out
						.println("Registered TEA Agent : "
								+ (teaServer.getRegisteredTEAAgentName() != null ? teaServer
										.getRegisteredTEAAgentName() : "<none>"));
				System.out
						.println("Auto Registration     : "
								+ (teaServer.isAutoTEAAgentRegistration() ? "on"
										: "off"));
			}
		} catch (Exception e) {
			logger.error("Failed to obtain TEA Server config", e);
		}

		String title = String.format("%1$-" + maxAgentNameLen + "s", "Name");
		String statusTitle = String.format("%1$-" + maxAgentStatusLen + "s",
				"Status");

		System.out.println(Ansi.ansi().bold().a(title).a("	").a(statusTitle)
				.a("	Domain Home").reset().toString());

		String paddedAgentName = null;
		String paddedAgentStatus = null;
		String agentStatus = null;
		ContainingException errors = new ContainingException();
		// Each agent is pinged in turn. Success shows Running; any exception shows Unreachable and
		// is collected, so its message can be printed once the table is complete.
		for (DomainConfig agent : agents) {
			// get status
			agentStatus = null;
			try {
				remoteAgent.pingRemoteAgent(agent.getAgentName());
				agentStatus = "Running";
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
							.format("machinestatus", agent.getAgentName(),
									ex.toString()), ex);
				}
				errors.addChild(ex);
				agentStatus = "Unreachable";
			}

			paddedAgentName = null;
			// Names shorter than 30 are padded to 30. Longer names are printed whole, which shifts
			// the following columns of that row.
			if (agent.getAgentName().length() < maxAgentNameLen) {
				paddedAgentName = String.format("%1$-" + maxAgentNameLen
						+ "s", agent.getAgentName());
			} else {
				paddedAgentName = agent.getAgentName();
			}
			paddedAgentStatus = String.format("%1$-" + maxAgentStatusLen
					+ "s", agentStatus);

			System.out.println(paddedAgentName + "	" + paddedAgentStatus
					+ "	" + agent.getHome());
		}

		System.out.println();
		if (errors.getChildCount() > 0) {
			for (Throwable error : errors.getChildren()) {
				System.out.println(error.getMessage());
			}
		}

		final Result result = new Result(0, "");
		return result;
	}
	
	/**
	 * Prints process statistics of the agent named by the second argument; doExecuteInternal has
	 * already checked that the name is set. Local mode gets code 100, and a null info prints
	 * nothing but still returns code 0.
	 */
	private Result describeagentystemprocessinfo(CommandSession session)
			throws Exception {

		// check admin mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {
			 return new Result(100,
			 BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}
		
		AgentProvider agentProvider = new AgentProvider(this.dataStoreProps);
		SystemProcessInfo info = agentProvider.getAgentSystemInfo(this.name);
		
		if ( info != null ) {
			// getUpSince is converted with the same arithmetic as appnode uptime, treating the
			// value as milliseconds.
			final long uptime = info.getUpSince();
			final String seconds = padLeft(TimeUnit.MILLISECONDS.toSeconds(uptime) % 60);
		    final String minutes = padLeft(TimeUnit.MILLISECONDS.toMinutes(uptime) % 60);
		    final String hours = padLeft(TimeUnit.MILLISECONDS.toHours(uptime) % 24);
		    final long days = TimeUnit.MILLISECONDS.toDays(uptime);		    
			
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Agent Name:", this.name).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "System Process ID:", info.getSystemProcessId()).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Number of Active Threads:", info.getActiveThreadCount()).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Total Memory(in bytes):", info.getTotalMemoryInBytes()).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Free Memory(in bytes):", info.getFreeMemoryInBytes()).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Used Memory(in bytes):", info.getUsedMemoryInBytes()).reset().toString());		
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Percent Memory Used:", info.getPercentMemoryUsed()).reset().toString());		
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Percent CPU Used:", info.getPercentCpuUsed()).reset().toString());
			System.out.println(Ansi.ansi().bold().format("%-25s	%-20s", "Up Time:", String.format("%sd %s:%s:%s",days, hours,minutes,seconds)).reset().toString());				
		}			

		final Result result = new Result(0, "");
		return result;
	}

	/*
	 * shows agents for all domains
	 */
	private Result describetoplevelagents(CommandSession session)
			throws Exception {

		// check admin mode
		String adminMode = (String) session.get("bw.admin.mode");
		// Lists every known agent across all domains, with server info printed first. Local mode
		// and a data manager failure both return code 100. Unlike describeagents, a server info
		// failure here is only logged at debug level.
		if ("local".equalsIgnoreCase(adminMode)) {
			 return new Result(100,
			 BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}

		AgentProvider agentProvider = new AgentProvider(this.dataStoreProps);

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(
								"show agents", ex.getMessage()), ex);
			}
			final Result result = new Result(
					100,
					BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI
							.format());
			return result;
		}

		// TEA server
		try {
			TeaServer teaServer = adm.getTEAServerInfo();
			if (teaServer != null) {
				System.out.println("\nTEA Server URL       : "
						+ (teaServer.getUrl() != null ? teaServer.getUrl()
								: "<unknown>"));
				System.out
						.println("Registered TEA Agent : "
								+ (teaServer.getRegisteredTEAAgentName() != null ? teaServer
										.getRegisteredTEAAgentName() : "<none>"));
				System.out
						.println("Auto Registration     : "
								+ (teaServer.isAutoTEAAgentRegistration() ? "on"
										: "off"));
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to obtain TEA Server config", e);
			}
		}

		Collection<AgentInfo> agents = null;
		// A builder with no criteria yields an unfiltered agent query.
		AgentQuery agentQuery = AgentQuery.newQueryBuilder().build();
		agents = agentProvider.getAgents(agentQuery);

		// calculate col width
		int maxAgentNameLen = 25;
		int maxMachineNameLen = 25;
		for (AgentInfo agent : agents) {
			if (agent.getName().length() > maxAgentNameLen) {
				maxAgentNameLen = agent.getName().length();
			}
			if (agent.getMachineName().length() > maxMachineNameLen) {
				maxMachineNameLen = agent.getMachineName().length();
			}
		}

		// The State format has no tab after it, matching the row format, where the machine name
		// follows the 20-wide state directly.
		System.out.println(Ansi.ansi()
				.bold()
				.format("%-" + maxAgentNameLen + "s", "Name")
				.format("\t%-20s", "State")
				.format("%-" + maxMachineNameLen + "s", "Machine")
				.format("\t%-10s", "Version")
				.format("\t%-10s", "ConfigState")
				.format("\t%-30s", "MgmtPort")
				.format("\t%-10s", "PID")
		        .format("\t%-10s", "Uptime")    				
				.reset().toString()
		);

		for (AgentInfo info : agents) {
			
			final long uptime = info.getUptime();
			final String seconds = padLeft(TimeUnit.MILLISECONDS.toSeconds(uptime) % 60);
		    final String minutes = padLeft(TimeUnit.MILLISECONDS.toMinutes(uptime) % 60);
		    final String hours = padLeft(TimeUnit.MILLISECONDS.toHours(uptime) % 24);
		    final long days = TimeUnit.MILLISECONDS.toDays(uptime);
			
			// Only agents whose state equals Running, ignoring case, show their HTTP host:port,
			// version and PID. Others show ?:? and N/A, while uptime is printed in both cases.
			if (info.getState().equalsIgnoreCase(
					AgentInfo.AgentStates.Running.toString())) {

				String hostPort = info.getHttpHost() + ":"
						+ info.getHttpPort();
				System.out
						.println(String
								.format("%-"
										+ maxAgentNameLen
										+ "s	%-20s%-"
										+ maxMachineNameLen
										+ "s	%-10s	%-10s	%-30s	%-10s	%-10s",
										info.getName(),
										info.getState(),
										info.getMachineName(),
										info.getVersion(),
										info.getConfigState(), 
										hostPort,
										info.getPid(),
										String.format("%sd %s:%s:%s",days, hours,minutes,seconds)));

			} else {

				String hostPort = "?:?";
				System.out
						.println(String
								.format("%-"
										+ maxAgentNameLen
										+ "s	%-20s%-"
										+ maxMachineNameLen
										+ "s	%-10s	%-10s	%-30s	%-10s	%-10s",
										info.getName(),
										info.getState(),
										info.getMachineName(),
										"N/A",
										info.getConfigState(), 
										hostPort,
										"N/A",										
										String.format("%sd %s:%s:%s",days, hours,minutes,seconds)));
			}
		}

		final Result result = new Result(0, "");
		return result;
	}

	/**
	 * Lists the machines of the domain with status. domainName may be null here, because
	 * doExecuteInternal dispatches machines before its domain check. Local mode returns code 100.
	 */
	private Result describemachines(CommandSession session, String domainName)
			throws Exception {

		// check admin mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {
			 return new Result(100,
			 BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}

		MachineProvider machinetProvider = new MachineProvider(
				this.dataStoreProps);

		MachineQuery query = MachineQuery.newQueryBuilder()
				.withDomain(domainName).withStatus(true).build();

		Collection<Machine> machines = machinetProvider.getMachines(query);

		// CSV rows are written field by field with print and end with the appnode count via
		// println.
		if ( csv ) {
			System.out.println("Machine,IP Address,Status,OS,OS Patch Level,Number of AppNodes");
			for (Machine machine : machines) {
				System.out.print(machine.getName());
				System.out.print(",");
				System.out.print(machine.getIpAddress());
				System.out.print(",");
				System.out.print(machine.getStatus());
				System.out.print(",");
				System.out.print(machine.getOS());
				System.out.print(",");
				System.out.print(machine.getOSPatchLevel());
				System.out.print(",");
				System.out.println(machine.getAppNodes().size());
			}
	
			System.out.println();

		} else {
			
			System.out.println(Ansi.ansi()
					.bold()
					.format("%-40s	%-20s	%-10s	%-30s	%-30s	%s", "Machine",
							"IP Address", "Status", "OS", "OS Patch Level", "Number of AppNodes")
					.reset().toString());
	
			for (Machine machine : machines) {
	
				System.out.println(String.format(
						"%-40s	%-20s	%-10s	%-30s	%-30s	%d",
						machine.getName(),
						machine.getIpAddress(),
						machine.getStatus(),
						machine.getOS(),
						machine.getOSPatchLevel(),
						machine.getAppNodes().size()));
	
				// Table mode prints a blank line after every machine row.
				System.out.println();
			}
		}

		final Result result = new Result(0, "");
		return result;
	}

	/**
	 * In local mode, this delegates to showInstallationInfo for the local host. Otherwise, it
	 * lists every installation of every machine from the data manager, together with the agent
	 * bound to it.
	 */
	private Result describeinstallations(CommandSession session)
			throws Exception {
		// check if we're in local mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {		
			return showInstallationInfo(session);
		}		
		
		// remote
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("show machines", ex.getMessage()), ex);
			}
			final Result result = new Result(100, BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI
							.format());
			return result;
		}

		// The * filter selects every machine known to the data store.
		MachineQuery query = MachineQuery.newQueryBuilder().withFilter("*").build();

		Collection<Machine> machines = adm.getMachines(query);
		
		if ( csv ) {
			System.out.println("TIBCO_HOME,Machine,Agent,Location");
			for (Machine machine : machines) {
				for (Installation inst : machine.getInstallations()) {
					// 1st column TIBCO_HOME path
					System.out.print(inst.getName());
					System.out.print(",");
					// 2nd column the hostname
					System.out.print(machine.getName());
					System.out.print(",");
					// 3rd column the agent name
					String agent = "UNKNOWN";				
					if (machine.getAgents() != null) {
						for (AgentInfo info : machine.getAgents()) {
							if (inst.getName().equalsIgnoreCase(info.getInstallationName())) {
								agent = info.getName();
								break;
							}
						}
					}
					System.out.print(agent);
					System.out.print(",");
					// 4th column the install location
					System.out.println(inst.getLocation());				
				}
			}
			System.out.println();
		} else {
			System.out.println(Ansi.ansi().bold().format("%-40s	%-30s	%-30s	Location", "TIBCO Home", "Machine","Agent").reset().toString());
	
			for (Machine machine : machines) {		
				for (Installation inst : machine.getInstallations()) {
					String agent = "UNKNOWN";
					if (machine.getAgents() != null) {
						for (AgentInfo info : machine.getAgents()) {
							if (inst.getName().equalsIgnoreCase(info.getInstallationName())) {
								agent = info.getName();
								break;
							}
						}
					}
					System.out.println(String.format("%-40s	%-30s	%-30s	%s", inst.getName(), machine.getName(), agent, inst.getLocation()));
				}
			}
			System.out.println();
		}
		final Result result = new Result(0, "");
		return result;
	}
	

	/**
	 * Prints the executed-command records returned by a query with default settings. Local mode is
	 * refused here with code 1, where the other remote-only listings use 100.
	 */
	private Result describeHistory(CommandSession session) throws Exception {
		
		// check if we're in local mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {
			 return new Result(1,
			 BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
		}
		
		// get the list of executed commands 
		AgentProvider mprovider = new AgentProvider(this.dataStoreProps);
		System.out.println(Ansi.ansi().bold().a("Command history:").reset());
		
		ExecutedCommandQuery query = new ExecutedCommandQuery();
		Collection<ExecutedCommand> cmds = mprovider.getExecutedCommands(query);
		for (ExecutedCommand cmd : cmds) {
			System.out.println(String.format("[%-10s]  %s %-60s [%s]", cmd.getTimestamp(), cmd.getCommandName(), cmd.getCommandParams(), cmd.getStatus()));
		}
		
		return new Result(0, "");
	}
	
	
	/**
	 * Prints the installation used by the agent named in the second argument. The data manager is
	 * created before the name check, so a store failure is reported as code 100 even when the name
	 * is missing. A missing name or an unknown agent gives code 1.
	 */
	private Result describeinstallation(CommandSession session)
			throws Exception {
			
		// check if we're in local mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {
			return showInstallationInfo(session);
		}
		
		// remote
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("show machines", ex.getMessage()), ex);
			}
			final Result result = new Result(100, BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());
			return result;
		}
		
		if ( this.name == null) {
			// missing agent name
			return new Result(1, "Missing agent name as mandatory second argument");
		}
		
		// get the agent
		AgentQuery aquery = AgentQuery.newQueryBuilder().withName(this.name).build();		
		AgentInfo agentInfo = adm.getAgentInfo(aquery);
				
		if (agentInfo == null) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_MATCH_ERROR.format());
		}
		
		// get the machine
		MachineQuery query = MachineQuery.newQueryBuilder().withName(agentInfo.getMachineName()).withStatus(false).build();

		Collection<Machine> machines = adm.getMachines(query);
		for (Machine machine : machines) {
			for (Installation inst : machine.getInstallations()) {
				if ( inst.getName().equals(agentInfo.getInstallationName()) ) { 
					printInstallation(inst);
				}
			}
		}
		
		final Result result = new Result(0, "");
		return result;
	}

	
	/**
	 * Prints every installation of the machine matching the local host name; both branches build
	 * the same query. Only the first machine returned is used, and an empty result gives code 1
	 * naming the host.
	 */
	private Result showInstallationInfo(CommandSession session)
			throws Exception {
		
		MachineProvider mprovider = new MachineProvider(this.dataStoreProps);
		
		MachineQuery query = null;
		
		// check if we're in local mode
		String adminMode = (String) session.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {		
		   query = MachineQuery.newQueryBuilder().withFilter(SetupUtils.getHostName()).build();
		} else {			
		   query = MachineQuery.newQueryBuilder().withFilter(SetupUtils.getHostName()).build();
		}
		
		

		Collection<Machine> machines = mprovider.getMachines(query);
		// expecting a single machine - the local one
		if (machines.isEmpty()) {
			return new Result(1, "No local installation found for host " + SetupUtils.getHostName());
		}
		
		Machine machine = machines.iterator().next();
		for (Installation inst : machine.getInstallations()) {
			printInstallation(inst);
			System.out.println();
		}		
		
		final Result result = new Result(0, "");
		return result;
	}
		
	/**
	 * Prints one installation: its main product line, then the palettes and shared resource types
	 * that share the product's home, then each extension with its own palettes and resource types
	 * matched the same way. Entries of other product types are not printed.
	 */
	private void printInstallation(Installation inst) {
		
		System.out.println(String.format("Name: %s	Location: %s",
				inst.getName(), inst.getLocation()));

		InstalledSoftware bw6product = null;
		Collection<InstalledSoftware> extensions = new ArrayList<InstalledSoftware>();
		Collection<InstalledSoftware> palettes = new ArrayList<InstalledSoftware>();
		Collection<InstalledSoftware> resources = new ArrayList<InstalledSoftware>();
		
		// Entries are classified by product type: bwext are extensions, bw or bwx the main
		// product, bwpalette palettes, and bwsr resource types. When several main-product entries
		// exist, the last one wins.
		for (InstalledSoftware sw : inst.getInstalledSoftware()) {
			if ("bwext".equals(sw.getProductType())) {
				extensions.add(sw);
			} else if ("bw".equals(sw.getProductType()) || "bwx".equals(sw.getProductType())) {
				bw6product = sw;
			} else if ("bwpalette".equals(sw.getProductType())) {
				palettes.add(sw);
			} else if ("bwsr".equals(sw.getProductType())) {
				resources.add(sw);
			}
		}
		
		// The header reads the main product entry, so the installation is expected to contain one
		// entry of type bw or bwx. A missing hotfix version or description prints as empty text.
		System.out.println(String.format("  %s version %s.%s %s Build %s %s", bw6product.getProductName(),
				bw6product.getProductVersion(), bw6product.getProductSPVersion(), 
				(bw6product.getProducHFVersion() !=null? bw6product.getProducHFVersion() : ""),
				bw6product.getProductBuild(),
				(bw6product.getDescription() !=null? bw6product.getDescription() : "")));
		
		System.out.println("    Palettes:");
		
		for (InstalledSoftware palette : palettes) {
			// Matching by product home separates palettes of the main product from those of
			// extensions, which are printed under each extension below.
			if (bw6product.getProductHome().equals(palette.getProductHome()) ) {
				System.out.println(String.format("      %s (%s) %s.%s", palette.getProductName(), palette.getDescription(), palette.getProductVersion(), palette.getProductSPVersion()));
			}
		}
		
		System.out.println("    Shared Resource Types:");
		
		for (InstalledSoftware resource : resources) {
			if (bw6product.getProductHome().equals(resource.getProductHome()) ) {
				System.out.println(String.format("      %s (%s) %s.%s ", resource.getProductName(), resource.getDescription(), resource.getProductVersion(), resource.getProductSPVersion()));
			}
		}


		if (!extensions.isEmpty()) {
			System.out.println("    Extensions:");
			
			for (InstalledSoftware ext : extensions) {
				
				// A missing extension build prints N/A, unlike the main product line, which prints
				// the build as is.
				System.out.println(String.format("      %s %s.%s %s Build %s %s", ext.getProductName(),
						ext.getProductVersion(), ext.getProductSPVersion(), 
						(ext.getProducHFVersion() !=null? ext.getProducHFVersion() : ""),
						(ext.getProductBuild() !=null? ext.getProductBuild() : "N/A"),
						(ext.getDescription() !=null? ext.getDescription() : "")));	
				
				System.out.println("        Palettes:");
				
				for (InstalledSoftware palette : palettes) {
					if (ext.getProductHome().equals(palette.getProductHome()) ) {
						System.out.println(String.format("          %s (%s) %s.%s", palette.getProductName(), palette.getDescription(), palette.getProductVersion(), palette.getProductSPVersion()));
					}
				}
				
				System.out.println("        Shared Resource Types:");
				
				for (InstalledSoftware resource : resources) {
					if (ext.getProductHome().equals(resource.getProductHome()) ) {
						System.out.println(String.format("          %s (%s) %s.%s", resource.getProductName(), resource.getDescription(), resource.getProductVersion(), resource.getProductSPVersion()));
					}
				}
				
			}		
		}		
	}
		
    
	/**
	 * Lists every domain name from the data manager, without domain configuration. Names shorter
	 * than 30 are printed with one leading space and padded to 30. Longer names are printed as
	 * they are, without the leading space. A data manager failure returns code 100.
	 */
	private Result describedomains(CommandSession session) throws Exception {

		int domainNameLen = 30;
        
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(this.dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format("show domains", ex.getMessage()), ex);
			}
			final Result result = new Result(100,
					BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI
							.format());
			return result;
		}

		
		DomainQueryBuilder builder = DomainQueryBuilder.newQuery().withDomainConfig(false);
		
		DomainQuery query = builder.build();
		

		Collection<Domain> domains = adm.getAllDomains(query);
		
		System.out.println("Domains: ");
		String paddedDomainName = null;
		for ( Domain domainName : domains) {					

			paddedDomainName = null;
			if (domainName.getName().length() < domainNameLen) {
				paddedDomainName = String.format(" %1$-" + domainNameLen + "s",domainName.getName());
			} else {
				paddedDomainName = domainName.getName();
			}

			System.out.println(paddedDomainName);
		}
				

		final Result result = new Result(0, "");
		return result;
	}
	

	/**
	 * Lists archive entries of type File for the domain. The name and path columns start at width
	 * 30 and grow to the longest value. A null uploader prints as empty text in both modes.
	 */
	private Result describearchives(CommandSession session,	String domainName) throws BaseException {

		EarFileProvider earFileProvider = new EarFileProvider(this.dataStoreProps);
		
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withProperties(false)
				.withEntryType(EarFile.EarFileEntryType.File.toString())
				.build();
		
		
		Collection<EarFile> earFiles = earFileProvider.getEarFileSummaries(query);		
		
		int maxEarFileNameLength = 30;
		int maxEarFilePathLength = 30;

		// calculate max column size for the ear file and path
		for (EarFile ear : earFiles) {
			// For example, a 42-character path widens the Path column to 42 for the header and
			// every row.
			if (ear.getFileName().length() > maxEarFileNameLength) {
				maxEarFileNameLength = ear.getFileName().length();
			}
			if (ear.getEarFilePath().length() > maxEarFilePathLength) {
				maxEarFilePathLength = ear.getEarFilePath().length();
			}
		}
		
		if (csv) {
			System.out.println(String.format(					
					Ansi.ansi().bold()
							.a("%s,%s,%s,%s,%s,%s,%s,%s").reset()
							.toString(), "Name", "Path", "Version",
					"Domain", "AppName", "Uploaded Time", "Uploaded By", "Size(Kb)"));
			
			for (EarFile ear : earFiles) {
	
				String user = ear.geUserUploaded();			
				if (user == null) {
					user = "";
				}			

				System.out.println(String
						.format("%s,%s,%s,%s,%s,%s,%s,%s",
								ear.getFileName(), ear.getEarFilePath(),
								ear.getEarVersion(), ear.getDomainName(),
								ear.getAppName(), ear.getUploadedTime(), user,
								ear.getSize()));
			}
			
			// add a new line at the end of the table
			System.out.println();
		} else {
		
			System.out.println(String.format(					
					Ansi.ansi().bold()
							.a("%-" + maxEarFileNameLength + "s	%-" + maxEarFilePathLength + "s	%-20s	%-20s	%-40s	%-30s	%-20s	%s").reset()
							.toString(), "Name", "Path", "Version",
					"Domain", "AppName", "Uploaded Time", "Uploaded By", "Size(Kb)"));
			
			for (EarFile ear : earFiles) {
	
				String user = ear.geUserUploaded();			
				if (user == null) {
					user = "";
				}			
				
				System.out.println(String
						.format("%-"
								+ maxEarFileNameLength
								+ "s	%-"
								+ maxEarFilePathLength
								+ "s	%-20s	%-20s	%-40s	%-30s	%-20s	%s",
								ear.getFileName(), ear.getEarFilePath(),
								ear.getEarVersion(), ear.getDomainName(),
								ear.getAppName(),											
								ear.getUploadedTime(), user, ear.getSize()));
			}
		}
		
		final Result result = new Result(0, "");
		return result;
				
	}	
	
	/**
	 * Prints the details map of one archive. A lookup failure gives code 1 naming the archive and
	 * domain and carrying the message. A null map prints nothing and returns code 0. The map
	 * values are cast to collections of components, modules, processes and profile names, hence
	 * the unchecked suppression.
	 */
	@SuppressWarnings("unchecked")
	private Result describearchive(CommandSession session,
			String domainName, String archiveName) throws BaseException {

			ApplicationLifecycleCommand appLifecycleCommand = ApplicationLifecycleCommand.getInstance(this.dataStoreProps);
			Map<String, Object> earFileInfoMap = null;			
			try {
				earFileInfoMap = appLifecycleCommand.getEarFileInfo(DataStoreUtil.getCLIMemberName(), domainName, archiveName);
			} catch (Exception ex) {
				return new Result(1,	BWAdminMessageBundle.BW6_ADMIN_APP_GET_EAR_INFO_FAILED.format(archiveName, domainName, ex.getMessage()));
				
			}
			
			if (earFileInfoMap != null) {

				// The archive's path and name from the map are joined with a slash.
				System.out.println(Ansi.ansi().bold().a("Archive              : ").boldOff().a(earFileInfoMap.get("path")).a("/")
						.a(earFileInfoMap.get("name")));

				System.out.println(Ansi.ansi().bold().a("Application Name     : ").boldOff()
						.a(earFileInfoMap.get("applicationName")));

				System.out.println(Ansi.ansi().bold().a("Application Version  : ").boldOff()
						.a(earFileInfoMap.get("applicationVersion")));

				// A map without a description key prints empty text.
				System.out.println(Ansi.ansi().bold().a("Description          : ").boldOff()
						.a(earFileInfoMap.containsKey("description") ? earFileInfoMap.get("description") : ""));

				System.out.println(Ansi.ansi().bold().a("Size (kB)            : ").boldOff().a(earFileInfoMap.get("size")));

				System.out.println(Ansi.ansi().bold().a("Components           :").boldOff());
				// Each component prints its process name and its service and reference names
				// joined by toString.
				for (BWComponent comp : (Collection<BWComponent>) earFileInfoMap.get("components")) {
					System.out.println("  " + comp.getName() + ":");
					System.out.println("    process    : " + comp.getProcessName());
					System.out.println("    services   : " + toString(comp.getServices()));
					System.out.println("    references : " + toString(comp.getReferences()));
				}

				System.out.println(Ansi.ansi().bold().a("Modules              :").boldOff());
				for (Module module : (Collection<Module>) earFileInfoMap.get("modules")) {
					System.out.println("  " + module.getName() + " " + module.getVersion() + ":");
					System.out.println(
							"    description : " + (module.getDescription() != null ? module.getDescription() : ""));
					System.out.println("    types       : " + toString(module.getTypes()));
					System.out.println("    processes   : ");

					// The processes collection comes from the archive map, not from the module, so
					// the same process list is printed under every module.
					Collection<BWProcess> processes = (Collection<BWProcess>) earFileInfoMap.get("processes");
					for (BWProcess proc : processes) {

						System.out.println(
								String.format("      %s %s", proc.getName(), (proc.getDiagram() != null ? "(diagram)":"") ));						
					}
				}

				System.out.println(Ansi.ansi().bold().a("Default Profile Name : ").boldOff()
						.a(earFileInfoMap.get("defaultprofile")));
				System.out.println(Ansi.ansi().bold().a("Profiles             :").boldOff());
				Collection<String> profiles = (Collection<String>) earFileInfoMap
						.get("profiles");
				for (String profileName : profiles) {
					System.out.println(String.format("  %s", profileName));
				}

			}
	

		final Result result = new Result(0, "");
		return result;
	}
	

	/**
	 * Joins strings with a comma and a space; for example, a, b and c give a, b, c. Null or empty
	 * input gives an empty string.
	 */
	private String toString(Collection<String> types) {
		final StringBuilder sb = new StringBuilder("");
		if (types != null) {
			int i = 0;
			for (String s : types) {
				if ( i++ > 0) {
					sb.append(", ");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}
    
	/**
	 * Fits a string to a width. A negative length pads on the right to the absolute width without
	 * ever shortening. A positive length pads shorter strings on the right and shortens longer
	 * ones to exactly length characters, keeping the start and end around a filler of two dots for
	 * even lengths or three for odd. For example, length 30 on a 40-character string keeps 14
	 * leading characters, .., and the last 14.
	 */
	private static String shortenOrPad(String string, int length) {
		if (length < 0) {
			if (string.length() < -length) {
				// Length -50 builds the format %-50s, which left-aligns the string within 50
				// characters.
				return String.format("%" + length + "s", string);
			}
			return string;
		}
		if (string.length() > length) {
			// For odd length 9, half is 4, so the result keeps 3 leading characters, ..., and the
			// last 3, for 9 in total.
			int half = length / 2;
			String filler = (length % 2 == 0) ? ".." : "...";
			return string.substring(0, half - 1) + filler
					+ string.substring(string.length() + 1 - half);
		} else if (string.length() < length) {
			return String.format("%-" + length + "s", string);
		}
		return string;
	}    

}
