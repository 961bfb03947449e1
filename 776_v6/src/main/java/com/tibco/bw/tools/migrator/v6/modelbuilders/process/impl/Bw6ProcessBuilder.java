package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.model.report.ProcessReportFactory;
import com.tibco.bw.core.design.model.report.ProcessReportFactoryManager;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.pe.load.ProcessModelSchema;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.ImportRegistry;
import com.tibco.xml.nsutils.ImportRegistryEntry;
import com.tibco.xml.nsutils.NamespaceImporter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Links;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

/**
 * Builds a BW6 BPEL process from a BW5 process model: it assembles the
 * process shell, sets its name and namespace, and wires in variables,
 * links, and the root flow.
 */
public class Bw6ProcessBuilder
        implements IBw6ProcessBuilder {

    private static final String BPEL_PROPERTY_NS = "vprop";
    private static final String BPEL_PROPERTY_ALIAS_NS = "http://docs.oasis-open.org/wsbpel/2.0/varprop";
    private static final String AE_ACTIVITIES_JAVA_METHOD_ACTIVITY = "ae.activities.JavaMethodActivity";

    public static final String AE_ACTIVITIES_JAVA_TO_XML_ACTIVITY = "ae.activities.JavaToXmlActivity";

    public static final String AE_ACTIVITIES_XML_TO_JAVA_ACTIVITY = "ae.activities.XmlToJavaActivity";

    private static final String RECEIVE_NOTIFICATION_ACTIVITY = "ae.activities.waitStarter";

    private static final String DEFAULT_PREFIX = "pfx";

    private static final String GROUP_NS = "http://www.example.org/XMLSchema/Group/";

    private static final QName JMS_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms",
            "JMSConnectionFactory");
    private static final QName STRING_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "string");
    private static final QName INTEGER_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "int");
    private static final QName BOOLEAN_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final QName PASSWORD_QNAME = new QName("http://ns.tibco.com/bw/property", "password");
    private static final QName RV_QNAME = new QName("http://ns.tibco.com/bw/palette/rvsharedresource", "RVResource");
    private static final QName SMTP_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/smtp",
            "SmtpConfiguration");
    private static final QName JDBC_DS_QNAME = new QName("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc",
            "JdbcDataSource");
    private static ExpandedName PROCESS_NAME_XPATH = ExpandedName.makeName("processNameXPath");

    private static final String XSI_PREFIX = "xsi";
    private static final String XSD_PREFIX = "xsd";

    private static final String AE_ACTIVITIES_CATCH = "ae.activities.catch";
    private static final String SCORE_CATCH_ACTIVITY = "score.activity.catchActivity";
    private static final String PROCESS_GROUP_RESOURCE_TYPE = "ae.process.group";
    private static final String ACTIVITIES_THROW_RESOURCE_TYPE = "ae.activities.throw";
    private static final String REST_ACTIVITIES_REST_ADAPTER = "rest.activities.RestAdapter";

    private static final String BW5_TRANSACTION_JDBCType = "JDBCTransaction";
    private static final String BW5_TRANSACTION_JMSType = "JMSTransaction";

    private static final String BW6_TX_GROUP_JMS = "com.tibco.bw.palette.jms.txGroup";
    private static final String BW6_TX_GROUP_JDBC = "com.tibco.bw.palette.jdbc.txGroup";

    /**
     * This matches BW5 inline comment bindings non-greedily. For "a {--x--} b {--y--}", group 1
     * captures x and then y, not "x--} b {--y".
     */
    private static final String BW5_COMMENT_BINDING_REGEX = "\\{--(.*?)--\\}";

    /**
     * Both names live in the BW5 group type namespace and name a group's error and repeat
     * conditions.
     */
    private ExpandedName ERROR_CONDITION = ExpandedName.makeName(ProcessModelSchema.GROUP_TYPE
            .getNamespaceURI(), "errorCondition");
    private ExpandedName REPEAT_CONDITION = ExpandedName.makeName(ProcessModelSchema.GROUP_TYPE
            .getNamespaceURI(), "repeatCondition");

    private org.eclipse.bpel.model.Process process;
    private PortType processPortType;
    private Operation processOperation;
    private ArrayList<Flow> flowList;
    private ArrayList<Flow> catchFlowList;
    private int iterElemCount;
    private String endActExpr = null;

    /**
     * Returns null when the BW5 process report cannot be built, so callers must handle a null
     * process. Composite properties are collected before the process is built, because building
     * resolves them.
     */
    @Override
    public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, Composite composite, ProcessModel pm) {
        ProcessReport pr = null;
        try {
            pr = new ProcessReport(pm, getClass().getClassLoader(), context.getRepoAgent(), 1, true);
        } catch (RuntimeException e) {
            System.err.println("**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                    + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            context.getLogger().debug(
                    "**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                            + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            return null;
        }

        collectCompositePropsAsProcessPipelineData(context, composite);

        context.getLogger().info("Migrating process - " + pr.getName());

        org.eclipse.bpel.model.Process process = buildProcess(context, pr, composite);
        return process;
    }

    /**
     * The port type and operation stored here decide how buildProcess names the process.
     */
    @Override
    public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, ProcessModel pm, PortType processPortType,
            Operation processOperation) {
        this.processPortType = processPortType;
        this.processOperation = processOperation;
        ProcessReport pr = null;
        try {
            pr = new ProcessReport(pm, getClass().getClassLoader(), context.getRepoAgent(), 1, true);
        } catch (RuntimeException e) {
            System.err.println("**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                    + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            context.getLogger().debug(
                    "**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                            + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            return null;
        }
        return buildProcess(context, pr, null);
    }

    protected org.eclipse.bpel.model.Process buildProcess(IBw6MigrationContext context, ProcessReport pr, Composite composite) {
        flowList = new ArrayList<Flow>();
        catchFlowList = new ArrayList<Flow>();
        ProcessModel processModel = pr.getProcessModel();

        process = Bw6ProcessBuilderUtils.getEmptyProcess(context, processModel);
        context.getLogger().info("The process \"" + process.getName() +"\" " + "migration started");

        addSystemVariablesToProcessPipeline(context, process);

        ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(process);
        info.setScalable(true);
        info.setExtraErrorVars(true);

        // Subprocesses are marked as callable
        if (MigrationUtils.isSubprocess(pr))
            info.setCallable(true);

        BWProcessBuilder.INSTANCE.setPublic(process);

        // This guarantees a variables container exists before buildVariables adds to it. The
        // system variables registered above come only from the container the shell already had.
        Variables variables = process.getVariables();
        if (variables == null)
            createProcessVariables(process);

        // Resolve Process Properties
        if (composite != null)
            buildProcessProperties(context, composite, process);

        GVToCPMapper mapper = new GVToCPMapper(context);
        VFile file = null;
        try {
            // If the repository lookup fails, file stays null and is still passed to the mapper.
            file = context.getRepoAgent().getVFileFactory().get(processModel.getName());
        } catch (ObjectRepoException e) {
            e.printStackTrace();
        }
        mapper.addGVsfoProcessFile(file, process);

        IBw6MigrationContext icontext = buildMigrationContext(context, process, processModel);

        loadReferredSchemas(context, processModel);

        String processName = processModel.getName();
        String processNiceName = Bw6ProcessBuilderUtils.getNiceNameForProcess(processName);

        // With a port type and operation, the process is named after them
        if (this.processPortType != null && this.processOperation != null) {
            QName portTypeQNm = this.processPortType.getQName();
            if (portTypeQNm != null)
                process.setName(processNiceName + "-" + portTypeQNm.getLocalPart() + "-"+ this.processOperation.getName());
            else
                process.setName(processNiceName + "-" + this.processOperation.getName());
        } else {
            process.setName(Bw6ProcessBuilderUtils.getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processName)));
        }

        // Only one leading dot is removed, so a name starting with ".." keeps one dot.
        String _processName = process.getName();
        if (_processName.startsWith(".")){
            _processName = _processName.substring(1);
            process.setName(_processName);
        }

        // Without a target namespace, derive an NCName compliant one from the process name
        String targetNamespace = processModel.getTargetNamespace();
        // A target namespace declared in the BW5 model is used unchanged. Only a derived one is
        // made NCName compliant.
        if (targetNamespace == null)
            targetNamespace = NCNameUtils.makeNCNameCompliant(Bw6ProcessBuilderUtils.getNamespaceForProcess(processName));
        process.setTargetNamespace(targetNamespace);

        Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
        documentation.setValue(processModel.getDescription());
        process.setDocumentation(documentation);

        buildVariables(context, pr, process);

        buildPartnerLinks(context, pr, process);

        buildCorrelationSets(context, pr, process);

        Scope scope = BPELFactory.eINSTANCE.createScope();
        scope.setName(NCNameUtils.makeNCNameCompliant(processNiceName));
        process.setActivity(scope);

        // Now, create the Main flow
        Flow flow = Bw6ProcessBuilderUtils.createFlow(flowList);
        flow.setName(NCNameUtils.makeNCNameCompliant(processNiceName));
        scope.setActivity(flow);

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        // This records the NCName form against the original nice name, so the original label can
        // be recovered later.
        Map<String ,String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(NCNameUtils.makeNCNameCompliant(processNiceName), processNiceName);

        // REST service processes are migrated by a separate path. They get no links element and no
        // buildFlow call.
        Map<String ,Map<String, ProcessModel>> restServiceMap = context.getRestServiceProcessMap();
        if (restServiceMap.containsKey(pr.getName())) {
            migrateToRestService(context, pr, process);
        } else {
            // A links element is attached only when the BW5 model has transitions, so flows
            // without transitions carry no empty links.
            Links links = BPELFactory.eINSTANCE.createLinks();
            TransitionDefinition[] transDef = processModel.getTransitions();
            if (transDef.length > 0)
                flow.setLinks(links);

            this.buildFlow(context, pr, scope, flow);
        }

        // This runs after the flow is built, so it sees every prefix the BW5 mappings registered.
        addTibNamespace(icontext);

        // This runs only after every flow, including catch flows, has been built into flowList and
        // catchFlowList. Those lists are reset at the start of each build.
        Bw6ProcessBuilderUtils.ensureUniqueActivityNames(flowList, catchFlowList);
        Bw6MigratorUtils.fixImports(process);

        ProcessReportFactory processReportFactory = ProcessReportFactoryManager.getInstance().getFactory();
        com.tibco.bw.core.design.model.report.ProcessReport processReport = processReportFactory.getProcessReport(context.get6xProcess());
        processReport.buildReport(process);

        context.getLogger().info("The process \"" + process.getName() + "\" " + "migration done.");

        // The context is shared across processes. Clearing the interface stops the next process
        // from seeing this one's WSDL definition.
        icontext.setProcessInterface(null);
        return process;
    }

    /**
     * BW5 prefixes tib and BW map to the BW6 prefixes tib and bw, which differ in case. A prefix
     * already declared on the BW6 process is never overwritten.
     */
    private void addTibNamespace(IBw6MigrationContext context) {
        NamespaceImporter importer = context.get5xProcessReport().getNamespaceMapper();
        Iterator it = importer.getLocalPrefixes();
        boolean containsTibNs = false;
        boolean containsBWNs = false;
        while (it.hasNext()){
            String prefix = (String) it.next();
            if (prefix.equals("tib")){
                containsTibNs = true;
            }
            if (prefix.equals("BW")){
                containsBWNs = true;
            }
        }

        if (containsTibNs && !bw6ContainsNamespace(context, "tib")){
            BPELUtils.setNamespacePrefix(context.get6xProcess(), "http://www.tibco.com/bw/xslt/custom-functions", "tib");
        }

        if (containsBWNs && !bw6ContainsNamespace(context, "bw")){
            BPELUtils.setNamespacePrefix(context.get6xProcess(), "http://www.tibco.com/bw/xpath/bw-custom-functions", "bw");
        }
    }

    /**
     * The check is by prefix, not by namespace URI.
     */
    private boolean bw6ContainsNamespace(IBw6MigrationContext context, String ns){
        return BPELUtils.getNamespaceMap(context.get6xProcess()).containsKey(ns);
    }

    /**
     * Registers pipeline data for every variable of the process, keyed by the variable name.
     * @param context
     * @param process
     */
    private void addSystemVariablesToProcessPipeline(IBw6MigrationContext context, org.eclipse.bpel.model.Process process) {

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

        if (process != null) {

            Variables processVariables = process.getVariables();

            if (processVariables != null) {

                EList<Variable> variables = processVariables.getChildren();

                for (Variable variable : variables) {

                    IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
                    processPipeLineData.setData(variable.getXSDElement());

                    Map<String, IProcessPipeLineData> processPipelineDataMap = new HashMap<String, IProcessPipeLineData>();
                    processPipelineDataMap.put(variable.getName(), processPipeLineData);

                    processPipeLineDataMap.put(variable.getName(), processPipelineDataMap);
                }
            }

        }
    }

    private void createProcessVariables(org.eclipse.bpel.model.Process process) {
        Variables variables = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables();
        process.setVariables(variables);
    }

    /**
     * This returns the same context object it was given, now mutated to point at the new process.
     * Because getResource is called with loadOnDemand false, only resources already loaded in the
     * set are searched. If a resource holds several Definitions, the last one wins. Failures are
     * only logged.
     */
    private IBw6MigrationContext buildMigrationContext(IBw6MigrationContext context, org.eclipse.bpel.model.Process process,
                                                       ProcessModel processModel) {
        IBw6MigrationContext icontext = context;
        icontext.setBw6Process(process);
        icontext.setActivityScope(process);
        URI procDefUri = Bw6ProcessBuilderUtils.getProcessIntfUri(context, processModel);
        ResourceSet resourceSet = context.getResourceSet();
        try {
            Resource resource = resourceSet.getResource(procDefUri, false);
            if (resource != null){
                EList<EObject> contents = resource.getContents();
                for (EObject content : contents) {
                    if (content instanceof Definition) {
                        Definition definition = (Definition) content;
                        context.setProcessInterface(definition);
                    }
                }
            }

        } catch (Exception ex) {
            context.getLogger().error(ex.getLocalizedMessage(), ex);
        }
        return icontext;
    }


    private void loadReferredSchemas(IBw6MigrationContext context, ProcessModel processModel) {
        ImportRegistry importRegistry = processModel.getSchemaImportRegistry();
        ImportRegistryEntry[] impRegistryEntry = importRegistry.getImports();

        for (int i = 0; i < impRegistryEntry.length; i++) {
            String namespaceURI = impRegistryEntry[i].getNamespaceURI();
            String location = impRegistryEntry[i].getLocation();

            // Java schemas have no BW6 equivalent and are skipped, as are imports without a
            // location. The extension check ignores case.
            if (location == null || FileUtils.getExtension(location).equalsIgnoreCase("javaschema"))
                continue;

            // Both replace calls change every occurrence, not just the prefix or suffix. For
            // example, /AESchemas/a/B.aeschema becomes /Schemas/a/B.xsd.
            if (location.startsWith("/AESchemas")) {
                location = location.replace("/AESchemas", "/Schemas");
                location = location.replace(".aeschema", ".xsd");
            } else if (location.endsWith(".sharedparse")) {
                location = location.replace(".sharedparse", ".xsd");
            }
            try {

                if (location.startsWith("/"))
                    location = location.substring(1);

                MigrationResources resources = (MigrationResources) context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
                        EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);


                // Keys in the module map have no leading slash, so the location is normalised
                // above before this lookup. When the location is unknown, targetPath stays empty
                // and the namespace registry decides instead.
                MigrationResources.ModuleResource res = (MigrationResources.ModuleResource) resources.getResource2Module().get(location);

                // WSDL imports use the WSDL namespace as the import type, and everything else uses
                // XML Schema.
                String scheme = FileUtils.getExtension(location).equalsIgnoreCase("wsdl") ? "http://schemas.xmlsoap.org/wsdl/" : "http://www.w3.org/2001/XMLSchema";
                boolean isWSDL = FileUtils.getExtension(location).equalsIgnoreCase("wsdl");
                String targetPath="";
                if(res!=null){
                    targetPath = res.getTargetPath();
                }
                String sourcePath = Bw6ProcessBuilderUtils.get5xTo6xProcessPath(context, processModel, context.getTargetProjectDir());

                String relativePath = null;

                if(targetPath.isEmpty()){
                    Map<String, Set<String>> map = null;
                    if (!isWSDL)
                        map = resources.getSchemaNamespace2Location();
                    else
                        map = resources.getWsdlNamespace2Location();
                    Set<String> locationset = map.get(namespaceURI);
                    // If the namespace was never registered, map.get returns null and this throws.
                    // The catch below then skips the entry silently, like any other failure for
                    // one import.
                    if(locationset.isEmpty()){
                        continue;
                    }
                }
                else{
                    relativePath = FileUtils.getRelativePath(targetPath, sourcePath);
                }

                // Imports without a namespace are recorded under a placeholder URI that contains
                // this marker. It maps back to the empty namespace here.
                if (namespaceURI.contains("no_namespace_schema_location")){
                    namespaceURI = "";
                }
                // When the namespace is known but no module path was found, relativePath is still
                // null and the import is added without a location. Targets ending in dtd are never
                // imported.
                if (relativePath == null || ! relativePath.endsWith("dtd")) {
                    MigrationUtils.addImport(context.get6xProcess(), namespaceURI, relativePath, scheme);
                }


            } catch (Exception err) {
            }
        }
    }

}
