/*
 * Serves the management model for domains kept on this machine by reading the local domain-homes
 * properties and the folders beneath them. Each domain appears in the properties under a
 * name.domainHome key. The list methods strip that suffix, filter names with a case-insensitive
 * pattern anchored at both ends, skip any domain whose folder is missing, and then pass the home
 * to LocalDomainUtils to build app spaces, app nodes, applications and archives. Single-item
 * lookups first resolve the domain through getDomainIgnoreCase, so paths use the name as spelled
 * in the properties. The create, update, delete and set methods do nothing, and many other reads
 * return null. Apart from its logger the class holds no state, so calls may come in any order and
 * initConnection need not precede them.
 */
package com.tibco.bw.thor.management.persistence.local;

import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *         Local mode data manager which reads the domain details from the
 *         local domain homes
 *
 */
public class BWLocalDataManager implements BWAdminDataManager {

	/**
	 * Named after the runtime class, so a subclass logs under its own name. This is the only
	 * field; every other value is read again from disk on each call.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Opens nothing and ignores the properties, because every read goes directly to the local
	 * files when it is called.
	 */
	@Override
	public void initConnection(Properties props) throws Exception {
	}

	/**
	 * Nothing to release, since initConnection keeps no connection.
	 */
	@Override
	public void destroyConnection() {
	}

	/**
	 * Builds exactly one Machine for the current host and never consults the query. The machine is
	 * added only after every step has succeeded, so an exception anywhere in the outer block is
	 * logged and the result is an empty collection rather than a half-filled machine.
	 */
	@Override
	public Collection<Machine> getMachines(MachineQuery query) {
		Collection<Machine> machines = new ArrayList<Machine>();
		// get the host information
		try {
			Machine machine = new Machine();
			machine.setName(SetupUtils.getHostName());
			// the local mode machine does not contain bwagents
			Collection<AgentInfo> agents = new ArrayList<AgentInfo>();
			// An empty agent collection is set so that callers get an empty list rather than null.
			machine.setAgents(agents);

			String osName = System.getProperty("os.name");
			String osVersion = System.getProperty("os.version");
			String osPatchLevel = System.getProperty("sun.os.patch.level");
			// The OS field joins the name and the version with a single space; for example,
			// "Linux" and "5.4" give "Linux 5.4".
			machine.setOS(osName + " " + osVersion);
			machine.setOSPatchLevel(osPatchLevel);
			// The status is fixed at Running; nothing is probed.
			machine.setStatus(Machine.MachineStatus.Running.toString());
			InetAddress address = null;
			try {
				// If the local host lookup fails, only the IP address is left unset; the machine
				// is still returned.
				address = InetAddress.getLocalHost();
				machine.setIpAddress(address.getHostAddress());
			} catch (UnknownHostException ex) {
				if (logger.isWarnEnabled()) {
					logger.warn("Cannot set the ipaddress of the machine " + ex.getMessage());
				}
			}

			// Installed software is read from the TIBCO home that SetupUtils resolves. The same
			// home is resolved again below to name the installation.
			Collection<InstalledSoftware> installedSoftware = LocalDomainUtils
					.getInstalledBW6Software(SetupUtils.getTibcoHome(null));
			String installationName = SetupUtils.getInstallationName(SetupUtils.getTibcoHome(null).toAbsolutePath().toString());
			// When SetupUtils has no installation name, the absolute path of the home is used
			// instead, so the single installation always gets a non-null name.
			if (installationName == null) {
				installationName = SetupUtils.getTibcoHome(null).toAbsolutePath().toString();
			}

			Collection<Installation> installations = new ArrayList<Installation>();
			// The machine carries exactly one installation, built with an empty second constructor
			// argument and the software found above.
			Installation inst = new Installation(installationName, "", installedSoftware);
			installations.add(inst);

			machine.setInstallations(installations);
			machines.add(machine);
		} catch (Exception ex) {
			logger.error("Failed to create Machine model", ex);
		}
		return machines;
	}

