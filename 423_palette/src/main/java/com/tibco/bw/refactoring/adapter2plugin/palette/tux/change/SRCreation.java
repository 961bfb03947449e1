/*
 * Converts a Tuxedo adapter configuration in an Eclipse project into a Tuxedo connection shared
 * resource file. The public writeResource stores the project and logger in fields that every
 * helper reads, so it must run first. It reads the connection name from the first adtuxedomodel
 * file and wraps a new TuxConnection in a NamedResourceDocument. That document is saved as an EMF
 * resource under the project's Resources folder. Connection properties come from a JSON map and
 * from a generated sharedtuxedoconn file. For credentials, a JSON value takes precedence and the
 * file supplies the fallback. A value that references a global variable becomes a substitution
 * binding instead of a literal attribute.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.beans.TuxConnectionResourceProp;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.ITuxMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.ITuxMigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.TuxMigrationHelper;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Implements SharedResourceMigrator through writeResource(IProject, ILogger). The two-argument
 * writeResource(Resource, ILogger) called later is a different overload with the same name.
 */
public class SRCreation extends CommonUtilities implements SharedResourceMigrator {

	/**
	 * Assigned only in writeResource. createTuxedoConnectionResource skips its work while this is
	 * null, but getSharedResourceValues calls project.getLocation() unguarded, so the helpers rely
	 * on writeResource having run.
	 */
	private IProject project;
	
	/**
	 * Shared by the parsing, logging and writing helpers, so it must be set before any of them
	 * runs.
	 */
	private ILogger logger;
			
