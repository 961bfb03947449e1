/*
 * Persists the admin model as tuples in AS spaces reached through one ASConnection: machines,
 * agents, domains, appspaces, app nodes, applications, app instances, archives, installed
 * software, command history, profile properties and the TEA server record. List reads open a
 * snapshot browser with a filter string assembled from the query object, turn each tuple into a
 * model object, then stop the browser. Single-record reads and writes build a key tuple for get,
 * put or take. Many listings delegate to QueryUtils with the same connection. initConnection, run
 * by the constructor, must precede every other call, and properties are tied to their owner by an
 * MD5 hex id stored in the owner's tuple.
 */
package com.tibco.bw.thor.management.persistence.as;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Metaspace;
import com.tibco.as.space.PutOptions;
import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.browser.Browser;
import com.tibco.as.space.browser.BrowserDef;
import com.tibco.as.space.browser.BrowserDef.BrowserType;
import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery.AppInstanceQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery.InstallSoftwareQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig.AppSpaceConfigStatus;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Application.ApplicationDeploymentStates;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeConfigStates;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.neo.exception.BaseException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance holds one connection and the member name read alongside it. The data methods
 * dereference the connection field directly, so after destroyConnection they fail on the null
 * field, while getMetaspace reports the state with IllegalStateException.
 */
public class BWASDataManager implements BWAdminDataManager {

    /**
     * Logger of this class.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Underlying AS connection.
     */
    private ASConnection connection;
    
    /**
     * Member name from the bw.agent.memberName property, or null when that property is absent.
     * setAppNodeRuntimeState and setAppNodeConfiguration write this value as agentName, so the
     * recorded agent is the process holding this manager, not a value taken from the state or
     * config passed in.
     */
    private String agentName;

    /**
     *
     * @param persistenceProps {@link Properties} used to initialize {@link ASConnection}
     * @throws Exception if the AS metaspace initialization failed
     */
    public BWASDataManager(Properties persistenceProps) throws Exception {
        // Connecting here lets the instance serve calls as soon as construction returns; a failure
        // to reach the metaspace leaves the constructor with that exception.
        initConnection(persistenceProps);
    }

    @Override
    public void initConnection(Properties persistenceProps) throws Exception {
        // The connection is assigned before agentName is read, so a factory failure leaves both
        // fields at their previous values.
        connection = BWASConnectionFactory.getInstance(persistenceProps);
        agentName = persistenceProps.getProperty("bw.agent.memberName");
    }

    @Override
    public void destroyConnection() throws Exception {
        // The null check makes a repeated call a no-op; clearing the field afterwards makes
        // getMetaspace report the uninitialized state instead of returning a destroyed metaspace.
        if (connection != null) {
            connection.destroy();
            connection = null;
        }
    }

    /**
     * Exposes the raw metaspace and is the one accessor here that checks the connection first, so
     * it is usable only between initConnection and destroyConnection.
     */
    public Metaspace getMetaspace() {
        // A missing connection is reported as IllegalStateException rather than letting the
        // dereference below fail.
        if (connection == null) {
            throw new IllegalStateException("not initialized yet");
        }

        return connection.getMetaSpace();
    }