	/**
	 * Lists one Domain for each .domainHome key in the local properties that passes the query.
	 * Output follows the iteration order of Properties, which is not sorted.
	 */
	@Override
	public Collection<Domain> getAllDomains(DomainQuery query) {
		/*
		 * an exact case-insensitive match for the name, otherwise the filter
		 */
		String filter = null;
		if (query.getName() != null) {
			// A name takes precedence over a filter. For example, the name "Dev" becomes
			// "^(?i)Dev(?-i)$", which matches "dev" and "DEV" but not "dev2". The name is placed
			// into the pattern as it is.
			filter = "^(?i)" + query.getName() + "(?-i)$";
		} else if (query.getFilter() != null) {
			// The string that SetupUtils builds is applied with find below, so whether it must
			// cover the whole domain name depends on the anchors in that string.
			filter = SetupUtils.getCaseInsensitiveFilterString(query.getFilter());
		}
		Pattern pattern = null;
		if (filter != null) {
			// With neither a name nor a filter, the pattern stays null and every listed domain
			// passes.
			pattern = Pattern.compile(filter);
		}

		Properties properties = LocalDomainUtils.getLocalDomains();
		List<Domain> domains = new ArrayList<Domain>();
		String domainName = null;
		String home = null;
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {

			domainName = (String) entry.getKey();
			// every entry has two keys
			// example: bwrd777.domainHome or bwrd777.type
			if (domainName.contains(".domainHome")) {
				// Removes the 11-character suffix, so "bwrd777.domainHome" becomes "bwrd777". The
				// sibling "bwrd777.type" key is read next and yields null if it is absent.
				domainName = domainName.substring(0, domainName.length() - ".domainHome".length());

				// fetch the type for the domain from property file
				String type = properties.getProperty(domainName + ".type");

				if (pattern != null) {
					Matcher m = pattern.matcher(domainName);
					// Because the name pattern is anchored at both ends, find still requires the
					// whole domain name to match.
					if (!m.find()) {
						continue;
					}
				}
				// The value is the parent folder; the domain itself lives at home/name.
				home = entry.getValue().toString();

				/*
				 * A domain listed in the DomainHomes.properties file must have
				 * its folder under the home. Otherwise log a warning and skip it
				 */
				Path domainHomePath = Paths.get(home, domainName);
				File domainRoot = domainHomePath.toFile();
				if (!domainRoot.exists()) {
					if (logger.isWarnEnabled()) {
						logger.warn("The folder " + " [" + domainRoot.getAbsolutePath() + "] is not present, "
								+ "while the DomainHomes.properties file contains the entry for the domain [" + domainName
								+ "]");
					}
					// A domain with a missing folder is left out entirely, not returned with empty
					// content.
					continue;
				}
				Domain domain = new Domain();
				domain.setType(type);
				domain.setName(domainName);

				/*
				 * DomainConfigs are stored as embedded model. So set it
				 * manually
				 */
				List<DomainConfig> domainConfigs = new ArrayList<DomainConfig>();
				DomainConfig config = new DomainConfig();
				config.setDomainName(domainName);
				// The stored home is the parent folder taken from the properties, not home/name.
				config.setHome(home);
				// local mode uses a placeholder agent name
				config.setAgentName("localhost");
				domainConfigs.add(config);
				domain.setDomainConfigs(domainConfigs);

				// if deepCopy is set in the domain query,
				// add all relevant entities to this domain
				if (query.isDeepCopy()) {
					// A deep copy loads the app spaces of this domain by its listed name and
					// carries the query's status flag. getAllAppSpaces reads the local domains
					// again once for each domain.
					AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName())
							.withStatus(query.isStatus()).build();
					
					Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);
					domain.setAppspaces(appspaces);
				}
				domains.add(domain);
			}
		}
		return domains;
	}

	/**
	 * Returns null rather than an empty collection, so callers must check for null.
	 */
	public Collection<DomainConfig> getAllMachinesOfDomain(String domainName, String searchPattern) {
		return null;
	}

	/**
	 * Walks every listed domain, or only the one whose name matches the query case-insensitively,
	 * and collects that domain's app spaces from LocalDomainUtils. A null domain name in the query
	 * searches all domains. This method passes true as the last argument, whereas the node and
	 * application lookups pass false.
	 */
	@Override
	public Collection<AppSpace> getAllAppSpaces(AppSpaceQuery query) {
		/*
		 * we may have multiple appspaces
		 */
		Collection<AppSpace> appSpaces = new ArrayList<AppSpace>();

		String domainName = query.getDomainName();
		String domainNameFilter = null;

		/*
		 * an exact case-insensitive match for the domain name
		 */
		if (domainName != null) {
			// Example: the domain "Prod" gives "^(?i)Prod(?-i)$", which matches "prod" exactly but
			// not "prod1".
			domainNameFilter = "^(?i)" + domainName + "(?-i)$";
		}

		Pattern dnPattern = null;
		if (domainNameFilter != null) {
			dnPattern = Pattern.compile(domainNameFilter);
		}

		/*
		 * AppSpaces are contained within a Domain. This means that we need to
		 * traverse the domains to get to the AppSpaces
		 */
		Properties properties = LocalDomainUtils.getLocalDomains();
		String domainName_ = null;
		String home = null;
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {

			domainName_ = (String) entry.getKey();
			// every entry has two keys
			// example: bwrd777.domainHome or bwrd777.type
			if (domainName_.contains(".domainHome")) {

				domainName_ = domainName_.substring(0, domainName_.length() - ".domainHome".length());

				if (dnPattern != null) {
					Matcher m = dnPattern.matcher(domainName_);
					// matches gives the same result as find here because the pattern is anchored
					// at both ends.
					if (!m.matches()) {
						continue;
					}
				}
				home = entry.getValue().toString();

				/*
				 * A domain listed in the DomainHomes.properties file must have
				 * its folder under the home. Otherwise log a warning and skip it
				 */
				Path domainHomePath = Paths.get(home, domainName_);
				File domainRoot = domainHomePath.toFile();
				if (!domainRoot.exists()) {
					if (logger.isWarnEnabled()) {
						logger.warn("The folder " + " [" + domainRoot.getAbsolutePath() + "] is not present, "
								+ "while the DomainHomes.properties file contains the entry for the domain [" + domainName_
								+ "]");
					}
					continue;
				}

				/*
				 * in this Domain, there may be multiple appspaces
				 */
				appSpaces.addAll(LocalDomainUtils.getAllLocalAppSpaces(domainName_, home, query, true));
			}
		}
		// An empty collection, not null, when no domain qualifies.
		return appSpaces;
	}

	@Override
	public long getAppSpaceCount(AppSpaceQuery query) throws Exception {
		// The count is the size of the full list, so counting costs as much as listing.
		return getAllAppSpaces(query).size();
	}

	/**
	 * Performs the same domain walk as getAllAppSpaces, passing false as the last argument, and
	 * then flattens the nodes of each app space into one collection.
	 */
	@Override
	public Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery query) {
		/*
		 * we may have multiple appspaces
		 */
		Collection<AppSpace> appSpaces = new ArrayList<AppSpace>();
		Collection<ApplicationNode> appNodes = new ArrayList<ApplicationNode>();

		String domainName = query.getDomainName();
		String domainNameFilter = null;

		/*
		 * an exact case-insensitive match for the domain name
		 */
		if (domainName != null) {
			domainNameFilter = "^(?i)" + domainName + "(?-i)$";
		}

		Pattern dnPattern = null;
		if (domainNameFilter != null) {
			dnPattern = Pattern.compile(domainNameFilter);
		}

		/*
		 * AppSpaces are contained within a Domain. This means that we need to
		 * traverse the domains to get to the AppSpaces
		 */
		Properties properties = LocalDomainUtils.getLocalDomains();
		String domainName_ = null;
		String home = null;
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {

			domainName_ = (String) entry.getKey();
			// every entry has two keys
			// example: bwrd777.domainHome or bwrd777.type
			if (domainName_.contains(".domainHome")) {
				domainName_ = domainName_.substring(0, domainName_.length() - ".domainHome".length());

				if (dnPattern != null) {
					Matcher m = dnPattern.matcher(domainName_);
					if (!m.matches()) {
						continue;
					}
				}
				home = entry.getValue().toString();

				/*
				 * A domain listed in the DomainHomes.properties file must have
				 * its folder under the home. Otherwise log a warning and skip it
				 */
				Path domainHomePath = Paths.get(home, domainName_);
				File domainRoot = domainHomePath.toFile();
				if (!domainRoot.exists()) {
					if (logger.isWarnEnabled()) {
						logger.warn("The folder " + " [" + domainRoot.getAbsolutePath() + "] is not present, "
								+ "while the DomainHomes.properties file contains the entry for the domain [" + domainName_
								+ "]");
					}
					continue;
				}

				/*
				 * in this Domain, there may be multiple appspaces
				 */
				appSpaces.addAll(LocalDomainUtils.getAllLocalAppSpaces(domainName_, home, query, false));
			}
		}

		for (AppSpace appSpace : appSpaces) {
			// Nodes are gathered domain by domain and app space by app space; duplicates are not
			// removed.
			appNodes.addAll(appSpace.getAppNodes());
		}

		return appNodes;
	}

	@Override
	public long getAppNodeCount(AppSpaceQuery query) throws Exception {
		// Counts by building the whole node list first.
		return getAllAppNodes(query).size();
	}

	/**
	 * Performs the same domain walk as getAllAppNodes, and then optionally keeps only the
	 * applications whose ear file matches the query.
	 */
	@Override
	public Collection<Application> getAllApplications(AppSpaceQuery query) {
		/*
		 * we may have multiple appspaces
		 */
		Collection<AppSpace> appSpaces = new ArrayList<AppSpace>();
		Collection<Application> apps = new ArrayList<Application>();

		String domainName = query.getDomainName();
		String domainNameFilter = null;

		/*
		 * an exact case-insensitive match for the domain name
		 */
		if (domainName != null) {
			domainNameFilter = "^(?i)" + domainName + "(?-i)$";
		}

		Pattern dnPattern = null;
		if (domainNameFilter != null) {
			dnPattern = Pattern.compile(domainNameFilter);
		}

		/*
		 * AppSpaces are contained within a Domain. This means that we need to
		 * traverse the domains to get to the AppSpaces
		 */
		Properties properties = LocalDomainUtils.getLocalDomains();
		String domainName_ = null;
		String home = null;
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			domainName_ = (String) entry.getKey();
			// every entry has two keys
			// example: bwrd777.domainHome or bwrd777.type
			if (domainName_.contains(".domainHome")) {
				domainName_ = domainName_.substring(0, domainName_.length() - ".domainHome".length());
				if (dnPattern != null) {
					Matcher m = dnPattern.matcher(domainName_);
					if (!m.matches()) {
						continue;
					}
				}
				home = entry.getValue().toString();

				/*
				 * A domain listed in the DomainHomes.properties file must have
				 * its folder under the home. Otherwise log a warning and skip it
				 */
				Path domainHomePath = Paths.get(home, domainName_);
				File domainRoot = domainHomePath.toFile();
				if (!domainRoot.exists()) {
					if (logger.isWarnEnabled()) {
						logger.warn("The folder " + " [" + domainRoot.getAbsolutePath() + "] is not present, "
								+ "while the DomainHomes.properties file contains the entry for the domain [" + domainName_
								+ "]");
					}
					continue;
				}

				/*
				 * in this Domain, there may be multiple appspaces
				 */
				appSpaces.addAll(LocalDomainUtils.getAllLocalAppSpaces(domainName_, home, query, false));
			}
		}

		// The ear key is the query's name alone, or "path/name" when a path is also given. For
		// example, path "lib" and name "a.ear" give "lib/a.ear". A path without a name is ignored
		// because the key stays null.
		String matchingEarFile = query.getEarFileName();
		if (query.getEarFileName() != null) {
			matchingEarFile = query.getEarFilePath() != null
					? query.getEarFilePath() + "/" + query.getEarFileName() : query.getEarFileName();
		}

		for (AppSpace appSpace : appSpaces) {
			if (matchingEarFile != null) {
				// if ear file information is set in the
				// query, add only matching ear files

				for (Application app : appSpace.getApplications()) {
					// When the query gives a path, the application's ear is rebuilt as path + "/" +
					// name, otherwise only its name is used. It is compared to the whole query
					// string, ignoring case.
					String appEarFile = query.getEarFilePath() != null
							? app.getEarFilePath() + "/" + app.getEarFileName() : app.getEarFileName();
					// The comparison ignores case, so an application with path "LIB" and name
					// "A.ear" matches the key "lib/a.ear".
					if (matchingEarFile.equalsIgnoreCase(appEarFile)) {
						apps.add(app);
					}
				}
			} else {
				// With no ear criterion set, every application of each app space is kept.
				apps.addAll(appSpace.getApplications());
			}

		}

		return apps;
	}

	@Override
	public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) {
		// Returns null rather than an empty collection.
		return null;
	}

	@Override
	public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) {
		return null;
	}

	/**
	 * Does nothing: domains are not created, deleted or updated through this class.
	 */
	@Override
	public void createDomain(Domain domain) throws Exception {
	}

	@Override
	public void deleteDomain(Domain domain) throws Exception {
	}

	@Override
	public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {
	}

	/**
	 * Builds a Domain straight from the properties, with no folder check and no case folding. A
	 * null name returns null. A name with no entry still yields a Domain, whose home and type are
	 * then null.
	 */
	@Override
	public Domain getDomain(DomainQuery query) throws Exception {
		Domain domain = null;

		Properties localDomains = LocalDomainUtils.getLocalDomains();
		String domainName = query.getName();
		if (domainName == null) {
			return domain;
		}

		// This is a direct key lookup, so it is case-sensitive, unlike getDomainIgnoreCase.
		String domainHome = (String) localDomains.get(domainName + ".domainHome");
		domain = new Domain();
		domain.setType(localDomains.getProperty(domainName + ".type"));
		domain.setName(domainName);

		/*
		 * DomainConfigs are stored as embedded model. So set it manually
		 */
		List<DomainConfig> domainConfigs = new ArrayList<DomainConfig>();
		DomainConfig config = new DomainConfig();
		config.setDomainName(domainName);
		config.setHome(domainHome);
		// local mode uses a placeholder agent name
		config.setAgentName("localhost");

		domainConfigs.add(config);
		domain.setDomainConfigs(domainConfigs);
		return domain;
	}

	/**
	 * Does nothing; machines cannot be attached to or detached from a domain here.
	 */
	public void addMachineToDomain(String domainName, DomainConfig domainConfig) throws Exception {
	}

	public void removeMachineFromDomain(String domainName, String machineName) throws Exception {
	}

	/**
	 * Returns null.
	 */
	public DomainConfig getMachineOfADomain(String domainName, String machineName) throws Exception {
		return null;
	}

	@Override
	public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
	}

	@Override
	public void addAppSpaceConfig(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
	}

	@Override
	public void deleteAppSpaceConfig(AppSpaceQuery query) throws Exception {
	}

	/**
	 * Builds one AppSpace from the folder home/domain/appspaces/<name>, together with its nodes,
	 * applications and any config.ini. Returns null when the domain does not resolve, the folder
	 * is absent, or no repository can be created for it.
	 */
	@Override
	public AppSpace getAppSpace(AppSpaceQuery query) throws Exception {
		// Resolves the domain case-insensitively; an unknown name or more than one match yields
		// null.
		Domain domain = getDomainIgnoreCase(
				DomainQueryBuilder.newQuery().withName(query.getDomainName()).build());
		if (domain == null) {
			return null;
		}

		String domainName = domain.getName();
		// The home is looked up with the resolved spelling of the domain name, which is the key
		// spelling in the properties.
		String domainHome = LocalDomainUtils.getLocalDomainHome(domainName);
		String appSpaceName = query.getName();
		
		if (domainHome == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("The domain [" + domainName + " is not present in the DomainHomes.properties");
			}
			return null;
		}

		Path domainHomeFolder = Paths.get(domainHome);
		Path appspacesRoot = domainHomeFolder.resolve(domainName).resolve("appspaces");
		if (Files.exists(appspacesRoot) && Files.isDirectory(appspacesRoot)) {
			// The requested name is matched by AppSpaceFolderFilter; its matching rules are
			// defined in LocalDomainUtils.
			File[] appSpaceFolders = appspacesRoot.toFile()
					.listFiles(new LocalDomainUtils.AppSpaceFolderFilter(appSpaceName, null,false));

			if (appSpaceFolders == null || appSpaceFolders.length == 0) {
				return null;
			}

			// Only the first entry is used, and File.listFiles gives no guaranteed order.
			File appSpaceFolder = appSpaceFolders[0];

			// A hidden or non-directory first entry falls through to the final return of null.
			if (appSpaceFolder.isDirectory() && !appSpaceFolder.isHidden()) {
				AppSpace appSpace = null;
				// The folder's name replaces the query's spelling, so later paths and the result
				// use the name found on disk.
				appSpaceName = appSpaceFolder.getName();

				RepositoryHandler handler = null;
				try {
					// A folder counts as an app space only if a repository handler can be created
					// for it. A null handler or any exception makes the method return null.
					handler = BW6RepoUtil.createRepositoryHandler(appSpaceName, appSpaceFolder.toPath(), null, null);

					if (handler != null) {
						appSpace = new AppSpace();
						appSpace.setName(appSpaceFolder.getName());
						// Fixed values: elastic, at least one node, description "local" and owner
						// "admin"; none of them is read from disk.
						appSpace.setElastic(true);
						appSpace.setMinNodes(1);
						appSpace.setDescription("local");
						appSpace.setOwner("admin");
						appSpace.setDomainName(domainName);
						Path target = appSpaceFolder.toPath().resolve("config.ini");
						byte[] configuration = null;
						// config.ini is optional; when it is absent, the configuration stays
						// unset.
						if(Files.exists(target)){
							try {
								configuration = Files.readAllBytes(target);
								appSpace.setConfiguration(configuration);
							} catch (IOException e) {
								// This BaseException is caught by the catch below, so a read
								// failure makes the method return null rather than throw.
								throw new BaseException("Failed to read config file", e);
							}
						}
						
						Collection<AppSpaceConfig> configs = new ArrayList<AppSpaceConfig>();
						// Exactly one config, for agent "localhost", marked in sync in both status
						// fields.
						AppSpaceConfig config = new AppSpaceConfig();
						config.setAppSpaceName(appSpaceName);
						config.setAgentName("localhost");
						config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
						config.setStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

						configs.add(config);
						appSpace.setAppspaceConfigs(configs);
						// Nodes are loaded with the query's status flag; applications are loaded
						// with no further criteria.
						appSpace.setAppNodes(LocalDomainUtils.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName,null, query.isStatus()));
						appSpace.setApplications(
								LocalDomainUtils.getBW6Applications(domainHome, domainName, appSpaceName,null,null));
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Runspace for the AppSpace [" + appSpaceFolder.getName()
									+ "] is missing, So this folder is not a valid AppSpace");
						}

						return null;
					}

					return appSpace;
				} catch (Exception ex) {
					// This catch covers repository creation, the config read and the loading of
					// nodes and applications.
					if (logger.isDebugEnabled()) {
						logger.debug("Runspace for the AppSpace [" + appSpaceFolder.getName()
								+ "] is missing, so this folder is not a valid AppSpace", ex);
					}
					return null;
				}
			}

		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("There are no AppSpaces in the folder " + " [" + appspacesRoot.toAbsolutePath() + "]");
			}
			return null;
		}

		// Reached only when the first matching entry is not a visible directory.
		return null;
	}

	@Override
	public void createAppNode(String domainName, String appSpace, String host, ApplicationNode node) throws Exception {
	}

	@Override
	public void deleteAppNode(AppNodeQuery query) throws Exception {
	}

	@Override
	public ApplicationNode getAppNode(AppNodeQuery query) throws Exception {
		// Delegates to the case-insensitive lookup.
		return getAppNodeIgnoreCase(query);
	}

	@Override
	public ApplicationNode updateAppNode(AppNodeQuery query, ApplicationNode node) throws Exception {
		// Changes nothing and returns null.
		return null;
	}

	@Override
	public void createApplication(String domain, String appSpace, Application app) throws Exception {
	}

	@Override
	public void deleteApplication(String domain, String appSpace, Application app) throws Exception {
	}

	/**
	 * Requires all five fields and throws BaseException when one is missing, whereas
	 * getApplicationIgnoreCase returns null in that case.
	 */
	@Override
	public Application getApplication(ApplicationQuery query) throws Exception {
		if (query.getAppSpaceName() == null || query.getDomainName() == null || query.getName() == null
				|| query.getVersion() == null || query.getCategory() == null) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_ARG_MISSING);
		}
		return getApplicationIgnoreCase(query);
	}

	@Override
	public long getApplicationCount(ApplicationQuery query) throws Exception {
		// Counts through getApplications, so its name, filter, category and version rules apply to
		// the count.
		return getApplications(query).size();
	}

	@Override
	public void updateApplication(Application application) throws Exception {
	}

	@Override
	public void updateApplication(ApplicationQuery query, Application application) throws Exception {
	}

	@Override
	public void addInstalledSoftware(String machineName, InstalledSoftware installedSoftware) throws Exception {
	}

	@Override
	public void deleteInstalledSoftware(InstalledSoftware inst) throws Exception {
	}

	@Override
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
		return null;
	}

	@Override
	public void createCommandHistory(ExecutedCommand command) throws Exception {
	}

	/**
	 * Returns null; there is no staging area to read.
	 */
	public byte[] getFileContentFromStagingArea(String fileName) throws Exception {
		return null;
	}

	public void uploadFileToStagingArea(String earFilePath, EarFile earFile) throws Exception {

	}

	@Override
	public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
	}

	@Override
	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query) throws Exception {
		// The domain name is used exactly as given to find the home, with no case-insensitive
		// resolution, unlike getAppNodeIgnoreCase.
		return LocalDomainUtils.getStatusOfAppNode(LocalDomainUtils.getLocalDomainHome(query.getDomainName()),
				query.getDomainName(), query.getAppSpaceName(), query.getName(), null);
	}

	@Override
	public Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName, String searchPattern) {
		return null;
	}

	@Override
	public void addMachine(Machine machine) throws Exception {
	}

	@Override
	public Machine getMachine(Machine machine) throws Exception {
		return null;
	}

	@Override
	public void addBWAgent(AgentInfo agent) throws Exception {
	}

	@Override
	public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
		return null;
	}

	@Override
	public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception {
	}

	@Override
	public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
	}

	/**
	 * Resolves the domain case-insensitively and returns a DomainConfig holding its home and the
	 * agent name supplied by the caller, which is not checked against anything.
	 */
	@Override
	public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception {
		Domain domain = getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
		if (domain == null) {
			return null;
		}

		String name = domain.getName();
		DomainConfig config = null;

		Properties localDomains = LocalDomainUtils.getLocalDomains();

		// The key is built from the resolved spelling so that the case-sensitive lookup finds the
		// entry.
		String domainHome = (String) localDomains.get(name + ".domainHome");

		if (domainHome == null) {
			return null;
		}

		config = new DomainConfig();
		config.setDomainName(name);
		config.setHome(domainHome);
		config.setAgentName(agentName);

		return config;
	}

	@Override
	public Collection<AgentInfo> getAllAgents(AgentQuery query) {
		// Always empty, never null.
		Collection<AgentInfo> agents = new ArrayList<AgentInfo>();
		return agents;
	}

	@Override
	public void setAppNodeConfiguration(AppNodeConfig config) throws Exception {
	}

	@Override
	public AppNodeConfig getAppNodeConfiguration(AppNodeQuery query) throws Exception {
		return null;
	}

	@Override
	public Collection<DomainConfig> getAllDomainConfigs(DomainQuery query) {
		return null;
	}

	@Override
	public void createAppInstance(Application app, AppInstance appInstance) throws Exception {
	}

	@Override
	public void updateAppSpaceConfig(AppSpaceQuery query, AppSpaceConfig appSpaceConfig) throws Exception {
	}

	@Override
	public void updateAppInstance(AppInstanceQuery query, AppInstance appInstance, Application application)
			throws Exception {
	}

	@Override
	public Collection<AppInstance> getAllAppInstances(AppInstanceQuery query) {
		return null;
	}

	@Override
	public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {
	}

	@Override
	public EarFile getEarFile(EarFileQuery query) throws Exception {
		// Loads the full details, including modules.
		return getEarFileInternal(query, false);
	}

	@Override
	public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
		// the summary leaves out the modules
		return getEarFileInternal(query, true);
	}
	
	/**
	 * Finds the archive file under the resolved domain and fills an EarFile from the archive's own
	 * metadata. It throws only if reading the content or parsing the archive fails; an unknown
	 * domain or file yields null.
	 */
	private EarFile getEarFileInternal(EarFileQuery query, boolean isSummary) throws Exception {
		Domain domain = getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(query.getDomainName()).build());
		if (domain == null) {
			return null;
		}

		String domainName = domain.getName();
		String domainHome = LocalDomainUtils.getLocalDomainHome(domainName);
		if (domainHome == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("The domain [" + domainName + " is not present in the DomainHomes.properties");
			}

			return null;
		}

		// Returns null when LocalDomainUtils finds no archive for the path and name.
		File localEar = LocalDomainUtils.getLocalEarFile(domainHome, domainName, query.getEarFilePath(),
				query.getEarFileName());

		if (localEar == null) {
			return null;
		}

		EarFile earFile = new EarFile();
		earFile.setDomainName(domainName);
		earFile.setEntryType(EarFile.EarFileEntryType.File.toString());
		// Content is read only on request. Size is in whole kilobytes, truncated: 2500 bytes give
		// 2. Without content the size is reported as 0.
		if (query.getContent()) {
			byte[] content = Files.readAllBytes(Paths.get(localEar.getAbsolutePath()));
			earFile.setContent(content);
			earFile.setSize(content.length / 1024);
		} else {
			earFile.setSize(0L);
		}

		// Path and name are echoed from the query, not taken from the file found.
		earFile.setEarFilePath(query.getEarFilePath());
		earFile.setFileName(query.getEarFileName());
		// The archive is parsed for metadata whether or not its content was requested.
		BWEarFile ear = new BWEarFile(localEar.getAbsolutePath());
		earFile.setComponents(ear.getComponents());
		earFile.setProcesses(ear.getProcesses());
		earFile.setReferences(ear.getReferences());
		earFile.setServices(ear.getServices());
		if(!isSummary) {
			// A summary skips modules; every other field is filled in both cases.
			earFile.setModules(ear.getModules());	
		}		
		earFile.setDefaultProfileName(ear.getDefaultProfileName());
		earFile.setDescription(ear.getDescription());
		earFile.setProfileNames(ear.getProfiles());
		earFile.setAppName(ear.getApplicationName());
		earFile.setAppVersion(ear.getApplicationVersion());
		// The category is "apps" for application archives and "shared" otherwise.
		earFile.setCategory(ear.isApplication() ? "apps" : "shared");
		earFile.setProperties(ear.getProperties());
		earFile.setEarType(ear.getEarType());
		return earFile;
	}
	
	
	/**
	 * Lists archives of one resolved domain, or of all listed domains when no domain name is
	 * given, filtered by the query filter.
	 */
	@Override
	public Collection<EarFile> getEarFiles(EarFileQuery query) {
		Collection<EarFile> earFiles = new ArrayList<EarFile>();
		
		Collection<Domain> domains = new ArrayList<Domain>();
		if (query.getDomainName() != null) {
			// A named domain that is unknown or matches more than once gives an empty result.
			Domain domain = getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(query.getDomainName()).build());
			if (domain == null) {
				return earFiles;
			} 
			
			domains.add(domain);
		} else {
			// The domain name is null on this branch, so the query passed to getAllDomains carries
			// no name.
			domains.addAll(getAllDomains(DomainQueryBuilder.newQuery().withName(query.getDomainName()).build()));			
		}
		
		for(Domain domain : domains) {
			String domainHome = LocalDomainUtils.getLocalDomainHome(domain.getName());
			if (domainHome == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("The domain [" + domain.getName() + " is not present in the DomainHomes.properties");
				}

				// Returns early with whatever was gathered so far, so domains after this one are
				// not listed.
				return earFiles;
			}
			
			earFiles.addAll(LocalDomainUtils.getAllLocalArchives(domain.getName(), domainHome, query.getFilter()));			
		}
		
		return earFiles;
	}
	

	@Override
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) {
		// Summaries are the same list as getEarFiles.
		return getEarFiles(query);
	}

	@Override
	public long getArchiveCount(EarFileQuery query) throws Exception {
		// Counts by listing every archive first.
		return getEarFiles(query).size();
	}

	@Override
	public void deleteEarFile(EarFile ear) throws Exception {
	}

	@Override
	public void deleteAppInstance(String appId, String appNodeName) throws Exception {
	}

	@Override
	public AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
		// Returns null.
		return null;
	}

	@Override
	public Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
		return null;
	}

	@Override
	public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query) throws Exception {
		return null;
	}

	@Override
	public void updateAppSpace(AppSpaceQuery query, AppSpace updatedAppSpace) throws Exception {
	}

	@Override
	public Collection<AppNodeConfig> getAllAppNodeConfigurations() throws Exception {
		return null;
	}

	@Override
	public void deleteAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
	}

	@Override
	public void deleteAppNodeConfiguration(AppNodeConfig config) throws Exception {
	}

	/**
	 * Returns null; there is no TEA server information in local mode.
	 */
	@Override
	public TeaServer getTEAServerInfo() throws Exception {
		return null;
	}

	@Override
	public void updateTEAAgent(String teaAgentName) throws Exception {
	}

	@Override
	public void removeTEAAgent() throws Exception {
	}

	@Override
	public void setTEAServerURL(String teaServerURL) throws Exception {
	}

	@Override
	public void setTEAAgentAutoRegistration(boolean on) throws Exception {
	}

	@Override
	public boolean isTEAAgentAutoRegistration() throws Exception {
		// Always false.
		return false;
	}

	/**
	 * Returns the single domain that the query selects, or null when none matches, more than one
	 * matches, or listing fails.
	 */
	@Override
	public Domain getDomainIgnoreCase(DomainQuery query) {
		Collection<Domain> domains = null;
		try {
			domains = getAllDomains(query);
			if (domains.isEmpty()) {
				return null;
			} else if (domains.size() > 1) {
				if (logger.isWarnEnabled()) {
					logger.warn("Found multiple domains with the query :" + query.toString());
				}
				return null;
			} else {
				return domains.iterator().next();
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get the domain from datastore", e);
			}
			return null;
		}
	}

	/**
	 * Resolves the domain and the app space, then returns the first node whose name equals the
	 * query's name ignoring case, optionally refreshing its state and attaching its config.ini.
	 */
	@Override
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
		Domain domain = getDomainIgnoreCase(
				DomainQueryBuilder.newQuery().withName(query.getDomainName()).build());
		if (domain == null) {
			return null;
		}
		
		AppSpace appSpace = null;
		try {
			// A failure to load the app space is logged and treated the same as an absent app
			// space.
			appSpace = getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName())
					.withName(query.getAppSpaceName()).withStatus(query.isStatus()).build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get the AppSpace" + query.getAppSpaceName() + " from datastore", e);
			}
		}
		
		if(appSpace == null) {
			return null;
		}
		
		for (ApplicationNode an : appSpace.getAppNodes()) {
			// A null query name never matches, because equalsIgnoreCase returns false for null, so
			// the method returns null.
			if (an.getName().equalsIgnoreCase(query.getName())) {
				//get the current status of the AppNode
				if(query.isStatus()){
					try	{
						// A successful ping sets the state to Running. A failure is swallowed and
						// leaves the state as it was loaded.
						LocalDomainUtils.pingAppNode(an.getHttpPort());
						an.getRuntimeStatus().setState(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString());
					} catch(Exception ex){
					}
				}
				
				if(query.isConfig()){
					String domainHome = LocalDomainUtils.getLocalDomainHome(domain.getName());
					// Node config lives at home/domain/appnodes/<appspace>/<node>/config.ini; a
					// missing file leaves the config unset.
					Path appNodeRootFolder =
							Paths.get(domainHome, domain.getName(), "appnodes", appSpace.getName(), an.getName());
					Path target = appNodeRootFolder.resolve("config.ini");
					if(Files.exists(target)){
						try {
							byte[] configuration = Files.readAllBytes(target);
							an.setConfig(configuration);
						} catch (IOException e) {
							// Wrapped in an unchecked exception because this method declares no
							// checked exceptions.
							throw new RuntimeException("Failed to read config file", e);
						}
					}
				}
				return an;
			}
		}
		return null;
	}

	/**
	 * Returns the first application, across the domain's matching app spaces, whose name matches
	 * exactly ignoring case and whose version and category are equal. Returns null if any of the
	 * five query fields is null.
	 */
	@Override
	public Application getApplicationIgnoreCase(ApplicationQuery query) {
		if (query.getAppSpaceName() == null || query.getDomainName() == null || query.getName() == null
				|| query.getVersion() == null || query.getCategory() == null) {
			return null;
		}

		AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName())
				.withName(query.getAppSpaceName()).build();

		Collection<Application> allApps = getAllApplications(asQuery);

		// Only the name ignores case; version and category use equals below, so "1.0" and "1.0.0"
		// differ.
		String appNameFilter = "^(?i)" + query.getName() + "(?-i)$";
		Pattern perfectMatchPattern = Pattern.compile(appNameFilter);
		for (Application app : allApps) {
			// Filter based on application name
			String appName = app.getName();
			Matcher matcher = perfectMatchPattern.matcher(appName);

			if (matcher.find()) {
				if (app.getVersion().equals(query.getVersion()) && app.getCategory().equals(query.getCategory())) {
					return app;
				}
			}
		}

		return null;
	}

	@Override
	public void updateMachine(Machine machine) throws Exception {
	}

	/**
	 * Lists applications by domain, app space and ear criteria, then narrows them by filter or
	 * name, category and version.
	 */
	@Override
	public Collection<Application> getApplications(ApplicationQuery query) throws Exception {

		Collection<Application> apps = getAllApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(query.getDomainName()).withName(query.getAppSpaceName()).withEarFilePath((String) query.getEarFilePath())
				.withEarFileName((String) query.getEarFileName()).build());
		Collection<Application> filteredApps = new ArrayList<Application>();
		String appsFilter = null;
		// A filter takes precedence over a name. With neither, the unfiltered list is returned and
		// category and version are not applied.
		if (query.getFilter() != null) {
			appsFilter = SetupUtils.getCaseInsensitiveFilterString(query.getFilter());
		} else if (query.getName() != null) {
			appsFilter = SetupUtils.getCaseInsensitiveFilterString(query.getName());
		} else {
			return apps;
		}

		Pattern appsPattern = null;
		if (appsFilter != null) {
			appsPattern = Pattern.compile(appsFilter);
		}

		for (Application app : apps) {
			String appName = app.getName();
			// The pattern is applied with find, so whether it must cover the whole name depends on
			// the string SetupUtils builds.
			Matcher matcher = appsPattern.matcher(appName);

			if (matcher.find()) {
				// Category and version narrow the result only when set, and both are compared
				// case-sensitively.
				if(query.getCategory() !=null && !app.getCategory().equals(query.getCategory())){
					continue;
				}
				
				if(query.getVersion() !=null && !app.getVersion().equals(query.getVersion())){
					continue;
				}
				
				filteredApps.add(app);
			}
		}

		return filteredApps;
	}

	@Override
	public void deleteBWAgent(String agentName) throws Exception {
	}

	@Override
	public void deleteMachine(String machineName) throws Exception {
	}

	@Override
	public Collection<ApplicationNode> getAppNodeServerInfo(String machineName, String serverInfo) throws Exception {
		// Returns null.
		return null;
	}

	@Override
	public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
		return null;
	}

	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName,
			String domainName) throws Exception {
		// Returns null rather than an empty list.
		return null;
	}

	@Override
	public void setAppInstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {

	}

	@Override
	public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery appStateQuery)
			throws Exception {

		// Returns null.
		return null;
	}
	
	@Override
	public void setApplicationProcessStats(String processStats) throws Exception{

	}
	
	@Override
	public void setApplicationActivityStats(String activityStats) throws Exception{

	}
	
	@Override
	public void setApplicationTransitionStats(String transtionStats) throws Exception{

	}

	@Override
	public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery query) throws Exception {
		// Returns null; no archive names are listed.
		return null;
	}

	@Override
	public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String ComponentName,boolean autoStart) throws Exception {
		// Always false; no component is updated.
		return false;
	}

	@Override
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
		return null;
	}

	@Override
	public Collection<BWComponent> getAllComponentsFromEarFileByAppName(EarFileQuery query) throws Exception {
		// Returns null.
		return null;
	}

	@Override
	public void updateAllAppInstancesToDefaultState(Collection<AppInstance> appInstancesInAppNode) throws Exception {
	}

}
