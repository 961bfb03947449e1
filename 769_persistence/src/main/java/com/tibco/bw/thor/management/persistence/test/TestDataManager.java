/*
 * Serves fixed, hard-coded sample data through the BWAdminDataManager interface and never reads or
 * writes any store. Each listing method builds a new collection of new objects on every call, so
 * callers can change what they get without affecting later calls, and nothing they create or
 * update is kept. getAllDomains builds its result by calling getAllAppSpaces and
 * getAllBWAgentsOfDomain, and getApplicationCount, getAllAgents, getEarFileSummary and
 * getEarFileSummaries pass through to sibling methods, so editing those siblings changes these
 * results too. Most create, update, delete and set methods do nothing, and most single-item,
 * config and count lookups return null, 0 or false.
 */
package com.tibco.bw.thor.management.persistence.test;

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
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Has no fields, so every method works only from its arguments and literals, and calls can come in
 * any order, with or without initConnection first.
 */
public class TestDataManager implements BWAdminDataManager {

	/**
	 * Ignores the properties and never actually throws, so callers need no connection setup to use
	 * the sample data.
	 */
	@Override
	public void initConnection(Properties props) throws Exception {

	}
	
	/**
	 * Nothing is opened, so there is nothing to release and the method can be called any number of
	 * times.
	 */
	@Override
	public void destroyConnection() {

	}

	/**
	 * Ignores the query and returns the same nine machines in a fixed order, in a new list on
	 * every call.
	 */
	@Override
	public Collection<Machine> getMachines(MachineQuery query) {
		Collection<Machine> machines = new ArrayList<Machine>();
		// Every machine here gets null for the second and third constructor arguments, so code
		// that reads those values from these machines must handle null.
		Machine m1 = new Machine("mercury.acme.com",null,null);
		machines.add(m1);
		Machine m2 = new Machine("venus.acme.com",null,null);
		machines.add(m2);
		Machine m3 = new Machine("earth.acme.com",null,null);
		machines.add(m3);
		Machine m4 = new Machine("mars.acme.com",null,null);
		machines.add(m4);
		Machine m5 = new Machine("jupiter.acme.com",null,null);
		machines.add(m5);
		Machine m6 = new Machine("saturn.acme.com",null,null);
		machines.add(m6);
		Machine m7 = new Machine("uranus.acme.com",null,null);
		machines.add(m7);
		Machine m8 = new Machine("neptune.acme.com",null,null);
		machines.add(m8);
		Machine m9 = new Machine("pluto.acme.com",null,null);
		machines.add(m9);
		return machines;
	}

	/**
	 * Ignores the query and returns three domains. Each one gets its own new list of the four
	 * sample appspaces from getAllAppSpaces.
	 */
	@Override
	public Collection<Domain> getAllDomains(DomainQuery query) {
		Collection<Domain> domains = new ArrayList<Domain>();

		// QA Domain
		Domain qadomain = new Domain();
		qadomain.setName("QA-Domain");
		qadomain.setOwner("Alex");
		qadomain.setDescription("Developer & QA App Test Domain");
		// getAllBWAgentsOfDomain returns null in this class, so every sample domain ends up with
		// null domain configs rather than an empty list.
		qadomain.setDomainConfigs(getAllBWAgentsOfDomain("QA-Domain", null));

		// One empty query is built and reused for all three domains. getAllAppSpaces ignores it,
		// but each call still creates new AppSpace objects, so no two domains share an appspace
		// instance.
		AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder
				.newQuery().build();
		qadomain.setAppspaces(getAllAppSpaces(appspacequery));
		domains.add(qadomain);

		// UAT Domain
		Domain uatdomain = new Domain();
		uatdomain.setName("UAT-Domain");
		uatdomain.setOwner("Dana");
		uatdomain.setDescription("User Acceptance Test Domain");
		uatdomain.setDomainConfigs(getAllBWAgentsOfDomain("UAT-Domain", null));
		uatdomain.setAppspaces(getAllAppSpaces(appspacequery));
		domains.add(uatdomain);

		// PROD Domain
		Domain proddomain = new Domain();
		proddomain.setName("PROD-Domain");
		proddomain.setOwner("Robin");
		proddomain.setDescription("Production Domain");
		proddomain.setDomainConfigs(getAllBWAgentsOfDomain("PROD-Domain", null));
		proddomain.setAppspaces(getAllAppSpaces(appspacequery));
		domains.add(proddomain);

		return domains;
	}

