/*
 * Rewrites the schema references of one receive-event activity so that they point at the schemas
 * recorded in jsonObjects. For a start event, it reads the schema location from the process
 * interface input and updates that file. If the variable's element name equals a key, it also
 * rebuilds the interface input and the start output variable from the new schema. For a JMS
 * receive, it either points the body type at a type in the new schema or adds an import and new
 * references to the matching inline process schema. Model edits run as RecordingCommands on the
 * editing domain's command stack. Each result is written to the shared updatedActivityNames map.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.Iterator;
import java.util.List;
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
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

/**
 * Holds the inputs for one activity; updateSchema does all the work and reads these fields
 * directly, including from inside its anonymous commands.
 */
public class ReceiveEventSchemaUpdateStrategy extends ActivitySchemaUpdateStrategy{	
	private org.eclipse.bpel.model.Process process;
	/**
	 * Keys are matched by exact equality against the start variable's XSD element name, and by
	 * substring against the JMS body type local part.
	 */
	private Map<String, JsonSchemaInfo> jsonObjects;
	private IProject project;
	/**
	 * Shared result map keyed by activity name: false when this activity was changed, true when a
	 * DrariRex configuration was left unchanged. Activities with the same name overwrite each
	 * other's entry.
	 */
	private Map<String, Boolean> updatedActivityNames;
	private Activity activity;
	
	/**
	 * Both maps are kept by reference, so entries put into updatedActivityNames are visible to the
	 * caller.
	 */
	public ReceiveEventSchemaUpdateStrategy(Activity activity, org.eclipse.bpel.model.Process process, 
			Map<String, JsonSchemaInfo> jsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger) {
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity = activity;
	}
	
