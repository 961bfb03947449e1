/*
 * Keeps an in-memory model of domains, AppSpaces, AppNodes, applications, machines, agents and
 * archives in static lists, and answers the BWAdminDataManager calls by scanning those lists, so
 * no store or connection is involved. initData builds the model from the fixed string tables in
 * this class. It first registers the local agent, then fills domains, AppSpaces, AppNodes,
 * machines, applications, shared libraries and archives in that order, each step linking new
 * objects into parents made by an earlier step. Queries match names exactly, ignoring case, or
 * through a regex built from the query's name or filter. Many update, delete and lookup methods do
 * nothing or return null or false. Because the lists are static, every instance reads and writes
 * the same model.
 */
package com.tibco.bw.thor.management.persistence.test;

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
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every instance shares the static lists below. Calling initData on two instances, or twice,
 * appends the AppSpaces, nodes, applications, machines and archives again, while createDomain
 * merges a repeated domain into the existing one by name.
 */
public class TestData implements BWAdminDataManager {

	/**
	 * Fills the archive table, which is final and so must be assigned here. Each row is [domain,
	 * file name, path, entry type, description, size, category, app name, app version, content,
	 * parent, default profile]. The two Folder rows leave columns 5 to 9 null, and initEarFiles
	 * turns that into a size of 100 and no content.
	 */
	public TestData() {
		earFileData = (new String[][] { { "QA-Domain", "soap", "soap", "Folder", "", null, null, null, null, null, "root",
				"testprofile" }, { "QA-Domain", "jms", "jms", "Folder", "", null, null, null, null, null, "root", "testprofile" },
				{ "QA-Domain", "PayrollApp.ear", "", "File", "Business Area - HR", "100", "apps", "PayrollApp", "1.0",
						"Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "BenefitsMgmtApp.ear", "", "File", "Business Area - HR", "100", "apps",
						"BenefitsMgmtApp", "1.0", "Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "HiringApp.ear", "", "File", "Business Area - HR", "100", "apps", "HiringApp", "1.0",
						"Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "AccountsReceivableApp", "", "File", "Business Area - Accounting", "100", "apps",
						"AccountsReceivableApp", "1.0", "Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "AccountsPayableApp", "", "File", "Business Area - Accounting", "100", "apps",
						"AccountsPayableApp", "1.0", "Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "DistributionMgmtApp", "", "File", "Business Area - Marketing & Business Development",
						"100", "apps", "DistributionMgmtApp", "1.0", "Sample Data in the Ear File", "root",
						"testprofile" },
				{ "QA-Domain", "RetailMgmtApp", "", "File", "Business Area - Marketing & Business Development", "100",
						"apps", "RetailMgmtApp", "1.0", "Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "LoyaltyMgmtApp", "", "File", "Business Area - Marketing & Business Development", "100",
						"apps", "LoyaltyMgmtApp", "1.0", "Sample Data in the Ear File", "root", "testprofile" },
				{ "QA-Domain", "InventoryMgmtApp", "", "File", "Business Area - Marketing & Business Development",
						"100", "apps", "InventoryMgmtApp", "1.0", "Sample Data in the Ear File", "root",
						"testprofile" },
				{ "QA-Domain", "iPhoneProvisioningApp.ear", "soap", "File", "Business Area - Fulfillment", "100",
						"apps", "iPhoneProvisioningApp", "1.0", "Sample Data in the Ear File", "root/soap",
						"testprofile" },
				{ "QA-Domain", "AndroidProvisioningApp.ear", "jms", "File", "Business Area - Fulfillment", "100", "apps",
						"AndroidProvisioningApp", "1.0", "Sample Data in the Ear File", "root/jms", "testprofile" } });
	}

	/**
	 * Shared model state. The same objects also sit in each Domain's and AppSpace's own
	 * collections, so a change made through one path shows through the other, and every TestData
	 * instance sees it.
	 */
	public static List<Domain> m_domains = new ArrayList<Domain>();
	public static List<AppSpace> m_appSpaces = new ArrayList<AppSpace>();
	public static List<ApplicationNode> m_appNodes = new ArrayList<ApplicationNode>();
	public static List<Application> m_applications = new ArrayList<Application>();
	/**
	 * One entry per AppNode created through createAppNode, built by createBWEngine.
	 */
	public static List<BWEngineInfo> m_bwengines = new ArrayList<BWEngineInfo>();
	/**
	 * Ids already handed out by getUniqueAppID. Only the keys matter, and each value is null.
	 */
	public static HashMap<String, String> m_applicationIDs = new HashMap<String, String>();
	public static List<Machine> m_machines = new ArrayList<Machine>();
	/**
	 * Holds the local agent added by initData first, then one agent per machineData row.
	 * getAgentInfo returns the first match in this order.
	 */
	public static List<AgentInfo> m_agentInfos = new ArrayList<AgentInfo>();
	/**
	 * Archives from initEarFiles and uploadEarFile, searched by getEarFiles and trimmed by
	 * deleteEarFile.
	 */
	public static List<EarFile> m_archives = new ArrayList<EarFile>();
	/**
	 * Keyed by agent name. initData and initMachines put in a new TeaServer only when the name has
	 * no entry yet, so a repeated agent name keeps its first object.
	 */
	public static HashMap<String, TeaServer> m_agentToTeaServerMap = new HashMap<String, TeaServer>();

	/**
	 * Category values stored in Application.category. initApplications uses CATEGORY_APPS, and
	 * initSharedLibs writes the same text as CATEGORY_SHARED as a literal.
	 */
	public static final String CATEGORY_APPS = "apps";
	public static final String CATEGORY_SHARED = "shared";
	
	/**   
	 *  Domains:                   QA-Domain: 			UAT-Domain: 			PROD-Domain: 
	 *  	Owner:					Alex				Sam						Robin
	 *  AppSpaces				HR-AppSpace,		HR-AppSpace,			HR-AppSpace,
	 *  						Accounting,			Accounting,				Accounting, 
	 *  						Marketing,			Marketing,				Marketing,
	 *  						Fulfillment			Fulfillment				Fulfillment
	 *  AppNodes					
	 *     HR-AppSpace			HR-AppNode01		HR-AppNode01			HR-AppNode01
	 *     						HR-AppNode02		HR-AppNode02			HR-AppNode02
	 *   Accounting-AppSpace	Acct-AppNode01		Acct-AppNode01			Acct-AppNode01
	 *  						Acct-AppNode02		Acct-AppNode02			Acct-AppNode02
	 *   Marketing-AppSpace		Marketing-AppNode01	Marketing-AppNode01		Marketing-AppNode01
	 *  						Marketing-AppNode02	Marketing-AppNode02		Marketing-AppNode02
	 *   Fulfillment-AppSpace	Fulfillment-AppNode01	Fulfillment-AppNode01	Fulfillment-AppNode01
	 *  						Fulfillment-AppNode02	Fulfillment-AppNode02	Fulfillment-AppNode02
	 *  							...				...			...			...	
	 *  Applications
	 *    HR-AppSpace				PayrollApp, BenefitsMgmtApp, HiringApp
	 *    Accounting-AppSpace		AccountsReceivableApp, AccountsPayableApp
	 *    Marketing-AppSpace		InventoryMgmtApp, DistributionMgmtApp, RetailMgmtApp, LoyaltyMgmtApp	
	 */
	private final String[][] domainData = new String[][] { { "QA-Domain", "Alex", "Developer & QA App Test Domain" },
			 														{ "UAT-Domain", "Sam", "User Acceptance Test Domain" },
																			{ "PROD-Domain", "Robin", "Production Domain" } };

	/**
	 * Rows of [domain, agent host]. initDomains turns each row into a DomainConfig on the named
	 * domain, giving each of the three domains five agents.
	 */
	private final String[][] domainConfigData = new String[][] { { "QA-Domain", "mercury.acme.com" },
			{ "QA-Domain", "venus.acme.com" }, { "QA-Domain", "earth.acme.com" }, { "QA-Domain", "mars.acme.com" },
			{ "QA-Domain", "jupiter.acme.com" }, { "UAT-Domain", "mercury.acme.com" },
			{ "UAT-Domain", "venus.acme.com" }, { "UAT-Domain", "earth.acme.com" },
			{ "UAT-Domain", "mars.acme.com" }, { "UAT-Domain", "jupiter.acme.com" },
			{ "PROD-Domain", "saturn.acme.cm" }, { "PROD-Domain", "uranus.acme.cm" },
			{ "PROD-Domain", "neptune.acme.cm" }, { "PROD-Domain", "pluto.acme.cm" },
			{ "PROD-Domain", "luna.acme.cm" }};

	/**     
	 *  QA-Domain: 					HR-AppSpace							mercury, venus       min=1
	 * 									Description		
	 *   								AppSpace for deploying HR related Applications
	 *  							Accounting-AppSpace 				mercury, venus				1
	 *  									AppSpace for deploying Accounting related Applications
	 *  							Marketing-AppSpace				earth                           1
	 *  									AppSpace for deploying Marketing related Applications
	 *  							Fulfillment-AppSpace				mars, jupiter 				2
	 *  									AppSpace for deploying Fulfillment related Applications 
	 *  UAT-Domain:			HR-AppSpace 						mercury, venus				2	
	 *  							Accounting-AppSpace   				mercury, venus				2	
	 *  							Marketing-AppSpace    				earth						2
	 *  							Fulfillment-AppSpace  				mars, jupiter  				4
	 *  PROD-Domain			HR-AppSpace							saturn, uranus				2
 	 *  							Accounting-AppSpace   				saturn, uranus  			2
 	 *  							Marketing-AppSpace    				neptune						2
 	 *  							Fulfillment-AppSpace  				pluto, luna, deimos         4
	 */
	private final String[][] appSpaceData = new String[][] {
			{ "HR-AppSpace", "AppSpace for deploying HR related Applications"},
			   	{ "Accounting-AppSpace", "AppSpace for deploying Accounting related Applications"},
				{ "Marketing-AppSpace", "AppSpace for deploying Marketing related Applications"},
					{ "Fulfillment-AppSpace", "AppSpace for deploying Fulfillment related Applications"}
																										  };
	
	// AppSpaces by Domains and min. number of nodes
	private final String[][] appSpaceRuntimeStatus = new String[][] {	{ "QA-Domain", "HR-AppSpace", "1", "Running"},
																				{ "QA-Domain", "Accounting-AppSpace", "1", "Stopped"},
																					{ "QA-Domain", "Marketing-AppSpace", "1", "Running"},
																						{ "QA-Domain", "Fulfillment-AppSpace", "2", "Running"},
												
																				{ "UAT-Domain", "HR-AppSpace", "2", "Stopped"},
																					{ "UAT-Domain", "Accounting-AppSpace", "2", "Stopped"},
																						{ "UAT-Domain", "Marketing-AppSpace", "2", "Stopped"},
																							{ "UAT-Domain", "Fulfillment-AppSpace", "4", "Running"},
												
																				{ "PROD-Domain", "HR-AppSpace", "2", "Running"},
																					{ "PROD-Domain", "Accounting-AppSpace", "2", "Running"},
																						{ "PROD-Domain", "Marketing-AppSpace", "2", "Running"},
																							{ "PROD-Domain", "Fulfillment-AppSpace", "4", "Running"}
																                    															};
	
