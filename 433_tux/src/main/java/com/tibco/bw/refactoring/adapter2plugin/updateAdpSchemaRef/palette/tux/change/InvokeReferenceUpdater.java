/*
 * Rewrites the references a migrated process holds to old tux schema elements so that they point
 * at new schema files and root elements described by each JsonSchemaInfo entry, keyed by the old
 * name. updateSchemaInActivities handles start and end events, Mapper, ParseXml, BWAssign and
 * call-process activities: it edits XSD files on disk through DOM and then rewires the process
 * interface, variables, imports and input mappings inside RecordingCommands on the shared editing
 * domain. It also fills updatedActivityNames, with true for tux request/response or receive
 * activities and false for activities it changed. updateAllReferences reads that map to rewrite
 * XPath formulas in input mappings, for-each and assign expressions and link conditions, saving
 * the working copy after changes. The logger field is assigned only by updateSchemaInActivities,
 * so the second pass logs through whatever the first call stored.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Assign;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Copy;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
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
 * Helpers called without a definition here, such as logMsg, refreshLocal, refreshProject, isEmpty
 * and checkIfImportExists, come from SchemaUpdateHelper. ILLEGAL_PREFIXES is used unqualified and
 * reaches this class through the superclass or the implemented constant interfaces.
 */
public class InvokeReferenceUpdater extends SchemaUpdateHelper implements XSDConstants, RefactoringConstants {
	
	/**
	 * Stays null until updateSchemaInActivities runs, and is then replaced on each call; every
	 * logMsg call in the class passes this field.
	 */
	LoggerWidget logger;

	/**
	 * Update schema references for the List of Invoke activities present in the .bwp file 
	 * 
	 * @param process
	 * 						- .bwp file 	
	 * 
	 * @param jsonObjects
	 * 						- json objects created for various operations
	 * 
	 * @param varjsonObjects
	 * 						- json objects created for all the variables/modules defined under the Design Variables tree
	 * 
	 * @param activities
	 * 						- List of activities present in the .bwp file 	

	 * @param project
	 * 						- the current project
	 * 
	 * @param updatedActivityNames
	 * 						- the list of TUX activity names that are updated in this iteration 
	 * 
	 * @param logger
	 * 						- the logger utility used in Refactoring UI 
	 */