	/**
	 * Ignores the query and always returns four appspaces with a name, description and owner.
	 * These names are the ones getAllAppNodes matches on and the ones getAllApplications uses as
	 * appspace names.
	 */
	@Override
	public Collection<AppSpace> getAllAppSpaces(AppSpaceQuery query) {
		Collection<AppSpace> appspaces = new ArrayList<AppSpace>();

		// HR AppSpace
		AppSpace hrappspace = new AppSpace();
		hrappspace.setName("HR-AppSpace");
		hrappspace.setDescription("AppSpace for deploying HR related Applications");
		hrappspace.setOwner("Alex");
		appspaces.add(hrappspace);

		// Accounting AppSpace
		AppSpace accntappspace = new AppSpace();
		accntappspace.setName("Accounting-AppSpace");
		accntappspace.setDescription("AppSpace for deploying Accounting related Applications");
		accntappspace.setOwner("Dana");
		appspaces.add(accntappspace);

		// Marketing AppSpace
		AppSpace mrktappspace = new AppSpace();
		mrktappspace.setName("Marketing-AppSpace");
		mrktappspace.setDescription("AppSpace for deploying Marketing and Business Development related Applications");
		
		mrktappspace.setOwner("Robin");
		appspaces.add(mrktappspace);

		// Fulfillment AppSpace
		AppSpace fulfillappspace = new AppSpace();
		fulfillappspace.setName("Fulfillment-AppSpace");
		fulfillappspace.setDescription("AppSpace for deploying Fulfillment related Applications");
		
		fulfillappspace.setOwner("Sam");
		appspaces.add(fulfillappspace);

		return appspaces;
	}
	/**
	 * Always 0, although getAllAppSpaces lists four appspaces, so code that checks the count
	 * before listing will see nothing.
	 */
	@Override
	public long getAppSpaceCount(AppSpaceQuery query) throws Exception {
		return 0;
	}
	
