/*
 * Rewrites the schema references of one BPEL activity extension so they point at new schema files,
 * each described by a JsonSchemaInfo entry. updateSchema reads the activity's configuration object
 * and branches on its type: End, Mapper, JMS sender, XML parser or BW Assign. Each branch edits
 * schema files on disk or the process model, then remaps the input XSLT through the updateInputTab
 * overloads. Model edits run as RecordingCommands on the editing domain that XpdResourcesPlugin
 * shares, and outcomes are written into the caller's updatedActivityNames map. Static helpers look
 * up, test and add process imports by namespace and import type.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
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
 * Each instance is bound to a single activity and its owning process, fixed at construction;
 * updateSchema can then be called to apply the entries in jsonObjects and varJsonObjects to that
 * activity.
 */
public class ActivityExtensionSchemaUpdateStrategy extends AbstractSchemaUpdateStrategy {
	/**
	 * The process that owns the activity; its imports, variables, namespace map and inline schemas
	 * are read and modified in place.
	 */
	private org.eclipse.bpel.model.Process process;
	
	/**
	 * Entries keyed by a string that is matched as a substring against schema references such as
	 * element names, XSLT text and QName local parts; the value locates the new schema file and
	 * its root.
	 */
	private Map<String, JsonSchemaInfo> jsonObjects;
	
	/**
	 * Entries consulted only by the BW Assign branch, where the key is matched as a substring of
	 * the assigned process variable's name.
	 */
	private Map<String, JsonSchemaInfo> varJsonObjects;
	
	/**
	 * Used to resolve workspace and file-system paths, to refresh resources and as the target of
	 * schema-file rewrites.
	 */
	private IProject project;
	
	/**
	 * Shared with the caller and written by updateSchema: an updated activity's name is put with
	 * false, and ADB plugin activities are put with true plus an "_error_" entry with false.
	 */
	private Map<String,Boolean> updatedActivityNames;
	
	private Activity activity;
	
	/**
	 * Passed unchanged to the five-argument updateInputTab calls.
	 */
	private String schemaType;

	
	/**
	 * Stores the given references without copying, so updatedActivityNames and the entry maps stay
	 * shared with the caller.
	 */
	public ActivityExtensionSchemaUpdateStrategy(final Activity activity,
			org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects,Map<String, JsonSchemaInfo> varJsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, 
			LoggerWidget logger,String schemaType) {
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.varJsonObjects = varJsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity = activity;
		this.schemaType = schemaType;
	}