    // AppSpaces by domain and the hosts (local names) where they are deployed
	private final String[][] appSpaceConfigData = new String[][] {	{ "QA-Domain", "HR-AppSpace", "mercury.acme.com" },
															    { "QA-Domain", "HR-AppSpace", "venus.acme.com" },
																	{ "QA-Domain", "Accounting-AppSpace", "mercury.acme.com" },
		    															{ "QA-Domain", "Accounting-AppSpace", "venus.acme.com" },
			    															{ "QA-Domain", "Marketing-AppSpace", "earth.acme.com" },
				    															{ "QA-Domain", "Fulfillment-AppSpace", "mars.acme.com" },
					    															{ "QA-Domain", "Fulfillment-AppSpace", "jupiter.acme.com" },
						    														
						    					{ "UAT-Domain", "HR-AppSpace", "mercury.acme.com" },
								    				{ "UAT-Domain", "HR-AppSpace", "venus.acme.com" },
									    				{ "UAT-Domain", "Accounting-AppSpace", "mercury.acme.com" },
										    				{ "UAT-Domain", "Accounting-AppSpace", "venus.acme.com" },
											    				{ "UAT-Domain", "Marketing-AppSpace", "earth.acme.com" },
												    				{ "UAT-Domain", "Fulfillment-AppSpace", "mars.acme.com" },
													    				{ "UAT-Domain", "Fulfillment-AppSpace", "jupiter.acme.com" },
															    	{ "PROD-Domain", "HR-AppSpace", "saturn.acme.com" },
																    	{ "PROD-Domain", "HR-AppSpace", "uranus.acme.com" },
																	    	{ "PROD-Domain", "Accounting-AppSpace", "saturn.acme.com" },
																		    	{ "PROD-Domain", "Accounting-AppSpace", "uranus.acme.com" },
																			    	{ "PROD-Domain", "Marketing-AppSpace", "neptune.acme.com" },
																				    	{ "PROD-Domain", "Fulfillment-AppSpace", "pluto.acme.com" },
																					    	{ "PROD-Domain", "Fulfillment-AppSpace", "luna.acme.com" },
																						    	{ "PROD-Domain", "Fulfillment-AppSpace", "deimos.acme.com" } };

	// [DOMAIN, APPSPACE, APPNODE_NAME, SERVER_STATUS, HOST_NAME, LAST_LIFECYCLE_ACTION]
	private final String[][] appNodeData = new String[][] { { "QA-Domain", "HR-AppSpace", "HR-AppNode01", "Running", "mercury.acme.com", "start" }, // on mercury
			{ "QA-Domain", "HR-AppSpace", "HR-AppNode02", "Unreachable", "venus.acme.com", "start" }, // on venus
			{ "QA-Domain", "Accounting-AppSpace", "Acct-AppNode01", "StartFailed", "mercury.acme.com", "start" }, // on mercury
			{ "QA-Domain", "Accounting-AppSpace", "Acct-AppNode02", "Unreachable", "venus.acme.com", "start" }, // on venus
			{ "QA-Domain", "Marketing-AppSpace", "Marketing-AppNode01", "Running", "earth.acme.com", "start" }, // on earth
			{ "QA-Domain", "Marketing-AppSpace", "Marketing-AppNode02", "StartFailed", "earth.acme.com", "start" }, // on earth
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode01", "Stopped", "mars.acme.com", "start" }, // on mars
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode02", "Running", "mars.acme.com", "start" }, // on mars
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode03", "Running", "mars.acme.com", "start" }, // on mars
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode04", "Running", "jupiter.acme.com", "start" }, // on jupiter
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode05", "Running", "jupiter.acme.com", "start" }, // on jupiter
			{ "QA-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode06", "Impaired", "jupiter.acme.com", "start" }, // on jupiter

			{ "UAT-Domain", "HR-AppSpace", "HR-AppNode01", "Stopped", "mercury.acme.com", "start" }, // on mercury
			{ "UAT-Domain", "HR-AppSpace", "HR-AppNode02", "Unreachable", "venus.acme.com", "start" }, // on venus
			{ "UAT-Domain", "Accounting-AppSpace", "Acct-AppNode01", "Running", "mercury.acme.com", "start" }, // on mercury
			{ "UAT-Domain", "Accounting-AppSpace", "Acct-AppNode02", "Unreachable", "venus.acme.com", "start" }, // on venus
			{ "UAT-Domain", "Marketing-AppSpace", "Marketing-AppNode01", "Stopped", "earth.acme.com", "start" }, // on earth
			{ "UAT-Domain", "Marketing-AppSpace", "Marketing-AppNode02", "Running", "earth.acme.com", "start" }, // on earth
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode01", "Running", "mars.acme.com", "start" }, // on mars
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode02", "Running", "mars.acme.com", "start" }, // on mars
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode03", "Impaired", "mars.acme.com", "start" }, // on mars
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode04", "Impaired", "jupiter.acme.com", "start" }, // on jupiter
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode05", "Running", "jupiter.acme.com", "start" }, // on jupiter
			{ "UAT-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode06", "Running", "jupiter.acme.com", "start" }, // on jupiter

			{ "PROD-Domain", "HR-AppSpace", "HR-AppNode01", "Running", "saturn.acme.com", "start" }, // on saturn
			{ "PROD-Domain", "HR-AppSpace", "HR-AppNode02", "Running", "uranus.acme.com", "start" }, // on uranus
			{ "PROD-Domain", "Accounting-AppSpace", "Acct-AppNode01", "Running", "saturn.acme.com", "start" }, // on saturn
			{ "PROD-Domain", "Accounting-AppSpace", "Acct-AppNode02", "Running", "uranus.acme.com", "start" }, // on uranus
			{ "PROD-Domain", "Marketing-AppSpace", "Marketing-AppNode01", "Running", "uranus.acme.com", "start" }, // on uranus
			{ "PROD-Domain", "Marketing-AppSpace", "Marketing-AppNode02", "Running", "uranus.acme.com", "start" }, // on uranus
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode01", "Running", "pluto.acme.com", "start" }, // on pluto
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode02", "Running", "pluto.acme.com", "start" }, // on pluto
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode03", "Running", "luna.acme.com", "start" }, // on luna
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode04", "Running", "luna.acme.com", "start" }, // on luna
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode05", "Running", "deimos.acme.com", "start" }, // on deimos
			{ "PROD-Domain", "Fulfillment-AppSpace", "Fulfillment-AppNode06", "Running", "deimos.acme.com", "start" } // on deimos
	};

	/**
	 * Rows of [domain, AppSpace, application, status, description, ear file name, ear file path],
	 * read by index in populateApplication; the business-area text in column 4 becomes the
	 * description. The table holds 11 applications for each of the three domains, 33 in all.
	 */
	private final String[][] applicationData = new String[][] { 
		                                     	                    { "QA-Domain", "HR-AppSpace", "PayrollApp", "Running", "Business Area - HR", "PayrollApp.ear",""},
			                                                        { "QA-Domain", "HR-AppSpace", "BenefitsMgmtApp", "Running", "Business Area - HR", "BenefitsMgmtApp.ear", "" },
			                                     	                    { "QA-Domain", "HR-AppSpace", "HiringApp", "Stopped", "Business Area - HR", "HiringApp.ear", "" },
			                                     	                    { "QA-Domain", "Accounting-AppSpace", "AccountsReceivableApp", "Unreachable", "Business Area - Accounting", "AccountsReceivableApp.ear", "" },
			                                     	                    { "QA-Domain", "Accounting-AppSpace", "AccountsPayableApp", "Unreachable", "Business Area - Accounting", "AccountsPayableApp.ear", "" },
			                                     	                    { "QA-Domain", "Marketing-AppSpace", "DistributionMgmtApp", "Paused", "Business Area - Marketing & Business Development", "DistributionMgmtApp.ear", "" },
			                                     	                    { "QA-Domain", "Marketing-AppSpace", "RetailMgmtApp", "StartFailed", "Business Area - Marketing & Business Development", "RetailMgmtApp.ear", "" },
			                                     	                    { "QA-Domain", "Marketing-AppSpace", "LoyaltyMgmtApp", "FlowControlled", "Business Area - Marketing & Business Development", "LoyaltyMgmtApp.ear", "" },
			                                     	                    { "QA-Domain", "Marketing-AppSpace", "InventoryMgmtApp", "Running", "Business Area - Marketing & Business Development", "InventoryMgmtApp.ear", "" },
			                                     	                    { "QA-Domain", "Fulfillment-AppSpace", "iPhoneProvisioningApp", "Running", "Business Area - Fulfillment", "iPhoneProvisioningApp.ear", "" },
			                                     	                    { "QA-Domain", "Fulfillment-AppSpace", "AndroidProvisioningApp", "Running", "Business Area - Fulfillment", "AndroidProvisioningApp.ear", "" },
		 
			                                                        { "UAT-Domain", "HR-AppSpace", "PayrollApp", "Unreachable", "Business Area - HR", "PayrollApp.ear", "" },
			                                                        { "UAT-Domain", "HR-AppSpace", "BenefitsMgmtApp", "Unreachable", "Business Area - HR", "BenefitsMgmtApp.ear", "" },
			                                     	                    { "UAT-Domain", "HR-AppSpace", "HiringApp", "Unreachable", "Business Area - HR", "HiringApp.ear", "" },
			                                     	                    { "UAT-Domain", "Accounting-AppSpace", "AccountsReceivableApp", "Running", "Business Area - Accounting", "AccountsReceivableApp.ear", "" },
			                                     	                    { "UAT-Domain", "Accounting-AppSpace", "AccountsPayableApp", "Running", "Business Area - Accounting", "AccountsPayableApp.ear", "" },
			                                     	                    { "UAT-Domain", "Marketing-AppSpace", "DistributionMgmtApp", "Paused", "Business Area - Marketing & Business Development", "DistributionMgmtApp.ear", ""  },
			                                     	                    { "UAT-Domain", "Marketing-AppSpace", "RetailMgmtApp", "Running", "Business Area - Marketing & Business Development", "RetailMgmtApp.ear", "" },
			                                     	                    { "UAT-Domain", "Marketing-AppSpace", "LoyaltyMgmtApp", "FlowControlled", "Business Area - Marketing & Business Development", "LoyaltyMgmtApp.ear", "" },
			                                     	                    { "UAT-Domain", "Marketing-AppSpace", "InventoryMgmtApp", "Running", "Business Area - Marketing & Business Development", "InventoryMgmtApp.ear", "" },
			                                     	                    { "UAT-Domain", "Fulfillment-AppSpace", "iPhoneProvisioningApp", "Running", "Business Area - Fulfillment", "iPhoneProvisioningApp.ear", "" },
			                                     	                    { "UAT-Domain", "Fulfillment-AppSpace", "AndroidProvisioningApp", "Running", "Business Area - Fulfillment", "AndroidProvisioningApp.ear", "" },
		 
			                                                        { "PROD-Domain", "HR-AppSpace", "PayrollApp", "Running", "Business Area - HR", "PayrollApp.ear", ""  },
			                                                        { "PROD-Domain", "HR-AppSpace", "BenefitsMgmtApp", "StartFailed", "Business Area - HR", "BenefitsMgmtApp.ear", "" },
			                                     	                    { "PROD-Domain", "HR-AppSpace", "HiringApp", "Impaired", "Business Area - HR", "HiringApp.ear", "" },
			                                     	                    { "PROD-Domain", "Accounting-AppSpace", "AccountsReceivableApp", "Running", "Business Area - Accounting", "AccountsReceivableApp.ear", "" },
			                                     	                    { "PROD-Domain", "Accounting-AppSpace", "AccountsPayableApp", "Running", "Business Area - Accounting", "AccountsPayableApp.ear", "" },
			                                     	                    { "PROD-Domain", "Marketing-AppSpace", "DistributionMgmtApp", "Paused", "Business Area - Marketing & Business Development", "DistributionMgmtApp.ear", "" },
			                                     	                    { "PROD-Domain", "Marketing-AppSpace", "RetailMgmtApp", "Running", "Business Area - Marketing & Business Development", "RetailMgmtApp.ear", "" },
			                                     	                    { "PROD-Domain", "Marketing-AppSpace", "LoyaltyMgmtApp", "Running", "Business Area - Marketing & Business Development", "LoyaltyMgmtApp.ear", "" },
			                                     	                    { "PROD-Domain", "Marketing-AppSpace", "InventoryMgmtApp", "FlowControlled", "Business Area - Marketing & Business Development", "InventoryMgmtApp.ear", "" },
			                                    	                    { "PROD-Domain", "Fulfillment-AppSpace", "iPhoneProvisioningApp", "Running", "Business Area - Fulfillment", "iPhoneProvisioningApp.ear", "" },
			                                    	                    { "PROD-Domain", "Fulfillment-AppSpace", "AndroidProvisioningApp", "Running", "Business Area - Fulfillment", "AndroidProvisioningApp.ear", "" }
	};

