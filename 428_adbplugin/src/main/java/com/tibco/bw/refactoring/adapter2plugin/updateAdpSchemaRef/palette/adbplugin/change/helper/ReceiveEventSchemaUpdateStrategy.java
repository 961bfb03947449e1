/*
 * Rewrites the schema references of one receive activity so they point at schema roots described
 * by the JSON schema info entries. Every model edit is made through an EMF RecordingCommand on the
 * shared transactional editing domain. updateSchema picks a path from the event source and
 * activity type. For a start event, it updates the start schema file on disk, or it rebuilds the
 * process input and output variable around a proxy element. For a JMS receive, it either imports a
 * new schema and retargets the body type, or patches the process's inline schema with a new import
 * and prefix. Each changed activity is recorded by name in the caller's updatedActivityNames map.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.charset.Charset;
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
 * The receive event schema update strategy
 *
 */
public class ReceiveEventSchemaUpdateStrategy extends AbstractSchemaUpdateStrategy {

    /**
     * The process
     */
    private org.eclipse.bpel.model.Process process;
    /**
     * The JSON objects
     */
    private Map<String, JsonSchemaInfo> jsonObjects;
    /**
     * The project
     */
    private IProject                project;
    /**
     * The updatedActivityNames map
     */
    private Map<String, Boolean>    updatedActivityNames;
    
    /**
     * The activity
     */
    private Activity                activity;
    
    /**
     * The schema type
     */
    private String                          schemaType;

    /**
     * Constructor method
     *
     * @param activity
     * @param process
     * @param jsonObjects
     * @param project
     * @param updatedActivityNames
     * @param logger
     * @param schemaType
     */
    public ReceiveEventSchemaUpdateStrategy(Activity activity, org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects,
                    IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger, String schemaType) {
        // The logger is handed to the base strategy. The error branches inside both JMS recording
        // commands log through it.
        super(logger);
        this.process = process;
        // The keys of jsonObjects are matched against the start element name and against the JMS
        // body type local part. Each branch of updateSchema iterates the whole map.
        this.jsonObjects = jsonObjects;
        this.project = project;
        // The map is kept by reference, so every name that updateSchema puts is visible to whoever
        // passed it in. An existing value for the same activity name is replaced.
        this.updatedActivityNames = updatedActivityNames;
        this.activity = activity;
        this.schemaType = schemaType;
    }