	/**
	 * Dispatches on the activity's configuration object; at most one of the type branches runs,
	 * and the ADB check at the end runs independently of them.
	 */
	@Override
	public void updateSchema() {
		// The activity must be an ActivityExtension; any other Activity fails here with a
		// ClassCastException before any work is done.
		final ActivityExtension actExtension = (ActivityExtension) activity;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		
		// The End activity changes the process output: its output schema file is rewritten and the
		// output variable is rebuilt against the new root element.
		if (object instanceof End) { // Case: End Activity
			Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, actExtension.getInputVariable());
			if (processVar != null){
				// The "element" attribute of the variable's DOM element names the output element;
				// without it the End activity is left as it is.
				String elementName = processVar.getElement().getAttribute("element");
				if(elementName != null){
					ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
					// The output must hold a "{...}" part; the text between the first "{" and the
					// first "}" is the schema location. For example, "{/Proj/Schemas/End.xsd}Root"
					// gives "/Proj/Schemas/End.xsd". An output without both braces, "{" first, holds
					// no schema location, and the activity is left as it is.
					if (pInterface.getOutput().indexOf("}") <= pInterface.getOutput().indexOf("{")) {
						return;
					}
					final String relativeSchemaLocation = pInterface.getOutput().substring(pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));
					// The workspace folder plus the braced location gives the file, for example
					// "/home/ws" + "/Proj/Schemas/End.xsd" gives "/home/ws/Proj/Schemas/End.xsd".
					final String projectWorkspace = project.getParent().getLocation().toString();
					final File endSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
					// The namespace is read here, before the command below deletes processVar, so
					// the new QName can still be built from it.
					final String namespace = processVar.getXSDElement().getTargetNamespace();
					boolean isInline = false;
					// First pass, the inline case: an entry applies when its key occurs in the
					// output element name, and a match stops the second pass from running.
					for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						if (elementName.contains(entry.getKey())) {
							isInline = true;
							boolean isUpdated = false;
							if(!SchemaUpdateHelper.isEmpty(pInterface.getInput())){
								// The input may be "{location}name" or a bare value; only the
								// braced location is compared, so "{/Proj/S.xsd}In" gives
								// "/Proj/S.xsd".
								String pInterfaceInput = pInterface.getInput().indexOf("}") < 0 ? pInterface.getInput() : pInterface.getInput().substring(pInterface.getInput().indexOf("{")+1, pInterface.getInput().indexOf("}"));
								// When input and output share one schema file, the file is not
								// rewritten here; without an ADB service UUID the whole loop stops
								// with nothing changed and the second pass is still skipped.
								if(pInterfaceInput.equals(relativeSchemaLocation)){
									if(entry.getValue().getAdbServiceUUID() == null){
										break;
									}
									isUpdated = true;
								}
							}
								
							// The file is rewritten only if it exists, and the project activities
							// are saved and the file refreshed so the workspace sees the new
							// content before the model is edited.
							if(!isUpdated){
								if(endSchemaFile.exists()){
									isUpdated = updateSchemaFile(project,endSchemaFile,entry,true);	
									SchemaUpdateHelper.saveProjectProcessActivity(project);
									SchemaUpdateHelper.refreshLocal(endSchemaFile);
								}
							}
							// Everything inside the command runs as one undoable change on the
							// shared command stack.
							if(isUpdated){
								SchemaUpdateHelper.refreshProject(project);
								TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
								if (editingDomain != null) {
									RecordingCommand command = new RecordingCommand(editingDomain) {
										
										@Override
										protected void doExecute() {
											
											// The output is cleared first and the report
											// refreshed, so the report no longer refers to the old
											// element when the old variable is deleted.
											pInterface.setOutput(null);
											
											ModelHelper.INSTANCE.updateActivityReport(activity);
											
											BWProcessBuilder.INSTANCE.deleteVariable(processVar);
											// The proxy refers to the schema root element by
											// QName, resolved against the rewritten schema file.
											URI baseURI=URI.createPlatformResourceURI(endSchemaFile.getAbsolutePath(), true);
											QName qName = SchemaUpdateHelper.getQName(namespace,entry.getValue().getSchemaRoot());
											XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(baseURI, qName);
											
											// The import for the proxy's schema is added to the
											// process before the output and the new input variable
											// refer to it.
											BWProcessImportHandler importHandler = new BWProcessImportHandler(actExtension);
											importHandler.ensureImported(proxyXSDElement);
											String tns = proxyXSDElement.getTargetNamespace();
											if(tns != null && !tns.isEmpty()){
												pInterface.setOutput("{" +tns+"}"+proxyXSDElement.getName());
											}else{
												pInterface.setOutput(proxyXSDElement.getName());
											}
											// The new input variable takes the proxy element, and
											// the activity's input variable name is switched to
											// it.
											Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(activity);
											actExtension.setInputVariable(inputVariable.getName());
											inputVariable.setXSDElement(proxyXSDElement);
											ModelHelper.INSTANCE.updateActivityReport(activity);
											updateInputTab(actExtension, entry, tns,true,schemaType);
										}
										
							
									};
									editingDomain.getCommandStack().execute(command);
									// The break means at most one entry is applied on the inline
									// path.
									updatedActivityNames.put(activity.getName(), false);
									break;
								}
							}
						}
					}
						
					
					// Second pass, for outputs not named by any key: every entry is tried with no
					// break, so several entries may each rewrite the same file.
					if(!isInline){
						boolean atLeastOneUpdated=false;
						for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							boolean isUpdated1 = false;
							// An empty process input skips the entry entirely; a shared schema
							// location counts as updated only for a DB requester or an entry with
							// a service UUID, and otherwise the file is rewritten with the inline
							// flag false.
							if(!SchemaUpdateHelper.isEmpty(pInterface.getInput())){
								String pInterfaceInput = pInterface.getInput().indexOf("}") < 0 ? pInterface.getInput() : pInterface.getInput().substring(pInterface.getInput().indexOf("{")+1, pInterface.getInput().indexOf("}"));
								if(pInterfaceInput.equals(relativeSchemaLocation)){
									if(entry.getValue().isDBRequester() || !(entry.getValue().getAdbServiceUUID() == null)){
										atLeastOneUpdated=true;
										isUpdated1 = true;
									}
								}else{
									if(endSchemaFile.exists()){
										isUpdated1 = updateSchemaFile(project,endSchemaFile,entry,false);	
										if(isUpdated1){
											atLeastOneUpdated=true;
											SchemaUpdateHelper.refreshProject(project);
										}
									}
								}
							}
						}
						// The file is refreshed once after all rewrites, then every entry's input
						// mapping is updated in one command.
						if (atLeastOneUpdated){
							//refresh
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IPath location = Path.fromOSString(endSchemaFile.getAbsolutePath());
							IFile ifile = workspace.getRoot().getFileForLocation(location);
							try {
								// DEPTH_ZERO refreshes only the file itself; a refresh failure is
								// printed and the update continues.
								ifile.refreshLocal(IResource.DEPTH_ZERO, null);
							} catch (CoreException coreEx) {
								coreEx.printStackTrace();
							}
							TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if (editingDomain != null) {
								RecordingCommand command = new RecordingCommand(editingDomain) {
									
									@Override
									protected void doExecute() {
										for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											updateInputTab(actExtension, entry,null,false,schemaType);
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
		} else if (object instanceof Mapper) { //  Mapper Activity
			// The whole Mapper update, including file rewrites, runs inside a single recording
			// command.
			TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			if (editingDomain != null) {
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						final Mapper mapper = (Mapper)object;
						// Mapper Input Tab XSD
						QName oldQName = mapper.getInputQName();
						String mapperNamespace = oldQName.getNamespaceURI();
						
						// When the process imports an XSD for that namespace, that schema file is
						// rewritten in place and the XSLT path below is skipped by the return.
						String location = SchemaUpdateHelper.getImportNamespaceLocation(process,mapperNamespace,"http://www.w3.org/2001/XMLSchema");
						if(location != null){
							// project.getLocation() is a file-system path, so converting through a
							// platform URI gives back the same path string, for example
							// "/home/ws/Proj".
							URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
							String projectAbsolutePath = projectURI.toPlatformString(true);
							String processAbsolutePath = "";
							if(process.eResource()!=null){
								URI processURI = process.eResource().getURI();
								// The trailing project name is cut with an end-anchored quoted
								// pattern and the process's platform path added without its
								// leading slash: "/home/ws/" + "Proj/Processes/Main.bwp" gives
								// "/home/ws/Proj/Processes/Main.bwp".
								processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
							}else{
								// Without a loaded resource the process is assumed to sit at the
								// project root as "<name>.bwp", for example
								// "/home/ws/Proj/Main.bwp" on a Unix-like system.
								processAbsolutePath = projectAbsolutePath+project.getFile(process.getName()+".bwp").getProjectRelativePath().makeAbsolute().toOSString();
							}
							File processFile = new File(processAbsolutePath);
							File parentFolder = new File(processFile.getParent());
							// The import location is relative to the folder that holds the process
							// file.
							File file = new File(parentFolder,location);
							
							boolean atleastOneUpdate = false;
							// Every entry is tried against the one file with no break; only a true
							// result from updateSchemaFile counts.
							for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								boolean isUpdated = updateSchemaFile(project,file,entry,false);	
								if(isUpdated){
									atleastOneUpdate = true;
								}
							}
							
							// The project refresh and input-tab updates happen only when some
							// entry changed the file, and within the same command.
							if(atleastOneUpdate){
								SchemaUpdateHelper.refreshProject(project);
								
								for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(actExtension, entry,null,false,schemaType);
								}
								
								updatedActivityNames.put(activity.getName(), false);
							}
							return;
						}
						
						// Without a schema import, the Mapper's input mapping XSLT is rewritten
						// directly against each entry whose key occurs in it.
						if(actExtension.getInputDataBinding() != null){
							String xslt = actExtension.getInputDataBinding().getText();
							if (xslt != null && !xslt.isEmpty()) {
								
								StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
								ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
								XSDElementDeclaration xsdElemDecl = null;
								XSDSchema xsdSchema = null;
								boolean isUpdated = false;
								for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									// Both results are reset for each matching entry, so a later
									// entry cannot reuse the schema of an earlier one.
									if (xslt.contains(entry.getKey())) {
										xsdElemDecl = null;
										xsdSchema = null;
										File adbSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
	
										// A missing schema file is logged at INFO and the entry is
										// skipped.
										if (!adbSchemaFile.exists()) {
	
											SchemaUpdateHelper.logMsg(logger,"INFO",
													"postmigration.schemaFileNotExist.message", new Object[] { 
															entry.getValue().getAbsoluteSchemaPath() });
											continue;
										}
										String nameSpaceUri = SchemaUpdateHelper.getTargetNameSpace(entry);
										// Only template children whose element local name equals
										// the entry's old schema name are reordered and remapped
										// to the new root element.
										for (Binding binding : bindings) {
											// populate the entire inputDataBinding
											if (binding instanceof TemplateBinding) {
												TemplateBinding templateBinding = (TemplateBinding) binding;
												ArrayList<Binding> children = templateBinding.getChildArrayCopy();
												for (Binding child : children) {
													if (child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())) {
														URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
														ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
														// Loading through the editing domain's resource set
														// keeps the schema in the same resource set as the
														// process model.
														Resource schemaResource = resourceSet.getResource(schemaURI, true);
														EList<EObject> projContents = schemaResource.getContents();
														if (projContents.size() > 0) {
															// The first content object of the loaded resource is
															// taken as the schema.
															xsdSchema = (XSDSchema) projContents.get(0);
															xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
															updateElementOrder(child);
															updateMappings(child, xsdElemDecl,
																	stylesheetBinding, nameSpaceUri,
																	entry,null);
															isUpdated = true;
														}
													}
												}
											}
										}
										// A root declaration is only set when a child matched for
										// this entry, and only then are the import and input QName
										// changed.
										if (xsdElemDecl != null) {
											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											String projectAbsolutePath = projectURI.toPlatformString(true);
											String processAbsolutePath = "";
											if(process.eResource()!=null){
												URI processURI = process.eResource().getURI();
												processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
											}else{
												processAbsolutePath = projectAbsolutePath+project.getFile(process.getName()+".bwp").getProjectRelativePath().makeAbsolute().toOSString();
											}
											URI baseURI = URI.createPlatformResourceURI( processAbsolutePath, true);
											URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
											// The import location is made relative to the process
											// file, for example "/home/ws/Proj/Schemas/a.xsd"
											// against "/home/ws/Proj/Processes/Main.bwp" gives
											// "../Schemas/a.xsd".
											URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
											SchemaUpdateHelper.addImport(process,xsdSchema.getTargetNamespace(),relativeURI.toString(),"http://www.w3.org/2001/XMLSchema");
											//update input QName
											QName qName = SchemaUpdateHelper.getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());
											// The Mapper's input QName now names the new root
											// element, so the input schema matches the remapped
											// XSLT.
											mapper.setInputQName(qName);
											try {
												ProcessReportUtils.updateReport(activity);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										// The serialized stylesheet is written back for every
										// entry whose key occurs in the XSLT, whether or not a
										// child matched.
										BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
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
		} else if (object instanceof JMSSenderActivityConfiguration) {
			// Case: JMS Send Activity
			Boolean isUpdated1 = false;
			if(actExtension.getInputDataBinding() != null){
				String xslt = actExtension.getInputDataBinding().getText();
				if (xslt != null && !xslt.isEmpty()) {
					
					JMSSenderActivityConfiguration jmsSender = (JMSSenderActivityConfiguration) object;
					for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						// Direct case: the body type's local part contains the key, so the body
						// type is replaced outright by the new schema's type.
						if( jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey())){
							isUpdated1=true;
							TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if (editingDomain != null) {
								RecordingCommand command = new RecordingCommand(editingDomain) {
									
									@Override
									protected void doExecute() {
										
										URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
										ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
										Resource schemaResource = resourceSet.getResource(schemaURI, true);
										EList<EObject> projContents = schemaResource.getContents();
										if (projContents.size() > 0) {
											XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
											// The schema root name is resolved as a type
											// definition, not an element, and the body type QName
											// becomes that type's namespace and name.
											XSDTypeDefinition xsdTypeDef =  xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											String projectAbsolutePath = projectURI.toPlatformString(true);
											String processAbsolutePath = "";
											if(process.eResource()!=null){
												URI processURI = process.eResource().getURI();
												processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
											}else{
												processAbsolutePath = projectAbsolutePath+project.getFile(process.getName()+".bwp").getProjectRelativePath().makeAbsolute().toOSString();
											}
											URI baseURI = URI.createPlatformResourceURI( processAbsolutePath, true);
											URI relativeURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true).deresolve(baseURI, true, true, false);
											SchemaUpdateHelper.addImport(process,xsdSchema.getTargetNamespace(),relativeURI.toString(),"http://www.w3.org/2001/XMLSchema");
											// The inline XML type definition is cleared so the
											// body type is taken from the QName set next.
											jmsSender.setInputEditorXMLTypedefinition(null);
											jmsSender.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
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
							// A direct match skips the inline-schema path for that entry and goes
							// on to the next entry.
							continue;
						}
						// The shared resource name without the part after its last dot, for
						// example "Orders.res" gives "Orders"; a body type whose prefix equals it
						// is skipped.
						String srName = entry.getValue().getSharedResourceName();
						srName = srName.substring(0, srName.lastIndexOf("."));
						if(jmsSender.getBodyTypeQName().getPrefix().equals(srName))continue;
						// The entry needs a schema path that exists on disk before the process's
						// inline schemas are searched.
						String schemaFilePath =entry.getValue().getAbsoluteSchemaPath();
						if(schemaFilePath==null)continue;
						File schemaFile = new File(schemaFilePath);
						if(schemaFile==null || !schemaFile.exists())	continue;
						final String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
						Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
						if(bxTypes == null)continue;
						List<?> inlineSchemas =  bxTypes.getSchemas();
						if (inlineSchemas != null) {
							for (Object obj : inlineSchemas) {
								if (!(obj instanceof XSDSchema))continue;
								final XSDSchema inlineSchema = (XSDSchema)obj;
								// Only the first inline schema whose target namespace equals the
								// body type's namespace is handled; the break below ends the
								// search after it.
								if (inlineSchema.getTargetNamespace()!=null && inlineSchema.getTargetNamespace().equals(jmsSender.getBodyTypeQName().getNamespaceURI())) {
									boolean containsNS = false;
									boolean containsnewNS = false;
									// One scan sets two flags: containsNS when a declared
									// namespace contains the resource name or "adbmetadata",
									// containsnewNS when the entry's expected namespace is already
									// declared.
									Map<String, String> namespacesMap = inlineSchema.getQNamePrefixToNamespaceMap();
									if(namespacesMap!=null)	{
										for (Entry<String,String> nsEntry : namespacesMap.entrySet()) {
											String currNamespace = nsEntry.getValue();
											if (currNamespace.contains(srName)|| currNamespace.contains("adbmetadata")) {
												containsNS = true;
											}
											if (expectedNamespace.equals(currNamespace)) {
												containsnewNS = true;
											}
											
										}
									}
									// The schema is rewritten only when it still refers to the old
									// metadata and does not yet declare the new namespace.
									if (containsNS && !containsnewNS){
										//add new namespace and update message QName in activity config.
										final QName oldQname = jmsSender.getBodyTypeQName();
										final XSDElementDeclaration root =  inlineSchema.resolveElementDeclaration(jmsSender.getBodyTypeQName().getLocalPart());
										// Entries whose key is not referenced under the root
										// element, or whose root has no DOM element, are skipped.
										if (root.getElement() == null || !checkSchemaNameExists(root.getElement(), entry.getKey())) {
											continue;
										}
										String expectedPrefix =null;
										if(namespacesMap!=null)	{
											// The prefix comes from generateUniquePrefix, starting
											// from "tns", given the schema's current prefix map.
											expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap,"tns");
											
											// A one-element array carries the prefix into the
											// command, since expectedPrefix is reassigned and so
											// cannot be captured directly.
											final String[] arr = new String[1];
											arr[0] = expectedPrefix;
											TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
											if (editingDomain != null) {
												RecordingCommand command = new RecordingCommand(editingDomain) {
													
													@Override
													protected void doExecute() {
														jmsSender.setInputEditorXMLTypedefinition(null);
														// The new prefix is declared on the inline schema
														// before any reference uses it.
														namespacesMap.put(arr[0], expectedNamespace);
														URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
														String projectAbsolutePath = projectURI.toPlatformString(true);
														String processAbsolutePath = "";
														if(process.eResource()!=null){
															URI processURI = process.eResource().getURI();
															processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
														}else{
															processAbsolutePath = projectAbsolutePath+project.getFile(process.getName()+".bwp").getProjectRelativePath().makeAbsolute().toOSString();
														}
														URI baseURI = URI.createPlatformResourceURI( processAbsolutePath, true);
														URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
														URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
														
														// The xsd:import element is created in the schema's
														// own DOM document and inserted as the parent's
														// first child, so it precedes the declarations that
														// need it.
														XSDElementBuilder elemBld = new XSDElementBuilder("xsd:",root.getElement().getParentNode().getOwnerDocument());
														Element importElem = elemBld.createElement("import");
														importElem.setAttribute("namespace", expectedNamespace);
														importElem.setAttribute("schemaLocation",relativeURI.toString());
														if (root.getElement() != null && (root.getElement().getParentNode().getFirstChild()!=null)) {
															root.getElement().getParentNode().insertBefore(importElem,root.getElement().getParentNode().getFirstChild());
														}
														
														// References to the old schema name under the root
														// are replaced with the prefixed root, for example
														// "tns1" and "Order" give "tns1:Order".
														String newValue = arr[0] + ":" + entry.getValue().getSchemaRoot();
														replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue);
														// The edited DOM is pushed back into the process's
														// inline schema.
														BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);
														// The original body type QName is set again, so only
														// the schema content and imports change.
														jmsSender.setBodyTypeQName(oldQname);
														try {
															ProcessReportUtils.updateReport(activity);
														} catch (Exception e) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
															
														}
														
													}
												};
												editingDomain.getCommandStack().execute(command);
												// The input mapping is updated in a second command,
												// after the schema edit has been executed.
												RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
													
													@Override
													protected void doExecute() {
														for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
															updateInputTab(actExtension, entry, null,false,schemaType);
														}
													}
												};
												editingDomain.getCommandStack().execute(updateCommand);
											}
											
										}
									}
									
									// When the new namespace is already declared, only the input
									// mappings are updated, for each entry.
									if(containsnewNS){
										final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
											
											@Override
											protected void doExecute() {
												for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
													updateInputTab(actExtension, entry, null,false,schemaType);
												}
											}
										};
										editingDomain.getCommandStack().execute(updateCommand);
									}
									
									break;
								}
							}
						}
					}
				}
				// isUpdated1 is set only by a direct body type match; the final mapping update
				// uses the flag true, then the working copy is saved if dirty.
				if (isUpdated1) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
						
						@Override
						protected void doExecute() {
							for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(actExtension, entry, null,true,schemaType);
							}
						}
					};
					editingDomain.getCommandStack().execute(updateCommand);
					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(actExtension);
					if(wc != null){
						if(wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
								e.printStackTrace();
							}
						}
					}
				}
			}
		} else if (object instanceof ParseXml) {
			// Case: XML Parser Activity
			final ParseXml parseXML = (ParseXml) object;
			for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
				if (parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey())) {
					if (!new File(entry.getValue().getAbsoluteSchemaPath()).exists()) {
						SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaFileNotExist.message", new Object[] { entry.getValue().getAbsoluteSchemaPath() });
						continue;
					}
					URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					Resource schemaResource = resourceSet.getResource(schemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
						XSDTypeDefinition xsdTypeDef =  xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if (editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								
								@Override
								protected void doExecute() {
									// This path needs the process to be loaded in a resource:
									// eResource() is used without the fallback the other branches
									// have.
									URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
									URI processURI = process.eResource().getURI();
									String projectAbsolutePath = projectURI.toPlatformString(true);
									String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
									URI baseURI = URI.createPlatformResourceURI( processAbsolutePath, true);
									URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
									URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
									// This class's own addImport is used, so no import is added
									// when one already exists for the namespace and type, whatever
									// its location.
									addImport(process,xsdSchema.getTargetNamespace(),relativeURI.toString(),"http://www.w3.org/2001/XMLSchema");
									parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
									try {
										ProcessReportUtils.updateReport(activity);
									} catch (Exception e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
										
									}
								}
							};
							
							editingDomain.getCommandStack().execute(command);
						}
						RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
							
							@Override
							protected void doExecute() {
								for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									// The four-argument overload is used here with the true flag,
									// once for each entry.
									updateInputTab(project, actExtension, entry, true);
								}
							}
						};
						editingDomain.getCommandStack().execute(updateCommand);
						updatedActivityNames.put(activity.getName(), false);
					}
				}
			}
			// schema imported by the process for the output element
			QName oldQName = parseXML.getOutputElementQName();
			String parserNamespace = oldQName.getNamespaceURI();
			String location = getImportNamespaceLocation(process,parserNamespace,"http://www.w3.org/2001/XMLSchema");
			// Only locations containing ".xsd" are treated as schema files, resolved relative to
			// the process folder as above.
			if(location != null && location.contains(".xsd")){
				URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
				URI processURI = process.eResource().getURI();
				String projectAbsolutePath = projectURI.toPlatformString(true);
				String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
				File processFile = new File(processAbsolutePath);
				File parentFolder = new File(processFile.getParent());
				final File schemafile = new File(parentFolder,location);
				if(schemafile.exists()){
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							
							@Override
							protected void doExecute() {
								// The whole file is read with the platform default charset and
								// searched as text; an entry matches on its key or its schema
								// root.
								String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());
								boolean isActivityUpdated = false;
								for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									if (textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())) {
										// The activity is marked updated when the text matched,
										// whatever updateSchemaFile returns.
										updateSchemaFile(project,schemafile,entry,false);
										isActivityUpdated = true;
									}
								}
								if (isActivityUpdated) {
									updatedActivityNames.put(activity.getName(), false);
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
							
							@Override
							protected void doExecute() {
								for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									updateInputTab(project, actExtension, entry, false);
								}
							}
						};
						editingDomain.getCommandStack().execute(updateCommand);
						// The working copy is saved if the commands left it dirty; a save failure
						// is logged and not rethrown.
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
						if(wc != null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
							}
						}
					}
				}
			}
		} else if (object instanceof BWAssign) {
			// Case: BW Assign Activity
			final BWAssign assign = (BWAssign) object;
			TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			// only the first matching variable schema is applied
			for (final Entry<String, JsonSchemaInfo> entry : varJsonObjects.entrySet()) {
				if (assign.getProcessVariable().contains(entry.getKey())) {
					if (!new File(entry.getValue().getAbsoluteSchemaPath()).exists()) {
						SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaFileNotExist.message", new Object[] { entry.getValue().getAbsoluteSchemaPath() });
						continue;
					}
					URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					Resource schemaResource = resourceSet.getResource(schemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
						// Only top-level element declarations whose name equals the entry's schema
						// root are used.
						if(xsdSchema.getContents() != null){
							List<XSDSchemaContent> contents = xsdSchema.getContents();
							for(XSDSchemaContent c : contents){
								if(c instanceof XSDElementDeclaration){
									final XSDElementDeclaration elem = (XSDElementDeclaration)c;
									if(elem.getName().equals(entry.getValue().getSchemaRoot())){
										if (editingDomain != null) {
											RecordingCommand command = new RecordingCommand(editingDomain) {
												
												@Override
												protected void doExecute() {
													// The variable is read inside the command so the
													// change sees the model as it stands when the
													// command runs.
													Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
													//if inline
													if(assignVar.getElement() != null){
														String targetNamespace = assignVar.getXSDElement().getTypeDefinition().getTargetNamespace();
														// A type namespace containing "ae/ADB" marks an
														// inline ADB variable; it is deleted and recreated
														// under the same name from the new element.
														if(targetNamespace != null && targetNamespace.contains("ae/ADB")){
															//delete inline
															String varName = assignVar.getName();		
															BWProcessBuilder.INSTANCE.deleteVariable(assignVar);
															
															//create separate.
															Variable newVar = BWProcessBuilder.INSTANCE.createVariable(process,varName , elem, false);
															assign.setProcessVariable(newVar.getName());
															
															URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
															String projectAbsolutePath = projectURI.toPlatformString(true);
															// The per-variable schema file is named
															// "<process>-<variable>.xsd" in the project folder,
															// for example "/home/ws/Proj/Main-OrderVar.xsd", and
															// is deleted and logged if present.
															String processVarFileName = projectAbsolutePath+"/"+
																	process.getName()+"-"+varName+".xsd";
															String processVarOnlyFileName = process.getName()+"-"+varName+".xsd";
															File file = new File(processVarFileName);
															if (file.exists()) {
																file.delete();
																SchemaUpdateHelper.logMsg(logger, "INFO",
																		"postmigration.schemaFileForInlineVariableDeleted.message", new Object[] { 
																				processVarOnlyFileName
																				,varName});
															}
															
															//remove the namespace map. as delete the file.
															INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
															// Entries are removed through the iterator so the
															// map can be modified while iterating. Any namespace
															// imported from the variable's schema file is removed.
															Iterator<Entry<String, String>> iter = nsMap.entrySet().iterator();
															// Namespaces must be removed before the imports
															// below, because isNamespaceImportedFrom finds them
															// through those imports; reversed, no namespace
															// would match.
															while(iter.hasNext()){
																Entry<String, String> entry = iter.next();
															    if (isNamespaceImportedFrom(process, entry.getValue(), processVarOnlyFileName)){
															    	iter.remove();
															    }	
															}
															//remove the import
															EList<Import> elist = process.getImports();
															Iterator<Import> it = elist.iterator();
															while (it.hasNext()) {
																Import importelement =  it.next();
																if (importelement != null && importelement.getLocation() != null && !importelement.getLocation().isEmpty()) {
																	String xsdFileName  =process.getName()+"-"+varName+".xsd";
																	if (importelement.getLocation().contains(xsdFileName)) { 
																		it.remove();
																	}
																}
															}
															
															
														}
														// The report refresh and update mark run for any
														// variable with an element, inline ADB or not.
														ModelHelper.INSTANCE.updateActivityReport(activity);
														updatedActivityNames.put(activity.getName(), false);
													}
													
													
												}
											};
											editingDomain.getCommandStack().execute(command);
											//if variable type not same
											Variable assignVar1 = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
											if(assignVar1.getElement() != null){
												String targetNamespace = assignVar1.getXSDElement().getTypeDefinition().getTargetNamespace();
												if(!(targetNamespace != null && targetNamespace.equals(elem.getTargetNamespace()))){
													RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
														
														@Override
														protected void doExecute() {
															for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
																updateInputTab(actExtension, entry, null,false,schemaType);
															}
														}
													};
													editingDomain.getCommandStack().execute(updateCommand);
												}else{
													RecordingCommand updateCommand = new RecordingCommand(editingDomain) {
														
														@Override
														protected void doExecute() {
															for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
																updateInputTab(actExtension, entry, null,true,schemaType);
															}
														}
													};
													editingDomain.getCommandStack().execute(updateCommand);
												}
											}
										}
									}
								}
							}
						}
					}
					// The break is reached only after the schema file was found, so entries with a
					// missing file do not stop the search.
					break;
				}
			}
		}
		
		 // Checked separately from the type branches above: ADB plugin activities are marked true
		 // under their name and false under "_error_" plus their name.
		 if (object instanceof DataMerger ||
			object instanceof DataRequester || //  ADB Requester
			object instanceof ADBPlugin) { //  ADB Plugin
			updatedActivityNames.put(activity.getName(), true);
			updatedActivityNames.put("_error_"+activity.getName(), false);
		}

	
	}
	/**
	 * Returns the location of the first import whose namespace and import type both equal the
	 * arguments, or null when none does.
	 */
	static String getImportNamespaceLocation(org.eclipse.bpel.model.Process _process, String namespace, String importType)
	  {
	    EList<Import> imports = _process.getImports();
	    Iterator iterator = imports.iterator();

	    while (iterator.hasNext()) {
	      org.eclipse.bpel.model.Import imp = (org.eclipse.bpel.model.Import)iterator.next();
	      String ns = imp.getNamespace();
	      String type = imp.getImportType();
	      if (ns != null && type != null && 
	        ns.equals(namespace) && type.equals(importType)) {
	        return imp.getLocation();
	      }

	    }

	    return null;
	  }
	 /**
	  * Uses the same namespace and type match as getImportNamespaceLocation, but reports only
	  * whether an import exists.
	  */
	 static boolean importExists(org.eclipse.bpel.model.Process _process, String namespace, String importType)
	  {
	    EList<Import> imports = _process.getImports();
	    Iterator iterator = imports.iterator();

	    while (iterator.hasNext()) {
	      org.eclipse.bpel.model.Import imp = (org.eclipse.bpel.model.Import)iterator.next();
	      String ns = imp.getNamespace();
	      String type = imp.getImportType();
	      if (ns != null && type != null && 
	        ns.equals(namespace) && type.equals(importType)) {
	        return true;
	      }

	    }

	    return false;
	  }
	  
    /**
     * Imports are deduplicated by namespace and type only; the location is URI-decoded, so
     * "../My%20Schemas/a.xsd" is stored as "../My Schemas/a.xsd".
     */
    static void addImport(org.eclipse.bpel.model.Process _process,String namespace, String relUri, String importType)
    {
      if (!importExists(_process, namespace, importType)) {
        Import processImport = BPELFactory.eINSTANCE.createImport();
        processImport.setLocation(URI.decode(relUri));
        processImport.setNamespace(namespace);
        processImport.setImportType(importType);
        _process.getImports().add(processImport);
      }
    }

    /**
     * True when an import has exactly this namespace and a location containing the file name as a
     * substring, so "Main-Var.xsd" also matches "../x/Main-Var.xsd".
     */
    private static boolean isNamespaceImportedFrom(org.eclipse.bpel.model.Process _process, String namespace, String xsdFileName)
    {
      for (Import imp : _process.getImports()) {
        if (imp != null && imp.getLocation() != null && imp.getLocation().contains(xsdFileName)
            && imp.getNamespace() != null && imp.getNamespace().equals(namespace)) {
          return true;
        }
      }
      return false;
    }
	
	/**
	 * Remaps every template child of the input XSLT against the entry's root element, provided the
	 * XSLT contains the entry's key and the schema loads with content; a null namespace is
	 * replaced by buildExpectedNameSpace.
	 */
	private void updateInputTab(ActivityExtension actExtension,Entry<String, JsonSchemaInfo> entry, String namespace) {
		if(actExtension.getInputDataBinding() != null){
			String xslt = actExtension.getInputDataBinding().getText();
			if (xslt != null && !xslt.isEmpty()) {
				
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				XSDSchema xsdSchema = null;
				if (xslt.contains(entry.getKey())) {
					if(namespace == null){
						namespace = buildExpectedNameSpace(entry);
					}
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					URI siebelSchemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					Resource schemaResource = resourceSet.getResource(siebelSchemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						xsdSchema = (XSDSchema) projContents.get(0);
						String element = fetchRootElementForSchema(entry);
						xsdElemDecl = xsdSchema.resolveElementDeclaration(element);
						for (Binding binding : bindings) {
							if (binding instanceof TemplateBinding) {
								TemplateBinding templateBinding = (TemplateBinding) binding;
								ArrayList<Binding> children = templateBinding.getChildArrayCopy();
								for (Binding child : children) {
									updateMappings(child, xsdElemDecl, stylesheetBinding, namespace,entry,null);
								}
							}
						}
						// The binding is written back only when the schema resource had content;
						// otherwise the activity's XSLT is left untouched.
						BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
			
					}
				}
			}
		}
	}

}
