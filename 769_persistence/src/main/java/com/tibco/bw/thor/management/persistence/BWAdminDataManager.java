/*
 * Declares the storage contract for admin data: machines, domains and their agent configs, app
 * spaces, app nodes with their runtime state and configuration, applications and their instances,
 * installed software, executed commands and archive files. Most reads take a query object and
 * return one entity, a Collection or a long count, while writes take the entity, often with the
 * domain and app space names that place it. BWAdminDataManagerFactory builds one implementation
 * and hands out that single instance, so callers that go through it share one store. Nearly every
 * method declares throws Exception, so callers must handle failure generically; the three
 * IgnoreCase lookups declare none.
 */
package com.tibco.bw.thor.management.persistence;

import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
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
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * BWAdminDataManager provides the interface to persist admin data loaded to
 * bwadmin.
 */
public interface BWAdminDataManager {

	/**
	 * Connection settings arrive as a Properties object, the same type the factory reads
	 * bw.agent.technology.type and bw.admin.mode from; destroyConnection is the matching teardown
	 * and takes no argument.
	 */
	public abstract void initConnection(Properties props) throws Exception;

	public abstract void destroyConnection() throws Exception;

	public abstract Collection<Machine> getMachines(MachineQuery params) throws Exception;

	public abstract Collection<Domain> getAllDomains(DomainQuery params) throws Exception;