    /**
     * Builds each matching Machine with its agents, installations, app nodes and appspaces through
     * nested queries. Per machine tuple it runs one agent query, then per agent an
     * installed-software query and an app node query, then one getAppSpace call per distinct
     * appspace name. A machine with 3 agents hosting nodes in 2 appspaces therefore costs 1 + 3×2
     * + 2 further lookups.
     */
    @Override
    public Collection<Machine> getMachines(MachineQuery query) throws Exception {
        Collection<Machine> machines = new ArrayList<Machine>();
        Browser browser = null;
        // A snapshot browser with NO_WAIT makes iteration cover the tuples present when the browse
        // begins, and the do-while loop below ends when next() returns null. Most browsing methods
        // in this class repeat these settings.
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "";
        // An exact name wins over the filter, and the filter is used only when no name is given;
        // with neither, every tuple with a machineName is browsed. For name hostA the filter is
        // machineName="hostA", while a filter goes through
        // SetupUtils.getCaseInsensitiveFilterString inside a LIKE clause.
        if (query.getName() != null)
            asQuery += "machineName=\"" + query.getName() + "\"";
        else if(query.getFilter()!=null)
            asQuery += "machineName LIKE \"" + SetupUtils.getCaseInsensitiveFilterString(query.getFilter())+ "\"";
        else
            asQuery = "machineName is not null";
        Space machineSpace = connection.getMachineSpace();

        try {
            // Any browse failure, checked or not, is rethrown as RuntimeException carrying the
            // filter string, so callers see the exact query that failed.
            browser = machineSpace.browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + asQuery, as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            Machine machine = null;
            // The finally block stops the browser on every exit, including exceptions raised by
            // the nested agent, software, node and appspace queries.
            try {
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        machine = new Machine();
                        machine.setName(resTuple.getString("machineName"));
                        machine.setOS(resTuple.getString("os"));
                        machine.setOSPatchLevel(resTuple.getString("osPatchLevel"));
                        machine.setIpAddress(resTuple.getString("ipAddress"));
                        // Agents are found by machine name alone, without the query's domain, so
                        // an agent on this machine is listed whatever domain it has joined.
                        AgentQuery agentQuery = AgentQuery.newQueryBuilder().withMachineName(machine.getName())
                        .build();
                        Collection<AgentInfo> allagents = getAllAgents(agentQuery);
                        Collection<ApplicationNode> allappnodes= new ArrayList<ApplicationNode>();
                        for (AgentInfo agent:allagents){
                            // The software query depends only on the machine name, so the same
                            // list is fetched once per agent and then narrowed to the agent's
                            // tibcoHome. With agents at homes H1 and H2, each Installation
                            // receives just the records whose tibcoHome equals its own.
                            InstallSoftwareQueryBuilder softwareQueryBuilder = InstallSoftwareQueryBuilder.newQuery();
                            InstalledSoftwareQuery softwareQuery = softwareQueryBuilder.withMachineName(machine.getName()).build();
                            Collection<InstalledSoftware> installedSoftware = getAllInstalledSoftware(softwareQuery);
                            Collection<InstalledSoftware> instSoftwarePerTibcoHome = new ArrayList<InstalledSoftware>();
                            for(InstalledSoftware is:installedSoftware)
                            {
                                if (is.getTibcoHome().equals(agent.getTibcoHome()))
                                {
                                    instSoftwarePerTibcoHome.add(is);
                                }
                            }
                            
                            // Each agent yields one Installation named by the agent's installation
                            // name and located at its tibcoHome, so two agents sharing a home add
                            // two Installation entries.
                            Installation installation = new Installation();
                            installation.setName(agent.getInstallationName());
                            installation.setLocation(agent.getTibcoHome());
                            installation.setInstalledSoftware(instSoftwarePerTibcoHome);
                            
                            
                            machine.addInstallation(installation);
                            
                            // App nodes are gathered per agent and restricted to the query's
                            // domain; the combined list feeds both setAppNodes and the appspace
                            // name set built below.
                            AppSpaceQuery appSpaceQuery = AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomain())
                            .withAgentName(agent.getName()).build();
                            Collection<ApplicationNode> appNodes = getAllAppNodes(appSpaceQuery);
                            allappnodes.addAll(appNodes);
                        }
                        
                        Collection<AppSpace> appspaces = new ArrayList<AppSpace>();
                        // A HashSet removes repeated appspace names, so an appspace hosting nodes
                        // of several agents is looked up once; appspaces then follow the set's
                        // iteration order, not node order.
                        Set<String> appspaceNames= new HashSet<String>();
                        for(ApplicationNode an:allappnodes){
                            appspaceNames.add(an.getAppSpaceName());
                        }
                        // One query object is reused and only its name changes per iteration.
                        // getAppSpace resolves that name with the anchored case-insensitive
                        // pattern and also loads the appspace's configs, nodes and applications,
                        // so each appspace costs four further reads.
                        AppSpaceQuery appSpaceQuery = AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomain()).build();
                        for( String appspaceName:appspaceNames){
                            appSpaceQuery.setName(appspaceName);
                            AppSpace appSpace = getAppSpace(appSpaceQuery);
                            appspaces.add(appSpace);
                        }
                        
                        
                        machine.setAgents(allagents);
                        machine.setAppNodes(allappnodes);
                        machine.setAppSpaces(appspaces);
                        machines.add(machine);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    // Only ASException is caught and wrapped with a tuple-read message; other
                    // exceptions from the nested queries propagate unchanged, and the finally
                    // block still stops the browser.
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
            } finally {
            try {
                // A failure to stop is logged at debug level and swallowed, so it cannot replace
                // the result or an exception already leaving the method.
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
            }
        }
        return machines;

    }

    /**
     * Archive listings, summaries and counts are computed by QueryUtils against the shared
     * connection; these methods add nothing to the results.
     */
    @Override
    public Collection<EarFile> getEarFiles(EarFileQuery query) throws Exception {
        return QueryUtils.getEarFiles(connection, query);
    }

    @Override
    public Collection<EarFile> getEarFileSummaries(EarFileQuery query) throws Exception {
        return QueryUtils.getEarFileSummaries(connection, query);
    }

    @Override
    public long getArchiveCount(EarFileQuery query) throws Exception {
        return QueryUtils.getArchiveCount(connection, query);
    }

    /**
     * Reads domain tuples and, for each, attaches its domain configs and, when deepCopy is set,
     * its appspaces. The domain type is not stored but set to enterprise on every domain returned.
     */
    @Override
    public Collection<Domain> getAllDomains(DomainQuery query) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAllDomains deepCopy=" + query.isDeepCopy());
        }
        Collection<Domain> domains = new ArrayList<Domain>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "";
        // A name is wrapped as ^(?i)name(?-i)$, a regular expression anchored at both ends with
        // case-insensitive matching, so name Dev selects dev or DEV but not dev2. A filter uses
        // SetupUtils' case-insensitive filter string instead, and with neither every domain is
        // returned.
        if (query.getName() != null) {
            asQuery += "domainName LIKE \"^(?i)" + query.getName() + "(?-i)$\"";
        } else if(query.getFilter()!=null){
            if (asQuery.length() > 0)
            {
                asQuery += " and ";
            }
            asQuery += "domainName LIKE \"" + SetupUtils.getCaseInsensitiveFilterString(query.getFilter())+ "\"";
        }
        else {
            asQuery = "domainName is not null";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("query for all domains: " + asQuery);
        }
        Space domainSpace = connection.getDomainSpace();
        try {
            browser = domainSpace.browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + asQuery, as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            Domain domain = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        domain = new Domain();
                        // The type is a constant for every domain read here, matching getDomain.
                        domain.setType("enterprise");
                        domain.setName(resTuple.getString("domainName"));
                        domain.setDescription(resTuple.getString("description"));
                        domain.setDate(resTuple.getString("createdon"));
                        domain.setOwner(resTuple.getString("owner"));

                        // Each domain costs one extra browse of the domain-config space; with 10
                        // domains that is 10 further queries before any appspace lookups.
                        Collection<DomainConfig> machinesWithDomain = getAllBWAgentsOfDomain(domain.getName(), null);
                        domain.setDomainConfigs(machinesWithDomain);

                        if (query.isDeepCopy()) {
                            // Nested appspaces are fetched with deepCopy(false), so they carry
                            // their per-agent configs but no applications or nodes; getDomain asks
                            // for deepCopy(true) instead.
                            AppSpaceQuery appspacequery = AppSpaceQueryBuilder.newQuery()
                                    .withDomainName(domain.getName()).withStatus(query.isStatus()).deepCopy(false)
                                    .build();
                            Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);
                            domain.setAppspaces(appspaces);
                        }

                        domains.add(domain);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        // A failure to stop the browser is only logged, so it does not change the list returned.
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("End getAllDomains");
        }
        return domains;
    }

    /**
     * Lists the agents joined to a domain, one DomainConfig per domain-config tuple, by browsing
     * with the domain's anchored case-insensitive pattern; a null domain name lists every joined
     * agent across all domains.
     */
    @Override
    public Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName, String searchPattern) throws Exception {
        Collection<DomainConfig> agents = new ArrayList<DomainConfig>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String query = "";
        if (domainName != null) {
            query += "domainName LIKE \"^(?i)" + domainName + "(?-i)$\"";
        } else {
            query += "agentName is not null";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("query for domain configs: " + query);
        }
        Space domainConfigSpace = connection.getDomainConfigSpace();

        try {
            browser = domainConfigSpace.browse(BrowserType.GET, browserBD, query);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + query, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + query);

        }
        if (null != browser) {
            Tuple resTuple = null;
            DomainConfig domainConfig = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        // Fields map one to one from the tuple written by addBWAgentToDomain:
                        // domainHome, domainName and agentName.
                        domainConfig = new DomainConfig();
                        domainConfig.setHome(resTuple.getString("domainHome"));
                        domainConfig.setDomainName(resTuple.getString("domainName"));
                        domainConfig.setAgentName(resTuple.getString("agentName"));
                        agents.add(domainConfig);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return agents;
    }

    /**
     * Same mapping as getAllBWAgentsOfDomain, but the filter can combine an agent clause and a
     * domain clause joined by and, both anchored and case-insensitive. Agent A1 with domain D
     * gives agentName LIKE "^(?i)A1(?-i)$" and domainName LIKE "^(?i)D(?-i)$".
     */
    @Override
    public Collection<DomainConfig> getAllDomainConfigs(DomainQuery query) throws Exception {
        Collection<DomainConfig> agents = new ArrayList<DomainConfig>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String dQuery = "";
        if (query.getAgentName() != null) {
            dQuery += "agentName LIKE \"^(?i)" + query.getAgentName() + "(?-i)$\"";
        }
        if (query.getName() != null) {
            if (dQuery.length() > 0) {
                dQuery += " and ";
            }
            dQuery += "domainName LIKE \"^(?i)" + query.getName() + "(?-i)$\"";
        }
        Space domainConfigSpace = connection.getDomainConfigSpace();

        try {
            browser = domainConfigSpace.browse(BrowserType.GET, browserBD, dQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                // The log and exception text render the query object's string form, not the
                // assembled filter string.
                logger.debug("Failed to create a browser with query " + query, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + query);

        }
        if (null != browser) {
            Tuple resTuple = null;
            DomainConfig domainConfig = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        domainConfig = new DomainConfig();
                        domainConfig.setHome(resTuple.getString("domainHome"));
                        domainConfig.setDomainName(resTuple.getString("domainName"));
                        domainConfig.setAgentName(resTuple.getString("agentName"));
                        agents.add(domainConfig);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return agents;
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAllAppSpaces(com.tibco.bw.thor.management.data.query.AppSpaceQuery)
     */
    @Override
    public Collection<AppSpace> getAllAppSpaces(AppSpaceQuery query) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAllAppSpaces");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("deepCopy=" + query.isDeepCopy());
        }
        // Starts from the name-deduplicated appspace list and attaches per-agent configs to each.
        // With deepCopy it also fetches every application and app node once for the whole domain
        // and hands each appspace its share from in-memory maps, instead of querying once per
        // appspace.
        Collection<AppSpace> appspaces = getAllAppSpacesInternal(query);

        // An empty base list is returned at once, skipping the two domain-wide queries below.
        if (appspaces.isEmpty())
            return appspaces;

        // cache of the applications and app nodes per appspace, used in the appspaces loop
        Map<String, Collection<Application>> appsMap = new HashMap<String, Collection<Application>>();
        Map<String, Collection<ApplicationNode>> appNodesMap = new HashMap<String, Collection<ApplicationNode>>();
        if (query.isDeepCopy()) {
            // The deep-copy query uses the caller's filter as the appspace name and carries the
            // archive path, archive name, apps filter and content flag, so the domain-wide
            // application and node lists are already narrowed in the same way.
            AppSpaceQuery aquery = AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName()).withName(query.getFilter())
                    .withEarFilePath(query.getEarFilePath()).withEarFileName(query.getEarFileName()).withAppsFilter(query.getAppsFilter())
                    .withContent(query.isContent()).build();
            Collection<Application> appsInDomain = QueryUtils.getAllApplications(connection, aquery);
            // Grouping is by appspace name: applications in A1, A1 and A2 yield appsMap {A1: two
            // apps, A2: one app}, and app nodes are grouped the same way into appNodesMap.
            for (Application app : appsInDomain) {
                Collection<Application> apps = appsMap.get(app.getAppSpaceName());
                if (apps == null) {
                    apps = new ArrayList<Application>();
                    appsMap.put(app.getAppSpaceName(), apps);
                }
                apps.add(app);
            }
            Collection<ApplicationNode> appNodesInDomain = getAllAppNodes(aquery);
            for (ApplicationNode node : appNodesInDomain) {
                Collection<ApplicationNode> nodes = appNodesMap.get(node.getAppSpaceName());
                if (nodes == null) {
                    nodes = new ArrayList<ApplicationNode>();
                    appNodesMap.put(node.getAppSpaceName(), nodes);
                }
                nodes.add(node);
            }

        }
        Collection<AppSpace> result = new ArrayList<AppSpace>();

        for (AppSpace appspace : appspaces) {
            // With deepCopy and an archive name, appspaces that run no matching application are
            // dropped, so the result lists only appspaces using that archive; without an archive
            // name every appspace is kept.
            if (query.isDeepCopy() && query.getEarFileName() != null && !appsMap.containsKey(appspace.getName()))
                continue;
            result.add(appspace);
            // The caller's query object is mutated: name and domain are overwritten with the
            // current appspace's values so getAppSpaceConfigs selects its tuples, and after the
            // loop the query holds the last appspace's values. Because the name is now set,
            // getAppSpaceConfigs uses it instead of the filter, while an agent name in the query
            // still narrows the configs.
            query.setName(appspace.getName());
            query.setDomainName(appspace.getDomainName());
            appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
            if (query.isDeepCopy()) {
                // A missing map entry becomes a new empty list, so in deep-copy mode applications
                // and nodes are never null.
                appspace.setApplications(appsMap.get(appspace.getName()) == null ? new ArrayList<Application>() : appsMap.get(appspace.getName()));
                appspace.setAppNodes(
                        appNodesMap.get(appspace.getName()) == null ? new ArrayList<ApplicationNode>() : appNodesMap.get(appspace.getName()));
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("End getAllAppSpaces");
        }

        return result;
    }

    /**
     * Counts appspaces after name deduplication without loading configs, applications or nodes;
     * the finally block logs the end even when the query throws.
     */
    @Override
    public long getAppSpaceCount(AppSpaceQuery query) throws Exception {
        if (logger.isDebugEnabled())
            logger.debug("Begin getAppSpaceCount()");

        try {

            return getAllAppSpacesInternal(query).size();

        } finally {
            if (logger.isDebugEnabled())
                logger.debug("End getAppSpaceCount()");
        }
    }

    /**
     * Gets all the {@link AppSpace} instances. It does not query the underneath
     * and consequent spaces for {@link Application},
     * {@link AppInstance}, {@link ApplicationNode} instances and does
     * not get the {@link AppSpaceConfig} instances for an {@link AppSpace}
     * instance.
     * @param query the app space query
     * @return the collection of app spaces
     * @throws Exception if an unhandled exception happens
     */
    private Collection<AppSpace> getAllAppSpacesInternal(AppSpaceQuery query) throws Exception {
        if (logger.isDebugEnabled())
            logger.debug("Begin getAllAppSpacesInternal()");

        Collection<AppSpace> appspaces = new ArrayList<AppSpace>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "";
        // Clauses are appended in a fixed order and joined with and: domain, then name or filter,
        // then agent. Domain D and name S give domainName LIKE "^(?i)D(?-i)$" and appSpaceName
        // LIKE "^(?i)S(?-i)$"; a name suppresses the filter.
        if (query.getDomainName() != null) {
            asQuery += "domainName LIKE \"^(?i)" + query.getDomainName() + "(?-i)$\"";
        }
        if (query.getName() != null) {
            if (asQuery.length() > 0)
                asQuery += " and ";
            asQuery += "appSpaceName LIKE \"^(?i)" + query.getName() + "(?-i)$\"";
        } else if (query.getFilter()!= null) {
            if (asQuery.length() > 0)
                asQuery += " and ";
            asQuery += "appSpaceName LIKE \"" + SetupUtils.getCaseInsensitiveFilterString(query.getFilter())+ "\"";
        }
        // Here the agent name is matched through the anchored case-insensitive pattern, whereas
        // getAppSpaceConfigs compares it with =.
        if (query.getAgentName() != null) {
            if (asQuery.length() > 0)
                asQuery += " and ";
            asQuery += "agentName LIKE \"^(?i)" + query.getAgentName() + "(?-i)$\"";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("query for appspaces: " + asQuery);
        }
        Space appSpaceSpace = connection.getAppSpaceSpace();
        try {
            browser = appSpaceSpace.browse(BrowserType.GET, browserBD, asQuery);
            if (logger.isDebugEnabled())
                logger.debug("Query executed successfully.");
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            // The exception keeps the cause but not the filter string; the string appears only in
            // the debug log.
            throw new RuntimeException("Failed to create a browser.", as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            AppSpace appSpace = null;
            // The appspace space holds one tuple per appspace and agent, as createAppSpace and
            // addAppSpaceConfig write it, so an appspace appears once per agent. The map, keyed by
            // name alone, keeps the first tuple seen for each name and drops the rest.
            Map<String, AppSpace> appSpaceMap = new HashMap<String, AppSpace>();
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        // get an app space tuple
                        appSpace = new AppSpace();
                        appSpace.setName(resTuple.getString("appSpaceName"));
                        appSpace.setDescription(resTuple.getString("description"));
                        appSpace.setElastic(resTuple.getBoolean("isElastic"));
                        appSpace.setMinNodes(resTuple.getInt("minNodes"));
                        appSpace.setDate(resTuple.getString("createdon"));
                        appSpace.setVersion(resTuple.getString("version"));
                        appSpace.setDomainName(resTuple.getString("domainName"));
                        appSpace.setOwner(resTuple.getString("createdby"));
                        // Status is set to Stopped for every appspace read here; no runtime state
                        // is consulted.
                        appSpace.setStatus(AppSpaceRuntimeStates.Stopped.toString());
                        // configuration is read as a blob, the field createAppSpace and
                        // updateAppSpace fill from AppSpace.getConfiguration.
                        appSpace.setConfiguration(resTuple.getBlob("configuration"));

                        if (!appSpaceMap.containsKey(appSpace.getName())) {
                            appSpaceMap.put(appSpace.getName(), appSpace);
                            appspaces.add(appSpace);
                        }
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("End getAllAppSpacesInternal()");
        }

        return appspaces;
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAppSpaceConfigs(com.tibco.bw.thor.management.data.query.AppSpaceQuery)
     */
    @Override
    public Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
        // Returns one AppSpaceConfig per appspace tuple, that is per appspace and agent, carrying
        // the deployment and config statuses. Nothing is deduplicated, so an appspace on 3 agents
        // yields 3 entries.
        Collection<AppSpaceConfig> appspaces = new ArrayList<AppSpaceConfig>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "";
        if (query.getDomainName() != null) {
            asQuery += "domainName LIKE \"^(?i)" + query.getDomainName() + "(?-i)$\"";
        }
        if (query.getName() != null) {
            if (asQuery.length() > 0) {
                asQuery += " and ";
            }
            asQuery += "appSpaceName LIKE \"^(?i)" + query.getName() + "(?-i)$\"";

        } else if(query.getFilter()!= null){
            if (asQuery.length() > 0) {
                asQuery += " and ";
            }
            asQuery += "appSpaceName LIKE \"" + SetupUtils.getCaseInsensitiveFilterString(query.getFilter())+ "\"";
        }

        if (query.getAgentName() != null) {
            if (asQuery.length() > 0) {
                asQuery += " and ";
            }
            // The agent clause is an exact = comparison, so agent Agent1 does not match agent1
            // here, although the appspace listing would match it.
            asQuery += "agentName = \"" + query.getAgentName() + "\"";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("query to get appspace configs: " + asQuery);
        }
        Space appSpaceSpace = connection.getAppSpaceSpace();
        try {
            browser = appSpaceSpace.browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + asQuery);

        }
        if (null != browser) {
            Tuple resTuple = null;
            AppSpaceConfig appSpaceConfig = null;
            do {
                try {
                    resTuple = browser.next();
                    if (resTuple != null) {
                        appSpaceConfig = new AppSpaceConfig();
                        appSpaceConfig.setAppSpaceName(resTuple.getString("appSpaceName"));
                        appSpaceConfig.setAgentName(resTuple.getString("agentName"));

                        // Both statuses are parsed with Enum.valueOf, so the stored text must
                        // equal an AppSpaceConfigStatus constant name exactly. A null or unknown
                        // value throws NullPointerException or IllegalArgumentException, which the
                        // ASException handler does not catch.
                        String deplyStatus = resTuple.getString("deploymentStatus");
                        appSpaceConfig.setStatus(AppSpaceConfigStatus.valueOf(deplyStatus));

                        String configState = resTuple.getString("configStatus");
                        appSpaceConfig.setConfigStatus(AppSpaceConfigStatus.valueOf(configState));

                        appspaces.add(appSpaceConfig);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return appspaces;
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAllAppNodes(com.tibco.bw.thor.management.data.query.AppSpaceQuery)
     */
    @Override
    public Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery query) throws Exception {

        // Node listings, node counts, applications and app instances come from QueryUtils with the
        // shared connection; this class only forwards the query.
        return QueryUtils.getAllAppNodes(connection, query);
    }

    @Override
    public long getAppNodeCount(AppSpaceQuery query) throws Exception {
        return QueryUtils.getAppNodeCount(connection, query);
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAllApplications(com.tibco.bw.thor.management.data.query.AppSpaceQuery)
     */
    @Override
    public Collection<Application> getAllApplications(AppSpaceQuery query) throws Exception {
        return QueryUtils.getAllApplications(connection, query);
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAllAppInstances(com.tibco.bw.thor.management.data.query.AppInstanceQuery)
     */
    @Override
    public Collection<AppInstance> getAllAppInstances(AppInstanceQuery query) throws Exception {
        return QueryUtils.getAllAppInstances(connection, query);
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.thor.management.persistence.BWAdminDataManager#getAllInstalledSoftware(com.tibco.bw.thor.management.data.query.
     * InstalledSoftwareQuery)
     */
    @Override
    public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
        // Picks one of three base filters: no machine selects all records and ignores any
        // tibcoHome; machine plus tibcoHome requires both exactly; machine alone requires only it.
        // A product type is then appended to whichever base was chosen, so machine m1 with product
        // type X gives machineName = "m1" and productType = "X".
        Collection<InstalledSoftware> softwares = new ArrayList<InstalledSoftware>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "";
        if (query.getMachineName() == null) {
        	//do not constrain query on any fields
        	asQuery = "machineName is not null";
        } else if(query.getTibcoHome() != null){
        	asQuery = "machineName = \"" + query.getMachineName() + "\" AND  tibcoHome =\"" + query.getTibcoHome() + "\"";
        } else {
        	asQuery = "machineName = \"" + query.getMachineName() + "\"";
        }
        if (query.getProductType() != null) {
            asQuery += " and productType = \"" + query.getProductType() + "\"";
        }
        Space instSoftwareSpace = connection.getInstalledSoftwareSpace();

        try {
            browser = instSoftwareSpace.browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + asQuery, as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            InstalledSoftware software = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        // Stored fields version, build, displayName, spVersion and hotfixVersion
                        // map onto the product-prefixed setters; addInstalledSoftware writes the
                        // same field names.
                        software = new InstalledSoftware();
                        software.setDescription(resTuple.getString("description"));
                        software.setProductType(resTuple.getString("productType"));
                        software.setProductVersion(resTuple.getString("version"));
                        software.setProductHome(resTuple.getString("productHome"));
                        software.setProductBuild(resTuple.getString("build"));
                        software.setTibcoHome(resTuple.getString("tibcoHome"));
                        software.setProductName(resTuple.getString("displayName"));
                        software.setProductSPVersion(resTuple.getString("spVersion"));
                        software.setProductHFVersion(resTuple.getString("hotfixVersion"));
                        software.setMachineName(resTuple.getString("machineName"));
                        software.setBundle(resTuple.getString("bundle"));
                        softwares.add(software);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return softwares;

    }

 

    /**
     * Returns every command history record, browsed with the fixed filter commandName is not null.
     * The method declares no checked exceptions, so browse and read failures surface as
     * RuntimeException.
     */
    @Override
    public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) {
        Collection<ExecutedCommand> pendingCommands = new ArrayList<ExecutedCommand>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "commandName is not null";
        try {
            browser = connection.getCommandHistorySpace().browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser.", as);
        }
        if (null != browser) {
            Tuple resTuple = null;
            ExecutedCommand command = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        command = new ExecutedCommand();
                        command.setCommandName(resTuple.getString("commandName"));
                        command.setCommandParams(resTuple.getString("commandParams"));
                        command.setStatus(resTuple.getString("executionStatus"));
                        command.setTimetaken(resTuple.getLong("timeTaken"));
                        // timeStamp holds the Date.toString() text written by createCommandHistory
                        // and is turned back into a Date with the Date(String) constructor.
                        command.setTimestamp(new Date(resTuple.getString("timeStamp")));
                        pendingCommands.add(command);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return pendingCommands;
    }

    /**
     * Records that an agent belongs to a domain, taking the domain name from the argument rather
     * than from domainConfig and storing the agent's domain home alongside.
     */
    @Override
    public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception {
        Tuple machine = Tuple.create();
        machine.put("domainName", domainName);
        machine.put("agentName", domainConfig.getAgentName());
        machine.put("domainHome", domainConfig.getHome());
        connection.getDomainConfigSpace().put(machine);
    }

    /**
     * The take tuple carries only domainName and agentName, so the stored domainHome need not be
     * known to remove the membership.
     */
    @Override
    public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
        Tuple machine = Tuple.create();
        machine.put("domainName", domainName);
        machine.put("agentName", agentName);
        connection.getDomainConfigSpace().take(machine);
    }

    /**
     * Looks up one agent's membership with the domain matched case-insensitively and the agent
     * matched exactly. No match returns null, one match is returned, and two or more raise
     * RuntimeException; that happens when the pattern fits tuples stored under differently cased
     * domain names with the same agent.
     */
    @Override
    public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception {
        Collection<DomainConfig> domainConfigs = new ArrayList<DomainConfig>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String asQuery = "domainName LIKE \"^(?i)" + domainName + "(?-i)$\" and agentName=\"" + agentName + "\"";
        Space domainConfigSpace = connection.getDomainConfigSpace();
        try {
            browser = domainConfigSpace.browse(BrowserType.GET, browserBD, asQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + asQuery, as);
            }
            throw new RuntimeException("Failed to create a browser with query " + asQuery, as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            DomainConfig domainConfig = null;
            do {
                try {
                    resTuple = browser.next();
                    if (resTuple != null) {
                        domainConfig = new DomainConfig();
                        domainConfig.setHome(resTuple.getString("domainHome"));
                        domainConfig.setDomainName(resTuple.getString("domainName"));
                        // The agent name comes from the argument rather than the tuple; the exact
                        // = clause makes the two equal.
                        domainConfig.setAgentName(agentName);
                        domainConfigs.add(domainConfig);
                    }

                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to get the next tuple.", as);
                    }
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
        }
        if (browser != null) {
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        if (domainConfigs.size() == 0) {
            return null;
        }
        if (domainConfigs.size() > 1) {
            throw new RuntimeException("Found more than one entry for the query " + asQuery);
        }
        return domainConfigs.iterator().next();

    }

    /**
     * Stores only the four scalar machine fields; agents, installations, nodes and appspaces are
     * not written here, because getMachines rebuilds them from their own spaces.
     */
    @Override
    public void addMachine(Machine machine) throws Exception {
        Tuple machineTuple = Tuple.create();
        machineTuple.put("machineName", machine.getName());
        machineTuple.put("os", machine.getOS());
        machineTuple.put("osPatchLevel", machine.getOSPatchLevel());
        machineTuple.put("ipAddress", machine.getIpAddress());
        connection.getMachineSpace().put(machineTuple);
    }

    /**
     * Same take by machine name as deleteMachine; only the machine tuple is removed, while agent
     * and software records for the machine stay.
     */
    public void removeMachine(Machine machine) throws Exception {
        Tuple machineTuple = Tuple.create();
        machineTuple.put("machineName", machine.getName());
        connection.getMachineSpace().take(machineTuple);
    }

    /**
     * Unlike getMachines, fills only the stored fields and looks up no agents, installations,
     * nodes or appspaces; an unknown machine returns null.
     */
    @Override
    public Machine getMachine(Machine machine) throws Exception {
        Tuple machineTuple = Tuple.create();
        machineTuple.put("machineName", machine.getName());
        Tuple result = connection.getMachineSpace().get(machineTuple);
        if (result == null) {
            return null;
        }
        Machine machineInfo = new Machine();
        machineInfo.setName(result.getString("machineName"));
        machineInfo.setOS(result.getString("os"));
        machineInfo.setOSPatchLevel(result.getString("osPatchLevel"));
        machineInfo.setIpAddress(result.getString("ipAddress"));
        return machineInfo;
    }

    @Override
    public void deleteMachine(String machineName) throws Exception {
        Tuple machineTuple = Tuple.create();
        machineTuple.put("machineName", machineName);
        connection.getMachineSpace().take(machineTuple);
    }

    /**
     * Read-modify-write of the machine tuple. ipAddress is overwritten on every call with whatever
     * the machine holds, while os and osPatchLevel change only when a value is given; an unknown
     * machine name leaves the space untouched.
     */
    @Override
    public void updateMachine(Machine machine) throws Exception {
        Tuple machineTuple = Tuple.create();
        machineTuple.put("machineName", machine.getName());
        Tuple result = connection.getMachineSpace().get(machineTuple);
        if (result != null) {
            result.put("ipAddress", machine.getIpAddress());
            if (machine.getOS() != null) {
                result.put("os", machine.getOS());
            }
            if (machine.getOSPatchLevel() != null) {
                result.put("osPatchLevel", machine.getOSPatchLevel());
            }
            connection.getMachineSpace().put(result);
        }
    }

    /**
     * configState is stored with the agent, but getAgentInfo and getAllAgents do not map it back.
     */
    @Override
    public void addBWAgent(AgentInfo agent) throws Exception {
        Tuple agentTuple = Tuple.create();
        
        agentTuple.put("machineName", agent.getMachineName());
        agentTuple.put("agentName", agent.getName());
        agentTuple.put("tibcoHome", agent.getTibcoHome());
        agentTuple.put("agentVersion", agent.getVersion());
        agentTuple.put("configState", agent.getConfigState());
        agentTuple.put("installationName", agent.getInstallationName());

        connection.getBWAgentSpace().put(agentTuple);
    }

    /**
     * Lookup is by agentName alone; the returned AgentInfo carries name, home, version, machine
     * and installation name.
     */
    @Override
    public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
        Tuple agentTuple = Tuple.create();
        agentTuple.put("agentName", query.getName());
        Tuple result = connection.getBWAgentSpace().get(agentTuple);
        if (result == null) {
            return null;
        }
        AgentInfo agentInfo = new AgentInfo();
        agentInfo.setName(result.getString("agentName"));
        agentInfo.setTibcoHome(result.getString("tibcoHome"));
        agentInfo.setVersion(result.getString("agentVersion"));
        agentInfo.setMachineName(result.getString("machineName"));
        agentInfo.setInstallationName(result.getString("installationName"));

        return agentInfo;
    }

    /**
     * Only the agent tuple is taken; domain memberships written by addBWAgentToDomain remain.
     */
    @Override
    public void deleteBWAgent(String agentName) throws Exception {
        Tuple agentTuple = Tuple.create();
        agentTuple.put("agentName", agentName);
        connection.getBWAgentSpace().take(agentTuple);
    }

    /**
     * Combines clauses with and: an exact name, or a case-insensitive filter when no name is
     * given, then exact machine, tibcoHome and version. Machine m1 with version 2 gives
     * machineName = "m1" and agentVersion = "2"; with no field set, the filter falls back to
     * agentName is not null and selects every agent.
     */
    @Override
    public Collection<AgentInfo> getAllAgents(AgentQuery query) throws Exception {
        Collection<AgentInfo> agents = new ArrayList<AgentInfo>();
        Browser browser = null;
        BrowserDef browserBD = BrowserDef.create();
        browserBD.setTimeout(BrowserDef.NO_WAIT);
        browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        browserBD.setPrefetch(-1L);
        String agentQuery = "";
        if (query.getName() != null){
            agentQuery = "agentName = \"" + query.getName() + "\"";  
        } else if (query.getFilter() != null) {
            if (agentQuery.length() > 0)
                agentQuery += " and ";
            agentQuery += "agentName LIKE \"" + SetupUtils.getCaseInsensitiveFilterString(query.getFilter())+ "\"";
        }
        if (query.getMachineName() != null) {
            if (agentQuery.length() > 0)
                agentQuery += " and ";
            agentQuery += "machineName = \"" + query.getMachineName() + "\"";
        }
        if(query.getTibcoHome() != null){
            if (agentQuery.length() > 0)
                agentQuery += " and ";
        	agentQuery += "tibcoHome = \"" + query.getTibcoHome() + "\"";
        }
        if(query.getVersion() != null){
            if (agentQuery.length() > 0)
                agentQuery += " and ";
        	agentQuery += "agentVersion = \"" + query.getVersion() + "\"";
        }
        if ("".equals(agentQuery)) {
            agentQuery = "agentName is not null";
        }
        Space agentSpace = connection.getBWAgentSpace();

        try {
            browser = agentSpace.browse(BrowserType.GET, browserBD, agentQuery);
        } catch (Exception as) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to create a browser with query " + agentQuery, as);
            }
            throw new RuntimeException("Failed to create a browser.", as);

        }
        if (null != browser) {
            Tuple resTuple = null;
            AgentInfo agentInfo = null;
            do {
                try {
                    resTuple = browser.next();

                    if (resTuple != null) {
                        agentInfo = new AgentInfo();
                        agentInfo.setName(resTuple.getString("agentName"));
                        agentInfo.setMachineName(resTuple.getString("machineName"));
                        agentInfo.setTibcoHome(resTuple.getString("tibcoHome"));
                        agentInfo.setVersion(resTuple.getString("agentVersion"));
                        agentInfo.setInstallationName(resTuple.getString("installationName"));
                       
                        agents.add(agentInfo);
                    }

                } catch (ASException as) {
                    // A tuple-read failure here is wrapped without the debug log the other
                    // browsing methods write.
                    throw new RuntimeException("Failed to get the next tuple.", as);
                }
            } while (resTuple != null);
            try {
                browser.stop();
            } catch (ASException as) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop the browser.", as);
                }
            }
        }
        return agents;
    }

    /**
     * createdon is formatted as yyyy/MM/dd HH:mm:ss in the JVM's default time zone.
     * SimpleDateFormat keeps mutable state, so a fresh instance per call, as in the other creators
     * here, avoids sharing one across threads.
     */
    @Override
    public void createDomain(Domain domain) throws Exception {
        Tuple domainTuple = Tuple.create();
        domainTuple.put("domainName", domain.getName());
        domainTuple.put("description", domain.getDescription());
        domainTuple.put("owner", domain.getOwner());
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        domainTuple.put("createdon", dateFormat.format(date));
        connection.getDomainSpace().put(domainTuple);
    }

    /**
     * Takes only the domain tuple; domain configs, appspaces and other records naming the domain
     * stay in their spaces.
     */
    @Override
    public void deleteDomain(Domain domain) throws Exception {
        Tuple domainTuple = Tuple.create();
        domainTuple.put("domainName", domain.getName());
        connection.getDomainSpace().take(domainTuple);
    }

    /**
     * Exact-key lookup by name, unlike getDomainIgnoreCase. Domain configs are then fetched with
     * the query's name through the case-insensitive pattern, and with deepCopy the appspaces come
     * with deepCopy(true), so they include the applications and nodes that getAllDomains leaves
     * out.
     */
    @Override
    public Domain getDomain(DomainQuery query) throws Exception {
        Tuple domainTuple = Tuple.create();
        domainTuple.put("domainName", query.getName());
        Tuple result = connection.getDomainSpace().get(domainTuple);
        if (result != null) {
            Domain domain = new Domain();
            domain.setType("enterprise");
            domain.setName(result.getString("domainName"));
            domain.setOwner(result.getString("owner"));
            domain.setDescription(result.getString("description"));
            domain.setDate(result.getString("createdon"));

            Collection<DomainConfig> machines = getAllBWAgentsOfDomain(query.getName(), null);

            domain.setDomainConfigs(machines);

            if (query.isDeepCopy()) {
                AppSpaceQuery appspacequery = AppSpaceQueryBuilder.newQuery()
                        .withDomainName(domain.getName()).withStatus(query.isStatus()).deepCopy(true).build();
                Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);

                domain.setAppspaces(appspaces);
            }

            return domain;
        } else {
            return null;
        }
    }

    /**
     * Resolves a name case-insensitively through getAllDomains and returns a result only for
     * exactly one match. No match, several matches (logged as a warning) and any exception (logged
     * at debug) all return null, so null alone does not tell which case occurred.
     */
    @Override
    public Domain getDomainIgnoreCase(DomainQuery query) {
        Collection<Domain> domains = null;
        try {
            domains = getAllDomains(query);
            if (domains.isEmpty()) {
                return null;
            }
            if (domains.size() > 1) {
                if (logger.isWarnEnabled())
                    logger.warn("Found multiple domains with the query :" + query.toString());
                return null;
            }
            return domains.iterator().next();
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to get the domain from datastore", e);
            }
            return null;
        }
    }

    /**
     * Writes the first per-agent tuple of a new appspace with both statuses InSync. Unlike
     * addAppSpaceConfig it stores no createdby value, so an appspace read back from this tuple
     * carries no owner.
     */
    @Override
    public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
        Tuple appSpaceTuple = Tuple.create();
        appSpaceTuple.put("domainName", domainName);
        appSpaceTuple.put("appSpaceName", appSpace.getName());
        appSpaceTuple.put("agentName", appSpaceConfig.getAgentName());
        appSpaceTuple.put("isElastic", appSpace.isElastic());
        appSpaceTuple.put("description", appSpace.getDescription());
        appSpaceTuple.put("deploymentStatus", AppSpaceConfigStatus.InSync.toString());
        appSpaceTuple.put("configStatus", AppSpaceConfigStatus.InSync.toString());
        appSpaceTuple.put("minNodes", appSpace.getMinNodes());
        appSpaceTuple.put("version", appSpace.getVersion());
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        appSpaceTuple.put("createdon", dateFormat.format(date));
        appSpaceTuple.put("configuration", appSpace.getConfiguration());

        connection.getAppSpaceSpace().put(appSpaceTuple);
    }

    /**
     * Adds another agent's tuple for an appspace, copying the appspace's shared fields and taking
     * both statuses from the config. createdon is the time of this call, so tuples of one appspace
     * may carry different creation times, and getAllAppSpacesInternal shows whichever tuple it
     * reads first.
     */
    @Override
    public void addAppSpaceConfig(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
        Tuple appSpaceTuple = Tuple.create();
        appSpaceTuple.put("domainName", domainName);
        appSpaceTuple.put("appSpaceName", appSpace.getName());
        appSpaceTuple.put("agentName", appSpaceConfig.getAgentName());
        appSpaceTuple.put("isElastic", appSpace.isElastic());
        appSpaceTuple.put("minNodes", appSpace.getMinNodes());
        appSpaceTuple.put("description", appSpace.getDescription());
        appSpaceTuple.put("createdby", appSpace.getOwner());
        appSpaceTuple.put("version", appSpace.getVersion());
        appSpaceTuple.put("deploymentStatus", appSpaceConfig.getStatus().toString());
        appSpaceTuple.put("configStatus", appSpaceConfig.getConfigStatus().toString());
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        appSpaceTuple.put("createdon", dateFormat.format(date));
        appSpaceTuple.put("configuration", appSpace.getConfiguration());
        connection.getAppSpaceSpace().put(appSpaceTuple);
    }

    /**
     * Exact lookup of one appspace/agent tuple by domain, appspace and agent name; returns null
     * when absent and, like getAppSpaceConfigs, parses both statuses with Enum.valueOf.
     */
    @Override
    public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query) throws Exception {
        Tuple appSpaceTuple = Tuple.create();
        appSpaceTuple.put("domainName", query.getDomainName());
        appSpaceTuple.put("appSpaceName", query.getName());
        appSpaceTuple.put("agentName", query.getAgentName());

        Tuple resTuple = connection.getAppSpaceSpace().get(appSpaceTuple);
        AppSpaceConfig appSpaceConfig = null;
        if (resTuple != null) {
            appSpaceConfig = new AppSpaceConfig();
            appSpaceConfig.setAppSpaceName(resTuple.getString("appSpaceName"));
            appSpaceConfig.setAgentName(resTuple.getString("agentName"));

            String deplyStatus = resTuple.getString("deploymentStatus");
            String configStatus = resTuple.getString("configStatus");
            appSpaceConfig.setStatus(AppSpaceConfigStatus.valueOf(deplyStatus));
            appSpaceConfig.setConfigStatus(AppSpaceConfigStatus.valueOf(configStatus));
        }
        return appSpaceConfig;
    }

    /**
     * Removes one agent's tuple. Because appspaces are listed from these tuples, taking the last
     * one for an appspace also drops the appspace from getAllAppSpaces and getAppSpace.
     */
    @Override
    public void deleteAppSpaceConfig(AppSpaceQuery query) throws Exception {
        Tuple appSpaceTuple = Tuple.create();
        appSpaceTuple.put("domainName", query.getDomainName());
        appSpaceTuple.put("appSpaceName", query.getName());
        appSpaceTuple.put("agentName", query.getAgentName());
        connection.getAppSpaceSpace().take(appSpaceTuple);
    }

    /**
     * Changes only the two statuses of one appspace/agent tuple and writes it back; an absent
     * tuple stays absent.
     */
    @Override
    public void updateAppSpaceConfig(AppSpaceQuery query, AppSpaceConfig appSpaceConfig) throws Exception {
        Tuple appSpace = Tuple.create();
        appSpace.put("appSpaceName", query.getName());
        appSpace.put("domainName", query.getDomainName());
        appSpace.put("agentName", query.getAgentName());

        Tuple result = connection.getAppSpaceSpace().get(appSpace);
        if (result != null) {
            result.put("deploymentStatus", appSpaceConfig.getStatus().toString());
            result.put("configStatus", appSpaceConfig.getConfigStatus().toString());
            connection.getAppSpaceSpace().put(result);
        }
    }

    /**
     * Applies the shared settings to each agent tuple named in updatedAppSpace's configs, reusing
     * one key tuple whose three fields are overwritten on each pass. configuration and description
     * change only when non-null, minNodes on every matching tuple, and agents missing from the
     * config list keep their old values.
     */
    @Override
    public void updateAppSpace(AppSpaceQuery query, AppSpace updatedAppSpace) throws Exception {
        Tuple appSpaceTuple = Tuple.create();

        Collection<AppSpaceConfig> appSpaceInstances = updatedAppSpace.getAppspaceConfigs();
        for (AppSpaceConfig appSpaceInst : appSpaceInstances) {
            appSpaceTuple.put("appSpaceName", updatedAppSpace.getName());
            appSpaceTuple.put("domainName", updatedAppSpace.getDomainName());
            appSpaceTuple.put("agentName", appSpaceInst.getAgentName());

            Tuple result = connection.getAppSpaceSpace().get(appSpaceTuple);
            if (result != null) {
                if (updatedAppSpace.getConfiguration() != null) {
                    result.put("configuration", updatedAppSpace.getConfiguration());
                }
                result.put("minNodes", updatedAppSpace.getMinNodes());
                if (updatedAppSpace.getDescription() != null) {
                    result.put("description", updatedAppSpace.getDescription());
                }
                connection.getAppSpaceSpace().put(result);
            }
        }

    }
    
    /**
     * Refuses an update whose name differs from the query's and fails when the domain is absent.
     * Only the description can change, and the tuple is written back even when it is unchanged.
     */
    @Override
    public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {
        Tuple domainTuple = Tuple.create();
        String description = updatedDomain.getDescription();
        if(!query.getName().equals(updatedDomain.getName()))
        	throw new Exception("Domain query is not consistent with Domain being updated");
        domainTuple.put("domainName", query.getName()); 
        Tuple result = connection.getDomainSpace().get(domainTuple);
        if (result == null)
        	throw new Exception("Domain " + query.getName() + " not found");
        if (result.getString("description") == null || !result.getString("description").equals(description))
        	result.put("description", description);
        connection.getDomainSpace().put(result);
    }

   

    /**
     * Takes the first appspace returned by the internal read and fills its configs, nodes and
     * applications using the same query. When the query names an appspace that is the one match;
     * with only a filter, several appspaces may match, the first is returned, and
     * getAppSpaceConfigs applies the same filter and returns configs of every match.
     */
    @Override
    public AppSpace getAppSpace(AppSpaceQuery query) throws Exception {
        Collection<AppSpace> appspaces = getAllAppSpacesInternal(query);
        if (appspaces.size() == 0) {
            return null;
        }
        Object[] appspacesArray = appspaces.toArray();
        AppSpace appspace = (AppSpace) appspacesArray[0];

        appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
        appspace.setAppNodes(getAllAppNodes(query));
        appspace.setApplications(getAllApplications(query));
        return appspace;
    }

    /**
     * Node tuples live in the server space under serverName, domainName and appSpaceName, the
     * fields getAppNode, updateAppNode and deleteAppNode use to find them; runtime status is kept
     * separately in the app node status space.
     */
    @Override
    public void createAppNode(String domainName, String appSpace, String agentName, ApplicationNode node)
            throws Exception {
        Tuple server = Tuple.create();
        server.put("serverName", node.getName());
        server.put("domainName", domainName);
        server.put("agentName", agentName);
        server.put("httpPort", node.getHttpPort());
        server.put("osgiPort", node.getOsgiPort());
        server.put("description", node.getDescription());
        server.put("serverHome", node.getNodeHome());
        server.put("productType", node.getProductType());
        server.put("version", node.getVersion());
        server.put("appSpaceName", appSpace);
        server.put("configuration", node.getConfig());
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        server.put("createdon", dateFormat.format(date));
        connection.getServerSpace().put(server);
    }

    /**
     * Writes the status tuple keyed by node, domain and appspace names. pid is stored only when
     * present, and details are joined with a comma and space after each item, so [a, b] becomes
     * "a, b, "; getAppNode later returns that whole string as a single-element array.
     */
    @Override
    public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
        Tuple server = Tuple.create();
        server.put("appNodeName", state.getName());
        server.put("domainName", state.getDomain());
        server.put("appSpaceName", state.getAppspace());
        server.put("configState", state.getConfigState());
        server.put("agentName", agentName);
        server.put("uptime", state.getUptime());
        if (state.getPid() != null) {
            server.put("pid", state.getPid());
        }
        server.put("state", state.getState());
        if (state.getDetails() != null) {
            String details = "";
            for (String d : state.getDetails()) {
                details += d + ", ";
            }
            server.put("details", details);
        }

        // lastUpdate records the write time in yyyy/MM/dd HH:mm:ss form, and getAppNode hands it
        // back as text.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        server.put("lastUpdate", dateFormat.format(date));
        connection.getAppNodeStatusSpace().put(server);
    }

    /**
     * Takes the status tuple by the same three names setAppNodeRuntimeState writes; the node's
     * server tuple stays.
     */
    @Override
    public void deleteAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
        Tuple server = Tuple.create();
        server.put("appNodeName", state.getName());
        server.put("domainName", state.getDomain());
        server.put("appSpaceName", state.getAppspace());
        connection.getAppNodeStatusSpace().take(server);
    }

    /**
     * Each of the four property maps is serialized with QueryUtils.toBytes into its own field.
     * getAllAppNodeConfigurations reverses this with QueryUtils.toMap field by field, so the field
     * names must stay paired.
     */
    @Override
    public void setAppNodeConfiguration(AppNodeConfig config) throws Exception {
        Tuple server = Tuple.create();
        
        server.put("appNodeName", config.getName());
        server.put("domainName", config.getDomainName());
        server.put("appSpaceName", config.getAppSpaceName());
        server.put("agentName", agentName);
        
        server.put("properties", QueryUtils.toBytes(config.getProperties()));
        server.put("traFileProperties", QueryUtils.toBytes(config.getTraFileProperties()));
        server.put("appspaceTraFileProperties", QueryUtils.toBytes(config.getAppSpaceTraFileProperties()));
        server.put("defaultTraFileProperties", QueryUtils.toBytes(config.getDefaultTraFileProperties()));

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        server.put("lastUpdate", dateFormat.format(date));
        connection.getAppNodeConfigSpace().put(server);
    }

    /**
     * Removes the config tuple by node, domain and appspace name, the identifying fields
     * setAppNodeConfiguration writes.
     */
    @Override
    public void deleteAppNodeConfiguration(AppNodeConfig config) throws Exception {
        Tuple server = Tuple.create();
        server.put("appNodeName", config.getName());
        server.put("domainName", config.getDomainName());
        server.put("appSpaceName", config.getAppSpaceName());
        connection.getAppNodeConfigSpace().take(server);
    }

    @Override
    public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query) throws Exception {
        // Single-node runtime state and configuration reads both delegate to QueryUtils.
        return QueryUtils.getAppNodeRuntimeState(connection, query);
    }

    @Override
    public AppNodeConfig getAppNodeConfiguration(AppNodeQuery query) throws Exception {
        return QueryUtils.getAppNodeConfiguration(connection, query);
    }

    /**
     * Read-modify-write of the node's server tuple. Lifecycle action, its result and configuration
     * change only when given, while osgiPort, description and httpPort are replaced on every call
     * with whatever the node holds. Returns the node passed in, not a re-read, or null when the
     * tuple is absent.
     */
    @Override
    public ApplicationNode updateAppNode(AppNodeQuery query, ApplicationNode node) throws Exception {
        Tuple server = Tuple.create();
        server.put("serverName", query.getName());
        server.put("domainName", query.getDomainName());
        server.put("appSpaceName", query.getAppSpaceName());
        Tuple result = connection.getServerSpace().get(server);

        if (result != null) {
            if (node.getLastLifeCycleAction() != null) {
                result.putString("lastLifeCycleAction", node.getLastLifeCycleAction());
            }
            if (node.getLastLifeCycleActionResult() != null) {
                result.putString("lastLifeCycleActionResult", node.getLastLifeCycleActionResult());
            }

            if (node.getConfig() != null) {
                result.putBlob("configuration", node.getConfig());
            }
            result.putString("osgiPort", node.getOsgiPort());
            result.putString("description", node.getDescription());
            result.putString("httpPort", node.getHttpPort());
            connection.getServerSpace().put(result);
            return node;
        }
        return null;
    }

    /**
     * Removes the server tuple first and then the status tuple, so if the first take throws, the
     * status tuple stays. The node's tuple in the app node config space is not touched here.
     */
    @Override
    public void deleteAppNode(AppNodeQuery query) throws Exception {
        Tuple server = Tuple.create();
        server.put("serverName", query.getName());
        server.put("domainName", query.getDomainName());
        server.put("appSpaceName", query.getAppSpaceName());
        connection.getServerSpace().take(server);

        Tuple request = Tuple.create();
        
        request.putString("appNodeName", query.getName());
        request.putString("domainName", query.getDomainName());
        request.putString("appSpaceName", query.getAppSpaceName());
        connection.getAppNodeStatusSpace().take(request);
    }

    /**
     * Builds the node from its server tuple, taking the appspace name from the query, then adds
     * runtime status from the status space.
     */
    @Override
    public ApplicationNode getAppNode(AppNodeQuery query) throws Exception {
        Tuple appNodeTuple = Tuple.create();
        appNodeTuple.put("serverName", query.getName());
        appNodeTuple.put("domainName", query.getDomainName());
        appNodeTuple.put("appSpaceName", query.getAppSpaceName());

        Tuple result = connection.getServerSpace().get(appNodeTuple);

        if (result == null)
            return null;

        ApplicationNode node = new ApplicationNode();
        node.setName(result.getString("serverName"));
        node.setAppSpaceName(query.getAppSpaceName());
        node.setDescription(result.getString("description"));
        node.setNodeHome(result.getString("serverHome"));
        node.setHttpPort(result.getString("httpPort"));
        node.setOsgiPort(result.getString("osgiPort"));
        node.setProductType(result.getString("productType"));
        node.setProductVersion(result.getString("version"));
        node.setAgentName(result.getString("agentName"));
        node.setDomainName(result.getString("domainName"));
        node.setLastLifeCycleAction(result.getString("lastLifeCycleAction"));
        node.setLastLifeCycleActionResult(result.getString("lastLifeCycleActionResult"));

        node.setConfig(result.getBlob("configuration"));
        
        AppNodeRuntimeState a = new AppNodeRuntimeState();
        // The key tuple is reused with appNodeName added, because the status space names the node
        // appNodeName while the server space uses serverName.
        appNodeTuple.put("appNodeName", query.getName());
        
        Tuple appNodeStatusTuple = connection.getAppNodeStatusSpace().get(appNodeTuple);
        
        // A node with no status tuple is reported as Stopped, InSync and zero uptime, so a node
        // that never reported status reads as stopped.
        if (appNodeStatusTuple != null) {
        
            a.setState(appNodeStatusTuple.getString("state"));
            // configState is parsed with Enum.valueOf, so a missing or unknown stored value throws
            // out of this method.
            a.setAppNodeRuntimeConfigState(
                AppNodeRuntimeConfigStates.valueOf(appNodeStatusTuple.getString("configState")));
            a.setUptime(appNodeStatusTuple.getLong("uptime"));
            a.setPid(appNodeStatusTuple.getString("pid"));
            a.setLastUpdate(appNodeStatusTuple.getString("lastUpdate"));
            if (appNodeStatusTuple.containsKey("details")) {
                a.setDetails(new String[] { appNodeStatusTuple.getString("details") });
            }
        } else {
            a.setState(AppNodeRuntimeStates.Stopped.toString());
            a.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);
            a.setUptime(0L);
        }
        a.setName(result.getString("serverName"));
        a.setDomain(query.getDomainName());
        a.setAppspace(query.getAppSpaceName());
        node.setRuntimeStatus(a);

        return node;
    }

    /**
     * Runs the node listing with the node name as filter and the appspace name as name, returning
     * a node only for exactly one match; none, several or an exception all give null, the
     * exception logged at debug level.
     */
    @Override
    public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
        Collection<ApplicationNode> appNodes = null;
        ApplicationNode appNode = null;
        try {
            AppSpaceQuery asQuery = AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName())
                    .withFilter(query.getName()).withName(query.getAppSpaceName()).build();
            appNodes = getAllAppNodes(asQuery);
            if (appNodes.isEmpty())
                return null;
            if (appNodes.size() > 1)
                return null;
            appNode = appNodes.iterator().next();
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug("Can not get appnode from datastore", ex);
        }
        return appNode;
    }

    /**
     * A random UUID becomes the application id and is written back onto app, so the caller sees
     * it. Profile properties and an .enabled property holding the enabled flag as text are stored
     * under the profile hash before the application tuple is put, and deployment status starts as
     * OutOfSync.
     */
    @Override
    public void createApplication(String domain, String appSpace, Application app) throws Exception {
        Tuple appTuple = Tuple.create();
        UUID uniqueId = UUID.randomUUID();
        appTuple.put("appId", uniqueId.toString());
        app.setId(appTuple.getString("appId"));
        appTuple.put("appSpaceName", appSpace);
        appTuple.put("domainName", domain);
        appTuple.put("appName", app.getName());
        appTuple.put("appVersion", app.getVersion());
        appTuple.put("appType", app.getCategory());
        appTuple.put("earFileName", app.getEarFileName());
        appTuple.put("earFilePath", app.getEarFilePath());
        appTuple.put("deploymentStatus", ApplicationDeploymentStates.OutOfSync.toString());
        appTuple.put("description", app.getDescription());
        appTuple.put("profileName", app.getProfileName());

        // store all the properties of the application
        String hash = computeHash(app, uniqueId.toString());
        // The profile field holds the MD5 hex of id followed by name, the link getApplication and
        // updateApplication follow to reach these properties.
        appTuple.put("profile", hash);
        for (Property p : app.getProfileContent()) {
            storeProperty(hash, p);
        }
        //add enable flag as a property
        storeProperty(hash, new Property(".enabled", Boolean.toString(app.isEnabled())));

        connection.getApplicationSpace().put(appTuple);

    }   

    /**
     * Takes the application tuple by its five identifying fields; when nothing is taken,
     * properties are left alone. Otherwise the hash is read from the taken tuple and the
     * properties listed in the passed application's profile content are removed under it.
     */
    @Override
    public void deleteApplication(String domain, String appSpace, Application app) throws Exception {
        Tuple appTuple = Tuple.create();
        appTuple.put("appSpaceName", appSpace);
        appTuple.put("domainName", domain);
        appTuple.put("appName", app.getName());
        appTuple.put("appVersion", app.getVersion());
        appTuple.put("appType", app.getCategory());
        Tuple result = connection.getApplicationSpace().take(appTuple);
        if (result == null)
            return;
        String hash = result.getString("profile");
        //delete the properties of the application
        for (Property p : app.getProfileContent()) {
            deleteProperty(hash, p);
        }
    }

    /**
     * Needs all five identifying fields, else BaseException with the missing-argument key.
     * Assembling the result also reads properties, the archive summary for components and
     * processes, and the app instances, so one call makes several further reads.
     */
    @Override
    public Application getApplication(ApplicationQuery query) throws Exception {
        if (query.getAppSpaceName() == null || query.getDomainName() == null || query.getName() == null
                || query.getVersion() == null || query.getCategory() == null)
            throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_ARG_MISSING);

        Tuple app = Tuple.create();
        app.put("appSpaceName", query.getAppSpaceName());
        app.put("domainName", query.getDomainName());
        app.put("appName", query.getName());
        app.put("appVersion", query.getVersion());
        app.put("appType",query.getCategory());
        Tuple result = null;
        try {   
           result = connection.getApplicationSpace().get(app); 
        } catch( ASException ae){
            // A failed get is reported with the application space's name as the message argument.
            throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_QUERY_FAILED,new Object[] {connection.getApplicationSpace().getName()}, ae);
        }
        

        if (result == null)
            return null;

        Application application = new Application();
        application.setName(result.getString("appName"));
        application.setId(result.getString("appId"));
        application.setCategory(result.getString("appType"));
        application.setVersion(result.getString("appVersion"));
        application.setEarFileName(result.getString("earFileName"));
        application.setEarFilePath(result.getString("earFilePath"));
        application.setAppSpaceName(result.getString("appSpaceName"));
        application.setDescription(result.getString("description"));
        application.setDomainName(result.getString("domainName"));
        application.setAppSpaceName(result.getString("appSpaceName"));
        application.setDeploymentStatus(
                ApplicationDeploymentStates.valueOf(result.getString("deploymentStatus")));
        application.setDeploymentStatusDetail(QueryUtils.stringToCollection(result.getString("deploymentResultMsg")));
        application.setProfileName(result.getString("profileName"));

        // get the properties
        Map<String, Map<String, Property>> properties = QueryUtils.getProperties(connection,
                result.getString("profile"));
        // get the application properties
        Map<String, Property> props = properties.get("");
        // QueryUtils.getProperties returns the property groups stored under the profile hash. The
        // group keyed by the empty string feeds ConfigUtil.getEnabledFlag, and the group under the
        // application's profile name becomes its profile content; without that group the content
        // stays unset.
        application.setEnabled(ConfigUtil.getEnabledFlag(props));
        // get properties for the profile
        props = properties.get(application.getProfileName());
        if (props != null)
            application.setProfileContent(props.values());

        // get the ear archive
        EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(application.getDomainName()).withEarFileName(application.getEarFileName())
                .withEarFilePath(application.getEarFilePath()).build();
        // The archive is located by the domain, archive name and path stored on the application,
        // and only its components and processes are copied across.
        EarFile archive = getEarFileSummary(eq);
        // get all the components from the archive
        application.setComponents(archive.getComponents());
        // get all the processes from the archive
        application.setProcesses(archive.getProcesses());

        // get app instances
        AppInstanceQuery aiQuery = AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).build();
        // App instances are found by the application's id, the appId every createAppInstance tuple
        // carries.
        Collection<AppInstance> appInstances = QueryUtils.getAllAppInstances(connection, aiQuery);
        application.setAppInstances(appInstances);

        return application;
    }

    /**
     * Resolves the application through the QueryUtils listing and returns it only for exactly one
     * match; none, several or an exception all give null, the exception logged at debug level.
     */
    @Override
    public Application getApplicationIgnoreCase(ApplicationQuery query) {
        Collection<Application> apps = null;
        Application app = null;
        try {
            apps = getApplications(query);
            if (apps.isEmpty())
                return null;
            if (apps.size() > 1)
                return null;
            app = apps.iterator().next();
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug("Can not get application from datastore", ex);
        }
        return app;

    }

    /**
     * Application listing and count delegate to QueryUtils with the shared connection.
     */
    @Override
    public Collection<Application> getApplications(ApplicationQuery query) throws Exception {
        return QueryUtils.getApplications(connection, query);
    }

    @Override
    public long getApplicationCount(ApplicationQuery query) throws Exception {
        return QueryUtils.getApplicationCount(connection, query);
    }

    /**
     * Forwards to updateApplication(Application), which finds the tuple from the application's own
     * fields.
     */
    @Override
    @Deprecated
    public void updateApplication(ApplicationQuery query, Application application) throws Exception {
        updateApplication(application);
    }

    /**
     * Rewrites status, status detail and profile name on the existing tuple, then refreshes
     * properties under the stored hash; an absent application stays absent.
     */
    @Override
    public void updateApplication(Application application) throws Exception {
        Tuple app = Tuple.create();
        app.put("appSpaceName", application.getAppSpaceName());
        app.put("domainName", application.getDomainName());
        app.put("appName", application.getName());
        app.put("appVersion", application.getVersion());
        app.put("appType", application.getCategory());

        Tuple result = connection.getApplicationSpace().get(app);
        if (result != null) {
            result.put("deploymentStatus", application.getDeploymentStatus().toString());
            result.put("deploymentResultMsg", QueryUtils.collectionToString(application.getDeploymentStatusDetail()));
            result.put("profileName", application.getProfileName());
            // The .enabled property is stored before updateProperties runs, and updateProperties
            // leaves .enabled out of the set it deletes, so the value just written survives while
            // every other old property is replaced by the new profile content.
            String hash = result.getString("profile");
            //store application status on enable property
            storeProperty(hash, new Property(".enabled", Boolean.toString(application.isEnabled())));
            // update (delete / store) the properties of the profile
            updateProperties(hash, application.getProfileContent());
            connection.getApplicationSpace().put(result);
        }
    }

    /**
     * The instance tuple is keyed by node name and application id, and its properties live under
     * the MD5 hex of id followed by node name. The .enabled property is stored every time;
     * profileName and profile properties only when the instance names a profile.
     */
    @Override
    public void createAppInstance(Application app, AppInstance appInstance) throws Exception {
        Tuple appInstanceTuple = Tuple.create();
        appInstanceTuple.put("appNodeName", appInstance.getAppNodeName());
        appInstanceTuple.put("appId", app.getId());
        appInstanceTuple.put("deploymentStatus", appInstance.getDeploymentStatus());
        appInstanceTuple.put("deploymentResultMsg", appInstance.getDeploymentStatusDetail());
       
        String hash = computeHash(appInstance, app.getId());
        appInstanceTuple.put("profile", hash);
        // create properties for this app instance
        //store application status (enabled/disabled)
        storeProperty(hash, new Property(".enabled", Boolean.toString(appInstance.isEnabled())));

        if (appInstance.getProfileName() != null) {
            
            appInstanceTuple.put("profileName", appInstance.getProfileName());
            for (Property p : appInstance.getProfileContent()) {
                storeProperty(hash, p);
            }
        }
       

        connection.getAppInstanceSpace().put(appInstanceTuple);
    }

    /**
     * Exact lookup by node name and application id. The enabled flag comes from the empty-key
     * property group; profile content and profileName are set only when a group exists for the
     * stored profile name, so an instance without profile properties reports no profile name.
     */
    @Override
    public AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
        Tuple appInstanceTuple = Tuple.create();
        appInstanceTuple.put("appNodeName", query.getAppNodeName());
        appInstanceTuple.put("appId", query.getAppId());

        Tuple result = connection.getAppInstanceSpace().get(appInstanceTuple);
        if (result != null) {
            AppInstance appInstance = new AppInstance();
            appInstance.setAppNodeName(result.getString("appNodeName"));
            appInstance.setConfigState(result.getString("configState"));
            appInstance.setDeploymentStatus(result.getString("deploymentStatus"));
            appInstance.setDeploymentStatusDetail(result.getString("deploymentResultMsg"));
            Map<String, Map<String, Property>> properties = QueryUtils.getProperties(connection,
                    result.getString("profile"));
            Map<String, Property> props = properties.get("");
            appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
            props = properties.get(result.getString("profileName"));
            if (props != null) {
                appInstance.setProfileContent(props.values());
                appInstance.setProfileName(result.getString("profileName"));
            }
            return appInstance;
        }
        return null;
    }

    /**
     * Recomputes the hash from the query's application id and the instance's node name, which
     * equals the stored id when those match the key, then stores .enabled and, with a profile
     * name, each profile property. Earlier properties are not deleted first, whereas
     * updateApplication replaces them through updateProperties.
     */
    @Override
    public void updateAppInstance(AppInstanceQuery query, AppInstance appInstance, Application application) throws Exception {
        Tuple appInstanceTuple = Tuple.create();
        appInstanceTuple.put("appNodeName", query.getAppNodeName());
        appInstanceTuple.put("appId", query.getAppId());

        Tuple result = connection.getAppInstanceSpace().get(appInstanceTuple);
        if (result != null) {
            result.put("deploymentStatus", appInstance.getDeploymentStatus());
            result.put("deploymentResultMsg", appInstance.getDeploymentStatusDetail());
            String hash = computeHash(appInstance, query.getAppId());
            result.put("profile", hash);

            
            // create properties for this app instance
            //store application status (enabled/disabled)
            storeProperty(hash, new Property(".enabled", Boolean.toString(appInstance.isEnabled())));

            if (appInstance.getProfileName() != null) {
                
                result.put("profileName", appInstance.getProfileName());
                for (Property p : appInstance.getProfileContent()) {
                    storeProperty(hash, p);
                }
            }
            
            connection.getAppInstanceSpace().put(result);
        }
    }

    /**
     * Keeps only the domain from the caller's query and lists the entries whose parent is root.
     */
    @Override
    public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery query) throws Exception {
        return getAllEarFileAndFoldersByParentDirectory(EarFileQuery.EarFileQueryBuilder.newQuery()
                .withDomainName(query.getDomainName()).withParent("root").build());
    }

    /** Names of the archives and folders under the query's parent (the root when none), with their entry type. */
    @Override
    public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
        // A missing parent is set on the caller's query object itself, so the query reads root
        // afterwards. Entries are keyed by file name, so two summaries with the same name collapse
        // to the one listed last.
        if (query.getParent() == null) {
            query.setParent("root");
        }
        Map<String, String> entries = new HashMap<String, String>();
        for (EarFile ear : QueryUtils.getEarFileSummaries(connection, query)) {
            entries.put(ear.getFileName(), ear.getEntryType());
        }
        return entries;
    }

    /**
     * Concatenates the components of every archive the query matches, skipping archives whose
     * component list is null; duplicates across archives are kept.
     */
    @Override
    public Collection<BWComponent> getAllComponentsFromEarFileByAppName(EarFileQuery query) throws Exception {
        Collection<BWComponent> components = new ArrayList<BWComponent>();
        for (EarFile ear : QueryUtils.getEarFiles(connection, query)) {
            if (ear.getComponents() != null) {
                components.addAll(ear.getComponents());
            }
        }
        return components;
    }

    /** Sets the autostart flag of the named component in the archive's stored component list. */
    @Override
    public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String componentName, boolean autoStart) throws Exception {
        EarFile earFile = QueryUtils.getEarFile(connection, query);
        if (earFile == null || earFile.getComponents() == null) {
            return false;
        }
        // Only the first component with an exactly equal name changes. When none matches, the
        // unchanged list is still written back and true is returned.
        for (BWComponent comp : earFile.getComponents()) {
            if (comp.getName().equals(componentName)) {
                comp.setAutoStart(autoStart);
                break;
            }
        }
        // The staging tuple is fetched by domain, path and name and its components field is
        // replaced with the JSON list, the same encoding uploadEarFile stores.
        Tuple key = Tuple.create();
        key.put("domainName", earFile.getDomainName());
        key.put("earFilePath", earFile.getEarFilePath());
        key.put("earFileName", earFile.getFileName());
        Tuple fileTuple = connection.getStagingAreaSpace().get(key);
        if (fileTuple == null) {
            return false;
        }
        fileTuple.put("components", ConverterUtil.collectionToJSONString(earFile.getComponents()));
        connection.getStagingAreaSpace().put(fileTuple);
        return true;
    }

    /** The app instance space holds no last-update time, so there is nothing to reset. */
    @Override
    public void updateAllAppInstancesToDefaultState(Collection<AppInstance> appInstancesInAppNode) throws Exception {
    }

    /**
     * Takes the instance tuple, then reads back every property stored under its hash, .enabled
     * included, and removes each one; a missing tuple or a null hash leaves the property space
     * untouched.
     */
    @Override
    public void deleteAppInstance(String appId, String appNodeName) throws Exception {
        Tuple appInstanceTuple = Tuple.create();
        appInstanceTuple.put("appNodeName", appNodeName);
        appInstanceTuple.put("appId", appId);
        
        Tuple result = connection.getAppInstanceSpace().take(appInstanceTuple);
        if (result == null)
            return;
        //delete the properties of the app
        String hash = result.getString("profile");
        if (hash != null) {
            for (Map<String, Property> coll : QueryUtils.getProperties(connection, hash).values()) {
                for (Property p : coll.values()) {
                    deleteProperty(hash, p);
                }
            }
        }
    }

    /**
     * Removal matches on product type, machine, tibcoHome, version and displayName together, the
     * same fields getInstalledSoftware uses to find a record.
     */
    @Override
    public void deleteInstalledSoftware(InstalledSoftware inst) throws Exception {
        Tuple request = Tuple.create();
        request.put("productType", inst.getProductType());
        request.put("machineName", inst.getMachineName());
        request.put("tibcoHome", inst.getTibcoHome());
        request.put("version", inst.getProductVersion());
        request.put("displayName", inst.getProductName());
        connection.getInstalledSoftwareSpace().take(request);
    }

    /**
     * machineName comes from the argument, not from the software object.
     */
    @Override
    public void addInstalledSoftware(String machineName, InstalledSoftware installedSoftware) throws Exception {
        Tuple installedSoftwareTuple = Tuple.create();
        installedSoftwareTuple.put("machineName", machineName);
        installedSoftwareTuple.put("displayName", installedSoftware.getProductName());
        installedSoftwareTuple.put("productType", installedSoftware.getProductType());
        installedSoftwareTuple.put("version", installedSoftware.getProductVersion());
        installedSoftwareTuple.put("spVersion", installedSoftware.getProductSPVersion());
        installedSoftwareTuple.put("hotfixVersion", installedSoftware.getProducHFVersion());
        installedSoftwareTuple.put("build", installedSoftware.getProductBuild());
        installedSoftwareTuple.put("description", installedSoftware.getDescription());
        installedSoftwareTuple.put("productHome", installedSoftware.getProductHome());
        installedSoftwareTuple.put("bundle", installedSoftware.getBundle());
        installedSoftwareTuple.put("tibcoHome", installedSoftware.getTibcoHome());
        connection.getInstalledSoftwareSpace().put(installedSoftwareTuple);
    }

    /**
     * Exact lookup by the same five fields deleteInstalledSoftware uses; returns null when absent.
     */
    @Override
    public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
        Tuple softwareTuple = Tuple.create();
        softwareTuple.put("productType", query.getProductType());
        softwareTuple.put("machineName", query.getMachineName());
        softwareTuple.put("version", query.getProductVersion());
        softwareTuple.put("tibcoHome", query.getTibcoHome());
        softwareTuple.put("displayName", query.getProductName());
        Tuple result = connection.getInstalledSoftwareSpace().get(softwareTuple);
        if (result == null) {
            return null;
        }
        InstalledSoftware software = new InstalledSoftware();
        software.setProductType(result.getString("productType"));
        software.setProductVersion(result.getString("version"));
        software.setProductBuild(result.getString("build"));
        software.setProductHome(result.getString("productHome"));
        software.setDescription(result.getString("description"));
        software.setTibcoHome(result.getString("tibcoHome"));
        software.setProductHFVersion(result.getString("hotfixVersion"));
        software.setProductSPVersion(result.getString("spVersion"));
        software.setMachineName(result.getString("machineName"));
        software.setBundle(result.getString("bundle"));
        software.setProductName(result.getString("displayName"));
        return software;

    }


    /**
     * commandId is the space's size read at the start of this call, cast to int: a space holding 5
     * records gives the new record id 5. timeStamp is stored as Date.toString() text for
     * getAllExecutedCommands to parse back.
     */
    @Override
    public void createCommandHistory(ExecutedCommand command) throws Exception {
        Tuple commandHistory = Tuple.create();
        long numberOfCoammands = 0L;
            numberOfCoammands = connection.getCommandHistorySpace().size();
            int commandId = (int) numberOfCoammands++;
            commandHistory.put("commandName", command.getCommandName());
            commandHistory.put("commandId",commandId);
            commandHistory.put("commandParams", command.getCommandParams());
            commandHistory.put("executionStatus", command.getStatus());
            commandHistory.put("timeStamp", command.getTimestamp().toString());
            commandHistory.put("timeTaken", command.getTimetaken());
            connection.getCommandHistorySpace().put(commandHistory);
    }

    /**
     * A property is identified by owner hash, name and profile name; its value and other fields
     * play no part in the take.
     */
    public void deleteProperty(String hash, Property property) throws Exception {
        Tuple tuple = Tuple.create();
        tuple.put("id", hash);
        tuple.put("name", property.getName());
        tuple.put("profileName", property.getProfileName());
        connection.getPropertySpace().take(tuple);
    }

    /**
     * Writes one property under its owner's hash. Tags are joined with commas and no spaces, so
     * [a, b] becomes "a,b", and an empty tag list leaves the tags field out.
     */
    public void storeProperty(String hash, Property p) throws Exception {
        Tuple prop = Tuple.create();
        prop.put("id", hash);
        prop.put("name", p.getName());
        prop.put("value", p.getValue());
        prop.put("type", p.getType());
        prop.put("profileName", p.getProfileName());
        prop.put("defaultValue", p.getDefaultValue());
        prop.put("description", p.getDescription());
        prop.put("visibility", p.getVisibility());
        prop.put("scalable", p.isScalable());
        prop.put("defaultRequired", p.isDefaultRequired());
        if (!p.getTags().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String t : p.getTags()) {
                if (i++ > 0)
                    sb.append(",");
                sb.append(t);
            }
            prop.put("tags", sb.toString());
        }
        connection.getPropertySpace().put(prop);
    }

    /**
     * applicationName holds the archive name and applicationVersion the archive path, the same
     * mapping deleteBWProcesses and the service and reference records use. Diagram fields are
     * written only when present, and reference names are joined with commas.
     */
    private void storeBWProcess(String domainName, String earFileName, String earFilePath, BWProcess process)
            throws Exception {
        Tuple prop = Tuple.create();
        prop.put("domainName", domainName);
        prop.put("applicationName", earFileName);
        prop.put("applicationVersion", earFilePath);
        prop.put("name", process.getName());
        prop.put("moduleName", process.getModuleName());
        prop.put("source", process.getSource());

        if (process.getDiagram() != null) {
            prop.put("diagram", process.getDiagram());
        }
        if (process.getDiagramConfig() != null) {
            prop.put("diagramConfig", process.getDiagramConfig());
        }
        if (!process.getReferences().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (BWReference ref : process.getReferences()) {
                if (i++ > 0)
                    sb.append(",");
                sb.append(ref.getName());
            }
            prop.put("references", sb.toString());
        }
        connection.getBWProcessSpace().put(prop);
    }

    /**
     * Deletes every stored property under hash except .enabled, then stores newProps. Removing
     * .enabled from the map read back only skips its deletion; a .enabled entry in newProps is
     * still written.
     */
    public void updateProperties(String hash, Collection<Property> newProps) throws Exception {
        for (Map<String, Property> oldProps : QueryUtils.getProperties(connection, hash).values()) {
            //keep the .enabled value
        	oldProps.remove(".enabled");
            for (Property p : oldProps.values()) {
            	deleteProperty(hash, p);
            }
        }
        for (Property p : newProps) {
            storeProperty(hash, p);
        }
    }

    /**
     * Full archive and summary reads delegate to QueryUtils.
     */
    @Override
    public EarFile getEarFile(EarFileQuery query) throws Exception {
        return QueryUtils.getEarFile(connection, query);
    }

    @Override
    public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
    	return QueryUtils.getEarFileSummary(connection, query);
    }

    /**
     * Removes the archive's dependent records before its staging tuple: properties under the
     * archive hash, processes, services with their bindings and references with theirs. The tuple
     * returned by the staging take is then passed on to remove the stored archive content.
     */
    @Override
    public void deleteEarFile(EarFile ear) throws Exception {
        // delete application properties, processes, services and references
        deleteApplicationProperties(ear);
        deleteBWProcesses(ear);
        deleteServiceReferences(ear);
        Tuple earTuple = Tuple.create();
        earTuple.put("earFileName", ear.getFileName());
        earTuple.put("domainName", ear.getDomainName());
        earTuple.put("earFilePath", ear.getEarFilePath());
        Tuple t = connection.getStagingAreaSpace().take(earTuple);
        // delete the archive content
        deleteArchiveContent(t);
    }

    /**
     * The taken staging tuple carries the id that uploadEarFile also gave the archive-content
     * tuple, which ties the two records together.
     */
    private void deleteArchiveContent(Tuple tuple) throws Exception {
        connection.getArchiveContentAreaSpace().take(tuple);
    }

    /**
     * Each service tuple is taken first because its binding field holds the hash id its bindings
     * were stored under; each binding is then taken by that id, its name and the tuple's type.
     */
    private void deleteServiceReferences(EarFile ear) throws Exception {
        for (BWService service : ear.getServices()) {
            Tuple t = Tuple.create();
            t.put("name", service.getName());
            t.put("type", "service");
            t.put("domainName", ear.getDomainName());
            t.put("applicationName", ear.getFileName());
            t.put("applicationVersion", ear.getEarFilePath());
            t = connection.getBWServiceReferenceSpace().take(t);
            for (BWServiceBinding b : service.getBindings()) {
                deleteBinding(t.getString("binding"), b.getName(), t.getString("type"));
            }
        }
        for (BWReference reference : ear.getReferences()) {
            Tuple t = Tuple.create();
            t.put("name", reference.getName());
            t.put("type", "reference");
            t.put("domainName", ear.getDomainName());
            t.put("applicationName", ear.getFileName());
            t.put("applicationVersion", ear.getEarFilePath());
            t = connection.getBWServiceReferenceSpace().take(t);
            // References store a binding only when they have one, so a binding is removed only in
            // that case.
            if (reference.getBinding() != null) {
                deleteBinding(t.getString("binding"), reference.getBinding().getName(), t.getString("type"));
            }
        }
    }

    /**
     * Binding records are identified by owner hash, binding name and service or reference type.
     */
    private void deleteBinding(String id, String name, String type) throws Exception {
        Tuple t = Tuple.create();
        t.put("name", name);
        t.put("id", id);
        t.put("type", type);
        connection.getBindingSpace().take(t);
    }

    /**
     * Processes are removed by name plus domain, archive name and archive path, the fields
     * storeBWProcess wrote.
     */
    private void deleteBWProcesses(EarFile ear) throws Exception {
        for (BWProcess p : ear.getProcesses()) {
            Tuple t = Tuple.create();
            t.put("name", p.getName());
            t.put("domainName", ear.getDomainName());
            t.put("applicationName", ear.getFileName());
            t.put("applicationVersion", ear.getEarFilePath());
            connection.getBWProcessSpace().take(t);
        }
    }

    /**
     * The archive hash is recomputed from domain, path and name as in uploadEarFile, so deletion
     * reaches only properties stored for the same three values.
     */
    private void deleteApplicationProperties(EarFile ear) throws Exception {
        String hash = computeHash(ear);
        for (Collection<Property> coll : ear.getProperties().values()) {
            for (Property p : coll) {
                deleteProperty(hash, p);
            }
        }
    }

    /**
     * Records an archive across several spaces: a staging tuple with metadata, the archive
     * content, properties, processes, services with bindings, and references. The earFilePath
     * argument is a local file to read, distinct from the path the earFile object is filed under.
     */
    @Override
    public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {
        Tuple fileTuple = Tuple.create();
        // One random id links the staging tuple to the archive-content tuple that
        // deleteArchiveContent later removes.
        UUID uniqueId = UUID.randomUUID();
        fileTuple.put("id", uniqueId.toString());
        fileTuple.put("domainName", earFile.getDomainName());
        fileTuple.put("earFileName", earFile.getFileName());
        fileTuple.put("earFilePath", earFile.getEarFilePath());
        fileTuple.put("entryType", earFile.getEntryType());
        fileTuple.put("parent", earFile.getParent());
        fileTuple.put("appVersion", earFile.getAppVersion());
        fileTuple.put("earVersion", earFile.getEarVersion());
        fileTuple.put("earType", earFile.getEarType());
        fileTuple.put("appName", earFile.getAppName());
        fileTuple.put("category", earFile.getCategory());
        fileTuple.put("description", earFile.getDescription());
        fileTuple.put("defaultProfileName", earFile.getDefaultProfileName());
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        fileTuple.put("uploadedon", dateFormat.format(date));
        fileTuple.put("uploadedby", earFile.geUserUploaded());
        // Modules, components and profile names are stored as JSON text through ConverterUtil, and
        // only when present.
        if (earFile.getModules() != null) {
            fileTuple.put("modules", ConverterUtil.collectionToJSONString(earFile.getModules()));
        }
        if (earFile.getComponents() != null) {
            fileTuple.put("components", ConverterUtil.collectionToJSONString(earFile.getComponents()));
        }
        if (earFile.getProfileNames() != null) {
            fileTuple.put("profiles", ConverterUtil.toJSONString(earFile.getProfileNames()));
        }
        // store the application properties (the properties of the root ear file)
        String hash = computeHash(earFile);
        // The application-properties id is the MD5 hex of domain, archive path and file name, so
        // uploading again under the same three values reuses the same id.
        fileTuple.put("applicationProperties", hash);

        // With no local path, the archive content and fileSize are skipped and only metadata and
        // sub-records are stored.
        if (earFilePath != null) {
            // store the archive
            byte[] fileContent = Files.readAllBytes(Paths.get(earFilePath));
            PutOptions pops = PutOptions.create();
            pops.setForget(true);
            Tuple t = Tuple.create();
            t.put("id", uniqueId.toString());

            t.putBlob("fileContent", fileContent);
            // The whole file is read into memory first; fileSize is in whole kibibytes by integer
            // division, so 3,000 bytes give 2 and a 500-byte file gives 0.
            t.put("fileSize", fileContent.length / 1024);
            connection.getArchiveContentAreaSpace().put(t);
            fileTuple.put("fileSize", fileContent.length / 1024);
        }

        // The staging tuple goes in before the properties, processes, services and references that
        // refer to the archive.
        connection.getStagingAreaSpace().put(fileTuple);

        // store properties
        for (Collection<Property> coll : earFile.getProperties().values()) {
            for (Property p : coll) {
                storeProperty(hash, p);
            }
        }
        // store processes
        for (BWProcess process : earFile.getProcesses()) {
            storeBWProcess(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(), process);
        }
        // store services -> service bindings
        for (BWService service : earFile.getServices()) {
            storeBWServices(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(), service);
        }
        // store references
        for (BWReference reference : earFile.getReferences()) {
            storeBWReferences(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(), reference);
        }
    }

    /**
     * Each binding tuple gets the service's hash as id; btype is axis2 or rest by binding subclass
     * and absent for other kinds. The service tuple, whose binding field holds the same hash, is
     * written after its bindings.
     */
    private void storeBWServices(String domainName, String earFileName, String earFilePath, BWService service)
            throws Exception {
        // The hash input ends in service, so a service and a reference with the same name in one
        // archive get different ids.
        String hash = computeHash(domainName, earFileName, earFilePath, service.getName(), "service");
        Tuple t = Tuple.create();
        t.put("type", "service");
        t.put("name", service.getName());
        t.put("moduleName", service.getModuleName());
        t.put("interface", service.getWsdlInterface());
        t.put("binding", hash);
        t.put("domainName", domainName);
        t.put("applicationName", earFileName);
        t.put("applicationVersion", earFilePath);

        for (BWServiceBinding binding : service.getBindings()) {
            Tuple p = Tuple.create();
            p.put("id", hash);
            p.put("name", binding.getName());
            p.put("transportType", binding.getTransportType());
            p.put("endpointURI", binding.getEndpointURI());
            p.put("type", "service");
            p.put("domainName", domainName);
            p.put("applicationName", earFileName);
            p.put("applicationVersion", earFilePath);
            p.put("componentName", binding.getComponentName());
            p.put("resource", binding.getConnector());
            p.put("serviceReferenceName", binding.getServiceName());
            if (binding instanceof Axis2SoapServiceBinding) {
                Axis2SoapServiceBinding axis2SoapServiceBinding = (Axis2SoapServiceBinding) binding;
                p.put("attachmentStyle", axis2SoapServiceBinding.getAttachmentStyle());
                p.put("soapVersion", axis2SoapServiceBinding.getSoapVersion());
                p.put("btype", "axis2");
            } else if (binding instanceof RESTServiceBinding) {
                RESTServiceBinding restServiceBinding = (RESTServiceBinding) binding;
                p.put("path", restServiceBinding.getPath());
                p.put("docBasePath", restServiceBinding.getDocBasePath());
                p.put("btype", "rest");
            }
            connection.getBindingSpace().put(p);
        }
        connection.getBWServiceReferenceSpace().put(t);
    }

    /**
     * Mirrors storeBWServices for the single optional binding of a reference; only Axis2 SOAP
     * reference bindings add attachment style, SOAP version and btype.
     */
    private void storeBWReferences(String domainName, String earFileName, String earFilePath, BWReference reference)
            throws Exception {
        Tuple t = Tuple.create();
        t.put("type", "reference");
        t.put("name", reference.getName());
        t.put("moduleName", reference.getModuleName());
        t.put("interface", reference.getWsdlInterface());
        t.put("domainName", domainName);
        t.put("applicationName", earFileName);
        t.put("applicationVersion", earFilePath);
        if (reference.getBinding() != null) {

            String hash = computeHash(domainName, earFileName, earFilePath, reference.getName(), "reference");
            t.put("binding", hash);

            Tuple p = Tuple.create();
            p.put("id", hash);
            p.put("name", reference.getBinding().getName());
            if (reference.getBinding() instanceof Axis2SoapReferenceBinding) {
                Axis2SoapReferenceBinding axis2SoapReferenceBinding = (Axis2SoapReferenceBinding) reference
                        .getBinding();
                p.put("btype", "axis2");
                p.put("attachmentStyle", axis2SoapReferenceBinding.getAttachmentStyle());
                p.put("soapVersion", axis2SoapReferenceBinding.getSoapVersion());
            }

            p.put("transportType", reference.getBinding().getTransportType());
            p.put("componentName", reference.getBinding().getComponentName());
            p.put("resource", reference.getBinding().getResource());
            p.put("serviceReferenceName", reference.getBinding().getReferenceName());
            p.put("type", "reference");
            p.put("domainName", domainName);
            p.put("applicationName", earFileName);
            p.put("applicationVersion", earFilePath);

            connection.getBindingSpace().put(p);
        }
        connection.getBWServiceReferenceSpace().put(t);
    }

    /**
     * MD5 digest of the five values concatenated without separators, rendered as lowercase hex.
     * Each byte is masked with 0xff so -1 prints as ff rather than a sign-extended value and 10
     * prints as 0a, giving 32 characters for the 16-byte digest. If the digest cannot be computed,
     * the raw concatenation is returned instead, and a null part appends as the text null.
     */
    private String computeHash(String domainName, String appName, String appVersion, String name, String type) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            sb.append(domainName).append(appName).append(appVersion).append(name).append(type);
            byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();

        } catch (Exception e) {
            logger.warn("Failed to compute hash", e);
        }
        return domainName + appName + appVersion + name + type;
    }

    /**
     * Same digest over domain, archive path and file name in that order; the same order must be
     * used wherever this archive's properties are later found or deleted.
     */
    private String computeHash(EarFile earFile) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            sb.append(earFile.getDomainName()).append(earFile.getEarFilePath()).append(earFile.getFileName());
            byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();

        } catch (Exception e) {
            logger.warn("Failed to compute hash", e);
        }
        return earFile.getDomainName() + earFile.getEarFilePath() + earFile.getFileName();
    }

    /**
     * Digest of application id followed by name; since createApplication uses a random UUID as id,
     * each created application gets its own properties id.
     */
    private String computeHash(Application app, String appId) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            sb.append(appId).append(app.getName());
            byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            logger.warn("Failed to compute hash", e);
        }
        return appId + app.getName();
    }

    /**
     * Digest of application id followed by node name, so one application deployed to two nodes
     * gets two property sets, while recomputing for the same pair, as updateAppInstance does,
     * yields the stored id.
     */
    private String computeHash(AppInstance appInstance, String appId) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            sb.append(appId).append(appInstance.getAppNodeName());
            byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            logger.warn("Failed to compute hash", e);
        }
        return appId + appInstance.getAppNodeName();
    }

    /**
     * Browses the whole config space without a filter and rebuilds each AppNodeConfig by decoding
     * its four property blobs with QueryUtils.toMap; the browser is stopped in finally even when
     * reading fails.
     */
    @Override
    public Collection<AppNodeConfig> getAllAppNodeConfigurations() throws Exception {

        HashSet<AppNodeConfig> appConfigSet = new HashSet<AppNodeConfig>();
        BrowserDef appNodeConfigBrowserDef = BrowserDef.create();
        // No timeout is set here, unlike the filtered browsers elsewhere in this class, so the
        // BrowserDef default applies.
        appNodeConfigBrowserDef.setPrefetch(-1L);
        appNodeConfigBrowserDef.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
        Browser appNodeConfigBrowser = null;

        Space appNodeConfigSpace = connection.getAppNodeConfigSpace();

        try {
            appNodeConfigBrowser = appNodeConfigSpace.browse(BrowserType.GET, appNodeConfigBrowserDef);
            Tuple response = null;
            while ((response = appNodeConfigBrowser.next()) != null) {
                AppNodeConfig config = new AppNodeConfig();
                config.setAppSpaceName(response.getString("appSpaceName"));
                config.setDomainName(response.getString("domainName"));
                config.setName(response.getString("appNodeName"));
                config.setProperties(QueryUtils.toMap((byte[]) response.get("properties")));
                config.setTraFileProperties(QueryUtils.toMap((byte[]) response.get("traFileProperties")));
                config.setAppSpaceTraFileProperties(QueryUtils.toMap((byte[]) response.get("appspaceTraFileProperties")));
                config.setDefaultTraFileProperties(QueryUtils.toMap((byte[]) response.get("defaultTraFileProperties")));
                appConfigSet.add(config);
            }
        } catch (ASException e) {
            throw new RuntimeException("Failed to get all AppNodeConfigurations", e);
        } finally {
            if (appNodeConfigBrowser != null) {
                try {
                    appNodeConfigBrowser.stop();
                } catch (ASException as) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to stop the browser.", as);
                    }
                }
            }
        }
        return appConfigSet;
    }
    
    /**
     * TEA settings live in a single tuple whose teaServer field is init. Any failure, including a
     * missing tuple that leaves t null, is rethrown as BaseException.
     */
    @Override
    public TeaServer getTEAServerInfo() throws Exception {
        try {
            Tuple t = Tuple.create();
            t.put("teaServer", "init");

            t = connection.getBWTeaAgentSpace().get(t);

            TeaServer teaServer = new TeaServer();
            teaServer.setRegisteredTEAAgentName(t.getString("agentName"));
            teaServer.setUrl(t.getString("teaServerURL"));
            teaServer.setAutoTEAAgentRegistration(t.getBoolean("autoRegistration"));
            return teaServer;
        }
        catch (Exception e) {
            throw new BaseException("Error browsing tea agent space: ", e);
        }
    }
    
    /**
     * Read-modify-write of the single TEA tuple that changes only the agent name; removeTEAAgent
     * reuses it with null.
     */
    @Override
    public void updateTEAAgent(String teaAgentName) throws Exception {
        try {
            Tuple t = Tuple.create();
            t.put("teaServer", "init");

            t = connection.getBWTeaAgentSpace().get(t);
            t.put("agentName", teaAgentName);
            
            connection.getBWTeaAgentSpace().put(t);
        }
        catch (Exception e) {
            throw new BaseException("Error updating tea agent space: ", e);
        }
    }
    
    @Override
    public void removeTEAAgent() throws Exception {
        updateTEAAgent(null);
    }
    
    /**
     * Changes only the URL on the existing TEA tuple.
     */
    @Override
    public void setTEAServerURL(String teaServerURL) throws Exception {
        try {
            Tuple t = Tuple.create();
            t.put("teaServer", "init");

            t = connection.getBWTeaAgentSpace().get(t);
            t.put("teaServerURL", teaServerURL);
            
            connection.getBWTeaAgentSpace().put(t);
        }
        catch (Exception e) {
            throw new BaseException("Error browsing tea agent space: ", e);
        }
        
    }
    
    /**
     * The one TEA writer here that creates the tuple when it is absent, setting just teaServer and
     * autoRegistration; the other writers need the tuple to exist already.
     */
    @Override
    public void setTEAAgentAutoRegistration(boolean on) throws Exception {
        try {
            Tuple t = Tuple.create();
            t.put("teaServer", "init");
            
            Tuple existingTuple = connection.getBWTeaAgentSpace().get(t);
            
            if(existingTuple == null) {            
                existingTuple = Tuple.create();
                existingTuple.put("teaServer", "init");
                existingTuple.putBoolean("autoRegistration", on);
            } else {
                existingTuple.putBoolean("autoRegistration", on);
            }

            connection.getBWTeaAgentSpace().put(existingTuple);
        } catch (Exception e) {
            throw new BaseException("Error browsing tea agent space: ", e);
        }
    }
    
    /**
     * A missing tuple reads as false rather than as an error.
     */
    @Override
    public boolean isTEAAgentAutoRegistration() throws  Exception {
        try {
            Tuple t = Tuple.create();
            t.put("teaServer", "init");
            t = connection.getBWTeaAgentSpace().get(t);
            
            if(t == null)
                return false;
            
            return t.getBoolean("autoRegistration");
        } catch (Exception e) {
            throw new BaseException("Error browsing tea agent space: ", e);
        }
    }

    @Override
    public Collection<ApplicationNode> getAppNodeServerInfo(String machineName, String key) throws Exception {
        return null;
    }

    @Override
    public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
        return null;
    }

	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName,
			String domainName) throws Exception {
		return null;
	}

	@Override
	public void setAppInstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {
		
	}

	@Override
	public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery appStateQuery)
			throws Exception {
		return null;
	}



	@Override
	public void setApplicationProcessStats(String processStats) throws Exception {
		
	}



	@Override
	public void setApplicationActivityStats(String activityStats) throws Exception {
		
	}



	@Override
	public void setApplicationTransitionStats(String transtionStats) throws Exception {
		
	}

}
