/*
 * Rewrites a migrated process so that its activities, mappings and schema files point at new
 * schema files, each described by a JsonSchemaInfo entry keyed by an old schema name.
 * updateSchemaInActivities runs first. For each kind of activity it edits process interfaces,
 * variables, imports and body or output QNames, and it may rewrite .xsd files on disk through
 * updateSchemaFile. It records each activity it touches in updatedActivityNames: false for most,
 * and true for the event activity types and SblBaseActivity configurations. updateAllReferences
 * runs second, reading that map to rewrite XSLT input bindings, ForEach and Assign expressions and
 * transition conditions, and then regenerates formulas in a later pass. Every model change goes
 * through a RecordingCommand on the editing domain from XpdResourcesPlugin, and the logger field
 * is the only state the two entry points share.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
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
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IProject;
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
 * Helpers called without a receiver, such as fetchRootElementForSchema, buildExpectedNameSpace,
 * saveProjectProcessActivity, refreshLocal, refreshProject, isEmpty, logMsg, generateUniquePrefix
 * and getPrefixNamespaceMap, are inherited. ILLEGAL_PREFIXES and getExceptionsMap come from the
 * implemented constant interfaces. Nested bindings and DOM nodes are changed in place throughout,
 * so a binding tree passed to one helper is the same tree the caller later writes back.
 */