	/**
	 * Picks one of two branches by event source and activity type, then, if nothing was changed,
	 * records DrariRex activities as unchanged.
	 */
	@Override
	public void updateSchema() {
		// Stays true only when no start-event schema was updated; it is checked at the end to
		// record unchanged DrariRex activities.
		boolean isUpdatedActivityName =true;
		String elementName = null;
		// The activity must be a ReceiveEvent, otherwise the cast throws ClassCastException.
		ReceiveEvent receiveEvent = (ReceiveEvent) activity;
        EObject eventSource = receiveEvent.getEventSource();
        String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
        
        
        if(eventSource instanceof StartEvent){
        	Variable variable = receiveEvent.getVariable();
        	if(variable != null && variable.getName() != null){
        		// The process-level variable with the same name carries the DOM element and XSD
        		// element that the code reads next.
        		Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());
            	// Null when the variable is not typed by an element attribute; the start-event
            	// path then does nothing.
            	elementName = processVar.getElement().getAttribute("element");
            	if(elementName != null){
            		ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface((process));
            		// Takes the text between the first "{" and the first "}" of the input, e.g.
            		// "{/P/Schemas/s.xsd}Root" gives "/P/Schemas/s.xsd". An input without both
            		// braces in that order holds no location, and the event is left as it is.
            		if (pInterface.getInput().indexOf("}") <= pInterface.getInput().indexOf("{")) {
            			// Returning here also skips the unchanged-DrariRex check at the end of the
            			// method.
            			return;
            		}
            		String relativeSchemaLocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, 
            				pInterface.getInput().indexOf("}"));
            		// Prefixes the workspace folder, for example "/ws" plus "/P/Schemas/s.xsd"
            		// gives the file "/ws/P/Schemas/s.xsd".
            		String projectWorkspace = project.getParent().getLocation().toString();
            		File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
            		processVar.getXSDElement().getTargetNamespace();
            		boolean isInline=false;
            		// Only the first key equal to the element name is handled, because the loop
            		// breaks after it.
            		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
            			if(processVar.getXSDElement().getName().equals(entry.getKey())){
            				isInline=true;
	        			// Passes true for the name-matched entry; the fallback loop below passes
	        			// false for every entry.
	        			boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, true);
	        			if(isUpdated){
	        				//Update the project, to get the updated schema to get the target namespace.
	        				SchemaUpdateHelper.saveProjectProcessActivity(project);
	        				SchemaUpdateHelper.refreshLocal(startSchemaFile);
	        			}
	        			// Without an editing domain the model edits are skipped, but isInline is
	        			// already true, so the fallback loop is not run either.
	        			TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
	        			if(editingDomain == null){
	        				continue;
	        			}
	        			Map.Entry<String, JsonSchemaInfo> kvp = entry;
	        			// The order matters: the old variable is deleted and detached before
	        			// createStartOutputVariable builds a new one from the new input, and the
	        			// XSD element is bound to that new variable afterwards.
	        			RecordingCommand command = new RecordingCommand(editingDomain) {
	    	           		 protected void doExecute() 
	    	            	 {
	    	        			 pInterface.setInput(null);
	    	        				//Update the activity report
	    	        				ModelHelper.INSTANCE.updateActivityReport(activity);
	    	        			 BWProcessBuilder.INSTANCE.deleteVariable(processVar);
	    	        			 receiveEvent.setVariable(null);
	    	        			 XSDElementDeclaration XSDElement = null;
	    	        			 XSDSchema xsdSchema = null;
	    	        			 URI schemaURI = URI.createFileURI(kvp.getValue().getAbsoluteSchemaPath());
	    	            		 ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet(); 
	    	            		 // Loading on demand reads the schema file into the resource set
	    	            		 // if it is not there yet.
	    	            		 Resource schemaResource = resourceSet.getResource(schemaURI, true); 
	    	            		 EList<EObject> projContents = schemaResource.getContents();
	    	            		 if(projContents.size() >0){
	    	            			 xsdSchema = (XSDSchema) projContents.get(0);
	    	            			 XSDElement = xsdSchema.resolveElementDeclaration (kvp.getValue().getSchemaRoot());
	    	            		 }
	    	        			BWProcessImportHandler importHandler = new BWProcessImportHandler(receiveEvent);
	    	        			importHandler.ensureImported(XSDElement);
	    	        			String tns = XSDElement.getTargetNamespace();
	    	        			if(tns!=null && !tns.isEmpty()){
	    	        				pInterface.setInput("{"+tns+"}"+XSDElement.getName());
	    	        			}else{
	    	        				pInterface.setInput(XSDElement.getName());
	    	        			}
	    	        			BWProcessBuilder.INSTANCE.createStartOutputVariable(receiveEvent.eContainer(),receiveEvent, true);
	    	        		 receiveEvent.getVariable().setXSDElement(XSDElement);
	    	        		 // Marks the process schemas as changed so they are rebuilt along with
	    	        		 // the new variable.
	    	        		 BWProcessBuilder.INSTANCE.setDirtySchemas(process);
	    	        		 
	    	        		//Update the activity report
							ModelHelper.INSTANCE.updateActivityReport(activity);
	    	            	 }
	    	            	};
	    	            	// Running through the command stack performs the edits inside the
	    	            	// domain's write transaction.
	    	            	editingDomain.getCommandStack().execute(command);
	                isUpdatedActivityName=false;
                    updatedActivityNames.put(activity.getName(), false);
	        			break;
            			}
            		}
            		// No key matched the element name, so every entry is applied to the schema
            		// file. The file is refreshed once, and only if at least one update changed
            		// it.
            		if(!isInline){
        			boolean atLeastOneUpdated=false;
            		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
            			boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, false);
            			if(isUpdated){
            				atLeastOneUpdated=true;
            			}
            		}
            		if(atLeastOneUpdated){
            		//Refresh the schema file so the updated content is picked up.
    				SchemaUpdateHelper.refreshLocal(startSchemaFile);
                    isUpdatedActivityName=false;
                    updatedActivityNames.put(activity.getName(), false);       
            		}
 	           }
            }
        	}
        } else if (activityTypeID.equals("bw.jms.receive")) {
        	Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
        	EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
            // The default configuration object is assumed to be a JMSReceiverEventSource.
            JMSReceiverEventSource jmsReceiver = (JMSReceiverEventSource) object;
        	for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
				// Substring test: key "Order" also matches local part "PurchaseOrderType". The
				// loop has no break here, so each matching entry is applied and a later match
				// overwrites the body type.
				if(jmsReceiver.getBodyTypeQName().getLocalPart().contains(entry.getKey())){
					URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet(); 
					Resource schemaResource = resourceSet.getResource(schemaURI, true); 
					EList<EObject> projContents = schemaResource.getContents();
					if(projContents.size() >0){
						XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
						// A type definition, not an element, is resolved, because the body type is
						// a type QName.
						XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
	        			if(editingDomain != null){
	       	            	RecordingCommand command = new RecordingCommand(editingDomain) {
	        	        		 protected void doExecute() 
	        	        		 {
	        	        			 	// Builds the process path on disk and deresolves the
	        	        			 	// schema path against it. With project location "/ws/P"
	        	        			 	// the trailing "P" is removed, giving "/ws/", and
	        	        			 	// "P/Processes/a.bwp" is appended. A schema at
	        	        			 	// "/ws/P/Schemas/s.xsd" then becomes "../Schemas/s.xsd".
	        	        			 	// Pattern.quote keeps the project name literal, and "$"
	        	        			 	// strips it only at the end.
	        	        			 	URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);  
	        	        			 	URI processURI = process.eResource().getURI(); 
	        	        			 	String projectAbsolutePath = projectURI.toPlatformString(true);
	        	        			 	String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+
	        	        			 			processURI.toPlatformString(true).substring(1,processURI.toPlatformString(true).length());
	        	        			 		URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
	        	        			 	URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
	        	        			 	URI relativeURI = schemaURI.deresolve(baseURI,true,true,false);
	        	        					// The process must import the schema's namespace
	        	        					// before the body type can refer to a type in it.
	        	        					SchemaUpdateHelper.addImport(process, xsdSchema.getTargetNamespace(), 
	        	        							relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
	        	        					jmsReceiver.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));	
	        	        					// A failing report update is logged and not rethrown,
	        	        					// so the command still completes and the body type
	        	        					// change stays.
	        	        					try {
	        	        						ProcessReportUtils.updateReport(activity);
	        	        					} catch (Exception e) {
	        	        						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",
	        	        					        		new Object[] { e.getMessage() });
	        	        						e.printStackTrace();
	        	        					}
	        	        			 }
	        	        			};
	        	                editingDomain.getCommandStack().execute(command);  
	                        // The activity is recorded as changed only when the command ran, but
	                        // the save below runs either way.
	                        updatedActivityNames.put(activity.getName(), false);   
                        }
	        				SchemaUpdateHelper.saveProjectProcessActivity(activity);
	        			}
        			}else{
        				// The key is not in the body type name, so the code looks for an inline
        				// process schema that already uses the body type namespace.
        				String schemaFilePath = entry.getValue().getAbsoluteSchemaPath();
        				if(schemaFilePath != null){
        					File schemaFile = new File(schemaFilePath);
							if(schemaFile != null && schemaFile.exists()){
								final String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
        						Types bxTypes = BWProcessHelper.INSTANCE
        								.getBxTypes(process, false);
        						if(bxTypes != null){
        							List<?> processFileSchemaEntries = bxTypes.getSchemas();
        							if(processFileSchemaEntries != null){
        								for (final Object obj : processFileSchemaEntries) {
											if(obj instanceof XSDSchema) {
											final XSDSchema xsdSchema = (XSDSchema) obj;
												if(xsdSchema.getTargetNamespace() != null && 
												xsdSchema.getTargetNamespace().equals(jmsReceiver.getBodyTypeQName().getNamespaceURI())) {
												boolean containsNS = false;
												boolean containsnewNS = false;
												Map<String, String>	namespacesMap = xsdSchema.getQNamePrefixToNamespaceMap();
												if(namespacesMap != null) {
													Iterator iterator = namespacesMap.entrySet().iterator();
													while(iterator.hasNext()) {
														Map.Entry<String, String> nsEntry = (Map.Entry<String, String>) iterator.next();
														String currNamespace = nsEntry.getValue();
														// Looks for a namespace containing the part of the
														// shared resource name before its last dot, for
														// example "A" for "A.b".
														String sr =  entry.getValue().getSharedResourceName();
														if(currNamespace.contains(sr.substring(0, sr.lastIndexOf("."))))
															containsNS = true;
														if(expectedNamespace.equals(currNamespace))
															containsnewNS = true;
													}
													// Edits only when the old namespace is present and
													// the new one is not mapped yet, so a second run
													// does not add another import and prefix.
													if(containsNS == true && containsnewNS == false) {
														final QName oldQname = jmsReceiver.getBodyTypeQName();
														final XSDElementDeclaration root = xsdSchema.resolveElementDeclaration(jmsReceiver.getBodyTypeQName().getLocalPart());
														String expectedPrefix = null;
														if(namespacesMap != null) {
															// Uses a prefix built from "tns" that the schema's
															// map does not use yet.
															expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap, "tns");
														}
														 // The prefix is reassigned above, so it cannot be
														 // captured by the anonymous command; the one-slot
														 // array carries it in.
														 final String[] arr = new String[1];
														 arr[0] = expectedPrefix;
														 TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
														 // The root's DOM element is needed as the anchor for
														 // inserting the import.
														 if(editingDomain != null && root.getElement() != null){
																RecordingCommand command = new RecordingCommand(editingDomain) {
						        	        		          protected void doExecute() 
						        	        		          {
														        jmsReceiver.setOutputEditorXMLTypeDefinition(null);
																// Registers the new prefix for the expected
																// namespace so that the rewritten references
																// resolve.
																namespacesMap.put(arr[0], expectedNamespace);
																URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);  
			        	        			 			  		String projectAbsolutePath = projectURI.toPlatformString(true);
			        	        			 			  		String processAbsolutePath = "";
																if(process.eResource() != null) {
																	URI processURI = process.eResource().getURI(); 
																	processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+ 
				        	        			 			  									processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
																}else {
																	// Without a resource, the path is built from the
																	// project path plus "/<name>.bwp", for example
																	// "/ws/P" and "Proc" give "/ws/P/Proc.bwp".
																	processAbsolutePath = projectAbsolutePath+project.getFile(process.getName()+".bwp").getProjectRelativePath().makeAbsolute().toOSString();
																}
					        	        			 		 URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
					        	        			 		 URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
					        	        			 		 URI relativeURI = schemaURI.deresolve(baseURI,true,true,false);
					        	        			 		// Builds the xsd:import in the same DOM document as
					        	        			 		// the root element so that it can be inserted there.
					        	        			 		XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument());	 
					        	        			 		Element importElem = elemBld.createElement("import");
					        	        			 		importElem.setAttribute("namespace", expectedNamespace);
					        	        			 		importElem.setAttribute("schemaLocation", relativeURI.toString());
					        	        			 		// Inserted as the first child of the schema element,
					        	        			 		// because XML Schema requires imports to come before
					        	        			 		// the declarations.
					        	        			 		if(root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null)
					        	        			 			root.getElement().getParentNode().insertBefore(importElem, root.getElement().getParentNode().getFirstChild());
					        	        			 		// For example, prefix p and schema root "Order" give
					        	        			 		// "p:Order", which replaces references to the old
					        	        			 		// schema name inside the root element.
					        	        			 		String newValue = arr[0]+":"+entry.getValue().getSchemaRoot();
					        	        			 		replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue);
					        	        			 		// Copies the edited inline schema back into the
					        	        			 		// process types.
					        	        			 		BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema() ,-1); 
																// Puts back the body type read before the edits, so
																// only the inline schema's imports and references
																// change.
																jmsReceiver.setBodyTypeQName(oldQname);
																 try {
				        	        						   		       ProcessReportUtils.updateReport(activity);
				        	        						   		       } catch (Exception e) {
				        	        						   		          SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",
				        	        								        		new Object[] { e.getMessage() });
				        	        						   		          }
					        	        			 	  }
					        	        		   };
																 editingDomain.getCommandStack().execute(command);  
										        	    updatedActivityNames.put(activity.getName(), false);
															// Saves even when no command ran because the domain
															// was missing or the root had no DOM element.
															SchemaUpdateHelper.saveProjectProcessActivity(activity);
														 }
														
														
												    }
												}
												// Only the first schema with the body type namespace is handled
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
        // Only DrariRex configurations left unchanged are marked true. Other unchanged
        // activities are not recorded.
        if(isUpdatedActivityName){
            // Runs only when no start-event schema was changed, and it also covers JMS activities.
            Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
            EObject eventSourceActivity = BWResourceUtil.getDefaultEMFConfigObject(config);
            // Only these seven DrariRex configuration types are recorded as unchanged; any other
            // type leaves the map untouched.
            if(eventSourceActivity instanceof CIRequestResponse ||eventSourceActivity instanceof Drarirex ||eventSourceActivity instanceof CIEventReceiver ||eventSourceActivity instanceof IBRequest||eventSourceActivity instanceof IBEventReceiver||eventSourceActivity instanceof ReplyToIBEvent||eventSourceActivity instanceof IBEventInvocation)
        	updatedActivityNames.put(activity.getName(), true);
        }
	}
}
