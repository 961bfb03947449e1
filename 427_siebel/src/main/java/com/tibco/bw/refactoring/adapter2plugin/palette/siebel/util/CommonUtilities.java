package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json.SiebelJSONConfigurationReader;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Shared helpers for turning Siebel adapter activities into Siebel palette activities. They read
 * the JSON settings, collect the adapter service configuration into a string map, and fill in the
 * new activity models from that map and the Siebel object file.
 */
public class CommonUtilities {

	/** Reads the json configuration for shared resources.
	 * @param project  the project
	 * @param logger    the logger
	 * @return          Map of shared resource values
	 */
	protected Map<String,String> readValuesFromJOSNForSR(IProject project,ILogger logger) {
		// FILE_NAME is appended directly to the project location with no separator added, so the
		// constant alone decides where the file is looked for.
		String jsonFilePath = project.getLocation().toString();
		jsonFilePath = jsonFilePath.concat(JsonConstants.FILE_NAME);

		return SiebelJSONConfigurationReader.getSiebelSharedResourceFromJSON(jsonFilePath, logger, JsonConstants.SIEBEL_CONNECTION);

	}

	/** Reads the json configuration for activity.
	 * @param project  the project
	 * @param logger    the logger
	 * @param jsonObject    the jsonObject
	 * @return          Map of Activity values
	 */
	protected Map<String,String> readValuesFromJOSNForActivity(IProject project,ILogger logger, String jsonObject) {
		// This uses the same file as the shared resource reader. jsonObject selects which activity
		// section is returned.
		String jsonFilePath = project.getLocation().toString();
		jsonFilePath = jsonFilePath.concat(JsonConstants.FILE_NAME);

		return SiebelJSONConfigurationReader.getActivityValuesFromJSON(jsonFilePath, logger,jsonObject);

	}

	/** Gets the activit name.
	 * @param adapterActivity  the adapter activity
	 * @return                 the activit name
	 */
	protected String getActivitName(Activity adapterActivity) {
		String newActivityName = adapterActivity.getName();
		return newActivityName;
	}

	/** Gets the activity type.
	 * @param resourceType    the resource type
	 * @return                the activity type
	 */

