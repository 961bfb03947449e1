/*
 * Picks an update path from the kind of receive event. For a start event it reads the schema
 * location from the process interface input. It then either handles the first entry whose key
 * equals the variable element's name, rewriting that file and rebuilding the interface input and
 * start variable, or, when no key equals that name, passes the file to updateSchemaFile once for
 * each entry. For a bw.jms.receive activity, each entry whose key is contained in the body type
 * name gets its schema imported into the process and becomes the body type. Changes run in
 * RecordingCommands on the shared editing domain.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Updates schema references for a receive event. A start event gets its process input schema
 * rewritten, and a JMS receive gets its body type repointed. DrariRex event sources are only
 * flagged in updatedActivityNames.
 */
public class ReceiveEventSchemaUpdateStrategy extends ActivitySchemaUpdateStrategy {

	private org.eclipse.bpel.model.Process process;
	private Map<String, JsonSchemaInfo> jsonObjects;
	private IProject project;
	/**
	 * Map shared with the caller; entries are written with false after a change and with true for
	 * DrariRex sources.
	 */
	private Map<String, Boolean> updatedActivityNames;
	private Activity activity;

	public ReceiveEventSchemaUpdateStrategy(Activity activity, org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger)
	{
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity= activity;

	}
	@Override
	public void updateSchema()
	{

		final ReceiveEvent receiveEvent = (ReceiveEvent) activity;
		EObject eventSource = receiveEvent.getEventSource();
		// Read here but used only when the event source is not a start event.
		String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);

		if (eventSource instanceof StartEvent)
		{
			Variable variable = receiveEvent.getVariable();
			if((variable != null) && (variable.getName() != null))
			{
				final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());
				// Only the presence of the variable's "element" attribute is checked; its value is
				// not used.
				String elementName = processVar.getElement().getAttribute("element");
				if((elementName != null))
				{
					ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
					// The input is expected to look like "{path}name", and the text between the
					// braces is used as a path relative to the workspace location. For example,
					// "{/P/a.xsd}Root" gives workspace + "/P/a.xsd". An input without both
					// braces, "{" first, holds no location, and the event is left as it is.
					if (pInterface.getInput().indexOf("}") <= pInterface.getInput().indexOf("{")) {
						return;
					}
					String relativeSchemaLocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));
					// The workspace folder is the project's parent, and the location taken from
					// the braces is appended to it, so it is expected to start with the project
					// path.
					String projectWorkspace = project.getParent().getLocation().toString();
					final File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
					final String namespace = processVar.getXSDElement().getTargetNamespace();

					boolean isInline = false;
					for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						//if the process variable element has the same name as the parsed record

						if (processVar.getXSDElement().getName().equals(entry.getKey())) {
							// isInline is set before anything else, so the fallback loop below
							// never runs once any key has matched.
							isInline = true;
							// True marks the inline case for the inherited updateSchemaFile; the
							// fallback loop passes false.
							boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, true);
							if (isUpdated) {
								// The save and the file refresh happen only when updateSchemaFile
								// reports a change.
								SchemaUpdateHelper.saveProjectProcessActivity(project);
								SchemaUpdateHelper.refreshLocal(startSchemaFile);
							}
							final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();

