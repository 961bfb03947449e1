/*
 * Converts one adapter subscriber activity in a BPEL process into a File Parser event source and
 * copies its settings across. createNewActivity runs a recorded EMF command that reads the
 * adapter's shared resource and service names into fields, creates the File Parser bound to a
 * process property, and draws it at the adapter's location. A second recorded command in
 * setProperties then fills the parser's configuration. For each property it starts from the
 * adapter's publisher XML, resolves module substitution bindings, lets a validated entry from the
 * project's JSON file override the result, and falls back to a plugin default. Both commands share
 * the instance fields, so the first must run before the second.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.change;

import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.fileplugin.design.FileParserConstants;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json.FilePluginJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.MigrationExpandedNames;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Implements SubscriberActivityChange by building the replacement activity and its configuration.
 * Every field is overwritten on each createNewActivity call, so an instance only describes the
 * activity migrated most recently.
 */
public class AdapterSubscriberMigrator implements SubscriberActivityChange {

    /**
     * Stays null until createNewActivity stores the caller's logger. After that it is passed to
     * every helper that reads files or records JSON overrides.
     */
    private ILogger                logger          = null;
    /**
     * The process that owns the adapter activity. Both commands use it to find the editing domain
     * and the workspace file. It is also the target when module properties are created for
     * global-variable values.
     */
    private org.eclipse.bpel.model.Process process = null;
    /**
     * Diagram view that receives the notation node for the new activity.
     */
    private View                   view            = null;
    /**
     * Only the top-left location of this rectangle is used, to place the new node where the
     * adapter node was.
     */
    private Rectangle              bounds          = null;
    /**
     * Container in which createFileParserActivity creates the event source.
     */
    private Flow                   flow            = null;
    /**
     * Shared resource name derived from the adapter service. When it is null, no shared schema
     * resource property is created and setProperties copies no configuration at all.
     */
    private String                 srName          = null;
    /**
     * Compared with the name attribute of each publisher node in the adapter XML to pick the node
     * whose settings are migrated.
     */
    private String                 serviceName     = null;
    /**
     * The adapter's own name. It is reused, after NCName adjustment, as the new activity's name
     * and appears in each progress message.
     */
    private String                 newActivityName = null;