	/**
	 * Does nothing when no adtuxedomodel file is found, when no connection name is read, or when a
	 * tuxconnectionResource already exists in the project.
	 */
	public void writeResource(IProject project, ILogger logger) {
		this.project = project;
		this.logger = logger;
		// Initialize the model
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

		// The project's absolute file system location is the root for both file searches below.
		IPath sourcepath = project.getLocation();
		
		// Only the first returned path is used, so a project with several adapter models yields a
		// single connection resource.
		List<Path> modelPathList = TuxMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), "adtuxedomodel");
        
        if(!modelPathList.isEmpty() ) {
			Path path = modelPathList.get(0);
			if(null != path) {
				File adTuxedoModelFile = path.toFile();
				TuxConnectionResourceProp tuxConnResourceProp = fetchPropsFromAdpConfig(adTuxedoModelFile);
				
				// A non-empty result blocks creation, so running the migration a second time
				// leaves an existing connection resource untouched.
				List<Path> tuxConnBw6PathList = TuxMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), "tuxconnectionResource");
				
				if (tuxConnResourceProp != null && tuxConnResourceProp.getConnectionName() != null && tuxConnBw6PathList.isEmpty()) {
					
					TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createTuxedoConnection.message");       
					
			        String connectionName = tuxConnResourceProp.getConnectionName();
					createTuxedoConnectionResource(resourceSet, connectionName);
			        
			        TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completedTuxedoConnection.message");
				}		
			}
		}			
			
	}
	
	/**
	 * Method to create Tuxedo Connection Resource
	 * 
	 * @param resourceSet
	 * @param resName
	 */
	private void createTuxedoConnectionResource(ResourceSet resourceSet, String resName) {
		// Stays null, and nothing is created or written, when project is null.
		Resource tuxedoResource = null;
		if(project != null){
			String projectName = project.getName();
			String projectPath = project.getLocation().toOSString();
			
			// create the model object
			TuxConnection tuxConn = TuxconnectionFactory.eINSTANCE.createTuxConnection();
			NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
			namedResource.setConfiguration(tuxConn);
			namedResource.setType(ITuxMigrationConstants.TUXEDO_CONNECTION_QNAME);
			// JNDI name is the lowercased project name, a dot, then the connection name unchanged;
			// for example, project "OrderApp" with "TuxConn1" gives "orderapp.TuxConn1".
			namedResource.setName(projectName.toLowerCase() + "." + resName);
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);
						
			// Maps the tuxconnectionResource extension to the JNDI factory before createResource,
			// so the URI built next is handled by JndiResourceFactoryImpl.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tuxconnectionResource", new JndiResourceFactoryImpl());
			// create the associated resource
			URI resURI = org.eclipse.emf.common.util.URI.createFileURI(projectPath + "/" + project.getFolder("Resources").getName() + "/" + projectName.toLowerCase() + "/" + resName + "." + "tuxconnectionResource");
			
			tuxedoResource = resourceSet.createResource(resURI);
			// The document is attached before the properties are set, which works because
			// setPropertiesForTuxedoConnection changes the same TuxConnection object that the
			// document holds.
			tuxedoResource.getContents().add(document);
			setPropertiesForTuxedoConnection(tuxConn,resName);
			 //Write the resource to file system
			writeResource(tuxedoResource,logger);	
		}		
	}
	
	/**
	 * @param tuxConn
	 * @param srName
	 */
	private void setPropertiesForTuxedoConnection(TuxConnection tuxConn, String srName) {
		// Both sources are read before anything is applied. The JSON map drives which properties
		// are set, and the shared-resource map only fills gaps in the credentials.
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateTuxedoConnectionPropsStart.message");
		
		//read values from the json file
		Map<String, String> jsonMap = readValuesFromJOSNForSR(project, logger);
		
		//read translated shared resource ConnectionInfo.sharedtuxedoconn
		Map<String, String> adTuxedo6SrValuesMap = getSharedResourceValues(srName);
		
		//populate from json file first
		if(jsonMap != null && !jsonMap.isEmpty()){
			
			// Runs only for a non-null, non-empty JSON map, and the keys read are all lowercase.
			setjoltServerAddress(tuxConn, jsonMap);
			
			setNumberOfThreads(tuxConn, jsonMap);
			
			setUseSSLAndClientCertificate(tuxConn, jsonMap);
		}
				
		// Called even without JSON. A null map leaves the security level unset, so values from the
		// sharedtuxedoconn file alone never set any credential.
		setSecurityLevel(tuxConn, jsonMap, adTuxedo6SrValuesMap);
		
		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateTuxedoConnectionPropsComplete.message");

	}

	
	/** Get All Property value from Shared Resource
	 * @param srName
	 * @return
	 */
	private Map<String, String> getSharedResourceValues(String srName) {
		//build ConnectionInfo.sharedtuxedoconn path
		String projectPath = project.getLocation().toOSString();
		// Turns Windows separators into forward slashes so that the path built next uses one
		// separator style throughout.
		if(projectPath.contains("\\")){
			projectPath = projectPath.replace("\\", "/");
		}
		// With location C:/ws/App and srName "TuxConn1", the result is
		// C:/ws/App/TuxConn1_genresources/TuxConn1_ConnectionInfo.sharedtuxedoconn.
		String filePath = projectPath+"/"+srName+"_"+"genresources"+"/"+srName+"_"+"ConnectionInfo"+"."+"sharedtuxedoconn";
		
		File filePathFile = new File(filePath);
		XiNode docNode = TuxMigrationHelper.getParsedFile(logger, filePathFile);
		
		XiNode repoElem = XiChild.getFirstChild(docNode);
		
		// Substitution bindings fill the map first, so a non-empty attribute below replaces a
		// binding that has the same key.
		Map<String, String> moduleProps = TuxMigrationHelper.getSubstitutionBindings(repoElem);
		
		// The root element's name must equal srName plus "_ConnectionInfo", ignoring case.
		// Otherwise only the bindings are returned.
		if(repoElem != null && repoElem.getAttributeStringValue(ExpandedName.makeName("name")).equalsIgnoreCase(srName+"_"+"ConnectionInfo")){
			
			String userName = repoElem.getAttributeStringValue(ExpandedName.makeName("userName"));
			if(!TuxMigrationHelper.isEmpty(userName)) {
				moduleProps.put("userName", userName);
			}
			
			String userPassword = repoElem.getAttributeStringValue(ExpandedName.makeName("userPassword"));
			if(!TuxMigrationHelper.isEmpty(userPassword)) {
				moduleProps.put("userPassword", userPassword);
			}
			
			String clientName = repoElem.getAttributeStringValue(ExpandedName.makeName("clientName"));
			if(!TuxMigrationHelper.isEmpty(clientName)) {
				moduleProps.put("clientName", clientName);
			}
			
			String applicationPassword = repoElem.getAttributeStringValue(ExpandedName.makeName("applicationPassword"));
			if(!TuxMigrationHelper.isEmpty(applicationPassword)) {
				moduleProps.put("applicationPassword", applicationPassword);
			}		
		}
		// Keys use camel case, such as "userName", unlike the lowercase JSON keys that
		// setSecurityLevel reads first.
		return moduleProps;
	}

	/** set jolt server address
	 * @param tuxConn 
	 * @param jsonMap	 
	 */
	private void setjoltServerAddress(TuxConnection tuxConn, Map<String, String> jsonMap) {
		// An empty or missing value leaves the server address unset.
		String joltServerAddress = jsonMap.get("joltserveraddress");
		if(!TuxMigrationHelper.isEmpty(joltServerAddress)){
			
			// For a variable reference, the binding's propName is the variable's name and its
			// template is the EMF name of the serverAddr feature, and the literal attribute stays
			// unset.
			if (MigrationUtils.isGlobalVariableReference(joltServerAddress)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {					
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(joltServerAddress));
					substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_ServerAddr().getName());
					tuxConn.getSubstitutionBindings().add(substitutionBinding);
				}
			}
			else {
				tuxConn.setServerAddr(joltServerAddress);
			}
		}
	}

	/** set number Of Threads 
	 * @param tuxConn
	 * @param jsonMap
	 */
	private void setNumberOfThreads(TuxConnection tuxConn, Map<String, String> jsonMap) {
		String numberOfThreads = jsonMap.get("numberofthread");
		if(!TuxMigrationHelper.isEmpty(numberOfThreads)){
			
			if (MigrationUtils.isGlobalVariableReference(numberOfThreads)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {					
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(numberOfThreads));
					substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_ThreadNum().getName());
					tuxConn.getSubstitutionBindings().add(substitutionBinding);
				}
			}
			else {
				// A literal that is not an integer, such as "4x", throws NumberFormatException
				// here and ends the property migration.
				tuxConn.setThreadNum(Integer.parseInt(numberOfThreads));
			}
		}
	}

	
	/** setUseSSLAndClientCertificate
	 * @param tuxConn
	 * @param jsonMap
	 */
	private void setUseSSLAndClientCertificate(TuxConnection tuxConn, Map<String, String> jsonMap) {
		String useSSLValue = jsonMap.get("usessl");
		if(!TuxMigrationHelper.isEmpty(useSSLValue)){
			// Any value other than "true", ignoring case, gives false. For example "yes" turns SSL
			// off and no certificate is read.
			boolean useSSL = Boolean.parseBoolean(useSSLValue);
			tuxConn.setUseSsl(useSSL);
			// The client certificate is read only when SSL is on.
			if(useSSL){
				
				String clientCertificate = jsonMap.get("clientcertificate");
				if(!TuxMigrationHelper.isEmpty(clientCertificate)){
					
					if (MigrationUtils.isGlobalVariableReference(clientCertificate)) {
						SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
						if (substitutionBinding != null) {						
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(clientCertificate));
							substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientCertificateFile().getName());
							tuxConn.getSubstitutionBindings().add(substitutionBinding);
						}
					}
					else {
						tuxConn.setClientCertificateFile(clientCertificate);
					}
				}				
			}			
		}
	}

	
	/** setSecurityLevel
	 * @param tuxConn
	 * @param jsonMap
	 * @param adTuxedo6SrValuesMap
	 */
	private void setSecurityLevel(TuxConnection tuxConn, Map<String, String> jsonMap, Map<String, String> adTuxedo6SrValuesMap) {
		// jsonMap can be null because this method runs even when the JSON step was skipped.
		String securityLevel = jsonMap != null ? jsonMap.get("securitylevel") : null;
		// The comparisons are case-sensitive. A value such as "app_pw" matches neither branch, so
		// no level is set, but the application password block below still runs.
		if(!TuxMigrationHelper.isEmpty(securityLevel) && !securityLevel.equals("NONE")){
			
			if(securityLevel.equals("APP_PW")){
				tuxConn.setSecurityLevel(SecurityLevel.APP_PW);
			} else if(securityLevel.equals("USER_AUTH")){
				tuxConn.setSecurityLevel(SecurityLevel.USER_AUTH);
				
				// jsonMap is non-null here because a non-empty securityLevel came from it. An
				// empty JSON value falls back to the file value stored under "userName".
				String userName = jsonMap.get("username");
				if(TuxMigrationHelper.isEmpty(userName)){
					userName = adTuxedo6SrValuesMap.get("userName");
				}				
				if(!TuxMigrationHelper.isEmpty(userName)){
					
					if (MigrationUtils.isGlobalVariableReference(userName)) {
						SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
						if (substitutionBinding != null) {						
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(userName));
							substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_UserName().getName());
							tuxConn.getSubstitutionBindings().add(substitutionBinding);
						}
					}
					else {
						tuxConn.setUserName(userName);
					}
				}
							
				// Follows the same pattern as the user name: JSON value first, then the file's
				// "userPassword", then a binding or a literal.
				String userPassword = jsonMap.get("userpassword");
				if(TuxMigrationHelper.isEmpty(userPassword)){
					userPassword = adTuxedo6SrValuesMap.get("userPassword");
				}
				if(!TuxMigrationHelper.isEmpty(userPassword)){
					
					if (MigrationUtils.isGlobalVariableReference(userPassword)) {
						SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
						if (substitutionBinding != null) {						
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(userPassword));
							substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_UserPassword().getName());
							tuxConn.getSubstitutionBindings().add(substitutionBinding);
						}
					}
					else {
						tuxConn.setUserPassword(userPassword);
					}
				}
				
				// Client name uses the same fallback order, with the file key "clientName".
				String clientName = jsonMap.get("clientname");
				if(TuxMigrationHelper.isEmpty(clientName)){
					clientName = adTuxedo6SrValuesMap.get("clientName");
				}
				if(!TuxMigrationHelper.isEmpty(clientName)){
					
					if (MigrationUtils.isGlobalVariableReference(clientName)) {
						SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
						if (substitutionBinding != null) {						
							substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(clientName));
							substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_ClientName().getName());
							tuxConn.getSubstitutionBindings().add(substitutionBinding);
						}
					}
					else {
						tuxConn.setClientName(clientName);
					}
				}
			}
			
			// Runs for APP_PW, for USER_AUTH and for any other value except "NONE", with the
			// file's "applicationPassword" as the fallback.
			String applicationPassword = jsonMap.get("applicationpassword");
			if(TuxMigrationHelper.isEmpty(applicationPassword)){
				applicationPassword = adTuxedo6SrValuesMap.get("applicationPassword");
			}
			if(!TuxMigrationHelper.isEmpty(applicationPassword)){
				
				if (MigrationUtils.isGlobalVariableReference(applicationPassword)) {
					SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
					if (substitutionBinding != null) {						
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(applicationPassword));
						substitutionBinding.setTemplate(TuxconnectionPackage.eINSTANCE.getTuxConnection_AppPassword().getName());
						tuxConn.getSubstitutionBindings().add(substitutionBinding);
					}
				}
				else {
					tuxConn.setAppPassword(applicationPassword);
				}
			}			
		}
	}
	

	/**
	 * To fetch the values from ADP Tuxedo model class file.
	 * 
	 * @param file
	 *            - ADP Tuxedo model file
	 * 
	 * @return TuxConnectionResourceProp
	 */
	private TuxConnectionResourceProp fetchPropsFromAdpConfig(File file) {
		
		// Always returns a bean, even when parsing finds nothing. In that case the connection name
		// stays null and writeResource skips creation.
		TuxConnectionResourceProp tuxConnResourceProp = new TuxConnectionResourceProp();
        
        // A file name without a dot is not parsed.
        if(file != null && file.getName().contains(".")){
        	
			XiNode docNode = TuxMigrationHelper.getParsedFile(logger, file);
		
			XiNode repoElem = XiChild.getFirstChild(docNode);
			
			// The instance id is read from the adapter configuration element, a child of the
			// document's root element.
			XiNode adapterConfigNode = TuxMigrationHelper.getXiNodeChild(repoElem, ITuxMigrationExpandedNames.X_TUXEDO_ADP_CONF);
			if(adapterConfigNode != null){
				String tuxConnName = adapterConfigNode.getAttributeStringValue(ITuxMigrationExpandedNames.X_INSTANCEID);
				// A missing attribute leaves the name null rather than empty.
				if(tuxConnName != null){
					tuxConnResourceProp.setConnectionName(tuxConnName);
				}
			}       	
        }
		return tuxConnResourceProp;
	}
}