							if(editingDomain != null) {
								RecordingCommand command = new RecordingCommand(editingDomain) {

									@Override
									protected void doExecute() {
										/*********** SET TO NULL THE FIELDS REFERRED TO THE JSON OBJECT ************/
										
										pInterface.setInput(null);
										ModelHelper.INSTANCE.updateActivityReport(activity);
										BWProcessBuilder.INSTANCE.deleteVariable(processVar);
										receiveEvent.setVariable(null);
										
										/*************** CONFIGURE THE PROCESS INTERFACE INPUT ***************/
										
										URI baseURI = URI.createPlatformResourceURI(relativeSchemaLocation,true);
										// The namespace comes from the old variable element, and
										// the local name comes from the entry's schema root.
										QName qName = SchemaUpdateHelper.getQName(namespace, entry.getValue().getSchemaRoot());
										XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(baseURI, qName);
										BWProcessImportHandler importHandler = new BWProcessImportHandler(receiveEvent);
										importHandler.ensureImported(proxyXSDElement);

										String tns = proxyXSDElement.getTargetNamespace();
										if (tns != null && !tns.isEmpty()) {
											// This writes the input back in the "{ns}name" form,
											// so a namespace "urn:x" with root "Root" gives
											// "{urn:x}Root". An empty namespace gives a bare name,
											// which the brace check above skips on a later run.
											pInterface.setInput("{" + tns + "}" + proxyXSDElement.getName());
										} else {
											pInterface.setInput(proxyXSDElement.getName());
										}

										/*************** CONFIGURE THE RECEIVE EVENT VARIABLE ***************/
					
										BWProcessBuilder.INSTANCE.createStartOutputVariable(receiveEvent.eContainer(), receiveEvent, true); 								
										// createStartOutputVariable has just set a fresh variable
										// on the event, which is why getVariable is read right
										// after it.
										receiveEvent.getVariable().setXSDElement(proxyXSDElement);
										BWProcessBuilder.INSTANCE.setDirtySchemas(process);
										
										ModelHelper.INSTANCE.updateActivityReport(activity);											
									}
								};

								editingDomain.getCommandStack().execute(command);
								updatedActivityNames.put(activity.getName(), false);

								// The break sits inside the editing-domain check, so without a
								// domain the loop goes on to later keys.
								break;
							} 
						} // end if
	
					} //end for
					
					if(!isInline) {
						// Every entry is offered to the file, and the refresh and the flag follow
						// at most once, after the loop.
						boolean atLeastOneUpdated = false;
						for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet())  {
							boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry,  false);
							if (isUpdated) {
								atLeastOneUpdated = true;
							}
						}
						if (atLeastOneUpdated) {
							SchemaUpdateHelper.refreshLocal(startSchemaFile);
							updatedActivityNames.put(activity.getName(), false);
						}
					}
				}
			}
		}  else if (activityTypeID.equals("bw.jms.receive")) {

			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
			EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
			// The default configuration object is cast to a JMS receiver, so any other
			// configuration type throws here.
			final JMSReceiverEventSource jmsReceiver = (JMSReceiverEventSource) object;

			for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {

				// This is a substring test on the body type's local name, so key "Order" matches
				// "OrderType".
				if (jmsReceiver.getBodyTypeQName().getLocalPart().contains(entry.getKey())) {

					URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					final ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					// The schema is loaded through the editing domain's resource set, so the
					// loaded model is shared with the rest of the domain.
					Resource schemaResource = resourceSet.getResource(schemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();

					// An empty schema resource is skipped, and nothing is imported, flagged or
					// saved for that entry.
					if (projContents.size() > 0)
					{
						final XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
						// resolveTypeDefinition looks up the root name in the schema's own target
						// namespace.
						final XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());

						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();

						if(editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								
								@Override
								protected void doExecute() {

									URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
									URI processURI = process.eResource().getURI();

									String projectAbsolutePath = projectURI.toPlatformString(true);
									// Example: project path "/ws/P" becomes "/ws/" once the name
									// is removed, and process path "/P/x.bwp" loses its leading
									// slash. Together they give "/ws/P/x.bwp". Only a trailing
									// project name is removed.
									String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
									
									URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);						    				
				    				URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
				    				// Deresolving against the process file gives a relative import
				    				// path, so process "/ws/P/x.bwp" and schema
				    				// "/ws/P/Schemas/a.xsd" give "Schemas/a.xsd".
				    				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
									// The XML Schema namespace is passed as the import type, and
									// the schema's target namespace is passed as the imported
									// namespace.
									SchemaUpdateHelper.addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");

									jmsReceiver.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace() , xsdTypeDef.getName()));
									// Report errors are logged and not rethrown, so the body type
									// change made inside the command is kept.
									try {
										ProcessReportUtils.updateReport(activity);
									} catch (Exception e) {
										SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[] {e.getMessage()});
										e.printStackTrace();
									}
								}
							};

							editingDomain.getCommandStack().execute(command);

							// This runs once for each matching entry, so the same activity may be
							// flagged more than once.
							updatedActivityNames.put(activity.getName(), false);
						}

						// The save runs for every matching entry whose schema has content, even
						// when no editing domain was found.
						SchemaUpdateHelper.saveProjectProcessActivity(activity);
					}
				}
			}
		}

		// This check runs after either branch above, so a CIRequestResponse or Drarirex source is
		// flagged true whether or not anything was updated.
		if (eventSource instanceof CIRequestResponse || eventSource instanceof Drarirex ) {
			updatedActivityNames.put(activity.getName(), true);
		}

	}
}