    /**
     * createNewActivity creates the File Parser activity replacing the adapter activity
     *
     * @param flow            Flow
     * @param pProcess        Process
     * @param position        Rectangle
     * @param pview           View
     * @param pLogger         Logger
     * @param adapterActivity Activity
     * @return EObject (Generated object)
     */
    public EObject createNewActivity(final Flow flow, final org.eclipse.bpel.model.Process pProcess, final Rectangle position,
            final View pview,final ILogger pLogger, final Activity adapterActivity) {

        // The arguments are kept in fields because both anonymous commands and the private helpers
        // read them rather than taking parameters.
        this.flow = flow;
        this.process = pProcess;
        this.bounds = position;
        this.view = pview;
        this.logger = pLogger;
        // A one-element array lets the anonymous command hand the created object back. Locals
        // captured by an inner class must be effectively final, so a plain variable could not be
        // reassigned inside doExecute.
        final EObject[] newArr = new EObject[1];

        // Model changes to the process must run inside a command on this domain's transactional
        // stack. Wrapping them in a RecordingCommand also records them as one undoable step.
        TransactionalEditingDomain editingDomain = FilesMigrationHelper.getEditingDomain(pProcess);
        RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {

                // The activity type id is read from the adapter before anything is replaced and
                // passed on to createFileParserActivity.
                String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
                newActivityName = adapterActivity.getName();
                // These names are resolved inside the command, before createFileParserActivity
                // runs, because that method reads srName from the field to build the property
                // value.
                srName = FilesMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
                serviceName = FilesMigrationHelper.getServiceNameFromAdpService(adapterActivity, logger);
                FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[] {newActivityName});

                // Returns null when the process resource has no workspace file. newArr[0] then
                // stays null, and setProperties configures nothing because its instanceof test
                // fails.
                EObject newActivity = createFileParserActivity(adapterActivity, activityType, newActivityName);

                // Adds the diagram node for the new activity at the adapter's former top-left
                // position, so the migrated process keeps its layout.
                BWDiagramUtil.createVisualNotation(pview, newActivity, 4002, bounds.getLocation());

                newArr[0] = newActivity;
            }
        };
        // Running the command on the stack executes doExecute before this call returns, so
        // newArr[0] and the name fields are filled in by the next statement.
        editingDomain.getCommandStack().execute(recordingCommand);


        // Set properties for newly created activity.
        FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateActivityProperties.message", new Object[] {newActivityName});
        // Properties are applied in a separate command, a second undo step, that depends on
        // srName, serviceName and process having been set by the command above.
        setProperties(newArr[0],adapterActivity);
        // Return the newly created activity to the caller.
        FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message", new Object[] {newActivityName});
        // May be null when no workspace file could be resolved for the process.
        return newArr[0];
    }

    /**
     * getPublisherNode gives publisher node of xml under respective pluginFileRepo
     *
     * @param nodeName      name of publisher node
     * @param file          File
     * @param logger        Logger
     * @return XiNode
     */
    private XiNode getPublisherNode(final String nodeName,final File file, final ILogger logger) {
        // Stays null when the file is null or when no publisher node carries a matching name.
        XiNode node = null;


        if (file != null) {
            // The file is parsed and the document's first child is taken as the repository
            // element. Publisher nodes are searched only among that element's direct children
            // named X_PUBLISHER_NODE.
            XiNode docNode = FilesMigrationHelper.getParsedFile(logger, file);
            XiNode repoElem = XiChild.getFirstChild(docNode);
            Iterator<?> iter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_PUBLISHER_NODE);
            for (; iter.hasNext();) {
                XiNode pubNode = (XiNode) iter.next();
                // The first publisher whose name attribute equals nodeName exactly, case included,
                // wins and the loop stops. For example, with publishers "A" and "B" and nodeName
                // "B", the second node is returned.
                String name = pubNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                if(name.equals(nodeName)){
                    node = pubNode;
                    break;
                }
            }
        }

        return node;
    }

    /**
     * createMapperActivity
     *
     * @param activityName          Activity Name
     */
    public EObject createMapperActivity(final String activityName) {
        return null;
    }

    /**
     * isMapperRequired return true if mapper needed
     *
     * @return boolean
     */
    public boolean isMapperRequired() {
        return false;
    }

    /**
     * repairMapping
     *
     * @param binding          StylesheetBinding
     */
    public void repairMapping(final StylesheetBinding binding) {}


    /**
     * Creates the File Parser event source in the flow, bound to the shared resource process property.
     *
     * @param oldActivity
     * @param activityType
     * @param activityName
     * @return the created activity, or null if the project could not be resolved
     */
    private EObject createFileParserActivity(final Activity oldActivity,
            final String activityType, final String activityName) {

        // The configuration object is created before any check. If the project cannot be resolved
        // it is simply never attached to the flow.
        FileParser fileParser = FilePluginFactory.eINSTANCE.createFileParser();
        EObject newActivity = null;
        // WorkspaceSynchronizer maps the EMF resource back to its workspace file. The result is
        // null for resources outside the workspace, which skips creation entirely.
        IFile file = WorkspaceSynchronizer.getFile(process.eResource());
        if ((file != null) && (file.getProject() != null) && (file.getProject().getName() != null)) {
            IProject project = file.getProject();
            // The property value is the lower-cased project name, a dot and the shared resource
            // name. For example, project "OrderApp" with srName "FileSR" gives "orderapp.FileSR".
            String val = project.getName().toLowerCase()+"."+srName;
            // A process property named "fileConfigProperty" holding that value is created only
            // when a shared resource name exists. Its reference becomes the parser's shared schema
            // resource.
            String property = srName != null ? FilesMigrationHelper.createProcessPropertyRef(project, process, "fileConfigProperty",val) : null;
            if(property != null){
                fileParser.setSharedSchemaResource(property);
            }
            // The event source is created directly in the flow with the File Parser type id. The
            // adapter name is made NCName-compliant, because activity names must be valid XML
            // NCNames.
            newActivity = BWProcessBuilder.INSTANCE.createBxEventSource(flow, "bw.fileplugin.fileparser", NCNameUtils.makeNCNameCompliant(activityName), fileParser);
        }
        // Null when the process file, its project or the project name is missing.
        return newActivity;
    }

    /**
     * Copies the adapter configuration and the JSON overrides onto the File Parser configuration.
     *
     * @param eObject
     * @param adapterActivity
     */
    private void setProperties(final EObject eObject, final Activity adapterActivity) {

        // The same editing domain as the first command, so both changes land on one command stack
        // in order.
        TransactionalEditingDomain editingDomain = FilesMigrationHelper.getEditingDomain(process);
        RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                // Only ReceiveEvent objects are configured. A null result from createNewActivity
                // fails this test, so the command then changes nothing.
                if (eObject instanceof ReceiveEvent) {

                    // The event source's configuration holds the FileParser created earlier as its
                    // default EMF object. Settings written to pFileParser therefore change the
                    // activity that was just added.
                    Configuration cConfig = BWProcessHelper.INSTANCE.getActivityConfiguration(eObject);
                    EObject cEObject = BWResourceUtil.getDefaultEMFConfigObject(cConfig);
                    if (cEObject instanceof FileParser) {

                        FileParser pFileParser = (FileParser) cEObject;
                        // The project is resolved again from the process resource to locate both
                        // the adapter's shared resource file and the JSON file.
                        IFile file = WorkspaceSynchronizer.getFile(process.eResource());
                        IProject project = file.getProject();
                        String val = project.getName().toLowerCase()+"."+srName;

                        // Without a shared resource name, no XML can be located and the parser
                        // keeps the values it was created with.
                        if (srName != null) {
                            // These two names are used only to label entries written by
                            // addJSONLogger when a JSON value overrides a setting.
                            String actName =adapterActivity.getName();
                            String procName = process.getName();
                            // The adapter's shared resource path is resolved relative to the
                            // project root to reach the adapter's XML definition.
                            String strPath = FilesMigrationHelper.getSRPathFromAdpService(adapterActivity, logger);
                            IFile filePluginFile = project.getFile(strPath);
                            // IFile.getLocation returns null when the file's local filesystem path
                            // cannot be determined. In that case no configuration is copied.
                            if ((filePluginFile != null) && (filePluginFile.getLocation() != null)) {

                                File xmlFile = filePluginFile.getLocation().toFile();
                                if (xmlFile != null) {
                                    // When the project has no JSON file the map stays empty. Every
                                    // map.get below then returns null, so the XML values and
                                    // defaults stand unchanged.
                                    File jsonFile = FilesMigrationHelper.getJSONFile(project);
                                    Map<String, String> map = new HashMap<String, String>();
                                    if(jsonFile.exists()) {
                                          FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.read", new Object[] {"adapter2plugin.json"});
                                             // Reads the "fileParser" section of the JSON file
                                             // into upper-case keys such as POLLINGINTERVAL. Each
                                             // key below overrides one parser setting.
                                             map = FilePluginJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(),logger,"fileParser");
                                    }

                                // The publisher matching serviceName supplies every XML value. If
                                // none matches, the command returns and the parser keeps only its
                                // shared schema resource.
                                XiNode node = getPublisherNode(serviceName, xmlFile, logger);
                                if (node == null) {
                                    return;
                                }
                                // sNode is the publisher's file reader element, which holds
                                // encoding, end-of-line, schema and delta attributes. subNode is
                                // the scanner element inside it, which holds directories, file
                                // naming, polling and scripts.
                                XiNode sNode = XiChild.getChild(node, MigrationExpandedNames.X_FILEREADER_NODE);

                                XiNode subNode = XiChild.getChild(sNode, MigrationExpandedNames.X_FILESCANNER_NODE);
                                //Getting mudule templates properties.
                                Map<String, String> modulePropertiesMap =FilesMigrationHelper.getSubstitutionBindings(subNode);
                                // The schema name is used both to find the schema's uid and as the
                                // object picker. Both are set only when the shared resource's
                                // files configuration can be loaded.
                                String parserSchema = FilesMigrationHelper.getFileParserSchemaName(sNode);
                                FilesConfiguration filesConfiguration = FilesMigrationHelper.getFilesConfiguration(project, srName);
                                if(filesConfiguration != null){
                                    setSchemaUid(pFileParser, filesConfiguration, parserSchema);
                                    pFileParser.setObjectPicker(parserSchema);
                                }


                                // Acknowledgement mode has no XML source. Only a non-empty JSON
                                // value that passes validation is used; anything else falls back
                                // to the first allowed value.
                                String acknowledgeMode = null;
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("ACKNOWLEDGEMENTMODE")) && FilesMigrationHelper.isValidFileParserAcknowledgementMode(map.get("ACKNOWLEDGEMENTMODE"))){
                                        acknowledgeMode = map.get("ACKNOWLEDGEMENTMODE");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "ACKNOWLEDGEMENTMODE", acknowledgeMode, actName, procName);
                                }
                                if (acknowledgeMode != null) {
                                    // The validated JSON string is translated into the parser's
                                    // own acknowledgement value before it is stored.
                                    acknowledgeMode = FilesMigrationHelper.getFileParserAcknowledgementMode(acknowledgeMode);
                                    pFileParser.setAcknowledgeMode(acknowledgeMode);
                                } else {
                                    pFileParser.setAcknowledgeMode(FileParserConstants.acknowledgeModeValues[0]);
                                }


                                // Delta mode must be settled first, because process file mode,
                                // recognition method, post-processing and the script overrides
                                // below all test isDeltaPublishingMode.
                                String deltaMode = sNode.getAttributeStringValue(MigrationExpandedNames.X_DELTARUN);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("DELTAPUBLISHINGMODE")) && FilesMigrationHelper.isONOrOFF(map.get("DELTAPUBLISHINGMODE"))){

                                        // A JSON value accepted by isONOrOFF is converted by
                                        // toBoolean into a string, replacing the XML attribute.
                                        // The raw JSON text is what gets logged.
                                        deltaMode = FilesMigrationHelper.toBoolean(map.get("DELTAPUBLISHINGMODE"));
                                         FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser",
                                                 "DELTAPUBLISHINGMODE", map.get("DELTAPUBLISHINGMODE"), actName, procName);
                                }
                                if (deltaMode != null) {
                                    // Boolean.parseBoolean yields true only for "true", ignoring
                                    // case; any other non-null text gives false. A null value
                                    // leaves the parser's flag as created.
                                    pFileParser.setDeltaPublishingMode(Boolean.parseBoolean(deltaMode));
                                }


                                // Delta flush interval also has no XML source. It comes only from
                                // JSON, checked by isValidInteger with a second argument of 0.
                                String deltaFlush = null;
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("DELTAFLUSHINTERVAL")) && FilesMigrationHelper.isValidInteger(map.get("DELTAFLUSHINTERVAL"),0))
                                {

                                    deltaFlush = map.get("DELTAFLUSHINTERVAL");
                                    //user args logger
                                    FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "DELTAFLUSHINTERVAL", deltaFlush, actName, procName);
                                }
                                if (deltaFlush != null) {
                                    // A global-variable reference cannot be stored in the integer
                                    // field. Instead, setModulePropertyForActivity binds a module
                                    // property of integer type to the field named by the EMF
                                    // feature.
                                    if(MigrationUtils.isGlobalVariableReference(deltaFlush)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, deltaFlush,
                                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_DeltaFlushInterval().getName());
                                    }else{
                                        // A literal is parsed with Integer.parseInt. It has
                                        // already passed isValidInteger at this point.
                                        pFileParser.setDeltaFlushInterval(Integer.parseInt(deltaFlush));
                                    }

                                }else{
                                    // Falls back to the plugin default when JSON gives no usable
                                    // interval.
                                    pFileParser.setDeltaFlushInterval(FileParserConstants.deltaFlushIntervalDefault);
                                }


                                String processFileMode = null;
                                // Validity of the JSON process file mode depends on the delta mode
                                // already stored, so the same value can be accepted or rejected
                                // depending on DELTAPUBLISHINGMODE.
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("PROCESSFILEMODE")) && FilesMigrationHelper.isValidFileParserProcessFileMode(map.get("PROCESSFILEMODE"), pFileParser.isDeltaPublishingMode())) {
                                        processFileMode = map.get("PROCESSFILEMODE");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "PROCESSFILEMODE", processFileMode, actName, procName);
                                }
                                if (processFileMode != null) {
                                    processFileMode = FilesMigrationHelper.getFileParserProcessFileMode(processFileMode);
                                    pFileParser.setJobOutputGeneration(processFileMode);
                                } else {
                                    // The default depends on delta mode. Without delta the first
                                    // general job output option is used; with delta the first
                                    // option from the list without file-based output is used.
                                    if (!pFileParser.isDeltaPublishingMode()) {
                                        pFileParser.setJobOutputGeneration(FileParserConstants.jobOutputGenerationOptions[0]);
                                    } else {
                                        pFileParser.setJobOutputGeneration(FileParserConstants.jobOutputGenerationOptions_without_filebased[0]);
                                    }
                                }

                                // The record count follows from the job output generation: "Record
                                // By Record" sets 1 and "File Based" sets -1. "Number of Records"
                                // takes a JSON value or the default. Any other string leaves the
                                // count unchanged.
                                if (pFileParser.getJobOutputGeneration().equalsIgnoreCase("Record By Record")) {
                                    pFileParser.setNumberOfRecords(1);
                                } else if (pFileParser.getJobOutputGeneration().equalsIgnoreCase("File Based")) {
                                    pFileParser.setNumberOfRecords(-1);
                                } else if (pFileParser.getJobOutputGeneration().equalsIgnoreCase("Number of Records")) {
                                    String noOfRecords = null;
                                    // NUMBEROFRECORDS is checked by isValidInteger with 1 as its
                                    // second argument, unlike the flush interval, which uses 0.
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("NUMBEROFRECORDS")) && FilesMigrationHelper.isValidInteger(map.get("NUMBEROFRECORDS"),1)) {

                                        noOfRecords = map.get("NUMBEROFRECORDS");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "NUMBEROFRECORDS", noOfRecords, actName, procName);
                                    }
                                    if (noOfRecords != null) {
                                        // As with the flush interval, a global-variable reference
                                        // becomes an integer module property instead of a literal
                                        // count.
                                        if(MigrationUtils.isGlobalVariableReference(noOfRecords)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, noOfRecords,
                                                    PropertyTypeQnameConstants.INTEGER_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_NumberOfRecords().getName());
                                        }else{
                                            pFileParser.setNumberOfRecords(Integer.parseInt(noOfRecords));
                                        }
                                    }else{
                                        pFileParser.setNumberOfRecords(FileParserConstants.numberOfRecordsDefault);
                                    }

                                }

                                // Polling interval uses three levels, later ones winning: the
                                // scanner attribute, then its module-template resolution, then a
                                // valid JSON value. For example, XML 5000 with JSON "2000" stores
                                // 2000.
                                String poolingInterval = subNode.getAttributeStringValue(MigrationExpandedNames.X_POLLING_INTERVAL);
                                poolingInterval = FilesMigrationHelper.getProjectModuleProperty(poolingInterval, modulePropertiesMap, MigrationExpandedNames.X_POLLING_INTERVAL.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("POLLINGINTERVAL")) && FilesMigrationHelper.isValidInteger(map.get("POLLINGINTERVAL"),1)){
                                        poolingInterval = map.get("POLLINGINTERVAL");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "POLLINGINTERVAL", poolingInterval, actName, procName);
                                }
                                if (poolingInterval != null) {
                                    // A global-variable reference is bound as an integer module
                                    // property. Otherwise the value goes through Integer.parseInt,
                                    // and the XML value has not been checked by isValidInteger.
                                    if(MigrationUtils.isGlobalVariableReference(poolingInterval)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, poolingInterval,
                                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_PollingInterval().getName());
                                    }else{
                                        pFileParser.setPollingInterval(Integer.parseInt(poolingInterval));
                                    }

                                }else{
                                    // Only when XML, bindings and JSON all give nothing is the
                                    // plugin's default polling interval used.
                                    pFileParser.setPollingInterval(FileParserConstants.pollingIntervalDefault);
                                }


                                // Input directory follows the same XML, binding and JSON order,
                                // but any non-empty JSON value is accepted without validation.
                                String inputDir = subNode.getAttributeStringValue(MigrationExpandedNames.X_INPUT_DIRECTORY);
                                inputDir = FilesMigrationHelper.getProjectModuleProperty(inputDir, modulePropertiesMap, MigrationExpandedNames.X_INPUT_DIRECTORY.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("INPUTDIRECTORY"))){

                                        inputDir = map.get("INPUTDIRECTORY");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "INPUTDIRECTORY", inputDir, actName, procName);
                                }
                                // When no value is found at any level, the input directory is left
                                // as created rather than defaulted.
                                if (inputDir != null) {
                                    // Global-variable references become string module properties;
                                    // literals are stored directly.
                                    if(MigrationUtils.isGlobalVariableReference(inputDir)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, inputDir,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_InputDirectory().getName());
                                    }else{
                                        pFileParser.setInputDirectory(inputDir);
                                    }
                                }


                                // Recognition method is read from XML and JSON only without delta
                                // mode. With delta mode it is forced to the first allowed method.
                                if (!pFileParser.isDeltaPublishingMode()) {

                                    String recognitionMethod = subNode.getAttributeStringValue(MigrationExpandedNames.X_RECOGNITION_METHOD);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("RECOGNITIONMETHOD")) && FilesMigrationHelper.isValidFileParserRecognitionMethod(map.get("RECOGNITIONMETHOD"))) {

                                        recognitionMethod = map.get("RECOGNITIONMETHOD");
                                        //user args logger
                                         FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "RECOGNITIONMETHOD", recognitionMethod, actName, procName);
                                    }
                                    if (recognitionMethod != null) {
                                        // The XML or JSON text is translated into the parser's
                                        // recognition method value before it is stored.
                                        recognitionMethod = FilesMigrationHelper.getFileParserRecognitionMethod(recognitionMethod);
                                        pFileParser.setRecognitionMethod(recognitionMethod);
                                    }else{
                                        pFileParser.setRecognitionMethod(FileParserConstants.recognitionMethodValues[0]);
                                    }

                                } else {
                                    pFileParser.setRecognitionMethod(FileParserConstants.recognitionMethodValues[0]);
                                }

                                // The first two recognition methods identify files by input file
                                // name. After the name is set, prefix, extension and trigger
                                // extension are cleared to empty strings so that no stale value
                                // remains.
                                if (pFileParser.getRecognitionMethod().equalsIgnoreCase(FileParserConstants.recognitionMethodValues[0]) || pFileParser.getRecognitionMethod().equalsIgnoreCase(FileParserConstants.recognitionMethodValues[1])) {

                                    String inputFileName = subNode.getAttributeStringValue(MigrationExpandedNames.X_INPUT_FILE_NAME);
                                    // The input file name may be replaced by a module template
                                    // value from the scanner's bindings before JSON is consulted.
                                    inputFileName =FilesMigrationHelper.getProjectModuleProperty(inputFileName, modulePropertiesMap, MigrationExpandedNames.X_INPUT_FILE_NAME.localName);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("FILENAME"))){

                                        inputFileName = map.get("FILENAME");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "FILENAME", inputFileName, actName, procName);
                                    }
                                    if (inputFileName != null) {
                                        if(MigrationUtils.isGlobalVariableReference(inputFileName)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, inputFileName,
                                                    PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_InputFileName().getName());
                                        }else{
                                            pFileParser.setInputFileName(inputFileName);
                                        }

                                    }
                                    // These clears run whether or not an input file name was
                                    // found.
                                    pFileParser.setFilePrefix("");
                                    pFileParser.setFileExtension("");
                                    pFileParser.setTriggerFileExtension("");

                                } else if (pFileParser.getRecognitionMethod().equalsIgnoreCase(FileParserConstants.recognitionMethodValues[2]) || pFileParser.getRecognitionMethod().equalsIgnoreCase(FileParserConstants.recognitionMethodValues[3])) {

                                    // The third and fourth recognition methods identify files by
                                    // prefix and extension. A method outside the four listed
                                    // values matches neither branch, so none of these fields
                                    // change.
                                    String filePrefix = subNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_PREFIX);
                                    filePrefix =FilesMigrationHelper.getProjectModuleProperty(filePrefix, modulePropertiesMap, MigrationExpandedNames.X_FILE_PREFIX.localName);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("FILEPREFIX"))){

                                        filePrefix = map.get("FILEPREFIX");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "FILEPREFIX", filePrefix, actName, procName);
                                    }
                                    if (filePrefix != null) {
                                        if(MigrationUtils.isGlobalVariableReference(filePrefix)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, filePrefix,
                                                    PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_FilePrefix().getName());
                                        }else{
                                            pFileParser.setFilePrefix(filePrefix);
                                        }

                                    }

                                    // The extension follows the same precedence as the prefix: the
                                    // XML attribute, then its binding resolution, then any
                                    // non-empty JSON value.
                                    String fileExt = subNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_EXTENSION);
                                    fileExt = FilesMigrationHelper.getProjectModuleProperty(fileExt, modulePropertiesMap, MigrationExpandedNames.X_FILE_EXTENSION.localName);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("FILEEXTENSION"))){

                                        fileExt = map.get("FILEEXTENSION");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "FILEEXTENSION", fileExt, actName, procName);
                                    }
                                    if (fileExt != null) {
                                        if(MigrationUtils.isGlobalVariableReference(fileExt)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, fileExt,
                                                    PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_FileExtension().getName());
                                        }else{
                                            pFileParser.setFileExtension(fileExt);
                                        }

                                    }

                                    // Only the fourth recognition method uses a trigger file
                                    // extension. For the third method it is cleared to an empty
                                    // string.
                                    if (pFileParser.getRecognitionMethod().equalsIgnoreCase(FileParserConstants.recognitionMethodValues[3])) {

                                        String triggerFile = subNode.getAttributeStringValue(MigrationExpandedNames.X_TRIGGER_FILE_EXTENSION);
                                        triggerFile = FilesMigrationHelper.getProjectModuleProperty(triggerFile, modulePropertiesMap, MigrationExpandedNames.X_TRIGGER_FILE_EXTENSION.localName);
                                        if (!FilesMigrationHelper.isNullOREmpty(map.get("TRIGGERFILEEXTENSION"))){
                                                triggerFile = map.get("TRIGGERFILEEXTENSION");
                                                //user args logger
                                                FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "TRIGGERFILEEXTENSION", triggerFile, actName, procName);
                                        }
                                        if (triggerFile != null) {
                                            if(MigrationUtils.isGlobalVariableReference(triggerFile)){
                                                FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, triggerFile,
                                                        PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_TriggerFileExtension().getName());
                                            }else{
                                                pFileParser.setTriggerFileExtension(triggerFile);
                                            }

                                        }

                                    }else{
                                        pFileParser.setTriggerFileExtension("");
                                    }
                                    // The input file name is cleared for both prefix-based
                                    // methods, mirroring how the name-based branch clears the
                                    // prefix fields.
                                    pFileParser.setInputFileName("");
                                }

                                // Working directory uses the same three-level lookup. When every
                                // source is empty it is left unset rather than defaulted.
                                String workingDirectory = subNode.getAttributeStringValue(MigrationExpandedNames.X_WORKING_DIRECTORY);
                                workingDirectory = FilesMigrationHelper.getProjectModuleProperty(workingDirectory, modulePropertiesMap, MigrationExpandedNames.X_WORKING_DIRECTORY.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("WORKINGDIRECTORY"))){

                                        workingDirectory = map.get("WORKINGDIRECTORY");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "WORKINGDIRECTORY", workingDirectory, actName, procName);
                                }
                                if (workingDirectory != null) {
                                    if(MigrationUtils.isGlobalVariableReference(workingDirectory)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, workingDirectory,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_WorkingDirectory().getName());
                                    }else{
                                        pFileParser.setWorkingDirectory(workingDirectory);
                                    }
                                }


                                // Progress directory follows the identical pattern: attribute,
                                // binding, non-empty JSON, then a module property or a literal.
                                String progressDir = subNode.getAttributeStringValue(MigrationExpandedNames.X_PROGRESS_DIRECTORY);
                                progressDir = FilesMigrationHelper.getProjectModuleProperty(progressDir, modulePropertiesMap, MigrationExpandedNames.X_PROGRESS_DIRECTORY.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("PROGRESSDIRECTORY"))){

                                        progressDir = map.get("PROGRESSDIRECTORY");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "PROGRESSDIRECTORY", progressDir, actName, procName);
                                }
                                if (progressDir != null) {
                                    if(MigrationUtils.isGlobalVariableReference(progressDir)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, progressDir,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_ProgressDirectory().getName());
                                    }else{
                                        pFileParser.setProgressDirectory(progressDir);
                                    }

                                }

                                // A JSON post-processing value is ignored in delta mode, though
                                // the XML attribute still applies. Valid values are translated
                                // before storing, and the default is the third post-processing
                                // option.
                                String postprocessing = subNode.getAttributeStringValue(MigrationExpandedNames.X_POST_PROCESSING);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("POSTPROCESSING")) && FilesMigrationHelper.isValidFileParserPostProcessing(map.get("POSTPROCESSING")) && !pFileParser.isDeltaPublishingMode()){

                                        postprocessing = map.get("POSTPROCESSING");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "POSTPROCESSING", postprocessing, actName, procName);
                                }
                                if (postprocessing != null) {
                                    postprocessing = FilesMigrationHelper.getFileParserPostProcessing(postprocessing);
                                    pFileParser.setPostProcessing(postprocessing);
                                }else{
                                    pFileParser.setPostProcessing(FileParserConstants.postProcessingOptions[2]);
                                }

                                // Completion directory uses the same attribute, binding and JSON
                                // precedence. Its JSON value is applied regardless of delta mode.
                                String compDir = subNode.getAttributeStringValue(MigrationExpandedNames.X_COMPLETION_DIRECTORY);
                                compDir = FilesMigrationHelper.getProjectModuleProperty(compDir, modulePropertiesMap, MigrationExpandedNames.X_COMPLETION_DIRECTORY.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("COMPLETIONDIRECTORY"))){
                                        compDir = map.get("COMPLETIONDIRECTORY");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "COMPLETIONDIRECTORY", compDir, actName, procName);
                                }
                                if (compDir != null) {
                                    if(MigrationUtils.isGlobalVariableReference(compDir)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, compDir,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_CompletionDirectory().getName());
                                    }else{
                                        pFileParser.setCompletionDirectory(compDir);
                                    }

                                }


                                // Add-timestamp mirrors delta mode. The XML text or an on/off JSON
                                // value is converted by toBoolean, then parsed, so only "true" in
                                // any case sets the flag.
                                String addTime = subNode.getAttributeStringValue(MigrationExpandedNames.X_ADD_TIMESTAMP);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("ADDTIMESTAMP")) && FilesMigrationHelper.isONOrOFF(map.get("ADDTIMESTAMP"))){
                                    addTime = FilesMigrationHelper.toBoolean(map.get("ADDTIMESTAMP"));
                                    //user args logger
                                    FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles", "fileParser", "ADDTIMESTAMP", map.get("ADDTIMESTAMP"), actName, procName);
                                }
                                if (addTime != null) {
                                    pFileParser.setAddTimeStamp(Boolean.parseBoolean(addTime));
                                }


                                // Pre-processing script: the XML and binding value always applies,
                                // but a JSON override is accepted only when delta mode is off.
                                String preProcessingScript = subNode.getAttributeStringValue(MigrationExpandedNames.X_PRE_PROCESSING_SCRIPT_FILE);
                                preProcessingScript =  FilesMigrationHelper.getProjectModuleProperty(preProcessingScript, modulePropertiesMap, MigrationExpandedNames.X_PRE_PROCESSING_SCRIPT_FILE.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("PREPROCESSINGSCRIPTFILE")) && !pFileParser.isDeltaPublishingMode()){

                                        preProcessingScript = map.get("PREPROCESSINGSCRIPTFILE");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "PREPROCESSINGSCRIPTFILE", preProcessingScript, actName, procName);
                                }
                                if (preProcessingScript != null) {
                                    if(MigrationUtils.isGlobalVariableReference(preProcessingScript)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, preProcessingScript,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingScriptFile().getName());
                                    }else{
                                        pFileParser.setPreProcessingScriptFile(preProcessingScript);
                                    }

                                }

                                // Pre-processing arguments follow the same rule as the script:
                                // JSON overrides are skipped under delta mode.
                                String preProcessingArg = subNode.getAttributeStringValue(MigrationExpandedNames.X_PRE_PROCESSING_ARGS);
                                preProcessingArg = FilesMigrationHelper.getProjectModuleProperty(preProcessingArg, modulePropertiesMap, MigrationExpandedNames.X_PRE_PROCESSING_ARGS.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("PREPROCESSINGARGUMENT")) && !pFileParser.isDeltaPublishingMode()){

                                        preProcessingArg = map.get("PREPROCESSINGARGUMENT");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "PREPROCESSINGARGUMENT", preProcessingArg, actName, procName);
                                }
                                if (preProcessingArg != null) {
                                    if(MigrationUtils.isGlobalVariableReference(preProcessingArg)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, preProcessingArg,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_PreProcessingArguments().getName());
                                    }else{
                                        pFileParser.setPreProcessingArguments(preProcessingArg);
                                    }

                                }

                                // Post-processing script file obeys the same delta-mode
                                // restriction on JSON overrides as the pre-processing settings.
                                String postProcessingScript = subNode.getAttributeStringValue(MigrationExpandedNames.X_POST_PROCESSING_SCRIPT_FILE);
                                postProcessingScript = FilesMigrationHelper.getProjectModuleProperty(postProcessingScript, modulePropertiesMap, MigrationExpandedNames.X_POST_PROCESSING_SCRIPT_FILE.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("POSTPROCESSINGSCRIPTFILE")) && !pFileParser.isDeltaPublishingMode()){

                                        postProcessingScript = map.get("POSTPROCESSINGSCRIPTFILE");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "POSTPROCESSINGSCRIPTFILE", postProcessingScript, actName, procName);
                                }
                                if (postProcessingScript != null) {
                                    if(MigrationUtils.isGlobalVariableReference(postProcessingScript)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, postProcessingScript,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingScriptFile().getName());
                                    }else{
                                        pFileParser.setPostProcessingScriptFile(postProcessingScript);
                                    }

                                }

                                // Post-processing arguments are the last scanner setting. Like the
                                // other script settings, they can become a string module property
                                // when a global variable is referenced.
                                String postProcessingArg = subNode.getAttributeStringValue(MigrationExpandedNames.X_POST_PROCESSING_ARGS);
                                postProcessingArg = FilesMigrationHelper.getProjectModuleProperty(postProcessingArg, modulePropertiesMap, MigrationExpandedNames.X_POST_PROCESSING_ARGS.localName);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("POSTPROCESSINGARGUMENT")) && !pFileParser.isDeltaPublishingMode()){

                                        postProcessingArg = map.get("POSTPROCESSINGARGUMENT");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "POSTPROCESSINGARGUMENT", postProcessingArg, actName, procName);
                                }
                                if (postProcessingArg != null) {
                                    if(MigrationUtils.isGlobalVariableReference(postProcessingArg)){
                                        FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, postProcessingArg,
                                                PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_PostProcessingArguments().getName());
                                    }else{
                                        pFileParser.setPostProcessingArguments(postProcessingArg);
                                    }

                                }


                                // Encoding is read from the file reader element, not the scanner.
                                // It has no binding resolution, only a validated JSON override,
                                // and defaults to the second encoding option.
                                String fileContEnc = sNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_CONTENT_ENCODING);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("FILECONTENTENCODING")) && FilesMigrationHelper.isValidFileParserFileContentEncoding(map.get("FILECONTENTENCODING"))){

                                        fileContEnc = map.get("FILECONTENTENCODING");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "FILECONTENTENCODING", fileContEnc, actName, procName);
                                }
                                if (fileContEnc != null) {
                                    fileContEnc = FilesMigrationHelper.getFileParserFileContentEncoding(fileContEnc);
                                    pFileParser.setFileContentEncoding(fileContEnc);
                                }else{
                                    pFileParser.setFileContentEncoding(FileParserConstants.fileContentEncodingOptions[1]);
                                }
                                // For "Other", the fallback reads the same encoding attribute
                                // again. Without a JSON FILECONTENTENCODINGOTHER value, the raw
                                // XML encoding text becomes the other-encoding value.
                                if (pFileParser.getFileContentEncoding().equalsIgnoreCase("Other")) {
                                    String fileContEncOth =sNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_CONTENT_ENCODING);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("FILECONTENTENCODINGOTHER"))){

                                            fileContEncOth = map.get("FILECONTENTENCODINGOTHER");
                                            //user args logger
                                            FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "FILECONTENTENCODINGOTHER", fileContEncOth, actName, procName);
                                    }
                                    if (fileContEncOth != null) {
                                        if(MigrationUtils.isGlobalVariableReference(fileContEncOth)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, fileContEncOth,
                                                    PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_FileContentEncodingOther().getName());
                                        }else{
                                            pFileParser.setFileContentEncodingOther(fileContEncOth);
                                        }
                                    }
                                }


                                // End of line follows the encoding pattern: a file reader
                                // attribute, a validated JSON override, translation, and otherwise
                                // the first end-of-line option.
                                String endOfLine = sNode.getAttributeStringValue(MigrationExpandedNames.X_END_OF_LINE);
                                if (!FilesMigrationHelper.isNullOREmpty(map.get("ENDOFLINE")) && FilesMigrationHelper.isValidFileParserEndOfLine(map.get("ENDOFLINE"))){

                                        endOfLine = map.get("ENDOFLINE");
                                        //user args logger
                                        FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "ENDOFLINE", endOfLine, actName, procName);
                                }
                                if (endOfLine != null) {
                                    endOfLine = FilesMigrationHelper.getFileParserEndOfLine(endOfLine);
                                    pFileParser.setEndOfLine(endOfLine);
                                }else{
                                    pFileParser.setEndOfLine(FileParserConstants.endOfLineOptions[0]);
                                }


                                // A user-defined end-of-line string is copied only when the stored
                                // mode includes a user-defined part. For any other mode the field
                                // is untouched.
                                if (pFileParser.getEndOfLine().equalsIgnoreCase("User-Defined")
                                        || pFileParser.getEndOfLine().equalsIgnoreCase("System and User-Defined")) {
                                    // The user-defined EOL comes from the file reader element, and
                                    // any non-empty JSON value replaces it without validation.
                                    String userDefEOF = sNode.getAttributeStringValue(MigrationExpandedNames.X_USER_DEFINED_EOL);
                                    if (!FilesMigrationHelper.isNullOREmpty(map.get("USERDEFINEDEOL"))){

                                             userDefEOF = map.get("USERDEFINEDEOL");
                                          //user args logger
                                            FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles","fileParser", "USERDEFINEDEOL", userDefEOF, actName, procName);
                                    }
                                    if (userDefEOF != null) {
                                        if(MigrationUtils.isGlobalVariableReference(userDefEOF)){
                                            FilesMigrationHelper.setModulePropertyForActivity(process,pFileParser, userDefEOF,
                                                    PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileEventSource_UserDefinedEOL().getName());
                                        }else{
                                            pFileParser.setUserDefinedEOL(userDefEOF);
                                        }

                                    }
                                }



                                }
                            }
                        }
                    }
                }

            }
        };
        // Executing this second command writes every setting in one undoable step, after the
        // activity created by the first command exists.
        editingDomain.getCommandStack().execute(recordingCommand1);

    }


    /**
     * Sets the unique id of the schema whose name matches parserSchema.
     * @param fileParser
     * @param fConfig
     * @param parserSchema
     */
    private void setSchemaUid(final FileParser fileParser,final FilesConfiguration fConfig, final String parserSchema) {

        // Schemas are scanned in list order and the first name that matches, ignoring case,
        // supplies the uid. If no schema matches, including when parserSchema is null
        // (equalsIgnoreCase(null) returns false), the parser's unique id is not changed.
        for(Schema schema :fConfig.getSchemaList()){
            if(schema.getName().equalsIgnoreCase(parserSchema)){
                fileParser.setUniqueId(schema.getUid());
                break;
            }
        }
    }

}