	protected String getActivityType(String resourceType)  {
		String activityType = null;
		// A null resourceType throws NullPointerException from the string switch. An unrecognized
		// type returns null, and createSblBaseActivity then creates no activity.
		switch (resourceType) {

		case "siebel.operation.subscriber.buscomp":
		case "siebel.operation.rpcserver.get.buscomp":	
		case "siebel.operation.rpcserver.set.buscomp":	
			activityType = "bw.siebel.ManipulateBO";
			break;

		case "siebel.operation.subscriber.intcomp":
		case "siebel.operation.rpcserver.get.intcomp":
		case "siebel.operation.rpcserver.set.intcomp":
			activityType = "bw.siebel.ManipulateIO";
			break;

		case "siebel.operation.subscriber.bservice":
		case "siebel.operation.rpcserver.bservice":
			activityType = "bw.siebel.InvokeBusinessService";
			break;
		case "siebel.operation.rpcserver.set.workflow":
		case "siebel.operation.subscriber.workflow":
			activityType = "bw.siebel.InvokeWorkflow";
			break;
		}
		return activityType;
	}
	/** Creates the sbl base activity.
	 * @param newActivityName         the new activity name
	 * @param adsblProps              the adsbl props
	 * @param logger                  the logger
	 * @param flow                    the flow the activity is added to
	 * @return                        the e object
	 */
	protected EObject createSblBaseActivity(String newActivityName, Map<String, String> adsblProps, ILogger logger, Flow flow)  {
		String eventType = adsblProps.get("eventType");
		String bw6ActivityType = getActivityType(eventType);
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		// The extension is added to the flow before the type is checked, so it stays in the flow
		// even when no type matches and null is returned.
		flow.getActivities().add(bxActivity);

		// equalsIgnoreCase is false for a null type, so an unknown eventType falls through every
		// branch.
		if("bw.siebel.ManipulateBO".equalsIgnoreCase(bw6ActivityType)) {
			SblBaseActivity invokeRequestResponse = SiebelFactory.eINSTANCE.createManipulateBO();
			// The activity name is made NCName compliant before the activity is built. The same
			// map key picks both the model class and the activity type string.
			EObject invokeReqResActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName), invokeRequestResponse.eClass(),
					"bw.siebel.ManipulateBO", bxActivity, invokeRequestResponse);
			return invokeReqResActivity;
		}
		else if("bw.siebel.ManipulateIO".equalsIgnoreCase(bw6ActivityType)) {
			SblBaseActivity invokeRequestResponse = SiebelFactory.eINSTANCE.createManipulateIO();
			EObject invokeReqResActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName), invokeRequestResponse.eClass(),
					"bw.siebel.ManipulateIO", bxActivity, invokeRequestResponse);
			return invokeReqResActivity;
		}
		else if("bw.siebel.InvokeBusinessService".equalsIgnoreCase(bw6ActivityType)) {
			SblBaseActivity invokeRequestResponse = SiebelFactory.eINSTANCE.createInvokeBusinessService();
			EObject invokeReqResActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName), invokeRequestResponse.eClass(),
					"bw.siebel.InvokeBusinessService", bxActivity, invokeRequestResponse);
			return invokeReqResActivity;
		}
		else if("bw.siebel.InvokeWorkflow".equalsIgnoreCase(bw6ActivityType)) {
			SblBaseActivity invokeRequestResponse = SiebelFactory.eINSTANCE.createInvokeWorkflow();
			EObject invokeReqResActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName), invokeRequestResponse.eClass(),
					"bw.siebel.InvokeWorkflow", bxActivity, invokeRequestResponse);
			return invokeReqResActivity;
		}

		return null;
	}

	/** Gets the project based on the Process
	 * @param process  the process
	 * @return         the project
	 */
	protected IProject getProject(org.eclipse.bpel.model.Process process) {
		// Returns null when the process resource is not backed by a workspace file.
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		if(file!=null) return file.getProject();
		return null;
	}

	/** Gets the service node.
	 * @param filePath       the file path
	 * @param logger         the logger
	 * @param serviceName    the service name
	 * @param serviceType    the expanded name of the service type
	 * @return               the service node
	 */
	protected XiNode getServiceNode(String filePath,ILogger logger, String serviceName, ExpandedName serviceType)  {
		XiNode repoElem=SiebelMigrationHelper.getRootNode(filePath, logger);
		XiNode serviceNode = SiebelMigrationHelper.getNodeByNameAttribute(repoElem, serviceType, serviceName);
		return serviceNode;
	}

	/** Gets the shared resource values.
	 * @param serviceNode   the service node
	 * @return              the shared resource values
	 */

	protected Map<String, String> getSharedResourceValues(XiNode serviceNode) {
		//<call.classRef href="New.jar#com.tibco.pe.classes.TestService.Request-ResponseActivities.SiebelAdapterRequestResponse"/>	
		XiNode classRefNode = XiChild.getChild(serviceNode, MigrationExpandedNames.CLASS_REF);
		Map<String, String> adsblProps = new HashMap<String, String>();
		if(classRefNode != null) {
			SiebelMigrationHelper.populateSharedResourcePropertyValue(classRefNode, adsblProps, "href");
		}
		XiNode eventNode = XiChild.getChild(serviceNode, MigrationExpandedNames.EVENT);
		if(eventNode != null) {
			// <call.event.eventName value="DownLaon"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "eventName");
			// <call.event.eventType value="siebel.operation.subscriber.buscomp"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "eventType");
			// <call.event.objectName value="Administration - DataImportWizard"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "objectName");
			//<call.event.oprnType value="Insert"/>
			setOperationType(eventNode, adsblProps);
		}
		// The extra keys depend on eventType, so eventType must have been read from the event node
		// first.
		String aeActivityType = adsblProps.get("eventType");
		if ("siebel.operation.rpcserver.set.workflow".equals(aeActivityType) || "siebel.operation.subscriber.workflow".equals(aeActivityType)) {
			// <call.event.wrkflowProcessName value="TestAccountEmp"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "wrkflowProcessName");
			// <call.event.serverRequest value="true"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "serverRequest");
			// <call.event.asyncServerRequest value="true"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "asyncServerRequest");
			
			// For workflows the integration object info is optional. When it is absent,
			// siebIntObjName stays unset and the workflow gets the No choice.
			XiNode intComponentInfoNode = XiChild.getChild(eventNode, MigrationExpandedNames.INT_COMP_INFO);
			if(intComponentInfoNode != null) {
				// <call.event.siebIntObjName value="TestAccount"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(intComponentInfoNode, adsblProps, "siebIntObjName");
				// <call.event.objectName value="TestAccount"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(intComponentInfoNode, adsblProps, "objectName");
			}
		}
		// Business service events also carry integration object info and an optional request
		// schema reference, read below.
		if("siebel.operation.rpcserver.bservice".equals(aeActivityType)|| "siebel.operation.subscriber.bservice".equals(aeActivityType)) {
			// <call.event.businessServiceName value="TTSZAPI1030.0516SetHelloWorldMessage"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "businessServiceName");
			// <call.event.businessServiceMethodName value="SetHelloWorldMessage"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "businessServiceMethodName");
			
			XiNode intComponentInfoNode = XiChild.getChild(eventNode, MigrationExpandedNames.INT_COMP_INFO);
			if(intComponentInfoNode != null) {
				// <call.event.siebIntObjName value="TestAccount"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(intComponentInfoNode, adsblProps, "siebIntObjName");
				// <call.event.objectName value="TestAccount"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(intComponentInfoNode, adsblProps, "objectName");
			}
			//<requestSchemaRef href="ABC.xsd"/>
			XiNode requestSchemaRefNode = XiChild.getChild(eventNode, MigrationExpandedNames.REQUEST_SCHEMA_REF);
			if(requestSchemaRefNode != null) {
				// requestSchemaRef is stored only when href is non-empty.
				// setInvokeBusinessServiceActivityProperties uses the key's presence to pick the
				// schema branch over the object file.
				String attrValue = requestSchemaRefNode.getAttributeStringValue(SiebelMigrationHelper.getExpanandedName("href"));
				if(!SiebelMigrationHelper.isEmpty(attrValue)) {
					adsblProps.put("requestSchemaRef", attrValue);
				}
			}
		}
		return adsblProps;
	}

	/** Sets the operation type.
	 * @param eventNode   the event node
	 * @param adsblProps  the adsbl props
	 */
	protected void setOperationType(XiNode eventNode, Map<String, String> adsblProps) {
		// This relies on eventType already being in the map, so it must run after eventType has
		// been populated. Event types outside these lists get no oprnType key at all.
		String aeActivityType = adsblProps.get("eventType");

		if ("siebel.operation.rpcserver.get.intcomp".equals(aeActivityType) || "siebel.operation.rpcserver.get.buscomp".equals(aeActivityType)) {
			// Get operations are always queries, whatever the event node says.
			adsblProps.put("oprnType", "query");
		}
		else if("siebel.operation.rpcserver.set.buscomp".equals(aeActivityType) || "siebel.operation.rpcserver.set.intcomp".equals(aeActivityType) ||
				"siebel.operation.subscriber.buscomp".equalsIgnoreCase(aeActivityType) 
				|| "siebel.operation.subscriber.intcomp".equalsIgnoreCase(aeActivityType)) {
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "oprnType");
			// The default applies only when the event node supplied no oprnType.
			if(!adsblProps.containsKey("oprnType")) {
				adsblProps.put("oprnType", "upsert");
			}
		}	
	}

	/** Gets the b O operation.
	 * @param adsblProps the adsbl props
	 * @return           the b O operation
	 */
	protected BOOperation getBOOperation(Map<String, String> adsblProps) {
		// oprnType must be present, or this throws. setOperationType puts it only for the get, set
		// and subscriber buscomp and intcomp types. Matching ignores case, and update and upsert
		// both map to UPSERT. Any other value returns null.
		String operation = adsblProps.get("oprnType").toLowerCase();
		switch (operation) {
		case "query":
			return BOOperation.QUERY;
		case "insert":
			return BOOperation.INSERT;
		case "update":
			return BOOperation.UPSERT;
		case "upsert":
			return BOOperation.UPSERT;
		case "delete":
			return BOOperation.DELETE;
		}
		return null;
	}

	/** Gets the e AI operation.
	 * @param adsblProps                 the adsbl props
	 * @param isPublicationActivity      the is publication activity
	 * @param bindingsListArray          the bindings list array
	 * @return                           the e AI operation
	 */
	protected EAIAdapterOperation getEAIOperation(Map<String, String> adsblProps,boolean isPublicationActivity,List<Binding> bindingsListArray) {
		// Unlike getBOOperation, update is kept as UPDATE here. An oprnType outside the switch,
		// with no VerbCode, returns null.
		String operation = adsblProps.get("oprnType").toLowerCase();
		if(operation.equalsIgnoreCase("query")) {
			return EAIAdapterOperation.QUERY;
		}	
		// A VerbCode found in the input mapping takes priority over oprnType for every operation
		// except query. oprnType is used only when no mapped VerbCode is found.
		EAIAdapterOperation verbCodeOperation = getOperationForIO(bindingsListArray, isPublicationActivity);
		if(verbCodeOperation == null) {
			switch (operation) {

			case "insert":
				return EAIAdapterOperation.INSERT;
			case "update":
				return EAIAdapterOperation.UPDATE;
			case "upsert":
				return EAIAdapterOperation.UPSERT;
			case "delete":
				return EAIAdapterOperation.DELETE;
			}
		}
		return verbCodeOperation;
	}



	/** Sets the operation.
	 * @param bw6ActivityModel        the bw 6 activity model
	 * @param adapterActivity         the adapter activity
	 * @param adsblProps              the adsbl props
	 * @param isPublicationActivity   the is publication activity
	 */
	protected void setOperation(ManipulateIO bw6ActivityModel,Activity adapterActivity,Map<String, String> adsblProps,boolean isPublicationActivity) {
		// getting input rules from the BPEL file of adapter activity
		StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(BWProcessHelper.INSTANCE.getActivityInput(adapterActivity), false);
		List<Binding> bindingsListArray=stylesheetBinding.getChildArrayCopy();
		bw6ActivityModel.setOperation(getEAIOperation(adsblProps, isPublicationActivity, bindingsListArray));
	}

	/** Gets the operation for IO.
	 * @param bindingsListArray          the bindings list array
	 * @param isPublicationActivity      the is publication activity
	 * @return                           the operation for IO
	 */
	protected EAIAdapterOperation getOperationForIO(List<Binding> bindingsListArray, boolean isPublicationActivity) {
		for (Binding templateElement : bindingsListArray) {
			// The path walked is template, then aeRequestInputType or aePubInputType, then down to
			// a VerbCode element. Null from here means no VerbCode was found.
			if(templateElement instanceof TemplateBinding)
			{   
				TemplateBinding templateBinding = (TemplateBinding) templateElement;
				ArrayList<Binding> rootElements = templateBinding.getChildArrayCopy();

				for (Binding rootElement : rootElements) {
					if (rootElement instanceof ElementBinding) {
						ElementBinding activityInput = (ElementBinding) rootElement;
						String docType = activityInput.getLocalName();
						if ("aeRequestInputType".equalsIgnoreCase(docType)) {
							ArrayList<? extends Binding> children = activityInput.getChildArray();
							for (Binding bw5InputChildElements : children) {
								if (bw5InputChildElements == null || !(bw5InputChildElements instanceof ElementBinding)) {
									continue;
								}
								ElementBinding bw5InputCaretElement = (ElementBinding) bw5InputChildElements;
								String bw5InputElementName = bw5InputCaretElement.getName().getLocalName();
								if (bw5InputElementName.startsWith("__caret_")) {
									ArrayList<Binding> bw5ChildElements = bw5InputChildElements.getChildArrayCopy();
									for (Binding businessDocElement : bw5ChildElements) {
										if (businessDocElement == null
												|| !(businessDocElement instanceof ElementBinding)) {
											continue;
										}
										String businessDocElementName = businessDocElement.getName().getLocalName();
										if (businessDocElementName.startsWith("businessDoc")) {
											ArrayList<Binding> businessDocChildElements = businessDocElement
													.getChildArrayCopy();
											for (Binding businessDocChildElement : businessDocChildElements) {
												if (businessDocChildElement == null
														|| !(businessDocChildElement instanceof ElementBinding)) {
													continue;
												}
												String verbCodeElementName = businessDocChildElement.getName().getLocalName() ;
												if ("VerbCode".equalsIgnoreCase(verbCodeElementName)) {
													// The first VerbCode under a __caret_* child and a
													// businessDoc* child ends the whole search, even
													// when its formula maps to no operation and null
													// comes back.
													return getEAIOperationFromVerbCode(businessDocChildElement.getChild(0).getFormula());
												}
											}
										}
									}
								}
							}
						}
						else if (("aePubInputType".equalsIgnoreCase(docType))  && isPublicationActivity) {
							// Publication input is searched only when isPublicationActivity is
							// set. It takes a body* element child of aePubInputType, that
							// element's first element child, and that child's VerbCode. findAny
							// does not promise the first body element when there are several.
							Optional<? extends Binding> bodyElement = activityInput.getChildArray().stream().filter(bw5InputChildElements1 -> bw5InputChildElements1 != null
									&& bw5InputChildElements1 instanceof ElementBinding && bw5InputChildElements1.getName().getLocalName().startsWith("body"))
									.findAny();
							if(bodyElement.isPresent()) {
								Optional<? extends Binding> eventElement=bodyElement.get().getChildArray().stream().filter(bodyChildElement -> !(bodyChildElement == null
										|| !(bodyChildElement instanceof ElementBinding))).findFirst();
									if(eventElement.isPresent()) {
										Optional<? extends Binding> verbCodeElement =eventElement.get().getChildArray().stream().filter(eventChildElement -> !(eventChildElement == null
												|| !(eventChildElement instanceof ElementBinding)) && eventChildElement.getName().getLocalName().equalsIgnoreCase("VerbCode")).findAny();
										if(verbCodeElement.isPresent()) {
											return getEAIOperationFromVerbCode(verbCodeElement.get().getChild(0).getFormula());
										}
									}
							}
						}
					}
				}
			}
		}
		return null;	
	}

	/** Gets the e AI operation from verb code.
	 * @param operation  the operation
	 * @return           the e AI operation from verb code
	 */
	protected EAIAdapterOperation getEAIOperationFromVerbCode(String operation) {
		if(operation == null) return null;
		if(operation.startsWith("\"") || operation.startsWith("\"")) {
			// The formula is a quoted literal, so both ends are dropped, e.g. "upsert" in quotes
			// becomes upsert. The lookup key must match exactly, and an unknown code gives null.
			operation = operation.substring(1, operation.length() - 1);
		}
		return (ISiebelMigrationConstants.EAI_ADAPTER_OPERATION).get(operation);
	}

	/** Sets the invoke business service activity properties.
	 * @param adapterActivity       the adapter activity
	 * @param adsblProps            the adsbl props
	 * @param sblObjRef             the sbl object ref
	 * @param bw6ActivityModel      the bw 6 activity model
	 * @param logger                the logger
	 * @param activityName          the activity name
	 * @param process               the process
	 * @param project               the project
	 * @param srName                the srname
	 */
	protected void setInvokeBusinessServiceActivityProperties(Activity adapterActivity, Map<String, String> adsblProps,
			String sblObjRef, InvokeBusinessService bw6ActivityModel, ILogger logger, String activityName,
			org.eclipse.bpel.model.Process process, IProject project, String srName) {

		bw6ActivityModel.setIntegrationObjectName(adsblProps.get("siebIntObjName"));
		bw6ActivityModel.setBsMethod(adsblProps.get("businessServiceMethodName"));
		bw6ActivityModel.setBsName(adsblProps.get("businessServiceName") );

		if(adsblProps.get("requestSchemaRef")!=null) {
			SiebelMigrationHelper.logMsg(logger, "migration.subtask.businessServiceRequestSchema.message", "Exception",
					new Object[] { activityName, process.getName() });

			// With a request schema the object file is not consulted at all, e.g. sblObjRef ABC
			// gives Schemas/ABC where the separator is "/".
			bw6ActivityModel.setRequestSchemaRef("Schemas".concat(File.separator).concat(sblObjRef));

		}else {
			IFile sblObjectFile=SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);

			String sblobjfilepath = sblObjectFile.getFullPath().toString();
			// IFile full paths are workspace-relative with a leading slash, e.g. /P/a/b.x becomes
			// P/a/b.x. The display ref then becomes P/a/b.x#ABC and the object ref P/a/b.x#.
			if(sblobjfilepath.startsWith("/")) {
				sblobjfilepath=sblobjfilepath.substring(1,sblobjfilepath.length());
			}
			bw6ActivityModel.setObjectRefDisplay( sblobjfilepath.concat("#").concat(sblObjRef));
			bw6ActivityModel.setObjectRef(sblobjfilepath.concat("#"));
			bw6ActivityModel.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(sblObjectFile));
			// The object is looked up by display name, ignoring case, among the Integration
			// Objects repos. When nothing matches, the activity keeps its previous object.
			SblBizCompBase bizObj= getSblObject(sblObjectFile,sblObjRef,"Integration Objects");
			if(bizObj !=null) {
				bw6ActivityModel.setObject(bizObj);
			}
		}
	}

	/** Sets the invoke integration activity properties.
	 * @param adapterActivity           the adapter activity
	 * @param adsblProps                the adsbl props
	 * @param sblObjRef                 the sbl object ref
	 * @param bw6ActivityModel          the bw 6 activity model
	 * @param project                   the project
	 * @param srName                    the srname
	 */
	protected void setInvokeIntegrationActivityProperties(Activity adapterActivity, Map<String, String> adsblProps,
			String sblObjRef, ManipulateIO bw6ActivityModel, IProject project, String srName) {


		IFile sblObjectFile=SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);

		String sblobjfilepath = sblObjectFile.getFullPath().toString();
		if(sblobjfilepath.startsWith("/")) {
			sblobjfilepath=sblobjfilepath.substring(1,sblobjfilepath.length());
		}
		bw6ActivityModel.setObjectRefDisplay(sblobjfilepath.concat("#").concat(sblObjRef));
		bw6ActivityModel.setObjectRef(sblobjfilepath.concat("#"));
		bw6ActivityModel.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(sblObjectFile));
		// As with the other activity types, the object is left unset when no integration object
		// matches sblObjRef.
		SblBizCompBase bizObj= getSblObject(sblObjectFile,sblObjRef,"Integration Objects");

		if(bizObj !=null) {
			bw6ActivityModel.setObject(bizObj);
		}
	}

	/** Sets the invoke business object activity properties.
	 * @param adapterActivity     the adapter activity
	 * @param adsblProps          the adsbl props
	 * @param sblObjRef           the sbl object ref
	 * @param bw6ActivityModel    the bw 6 activity model
	 * @param project             the project
	 * @param srName              the srname
	 */
	protected void setInvokeBusinessObjectActivityProperties(Activity adapterActivity, Map<String, String> adsblProps, String sblObjRef, ManipulateBO bw6ActivityModel, IProject project, String srName) {
		bw6ActivityModel.setOperation(getBOOperation(adsblProps));
		IFile sblObjectFile=SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
		String sblobjfilepath = sblObjectFile.getFullPath().toString();
		if(sblobjfilepath.startsWith("/")) {
			sblobjfilepath=sblobjfilepath.substring(1,sblobjfilepath.length());
		}
		// Only the business object display ref escapes the object name. The other activity types
		// append sblObjRef as it stands.
		bw6ActivityModel.setObjectRefDisplay(sblobjfilepath.concat("#").concat(com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils.escapeObjectName(sblObjRef)));
		bw6ActivityModel.setObjectRef(sblobjfilepath.concat("#"));
		bw6ActivityModel.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(sblObjectFile));
		SblBizCompBase bizObj= getSblObject(sblObjectFile,sblObjRef,"Integration Objects");

		if(bizObj != null) {
			bw6ActivityModel.setObject(bizObj);
		}
	}

	/** Sets the workflow activity properties.
	 * @param adsblProps         the adsbl props
	 * @param sblObjRef          the sbl object ref
	 * @param bw6ActivityModel   the bw 6 activity model
	 * @param logger             the logger
	 * @param activityName       the activity name
	 * @param process            the process
	 * @param project            the project
	 * @param srName             the srname
	 */
	protected void setWorkflowActivityProperties(Map<String, String> adsblProps, String sblObjRef,
			InvokeWorkflow bw6ActivityModel, ILogger logger, String activityName, org.eclipse.bpel.model.Process process, IProject project, String srName) {

		bw6ActivityModel.setWfName(adsblProps.get("wrkflowProcessName"));
		setAsyncAndServerRequest(project, logger, bw6ActivityModel, adsblProps);
		// Without an integration object name the choice is set to No, and no object ref, unique id
		// or object is filled in.
		if(SiebelMigrationHelper.isEmpty(adsblProps.get("siebIntObjName"))) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.wfIntegrationObject.message", new Object[] { activityName, process.getName() });
			bw6ActivityModel.setIntegrationObjectChoice("No");
		}
		else {
			IFile sblObjectFile=SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
			String sblobjfilepath = sblObjectFile.getFullPath().toString();
			if(sblobjfilepath.startsWith("/")) {
				sblobjfilepath=sblobjfilepath.substring(1,sblobjfilepath.length());
			}
			bw6ActivityModel.setObjectRefDisplay( sblobjfilepath.concat("#").concat(sblObjRef));
			bw6ActivityModel.setObjectRef(sblobjfilepath.concat("#"));
			bw6ActivityModel.setUniqueId(SiebelMigrationHelper.retrieveUniqueId(sblObjectFile));
			SblBizCompBase bizObj= getSblObject(sblObjectFile,sblObjRef,"Integration Objects");
			if(bizObj !=null) {
				bw6ActivityModel.setObject(bizObj);
			}
		}

	}

	/** Initialize working copy.
	 * @param workingCopy  the working copy
	 */
	protected void initializeWorkingCopy(final WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain)
				workingCopy.getEditingDomain();
		// Changes to a working copy root go through a RecordingCommand on the transactional
		// editing domain's command stack. Modifying the model outside a write transaction is
		// rejected.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl) workingCopy.getRootElement();
				String uuid = sblBizRepo.getUuid();
				// A uuid is generated and a file name filled in only when they are missing, so
				// repeated calls keep existing values.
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

	/** Gets the sbl object.
	 * @param sblOjectFile  the sbl oject file
	 * @param objref        the objref
	 * @param objType       the obj type
	 * @return              the sbl object
	 */
	protected SblBizCompBase getSblObject(IFile sblOjectFile,
			String objref,String objType) {
		WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);
		SblBizRepo repo=(SblBizRepo) copy.getRootElement();
		SblBizCompBase bizobj=null;
		for (int i = 0; i < repo.getRepos().size(); i++) {
			// Repo names and object display names are both compared ignoring case.
			if (repo.getRepos().get(i).getName().equalsIgnoreCase(objType)) {
				for(int j=0 ;j< repo.getRepos().get(i).getContents().size();j++) {
					if (objref.equalsIgnoreCase(repo.getRepos().get(i).getContents().get(j).getDisplay())) {
						bizobj=(SblBizCompBase) repo.getRepos().get(i).getContents().get(j);
						break;
					}
				}
			}
		}
		// The match is copied, so removing unused attributes below never changes the model held by
		// the working copy. A later match in another repo with the same type name replaces an
		// earlier one, because break leaves only the inner loop.
		final SblBizCompBase newObj =EcoreUtil.copy(bizobj);
		removeUnusedAttributes(newObj);
		return newObj;
	}

	/** Removes the unused attributes.
	 * @param biz  the biz
	 */
	protected void removeUnusedAttributes(SblBizCompBase biz) {
		// A null argument is accepted, so a failed lookup in getSblObject passes through
		// unchanged.
		if (biz == null) {
			return;
		}
		// Unused attributes are collected first and removed afterwards, because removing them
		// inside the loop would break the iteration over the same list.
		List<SblBizBase> unUsedAttrs = new ArrayList<SblBizBase>();
		for (SblAttribute attr : biz.getAttributes()) {
			if (!attr.isUse()) {
				unUsedAttrs.add(attr);
			}
		}

		biz.getAttributes().removeAll(unUsedAttrs);
		// Nested components are pruned the same way at every depth. Other content kinds are left
		// untouched.
		for (SblBizBase obj : biz.getContents()) {
			if (obj instanceof SblBizCompBase) {
				removeUnusedAttributes((SblBizCompBase) obj);
			}
		}

	}

	/** Sets the async and server request.
	 * @param project                   the project
	 * @param logger                    the logger
	 * @param reqres                    the reqres
	 * @param adsblProps                the adsbl props
	 */
	protected void setAsyncAndServerRequest(IProject project, ILogger logger,
			InvokeWorkflow reqres, Map<String, String> adsblProps) {

		Map<String, String> wfActivityJsonValues = readValuesFromJOSNForActivity(project,logger,"InvokeWorkflow");
		boolean serverRequest=false;
		boolean asyncWFRequest=false;
		// A non-empty value in the JSON InvokeWorkflow section wins over the adapter setting. The
		// JSON key asyncWFRequest pairs with the adapter key asyncServerRequest.
		if(!SiebelMigrationHelper.isEmpty(wfActivityJsonValues.get("serverRequest"))) {
			serverRequest = SiebelMigrationHelper.getBooleanValue(wfActivityJsonValues.get("serverRequest"));
		}else {
			serverRequest = SiebelMigrationHelper.getBooleanValue(adsblProps.get("serverRequest"));
		}
		if(!SiebelMigrationHelper.isEmpty(wfActivityJsonValues.get("asyncWFRequest"))) {
			asyncWFRequest= SiebelMigrationHelper.getBooleanValue(wfActivityJsonValues.get("asyncWFRequest"));
		}else {
			asyncWFRequest = SiebelMigrationHelper.getBooleanValue(adsblProps.get("asyncServerRequest"));
		}
		// an asynchronous workflow request always runs as a server request
		if(asyncWFRequest && !serverRequest) {
			// An asynchronous request without a server request is stored with server request
			// forced on.
			reqres.setAsynchronous(asyncWFRequest);
			reqres.setServerRequest(SiebelMigrationHelper.getBooleanValue("TRUE"));
		}else {
			reqres.setAsynchronous(asyncWFRequest);
			reqres.setServerRequest(serverRequest);
		}

	}

	/** Gets the sbl object type.
	 * @param eventType  the event type
	 * @return           the sbl object type
	 */
	protected String getSblObjectType(String eventType) {
		String objectType = null;
		// Only publisher and rpcclient event types are mapped. Others give null, and a null
		// eventType throws NullPointerException from the switch.
		switch (eventType) {

		case "siebel.operation.publisher.bypassiebeldb":
			objectType = "Non Siebel Business Component";
			break;
		case "siebel.operation.publisher.buscomp":
			objectType = "Siebel Business Component";
			break;
		case "siebel.operation.publisher.integration":
			objectType = "Siebel Integration Component";
			break;
		case "siebel.operation.publisher.sendcompleteintobj":
			objectType = "Send Complete Integration Object";
			break;
		case "siebel.operation.rpcclient.get.bypassiebeldb":
			objectType = "Query Non Siebel Business Component";
			break;
		case "siebel.operation.rpcclient.get.buscomp":
			objectType = "Query Siebel Business Component";
			break;	
		case "siebel.operation.rpcclient.get.intcomp":
			objectType = "Query Siebel Integration Component";
			break;
		case "siebel.operation.rpcclient.bservice":
			objectType = "Send Receive Integration Object";
			break;
		}
		return objectType;
	}
	/** Gets the outbound activity SR values.
	 * @param serviceNode   the service node
	 * @return              the outbound activity SR values
	 */
	protected Map<String, String> getOutboundActivitySRValues(XiNode serviceNode) {
		Map<String, String> adsblProps = new HashMap<String, String>();
		//<call.classRef href="New.jar#com.tibco.pe.classes.TestService.Request-ResponseActivities.SiebelAdapterRequestResponse"/>	
		XiNode classRefNode = XiChild.getChild(serviceNode, MigrationExpandedNames.CLASS_REF);
		if(classRefNode != null) {
			SiebelMigrationHelper.populateSharedResourcePropertyValue(classRefNode, adsblProps, "href");
		}
		XiNode eventNode = XiChild.getChild(serviceNode, MigrationExpandedNames.EVENT);
		// The local name of the service element decides which extra keys are read. Other service
		// types get only the common keys.
		String adapterServiceType = serviceNode.getName().getLocalName();

		if(eventNode != null) {
			// <call.event.eventName value="DownLaon"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "eventName");
			// <call.event.eventType value="siebel.operation.subscriber.buscomp"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "eventType");
			// <call.event.objectName value="Administration - DataImportWizard"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "objectName");
			//<call.event.xmlPublish value="false"/>
			SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "xmlPublish");
			switch (adapterServiceType) {
			case "SiebelAdapterPublicationService":
				//<call.event.bypass value="true"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "byPass");
				break;
			case "SiebelAdapterRequestResponseInvocationService":
				// <call.event.siebIntObjName value="TestAccount"/>
				SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "replylIntObjName");
				SiebelMigrationHelper.populateSharedResourcePropertyValue(eventNode, adsblProps, "siebIntObjName");
				break;
			}
		}
		return adsblProps;
	}

}
