/*
 * Rewrites a process model so that its activities, inline schemas, schema files, mapping
 * stylesheets, XPath expressions and link conditions point at regenerated schemas, each described
 * by a JsonSchemaInfo entry keyed by the old element name. updateSchemaInActivities walks the
 * activity tree under the first given activity, sends each activity to a handler chosen by its
 * type, and records handled activity names in the caller's updatedActivityNames map.
 * updateAllReferences then rewrites only the formulas in each given activity that mention a
 * recorded name, so the map has to be filled first. Every model change runs inside a
 * RecordingCommand on the shared editing domain, and dirty working copies are saved afterwards.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.XSDConstants;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.ImportHelper;
import com.tibco.zion.common.internal.XSDBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Assign;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Copy;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Declares no fields, so every method works only on its parameters and on the shared editing
 * domain. The implemented interfaces supply constants such as ILLEGAL_PREFIXES, which
 * generateLegalNamespacePrefix reads unqualified.
 */
public class IDocsReferenceUpdater implements XSDConstants,RefactoringConstants,UpdateSchemaLoggerConstants{

	/**
	 * Only activities.get(0) is passed on, so the list must hold at least one element. Later
	 * activities are reached only through the recursive walk under that first one. varjsonObjects
	 * is consulted only by the BWAssign handler.
	 */
	void updateSchemaInActivities(Process process, Map<String, JsonSchemaInfo> jsonObjects,	Map<String, JsonSchemaInfo> varjsonObjects, IProject project, List<Activity> activities, Map<String, Boolean> updatedActivityNames, LoggerWidget logger) {
		update(process, jsonObjects, project, activities.get(0), updatedActivityNames, varjsonObjects, logger);
	}