public class InvokeReferenceUpdater extends SchemaUpdateHelper 
	implements XSDConstants, RefactoringConstants{
	
	/**
	 * Set at the start of every updateSchemaInActivities call and never reset. updateAllReferences
	 * passes it to logMsg, so an instance that skips the first call hands logMsg null.
	 */
	private LoggerWidget logger;
	
	
	
	/**
	 * Updates the schema references used by the given activities to the new schemas.
	 */
	void updateSchemaInActivities(final org.eclipse.bpel.model.Process process, 
			final Map<String,JsonSchemaInfo> jsonObjects, final Map<String, JsonSchemaInfo> varjsonObjects, final IProject project,
			final List<Activity> activities,final Map<String, Boolean> updatedActivityNames,
			LoggerWidget logger){
		
		// Stored before the loop so that a later updateAllReferences call on this instance logs to
		// the same widget. Inside the loop a ReceiveEvent is handled first. Then, in a separate
		// if, an ActivityExtension is handled, or else an ExtActivity, so the receive block does
		// not stop an activity from reaching the later blocks.
		this.logger = logger;
		
		for(final Activity activity : activities){
			// Receive events cover the process start (a StartEvent source) and the JMS receive
			// activity. The event-type check further down runs for every receive event, whatever
			// its source.
			if(activity instanceof ReceiveEvent){
				final ReceiveEvent receiveEvent = (ReceiveEvent) activity;
				EObject eventSource = receiveEvent.getEventSource();
				
				// Computed for every receive event, starts included, because the three event
				// activity IDs are tested after both the start branch and the JMS branch.
				final String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
				if(eventSource instanceof StartEvent){

					final Variable variable = receiveEvent.getVariable();
					// A start without an output variable, or with an unnamed one, is left
					// untouched and is not recorded.
					if(variable != null && variable.getName() != null){

						// The variable is looked up by name in the process rather than taken from
						// the event, so the process-level declaration is the one deleted and
						// replaced inside the command.
						final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());
						String elementName = processVar.getElement().getAttribute("element");
						if (elementName != null) {
							final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
							// The interface input is expected as {text}name. The text between the
							// first '{' and the first '}' is used as a workspace-relative schema
							// path, so '{/Proj/Schemas/start.xsd}Start' gives
							// '/Proj/Schemas/start.xsd'. An input without braces makes substring
							// receive -1 and throw.
							String relativeSchemaLocation = pInterface.getInput().substring(
								      pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));

							// The workspace folder is the project's parent location. A workspace
							// at '/home/ws' joined with the path above gives
							// '/home/ws/Proj/Schemas/start.xsd', so the path has to begin with the
							// project folder name to land inside the project.
							String projectWorkspace = project.getParent().getLocation().toString();
							final File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);

							// Read here because the variable is deleted inside the command. The
							// new element QName reuses this old target namespace, with the entry's
							// schema root as its local name.
							final String namespace = processVar.getXSDElement().getTargetNamespace();

							boolean isInline = false;
							// An exact match between the start element's name and an entry key
							// means this file defines that element itself. The file is therefore
							// rewritten in inline mode, which replaces its content with the new
							// schema's children. When an editing domain exists, only the first
							// matching entry is applied, because of the break.
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
								if(processVar.getXSDElement().getName().equals(entry.getKey())){
									isInline = true;
									boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, true);
									if(isUpdated){
										// Saving and refreshing happen only when updateSchemaFile
										// reports a change, and both come before the command that
										// imports the element from this same file.
										saveProjectProcessActivity(project);
										refreshLocal(startSchemaFile);
									}
									// With no editing domain the entry is neither applied nor
									// recorded. Because the break is inside this null check, the
									// loop goes on to the remaining entries.
									final TransactionalEditingDomain editingDomain =
											XpdResourcesPlugin.getDefault().getEditingDomain();

									if(editingDomain!=null)
									{

										final RecordingCommand command =
												new RecordingCommand(editingDomain)
										{
											@Override
											protected void doExecute()
											{
												// The interface input is cleared, the report
												// refreshed, and the old variable deleted and
												// detached from the event before any new reference
												// is made. Detaching matters because
												// receiveEvent.getVariable() is read again after
												// createStartOutputVariable.
												pInterface.setInput(null);

												ModelHelper.INSTANCE.updateActivityReport(activity);

												BWProcessBuilder.INSTANCE.deleteVariable(processVar);
												receiveEvent.setVariable(null);

												// The proxy is addressed by the schema's workspace
												// path, as a platform resource URI, plus a QName
												// made of the old namespace and the entry's schema
												// root. getQName adds a prefix only when the
												// namespace's last path segment is listed in
												// ILLEGAL_PREFIXES.
												URI baseURI = URI.createPlatformResourceURI(relativeSchemaLocation, true);
												QName qName = getQName(namespace,entry.getValue().getSchemaRoot());
												XSDElementDeclarationProxy proxyXSDElement =
														new XSDElementDeclarationProxy(baseURI, qName);

												BWProcessImportHandler importHandler =
														new BWProcessImportHandler((EObject) receiveEvent);
												// The import is ensured before the input string is
												// built, and tns is then read from the proxy rather
												// than taken from the captured namespace.
												importHandler.ensureImported(proxyXSDElement);
												String tns = proxyXSDElement.getTargetNamespace();
												// With a namespace the input takes the braced form,
												// e.g. '{urn:new}Root'. With a null or empty
												// namespace it is the bare name 'Root'.
												if((tns != null) && (!tns.isEmpty())) 
													pInterface.setInput(new StringBuilder()
															.append("{")
															.append(tns)
															.append("}")
															.append(proxyXSDElement.getName())
															.toString());
												else
													pInterface.setInput(proxyXSDElement.getName());

												// Recreates the start's output variable. The next
												// line relies on the new variable being set on
												// receiveEvent, since the earlier one was set to
												// null.
												BWProcessBuilder.INSTANCE.createStartOutputVariable(
														receiveEvent.eContainer(), receiveEvent, true);

												receiveEvent.getVariable().setXSDElement(proxyXSDElement);

												// Marks the process's schemas as changed once the
												// new element is in place. The report is then
												// refreshed again so it reflects the new variable
												// type.
												BWProcessBuilder.INSTANCE.setDirtySchemas(
														process);

												ModelHelper.INSTANCE.updateActivityReport(activity);
											}
										};
										// Executing through the command stack commits every change
										// made in doExecute as one undoable unit.
										editingDomain.getCommandStack().execute(command);
										// false records that this activity was rebound. Later, for
										// a false record, replaceFormula rewrites paths reading
										// from it through an ActivityOutput or ActivityInput node.
										// The break stops further entries for this start.
										updatedActivityNames.put(activity.getName(), false);
										break;
									}
								}
							}
							// Not inline: the start element is defined elsewhere and only
							// referenced here. Every entry is offered to updateSchemaFile in
							// reference mode, which adds an import when needed and rewrites
							// element refs. A single success is enough to refresh the file once
							// and record the activity.
							if(!isInline){
								boolean atLeastOneUpdated = false;
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
									boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, false);
									if(isUpdated){
										atLeastOneUpdated = true;
	
									}
								}
								if(atLeastOneUpdated){
									refreshLocal(startSchemaFile);
									updatedActivityNames.put(activity.getName(), false);
								}
							}
						}
					}
				}
				else if(activityTypeID.equals("bw.jms.receive")){
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
					EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					final JMSReceiverEventSource jmsSender = 
							(JMSReceiverEventSource) object;
					for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
						if(jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey())){
							// The new schema is loaded into the editing domain's shared resource
							// set from its absolute file path. An empty resource skips the entry
							// without recording the activity.
							URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
							ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
							final Resource schemaResource = resourceSet.getResource(schemaURI, true);
							EList<EObject> projContents = schemaResource.getContents();
							if (projContents.size() > 0) {
								XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
								// The body type is a type definition, so the name from
								// fetchRootElementForSchema is resolved as a type name in the new
								// schema. The new body QName takes that definition's namespace and
								// name.
								final XSDTypeDefinition xsdTypeDef = 
										xsdSchema.resolveTypeDefinition(fetchRootElementForSchema(entry));
								final TransactionalEditingDomain editingDomain =
										XpdResourcesPlugin.getDefault().getEditingDomain();

								if(editingDomain!=null)
								{
									final RecordingCommand command =
											new RecordingCommand(editingDomain)
									{
										@Override
										protected void doExecute()
										{

											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											URI processURI = process.eResource().getURI();
											String projectAbsolutePath = projectURI.toPlatformString(true);
											// Builds the process file's absolute path from the
											// project location and the process's platform path.
											// For a project at "/home/ws/Proj", the project string
											// is "/home/ws/Proj" and the replace gives
											// "/home/ws/". A process path "/Proj/Processes/p.bwp"
											// without its first slash is appended, giving
											// "/home/ws/Proj/Processes/p.bwp". Only the last
											// occurrence of the project name in the location is
											// removed.
											String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName())
													+ processURI.toPlatformString(true)
													.substring(1, processURI.toPlatformString(true).length());

											// The import location is the new schema's path made
											// relative to the process file. For process
											// '/home/ws/Proj/Processes/p.bwp' and schema
											// '/home/ws/Proj/Schemas/s.xsd', deresolve gives
											// '../Schemas/s.xsd'.
											URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
											URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
											URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

											// addImport adds nothing when the process already
											// imports the same namespace as XML Schema, whatever
											// location that import has.
											addImport(process, xsdSchema.getTargetNamespace(),
													relativeURI.toString(), 
													"http://www.w3.org/2001/XMLSchema");										

											jmsSender.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
											// A failing report update is printed and swallowed, so
											// the body type change made in this command still
											// commits.
											try {
												ProcessReportUtils.updateReport(activity);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									};
									editingDomain.getCommandStack().execute(command);
									// Each matching entry runs its own command, so with several
									// matching keys the type set by the last one stays on the
									// activity. The process is saved after each match.
									updatedActivityNames.put(activity.getName(), false);
								}
								saveProjectProcessActivity(activity);
							}
						}
					}					
				}
				// These three event activity types are recorded true even when nothing above
				// changed them. For a true record, replaceFormula later swaps the prefixed old
				// step for the bare schema root instead of routing the path through ActivityOutput
				// or ActivityInput.
				if(activityTypeID.equals("bw.siebel.SiebelEventProcess")
						|| activityTypeID.equals("bw.siebel.SiebelEventInvocation")
						|| activityTypeID.equals("bw.siebel.ReplyToSiebelEvent")){
					updatedActivityNames.put(activity.getName(), true);
					
				}
			}
			// The configuration object from getDefaultEMFConfigObject selects the branch. End and
			// Mapper fall through to the later checks, while the SblBaseActivity, JMS sender and
			// ParseXml branches end with continue.
			if(activity instanceof ActivityExtension){
				final ActivityExtension actExtension = (ActivityExtension) activity;
				Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
				final EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				if((object instanceof End))
				{
					// The end activity's input variable, looked up by name in the process, is the
					// one typed by the process output. It is deleted and recreated inside the
					// command.
					final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, actExtension.getInputVariable());
					if(processVar!=null)
					{

						String elementName = processVar.getElement().getAttribute("element");
						if(elementName != null){
							final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
							// The same braced parsing as for the start, applied to the process
							// output. An output without braces throws here.
							String relativeSchemaLocation = pInterface.getOutput().substring(
									pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));

							String projectWorkspace = project.getParent().getLocation().toString();
							final File endSchemaFile = new File(projectWorkspace + relativeSchemaLocation);

							// Read here because the variable is deleted inside the command that
							// uses the namespace.
							final String namespace = processVar.getXSDElement().getTargetNamespace();
							boolean isInline = false;
							for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
								
								// Unlike the start branch, this match is a substring test on the
								// element attribute, so attribute 'ns1:OldName' matches key
								// 'OldName'.
								if(elementName.contains(entry.getKey())){
									isInline = true;
									boolean isUpdated = false;
									// When the process input points at the same schema path as the
									// output, the file is counted as updated without being
									// rewritten a second time. For input '{/Proj/S/io.xsd}In' and
									// output '{/Proj/S/io.xsd}Out', both paths are
									// '/Proj/S/io.xsd'. An input without '{' compares as the empty
									// string.
									if(!isEmpty(pInterface.getInput())){
										String pInterfaceInput = pInterface.getInput().contains("{") ? pInterface.getInput().substring(
											      pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}")) : "";
										if(pInterfaceInput.equals(relativeSchemaLocation)){
											isUpdated = true;
										}
									}
									if(!isUpdated){
										// A missing end schema file leaves isUpdated false, so
										// neither the model nor the map changes for this entry.
										// After an attempt the save and refresh still run, even if
										// updateSchemaFile returned false.
										if(endSchemaFile.exists()){
											isUpdated = updateSchemaFile(project,endSchemaFile, entry, true);
											saveProjectProcessActivity(project);
											refreshLocal(endSchemaFile);
										}
									}
									if(isUpdated){
										// The project is refreshed before the command, so the
										// proxy import below comes after the refresh of the
										// rewritten file.
										refreshProject(project);
										final TransactionalEditingDomain editingDomain =
												XpdResourcesPlugin.getDefault().getEditingDomain();

										if(editingDomain!=null)
										{

											final RecordingCommand command =
													new RecordingCommand(editingDomain)
											{
												@Override
												protected void doExecute() 
												{
													// Mirrors the start case. The output is cleared, the
													// report refreshed and the variable deleted, then
													// the proxy for the new root is imported and the
													// output is set to '{tns}name' or to the bare name.
													pInterface.setOutput(null);


													ModelHelper.INSTANCE.updateActivityReport(activity);


													BWProcessBuilder.INSTANCE.deleteVariable(processVar);

													QName qName = null;
													URI baseURI =
															URI.createPlatformResourceURI(relativeSchemaLocation, true);
													qName = getQName(namespace,entry.getValue().getSchemaRoot());
													XSDElementDeclarationProxy proxyXSDElement =
															new XSDElementDeclarationProxy(baseURI, qName);

													BWProcessImportHandler importHandler =
															new BWProcessImportHandler((EObject) actExtension);

													importHandler.ensureImported(proxyXSDElement);
													String tns = proxyXSDElement.getTargetNamespace();
													if((tns != null) && (!tns.isEmpty())) 
														pInterface.setOutput(new StringBuilder()
																.append("{")
																.append(tns)
																.append("}")
																.append(proxyXSDElement.getName())
																.toString());
													else
														pInterface.setOutput(proxyXSDElement.getName());
													// A fresh input variable is created for the end
													// activity. Its name is stored on the activity and
													// only then is it typed with the proxy, and the
													// report update after this reflects the new type.
													final Variable inputVariable =
															BWProcessBuilder.INSTANCE.createInputVariable(activity);

													actExtension.setInputVariable(inputVariable.getName());

													inputVariable.setXSDElement(proxyXSDElement);

													ModelHelper.INSTANCE.updateActivityReport(activity);
													// The input mapping is rewritten inside the same
													// command, using tns from the proxy as the namespace
													// and the inbound or outbound rules that the entry
													// selects.
													updateInputTab(actExtension, entry, tns,entry.getValue().isInbound());
												}
											};
											editingDomain.getCommandStack().execute(command);
											updatedActivityNames.put(activity.getName(), false);
											break;
										}
									}
								}
							}
							// Reference mode for the end schema. The whole loop body sits inside
							// the check that the process input is not empty, so a process without
							// an input never rewrites the end file here. A shared schema path
							// marks the activity updated without touching the file.
							if(!isInline){
								boolean atLeastOneUpdated = false;
								for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
									boolean isUpdated = false;
									if(!isEmpty(pInterface.getInput())){
										String pInterfaceInput = pInterface.getInput().contains("{") ? pInterface.getInput().substring(
											      pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}")) : "";
										if(pInterfaceInput.equals(relativeSchemaLocation)){
											isUpdated = true;
											atLeastOneUpdated = true;
										}
										else if(endSchemaFile.exists()){
											isUpdated = updateSchemaFile(project,endSchemaFile, entry, false);
											if(isUpdated){
												atLeastOneUpdated = true;
												refreshProject(project);
											}
										}
									}
								}
								// After any success the file is refreshed once and the input
								// mappings are rewritten for every entry. Because null is passed
								// as the namespace, each entry's namespace comes from
								// buildExpectedNameSpace.
								if(atLeastOneUpdated){
									refreshLocal(endSchemaFile);
									final TransactionalEditingDomain editingDomain =
											XpdResourcesPlugin.getDefault().getEditingDomain();
									if(editingDomain!=null)
									{
	
										final RecordingCommand command =
												new RecordingCommand(editingDomain)
										{
											@Override
											protected void doExecute() 
											{
												for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
													updateInputTab(actExtension, entry, null,entry.getValue().isInbound()); 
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
				// Mapper: all work happens inside one command, including file rewrites and map
				// updates. If the process imports the mapper input's namespace as XML Schema, that
				// import's schema file is rewritten. Otherwise the mapper's XSLT input binding is
				// rewritten against the new schema.
				if(object instanceof Mapper){
					final TransactionalEditingDomain editingDomain =
							XpdResourcesPlugin.getDefault().getEditingDomain();
					if(editingDomain!=null)
					{

						final RecordingCommand command =
								new RecordingCommand(editingDomain)
						{
							@Override
							protected void doExecute() 
							{
								Mapper mapper = (Mapper)object;
								QName oldQName = mapper.getInputQName();
								String mapperNamespace = oldQName.getNamespaceURI();

								// The import is looked up by the namespace of the mapper's current
								// input QName. null means the process has no such import.
								String location = getImportNamespaceLocation(
										process, mapperNamespace, 
										"http://www.w3.org/2001/XMLSchema");
								if(location != null){
									URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
									URI processURI = process.eResource().getURI();
									String projectAbsolutePath = projectURI.toPlatformString(true);
									String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName()) + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
									// The import location is relative to the process file, so it
									// is resolved against the process's folder. With the process
									// at '/home/ws/Proj/Processes/m.bwp' and location
									// '../Schemas/m.xsd', the file is
									// '/home/ws/Proj/Processes/../Schemas/m.xsd'.
									File processFile = new File(processAbsolutePath);
									File parentFolder = new File(processFile.getParent());
									File file = new File(parentFolder, location);

									boolean atLeastOneUpdated = false;

									for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
										// Every entry is offered to the imported file in reference
										// mode. One success is enough to trigger a project
										// refresh, mapping rewrites for every entry and a false
										// record.
										boolean isUpdated = updateSchemaFile(project, file, entry, false);
										if(isUpdated){
											atLeastOneUpdated = true;
										}
									}
									if(atLeastOneUpdated){
										refreshProject(project);
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											updateInputTab(actExtension, entry, null,entry.getValue().isInbound()); 
										}
										updatedActivityNames.put(activity.getName(), false);
									}
								}
								else if(actExtension.getInputDataBinding() != null){
									// No import was found, so the mapping itself is rewritten.
									// Only entries whose key appears somewhere in the XSLT text
									// are tried.
									String xslt = actExtension.getInputDataBinding().getText();
									if(xslt != null && !xslt.isEmpty()){
										StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
										ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
										XSDElementDeclaration xsdElemDecl = null;
										XSDSchema xsdSchema = null;
										boolean isUpdated = false;
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											if(xslt.contains(entry.getKey())){
												// Computed once per entry and used for every prefix
												// declaration that the mapping rules add.
												String nameSpaceUri = buildExpectedNameSpace(entry);	
												for(Binding binding : bindings){
													if(binding instanceof TemplateBinding)
													{
														TemplateBinding templateBinding = (TemplateBinding)binding;
														ArrayList<Binding> childs = templateBinding.getChildArrayCopy();
														for(Binding child : childs){
															// Only direct template children whose local name
															// equals the entry's old schema name start a
															// rewrite. Deeper matches are reached through the
															// recursion inside the mapping rules.
															if(child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())){
																URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
																ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
																Resource schemaResource = resourceSet.getResource(schemaURI, true);
																EList<EObject> projContents = schemaResource.getContents();
																if (projContents.size() > 0) {
																	String rootElement = fetchRootElementForSchema(entry);
																	xsdSchema = (XSDSchema) projContents.get(0);						
																	// The root element declaration of the new schema
																	// drives the renames. The schema is loaded for each
																	// matching child, and an empty resource leaves
																	// isUpdated unchanged.
																	xsdElemDecl = xsdSchema.resolveElementDeclaration(rootElement);
																	if(entry.getValue().isInbound()){
																		updateMappingsForInbound(child, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																	}
																	else{
																		updateMappingsForOutbound(child, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																	}
																	isUpdated = true;
																}
															}
														}
													}
												}
												// The import and the new mapper input QName are set
												// only after a declaration has been resolved. The
												// QName takes the declaration's namespace and name.
												if(xsdElemDecl != null){
													URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
													URI processURI = process.eResource().getURI();
													String projectAbsolutePath = projectURI.toPlatformString(true);
													String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName()) + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

													URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
													URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
													URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

													addImport(process, xsdSchema.getTargetNamespace(),
															relativeURI.toString(), 
															"http://www.w3.org/2001/XMLSchema");										

													QName qName = getQName(xsdElemDecl.getTargetNamespace(),xsdElemDecl.getName());
													mapper.setInputQName(qName);
													try {
														ProcessReportUtils.updateReport(activity);
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
												// The binding text is written back for every entry
												// whose key occurs in the XSLT, even when no
												// template child matched.
												BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, 
														stylesheetBinding.toString(), stylesheetBinding.toString());
											}
										}
										// Only a loaded schema counts as an update for the map.
										if(isUpdated)
											updatedActivityNames.put(activity.getName(), false);
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
					}
				}
				// SblBaseActivity configurations are not rewritten here. The activity is recorded
				// true, and a second key, '_error_' plus its name, is recorded false.
				// updateStylesheet treats keys containing '_error_' as fault references and hands
				// them to replaceErrorElement. continue skips the remaining checks.
				if(object instanceof SblBaseActivity){		
					updatedActivityNames.put(activity.getName(),true);
					updatedActivityNames.put("_error_"+activity.getName(),false);					
					continue;
				}
				// JMS sender: handled like the JMS receive branch, matching on the body type's
				// local part. A second command then also rewrites the activity's input mappings
				// for every entry.
				if(object instanceof JMSSenderActivityConfiguration){
					final JMSSenderActivityConfiguration jmsSender = 
							(JMSSenderActivityConfiguration) object;
					for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
						if(jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey())){
							URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
							ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
							final Resource schemaResource = resourceSet.getResource(schemaURI, true);
							EList<EObject> projContents = schemaResource.getContents();
							if (projContents.size() > 0) {
								XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
								final XSDTypeDefinition xsdTypeDef = 
										xsdSchema.resolveTypeDefinition(fetchRootElementForSchema(entry));
								final TransactionalEditingDomain editingDomain =
										XpdResourcesPlugin.getDefault().getEditingDomain();

								if(editingDomain!=null)
								{
									final RecordingCommand command =
											new RecordingCommand(editingDomain)
									{
										@Override
										protected void doExecute()
										{

											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											URI processURI = process.eResource().getURI();
											String projectAbsolutePath = projectURI.toPlatformString(true);
											String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName())
													+ processURI.toPlatformString(true)
													.substring(1, processURI.toPlatformString(true).length());

											URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
											URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
											URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

											addImport(process, xsdSchema.getTargetNamespace(),
													relativeURI.toString(), 
													"http://www.w3.org/2001/XMLSchema");										

											// In the same command, the input editor's XML type
											// definition is cleared and the body type is set to
											// the resolved type's QName.
											jmsSender.setInputEditorXMLTypedefinition(null);
											jmsSender.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
											try {
												ProcessReportUtils.updateReport(activity);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									};
									editingDomain.getCommandStack().execute(command);
								}
								
								// Runs after the body type command. For each entry it rewrites the
								// input mapping with inbound or outbound rules, taking the
								// namespace from buildExpectedNameSpace.
								final RecordingCommand inputTabCommand =
										new RecordingCommand(editingDomain)
								{
									@Override
									protected void doExecute() 
									{
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											updateInputTab(actExtension, entry, null,entry.getValue().isInbound()); 
										}
									}
								};
								editingDomain.getCommandStack().execute(inputTabCommand);
								updatedActivityNames.put(activity.getName(), false);
								saveProjectProcessActivity(actExtension);
							}
						}
					}					
					continue;
				}
				// ParseXml: matched by the local part of its output element QName. The new QName
				// comes from the resolved type definition, and the input mapping is then rewritten
				// as for the JMS sender.
				if(object instanceof ParseXml){
					final ParseXml parseXML = (ParseXml)object;
					for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
						if(parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey())){
							URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
							ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
							final Resource schemaResource = resourceSet.getResource(schemaURI, true);
							EList<EObject> projContents = schemaResource.getContents();
							if (projContents.size() > 0) {
								XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
								final XSDTypeDefinition xsdTypeDef = 
										xsdSchema.resolveTypeDefinition(fetchRootElementForSchema(entry));
								final TransactionalEditingDomain editingDomain =
										XpdResourcesPlugin.getDefault().getEditingDomain();

								if(editingDomain!=null)
								{
									final RecordingCommand command =
											new RecordingCommand(editingDomain)
									{
										@Override
										protected void doExecute()
										{

											URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
											URI processURI = process.eResource().getURI();
											String projectAbsolutePath = projectURI.toPlatformString(true);
											String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName())
													+ processURI.toPlatformString(true)
													.substring(1, processURI.toPlatformString(true).length());

											URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
											URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
											URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

											addImport(process, xsdSchema.getTargetNamespace(),
													relativeURI.toString(), 
													"http://www.w3.org/2001/XMLSchema");										

											parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(),xsdTypeDef.getName()));
											try {
												ProcessReportUtils.updateReport(activity);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									};
									editingDomain.getCommandStack().execute(command);
								}
								final RecordingCommand inputTabCommand =
										new RecordingCommand(editingDomain)
								{
									@Override
									protected void doExecute() 
									{
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											updateInputTab(actExtension, entry, null,entry.getValue().isInbound()); 
										}
									}
								};
								editingDomain.getCommandStack().execute(inputTabCommand);
								updatedActivityNames.put(activity.getName(), false);
								saveProjectProcessActivity(actExtension);
							}
						}
					}					
					continue;
				}
				// BWAssign: matched against varjsonObjects rather than jsonObjects, by substring
				// of the assign's process variable name. The new variable's element is the
				// top-level declaration named by the entry's schema root, and the input mapping is
				// then rewritten using jsonObjects.
				if(object instanceof BWAssign){
					final BWAssign assign = (BWAssign)object;
					for (final Map.Entry<String, JsonSchemaInfo> entry : varjsonObjects.entrySet()){
						if(assign.getProcessVariable().contains(entry.getKey())){
							URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
							ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
							final Resource schemaResource = resourceSet.getResource(schemaURI, true);
							EList<EObject> projContents = schemaResource.getContents();
							if (projContents.size() > 0) {
								// The file's existence is checked only after the resource has been
								// requested. A missing file is logged and its entry skipped.
								File siebelSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
								if(!siebelSchemaFile.exists()){
									logMsg(logger, "INFO", "postmigration.schemaFileNotExist.message", new Object[]{entry.getValue().getAbsoluteSchemaPath()});
									continue;
								}
								XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
								if(xsdSchema.getContents() != null){
									List<XSDSchemaContent> contents = xsdSchema.getContents();
									for(XSDSchemaContent content : contents){
										if(content instanceof XSDElementDeclaration){
											final XSDElementDeclaration elem =  (XSDElementDeclaration)content;
											// Only top-level element declarations of the new
											// schema are compared with the root name.
											if(elem.getName().equals(fetchRootElementForSchema(entry))){
												final TransactionalEditingDomain editingDomain =
														XpdResourcesPlugin.getDefault().getEditingDomain();

												if(editingDomain!=null)
												{

													final RecordingCommand command =
															new RecordingCommand(editingDomain)
													{
														@Override
														protected void doExecute()
														{
															Variable assignVar = 
																	BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
															String varName = assignVar.getName();
															// The old variable is deleted and a new one is
															// created under the same name, typed by the
															// declaration. The assign is then pointed at the
															// name the new variable reports.
															BWProcessBuilder.INSTANCE.deleteVariable(assignVar);
															Variable newVar = 
																	BWProcessBuilder.INSTANCE.createVariable(process, varName, elem, false);
															assign.setProcessVariable(newVar.getName());
															ModelHelper.INSTANCE.updateActivityReport(activity);
														}
													};

													editingDomain.getCommandStack().execute(command);

													final RecordingCommand inputTabCommand =
															new RecordingCommand(editingDomain)
													{
														@Override
														protected void doExecute() 
														{
															for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
																updateInputTab(actExtension, entry, null,entry.getValue().isInbound()); 
															}
														}
													};
													editingDomain.getCommandStack().execute(inputTabCommand);
													updatedActivityNames.put(activity.getName(), false);
												}
											}
										}
									}
								}
							}
						}
					}
					// Independently of the matches above, the namespace of the assign variable's
					// current element selects the process import. The .xsd file that import names
					// is then rewritten. A variable without an XSD element passes a null
					// namespace, which matches no import.
					Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
					
					XSDElementDeclaration assignElement = assignVar.getXSDElement();
					String assignNamespace = assignElement != null ? assignElement.getTargetNamespace() : null;
					
					String location = getImportNamespaceLocation(process, assignNamespace, 
							"http://www.w3.org/2001/XMLSchema");
					if(location != null && location.contains(".xsd")){
						URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
						URI processURI = process.eResource().getURI();
						String projectAbsolutePath = projectURI.toPlatformString(true);
						String processAbsolutePath = removeLastOccurrence(projectAbsolutePath, project.getName()) + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
						
						File processFile = new File(processAbsolutePath);
						File parentFolder = new File(processFile.getParent());
						// Resolved against the process's folder, as in the Mapper branch.
						final File schemafile = new File(parentFolder, location);
						if (schemafile.exists()) {
							
							final TransactionalEditingDomain editingDomain =
									XpdResourcesPlugin.getDefault().getEditingDomain();
							if(editingDomain!=null){
								final RecordingCommand command =
										new RecordingCommand(editingDomain)
								{
									@Override
									protected void doExecute()
									{
										// The file text is read once before the loop, so each
										// entry is tested against the content as it was before
										// this command's rewrites.
										String textContent = FileUtils.readFile(schemafile.getPath(), Charset.defaultCharset());
										boolean isActivityUpdated = false;
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											// An entry counts when its key or its schema root
											// occurs in the text. The activity is recorded even if
											// updateSchemaFile then writes nothing.
											if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){
												updateSchemaFile(project, schemafile, entry, false);
												isActivityUpdated = true;
											}
										}
										if(isActivityUpdated)
											updatedActivityNames.put(activity.getName(), false);
									}
								};

								editingDomain.getCommandStack().execute(command);
								
								// Mapping rewrite for every entry, run after the file command. The
								// cast to ActivityExtension holds because this code sits inside
								// the ActivityExtension branch.
								final RecordingCommand inputTabCommand =
										new RecordingCommand(editingDomain)
								{
									@Override
									protected void doExecute() 
									{
										for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											updateInputTab((ActivityExtension) activity, entry, null,entry.getValue().isInbound()); 
										}
									}
								};
								editingDomain.getCommandStack().execute(inputTabCommand);
								saveProjectProcessActivity(activity);
							}
						}
					}
				}

			}
			else if(activity instanceof ExtActivity){
				// Other extension activities: only call-process models are handled here. The XSLT
				// is read once outside the command and parsed inside it.
				EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				if(object != null){
					if( object instanceof CallProcess)
					{
						final CallProcess callProcess = (CallProcess)object;
						// The call-process model's container is the ExtActivity that carries both
						// the input bindings and the input variable.
						final ExtActivity extAct = (ExtActivity) callProcess.eContainer();
						if(extAct.getInputBindings() != null){
							String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
							if(xslt != null && !xslt.isEmpty()){
								final TransactionalEditingDomain editingDomain =
										XpdResourcesPlugin.getDefault().getEditingDomain();
								final RecordingCommand command =
										new RecordingCommand(editingDomain)
								{
									@Override
									protected void doExecute()
									{
										// In this branch the declaration passed to the mapping
										// rules is the call's input variable element, not one
										// taken from a new schema.
										Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct, extAct.getInputVariable());
										if(inputVar != null){
											XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();
											StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
											ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
											boolean isUpdated = false;
											for (final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
												if(xslt.contains(entry.getKey())){
													for(Binding binding : bindings){
														if(binding instanceof TemplateBinding)
														{
															TemplateBinding templateBinding = (TemplateBinding)binding;
															ArrayList<Binding> childs = templateBinding.getChildArrayCopy();
															for(Binding child : childs){
																// Each template child is handled by its kind. An
																// element is handled directly, an if or for-each
																// through its first child when that child is an
																// element, and a copy-of by wrapping; other kinds
																// are left alone.
																String nameSpaceUri = buildExpectedNameSpace(entry);	
																if(child instanceof ElementBinding){
																	if(entry.getValue().isInbound()){
																		updateMappingsForInbound(child, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
																	}
																	else{
																		updateMappingsForOutbound(child, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																	}
																}
																else if(child instanceof IfBinding){
																	if(child.getChild(0) instanceof  ElementBinding){
																		if(entry.getValue().isInbound()){
																			updateMappingsForInbound(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																		}
																		else{
																			updateMappingsForOutbound(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																		}
																	}
																}
																else if(child instanceof ForEachBinding){
																	if(child.getChild(0) instanceof  ElementBinding){
																		if(entry.getValue().isInbound()){
																			updateMappingsForInbound(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																		}
																		else{
																			updateMappingsForOutbound(child.getChild(0), xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
																		}
																	}
																}
																else if(child instanceof CopyOfBinding){
																	// A copy-of at template level is wrapped in a new
																	// root element, named by the schema root in the
																	// expected namespace. With prefix 'tns',
																	// '<xsl:copy-of select="$in"/>' becomes
																	// '<tns:Root><xsl:copy-of
																	// select="$in"/></tns:Root>'. The prefix is whatever
																	// the resolver already has or adds for the
																	// namespace, and it is declared on the stylesheet if
																	// it is missing.
																	INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
																	String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
																	BindingElementInfo info = stylesheetBinding.getElementInfo();
																	if(!info.containsPrefix(prefix)){
																		info.addNamespaceDeclaration(prefix, nameSpaceUri);
																	}
																	MyExpandedName expandedName =  MyExpandedName.makeName(nameSpaceUri, entry.getValue().getSchemaRoot());
																	ElementBinding rootElement = new ElementBinding(info,expandedName,XsltVersion.v2_0);
																	Binding clone = child.cloneDeep();
																	rootElement.addChild(clone);

																	// The wrapper takes the copy-of's place at the same
																	// index and holds a deep clone of it, so sibling
																	// order is unchanged.
																	int childIndex = child.getParent().getIndexOfChild(child);
																	Binding parent = child.getParent();

																	parent.removeChildAt(childIndex);
																	parent.addChildAt(childIndex,rootElement);

																}
															}
														}
													}
													// Any entry whose key is in the XSLT counts as an
													// update, and the whole stylesheet is written back
													// even if no child matched.
													isUpdated = true;
													BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, 
															stylesheetBinding.toString(), stylesheetBinding.toString());
												}
											}
											if(isUpdated)
												updatedActivityNames.put(activity.getName(), false);
										}
									}
								};
								editingDomain.getCommandStack().execute(command);
								saveProjectProcessActivity(activity);
							}
						}

					}
				}
			}
		}
	}
	
	
	

	
	/**
	 * Rewrites an existing schema file on disk for one entry. Returns true when the file was
	 * written, or when the file lacks the key but already mentions the entry's schema root. Inline
	 * mode replaces the document with the new schema's children under the old target namespace.
	 * Reference mode adds a namespace declaration and an xsd:import when needed and points element
	 * refs at the new root. A null or missing file, text with neither key nor root, or any parse
	 * or transform error gives false; such errors are printed, not thrown.
	 */
	private boolean updateSchemaFile(IProject project, File schemaFile, 
			Map.Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		boolean isUpdated = false;
		if(schemaFile != null){
			if (schemaFile.exists()) {
				String textContent = FileUtils.readFile(schemaFile.getPath(), Charset.defaultCharset());
				// The key is tested on the raw file text, so a match inside a comment or an
				// attribute value also starts the rewrite.
				if(textContent.contains(entry.getKey()) ){
					DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder;
					try {
						// External general and parameter entities are switched off before the
						// builder is created, so parsing does not read other files that the
						// document names.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						docBuilder = factory.newDocumentBuilder();
						Document doc = docBuilder.parse(schemaFile);
						Element root = doc.getDocumentElement();
						// The first child of the original root is kept as the insertion point for
						// a new import, captured before anything changes.
						Node firstChild = root.getFirstChild();
						
						
						// Both paths become platform resource URIs so that deresolve yields the
						// new schema's location relative to this file. For '/ws/P/S/old.xsd' and
						// '/ws/P/S/new/root.xsd' it gives 'new/root.xsd'. The result is used only
						// in reference mode.
						String expectedNamespace = buildExpectedNameSpace(entry);
						URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(), true);
						URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
						URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
						
						File siebelSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
						
						if(isInline){
							// The new schema is parsed with the same builder, and its root is
							// imported deeply into this document so that its children can be
							// appended below.
							Document schemaFileDoc = docBuilder.parse(siebelSchemaFile);
							Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
							// targetNamespace is read from the old document element before it is
							// removed. That element must carry the attribute.
							Node firstChildNode = doc.getDocumentElement();
							NamedNodeMap attributeMap = firstChildNode.getAttributes();
							Node nsNode = attributeMap.getNamedItem("targetNamespace");
							NodeList childNodes = doc.getChildNodes();
							// Document children are removed from last to first, so each removal
							// leaves the indexes still to be visited unchanged. This also drops
							// document-level comments and processing instructions.
							for (int i=childNodes.getLength()-1;i>=0;i--)
							{
							    Node node = childNodes.item(i);
							    doc.removeChild(node);
							}
							// The new root is an unprefixed 'schema' element in the XML Schema
							// namespace. It keeps the old target namespace as both targetNamespace
							// and the 'tns' declaration, and declares 'ns1' for the expected
							// namespace. Attributes of the new schema's own root are not copied.
							Element rootElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
							rootElem.setAttribute("elementFormDefault", "unqualified");
							rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
							rootElem.setAttribute("xmlns:ns1", expectedNamespace);
							rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
							doc.appendChild(rootElem);
							// Each child of the imported root, whitespace text and comments
							// included, is imported again and appended in order.
							for (int i=0;i<schemaNode.getChildNodes().getLength();i++)
							{
							    Node schemaChildNode = schemaNode.getChildNodes().item(i);
							    rootElem.appendChild(doc.importNode(schemaChildNode,true));
							}
						}
						else{
							//Fetch prefix declared on the root element for the expected namespace
							String expectedPrefix = getPrefix(root, expectedNamespace);
							// When no root attribute binds the expected namespace, a declaration
							// and an import are added, unless a direct child import already has
							// that namespace or that location.
							if(expectedPrefix == null){
								boolean isPresent = checkIfImportExists(root, expectedNamespace, relativeURI.toString());
								if(!isPresent){
									Map<String,String> nsMap = getPrefixNamespaceMap(root);
									if(nsMap != null){
										// generateUniquePrefix works on the root's existing prefix
										// map with the base 'xmlns:ns'. The result is used as a
										// qualified attribute name in the xmlns namespace, and
										// lookupPrefix then reads back the bare prefix bound to
										// the namespace.
										String namespacePrefix = generateUniquePrefix(nsMap, "xmlns:ns");
										root.setAttributeNS("http://www.w3.org/2000/xmlns/", 
												namespacePrefix, expectedNamespace);
										expectedPrefix = root.lookupPrefix(expectedNamespace);
										
										// The import is built with the 'xsd:' prefix and placed
										// before the original first child. A root that had no
										// children gets no import inserted.
										XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc);
										Element importElem= elemBld.createElement("import");
										importElem.setAttribute("namespace", expectedNamespace);
										importElem.setAttribute("schemaLocation", relativeURI.toString());
										if(firstChild != null){
											root.insertBefore(importElem, firstChild);
										}
									}
								}
							}

							String rootElement = fetchRootElementForSchema(entry);
							// For prefix 'ns2' and root 'Root', the new ref value is 'ns2:Root'.
							String newValue = expectedPrefix+":"+rootElement;

							// Every xsd:element ref that contains the old schema name, anywhere
							// below the root, is replaced by the whole new value.
							replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(),newValue);
						}
						
						
						TransformerFactory transformerFactory = TransformerFactory.newInstance();
						Transformer transformer = null;
						try {
							transformer = transformerFactory.newTransformer();
							// The document is written back to the same file with four-space
							// indentation. isUpdated becomes true only after the write succeeds.
							transformer.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", "4" );
							transformer.setOutputProperty("indent", "yes");
							DOMSource domSource = new DOMSource(doc);
							{
								transformer.transform(domSource, new StreamResult(schemaFile));
							}
							isUpdated = true;
						} catch (TransformerConfigurationException e) {
							e.printStackTrace();
						} catch (TransformerException e) {
							e.printStackTrace();
						}
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				else if(textContent.contains(entry.getValue().getSchemaRoot())){
					isUpdated = true;
				}
			}
		}
		return isUpdated;
	}
	
	/**
	 * Removes only the last occurrence of part, and returns text unchanged when part is absent.
	 * For '/ws/Proj/x/Proj' and 'Proj' the result is '/ws/Proj/x/'.
	 */
	private static String removeLastOccurrence(String text, String part) {
		int index = text.lastIndexOf(part);
		if (index < 0) {
			return text;
		}
		return text.substring(0, index) + text.substring(index + part.length());
	}
	
	/**
	 * Adds an import only when importExists finds none with the same namespace and type, so a
	 * second location for an imported namespace is never added. The location is URI-decoded before
	 * it is stored, so '../My%20Schemas/s.xsd' becomes '../My Schemas/s.xsd'.
	 */
	static void addImport( final org.eclipse.bpel.model.Process process, String namespace, String relUri, String importType )
			  {
			    if( !importExists( process, namespace, importType))
			    {
			      Import processImport = BPELFactory.eINSTANCE.createImport();
			      processImport.setLocation( URI.decode(relUri) );
			      processImport.setNamespace( namespace );
			      processImport.setImportType( importType );
			      process.getImports().add( processImport );
			    }
			  }
	
	/**
	 * Compares namespace and import type exactly. Imports missing either value are skipped and
	 * never match.
	 */
	static boolean importExists( final org.eclipse.bpel.model.Process process, String namespace, String importType )
			  {
			    EList<Import> imports = process.getImports();
			    for( Import imp : imports )
			    {
			      String ns = imp.getNamespace();
			      String type = imp.getImportType();
			      
			      if( ns != null && type != null )
			      {
			        if( ns.equals( namespace ) && type.equals( importType ))
			          return true;
			      }
			    }
			    
			    return false;
			  }

	/**
	 * Returns the location of the first import whose namespace and type equal the arguments, or
	 * null when none does. A null namespace argument never matches.
	 */
	static String getImportNamespaceLocation( final org.eclipse.bpel.model.Process process, String namespace, String importType )
	{
		EList<Import> imports = process.getImports();
		for( Import imp : imports )
		{
			String ns = imp.getNamespace();
			String type = imp.getImportType();

			if( ns != null && type != null )
			{
				if( ns.equals( namespace ) && type.equals( importType ))
					return imp.getLocation();
			}
		}

		return null;
	}

		
	/**
	 * Builds a QName with the generated prefix when generateLegalNamespacePrefix returns one.
	 * Otherwise QName's default empty prefix applies.
	 */
	static QName getQName(String namespace, String localName) {
		String prefix = generateLegalNamespacePrefix(namespace);
		if (prefix != null) {
			return new QName(namespace, localName, prefix);
		}
		return new QName(namespace, localName);
	}
	
	/**
	 * Returns a prefix only for a namespace that contains the platform file separator and whose
	 * last segment is listed in ILLEGAL_PREFIXES. The prefix is that segment followed by the
	 * namespace's hash code. With '/' as the separator, 'urn:a/b/xml' has the last segment 'xml'.
	 * Any other namespace, and null, gives null.
	 */
	public static String generateLegalNamespacePrefix(String namespace) {
		
		if (namespace != null && namespace.indexOf(File.separator) >= 0) {
			
			String[] parts = namespace.split(File.separator);
			String lastWord = parts[parts.length-1];
			for (String s : ILLEGAL_PREFIXES)
			{
				if (lastWord.equals(s))
				{

					return lastWord + Integer.valueOf(namespace.hashCode());
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the schema URI relative to the process resource's URI, built by
	 * MigrationUtils.createRelativeURI. Returns null when the process has no resource or its
	 * resource has no URI.
	 */
	public static URI createRelativeSchemaURI( final org.eclipse.bpel.model.Process process, URI schemaURI )
	{
	  URI relUri = null;
	  
	  Resource processResource = process.eResource();
	  if( processResource != null )
	  {
	    URI processResourceURI = processResource.getURI();
	    if( processResourceURI != null )
	    {
	      relUri = MigrationUtils.createRelativeURI( processResourceURI, schemaURI );
	    }
	  }
	  
	  return relUri;
	}
	
	/**
	 * Returns the prefix of the first root attribute whose value equals the namespace and whose
	 * name contains ':'. For xmlns:ns2="urn:new" it returns 'ns2'. A default xmlns declaration, or
	 * any other unprefixed attribute with that value, is skipped, and null means no attribute
	 * qualified.
	 */
	private String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for(int i=0;i< nodes.getLength();i++){
			Node node = nodes.item(i);
			if(node.getNodeValue().equals(expectedNamespace)){
				String prefixWithNS = node.getNodeName();
				if (prefixWithNS.contains(":")){
					prefix = prefixWithNS.split(":")[1];
					return prefix;
				}
			}
		}
		return prefix;
	}
	

	/**
	 * Looks only at direct children named exactly 'xsd:import', so an import written with another
	 * prefix is not seen. Either an equal namespace or an equal schemaLocation counts as an
	 * existing import.
	 */
	private boolean checkIfImportExists(Element root, String expectedNamespace, String expectedSchemaLocation){
		boolean exists = false;
		NodeList nodes = root.getChildNodes();
		for(int i=0;i< nodes.getLength();i++){
			Node node = nodes.item(i);
			if(node.getNodeName().equals("xsd:import") && node.getAttributes() != null){
				NamedNodeMap nodeMap = node.getAttributes();
				if(nodeMap.getNamedItem("namespace") != null && nodeMap.getNamedItem("schemaLocation") != null){
					Node namespaceNode = nodeMap.getNamedItem("namespace");
					Node schemaLocationNode = nodeMap.getNamedItem("schemaLocation");
					String namespaceValue = namespaceNode.getTextContent();
					String schemaLocationValue = schemaLocationNode.getTextContent();
					if (namespaceValue.equals(expectedNamespace) || schemaLocationValue.equals(expectedSchemaLocation)){
						exists = true;
						return exists;
					}
				}
			}
		}
		return exists;
	}

	/**
	 * Walks the whole subtree depth-first. Only nodes named exactly 'xsd:element' whose ref
	 * contains the old value get a new ref. For example, ref 'ns1:OldName' with old 'OldName' and
	 * new 'ns2:Root' becomes 'ns2:Root'.
	 */
	private void replaceFormulaInXsd(Node root,String oldValue,String newValue) {

		NodeList nodes = root.getChildNodes();
		for(int i=0;i< nodes.getLength();i++){
			Node node = nodes.item(i);
			if(node.getAttributes() != null){
				NamedNodeMap nodeMap = node.getAttributes();
				if(nodeMap.getNamedItem("ref") != null){
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if(value.contains(oldValue) && node.getNodeName().equals("xsd:element")){
						Element elem = (Element)node;
						elem.setAttribute("ref", newValue);
					}
				}
			}
			if(node.hasChildNodes()){
				replaceFormulaInXsd(node,oldValue,newValue);
			}
			

		}
	
	}
	
	
	/**
	 * Applies the inbound rewrite rules to one binding, then recurses into a copy of its children
	 * taken after the rules ran, so children it moved or created are visited too. Restructuring
	 * rules work on the binding's parent and grandparent and put the replacement at the same
	 * index, keeping sibling order. Renames need a non-null declaration, while the structural
	 * rules run without one.
	 */
	private void updateMappingsForInbound(Binding child,
			XSDElementDeclaration xsdElemDecl,StylesheetBinding stylesheetBinding,String nameSpaceUri, Map.Entry<String,JsonSchemaInfo> entry){
		INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		// First rule: an element whose formula mentions the old name is renamed to the
		// declaration's name in the expected namespace. The prefix is declared on the stylesheet
		// if it is new.
		if(child.hasFormula() && child.getFormula().contains(entry.getKey())){
			if(child instanceof ElementBinding){
				ElementBinding elementBinding =	(ElementBinding)child;
				if(xsdElemDecl != null){
					String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
					BindingElementInfo info = stylesheetBinding.getElementInfo();
					if(!info.containsPrefix(prefix)){
						info.addNamespaceDeclaration(prefix, nameSpaceUri);
					}
					elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, xsdElemDecl.getName()));
					// When the new name is ActivityInput or ActivityOutput, the existing children
					// move under a new element named by the schema root.
					// '<ActivityInput><a/></ActivityInput>' becomes
					// '<ActivityInput><Root><a/></Root></ActivityInput>'. After that, names
					// containing '__' below are shortened.
					if(elementBinding.getName().getLocalName().equals("ActivityInput") || elementBinding.getName().getLocalName().equals("ActivityOutput")){
						addNewChild(elementBinding, MyExpandedName.makeName(entry.getValue().getSchemaRoot()));
					}
					replaceDoubleUnderscoreInName(elementBinding);
				}

			}
		}
		// Second rule: an element named exactly as the old schema is renamed to the name from
		// fetchRootElementForSchema, with the same wrapping and clean-up as the first rule.
		if(child.getName().getLocalName().equals(entry.getKey())){
			if(child instanceof ElementBinding){
				ElementBinding elementBinding =	(ElementBinding)child;
				if(xsdElemDecl != null){
					String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
					BindingElementInfo info = stylesheetBinding.getElementInfo();
					if(!info.containsPrefix(prefix)){
						info.addNamespaceDeclaration(prefix, nameSpaceUri);
					}
					String rootEle = fetchRootElementForSchema(entry);
					elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, rootEle));
					if(elementBinding.getName().getLocalName().equals("ActivityInput") || elementBinding.getName().getLocalName().equals("ActivityOutput")){
						addNewChild(elementBinding, MyExpandedName.makeName(entry.getValue().getSchemaRoot()));
					}
					replaceDoubleUnderscoreInName(elementBinding);
				}
			}
		}

		// An element with the first name tested here whose first child has the second name gets
		// all its children wrapped in one new element, named by the literal on the next line.
		if(child.getName().getLocalName().equals("SiebelMessage") && child.hasChildren() && child.getChild(0).getName().getLocalName().equals("Account")){
				addNewChild(child, MyExpandedName.makeName("ListOfSample_sp_Account"));
		}
		// Each copy-of under this element is cloned and replaces this element's parent within the
		// grandparent. Each element child instead removes this element from its parent and moves
		// its own formula onto that parent. A binding whose parent has no parent is left as it is.
		if(child.getName().getLocalName().equals("advisoryDoc")){
				if(child.hasChildren()){
			        ArrayList<Binding> childArray = child.getChildArrayCopy();
		            for (Binding childBinding : childArray) {
		            	if(childBinding instanceof CopyOfBinding){
		            		Binding cloneCopyOf = childBinding.cloneDeep();
		                    Binding parent = child.getParent();
		                    Binding parentOfParent = parent.getParent();
		                    if(parentOfParent != null){
		                    	int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                        parentOfParent.removeChildAt(indexOfChildOfParent);
		                        parentOfParent.addChildAt(indexOfChildOfParent, cloneCopyOf);
		                    }
		            	}
		            	else if(childBinding instanceof ElementBinding){
		                     
		                     String childFormula = childBinding.getFormula();
		                     
		                     Binding parent = childBinding.getParent();
		                     Binding parentOfParent = parent.getParent();
		                     if(parentOfParent != null){
		                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
		                    	 parentOfParent.setFormula(childFormula);
		                     }
		            	}
		            }
				}
		}
		// Copy-of children are handled as in the rule above. An element child is cloned and takes
		// this element's place in its parent.
		if(child.getName().getLocalName().equals("businessDoc")){
			if(child.hasChildren()){
		        ArrayList<Binding> childArray = child.getChildArrayCopy();
	            for (Binding childBinding : childArray) {
	            	if(childBinding instanceof CopyOfBinding){
	            		Binding cloneCopyOf = childBinding.cloneDeep();
	                    Binding parent = child.getParent();
	                    Binding parentOfParent = parent.getParent();
	                    if(parentOfParent != null){
	                    	int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
	                        parentOfParent.removeChildAt(indexOfChildOfParent);
	                        parentOfParent.addChildAt(indexOfChildOfParent, cloneCopyOf);
	                    }
	            	}
	            	else if(childBinding instanceof ElementBinding){
	                     Binding childNode = childBinding.cloneDeep();
	                     Binding parent = childBinding.getParent();
	                     Binding parentOfParent = parent.getParent();
	                     if(parentOfParent != null){
	                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
	                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
	                    	 parentOfParent.addChildAt(indexOfChildOfParent, childNode);
	                     }
	            	}
	            }
			}
		}
		// Applies only for the two new schema names tested here. Each element child is cloned and
		// takes this element's place in its parent, and the clone's first two children become a
		// 'Name' and a 'Value' element holding their contents. '<k><a>X</a><b>Y</b></k>' becomes
		// '<k><Name>X</Name><Value>Y</Value></k>'. The child needs at least two children.
		if(child.getName().getLocalName().equals("eventKeys")){
			if(entry.getValue().getNewSchemaName().equals("NonSiebelBusinessComponent") || 
					entry.getValue().getNewSchemaName().equals("QueryNonSiebelBusinessComponent")){
				if(child.hasChildren()){
			        ArrayList<Binding> childArray = child.getChildArrayCopy();
		            for (Binding childBinding : childArray) {
		            	if(childBinding instanceof ElementBinding){
		                     Binding childNode = childBinding.cloneDeep();
		                     Binding parent = childBinding.getParent();
		                     Binding parentOfParent = parent.getParent();
		                     if(parentOfParent != null){
		                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
		                    	 parentOfParent.addChildAt(indexOfChildOfParent, childNode);
		                     }
		                     
		                     Binding nameBinding = childNode.getChild(0).cloneDeep();
		                     Binding valueBinding = childNode.getChild(1).cloneDeep();
		                     ElementBinding nameElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,MyExpandedName.makeName("Name"),XsltVersion.v2_0);
		    				 ArrayList<Binding> children = nameBinding.getChildArrayCopy();
		    				 if(children != null && children.size()>0){
		    					 nameBinding.removeAllChildren();
		    					 for(Binding nameChild:children){
		    						 nameElement.addChild(nameChild);
		    					 }
		    				 }
		    				 childNode.removeAllChildren();
		    				 childNode.addChildAt(0, nameElement);
		    				 ElementBinding valueElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,MyExpandedName.makeName("Value"),XsltVersion.v2_0);
		    				 ArrayList<Binding> valueChildren = valueBinding.getChildArrayCopy();
		    				 if(valueChildren != null && valueChildren.size()>0){
		    					 valueBinding.removeAllChildren();
		    					 for(Binding valueChild:valueChildren){
		    						 valueElement.addChild(valueChild);
		    					 }
		    				 }
		    				 childNode.addChildAt(1, valueElement);
		            	}
		            }
			}
			}
		}
		// For an element whose name ends in '_caret_' plus the schema root, recursiveFixChildren
		// first renames its descendants. Each element child is then cloned and takes this
		// element's place in its parent, removing the marker level.
		if(child.getName().getLocalName().endsWith("_caret_" + entry.getValue().getSchemaRoot())){
			if (child.hasChildren()) {
				ArrayList<Binding> childArray = child.getChildArrayCopy();
				for (Binding childBinding : childArray) {
					recursiveFixChildren(childBinding, entry);
				}
			}
			if (child.hasChildren()) {
				ArrayList<Binding> childArray = child.getChildArrayCopy();
				for (Binding childBinding : childArray) {
					if (childBinding instanceof ElementBinding) {
						Binding childNode = childBinding.cloneDeep();
						Binding parent = childBinding.getParent();
						Binding parentOfParent = parent.getParent();
						if (parentOfParent != null) {
							int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
							parentOfParent.removeChildAt(indexOfChildOfParent);
							parentOfParent.addChildAt(indexOfChildOfParent,
									childNode);
						}
					}
				}
			}
		}

		// A fresh copy of the children is taken after the rules above, so the removals and
		// insertions do not disturb this iteration.
		if(child.hasChildren()){
			for(Binding binding:child.getChildArrayCopy()){
				updateMappingsForInbound(binding, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
			}
		}
	}
	
	/**
	 * Renames every element in the subtree whose local name contains key + '_caret_' + root +
	 * '_caret_' to the text after that marker, with no namespace. For key 'Old' and root 'Root',
	 * 'Old_caret_Root_caret_Field' becomes 'Field'.
	 */
	private void recursiveFixChildren(Binding child, Map.Entry<String, JsonSchemaInfo> entry) {
		String expectedSubstring = entry.getKey() + "_caret_" + entry.getValue().getSchemaRoot() + "_caret_";
		
		if (child instanceof ElementBinding && child.getName().getLocalName().contains(expectedSubstring)) {
			int expectedIndex = child.getName().getLocalName().indexOf(expectedSubstring)
					+ expectedSubstring.length();
			
			String expectedName = child.getName().getLocalName().substring(expectedIndex,
					child.getName().getLocalName().length());
			
			ElementBinding eBind = (ElementBinding) child;
			eBind.setLiteralName(MyExpandedName.makeName(expectedName));
			
		}
		
		if (child.hasChildren()) {
			ArrayList<Binding> childArray = child.getChildArrayCopy();
			for (Binding childBinding : childArray) {
				recursiveFixChildren(childBinding,entry);
			}
		}
		
		
	}

	/**
	 * Outbound counterpart of updateMappingsForInbound, using the same rules with two differences.
	 * The business document rule avoids nesting an element inside one of the same name. Schemas
	 * under a '/IO/' path also collapse same-named nesting.
	 */
	private void updateMappingsForOutbound(Binding child,XSDElementDeclaration xsdElemDecl,StylesheetBinding stylesheetBinding,String nameSpaceUri, Map.Entry<String,JsonSchemaInfo> entry){
		INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		if(child.hasFormula() && child.getFormula().contains(entry.getKey())){
			if(child instanceof ElementBinding){
				ElementBinding elementBinding =	(ElementBinding)child;
				if(xsdElemDecl != null){
					String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
					BindingElementInfo info = stylesheetBinding.getElementInfo();
					if(!info.containsPrefix(prefix)){
						info.addNamespaceDeclaration(prefix, nameSpaceUri);
					}
					elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, xsdElemDecl.getName()));
					if(elementBinding.getName().getLocalName().equals("ActivityInput") || elementBinding.getName().getLocalName().equals("ActivityOutput")){
						addNewChild(elementBinding, MyExpandedName.makeName(entry.getValue().getSchemaRoot()));
					}
					replaceDoubleUnderscoreInName(elementBinding);
				}

			}
		}
		if(child.getName().getLocalName().equals(entry.getKey())){
			if(child instanceof ElementBinding){
				ElementBinding elementBinding =	(ElementBinding)child;
				if(xsdElemDecl != null){
					String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
					BindingElementInfo info = stylesheetBinding.getElementInfo();
					if(!info.containsPrefix(prefix)){
						info.addNamespaceDeclaration(prefix, nameSpaceUri);
					}
					String rootEle = fetchRootElementForSchema(entry);
					elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, rootEle));
					if(elementBinding.getName().getLocalName().equals("ActivityInput") || elementBinding.getName().getLocalName().equals("ActivityOutput")){
						addNewChild(elementBinding, MyExpandedName.makeName(entry.getValue().getSchemaRoot()));
					}
					replaceDoubleUnderscoreInName(elementBinding);
				}
			}
		}

		if(child.getName().getLocalName().equals("SiebelMessage") && child.hasChildren() && child.getChild(0).getName().getLocalName().equals("Account")){
				addNewChild(child, MyExpandedName.makeName("ListOfSample_sp_Account"));
		}
		if(child.getName().getLocalName().equals("advisoryDoc")){
				if(child.hasChildren()){
			        ArrayList<Binding> childArray = child.getChildArrayCopy();
		            for (Binding childBinding : childArray) {
		            	if(childBinding instanceof CopyOfBinding){
		            		Binding cloneCopyOf = childBinding.cloneDeep();
		                    Binding parent = child.getParent();
		                    Binding parentOfParent = parent.getParent();
		                    if(parentOfParent != null){
		                    	int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                        parentOfParent.removeChildAt(indexOfChildOfParent);
		                        parentOfParent.addChildAt(indexOfChildOfParent, cloneCopyOf);
		                    }
		            	}
		            	else if(childBinding instanceof ElementBinding){
		                     
		                     String childFormula = childBinding.getFormula();
		                     
		                     Binding parent = childBinding.getParent();
		                     Binding parentOfParent = parent.getParent();
		                     if(parentOfParent != null){
		                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
		                    	 parentOfParent.setFormula(childFormula);
		                     }
		            	}
		            }
				}
		}
		if(child.getName().getLocalName().equals("businessDoc")){
			if(child.hasChildren()){
		        ArrayList<Binding> childArray = child.getChildArrayCopy();
	            for (Binding childBinding : childArray) {
	            	if(childBinding instanceof CopyOfBinding){
	            		Binding cloneCopyOf = childBinding.cloneDeep();
	                    Binding parent = child.getParent();
	                    Binding parentOfParent = parent.getParent();
	                    if(parentOfParent != null){
	                    	int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
	                        parentOfParent.removeChildAt(indexOfChildOfParent);
	                        parentOfParent.addChildAt(indexOfChildOfParent, cloneCopyOf);
	                    }
	            	}
	            	else if(childBinding instanceof ElementBinding){
	                     Binding childNode = childBinding.cloneDeep();
	                     Binding parent = childBinding.getParent();
	                     Binding parentOfParent = parent.getParent();
	                     if(parentOfParent != null){
	                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
	                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
	                    	 // If the grandparent already has the child's name, the clone's first
	                    	 // child is inserted instead.
	                    	 // '<A><businessDoc><A><f/></A></businessDoc></A>' therefore becomes
	                    	 // '<A><f/></A>'.
	                    	 if(!parentOfParent.getName().getLocalName().equals(childNode.getName().getLocalName()))
	                    		 parentOfParent.addChildAt(indexOfChildOfParent, childNode);
	                    	 else
	                    		 parentOfParent.addChildAt(indexOfChildOfParent, childNode.getChild(0).cloneDeep());                    	 	
	                     }
	            	}
	            }
			}
		}
		if(child.getName().getLocalName().equals("eventKeys")){
			if(entry.getValue().getNewSchemaName().equals("NonSiebelBusinessComponent") || 
					entry.getValue().getNewSchemaName().equals("QueryNonSiebelBusinessComponent")){
				if(child.hasChildren()){
			        ArrayList<Binding> childArray = child.getChildArrayCopy();
		            for (Binding childBinding : childArray) {
		            	if(childBinding instanceof ElementBinding){
		                     Binding childNode = childBinding.cloneDeep();
		                     Binding parent = childBinding.getParent();
		                     Binding parentOfParent = parent.getParent();
		                     if(parentOfParent != null){
		                    	 int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
		                    	 parentOfParent.removeChildAt(indexOfChildOfParent);
		                    	 parentOfParent.addChildAt(indexOfChildOfParent, childNode);
		                     }
		                     
		                     Binding nameBinding = childNode.getChild(0).cloneDeep();
		                     Binding valueBinding = childNode.getChild(1).cloneDeep();
		                     ElementBinding nameElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,MyExpandedName.makeName("Name"),XsltVersion.v2_0);
		    				 ArrayList<Binding> children = nameBinding.getChildArrayCopy();
		    				 if(children != null && children.size()>0){
		    					 nameBinding.removeAllChildren();
		    					 for(Binding nameChild:children){
		    						 nameElement.addChild(nameChild);
		    					 }
		    				 }
		    				 childNode.removeAllChildren();
		    				 childNode.addChildAt(0, nameElement);
		    				 ElementBinding valueElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,MyExpandedName.makeName("Value"),XsltVersion.v2_0);
		    				 ArrayList<Binding> valueChildren = valueBinding.getChildArrayCopy();
		    				 if(valueChildren != null && valueChildren.size()>0){
		    					 valueBinding.removeAllChildren();
		    					 for(Binding valueChild:valueChildren){
		    						 valueElement.addChild(valueChild);
		    					 }
		    				 }
		    				 childNode.addChildAt(1, valueElement);
		            	}
		            }
			}
			}
		}
		// For schema paths containing '/IO/', a binding named like its parent is replaced in that
		// parent by clones of its element children. '<X><X><c/></X></X>' becomes '<X><c/></X>'.
		if(entry.getValue().getAbsoluteSchemaPath().contains("/IO/")){
			if(child.getParent() != null && child.getName().getLocalName().equals(child.getParent().getName().getLocalName())){
				if(child.hasChildren()){
					ArrayList<Binding> childArray = child.getChildArrayCopy();
					for (Binding childBinding : childArray) {
						if (childBinding instanceof ElementBinding) {
							Binding childNode = childBinding.cloneDeep();
							Binding parent = childBinding.getParent();
							Binding parentOfParent = parent.getParent();
							if (parentOfParent != null) {
								int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
								parentOfParent.removeChildAt(indexOfChildOfParent);
								parentOfParent.addChildAt(indexOfChildOfParent,childNode);
							}
						}
					}
				}
			}
		}

		if(child.getName().getLocalName().endsWith("_caret_" + entry.getValue().getSchemaRoot())){
			if (child.hasChildren()) {
				ArrayList<Binding> childArray = child.getChildArrayCopy();
				for (Binding childBinding : childArray) {
					recursiveFixChildren(childBinding, entry);
				}
			}
			if (child.hasChildren()) {
				ArrayList<Binding> childArray = child.getChildArrayCopy();
				for (Binding childBinding : childArray) {
					if (childBinding instanceof ElementBinding) {
						Binding childNode = childBinding.cloneDeep();
						Binding parent = childBinding.getParent();
						Binding parentOfParent = parent.getParent();
						if (parentOfParent != null) {
							int indexOfChildOfParent = parentOfParent.getIndexOfChild(parent);
							parentOfParent.removeChildAt(indexOfChildOfParent);
							parentOfParent.addChildAt(indexOfChildOfParent,	childNode);
						}
					}
				}
			}
		}
		if(child.hasChildren()){
			for(Binding binding:child.getChildArrayCopy()){
				updateMappingsForOutbound(binding, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);
			}
		}
	}
	
	
	/**
	 * Moves every existing child under a new element with the given name and makes that element
	 * the only child. A childless binding just gains the empty element.
	 */
	private void addNewChild(Binding binding,MyExpandedName expandedName ){
		 ElementBinding rootElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,expandedName,XsltVersion.v2_0);
		 ArrayList<Binding> children = binding.getChildArrayCopy();
		 if(children != null && children.size()>0){
			 binding.removeAllChildren();
			 for(Binding existingChild:children){
				 rootElement.addChild(existingChild);
			 }
		 }
		 binding.addChild(rootElement);
	}
	/**
	 * Shortens element names containing '__' among the children and walks into control bindings.
	 * 'Account__Id' becomes 'Account_Id', is split on '_', and keeps 'Account'. '__Id' becomes
	 * '_Id', whose first segment is empty, so '_Id' is kept. Each name keeps its namespace.
	 */
	private void replaceDoubleUnderscoreInName(Binding rootBinding) {
		if (rootBinding.hasChildren()) {
			ArrayList<Binding> children = rootBinding.getChildArrayCopy();
			for (Binding child : children) {
				if(child.getName().getLocalName().contains("__")){
					if (child instanceof ElementBinding) {
						ElementBinding childElem = (ElementBinding) child;
						String updatedName = child.getName().getLocalName().replace("__", "_");
						String[] updatedNameSplit = updatedName.split("_");
						if(!isEmpty(updatedNameSplit[0])){
							updatedName = updatedNameSplit[0];
						}
						childElem.setName(MyExpandedName.makeName(child.getName().getNamespaceURI(), updatedName));
						if (childElem.hasChildren()) {
							replaceDoubleUnderscoreInName(childElem);
						}
					}
					if (child instanceof ForEachBinding) {
						ForEachBinding childForEach = (ForEachBinding)child;
						if (childForEach.hasChildren()) {
							ArrayList<Binding> forEachChildren =
									childForEach.getChildArrayCopy();
							for (Binding forEachChild : forEachChildren) {
								replaceDoubleUnderscoreInName(forEachChild);
							}
						}
					}
					if (child instanceof IfBinding) {
						IfBinding childIf = (IfBinding)child;
						if (childIf.hasChildren()) {
							ArrayList<Binding> ifChildren =
									childIf.getChildArrayCopy();
							for (Binding ifChild : ifChildren) {
								replaceDoubleUnderscoreInName(ifChild);
							}
						}
					}
					
					// A copy-of whose name contains '__' has every '__' in its select formula
					// turned into '_'.
					if (child instanceof CopyOfBinding) {
						CopyOfBinding childCopyOf = (CopyOfBinding)child;
						String formula = childCopyOf.getFormula();
						String updatedFormula = formula.replace("__", "_");
						childCopyOf.setFormula(updatedFormula);
					}
					
					if (child instanceof ChooseBinding) {
						ChooseBinding childChoose = (ChooseBinding)child;
						if (childChoose.hasChildren()) {
							ArrayList<Binding> chooseChildren =
									childChoose.getChildArrayCopy();
							for (Binding chooseChild : chooseChildren) {
								replaceDoubleUnderscoreInName(chooseChild);
							}
						}
					}
					
					if(child instanceof ForEachGroupBinding){
						ForEachGroupBinding childForEachGroup = (ForEachGroupBinding)child;
						if(childForEachGroup.hasChildren()){
							ArrayList<Binding> forEachGroupChildren = childForEachGroup.getChildArrayCopy();
							for(Binding forEachGroupChild:forEachGroupChildren){
								replaceDoubleUnderscoreInName(forEachGroupChild);
							}
						}
					}
				}
				// Every child that has children is walked again here, including children already
				// handled above.
				if (child.hasChildren()) {
					replaceDoubleUnderscoreInName(child);
				}
			}
		}
	
			}
	
	/**
	 * Selects the inbound or outbound rewrite of the activity's input mapping. A null namespace is
	 * replaced by buildExpectedNameSpace inside the chosen method.
	 */
	private void updateInputTab(ActivityExtension actExtension, Map.Entry<String, JsonSchemaInfo> entry, String namespace, boolean isInbound){
		if(isInbound)
			updateInboundMappings(actExtension,entry, namespace);
		else
			updateOutboundMappings(actExtension, entry, namespace);
	}

	/**
	 * Rewrites the activity's input XSLT for one entry, and only when the text contains the entry
	 * key. It uses the root declaration of the entry's schema, loaded into the shared resource
	 * set. The rules start at each direct child of each template, and the binding is written back
	 * whenever the schema loaded, whether or not anything changed.
	 */
	private void updateOutboundMappings(ActivityExtension actExtension,
			Map.Entry<String, JsonSchemaInfo> entry, String namespace) {
		if(actExtension.getInputDataBinding() != null){
			String xslt = actExtension.getInputDataBinding().getText();
			if(xslt != null && !xslt.isEmpty()){
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				XSDSchema xsdSchema = null;
				if(xslt.contains(entry.getKey())){
					if(namespace == null)
						namespace = buildExpectedNameSpace(entry);	
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					URI siebelSchemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					Resource schemaResource = resourceSet.getResource(siebelSchemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						xsdSchema = (XSDSchema)projContents.get(0);						
						String element = fetchRootElementForSchema(entry);
						xsdElemDecl = xsdSchema.resolveElementDeclaration(element); 
						for(Binding binding : bindings){
							if(binding instanceof TemplateBinding)
							{
								TemplateBinding templateBinding = (TemplateBinding)binding;
								ArrayList<Binding> childs = templateBinding.getChildArrayCopy();
								for(Binding child : childs){
									updateMappingsForOutbound(child, xsdElemDecl, stylesheetBinding, namespace,entry);
								}
							}
						}
						BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, 
								stylesheetBinding.toString(), stylesheetBinding.toString());
					}
				}
			}
		}
	}

	/**
	 * Inbound twin of updateOutboundMappings; it differs only in the rule set it applies.
	 */
	private void updateInboundMappings(ActivityExtension actExtension,
			Map.Entry<String, JsonSchemaInfo> entry, String namespace) {
		if(actExtension.getInputDataBinding() != null){
			String xslt = actExtension.getInputDataBinding().getText();
			if(xslt != null && !xslt.isEmpty()){
				StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
				ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDElementDeclaration xsdElemDecl = null;
				XSDSchema xsdSchema = null;
				if(xslt.contains(entry.getKey())){
					if(namespace == null)
						namespace = buildExpectedNameSpace(entry);	
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					URI siebelSchemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					Resource schemaResource = resourceSet.getResource(siebelSchemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if (projContents.size() > 0) {
						xsdSchema = (XSDSchema)projContents.get(0);
						String element = fetchRootElementForSchema(entry);
						xsdElemDecl = xsdSchema.resolveElementDeclaration(element); 
						
						
						for(Binding binding : bindings){
							if(binding instanceof TemplateBinding)
							{
								TemplateBinding templateBinding = (TemplateBinding)binding;
								ArrayList<Binding> childs = templateBinding.getChildArrayCopy();
								for(Binding child : childs){
									updateMappingsForInbound(child, xsdElemDecl, stylesheetBinding, namespace,entry);
								}
							}
						}
						BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, 
								stylesheetBinding.toString(), stylesheetBinding.toString());
					}
				}
			}
		}		
	}

	/**
	 * Makes two passes over the same list. Every activity goes through performOperation first, and
	 * only then through performRegenerateFormula, so regeneration sees the first-pass rewrites of
	 * all activities. The process is saved after each activity in both passes, and the map of
	 * updated names is only read.
	 */
	public void updateAllReferences(final IProject iProject, 
			final org.eclipse.bpel.model.Process process, 
			final List<Activity> activities,
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects){
		
		logMsg(logger,"INFO", "postmigration.updatingReferences.message", null);
		for(final Activity activity : activities){
			performOperation(process, updatedActivityNames, jsonObjects,
					activity);
			saveProjectProcessActivity(process);
		}
		
		for(final Activity activity : activities){
			performRegenerateFormula(updatedActivityNames, activity);
			saveProjectProcessActivity(process);
		}
	}
	
	/**
	 * Regenerates only extension activities with a non-empty input XSLT. For each recorded name
	 * found in the text, regenerateFormula walks every template. The report update runs after the
	 * command, and its exceptions are printed and ignored.
	 */
	private void performRegenerateFormula(
			final Map<String, Boolean> updatedActivityNames,
			Activity activity) {
		if(activity instanceof ActivityExtension){
			final ActivityExtension actExtension = (ActivityExtension) activity;
			if(actExtension.getInputDataBinding() != null){
				final String xslt = actExtension.getInputDataBinding().getText();
				if(xslt != null && !xslt.isEmpty()){
					final TransactionalEditingDomain editingDomain =
							XpdResourcesPlugin.getDefault().getEditingDomain();

					if(editingDomain!=null)
					{

						final RecordingCommand command =
								new RecordingCommand(editingDomain)
						{
							@Override
							protected void doExecute()
							{
								// Parsed once per call inside the command, so all recorded names
								// act on the same binding tree. regenerateFormula writes the whole
								// tree back each time it resolves a declaration for a formula.
								final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
								for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()){
									if(xslt.contains(actEntry.getKey())){
										ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
											for(Binding binding : bindings){
												if(binding instanceof TemplateBinding)
												{
													regenerateFormula(stylesheetBinding, binding,activity,actEntry);
												}
											}
										}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						
						try {
							ModelHelper.INSTANCE.updateActivityReport(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Routes one activity to its rewrite. XSLT input bindings go through updateStylesheet, and
	 * ForEach counter and Assign copy expressions go through updateExpression. Transition
	 * conditions go through updateTransitions when the activity has sources.
	 */
	private void performOperation(final org.eclipse.bpel.model.Process process,
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final Activity activity) {
		if(activity instanceof ActivityExtension){
			ActivityExtension actExtension = (ActivityExtension) activity;
			if(actExtension.getInputDataBinding() != null){
				final String xslt = actExtension.getInputDataBinding().getText();
				if(xslt != null && !xslt.isEmpty()){
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity,process);
				}
			}

		}
		else if( activity instanceof ExtensibleElement)
		{
			// Only a ForEach whose final counter value has a body is processed.
			if(activity instanceof ForEach){
				final ForEach foreach = (ForEach)activity;
				if(foreach.getFinalCounterValue() != null
						&& foreach.getFinalCounterValue().getBody() != null)
				{

					final TransactionalEditingDomain editingDomain =
							XpdResourcesPlugin.getDefault().getEditingDomain();

					if(editingDomain!=null)
					{
						final RecordingCommand command =
								new RecordingCommand(editingDomain)
						{
							@Override
							protected void doExecute()
							{
								// Only the first DesignExpression is handled, because the return
								// ends the command after it. The final counter is rewritten inside
								// that same iteration, so a ForEach without design expressions
								// keeps its final counter unchanged.
								for(Object obj : foreach.getEExtensibilityElements()){
									if(obj instanceof DesignExpression){
										DesignExpression designExpression = (DesignExpression)obj;
										Expression exp = designExpression.getExpression();
										for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
											if(exp != null && exp.getBody() != null && exp.getBody().toString().contains(entry.getKey())) {
												String originalExp = exp.getBody().toString();
												String updatedExp = updateExpression(process,originalExp,entry);
												if (updatedExp != null){
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, designExpression.getName(),
														updatedExp, 
														"urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
												}
											}
											if (foreach.getFinalCounterValue() != null
													&& foreach.getFinalCounterValue().getBody() != null
													&& foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())) {
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = updateExpression(process,originalExp,entry);
												if (updatedExp != null) {
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach, updatedExp,
															updatedExp);
												}
											}
										}
										return;
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						saveProjectProcessActivity(process);
					}
				}
			}
			else if(activity instanceof Assign){
				final Assign assign = (Assign)activity;
				final EList<Copy> copies = assign.getCopy();
				if(copies != null)
				{

					final TransactionalEditingDomain editingDomain =
							XpdResourcesPlugin.getDefault().getEditingDomain();

					if(editingDomain!=null)
					{

						final RecordingCommand command =
								new RecordingCommand(editingDomain)
						{
							@Override
							protected void doExecute()
							{
								// The from expression is reread for each entry, so several entries
								// apply one after another to the same copy.
								for(Copy copy : copies){
									From from = copy.getFrom();
									for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
										if(from.getExpression() != null && from.getExpression().getBody() != null && from.getExpression().getBody().toString().contains(entry.getKey())){
											String originalExp = from.getExpression().getBody().toString();
											String updatedExp = updateExpression(process,originalExp,entry);
											if(updatedExp != null){
												from.getExpression().setBody(updatedExp);
											}
										}
									}
								}

							}
						};
						editingDomain.getCommandStack().execute(command);
						saveProjectProcessActivity(process);
					}
				}
			}
			else if(activity instanceof ExtActivity){
				// A call-process model rewrites the input bindings of its containing ExtActivity.
				// Other ExtActivity models use the activity's own input data binding.
				final EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				if(object != null){
					if( object instanceof CallProcess)
					{
						final CallProcess callProcess = (CallProcess)object;
						final ExtActivity extAct = (ExtActivity) callProcess.eContainer();
						if(extAct.getInputBindings() != null){
							final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
							if(xslt != null && !xslt.isEmpty()){
								updateStylesheet(xslt, updatedActivityNames, jsonObjects, extAct,process);
							}
						}
					}
					else{	
						final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
						if(xslt != null && !xslt.isEmpty()){
							updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity,process);
						}
					}
					
				}
			}
			else{
				// The remaining extensible activities use the text from getActivityInput as their
				// XSLT.
				String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
				if(xslt != null && !xslt.isEmpty()){
					updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity,process);
				}
			}
		}
		
		// The process is saved before transitions are rewritten, and again inside
		// updateTransitions.
		saveProjectProcessActivity(process);
		if(activity.getSources() != null){
			updateTransitions(updatedActivityNames, jsonObjects, process, activity);
		}
	}

	
	
	/**
	 * Returns the expression rewritten for one entry, or null when it does not contain the entry
	 * key. The expected namespace is first bound to a prefix in the process namespace map, adding
	 * a new 'tns'-based prefix when missing. That change to the map happens even when null is
	 * returned.
	 */
	private String updateExpression(final org.eclipse.bpel.model.Process process,
			final String originalExp, Map.Entry<String, JsonSchemaInfo> entry) {
		
		String updatedExp = null;
		String expectedNamespace = buildExpectedNameSpace(entry);
		String prefix = null;
		final INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		
		//Generate a new prefix
		if(!nsMap.containsValue(expectedNamespace)){
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
			nsMap.put(prefix, expectedNamespace);
		}
		else{
			// An existing binding reuses the first prefix mapped to the namespace.
			prefix = nsMap.getReverse(expectedNamespace).get(0);
		}
		
		if (originalExp.contains(entry.getKey())){
			String oldPrefix = null;
			// The old prefix comes from the first '/'-separated step that contains both the key
			// and ':'. An expression without '/' keeps its prefixes.
			if(originalExp.contains("/")){
				String[] tempArray = originalExp.split("/");
				for(String tempString : tempArray){
					if (tempString.contains(entry.getKey()) && tempString.contains(":")) {
						String[] tempSplit = tempString.split(":");
						if (tempSplit.length > 0) {
							oldPrefix = tempSplit[0];
							break;
						}
					}
				}
			}
			updatedExp = originalExp;
			if (oldPrefix != null){
				// Every use of the old prefix as a name prefix changes. With "ns1" to "tns3",
				// "$Act/ns1:Old/Field" becomes "$Act/tns3:Old/Field" and, after the name step
				// below, "$Act/tns3:Root/Field".
				updatedExp = originalExp.replaceAll("(?<![\\w.-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(prefix + ":"));
			}
			String formulaToReplace = entry.getKey();
			String newFormula = entry.getValue().getSchemaRoot();
			// The steps joined to the key widen the replaced text, so these wrapper steps
			// disappear together with the old name.
			if(updatedExp.contains("/advisoryDoc/Data"))
				formulaToReplace = formulaToReplace + "/advisoryDoc/Data";
			if(updatedExp.contains("/businessDoc")){
				formulaToReplace = formulaToReplace+"/businessDoc";
			}
			// These case changes apply to every occurrence of the substring anywhere in the
			// expression.
			if(updatedExp.contains("eventKeys"))
				updatedExp = updatedExp.replace("eventKeys", "EventKeys");
			if(updatedExp.contains("name"))
				updatedExp = updatedExp.replace("name", "Name");
			if(updatedExp.contains("value"))
				updatedExp = updatedExp.replace("value", "Value");
			// If the new root already follows the old name, it is included in the replaced text so
			// the root is not doubled: 'tns3:Old/Root/F' becomes 'tns3:Root/F'.
			if(updatedExp.contains(formulaToReplace+"/"+newFormula)){
				formulaToReplace = formulaToReplace + "/"+newFormula;
			}
			// When the literal tested here appears, the old name and its '/' are removed with
			// nothing in their place, so '$A/tns3:Old/X' becomes '$A/tns3:X'.
			if(updatedExp.contains("SiebelTimeStamp")) {
				formulaToReplace = formulaToReplace + "/";
				newFormula = "";
			}
			if(updatedExp.contains("processEvent/businessDoc/"))
				updatedExp = updatedExp.replace("processEvent/businessDoc/", "/");
			if(updatedExp.contains("//"))
				updatedExp = updatedExp.replace("//", "/");
			// Example with key 'Old' and root 'Root': '$A/tns3:Old/businessDoc/F' widens the
			// target to 'Old/businessDoc' and becomes '$A/tns3:Root/F'. Any '//' from the step
			// just before this is collapsed first.
			updatedExp = updatedExp.replace(formulaToReplace, newFormula);
			
		}
		return updatedExp;
	}
	
	/**
	 * Rewrites one XSLT for every recorded activity name it mentions and every entry, then sorts
	 * the result for some activity models. The result is stored only if its text differs from the
	 * clone, which is taken before any rewrite.
	 */
	private void updateStylesheet(final String xslt, final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects, 
			final Activity activity,
			final org.eclipse.bpel.model.Process process) {
		
		final StylesheetBinding 
		stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		final Object originalStylesheetBinding = stylesheetBinding.clone();

		final TransactionalEditingDomain editingDomain =
				XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain!=null){
			final RecordingCommand command =
					new RecordingCommand(editingDomain)
			{
				
				@Override
				protected void doExecute()
				{
					// Keys are tested against the XSLT text as it was passed in, not against the
					// tree being rewritten.
					for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()){
						if(xslt.contains(actEntry.getKey())){
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
								for(Binding binding : bindings){
									if(binding instanceof TemplateBinding)
									{
										replaceFormula(activity,stylesheetBinding, binding, entry,actEntry);
									}
								}
								// Keys containing '_error_', recorded for SblBaseActivity
								// activities, also get their fault paths rewritten.
								if(actEntry.getKey().contains("_error_")){
									for(Binding binding : bindings){
										if(binding instanceof TemplateBinding)
										{
											replaceErrorElement(process,activity,stylesheetBinding, binding,entry,actEntry);
										}
									}
								}
							}
							
						}
					}
					final EObject activityObject = ModelHelper.INSTANCE.getActivityModel(activity);
					String styleSheetString = stylesheetBinding.toString();

					if(activityObject!=null  
							&&  (activityObject instanceof CallProcess ||
							activityObject instanceof End ||
							activityObject instanceof Mapper ||
							activityObject instanceof BWAssign ||
							activityObject instanceof JMSSenderActivityConfiguration)){
						// Sorting applies only to call-process, end, mapper, assign and JMS sender
						// models. Text containing both '/IO/' and 'ListOf' gets the IO sort;
						// otherwise text containing '/BO/' gets the BO sort.
						if(styleSheetString.contains("/IO/") && styleSheetString.contains("ListOf"))
							sortInputIOElements(stylesheetBinding);
						else if(styleSheetString.contains("/BO/"))
							sortInputBOElements(stylesheetBinding);
					}
					// The setter matches the activity's kind, and nothing is written when the text
					// equals the clone's.
					if(activity instanceof ActivityExtension){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity, 
									stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}
					else if(activity instanceof ExtActivity){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, 
									stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}
					else if(activity instanceof ExtensibleElement ){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, 
									stylesheetBinding.toString(), new String[] { stylesheetBinding.toString() });
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			saveProjectProcessActivity(activity);
		}
	}
	
	/**
	 * Rewrites the condition of each outgoing link that mentions a recorded activity name and an
	 * old schema name, and stores it with setLinkCondition. The expression is changed in place
	 * across all recorded names and entries, so later ones see earlier rewrites.
	 */
	private void updateTransitions(
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final org.eclipse.bpel.model.Process process, final Activity activity) {
		final TransactionalEditingDomain editingDomain =
				XpdResourcesPlugin.getDefault().getEditingDomain();

		if(editingDomain!=null)
		{
			final RecordingCommand command =
					new RecordingCommand(editingDomain)
			{
				
				@Override
				protected void doExecute()
				{
					final Sources sources = activity.getSources();
					for(Source source : sources.getChildren()){
						Condition condition = source.getTransitionCondition();
						if(condition != null && condition.getBody() != null){
							String currentExpression = condition.getBody().toString();
							for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()){
								if(currentExpression.contains(actEntry.getKey())){
									for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
										if(currentExpression.contains(entry.getKey())){
											String rootElement = entry.getValue().getSchemaRoot();
											// The +1 skips the one character after the activity
											// key, normally "/". For "$Act/ns1:Old/Field" with key
											// "Act" and entry "Old", start 5 and end 12 give
											// "ns1:Old". The old name is looked up after the
											// activity key; a condition without it there is skipped.
											int startIndex = currentExpression.indexOf(actEntry.getKey())+actEntry.getKey().length()+1;
											int keyIndex = currentExpression.indexOf(entry.getKey(), startIndex);
											if(keyIndex < 0)
												continue;
											int endIndex = keyIndex + entry.getKey().length();
											String formulaToUpdate = currentExpression.substring(startIndex, endIndex);
											if(currentExpression.contains("/advisoryDoc/Data"))
												formulaToUpdate = formulaToUpdate+"/advisoryDoc/Data";
											if(currentExpression.contains("/businessDoc") ){
												formulaToUpdate = formulaToUpdate +"/businessDoc";
											}
											// These case changes run after the text to replace was
											// extracted, on every occurrence of each substring.
											if(currentExpression.contains("eventKeys"))
												currentExpression = currentExpression.replace("eventKeys", "EventKeys");
											if(currentExpression.contains("name"))
												currentExpression = currentExpression.replace("name", "Name");
											if(currentExpression.contains("value"))
												currentExpression = currentExpression.replace("value", "Value");
											if(currentExpression.contains(formulaToUpdate+"/"+rootElement)){
												formulaToUpdate = formulaToUpdate + "/"+rootElement;
											}
											if(currentExpression.contains("SiebelTimeStamp")) {
												formulaToUpdate = formulaToUpdate + "/";
												rootElement = "";
											}
											if(currentExpression.contains("processEvent/businessDoc/"))
												currentExpression = currentExpression.replace("processEvent/businessDoc/", "/");
											// A prefixed old step is replaced whole by the bare
											// root, so '$Act/ns1:Old/Field' gives
											// '$Act/Root/Field' and the prefix is dropped. If the
											// step has no prefix, every occurrence of the key is
											// replaced by the root.
											if(formulaToUpdate.contains(":")){
												String newExpr = rootElement;
												currentExpression = currentExpression.replace(formulaToUpdate, newExpr);
											}
											else
												currentExpression =  currentExpression.replace(entry.getKey(), rootElement);
											if(currentExpression.contains("//"))
												currentExpression = currentExpression.replace("//", "/");
											// The condition is stored after each matching entry,
											// not once at the end.
											BWProcessBuilder.INSTANCE.setLinkCondition(
													source, currentExpression, 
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
			saveProjectProcessActivity(process);
		}
	}

	/**
	 * Rewrites formulas in one binding subtree that read from a recorded activity and mention the
	 * entry's old name, then renames elements named by the old name to the schema root. A false
	 * record routes the path through an ActivityInput or ActivityOutput node under the new
	 * namespace prefix. A true record replaces the old step with the bare root.
	 */
	private void replaceFormula(Activity activity,StylesheetBinding stylesheetBinding, Binding binding,
			Map.Entry<String,JsonSchemaInfo> entry, Map.Entry<String,Boolean> actEntry){
		if(binding.hasFormula()){
			String formula =binding.getFormula();
			// When the formula contains '/body/', every 'body/' is removed before matching, and
			// this stripped text is what gets rewritten.
			if(formula.contains("/body/"))
				formula = formula.replace("body/", "");
			if(formula.contains(actEntry.getKey())){
				String oldSchemaName = entry.getKey();
				if(formula.contains(oldSchemaName)){
					String oldPrefix = null;
					if(formula.contains("/")){
						String[] tempArray = formula.split("/");
						for(String tempString : tempArray){
							if (tempString.contains(oldSchemaName) && tempString.contains(":")) {
								String[] tempSplit = tempString.split(":");
								if (tempSplit.length > 0) {
									oldPrefix = tempSplit[0];
									break;
								}
							}
						}
					}
					// A formula without a prefixed old step is left unchanged by this block.
					// findString is the prefixed old step, widened by any wrapper step found; the
					// business document step wins when both appear.
					if((oldPrefix != null) && oldSchemaName != null){
						String findString = oldPrefix+":"+oldSchemaName;
						if(formula.contains("/advisoryDoc/Data"))
							findString = oldPrefix+":"+oldSchemaName + "/advisoryDoc/Data";
						if(formula.contains("/businessDoc") ){
							findString = oldPrefix + ":" + oldSchemaName + "/businessDoc";
						}
						INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);

						String expectedNamespace = buildExpectedNameSpace(entry);
						// The resolver returns the prefix already bound to the expected namespace,
						// or adds one.
						String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);


						if(expectedPrefix != null){
							String rootElement = entry.getValue().getSchemaRoot();
							if(rootElement != null){
								if(formula.contains("eventKeys"))
									formula = formula.replace("eventKeys", "EventKeys");
								String tempFormula = "";
								// oldPrefix is only found when the formula has '/', so here the
								// formula is always rebuilt from its steps, turning steps equal to
								// 'name' into 'Name'. '$Act/ns1:Old/name' becomes
								// '$Act/ns1:Old/Name'. A leading '/' survives the rebuild and a
								// trailing one is dropped.
								if(formula.contains("/")){
									String[] tempArray = formula.split("/");
									for(String tempStr : tempArray){
										if(tempStr.equals("name"))
											tempStr = "Name";
										tempFormula = tempFormula + "/"+tempStr;
									}
								}
								formula = tempFormula.replaceFirst("/", "");
								if(formula.contains("value"))
									formula = formula.replace("value", "Value");
								if(formula.contains("processEvent/businessDoc/"))
									formula = formula.replace("processEvent/businessDoc/", "/");
								if(actEntry.getValue() == false){
									String node = null;
									// The node is ActivityOutput when the new schema's path
									// contains one of the three words tested, and ActivityInput
									// otherwise. With prefix 'tns', root 'Root' and node
									// ActivityOutput, '$Act/ns1:Old/F' becomes
									// '$Act/tns:ActivityOutput/Root/F'.
									if(entry.getValue().getAbsoluteSchemaPath().contains("EventInvocation")
											|| entry.getValue().getAbsoluteSchemaPath().contains("Output")
											|| entry.getValue().getAbsoluteSchemaPath().contains("EventProcess"))
										node = "ActivityOutput";
									else
										node = "ActivityInput";
									String schemaRootElement = node + "/"
											+rootElement;
									// If the root already follows the old step, it is absorbed
									// into findString so it is not repeated.
									if(formula.contains(findString+"/"+rootElement))
										findString = findString + "/"+rootElement;
									String updatedString =
											expectedPrefix+":"+schemaRootElement;
									// For the literal tested here, the old step and its '/' become
									// just the prefixed node followed by '/', so the field sits
									// directly under the node.
									if(formula.contains("SiebelTimeStamp")){
										findString = findString+"/";
										updatedString = expectedPrefix+":"+node+"/";
									}
									binding.setFormula(
											formula.replace(
													findString,
													updatedString));
								}
								else{
									// True record: the prefixed old step becomes the bare root, so
									// '$Act/ns1:Old/F' becomes '$Act/Root/F'.
									if(formula.contains(findString+"/"+rootElement))
										findString = findString + "/"+rootElement;
									if(formula.contains("SiebelTimeStamp")){
										findString = findString + "/";
										rootElement = "";
									}
									binding.setFormula(
											formula.replace(
													findString,
													rootElement));
								}

								String updatedFormula = binding.getFormula();
								String tempString = entry.getKey() + "_caret_" + rootElement;
								if (updatedFormula.contains(tempString)) {
									findString = findString + "/" + tempString;
								}
								
								// Each step containing '_caret_' becomes the text after its last
								// marker, unless that text already appears elsewhere as a full
								// step; then the step and its '/' are removed.
								// 'Old_caret_Root_caret_Field' becomes 'Field'.
								if (updatedFormula.contains("/")) {
									String[] tempArray = updatedFormula.split("/");
									for (String tempStr : tempArray) {
										if (tempStr.contains("_caret_")) {
											String node = tempStr.substring(tempStr.lastIndexOf("_caret_") + 7, 
													tempStr.length());
											if (!updatedFormula.contains("/" + node + "/")) {
												updatedFormula = updatedFormula.replace(tempStr, node);
											} else {
												updatedFormula = updatedFormula.replace(tempStr + "/", "");
											}
										}
									}
								}
								// Any remaining root + '_caret_' becomes '/', and the doubled
								// slashes this can leave are collapsed.
								if (updatedFormula.contains(rootElement + "_caret_")) {
									updatedFormula = updatedFormula.replace(rootElement + "_caret_", "/");
								}
								
								if (updatedFormula.contains("//")) {
									updatedFormula = updatedFormula.replaceAll("//", "/");
								}
								
								
								binding.setFormula(updatedFormula);
								
								// Descendant names and formulas containing '__' are shortened only
								// under bindings whose own formula went through this rewrite.
								if(binding.hasChildren()){
									replaceDoubleUnderscoreInName(binding);
									replaceDoubleUnderscoreInFormula(binding);
								}
							}
						}
					}
				}
			}
		}
		// Independently of the formula, an element named exactly as the old schema takes the
		// schema root as its local name and keeps its namespace.
		if(binding instanceof ElementBinding){
			ElementBinding elem = (ElementBinding)binding;
			if(elem.getName().getLocalName().equals(entry.getKey())){
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(),entry.getValue().getSchemaRoot()));
			}
		}

		
		if(binding.hasChildren()){
			for(Binding child:binding.getChildArrayCopy()){
				replaceFormula(activity,stylesheetBinding, child, entry,actEntry);
			}
		}
	}
	

	/**
	 * Turns '__' into '_' in descendant formulas, so '$a/x__y' becomes '$a/x_y'. Formulas
	 * containing '__caret_' are skipped so the caret markers stay intact.
	 */
	private void replaceDoubleUnderscoreInFormula(Binding binding) {
		if (binding.hasChildren()) {
			ArrayList<Binding> children = binding.getChildArrayCopy();
			for (Binding child : children) {
				if (child.hasFormula() && !child.getFormula().contains("__caret_")) {
					if (child.getFormula().contains("__")) {
						String updatedFormula = child.getFormula().replace("__", "_");
						child.setFormula(updatedFormula);
					}
				}
				
				if (child.hasChildren()) {
					replaceDoubleUnderscoreInFormula(child);
				}
			}
		}
		
	}

	/**
	 * Handles bindings whose formula reads the '_error_' variable. The path from that variable to
	 * a known exception name is replaced with a path through the fault element of the variable's
	 * type. The replacement uses the value mapped by getExceptionsMap and a prefix for the fault
	 * element's namespace.
	 */
	private void replaceErrorElement(
			final org.eclipse.bpel.model.Process process,
			Activity activity,StylesheetBinding stylesheetBinding, Binding binding,
			Map.Entry<String,JsonSchemaInfo> entry,Map.Entry<String,Boolean> actEntry) {
		if(binding.hasFormula()){
			String formula =binding.getFormula();
			if(formula.contains(actEntry.getKey())){
				// The variable is looked up by the recorded '_error_' key itself.
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if(errorVariable != null && errorVariable.getXSDElement() != null){
					XSDSchema schema = errorVariable.getXSDElement().getSchema();
					if(schema != null){
						Map<String,String> exceptionsMap = RefactoringConstants.getExceptionsMap();
						for(Map.Entry<String, String> exception : exceptionsMap.entrySet()){
							if(formula.contains(exception.getKey())){
								// The replaced text runs from the first occurrence of the key to
								// the end of the first occurrence of the exception name. With key
								// K, exception name E mapped to V and prefix p, '$K/a:E' becomes
								// '$K/p:<fault element>/V', where the fault element is the one
								// whose name is tested below.
								int startIndex = formula.indexOf(actEntry.getKey());
								int stringIndex = formula.indexOf(exception.getKey());
								int length = exception.getKey().length();
								int endIndex = stringIndex + length;
								String formulaToReplace = formula.substring(startIndex, endIndex);
								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(errorVariable.getXSDElement().getName());
								if(xsdElement != null){
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									if(typedef != null){
										// Only an element type whose content is a model group is
										// searched, and the fault element must be a direct
										// particle of that group.
										XSDParticle particle = typedef.getComplexType();
										if(particle != null){
											XSDTerm term = particle.getTerm();
											if(term instanceof XSDModelGroup){
												XSDModelGroup group = (XSDModelGroup) term;
												EList<XSDParticle> particles = group.getContents();
												if(particles != null && !particles.isEmpty()){
													for(XSDParticle currParticle : particles){
														XSDTerm particleTerm = currParticle.getTerm();
														if(particleTerm instanceof XSDElementDeclaration){
															XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) particleTerm;
															if(xsdElementDeclaration.getName().equals("SiebelPluginException")){
																String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
																INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
																String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
																String updatedString =
																		actEntry.getKey() +"/"+
																		expectedPrefix+":"+"SiebelPluginException"+"/"+
																		exception.getValue();
																binding.setFormula(
																		formula.replace(
																				formulaToReplace,
																				updatedString));
			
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
		}

		if(binding.hasChildren()){
			for(Binding child:binding.getChildArrayCopy()){
				replaceErrorElement(process, activity, stylesheetBinding, child, entry, actEntry);
			}
		}
	}
	

	
	/**
	 * For a formula reading a recorded activity, takes the step after the first '/'. If the output
	 * variable's schema declares an element of that name, other than ActivityInput or
	 * ActivityOutput, it declares that namespace's prefix. It then strips a business document step
	 * or maps the advisory data step to a fixed element name, and writes the whole stylesheet back
	 * to the activity on every such match.
	 */
	private void regenerateFormula(StylesheetBinding stylesheetBinding, Binding binding,
			Activity activity,
			Map.Entry<String,Boolean> actEntry){
		if(binding.hasFormula()){
			String formula =binding.getFormula();
			if(formula.contains(actEntry.getKey()) && formula.contains("/")){
				String[] splitString = formula.split("/");
				if(splitString.length > 0){
					// '$Act/businessDoc/F' splits into '$Act', 'businessDoc' and 'F', so the
					// element step is 'businessDoc'.
					String originalElem = splitString[1];
					String element = originalElem;
					final org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(activity);
					String outputVar = BWProcessHelper.INSTANCE.getOutputVariableName(actEntry.getKey());
					Variable variable = BWProcessHelper.INSTANCE.getVariable(process, outputVar);
					if(variable!= null && variable.getXSDElement() != null){
						XSDSchema xsdSchema = variable.getXSDElement().getSchema();
						String rootElement = null;
						String updatedFormula = null;
						if(xsdSchema != null){
							XSDElementDeclaration xsdElement = xsdSchema.resolveElementDeclaration(element);
							if(xsdElement != null && 
									!xsdElement.getName().equals("ActivityInput") &&
									!xsdElement.getName().equals("ActivityOutput")){
								String targetNamespace = xsdElement.getTargetNamespace();
								INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
								String prefix = resolver.getOrAddPrefixForNamespaceURI(targetNamespace,"tns");
								BindingElementInfo info = stylesheetBinding.getElementInfo();
								if(!info.containsPrefix(prefix)){
									info.addNamespaceDeclaration(prefix, targetNamespace);
								}
								// The element step and its '/' are removed everywhere in the
								// formula, so '$V/businessDoc/F' becomes '$V/F'.
								if(xsdElement.getName().equals("businessDoc") && formula.contains(outputVar+"/"+"businessDoc/")){
									rootElement = "";
									updatedFormula = binding.getFormula().replace(originalElem+"/", rootElement);
									binding.setFormula(updatedFormula);
								}
								else if(xsdElement.getName().equals("advisoryDoc") &&
										formula.contains(outputVar+"/"+ "advisoryDoc/Data")){
									// 'advisoryDoc/Data' is replaced by the fixed element name set
									// on this line.
									rootElement = "SiebelMessage";
									updatedFormula = binding.getFormula().replace("advisoryDoc/Data", rootElement);
									binding.setFormula(updatedFormula);
								}
								if(activity instanceof ActivityExtension){
									BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity, 
											stylesheetBinding.toString(), stylesheetBinding.toString());
								}
								else if(activity instanceof ExtActivity){
									BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, 
											stylesheetBinding.toString(), stylesheetBinding.toString());
								}
								else if(activity instanceof ExtensibleElement ){
									BWProcessBuilder.INSTANCE.setInputDataBinding(activity, 
											stylesheetBinding.toString(), new String[] { stylesheetBinding.toString() });
								}									
							}
						}
					}
				}
			}
		}
		if(binding.hasChildren()){
			for(Binding child:binding.getChildArrayCopy()){
				regenerateFormula(stylesheetBinding, child, activity,actEntry);
			}
		}
	}
	
	/**
	 * Walks the tree and hands each child whose name starts with 'ListOf' to sortnBindICElements.
	 * Other children that have children are walked further, but ListOf children are not walked
	 * from here.
	 */
	public void sortInputIOElements(Binding binding){
		ArrayList<Binding> bindingElements = binding.getChildArray();
		for(Binding bindingElement: bindingElements){
			if(bindingElement.hasChildren() && !bindingElement.getName().getLocalName().startsWith("ListOf")){
				sortInputIOElements(bindingElement);
			}
			if(bindingElement.getName().getLocalName().startsWith("ListOf")){
				sortnBindICElements(bindingElement);
			}
		}
	}
	
	/**
	 * Walks the tree and, for each child named 'item' in any case, sorts the parent binding with
	 * sortnBindBOElements. A parent with several item children is therefore sorted once per item.
	 */
	public void sortInputBOElements(Binding binding){
		ArrayList<Binding> bindingElements = binding.getChildArray();
		for(Binding bindingElement: bindingElements){
			if(bindingElement.hasChildren() && !bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
				sortInputBOElements(bindingElement);
			}
			if(bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
				sortnBindBOElements(binding);
			}
		}
	}
	
	/**
	 * Treats the first child of a ListOf element as the container of items. It clears the
	 * container and adds back a deep clone of each former child in the same order. Along the way
	 * it sorts the fields of 'item' elements found directly, in choose branches, or as the first
	 * child of if and for-each bindings.
	 */
	public void sortnBindICElements(final Binding binding){
		
		Binding listOfChildElements = binding.getChild(0);
		
		ArrayList<? extends Binding> itemElements = listOfChildElements.getChildArray();
		listOfChildElements.removeAllChildren();
		for(Binding bindingElement : itemElements){
			if(bindingElement instanceof ElementBinding){
				if(bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
					sortICElements(bindingElement);
				}
			}
			else if(bindingElement instanceof ChooseBinding){
				ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
				if(whenElements.size() > 0){
					bindingElement.removeAllChildren();
				}
				for(Binding whenElement : whenElements){
					if(whenElement.hasChildren()){
						Binding itemElement = whenElement.getChild(0);
						if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
							sortICElements(itemElement);
						}						
					}
					bindingElement.addChild(whenElement.cloneDeep());
				}
			}
			else if(bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				if(bindingElement.hasChildren()){
					Binding itemElement = bindingElement.getChild(0);
					if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
						sortICElements(itemElement);
					}
				}
			}
			// Every former child is re-added as a deep clone after its item fields were sorted in
			// place, so the order of items is unchanged.
			listOfChildElements.addChild(bindingElement.cloneDeep()); 
		}

	}
	
	/**
	 * Sorts an item's fields by name in String order, which is case-sensitive and puts uppercase
	 * before lowercase. Fields whose name starts with 'ListOf' move after them, each sorted
	 * recursively. Children [Name, ListOfX, Age, Name] come back as Age, Name, Name, ListOfX.
	 */
	private void sortICElements(Binding itemElement) {

		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();
		List<Binding> complexChildElementList = new ArrayList<Binding>();
		ArrayList<? extends Binding> attributeElements = itemElement.getChildArray();

		for (Binding bindingElement : attributeElements) {
			// A choose takes the name of the first child of its first branch, and if or for-each
			// bindings take their first child's name. Anything else, including a wrapper without
			// children, is grouped under the empty name, which sorts first.
			String elementName = "";
			
			if (bindingElement instanceof ElementBinding) {
				elementName = bindingElement.getName().getLocalName();
			} else if (bindingElement instanceof ChooseBinding) {
				elementName = getChooseElementName(bindingElement);
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding ||
					bindingElement instanceof ForEachGroupBinding) {
				elementName = getIfElementName(bindingElement);
			}
			
			if (!elementName.startsWith("ListOf")) {
				// Fields are grouped by name. Fields with the same name, or nameless wrappers
				// (key ""), are re-added together in their original order.
				addToNameGroup(selectedElementMap, elementName, bindingElement);
			} else {
				complexChildElementList.add(bindingElement);
			}
		}

		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());

		Collections.sort(selectedElementList);

		itemElement.removeAllChildren();

		for (String element : selectedElementList) {
			for (Binding selectedElement : selectedElementMap.get(element)) {
				itemElement.addChild(selectedElement);
			}
		}

		for (int i = 0; i < complexChildElementList.size(); i++) {
			sortnBindICElements(complexChildElementList.get(i));
			itemElement.addChild(complexChildElementList.get(i));
		}

	}
	
	/**
	 * Keeps bindings with the same name in their arrival order.
	 */
	private void addToNameGroup(Map<String, List<Binding>> groups, String name, Binding binding) {
		List<Binding> group = groups.get(name);
		if (group == null) {
			group = new ArrayList<Binding>();
			groups.put(name, group);
		}
		group.add(binding);
	}

	/**
	 * Returns the first child's local name, or the empty string for a binding without children.
	 */
	private String getIfElementName(Binding bindingElement) {
		if (bindingElement.hasChildren()) {
			Binding ifElement = bindingElement.getChild(0);
			String elementName = ifElement.getName().getLocalName();
			return elementName;
		}
		return "";
	}

	/**
	 * Returns the name of the first child of the first branch, or the empty string when either
	 * level has no children.
	 */
	private String getChooseElementName(Binding bindingElement) {
		if (bindingElement.hasChildren()) {
			Binding whenElement = bindingElement.getChild(0);
			if (whenElement.hasChildren()) {
				String elementName = whenElement.getChild(0).getName().getLocalName();
				return elementName;
			}
		}
		return "";
	}

	/**
	 * BO counterpart of sortnBindICElements; it rebuilds the binding's own children rather than
	 * those of its first child.
	 */
	public void sortnBindBOElements(final Binding binding){
		binding.getChild(0);
		
		ArrayList<? extends Binding> itemElements = binding.getChildArray();
		binding.removeAllChildren();
		for(Binding bindingElement : itemElements){
			if(bindingElement instanceof ElementBinding){
				if(bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
					sortBOElements(bindingElement);
				}
			}
			else if(bindingElement instanceof ChooseBinding){
				ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
				if(whenElements.size() > 0){
					bindingElement.removeAllChildren();
				}
				for(Binding whenElement : whenElements){
					if(whenElement.hasChildren()){
						Binding itemElement = whenElement.getChild(0);
						if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
							sortBOElements(itemElement);
						}						
					}
					bindingElement.addChild(whenElement.cloneDeep());
				}
			}
			else if(bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				if(bindingElement.hasChildren()){
					Binding itemElement = bindingElement.getChild(0);
					if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
						sortBOElements(itemElement);
					}
				}
			}
			binding.addChild(bindingElement.cloneDeep());
		}
	}
	
	/**
	 * Sorts an item's fields by name as sortICElements does. Here a field counts as complex when
	 * its first child's local name is exactly 'item', case-sensitive. Complex fields are sorted
	 * with sortnBindBOElements and appended last.
	 */
	private void sortBOElements(Binding itemElement) {
		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();
		List<Binding> complexChildElementList = new ArrayList<Binding>();
		ArrayList<? extends Binding> attributeElements = itemElement.getChildArray();

		for (Binding bindingElement : attributeElements) {
			String elementName = "";
			if (bindingElement instanceof ElementBinding) {
				elementName = bindingElement.getName().getLocalName();
			} else if (bindingElement instanceof ChooseBinding) {
				elementName = getChooseElementName(bindingElement);
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding ||
					bindingElement instanceof ForEachGroupBinding) {
				elementName = getIfElementName(bindingElement);
			}
			
			boolean isComplexElement = false;
			if (bindingElement.hasChildren()) {
				if (bindingElement.getChild(0).getName().getLocalName().equals("item")) {
					isComplexElement = true;
				}
			}
			if (isComplexElement) {
				complexChildElementList.add(bindingElement);
			} else {
				addToNameGroup(selectedElementMap, elementName, bindingElement);
			}
		}

		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());

		Collections.sort(selectedElementList);

		itemElement.removeAllChildren();

		for (String element : selectedElementList) {
			for (Binding selectedElement : selectedElementMap.get(element)) {
				itemElement.addChild(selectedElement);
			}
		}

		for (int i = 0; i < complexChildElementList.size(); i++) {
			sortnBindBOElements(complexChildElementList.get(i));
			itemElement.addChild(complexChildElementList.get(i));
		}

	}

}
