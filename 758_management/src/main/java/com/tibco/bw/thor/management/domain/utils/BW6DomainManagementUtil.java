/*
 * Static helpers that manage a local domain tree on disk and drive the appnodes that live in it.
 * The tree is domainHome/domainName, holding the appnodes, appspaces and archives folders. File
 * operations create and delete domains, appspaces and appnodes, rewrite an appnode's config.ini,
 * and copy archives in and out of the archives folder. Runtime operations build a Client for
 * localhost on the appnode's HTTP port, read from config.ini when the caller gives none, and map
 * ClientException codes to BaseException. When the data manager is a BWRDBMSDataManager, appnode
 * state is read from the datastore instead of over HTTP. The static state shared between calls is
 * appNodePrefix, the timerThreads map used by forced stops, and agentInfo.
 */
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
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeConfigStates;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.persistence.local.LocalDomainUtils;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.neo.util.ChangeRecord;
import com.tibco.neo.util.tra.TRAFile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import com.tibco.neo.util.FileChangeRecord;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;
import com.tibco.bw.thor.management.model.domain.EarFile;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import java.io.FilenameFilter;
import java.nio.file.FileAlreadyExistsException;
import java.util.UUID;
import java.io.ByteArrayInputStream;
import java.util.Scanner;
import javax.net.SocketFactory;

public class BW6DomainManagementUtil {

	private static final String LOCALHOST = "localhost";

	public static final String APPSPACES_FOLDER = "appspaces";

	public static final String APPNODES_FOLDER = "appnodes";

	public static final String EARFILES_FOLDER = "archives";

	/**
	 * Both defaults are in milliseconds, so 60000 is one minute; the start default is what the
	 * five-argument startAppNode passes on.
	 */
	public static final long STOP_APPNODE_TIMEOUT_DEFAULT = 60000;

	public static final long START_APPNODE_TIMEOUT_DEFAULT = 60000;

	/**
	 * Prefix for the appnode launcher and .tra file names, for example "bwappnode-" plus "AN1"
	 * gives bwappnode-AN1.tra. It is a shared static, so a change made by generateAppNodePrefix
	 * affects every later name built from it in createAppNode, getAppNodeTRAFile and
	 * getConfigurationOfAppNodeLocally; getAppSpaceTRAFile builds its name with a fixed prefix
	 * instead.
	 */
	public static String appNodePrefix = "bwappnode-";

	/**
	 * Pending forced-stop tasks from stopAppNode, keyed "domain:appspace:appnode". A task removes
	 * its own entry from a Timer thread while stopAppNode may read or replace entries from a
	 * caller thread, hence the concurrent map.
	 */
	private static final Map<String, TimerTask> timerThreads = new ConcurrentHashMap<String, TimerTask>();