	/**
	 * Filters by query.getName() case-insensitively. A matching appspace name returns only that
	 * appspace's nodes, a null name returns all of them, and any other name returns an empty list.
	 * For example, "hr-appspace" gives 2 nodes, while null gives 2 + 2 + 2 + 4 = 10. A null query
	 * throws NullPointerException because getName is called on it.
	 */
	@Override
	public Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery query) {
		Collection<ApplicationNode> appnodes = new ArrayList<ApplicationNode>();
		// equalsIgnoreCase is called on the literal, so a null name simply fails the match and
		// falls through to the else-if. The null branches repeat each node's data, so both copies
		// must be edited together.
		if (("HR-AppSpace").equalsIgnoreCase(query.getName())) {
			// HR App Node 1
			ApplicationNode hrappnode1 = new ApplicationNode("HR-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "HR-AppSpace", "", "", "8010", "1110", "admin");
			appnodes.add(hrappnode1);
			// HR App Node 2
			ApplicationNode hrappnode2 = new ApplicationNode("HR-AppNode02", "venus.acme.com",
					"bw6", "6.0", "HR-AppSpace", "", "", "8010", "1110", "admin");
			appnodes.add(hrappnode2);
		} else if (query.getName()==null){
			// HR App Node 1
			ApplicationNode hrappnode1 = new ApplicationNode("HR-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "HR-AppSpace", "", "", "8010", "1110", "admin");
			appnodes.add(hrappnode1);
			// HR App Node 2
			ApplicationNode hrappnode2 = new ApplicationNode("HR-AppNode02", "venus.acme.com",
					"bw6", "6.0", "HR-AppSpace", "", "", "8010", "1110", "admin");
			appnodes.add(hrappnode2);
		}
		// This is a separate if, not part of the HR chain, so every appspace block is tested on
		// each call. A non-null name can match at most one block, while a null name enters every
		// else-if branch.
		if (("Accounting-AppSpace").equalsIgnoreCase(query.getName())) {
			// Accounting App Node 1
			ApplicationNode acctappnode1 = new ApplicationNode("Acct-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Accounting-AppSpace", "", "", "8020", "1120", "admin");
			appnodes.add(acctappnode1);
			// Accounting App Node 2
			ApplicationNode acctappnode2 = new ApplicationNode("Acct-AppNode02", "venus.acme.com",
					"bw6", "6.0", "Accounting-AppSpace", "", "", "8020", "1120", "admin");
			appnodes.add(acctappnode2);
		}else if (query.getName()==null){
			// Accounting App Node 1
			ApplicationNode acctappnode1 = new ApplicationNode("Acct-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Accounting-AppSpace", "", "", "8020", "1120", "admin");
			appnodes.add(acctappnode1);
			// Accounting App Node 2
			ApplicationNode acctappnode2 = new ApplicationNode("Acct-AppNode02", "venus.acme.com",
					"bw6", "6.0", "Accounting-AppSpace", "", "", "8020", "1120", "admin");
			appnodes.add(acctappnode2);
		}
		if (("Marketing-AppSpace").equalsIgnoreCase(query.getName())) {
			// Marketing App Node 1
			ApplicationNode mrktappnode1 = new ApplicationNode("Marketing-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Marketing-AppSpace", "", "", "8030", "1130", "admin");
			appnodes.add(mrktappnode1);
			// Marketing App Node 2
			ApplicationNode mrktappnode2 = new ApplicationNode("Marketing-AppNode02", "venus.acme.com",
					"bw6", "6.0", "Marketing-AppSpace", "", "", "8030", "1130", "admin");
			appnodes.add(mrktappnode2);
		} else if (query.getName()==null){
			// Marketing App Node 1
			ApplicationNode mrktappnode1 = new ApplicationNode("Marketing-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Marketing-AppSpace", "", "", "8030", "1130", "admin");
			appnodes.add(mrktappnode1);
			// Marketing App Node 2
			ApplicationNode mrktappnode2 = new ApplicationNode("Marketing-AppNode02", "venus.acme.com",
					"bw6", "6.0", "Marketing-AppSpace", "", "", "8030", "1130", "admin");
			appnodes.add(mrktappnode2);
		}
		// Fulfillment has four nodes. AppNode01 and AppNode02 are both on the first host and
		// differ in their numeric strings ("8040"/"1140" against "8050"/"1150"), while AppNode03
		// and AppNode04 reuse AppNode01's values on other hosts.
		if (("Fulfillment-AppSpace").equalsIgnoreCase(query.getName())) {
			// Fulfillment App Node 1
			ApplicationNode fullfilappnode1 = new ApplicationNode("Fulfillment-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode1);
			// Fulfillment App Node 2
			ApplicationNode fullfilappnode2 = new ApplicationNode("Fulfillment-AppNode02", "mercury.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8050", "1150", "admin");
			appnodes.add(fullfilappnode2);
			// Fulfillment App Node 3
			ApplicationNode fullfilappnode3 = new ApplicationNode("Fulfillment-AppNode03", "venus.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode3);
			// Fulfillment App Node 4
			ApplicationNode fullfilappnode4 = new ApplicationNode("Fulfillment-AppNode04", "earth.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode4);
		} else if (query.getName()==null){
			// Fulfillment App Node 1
			ApplicationNode fullfilappnode1 = new ApplicationNode("Fulfillment-AppNode01", "mercury.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode1);
			// Fulfillment App Node 2
			ApplicationNode fullfilappnode2 = new ApplicationNode("Fulfillment-AppNode02", "mercury.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8050", "1150", "admin");
			appnodes.add(fullfilappnode2);
			// Fulfillment App Node 3
			ApplicationNode fullfilappnode3 = new ApplicationNode("Fulfillment-AppNode03", "venus.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode3);
			// Fulfillment App Node 4
			ApplicationNode fullfilappnode4 = new ApplicationNode("Fulfillment-AppNode04", "earth.acme.com",
					"bw6", "6.0", "Fulfillment-AppSpace", "", "", "8040", "1140", "admin");
			appnodes.add(fullfilappnode4);
		}
		
		// The list is never null. When nothing matches, callers get an empty list.
		return appnodes;
	}

	/**
	 * Ignores the query and returns ten applications: two for HR, two for Accounting, four for
	 * Marketing and two for Fulfillment. Each one carries its appspace name and a description
	 * shared by the apps in that appspace.
	 */
	@Override
	public Collection<Application> getAllApplications(AppSpaceQuery query) {
		Collection<Application> applications = new ArrayList<Application>();

		// HR Applications
		Application payrollapp = new Application();
		payrollapp.setName("PayrollApp");
		payrollapp.setAppSpaceName("HR-AppSpace");
		payrollapp.setDescription("HR");
		applications.add(payrollapp);
		
		Application benifitsapp = new Application();
		benifitsapp.setName("BenefitsMgmtApp");
		benifitsapp.setAppSpaceName("HR-AppSpace");
		benifitsapp.setDescription("HR");
		applications.add(benifitsapp);

		// Accounting Applications
		Application acctpayableapp = new Application();
		acctpayableapp.setName("AccountsPayableApp");
		acctpayableapp.setAppSpaceName("Accounting-AppSpace");
		acctpayableapp.setDescription("Accounting");
		applications.add(acctpayableapp);
		
		Application acctrcvapp = new Application();
		acctrcvapp.setName("AccountsReceivableApp");
		acctrcvapp.setAppSpaceName("Accounting-AppSpace");
		acctrcvapp.setDescription("Accounting");
		applications.add(acctrcvapp);

		// Marketing Applications
		Application mrktdistribapp = new Application();
		mrktdistribapp.setName("DistributionMgmtApp");
		mrktdistribapp.setAppSpaceName("Marketing-AppSpace");
		mrktdistribapp.setDescription("Marketing & Business Development");
		applications.add(mrktdistribapp);
		
		Application retailapp = new Application();
		retailapp.setName("RetailMgmtApp");
		retailapp.setAppSpaceName("Marketing-AppSpace");
		retailapp.setDescription("Marketing & Business Development");
		applications.add(retailapp);
		
		Application loyaltyapp = new Application();
		loyaltyapp.setName("LoyaltyMgmtApp");
		loyaltyapp.setAppSpaceName("Marketing-AppSpace");
		loyaltyapp.setDescription("Marketing & Business Development");
		applications.add(loyaltyapp);
		
		Application inventoryapp = new Application();
		inventoryapp.setName("InventoryMgmtApp");
		inventoryapp.setAppSpaceName("Marketing-AppSpace");
		inventoryapp.setDescription("Marketing & Business Development");
		applications.add(inventoryapp);

		// Fulfillment Applications
		Application iphoneprovapp = new Application();
		iphoneprovapp.setName("iPhoneProvisioningApp");
		iphoneprovapp.setAppSpaceName("Fulfillment-AppSpace");
		iphoneprovapp.setDescription("Fulfillment");
		applications.add(iphoneprovapp);
		
		Application androidprovapp = new Application();
		// This name is all lowercase, unlike the other application names, so an exact-name
		// comparison must use this spelling.
		androidprovapp.setName("androidprovapp");
		androidprovapp.setAppSpaceName("Fulfillment-AppSpace");
		androidprovapp.setDescription("Fulfillment");
		applications.add(androidprovapp);

		return applications;
	}

	/**
	 * Collections.EMPTY_LIST is one shared, unmodifiable list, so a caller that tries to add to
	 * the result gets UnsupportedOperationException.
	 */
	@Override
	public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the same shared unmodifiable empty list, so callers must copy it before adding
	 * commands.
	 */
	@Override
	public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Discards the domain. Neither getAllDomains nor getDomain will reflect it afterwards.
	 */
	@Override
	public void createDomain(Domain domain) throws Exception {

	}

	/**
	 * Returns null for every query, including names that getAllDomains lists, so callers must
	 * null-check.
	 */
	@Override
	public Domain getDomain(DomainQuery query) throws Exception {
		return null;
	}

	/**
	 * Both the appspace and its config are ignored. getAllAppSpaces keeps returning only its four
	 * fixed entries.
	 */
	@Override
	public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {

	}

	@Override
	public void addAppSpaceConfig(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {

	}

	@Override
	public void deleteAppSpaceConfig(AppSpaceQuery query)
			throws Exception {

	}

	@Override
	public AppSpace getAppSpace(AppSpaceQuery query) throws Exception {
		return null;
	}

	/**
	 * Nothing is stored, and getAllAppNodes goes on returning only its fixed nodes.
	 */
	@Override
	public void createAppNode(String domainName, String appSpace, String host, ApplicationNode node) throws Exception {

	}

	@Override
	public void deleteAppNode(AppNodeQuery query)
			throws Exception {

	}

	@Override
	public ApplicationNode getAppNode(AppNodeQuery query)
			throws Exception {
		return null;
	}

	@Override
	public void createApplication(String domain, String appSpace, Application app) throws Exception {

	}

	@Override
	public void deleteApplication(String domain, String appSpace, Application app) throws Exception {

	}

	@Override
	public com.tibco.bw.thor.management.model.domain.Application getApplication(ApplicationQuery query) throws Exception {
		return null;
	}
	
	@Override
	public long getApplicationCount(ApplicationQuery query) throws Exception {
		// The count is whatever size getApplications reports for the same query (0 when it returns
		// null), not the eight entries returned by getAllApplications.
		Collection<Application> applications = getApplications(query);
		// getApplications in this class always returns null, so this guard makes the count 0 and
		// keeps size() from throwing NullPointerException.
		return applications == null ? 0 : applications.size();
	}

	@Override
	public void updateApplication(Application application)
			throws Exception {

	}

	@Override
	public void updateApplication(ApplicationQuery query,Application application)
			throws Exception {

	}

	@Override
	public void addInstalledSoftware(String machineName, InstalledSoftware installedSoftware) throws Exception {

	}

	@Override
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
		return null;
	}

	@Override
	public void createCommandHistory(ExecutedCommand command) throws Exception {

	}

	@Override
	public ApplicationNode updateAppNode(AppNodeQuery query,ApplicationNode node) throws Exception {
		return null;
	}

	@Override
	public void deleteDomain(Domain domain) throws Exception {

	}

	/**
	 * The state is dropped, and getAppNodeRuntimeState returns null whatever was set before.
	 */
	@Override
	public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {

	}

	@Override
	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query) throws Exception{
		return null;
	}

	/**
	 * Returns null, not an empty collection, whatever domain or pattern is passed. getAllDomains
	 * stores this null directly in each domain.
	 */
	@Override
	public Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName,String searchPattern) {
		return null;
	}

	@Override
	public void addBWAgent(com.tibco.bw.thor.management.model.domain.AgentInfo pAgentInfo) throws Exception {
		
		
	}

	@Override
	public void addBWAgentToDomain(String domainName, DomainConfig bwAgent)throws Exception {
		
		
	}

	@Override
	public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
		
		
		
	}

	/**
	 * Ignores the query and builds a new AgentInfo with a fixed admin mode, name and running state
	 * on each call. Despite the throws clause, it never throws.
	 */
	@Override
	public AgentInfo getAgentInfo(AgentQuery query)throws Exception {
		AgentInfo info = new AgentInfo();
		info.setAdminMode("testmode");
		info.setName("TestServer");
		info.setState("Running");
		
		return info;
	}

	@Override
	public void addMachine(Machine machine) throws Exception {
		
	}

	/**
	 * Returns the very object passed in, so a null argument gives null back and changes to the
	 * result are changes to the caller's machine.
	 */
	@Override
	public Machine getMachine(Machine machine)
			throws Exception {
		return machine;
		
	}

	/**
	 * Ignores both names and returns a new DomainConfig with default values, never null. This
	 * differs from getAllBWAgentsOfDomain, which returns null.
	 */
	@Override
	public DomainConfig getBWAgentOfADomain(String domainName,String agentName) throws Exception {
		DomainConfig domainConfig = new DomainConfig();
		return domainConfig;
	}

	/**
	 * Always returns a one-element list holding whatever getAgentInfo produces for the same query.
	 */
	@Override
	public Collection<AgentInfo> getAllAgents(AgentQuery query) {
		Collection<AgentInfo> coll = new ArrayList<AgentInfo>();
		// This default instance is kept if getAgentInfo throws, so the list still holds exactly
		// one element. With the current getAgentInfo it is always replaced.
		AgentInfo info = new AgentInfo();
		try {
			info = getAgentInfo(query);
		} catch (Exception e) {
			// getAllAgents declares no checked exceptions, so the Exception that getAgentInfo
			// declares has to be caught here. It is printed and then swallowed.
			e.printStackTrace();
		}
		coll.add(info);
		return coll;
	}

	@Override
	public void setAppNodeConfiguration(AppNodeConfig config) throws Exception {

	}

	@Override
	public com.tibco.bw.thor.management.model.node.AppNodeConfig getAppNodeConfiguration(
			AppNodeQuery query) throws Exception {
		return null;
	}

	/**
	 * Returns null rather than an empty collection, so callers that iterate must check for null
	 * first.
	 */
	@Override
	public Collection<DomainConfig> getAllDomainConfigs(DomainQuery query) {
		return null;
	}

	@Override
	public void createAppInstance(
			com.tibco.bw.thor.management.model.domain.Application app,AppInstance appInstance) throws Exception {

	}

	@Override
	public void updateAppSpaceConfig(AppSpaceQuery query,
			AppSpaceConfig appSpaceConfig) throws Exception {

	}

	@Override
	public void updateAppInstance(AppInstanceQuery query, AppInstance appInstance, Application application)
			throws Exception {

	}

	/**
	 * Returns null for every query, even though getAllApplications lists sample applications.
	 */
	@Override
	public Collection<com.tibco.bw.thor.management.model.domain.AppInstance> getAllAppInstances(
			AppInstanceQuery query) {
		return null;
	}

	/**
	 * The path and the archive are both ignored. Nothing is read from disk, and later EAR lookups
	 * still return null.
	 */
	@Override
	public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {

	}

	@Override
	public EarFile getEarFile(EarFileQuery query)throws Exception {
		return null;
	}

	/**
	 * Passes straight through to getEarFile, so it returns null now and will follow any change
	 * made there.
	 */
	@Override
	public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
		return getEarFile(query);
	}

	@Override
	public Collection<EarFile> getEarFiles(EarFileQuery query) {
		return null;
	}

	/**
	 * Passes through to getEarFiles and so returns null. No separate summary form is built.
	 */
	@Override
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) {
		return getEarFiles(query);
	}

	/**
	 * Always 0, which matches getEarFiles returning no archives.
	 */
	@Override
	public long getArchiveCount(EarFileQuery query) throws Exception {
		return 0;
	}

	@Override
	public void deleteEarFile(EarFile ear) throws Exception {

	}

	@Override
	public void deleteAppInstance(String appId,String appNodeName) throws Exception {

	}

	@Override
	public com.tibco.bw.thor.management.model.domain.AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
		return null;
	}

	@Override
	public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query) throws Exception {
		return null;
	}

	@Override
	public Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
		return null;
	}

	@Override
	public void updateAppSpace(AppSpaceQuery query, AppSpace updatedAppSpace) throws Exception {

	}

	/**
	 * Returns null, not an empty collection, whatever configurations were passed to
	 * setAppNodeConfiguration.
	 */
	@Override
	public Collection<AppNodeConfig> getAllAppNodeConfigurations() throws Exception{
		return null;
	}

	@Override
	public void deleteAppNodeRuntimeState(AppNodeRuntimeState state)
			throws Exception {
		
	}

	@Override
	public void deleteAppNodeConfiguration(AppNodeConfig config)
			throws Exception {
		
	}

	/**
	 * The case-insensitive lookups for domain, app node and application all return null, including
	 * for names that appear in the sample lists.
	 */
	@Override
	public Domain getDomainIgnoreCase(DomainQuery query) {
		return null;
	}

	@Override
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
		return null;
	}

	@Override
	public void updateMachine(Machine machine) throws Exception{
	}

	@Override
	public void deleteBWAgent(String bwAgentName) throws Exception {
		
	}

	@Override
	public Application getApplicationIgnoreCase(ApplicationQuery query) {
		return null;
	}

	/**
	 * Always null. getApplicationCount relies on this result and turns it into 0.
	 */
	@Override
	public Collection<Application> getApplications(ApplicationQuery query) throws Exception {
		return null;
	}

	@Override
	public void deleteMachine(String machineName) throws Exception {
		
	}

	@Override
	public void deleteInstalledSoftware(InstalledSoftware newInst) throws Exception {
	}

	@Override
	public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {
		
	}
	/**
	 * Always 0, although getAllAppNodes can return up to ten nodes for the same query.
	 */
	@Override
	public long getAppNodeCount(AppSpaceQuery query) throws Exception {
		return 0;
	}

	@Override
	public Collection<ApplicationNode> getAppNodeServerInfo(String machineName, String agentName) throws Exception {
		return null;
	}

	@Override
	public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
		return null;
	}

	@Override
	public void setAppInstanceRuntimeState(AppInstanceRuntimeState appInstanceRuntimeState) throws Exception {
		
	}

	/**
	 * Returns a null list, so callers that iterate the runtime states must check for null.
	 */
	@Override
	public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery appStateQuery) throws Exception {
		return null;
	}

	/**
	 * No state is kept, so there is nothing to reset, and the given instances are left unchanged.
	 */
	@Override
	public void updateAllAppInstancesToDefaultState(Collection<AppInstance> appInstancesInAppNode) throws Exception {
		
		
	}

	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName,
			String domainName) throws Exception {
		return null;
	}

	/**
	 * The process, activity and transition stats strings passed to these three setters are all
	 * discarded.
	 */
	@Override
	public void setApplicationProcessStats(String processStats) throws Exception {
		
	}

	@Override
	public void setApplicationActivityStats(String activityStats) throws Exception {
		
	}

	@Override
	public void setApplicationTransitionStats(String transtionStats) throws Exception {
		
	}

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
	public void setTEAAgentAutoRegistration(boolean autoRegistration) throws Exception {
		
	}

	/**
	 * Always false, even after setTEAAgentAutoRegistration(true), because that setter stores
	 * nothing.
	 */
	@Override
	public boolean isTEAAgentAutoRegistration() throws Exception {
			return false;
	}

	/**
	 * Returns a null map, not an empty one, for every query.
	 */
	@Override
	public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery query) throws Exception {
		return null;
	}

	/**
	 * Changes nothing and reports false for every component and flag value.
	 */
	@Override
	public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String componentName, boolean autoStart)
			throws Exception {
		
		return false;
	}
	

	/**
	 * Returns null for every query, so no components are ever found.
	 */
	@Override
	public Collection<BWComponent> getAllComponentsFromEarFileByAppName(EarFileQuery query) throws Exception {
		return null;
	}

	@Override
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
		return null;
	}

	

}
