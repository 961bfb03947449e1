/*
 * Answers machine-centred queries from the data manager, where a machine reaches domains, app
 * spaces and app nodes only through its agents. Most methods first look up the machine's agents
 * with getAgents, which delegates to a new AgentProvider, then query per agent name and merge the
 * results, removing duplicates by name or by set. getMachines can also call each agent through the
 * remote client to mark machines Running or Unreachable. The port methods gather used ports from
 * app nodes, which are read from each domain's home through BW6DomainManagementUtil, and from
 * agent config maps. The constructor needs both a data manager and a remote client, and a failure
 * of either is thrown as a RuntimeException.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MachineProvider {
	private static final Logger logger = LoggerFactory.getLogger(MachineProvider.class.getName());
	private BWAdminDataManager adm;
	private final Properties props;
	private BWAdminClient remoteAgent;

	public MachineProvider(Properties props) {
		// The assert only runs when assertions are enabled; otherwise a null props reaches the
		// factories.
		assert props != null;
		this.props = props;

		try {
			this.adm = BWAdminDataManagerFactory.getInstance(props);
		} catch (Exception ex) {
			throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()));
		}

		try {
			this.remoteAgent = BWAdminClientFactory.getInstance(props);
			// A null client is treated as a creation failure and is wrapped, with its cause, in
			// the same RuntimeException.
			if (this.remoteAgent == null)
				throw new NullPointerException("remoteAgent");
		} catch (Exception ex) {
			throw new RuntimeException("error creating remote client", ex);
		}
	}

	/**
	 * With a domain filter, a machine is kept if any of its agents has a domain config for that
	 * domain; this issues one config query per agent of every machine. The contains check keeps a
	 * machine from being added once per matching agent.
	 */
	public Collection<Machine> getMachines(MachineQuery query) throws Exception {
		// a machine is associated with a domain only through its agents
		Collection<Machine> allmachines = this.adm.getMachines(query);
		Collection<Machine> machines = new ArrayList<Machine>();
	
		if( query.getDomain() != null ) {
			
			for( Machine m : allmachines ) {
				for( AgentInfo info : m.getAgents() ) {
					DomainQuery dQuery = DomainQueryBuilder.newQuery().withName(query.getDomain()).withAgentName(info.getName()).build();
					Collection<DomainConfig> domainConfigs = adm.getAllDomainConfigs( dQuery );
					if( domainConfigs.size() > 0 && !machines.contains(m) ) {
						machines.add(m);
					}
				}
			}	
			
		} else {
			// With no domain filter, the data manager's collection is used as is, so the status
			// loop below sets status on those same objects.
			machines = allmachines;
		}

		if (!query.isStatus())
			return machines;

		// Every agent is called with "agentinfo" and the reply is discarded, since only success or
		// failure matters; the loop does not stop early. For example, agents A (throws) and B
		// (answers) give Running, and a machine with no agents gives Unreachable.
		for (Machine m : machines) {
			boolean running = false;
			for (AgentInfo info : m.getAgents()) {

				Map<String, Object> inputs = new HashMap<>();
				inputs.put("agentName", info.getName());
				try {
					this.remoteAgent.syncInvokeRemoteMethod("agentinfo", inputs);
					running = true;
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to get the AgentInfo from the remote agent [" + info.getName() + "]", ex);
					}
				}
			}
			if (running) {
				// at least one of the machine's agents is reachable
				m.setStatus(Machine.MachineStatus.Running.toString());
			} else {
				m.setStatus(Machine.MachineStatus.Unreachable.toString()); // otherwise it is Unreachable
			}
		}

		return machines;

	}

	/**
	 * obtain all the ear archives that are associated with the machine referenced
	 * by the query parameter
	 * 
	 * @param mQuery the machine query given to uniquely identify the machine to
	 *               search through
	 * @return a collection of Ear Archive containers
	 */
	public Collection<EarFile> getArchives(MachineQuery mQuery) throws Exception {
		// Archives are fetched once per domain from getDomains and appended, so the result holds
		// each domain's archives in turn.
		Collection<Domain> domains = this.getDomains(mQuery);
		Collection<EarFile> archives = new ArrayList<EarFile>();
		for (Domain domain : domains) {
			archives.addAll(this.adm
					.getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domain.getName()).build()));
		}

		return archives;
	}

	public Collection<Domain> getDomains(MachineQuery query) throws Exception {
		// domains are associated with the agent not the machine
		//
		// so first find all the agents
		// then aggregate each agent's domain so that we won't count domains more than
		// once when it is associated to more than one agent
		Map<String, DomainConfig> allDomainConfigs = new HashMap<String, DomainConfig>();
		// A domain shared by several agents is kept once, under its name, and the first config
		// seen wins. Each name is then read back as a full Domain below.
		for (AgentInfo info : this.getAgents(query.getName())) {
			// now from the agent find the domain

			DomainQuery dQuery = DomainQueryBuilder.newQuery().withAgentName(info.getName()).build();
			Collection<DomainConfig> domainConfigs = adm.getAllDomainConfigs(dQuery);
			for (DomainConfig domainConfig : domainConfigs) {
				if (!allDomainConfigs.containsKey(domainConfig.getDomainName())) {
					allDomainConfigs.put(domainConfig.getDomainName(), domainConfig);
				}
			}
		}

		Collection<Domain> domains = new ArrayList<Domain>();
		for (String domainName : allDomainConfigs.keySet()) {
			DomainQuery dQuery = DomainQueryBuilder.newQuery().withName(domainName).build();
			domains.add(adm.getDomain(dQuery));
		}

		return domains;
	}

	public Collection<AppSpaceConfig> getAppSpaceConfigs(MachineQuery query) throws Exception {

		// Agent names go into a HashSet, so agents returned more than once are queried only once;
		// the configs from each name are appended in set order.
		Collection<AgentInfo> agents = this.getAgents(query.getName());
		Collection<String> agentNames = new HashSet<String>();
		Collection<AppSpaceConfig> allappSpaceConfigs = new ArrayList<AppSpaceConfig>();
		for (AgentInfo agent : agents) {
			agentNames.add(agent.getName());
		}

		for (String agentName : agentNames) {
			allappSpaceConfigs.addAll(this.adm.getAppSpaceConfigs(
					AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withAgentName(agentName).build()));
		}

		return allappSpaceConfigs;
	}

	public Collection<AppSpace> getAppSpaces(MachineQuery query) throws Exception {

		Collection<AgentInfo> agents = this.getAgents(query.getName());
		Collection<String> agentNames = new HashSet<String>();
		Collection<AppSpace> allAppSpaces = new ArrayList<AppSpace>();
		for (AgentInfo agent : agents) {
			agentNames.add(agent.getName());
		}

		for (String agentName : agentNames) {
			// Same pattern as getAppSpaceConfigs, but the query asks for status false and deepCopy
			// false.
			allAppSpaces.addAll(this.adm.getAllAppSpaces(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(false)
					.withAgentName(agentName).deepCopy(false).build()));
		}

		return allAppSpaces;
	}

	public Collection<DomainConfig> getDomainConfigs(MachineQuery query) throws Exception {
		// Unlike getAgents, agents are read straight from the data manager by machine name,
		// without a status flag. Configs are collected in a HashSet, so duplicates collapse
		// according to DomainConfig equality.
		Collection<AgentInfo> agents = adm.getAllAgents(AgentQuery.newQueryBuilder().withMachineName(query.getName()).build());

		Collection<DomainConfig> allDomainConfigs = new HashSet<DomainConfig>();
		for (AgentInfo info : agents) {
			// now from the agent find the domain

			DomainQuery dQuery = DomainQueryBuilder.newQuery().withAgentName(info.getName()).build();
			Collection<DomainConfig> domainConfigs = adm.getAllDomainConfigs(dQuery);
			for (DomainConfig domainConfig : domainConfigs) {
				if (!allDomainConfigs.contains(domainConfig)) {
					allDomainConfigs.add(domainConfig);
				}
			}
		}
		return allDomainConfigs;

	}
	


	public Collection<ApplicationNode> getAppNodesOfMachine(MachineQuery query) throws Exception {
		Collection<DomainConfig> allDomainConfigsOfMachine = this.getDomainConfigs(query);

		Collection<AppSpace> appspaces = null;
		Collection<ApplicationNode> appNodes = null;
		Collection<ApplicationNode> appNodeSet = new HashSet<ApplicationNode>();

		if (!allDomainConfigsOfMachine.isEmpty()) {
			for (DomainConfig dc : allDomainConfigsOfMachine) {
				// App spaces and nodes are read locally from each domain's home directory rather
				// than from the data manager; nodes go into a HashSet so repeats across spaces
				// collapse.
				appspaces = BW6DomainManagementUtil.getAllLocalAppSpaces(dc.getDomainName(), dc.getHome(), null);
				if (!appspaces.isEmpty()) {
					for (AppSpace as : appspaces) {
						appNodes = BW6DomainManagementUtil.getAppNodesOfAppSpace(dc.getHome(), dc.getDomainName(),
								as.getName());
						for (ApplicationNode appNode : appNodes) {
							appNodeSet.add(appNode);
						}
					}
				}
			}
		}

		return appNodeSet;

	}

	/**
	 * The result is keyed first by app node name and then by agent name, so an agent with the same
	 * name as a node replaces that node's entry. The map of each node records its ports, domain
	 * and app space.
	 */
	public Map<String, Map<String, String>> getUsedPortInfo(MachineQuery query) throws Exception {
		Collection<ApplicationNode> appNodes = this.getAppNodesOfMachine(query);
		Map<String, Map<String, String>> portInfoMap = new HashMap<String, Map<String, String>>();
		for (ApplicationNode appNode : appNodes) {
			Map<String, String> inMap = new HashMap<String, String>();
			if (appNode.getHttpPort() != null) {
				inMap.put("httpPort", appNode.getHttpPort()); //$NON-NLS-1$
				// The HTTP interface is always recorded as localhost, whatever the node is bound
				// to.
				inMap.put("httpInterface", "localhost"); //$NON-NLS-1$
			}
			String osgiInterface = null;
			String osgiPort = null;
			if (appNode.getOsgiPort() != null) {
				if (appNode.getOsgiPort().split(":").length == 2) {
					String[] parts = appNode.getOsgiPort().split(":");
					osgiInterface = parts[0];
					osgiPort = parts[1];
				}
				if (appNode.getOsgiPort().split(":").length == 1) {
					osgiInterface = "localhost";
					osgiPort = appNode.getOsgiPort();
				}
				inMap.put("osgiInterface", osgiInterface); //$NON-NLS-1$
				inMap.put("osgiPort", osgiPort); //$NON-NLS-1$
			}
			inMap.put("domainName", appNode.getDomainName()); //$NON-NLS-1$
			inMap.put("appSpaceName", appNode.getAppSpaceName()); //$NON-NLS-1$
			portInfoMap.put(appNode.getName(), inMap);

		}

		Collection<AgentInfo> agents = null;
		try {
			agents = this.getAgents(query.getName());
		} catch (Exception e) {
			// Agent lookup failure is rethrown as a BaseException naming the machine, without the
			// original cause.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_MACHINES_FAILED_TO_OBTAIN_AGENTS,
					new Object[] { query.getName() });
		}
		for (AgentInfo agent : agents) {
			Map<String, Object> agentConfig = agent.getConfigMap();
			// A null config map is treated as empty, so the agent still gets an entry, possibly
			// with no keys.
			if (agentConfig == null)
				agentConfig = new HashMap<String, Object>();
			Map<String, String> inMap = new HashMap<String, String>();
			// The agent's http host, TEA host, TEA port, http port and https port are each added
			// only when present in the config map.
			if( agentConfig.get("bw.agent.http.host") != null ) {
				inMap.put("bw.agent.http.host", agentConfig.get("bw.agent.http.host").toString());
			}
			if( agentConfig.get("bw.agent.http.port") != null ) {
				inMap.put("bw.agent.http.port", agentConfig.get("bw.agent.http.port").toString()); //$NON-NLS-1$
			}
			if( agentConfig.get("bw.agent.https.port") != null ) {
				inMap.put("bw.agent.https.port", agentConfig.get("bw.agent.https.port").toString()); //$NON-NLS-1$
			}
			if( agentConfig.get("bw.agent.tea.agent.host") != null ) {
				inMap.put("bw.agent.tea.agent.host", agentConfig.get("bw.agent.tea.agent.host").toString()); //$NON-NLS-1$
			}
			if( agentConfig.get("bw.agent.tea.agent.port") != null ) {
				inMap.put("bw.agent.tea.agent.port", agentConfig.get("bw.agent.tea.agent.port").toString()); //$NON-NLS-1$
			}
			portInfoMap.put(agent.getName(), inMap);

		}

		return portInfoMap;
	}

	/**
	 * Returns true or throws, never false; each conflict raises a BaseException that names the
	 * node or agent using the port. Keys join interface and port with no separator, so "localhost"
	 * and "8080" give "localhost8080". The caller's interface must be spelled exactly as stored
	 * for a match.
	 */
	public boolean checkPortAvailablity(MachineQuery query, String machineInterface, String port) throws BaseException {
		String searchKey = machineInterface + port;
		Collection<ApplicationNode> appNodes;
		try {
			appNodes = this.getAppNodesOfMachine(query);
		} catch (Exception e) {
			throw new BaseException(BWAdminMessageBundle.BW6_INTERNAL_ERROR,
					new Object[] { "Failed to obtain AppNodes of machine " + query.getName() }, e);
		}

		Collection<String> interfacePortSet = new HashSet<String>();
		String osgiInterface = null;

		for (ApplicationNode appNode : appNodes) {
			if (appNode.getHttpPort() != null) {
				// HTTP ports are always keyed under localhost.
				String addrString = "localhost" + appNode.getHttpPort();
				interfacePortSet.add(addrString); //$NON-NLS-1$
			}
			if (appNode.getOsgiPort() != null) {
				String osgiPort = appNode.getOsgiPort();
				if (appNode.getOsgiPort().split(":").length == 2) {
					String[] parts = appNode.getOsgiPort().split(":");
					osgiInterface = parts[0];
					osgiPort = parts[1];

				}
				if (appNode.getOsgiPort().split(":").length == 1) {
					osgiInterface = "localhost";

				}
				String addrString = osgiInterface + osgiPort;
				interfacePortSet.add(addrString); //$NON-NLS-1$

			}

			// The check runs after each node against every key collected so far, so a conflict is
			// reported for the first node at which the key appears.
			if (interfacePortSet.contains(searchKey)) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_MESSAGE,
						new Object[] { appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName() });
			}

		}
		Collection<AgentInfo> agents = null;
		try {
			agents = this.getAgents(query.getName());
		} catch (Exception e) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_MACHINES_FAILED_TO_OBTAIN_AGENTS,
					new Object[] { query.getName() });
		}
		for (AgentInfo agent : agents) {
			Map<String, Object> agentConfig = agent.getConfigMap();
			String addrString = null;

			if (agentConfig != null && agentConfig.get("bw.agent.http.host") != null
					&& agentConfig.get("bw.agent.http.port") != null) {
				String host = agentConfig.get("bw.agent.http.host").toString();
				if (host.equals("0.0.0.0"))
					host = "localhost";
				addrString = host + agentConfig.get("bw.agent.http.port").toString();
				interfacePortSet.add(addrString); // $NON-NLS-1$
				if (interfacePortSet.contains(searchKey)) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_HTTP_PORT_CONFLICT,
							new Object[] { agentConfig.get("bw.agent.memberName") });
				}
			}
			// Second HTTP check: the same agent host paired with the internal app node
			// communication port, with its own conflict message.
			if (agentConfig != null && agentConfig.get("bw.agent.http.host") != null
					&& agentConfig.get("bw.appnode.agent.http.communication.port") != null) {
				String host = agentConfig.get("bw.agent.http.host").toString();
				if (host.equals("0.0.0.0"))
					host = "localhost";
				addrString = host + agentConfig.get("bw.appnode.agent.http.communication.port").toString();
				interfacePortSet.add(addrString); // $NON-NLS-1$
				if (interfacePortSet.contains(searchKey)) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_INTERNAL_HTTP_SERVER_PORT_CONFLICT,
							new Object[] { agentConfig.get("bw.agent.memberName") });
				}
			}

			if (agentConfig != null && agentConfig.get("bw.agent.tea.agent.host") != null
					&& agentConfig.get("bw.agent.tea.agent.port") != null) {
				String host = agentConfig.get("bw.agent.tea.agent.host").toString();
				if (host.equals("0.0.0.0"))
					host = "localhost";
				addrString = host + agentConfig.get("bw.agent.tea.agent.port").toString();
				interfacePortSet.add(addrString); // $NON-NLS-1$
				if (interfacePortSet.contains(searchKey)) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_TEA_PORT_CONFLICT,
							new Object[] { agentConfig.get("bw.agent.memberName") });
				}
			}
			if (agentConfig != null && agentConfig.get("bw.agent.technology.as.listenURL") != null) {
				String listenUrl = agentConfig.get("bw.agent.technology.as.listenURL").toString();
				listenUrl = listenUrl.replaceFirst("tcp://", "");
				String[] lparts = listenUrl.split(":");
				if (lparts.length > 1) {
					addrString = lparts[0] + lparts[1];
					interfacePortSet.add(addrString); // $NON-NLS-1$
				}
				if (interfacePortSet.contains(searchKey)) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_LISTEN_PORT_CONFLICT,
							new Object[] { agentConfig.get("bw.agent.memberName") });
				}
			}
			if (agentConfig != null && agentConfig.get("bw.agent.technology.as.remoteListenURL") != null) {
				String remoteListenUrl = agentConfig.get("bw.agent.technology.as.remoteListenURL").toString();
				remoteListenUrl = remoteListenUrl.replaceFirst("tcp://", "");
				String[] rParts = remoteListenUrl.split(":");
				if (rParts.length > 1) {
					addrString = rParts[0] + rParts[1];
					interfacePortSet.add(addrString); // $NON-NLS-1$
				}
				if (interfacePortSet.contains(searchKey)) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_RLISTEN_PORT_CONFLICT,
							new Object[] { agentConfig.get("bw.agent.memberName") });
				}

			}

		}

		return true;

	}

	public boolean checkPortAvailabilityFromDB(String machineName, String portNumber) throws Exception {
		Collection<ApplicationNode> appNodes = null;
		appNodes = this.adm.getAppNodeServerInfo(machineName, portNumber);
		for (ApplicationNode appNode : appNodes) {

			if (portNumber.equalsIgnoreCase(appNode.getHttpPort())) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_MESSAGE,
						new Object[] { appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName() });

			}

			if (appNode.getOsgiPort() != null) {
				String osgiIntercface = "localhost:" + portNumber;
				if (osgiIntercface.equalsIgnoreCase(appNode.getOsgiPort())) {
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_MESSAGE,
							new Object[] { appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName() });

				}

			}
		}

		return true;

	}

	public Collection<AgentInfo> getAgents(String machineName) throws Exception {
		// A new AgentProvider is built from the same properties on every call, and the query asks
		// for agent status as well.
		AgentQuery query = AgentQuery.newQueryBuilder().withMachineName(machineName).withStatus(true).build();
		AgentProvider aProvider = new AgentProvider(this.props);
		Collection<AgentInfo> agents = aProvider.getAgents(query);
		return agents;

	}
}
