/*
 * Points the schema references of one process activity at DrariRex schemas during post-migration.
 * The constructor stores the activity, its process, two maps of schema details, the project and a
 * shared result map. updateSchema picks a branch by the type of the activity's default
 * configuration object: End, Mapper, JMS sender, Parse XML or Assign (the last delegates to
 * updateBWAssignActivity). Branches either rewrite an external schema file through
 * updateSchemaFile or edit the process model inside RecordingCommands run on the
 * XpdResourcesPlugin editing domain, then refresh the input tab through updateInputTab. Each
 * activity that changes is recorded in updatedActivityNames under its name.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

/**
 * This class provides the implementation for migrating activity extension
 * property's.
 */
public class ActivityExtensionSchemaUpdateStrategy extends ActivitySchemaUpdateStrategy {

	/**
	 * Process that owns the activity; used to look up variables, the process interface and schema
	 * imports, and to derive the process file's path on disk.
	 */
	private Process process;
	/**
	 * Schema details whose keys are matched as substrings against element names, XSLT text, QName
	 * local parts or schema file text; values supply the absolute schema path, schema root, old
	 * schema name and shared resource name.
	 */
	private Map<String, JsonSchemaInfo> jsonObjects;
	/**
	 * Second set of schema details, read only by updateBWAssignActivity, where keys are matched
	 * against the Assign activity's process variable name.
	 */
	private Map<String, JsonSchemaInfo> varjsonObjects;
	/**
	 * Project of the process. Its parent's location serves as the base folder for End schema
	 * paths, and its own location is used to rebuild the process file's absolute path.
	 */
	private IProject project;
	/**
	 * Result map shared with the caller. Keys are activity names, plus "_error_"-prefixed names
	 * for DrariRex palette activities.
	 */
	private Map<String, Boolean> updatedActivityNames;
	/**
	 * Activity being migrated; updateSchema casts it to ActivityExtension with no check.
	 */
	private Activity activity;
	
	/**
	 * @param activity
	 * @param process
	 * @param jsonObjects
	 * @param varjsonObjects
	 * @param project
	 * @param updatedActivityNames
	 * @param logger
	 */
	public ActivityExtensionSchemaUpdateStrategy(Activity activity, Process process, Map<String, JsonSchemaInfo> jsonObjects,
			Map<String, JsonSchemaInfo> varjsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger) {
		// The superclass keeps the logger, and later branches read it through the inherited logger
		// field.
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.varjsonObjects = varjsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity = activity;
	}
	