	/**
	 * Updates schema in all activities
	 * @param process
	 * @param jsonObjects Map of SAP JOSN Schema Information objects
	 * @param project
	 * @param activity 
	 */
	private void update(Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Activity activity, Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> varjsonObjects, ILogger logger) {

		// Recursion rule: a Scope is opened only when its direct child is a Flow or a Sequence.
		// Inside a Flow every child is visited, nested Scopes through update and all other
		// activities through updateSchema. A Scope holding any other construct is skipped, while a
		// non-Scope activity passed in goes straight to updateSchema.
		if (activity instanceof Scope){
			Scope scope = (Scope) activity;
			if (scope.getActivity() instanceof Flow){
				Flow flow = (org.eclipse.bpel.model.Flow) scope.getActivity();
				EList<Activity> activities = flow.getActivities();
				for (Activity act : activities){
					if (act instanceof Scope){
						update(process, jsonObjects, project, act,	updatedActivityNames, varjsonObjects, logger);
					}else{
						updateSchema(process, jsonObjects, project, act, updatedActivityNames, varjsonObjects, logger);
					}
				}
			}

			// Inside a Sequence only three loop shapes are entered: a RepeatUntil whose body is a
			// Flow, a ForEach whose body is a Scope, and a While whose body is a Flow. Plain
			// activities placed directly in the Sequence are not handed to updateSchema from here.
			if (scope.getActivity() instanceof Sequence){
				Sequence sequence = (org.eclipse.bpel.model.Sequence) scope.getActivity();
				EList<Activity> activities = sequence.getActivities();
				for (Activity  act : activities){
					if (act instanceof RepeatUntil){
						// The cast to RepeatUntilImpl relies on the model object being that EMF
						// implementation class. The Flow inside is walked the same way as a
						// Scope's Flow.
						if (((RepeatUntilImpl) act).getActivity() instanceof FlowImpl){
							Flow flow = (org.eclipse.bpel.model.Flow) ((RepeatUntilImpl) act).getActivity();
							EList<Activity> activitiesList = flow.getActivities();
							for (Activity act1 : activitiesList){
								if (act1 instanceof Scope){
									update(process, jsonObjects, project, act1,	updatedActivityNames, varjsonObjects, logger);
								}else{
									updateSchema(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}
							}
						}
					}else if (act instanceof ForEach){
						ForEach foreach = (ForEach) act;
						// A ForEach body that is not a Scope is left untouched.
						if (foreach.getActivity() instanceof Scope)
							update(process, jsonObjects, project, foreach.getActivity(), updatedActivityNames, varjsonObjects, logger);
					} else if (act instanceof org.eclipse.bpel.model.While){
						While whileObj = (org.eclipse.bpel.model.While) act;
						if (whileObj.getActivity() instanceof Flow){
							Flow flow = (org.eclipse.bpel.model.Flow) whileObj.getActivity();
							EList<Activity> activitiesList = flow.getActivities();
							for (Activity act1 : activitiesList){
								if (act1 instanceof Scope){
									update(process, jsonObjects, project, act1,	updatedActivityNames, varjsonObjects, logger);
								}else{
									updateSchema(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}
							}
						}
					}
				}

			}
		}else{
			updateSchema(process, jsonObjects, project, activity, updatedActivityNames, varjsonObjects, logger);
		}
	}

	/**
	 * Updates schema in the activity
	 * @param process
	 * @param jsonObjects
	 * @param project
	 * @param activity
	 */
	private void updateSchema(Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Activity activity, Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> varjsonObjects, ILogger logger) {
		// Dispatch rules: a receive whose event source is a StartEvent rewrites the process input,
		// while any other receive only records SAPActivity names and handles the bw.jms.receive
		// type id. Extension activities are routed by the class of their default configuration
		// object, and an ExtActivity only when its model is a CallProcess. Activities matching
		// none of these cases are left as they are.
		if (activity instanceof ReceiveEvent){
			ReceiveEvent receiveEvent = (ReceiveEvent) activity;
			EObject eventSource = receiveEvent.getEventSource();
			if (eventSource instanceof StartEvent){
				updateStartActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
			}else{
				Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
				EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				if (object instanceof SAPActivity){
					// The value true marks an activity that was only recorded. Handlers that
					// rewrite something store false. The reference pass in updateStylesheet and
					// updateTransitions reads only the keys.
					updatedActivityNames.put(activity.getName(), true);
				}
				String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
				if (activityTypeID.equals("bw.jms.receive")){
					updateJMSReciever(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
			}
		} else if (activity instanceof ActivityExtension){
			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
			// Extension activities without a configuration are skipped entirely.
			if (config != null) {
				EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				if (object instanceof End){
					updateEndActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}else if (object instanceof Mapper){
					updateMapperActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}else if (object instanceof SAPActivity){
					updatedActivityNames.put(activity.getName(), true);
					// This second key, the activity name prefixed with _error_, makes
					// updateStylesheet also run replaceErrorElement on stylesheets that contain
					// that key.
					updatedActivityNames.put("_error_"+activity.getName(), false);
				}else if (object instanceof ParseXml){
					updateParseXmlActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}else if (object instanceof BWAssign){
					updateBWAssignActivity(activity, project, process, jsonObjects, varjsonObjects, updatedActivityNames, logger);
				}else if (object instanceof JMSSenderActivityConfiguration){
					updateJMSSenderActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}				
			}
		}else if (activity instanceof ExtActivity){
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			if (object != null){
				if (object instanceof CallProcess){					
					updateCallProcessActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
			}
		}
	}
	
	/**
	 * Updates BWAssign activity with details of schema being used.
	 * The input for the activity is updated with the element name.
	 * The variable in the BWAssign activity is updated.
	 * @param activity
	 * @param process
	 * @param jsonObjects
	 * @param varjsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateBWAssignActivity(Activity activity, IProject project, Process process, Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varjsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger){

		org.eclipse.bpel.model.Activity act = activity;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		BWAssign assign = (BWAssign) object;
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();

		// Only the first varjsonObjects entry whose key is a substring of the assign's process
		// variable name is handled. The method returns once that schema's contents have been
		// scanned, and it breaks out when the loaded resource is empty or has no contents. The
		// schema is loaded from the entry's absolute path into the editing domain's resource set,
		// and the top-level element named by getSchemaRoot is looked up among its declarations.
		for (Map.Entry<String, JsonSchemaInfo> entry : varjsonObjects.entrySet()) {
			if (assign.getProcessVariable().contains(entry.getKey())){
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if(projContents.size() > 0){
					// The first root object of the loaded resource is cast to XSDSchema, so the
					// path must name a schema document.
					XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					if (xsdSchema.getContents() != null) {
						List<XSDSchemaContent> contents = xsdSchema.getContents();
						for (XSDSchemaContent c: contents) {
							if (c instanceof XSDElementDeclaration){
								XSDElementDeclaration elem = (XSDElementDeclaration) c;
								if (elem.getName().equals(entry.getValue().getSchemaRoot())){
									if (editingDomain != null){
										XSDElementDeclaration elemDecl = elem;
										// First command: if the variable's type lives in a
										// namespace containing IDOCS, the variable is deleted and
										// recreated under the same name, typed by the new element,
										// and the assign is pointed at it. The report refresh and
										// the false entry in updatedActivityNames happen for any
										// variable that has an element, whether or not it was
										// replaced.
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() { 
												Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
												if (assignVar.getElement() != null){
													String targetNamespace = assignVar.getXSDElement().getTypeDefinition().getTargetNamespace();
													if (targetNamespace.contains("IDOCS")){
														String varName = assignVar.getName();
														BWProcessBuilder.INSTANCE.deleteVariable(assignVar);
														Variable newVar = BWProcessBuilder.INSTANCE.createVariable(process, varName, elemDecl, false);
														assign.setProcessVariable(newVar.getName());
													}
													ModelHelper.INSTANCE.updateActivityReport(act);
													updatedActivityNames.put(act.getName(), false);
												}
											}
										};
										editingDomain.getCommandStack().execute(command);
										
										// The variable is looked up again because the command
										// above may have replaced it. If its type namespace now
										// equals the new element's namespace, the input mapping is
										// rewritten in inline mode (true) for every jsonObjects
										// entry. Otherwise it is rewritten in non-inline mode
										// (false).
										Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
										if (assignVar.getElement() != null){
											String targetNamespace = assignVar.getXSDElement().getTypeDefinition().getTargetNamespace();
											if (targetNamespace.equals(elem.getTargetNamespace())){
												RecordingCommand command1 = new RecordingCommand(editingDomain) {
													protected void doExecute() { 
														for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
															updateInputTab(project, (ActivityExtension)act, entry, true);
														}														
													}
												};
												editingDomain.getCommandStack().execute(command1);
											}else{
												RecordingCommand command1 = new RecordingCommand(editingDomain) {
													protected void doExecute() { 
														for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
															updateInputTab(project, (ActivityExtension)act, entry, false);
														}														
													}
												};
												editingDomain.getCommandStack().execute(command1);
											}
										}
									}
								}
							}
						}
						// Returning here ends the method after the first matching entry, even when
						// no element matched the schema root.
						return;
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Updates CallProcess activity with details of schema being used
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateCallProcessActivity(Activity activity, Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {
		final org.eclipse.bpel.model.Activity act = activity;
		EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
		CallProcess callProcess = (CallProcess) object;
		// The CallProcess model's container is the ExtActivity that holds the input bindings. Its
		// input XSLT is parsed once inside the command, and the same binding tree is edited for
		// every entry whose key occurs in the XSLT text.
		final ExtActivity extAct = (ExtActivity)callProcess.eContainer();
		if (extAct.getInputBindings()!= null){
			final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
			if (xslt != null && !xslt.isEmpty()){
				TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				RecordingCommand command1 = new RecordingCommand(editingDomain) {
					protected void doExecute() { 
						Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct, extAct.getInputVariable());
						if (inputVar != null) {
							XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();
							StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if(xslt.contains(entry.getKey())) {
									// Only the direct children of top-level template bindings are
									// examined. An if or for-each wrapper is looked through to its
									// first child when that child is an element binding.
									// updateXslt receives the input variable's element namespace
									// as the namespace for the renamed root.
									for (Binding binding : bindings) {
										if (binding instanceof TemplateBinding){
											TemplateBinding templateBinding = (TemplateBinding) binding;
											for(Binding child : templateBinding.getChildArrayCopy()) {
												if (child instanceof ElementBinding){
													updateXslt(project, child, xsdElemDecl.getTargetNamespace(), entry, false);
												}else if (child instanceof IfBinding){
													if (child.getChild(0) instanceof ElementBinding){ 
														ElementBinding eBind = (ElementBinding) child.getChild(0);
														updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);
													}
												}else if (child instanceof ForEachBinding){
													if (child.getChild(0) instanceof ElementBinding){ 
														ElementBinding eBind = (ElementBinding) child.getChild(0);
														updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);
													}
												}
											}
										}
									}
								}
							}
							// The edited tree is serialised once and passed as both arguments of
							// setInputDataBinding. This happens whenever the input variable was
							// found, even if no entry matched.
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) act, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}
				};
				editingDomain.getCommandStack().execute(command1);   
				// The working copy is saved only when the command left it dirty. A failed save is
				// logged and not rethrown.
				WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
				if (wc != null && wc.isWorkingCopyDirty()){
					try {
						wc.save();
					} catch (IOException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
					}
				}
			}

		}
	}

	/**
	 * Updates JMS Sender activity with details of schema being used.
	 * The input type definition field is cleared.
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateJMSSenderActivity(Activity activity,	Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {

		final org.eclipse.bpel.model.Activity act = activity;
		
		ActivityExtension actExtension = (ActivityExtension) act;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		JMSSenderActivityConfiguration jmsSender = (JMSSenderActivityConfiguration) object;

		// Each entry takes one of two paths. When the sender's body type local name contains the
		// entry key, the body is switched to a type in the external schema file. Otherwise the
		// inline schema whose target namespace is the body namespace is searched, and its
		// references are redirected to the new schema.
		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {

			if (jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey()) ){

				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();

				if(projContents.size() > 0){
					final XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					// The schema root is resolved as a type definition, not an element. Its
					// namespace and name become the new body type QName below.
					final XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){
						final Activity activity1 = activity;
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() { 

								// Builds the process file's filesystem path from the project
								// location and the process's platform path. For location /ws/P and
								// process /P/Processes/a.bwp this is /ws/ plus P/Processes/a.bwp,
								// giving /ws/P/Processes/a.bwp. Only the project name that ends the
								// location is removed.
								URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
								URI processURI = process.eResource().getURI();

								String projectAbsolutePath = projectURI.toPlatformString(true);
								projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
								String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

								URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);

								URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								// deresolve yields the schema location relative to the process
								// file. For example, with process /ws/P/Processes/a.bwp and schema
								// /ws/P/Schemas/x.xsd the result is ../Schemas/x.xsd. addImport
								// then adds it only if no import for that namespace and type
								// exists.
								URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

								addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");

								// Inline schemas whose prefix map declares the old body namespace
								// get their imports and prefixes moved to the new schema's
								// namespace. A failure there is only printed, and the body type
								// below is still updated.
								Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
								if (bxTypes != null){
									List<?> inlineSchemas = bxTypes.getSchemas();
									if (inlineSchemas != null){
										for (Object obj : inlineSchemas){
											if (obj instanceof XSDSchema){
												XSDSchema inlineSchema = (XSDSchema) obj;
												Map<String, String> nsMap = inlineSchema.getQNamePrefixToNamespaceMap();
												if (nsMap.containsValue(jmsSender.getBodyTypeQName().getNamespaceURI())){
													try {
														updateInlineSchemaReferences(process, inlineSchema, xsdSchema, jmsSender.getBodyTypeQName().getNamespaceURI(), xsdSchema.getTargetNamespace());
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}
										}
									}
								}

								// The input editor type definition is cleared before the new QName
								// is set, leaving the body described only by the external type.
								jmsSender.setInputEditorXMLTypedefinition(null);
								jmsSender.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));

								try {
									ProcessReportUtils.updateReport(activity1);
								} catch (Exception e) {
									SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
					}

					// After the body type change, the input mapping is rewritten with isInline
					// true for every entry, including entries that did not match this sender.
					RecordingCommand command1 = new RecordingCommand(editingDomain) {
						protected void doExecute() { 
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(project, actExtension, entry, true);
							}						
						}
					};
					editingDomain.getCommandStack().execute(command1); 
					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(actExtension);
					if (wc != null && wc.isWorkingCopyDirty()){
						try {
							wc.save();
						} catch (IOException e) {
							SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
						}
					}
				}								
			}else{

				// Fallback path: the expected namespace is built from the connection's alias and
				// the entry's new schema name. It is then compared with the namespaces declared by
				// the inline schema.
				SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();

				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);

				if (bxTypes != null){
					List<?> inlineSchemas = bxTypes.getSchemas();
					if (inlineSchemas != null){
						for (Object obj : inlineSchemas){
							if (obj instanceof XSDSchema){
								final XSDSchema inlineSchema = (XSDSchema) obj;

								// Only the inline schema whose target namespace equals the body
								// namespace is considered. The loop stops after it, through the
								// break below, whether or not it was changed.
								if (inlineSchema.getTargetNamespace() != null && inlineSchema.getTargetNamespace().equals(jmsSender.getBodyTypeQName().getNamespaceURI())){
									boolean containsNS = false;
									boolean containsnewNS = false;
									// Two flags decide the action: containsNS is set when any
									// declared namespace contains IDOCS, and containsnewNS when
									// the expected namespace is already declared. Only IDOCS
									// without the expected namespace triggers the rewrite. A
									// schema that already declares the expected namespace only
									// gets its input mapping refreshed, further down.
									Map<String, String> namespacesMap = inlineSchema.getQNamePrefixToNamespaceMap();
									if (namespacesMap != null){
										for (Map.Entry<String, String> nsEntry : namespacesMap.entrySet()){
											String currNamespace = nsEntry.getValue();
											if (currNamespace.contains("IDOCS")){
												containsNS = true;
											}
											if (expectedNamespace.equals(currNamespace)){
												containsnewNS = true;
											}
										}
									}
									if (containsNS && !containsnewNS){

										File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
										// The new schema file is fetched when it is not yet on
										// disk, because the import inserted below points at it.
										if (!sapsSchemaFile.exists()){
											SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
										}

										QName oldQname = jmsSender.getBodyTypeQName();
										XSDElementDeclaration root = inlineSchema.resolveElementDeclaration(jmsSender.getBodyTypeQName().getLocalPart());

										String expectedPrefix = null;
										// The prefix comes from generateUniquePrefix over the
										// schema's current prefix map with base tns. It stays null
										// when the map is null.
										if (namespacesMap != null)
											expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap,"tns");

										// The prefix is held in a one-element array because
										// expectedPrefix is assigned twice and so cannot be
										// captured by the anonymous command.
										final String[] arr = new String[]{expectedPrefix};

										TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										if (editingDomain != null){
											final Activity activity1 = activity;

											RecordingCommand command = new RecordingCommand(editingDomain) {
												protected void doExecute() { 

													// If the resolved declaration has no DOM element,
													// the command returns before changing anything.
													if (root.getElement() == null)
														return;

													jmsSender.setInputEditorXMLTypedefinition(null);

													// Putting the pair into the schema's prefix map
													// declares the new prefix for the expected namespace
													// on the inline schema.
													namespacesMap.put(arr[0], expectedNamespace);

													URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

													URI processURI = process.eResource().getURI();

													String projectAbsolutePath = projectURI.toPlatformString(true);
													projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
													String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
													URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
													
													URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
													URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

													XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument(), null);
													Element importElem = elemBld.createElement("import");
													importElem.setAttribute("namespace", expectedNamespace);
													importElem.setAttribute("schemaLocation", relativeURI.toString());

													// The xsd:import element becomes the first child of
													// the declaration's parent node, ahead of every
													// existing declaration there.
													if (root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null)
														root.getElement().getParentNode().insertBefore(importElem,
																root.getElement().getParentNode().getFirstChild());

													// Every xsd:element ref under the root whose part
													// after the colon equals the old schema name is
													// repointed. For example, with prefix tns1 and root
													// R, ref ns0:Old becomes tns1:R.
													String newValue = arr[0] + ":" + entry.getValue().getSchemaRoot();
													replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue );

													// updateInlineSchema pushes the edited schema back
													// into the process types, with -1 as its index
													// argument.
													BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);	

													// The body QName is set back to the value read
													// before the command, so the sender keeps naming the
													// same inline element.
													jmsSender.setBodyTypeQName(oldQname);

													try {
														ProcessReportUtils.updateReport(activity1);
													} catch (Exception e) {
														SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
													}
												}
											};
											editingDomain.getCommandStack().execute(command); 

											RecordingCommand command1 = new RecordingCommand(editingDomain) {
												protected void doExecute() { 
													for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
														updateInputTab(project, actExtension, entry, false);
													}													
												}
											};
											editingDomain.getCommandStack().execute(command1);
										}

									}
									// When the expected namespace was already declared, the schema
									// is left as it is and only the input mapping is rewritten, in
									// non-inline mode.
									if (containsnewNS){
										TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										RecordingCommand command1 = new RecordingCommand(editingDomain) {
											protected void doExecute() { 
												for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
													updateInputTab(project, actExtension, entry, false);
												}													
											}
										};
										editingDomain.getCommandStack().execute(command1);
									}

									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Updates mapper activity with details of schema being used.
	 * <UL> Replaces the schema being used in activity input with updated schema </UL>
	 * <UL> Updates the element being used in 'Style-sheet' tab </UL>
	 * <UL> Updates the element and local prefix being used in 'Input' tab </UL>
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateMapperActivity(Activity activity, Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {

		final org.eclipse.bpel.model.Activity act = activity;
		
		ActivityExtension actExtension = (ActivityExtension) act;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final Mapper mapper = (Mapper) object;

		// The mapper's input namespace decides the path. When the process imports a schema for it,
		// that external file is edited on disk. With no such import, the input XSLT is searched
		// for template children that refer to the old schema name.
		QName oldQName = mapper.getInputQName();
		String mapperNamespace = oldQName.getNamespaceURI();

		String location = getImportNamespaceLocation(process, mapperNamespace, "http://www.w3.org/2001/XMLSchema");
		if (location != null){

			URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

			URI processURI = process.eResource().getURI();

			String projectAbsolutePath = projectURI.toPlatformString(true);
			projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
			String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

			File processFile = new File(processAbsolutePath);
			File parentFolder = new File(processFile.getParent());

			// The import location is resolved against the folder holding the process file. For
			// process /ws/P/Processes/a.bwp and location ../Schemas/m.xsd the file is
			// /ws/P/Processes/../Schemas/m.xsd.
			final File file = new File(parentFolder, location);
			TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			if (editingDomain != null){
				RecordingCommand command = new RecordingCommand(editingDomain) {
					protected void doExecute() { 
						String textContent = FileUtils.readFile(file.getPath(), Charset.defaultCharset());

						boolean isActivityUpdated = false;
						for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							// An entry matches when its key or its schema root occurs anywhere in
							// the file text. Each match rewrites the file in non-inline mode, so
							// several entries may edit the same file in turn. The text is read
							// once, so later entries are tested against the unedited content.
							if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){
								updateSchemaFile(project, process, file, entry, false, logger);
								isActivityUpdated = true;
							} 
						}
						if (isActivityUpdated == true){
							updatedActivityNames.put(act.getName(), false);
						}
					}
				};
				editingDomain.getCommandStack().execute(command);   	

				// After the schema file is rewritten, the input mapping is updated in non-inline
				// mode for every entry, and the working copy is saved if dirty.
				RecordingCommand command1 = new RecordingCommand(editingDomain) {
					protected void doExecute() { 
						for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							updateInputTab(project, actExtension, entry, false);
						}						
					}
				};
				editingDomain.getCommandStack().execute(command1); 

				WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
				if (wc != null && wc.isWorkingCopyDirty()){
					try {
						wc.save();
					} catch (IOException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
					}
				}

			}
		}else{

			if (actExtension.getInputDataBinding() != null){
				String xslt = actExtension.getInputDataBinding().getText();
				if (xslt != null && !xslt.isEmpty()){

					// The stylesheet is parsed once, outside the loop. The commands below only
					// read it to find template children that name the old schema.
					StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
					final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();


					for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						if(xslt.contains(entry.getKey())) {
							File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
							// The schema file is fetched before any command because the command
							// loads and resolves it.
							if (!sapsSchemaFile.exists()){
								SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
							}
							TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if (editingDomain != null){

								final org.eclipse.bpel.model.Activity activity1 = activity;
								RecordingCommand command = new RecordingCommand(editingDomain) {
									protected void doExecute() { 										

										XSDSchema xsdSchema = null;
										XSDElementDeclaration xsdElemDecl = null;
										boolean isUpdated = false;

										for (Binding binding : bindings) {
											if (binding instanceof TemplateBinding){
												TemplateBinding templateBinding = (TemplateBinding) binding;
												for(Binding child : templateBinding.getChildArrayCopy()) {

													// A template child matches when it is an element
													// named after the entry's old schema name, or a
													// copy-of whose formula contains that name. Either
													// way the new schema is loaded and its root element
													// resolved, and the last match wins.
													if ((child.getEName() != null) && child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())) {										
														URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
														ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
														Resource schemaResource = resourceSet.getResource(schemaURI, true);
														EList<EObject> projContents = schemaResource.getContents();
														if(projContents.size() > 0){
															xsdSchema = (XSDSchema) projContents.get(0);

															xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
															isUpdated = true;
														}
													} else if (child instanceof CopyOfBinding){
														if (((CopyOfBinding) child).getFormula().contains(entry.getValue().getOldSchemaName())){
															URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
															ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
															Resource schemaResource = resourceSet.getResource(schemaURI, true);
															EList<EObject> projContents = schemaResource.getContents();
															if(projContents.size() > 0){
																xsdSchema = (XSDSchema) projContents.get(0);

																xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
																isUpdated = true;
															}
														}
													}
												}
											}
										}

										// With a resolved element, the process gains an import for
										// the new schema's namespace. The mapper input QName is
										// then set through getQName, which adds a prefix only when
										// the namespace's last path segment is listed in
										// ILLEGAL_PREFIXES.
										if (xsdElemDecl != null) {
											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

											URI processURI = process.eResource().getURI();

											String projectAbsolutePath = projectURI.toPlatformString(true);
											projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
											String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

											URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);

											URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
											URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
										
											addImport(process, xsdSchema.getTargetNamespace(),
													relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");

											QName qName = getQName(xsdElemDecl.getTargetNamespace(),
													xsdElemDecl.getName());

											mapper.setInputQName(qName);

											ModelHelper.INSTANCE.updateActivityReport(activity1);

											if (isUpdated){
												updatedActivityNames.put(activity1.getName(), false);
											}

										}
									}
								};
								editingDomain.getCommandStack().execute(command);

								// Inline mode (true) is used on this path, where the mapper's
								// namespace had no process import.
								RecordingCommand command1 = new RecordingCommand(editingDomain) {
									protected void doExecute() { 
										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											updateInputTab(project, actExtension, entry, true);
										}										
									}
								};
								editingDomain.getCommandStack().execute(command1); 

								WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
								if (wc != null && wc.isWorkingCopyDirty()){
									try {
										wc.save();
									} catch (IOException e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
									}
								}

							}
						}					
					}
				}
			}
		}		
	}
	
	/**
	 * Update End activity with details of schema being used.
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateEndActivity(Activity activity, Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {
		final org.eclipse.bpel.model.Activity act = activity;
		ActivityExtension actExtension = (ActivityExtension) act;
		// The End activity's input variable is found by name in the process. Its element attribute
		// is read but only checked for null.
		final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, ((ActivityExtension) act).getInputVariable());
		if (processVar != null){
			String elementName = processVar.getElement().getAttribute("element");
			if (elementName != null){

				final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
				// The schema path is the text between the first { and the first } of the process
				// output, appended to the workspace folder. For output {/P/Schemas/e.xsd}Out and
				// workspace /ws, the file is /ws/P/Schemas/e.xsd.
				String relativeSchemaLocation = pInterface.getOutput().substring(pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));
				String projectWorkspace = project.getParent().getLocation().toString();
				final File endSchemaFile = new File(projectWorkspace + relativeSchemaLocation);

				final String namespace = processVar.getXSDElement().getTargetNamespace();

				// Nothing is done when that file does not exist.
				if (endSchemaFile!= null && endSchemaFile.exists()){
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){
						final Activity activity1 = activity;
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() { 

								String textContent = FileUtils.readFile(endSchemaFile.getPath(), Charset.defaultCharset());

								boolean isActivityUpdated = false;
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){

										// When the variable's element name equals the entry key,
										// the schema file is rebuilt in inline mode, and the
										// output interface and input variable are recreated for
										// the new root. For any other matching entry only the
										// references inside the file are rewritten.
										if (processVar.getXSDElement().getName().equals(entry.getKey())){

											updateSchemaFile(project, process, endSchemaFile, entry, true, logger);

											// The output is cleared and the old variable deleted
											// before the replacement is built. A proxy for
											// namespace plus schemaRoot at the schema path is then
											// imported. The namespace was read from the old
											// variable before the command, which matches
											// updateSchemaFile's inline mode keeping the file's
											// targetNamespace.
											pInterface.setOutput(null);
											ModelHelper.INSTANCE.updateActivityReport(activity1);
											BWProcessBuilder.INSTANCE.deleteVariable(processVar);

											URI baseURI = URI.createPlatformResourceURI(relativeSchemaLocation, true);				

											QName qName = getQName(namespace, entry.getValue().getSchemaRoot());

											XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(baseURI, qName);

											BWProcessImportHandler importHandler = new BWProcessImportHandler(actExtension);
											importHandler.ensureImported(proxyXSDElement);

											String tns = proxyXSDElement.getTargetNamespace();
											if (tns != null && !tns.isEmpty()) {
												// The output is written as {tns}name when the proxy
												// has a target namespace, and as the bare name
												// otherwise.
												pInterface.setOutput("{" + tns + "}" + proxyXSDElement.getName());
											} else {
												pInterface.setOutput(proxyXSDElement.getName());
											}

											Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(activity1);
											actExtension.setInputVariable(inputVariable.getName());
											inputVariable.setXSDElement(proxyXSDElement);

											ModelHelper.INSTANCE.updateActivityReport(activity1);
										}else{
											// When the interface input is set and equals the
											// output, the file is left unchanged for this entry.
											if (pInterface.getInput() == null || !pInterface.getInput().equals(pInterface.getOutput())) {
												updateSchemaFile(project, process, endSchemaFile, entry, false, logger);
											}
										}
										isActivityUpdated = true;
									} 
								}
								if (isActivityUpdated == true){
									updatedActivityNames.put(act.getName(), false);
								}
							}
						};
						editingDomain.getCommandStack().execute(command);			


						RecordingCommand command1 = new RecordingCommand(editingDomain) {
							protected void doExecute() { 
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(project, actExtension, entry, false);
								}								
							}
						};
						editingDomain.getCommandStack().execute(command1);   

						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
						if (wc != null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Update Start activity with details of schema being used.
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateStartActivity(Activity activity,	Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {
		final org.eclipse.bpel.model.Activity act = activity;
		final ReceiveEvent receiveEvent = (ReceiveEvent) act;
		Variable variable = receiveEvent.getVariable();
		if (variable != null && variable.getName() != null){

			// The variable is looked up again by name from the receive event. Without a DOM
			// element or an element attribute nothing is done.
			final Variable processVar = BWProcessHelper.INSTANCE.getVariable(receiveEvent, variable.getName());
			if ((processVar!= null) && (processVar.getElement() != null)){
				String elementName = processVar.getElement().getAttribute("element");
				if (elementName != null){
					final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);			
					// The path is derived as for the End activity, but from the interface input:
					// the text between the first { and } is appended to the workspace folder.
					String relativeSchemaLocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));
					String projectWorkspace = project.getParent().getLocation().toString();
					final File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
					if (startSchemaFile!= null && startSchemaFile.exists()){
						// The file text is read once before the loop, so each entry is tested
						// against the unedited content even after an earlier entry rewrote the
						// file.
						String textContent = FileUtils.readFile(startSchemaFile.getPath(), Charset.defaultCharset());
						boolean isActivityUpdated = false;
						for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){

								// For the entry whose key is the start variable's element, two
								// commands run in order. The first rebuilds the schema file in
								// inline mode. The second reloads that file and rebuilds the
								// interface input and the start output variable. The file must be
								// rewritten first, because the second command resolves schemaRoot
								// inside it.
								if (processVar.getXSDElement().getName().equals(entry.getKey())){
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null){
										final Activity activity1 = activity;

										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() { 
												updateSchemaFile(project, process, startSchemaFile, entry, true, logger);
											}
										};
										editingDomain.getCommandStack().execute(command);

										RecordingCommand command1 = new RecordingCommand(editingDomain) {
											protected void doExecute() { 
												pInterface.setInput(null);
												ModelHelper.INSTANCE.updateActivityReport(activity1);
												BWProcessBuilder.INSTANCE.deleteVariable(processVar);
												receiveEvent.setVariable(null);

												// The schema is loaded through the activity's own
												// resource set, by a platform URI built from the
												// relative location.
												URI resourceURI = URI.createPlatformResourceURI(relativeSchemaLocation, true);
												Resource schemaResource = activity1.eResource().getResourceSet().getResource(resourceURI, true);

												EList<EObject> projContents = schemaResource.getContents();
												if(projContents.size() > 0){
													XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
													XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
													if (xsdElemDecl != null) {
														BWProcessImportHandler importHandler = new BWProcessImportHandler(receiveEvent);
														importHandler.ensureImported(xsdElemDecl);

														// These locals shadow the captured process and
														// pInterface. Both are fetched again from the
														// receive event.
														Process process = BWProcessHelper.INSTANCE.getProcess(receiveEvent);
														ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);

														String tns = xsdElemDecl.getTargetNamespace();
														if (tns != null && !tns.isEmpty()) {
															pInterface.setInput("{" + tns + "}" + xsdElemDecl.getName());
														} else {
															pInterface.setInput(xsdElemDecl.getName());
														}

														BWProcessBuilder.INSTANCE.createStartOutputVariable(receiveEvent.eContainer(), receiveEvent, false);
														ModelHelper.INSTANCE.updateActivityReport(receiveEvent);
														BWProcessBuilder.INSTANCE.setDirtySchemas(process);
													}
												}
											}
										};
										editingDomain.getCommandStack().execute(command1); 

										WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(receiveEvent);
										if (wc != null && wc.isWorkingCopyDirty()){
											try {
												wc.save();
											} catch (IOException e) {
												SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
											}
										}

									}
								}else{
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null){
										final Activity activity1 = activity;
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() { 
												updateSchemaFile(project, process, startSchemaFile, entry, false, logger);
											}
										};
										editingDomain.getCommandStack().execute(command);
										WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity1);
										if (wc != null && wc.isWorkingCopyDirty()){
											try {
												wc.save();
											} catch (IOException e) {
												SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
											}
										}
									}
								}
								isActivityUpdated = true;
							}
							// An entry whose schema root appears in the file also marks the
							// activity as updated, even without a key match.
							if (textContent.contains(entry.getValue().getSchemaRoot())) {
								isActivityUpdated = true;
							}	
						}
						if (isActivityUpdated == true){
							updatedActivityNames.put(act.getName(), false);
						}
					}
				}
			}
		}
	}


	/**
	 * Updates input tab of the activity
	 * @param project
	 * @param actExtension
	 * @param entry
	 * @param isInline
	 */
	private void updateInputTab(IProject project, ActivityExtension actExtension, Map.Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		// Works only when the activity has a non-empty input XSLT that contains the entry key and
		// an input variable exists. The parsed tree is edited in place and written back once at
		// the end.
		if (actExtension.getInputDataBinding() != null){
			String xslt = actExtension.getInputDataBinding().getText();
			if (xslt != null && !xslt.isEmpty()){

				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				if(xslt.contains(entry.getKey())) {
					Variable inputVar = BWProcessHelper.INSTANCE.getVariable(actExtension, actExtension.getInputVariable());
					if (inputVar != null) {

						Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(actExtension);
						EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
						// JMS sender in inline mode: only elements under ActivityInput, then Body,
						// of a template are rewritten. The sender's body namespace serves as the
						// namespace for the renamed root.
						if (object instanceof JMSSenderActivityConfiguration && isInline){
							String nmspc = ((JMSSenderActivityConfiguration)object).getBodyTypeQName().getNamespaceURI();
							for (Binding binding : bindings) {
								if (binding instanceof TemplateBinding){
									TemplateBinding templateBinding = (TemplateBinding) binding;
									for(Binding child : templateBinding.getChildArrayCopy()) {
										if (child.getName().getLocalName().equals("ActivityInput")){
											
											for(Binding child1 : child.getChildArrayCopy()) {
												if (child1.getName().getLocalName().equals("Body")){
													Binding root = null;
													for(Binding child2 : child1.getChildArrayCopy()) {
														
														if (child2 instanceof ElementBinding) {
															if (child2.getName().getLocalName().equals(entry.getKey())) {
																root = child2;
																if (child2 instanceof ElementBinding){
																	updateXslt(project, child2, nmspc, entry, false);
																}else if (child2 instanceof IfBinding){
																	if (child2.getChild(0) instanceof ElementBinding){ 
																		ElementBinding eBind = (ElementBinding) child2.getChild(0);
																		updateXslt(project, eBind, nmspc, entry, false);
																	}
																}else if (child2 instanceof ForEachBinding){
																	if (child2.getChild(0) instanceof ElementBinding){ 
																		ElementBinding eBind = (ElementBinding) child2.getChild(0);
																		updateXslt(project, eBind, nmspc, entry, false);
																	}
																}
															}
														}else if (child2 instanceof ForEachBinding){
															ForEachBinding forEach = (ForEachBinding) child2;
															String select = forEach.getFormula();
															if (select.contains(entry.getKey())){
																final INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
																String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(nmspc);
																
																// The old prefix comes from the first
																// slash-separated step that contains both the key
																// and a colon. Without such a step the select is
																// left unchanged.
																String[] tempArray = select.split("/");
																String oldPrefix = null;
																for(String tempString : tempArray){
																	if (tempString.contains(entry.getKey()) && tempString.contains(":")){
																		String[] tempSplit = tempString.split(":");
																		if (tempSplit.length > 0){
																			oldPrefix = tempSplit[0];
																			break;
																		}
																	}
																}
																if (oldPrefix != null){
																	String formulaToReplace = oldPrefix + ":" + entry.getKey();
																	String newFormula =  expectedPrefix + ":" +entry.getValue().getSchemaRoot();
																	forEach.setFormula(select.replace(formulaToReplace, newFormula));
																}
															}
															root = child2.getChild(0);
															if (root instanceof ElementBinding) {

																if (root.getName().getLocalName().equals(entry.getKey())) {
																	
																	if (root instanceof ElementBinding){
																		updateXslt(project, root, nmspc, entry, false);
																	}else if (root instanceof IfBinding){
																		if (root.getChild(0) instanceof ElementBinding){ 
																			ElementBinding eBind = (ElementBinding) root.getChild(0);
																			updateXslt(project, eBind, nmspc, entry, false);
																		}
																	}else if (root instanceof ForEachBinding){
																		if (root.getChild(0) instanceof ElementBinding){ 
																			ElementBinding eBind = (ElementBinding) root.getChild(0);
																			updateXslt(project, eBind, nmspc, entry, false);
																		}
																	}
																} 
																updateXslt(project, root, nmspc, entry, false);
															}
														}
													}if (root != null){
														addPrefixForAllBindings(root, root.getName().getNamespaceURI());
													}												
												}
											}
										}
									}
								}
							}
						}else{
							// Every direct template child is passed to updateXslt with the
							// expected namespace built from the connection. When isInline is true,
							// each child's subtree is then set to that child's namespace. No
							// binding is edited when the connection or the variable's element is
							// absent.
							xsdElemDecl = inputVar.getXSDElement();			

							SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
							if (sapConnection != null){

								String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
								if (xsdElemDecl != null) {
									for (Binding binding : bindings) {
										if (binding instanceof TemplateBinding){
											TemplateBinding templateBinding = (TemplateBinding) binding;
											for(Binding child : templateBinding.getChildArrayCopy()) {
												if (child instanceof ElementBinding){
													updateXslt(project, child, expectedNamespace, entry, false);
												}else if (child instanceof IfBinding){
													if (child.getChild(0) instanceof ElementBinding){ 
														ElementBinding eBind = (ElementBinding) child.getChild(0);
														updateXslt(project, eBind, expectedNamespace, entry, false);
													}
												}else if (child instanceof ForEachBinding){
													if (child.getChild(0) instanceof ElementBinding){ 
														ElementBinding eBind = (ElementBinding) child.getChild(0);
														updateXslt(project, eBind, expectedNamespace, entry, false);
													}
												}
												if (isInline){
													addPrefixForAllBindings(child, child.getName().getNamespaceURI());
												}
											}
										}
									}
								}
							}
						}
						// The tree is serialised and written back whenever an input variable
						// exists, even if no binding changed.
						BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
					}
				}
			}
		}
	}

	/**
	 * Handles one binding's children recursively. An element named after the key goes to
	 * updateXslt, and other elements are searched deeper. A copy-of whose formula contains the
	 * schema root has its prefix:key step replaced by the prefix for the expected namespace. With
	 * isInline, the root matched at this level has its subtree moved into its namespace.
	 */
	private void recursiveUpdateElement(StylesheetBinding stylesheetBinding, Binding child1, IProject project, String nmspc, Map.Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		Binding root = null;
		for(Binding child2 : child1.getChildArrayCopy()) {
			if (child2 instanceof ElementBinding) {
				if (child2.getName().getLocalName().equals(entry.getKey())) {
					root = child2;
					if (child2 instanceof ElementBinding){
						updateXslt(project, child2, nmspc, entry, false);
					}else if (child2 instanceof IfBinding){
						if (child2.getChild(0) instanceof ElementBinding){ 
							ElementBinding eBind = (ElementBinding) child2.getChild(0);
							updateXslt(project, eBind, nmspc, entry, false);
						}
					}else if (child2 instanceof ForEachBinding){
						if (child2.getChild(0) instanceof ElementBinding){ 
							ElementBinding eBind = (ElementBinding) child2.getChild(0);
							updateXslt(project, eBind, nmspc, entry, false);
						}
					}
				}else{
					recursiveUpdateElement(stylesheetBinding, child2, project, nmspc, entry, isInline);
				}
			}else if (child2 instanceof CopyOfBinding){
				final INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				if (child2.getFormula().contains(entry.getValue().getSchemaRoot())){
					String oldFormula = child2.getFormula();

					String oldPrefix = null;
					if (oldFormula.contains("/")){
						String[] tempArray = oldFormula.split("/");
						for(String tempString : tempArray){
							if (tempString.contains(entry.getKey()) && tempString.contains(":")){
								String[] tempSplit = tempString.split(":");
								if (tempSplit.length > 0){
									oldPrefix = tempSplit[0];
									break;
								}
							}
						}
					}
					if (oldPrefix != null){

						SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
						String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
						// The resolver supplies a prefix for the expected namespace, with tns as
						// the suggested base.
						String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace, "tns");

						BindingElementInfo info = stylesheetBinding.getElementInfo();
						// The prefix is declared on the stylesheet element, bound to nmspc, only
						// when the stylesheet does not declare it yet.
						if (!info.containsPrefix(expectedPrefix))
							info.addNamespaceDeclaration(expectedPrefix, nmspc);

						String formulaToReplace = oldPrefix + ":" + entry.getKey();
						String newFormula =  expectedPrefix + ":" +entry.getValue().getSchemaRoot();

						oldFormula = oldFormula.replace(formulaToReplace, newFormula);
						child2.setFormula(oldFormula);
					}
				}
			}
		}
		if (isInline){
			addPrefixForAllBindings(root, root.getName().getNamespaceURI());
		}
	}

	

	/**
	 * Adds prefix for all bindings in style-sheet.
	 * @param root
	 * @param namespace
	 */
	private void addPrefixForAllBindings(Binding root, String namespace) {
		// Depth-first over the subtree: every element binding is renamed into the given namespace,
		// with doubled underscores collapsed. For example, A__B becomes A_B, while A___B becomes
		// A__B because replace scans left to right without overlap. Non-element bindings keep
		// their names, but their children are still visited.
		if (root instanceof ElementBinding) {
			ElementBinding eb = (ElementBinding) root;
			String name = root.getName().getLocalName();
			if (name.contains("__"))
				name = name.replace("__", "_");
			eb.setLiteralName(MyExpandedName.makeName(namespace, name));
		}

		if (root.hasChildren()){
			for(Binding child : root.getChildArrayCopy()) {
				addPrefixForAllBindings(child, namespace);
			}
		}		
	}

	/**
	 * Updates schema in file
	 * @param project
	 * @param process
	 * @param schemaFile
	 * @param entry
	 * @param isInline
	 * @param logger 
	 */
	private void updateSchemaFile(IProject project, Process process, File schemaFile, Map.Entry<String, JsonSchemaInfo> entry, boolean isInline, ILogger logger){

		// Two modes. Inline (true) replaces the whole file content with the children of the new
		// schema file, under a fresh xsd:schema root that keeps the file's old targetNamespace.
		// Non-inline makes sure the file declares and imports the expected namespace, then
		// repoints xsd:element refs from the old schema name to prefix:schemaRoot. Nothing is
		// written when no connection resource is found, and parser and I/O errors are only logged.
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		try {
			// External entities and DTDs are not resolved while parsing schema files
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docBuilder = fact.newDocumentBuilder();
			Document fileDoc = docBuilder.parse(schemaFile);
			fileDoc.getDocumentElement().normalize();
			Element root = fileDoc.getDocumentElement();
			// The first child is taken before any edit, so the import can later be inserted ahead
			// of the existing content.
			Node firstChild = root.getFirstChild();

			SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
			if (sapConnection != null){
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();

				// The import location is the new schema path relative to this file. For
				// /ws/P/Schemas/a.xsd and /ws/P/Schemas/sap/n.xsd it is sap/n.xsd.
				URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(), true);
				URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

				File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				if (!sapsSchemaFile.exists()){
					SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
				}

				if (isInline){
					// The new schema is parsed with the same builder, so the same entity and DTD
					// settings apply to it.
					Document schemaFileDoc = docBuilder.parse(sapsSchemaFile);
					Node schemaNode = fileDoc.importNode(schemaFileDoc.getDocumentElement(), true);
					// The document's schema element supplies the targetNamespace kept for the
					// rebuilt root.
					Node firstChildNode = fileDoc.getDocumentElement();
					NamedNodeMap attributeMap = firstChildNode.getAttributes();
					Node nsNode = attributeMap.getNamedItem("targetNamespace");

					NodeList childNodes = fileDoc.getChildNodes();
					// Children are removed from last to first because the NodeList is live, and
					// removing from the front would shift the indexes and skip nodes. This clears
					// the root element and any document-level comments or processing instructions.
					for (int i = childNodes.getLength() - 1; i >= 0; i--){
						Node node = childNodes.item(i);
						fileDoc.removeChild(node);
					}

					// The fresh root binds tns to the kept target namespace and ns1 to the
					// expected namespace, adds the fixed r3 namespace and sets elementFormDefault
					// to unqualified.
					Element rootElem = fileDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
					rootElem.setAttribute("elementFormDefault", "unqualified");
					rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
					rootElem.setAttribute("xmlns:ns1", expectedNamespace);
					rootElem.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");
					rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
					fileDoc.appendChild(rootElem);


					// Children of the imported new schema are copied in order, except nodes named
					// exactly xsd:import. The new schema's imports are therefore dropped while its
					// declarations are kept.
					for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++){
						Node node = schemaNode.getChildNodes().item(i);
						if (!node.getNodeName().equals("xsd:import")){
							rootElem.appendChild(fileDoc.importNode(node, true));
						}
					}
				}else{
					// In non-inline mode an existing prefix for the expected namespace is reused.
					// Only when there is none and no matching import exists are a new
					// xmlns:ns-based declaration and an xsd:import added.
					String expectedPrefix = SchemaUpdateHelper.getPrefix(process, root, expectedNamespace, true);
					if (expectedPrefix == null){

						boolean isPresent = SchemaUpdateHelper.checkIfImportExists(root, expectedNamespace, relativeURI.toString());
						if (!isPresent){
							Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
							if (nsMap != null){
								String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
								// The attribute is set in the xmlns namespace, so lookupPrefix
								// finds the new prefix straight away.
								root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
								expectedPrefix = root.lookupPrefix(expectedNamespace);

								XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", fileDoc, null);
								Element importElem = elemBld.createElement("import");
								importElem.setAttribute("namespace", expectedNamespace);
								importElem.setAttribute("schemaLocation", relativeURI.toString());


								// The import goes before the first child taken earlier. A schema
								// element without children gets the declaration but no import.
								if (firstChild != null)
									root.insertBefore(importElem, firstChild);
							}
						}
					}

					// With prefix ns2 and root R, every xsd:element ref ending in :Old becomes
					// ns2:R, where Old is the entry's old schema name.
					String newValue = expectedPrefix + ":" + entry.getValue().getSchemaRoot();
					replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), newValue);
				}
				SchemaUpdateHelper.writeToFile(fileDoc, schemaFile, logger);
			}
		} catch (ParserConfigurationException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
		} catch (SAXException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
		} catch (IOException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
		}
	}

