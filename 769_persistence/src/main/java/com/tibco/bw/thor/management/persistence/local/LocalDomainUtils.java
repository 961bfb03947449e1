/*
 * Builds management model objects by reading a domain layout straight from the local file system
 * instead of from a remote agent. A registry properties file maps each domain name to its home
 * folder. Under that home, the appspaces, appnodes and archives folders are turned into AppSpace,
 * ApplicationNode, Application and EarFile objects. AppNode liveness comes from a short local TCP
 * connect, then a query to the node's HTTP client or the RDBMS data manager, and finally a search
 * of the OS process list. A separate group of methods scans the bw, bwx and extension installation
 * folders and reads jar manifests to report installed palettes, shared resources and products.
 * Every method is static, and each call reads the disk afresh with nothing cached between calls.
 */
package com.tibco.bw.thor.management.persistence.local;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osgi.framework.Version;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no mutable state beyond two constants and the logger, so its methods may be called in any
 * order and from any thread that the underlying file and socket calls allow.
 */
public class LocalDomainUtils {
    /**
     * Capability namespace that createPalette compares with the first segment of each
     * Provide-Capability clause to recognise palette bundles.
     */
    private final static String BW_PALETTE_CAP_NS = "com.tibco.bw.palette";
    /**
     * Agent name stamped on every DomainConfig, AppSpaceConfig and ApplicationNode built here,
     * marking them as served from this machine.
     */
    public static final String LOCALHOST = "localhost";
    private final static Logger logger = LoggerFactory.getLogger(LocalDomainUtils.class.getName());
    
    /**
     * Looks up the key "<domainName>.domainHome" in the registry, so domain "dev" is read from
     * "dev.domainHome". Returns null when the registry cannot be read or has no such key.
     */
    public static String getLocalDomainHome(String domainName) {
    	String domainHome = null;

    	Properties domainHomes = getLocalDomains();
    	if (domainHomes != null) {
    		domainHome = domainHomes.getProperty(domainName+".domainHome");
    	}
    	return domainHome;
    }

	/**
	 * Reads the domain-home registry as Properties. If the file is missing it is created empty
	 * first, so a first run yields an empty set rather than a failure.
	 */
	public static Properties getLocalDomains() {
        final Path domainHomesPropsFile;
        try {
            domainHomesPropsFile = SetupUtils.getDomainHomePropertiesFile();
            try {
                // Files.createFile throws FileAlreadyExistsException when the file is already
                // there; swallowing only that exception makes the step a no-op on later calls,
                // while other I/O errors still reach the outer catch.
                Files.createFile(domainHomesPropsFile);
            } catch (FileAlreadyExistsException fx) {
            }
            Properties domainHomes = new Properties();
            try (FileInputStream fis = new FileInputStream(domainHomesPropsFile.toFile())){
                domainHomes.load(fis);
            }
            return domainHomes;
        } catch (Exception e) {
            logger.error("Failed to find the DomainHomes.properties file"+e.getMessage(), e);
            return null;
        }
    }
    
	/**
	 * Turns each registry entry into a DomainConfig, but only when the domain's folder still
	 * exists; stale entries are logged and skipped. Returns an empty list when the registry cannot
	 * be read.
	 */
	public static Collection<DomainConfig> getAllLocalDomains() {
		List<DomainConfig> domains = new ArrayList<>();

		
		String home = null;
		Properties localDomains = getLocalDomains();
		if (localDomains == null) {
			return domains;
		}
		for (Map.Entry<Object, Object> entry : localDomains.entrySet()) {
			String name = (String) entry.getKey();
			// Cuts the length of the ".domainHome" suffix off the end without checking for it, so
			// every key is expected to carry the suffix; "dev.domainHome" becomes "dev".
			name = name.substring(0, name.length() - ".domainHome".length());
			home = entry.getValue().toString();
			// The domain root is the home joined with the name; home "/opt/domains" and name "dev"
			// give "/opt/domains/dev".
			Path domainHomePath = Paths.get(home, name);
			File domainRoot = domainHomePath.toFile();
			if (domainRoot.exists()) {
				DomainConfig config = new DomainConfig();
				config.setDomainName(name);
				config.setHome(home);
				config.setAgentName(LOCALHOST);
				domains.add(config);
			} else {
				if (logger.isWarnEnabled()) {
					logger.warn("The folder  [" 
							+ domainRoot.getAbsolutePath()
							+ "] is not present, while the DomainHomes.properties file contains the entry for the domain ["
							+ name+"]");
				}
			}
		}
		return domains;
	}
    
    /**
     * Lists the folders under <domainHome>/<domainName>/appspaces and builds an AppSpace for each
     * one that yields a repository handler, with its appnodes and deployed applications attached.
     * forAppSpace decides whether the query filter narrows appspace names or appnode names.
     * appSpaceQuery must not be null.
     */
    public static Collection<AppSpace> getAllLocalAppSpaces(String domainName, String domainHome, AppSpaceQuery appSpaceQuery, boolean forAppSpace ) {
    	ArrayList<AppSpace> appSpaces = new ArrayList<>();
    	final Path domainHomeFolder = Paths.get(domainHome);
        // A missing appspaces folder is logged at error level and yields an empty list, not an
        // exception.
        final Path appspacesRoot = domainHomeFolder.resolve(domainName).resolve("appspaces");
    	if (Files.exists(appspacesRoot) == false) {
			if (logger.isErrorEnabled()) {
				logger.error("The folder  [" + appspacesRoot + "] is not present.");
			}
    		return appSpaces;
    	}
    	
    	// The filter accepts only the exact query name, case-insensitive, when a name is given.
    	// Otherwise it applies the query's filter to folder names only when forAppSpace is true.
    	// With neither, it accepts every entry.
    	File[] appSpaceFolders = appspacesRoot.toFile().listFiles(new AppSpaceFolderFilter(appSpaceQuery.getName(), appSpaceQuery.getFilter(), forAppSpace));
    	for (File appSpaceFolder : appSpaceFolders) {
    		if (appSpaceFolder.isDirectory() == false) { //not a folder
    			continue;
    		}
    		if (appSpaceFolder.isHidden()) {
        		continue;//is a hidden folder
        	}
    		String appSpaceName = appSpaceFolder.getName();
    		RepositoryHandler handler = null;
        	try {
        		// A null handler and an exception from it both mean the folder is not a usable
        		// appspace. Either way only this folder is skipped, so one broken appspace does
        		// not empty the whole listing.
        		handler = BW6RepoUtil.createRepositoryHandler(appSpaceName,appSpaceFolder.toPath(), null,null);
        		if (handler == null) {
        			// skip this AppSpace
        	        if(logger.isDebugEnabled()) {
        	        	logger.debug("Runspace for the AppSpace [" + appSpaceFolder.getName() + "] is missing, so skipping the AppSpace from the list.");
        	        }
        			continue;
        		}
        		AppSpace appSpace = new AppSpace();
        		appSpace.setName(appSpaceFolder.getName());
        		// None of these values are read from disk: every local appspace is reported as
        		// elastic, with one minimum node, description "local" and owner "admin".
        		appSpace.setElastic(true);
        		appSpace.setMinNodes(1);
        		appSpace.setDescription("local");
        		appSpace.setOwner("admin");
        		appSpace.setDomainName(domainName);

        		// Each local appspace gets exactly one config, always InSync and bound to the
        		// local agent.
        		Collection<AppSpaceConfig> configs = new ArrayList<>();
        		AppSpaceConfig config = new AppSpaceConfig();
        		config.setAppSpaceName(appSpaceName);
        		config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
        		config.setAgentName(LOCALHOST);
        		configs.add(config);
        		appSpace.setAppspaceConfigs(configs);
        		
        		// When forAppSpace is true the filter has already narrowed the appspace names, so
        		// all appnodes are listed. Otherwise the same filter is applied to appnode folder
        		// names instead.
        		if (forAppSpace) {                  			                  			
        			appSpace.setAppNodes(getAppNodesOfAppSpace(domainHome, domainName,appSpaceName, null, appSpaceQuery.isStatus()));
        		} else {
        			appSpace.setAppNodes(getAppNodesOfAppSpace(domainHome, domainName,appSpaceName, appSpaceQuery.getFilter(), appSpaceQuery.isStatus()));
        		}


        		// Passing null category and filter lists every application in the appspace.
        		appSpace.setApplications(getBW6Applications(domainHome, domainName, appSpaceName, null, null));
        		appSpaces.add(appSpace);
        	}catch(Exception ex) {
        		 if(logger.isDebugEnabled()) {
        	        	logger.debug("Runspace for the AppSpace [" + appSpaceFolder.getName() + "] is missing, so skipping the AppSpace from the list.", ex);

        	        }
        		continue;
        	}
    	}

        return appSpaces;
    }
 
