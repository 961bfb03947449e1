/*
 * Migrates ADB adapter configurations in an Eclipse project into JDBC and ADB plugin shared
 * resources. writeResource(IProject, ILogger) is the entry point: it stores the project and logger
 * in fields, loads optional JSON overrides into four maps, then for each .adadbmodel file reads
 * the adapter settings, finds the matching .sharedadbc connection file, and writes a .jdbcResource
 * followed by an .adbResource that references it. The ADB step opens a database connection from
 * the new JDBC configuration and hands it, with the JSON maps, to the poller, merger and requester
 * migrators. The private methods read fields set at the start of each run, so they only work after
 * writeResource has assigned them.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.JDBCProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.design.utils.UnlockMerant;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 
 * Implementation for creation of JDBC and ADB configuration
 * 
 */

public class SRCreation implements SharedResourceMigrator {

	/**
	 * Set on every call to writeResource(IProject, ILogger) and passed to the helpers and
	 * migrators for all logging during that run.
	 */
	private ILogger logger = null;
	/**
	 * Project being migrated; every file search, resource path and module property lookup is made
	 * relative to it.
	 */
	private IProject project = null;	
	
	/**
	 * Type name handed to getManagedConnection to obtain a java.sql.Connection from a connection
	 * profile.
	 */
	private final String JAVA_SQL_CONNECTION = "java.sql.Connection";
	/**
	 * Marker text in a driver class name; when present, getConnectionProfileforProperty replaces
	 * the driver with the generic JDBC driver from the connection config.
	 */
	private static final String CUSTOM_JDBC_DRIVER = "custom.jdbc.driver";
	/**
	 * Extension of the adapter connection files scanned by setPropsFromAdpConnection.
	 */
	private final String CONN_FILE_EXT = "sharedadbc";
	/**
	 * Extension of the adapter model files; each one found yields one JDBC and one ADB resource.
	 */
	private final String MODEL_FILE_EXT = "adadbmodel";
	/**
	 * Top-level project folder under which both generated resource files are written.
	 */
	private final String RES_FOLDER = "Resources";
	private final String JDBC = "JDBC";
	private final String HYPHEN = "-";
	/**
	 * Suffix appended to a module property name when a vendor-specific URL has to be stored as a
	 * new property, e.g. DBUrl becomes DBUrlUpdated.
	 */
	private final String UPDATED = "Updated";
	
	/**
	 * JSON overrides for the ADB resource, read under key adbResource; holds NUMBEROFTHREADS,
	 * SETCLIENTINFO and DEFAULTSCHEMA.
	 */
	private Map<String, String> adbResourceJsonMap = null;
	/**
	 * JSON overrides for the JDBC connection: driver, URL, user, password and the timeout and pool
	 * settings read in setJDBCProperties.
	 */
	private Map<String, String> jdbcConnJsonMap = null;
	/**
	 * JSON values under key dbPoller, handed to DBPollerMigrator both when reading adapter nodes
	 * and when filling the ADB config.
	 */
	private Map<String, String> pollerProps = null;
	/**
	 * JSON values under key dbMerger, handed to DBMergerMigrator in the same two places.
	 */
	private Map<String, String> mergerProps = null;
	

