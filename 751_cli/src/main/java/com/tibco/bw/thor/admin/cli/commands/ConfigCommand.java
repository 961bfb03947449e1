/*
 * Implements the "config" shell command: it resolves a domain, AppSpace and AppNode from options,
 * positional arguments or session values, then branches on the entity type to configure an
 * AppSpace, an AppNode, an application or the local agent. Each branch checks its own inputs,
 * builds its settings from inline key/value pairs, a properties file, a profile file or an agent
 * config file, and passes them to the lifecycle command or provider built from the session's
 * data-store properties. Most failures come back as a Result with code 1 rather than being thrown.
 * Success returns code 0, and for AppSpaces and AppNodes the message says whether the target must
 * be started or restarted. doExecute wraps the work and clears all fourteen injected fields
 * afterwards, so values never carry over into the next run of the same command object.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "config", scope = "*", description = "Configures an application or a library per AppSpace" +
		" or a specific AppNode. Also configures AppSpaces and AppNodes")
public class ConfigCommand extends AbstractAdminCommand {

	@Option(name = "-descr", aliases = "-description", description = "Description of entity", required = false, multiValued = false)
	private String description;
	
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;
	
	@Option(name = "-p", aliases = "-profile", description = "Name of the Application Properties profile to use. If not specified, the default from the module is used.", required = false, multiValued = false)
	private String profileName;
	
	@Option(name = "-pf", aliases = "-profilefile", description = "Location of the Application Properties profile to use instead of the packaged profiles.", required = false, multiValued = false)
	private String profileFile;
	
	@Option(name = "-cf", aliases = "-configfile", description = "Location of the AppSpace or AppNode specific configuration file. For agent entity, the configuration file can be JSON.", required = false, multiValued = false)
	private String configFile;
	
	/**
	 * Typed as Object because the code casts it to a List whose List elements are read as
	 * key/value pairs; a value that is not a List fails with ClassCastException when cast.
	 */
	@Option(name = "-i", aliases = "-inline", description = "Pass a variable containing the inline configuration for AppNodes or AppSpaces", required = false, multiValued = false)
	private Object inline;
	
	@Option(name = "-mn", aliases = "-minNodes", description = "Minimum number of AppNodes required by the AppSpace. Applicable only for entity type AppSpace.", required = false, multiValued = false)
	private String minNodes;

	/**
	 * Only the text after a single colon (or the whole value when there is no colon) is checked,
	 * and only for whether it parses as an int.
	 */
	@Option(name = "-op", aliases = "-osgiPort", description = "OSGi console telnet server network interface and port. The interface is optional and defaults "
			+ "to 'localhost'. Applicable only for entity type AppNode. Example: localhost:2001 or 2001, port value of -1 would disable the console", required = false, multiValued = false)
	private String osgiPort;

	@Option(name = "-hp", aliases = "-httpPort", description = "HTTP management port of the AppNode. Applicable only for entity type AppNode.", required = false, multiValued = false)
	private String httpPort;
	
	@Argument(index = 0, name = "entity", description = "Type of the entity [appspace | appnode | application | agent]", required = false, multiValued = false)
	private String entity;
	
	@Argument(index = 1, name = "name", description = "Name of the entity [appspace | appnode | application]", required = false, multiValued = false)
	private String name;
	
	/**
	 * Used only for applications, where it defaults to "1.0" when absent.
	 */
	@Argument(index = 2, name = "version", description = "Version of the entity [application]", required = false, multiValued = false)
	private String version;	

	/**
	 * Supplies tab-completion choices for the first positional argument, the entity type.
	 */
	@CompleterValues(index = 0)
    public List<String> getCompleterValues() {
        return Arrays.asList("appspace", "appnode", "application", "agent");
    }

	public ConfigCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		// The finally block runs even when doExecuteInternal returns early or throws, so a failed
		// run leaves no stale options behind; doExecuteInternal also rewrites entity, version,
		// profileName and description, so those must be reset too.
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appnode = null;
			appspace = null;
			configFile = null;
			description = null;
			httpPort = null;
			minNodes = null;
			osgiPort = null;
			profileFile = null;
			profileName = null;
			version = null;
			inline = null;
			entity = null;
			name = null;
		}
	}

	private Object doExecuteInternal() throws Exception {
		
		// An explicit -d wins over the session's DOMAIN value.
		String domainName = null;
		
		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}

		// Agent configuration works on the local bwagent settings, so it is the only entity
		// allowed to run without a domain or AppSpace.
		if (domainName == null && !"agent".equalsIgnoreCase(entity)) {
			return new Result(1,
					"Domain name is not set. Provide the domain name with -d or -domain option");
		}
		
		String appSpaceName = null;
		
		// For entity "appspace" the positional name is the AppSpace; for other entities the -a
		// option, then the session value, is used.
		if ("appspace".equalsIgnoreCase(entity)) {
			appSpaceName = (name != null) ? name : (String) session.get("APPSPACE");
			if (appSpaceName == null) {
				return new Result(1,
						"Name is a mandatory argument when the entity argument is 'appspace'");
			}
		} else if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) session.get("APPSPACE");
		}

		if (appSpaceName == null && !"agent".equalsIgnoreCase(entity)) {
			return new Result(1,
					"AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
		}
		
		String appNodeName = null;
		
		// Same precedence as for the AppSpace: positional name for entity "appnode", otherwise -n,
		// otherwise the session's APPNODE.
		if ("appnode".equalsIgnoreCase(entity)) {
			appNodeName = (name != null) ? name : (String) session.get("APPNODE");
			if (appNodeName == null) {
				return new Result(1,
						"Name is a mandatory argument when the entity argument is 'appnode'");
			}
		} else if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}
		
		// With no entity argument the target is inferred: session domain D and AppSpace A with no
		// AppNode gives "appspace", and adding an AppNode name gives "appnode". A null entity
		// always has both names set by now, or an earlier check has already returned.
		if (entity == null && domainName != null && appSpaceName != null) {
			if (appNodeName != null) {
				entity = "appnode";
			} else {
				entity = "appspace";
			}
		}
		
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		
		// Identifies the CLI as the data-store member making these changes.
		dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
		
		if ("appspace".equalsIgnoreCase(entity)) {
			
			Properties configProps = new Properties(); 
			
			// Inline pairs are read only when no config file is given. For inline [[k1,v1],[k2]]
			// only k1=v1 is set, because the second entry has fewer than two items; elements that
			// are not Lists are skipped.
			if (configFile == null && inline != null) {
				List inlineList = (List)inline;
				Iterator it = inlineList.iterator();
				while(it.hasNext()) {
					Object object = it.next();
					if (object instanceof List) {
						List list = (List)object;
						String key = null;
						String value = null;
						if (list.size() > 1) {
							key = (String)list.get(0);
							value = (String)list.get(1);
						}
						if (key != null && value != null)
							configProps.setProperty(key,value);
					}
				}
			}
			
			// "0" and "-3" fail the greater-than-zero test, and "abc" fails parsing; both give the
			// same error message.
			if (minNodes != null) {
				try {
					int mNodes = Integer.parseInt(minNodes);
					if (mNodes <= 0) {
						return new Result(1,
								"The value of minNodes must be an integer greater than 0");
					}
				} catch (Exception ex) {
					return new Result(1,
							"The value of minNodes must be an integer greater than 0");
				}
			}
			
			if (minNodes == null && configFile == null && inline == null && description == null) {
				return new Result(1,
						"At least one of the following command arguments has to be set: "
								+ "-i (-inline), -cf (-configFile), -mn (-minNodes), -descr (-description)");
			}

			// A file given with -cf is the only source of config properties, since inline values
			// were skipped above; any load error, including a missing file, is reported with the
			// file name.
			if (configFile != null) {	
				try (FileReader fr = new FileReader(new File(configFile))){
					configProps.load(fr);
				} catch (Exception ex) {
					return new Result(1, configFile + " cannot be found or read, " + ex.getMessage());		
				} 
			}

			AppSpaceLifecycleCommand appSpaceLifecycleCommand = AppSpaceLifecycleCommand.getInstance(dataStoreProps);
			AppSpace appSpace = null;
			try {
				appSpace = appSpaceLifecycleCommand.getAppSpace(DataStoreUtil.getCLIMemberName(), appSpaceName, domainName);
				// Throwing here routes a missing AppSpace through the same failure message as any
				// configure error.
				if (appSpace == null)
					throw new Exception("AppSpace not found");
				
				// Keeps the stored description when -descr is not given.
				if (description == null)
					description = appSpace.getDescription();
								
				// When only -mn or -descr is given, the AppSpace's stored properties under
				// "appspace.config.ini.props" are passed on instead of the empty set; that lookup
				// may yield null.
				if (configFile == null && inline == null) {				
					Map<String, Properties> map = appSpace.getConfigMap();
					if (map != null)
						configProps = map.get("appspace.config.ini.props");
				}
				
				// minNodes was validated above, so this parse cannot fail; without -mn the
				// AppSpace's current minimum is passed.
				appSpaceLifecycleCommand.configure(DataStoreUtil.getCLIMemberName(),appSpaceName, domainName,
						description,configProps,minNodes != null ? Integer.parseInt(minNodes) : appSpace.getMinNodes(),
						(Principal)session.get("principal"),configFile);
			} catch (Exception ex) {
				return  new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(appSpaceName, domainName, ex.getMessage()));
			}			
			
			// Any running AppNode means the message tells the user to restart rather than start.
			if (appSpace.getRunningAppNodeCount() > 0)
				return  new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY.format(appSpaceName, domainName, "Restart"));
			return  new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY.format(appSpaceName, domainName, "Start"));
		}
		
		if ("appnode".equalsIgnoreCase(entity)) {		
			
			// Unlike the AppSpace branch, this check runs before any parsing or validation.
			if (httpPort == null && osgiPort == null && configFile == null && description == null && inline == null) {
				return new Result(1,
						"At least one of the following arguments has to be specified: -i (-inline) "
								+ ", -cf (-configfile), -httpPort, -osgiPort, -descr");
			}
						
			// Stays null when only ports or a description are given, so no config properties are
			// passed on in that case.
			Properties configProps = null;
			
			if (configFile == null && inline != null) {
				configProps = new Properties();
				List inlineList = (List)inline;
				Iterator it = inlineList.iterator();
				while(it.hasNext()) {
					Object object = it.next();
					if (object instanceof List) {
						List list = (List)object;
						String key = null;
						String value = null;
						if (list.size() > 1) {
							key = (String)list.get(0);
							value = (String)list.get(1);
						}
						if (key != null && value != null)
							configProps.setProperty(key,value);
					}
				}
			}

			// Only IOException is caught here, unlike the AppSpace branch, which catches any
			// Exception from loading the file.
			if (configFile != null) {
				configProps = new Properties();
				try (FileReader fr = new FileReader(new File(configFile))){
					configProps.load(fr);
				} catch (IOException ie) {
					return new Result(1,
							"Failed to read configuration from config file argument, " + ie.getMessage());
				}								
			}
			
			if (httpPort != null) {
				try {
					// Only checks that the value parses as an int; the original string is what is
					// passed to configure.
					Integer.parseInt(httpPort);
				} catch (Exception ex) {
					return new Result(1,
							"httpPort provided must be a valid port.");
				}
			}
			
			if (osgiPort != null) {
				// "localhost:2001" splits into ["localhost","2001"] and "2001" is checked; "2001"
				// or "-1" is checked as is; "a:b:c" has three parts, so "a" is checked and fails.
				String[] parts = osgiPort.split("[:]");
				String op;
				if (parts.length == 2)
					op = parts[1];
				else
					op = parts[0];
				try {
					Integer.parseInt(op);
				} catch (Exception ex) {
					return new Result(1,
							"osgiPort provided must be a valid port.");
				}
			}

			// The positional name, when present, takes precedence over the -n or session value.
			appNodeName = (name != null ? name : appNodeName);
		
			AppNodeLifecycleCommand appNodeLifecycleCommand = AppNodeLifecycleCommand.getInstance(dataStoreProps);

			try {			
				appNodeLifecycleCommand.configure(DataStoreUtil.getCLIMemberName(),appNodeName,appSpaceName,domainName,
						configProps,httpPort,osgiPort,description,configFile);
			} catch (Exception ex) {
				return  new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIG_FAILED.format(appNodeName, appSpaceName, domainName, ex.getMessage()));
			}
			
			// Fetched after configuring so the message reflects the node's current state; this
			// call is outside the try, so its exceptions leave the method.
			ApplicationNode appNode = appNodeLifecycleCommand.getAppNode(dataStoreProps, null, appNodeName, appSpaceName, domainName, true);

			// The state is held as a string and compared with the Running enum constant's name.
			if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null && 
					(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())))
				return  new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName, "Restart"));
			
			return  new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName, "Start"));
		}
		
		if ("application".equalsIgnoreCase(entity)) {
			if (this.version == null) {
				this.version = "1.0";
			}
			
			// Exactly one of -p or -pf must be given.
			if (this.profileName == null && this.profileFile == null) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_CFG_PROFILE_MISSING.format());
			}
			if (this.profileName != null && this.profileFile != null) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_CFG_TOOMANY_PROFILES.format());
			}
			// A profile name "dev" becomes "dev.substvar".
			if (this.profileName != null && !this.profileName.endsWith(".substvar")) {
				this.profileName += ".substvar";
			}
			
			if (this.profileFile != null) {
				java.nio.file.Path profileFile = Paths.get(this.profileFile);
				if (!Files.exists(profileFile)) {
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_CFG_PROFILE_DOES_NOT_EXIST.format(this.profileFile));					
				}
			}
			
			Collection<Property> rawPropertyValues = null;
			String profileNameToBeUsed = null;			
			if (this.profileFile != null) {
				File file = new File(this.profileFile);
				// The buffer is sized from the file length, and its content is filled by a single
				// read call.
				byte[] fileContent = new byte[(int) file.length()];
				try (FileInputStream fileInputStream = new FileInputStream(file)) {
					fileInputStream.read(fileContent);
				} catch (IOException ex) {
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(name, version, ex.getLocalizedMessage()));
				}
				// append a random uuid to keep the uploaded profile name unique
				profileNameToBeUsed = file.getName();
				String uuid = UUID.randomUUID().toString();
				// "my" becomes "my.substvar_" plus the UUID, and "my.substvar" gets only the UUID
				// suffix.
				if (profileNameToBeUsed != null) {
					if (!profileNameToBeUsed.endsWith(".substvar")) {
						profileNameToBeUsed += ".substvar";
					}
					profileNameToBeUsed += "_" + uuid;					
				}
				try {
					// The raw profile bytes are parsed into the Property values sent along with
					// the uploaded profile.
					rawPropertyValues = FileUtils.getSvarPropertiesMap(fileContent);
				} catch (Exception ex) {
					return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(name, version, ex.getLocalizedMessage()));
				}
			} else {
				// A named profile is sent by name alone; rawPropertyValues stays null.
				profileNameToBeUsed = this.profileName;
			}
			
			ApplicationProvider provider = ApplicationProvider.getInstance(dataStoreProps);
			try {
				provider.configapp(this.description, this.name, this.version, "apps", appNodeName, appSpaceName, domainName,
					profileNameToBeUsed, rawPropertyValues, (Principal)session.get("principal"));
			} catch (Exception ex) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(name, version, ex.getLocalizedMessage()));
		    }
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_SUCCESSFULLY.format(name, version));
		}
		
		if ("agent".equalsIgnoreCase(entity)) {
			
			Path configFilePath = null;
			
			// configFilePath is assigned inside the condition and is non-null only when the file
			// exists, which the try block below relies on.
			if (configFile == null || !Files.exists((configFilePath = Paths.get(configFile)))) {
				return new Result(1,
						"Config File is missing or not readable");				
			}	
			
		    try {
				Map<String, Object> configParams = null;
				// A .ini file in any letter case is converted through the upgrade routine; any
				// other extension is read as JSON.
				if (configFilePath.getFileName().toString().toLowerCase().endsWith(".ini")) {
			    	configParams = SetupUtils.upgradeConfigFile(configFilePath);
					
			    } else {
			    	//Read the JSON file from  configFilePath
			    	configParams = SetupUtils.readJSONFile(configFilePath);			    	
			    }
				ConfigUtil.configureAgent(configParams);
				// Picks the connection-URL setting named in the warning, based on whether the
				// config has a "db" or "ftl" section; if it has neither, "<unknown>" is used.
				String setting = "<unknown>";
				if (configParams.containsKey("db")) {
					setting = "bw.agent.technology.dbems.db.connectionURL";
				}
				else if (configParams.containsKey("ftl")) {
					setting = "bw.agent.technology.dbftl.db.connectionURL";
				}
				
				// Resolves the bwagent.ini location under the BW6 home so the warning can name the
				// file that was changed.
				final java.nio.file.Path bwagentfile = SetupUtils.getConfigurationFile(SetupUtils.getBW6Home(), "bwagent.ini");
				if (logger.isWarnEnabled()) {
					logger.warn(BWAdminMessageBundle.BW6_ADMIN_CFG_UPGRADE_WARN.format(setting, bwagentfile));
				}
								
			} catch (Exception ex) {
				return new Result(1,
						BWAdminMessageBundle.BW6_ADMIN_AGENT_CONFIG_ERROR.format(ex.getMessage()));
			}
			
			return new Result(0, "Configuration updated in bwagent.ini");
		}
		
		// Reached only for entity values that match none of the four types; a null entity was
		// either inferred above or rejected by an earlier check.
		return new Result(1, "Unknown entity type");
	}
}
