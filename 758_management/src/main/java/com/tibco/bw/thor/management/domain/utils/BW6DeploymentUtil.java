/*
 * Manages BusinessWorks applications and libraries in a local domain. It hands an archive or
 * project folder to an AppSpace's RepositoryHandler to deploy, hotfix or undeploy it. It keeps
 * per-AppSpace and per-AppNode .config files under the repository location up to date. It sends
 * start, stop, install, configure, statistics, process-instance and component commands to each
 * AppNode's HTTP admin endpoint on localhost through Client. Fan-out methods pick their targets
 * (one synthetic ApplicationNode carrying only a name, or every AppNode of the AppSpace), read
 * each node's port from its folder under domainHome/domainName/appnodes/appSpace/node, and call a
 * matching *OnAppNode method. Several of them collect per-node failures into a ContainingException
 * that is thrown after the loop.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.QNameUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All operations are static. The only shared state is the logger and the PID prefix, so calls
 * carry no state from one to the next beyond what they write to the .config files.
 */
public class BW6DeploymentUtil {

	private static final Logger	logger = LoggerFactory.getLogger(BW6DeploymentUtil.class.getName());
	
	/**
	 * The configuration PID for an application is this prefix plus name, underscore and version.
	 * For example, app orders version 1.0 gives bw.application.orders_1.0. That PID keys the app's
	 * dictionary inside every .config file that createAppConfigFile,
	 * updateAutoStartPropertyInConfig, startApplication and stopApplication read or write.
	 */
	public static final String CONFIG_PID_PREFIX ="bw.application.";



	/********************************************Deploy Application Management Operation********************************************/

	/**
	 * Deploys the application of the BW Project from a file system location to a particular AppSpace in a Domain
	 * @param appSpaceName
	 * @param appName
	 * @param appVersion
	 * @throws Exception 
	 */
	