    /**
     * The activity is cast to ReceiveEvent first, so any other kind of activity throws
     * ClassCastException before anything is changed. The start-event branch and the JMS branch
     * exclude each other. The data event poller check at the end runs after either branch, unless
     * the method returned early.
     */
    @Override
    public void updateSchema() {
        // get the receive event
        ReceiveEvent receiveEvent = (ReceiveEvent) activity;
        
        // The event source selects the path. A StartEvent source takes the start schema path. Any
        // other source is dispatched on the activity type id, which is also read by the poller
        // check at the end.
        EObject eventSource = receiveEvent.getEventSource();
        // get the activity type id
        String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
        // if event source is start event
        if (eventSource instanceof StartEvent) {
            // A start event without a variable, or with an unnamed variable, is left unchanged.
            // Only the poller check at the end still runs.
            Variable variable = receiveEvent.getVariable();
            // if variable and its name are not null
            if (variable != null && variable.getName() != null) {
                // get the process variable
                Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());
                // The process variable is dereferenced without a null check, so it must exist in
                // the process. The interface input holds the schema location between its first
                // "{" and first "}". For example, "{/Proj/Schemas/Start.xsd}Root" gives
                // "/Proj/Schemas/Start.xsd", which is appended to the workspace location. An input
                // without both braces, "{" first, holds no location, and the event is left as it is.
                String elementName = processVar.getElement().getAttribute("element");
                // if element name is not null/empty
                if (elementName != null && !elementName.isEmpty()) {
                    // get the process interface
                    ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
                    // Returning here ends the whole method, so the data event poller check at the
                    // end is skipped for this activity as well.
                    if (pInterface.getInput().indexOf("}") <= pInterface.getInput().indexOf("{")) {
                        return;
                    }
                    // get the schema location from the input value
                    String relativeSchemaLocation =
                                    pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1,
                                                    pInterface.getInput().indexOf("}"));
                    // get the project workspace
                    String projectWorkspace = project.getParent().getLocation().toString();
                    // get the start input schema file
                    File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);
                    // get the namespace
                    final String namespace = processVar.getXSDElement().getTargetNamespace();
                    // is inline
                    boolean isInline = false;
                    // if jsonobject is present in process variable's name
                    if (jsonObjects.containsKey(processVar.getXSDElement().getName())) {
                        // loop from the json objects
                        for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
                            // The flag is reset for each entry, so saving and refreshing depend
                            // only on that entry's update. The schema file is read again on every
                            // pass, so each entry sees the changes written for the entries before
                            // it.
                            boolean isUpdated = false;
                            // read the start schema file
                            String textContent = FileUtils.readFile(startSchemaFile.getPath(), Charset.defaultCharset());
                            // Entries without a shared resource UUID are skipped; otherwise this is the
                            // same as updating unless the file holds both the UUID and the JSON key.
                            String sharedResourceUUID = entry.getValue().getSharedResourceUuid();
                            // if text content doesn't have shared resource UUID, or has it but doesn't have json key
                            if (sharedResourceUUID != null && ((!textContent.contains(sharedResourceUUID))
                                            || (textContent.contains(sharedResourceUUID) && !textContent
                                                            .contains(entry.getKey())))) {
                                // update the schema file
                                isUpdated = updateSchemaFile(project, startSchemaFile, entry, true);
                            }
                            // if update
                            if (isUpdated) {
                                // save the project activity
                                SchemaUpdateHelper.saveProjectProcessActivity(project);
                                // refresh file by path
                                SchemaUpdateHelper.refreshLocal(startSchemaFile);
                            }
                        }
                    }
                    // loop from the json objects
                    for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
                        // if not equals
                        if (!processVar.getXSDElement().getName().equals(entry.getKey())) {
                            // Only an entry whose key equals the element name exactly is used
                            // here. The earlier loop, by contrast, ran over every entry as soon as
                            // any key matched.
                            continue;
                        }
                        // Set before the editing domain is checked, so a matching entry suppresses
                        // the file-based update below even when no editing domain exists and the
                        // model is not changed.
                        isInline = true;
                        // get the editing domain
                        TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
                        // if editingDomain is not null
                        if (editingDomain != null) {
                            // create the recordingcommand
                            RecordingCommand command = new RecordingCommand(editingDomain) {

                                // All edits run as one recorded transaction. The order matters:
                                // the old variable is deleted and unset, then the proxy is
                                // imported and the input rewritten, and only then is the
                                // replacement output variable created, which getVariable() must
                                // return for the proxy assignment. The namespace and schema
                                // location were captured before the variable is deleted.
                                protected void doExecute() {
                                    // reset input value
                                    pInterface.setInput(null);
                                    // update activity report
                                    ModelHelper.INSTANCE.updateActivityReport(activity);
                                    // delete process variable
                                    BWProcessBuilder.INSTANCE.deleteVariable(processVar);
                                    // Cleared so the event holds no reference to the deleted
                                    // variable before createStartOutputVariable builds a new one.
                                    receiveEvent.setVariable(null);
                                    
                                    // get the uri for start schema file
                                    URI baseURI = URI.createPlatformResourceURI(relativeSchemaLocation, true);
                                    // get the qname
                                    QName qName = SchemaUpdateHelper.getQName(namespace, entry.getValue().getSchemaRoot());
                                    //create xsd element declaraion proxy
                                    XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(baseURI, qName);
                                    // create the import handler
                                    BWProcessImportHandler importHandler = new BWProcessImportHandler(receiveEvent);
                                    // ensure if import
                                    importHandler.ensureImported(proxyXSDElement);
                                    // get the generated input
                                    String tns = proxyXSDElement.getTargetNamespace();
                                    // if tns is null/empty
                                    if (tns == null || tns.isEmpty()) {
                                        // With no target namespace, the input is the bare element
                                        // name. Otherwise the else branch writes the same
                                        // "{namespace}name" form that the brace parsing above
                                        // reads. For example, namespace "urn:a" and name "Root"
                                        // give "{urn:a}Root".
                                        pInterface.setInput(proxyXSDElement.getName());
                                    } else {
                                        // create the input
                                        pInterface.setInput(new StringBuilder("{").append(tns).append("}")
                                                        .append(proxyXSDElement.getName()).toString());
                                    }
                                    // create the start output variable
                                    BWProcessBuilder.INSTANCE.createStartOutputVariable(receiveEvent.eContainer(),
                                                    receiveEvent, true);
                                    // set with xsdelementdeclaration proxy
                                    receiveEvent.getVariable().setXSDElement(proxyXSDElement);
                                    // set dirty schemas
                                    BWProcessBuilder.INSTANCE.setDirtySchemas(process);
                                    // update the activity report 
                                    ModelHelper.INSTANCE.updateActivityReport(activity);
                                }
                            };
                            // add the recording commandto command stack
                            editingDomain.getCommandStack().execute(command);
                            // added to updatedActivityNames
                            updatedActivityNames.put(activity.getName(), false);
                            // Stops after the first exact match, so at most one command runs for
                            // this activity. The activity is then marked false in the shared map.
                            break;
                        }
                    }
                    // Reached only when no entry key equals the element name. The start schema
                    // file is then updated in place with the non-inline flag, rather than
                    // rebuilding the variable.
                    if (!isInline) {
                        boolean atLeastOneUpdated = false;
                        // loop from the objects
                        for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
                            // stop if the type definition has attributes
                            if (processVar.getXSDElement().getTypeDefinition().getElement().getAttributes().getLength() > 0) {
                                // The attribute count does not depend on the entry. So when the
                                // element's type definition has any attribute in its DOM element,
                                // the loop ends before any entry is processed, and nothing is
                                // updated or recorded.
                                break;
                            } else if (entry.getValue().getSharedResourceUuid() == null) {
                            	// Entries without a shared resource UUID are skipped, matching the
                            	// check made in the first loop.
                            	continue;
                            }
                            // update the schema file
                            boolean isUpdated = updateSchemaFile(project, startSchemaFile, entry, false);
                            // if update
                            if (isUpdated) {
                                atLeastOneUpdated = true;
                            }
                        }
                        // Unlike the first loop, the file is refreshed only once after all
                        // entries, and the project is not saved here. The activity is recorded
                        // only if at least one entry changed the file.
                        if (atLeastOneUpdated) {
                            SchemaUpdateHelper.refreshLocal(startSchemaFile);
                            // added to updatedActivityNames
                            updatedActivityNames.put(activity.getName(), false);
                        }
                    }
                }
            }
        }
        // if activity type equals jms receiver
        else if (activityTypeID.equals("bw.jms.receive")) {
            // get the configuration
            Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
            // get the default emf configobject
            EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
            // The default configuration object must be a JMSReceiverEventSource or this cast
            // throws. Keys are then matched against the body type local part by substring, so a
            // key "Order" matches a local part "OrderRecord".
            JMSReceiverEventSource jmsReceiver = (JMSReceiverEventSource) object;
            // loop from the json objects
            for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
                // if receiver has json key
                if (jmsReceiver.getBodyTypeQName().getLocalPart().contains(entry.getKey())) {
                    // get the schema uri
                    URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
                    // get the resource set
                    ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
                    // get the resource for a schema uri
                    Resource schemaResource = resourceSet.getResource(schemaURI, true);
                    // get the project contents
                    EList<EObject> projContents = schemaResource.getContents();
                    // if contents has value
                    if (projContents.size() > 0) {
                        // get the xsd schema from project contents
                        XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
                        // get the xsdtypedefinition with schema root name
                        XSDTypeDefinition xsdTypeDef =
                                        xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
                        // get the editing domain
                        TransactionalEditingDomain editingDomain =
                                        XpdResourcesPlugin.getDefault().getEditingDomain();
                        // if editingdomain not null
                        if (editingDomain != null) {
                            // create the recording command
                            RecordingCommand command = new RecordingCommand(editingDomain) {

                                protected void doExecute() {
                                    // The process file path is rebuilt here so that the schema
                                    // import can be written relative to it.
                                    URI projectURI =
                                                    URI.createPlatformResourceURI(project.getLocation()
                                                                    .toPortableString(), true);
                                    // project process file
                                    String projectAbsolutePath = projectURI.toPlatformString(true);
                                    // Starts empty and is always replaced by one of the two
                                    // branches below.
                                    String processAbsolutePath = "";
                                    // get the resource
                                    if (process.eResource() != null) {
                                        URI processURI = process.eResource().getURI();
                                        // Removes the project name only from the end of the
                                        // project path, quoted so its characters are taken
                                        // literally, then appends the process platform path
                                        // without its leading slash. For example, "/ws/Proj" and
                                        // "/Proj/Processes/a.bwp" give "/ws/Proj/Processes/a.bwp".
                                        processAbsolutePath =
                                                        new StringBuilder(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
                                                                        .append(processURI.toPlatformString(true)
                                                                                        .substring(
                                                                                                        1,
                                                                                                        processURI.toPlatformString(
                                                                                                                        true).length()))
                                                                        .toString();
                                    } else {
                                        // Used when the process has no resource. The file name is
                                        // taken as the process name plus ".bwp" at the project
                                        // root, so "/ws/Proj" and process "a" give "/ws/Proj"
                                        // followed by the absolute form of "a.bwp".
                                        processAbsolutePath =
                                                        new StringBuilder(String.valueOf(projectAbsolutePath))
                                                                        .append(project.getFile(
                                                                                        new StringBuilder(String.valueOf(process.getName())).append(".bwp").toString())
                                                                                        .getProjectRelativePath()
                                                                                        .makeAbsolute().toOSString())
                                                                        .toString();
                                    }
                                    // get the base uri
                                    URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
                                    // The same absolute schema path that was loaded above as a
                                    // file URI is built here as a platform resource URI, so that
                                    // it shares a scheme with the base URI.
                                    URI schemaURI =
                                                    URI.createPlatformResourceURI(
                                                                    entry.getValue().getAbsoluteSchemaPath(), true);
                                    // Makes the schema location relative to the process file. For
                                    // example, base ".../Proj/Processes/a.bwp" and schema
                                    // ".../Proj/Schemas/s.xsd" give "../Schemas/s.xsd". This
                                    // string becomes the import's schemaLocation.
                                    URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                                    // add the import
                                    SchemaUpdateHelper.addImport(process,
                                                    xsdSchema.getTargetNamespace(),
                                                    relativeURI.toString(),
                                                    "http://www.w3.org/2001/XMLSchema");
                                    // set new updated qname for body type
                                    jmsReceiver.setBodyTypeQName(new QName(xsdTypeDef.getTargetNamespace(),
                                                    xsdTypeDef.getName()));
                                    // A failing report update is logged and printed, and the
                                    // command still finishes. The import and the new body type
                                    // stay in place.
                                    try {
                                        // update the report fore activity
                                        ProcessReportUtils.updateReport(activity);
                                    } catch (Exception e) {
                                        // Logged through the logger held by the base strategy,
                                        // with the exception message as the only argument.
                                        SchemaUpdateHelper.logMsg(logger, "ERROR",  //$NON-NLS-1$
                                                        "postmigration.exception", new Object[] { e.getMessage() }); //$NON-NLS-1$
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // add the recording command to command stack
                            editingDomain.getCommandStack().execute(command);
                            // add to the updatedActivityNames
                            updatedActivityNames.put(activity.getName(), false);
                        }
                        // save the project activity
                        SchemaUpdateHelper.saveProjectProcessActivity(activity);
                    }
                } 
                // if receiver body type doesn't have the json key
                else {
                	// Entries whose key is not in the body type local part may still describe the
                	// schema that holds the body type. This path patches the process's inline
                	// schema instead of importing a new body type.
                	String schemaFilePath = entry.getValue().getAbsoluteSchemaPath();
                    if (schemaFilePath != null) {
                      // get the schema file
                      File schemaFile = new File(schemaFilePath);
                      // The file must exist on disk, but it is not read here. Only its path is
                      // used later, for the import location.
                      if (schemaFile != null && schemaFile.exists()) {
                    	  
                          // The namespace the entry's schema is expected to declare. It decides
                          // whether the inline schema is already updated and what the new import
                          // and prefix point to.
                          String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
                          // get the types from process
                          Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
                          // if bx types has values
                          if (bxTypes != null) {
                              List<?> processFileSchemaEntries = bxTypes.getSchemas();  
                              //if processfileschema entries has values
                              if (processFileSchemaEntries != null) {
                            	  for (Object obj : processFileSchemaEntries) {
                            		  
                            		  // Only XSDSchema objects among the process schemas are
                            		  // examined; any other object in the list is passed over.
                            		  if(!(obj instanceof XSDSchema)) {
                            			  continue;
                            		  }
                            		  
                            		  
                            		  XSDSchema xsdSchema = (XSDSchema) obj;
                            	
                            		  // Only a schema whose target namespace equals the body
                            		  // type's namespace is considered. A schema with a null
                            		  // target namespace never matches.
                            		  if (xsdSchema.getTargetNamespace() != null  
                            				  && xsdSchema.getTargetNamespace().equals(
                            				  jmsReceiver.getBodyTypeQName().getNamespaceURI())) {
                            			  
                            			  
                            			  // Both flags come from one scan of the schema's prefix
                            			  // map. containsNS marks a namespace that mentions the
                            			  // shared resource; containsnewNS marks that the expected
                            			  // namespace is already declared.
                            			  boolean containsNS = false;
                            			  boolean containsnewNS = false;
                            			  Map<String, String> namespacesMap = xsdSchema.getQNamePrefixToNamespaceMap();
		                            		if (namespacesMap != null) {
		                            			for(Map.Entry<String, String> nsEntry : namespacesMap.entrySet()) {
		                            				String currNamespace = nsEntry.getValue();
		                            				String sr =entry.getValue().getSharedResourceName();
		                            				// The shared resource name must contain a dot.
		                            				// Everything before the last dot is matched by
		                            				// substring, so "Res.x" gives "Res", which is found
		                            				// in any namespace containing "Res".
		                            				if(currNamespace.contains(sr.substring(0, sr.lastIndexOf(".")))) {
		                            					containsNS = true;
		                            				}
		                            				if (expectedNamespace.equals(currNamespace)) {
		                            					containsnewNS = true;
		                            				}
		                            			}
		                            		}	
                            		  // Patching happens only when the old shared resource is
                            		  // referenced and the expected namespace is not yet declared.
                            		  // A schema that already declares the new namespace is
                            		  // therefore left alone on a later run.
                            		  if (containsNS  && !containsnewNS) {       		  
                            			  // Saved before any edit so it can be restored once the
                            			  // inline schema has been rewritten.
                            			  QName oldQname = jmsReceiver.getBodyTypeQName();
                            			  
                            			  // The body type's local part is resolved as an element
                            			  // declaration in this schema. The check below needs that
                            			  // declaration's DOM element.
                            			  XSDElementDeclaration root = xsdSchema.resolveElementDeclaration(jmsReceiver.getBodyTypeQName().getLocalPart());
                            			  
                            			  // Schemas whose root element has no DOM element or does
                            			  // not contain the entry key are skipped. The continue also
                            			  // skips the break below, so the next schema is tried.
                            			  if (root.getElement() == null || !checkSchemaNameExists(root.getElement(), entry.getKey())){
                            				  continue;
                            			  }
                            			  
                            			  // Stays null, and no command is built, when the schema
                            			  // has no prefix map.
                            			  String expectedPrefix = null;
                            			  
                            			  if(namespacesMap!= null) {
                            				  
                              				// The new prefix is generated against the prefixes
                              				// already in this schema's map, starting from "tns".
                              				expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap, "tns");	  //$NON-NLS-1$
                                        	// A one-element array carries the prefix into the
                                        	// anonymous command. expectedPrefix is assigned twice,
                                        	// so it is not effectively final and cannot be
                                        	// captured directly; the array reference can.
                                        	String[] arr = new String[1];
                                          	arr[0] = expectedPrefix;

                              		      // get the editing domain
                              		        TransactionalEditingDomain editingDomain =XpdResourcesPlugin.getDefault().getEditingDomain();
                              		            // if editingDomain is not null
                              		            if (editingDomain != null) {
                              		                // create the recordingcommand
                              		                RecordingCommand command = new RecordingCommand(editingDomain) {

                              		                    // Runs on the editing domain's command stack, so the
                              		                    // prefix map, the DOM and the process types all
                              		                    // change inside one recorded write.
                              		                    protected void doExecute() {                              		                  
                              		                    	
                              		                    	                              		                    	
                              		                    	jmsReceiver.setOutputEditorXMLTypeDefinition(null); 
                              		                    	// Binds the new prefix to the expected namespace in
                              		                    	// the same map scanned above. The prefixed root name
                              		                    	// written below resolves through this binding.
                              		                    	namespacesMap.put(arr[0], expectedNamespace);
                              	                    		
                              	                    		 // Same process path computation as in the body type
                              	                    		 // import branch above, giving the base for the
                              	                    		 // relative import location.
                              	                    		 URI projectURI =
                              	                                  URI.createPlatformResourceURI(project.getLocation()
                              	                                                  .toPortableString(), true);
                              	                  // project process file
                              	                  String projectAbsolutePath = projectURI.toPlatformString(true);
                              	                  String processAbsolutePath = "";
                              	                  // get the resource
                              	                  if (process.eResource() != null) {
                              	                      URI processURI = process.eResource().getURI();
                              	                      processAbsolutePath =
                              	                                      new StringBuilder(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
                              	                                                      .append(processURI.toPlatformString(true)
                              	                                                                      .substring(
                              	                                                                                      1,
                              	                                                                                      processURI.toPlatformString(
                              	                                                                                                      true).length()))
                              	                                                      .toString();
                              	                  } else {
                              	                      processAbsolutePath =
                              	                                      new StringBuilder(String.valueOf(projectAbsolutePath))
                              	                                                      .append(project.getFile(
                              	                                                                      new StringBuilder(String.valueOf(process.getName())).append(".bwp").toString())
                              	                                                                      .getProjectRelativePath()
                              	                                                                      .makeAbsolute().toOSString())
                              	                                                      .toString();
                              	                  }
                              	                  // get the base uri
                              	                  URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
                              	                  URI schemaURI =
                              	                                  URI.createPlatformResourceURI(
                              	                                                  entry.getValue().getAbsoluteSchemaPath(), true);
                              	                  // As in the other branch, the import location is
                              	                  // relative to the process file.
                              	                  URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
                              	                  
                              		                    	// create xsdelementbuilder with xsd prefix
                              		                    	XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument()); //$NON-NLS-1$
                              		                    	// create element for import
                              		                    	Element importElem = elemBld.createElement("import"); //$NON-NLS-1$
                              		                    	// set to namespace
                              		                    	importElem.setAttribute("namespace", expectedNamespace); //$NON-NLS-1$
                              		                    	importElem.setAttribute("schemaLocation", relativeURI.toString()); //$NON-NLS-1$
  
                              		                    	// The import becomes the first child of the root
                              		                    	// element's parent, ahead of the existing children,
                              		                    	// because XML Schema requires imports to precede
                              		                    	// declarations. If the parent has no children, no
                              		                    	// import is added.
                              		                    	if ( root.getElement() != null && 
                              		                			root.getElement().getParentNode().getFirstChild() != null) {
                              		                			root.getElement().getParentNode().
                              		                			insertBefore(importElem,root.getElement().getParentNode().getFirstChild());
                              						}
                              		                	
                              		                    	// Joins the generated prefix and the schema root, so
                              		                    	// prefix "tns1" and root "Order" give "tns1:Order".
                              		                    	String newValue = new StringBuilder(arr[0]).append(":").append(entry.getValue().getSchemaRoot()).toString(); //$NON-NLS-1$
                              		                    	// Replaces the old schema name under the root
                              		                    	// element with the prefixed name. This only resolves
                              		                    	// because the prefix was bound to the expected
                              		                    	// namespace first.
                              		                    	replaceFormulaInXsd(root.getElement(),entry.getValue().getOldSchemaName(), newValue);
                              		                    
                              		                    	// Writes the edited root schema back into the
                              		                    	// process's bx types, so the DOM changes above reach
                              		                    	// the process model.
                              		                    	BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);

                            		                    	
                              		                    	// Restores the body type QName saved before the
                              		                    	// edits, so it keeps its earlier namespace and local
                              		                    	// part after the schema rewrite.
                              		                    	jmsReceiver.setBodyTypeQName(oldQname);
                              		                    	
                              		                      // Unlike the body type import branch, a failing
                              		                      // report update here is only logged, with no stack
                              		                      // trace printed.
                              		                      try {
                              		                          // update the report fore activity
                              		                          ProcessReportUtils.updateReport(activity);
                              		                      } catch (Exception e) {
                              		                          SchemaUpdateHelper.logMsg(logger, "ERROR", //$NON-NLS-1$
                              		                                          "postmigration.exception", new Object[] { e.getMessage() }); //$NON-NLS-1$
                              		                      }
                              		                    }
                              		                    
                              		                };
                              		                // add the recording command to command stack
                              		                editingDomain.getCommandStack().execute(command);
                              		                // add to the updatedActivityNames
                              		                updatedActivityNames.put(activity.getName(), false);                           			  

                                              // The process is saved once per patched schema,
                                              // after the command has run, and only when an
                                              // editing domain exists.
                                              SchemaUpdateHelper.saveProjectProcessActivity(activity);
                              		            }
                            			  }
                            		
                            		  }
                            			  
                            		  // The first schema with the body type's namespace ends the
                            		  // search whether or not it was patched, so later schemas
                            		  // with the same namespace are never examined.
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
        // This is a separate if, not part of the chain above, so a data event poller is marked
        // true even after a branch put false. put replaces the value, so true is what remains. The
        // literal is compared first, so a null type id does not throw here.
        if ("bw.adbplugin.dataeventpoller".equals(activityTypeID)) {
            updatedActivityNames.put(activity.getName(), true);
        }
    }
}