	/**
	 * Dispatches on the activity's configuration object: End, Mapper, JMS sender, Parse XML or
	 * Assign. Each branch points schema references at the DrariRex schemas and records which
	 * activities changed. Model edits run as recording commands on the shared editing domain.
	 */
	@Override
	@SuppressWarnings("restriction")
	public void updateSchema() {
		// This cast throws ClassCastException when the activity is not an ActivityExtension,
		// before any branch runs.
		ActivityExtension actExtension = (ActivityExtension) activity;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		// The type of this default configuration object chooses the branch below. Only one of the
		// instanceof tests can match, because they test distinct configuration types.
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		
		if (object instanceof End) {
			// The End activity's input variable is found by name in the process. When none is
			// found, the End branch does nothing.
			Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, actExtension.getInputVariable());
			if (processVar != null) {
				// This is the "element" attribute of the variable's DOM element. Each key of
				// jsonObjects is searched for in it as a substring to decide whether the element
				// is a DrariRex one.
				String elementName = processVar.getElement().getAttribute("element");
				if (elementName != null) {
					ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
					// Takes the text between the first "{" and the first "}" of the process
					// output. For example, "{/Proj/Schemas/End.xsd}Root" yields
					// "/Proj/Schemas/End.xsd". An output without both braces, "{" first, holds no
					// schema location, and the activity is left as it is.
					if (pInterface.getOutput().indexOf("}") <= pInterface.getOutput().indexOf("{")) {
						return;
					}
					String relativeSchemaLocation = pInterface.getOutput().substring(pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));
					
					// The schema file path is the workspace folder followed by the relative
					// location, for example "/home/ws" + "/Proj/Schemas/End.xsd" gives
					// "/home/ws/Proj/Schemas/End.xsd". The join therefore needs the relative
					// location to start with a separator.
					String projectWorkspace = project.getParent().getLocation().toString();
					File endSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
					String namespace = processVar.getXSDElement().getTargetNamespace();
					
					// isInline is set as soon as any key matches the element name. It then blocks
					// the non-inline pass below, even when no entry ends up applied.
					boolean isInline = false;
					for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						if (elementName.contains(entry.getKey())) {
							isInline = true;
							boolean isUpdated = false;
							if (!SchemaUpdateHelper.isEmpty(pInterface.getInput())) {
								// If the process input has no "}", the whole input string is
								// compared. Otherwise only the text between the braces is
								// compared, for example "{/Proj/Schemas/End.xsd}In" gives
								// "/Proj/Schemas/End.xsd".
								String pInterfaceInput = pInterface.getInput().indexOf("}") < 0 ? pInterface.getInput() : pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));   
								// When input and output point at the same schema file, that file
								// is taken as already migrated, and it is not rewritten again.
								if (pInterfaceInput.equals(relativeSchemaLocation)) {
									/* Drarirex schema(s) already imported in Input tab. */
									isUpdated = true;
								}
							}
							if (!isUpdated) {
								if (endSchemaFile.exists()) {
									// The schema file is rewritten only when it exists on disk.
									// The true flag is passed on to updateSchemaFile, and its
									// boolean result decides whether the model edit below runs.
									isUpdated = updateSchemaFile(project, endSchemaFile, entry, true);
									// The project is saved and the file refreshed so that the
									// workspace sees the rewritten schema before the model is
									// edited against it.
									SchemaUpdateHelper.saveProjectProcessActivity(project);
									SchemaUpdateHelper.refreshLocal(endSchemaFile);
								}
							}
							// If the entry was neither already migrated nor rewritten, the loop
							// moves on to the next matching entry.
							if (isUpdated) {
								SchemaUpdateHelper.refreshProject(project);
								TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
								if (editingDomain != null) {
									// The command clears the process output and deletes the old
									// input variable. It then loads the DrariRex schema, imports
									// its root element, sets the output to that element, creates a
									// new typed input variable, refreshes the report and updates
									// the input tab, all in one undoable transaction.
									RecordingCommand command = new RecordingCommand(editingDomain) {
										@Override
										protected void doExecute() {
											pInterface.setOutput(null);
											ModelHelper.INSTANCE.updateActivityReport(activity);
	
											/* Delete input variable */
											BWProcessBuilder.INSTANCE.deleteVariable(processVar);
											
											URI.createPlatformResourceURI(endSchemaFile.getAbsolutePath(), true);
											SchemaUpdateHelper.getQName(namespace, entry.getValue().getSchemaRoot());
	
											XSDElementDeclaration XSDElement = null;
											XSDSchema xsdSchema = null;
	
											// The DrariRex schema is loaded, or fetched if already
											// loaded, from its absolute file path into the editing
											// domain's resource set. This keeps it in the same
											// resource set as the process model.
											URI schemaURI = org.eclipse.emf.common.util.URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
											ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
											Resource schemaResource = resourceSet.getResource(schemaURI, true);
											EList<EObject> projContents = schemaResource.getContents();
											// The first root object of the resource is taken as
											// the schema, and the root element is resolved by
											// name. The steps after this need XSDElement to be
											// non-null, so the schema must have content.
											if (projContents.size() > 0) {
												xsdSchema = (XSDSchema) projContents.get(0);
												XSDElement = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
											}
											
											BWProcessImportHandler importHandler = new BWProcessImportHandler(actExtension);
											// ensureImported adds an import for the element's
											// schema to the process that owns the activity, so
											// that the element can be referenced from the output
											// and the variable.
											importHandler.ensureImported(XSDElement);
											
											String tns = XSDElement.getTargetNamespace();
											if (tns != null && !tns.isEmpty()){
												// The output uses the same "{namespace}name" form
												// that was parsed earlier. For example, namespace
												// "urn:a" and name "Root" give "{urn:a}Root"; with
												// no namespace only "Root" is stored.
												pInterface.setOutput("{"+tns+"}" + XSDElement.getName());
											} else {
												pInterface.setOutput(XSDElement.getName());
											} 
											
											/* Create an input variable */
											Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(activity);
											// The activity is pointed at the new variable by name
											// before the variable is typed, so that the report
											// refresh that follows sees the new binding.
											actExtension.setInputVariable(inputVariable.getName());
											inputVariable.setXSDElement(XSDElement);	
											
											ModelHelper.INSTANCE.updateActivityReport(activity);	
											// The target namespace and true are passed on here,
											// unlike the other branches, which pass null.
											updateInputTab(actExtension,entry, tns, true);
										}
									};
									
									// Running the command through the command stack makes all the
									// edits above happen inside one write transaction.
									editingDomain.getCommandStack().execute(command);
									updatedActivityNames.put(activity.getName(), false);
									// Only the first entry whose update succeeds is applied to an
									// End activity.
									break;
								}
							}
						}
					}
					
					// This path runs when no key matches the element name. Here the End schema
					// file itself may refer to DrariRex schemas, so every entry is tried against
					// that file.
					if (!isInline) {
						boolean atLeastOneUpdated = false;
						for (Map.Entry<String, JsonSchemaInfo> var : jsonObjects.entrySet()) {
							boolean isUpdated = false;
							// When the process input is empty, neither test below runs and the
							// entry is not applied.
							if (!SchemaUpdateHelper.isEmpty(pInterface.getInput())) {
								String pInterfaceInput = pInterface.getInput().indexOf("}") < 0 ? pInterface.getInput() : pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));   
								if (pInterfaceInput.equals(relativeSchemaLocation)) {
									/* Drarirex schema(s) already imported in Input tab. */
									isUpdated = true;
									atLeastOneUpdated = true;
									// An input that already points at this schema counts as
									// updated, so the activity is still refreshed and recorded.
									continue;
								} else if (endSchemaFile.exists()) { 
									// Unlike the inline path, false is passed on here. Each entry
									// that changes the file triggers a project refresh.
									isUpdated = updateSchemaFile(project, endSchemaFile, var, false);
									if (isUpdated) {
										atLeastOneUpdated = true;
										SchemaUpdateHelper.refreshProject(project);
									}
								}
							}
						}
						if (atLeastOneUpdated) {
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IPath location = Path.fromOSString(endSchemaFile.getAbsolutePath());
							// The java.io file is mapped back to a workspace IFile. DEPTH_ZERO
							// refreshes that one file only, so the model reload sees the new
							// content.
							IFile ifile = workspace.getRoot().getFileForLocation(location);
							try {
								ifile.refreshLocal(IResource.DEPTH_ZERO, null);
							} catch (CoreException e1) {
								e1.printStackTrace();
							}
							TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if (editingDomain != null) {
								RecordingCommand command = new RecordingCommand(editingDomain) {
									@Override
									protected void doExecute() {
										// Every entry is passed to updateInputTab with a null
										// namespace, not just the entries that changed the file.
										for (final Map.Entry<String, JsonSchemaInfo> var : jsonObjects.entrySet()) {
											updateInputTab(actExtension,var, null, false);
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
		}
		// The whole Mapper branch, including its file rewrite, runs inside a single recording
		// command.
		if(object instanceof Mapper)   {
			TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			if (editingDomain != null) {
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						Mapper mapper = (Mapper) object;
						QName oldQName = mapper.getInputQName();
						String mapperNamespace = oldQName.getNamespaceURI();
						// The mapper's input namespace is looked up among the process's XSD
						// imports. A location means the schema is an external file, and null means
						// the path that reads the inline XSLT mapping below is taken.
						String location = SchemaUpdateHelper.getImportNamespaceLocation(process, mapperNamespace, "http://www.w3.org/2001/XMLSchema"); 
						if(location != null){ 
							URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
							URI processURI = process.eResource().getURI();
							String projectAbsolutePath = projectURI.toPlatformString(true);
							// Rebuilds the process file's path on disk. For example, project
							// location "/ws/Proj" gives "/ws/Proj"; the trailing "Proj" is removed
							// to give "/ws/"; the process URI "/Proj/Proc/a.bwp" loses its leading
							// slash. Joined, this gives "/ws/Proj/Proc/a.bwp". Pattern.quote keeps
							// regex characters in the name literal.
							String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
							File processFile = new File(processAbsolutePath);
							File parentFolder = new File(processFile.getParent());
							// The import location is relative to the folder of the process file,
							// so it is resolved against that folder.
							File file = new File(parentFolder, location);
							boolean atleastOneUpdate = false;
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {	
								boolean isUpdated = updateSchemaFile(project, file, entry, false);
								if (isUpdated) {
									atleastOneUpdate = true;
								}
							}
							if (atleastOneUpdate) {
								SchemaUpdateHelper.refreshProject(project);
								for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(actExtension,entry, null, false);
								}
								String xslt = actExtension.getInputDataBinding().getText();
								updatedActivityNames.put(activity.getName(), false);
							}	
						}else{
							if (actExtension.getInputDataBinding() != null) {
								String xslt = actExtension.getInputDataBinding().getText();
								if (xslt != null && !xslt.isEmpty()) {
									// The XSLT is parsed into a binding tree, and only the
									// top-level children are searched for templates.
									StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);				            						
									ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
									XSDElementDeclaration xsdElemDecl = null;
									XSDSchema xsdSchema = null;
									boolean isUpdated = false;
									for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if (xslt.contains(entry.getKey())) {
											// Both are reset for each entry, so that a schema
											// resolved for an earlier entry cannot trigger an
											// import for this one.
											xsdElemDecl = null;
											xsdSchema = null;
											File drarirexSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
											if (!drarirexSchemaFile.exists()) {
												// A missing schema file is logged at INFO and the
												// entry is skipped. Nothing is loaded for it.
												SchemaUpdateHelper.logMsg(logger, 
														"INFO", "postmigration.schemaFileNotExist.message", new Object[] {entry.getValue().getAbsoluteSchemaPath()});
												continue;
											}
											String nameSpaceUri = SchemaUpdateHelper.getTargetNameSpace(entry);

											for (Binding binding : bindings) {
												if (binding instanceof TemplateBinding) {
													TemplateBinding templateBinding = (TemplateBinding) binding;
													List<Binding> children = templateBinding.getChildArrayCopy();
													for (Binding child : children) {
														// When an If, ForEach or ForEachGroup wraps the
														// mapping, only its first child is examined, and
														// only one level deep.
														if ((child instanceof IfBinding) || (child instanceof ForEachBinding) || (child instanceof ForEachGroupBinding)) {
															if (child.hasChildren()) {
																child = child.getChild(0);
															}
														}
														// A child matches when its element local name equals
														// the entry's old schema name. Each match loads the
														// schema and rewrites that binding in place inside
														// stylesheetBinding.
														if (child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())) {
															URI schemaURI = org.eclipse.emf.common.util.URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
															ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
															Resource schemaResource = resourceSet.getResource(schemaURI, true);
															EList<EObject> projContents = schemaResource.getContents();
															if (projContents.size() > 0) {
																xsdSchema = (XSDSchema) projContents.get(0);
																xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
																
																updateMappings(child, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
																
																isUpdated = true;
															}
														}
													}
												}
											}
											// The import and the new input QName are set only when
											// a declaration was resolved, which also guarantees
											// that xsdSchema was loaded.
											if (xsdElemDecl != null) {
												
												URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
												URI processURI = process.eResource().getURI();
												String projectAbsolutePath = projectURI.toPlatformString(true);
												String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
												URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
												URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
												// deresolve makes the schema URI relative to the
												// process file. For example, base
												// ".../Proj/Proc/a.bwp" and schema
												// ".../Proj/Schemas/D.xsd" give "../Schemas/D.xsd",
												// which becomes the import's schemaLocation.
												URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
												
												SchemaUpdateHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
												QName qName = SchemaUpdateHelper.getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());
												mapper.setInputQName(qName);
												try {
													ProcessReportUtils.updateReport(activity);
												} catch (Exception e) {
													e.printStackTrace();
												}    
											}
											// The binding text is written back for every entry
											// whose key appears in the XSLT, with the serialised
											// stylesheet passed for both arguments.
											BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
										}
									}
									// The activity is recorded only when at least one binding
									// matched an old schema name.
									if (isUpdated) {
										updatedActivityNames.put(activity.getName(), false);
									}
								}
							}
						}
					}
				};
				editingDomain.getCommandStack().execute(command);
			}
		}
		else if (object instanceof JMSSenderActivityConfiguration) {
			// isUpdated is set only by the direct body-type match. It decides the final input-tab
			// refresh and the save after the loop.
			Boolean isUpdated = false;
			if (actExtension.getInputDataBinding() != null) {
				String xslt = actExtension.getInputDataBinding().getText();
				if (xslt != null && !xslt.isEmpty()) {
					JMSSenderActivityConfiguration jmsSender = (JMSSenderActivityConfiguration) object;
					for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						// A body type whose local name contains the key is switched straight to
						// the DrariRex type. Otherwise the inline schema that declares the body
						// type is inspected.
						if (jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey())) {
							isUpdated = true;
							TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if (editingDomain != null) {
								RecordingCommand command = new RecordingCommand(editingDomain) {
									@Override
									protected void doExecute() {
										URI schemaURI = org.eclipse.emf.common.util.URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
										ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
										Resource schemaResource = resourceSet.getResource(schemaURI, true);
										EList<EObject> projContents = schemaResource.getContents();
										if (projContents.size() > 0) {
											XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
											// The schema root is resolved as a type definition
											// here, not as an element, and that type's namespace
											// and name become the new body type.
											XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
											
											URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											String projectAbsolutePath = projectURI.toPlatformString(true);
											String processAbsolutePath = "";
											if(process.eResource() != null) {
												URI processURI = process.eResource().getURI();
												processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
											} else {
												// Used when the process has no resource: the project
												// path plus the project-relative "<process
												// name>.bwp" path. For example, "/ws/Proj" +
												// "/a.bwp" gives "/ws/Proj/a.bwp".
												processAbsolutePath = projectAbsolutePath + project.getFile(process.getName() + ".bwp").getProjectRelativePath().makeAbsolute().toOSString();  
											}
											URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
											URI relativeURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true).deresolve(baseURI, true, true, false);
											
											SchemaUpdateHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
											
											// The input editor's type definition is cleared before
											// the body type is replaced.
											jmsSender.setInputEditorXMLTypedefinition(null);
											jmsSender.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));
											try {
												ProcessReportUtils.updateReport(activity);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								};
								editingDomain.getCommandStack().execute(command);
							}
						} else {
							String schemaFilePath = entry.getValue().getAbsoluteSchemaPath();
							
							if (schemaFilePath != null) {
								File schemaFile = new File(schemaFilePath);
								if (schemaFile != null && schemaFile.exists()) {
									String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
									// The second argument is passed as false here. A null result
									// or null schema list leaves this entry unapplied.
									Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
									if (bxTypes != null) {
										List<?> inlineSchemas = bxTypes.getSchemas();
										if (inlineSchemas != null) {
											for (Object obj : inlineSchemas) {
												if (obj instanceof XSDSchema) {
													XSDSchema inlineSchema = (XSDSchema) obj;
													// Only the inline schema whose target namespace
													// equals the body type's namespace is handled, and
													// the break below stops after the first such schema.
													if (inlineSchema
															.getTargetNamespace() != null && inlineSchema
																	.getTargetNamespace().equals(jmsSender.getBodyTypeQName().getNamespaceURI())) {
														boolean containsNS = false;
														boolean containsnewNS = false;
														Map<String,String> namespacesMap =  inlineSchema.getQNamePrefixToNamespaceMap();
														if(namespacesMap != null){
															for (Map.Entry<String, String> nsEntry : namespacesMap.entrySet()) {
																String currNamespace = nsEntry.getValue();
																// containsNS looks for the shared resource name up
																// to its last dot in any declared namespace; for
																// example, "abc.def" is searched as "abc". The name
																// is therefore expected to contain a dot.
																String sr =entry.getValue().getSharedResourceName();
																if(currNamespace.contains(sr.substring(0, sr.lastIndexOf(".")))){
																	containsNS = true;
																}
																// containsnewNS means the DrariRex namespace is
																// already declared, so the inline schema is treated
																// as migrated and only the input tab is refreshed.
																if(expectedNamespace.equals(currNamespace)){
																	containsnewNS = true;
																}
															}
														}
														// The inline schema is edited only when it refers to
														// the old shared resource and does not yet declare
														// the new namespace, so running this again does not
														// add a second import.
														if(containsNS && !containsnewNS){
															QName oldQname = jmsSender.getBodyTypeQName();
															XSDElementDeclaration root = inlineSchema.resolveElementDeclaration(jmsSender.getBodyTypeQName().getLocalPart());
															String expectedPrefix = null;
															
															if (namespacesMap != null && root.getElement() != null) {
																// The prefix is reassigned after being declared, so
																// it is not effectively final. The one-element array
																// carries it into the command.
																expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap, "tns");
																final String[] arr = new String[1];
																arr[0] = expectedPrefix;
																TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
																if (editingDomain != null) {
																	RecordingCommand command = new RecordingCommand(editingDomain) {
																		@Override
																		protected void doExecute() {
																			jmsSender.setInputEditorXMLTypedefinition(null);
																			
																			// The new prefix is mapped to the DrariRex namespace
																			// before the import is added and the element is
																			// rewritten with that prefix.
																			namespacesMap.put(arr[0], expectedNamespace);
																			URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
																			String projectAbsolutePath = projectURI.toPlatformString(true);
																			String processAbsolutePath = "";
																			if(process.eResource() != null) {
																				URI processURI = process.eResource().getURI(); 
																				processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
																			} else {
																				processAbsolutePath = projectAbsolutePath + project.getFile(process.getName() + ".bwp").getProjectRelativePath().makeAbsolute().toOSString();
																			}
																			URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
																			URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
																			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
																			//import schema tag
																			XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument());
																			Element importElem = elemBld.createElement("import");
																			importElem.setAttribute("namespace", expectedNamespace);
																			importElem.setAttribute("schemaLocation", relativeURI.toString());
																			
																			if(root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null) {
																				root.getElement().getParentNode().insertBefore(importElem, root.getElement().getParentNode().getFirstChild());
																			}
																			
																			// The replacement is the new prefix, a colon and the
																			// schema root; prefix p and root R give "p:R".
																			String newValue = arr[0] + ":" + entry.getValue().getSchemaRoot();
																			// replace the old schema name with the prefixed schema root in the inline xsd
																			replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue);	
																			
																			// The edited DOM is written back into the process's
																			// inline types.
																			BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);
																			// The body type keeps its old QName because the
																			// inline element itself stays in place and now
																			// refers to the DrariRex type.
																			jmsSender.setBodyTypeQName(oldQname);
																			try {
																				ProcessReportUtils.updateReport(activity);
																			} catch (Exception e) {
																				SchemaUpdateHelper.logMsg(logger, 
																						"ERROR", "postmigration.exception", new Object[] {e.getMessage()});
																			}    
																		}
																	};
																	editingDomain.getCommandStack().execute(command);
																	// The input tab is refreshed in a separate command,
																	// after the schema edit has been committed.
																	RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
																		@Override
																		protected void doExecute() {
																			for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
																				updateInputTab(actExtension,entry, null, false);
																			}
																		}
																	};
																	editingDomain.getCommandStack().execute(refreshCommand);
																}
															}
														}
														if(containsnewNS){
															TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
															RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
																@Override
																protected void doExecute() {
																	for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
																		updateInputTab(actExtension,entry, null, false);
																	}
																}
															};
															editingDomain.getCommandStack().execute(refreshCommand);
														}
														// Inline schemas after the first one with a matching
														// namespace are not examined.
														break;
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
				if(isUpdated) {
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// After a direct match the input tab is refreshed with true for
								// every entry. The working copy is then saved only if the edits
								// left it dirty.
								updateInputTab(actExtension,entry, null, true);
							}
						}
					};
					editingDomain.getCommandStack().execute(refreshCommand);
					
					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(actExtension);
					if (wc != null && wc.isWorkingCopyDirty()) {
						try {
							wc.save();
						} catch (IOException e) {
							SchemaUpdateHelper.logMsg(logger, 
									"ERROR", "postmigration.exception", new Object[] {e.getMessage()});
							e.printStackTrace();
						}
					}
				} 
			}
		}
		else if (object instanceof ParseXml) {
			// Parse XML works in two stages: a direct switch of the output type for keys found in
			// its local name, and then a rewrite of any external schema file it imports.
			ParseXml parseXML = (ParseXml) object;
			for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
				if (parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey())) {
					File drarirexSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					// The file is checked before the resource is loaded. A missing file is
					// logged and the entry is skipped.
					if (!drarirexSchemaFile.exists()) {
						SchemaUpdateHelper.logMsg(logger, 
								"INFO", "postmigration.schemaFileNotExist.message", new Object[] {entry.getValue().getAbsoluteSchemaPath()});
						continue;
					}
					URI schemaURI = org.eclipse.emf.common.util.URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					Resource schemaResource = resourceSet.getResource(schemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
						// As in the JMS branch, the schema root is resolved as a type, and that
						// type's QName becomes the output element QName.
						XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if (editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								@Override
								protected void doExecute() {
									URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
									URI processURI = process.eResource().getURI();
									String projectAbsolutePath = projectURI.toPlatformString(true);
									String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
									URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
									URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
									URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
									
									SchemaUpdateHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
									
									parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));
									try {
										ProcessReportUtils.updateReport(activity);
									} catch (Exception e) {
										SchemaUpdateHelper.logMsg(logger, 
												"ERROR", "postmigration.exception", new Object[] {e.getMessage()});
									}    
								}
							};
							editingDomain.getCommandStack().execute(command);
						}
						RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(actExtension, entry, null, true);
								}
							}
						};
						editingDomain.getCommandStack().execute(refreshCommand);
						updatedActivityNames.put(activity.getName(), false);
					}
				}
			}
			// The QName is read again here, so when the first stage has already replaced it, the
			// import lookup uses the DrariRex namespace.
			QName oldQName = parseXML.getOutputElementQName();
			String parserNamespace =oldQName.getNamespaceURI();
			String location = SchemaUpdateHelper.getImportNamespaceLocation(process, parserNamespace, "http://www.w3.org/2001/XMLSchema");
			// Only import locations that contain ".xsd" are treated as schema files to rewrite.
			if(location!= null  && location.contains(".xsd")){
				URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
				URI processURI = process.eResource().getURI();
				String projectAbsolutePath = projectURI.toPlatformString(true);
				String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
				File processFile = new File(processAbsolutePath);
				File parentFolder = new File(processFile.getParent());
				File schemafile = new File(parentFolder, location);
				boolean atleastOneUpdate = false;
				for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					File drarirexSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if (!drarirexSchemaFile.exists()) {
						SchemaUpdateHelper.logMsg(logger, 
								"INFO", "postmigration.schemaFileNotExist.message", new Object[] {entry.getValue().getAbsoluteSchemaPath()});
						continue;
					}
					// Every entry whose DrariRex file exists is tried against the same imported
					// schema file. Any success triggers the refresh and the input-tab update
					// below.
					boolean isUpdated = updateSchemaFile(project, schemafile, entry, false);
					if (isUpdated) {
						atleastOneUpdate = true;
					}
				}
				if (atleastOneUpdate) {
					
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IPath loc = Path.fromOSString(schemafile.getAbsolutePath());
					IFile ifile = workspace.getRoot().getFileForLocation(loc);
					try {
						ifile.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException e1) {
						SchemaUpdateHelper.logMsg(logger, 
								"ERROR", "postmigration.exception", new Object[] {e1.getMessage()});
					}
					
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(actExtension, entry, null, false);
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
					}
					updatedActivityNames.put(activity.getName(), false);
				}
			}
		}else if (object instanceof BWAssign) {
			// The fields are passed on explicitly. The method reads them as parameters rather than
			// through this object.
			updateBWAssignActivity(activity, process, project, jsonObjects, varjsonObjects, updatedActivityNames, logger);
		}
		
		// DrariRex palette activities are recorded with true, plus an "_error_"-prefixed key
		// with false. All other updated activities are recorded with false only.
		if ((object instanceof CIRequestResponse || object instanceof CIRequest || object instanceof CIEventReceiver || object instanceof IBRequest)) {
			updatedActivityNames.put(activity.getName(), true);
			updatedActivityNames.put("_error_" + activity.getName(), false);
		}
	}
	
	/**
	 * This method update the Assign activity.
	 * @param activity - Update activity.
	 * @param process - BW process.
	 * @param project - Current working project.
	 * @param jsonObjects - drarirex schema details.
	 * @param varjsonObjects - drarirex schema details.
	 * @param updatedActivityNames - Save activity name in this list after updating schema successfully.
	 * @param logger - Write migration messages in post-migration summary file.
	 */
	private void updateBWAssignActivity(Activity activity, final Process process, 
			final IProject project, final Map<String, JsonSchemaInfo> jsonObjects, final Map<String, JsonSchemaInfo> varjsonObjects,
			final Map<String, Boolean> updatedActivityNames, final LoggerWidget logger) {
		// The configuration is read again and cast to BWAssign, so this method must only be called
		// for Assign activities.
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final BWAssign assign = (BWAssign) object;
		for (final Map.Entry<String, JsonSchemaInfo> entry : varjsonObjects.entrySet()) {
			// Stage one applies varjsonObjects entries whose key is a substring of the Assign's
			// process variable name.
			if (assign.getProcessVariable().contains(entry.getKey())) {
				File drarirexSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				if (!drarirexSchemaFile.exists()) {
					SchemaUpdateHelper.logMsg(logger, 
							"INFO", "postmigration.schemaFileNotExist.message", new Object[] {entry.getValue().getAbsoluteSchemaPath()});
					continue;
				}
				URI schemaURI = org.eclipse.emf.common.util.URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if (projContents.size() > 0) {
					XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
					if (xsdSchema.getContents() != null) {
						List<XSDSchemaContent> contents = xsdSchema.getContents();
						for (XSDSchemaContent c : contents) {
							if (c instanceof XSDElementDeclaration) {
								final XSDElementDeclaration elem = (XSDElementDeclaration) c; 
								// Only top-level element declarations are searched, and the one
								// named as the entry's schema root is used.
								if (elem.getName().equals(entry.getValue().getSchemaRoot())) {
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											@Override
											protected void doExecute() {
												// The variable is replaced rather than retyped: the
												// old one is deleted and a new one with the same
												// name is created for the DrariRex element, and the
												// Assign is pointed at it.
												Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
												String varName = assignVar.getName();
												BWProcessBuilder.INSTANCE.deleteVariable(assignVar);
												Variable newVar =  BWProcessBuilder.INSTANCE.createVariable(process, varName, elem, false);
												assign.setProcessVariable(newVar.getName());
												ModelHelper.INSTANCE.updateActivityReport(activity);
											}
										};
										editingDomain.getCommandStack().execute(command);
										// The refresh walks jsonObjects, not varjsonObjects, with
										// true, so every schema entry updates the input tab.
										RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
											@Override
											protected void doExecute() {
												for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
													updateInputTab((ActivityExtension) activity, entry, null, true);
												}
											}
										};
										editingDomain.getCommandStack().execute(refreshCommand);
										updatedActivityNames.put(activity.getName(), false);
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Stage two handles a variable typed by an imported schema file. An untyped variable ends
		// the method here.
		Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
		if (assignVar.getXSDElement() == null) {
			return;
		}
		String assignNamespace = assignVar.getXSDElement().getTargetNamespace();
		String location = SchemaUpdateHelper.getImportNamespaceLocation(process, assignNamespace, "http://www.w3.org/2001/XMLSchema");
		if (location != null && location.contains(".xsd")) {
			URI projectURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
			URI processURI = process.eResource().getURI();
			String projectAbsolutePath = projectURI.toPlatformString(true);
			// The process file path is derived in the same way as in the Mapper branch, and the
			// import location is resolved against the process folder.
			String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
			File processFile = new File(processAbsolutePath);
			File parentFolder = new File(processFile.getParent());
			final File schemafile = new File(parentFolder, location);
			if (schemafile.exists()) {
				TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				if (editingDomain != null) {
					RecordingCommand command = new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							// The schema text is read with the platform default charset only to
							// test which entries it mentions. The file rewrite itself happens in
							// updateSchemaFile.
							String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());
							boolean isActivityUpdated = false;
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// only schemas referring to this drarirex schema are updated
								if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())) {
									// The result of updateSchemaFile is not checked. Any entry
									// found in the text marks the activity as updated.
									updateSchemaFile(project, schemafile, entry, true);
									isActivityUpdated = true;
								}
							}
							if (isActivityUpdated) {
								updatedActivityNames.put(activity.getName(), false);
							}
						}
					};
					editingDomain.getCommandStack().execute(command);
					RecordingCommand refreshCommand = new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab((ActivityExtension) activity, entry, null, false);
							}
						}
					};
					editingDomain.getCommandStack().execute(refreshCommand);
					// The working copy of the activity's model is saved only when dirty, and a
					// failed save is logged as an error.
					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
					if (wc != null && wc.isWorkingCopyDirty()) {
						try {
							wc.save();
						} catch (IOException e) {
							SchemaUpdateHelper.logMsg(logger, 
									"ERROR", "postmigration.exception", new Object[] {e.getMessage()});
						}
					}
				}
			}
		}
	}
}