	public static void deployApplication(
			String domainName,
			String appSpaceName, 
			String appName,
			String appVersion,
			String category,
			File bwModuleFileLocation) throws Exception {
		// A folder is referenced in place with the reference:file: scheme, while an archive gets a
		// plain file: URL. On Windows an extra slash comes before the drive-letter path. For
		// example, C:\work\app.ear becomes file:/C:\work\app.ear, and /work/app becomes
		// reference:file:/work/app on other systems.
		boolean isWindows = SetupUtils.isWindows();
		String	fileURLPrefix=null;
		if (bwModuleFileLocation.isDirectory()){
			fileURLPrefix= isWindows ? "reference:file:/" : "reference:file:" ;
		}
		else {
			fileURLPrefix= isWindows ? "file:/" : "file:" ;}
		String	bwprojectURL = new StringBuilder(fileURLPrefix).append(bwModuleFileLocation.getAbsolutePath()).toString();
		if ( logger.isDebugEnabled())
			logger.debug(new StringBuilder("BW Project URL :").append(bwprojectURL).toString());
		
		// The handler is resolved outside the try. A missing AppSpace or handler therefore
		// surfaces as the BaseException from getRepoHandler, not as the deploy-failed message
		// built below.
		RepositoryHandler	handler = getRepoHandler(domainName, appSpaceName);
		try {
			// Category "apps" is reported as an application; any other category value, including
			// null, is reported as a library in both the log text and the error arguments.
			handler.deploy(category, appName, appVersion, bwprojectURL);
			if ( logger.isDebugEnabled())
				logger.debug(
						String.format(
								"Deployed %s [%s] into the AppSpace [%s] successfully", 
								"apps".equals(category) ? "application" : "library",
								appName, 
								appSpaceName
						));
		}catch (Exception ex) {
			if ( logger.isDebugEnabled())
				logger.debug(
						String.format("Failed to deploy the %s [%s] from URL %s", 
								"apps".equals(category) ? "application" : "library", appName,bwprojectURL), ex);
						// Any handler failure is wrapped into one BaseException carrying the item
						// kind, name, URL and AppSpace, with the original exception kept as its
						// cause.
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APPSPACE_DEPLOY_FAILED,
								new Object[]{"apps".equals(category) ? "application" : "library",
										appName, 
										bwprojectURL,
										appSpaceName
								},
								ex
						);
		
		}
		
	}
	
	/**
	 * A null node makes the overload below configure every local AppNode of the AppSpace and write
	 * the AppSpace-wide .config file. The per-node state map it returns is discarded here.
	 */
	public static void configureApplication(Application app) throws Exception {
		configureApplication(app,(ApplicationNode)null);
	}

	// export app configuration to appnodes
	public static Map<String, String> configureApplication(Application app, String appNodeName ) throws Exception {
		// A null name falls through to the all-nodes variant. Otherwise the name is matched
		// case-insensitively against the AppSpace's local AppNodes. A name with no match raises
		// APPNODE_NOT_FOUND before any file is written or any node is contacted.
		if ( appNodeName == null ) {
			return configureApplication(app,(ApplicationNode)null);
		}
		// The domain must be known locally; without a home folder no AppNode list can be read, so
		// the call stops here with DomainNotFoundException.
		String	domainHome = BW6DomainManagementUtil.getLocalDomainHome(app.getDomainName()); 
		if ( domainHome == null ) {
			throw new DomainNotFoundException(
					BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(
							app.getDomainName()
							)
					);
		} 
		ApplicationNode appNode = null;
		Collection<ApplicationNode> localAppNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, app.getDomainName(), app.getAppSpaceName());
		for ( ApplicationNode an : localAppNodes ) {
			if ( an.getName().equalsIgnoreCase( appNodeName ) ) {
				appNode = an;
				break;
			}
		}
		if ( appNode != null ) {
			return configureApplication(app,appNode);
		}
		throw new BaseException(
				BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
				new Object[]{
				appNodeName,
				app.getAppSpaceName(),
				app.getDomainName()}
				);
	}
	
	// export app configuration to appnodes
	public static Map<String, String> configureApplication(Application app, ApplicationNode appNode  ) throws Exception {
		// Builds one flat property map, newconfig, which is pushed to each running AppNode over
		// HTTP, and writes matching .config files through createAppConfigFile. It returns AppNode
		// name mapped to config state. A node's state is OutOfSync after a successful push or a
		// non-503 failure, and InSync only when the node answered 503.
		String	domainHome = BW6DomainManagementUtil.getLocalDomainHome(app.getDomainName()); 
		if ( domainHome == null ) {
			throw new DomainNotFoundException(
					BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(
							app.getDomainName()
							)
					);
		} 
		Map<String, String> result = new HashMap<String, String>();
		RepositoryHandler handler = getRepoHandler(
			app.getDomainName(), app.getAppSpaceName()
		);
		Map<String, String> newconfig = new HashMap<String, String>();
		// The repository layout is location/category/name/version. For example, an app orders 1.0
		// in category apps resolves to <location>/apps/orders/1.0, and every .config file for that
		// app is written in this folder.
		Path appfolder = Paths.get(handler.getLocation(), 
				app.getCategory(), app.getName(), app.getVersion());
		File cfgFile = null;
		
		Map<String, String> disableComponentProps = new HashMap<String, String>();
		// Only components with auto-start turned off get a key. A component Timer with autoStart
		// false yields .disable.component.Timer = "true". Auto-start components are left out, so
		// their key is absent rather than set to false.
		app.getComponents().stream()
	    .filter(component -> !component.isAutoStart())
	    .forEach(component -> disableComponentProps.put(".disable.component.".concat(component.getName()), Boolean.toString(!component.isAutoStart())));
		
		newconfig.putAll(disableComponentProps);
	
		// With no node given, the AppSpace-level profile and properties are used for every node.
		// Per-instance profile overrides apply only in the single-node branch further down.
		if ( appNode == null ) {
			Collection<ApplicationNode> localAppNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, app.getDomainName(), app.getAppSpaceName());
		
			String	profileNameToBeSet = app.getProfileName();
			newconfig.put(".profile.name" , profileNameToBeSet);
			for ( Property mp : app.getProfileContent() ) {
				// A null property value is sent as an empty string, so every key in newconfig has
				// a string value.
				newconfig.put(mp.getName(), mp.getValue() ==null?"":mp.getValue().toString());
			}
			// The AppSpace-wide file has an empty node part, e.g. orders_1.0_.config. Per-node
			// files insert the node name, e.g. orders_1.0_Node1.config.
			cfgFile = appfolder.resolve(new StringBuilder(app.getName()).append("_").append(app.getVersion()).append("_.config").toString()).toFile();
			createAppConfigFile(app,app.getProfileContent(), cfgFile, profileNameToBeSet, disableComponentProps);
				String	httpPort;
				String	login;
			for ( ApplicationNode appn : localAppNodes ) {
				File target = appfolder.resolve(new StringBuilder(app.getName()).append("_").append(app.getVersion()).append("_").append(appn.getName()).append(".config").toString()).toFile();
				// The node's file is written before the node is contacted, so it holds the new
				// configuration even when the node is down or rejects the push.
				createAppConfigFile(app,app.getProfileContent(), target, profileNameToBeSet, disableComponentProps);
				
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, app.getDomainName(), app.getAppSpaceName(), appn.getName(), "org.osgi.service.http.port" );
				login = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, app.getDomainName(), app.getAppSpaceName(), appn.getName(), "login" );
				if ( logger.isDebugEnabled() ) {
					logger.debug("sending config command to AppNode at http://localhost:{}", httpPort );
				}
				
				AppInstance appNodeAppInstance = null;
				// Instances are matched by node name, ignoring case. A node without a matching
				// instance gets a throwaway AppInstance whose state only ends up in the result
				// map.
				for (AppInstance ai : app.getAppInstances()){
					if (ai.getAppNodeName().equalsIgnoreCase(appn.getName())) {
						appNodeAppInstance = ai;
						break;}
				}
	           if (appNodeAppInstance == null)
				 appNodeAppInstance = new AppInstance();
	           
	           // The state is preset to OutOfSync and is changed to InSync only by a 503 answer.
	           // Other ClientException codes are logged at debug level and leave it OutOfSync, and
	           // the loop carries on with the next node.
	           appNodeAppInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name());
	           try {
					Client client = new Client("localhost", httpPort, login);
					  client.setApplicationConfiguration(app.getName(), app.getVersion(), newconfig);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Configured Application [")
				                .append(app.getName())
				                .append("] in AppNode [")
				                .append(appn)
				                .append("]")
				                .toString()
						);
					}
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						if ( logger.isDebugEnabled() ) {
							logger.debug("AppNode is not running. Ignore.");
							
						}	
						appNodeAppInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.name());
					} else {
						if ( logger.isDebugEnabled() ) {
							logger.debug("could not apply configuration changes");
						}
					}
				}				
				result.put(appn.getName(), appNodeAppInstance.getConfigState());
			}
			return result;
		}
		
		//talk to single app node. 
		AppInstance appInstance = null;
		// The single-node path matches the instance by exact, case-sensitive name, unlike the
		// case-insensitive lookup of the name overload.
		for (AppInstance ai : app.getAppInstances()) {
			if (ai.getAppNodeName().equals(appNode.getName()))
			{
				appInstance = ai;
				break;
			}
        }
		
		if (appInstance == null)
			appInstance = new AppInstance();
		else
			app.setEnabled(appInstance.isEnabled());
		
		  String	profileNameToBeSet;
		  Collection<Property> applicationProperties;
			// An instance with its own profile name overrides the application's profile and
			// properties. For example, an instance holding profile prod.substvar sends that
			// profile's content instead of the app default; an instance with a null profile name
			// falls back to the app-level values.
			if (appInstance.getProfileName() != null)
			{
				profileNameToBeSet = appInstance.getProfileName();
				applicationProperties = appInstance.getProfileContent();
			}
			else
			{
				profileNameToBeSet = app.getProfileName();
				applicationProperties = app.getProfileContent();
			}
			
		
        newconfig.put(".profile.name", profileNameToBeSet);		
		for ( Property mp : applicationProperties ) {
			newconfig.put(mp.getName(), mp.getValue() ==null?"":mp.getValue().toString());
		}
		appInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name());
		
		// Only this node's file is written in the single-node path; the AppSpace-wide _.config
		// file is left untouched.
		File target = appfolder.resolve(new StringBuilder(app.getName()).append("_").append(app.getVersion()).append("_").append(appNode.getName()).append(".config").toString()).toFile();
		createAppConfigFile(app,applicationProperties, target, profileNameToBeSet, disableComponentProps);
		
		String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(
				domainHome,
				app.getDomainName(),
				app.getAppSpaceName(),
				appNode.getName(),
				"org.osgi.service.http.port"
		);
		String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(
				domainHome,
				app.getDomainName(),
				app.getAppSpaceName(),
				appNode.getName(),
				"login"
		);
		if ( logger.isDebugEnabled() ) {
			logger.debug("sending config command to AppNode at http://localhost:{}", httpPort );
		}
		
		try {
			Client client = new Client("localhost", httpPort, login);
			client.setApplicationConfiguration(app.getName(), app.getVersion(), newconfig);
			if ( logger.isDebugEnabled() ) {
				logger.debug(
						new StringBuilder("Configured Application [")
		                .append(app.getName())
		                .append("] in AppNode [")
		                .append(appNode)
		                .append("]")
		                .toString()
				);
			}
		} catch (ClientException cex) {
			if ( cex.getCode() == 503 ) {
				if ( logger.isDebugEnabled() ) {
					logger.debug("AppNode is not running. Ignore.");
					
				}		
				appInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.name());
			} else {
				if ( logger.isDebugEnabled() ) {
					logger.debug("could not apply configuration changes", cex);
				}
			}
		}				
		// The returned map always has exactly one entry here, keyed by the given node's name.
		result.put(appNode.getName(), appInstance.getConfigState());
		return result;
	}
	
	
	/**
	 * Merges one app's dictionary into a .config file that can hold several PIDs. The
	 * application's entry is rebuilt from scratch through toDictionary rather than merged key by
	 * key, so keys no longer supplied disappear, while entries under other PIDs in the same file
	 * are kept.
	 */
	private static void createAppConfigFile(
			Application app, Collection<Property> properties, 
			File cfgFile,
			String profileName,
			Map<String,String>disableComponentProps
			) throws Exception  {
		
		String pid = CONFIG_PID_PREFIX+app.getName()+"_"+app.getVersion();
	    Map<String,Dictionary<String,Object>>	map;
	    // createNewFile returns false when the file already exists; only then is the existing
	    // content read. A freshly created empty file starts from an empty map.
	    if ( ! cfgFile.createNewFile() ) {
	    	map =FileUtils.readConfigurations(cfgFile);
	    } else {
	    	map = new HashMap<String, Dictionary<String,Object>>();
	    }
	    Dictionary<String,Object> dict =toDictionary(app.getName(),app.getVersion(),app.getVersion(), pid, properties,"apps".equals(app.getCategory()),profileName);
	    // Each write bumps the revision. A stored .rev of 3 becomes 4, while a new file or a PID
	    // entry without .rev keeps the 1 set by toDictionary. The stored value is cast to Integer,
	    // so it must have been stored as one.
	    if ( map.containsKey(pid) ) {
	    	Integer rev = (Integer) map.get(pid).get(".rev");
	    	if ( rev != null ) {
	    		dict.put(".rev", rev + 1);
	    	}
	    }
	    // The disable keys and .enabled are applied after toDictionary so they win over its
	    // defaults. For instance, .enabled "true" from toDictionary is replaced by "false" for a
	    // disabled app.
	    disableComponentProps.forEach((key,value)-> dict.put(key, value));
	    dict.put(".enabled", Boolean.toString(app.isEnabled()));
	    map.put(pid,dict);
	    FileUtils.writeConfigurations(cfgFile,map);
	}
	
	/**
	 * The configProperties argument is replaced by the file's freshly read content. The app's PID
	 * dictionary is edited in place: autoStart false sets .disable.component.<name> to "true", and
	 * autoStart true removes that key when present. The whole map is returned for the caller to
	 * write back. The file must already contain the app's PID entry for the dictionary edit to
	 * succeed.
	 */
	private static Map<String,Dictionary<String,Object>> updateAutoStartPropertyInConfig(
			Map<String,Dictionary<String,Object>> configProperties, 
			File cfgFile,
			String appName,
			String appVersion,
			boolean autoStart,String componentName) throws IOException {
		
		Dictionary<String,Object> appConfigProperties =null;

			try {
				configProperties = FileUtils.readConfigurations(cfgFile);
				appConfigProperties = configProperties.get(new StringBuilder(CONFIG_PID_PREFIX).append(appName).append("_").append(appVersion).toString());
			} catch (IOException e) {
				// A read failure is rethrown as a new IOException whose message names the file
				// path. The original exception's message is appended, but it is not kept as the
				// cause.
				throw new IOException(
						new StringBuilder("Failed to read the application configuration file  [")
				        .append(cfgFile.getAbsolutePath().toString())
				        .append("] ")
				        .append(e.getMessage())
				        .toString()
				);
			}
		
		if ( !autoStart ) {
			appConfigProperties.put(".disable.component.".concat(componentName), Boolean.toString(true));

		} else if (appConfigProperties.get(".disable.component.".concat(componentName))!=null){
			appConfigProperties.remove(".disable.component.".concat(componentName));
		}
		return configProperties;
	}

	/**
	 * Persists a component's auto-start flag into .config files only; nothing is sent to running
	 * AppNodes. With appNodeName null, it rewrites the AppSpace-wide file and every node file of
	 * the AppSpace. Otherwise only that node's file is rewritten. It returns "success" or throws.
	 */
	public static String  updateComponentAutoStartInConfigFile(String domainName,String appSpaceName, String appNodeName,String category, String appName, String appVersion, String agentName, String componentName, boolean autoStart  ) throws Exception {
		if ( logger.isDebugEnabled())
			logger.debug(new StringBuilder("GetAppConfiguration  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).toString());
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch ( Exception	e1) {
			if ( logger.isErrorEnabled())
				logger.error("Failed to get the DataManager " ,e1);
			throw new Exception (new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
		}
		String	domainHome=null;

		try {
			// The domain home here comes from the agent record in the admin data store, not from
			// the local domain lookup used elsewhere. Any lookup failure is logged and leaves
			// domainHome null, which then becomes the generic agent-not-present exception.
			DomainConfig agent =  adm.getBWAgentOfADomain(domainName, agentName);
			 domainHome = agent.getHome();
		} catch ( Exception	e) {
			if ( logger.isErrorEnabled())
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
		}
		if ( domainHome == null ) {
			throw new Exception (new StringBuilder("The agent [").append(agentName).append("] in the domain [").append(domainName).append("] is not present.").toString());

		}
		if ( logger.isDebugEnabled())
		logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		List<ApplicationNode>	appNodes=null;
		// A named node becomes a synthetic ApplicationNode that carries only the name, which is
		// all the file-name logic below needs.
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
		appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		}
		RepositoryHandler handler =null;
		try {
		 handler = getRepoHandler(domainName, appSpaceName);
		}catch (BaseException e) {
			throw new BaseException(new StringBuilder("Failed to get the repository handler for the AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] ").append(e.getMessage()).toString());
		}
			
		
		// The config folder comes from the handler's location, while domainHome is used only to
		// list AppNodes.
		Path appfolder = Paths.get(handler.getLocation(), category, appName, appVersion);
		File cfgFile=null;
		Map<String,Dictionary<String,Object>>	configProperties = new HashMap<String,Dictionary<String,Object>>();
		
			 if ( appNodeName == null ) {
				 cfgFile = appfolder.resolve(new StringBuilder(appName).append("_").append(appVersion).append("_.config").toString()).toFile();

				 // Each call rereads its own file from disk, so passing the previous map along has
				 // no effect on the result.
				 configProperties = updateAutoStartPropertyInConfig(configProperties,cfgFile,appName, appVersion, autoStart, componentName);
				  
				    try {
						FileUtils.writeConfigurations(cfgFile,configProperties);
					} catch (IOException e) {

						throw new IOException(
								new StringBuilder("Failed to write the application configuration file  [")
						        .append(cfgFile.getAbsolutePath().toString())
						        .append("] ")
						        .append(e.getMessage())
						        .toString()
						);
					}
				    // Node files are updated one at a time. A read or write failure on one node
				    // throws and ends the loop, and files already rewritten keep the change.
				    for (ApplicationNode appNode : appNodes) {
						cfgFile = appfolder.resolve(String.format("%s_%s_%s.config", appName,appVersion, appNode.getName())).toFile();
						
						configProperties = updateAutoStartPropertyInConfig(configProperties,cfgFile,appName, appVersion, autoStart, componentName);
						  
						    try {
								FileUtils.writeConfigurations(cfgFile,configProperties);
							} catch (IOException e) {
								throw new IOException(
										new StringBuilder("Failed to write the application configuration file  [")
								        .append(cfgFile.getAbsolutePath().toString())
								        .append("] ")
								        .append(e.getMessage())
								        .toString()
								);
							}
				    }
					return "success";
			 
			 }
				cfgFile = appfolder.resolve(String.format("%s_%s_%s.config", appName,appVersion, appNodeName)).toFile();
				configProperties = updateAutoStartPropertyInConfig(configProperties,cfgFile,appName, appVersion, autoStart, componentName);
				  
				    try {
						FileUtils.writeConfigurations(cfgFile,configProperties);
						return "success";
					} catch (IOException e) {
						throw new IOException(
								new StringBuilder("Failed to write the application configuration file  [")
						        .append(cfgFile.getAbsolutePath().toString())
						        .append("] ")
						        .append(e.getMessage())
						        .toString()
						);
					}
			 }

	
	/**
	 * Returns a status map instead of throwing for read or JSON-conversion failures: status
	 * "failed" with a message, or status "success" with the JSON configuration and the profile
	 * name. A missing domain or repository handler still throws.
	 */
	public static Map<String,Object> exportLocalApplicationConfiguration(String domainName,String appSpaceName, String appNodeName,String appName, String appVersion,  String category ) throws Exception {
				String	domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName); 
				Map<String,Object>	respMap = new HashMap<String,Object>();
				if ( domainHome == null ) {
					throw new DomainNotFoundException(
							BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(
									domainName
									)
							);
				} 
				RepositoryHandler handler = getRepoHandler(
						domainName,
						appSpaceName);
				Path appfolder = Paths.get(handler.getLocation(), category, appName, appVersion);
				File cfgFile=null;
				// A null node exports the AppSpace-wide file, e.g. orders_1.0_.config; a named
				// node exports orders_1.0_<node>.config.
				if ( appNodeName == null ) {
					cfgFile = appfolder.resolve(new StringBuilder(appName).append("_").append(appVersion).append("_.config").toString()).toFile();
				}
				else{
					cfgFile = appfolder.resolve(new StringBuilder(appName).append("_").append(appVersion).append("_").append(appNodeName).append( ".config").toString()).toFile();
				}
				
				Map<String,Dictionary<String,Object>> configProperties = null;
				try {
					 configProperties = FileUtils.readConfigurations(cfgFile);
				} catch (IOException e) {
					respMap.put("status", "failed");
					respMap.put("message", new StringBuilder("Failed to read the application configuration file  [").append(cfgFile.getAbsolutePath().toString()).append("] ").append(e.getMessage()).toString());
					return respMap;
				}
				String profileName = null;
				 String pid = CONFIG_PID_PREFIX+appName+"_"+appVersion;
				 // The file is expected to hold the app's PID entry; the lookup result is used
				 // without a null check.
				 Dictionary<String,Object> properties = configProperties.get(pid);
				 if ( properties.get(".profile.name" ) != null ){
					 profileName =  (String) properties.get(".profile.name" );
				 }
			// Only keys that have a .type. companion are exported, and password values are masked
			// by getSubVarPropertiesMap. Passing false asks QNameUtils for the non-derived simple
			// type name.
			Collection<Map<String, Object>> subVars = getSubVarPropertiesMap(properties, false);
		String	jsonConfig = null;
		try {
             jsonConfig = ConverterUtil.mapsToJSONString(subVars);
		} catch ( Exception	e) {
			respMap.put("status", "failed");
			respMap.put("message", new StringBuilder("Failed to convert the application configuration into json  [").append(appName).append("] ").append(e.getMessage()).toString());
			return respMap;
		}
			respMap.put("status", "success");
			respMap.put("configuration", jsonConfig);
			respMap.put("profileName", profileName);
			 return respMap;
		}
	
	
	
	/**
	 * Builds a fresh dictionary for one PID. Each property contributes its value and a
	 * .type.<name> entry holding the type's string form, which getSubVarPropertiesMap later parses
	 * with QName.valueOf. Hashtable rejects nulls, so a null property value is stored as "", while
	 * name, versions, pid and profileUsed must be non-null.
	 */
	public static Dictionary<String,Object> toDictionary(
			String name,String appVersion,String version, 
			String pid, 
			Collection<Property> properties,
			boolean isApplication,
			String profileUsed) {
		Hashtable<String,Object> dict	= new Hashtable<String,Object>();
		for ( Property prop : properties ) {
			dict.put(prop.getName(), prop.getValue() == null ? "" : prop.getValue());
			dict.put(".type.".concat(prop.getName()), prop.getType().toString());
		}
		dict.put("service.pid", pid);
		// Revision starts at 1; createAppConfigFile replaces it with the stored revision plus one
		// when the PID already exists in the file.
		dict.put(".rev", 1); // revision number
		dict.put(".enabled", "true");
		dict.put(".isApplication", new StringBuilder().append(isApplication).toString());
		
		// we are missing app category in here.
		// app/lib name and app version
		dict.put(".application.name", name);
		dict.put(".application.version", appVersion);
		// bundle name and version
		dict.put(".bundle.name", name);
		dict.put(".bundle.version", version);
		dict.put(".profile.name", profileUsed);
		
		return dict;	
	}

	/********************************************Deploy Patch Management Operation********************************************/

	/**
	 * Deploys the Hotfix of the application of the BW Project from a file system location to a particular AppSpace in a Domain
	 * @param appSpaceName
	 * @param appName
	 * @param appVersion
	 * @throws Exception 
	 */
	

	public static void deployHotfix(
			String domainName,
			String appSpaceName, 
			String appName,
			String appVersion,
			String category,
			File bwModuleFileLocation) throws Exception {
		
		// Uses the same URL rule as deployApplication, but detects Windows inline from the os.name
		// property containing "win". A handler failure is logged at error level and rethrown
		// unchanged rather than wrapped.
		String	os = System.getProperty("os.name").toLowerCase();
		boolean isWindows = os.indexOf("win") >= 0;
		String	fileURLPrefix=null;
		if (bwModuleFileLocation.isDirectory()){
			fileURLPrefix= isWindows ? "reference:file:/" : "reference:file:" ;
		}
		else {
			fileURLPrefix= isWindows ? "file:/" : "file:" ;}
		String	bwprojectURL = new StringBuilder(fileURLPrefix).append(bwModuleFileLocation.getAbsolutePath()).toString();
		if ( logger.isDebugEnabled())
			logger.debug(new StringBuilder("BW Project URL :").append(bwprojectURL).toString());
		RepositoryHandler	handler = getRepoHandler(domainName, appSpaceName);
		try {
			handler.deployHotfix(category, appName, appVersion, bwprojectURL);

			if ( logger.isDebugEnabled())
				logger.debug(new StringBuilder("Deployed hotfix for application [").append(appName).append("] into the AppSpace [").append(appSpaceName).append("] successfully").toString());
		} catch (Exception ex) {
			if ( logger.isErrorEnabled())
				logger.error(new StringBuilder("Failed to deploy hotfix for  the application ").append(appName).append(" using the URL").append(bwprojectURL).toString(), ex);
			throw ex;
		}
	}
		
		/**
		 * Fans out to each target node and reads its port from the node folder, while login is
		 * read inside the per-node method. There is no error aggregation here, so the first node
		 * that throws aborts the remaining nodes.
		 */
		public static void enableApplicationStats(
				String	domainName,
				String	domainHome,
				String appSpaceName, 
				String 	appNodeName,
				String	appName,
				String  appVersion, 
				String	statType,String processName,String activityName, boolean logbackAppenderFlag) throws Exception {			
			
			// Node folders live at domainHome/domainName/appnodes/appSpace/node, e.g.
			// /opt/dom/MyDomain/appnodes/Space1/Node1, and their config supplies the HTTP port and
			// login.
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			
			for (ApplicationNode appNode : appNodes) {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName)
						.append("/")
						.append(appNode.getName())
						.toString());	
				
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder,
						"org.osgi.service.http.port");
				// Only when both name and version are null are all applications on the node
				// targeted. A name with a null version, or the reverse, goes to the
				// per-application call.
				if ( appName == null && appVersion == null ) {
					if ( logger.isDebugEnabled()){
						logger.debug(new StringBuilder("Enabling statistics collection for applications on the AppNode [").append(appNode.getName()).append("]").toString());}
					enableApplicationStatsOnAppNode(appnodeFolder, appNode.getName(), statType, httpPort,logbackAppenderFlag);
					
				}else {
					if ( logger.isDebugEnabled()){
						logger.debug(new StringBuilder("Enabling statistics collection for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());}
					enableApplicationStatsOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, statType, httpPort,processName,activityName,logbackAppenderFlag);
				}
			}
		}
		
		/**
		 * Mirror of enableApplicationStats: it uses the same target selection and the same rule
		 * that both name and version null means all apps, and the first failing node aborts the
		 * rest.
		 */
		public static void disableApplicationStats(
				String	domainName,
				String	domainHome,
				String	appSpaceName, 
				String 	appNodeName,
				String	appName,
				String  appVersion, 
				String	statType,String processName,String activityName,boolean logbackAppenderFlag) 
						throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			for (ApplicationNode appNode : appNodes) {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
				if ( appName == null && appVersion == null ) {
					if ( logger.isDebugEnabled()){
						logger.debug(new StringBuilder("Disabling statistics collection for applications on the AppNode [").append(appNode.getName()).append("]").toString());}
					disableApplicationStatsOnAppNode(appnodeFolder, appNode.getName(), statType, httpPort,logbackAppenderFlag);
				}else {
					if ( logger.isDebugEnabled())
						logger.debug(new StringBuilder("Disabling statistics collection for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
					disableApplicationStatsOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, statType, httpPort,processName,activityName,logbackAppenderFlag);
				}
			}	
		}
		
		
		/**
		 * Replay statistics are always per application. statType is passed through, but the
		 * per-node replay methods send no stat type to the client.
		 */
		public static void enableApplicationReplayStats(
				String	domainName, 
				String	domainHome, 
				String  appSpaceName,
				String	appNodeName, 
				String	appName, 
				String  appVersion, 
				String	statType) 
						throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");
			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			for (ApplicationNode appNode : appNodes) {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
				
					if ( logger.isDebugEnabled())
						logger.debug(new StringBuilder("Enabling statistics collection for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
					enableApplicationReplayStatsOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, statType, httpPort);
				}
		}
		
		public static void disableApplicationReplayStats(
				String	domainName, 
				String	domainHome, 
				String  appSpaceName,
				String	appNodeName, 
				String	appName, 
				String  appVersion, 
				String	statType) 
						throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");
			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
				appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			for (ApplicationNode appNode : appNodes) {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
			String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");				
			if ( logger.isDebugEnabled())
			logger.debug(new StringBuilder("Disabling statistics collection for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
			disableApplicationReplayStatsOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, statType, httpPort);
		}
	}
	
		
		
	/**
	 * Sends acceptnew to every target node. A failure on one node is collected and the loop
	 * continues. If anything failed, the ContainingException is thrown and the partial results
	 * list is discarded; otherwise the list holds one result string per node.
	 */
	public static Collection<String> startProcessStarters(
			String	domainName,
			String domainHome,
			String	appSpaceName, 
			String	appNodeName,
			String	appName,
			String  appVersion) throws Exception {
		Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

		List<ApplicationNode>	appNodes=null;
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
		
		appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		}
		String	loggingID = String.format("Application [%s] [%s]", appName, appVersion);
		ContainingException	errors  = new ContainingException(
				BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_START_PROCESS_STARTERS_FAILED,
				new Object[] { loggingID });
		Collection<String> startResults= new ArrayList<String>();
		for (ApplicationNode appNode : appNodes) {
			try {
			Path appnodeFolder = appnodesFolder.resolve(
					new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
			String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Starting process starters for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
			}
				String	result = startProcessStartersOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, httpPort);
				startResults.add(result);
			
			} catch (Exception	ex) {
				errors.addChild(ex);
			}
		}
		
		if ( errors.getChildCount() > 0 ) {
			throw errors;
		}	
		return startResults;
	}
	
	
		/**
		 * Port falls back to the node's config when not supplied, and login is always read from
		 * it. A 503 answer counts as success, so a stopped node does not fail the fan-out; any
		 * other ClientException becomes a START_PROCESS_STARTERS_FAILED BaseException.
		 */
		public static String startProcessStartersOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion, String httpPort) throws Exception 
		{
				// We assume the AppNode is local.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
							
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.acceptnew(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Process starters for application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("] started successfully.")
				                .toString()
						);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						if ( logger.isDebugEnabled() ) {
							logger.debug("AppNode is not running. Ignore.");
						}
						return "success";
						
					}
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_PROCESS_STARTERS_FAILED,
						new Object[] { 
								appName,
								appVersion,
								appNode
			        	},
						cex
					);
				}
				
		
	}

	//enable statistics for specific activity or process of specific application
		public static void enableApplicationStatsOnAppNode(
			Path serverInstanceFolder, 
			String appNode, 
			String appName, 
			String	appVersion,
			String	statType, 
			String	httpPort,
			String processName,
			String activityName,
			boolean logbackAppenderFlag) 
			throws Exception {
			// statType selects the client call: "process", "processinstance" or
			// "activityinstance". Any other value matches no case, so nothing is sent, yet the
			// enabled debug line is still logged and the method returns normally. activityName is
			// used only for "activityinstance".
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			if ( logger.isDebugEnabled() ) {
				logger.debug(
						new StringBuilder("httpPort used to send the request:")
		                .append(httpPort)
		                .toString()
				);
			}
			
			try {
				Client client = new Client("localhost", httpPort, login); 
				switch ( statType ) {
				case "process":
					client.startInstrumentationStatisticsCollectionForApp(appName, appVersion,processName,logbackAppenderFlag);
					break;
				case "processinstance":
					client.startProcessExecutionStatisticsCollectionForApp(appName, appVersion, processName,logbackAppenderFlag);
					break;
				case "activityinstance":
					client.startActivityExecutionStatisticsCollectionForApp(appName, appVersion, processName, activityName,logbackAppenderFlag);
					break;
				}
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("Statistics collection is enabled for application [")
			                .append(appName)
			                .append("] in AppNode [")
			                .append(appNode)
			                .append("].")
			                .toString()
					);
				}
			} catch (ClientException cex) {
				// Here a 503 becomes a NOT_RUNNING error, unlike start, pause and resume where it
				// counts as success. Enabling statistics on a stopped node therefore fails the
				// call.
				if ( cex.getCode() == 503 ) {
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
						new Object[] { 
								appNode
			        	},
						cex
					);
					
				}
				throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED,
					new Object[] { 
							appName, 
							appVersion, 
							cex.getMessage()
		        	},
					cex
				);
			}
		}
	
	// enable statistics for all applications on the AppNode
	public static void enableApplicationStatsOnAppNode(
			Path serverInstanceFolder, 
			String appNode, 
			String	statType, 
			String	httpPort,boolean logbackAppenderFlag) 
					throws Exception {
				// The all-applications variant uses the same statType switch. Here Client is
				// constructed before the try, so only errors raised by the statistics call itself
				// are translated into BaseException.
				if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				Client client = new Client("localhost", httpPort, login); 
				try {
					
					switch ( statType ) {
					case "process":
						client.startInstrumentationStatisticsCollectionForApps(logbackAppenderFlag);
						break;
					case "processinstance":
						client.startProcessExecutionStatisticsCollectionForApps(logbackAppenderFlag);
						break;
					case "activityinstance":
						client.startActivityExecutionStatisticsCollectionForApps(logbackAppenderFlag);
						break;
					}
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Statistics collection is enabled for applications in AppNode [")
				                .append(appNode)
				                .append("].")
				                .toString()
						);
					}
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
							new Object[] { 
									appNode
				        	},
							cex
						);
						
					}
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
						new Object[] { 
								appNode,
								cex.getMessage()
			        	},
						cex
					);
				}		
			}
	
	  //disable statistics for specific activity or process of specific application
		public static void disableApplicationStatsOnAppNode(
			Path serverInstanceFolder, 
			String appNode, 
			String appName, 
			String	appVersion,
			String	statType, 
			String	httpPort,String processName,String activityName,boolean logbackAppenderFlag) 
					throws Exception {
			// Mirror of the per-application enable. It uses the stop* client calls with the same
			// statType switch and the same 503-to-NOT_RUNNING rule, and an unmatched statType
			// sends nothing.
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			if ( logger.isDebugEnabled() ) {
				logger.debug(
						new StringBuilder("httpPort used to send the request:")
		                .append(httpPort)
		                .toString()
				);
			}
			
			
			try {
				Client client = new Client("localhost", httpPort, login); 
				switch ( statType ) {
				case "process":
					client.stopInstrumentationStatisticsCollectionForApp(appName, appVersion,processName,logbackAppenderFlag);
					break;
				case "processinstance":
					client.stopProcessExecutionStatisticsCollectionForApp(appName, appVersion, processName,logbackAppenderFlag);
					break;
				case "activityinstance":
					client.stopActivityExecutionStatisticsCollectionForApp(appName, appVersion, processName, activityName, logbackAppenderFlag);
					break;
				}
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("Statistics collection is disabled for application [")
			                .append(appName)
			                .append("] in AppNode [")
			                .append(appNode)
			                .append("].")
			                .toString()
					);
				}
			} catch (ClientException cex) {
				if ( cex.getCode() == 503 ) {
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
						new Object[] { 
								appNode
			        	},
						cex
					);
					
				}
				throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED,
					new Object[] { 
							appName, 
							appVersion, 
							cex.getMessage()
		        	},
					cex
				);
			}
		}

		// disable statistics for all applications on the AppNode
		public static void disableApplicationStatsOnAppNode(
				Path serverInstanceFolder, 
				String appNode, 
				String	statType, 
				String	httpPort,boolean logbackAppenderFlag) 
						throws Exception {
					// Mirror of the all-applications enable. It uses the stop* client calls, and
					// other ClientException codes become APPNODE_DISABLE_STATS_FAILED carrying the
					// node name and the client message.
					if(httpPort==null)
						httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
					String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("httpPort used to send the request:")
				                .append(httpPort)
				                .toString()
						);
					}
					
					try {
						Client client = new Client("localhost", httpPort, login); 
						switch ( statType ) {
						case "process":
							client.stopInstrumentationStatisticsCollectionForApps(logbackAppenderFlag);
							break;
						case "processinstance":
							client.stopProcessExecutionStatisticsCollectionForApps(logbackAppenderFlag);
							break;
						case "activityinstance":
							client.stopActivityExecutionStatisticsCollectionForApps(logbackAppenderFlag);
							break;
						}
						if ( logger.isDebugEnabled() ) {
							logger.debug(
									new StringBuilder("Statistics collection is disabled for applications in AppNode [")
					                .append(appNode)
					                .append("].")
					                .toString()
							);
						}
					} catch (ClientException cex) {
						if ( cex.getCode() == 503 ) {
							throw new BaseException(
									BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
								new Object[] { 
										appNode
					        	},
								cex
							);
							
						}
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED,
							new Object[] { 
									appNode,
									cex.getMessage()
				        	},
							cex
						);
					}		
				}
		
	// enable replay statistics for specific application
		public static void enableApplicationReplayStatsOnAppNode(
				Path serverInstanceFolder, 
				String appNode, 
				String appName, 
				String	appVersion,
				String	statType,
				String	httpPort) 
						throws Exception {
				// statType is accepted but not used; the replay call takes only name and version.
				// A 503 raises NOT_RUNNING and other codes raise REPLAY_STATS_ENABLE_FAILED.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.startReplayStatisticsCollectionForApp(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Replay statistics collection is enabled for application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("].")
				                .toString()
						);
					}
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
							new Object[] { 
									appNode
				        	},
							cex
						);
						
					}
					throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_ENABLE_FAILED,
						new Object[] { 
								appName, 
								appVersion, 
								cex.getMessage()
			        	},
						cex
					);
				}
			}
		// disable replay  statistics for specific application
		public static void disableApplicationReplayStatsOnAppNode(
				Path serverInstanceFolder, 
				String appNode, 
				String appName, 
				String	appVersion,
				String	statType,String	httpPort) 
						throws Exception {
				// Counterpart of the replay enable: it sends stopReplayStatisticsCollectionForApp
				// with the same error mapping and leaves statType unused.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.stopReplayStatisticsCollectionForApp(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Replay statistics collection is disabled for application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("].")
				                .toString()
						);
					}
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
							new Object[] { 
									appNode
				        	},
							cex
						);
						
					}
					throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_DISABLE_FAILED,
					new Object[] { 
							appName, 
							appVersion, 
							cex.getMessage()
		        	},
					cex
				);
			}
		}

		
		
		
	
		/**
		 * Sends rejectnew only to nodes where getAppStatus reports the app in the Running state. A
		 * node answering 503 yields a null status list and is skipped silently. Results therefore
		 * hold one entry per running node, and failures are collected and thrown together after
		 * the loop.
		 */
		public static Collection<String> stopProcessStarters(
				String	domainName,
				String domainHome,
				String	appSpaceName, 
				String	appNodeName,
				String	appName,
				String  appVersion) throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			String	loggingID = String.format("Application [%s] [%s]", appName, appVersion);
			ContainingException	errors  = new ContainingException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_STOP_PROCESS_STARTERS_FAILED,
					new Object[] { loggingID });
			Collection<String> stopResults= new ArrayList<String>();
			for (ApplicationNode appNode : appNodes) {
				try {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

				if ( logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Stopping process starters for application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
					}
				// Category is fixed to "apps". With a non-null app name, getAppStatus returns a
				// one-element list for that app.
				List<Map<String, Object>>	applications = getAppStatus(domainName, domainHome,  appSpaceName, appNode.getName() ,appName ,appVersion,"apps", httpPort);
				if ( applications != null && !applications.isEmpty()) {
					for ( Map<String, Object>	appStatus :applications) {
						String	state = (String) appStatus.get("state");
							// The state is compared exactly against the Running enum name, whereas
							// isAppRunning compares ignoring case.
							if ( ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(state) ) {
						String	result = stopProcessStartersOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, httpPort);
						stopResults.add(result);
							}
					}
				}
				} catch (Exception	ex) {
					errors.addChild(ex);
				}
			}
			
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}
				
			return stopResults;
		}
			
		/**
		 * Counterpart of startProcessStartersOnAppNode: it sends rejectnew, treats 503 as success,
		 * and wraps other codes as STOP_PROCESS_STARTERS_FAILED.
		 */
		public static String stopProcessStartersOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion, String httpPort) throws Exception 
		{
				// We assume the AppNode is local.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.rejectnew(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Process starters  for application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("] stopped successfully.")
				                .toString()
						);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						if ( logger.isDebugEnabled() ) {
							logger.debug("AppNode is not running. Ignore.");
						}
						return "success";
						
					}
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_STOP_PROCESS_STARTERS_FAILED,
						new Object[] { 
								appName,
								appVersion,
								appNode
			        	},
						cex
					);
				}
		}
		
		
		
		
		
		
		/**
		 * Unlike stopProcessStarters, no state check is made; every target node receives the pause
		 * request. Per-node failures are collected and thrown together after the loop.
		 */
		public static Collection<String> pauseApplication(
				String	domainName,
				String domainHome,
				String	appSpaceName, 
				String	appNodeName, 
				String	appName,
				String  appVersion) throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			String	loggingID = String.format("Application [%s] [%s]", appName, appVersion);
			ContainingException	errors  = new ContainingException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_PAUSE_FAILED,
					new Object[] { loggingID });
			Collection<String> pauseResults= new ArrayList<String>();
			for (ApplicationNode appNode : appNodes) {
				try {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

				if ( logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Pausing application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
					}
								String	result = pauseApplicationOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, httpPort);
								pauseResults.add(result);
				} catch (Exception	ex) {
					errors.addChild(ex);
				}
			}
			
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}	
			return pauseResults;
		}
		/**
		 * Uses the Client constructor that takes requestTimeout and reports the outcome in a
		 * BW6AdminServerResponse. Status code 0 means the node reported Running; 1 means any other
		 * state, with the node's detail strings in the status detail. The state string is
		 * converted with valueOf, so a value outside the enum throws IllegalArgumentException,
		 * which is not translated here.
		 */
		public static BW6AdminServerResponse startApplicationOnAppNode(Path serverInstanceFolder, String appNode, String appName, String appVersion,
				String category,String httpPort,int requestTimeout) throws Exception {
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			BW6AdminServerResponse	serverResponse = new BW6AdminServerResponse();
			
			serverResponse.setOperation("Start Application "+appName+" on AppNode "+appNode);
			String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			if ( logger.isDebugEnabled() ) {
				logger.debug(
						new StringBuilder("httpPort used to send the request:")
		                .append(httpPort)
		                .toString()
				);
			}
			
			try {
				Client client = new Client("localhost", httpPort,login,requestTimeout); 
				
				ApplicationRuntimeState	runtimeState = client.start(category,appName, appVersion);
				ApplicationRuntimeState.ApplicationRuntimeStates rstate =ApplicationRuntimeState.ApplicationRuntimeStates.valueOf(runtimeState.getState());
				serverResponse.setStatus(rstate.toString());
				String[] details = runtimeState.getDetails();
				StringBuilder detailsString = new StringBuilder("");
				if(details!=null){
					// A comma goes before every detail except the first. For example, details
					// {"missing jar","bad config"} become "missing jar,bad config", and a null
					// array leaves the reason empty.
					int index = 0;
					for( String detail: details){
						if(index++ > 0) detailsString.append(',');
						detailsString.append(detail);
						
					}
				}
				if ( ApplicationRuntimeState.ApplicationRuntimeStates.Running == rstate ) {
					serverResponse.setStatusDetail("Application ["+appName+"] in AppNode ["+appNode+"] Started Succesfully");

					if ( logger.isDebugEnabled() ) {
							logger.debug(
								new StringBuilder("Started Application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("].")
				                .toString()
								);
					}
					serverResponse.setStatusCode(0);
				} else {
					serverResponse.setStatusCode(1);
					serverResponse.setStatusDetail(
							"Application ["+appName+"] in AppNode ["+appNode+"] failed to start, Application State ["+runtimeState.getState()+"]. Reason for failure: "+detailsString.toString()
							);
						if ( logger.isDebugEnabled() ) {
							logger.debug(
								"Application ["+appName+"] in AppNode ["+appNode+"] failed to start, Application State ["+runtimeState.getState()+"]. Reason for failure: "+detailsString.toString()
								);
							}
					
				}
				return serverResponse;
			} catch (ClientException cex) {
				// A 503 becomes NOT_RUNNING with the ClientException kept as cause;
				// startApplication checks exactly this shape to skip stopped nodes.
				if ( cex.getCode() == 503 ) {
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("AppNode [").append(appNode).append("] is not running").toString()
						);
					}
					throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
						new Object[] { 
								appNode
			        	},
						cex
					);
					
				}
				throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_FAILED,
					new Object[] { 
							"apps".equals(category) ? "application" : "library",
							appNode
		        	},
					cex
				);
			}
				
		}
	
		
		/**
		 * Sends pause with the usual port and login lookup. A 503 returns "success" so a stopped
		 * node does not fail pauseApplication; other codes become PAUSE_FAILED.
		 */
		public static String pauseApplicationOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion, String httpPort) throws Exception 
		{
				// We assume the AppNode is local.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.pause(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("Application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("] is paused successfully.")
				                .toString()
								);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						if ( logger.isDebugEnabled() ) {
							logger.debug("AppNode is not running. Ignore.");
						}
						return "success";
						
					}
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_PAUSE_FAILED,
						new Object[] { 
								appName,
								appVersion,
								appNode
			        	},
						cex
					);
				}
				
		}

		/**
		 * resumeApplicationOnAppNode returns a failure message instead of throwing for non-503
		 * errors. Results can therefore hold messages as well as "success", and errors collects
		 * only exceptions thrown outside that client call.
		 */
		public static Collection<String> resumeApplication(
				String	domainName,
				String domainHome,
				String	appSpaceName, 
				String	appNodeName, 
				String	appName,
				String  appVersion
				) throws Exception {
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			String	loggingID = String.format("Application [%s] [%s]", appName, appVersion);
			ContainingException	errors  = new ContainingException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_RESUME_FAILED,
					new Object[] { loggingID });
			Collection<String> resumeResults= new ArrayList<String>();
			for (ApplicationNode appNode : appNodes) {
				try {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

				if ( logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Resuming application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
					}
								String	result = resumeApplicationOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, httpPort);
								resumeResults.add(result);
				} catch (Exception	ex) {
					errors.addChild(ex);
				}
			}
			
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}	
			return resumeResults;
		}

		/**
		 * Each node's response replaces resultList, so with several target nodes the returned map
		 * comes from the last node that answered successfully. Per-node ClientExceptions are
		 * logged, not collected; errors receives only exceptions thrown while reading the node's
		 * port or login.
		 */
		public static Map<String, Object> resumeProcessInstance(String domainName, String domainHome, String appSpaceName
				, String appNodeName, String appName, String appVersion, List<String> processInstanceIDs ) throws Exception {
			Map<String, Object> resultList 	= new HashMap<String,Object>();
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);}


			String	loggingID = String
					.format("Application [%s] [%s]", appName, appVersion);
			ContainingException errors = new ContainingException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_RESUME_FAILED,
					new Object[] { loggingID });

			for (ApplicationNode appNode : appNodes) {
				try {
					Path appnodeFolder = appnodesFolder.resolve(new StringBuilder(
							appSpaceName).append("/").append(appNode.getName())
							.toString());
					String httpPort = BW6DomainManagementUtil
							.getAppNodeConfigProperty(appnodeFolder,
									"org.osgi.service.http.port");
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder(
								"Resuming process instances of application [")
								.append(appName).append("] on the AppNode [")
								.append(appNode.getName()).append("]")
								.toString());
					}

					// We assume that the AppNode is on the local machine.
					String login = BW6DomainManagementUtil
							.getAppNodeConfigProperty(appnodeFolder,
									"login");
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder(
								"httpPort used to send the request:").append(
								httpPort).toString());
					}

					try {
						Client client = new Client("localhost", httpPort, login);
						resultList = client.resumeProcessInst(appName,
								appVersion, processInstanceIDs);
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder(
									"Process instances in application [")
									.append(appName)
									.append("] in AppNode [")
									.append(appNode)
									.append("] was resumed successfully.")
									.toString());
						}

					} catch (ClientException cex) {
						if (cex.getCode() == 503) {
							if (logger.isDebugEnabled()) {
								logger.debug("AppNode is not running. Ignore.");

							}
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug(BWAdminMessageBundle.BW6_ADMIN_PROCESS_INST_RESUME_FAILED.format(
										appName, appVersion, appNode), cex);
							}
						}
					}
				} catch (Exception ex) {
					errors.addChild(ex);
				}
			}
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}
			// Raw per-instance messages are turned into fixed labels by substring, checked in
			// order. "resumed" gives "Sucessfully resumed"; "cannot be found." or "Unable to get"
			// gives "Not found"; "is already in" gives "Already in active state"; anything else
			// gives "Failed". The values must be non-null.
			for(Map.Entry<String, Object> entry:resultList.entrySet()){
				if(entry.getValue().toString().contains("resumed")){
					entry.setValue("Sucessfully resumed");
				}else if(entry.getValue().toString().contains("cannot be found.")||entry.getValue().toString().contains("Unable to get")){
					entry.setValue("Not found");
				}else if(entry.getValue().toString().contains("is already in")){
					entry.setValue("Already in active state");
				}else{
					entry.setValue("Failed");
				}
			}
			
			return resultList;	
		}

	
		/**
		 * Same structure as resumeProcessInstance: the last node's response replaces resultList,
		 * ClientExceptions are only logged, and errors collects only port or login lookup
		 * failures.
		 */
		public static Map<String, Object> suspendProcessInstance(String domainName, String domainHome, String appSpaceName
				, String appNodeName, String appName, String appVersion, List<String> processInstanceIDs ) throws Exception {
			Map<String, Object> resultList 	= new HashMap<String,Object>();
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);}


			String	loggingID = String
					.format("Application [%s] [%s]", appName, appVersion);
			ContainingException errors = new ContainingException(
					BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_RESUME_FAILED,
					new Object[] { loggingID });

			for (ApplicationNode appNode : appNodes) {
				try {
					Path appnodeFolder = appnodesFolder.resolve(new StringBuilder(
							appSpaceName).append("/").append(appNode.getName())
							.toString());
					String httpPort = BW6DomainManagementUtil
							.getAppNodeConfigProperty(appnodeFolder,
									"org.osgi.service.http.port");
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder(
								"Suspending process instances of application [")
								.append(appName).append("] on the AppNode [")
								.append(appNode.getName()).append("]")
								.toString());
					}

					// We assume that the AppNode is on the local machine.
					String login = BW6DomainManagementUtil
							.getAppNodeConfigProperty(appnodeFolder,
									"login");
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder(
								"httpPort used to send the request:").append(
								httpPort).toString());
					}

					try {
						Client client = new Client("localhost", httpPort, login);
						resultList = client.suspendProcessInst(appName,
								appVersion, processInstanceIDs);
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder(
									"Process instances in application [")
									.append(appName)
									.append("] in AppNode [")
									.append(appNode)
									.append("] was suspens successfully.")
									.toString());
						}

					} catch (ClientException cex) {
						if (cex.getCode() == 503) {
							if (logger.isDebugEnabled()) {
								logger.debug("AppNode is not running. Ignore.");

							}
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug(BWAdminMessageBundle.BW6_ADMIN_PROCESS_INST_SUSPEND_FAILED.format(
										appName, appVersion, appNode), cex);
							}
						}
					}
				} catch (Exception ex) {
					errors.addChild(ex);
				}

			}
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}
			for(Map.Entry<String, Object> entry:resultList.entrySet()){
				// "suspend" is checked first. A message such as "instance is already in suspended
				// state" contains it and so maps to "Sucessfully Suspend" before the "is already
				// in" test is reached.
				if(entry.getValue().toString().contains("suspend")){
					entry.setValue("Sucessfully Suspend");
				}else if(entry.getValue().toString().contains("cannot be found.")||entry.getValue().toString().contains("Unable to get")){
					entry.setValue("Not found");
				}else if(entry.getValue().toString().contains("is already in")){
					entry.setValue("Already in active state");
				}else{
					entry.setValue("Failed");
				}
			}
			return resultList;
		}


		/**
		 * A 503 returns "success". Any other ClientException is logged and returned as the
		 * formatted RESUME_FAILED text rather than thrown, so callers must inspect the string.
		 */
		public static String resumeApplicationOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion, String httpPort) throws Exception 
		{
				// We assume the AppNode is local.
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.resume(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
								new StringBuilder("Application [")
				                .append(appName)
				                .append("] in AppNode [")
				                .append(appNode)
				                .append("] was resumed successfully.")
				                .toString()
						);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
						if ( logger.isDebugEnabled() ) {
							logger.debug("AppNode is not running. Ignore.");
						}
						return "success";
						
					}
					if( logger.isDebugEnabled() ) {
						logger.debug(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_RESUME_FAILED.format(
									appName,
									appVersion,
									appNode)
								, cex);
						
					}
					return BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_RESUME_FAILED.format(
							appName,
							appVersion,
							appNode);
				}
		}
		
		/**
		 * The second parameter is used only in the log line. With preview on, a heading is printed
		 * to standard output and the previewStop lines are returned. Otherwise stop is sent and
		 * "success" is returned. ClientException is never thrown: 503 returns "stopped", 204
		 * returns an accepted-but-pending message, and any other code returns a failure text.
		 */
		public static String stopApplicationOnAppNode(Path serverInstanceFolder, String appSpaceName, String appName, 
				String appVersion, String category,String httpPort,boolean preview)
				throws Exception {

			
			if(httpPort==null)
			httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("httpPort used to send the request:")
								.append(httpPort).toString());
			}
			String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			String	stopResult="";

			try {
				Client client = new Client("localhost", httpPort, login);
				if(preview){
				String	artifact = null;
				if("apps".equalsIgnoreCase(category)){
					artifact = "application";
				}else{
					artifact = "library";
				}
				System.out.println("Stopping the "+artifact+" would have the following impact on other applications or libraries :");
				Collection<String>	results =client.previewStop(category, appName, appVersion);
				// Each preview line is followed by a newline, e.g. results ["libA","appB"] give
				// "libA\nappB\n"; an empty collection gives "".
				for ( String result: results) { stopResult +=result+"\n"; }
					return stopResult;
				}else {
				client.stop(category, appName, appVersion);
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] is stopped successfully.").toString());
				}
				return "success";
				}
			} catch (ClientException cex) {
				if (cex.getCode() == 503) {
					if (logger.isDebugEnabled()) {
						logger.debug("AppNode is not running. Ignore.");

					}
					return "stopped";
				}
				else if(cex.getCode() == 204){
					if (logger.isDebugEnabled()) {
						logger.debug("Appnode has got the request : May take some time to stop.");

					}
					return "Appnode has got the request : May take some time to stop.";
					
				}
				
				else {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder(
								"Failed to stop app in running AppNode, ")
								.append(cex.getMessage()).toString(), cex);
					}
				}
				return new StringBuilder("Failed to stop app in running AppNode, ")
				.append(cex.getMessage()).toString();
			}
		}
		
		/**
		 * A 503 is ignored silently, so install on a stopped node counts as done. Any other
		 * ClientException becomes INSTALL_FAILED, naming the item kind, name, version and node.
		 */
		public static void installApplicationOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion, String category,String httpPort)
				throws Exception {
			// We assume that the AppNode is on the local machine.
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("httpPort used to send the request:").append(httpPort).toString());
			}
			
			
			try {
				Client client = new Client("localhost", httpPort, login);
				client.install(category, appName, appVersion);
			} catch (ClientException cex) {
				if (cex.getCode() == 503) {
					if (logger.isDebugEnabled()) {
						logger.debug("AppNode is not running. Ignore.");
					}
				} else {
					throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_INSTALL_FAILED,
							new Object[] { 
									"apps".equals(category) ? "application" : "library",
									appName, 
									appVersion, 
									appNode },
							cex);
				}
			}
		}
		
		
		/**
		 * ClientException codes are handled three ways: 500 becomes an unchecked RuntimeException,
		 * 503 is ignored, and any other code is only logged at error level and swallowed.
		 */
		public static void uninstallApplicationOnAppNode(Path serverInstanceFolder, String appSpaceName, String appName,
				String appVersion, String category,String httpPort) throws Exception {
			// We assume that the AppNode is on the local machine.
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
			String login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
			if (logger.isDebugEnabled())
				logger.debug(new StringBuilder("httpPort used to send the request:").append(httpPort).toString());
			try {
				Client client = new Client("localhost", httpPort, login);
				client.uninstall(category, appName, appVersion);
			} catch (ClientException cex) {
				if (cex.getCode() == 500) 
				{	if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("problem occured while uninstalling application from appnode ").append(cex.getMessage()).toString());
					}
					throw new RuntimeException(new StringBuilder("Problem occured while uninstalling application from appnode").append(cex.getMessage()).toString());
				}
				if (cex.getCode() == 503) {
					if (logger.isDebugEnabled()) {
						logger.debug("AppNode is not running. Ignore.");
					}
				} else {
					logger.error(new StringBuilder("Failed to stop app in running AppNode, ").append(cex.getMessage()).toString());
				}
			}
		}
		
		// start Component
		
		public static Collection<String> startComponent(
				String	domainName,
				String domainHome,
				String	appSpaceName, 
				String	appNodeName,
				String	appName,
				String  appVersion, String componentName) throws Exception {
			// Each node is first probed with isAppRunning, and the component call goes only to
			// nodes where the app reports Running, so nodes with a stopped app add no result. The
			// inner catch rethrows BaseException into the outer catch, which collects it like any
			// other exception, so one failing node does not stop the loop.
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
		
			ContainingException	errors  = new ContainingException(
					String.format("Error starting component [%s]",
					componentName));
			Collection<String> startResults= new ArrayList<String>();
			for (ApplicationNode appNode : appNodes) {
				try {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

				if ( logger.isDebugEnabled()){
					logger.debug(
						new StringBuilder("Starting component [")
						.append(componentName)
						.append("] of the application [")
						.append(appName)
						.append("] on the AppNode [")
						.append(appNode.getName())
						.append("]")
						.toString()
							);
					}
				boolean isRunning =isAppRunning(domainName, domainHome, appSpaceName, appNode.getName(),appName, appVersion, httpPort);
				
				if (isRunning){	
				try{
					String	result = startComponentOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, componentName, httpPort);					
					startResults.add(result);
			}catch(BaseException be){			
			throw be;
			}}
				} catch (Exception	ex) {
					errors.addChild(ex);
				}
			}
			
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}	
			return startResults;
		}
		
		// checks whether the application reports the Running state on the AppNode
		private static boolean isAppRunning(String domainName, String domainHome, String appSpaceName,
				String appNode, String appName, String appVersion, String httpPort) throws Exception {
			// Only the first entry of getAppStatus's list is checked, and its state is compared
			// ignoring case. A null list, which a 503 answer produces, yields false. An empty list
			// makes get(0) throw IndexOutOfBoundsException, and a null state value throws
			// NullPointerException.
			boolean isRunning=false;
			  List<Map<String, Object>>	lst = getAppStatus(domainName, domainHome, appSpaceName, appNode ,appName ,appVersion,"apps", httpPort);
			  if(lst!=null && (lst.get(0)!=null)){
				Map<String, Object> app = lst.get(0);
				String state = (String)app.get("state");
				if (state.equalsIgnoreCase("Running")){
					isRunning=true;
				}
			  }
			return isRunning;
		}
		
		/**
		 * Both 503 (node not running) and 404 (application not on the node) return "success".
		 * Other codes become START_COMPONENT_FAILED with the client message appended.
		 */
		public static String startComponentOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion,String componentName, String httpPort) throws Exception 
		{
				if(httpPort==null)
					httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.startComponent(appName, appVersion, componentName);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("Component [")
							.append(componentName)
							.append("] of the application [")
							.append(appName)
							.append("] in AppNode [")
							.append(appNode)
							.append("] started successfully.")
							.toString()
						);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
							String logMsg = String.format(
									"AppNode %s is not running.", appNode);
						if (logger.isDebugEnabled()) {
							logger.debug(logMsg);
						}						
						return "success";
					} else if (cex.getCode() == 404) {
						String logMsg = String.format(
								"Application %s is not running on AppNode %s.",
								appName, appNode);
						if (logger.isDebugEnabled()) {
							logger.debug(logMsg);
						}						
						return "success";
					} else {
						throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,
						new Object[] { 
								appName,
								appVersion,
								componentName,
								appNode,
								cex.getMessage()
			        		},
						cex
					);
				}}			
		}
	
		/**
		 * Same mapping as startComponentOnAppNode: 503 and 404 count as success. Other codes raise
		 * STOP_COMPONENT_FAILED, which does not include the client message.
		 */
		public static String stopComponentOnAppNode(Path serverInstanceFolder,
				String appNode, String appName, String appVersion,String componentName, String httpPort) throws Exception 
		{
			if(httpPort==null)
				httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(serverInstanceFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					client.stopComponent(appName, appVersion, componentName);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("Component [")
							.append(componentName)
							.append("] of the application [")
							.append(appName)
							.append("] in AppNode [")
							.append(appNode)
							.append("] stopped successfully.")
							.toString()
						);
					}
					return "success";
				} catch (ClientException cex) {
					if ( cex.getCode() == 503 ) {
							String logMsg = String.format(
									"AppNode %s is not running.", appNode);
						if (logger.isDebugEnabled()) {
							logger.debug(logMsg);
						}						
						return "success";
					} else if (cex.getCode() == 404) {
						String logMsg = String.format(
								"Application %s is not running on AppNode %s.",
								appName, appNode);
						if (logger.isDebugEnabled()) {
							logger.debug(logMsg);
						}						
						return "success";
					}  else {	
						throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_STOP_COMPONENT_FAILED,
						new Object[] { 
								appName,
								appVersion,
								componentName,
								appNode
			        	},
						cex
					);
					
				}}
		}
		
		// stop Component
		
		public static Collection<String> stopComponent(
				String	domainName,
				String domainHome,
				String	appSpaceName, 
				String	appNodeName,
				String	appName,
				String  appVersion, String componentName) throws Exception {
			// Mirror of startComponent: only nodes where the app reports Running get
			// stopComponent, failures are collected, and they are thrown together after the loop.
			Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

			List<ApplicationNode>	appNodes=null;
			if ( appNodeName != null ){
				appNodes = new ArrayList <ApplicationNode>();
				ApplicationNode appNode = new ApplicationNode();
				appNode.setName(appNodeName);
				appNodes.add(appNode);
			}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
			}
			ContainingException	errors  = new ContainingException(
					String.format("Error stopping component [%s]",
					componentName));
			Collection<String> startResults= new ArrayList<String>();
			for (ApplicationNode appNode : appNodes) {
				try {
				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

				if ( logger.isDebugEnabled()){
					logger.debug(
						new StringBuilder("Stopping component [")
						.append(componentName)
						.append("] of the application [")
						.append(appName)
						.append("] on the AppNode [")
						.append(appNode.getName())
						.append("]")
						.toString()
							);
					}
				boolean isRunning =isAppRunning(domainName, domainHome, appSpaceName, appNode.getName(),appName, appVersion, httpPort);
				
				if (isRunning){	
				try{
					String	result = stopComponentOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, componentName, httpPort);					
					startResults.add(result);
			}catch(BaseException be){			
			throw be;
			}}
				} catch (Exception	ex) {
					errors.addChild(ex);
				}
			}
			
			if ( errors.getChildCount() > 0 ) {
				throw errors;
			}	
			return startResults;
		}

		 public static Map<String, String> getComponentDetail(String	domainName,
					String domainHome,
					String	appSpaceName, 
					String	appNodeName,
					String	appName,
					String  appVersion, String componentName)	throws Exception {
			 // Targets exactly one node; there is no fan-out, so appNodeName must be given to
			 // build the node folder path.
			 Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNodeName).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				
				try {
					Client client = new Client("localhost", httpPort, login); 
					Map<String, String>	result= client.getComponentDetail(appName, appVersion, componentName);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("Retrieved detail of the component [")
							.append(componentName)
							.append("] of the application [")
							.append(appName)
							.append("] in AppNode [")
							.append(appNodeName)							
							.append("] successfully.")
							.toString()
						);
					}
					// The map returned by the client is mutated to add status "success". A 404
					// instead returns a new map containing only status "not found".
					result.put("status", "success");
					return result;
				} catch (ClientException cex) {
					if ( cex.getCode() == 404 ) {
						Map<String, String> result = new HashMap<String, String>();
						result.put("status", "not found");
						return result;
					}else {	
						throw new BaseException(
							BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED,
						new Object[] { 
								appName,
								appVersion,
								componentName,
								appNodeName
			        	},
						cex
					);
					
				}}
	
		}
		 
		 public static List<String> getComponents(String	domainName,
					String domainHome,
					String	appSpaceName, 
					String	appNodeName,
					String	appName,
					String  appVersion)	throws Exception {
			 Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

				Path appnodeFolder = appnodesFolder.resolve(
						new StringBuilder(appSpaceName).append("/").append(appNodeName).toString());	
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
				String	login = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "login");
				if ( logger.isDebugEnabled() ) {
					logger.debug(
							new StringBuilder("httpPort used to send the request:")
			                .append(httpPort)
			                .toString()
					);
				}
				List<String>	result=null;
				try {
					Client client = new Client("localhost", httpPort, login); 
					result= client.getComponents(appName, appVersion);
					if ( logger.isDebugEnabled() ) {
						logger.debug(
							new StringBuilder("Retrieved the list of components of the application [")
							.append(appName)
							.append("] in AppNode [")
							.append(appNodeName)
							.append("] successfully.")
							.toString()
						);
					}
					return result;
				} catch (ClientException cex) {
					if ( cex.getCode() == 404 ) {
						// A 404 means the application is not on the node and yields an immutable
						// empty list; other codes raise GET_COMPONENTS_FAILED.
						return Collections.emptyList();
					}						
					throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENTS_FAILED,
					new Object[] { 
							appName,
							appVersion,
							appNodeName,
							cex.getMessage()
		        	},
					cex
				);
				
			}}


	public static void installApplication(
			String	domainName,
			String 	domainHome,
			String 	appSpaceName, 
			String 	appNodeName, 
			String 	appName, 
			String 	appVersion, 
			String	category) throws Exception {
		Path appNodesFolder = Paths.get(
				domainHome, domainName, "appnodes"
		);
		List<ApplicationNode>	appNodes=null;
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
			appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		}		
		String	loggingID = String.format("%s [%s] [%s]", "apps".equals(category) ? "application" : "library", appName, appVersion);
		ContainingException	errors  = new ContainingException(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_INSTALL_FAILED, new Object[] { loggingID });
		for (ApplicationNode appNode : appNodes) {
			try {
				// Resolving the space and node as two path segments gives the same folder as the
				// "space/node" strings used by the other fan-out methods.
				Path appnodeFolder = appNodesFolder.resolve(appSpaceName).resolve(appNode.getName());
				String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(
					appnodeFolder,
					"org.osgi.service.http.port"
				);
		
				if ( logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Installing application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());}
				// Failures are collected per node, so every node is attempted before the
				// ContainingException is thrown.
				installApplicationOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion, category,httpPort);
			} catch (Exception ex) {
				errors.addChild(ex);
			}
		}
		if ( errors.getChildCount() > 0 ) {	
			throw errors;
		}
	}
	

	public static BW6AdminServerResponse startApplication(String domainName, String domainHome, String appSpaceName, String appNodeName,
			String appName, String appVersion, String category,int requestTimeout) throws Exception {
		Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

		List<ApplicationNode>	appNodes=null;
		BW6AdminServerResponse	serverResponse=null;
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
		appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		
		}
		// The config folder is built from domainHome as appspaces/<space>/apps/<name>/<version>
		// with the category fixed to "apps", rather than from the repository handler's location.
		String	pid = CONFIG_PID_PREFIX+appName+"_"+appVersion;
		Path appfolder = Paths.get(domainHome, domainName, "appspaces",appSpaceName,"apps",appName, appVersion);
		ContainingException	errors  = new ContainingException(
				String.format("Error starting application [%s:%s]",
				appName, appVersion)
				);
		// With no node named, the AppSpace-wide file is marked enabled first. A failure here is
		// collected, and the per-node work still proceeds.
		if(appNodeName==null){
			try{
				File cfgFile = appfolder.resolve(new StringBuilder(appName).append("_").append(appVersion).append("_.config").toString()).toFile();
				Map<String,Dictionary<String,Object>>	map = FileUtils.readConfigurations(cfgFile);
				// A file without the app's PID makes get(pid) return null, and the resulting
				// exception is collected into errors.
				map.get(pid).put(".enabled",Boolean.toString(true));
			    FileUtils.writeConfigurations(cfgFile,map);
			} catch (Exception	e) {
				errors.addChild(e);
			}
		}
		for (ApplicationNode appNode : appNodes) {
			try{  
				// The node's file gets .enabled "true" before the start request is sent. It stays
				// enabled even when the start fails or the node is skipped.
				File cfgFile = appfolder.resolve(String.format("%s_%s_%s.config", appName,appVersion, appNode.getName())).toFile();
				Map<String,Dictionary<String,Object>>	map = FileUtils.readConfigurations(cfgFile);
				map.get(pid).put(".enabled",Boolean.toString(true));
			    FileUtils.writeConfigurations(cfgFile,map);
			    
			    
			    
			Path appnodeFolder = appnodesFolder.resolve(
					new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
			String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Starting application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
				}
			try{
				serverResponse=startApplicationOnAppNode(appnodeFolder, appNode.getName(), appName, appVersion,category, httpPort,requestTimeout);}
			catch (BaseException be){
				// Only a BaseException whose cause is a 503 ClientException, the shape
				// startApplicationOnAppNode produces for a stopped node, skips to the next node.
				// Any other BaseException is rethrown to the outer catch and collected.
				if ( be.getCause() instanceof ClientException && ((ClientException)be.getCause()).getCode() == 503 ) {
					continue;
				}else{
					throw be;
				}
			}
		    
			}catch (Exception	ex) {
				errors.addChild(ex);
			}
		}
		
		if ( errors.getChildCount() > 0 ) {	
			throw errors;
		}
		
		// The return value is the response from the last node actually started. It is null when
		// the target list is empty or every node was skipped.
		return serverResponse;
	}
	
	/**
	 * Uninstalls the application from the AppNodes of an AppSpace
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param appNodeName
	 * @param appName
	 * @param appVersion
	 * @param category
	 * @throws Exception
	 */
	public static void uninstallApplication(String domainName, String domainHome, String appSpaceName, String appNodeName,
			String appName, String appVersion, String category) throws Exception {


		// There is no error aggregation: a RuntimeException from a 500 answer, or any lookup
		// failure, ends the loop and leaves later nodes untouched.
		Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

		List<ApplicationNode>	appNodes=null;
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
		appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		}

		for (ApplicationNode appNode : appNodes) {
			Path appnodeFolder = appnodesFolder.resolve(
					new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
			String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Uninstalling application [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
				}
				uninstallApplicationOnAppNode(appnodeFolder, appSpaceName, appName,appVersion, category,httpPort);
		}
	}
	

	/**
	 * Marks the app disabled in the config files, then stops it on each target node. The
	 * AppSpace-wide file is changed only when no node is named, and outside any try, so a failure
	 * there throws. Per-node failures never throw; they become a "Failed" entry.
	 */
	public static Collection<String> stopApplication(String domainName, String domainHome, String appSpaceName, String appNodeName,
			String appName, String appVersion, String category,boolean preview) throws Exception {
		Path appnodesFolder = Paths.get(domainHome, domainName, "appnodes");

		String	pid = CONFIG_PID_PREFIX+appName+"_"+appVersion;
		Path appfolder = Paths.get(domainHome, domainName, "appspaces",appSpaceName,"apps",appName, appVersion);
		List<ApplicationNode>	appNodes=null;
		if ( appNodeName != null ){
			appNodes = new ArrayList <ApplicationNode>();
			ApplicationNode appNode = new ApplicationNode();
			appNode.setName(appNodeName);
			appNodes.add(appNode);
		}else {
		appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);
		File cfgFile = appfolder.resolve(new StringBuilder(appName).append("_").append(appVersion).append("_.config").toString()).toFile();
		Map<String,Dictionary<String,Object>>	map = FileUtils.readConfigurations(cfgFile);
		map.get(pid).put(".enabled",Boolean.toString(false));
	    FileUtils.writeConfigurations(cfgFile,map);
		}
		Collection<String> stopResults= new ArrayList<String>();
		for (ApplicationNode appNode : appNodes) {
			String	result="success";
			try{
				// The node file is set to .enabled "false" before the stop request, so it stays
				// disabled even when the stop itself fails.
				File cfgFile =appfolder.resolve(String.format("%s_%s_%s.config", appName,appVersion, appNode.getName())).toFile();
					Map<String,Dictionary<String,Object>>	map = FileUtils.readConfigurations(cfgFile);
				map.get(pid).put(".enabled",Boolean.toString(false));
			    FileUtils.writeConfigurations(cfgFile,map);
		    
			Path appnodeFolder = appnodesFolder.resolve(
					new StringBuilder(appSpaceName).append("/").append(appNode.getName()).toString());	
			String	httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");

			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Stopping  [").append(appName).append("] on the AppNode [").append(appNode.getName()).append("]").toString());
				}
				result=stopApplicationOnAppNode(appnodeFolder, appSpaceName, appName,appVersion, category,httpPort,preview);
				if(preview){
				// In preview mode each node contributes two entries: this heading, then the
				// preview text added after the catch. The node is printed through
				// ApplicationNode's string form.
				stopResults.add("\n"+"Stopping  ["+appName+"] on the AppNode ["+appNode+"] would have the following impact :\n" );
				}
			}catch (Exception	ex) {
				if ( logger.isDebugEnabled() ) {
					logger.debug("Failed to stop Application on AppNode", ex);
				}
				result = "Failed";
		
			}
			stopResults.add(result);
		}
		return stopResults;
	}
	
	/********************************************Undeploy Application Management Operation********************************************/

	/**
	 * Undeploys the application from a particular AppSpace in a Domain
	 * @param domainName
	 * @param appSpaceName
	 * @param appName
	 * @param appVersion
	 * @throws Exception
	 */
	public static void undeployApplication(
			String domainName,
			String appSpaceName, 
			String appName,
			String appVersion,
			String category) throws Exception {
		// The handler failure is logged at debug level and rethrown unchanged, unlike
		// deployApplication, which wraps it.
		RepositoryHandler	handler = getRepoHandler(domainName, appSpaceName);
		try {
			handler.undeploy(category ,appName, appVersion);
			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Undeployed application [").append(appName).append("] into the AppSpace [").append(appSpaceName).append("] successfully").toString());}
		} catch (Exception ex) {
			if ( logger.isDebugEnabled())
				logger.debug(
						new StringBuilder("Failed to undeploy the application ")
		                .append(appName)
		                .append(" from AppSpace ")
		                .append( appSpaceName)
		                .toString()
						, ex
					);
			throw ex;
		}
	}

	/**
	 * Returns a list of state maps from one node, or null when the node answered 503 or failed
	 * with another ClientException, which is logged. The port must be resolvable, or a
	 * BaseException names the node's config.ini. This Client is built without a login, unlike the
	 * other node calls.
	 */
	public static List<Map<String, Object>> getAppStatus(String domainName,String domainHome, String appSpaceName, String appNodeName, String appName,
			String appVersion, String category, String httpPort) throws Exception {

		Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes",
				new StringBuilder(appSpaceName).append("/").append(appNodeName).toString());

		if(httpPort==null)
		httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
		if ( httpPort == null ) {
			String path = appnodeFolder.resolve("config.ini").toString();
			throw new BaseException(
					new StringBuilder("org.osgi.service.http.port")
		            .append(" property is not configured in ")
		            .append(path)
		            .toString()
					
					);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("httpPort used to send the request:").append(httpPort).toString());
		}
		
		String	artifacts=null;
		List<Map<String, Object>>	applications=null;
		try {
		    Client client = new Client("localhost", httpPort); 
		    if ( "apps".equalsIgnoreCase(category) ) {
		        // For "apps", a concrete name queries one app. The name "level2" asks the node for
		        // all application states. A null name reads stored runtime states when the active
		        // data manager is the RDBMS one, and otherwise asks the node for all states.
		        if ( appName != null && !appName.equals("level2")) {
			    	Map<String, Object>	state = client.getApplicationState(appName, appVersion);
			    	applications = new ArrayList<Map<String,Object>>(1);
			    	applications.add(state);
			    } else  { // null or level 2
			    	if ("level2".equals(appName)) {
			    		applications = client.getApplicationStates("*");
			    	}
			    	else{
			    		BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
			    		if(adm!=null && adm instanceof BWRDBMSDataManager){
			    			applications = adm.getAppInstanceRuntimeStates(appNodeName, appSpaceName, domainName);
			    		}else{
			    		applications = client.getApplicationStates("*");
			    		}
			    	}
			    }
		        artifacts = "applications";
		    } else if ( "shared".equalsIgnoreCase(category) ) {
		    	if ( appName != null ) {
			    	Map<String, Object>	state = client.getLibraryState(appName, appVersion);
			    	applications = new ArrayList<Map<String,Object>>(1);
			    	applications.add(state);
			    } else {
			    	applications = client.getLibraryStates("*");
			    }
		        artifacts = "libraries";
		    } else {
		    	// An unknown category throws RuntimeException. It is not a ClientException, so it
		    	// passes through the catch below to the caller.
		    	throw new RuntimeException("unknown category");
		    }
			if ( logger.isDebugEnabled() ) {
				logger.debug(
						new StringBuilder("Status of ")
		                .append(artifacts)
		                .append(" is obtained successfully from AppNode [")
		                .append(appNodeName)
		                .append("].")
		                .toString()
				);
			}
		    
		} catch (ClientException cex) {
			if ( cex.getCode() == 503 ) {
				if ( logger.isDebugEnabled() ) {
					logger.debug("AppNode is not running. Ignore.");
				}
				
			} else {
		        logger.error(cex.getMessage(), cex);
			}
		}
		// Callers must handle null: stopProcessStarters checks for it, and isAppRunning treats it
		// as not running.
		return applications;
	}

	// Undeploy Patch Management Operation
	public static void undeployHotfix(
			String domainName,
			String appSpaceName, 
			String appName,
			String appVersion,
			String category) throws Exception {
		RepositoryHandler	handler = getRepoHandler(domainName, appSpaceName);
		try {
			handler.undeployHotfix(category ,appName, appVersion);
			if ( logger.isDebugEnabled())
				logger.debug(new StringBuilder("Undeployed hotfix for  [").append(appName).append("] from the AppSpace [").append(appSpaceName).append("] successfully").toString());
		} catch (Exception ex) {
			logger.error(
					new StringBuilder("Failed to undeploy the hotfix to application ")
	                .append(appName)
	                .append(" from AppSpace ")
	                .append(appSpaceName)
	                .toString()
				, ex);	
			throw ex;
		}
	}
	/**
	 * Seeds a new node's configuration by copying each AppSpace-wide file to a per-node name in
	 * the same folder. For example, orders_1.0_.config is copied to orders_1.0_Node2.config for
	 * node Node2. String.replace changes every occurrence of "_.config" in the name.
	 */
	public static void configureApplications(String domainName, String appSpaceName, String appNodeName) throws Exception {
		RepositoryHandler	handler = getRepoHandler(domainName, appSpaceName);
		File appspaceFolder = new File(handler.getLocation());
		ArrayList<File>	allFiles = new ArrayList<File>();
		FileUtils.findAllFiles(appspaceFolder, "_.config", allFiles);
		for ( File f : allFiles ) {
			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("found configuration ").append(f.getAbsolutePath()).toString());}
			// replace "_.config" with new name
			String	target = f.getName().replace("_.config", new StringBuilder("_").append(appNodeName).append(".config").toString());
			File targetFile = new File (f.getParentFile(),target);
			FileUtils.copyFile(f.toString(),targetFile.toString());
		}
	}
	/**
	 * Removes a node's per-node .config files. When no repository handler can be created, the
	 * reason is logged at error level and the method returns without deleting anything or
	 * throwing.
	 */
	public static void deleteApplicationConfigurations(String domainName,String appSpaceName, String appNodeName) throws Exception {
		RepositoryHandler handler = null;
		try {
			handler = getRepoHandler(domainName, appSpaceName);}
		catch ( Exception ex ) {
			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder
					("Can not find the AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]on the file system").toString()
					, ex
					);
			}
		}
		if ( handler == null ) {
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if ( domainHome != null ) {
				
				Path domainHomeFolder =Paths.get(domainHome).toAbsolutePath();
				Path appSpacesFolder = domainHomeFolder.resolve(domainName).resolve("appspaces");
				Path appSpaceFolder = appSpacesFolder.resolve(appSpaceName);
				if ( ! appSpaceFolder.toFile().exists()) {
					logger.error(new StringBuilder("[").append(appSpaceFolder.toAbsolutePath()).append("]  is not present, The AppSpace [").append(appSpaceName).append("] is not available on the local file system").toString());


				} else {
					logger.error(new StringBuilder("[")
							.append(appSpaceFolder.toAbsolutePath())
							.append("]  is present, but repo handler to [")
							.append(appSpaceName)
							.append("] could not be created")
							.toString()
					);
				}
			} else {
				logger.error("{} domain home folder not found", domainName);
			}
			// repo handler not found
			// which case we can ignore
			return;
		}
		File appspaceFolder = new File(handler.getLocation());
		if ( !appspaceFolder.exists() ) {
			logger.error(appspaceFolder + " not found");
			return;
		}
		ArrayList<File>	allFiles = new ArrayList<File>();
		// The search pattern is "_<node>.config", e.g. "_Node1.config", matching names such as
		// orders_1.0_Node1.config.
		FileUtils.findAllFiles(appspaceFolder, new StringBuilder("_").append(appNodeName).append(".config").toString(), allFiles);
		for ( File f : allFiles ) {
			if ( logger.isDebugEnabled()){
				logger.debug(new StringBuilder("found configuration ").append(f.getAbsolutePath()).toString());}
			// A file that cannot be deleted is only logged at info level; the loop continues and
			// the method still returns normally.
			if ( ! f.delete() ) {
				if ( logger.isInfoEnabled()){
					logger.info(new StringBuilder("failed to remove application configuration file ").append(f.getAbsolutePath()).toString());}
			}
		}
	}
	/**
	 * Turns a PID dictionary into a list of {name, type, value} maps. A key is included only when
	 * a ".type.<key>" entry exists, so metadata such as .rev or service.pid is skipped. The type
	 * string is parsed as a QName and reduced by QNameUtils. A Password type has its value
	 * replaced by "*". Entries come in Hashtable enumeration order, not insertion order.
	 */
	public static Collection<Map<String, Object>> getSubVarPropertiesMap(Dictionary<String, Object> propertyMap, boolean preserveDerivedType) {
		Collection<Map<String, Object>> subVars=new ArrayList<Map<String, Object>>();
		Map<String, Object> subVar=null;
		Enumeration<String> properties = propertyMap.keys();			
		while (properties.hasMoreElements()){
			Object propertyName = properties.nextElement();
			if(propertyMap.get(new StringBuilder(".type.").append(propertyName).toString()) != null){
			subVar = new HashMap<String, Object>();
			subVar.put("name",propertyName);
			String type = (String) propertyMap.get(new StringBuilder(".type.").append(propertyName).toString());
		    QName typeQname = QName.valueOf(type);
		    String simpleType = QNameUtils.getSimpleTypefor(typeQname, preserveDerivedType);
		    subVar.put("type", simpleType);
			if("Password".equalsIgnoreCase(simpleType)){
				subVar.put("value", "*");
			}else{
			subVar.put("value" , propertyMap.get(propertyName));	
			}
			subVars.add(subVar);
		}}

		return subVars;
		
	}
	
	/**
	 * Creates a new handler on every call; none is cached. The AppSpace folder comes from
	 * resolveAppSpace, and a null handler raises REPO_HNDL_NOT_FOUND, so callers receive either a
	 * handler or an exception.
	 */
	public static RepositoryHandler getRepoHandler(String domainName, String appSpaceName) throws BaseException {

		Path	appSpaceFolder = BW6DomainManagementUtil.resolveAppSpace(domainName, appSpaceName);

		RepositoryHandler	handler =BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder, null, null);
		if (handler==null){  			 	
			if ( logger.isDebugEnabled())
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_REPO_HNDL_NOT_FOUND.format(appSpaceName));
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPSPACE_REPO_HNDL_NOT_FOUND,
					new Object[]{
							appSpaceName
			});
		}
		if ( logger.isDebugEnabled())
			logger.debug(new StringBuilder("Found the handler for the AppSpace [").append(appSpaceName).append("]").toString());
		return handler;
	}	

}
