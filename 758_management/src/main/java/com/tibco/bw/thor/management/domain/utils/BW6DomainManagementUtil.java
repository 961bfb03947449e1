package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DomainManagementUtil {

	private static final String LOCALHOST = "localhost";

	public static final String APPSPACES_FOLDER = "appspaces";

	public static final String APPNODES_FOLDER = "appnodes";

	public static final String EARFILES_FOLDER = "archives";

	public static final long STOP_APPNODE_TIMEOUT_DEFAULT = 60000;

	public static final long START_APPNODE_TIMEOUT_DEFAULT = 60000;

	public static String appNodePrefix = "bwappnode-";

	private static HashMap<String, TimerTask> timerThreads = null;

	private static volatile AgentInfo agentInfo;

	private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());


	/**
	 * Compares the appnodes stored in the datastore for an agent of a domain with the appnode
	 * configurations found on the file system.
	 * @param domainName - name of the domain
	 * @param agentName - name of the agent whose appnodes are compared
	 * @return the differences keyed by appnode name, or null if the data manager is not available
	 */
	public static HashMap<String, BW6DiffEntry> diffBWServerConfiguration(final String domainName,
			final String agentName) {
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
            ex.printStackTrace();
			return null;
		}

		HashMap<String, BW6DiffEntry> differences = new HashMap<>();

		AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
		builder.withDomainName(domainName)
		.withAgentName(agentName);

		Collection<ApplicationNode> servers = null;
		try {
			servers = adm.getAllAppNodes(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error while getting appnodes from datastore", ex);
			}
			return differences;
		}
		HashMap<String, BW6ServerConfig> serverMapFromSpace = new HashMap<>();
		BW6ServerConfig serverConfig = null;
		BW6ServerConfig serverConfigFromDisk = null;
		String serverHome = null;
		File serverHomeFolder = null;
		File serverIniFile = null;
		BW6DiffEntry diffEntry = null;
		Properties serverConfigProps = new Properties();
		for (ApplicationNode server : servers) {
			serverConfig = new BW6ServerConfig(server.getName(), server.getHttpPort(), server.getOsgiPort());
			serverMapFromSpace.put(server.getName(), serverConfig);

			serverHome = server.getNodeHome();
			serverHomeFolder = new File(serverHome);
			if (!serverHomeFolder.exists()) {
				// Home folder not present on the file system although the appnode is in the datastore
				diffEntry = new BW6DiffEntry(serverConfig, null);
				diffEntry.addResult("Missing on the file system");
				differences.put(server.getName(), diffEntry);
			} else {
				// Home folder present. Get config from the ini file
				serverIniFile = new File(serverHomeFolder, "config.ini");
				try {
					serverConfigProps.load(new FileInputStream(serverIniFile));
				} catch (FileNotFoundException ex) {
                    ex.printStackTrace();
				} catch (IOException ex) {
                    ex.printStackTrace();
				}
				String httpPort = (String) serverConfigProps.get("org.osgi.service.http.port");
				String osgiPort = (String) serverConfigProps.get("osgi.console");

				serverConfigFromDisk = new BW6ServerConfig(server.getName(), httpPort, osgiPort);
				serverConfigProps.clear();

				diffEntry = new BW6DiffEntry(serverConfig, serverConfigFromDisk);
				if (!server.getHttpPort().equals(httpPort)) {
					diffEntry.addResult("Mismatch in http ports");
				} else if (!server.getOsgiPort().equals(osgiPort)) {
					diffEntry.addResult("Mismatch in osgi ports");
				} else {
					diffEntry.addResult("Server configs are matching.");
					diffEntry.setStatus("Sync");
				}
				differences.put(server.getName(), diffEntry);
			}
		}

		String domainHome = null;
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception ex) {
            ex.printStackTrace();
		}
		if (domainHome == null) {
			return differences;
		}

		// Scan the folder for the servers on file system and see whether any of the servers are missing on the dbs.
		File serversFolder = new File(new File(domainHome), domainName + "/" + APPNODES_FOLDER);
		File[] serverFolders = null;
		if (serversFolder.exists()) {
			serverFolders = serversFolder.listFiles();
			File[] files = serverFolders ;
            int length = serverFolders .length;
			for (int i = 0; i < length; ++i) {
				File serverFolder = files[i];
				if (serverFolder.isDirectory() && differences.get(serverFolder.getName()) == null) {
					// This server does not exist in appnodes collection but exists on disk. So this is a anomaly...
					serverIniFile = new File(serverFolder, "config.ini");
					if (serverIniFile.exists()) {
						try {
							serverConfigProps.load(new FileInputStream(serverIniFile));
						} catch (FileNotFoundException ex) {
                            ex.printStackTrace();
						} catch (IOException ex) {
                            ex.printStackTrace();
						}
						String httpPort = (String) serverConfigProps.get("org.osgi.service.http.port");
						String osgiPort = (String) serverConfigProps.get("osgi.console");

						serverConfigFromDisk = new BW6ServerConfig(serverFolder.getName(), httpPort, osgiPort);
						serverConfigProps.clear();

						diffEntry = new BW6DiffEntry(null, serverConfigFromDisk);
						diffEntry.addResult("Missing on the space");
						differences.put(serverFolder.getName(), diffEntry);
					}
				}
			}
		}

		return differences;
	}


	/**
	 * Creates a BW AppNode. Sets up an appnode folder, creates configuration files, start and stop scripts appropriate for the
     * BW home folder.
     *
	 * @param domainHome - the home folder for the domain
	 * @param domainName - name of the domain
	 * @param appNodeName - name of the node
	 * @param productHome - home for BW
	 * @param httpPort - http port for the node
	 * @param osgiPort - osgi port for the node
	 * @param version - version for BW
	 * @param appSpaceName - the name of the appspace the node belongs to
	 * @param login - login for the admin user
	 * @return the path of the appnode folder
	 * @throws Exception
	 */
	public static String createAppNode(final String domainHome, final String domainName, final String appNodeName,
			final String productHome, final String httpPort, final String osgiPort, final String version, final String appSpaceName,
			final String login) throws Exception {
		try {
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path domainFolder = resolveChild(domainHomeFolder, domainName);
		Path appNodesFolder = domainFolder.resolve(APPNODES_FOLDER);
		Path appSpacesFolder = domainFolder.resolve(APPSPACES_FOLDER);
		Path bwHome = SetupUtils.getBW6Home();
		Path appSpaceFolder = resolveChild(appSpacesFolder, appSpaceName);
		if (!java.nio.file.Files.exists(appSpaceFolder)) {
			if (logger.isErrorEnabled()) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPC_NOT_FOUND.format(appSpaceName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPC_NOT_FOUND, new Object[]{appSpaceName});
		}

		Path appNodePath = resolveChild(resolveChild(appNodesFolder, appSpaceName), appNodeName);
        Path appNodeBinFolder = appNodePath.resolve("bin");
        java.nio.file.Files.createDirectories(appNodeBinFolder);

        Path logbackTemplateFile = SetupUtils.getConfigurationFile( SetupUtils.getBW6Home(), "logback.xml");
        try {
        	FileUtils.copyFile(logbackTemplateFile.toFile(), appNodePath.toFile());
        } catch (Exception ex) {
        	logger.error("Error copying the logback file to server instance folder ", ex);
        	throw ex;
        }

        generateAppNodePrefix();
        Path source = SetupUtils.getConfigurationFile(bwHome, "bwappnode-an.tra_template");
        String appnodefilename = String.format(appNodePrefix + "%s", appNodeName);
        Path target = appNodeBinFolder.resolve(appnodefilename + ".tra");

        HashMap<String, Object> varsToBeReplaced = new HashMap<>();
        varsToBeReplaced.put("DOMAIN_NAME", domainName);
        varsToBeReplaced.put("APPSPACE_HOME", appSpaceFolder.toString().replace("\\", "/"));
        varsToBeReplaced.put("APPSPACE", appSpaceName);
        varsToBeReplaced.put("APPNODE_HOME", appNodesFolder.toString().replace("\\", "/"));
        varsToBeReplaced.put("APPNODE", appNodeName);
        varsToBeReplaced.put("tra.file.dir","%tra.file.dir%");  // keeps the %tra.file.dir% token in the tra file
        try {
			FileUtils.copyFileAndSubstitute(source.toString(), target.toFile(), varsToBeReplaced);
		} catch (IOException ex) {
			logger.error("Error substituting AppNode configuration parameters in the AppNode tra file ", ex);
			throw new BaseException("Error substituting AppNode configuration parameters in the AppNode tra file ", ex);
		}

        boolean isWindows = SetupUtils.isWindows();
        String suffix = isWindows ? ".exe" : "";
        source = SetupUtils.getBinFolder(bwHome).resolve(isWindows ? "bwappnode.exe" : "bwappnode");
        target = appNodeBinFolder.resolve(appnodefilename + suffix);
        Files.copy(source, target, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);

		Path iniTemplateFile = SetupUtils.getConfigurationFile(bwHome, "appnode_config.ini_template");
		Path serverIniFile = appNodePath.resolve("config.ini");

		// Set up the ssh console configuration folder
		Path appNodeSshConfigFolder = appNodePath.resolve("sshconfig");
        java.nio.file.Files.createDirectories(appNodeSshConfigFolder);

        Path equinoxConsoleFile = SetupUtils.getConfigurationFile(bwHome, "equinox.console.jaas.login.conf");
        try {
        	FileUtils.copyFile(equinoxConsoleFile.toFile(), appNodeSshConfigFolder.toFile());
        } catch (Exception ex) {
        	logger.error("Error copying the equinox.console.jaas.login.conf file to server instance folder ", ex);
        	throw ex;
        }

		varsToBeReplaced = new HashMap<>();
		varsToBeReplaced.put("HTTP_PORT", httpPort);
		varsToBeReplaced.put("OSGI_PORT", osgiPort);
		varsToBeReplaced.put("LOGIN", login);
		varsToBeReplaced.put("SERVER_HOME", appNodePath.toAbsolutePath().toString().replace("\\", "/"));
		varsToBeReplaced.put("APPSPACE_HOME", appSpaceFolder.toString().replace("\\", "/"));
		varsToBeReplaced.put("APPNODE_HOME", appNodesFolder.toString().replace("\\", "/"));
		varsToBeReplaced.put("RUNSPACE_NAME", appSpaceName);

		varsToBeReplaced.put("APPNODE_NAME", appNodeName);
		varsToBeReplaced.put("DOMAIN_NAME", domainName);

		try {
			FileUtils.copyFileAndSubstitute(iniTemplateFile.toString(), serverIniFile.toFile(), varsToBeReplaced);
		} catch (IOException ex) {
			logger.error("Error substituting configuration parameters in the AppNode config ini file ", ex);
			throw ex;
		}

		// Generate Server start and stop scripts
		Path appNodeStartupScriptFile = null;
		Path appNodeStopScriptFile = null;
		if (isWindows) {
			appNodeStartupScriptFile = appNodeBinFolder.resolve("startBWAppNode.bat");
			appNodeStopScriptFile = appNodeBinFolder.resolve("stopBWAppNode.bat");
		} else {
			appNodeStartupScriptFile = appNodeBinFolder.resolve("startBWAppNode.sh");
			appNodeStopScriptFile = appNodeBinFolder.resolve("stopBWAppNode.sh");
		}

		try (PrintWriter writer = new PrintWriter(appNodeStartupScriptFile.toFile());) {
			writer.println("\"" + appNodeBinFolder.resolve(appnodefilename + suffix).toString() + "\"" + " --propFile " +
					"\"" + appNodeBinFolder.resolve(appnodefilename + ".tra").toString() + "\"" + " -config " + "\""
					+ serverIniFile.toString() + "\"" + " -l " + login + " start" + (isWindows ? "" : " &"));
			writer.flush();
		} catch (FileNotFoundException ex) {
			logger.error("Error creating server startup script file ", ex);
			throw ex;
		}

		try (PrintWriter writer = new PrintWriter(appNodeStopScriptFile.toFile());) {
			writer.println("\"" + appNodeBinFolder.resolve(appnodefilename + suffix).toString()  + "\"" + " --propFile " +
					"\"" + appNodeBinFolder.resolve(appnodefilename + ".tra").toString() + "\"" + " -config " + "\""
					+ serverIniFile.toString() + "\"" + " -l " + login + " stop");
			writer.flush();
		} catch (FileNotFoundException ex) {
			logger.error("Error creating server stop script file ", ex);
			throw ex;
		}

		Set<PosixFilePermission> perms = new HashSet<>();
		try {
			// add owners permission
			perms.add(PosixFilePermission.OWNER_EXECUTE);
			perms.add(PosixFilePermission.OWNER_READ);
			perms.add(PosixFilePermission.OWNER_WRITE);

			// add group permissions
			perms.add(PosixFilePermission.GROUP_EXECUTE);
			perms.add(PosixFilePermission.GROUP_READ);

			// add others permissions
			perms.add(PosixFilePermission.OTHERS_READ);

			java.nio.file.Files.setPosixFilePermissions(appNodeStartupScriptFile, perms);
			java.nio.file.Files.setPosixFilePermissions(appNodeStopScriptFile, perms);
		} catch (UnsupportedOperationException ex) {
			// POSIX permissions are not supported on this file system
		}

		return appNodePath.toString();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Start an appnode and check the state of the appnode to see whether it started up in good running state.
     * This operation will start the appnode and block for the default start timeout while the appnode achieves
     * the running state
	 * @param domainHome the home of the domain
	 * @param domainName the name of the domain
	 * @param appSpaceName the appspace under which the appnode must start
	 * @param appNodeName the name of the appnode which is to start
	 * @param httpPort the http port of the appnode
	 * @return an AppNodeRuntimeState object denoting the runtime state of the appnode
	 * @throws Exception
	 */
	public static AppNodeRuntimeState startAppNode(final String domainHome, final String domainName, final String appSpaceName,
			final String appNodeName, final String httpPort) throws Exception {
        return startAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort, START_APPNODE_TIMEOUT_DEFAULT);

    }

	private static Path resolveChild(final Path base, final String name) {
		Path normalizedBase = base.normalize();
		Path child = normalizedBase.resolve(name).normalize();
		if (!normalizedBase.equals(child.getParent())) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}
		return base.resolve(name);
	}

}