	/**
	 * Rows of [host, status, OS]. initMachines makes one Machine and one agent of the same name
	 * per row, 14 in all, including hosts that no AppNode row uses.
	 */
	private final String[][] machineData = new String[][] { { "mercury.acme.com", "Running", "Windows 2008" },
			                                                 { "venus.acme.com", "Unreachable", "RHEL6" },
			                                                 { "earth.acme.com", "Running", "RHEL6" },
			                                                 { "mars.acme.com", "Running", "Windows 2008" },
			                                                 { "jupiter.acme.com", "Running", "RHEL6" },
			                                                 { "saturn.acme.com", "Running", "RHEL6" },
			                                                 { "uranus.acme.com", "Running", "Windows 2008" },
			                                                 { "neptune.acme.com", "Running", "RHEL6" },
			                                                 { "pluto.acme.com", "Running", "RHEL6" },
			                                                 { "luna.acme.com", "Running", "RHEL6" },
			                                                 { "deimos.acme.com", "Running", "RHEL6" },
			                                                 { "phobos.acme.com", "Running", "RHEL6" },		
			                                                 { "adrastea.acme.com", "Running", "RHEL6" },
			                                                 { "aitne.acme.com", "Running", "RHEL6" } };

	// [Domain, AppSpace, SharedLibraryName, SharedLibraryStatus, SharedLibraryStatusDetail, Used by]

