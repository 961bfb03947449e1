/*
 * Converts one adapter component-interface activity into an entry of a shared resource and
 * regenerates that resource's XSD. The two lookup methods scan an adapter model file for the
 * service that matches a CI name and return its class reference and activity type.
 * createCISchemaNode and createCIKeysSchemaNode then walk the referenced schema files recursively
 * into a CISchema tree. manipulateSchemaAndGenerateXSD opens the shared resource and, when no real
 * entry of that name exists, connects a session to the server and reads the interface's items into
 * keys, fields and nested records. It then clears runtime-input flags for items absent from the
 * CISchema tree, adds the entry through a command, saves, and regenerates XSD. The recordMap and
 * parentMap built while reading items are shared by populateFields and processRecordMap, so every
 * item must be read before records are nested.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.change;

import DrariRex.Generated.CompIntfc.ITibCiCompintfc;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcCollection;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVw;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVwCollection;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CISchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.XSDCreateUtil;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * Has no fields; every method works only on its arguments, so one instance can serve any number of
 * activities.
 */
public class ActivityCommonFunctionalities {
	
	/**
	 * Returns a two-entry map for the first subscription service whose name equals ciName ignoring
	 * case and whose type is the subscriber type: "classReference" holds its class-reference href
	 * and "activityType" the CIRequest type. Returns null when the model file is absent or nothing
	 * matches, so callers must check for null.
	 */
	protected Map<String,String> getActivityTypePubToAdp(String ciName, String adapterService, IProject project,ILogger logger) {
		
		Map<String,String> activityInfoMap = new HashMap<String, String>();
		// The model file name is derived from the adapter service and then resolved against the
		// project, giving a file-system path that is checked before parsing.
		String adpsft8modelFile = DrariRexMigrationHelper.getModelFileFromAdapterService(adapterService);
		String adpsft8modelFilePath= DrariRexMigrationHelper.getFilePath(project,adpsft8modelFile);
		File adpsft8File = new File(adpsft8modelFilePath);
		if(adpsft8File.exists()) {
			XiNode adpsft8modelDocNode = DrariRexMigrationHelper.getParsedFile(adpsft8File,logger);
			XiNode adpsft8modelRepoElem = XiChild.getFirstChild(adpsft8modelDocNode);
			
			Iterator<?> iterCISubscriptionService = XiChild.getIterator(adpsft8modelRepoElem, DrariRexMigrationConstants.X_DRARIREX_ADAPTER_CI_SUBSCRIPTION_SERVICE);
			while(iterCISubscriptionService.hasNext()) {
				XiNode ciSubscriptionServiceNode = (XiNode) iterCISubscriptionService.next();
				String name = ciSubscriptionServiceNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
				String type = ciSubscriptionServiceNode.getAttributeStringValue(DrariRexMigrationConstants.X_TYPE);
				
				// ciName is dereferenced here, so it must not be null; a service with a null name
				// or type simply fails the comparison.
				if(ciName.equalsIgnoreCase(name) && "ps.ci.subscriber".equalsIgnoreCase(type)) {
					// A matching service is expected to carry a class-reference child, because its
					// href is read without a check.
					XiNode classReferenceNode = DrariRexMigrationHelper.getXiNodeChild(ciSubscriptionServiceNode, 
											DrariRexMigrationConstants.X_CLASS_REFERENCE);
					String classReference = classReferenceNode.getAttributeStringValue(DrariRexMigrationConstants.X_HREF);
					
					activityInfoMap.put("classReference", classReference);
					activityInfoMap.put("activityType", "bw.drarirex.CIRequest");
					return activityInfoMap;
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as getActivityTypePubToAdp, but over request-response services of the rpcserver
	 * type, tagging the result as a CIRequestResponse activity. Returns null when the file is
	 * absent or nothing matches.
	 */
	protected Map<String, String> getActivityTypeInvokeReqResp(String ciName, String adapterService, IProject project,ILogger logger) {
		
		Map<String,String> activityInfoMap = new HashMap<String, String>();
		String adpsft8modelFile = DrariRexMigrationHelper.getModelFileFromAdapterService(adapterService);
		String adpsft8modelFilePath= DrariRexMigrationHelper.getFilePath(project,adpsft8modelFile);
		File adpsft8File = new File(adpsft8modelFilePath);
		if(adpsft8File.exists()) {
			XiNode adpsft8modelDocNode = DrariRexMigrationHelper.getParsedFile(adpsft8File,logger);
			XiNode adpsft8modelRepoElem = XiChild.getFirstChild(adpsft8modelDocNode);
			
			Iterator<?> iterCIReqRespService = XiChild.getIterator(adpsft8modelRepoElem, DrariRexMigrationConstants.X_DRARIREX_ADAPTER_CI_REQUEST_RESPONSE_SERVICE);
			while(iterCIReqRespService.hasNext()) {
				XiNode ciReqRespServiceNode = (XiNode) iterCIReqRespService.next();
				String name = ciReqRespServiceNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
				String type = ciReqRespServiceNode.getAttributeStringValue(DrariRexMigrationConstants.X_TYPE);
				
				if(ciName.equalsIgnoreCase(name) && "ps.ci.rpcserver".equalsIgnoreCase(type)) {
					XiNode classReference = DrariRexMigrationHelper.getXiNodeChild(ciReqRespServiceNode, 
								DrariRexMigrationConstants.X_CLASS_REFERENCE);
					String schemaReference = classReference.getAttributeStringValue(DrariRexMigrationConstants.X_HREF);
					
					// The href is stored under the same "classReference" key as the subscriber
					// lookup, so callers can read either result the same way.
					activityInfoMap.put("classReference", schemaReference);
					activityInfoMap.put("activityType", "bw.drarirex.CIRequestResponse");
					return activityInfoMap;
				}
			}
		}			
		return null;
	}

	/**
	 * Adds one child to ciSchema for each attribute of the class named after '#' in
	 * classReference, then expands each child from the attribute's own type reference. Example:
	 * "../schemas/ci/MyCI.aeschema#MyCI" becomes "schemas/ci/MyCI.aeschema#MyCI", giving folder
	 * "schemas/ci" and class "MyCI". An attribute typed "Props.aeschema#PROPERTIES" then resolves
	 * to file "schemas/ci/Props.aeschema" and class "PROPERTIES".
	 */
	protected void createCISchemaNode(IProject project, CISchema ciSchema, String classReference, ILogger logger) {
		
		if(classReference.startsWith("../")) {
			// replace removes every "../" in the string, not only the leading one, so the rest is
			// read as project-relative.
			classReference = classReference.replace("../", "");
		}
		// reference has the form <schema file>#<class name>
		String[] splitString = classReference.split("#");
		int lastIndexOfFwdSlash = splitString[0].lastIndexOf("/");
		// Empty when the schema file has no folder part; child type paths are then used unchanged
		// rather than prefixed with "/".
		String relativeAeSchemaPath = (lastIndexOfFwdSlash < 0) ? "" : splitString[0].substring(0, lastIndexOfFwdSlash);
		String ciRefName = splitString[1];
		String schemaFilePath = DrariRexMigrationHelper.getFilePath(project,splitString[0]);
		
		File schemaFile = new File(schemaFilePath);
		if(schemaFile.exists()) {
			XiNode docNodeAeSchema = DrariRexMigrationHelper.getParsedFile(schemaFile,logger);
			XiNode repoElemAeSchema = XiChild.getFirstChild(docNodeAeSchema);
			
			Iterator<?> iterClassType = null;
			// The root element may itself be the class type, in which case the self axis yields
			// just that node. Otherwise its class-type children are searched. A null root leaves
			// the iterator null and the loop is skipped.
			if(repoElemAeSchema != null) {
				if("ClassType".equalsIgnoreCase(repoElemAeSchema.getName().getLocalName())) {
					iterClassType = repoElemAeSchema.getSelfAxis();
				}
				else {
					iterClassType = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_CLASS_TYPE);
				}
			}
			while(iterClassType != null && iterClassType.hasNext()) {
				XiNode classTypeNode = (XiNode) iterClassType.next();
				String classNameAeSchema = classTypeNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
				if(ciRefName.equalsIgnoreCase(classNameAeSchema)) {
					Iterator<?> iterAttribute = XiChild.getIterator(classTypeNode, DrariRexMigrationConstants.X_CLASS_ATTRIBUTES);
					while(iterAttribute.hasNext()) {
						XiNode attrNode = (XiNode) iterAttribute.next();
						String name = attrNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
						XiNode typeNode = DrariRexMigrationHelper.getXiNodeChild(attrNode, DrariRexMigrationConstants.X_TYPE);
						String type = typeNode.getAttributeStringValue(DrariRexMigrationConstants.X_HREF);
						String[] typeParts = type.split("#");
						// Type references are taken as relative to this schema file's folder, so
						// they are joined to it before being resolved against the project.
						String schemaPath = relativeAeSchemaPath.isEmpty() ? typeParts[0] : relativeAeSchemaPath + "/" + typeParts[0];
						// ciRefName is reused as the class to expand for this child. The outer
						// search is not affected because it stops right after this class.
						ciRefName = typeParts[1];
	
						CISchema childCISchema = new CISchema(name);
						ciSchema.getChildList().add(childCISchema);
						
						createCIKeysSchemaNode(project, childCISchema, schemaPath, ciRefName,logger);
					}
					// Only the first class whose name matches is expanded.
					break;
				}
			}
		}
	}
	
	/**
	 * Expands the class named ciRefName in schemaPath into ciSchema. Attributes whose type
	 * reference contains "ae.schema" become CIAttributes. Every other attribute becomes a child
	 * CISchema, expanded by recursing into the same file with the attribute's name as the class to
	 * find. Recursion stops at classes with only simple attributes, or when no class matches.
	 */
	protected void createCIKeysSchemaNode(IProject project, CISchema ciSchema, String schemaPath, String ciRefName,ILogger logger) {
		
		String schemaFilePath = DrariRexMigrationHelper.getFilePath(project,schemaPath);
		
		File schemaFile = new File(schemaFilePath);
		if(schemaFile.exists()) {
			XiNode docNodeAeSchema = DrariRexMigrationHelper.getParsedFile(schemaFile,logger);
			XiNode repoElemAeSchema = XiChild.getFirstChild(docNodeAeSchema);
			
			
			Iterator<?> iterClassType = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_CLASS_TYPE);
			while(iterClassType.hasNext()) {
				XiNode classTypeNode = (XiNode) iterClassType.next();
				String classNameAeSchema = classTypeNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
				if(ciRefName.equalsIgnoreCase(classNameAeSchema)) {
					Iterator<?> iterAttribute = XiChild.getIterator(classTypeNode, DrariRexMigrationConstants.X_CLASS_ATTRIBUTES);
					while(iterAttribute.hasNext()) {
						XiNode attrNode = (XiNode) iterAttribute.next();
						String name = attrNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
						// The type may be given as an attribute or, when that is absent, as the
						// href of a type child element.
						String type = attrNode.getAttributeStringValue(DrariRexMigrationConstants.X_TYPE);
						if(type == null) {
							XiNode typeNode = DrariRexMigrationHelper.getXiNodeChild(attrNode, DrariRexMigrationConstants.X_TYPE);
							type = typeNode.getAttributeStringValue(DrariRexMigrationConstants.X_HREF);
						}
						// simple types become attributes, everything else a nested class
						if(type.contains("ae.schema")) {
							CIAttribute ciAttribute = new CIAttribute(name,type);
							ciSchema.getAttributeList().add(ciAttribute);
							continue;
						}
						else {
							// The nested class is looked up by the attribute's full name, before
							// the prefix is stripped below. Example: an attribute "Props^RECORD_A"
							// is searched as class "Props^RECORD_A" but named "RECORD_A" in the
							// tree.
							ciRefName = name;
						}
						if(name.contains("^")) {
							name = name.substring(name.indexOf("^")+1 );
						}
						CISchema childCISchema;
						childCISchema = new CISchema(name);
						ciSchema.getChildList().add(childCISchema);
						
						// Nested classes are searched in the same schema file, not in the file the
						// type reference names.
						createCIKeysSchemaNode(project, childCISchema, schemaPath, ciRefName, logger);
					}
					break;
				}
			}
		}
	}
	

	/**
	 * The resource path keeps the folder name and lower-cases the project package. Example:
	 * project "My.Proj" and resource "Res" give "Resources/my/proj/Res.drariRexResource".
	 */
	protected void manipulateSchemaAndGenerateXSD(String componentInterfaceName, IProject targetIProj, String sharedResourceName, CISchema ciSchema) {
		String targetProjectName = targetIProj.getName();
		String projectNamePackage = (targetProjectName.contains("."))? targetProjectName.replace(".",
				"/"):targetProjectName;
		sharedResourceName = targetIProj.getFolder("Resources").getName() + "/"
				+ projectNamePackage.toLowerCase() + "/" + sharedResourceName
				+ "." + "drariRexResource";
		// The root element is cast to NamedResource and its configuration to
		// DrariRexConfiguration, so the file must be a resource of this kind or a
		// ClassCastException is thrown.
		IFile file = targetIProj.getFile(sharedResourceName);
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		
		boolean exists= false;
		for (ComponentInterface ci : drariRexConfiguration.getSchema().getDrariRexIntegration().getComponentInterface()) {
			// Dummy nodes are skipped, so an interface present only as a dummy is still fetched
			// and added. Names are compared ignoring case.
			if(!ci.isDummyNode() && componentInterfaceName.equalsIgnoreCase(ci.getCiName())) {
				exists = true;
				break;
			}
		}
		// When a real entry already exists, nothing changes: no server fetch, no save and no XSD
		// regeneration.
		if(!exists) {
			// This also saves the working copy, so the XSD generator below sees the newly added
			// interface.
			getComponentInterfaceDetailsAndPopulateSchema(drariRexConfiguration, componentInterfaceName,workingCopy, ciSchema);
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetIProj, drariRexConfiguration.getUid(),
					namedResource.getConfiguration(),
					BWCompositeHelper.INSTANCE.isExecutableModule(targetIProj), targetProjectName);
			xsdCreateUtil.generateXSD();
			try {
				// The refresh makes the generated XSD files visible to the workspace before the
				// cache reload. A failure of either step is ignored and the method still returns
				// normally.
				targetIProj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException e) {
			}
			try {
				CacheServiceHelper.INSTANCE.reload(targetIProj);
			} catch (CacheException e) {
			}
		}
	}

	/**
	 * Builds a new ComponentInterface with empty properties and opens a session using the
	 * configuration's connection details. It asks the server for the named interface and, when the
	 * first result's name equals the requested one exactly (case-sensitive, unlike the earlier
	 * checks), loads it and populates the model. Any exception is printed and the method returns.
	 * Nothing is added to the resource unless population reaches its save step.
	 */
	private void getComponentInterfaceDetailsAndPopulateSchema(DrariRexConfiguration drariRexConfiguration,
			String componentInterfaceName, WorkingCopy workingCopy, CISchema ciSchema) {
		
		Map<String,PsRecords> recordMap = new HashMap<String,PsRecords>();
		Map<String,String> parentMap = new HashMap<String,String>();
		ComponentInterface componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
		CIProperties properties = DrariRexFactory.eINSTANCE.createCIProperties();
		componentInterface.setProperties(properties);
		ISession oSession = null;
		boolean isSessionConnected = false;
		try {
			oSession = API.createSession();
			Map<String, String> connectionMap = getDrariRexConnectionDetails(drariRexConfiguration);
			if (drariRexConfiguration.isUseDomainPassword()) {
				// With the domain-password flag set, connectS is called with the extra domain
				// password; otherwise the four-value connect is used. Both calls pass the same
				// leading 1L.
				isSessionConnected = oSession.connectS(1L, connectionMap.get("applicationServer"),
						connectionMap.get("loginName"), connectionMap.get("password"), null,
						connectionMap.get("domainPassword"));
			} else {
				isSessionConnected = oSession.connect(1L, connectionMap.get("applicationServer"),
						connectionMap.get("loginName"), connectionMap.get("password"), null);
			}
			if (isSessionConnected) {
				ITibCiCompintfc oTibCiCompintfc = (ITibCiCompintfc) oSession.getComponent("TIB_CI_COMPINTFC");
				oTibCiCompintfc.setBcname(componentInterfaceName);
				ITibCiCompintfcCollection CI_List = oTibCiCompintfc.find();
				if (CI_List.getCount() > 0) {
					// Only the first result of find is checked, and only an exact name match
					// proceeds.
					ITibCiCompintfc oTibCiCompintfcItem = CI_List.item(0);
					if (oTibCiCompintfcItem.getBcname().equals(componentInterfaceName)) {
						// get loads the data into oTibCiCompintfc itself, and that object, not the
						// found item, is what gets read afterwards.
						if (oTibCiCompintfc.get() == true) {
							componentInterface.setCiName(componentInterfaceName);
							componentInterface.setDummyNode(false);
							populateComponentInterfaceData(oTibCiCompintfc,componentInterface,recordMap,parentMap,workingCopy,ciSchema);
						} 
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// The session is disconnected only if the connection succeeded; a disconnect failure
			// is printed and otherwise ignored.
			if (isSessionConnected) {
				try {
					oSession.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds the map read by getComponentInterfaceDetailsAndPopulateSchema. For the server, login
	 * and password, a value bound through a module property wins over the stored attribute. Each
	 * password is passed through decrypt, and if that throws, the value is kept unchanged. The
	 * domain password is resolved only when its flag is set; otherwise "domainPassword" maps to
	 * null.
	 */
	private Map<String, String> getDrariRexConnectionDetails(DrariRexConfiguration drariRexConfiguration) {
		Map<String, String> connectionMap = new HashMap<>();
		String applicationServer = getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName());
		if(applicationServer == null) {
			applicationServer = drariRexConfiguration.getApplicationServerName();
		}
		connectionMap.put("applicationServer", applicationServer);
		String loginName = getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName());
		if(loginName == null) {
			loginName = drariRexConfiguration.getLoginName();
		}
		connectionMap.put("loginName", loginName);
		String password = getSRPropertyValue(drariRexConfiguration,
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName());
		if(password == null) {
			try {
				password = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
			} catch (AXSecurityException e) {
				// A stored password that cannot be decrypted is used exactly as stored.
				password =  drariRexConfiguration.getPassword();
			}
		}
		else {
			try {
				password = new String(ObfuscationEngine.decrypt(password));
			} catch (AXSecurityException e) {
				// the variable's default is plain text and is used as is
			}
		}
		connectionMap.put("password", password);
		String domainPassword = null;
		if(drariRexConfiguration.isUseDomainPassword()) {
			domainPassword = getSRPropertyValue(drariRexConfiguration, 
					DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD.getName());
			if(domainPassword == null) {
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword()));
				} catch (AXSecurityException e) {
					domainPassword =  drariRexConfiguration.getDomainPassword();
				}
			}
			else {
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(domainPassword));
				} catch (AXSecurityException e) {
					// the variable's default is plain text and is used as is
				}
			}
		}
		connectionMap.put("domainPassword", domainPassword);
		return connectionMap;
	}
	
	/**
	 * Returns the module property value for the first substitution binding whose template equals
	 * the given name, or null when none is bound. Callers read that null as "use the
	 * configuration's own attribute".
	 */
	private String getSRPropertyValue(SubstitutableObject configuration, final String template) {
		EList<SubstitutionBinding> ds_substvars = configuration.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(template)) {
				return ModelHelper.INSTANCE.getModulePropertyValue(configuration, propName);
			}
		}
		return null;
	}

	/**
	 * Reads every item view by long index, then nests the records, sets runtime-input flags, adds
	 * the interface through a command and saves. With zero items, record nesting is skipped, but
	 * the interface is still added and saved with empty properties and no key containers.
	 */
	private void populateComponentInterfaceData(ITibCiCompintfc oTibCiCompintfc, ComponentInterface componentInterface,
			Map<String, PsRecords> recordMap, Map<String, String> parentMap, WorkingCopy workingCopy, CISchema ciSchema) {
		try {
			ITibCiCompintfcTibBcitemVwCollection oTibCiCompintfcTibBcitemVwCollection = oTibCiCompintfc.getTibBcitemVw();
			long nCIbcItemVwCollectionCount = oTibCiCompintfcTibBcitemVwCollection.getCount();
			if (nCIbcItemVwCollectionCount > 0) {
				for (long period = 0; period < nCIbcItemVwCollectionCount; period++) {
					ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw = oTibCiCompintfcTibBcitemVwCollection.item(period);
					populateBcItem(oTibCiCompintfcTibBcitemVw, componentInterface, recordMap, parentMap);
				}
				// Nesting runs only after all items are read, because it needs every record and
				// every parent link in the two maps.
				processRecordMap(componentInterface,recordMap,parentMap);
			}
			// Flags are set before the interface is put into the model, so the saved state already
			// includes them.
			updateRuntimeInput(componentInterface,ciSchema);
			addComponentInterfaceToWorkingCopy(componentInterface,workingCopy);
			workingCopy.save();
		} 
		catch(JOAException je) {
			je.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Item types other than the five listed are ignored. Each item catches its own exceptions, so
	 * one failing item does not stop the rest.
	 */
	private void populateBcItem(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw,
			ComponentInterface componentInterface, Map<String, PsRecords> recordMap, Map<String, String> parentMap) {
		try {
			float bcType = oTibCiCompintfcTibBcitemVw.getBctype();
			// 1 = get keys, 2 = create keys, 5 = find keys, 3 = properties, 4 = fields
			if ((bcType == 1.0F) || 
				(bcType == 2.0F) ||
				(bcType == 5.0F)) {
				populateKeys(oTibCiCompintfcTibBcitemVw,bcType,componentInterface);
			} 
			else if ((bcType == 3.0F) || 
					(bcType == 4.0F)) {
				populateFields(oTibCiCompintfcTibBcitemVw,bcType,componentInterface,recordMap, parentMap);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every key field gets key and trigger set. Its data type is "i8" for numeric fields with zero
	 * decimal positions, "r8" for numeric fields with decimals, and "string" otherwise. Example:
	 * field type 3.0 with 2 decimal positions gives "r8", and field type 1.0 gives "string".
	 */
	private void populateKeys(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw, float bcType,
			ComponentInterface componentInterface) {
		try {
			PsFields psFields = DrariRexFactory.eINSTANCE.createPsFields();
			psFields.setName(oTibCiCompintfcTibBcitemVw.getBcitemname());
			psFields.setKey(true);
			// field types 2 and 3 are numeric
			if((oTibCiCompintfcTibBcitemVw.getFieldtype() == 2.0F) || (oTibCiCompintfcTibBcitemVw.getFieldtype() == 3.0F)) {
				if(oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
					psFields.setDataType("i8");
				}
				else {
					psFields.setDataType("r8");
				}
			}
			else {
				psFields.setDataType("string");
			}
			psFields.setTrigger(true);
			if (bcType == 1.0F) {
				GetKeys getKeys = componentInterface.getGetKeys();
				// The container for each key kind is created on its first key and set back on the
				// interface, so later keys of the same kind append to the same container.
				if (getKeys == null) {
					getKeys = DrariRexFactory.eINSTANCE.createGetKeys();
				}
				getKeys.getPsFields().add(psFields);
				componentInterface.setGetKeys(getKeys);
			} 
			else if (bcType == 2.0F) {
				CreateKeys createKeys = componentInterface.getCreateKeys();
				if (createKeys == null) {
					createKeys = DrariRexFactory.eINSTANCE.createCreateKeys();
				}
				createKeys.getPsFields().add(psFields);
				componentInterface.setCreateKeys(createKeys);
			} 
			else if (bcType == 5.0F) {
				FindKeys findKeys = componentInterface.getFindKeys();
				if (findKeys == null) {
					findKeys = DrariRexFactory.eINSTANCE.createFindKeys();
				}
				findKeys.getPsFields().add(psFields);
				componentInterface.setFindKeys(findKeys);
			}
		}
		 catch (Exception e) {
			 e.printStackTrace();
		}
	}

	
	/**
	 * Stores every item's parent in parentMap. A type-3 item makes a record named after the item,
	 * or extends an existing one, with an OPRN_CODE string field that is neither key nor trigger.
	 * A type-4 item is a field: under PS_ROOT it becomes a top-level property field; otherwise it
	 * goes into the record named after its parent, which is created if missing. Records come out
	 * the same whichever of a record's items arrives first.
	 */
	private void populateFields(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw, float bcType,
			ComponentInterface componentInterface,Map<String, PsRecords> recordMap, Map<String, String> parentMap) {
		try {
			String bcitemname = oTibCiCompintfcTibBcitemVw.getBcitemname();
			String bcitemparent = oTibCiCompintfcTibBcitemVw.getBcitemparent();
			parentMap.put(bcitemname, bcitemparent);
			
			if (bcType == 3.0F) {
				PsFields operationCodeFields = DrariRexFactory.eINSTANCE.createPsFields();
				operationCodeFields.setName("OPRN_CODE");
				operationCodeFields.setKey(false);
				operationCodeFields.setTrigger(false);
				operationCodeFields.setDataType("string");
				
				PsRecords record = recordMap.get(bcitemname);
				if(record != null){
					record.getFields().add(operationCodeFields);
				}
				else {
					PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
					newRecord.setRecordName(bcitemname);
					newRecord.getFields().add(operationCodeFields);
					recordMap.put(bcitemname,newRecord);
				}
			}
			else if (bcType == 4.0F) {
				if("PS_ROOT".equalsIgnoreCase(bcitemparent)) {
					PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
					fields.setName(bcitemname);
					// A value of 0 marks the field as a key, and any other value marks it as
					// non-key.
					int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
					if (isKey == 0) {
						fields.setKey(true);
					} else {
						fields.setKey(false);
					}
					fields.setTrigger(true);
					// "string" is the default and is overwritten only for numeric field types,
					// with the same i8/r8 rule as for keys.
					fields.setDataType("string");
					if((oTibCiCompintfcTibBcitemVw.getFieldtype() == 2.0F) || (oTibCiCompintfcTibBcitemVw.getFieldtype() == 3.0F)) {
						if(oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
							fields.setDataType("i8");
						}
						else {
							fields.setDataType("r8");
						}
					}
					componentInterface.getProperties().getFields().add(fields);
				}
				else {
					PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
					fields.setName(bcitemname);
					int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
					if (isKey == 0) {
						fields.setKey(true);
					} else {
						fields.setKey(false);
					}
					fields.setTrigger(true);
					fields.setDataType("string");
					if((oTibCiCompintfcTibBcitemVw.getFieldtype() == 2.0F) || (oTibCiCompintfcTibBcitemVw.getFieldtype() == 3.0F)) {
						if(oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
							fields.setDataType("i8");
						}
						else {
							fields.setDataType("r8");
						}
					}
					PsRecords record = recordMap.get(bcitemparent);
					if(record != null){
						record.getFields().add(fields);
					}
					else {
						PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
						newRecord.setRecordName(bcitemparent);
						newRecord.getFields().add(fields);
						recordMap.put(bcitemparent,newRecord);
					}
				}
			}
		} 
		 catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * Moves each record under its parent; records whose parent is PS_ROOT stay top-level. Entries
	 * are removed once nested, so what remains at the end are the top-level records, which are
	 * added to the properties. Example with A under PS_ROOT, B under A and C under B: if B is
	 * visited first it goes into A and leaves the map; C then finds no B in the map, climbs
	 * parentMap to A, and insertRecordInTree locates B inside A.
	 */
	private void processRecordMap(ComponentInterface componentInterface, Map<String, PsRecords> recordMap,
			Map<String, String> parentMap) {
		Iterator<Map.Entry<String, PsRecords>> iterator = recordMap.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, PsRecords> entry =  iterator.next();
			String recordName = entry.getKey();
			String parentRecordName = parentMap.get(recordName);
			if("PS_ROOT".equalsIgnoreCase(parentRecordName)) {
				continue;
			}
			PsRecords record = entry.getValue();
			
			PsRecords parentRecord = recordMap.get(parentRecordName);
			
			// the parent may already be nested, so climb to an ancestor still in the map
			String tempParentRecordName = parentRecordName;
			// Walks up parentMap until an ancestor still in the map is found, because the direct
			// parent may already have been nested and removed.
			while(parentRecord == null) {
				tempParentRecordName = parentMap.get(tempParentRecordName);
				parentRecord = recordMap.get(tempParentRecordName);
			}
			insertRecordInTree(parentRecord,parentRecordName,record);
			
			// Removal goes through the iterator so the map can change during the loop without a
			// ConcurrentModificationException.
			iterator.remove();
		}
		
		for(Map.Entry<String, PsRecords> entry : recordMap.entrySet()) {
			componentInterface.getProperties().getRecords().add(entry.getValue());
		}
	}

	/**
	 * Depth-first search of the subtree for records named parentRecordName (case-sensitive). The
	 * record is added to a matching node, and the matched node's children are not searched
	 * further.
	 */
	private void insertRecordInTree(PsRecords parentRecord, String parentRecordName, PsRecords insertRecord) {
		
		if(parentRecord != null && parentRecord.getRecordName().equals(parentRecordName)) {
			parentRecord.getRecords().add(insertRecord);
		}
		else if(parentRecord.getRecords() != null){
			for(PsRecords record: parentRecord.getRecords()) {
				insertRecordInTree(record,parentRecordName,insertRecord);
			}
		}
	}

	/**
	 * Flags are changed only when the fetched interface name matches the schema root ignoring
	 * case; then each child named "PROPERTIES" drives the update.
	 */
	private void updateRuntimeInput(ComponentInterface componentInterface, CISchema ciSchema) {
		
		if(componentInterface.getCiName().equalsIgnoreCase(ciSchema.getName())) {
			for(CISchema childCISchema : ciSchema.getChildList()) {
				if("PROPERTIES".equalsIgnoreCase(childCISchema.getName())) {
					updateProperties(componentInterface.getProperties(), childCISchema);
				}
			}
		}
	}

	private void updateProperties(CIProperties properties, CISchema childCISchema) {
		// Item flags are set first, so the roll-up that follows sees their final values.
		updateRuntimeInputCheckboxForProperties(properties,childCISchema);
		updateSelectAllCheckboxForProperties(properties);
	}

	private void updateRuntimeInputCheckboxForProperties(CIProperties properties, CISchema childCISchema) {
		
		updateFields(properties.getFields(), childCISchema.getAttributeList());
		updateRecords(properties.getRecords(), childCISchema.getChildList());
	}
	/**
	 * A field with no attribute of the same name (ignoring case) gets runtimeInput false. Matched
	 * fields keep their current value and are never set to true here.
	 */
	private void updateFields(EList<PsFields> fields, List<CIAttribute> attributeList) {
		for(PsFields psFields : fields) {
			boolean found = false;
			for(CIAttribute ciAttribute : attributeList) {
				if(ciAttribute.getName().equalsIgnoreCase(psFields.getName())) {
					found = true;
					break;
				}
			}
			if(!found) {
				psFields.setRuntimeInput(false);
			}
		}
	}
	/**
	 * Matches records to child schemas by name ignoring case and recurses in step. A record with
	 * no matching child is left with its flags unchanged.
	 */
	private void updateRecords(EList<PsRecords> records, List<CISchema> childList) {
		for(PsRecords psRecords : records) {
			for(CISchema childCISchema : childList) {
				if(psRecords.getRecordName().equalsIgnoreCase(childCISchema.getName())) {
					updateFields(psRecords.getFields(),childCISchema.getAttributeList());
					updateRecords(psRecords.getRecords(),childCISchema.getChildList());
				}
			}
		}
	}
	
	/**
	 * The properties flag is cleared if any top-level record or field is false. Each record's own
	 * flag is settled by the helper before it is checked. Flags are only ever turned off, never
	 * on.
	 */
	private void updateSelectAllCheckboxForProperties(CIProperties properties) {
		
		for(PsRecords psRecords : properties.getRecords()) {
			updateSelectAllCheckboxForChildRecords(psRecords);
			if(!psRecords.isRuntimeInput()) {
				properties.setRuntimeInput(false);
			}
		}
		
		for(PsFields psFields : properties.getFields()) {
			if(!psFields.isRuntimeInput()) {
				properties.setRuntimeInput(false);
				break;
			}
		}
	}

	/**
	 * Post-order: child records are settled before their flags are checked, so a false deep in the
	 * tree clears every ancestor record.
	 */
	private void updateSelectAllCheckboxForChildRecords(PsRecords psRecords) {
		
		for(PsRecords psRecord : psRecords.getRecords()) {
			updateSelectAllCheckboxForChildRecords(psRecord);
			if(!psRecord.isRuntimeInput()) {
				psRecords.setRuntimeInput(false);
			}
		}
		for(PsFields psFields : psRecords.getFields()) {
			if(!psFields.isRuntimeInput()) {
				psRecords.setRuntimeInput(false);
				break;
			}
		}	
	
	}

	/**
	 * Adds the interface inside a RecordingCommand, so the change runs as a write on the working
	 * copy's transactional editing domain and is recorded on its command stack. The editing domain
	 * must therefore be a TransactionalEditingDomain.
	 */
	private void addComponentInterfaceToWorkingCopy(ComponentInterface componentInterface, WorkingCopy workingCopy) {
		
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource
						.getConfiguration();
				DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
				// The interface is appended to the integration list that
				// manipulateSchemaAndGenerateXSD searched, so a later call for the same name finds
				// it and does nothing.
				drariRexSchema.getDrariRexIntegration().getComponentInterface().add(componentInterface);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
}
