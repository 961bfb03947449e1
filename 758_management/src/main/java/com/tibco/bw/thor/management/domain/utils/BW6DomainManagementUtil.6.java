package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.local.LocalDomainUtils;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Static helpers that manage local domains, app spaces and app nodes,
// and that report their status and console state.
public class BW6DomainManagementUtil {
    /**
     * Marked volatile so an AgentInfo set by one thread is seen by others calling getAgentInfo.
     */
    private static volatile AgentInfo agentInfo;
    private static final Logger logger;
    static {
        logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());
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

        // AppNodes are laid out as <domainHome>/<domainName>/appnodes/<appSpace>/<appNode>.
        final Path appNodesRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpace);
        String httpPort = null;
        String osgiPort = null;
        // A missing AppSpace folder under appnodes yields an empty list, not an error.
        if (Files.exists(appNodesRootFolder) && Files.isDirectory(appNodesRootFolder)) {
            final File[] appNodeFolders = appNodesRootFolder.toFile().listFiles();
            for (final File appNodeFolder : appNodeFolders) {
                final Path appNodeFolderPath = appNodeFolder.toPath();
                final Path configIniPath = appNodeFolderPath.resolve("config.ini");
                // Folders without a config.ini are skipped with an error log. Their ports are
                // never read.
                if (!Files.exists(configIniPath)) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("config.ini file is missing in the " + " AppNodes folder ");
                    sb.append(" [" + appNodesRootFolder.toAbsolutePath() + "]");

                    logger.error(sb.toString());
                    continue;
                } else {
                    // Both ports are read from the node's config.ini before checking that the
                    // entry is a visible directory.
                    httpPort = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "org.osgi.service.http.port");
                    osgiPort = BW6DomainManagementUtil.getAppNodeConfigProperty(domainHome, domainName, appSpace, appNodeFolder.getName(), "osgi.console");
                }
                if (appNodeFolder.isDirectory() && !appNodeFolder.isHidden()) {
                    final ApplicationNode appnode = new ApplicationNode();
                    appnode.setName(appNodeFolder.getName());
                    appnode.setHttpPort(httpPort);
                    appnode.setAppSpaceName(appSpace);
                    appnode.setDomainName(domainName);
                    // The OSGi port is only set when config.ini has an osgi.console entry.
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
                final Path domainHomesPropsFile = SetupUtils.getDomainHomePropertiesFile();
                try {
                    // The file is created empty on first use so the load below never fails for
                    // lack of a file. An existing file is left as it is.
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
            // Entries are keyed as "<domainName>.domainHome" and "<domainName>.type".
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
        // A missing file starts a fresh set of entries, while an existing one is loaded so other
        // domains' entries are kept on rewrite.
        if (Files.exists(domainHomesPropsFile)) {
            domainHomes = getLocalDomains();
        } else {
            domainHomes = new Properties();
        }

        // An existing home for the domain is never overwritten, while the type is always replaced
        // with the given value.
        if (domainHomes.get(domainName + ".domainHome") == null) {
            domainHomes.put(domainName + ".domainHome", domainHome);
        }

        domainHomes.put(domainName + ".type", type);
        FileOutputStream fout = null;
        try {
            // The whole file is rewritten from the in-memory Properties. Properties.store also
            // writes the comment and a timestamp line at the top.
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
        // Both keys of the domain are removed. Any other domain's entries are written back
        // unchanged.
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
        final String domainHome = getLocalDomainHome(domainName);

        // A domain with no entry in DomainHomes.properties is reported as not found.
        if (domainHome == null) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
        }
        // AppSpaces are laid out as <domainHome>/<domainName>/appspaces/<appSpaceName>.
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
            appnodes = dataManager.getAllAppNodes(builder.build());
        } catch (final Exception e) {
            // A failed query yields null rather than an exception, so callers must check for null.
            return null;
        }
        // Ports are spaced by 10 per AppNode already in the whole domain, so each node gets its
        // own block. With 3 AppNodes in the domain the new node gets HTTP port 6030 and OSGi port
        // 6032.
        final int generatedHttpPort = appnodes.size() * 10 + firstDefaultHttpPort;
        final int generatedOsgiPort = appnodes.size() * 10 + firstDefaultOsgiPort;
        String generatedName = null;
        // The same builder is reused, so this second query keeps the domain filter and adds the
        // AppSpace name. The name counter below is therefore per AppSpace, while the port counter
        // above is per domain.
        builder.withDomainName(domainName).withName(appSpace);
        Collection<ApplicationNode> appnodesofappspace;
        try {
            appnodesofappspace = dataManager.getAllAppNodes(builder.build());
        } catch (final Exception e) {
            return null;
        }
        // The suffix is the AppSpace's node count plus one, zero-padded while the count is below
        // 10. Two existing nodes give BWAppNode03, and ten give BWAppNode11.
        int numberofAppNodes = appnodesofappspace.size();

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
            // Only home entries are turned into domains. For example "D1.domainHome" yields the
            // name "D1", and ".type" entries are ignored.
            if (name.contains(".domainHome")) {
                name = name.substring(0, name.length() - ".domainHome".length());
                home = entry.getValue().toString();
                final Path domainHomePath = Paths.get(home, name);
                final File domainRoot = domainHomePath.toFile();
                // A registered domain whose folder is gone is logged and left out of the result
                // rather than failing the whole listing.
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
                    // Every domain read from this file is reported with the agent name
                    // "localhost".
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
        final File[] appSpaceFolders = appspacesRoot.toFile().listFiles(new FilenameFilter() {

            @Override
            public boolean accept(final File dir, final String name) {
                // The filter is a name prefix, and a null filter accepts every entry.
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
                    // Only folders for which a repository handler can be built are listed as
                    // AppSpaces. Both a null handler and an exception just skip the folder.
                    final RepositoryHandler handler = BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder.toPath(), null, null);

                    if (handler != null) {
                        final AppSpace appSpace = new AppSpace();
                        appSpace.setName(appSpaceFolder.getName());
                        // Local AppSpaces are reported with fixed values: elastic, at least one
                        // node, description "local" and owner "admin".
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
            appSpaceFolder = resolveAppSpace(domainName, appSpaceName);
        } catch (final Exception e2) {
            // Not finding the domain is turned into an unchecked exception, so callers get no
            // checked BaseException from this method.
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
            // Module keys are expected as "category/name/version". Any key with a different number
            // of parts is skipped, so "a/b/c" gives category a, name b and version c.
            final String[] parts = key.split("/");
            if (parts.length != 3) {
                continue;
            }

            final String categoryFromFile = parts[0];
            // The category matches without regard to case, but the Application is tagged with the
            // category the caller passed in.
            if (!category.equalsIgnoreCase(categoryFromFile)) {
                continue;
            }

            final Application app = new Application();
            app.setName(parts[1]);
            app.setVersion(parts[2]);
            app.setAppSpaceName(appSpaceName);
            app.setCategory(category);
            // Every module found in the repository is reported as Deployed. No runtime state is
            // checked here.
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
            // When the AppNode cannot report status, the AppSpace repository content is reported
            // with every application Stopped and InSync, with the detail "AppNode not running".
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
                    // Entries are keyed as "name;version", matching the keys used for live status
                    // below.
                    appStatesMap.put(m.get("name") + ";" + m.get("version"), appStateString);
                }
            }
            return appStatesMap;
        }

        String appStateString = null;
        for (final Map<String, Object> application : applications) {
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
            // The local host name is preferred. If it cannot be resolved, "localhost" is looked
            // up, and failing that the literal "localhost" is used.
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

        // The random UUID keeps names unique even for several CLI instances on one host, for
        // example "host1.admin.cli.<uuid>".
        String memberName = hostname + ".admin.cli.";
        final UUID uniqueId = UUID.randomUUID();
        memberName += uniqueId;

        return memberName;
    }
	
    public static void deleteLocalAppSpace(final String appSpaceName, final String domainHome, final String domainName, final boolean force) throws Exception {
        final Path appspaceFolder = Paths.get(domainHome, domainName, "appspaces", appSpaceName);
        // A missing AppSpace folder is reported as APPSPACE_NOT_FOUND before any deletion is
        // attempted.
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
        // Uptime is recomputed on every call from the stored start time. setAgentInfo must have
        // been called first, or agentInfo is null here.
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
        // Host and port are validated before any request is made to the AppNode.
        validateHostPort(host, port);
        final String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        final String login = getAppNodeConfigProperty(appnodeFolder, "login");
        final String hostname = "localhost";
        // The client always talks to localhost, using the AppNode's own HTTP port and login from
        // its config.ini.
        final Client client = new Client(hostname, httpPort, login);
        try {
            client.enableConsole(host, "" + port);
        } catch (final ClientException cex) {
            // A 503 is only logged here and then falls through to the not-running exception below.
            // So does every code other than 403.
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug("AppNode" + " [" + appNodeName + "]" + " is not running.");
                }
            } else if (cex.getCode() == 403) {
                if (logger.isDebugEnabled()) {
                    logger.debug(cex.getMessage());
                }
                // The 403 message is split on ':' and the third and fifth tokens are read as the
                // host and port where the console is already enabled. The message must therefore
                // have at least five ':'-separated parts.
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
}