	/**
	 * Set by setAgentInfo and read by getAgentInfo, which updates its uptime on each read;
	 * volatile so a value set on one thread is seen by the others.
	 */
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
		// The data manager is fetched first; if the factory throws, null is returned rather than
		// an empty map, so callers can tell "no datastore" apart from "no differences".
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
            ex.printStackTrace();
			return null;
		}

		HashMap<String, BW6DiffEntry> differences = new HashMap<>();

		// The builder is narrowed to the domain and the agent, so only that agent's appnodes take
		// part in the comparison.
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
			// A datastore read failure returns the still-empty map, which looks the same to the
			// caller as a domain with no appnodes.
			return differences;
		}
		HashMap<String, BW6ServerConfig> serverMapFromSpace = new HashMap<>();
		BW6ServerConfig serverConfig = null;
		BW6ServerConfig serverConfigFromDisk = null;
		String serverHome = null;
		File serverHomeFolder = null;
		File serverIniFile = null;
		BW6DiffEntry diffEntry = null;
		// One Properties object is reused for every config.ini read and cleared after each one;
		// without the clear calls, keys from one appnode's file would show up in the next
		// appnode's comparison.
		Properties serverConfigProps = new Properties();
		// First pass: every appnode known to the datastore is recorded and checked against its
		// home folder on disk.
		for (ApplicationNode server : servers) {
			serverConfig = new BW6ServerConfig(server.getName(), server.getHttpPort(), server.getOsgiPort());
			serverMapFromSpace.put(server.getName(), serverConfig);

			serverHome = server.getNodeHome();
			serverHomeFolder = new File(serverHome);
			// A missing home folder gives an entry whose disk side is null, keyed by the appnode
			// name.
			if (!serverHomeFolder.exists()) {
				// Home folder not present on the file system although the appnode is in the datastore
				diffEntry = new BW6DiffEntry(serverConfig, null);
				diffEntry.addResult("Missing on the file system");
				differences.put(server.getName(), diffEntry);
			} else {
				// Home folder present. Get config from the ini file
				serverIniFile = new File(serverHomeFolder, "config.ini");
				// If config.ini cannot be read, the error is printed and the properties stay
				// empty, so both ports come back null and the comparison below reports an http
				// port mismatch.
				try (FileInputStream fis = new FileInputStream(serverIniFile)) {
					serverConfigProps.load(fis);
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
				// Only the first difference is recorded: http is checked before osgi, so when both
				// ports differ the entry says only "Mismatch in http ports". The status is set to
				// "Sync" only when both ports match.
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

		// The second pass needs the agent's domain home; if it cannot be read, the first-pass
		// results are returned as they are.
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
		// Each directory directly under domainName/appnodes is matched by folder name against the
		// appnode names gathered in the first pass.
		File[] serverFolders = null;
		if (serversFolder.exists()) {
			serverFolders = serversFolder.listFiles();
			File[] files = serverFolders ;
            int length = serverFolders .length;
			for (int i = 0; i < length; ++i) {
				File serverFolder = files[i];
				// Only directories whose name is not already a key in differences are examined, so
				// an appnode reported in the first pass is never reported twice.
				if (serverFolder.isDirectory() && differences.get(serverFolder.getName()) == null) {
					// This server does not exist in appnodes collection but exists on disk. So this is a anomaly...
					serverIniFile = new File(serverFolder, "config.ini");
					// A folder without config.ini is skipped; one with a config.ini is reported as
					// "Missing on the space" with its ports read from that file.
					if (serverIniFile.exists()) {
						try (FileInputStream fis = new FileInputStream(serverIniFile)) {
							serverConfigProps.load(fis);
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
		// The whole body is wrapped so that any Throwable, checked or not, leaves through rethrow$
		// unchanged, which lets the method keep its plain "throws Exception" signature.
		try {
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		// resolveChild rejects a domain or appspace name that does not resolve to a direct child
		// of its base folder, for example "../other" or "a/b".
		Path domainFolder = resolveChild(domainHomeFolder, domainName);
		Path appNodesFolder = domainFolder.resolve(APPNODES_FOLDER);
		Path appSpacesFolder = domainFolder.resolve(APPSPACES_FOLDER);
		Path bwHome = SetupUtils.getBW6Home();
		Path appSpaceFolder = resolveChild(appSpacesFolder, appSpaceName);
		// The appspace folder must already exist, normally made by createAppSpace; otherwise
		// BW6_ADMIN_APPSPC_NOT_FOUND is logged and thrown before anything is written.
		if (!java.nio.file.Files.exists(appSpaceFolder)) {
			if (logger.isErrorEnabled()) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPC_NOT_FOUND.format(appSpaceName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPC_NOT_FOUND, new Object[]{appSpaceName});
		}

		// The appnode lives at appnodes/<appspace>/<appnode>; createDirectories makes bin and
		// every missing parent in one call and does not fail if they already exist.
		Path appNodePath = resolveChild(resolveChild(appNodesFolder, appSpaceName), appNodeName);
        Path appNodeBinFolder = appNodePath.resolve("bin");
        java.nio.file.Files.createDirectories(appNodeBinFolder);

        Path logbackTemplateFile = SetupUtils.getConfigurationFile( SetupUtils.getBW6Home(), "logback.xml");
        try {
        	// The logback.xml template is copied into the appnode folder; a failure is logged and
        	// rethrown, leaving the folders created so far in place.
        	FileUtils.copyFile(logbackTemplateFile.toFile(), appNodePath.toFile());
        } catch (Exception ex) {
        	logger.error("Error copying the logback file to server instance folder ", ex);
        	throw ex;
        }

        // The prefix is refreshed from the environment before any file name is built, so the .tra
        // file and the launcher copy below share the same prefix.
        generateAppNodePrefix();
        Path source = SetupUtils.getConfigurationFile(bwHome, "bwappnode-an.tra_template");
        String appnodefilename = String.format(appNodePrefix + "%s", appNodeName);
        Path target = appNodeBinFolder.resolve(appnodefilename + ".tra");

        // Placeholders in the .tra template are replaced with these values; paths are written with
        // forward slashes so that Windows backslashes are not read as escapes in the file.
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

        // On Windows the launcher copied is bwappnode.exe and gets the .exe suffix; elsewhere it
        // is bwappnode. COPY_ATTRIBUTES keeps the source's attributes (on POSIX systems this
        // includes the execute bit) and REPLACE_EXISTING lets a rerun overwrite an earlier copy.
        boolean isWindows = SetupUtils.isWindows();
        String suffix = isWindows ? ".exe" : "";
        source = SetupUtils.getBinFolder(bwHome).resolve(isWindows ? "bwappnode.exe" : "bwappnode");
        target = appNodeBinFolder.resolve(appnodefilename + suffix);
        Files.copy(source, target, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);

		// config.ini is produced from a second template with its own set of placeholders;
		// SERVER_HOME is the absolute appnode path.
		Path iniTemplateFile = SetupUtils.getConfigurationFile(bwHome, "appnode_config.ini_template");
		Path serverIniFile = appNodePath.resolve("config.ini");

		// Set up the ssh console configuration folder
		Path appNodeSshConfigFolder = appNodePath.resolve("sshconfig");
        // The sshconfig folder receives equinox.console.jaas.login.conf below; a copy failure is
        // logged and rethrown.
        java.nio.file.Files.createDirectories(appNodeSshConfigFolder);

        Path equinoxConsoleFile = SetupUtils.getConfigurationFile(bwHome, "equinox.console.jaas.login.conf");
        try {
        	FileUtils.copyFile(equinoxConsoleFile.toFile(), appNodeSshConfigFolder.toFile());
        } catch (Exception ex) {
        	logger.error("Error copying the equinox.console.jaas.login.conf file to server instance folder ", ex);
        	throw ex;
        }

		// A new map is used so that no key from the .tra substitution above leaks into the
		// config.ini substitution.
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
		// Script names depend on the OS; startAppNode looks for exactly these names in the bin
		// folder.
		if (isWindows) {
			appNodeStartupScriptFile = appNodeBinFolder.resolve("startBWAppNode.bat");
			appNodeStopScriptFile = appNodeBinFolder.resolve("stopBWAppNode.bat");
		} else {
			appNodeStartupScriptFile = appNodeBinFolder.resolve("startBWAppNode.sh");
			appNodeStopScriptFile = appNodeBinFolder.resolve("stopBWAppNode.sh");
		}

		// The start script runs the launcher with the .tra file as --propFile, config.ini as
		// -config, the login as -l, then "start". On non-Windows systems " &" is appended so the
		// script returns while the appnode keeps running. Each path is quoted so that folders with
		// spaces work.
		try (PrintWriter writer = new PrintWriter(appNodeStartupScriptFile.toFile());) {
			writer.println("\"" + appNodeBinFolder.resolve(appnodefilename + suffix).toString() + "\"" + " --propFile " +
					"\"" + appNodeBinFolder.resolve(appnodefilename + ".tra").toString() + "\"" + " -config " + "\""
					+ serverIniFile.toString() + "\"" + " -l " + login + " start" + (isWindows ? "" : " &"));
			writer.flush();
		} catch (FileNotFoundException ex) {
			logger.error("Error creating server startup script file ", ex);
			throw ex;
		}

		// The stop script uses the same command line with "stop" and without the trailing " &".
		try (PrintWriter writer = new PrintWriter(appNodeStopScriptFile.toFile());) {
			writer.println("\"" + appNodeBinFolder.resolve(appnodefilename + suffix).toString()  + "\"" + " --propFile " +
					"\"" + appNodeBinFolder.resolve(appnodefilename + ".tra").toString() + "\"" + " -config " + "\""
					+ serverIniFile.toString() + "\"" + " -l " + login + " stop");
			writer.flush();
		} catch (FileNotFoundException ex) {
			logger.error("Error creating server stop script file ", ex);
			throw ex;
		}

		// The permission set is rwxr-xr-- (754). startAppNode refuses to run a non-executable
		// start script on non-Windows systems, so this step is what makes the generated scripts
		// usable there.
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

			// On file systems without POSIX permissions setPosixFilePermissions throws
			// UnsupportedOperationException, which is ignored below and leaves the scripts with
			// their default permissions.
			java.nio.file.Files.setPosixFilePermissions(appNodeStartupScriptFile, perms);
			java.nio.file.Files.setPosixFilePermissions(appNodeStopScriptFile, perms);
		} catch (UnsupportedOperationException ex) {
			// POSIX permissions are not supported on this file system
		}

		// The returned path is based on the absolute form of domainHome, so a relative domainHome
		// still yields an absolute result.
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
        // The timeout passed on is START_APPNODE_TIMEOUT_DEFAULT, 60000 ms.
        return startAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort, START_APPNODE_TIMEOUT_DEFAULT);

    }

	/**
	 * Both paths are normalized and the child's parent must equal the base. With base
	 * /d/appspaces, "as1" passes; "../x" normalizes to /d/x, whose parent /d differs, and ""
	 * normalizes to the base itself, whose parent also differs, so both are rejected with
	 * IllegalArgumentException. The returned path is base.resolve(name), not the normalized form.
	 */
	private static Path resolveChild(final Path base, final String name) {
		Path normalizedBase = base.normalize();
		Path child = normalizedBase.resolve(name).normalize();
		if (!normalizedBase.equals(child.getParent())) {
			throw new IllegalArgumentException("Invalid name: " + name);
		}
		return base.resolve(name);
	}



    /**
     * Start the AppNode.
     *
     * This call blocks until the AppNode is started (or until the timeOut
     * expires). If timeOut is <= 0, it is replaced with 1 minute.
     *
     * If the AppNode already reports a state, that state is returned and the
     * AppNode is not started again.
     */
    public static AppNodeRuntimeState startAppNode(String domainHome, String domainName, String appSpaceName,
            String appNodeName, String httpPort, long timeOut) throws Exception {




        // normalize timeout value
        if (timeOut <= 0)
            timeOut = 60 * 1000;


        // timeOut is in milliseconds; a value of zero or below has already been replaced by 60000
        // before this log line.
        logger.info(new StringBuilder("start Appnode timeout for AppNode (").append(appNodeName)
                .append(") in AppSpace (").append(appSpaceName).append(") is : ").append(timeOut).toString());

        // Get the AppNode home folder
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        // The appnode folder is domainHome/domainName/appnodes/<appspace>/<appnode>; if it is
        // missing, BaseException is thrown before any process is started.
        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
                        .append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
                        .toString());

            }
            throw new BaseException(
                    new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }

        // When no port is given it is taken from org.osgi.service.http.port in config.ini; if that
        // is also missing, the Client is built with a null port.
        if (httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        }

        AppNodeRuntimeState state = new AppNodeRuntimeState();
        state.setDomain(domainName);
        state.setAppspace(appSpaceName);
        state.setName(appNodeName);
        String status = null;

        // The kind of data manager decides whether appnode state is read from the datastore or
        // asked from the appnode over HTTP, both in the pre-check and in the polling loop below.
        BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();

        try {
            // Pre-check: if the appnode already reports a usable state, that state is returned and
            // no second process is started.
            Client client = new Client("localhost", httpPort);

            Map<String, Object> r = new HashMap<String, Object>();
            boolean connected = false;

            // In datastore mode a missing row, or a row in Stopped or StartFailed, throws
            // IllegalArgumentException, caught further down to mean "go on and start". Any other
            // stored state, for example Running, is taken as the answer without asking the appnode
            // over HTTP.
            if (adm instanceof BWRDBMSDataManager) {
                r = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);

                if (r == null || ((String) r.get("state")).equalsIgnoreCase(AppNodeRuntimeStates.Stopped.toString())
                        || ((String) r.get("state")).equalsIgnoreCase(AppNodeRuntimeStates.StartFailed.toString())) {
                    throw new IllegalArgumentException(
                            "No correct entry for appnode in DB.Trying to start the appnode.");
                }
                connected = true;
            }

            // Outside datastore mode, any reply from the appnode's HTTP interface means a process
            // is already listening on that port.
            if (!connected) {
                r = client.getAppNodeState();
            }

            status = (String) r.get("state");
            state.setState(status);
            state.setPid((String) r.get("pid"));
            state.setConfigState((String) r.get("configState"));
            if (r.containsKey("details")) {
                String[] details = (String[]) r.get("details");
                state.setDetails(details);
            }

        } catch (ClientException cex) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("startAppNode: ClientException code = ").append(cex.getCode())
                        .toString());

            }
            // A 404 or a code of -1 returns StartFailed and InSync immediately, without spawning
            // the start script.
            if (cex.getCode() == HttpURLConnection.HTTP_NOT_FOUND || cex.getCode() == -1) {
                /**
                 * AppNode state file not available. AppNode probably never
                 * started before.
                 */
                state.setAppNodeRuntimeState(AppNodeRuntimeStates.StartFailed);
                state.setConfigState(AppNodeRuntimeConfigStates.InSync.toString());
                return state;
            } else if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running. Ignore.")
                            .toString());

                }
            }

        } catch (IllegalArgumentException e) {
            // no usable entry in db for appnode: start it
        }

        // A non-null status here means the pre-check got an answer, so the existing state is
        // returned as it was read.
        if (status != null) {
            // appnode is already running
            logger.info(new StringBuilder("An AppNode is already ").append(status).append(" on httpPort [")
                    .append(httpPort).append("]").toString());

            return state;
        }

        boolean isWindows = SetupUtils.isWindows();
        String[] startupcommand = null;

        // determine script location
        Path appnodeBinFolder = appnodeFolder.resolve("bin");
        // On Windows the .bat is run through "cmd.exe /C"; elsewhere the .sh must be executable,
        // otherwise BaseException is thrown before any process is spawned.
        if (isWindows) {

            Path serverInstanceStartupScriptFile = appnodeBinFolder.resolve("startBWAppNode.bat");
            startupcommand = new String[] { "cmd.exe", "/C",
                    serverInstanceStartupScriptFile.toAbsolutePath().toString() };

        } else {

            Path serverInstanceStartupScriptFile = appnodeBinFolder.resolve("startBWAppNode.sh");
            if (!Files.isExecutable(serverInstanceStartupScriptFile)) {
                throw new BaseException(new StringBuilder("The start script ")
                        .append(serverInstanceStartupScriptFile.toAbsolutePath()).append(" is not executable!")
                        .toString());

            }
            startupcommand = new String[] { serverInstanceStartupScriptFile.toAbsolutePath().toString() };
        }

        Process p = null;

        try {
            // stderr is merged into stdout so that one reader thread can drain both; the working
            // directory is the bin folder, which is also the base that getLogFileAsString resolves
            // relative log paths against.
            p = new ProcessBuilder().redirectErrorStream(true).command(startupcommand)
                    .directory(appnodeBinFolder.toFile()).start();
        } catch (IOException e) {
            logger.error(new StringBuilder("Process for AppNode [").append(appNodeName)
                    .append("] could not be spawned.").toString());
            throw new BaseException(new StringBuilder("Process for AppNode [").append(appNodeName)
                    .append("] could not be spawned.").toString(), e);
        }

        // Start a thread reading the stdout
        StreamGobler outputGobbler = new StreamGobler(p.getInputStream(),
                new StringBuilder(String.valueOf(appNodeName)).append("-OUTPUT").toString());
        // The process output stream is handed to a reader on its own thread; the loop below never
        // reads or waits on the process itself and judges startup only by the reported state.
        outputGobbler.start();
        // beginTime is taken after the process is spawned, so the timeout covers only the waiting
        // phase.
        long timeTaken = 0;
        long beginTime = System.currentTimeMillis();

        Client client = new Client("localhost", httpPort);

        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("waiting for Appnode (").append(appNodeName).append(") in AppSpace (")
                    .append(appSpaceName).append(") to start in : ").append(timeOut).append("ms").toString());

        }

        // Each round sleeps 3 s, reads the state, and then sleeps 1 s more unless the state is
        // final. With the 60000 ms default that is about 15 rounds. The limit is checked only at
        // the top of a round, so the last round can end a few seconds past the timeout.
        while ((timeTaken = System.currentTimeMillis() - beginTime) < timeOut) {

            // status is reset each round, so only the last round's reply counts: if the last round
            // gets no answer, the method times out even when an earlier round had read a state.
            status = null;
            // An interrupt during the 3 s sleep is not caught by the handlers below and leaves the
            // method as InterruptedException.
            try {
                // See if the AppNode is alive and running
                Thread.sleep(3 * 1000);

                Map<String, Object> r = new HashMap<String, Object>();
                boolean connected = false;

                // In datastore mode a missing row throws IllegalArgumentException and the round
                // counts as having no reply.
                if (adm instanceof BWRDBMSDataManager) {
                    r = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);

                    if (r == null) {
                        throw new IllegalArgumentException();
                    }
                    connected = true;
                }

                if (!connected) {
                    r = client.getAppNodeState();
                }

                status = (String) r.get("state");
                state.setState(status);
                state.setPid((String) r.get("pid"));
                state.setConfigState((String) r.get("configState"));
                if (r.containsKey("details")) {
                    state.setDetails((String[]) r.get("details"));
                }
            } catch (ClientException cex) {
                // 503 means nothing answers on the port yet, which is expected while the JVM
                // starts; other codes mean the appnode answered but its state could not be read.
                // Both are only logged at debug level.
                if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] cannot be reached (yet).", appNodeName, appSpaceName, domainName));
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] reached, but failed to determine state. Return code is %d", appNodeName, appSpaceName, domainName, cex.getCode()), cex);
                    }                }
            } catch (IllegalArgumentException e) {
                // no entry in db for appnode
            }

            /*
             * Check to see if we can exit the loop
             */
            if (AppNodeRuntimeStates.Impaired.toString().equals(status)
                    || AppNodeRuntimeStates.Running.toString().equals(status)
                    || AppNodeRuntimeStates.StartFailed.toString().equals(status)) {
                // Impaired, Running and StartFailed are the states that end the wait; any other
                // state, for example one reported while starting, keeps the loop going.
                break;
            }
            // just wait
            try {
                // An interrupt during this pause is swallowed and the loop simply continues.
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        // determine if the process has completed within the timeout.
        if (status == null) {
            // status is null only when the last round produced no reply; the TimeoutException then
            // carries the elapsed milliseconds.
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] could not be started in %d seconds.", appNodeName, appSpaceName, domainName, timeOut / 1000));
            }

            throw new TimeoutException(timeTaken);
        }

        // Any non-null status is returned as the result, including a state that was not final when
        // time ran out; only Running is logged as a successful start.
        if (logger.isDebugEnabled()) {
            if (AppNodeRuntimeStates.Running.toString().equals(status)) {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] started successfully in %d seconds", appNodeName, appSpaceName, domainName, timeTaken/1000));
            } else {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] did not start and is in %s state. Check the AppNode log file for errors.", appNodeName, appSpaceName, domainName, status));
            }
        }

        return state;

    }

    public static AppNodeRuntimeState getStatusOfAppNode(String domainHome, String domainName, String appSpaceName,
            String appnodeName, String httpPort) {

        // Delegates to LocalDomainUtils with the same arguments.
        return LocalDomainUtils.getStatusOfAppNode(domainHome, domainName, appSpaceName, appnodeName, httpPort);
    }




    /**
     * Connects to the specified httpPort on localhost to find out if an
     * AppNode is listening at that httpPort.
     *
     *
     * @param httpPort
     *            AppNode httpPort (cannot be null).
     * @throws IOException
     */
    public static void pingAppNode(String httpPort) throws IOException {
        // A non-numeric port throws NumberFormatException. A refused or timed-out connection
        // surfaces as IOException and is rethrown unchanged through rethrow$; a successful connect
        // is closed straight away by try-with-resources.
        try {
            int telnetPort = Integer.parseInt(httpPort);

            // The number of milliseconds to wait when trying to connect on
            // the specified port.
            int socketTimeout = 50;

            InetAddress address = null;
            try {
                address = InetAddress.getByName("localhost");
            } catch (UnknownHostException ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage(), ex);
                }

            }

            // If "localhost" cannot be resolved, no connection is tried and the method returns
            // normally, just as it does after a successful connect.
            if (address != null) {
                // Telnet to the specified httpPort
                try (Socket telnetSocket = new Socket()) {
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(address, telnetPort);
                    telnetSocket.connect(inetSocketAddress, socketTimeout);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Returns the AppNode runtime status (RUNNING, STOPPED, IMPAIRED, etc)
     * obtained from the datastore. If the stored status is stale, the status
     * is requested from the AppNode's agent and written back to the datastore.
     *
     * @param adm
     *            the datastore
     * @param client
     *            used for the remote status call
     * @param appNode
     *            the AppNode
     * @return the AppNode runtime status
     */
    public static AppNodeRuntimeState getAppNodeStatusFromDataStore(final BWAdminDataManager adm,
            BWAdminClient client, ApplicationNode appNode) {

        // The result starts as Stopped and InSync, which is what the caller gets when no status
        // record exists.
        final AppNodeRuntimeState result = new AppNodeRuntimeState();
        result.setName(appNode.getName());
        result.setAppspace(appNode.getAppSpaceName());
        result.setDomain(appNode.getDomainName());
        result.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
        result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);

       // The record is looked up by domain, appspace and appnode name taken from the
       // ApplicationNode.
       final AppNodeQuery anQuery = AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
               .withAppSpaceName(appNode.getAppSpaceName()).withName(appNode.getName()).build();
        /*
         * This may have returned null or not
         */
        AppNodeRuntimeState appNodeStatusRecord = null;
        try {
            // A datastore read failure is logged and treated the same as a missing record.
            appNodeStatusRecord = adm.getAppNodeRuntimeState(anQuery);
        } catch (Exception e) {
            logger.error(new StringBuilder("Failed to read the AppNodeStatus of the AppNode [").append(appNode.getName())
                    .append("]").toString(), e);

        }

        String status = null;
        String pid = null;
        // A stored record is used only if it is fresh; otherwise the live state is fetched through
        // the agent.
        if (appNodeStatusRecord != null) {

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("AppNode status for AppNode [").append(appNode.getName())
                        .append("] is available in the datastore").toString());

            }

            // lastUpdate is parsed as "yyyy/MM/dd HH:mm:ss" in the default time zone. An
            // unparsable value leaves then at 0, which makes the record look stale for any
            // ordinary timeout.
            String s = appNodeStatusRecord.getLastUpdate();

            long then = 0;
            try {
                Date d = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(s);
                then = d.getTime();
            } catch (ParseException e) {
                // an unparsable timestamp leaves the record stale
            }
            long now = System.currentTimeMillis();

            // The notify timeout is a system property in seconds, default 60, giving 60000 ms. A
            // non-numeric value throws NumberFormatException out of the method.
            String s1 = System.getProperty("bw.agent.appnode.status.notify.timeout", "60");
            long notifyTimeout = Long.parseLong(s1) * 1000L;

            // A record is stale when it is older than twice the notify timeout. With the default
            // 60 s, an update 130 s ago triggers a remote query, while one 100 s ago is used as
            // stored.
            if (now - then > notifyTimeout * 2) {

                /*
                 * The last notification time is more than notification
                 * timeout * 2 seconds ago - so the notification is now stale
                 */
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("last update from AppNode [").append(appNode.getName())
                            .append("] was more than ").append(notifyTimeout * 2 / 1000).append("s ago").toString());
                }

                // Uptime is zeroed first so that a failed remote call does not report the stale
                // record's uptime.
                result.setUptime(0L);
                if (logger.isDebugEnabled()) {
                    logger.debug("Current AppNode runtime state is stale.");
                }

                /*
                 * Do this through a Remote call
                 */
                try {
                    // The remote method "appnodestatus" is called through the BWAdminClient with
                    // domainName, serverName, agentName and appSpaceName as inputs.
                    Map<String, Object> inputs = new HashMap<>();
                    inputs.put("domainName", appNode.getDomainName());
                    inputs.put("serverName", appNode.getName());
                    inputs.put("agentName", appNode.getAgentName());
                    inputs.put("appSpaceName", appNode.getAppSpaceName());


                    Map<String, Object> resp = client.syncInvokeRemoteMethod("appnodestatus",
                            inputs);
                    // A "failed" status in the reply maps to Unreachable; its message is only
                    // logged.
                    if ("failed".equalsIgnoreCase((String) resp.get("status"))) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Failed to get remote AppNode status, <CausedBy> ")
                                    .append(resp.get("message")).toString());

                        }
                        status = AppNodeRuntimeStates.Unreachable.toString();
                    } else {
                        // calculate the remote status
                        status = (String) resp.get("status");
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Realtime AppNode runtime state is ").append(status)
                                    .append(" for pid ").append(resp.get("pid")).toString());

                        }

                        // pid, configState, uptime, state and an optional message are copied from
                        // the reply, and the refreshed result is written back to the datastore so
                        // that a call within the next window uses the stored record.
                        pid = (String) resp.get("pid");
                        result.setPid(pid);


                        String configState = (String) resp.get("configState");
                        result.setConfigState(configState);
                        result.setUptime((Long) resp.get("uptime"));
                        result.setState(status);
                        if (resp.containsKey("message")) {
                            result.setDetails(new String[] { (String) resp.get("message") });
                        }
                        /*
                         * Update the datastore here
                         */
                        adm.setAppNodeRuntimeState(result);

                    }
                } catch (Exception be) {
                    // Any failure in the remote call or in the datastore write maps to
                    // Unreachable; fields set on result before the failure are kept.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Cannot determine remote AppNodeRuntimeStatus", be);
                    }
                    // we have a method invocation failure.
                    status = AppNodeRuntimeStates.Unreachable.toString();

                }

                // This sets the final state for the stale path, overriding whatever state was set
                // inside the try block.
                result.setState(status);

            } else {

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Last update by the AppNode [").append(appNode.getName())
                            .append("] is used").toString());
                }
                /*
                 * The last notification is recent enough - use the stored
                 * record
                 */

                result.setUptime(appNodeStatusRecord.getUptime());
                // The fresh record is copied field by field; any config state other than exactly
                // "InSync" is reported as OutOfSync.
                result.setPid(appNodeStatusRecord.getPid());
                String appNodeStatusRecordConfigState = appNodeStatusRecord.getConfigState();
                if (appNodeStatusRecordConfigState.equals(AppNodeRuntimeConfigStates.InSync.toString())) {
                    result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);
                } else {
                    result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.OutOfSync);
                }
                result.setState(appNodeStatusRecord.getState());

            }

        } else {
            // AppNode record probably was never inserted (empty tables)

            if (logger.isDebugEnabled()) {
                // The result is still the initial Stopped/InSync one; this early return and the
                // one below give the same value.
                logger.debug("No AppNodeStatus record found in datastore. AppNode probably was never started.");
                return result;
            }

        }

        return result;

    }

    public static AppNodeConfig getConfigurationOfAppNode(String domainHome, String domainName, String appSpaceName,
                                                              String appnodeName, String httpPort) {
        // A null port is read from org.osgi.service.http.port in the appnode's config.ini.
        if (httpPort == null) {
            Path appNodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appnodeName);
            httpPort = getAppNodeConfigProperty(appNodeFolder, "org.osgi.service.http.port");
        }

        AppNodeConfig status = new AppNodeConfig();
        status.setAppSpaceName(appSpaceName);
        status.setDomainName(domainName);
        status.setName(appnodeName);

        try {
            // The running appnode is asked for its configuration. The reply is accepted only if
            // its domain, appspace and name all match the request case-insensitively; otherwise a
            // wrong-node error is logged and the result carries only the names, with all property
            // maps left unset.
            Client client = new Client("localhost", httpPort);
            Map<String, Object> result = client.getAppNodeConfiguration();
            String domain = (String) result.get("domain");
            String as = (String) result.get("appspace");
            String an = (String) result.get("name");
            if (domainName.equalsIgnoreCase(domain) && appSpaceName.equalsIgnoreCase(as)
                    && appnodeName.equalsIgnoreCase(an)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Obtained configuration of AppNode [").append(appnodeName).append("]").toString());

                }
                status.setAppSpaceTraFileProperties((Map) result.get("appspaceTraFileProperties"));
                status.setDefaultTraFileProperties((Map) result.get("defaultTraFileProperties"));
                status.setProperties((Map) result.get("properties"));
                status.setTraFileProperties((Map) result.get("traFileProperties"));

            } else {
                logger.error(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_REACHED_WRONG.format(an, as, domain, new StringBuilder(appnodeName).append(",").append(appSpaceName).append(",").append(domainName).toString())
                );
            }
        } catch(ClientException e) {
            // A ClientException, for example when the appnode is not running, falls back to
            // reading the files on disk.
            return getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, appnodeName);
        }


        return status;
    }

	public static AppNodeConfig getConfigurationOfAppNodeLocally(String domainHome, String domainName, String appSpaceName, String appnodeName) {
		// All four maps are set to empty maps first, so a partial read leaves empty maps rather
		// than nulls.
		AppNodeConfig config = new AppNodeConfig();
		config.setName(appnodeName);
		config.setAppSpaceName(appSpaceName);
		config.setDomainName(domainName);
		config.setTraFileProperties(new HashMap<String, String>());
		config.setAppSpaceTraFileProperties(new HashMap<String, String>());
		config.setDefaultTraFileProperties(new HashMap<String, String>());
		config.setProperties(new HashMap<String, String>());

		Path appnodepath = Paths.get(domainHome, domainName, "appnodes",
				appSpaceName, appnodeName);

		// A missing appnode folder yields null instead of a config object.
		if (!Files.exists(appnodepath)) {
			return null;
		}

		File configIni = appnodepath.resolve("config.ini").toFile();
		try {
			Properties props = new Properties();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(configIni), "UTF8"))) {
				props.load(reader);
			}
			// Keys starting with '.' are skipped. The file is read as UTF-8, unlike
			// getAppNodeConfigProperty, which loads from a byte stream.
			for (Object key : props.keySet()) {
				String prop = (String) key;
				// if it's a hidden key that begins with '.' don't add it to the
				// list.
				if (prop.startsWith(".")) {
					continue;
				}
				config.getProperties().put(prop, props.getProperty(prop));
			}
		} catch (Exception ex) {
			// A config.ini failure is only logged; the .tra files are still read.
			logger.error(
					"Failed to read config.ini properties from " + configIni,
					ex);
		}

		String traFileName;
		try {

			// The .tra name uses the current appNodePrefix, so the prefix must match the one used
			// when the appnode was created.
			traFileName = appnodepath.resolve("bin").resolve(String.format(appNodePrefix + "%s.tra", appnodeName)).toString();
			
			File file = new File(traFileName);
			TRAFile traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getTraFileProperties().put(prop, value);
			}

			// Read AppSpace tra file.
			String appspacetrafile = traFile.getProperty("tibco.include.tra");

			file = new File(appspacetrafile);
			traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getAppSpaceTraFileProperties().put(prop, value);
			}

			// Read Default tra file.
			String defaulttrafile = traFile.getProperty("tibco.include.tra");

			file = new File(defaulttrafile);
			traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getDefaultTraFileProperties().put(prop, value);
			}

		} catch (Exception ex) {
			logger.error("Error reading TRA file properties", ex);
		}

		return config;
	}

	/**
	 * Call this method to stop an AppNode.
	 */
	public static AppNodeRuntimeState stopAppNode(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String httpPort, long timeOutToForceShutDown)
			throws Exception {

		// The waiting timeout is fixed at 60000 ms; timeOutToForceShutdown is passed on unchanged
		// and is in minutes.
		return stopAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort, 60000L, timeOutToForceShutDown);
	}

	/**
	 * Call this method to stop an AppNode.
	 * @throws Exception
	 * @throws BaseException
	 */
	public static AppNodeRuntimeState stopAppNode(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String httpPort, long timeOut, long timeOutToForceShutdown)
			throws Exception {

		// A timeout of zero or below becomes 60000 ms; it bounds only the polling below, not the
		// forced-shutdown delay.
		if (timeOut <= 0)
			timeOut = 60000L;

		// Same appnode folder layout as startAppNode; a missing folder is logged and raised as
		// BaseException.
		final Path appNodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appNodeFolder)) {
			if (logger.isDebugEnabled())
				logger.debug("[" + appNodeFolder.toAbsolutePath()
						+ "] is not present, the AppNode [" + appNodeName
						+ "] is not available");
			throw new BaseException("The AppNode [" + appNodeName
					+ "] is not available.");
		}

		if (httpPort == null) {
			// try to retrieve port from filesystem
			httpPort = getAppNodeConfigProperty(appNodeFolder,
					"org.osgi.service.http.port");
		}
		// The login from config.ini is passed only to the Client that sends the shutdown request;
		// the polling Client below is built without it.
		String login = getAppNodeConfigProperty(appNodeFolder, "login");

		// The state starts as Stopped, InSync with details "Done"; it is returned unchanged if the
		// loop never reads a newer state.
		final AppNodeRuntimeState state = new AppNodeRuntimeState();
		state.setDomain(domainName);
		state.setAppspace(appSpaceName);
		state.setName(appNodeName);
		state.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
		state.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);
		state.setDetails(new String[] { "Done" });

		String status = null;
		long beginTime = System.currentTimeMillis();

		if (logger.isInfoEnabled()) {
			// timeOutToForceShutdown is in minutes, as logged here and as scheduled for the timer
			// below, and is passed to the appnode with the shutdown request.
			if (timeOutToForceShutdown > 0) {
				logger.info("It will forcefully kill an Appnode [" + appNodeName
						+ "] with time configured as: " + timeOutToForceShutdown + " minutes");
			} else
				logger.info("It will request a shutdown of Appnode [" + appNodeName + "]");
		}
		// An accepted shutdown request sets Stopping, so the loop below polls. Any ClientException
		// sets Stopped, which skips the loop entirely.
		try {
			Client client = new Client("localhost", httpPort, login);
			client.shutdownAppNode(timeOutToForceShutdown);
			status = AppNodeRuntimeStates.Stopping.toString();
		} catch (ClientException cex) {
			if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				if (logger.isDebugEnabled())
					logger.debug("AppNode [" + appNodeName
							+ "] is not running.", cex.getMessage());
			} else {
				logger.error("Received code " + cex.getCode()
						+ ". Cannot tell whether call to shutdown AppNode ["
						+ appNodeName + "] was successful. Message: "
						+ cex.getMessage());
			}
			status = AppNodeRuntimeStates.Stopped.toString();
		}

		long timeTaken = 0;
		Client client = new Client("localhost", httpPort);
		// The loop runs until the state reads Stopped or the timeout passes.
		while ((timeTaken = System.currentTimeMillis() - beginTime) < timeOut
				&& !AppNodeRuntimeStates.Stopped.toString().equals(status)) {
			try {
				// The data manager is fetched on every round. In datastore mode a missing row
				// waits 1 s and retries without reading anything else.
				BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
				Map<String, Object> r = new HashMap<String, Object>();
				if(adm instanceof BWRDBMSDataManager) {
					r =  getAppNodeStatusFromDataBase(adm, domainName,appSpaceName,appNodeName);
					if (r == null) {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e) {
							// ignore
						}
						continue;
					}
				}
				else {
					 r = client.getAppNodeState();
				}		
				status = (String) r.get("state");

				// When Stopped is seen, every application in category "apps" of the appspace gets
				// an instance state of Stopped for this appnode, stamped with System.nanoTime().
				// This write happens in both datastore and HTTP mode.
				if(AppNodeRuntimeStates.Stopped.toString().equals(status))
				{
					//Update data base table for each application instance running on the appnode
					Collection<Application> applications = adm.getApplications(
			    		ApplicationQueryBuilder.newQuery()
			    		.withDomainName(domainName)
			    		.withAppSpaceName(appSpaceName)
			    		.withCategory("apps")  			
			    		.build());	
					for(Application app : applications) {
						AppInstanceRuntimeState appInstanceStatus = new AppInstanceRuntimeState(domainName, appSpaceName, appNodeName, null, null,AppNodeRuntimeStates.Stopped.toString());
						appInstanceStatus.setAppId(app.getId());
						appInstanceStatus.setTimeStamp(System.nanoTime());
						adm.setAppInstanceRuntimeState(appInstanceStatus);
					}
				}
				
				state.setState(status);
				state.setPid((String) r.get("pid"));
				state.setConfigState((String) r.get("configState"));
				if (r.containsKey("details"))
					state.setDetails((String[]) r.get("details"));
			} catch (ClientException cex) {
				// THIS IS NOT AN ERROR. THIS ERROR CODE CAN BE IGNORED.
				if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
					// 503 means the HTTP interface is gone, which counts as stopped; the code
					// below marks the state Stopped and the loop ends.
					if (logger.isDebugEnabled())
						logger.debug("AppNode [" + appNodeName
								+ "] is not running.");
					state.setDetails(new String[] { "Done" });
				} else if (cex.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					// shutting down, Http interface is no longer active, retry
					// later.
					if (logger.isDebugEnabled())
						logger.debug("AppNode [" + appNodeName
								+ "] is almost stopped.");
					// 404 means the REST API is no longer served while the appnode is still
					// shutting down. The loop retries after 200 ms without counting the appnode as
					// stopped and skips the 1 s pause at the end.
					state.setDetails(new String[] { "Almost there. Still getting to the AppNode, but REST API is no longer valid." });

					try {
						Thread.sleep(200L);
					} catch (InterruptedException e) {
						// ignore
					}
					continue;
				} else
					state.setDetails(new String[] { cex.toString() });
				// Reached for 503 and for any code other than 404; in the latter case the
				// exception text becomes the details. Both end the loop as Stopped.
				state.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
				status = AppNodeRuntimeStates.Stopped.toString();
				continue;
			}
			
			// Pause between rounds; an interrupt is swallowed and polling continues.
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				
			}
		}

		// After the loop, a status other than Stopped means the timeout passed while the appnode
		// still reported some other state.
		if (!AppNodeRuntimeStates.Stopped.toString().equals(status)) {

			if (logger.isDebugEnabled()) {
				logger.debug("AppNode [" + appNodeName
						+ "] could not be stopped in " + (timeOut / 1000L)
						+ " seconds. Current status is " + status);
			}
			
		    // Without a forced-shutdown time the method gives up with a TimeoutException carrying
		    // the elapsed milliseconds.
		    if(timeOutToForceShutdown <= 0) {
			throw new TimeoutException(timeTaken);
		    }
			
			
			logger.info("The appnode will be forcefully stopped after: " + timeOutToForceShutdown + " minutes"); 
			
			// Add and start the timer task
			final String nodeKey = domainName + ":" + appSpaceName + ":" + appNodeName;

			TimerTask timerTaskToSetAppnodeStatus = null;
			// At most one forced-stop task is kept per appnode: an older task under the same key
			// is cancelled so that only the newest one can fire.
			timerTaskToSetAppnodeStatus = timerThreads.get(nodeKey);
			if (timerTaskToSetAppnodeStatus != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("There is already a time task running for this appnode :" + appNodeName);
					logger.debug("Caneclling Timer task :" + timerTaskToSetAppnodeStatus);
				}
				timerTaskToSetAppnodeStatus.cancel();
			}

			
			// At run time the task re-reads the stored state and, if it is not Stopped, writes
			// Stopped for the appnode and an instance state with null application fields, then
			// removes its own key. Errors are logged at info level only.
			timerTaskToSetAppnodeStatus = new TimerTask() {
				@Override
				public void run() {
					   
					   // nodeState is the same object this method returns, so when the task fires
					   // it changes the state the caller already holds.
					   AppNodeRuntimeState nodeState = state;
					    
					
					try {
						BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
						
				    	AppNodeQuery anQuery = AppNodeQueryBuilder.newQuery()
						.withDomainName(nodeState.getDomain())
			        	.withAppSpaceName(nodeState.getAppspace())
			        	.withName(nodeState.getName())             	
			        	.build();


                        String status = adm.getAppNodeRuntimeState(anQuery).getState();

                        if (!AppNodeRuntimeStates.Stopped.toString().equals(status)) {
							nodeState.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
							adm.setAppNodeRuntimeState(nodeState);		
							
							AppInstanceRuntimeState instanceState =  new AppInstanceRuntimeState(domainName,
									 appSpaceName,
									 appNodeName,
									 null,
									 null,
									 AppNodeRuntimeStates.Stopped.toString()
									 );
							instanceState.setTimeStamp(System.nanoTime());
							adm.setAppInstanceRuntimeState(instanceState);
							
                        }

                        timerThreads.remove(domainName + ":" + appSpaceName + ":" + appNodeName);

						if (logger.isDebugEnabled()){
                            logger.debug("Removing the timer task from hasmap : check it "
                                    + timerThreads.get(domainName + ":" + appSpaceName + ":" + appNodeName));
                            logger.debug("Status of appnode: " + nodeState.getName() + " has been set to Stopped");
                        }
					} catch (Exception e1) {
						logger.info("Error while setting the appnode status");
					}

					
				}
			};

			// A daemon Timer does not keep the JVM alive. The delay is the forced-shutdown minutes
			// in milliseconds minus 50000: 5 minutes gives 250000 ms, and 1 minute, the smallest
			// value that reaches this code, gives 10000 ms.
			Timer timerToSetAppnodeStatus = new Timer(true);
			// scheduled 50 seconds before the forceful shutdown interval
			timerToSetAppnodeStatus.schedule(timerTaskToSetAppnodeStatus,
					(timeOutToForceShutdown * 60 * 1000) - 50000);
			// The new task is recorded under the node key so that a later stop of the same appnode
			// can cancel it.
			timerThreads.put(nodeKey, timerTaskToSetAppnodeStatus);
			logger.debug("Timer task added for this for appnode : " + nodeKey
					+ " :: " + timerTaskToSetAppnodeStatus);
			logger.debug("Current size of hashMap is :" + timerThreads.size());

		}

		if (logger.isInfoEnabled()) {	
		}

		// The config state is reset to InSync only when the returned state is Stopped.
		if (AppNodeRuntimeStates.Stopped.toString().equals(state.getState())) {
			// Set this state to InSync
			state.setConfigState(AppNodeRuntimeConfigStates.InSync.toString());
		}

		return state;

	}

	/**
	 * Delete an AppNode from the provided Domain
	 * 
	 * @throws Exception
	 * 
	 */
	public static void deleteBW6AppNode(String domainHome, String domainName,
			String serverName, String httpPort, String appSpaceName)
			throws Exception {

		// A missing appnode folder is logged and the method returns normally, so deleting an
		// absent appnode is not an error.
		Path appNodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, serverName);

		if (!Files.exists(appNodeFolder)) {
			logger.error("[" + appNodeFolder + "] not found. The AppNode ["
					+ serverName + "] is not available on the local file system.");
			return;
		}

		// A running appnode, as judged by isAppNodeRunning, blocks the delete with
		// BW6_ADMIN_APPNODE_ALREADY_RUNNING.
		if (isAppNodeRunning(domainHome, domainName, appSpaceName, serverName)) {
			if (logger.isDebugEnabled()) {
				String reason = "The AppNode is still running. Cannot delete it. Stop the AppNode first and then re-try.";
				logger.debug(reason);
			}
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING,
					new Object[] { serverName });
		}

		try {
			// A delete failure is logged and rethrown; files removed before the failure stay
			// removed.
			FileUtils.deleteFolder(appNodeFolder.toFile(), false);
		} catch (Exception e) {
			logger.error("[" + appNodeFolder + "] could not be deleted", e);
			throw e;
		}
	}
	
	/**
	 * Returns true if the application node is running, false otherwise.
	 * 
	 */
	public static boolean isAppNodeRunning(final String domainHome, final String domainName, 
			final String appSpaceName, final String appNodeName) { 
		
		// The HTTP port must be present in config.ini, even in datastore mode; without it the
		// appnode is reported as not running.
		final Path appNodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		String httpPort = getAppNodeConfigProperty(appNodeFolder, "org.osgi.service.http.port");
		if(httpPort == null) {
			logger.error("Did not find HTTP management port configuration in the file system for AppNode " + appNodeName);
			return false;
		}


		try { 
			boolean result = false;
			BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
			// In datastore mode, Running or Stopping (case-insensitive) counts as running. A
			// missing row leaves status null, and the resulting exception is caught below, giving
			// false.
			if(adm instanceof BWRDBMSDataManager) {
				 Map<String,Object> status = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);
				  if(!((String)status.get("state")).equalsIgnoreCase("Running") && !((String)status.get("state")).equalsIgnoreCase("Stopping")) {
					  return result;
				  }				 
				 result = true;
				 return result;
			}
			else {
				// In HTTP mode any successful state reply means a process is serving that port, so
				// the result is true.
				Client client = new Client("localhost", httpPort);
				client.getAppNodeState();
			}
			return true;
		}
		catch(ClientException cex) {
			if(logger.isDebugEnabled() ) {
				logger.debug(cex.getMessage());
			}		
			// A 500 reply still proves the appnode answered, so it counts as running; other codes,
			// including 503, yield false.
			if(cex.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR){
				return true;
			}

		}
		catch(Exception ex) {
			logger.error(ex.getMessage());
		}
		return false;   	                      
	}
	/**
	 * Call this method to create an AppSpace.
	 * 
	 * @throws Exception
	 */
	public static void createAppSpace(String appSpaceName, String domainHome,
			String domainName, String machineName, String productHome,
			boolean relaxed, String mode) throws Exception {

		// The appspace folder is domainHome/domainName/appspaces/<name>, with domainHome made
		// absolute first.
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		// This is where all appspaces for this domain should be available.
		Path appSpacesFolder = domainHomeFolder.resolve(domainName).resolve(
				"appspaces");

		Path bwHome = SetupUtils.getBW6Home();

		Path appSpaceFolder = appSpacesFolder.resolve(appSpaceName);
		// With relaxed true an existing folder is not checked. Otherwise an existing folder is
		// logged, and it throws unless mode is "enterprise", in which case creation goes ahead
		// into the existing folder.
		if (!relaxed && Files.exists(appSpaceFolder)) {

			String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_PRESENT
					.format(new Object[] { appSpaceName, domainName });
			logger.error(msg);
			if (!"enterprise".equalsIgnoreCase(mode)) {
				throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_PRESENT,
						new Object[] { appSpaceName, domainName });
			}
		}

		// createrunspace records each change it makes in this list; on success the list goes to
		// handleSuccess, and on failure it goes to handleFailureWithThrow, whose returned
		// exception is thrown.
		List<ChangeRecord> changes = new ArrayList<ChangeRecord>();

		try {

			BW6RepoUtil.createrunspace(bwHome, appSpaceName,
					appSpaceFolder, changes);
			
			ChangeRecord.handleSuccess(changes);

			if (logger.isDebugEnabled()) {
				logger.debug("Created the AppSpace " + appSpaceName
						+ " successfully." );
			}
		} catch (Exception ex) {
			throw ChangeRecord.handleFailureWithThrow(
					changes,
					new BaseException("Failed to create AppSpace " + appSpaceName,
							ex));
		}
	}

	public static byte[] getAppSpaceTRAFile(String appSpaceName, String domainHome, String domainName) throws Exception {
		// The name uses the fixed "bwappnode-" prefix, not appNodePrefix; a missing file is logged
		// and null is returned.
		String trafilename = String.format("bwappnode-%s.tra", appSpaceName);
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appSpaceTRAFile = domainHomeFolder.resolve(domainName).resolve("appspaces").resolve(appSpaceName)
				.resolve(trafilename);
		byte[] content = null;
		if (Files.exists(appSpaceTRAFile))
			content = Files.readAllBytes(appSpaceTRAFile);
		else
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_READ_TRA_ERROR.format(appSpaceTRAFile.toAbsolutePath()));
		return content;
	}

	public static byte[] getAppNodeTRAFile(String appNodeName, String appSpaceName, String domainHome,
			String domainName) throws Exception {
		// The name uses the current appNodePrefix; the file is read from the appnode's bin folder,
		// and a missing file gives null after an error log.
		String trafilename = String.format(new StringBuilder(String.valueOf(appNodePrefix)).append("%s.tra").toString(),
				appNodeName);
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appNodeTRAFile = domainHomeFolder.resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName).resolve("bin").resolve(trafilename);
		byte[] content = null;
		if (Files.exists(appNodeTRAFile))
			content = Files.readAllBytes(appNodeTRAFile);
		else
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_READ_TRA_ERROR.format(appNodeTRAFile.toAbsolutePath()));
		return content;
	}

	public static void deleteAppSpace(String appSpaceName, String domainHome, String domainName) throws Exception {
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appSpacesFolder = domainHomeFolder.resolve(domainName).resolve("appspaces");
		Path appSpaceFolder = appSpacesFolder.resolve(appSpaceName);

		// The runspace is removed first, and its exceptions propagate. Only the later removal of
		// appnodes/<appspace> has its failures logged and swallowed.
		BW6RepoUtil.deleterunspace(appSpaceFolder);

		// also try to remove the appspace folder from domain's appnodes
		try {
			File appspaceInAppNodes = domainHomeFolder.resolve(domainName).resolve("appnodes").resolve(appSpaceName)
					.toFile();

			FileUtils.deleteFolder(appspaceInAppNodes, false);
		} catch (Exception ex) {
			logger.error("error removing appspace folder under domain/appnodes", ex);
		}
	}

	/**
	 * Copy the given config.ini to target domain's appspace folder
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param configFile
	 * @throws BaseException
	 */
	public static void configureLocalAppSpace(String domainName, String domainHome, String appSpaceName,
			String configFile) throws BaseException {
		// The appspace folder must exist. Its config.ini is replaced by the given file;
		// NOFOLLOW_LINKS copies a symbolic link itself rather than the file it points to.
		final Path appspaceFolder = Paths.get(domainHome).resolve(domainName).resolve("appspaces").resolve(appSpaceName);
		if (!Files.exists(appspaceFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND,
					new Object[] { appSpaceName, domainName });
		}
		Path src = Paths.get(configFile);
		Path target = appspaceFolder.resolve("config.ini");
		try {
			Files.copy(src, target, StandardCopyOption.REPLACE_EXISTING, LinkOption.NOFOLLOW_LINKS);
		} catch (IOException e) {
			throw new BaseException("Failed to copy config file", e);
		}
	}

	public static void configureLocalAppNode(String domainName, String domainHome, String appSpaceName,
			String appNodeName, String configFile) throws BaseException {
		// The body is wrapped so that any Throwable leaves through rethrow$ unchanged, despite the
		// narrower "throws BaseException" declaration.
		try {
			Map<String, String> defaults = new HashMap<>();
			// Defaults come from the appspace config template on the classpath. If the resource is
			// missing, the load fails, the exception is swallowed, and defaults stays empty, which
			// makes every "#Default:" line below be kept as it is.
			try (InputStream is = BW6DomainManagementUtil.class.getClassLoader()
					.getResourceAsStream("com/tibco/bw/frwk/bootstrap/spi/impl/appspace_config.ini_template")) {

				Properties props = new Properties();
				props.load(is);
				for (Object key : props.keySet()) {
					defaults.put((String) key, props.getProperty((String) key));
				}
			} catch (Exception ex) {
				// the template defaults are optional; without them the map stays empty
			}

			if (logger.isDebugEnabled()) {
				logger.debug("configuring AppNode {} from config file {}", appNodeName, configFile);
			}
			Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
					.resolve(appNodeName);
			// Both the appnode folder and its current config.ini must exist; this method merges
			// into the existing file rather than creating one.
			if (!Files.exists(appnodeFolder)) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[] { appNodeName, appSpaceName, domainName });
			}
			Path src = Paths.get(configFile);
			Path target = appnodeFolder.resolve("config.ini");
			if (!Files.exists(target)) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
			}

			List<ChangeRecord> changes = new ArrayList<>();
			FileChangeRecord fileChangeRecord = new FileChangeRecord();
			// The target is registered with a FileChangeRecord before it is rewritten, and that
			// record is what handleSuccess or handleFailureWithThrow receives at the end.
			fileChangeRecord.updateFile(target.toFile());
			changes.add(fileChangeRecord);

			try {
				Properties props = new Properties();
				try (FileInputStream fis = new FileInputStream(src.toFile())) {
					props.load(fis);
				}
				// The identity keys of the incoming file are dropped, so the appnode keeps its own
				// domain and appnode values from the current config.ini.
				props.remove("bw.domain");
				props.remove("bw.appnode");
				// the runspaces of the existing node are kept as they are
				props.remove("runspaces");
				// a single backslash is read as an escape character in config.ini, so the
				// logback path is written with forward slashes, like wwww.bin/logs
				if (props.containsKey("logback.configurationFile")) {
					String filePath = props.getProperty("logback.configurationFile");
					if (filePath != null) {
						// Runs of one or more backslashes become a single slash, for example
						// C:\logs\\lb.xml becomes C:/logs/lb.xml. The value is later written
						// without convertPath escaping.
						String consolidatedCorrect = filePath.replaceAll("\\\\+", "/");
						props.setProperty("logback.configurationFile", consolidatedCorrect);
					}
				}

				List<String> lines;
				// The file is read as UTF-8; if it contains bytes that are not valid UTF-8, it is
				// read again with the platform charset.
				try {
					lines = Files.readAllLines(target, Charset.forName("UTF-8"));
				} catch (MalformedInputException e) {
					lines = Files.readAllLines(target, Charset.defaultCharset());
				}

				// Merge pass over the current file: lines before the "#---" marker are kept or
				// rewritten one by one, and the incoming properties that are still left afterwards
				// form a new user section.
				Collection<String> newlines = new ArrayList<>(lines.size() + props.size());
				for (String line : lines) {
					// Everything from the first "#---" line on, the previous user section, is
					// dropped here and rebuilt at the end from the incoming properties.
					if (line.startsWith("#---")) {
						break;
					}
					// a "#Default: key=value" line holds a default that was overridden before
					if (line.startsWith("#Default:")) {
						// For "#Default: a=1" the substring is " a=1", split after trimming into
						// "a" and "1". If the template default for a is also "1", the line is
						// re-enabled as " a=1"; any other value, or a key not in the template,
						// keeps the comment line as it is.
						String s = line.substring("#Default:".length());
						String[] arr = s.trim().split("=", 2);
						if (defaults.containsKey(arr[0])) {
							// the value matches the template default, so it becomes an active entry again
							if (defaults.get(arr[0]).equals(arr[1])) {
								newlines.add(s);
								continue;
							} else {
								newlines.add(line);
								continue;
							}
						} else {
							newlines.add(line);
							continue;
						}

					} else {

						// Comments and blank lines are kept as they are, except for a "##" line
						// mentioning osgi.console: when the incoming properties set osgi.console,
						// that line becomes an active osgi.console entry with the new value.
						if (line.trim().startsWith("#") || "".equals(line)) {
							if (line.contains("osgi.console") && line.startsWith("##")) {
								if (props.containsKey("osgi.console")) {
									newlines.add("osgi.console=" + props.getProperty("osgi.console"));
									props.remove("osgi.console");
								} else {
									newlines.add(line);
								}
							} else {
								// any outside content in ini
								newlines.add(line);
							}
							continue;

						}
						// Everything from here is actual property in the current config.ini
						String[] arr = line.trim().split("=", 2);
						if (arr != null && arr.length > 0) {
							// Each of the four managed keys is consumed from props once it is
							// written here, so it does not appear again in the user section.
							if (arr[0].equals("osgi.console")) {
								if (props.containsKey("osgi.console")) {
									newlines.add("osgi.console=" + props.getProperty("osgi.console"));
									props.remove("osgi.console");
								} else {
									// An active osgi.console line is commented out with "##" when
									// the incoming file does not set it, so a merge without
									// osgi.console disables the console.
									newlines.add("##" + line);
								}
							} else if (arr[0].equals("org.osgi.service.http.port")) {
								// The HTTP port, login and logback path are replaced only when the
								// incoming file sets them; otherwise the current line is kept.
								if (props.containsKey("org.osgi.service.http.port")) {
									newlines.add("org.osgi.service.http.port="
											+ props.getProperty("org.osgi.service.http.port"));
									props.remove("org.osgi.service.http.port");
								} else {
									newlines.add(line);
								}
							} else if (arr[0].equals("login")) {
								if (props.containsKey("login")) {
									newlines.add("login=" + props.getProperty("login"));
									props.remove("login");
								} else {
									newlines.add(line);
								}
							} else if (arr[0].equals("logback.configurationFile")) {

								// The logback value written here has already had its backslashes
								// turned into slashes above.
								if (props.containsKey("logback.configurationFile")) {
									newlines.add(String.format("%s=%s", arr[0],
											props.get(arr[0])));
									props.remove("logback.configurationFile");
								} else {
									newlines.add(line);
								}

							} else {

								// An incoming key with the same value as the current line is
								// consumed and the line is kept.
								if (props.containsKey(arr[0]) && props.get(arr[0]).equals(arr[1])) {
									props.remove(arr[0]);
								}

								// An incoming key with a different value turns the current line
								// into a comment, for example "a=1" with incoming a=2 becomes
								// "#Default: a=1", while "a=2" stays in props for the user
								// section. Current keys not in the incoming file are kept as they
								// are.
								if (props.containsKey(arr[0]) && !props.get(arr[0]).equals(arr[1])) {
									// the new value goes to the user section, the current one is kept
									// as #Default:
									newlines.add(String.format("#Default: %s=%s", arr[0],
											arr[1]));
									continue;
								}

								// if there are entry not defined into defaults, just put it as it is
								newlines.add(line);
							}
						} else {
							newlines.add(line);
						}
					}
				}
				// At this point, we have handled any pre-existing properties, and now we add
				// the properties that did not exist
				// in the original config.ini file
				newlines.add("#---");
				// The user section follows the "#---" marker with a timestamp in the default
				// SimpleDateFormat pattern; getUserDefinedConfigurationOfAppNode reads only the
				// lines after this marker.
				newlines.add("# User specified properties");
				newlines.add("# Updated: " + new SimpleDateFormat().format(new Date()));
				// stringPropertyNames returns a Set, so the order of the user section is not fixed
				// between runs.
				for (String key : props.stringPropertyNames()) {
					if (key.equals("logback.configurationFile")) { // don't do the conversion
						newlines.add(String.format("%s=%s", key, props.get(key)));
					} else {
						// Keys and values are escaped by convertPath, so spaces, '=', '#', '!',
						// backslashes and non-ASCII characters survive a later Properties.load.
						String propKey = convertPath(key, true, true);
						String propValue = convertPath(String.valueOf(props.get(key)), true, true);
						newlines.add(String.format("%s=%s", propKey, propValue));
					}
				}
				// TRUNCATE_EXISTING with WRITE rewrites the file in place; handleSuccess runs only
				// after the write succeeds.
				Files.write(target, newlines, Charset.forName("UTF-8"), StandardOpenOption.TRUNCATE_EXISTING,
						StandardOpenOption.WRITE);

				ChangeRecord.handleSuccess(changes);
			} catch (IOException e) {
				throw ChangeRecord.handleFailureWithThrow(changes, new BaseException("Failed to write config file", e));
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// doubles backslashes and adds escaping characters, e.g. for paths having spaces

	/*
	 * Converts Unicodes to encoded &#92;uxxxx and escapes special characters with a
	 * preceding slash
	 */
	private static String convertPath(String theString, boolean escapeSpaceChar, boolean escapeUnicodeChar) {
		// Every space is escaped by both callers, since they pass true. For example C:\Program
		// Files becomes C:\\Program\ Files, while ':' and '/' are copied unchanged.
		int strLen = theString.length();
		// The buffer is sized for every character doubling; the product goes negative for lengths
		// above Integer.MAX_VALUE / 2, so it is clamped to the maximum.
		int outStrLen = strLen * 2;
		if (outStrLen < 0) {
			outStrLen = Integer.MAX_VALUE;
		}
		final StringBuffer outputString = new StringBuffer(outStrLen);
		for (int x = 0; x < strLen; x++) {
			final char aChar = theString.charAt(x);
			// Characters 62 to 126 are letters, digits above '=', and most punctuation, and they
			// pass through unchanged. The backslash (92) is the only one in that range that gets
			// doubled.
			if ((aChar > 61) && (aChar < 127)) {
				if (aChar == '\\') {
					outputString.append('\\');
					outputString.append('\\');
				} else {
					outputString.append(aChar);
				}
				continue;
			}
			// Characters below 62 and from 127 up fall through to the switch, which escapes the
			// ones that have a meaning in a properties file.
			switch (aChar) {
			case ' ':
				// A space is escaped when it is the first character, since Properties.load would
				// otherwise drop it as leading whitespace, or whenever escapeSpaceChar is set.
				if ((x == 0) || (escapeSpaceChar)) {
					outputString.append('\\');
				}
				outputString.append(' ');
				break;
			case '\t':
				outputString.append('\\');
				outputString.append('t');
				break;
			case '\n':
				outputString.append('\\');
				outputString.append('n');
				break;
			case '\r':
				outputString.append('\\');
				outputString.append('r');
				break;
			case '\f':
				outputString.append('\\');
				outputString.append('f');
				break;
			// '=', '#' and '!' get a backslash so that they are not read as a separator or a
			// comment start.
			case '=': // Fall through
			case '#': // Fall through
			case '!':
				outputString.append('\\');
				outputString.append(aChar);
				break;
			default:
				if (((aChar < 0x20) || (aChar > 0x7e)) & escapeUnicodeChar) {
					outputString.append('\\');
					outputString.append('u');
					// The shifts by 12, 8, 4 and 0 take the four nibbles of the 16-bit char from
					// high to low.
					outputString.append(convertToHex((aChar >> 12) & 0xF));
					outputString.append(convertToHex((aChar >> 8) & 0xF));
					outputString.append(convertToHex((aChar >> 4) & 0xF));
					outputString.append(convertToHex(aChar & 0xF));
				} else {
					outputString.append(aChar);
				}
			}
		}
		return outputString.toString();
	}

	/**
	 * Convert a nibble to a hex character
	 * 
	 * @param nibble
	 *            the nibble to convert.
	 */
	private static char convertToHex(int nibble) {
		// The mask keeps the index in 0..15 whatever int is passed.
		return hexDigitArray[(nibble & 0xF)];
	}

	/** A table of hex digits */
	private static final char[] hexDigitArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
			'E', 'F' };

	/**
	 * Update the ports of an AppNode
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param appNodeName
	 * @param ports
	 *            a Properties of the new ports
	 * @throws BaseException
	 */
	public static void updateLocalAppNodePorts(String domainName, String domainHome, String appSpaceName,
			String appNodeName, Properties ports) throws BaseException {
		// Rewrites only the osgi.console and HTTP port lines of the existing config.ini, in place.
		// Unlike configureLocalAppNode, the "#---" user section gets no special treatment and
		// there is no fallback charset.
		if (logger.isDebugEnabled()) {
			logger.debug("Updating AppNode [{}] with new ports [{}]", appNodeName, ports.toString());
		}
		Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName);
		if (!Files.exists(appnodeFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}
		// The appnode folder and its config.ini must both exist; the file is registered with a
		// FileChangeRecord before it is rewritten.
		Path target = appnodeFolder.resolve("config.ini");
		if (!Files.exists(target)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
		}

		List<ChangeRecord> changes = new ArrayList<>();
		FileChangeRecord fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.updateFile(target.toFile());
		changes.add(fileChangeRecord);

		try {
			List<String> lines = Files.readAllLines(target, Charset.forName("UTF-8"));
			Collection<String> newlines = new ArrayList<>(lines.size());
			for (String line : lines) {
				// A "##" line mentioning osgi.console becomes active when ports carries
				// osgi.console; other comment and blank lines are copied unchanged.
				if (line.trim().startsWith("#") || "".equals(line)) {
					if (line.contains("osgi.console") && line.startsWith("##")) {
						if (ports.containsKey("osgi.console")) {
							newlines.add("osgi.console=" + ports.getProperty("osgi.console"));
						} else {
							newlines.add(line);
						}
					} else {
						newlines.add(line);
					}
					continue;
				}
				String[] arr = line.trim().split("=", 2);
				if (arr != null && arr.length > 0) {
					// An active osgi.console line is replaced when ports carries the key and
					// otherwise commented out with "##". So updating only the HTTP port disables
					// an active console.
					if (arr[0].equals("osgi.console")) {
						if (ports.containsKey("osgi.console")) {
							newlines.add("osgi.console=" + ports.getProperty("osgi.console"));
						} else {
							newlines.add("##" + line);
						}
					} else if (arr[0].equals("org.osgi.service.http.port")) {
						// The HTTP port line is replaced only when ports carries it. Every other
						// property line is copied unchanged, and keys in ports that appear in no
						// line are never added.
						if (ports.containsKey("org.osgi.service.http.port")) {
							newlines.add(
									"org.osgi.service.http.port=" + ports.getProperty("org.osgi.service.http.port"));
						} else {
							newlines.add(line);
						}
					} else {
						newlines.add(line);
					}
				}
			}
			// The whole file is rewritten, and handleSuccess runs only after a successful write;
			// an IOException goes through handleFailureWithThrow.
			Files.write(target, newlines, Charset.forName("UTF-8"), StandardOpenOption.TRUNCATE_EXISTING,
					StandardOpenOption.WRITE);
			ChangeRecord.handleSuccess(changes);
		} catch (IOException e) {
			throw ChangeRecord.handleFailureWithThrow(changes, new BaseException("Failed to write config file", e));
		}

	}

	/**
	 * Get user defined properties of AppNode
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param appNodeName
	 * @return Properties that follow the "#---" marker, skipping comments
	 * @throws BaseException
	 */
	public static Properties getUserDefinedConfigurationOfAppNode(String domainName, String domainHome,
			String appSpaceName, String appNodeName) throws BaseException {
		// Reads only the lines after the first "#---" marker, skipping comments and blank lines.
		if (logger.isDebugEnabled()) {
			logger.debug("reading the user defined configuration of AppNode {}", appNodeName);
		}
		Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName);
		if (!Files.exists(appnodeFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}
		Path target = appnodeFolder.resolve("config.ini");
		if (!Files.exists(target)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
		}

		Properties props = new Properties();
		try {
			List<String> lines = Files.readAllLines(target, Charset.forName("UTF-8"));
			boolean beginUserDefinedProps = false;
			for (String line : lines) {
				// Start reading immediately after the user defined properties section starts
				if (line.startsWith("#---")) {
					beginUserDefinedProps = true;
					continue;
				} else if (!beginUserDefinedProps) {
					continue;
				}

				if (line.trim().startsWith("#") || "".equals(line)) {
					continue;
				}
				// Each line is split at the first '=', and the value is kept as raw text: escapes
				// written by convertPath, such as "a\ b", are not undone.
				String[] arr = line.trim().split("=", 2);
				if (arr != null && arr.length > 0) {
					props.put(arr[0], arr[1]);
				}
			}

		} catch (Exception ex) {
			// Read errors, including a line without '=', end the read; the properties gathered so
			// far are returned and the error is logged only at debug level.
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to read the user defined configuration of AppNode {" + appNodeName + "}", ex);
			}
		}
		return props;
	}
	
	/**
	 * an appspace can only be deleted if no appnode is attached to the appspace
	 * 
	 * @param appSpaceName
	 * @param domainHome
	 * @param domainName
	 * @return true if appspace can be deleted
	 * @throws Exception 
	 */
	
	public static boolean canAppSpaceBeDeleted(String appSpaceName, String domainHome, String domainName) throws Exception{
		try {
			// getAppNodesOfAppSpace lists only subfolders that have a config.ini and are visible
			// directories, so other folders do not block the delete.
			return (getAppNodesOfAppSpace(domainHome, domainName, appSpaceName).isEmpty());
		} catch (Exception e2) {
			throw e2;
		}
	}

    /**
     * Creates domainHome if needed and fails if domainName already exists under it, before
     * anything else is created.
     */
    public static void createBW6Domain (String domainName, String domainHome) throws Exception {

        //Create the domainHome dir if it does not exit.
        File domainHomeFolder = new File(domainHome);
        if (!domainHomeFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("domainHome ["+domainHomeFolder.getAbsolutePath()+"] is not present, creating the folder.");
            }
            domainHomeFolder.mkdirs();
        }

        //Fail if the domain folder already exists.
        File domainFolder = new File(domainHomeFolder, domainName);
        if (domainFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Domain ["+domainName+"] is already present.");
            }
            throw new Exception("Domain ["+domainName+"] is already present.");
        }

        // The four subfolders are appnodes, appspaces, adapterapps and archives; the domain is
        // then registered with type "local" in the domain homes properties file.
        File serversFolder = new File(domainFolder,"appnodes");
        if (!serversFolder.exists()) {
            serversFolder.mkdirs();
        }

        File runspacesFolder = new File(domainFolder,"appspaces");
        if (!runspacesFolder.exists()) {
            runspacesFolder.mkdirs();
        }

        File adapterappsFolder = new File(domainFolder,"adapterapps");
        adapterappsFolder.mkdirs();

        File earFilesFolder = new File(domainFolder,"archives");
        earFilesFolder.mkdir();

        BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "local");

        if (logger.isDebugEnabled()) {
            logger.debug("The folder structure for the domain ["+domainName+"] is setup successfully.");
        }
    }

    public static void deleteBW6Domain (String domainName, String domainHome) throws Exception {

        File domainHomeFolder = new File(domainHome);
        File domainFolder = new File(domainHomeFolder, domainName);
        // A missing domain folder throws BW6_ADMIN_DOMAIN_NOT_FOUND before the registry is
        // touched.
        if (!domainFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
        }

        // The registry entry is removed before the folder is deleted, so a failed folder delete
        // still leaves the domain unregistered.
        BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
        //Now delete the domain folder
        FileUtils.deleteFolder(domainFolder, false);
    }

    /**
     * Returns null when config.ini is missing, unreadable or lacks the key. Properties.load on a
     * byte stream reads ISO-8859-1, so UTF-8 characters in the file come back as separate Latin-1
     * characters.
     */
    public static String getAppNodeConfigProperty(Path appNodeHomeFolder, String propName) {
        Path serverIniFile = appNodeHomeFolder.resolve("config.ini");
        if (!Files.exists(serverIniFile)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The configuration ini file  ["+serverIniFile.toAbsolutePath()+"] is not present.");
            }
            return null;
        }

        Properties serverConfigProps = new Properties();
        try {
            try (InputStream fis = new FileInputStream(serverIniFile.toFile())) {
                serverConfigProps.load(fis);
            }
        } catch (IOException e) {
            logger.error("Failed to read property "+propName+" from config file "+serverIniFile);
            return null;
        }

        String propValue = (String)serverConfigProps.get(propName);
        return propValue;
    }

    public static String getAppNodeConfigProperty(String domainHome, String domainName, String appSpaceName, String appNodeName, String propName) {
        // The appnode folder must exist; otherwise the lookup ends with null before config.ini is
        // opened.
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exist.");
            }
            return null;
        }

        return getAppNodeConfigProperty(appNodeRootFolder, propName);
    }


    public static Path getAppNodeLogFile (String domainHome, String domainName, String appSpaceName, String appNodeName) {
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exit.");
            }
            return null;
        }

        // The log file is the file of the first FileAppender on the root logger of the logback
        // configuration named in config.ini; the result may be relative.
        String logbackConfigFile = BW6DomainManagementUtil.getAppNodeConfigProperty(appNodeRootFolder, "logback.configurationFile");
        Path logFile = getLogFileFromLogConfig(logbackConfigFile);
        return logFile;
    }

    public static Path getAppNodeLogBackFile (String domainHome, String domainName, String appSpaceName, String appNodeName) {
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exit.");
            }
            return null;
        }

        // Returns the logback configuration file itself, as named in config.ini, or null when the
        // key is absent.
        String logbackConfigFile = BW6DomainManagementUtil.getAppNodeConfigProperty(appNodeRootFolder, "logback.configurationFile");
        if (logbackConfigFile == null) {
            return null;
        }
        Path logFile = Paths.get(logbackConfigFile);
        return logFile;
    }

    public static String getAgentLogFileAsString () throws BaseException {
        // The agent's logback configuration is bwagent-logback.xml in the bin folder; a relative
        // log path from it is resolved against that same bin folder.
        String s = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve("bwagent-logback.xml").toString();
        Path agentFile = getLogFileFromLogConfig(s);
        if (agentFile == null) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST, new FileNotFoundException());
        }
        if (!agentFile.isAbsolute()) {
            agentFile = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve(agentFile);
        }

        // The whole log is read into memory and decoded as UTF-8; a read failure becomes
        // BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST.
        try {
            byte[] buf = Files.readAllBytes(agentFile);
            return new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST, e);
        }
    }

    private static Path getLogFileFromLogConfig(String logbackConfigFile) {
        if (logbackConfigFile == null) {
            return null;
        }

        try {
            // A separate LoggerContext is configured, so parsing the file does not change this
            // process's own logging setup.
            LoggerContext loggerContext = new LoggerContext();
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(loggerContext);
            try (InputStream is = new FileInputStream(logbackConfigFile)){
                configurator.doConfigure(is);
            }

            ch.qos.logback.classic.Logger rootLogger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);
            // Only appenders attached directly to the root logger are examined, and the first
            // FileAppender that has a file name wins; a file set on another logger is not found.
            Iterator<Appender<ILoggingEvent>> appenderItr = rootLogger.iteratorForAppenders();
            while (appenderItr.hasNext()) {
                Appender<ILoggingEvent> appender = appenderItr.next();
                if (appender instanceof FileAppender<?>) {
                    @SuppressWarnings("unchecked")
                    FileAppender<ILoggingEvent> fileAppender = (FileAppender<ILoggingEvent>) appender;
                    String fileName = fileAppender.getFile();
                    if (fileName != null) {
                        fileName = resolveVariables(fileName);
                        return Paths.get(fileName);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or I/O failure is logged and yields null, the same result as a
            // configuration without a file appender.
            logger.error("Failed to parse logback configuration from " + logbackConfigFile, e);
        }

        return null;
    }


    /** Resolve variables of the form ${VAR} using either (a) a system
     * property named 'VAR' or (b) an environment variable.
     *
     * @param filename of the form ${terra}/apps/bw6apps
     * @return the resolved string.
     */
    private static String resolveVariables(String filename) {
        // The reluctant group matches one ${...} at a time. A name is looked up as a system
        // property, then as an environment variable, and otherwise replaced by "", so
        // "${LOG}/a.log" with LOG unset becomes "/a.log".
        Pattern p = Pattern.compile("\\$\\{(.+?)\\}");
        Matcher m = p.matcher(filename);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String var = m.group(1);
            String val = System.getProperty(var);
            if (val == null) {
                val = System.getenv(var);
            }
            if (val == null) {
                val = "";
            }
            // Appending an empty replacement and then the raw value keeps '$' and '\' in the value
            // from being read as group references by appendReplacement.
            m.appendReplacement(sb, "");
            sb.append(val);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String getLogFileAsString(String domainHome, String domainName, String appSpaceName,
                                            String appNodeName, boolean isLogBack) throws BaseException {
        Path logFilePath = null;
        // isLogBack selects the logback configuration file itself rather than the log file it
        // names.
        if(isLogBack){
            logFilePath = getAppNodeLogBackFile(domainHome, domainName, appSpaceName, appNodeName);
        }else{
            logFilePath = getAppNodeLogFile(domainHome, domainName, appSpaceName, appNodeName);
        }
        if (logFilePath == null) {
            return null;
        }
        // A relative log path is resolved against the appnode's bin folder, which is the working
        // directory startAppNode gives the appnode process; a relative logback path is left as it
        // is.
        if (!logFilePath.isAbsolute()&&!isLogBack) {
            logFilePath = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName).resolve("bin").resolve(logFilePath);
        }
        if (!Files.exists(logFilePath)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The path  ["+logFilePath.toAbsolutePath()+"] does not exist.");
            }
            return null;
        }

        // The file is read whole and decoded as UTF-8; a missing file yields null, while a read
        // failure becomes BW6_ADMIN_APPNODE_LOG_DOES_NOT_EXIST.
        try {
            byte[] buf = Files.readAllBytes(logFilePath);
            return new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_LOG_DOES_NOT_EXIST, new Object[] { appNodeName }, e);
        }
    }

    public static Path copyEarFileToFolder(Path destination, EarFile earFile) throws Exception {
        Path dest = destination;
        //copy the earfile content into the destination folder
        if (earFile.getEarFilePath() != null) {
            dest = dest.resolve(earFile.getEarFilePath());
        }
        // Both the target folder and the final file path must normalize to somewhere under
        // destination, so an archive path such as "../x" is rejected before anything is created.
        if (!isInsideFolder(destination, dest)) {
            throw new BaseException("The archive path [" + earFile.getEarFilePath() + "] is outside of [" + destination.toAbsolutePath() + "]");
        }
        if (!Files.exists(dest)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing destination folder for archives [" + dest.toAbsolutePath() + "]");
            }
            Files.createDirectories(dest);
        }
        Path earFileExtraPath = dest.resolve(earFile.getFileName());
        if (!isInsideFolder(destination, earFileExtraPath)) {
            throw new BaseException("The archive file [" + earFile.getFileName() + "] is outside of [" + destination.toAbsolutePath() + "]");
        }
        // Files.write with no options creates the file or truncates an existing one.
        Files.write(earFileExtraPath, earFile.getContent());
        if (logger.isDebugEnabled()) {
            logger.debug("Copied the archive into ["+ earFileExtraPath +"]");
        }
        return earFileExtraPath;
    }


    /**
     * Writes the given EarFile into the archives folder of the domain.
     * @param domainHome
     * @param domainName
     * @param earFile
     * @return the written file or folder, or null on failure
     */
    public static File copyEarFileToDomain(String domainHome, String domainName, EarFile earFile) {

        //Root folder for all the EarFileLocations of the Domain!
        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        // createDirectory makes only the archives folder itself, so the domain folder must already
        // exist; failures here and below return null instead of throwing.
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing root folder for archives [" + earFilesRootFolder.toAbsolutePath() + "]");
            }

            try {
                Files.createDirectory(earFilesRootFolder);

            } catch (IOException e) {
                logger.error("Failed to create root folder for domain archives at [" + earFilesRootFolder.toString() + "]", e);
                return null;
            }
        }

        //Check if EarFileContent has a path associated with it.
        String earFileExtraPath = earFile.getEarFilePath();
        Path earFileFolderPath = null;
        if (earFileExtraPath != null && !"".equals(earFileExtraPath)) {

            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFileExtraPath);
            // The optional sub-path must stay under the archives folder; an empty string counts
            // the same as no path.
            if (!isInsideFolder(earFilesRootFolder, earFileFolderPath)) {
                logger.error("The archive path [" + earFileExtraPath + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
                return null;
            }
            if (Files.notExists(earFileFolderPath)) {
                File earFileFolder = new File(earFileFolderPath.toAbsolutePath().toString());
                earFileFolder.mkdirs();
            }

        } else {

            earFileFolderPath = Paths.get(earFilesRootFolder.toString());
        }


        File earFileLocation = null;
        // For a "Folder" entry the folder path is returned and nothing is written.
        if ("Folder".equals(earFile.getEntryType())) {

            return new File(earFileFolderPath.toAbsolutePath().toString());
        } else {

            earFileLocation = new File(earFileFolderPath.toAbsolutePath().toString(), earFile.getFileName());
            // The final file must also stay inside archives, which catches a file name such as
            // "../x.ear".
            if (!isInsideFolder(earFilesRootFolder, earFileLocation.toPath())) {
                logger.error("The archive file [" + earFile.getFileName() + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
                return null;
            }
            try (FileOutputStream fos = new FileOutputStream(earFileLocation)) {

                fos.write(earFile.getContent());
                fos.flush();
            } catch (IOException e) {

                if (logger.isErrorEnabled()) {
                    logger.error("Failed to write ear  file contents into the ear file :" + earFileLocation.getAbsolutePath(), e);
                }
                return null;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Copied the archive into ["+ earFileLocation.getAbsolutePath() +"]");
        }
        return earFileLocation;
    }



    public static void copyEarFileToLocalDomain(String domainHome, String domainName, String relativePath, String earFileLocation)
            throws Exception {

        //Root folder for all the EarFileLocations of the Domain!
        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing root folder for archives [" + earFilesRootFolder.toAbsolutePath() + "]");
            }

            try {
                Files.createDirectory(earFilesRootFolder);

            } catch (IOException e) {
                logger.error("Failed to create root folder for domain archives at [" + earFilesRootFolder.toString() + "]", e);
                throw new BaseException(earFilesRootFolder.toAbsolutePath().toString()  + " does not exist and cannot be created");
            }
        }

        //Check if EarFileContent has a path associated with it.

        Path earFileFolderPath = null;
        // A null relative path copies into the archives root. Containment is checked for the
        // folder, and the copy keeps the source file's own name.
        if (relativePath != null) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), relativePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        if (!isInsideFolder(earFilesRootFolder, earFileFolderPath)) {
            throw new BaseException("The archive path [" + relativePath + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
        }
        File earFileFolder = new File(earFileFolderPath.toAbsolutePath().toString());
        earFileFolder.mkdirs();
        File earFile = null;
        try {
            // FileNotFoundException from the lookup becomes BaseException with its message.
            earFile = FileUtils.getFile(earFileLocation);
        } catch (FileNotFoundException fnx) {
            throw new BaseException("Can not find the ear file : " + fnx.getMessage());
        }
        FileUtils.copyFile(earFile, earFileFolder);
    }


    public static File getLocalEarFile(String domainHome, String domainName, String earFilePath, String earFileName) {

        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
            }
            return null;
        }

        //Check if EarFileContent has a path associated with it... if it has, use it
        //for fetching the EarFileContent from the local disk.
        Path earFileFolderPath = null;
        // An empty or null earFilePath means the archives root. Null is returned for a missing
        // root, a location outside archives, or a missing file.
        if (earFilePath != null && !"".equals(earFilePath)) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFilePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        File earFileLocation = new File(earFileFolderPath.toAbsolutePath().toString(), earFileName);
        if (!isInsideFolder(earFilesRootFolder, earFileLocation.toPath())) {
            if (logger.isDebugEnabled()) {
                logger.debug("The archive [" + earFileLocation.getAbsolutePath() + "] is outside of the domain archives folder.");
            }
            return null;
        }
        if (!earFileLocation.exists()) {
            return null;
        }
        return earFileLocation;
    }
    
    public static File getLocalEarFile(String domainHome, String domainName, String appSpaceName, String appName, String appVersion, String category) {
        // Archives deployed to an appspace live at
        // appspaces/<appspace>/<category>/<app>/<version>/<app>.jar; null when that file is
        // missing.
        Path p = Paths.get(domainHome, domainName, "appspaces", appSpaceName, category, appName, appVersion, appName + ".jar");
        if (!Files.exists(p)) {
            if (logger.isDebugEnabled())
                logger.debug("Cannot find archive for {} at "+p, appName);
            return null;
        }
        
        return (p.toFile());
    }



    public static void deleteEarFileFromDomain(String domainHome, String domainName, String earFilePath, String earFileName) throws Exception {

        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        // A missing archives root is an error here, unlike in getLocalEarFile, which returns null.
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
            }
            throw new BaseException("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
        }

        //Check if EarFileContent has a path associated with it... if it has, use it
        //for fetching the EarFileContent from the local disk.
        Path earFileFolderPath = null;
        if (earFilePath != null && !"".equals(earFilePath)) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFilePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        Path earFileLocation = earFileFolderPath.resolve(earFileName);
        // The containment check runs before anything is deleted; deleteIfExists makes a missing
        // file a no-op.
        if (!isInsideFolder(earFilesRootFolder, earFileLocation)) {
            throw new BaseException("The archive [" + earFileLocation.toAbsolutePath() + "] is outside of the domain archives folder.");
        }
        Files.deleteIfExists(earFileLocation);
        // After the file is gone, each parent folder up to but not including the archives root is
        // deleted if empty. A non-empty folder is skipped and the walk continues upward; other I/O
        // failures propagate.
        for (Path p = earFileLocation.getParent(); p != null && !p.equals(earFilesRootFolder); p = p.getParent()) {
            try {
                Files.delete(p);
            } catch (DirectoryNotEmptyException e) {
                //okay, it's got files or dirs in there that we should keep...
            }
        }

    }

    private static boolean isInsideFolder(Path baseFolder, Path candidate) {
        // Path.startsWith compares whole name elements, so /d/archives2 is not inside /d/archives,
        // while the base itself counts as inside. normalize is purely lexical and does not resolve
        // symbolic links.
        Path base = baseFolder.toAbsolutePath().normalize();
        return candidate.toAbsolutePath().normalize().startsWith(base);
    }

    /**
     * Retrieves the Application Nodes that belongs to application space, for the domain
     * 
     * @param domainHome
     *            the domain home directory
     * @param domainName
     *            name of the domain
     * @param appSpace
     *            name of the appspace
     * @return List containing the information of the appnodes
     * @throws BaseException
     *             BaseException
     */
    public static List<ApplicationNode> getAppNodesOfAppSpace(final String domainHome, final String domainName, final String appSpace) throws BaseException {

        final ArrayList<ApplicationNode> appNodes = new ArrayList<>();

        final Path appNodesRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpace);
        String httpPort = null;
        String osgiPort = null;
        // A missing appspace folder under appnodes gives an empty list rather than an error.
        if (Files.exists(appNodesRootFolder) && Files.isDirectory(appNodesRootFolder)) {
            final File[] appNodeFolders = appNodesRootFolder.toFile().listFiles();
            for (final File appNodeFolder : appNodeFolders) {
                final Path appNodeFolderPath = appNodeFolder.toPath();
                final Path configIniPath = appNodeFolderPath.resolve("config.ini");
                // A child without config.ini, including a plain file, is logged as an error and
                // skipped before the directory check below.
                if (!Files.exists(configIniPath)) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("config.ini file is missing in the " + " AppNodes folder ");
                    sb.append(" [" + appNodesRootFolder.toAbsolutePath() + "]");

                    logger.error(sb.toString());
                    continue;
                } else {
                    // Both ports are re-read through the five-argument getAppNodeConfigProperty,
                    // each opening config.ini again.
                    httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "org.osgi.service.http.port");
                    osgiPort = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "osgi.console");
                }
                // Hidden folders are left out; the osgi port is set only when config.ini has
                // osgi.console.
                if (appNodeFolder.isDirectory() && !appNodeFolder.isHidden()) {
                    final ApplicationNode appnode = new ApplicationNode();
                    appnode.setName(appNodeFolder.getName());
                    appnode.setHttpPort(httpPort);
                    appnode.setAppSpaceName(appSpace);
                    appnode.setDomainName(domainName);
                    if (osgiPort != null) {
                        appnode.setOsgiPort(osgiPort);
                    }
                    appNodes.add(appnode);
                } else {
                    continue;
                }
            }
        } else {
            if (logger.isDebugEnabled()) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("There are no AppNodes in the folder " + " [" + appNodesRootFolder.toAbsolutePath() + "]");
                logger.debug(sb2.toString());
            }
        }
        return appNodes;
    }

    /**
     * Retrieves all the local domains that are managed by bwa
     * 
     * @return the properties holding the home and type of each local domain, or null if they can't be read
     */
    public static Properties getLocalDomains() {

        Properties domainHomes = null;

        try {
            try {
                // The file is created empty if absent, so a first call returns empty properties.
                // Any failure is logged and yields null.
                final Path domainHomesPropsFile = SetupUtils.getDomainHomePropertiesFile();
                try {
                    Files.createFile(domainHomesPropsFile);
                } catch (final FileAlreadyExistsException e4) {
                }
                domainHomes = new Properties();
                try (final FileInputStream fis = new FileInputStream(domainHomesPropsFile.toFile())) {
                    domainHomes.load(fis);
                }
            } catch (final Exception e) {
                logger.error("Failed to find the DomainHomes.properties file" + e.getMessage(), e);
                domainHomes = null;
            }
        } catch (final Throwable thrown) {
            throw rethrow$(thrown);
        }
        return domainHomes;
    }

    /**
     * Retrieves the domainHome for specified domain. If the domain not present, then null.
     * 
     * @param domainName
     *            name of the domain
     * @return domainHome the domain home directory
     */
    public static String getLocalDomainHome(final String domainName) {

        String domainHome = null;
        final Properties domainHomes = getLocalDomains();
        if (domainHomes != null) {
            // Domain homes are stored under the key "<domain>.domainHome"; null when the domain is
            // not registered or the file cannot be read.
            domainHome = domainHomes.getProperty(domainName + ".domainHome");
        }
        return domainHome;
    }

    /**
     * Retrieves the domain type
     * 
     * @param domainName
     *            name of the domain
     * @return domainType
     *            
     */
    public static String getDomainType(final String domainName) {

        String type = null;
        final Properties domainHomes = getLocalDomains();
        if (domainHomes != null) {
            // Domain types are stored under the key "<domain>.type", next to the home entry.
            type = domainHomes.getProperty(domainName + ".type");
        }
        return type;
    }

    /**
     * 
     * The entry is created for the domain to be managed.
     * 
     * @param domainName
     *            name of the domain
     * @param domainHome
     *            location of the domain
     * @param type
     *            type of domain
     * @throws IOException
     */

    public static void setLocalDomainHome(final String domainName, final String domainHome, final String type) throws IOException {

        final Path domainHomesPropsFile = SetupUtils.getDomainHomePropertiesFile();
        Properties domainHomes = null;
        if (Files.exists(domainHomesPropsFile)) {
            domainHomes = getLocalDomains();
        } else {
            domainHomes = new Properties();
        }

        // An existing home entry is kept, so re-registering a domain changes only its type.
        if (domainHomes.get(domainName + ".domainHome") == null) {
            domainHomes.put(domainName + ".domainHome", domainHome);
        }

        domainHomes.put(domainName + ".type", type);
        FileOutputStream fout = null;
        try {
            // The whole file is rewritten by store, which writes the "Updated on" comment followed
            // by a timestamp line.
            fout = new FileOutputStream(domainHomesPropsFile.toFile());
            domainHomes.store(fout, "Updated on");
        } finally {
            if (fout != null) {
                fout.close();
            }
        }

    }

    /**
     * The entry for the specified domain is removed from the domainHomes.properties file.
     * 
     * @param domainName
     *            name of the domain
     * @throws IOException
     */

    public static void unsetLocalDomainHome(final String domainName) throws IOException {

        final Path domainHomesPropsFile = SetupUtils.getDomainHomePropertiesFile();
        final Properties domainHomes = getLocalDomains();
        // Both keys of the domain are removed and the whole file is rewritten.
        domainHomes.remove(domainName + ".domainHome");
        domainHomes.remove(domainName + ".type");

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(domainHomesPropsFile.toFile());
            domainHomes.store(fout, "Updated on");
        } finally {
            if (fout != null) {
                fout.close();
            }
        }

    }

    /**
     * Resolves the AppSpace location in the Domain
     * 
     * @param domainName
     *            name of the domain
     * @param appSpaceName
     *            name of the appspace
     * @return appSpacePath the appspace
     * @throws BaseException
     *             BaseException
     */
    public static Path resolveAppSpace(final String domainName, final String appSpaceName) throws BaseException {
        // The domain home comes from the registry file; an unregistered domain throws
        // BW6_ADMIN_DOMAIN_NOT_FOUND. The appspace folder is not checked for existence.
        final String domainHome = getLocalDomainHome(domainName);

        if (domainHome == null) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
        }
        return Paths.get(domainHome, domainName, "appspaces", appSpaceName);
    }

    /**
     * Obtains the PID of the appnode
     * 
     * @param domainName
     *            name of the domain
     * @param appSpaceName
     *            name of the appspace
     * @param appNodeName
     *            name of the appnode
     * @return the PID of the appnode
     * 
     */
    public static String getPidOfAppNode(final String domainName, final String appSpaceName, final String appNodeName) {
        // Delegates to LocalDomainUtils with the same arguments.
        return LocalDomainUtils.getPidOfAppNode(domainName, appSpaceName, appNodeName);
    }

    /**
     * Generates the default appnode node name such as BWAppNode01, BWAppNode02 etc.
     * 
     * @param dataManager
     *            object managed based on database or local regsitry
     * @param domainName
     *            name of the domain
     * @param appSpace
     *            name of the appspace
     * @return appnode which contains the name and port details
     * 
     */
    public static ApplicationNode getDefaultAppNodeDetails(final BWAdminDataManager dataManager, final String domainName, final String appSpace) {

        final int firstDefaultHttpPort = 6000;
        final int firstDefaultOsgiPort = 6002;
        final String baseDefaultName = "BWAppNode";
        Collection<ApplicationNode> appnodes;
        final AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
        builder.withDomainName(domainName);

        try {
            // Either query failing returns null.
            appnodes = dataManager.getAllAppNodes(builder.build());
        } catch (final Exception e) {
            return null;
        }
        // Ports step by 10 per existing appnode of the whole domain: with 3 appnodes the result is
        // 6030 for HTTP and 6032 for OSGi. Neither value is checked against ports actually in use.
        final int generatedHttpPort = appnodes.size() * 10 + firstDefaultHttpPort;
        final int generatedOsgiPort = appnodes.size() * 10 + firstDefaultOsgiPort;
        String generatedName = null;
        // The same builder is reused with the appspace given as its name, so the second count
        // comes from the same query object.
        builder.withDomainName(domainName).withName(appSpace);
        Collection<ApplicationNode> appnodesofappspace;
        try {
            appnodesofappspace = dataManager.getAllAppNodes(builder.build());
        } catch (final Exception e) {
            return null;
        }
        int numberofAppNodes = appnodesofappspace.size();

        // Names are padded to two digits below 10: a count of 2 gives BWAppNode03, 9 gives
        // BWAppNode10, and 10 gives BWAppNode11.
        if (numberofAppNodes < 10) {
            generatedName = baseDefaultName + "0" + (++numberofAppNodes);
        } else {
            generatedName = baseDefaultName + (++numberofAppNodes);
        }

        final ApplicationNode node = new ApplicationNode();

        node.setHttpPort("" + generatedHttpPort);
        node.setOsgiPort("" + generatedOsgiPort);
        node.setName(generatedName);

        return node;

    }

    /**
     * Retrieves all the local domains that are managed by bwa
     * 
     * @return returns a Domain config object containing the information about the local domain
     */
    public static Collection<DomainConfig> getAllLocalDomains() {
        final List<DomainConfig> domains = new ArrayList<>();
        String name = null;
        String home = null;
        for (final Map.Entry<Object, Object> entry : getLocalDomains().entrySet()) {
            name = (String) entry.getKey();
            // Each "<domain>.domainHome" key gives the domain name by cutting the suffix, for
            // example "d1.domainHome" gives "d1"; ".type" keys are skipped.
            if (name.contains(".domainHome")) {
                name = name.substring(0, name.length() - ".domainHome".length());
                home = entry.getValue().toString();
                final Path domainHomePath = Paths.get(home, name);
                final File domainRoot = domainHomePath.toFile();
                // A registered domain whose folder is missing is logged and left out of the
                // result.
                if (!domainRoot.exists()) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("The folder ");
                    sb.append(" [");
                    sb.append(domainRoot.getAbsolutePath());
                    sb.append("]");
                    sb.append(" is not present, while the DomainHomes.properties file contains the entry for the domain [");
                    sb.append(name);
                    sb.append("]");

                    logger.error(sb.toString());
                } else {
                    final DomainConfig config = new DomainConfig();
                    config.setDomainName(name);
                    config.setHome(home);
                    config.setAgentName("localhost");
                    domains.add(config);
                }
            }
        }
        return domains;
    }

    /**
     * Retrieves all the local appspaces that are present in the local domain
     * 
     * @return returns an appspace object containing the information about the appspaces
     * @throws Exception
     * 
     */
    public static Collection<AppSpace> getAllLocalAppSpaces(final String domainName, final String domainHome, final String filter) throws Exception {

        final ArrayList<AppSpace> appSpaces = new ArrayList<>();
        final Path domainHomeFolder = Paths.get(domainHome);
        final Path appspacesRoot = domainHomeFolder.resolve(domainName).resolve("appspaces");
        if (!Files.exists(appspacesRoot)) {
            if (logger.isErrorEnabled()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("The folder ");
                sb.append(" [");
                sb.append(appspacesRoot);
                sb.append("]");
                sb.append(" is not present.");

                logger.error(sb.toString());
            }
            return appSpaces;
        }
        // filter matches by name prefix; null accepts every entry.
        final File[] appSpaceFolders = appspacesRoot.toFile().listFiles(new FilenameFilter() {

            @Override
            public boolean accept(final File dir, final String name) {
                if (filter != null) {
                    return name.startsWith(filter);
                } else {
                    return true;
                }
            }
        });
        for (final File appSpaceFolder : appSpaceFolders) {
            if (appSpaceFolder.isDirectory() && !appSpaceFolder.isHidden()) {
                final String appSpaceName = appSpaceFolder.getName();
                try {
                    // An appspace is listed only if a repository handler can be created for it.
                    // The listed fields other than the name are fixed values, not read from disk.
                    final RepositoryHandler handler = BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder.toPath(), null, null);

                    if (handler != null) {
                        final AppSpace appSpace = new AppSpace();
                        appSpace.setName(appSpaceFolder.getName());
                        appSpace.setElastic(true);
                        appSpace.setMinNodes(1);
                        appSpace.setDescription("local");
                        appSpace.setOwner("admin");
                        appSpaces.add(appSpace);
                    } else if (logger.isDebugEnabled()) {
                        logger.debug("Runspace for the AppSpace " + "[" + appSpaceFolder.getName() + "]" + " is missing," + " so skipping the AppSpace from the list.");
                    }
                } catch (final Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Runspace for the AppSpace " + "[" + appSpaceFolder.getName() + "]" + " is missing," + " so skipping the AppSpace from the list.", ex);
                    }
                }
            }

        }
        return appSpaces;
    }

    /**
     * Retrieves all the local applications that are present in the appspace
     * 
     * @return returns an Application object containing the information about the applications
     */
    public static Collection<Application> getBW6Applications(final String domainName, final String appSpaceName, final String category) {
        final ArrayList<Application> apps = new ArrayList<>();

        Path appSpaceFolder = null;
        try {
            // The appspace path comes from the domain registry; an unregistered domain surfaces as
            // RuntimeException.
            appSpaceFolder = resolveAppSpace(domainName, appSpaceName);
        } catch (final Exception e2) {
            throw new RuntimeException("Failed to find AppSpace folder", e2);
        }
        final RepositoryHandler rh = BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder, null, null);

        if (rh == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppSpace " + "[" + appSpaceName + "]" + " does not exit.");
            }
            return apps;
        }
        Collection<String> allApps = null;
        try {
            allApps = rh.getAllBWModules();
        } catch (final Exception e) {
            e.printStackTrace();
            return apps;
        }
        final Iterator<String> iterator = allApps.iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // Module keys are expected as "category/name/version"; any other shape is skipped. The
            // category match ignores case, and the application gets the caller's spelling of the
            // category.
            final String[] parts = key.split("/");
            if (parts.length != 3) {
                continue;
            }

            final String categoryFromFile = parts[0];
            if (!category.equalsIgnoreCase(categoryFromFile)) {
                continue;
            }

            final Application app = new Application();
            app.setName(parts[1]);
            app.setVersion(parts[2]);
            app.setAppSpaceName(appSpaceName);
            app.setCategory(category);
            app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);

            apps.add(app);
        }
        return apps;
    }

    /**
     * Retrieves the status of the applications that are deployed in the domain, appspace, appnode, jvm
     * 
     * @return returns status of the applications that are deployed
     * 
     */
    public static Map<String, String> getLocalAppsStatus(final String domainName, final String domainHome, final String appSpaceName, final String appNodeName, final String category) {

        List<Map<String, Object>> applications = null;
        final Map<String, String> appStatesMap = new HashMap<>();

        try {
            // Asks the appnode for live application states; a failure is logged and applications
            // stays null.
            applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, appNodeName, null, null, category, null);

        } catch (final Exception e) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Failed to obtain Application status from AppNode ");
            sb.append(appNodeName);
            logger.error(sb.toString(), e);
        }

        /*
         * If the status can't be obtained from the AppNode, report the applications in the AppSpace repository as stopped.
         */

        if (applications == null) {
            // When the appnode cannot answer, every application found in the appspace repository
            // is reported as Stopped and InSync with the detail "AppNode not running".
            final Collection<Application> apps = getBW6Applications(domainName, appSpaceName, category);

            Map<String, Object> m = null;
            for (final Application app : apps) {
                m = new HashMap<>();
                m.put("name", app.getName());
                m.put("version", app.getVersion());
                m.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                m.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
                final List<String> details = new ArrayList<>();
                details.add("AppNode not running");
                m.put("details", details);

                String appStateString = null;
                try {
                    appStateString = ConverterUtil.mapToJSONString(m);
                } catch (final Exception e2) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(" Can not serialize the application " + "[" + app.getName() + "]" + " into json");
                    }
                }
                if (appStateString != null) {
                    // Map keys are "name;version" and values are the JSON form of each state; an
                    // entry that cannot be serialized is left out.
                    appStatesMap.put(m.get("name") + ";" + m.get("version"), appStateString);
                }
            }
            return appStatesMap;
        }

        String appStateString = null;
        for (final Map<String, Object> application : applications) {
            appStateString = null;
            try {
                appStateString = ConverterUtil.mapToJSONString(application);
            } catch (final Exception e3) {
                if (logger.isDebugEnabled()) {
                    logger.debug(" Can not serialize the application " + "[" + application.get("name") + "]" + " into json");
                }
            }
            if (appStateString != null) {
                appStatesMap.put(application.get("name") + ";" + application.get("version"), appStateString);
            }
        }
        return appStatesMap;
    }

    /**
     * Builds a unique CLI member name from the local host name and a random UUID.
     * 
     * @return Unique client name
     * 
     */

    public static String getCLIMemberName() {

        InetAddress address = null;
        String hostname = null;

        try {
            // The local host name is tried first, then "localhost", then the literal "localhost";
            // a random UUID keeps names unique, for example "host1.admin.cli.<uuid>".
            address = InetAddress.getLocalHost();
        } catch (final UnknownHostException e) {

            try {
                address = InetAddress.getByName("localhost");
            } catch (final UnknownHostException e1) {
                e1.printStackTrace();
            }
        }

        if (address == null) {
            hostname = "localhost";
        } else {
            hostname = address.getHostName();
        }

        String memberName = hostname + ".admin.cli.";
        final UUID uniqueId = UUID.randomUUID();
        memberName += uniqueId;

        return memberName;
    }
	
    public static void deleteLocalAppSpace(final String appSpaceName, final String domainHome, final String domainName, final boolean force) throws Exception {
        final Path appspaceFolder = Paths.get(domainHome, domainName, "appspaces", appSpaceName);
        // A missing appspace folder throws BW6_ADMIN_APPSPACE_NOT_FOUND; otherwise the work is
        // done by deleteAppSpace.
        if (!Files.exists(appspaceFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, new Object[] { appSpaceName });
        }
        deleteAppSpace(appSpaceName, domainHome, domainName);
    }
	
    public static void setAgentInfo(final AgentInfo info) {
        agentInfo = info;
    }

    public static AgentInfo getAgentInfo() {
        // Uptime is recomputed from starttime on each read and stored in the shared object;
        // setAgentInfo must have been called first.
        agentInfo.setUptime(System.currentTimeMillis() - agentInfo.getStarttime());
        return agentInfo;
    }
	
    /**
     * Enable console for an appnode
     * 
     * @param domainHome
     *            the domain home for the AppNode
     * @param domainName
     *            the domain name.
     * @param appSpaceName
     *            name of the Appspace.
     * @param appNodeName
     *            name of the Appnode.
     * @param host
     *            host name
     * @param port
     *            port
     * @throws Exception
     *             Exception
     */
    public static void enableAppNodeConsole(final String domainHome, final String domainName, final String appSpaceName, final String appNodeName, final String host, final int port) throws Exception {
        final Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("[" + appnodeFolder.toAbsolutePath() + "]" + "  is not present, The AppNode " + "[" + appNodeName + "]" + " is not available");
            }
            throw new BaseException("The AppNode " + "[" + appNodeName + "]" + " is not available.");
        }
        // validateHostPort fails if anything already accepts connections on host:port, so the
        // console is not pointed at a port that is in use.
        validateHostPort(host, port);
        final String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        final String login = getAppNodeConfigProperty(appnodeFolder, "login");
        final String hostname = "localhost";
        final Client client = new Client(hostname, httpPort, login);
        try {
            client.enableConsole(host, "" + port);
        } catch (final ClientException cex) {
            // 503 only logs and then falls through to BW6_ADMIN_APPNODE_NOT_RUNNING. 403 means a
            // console is already enabled: the message is split on ':' and tokens 2 and 4 are
            // reported as the host and port of that console.
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug("AppNode" + " [" + appNodeName + "]" + " is not running.");
                }
            } else if (cex.getCode() == 403) {
                if (logger.isDebugEnabled()) {
                    logger.debug(cex.getMessage());
                }
                final String[] tokens = cex.getMessage().split(":");
                final String alreadyEnabledHost = tokens[2];
                final String alreadyEnabledPort = tokens[4];
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_CONSOLE_ALREADY_ENABLED, new Object[] { alreadyEnabledHost, alreadyEnabledPort });
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName });
        }
        if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_CONSOLE_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName));
        }
    }

	public static void enableEngineDebugPort(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String host, int port) throws Exception {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		Client client = new Client("localhost", httpPort, login);
		try {
			// The debugger is enabled for the engine named "Main"; unlike the console, the host
			// and port are not probed first.
			client.enableBWEngineDebugger(host, new StringBuilder(String.valueOf(port)).toString(), "Main");
		} catch (ClientException cex) {
			// Error mapping: 503 and codes below 400 give BW6_ADMIN_APPNODE_NOT_RUNNING, 500 and
			// up give BW6_ADMIN_APPNODE_INTERNAL_ERROR, and 400 to 499 give a plain Exception with
			// the client's message.
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			} else if (cex.getCode() >= 500) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR,
						new Object[] { appNodeName }, cex);
			} else if (cex.getCode() >= 400) {
				throw new Exception(cex.getMessage());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Enabled debugger on AppNode [").append(appNodeName).append("] ").append(host)
					.append(":").append(port).toString());
		}
	}

	public static String getLocalAppNodeThreadDump(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		String threadDump = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		Client client = new Client("localhost", httpPort);
		try {
			threadDump = client.getAppnodeThreadDump();
			return threadDump;
		} catch (ClientException cex) {
			// The 503 check only adds a debug log; every ClientException becomes
			// BW6_ADMIN_APPNODE_NOT_RUNNING with the cause attached.
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static String executeOsgiCommand(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String command) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		String osgiCommandResult = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		// The command runs with the login from config.ini; as with the thread dump, every
		// ClientException becomes BW6_ADMIN_APPNODE_NOT_RUNNING.
		Client client = new Client("localhost", httpPort, login);
		try {
			osgiCommandResult = client.executeOsgiCommand(command);
			return osgiCommandResult;
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static Map<String, Object> getAppNodeRuntimeInfo(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		Map<String, Object> aRInfo = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		Client client = new Client("localhost", httpPort);
		try {
			aRInfo = client.getAppNodeInfo();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
		// The appnode name is added to the map returned by the client, so callers can tell several
		// appnodes' replies apart.
		aRInfo.put("appnodeName", appNodeName);
		return aRInfo;
	}

	public static void disableAppNodeConsole(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws Exception {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		// Any ClientException becomes a BaseException with a plain message and no cause attached.
		Client client = new Client("localhost", httpPort, login);
		try {
			client.disableConsole();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(new StringBuilder("AppNode [").append(appNodeName)
					.append("] is not running or cannot be contacted").toString());
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Disabled console on AppNode [").append(appNodeName).append("]").toString());
		}
	}

	public static void disableEngineDebugPort(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws Exception {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		// Same handling as disableAppNodeConsole: any ClientException becomes a plain
		// BaseException without its cause.
		Client client = new Client("localhost", httpPort, login);
		try {
			client.disableBWEngineDebugger();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(new StringBuilder("AppNode [").append(appNodeName)
					.append("] is not running or cannot be contacted").toString());
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Disabled console on AppNode [").append(appNodeName).append("]").toString());
		}
	}

	public static byte[] toBytes(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// Each entry becomes one "key=value" line, in the map's iteration order, encoded as UTF-8.
		for (Map.Entry<String, String> entry : map.entrySet())
			sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
		return sb.toString().getBytes(Charset.forName("UTF-8"));
	}

	public static Map<String, String> toMap(byte[] bytes) {
		Map<String, String> map = new HashMap<String, String>();
		if (bytes != null) {
			Scanner scanner = new Scanner(new ByteArrayInputStream(bytes), "UTF-8");
			while (scanner.hasNextLine()) {
				// Each line is split at the first '=', so a value may itself contain '='; toMap
				// reads back what toBytes wrote for values without line breaks. Null input gives
				// an empty map.
				String[] arr = scanner.nextLine().split("=", 2);
				map.put(arr[0], arr[1]);
			}
			scanner.close();
			return map;
		} else {
			return map;
		}
	}

	public static String normalizeIdentifier(String name) {
		String entityName = null;
		// Only names that start and end with a letter or digit, with runs of '.', '_' or '-' only
		// between them, pass the check: "app-1.v2" passes, while "app_", "-x" and "a b" give null.
		// A passing name is then stripped and trimmed, and an empty outcome also becomes null.
		if (name == null) {
			entityName = null;
		} else if (name.matches("^[a-zA-Z0-9]+([._-]*[a-zA-Z0-9])*$")) {
			// Clear invalid characters in the entity name.
			String s = name.replaceAll("[^a-zA-Z\\d-_\\.]*|\\s+", "").trim();
			entityName = "".equals(s) ? null : s;
		}
		return entityName;
	}

	public static void checkPortAvailabilityLocally(String domainName, String appSpaceName, String appNodeName,
			String httpPort, String osgiPort) throws Exception {
		Collection<DomainConfig> domains = getAllLocalDomains();
		Collection<AppSpace> appspaces = null;
		Collection<ApplicationNode> appNodes = null;
		int p = -1;
		// osgiPort may be "port" or "host:port". More than one ':' fails with
		// BW6_ADMIN_HOST_NOT_FOUND, and the host:port form is probed by a real connection through
		// validateHostPort. With no osgiPort, p stays -1.
		if (osgiPort != null && osgiPort.length() != 0) {
			if (osgiPort.contains(":")) {
				String[] splitByPort = osgiPort.split(":");
				if (splitByPort.length > 2)
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { osgiPort });
				String host = splitByPort[0].trim();
				p = Integer.parseInt(splitByPort[1].trim());
				validateHostPort(host, p);
			} else {
				p = Integer.parseInt(osgiPort);
			}
		}
		if (domains != null) {
			// Every appnode of every registered local domain is scanned, reading config.ini from
			// disk each time.
			for (DomainConfig dc : domains) {
				appspaces = getAllLocalAppSpaces(dc.getDomainName(), dc.getHome(), null);
				if (appspaces != null) {
					for (AppSpace as : appspaces) {

						appNodes = getAppNodesOfAppSpace(dc.getHome(), dc.getDomainName(), as.getName());
						if (appNodes != null) {
							for (ApplicationNode appNode : appNodes) {
								// The requested HTTP port is taken when another appnode uses it;
								// the same appnode, compared by domain, appspace and name ignoring
								// case, is allowed.
								if (httpPort != null && httpPort.equals(appNode.getHttpPort())) {
									if (!appNodeName.equalsIgnoreCase(appNode.getName())
											|| !appSpaceName.equalsIgnoreCase(appNode.getAppSpaceName())
											|| !domainName.equalsIgnoreCase(appNode.getDomainName()))
										throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
												new Object[] { httpPort, appNode.getName(), appNode.getAppSpaceName(),
														appNode.getDomainName() });
								}
								// An appnode's HTTP port equal to the whole requested osgiPort
								// string is a clash, even for the same appnode.
								if (appNode.getHttpPort() != null && appNode.getHttpPort().equals(osgiPort)) {
									throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
											new Object[] { osgiPort, appNode.getName(), appNode.getAppSpaceName(),
													appNode.getDomainName() });
								}
								if (appNode.getOsgiPort() != null) {
									String osgiEndPoint = appNode.getOsgiPort();
									String[] parts = osgiEndPoint.split("[:]");
									String osgiPortPart = null;
									if (parts != null && parts.length == 2) {
										osgiPortPart = parts[1];
									} else {
										osgiPortPart = osgiEndPoint;
									}
									if (osgiPortPart.equals(httpPort)) {
										throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
												new Object[] { httpPort, appNode.getName(), appNode.getAppSpaceName(),
														appNode.getDomainName() });
									}
									if (osgiPortPart.equals(String.valueOf(p))) {
										if (!appNodeName.equalsIgnoreCase(appNode.getName())
												|| !appSpaceName.equalsIgnoreCase(appNode.getAppSpaceName())
												|| !domainName.equalsIgnoreCase(appNode.getDomainName()))
											throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
													new Object[] { osgiPort, appNode.getName(), appNode.getAppSpaceName(),
															appNode.getDomainName() });
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static Map<String, Object> getBWEngineInfo(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String httpPort, String engineName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}

		// A null port is read from config.ini, and a missing property throws BaseException naming
		// the config.ini path.
		if (httpPort == null) {
			httpPort = getAppNodeConfigProperty(appnodeFolder,
					"org.osgi.service.http.port");
			if (httpPort == null) {
				throw new BaseException(
						new StringBuilder("org.osgi.service.http.port property is not configured in ")
								.append(appnodeFolder.resolve("config.ini"))
								.toString());
			}
		}

		if (engineName == null) {
			engineName = getAppNodeConfigProperty(appnodeFolder, "bw.engine.name");
			if (engineName == null)
				engineName = "Main";
		}

		Client client = new Client("localhost", httpPort);
		try {
			// Any ClientException becomes BW6_ADMIN_APPNODE_NOT_RUNNING with the cause attached.
			return client.getBWEngineInfo();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static Collection<Map<String, Object>> getLocalApplicationMetricsForAppNodeApplications(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String appName, String appVersion,
			String httpPort) throws BaseException {
		Collection<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		if (httpPort == null) {
			httpPort = getAppNodeConfigProperty(appnodeFolder,
					"org.osgi.service.http.port");
			if (httpPort == null) {
				throw new BaseException(
						new StringBuilder("org.osgi.service.http.port property is not configured in ")
								.append(appnodeFolder.resolve("config.ini"))
								.toString());
			}
		}
		Client client = new Client("localhost", httpPort);
		// With both name and version, per-application counters go into one map; otherwise the
		// appnode-wide totals from getLocalApplicationMetricsForAppNode are returned. Either way
		// the collection holds one map.
		if (appName != null && appVersion != null) {
			Map<String, Object> infoMap = new HashMap<>();
			infoMap.put("name", appName);
			infoMap.put("version", appVersion);
			infoMap.put("appnode", appNodeName);
			try {
				// Each counter is a separate HTTP call; a failure on any of them discards the
				// partial map and throws BW6_ADMIN_APPNODE_NOT_RUNNING.
				infoMap.put("created", client.getCreatedJobsCountForApp(appName, appVersion));
				infoMap.put("active", client.getRunningJobsCountForApp(appName, appVersion));
				infoMap.put("faulted", client.getFaultedJobsCountForApp(appName, appVersion));
				infoMap.put("cancelled", client.getCancelledJobsCountForApp(appName, appVersion));
				infoMap.put("scheduled", client.getScheduledJobsCountForApp(appName, appVersion));
				infoMap.put("pagedout", client.getPagedoutJobsCountForApp(appName, appVersion));
			} catch (ClientException cex) {
				if (cex.getCode() == 503) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
								.toString());
					}
				}
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
						new Object[] { appNodeName }, cex);
			}
			result.add(infoMap);
		} else {
			result.add(getLocalApplicationMetricsForAppNode(domainHome, domainName, appSpaceName, appNodeName,
					httpPort));
		}
		return result;
	}

    public static Map<String, Object> getLocalApplicationMetricsForAppNode(String domainHome,
                                                               String domainName,
                                                               String appSpaceName,
                                                               String appNodeName,
                                                               String httpPort) throws BaseException {
 
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
        Map<String, Object> result = new HashMap<>();
        try {
            result.put("appnode", appNodeName);
            // "*" for name and version marks totals across every application of the appnode.
            result.put("name", "*");
            result.put("version", "*");

            result.put("created", client.getCreatedJobsCountForApps());
            result.put("active", client.getRunningJobsCountForApps());
            result.put("faulted", client.getFaultedJobsCountForApps());
            result.put("cancelled", client.getCancelledJobsCountForApps());
            result.put("scheduled", client.getScheduledJobsCountForApps());
            result.put("pagedout", client.getPagedoutJobsCountForApps());

        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled())
                    logger.debug(new StringBuilder("AppNode [")
                                         .append(appNodeName)
                                         .append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
                                    new Object[]{appNodeName}, cex);
        } catch (Exception e) {
            throw e;
        }
       return result;
    }


    public static Collection<Map<String, Object>> getActivityInstrumentationStatsForAppNodeApplications(String domainHome,
                                                                                          String domainName,
                                                                                          String appSpaceName,
                                                                                          String appNodeName,
                                                                                          String appName,
                                                                                          String appVersion,
                                                                                          String processName,
                                                                                          String httpPort,
                                                                                          boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			// The statistics are stored under "activityinfo", next to the identifying fields; the
			// collection holds this one map.
			infoMap.put("activityinfo", client.getActivityInstrumentationStatisticsForApp(appName,
                                                                                          appVersion,
                                                                                          processName,
                                                                                          logbackAppenderFlag));
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }
        result.add(infoMap);
        return result;
	}

    public static Map<String, Object> getProcessDetailsStatsForAppNodeApplications(String domainHome,
                                                                     String domainName,
                                                                     String appSpaceName,
                                                                     String appNodeName,
                                                                     String appName,
                                                                     String appVersion,
                                                                     String processName,
                                                                     String processState,
                                                                     String httpPort,
                                                                     boolean logbackAppenderFlag) throws BaseException  {
       	Map<String, Object> infoMap = new HashMap<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }

        Client client = new Client("localhost", httpPort);
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			// The result is stored under the key "processsinfo", which is the key callers of this
			// method read.
			infoMap.put("processsinfo", client.getProcessDetailsStatisticsForApp(appName,
														  appVersion,
														  processName,
														  processState,
														  logbackAppenderFlag));
		} catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        return infoMap;
	}
    
    
    public static Map<String, Object> getActivityInstrumentationStatsForAppNode(String domainHome,
                                                                                  String domainName,
                                                                                  String appSpaceName,
                                                                                  String appNodeName,
                                                                                  String appName,
                                                                                  String appVersion,
                                                                                  String processName,
                                                                                  String httpPort,
                                                                                  boolean logbackAppenderFlag) throws BaseException {
           	Map<String, Object> infoMap = new HashMap<>();

            Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

    		if (!Files.exists(appnodeFolder)) {
    			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
    					.append(appnodeFolder.toAbsolutePath()).append("] ")
    					.append(" is not present, The AppNode [")
    					.append(appNodeName).append("] is not available").toString());
    			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
    	    }

            if(httpPort == null) {
                httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
                if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                      .append(" property is not configured in ")
                                                                      .append(appnodeFolder.resolve("config.ini")).toString());
            }
    
            Client client = new Client("localhost", httpPort);
    		try {
    			infoMap.put("appnode", appNodeName);
    			infoMap.put("appname", appName);
    			infoMap.put("appversion", appVersion);
    			infoMap.put("process", processName);
    			// Same call and keys as the collection variant above, returned as a single map.
    			infoMap.put("activityinfo", client.getActivityInstrumentationStatisticsForApp(appName,
                                                                                          appVersion,
                                                                                          processName,
                                                                                          logbackAppenderFlag));
		} catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
                }

                return infoMap;
        }

    public static Collection<Map<String, Object>> getProcessInstrumentationStatsForAppNodeApplications(String domainHome,
                                                                                              String domainName,
                                                                                              String appSpaceName,
                                                                                              String appNodeName,
                                                                                              String appName,
                                                                                              String appVersion,
                                                                                              String processName,
                                                                                              String httpPort,
                                                                                              boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			// Process statistics are stored under "processinfo"; the collection holds this one
			// map.
			infoMap.put("processinfo", client.getProcessInstrumentationStatisticsForApp(appName,
                                                                                        appVersion,
                                                                                        processName,
                                                                                        logbackAppenderFlag));
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        result.add(infoMap);
        return result;
	}


    public static Map<String, Object> getProcessInstrumentationStatsForAppNode(String domainHome,
                                                                                                  String domainName,
                                                                                                  String appSpaceName,
                                                                                                  String appNodeName,
                                                                                                  String appName,
                                                                                                  String appVersion,
                                                                                                  String processName,
                                                                                                  String httpPort,
                                                                                                  boolean logbackAppenderFlag) throws BaseException {
           	Map<String, Object> infoMap = new HashMap<>();

            Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

    		if (!Files.exists(appnodeFolder)) {
    			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
    					.append(appnodeFolder.toAbsolutePath()).append("] ")
    					.append(" is not present, The AppNode [")
    					.append(appNodeName).append("] is not available").toString());
    			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
    	    }

            if(httpPort == null) {
                httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
                if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                      .append(" property is not configured in ")
                                                                      .append(appnodeFolder.resolve("config.ini")).toString());
            }

            Client client = new Client("localhost", httpPort);
    		try {
                infoMap.put("appnode", appNodeName);
                infoMap.put("appname", appName);
                infoMap.put("appversion", appVersion);
                infoMap.put("process", processName);
                // Same call and keys as the collection variant above, returned as a single map.
                infoMap.put("processinfo", client.getProcessInstrumentationStatisticsForApp(appName,
    								appVersion,
				                    processName,
				                    logbackAppenderFlag));
            } catch (ClientException cex) {
                if (cex.getCode() == 503) {
                    if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
            }

                return infoMap;
        }
   
 	public static Collection<Map<String, Object>> getStatsEnablementsForApplications(String domainHome,
			                                                     String domainName,
			                                                     String appSpaceName,
			                                                     String appNodeName,
			                                                     String appName,
			                                                     String appVersion,
			                                                     String httpPort,
			                                                     boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			// Four separate flag queries, with "" passed for the process and activity filters; the
			// flags are stored under process, processinstance, activityinstance and replay.
			boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApp(appName,
																	                       appVersion,
																	                       "",
																	                       logbackAppenderFlag);
			boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApp(appName,
				                                                                           appVersion,
				                                                                           "",
				                                                                           logbackAppenderFlag);
			boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApp(appName,
			                                                                                    appVersion,
				                                                                                "",
				                                                                                "",
				                                                                                logbackAppenderFlag);
			boolean isReplayEnabled = client.replayEnabledForApp(appName, appVersion, logbackAppenderFlag);
			Map<String, Object> statsMap = new HashMap<>();
			statsMap.put("process", isInstrumentationEnabled);
			statsMap.put("processinstance", isProcessInstEnabled);
			statsMap.put("activityinstance", isActivityInstEnabled);
			statsMap.put("replay", isReplayEnabled);

			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("enablements", statsMap);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        result.add(infoMap);
        return result;
	}
    
	public static Map<String, Object> getStatsEnablementsForAppNode(String domainHome,
											String domainName,
											String appSpaceName,
											String appNodeName,
											String httpPort,
											boolean logbackAppenderFlag) throws Exception {
		Map<String, Object> infoMap = new HashMap<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }

        Client client = new Client("localhost", httpPort);
		try {
			// Appnode-wide flags, with opentracing in place of the per-application replay flag.
			boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isOpenTracingEnabled = client.isOpenTracingEnabled(logbackAppenderFlag);

			Map<String, Object> statsMap = new HashMap<>();
			statsMap.put("process", isInstrumentationEnabled);
			statsMap.put("processinstance", isProcessInstEnabled);
			statsMap.put("activityinstance", isActivityInstEnabled);
			statsMap.put("opentracing", isOpenTracingEnabled);
            
			infoMap.put("appnode", appNodeName);
			infoMap.put("enablements", statsMap);
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("Get the enablement of statistics collection for applications in AppNode [").append(appNodeName).append("].").toString());
        } catch (ClientException cex) {
            // Unlike the per-application variants, only 503 maps to NOT_RUNNING; any other code
            // becomes BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED with the client's message.
            if (cex.getCode() == 503) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
            }
        	throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED, new Object[]{appNodeName, cex.getMessage()}, cex);
        }

        return infoMap;
    }

    public static Map<String, Object> getStatsEnablementsForNodeApplication(String domainHome, String domainName, String appSpaceName,
            String appNodeName, String appName, String appVersion, String httpPort, boolean logbackAppenderFlag) throws BaseException {
        Map<String, Object> infoMap = new HashMap<>();
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
        }
        
        if (httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) {
                throw new BaseException(new StringBuilder(
                        "org.osgi.service.http.port property is not configured in ").append(appnodeFolder.resolve("config.ini")).toString());
            }
        }
        
        Client client = new Client("localhost", httpPort);
        try {
            // Same four flags and keys as getStatsEnablementsForApplications, returned as one map
            // instead of a one-element collection.
            boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApp(appName, appVersion, "",
                    logbackAppenderFlag);
            boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApp(appName, appVersion, "", logbackAppenderFlag);
            boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApp(appName, appVersion, "", "",
                    logbackAppenderFlag);
            boolean isReplayEnabled = client.replayEnabledForApp(appName, appVersion, logbackAppenderFlag); 
            Map<String, Object> statsMap = new HashMap<String, Object>();
            statsMap.put("process", isInstrumentationEnabled);
            statsMap.put("processinstance", isProcessInstEnabled);
            statsMap.put("activityinstance", isActivityInstEnabled);
            statsMap.put("replay", isReplayEnabled); 
            infoMap.put("appnode", appNodeName);
            infoMap.put("appname", appName);
            infoMap.put("appversion", appVersion);
            infoMap.put("enablements", statsMap);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        return infoMap;
    }

    private static void validateHostPort(String host, int port) throws BaseException {
        InetAddress addr;
        try {
            // The probe opens a real TCP connection: a successful connect means the port is in
            // use, so BW6_ADMIN_HOST_PORT_IN_USE is thrown after the socket is closed.
            addr = InetAddress.getByName(host);
            try (Socket s = SocketFactory.getDefault().createSocket(addr, port)) {
                if (null != s) {
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_PORT_IN_USE,
                            new Object[] { host, String.format("%d", port) });
                }
            }
        } catch (BaseException be) {
            // BaseException is rethrown here so that the generic catch below does not turn the
            // in-use error into a host-not-found error.
            throw be;
        } catch (UnknownHostException | IllegalArgumentException ue) {
            // An unknown host, or a port outside 0 to 65535, which createSocket rejects with
            // IllegalArgumentException, becomes BW6_ADMIN_HOST_NOT_FOUND.
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { host }, ue);
        } catch (IOException ioe) { // nothing accepts connections on the port, so it is free
        } catch (Exception ex) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { host }, ex);
        }
    }

    public static void generateAppNodePrefix() {
        // Without bw_appnode_pid_prefix the current prefix is kept. A literal "" (two quote
        // characters) means no prefix, and any other value gets a '-' appended, so "p1" gives
        // "p1-". Each call starts again from the variable, so the '-' is not appended twice.
        if (System.getenv("bw_appnode_pid_prefix") != null) {
            appNodePrefix = System.getenv("bw_appnode_pid_prefix");
            if (appNodePrefix.equals("\"\"")) {
                appNodePrefix = "";
            }
            if (!appNodePrefix.equals("")) {
                appNodePrefix += "-";
            }
        }
    }

    public static Map<String, Object> getAppNodeStatusFromDataBase(BWAdminDataManager adm, String domainName, String appSpaceName,
            String appNodeName) throws Exception {
        Map<String, Object> result = new HashMap<>();

        AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName)
                .withName(appNodeName).build();

        // Null is returned when the datastore has no row, which callers treat as "no state".
        AppNodeRuntimeState nodeState = adm.getAppNodeRuntimeState(anQuery);

        if (nodeState == null) {
            return null;
        }

        // The keys mirror the map returned by the appnode's HTTP state call, so callers read both
        // sources the same way; "details" is added only when present, to match their containsKey
        // checks.
        result.put("name", nodeState.getName());
        result.put("state", nodeState.getState());
        result.put("configState", nodeState.getConfigState());
        result.put("domain", nodeState.getDomain());
        result.put("appspace", nodeState.getAppspace());
        result.put("pid", nodeState.getPid());
        result.put("uptime", nodeState.getUptime());
        if (nodeState.getDetails() != null) {
            result.put("details", nodeState.getDetails());
        }

        return result;
    }

    public static void addLogbackFile(String domainHome, String uploadedBy, String domainName, String appSpaceName, String appNodeName,
            byte[] uploadInputStreamBytes, String agentName, String httpPort) throws Exception {
        // Overwrites the logback configuration named in config.ini with the uploaded bytes; the
        // stream is closed in the finally block whether or not the write succeeds.
        Path logbackPath = getAppNodeLogBackFile(domainHome, domainName, appSpaceName, appNodeName);

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(logbackPath.toFile());
            stream.write(uploadInputStreamBytes);
        } catch (IOException ioex) {
            logger.error("Error copying the logback file to server instance folder ", ioex);
            throw ioex;
        } catch (Exception e1) {
            logger.error("Error copying the logback file to server instance folder ", e1);
            throw e1;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static void enableOpenTracing(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Same error mapping as enableEngineDebugPort: 503 and codes below 400 give NOT_RUNNING,
        // 500 and up give INTERNAL_ERROR, and 400 to 499 give a plain Exception.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableOpenTracing();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Enabled open Tracing on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    public static void disableOpenTracing(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Any ClientException becomes a plain BaseException without its cause.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableOpenTracing();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled open Tracing on AppNode [").append(appNodeName).append("]").toString());
        }
    }

    public static void enableInputOutputDataForAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }

        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Same error mapping as enableOpenTracing.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableInputOutputDataForAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(
                    new StringBuilder("Enabled Input Output Data For Audit Events on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    public static void disableInputOutputDataForAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Any ClientException becomes a plain BaseException without its cause.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableInputOutputDataForAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled Input Output Data For Audit Events on AppNode [").append(appNodeName).append("]")
                    .toString());
        }
    }

    public static void enableAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Same error mapping as enableOpenTracing.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Enabled Audit Events on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    public static void disableAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        // Any ClientException becomes a plain BaseException without its cause.
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled Audit Events on AppNode [").append(appNodeName).append("]").toString());
        }
    }

    public static List<String> collectAppNodeData(String domainHome, String domainName, String appSpaceName, String appNodeName,
            String operation, String input, String path, String override, String all, String downloadanddelete, String downloadpath)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        List<String> result = null;
        try {
            // Every argument is passed through to the appnode unchanged; the error mapping is the
            // same as in enableOpenTracing.
            result = client.collectAppNodeData(operation, input, path, override, all, downloadanddelete, downloadpath);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Operation to collect appnode data executed successfully on AppNode [").append(appNodeName).append("] ").toString());
        }
        return result;
    }

    // Rethrows any throwable without requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T does nothing at run time, and a checked
        // exception is thrown without being declared. Callers write "throw rethrow$(t)" so the
        // compiler sees a throw; the method never returns normally.
        throw (T) thrown;
    }

}
