/*
 * Builds Siebel plug-in schema objects for one activity from the adapter's AE schema files.
 * manipualateSchema is the entry point and sends each activity down one of three paths. Workflow
 * activities without an integration object are skipped. Custom business-service requests get a
 * hand-built XSD file. All other activities have a tree of integration or business components read
 * from the service node and added, one node at a time, to the repository working copy through EMF
 * recording commands. Field metadata is fetched over a Siebel connection, and the XSD is
 * regenerated after each addition. The typeCounterMax field is shared by the recursive
 * createXsdElements calls.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.BusComponent;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.ClassRefBean;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.IntComponent;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblBusObjectAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblBusObjectSchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblIntObjectAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblIntObjectSchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bw.sharedresource.siebel.design.xsd.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.w3c.dom.Element;

public class AdapterSchema {
	
	/**
	 * Used only for its name in log messages and as the context passed to the Siebel connection
	 * lookup in the field fetchers.
	 */
	private org.eclipse.bpel.model.Process process;
	
	private ILogger logger;
	
	/**
	 * Shared resource name; it selects both the object editor file opened in manipualateSchema and
	 * the connection used by fetchIntCompFields and fetchBusCompFields.
	 */
	private String srName = null;

	private IProject project;
	
	private String activityName;
	
	/**
	 * Highest item type number handed out so far during one custom schema build; each top-level
	 * createXsdElements call resets it to 1, and nested calls raise it so every item type name
	 * stays distinct.
	 */
	private int typeCounterMax = 1;
	
	
	public AdapterSchema (org.eclipse.bpel.model.Process process, ILogger logger, 
							String srName, IProject project, String activityName) {
		this.process = process;
		this.logger = logger;
		this.srName = srName;
		this.project = project;	
		this.activityName = activityName;
	}
	
	/**
	 * Returns the reference the activity should use: an empty string for workflow activities with
	 * no integration object, the custom XSD file name for custom business services, or otherwise
	 * the display name of the primary component added to the repository. For the repository path,
	 * the working copy is prepared, filled, saved and logged in that order.
	 */
	public String manipualateSchema(Map<String, String> adsblProps, XiNode serviceNode, String bw6ActivityType){			
		
		if (isNonIOWorkflowActivity(adsblProps, bw6ActivityType)) {
			return "";
		} 
		// The custom path works only from the requestSchemaRef and eventName properties and never
		// opens the Siebel object working copy.
		if (isCustomBusinessServiceActivity(adsblProps, bw6ActivityType)) {			
			String customSchemaFileName = getRequestSchemaRef(adsblProps.get("requestSchemaRef"), adsblProps.get("eventName"));
			File customSchemaFile = createCustomSchemaFile(customSchemaFileName);			
			readAeCustomSchema(adsblProps.get("requestSchemaRef") ,customSchemaFile);				
			return customSchemaFileName;
		}		
		
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSchemaForActivity.message", new Object[]{activityName, process.getName()});
		
		IFile sblObjectFile = SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
		String sblObjectRef = "";		
		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);				
		// Must run before any XSD generation, because XSDCreateUtil is built from the repository
		// UUID that this step fills in when it is missing.
		initializeWorkingCopy(copy);					
		SblBizRepo repo = (SblBizRepo)copy.getRootElement();				
		// eventType must be present: the switch in isIntTypeObject dereferences it, so a null
		// value throws a NullPointerException here.
		String resourceType = adsblProps.get("eventType");				
		if (isIntTypeObject(resourceType)) {
			sblObjectRef = manipulateIntSchema(serviceNode, copy, repo, adsblProps, bw6ActivityType);
		}else{
			sblObjectRef = manipulateBusSchema(serviceNode, copy, repo, adsblProps, bw6ActivityType);
		}				
		// Saved once more after the component tree is processed, so a tree whose nodes were all
		// already present still ends with a saved copy.
		saveWorkingCopy(copy);	
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeSchemaForActivity.message", new Object[]{activityName, process.getName()});
		return sblObjectRef;
	}
	
	/**
	 * Publication and subscription services point directly at a business document schema, while
	 * every other service type points at an operation schema that must be followed to its
	 * businessDoc parameter first. Either way, the resulting attribute tree is matched against the
	 * component tree read from the service's event node.
	 */
	private String manipulateIntSchema(XiNode serviceNode, WorkingCopy copy, SblBizRepo repo, Map<String, String> adsblProps, String bw6ActivityType){
		SblIntObjectSchema intObjectAttributes = null;		
		String adapterServiceType = serviceNode.getName().getLocalName();		
		if(adapterServiceType.equals("SiebelAdapterPublicationService") || adapterServiceType.equals("SiebelAdapterSubscriptionService")){
			intObjectAttributes = fetchIOFromBusDocSchema(logger, adsblProps);
		}else{
			intObjectAttributes = fetchIOFromOprSchema(logger, adsblProps);
		}		
		// Null when the service has no event node or no integration component; the method then
		// returns an empty reference and adds nothing to the repository.
		IntComponent intCompObj = getIntObjectDetails(serviceNode, bw6ActivityType);
		String sblObjectRef = "";
		String parentDisplayName = "";
		// The service node's name attribute prefixes the primary component's display name, for
		// example "Svc" and "Account" give "Svc_Account".
		String displayPrepend = serviceNode.getAttributeStringValue(MigrationExpandedNames.NAME);
		if(intCompObj != null){				
			sblObjectRef = generateIntegrationSchema(copy, repo, intObjectAttributes, intCompObj, sblObjectRef, parentDisplayName, displayPrepend);
		}
		return sblObjectRef;
	}
	
	/**
	 * Mirrors manipulateIntSchema for business components: the service type picks the schema
	 * chain, and the event node supplies the component tree to add.
	 */
	private String manipulateBusSchema(XiNode serviceNode, WorkingCopy copy, SblBizRepo repo, Map<String, String> adsblProps, String bw6ActivityType){
		SblBusObjectSchema busObjectAttributes = null;		
		String adapterServiceType = serviceNode.getName().getLocalName();		
		if(adapterServiceType.equals("SiebelAdapterPublicationService") || adapterServiceType.equals("SiebelAdapterSubscriptionService")){
			busObjectAttributes = fetchBOFromBusDocSchema(logger, adsblProps);
		}else{
			busObjectAttributes = fetchBOFromOprSchema(logger, adsblProps);
		}
		
		BusComponent busCompObj = getBusObjectDetails(serviceNode, bw6ActivityType);
		String sblObjectRef = "";
		String parentDisplayName = "";
		String displayPrepend = serviceNode.getAttributeStringValue(MigrationExpandedNames.NAME);
		if(busCompObj != null){					
			sblObjectRef = generateBusCompSchema(copy, repo, busObjectAttributes, busCompObj, sblObjectRef,parentDisplayName, displayPrepend);
		}
		return sblObjectRef;
	}
	
	/**
	 * Recursively adds one integration component and then its children. The primary component,
	 * which has no parent name, gets the display name prefix and becomes the returned reference.
	 * Child components pass the current reference back unchanged. Each node whose command reports
	 * it as new gets its fields fetched, the copy saved and the XSD regenerated before its
	 * children are visited.
	 */
	private String generateIntegrationSchema(WorkingCopy copy, SblBizRepo repo, SblIntObjectSchema intObjectAttributes, IntComponent intCompObj, String sblObjectRef, String parentDisplayName, String displayPrepend){
		boolean isParent = false;
		boolean needToAddInEditor = true;			
		SblIntComp currentSblIntCompObj = SblcomFactory.eINSTANCE.createSblIntComp();			
		isParent = isParentObject(intCompObj.getParentIntCompName());
		if (isParent) {
			currentSblIntCompObj.setPrimary(true);
			// Only the primary node sets parentDisplayName; the value is then handed to every
			// recursive call so children can be attached under it.
			parentDisplayName = displayPrepend + "_" + intCompObj.getIntCompName();
			currentSblIntCompObj.setDisplay(parentDisplayName);
			sblObjectRef = parentDisplayName;
		} else {
			currentSblIntCompObj.setDisplay(intCompObj.getIntCompName());
		}				
		currentSblIntCompObj.setName(intCompObj.getIntCompName());                            
		String busObject = intCompObj.getIntObjectName();
		if(busObject != null){
			currentSblIntCompObj.setIntObjName(busObject);
		}
		// The addition runs through the editing domain's command stack, because the working copy's
		// model may only be changed inside a transaction; the command decides whether the node is
		// new.
		TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
		AddSblIntCompRecordingCommand cmdObj = new AddSblIntCompRecordingCommand(ed);
		cmdObj.setRepo(repo);
		cmdObj.setCurrentSelected(currentSblIntCompObj);
		cmdObj.setParentDisplayName(parentDisplayName);
		cmdObj.setParentBusComp(intCompObj.getParentIntCompName());
		cmdObj.setParentName(intCompObj.getParentName());
		ed.getCommandStack().execute(cmdObj);									
		needToAddInEditor =  cmdObj.isObjNeedtoAddInEditor();
		
		// A primary component that is already in the editor ends the whole tree here, so its
		// children are not visited.
		if(isParent && !needToAddInEditor){
			return sblObjectRef;
		}else if(needToAddInEditor){				
			// The integration lookup returns null when no schema level matches the component name;
			// an empty list then means no fetched field is marked as used.
			List<SblIntObjectAttribute> attr = getObjectAttributes(currentSblIntCompObj.getName(), intObjectAttributes);
			if (attr == null) {
				attr = new ArrayList<SblIntObjectAttribute>();
			}
			// Fields are added first, the copy is saved, and only then is the XSD generated from
			// the saved root, so the schema includes the new fields.
			fetchIntCompFields(srName, copy, currentSblIntCompObj, attr);				
			saveWorkingCopy(copy);
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(((SblBizRepo)copy.getRootElement()).getUuid(), copy.getRootElement()); 
			xsdCreateUtil.generateXSD();							
			
		}
		// Children arrive sorted by component name from populateIntCompObject, so they are added
		// in that order; each call returns the reference it was given unless it is itself primary.
		if(intCompObj.getChildList() != null && intCompObj.getChildList().size() > 0){
			List<IntComponent> childrenIntCompObject = intCompObj.getChildList();	
			for (IntComponent intComponent : childrenIntCompObject) {						
				sblObjectRef = generateIntegrationSchema(copy, repo, intObjectAttributes, intComponent, sblObjectRef, parentDisplayName, displayPrepend);
			}
		}
		return sblObjectRef;
	}
	
	/**
	 * Same recursion as generateIntegrationSchema, with two differences. A node that names a
	 * multi-value link becomes an MVL entry instead of a business component. A primary component
	 * already present does not stop the walk, so its children are still visited.
	 */
	private String generateBusCompSchema(WorkingCopy copy, SblBizRepo repo, SblBusObjectSchema busObjectAttributes, BusComponent busCompObj, String sblObjectRef, String parentDisplayName, String displayPrepend){
		boolean isParent = false;
		boolean needToAddInEditor = true;
		String mvl = busCompObj.getMultiValueLink();		
		// A non-blank multivalueLinkName from the event node decides the branch; names made only
		// of spaces count as no link.
		if(!isMVL(mvl)){
			SblBusComp currentSblBusCompObj = SblcomFactory.eINSTANCE.createSblBusComp();
			isParent = isParentObject(busCompObj.getParentBizCompName());
			if (isParent) {
				currentSblBusCompObj.setPrimary(true);
				parentDisplayName = displayPrepend + "_" + busCompObj.getBizCompName();
				currentSblBusCompObj.setDisplay(parentDisplayName);
				sblObjectRef = parentDisplayName;
			} else {
				currentSblBusCompObj.setDisplay(busCompObj.getBizCompName());
			}				
			currentSblBusCompObj.setName(busCompObj.getBizCompName());                            
			String busObject = busCompObj.getBizObjName();
			if(busObject != null){
				currentSblBusCompObj.setBusObjName(busObject);
			}
			TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
			AddSblBusCompRecordingCommand cmdObj = new AddSblBusCompRecordingCommand(ed);
			cmdObj.setRepo(repo);
			cmdObj.setCurrentSelected(currentSblBusCompObj);
			cmdObj.setParentDisplayName(parentDisplayName);
			cmdObj.setParentBusComp(busCompObj.getParentBizCompName());
			cmdObj.setParentName(busCompObj.getParentName());
			ed.getCommandStack().execute(cmdObj);									
			needToAddInEditor =  cmdObj.isObjNeedtoAddInEditor();
			if(needToAddInEditor){			
				List<SblBusObjectAttribute> attr = getObjectAttributes(currentSblBusCompObj.getName(), busObjectAttributes);
				fetchBusCompFields(srName, copy, currentSblBusCompObj, attr);
			}
		}else{
			// The MVL takes the business component name as its name, its display name and its
			// destination business component.
			SblMvl currentSblMvlObj = null;
			currentSblMvlObj = SblcomFactory.eINSTANCE.createSblMvl();
			currentSblMvlObj.setName(busCompObj.getBizCompName());
			currentSblMvlObj.setDestinationBusCompName(busCompObj.getBizCompName());
			currentSblMvlObj.setDisplay(busCompObj.getBizCompName());
			TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
			AddMvlRecordingCommand mvlObjRecorder = new AddMvlRecordingCommand(ed);
			mvlObjRecorder.setRepo(repo);
			mvlObjRecorder.setCurrentSelected(currentSblMvlObj);
			mvlObjRecorder.setParentDisplayName(parentDisplayName);
			mvlObjRecorder.setParentBusComp(busCompObj.getParentBizCompName());
			mvlObjRecorder.setParentName(busCompObj.getParentName());
			ed.getCommandStack().execute(mvlObjRecorder);									
			needToAddInEditor =  mvlObjRecorder.isObjNeedtoAddInEditor();
			if(needToAddInEditor){
				List<SblBusObjectAttribute> attr = getObjectAttributes(currentSblMvlObj.getName(), busObjectAttributes);
				fetchBusCompFields(srName, copy, currentSblMvlObj, attr);					
			}
		}
		
		// Save and XSD regeneration happen only for nodes the command added, whichever branch
		// created them.
		if (needToAddInEditor){
			saveWorkingCopy(copy);
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(((SblBizRepo)copy.getRootElement()).getUuid(), copy.getRootElement()); 
			xsdCreateUtil.generateXSD();
		}
		
		// Recursion passes the same parentDisplayName down, so every descendant attaches under the
		// primary component's display name.
		if(busCompObj.getChildList() != null && busCompObj.getChildList().size() > 0){
			List<BusComponent> childrenBusCompObject = busCompObj.getChildList();	
			for (BusComponent busComponent : childrenBusCompObject) {
				
				sblObjectRef = generateBusCompSchema(copy, repo, busObjectAttributes, busComponent, sblObjectRef, parentDisplayName, displayPrepend);
			}
		}
		return sblObjectRef;
	}
	
	/**
	 * A component with an empty or missing parent name is treated as the primary, top-level
	 * object.
	 */
	private boolean isParentObject(String parentIntCompName) {
		boolean isParent = false;
		if (SiebelMigrationHelper.isEmpty(parentIntCompName)) {
			isParent = true;
		}
		return isParent;
	}

	/**
	 * For example, null, "" and "   " are not links, while "Contact MVL" is one.
	 */
	private boolean isMVL(String mvl) {
		if(mvl != null && !mvl.trim().isEmpty()){
			return true;
		}
		return false;
	}
	
	/**
	 * Follows four schema hops. The activity href leads to the RPC class in the operation schema,
	 * and the operation's parameter named "businessDoc" leads to the business document class. That
	 * class's attribute named by the objectName property gives the integration object name. The
	 * attribute's type href leads to the adapter configuration schema, whose class tree becomes
	 * the returned attribute schema.
	 */
	private SblIntObjectSchema fetchIOFromOprSchema(ILogger logger, Map<String, String> adsblProps){
		String href = adsblProps.get("href");			
		ClassRefBean operationSchemaClassRef = new ClassRefBean(href);
		String operationSchemaPath = "";
		
		// Every "../" in the reference is removed before the path is resolved against the project,
		// so "../AESchemas/op.aeschema" becomes "AESchemas/op.aeschema".
		if(operationSchemaClassRef.getAESchemaFilePath().startsWith("..")){
			operationSchemaPath = SiebelMigrationHelper.getFilePath(project, operationSchemaClassRef.getAESchemaFilePath().replace("../", ""));
		}else{
			operationSchemaPath = SiebelMigrationHelper.getFilePath(project, operationSchemaClassRef.getAESchemaFilePath());
		}
		
		XiNode rpcSchemaElement = SiebelMigrationHelper.getSchemaNode(operationSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_RPC_CLASS_TYPE,  operationSchemaClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);
		XiNode operationsNode = XiChild.getChild(rpcSchemaElement, MigrationExpandedNames.OPERATIONS);		
		// Only the parameter whose name attribute is "businessDoc" is followed; other parameters
		// of the operation are ignored.
		XiNode parametersNode = SiebelMigrationHelper.getNodeByNameAttribute(operationsNode, MigrationExpandedNames.PARAMETERS,"businessDoc");
		XiNode typeNode = XiChild.getChild(parametersNode, MigrationExpandedNames.TYPE);		
		href = SiebelMigrationHelper.getAttributeValue(typeNode, "href");
		
		ClassRefBean businessDocClassRef = new ClassRefBean(href);
		String buinsessDocSchemaPath = "";
		// Relative references are resolved against the directory holding the operation schema file
		// by extractParentFileLocation.
		if(businessDocClassRef.getAESchemaFilePath().startsWith("..")){
			buinsessDocSchemaPath = extractParentFileLocation(operationSchemaPath, businessDocClassRef);
		}
		
		XiNode classTypeSchemaElement = SiebelMigrationHelper.getSchemaNode(buinsessDocSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE,  businessDocClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);	
		XiNode attributesNode = null;
		// The attribute is picked by the objectName property, since a business document class can
		// hold several integration objects.
		attributesNode = SiebelMigrationHelper.getNodeByNameAttribute(classTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES,adsblProps.get("objectName"));	
		
		String intObjectName = SiebelMigrationHelper.getAttributeValue(attributesNode, "name");						
		XiNode attributeTypeNode = XiChild.getChild(attributesNode, MigrationExpandedNames.TYPE);
		href = SiebelMigrationHelper.getAttributeValue(attributeTypeNode, "href");
		
		ClassRefBean sblAdapterConfigurationClassRef = new ClassRefBean(href);		
		String sblAdapterConfigurationSchemaPath = "";
		if(sblAdapterConfigurationClassRef.getAESchemaFilePath().startsWith("..")){
			sblAdapterConfigurationSchemaPath = extractParentFileLocation(buinsessDocSchemaPath, sblAdapterConfigurationClassRef);
		}		
		XiNode sblSchemaRootNode = SiebelMigrationHelper.getRootNode(sblAdapterConfigurationSchemaPath, logger);		
		// The class name from the href fragment identifies the starting class type, which
		// retrieveIntegrationObjectAttributes looks up by its xmi id.
		SblIntObjectSchema intObjectSchema = retrieveIntegrationObjectAttributes(intObjectName, sblAdapterConfigurationClassRef.getSchemaClassName(), sblSchemaRootNode);		
		return intObjectSchema;
	}
	
	/**
	 * Same chain as fetchIOFromOprSchema without the RPC hop, because publication and subscription
	 * services reference the business document class directly.
	 */
	private SblIntObjectSchema fetchIOFromBusDocSchema(ILogger logger, Map<String, String> adsblProps){
		String href = adsblProps.get("href");
		ClassRefBean businessDocClassRef = new ClassRefBean(href);
		String buinsessDocSchemaPath = "";
		
		if(businessDocClassRef.getAESchemaFilePath().startsWith("..")){
			buinsessDocSchemaPath = SiebelMigrationHelper.getFilePath(project, businessDocClassRef.getAESchemaFilePath().replace("../", ""));
		}else{
			buinsessDocSchemaPath = SiebelMigrationHelper.getFilePath(project, businessDocClassRef.getAESchemaFilePath());			
		}
		
		XiNode classTypeSchemaElement = SiebelMigrationHelper.getSchemaNode(buinsessDocSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE,  businessDocClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);	
		XiNode attributesNode = null;
		attributesNode = SiebelMigrationHelper.getNodeByNameAttribute(classTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES,adsblProps.get("objectName"));

		String intObjectName = SiebelMigrationHelper.getAttributeValue(attributesNode, "name");					
		XiNode attributeTypeNode = XiChild.getChild(attributesNode, MigrationExpandedNames.TYPE);
		href = SiebelMigrationHelper.getAttributeValue(attributeTypeNode, "href");		
		ClassRefBean sblAdapterConfigurationClassRef = new ClassRefBean(href);	

		String sblAdapterConfigurationSchemaPath = "";
		
		if(sblAdapterConfigurationClassRef.getAESchemaFilePath().startsWith("..")){
			sblAdapterConfigurationSchemaPath = extractParentFileLocation(buinsessDocSchemaPath, sblAdapterConfigurationClassRef);
		}
		
		XiNode sblSchemaRootNode = SiebelMigrationHelper.getRootNode(sblAdapterConfigurationSchemaPath, logger);		
		SblIntObjectSchema intObjectSchema = retrieveIntegrationObjectAttributes(intObjectName, sblAdapterConfigurationClassRef.getSchemaClassName(), sblSchemaRootNode);		
		return intObjectSchema;
	}
	
	/**
	 * Business object variant of the operation chain; unlike the integration variant, it takes the
	 * first attributes child of the business document class instead of matching objectName.
	 */
	private SblBusObjectSchema fetchBOFromOprSchema(ILogger logger, Map<String, String> adsblProps){
		String href = adsblProps.get("href");			
		ClassRefBean operationSchemaClassRef = new ClassRefBean(href);
		String operationSchemaPath = "";
		
		if(operationSchemaClassRef.getAESchemaFilePath().startsWith("..")){
			operationSchemaPath = SiebelMigrationHelper.getFilePath(project, operationSchemaClassRef.getAESchemaFilePath().replace("../", ""));
		}else{
			operationSchemaPath = SiebelMigrationHelper.getFilePath(project, operationSchemaClassRef.getAESchemaFilePath());
		}	
		
		XiNode rpcSchemaElement = SiebelMigrationHelper.getSchemaNode(operationSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_RPC_CLASS_TYPE,  operationSchemaClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);
		XiNode operationsNode = XiChild.getChild(rpcSchemaElement, MigrationExpandedNames.OPERATIONS);
		XiNode parametersNode = SiebelMigrationHelper.getNodeByNameAttribute(operationsNode, MigrationExpandedNames.PARAMETERS,"businessDoc");
		XiNode typeNode = XiChild.getChild(parametersNode, MigrationExpandedNames.TYPE);	
		href = SiebelMigrationHelper.getAttributeValue(typeNode, "href");
		
		ClassRefBean businessDocClassRef = new ClassRefBean(href);						
		String buinsessDocSchemaPath = "";
		if(businessDocClassRef.getAESchemaFilePath().startsWith("..")){
			buinsessDocSchemaPath = extractParentFileLocation(operationSchemaPath, businessDocClassRef);
		}
		
		XiNode classTypeSchemaElement = SiebelMigrationHelper.getSchemaNode(buinsessDocSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE,  businessDocClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);	
		XiNode attributesNode = null;
		// The first attributes child is used; any further attributes of the class are not read.
		attributesNode = XiChild.getChild(classTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES);
		
		String busObjectName = SiebelMigrationHelper.getAttributeValue(attributesNode, "name");					
		XiNode attributeTypeNode = XiChild.getChild(attributesNode, MigrationExpandedNames.TYPE);
		href = SiebelMigrationHelper.getAttributeValue(attributeTypeNode, "href");		
		ClassRefBean sblAdapterConfigurationClassRef = new ClassRefBean(href);	
		
		String sblAdapterConfigurationSchemaPath = "";
		if(sblAdapterConfigurationClassRef.getAESchemaFilePath().startsWith("..")){
			sblAdapterConfigurationSchemaPath = extractParentFileLocation(buinsessDocSchemaPath, sblAdapterConfigurationClassRef);
		}
		
		XiNode sblSchemaRootNode = SiebelMigrationHelper.getRootNode(sblAdapterConfigurationSchemaPath, logger);		
		SblBusObjectSchema busObjectSchema = retrieveBusinessObjectAttributes(busObjectName, sblAdapterConfigurationClassRef.getSchemaClassName(), sblSchemaRootNode);		
		return busObjectSchema;
	}
	
	/**
	 * Business object variant of the business document chain, starting directly from the activity
	 * href.
	 */
	private SblBusObjectSchema fetchBOFromBusDocSchema(ILogger logger, Map<String, String> adsblProps){
		String href = adsblProps.get("href");
		ClassRefBean businessDocClassRef = new ClassRefBean(href);
		String buinsessDocSchemaPath = "";
		
		if(businessDocClassRef.getAESchemaFilePath().startsWith("..")){
			buinsessDocSchemaPath = SiebelMigrationHelper.getFilePath(project, businessDocClassRef.getAESchemaFilePath().replace("../", ""));
		}else{
			buinsessDocSchemaPath = SiebelMigrationHelper.getFilePath(project, businessDocClassRef.getAESchemaFilePath());			
		}
		
		XiNode classTypeSchemaElement = SiebelMigrationHelper.getSchemaNode(buinsessDocSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE,  businessDocClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);	
		XiNode attributesNode = null;
		attributesNode = XiChild.getChild(classTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES);

		String busObjectName = SiebelMigrationHelper.getAttributeValue(attributesNode, "name");					
		XiNode attributeTypeNode = XiChild.getChild(attributesNode, MigrationExpandedNames.TYPE);
		href = SiebelMigrationHelper.getAttributeValue(attributeTypeNode, "href");		
		ClassRefBean sblAdapterConfigurationClassRef = new ClassRefBean(href);	

		String sblAdapterConfigurationSchemaPath = "";
		
		if(sblAdapterConfigurationClassRef.getAESchemaFilePath().startsWith("..")){
			sblAdapterConfigurationSchemaPath = extractParentFileLocation(buinsessDocSchemaPath, sblAdapterConfigurationClassRef);
		}
		
		XiNode sblSchemaRootNode = SiebelMigrationHelper.getRootNode(sblAdapterConfigurationSchemaPath, logger);		
		SblBusObjectSchema busObjectSchema = retrieveBusinessObjectAttributes(busObjectName, sblAdapterConfigurationClassRef.getSchemaClassName(), sblSchemaRootNode);		
		return busObjectSchema;
	}
	
	/**
	 * Removes each leading "../" from the reference and joins what remains onto the parent of the
	 * directory holding the given file. For example, "/p/a/b/op.aeschema" and "../c/doc.aeschema"
	 * give "/p/a/c/doc.aeschema" with "/" as separator. The do-while assumes the reference starts
	 * with "../", as every caller checks first.
	 */
	private String extractParentFileLocation(String operationSchemaPath, ClassRefBean businessDocClassRef) {
		String bussdocFile = businessDocClassRef.getAESchemaFilePath();
		String parentPath = "";
		do {
			File operationFile = new File(operationSchemaPath);
			parentPath = operationFile.getParentFile().getParent();
			bussdocFile = bussdocFile.substring("../".length());
		} while (bussdocFile.startsWith("../"));

		String buinsessDocSchemaPath = parentPath + File.separator + bussdocFile;
		return buinsessDocSchemaPath;
	}
	
	/**
	 * Builds the integration object tree from the adapter configuration schema. The starting class
	 * type's first attributes child gives the component name and a sequence id. The sequence's
	 * elementType names the class whose attributes are the component's fields. Each field that has
	 * a type is expanded recursively into a child schema.
	 */
	private SblIntObjectSchema retrieveIntegrationObjectAttributes(String intObjectName, String elementTypeAttributeValue, XiNode sblSchemaRootNode){
		SblIntObjectSchema sblIntegrationObject = new SblIntObjectSchema();
		sblIntegrationObject.setObjName(intObjectName);		
		
		XiNode sblAdapterClassTypeSchemaElement = SiebelMigrationHelper.getNodeByAttributeType(sblSchemaRootNode, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE, elementTypeAttributeValue, MigrationExpandedNames.XMI_ID);
		XiNode sblAdapterAttributeNode = XiChild.getChild(sblAdapterClassTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES);
		String typeAttributeValue = SiebelMigrationHelper.getAttributeValue(sblAdapterAttributeNode, "type");		
		String componentName = SiebelMigrationHelper.getAttributeValue(sblAdapterAttributeNode, "name");
		sblIntegrationObject.setComponentName(componentName);
		
		// The sequence is an indirection: its elementType, not its own id, names the class type
		// that holds the item attributes.
		XiNode sblAdapterSequenceNode = SiebelMigrationHelper.getNodeByAttributeType(sblSchemaRootNode, MigrationExpandedNames.X_SBL_ADAPTER_SEQUENCE, typeAttributeValue, MigrationExpandedNames.XMI_ID);
		elementTypeAttributeValue = SiebelMigrationHelper.getAttributeValue(sblAdapterSequenceNode, "elementType");
		
		XiNode sblAdapterClassTypeIntObject = SiebelMigrationHelper.getNodeByAttributeType(sblSchemaRootNode, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE, elementTypeAttributeValue, MigrationExpandedNames.XMI_ID);			
				
		List<SblIntObjectAttribute> intObjectAttributeList = new ArrayList<SblIntObjectAttribute>();
		// One bean is added per attributes child, even when it has neither a name nor a type.
		for (Iterator<?> iter = XiChild.getIterator(sblAdapterClassTypeIntObject, MigrationExpandedNames.ATTRIBUTES); iter.hasNext();) {
			SblIntObjectAttribute sblIntAttr = new SblIntObjectAttribute();
			XiNode attrNode = (XiNode) iter.next();					
			String nameValue = SiebelMigrationHelper.getAttributeValue(attrNode, "name");
			if(!SiebelMigrationHelper.isEmpty(nameValue)){
				// Names stored with "_slash_" in the schema are turned back by
				// SiebelMigrationHelper.revertSlashEscaping so they can be compared with Siebel
				// field names.
				if (nameValue.contains("_slash_")) {
					nameValue = SiebelMigrationHelper.revertSlashEscaping(nameValue);
				}
				sblIntAttr.setAttrName(nameValue);
			}
			
			String typeValue = SiebelMigrationHelper.getAttributeValue(attrNode, "type");
			if(!SiebelMigrationHelper.isEmpty(typeValue)){
				// The attribute's name becomes the child schema's object name, and its type id is
				// looked up as a class type, so the recursion ends at levels with no typed
				// attributes.
				SblIntObjectSchema childSblIntObject = retrieveIntegrationObjectAttributes(nameValue, typeValue, sblSchemaRootNode);
				sblIntAttr.setChildObjSchema(childSblIntObject);
			}
			intObjectAttributeList.add(sblIntAttr);
		}
		
		sblIntegrationObject.setAttri(intObjectAttributeList);
		return sblIntegrationObject;
	}
	
	/**
	 * Business object counterpart of retrieveIntegrationObjectAttributes. The given id is looked
	 * up as a sequence directly, with no class type step first. Each attribute also records its
	 * key flag and its matchField and literalMatch properties.
	 */
	private SblBusObjectSchema retrieveBusinessObjectAttributes(String busObjectName, String elementTypeAttributeValue, XiNode sblSchemaRootNode){
		SblBusObjectSchema sblBusObject = new SblBusObjectSchema();
		// The object name keeps only the text after the last "^", as getObjectName shows.
		sblBusObject.setObjName(getObjectName(busObjectName));
		
		XiNode sblAdapterSequenceNode = SiebelMigrationHelper.getNodeByAttributeType(sblSchemaRootNode, MigrationExpandedNames.X_SBL_ADAPTER_SEQUENCE, elementTypeAttributeValue, MigrationExpandedNames.XMI_ID);
		elementTypeAttributeValue = SiebelMigrationHelper.getAttributeValue(sblAdapterSequenceNode, "elementType");
		
		XiNode sblAdapterClassTypeIntObject = SiebelMigrationHelper.getNodeByAttributeType(sblSchemaRootNode, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE, elementTypeAttributeValue, MigrationExpandedNames.XMI_ID);				
		
		List<SblBusObjectAttribute> busObjectAttributeList = new ArrayList<SblBusObjectAttribute>();
		for (Iterator<?> iter = XiChild.getIterator(sblAdapterClassTypeIntObject, MigrationExpandedNames.ATTRIBUTES); iter.hasNext();) {
			SblBusObjectAttribute sblBusAttr = new SblBusObjectAttribute();
			XiNode attrNode = (XiNode) iter.next();	
			String nameValue = SiebelMigrationHelper.getAttributeValue(attrNode, "name");			
			if(!SiebelMigrationHelper.isEmpty(nameValue)){
				if (nameValue.contains("_slash_")) {
					nameValue = SiebelMigrationHelper.revertSlashEscaping(nameValue);
				}
				sblBusAttr.setAttrName(nameValue);
			}
			
			// The key flag is set only when isKey is present and non-empty, so a missing attribute
			// leaves the bean's default.
			String isKey = SiebelMigrationHelper.getAttributeValue(attrNode, "isKey");
			if(!SiebelMigrationHelper.isEmpty(isKey)){
				sblBusAttr.setkey(SiebelMigrationHelper.getBooleanValue(isKey));
			}
			
			String typeValue = SiebelMigrationHelper.getAttributeValue(attrNode, "type");
			if(!SiebelMigrationHelper.isEmpty(typeValue)){
				SblBusObjectSchema childSblBusObject = retrieveBusinessObjectAttributes(nameValue, typeValue, sblSchemaRootNode);
				sblBusAttr.setChildObjSchema(childSblBusObject);
				// Setting the type marks the attribute as a child object; getObjectAttributes uses
				// a null type to tell plain fields from children.
				sblBusAttr.setAttrType(typeValue);
			}
			
			// matchField and literalMatch are properties children of the attribute selected by
			// their name attribute; empty values are not copied.
			XiNode matchFieldPropertyNode = SiebelMigrationHelper.getNodeByAttributeType(attrNode, MigrationExpandedNames.PROPERTIES, "matchField", MigrationExpandedNames.NAME);
			if (matchFieldPropertyNode != null) {
				String matchFieldValue = SiebelMigrationHelper.getAttributeValue(matchFieldPropertyNode, "value");
				if(!SiebelMigrationHelper.isEmpty(matchFieldValue)){
					sblBusAttr.setMatchField(matchFieldValue);
				}
			}
			
			XiNode literalPropertyNode = SiebelMigrationHelper.getNodeByAttributeType(attrNode, MigrationExpandedNames.PROPERTIES, "literalMatch", MigrationExpandedNames.NAME);
			if (literalPropertyNode != null) {
				String literalFieldValue = SiebelMigrationHelper.getAttributeValue(literalPropertyNode, "value");
				if(!SiebelMigrationHelper.isEmpty(literalFieldValue)){
					sblBusAttr.setLiteralMatch(literalFieldValue);
				}
			}
							
			busObjectAttributeList.add(sblBusAttr);
		}	
		sblBusObject.setAttri(busObjectAttributeList);
		return sblBusObject;
	}
			
	/**
	 * Connects with the shared resource's configuration and reads every field of the integration
	 * component. It marks the fields whose names match an adapter attribute as used and appends
	 * the fields the component does not have yet. A SiebelException is logged rather than thrown,
	 * and the connection is always released in the finally block.
	 */
	private void fetchIntCompFields(String conn, WorkingCopy workingCopy, SblIntComp intComp, final List<SblIntObjectAttribute> bw5Attr) {

		SiebelSharedConfig connCfg = SiebelMigrationHelper.getSiebelConnectionResource(project, conn, process);
		SiebelSharedConfig updatedConnCfg = SiebelMigrationHelper.initializeSR(connCfg);
		JDBHolder newJDBHolder = null;
		try {
			newJDBHolder = new JDBHolder(updatedConnCfg);

			SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
			String keyName = "Parent Name";
			String keySpec = "";
			String fieldName = "*";
			// For component "Account" in integration object "Acct IO", the key spec is "'Account'
			// AND [GParent Name] LIKE 'Acct IO' AND [Name] LIKE '*'", queried with key name
			// "Parent Name".
			StringBuffer keySpecbuff = new StringBuffer("'" + intComp.getName() + "'");
			keySpecbuff.append(" AND [GParent Name] LIKE '" + intComp.getIntObjName() + "'");
			keySpecbuff.append(" AND [Name] LIKE '" + fieldName + "'");
			keySpec = String.valueOf(keySpecbuff);

			final List<SblIntCompAttribute> newFields = fetcher.getIntegrationComponentFields(keyName, keySpec);

			final EList<SblAttribute> oldFields = intComp.getAttributes();

			// Names already on the component are collected before the command runs, so existing
			// attributes are not appended a second time.
			final Set<String> attNameList = new HashSet<String>();
			for (SblAttribute attr : oldFields) {
				attNameList.add(attr.getName());
			}

			TransactionalEditingDomain ed = (TransactionalEditingDomain)workingCopy.getEditingDomain();
			// The model is changed inside a RecordingCommand on the editing domain, as writes to
			// the working copy's model must be.
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					for (SblIntCompAttribute attr : newFields) {
						for (SblIntObjectAttribute bw5AttrName : bw5Attr) {
							// Names are compared ignoring case; the first matching adapter
							// attribute ends the inner loop.
							if (bw5AttrName.getAttrName().equalsIgnoreCase(attr.getName())) {
								attr.setUse(true);
								break;
							}
						}
						if (!attNameList.contains(attr.getName())) {
							oldFields.add(attr);
						}
					}					
				}
			};
			ed.getCommandStack().execute(cmd);
		} catch (SiebelException e) {
			
			SiebelMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.siebelConnection.error", new Object[]{e.getMessage()});
		} finally {
			// The holder is null only when its constructor threw, in which case there is no
			// connection to close.
			if (newJDBHolder != null) {
				newJDBHolder.disconnect();
			}
		}
	}
	
	/**
	 * Business component counterpart of fetchIntCompFields; it also accepts MVL objects through
	 * their shared base type. Along with the use flag, it copies match and key settings onto the
	 * matching fetched fields.
	 */
	private void fetchBusCompFields(String connName, WorkingCopy workingCopy, SblBizCompBase busComp, final List<SblBusObjectAttribute> bw5Attr) {

		SiebelSharedConfig connCfg = SiebelMigrationHelper.getSiebelConnectionResource(project, connName, process);
		SiebelSharedConfig updatedConnCfg = SiebelMigrationHelper.initializeSR(connCfg);
		JDBHolder newJDBHolder = null;
		try {
			newJDBHolder = new JDBHolder(updatedConnCfg);

			SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
			String keyName = "Parent Name";
			String keySpec = "";
			String fieldName = "*";
			// The query filters only by parent name, for example "'Contact' AND [Name] LIKE '*'",
			// with no business object condition.
			StringBuffer keySpecbuff = new StringBuffer("'" + busComp.getName() + "'");
			keySpecbuff.append(" AND [Name] LIKE '" + fieldName + "'");
			keySpec = String.valueOf(keySpecbuff);

			final List<SblBusCompAttribute> newFields = fetcher.getBusinessComponentFieldsList(keyName, keySpec);

			final EList<SblAttribute> oldFields = busComp.getAttributes();

			final Set<String> attNameList = new HashSet<String>();
			for (SblAttribute attr : oldFields) {
				attNameList.add(attr.getName());
			}

			TransactionalEditingDomain ed = (TransactionalEditingDomain)workingCopy.getEditingDomain();
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					for (SblBusCompAttribute attr : newFields) {
						for (SblBusObjectAttribute bw5AttrName : bw5Attr) {
							if (bw5AttrName.getAttrName().equalsIgnoreCase(attr.getName())) {
								attr.setUse(true);
								// Match values are copied only when the adapter attribute has one,
								// and the key flag only when it is true, so a fetched field keeps
								// its own key setting otherwise.
								if (bw5AttrName.getMatchField() != null) {
									attr.setMatchField(bw5AttrName.getMatchField());
								}
								if (bw5AttrName.getLiteralMatch() != null) {
									attr.setLiteralMatch(bw5AttrName.getLiteralMatch());
								}
								if (bw5AttrName.iskey()) {
									attr.setKey(bw5AttrName.iskey());
								}
								break;
							}
						}
						if (!attNameList.contains(attr.getName())) {
							oldFields.add(attr);
						}
					}
				}
			};
			ed.getCommandStack().execute(cmd);
		} catch (SiebelException e) {
			
			SiebelMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.siebelConnection.error", new Object[]{e.getMessage()});
		}
		finally {
			if (newJDBHolder != null) {
				newJDBHolder.disconnect();
			}
		}
	}
	
	/**
	 * Depth-first search for the schema level whose object name equals objName, ignoring case,
	 * after "_slash_" escaping is reverted. At that level only untyped attributes, the plain
	 * fields, are returned. Returns an empty list when no level matches. An empty result from a
	 * child level does not stop the search of its siblings.
	 */
	private List<SblBusObjectAttribute> getObjectAttributes(String objName, SblBusObjectSchema sblBusObjectSchema){
		List<SblBusObjectAttribute> attrList = new ArrayList<SblBusObjectAttribute>();
		String sblBusObjectName = sblBusObjectSchema.getObjName();
		if (sblBusObjectName.contains("_slash_")) {
			sblBusObjectName = SiebelMigrationHelper.revertSlashEscaping(sblBusObjectName);
		}			
		if(objName.equalsIgnoreCase(sblBusObjectName)){
			for (SblBusObjectAttribute attribute : sblBusObjectSchema.getAttri()) {
				if(attribute.getAttrType() == null){
					attrList.add(attribute);
				}
			}
			return attrList;
		}else{
			for (SblBusObjectAttribute attribute : sblBusObjectSchema.getAttri()) {
				if(attribute.getAttrType() != null){
					// Only typed attributes carry a child schema, so the search descends through
					// child objects and skips plain fields.
					attrList = getObjectAttributes(objName, attribute.getChildObjSchema());
					if(attrList != null && attrList.size() > 0){
						return attrList;
					}
				}
			}
		}
		return new ArrayList<SblBusObjectAttribute>();
	}
	
	/**
	 * For example, "Account^Contact" gives "Contact", and a name without "^" is returned
	 * unchanged.
	 */
	private String getObjectName(String attributeName){
		if(attributeName.contains("^")){
			return attributeName.substring(attributeName.lastIndexOf("^") + 1, attributeName.length());
		}
		return attributeName;
	}	
    	
	/**
	 * True only for InvokeWorkflow activities whose siebIntObjName is empty or missing; such
	 * activities get no schema.
	 */
	private boolean isNonIOWorkflowActivity(Map<String, String> hmap, String activityType) {
		if (SiebelMigrationHelper.isEmpty(hmap.get("siebIntObjName")) && activityType.equalsIgnoreCase("bw.siebel.InvokeWorkflow")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Fills in a random UUID and a file name taken from the working copy when the repository lacks
	 * them. The change runs as a command so it is recorded in the editing domain.
	 */
	private void initializeWorkingCopy(WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain)workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl)workingCopy.getRootElement();
				String uuid = sblBizRepo.getUuid();
				if (uuid == null || "".equalsIgnoreCase(uuid)) {
					uuid = UUID.randomUUID().toString();
					sblBizRepo.setUuid(uuid);
				}
				String fileName = sblBizRepo.getFileName();
				if (fileName == null || "".equalsIgnoreCase(fileName)) {
					fileName = workingCopy.getName();
					sblBizRepo.setFileName(fileName);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * A failed save is only printed; callers carry on, and later XSD generation reads the
	 * in-memory root.
	 */
	private void saveWorkingCopy(WorkingCopy copy) {

		try {
			copy.save();
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
	
	/**
	 * Event types listed here are built from integration objects; every other value, including
	 * unknown ones, takes the business component path.
	 */
	private boolean isIntTypeObject(String resourceType) {
		switch (resourceType) {
		case "siebel.operation.publisher.integration":
		case "siebel.operation.rpcclient.bservice":
		case "siebel.operation.subscriber.workflow":
		case "siebel.operation.rpcserver.bservice":
		case "siebel.operation.subscriber.bservice":
		case "siebel.operation.rpcclient.get.intcomp":
		case "siebel.operation.publisher.sendcompleteintobj":
		case "siebel.operation.rpcserver.set.intcomp":
		case "siebel.operation.subscriber.intcomp":
		case "siebel.operation.rpcserver.get.intcomp":
		case "siebel.operation.rpcserver.set.workflow":
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Builds the integration component tree from the event node of the service.
	 * @param serviceNode
	 * @param bw6ActivityType
	 * @return the root {@link IntComponent}, or null if none is found
	 */
	private IntComponent getIntObjectDetails(XiNode serviceNode, String bw6ActivityType) {		
		XiNode eventNode = XiChild.getChild(serviceNode, MigrationExpandedNames.EVENT);		
		if (eventNode != null) {
			XiNode intComponentNode = null;
			// Workflow and business-service invocations nest the component under an intCompInfo
			// child of the event; other types hold it directly under the event.
			if ("bw.siebel.InvokeWorkflow".equals(bw6ActivityType) || "bw.siebel.InvokeBusinessService".equals(bw6ActivityType) ) {
				XiNode intCompInfoNode = XiChild.getChild(eventNode, MigrationExpandedNames.INT_COMP_INFO);				
				intComponentNode = XiChild.getChild(intCompInfoNode, MigrationExpandedNames.INT_COMPONENT);
			}else{
				intComponentNode = XiChild.getChild(eventNode, MigrationExpandedNames.INT_COMPONENT);	
			}	
			if(intComponentNode != null){
				IntComponent intComp = populateIntCompObject(intComponentNode);
				return intComp;
			}		
		}
		return null;
	}	
	
	/**
	 * Builds the business component tree from the event node of the service.
	 * @param serviceNode
	 * @param bw6ActivityType
	 * @return the root {@link BusComponent}, or null if there is no event node
	 */
	private BusComponent getBusObjectDetails(XiNode serviceNode, String bw6ActivityType) {		
		XiNode eventNode = XiChild.getChild(serviceNode, MigrationExpandedNames.EVENT);		
		if (eventNode != null) {
			XiNode bizCompNode = XiChild.getChild(eventNode, MigrationExpandedNames.BIZ_COMP);
			BusComponent intComp = populateBizCompObject(bizCompNode);
			return intComp;
		}
		return null;		
	}
	
	/**
	 * Reads one integration component node and its nested component nodes recursively into an
	 * IntComponent tree.
	 */
	private IntComponent populateIntCompObject(XiNode intComponentNode) {
		IntComponent intComp = new IntComponent();

		intComp.setName(SiebelMigrationHelper.getAttributeValue(intComponentNode, "name"));
		intComp.setParentName(SiebelMigrationHelper.getAttributeValue(intComponentNode, "parentName"));
		intComp.setIntObjectName(SiebelMigrationHelper.getAttributeValue(intComponentNode, "intObjectName"));
		intComp.setIntCompName(SiebelMigrationHelper.getAttributeValue(intComponentNode, "intCompName"));
		intComp.setParentIntCompName(SiebelMigrationHelper.getAttributeValue(intComponentNode, "parentIntCompName"));
		intComp.setIntCompXmlTag(SiebelMigrationHelper.getAttributeValue(intComponentNode, "intCompXmlTag"));		
		for (Iterator<?> iter = XiChild.getIterator(intComponentNode, MigrationExpandedNames.INT_COMPONENTS); iter.hasNext();) {
			XiNode intComponentsNode = (XiNode) iter.next();
			if (intComponentsNode != null) {
				IntComponent childIntComp = populateIntCompObject(intComponentsNode);
				intComp.getChildList().add(childIntComp);
				// Sorting after each addition leaves the child list ordered by component name
				// using String.compareTo, which is case-sensitive; for example, "Contact" then
				// "Account" ends as "Account", "Contact".
				if (intComp.getChildList().size() > 1) {
					intComp.getChildList().sort((b1, b2) -> b1.getIntCompName().compareTo(b2.getIntCompName()));
				}
			}
		}
		return intComp;
	}
	
	/**
	 * This method is used to retrieve data for BizComponent from XiNode object
	 * and populates into BusComponent object
	 * 
	 * @param bizComponentNode
	 * @return {@link BusComponent}
	 */
	private BusComponent populateBizCompObject(XiNode bizComponentNode) {
		BusComponent busComp = new BusComponent();

		busComp.setName(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "name"));
		busComp.setParentName(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "parentName"));
		busComp.setBizObjName(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "bizObjName"));
		busComp.setBizCompName(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "bizCompName"));
		busComp.setParentBizCompName(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "parentBizCompName"));
		// A non-blank link name here sends the node down the MVL branch of generateBusCompSchema.
		busComp.setMultiValueLink(SiebelMigrationHelper.getAttributeValue(bizComponentNode, "multivalueLinkName"));
		for (Iterator<?> iter = XiChild.getIterator(bizComponentNode, MigrationExpandedNames.BIZ_COMPS); iter.hasNext();) {
			XiNode bizComponentsNode = (XiNode) iter.next();
			if (bizComponentsNode != null) {
				BusComponent childBizComp = populateBizCompObject(bizComponentsNode);
				busComp.getChildList().add(childBizComp);
				if (busComp.getChildList().size() > 1) {
					busComp.getChildList().sort((b1, b2) -> b1.getBizCompName().compareTo(b2.getBizCompName()));
				}
			}
		}
		return busComp;
	}
	
	/**
	 * Integration variant of the attribute search. The match is on the level's component name, not
	 * its object name, and no slash escaping is reverted. Null is returned when no level matches,
	 * which generateIntegrationSchema replaces with an empty list.
	 */
	private List<SblIntObjectAttribute> getObjectAttributes(String objName, SblIntObjectSchema sblIntObjectSchema){
		List<SblIntObjectAttribute> attrList = new ArrayList<SblIntObjectAttribute>();
		if(objName.equalsIgnoreCase(sblIntObjectSchema.getComponentName())){
			for (SblIntObjectAttribute attribute : sblIntObjectSchema.getAttri()) {
				if(attribute.getAttrType() == null){
					attrList.add(attribute);
				}
			}
			return attrList;
		}else{
			for (SblIntObjectAttribute attribute : sblIntObjectSchema.getAttri()) {
				// Descends into every attribute that has a child schema;
				// retrieveIntegrationObjectAttributes never sets a type on these beans, so the
				// child schema is what counts.
				if(attribute.getAttrType() != null || attribute.getChildObjSchema() != null ){
					attrList = getObjectAttributes(objName, attribute.getChildObjSchema());
					if(attrList != null && attrList.size() > 0){
						return attrList;
					}
				}
			}
		}
		return null;
	}	
	
	/**
	 * Any non-null requestSchemaRef, even an empty one, makes an InvokeBusinessService activity
	 * take the custom schema path.
	 */
	public boolean isCustomBusinessServiceActivity(Map<String, String> activityInfoMap, String activityType) {		
		if (activityInfoMap.get("requestSchemaRef") != null && "bw.siebel.InvokeBusinessService".equalsIgnoreCase(activityType) ) {
			return true;
		} 
		return false; 
	}
	
	/**
	 * Returns the second-to-last path segment joined to the event name. For example, "a/b/Cfg/Req"
	 * with event "Evt" gives "Cfg_Evt.xsd". An empty reference gives null, and a reference with no
	 * "/" makes substring throw.
	 */
	public String getRequestSchemaRef(String reqSchemaRef,String eventName) {
		if(SiebelMigrationHelper.isEmpty(reqSchemaRef)){
			return null;
		}
			
		int lastslashIndex = reqSchemaRef.lastIndexOf("/");		
		String reqSchemaRefFolder = reqSchemaRef.substring(0,lastslashIndex);
		lastslashIndex = reqSchemaRefFolder.lastIndexOf("/");
		String adpConfiguration = reqSchemaRefFolder.substring(lastslashIndex+1);		
		return adpConfiguration + "_" + eventName + ".xsd" ;		
	}
	
	/**
	 * Only resolves where the file lives, inside the project's Schemas folder; readAeCustomSchema
	 * writes the content later.
	 */
	protected File createCustomSchemaFile(String customSchemaFileName) {
		
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.create.custom.schema.file.message", new Object[]{customSchemaFileName});
			
			 IFolder schemafolder = project.getFolder("/Schemas");
		     IFile iFile = schemafolder.getFile(customSchemaFileName);
		     File file = iFile.getLocation().toFile();	
		     
		     SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completed.custom.schema.file.message", new Object[]{customSchemaFileName});
			    
		return file;
		
	}

	/**
	 * Writes a custom request XSD from an AE business document class. Attributes whose type href
	 * points into ae.schema become simple elements of the named datatype. Other attributes are
	 * followed to their adapter configuration schema and expanded by createXsdElements.
	 * Afterwards, the sequence is attached, the document is written and the Schemas folder is
	 * refreshed.
	 */
	public void readAeCustomSchema(String classRef, File customSchemaFile) {
		

		CustomSchema custSchm = new CustomSchema();
		custSchm.createCustomXSDHeader(customSchemaFile.getName());
		ClassRefBean businessDocClassRef = new ClassRefBean(classRef);
		// Unlike the other chains, this reference is resolved as given, with no "../" removed
		// first.
		String businessDocSchemaPath = SiebelMigrationHelper.getFilePath(project, businessDocClassRef.getAESchemaFilePath());
		
		XiNode classTypeSchemaElement = SiebelMigrationHelper.getSchemaNode(businessDocSchemaPath, logger, MigrationExpandedNames.X_SBL_ADAPTER_CLASS_TYPE, businessDocClassRef.getSchemaClassName(),MigrationExpandedNames.NAME);
		
		Iterator<?> iter = XiChild.getIterator(classTypeSchemaElement, MigrationExpandedNames.ATTRIBUTES);
		
		Element firstComplx = custSchm.createFirstInputElement();
		Element seqEle = custSchm.getSequenceEle();
		while (iter.hasNext()) {
			XiNode attributesNode = (XiNode) iter.next();	
			String intObjectName = SiebelMigrationHelper.getAttributeValue(attributesNode, "name");						
			XiNode attributeTypeNode = XiChild.getChild(attributesNode, MigrationExpandedNames.TYPE);
			String href = SiebelMigrationHelper.getAttributeValue(attributeTypeNode, "href");	
			
			// For example, a href ending in "ae.schema#string" yields an element typed "string" in
			// the top-level sequence.
			if(href.contains("ae.schema#")){
				String elementDatatype = getDataType(href);
				Element ele = custSchm.createElement(intObjectName,elementDatatype);
				seqEle.appendChild(ele);
				continue;		
			}
			
			ClassRefBean sblAdapterConfigurationClassRef = new ClassRefBean(href);	
			String sblAdapterConfigurationSchemaPath = "";
			
			// A relative reference is resolved against the directory of the business document
			// schema.
			if(sblAdapterConfigurationClassRef.getAESchemaFilePath().startsWith("..")){
				sblAdapterConfigurationSchemaPath = extractParentFileLocation(businessDocSchemaPath, sblAdapterConfigurationClassRef);
			}
			
			XiNode sblSchemaRootNode = SiebelMigrationHelper.getRootNode(sblAdapterConfigurationSchemaPath, logger);		
			SblIntObjectSchema intObjectSchema = retrieveIntegrationObjectAttributes(intObjectName, sblAdapterConfigurationClassRef.getSchemaClassName(), sblSchemaRootNode);
			// Counter 1 marks the top-level call, which also emits the SiebelMessage wrapper into
			// the top sequence.
			createXsdElements(custSchm, intObjectSchema,1, seqEle);
		}	
		
		// Assembly order matters: the sequence is attached to its complex element, that element to
		// the root, and the root to the document before the file is written.
		firstComplx.appendChild(seqEle);
		custSchm.appendToRoot(firstComplx);
		custSchm.appendRoottoDoc();
		custSchm.createFile(customSchemaFile);
		IFolder schemaFolder = project.getFolder("Schemas");
		custSchm.refresh(schemaFolder);
	}

	

	/**
	 * Emits the complex types for one integration object level and recurses into child objects.
	 * The chain is SiebelMessage to object, object to component, and component to an "item"
	 * element of type item{N}Type. The plain fields of the level go into an all group of that item
	 * type. The return value is always null.
	 */
	public  List<SblIntObjectAttribute> createXsdElements(CustomSchema custSchm, SblIntObjectSchema sblIntObjectSchema,int typeCounter, Element firstSeqElement){
		
		String elementName = sblIntObjectSchema.getObjName();
		String elementType = elementName + "Type";
		String componantName = sblIntObjectSchema.getComponentName();
		String compnentType = componantName + "Type";
		
		// Only the top-level call resets the shared counter and adds the SiebelMessage element to
		// the caller's sequence; nested calls get a counter of 2 or more and a null sequence,
		// which is never touched.
		if(typeCounter == 1){
		typeCounterMax = 1;
	
		Element sblMsgElement = custSchm.createComplexTypeElement("SiebelMessage", "SiebelMessageType");		
		firstSeqElement.appendChild(sblMsgElement);	
		
		createAndAppendComplexElement(custSchm, "SiebelMessage", elementName, elementType);
		}
		createAndAppendComplexElement(custSchm, elementName, componantName, compnentType);
		
		createAndAppendComplexElement(custSchm, componantName, "item", "item"+typeCounter+"Type");
		
		
		// The item type for this level is named from the counter the call received, for example
		// item1 at the top level.
		Element itemComplexEle = custSchm.createComplexElement("item"+typeCounter);
		Element allItemCompleEle = custSchm.getAllEle();
		
		boolean isSimpleElementAdded = false;
		
		for (SblIntObjectAttribute attribute : sblIntObjectSchema.getAttri()) {
			if(attribute.getChildObjSchema() == null){
				Element ele = custSchm.createElement(attribute.getAttrName(), "string");
				allItemCompleEle.appendChild(ele);
				isSimpleElementAdded = true;
			}
			else {
				// Each child object takes the next number above everything used so far. For
				// example, the top level is 1, its first child becomes 2, a grandchild 3, and the
				// top level's next child max(1,3)+1 = 4.
				typeCounter = Math.max(typeCounter, typeCounterMax) + 1;
				typeCounterMax = typeCounter;
				// If no plain field has been seen yet, the child is described by separate object
				// and attribute types. Otherwise it becomes an element inside the item's all
				// group.
				if (!isSimpleElementAdded) {
					Element childComplexEle = custSchm.createComplexElement(elementName);
					Element seqChildCompleEle = custSchm.getSequenceEle();
					String eleName = attribute.getAttrName() + "Type";
					Element childEle = custSchm.createComplexTypeElement(attribute.getAttrName(), eleName);
					seqChildCompleEle.appendChild(childEle);
					childComplexEle.appendChild(seqChildCompleEle);
					custSchm.appendToRoot(childComplexEle);

					childComplexEle = custSchm.createComplexElement(attribute.getAttrName());
					seqChildCompleEle = custSchm.getSequenceEle();
					childEle = custSchm.createComplexTypeElement("item", "item" + typeCounter + "Type");
					seqChildCompleEle.appendChild(childEle);
					childComplexEle.appendChild(seqChildCompleEle);
					custSchm.appendToRoot(childComplexEle);
				} else {
					String eleName = attribute.getAttrName() + "Type";
					Element ele = custSchm.createComplexTypeElement(attribute.getAttrName(), eleName);
					allItemCompleEle.appendChild(ele);
				}
				// Child levels reuse the recursion with their own number, so their item type is
				// item{typeCounter}Type as referenced above.
				createXsdElements(custSchm, attribute.getChildObjSchema(), typeCounter, null);
			}
		}
		// A level with no plain fields emits no item{N} type, because the all group would be
		// empty.
		if(isSimpleElementAdded){
			itemComplexEle.appendChild(allItemCompleEle);
			custSchm.appendToRoot(itemComplexEle);
		}
		return null;			
	}
		/**
		 * Appends to the schema root one complex element holding a sequence with a single element
		 * of the given name and type.
		 */
		private void createAndAppendComplexElement(CustomSchema custSchm, String complexElementName, 
									String elementName, String elemenType){
			Element complexElement = custSchm.createComplexElement(complexElementName);
			Element seqElement = custSchm.getSequenceEle();
			Element element = custSchm.createComplexTypeElement(elementName, elemenType);
			seqElement.appendChild(element);
			complexElement.appendChild(seqElement);
			custSchm.appendToRoot(complexElement);			
		}
			
		
		/**
		 * Returns the text after "ae.schema#", for example "int" from "…ae.schema#int"; callers
		 * check that the marker is present.
		 */
		private String getDataType(String attrType) {
			int index = attrType.indexOf("ae.schema#");
			return attrType.substring(index +"ae.schema#".length());
		}
		
	
}
