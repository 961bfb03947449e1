/*
 * Migrates an adapter-based SAP request/response invoke activity into an InvokeRequestResponse
 * plugin activity inside a BPEL flow, and then rewrites the old input mapping to fit it.
 * createNewActivity runs one recording command that creates the activity and its diagram node,
 * reading the service name and output element from the adapter activity. A second command then
 * sets the connection property, operation, advanced settings and an RFC schema built from a live
 * JCo destination. The fields it stores are read later by createMapperActivity and repairMapping,
 * so createNewActivity must run first. repairMapping renames the old request root, strips or
 * renames its children, and expands copy-of bindings.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

public class InvokeReqRespMigrator extends CommonUtilities implements InvokeActivityChange {

	/**
	 * Diagram and process context copied from the createNewActivity arguments and reused by
	 * createMapperActivity.
	 */
	private Rectangle bounds;
	private org.eclipse.bpel.model.Process process;
	private Flow flow;
	private ILogger logger;
	private View view;
	/**
	 * Service name read from the adapter activity in the first command; it feeds the connection
	 * property value, the request namespace and the schema builder.
	 */
	private String srName=null;
	/**
	 * Assigned only inside the configuration command, so getOperationUri and createNameSpace see
	 * null until createNewActivity has run.
	 */
	private String operation=null;
	/**
	 * String form of the adapter's outputXsdElement parameter, passed on to wrapper schema
	 * generation and the mapper properties.
	 */
	private String outputXSDElement="";

	@Override
	public EObject createNewActivity(Flow flow,	org.eclipse.bpel.model.Process process,	Rectangle bounds, View view, ILogger logger,	final Activity adapterActivity) 
	{
		this.flow = flow;
		this.process = process;
		this.bounds = bounds;
		this.view = view;
		this.logger = logger;
		// A one-element array lets the anonymous command hand the created activity back, since a
		// captured local cannot be reassigned from the inner class.
		final EObject [] newArr = new EObject[1];
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		// Model writes must happen inside a RecordingCommand on the process's transactional
		// editing domain, or EMF transactions reject them.
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {

				// get the activity type of the adapter activity
				String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
				String newActivityName = getActivitName(adapterActivity);
				
				InvokeReqRespMigrator.this.srName = SAPMigrationHelper.getSRNameFromAdpService(adapterActivity,logger);

				Object outputXSD_Qname = SAPMigrationHelper.getAdpActivityParameterObject(adapterActivity, logger, "outputXsdElement");
				
				// Stored as text because generateWrapperSchema and setMapperProperties take it as
				// a string.
				outputXSDElement=outputXSD_Qname.toString();
				
				EObject newActivity = createInvokeRFCBAPIActivity(adapterActivity, activityType, newActivityName);
				// The diagram node is placed at the location of the bounds passed to
				// createNewActivity.
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				newArr[0] = newActivity;
			}
		};
		// This command must finish first, because migrateConfigForReqRes works on newArr[0], which
		// only exists once this command has run.
		editingDomain.getCommandStack().execute(recordingCommand);
		migrateConfigForReqRes(adapterActivity,newArr[0]);
		return newArr[0];
	}

	private void migrateConfigForReqRes(final Activity adapterActivity, final EObject bw6Activity) 
	{
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		RecordingCommand configCommand = new  RecordingCommand(editingDomain){

			@Override
			protected void doExecute() {

				// If any of the nested checks fails, the command changes nothing and the new
				// activity keeps its default configuration.
				if(bw6Activity instanceof ActivityExtension ){		

					BWProcessHelper instance = BWProcessHelper.INSTANCE;
					Configuration config = instance.getActivityConfiguration(bw6Activity);
					EObject invokeReqResActivity = BWResourceUtil.getDefaultEMFConfigObject(config);
					if(invokeReqResActivity instanceof InvokeRequestResponse){
						InvokeRequestResponse model = (InvokeRequestResponse) invokeReqResActivity;
						IFile file = WorkspaceSynchronizer.getFile(process.eResource());
						if(file != null) {
							IProject project = file.getProject();
							if(project != null && project.getName() != null) {
								// Example: project "MyProj" and srName "Conn" give "myproj.Conn".
								// Only the project name is lower-cased. When isEmpty reports
								// srName empty, the value becomes the empty string instead.
								String val=new StringBuilder(project.getName().toLowerCase()).append(".").append(srName).toString();
								if(isEmpty(srName)){
									val="";
								}
							
								// The result is a reference to a process property named
								// "sapConfigProperty", typed by the SAP connection QName. It is
								// applied only when non-null.
								String property = SAPMigrationHelper.createProcessPropertyRef(project, process, "sapConfigProperty", val,  SAPMigrationConstants.SAPCONNECTION_QNAME);
								if(property!=null){
									model.setConnectionReference(property);
								}
										
								
								// This sets the shared field, so the later mapping repair builds
								// its names from the same operation.
								operation = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, "operation");
								if(operation!=null){
								model.setOperation(operation);
								}
								
								model.setBw6Created(false);
								model.setBw6AdapterMigrated(true);
								// This runs before setAdvancedTabParameters, which does nothing
								// when getInternalConfig() returns null.
								SAPMigrationHelper.setInternalConfiguration(model,srName);
								setAdvancedTabParameters(adapterActivity,model);
								
								// Building the schema needs a live connection: shared resource,
								// then JCo destination, then repository. If any link is null, the
								// schema step is skipped.
								SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource(project, srName, process);
								  JCoDestination dest = null;
								// Any exception here is only logged. The settings already applied
								// above stay on the model.
								try {
									if(sapConnection != null){
										dest = SAPMigrationHelper.getJcoDestination(sapConnection);
									  if(dest!=null){
										  JCoRepository repo = dest.getRepository();
										  SAPEMFUtil.setMinOccurs(model, false);
										  RFCSchemaBuilder rfcBld = new RFCSchemaBuilder(repo, operation, model,  srName, dest, project);
										   
										  rfcBld.parseRFCSchema();
										  // The path is read from the builder only after
										  // parseRFCSchema has run on it.
										  String schemaPath = rfcBld.getSchemaPath();
										  model.setSchemaPath(schemaPath);
										  
									  }
									}
								} catch (Exception e) {
									SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
								} 

							}
						}
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(configCommand);

	}


	@Override
	public boolean isMapperRequired() {
		// Always true, so the caller always asks createMapperActivity for a companion mapper.
		return true;
	}

	@Override
	public EObject createMapperActivity(String activityName) {
		EObject[] mapperArr = new EObject[1];

		// The inherited helper fills mapperArr[0].
		MapperActivityCreation(activityName, mapperArr, process, bounds, view,flow);
		// The mapper is configured only when both operation and srName are non-empty; otherwise it
		// is returned unconfigured.
		if(!isEmpty(operation) && !isEmpty(srName)){
			generateWrapperSchema(process,operation,srName,logger,outputXSDElement,false);
			setMapperProperties(mapperArr[0],process,operation,srName,outputXSDElement,logger,"Reply");
		}
		return mapperArr[0];
	}

	@Override
	public void repairMapping(final StylesheetBinding stylesheetBinding) 
	{
		// Both loops iterate over copies of the child lists, so removing children during the walk
		// does not disturb the iteration.
		final ArrayList<? extends Binding> inputElems = stylesheetBinding.getChildArrayCopy();
		for(final Binding inputElem: inputElems){
			if (inputElem instanceof ParamBinding)
				continue;

			else if(inputElem instanceof TemplateBinding){

				final TemplateBinding templateBinding = (TemplateBinding) inputElem;
				ArrayList<Binding> rootElements = templateBinding.getChildArrayCopy();

				for(Binding rootElement: rootElements){
					if(rootElement instanceof ElementBinding){
						ElementBinding activityInput = (ElementBinding) rootElement;
						// A root named RequestInputType (case-insensitive) is dropped. It is
						// replaced by the renamed aeRequestInputType root below.
						if ("RequestInputType".equalsIgnoreCase(activityInput.getLocalName())) {
							final int indexOfChild = templateBinding.getIndexOfChild(activityInput);
							templateBinding.removeChildAt(indexOfChild);
						} 
						else if ("aeRequestInputType".equalsIgnoreCase(activityInput.getLocalName())){
							// The old root is renamed to RequestInputType in the namespace built
							// from srName and operation.
							String nameSpaceUri = createNameSpace();
							activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri, "RequestInputType"));

							boolean bindingFlag = false;
							boolean isBindingFixed = false;
							// The input is cleared from the template when the old root has no
							// children, when none of its direct children starts with "__caret_",
							// or when fixBinding finds no element child.
							if(activityInput.hasChildren() && hasMappedInputSchema(activityInput)){
								bindingFlag = true;
								isBindingFixed = fixBinding(activityInput);
								if(!isBindingFixed){
									templateBinding.removeAllChildren();
								}

							} 
							if(!bindingFlag){
								templateBinding.removeAllChildren();
							}


						} 

					}

				}
			}
		}
	}
	/**
	 * For each element child of the old root, the one whose name matches getOperationUri (ignoring
	 * case) becomes RfcRequest and its subtree is normalised. A child named requestTimeout becomes
	 * timeout, and every other element child is removed. The method returns true as soon as any
	 * element child was visited, including removed ones.
	 */
	private boolean fixBinding(ElementBinding activityInput) 
	{
		boolean isBindingFixed = false;
		ArrayList<Binding> aeRequestChildren = activityInput.getChildArrayCopy();
		ElementBinding aeRequestChildElement;
		String objName = getOperationUri();
		for(Binding children: aeRequestChildren){

			if(children instanceof ElementBinding){
				aeRequestChildElement = (ElementBinding) children;
				if(aeRequestChildElement.getName().getLocalName().equalsIgnoreCase(objName)){
					aeRequestChildElement.setLiteralName(new MyExpandedName("RfcRequest")); //$NON-NLS-1$
					ArrayList<Binding> childElements = aeRequestChildElement.getChildArrayCopy();
					for(Binding childElement : childElements){
						if(childElement instanceof ElementBinding){
							// Children whose names start with "__caret_" are detached from
							// RfcRequest.
							if(childElement.getName().getLocalName().startsWith("__caret_")){
								aeRequestChildElement.removeChildAt(aeRequestChildElement.getIndexOfChild(childElement)); 
							}
							if (childElement.getName().getLocalName().contains("__")) { //$NON-NLS-1$
								// Every pair of underscores collapses to one, so "BAPI__NAME"
								// becomes "BAPI_NAME". "__SLASH__" only survives when four
								// underscores stood on each side: "____SLASH____X" gives
								// "__SLASH__X", and then its first character is dropped, giving
								// "_SLASH__X".
								String tempName = childElement.getName().getLocalName().replaceAll("__", "_");  //$NON-NLS-1$//$NON-NLS-2$
								if(tempName.contains("__SLASH__")) //$NON-NLS-1$
									tempName = tempName.substring(1, tempName.length());
								((ElementBinding) childElement).setLiteralName(new MyExpandedName(tempName));
							}
							// Nested elements are normalised recursively with the same renaming
							// rules.
							if(childElement.hasChildren()){
								parseXML(childElement);
							}
						}
						else if(childElement instanceof ForEachBinding){
							ForEachBinding forEachElem= (ForEachBinding) childElement;
							// For for-each, if and for-each-group wrappers, the wrapper is
							// recursed into only when its first child is an element binding.
							Binding childBinding = forEachElem.getChild(0);
							if(childBinding instanceof ElementBinding)
								parseXML(childElement);
						}
						else if(childElement instanceof IfBinding){
							IfBinding ifElement= (IfBinding) childElement;
							Binding childBinding = ifElement.getChild(0);
							if(childBinding instanceof ElementBinding)
								parseXML(childElement);
						}
						else if(childElement instanceof ForEachGroupBinding){
							ForEachGroupBinding forEachGrpElem= (ForEachGroupBinding) childElement;
							Binding childBinding = forEachGrpElem.getChild(0);
							if(childBinding instanceof ElementBinding)
								parseXML(childElement);
						}

						else if(childElement instanceof ChooseBinding){
							ChooseBinding chooseElement= (ChooseBinding) childElement;
							ArrayList<Binding> whenArray = chooseElement.getChildArrayCopy();
							// Each branch of a choose is normalised separately.
							for(Binding whenElement : whenArray){
								parseXML(whenElement);
							}
						}
						else if(childElement instanceof CopyOfBinding){
							generateCopyOfElement(childElement);
						}

					}

				}
				else if(aeRequestChildElement.getName().getLocalName().equals("requestTimeout")){
					aeRequestChildElement.setLiteralName(new MyExpandedName("timeout"));

				} else {
					activityInput.removeChildAt(activityInput.getIndexOfChild(aeRequestChildElement));

				}
				// This is set for every element child, whether it was renamed or removed.
				isBindingFixed = true;
			}
		}
		return isBindingFixed;
	}

	/**
	 * Builds the encoded name of the old request element. Example: operation "BAPI_GET" becomes
	 * "BAPI__GET", giving "__caret_request_caret_BAPI__GET_caret_BAPI__GET". A null operation
	 * gives "__caret_request_caret__caret_".
	 */
	private String getOperationUri() 
	{
		String schemaName = operation;
		if (operation == null)
			schemaName = ""; //$NON-NLS-1$

		if (schemaName.contains("_")) { //$NON-NLS-1$
			schemaName = schemaName.replace("_", "__"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		String operationUri = new StringBuilder("__caret_request_caret_").append(schemaName).append("_caret_").append(schemaName).toString(); //$NON-NLS-1$
		return operationUri;
	}

	private boolean hasMappedInputSchema(ElementBinding activityInput) 
	{
		// This reads the live child list without copying, since nothing is removed here. Only
		// direct children are checked.
		ArrayList<? extends Binding> children = activityInput.getChildArray();
		for(Binding child : children){
			if(child instanceof ElementBinding){
				if(child.getName().getLocalName().startsWith("__caret_")){
					return true;
				}
			}
		}
		return false;
	}

	protected EObject createInvokeRFCBAPIActivity(Activity adpActv, String activityType, String newActivityName) 
	{
		// The extension is added to the flow before createBxActivity wraps the new model. The
		// activity name is made NCName-compliant, and the type id is fixed as
		// bw.sap.InvokeRequestResponse.
		InvokeRequestResponse invokeRequestResponse = SapFactory.eINSTANCE.createInvokeRequestResponse();

		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		flow.getActivities().add(bxActivity);
		EObject invokeReqResActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName),
				invokeRequestResponse.eClass(), "bw.sap.InvokeRequestResponse",bxActivity,invokeRequestResponse); //$NON-NLS-1$
		return invokeReqResActivity;
	}

	private String createNameSpace() 
	{
		// The base namespace has an empty srName and operation segment. When both are set, the
		// namespace becomes the SAP base followed by srName and operation, joined with slashes.
		String nameSpaceUri = "http://www.tibco.com/xmlns/sap//"; //$NON-NLS-1$
		if(!isEmpty(operation) && !isEmpty(srName)){
			nameSpaceUri = new StringBuilder("http://www.tibco.com/xmlns/sap/").append(srName).append("/").append(operation).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return nameSpaceUri;
	}

	/**
	 * Applies the same underscore renaming to every element below the binding and expands copy-of
	 * bindings. Unlike fixBinding, it recurses into for-each, if and for-each-group wrappers
	 * without first checking their first child.
	 */
	public void parseXML(Binding binding) {
		ArrayList<Binding> aeRequestChildren = binding.getChildArrayCopy();
		ElementBinding aeRequestChildElement;
		for(Binding children: aeRequestChildren){

			if(children instanceof ElementBinding){
				aeRequestChildElement = (ElementBinding) children;
				if (aeRequestChildElement.getName().getLocalName().contains("__")) { //$NON-NLS-1$
					String tempName = aeRequestChildElement.getName().getLocalName().replaceAll("__", "_");  //$NON-NLS-1$//$NON-NLS-2$
					if(tempName.contains("__SLASH__")) //$NON-NLS-1$
						tempName = tempName.substring(1, tempName.length());

					aeRequestChildElement.setLiteralName(new MyExpandedName(tempName));
				}
				if(aeRequestChildElement.hasChildren()){
					parseXML(aeRequestChildElement);
				}
			} else if(children instanceof CopyOfBinding){
				generateCopyOfElement(children);
			}
			else if(children instanceof ForEachBinding){
				parseXML(children);
			}
			else if(children instanceof IfBinding){
				parseXML(children);
			}
			else if(children instanceof ForEachGroupBinding){
				parseXML(children);
			}
			else if(children instanceof ChooseBinding){
				ChooseBinding chooseElement= (ChooseBinding) children;
				ArrayList<Binding> whenArray = chooseElement.getChildArrayCopy();
				for(Binding whenElement : whenArray){
					parseXML(whenElement);
				}
			}
		}



	}

	/**
	 * Copies advanced settings from the JSON properties stored for the invoke RFC/BAPI activity.
	 * Each non-empty value is logged against the activity. The commit-expiry key is parsed as an
	 * integer. The transactional, context-end and auto-commit keys are parsed as booleans. Other
	 * keys are logged but set nothing.
	 */
	private void setAdvancedTabParameters(final Activity adapterActivity,final InvokeRequestResponse reqres)
	{
		if(reqres.getInternalConfig() != null){
			Map<String,String> hmap = getJsonProperties(process, logger, JsonConstants.INVOKE_RFC_BAPI_INSAP);
			String bTransactional="";
			if(hmap!=null){
				for (Map.Entry<String, String> e : hmap.entrySet()){
					bTransactional = e.getValue();
					String activityName = getActivitName(adapterActivity);
					
					if(JsonConstants.INVOKE_RFC_COMMITEXPIRY.equals(e.getKey()))
					{
						if(!isEmpty(bTransactional)){
							SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP, JsonConstants.INVOKE_RFC_BAPI_INSAP, e.getKey(),bTransactional,activityName ,process.getName(),logger );
							// An unparsable value such as "abc" is logged and the default 30000 is
							// stored.
							Integer value=30000;
							try {
								value = Integer.parseInt(bTransactional);
							} catch (NumberFormatException ex) {
								SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { ex.getMessage() });
							}
							EStructuralFeature regresCommitExpiry  = InternalizationPackage.eINSTANCE.getInvokeRFC_CommitExpiry();
							reqres.getInternalConfig().eSet(regresCommitExpiry,value);
						}
					}
					else{
						if(!isEmpty(bTransactional)){
							SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP, JsonConstants.INVOKE_RFC_BAPI_INSAP, e.getKey(),bTransactional,activityName,process.getName(),logger );
							// Boolean.parseBoolean yields true only for "true" in any letter case;
							// any other text stores false.
							Boolean value = Boolean.parseBoolean(bTransactional);
							if(JsonConstants.INVOKE_RFC_BTRANSACTIONAL.equals(e.getKey()))
							{
								EStructuralFeature regresTransactional  = InternalizationPackage.eINSTANCE.getInvokeRFC_BTransactional();
								reqres.getInternalConfig().eSet(regresTransactional,value);
							}else if(JsonConstants.INVOKE_RFC_BCONTEXTEND.equals(e.getKey()))
							{
								EStructuralFeature regresContext  = InternalizationPackage.eINSTANCE.getInvokeRFC_BContextEnd();
								reqres.getInternalConfig().eSet(regresContext,value);
							}else if(JsonConstants.INVOKE_RFC_BAUTOCOMMIT.equals(e.getKey()))
							{
								EStructuralFeature regresAutoCommit  = InternalizationPackage.eINSTANCE.getInvokeRFC_BAutoCommit();
								reqres.getInternalConfig().eSet(regresAutoCommit,value);
							}
						}
					}
				}
			}
		}
	}

	private String getActivitName(final Activity adapterActivity)
	{
		// Example: an adapter activity named "Invoke" gives "Invoke-New". The same name is used
		// for the new activity and for the JSON log entries.
		String newActivityName = new StringBuilder().append(adapterActivity.getName()).append("-").append("New").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		return newActivityName;
	}


	/**
	 * generate Copy_of element and its children
	 * @param elem
	 */
	private void generateCopyOfElement(final Binding elem) {
		// A formula with "/" whose last step contains "__" is replaced by an element named with
		// that step's underscores collapsed, for example "$in/a/B__C" becomes element "B_C". The
		// new element holds three copy-of children that copy the source's namespaces, attributes
		// and child nodes. Any other formula containing "/" is left unchanged.
		CopyOfBinding cpElem = (CopyOfBinding)elem;
		String expr = cpElem.getFormula();

		if (expr.contains("/")) //$NON-NLS-1$
		{
			String[] parts = expr.split("/"); //$NON-NLS-1$
			String oldElemName = parts[parts.length-1];
			if (oldElemName.contains("__")) //$NON-NLS-1$
			{
				String newElemName = oldElemName.replace("__", "_"); //$NON-NLS-1$
				Binding parentNode = cpElem.getParent();
				CopyOfBinding cp1 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/ancestor-or-self::*/namespace::node()").toString(),  null); //$NON-NLS-1$
				CopyOfBinding cp2 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/@*").toString(),  null); //$NON-NLS-1$
				CopyOfBinding cp3 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/node()").toString(),  null); //$NON-NLS-1$

				// The child is removed and the new element inserted at the same index, which keeps
				// the sibling order.
				int index = parentNode.getIndexOfChild(cpElem);
				parentNode.removeChildAt(index);
				ElementBinding newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(newElemName), null);
				newb.addChild(cp1);
				newb.addChild(cp2);
				newb.addChild(cp3);
				parentNode.addChildAt(index, newb);
			}
		}

		// This also tests the original formula. It cannot overlap the branch above, which requires
		// a "/". A bare formula without "__caret_" is wrapped in an element named after the
		// formula itself.
		if (!expr.contains("__caret_") && !expr.contains("/")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			Binding parentNode = cpElem.getParent();
			CopyOfBinding cp1 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/ancestor-or-self::*/namespace::node()").toString(),  null); //$NON-NLS-1$
			CopyOfBinding cp2 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/@*").toString(),  null); //$NON-NLS-1$
			CopyOfBinding cp3 = new CopyOfBinding (BindingElementInfo.EMPTY_INFO, new StringBuilder(expr).append("/node()").toString(),  null); //$NON-NLS-1$

			int index = parentNode.getIndexOfChild(cpElem);
			parentNode.removeChildAt(index);
			ElementBinding newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(expr), null);
			newb.addChild(cp1);
			newb.addChild(cp2);
			newb.addChild(cp3);
			parentNode.addChildAt(index, newb);
		}
	}

}