	private final String[][] sharedLibraryData = new String[][] { 
		{ "QA-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "PayrollApp"},
		{ "QA-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "BenefitsMgmtApp" },
		{ "QA-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "HiringApp" },
		{ "QA-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsReceivableApp" },
		{ "QA-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsPayableApp" },
		{ "QA-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "DistributionMgmtApp" },
		{ "QA-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "RetailMgmtApp" },
		{ "QA-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "LoyaltyMgmtApp" },
		{ "QA-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "InventoryMgmtApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "iPhoneProvisioningApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "AndroidProvisioningApp" },
		                                                        
		{ "QA-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "PayrollApp"},
		{ "QA-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "BenefitsMgmtApp" },
		{ "QA-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "HiringApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "iPhoneProvisioningApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "AndroidProvisioningApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "iPhoneProvisioningApp" },
		{ "QA-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "AndroidProvisioningApp" },

		{ "UAT-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "PayrollApp"},
		{ "UAT-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "BenefitsMgmtApp" },
		{ "UAT-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "HiringApp" },
		{ "UAT-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsReceivableApp" },
		{ "UAT-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsPayableApp" },
		{ "UAT-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "DistributionMgmtApp" },
		{ "UAT-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "RetailMgmtApp" },
		{ "UAT-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "LoyaltyMgmtApp" },
		{ "UAT-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "InventoryMgmtApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "iPhoneProvisioningApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "AndroidProvisioningApp" },
		                                                        
		{ "UAT-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "PayrollApp"},
		{ "UAT-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "BenefitsMgmtApp" },
		{ "UAT-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "HiringApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "iPhoneProvisioningApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "AndroidProvisioningApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "iPhoneProvisioningApp" },
		{ "UAT-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "AndroidProvisioningApp" },

		{ "PROD-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "PayrollApp"},
		{ "PROD-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "BenefitsMgmtApp" },
		{ "PROD-Domain", "HR-AppSpace", "CommonLoggingLibrary", "", "", "HiringApp" },
		{ "PROD-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsReceivableApp" },
		{ "PROD-Domain", "Accounting-AppSpace", "CommonLoggingLibrary", "", "", "AccountsPayableApp" },
		{ "PROD-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "DistributionMgmtApp" },
		{ "PROD-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "RetailMgmtApp" },
		{ "PROD-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "LoyaltyMgmtApp" },
		{ "PROD-Domain", "Marketing-AppSpace", "CommonLoggingLibrary", "", "", "InventoryMgmtApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "iPhoneProvisioningApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "CommonLoggingLibrary", "", "", "AndroidProvisioningApp" },
		                                                        
		{ "PROD-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "PayrollApp"},
		{ "PROD-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "BenefitsMgmtApp" },
		{ "PROD-Domain", "HR-AppSpace", "OnBoardingLibrary", "", "", "HiringApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "iPhoneProvisioningApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "CreditCheckLibrary", "", "", "AndroidProvisioningApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "iPhoneProvisioningApp" },
		{ "PROD-Domain", "Fulfillment-AppSpace", "ProvisioningLibrary", "", "", "AndroidProvisioningApp" } 
	};

	/**
	 * Assigned only in the constructor, which also gives the column layout.
	 */
	private final String[][] earFileData;
	
	/**
	 * There is no connection to open, so the properties are not read; initData builds the model
	 * instead.
	 */
	@Override
	public void initConnection(Properties props) throws Exception {
		return;
	}

	/**
	 * Nothing to release, and the static lists are left as they are.
	 */
	@Override
	public void destroyConnection() {
		return;
	}

	/**
	 * Chooses one regex by precedence: a query name becomes an anchored, case-insensitive
	 * whole-name match; otherwise a filter is converted by SetupUtils; otherwise ".*" accepts
	 * everything. For example, name "EARTH" builds "^(?i)EARTH(?-i)$", which matches a machine
	 * named "earth" but not "earth2".
	 */
	@Override
	public Collection<Machine> getMachines(MachineQuery query) {
		String name = null;
		String filter = null;
		if ((name = query.getName()) != null) {
			// The name is inserted without quoting, so regex characters in it, such as ".", keep
			// their regex meaning.
			filter = new StringBuilder("^(?i)").append(name).append("(?-i)$").toString();
		} else if ((filter = query.getFilter()) != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(filter);
		} else {
			// find() on ".*" succeeds for every name, even an empty one.
			filter = ".*";
		}
		Pattern pattern = null;
		if (filter != null) {
			pattern = Pattern.compile(filter);
		}		
		List<Machine> machineList = new ArrayList<Machine>();
		for (Machine m : m_machines) {
			Matcher mt = pattern.matcher(m.getName());
			// find() searches anywhere in the name, so a filter pattern without ^ and $ matches
			// substrings, while the name branch is held to the whole name by its anchors.
			if (mt.find()) {
				machineList.add(m);
			}
		}
		return machineList;
	}

	/**
	 * Applies the same name, then filter, then match-all precedence as getMachines to domain
	 * names, and returns a new list in m_domains order.
	 */
	@Override
	public Collection<Domain> getAllDomains(DomainQuery query) {
		String name = null;
		String filter = null;
		if ((name = query.getName()) != null) {
			filter = new StringBuilder("^(?i)").append(name).append("(?-i)$").toString();
		} else if ((filter = query.getFilter()) != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(filter);
		} else {
			filter = ".*";
		}
		Pattern pattern = null;
		if (filter != null) {
			pattern = Pattern.compile(filter);
		}
		List<Domain> domains = new ArrayList<Domain>();
		for (Domain d : m_domains) {
			Matcher m = pattern.matcher(d.getName());
			if (m.find()) {
				domains.add(d);
			}
		}
		return domains;
	}

	/**
	 * Narrows AppSpaces in three steps. First it requires an exact, case-sensitive domain name
	 * when one is given. Next it applies the name or filter regex to the AppSpace name. Last, if
	 * an agent name is given, it requires at least one AppSpaceConfig for that exact agent. For
	 * example, the earth host as agent in QA-Domain returns only Marketing-AppSpace.
	 */
	@Override
	public Collection<AppSpace> getAllAppSpaces(AppSpaceQuery query) {
		String dn = query.getDomainName();
		String mn = (String) query.getAgentName();
		String name = null;
		String filter = null;
		if ((name = query.getName()) != null) {
			filter = new StringBuilder("^(?i)").append(name).append("(?-i)$").toString();
		} else if ((filter = query.getFilter()) != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(filter);
		} else {
			filter = ".*";
		}
		Pattern pattern = null;
		if (filter != null) {
			pattern = Pattern.compile(filter);
		}	
		List<AppSpace> allAppSpaces = new ArrayList<AppSpace>();
		for (AppSpace appSpace : m_appSpaces) {
			// A domain mismatch skips the regex test entirely.
			if (dn != null && !dn.equals(appSpace.getDomainName())) {
				continue;
			}
			Matcher m = pattern.matcher(appSpace.getName());
			if (m.find()) {
				if (mn == null) {
					allAppSpaces.add(appSpace);
				} else {
					for (AppSpaceConfig config : appSpace.getAppspaceConfigs()) {
						if (mn.equals(config.getAgentName())) {
							allAppSpaces.add(appSpace);
							// The break keeps an AppSpace from being added once for each matching
							// config.
							break;
						}
					}
				}
			}
		}
		return allAppSpaces;
	}
	
	/**
	 * Ignores the query and counts every AppSpace in the model, which is 12 after initData.
	 */
	@Override
	public long getAppSpaceCount(AppSpaceQuery query) throws Exception {
		return m_appSpaces.size();
	} 

	/**
	 * Here the query's name is the AppSpace name, not a node name; only the filter is tested
	 * against node names. Domain, AppSpace and agent each narrow by exact, case-sensitive equality
	 * when non-null. Example: domain QA-Domain, name Fulfillment-AppSpace and the jupiter host as
	 * agent give Fulfillment-AppNode04 to 06.
	 */
	@Override
	public Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery query) {
		String dn = query.getDomainName();
		String appSpaceName = query.getName();
		String mn = (String) query.getAgentName();
		List<ApplicationNode> allAppNodes = new ArrayList<ApplicationNode>();
		String filter = null;
		if ((filter = query.getFilter()) != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(filter);
		} else {
			filter = ".*";
		}
		Pattern pattern = null;
		if (filter != null) {
			pattern = Pattern.compile(filter);
		}	
		for (ApplicationNode appNode : m_appNodes) {
			Matcher m = pattern.matcher(appNode.getName());
			// All four conditions must hold, and a null query field counts as a match for its own
			// condition.
			if (m.find() &&
				(dn == null || dn.equals(appNode.getDomainName())) &&
				(appSpaceName == null || appSpaceName.equals(appNode.getAppSpaceName())) &&
				(mn == null || mn.equals(appNode.getAgentName()))) {
				allAppNodes.add(appNode);
			}
		}
		return allAppNodes;
	}

	/**
	 * The query name is compared with the AppSpace name, not the application name. Results are
	 * keyed by application name, so with no domain given, PayrollApp comes back once although it
	 * exists in all three domains. Hashtable values come back in no defined order.
	 */
	@Override
	public Collection<Application> getAllApplications(AppSpaceQuery query) {
		String dn = query.getDomainName();
		String an = query.getName();
		Map<String, Application> allApplications = new Hashtable<String, Application>();
		for (Application app : m_applications) {
			if ((dn != null && !dn.equals(app.getDomainName())) ||  
				(an != null && !an.equals(app.getAppSpaceName()))) {
				continue;
			}
			String n = app.getName();
			// Checking containsKey before put keeps the first application seen for a name, in
			// m_applications order, rather than the last.
			if (!allApplications.containsKey(n)) {
				allApplications.put(n, app);
			}
		}
		return allApplications.values();
	}
	
	/**
	 * Filters applications by domain, name, AppSpace, category and version, each only when the
	 * query value is non-null, then keeps one application per name, the first in m_applications
	 * order. With category "shared", domain QA-Domain and no host name, the result is four
	 * libraries, although initSharedLibs made 18 QA-Domain entries.
	 */
	public Collection<Application> getShared(ApplicationQuery query) {
		String dn = query.getDomainName();
		String an = query.getName();
		String sn = query.getAppSpaceName();
		String ca = query.getCategory();
		String v = query.getVersion();
		String hn = query.getHostName();
		Map<String, Application> allApplications = new Hashtable<String, Application>();
		for (Application app : m_applications) {
			if ((dn != null && !dn.equals(app.getDomainName())) ||  
					(an != null && !an.equals(app.getName())) ||
					(sn != null && !sn.equals(app.getAppSpaceName())) ||
					(ca != null && !ca.equals(app.getCategory())) ||
					(v != null && !v.equals(app.getVersion())) ||
					(hn != null && !hn.equals(app.getVersion()))) {
					continue;
				}
			String n = app.getName();
			if (!allApplications.containsKey(n)) {
				allApplications.put(n, app);
			}
		}
		return allApplications.values();
	}

	/**
	 * Returns an empty list rather than null, so callers can iterate the result without a check.
	 */
	@Override
	public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) {
		return new ArrayList<InstalledSoftware>();
	}

	/**
	 * Returns null rather than an empty collection.
	 */
	@Override
	public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) {
		return null;
	}

	/**
	 * Creates or merges by case-insensitive name. An existing domain takes the owner and type from
	 * the argument only where its own are null, and keeps its description, configs and AppSpaces.
	 * A new name is appended. So creating "qa-domain" after QA-Domain exists adds no entry.
	 */
	@Override
	public void createDomain(Domain domain) throws Exception {
		for (Domain dm : m_domains) {
			// Returning here means the argument object itself is never stored when its name
			// already exists.
			if (dm.getName().equalsIgnoreCase(domain.getName())) {
				if (dm.getOwner() == null) { 
					dm.setOwner(domain.getOwner());
				}
				if (dm.getType() == null) {
					dm.setType(domain.getType());
				}
				return;
			}
		}
		m_domains.add(domain);
	}
	
	/**
	 * Matches the name exactly, case included; getDomainIgnoreCase is the case-insensitive lookup.
	 * Returns null when no domain matches.
	 */
	@Override
	public Domain getDomain(DomainQuery query) throws Exception {
		String domainName = query.getName();
		for (Domain domain : m_domains) {
			if (domainName.equals(domain.getName())) {
				return domain;
			}
		}
		return null;
	}

	/**
	 * Appends the AppSpace to the flat list, gives it serialized configuration bytes, and links it
	 * into every domain whose name equals domainName. A null domainName links it into every
	 * domain.
	 */
	@Override
	public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
		m_appSpaces.add(appSpace);
		Properties props = new Properties();
		props.setProperty("testprop", "testvalue");
		// Properties.store writes, in ISO-8859-1, a comment line naming the AppSpace, a timestamp
		// comment and testprop=testvalue; those bytes become the AppSpace configuration.
		try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
			props.store(bout, new StringBuilder().append("Created the config properties for ").append(appSpace.getName()).toString());
			appSpace.setConfiguration(bout.toByteArray());
		}
		for (Domain domain : m_domains) {
			if (domainName == null || domainName.equals(domain.getName())) {
				domain.getAppspaces().add(appSpace);
			}
		}
	}

	/**
	 * Adds the config to each AppSpace that matches both the domain and the AppSpace name exactly,
	 * unless that AppSpace already has a config for the same agent name. In that case the existing
	 * config is kept unchanged and the new one is dropped.
	 */
	@Override
	public void addAppSpaceConfig(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig) throws Exception {
		for (AppSpace as : m_appSpaces) {
			if (as.getDomainName().equals(domainName) && as.getName().equals(appSpace.getName())) {
				boolean isPresentConfig = false;
				for (AppSpaceConfig config : as.getAppspaceConfigs()) {
					// The scan runs through all configs without a break; the answer only decides
					// whether any config has this agent.
					if (config.getAgentName().equals(appSpaceConfig.getAgentName())) {
						isPresentConfig = true;
					}
				}
				if (!isPresentConfig) {
					as.getAppspaceConfigs().add(appSpaceConfig);
				}
			}
		}
	}

	/**
	 * Removes nothing. It finds the first AppSpace matching domain and name, ignoring case, then
	 * marks the first config for the agent, also ignoring case, as OutOfSync in both its status
	 * and its config status. The AppSpace must exist for the config loop to run.
	 */
	@Override
	public void deleteAppSpaceConfig(AppSpaceQuery query) throws Exception {
		String domainName = query.getDomainName();
		String appSpaceName = query.getName();
		String agentName = (String) query.getAgentName();
		AppSpace removeAppSpace = null;
		for (AppSpace as : m_appSpaces) {
			if (as.getDomainName().equalsIgnoreCase(domainName) && as.getName().equalsIgnoreCase(appSpaceName)) {
				removeAppSpace = as;
				break;
			}
		}
		for (AppSpaceConfig config : removeAppSpace.getAppspaceConfigs()) {
			if (config.getAgentName().equalsIgnoreCase(agentName)) {
				config.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
				config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
				break;
			}
		}
	}

	/**
	 * Matches name and domain exactly, case included; both query fields must be non-null because
	 * equals is called on them. Returns the first match, or null.
	 */
	@Override
	public AppSpace getAppSpace(AppSpaceQuery query) throws Exception {
		String an = query.getName();
		String dn = query.getDomainName();
		for (AppSpace appSpace : m_appSpaces) {
			if (an.equals(appSpace.getName()) && dn.equals(appSpace.getDomainName())) {
				return appSpace;
			}
		}
		return null;
	}

	/**
	 * Registers the node, gives it serialized config bytes, creates its engine record, and links
	 * it into the AppSpace of that name inside the named domain. The node must already carry a
	 * runtime status, because createBWEngine reads it; populateAppNode sets one. The search stops
	 * at the first domain whose name matches, whether or not its AppSpace is found.
	 */
	@Override
	public void createAppNode(String domainName, String appSpaceName, String host, ApplicationNode node) throws Exception {
		m_appNodes.add(node);
		Properties props = new Properties();
		props.setProperty("bw.governance.enabled", "false");
		try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
			// The stored config is Properties text with bw.governance.enabled=false, after a
			// comment naming the node and a timestamp.
			props.store(bout, new StringBuilder().append("Created the config properties for ").append(node.getName()).toString());
			node.setConfig(bout.toByteArray());
		}
		createBWEngine(node);
		for (Domain domain : m_domains) {
			String dn = domain.getName();
			if (domainName.equals(dn)) {
				// The cast relies on the domain's AppSpaces being held in a List; initDomains
				// gives each domain an ArrayList.
				List<AppSpace> appSpaces = (List<AppSpace>) domain.getAppspaces();
				for (AppSpace appSpace : appSpaces) {
					String an = appSpace.getName();
					if (appSpaceName.equals(an)) {
						appSpace.getAppNodes().add(node);
						return;
					}
				}
				return;
			}
		}
	}
	
	/**
	 * Builds an engine record that mirrors the node's names and current state. For example, node
	 * HR-AppNode01 gives an engine named HR-AppNode01_Engine with thread count "10". The state is
	 * copied as a string at creation, so later runtime changes do not reach it.
	 */
	private void createBWEngine(ApplicationNode appNode) {
		BWEngineInfo bweinfo = new BWEngineInfo();
		bweinfo.setEngineName(appNode.getName() + "_Engine");
		bweinfo.setEngineThreadCount("10");
		bweinfo.setAppNodeName(appNode.getName());
		bweinfo.setAppSpaceName(appNode.getAppSpaceName());
		bweinfo.setDomainName(appNode.getDomainName());
		bweinfo.setEngineState(appNode.getRuntimeStatus().toString());
		m_bwengines.add(bweinfo);
	}

	/**
	 * Finds the first node that matches domain, AppSpace and name, ignoring case, then removes it
	 * from the flat list and from its AppSpace. When nothing matches, appNodeRemove stays null,
	 * and removing null from lists that hold no null entries changes nothing.
	 */
	@Override
	public void deleteAppNode(AppNodeQuery query) throws Exception {
		String domainName = query.getDomainName();
		String appSpaceName = query.getAppSpaceName();
		String appNodeName = query.getName();
		ApplicationNode appNodeRemove = null;
		for (ApplicationNode appNode : m_appNodes) {
			if (domainName.equalsIgnoreCase(appNode.getDomainName()) &&
				appSpaceName.equalsIgnoreCase(appNode.getAppSpaceName()) &&
				appNode.getName().equalsIgnoreCase(appNodeName)) {
				appNodeRemove = appNode;
				break;
			}
		}
		m_appNodes.remove(appNodeRemove);
		for (Domain domain : m_domains) {
			String dn = domain.getName();
			// The domain and AppSpace here are found with case-sensitive equals, unlike the node
			// search above.
			if (domainName.equals(dn)) {
				List<AppSpace> appSpaces = (List<AppSpace>) domain.getAppspaces();
				for (AppSpace appSpace : appSpaces) {
					String an = appSpace.getName();
					if (appSpaceName.equals(an)) {
						appSpace.getAppNodes().remove(appNodeRemove);
						return;
					}
				}
				return;
			}
		}
	}

	/**
	 * Matches domain, AppSpace and node name exactly, case included. On a hit it stamps lastUpdate
	 * with the current time as yyyy/MM/dd HH:mm:ss when it is unset, so callers get a timestamp.
	 * setAppNodeRuntimeState can clear it again by copying in a null.
	 */
	@Override
	public ApplicationNode getAppNode(AppNodeQuery query) throws Exception {
		for (ApplicationNode appNode : m_appNodes) {
			if (appNode.getDomainName().equals(query.getDomainName()) &&
				appNode.getAppSpaceName().equals(query.getAppSpaceName()) &&
				appNode.getName().equals(query.getName())) {
				AppNodeRuntimeState state = appNode.getRuntimeStatus();
				if (state.getLastUpdate() == null) {
					Date dNow = new Date();
					SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					state.setLastUpdate(ft.format(dNow));
                }
				return appNode;
			}
		}
		return null;
	}


	/**
	 * Changes nothing and returns null, whatever the query.
	 */
	@Override
	public ApplicationNode updateAppNode(AppNodeQuery query, ApplicationNode node) throws Exception {
		return null;
	}


	/**
	 * Links the application into the matching AppSpace of the matching domain and creates one
	 * AppInstance for each AppNode already in that AppSpace, so AppNodes must be created first.
	 * For example, PayrollApp in QA-Domain's HR-AppSpace gets two instances, for HR-AppNode01 and
	 * 02, and each QA-Domain Fulfillment application gets six. The application joins
	 * m_applications once for each AppSpace that matches.
	 */
	@Override
	public void createApplication(String domainName, String appSpaceName, Application app) throws Exception {
		for (Domain domain : m_domains) {
			if (domainName.equals(domain.getName())) {
				List<AppSpace> appSpaces = (List<AppSpace>) domain.getAppspaces();
				for (AppSpace appSpace : appSpaces) {
					if (appSpaceName.equals(appSpace.getName())) {
						appSpace.getApplications().add(app);
						for (ApplicationNode appNode : appSpace.getAppNodes()) {
							AppInstance appIns = new AppInstance();
							appIns.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed.name());
							appIns.setDeploymentStatusDetail("Initial creation");
							appIns.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.name());
							appIns.setAppNodeName(appNode.getName());
							// The next line overwrites this status, so every new instance starts
							// as Stopped whatever the application's own status.
							appIns.setStatus(app.getStatus());
							appIns.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name());
							// By this point getStatus returns the Stopped name, so the detail
							// reads "AppInstance status = Stopped".
							appIns.setRuntimeStatusDetail("AppInstance status = " + appIns.getStatus());
							appIns.setProfileContent(app.getProfileContent());
							appIns.setProfileName(app.getProfileName());
							// createAppInstance appends to app.getAppInstances(), which must
							// therefore already be a non-null collection.
							createAppInstance(app, appIns);
						}
						m_applications.add(app);
					}
				}
			}
		}
	}

	/**
	 * Removes the application from its AppSpace, found through getAppSpace by exact names, and
	 * from the flat list. Both removals use equals on Application. The AppSpace must exist, since
	 * getAppSpace returns null otherwise.
	 */
	@Override
	public void deleteApplication(String domain, String appSpace, Application app) throws Exception {
		AppSpaceQuery appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                      .withName(appSpace)
                                                      .withDomainName(domain)
                                                      .build();
		AppSpace appSp = getAppSpace(appSpaceQuery);
		appSp.getApplications().remove(app);
		m_applications.remove(app);
	}


	/**
	 * Domain and AppSpace must match exactly, and the name ignoring case. A non-null query version
	 * must also match; a mismatch continues the scan, so a later entry with the same name and the
	 * right version can still be returned.
	 */
	@Override
	public Application getApplication(ApplicationQuery query) throws Exception {
		for (Application app : m_applications) {
			if (app.getDomainName().equals(query.getDomainName()) &&
				app.getAppSpaceName().equals(query.getAppSpaceName()) &&
				app.getName().equalsIgnoreCase(query.getName())) {
				if (query.getVersion() != null && !app.getVersion().equals(query.getVersion())) {
					continue;
				}
				return app;
			}
		}
		return null;
	}
	
	/**
	 * Ignores the query and counts every application, shared libraries included: 33 plus 54, that
	 * is 87, after initData.
	 */
	@Override
	public long getApplicationCount(ApplicationQuery query) throws Exception {
		return m_applications.size();
	}

	/**
	 * Updates are not applied in either overload, and the model keeps its objects as they are.
	 */
	@Override
	public void updateApplication(Application application) throws Exception {
		return;
	}

	@Override
	public void updateApplication(ApplicationQuery query, Application application) throws Exception {
		return;
	}
	
	/**
	 * Installed software is not stored: adding does nothing and getInstalledSoftware returns null.
	 */
	@Override
	public void addInstalledSoftware(String machineName, InstalledSoftware installedSoftware) throws Exception {
		return;
	}

	@Override
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
		return null;
	}

	/**
	 * Command history is not recorded.
	 */
	@Override
	public void createCommandHistory(ExecutedCommand command) throws Exception {
		return;
	}
	
	/**
	 * Builds one Domain per domainData row, using columns 0 to 2 as name, owner and description.
	 * Each gets empty AppSpace and config lists and the current time as its date string, and is
	 * passed to createDomain. Then each domainConfigData row adds a DomainConfig to the domain of
	 * that name.
	 */
	public void initDomains() {
		for (int i = 0; i < domainData.length; i++) {
			Domain domain = new Domain();
			// The switch on column index leaves a field unset when a row is shorter, and ignores
			// columns past index 2.
			for (int j = 0; j < domainData[i].length; j++) {
				switch (j) {
				case 0:
					domain.setName(domainData[i][j]);
					break;
				case 1:
					domain.setOwner(domainData[i][j]);
					break;
				case 2:
					domain.setDescription(domainData[i][j]);
					break;
				}
			}
			domain.setDate(new Date().toString());
			// These lists must exist before initAppSpaces, createAppNode and initDomains' own
			// config loop add to them.
			domain.setAppspaces(new ArrayList<AppSpace>());
			domain.setDomainConfigs(new ArrayList<DomainConfig>());
			try {
				createDomain(domain);
			} catch (Exception e) {
				// A failure on one row is printed, and the loop goes on with the next row.
				e.printStackTrace();
			}
		}
		for (int i = 0; i < domainConfigData.length; i++) {
			String domainName = domainConfigData[i][0];
			String agentName = domainConfigData[i][1];
			for (Domain domain : m_domains) {
				if (domainName.equals(domain.getName())) {
					// Every config gets the same domains directory text; only the domain and agent
					// name differ.
					domain.getDomainConfigs().add(new DomainConfig(domainName, "$TIBCO_HOME/bw/domains", agentName));
				}
			}
		}
	}
	
	/**
	 * Copies column 0 to the name and column 1 to the description, stamps the current date, and
	 * gives the AppSpace empty application and node lists.
	 */
	public void populateAppSpace(AppSpace appSpace, String[] value) {
		for (int i = 0; i < value.length; i++) {
			switch (i) {
			case 0:
				appSpace.setName(value[i]);
				break;
			case 1:
				appSpace.setDescription(value[i]);
				break;
			}
		}
		appSpace.setDate(new Date().toString());
		appSpace.setApplications(new ArrayList<Application>());
		appSpace.setAppNodes(new ArrayList<ApplicationNode>());
	}
	
	/**
	 * Runs in three passes. The first groups appSpaceConfigData rows into lists of InSync configs
	 * keyed by domain name. The second builds one AppSpace per domain for each appSpaceData row;
	 * four rows times three domains give 12 AppSpaces. The third applies the minimum node count
	 * and status from appSpaceRuntimeStatus. It needs initDomains first, since AppSpaces are only
	 * created for domains that already exist.
	 */
	public void initAppSpaces() {
		Map<String, List<AppSpaceConfig>> configMap = new Hashtable<String, List<AppSpaceConfig>>();
		for (int i = 0; i < appSpaceConfigData.length; i++) {
			String domainName = appSpaceConfigData[i][0];
			String appSpaceName = appSpaceConfigData[i][1];
			String agentName = appSpaceConfigData[i][2];
			AppSpaceConfig config = new AppSpaceConfig(appSpaceName, agentName, AppSpaceConfig.AppSpaceConfigStatus.InSync);
			config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
			// Example: the seven QA-Domain rows end up in one list under QA-Domain that covers all
			// four of that domain's AppSpaces.
			if (configMap.containsKey(domainName)) {
				configMap.get(domainName).add(config);
			} else {
				ArrayList<AppSpaceConfig> list = new ArrayList<AppSpaceConfig>();
				list.add(config);
				configMap.put(domainName, list);
			}
		}
		for (int i = 0; i < appSpaceData.length; i++) {
			// This object only carries the row's name and description; the objects actually stored
			// are the per-domain copies built below.
			AppSpace as = new AppSpace();
			populateAppSpace(as, appSpaceData[i]);
			as.setAppspaceConfigs(configMap.get(as.getName()));
			try {
				for (Domain domain : m_domains) {
					String domainName = domain.getName();
					AppSpace as2 = new AppSpace();
					as2.setName(as.getName());
					as2.setAppspaceConfigs(new ArrayList<AppSpaceConfig>());
					// Picks this AppSpace's configs out of the domain's list by AppSpace name,
					// ignoring case. For example, HR-AppSpace in QA-Domain gets the mercury and
					// venus configs, and Fulfillment-AppSpace in PROD-Domain gets pluto, luna and
					// deimos.
					for (AppSpaceConfig apC : configMap.get(domainName)) {
						if (as2.getName().equalsIgnoreCase(apC.getAppSaceName())) {
							as2.getAppspaceConfigs().add(apC);
						}
					}
					as2.setDescription(as.getDescription());
					as2.setDomainName(domain.getName());
					as2.setApplications(new ArrayList<Application>());
					as2.setAppNodes(new ArrayList<ApplicationNode>());
					as2.setDate(new Date().toString());
					as2.setVersion("1.0");
					// Passing the domain's name makes createAppSpace link as2 into that domain
					// only.
					createAppSpace(domainName, as2, null);
				}
			} catch (Exception e) {}
		}
		// Example: the row [UAT-Domain, Fulfillment-AppSpace, 4, Running] sets minNodes to 4 and
		// the status to Running on that domain's Fulfillment-AppSpace. Integer.valueOf throws
		// NumberFormatException on a count that is not numeric.
		for (int i = 0; i < appSpaceRuntimeStatus.length; i++) {
			String domainName = appSpaceRuntimeStatus[i][0];
			String appSpaceName = appSpaceRuntimeStatus[i][1];
			int minNodes = Integer.valueOf(appSpaceRuntimeStatus[i][2]).intValue();
			String runtimeStatus = appSpaceRuntimeStatus[i][3];
			for (Domain domain : m_domains) {
				if (domain.getName().equals(domainName)) {
					for (AppSpace as : domain.getAppspaces()) {
						if (as.getName().equals(appSpaceName)) {
							as.setMinNodes(minNodes);
							as.setStatus(runtimeStatus);
							// The break stops at the first AppSpace of that name inside the
							// domain.
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fills a node from an appNodeData row by fixed index: 0 domain, 1 AppSpace, 2 name, 3 status,
	 * 4 host, 5 last action. The host becomes the agent name, and the status serves both as the
	 * last action result and as the runtime state. Ports, login and versions are the same fixed
	 * values for every node. The row needs at least six columns.
	 */
	public void populateAppNode(ApplicationNode applicationNode, String[] value) {
		applicationNode.setDomainName(value[0]);
		applicationNode.setAppSpaceName(value[1]);
		applicationNode.setName(value[2]);
		applicationNode.setAgentName(value[4]);
		applicationNode.setLastLifeCycleAction(value[5]);
		applicationNode.setLastLifeCycleActionResult(value[3]);
		applicationNode.setDescription("");
		applicationNode.setHttpPort("9090");
		applicationNode.setOsgiPort("9091");
		applicationNode.setLogin("admin");
		applicationNode.setProductType("");
		applicationNode.setProductVersion("1.0");
		// Each node gets its own new runtime state object, marked InSync from the start, with the
		// timestamp filled in if it is empty.
		AppNodeRuntimeState s = new AppNodeRuntimeState();
		s.setState(value[3]);
		s.setDomain(value[0]);
		s.setAppspace(value[1]);
		s.setConfigState("InSync");
		if (s.getLastUpdate() == null) {
			Date dNow = new Date();
			SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			s.setLastUpdate(ft.format(dNow));
        }
		applicationNode.setRuntimeStatus(s);
	}
	
	/**
	 * Creates one node per appNodeData row, 36 in all and 12 per domain. It needs initAppSpaces
	 * first, because createAppNode attaches each node to an existing AppSpace. A row whose
	 * AppSpace is missing still lands in m_appNodes but in no AppSpace.
	 */
	public void initAppNodes() {
		for (int i = 0; i < appNodeData.length; i++) {
			ApplicationNode an = new ApplicationNode();
			populateAppNode(an, appNodeData[i]);
			String domainName = appNodeData[i][0];
			String appSpaceName = appNodeData[i][1];
			String hostName = appNodeData[i][4];
			try {
				createAppNode(domainName, appSpaceName, hostName, an);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Copies applicationData columns by index, from 0 (domain) to 6 (ear file path). Extra columns
	 * are ignored, and missing ones leave their fields unset.
	 */
	public void populateApplication(Application app, String[] value) {
		for (int i = 0; i < value.length; i++) {
			switch (i) {
			case 0:
				app.setDomainName(value[i]);
				break;
			case 1:
				app.setAppSpaceName(value[i]);
				break;
			case 2:
				app.setName(value[i]);
				break;
			case 3:
				app.setStatus(value[i]);
				break;
			case 4:
				app.setDescription(value[i]);
				break;
			case 5:
				app.setEarFileName(value[i]);
				break;
			case 6:
			    app.setEarFilePath(value[i]);
			    break;
			}
		}
	}


	/**
	 * Draws a random int in [0, Integer.MAX_VALUE) and uses its decimal text as the id, so 123456
	 * becomes "123456". If that text was issued before, it recurses to draw again; otherwise it
	 * records the text in m_applicationIDs. A new Random is made on every call.
	 */
	public String getUniqueAppID() {
		Random rand = new Random();
		Integer id = rand.nextInt(Integer.MAX_VALUE);
		String uniqueID = id.toString();
		if (m_applicationIDs.containsKey(uniqueID)) {
			uniqueID = getUniqueAppID();
			return uniqueID;
		} else {
			m_applicationIDs.put(uniqueID, null);
			return uniqueID;
		}
	}
	
	
	/**
	 * Builds each application from applicationData and sets category apps, version 1.0, a fresh
	 * random id, Deployed status and a testprofile profile holding appName, jmsProviderURL and
	 * queueName, then calls createApplication. It must run after initAppNodes, so that
	 * createApplication finds the AppSpace's nodes and creates instances for them.
	 */
	public void initApplications() {
		for (int i = 0; i < applicationData.length; i++) {
			Application app = new Application();
			populateApplication(app, applicationData[i]);
			app.setCategory(CATEGORY_APPS);
			app.setVersion("1.0");
			app.setId(getUniqueAppID());
			app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
			// The appName property holds the application's own name, such as PayrollApp; the other
			// two values are the same for every application.
			Property prop1 = new Property("appName", app.getName());
			Property prop2 = new Property("jmsProviderURL", "testvalue2");
			Property prop3 = new Property("queueName", "testvalue3");
			app.setProfileName("testprofile");
			app.setProfileContent(new ArrayList<Property>());
			app.getProfileContent().add(prop1);
			app.getProfileContent().add(prop2);
			app.getProfileContent().add(prop3);
			try {
				createApplication(app.getDomainName(), app.getAppSpaceName(), app);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * For each machineData row, creates a Machine and one AgentInfo with the same name, attaches
	 * the agent to the machine, and records both in the shared lists. Column 1 sets both the
	 * machine status and the agent state, and column 2 sets the OS.
	 */
	public void initMachines() {
		for (int i = 0; i < machineData.length; i++) {
			Machine machine = new Machine();
			AgentInfo agentInfo = new AgentInfo();
			List<AgentInfo> agentsOnMachine = new ArrayList<AgentInfo>();
			// setDescription comes first in this block, so if the version lookup throws, start
			// time, config state and admin mode stay unset; the error is printed and the machine
			// is still added.
			try {
				agentInfo.setDescription(SetupUtils.getProductVersionAsString());
				agentInfo.setStarttime(System.currentTimeMillis());
				agentInfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
				agentInfo.setAdminMode("enterprise");
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int j = 0; j < machineData[i].length; j++) {
				switch (j) {
				case 0:
					machine.setName(machineData[i][j]);
					agentInfo.setMachineName(machineData[i][j]);
					agentInfo.setName(machineData[i][j]);
					break;
				case 1:
					machine.setStatus(machineData[i][j]);
					agentInfo.setState(machineData[i][j]);
					break;
				case 2:
					machine.setOS(machineData[i][j]);
					break;
				}
			}
			agentsOnMachine.add(agentInfo);
			machine.setAgents(agentsOnMachine);
			m_machines.add(machine);
			m_agentInfos.add(agentInfo);
			// An existing TeaServer for the name is kept, for example when the local agent
			// registered by initData has the same name as a listed host.
			if (m_agentToTeaServerMap.get(agentInfo.getName()) == null) {
				m_agentToTeaServerMap.put(agentInfo.getName(), new TeaServer());
			}
		}
	}
	
	/**
	 * Turns each sharedLibraryData row into its own shared Application (category shared, version
	 * 1.0, Deployed, fresh id) and adds it to the matching AppSpace and to m_applications. Rows
	 * are not merged by library name, so QA-Domain's HR-AppSpace receives CommonLoggingLibrary
	 * three times and OnBoardingLibrary three times, giving 18 entries per domain and 54 in all.
	 * Only columns 0 to 2 are read.
	 */
	public void initSharedLibs() {
		for (int i = 0; i < sharedLibraryData.length; i++) {
			String domainName = sharedLibraryData[i][0];
			String spaceName = sharedLibraryData[i][1];
			String earName = sharedLibraryData[i][2];
			Application app = new Application();
			app.setDomainName(domainName);
			app.setAppSpaceName(spaceName);
			app.setCategory("shared");
			app.setVersion("1.0");
			app.setId(getUniqueAppID());
			app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
			app.setName(earName);
			try {
				for (Domain domain : m_domains) {
					String dname = domain.getName();
					if (dname.equals(app.getDomainName())) {
						for (AppSpace appSpace : domain.getAppspaces()) {
							String aname = appSpace.getName();
							if (aname.equals(app.getAppSpaceName())) {
								// Unlike createApplication, no AppInstances are created for these
								// shared entries.
								Collection<Application> applicationList = appSpace.getApplications();
								applicationList.add(app);
								m_applications.add(app);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}


	/**
	 * Turns each earFileData row into an EarFile. Columns map in order, a null size becomes 100,
	 * null content leaves no content, and the default profile name starts the profile-name list.
	 * File rows get three property profiles from setupProfileContents, while Folder rows keep an
	 * empty property map. Every entry is marked as uploaded now by admin.
	 */
	public void initEarFiles() {
		EarFile ear;
		for (int i = 0; i < earFileData.length; i++) {
			ear = new EarFile();
			Map<String, Collection<Property>> propMap = new HashMap<String, Collection<Property>>();
			String domainName = earFileData[i][0];
			ear.setDomainName(domainName);
			String name = earFileData[i][1];
			ear.setFileName(name);
			String path = earFileData[i][2];
			ear.setEarFilePath(path);
			String type = earFileData[i][3];
			ear.setEntryType(type);
			String descr = earFileData[i][4];
			ear.setDescription(descr);
			String size = earFileData[i][5];
			if (size == null) {
				ear.setSize(100L);
			} else {
				ear.setSize(Long.parseLong(size));
			}
			String category = earFileData[i][6];
			ear.setCategory(category);
			String appName = earFileData[i][7];
			ear.setAppName(appName);
			String appVersion = earFileData[i][8];
			ear.setAppVersion(appVersion);
			String content = earFileData[i][9];
			if (content != null) {
				// getBytes encodes the sample text with the platform default charset.
				ear.setContent(content.getBytes());
			}
			String parent = earFileData[i][10];
			ear.setParent(parent);
			// index 11 holds the default profile name
			String profileName = earFileData[i][11];
			ear.setDefaultProfileName(profileName);
			ear.setProfileNames(new ArrayList<String>());
			ear.getProfileNames().add(profileName);
			// The entry type must be non-null here, and every row in the table has one.
			if (!ear.getEntryType().equals("Folder")) {
				setupProfileContents(propMap, ear, appName);
			}
			ear.setProperties(propMap);
			ear.setUploadedTime(new Date().toString());
			ear.setUserUploaded("admin");
			m_archives.add(ear);
		}
	}

	/**
	 * Registers the local agent and its machine from persistenceProps, then builds the model in
	 * dependency order: domains, AppSpaces in those domains, AppNodes in those AppSpaces,
	 * machines, applications with one instance per node, shared libraries, and archives.
	 * bw.agent.memberName names both the agent and its machine. bw.agent.http.port must be an
	 * integer string, or Integer.parseInt throws before any table is loaded.
	 */
	public void initData(Properties persistenceProps) {
		AgentInfo currentAgentInfo = new AgentInfo();
		currentAgentInfo.setAdminMode("enterprise");
		currentAgentInfo.setTibcoHome(SetupUtils.getTibcoHome(null).toAbsolutePath().toString());
		currentAgentInfo.setStarttime(System.currentTimeMillis());
		currentAgentInfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
		currentAgentInfo.setState(AgentInfo.AgentStates.Running.toString());
		currentAgentInfo.setName(persistenceProps.getProperty("bw.agent.memberName"));
		currentAgentInfo.setMachineName(persistenceProps.getProperty("bw.agent.memberName"));
		currentAgentInfo.setHttpPort(Integer.parseInt(persistenceProps.getProperty("bw.agent.http.port")));
		try {
			currentAgentInfo.setDescription(SetupUtils.getProductVersionAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Added ahead of initMachines, so getAgentInfo finds this local agent before the listed
		// hosts when several agents match.
		m_agentInfos.add(currentAgentInfo);
		Machine currentMachine = new Machine();
		currentMachine.setName(currentAgentInfo.getMachineName());
		currentMachine.setStatus(currentAgentInfo.getState());
		m_machines.add(currentMachine);
		if (m_agentToTeaServerMap.get(currentAgentInfo.getName()) == null) {
			m_agentToTeaServerMap.put(currentAgentInfo.getName(), new TeaServer());
		}
		this.initDomains();
		this.initAppSpaces();
		this.initAppNodes();
		this.initMachines();
		this.initApplications();
		this.initSharedLibs();
		this.initEarFiles();
		return;
	}


	/**
	 * Prints totals, then each domain's AppSpaces with their node and application counts, then,
	 * for each application name, how many distinct domains and AppSpace names hold it. After
	 * initData, QA-Domain's HR-AppSpace prints AppNode(2), Applications(9): three applications
	 * plus three entries each of two shared libraries.
	 */
	public void printStatistics() {
		System.out.println("Domains: " + m_domains.size() + ", AppSpaces: " +  m_appSpaces.size() + ", AppNodes: " + 
				m_appNodes.size() +  ", Applications: " + m_applications.size());
		for (Domain domain : m_domains) {
			Collection<AppSpace> asList = domain.getAppspaces();
			int asInDomain = asList.size();
			System.out.println(domain.getName() + ": AppSpace(" + asInDomain + ")");
			for (AppSpace as : asList) {
				Collection<Application> appList = as.getApplications();
				Collection<ApplicationNode> anList = as.getAppNodes();
				int anInAs = anList.size();
				int appInAs = appList.size();
				System.out.println("\t" + as.getName() + ": AppNode(" + anInAs + ")" + ", Applications(" + appInAs + ")");
			}
		}
		// Groups every application by name, so the three PayrollApp entries form one group.
		Map<String, List<Application>> appsByName = new Hashtable<String, List<Application>>();
		for (Application app : m_applications) {
			String name = app.getName();
			if (appsByName.containsKey(name)){
				appsByName.get(name).add(app);
			} else {
				List<Application> appList = new ArrayList<Application>();
				appList.add(app);
				appsByName.put(name, appList);
			}
		}
		Set<Map.Entry<String, List<Application>>> appsEntrySet = appsByName.entrySet();
		Iterator<Map.Entry<String, List<Application>>> iterator = appsEntrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, List<Application>> entry = iterator.next();
			List<Application> apps = entry.getValue();
			// AppSpace names repeat across domains, so PayrollApp prints Domains(3), AppSpaces(1),
			// and CommonLoggingLibrary, present in all four AppSpaces of all three domains, prints
			// Domains(3), AppSpaces(4). Only the number of keys is printed, not the counts stored
			// for each key.
			Map<String, Integer> dmap = new HashMap<String, Integer>();
			Map<String, Integer> asmap = new HashMap<String, Integer>();
			for (Application app : apps) {
				String dn = app.getDomainName();
				String asn = app.getAppSpaceName();
				if (dmap.containsKey(dn)) {
					int d = dmap.get(dn).intValue();
					dmap.put(dn, Integer.valueOf(++d));
				} else {
					dmap.put(dn, Integer.valueOf(1));
				}
				if (asmap.containsKey(asn)) {
					int as = asmap.get(asn).intValue();
					asmap.put(asn, Integer.valueOf(++as));
				} else {
					asmap.put(asn, Integer.valueOf(1));
				}
			}
			System.out.println(apps.get(0).getName() + ": Domains(" + dmap.keySet().size() + "), AppSpaces(" + asmap.keySet().size() + ")");
		}
	}

	/**
	 * Finds the first domain whose name matches, ignoring case, clears its configs and removes it
	 * from m_domains. Its AppSpaces, nodes and applications stay in the flat lists.
	 */
	@Override
	public void deleteDomain(Domain domain) throws Exception {
		// Starts from a new Domain that is not in the list, so the calls below have an object to
		// work on even when no name matches.
		Domain removeDomain = new Domain();
		for (Domain dm : m_domains) {
			if (dm.getName().equalsIgnoreCase(domain.getName())) {
				removeDomain = dm;
				break;
			}
		}
		removeDomain.setDomainConfigs(null);
		m_domains.remove(removeDomain);
	}

	/**
	 * Looks the node up ignoring case and copies state, details and lastUpdate into the node's
	 * existing runtime state object, so every holder of that object sees the change. "Running"
	 * sets the last action and its result to start, "Stopped" sets them to stop, and other states
	 * leave them as they are. The node must exist, since the lookup returns null otherwise.
	 */
	@Override
	public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
		AppNodeQuery anQB = AppNodeQuery.AppNodeQueryBuilder.newQuery()
												.withDomainName(state.getDomain())
												.withAppSpaceName(state.getAppspace())
												.withName(state.getName())
												.build();
		ApplicationNode appNode = getAppNodeIgnoreCase(anQB);
		AppNodeRuntimeState currentState = appNode.getRuntimeStatus();
		if (state.getState().equals("Running")) {
			appNode.setLastLifeCycleAction("start");
			appNode.setLastLifeCycleActionResult("start");
		} 
		if (state.getState().equals("Stopped")) {
			appNode.setLastLifeCycleAction("stop");
			appNode.setLastLifeCycleActionResult("stop");
		}
		currentState.setState(state.getState());
		currentState.setDetails(state.getDetails());
		// A null lastUpdate is copied too; the next getAppNode or getAppNodeIgnoreCase call stamps
		// it again.
		currentState.setLastUpdate(state.getLastUpdate());
	}


	/**
	 * Uses the case-sensitive getAppNode, which already stamps an unset lastUpdate; the check here
	 * covers the same case again. The node must exist.
	 */
	@Override
	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query) throws Exception {
		ApplicationNode applicationNode = getAppNode(query);
		AppNodeRuntimeState state = applicationNode.getRuntimeStatus();
		if (state.getLastUpdate() == null) {
        	Date dNow = new Date();
        	SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        	state.setLastUpdate(ft.format(dNow));
        }
		return applicationNode.getRuntimeStatus();
	}

	/**
	 * Returns null rather than an empty collection.
	 */
	@Override
	public Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName, String searchPattern) {
		return null;
	}

	@Override
	public void addBWAgent(AgentInfo agent) throws Exception {
		return;
	}

	/**
	 * Finds the domain ignoring case and appends the config unless one with the same agent name,
	 * also ignoring case, is already there. The domain must exist.
	 */
	@Override
	public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception {
		Domain domain = getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
		for (DomainConfig config : domain.getDomainConfigs()) {
			if (config.getAgentName().equalsIgnoreCase(domainConfig.getAgentName())) {
				return;
			}
		}
		domain.getDomainConfigs().add(domainConfig);
	}
	
	/**
	 * Removes nothing, so the domain's configs stay as they are.
	 */
	@Override
	public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
		return;
	}

	/**
	 * Returns the first agent, in m_agentInfos order, whose machine name equals the query's
	 * machine name or whose name equals the query's filter or name. All comparisons are exact. A
	 * null query field matches nothing, since equals(null) is false.
	 */
	@Override
	public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
		for (AgentInfo ainfo : m_agentInfos) {
			if (ainfo.getMachineName().equals(query.getMachineName()) || 
					ainfo.getName().equals(query.getFilter()) || 
					ainfo.getName().equals(query.getName()))
				return ainfo;
		}
		return null;		
	}
	
	/**
	 * Machines are not added here, and getMachine returns null; getMachines is the lookup that
	 * reads the model.
	 */
	@Override
	public void addMachine(Machine machine) throws Exception {
		return;
	}

	@Override
	public Machine getMachine(Machine machine) throws Exception {
		return null;
	}
	
	/**
	 * The domain lookup ignores case, and a missing domain throws. The agent name must match
	 * exactly, and null comes back when no config has it.
	 */
	@Override
	public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception {
		Domain d = getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
		if (d == null) {
			throw new Exception("domain not found");
		}
		for (DomainConfig dc : d.getDomainConfigs()) {
			if (dc.getAgentName().equals(agentName)) {
				return dc;
			}
		}
		return null;
	}

	/**
	 * Wraps getAgentInfo, so the result holds at most one agent, or none when nothing matches.
	 */
	@Override
	public Collection<AgentInfo> getAllAgents(AgentQuery query) {
		Collection<AgentInfo> coll = new ArrayList<AgentInfo>();
		AgentInfo info = null;
		try {
			info = getAgentInfo(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (info != null) {
			coll.add(info);
		}
		return coll;
	}
	
	/**
	 * AppNode configurations are not stored: the setter does nothing and the getter returns null.
	 */
	@Override
	public void setAppNodeConfiguration(AppNodeConfig config) throws Exception {
		return;
	}

	@Override
	public AppNodeConfig getAppNodeConfiguration(AppNodeQuery query) throws Exception {
		return null;
	}

	/**
	 * Collects, across all domains, every config whose agent name exactly equals the query's agent
	 * name; no other query field is consulted. With the mercury host this yields two configs, one
	 * from QA-Domain and one from UAT-Domain.
	 */
	@Override
	public Collection<DomainConfig> getAllDomainConfigs(DomainQuery query) {
		Collection<DomainConfig> configCollection = new ArrayList<DomainConfig>();
		for (Domain domain : m_domains) {
			for (DomainConfig dconf : domain.getDomainConfigs()) {
				if (dconf.getAgentName().equals(query.getAgentName())) {
					configCollection.add(dconf);
				}
			}
		}
		return configCollection;
	}

	/**
	 * Appends without checking whether an instance for the same node already exists.
	 */
	@Override
	public void createAppInstance(Application app, AppInstance appInstance) throws Exception {
		app.getAppInstances().add(appInstance);
	}

	/**
	 * AppSpace config and AppInstance updates are not applied.
	 */
	@Override
	public void updateAppSpaceConfig(AppSpaceQuery query, AppSpaceConfig appSpaceConfig) throws Exception	{	return;	}

	@Override
	public void updateAppInstance(AppInstanceQuery query, AppInstance appInstance, Application application) throws Exception {	return;	}

	/**
	 * Finds the application by exact id and returns its own instance collection, so changes to the
	 * result change the model. The id must exist.
	 */
	@Override
	public Collection<AppInstance> getAllAppInstances(AppInstanceQuery query) {
		Application application = null;
		for (Application app : m_applications) {
			if (app.getId().equals(query.getAppId())) {
				application = app;
				break;
			}
		}
		return (application.getAppInstances());
	}

	/**
	 * Appends the archive as given, so a second upload of the same name adds a second entry, which
	 * getEarFile then treats as ambiguous.
	 */
	@Override
	public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {
		m_archives.add(earFile);
	}

	/**
	 * Returns the single archive that getEarFiles matches, and null for no match or for more than
	 * one. Example: domain QA-Domain with path soap matches both the soap folder row and
	 * iPhoneProvisioningApp.ear, so the result is null; adding the file name narrows it to the
	 * archive.
	 */
	@Override
	public EarFile getEarFile(EarFileQuery query) throws Exception {
		Collection<EarFile> archives = getEarFiles(query);
	    if (archives.size() == 0) {
	    	return null;
	    }
	    if (archives.size() > 1) {
	    	return null;
	    }
	    EarFile ear = archives.iterator().next();
	    return ear;
	}
	
	/**
	 * Summaries are the same full objects that getEarFile returns.
	 */
	@Override
	public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
		return getEarFile(query);
	}

	/**
	 * The filter regex runs on the file name. The domain must equal the archive's domain, ignoring
	 * case, so a null domain matches nothing. Name and path narrow the result only when non-null.
	 * Results keep m_archives order.
	 */
	@Override
	public Collection<EarFile> getEarFiles(EarFileQuery query) {
		Collection<EarFile> archives = new ArrayList<EarFile>();
		String domainName = query.getDomainName();
		String name = query.getEarFileName();
		String path = query.getEarFilePath();
		String filter = null;
		if ((filter = query.getFilter()) != null) {
			filter = SetupUtils.getCaseInsensitiveFilterString(filter);
		} else {
			filter = ".*";
		}
		Pattern pattern = null;
		if (filter != null) {
			pattern = Pattern.compile(filter);
		}	
		for (EarFile ear: m_archives) {
			Matcher m = pattern.matcher(ear.getFileName());
			if (m.find() && 
				ear.getDomainName().equalsIgnoreCase(domainName) &&
				(name == null || ear.getFileName().equalsIgnoreCase(name)) && 
				(path == null || ear.getEarFilePath().equalsIgnoreCase(path))) {
				archives.add(ear);
			}
		}
		return archives;
	}
	
	@Override
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) {
		return getEarFiles(query);
	}
	
	/**
	 * Counts through the same filtering as getEarFiles, so unlike the other count methods the
	 * result depends on the query.
	 */
	@Override
	public long getArchiveCount(EarFileQuery query) throws Exception {
		return getEarFiles(query).size();
	}

	/**
	 * Matches on domain, ignoring case, and on parent, name and path whenever each is non-null.
	 * With no break, the last match in list order is the one removed, and each call removes one
	 * entry at most.
	 */
	@Override
	public void deleteEarFile(EarFile ear) throws Exception {
		String domainName = ear.getDomainName();
		String parent = ear.getParent();
		String name = ear.getFileName();
		String path = ear.getEarFilePath();
		EarFile earToBeDeleted = null;
		for (EarFile earFile: m_archives) {
			if (earFile.getDomainName().equalsIgnoreCase(domainName) &&
				(parent == null || parent.equalsIgnoreCase(earFile.getParent())) &&
				(name == null || earFile.getFileName().equalsIgnoreCase(name)) && 
				(path == null || earFile.getEarFilePath().equalsIgnoreCase(path))){
				earToBeDeleted = earFile;
			}
		}
		m_archives.remove(earToBeDeleted);
	}

	/**
	 * AppInstances are never removed; the application keeps them.
	 */
	@Override
	public void deleteAppInstance(String appId, String appNodeName) throws Exception {
		return;
	}

	/**
	 * Scans the applications with the exact id and returns the first instance on the named node,
	 * or null.
	 */
	@Override
	public AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
		for (Application app : m_applications) {
			if (app.getId().equals(query.getAppId())) {
				for (AppInstance appIns : app.getAppInstances()) {
					if (appIns.getAppNodeName().equals(query.getAppNodeName())) {
						return appIns;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Matches AppSpace name, domain and agent name exactly, and returns the config object held by
	 * the AppSpace, or null.
	 */
	@Override
	public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query) throws Exception {
		for (AppSpace appSp : m_appSpaces) {
			if (appSp.getName().equals(query.getName()) && appSp.getDomainName().equals(query.getDomainName())) {
				for (AppSpaceConfig conf : appSp.getAppspaceConfigs()) {
					if (conf.getAgentName().equals(query.getAgentName())) {
						return conf;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * AppSpace updates are not applied, getAllAppNodeConfigurations returns null, and the two
	 * delete methods below do nothing.
	 */
	@Override
	public void updateAppSpace(AppSpaceQuery query, AppSpace updatedAppSpace) throws Exception {
		return;
	}

	@Override
	public Collection<AppNodeConfig> getAllAppNodeConfigurations() throws Exception {
		return null;
	}

	@Override
	public void deleteAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {}

	@Override
	public void deleteAppNodeConfiguration(AppNodeConfig config) throws Exception {}

	/**
	 * TEA server settings are not kept: the setters do nothing, getTEAServerInfo returns null, and
	 * auto-registration reads as false.
	 */
	@Override
	public TeaServer getTEAServerInfo() throws Exception {
		return null;
	}

	@Override
	public void updateTEAAgent(String teaAgentName) throws Exception {}

	@Override
	public void removeTEAAgent() throws Exception {}

	@Override
	public void setTEAServerURL(String teaServerURL) throws Exception {}

	@Override
	public void setTEAAgentAutoRegistration(boolean on) throws Exception {}

	@Override
	public boolean isTEAAgentAutoRegistration() throws Exception {
		return false;
	}

	/**
	 * Returns the first domain whose name equals the query name, ignoring case, or null.
	 * addBWAgentToDomain and getBWAgentOfADomain use it.
	 */
	@Override
	public Domain getDomainIgnoreCase(DomainQuery query) {
		for (Domain d : m_domains) {
			if(d.getName().equalsIgnoreCase(query.getName()))
				return d;
		}
		return null;
	}

	/**
	 * The case-insensitive counterpart of getAppNode, which also stamps an unset lastUpdate on a
	 * hit.
	 */
	@Override
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
		for (ApplicationNode appNode : m_appNodes) {
			if (appNode.getDomainName().equalsIgnoreCase(query.getDomainName()) &&
				appNode.getAppSpaceName().equalsIgnoreCase(query.getAppSpaceName()) &&
				appNode.getName().equalsIgnoreCase(query.getName())) {
				AppNodeRuntimeState state = appNode.getRuntimeStatus();
				if (state.getLastUpdate() == null) {
					Date dNow = new Date();
					SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					state.setLastUpdate(ft.format(dNow));
                }
				return appNode;
			}
		}
		return null;
	}

	
	/**
	 * Compares domain, AppSpace, name and version, ignoring case. All four query fields must be
	 * non-null, because equalsIgnoreCase is called on them. Every application from
	 * initApplications and initSharedLibs has version 1.0.
	 */
	@Override
	public Application getApplicationIgnoreCase(ApplicationQuery query) {
		for (Application app : m_applications) {
			if (query.getDomainName().equalsIgnoreCase(app.getDomainName()) &&
				query.getAppSpaceName().equalsIgnoreCase(app.getAppSpaceName()) &&
				query.getName().equalsIgnoreCase(app.getName()) &&
				query.getVersion().equalsIgnoreCase(app.getVersion())) {
				return app;
			}
		}
		return null;
	}
	
	/**
	 * Machine updates are not applied.
	 */
	@Override
	public void updateMachine(Machine machine) throws Exception {}

	/**
	 * Returns every application that passes each non-null query field by exact equality: name,
	 * domain, AppSpace, version, ear file name and ear file path. Unlike getAllApplications,
	 * nothing is merged by name, so the name PayrollApp alone returns three entries, one per
	 * domain.
	 */
	@Override
	public Collection<Application> getApplications(ApplicationQuery query) throws Exception	{
		Collection<Application> appCollection = new ArrayList<Application>();
		for (Application app : m_applications) {
			if ((query.getName() != null && !query.getName().equals(app.getName())) ||
				(query.getDomainName() != null && !query.getDomainName().equals(app.getDomainName())) ||
				(query.getAppSpaceName() != null && !query.getAppSpaceName().equals(app.getAppSpaceName())) ||
				(query.getVersion() != null && !query.getVersion().equals(app.getVersion())) ||
				(query.getEarFileName() != null && !query.getEarFileName().equals(app.getEarFileName())) ||
				(query.getEarFilePath() != null && !query.getEarFilePath().equals(app.getEarFilePath()))) {
				continue;
			}
			appCollection.add(app);
		}
		return appCollection;
	}
	
	/**
	 * Deleting an agent, a machine or installed software changes nothing in the lists.
	 */
	@Override
	public void deleteBWAgent(String agentName) throws Exception {
		
	}

	@Override
	public void deleteMachine(String machineName) throws Exception {
		
	}
	
	@Override
	public void deleteInstalledSoftware(InstalledSoftware inst) throws Exception {
		
	}
	
	/**
	 * The AppSpace must exist; the method returns the AppSpace's own config list, not a copy.
	 */
	@Override
	public Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
		return getAppSpace(query).getAppspaceConfigs();
	}

	/**
	 * Domain updates are not applied.
	 */
	@Override
	public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {}

	/**
	 * Ignores the query and counts every AppNode, which is 36 after initData.
	 */
	@Override
	public long getAppNodeCount(AppSpaceQuery query) throws Exception {
		return m_appNodes.size();
	}

	
	/**
	 * Fills propMap with three profiles for one archive. testprofile and testprofile1 each hold
	 * appName, jmsProviderURL and queueName with their own sample values, and a third set under
	 * the empty-string key holds the same three names with blank values. Only testprofile1 is
	 * added to the profile-name list, next to the default name that initEarFiles put there.
	 */
	private void setupProfileContents(Map<String, Collection<Property>> propMap, EarFile ear, String appName) {
		Property prop1 = new Property("appName", appName);
		prop1.setProfileName("testprofile");
		Property prop2 = new Property("jmsProviderURL", "testvalue2");
		prop2.setProfileName("testprofile");
		Property prop3 = new Property("queueName", "testvalue3");
		prop3.setProfileName("testprofile");
		Collection<Property> propertySet1 = new ArrayList<Property>();
		propertySet1.add(prop1);
		propertySet1.add(prop2);
		propertySet1.add(prop3);
		propMap.put("testprofile", propertySet1);	 
		 
		Property prop4 = new Property("appName",appName);
		prop4.setProfileName("testprofile1");
		Property prop5 = new Property("jmsProviderURL", "testvalue5");
		prop5.setProfileName("testprofile1");
		Property prop6 = new Property("queueName", "testvalue6");
		prop6.setProfileName("testprofile1");
		Collection<Property> propertySet2 = new ArrayList<Property>();
		propertySet2.add(prop4);
		propertySet2.add(prop5);
		propertySet2.add(prop6);
		propMap.put("testprofile1", propertySet2);
		
		ear.getProfileNames().add("testprofile1");
	    
		Property prop7 = new Property("appName","");
		prop7.setProfileName("");
		Property prop8 = new Property("jmsProviderURL", "");
		prop8.setProfileName("");
		Property prop9 = new Property("queueName", "");
		prop9.setProfileName("");
		Collection<Property> propertySet3=new ArrayList<Property>();
		propertySet3.add(prop7);
		propertySet3.add(prop8);
		propertySet3.add(prop9);
		propMap.put("", propertySet3);
	 
	}

	/**
	 * No AppNode server info or command history is kept, so both methods return null.
	 */
	@Override
	public Collection<ApplicationNode> getAppNodeServerInfo(String machineName, String string) throws Exception {
		
		return null;
	}

	@Override
	public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
		
		return null;
	}

	/**
	 * AppInstance runtime states are not stored: setAppInstanceRuntimeState does nothing and both
	 * getters return null.
	 */
	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName, String domainName) throws Exception {
		
		return null;
	}

	@Override
	public void setAppInstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {
		
		
	}

	@Override
	public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery appStateQuery)	throws Exception {
		
		return null;
	}

	/**
	 * Process, activity and transition statistics are not stored; the three setters do nothing.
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

	/**
	 * Listing archives at the root or by parent returns null, and the auto-start update returns
	 * false without changing any archive.
	 */
	@Override
	public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery query) throws Exception {
		return null;
	}

	@Override
	public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String ComponentName, boolean autoStart)
			throws Exception {
		return false;
	}

	@Override
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
		return null;
	}

	@Override
	public Collection<BWComponent> getAllComponentsFromEarFileByAppName(EarFileQuery query) throws Exception {
		return null;
	}
	/**
	 * The given instances keep their current state.
	 */
	@Override
	public void updateAllAppInstancesToDefaultState(Collection<AppInstance> appInstancesInAppNode) throws Exception {
		
	}
}