	public void updateSchemaInActivities(org.eclipse.bpel.model.Process process, 
			Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varjsonObjects,
			IProject project, List<Activity> activities, Map<String, Boolean> updatedActivityNames, LoggerWidget logger) {
		// Stored so that private helpers, which take no logger parameter, report through the same
		// widget.
		this.logger = logger;
		// Keeps the start event's schema text across loop iterations, so an End activity that
		// comes later in the same list can reuse it. It is set only when a StartEvent-sourced
		// ReceiveEvent is processed first, which makes the order of the activities list
		// significant.
		String startBw5ActivitySchemaContent = null;
		for (final Activity activity : activities) {
			// The receive branch handles the process start: it inlines or rewrites the start
			// schema and retypes the start output variable. The try block further down runs for
			// every ReceiveEvent, not only StartEvent-sourced ones.
			if (activity instanceof ReceiveEvent) {
				final ReceiveEvent receiveEvent = (ReceiveEvent) activity;
				final EObject eventSource = receiveEvent.getEventSource();
				if (eventSource instanceof StartEvent) {
					logMsg(logger, "INFO", "postmigration.startForActivity.message",
							new Object[] { receiveEvent.getName() });
					final Variable variable = receiveEvent.getVariable();

					// A start event without a named output variable has nothing to retype; the
					// branch only logs its start and end messages.
					if (variable != null && variable.getName() != null) {
						final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());

						// The variable's DOM element carries an "element" attribute only when it
						// is typed by an XSD element, and the rewrite needs such a type.
						String elementName = processVar.getElement().getAttribute("element");
						if (elementName != null) {
							final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
							String relativeSchemaLocation = "";
							// The interface input takes the form "{location}name", and the text
							// between the first pair of braces is used as a path. For example,
							// "{/Proj/Schemas/a.xsd}Root" gives "/Proj/Schemas/a.xsd". Input with
							// no brace leaves the location empty, so startSchemaFile stays null.
							if (pInterface.getInput().contains("{")) {
								relativeSchemaLocation = pInterface.getInput().substring(
										pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));
							}
							// The parent of a project is the workspace root. Its file-system
							// location is prefixed to the brace path, so "/ws" plus
							// "/Proj/Schemas/a.xsd" becomes "/ws/Proj/Schemas/a.xsd".
							String projectWorkspace = project.getParent().getLocation().toString();
							File startSchemaFile = null;
							if (!relativeSchemaLocation.isEmpty()) {
								startSchemaFile = new File(new StringBuilder().append(projectWorkspace)
										.append(relativeSchemaLocation).toString());
							}
							
							// Get the file content
							startBw5ActivitySchemaContent = startSchemaFile != null
									? FileUtils.readFile(startSchemaFile.getPath(), Charset.defaultCharset()) : null;
							
							// Becomes true when a JsonSchemaInfo key equals the start variable's
							// element name, meaning the start output element is itself an old tux
							// element. In that case the schema file is replaced by the new schema
							// and the variable is rebuilt. Otherwise only references inside the
							// file are rewritten.
							boolean isInline = false;
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// The match is an exact name comparison, unlike the End branch,
								// which uses contains on the element attribute.
								if (!processVar.getXSDElement().getName().equals(entry.getKey()))
									continue;
								isInline = true;
								// Passing true selects inline mode, in which updateSchemaFile
								// replaces the whole start schema document with the content of the
								// new schema.
								boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, true);
								if (isUpdated) {
									// The project is saved and the rewritten file refreshed so
									// that the workspace sees the change on disk before the
									// command below loads the new schema into the resource set.
									saveProjectProcessActivity(project);
									refreshLocal(startSchemaFile);

									// Process model edits must run inside a RecordingCommand on
									// the transactional editing domain. When no domain exists, the
									// model stays unchanged, the activity is not recorded and the
									// loop moves to the next entry.
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() {
												// The old input reference and the old output
												// variable are removed before the new element is
												// imported, and a fresh variable is created
												// afterwards.
												pInterface.setInput(null);
												ModelHelper.INSTANCE.updateActivityReport(activity);
												BWProcessBuilder.INSTANCE.deleteVariable(processVar);
												
												receiveEvent.setVariable(null);

												XSDElementDeclaration xsdElement = null;
												XSDSchema xsdSchema = null;
												// The new schema is loaded by its file URI into the
												// shared resource set. Its first content object is
												// taken as the XSDSchema, and the configured root
												// name is resolved to an element declaration.
												URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
												ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain()
														.getResourceSet();

												Resource schemaResource = resourceSet.getResource(schemaURI, true);
												EList<EObject> projContents = schemaResource.getContents();

												if (projContents.size() > 0) {
													xsdSchema = (XSDSchema) projContents.get(0);
													xsdElement = xsdSchema.resolveElementDeclaration(
															entry.getValue().getSchemaRoot());
												}
												// ensureImported adds the new element's schema to
												// the process imports, so the interface and variable
												// can refer to it.
												BWProcessImportHandler importHandler = new BWProcessImportHandler(receiveEvent);
												importHandler.ensureImported(xsdElement);
												String tns = xsdElement.getTargetNamespace();
												// With target namespace "urn:a" and element "Root",
												// the input becomes "{urn:a}Root". Without a
												// namespace it is just "Root".
												if (tns != null && !tns.isEmpty()) {
													pInterface.setInput(new StringBuilder().append("{").append(tns)
															.append("}").append(xsdElement.getName()).toString());
												} else {
													pInterface.setInput(xsdElement.getName());
												}
												// A new output variable is created for the start
												// event inside its container and then typed with the
												// resolved element. The schemas are then flagged and
												// the report refreshed again.
												BWProcessBuilder.INSTANCE.createStartOutputVariable(receiveEvent.eContainer(), receiveEvent, true);
												receiveEvent.getVariable().setXSDElement(xsdElement);
												BWProcessBuilder.INSTANCE.setDirtySchemas(process);
												ModelHelper.INSTANCE.updateActivityReport(activity);
											}
										};
										editingDomain.getCommandStack().execute(command);
										// False marks the activity as rewritten, as opposed to
										// true for a tux activity. The break stops after the first
										// entry that updates the file, so later entries are not
										// applied to this start event.
										updatedActivityNames.put(activity.getName(), false);
										break;
									}
								}
							}
							// When the element is not itself an old tux element, every entry is
							// applied in reference mode. Refresh and recording happen once if any
							// entry changed the file.
							if (!isInline) {
								boolean atLeastOneUpdated = false;
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, false);
									if (isUpdated) {
										atLeastOneUpdated = true;
									}
								}
								if (atLeastOneUpdated) {
									refreshLocal(startSchemaFile);
									updatedActivityNames.put(activity.getName(), false);
								}
							}
						}
					}
					logMsg(logger, "INFO", "postmigration.endForActivity.message",
							new Object[] { receiveEvent.getName() });
				}
				// The default configuration object decides whether this receive is a tux
				// notification activity. Names marked true act as keys that later passes search
				// for inside expressions.
				try {
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
					EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					if (eventSource instanceof RequestResponse || object instanceof ReceiveNotification) {
						updatedActivityNames.put(activity.getName(), true);
					}
				} catch (ClassCastException e) {
					// If resolving the configuration throws ClassCastException, the event source
					// alone decides whether the activity counts as tux request/response.
					if (eventSource instanceof RequestResponse) {
						updatedActivityNames.put(activity.getName(), true);
					}
				}
			}
			// Activity extensions are dispatched on their default EMF configuration object: End,
			// Mapper, tux request/response or receive, ParseXml, or BWAssign.
			if (activity instanceof ActivityExtension) {
				final ActivityExtension actExtension = (ActivityExtension) activity;
				Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
				EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				logMsg(logger, "INFO", "postmigration.startForActivity.message",
						new Object[] { actExtension.getName() });
				// Mirrors the start branch for the process output: the End activity's input
				// variable and the interface output are retyped.
				if (object instanceof End) {
					final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, actExtension.getInputVariable());

					if (processVar != null) {
						String elementName = processVar.getElement().getAttribute("element");
						if (elementName != null) {
							final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
							// The interface output is expected in "{location}name" form here. The
							// brace text is resolved against the workspace location, as for the
							// start schema.
							String relativeSchemaLocation = pInterface.getOutput().substring(
									pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));
							String projectWorkspace = project.getParent().getLocation().toString();
							
							File endSchemaFile = new File(
									new StringBuilder().append(projectWorkspace).append(relativeSchemaLocation).toString());
							// Becomes true when the End variable's element attribute contains an
							// entry key, which is a substring test. For example, key "OLD" matches
							// "ns0:OLD".
							boolean	isInline = false;
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if (!elementName.contains(entry.getKey()))
									continue;
								isInline = true;
								boolean isUpdated = false;
								// When the process input points at the same schema file as the
								// output, that file was already rewritten by the start branch, so
								// it is counted as updated without writing again. For example,
								// input "{/P/s.xsd}A" and output "{/P/s.xsd}B" share "/P/s.xsd".
								if(!isEmpty(pInterface.getInput())){
									String pInterfaceInput = pInterface.getInput().contains("{") ? pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1,  pInterface.getInput().indexOf("}")) : "";
									if(pInterfaceInput.equals(relativeSchemaLocation)){
										isUpdated = true;
									}
								}
								// If the start schema text mentions this key,
								// updateEndActivitySchemaFile is used, because the end file may
								// need the start schema's content merged in. Otherwise the
								// ordinary inline rewrite replaces the file.
								if(!isUpdated && endSchemaFile.exists()){
									// use the start activity schema content when it references this schema
									if (startBw5ActivitySchemaContent != null 
											&& startBw5ActivitySchemaContent.contains(entry.getKey())){		
											isUpdated = updateEndActivitySchemaFile(project, endSchemaFile, entry, true, startBw5ActivitySchemaContent);
										}
										else{
											isUpdated = updateSchemaFile(project, endSchemaFile, entry, true);
										}												
										saveProjectProcessActivity(project);
										refreshLocal(endSchemaFile);
									}

									// An entry that changed nothing moves on to the next key, so
									// the output is retyped only for the first entry that
									// succeeds.
									if (!isUpdated)
										continue;

									// The project is refreshed so that the resource set below
									// loads the schema as it now exists on disk.
									refreshProject(project);
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() {
												pInterface.setOutput(null);
												ModelHelper.INSTANCE.updateActivityReport(activity);
												BWProcessBuilder.INSTANCE.deleteVariable(processVar);
												XSDElementDeclaration xsdElement = null;
												XSDSchema xsdSchema = null;
												URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
												ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
												Resource schemaResource = resourceSet.getResource(schemaURI, true);
												EList<EObject> projContents = schemaResource.getContents();
												if (projContents.size() > 0) {
													xsdSchema = (XSDSchema) projContents.get(0);
													xsdElement = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
												}
												BWProcessImportHandler importHandler = new BWProcessImportHandler(actExtension);
												importHandler.ensureImported(xsdElement);
												String tns = xsdElement.getTargetNamespace();
												if (tns != null && !tns.isEmpty()) {
													pInterface.setOutput(new StringBuilder().append("{").append(tns).append("}").append(xsdElement.getName()).toString());
												} else {
													pInterface.setOutput(xsdElement.getName());
												}
												// A new input variable is created for the End
												// activity, and the activity is pointed at it by
												// name before it is typed with the new element.
												Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(activity);
												actExtension.setInputVariable(inputVariable.getName());
												inputVariable.setXSDElement(xsdElement);											
												ModelHelper.INSTANCE.updateActivityReport(activity);
												updateInputTab(actExtension, entry, tns);
											}
										};
										editingDomain.getCommandStack().execute(command);
										updateInputTab(actExtension, entry, null);
										updatedActivityNames.put(activity.getName(), false);
										break;
									}
								
							}
							// In reference mode each entry is tried. An entry counts as updated
							// either because the input shares the output's schema file, or because
							// updateSchemaFile rewrote that file.
							if (!isInline) {
								boolean atLeastOneUpdated = false;
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									boolean isUpdated = false;
									// Entries are examined only when the process input is
									// non-empty. With an empty input nothing in this loop runs,
									// atLeastOneUpdated stays false and nothing is recorded.
									if(!isEmpty(pInterface.getInput())){
										String pInterfaceInput = pInterface.getInput().contains("{") ? pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1,  pInterface.getInput().indexOf("}")) : "";
										if(pInterfaceInput.equals(relativeSchemaLocation)){
											isUpdated = true;
											atLeastOneUpdated = true;
											// The shared-file case skips the file rewrite for this
											// entry, since the start branch has already handled
											// that file.
											continue;
										}
										if(endSchemaFile.exists()){
											isUpdated = updateSchemaFile(project, endSchemaFile, entry, false);
											if (isUpdated) {
												atLeastOneUpdated = true;
												refreshProject(project);
											}
										}
									}
								}
								if (atLeastOneUpdated) {
									// The absolute path is mapped to a workspace IFile, and depth
									// 0 refreshes just that file.
									IWorkspace workspace = ResourcesPlugin.getWorkspace();
									IPath location = Path.fromOSString(endSchemaFile.getAbsolutePath());
									IFile ifile = workspace.getRoot().getFileForLocation(location);
									try {
										ifile.refreshLocal(0, null);
									} catch (CoreException e) {
										logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
									}
									final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() {
												// All entries are applied to the input mapping
												// within one command. updateInputTab changes only
												// mappings whose text contains the entry key.
												for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
													updateInputTab(actExtension, entry, null);
												}
											}										
										};  
										editingDomain.getCommandStack().execute(command);
									}
									updatedActivityNames.put(activity.getName(), false);
								}
							}
						}
					}
				} else if (object instanceof Mapper) {
					// For Mapper activities the whole rewrite runs inside one command, because it
					// edits the mapper's QName, the process imports and the input binding.
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								final Mapper mapper = (Mapper) object;
								final QName oldQName = mapper.getInputQName();
								// The mapper's input namespace is used to find a process import of
								// XML Schema type. When one exists, the schema is a file on disk
								// that can be rewritten in place.
								String mapperNamespace = oldQName.getNamespaceURI();
								String location = getImportNamespaceLocation(process, mapperNamespace,
										"http://www.w3.org/2001/XMLSchema");
								if (location != null) {
									URI projectURI = URI.createPlatformResourceURI(
											project.getLocation().toPortableString(), true);
									URI processURI = process.eResource().getURI();
									String projectAbsolutePath = projectURI.toPlatformString(true);
									// Builds the file-system path of the process file. The
									// project's platform path has the project name removed, and
									// the process platform path, without its leading slash, is
									// appended. Example: project location "/ws/Proj" gives
									// "/ws/Proj", which becomes "/ws/"; process
									// "/Proj/Processes/a.bwp" adds "Proj/Processes/a.bwp"; the
									// result is "/ws/Proj/Processes/a.bwp". Only the project name that
									// ends the location is removed.
									String processAbsolutePath = new StringBuilder().append(projectAbsolutePath
											.replaceAll(Pattern.quote(project.getName()) + "$", "")).append(processURI.toPlatformString(true)
											.substring(1, processURI.toPlatformString(true).length())).toString();
									// The import location is resolved against the folder of the
									// process file. For example, location "../Schemas/m.xsd" with
									// process "/ws/Proj/Processes/a.bwp" gives
									// "/ws/Proj/Processes/../Schemas/m.xsd".
									File processFile = new File(processAbsolutePath);
									File parentFolder = new File(processFile.getParent());
									File file = new File(parentFolder, location);
																		
									// Every entry is applied to the imported schema file in
									// reference mode. The mapping is rewritten only if at least
									// one entry changed or already matched the file.
									boolean atleastOneUpdate = false;
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										 boolean isUpdated = updateSchemaFile(project, file, entry, false);
										if (isUpdated) {
											atleastOneUpdate = true;
										}
									}
									if (atleastOneUpdate) {
										refreshProject(project);
										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											updateInputTab(actExtension, entry, null);
										}
										actExtension.getInputDataBinding().getText();
										updatedActivityNames.put(activity.getName(), false);

									}

									// This return leaves only doExecute. Mappers whose namespace
									// has an import therefore skip the XSLT-based path below,
									// while the outer loop continues with the next activity.
									return;
								}
								// Without a schema import, the input XSLT is parsed into a binding
								// tree, and each template child whose local name is the old schema
								// name is rewritten against the new schema.
								if (actExtension.getInputDataBinding() != null) {
									String xslt = actExtension.getInputDataBinding().getText();
									if (xslt != null && !xslt.isEmpty()) {
										StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,
												false);
										ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
										XSDElementDeclaration xsdElemDecl = null;
										XSDSchema xsdSchema = null;
										boolean isUpdated = false;
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											// This is a plain substring test on the whole XSLT
											// text, so a key that appears anywhere, even inside
											// another name, selects the entry.
											if (xslt.contains(entry.getKey())) {
												String nameSpaceUri = new StringBuilder().append("http://www.tibco.com/xmlns/tux/")
														.append(entry.getValue().getNewSchemaName()).toString();
												for (Binding binding : bindings) {
													if (binding instanceof TemplateBinding) {
														TemplateBinding templateBinding = (TemplateBinding) binding;
														for (Binding child : templateBinding.getChildArrayCopy()) {
															// Only one level of if, for-each or for-each-group
															// is unwrapped, and only through its first child, to
															// reach the element it wraps.
															if ((child instanceof IfBinding
																	|| child instanceof ForEachBinding || child instanceof ForEachGroupBinding)
																	&& child.hasChildren()) {
																child = child.getChild(0);
															}
															
															if(child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())){
																URI schemaURI = URI.createFileURI(
																		entry.getValue().getAbsoluteSchemaPath());
																ResourceSet resourceSet = XpdResourcesPlugin
																		.getDefault().getEditingDomain()
																		.getResourceSet();
																Resource schemaResource = resourceSet.getResource(schemaURI, true);
																EList<EObject> projContents = schemaResource.getContents();
																if (projContents.size() > 0) {
																	xsdSchema = (XSDSchema) projContents.get(0);
																	xsdElemDecl = xsdSchema.resolveElementDeclaration
																			(entry.getValue().getSchemaRoot());
																	// updateMappings renames matching element bindings
																	// throughout this subtree and declares the new
																	// namespace prefix on the stylesheet.
																	updateMappings(child, xsdElemDecl,
																			stylesheetBinding, nameSpaceUri,
																				entry);
																	isUpdated = true;
																}
															}
														}
													}
												}
												// Once an element declaration has been resolved, the
												// process gains an import for the new schema, with a
												// location relative to the process file, and the
												// mapper's input QName is switched to the new
												// element.
												if (xsdElemDecl != null) {
													URI projectURI = URI.createPlatformResourceURI(
															project.getLocation().toPortableString(), true);
													URI processURI = process.eResource().getURI();
													String projectAbsolutePath = projectURI.toPlatformString(true);
													String processAbsolutePath = new StringBuilder()
															.append(projectAbsolutePath
																	.replaceAll(Pattern.quote(project.getName()) + "$", ""))
															.append(processURI.toPlatformString(true)
																	.substring(1, processURI
																			.toPlatformString(true).length()))
															.toString();
													URI baseURI = URI.createPlatformResourceURI(
															processAbsolutePath, true);
													URI schemaURI = URI
															.createPlatformResourceURI(
																	entry.getValue().getAbsoluteSchemaPath(),
																	true);
													// deresolve gives the new schema path relative to
													// the process path. For example,
													// "/ws/Proj/Schemas/n.xsd" against
													// "/ws/Proj/Processes/a.bwp" gives
													// "../Schemas/n.xsd".
													URI relativeURI = schemaURI.deresolve(baseURI, true, true,
															false);
													addImport(process, xsdSchema.getTargetNamespace(),
															relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
													// getQName attaches a generated prefix only when the
													// namespace's last segment is one of
													// ILLEGAL_PREFIXES; otherwise the QName has no
													// prefix.
													QName qName = getQName(xsdElemDecl.getTargetNamespace(),
															xsdElemDecl.getName());														
													mapper.setInputQName(qName);
													try {
														ProcessReportUtils.updateReport(activity);
													} catch (Exception e) {
														logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
													}
												}
												// The serialized binding is written back once for
												// every entry whose key occurs in the text, even
												// when no child matched.
												BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension,
														stylesheetBinding.toString(), stylesheetBinding.toString());
											}
										}
										if (isUpdated) {
											updatedActivityNames.put(activity.getName(), false);
										}
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
					}

				} else if (object instanceof RequestResponse || object instanceof ReceiveNotification) {
					// A tux request/response or receive activity is marked true under its own
					// name, and false under "_error_" plus its name. For example, "Call1" also
					// yields "_error_Call1", which later makes updateStylesheet rewrite error-data
					// paths.
					updatedActivityNames.put(activity.getName(), true);
					updatedActivityNames.put(new StringBuilder().append("_error_").append(activity.getName()).toString(), false);
				} else if (object instanceof ParseXml) {
					// ParseXml and BWAssign activities are handed to dedicated methods that update
					// both the imported schema files and the input mappings.
					updateParseXmlActivity(activity, process, project, jsonObjects, updatedActivityNames);
				} else if (object instanceof BWAssign) {
					updateBWAssignActivity(activity, process, project, jsonObjects, varjsonObjects, updatedActivityNames);
				}
				logMsg(logger, "INFO", "postmigration.endForActivity.message",
						new Object[] { actExtension.getName() });
			} else if (activity instanceof ExtActivity) {
				// Call process activities are modelled as ExtActivity
				EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				// Call-process activities store a CallProcess model whose container is the
				// ExtActivity that holds the input bindings and variable.
				if (object != null && object instanceof CallProcess) {

					final CallProcess callProcess = (CallProcess) object;
					final ExtActivity extAct = (ExtActivity) callProcess.eContainer();
					logMsg(logger, "INFO", "postmigration.startForActivity.message",
							new Object[] { extAct.getName() });
					if (extAct.getInputBindings() != null) {
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
						if (xslt != null && !xslt.isEmpty()) {
							final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault()
									.getEditingDomain();
							RecordingCommand command1 = new RecordingCommand(editingDomain) {
								@Override
								protected void doExecute() {
									Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct,
											extAct.getInputVariable());
									if (inputVar != null) {
										// The target for renamed elements is the call's current
										// input variable element. Without an input variable the
										// command changes nothing.
										XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();
										StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,
												false);
										ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
										boolean isUpdated = false;
										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											if (xslt.contains(entry.getKey())) {
												for (Binding binding : bindings) {
													if (binding instanceof TemplateBinding) {
														TemplateBinding templateBinding = (TemplateBinding) binding;
														for (Binding child : templateBinding.getChildArrayCopy()) {
															String nameSpaceUri = new StringBuilder().append("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();
															// Template children are dispatched by type. Elements
															// are rewritten directly, if and for-each children
															// through their first child when that is an element,
															// and copy-of children are wrapped.
															if (child instanceof ElementBinding) {
																updateMappings(child, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
															} else if (child instanceof IfBinding) {
																if (child.getChild(0) instanceof ElementBinding) {
																	updateMappings(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
																}
															} else if (child instanceof ForEachBinding) {
																if (child.getChild(0) instanceof ElementBinding) {
																	updateMappings(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
																}
															} else if (child instanceof CopyOfBinding) {
																// A copy-of is wrapped in a new element named after
																// the schema root in the new namespace. A deep clone
																// of the copy-of goes inside it, and the wrapper
																// replaces the original at the same index; for
																// example, a copy-of at index 2 becomes a root
																// element at index 2 that contains the clone.
																INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
																String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
																BindingElementInfo info = stylesheetBinding.getElementInfo();
																if (!info.containsPrefix(prefix)) {
																	info.addNamespaceDeclaration(prefix, nameSpaceUri);
																}
																MyExpandedName expandedName = MyExpandedName.makeName(nameSpaceUri, entry.getValue().getSchemaRoot());
																ElementBinding rootElement = new ElementBinding(info, expandedName, XsltVersion.v2_0);
																Binding clone = child.cloneDeep();
																rootElement.addChild(clone);
																int childIndex = child.getParent().getIndexOfChild(child);
																Binding parent = child.getParent();
																parent.removeChildAt(childIndex);
																parent.addChildAt(childIndex, rootElement);
															}
														}
													}
												}
												// Any entry whose key occurs in the XSLT marks the
												// activity updated and writes the binding back,
												// whether or not a child changed.
												isUpdated = true;
												BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity,
														stylesheetBinding.toString(), stylesheetBinding.toString());
											}
										}
										if (isUpdated) {
											updatedActivityNames.put(activity.getName(), false);
										}
									}
								}
							};
							editingDomain.getCommandStack().execute(command1);
						}
					}
					logMsg(logger, "INFO", "postmigration.endForActivity.message",
							new Object[] { extAct.getName() });
				}
			}
		}
	}

	/**
	 * Returns true when the file was rewritten, or when it lacks the key but already contains the
	 * new schema root. It returns false for a null or missing file, for text containing neither,
	 * or when parsing or writing fails, which is logged.
	 */
	private boolean updateSchemaFile(IProject project, File schemaFile, Map.Entry<String, JsonSchemaInfo> entry,
			boolean isInline) {
		boolean isUpdated = false;
		if (schemaFile != null && schemaFile.exists()) {
			String textContent = FileUtils.readFile(schemaFile.getPath(), Charset.defaultCharset());	
			// The substring test on the raw text avoids a DOM parse for files that never mention
			// the old key.
			if (textContent.contains(entry.getKey())) {
				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
				try {
					// External general and parameter entities and external DTD loading are turned
					// off before the file is parsed.
					fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder docBuilder = fact.newDocumentBuilder();
					Document doc = docBuilder.parse(schemaFile);
					Element root = doc.getDocumentElement();
					// The first child is captured before any edit, and a new import element is
					// inserted in front of it.
					Node firstChild = root.getFirstChild();
					String expectedNamespace = new StringBuilder().append("http://www.tibco.com/xmlns/tux/")
							.append(entry.getValue().getNewSchemaName()).toString();
				
					// Both paths become platform URIs, so deresolve can produce the new schema's
					// location relative to this schema file. That value is used as the import
					// schemaLocation.
					URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(), true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					File tuxSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if (isInline) {
						Document schemaFileDoc = docBuilder.parse(tuxSchemaFile);
						Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
						Node firstChildNode = doc.getDocumentElement();
						NamedNodeMap attributeMap = firstChildNode.getAttributes();
						// In inline mode the old root must carry a targetNamespace attribute. The
						// value is kept as the namespace of the rebuilt schema.
						Node nsNode = attributeMap.getNamedItem("targetNamespace");
						
						// Remove the child nodes of the document
						NodeList childNodes = doc.getChildNodes();
						// NodeList from getChildNodes is live, so children are removed from the
						// last index down. Removing forward would shift the indexes and skip
						// nodes.
						for (int i = childNodes.getLength() - 1; i >= 0; i--){
							Node node = childNodes.item(i);
							doc.removeChild(node);
						}
						
						// Create and assign attributes to the root element
						Element rootElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
						rootElem.setAttribute("elementFormDefault", "unqualified");
						rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
						rootElem.setAttribute("xmlns:ns1", expectedNamespace);
						rootElem.setAttribute("xmlns:tux", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");
						rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
						
						doc.appendChild(rootElem);
						
						// Every child of the new schema is deep-copied into the rebuilt root in
						// order. Imports whose schemaLocation ends with the plugin schema file
						// name are repointed first.
						for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++) {
							Node schemaChild = schemaNode.getChildNodes().item(i);
							if(schemaChild.getNodeName().equals("import")){
								NamedNodeMap nodeMap = schemaChild.getAttributes();
								
								if (nodeMap.getLength() > 0
										&& nodeMap.getNamedItem("schemaLocation") != null
										&& nodeMap.getNamedItem("schemaLocation")
												.getNodeValue().endsWith("TuxedoPlugin.xsd")) {
									
									Node schemaLocNode = nodeMap.getNamedItem("schemaLocation");
									String schemaLocValue = schemaLocNode.getNodeValue();
									// Only the last path segment of the location is kept and
									// looked up under the project's Schemas folder. For example,
									// "a/b/F.xsd" becomes "Schemas/F.xsd".
									String[] parts = schemaLocValue.split("/");
									String updatedSchemaLoc = parts[parts.length - 1];
									updatedSchemaLoc = new StringBuilder().append("Schemas/").append(updatedSchemaLoc).toString();
									
									IFile iUpdatedSchemaFile = project.getFile(updatedSchemaLoc);
									if (iUpdatedSchemaFile.exists()) {
										// When that project file exists, the location is made
										// relative to the schema being written; otherwise the
										// original location stays.
										URI updatedSchemaURI = URI.createPlatformResourceURI(iUpdatedSchemaFile.getLocationURI().getPath(), true);
										URI relativeUpdatedSchemaURI = updatedSchemaURI.deresolve(baseURI, true, true, false);
										schemaLocNode.setNodeValue(relativeUpdatedSchemaURI.toString());
									}
									
									nodeMap.setNamedItem(schemaLocNode);
								}
							}
							rootElem.appendChild(doc.importNode(schemaChild, true));
						}
					} else {
						// Reference mode reuses a prefix already bound to the new namespace, if
						// the root declares one.
						String expectedPrefix = getPrefix(root, expectedNamespace);
						if (expectedPrefix == null) {
							// A declaration with a generated unique prefix and a matching import
							// element are added only when no prefix and no import for the
							// namespace exist yet.
							boolean isPresent = checkIfImportExists(root, expectedNamespace,
									relativeURI.toString());
							if (!isPresent) {
								Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
								if (nsMap != null) {
									String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
									root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
									// lookupPrefix returns the prefix just bound by
									// setAttributeNS, which is then used in the new ref values.
									expectedPrefix = root.lookupPrefix(expectedNamespace);

									XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc);
									Element importElem = elemBld.createElement("import");
									importElem.setAttribute("namespace", expectedNamespace);
									importElem.setAttribute("schemaLocation", relativeURI.toString());

									// A root with no children gets the namespace declaration but
									// no import element.
									if (firstChild != null) {
										root.insertBefore(importElem, firstChild);
									}
								}
							}
						}
						// The new ref value is prefix, colon, root. For example, prefix "ns3" and
						// root "NewRoot" give "ns3:NewRoot".
						String newValue = new StringBuilder().append(expectedPrefix).append(":")
								.append(entry.getValue().getSchemaRoot()).toString();
						replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), newValue);
					}
					
					// The DOM is serialized over the original file with four-space indentation.
					// isUpdated becomes true only after the write completes.
					TransformerFactory factory = TransformerFactory.newInstance();
					try {
						Transformer tran = factory.newTransformer();
						tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
						tran.setOutputProperty("indent", "yes");
						DOMSource domSource = new DOMSource(doc);
						tran.transform(domSource, new StreamResult(schemaFile));
						isUpdated = true;
					} catch (TransformerConfigurationException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					} catch (TransformerException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					}
				} catch (ParserConfigurationException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				} catch (SAXException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			} else if (textContent.contains(entry.getValue().getSchemaRoot())) {
				isUpdated = true;
			}
		}
		return isUpdated;
	}

	/**
	 * Adds a process import only when none with the same namespace and type exists. The location
	 * is URI-decoded first, so "a%20b.xsd" is stored as "a b.xsd".
	 */
	static void addImport(org.eclipse.bpel.model.Process process, String namespace, String relUri, String importType) {
		boolean exists = importExists(process, namespace, importType);
		if (!exists) {
			Import processImport = BPELFactory.eINSTANCE.createImport();
			processImport.setLocation(URI.decode(relUri));
			processImport.setNamespace(namespace);
			processImport.setImportType(importType);
			process.getImports().add(processImport);
		}
	}

	/**
	 * Both namespace and import type must match exactly. Imports missing either value are skipped
	 * rather than compared.
	 */
	static boolean importExists(org.eclipse.bpel.model.Process process, String namespace, String importType) {
		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();
		for (Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if (ns != null && type != null) {
				if (ns.equals(namespace) && type.equals(importType)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the location of the first import matching namespace and type, or null when none
	 * matches. A null namespace never matches, because equals(null) is false.
	 */
	static String getImportNamespaceLocation(org.eclipse.bpel.model.Process process, String namespace, String importType) {
		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();
		for (Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if (ns != null && type != null) {
				if (ns.equals(namespace) && type.equals(importType)) {
					return imp.getLocation();
				}
			}
		}
		return null;
	}

	/**
	 * A prefix is attached only when generateLegalNamespacePrefix returns one; otherwise the QName
	 * carries the default empty prefix.
	 */
	static QName getQName(String namespace, String localName) {
		String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null) {
			return new QName(namespace, localName, prefix);
		}
		return new QName(namespace, localName);
	}
	
	/**
	 * Only namespaces containing "/" are examined. If the last segment equals one of
	 * ILLEGAL_PREFIXES, it is suffixed with the namespace's hashCode; for example "x" becomes "x"
	 * plus that number, which follows a minus sign when the hash is negative. Every other case
	 * returns null.
	 */
	public static String generateLegalNamespacePrefix(String namespace) {
		if (namespace != null && namespace.indexOf("/") >= 0) {
			String[] parts = namespace.split("/");
			String lastWord = parts[parts.length - 1];
			for (String prefix : ILLEGAL_PREFIXES) {
				if (lastWord.equals(prefix)) {
					return lastWord + namespace.hashCode();
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns null when the process has no resource or its resource has no URI. Otherwise
	 * MigrationUtils computes the schema URI relative to the process URI.
	 */
	public static URI createRelativeSchemaURI(org.eclipse.bpel.model.Process process, URI schemaURI) {
		Resource processResource = process.eResource();
		if (processResource != null) {
			URI processResourceURI = processResource.getURI();
			if (processResourceURI != null) {
				URI relUri = MigrationUtils.createRelativeURI(processResourceURI, schemaURI);
				return relUri;
			}
		}
		return null;
	}
	
	/**
	 * Scans the root's attributes for the first whose value equals the namespace and whose name
	 * has a colon, and returns the part after the colon. For example, xmlns:ns2 with that value
	 * gives "ns2". A default xmlns attribute has no colon and is passed over.
	 */
	private String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeValue().equals(expectedNamespace)) {
				String prefixWithNS = node.getNodeName();
				if (prefixWithNS.contains(":")) {
					prefix = prefixWithNS.split(":")[1];
					break;
				}
			}
		}
		return prefix;
	}

	/**
	 * Walks all descendants depth-first. Any element whose node name is literally "xsd:element"
	 * and whose ref contains oldValue gets its whole ref replaced. For example, ref "ns0:OldName"
	 * with oldValue "OldName" becomes newValue.
	 */
	private void replaceFormulaInXsd(Node root, String oldValue, String newValue) {
		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getAttributes() != null) {
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("ref") != null) {
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if (value.contains(oldValue) && node.getNodeName().equals("xsd:element")) {
						Element elem = (Element) node;
						elem.setAttribute("ref", newValue);
					}
				}
			}

			if (node.hasChildNodes()) {
				replaceFormulaInXsd(node, oldValue, newValue);
			}
		}
	}

	/**
	 * Each binding gets two independent checks before recursion. An element whose formula contains
	 * the key is renamed to the resolved declaration's name in the new namespace. An element whose
	 * local name equals the key is renamed to the schema root.
	 */
	private void updateMappings(Binding child, XSDElementDeclaration xsdElemDecl, StylesheetBinding stylesheetBinding,
			String nameSpaceUri,  Map.Entry<String, JsonSchemaInfo> entry) {
		INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		if (child.hasFormula() && child.getFormula().contains(entry.getKey()) && child instanceof ElementBinding) {
			ElementBinding elementBinding = (ElementBinding) child;
			if (xsdElemDecl != null) {
				// The resolver returns an existing prefix for the namespace or allocates one from
				// the "tns" hint. The declaration is added to the stylesheet root only if that
				// prefix is not already there.
				String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
				BindingElementInfo info = stylesheetBinding.getElementInfo();

				if (!info.containsPrefix(prefix)) {
					info.addNamespaceDeclaration(prefix, nameSpaceUri);
				}
				elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, xsdElemDecl.getName()));
				replaceDoubleUnderscoreInName(elementBinding);

			}
		}

		if (child.getName().getLocalName().equals(entry.getKey()) && child instanceof ElementBinding) {
			ElementBinding elementBinding = (ElementBinding) child;
			if (xsdElemDecl != null) {
				String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
				BindingElementInfo info = stylesheetBinding.getElementInfo();
				if (!info.containsPrefix(prefix)) {
					info.addNamespaceDeclaration(prefix, nameSpaceUri);
				}

				// Names containing a double underscore take the schema root with no namespace; all
				// others take it in the new namespace.
				if (child.getName().getLocalName().contains("__")) {
					elementBinding.setLiteralName(MyExpandedName.makeName(entry.getValue().getSchemaRoot()));
				} else {
					elementBinding.setLiteralName(
							MyExpandedName.makeName(nameSpaceUri, entry.getValue().getSchemaRoot()));
				}
				replaceDoubleUnderscoreInName(elementBinding);
			}
		}

		// Children are visited through a copy of the child list, so renames made during the walk
		// do not disturb the iteration.
		if (child.hasChildren()) {
			for (Binding binding : child.getChildArrayCopy()) {
				updateMappings(binding, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
			}
		}
	}
	
	/**
	 * Collapses "__" to "_" in child element names and drops a trailing segment containing a
	 * digit. For example, "FIELD__12" becomes "FIELD_12", splits into "FIELD" and "12", and ends
	 * as "FIELD". "EVENT__NAME" becomes "EVENT_NAME", whose last part has no digit, so it is
	 * mapped to "EventName".
	 */
	private void replaceDoubleUnderscoreInName(Binding rootBinding){
		if(rootBinding.hasChildren()){
			ArrayList<Binding> children = rootBinding.getChildArrayCopy();
			for(Binding child: children){
				if(child.getName().getLocalName().contains("__")) {
					if (child instanceof ElementBinding) {
						ElementBinding childElem = (ElementBinding) child;
						String updatedName =  child.getName().getLocalName().replace("__", "_");	
						String[] updatedNameSplit = updatedName.split("_");
						final int length = updatedNameSplit.length;
						if(length > 1){
							String lastPartString = updatedNameSplit[length-1];
							//check for digit pattern
							Matcher matcher = Pattern.compile("[0-9]+").matcher(lastPartString);
							if(matcher.find()){
								final int lastIndex = updatedName.lastIndexOf("_");
								updatedName = updatedName.substring(0, lastIndex);						
							}else if("EVENT_NAME".equals(updatedName)) {
								updatedName = "EventName";
							}
						}
						childElem.setName(MyExpandedName.makeName(child.getName().getNamespaceURI(),updatedName));
						if(childElem.hasChildren()){
							replaceDoubleUnderscoreInName(childElem);
						}
					}
					// Control bindings whose name contains "__" are not renamed; instead each of
					// their children is processed as a root. A copy-of gets "__" collapsed inside
					// its formula.
					if (child instanceof ForEachBinding) {
						ForEachBinding childForEach = (ForEachBinding) child;
						if(childForEach.hasChildren()){
							ArrayList<Binding> forEachChildren = childForEach.getChildArrayCopy();
							for(Binding forEachChild: forEachChildren){
								replaceDoubleUnderscoreInName(forEachChild);
							}
						}
					}
					if (child instanceof IfBinding) {
						IfBinding childIf = (IfBinding) child;
						if(childIf.hasChildren()){
							ArrayList<Binding> ifChildren = childIf.getChildArrayCopy();
							for(Binding ifChild: ifChildren){
								replaceDoubleUnderscoreInName(ifChild);
							}
						}
					}
					if (child instanceof CopyOfBinding) {
						CopyOfBinding childCopyOf = (CopyOfBinding) child;
						String formula = childCopyOf.getFormula();
						String updatedFormula = formula.replace("__", "_");
						childCopyOf.setFormula(updatedFormula);					
					}
					if (child instanceof ChooseBinding) {
						ChooseBinding childChoose = (ChooseBinding) child;
						if(childChoose.hasChildren()){
							ArrayList<Binding> chooseChildren = childChoose.getChildArrayCopy();
							for(Binding chooseChild: chooseChildren){
								replaceDoubleUnderscoreInName(chooseChild);
							}
						}
					}
					if (child instanceof ForEachGroupBinding) {
						ForEachGroupBinding childForEachGroup = (ForEachGroupBinding) child;
						if(childForEachGroup.hasChildren()){
							ArrayList<Binding> forEachGroupChildren = childForEachGroup.getChildArrayCopy();
							for(Binding forEachGroupChild: forEachGroupChildren){
								replaceDoubleUnderscoreInName(forEachGroupChild);
							}
						}
					}
				}
				// Every child that has children is also descended into, whether or not its own
				// name contained a double underscore.
				if(child.hasChildren()){
					replaceDoubleUnderscoreInName(child);
				}
			}
		}
	}
		
	/**
	 * Counts non-overlapping regex matches, so ch is treated as a pattern rather than a literal;
	 * for example "." would match every character.
	 */
	private long getCharacterCount(String s, String ch){
		Matcher matcher = Pattern.compile(ch).matcher(s);
        int res = 0;
        while(matcher.find()) res++;
        return res;
	}

	/**
	 * Rewrites an extension's input mapping against the new schema root. A null namespace falls
	 * back to the tux namespace built from the new schema name. The mapping is left untouched when
	 * the XSLT lacks the key or the schema resource is empty.
	 */
	private void updateInputTab(ActivityExtension actExtension, Map.Entry<String, JsonSchemaInfo> entry,
			String namespace) {

		if (actExtension.getInputDataBinding() != null) {
			String xslt = actExtension.getInputDataBinding().getText();
			if (xslt != null && !xslt.isEmpty()) {
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				XSDSchema xsdSchema = null;
				if (xslt.contains(entry.getKey())) {
					if (namespace == null) {
						namespace = new StringBuilder().append("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName())
								.toString();
					}
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					URI tuxSchemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					Resource schemaResource = resourceSet.getResource(tuxSchemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();

					if (projContents.size() > 0) {
						xsdSchema = (XSDSchema) projContents.get(0);
						xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());

						// Every direct child of each template is passed to updateMappings, which
						// recurses through the rest of the tree.
						for (Binding binding : bindings) {
							if (binding instanceof TemplateBinding) {
								TemplateBinding templateBinding = (TemplateBinding) binding;
								for (Binding child : templateBinding.getChildArrayCopy()) {
									updateMappings(child, xsdElemDecl, stylesheetBinding, namespace, entry);
								}
							}
						}

						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if (editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								protected void doExecute() {
									BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension,
											stylesheetBinding.toString(), stylesheetBinding.toString());
								}
							};
							editingDomain.getCommandStack().execute(command);
						}
					}

				}
			}
		}
	}
	
	/**
	 * Iterates over the list of activities within a BW5 process
	 * Checks for the type of activity and the expressions that are present within 
	 * those activities to update schema
	 * Expressions are of three types - Mapper Expression, Inline Expression, Transition Condition 
	 * 
	 * In case of Mappings, input in the xslt is updated with the target namespace and schema element	
	 * 
	 * @param iProject
	 * 						- the current project
	 * @param process
	 * 						- bwp file
	 * @param activities
	 * 						- List of activities present in the bwp file
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details
	 */
	public void updateAllReferences(final IProject iProject, final org.eclipse.bpel.model.Process process, final List<Activity> activities, final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects) {
		// Processes the activities one by one, saving the process working copy after each whenever
		// it is dirty, so each activity's edits are persisted before the next starts.
		for (final Activity activity : activities) {
			performOperation(process, activity, updatedActivityNames, jsonObjects);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc != null && wc.isWorkingCopyDirty()) {				
				try {
					wc.save();
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			}
		}
	}
	
	/**
	 * Checks for the type of activity and the expressions that are present within 
	 * those activities to update schema
	 * Expressions are of three types - Mapper Expression, Inline Expression, Transition Condition 
	 * 
	 * In case of Mappings, input in the xslt is updated with the target namespace and schema element	
	 * 
	 * @param process
	 * 						- bwp file
	 * @param activity
	 * 						- currently selected activity in bwp file	
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details
	 */
	private void performOperation(final org.eclipse.bpel.model.Process process, final Activity activity,
			final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects) {

		// Extension activities have their input XSLT rewritten. Other extensible elements are
		// dispatched as ForEach, Assign, ExtActivity or generic input, and link conditions are
		// handled afterwards in every case.
		if (activity instanceof ActivityExtension) {
			final ActivityExtension actExtension = (ActivityExtension) activity;
			
			if (actExtension.getInputDataBinding() != null) { 
				String xslt = actExtension.getInputDataBinding().getText();
				if (xslt != null && !xslt.isEmpty()) {
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process);
				}
			}
		}

		else if (activity instanceof ExtensibleElement) {
			if (activity instanceof ForEach) {
				//update For Each Form Formula Expressions and Final Counter Expression
				final ForEach foreach = (ForEach) activity;
				// For-each expressions are rewritten only when the final counter value has a body.
				// A for-each without one is left unchanged here.
				if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {						
								for (Object obj : foreach.getEExtensibilityElements()) {
									if (obj instanceof DesignExpression) {
										final DesignExpression d = (DesignExpression) obj;
										Expression exp = d.getExpression();
										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											// Each design expression body and the final counter
											// body are rewritten through updateExpression, which
											// replaces the key with the schema root.
											if (exp != null && exp.getBody() != null && exp.getBody().toString().contains(entry.getKey()) ) {
												String originalExp = exp.getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												if(updatedExp != null){
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, d.getName(),
															updatedExp, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
												}
											}
											// process Final Condition Expression
											if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null
													&& foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())) {
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												if(updatedExp != null){
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach,
															updatedExp, updatedExp);
												}
											}	
										}
										// The break ends the scan after the first
										// DesignExpression, so any later design expressions on
										// this for-each are not processed.
										break;
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if(wc != null && wc.isWorkingCopyDirty()) {							
							try {
								wc.save();
							} catch (IOException e) {
								logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
							}
						}
					}
				}
			} else if (activity instanceof Assign) {
				//update copies of Assign Expressions
				final Assign assign = (Assign) activity;
				@SuppressWarnings("unchecked")
				final EList<Copy> copies = assign.getCopy();	
				if (copies != null) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {	
								// Only copy sources that have an expression body mentioning a key
								// are rewritten, and updateExpression is applied once per matching
								// entry.
								for (Copy copy : copies) {
									From from = copy.getFrom();
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if (from.getExpression() != null && from.getExpression().getBody() != null && from.getExpression().getBody().toString().contains(entry.getKey())) {			
											String originalExp = from.getExpression().getBody().toString();
											String updatedExp = updateExpression(process, originalExp, entry);
											if(updatedExp != null){
												from.getExpression().setBody(updatedExp);
											}
										}
						
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if(wc != null && wc.isWorkingCopyDirty()) {							
							try {
								wc.save();
							} catch (IOException e) {
								logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
							}
						}
					}
				}			
			} 
			else if ( activity instanceof ExtActivity ) {
				// A call process reads its bindings from the containing ExtActivity. Any other
				// ExtActivity uses its own input data binding.
				EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				if ( object != null ) {
					if ( object instanceof CallProcess ) {
						final CallProcess callProcess = ( CallProcess ) object;
						final ExtActivity extAct = ( ExtActivity ) callProcess.eContainer();
						if ( extAct.getInputBindings() != null ){
							String xslt = BWProcessHelper.INSTANCE.getInputDataBinding( extAct );
							if ( xslt != null && ! xslt.isEmpty() ){
								updateStylesheet(xslt, updatedActivityNames, jsonObjects, extAct, process);
							}				            
				        }
					}
	    			else {
	    				String xslt =  BWProcessHelper.INSTANCE.getInputDataBinding( activity );
	    				if ( xslt != null && ! xslt.isEmpty() ){
							updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process);
						}
	    			}
				}
			
			}
			else {
				// Remaining extensible elements supply their input through getActivityInput, and
				// that text goes through the same stylesheet rewrite.
				String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
				if (xslt != null && !xslt.isEmpty()) {
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process);
				}
			}	
		}
		// Saving before updateTransitions persists the input edits even if the link rewrite
		// changes nothing.
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if(wc != null && wc.isWorkingCopyDirty()) {														
			try {
				wc.save();
			} catch (IOException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			}
		}	
						
		if (activity.getSources() != null) {
			//update Activity TransitionCondition
			updateTransitions(updatedActivityNames, jsonObjects, process, activity);
		}
	}	

	/**
	 * Checks for the expressions that are present within the activity inputs that are inline Expressions 
	 * 
	 * In case of Mappings, input in the xslt is updated with the target namespace and schema element	
	 * 
	 * @param xslt
	 * 						- xslt Expression present in the inline Editor
	 * 
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details
	 * @param activity
	 * 						- currently selected activity in bwp file
	 * @param process
	 * 						- .bwp file
	 */
	private void updateStylesheet(final String xslt,final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects, 
			final Activity activity, final org.eclipse.bpel.model.Process process) {
		
		// The parsed stylesheet is cloned before editing, so the serialized text can be compared
		// afterwards and the binding written back only when it really changed.
		StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		final Object originalStylesheetBinding = stylesheetBinding.clone();
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {	
					// Only names from updatedActivityNames that occur in the XSLT drive a rewrite.
					// Every entry is applied to all template bindings for such a name, and
					// "_error_" names also get their error paths rebuilt.
					for(final Map.Entry<String, Boolean> actEntry: updatedActivityNames.entrySet()) {
						if (xslt.contains(actEntry.getKey())) {
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								for (Binding binding : bindings) {
									if (binding instanceof TemplateBinding) {
										replaceFormula(activity, stylesheetBinding, binding, entry, actEntry);										
									}
								}
								if (actEntry.getKey().contains("_error_")) { // check for only those activities that contain exception data
									for (Binding binding : bindings) {
										if (binding instanceof TemplateBinding) {
											replaceErrorElement(process, activity,	stylesheetBinding, binding, entry, actEntry);
										}
									}
								}
							}
						}
					}
									
					// The write-back call depends on the activity type. Plain extensible elements
					// take the expression text as a one-element array.
					if (activity instanceof ActivityExtension){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity,stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}
		    		else if ( activity instanceof ExtActivity ) {	    		
			        	if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
			        		BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity,stylesheetBinding.toString(), stylesheetBinding.toString());
			        	}
					}
					else if (activity instanceof ExtensibleElement) {
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
				        	BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[] {stylesheetBinding.toString()});
				        }
				    }
				}
			};
			editingDomain.getCommandStack().execute(command);
			// The working copy of the activity is saved only when dirty, so an unchanged
			// stylesheet causes no write.
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
			if(wc != null && wc.isWorkingCopyDirty()) {														
				try {
					wc.save();
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			}
		}
	}
	
	/**
	 * Iterates on all the outgoing links of the activity
	 * checks for transition conditions within those links
	 * 
	 * In case of Mappings, input in the xslt is updated with the target namespace and schema element	
	 * 
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details
	 * @param process
	 * 						- bwp file
	 * @param activity
	 * 						- currently selected activity in bwp file
	 */
	private void updateTransitions(final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects, final org.eclipse.bpel.model.Process process, final Activity activity) {
		// Each outgoing link condition that mentions an updated activity name is rewritten for
		// every entry whose key it contains. The link condition is set again after each entry.
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					Sources sources = activity.getSources();
					for (Source source : sources.getChildren()) {
						Condition condition = source.getTransitionCondition();
						if(condition != null && condition.getBody() != null) {
							String currentExpression = condition.getBody().toString();
							for (final Map.Entry<String, Boolean> actEntry: updatedActivityNames.entrySet()) {
								if (currentExpression.contains(actEntry.getKey())) {

									if (currentExpression.contains("/")) {
										String[] tempArray = currentExpression.split("/");
										for (String tempString : tempArray) {
											// Path segments containing "__caret" are removed
											// together with their trailing slash. For example,
											// "$A/x__caret/y" becomes "$A/y".
											if (tempString.contains("__caret")) {
												currentExpression = currentExpression.replace(
														new StringBuilder().append(tempString).append("/").toString(),
														"");
											}
										}
									}
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if (currentExpression.contains(entry.getKey())) {
											// The formula to rewrite spans from just past the
											// activity key and its following slash to the end of
											// the first occurrence of the entry key. Worked
											// example with activity key "Recv" and entry key
											// "OLD": in "$Recv/ns0:OLD/F = 1", startIndex is 1 + 4
											// + 1 = 6 and endIndex is 10 + 3 = 13, so
											// formulaToUpdate is "ns0:OLD". With prefix "tns2" and
											// root "NewRoot", the result is "$Recv/tns2:NewRoot/F
											// = 1". The entry key is looked up after the activity
											// key; a condition without it there is skipped.
											int startIndex = currentExpression.indexOf(actEntry.getKey()) + actEntry.getKey().length() + 1;
											int keyIndex = currentExpression.indexOf(entry.getKey(), startIndex);
											if (keyIndex < 0)
												continue;
											int endIndex = keyIndex + entry.getKey().length();
											final String formulaToUpdate = currentExpression.substring(startIndex, endIndex);

											String expectedNamespace = new StringBuilder().append("http://www.tibco.com/xmlns/tux/")
													.append(entry.getValue().getNewSchemaName()).toString();
											// The prefix for the new namespace is read from the
											// attributes of the process's DOM element.
											String expectedPrefix = getPrefix(process.getElement(), expectedNamespace);

											// A prefixed formula gets the new prefix and root in
											// place of the whole span. Otherwise every occurrence
											// of the key in the condition is replaced by the
											// schema root.
											if (formulaToUpdate.contains(":") && !formulaToUpdate.contains(expectedPrefix)) {
												String newExpr = new StringBuilder().append(expectedPrefix).append(":")
														.append(entry.getValue().getSchemaRoot()).toString();
												currentExpression = currentExpression.replace(formulaToUpdate, newExpr);
											} else {
												currentExpression = currentExpression.replace(entry.getKey(),
														entry.getValue().getSchemaRoot());
											}
											BWProcessBuilder.INSTANCE.setLinkCondition(source, currentExpression,
													currentExpression);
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
			if(wc != null && wc.isWorkingCopyDirty()) {														
				try {
					wc.save();
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			}
		}
	}
	
	/**
	 * Update the expression with the new schema name
	 * 
	 * @param process
	 * 						- bwp file
	 * @param originalExp
	 * 						- the original expression to be updated
	 * @param entry
	 * 						- json object created for the schema to be updated
	 *                      
	 * @return the updated expression
	 */
	private String updateExpression(org.eclipse.bpel.model.Process process, String originalExp, Map.Entry<String, JsonSchemaInfo> entry) {
		// Strips "__caret" segments and then replaces every occurrence of the key with the schema
		// root. For example, "$Recv/x__caret/OLD/F" with root "NewRoot" gives "$Recv/NewRoot/F".
		// The expression is returned unchanged when it lacks the key.
		if(originalExp.contains(entry.getKey())) {
			if (originalExp.contains("/")) {
				String[] tempArray = originalExp.split("/");
				for (String tempString : tempArray) {
					if (tempString.contains("__caret")) {
						originalExp = originalExp.replace(
								new StringBuilder().append(tempString).append("/").toString(),
								"");
					}
				}	
			}
			String formulaToReplace = entry.getKey();
			String newFormula = entry.getValue().getSchemaRoot();
			originalExp = originalExp.replace(formulaToReplace, newFormula);
		}
		return originalExp;
		
	}
	
	/**
	 * Replaces the String with the new schema name
	 * 
	 * @param activity
	 * 						- currently selected activity in bwp file
	 * @param stylesheetBinding
	 * 						- StylesheetBinding associated with the expression
	 * @param binding
	 * 						- Binding associated with the expression
	 * @param entry
	 * 						- json object created for the schema to be updated
	 * @param actEntry
	 * 						- the updatedActivityName
	 */
	private void replaceFormula(Activity activity, StylesheetBinding stylesheetBinding, Binding binding, Map.Entry<String, JsonSchemaInfo> entry,  Map.Entry<String, Boolean> actEntry){
		// A formula is edited when it mentions the activity name or starts with the entry key. An
		// element named exactly by the key keeps its namespace but takes the schema root as its
		// local name, and the walk then descends into the children.
		if (binding.hasFormula()) {
			String formula = binding.getFormula();
			if (formula.contains(actEntry.getKey()) || formula.startsWith(entry.getKey())) {
				String updatedFormula = editString(formula, actEntry, entry, stylesheetBinding);
				binding.setFormula(updatedFormula);
			}
		}
		if (binding instanceof ElementBinding) {
			ElementBinding elem = (ElementBinding) binding;
			if (elem.getName().getLocalName().equals(entry.getKey())) {
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(),
						entry.getValue().getSchemaRoot()));
			}
		}

		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(activity, stylesheetBinding, child, entry, actEntry);
			}
		}
	}
	
	/**
	 * Generic method that performs all the necessary checks to update the formula
	 * 
	 * @param stringToEdit
	 * 						- the String to be edited
	 * @param actEntry
	 * 						- the updatedActivityName
	 * @param entry
	 * 						- json object created for the schema to be updated
	 * @param stylesheetBinding
	 * 						- StylesheetBinding associated with the expression
	 *                      
	 * @return the edited string
	 */
	private String editString(String stringToEdit, Map.Entry<String, Boolean> actEntry, Map.Entry<String, JsonSchemaInfo> entry, StylesheetBinding stylesheetBinding) {
		// The formula is split on "/" once, and each segment is examined against the original
		// text. Segments mentioning "__caret", "PublicationServiceRequest" or "body" are removed,
		// with their trailing slash when one follows.
		boolean isElementWithFieldId = true;
		String updatedFormula = stringToEdit;
		if (updatedFormula.contains(entry.getKey())) {
			if (updatedFormula.contains("/")) {
				String[] tempArray = updatedFormula.split("/");
				for (String tempString : tempArray) {
					if (tempString.contains("__caret") || tempString.contains("PublicationServiceRequest") || tempString.contains("body")) {
						if (updatedFormula.contains(new StringBuilder().append(tempString).append("/").toString())) {
							updatedFormula = updatedFormula.replace(
									new StringBuilder().append(tempString).append("/").toString(), "");
						}else{
							updatedFormula = updatedFormula.replace(tempString,"");
						}	
					}
					//check if the FieldId contains the digit
					if(!tempString.equals(entry.getKey()) && tempString.contains(entry.getKey())){
						Matcher tempStringMatcher = null;
						Matcher entryKeyStringMatcher = null;
						
						final String[] tempStringSplit = tempString.split("__");
						final int tempStringSplitLength = tempStringSplit.length;
						if(tempStringSplitLength > 1){
							String lastPartString = tempStringSplit[tempStringSplitLength-1];
							tempStringMatcher = Pattern.compile("[0-9]+").matcher(lastPartString);
						}
						
						final String[] entryKeyStringSplit = entry.getKey().split("__");
						final int entryKeyStringSplitLength = entryKeyStringSplit.length;
						if(entryKeyStringSplitLength > 1){
							String lastPartString = entryKeyStringSplit[entryKeyStringSplitLength-1];
							entryKeyStringMatcher = Pattern.compile("[0-9]+").matcher(lastPartString);
						}

						if(tempStringMatcher != null && entryKeyStringMatcher != null){
							if(tempStringMatcher.find() && !entryKeyStringMatcher.find()){
								isElementWithFieldId = false;
							}
						}
					}
					
					// check if the element contains prefix, if yes, update with new namespace
					if(tempString.contains(entry.getKey()) && tempString.contains(":")) {
						INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
						String expectedNamespace = new StringBuilder().append("http://www.tibco.com/xmlns/tux/")
								.append(entry.getValue().getNewSchemaName()).toString();
						String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
						if(tempString.endsWith(")")) {
							updatedFormula = updatedFormula.replace(
									tempString.substring(0, tempString.indexOf(")")), 
										new StringBuilder().append(expectedPrefix).append(":").append(entry.getKey()).toString());
						} else {
							final String remainingPart = tempString.substring(tempString.indexOf(":"));
							String updatedPart = new StringBuilder().append(expectedPrefix).append(remainingPart).toString();							
							updatedFormula = updatedFormula.replace(tempString, updatedPart);
						}
					} 
				}
			}
			// The key is then replaced by the schema root, and one trailing slash left by segment
			// removal is trimmed when the formula is longer than two characters.
			if(isElementWithFieldId){
				String formulaToReplace = entry.getKey();
				String newFormula = entry.getValue().getSchemaRoot();
				updatedFormula = updatedFormula.replace(formulaToReplace, newFormula);
				if(updatedFormula.endsWith("/") && updatedFormula.length() > 2) {
					updatedFormula = updatedFormula.substring(0, updatedFormula.length() - 1);
				}
			}
		}
		return updatedFormula;
	}
	
	/**
	 * Replaces the error element present within the stylesheet binding so that the updated schema can be used
	 * 
	 * @param process
	 * 						- bwp file
	 * @param activity
	 * 						- currently selected activity in bwp file
	 * @param stylesheetBinding
	 * 						- StylesheetBinding associated with the expression
	 * @param binding
	 * 						- Binding associated with the expression
	 * @param entry
	 * 						- json object created for the schema to be updated
	 * @param actEntry
	 * 						- the updatedActivityName
	 */
	private void replaceErrorElement(org.eclipse.bpel.model.Process process, Activity activity, StylesheetBinding stylesheetBinding, Binding binding, Map.Entry<String, JsonSchemaInfo> entry,  Map.Entry<String, Boolean> actEntry){
		// For formulas containing an "_error_" name, the process variable of that name supplies a
		// schema. An ActivityErrorData child element named like the schema root selects the
		// namespace, and the path from the error name through a matching exception key is
		// replaced.
		if(binding.hasFormula()) {
			String formula = binding.getFormula();
			if(formula.contains(actEntry.getKey())) {
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if(errorVariable != null) {
					XSDSchema schema = errorVariable.getXSDElement().getSchema();
					if(schema != null) {

						Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();

						for(Map.Entry<String, String> exception : exceptionsMap.entrySet()) {
							if(formula.contains(exception.getKey())) {
								int startIndex = formula.indexOf(actEntry.getKey());
								int stringIndex = formula.indexOf(exception.getKey());
								int endIndex = stringIndex + exception.getKey().length();
								// The replaced span runs from the first occurrence of the error
								// name to the end of the exception key. For example,
								// "$_error_C/a/EX/b" with value "VAL", prefix "tns" and root "R"
								// becomes "$_error_C/tns:R/VAL/b".
								String formulaToReplace = formula.substring(startIndex, endIndex);

								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration("ActivityErrorData");
								if(xsdElement != null) {
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									XSDParticle particle = typedef.getComplexType();
									if(particle != null) {
										XSDTerm term = particle.getTerm();
										if(term instanceof XSDModelGroup) {
											XSDModelGroup group = (XSDModelGroup)term;
											EList<XSDParticle> particles = group.getContents();
											if(particles != null && !particles.isEmpty()) {
												for (XSDParticle currParticle : particles) {
													XSDTerm term1 = currParticle.getTerm();
													if(term1 instanceof XSDElementDeclaration) {
														XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)term1;
														if(xsdElementDeclaration.getName().equals(entry.getValue().getSchemaRoot())) {
															String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
															INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
															String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
															String root = xsdElementDeclaration.getName();
															// TuxSystemException gets an extra OTHERS step
															// before the mapped value.
															if(xsdElementDeclaration.getName().equals("TuxSystemException")) {
																root = new StringBuilder().append(root).append("/").append("OTHERS").toString();
															}
															String updatedString = new StringBuilder().append(actEntry.getKey()).append("/")
																	.append(expectedPrefix).append(":").append(root)
																	.append("/").append(exception.getValue()).toString();
															// The replacement always starts from the formula
															// read on entry, so when several exception keys
															// match, the last matching key's result is the one
															// stored.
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
		
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceErrorElement(process, activity, stylesheetBinding, child, entry, actEntry);
			}
		}
	}
	
	/**
	 * Updates ParseXml activity with the old and new schema imports
	 * 
	 * In case of Mappings, input in the xslt is updated with the target namespace and schema element	
	 * 
	 * @param activity
	 * 						- currently selected activity in bwp file
	 * @param process
	 * 						- bwp file
	 * @param project
	 * 						- current project
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details					
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 */
	private void updateParseXmlActivity(final Activity activity, final org.eclipse.bpel.model.Process process, final IProject project, 
			final Map<String, JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames) {
		// Handles two cases. When the output element's local name contains a key, the process
		// imports the new schema and the output QName is set to the resolved type. Separately, the
		// schema file imported for the output namespace is rewritten, and the input mapping
		// follows each change.
		final ActivityExtension actExtension = (ActivityExtension) activity; 
	    Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
	    EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
	    final ParseXml parseXML = (ParseXml)object;
		for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
			if(parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey())){
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if (projContents.size() > 0) {
					final XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					// The ParseXml output is retyped with resolveTypeDefinition, looking up a type
					// named by the schema root rather than an element.
					final XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());		
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();		
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
								URI processURI = process.eResource().getURI();
								String projectAbsolutePath = projectURI.toPlatformString(true);
								String processAbsolutePath = new StringBuilder().append(projectAbsolutePath
												.replaceAll(Pattern.quote(project.getName()) + "$", "")).append(processURI.toPlatformString(true)
												.substring(1, processURI.toPlatformString(true).length())).toString();
								URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);						
								URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),
													true);
								URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
								addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
								parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
								try {
									ProcessReportUtils.updateReport(activity);
								} catch (Exception e) {
									logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
					}
					// After the output QName changes, every entry's mapping is rewritten in inline
					// mode, which enables the sender-specific path in updateInputTab.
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
		// The output QName is read after any retyping above, so the import lookup uses the new
		// namespace when one was set.
		QName oldQName = parseXML.getOutputElementQName();
		String parserNamespace = oldQName.getNamespaceURI();
		String location = getImportNamespaceLocation(process, parserNamespace, "http://www.w3.org/2001/XMLSchema");
		// Only import locations containing ".xsd" are treated as files next to the process and
		// rewritten in reference mode.
		if (location != null && location.contains(".xsd")) {
			URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
			URI processURI = process.eResource().getURI();
			String projectAbsolutePath = projectURI.toPlatformString(true);
			String processAbsolutePath = new StringBuilder().append(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
					.append(processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length())).toString();
			File processFile = new File(processAbsolutePath);
			File parentFolder = new File(processFile.getParent());
			final File schemafile = new File(parentFolder, location);
			
			if(schemafile.exists()) {
				final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				if(editingDomain != null) {					
					RecordingCommand command = new RecordingCommand(editingDomain) {
						protected void doExecute() {
							String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());	
	 						boolean isActivityUpdated = false;			 

							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// Entries whose key or schema root appears in the file are
								// applied. The activity is recorded as updated regardless of what
								// updateSchemaFile returns.
								if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())) {
									updateSchemaFile(project, schemafile, entry, false);										
									isActivityUpdated = true;
								} 
							}	
							if(isActivityUpdated) {
								updatedActivityNames.put(activity.getName(), false);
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
					if(wc != null && wc.isWorkingCopyDirty()) {														
						try {
							wc.save();
						} catch (IOException e) {
							logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
						}
					}
				}
			}
		}
	} 
	
	/**
	 * Updates Input tab for all the activities
	 * 
	 * In case of Mappings, input in the xslt is updated with the correct namespace and schema element	
	 * 
	 * @param project
	 * 						- current project
	 * @param actExtension
	 * 						- currently selected activity in bwp file
	 * @param entry
	 * 						- json object created for the schema to be updated
	 * @param isInline
	 * 						- true if the expression is inline
	 */
	private void updateInputTab(IProject project, final ActivityExtension actExtension, Map.Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		// Rewrites the input mapping for one entry once the XSLT contains its key and the activity
		// has an input variable. The binding is then written back whether or not any element
		// matched.
		if (actExtension.getInputDataBinding() != null) {
			String xslt = actExtension.getInputDataBinding().getText();
			if (xslt != null && !xslt.isEmpty()) {
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				if (xslt.contains(entry.getKey())) {
					Variable inputVar = BWProcessHelper.INSTANCE.getVariable(actExtension, actExtension.getInputVariable());
					if (inputVar != null) { 
						Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(actExtension);
						EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
						//condition to check that the activity is a JMS Sender and the schema is inline
						if(object instanceof JMSSenderActivityConfiguration && isInline) {
							final String nmspc = ((JMSSenderActivityConfiguration)object).getBodyTypeQName().getNamespaceURI();
							for (Binding binding : bindings) {
								if (binding instanceof TemplateBinding) {
									TemplateBinding templateBinding = (TemplateBinding) binding;
									for (Binding child : templateBinding.getChildArrayCopy()) {
										if(child.getName().getLocalName().equals("ActivityInput")) {
											for(Binding child1 : child.getChildArrayCopy()) {
												if(child1.getName().getLocalName().equals("Body")) {
													Binding root = null;
													for(Binding child2: child1.getChildArrayCopy()) {
														if(child2.getName().getLocalName().equals(entry.getKey())){
															root = child2;
															if (child2 instanceof ElementBinding) {
																updateXslt(project, child2, nmspc, entry, false);
															} else if (child2 instanceof IfBinding) {
																if (child2.getChild(0) instanceof ElementBinding) {
																	ElementBinding eBind = (ElementBinding) child2.getChild(0);
																	updateXslt(project, eBind, nmspc, entry, false);
																}
															} else if (child2 instanceof ForEachBinding) {
																if (child2.getChild(0) instanceof ElementBinding) {
																	ElementBinding eBind = (ElementBinding) child2.getChild(0);
																	updateXslt(project, eBind, nmspc, entry, false);
																}
															}
															
														}
													}
													if (root != null) {
														addPrefixForAllBindings(root, root.getName().getNamespaceURI());
													}
												}
											}
										}
									}
								}
							}
						}
						else {
							// Otherwise the namespace is the target namespace of the input
							// variable's element. A variable without an element leaves the mapping
							// as parsed.
							xsdElemDecl = inputVar.getXSDElement();
							if (xsdElemDecl != null) {
								for (Binding binding : bindings) {
									if (binding instanceof TemplateBinding) {
										TemplateBinding templateBinding = (TemplateBinding) binding;
										for (Binding child : templateBinding.getChildArrayCopy()) {
											if (child instanceof ElementBinding) {
												updateXslt(project, child, xsdElemDecl.getTargetNamespace(), entry, false);
											} else if (child instanceof IfBinding) {
												if (child.getChild(0) instanceof ElementBinding) {
													ElementBinding eBind = (ElementBinding) child.getChild(0);
													updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);

												}
											} else if (child instanceof ForEachBinding) {
												if (child.getChild(0) instanceof ElementBinding) {
													ElementBinding eBind = (ElementBinding) child.getChild(0);
													updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);
												}
											}
										}
									}
								}
							}
						}
						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if (editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								protected void doExecute() {
									BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
								}
							};
							editingDomain.getCommandStack().execute(command);
						}
					}
				}
			}	
		}
	}
	
	/**
	 * Updates the xslt associated with the Input Tab
	 * 
	 * 
	 * @param project
	 * 						- current project
	 * @param child
	 * 						- binding to be updated
	 * @param namespace
	 * 						- namespace of the input element
	 * @param entry
	 * 						- json object created for the schema to be updated
	 * @param isChildElement
	 * 						- false if the element is binding element/ no additional mappings present, true for additional children that contain mappings					
	 */
	private void updateXslt(IProject project, Binding child, String namespace,  Map.Entry<String, JsonSchemaInfo> entry, boolean isChildElement) {
		// A binding named exactly by the key is assumed to be an ElementBinding. A "__" name takes
		// the bare schema root, a namespace containing the root name is kept, and any other case
		// uses the tux namespace built from the new schema name.
		if(child.getName().getLocalName().equals(entry.getKey())){
			ElementBinding elementBinding = (ElementBinding) child;
			if(child.getName().getLocalName().contains("__")){
	        	elementBinding.setLiteralName(MyExpandedName.makeName(entry.getValue().getSchemaRoot()));     
			} else if(namespace != null && namespace.contains(entry.getValue().getSchemaRoot())){
				elementBinding.setLiteralName(
						MyExpandedName.makeName(namespace, entry.getValue().getSchemaRoot()));
			} else {
				elementBinding.setLiteralName(
						MyExpandedName.makeName(new StringBuilder().append("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString(), entry.getValue().getSchemaRoot()));
			}
		}
		// Every descendant is checked the same way with the same namespace, so nested elements
		// named by the key are renamed too.
		if(child.hasChildren()){
			for(Binding child1: child.getChildArrayCopy()) {
				updateXslt(project, child1, namespace, entry, true);
			}
		} 
	}
	
	/**
	 * Updates Assign activity with the old and new schema imports
	 * 
	 * 
	 * @param activity
	 * 						- currently selected activity in bwp file
	 * @param process
	 * 						- bwp file
	 * @param project
	 * 						- current project
	 * @param jsonObjects
	 * 						- List of all the schemas and input file details					
	 * @param varjsonObjects
	 * 						- List of all the variables and input file details 
	 * @param updatedActivityNames
	 * 						- List of all the updated tux activities
	 */
	private void updateBWAssignActivity(Activity activity, org.eclipse.bpel.model.Process process, final IProject project, 
			Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varjsonObjects,
			Map<String, Boolean> updatedActivityNames) {
	    // Updates an assign whose process variable name contains a variable key. The variable is
	    // replaced by one with the same name typed by the schema root element, and the input
	    // mapping is rewritten. Then, as for ParseXml, the schema file imported for the variable's
	    // namespace is rewritten.
	    Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
	    EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
	    final BWAssign assign = (BWAssign)object;
		
		for(final Map.Entry<String, JsonSchemaInfo> entry : varjsonObjects.entrySet()) {
					
			if (assign.getProcessVariable().contains(entry.getKey())) {
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				
				if (projContents.size() > 0) {
					XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					if(xsdSchema.getContents() != null) {
						List<XSDSchemaContent> contents = (List<XSDSchemaContent>)xsdSchema.getContents();
						for (XSDSchemaContent c : contents) {
							if (c instanceof XSDElementDeclaration) {
								final XSDElementDeclaration elem = (XSDElementDeclaration) c;
								// Only top-level element declarations of the loaded schema are
								// matched against the schema root name.
								if (elem.getName().equals(entry.getValue().getSchemaRoot())) {
									final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											protected void doExecute() {
												// The old variable is deleted before one with the
												// same name is created, and the assign is then
												// pointed at the name of the new variable.
												final Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
												final String varName = assignVar.getName();
												BWProcessBuilder.INSTANCE.deleteVariable(assignVar);
												Variable newVar = BWProcessBuilder.INSTANCE.createVariable(process, varName, elem, false);
												assign.setProcessVariable(newVar.getName());
												ModelHelper.INSTANCE.updateActivityReport(activity);
											}	
										};
										editingDomain.getCommandStack().execute(command);
										RecordingCommand command1 = new RecordingCommand(editingDomain) {
											protected void doExecute() {
												for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {						
													updateInputTab(project, (ActivityExtension)activity, entry, true);								
												}																					
											}	
										}; 
										editingDomain.getCommandStack().execute(command1);
										updatedActivityNames.put(activity.getName(), false);
									}
							
								}
							}
						}
					}
				}
			}
		}
		//checks if the input xslt needs to be updated
		final Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
		// A variable without an XSD element declaration has no namespace to look up.
		final XSDElementDeclaration assignElement = assignVar.getXSDElement();
		// A null namespace matches no import in getImportNamespaceLocation, so the file rewrite
		// below is skipped.
		final String assignNamespace = assignElement != null ? assignElement.getTargetNamespace() : null;
		String location = getImportNamespaceLocation(process, assignNamespace, "http://www.w3.org/2001/XMLSchema");
		if (location != null) {
			if (location.contains(".xsd")) {
				URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
				URI processURI = process.eResource().getURI();
				String projectAbsolutePath = projectURI.toPlatformString(true);
				String processAbsolutePath = new StringBuilder().append(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
						.append(processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length())).toString();
				File processFile = new File(processAbsolutePath);
				File parentFolder = new File(processFile.getParent());
				final File schemafile = new File(parentFolder, location);
				
				if(schemafile.exists()) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if(editingDomain != null) {					
						RecordingCommand command = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());	
		 						boolean isActivityUpdated = false;			 
	
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									// Any entry whose key or schema root appears in the imported
									// file triggers a reference-mode rewrite and marks the
									// activity updated.
									if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())) {
										updateSchemaFile(project, schemafile, entry, false);										
										isActivityUpdated = true;
									} 
								}	
								if(isActivityUpdated) {
									updatedActivityNames.put(activity.getName(), false);
								}						
							}
						};
						editingDomain.getCommandStack().execute(command);
						RecordingCommand command1 = new RecordingCommand(editingDomain) {
							protected void doExecute() {
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {						
									updateInputTab(project, (ActivityExtension)activity, entry, false);								
								}															
							}
						};
						editingDomain.getCommandStack().execute(command1);	
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);	
						if(wc != null && wc.isWorkingCopyDirty()) {														
							try {
								wc.save();
							} catch (IOException e) {
								logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Puts every element in the subtree into the given namespace and collapses "__" to "_" in its
	 * name; for example, "A__B" becomes "A_B". Non-element bindings keep their names, but their
	 * children are still visited.
	 */
	private void addPrefixForAllBindings(Binding root, String namespace) {
		if (root instanceof ElementBinding) { 
			ElementBinding eb = (ElementBinding) root;
			String name = root.getName().getLocalName();
			if(name.contains("__")){
				name = name.replace("__", "_");
			}
			eb.setLiteralName(MyExpandedName.makeName(namespace,
					name));
		}
		if (root.hasChildren()) {
			for (Binding child : root.getChildArrayCopy()) {
				addPrefixForAllBindings(child, namespace);
			}
		}
	}

	/**
	 * Updates End Event schema file to include new schema definition
	 * End Event schema file might contain Start Event schema content after
	 * refactoring of Start Event
	 * 
	 * @param project,
	 *            the current project
	 * @param schemaFile,
	 *            the schema file of the current activity to be updated
	 * @param entry,
	 *            the entry of the old schema to be refactored
	 * @param isInline,
	 *            flag to indicate if the schema is inline or not
	 * @param startBw5ActivitySchemaContent,
	 *            content of start event activity schema
	 * @return boolean, true if file is updated else returns false
	 */
	private boolean updateEndActivitySchemaFile(IProject project, File schemaFile,
			Map.Entry<String, JsonSchemaInfo> entry, boolean isInline, String startBw5ActivitySchemaContent) {
		// Unlike updateSchemaFile, a file already containing the schema root counts as updated
		// without a rewrite. Parsing also proceeds when only the start schema text mentions the
		// key, and inline mode merges the new schema into the existing root instead of replacing
		// the document.
		boolean isUpdated = false;
		if (schemaFile != null && schemaFile.exists()) {
			String textContent = FileUtils.readFile(schemaFile.getPath(), Charset.defaultCharset());
			if (textContent.contains(entry.getValue().getSchemaRoot())){
				isUpdated = true;
			}else if(textContent.contains(entry.getKey())
					|| (startBw5ActivitySchemaContent != null && startBw5ActivitySchemaContent.contains(entry.getKey()))){
				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
				try {
					fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder docBuilder = fact.newDocumentBuilder();
					Document doc = docBuilder.parse(schemaFile);
					Element root = doc.getDocumentElement();
					Node firstChild = root.getFirstChild();
					String expectedNamespace = new StringBuilder().append("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();
					URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(), true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					File tuxSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if(isInline) { // inline condition
						Document schemaFileDoc = docBuilder.parse(tuxSchemaFile);
						Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
						Node firstChildNode = doc.getDocumentElement();
						NamedNodeMap attributeMap = firstChildNode.getAttributes();
						// The target namespace comes from the document's schema element, which must
						// carry a targetNamespace attribute.
						Node nsNode = attributeMap.getNamedItem("targetNamespace");
						// nsNode is read from the same root element, so the target namespace keeps
						// its value while ns1 is bound to the new tux namespace.
						root.setAttribute("xmlns:ns1", expectedNamespace);
						root.setAttribute("targetNamespace", nsNode.getNodeValue());
						for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++) {
							Node node = schemaNode.getChildNodes().item(i);
							// Imports of the plugin namespace are left out when merging; every
							// other child of the new schema is appended after the existing
							// content.
							if(node.getNodeName().equals("import")){
								Node namespaceNode = node.getAttributes().getNamedItem("namespace");
								if(namespaceNode != null) {
									if(namespaceNode.getNodeValue() != null) {
										if(namespaceNode.getNodeValue().equals("http://www.tibco.com/namespaces/tnt/plugins/tuxedo")) {
											continue;
										}
									}
								}
							}
							root.appendChild(doc.importNode(node, true));
						}
					}else {
						String expectedPrefix = getPrefix(root, expectedNamespace);
						if(expectedPrefix == null){
							boolean isPresent = checkIfImportExists(root, expectedNamespace,relativeURI.toString());
							if(!isPresent){
								Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
								if(nsMap != null){
									String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap,"xmlns:ns");
									root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
									expectedPrefix = root.lookupPrefix(expectedNamespace);
									XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc);
									Element importElem = elemBld.createElement("import");
									importElem.setAttribute("namespace", expectedNamespace);
									importElem.setAttribute("schemaLocation", relativeURI.toString());
									if(firstChild != null){
										root.insertBefore(importElem, firstChild);
									}
								}
							}
						}
						String newValue = new StringBuilder().append(expectedPrefix).append(":").append(entry.getValue().getSchemaRoot()).toString();
						replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), newValue);
					}
					// As in updateSchemaFile, the file is overwritten with four-space indentation,
					// and true is returned only after the write succeeds.
					TransformerFactory factory = TransformerFactory.newInstance();
					try {
						Transformer tran = factory.newTransformer();
						tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
						tran.setOutputProperty("indent", "yes");
						DOMSource domSource = new DOMSource(doc);
						tran.transform(domSource, new StreamResult(schemaFile));
						isUpdated = true;
					} catch (TransformerConfigurationException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					} catch (TransformerException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					}
				} catch (ParserConfigurationException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				} catch (SAXException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			}
		}
		return isUpdated;		
	}

}