	/**
	 * Depth-first over all descendants of root, not root itself. A ref containing a colon is
	 * replaced when the text after its first colon equals oldValue, and only on nodes named
	 * literally xsd:element. For ref ns0:Old and oldValue Old the attribute becomes newValue,
	 * while a ref Old without a prefix stays unchanged.
	 */
	private void replaceFormulaInXsd(Node root, String oldValue, String newValue) {
		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++){
			Node node = nodes.item(i);
			if (node.getAttributes() != null){
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("ref") != null){
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if (value.contains(":")){
						String[] splitString = value.split(":");
						String val = splitString[1];
						if (val.equals(oldValue) && node.getNodeName().equals("xsd:element")){
							Element elem = (Element) node;
							elem.setAttribute("ref", newValue);
						}
					}
				}
			}
			if (node.hasChildNodes()){
				replaceFormulaInXsd(node, oldValue, newValue);
			}
		}
	}

	/**
	 * Adds an import to the process with given namespace
	 * @param process
	 * @param namespace
	 * @param relUri
	 * @param importType 
	 */
	static void addImport(Process process, String namespace, String relUri, String importType) {

		// Nothing is added when an import with the same namespace and import type already exists,
		// whatever its location, so repeated calls for one namespace leave a single import.
		// URI.decode turns escapes such as %20 back into plain characters before the location is
		// stored.
		if (!importExists(process, namespace, importType)){
			Import processImport = BPELFactory.eINSTANCE.createImport();
			processImport.setLocation(URI.decode(relUri));		
			processImport.setNamespace(namespace);
			processImport.setImportType(importType);		
			process.getImports().add(processImport);
		}
	}

	/**
	 * Verify if import exists for given namespace
	 * @param process
	 * @param namespace
	 * @return
	 */
	static boolean importExists(Process process, String namespace, String importType) {

		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();
		// An import with a null namespace or a null import type never matches.
		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			final Import imp = (Import) iterator.next();
			final String ns = imp.getNamespace();
			final String type = imp.getImportType();
			if (ns != null && type != null && ns.equals(namespace) && type.equals(importType))
				return true;
		}
		return false;
	}

	/**
	 * Create QName with namespace and element name
	 * @param namespace
	 * @param localName
	 * @return
	 */
	static QName getQName(String namespace, String localName) {
		// A prefix is attached only when generateLegalNamespacePrefix produces one. Otherwise the
		// QName carries no prefix.
		String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null){
			return new QName(namespace, localName, prefix);
		}
		return new QName(namespace, localName);
	}
	
	/**
	 * Checks if prefix if reserved
	 * @param namespace
	 * @return
	 */
	public static String generateLegalNamespacePrefix(String namespace){
		// Returns null for a null namespace, for a namespace without a slash, and when the last
		// segment is not listed in ILLEGAL_PREFIXES. Otherwise the result is that segment followed
		// by the namespace's hashCode. split drops trailing empty strings, so a/b/ gives segment
		// b, and a negative hash adds a minus sign, as in X-42 for segment X with hash -42.
		if (namespace == null || namespace.indexOf("/") < 0)
			return null;
		String[] parts = namespace.split("/");
		String lastWord = parts[parts.length - 1];
		for (String s : ILLEGAL_PREFIXES){
			if (lastWord.equals(s))
				return lastWord+namespace.hashCode();
		}
		return null;
	}

	/**
	 * Gets location of import namespace
	 * @param process
	 * @param namespace
	 * @param importType
	 * @return
	 */
	static String getImportNamespaceLocation(Process process, String namespace, String importType) {

		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();
		// Returns the location of the first import matching both namespace and type, or null.
		// Callers use null to pick their no-import path.
		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			final Import imp = (Import) iterator.next();
			final String ns = imp.getNamespace();
			final String type = imp.getImportType();
			if (ns != null && type != null && ns.equals(namespace) && type.equals(importType))
				return imp.getLocation();
		}
		return null;
	}

	/**
	 * Replace 'EDI__DC' with 'EDI_DC40' in binding for inline schema 
	 * @param elem
	 */
	private void renameEDI__DC(Binding elem){
		// Renames only a binding whose local name is exactly EDI__DC. The new name is built from
		// the local name alone.
		if (elem.getName().getLocalName().equals("EDI__DC")){
			ElementBinding elemB = (ElementBinding) elem;
			elemB.setLiteralName(MyExpandedName.makeName("EDI_DC40"));
		}
	}

	/**
	 * For an element, the binding itself is renamed. For a for-each or if wrapper, its first
	 * child, cast to ElementBinding, is renamed instead. EDI__DD becomes EDI_DD40, and any other
	 * name containing __ has every __ collapsed, so F__X becomes F_X.
	 */
	private void updateBinding(Binding cb) {
		if (cb instanceof ElementBinding) {
			if (cb.getName().getLocalName().equals("EDI__DD")) {
				ElementBinding ecb = (ElementBinding) cb;
				ecb.setLiteralName(MyExpandedName.makeName("EDI_DD40"));
			} else if (cb.getName().getLocalName().contains("__")) {
				ElementBinding ecb = (ElementBinding) cb;
				String updatedName = ecb.getName().getLocalName().replace("__", "_");
				ecb.setLiteralName(MyExpandedName.makeName(updatedName));
			}
		} else if (cb instanceof ForEachBinding) {
			ElementBinding ecb = (ElementBinding) cb.getChild(0);
			if (ecb.getName().getLocalName().equals("EDI__DD")) {
				ecb.setLiteralName(MyExpandedName.makeName("EDI_DD40"));
			} else if (ecb.getName().getLocalName().contains("__")) {
				String updatedName = ecb.getName().getLocalName().replace("__", "_");
				ecb.setLiteralName(MyExpandedName.makeName(updatedName));
			}
		} else if (cb instanceof IfBinding) {
			ElementBinding ecb = (ElementBinding) cb.getChild(0);
			if (ecb.getName().getLocalName().equals("EDI__DD")) {
				ecb.setLiteralName(MyExpandedName.makeName("EDI_DD40"));
			} else if (ecb.getName().getLocalName().contains("__")) {
				String updatedName = ecb.getName().getLocalName().replace("__", "_");
				ecb.setLiteralName(MyExpandedName.makeName(updatedName));
			}
		}
	}

	/**
	 * Flattens an item structure into target b. FIELDS children replace all of b's children as
	 * clones renamed by updateBinding. Each CHILDREN entry is first flattened into itself, then
	 * appended to b as a clone. Because FIELDS clears b, CHILDREN entries that come before FIELDS
	 * in the same item do not survive. For example, b = SEG whose item holds FIELDS{A__B, EDI__DD}
	 * ends as SEG{A_B, EDI_DD40}.
	 */
	private void addChildren(Binding item, Binding b) {
		if (item instanceof ElementBinding) {
			for (final Binding childBinding : item.getChildArrayCopy()) {
				if (childBinding instanceof ElementBinding) {
					if (childBinding.getName().getLocalName().equals("FIELDS")) {
						final ArrayList<Binding> children = childBinding.getChildArrayCopy();
						b.removeAllChildren();
						for (Binding cb : children) {
							updateBinding(cb);
							b.addChild(cb.cloneDeep());
						}
					} else if (childBinding.getName().getLocalName().equals("CHILDREN")) {
						final ArrayList<Binding> children = childBinding.getChildArrayCopy();
						for (Binding cb : children) {
							addChildren(cb.getChild(0), cb);
							b.addChild(cb.cloneDeep());
						}
					}
				}
				if (childBinding instanceof ForEachBinding) {
					final Binding actualFields = childBinding.getChild(0);
					if (actualFields.getName().getLocalName().equals("FIELDS")) {
						final ArrayList<Binding> children = actualFields.getChildArrayCopy();
						b.removeAllChildren();
						for (Binding cb : children) {
							updateBinding(cb);
							b.addChild(cb.cloneDeep());
						}
					} else if (actualFields.getName().getLocalName().equals("CHILDREN")) {
						final ArrayList<Binding> children = actualFields.getChildArrayCopy();
						for (Binding cb : children) {
							final Binding actual = cb.getChild(0);
							// For a CHILDREN entry wrapped in a for-each, the element inside the
							// for-each is the target, and its own first child is the item
							// flattened into it.
							final Binding item1 = actual.getChild(0);
							addChildren(item1, actual);
							b.addChild(cb.cloneDeep());
						}
					}
				}
			}
		}
		if (item instanceof ForEachBinding) {
			final Binding actualItem = item.getChild(0);
			addChildren(actualItem, b);
		}
	}

	private void updateXslt(IProject project, Binding child, String namespace, Map.Entry<String, JsonSchemaInfo> entry, boolean isChildElement) { //NOSONAR
		// Only a binding named exactly as the entry key is restructured. It is renamed to
		// namespace:schemaRoot, its children are wrapped in a new IDOC element, EDI__DC is
		// renamed, and each CHILDREN node is dissolved into standalone segment bindings under
		// IDOC. The cast expects a binding with that name to be an element binding.
		if (child.getName().getLocalName().equals(entry.getKey())) {
			final ElementBinding elementBinding = (ElementBinding) child;
			elementBinding.setLiteralName(MyExpandedName.makeName(namespace, entry.getValue().getSchemaRoot()));

			// Example: K{EDI__DC, CHILDREN{SEG{item{FIELDS{F__1}}}}} becomes R{IDOC{EDI_DC40,
			// SEG{F_1}}}. IDOC first wraps both children, then EDI__DC is renamed. SEG is cloned
			// out of CHILDREN and CHILDREN is removed. Finally SEG's item is flattened by
			// addChildren and the F__1 name collapsed.
			addNewChild(child, MyExpandedName.makeName("IDOC"));
			List<Binding> functionalNodes = new ArrayList<>();
			Binding idocNode = child.getChild(0);
			// The loop iterates a copy, so removing CHILDREN from idocNode does not disturb it.
			// The index is looked up fresh before each removal.
			for (Binding elem : idocNode.getChildArrayCopy()) {
				if ((elem instanceof ElementBinding)){
					renameEDI__DC(elem);
					if (elem.getName().getLocalName().equals("CHILDREN")){
						int childrenNodeIndex = idocNode.getIndexOfChild(elem);
						ArrayList<Binding> children = elem.getChildArrayCopy();
						if (children != null && children.size() > 0){
							for (Binding b : children){
								functionalNodes.add(b.cloneDeep());
							}
						}
						idocNode.removeChildAt(childrenNodeIndex);
					}
				}else if (elem instanceof ForEachBinding){
					final ForEachBinding forEach = (ForEachBinding) elem;
					String select = forEach.getFormula();
					// The EDI__DD check tests the select text as it was, but edits the formula
					// already updated for EDI__DC, so both replacements survive.
					if (select.contains("EDI__DC")){
						forEach.setFormula(select.replace("EDI__DC", "EDI_DC40"));
					}
					if (select.contains("EDI__DD")){
						forEach.setFormula(forEach.getFormula().replace("EDI__DD", "EDI_DD40"));
					}
					if (elem.getChild(0) instanceof ElementBinding){
						renameEDI__DC(elem.getChild(0));
						if (elem.getChild(0).getName().getLocalName().equals("CHILDREN")){
							// A for-each whose first child is CHILDREN is removed as a whole, and
							// its CHILDREN content is collected like a plain CHILDREN element.
							int childrenNodeIndex = idocNode.getIndexOfChild(elem);
							ArrayList<Binding> children = elem.getChild(0).getChildArrayCopy();
							if (children != null && children.size() > 0){
								for (Binding b : children){
									functionalNodes.add(b.cloneDeep());
								}
							}
							idocNode.removeChildAt(childrenNodeIndex);
						}
					}
				}
			}
			// Element segments flatten their own first child. For-each segments flatten into the
			// element inside the for-each.
			for (Binding b : functionalNodes){
				if (b instanceof ElementBinding){
					final Binding item = b.getChild(0);
					addChildren(item, b);
				}else if (b instanceof ForEachBinding){
					final Binding actualBinding = b.getChild(0);
					final Binding item = actualBinding.getChild(0);
					addChildren(item, b.getChild(0));
				}
			}

			// After flattening, names and formulas below each segment are cleaned by
			// recursiveUpdateFormula, and the segment is appended to IDOC in collection order.
			for (final Binding b: functionalNodes) {
				if (b.hasChildren()){
					for (Binding childNode : b.getChildArrayCopy()) {
						recursiveUpdateFormula(childNode);
					}
				}
				idocNode.addChild(b);
			}
			if (isChildElement){
				addPrefixForAllBindings(child, child.getName().getNamespaceURI());
			}
		}
		// Every binding with children, renamed or not, is searched further. Children are visited
		// with the expected namespace built from the connection and with isChildElement true, so a
		// nested element named after the key is restructured and its subtree moved into that
		// namespace. Without a connection resource the descent stops here.
		if (child.hasChildren()){
			final SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
			if (sapConnection != null){
				final String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
				for(Binding child1 : child.getChildArrayCopy()) {
					updateXslt(project, child1, expectedNamespace, entry, true);
				}
			}
		}
	}

	/**
	 * Depth-first over the subtree. If tests and element names, which keep their namespace, have
	 * every __ collapsed. For-each selects map EDI__DC to EDI_DC40 and EDI__DD to EDI_DD40, and
	 * other formulas are untouched.
	 */
	private void recursiveUpdateFormula(Binding childNode) {
		if (childNode instanceof IfBinding){
			final IfBinding ifBinding = (IfBinding) childNode;
			final String test = ifBinding.getFormula();
			if (test.contains("__")){
				ifBinding.setFormula(test.replace("__", "_"));
			}
		}
		if (childNode instanceof ElementBinding){
			final ElementBinding elem = (ElementBinding) childNode;
			if (elem.getName().getLocalName().contains("__")){
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(), elem
						.getName().getLocalName().replace("__", "_")));
			}
		}
		if (childNode instanceof ForEachBinding){
			final ForEachBinding forEach = (ForEachBinding) childNode;
			final String select = forEach.getFormula();
			if (select.contains("EDI__DC")){
				forEach.setFormula(select.replace("EDI__DC", "EDI_DC40"));
			}
			if (select.contains("EDI__DD")){
				forEach.setFormula(forEach.getFormula().replace("EDI__DD", "EDI_DD40"));
			}
		}
		if (childNode.hasChildren()){
			for (Binding c : childNode.getChildArrayCopy()) {
				recursiveUpdateFormula(c);
			}
		}		
	}

	/**
	 * Inserts a new element between a binding and its children, so P{a,b} becomes P{N{a,b}}.
	 * Children are moved, not cloned, and a childless binding gets an empty N. The new element has
	 * empty element info and uses XSLT 2.0.
	 */
	private void addNewChild(Binding binding, MyExpandedName expandedName) {
		ElementBinding rootElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, expandedName, XsltVersion.v2_0);
		ArrayList<Binding> children = binding.getChildArrayCopy();
		if (children != null && children.size() > 0){
			binding.removeAllChildren();
			for (Binding b : children){
				rootElement.addChild(b);
			}
		}
		binding.addChild(rootElement);
	}

	/**
	 * For formulas containing the activity key, the process variable with that name supplies a
	 * schema. That schema's ActivityErrorData element must have complex content made of a model
	 * group. The particle named like schemaRoot gives the namespace and prefix, and matching
	 * exception-map keys in the formula are rewritten to key/prefix:root/value, with /OTHERS
	 * inserted after SAPSystemException.
	 */
	private void replaceErrorElement(Process process, Activity activity, StylesheetBinding stylesheetBinding, Binding binding, Map.Entry<String, JsonSchemaInfo> entry, Map.Entry<String, Boolean> actEntry) { //NOSONAR
		if (binding.hasFormula()){
			String formula = binding.getFormula();
			if (formula.contains(actEntry.getKey())) {
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if (errorVariable != null){
					XSDSchema schema = errorVariable.getXSDElement().getSchema();
					if (schema != null){
						Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();
						for (Map.Entry<String, String> exception : exceptionsMap.entrySet()){
							if (formula.contains(exception.getKey())){

								// Example: formula $_error_X/ErrA/msg, key _error_X and exception
								// key ErrA/msg mapped to V. startIndex is 1 and stringIndex 10, so
								// endIndex is 10+8=18 and the span is _error_X/ErrA/msg. With
								// prefix p and root Root the result is $_error_X/p:Root/V.
								int startIndex = formula.indexOf(actEntry.getKey());
								int stringIndex = formula.indexOf(exception.getKey());

								int length = exception.getKey().length();
								int endIndex = stringIndex + length;

								String formulaToReplace = formula.substring(startIndex, endIndex);

								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration("ActivityErrorData");
								if (xsdElement != null){
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									XSDParticle particle = typedef.getComplexType();
									if (particle != null){
										XSDTerm term = particle.getTerm();
										if (term instanceof XSDModelGroup){
											XSDModelGroup group = (XSDModelGroup) term;
											EList<XSDParticle> particles = group.getContents();
											if (particles != null && !particles.isEmpty()){
												for (XSDParticle currParticle : particles){
													XSDTerm term1 = currParticle.getTerm();
													if (term1 instanceof XSDElementDeclaration){
														XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) term1;

														if (xsdElementDeclaration.getName().equals(entry.getValue().getSchemaRoot())){

															String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
															final INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
															String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);

															String root = xsdElementDeclaration.getName();
															if (xsdElementDeclaration.getName().equals("SAPSystemException")){
																root = root + "/" + "OTHERS";
															}

															String updatedString = actEntry.getKey()+"/"+expectedPrefix+":"+root+"/"+exception.getValue();
															binding.setFormula(formula.replace(formulaToReplace, updatedString));
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Children are visited after the binding's own formula, so every formula in the subtree is
		// checked.
		if (binding.hasChildren()){
			for (Binding child : binding.getChildArrayCopy()) {
				replaceErrorElement(process, activity, stylesheetBinding, child, entry, actEntry);
			}
		}
	}

	/**
	 * Rewrites the formulas in a binding subtree that refer to a recorded activity, then renames
	 * elements named after the key to schemaRoot, keeping their namespace.
	 */
	private void replaceFormula(IProject project, StylesheetBinding stylesheetBinding, Binding binding, Map.Entry<String, JsonSchemaInfo> entry, Map.Entry<String, Boolean> actEntry) {
		if (binding.hasFormula()){

			String formula = binding.getFormula();
			// When the activity path contains /body/, every body/ in the formula is removed. For
			// example, $A/body/x with key A becomes $A/x.
			if (formula.contains(actEntry.getKey()+"/body/"))
				formula = formula.replace("body/", "");
			if (formula.contains("EDI__DC")){
				binding.setFormula(formula.replace("EDI__DC", "IDOC/EDI_DC40"));
			}
			if (formula.contains(actEntry.getKey())) { 

				// Formulas with a call are edited span by span. Each occurrence of the activity
				// name runs up to the next ), or the next comma when no ) follows, or to the end
				// when neither follows. For string($Act/ns0:K/F) the span is Act/ns0:K/F, which
				// editString rewrites before it is replaced in the whole formula.
				if (formula.contains("(")){
					Map<Integer, Integer> indexMap = new HashMap<>();
					int index = formula.indexOf(actEntry.getKey());

					int nextIndex = formula.indexOf(")", index);
					if (nextIndex == -1){
						nextIndex = formula.indexOf(",", index);							
					}else if (nextIndex == -1){
						nextIndex = formula.indexOf(" ", index);
					}
					if (index != -1 && nextIndex != -1){							
						indexMap.put(index, nextIndex);
					}
					if (index != -1 && nextIndex == -1){
						indexMap.put(index, formula.length());
					}
					while(index >= 0) {

						index = formula.indexOf(actEntry.getKey(), index+1);
						nextIndex = formula.indexOf(")", index);
						if (nextIndex == -1){
							nextIndex = formula.indexOf(",", index);							
						}else if (nextIndex == -1){
							nextIndex = formula.indexOf(" ", index);
						}
						if (index != -1 && nextIndex != -1){							
							indexMap.put(index, nextIndex);
						}
						if (index != -1 && nextIndex == -1){
							indexMap.put(index, formula.length());
						}
					}

					String updatedFormula = formula;
					String newFormula = formula;
					Map<String, String> updatedStringMap = new HashMap<>();
					// Spans are keyed by start index, so each occurrence is edited once, and equal
					// spans collapse into one entry of updatedStringMap. If a span no longer
					// appears because an earlier replacement changed it, the whole formula goes
					// through editString instead.
					for (Map.Entry<Integer, Integer> e : indexMap.entrySet()){
						String stringToEdit = updatedFormula.substring(e.getKey(), e.getValue());

						String updatedString = editString(project, stringToEdit, actEntry, entry, stylesheetBinding);
						updatedStringMap.put(stringToEdit, updatedString);
					}
					for (Map.Entry<String, String> e : updatedStringMap.entrySet()){
						if (newFormula.contains(e.getKey())){
							newFormula = newFormula.replace(e.getKey(), e.getValue());
						}else{
							newFormula = editString(project, newFormula, actEntry, entry, stylesheetBinding);
						}
					}
					binding.setFormula(newFormula);
				}else{
					String newFormula = editString(project, formula, actEntry, entry, stylesheetBinding);
					binding.setFormula(newFormula);
				}
			}
		}
		// This rename matches the schemaRoot steps that editString writes into paths.
		if (binding instanceof ElementBinding){
			ElementBinding elem = (ElementBinding) binding;
			if (elem.getName().getLocalName().equals(entry.getKey())){
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(), entry.getValue().getSchemaRoot()));
			}
		}
		if (binding.hasChildren()){
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(project, stylesheetBinding, child, entry, actEntry);
			}
		}
	}

	/**
	 * Example, assuming the resolver returns p for the expected namespace:
	 * Act/ns0:K/item/FIELDS/A__B with key K and root R becomes Act/p:R/item/FIELDS/A__B, then
	 * Act/p:R/A__B once item/FIELDS/ is dropped. Prefixing then gives Act/p:R/p:A__B, and
	 * collapsing underscores gives Act/p:R/p:A_B. The connection is looked up first because
	 * several steps build the expected namespace from it.
	 */
	private String editString(IProject project, String stringToEdit, Map.Entry<String, Boolean> actEntry, Map.Entry<String, JsonSchemaInfo> entry, StylesheetBinding stylesheetBinding) {
		SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
		String updatedFormula = stringToEdit;
		// Step one runs only when a slash-separated step holds both the key and a colon. That
		// step's prefix:key becomes p:schemaRoot, where p is the stylesheet prefix for the
		// expected namespace (hint tns), declared on the stylesheet when absent. EDI__DC then
		// expands to p:IDOC/p:EDI_DC40.
		if (updatedFormula.contains(entry.getKey())){
			String oldPrefix = null;
			if (updatedFormula.contains("/")){
				String[] tempArray = updatedFormula.split("/");
				for(String tempString : tempArray){
					if (tempString.contains(entry.getKey()) && tempString.contains(":")){
						String[] tempSplit = tempString.split(":");
						if (tempSplit.length > 0){
							oldPrefix = tempSplit[0];
							break;
						}
					}
				}
			}

			if (oldPrefix != null){
				final INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
				String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace, "tns");

				BindingElementInfo info = stylesheetBinding.getElementInfo();
				if (!info.containsPrefix(expectedPrefix))
					info.addNamespaceDeclaration(expectedPrefix, expectedNamespace);

				String formulaToReplace = oldPrefix + ":" + entry.getKey();
				String newFormula =  expectedPrefix + ":" +entry.getValue().getSchemaRoot();
				updatedFormula = updatedFormula.replace(formulaToReplace, newFormula);
				if (updatedFormula.contains("EDI__DC")){
					updatedFormula = updatedFormula.replace("EDI__DC", expectedPrefix+":"+"IDOC"+"/"+expectedPrefix+":"+"EDI_DC40");
				}
			}
		}
		// CHILDREN directly after the activity name, or after schemaRoot, becomes IDOC, prefixed
		// in the second case. This matches the element that updateXslt inserts under the renamed
		// root.
		if (actEntry != null && updatedFormula.contains(actEntry.getKey()+"/"+"CHILDREN")){
			updatedFormula = updatedFormula.replace(actEntry.getKey()+"/"+"CHILDREN", actEntry.getKey()+"/"+"IDOC");
		}
		if (updatedFormula.contains(entry.getValue().getSchemaRoot()+"/"+"CHILDREN")){
			INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
			String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
			String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
			updatedFormula = updatedFormula.replace(entry.getValue().getSchemaRoot()+"/"+"CHILDREN", entry.getValue().getSchemaRoot()+"/"+expectedPrefix+":"+"IDOC");
		}

		// The item/FIELDS and item/CHILDREN levels that addChildren flattens are dropped from
		// paths: first in plain form, then with an index such as item[2]/FIELDS/, then bare
		// CHILDREN/ and FIELDS/. Each regex step removes every copy of the text of its first match
		// only, so a different index elsewhere is left in place.
		if (updatedFormula.contains("/item/FIELDS/")){
			updatedFormula = updatedFormula.replace("item/FIELDS/", "");
		}

		if (updatedFormula.contains("/item/CHILDREN/")){
			updatedFormula = updatedFormula.replace("item/CHILDREN/", "");
		}

		if (updatedFormula.contains("EDI__DC")){
			updatedFormula = updatedFormula.replace("EDI__DC", "IDOC/EDI_DC40");
		}
		if (updatedFormula.contains("EDI__DD")){
			updatedFormula = updatedFormula.replace("EDI__DD", "EDI_DD40");
		}

		Pattern pattern = Pattern.compile("(item\\[[\\d]*\\]\\/FIELDS\\/)");
		Matcher matcher = pattern.matcher(updatedFormula);
		if (matcher.find()){
			String stringToReplace = matcher.group(1);
			updatedFormula = updatedFormula.replace(stringToReplace, "");
		}

		pattern = Pattern.compile("(item\\[[\\d]*\\]\\/CHILDREN\\/)");
		matcher = pattern.matcher(updatedFormula);
		if (matcher.find()){
			String stringToReplace = matcher.group(1);
			updatedFormula = updatedFormula.replace(stringToReplace, "");
		}

		if (updatedFormula.contains("/CHILDREN/")){
			updatedFormula = updatedFormula.replace("CHILDREN/", "");
		}

		if (updatedFormula.contains("/FIELDS/")){
			updatedFormula = updatedFormula.replace("FIELDS/", "");
		}

		// Final prefixing applies only to paths that contain a slash and mention schemaRoot. item
		// predicates turn into predicates on prefixed names. Unless the path starts with
		// $activity/Body, every step after the first that lacks p: and is not an attribute gets
		// p:, and finally every __ collapses to _.
		if (updatedFormula.contains("/") && updatedFormula.length() > 1){
			if (updatedFormula.contains(entry.getValue().getSchemaRoot())){

				final INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
				String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);

				pattern = Pattern.compile("(\\/item\\[[\\d]*\\]\\/FIELDS\\[)");
				matcher = pattern.matcher(updatedFormula);
				if (matcher.find())
				{
					String stringToReplace = matcher.group(1);
					updatedFormula = updatedFormula.replace(stringToReplace, "["+expectedPrefix+":");
				}

				if (updatedFormula.contains("/item[FIELDS/"))
					updatedFormula = updatedFormula.replace("/item[FIELDS/", "["+expectedPrefix+":");


				// An /item[ followed by a variable becomes a bare predicate, as x/item[$i] becomes
				// x[$i]. Any other /item[ opens a predicate on a prefixed child, as x/item[F=1]
				// becomes x[p:F=1].
				if (updatedFormula.contains("/item[")){
					if (updatedFormula.contains("/item[$")){
						updatedFormula = updatedFormula.replace("/item[", "[");
					}else{
						updatedFormula = updatedFormula.replace("/item[", "["+expectedPrefix+":");
					}
				}

				// Splitting on / turns // into an empty step, which the loop would turn into p:.
				// This flag lets that be put back: $A/a//b becomes $A/p:a/p:/p:b/, then
				// $A/p:a//p:b.
				boolean containsDoubleSlash = false;
				if (updatedFormula.contains("//"))
					containsDoubleSlash = true;

				if (!updatedFormula.startsWith("$"+actEntry.getKey()+"/"+"Body")){ 
					String[] split = updatedFormula.split("\\/");
					String newFrm = split[0] + "/";
					for (int i = 1; i < split.length; i++){

						if (!split[i].startsWith(expectedPrefix+":") && !split[i].startsWith("@")){
							newFrm += expectedPrefix+":"+split[i]+"/";
						}else
							newFrm += split[i]+"/";
					}

					if (containsDoubleSlash){
						if (newFrm.contains("/"+expectedPrefix+":"+"/"))
							newFrm = newFrm.replace("/"+expectedPrefix+":"+"/", "//");
					}
					updatedFormula = newFrm.substring(0, newFrm.length()-1);
				}

				if (updatedFormula.contains("/" + expectedPrefix + ":" + "item/" + expectedPrefix + ":" + "FIELDS[")){
					updatedFormula = updatedFormula.replace("/" + expectedPrefix + ":" + "item/" + expectedPrefix + ":" + "FIELDS[", "["+expectedPrefix+":");
				}
				if (updatedFormula.contains("__")){
					updatedFormula = updatedFormula.replace("__", "_");
				}
			} 
		}
		return updatedFormula;
	}

	/**
	 * Updates Style-sheet being used in the activity
	 * @param xslt
	 * @param updatedActivityNames
	 * @param jsonObjects
	 * @param activity
	 * @param process
	 * @param logger
	 */
	private void updateStylesheet(String xslt, Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> jsonObjects, Activity activity, org.eclipse.bpel.model.Process process, ILogger logger) {
		// Parses the stylesheet once, and in a single command applies replaceFormula for every
		// recorded name found in the XSLT text and every entry, plus replaceErrorElement for
		// _error_ names. Edits accumulate on one tree. That tree is written back through the
		// setter matching the activity kind, and the working copy is saved if dirty.
		IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		// The clone is serialised at the end and compared with the edited tree, so an unchanged
		// stylesheet is not written back.
		final Object originalStylesheetBinding = stylesheetBinding.clone();		
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null){
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() { 				
					for (Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()){
						if (xslt.contains(actEntry.getKey()) ){ 											
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();

							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								for (Binding binding : bindings) {
									if (binding instanceof TemplateBinding){
										replaceFormula(project, stylesheetBinding, binding, entry, actEntry);
									}
								}

								//ERROR Elements
								if (actEntry.getKey().contains("_error_")){
									for (Binding binding : bindings) {
										if (binding instanceof TemplateBinding){
											replaceErrorElement(process, activity, stylesheetBinding, binding, entry, actEntry);
										}
									}
								}			
							}		
						}
					}
					// The setter follows the activity kind, tested in this order. The generic
					// ExtensibleElement form takes the text as a one-element array.
					if (activity instanceof ActivityExtension) {						
						if (!originalStylesheetBinding.toString().equals(stylesheetBinding.toString()))
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
					} else if (activity instanceof ExtActivity){
						if (!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}else if (activity instanceof ExtensibleElement){
						if (!originalStylesheetBinding.toString().equals(stylesheetBinding.toString()))
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[]{stylesheetBinding.toString()});
					}
				}
			};
			editingDomain.getCommandStack().execute(command);  
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
			if (wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
				}
			}
		}
	}

	/**
	 * Wrapper function which calls required functions to update reports
	 * @param iProject
	 * @param activities
	 * @param jsonObjects
	 * @param logger 
	 * @param process 
	 */
	public void updateAllReferences(IProject iProject, Process process, List<Activity> activities, Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varjsonObjects, LoggerWidget logger) {
		// Activities are processed in list order, and the process working copy is saved after each
		// one, so every activity's changes are stored before the next begins.
		SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.idocupdatingReferences.message", (Object[]) null);
		for (Activity activity : activities){
			performOperation(process, activity, updatedActivityNames, jsonObjects, varjsonObjects, logger);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if (wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
				}
			}
		}
	}

	/**
	 * Updates report
	 * @param process
	 * @param activity
	 * @param updatedActivityNames
	 * @param jsonObjects
	 * @param logger 
	 */
	private void performOperation(final Process process, Activity activity, final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varjsonObjects, ILogger logger) {
		// Extension activities have their input binding stylesheet rewritten. Other extensible
		// activities are split into ForEach expressions, Assign copies, ExtActivity bindings and a
		// generic activity input. The process is saved, then outgoing link conditions are
		// rewritten.
		if (activity instanceof ActivityExtension) {
			ActivityExtension actExtension = (ActivityExtension) activity;
			if (actExtension.getInputDataBinding() != null){
				String xslt = actExtension.getInputDataBinding().getText();
				if (xslt != null && !xslt.isEmpty()){					
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);
				}
			}
		}else if (activity instanceof ExtensibleElement){			

			// A ForEach is handled only when its final counter has a body. Only the first
			// DesignExpression extension element is processed, because of the break below. For
			// each entry both it and the final counter are rewritten through updateExpression, and
			// a null result leaves the expression unchanged.
			if (activity instanceof ForEach){
				final ForEach foreach = (ForEach) activity;
				if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null){
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {

								for (Object obj : foreach.getEExtensibilityElements()){
									if (obj instanceof DesignExpression){
										DesignExpression d = (DesignExpression) obj;
										Expression exp = d.getExpression();

										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {						
											if (exp != null && exp.getBody() != null && exp.getBody().toString().contains(entry.getKey())){
												String originalExp = exp.getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												
												if (updatedExp != null)
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, d.getName(), updatedExp, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
											}
											if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null && foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())){
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												if (updatedExp != null)
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach, updatedExp, updatedExp); 
											}
										}
										break;
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if (wc != null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if (activity instanceof Assign){
				// Every copy's from-expression that contains an entry key is rewritten in place
				// through updateExpression, all in one command.
				final Assign assign = (Assign) activity;
				EList<Copy> copies = assign.getCopy();
				if (copies != null){
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								for (final Copy copy : copies){
									From from = copy.getFrom();
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										// Copies whose from has no expression are skipped.
										if (from.getExpression() != null && from.getExpression().getBody()!= null && from.getExpression().getBody().toString().contains(entry.getKey())){
											String originalExp = from.getExpression().getBody().toString();
											String updatedExp = updateExpression(process, originalExp, entry);
											if (updatedExp != null) 												
												from.getExpression().setBody(updatedExp);
										}
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);  

						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if (wc != null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
							}
						}
					}
				}
			}else if (activity instanceof ExtActivity){
				EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				if (object != null){
					if (object instanceof CallProcess){
						CallProcess callProcess = (CallProcess) object;
						final ExtActivity extAct = (ExtActivity)callProcess.eContainer();
						if (extAct.getInputBindings()!= null){
							String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
							if (xslt != null && !xslt.isEmpty()){									
								updateStylesheet(xslt, updatedActivityNames, jsonObjects, extAct, process, logger);
							}
						}
					}else{
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
						if (xslt != null && !xslt.isEmpty()){
							updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);
						}
					}
				}
			}else{
				String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
				if (xslt != null && !xslt.isEmpty()){					
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);
				}
			}
		}
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if (wc != null && wc.isWorkingCopyDirty()){
			try {
				wc.save();
			} catch (IOException e) {
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
			}
		}
		// Link conditions on outgoing transitions are rewritten last, after the activity's own
		// stylesheet or expressions.
		if (activity.getSources() != null)
			updateTransitions(updatedActivityNames, jsonObjects, process, activity, logger);
	}

	/**
	 * Updates XPath expression
	 * @param process
	 * @param originalExp
	 * @param entry
	 */
	private String updateExpression(final Process process, String originalExp, Map.Entry<String, JsonSchemaInfo> entry) {
		// Returns null unless the expression contains the key and a step holding both the key and
		// a colon. Callers leave the expression unchanged on null.
		String updatedExp = null;
		IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);
		SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());

		String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();

		String prefix = null;
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// The process namespace map is given a new tns-based prefix for the expected namespace
		// when it lacks one. Otherwise the first prefix already bound to it is used. The map is
		// changed even when the expression itself is not rewritten.
		if (!nsMap.containsValue(expectedNamespace)) {
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
			nsMap.put(prefix, expectedNamespace);
		} else {
			List<String> list = nsMap.getReverse(expectedNamespace);
			prefix = list.get(0);
		}

		if (originalExp.contains(entry.getKey())){
			String oldPrefix = null;
			if (originalExp.contains("/")){
				String[] tempArray = originalExp.split("/");
				for(String tempString : tempArray){
					if (tempString.contains(entry.getKey()) && tempString.contains(":")){
						String[] tempSplit = tempString.split(":");
						if (tempSplit.length > 0){
							oldPrefix = tempSplit[0];
							break;
						}
					}
				}
			}
			if (oldPrefix != null){
				// The lookbehind stops a match inside a longer name. In $A/ns0:K/ns0:F both ns0:
				// are replaced, but xns0: is not, because a word character precedes it.
				updatedExp = originalExp.replaceAll("(?<![\\w.-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(prefix + ":"));
			}
			if (updatedExp != null){

				// Example with prefix p: $Start/ns0:K/item/FIELDS/A becomes
				// $Start/p:K/item/FIELDS/A. Replacing the key everywhere gives
				// $Start/p:R/p:IDOC/item/FIELDS/A, and dropping item/FIELDS/ gives
				// $Start/p:R/p:IDOC/A. The prefixing loop then gives $Start/p:R/p:IDOC/p:A.
				updatedExp = updatedExp.replace(entry.getKey(), entry.getValue().getSchemaRoot() + "/" +prefix+":"+"IDOC");
				if (updatedExp.contains("/item[FIELDS/")){
					updatedExp = updatedExp.replace("/item[FIELDS/", "["+prefix+":");
				}
				if (updatedExp.contains("/item/FIELDS/")){
					updatedExp = updatedExp.replace("item/FIELDS/", "");
				}
				if (updatedExp.contains("/item/CHILDREN/")){
						updatedExp = updatedExp.replace("item/CHILDREN/", "");
				}
				if (updatedExp.contains("EDI__DD")){
					updatedExp = updatedExp.replace("EDI__DD", "EDI_DD40");
				}
				if (updatedExp.contains("/CHILDREN")){
					updatedExp = updatedExp.replace("/CHILDREN", "");
				}

				Pattern pattern = Pattern.compile("(item\\[[\\d]*\\]\\/FIELDS\\/)");
				Matcher matcher = pattern.matcher(updatedExp);
				if (matcher.find()){
					String stringToReplace = matcher.group(1);
					updatedExp = updatedExp.replace(stringToReplace, "");
				}

				pattern = Pattern.compile("(item\\[[\\d]*\\]\\/CHILDREN\\/)");
				matcher = pattern.matcher(updatedExp);
				if (matcher.find()){
					String stringToReplace = matcher.group(1);
					updatedExp = updatedExp.replace(stringToReplace, "");
				}

				if (updatedExp.contains("/item")){
					updatedExp = updatedExp.replace("/item", "");
				}
				if (updatedExp.contains("FIELDS/")){
					updatedExp = updatedExp.replace("FIELDS/", "");
				}

				// Step prefixing keeps split[0]. Steps before the first already-prefixed step are
				// dropped, and every later unprefixed step gets the prefix. Without any prefixed
				// step the expression is left as it is.
				if (updatedExp.contains("/")){
					String frm = null;
					String[] split = updatedExp.split("/");
					for (int i = 1; i< split.length; i++){

						if (!split[i].startsWith(prefix+":")){
							if (frm != null)
								frm += prefix+":"+split[i] + "/";
						}else{	
							if (frm != null)
								frm += split[i] + "/";
							else
								frm = split[i] + "/";
						}
					}

					if (frm != null){
						updatedExp = split[0] + "/" + frm.substring(0, frm.length()-1);	
					}
				}
			}
		}
		return updatedExp;
	}

	/**
	 * Updates transitions of the activity
	 * @param updatedActivityNames
	 * @param jsonObjects
	 * @param process
	 * @param activity
	 * @param logger
	 */
	private void updateTransitions(final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects, final Process process, final Activity activity, ILogger logger) {
		// For each outgoing link whose condition mentions a recorded activity name and an entry
		// key, the path between the two is rewritten to p:schemaRoot/p:IDOC and the following
		// steps are prefixed. All links are handled in one command, then the process is saved if
		// dirty.
		final IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null){
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {

					Sources sources = activity.getSources();
					for (Source source : sources.getChildren()){
						Condition condition = source.getTransitionCondition();
						if (condition != null && condition.getBody()!= null){
							String currentExpression = condition.getBody().toString();
							for (Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()){
								if (currentExpression.contains(actEntry.getKey())){
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {										
										if (currentExpression.contains(entry.getKey())){
											
											// Cleanup keeps the trailing slash:
											// $A/x/item/CHILDREN/S becomes $A/x/S. Changes to
											// currentExpression carry over to later entries and
											// activity names.
											if (currentExpression.contains("/item/CHILDREN/")){
												currentExpression = currentExpression.replace("/item/CHILDREN", "");
											}
											if (currentExpression.contains("/CHILDREN/")){
												currentExpression = currentExpression.replace("/CHILDREN", "");
											}
											if (currentExpression.contains("/item/FIELDS/")){
												currentExpression = currentExpression.replace("/item/FIELDS", "");
											}
											if (currentExpression.contains("/FIELDS/")){
												currentExpression = currentExpression.replace("/FIELDS", "");
											}
											if (currentExpression.contains("__")){
												currentExpression = currentExpression.replace("__", "_");
											}

											// The span runs from one character past the activity
											// name, skipping its slash, to the end of the first
											// key occurrence. For $Act/ns0:K/A = 'x' it is ns0:K
											// (5 to 10), so with prefix p and root R the condition
											// becomes $Act/p:R/p:IDOC/p:A = 'x'.
											int startIndex = currentExpression.indexOf(actEntry.getKey())+actEntry.getKey().length()+1;
											int endIndex = currentExpression.indexOf(entry.getKey())+entry.getKey().length();
											String formulaToUpdate = currentExpression.substring(startIndex, endIndex);

											SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
											String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();
											// The prefix must already be declared for the expected
											// namespace in the process. When none is found, the
											// condition is not changed.
											String expectedPrefix =  SchemaUpdateHelper.getPrefix(process, process.getElement(), expectedNamespace, false);
											
											if (expectedPrefix != null){
																								
												String newExpr = expectedPrefix+":"+entry.getValue().getSchemaRoot() + "/" +expectedPrefix+":"+"IDOC";
												String updatedExpression = currentExpression.replace(formulaToUpdate, newExpr);		
												
												if (updatedExpression.contains("/item/FIELDS[")){
													updatedExpression = updatedExpression.replace("/item/FIELDS[", "["+expectedPrefix+":");
												}
												// Segment rule: a step containing FIELDS is kept
												// unprefixed and also starts the output. Other
												// unprefixed steps are prefixed only after the
												// output has started, so they are dropped until
												// then.
												if (updatedExpression.contains("/")){
													String frm = null;
													String[] split = updatedExpression.split("/");
													for (int i = 1; i<split.length; i++){

														if (!split[i].startsWith(expectedPrefix+":")){
															if (!split[i].contains("FIELDS")){
																if (frm != null)
																	frm += expectedPrefix+ ":" + split[i] + "/";
															}else{
																frm = (frm != null ? frm : "") + split[i] + "/";
															}
														}else{	
															if (frm != null)
																frm += split[i] + "/";
															else
																frm = split[i] + "/";
														}
													}
													if (frm != null){
														updatedExpression = split[0] + "/" + frm.substring(0, frm.length()-1);
													}
												}	
												BWProcessBuilder.INSTANCE.setLinkCondition(source, updatedExpression, updatedExpression);
											}
										}
									}
								}
							}
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if (wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
				}
			}
		}
	}
	

	/**
	 * Updates JMS receiver event source with details of schema being used.
	 * <UL> Updates the namespace </UL>
	 * <UL> Updates the element being used </UL>
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateJMSReciever(Activity activity,	Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {

		// Mirrors the JMS sender handler. When the body local name contains the key, the body is
		// pointed at an element, not a type, of the external schema. Otherwise the inline schema
		// holding the body namespace is redirected. Unlike the sender, the input mapping is left
		// alone, and the activity is marked false after the command.
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		JMSReceiverEventSource jmsreceiver = (JMSReceiverEventSource) object;

		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
			if (jmsreceiver.getBodyTypeQName().getLocalPart().contains(entry.getKey()) ){

				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();

				if(projContents.size() > 0){
					final XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					// The schema root is resolved as an element declaration, whose namespace and
					// name form the new body QName.
					final XSDElementDeclaration xsdElem = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());

					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){

						final Activity activity1 = activity;

						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() { 
								URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

								URI processURI = process.eResource().getURI();

								String projectAbsolutePath = projectURI.toPlatformString(true);
								projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
								String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

								URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);

								URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

								addImport(process, xsdElem.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");

								jmsreceiver.setBodyTypeQName(new QName(xsdElem.getTargetNamespace(), xsdElem.getName()));

								try {
									ProcessReportUtils.updateReport(activity1);
								} catch (Exception e) {
									SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						updatedActivityNames.put(activity.getName(), false);
					}
				}
			}else{

				SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,	entry.getValue().getSharedResourceName());
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/"+sapConnection.getSapConnAlias()+"/"+entry.getValue().getNewSchemaName();

				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
				if (bxTypes != null){
					List<?> inlineSchemas = bxTypes.getSchemas();
					if (inlineSchemas != null){
						for (Object obj : inlineSchemas){
							if (obj instanceof XSDSchema){
								final XSDSchema inlineSchema = (XSDSchema) obj;

								if (inlineSchema.getTargetNamespace() != null && inlineSchema.getTargetNamespace().equals(jmsreceiver.getBodyTypeQName().getNamespaceURI())){
									boolean containsNS = false;
									boolean containsnewNS = false;
									Map<String, String> namespacesMap = inlineSchema.getQNamePrefixToNamespaceMap();
									if (namespacesMap != null){
										for (Map.Entry<String, String> nsEntry : namespacesMap.entrySet()){
											String currNamespace = nsEntry.getValue();
											if (currNamespace.contains("IDOCS")){
												containsNS = true;
											}
											if (expectedNamespace.equals(currNamespace)){
												containsnewNS = true;
											}
										}
									}
									// Same inline rewrite as for the sender. The import is placed
									// first, refs are repointed and the body QName is restored,
									// but here the output editor type definition is cleared.
									if (containsNS && !containsnewNS){

										File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
										if (!sapsSchemaFile.exists()){
											SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
										}

										QName oldQname = jmsreceiver.getBodyTypeQName();
										XSDElementDeclaration root = inlineSchema.resolveElementDeclaration(jmsreceiver.getBodyTypeQName().getLocalPart());

										String expectedPrefix = null;
										if (namespacesMap != null)
											expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap,"tns");

										final String[] arr = new String[]{expectedPrefix};

										TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										if (editingDomain != null){
											final Activity activity1 = activity;

											RecordingCommand command = new RecordingCommand(editingDomain) {
												protected void doExecute() { 

													if (root.getElement() == null)
														return;

													jmsreceiver.setOutputEditorXMLTypeDefinition(null);

													namespacesMap.put(arr[0], expectedNamespace);

													URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

													URI processURI = process.eResource().getURI();

													String projectAbsolutePath = projectURI.toPlatformString(true);
													projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
													String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
													URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
													
													URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
													URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

													XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument(), null);
													Element importElem = elemBld.createElement("import");
													importElem.setAttribute("namespace", expectedNamespace);
													importElem.setAttribute("schemaLocation", relativeURI.toString());

													if (root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null)
														root.getElement().getParentNode().insertBefore(importElem,
																root.getElement().getParentNode().getFirstChild());

													String newValue = arr[0] + ":" + entry.getValue().getSchemaRoot();
													replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue );

													BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);	

													jmsreceiver.setBodyTypeQName(oldQname);

													try {
														ProcessReportUtils.updateReport(activity1);
													} catch (Exception e) {
														SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
													}
												}
											};
											editingDomain.getCommandStack().execute(command); 
											updatedActivityNames.put(activity.getName(), false);
										}

									}
									break;
								}
							}
						}
					}
				}
			}	
		}
	}

	/**
	 * Updates Parse Xml activity with details of schema being used.
	 * <UL> Updates the namespace </UL>
	 * <UL> Updates the element being used </UL>
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateParseXmlActivity(Activity activity,	Process process, IProject project, Map<String, JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {

		// First pass: for each entry whose key occurs in the output element's local name, the
		// process imports the new schema, the output QName is set to the resolved type, and the
		// input mapping is rewritten inline. Second pass: the schema file imported for the current
		// output namespace is rewritten on disk in non-inline mode.
		final ActivityExtension actExtension = (ActivityExtension) (activity);
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final ParseXml parseXML = (ParseXml) object;
		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {

			// The new schema file is fetched first when it is not on disk, since it is loaded
			// right after.
			if (parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey()) ){
				File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				if (!sapsSchemaFile.exists()){
					SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
				}
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();

				if(projContents.size() > 0){
					XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					final XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null){
						final Activity activity1 = activity;
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() { 
								URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

								URI processURI = process.eResource().getURI();

								String projectAbsolutePath = projectURI.toPlatformString(true);
								projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
								String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

								URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
								
								URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
								
								addImport(process, xsdSchema.getTargetNamespace(),
										relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");

								parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));

								try {
									ProcessReportUtils.updateReport(activity1);
								} catch (Exception e) {
									SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
								}
							}
						};
						editingDomain.getCommandStack().execute(command);	
					}

					RecordingCommand command1 = new RecordingCommand(editingDomain) {
						protected void doExecute() { 
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(project, actExtension, entry, true);
							}
						}
					};
					editingDomain.getCommandStack().execute(command1); 
					updatedActivityNames.put(activity.getName(), false);
				}
			}
		}

		//find the schema file which is being updated
		QName oldQName = parseXML.getOutputElementQName();
		// The QName is read after the loop, so when the loop set a new output element, the import
		// found is the one just added. Only locations containing .xsd that name an existing file
		// relative to the process folder are edited.
		String parserNamespace = oldQName.getNamespaceURI();

		String location = getImportNamespaceLocation(process, parserNamespace, "http://www.w3.org/2001/XMLSchema");
		if (location != null && location.contains(".xsd")){

			URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);

			URI processURI = process.eResource().getURI();

			String projectAbsolutePath = projectURI.toPlatformString(true);
			projectAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "");
			String processAbsolutePath = projectAbsolutePath + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

			File processFile = new File(processAbsolutePath);
			File parentFolder = new File(processFile.getParent());

			final File schemafile = new File(parentFolder, location);
			if (schemafile.exists()){
				TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				if (editingDomain != null){

					final Activity activity1 = activity;
					RecordingCommand command = new RecordingCommand(editingDomain) {
						protected void doExecute() { 

							String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());

							boolean isActivityUpdated = false;
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){

									updateSchemaFile(project, process, schemafile, entry, false, logger);
									isActivityUpdated = true;
								} 
							}
							if (isActivityUpdated == true){
								updatedActivityNames.put(activity1.getName(), false);
							}
						}
					};
					editingDomain.getCommandStack().execute(command);   	

					RecordingCommand command1 = new RecordingCommand(editingDomain) {
						protected void doExecute() { 
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(project, actExtension, entry, false);
							}
						}
					};
					editingDomain.getCommandStack().execute(command1); 

					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
					if (wc != null && wc.isWorkingCopyDirty()){
						try {
							wc.save();
						} catch (IOException e) {
							SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage()});
						}
					}
				}
			}
		}
	}

	/**
	 * Updates target namespace for given xsd schema others than the xsd schema which is being update
	 * @param process
	 * @param xsdSchemaToUpdate
	 * @param xsdSchema
	 * @param oldNamespace
	 * @param newNamespace
	 */
	protected void updateInlineSchemaReferences(Process process, XSDSchema xsdSchemaToUpdate, XSDSchema xsdSchema, String oldNamespace, String newNamespace){

		// Imports of the old namespace are switched to the new namespace unless they point at a
		// file other than the new schema's. The schema's prefix declarations are then updated to
		// match.
		boolean hasImportForOtherSchema = false;
		EList<XSDSchemaContent> contents = xsdSchemaToUpdate.getContents();
		if (contents != null) {
			for (XSDSchemaContent content : contents) {
				if (content instanceof XSDImport) {
					XSDImport currImport = (XSDImport) content;
					String importNamespace = currImport.getNamespace();

					String importLocation = currImport.getSchemaLocation();

					if (oldNamespace.equals(importNamespace)){
						boolean isOtherSchemaImported = false;

						// An import is kept when its location, resolved against the process
						// resource, names a file different from the new schema's file. Imports
						// without a location, or when the process has no resource, are always
						// switched.
						if (importLocation != null) {
							if (process.eResource() != null) {
								IFile importedFile = RefactoringHelper.INSTANCE.getImportedFile(process.eResource(), importLocation);
								IFile xsdFile = ImportHelper.INSTANCE.getIFile(xsdSchema.eResource());
								if(importedFile != null && xsdFile != null && ! importedFile.equals(xsdFile)){
									hasImportForOtherSchema = true;
									isOtherSchemaImported = true;
								}
							}
						}
						if (!isOtherSchemaImported)
							currImport.setNamespace(newNamespace);
					}
				}
			}
		}
		// If any import was kept, XSDBuilder.updateXSDSchemaTargetNamespace is called with the
		// prefix bound to the old namespace, or extns when none is, and the new namespace.
		// Otherwise every prefix bound to the old namespace is rebound to the new one.
		if (hasImportForOtherSchema){
			String newPrefix = "extns";
			Map<String, String> namespacesMap = xsdSchemaToUpdate.getQNamePrefixToNamespaceMap();
			if (namespacesMap != null) {
				for (Map.Entry<String, String> entry : namespacesMap.entrySet()) {

					String currPrefix = entry.getKey();
					String currNamespace = entry.getValue();
					if (oldNamespace.equals(currNamespace)) {
						newPrefix = currPrefix;
						break;
					}
				}
			}

			XSDBuilder.INSTANCE.updateXSDSchemaTargetNamespace(
					xsdSchemaToUpdate, newPrefix, newNamespace);
		} else {

			Map<String, String> namespacesMap = xsdSchemaToUpdate.getQNamePrefixToNamespaceMap();
			if (namespacesMap != null) {
				for (Map.Entry<String, String> entry : namespacesMap.entrySet()) {
					String currPrefix = entry.getKey();
					String currNamespace = entry.getValue();
					if (oldNamespace.equals(currNamespace)) {
						namespacesMap.put(currPrefix, newNamespace);
					}
				}
			}
		}
	}
}