    /**
     * Lists the folders under <domainHome>/<domainName>/appnodes/<appSpace> whose names pass the
     * filter. Each non-hidden folder becomes an ApplicationNode, with its ports read from the
     * node's config.ini. It is marked Running only if a local TCP connect to its HTTP port
     * succeeds.
     */
    public static List<ApplicationNode> getAppNodesOfAppSpace(final String domainHome, final String domainName, 
            final String appSpace, String filter, boolean withStatus) {

        final ArrayList<ApplicationNode> appNodes = new ArrayList<>();
        final Path appNodesRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpace);
        String httpPort= null;
        String osgiPort = null;
        // A missing appnodes folder is normal for an appspace with no nodes, so it yields an empty
        // list logged at debug level.
        if (!(Files.exists(appNodesRootFolder) && Files.isDirectory(appNodesRootFolder))) {
            if (logger.isDebugEnabled()) {
                logger.debug("There are no AppNodes in the folder  [" + appNodesRootFolder.toAbsolutePath() + "]");
            }
            return appNodes;
        }
    	// A null filter makes FileFolderFilter accept every name.
    	File[] appNodeFolders = appNodesRootFolder.toFile().listFiles(new FileFolderFilter(filter));

    	for (File appNodeFolder : appNodeFolders) {
    		// Both properties come from the node's config.ini. Each is null when the node folder
    		// or the file is missing, or when the key is absent.
    		httpPort = getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "org.osgi.service.http.port");
    		osgiPort = getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "osgi.console");
    		if (appNodeFolder.isDirectory() && !appNodeFolder.isHidden()) {
    			ApplicationNode appnode = new ApplicationNode();
    			appnode.setName(appNodeFolder.getName());
    			appnode.setHttpPort(httpPort);
    			appnode.setAppSpaceName(appSpace);
    			appnode.setDomainName(domainName);
    			appnode.setAgentName(LOCALHOST);

    			AppNodeRuntimeState state = new AppNodeRuntimeState();
    			// pingAppNode throws NumberFormatException for a null or non-numeric port and
    			// IOException when nothing accepts the connection. Every such exception is
    			// swallowed, which leaves the state as constructed rather than Running.
    			try {
    				// is the http port reachable?
    				LocalDomainUtils.pingAppNode(httpPort);
    				state.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString());
    			} catch (Exception e) {
    			}

    			appnode.setRuntimeStatus(state);
    			// The OSGi console port is optional in config.ini and is set only when present.
    			if (osgiPort!=null) {
    				appnode.setOsgiPort(osgiPort);
    			}
    			appNodes.add(appnode);
    		}
    	}
    	
    	return appNodes;
    }

    /**
     * Loads <appNodeHomeFolder>/config.ini as java.util.Properties and returns one value. Returns
     * null when the file is missing, cannot be read, or lacks the key.
     */
    public static String getAppNodeConfigProperty( final Path appNodeHomeFolder, String propName) {
		final Path serverIniFile = appNodeHomeFolder.resolve("config.ini");

		if (Files.exists(serverIniFile) == false) {
			if (logger.isDebugEnabled()) {
				logger.debug("The configuration ini file  [" + serverIniFile.toAbsolutePath() + "] is not present.");
			}
			return null;
		}
		
		Properties serverConfigProps = new Properties();

		try (FileInputStream fis = new FileInputStream(serverIniFile.toFile())) {
			serverConfigProps.load(fis);
		} catch (IOException e) {
			logger.error("Failed to read property " + propName + " from config file " + serverIniFile);
			return null;
		}
		
    	// Properties loaded from a file hold only String values, so the cast cannot fail for keys
    	// that came from the file.
    	String propValue = (String)serverConfigProps.get(propName);
        return propValue;
    }

    /**
     * Builds <domainHome>/<domainName>/appnodes/<appSpaceName>/<appNodeName>, returns null if that
     * folder is missing, and otherwise delegates to the Path overload.
     */
    public static String getAppNodeConfigProperty(final String domainHome, final String domainName, 
            final String appSpaceName, final String appNodeName, String propName) {
      	final Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (Files.exists(appNodeRootFolder) == false) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  [" + appNodeRootFolder.toAbsolutePath() + "] does not exist.");
            }
            return null;
        }

        return getAppNodeConfigProperty(appNodeRootFolder, propName);
    }

    /**
     * Works out an AppNode's state in stages. It starts from Stopped, InSync and zero uptime,
     * returns that if the HTTP port does not accept a connection, and otherwise asks the node, or
     * the database when the RDBMS data manager is active. It then checks that the answer really
     * came from the named node. If the node reports service unavailable (503), an OS process
     * search decides between Impaired and Stopped.
     */
    public static AppNodeRuntimeState getStatusOfAppNode(final String domainHome, final String domainName,
                                                         final String appSpaceName, final String appnodeName,
                                                    		String httpPort) {
        AppNodeRuntimeState status = new AppNodeRuntimeState();
        status.setAppspace(appSpaceName);
        status.setDomain(domainName);
        status.setName(appnodeName);
        status.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped);
        status.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
        status.setUptime(0L);
        Date date = new Date();
        // The timestamp uses SimpleDateFormat's default time zone, the JVM's own.
        status.setLastUpdate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date));

        // A null domainHome returns the default Stopped status without probing anything.
        if (domainHome == null) { // just in case
            logger.error("DomainHome is " + domainHome + ". The folder was removed from the file system. ");
            return status;
        }

        // Get the port number for http address from the AppNode configuration
        if (httpPort == null) {
            // With no port passed in, the port is read from config.ini, and it can still end up
            // null.
            Path appNodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appnodeName);
            httpPort = getAppNodeConfigProperty(appNodeFolder, "org.osgi.service.http.port");
        }

        final String port = httpPort;
        final String host = "localhost";

        // check if the port is open
        try {
            // Only IOException is caught here. A null or non-numeric port makes pingAppNode throw
            // NumberFormatException, which propagates out of this method.
            LocalDomainUtils.pingAppNode(port);
        } catch (IOException e) {
            if (logger.isDebugEnabled()) {
                logger.debug("ping did not succeed. " + e.getMessage());
            }
            return status;
        }
        // probe the app node
        try {
            // The Client is created on both paths but is only queried in the non-RDBMS branch.
            final Client client = new Client(host, port);
            Map<String, Object> result = new HashMap<>();
            BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
            // With the RDBMS data manager the state comes from the database and is copied into a
            // map under the same keys that client.getAppNodeState returns. The checks below then
            // treat both sources alike.
            if (adm instanceof BWRDBMSDataManager){            	
            	AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
            			.withDomainName(domainName)
            			.withAppSpaceName(appSpaceName)
            			.withName(appnodeName)
            			.build();
            	AppNodeRuntimeState nodeState = adm.getAppNodeRuntimeState(anQuery);
            	result.put("name", nodeState.getName());
            	result.put("state", nodeState.getState());
            	result.put("configState", nodeState.getConfigState());
                result.put("domain", nodeState.getDomain());
                result.put("appspace", nodeState.getAppspace());
                result.put("pid", nodeState.getPid());
                result.put("uptime", nodeState.getUptime());
                if (nodeState.getDetails()!=null)
                {
                	result.put("details", nodeState.getDetails());
                }
            }else{
            	result = client.getAppNodeState();
            }
            // "details" is read as a String array, so both sources must store it in that form.
            if (result.containsKey("details")) {
                status.setDetails((String[]) result.get("details"));
            }
            String domain = (String) result.get("domain");
            String as = (String) result.get("appspace");
            String an = (String) result.get("name");
            // The answering process must report the same domain, appspace and name, compared
            // case-insensitively, before its state is trusted. Another node listening on the same
            // port is reported as Unreachable with empty details.
            if (domainName.equalsIgnoreCase(domain) && appSpaceName.equalsIgnoreCase(as) && appnodeName.equalsIgnoreCase(an)) {
                status.setState((String) result.get("state"));
            } else {
                logger.error("Reached wrong appnode" + an, as, domain,appnodeName + "," + appSpaceName + "," + domainName);
                status.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable);
                status.setDetails(new String[]{});
            }
            // The config state and uptime are copied even when the identity check failed, so they
            // may describe the other node.
            status.setConfigState((String) result.get("configState"));
            try {
                status.setUptime((Long) result.get("uptime"));
            } catch (NumberFormatException nfe) {
                // should not occur
            }
        } catch (ClientException cex) {
            // A 503 means the node's HTTP endpoint answers but reports the service unavailable. If
            // a matching OS process is found the node is Impaired, otherwise it stays Stopped.
            // Other client error codes and any other exception leave the status as filled so far.
            if (cex.getCode() == 503) {
                // svcUnavailable
                // check if pid exists
                String pid = getPidOfAppNode(domainName, appSpaceName, appnodeName);
                if (pid != null) {
                    status.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Impaired);
                }
            }
        } catch (Exception e) {
        }
        if (logger.isDebugEnabled()) {
            // Joins details with a trailing ", ", so ["a","b"] logs as "a, b, ". It stays null
            // when there are none.
            String details = null;
            if (status.getDetails() != null) {
                for (String detail : status.getDetails()) {
                    details = (details != null ? details : "") + detail + ", ";
                }
            }
            logger.debug("The status of AppNode [" + appnodeName + "]" + "  is " + status.getState()+(details != null ? details : ""));
        }
        return status;
    }
        
    /**
     * Finds the OS process id of an AppNode by running the platform's process-listing command and
     * scanning each output line. Returns the first match as a String, or null when nothing matches
     * or the command fails.
     */
    public static String getPidOfAppNode(String domainName, String appSpaceName, String appNodeName){
        
        boolean isWindows = SetupUtils.isWindows();
        Process p = null;
        if(isWindows){
            // The code takes whitespace-separated field 4 of a matching wmic line as the
            // command-line part holding the names and field 7 as the process id.
            String command = "wmic process where name=\"bwappnode.exe\" get CommandLine,processid";
            try {
                p = Runtime.getRuntime().exec(command, null);
                InputStream is = p.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = br.readLine()) != null) {
                        if(line.contains("bwappnode")){
                            String[]processFields = line.split("\\s+");
                            // All three names must appear as plain substrings in that field, so a
                            // short name can also match inside a longer one.
                            if(processFields[4].contains(domainName) && processFields[4].contains(appNodeName) && processFields[4].contains(appSpaceName) ){
                                return processFields[7];
                            }
                        }
                }
            } catch (IOException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error while executing command to fetch the process id of AppNode :" + appNodeName);
                }
            } finally {
                // The finally block releases the child process on every exit path, including the
                // early return of a found pid.
                releaseProcess(p);
            }
        }else{
             // In "ps -aef" output the code reads whitespace field 1 as the PID and expects field
             // 7 to contain the node's config path.
             String command = "ps -aef";
             try {
                p = Runtime.getRuntime().exec(command, null);
                InputStream is = p.getInputStream();
               BufferedReader br = new BufferedReader(new InputStreamReader(is));
               String line;
               while ((line = br.readLine()) != null) {
                   // A cheap substring pre-check skips lines that cannot belong to this node
                   // before any splitting.
                   if (!line.contains(appNodeName))
                	   continue; //this is not the process we are looking for
                   String[]processFields = line.split("\\s+");
                   if (processFields==null)
                	   continue; //this is not the process we are looking for
                   // For domain "dev", appspace "as1" and node "n1", the text looked for is
                   // "dev/appnodes/as1/n1/config".
                   if(processFields[7].contains(domainName+"/appnodes/"+appSpaceName+"/"+appNodeName+"/config")){
                       return processFields[1];
                   }
               }
            } catch (IOException e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Error while executing command to fetch the process id of AppNode :" + appNodeName);
            }
          } finally {
              releaseProcess(p);
          }                
        }
        return null;
    }
  
    /**
     * Accepts null because exec may fail before the Process is assigned. IOExceptions from closing
     * the streams are ignored.
     */
    private static void releaseProcess(Process p) {
        if (p == null) {
            return;
        }
        // The process is destroyed before its stdin, stdout and stderr are closed, so no pipe
        // stays open after the scan.
        p.destroy();
        try {
            p.getOutputStream().close();
            p.getInputStream().close();
            p.getErrorStream().close();
        } catch (IOException e) {
        }
    }

    /**
     * Lists the BW modules of an appspace through its repository handler and turns each key of the
     * form category/name/version into an Application. A null category keeps every key; otherwise
     * the first segment must match it case-insensitively. The filter parameter is not used by this
     * method.
     */
    public static Collection<Application> getBW6Applications(String domainHome, String domainName, String appSpaceName, String category, String filter) {
        Collection<Application> apps = new ArrayList<>();
        Path appSpaceFolder;
		try {
			// resolveAppSpace does not throw for a null domainHome; it returns null. Any exception
			// it does raise is rethrown as a RuntimeException.
			appSpaceFolder = resolveAppSpace(domainHome, domainName, appSpaceName);
		} catch (Exception e1) {
			throw new RuntimeException("Failed to find AppSpace folder", e1);
		}
        // A null handler means the folder is not a usable appspace, giving an empty result rather
        // than an error.
        RepositoryHandler rh = BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder, null, null);
        if (rh == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppSpace [" + appSpaceName + "] does not exit.");
            }
            return apps;
        }
        Collection<String> allApps = null;
        try {
            // Failure to list the modules prints the stack trace and returns an empty collection.
            allApps = rh.getAllBWModules();
        } catch (Exception ne) {
            ne.printStackTrace();
            return apps;
        }
        for (String key : allApps) {
            // Only three-part keys are used; "cat/myapp/1.0" becomes category "cat", name "myapp"
            // and version "1.0". Keys with any other number of parts are skipped.
            String[] parts = key.split("/");
            if (parts.length == 3) {
                if (category == null)
                {
                	Application app = new Application();
                    app.setName(parts[1]);
                    app.setVersion(parts[2]);
                    app.setAppSpaceName(appSpaceName);
                    app.setCategory(parts[0]);
                    // The deployment state is Deployed and the runtime status Stopped for every
                    // application here; neither is read from a running node.
                    app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
                    app.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
                    app.setDomainName(domainName);
                    // Ear and profile details are filled per application. setEarFileDetails
                    // rescans and reads every archive each time, so the cost grows with
                    // applications times archives.
                    setEarFileDetails(domainName, domainHome,app);
                    setProfileDetails(app,appSpaceFolder);
                    apps.add(app);
                }else if (category.equalsIgnoreCase(parts[0])) {
                    Application app = new Application();
                    app.setName(parts[1]);
                    app.setVersion(parts[2]);
                    app.setAppSpaceName(appSpaceName);
                    app.setCategory(parts[0]);
                    app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
                    app.setDomainName(domainName);
                    app.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
                    setEarFileDetails(domainName, domainHome,app);
                    setProfileDetails(app,appSpaceFolder);
                    apps.add(app);
                }       
            }
        }
        return apps;
    }

    /**
     * Fills an Application's enabled flag, profile name and profile properties from its app-level
     * .config file. It then adds one AppInstance for each per-node .config file in the same
     * folder. Any exception is logged as a warning; fields already set before it stay set, and
     * instances are assigned only if every file was read.
     */
    private static void setProfileDetails(Application app, Path appSpaceFolder) {
        try {        
            Path appPath = appSpaceFolder.resolve("apps").resolve(app.getName()).resolve(app.getVersion());
            // For name "myapp" and version "1.0" the configuration key is
            // "bw.application.myapp_1.0" and the app-level file is "myapp_1.0_.config" in
            // apps/myapp/1.0.
            String prefix = "bw.application."+app.getName()+"_"+app.getVersion(); 
            Map<String, Dictionary<String, Object>> configMap = FileUtils.readConfigurations(appPath.resolve(app.getName()+"_"+app.getVersion()+"_" + ".config").toFile()); 
            Dictionary<String, Object> config = configMap.get(prefix);
            // Keys starting with "." hold metadata such as ".enabled", ".profile.name" and
            // ".type.<key>". toProperties leaves them out of the property list.
            String enabledFlag = (String)config.get(".enabled");
            app.setEnabled(Boolean.parseBoolean(enabledFlag));
            Collection<Property> profileContent = toProperties(config);
            app.setProfileContent(profileContent);
            app.setProfileName((String)config.get(".profile.name"));
            
            List<AppInstance> appInstances = new ArrayList<>();
            // check for any instances
        	final Pattern pattern = Pattern.compile("\\Q"+app.getName()+"_"+app.getVersion()+"_\\E(.*)\\Q.config\\E");
            FilenameFilter filter = new FilenameFilter() {
            	   @Override
            	   public boolean accept(File dir, String name) {
            	      Matcher m = pattern.matcher(name);
					return m.matches();
            	   }
            	};
            // listFiles returns null when the folder is missing or unreadable, hence the null
            // guard.
            File[] files = appPath.toFile().listFiles(filter);
            if (files != null) for (File file : files) {
            	Matcher m = pattern.matcher(file.getName());
            	// The file already passed matches() in the filter, so find() succeeds here and
            	// group(1) is set.
            	m.find();
            	String nodeName = m.group(1);
            	// The app-level file itself also matches, with an empty group, and is skipped here
            	// so it is not counted as a node instance.
            	if (nodeName == null || "".equals(nodeName)) {
            		continue;
            	}
            	// else process the file
        		configMap = FileUtils.readConfigurations(file); 
        		config = configMap.get(prefix);
        		profileContent = toProperties(config);
        		AppInstance appInstance = new AppInstance();
        		appInstance.setAppNodeName(nodeName);
        		appInstance.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed.toString());
        		appInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
        		appInstance.setProfileName((String)config.get(".profile.name"));
        		appInstance.setProfileContent(profileContent);
        		appInstance.setEnabled(Boolean.parseBoolean((String)config.get(".enabled")));
        		appInstances.add(appInstance);
            }
            
            // The instance list is replaced, not merged, so an application with no per-node files
            // ends with an empty list.
            app.setAppInstances(appInstances);
            
        } catch(Exception ex) {
        	logger.warn("Failed to read Application configuration details", ex);
        }        
    }

    
    /**
     * Turns one configuration dictionary into Property objects. Each key except metadata keys and
     * "service.pid" becomes a property whose type comes from ".type.<key>". Key "port" with value
     * 8080 and ".type.port" = "Integer" gives name "port", value 8080 and type "Integer"; the type
     * is null when there is no type entry.
     */
    private static Collection<Property> toProperties(Dictionary<String, Object> config) {
    	Collection<Property> props = new ArrayList<>();
    	if (config.isEmpty()) {
    		return props;
    	}
    	Enumeration<String> keys = config.keys();
    	while (keys.hasMoreElements()) {
    		String key = keys.nextElement();
    		// "service.pid" is the configuration's own identifier, not an application property, so
    		// it is left out along with the dot-prefixed metadata.
    		if (key.startsWith(".") || key.equals("service.pid")) {
    			continue;//skip
    		}
    		
    		Property prop = new Property();
    		prop.setName(key);
    		prop.setValue(config.get(key));
    		prop.setType((String)config.get(".type."+key));
    		props.add(prop);
    	}
    	return props;
    }

    /**
     * Copies the ear file name, path, components and processes from the first local archive whose
     * application name and version equal the app's, ignoring case. With no match these fields stay
     * unset.
     */
    private static void setEarFileDetails(String domainName, String domainHome,Application app) {
        Collection<EarFile> earFiles = getAllLocalArchives(domainName, domainHome, null);
        for (EarFile ear : earFiles) {
            if (app.getName().equalsIgnoreCase(ear.getAppName()) && app.getVersion().equalsIgnoreCase(ear.getAppVersion())) {
                app.setEarFileName(ear.getFileName());
                app.setEarFilePath(ear.getEarFilePath());
                app.setComponents(ear.getComponents());
                app.setProcesses(ear.getProcesses());
                break;
            }
        }
    }

    /**
     * @return The File object which points to the Ear file. It return "null" when ear file is missing or got deleted.
     */
    public static File getLocalEarFile(String domainHome, String domainName, String earPath, String earFileName) {
        // Resolves an ear file under <domainHome>/<domainName>/archives, optionally inside the
        // earPath subfolder.
        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (Files.exists(earFilesRootFolder) == false) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFiles root folder  [" + earFilesRootFolder.toAbsolutePath() + "] is not present.");
            }
            return null;
        }
        Path earFileFolderPath = null;
        // A null or empty earPath means the file sits directly in the archives root.
        if ((earPath != null) && (!"".equals(earPath))) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earPath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }
        File earFileLocation = new File(earFileFolderPath.toAbsolutePath().toString(), earFileName);
        // Both paths are normalized before the containment check, so an earPath or file name whose
        // ".." segments climb out of the archives root, such as earPath "../x", yields null.
        Path earFilesRoot = earFilesRootFolder.toAbsolutePath().normalize();
        if (!earFileLocation.toPath().toAbsolutePath().normalize().startsWith(earFilesRoot)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFile [" + earFileLocation + "] is not located in the EarFiles root folder [" + earFilesRoot + "].");
            }
            return null;
        }
        if (earFileLocation.exists() == false) {
            return null;
        } else
            return earFileLocation;
    }        
     
    
    /**
     * Collects the files under <domainHome>/<domainName>/archives with FileUtils.listFiles and
     * builds an EarFile for each name that passes the filter. Each EarFile holds the full content,
     * the relative folder, the size in KB, the metadata parsed by BWEarFile and the modification
     * time. Any file that fails to read or parse is skipped without logging.
     */
    public static Collection<EarFile> getAllLocalArchives(String domainName, String domainHome, String filter) {
        Collection<EarFile> ears = new ArrayList<>();
        File domainHomeFolder = new File(domainHome);
        File archiveFileRoot = new File(domainHomeFolder, domainName + "/archives");
        if (archiveFileRoot.exists() == false) {
            if (logger.isErrorEnabled()) {
                logger.error("The folder  [" + archiveFileRoot.getAbsolutePath() + "] is not present.");
            }
            return ears;
        }

        String fileNameFilter = null;
        // Prepare the name filter pattern
        if (filter != null) {
            // SetupUtils turns the user filter into a case-insensitive regex. It is applied with
            // find(), so it need not cover the whole file name unless the regex is anchored.
            fileNameFilter = SetupUtils.getCaseInsensitiveFilterString(filter);
        }
        
        // Prepare the general filter pattern
    	Pattern generalPattern = null;
    	if (fileNameFilter != null ) {		
    		generalPattern = Pattern.compile(fileNameFilter);
    	}
        
        Collection<File> archiveFiles = new ArrayList<>();
        FileUtils.listFiles(archiveFileRoot, archiveFiles);
        for (File archive : archiveFiles) {
       		if (generalPattern != null) {
       			Matcher m = generalPattern.matcher(archive.getName());
       			if (m.find() == false) {
       				// is not matching with general filter
       				continue;
       			}
       		}
       		
            try {
                EarFile earFile = new EarFile();
                earFile.setEntryType(EarFile.EarFileEntryType.File.toString());
                earFile.setDomainName(domainName);
                // Every matching archive is read fully into memory, and the bytes are kept on the
                // returned EarFile.
                byte[] content = Files.readAllBytes(Paths.get(archive.getAbsolutePath()));
                earFile.setContent(content);
                // The folder part comes from string offsets. Root "/d/dev/archives" and file
                // "/d/dev/archives/sub/a.ear" give relativePath "/sub/a.ear" (length 10); 10 - 5 -
                // 1 = 4, so substring(1, 4) is "sub". A file directly in the root gives "/a.ear"
                // (length 6), 6 - 5 - 1 = 0, so the path stays "".
                String relativePath = archive.getAbsolutePath().substring(archiveFileRoot.getAbsolutePath().length());
                String earFilePath = "";
                if (relativePath.length() - archive.getName().length() - 1 != 0) {
                    earFilePath = relativePath.substring(1, relativePath.length() - archive.getName().length() - 1);
                }
                // Backslashes become forward slashes, so Windows subfolders are reported the same
                // way as on other systems.
                earFile.setEarFilePath(earFilePath.replace("\\", "/"));
                earFile.setFileName(archive.getName());
                // Integer division rounds down: 3000 bytes reports 2, and anything under 1024
                // bytes reports 0.
                earFile.setSize(content.length / 1024);
                BWEarFile ear = new BWEarFile(archive.getAbsolutePath().toString());
                earFile.setAppName(ear.getApplicationName());
                earFile.setAppVersion(ear.getApplicationVersion());
                earFile.setEarVersion(ear.getEarVersion());
                earFile.setComponents(ear.getComponents());
                earFile.setProcesses(ear.getProcesses());
                earFile.setReferences(ear.getReferences());
                earFile.setServices(ear.getServices());
                earFile.setModules(ear.getModules());
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // The file's last-modified time is reported as its upload time.
                Date date = new Date(Files.getLastModifiedTime(archive.toPath()).toMillis());
                earFile.setUploadedTime(dateFormat.format(date));
                ears.add(earFile);
            } catch (Exception e) {
                continue;
            }
        }
        return ears;
    }
        
    /**
     * Returns null for a null domainHome. A null domainName or appSpaceName still makes Paths.get
     * throw NullPointerException.
     */
    public static Path resolveAppSpace(String domainHome, String domainName,String appSpaceName) {
        if (domainHome == null) {
            return null;
        }
        return Paths.get(domainHome, domainName, "appspaces", appSpaceName);
    }

    /**
     * Name filter for appspace folders with three modes, checked in this order. An exact appspace
     * name, if given, decides alone, even when applyAppSpaceFilter is false. Otherwise the general
     * filter applies only when the flag is set. Otherwise every entry is accepted.
     */
    static class AppSpaceFolderFilter implements FilenameFilter {

        String appSpaceName;
        String filter;
        boolean applyAppSpaceFilter;
    	Pattern perfectMatchPattern;	
    	Pattern generalPattern;
    	
        
        
        public AppSpaceFolderFilter(String asName, String filter, boolean applySpaceFilter ) {
            appSpaceName = asName;
            this.filter = filter;
            applyAppSpaceFilter = applySpaceFilter;
            
            // Prepare the perfect match pattern
            String appSpaceNameFilter = null;
            if (appSpaceName != null) {
            	// Name "Dev.AS" becomes "^(?i)" + Pattern.quote("Dev.AS") + "(?-i)$", which
            	// matches "dev.as" but not "devXas" or "dev.as2".
            	appSpaceNameFilter ="^(?i)"+Pattern.quote(appSpaceName)+"(?-i)$";
            }		
           
            if (appSpaceNameFilter != null ) {		
                perfectMatchPattern = Pattern.compile(appSpaceNameFilter);
            }
            
            // Prepare the general filter pattern
            String appSpaceFilter = null;
            if (this.filter != null) {
                // The general pattern is compiled whenever a filter is given, but accept only uses
                // it when applyAppSpaceFilter is true.
                appSpaceFilter = SetupUtils.getCaseInsensitiveFilterString(this.filter);
            }
            if (appSpaceFilter != null ) {		
                generalPattern = Pattern.compile(appSpaceFilter);
            }            
        }

        /**
         * find() is used for both patterns; with the ^...$ anchors of the exact pattern it still
         * requires the whole name to match.
         */
        @Override
        public boolean accept(final File dir, final String name) {
        	// If there is a perfect match pattern, check only this
        	if (perfectMatchPattern != null) {
        		Matcher matcher = perfectMatchPattern.matcher(name);
        		boolean result = matcher.find();
        		return result;
        	}
        	
            // If the applyAppSpaceFilter is set then 
            // filter all the folders which match with the filter
        	if (applyAppSpaceFilter && generalPattern != null) {		
        		Matcher matcher = generalPattern.matcher(name);
        		boolean result = matcher.find();
        		return result;
        	}
        	// If all the filters are null, then all the folders are accepted 
        	// i.e. /domains/<domain_name>/appspaces/<any_app_space>
            return true;
        }
    }

    /**
     * Folder filter with one optional case-insensitive pattern built by SetupUtils. With no filter
     * every name passes.
     */
    static class FileFolderFilter implements FilenameFilter {

        String filter;
    	Pattern generalPattern;
        
        /**
         * A null filter leaves generalPattern null, which is what makes accept return true for
         * every name.
         */
        public FileFolderFilter(String filter) {
        	this.filter = filter;
            // Prepare the general filter pattern
            String folderFilter = null;
            if (this.filter != null) {		
            	folderFilter = SetupUtils.getCaseInsensitiveFilterString(this.filter);
            }
            if (folderFilter != null ) {		
            	generalPattern = Pattern.compile(folderFilter);
            }            
        }

        /**
         * find() accepts a name when the pattern matches anywhere in it, unless the pattern itself
         * is anchored.
         */
        @Override
        public boolean accept(final File dir, final String name) {
        	if (generalPattern != null) {		
        		Matcher matcher = generalPattern.matcher(name);
        		boolean result = matcher.find();
        		return result;
        	}
            return true;
        }
    }
    
    /**
     * Scans the installation home for product installs. The bw version folders are scanned only
     * when SetupUtils reports product type "bw" with a version starting "6."; the bwx folders are
     * always scanned. For each version folder it reads bw.ini, splits product.version into
     * major.minor and micro, and overlays a hotfix bw.ini. It collects palettes and shared
     * resources, each replaced by its hotfix copy when one exists with the same bundle, then adds
     * extensions and one entry for the product itself.
     */
    public static Collection<InstalledSoftware> getInstalledBW6Software(Path tibcoHome) throws Exception {
        logger.info("Looking for installed software in TIBCO_HOME="+tibcoHome);
        Collection<InstalledSoftware> bwInstalledSoftware = new ArrayList<>();
        
        Properties serverConfigProps = new Properties();
        Path bwiniFile = null;
        if (SetupUtils.getProductType().equals("bw") && SetupUtils.getProductVersion().startsWith("6.")) {
            logger.debug("looking for BW 6.x");
            // get all BW versions from installation folder (contains 6.1, 6.3,...)
            Path bwRootFolder = tibcoHome.resolve("bw");
            // Keeps only sub-folders whose names look like "<digits>.<digits>", such as "6.1"; a
            // missing bw folder makes listFiles return null, which the guard below handles.
            File[] bwVersions = bwRootFolder.toFile().listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if ((pathname.isDirectory()) && (pathname.getName().matches("\\d+.\\d+"))) {
                        return true;/*Accept it as it is a BW version folder*/
                    }
                    return false;
                }
            });

            // we have an list of folders like this ..
            //\bw\6.0
            // or \bw\6.1
            // now create an InstalledSoftwareObject with the name of the folder
            if (bwVersions != null) {
                for (File bwVersion : bwVersions) {
                    //split the version name and check if it is at least 6.x
                    String[] bwMajorMinorVersion = bwVersion.getName().split("[.]");
                    if (bwMajorMinorVersion != null) {
                        int majorVersion = Integer.parseInt(bwMajorMinorVersion[0]);
                        if (majorVersion >= 6) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Getting the BW version from :" + bwVersion.getAbsolutePath());
                            }
                            // get the bw.ini file
                            bwiniFile = SetupUtils.getSystemFolder(bwVersion.toPath()).resolve("lib").resolve("bw.ini");
                            if (Files.exists(bwiniFile)) {
                                // One Properties object is shared across version folders, so it is
                                // cleared first to keep keys from one version out of the next.
                                serverConfigProps.clear();
                                try (FileInputStream fis = new FileInputStream(bwiniFile.toFile())) {
                                    serverConfigProps.load(fis);
                                } catch (FileNotFoundException notFound) {
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Incomplete installation. Cannot find the bw.ini file at " + bwVersion.getAbsolutePath(), notFound);
                                    }
                                    continue;
                                } catch (IOException ioe) {
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Failed to read bw.ini file from the folder " + bwVersion.getAbsolutePath(), ioe);
                                    }
                                    continue;
                                }
                                // normalize product version from bw.ini
                                String productVersion = (String) serverConfigProps.get("product.version");
                                String majorMinor,micro;
                                try {
                                    // The OSGi Version parse splits "6.4.2" into majorMinor "6.4"
                                    // and micro "2", and "6.4" into micro "0". A malformed value
                                    // skips the whole version folder.
                                    Version version = new Version(productVersion);
                                    majorMinor = version.getMajor() +"."+version.getMinor();
                                    micro = version.getMicro()+"";                                                                
                                }catch (IllegalArgumentException ie) {
                                    logger.warn("Illegal version format for "+productVersion, ie);
                                    continue;
                                }                                                       
                                String machineName = SetupUtils.getHostName();
                                // Hotfix entries are keyed by Bundle-SymbolicName so the scans of
                                // the main folders can swap an original bundle for its hotfix
                                // copy.
                                Map<String,InstalledSoftware> hotfixPalettes = new HashMap<>();
                                Map<String,InstalledSoftware> hotfixResources = new HashMap<>();
                                //Look for hotfix palettes
                                Path hotfixFolder = bwVersion.toPath().resolve("system").resolve("hotfix");
                                if (Files.exists(hotfixFolder)) {
                                    // The hotfix bw.ini is optional, but if it exists and cannot
                                    // be read the whole version folder is skipped.
                                    bwiniFile = hotfixFolder.resolve("lib").resolve("bw.ini");
                                    if (Files.exists(bwiniFile)) {
                                        Properties hotfixprops = new Properties();
                                        try (FileInputStream fis = new FileInputStream(bwiniFile.toFile())) {
                                            hotfixprops.load(fis);
                                        } catch (IOException ioe) {
                                            if (logger.isErrorEnabled()) {
                                                logger.error("Failed to read bw.ini file from the folder " + hotfixFolder.toAbsolutePath(), ioe);
                                            }
                                            continue;
                                        }
                                        for ( Map.Entry<Object, Object> entry : hotfixprops.entrySet() ) {
                                            // Hotfix values overwrite the base ones, for example
                                            // product.hf.version. majorMinor and micro were
                                            // computed before this step, so a hotfix
                                            // product.version does not change them.
                                            serverConfigProps.put(entry.getKey(), entry.getValue()); //overwrite original entries from hotfix entries
                                        }
                                    }
                                    Path plugins = hotfixFolder.resolve("palettes");
                                    if (Files.exists(plugins)) {
                                        // The hotfix palettes folder is searched for both palette
                                        // and shared-resource capabilities, since one folder holds
                                        // both kinds of hotfix bundle.
                                        for(InstalledSoftware palette :findBW6Palettes(plugins,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                            palette.setProductVersion(majorMinor);
                                            palette.setProductSPVersion(micro);
                                            hotfixPalettes.put(palette.getBundle(), palette);
                                        }
                                        for(InstalledSoftware resource :findBW6SharedResources(plugins,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                            resource.setProductVersion(majorMinor);
                                            resource.setProductSPVersion(micro);
                                            hotfixResources.put(resource.getBundle(),resource);
                                        }
                                    }
                                }
                                //Look for palettes
                                Path pluginsFolder = bwVersion.toPath().resolve("system").resolve("palettes");
                                // A hotfix entry is reported only in place of a main-folder bundle
                                // with the same symbolic name. A hotfix bundle with no counterpart
                                // there is never added.
                                for(InstalledSoftware palette :findBW6Palettes(pluginsFolder,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                    if (hotfixPalettes.containsKey(palette.getBundle())) {
                                        //we use the hotfixed version instead of the original palette
                                        bwInstalledSoftware.add(hotfixPalettes.get(palette.getBundle()));
                                    } else {
                                        palette.setProductVersion(majorMinor);
                                        palette.setProductSPVersion(micro);
                                        bwInstalledSoftware.add(palette);
                                    }
                                }
                                //Look for Shared Resources
                                pluginsFolder = bwVersion.toPath().resolve("system").resolve("shared");
                                for(InstalledSoftware resource :findBW6SharedResources(pluginsFolder,bwVersion.toString(), tibcoHome.toString(),machineName)) {
                                    if (hotfixResources.containsKey(resource.getBundle())) {
                                        //we use the hotfixed version instead of the original SR
                                        bwInstalledSoftware.add(hotfixResources.get(resource.getBundle()));
                                    } else {
                                        resource.setProductVersion(majorMinor);
                                        resource.setProductSPVersion(micro);
                                        bwInstalledSoftware.add(resource);
                                    }
                                }
                                // Extensions are found through SetupUtils.getExtensionsFolder for
                                // this version and carry their own version numbers, so they are
                                // added as returned.
                                Collection<InstalledSoftware> extensions = findBW6Extensions(bwVersion.toPath());
                                bwInstalledSoftware.addAll(extensions);

                                // The product entry takes its name, build and hotfix version from
                                // the merged bw.ini, with type "bw" and the version folder as its
                                // path.
                                InstalledSoftware bwSoftware = new InstalledSoftware(
                                        (String) serverConfigProps.get("product.name"),
                                        majorMinor, (String) serverConfigProps.get("product.build"),
                                        bwVersion.getAbsolutePath(), serverConfigProps.getProperty("product.hf.version"),
                                        "bw",micro, machineName, tibcoHome.toString());
                                bwInstalledSoftware.add(bwSoftware);

                            } else {
                                logger.warn("Incomplete installation of BW {} found. Ignoring.", bwVersion);
                                continue;
                            }

                        }
                    }
                }
            }            
        }
        logger.debug("Looking for BW Express");
        // get all BWX versions from installation folder (contains 1.0,...)
        Path bwRootFolder = tibcoHome.resolve("bwx");
        // The bwx pass mirrors the bw pass; only the folder, the version floor of 1 and the type
        // "bwx" differ.
        File[] bwVersions = bwRootFolder.toFile().listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if ((pathname.isDirectory()) && (pathname.getName().matches("\\d+.\\d+"))) {
                    return true;/*Accept it as it is a BWX version folder*/
                }
                return false;
            }
        });

        // we have an list of folders like this ..
        //\bwx\1.0
        // now create an InstalledSoftwareObject with the name of the folder
        if (bwVersions != null) {
            for (File bwVersion : bwVersions) {
                //split the version name and check if it is at least 1.x
                String[] bwMajorMinorVersion = bwVersion.getName().split("[.]");
                if (bwMajorMinorVersion != null) {
                    int majorVersion = Integer.parseInt(bwMajorMinorVersion[0]);
                    // Any bwx folder whose major version is at least 1 is processed; "1.0" gives
                    // major 1.
                    if (majorVersion >= 1) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Getting the BWX version from :" + bwVersion.getAbsolutePath());
                        }
                        // get the bw.ini file
                        bwiniFile = SetupUtils.getSystemFolder(bwVersion.toPath()).resolve("lib").resolve("bw.ini");
                        if (Files.exists(bwiniFile)) {
                            serverConfigProps.clear();
                            try (FileInputStream fis = new FileInputStream(bwiniFile.toFile())) {
                                serverConfigProps.load(fis);
                            } catch (FileNotFoundException notFound) {
                                if (logger.isErrorEnabled()) {
                                    logger.error("Can not load the bw.ini file from the folder " + bwVersion.getAbsolutePath(), notFound);
                                }
                                continue;
                            } catch (IOException ioe) {
                                if (logger.isErrorEnabled()) {
                                    logger.error("Can not load the bw.ini file from the folder " + bwVersion.getAbsolutePath(), ioe);
                                }
                                continue;
                            }                     
                            // normalize product version from bw.ini
                            String productVersion = (String) serverConfigProps.get("product.version");
                            String majorMinor,micro;
                            try {
                                Version version = new Version(productVersion);
                                majorMinor = version.getMajor() +"."+version.getMinor();
                                micro = version.getMicro()+"";                                
                            }catch (IllegalArgumentException ie) {
                                logger.warn("Illegal version format for "+productVersion, ie);
                                continue;
                            }                                                       
                            String machineName = SetupUtils.getHostName();
                            Map<String,InstalledSoftware> hotfixPalettes = new HashMap<>();
                            Map<String,InstalledSoftware> hotfixResources = new HashMap<>();
                            //Look for hotfix palettes
                            Path hotfixFolder = bwVersion.toPath().resolve("system").resolve("hotfix");
                            if (Files.exists(hotfixFolder)) {
                                bwiniFile = hotfixFolder.resolve("lib").resolve("bw.ini");
                                if (Files.exists(bwiniFile)) {
                                    Properties hotfixprops = new Properties();
                                    try (FileInputStream fis = new FileInputStream(bwiniFile.toFile())) {
                                        hotfixprops.load(fis);
                                    } catch (IOException ioe) {
                                        if (logger.isErrorEnabled()) {
                                            logger.error("Failed to read bw.ini file from the folder " + hotfixFolder.toAbsolutePath(), ioe);
                                        }
                                        continue;
                                    }
                                    for ( Map.Entry<Object, Object> entry : hotfixprops.entrySet() ) {
                                        serverConfigProps.put(entry.getKey(), entry.getValue()); //overwrite original entries from hotfix entries
                                    }
                                }
                                Path plugins = hotfixFolder.resolve("palettes");
                                if (Files.exists(plugins)) {
                                    for(InstalledSoftware palette :findBW6Palettes(plugins,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                        palette.setProductVersion(majorMinor);
                                        palette.setProductSPVersion(micro);
                                        hotfixPalettes.put(palette.getBundle(), palette);
                                    }
                                    for(InstalledSoftware resource :findBW6SharedResources(plugins,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                        resource.setProductVersion(majorMinor);
                                        resource.setProductSPVersion(micro);
                                        hotfixResources.put(resource.getBundle(),resource);
                                    }
                                }
                            }
                            //Look for palettes
                            Path pluginsFolder = bwVersion.toPath().resolve("system").resolve("palettes");
                            for(InstalledSoftware palette :findBW6Palettes(pluginsFolder,bwVersion.toString(), tibcoHome.toString(), machineName)) {
                                if (hotfixPalettes.containsKey(palette.getBundle())) {
                                    //we use the hotfixed version instead of the original palette
                                    bwInstalledSoftware.add(hotfixPalettes.get(palette.getBundle()));
                                } else {
                                    palette.setProductVersion(majorMinor);
                                    palette.setProductSPVersion(micro);
                                    bwInstalledSoftware.add(palette);
                                }
                            }
                            //Look for Shared Resources
                            pluginsFolder = bwVersion.toPath().resolve("system").resolve("shared");
                            for(InstalledSoftware resource :findBW6SharedResources(pluginsFolder,bwVersion.toString(), tibcoHome.toString(),machineName)) {
                                if (hotfixResources.containsKey(resource.getBundle())) {
                                    //we use the hotfixed version instead of the original SR
                                    bwInstalledSoftware.add(hotfixResources.get(resource.getBundle()));
                                } else {
                                    resource.setProductVersion(majorMinor);
                                    resource.setProductSPVersion(micro);
                                    bwInstalledSoftware.add(resource);
                                }
                            }
                            Collection<InstalledSoftware> extensions = findBW6Extensions(bwVersion.toPath());
                            bwInstalledSoftware.addAll(extensions);

                            // The bwx product entry calls SetupUtils.getHostName again instead of
                            // reusing machineName; otherwise it is built like the bw one.
                            InstalledSoftware bwSoftware = new InstalledSoftware(
                                    (String) serverConfigProps.get("product.name"),
                                    majorMinor, (String) serverConfigProps.get("product.build"),
                                    bwVersion.getAbsolutePath(), serverConfigProps.getProperty("product.hf.version"),
                                    "bwx", micro, SetupUtils.getHostName(), tibcoHome.toString());
                            bwInstalledSoftware.add(bwSoftware);

                        } else {
                            logger.warn("Incomplete installation of BWX {} found. Ignoring.", bwVersion);
                            continue;
                        }

                    }
                }
            }            
        }      
       
        return bwInstalledSoftware;
    }
        
    
    /**
     * Reports extensions listed by .link files under the palettes folder of the extensions
     * location for the given version. Each link is a properties file with name, type, location and
     * layout; only type "bw6" with layout "bw6ext" is processed. Any exception that escapes a
     * single link, such as a bad location URI, stops the loop and returns what was collected so
     * far.
     */
    public static Collection<InstalledSoftware> findBW6Extensions(Path bwPath) {
        Collection<InstalledSoftware> extensions = new ArrayList<>();
        //bwPath = \TIBCOHOME\bw\6.0
        try{
            // bwPath is a version folder such as <home>/bw/6.4; SetupUtils maps it to the
            // extensions folder, and the links live in its palettes sub-folder.
            Path extensionFolder = SetupUtils.getExtensionsFolder(bwPath).resolve("palettes");
            Collection<Properties> extensionlinks = new ArrayList<>();
            
            Files.walkFileTree(extensionFolder, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Objects.requireNonNull(file);
                    // Each .link file is read as Properties; a file that fails to load is logged
                    // and skipped without stopping the walk.
                    if (file.getFileName().toString().endsWith(".link")) {
                        try (FileInputStream fis = new FileInputStream(file.toFile())) {
                         Properties props = new Properties();
                         props.load(fis);
                         extensionlinks.add(props);
                        }catch(Exception e) {
                            logger.warn("Failed to read "+file, e);
                        }

                    }
                    return FileVisitResult.CONTINUE;
                }
            });          
            
            for(Properties link: extensionlinks) {
                String extensionName = link.getProperty("name");
                String type = link.getProperty("type");
                // The type check ignores case and is done first, so links of another type are
                // skipped before their location is read.
                if (!"bw6".equalsIgnoreCase(type)) {
                    logger.warn("Unsupported extension type "+type);
                    continue;
                }
                String location = link.getProperty("location");
                if (location == null) {
                    logger.warn("Invalid link file. Location property is missing.");
                    continue;
                }
                // File(URI) accepts only an absolute hierarchical "file:" URI such as
                // "file:/opt/ext/myext"; anything else throws, which ends processing in the outer
                // catch.
                URI uri = new URI(location);
                File fileURL = new File(uri);
                Path extensionlocation = fileURL.toPath();
                String layout = link.getProperty("layout");
                // Only the "bw6ext" layout is understood: lib/bwextension.ini supplies the
                // metadata and runtime/plugins holds the bundles.
                if ("bw6ext".equalsIgnoreCase(layout)) {
                    Path libFolder = extensionlocation.resolve("lib");
                    
                    Properties extprop = new Properties();
                    try (FileInputStream fis = new FileInputStream(libFolder.resolve("bwextension.ini").toFile())) {
                    extprop.load(fis);
                    } catch (FileNotFoundException notFound) {
                        logger.warn("Missing lib/bwextension.ini file. Ignoring extension "+extensionName);
                        continue;
                    } catch (Exception ex) {
                        logger.warn("Failed to read bwextension.ini file",ex);
                        continue;
                    }
                    // product.name in bwextension.ini replaces the name given in the link file.
                    if (extprop.containsKey("product.name")) {
                        extensionName = extprop.getProperty("product.name");
                    }
                    // The extension is skipped with a warning if runtime/plugins is missing, since
                    // no bundle could be found.
                    Path pluginsFolder = extensionlocation.resolve("runtime").resolve("plugins");
                    if(!Files.exists(pluginsFolder)) {
                        logger.warn("Invalid extension location. 'runtime/plugins' folder does not exist at location "+extensionlocation);
                        continue;
                    }
                    Map<String,InstalledSoftware> hotfixPalettes = new HashMap<>();
                    Map<String,InstalledSoftware> hotfixResources = new HashMap<>();
                    // The installation home is the grandparent of bwPath: "/opt/home/bw/6.4" gives
                    // "/opt/home".
                    String tibcoHome = bwPath.getParent().getParent().toString();
                    String machineName = SetupUtils.getHostName();
                    String majorminor,micro;
                    // Version parsing works as for the products: "2.1.3" gives "2.1" and micro
                    // "3"; a missing or malformed version skips this extension.
                    try {
                        Version version = new Version(extprop.getProperty("product.version"));
                        majorminor = version.getMajor()+"."+version.getMinor();
                        micro = version.getMicro()+"";
                    }catch (Exception e) {
                        logger.warn("Invalid version format. Ignoring entry", e);
                        continue;//invalid version
                    
                    }
                    
                    
                    //Look for hotfix palettes
                    Path hotfixFolder = extensionFolder.resolve("hotfix");
                    if (Files.exists(hotfixFolder)) {
                        Path plugins = hotfixFolder.resolve("runtime").resolve("plugins");
                        if (Files.exists(plugins)) {
                            for(InstalledSoftware palette :findBW6Palettes(plugins,extensionlocation.toString(), tibcoHome, machineName)) {
                                palette.setProductVersion(majorminor);
                                palette.setProductSPVersion(micro);
                                hotfixPalettes.put(palette.getBundle(), palette);
                            }
                            for(InstalledSoftware resource :findBW6SharedResources(plugins,extensionlocation.toString(), tibcoHome, machineName)) {
                                resource.setProductVersion(majorminor);
                                resource.setProductSPVersion(micro);
                                hotfixResources.put(resource.getBundle(),resource);
                            }
                        }
                    }
                    //Look for palettes
                    for(InstalledSoftware palette :findBW6Palettes(pluginsFolder,extensionlocation.toString(), tibcoHome, machineName)) {
                        // Hotfix bundles replace originals by symbolic name, as in the product
                        // scan; unmatched hotfix bundles are not reported.
                        if (hotfixPalettes.containsKey(palette.getBundle())) {
                            //we use the hotfixed version instead of the original palette
                            extensions.add(hotfixPalettes.get(palette.getBundle()));
                        } else {
                            palette.setProductVersion(majorminor);
                            palette.setProductSPVersion(micro);
                            extensions.add(palette);
                        }
                    }
                    //Look for Shared Resources
                    for(InstalledSoftware resource :findBW6SharedResources(pluginsFolder,extensionlocation.toString(), tibcoHome,machineName)) {
                        if (hotfixResources.containsKey(resource.getBundle())) {
                            //we use the hotfixed version instead of the original SR
                            extensions.add(hotfixResources.get(resource.getBundle()));
                        } else {
                            resource.setProductVersion(majorminor);
                            resource.setProductSPVersion(micro);
                            extensions.add(resource);
                        }
                    }
          
                    // Every processed extension also gets one entry of type "bwext" that points at
                    // its location.
                    InstalledSoftware bw6Extension = new InstalledSoftware(extensionName, majorminor, extprop.getProperty("product.build"),
                            extensionlocation.toString(), extprop.getProperty("product.hf.version"),"bwext", micro,machineName,tibcoHome);
                    extensions.add(bw6Extension);
                    
                } else {
                    logger.warn("Unsupported extension layout "+layout);
                }
            }
        }catch(Exception e) {
            // Exceptions caught here include a failed walk of a missing palettes folder, which
            // returns whatever was gathered, possibly nothing.
            logger.warn("Failed to read extensions",e);
        }
        
        return extensions;
        
    }
    
    
    /**
     * Walks palettesPath recursively and passes every file ending in ".jar", in any letter case,
     * to createPalette. A walk failure, such as a missing start folder, is logged and returns the
     * palettes found before it.
     */
    static public Collection<InstalledSoftware> findBW6Palettes(final Path palettesPath,final String productHome, final String tibcoHome, final String machineName) {
        final Collection<InstalledSoftware> palettes = new ArrayList<>();
       
        try {
            // The visitor returns CONTINUE for every file, so one unreadable jar never stops the
            // walk; createPalette absorbs its own errors.
            Files.walkFileTree(palettesPath, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Objects.requireNonNull(file);
                    //every jar in the plugins folder is a potential palette
                    if (file.getFileName().toString().toLowerCase().endsWith(".jar")) {
                        Collection<InstalledSoftware> coll = createPalette(file, productHome,tibcoHome, machineName);
                        palettes.addAll(coll);
                    }                    
                    return FileVisitResult.CONTINUE;
                }
            });
        }catch(Exception ex) {
            logger.warn("Failed to read palettes in "+ palettesPath, ex);
        }
        return palettes;
    }
    
    /**
     * Reads one jar's manifest and returns one palette entry per "name=" attribute found in a
     * Provide-Capability clause whose namespace equals BW_PALETTE_CAP_NS. Jars without such a
     * clause give an empty list. A jar without a manifest also lands in the catch and gives an
     * empty list.
     */
    private static Collection<InstalledSoftware> createPalette(Path file, String productHome, String tibcoHome, String machineName) {
        Collection<InstalledSoftware> software = new ArrayList<>();
        try (JarFile jar = new JarFile(file.toFile())) {
            Manifest mf = jar.getManifest();
            // The header is split on "," into clauses and each clause on ";" into the namespace
            // and its attributes, so "<ns>; name=Foo" yields a single palette described as "Foo".
            String caphdr = mf.getMainAttributes().getValue("Provide-Capability");
            if (caphdr != null) {
                String[] caps = caphdr.split(",");
                if (caps != null) {
                    for (String cap : caps) {
                        String[] namespace = cap.split(";");
                        // A clause needs at least one attribute after the namespace; a bare
                        // namespace is ignored.
                        if ((namespace != null) && (namespace.length > 1) && (namespace[0].trim().equals(BW_PALETTE_CAP_NS))) {
                            // we have a BW Plugin
                            // add the installed software
                            for(int i = 1; i < namespace.length; i++) {
                                String [] pair = namespace[i].split("=");
                                if ((pair != null) && (pair.length > 1) && (pair[0].trim().equals("name"))) {
                                    String bundle = mf.getMainAttributes().getValue("Bundle-SymbolicName");
                                    String version = mf.getMainAttributes().getValue("Bundle-Version");
                                    String name = mf.getMainAttributes().getValue("Bundle-Name");
                                    // Bundle-Name may be a "%key" into the bundle's localization
                                    // file, so it is resolved to readable text before being
                                    // stored.
                                    name = resolveVariable(name,jar,mf);
                                    InstalledSoftware palette = new InstalledSoftware(name, version, null, productHome, null, "bwpalette",
                                            null,machineName,tibcoHome);
                                    // The name attribute becomes the description after trimming
                                    // only, so surrounding quotes in the manifest would stay in
                                    // it.
                                    palette.setDescription(pair[1].trim());
                                    palette.setBundle(bundle);
                                    software.add(palette);
                                }
                            }
                        }
                    }
                }                   
            }                   
        } catch (Exception ex) {
            logger.warn("Failed to read palette metadata in "+ file, ex);
        } 
        return software;
    }
    
    /**
     * Walks resourcePath recursively and passes every ".jar", in any letter case, to
     * createSharedResource. It fails soft in the same way as findBW6Palettes.
     */
    static public Collection<InstalledSoftware> findBW6SharedResources(final Path resourcePath,final String productHome, final String tibcoHome, final String machineName) {
       final Collection<InstalledSoftware> resources = new ArrayList<>();
       
       try {
           Files.walkFileTree(resourcePath, new SimpleFileVisitor<Path>() {
               @Override
               public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                   Objects.requireNonNull(file);
                   //every jar in the plugins folder is a potential shared resource
                   if (file.getFileName().toString().toLowerCase().endsWith(".jar")) {
                       Collection<InstalledSoftware> rsrc = createSharedResource(file, productHome,tibcoHome,machineName);
                       resources.addAll(rsrc);
                   }                    
                   return FileVisitResult.CONTINUE;
               }
           });
       }catch(Exception ex) {
           logger.warn("Failed to read shared resources in "+ resourcePath, ex);
       }
       return resources;
   }
    
    /**
     * Same manifest parsing as createPalette, but it matches the shared-resource model namespace
     * and produces entries of type "bwsr". A jar without a manifest is checked explicitly and
     * gives an empty list.
     */
    private static Collection<InstalledSoftware> createSharedResource(Path file, String productHome, String tibcoHome, String machineName) {
        Collection<InstalledSoftware> software = new ArrayList<>();
        try (JarFile jar = new JarFile(file.toFile())) {
            Manifest mf = jar.getManifest();
            if (mf != null) {
                String caphdr = mf.getMainAttributes().getValue("Provide-Capability");
                if (caphdr != null) {
                    String[] caps = caphdr.split(",");
                    if (caps != null) {
                        for (String cap : caps) {
                            String[] namespace = cap.split(";");
                            // A bundle that declares several resource names, as in the example
                            // below, yields one entry per name, all sharing the same bundle,
                            // version and name.
                            if ((namespace != null) && (namespace.length > 1) && (namespace[0].trim().equals("com.tibco.bw.sharedresource.model"))) {
                                // we have a Shared Resources Plugin
                                for(int i = 1; i < namespace.length; i++) {
                                    String [] pair = namespace[i].split("=");
                                    if ((pair != null) && (pair.length > 1) && (pair[0].trim().equals("name"))) {
                                        //we have a SR, e.g.
                                        // provide-capability: com.tibco.bw.sharedresource.model; name=Binding,
                                        //       com.tibco.bw.sharedresource.model; name=Identity,
                                        //       com.tibco.bw.sharedresource.model; name=ResourceTemplateDefinition,
                                        //       com.tibco.bw.sharedresource.model; name=ResourceTemplateType,
                                        String bundle = mf.getMainAttributes().getValue("Bundle-SymbolicName");
                                        String version = mf.getMainAttributes().getValue("Bundle-Version");
                                        String name = mf.getMainAttributes().getValue("Bundle-Name");
                                        name = resolveVariable(name,jar,mf);

                                        InstalledSoftware resource = new InstalledSoftware(name,version,null,productHome,null,
                                                "bwsr",null,machineName,tibcoHome);
                                        resource.setBundle(bundle);
                                        resource.setDescription(pair[1].trim());
                                        software.add(resource);
                                    }
                                }
                            }
                        }
                    }                   
                }
            }                   
        } catch (Exception ex) {
            logger.warn("Failed to find shared resource metadata in "+ file, ex);
        }
        return software;
    }
    /**
     * Resolve a variable in a String like %resourceName -> resource name
     * and retrieve the actual value.
     * Variables won't be changed if the string does not start with %
     * 
     * @param description String containing the variable
     * @param jar
     * @param mf
     * @return resolved variable
     */
    private static String resolveVariable(String description, JarFile jar, Manifest mf) {
        // A null description makes startsWith throw; in both callers that exception reaches their
        // catch, so the jar is reported with no entries.
        if (description.startsWith("%")) {
            try {
                String localization = mf.getMainAttributes().getValue("Bundle-Localization");
                if (localization != null) {                   
                // Bundle-Localization "OSGI-INF/l10n/bundle" gives the entry
                // "OSGI-INF/l10n/bundle.properties", and "%pluginName" is looked up as key
                // "pluginName".
                JarEntry entry = jar.getJarEntry(localization.trim()+".properties");
                Properties p = new Properties();
                p.load(jar.getInputStream(entry));
                // A key absent from the localization file makes the result null rather than the
                // original "%..." text.
                description = p.getProperty(description.substring(1));                                                    
                } else {
                    logger.warn("Missing Bundle-Localization header in bundle "+ jar.getName());
                }
            }catch(Exception e) {
                // A missing localization entry makes getInputStream throw; the warning is logged
                // and the unresolved "%..." string is returned.
                logger.warn("Failed to resolve variable "+description);
            }

            
        }
        return description;
    }
    /**
     * Checks that something on localhost accepts TCP connections on the given port. It returns
     * normally on success and throws IOException on refusal or timeout. A null or non-numeric port
     * throws NumberFormatException before any network call.
     */
    public static void pingAppNode(String httpPort)
            throws IOException {

        int telnetPort = Integer.parseInt(httpPort);
        // The 50 ms connect timeout caps the time each unreachable node adds when many nodes are
        // probed in a row.
        int socketTimeout = 50;
        InetAddress address = null;
        try {
            address = InetAddress.getByName("localhost");
        } catch (UnknownHostException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(ex.getMessage());
            }
        }

        if (address != null) {
            // The socket is closed as soon as the connect completes; no data is sent, so success
            // only proves that the port is listening.
            try (Socket telnetSocket = new Socket()) {
                InetSocketAddress inetSocketAddress = new InetSocketAddress(address, telnetPort);
                telnetSocket.connect(inetSocketAddress, socketTimeout);
            }
        }
    }
    
}