	/**
	 * Unlike the query-based lookups, agents of a domain are picked by the domain name plus a
	 * free-form filter string, and come back as DomainConfig entries rather than AgentInfo.
	 */
	public abstract Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName, String filter) throws Exception;

	public abstract Collection<DomainConfig> getAllDomainConfigs(DomainQuery params) throws Exception;

	public abstract Collection<AgentInfo> getAllAgents(AgentQuery params) throws Exception;

	public abstract Collection<AppSpace> getAllAppSpaces(AppSpaceQuery params) throws Exception;
	
	/**
	 * Counts come back as long and take the same query type as the matching list method, so one
	 * query object can drive both the count and the list.
	 */
	public abstract long getAppSpaceCount(AppSpaceQuery params) throws Exception;

	/**
	 * getAllAppNodes and getAllApplications filter by AppSpaceQuery, not by AppNodeQuery or
	 * ApplicationQuery; getApplications is the variant that takes an ApplicationQuery.
	 */
	public abstract Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery params) throws Exception;

	public abstract long getAppNodeCount(AppSpaceQuery params) throws Exception;
	
	public abstract Collection<Application> getAllApplications(AppSpaceQuery params) throws Exception;

	public abstract Collection<Application> getApplications(ApplicationQuery params) throws Exception;
	
	public abstract Collection<AppInstance> getAllAppInstances(AppInstanceQuery params) throws Exception;

	public abstract Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery params) throws Exception;
	
	public abstract Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery params) throws Exception;

	public abstract Collection<EarFile> getEarFiles(EarFileQuery params) throws Exception;
	
	/**
	 * Summary and full variants take the same EarFileQuery and return the same EarFile type, so a
	 * returned object does not itself tell a caller which variant produced it.
	 */
	public abstract Collection<EarFile> getEarFileSummaries(EarFileQuery params) throws Exception;
	
	public abstract long getArchiveCount(EarFileQuery params) throws Exception;
	
	public void addMachine(Machine machine) throws Exception;

	public void deleteMachine(String machineName) throws Exception;

	/**
	 * The lookup key is a whole Machine object rather than a query or a name, while deleteMachine
	 * takes only the machine name.
	 */
	public Machine getMachine(Machine machine) throws Exception;

	public void deleteInstalledSoftware(InstalledSoftware installedSoftware) throws Exception;
	
	public void updateMachine(Machine machine) throws Exception;

	public void createDomain(Domain domain) throws Exception;

	public void deleteDomain(Domain domain) throws Exception;
	
	/**
	 * Reads and updates of a domain are keyed by a DomainQuery, while creation and deletion take
	 * the Domain itself.
	 */
	public Domain getDomain(DomainQuery params) throws Exception;

	public void updateDomain(DomainQuery params, Domain domain) throws Exception;
	
	/**
	 * Declares no checked exception, so an implementation must report failures as unchecked
	 * exceptions or through its return value; getAppNodeIgnoreCase and getApplicationIgnoreCase
	 * follow the same rule.
	 */
	public Domain getDomainIgnoreCase(DomainQuery params);

	public void addBWAgent(AgentInfo agent) throws Exception;

	public void deleteBWAgent(String bwAgentName) throws Exception;

	public AgentInfo getAgentInfo(AgentQuery params) throws Exception;
	
	/**
	 * Agent membership in a domain is addressed by the domain name, with the agent carried as a
	 * DomainConfig when added and named by a string when removed or read.
	 */
	public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception;

	public void removeBWAgentFromDomain(String domainName, String bwAgentName) throws Exception;

	public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception;

	public TeaServer getTEAServerInfo() throws Exception;

	public void updateTEAAgent(String agentName) throws Exception;

	public void removeTEAAgent() throws Exception;

	public void setTEAServerURL(String url) throws Exception;

	/**
	 * The auto-registration flag is written here as a boolean and read back with
	 * isTEAAgentAutoRegistration; none of the TEA methods takes a domain or query argument.
	 */
	public void setTEAAgentAutoRegistration(boolean autoRegister) throws Exception;

	public boolean isTEAAgentAutoRegistration() throws Exception;

	/**
	 * createAppSpace and addAppSpaceConfig take the same three arguments: the owning domain name,
	 * the AppSpace and its AppSpaceConfig.
	 */
	public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig)
			throws Exception;

	public void addAppSpaceConfig(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig)
			throws Exception;

	public void deleteAppSpaceConfig(AppSpaceQuery params) throws Exception;

	public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery params) throws Exception;
	
	/**
	 * Get all AppSpace configs matching the query.
	 */
	public Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery params) throws Exception;

	public AppSpace getAppSpace(AppSpaceQuery params) throws Exception;

	public void updateAppSpaceConfig(AppSpaceQuery params, AppSpaceConfig appSpaceConfig) throws Exception;

	public void updateAppSpace(@Deprecated AppSpaceQuery params,AppSpace appSpace) throws Exception;
	
	/**
	 * An app node is placed by three names, domain, app space and agent, given before the node
	 * itself.
	 */
	public void createAppNode(String domainName, String appSpaceName, String bwAgent,
			ApplicationNode appNode) throws Exception;

	public void deleteAppNode(AppNodeQuery params) throws Exception;

	public ApplicationNode getAppNode(AppNodeQuery params) throws Exception;
	
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery params);

	/**
	 * Among the update methods only this one returns an ApplicationNode;
	 * updateAutoStartPropertyOfComponent returns a boolean and the rest return nothing.
	 */
	public ApplicationNode updateAppNode(AppNodeQuery params, ApplicationNode node) throws Exception;

	/**
	 * Sets the runtime state information of the application nodes.
	 */
	public void setAppNodeRuntimeState(AppNodeRuntimeState runTimeState) throws Exception;

	/**
	 * App node runtime state and configuration are written and deleted by passing the whole
	 * object, and read back through an AppNodeQuery.
	 */
	public void deleteAppNodeRuntimeState(AppNodeRuntimeState runTimeState) throws Exception;

	public void setAppNodeConfiguration(AppNodeConfig config) throws Exception;

	public void deleteAppNodeConfiguration(AppNodeConfig config) throws Exception;

	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery params) throws Exception;

	public AppNodeConfig getAppNodeConfiguration(AppNodeQuery params) throws Exception;

	/**
	 * The only collection read in this contract that takes no argument at all.
	 */
	public Collection<AppNodeConfig> getAllAppNodeConfigurations() throws Exception;

	public void createApplication(String domainName, String appSpaceName, Application application)
			throws Exception;

	public void deleteApplication(String domainName, String appSpaceName, Application application)
			throws Exception;

	public Application getApplication(ApplicationQuery params) throws Exception;
	
	public long getApplicationCount(ApplicationQuery params) throws Exception;

	public void updateApplication(Application application) throws Exception;

	/**
	 * Deprecated; the overload above takes just the Application, with no query.
	 */
	@Deprecated
	public void updateApplication(ApplicationQuery params, Application application)
			throws Exception;

	public Application getApplicationIgnoreCase(ApplicationQuery params);
	
	/**
	 * App instances are created and updated against their owning Application, but
	 * deleteAppInstance takes only a domain and an app space name, with no instance or application
	 * argument.
	 */
	public void createAppInstance(Application application, AppInstance appInstance)
			throws Exception;

	public void updateAppInstance(AppInstanceQuery params, AppInstance newAppInstance,
			Application application) throws Exception;

	public void deleteAppInstance(String domainName, String appSpaceName) throws Exception;

	public AppInstance getAppInstance(AppInstanceQuery params) throws Exception;

	public void addInstalledSoftware(String machineName, InstalledSoftware installedSoftware) throws Exception;
		
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery params) throws Exception;
	
	public void createCommandHistory(ExecutedCommand executedCommand) throws Exception;

	/**
	 * Upload takes a tag string alongside the EarFile, while deleteEarFile takes only the EarFile.
	 */
	public void uploadEarFile(String tag, EarFile earFile) throws Exception;
	
	public EarFile getEarFile(EarFileQuery params) throws Exception;
	
	public EarFile getEarFileSummary(EarFileQuery params) throws Exception;
	
	public void deleteEarFile(EarFile earFile) throws Exception;	
	
	/**
	 * Exposes TEA Agent specific data (For BW Admin Dashboard view)
	 * @param deviceName
	 * @param agentName
	 */
	public Collection<ApplicationNode> getAppNodeServerInfo(String deviceName, String agentName) throws Exception;

	/**
	 * Exposes TEA Agent specific data (For Commands view)
	 * @param deviceName
	 * @param agentName
	 */
	public Collection<ExecutedCommand> getCommandHistoryRecords(String deviceName, String agentName) throws Exception;
	
	/**
	 * Exposes TEA Agent specific data (For Application Instance Process Details view)
	 * @param deviceName
	 * @param agentName
	 * @param appNodeName
	 */
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String deviceName, String agentName, String appNodeName) throws Exception;


	/**
	 * Exposes TEA Agent specific functionality (For AI state update)
	 * @param runTimeState
	 */
	public void setAppInstanceRuntimeState(AppInstanceRuntimeState runTimeState) throws Exception;
	
	/**
	 * Two runtime-state reads exist: this one returns typed AppInstanceRuntimeState objects for a
	 * query, while getAppInstanceRuntimeStates returns rows as maps from String keys to Object
	 * values, picked by device, agent and app node names.
	 */
	public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery params) throws Exception;

	/**
	 * The three statistics setters take only a device name and return nothing.
	 */
	public void setApplicationProcessStats(String deviceName) throws Exception;

	public void setApplicationActivityStats(String deviceName) throws Exception;

	public void setApplicationTransitionStats(String deviceName) throws Exception;

	/**
	 * Archive and folder listings come back as String-to-String maps rather than as EarFile
	 * objects.
	 */
	public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery params) throws Exception;

	/**
	 * Reports its result as a boolean, given a query, an archive id and the autostart value to
	 * set.
	 */
	public boolean updateAutoStartPropertyOfComponent (EarFileQuery Params, String archiveId, boolean autoStartValue) throws Exception;
	
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery params) throws Exception;

	public Collection<BWComponent> getAllComponentsFromEarFileByAppName(EarFileQuery params) throws Exception;
	
	/**
	 * Takes the app instances as one Collection in a single call rather than selecting them by
	 * query.
	 */
	public void updateAllAppInstancesToDefaultState(Collection<AppInstance> appInstanceList) throws Exception;

}