	public void writeResource(IProject project, ILogger logger) {
		this.logger = logger;
		this.project = project;
		
		// The JSON file is optional; without it every value comes only from the adapter files.
		File jsonFile = ADBMigrationHelper.getJSONFile(project);
		
		// The maps are cleared rather than set to null, so a later run without a JSON file sees
		// empty maps instead of values left from an earlier project.
		if (adbResourceJsonMap != null && !adbResourceJsonMap.isEmpty()) {
			adbResourceJsonMap.clear();
		}
		
		if (jdbcConnJsonMap != null && !jdbcConnJsonMap.isEmpty()) {
			jdbcConnJsonMap.clear();
		}
		
		if (pollerProps != null && !pollerProps.isEmpty()) {
			pollerProps.clear();
		}
		
		if (mergerProps != null && !mergerProps.isEmpty()) {
			mergerProps.clear();
		}
				
		// When the file exists the four maps are replaced by fresh results from the reader, one
		// for each section.
		if (jsonFile != null && jsonFile.exists()) {
			adbResourceJsonMap = ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), logger, "adbResource"); 
			jdbcConnJsonMap = ADBJsonConfigurationReader.getJDBCConfigurationFromJSON(jsonFile.getPath(), logger);
			pollerProps = ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), logger, "dbPoller");
			mergerProps = ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), logger, "dbMerger");
		}
		
		// Resources are created in the shared editing domain's resource set so the factories
		// registered later apply to them.
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		IPath sourcepath = project.getLocation();				
		
		// Collects every .adadbmodel file under the project location; each is migrated on its own
		// with fresh property beans.
		List<Path> pathList = ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), MODEL_FILE_EXT);
		
		for (Path path : pathList) {
			File file = path.toFile();		
			
			ADBConfigurationProps adbProps = new ADBConfigurationProps();
			JDBCProps jdbcProps = new JDBCProps();
	
			// Must run first: it sets the connection name that setPropsFromAdpConnection uses to
			// find the matching .sharedadbc file.
			setPropsFromAdpConfig(adbProps, jdbcProps, file);
			setPropsFromAdpConnection (adbProps, jdbcProps);
			
			// An adapter file whose runtime connection attribute had no slash-separated path
			// leaves the name null, and then no resource is written for it.
			if (jdbcProps.getConnectionName() != null) {
				// The JDBC resource is created before the ADB one because the ADB config stores
				// its name as a reference and opens a database connection from its configuration.
				final NamedResource jdbcNamedRes = createJDBCResource(resourceSet, jdbcProps);
				if (jdbcNamedRes != null) {
					createADBConfigResource(resourceSet, jdbcNamedRes, adbProps);
				}
			}
		}
 
	} 
	
	/**
	 * Creates ADB Configuration resource containing all the properties
	 * 
	 * @param resourceSet
	 * @param jdbcNamedRes
	 * @param adbProps
	 */
	private Resource createADBConfigResource(ResourceSet resourceSet, NamedResource jdbcNamedRes, ADBConfigurationProps adbProps) {
		// Stays null when no project is set, which is what the caller then receives.
		Resource adbRes = null;
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
								
		//create a new ADBPluginConnection resource
		if(project != null){
			String projectName = project.getName();				
			String projectPath = project.getLocation().toOSString(); 
			
			ADBPluginConnection adbConfig = AdbpluginFactory.eINSTANCE.createADBPluginConnection(); 
			
			// Base name of the .adadbmodel file, e.g. Orders for Orders.adadbmodel; used both in
			// the resource name and the file name.
			String connectionName = adbProps.getAdapterConfigName();	
													
			ADBMigrationHelper.logMsg(logger, "DEBUG", "migration.subtask.createADBConfig.message", null);
					
			// set config name content
			namedResource.setConfiguration(adbConfig);
			namedResource.setType(MigrationConstants.ADBCONFIG_QNAME);
			// The JNDI name is the lower-cased project name, a dot and the config name, e.g.
			// myproject.Orders.
			namedResource.setName(projectName.toLowerCase() + "." +  connectionName);
			
			//create reference to the JDBC shared resource
			NamedResourceReference ref = JndiFactory.eINSTANCE
					.createNamedResourceReference();
			
			// Links the ADB config to the JDBC resource by its full JNDI name, e.g.
			// myproject.JDBC-MyConn, under the key this ADB model uses.
			ref.setKey("jdbcconncetion");
			ref.setType(ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME);				
		 	ref.setValue(jdbcNamedRes.getName());  
		 	namedResource.getReferences().add(ref);
			
			// Create the document root
			NamedResourceDocument document = JndiFactory.eINSTANCE
					.createNamedResourceDocument();
			document.setNamedResource(namedResource);			
									
			// Registers the JNDI factory for the adbResource extension before createResource so
			// the file is handled as a named-resource document; repeated runs simply replace the
			// map entry.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
					.put("adbResource",
							new JndiResourceFactoryImpl());
			// Produces <project location>/Resources/<lower-cased project name>/<config
			// name>.adbResource, e.g. .../Resources/myproject/Orders.adbResource.
			URI resURI = URI.createFileURI(projectPath+"/"+project.getFolder(RES_FOLDER).getName()+"/"+projectName.toLowerCase()+"/"+connectionName+"."+
					"adbResource");

			adbRes = resourceSet.createResource(resURI);

			// Add the contents
			adbRes.getContents().add(document);
						
			// Each migrated config gets a new random UUID, so rerunning the migration gives the
			// same file a different identifier.
			adbConfig.setUuid(UUID.randomUUID().toString());			    			   
			
			//Add event poller node
			EventPoller eventPoller = AdbpluginFactory.eINSTANCE.createEventPoller();
			// A placeholder poller node is always added; the migrator later fills or extends it
			// when the adapter had publishers.
			adbConfig.getEventPoller().add(eventPoller);
			eventPoller.setDummyNode(true);
			eventPoller.setName("DBPoller");
			
			// Add DBMerger node
			DBMerger dbMerger = AdbpluginFactory.eINSTANCE.createDBMerger();
			// Placeholder merger node, added whether or not the adapter had subscribers.
			adbConfig.getDbMerger().add(dbMerger);
			dbMerger.setDummyNode(true);
			dbMerger.setName("DBMerger");
			
			//Add DBRequster node
			DBRequester dbRequester = AdbpluginFactory.eINSTANCE.createDBRequester();
			// Placeholder requester node, added whether or not the adapter had servers.
			adbConfig.getDbRequester().add(dbRequester);
			dbRequester.setDummyNode(true);	
			dbRequester.setName("DBRequester");
			
			// Properties are filled after the resource holds the document, and the file is saved
			// only after that, so the written file includes everything set here.
			setADBConfigProperties(adbConfig, adbProps, jdbcNamedRes);
			writeResource(adbRes, logger);
		}
		return adbRes;
	}
	
	/**
	 * Sets all the properties from the adpconfig file to ADB config
	 * 
	 * @param adbConfig
	 * @param adbProps
	 * @param jdbcNamedRes
	 */
	private void setADBConfigProperties(ADBPluginConnection adbConfig, ADBConfigurationProps adbProps, NamedResource jdbcNamedRes) {						
		
		// With no JDBC resource nothing is copied and the ADB config keeps only its placeholders.
		if (jdbcNamedRes != null) {
			// Opens a database connection from the JDBC configuration with up to three attempts;
			// it may be null, and the same connection is shared by all three migrators below.
			Connection dbConn = getDBConnection(jdbcNamedRes, 3);
			JdbcDataSource jdbcDataSource = (JdbcDataSource)jdbcNamedRes.getConfiguration();
			
			if (adbProps.getDefaultSchema() != null) {
				// A global variable reference becomes a substitution binding whose template is the
				// EMF feature name, so the value is resolved at runtime; a literal is set on the
				// attribute directly.
				if (MigrationUtils.isGlobalVariableReference(adbProps.getDefaultSchema())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(adbProps.getDefaultSchema()));
						substitutionBinding.setTemplate(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName());
						
						adbConfig.getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					adbConfig.setDefaultSchema(adbProps.getDefaultSchema());
				}
			}
			
			if (adbProps.getThreads() != null) {
				if (MigrationUtils.isGlobalVariableReference(adbProps.getThreads())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(adbProps.getThreads()));
						substitutionBinding.setTemplate(AdbpluginPackage.eINSTANCE.getADBPluginConnection_NoOfThreads().getName());
						
						adbConfig.getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					// A literal thread count must be integer text; Integer.parseInt throws
					// NumberFormatException for anything else and this method does not catch it.
					adbConfig.setNoOfThreads(Integer.parseInt(adbProps.getThreads()));
				}
			}
			
			if (adbProps.getClientInfo() != null) {
				if (MigrationUtils.isGlobalVariableReference(adbProps.getClientInfo())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(adbProps.getClientInfo()));
						substitutionBinding.setTemplate(AdbpluginPackage.eINSTANCE.getADBPluginConnection_ClientInfo().getName());
						
						adbConfig.getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					// Boolean.parseBoolean yields true only for true in any case; any other text,
					// such as yes, sets false.
					adbConfig.setClientInfo(Boolean.parseBoolean(adbProps.getClientInfo()));
				}
			}
			
			if (adbProps.getVendor() != null) {
				adbConfig.setVendor(adbProps.getVendor());
			}
			
			// Each migrator runs only when the matching list was filled by setPropsFromAdpConfig
			// from publisher, subscriber or server nodes.
			if (adbProps.getDbPollerList() != null) {
				DBPollerMigrator.setDBPollerProperties(adbConfig, adbProps, jdbcDataSource, dbConn, logger, pollerProps, project);
			}
			
			if (adbProps.getDbMergerList() != null) {
				DBMergerMigrator.setDBMergerProperties(adbConfig, adbProps, jdbcDataSource, dbConn, logger, mergerProps, project);	
			}
			 				
			if (adbProps.getDbReqList() != null) {
				DBRequesterMigrator.setDBRequesterProperties(adbConfig, adbProps, jdbcDataSource, dbConn, logger, project);
			}
		}
	}
    
	/**
	 * Creates DB connection using JDBC connection properties
	 *  
	 * @param jdbcNamedResource
	 * @param retryAttempts
	 * @return
	 */
    private Connection getDBConnection(NamedResource jdbcNamedResource, int retryAttempts) {
    	Connection dbConn = null;
    	
    	try {    		
    		// Counting down before the attempt means a call with 3 allows three attempts in total:
    		// 3 becomes 2, a failure recurses with 2 which becomes 1, and so on until 0.
    		retryAttempts--;
    		JdbcDataSource dataSrc = (JdbcDataSource)jdbcNamedResource.getConfiguration();
    		
   			if (dataSrc != null) {
    			// Builds a connection profile from the stored driver, URL, user and password,
    			// resolving module property bindings as needed.
    			IConnectionProfile connectionProfile= getConnectionProfileforProperty(dataSrc, jdbcNamedResource.getName());
    				    				
    			if (connectionProfile != null) {
    				// The raw JDBC connection is unwrapped from the profile's managed connection
    				// so the migrators can work directly with java.sql.Connection.
    				dbConn =  (Connection) (connectionProfile.getManagedConnection(JAVA_SQL_CONNECTION).getConnection()).getRawConnection();							
    				UnlockMerant.unlockDriver(dbConn,connectionProfile);
    			}
    		}	  			  			 				    		
    		
    	} catch (Exception e) {	
    		// A retry happens only when no connection was obtained and attempts remain; with
    		// retryAttempts at 0 after the decrement, the failure is logged at INFO level and null
    		// is returned.
    		if (dbConn != null || retryAttempts <= 0) {
    			ADBMigrationHelper.logMsg(logger, "INFO", "migration.subtask.connection.error.message", null);
            	return dbConn;
    		} else {
    			dbConn = getDBConnection(jdbcNamedResource, retryAttempts);
    		}    		
    	}
    	// Null when the data source or profile is missing, since these paths raise no exception
    	// and so are not retried.
    	return dbConn;
    }
    
	/**
	 * Method used to set all the values from the .adpconfig file
	 * 
	 * @param adbProps
	 * @param jdbcProps
	 * @param file
	 */
	private void setPropsFromAdpConfig(ADBConfigurationProps adbProps, JDBCProps jdbcProps, File file) {
		// A name without a dot is skipped entirely, leaving both beans empty.
		if (file != null  && file.getName().contains(".")) {
			String[] nameArr = file.getName().split("\\.");
			// Everything before the first dot becomes the adapter config name, e.g.
			// Orders.v2.adadbmodel gives Orders.
			adbProps.setAdapterConfigName(nameArr[0]);
			
			XiNode docNode = ADBMigrationHelper.getParsedFile(logger, file);
			// The first child of the parsed document is treated as the repository root element
			// under which all adapter nodes are searched.
			XiNode repoElem = XiChild.getFirstChild(docNode);
			
			XiNode runtimeConnNode = ADBMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_ADBRUNTIME_CONN);
			if (runtimeConnNode != null) {
				String connConfig = runtimeConnNode.getAttributeStringValue(MigrationExpandedNames.X_ADB_CONN_CONFIG);
				
				// Only a value containing a slash is used; e.g. /Connections/MyConn.sharedadbc
				// gives last part MyConn.sharedadbc and connection name MyConn.
				if (connConfig != null && !connConfig.isEmpty() && connConfig.contains("/")) {
					String[] connConfigParts = connConfig.split("/");
					String lastPart = connConfigParts[connConfigParts.length - 1];
					String[] connFileParts = lastPart.split("\\.");
					
					if (connFileParts.length > 0) {
						jdbcProps.setConnectionName(connFileParts[0]);
					}
				}
			}					
			
			// Thread count and client info come only from the JSON overrides, never from the
			// adapter file; blank values leave the beans unset.
			if (adbResourceJsonMap != null && !ADBMigrationHelper.isEmpty(adbResourceJsonMap.get("NUMBEROFTHREADS"))) {
				String numberOfThreads = adbResourceJsonMap.get("NUMBEROFTHREADS");
				
				adbProps.setThreads(numberOfThreads);
			}      
			
			if (adbResourceJsonMap != null && !ADBMigrationHelper.isEmpty(adbResourceJsonMap.get("SETCLIENTINFO"))) {
				String setClientInfo = adbResourceJsonMap.get("SETCLIENTINFO");
				adbProps.setClientInfo(setClientInfo);
			}  
			
			// Publishers feed the poller, subscribers the merger and servers the requester; each
			// migrator fills its list in adbProps along with its settings.
			ArrayList<XiNode> subscribers =  ADBMigrationHelper.getNodes(repoElem, MigrationExpandedNames.X_SUBSCRIBER_NODE);	
			ArrayList<XiNode> publishers = ADBMigrationHelper.getNodes(repoElem, MigrationExpandedNames.X_PUBLISHER_NODE);	
			ArrayList<XiNode> servers = ADBMigrationHelper.getNodes(repoElem, MigrationExpandedNames.X_SERVER_NODE);							
			
			DBPollerMigrator.setDbPollerProps(publishers, adbProps, pollerProps);						
			DBMergerMigrator.setDbMergerProps(subscribers, adbProps, mergerProps);						
			DBRequesterMigrator.setDbRequesterProps(servers, adbProps);
		}
	}	
	
	/**
	 * Method used to set all the values from the .sharedadbc file
	 * 
	 * @param adbProps
	 * @param jdbcProps
	 */
	private void setPropsFromAdpConnection( ADBConfigurationProps adbProps, JDBCProps jdbcProps) {
		
		//Getting the sharedadbc files from the project location
		IPath sourcepath = project.getLocation();			
		// Scans all .sharedadbc files under the project and only acts on the one named after the
		// connection found in the adapter file.
		List<Path> pathList = ADBMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), CONN_FILE_EXT);
														
		for (Path p : pathList) {
			
			if (p != null) {				
				File f = p.toFile();				
				
				if (f.getName().equals(jdbcProps.getConnectionName()+"."+CONN_FILE_EXT)) {					
					XiNode docNode = ADBMigrationHelper.getParsedFile(logger, f);
					XiNode repoElem = XiChild.getFirstChild(docNode);

					// Substitution bindings from the connection file are passed to each attribute
					// lookup together with a JSON key, so a value can come from the file, a
					// binding or the JSON overrides.
					Map<String, String> moduleProps = ADBMigrationHelper.getSubstitutionBindings(repoElem); 
					
					//Setting driver from the .sharedadbc file
					String runtimeDriver = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RUNTIME_DRIVER);
					runtimeDriver = ADBMigrationHelper.getAttributeValue(runtimeDriver, moduleProps, MigrationExpandedNames.X_RUNTIME_DRIVER.localName, jdbcConnJsonMap, "DATABASEDRIVER");					 
					if (runtimeDriver != null) {
						jdbcProps.setDbDriver(runtimeDriver);
					}
									
					//Setting the database URL from the .sharedadbc file
					String runtimeURL = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RUNTIME_URL);
					runtimeURL = ADBMigrationHelper.getAttributeValue(runtimeURL, moduleProps, MigrationExpandedNames.X_RUNTIME_URL.localName, jdbcConnJsonMap, "DATABASEURL");
					
					if (runtimeURL != null) {						
						// Vendor is read from the connection file itself and used to rewrite the
						// URL into its vendor-specific form.
						String vendor=repoElem.getAttributeStringValue(MigrationExpandedNames.X_VENDOR);
						
						// For a literal URL the vendor-specific form is stored only when a vendor
						// attribute exists; without a vendor the JDBC URL stays unset.
						if (!MigrationUtils.isGlobalVariableReference(runtimeURL)) {
							if (vendor != null) {
								String dbURL = ADBMigrationHelper.getVendorSpecificDBURL(runtimeURL,vendor);
								jdbcProps.setDbURL(dbURL);
							}
							if (runtimeURL.contains(";")) {
							String[] arr = runtimeURL.split(";");
							
							if (arr.length > 1) {
								String dbStr = arr[1];
								
								if (dbStr.contains("=")) {
									String[] arr1 = dbStr.split("=");
									
									if (arr1.length > 1) {
										String dbName = arr1[1];
										
										if (dbName != null) {
											adbProps.setDatbaseName(dbName);										
										}
									}
								}	
							  }
							}
						} else {							
							// For a global variable reference the URL is resolved through the
							// project's module property of that name; if no such property exists
							// the URL and database name stay unset.
							ModuleProperty moduleProperty = ModelHelper.INSTANCE.getModuleProperty(project, MigrationUtils.getGlobalVariableName(runtimeURL));
							
							if (moduleProperty != null) {
								String modulePropName = moduleProperty.getName();
								String modulePropVal = moduleProperty.getValue();
								String updatedURL = ADBMigrationHelper.getVendorSpecificDBURL(modulePropVal,vendor);					
								String[] arr = updatedURL.split(";");
								
								if (arr.length > 1) {
									String dbStr = arr[1];
									String[] arr1 = dbStr.split("=");
									
									if (arr1.length > 1) {
										String dbName = arr1[1];
										
										if (dbName != null) {
											adbProps.setDatbaseName(dbName);										
										}
									}
								}								
								
								// If the vendor rewrite leaves the value unchanged, the original
								// variable reference is kept as the URL.
								if (modulePropVal.equals(updatedURL)) {
									jdbcProps.setDbURL(runtimeURL);
								} else {
									// Otherwise the rewritten URL is stored in a new string module
									// property, e.g. DBUrlUpdated, and the JDBC URL refers to it
									// as %%DBUrlUpdated%% so setJDBCProperties turns it into a
									// substitution binding.
									String propName = modulePropName + UPDATED;
									
									ModelHelper.INSTANCE.createModuleProperty(project, propName,
											PropertyTypeQnameConstants.STRING_PRIMITIVE, updatedURL);
									
									jdbcProps.setDbURL("%%"+propName+"%%");
								}
							}
						}
					}
				
					//Setting the username from the .sharedadbc file
					String runtimeUser = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RUNTIME_USER);
					runtimeUser = ADBMigrationHelper.getAttributeValue(runtimeUser, moduleProps, MigrationExpandedNames.X_RUNTIME_USER.localName, jdbcConnJsonMap, "USERNAME");
					
					if (runtimeUser != null) {
						jdbcProps.setUserName(runtimeUser);
					}
					
					//Setting the password from the .sharedadbc file
					String runtimePassword = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RUNTIME_PWD);
					runtimePassword = ADBMigrationHelper.getAttributeValue(runtimePassword, moduleProps, MigrationExpandedNames.X_RUNTIME_PWD.localName, jdbcConnJsonMap, "PASSWORD");
					
					if (runtimePassword != null) {
						jdbcProps.setPassword(runtimePassword);
					}	
					
					//Setting the default schema from the sharedadbc file
					String defaultSchema = repoElem.getAttributeStringValue(MigrationExpandedNames.X_DEFAULT_SCHEMA);
					// Unlike the other attributes, the default schema falls back to the ADB JSON
					// map under DEFAULTSCHEMA rather than the JDBC map.
					defaultSchema = ADBMigrationHelper.getAttributeValue(defaultSchema, moduleProps, MigrationExpandedNames.X_DEFAULT_SCHEMA.localName, adbResourceJsonMap, "DEFAULTSCHEMA");
					
					if (defaultSchema != null) {
						adbProps.setDefaultSchema(defaultSchema);
					}
					
					//Setting the vendor from the sharedadbc file
					String vendor=repoElem.getAttributeStringValue(MigrationExpandedNames.X_VENDOR);
					if (vendor != null) {
						adbProps.setVendor(vendor);	
					}							
				}
			}
		}
	}	
	
	/**
	 * Method used to write the resource
	 * 
	 * @param resource
	 * @param logger
	 */
	private void writeResource(Resource resource, ILogger logger) {
		
		final String encoding = "UTF-8"; //$NON-NLS-1$

        // save options
        final Map<Object, Object> saveOptions = new HashMap<Object, Object>();
        // Saves with an XML declaration, indentation and UTF-8 for both XMI and XSD serialization.
        saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_ENCODING, encoding);
        saveOptions.put(XSDResourceImpl.XSD_ENCODING, encoding);
		
		try { 
			// Failures are logged at ERROR level and not rethrown, so the migration continues with
			// the next resource even when a file was not written.
			resource.save(saveOptions);
			
		} catch (Exception e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{e.getMessage()});			
		}
	}

	/**
	 * Creates JDBC resource containing all the properties from jdbcprops
	 * 
	 * @param resourceSet
	 * @param jdbcProps
	 * @return
	 */
	private NamedResource createJDBCResource(ResourceSet resourceSet, JDBCProps jdbcProps) {
		Resource jdbcRes = null;
			
		// Created even when no project is set, so the caller always gets a named resource, though
		// then without configuration or name.
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		
		if (project != null) {
			String projectName = project.getName();				
			String projectPath = project.getLocation().toOSString(); 
					
			JdbcDataSource jdbcResource = JdbcFactory.eINSTANCE.createJdbcDataSource();
					
			NonXaConnection jdbcConnection = null;
			
			jdbcConnection = JdbcFactory.eINSTANCE.createNonXaConnection();				
			
			// Driver, URL, credentials and JSON settings are filled before the connection config
			// is attached and the resource saved.
			setJDBCProperties(jdbcProps, jdbcConnection, jdbcResource);
			
			jdbcResource.setConnectionConfig(jdbcConnection);	
			
			// The JNDI-style name is JDBC-<connection name> made NCName compliant, e.g. MyConn
			// gives JDBC-MyConn and JNDI name myproject.JDBC-MyConn.
			String connectionName = NCNameUtils.makeNCNameCompliant(JDBC + HYPHEN + jdbcProps.getConnectionName());														
			ADBMigrationHelper.logMsg(logger, "DEBUG", "migration.subtask.createJDBCResource.message", null);
					
			namedResource.setConfiguration(jdbcResource);
			namedResource.setType(MigrationConstants.JDBC_DATA_SOURCE_TYPE_QNAME);
			namedResource.setName(projectName.toLowerCase() + "." +  connectionName);
			
			// Create the document root
			NamedResourceDocument document = JndiFactory.eINSTANCE
					.createNamedResourceDocument();
			document.setNamedResource(namedResource);	
			// Registers the JNDI factory for the jdbcResource extension before the resource is
			// created, as in createADBConfigResource.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
					.put("jdbcResource",
							new JndiResourceFactoryImpl());
			
			// Produces <project location>/Resources/<lower-cased project
			// name>/<name>.jdbcResource, e.g. .../Resources/myproject/JDBC-MyConn.jdbcResource.
			jdbcRes = resourceSet.createResource(URI.createFileURI(projectPath+"/"+project.getFolder(RES_FOLDER).getName()+"/"+projectName.toLowerCase()+"/"+connectionName+"."+
					"jdbcResource"));	
			
			// Add the contents
			jdbcRes.getContents().add(document);		
					
			writeResource(jdbcRes, logger); 
		}		
		// The ADB config reads this object's name for its reference and its configuration for the
		// database connection.
		return namedResource;
	}	
	
	/**
	 * Sets the jdbc properties from jdbcProps and the JSON configuration
	 * 
	 * @param jdbcProps
	 * @param jdbcConnection
	 * @param jdbcResource
	 */
	private void setJDBCProperties(JDBCProps jdbcProps, NonXaConnection jdbcConnection, JdbcDataSource jdbcResource) {
		
		if (jdbcConnection != null) {
			jdbcResource.setConnectionConfig(jdbcConnection);
			
			if (jdbcProps.getDbDriver() != null) {
				// Driver and URL bindings are attached to the connection config, which is where
				// getConnectionProfileforProperty later looks them up.
				if (MigrationUtils.isGlobalVariableReference(jdbcProps.getDbDriver())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jdbcProps.getDbDriver()));
						substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getNonXaConnection_JdbcDriver().getName());
						jdbcResource.getConnectionConfig().getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					jdbcConnection.setJdbcDriver(jdbcProps.getDbDriver());
				}
			}
			
			if (jdbcProps.getDbURL() != null && jdbcProps.getDbURL() != null) {
				// A URL of the %%Name%% form produced by setPropsFromAdpConnection ends up here as
				// a binding to that module property.
				if (MigrationUtils.isGlobalVariableReference(jdbcProps.getDbURL())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jdbcProps.getDbURL()));
						substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getNonXaConnection_DbURL().getName());
						jdbcResource.getConnectionConfig().getSubstitutionBindings().add(substitutionBinding);
						
					}
				} else {
					jdbcConnection.setDbURL(jdbcProps.getDbURL());
				}
			}
				
			if (jdbcProps.getUserName() != null) {						
				// User name and password bindings go on the data source itself, matching where
				// getConnectionProfileforProperty reads them.
				if (MigrationUtils.isGlobalVariableReference(jdbcProps.getUserName())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jdbcProps.getUserName()));
						substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getJdbcDataSource_Username().getName());
						jdbcResource.getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					jdbcResource.setUsername(jdbcProps.getUserName());
				}
			}
				
			if (jdbcProps.getPassword() != null) {	
				if (MigrationUtils.isGlobalVariableReference(jdbcProps.getPassword())) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jdbcProps.getPassword()));
						substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getJdbcDataSource_Password().getName());
						jdbcResource.getSubstitutionBindings().add(substitutionBinding);
					}
				} else {
					try {
						// A literal password is converted by the helper before storing; if that
						// throws, the error is logged and the password stays unset.
						String decryptedPassword = ADBMigrationHelper.unobfuscate(jdbcProps.getPassword());
						jdbcResource.setPassword(decryptedPassword);
					} catch (Exception e) {
						ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{e.getMessage()});
					}
				}
			}
	
			// The remaining settings come only from the JSON overrides; blank values are skipped
			// and unparseable numbers are logged without stopping the migration.
			if (jdbcConnJsonMap != null && !ADBMigrationHelper.isEmpty(jdbcConnJsonMap.get("LOGINTIMEOUT"))) {
				String logintimeout = jdbcConnJsonMap.get("LOGINTIMEOUT");
				
				if (logintimeout != null) {
					if (!MigrationUtils.isGlobalVariableReference(logintimeout)) {
						if (!ADBMigrationHelper.isEmpty(logintimeout)) {
							try {
								jdbcConnection.setLoginTimeout(Integer.parseInt(logintimeout));
							} catch (Exception ex) {
								ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{ex.getMessage()});
							}				
						}
					} else {
						final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
								.createSubstitutionBinding();
						
						if (substitutionBinding != null) {
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(logintimeout));	
							substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getNonXaConnection_LoginTimeout().getName());														
							jdbcResource.getConnectionConfig().getSubstitutionBindings().add(substitutionBinding);							
						}											
					}
				}
			}  
			
			if (jdbcConnJsonMap != null && !ADBMigrationHelper.isEmpty(jdbcConnJsonMap.get("MAXIMUMCONNECTIONS"))) {  
				String maxConn = jdbcConnJsonMap.get("MAXIMUMCONNECTIONS");	
				
				if (maxConn != null) {
					if (!MigrationUtils.isGlobalVariableReference(maxConn)) {
						if (!ADBMigrationHelper.isEmpty(maxConn)) {
							try {
								// Maximum connections lives on the data source, unlike the
								// timeouts, which are set on the connection config.
								jdbcResource.setMaxConnections(Integer.parseInt(maxConn));
							} catch (Exception ex) {
								ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{ex.getMessage()});
							}				
						}
					} else {
						final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
								.createSubstitutionBinding();
						
						if (substitutionBinding != null) {
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(maxConn));	
							substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getJdbcDataSource_MaxConnections().getName());														
							jdbcResource.getSubstitutionBindings().add(substitutionBinding);							
						}						
					}
				}				
			}
			
			if (jdbcConnJsonMap != null && !ADBMigrationHelper.isEmpty(jdbcConnJsonMap.get("CONNECTIONIDLETIMEOUT"))) {  
				String idleTimeout = jdbcConnJsonMap.get("CONNECTIONIDLETIMEOUT");
				
				if (idleTimeout != null) {
					if (!MigrationUtils.isGlobalVariableReference(idleTimeout)) {
						if (!ADBMigrationHelper.isEmpty(idleTimeout)) {
							try {
								// The idle timeout is stored as text, so no number parsing happens
								// here.
								jdbcConnection.setConnectionIdleTimeout(idleTimeout);
							} catch (Exception ex) {
								ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{ex.getMessage()});
							}					
						}
					} else {
						final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
								.createSubstitutionBinding();
						
						if (substitutionBinding != null) {
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(idleTimeout));	
							substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getNonXaConnection_ConnectionIdleTimeout().getName());														
							jdbcResource.getConnectionConfig().getSubstitutionBindings().add(substitutionBinding);							
						}						
					}
				}
			}
			
			if (jdbcConnJsonMap != null && !ADBMigrationHelper.isEmpty(jdbcConnJsonMap.get("CONNECTIONIDLETIMEOUTTYPE"))) {
				String idleTimeoutType = jdbcConnJsonMap.get("CONNECTIONIDLETIMEOUTTYPE");
				
				// The idle timeout type accepts only a literal; a variable reference is ignored
				// rather than bound.
				if (idleTimeoutType != null && !MigrationUtils.isGlobalVariableReference(idleTimeoutType)) {
					if (!ADBMigrationHelper.isEmpty(idleTimeoutType)) {
						try {
							// The text must match a literal of the connectionIdleTOType
							// enumeration; an unknown value leaves the default type.
							if (connectionIdleTOType.get(idleTimeoutType) != null) {
								jdbcConnection.setConnectionIdleTimeoutType(connectionIdleTOType.get(idleTimeoutType));
							}
						} catch (Exception ex) {
							ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object []{ex.getMessage()});
						}					
					}
				}
			}						
		}
	}
		
	/**
	 * Builds a connection profile from a JDBC data source, resolving driver, URL, user and
	 * password either from the stored values or from module properties named by substitution
	 * bindings. Returns null when the connection config is not a NonXaConnection; other failures
	 * propagate to the caller.
	 */
	public static IConnectionProfile getConnectionProfileforProperty(
			JdbcDataSource dataSource, String name) throws Exception {
		IConnectionProfile connProfile = null;

		String userName = dataSource.getUsername();
		String passWord = dataSource.getPassword();
		String dbUrl = null;
		String driver = null;

		/* Connection configuration starts here */
		final com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection config = dataSource.getConnectionConfig();

		if (config != null && config instanceof NonXaConnection) {
			final NonXaConnection connConfig = (NonXaConnection) config;

			dbUrl = connConfig.getDbURL();
			driver = connConfig.getJdbcDriver();

			EList<SubstitutionBinding> allSubstVars = dataSource.getConnectionConfig().getSubstitutionBindings();

			// A binding with an empty or null property name is ignored and the stored value is
			// kept.
			for (SubstitutionBinding substitutionBinding : allSubstVars) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();

				if ((propName != null && !propName.isEmpty())
						&& (templateName
								.equals(JdbcPackage.eINSTANCE
										.getNonXaConnection_JdbcDriver()
										.getName()))) {
					// Bindings on the connection config replace the stored driver and URL with the
					// module property values.
					driver = ModelHelper.INSTANCE.getModulePropertyValue(
							dataSource, propName);
				} else if ((propName != null && !propName.isEmpty())
						&& (templateName.equals(JdbcPackage.eINSTANCE
								.getNonXaConnection_DbURL().getName()))) {
					dbUrl = ModelHelper.INSTANCE.getModulePropertyValue(
							dataSource, propName);
				}
			}

			EList<SubstitutionBinding> ds_substvars = dataSource
					.getSubstitutionBindings();

			// Bindings on the data source itself replace the stored user name and password the
			// same way.
			for (SubstitutionBinding substitutionBinding : ds_substvars) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if ((propName != null && !propName.isEmpty())
						&& (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME
								.getName()))) {
					userName = ModelHelper.INSTANCE.getModulePropertyValue(
							dataSource, propName);
				} else if ((propName != null && !propName.isEmpty())
						&& (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD
								.getName()))) {
					passWord = ModelHelper.INSTANCE.getModulePropertyValue(
							dataSource, propName);
				}
			}

			// A driver naming the custom driver marker is swapped for the generic driver class
			// held on the connection config.
			if (driver != null && driver.contains(CUSTOM_JDBC_DRIVER)) {
				driver = connConfig.getGenericJDBCDriver();
			}

			// The password, literal or taken from a module property, is decrypted with
			// DataProtector before it is used to connect.
			passWord = DataProtector.decrypt(passWord);

			// The driver jar is looked up in the driver folder for the chosen driver, and the
			// profile is registered under the JDBC resource's JNDI name.
			connProfile = ConnectionUtils
					.manageDrivers(
							driver,
							dbUrl,
							userName,
							passWord,
							ConnectionUtils.getJarForDriver(
									ConnectionUtils.getDriverFolder(), driver),
							name);

			return connProfile;
		}
		/* Connection configuration ends here */
		return connProfile;
	}
}
