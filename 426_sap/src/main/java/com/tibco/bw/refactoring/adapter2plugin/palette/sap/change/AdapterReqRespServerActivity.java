/*
 * Converts an adapter request-response server activity into an SAP plugin RequestResponseServer
 * event source inside a BPEL flow. createNewActivity stores the flow, process, bounds, view and
 * logger in fields and runs a first recording command that builds the new activity and its diagram
 * notation. It then runs a second command, migrateConfigForReqRes, which fills the activity's
 * configuration: connection reference, operation, invocation mode, internal settings, response
 * timeout and, when an SAP destination can be reached, the RFC schema path. createMapperActivity
 * reads the operation, srName and outputXSDElement fields set by those two steps, so it gives a
 * configured mapper only when called after createNewActivity.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.ReqRespServerActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.SAPJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.TIDManager;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.data.primitive.ExpandedName;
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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

@SuppressWarnings("restriction")
public class AdapterReqRespServerActivity extends CommonUtilities implements ReqRespServerActivityChange {

    /**
     * bounds
     */
    private Rectangle bounds;

    /**
     * diagram
     */
    private Flow flow;
    /**
     * process
     */
    private org.eclipse.bpel.model.Process process;
    /**
     * logger
     */
    private ILogger logger;
    /**
     * view
     */
    private View view;
    /**
     * sr name
     */
    private String srName = null;

    /**
     * operation
     */
    private String operation = null;

    /**
     * String form of the adapter's outputXsdElement parameter, captured in createNewActivity and
     * later handed to wrapper schema generation and mapper setup; it stays empty until
     * createNewActivity has run.
     */
    private String outputXSDElement = "";

    /**
     * Keeps the inputs in fields because the later steps and createMapperActivity read them. The
     * activity must exist before configuration is migrated, so the two commands run in that order.
     */
    @Override
    public EObject createNewActivity(Flow diagram, org.eclipse.bpel.model.Process process0, Rectangle bounds0, View view0, ILogger logger0, Activity adapterActivity) {
        this.flow = diagram;
        this.process = process0;
        this.bounds = bounds0;
        this.view = view0;
        this.logger = logger0;
        // A one-element array lets the anonymous command pass the created activity back, since it
        // cannot assign a local variable of the enclosing method.
        final EObject[] newArr = new EObject[1];

        // Model changes go through the process's transactional editing domain, so each change is
        // wrapped in a RecordingCommand and run on its command stack.
        final TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);

        final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {

                String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
                String newActivityName = getActivitName(adapterActivity);
                srName = SAPMigrationHelper.getSRNameFromAdpService(adapterActivity, logger);
                // The outputXsdElement parameter comes back as an object, and only its toString
                // form is kept in the field.
                final Object outputXSD_Qname = SAPMigrationHelper.getAdpActivityParameterObject(adapterActivity, logger, "outputXsdElement");
                outputXSDElement = (outputXSD_Qname.toString());
                // The activity is created first so that the visual notation can be attached to it
                // at the location of the given bounds; 4002 is passed through as the notation
                // type.
                EObject newActivity = createRFCBAPIActivity(adapterActivity, activityType, newActivityName);
                BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());

                newArr[0] = newActivity;
            }
        };

        // Executing the command fills newArr[0], which the configuration migration on the next
        // line needs as its target.
        editingDomain.getCommandStack().execute(recordingCommand);
        migrateConfigForReqRes(adapterActivity, newArr[0]);

        return newArr[0];
    }

    /**
     * Creates an empty RequestResponseServer model and wraps it in a BX event source of type
     * bw.sap.RequestResponseServer in the current flow. The activity name is made NCName compliant
     * before use.
     */
    protected EObject createRFCBAPIActivity(Activity adapterActivity, String activityType, String newActivityName) {

        RequestResponseServer requestResponseServer = SapFactory.eINSTANCE.createRequestResponseServer();

        EObject ReqResServerActivity = BWProcessBuilder.INSTANCE.createBxEventSource(flow, "bw.sap.RequestResponseServer", NCNameUtils.makeNCNameCompliant(newActivityName),
                requestResponseServer);

        return ReqResServerActivity;

    }

    public boolean isMapperRequired() {
        return true;
    }

    /**
     * Creates the mapper through the shared helper. Wrapper schema generation and the mapper
     * properties are applied only when both operation and srName are non-empty, and both are set
     * while createNewActivity runs.
     */
    public EObject createMapperActivity(String activityName) {
        final EObject[] mapperArr = new EObject[1];

        MapperActivityCreation(activityName, mapperArr, process, bounds, view, flow);

        if (!isEmpty(operation) && !isEmpty(srName)) {
            generateWrapperSchema(process, operation, srName, logger, outputXSDElement, true);
            setMapperProperties(mapperArr[0], process, operation, srName, outputXSDElement, logger, "Request");
        }

        return mapperArr[0];
    }

    public void repairMapping(StylesheetBinding mapping) {
    }

    /**
     * Every change sits behind nested guards: the new activity must be a ReceiveEvent, its default
     * configuration object a RequestResponseServer, the process resource must map to a workspace
     * file, and that file's project must have a name. If any guard fails, the command changes
     * nothing.
     */
    private void migrateConfigForReqRes(final Activity adapterActivity, final EObject bw6Activity) {

        final TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);

        final RecordingCommand cmd = new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                IProject project = null;
                if (bw6Activity instanceof ReceiveEvent) {
                    final Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);
                    final EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);

                    if (object instanceof RequestResponseServer) {
                        final RequestResponseServer model = (RequestResponseServer) object;
                        final IFile file = WorkspaceSynchronizer.getFile(process.eResource());
                        if (file != null) {
                            project = file.getProject();
                            if (project != null && project.getName() != null) {
                                // Builds the connection property value from the lowercased project
                                // name and srName, e.g. project MyProj with srName Conn1 gives
                                // myproj.Conn1. An empty srName replaces the whole value with an
                                // empty string.
                                String val = new StringBuilder(project.getName().toLowerCase()).append(".").append(srName).toString();
                                if (isEmpty(srName)) {
                                    val = "";
                                }

                                // The connection reference is set on the model only when a
                                // property reference was actually created.
                                String property = SAPMigrationHelper.createProcessPropertyRef(project, process, "sapConfigProperty", val, SAPMigrationConstants.SAPCONNECTION_QNAME);
                                if (property != null) {
                                    model.setConnectionReference(property);
                                }

                                // Stored in the field as well as on the model, because the RFC
                                // schema builder below and createMapperActivity both use it.
                                operation = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, "operation");
                                if (operation != null) {
                                    model.setOperation(operation);
                                }
                                String adapterServiceModel = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, "adapterService");
                                String adapterServiceName = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, SAPMigrationConstants.SERVICE_NAME);
                                // Reads the class reference of the matching service from the ADR3
                                // model file, and the invocation mode is then chosen from it.
                                final Map<String, String> adr3ModelMap = getDataFromADR3Model(adapterServiceModel, adapterServiceName, project);
                                setInvocationMode(model, adr3ModelMap, project, adapterServiceModel);

                                // setResponseTimeout writes through model.getInternalConfig(), so
                                // it runs after setInternalConfiguration has been applied. The two
                                // flags mark the activity as migrated from an adapter rather than
                                // created new.
                                SAPMigrationHelper.setInternalConfiguration(model, srName);
                                model.setBw6Created(false);
                                model.setBw6AdapterMigrated(true);
                                setResponseTimeout(adapterActivity, model);

                                // Schema generation runs only when both an SAPConnection resource
                                // and a JCo destination are found. Any exception inside is logged,
                                // and the settings already applied to the model stay in place.
                                SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource(project, srName, process);
                                try {
                                    if (sapConnection != null) {

                                        JCoDestination dest = SAPMigrationHelper.getJcoDestination(sapConnection);

                                        if (dest != null) {

                                            JCoRepository repo = dest.getRepository();
                                            // Builds the RFC schema for the operation from the
                                            // destination's repository, then reads back the path
                                            // of the generated schema.
                                            RFCSchemaBuilder rfcBld = new RFCSchemaBuilder(repo, operation, model, srName, dest, project);
                                            rfcBld.parseRFCSchema();
                                            final String schemaPath = rfcBld.getSchemaPath();
                                            try {
                                                // The project is refreshed so the workspace sees the
                                                // schema file just written, and then the cache is
                                                // reloaded from the refreshed project. Each failure
                                                // is logged without stopping the schema path from
                                                // being set.
                                                project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                                            } catch (CoreException e) {
                                                SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
                                            }

                                            if (project != null) {
                                                try {
                                                    CacheServiceHelper.INSTANCE.reload(project);
                                                } catch (CacheException e) {
                                                    SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
                                                }
                                            }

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
        editingDomain.getCommandStack().execute(cmd);
    }

    /**
     * Only emptiness of the oneway attribute decides the mode. An empty or absent value gives
     * Request/Reply. Any non-empty value, even "false", gives tRFC, and the TID manager reference
     * is then set as well.
     */
    protected void setInvocationMode(RequestResponseServer model, Map<String, String> adr3ModelMap, IProject project, String adapterServiceModel) {
        String onewayField = getOneWayField(adr3ModelMap, project);
        if (isEmpty(onewayField)) {
            model.setInvocationMode("Request/Reply");
        } else {
            model.setInvocationMode("tRFC");
            setTidManager(project, model, adapterServiceModel);
        }
    }

    /**
     * Starts from a default of 300000 and replaces it with the RFC listener response timeout from
     * the JSON configuration when present and non-empty. A global variable reference becomes a
     * module property. Other values are parsed: "60000" is kept, while "0" or "-5" fall back to
     * 300000, and "abc" is logged and leaves 300000. The final value is logged and stored in the
     * internal configuration.
     */
    private void setResponseTimeout(Activity adapterActivity, final RequestResponseServer RequestResponseServer) {
        String timeoutValue;
        Map<String, String> hmap = getJsonProperties(process, logger, JsonConstants.RFC_LISTENER);
        timeoutValue = String.valueOf(300000);
        String activityName = getActivitName(adapterActivity);
        // With no JSON RFC listener section, hmap is null and the default value is kept.
        if (hmap != null) {
            timeoutValue = hmap.get(JsonConstants.RFC_RESPONSE_TIMEOUT);

            if (isEmpty(timeoutValue)) {
                timeoutValue = String.valueOf(300000);
            }
        }

        // A global variable reference cannot be parsed as a number, so it is bound as an integer
        // module property instead of a literal value.
        if (MigrationUtils.isGlobalVariableReference(timeoutValue)) {
            SAPMigrationHelper.setModulePropertyForActivity(process, RequestResponseServer, timeoutValue, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, InternalizationPackage.eINSTANCE
                    .getRFCListener_ResponseTimeout().getName());
            SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP, JsonConstants.RFC_LISTENER, JsonConstants.RFC_RESPONSE_TIMEOUT, timeoutValue, activityName, process.getName(), logger);
        } else {
            Integer value = 300000;
            
            try {
                value = Integer.parseInt(timeoutValue);
                if (value < 1 || value > Integer.MAX_VALUE) {
                    value = 300000;
                }

            } catch (NumberFormatException e) {
                SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.invalid.input.error",
                        new Object[] { JsonConstants.RFC_RESPONSE_TIMEOUT, timeoutValue });

            }

            SAPMigrationHelper.addJSONLoggerForActivity(JsonConstants.BW_PLUGIN_SAP, JsonConstants.RFC_LISTENER, JsonConstants.RFC_RESPONSE_TIMEOUT, value.toString(), activityName,
                    process.getName(), logger);

            EStructuralFeature responseTimeOut = InternalizationPackage.eINSTANCE.getRFCListener_ResponseTimeout();
            RequestResponseServer.getInternalConfig().eSet(responseTimeOut, value);
        }

    }

    /**
     * Appends "-New" to the adapter activity's name, e.g. Receive becomes Receive-New.
     * String.valueOf turns a null name into "null-New".
     */
    public String getActivitName(Activity adapterActivity) {
        return new StringBuilder(String.valueOf(adapterActivity.getName())).append("-").append("New").toString();

    }

    /**
     * Getting Data From ADR3ModelResource
     *
     * @param adapterServiceModel
     * @param serviceName
     * @param project
     * @return map holding the class reference of the matching service, if any
     */
    private Map<String, String> getDataFromADR3Model(String adapterServiceModel, String serviceName, IProject project) {
        // The part of adapterServiceModel before the first '#' is treated as a path relative to
        // the project, e.g. a/b.adr3#frag reads project/a/b.adr3. Among the root's
        // SAPRFCRequestResponseInvocation children, the first whose name equals serviceName is
        // used, and the loop stops there even if its class reference is empty. With no match, the
        // returned map is empty.
        Map<String, String> rfcRequestResponseElements = new HashMap<String, String>();

        String[] entireString = adapterServiceModel.split("#");
        final String filePath = new StringBuilder(project.getLocation().toOSString()).append("/").append(entireString[0]).toString();
        File file = getFile(filePath);
        final XiNode docNode = getParsedFile(file);
        final XiNode repoElem = XiChild.getFirstChild(docNode);
        final Iterator<?> rfcRequestResponseIterator = XiChild.getIterator(repoElem,
                ExpandedName.makeName("http://xsd.tns.tibco.com/adr3/models/adr3model", "SAPRFCRequestResponseInvocation"));
        while (rfcRequestResponseIterator.hasNext()) {
            final XiNode rfcRequestResponseConfigNode = (XiNode) rfcRequestResponseIterator.next();
            if (rfcRequestResponseConfigNode == null) {
                continue;
            }
            final String idocSubscriberConfigNodeName = rfcRequestResponseConfigNode.getAttributeStringValue(ExpandedName.makeName("name"));
            // The name attribute is compared with equals, so the comparison is case-sensitive.
            if (!idocSubscriberConfigNodeName.equals(serviceName)) {
                continue;
            }
            final String classReference = rfcRequestResponseConfigNode
                    .getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.CLASS_REFERENCE));
            if (!isEmpty(classReference)) {
                rfcRequestResponseElements.put(SAPMigrationConstants.CLASS_REFERENCE, classReference);
            }

            break;

        }

        return rfcRequestResponseElements;
    }

    /**
     * The class reference has the form path#ClassName. For example, Schemas/rfc.xsd#Z_CLASS gives
     * class Z_CLASS and the file projectPath/Schemas/rfc.xsd, with backslashes in the project path
     * turned into forward slashes. The method returns the oneway attribute of the class's first
     * operations element, or an empty string if there is no class reference, no file, no matching
     * class or no operations element.
     */
    public String getOneWayField(Map<String, String> adr3ModelMap, IProject project) {
        final String projectPath = project.getLocation().toOSString().replace("\\", "/");
        String classRef = (adr3ModelMap.get(SAPMigrationConstants.CLASS_REFERENCE));
        if (classRef == null) {
            return "";
        }
        String[] arr = classRef.split("#");
        final String className = arr[1];
        String schemaPath = new StringBuilder("/").append(arr[0]).toString();
        String rfcSchemaPath = new StringBuilder(projectPath).append(schemaPath).toString();
        final File schemafile = getFile(rfcSchemaPath);
        if (schemafile != null) {
            final XiNode docNode = getParsedFile(schemafile);
            final XiNode repoElem = XiChild.getFirstChild(docNode);
            // The schema root is either a container holding RFC class elements, which are searched
            // by name here, or the RFC class element itself, which the else branch checks
            // directly.
            if (!repoElem.getName().getExpandedForm().equalsIgnoreCase(MigrationExpandedNames.X_RFCCLASS_TYPE.toString())) {
                Iterator<?> iter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_RFCCLASS_TYPE);
                while (iter.hasNext()) {
                    XiNode node1 = (XiNode) iter.next();
                    final String nodeName = node1.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                    if (nodeName.equals(className)) {
                        final Iterator<?> childIter = XiChild.getIterator(node1, MigrationExpandedNames.X_OPERATIONS);
                        // Only the first operations child of the matching class is read; any later
                        // ones are ignored.
                        if (childIter.hasNext()) {
                            XiNode operationNode = (XiNode) childIter.next();
                            final String onewayAttributeValue = operationNode.getAttributeStringValue(MigrationExpandedNames.X_ONEWAY);
                            return onewayAttributeValue;
                        }
                    }

                }
                return "";
            } else {
                final String nodeName = repoElem.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                if (nodeName.equals(className)) {
                    final Iterator<?> childIter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_OPERATIONS);
                    if (childIter.hasNext()) {
                        XiNode operationNode = (XiNode) childIter.next();
                        final String onewayAttributeValue = operationNode.getAttributeStringValue(MigrationExpandedNames.X_ONEWAY);
                        return onewayAttributeValue;
                    }
                }
            }

        }

        return "";
    }

    /**
     * Create sharedresource for TID manager resource if needed and set the
     * TID manager reference on the model
     *
     * @param project
     *
     * @param model
     * @param adapterServiceModel
     */
    public void setTidManager(IProject project, RequestResponseServer model, String adapterServiceModel) {

        // Resolves the ADR3 model file from the part of adapterServiceModel before '#', in the
        // same way as getDataFromADR3Model.
        String[] entireString = adapterServiceModel.split("#");
        String filePath = new StringBuilder(project.getLocation().toOSString()).append("/").append(entireString[0]).toString();
        File adr3ModelFile = getFile(filePath);

        TIDManager tidManagerRes = new TIDManager();
        // A TID manager resource is created only if one does not already exist for this project
        // and model file. Its settings come from the JSON configuration when that file exists;
        // otherwise a null map is passed.
        if (!tidManagerRes.isTIDManagerCreated(project, adr3ModelFile)) {
            File jsonFile = SAPMigrationHelper.getJSONFile(project);
            Map<String, String> tidManResJsonMap = null;
            if (jsonFile != null && jsonFile.exists()) {
                tidManResJsonMap = SAPJsonConfigurationReader
                        .getSAPSharedResourceFromJSON(jsonFile.getPath(), logger, JsonConstants.SAP_TIDMANAGER);
            }

            tidManagerRes.createTidManagerResource(tidManResJsonMap, logger, project, adr3ModelFile);
        }
        // The reference value is the lowercased project name joined by a dot to the manager's
        // name, e.g. myproj.TidMgr. The model's TID manager is set only when a process property
        // reference was created.
        String tidManagerName = new StringBuilder(project.getName().toLowerCase()).append(".").append(tidManagerRes.getTIDManagerName()).toString();

        String tidManagerProcessPropertyRef = SAPMigrationHelper.createProcessPropertyRef(project, process, "tidManager", tidManagerName,
                SAPMigrationConstants.TIDMANAGERCONFIG_QNAME);
        if (tidManagerProcessPropertyRef != null) {
            model.setTidManager(tidManagerProcessPropertyRef);
        }
    }

}
