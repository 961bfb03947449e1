/*
 * Converts one 5.x process model, read through a ProcessReport, into a 6.x BPEL process. The build
 * methods create the report, and buildProcess sets up the process shell, variables, partner links,
 * correlation sets and a scope holding the main flow. buildFlow then walks the transitions from
 * each starter and calls buildActivity for every activity it reaches. buildActivity hands groups
 * to buildScope, throws and start or end activities to their converters, and every other type to a
 * migrator found through convertActivity. Links are added last, because addLinksToFlow finds both
 * ends by name in a flow and makes no link when either end is missing. The builder keeps the
 * current process, its flow lists and counters in fields, and it records element declarations in
 * the context's process pipeline data. These entries are keyed first by variable or activity name
 * and then by element name.
 */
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
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.score.configuration.InputPartner;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.util.HashSet;
import java.util.List;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.CorrelationSets;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.partnerlinktype.Role;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.report.Report;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.Bw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Throw;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.design.util.InternalExceptionSchema;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.GetSharedVariable;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.model.ProcessStarterDefinition;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import org.eclipse.bpel.model.Correlation;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.pe.core.CatchActivity;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.zion.common.internal.XSDBuilder;
import com.tibco.zion.common.internal.XSDHelper;
import java.util.LinkedList;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Process;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Element;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.impl.XSDSimpleTypeDefinitionImpl;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.process.editor.ext.diagram.propertysheet.GroupCriticalSectionHelper;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bx.bpelExtension.extensions.CriticalSection;
import com.tibco.pe.core.CriticalSectionGroup;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.bpel.model.Pick;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Else;
import org.eclipse.bpel.model.ElseIf;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.If;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.While;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.Bw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStartActivityConverter;
import com.tibco.bx.bpelExtension.extensions.impl.ActivityExtensionImpl;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTypeDefinition;
import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.util.ActivityUtils;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IEndActivityConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IThrowActivityConverter;
import com.tibco.xml.xdata.bind.CommentBinding;
import org.codehaus.plexus.util.ExceptionUtils;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import com.tibco.bw.core.design.model.bpelext.BWDTProcessResource;
import com.tibco.bw.core.design.model.bpelext.BWExtensibleElementSerializer;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xAdapterActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IBw5xBxEventSourceTypeMigrator;
import com.tibco.bw.migration.IBw5xInternalActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xAdapterActivityKey;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw6xProcessProperty;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bx.bpelExtension.extensions.ReceiveNotification;
import com.tibco.pe.core.Engine;
import com.tibco.plugin.timer.TimerEventSource;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import org.eclipse.emf.ecore.EAttribute;
import com.tibco.bw.migration.IBw5xActivityTypeDynamicSignatureMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePaletteFactory;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.pe.core.SignalInActivity;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import org.eclipse.bpel.model.ExtensionActivity;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.xdata.xpath.expr.LogicalOpExpr;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;

/**
 * Builds a BW6 BPEL process from a BW5 process model: it assembles the
 * process shell, sets its name and namespace, and wires in variables,
 * links, and the root flow.
 */
public class Bw6ProcessBuilder
        implements IBw6ProcessBuilder {

    /**
     * The prefix and the namespace on the next line belong together. migrateSignalInMappings binds
     * the same pair, written as literal strings, on the first inline WSDL definition when no
     * prefix is yet bound to that namespace.
     */
    private static final String BPEL_PROPERTY_NS = "vprop";
    private static final String BPEL_PROPERTY_ALIAS_NS = "http://docs.oasis-open.org/wsbpel/2.0/varprop";
    /**
     * Resource type of the 5.x Java method activity. hasActivityInput compares against the same
     * literal to decide whether an activity of this type has an input mapping at all.
     */
    private static final String AE_ACTIVITIES_JAVA_METHOD_ACTIVITY = "ae.activities.JavaMethodActivity";

    /**
     * Resource types of the Java-to-XML and XML-to-Java activities. After a migrator converts
     * either of them, convertActivity adds the annotation folder to the bundle class path.
     */
    public static final String AE_ACTIVITIES_JAVA_TO_XML_ACTIVITY = "ae.activities.JavaToXmlActivity";

    public static final String AE_ACTIVITIES_XML_TO_JAVA_ACTIVITY = "ae.activities.XmlToJavaActivity";

    /**
     * Resource type of the wait starter. migratedActivityTypeReferences compares against the same
     * literal and, for this type, binds the receive key to the process property of a referenced
     * global variable.
     */
    private static final String RECEIVE_NOTIFICATION_ACTIVITY = "ae.activities.waitStarter";

    /**
     * migrateSignalInConfiguration copies every 5.x prefix that starts with this text, plus xsi,
     * into the first inline WSDL definition so that the converted filter can still resolve them.
     */
    private static final String DEFAULT_PREFIX = "pfx";

    /**
     * Base namespace used when the schema of an iteration element has no usable target namespace.
     * getIterationElementDeclaration appends the element name to the same literal value.
     */
    private static final String GROUP_NS = "http://www.example.org/XMLSchema/Group/";

    /**
     * These QNames, together with the simple types below, list the composite property types that
     * buildProcessProperties skips. Properties of these types, and untyped ones, never become BPEL
     * process properties.
     */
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
    /**
     * Config parameter of a call-process activity that holds a dynamic process name XPath. When
     * the value is not empty, migrateExpression converts it and sets both the runtime and the
     * design dynamic name expressions on the 6.x CallProcess.
     */
    private static ExpandedName PROCESS_NAME_XPATH = ExpandedName.makeName("processNameXPath");

    /**
     * The xsi prefix is copied by migrateSignalInConfiguration. The xsd prefix appears as literal
     * text inside the generated xsd:int(...) and xsd:string(...) wrappers.
     */
    private static final String XSI_PREFIX = "xsi";
    private static final String XSD_PREFIX = "xsd";

    /**
     * The two catch resource types come from different palettes. buildCatchActivityNames,
     * buildActivitiesWithNoInboundLinks, buildFlowForCatch and buildPickActivity all compare
     * against the same literals, so catch activities are kept out of the main flow and built only
     * in their catch flows.
     */
    private static final String AE_ACTIVITIES_CATCH = "ae.activities.catch";
    private static final String SCORE_CATCH_ACTIVITY = "score.activity.catchActivity";
    /**
     * Group and throw resource types select the two special branches in buildActivity: groups go
     * to buildScope and throws go to the throw converter.
     */
    private static final String PROCESS_GROUP_RESOURCE_TYPE = "ae.process.group";
    private static final String ACTIVITIES_THROW_RESOURCE_TYPE = "ae.activities.throw";
    /**
     * addLinksToFlow makes no link for a transition whose target has this type, and
     * migrateToRestService looks for the first activity of this type.
     */
    private static final String REST_ACTIVITIES_REST_ADAPTER = "rest.activities.RestAdapter";

    /**
     * Values of the 5.x transaction type parameter. createLocalTransactionGroup maps them to the
     * 6.x txGroup ids below by comparing against the same literals; any other transaction type
     * gets no txGroup attribute.
     */
    private static final String BW5_TRANSACTION_JDBCType = "JDBCTransaction";
    private static final String BW5_TRANSACTION_JMSType = "JMSTransaction";

    private static final String BW6_TX_GROUP_JMS = "com.tibco.bw.palette.jms.txGroup";
    private static final String BW6_TX_GROUP_JDBC = "com.tibco.bw.palette.jdbc.txGroup";

    /**
     * Non-greedy pattern that captures the text between {-- and --} markers, so two comments on
     * one line give two separate matches instead of one span.
     */
    private static final String BW5_COMMENT_BINDING_REGEX = "\\{--(.*?)--\\}";

    /**
     * Group config parameters in the namespace of the group type parameter. When no explicit group
     * type is set, buildScope infers repeat or errorLoop from whether these are present, checking
     * the repeat condition first.
     */
    private ExpandedName ERROR_CONDITION = ExpandedName.makeName(ProcessModelSchema.GROUP_TYPE
            .getNamespaceURI(), "errorCondition");
    private ExpandedName REPEAT_CONDITION = ExpandedName.makeName(ProcessModelSchema.GROUP_TYPE
            .getNamespaceURI(), "repeatCondition");

    /**
     * The 6.x process being built. buildProcess assigns it and most helpers read it instead of
     * taking a parameter, so one builder instance converts one process at a time.
     */
    private org.eclipse.bpel.model.Process process;
    /**
     * Assigned only by the overload that receives a port type and an operation. When both are
     * non-null, the process name includes them and the start and end converters use their
     * port-type variants.
     */
    private PortType processPortType;
    private Operation processOperation;
    /**
     * Every flow made through Bw6ProcessBuilderUtils.createFlow during one build is collected
     * here. buildProcess resets the list, and ensureUniqueActivityNames receives it at the end so
     * that names are checked across all flows.
     */
    private ArrayList<Flow> flowList;
    /**
     * Flows built for catch handlers. Besides the final name check, buildGroupAccumulateOutput
     * searches them for an accumulated activity that is not in the loop's own flow.
     */
    private ArrayList<Flow> catchFlowList;
    /**
     * Suffix counter for generated iteration element names. The first copy of element Item is
     * named Item_IterationElem, and later copies Item_IterationElem1, Item_IterationElem2 and so
     * on.
     */
    private int iterElemCount;
    /**
     * Input expression of the 5.x process end activity, captured in buildFlow. buildFlowForCatch
     * copies it into the end activity rebuilt in each catch flow, rewriting exceptiondata
     * references first.
     */
    private String endActExpr = null;

    @Override
    public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, Composite composite, ProcessModel pm) {
        ProcessReport pr = null;
        try {
            pr = new ProcessReport(pm, getClass().getClassLoader(), context.getRepoAgent(), 1, true);
        } catch (RuntimeException e) {
            // Only a RuntimeException is caught. The failure goes to stderr and to the debug log,
            // and null is returned instead of a partly built process.
            System.err.println("**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                    + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            context.getLogger().debug(
                    "**** BPEL-" + pm.getName() + ": Error retrieving process report for flow model "
                            + Bw6ProcessBuilderUtils.getNiceNameForProcess(pm.getName()) + ", skipping:");
            return null;
        }

        // Runs before buildProcess, so every composite property is already an entry in the
        // pipeline data when expressions are converted.
        collectCompositePropsAsProcessPipelineData(context, composite);

        context.getLogger().info("Migrating process - " + pr.getName());

        // The composite is passed on, so buildProcessProperties also declares process properties
        // for it.
        org.eclipse.bpel.model.Process process = buildProcess(context, pr, composite);
        return process;
    }

    @Override
    public org.eclipse.bpel.model.Process build(IBw6MigrationContext context, ProcessModel pm, PortType processPortType,
            Operation processOperation) {
        // Stored before the build so that buildProcess and the start and end converters can see
        // them. This overload passes no composite, so no process properties are declared and no
        // composite properties become pipeline data.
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

    /**
     * The steps run in a fixed order: the empty process and the context first, then naming,
     * variables, partner links and correlation sets, then the scope and the main flow, and only
     * then the activities and links. Activity names are made unique and imports tidied only after
     * all flows exist. The returned process is also the one stored in the context.
     */
    protected org.eclipse.bpel.model.Process buildProcess(IBw6MigrationContext context, ProcessReport pr, Composite composite) {
        // New lists for each build, so flows from an earlier process do not take part in this
        // process's name check.
        flowList = new ArrayList<Flow>();
        catchFlowList = new ArrayList<Flow>();
        ProcessModel processModel = pr.getProcessModel();

        // The empty process comes from Bw6ProcessBuilderUtils; everything below adds to it.
        process = Bw6ProcessBuilderUtils.getEmptyProcess(context, processModel);
        context.getLogger().info("The process \"" + process.getName() +"\" " + "migration started");

        // Runs right after the empty process is created, so any variables it already has are
        // pipeline data before activities are converted.
        addSystemVariablesToProcessPipeline(context, process);

        ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(process);
        // Every migrated process starts out scalable and with extra error variables. buildActivity
        // later turns scalability off for a signal-in, and marks the process callable for
        // onStartup or onShutdown end activities.
        info.setScalable(true);
        info.setExtraErrorVars(true);

        // Subprocesses are marked as callable
        if (MigrationUtils.isSubprocess(pr))
            info.setCallable(true);

        BWProcessBuilder.INSTANCE.setPublic(process);

        Variables variables = process.getVariables();
        // The empty process may have no variables container. Creating one here lets later code add
        // to process.getVariables() without checking for null.
        if (variables == null)
            createProcessVariables(process);

        // Resolve Process Properties
        if (composite != null)
            buildProcessProperties(context, composite, process);

        // GVToCPMapper records the global variables referenced by the 5.x process file against
        // this process. A failed file lookup only prints the stack trace, and the mapper still
        // receives a null file.
        GVToCPMapper mapper = new GVToCPMapper(context);
        VFile file = null;
        try {
            file = context.getRepoAgent().getVFileFactory().get(processModel.getName());
        } catch (ObjectRepoException e) {
            e.printStackTrace();
        }
        mapper.addGVsfoProcessFile(file, process);

        // Stores the 6.x process and activity scope on the context, and picks up the process
        // interface WSDL if its resource is already loaded. The same context object is returned.
        IBw6MigrationContext icontext = buildMigrationContext(context, process, processModel);

        // Adds the 5.x model's schema and WSDL imports to the 6.x process before any activity
        // refers to their types.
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

        String _processName = process.getName();
        // Only one leading dot is removed: .a.b becomes a.b, while ..a becomes .a.
        if (_processName.startsWith(".")){
            _processName = _processName.substring(1);
            process.setName(_processName);
        }

        // Without a target namespace, derive an NCName compliant one from the process name
        String targetNamespace = processModel.getTargetNamespace();
        // A namespace declared in the 5.x model is kept as it is; only a missing one is derived
        // from the process name and made NCName compliant.
        if (targetNamespace == null)
            targetNamespace = NCNameUtils.makeNCNameCompliant(Bw6ProcessBuilderUtils.getNamespaceForProcess(processName));
        process.setTargetNamespace(targetNamespace);

        Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
        // The 5.x description may be null; the documentation element is created either way.
        documentation.setValue(processModel.getDescription());
        process.setDocumentation(documentation);

        // These three run before the scope and flow exist, so activities converted later find
        // process variables, partner links and correlation sets already in place.
        buildVariables(context, pr, process);

        buildPartnerLinks(context, pr, process);

        buildCorrelationSets(context, pr, process);

        Scope scope = BPELFactory.eINSTANCE.createScope();
        // The process scope and the main flow share one NCName-compliant name. The map entry added
        // below lets later code recover the original nice name from it.
        scope.setName(NCNameUtils.makeNCNameCompliant(processNiceName));
        process.setActivity(scope);

        // Now, create the Main flow
        Flow flow = Bw6ProcessBuilderUtils.createFlow(flowList);
        flow.setName(NCNameUtils.makeNCNameCompliant(processNiceName));
        scope.setActivity(flow);

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String ,String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(NCNameUtils.makeNCNameCompliant(processNiceName), processNiceName);

        Map<String ,Map<String, ProcessModel>> restServiceMap = context.getRestServiceProcessMap();
        // A process registered as a REST service is built by migrateToRestService and skips
        // buildFlow, so its other activities never pass through buildActivity here.
        if (restServiceMap.containsKey(pr.getName())) {
            migrateToRestService(context, pr, process);
        } else {
            // The Links container is attached only when the model has transitions. addLinksToFlow
            // still creates one on demand for any flow that has none.
            Links links = BPELFactory.eINSTANCE.createLinks();
            TransitionDefinition[] transDef = processModel.getTransitions();
            if (transDef.length > 0)
                flow.setLinks(links);

            // The main flow is built with the process scope as the container for its catch
            // handlers.
            this.buildFlow(context, pr, scope, flow);
        }

        // Receives the context returned by buildMigrationContext, which is the same object as
        // context.
        addTibNamespace(icontext);

        // Runs after every flow, including the catch flows, has been built, because names can only
        // clash once all activities exist.
        Bw6ProcessBuilderUtils.ensureUniqueActivityNames(flowList, catchFlowList);
        Bw6MigratorUtils.fixImports(process);

        ProcessReportFactory processReportFactory = ProcessReportFactoryManager.getInstance().getFactory();
        // The report is fetched for the process stored in the context, which buildMigrationContext
        // set to this process.
        com.tibco.bw.core.design.model.report.ProcessReport processReport = processReportFactory.getProcessReport(context.get6xProcess());
        processReport.buildReport(process);

        context.getLogger().info("The process \"" + process.getName() + "\" " + "migration done.");

        // Clears the interface set by buildMigrationContext so that it does not carry over to the
        // next process built with the same context.
        icontext.setProcessInterface(null);
        return process;
    }

    /**
     * Declares the 6.x custom-function namespaces when the 5.x process used their prefixes. The
     * 5.x prefix tib maps to tib, and the 5.x prefix BW maps to lowercase bw. Neither is added
     * when the 6.x process already has that prefix.
     */
    private void addTibNamespace(IBw6MigrationContext context) {
        NamespaceImporter importer = context.get5xProcessReport().getNamespaceMapper();
        // Only the prefixes declared locally by the 5.x namespace mapper are checked.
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

    private boolean bw6ContainsNamespace(IBw6MigrationContext context, String ns){
        // The test is on the prefix key only, so a prefix already bound to another namespace still
        // counts as present and nothing is added.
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

                // Each variable gets its own single-entry inner map keyed by its name. All
                // pipeline data here has this two-level shape: the outer key is the variable or
                // activity name and the inner key is the element name. A later entry with the same
                // name replaces this one.
                for (Variable variable : variables) {

                    IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
                    // A variable typed by a message or a simple type has no element, so its entry
                    // holds null data.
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

    private IBw6MigrationContext buildMigrationContext(IBw6MigrationContext context, org.eclipse.bpel.model.Process process,
                                                       ProcessModel processModel) {
        // The process is both the 6.x process and the current activity scope. buildScope swaps the
        // scope while it builds nested groups and then restores it.
        context.setBw6Process(process);
        context.setActivityScope(process);
        URI procDefUri = Bw6ProcessBuilderUtils.getProcessIntfUri(context, processModel);
        ResourceSet resourceSet = context.getResourceSet();
        try {
            // The false flag uses only a resource that is already loaded; if the interface WSDL
            // was never loaded, the process interface stays unset. With several definitions in the
            // resource, the last one wins.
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
        return context;
    }


    private void loadReferredSchemas(IBw6MigrationContext context, ProcessModel processModel) {
        // Each import is handled separately. Any exception inside the try is swallowed, and only
        // that import is skipped.
        ImportRegistry importRegistry = processModel.getSchemaImportRegistry();
        ImportRegistryEntry[] impRegistryEntry = importRegistry.getImports();

        for (int i = 0; i < impRegistryEntry.length; i++) {
            String namespaceURI = impRegistryEntry[i].getNamespaceURI();
            String location = impRegistryEntry[i].getLocation();

            // Java schemas have no 6.x counterpart file, so they are never imported.
            if (location == null || FileUtils.getExtension(location).equalsIgnoreCase("javaschema"))
                continue;

            // Example: /AESchemas/common/Order.aeschema becomes /Schemas/common/Order.xsd, and
            // after the leading slash is dropped, Schemas/common/Order.xsd, the key looked up in
            // the resource-to-module map.
            if (location.startsWith("/AESchemas")) {
                location = location.replace("/AESchemas", "/Schemas");
                location = location.replace(".aeschema", ".xsd");
            } else if (location.endsWith(".sharedparse")) {
                location = location.replace(".sharedparse", ".xsd");
            }
            try {

                if (location.startsWith("/"))
                    location = location.substring(1);

                // The migration resources are fetched from the vault once for every import.
                MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
                        EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);


                // The map from 5.x resource path to module gives the 6.x target path. A missing
                // entry leaves targetPath as the empty string.
                MigrationResources.ModuleResource res = resources.getResource2Module().get(location);

                String scheme = FileUtils.getExtension(location).equalsIgnoreCase("wsdl") ? "http://schemas.xmlsoap.org/wsdl/" : "http://www.w3.org/2001/XMLSchema";
                // The import uses the WSDL namespace as its scheme for .wsdl files and the XML
                // Schema namespace for everything else.
                boolean isWSDL = FileUtils.getExtension(location).equalsIgnoreCase("wsdl");
                String targetPath="";
                if(res!=null){
                    targetPath = res.getTargetPath();
                }
                // The 6.x path of this process, which relative import locations are computed from.
                String sourcePath = Bw6ProcessBuilderUtils.get5xTo6xProcessPath(context, processModel, context.getTargetProjectDir());

                String relativePath = null;

                // Without a known target path, the namespace must appear in the schema or WSDL
                // namespace-to-location map. An empty set skips the import; otherwise it is added
                // with a null location. A namespace that is absent from the map makes get return
                // null, and the catch below then skips the import.
                if(targetPath.isEmpty()){
                    Map<String, Set<String>> map = null;
                    if (!isWSDL)
                        map = resources.getSchemaNamespace2Location();
                    else
                        map = resources.getWsdlNamespace2Location();
                    Set<String> locationset = map.get(namespaceURI);
                    if(locationset.isEmpty()){
                        continue;
                    }
                }
                else{
                    // The location is made relative to the 6.x process path, so the import
                    // resolves from the process file.
                    relativePath = FileUtils.getRelativePath(targetPath, sourcePath);
                }

                // Any namespace text containing the no-namespace marker is replaced by the empty
                // namespace.
                if (namespaceURI.contains("no_namespace_schema_location")){
                    namespaceURI = "";
                }
                // DTD locations are never imported. A null relative path still gives a
                // namespace-only import.
                if (relativePath == null || ! relativePath.endsWith("dtd")) {
                    MigrationUtils.addImport(context.get6xProcess(), namespaceURI, relativePath, scheme);
                }


            } catch (Exception err) {
            }
        }
    }


	/**
	 * Declares a variable for each 5.x group variable that has a user process variable term, in
	 * the given Process or Scope. Names without a term are skipped and existing variables are
	 * reused, so a second run adds nothing. Only newly created variables become pipeline data.
	 */
	private void buildVariables(IBw6MigrationContext context, ProcessReport pr, ExtensibleElement scope) {
		
		ArrayList<?> groupVars = pr.getGroupVariables();
		Iterator<?> iter = groupVars.iterator();
		while (iter.hasNext()) {
			String varName = (String) iter.next();
			SmParticleTerm variableTerm = pr.getUserProcessVariable(varName);
			if (variableTerm == null) continue;
			// The lookup is by name within the given scope, which keeps a variable from being
			// declared twice.
			Variable variable = MigrationUtils.getVariable(scope, varName);  
			if (variable == null) {
				variable = MigrationUtils.createVariable(context, scope, varName, pr);
				Variables variables = null;
				// The Variables container of the Process or Scope is created on first use.
				if (scope instanceof org.eclipse.bpel.model.Process) {
					org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) scope;
					variables = process.getVariables();
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();
						process.setVariables(variables);
					}
				} else if (scope instanceof Scope) {
					Scope scopeAct = (Scope) scope;
					variables = scopeAct.getVariables();
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();
						scopeAct.setVariables(variables);
					}
				}
				
				variables.getChildren().add(variable);
                // The new variable is registered at once, so expressions converted later in this
                // build can refer to it.
                addProcessVariableToMappertInputPipeline(context, variable);
			}
			
		
		}
		
	}

	/**
	 * Registers the variable under its own name. The 5.x target namespace is recorded only when
	 * the variable's 5.x schema has no location.
	 */
	private void addProcessVariableToMappertInputPipeline(IBw6MigrationContext context, Variable var) {
		//Adding the process variable to the local pipeline data map
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap1 = processMigrationContext.getProcessPipelineData();
		IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
		processPipeLineData.setData(var.getXSDElement());
		Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
		dataMap.put(var.getName(), processPipeLineData);
		processPipeLineDataMap1.put(var.getName(), dataMap);

		ProcessReport processReport = context.get5xProcessReport();
		SmParticleTerm variableTerm = processReport.getUserProcessVariable(var.getName());
		if(variableTerm!=null ){
			SmSchema smSchema = variableTerm.getSchema();
			if(smSchema!=null){
				String schemaLocation = smSchema.getLocation();
				if(schemaLocation==null){
				  processPipeLineData.set5xDataTargetNamespace(variableTerm.getNamespace());
				}
			}
			
		}
	}
	
	/**
	 * Input partners are handled first and get myRole; the other partners get partnerRole.
	 */
	private void buildPartnerLinks(IBw6MigrationContext context, ProcessReport pr, org.eclipse.bpel.model.Process process) {
		// process input partners first
		List<?> ipartners = pr.getInputPartners();
		Iterator<?> iter = ipartners.iterator();
		while (iter.hasNext()) {
			InputPartner partner = (InputPartner)iter.next(); 
			buildInputPartnerLink(context, pr, process, partner);
		}
		
		List<?> partners = pr.getPartners();
		Iterator<?> piter = partners.iterator();
		while (piter.hasNext()) {
			Partner partner = (Partner)piter.next();
			buildPartnerLink(context, pr, process, partner);
		}
		
	}
	
	/**
	 * Partners without a port type are skipped. A WSDL definition already loaded for the port
	 * type's namespace is reused, otherwise MigrationUtils.getDefinition supplies one. With no
	 * definition no partner link is made.
	 */
	private void buildInputPartnerLink(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process, InputPartner inputPartner) {
		String partnerName = inputPartner.getLocalName();
		WsPortType wsPortType = inputPartner.getPortType();
		if (wsPortType == null) {
			return;
		}

		Definition definition = null;
		if ( context.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())  ) {
		     definition = context.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI()) ;
		} else {
		     definition = MigrationUtils.getDefinition(context, processReport, process, partnerName, wsPortType);	
		}
		ExpandedName portTypeNm= null;
		PortType portType=null;
		Role role = null;
		PartnerLink partnerLink=null; 
		if(definition != null){
			portTypeNm=wsPortType.getName();
			portType=definition.getPortType(new QName(portTypeNm.getNamespaceURI(),portTypeNm.getLocalName()));
			// The inline role wraps the port type, looked up in the definition by the namespace
			// and local name of the 5.x port type.
			role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
					process.eResource().getURI(), portType, true);
			// An existing partner link with the same name is reused, so an input partner and a
			// partner that share a name end up as one link holding both roles.
			partnerLink = MigrationUtils.getPartnerLink(process, partnerName);
			if (partnerLink == null) {
				partnerLink = MigrationUtils.createPatnerLink(context, partnerName, wsPortType, true, false, false);
			}
			partnerLink.setMyRole(role);
			PartnerLinks partnerLinks = process.getPartnerLinks();
			if (partnerLinks == null) {
				partnerLinks = BPELFactory.eINSTANCE.createPartnerLinks();
				process.setPartnerLinks(partnerLinks);
			}
			// Added to the partner links container, which is created on first use.
			process.getPartnerLinks().getChildren().add(partnerLink);
		}
	}
	
	/**
	 * Same lookup as buildInputPartnerLink, but the link gets partnerRole. A subprocess creates
	 * its link through BWProcessBuilder and deletes the link's reference wire; any failure falls
	 * back to a bare partner link. Every newly created link is given the 5.x partner name.
	 */
	private void buildPartnerLink(IBw6MigrationContext context, ProcessReport processReport, org.eclipse.bpel.model.Process process, Partner partner) {
		String partnerName = partner.getLocalName();
		WsPortType wsPortType = partner.getPortType();
		if (wsPortType == null) {
			return;
		}
		Definition definition = null;
		if ( context.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())  ) {
		     definition = context.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI()) ;
		} else {		
		     definition = MigrationUtils.getDefinition(context, processReport, process, partnerName, wsPortType);	
		}
		ExpandedName portTypeNm= null;
		PortType portType=null;
		Role role = null;
		PartnerLink partnerLink=null;
		if(definition != null){
			portTypeNm=wsPortType.getName();
			portType=definition.getPortType(new QName(portTypeNm.getNamespaceURI(),portTypeNm.getLocalName()));
			role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
					process.eResource().getURI(), portType, true);
			partnerLink = MigrationUtils.getPartnerLink(process, partnerName);
			if (partnerLink == null) {
				try {
					if (MigrationUtils.isSubprocess(processReport)) {
						partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink(process, role, false, false, false, false, false);
						BWProcessBuilder.INSTANCE.deleteReferenceWire(partnerLink);
					} else {
						partnerLink = MigrationUtils.createPatnerLink(context, partnerName, wsPortType, false, false, true);
					}
				} catch (Exception e) {
					// The fallback link has no port type information; it only carries the name and
					// role set below.
					partnerLink = BPELFactory.eINSTANCE.createPartnerLink();
				}
				partnerLink.setName(partnerName);
			}
			
			partnerLink.setPartnerRole(role);
			PartnerLinks partnerLinks = process.getPartnerLinks();
			if (partnerLinks == null) {
				partnerLinks = BPELFactory.eINSTANCE.createPartnerLinks();
				process.setPartnerLinks(partnerLinks);
			}
			process.getPartnerLinks().getChildren().add(partnerLink);
		}
	}
	
	/**
	 * Each correlation set name from the 5.x report becomes a CorrelationSet child of the Process
	 * or Scope. The container is attached only when at least one name exists. For a null scope, or
	 * any other element, a new container is made but never attached.
	 */
	private void buildCorrelationSets(IMigrationContext context, ProcessReport pr, ExtensibleElement scope) {
		BPELFactory factory = BPELFactory.eINSTANCE;
		CorrelationSets correlationSets = null;
		if (scope instanceof org.eclipse.bpel.model.Process) {
			correlationSets = ((org.eclipse.bpel.model.Process) scope).getCorrelationSets();
		} else if (scope instanceof Scope) {
			correlationSets = ((Scope) scope).getCorrelationSets();
		}
		if (correlationSets == null) {
			correlationSets = factory.createCorrelationSets();
		}
		
		List<?> correlations = pr.getCorrelations();
		if (correlations != null && correlations.size() > 0) {
			Iterator<?> iter = correlations.iterator();
			while (iter.hasNext()) {
				String correlationSetNm = (String)iter.next();
				CorrelationSet correlationSet = factory.createCorrelationSet();
				correlationSet.setName(correlationSetNm);
				correlationSets.getChildren().add(correlationSet);
			}
			
			if (scope instanceof org.eclipse.bpel.model.Process) {
				((org.eclipse.bpel.model.Process) scope).setCorrelationSets(correlationSets);
			} else if (scope instanceof Scope) {
				((Scope) scope).setCorrelationSets(correlationSets);
			} 
		}
	}
	
	/**
	 * Builds one flow for a process or group report in three phases: activities reached from each
	 * starter, then catch handlers and orphans, then a link for every transition. Links come last
	 * because addLinksToFlow can only link activities it finds in the flow by name.
	 */
	private void buildFlow(IBw6MigrationContext context, ProcessReport groupReport, Scope scope, Flow flow) {

		GroupDefinition groupDef = groupReport.getGroupDefinition();
		ArrayList starters = groupReport.getAllEventSources();
		TransitionDefinition[] gtransDefs = groupDef.getTransitionsFrom("start");

		// The event sources alone are the starters only when there are event sources and no
		// transitions leave start. In every other case, including no event sources, start is
		// appended to the list.
		if ( !(starters == null || starters.size() == 0) && !(gtransDefs!=null && gtransDefs.length!=0) ) {
		}
		else {
			starters.add("start");
		}
		// Activities whose transitions are all outbound are also starters; catch and onAlarm
		// activities are left out here.
		buildActivitiesWithNoInboundLinks(groupReport, starters);
		for (int i=0; i<starters.size(); i++ ) {
			ActivityReport activityReport = groupReport.getActivity((String)starters.get(i));
			if ( activityReport == null ) continue;
			String activityName = (String)starters.get(i);
			TransitionDefinition []transDefs = groupDef.getTransitionsTo(activityName);
			// Only starters without inbound transitions seed the walk; any other starter is
			// reached through its predecessors.
			if ( transDefs == null || transDefs.length == 0) {}
			else {continue;}


			Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();			
			// buildActivitiesForTransition collects the activities reached from this starter into
			// transActs, grouped by integer key.
			TransitionDefinition trans[] = groupDef.getTransitionsFrom(activityName);
			for ( int j=0; j<trans.length; j++ ) {
				Bw6ProcessBuilderUtils.buildActivitiesForTransition(groupReport, trans[j], transActs);
			}
						
			// Keys are read from 0 up to size-1, so the map is expected to hold consecutive
			// integer keys starting at 0.
			int k=0;
			while(k<transActs.size() ) { 
			    Set<String> activities = transActs.get(k);
								
			    Iterator<String> aiter = activities.iterator();
			    while (aiter.hasNext()) {
					String activity = aiter.next();
					// start and end markers are never built as activities here; buildActivity and
					// the link code map them to the group's own start and end activities.
					if ( activity.equals("start") || activity.equals("end") ) continue;
					activityReport = groupReport.getActivity(activity);
	
					// The flow may hold an activity under either its mangled or its raw name, so
					// both are checked before it is built again.
					if (Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(activity)) || 
							Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
						continue;
					}
					
					TransitionDefinition[] transitionsToActivity =  groupDef.getTransitionsTo(activity); 
					// Predecessors are built first so that their outputs are already registered as
					// pipeline data when this activity is converted. Predecessors reached through
					// a catch or catch-all path belong to catch flows and are skipped.
					for (TransitionDefinition transitionToActivity: transitionsToActivity) {
						if (Bw6ProcessBuilderUtils.isOnCatchOrCatchAllPath(groupReport, groupDef, transitionToActivity)) {
							continue;
						} 
						String fromActivity = transitionToActivity.getFromActivity();
						if ((Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(fromActivity)) ||
								Bw6ProcessBuilderUtils.flowActivityExists(flow, fromActivity))) {
							continue;
						}
						buildActivity(context, groupReport, groupDef, flow, fromActivity);
					}
					Activity act = buildActivity(context, flow, groupReport, activityReport);
					// The end activity's input expression is kept in endActExpr for the copies
					// rebuilt in catch flows.
					if ( Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(),activity) ) {
						endActExpr = getExpression(act);
					}
			    }
			    
			    k++;
			}

		}

		
		// Catch flows attach to the given scope's fault handlers. A null scope, as passed for
		// transaction groups without catch activities, leaves them unattached.
		Set<String> catchActNames = buildCatchActivityNames(groupReport);
		buildFlowForCatch(context, groupReport, scope, catchActNames);
		// Orphans are activities that the transition walk never reached; catch activities are
		// excluded so they are only built inside their own catch flows.
		buildFlowForOrphanedActivities(context, groupReport, flow, catchActNames);

		TransitionDefinition[] gtransDef = groupDef.getTransitions();
		// Every group transition is tried on the main flow. A transition whose ends live in a
		// catch flow finds no activity here and produces no link.
		for (int j=0; j<gtransDef.length; j++) {
			addLinksToFlow(context, groupReport, scope, flow, gtransDef[j], null);
		}
	}

	/**
	 * Null or empty ids are not SOAP; any id starting with the SOAP activity prefix is.
	 */
	private boolean isSOAPActivity(String activityId){
		if(activityId ==null || activityId.isEmpty()){
			return false;
		}
		if(activityId.startsWith("ae.activities.SOAP")){
			return true;
		}
		return false;
	}
	/**
	 * Builds the predecessor chain of the named activity, then the activity itself.
	 */
	private void buildActivity(IBw6MigrationContext context, ProcessReport processReport, GroupDefinition groupDef, Flow flow, String activity) {
		
		TransitionDefinition[] transitionsToActivity =  groupDef.getTransitionsTo(activity); 
		buildActivity(context, processReport, groupDef, flow, transitionsToActivity);
	
		ActivityReport activityReport = processReport.getActivity(activity);
		buildActivity(context, flow, processReport, activityReport);
	}
	
	/**
	 * The recursion stops at activities already in the flow, so each chain is walked back until it
	 * reaches built activities or ones with no inbound transitions, and predecessors always come
	 * before their successors.
	 */
	private void buildActivity(IBw6MigrationContext context, ProcessReport processReport, GroupDefinition groupDef, Flow flow, TransitionDefinition[] transitionsToActivity) {
		for (TransitionDefinition transitionToActivity: transitionsToActivity) {
			String fromActivity = transitionToActivity.getFromActivity();
			if ((Bw6ProcessBuilderUtils.flowActivityExists(flow, OutputBindingRunner.mangleActivityName(fromActivity)) ||
					Bw6ProcessBuilderUtils.flowActivityExists(flow, fromActivity))) {
				continue;
			}
			TransitionDefinition[] ctransitionsToActivity =  groupDef.getTransitionsTo(fromActivity);
			buildActivity(context, processReport, groupDef, flow, ctransitionsToActivity);

			ActivityReport activityReport = processReport.getActivity(fromActivity);
			buildActivity(context, flow, processReport, activityReport);
		}
	}
		
	/**
	 * Public and static so that other builders can collect catch activities. Every activity report
	 * is expected to have an activity definition.
	 */
	public static Set<String> buildCatchActivityNames(ProcessReport processReport) {
		Set<String> catchActNames = new HashSet<String>();
		String []actNms = processReport.getActivities();
		for ( int i=0; i<actNms.length; i++ ) {
			String activityName = actNms[i];
			ActivityReport actRep = processReport.getActivity(activityName);
			ActivityDefinition actDef = actRep.getActivityDefinition();
			String resourceType = actDef.getResourceType();
			if ( resourceType!=null && 
					(resourceType.equals("score.activity.catchActivity") || 
					  resourceType.equals("ae.activities.catch")) ) {
				catchActNames.add(activityName);
			}
		}
		
		return catchActNames;
	}
	
	/**
	 * Adds to the list, without duplicates, every activity other than start whose transitions are
	 * all outbound. Catch and onAlarm activities are skipped because they get their own flows.
	 */
	private void buildActivitiesWithNoInboundLinks(ProcessReport processReport, List<String> activities) {
		GroupDefinition groupDef = processReport.getGroupDefinition();
		String []acts = processReport.getActivities();
		for ( int i=0; i<acts.length; i++ ) {
			if ( acts[i].equals("start") ) continue;
			ActivityReport activityReport = processReport.getActivity(acts[i]);
			if ( activityReport != null ) {
				ActivityDefinition actDef = activityReport.getActivityDefinition();
				if ( actDef != null ) {
					String resourceType = actDef.getResourceType();
					if ( resourceType!=null && 
							(resourceType.equals("score.activity.catchActivity") || 
							  resourceType.equals("ae.activities.catch") ||
							  resourceType.equals("score.activity.onAlarm")) ) {
						continue;
					}
				}
			}
			
			// Activities with inbound transitions are reached through the walk; only pure sources
			// become extra starters.
			if ( Bw6ProcessBuilderUtils.hasOutboundTransitionsOnly(groupDef, acts[i]) ) {
				if ( activities.contains(acts[i]) ) {}
				else {activities.add(acts[i]);}
			}
		}
	}
	
	/**
	 * Overload with no catch names, used by the if and pick builders for their branch flows.
	 */
	private void buildFlowForOrphanedActivities(IBw6MigrationContext context, ProcessReport processReport, Flow flow) {
		buildFlowForOrphanedActivities(context, processReport, flow, new HashSet<String>());
	}
	/**
	 * Builds activities that the transition walk in buildFlow never reached. An activity is
	 * skipped when it is the start activity and the process does not have exactly one event
	 * source, when it is a catch activity, when it has transitions or is named start, or when it
	 * is the end activity of a BPEL process.
	 */
	private void buildFlowForOrphanedActivities(IBw6MigrationContext context, ProcessReport processReport, Flow flow, Set<String> catchActNames) {
		
		ArrayList eventSources = processReport.getAllEventSources();
		GroupDefinition groupDef = processReport.getGroupDefinition();
		processReport.getEndActivityName();
		
		String []activities = processReport.getActivities(); 
		for (int i=0; i<activities.length; i++) {
			if ( activities[i].equals(processReport.getStartActivityName()) && eventSources.size() != 1 ) {
				continue;
			}

			if ( catchActNames!=null && catchActNames.contains(activities[i]) ) continue;
			
			if ((Bw6ProcessBuilderUtils.hasTransitions(groupDef, activities[i])) || activities[i].equals("start")) {
				continue;
			}
			if ( MigrationUtils.isBPELProcess(processReport) && activities[i].equals(processReport.getEndActivityName()) ) {
				continue;
			}
			
			ActivityReport activityReport = processReport.getActivity(activities[i]);
			if ( activityReport != null ) {
				
				Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();			
				TransitionDefinition trans[] = groupDef.getTransitionsFrom(activities[i]);
				// An orphan with outbound transitions has the activities reached from it built
				// group by group; without any, the orphan itself is built.
				if ( trans.length != 0 ) {
					for ( int j=0; j<trans.length; j++ ) {
						Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, trans[j], transActs);
					}
										
					int k=0;
					while(k<transActs.size() ) { 
					    Set<String> actNms = transActs.get(k);
										
					    Iterator<String> iter = actNms.iterator();
					    while (iter.hasNext()) {
							String activity = iter.next();
							activityReport = processReport.getActivity(activity);
							buildActivity(context, flow, processReport, activityReport);
					    }
					    
					    k++;
					}
				} 
				else {
					buildActivity(context, flow, processReport, activityReport);
				}
			}
		}
	}
	
	
	/**
	 * Converts one 5.x activity into a 6.x activity and adds it to the flow. The result is never
	 * null: anything not converted falls back to the group start or end activity or to an empty
	 * activity. Besides conversion, it registers output and fault types as pipeline data, migrates
	 * input mappings, places SOAP context activities and runs per-type post-build work.
	 */
	private Activity buildActivity(IBw6MigrationContext context, Flow flow, ProcessReport groupReport,
            ActivityReport activityReport) {
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        // Records mangled name to original name, so later code such as buildBxActivity can recover
        // the 5.x name.
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        GroupDefinition groupDef = groupReport.getGroupDefinition();
        ActivityDefinition actDef = activityReport.getActivityDefinition();
        String resourceType = actDef.getResourceType();
        // A process starter carries no resource type on its activity definition. It is taken from
        // the model's process starter when the names match and written back, so later reads of the
        // definition see it too.
        if (resourceType == null && groupDef != null && groupDef instanceof ProcessModel) {
            resourceType = getResourceTypeForProcessStarter(activityReport, groupDef, actDef, resourceType);
            actDef.setResourceType(resourceType);
        }
        boolean isSOAP = isSOAPActivity(resourceType);
        // The flag is only ever set, never cleared, so one SOAP activity marks the whole flow as
        // containing message parts.
        if (!context.getProcessMigrationContext().isFlowContainsMsgPart() && isSOAP) {
            context.getProcessMigrationContext().setFlowContainsMsgPart(true);
        }
        // Configuration properties are read through a provider chosen for this activity.
        ConfigProps configProps = buildActivityConfigProps(activityReport);
        String activityName = activityReport.getName();
        // A new activity migration context for each activity; the 5.x report is placed on it
        // before any converter runs.
        IBw6xActivityMigrationContext activityMigrationContext = new Bw6xActivityMigrationContext();
        context.set6xActivityMigrationContext(activityMigrationContext);
        context.get6xActivityMigrationContext().set5xActivityReport(activityReport);
        Activity activity = null;
        ProcessReport rProcessReport = context.get5xProcessReport();
        // Null resource types and onStartup are only handled for non-score reports. For score
        // reports activity stays null here and the fallback below supplies one.
        if (resourceType == null || resourceType.equals("ae.activities.onStartup")) {
            if (!rProcessReport.isScore()) {
                if (Bw6ProcessBuilderUtils.isProcessStartActivity(rProcessReport, activityName)) {
                    String startActNm = groupDef.getStartActivityName();
                    // Only the group's own start activity goes through the start converter.
                    if (activityName.equals(startActNm)) {
                        activity = convertStartActivity(context, rProcessReport, activityReport, flow);
                    }
                } else if (Bw6ProcessBuilderUtils.isProcessEndActivity(rProcessReport, activityName)) {
                    // A subprocess end, or the end of a process started by onStartup or
                    // onShutdown, goes through the end converter, and the latter two also make the
                    // process callable. Any other end becomes an empty activity. resourceType is
                    // reset so that the signature and post-build steps treat it as the internal
                    // end type.
                    if (MigrationUtils.isSubprocess(groupReport)) {
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                    } else if (((ProcessModel) groupDef).getProcessStarter().getResourceType()
                            .equals("ae.activities.onStartup")) {
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                        BWProcessHelper.INSTANCE.getProcessInfo(process).setCallable(true);
                    } else if (((ProcessModel) groupDef).getProcessStarter().getResourceType()
                            .equals("ae.activities.onShutdown")) {
                        resourceType = "bw.internal.end";
                        activity = convertEndActivity(context, groupReport, activityReport, flow);
                        BWProcessHelper.INSTANCE.getProcessInfo(process).setCallable(true);
                    } else {
                        activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                        activity.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
                    }
                } else if (resourceType != null && resourceType.equals("ae.activities.onStartup")) {
                    activity = convertStartActivity(context, rProcessReport, activityReport, flow);
                    activity = convert(context, flow, groupReport, activityReport, configProps, resourceType);
                }
            }
        } else if (resourceType.equals("ae.process.group")) {
            // Groups are built recursively as scopes or as local transaction flows. The result is
            // null for a transaction group without catch activities.
            activity = buildScope(context, flow, activityReport);
        } else if (resourceType.equals("ae.activities.throw")) {
            activity = convertThrowActivity(context, groupReport, activityReport);
        } else {
            // Every other type is converted through the migrator registry, or as a rescue activity
            // when no migrator can handle it.
            activity = convert(context, flow, groupReport, activityReport, configProps, resourceType);
        }
        context.get6xActivityMigrationContext().setActivity(activity);
        // The fallback keeps the result non-null: start and end reuse the group's own start or end
        // activity, and anything else becomes an empty activity with the mangled name.
        if (activity == null) {
            if (activityName.equals("start")) {
                activity = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
            } else if (activityName.equals("end")) {
                activity = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
            }
            if (activity == null) {
                activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                activity.setName(OutputBindingRunner.mangleActivityName(activityName));
            }
        }
        // The description moves to the 6.x activity's documentation.
        convertActivityDescription(configProps, activityReport, activity);
        // Call-process activities may carry a dynamic process name XPath, which becomes the 6.x
        // dynamic name expressions.
        if (resourceType != null && resourceType.equals("ae.process.subprocess")) {
            migrateExpression(context, activity, resourceType, configProps, groupReport, activityReport);
        }
        // A signal-in built as a ReceiveEvent takes the conversation path, which also turns
        // scalability off. Other activities migrate their signature and input mapping, except the
        // process start activity and activities with neither an input nor an output type.
        if (Bw6ProcessBuilderUtils.isSignalInActivity(rProcessReport, activityReport)
                && activity instanceof ReceiveEvent) {
            ProcessInfo processInfo = BWProcessHelper.INSTANCE.getProcessInfo(process);
            processInfo.setScalable(false);
            migrateSignalInMappings(context, groupReport, activityReport, resourceType, configProps,
                    (ReceiveEvent) activity, rProcessReport);
        } else {
            SmParticleTerm bw5xActivityInputType = activityReport.getActivityInputType();
            SmParticleTerm bw5xActivityOutputType = activityReport.getActivityOutputType();
            if (!Bw6ProcessBuilderUtils.isProcessStartActivity(rProcessReport, activityName)) {
                if (bw5xActivityInputType != null || bw5xActivityOutputType != null) {
                    migrateActivitySignatureAndMapping(context, activity, resourceType, configProps, groupReport,
                            activityReport);
                }
            }
        }
        // Imported resources that are loaded but empty are reloaded, so later lookups see their
        // contents; any failure is logged and the build goes on.
        try {
            checkProcessReferenceResources(context, process);
        } catch (Exception ex) {
            ex.printStackTrace();
            context.getLogger().error(ex.getMessage(), ex);
        }
        // When the activity has a registered signature, its output and faults become pipeline data
        // and its fault declarations go into the context. A synchronous signal-in also declares
        // the activity timeout fault.
        BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
        if (activitySignExtension != null) {
            Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
            BWActivitySignature activitySignature = getBw6ActivitySignature(context, resourceType,
                    activitySignExtension);
            try {
                IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature,
                        configuration);
                addActivityOutputToMappertInputPipeline(context, activityReport, activity, bw6ActivitTypeSignature);
                boolean isSynchronousSignalIn = Bw6ProcessBuilderUtils.isSignalInActivity(rProcessReport,
                        activityReport) && activity instanceof ReceiveEvent && activitySignature.isSynchronous();
                addActivityFaultDeclarationsToContext(context, bw6ActivitTypeSignature, isSynchronousSignalIn);
            } catch (Exception ex) {
                ex.printStackTrace();
                context.getLogger().error(ex.getMessage(), ex);
            }
        }
        // Releases the transient inline schema resource created for this activity, if it was
        // loaded.
        unloadTransientActivityInlineSchemaResource(context, activityReport);
		if (activityReport.getActivityDefinition() != null
				&& activityReport.getActivityDefinition().getResourceType() != null
				&& !activityReport.getActivityDefinition().getResourceType().isEmpty()
				&& activityReport.getActivityDefinition().getResourceType().equals("ae.activities.SOAPEventSourceUI")) {
			// The context activities made for a SOAP event source are stored under the mangled
			// name of the receive activity.
			String receiveActName = OutputBindingRunner.mangleActivityName(activityReport.getName());
			if (context.getProcessMigrationContext().getSoapEventSourceActivityContextMap() != null
					&& context.getProcessMigrationContext().getSoapEventSourceActivityContextMap()
							.containsKey(receiveActName)) {
				IBw5xServiceEventSourceConfig serviceEvtSrc = context.getProcessMigrationContext()
						.getSoapEventSourceActivityContextMap().get(receiveActName);

				// Handle the TransportContextPropertyGet activity for SOAPEventSource Input Headers
				if (serviceEvtSrc.isHasInputHeaders() && serviceEvtSrc.getGetContextExtActivity() != null) {
					Activity getContextExtAct = serviceEvtSrc.getGetContextExtActivity();
					// The get-context activity is placed 120 to the right of the event source at
					// the same height, and the set-context activity 240 to the right, so for x=300
					// they land at 420 and 540.
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextExtAct.getName(),
							activityReport.getActivityDefinition().getX() + 120
									,
									activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextExtAct)) {
						// Added only when absent, so building the same report again does not add a
						// second copy.
						flow.getActivities().add(getContextExtAct);
					}
				}
				
				// Handle the TransportContextPropertySet activity for SOAPEventSource Output Headers
				if (serviceEvtSrc.isHasOutputHeaders() && serviceEvtSrc.getSetContextExtActivity() != null) {
					Activity getContextExtAct = serviceEvtSrc.getSetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextExtAct.getName(),
							activityReport.getActivityDefinition().getX() + 240, 
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextExtAct)) {
						flow.getActivities().add(getContextExtAct);
					}
				}
			}
		}
		
		// Handle soap send receive UI activities for input and output headers
		if (activityReport.getActivityDefinition().getResourceType() != null
				&& !activityReport.getActivityDefinition().getResourceType().isEmpty()
				&& activityReport.getActivityDefinition().getResourceType().equals("ae.activities.SOAPSendReceiveUI")) {
			String invokeActName = OutputBindingRunner.mangleActivityName(activityReport.getName());
			// The context activities made for a SOAP send-receive are stored under the mangled
			// name of the invoke activity.
			if (context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(invokeActName)) {

				IBw5xServiceContractInfo servicecontract = context.getProcessMigrationContext()
						.getInvokeActivityContextMap().get(invokeActName);

				// Handle the TransportContextPropertySet activity for SOAPSendReceive input headers
				if (servicecontract.hasInputHeaders() && servicecontract.getSetContextExtActivity() != null) {
					Activity setContextAct = servicecontract.getSetContextExtActivity();
					// The set-context activity runs before the invoke, so it sits 120 to the left;
					// the get-context activity that follows the invoke sits 120 to the right.
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(setContextAct.getName(),
							activityReport.getActivityDefinition().getX() - 120
									,
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, setContextAct)) {
						flow.getActivities().add(setContextAct);
					}
				}
				
				// Handle the TransportContextPropertyGet activity for SOAPSendReceive output
				// headers
				if (servicecontract.hasOutputHeaders() && servicecontract.getGetContextExtActivity() != null) {
					Activity getContextAct = servicecontract.getGetContextExtActivity();
					context.getProcessMigrationContext().setAcitivtyDiagramXYPosition(getContextAct.getName(),
							activityReport.getActivityDefinition().getX() + 120,
							activityReport.getActivityDefinition().getY());
					if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, getContextAct)) {
						flow.getActivities().add(getContextAct);
					}
				}

			}
		}
		// Converters may already have added the activity, so it is added only when missing.
		if(!Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
			flow.getActivities().add(activity);
		}
		context.getLogger().debug(new StringBuilder("The activity \"").append(activityName).append("\" has been migrated.").toString());
        // The report update runs before the post-build work; its result only drives the debug log
        // below.
        Report report = ProcessReportUtils.updateReport(activity);
        // Per-type adjustments that need the activity already in the flow.
        doPostBuildActivityWork(context, resourceType, activityReport, configProps, activity);
        context.getLogger().debug(new StringBuilder("\t*** Updated Activity Report from HANDLER for Activity ").append(activity.getName()).toString());
        context.getLogger().debug(new StringBuilder("\t\t*** Activity: ").append(activity.getName()).append("\tHASHCODE: ").append(activity.hashCode()).toString());
        if (report != null && report.getConfig() != null) {
            context.getLogger().debug("\t\t IsUpdated = true");
        }
        context.getLogger().debug("\t***DONE");
        return activity;
    }

	   /**
	    * Performs post-build fixups for the activity types that need them.
	    */
	    private void doPostBuildActivityWork(IBw6MigrationContext context, String resourceType, final ActivityReport activityReport, ConfigProps configProps, Activity activity) {
	        if (resourceType != null) {
	            try {
	                // The switch is on the resource type's hash code, and every case checks the
	                // exact string with equals, so a type whose hash matches a case but whose text
	                // differs leaves through break without any work.
	                switch(resourceType.hashCode()) {
	                    case 1471401227:
	                        if (!resourceType.equals("ae.activities.ParseActivity")) {
	                            break;
	                        }
	                        fixupIfParseOrRenderActivity(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1750837692:
	                        if (!resourceType.equals("ae.activities.RenderActivity")) {
	                            break;
	                        }
	                        fixupIfParseOrRenderActivity(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case -1856139729:
	                        if (!resourceType.equals("ae.activities.throw")) {
	                            break;
	                        }
	                        // Assumes the throw converter produced a Throw. If it did not, the
	                        // ClassCastException is caught below and logged.
	                        Throw throwActivity = (Throw)activity;
	                        Variable faultVariable = throwActivity.getFaultVariable();
	                        XSDElementDeclaration faultXsdElement = null;
	                        // Determines whether the fault variable's element comes from a schema
	                        // stored under a platform resource URI.
	                        boolean doesFaultVarPointToPlatformResource = false;
	                        if (faultVariable != null) {
	                            faultXsdElement = faultVariable.getXSDElement();
	                            if (faultXsdElement != null) {
	                                XSDSchema faultTypeSchema = faultXsdElement.getSchema();
	                                if (faultTypeSchema != null) {
	                                    Resource externalResource = faultTypeSchema.eResource();
	                                    if (externalResource != null) {
	                                        URI externalResourceURI = externalResource.getURI();
	                                        if (externalResourceURI != null && externalResourceURI.isPlatformResource()) {
	                                            doesFaultVarPointToPlatformResource = true;
	                                        }
	                                    }
	                                }
	                            }
	                        }
	                        URI savedURI = null;
	                        // While the extra error variable is created, the activity's resource
	                        // temporarily has a platform URI, in line with the fault schema; the
	                        // saved URI is put back straight after.
	                        if (doesFaultVarPointToPlatformResource && activity.eResource() != null && activity.eResource().getURI() != null) {
	                            savedURI = activity.eResource().getURI();
	                            MigrationUtils.convertFileToPlatformURI(context, activity);
	                        }
	                        BWProcessBuilder.INSTANCE.createActivityExtraErrorVariable(activity, true);
	                        if (savedURI != null) {
	                            activity.eResource().setURI(savedURI);
	                        }
	                        // Marks the imports of the extra error variable's schema to keep their
	                        // schema location.
	                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activity.getName(), null);
	                        break;
	                    case 858399948:
	                        if (!resourceType.equals("ae.activities.setSharedVariable")) {
	                            break;
	                        }
	                        fixupSetSharedVariable(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1798552768:
	                        if (!resourceType.equals("ae.activities.getSharedVariable")) {
	                            break;
	                        }
	                        fixupGetSharedVariable(context, resourceType, activityReport, configProps, activity);
	                        break;
	                    case 1917417997:
	                        if (!resourceType.equals("ae.activities.SOAPSendReceiveUI")) {
	                            break;
	                        }
	                        // The invoke's output variable is moved to process level unless a
	                        // process variable of that name already exists.
	                        Invoke invokeActivity = (Invoke)activity;
	                        if (invokeActivity.getOutputVariable() != null) {
	                            if (!isProcessVariable(context, invokeActivity.getOutputVariable())) {
	                                BWProcessBuilder.INSTANCE.moveVariable(invokeActivity.getOutputVariable(), process);
	                                
	                            }
	                        }
	                        break;
	                    case 1078195992:
	                        if (!resourceType.equals("ae.process.subprocess")) {
	                            break;
	                        }
	                        // Call-process activities also get the extra error schema imports
	                        // marked to keep their location.
	                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activity.getName(), null);
	                        break;
	                }
	            } catch (Exception e) {
	                context.getLogger().error(e.getMessage(), e);
	            }
	        }
	    }

	    /**
	     * For a set-shared-variable activity whose output variable has no element, finds the
	     * element from the shared variable's declared type and sets it on the variable. All errors
	     * are logged.
	     */
	    private void fixupSetSharedVariable(IBw6MigrationContext context, String resourceType, ActivityReport activityReport, ConfigProps configProps, Activity bw6Act)
	    {
	        try
	        {
	    
	            BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
	            ExtActivity extActivity = (ExtActivity) bw6Act;

	            String outputName = extActivity.getOutputVariable();
	            
	            //if it already points to an XSDElement, nothing to do
	            Variable outputVar = MigrationUtils.getVariable(process, outputName);
	            // If no variable has the output name, this throws a NullPointerException. The
	            // catch below logs it.
	            if (outputVar.getXSDElement() != null)
	            {
	                //nothing to do
	                return;
	            }
	            
	            // The config names the shared variable and says whether it is inline; inline
	            // variables are job shared variables, the rest module shared variables.
	            SetSharedVariable setsv = (SetSharedVariable) extActivity.getConfig();
	            String sharedVarName = setsv.getVariableName();
	            boolean inline = setsv.isInline();
	                        
	            doFixupSharedVariable(context, sharedVarName, inline, outputVar);
	            
	            
	        } catch (Exception e)
	        {
	            context.getLogger().error(e.getMessage(), e);
	        }
                
	    }

  /**
   * Result of findJsvInfo or findMsvInfo: the local name of the shared variable's type, the
   * resolved location of the schema import for that type, and the name of the project holding the
   * shared variable.
   */
  private class SharedVariableResult {
	  
	  String localName = null; 
	  String importLocation =null;
	  String baseProjectName = null;
	  
	  public SharedVariableResult(String localName,
				String importLocation,String baseProjectName) {
			this.localName = localName;
			this.importLocation = importLocation;
			this.baseProjectName = baseProjectName;
		}
		
		public String getLocalName() {
			return localName;
		}
		public String getImportLocation() {
			return importLocation;
		}
		
		public String getBaseProjectName() {
			return baseProjectName;
		}
		
	}
  
  /**
   * Loads the schema imported for the shared variable's type and sets the element of the same
   * local name on the output variable. When the schema has no such element the variable is left
   * unchanged.
   */
  private void doFixupSharedVariable(IBw6MigrationContext context, String sharedVarName, 
		  boolean inline, Variable outputVar) {
	  JobSharedVariable jsv = null;
	  ModuleSharedVariable msv = null;
	  
	  String importLocation = null;
	  SharedVariableResult svInfo = null;
	  if (inline) {
		  // The inline flag selects a job shared variable, otherwise a module shared variable,
		  // both looked up by name in the context's project.
		  jsv = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(context.getProject(), sharedVarName);
		  jsv.getName();
		  svInfo = this.findJsvInfo(context, jsv);
	  }
	  else {
		  msv = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariable(context.getProject(), sharedVarName);
		  msv.getName();
		  svInfo = this.findMsvInfo(context, msv);
	  }
	  importLocation = svInfo.getImportLocation();
	  
	  // Strips platform:/resource, the project name and one more character. Example:
	  // platform:/resource/Proj/Schemas/x.xsd with project Proj keeps /Schemas/x.xsd, and a target
	  // project dir /out/Proj gives /out/Proj/Schemas/x.xsd.
	  String targetPath = importLocation.substring("platform:/resource".length() 
					+ svInfo.getBaseProjectName().length() + 1);
	  targetPath = context.getTargetProjectDir() + targetPath;
	  // Backslashes become slashes before the file URI is made.
	  targetPath = targetPath.replace("\\", "/");
	  URI targetUri = URI.createFileURI(targetPath);
	  
	  MigrationResources resourceFromVault = context
			  .getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, 
					  EMigrationResourceType.MIGRATION_RESOURCES.toString(), 
					  MigrationResources.class);

	  ResourceSet set = context.getResourceSet();
	  // The true flag loads the schema when needed; the first content object is taken to be the
	  // schema.
	  Resource schemaResource = set.getResource(targetUri, true);
	  EList<EObject> contents = schemaResource.getContents();
	  XSDSchema xsdSchema = null;
	  XSDElementDeclaration xsdElement = null;
	  if (contents.size() > 0) {
		  xsdSchema = (XSDSchema)contents.get(0);				  
		  // The element is looked up by the local name of the type, so the schema must declare an
		  // element with the same name as the type.
		  xsdElement = xsdSchema.resolveElementDeclaration(svInfo.getLocalName());
	  }
	  if (xsdElement !=null) {
		  outputVar.setXSDElement(xsdElement);
	  }	 
  }
 
  /**
   * Same as fixupSetSharedVariable for the get-shared-variable activity, except that failures are
   * only printed.
   */
  private void fixupGetSharedVariable(IBw6MigrationContext context,String resourceType,ActivityReport activityReport,ConfigProps configProps,Activity bw6Act) {
	  try {
		  	
			BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
			ExtActivity extActivity = (ExtActivity)bw6Act;
			
			String outputName = extActivity.getOutputVariable();
			Variable outputVar = MigrationUtils.getVariable(process, outputName);
			if (outputVar.getXSDElement()  != null) {
				return;
			}
			GetSharedVariable getsv = (GetSharedVariable)extActivity.getConfig();
			
			String sharedVarName = getsv.getVariableName();
			doFixupSharedVariable(context, sharedVarName, getsv.isInline(), outputVar); 
					
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
  
  //find the Type QName referenced by the MSV
  private SharedVariableResult findMsvInfo(IBw6MigrationContext context, ModuleSharedVariable msv) {
	  String importLocation = null;
	  String typeNS = null;
	  String typeLocalName = null;
	  String baseProjectName = null;
	  if (msv.getType() != null) {
		  // QName.valueOf reads the {namespace}local form; a type without braces gets the empty
		  // namespace.
		  QName qName = QName.valueOf(msv.getType());
		  if (qName != null) {
			  typeNS = qName.getNamespaceURI() ;
			  typeLocalName = qName.getLocalPart();
		  }
	  }
	  DocumentRoot documentRoot = BWModuleSharedVariablesHelper.INSTANCE.getDocumentRoot(msv);
	  if (documentRoot != null) {
		 List<Import> imports = documentRoot.getImports();
		 if (imports != null) {
			 Iterator<Import> iter = imports.iterator();
			// The loop stops at the first import in the type's namespace with a non-empty
			// location. If none matches, importLocation keeps the location of the last import.
			while (iter.hasNext()) {
				 Import msvImport = iter.next();
				 String importNamespace = msvImport.getNamespace();
				 if (importNamespace == null) {
					 importNamespace = "";
				 }
				 importLocation = msvImport.getLocation();
				 if (typeNS.equals(importNamespace) && importLocation != null && !"".equals(importLocation)) {
					 break;
				 }
			 }
			 Resource resource = msv.eResource();
			 if (resource != null && importLocation != null) {
				 baseProjectName = getProjectName(resource);
				 if (importLocation != null &&  !"".equals(importLocation) && 
						 resource.getURI() != null && !resource.getURI().isRelative()) {
					 importLocation = URI.createURI(importLocation,true).resolve(resource.getURI()).toString();
				 }
			 }
		 }		  
	  }
	  SharedVariableResult svResult = new SharedVariableResult(typeLocalName, importLocation, baseProjectName);
	  return svResult;

  }
  
  /**
   * Mirror of findMsvInfo for job shared variables, reading the job shared variable document's
   * imports.
   */
  private SharedVariableResult findJsvInfo(IBw6MigrationContext context,JobSharedVariable jsv) {
	  String importLocation = null;
	  String typeNS = null;
	  String typeLocalName = null;
	  String baseProjectName = null;
	  if (jsv.getType() != null) {
		  QName qName = QName.valueOf(jsv.getType());
		  if (qName != null) {
			  typeNS = qName.getNamespaceURI() ;
			  typeLocalName = qName.getLocalPart();
		  }
	  }
	  com.tibco.bw.core.model.jsv.DocumentRoot documentRoot = BWJobSharedVariablesHelper.INSTANCE.getDocumentRoot(jsv);
	  if (documentRoot != null) {
		 List<com.tibco.bw.core.model.jsv.Import> imports = documentRoot.getImports();
		 if (imports != null) {
			 Iterator<com.tibco.bw.core.model.jsv.Import> iter = imports.iterator();
			while (iter.hasNext()) {
				 com.tibco.bw.core.model.jsv.Import jsvImport = iter.next();
				 String importNamespace = jsvImport.getNamespace();
				 if (importNamespace == null) {
					 importNamespace = "";
				 }
				 importLocation = jsvImport.getLocation();
				 if (typeNS.equals(importNamespace) && importLocation != null && !"".equals(importLocation)) {
					 break;
				 }
			 }
			 Resource resource = jsv.eResource();
			 if (resource != null && importLocation != null) {
				 baseProjectName = getProjectName(resource);
				 if (importLocation != null &&  !"".equals(importLocation) && 
						 resource.getURI() != null && !resource.getURI().isRelative()) {
					 importLocation = URI.createURI(importLocation,true).resolve(resource.getURI()).toString();
				 }
			 }
		 }		  
	  }
	  SharedVariableResult svResult = new SharedVariableResult(typeLocalName, importLocation, baseProjectName);
	  return svResult;

  }
  
  /**
   * Returns the workspace project owning a platform resource URI, for example Proj for
   * /Proj/Schemas/x.xsd. When the workspace file has no project, the first path segment is used
   * instead. URIs that are not platform URIs give null.
   */
  protected String getProjectName(Resource baseResource) {
		if (baseResource!=null) {
			URI baseResourceURI = baseResource.getURI();
			if (baseResourceURI!=null) {
				String platformResourcePath = baseResourceURI.toPlatformString(true);
				if (platformResourcePath!=null) {
					IFile baseResourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(platformResourcePath));
					if (baseResourceFile !=null && baseResourceFile.getProject()!=null) {
						return baseResourceFile.getProject().getName();
					} else {
						// Example of the fallback: /Proj/Schemas/x.xsd loses its leading slash and
						// gives Proj; a path with no further slash gives null.
						if (platformResourcePath.startsWith("/") && platformResourcePath.length() > 1) {
							platformResourcePath = platformResourcePath.substring(1);
						}
						int index = platformResourcePath.indexOf("/");
						if (index > 0) {
							return platformResourcePath.substring(0, index);
						}
					}
				}
			}
		}
		return null;
	}

  /**
   * True only when a process-level variable accepted by isVariable has the same name; scope-level
   * variables are not considered.
   */
  private boolean isProcessVariable(IBw6MigrationContext context, Variable variable) {
	  org.eclipse.bpel.model.Process process = context.get6xProcess();
	  List<Variable> variables = null;
	  if (process != null) {
		  if (process.getVariables() != null) {
			  variables = process.getVariables().getChildren();
		  }
	  }
	  if (variables != null) {
		  Iterator<Variable> iter = variables.iterator();
		  
		 while (iter.hasNext()) {
			 Variable v = iter.next();
			if (BWProcessHelper.INSTANCE.isVariable(v) 
					&& variable.getName().equals(v.getName())) {
				return true;
			}
		 }
	  }
	  return false;
  }
  
  /**
   * Only call-process activities are handled. Their 5.x dynamic process name XPath, when present,
   * is converted and set as both the runtime and the design dynamic name expression, in XPath 2.0.
   */
  private void migrateExpression(IBw6MigrationContext context, Activity bw6Activity,
			String resourceType, ConfigProps configProps, ProcessReport processReport,
			ActivityReport activityReport) {
    if (resourceType.equals("ae.process.subprocess")) {
      ExtActivity extActivity = (ExtActivity)bw6Activity;
      CallProcess bw6CallProcess = (CallProcess)extActivity.getConfig();
      CallProcessActivity bw5callProcess = (CallProcessActivity)activityReport.getActivity();
      String dynamicProcessText = XiChild.getString(bw5callProcess.getConfigParms(), PROCESS_NAME_XPATH);
      if ((dynamicProcessText != null) && (!dynamicProcessText.equals(""))) {
        Expr expr = Parser.parse(dynamicProcessText);
        GVToCPMapper mapper = new GVToCPMapper(context);
        // Global variables in the expression are registered before conversion, in the same way as
        // for other expressions.
        mapper.addGVsforExpr(dynamicProcessText, this.process);
        IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
        // The converted text is used for both expressions, so design and runtime show the same
        // XPath.
        Expr nexpr = expressionConverter.convert(context, this.process, processReport, expr, null, null);
        String runtimeXPath = nexpr.toString();
        org.eclipse.bpel.model.Expression runtimeExpression = BPELFactory.eINSTANCE.createExpression();
        runtimeExpression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
        runtimeExpression.setBody(runtimeXPath);
        bw6CallProcess.setDynamicNameExpression(runtimeExpression);
        DesignExpression designExpression = ExtensionsFactory.eINSTANCE.createDesignExpression();
        org.eclipse.bpel.model.Expression expression = BPELFactory.eINSTANCE.createExpression();
        expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
        expression.setBody(runtimeXPath);
        designExpression.setExpression(expression);
        bw6CallProcess.setDynamicNameDesignExpression(designExpression);
      }
    }
  }
  
  
  /**
   * Fault element declarations are stored in the context by target namespace and name; createCatch
   * later looks them up by the 5.x catch QName.
   */
  private void addActivityFaultDeclarationsToContext(IBw6MigrationContext context, IBw6ActivityTypeSignature bw6ActivitTypeSignature, boolean isSynchronous)
  {
    List<XSDElementDeclaration> faultElementDecls = bw6ActivitTypeSignature.getActivityFaultElementDecls();
    if (faultElementDecls != null)
    {
      Iterator iterator = faultElementDecls.iterator();
      while (iterator.hasNext())
      {
        XSDElementDeclaration faultElementDecl = (XSDElementDeclaration)iterator.next();
        context.addActivityFaultElementDeclaration(new QName(faultElementDecl.getTargetNamespace(), faultElementDecl.getName()), faultElementDecl);
      }
    }
    // Synchronous signal-in activities additionally declare the internal activity timeout fault.
    if (isSynchronous)
    {
      XSDElementDeclaration internalXsdElement = InternalExceptionSchema.getActivityTimeoutFault();
      context.addActivityFaultElementDeclaration(new QName(internalXsdElement.getTargetNamespace(), internalXsdElement.getName()), internalXsdElement);
    }
  }
  
  /**
   * Walks the process imports and makes sure each imported resource has contents. Relative
   * locations are resolved against the process URI and loaded through the resource set, and an
   * empty resource is unloaded and loaded again.
   */
  private void checkProcessReferenceResources(IBw6MigrationContext context, org.eclipse.bpel.model.Process process)
  {
    EList<org.eclipse.bpel.model.Import> imports = process.getImports();
    for (org.eclipse.bpel.model.Import imp : imports)
    {
      String location = imp.getLocation();
      if ((location != null) && (!location.equals("")))
      {
        Resource processResource = imp.eResource();
        if (processResource != null)
        {
          URI processURI = processResource.getURI();
          if (processURI != null)
          {
            URI locationURI = URI.createURI(location);
            if (locationURI != null)
            {
              // Only an absolute, hierarchical process URI can resolve a relative location;
              // otherwise the location is used as given.
              if ((processURI.isHierarchical()) && (!processURI.isRelative()) && (locationURI.isRelative())) {
                locationURI = locationURI.resolve(processURI);
              }
              if (locationURI != null)
              {
                ResourceSet resourceSet = processResource.getResourceSet();
                if (resourceSet != null)
                {
                  // The true flag loads the resource when it is not loaded yet.
                  Resource resource = resourceSet.getResource(locationURI, true);
                  if (resource != null)
                  {
                    EList<EObject> contents = resource.getContents();
                    if ((contents != null) && (contents.size() == 0))
                    {
                      resource.unload();
                      try
                      {
                        // A failed reload is logged and the resource stays unloaded.
                        resource.load(new HashMap());
                      }
                      catch (Exception ex)
                      {
                        context.getLogger().error(ex.getMessage(), ex);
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
  
  /**
   * No transient schema URI means nothing to release. getResource with false never loads, so only
   * a resource already in the set is unloaded.
   */
  private void unloadTransientActivityInlineSchemaResource(IBw6MigrationContext context, ActivityReport activityReport)
  {
    String processURIStr = MigrationUtils.createProcessURIForTransientActivityInlineSchema(context, activityReport);
    if (processURIStr == null) {
      return;
    }
    try
    {
      Resource transientProcessSchemaRes = context.getResourceSet().getResource(URI.createFileURI(processURIStr), false);
      if (transientProcessSchemaRes != null) {
        transientProcessSchemaRes.unload();
      }
    }
    catch (Exception ex)
    {
      context.getLogger().error(ex.getLocalizedMessage(), ex);
    }
  }
  
  /**
   * A signal-in receives into an existing conversation: its output becomes pipeline data, the
   * vprop namespace is declared on the first inline WSDL definition, a conversation correlation
   * set is created and every correlation is marked as not initiating, and then mappings and
   * configuration are migrated.
   */
  private void migrateSignalInMappings(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, String resourceType, ConfigProps configProps, ReceiveEvent receiveEvent, ProcessReport processReport)
  {
    BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(receiveEvent);
    if (activitySignExtension != null)
    {
      Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(receiveEvent);
      
      // The registered signature is used here, without the migrator-specific variants of
      // getBw6ActivitySignature.
      BWActivitySignature activitySignature = activitySignExtension.getActivitySignature(null);
      try
      {
        IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature, configuration);
        addActivityOutputToMappertInputPipeline(context, activityReport, receiveEvent, bw6ActivitTypeSignature);
      }
      catch (Exception ex)
      {
        context.getLogger().error(ex.getMessage(), ex);
      }
    }
    Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(this.process, true);
    EList definitions = bxTypes.getDefinitions();
    if ((definitions != null) && (definitions.size() > 0))
    {
      Definition definition = (Definition)definitions.get(0);
      // The namespace is added only when no prefix is bound to it yet.
      String varPropPrefix = definition.getPrefix("http://docs.oasis-open.org/wsbpel/2.0/varprop");
      if (varPropPrefix == null) {
        definition.addNamespace("vprop", "http://docs.oasis-open.org/wsbpel/2.0/varprop");
      }
    }
    CorrelationSet correlationSet = BWConversationDesignHelper.INSTANCE.createActivityConversation(receiveEvent, true);
    Correlations correls = receiveEvent.getCorrelations();
    EList<Correlation> correlations = correls.getChildren();
    // In BPEL, initiate no means the correlation set must already have been initiated elsewhere,
    // so the signal-in joins a conversation instead of starting one.
    for (Correlation correlation : correlations) {
      correlation.setInitiate("no");
    }
    // The mapping goes into the conversation's initiating XSLT first; the filter and input binding
    // configuration follow.
    migrateSignalInMappingToConversationInitiate(context, receiveEvent, resourceType, configProps, groupReport, activityReport, correlationSet);
    
    migrateSignalInConfiguration(context, processReport, groupReport, activityReport, receiveEvent, correlationSet);
  }
  
  /**
   * Public and static so that other classes can reuse it. Returns the process starter's resource
   * type when the starter's name equals the activity name; otherwise the passed value comes back
   * unchanged.
   */
  public static String getResourceTypeForProcessStarter(ActivityReport activityReport, GroupDefinition groupDef, ActivityDefinition actDef, String resourceType)
  {
    ProcessModel processModel = (ProcessModel)groupDef;
    ProcessStarterDefinition processStarterDef = processModel.getProcessStarter();
    if ((processStarterDef != null) && (processStarterDef.getName().equals(activityReport.getName()))) {
      resourceType = processStarterDef.getResourceType();
    }
    return resourceType;
  }
  
  /**
   * Configuration properties are read through a provider that the factory picks for this
   * activity's descriptor.
   */
  private ConfigProps buildActivityConfigProps(ActivityReport activityReport)
  {
    ActivityDescriptor activityDescriptor = new ActivityDescriptorImpl(activityReport);
    BW5ConfigPropsProviderFactory factory = new BW5ConfigPropsProviderFactory();
    ConfigPropsProvider configPropsProvider = factory.getProviderFor(activityDescriptor);
    ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);
    return configProps;
  } //$NON-NLS-1$

    /**
     * Out parameter for getIterationElementDeclaration: set to true when that method adds an
     * inline schema for the iteration element. buildIterateGroupActivity reads it afterwards.
     */
    public class GetIterationElementResult  {
        public boolean createInlineSchema = false;

        public boolean isCreateInlineSchema() {
            return createInlineSchema;
        }

        public void setCreateInlineSchema(boolean createInlineSchema) {
            this.createInlineSchema = createInlineSchema;
        }
    }

    /**
     * Converts a 5.x group into a 6.x group activity chosen by group type, then declares the
     * group's variables and correlation sets on it. Loop groups are also registered for reset. The
     * result is null for a transaction group without catch activities, whose content is built
     * straight into the transaction flow.
     */
    private Activity buildScope(IBw6MigrationContext context, Flow flow,
            ActivityReport activityReport) {
        ActivityDefinition actDef = activityReport.getActivityDefinition();
        // The group's activity definition is used as a GroupDefinition to read its properties.
        GroupDefinition grpDef = (GroupDefinition) (Object) actDef;
        ProcessReport groupReport = activityReport.getGroupReport();
        XiNode configParms = grpDef.getProperties();
        String groupType = null;
        
        // An explicit group type wins. Otherwise a repeat condition means a repeat group and an
        // error condition a repeat-on-error group, checked in that order. No match leaves
        // groupType null, which falls through to the default scope branch.
        if (Bw6MigratorUtils
                .isSetOnXiNode(configParms, ProcessModelSchema.GROUP_TYPE)) {
            groupType = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_TYPE);
        } else if (Bw6MigratorUtils.isSetOnXiNode(configParms, REPEAT_CONDITION)) {
            groupType = "repeat"; //$NON-NLS-1$
        } else if (Bw6MigratorUtils.isSetOnXiNode(configParms, ERROR_CONDITION)) {
            groupType = "errorLoop";
        }
       
        Activity scope = null;

        // Simple, critical section and unknown groups build their content directly in the scope's
        // flow; pick, if, while, iterate and both repeat types have their own builders.
        if ("simpleGroup".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        } else if ("pickFirstGroup".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
            buildPickActivity(context, (Scope) scope, groupReport, activityReport);
        } else if ("criticalSection".equals(groupType)) {
        	scope =  createCriticalSectionGroup(context,flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        } else if ("ifThenElse".equals(groupType)) {
        	scope = createScopeActivity(context, flow, activityReport);
           buildIfActivity(context, (Scope) scope, groupReport, activityReport);
        } else if ("while".equals(groupType)) {
        	scope = buildWhileActivity(context, flow, groupReport, activityReport, groupType);
        } else if ("inputLoop".equals(groupType)) {
        	scope = buildIterateGroupActivity(context, flow, groupReport,
                    activityReport);
        } else if ("repeat".equals(groupType)){
        	scope = buildRepeatGroupActivity(context, flow, groupReport, activityReport);
        } else if ("errorLoop".equals(groupType)){
        	scope = buildRepeatOnErrorGroupActivity(context, flow, groupReport, activityReport);
        } else if ("transactionGroup".equals(groupType)) {
            // A transaction group is always mapped to a bpel inline local transaction
            String xactType = 
                XiChild.getString(configParms, ProcessModelSchema.TRANSACTION_TYPE);
            // The transaction type selects the txGroup attribute of the new local transaction
            // flow.
            Flow xactFlow = createLocalTransactionGroup(context, flow, activityReport, xactType);
            boolean isScopeRequired = false;
            // if catch activity is present then we need scope to handle external faults
            for (String activityname : activityReport.getGroupReport().getActivities()) {
                ActivityReport activityReport2 = activityReport.getGroupReport().getActivity(
                        activityname);
                if(activityReport2.getActivity() instanceof CatchActivity) {
                    isScopeRequired = true;
                    break;
                }
            }
            // With a catch activity inside, a scope within the transaction flow supplies the fault
            // handlers. Without one, the group's activities go straight into the transaction flow
            // and no scope is returned.
            if(isScopeRequired) {  
                scope = createScopeActivity(context, xactFlow, activityReport);
                buildScope(context, (Scope) scope, activityReport);
            }else {
                buildFlow(context, groupReport, null, xactFlow);
            }
        } else {
            // All unmapped types go to a scope
        	scope = createScopeActivity(context, flow, activityReport);
            buildScope(context, (Scope) scope, activityReport);
        }
        
        // Without a scope, the variables go to the context's current activity scope; correlation
        // sets for a null scope are not attached.
        buildVariables(context, groupReport, scope != null ? scope : context.getActivityScope());
        buildCorrelationSets(context, groupReport, scope);
        // loop groups are registered for reset
        if(  "while".equals(groupType) ||  "inputLoop".equals(groupType) || "repeat".equals(groupType) || "errorLoop".equals(groupType))
        context.addToGroupResets(( Scope) scope);
        return scope;
    }

  
    /**
     * Converts a 5.x iterate group into a 6.x iterate group whose forEach loops over the converted
     * group-over XPath. It registers the index and iteration element as pipeline data, may add an
     * inline schema for the iteration element, turns the counter into a process variable, builds
     * the body and, when configured, accumulates output.
     */
    private Scope buildIterateGroupActivity(IBw6MigrationContext context, Flow flow,
            ProcessReport groupReport, ActivityReport activityReport) {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();

        // Set index slot
        String indexSlot = "index"; //$NON-NLS-1$
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_INDEX_SLOT);
        }

        // Set iteration type
        String groupOver = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_OVER)) {
            groupOver = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_OVER);
        }

        // Set iteration element. If none is provide then use
        // the default name
        String iterationElementName = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_ITERATION_ELEMENT_SLOT)) {
            iterationElementName = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_ITERATION_ELEMENT_SLOT);
            // An empty iteration element name is treated like a missing one.
            if ((iterationElementName != null) && iterationElementName.equals("")) {
                iterationElementName = "currentElement"; //$NON-NLS-1$
            }
        } else {
            iterationElementName = "currentElement"; //$NON-NLS-1$
        }

        // The index is registered as pipeline data with an unsignedInt element named after the
        // index slot, index by default, so expressions in the body can refer to it.
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, Map<String, IProcessPipeLineData>> activityOutputs = processMigrationContext.getProcessPipelineData();
        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
        XSDElementDeclaration counterElemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        XSDSimpleTypeDefinition counterElemType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		counterElemType = counterElemType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "unsignedInt");
        counterElemDecl.setTypeDefinition(counterElemType);
        counterElemDecl.setName(indexSlot);
        processPipeLineData.setData(counterElemDecl);
        Map<String, IProcessPipeLineData> processPipelineDataMap = new HashMap<String, IProcessPipeLineData>();
        processPipelineDataMap.put(indexSlot, processPipeLineData);
        activityOutputs.put(indexSlot, processPipelineDataMap);

        // Get the XPaths

        String designXPath = null;
        String runtimeXPath = null;
        XSDElementDeclaration iterationElementDeclaration = null;
        final GetIterationElementResult getIterationElementResult = new GetIterationElementResult();

        // The group-over expression goes through the same steps as other conditions: global
        // variables are registered, activity output schema changes applied, the expression
        // converted to 6.x, location paths adjusted again, and type casts added with any as target
        // type. The runtime XPath falls back to the design XPath.
        if (groupOver != null) {
            designXPath = groupOver;
            Expr expr = Parser.parse(designXPath);
            GVToCPMapper mapper = new GVToCPMapper(
                    context);
            mapper.addGVsforExpr(designXPath, process);
            expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context,
                    groupReport.getNamespaceMapper(),
                    Parser.parse(expr.toString()), groupReport);
            // Convert the expression for the 6.x process
            IXPathExpressionConverter expressionConverter =  new XPathExpressionConverter();
            Expr nexpr = expressionConverter.convert(context,context.get6xProcess(),groupReport,expr);
            // also fix the locationPathExpr to handle the activity output element name change 
            nexpr = XslMappingUtils.fixLocationPathExprForActivityOutputSchemaChange(context,
                    groupReport.getNamespaceMapper(),
                    nexpr, groupReport);
            designXPath = nexpr.toString();
            //Resolve variable type from variablename for typecasting expression of the variable
            List<String> variableNames = new LinkedList<String>();
            List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,
                    variableNames);
            XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
            try {
                designXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames,
                        designXPath, mapperModelWrapper, sourceTerms, "any");
                runtimeXPath = mapperModelWrapper.getXPathUsingPartVars();
            } catch (Exception ex) {
                context.getLogger().error(ex.getLocalizedMessage(), ex);
            }
            if (runtimeXPath == null) {
                runtimeXPath = designXPath;
            }

            // Try to determine the element declaration of the iteration element
            try {
            	// Any failure leaves the declaration unknown; the group is then created without
            	// one.
            	iterationElementDeclaration = getIterationElementDeclaration(context,
            			flow, iterationElementName,groupOver, activityOutputs, getIterationElementResult);
            } catch (Exception e) {
            	iterationElementDeclaration = null;
            }
            
        }
       
        Scope scope = null;
        // With a group-over and a known element the group gets both; with the expression only it
        // gets no declaration; without a group-over only the index is set.
        if (groupOver != null) {
            if (iterationElementName != null) {
                if (iterationElementDeclaration != null
                        && iterationElementDeclaration.getName() != null) {
                    scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                            designXPath, runtimeXPath, iterationElementName,
                            iterationElementDeclaration, false);
                } else {
                	scope =BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                            designXPath, runtimeXPath, iterationElementName, null, false);
                }
            } else {
            	scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot,
                        designXPath, runtimeXPath, null, null, false);
            }
        } else {
        	scope = BWGroupBuilder.INSTANCE.createIterateGroup(flow, indexSlot, false);
        }
        
        // For Migration always make sure Variables are Global even if shared variable is not defined in Bw5.* module
        // This is to support data Pipeline passing
        BWGroupBuilder.ITERATE.setGlobal(scope, BWGroupBuilder.ITERATE.getCurrentElementVariable(scope), false);

        
        // Add the inline schema only if createInlineSchema is true
        if (iterationElementDeclaration != null && 
        		getIterationElementResult.isCreateInlineSchema()) {
        	// The schema is added only when no inline schema with the same target namespace
        	// exists; an IllegalStateException from adding it is logged.
        	XSDSchema newSchema = iterationElementDeclaration.getSchema();
        	if(newSchema != null) {
        		Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
        		if(bxTypes != null) {
        			XSDSchema inlineSchema = BWProcessHelper.INSTANCE.getInlineSchema(
        					bxTypes, newSchema.getTargetNamespace());
        			if(inlineSchema == null) { 
        				try {
        					MigrationUtils.addInlineSchema(process, newSchema);
        				} catch(IllegalStateException ise) {
        					context.getLogger().error(ise.getLocalizedMessage(), ise);
        				}
        			}
        		}
        	}
        }

        // Explicitly set the counter values to be interpreted as a xpath1.0
        // expression
        ForEach forEach = (ForEach) scope.getActivity();
        Expression expression = forEach.getStartCounterValue();
        if (expression != null)
            expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
        expression = forEach.getFinalCounterValue();
        if (expression != null)
            expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");

        // The iterate group nests as scope, forEach, scope, flow, and these casts rely on that
        // shape.
        Scope forEachScope = (Scope) forEach.getActivity();
        Flow forEachFlow = (Flow) forEachScope.getActivity();

        // The int type is resolved, or created when resolution fails.
        XSDSimpleTypeDefinition xsdType;
        XSDSimpleTypeDefinition temp = XSDHelper.INSTANCE
                .resolveSimpleTypeDefinition("int"); //$NON-NLS-1$
        if(temp ==null){
            xsdType = XSDBuilder.INSTANCE.createSimpleTypeDefinition("int");
        } else {
            xsdType = temp;
        }
        // The counter becomes a process-level int variable. The original counter name is recorded
        // on the scope first, and then the forEach counter takes whatever name the new process
        // variable received.
        Variable indexVariable = forEach.getCounterName();
        String odlIndexName = forEach.getCounterName().getName();
        BWProcessBuilder.INSTANCE.setIndexScopeOriginalName(scope, odlIndexName);
        Variable variable = BWProcessBuilder.INSTANCE.createVariable(process, odlIndexName, false);
        variable.setType(xsdType);
        indexVariable.setName(variable.getName());
        forEach.setCounterName(indexVariable);
        // Indicating index scope for creation on Activity
        BWProcessBuilder.INSTANCE.setIndexScopeLevel(scope, "true");
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()), activityReport.getName());
        // The scope takes the mangled group name, and the name map keeps the original.
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        Element forEachElem = forEach.getElement();
        // A forEach without its own DOM element borrows the element of the flow's container,
        // whether Process or Scope.
        if (forEachElem == null ) {
        	EObject container = flow.eContainer();
        	if (container instanceof Process) {
                forEach.setElement(((Process) flow.eContainer()).getElement());
        	} else if(container instanceof Scope) {
        		forEach.setElement(((Scope) flow.eContainer()).getElement());
        	}
        }
        

        ProcessReport gpr = activityReport.getGroupReport();

        // The body is built only when the group has a report.
        if (gpr != null) {
            buildFlow(context, groupReport, scope, forEachFlow);
        }

        // Since the read and write variables are interpreted as
        // the same variable in 6.x, for those scenerios where the
        // accumulate output flag is set, we set the output of the
        // iterate to cover this by setting the output of the iterate
        // to be the input+output of all the activities
        String accumulateOutput = "false"; //$NON-NLS-1$
        if (Bw6MigratorUtils.isSetOnXiNode(configParms,
                ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms,
                    ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }

        // Only the exact text true enables accumulation.
        if (accumulateOutput.equals("true")) { //$NON-NLS-1$
            buildGroupAccumulateOutput(context,  configParms, forEachFlow);
        }
        
       
        return scope;

    }

	/*
	 * Works out the element declaration used as the iteration element for a
	 * group-over expression.
	 */
	private XSDElementDeclaration getIterationElementDeclaration(
			IBw6MigrationContext context,
			Flow flow,
			String iterationElementName, String groupOverIn,
			Map<String, Map<String, IProcessPipeLineData>> activityOutputs,
			GetIterationElementResult getIterationElementResult) {
		
		String groupOver = groupOverIn;
		
		Expr groupOverExpr = Parser.parse(groupOver);
		
		// For an if expression, the second child is used as the group-over.
		if (groupOverExpr instanceof IfExpr){
			IfExpr ifExpr = (IfExpr)groupOverExpr;
			Expr[] children = ifExpr.getChildren();
			if (children!=null && children.length > 1)
				groupOverExpr = children[1];
		}
		
		
		// For either tokenize function, the first argument replaces both the expression and its
		// text.
		if (groupOverExpr instanceof FunctionCallExpr) {
			FunctionCallExpr fexpr = (FunctionCallExpr) groupOverExpr;
			if (XslMappingUtils.isTibxTokenizeFunc(fexpr, context.get6xProcess(), context.get5xProcessReport())
					|| XslMappingUtils.isTibxTokenizeAllowEmptyFunc(fexpr,
							context.get6xProcess(),
							context.get5xProcessReport())) {
				Expr[] children = fexpr.getChildren();
				if (children != null && children.length > 0) {
					groupOverExpr = children[0];
					groupOver = groupOverExpr.toString();
				}
			}
		}
		
		// Only location paths are resolved. The activity named at the start of the path must have
		// pipeline data; that data is copied under the iteration element name so the body can
		// refer to the iteration element.
		if (groupOverExpr instanceof LocationPathExpr){
			String name = Bw6MigratorUtils.extractActivityOutputName(context, groupOverExpr);
			Map<String, IProcessPipeLineData> e = activityOutputs.get(name);
			if (e != null){
				IProcessPipeLineData d = e.get(name);
				EObject data = d.getData();
				if (data != null) {
					IProcessPipeLineData dd = new ProcessPipeLineData();
					dd.setData(data);
					Map<String,IProcessPipeLineData> m = new HashMap();
					m.put(iterationElementName, dd);
					activityOutputs.put(iterationElementName, m);
					// Only the last step of the path is kept. Example: $Parse/root/pfx:Item[1]
					// gives pfx:Item, which splits into prefix pfx, resolved through the 5.x
					// namespace mapper, and local name Item.
					String[] gparts = groupOver.split("/");
					if (gparts != null && gparts.length > 0) {
						String groupOverElem = convertGroupElement(groupOver);
						String groupOverElemns = null;
						String groupOverElemnm = null;

						//step into last element only
						while (groupOverElem.contains("/")) {
							groupOverElem = convertGroupElement(groupOverElem);
						}
						// 5x ProcessReport
						ProcessReport processReport = context.get5xProcessReport();
						// Without a 5.x report or namespace mapper the prefix cannot be resolved,
						// so no declaration is returned.
						if (null == processReport) {
							return null;
						}
						// Namespace Importer
						NamespaceImporter namespaceImporter = processReport.getNamespaceMapper();
						if(null == namespaceImporter) {
							return null;
						}
						// A prefix the mapper does not know leaves the namespace null, as does an
						// unprefixed step.
						String[] v = groupOverElem.split(":");
						if (v != null){
							if (v.length == 2){
								String prefix = v[0];
								try{
								groupOverElemns = namespaceImporter.getNamespaceURIForPrefix(prefix);
								}catch (PrefixToNamespaceResolver.PrefixNotFoundException e3){
								groupOverElemns = null;
								}
								groupOverElemnm = v[1];
							}else if (v.length == 1){
								groupOverElemnm = v[0];
							}
							if (groupOverElemnm != null){
								if (data instanceof XSDElementDeclaration){
									XSDElementDeclaration elemDecl = (XSDElementDeclaration)data;
									
									// The element is resolved again in the schema of the
									// activity's input variable when the target namespaces match
									// (both null, or equal); otherwise in the schema of its output
									// variable. This way the element comes from the schema the 6.x
									// variables use.
									Activity activity = MigrationUtils.getFlowActivity(flow,name);
									if (activity instanceof ActivityExtension) {
										ActivityExtension activityExtension = (ActivityExtension) activity;
										 Variable ivar = null;
										 String ivarname = activityExtension.getInputVariable();
										 if (ivarname != null) {
											 ivar = MigrationUtils.getVariable(context, ivarname);
										 }
										 Variable ovar = null;
										 String ovarname = activityExtension.getOutputVariable();
										 if (ovarname != null) {
											 ovar = MigrationUtils.getVariable(context, ovarname);
										 }
										 
										 boolean setUsingIvar = false;
										 if (ivar != null) {
											// if a schemaElement original namespace and target namespace is same...
											XSDElementDeclaration xsdElement = ivar.getXSDElement();
											XSDSchema schema1 = xsdElement.getSchema();
											XSDSchema schema2 = elemDecl.getSchema();
											if ( ( schema1 != null && schema2 != null )
													&& ((schema1.getTargetNamespace() == null 
													&& schema2.getTargetNamespace() == null) || (schema1.getTargetNamespace() != null
													&& schema1.getTargetNamespace().equals(schema2.getTargetNamespace()))))
											{
												elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
												setUsingIvar = true;
											}
											
										}
										if (ovar != null && !setUsingIvar) {
											XSDElementDeclaration xsdElement = ovar.getXSDElement();
											try{
												XSDSchema schema1 = xsdElement.getSchema();
												XSDSchema schema2 = elemDecl.getSchema();
												if ( ( schema1 != null && schema2 != null )
														&& schema1.getTargetNamespace() != null 
														&& (schema1.getTargetNamespace().equals(schema2.getTargetNamespace())))
												{
													elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
												}
											}catch (Exception e2){
												e2.printStackTrace();
											}
										}
										 
									} else if (activity instanceof ReceiveEvent) {
										ReceiveEvent starterActivity = (ReceiveEvent) activity;
										 Variable ovar = null;
										 String ovarName = null;
										 if (starterActivity.getVariable() != null) {
											 ovarName = starterActivity.getVariable().getName();
										 }
										 if (ovarName != null) {
											 ovar = MigrationUtils.getVariable(context, ovarName);
											 XSDElementDeclaration xsdElement = ovar.getXSDElement();
											 try{
													XSDSchema schema1 = xsdElement.getSchema();
													XSDSchema schema2 = elemDecl.getSchema();
													if ( ( schema1 != null && schema2 != null )
														 && (schema1.getTargetNamespace().equals(schema2.getTargetNamespace())))
													{
														elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
													}
												}catch (Exception e2){
													e2.printStackTrace();
												}
										}
									}
									
									// Finds the iteration element inside the activity's element.
									// An element found without a schema is looked up again by
									// namespace, falling back to the first lookup.
									XSDElementDeclaration iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
									if (iterElem != null){
										
										if(iterElem.getSchema() == null){
											String targetNamespace = iterElem.getTargetNamespace();
											if(targetNamespace == null){
												if(elemDecl.getSchema() != null){
													targetNamespace = elemDecl.getSchema().getTargetNamespace();
												}else
													targetNamespace = elemDecl.getTargetNamespace();
											}
											iterElem = MigrationUtils.resolveElementLookingUpSchema(context, iterElem, targetNamespace);
											if(iterElem == null)
												iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
										}
										
										// use groupOverElemns if available, to call findElementDeclaration
										
										XSDElementDeclaration elementDec = null;
										// When the element's type cannot be resolved, a wider
										// search runs: qualified name first, then local name, then
										// a local element lookup. A global match only gets an
										// import. A local match with a type and a schema is copied
										// into an inline schema under a new name. Otherwise the
										// element is taken from the activity data's schema and
										// copied.
										if ((groupOverElemns == null && iterElem.getTypeDefinition() == null) ||
											(iterElem.resolveElementDeclaration(iterElem.getTargetNamespace(), iterElem.getName()).getType() == null) ) {
											if (groupOverElemns != null){
										        elementDec = XslMappingUtils.findElementDeclaration(context, elemDecl, ExpandedName.makeName(groupOverElemns, groupOverElemnm), new HashSet());
											}
												if (elementDec == null || groupOverElemns == null || elementDec.getSchema() == null){
											        elementDec = XslMappingUtils.findElementDeclaration(context, elemDecl, ExpandedName.makeName(groupOverElemnm), new HashSet());
												}

												if(elementDec != null && elementDec.getType() == null && elementDec.getSchema() == null){
											        XSDElementDeclaration localE = XslMappingUtils.lookupLocalElement(context, groupOverElemns, groupOverElemnm);
											        if(localE != null){
											        	elementDec = localE;
											        }
												}							
												if (elementDec != null
														&& elementDec.isGlobal()){
													// A global element stays where it is; the process
													// only imports its namespace.
													MigrationUtils
															.addImport(
																	process,
																	elementDec
																			.getTargetNamespace(),
																	"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
													return elementDec;
												} else if (elementDec != null
														&& elementDec.getType() != null
														&& elementDec.getSchema() != null) {
													
													XSDSchema schema = elementDec.getSchema();
													XSDSchema newSchema = schema;
													
													// An external schema is copied into an inline schema
													// of the process. An empty target namespace is
													// replaced with one built from a fixed prefix and
													// the iteration element name.
													if (XSDUtils.isExternalSchema(schema,process)){
														newSchema = XSDUtils.createProcessInlineSchemaFromExternal(schema, process);
														
														if("".equals(newSchema.getTargetNamespace())){
															if(iterElem != null){
																String ts = "http://www.example.org/XMLSchema/Iterate/"+iterElem.getName();
																newSchema.setTargetNamespace(ts);
															}
														}												
														IFile processFile = BWResourceUtil.getIFile(process.eResource());
														String location = processFile.getLocation().toString();
														// Example: the first copy of element Item is named
														// Item_IterationElem and the next
														// Item_IterationElem1.
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem",location);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount, location);
															iterElemCount++;
														}
														
														// Records that an inline schema was added, which
														// buildIterateGroupActivity checks.
														getIterationElementResult.setCreateInlineSchema(true);
														MigrationUtils.addInlineSchema(process, newSchema);														
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);
														if (bxTypes != null) {
															XSDSchema inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());
															if (inlineSchema != null) {
																// The new schema and any inline schema already
																// present for its namespace are reconciled through
																// XSDUtils.updateSchema.
																XSDUtils.updateSchema(newSchema, inlineSchema);
															}
														}
														
														
													}else{
														String location = null;
														
														//Check if inline schema already exists
														
														Types inlineSchemas = MigrationUtils.getInlineSchemas(process);
														// An existing inline schema with the same target
														// namespace is reused instead of the element's
														// schema.
														if(inlineSchemas != null && newSchema.getTargetNamespace() != null){
															XSDSchema existingInlineSchema = MigrationUtils.getInlineSchema(inlineSchemas, newSchema.getTargetNamespace());
															if(existingInlineSchema != null){
																newSchema = existingInlineSchema;
															}
														}
														
														
														// A schema with no namespace, or with one whose text
														// contains null, gets the group namespace plus the
														// element name.
														if(schema.getTargetNamespace() == null || (schema.getTargetNamespace().indexOf("null"))  >= 0 ){
															schema.setTargetNamespace("http://www.example.org/XMLSchema/Group/"+elementDec.getName());
														}
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem", location);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount, location);
															iterElemCount++;
														}
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);														
														XSDSchema inlineSchema = null;
														if (bxTypes != null) {
															inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());															
														}
														getIterationElementResult.setCreateInlineSchema(true);
														MigrationUtils.addInlineSchema(process, newSchema);
														if (inlineSchema != null) {
															XSDUtils.updateSchema(newSchema, inlineSchema);
														}
														
													}
													
												} else {
											
													// Last resort: search the schema of the activity
													// data, including its imports, for a local element
													// of that name.
													XSDElementDeclaration elem  = getLocalElementFromSchema
															(((XSDElementDeclaration)data).getSchema(), groupOverElemnm, new HashSet<String>());
											
													if (elem != null) {
														XSDSchema schema = null;
														// For a simple-typed element the activity data's
														// schema is used; otherwise the schema that defines
														// the element's type.
														if (elem.getType() instanceof XSDSimpleTypeDefinitionImpl) {
															schema = ((XSDElementDeclaration)data).getSchema();
														} else {
															schema = ((XSDElementDeclaration)data).getSchema().resolveTypeDefinition(
																	elem.getTypeDefinition().getTargetNamespace(), 
																	elem.getTypeDefinition().getName()).getSchema();
														}
														XSDSchema newSchema = schema;
														if (XSDUtils.isExternalSchema(schema,process)){													
															newSchema = XSDUtils.createProcessInlineSchemaFromExternal(schema, process); 
														}
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem",null);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount,null);
															iterElemCount++;
														}
												
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);
												
														XSDSchema inlineSchema = null;
														if (bxTypes != null) {
															inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());															
														}
														MigrationUtils.addInlineSchema(process, newSchema);
														if (inlineSchema != null) {
															XSDUtils.updateSchema(newSchema, inlineSchema);
														}
													}
												}
										} else {
											// If it is a Schema element then add imports
											if(iterElem.getSchema() != null){
												MigrationUtils.addImport(context, iterElem.getSchema());
											}
										}
										return iterElem;
									}
								}else if (data instanceof Message){
									Message msg = (Message)data;
									Map parts = msg.getParts();
									Set entries = parts.entrySet();
									for (Iterator i = entries.iterator(); i
											.hasNext();) {
										Map.Entry entry = (Map.Entry) i.next();
										Part value = (Part) entry.getValue();
										if (value != null){
											XSDElementDeclaration elemDecl = value.getElementDeclaration();
											if (elemDecl != null){
												XSDElementDeclaration iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
												if (iterElem != null){
													MigrationUtils.addImport(process, iterElem.getTargetNamespace() != null ? iterElem.getTargetNamespace() : elemDecl.getTargetNamespace(),
															"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
													return iterElem;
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
		// Anything that is not a resolvable location path gives null.
		return null;
	}

    /**
     * Depth-first search over a schema and its imported schemas for an element declaration with
     * the given local name. processedSchemas holds imported schema locations so that each is
     * searched once, which also stops import cycles. The match is returned as a deep copy,
     * detached from its source schema.
     */
    private XSDElementDeclaration getLocalElementFromSchema(XSDSchema schema, String localElement,
            Set<String> processedSchemas) {
        if (schema == null) {
            return null;
        }

        TreeIterator<EObject> iterator = schema.eAllContents();
        while (iterator.hasNext()) {

            EObject object = iterator.next();

            if (object instanceof XSDImport && ((XSDImport) object).getResolvedSchema() != null) {
                //Check if the imported schema is processed earlier
                if(processedSchemas.contains(((XSDImport) object).getResolvedSchema().getSchemaLocation())) {
                    continue;
                }
                processedSchemas.add(((XSDImport) object).getResolvedSchema().getSchemaLocation());

                XSDElementDeclaration xsdED = getLocalElementFromSchema(((XSDImport) object).getResolvedSchema(),
                        localElement, processedSchemas);
                if (xsdED != null && xsdED.getName() != null && (xsdED.getName().equals(localElement))) {
                    return (XSDElementDeclaration) xsdED.cloneConcreteComponent(true, true);
                }

            }
            if (object instanceof XSDElementDeclaration) {
                XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
                if(xsdED != null && xsdED.getName() != null && xsdED.getName().equals(localElement)) {
                    return (XSDElementDeclaration) xsdED.cloneConcreteComponent(true, true);
                }
            }

        }
        return null;
    }

    private Scope createScopeActivity(IBw6MigrationContext context, Flow flow, ActivityReport activityReport) {
        // Creates a plain group scope in the flow, named with the mangled activity name, and
        // records the mangled-to-original mapping.
        Scope scope = BWGroupBuilder.INSTANCE.createNoneGroup(flow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        return scope;
    }

    private Flow createLocalTransactionGroup(IBw6MigrationContext context, Flow parentFlow,
            ActivityReport activityReport, String xactType) {
        // Creates a local transaction flow. JDBC and JMS transactions set the matching txGroup
        // attribute; any other type leaves it unset.
        Flow flow = BWGroupBuilder.INSTANCE.createLocalTransactionGroup(parentFlow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        flow.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        if (xactType.equals("JDBCTransaction")) {
            BWProcessBuilder.INSTANCE.setTibexAttribute(flow, "tibex:txGroup", "com.tibco.bw.palette.jdbc.txGroup");
        }
        if (xactType.equals("JMSTransaction")) {
            BWProcessBuilder.INSTANCE.setTibexAttribute(flow, "tibex:txGroup", "com.tibco.bw.palette.jms.txGroup");
        }
        return flow;
    }

    private void buildScope(IBw6MigrationContext context, Scope scope, ActivityReport activityReport) {
        // The context's activity scope points at the new scope while its flow is built, so
        // variables and faults created meanwhile go to it; the previous scope is restored
        // afterwards.
        ExtensibleElement oldActScope = context.getActivityScope();
        context.setActivityScope(scope);

        ProcessReport groupReport = activityReport.getGroupReport();
        buildFlow(context, groupReport, scope, (Flow) scope.getActivity());

        context.setActivityScope(oldActScope);

    }

    private Scope createCriticalSectionGroup(IBw6MigrationContext context, Flow flow, ActivityReport activityReport) {
        // Creates a critical section group. A scope of multiple selects a shared lock named after
        // the 5.x lock resource path; any other scope, or none, gives a non-shared lock.
        Scope scope = BWGroupBuilder.INSTANCE.createCriticalSectionGroup(flow, false);
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()),
                activityReport.getName());
        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));

        DataModel dataModel = activityReport.getActivity();
        if (dataModel instanceof CriticalSectionGroup) {
            CriticalSectionGroup criticalSectionGroup = (CriticalSectionGroup) dataModel;
            CriticalSection criticalSection = GroupCriticalSectionHelper.INSTANCE.getCriticalSection(scope);
            XiNode configParams = criticalSectionGroup.getConfigParms();
            String criticalSectionScope = XiChild.getString(configParams,
                    ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "scope"));
            if (criticalSectionScope != null) {
                if (criticalSectionScope.equals("multiple")) // $NON-NLS-1$
                {
                    criticalSection.setSharedLock(true);

                    String criticalSectionLock = XiChild.getString(configParams,
                            ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "criticalSectionLock"));
                    if (criticalSectionLock != null) {
                        // Example: /Shared/Locks/MyLock.sharedLock becomes Shared.Locks.MyLock.
                        if (criticalSectionLock.startsWith("/"))
                            criticalSectionLock = criticalSectionLock.substring(1);
                        if (criticalSectionLock.lastIndexOf(".sharedLock") != -1)
                            criticalSectionLock = criticalSectionLock.substring(0,
                                    criticalSectionLock.lastIndexOf(".sharedLock"));
                        criticalSectionLock = criticalSectionLock.replace("/", ".");
                    }
                    criticalSection.setVariableName(criticalSectionLock);

                } else {
                    criticalSection.setSharedLock(false);
                }
            } else {
                criticalSection.setSharedLock(false);
            }

        }
        return scope;
    }

    private void buildFlowForOnAlarm(IBw6MigrationContext context, ProcessReport processReport, Scope scope, Pick pick,
            Set<String> onAlarmActNames) {

        // Each onAlarm activity gets its own onAlarm branch on the pick, with a flow holding the
        // activities reached from it.
        GroupDefinition groupDef = processReport.getGroupDefinition();
        for (String onAlarmActName : onAlarmActNames) {
            Flow flow = Bw6ProcessBuilderUtils.createFlow(flowList);

            OnAlarm onAlarm = BPELFactory.eINSTANCE.createOnAlarm();
            onAlarm.setActivity(flow);
            pick.getAlarm().add(onAlarm);

            Map<Integer, Set<String>> transActs = new HashMap<>();
            TransitionDefinition[] transDef = processReport.getGroupDefinition().getTransitionsFrom(onAlarmActName);
            for (int i = 0; i < transDef.length; i++) {
                Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef[i], transActs);
            }
            for (int k = 0; k < transActs.size(); k++) {
                Set<String> activities = transActs.get(k);
                for (String activity : activities) {
                    ActivityReport activityReport = processReport.getActivity(activity);
                    buildActivity(context, flow, processReport, activityReport);
                }
            }

            // All group transitions are tried on each alarm flow; addLinksToFlow leaves out those
            // whose ends are not in it.
            TransitionDefinition[] gtransDef = groupDef.getTransitions();
            for (int j = 0; j < gtransDef.length; j++) {
                addLinksToFlow(context, processReport, scope, flow, gtransDef[j], null);
            }
        }
    }

    private void buildFlowForCatch(IBw6MigrationContext context, ProcessReport processReport,
            ExtensibleElement container, Set<String> catchActNames) {

        // Builds a catch or catch-all handler, each with its own scope and flow, for every catch
        // activity of the group, and attaches it to the container's fault handlers. The context is
        // flagged as inside a catch block for the whole build, and the finally block clears the
        // flag.
        try {
            context.setInCatchBlock(true);
            GroupDefinition groupDef = processReport.getGroupDefinition();
            String groupName = Bw6ProcessBuilderUtils.getNiceNameForProcess(groupDef.getName());
            List<String> catchActMap = new ArrayList<String>();
            Map<String, String> actExprMap = new HashMap<String, String>();
            // When the group has any catch, the _error variable is marked bw5public.
            if (!catchActNames.isEmpty()) {
                Variable _errorVar = MigrationUtils.getVariable(context, "_error");
                if (_errorVar != null) {
                    _errorVar.addExtensibilityElement(
                            BWExtensionFactory.createBWExtensionElement("tibex:bw5public", "true"));
                }
            }
            for (String catchActName : catchActNames) {
                IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
                Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
                activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(catchActName), catchActName);
                Map<Integer, Set<String>> transActs = new HashMap<>();
                TransitionDefinition[] transDef = groupDef.getTransitionsFrom(catchActName);
                Scope catchScope = BPELFactory.eINSTANCE.createScope();
                Flow catchflow = Bw6ProcessBuilderUtils.createFlow(flowList);
                // Catch flows are also tracked on their own, so buildGroupAccumulateOutput can
                // find activities inside them.
                catchFlowList.add(catchflow);
                catchScope.setActivity(catchflow);
                ActivityReport catchActReport = processReport.getActivity(catchActName);
                if (catchActReport != null) {
                    DataModel dataModel = catchActReport.getActivity();

                    // Both catch activity classes are handled alike. For a catch-all of the second
                    // class, the fault details variable name is also stored on the context for the
                    // end activity rewrite below.
                    if (dataModel instanceof com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity) {
                        com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity cthAct = (com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity) dataModel;
                        if (cthAct.isCatchAll()) {
                            setCatchAllScopeName(groupName, catchScope, catchflow);
                            createCatchAll(container, catchScope);
                        } else {
                            ExpandedName catchName = cthAct.getCatchExpandedName();
                            setCatchScopeName(groupName, catchScope, catchflow, catchName);
                            createCatch(context, container, catchScope, cthAct.getCatchExpandedName());
                        }
                    } else if (dataModel instanceof CatchActivity) {
                        CatchActivity cthAct = (CatchActivity) dataModel;
                        if (cthAct.isCatchAll()) {
                            setCatchAllScopeName(groupName, catchScope, catchflow);
                            createCatchAll(container, catchScope);
                            if (catchScope.eContainer() != null && catchScope.eContainer() instanceof CatchAll) {
                                CatchAll catchAll = (CatchAll) catchScope.eContainer();
                                String faultDetailsVariableName = BWProcessHelper.INSTANCE.getExtensibleAttribute(catchAll, "tibex:faultDetailsVar");
                                context.setCatchFaultVariableName(faultDetailsVariableName);
                            }
                        } else {
                            ExpandedName catchName = cthAct.getCatchExpandedName();
                            setCatchScopeName(groupName, catchScope, catchflow, catchName);
                            createCatch(context, container, catchScope, cthAct.getCatchExpandedName());
                        }

                    }
                }
                for (int i = 0; i < transDef.length; i++) {
                    Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef[i], transActs);
                }

                // Stays the catch scope's mangled name unless an end activity is found; it is then
                // the name the renamed end is linked under.
                String endActivityName = OutputBindingRunner.mangleActivityName(catchScope.getName());
                for (int k = 0; k < transActs.size(); k++) {
                    Set<String> activities = transActs.get(k);
                    for (String activity : activities) {
                        ActivityReport activityReport = processReport.getActivity(activity);
                        if (activityReport != null) {
                            ActivityDefinition actDef = activityReport.getActivityDefinition();
                            if (actDef != null) {
                                String resourceType = actDef.getResourceType();
                                // Nested catch activities are never copied into a catch flow.
                                if ((resourceType != null
                                        && (resourceType.equals("score.activity.catchActivity") || resourceType
                                                .equals("ae.activities.catch")))) {
                                    // Ignore this activity
                                    continue;
                                }

                                String activityName = activityReport.getName();
                                // The end activity is rebuilt in the catch flow under the name
                                // catch scope, dash, end name, so it does not clash with the main
                                // flow's end. Link ends named End are redirected to it.
                                if (Bw6ProcessBuilderUtils.isProcessEndActivity(context.get5xProcessReport(),
                                        activityName)) {
                                    endActivityName = OutputBindingRunner.mangleActivityName(catchScope.getName()) + "-"
                                            + activityName;
                                    if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow, endActivityName)) {
                                        Activity catchFlowActivity = buildActivity(context, catchflow, processReport,
                                                activityReport);
                                        // set name for flow activity so that it won't clash with end activity
                                        catchFlowActivity.setName(endActivityName);
                                        if (endActExpr != null) {
                                            // Example: $exceptiondata/msg becomes
                                            // $FaultDetails/Data/msg when no fault variable name
                                            // was recorded. The rewritten text is stored back into
                                            // endActExpr, so later catch flows start from it.
                                            if (endActExpr.toString().contains("exceptiondata")) {
                                                String faultVariable = context.getCatchFaultVariableName() != null
                                                        ? context.getCatchFaultVariableName()
                                                        : "FaultDetails";
                                                endActExpr = endActExpr.replace("exceptiondata",
                                                        faultVariable + "/Data");
                                            }
                                            updateExpression(catchFlowActivity, endActExpr);
                                        }
                                        // The schema imports of the renamed end's extra error
                                        // variable are marked to keep their location.
                                        setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(context, activityName,
                                                endActivityName);

                                    }
                                    continue;
                                }

                                if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow,
                                        OutputBindingRunner.mangleActivityName(activity))
                                        && !Bw6ProcessBuilderUtils.flowActivityExists(catchflow, activity)) {
                                    Activity act = buildActivity(context, catchflow, processReport, activityReport);
                                    // The first activity of a given name records its input
                                    // expression and has its output variable marked bw5public.
                                    // Later activities with that name during the same call take
                                    // the recorded expression.
                                    if (catchActMap.contains(act.getName())) {
                                        if (actExprMap.containsKey(act.getName())) {
                                            String expression = actExprMap.get(act.getName());
                                            updateExpression(act, expression);
                                        }
                                        continue;
                                    } else {
                                        makeActivityOutputVariablesPublic(context, act);
                                        String expression = getExpression(act);
                                        if (expression != null) {
                                            catchActMap.add(act.getName());
                                            actExprMap.put(act.getName(), expression);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Add empty activity as start activity if
                // multiple transitions for same source activity exists
                if (transDef != null && transDef.length > 1) {
                    addEmptyActivityAsCatchFlowStarter(context, processReport, catchActName, catchScope, catchflow,
                            transDef);
                }

                TransitionDefinition[] gtransDef = groupDef.getTransitions();
                for (int j = 0; j < gtransDef.length; j++) {
                    // endActivityName lets links to End reach the renamed end activity in this
                    // catch flow.
                    addLinksToFlow(context, processReport, catchScope, catchflow, gtransDef[j], endActivityName);
                }
            }
        } finally {
            context.setInCatchBlock(false);
        }
    }

    private void makeActivityOutputVariablesPublic(IBw6MigrationContext context, Activity act) {
        // Marks the activity's output variable as bw5public. Activities without an output
        // variable, or whose variable is not found on the process, are left alone.
        if (act == null) {
            return;
        }
        String varName = BWProcessHelper.INSTANCE.getOutputVariableName(act);
        if (varName != null) {
            Variable variable = MigrationUtils.getVariable(context.get6xProcess(), varName);
            if (variable != null) {
                BWProcessBuilder.INSTANCE.setVariableBW5Public(variable, true);
            }
        }
    }

    private void setImportSchemaLocationFlagForSchemaOfExtraErrorVariable(IBw6MigrationContext context,
            String activityName, String endActivityName) {
        // Looks for the extra error variable by end activity name first, then by activity name.
        // Only schemas whose namespace contains the activity error namespace have their imports
        // set to keep their location and written again.
        Variable extraErrorVar = MigrationUtils.getVariable(context, "_error_" + endActivityName);
        if (extraErrorVar == null) {
            extraErrorVar = MigrationUtils.getVariable(context, "_error_" + activityName);
        }
        if (extraErrorVar != null) {
            XSDElementDeclaration xsdElement = extraErrorVar.getXSDElement();
            if (xsdElement != null) {
                XSDSchema schema = xsdElement.getSchema();
                if (schema != null && schema.getTargetNamespace() != null && schema.getTargetNamespace()
                        .indexOf(BWExtensionElementUtil.ACTIVITY_ERROR_NS) >= 0) {
                    List<XSDSchemaContent> contents = schema.getContents();
                    for (XSDSchemaContent content : contents) {
                        if (content instanceof XSDImport) {
                            XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) content, true);
                            ((BWXSDImportImpl) content).updateElement(true);
                        }
                    }
                }
            }
        }

    }

    public String getExpression(Activity act) {
        // Returns the first non-empty Expression input binding text, else the non-empty input data
        // binding text, else null. Activities that are not ActivityExtensions give null.
        if (act instanceof ActivityExtension) {
            ActivityExtension ax = (ActivityExtension) act;
            if (ax.getInputBindings() != null && ax.getInputBindings().getInputBinding() != null) {
                for (Object obj : ax.getInputBindings().getInputBinding()) {
                    if (obj instanceof com.tibco.bx.bpelExtension.extensions.Expression) {
                        com.tibco.bx.bpelExtension.extensions.Expression ex = (com.tibco.bx.bpelExtension.extensions.Expression) obj;
                        if (ex.getText() != null && (!ex.getText().isEmpty())) {
                            return ex.getText();
                        }
                    }
                }
            }

            if (ax.getInputDataBinding() != null) {
                if (ax.getInputDataBinding().getText() != null && !ax.getInputDataBinding().getText().isEmpty()) {
                    return ax.getInputDataBinding().getText();
                }
            }

        }

        return null;
    }

    public void updateExpression(Activity act, String expression) {
        // Counterpart of getExpression: every Expression input binding gets the text, and the
        // input data binding only when it already has non-empty text.
        if (act instanceof ActivityExtension) {
            ActivityExtension ax = (ActivityExtension) act;
            if (ax.getInputBindings() != null && ax.getInputBindings().getInputBinding() != null) {
                for (Object obj : ax.getInputBindings().getInputBinding()) {
                    if (obj instanceof com.tibco.bx.bpelExtension.extensions.Expression) {
                        com.tibco.bx.bpelExtension.extensions.Expression ex = (com.tibco.bx.bpelExtension.extensions.Expression) obj;
                        ex.setText(expression);
                    }
                }
            }
            if (ax.getInputDataBinding() != null) {
                if (ax.getInputDataBinding().getText() != null && !ax.getInputDataBinding().getText().isEmpty()) {
                    ax.getInputDataBinding().setText(expression);
                }
            }
        }
    }

    private void setCatchAllScopeName(String groupName, Scope catchScope, Flow catchflow) {
        // Example: group Main gives Main-CatchAll for both the scope and the flow.
        catchScope.setName(
                OutputBindingRunner.mangleActivityName(groupName) + "-" + "CatchAll");
        catchflow.setName(
                OutputBindingRunner.mangleActivityName(groupName) + "-" + "CatchAll");
    }

    private void setCatchScopeName(String grpName, Scope catchScope, Flow catchflow, ExpandedName catchExName) {
        // Example: group Main catching FileNotFound gives Main-FileNotFound; without a fault name
        // both are just Main. Unlike setCatchAllScopeName, the group name is not mangled here.
        if (catchExName != null) {
            catchScope.setName(grpName + "-" + catchExName.getLocalName());
            catchflow.setName(grpName + "-" + catchExName.getLocalName());
        } else {
            catchScope.setName(grpName);
            catchflow.setName(grpName);
        }
    }

    private void addEmptyActivityAsCatchFlowStarter(IBw6MigrationContext context, ProcessReport groupReport, String catchActName, Scope catchScope, Flow catchflow, TransitionDefinition[] transDef) {
                    // Puts an empty activity, named with the mangled catch activity name, at index
                    // 0 of the catch flow and links it to each transition target.
                    Empty empty = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
                    empty.setName(OutputBindingRunner.mangleActivityName(catchActName));
            if (!Bw6ProcessBuilderUtils.flowActivityExists(catchflow, empty)) {
                    catchflow.getActivities().add(0, empty);
                    }
                for (int i = 0; i < transDef.length; ++i) {
                   String toActNm = transDef[i].getToActivity();
                    addLinksToFlow(context, groupReport, catchScope, catchflow, transDef[i], catchActName, toActNm, null);
                }
    }

    private void createCatch(IBw6MigrationContext context, ExtensibleElement container, Scope catchScope, ExpandedName catchExpName) {
        // Adds a catch to the fault handlers of a Process or Scope, creating them when needed; a
        // null container does nothing. When the fault has a recorded element declaration, the
        // catch gets a fault name, element and variable, and the variable and its inline schema
        // are created if missing.
        if (container == null) return;
        Catch cth = BPELFactory.eINSTANCE.createCatch();

        if (container instanceof org.eclipse.bpel.model.Process) {
            org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process)container;
            FaultHandler faultHandler = process.getFaultHandlers();
            if (faultHandler == null) {
                faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                process.setFaultHandlers(faultHandler);
            }
            process.getFaultHandlers().getCatch().add(cth);
        } else if (container instanceof Scope) {
            Scope scope = (Scope)container;
            FaultHandler faultHandler = scope.getFaultHandlers();
            if (faultHandler == null) {
                faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                scope.setFaultHandlers(faultHandler);
            }

            scope.getFaultHandlers().getCatch().add(cth);
        }

        if (catchExpName != null) {
            QName faultQName = new QName(catchExpName.getNamespaceURI(), catchExpName.getLocalName());

            // The fault variable is looked up in the current activity scope by the fault's local
            // name.
            Variable faultVariable = MigrationUtils.getVariable(context.getActivityScope(), faultQName.getLocalPart());
            XSDElementDeclaration faultElemDecl = context.getActivityFaultElementDeclaration(faultQName);

            if (faultElemDecl != null) {
                // A 5.x fault without a namespace takes the namespace of its declaration but keeps
                // its own local name; a qualified fault takes both from the declaration.
                if (catchExpName.getNamespaceURI() == null) {
                    QName qName = new QName(faultElemDecl.getTargetNamespace(), catchExpName.getLocalName());
                    cth.setFaultName(qName);
                } else {
                    cth.setFaultName(new QName(faultElemDecl.getTargetNamespace(), faultElemDecl.getName()));
                }

                if (faultVariable == null) {
                    MigrationUtils.addInlineSchema(context, faultElemDecl);
                    faultVariable = MigrationUtils.getOrCreateVariable(context, faultQName.getLocalPart(), faultElemDecl);
                }

                cth.setFaultElement(faultElemDecl);
            }
            if (faultVariable != null) {
                cth.setFaultVariable(faultVariable);
            }
        }

        // The catch scope is the catch's activity in every case, even without fault details.
        cth.setActivity(catchScope);
    }

    private void createCatchAll(ExtensibleElement container, Scope catchScope) {
        // Installs a catch-all on the Process or Scope fault handlers, creating them when needed.
        // The new catch-all and the catch scope are installed only when the handler has no
        // catch-all yet.
        if (container == null) {
            return;
        }
        CatchAll catchAll = BWProcessBuilder.INSTANCE.createCatchAll(container, true);

             if (container instanceof org.eclipse.bpel.model.Process) {
                 org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process)container;
                 FaultHandler faultHandler = process.getFaultHandlers();
                 if (faultHandler == null) {
                     faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                     process.setFaultHandlers(faultHandler);
                 }
                 CatchAll cthAll = faultHandler.getCatchAll();
                 if (cthAll == null) {
                     faultHandler.setCatchAll(catchAll);
                     catchAll.setActivity(catchScope);
                 }
              } else if (container instanceof Scope) {
                  Scope scope = (Scope)container;
                  FaultHandler faultHandler = scope.getFaultHandlers();
                 if (faultHandler == null) {
                     faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
                     scope.setFaultHandlers(faultHandler);
                 }
                      CatchAll cthAll = faultHandler.getCatchAll();
                      if (cthAll == null) {
                          faultHandler.setCatchAll(catchAll);
                      catchAll.setActivity(catchScope);
                  }
             }
      }

    private void buildIfActivity(IBw6MigrationContext context, Scope scope, ProcessReport processReport, ActivityReport activityReport) {
        // Maps an if group to a BPEL if in the scope. Transitions out of the group's start become
        // branches: the first non-error one is the if condition, ##OTHERWISE the else, ##ERROR a
        // catch-all around the if, and any other an elseif. Example: c1, ##OTHERWISE, c2 gives if
        // c1, else, elseif c2.
        Scope ifScope = null;
        Flow catchAllFlow = null;
        If ifAct = BPELFactory.eINSTANCE.createIf();

        ifAct.setName(activityReport.getName());

        scope.setActivity(ifAct);

        ProcessReport gpr = activityReport.getGroupReport();
        if (gpr != null) {
            TransitionDefinition[] transDef = gpr.getGroupDefinition().getTransitionsFrom("start");
            if ((transDef != null) && (transDef.length > 0)) {
                for (int i = 0; i < transDef.length; ++i) {
                    String transitionCondition = transDef[i].getExpression();

                    // The first transition always becomes the if condition unless it is the error
                    // transition.
                    if ((i == 0) && (!("##ERROR".equals(transitionCondition)))) {
                        Flow ifFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        ifAct.setActivity(ifFlow);

                        Condition condition = BPELFactory.eINSTANCE.createCondition();
                        condition.setBody(transitionCondition);
                        ifAct.setCondition(condition);

                        // Each branch flow holds the activities reached from its transition,
                        // linked among themselves.
                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, ifFlow, transDef[i]);
                    } else if ("##OTHERWISE".equals(transitionCondition)) {
                        Else els = BPELFactory.eINSTANCE.createElse();

                        Flow elsFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        els.setActivity(elsFlow);
                        ifAct.setElse(els);

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, elsFlow, transDef[i]);
                    } else if ("##ERROR".equals(transitionCondition)) {
                        catchAllFlow = Bw6ProcessBuilderUtils.createFlow(flowList);

                        // The error branch wraps the if in its own scope, whose catch-all runs the
                        // error flow; below, the wrapper replaces the if as the scope's activity.
                        ifScope = BPELFactory.eINSTANCE.createScope();
                        ifScope.setName(ifAct.getName());
                        ifScope.setActivity(ifAct);

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, catchAllFlow, transDef[i]);
                    } else {
                        ElseIf elseIf = BPELFactory.eINSTANCE.createElseIf();

                        Flow elsIfflow = Bw6ProcessBuilderUtils.createFlow(flowList);
                        elseIf.setActivity(elsIfflow);
                        ifAct.getElseIf().add(elseIf);

                        if (transitionCondition != null) {
                            Condition condition = BPELFactory.eINSTANCE.createCondition();
                            condition.setBody(transitionCondition);
                            elseIf.setCondition(condition);
                        }

                        buildFlowForGroup(context, activityReport.getGroupReport(), scope, elsIfflow, transDef[i]);
                    }
                }
            } else {
                // A group with no transitions out of start puts everything into the else branch:
                // the activities reached from the first starter, then the orphans.
                Else els = BPELFactory.eINSTANCE.createElse();

                Flow elsFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                els.setActivity(elsFlow);
                ifAct.setElse(els);

                List<String> starters = new ArrayList();
                buildActivitiesWithNoInboundLinks(gpr, starters);
                if ((starters != null) && (starters.size() > 0)) {

                    transDef = gpr.getGroupDefinition().getTransitionsFrom(starters.get(0));
                    for (int i = 0; i < transDef.length; ++i) {
                        buildFlowForGroup(context, gpr, scope, elsFlow, transDef[i]);
                    }
                }

                buildFlowForOrphanedActivities(context, gpr, elsFlow);
            }
        }

        if (catchAllFlow != null) {
            CatchAll catchAll = BPELFactory.eINSTANCE.createCatchAll();
            catchAll.setActivity(catchAllFlow);

            FaultHandler faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
            faultHandler.setCatchAll(catchAll);

            ifScope.setFaultHandlers(faultHandler);

            scope.setActivity(ifScope);
        }

        // Catch handlers come from the enclosing report and attach to the scope.
        Set<String> catchActNames = buildCatchActivityNames(processReport);
        buildFlowForCatch(context, processReport, scope, catchActNames);
    }

    private void buildPickActivity(IBw6MigrationContext context, Scope scope, ProcessReport processReport, ActivityReport activityReport)
    {
        // Maps a pick-first group to a BPEL pick. Each transition out of start gets an onMessage
        // with its own flow plus the group's orphans; without such transitions a single onMessage
        // holds everything. onAlarm and catch activities of the enclosing report get alarm and
        // catch flows.
        Pick pick = BWProcessBuilder.INSTANCE.createPick(scope);
        scope.setActivity(pick);

        ProcessReport gpr = activityReport.getGroupReport();

        if (gpr != null)
        {

            TransitionDefinition[] transDef = gpr.getGroupDefinition().getTransitionsFrom("start");
            if ((transDef != null) && (transDef.length != 0))
            {
                for (int i = 0; i < transDef.length; ++i) {
                    OnMessage onMsg = BPELFactory.eINSTANCE.createOnMessage();
                    Flow onMsgFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                    onMsg.setActivity(onMsgFlow);

                    pick.getMessages().add(onMsg);

                    buildFlowForGroup(context, gpr, scope, onMsgFlow, transDef[i]);

                    buildFlowForOrphanedActivities(context, gpr, onMsgFlow);
                }
            }
            else
            {
                List<String> starters = new ArrayList();
                buildActivitiesWithNoInboundLinks(gpr, starters);

                OnMessage onMsg = BPELFactory.eINSTANCE.createOnMessage();
                Flow onMsgFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
                onMsg.setActivity(onMsgFlow);
                pick.getMessages().add(onMsg);
                if ((starters != null) && (starters.size() > 0)) {

                    transDef = gpr.getGroupDefinition().getTransitionsFrom(starters.get(0));
                    for (int i = 0; i < transDef.length; ++i) {
                        buildFlowForGroup(context, gpr, scope, onMsgFlow, transDef[i]);
                    }
                }
                buildFlowForOrphanedActivities(context, gpr, onMsgFlow);
            }
        }

        Set<String> catchActNames = new HashSet<>();
        Set<String> onAlarmActNames = new HashSet<>();
        String[] actNms = processReport.getActivities();
        for (int i = 0; i < actNms.length; ++i) {
            String activityName = actNms[i];
            ActivityReport actRep = processReport.getActivity(activityName);
            ActivityDefinition actDef = actRep.getActivityDefinition();
            String resourceType = actDef.getResourceType();
            if (resourceType != null) {

                // Catch and onAlarm activities are collected from the enclosing report, not from
                // the group's own report.
                if ((resourceType.equals("score.activity.catchActivity"))
                        || (resourceType.equals("ae.activities.catch"))) {
                    catchActNames.add(activityName);
            } else if (resourceType.equals("score.activity.onAlarmActivity")) {
                onAlarmActNames.add(activityName);
                }
            }
        }

        buildFlowForOnAlarm(context, processReport, scope, pick, onAlarmActNames);
        buildFlowForCatch(context, processReport, scope, catchActNames);
    }

    private Scope buildWhileActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport, ActivityReport activityReport, String groupType)
    {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();
        String indexSlot = "i";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        // Maps a while group to the while created by BWGroupBuilder, which may sit inside a
        // sequence. The scope and the while take the mangled group name, the condition is
        // converted when configured, and the body is built into the while's flow.
        Scope scope = BWGroupBuilder.INSTANCE.createWhileGroup(flow, indexSlot, false);
        Activity groupActivity = scope.getActivity();
        While whl = null;

        if (groupActivity instanceof Sequence) {
            Sequence seq = (Sequence)scope.getActivity();
            EList<Activity> activities = seq.getActivities();
            for (Activity activity : activities) {
                if (activity instanceof While) {
                    whl = (While)activity;
                    break;
                }
            }
        }
        else if ((groupActivity instanceof While)) {
            whl = (While)groupActivity;
        }

        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
        activityNcNameToNameMap.put(OutputBindingRunner.mangleActivityName(activityReport.getName()), activityReport.getName());

        scope.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));
        whl.setName(OutputBindingRunner.mangleActivityName(activityReport.getName()));

        // Only a configured while condition is converted; otherwise the while keeps the condition
        // BWGroupBuilder gave it.
        if (("while".equals(groupType)) &&
                (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_WHILE_CONDITION))) {
            String whileCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_WHILE_CONDITION);
            Bw6MigratorUtils.setGroupCondition(context, processReport, whl, whileCondition);
        }

        ProcessReport groupReport = activityReport.getGroupReport();
        Flow whileFlow = (Flow)whl.getActivity();
        if (groupReport != null) {
            buildFlow(context, groupReport, scope, whileFlow);
        }

        String accumulateOutput = "false";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }
        if (accumulateOutput.equals("true")) {
            buildGroupAccumulateOutput(context, configParms, whileFlow);
        }
        return scope;
    }

    private Scope buildRepeatGroupActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport, ActivityReport activityReport)
    {
        DataModel dataModel = activityReport.getActivity();
        XiNode configParms = dataModel.getConfigParms();
        String indexSlot = "index";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        String activityName = activityReport.getName();
        // Maps a repeat group to a repeatUntil inside the group scope. The scope's variables
        // become pipeline data before the body is built, and the condition is set only after the
        // body. The loop counter is then moved to process level and marked as not internal.
        Scope scope = BWGroupBuilder.INSTANCE.createRepeatGroup(flow, indexSlot, false);

        scope.setName(OutputBindingRunner.mangleActivityName(activityName));
        addGroupScopeVariablesToPipeLineData(context, scope);
        Activity groupActivity = scope.getActivity();
        RepeatUntil repeatUntil = null;

        if (groupActivity instanceof Sequence) {
            Sequence seq = (Sequence)scope.getActivity();
            EList<Activity> activities = seq.getActivities();
            for (Activity activity : activities) {
                if (activity instanceof RepeatUntil) {
                    repeatUntil = (RepeatUntil)activity;
                    break;
                }
            }
        }
        else if ((groupActivity instanceof RepeatUntil)) {
            repeatUntil = (RepeatUntil)groupActivity;
        }
        repeatUntil.setName(OutputBindingRunner.mangleActivityName("repeatUntil"));

        ProcessReport groupReport = activityReport.getGroupReport();
        Flow repeatFlow = (Flow)repeatUntil.getActivity();
        if (groupReport != null) {
            // Example: group Loop names its body flow LoopFlow, mangled.
            repeatFlow.setName(OutputBindingRunner.mangleActivityName(activityName + "Flow"));
            buildFlow(context, groupReport, scope, repeatFlow);
        }

        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_REPEAT_CONDITION)) {
            String repeatCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_REPEAT_CONDITION);
            Bw6MigratorUtils.setGroupCondition(context, groupReport, repeatUntil, repeatCondition);
        }

        String accumulateOutput = "false";
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT)) {
            accumulateOutput = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACCUMULATE_OUTPUT);
        }
        if (accumulateOutput.equals("true")) {
            buildGroupAccumulateOutput(context, configParms, repeatFlow);
        }
        Variable variable = BWProcessHelper.INSTANCE.getCounterVariable(repeatUntil);
        // The counter is marked as not internal before it is moved, so it stays visible as a
        // process variable.
        variable.addExtensibilityElement(
                BWExtensionFactory.createBWExtensionElement("sca-bpel:internal", String.valueOf(Boolean.valueOf(false))));
        BWProcessBuilder.INSTANCE.moveVariable(variable, this.process);
        BWProcessBuilder.INSTANCE.setIndexScopeLevel(scope, String.valueOf(Boolean.valueOf(true)));

        return scope;
    }
 
    private void buildGroupAccumulateOutput(
			IBw6MigrationContext context, 
			XiNode configParms,
			Flow repeatFlow) {
    	// Implements accumulate output for loop groups. The group end is replaced at the same
    	// position by an accumulating end named after the output slot, whose output variable holds
    	// the group's output, and the chosen activity's output is accumulated into it.
    	String outputSlotName = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_OUT_SLOT)) {
            outputSlotName = XiChild.getString(configParms, ProcessModelSchema.GROUP_OUT_SLOT);
        }
        List<Activity> activitiesToAccumulate = new LinkedList<Activity>();
        String activityOutputName = null;
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ACTIVITY_OUTPUT_NAME)) {
        	activityOutputName = XiChild.getString(configParms, ProcessModelSchema.GROUP_ACTIVITY_OUTPUT_NAME);
        	// The accumulated activity is looked for in the loop flow, then in the catch flows; if
        	// it is in neither, a null entry goes into the list.
        	if (Bw6ProcessBuilderUtils.getActivity(repeatFlow, OutputBindingRunner.mangleActivityName(activityOutputName)) == null) {
		        boolean found = false;
		        for (Flow catchflow : catchFlowList) {
		            if (Bw6ProcessBuilderUtils.getActivity(catchflow, OutputBindingRunner.mangleActivityName(activityOutputName)) != null){
		            	activitiesToAccumulate.add(Bw6ProcessBuilderUtils.getActivity(catchflow, OutputBindingRunner.mangleActivityName(activityOutputName)));
		                found = true;
		                break;
		            }
		        }
		        if (!found)
		        	activitiesToAccumulate.add(null);
        	} else {
        		activitiesToAccumulate.add(Bw6ProcessBuilderUtils.getActivity(repeatFlow, OutputBindingRunner.mangleActivityName(activityOutputName)));
        	}
        }

        org.eclipse.bpel.model.Variable accumOutputVariable = null;
        Activity groupEnd = BWProcessHelper.INSTANCE.getGroupEndActivity(repeatFlow);
        if ((groupEnd != null) && !BWProcessHelper.INSTANCE.isAccumulateEnd(groupEnd)) {
			int index = repeatFlow.getActivities().indexOf(groupEnd);
			try {
				Activity newGroupEnd = BWGroupBuilder.INSTANCE.createLoopGroupEndActivity(repeatFlow, index);
		        XSDSchema inlineSchema = null;
		        // After the loop, inlineSchema is the last inline schema of the process.
		        if(BWProcessHelper.INSTANCE.getBxTypes(process, true).getSchemas()!=null){
			        Iterator<XSDSchema> inlineSchemasItor = BWProcessHelper.INSTANCE.getBxTypes(process, true).getSchemas().iterator();
			        while(inlineSchemasItor.hasNext()){
			        	inlineSchema = inlineSchemasItor.next();
			        }
		        }
				// The new end takes over the old end's incoming and outgoing links, so the old end
				// can be removed afterwards without losing them.
				newGroupEnd.setSources(groupEnd.getSources());
				newGroupEnd.setTargets(groupEnd.getTargets());
				newGroupEnd.setName(outputSlotName);
	            if (newGroupEnd instanceof ActivityExtensionImpl) {
	            	ActivityExtensionImpl actExtImpl = (ActivityExtensionImpl)newGroupEnd;
	            	String outputVariableName = actExtImpl.getOutputVariable();
	            	// Create a variable to hold the overall output of the group
					org.eclipse.bpel.model.Process process = context.get6xProcess();
					// An existing process variable with the end's output name is renamed to the
					// output slot; otherwise a new one is created.
					accumOutputVariable = getProcessVariableByName(process,outputVariableName);
					if (accumOutputVariable != null) {
						accumOutputVariable.setName(outputSlotName);
					} else {
						accumOutputVariable = MigrationUtils.createVariable(process, outputSlotName, true);
					}
					EList<Variable> variables = process.getVariables().getChildren();
					// Set the output variable name of the activity end
					actExtImpl.setOutputVariable(outputSlotName);
		        	// map the output of the group activity with the accumulateOutputList of the accumulate-end activity
					addAccumulateOutputVariableToActivityOutputPipeline(
							context, 
							actExtImpl, 
							variables, 
							outputSlotName,
							activityOutputName,
							accumOutputVariable, 
							inlineSchema);
				}
			} catch (Exception exception){
	        	context.getLogger().error(exception.getLocalizedMessage(), exception);
			}
			// The old end is removed even when building the new end failed.
			repeatFlow.getActivities().remove(groupEnd);
		}
		try {
			BWGroupBuilder.INSTANCE.addAccumulateOutput(repeatFlow, activitiesToAccumulate, false);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        // The variable's element is set from whatever was registered for the output slot.
        Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(outputSlotName);
        if(processPipeLineData!=null){
            IProcessPipeLineData data  = processPipeLineData.get(outputSlotName);
            if (data != null) {
            	Object pipeLineData = data.getData();
            	if (pipeLineData instanceof XSDElementDeclaration && accumOutputVariable != null) {
            		accumOutputVariable.setXSDElement((XSDElementDeclaration)pipeLineData);
            	}
            }
        }
    }

    /**
     * Returns the first process-level variable with that name, or null.
     */
    private Variable getProcessVariableByName(org.eclipse.bpel.model.Process process, String variableName) {
		Variables vars = process.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			for (final Variable variable : variables) {
				final String name = variable.getName();
				if (name != null && name.equals(variableName))
					return variable;
			}
		}
		return null;
	}

	private void addAccumulateOutputVariableToActivityOutputPipeline(
			IBw6MigrationContext context,
			ActivityExtensionImpl actExtImpl, 
			EList<Variable> variables, 
			String outputSlotName,
			String activityOutputName,
			Variable accumOutputVariable, 
			XSDSchema inlineSchema) {
        // Makes the accumulated element hold a list of the activity's outputs. If the accumulated
        // variable's complex type has an empty model group, an element reference to the activity's
        // output, with minOccurs 0 and maxOccurs -1 meaning unbounded, is added and its schema
        // imported. Then the output slot is registered as pipeline data.
        Variable accumActivityVariable = null;
    	for (Variable variable : variables) {
			String variableName = variable.getName();
			if (variableName != null && variableName.equals(NCNameUtils.makeNCName(activityOutputName))) {
				accumActivityVariable = variable;
				break;
			}
		}
    	// A matching variable without an element triggers repairCallProcessVariables before its
    	// element is read below.
    	if (accumActivityVariable != null && accumActivityVariable.getXSDElement() == null) {
			Bw6ProcessGenerator.repairCallProcessVariables(context);
    	}

		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
        if (accumOutputVariable != null && accumActivityVariable != null) {
        	XSDElementDeclaration varElemDecl = accumOutputVariable.getXSDElement();
        	if (varElemDecl != null) {
            	XSDTypeDefinition typeDef = varElemDecl.getType();
            	if (typeDef instanceof XSDComplexTypeDefinition) {
            		XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition)typeDef;
            		XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();
            		if (complexTypeContent instanceof XSDParticle) {
            			XSDParticle complexTypeParticle = (XSDParticle)complexTypeContent;
            			XSDParticleContent particleContent = complexTypeParticle.getContent();
            			if (particleContent instanceof XSDModelGroup) {
            				XSDModelGroup modelGroup = (XSDModelGroup)particleContent;
            				EList<XSDParticle> particles = modelGroup.getContents();
            				if (particles.size() == 0) {
            					// No repeating sub-elements in complex type definition - add one
	                			XSDElementDeclaration xsdElemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
            					String schemaLocation = null;
            			        String schemaNamespace = null;
                    	    	if (accumActivityVariable.getXSDElement() != null && accumActivityVariable.getXSDElement().getSchema() != null) {
            						xsdElemDecl.setResolvedElementDeclaration(accumActivityVariable.getXSDElement());
         					       	schemaLocation = accumActivityVariable.getXSDElement().getSchema().getSchemaLocation();
         					        schemaNamespace = accumActivityVariable.getXSDElement().getSchema().getTargetNamespace();
                	    		} else if (accumActivityVariable.getMessageType() != null) {
                	    			// With a message type, the first part's element is used.
                	    			Part messagePart = accumActivityVariable.getMessageType().getEParts().get(0);
                	    			if (messagePart != null && messagePart.getElementDeclaration() != null) {
                	    				xsdElemDecl.setResolvedElementDeclaration(messagePart.getElementDeclaration());
                    					schemaLocation = messagePart.getElementDeclaration().getSchema().getSchemaLocation();
                    					schemaNamespace = messagePart.getElementDeclaration().getSchema().getTargetNamespace();
                	    			}
                	    		}
        					    // A location other than *.xsd is turned into a project-relative
        					    // URI.
        					    if (schemaLocation != null && !schemaLocation.equalsIgnoreCase("*.xsd")){
        			                schemaLocation = Bw6ProcessBuilderUtils.getProjectRelativeURI(context, schemaLocation);
        					    }
        					    if (inlineSchema == null)
        					    	inlineSchema = varElemDecl.getSchema();
        					    if(inlineSchema!=null && schemaLocation!= null){
    								BWXSDImportImpl bwxsdImport = XSDUtils.addNamespaceImportToSchema(inlineSchema, schemaNamespace, schemaLocation);
    								// The import location is recorded as an override for the
    								// accumulated variable.
    								context.getSchemaImportOverrides().put(accumOutputVariable, bwxsdImport.getSchemaLocation());
        					    }
            					XSDParticle xsdParticle = XSDFactory.eINSTANCE.createXSDParticle();
            					xsdParticle.setMinOccurs(0);
            					xsdParticle.setMaxOccurs(-1);
            					xsdParticle.setContent(xsdElemDecl);
            					particles.add(xsdParticle);
                            	Bw6MigratorUtils.processReportImplemented(context, actExtImpl);
                            	ProcessReportUtils.updateReport(actExtImpl);
            				}
            			}
            		}
            	}
                processPipeLineData.setData(varElemDecl);
                Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
                processPipelineDataMap.put(outputSlotName, processPipeLineData);
                processPipeLineDataMap.put(outputSlotName, processPipelineDataMap);
        	}
        }
	}

	/**
     * Build RepeatOnError Group activity and corresponding flow.
     * @param context
     *            the migration context
     * @param flow
     *            the parent flow
     * @param processReport          
     *          			the parent process report
     * @param activityReport
     *            the group activity being inlined
     * @return the converted scope activity.
     */
    private Scope buildRepeatOnErrorGroupActivity(IBw6MigrationContext context, Flow flow, ProcessReport processReport,
            ActivityReport activityReport) {

        ProcessReport groupReport = activityReport.getGroupReport();
        DataModel dataModel = activityReport.getActivity();
        String indexSlot = "index";
        XiNode configParms = dataModel.getConfigParms();
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_INDEX_SLOT)) {
            indexSlot = XiChild.getString(configParms, ProcessModelSchema.GROUP_INDEX_SLOT);
        }
        String activityName = activityReport.getName();
    	String designTimeXPath = null;
    	String runTimeXPath = null;
        // The error condition is converted like a transition condition and cast to boolean; the
        // runtime XPath falls back to the design XPath. Without an error condition both stay null.
        if (Bw6MigratorUtils.isSetOnXiNode(configParms, ProcessModelSchema.GROUP_ERROR_CONDITION)) {
            String groupErrorCondition = XiChild.getString(configParms, ProcessModelSchema.GROUP_ERROR_CONDITION);
        	GVToCPMapper mapper = new GVToCPMapper(context);
        	mapper.addGVsforExpr(groupErrorCondition, context.get6xProcess());
        	Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, groupReport.getNamespaceMapper(), Parser.parse(groupErrorCondition), groupReport);
	        IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
   	        Expr nexpr = expressionConverter.convert(context,context.get6xProcess(),groupReport,expr);
   	        designTimeXPath = nexpr.toString();
   	        
			List<String> variableNames = new LinkedList<>();
			List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,variableNames);
			XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

    	    try{
    	    	designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context,variableNames,designTimeXPath,mapperModelWrapper, sourceTerms, "boolean");
    	        runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
    	    }catch(Exception ex){
    	        ILogger logger = context.getLogger();
    	        logger.error(ex.getLocalizedMessage(), ex);
    	    }

            if (runTimeXPath == null)
            	runTimeXPath = designTimeXPath;

        }
        Scope scope = BWGroupBuilder.INSTANCE.createRepeatOnErrorGroup(flow, indexSlot, "", false, designTimeXPath, runTimeXPath);
		scope.setName(OutputBindingRunner.mangleActivityName(activityName));
        // The group scope's variables become pipeline data before the body is built.
        addGroupScopeVariablesToPipeLineData(context, scope);
		Activity groupActivity = scope.getActivity();
        RepeatUntil repeatUntil = null;
        if (groupActivity instanceof Sequence) {
			Sequence seq = (Sequence)scope.getActivity();
			EList<Activity> activities = seq.getActivities();
			for (final Activity activity : activities) {
				if (activity instanceof RepeatUntil) {
					repeatUntil = (RepeatUntil)activity;
					break;
				}
			}
        } else if (groupActivity instanceof RepeatUntil) {
			repeatUntil = (RepeatUntil)groupActivity;
        }
        //
        // Repeat, Scope and Flow: groups
        // a group has a repeat activity which contains a scope with a flow
        //
        Scope repeatScope = (Scope)repeatUntil.getActivity();
        Flow repeatFlow = (Flow) repeatScope.getActivity();
        // if there is a report this means that the group has activities
        if (groupReport != null) {
            repeatFlow.setName(OutputBindingRunner.mangleActivityName(activityName));
            buildFlow(context, groupReport, scope, repeatFlow);
        }
       	// The repeat condition is marked XPath 1.0.
       	Expression expression = repeatUntil.getCondition();
       	if (expression != null)
       		expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
        return scope;
    }
    
    private void addGroupScopeVariablesToPipeLineData(IBw6MigrationContext context, Scope scope) {
		// Registers every variable of the scope as pipeline data under its name: an element-typed
		// variable with its element, a type-only variable with a new element named after it.
		// Variables with neither are skipped.
		Variables vars = scope.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
	    	for (Variable variable: variables) {
	            IProcessMigrationContext processContext = context.getProcessMigrationContext();
	    		Map<String, Map<String, IProcessPipeLineData>> activityOutputs = processContext.getProcessPipelineData();
	            IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
	            XSDElementDeclaration xsdElemDecl = variable.getXSDElement();
	            if (xsdElemDecl != null) {
		            processPipeLineData.setData(xsdElemDecl);
		            Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
		            processPipelineDataMap.put(variable.getName(), processPipeLineData);
		            activityOutputs.put(variable.getName(), processPipelineDataMap);
	            } else {
	            	XSDTypeDefinition xsdTypeDef = variable.getType();
	            	if (xsdTypeDef != null) {
	            		XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
	            		elemDecl.setName(variable.getName());
	            		elemDecl.setTypeDefinition(xsdTypeDef);
			            processPipeLineData.setData(elemDecl);
			            Map<String,IProcessPipeLineData> processPipelineDataMap = new HashMap<>();
			            processPipelineDataMap.put(variable.getName(), processPipeLineData);
			            activityOutputs.put(variable.getName(), processPipelineDataMap);
	            	}
	            }
	    	}
		}
	}

	/**
     * Builds a flow for a TransitionDefinition of the given ProcessReport.
     * 
     * @param context the migration context
     * @param processReport the parent process report
     * @param scope the enclosing scope
     * @param flow the flow to build
     * @param transDef the transition definition to build from
     */
    private void buildFlowForGroup(IBw6MigrationContext context, ProcessReport processReport,
            Scope scope, Flow flow, TransitionDefinition transDef) {
        GroupDefinition groupDef = processReport.getGroupDefinition();
        Map<Integer, Set<String>> transActs = new HashMap<Integer, Set<String>>();
        // Unlike buildFlow, this walks only the activities reached from one transition.
        Bw6ProcessBuilderUtils.buildActivitiesForTransition(processReport, transDef, transActs);
        for (int k=0; k < transActs.size(); k++) {
            Set<String> activities = transActs.get(k);
            // build all the activities first
            for (String activity : activities) {
                ActivityReport activityReport = processReport.getActivity(activity);
                buildActivity(context, flow, processReport, activityReport); 
            }
        }
        for (int k=0; k < transActs.size(); k ++){
            Set<String> activities = transActs.get(k);
            // once all the activities are built build the transitions
            for (String activity : activities) {
                // Links for the outgoing transitions of every reached activity; a transition whose
                // target is outside this flow finds no target and gets no link.
                TransitionDefinition[] transDefs = groupDef.getTransitionsFrom(activity);
                for (int j = 0; j < transDefs.length; j++) {
                    addLinksToFlow(context, processReport, scope, flow, transDefs[j], null);
                }
            }
        }
    }

    /**
     * This method is responsible for calling the concrete implementation of IStartActivityConverter
     * The default implementation will be StartActivityConverter
     */
    private Activity convertStartActivity(IBw6MigrationContext context, final ProcessReport groupReport,final ActivityReport activityReport,Flow flow){
        IStartActivityConverter converter = new StartActivityConverter();
        // The port-type variant is used only when both a port type and an operation were given to
        // build.
        if(processPortType!=null && processOperation!=null){
            return converter.convert(context, groupReport, activityReport, processPortType, processOperation);
        }else {
            return converter.convert(context, groupReport, activityReport,flow);
        }
    }
	
	private Activity convertEndActivity(
			 IBw6MigrationContext context,
			 ProcessReport groupReport,
			 ActivityReport activityReport,
			 Flow flow) {
		final IEndActivityConverter converter = new EndActivityConverter();
		// Same choice as for start activities: the port-type variant only when both were given.
		if( processPortType != null && processOperation != null ){
			return  converter.convert(context, groupReport,
					activityReport, processPortType, processOperation);
		}else{
			return  converter.convert(context, groupReport,
					activityReport, flow);
		}
	}
	
	private Activity convertThrowActivity( IBw6MigrationContext context,
			 ProcessReport processReport,
			 ActivityReport activityReport){
		final IThrowActivityConverter converter = new ThrowActivityConverter();
		return converter.convert(context, processReport, activityReport);
				
	}


	private void addLinksToFlow(IBw6MigrationContext context, ProcessReport groupReport,
					Scope scope, Flow flow, TransitionDefinition transDef,String endActivityName)
	{

		// Chooses the link builder for a transition. Transitions from a SOAP send-receive or SOAP
		// event source, or to a SOAP send-receive, go through the context-aware builder, which
		// threads them through the SOAP context activities; if that fails, a plain link is tried.
		// Exceptions are logged with both end names and never propagate.
		String fromActNm = transDef.getFromActivity();
	
		String toActNm = transDef.getToActivity();
		

		boolean isSrcActSOAPRequestReply = false;
		boolean isTargetActSOAPRequestReply= false;
		try{
			
			ActivityReport fromActReport = groupReport.getActivity(fromActNm);
			if( fromActReport != null ){
				isSrcActSOAPRequestReply = "ae.activities.SOAPSendReceiveUI".equals(fromActReport.getActivityDefinition().getResourceType()) || 
			"ae.activities.SOAPEventSourceUI".equals(fromActReport.getActivityDefinition().getResourceType());
			}
			ActivityReport  toActReport = groupReport.getActivity(toActNm);
			if( toActReport != null ){
				isTargetActSOAPRequestReply  = "ae.activities.SOAPSendReceiveUI".equals(toActReport.getActivityDefinition().getResourceType()) ; 
			}
			if ( !isSrcActSOAPRequestReply && !isTargetActSOAPRequestReply ){
				addLinksToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName);
			}else{
				if (! addLinksWithContextToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName)){
					addLinksToFlow(context, groupReport, scope, flow, transDef,fromActNm,toActNm,endActivityName);
				}
			}
		}
		catch (final Exception e)
		{
		
			e.printStackTrace();
			context.getLogger().error(new StringBuilder().append("Exception migrating link ").append(fromActNm).append(" to ").append(toActNm).toString());
			context.getLogger().error(new StringBuilder().append("The Exception stack is ").append(ExceptionUtils.getStackTrace(e)).toString());

		}
		
	}

	private boolean  addLinksWithContextToFlow(IBw6MigrationContext context, ProcessReport groupReport,
		Scope scope, Flow flow, TransitionDefinition transDef, String fromActNm, String toActNm,String endActivityName)
{

	// Builds the link chain through SOAP context activities. Example: event source Start with
	// input and output headers linked to Log gives Start to GetContext, GetContext to SetContext,
	// and SetContext to Log. An invoke source with output headers chains through its get-context
	// activity, and an invoke target with input headers is reached through its set-context
	// activity. Returns false when an end is missing or an intermediate link is not added.
	boolean success= false;
	String bw6FromActName = fromActNm;
	if (fromActNm.equals("start"))
	{
		
		// start stands for the group start activity, or for the scope name followed by start.
		final Activity groupStartAct = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
		if (groupStartAct != null)
		{
			bw6FromActName = groupStartAct.getName();
		}
		else
		{
			bw6FromActName = new StringBuilder().append(scope.getName()).append(fromActNm).toString();
		}
		
	}
	// Lookup by mangled name first, then by raw name.
	Activity sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6FromActName));
	if (sourceActivity == null)
	{
		// Account for unmangled activity name lookup
		sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6FromActName);
		if (sourceActivity == null) {
			return success;
		}
	}
	final ActivityReport fromActReport = groupReport.getActivity(fromActNm);
	if (fromActReport == null && sourceActivity == null)
		return success;

	String bw6ToActName = toActNm;


	if (toActNm.equals("end"))
	{
		final Activity groupEndAct = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
		if (groupEndAct != null)
		{
			bw6ToActName = groupEndAct.getName();
		}
		else
		{
            bw6ToActName = toActNm;
		}
	}else if (toActNm.equals("End") ){
		// End in a catch flow means the renamed end activity.
		if (endActivityName != null) {
			bw6ToActName = endActivityName;
		}
	}
	Activity targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6ToActName));
	if (targetActivity == null)
	{
		targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6ToActName);
		if (targetActivity == null)  {
			return success;
		}
	}

	if (sourceActivity instanceof Receive && 
			context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().containsKey(bw6FromActName) ){
		
		IBw5xServiceEventSourceConfig soapEvtSrcConfig = context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().get(bw6FromActName);
		
		if (soapEvtSrcConfig.isHasInputHeaders() &&  soapEvtSrcConfig.getGetContextExtActivity() != null){

			String getGetContextActivityName =  soapEvtSrcConfig.getGetContextExtActivity().getName();
			
		
			addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getGetContextActivityName,endActivityName);

			fromActNm = getGetContextActivityName;
			
			bw6FromActName = getGetContextActivityName;
			
			if (soapEvtSrcConfig.isHasOutputHeaders() && soapEvtSrcConfig.getSetContextExtActivity() != null){
				String  getSetContextActivityName = soapEvtSrcConfig.getSetContextExtActivity().getName();
				addLinksToFlow(context, groupReport, scope, 
						flow, transDef, getGetContextActivityName, getSetContextActivityName  ,endActivityName);
				fromActNm = getSetContextActivityName;
				bw6FromActName = getSetContextActivityName ; 
			}
		}
	}
	
	if (sourceActivity instanceof Invoke && 
			context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(bw6FromActName) ){

		

		IBw5xServiceContractInfo srcInvokeServiceInfo = 
				context.getProcessMigrationContext().getInvokeActivityContextMap().get(bw6FromActName);
		if (srcInvokeServiceInfo.hasOutputHeaders() && srcInvokeServiceInfo.getGetContextExtActivity() != null ){
		String getGetContextActivityName =  srcInvokeServiceInfo.getGetContextExtActivity().getName();

		
		boolean linkAdded = addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getGetContextActivityName,endActivityName);

		if (linkAdded) { 
		fromActNm = getGetContextActivityName;
		bw6FromActName = getGetContextActivityName;
		}else{
			return success;
		}
		
	}
	}
	 if (targetActivity instanceof Invoke && 
			 context.getProcessMigrationContext().getInvokeActivityContextMap().containsKey(targetActivity.getName())){
		 IBw5xServiceContractInfo targetInvokeServiceInfo = 
					context.getProcessMigrationContext().getInvokeActivityContextMap().get(targetActivity.getName());
			if (targetInvokeServiceInfo.hasInputHeaders() && targetInvokeServiceInfo.getSetContextExtActivity() != null ){
			String getSetContextActivityName =  targetInvokeServiceInfo.getSetContextExtActivity().getName();

			
			boolean linkAdded = addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,getSetContextActivityName,endActivityName);

			if (linkAdded) { 
				fromActNm = getSetContextActivityName;
				bw6FromActName = getSetContextActivityName;
				}else{
					return success;
				}
			
		}
	 }
	
	
	// The final link joins the last context activity, or the original source, to the target.
	addLinksToFlow(context, groupReport, scope, flow, transDef,bw6FromActName,bw6ToActName,endActivityName);
		
	success = true;

	
	
	return success;
}
	private boolean addLinksToFlow(IBw6MigrationContext context, ProcessReport groupReport,
			Scope scope, Flow flow, TransitionDefinition transDef,String fromActNm, String toActNm,String endActivityName)
	{

		// Adds one link for a transition and returns true only when it was added. Both ends are
		// found by name in this flow; a missing end, a REST adapter target or an existing link
		// with the same name means no link. The condition follows the 5.x expression: none,
		// ##ERROR, ##OTHERWISE or an XPath condition.
		boolean success= false;
		String bw6FromActName = fromActNm;

		// start maps to the group start activity, else to the scope name plus start, else to start
		// itself when there is no scope.
		if (fromActNm.equals("start"))
		{
			final Activity groupStartAct = BWProcessHelper.INSTANCE.getGroupStartActivity(flow);
			if (groupStartAct != null)
			{
				bw6FromActName = groupStartAct.getName();
			}
			else
			{
				if (scope != null)
					bw6FromActName = new StringBuilder().append(scope.getName()).append(fromActNm).toString();
				else
					bw6FromActName = fromActNm;
			}
		}
		Activity sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6FromActName));
		if (sourceActivity == null)
		{
			// Account for unmangled activity name lookup
			sourceActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6FromActName);
			if (sourceActivity == null) {
				return success;
			}
		}
		final ActivityReport fromActReport = groupReport.getActivity(fromActNm);
		if (fromActReport == null && sourceActivity == null)
			return success;

		String bw6ToActName = toActNm;
	
		
		// A target renamed during conversion is linked under its new name.
		Map<String,String> renActMap = context.getProcessMigrationContext().getRenamedActivityMap();
		if ( (renActMap != null) && renActMap.containsKey(toActNm)){
			bw6ToActName = renActMap.get(toActNm);
		}
		
		// end is the group end activity; End in catch flows becomes the renamed end activity
		// passed in.
		if (toActNm.equals("end"))
		{
			final Activity groupEndAct = BWProcessHelper.INSTANCE.getGroupEndActivity(flow);
			if (groupEndAct != null)
			{
				bw6ToActName = groupEndAct.getName();
			}
			else
			{
	           bw6ToActName = toActNm;
			}
		}else if (toActNm.equals("End") ){
			if (endActivityName != null) {
				bw6ToActName = endActivityName;
			}
		}
		Activity targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, OutputBindingRunner.mangleActivityName(bw6ToActName));
		if (targetActivity == null)
		{
			targetActivity = Bw6ProcessBuilderUtils.getActivity(flow, bw6ToActName);
			if (targetActivity == null)  {
				return success;
			}
		}

	

		final ActivityReport toActReport = groupReport.getActivity(toActNm);
		if (toActReport == null && targetActivity == null)
			return success;

		final ActivityDefinition toActDef = (toActReport != null) ? toActReport.getActivityDefinition() : null;
		if (toActDef != null){
		final String resourceType = toActDef.getResourceType();

		// REST adapter targets never get a link.
		if ((resourceType != null) && resourceType.equals("rest.activities.RestAdapter"))
			return success;
		}

		// Example: from Parse to Log gives Parse-to-Log, with each side mangled.
		final String linkName = new StringBuilder().append(OutputBindingRunner.mangleActivityName(bw6FromActName)).append("-to-").append(OutputBindingRunner.mangleActivityName(bw6ToActName)).toString();
		
		// Avoid adding a link twice with the same name.
		
		final Link link = BPELFactory.eINSTANCE.createLink();
		
		link.setName(linkName);
		Links links = flow.getLinks();
		if (links == null)
		{
			links = BPELFactory.eINSTANCE.createLinks();
			flow.setLinks(links);
		}else{
			Iterator itr = links.getChildren().iterator();
			while( itr.hasNext()){
				Link existingLink  = (Link)itr.next();
				if (existingLink.getName().equals(linkName)){
					return success;
				}
			}
			
		}
		links.getChildren().add(link);

		final Source source = BPELFactory.eINSTANCE.createSource();
		source.setLink(link);

		final Condition condition = BPELFactory.eINSTANCE.createCondition();
		final String transExp = transDef.getExpression();
		// A transition without an expression is an unconditional link.
		if (transExp == null || transExp.equals(""))
		{
			addSource(context,sourceActivity, source);
			addTarget(targetActivity, link);
		}
		else
		{

			// Coercion notes from activities on the path to the source are attached before the
			// condition.
			addCoercionInfoToSource(context,groupReport,fromActReport,source,sourceActivity);
			if (transExp.equals("##ERROR"))
			{
				// Error transitions get the error marker for both design and runtime and the ERROR
				// link type; buildErrorTransitionEquivalentFor6x then builds the fault handling.
				BWProcessBuilder.INSTANCE.setLinkCondition(source, "##error##", "##error##");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType", "ERROR");
				buildErrorTransitionEquivalentFor6x(context,sourceActivity,link);
				
				
			}
			else if (transExp.equals("##OTHERWISE"))
			{
				// ##otherwise## is the body marking the otherwise branch.
				condition.setBody("##otherwise##");
				source.setTransitionCondition(condition);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType",
					
						"SUCCESSWITHNOCONDITION");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				

			}
			else
			{
			
				// setTransitionCondition sets the design-time XPath as the body of this method's
				// condition object, which setLinkLabel below uses for the label.
				setTransitionCondition(context, groupReport, source, transExp, condition);
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType",
						"SUCCESSWITHCONDITION");
				addSource(context,sourceActivity, source);
				addTarget(targetActivity, link);
				
			
			}
		}
       // The label is set for every link added, conditional or not.
       setLinkLabel(transDef,link, condition);
       success = true;
       
       return success;
		
	}
	private void addCoercionInfoToSource(IBw6MigrationContext context, ProcessReport groupReport,
			ActivityReport activityReport, Source source, Activity activity) {
		// Collects type coercion notes from activities on the path to the source and writes them
		// on the source as path,type,n entries separated by spaces. Example: a comment
		// $A/x,note,xsd:int becomes $A/x,xsd:int,0, and the next one gets 1. Comments without a
		// comma after the first character are skipped, and nothing is written when none remain.
		if (activityReport == null) {
			return;  
		}
		Set<String> activitiesInPath = ActivityUtils.getActivityInPath(groupReport,activityReport.getName());
		Map<String, BW6CoercionInfo> coercionMap = context.getProcessMigrationContext().getCoercionMap();
		if (coercionMap.size()==0) {
			return;
		}
		int coercionCnt =0;
		String path=null;
		String type =null;
		StringBuilder sb= new StringBuilder();
		for (String xpath: activitiesInPath){
			
			if (coercionMap.containsKey(xpath)){
				
				BW6CoercionInfo info = coercionMap.get(xpath);
				if (info.getCoercionComments() != null &&  info.getCoercionComments().size()>0){
					List<CommentBinding> comments = info.getCoercionComments();
					for (int k=0;k<comments.size();k++){
						String c = comments.get(k).getComment();
						int offset = c.indexOf(',');
						if ((offset<=0)||offset >c.length()) {
							continue;
						}
						 path = c.substring(0, offset);
						offset =c.lastIndexOf(',');
						if ((offset<=0)||offset >c.length()) {
							continue;
						}
						 type = c.substring(offset+1);
						sb.append(path);
						sb.append(',');
						sb.append(type);
						sb.append(',');
						sb.append(coercionCnt++);
						sb.append(' ');
					}
				}
			}
		}
		if (coercionCnt > 0){
			BWProcessBuilder.INSTANCE.setCoercion(source, "tibex:coercion_condition", sb.toString());
		}
		
	}

	private void addSource(IBw6MigrationContext context,Activity sourceActivity, Source source)
	{

		Sources sources = sourceActivity.getSources();
		// Creates the Sources container on first use.
		if (sources == null)
		{
			sources = BPELFactory.eINSTANCE.createSources();
			sourceActivity.setSources(sources);
		}
		Bw6MigratorUtils.processReportImplemented(context, source);
		sources.getChildren().add(source);
	
	}

	private void addTarget(Activity targetActivity, Link link)
	{
		// Creates the Targets container on first use.
		final Target target = BPELFactory.eINSTANCE.createTarget();
		target.setLink(link);
		
		Targets targets = targetActivity.getTargets();
		if (targets == null)
		{
			targets = BPELFactory.eINSTANCE.createTargets();
			targetActivity.setTargets(targets);
		}
		targets.getChildren().add(target);
		
	}

	private void setTransitionCondition(IBw6MigrationContext context, ProcessReport groupReport, 
			Source source, String transExp, Condition condition)
	{
	
		
		// Converts a 5.x transition condition into a 6.x link condition. Global variables are
		// registered, 5.x error and message paths rewritten, output schema changes applied, the
		// expression converted (on failure the earlier text is kept), stylesheet mappings
		// reordered and boolean casts added. The runtime XPath falls back to the design XPath.
		GVToCPMapper mapper = new GVToCPMapper(context);
		mapper.addGVsforExpr(transExp, process);
		Expr texpr = convertTransitionExpression(context, groupReport, transExp);
		Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, groupReport.getNamespaceMapper(), texpr, groupReport);
		String designTimeXPath = expr.toString();
		String runTimeXPath = null;
		
		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		try{
		Expr nexpr = expressionConverter.convert(context, context.get6xProcess(), groupReport, expr);
		designTimeXPath  = nexpr.toString();
        }catch (Exception e){
        	// keep the unconverted expression
        }
		
		IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
        designTimeXPath = reordrer.replaceMappings(designTimeXPath,context,null);
		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context,variableNames);
		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
		 try {
			 designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames, designTimeXPath, mapperModelWrapper,sourceTerms,"boolean");
			 runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
			
		 } catch ( Exception ex) {
			 ILogger logger = context.getLogger();
	    	  logger.error(ex.getLocalizedMessage(),ex);
		 }
		 
		 if (runTimeXPath == null ){
			 runTimeXPath = designTimeXPath;
		 }
		 condition.setBody(designTimeXPath);
		 
			
		 // In XPath 2.0 mode the link condition keeps its default language. Otherwise both the
		 // returned condition and the design expression, taken as the source's first extensibility
		 // element, are marked XPath 1.0.
		 if (context.getMigrationWizardContext().isXpath2()) {
			 BWProcessBuilder.INSTANCE.setLinkCondition(source, designTimeXPath,runTimeXPath);
		 }else{
			 condition = BWProcessBuilder.INSTANCE.setLinkCondition(source, designTimeXPath,runTimeXPath);
    		 if (condition != null) {
    			 condition.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
    		 }
    				 
    		 DesignExpression designExpression = (DesignExpression)  source.getExtensibilityElements().get(0);
    		 Expression expression = designExpression.getExpression();
    		 if (expression != null) {
    			 expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");
    		 }
    		
		 }
	      
	}

	private void setLinkLabel(TransitionDefinition transDef, Link link,
			Condition condition) {
		// The label is the XPath description when present, else Otherwise or Error for those
		// markers, else the condition body text. Unconditional links only get a label from a
		// description.
		String label = transDef.getXPathDescription();
		Object conditionBody = condition.getBody();
		String expr = transDef.getExpression();
		if (label != null) {
			BWProcessBuilder.INSTANCE.setLinkLabel(link, label);
		} else if (expr != null) {
			if (expr.equals("##OTHERWISE")) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link, "Otherwise");
			} else if (expr.equals("##ERROR")) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link, "Error");
			} else if (conditionBody != null
					&& conditionBody instanceof String) {
				BWProcessBuilder.INSTANCE.setLinkLabel(link,
						(String) conditionBody);
			}
		}

	}

	// This method is used to set error condition on error link.
	protected void setErrorCondition(Link link) {
		if (link != null) {
			if (link.getSources() != null && !link.getSources().isEmpty()) {
				// Only the first source of the link gets the error condition.
				Source source = link.getSources().get(0);
				BWProcessBuilder.INSTANCE.setLinkCondition(source,
						"##error##", "##error##");
			}
		}

	}

	/**
	 * Builds the error link and, when the activity name had to be mangled,
	 * points tibex:faultDetailsVar of the catch-all at the mangled name and
	 * renames the catch-all activity's input variable to match.
	 * 
	 * @param context2
	 * @param sourceActivity
	 * @param link
	 */
	private void buildErrorTransitionEquivalentFor6x(IBw6MigrationContext context2,Activity sourceActivity,Link link){

		try {

			// The link's error handling is built first; the renaming below is extra work for
			// activities whose names had to be mangled.
			ErrorLinkBuilder.INSTANCE.build(context2, sourceActivity, link);

			String activityName = sourceActivity.getName();
			String activityNCName = OutputBindingRunner
					.mangleActivityName(sourceActivity.getName());
			// When the name did not need mangling there is nothing to rename.
			if(activityName==null||activityName.equals(activityNCName)){
				return; 
			}
			if (!(sourceActivity instanceof ActivityExtension)) {
				return;
			}
			ActivityExtension activityExtension = (ActivityExtension) sourceActivity;
			FaultHandler faultHandler = activityExtension.getFaultHandler();
			if (faultHandler == null) {
				return;
			}
			CatchAll catchAll = faultHandler.getCatchAll();
			if (catchAll == null) {
				return;
			}

			EList extElems = catchAll.getEExtensibilityElements();
			for (int i = 0; i < extElems.size(); i++) {

				Object extElem = extElems.get(i);
				if (!(extElem instanceof BWExtensionElement)) {
					continue;
				}
				BWExtensionElement bwExtElem = (BWExtensionElement) extElem;
				String token = bwExtElem.getToken();
				// The catch-all's fault details variable points at the mangled name, and the catch
				// activity's error variable is renamed to _error_ plus the mangled name, with the
				// activity's input and output set to match.
				if (token != null && token.equals("tibex:faultDetailsVar")) { 

					bwExtElem.setValue(activityNCName);
					Activity catchAct = catchAll.getActivity();
					if (catchAct != null) {
						if (catchAct instanceof ActivityExtension) {
							
							ActivityExtension catchActExt = (ActivityExtension) catchAct;
							String inputVariable = catchActExt
									.getInputVariable();
							Variable errorVariable = null;
							// find the variable used as the catch activity's input
							List<Variable> processVariables = BWProcessHelper.INSTANCE.getProcessVariables(sourceActivity, true);
							for(Variable processVariable:processVariables){
								
								String processVarName=processVariable
										.getName();
								if (inputVariable != null
										&& inputVariable
												.equals(processVarName)) {
									errorVariable=processVariable;
								}
								
								if(errorVariable!=null)
									break;
								
							}
							
							if (errorVariable != null) {

								errorVariable.setName("_error_"+activityNCName);
								catchActExt.setInputVariable("_error_"+activityNCName);
								catchActExt.setOutputVariable("_error_"+activityNCName);
							}//if

						}//if catchact instanceof ActivityExtension

					}//if catchact!=null

				}//if token=tibex:faultDetailsVar

			}//for extensibility elements

		} catch (Exception ex) {
			// Failures are logged, leaving the link in place.
			context2.getLogger().error(ex.getMessage(),ex);
		}
	}

	/**
	 * Converts a 5.x activity; without a resource type an empty activity is
	 * created instead.
	 */
	
	private Activity convert(IBw6MigrationContext context, Flow flow,
			ProcessReport groupReport, ActivityReport activityReport,
			ConfigProps configProps, String resourceType) {
		String activityName = activityReport.getName();
		String activityNcName = OutputBindingRunner.mangleActivityName(activityReport
				.getName());

		Activity activity = null;
		// Without a resource type the empty activity takes the raw 5.x name, while converted
		// activities use the mangled name.
		if (resourceType == null) {
			activity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
			activity.setName(activityName);
		} else {
			activity = convertActivity(context, flow, configProps,
					resourceType, activityNcName, activityReport, groupReport);
		}
		return activity;
	}

	/**
	 * This is the ActivityModel/ActivityExtension by itself or the internally
	 * needed event sources from BX.
	 * 
	 * @param resourceType
	 * @param activityNcName
	 * @param activityReport
	 */
	@SuppressWarnings("unchecked")
	private Activity convertActivity(IBw6MigrationContext context, Flow flow,
			ConfigProps configProps, String resourceType, String activityNcName,
			ActivityReport activityReport, ProcessReport groupReport) {

		Activity activity = null;
		IBw5xActivityTypeMigratorRegistry paletteMigratorRegistry = Bw5xActivityTypeMigratorRegistry
				.getInstance();
		// The migrator key combines the resource type with the activity report.
		String migratorKey = Bw5xAdapterActivityKey.of(resourceType, activityReport);
		IBw5xActivityTypeMigrator activityTypeMigrator = paletteMigratorRegistry
				.getActivityTypeMigrator(migratorKey);
		String activityTypeId = paletteMigratorRegistry
				.getActivityTypeID(migratorKey);
		// A <dummy> type id lets the migrator run without a registered signature.
		boolean isDummy = activityTypeId != null
				&& activityTypeId.equals("<dummy>");
		// The signature is looked up with the registry id, before any adapter substitution below.
		BWActivitySignatureExtension signature =

		BWActivitySignatureRegistry.INSTANCE.getExtension(activityTypeId);
		// Adapter migrators may name a 6.x plugin activity type instead; an
		// UnSupportedMigrationException keeps the registry id. Adapter-to-plugin migrators may
		// also need an extra process, which is built here.
		if (activityTypeMigrator instanceof IBw5xAdapterActivityTypeMigrator) {
			try {
				String activity6xTypeId = ((IBw5xAdapterActivityTypeMigrator) activityTypeMigrator)
						.get6xPluginActivityType(context, configProps,
								activityReport, resourceType, activityTypeId);
				if (activity6xTypeId != null && !activity6xTypeId.equals("")) {
					activityTypeId = activity6xTypeId;
				}

				// build the additional process the adapter-to-plugin migration needs
				if (activityTypeMigrator instanceof IBw5xAdapterToPluginMigrator) {
					
					boolean isAdditionalPorcessRequired = ((IBw5xAdapterToPluginMigrator) activityTypeMigrator)
							.isAdditionalProcessStartedRequired(context,
									configProps, activityReport, resourceType,
									activityTypeId);
					if (isAdditionalPorcessRequired) {
						AdapterToPluginUtils.buildProcessforAdapterToPlugin(
								context,
								(IBw5xAdapterToPluginMigrator) activityTypeMigrator,
								activityNcName, configProps, activityReport,
								resourceType, activityTypeId);
					}
				}

			} catch (UnSupportedMigrationException e) {
				// do nothing and continue to build activity with default
				// activitytypeId
			}

		}
		EObject bw6Act = null;
		// Conversion needs a migrator and either a signature or the dummy id; anything else
		// becomes a rescue activity.
		if (activityTypeMigrator != null && (signature != null || isDummy)) {
			try {
				if (activityTypeMigrator instanceof IBw5xJavaActivityTypeMigrator) {

					IBw5xJavaActivityTypeMigrator javaActivity = (IBw5xJavaActivityTypeMigrator) activityTypeMigrator;
					// The project is switched to a Java nature only once, guarded by the context
					// flag, and the classpath jar is migrated at that time.
					if (javaActivity.changeProjectNatureToJava()
							&& !context.convertProjectNatureToJava()) {
						context.convertProjectNatureToJava(true);
						JavaPaletteMigrationUtils
								.convertToJavaPluginProject(context);

						String classpath = context.getArguments()
								.getClasspath();
						if (classpath != null && !classpath.equals("")) {
							JavaPaletteMigrationUtils.migrateJar(context,
									classpath);
						}

					}
				}
				
			
				// The migrator returns either a finished Activity or a config object that is
				// wrapped below; the application composite and substitution variables are written
				// right after it runs.
				bw6Act = activityTypeMigrator.migrateActivity(context,
						configProps, activityReport);
				updateApplicationComposite(context);
				// Java-to-XML and XML-to-Java activities get the annotation folder on the bundle
				// class path.
				if (resourceType.equals("ae.activities.JavaToXmlActivity")
					|| resourceType
							.equals("ae.activities.XmlToJavaActivity")) {
					MigrationUtils.updateBundleClassPath(context.getProject(),
							".annoxfiles/");
				}

				Bw5xActivityTypeMigratorRegistry activityTypeMigratorReg = Bw5xActivityTypeMigratorRegistry
						.getInstance();

				EObject eActivity = null;
				// The type id is derived again, with the same adapter substitution, for wrapping
				// the config object.
				String bw6ActivityTypeId = activityTypeMigratorReg
						.getActivityTypeID(migratorKey);
				if (activityTypeMigrator instanceof IBw5xAdapterActivityTypeMigrator) {
					try {
						String activity6xTypeId = ((IBw5xAdapterActivityTypeMigrator) activityTypeMigrator)
								.get6xPluginActivityType(context, configProps,
										activityReport, resourceType,
										activityTypeId);
						if (activity6xTypeId != null
								&& !activity6xTypeId.equals("")) {
							bw6ActivityTypeId = activity6xTypeId;
						}

					} catch (UnSupportedMigrationException e) {
						// do nothing and continue to build activity with default
						// activitytypeId
					}

				}

				if (bw6Act instanceof Activity) {
					activity = (Activity) bw6Act;
				} else {
					// Config objects are wrapped by migrator kind: internal types as BX ext
					// activities, event sources as ReceiveEvents, everything else as BX
					// activities.
					if (activityTypeMigrator instanceof IBw5xInternalActivityTypeMigrator) {
						eActivity = buildBxExActivity(context, flow,
								activityNcName, bw6ActivityTypeId, bw6Act);
						if (eActivity instanceof Activity) {
							activity = (Activity) eActivity;

						}
					} else if (activityTypeMigrator instanceof IBw5xBxEventSourceTypeMigrator) {

						activity = buildBxEventSource(context, flow,
								activityNcName, bw6Act);

					} else {
						activity = buildBxActivity(context, flow,
								activityNcName, resourceType, bw6ActivityTypeId,
								activityReport, bw6Act);
					}
					// The model helper registers the config's inline schemas; then global variable
					// references and per-type adjustments are migrated.
					BWActivityModelHelper activityModelHelper = ModelHelper.INSTANCE.getActivityModelHelper(activity);

					if (activityModelHelper instanceof BWAbstractModelHelper) {

						BWAbstractModelHelper baseActivityModelHelper = (BWAbstractModelHelper) activityModelHelper;
						baseActivityModelHelper.setInlineSchemas(bw6Act);

					}

					migratedActivityTypeReferences(context, resourceType,
							activityReport, configProps, bw6Act);
					fixupActivity(context, resourceType, activityReport,
							groupReport, configProps, eActivity, activity);
					
				}

			} catch (UnSupportedMigrationException e) {
				ILogger logger = context.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			} catch (Exception e) {
				ILogger logger = context.getLogger();
				logger.error(e.getLocalizedMessage(), e);
			}
			// A failed conversion still gives an activity: an empty one with the mangled name.
			if (activity == null) {
				Empty empty = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
				empty.setName(activityNcName);
				return empty;
			}
		} else {
			activity = buildRescueActivity(context, flow, resourceType,
					activityNcName, activityReport);
		}
		// Converters may already have added the activity, so it is added only when missing.
		if (!Bw6ProcessBuilderUtils.flowActivityExists(flow, activity)) {
			flow.getActivities().add(activity);
		}
		return activity;
	}

	/**
	 * Builds a ReceiveEvent wrapping the given event source and adds it to the
	 * flow. Returns null if no model helper is registered for ReceiveEvent.
	 * 
	 * @param context
	 * @param flow
	 * @param activityNcName
	 * @param bw6Act
	 *            - event source of the ReceiveEvent
	 * @return
	 */
	private ReceiveEvent buildBxEventSource(IBw6MigrationContext context,
			Flow flow, String activityNcName, EObject bw6Act) {
		ReceiveEvent receiveEvent = null;

		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(ExtensionsPackage.eINSTANCE.getReceiveEvent());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if (activityModelHelper != null) {

			receiveEvent = (ReceiveEvent) activityModelHelper.createInstance();
			receiveEvent.setEventSource(bw6Act);
			receiveEvent.setName(activityNcName);
			// The XPDL id is created before the event joins the flow, and the event source output
			// after.
			BWProcessBuilder.INSTANCE.createXpdlId(receiveEvent);
			flow.getActivities().add(receiveEvent);
			BWProcessBuilder.INSTANCE.createBxEventSourceOutput(receiveEvent);
		}
		return receiveEvent;
	}

	private void fixupIfParseOrRenderActivity(IBw6MigrationContext context,
			String resourceType, ActivityReport activityReport,
			ConfigProps configProps, Activity bw6Act) {
		// Sets a variable's element from the migrator signature: input type and input variable for
		// render, output type and output variable for parse. An existing variable is marked
		// internal; a missing one is created and its name set on the activity. The element gets an
		// inline schema unless it is in an external schema.
		ActivityExtension bw6BxActivity = (ActivityExtension) bw6Act;
		Configuration configModel = BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
		BWActivitySignature activitySignature = null;
		XSDElementDeclaration xsdElementDec = null;
		String variableName = null;
		if (resourceType.equals("ae.activities.RenderActivity")) {
			activitySignature = new MigratorRenderActivitySignature(context);
			xsdElementDec = activitySignature.getInputType(configModel);
			variableName = bw6BxActivity.getInputVariable();

		} else if (resourceType.equals("ae.activities.ParseActivity")) {
			activitySignature = new MigratorParseActivitySignature(context);
			xsdElementDec = activitySignature.getOutputType(configModel);
			variableName = bw6BxActivity.getOutputVariable();

		}

		Variable variable = MigrationUtils.getVariable(process, variableName);
		if (variable != null) {
			// The serializer is registered before the internal extension element is added to the
			// variable.
			BWDTProcessResource.registerSerializer(
					BWExtensionElementUtil.SCA_BPEL_QNAME,
					BWExtensibleElementSerializer.INSTANCE);
			variable.addExtensibilityElement(BWExtensionFactory
					.createBWExtensionElement("sca-bpel:internal", "true"));

			variable.setXSDElement(xsdElementDec);
		} else {
			variable = MigrationUtils.createVariable(process, variableName,
					xsdElementDec, true);
			if (resourceType.equals("ae.activities.RenderActivity")) {
				bw6BxActivity.setInputVariable(variableName);
			} else if (resourceType.equals("ae.activities.ParseActivity")) {
				bw6BxActivity.setOutputVariable(variableName);
			}
		}
		
		if(!MigrationUtils.isElementInExternalSchema(process, xsdElementDec)){
			MigrationUtils.addInlineSchema(process, xsdElementDec);
		}

	}

	private void fixupActivity(IBw6MigrationContext context,String resourceType, ActivityReport activityReport,ProcessReport groupReport, ConfigProps configProps, EObject bw6Act, Activity activity) {

		// Per-type work after an activity is wrapped. For call process, the name is made a valid
		// NCName, input and output variables are created if missing and typed from the subprocess,
		// and the output is copied and registered as pipeline data. For file event sources, the
		// sequence key becomes the receive sequence. Render activities go on the context's
		// activity extension list.
		if(resourceType.equals("ae.process.subprocess")) {
			// fix subprocess input variable
			ProcessModel subProcessModel = null;
			ExtActivity extActivity = (ExtActivity) bw6Act;
			String extName = extActivity.getName();
			if(!NCNameUtils.isValidNcName(extName)) {
				extName = NCNameUtils.makeNCName(extName);
				extActivity.setName(extName);
			}
			CallProcess bw6CallProcess = (CallProcess)((ExtActivity)bw6Act).getConfig();
			CallProcessActivity bw5CallProcess = (CallProcessActivity)activityReport.getActivity();
			String variableName = null;
			String subProcessName = bw5CallProcess.getPm().getName();

			SmParticleTerm bw5InputType = activityReport.getActivityInputType();
			if (bw5InputType != null) {
				variableName = extActivity.getInputVariable();
				if (variableName == null) {
					Variable inputVariable = BWProcessBuilder.INSTANCE.createInputVariable(extActivity);
					if (inputVariable != null) {
						extActivity.setInputVariable(inputVariable.getName());
						variableName = inputVariable.getName();
					}
				}
				String elementName = bw5InputType.getName();
				fixupVariable(context, subProcessModel, subProcessName, variableName, elementName, bw6CallProcess,"Input");
			}
			SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
			//fix subprocess output variable
			if (bw5OutputType != null) {
				variableName = extActivity.getOutputVariable();
				if(variableName == null){
					Variable outputVariable = BWProcessBuilder.INSTANCE.createOutputVariable(extActivity);
					if (outputVariable != null) {
						extActivity.setOutputVariable(outputVariable.getName());
						variableName = outputVariable.getName();
					}
				}
				String elementName = bw5OutputType.getName();
				fixupVariable(context, subProcessModel, subProcessName, variableName, elementName, bw6CallProcess,"Output");
				Variable var = Bw6ProcessBuilderUtils.getVariable(context.get6xProcess(), variableName);
				XSDElementDeclaration xsdElement = var.getXSDElement();
				// An output element outside external schemas is copied into the process.
				if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(),  xsdElement )){
					MigrationUtils.copyActivityOutput(context, activityReport, xsdElement);
				}
				IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
				Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
	
				IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
				processPipeLineData.setData(xsdElement);
				Map<String,IProcessPipeLineData> dataMap = new HashMap<String,IProcessPipeLineData>();
				
				String activityOutputName = OutputBindingRunner
				.mangleActivityName(activityReport.getName());
				
				dataMap.put(activityOutputName, processPipeLineData);
				
				// Registered under the mangled activity name, with the 5.x namespace when the 5.x
				// output schema has no location.
				processPipeLineDataMap.put(activityOutputName,dataMap);
				
				
				if(activityReport != null) {
					SmParticleTerm bw5xOutputType =  activityReport.getActivityOutputType();
					if (bw5xOutputType != null) {
						SmSchema smSchema = bw5xOutputType.getSchema();
						if (smSchema != null) {
							String schemaLocation = smSchema.getLocation();
							if(schemaLocation == null) {
								String fileUri = bw5xOutputType.getNamespace();
								processPipeLineData
								.set5xDataTargetNamespace(fileUri);
							}
						}
					}
				}			
			}
		}else if (resourceType.equals("ae.activities.FileEventSourceResource")) {
			context.get6xActivityMigrationContext().setActivity(activity);
			
			// Property 24 holds the sequence key expression, converted the same way as a
			// transition condition.
			String seqKey = configProps.getPropertyValueAsString((byte) 24);
			if(seqKey != null && !seqKey.isEmpty()){
				GVToCPMapper mapper = new GVToCPMapper(context);
				mapper.addGVsforExpr(seqKey, process);
				Expr texpr = convertTransitionExpression(context,groupReport,seqKey);
				Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context,groupReport.getNamespaceMapper(), texpr,groupReport);
				IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
				Expr nexpr = expressionConverter.convert(context, context.get6xProcess(), groupReport, expr);
				
				String designTimeXPath = nexpr.toString();
				IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
				designTimeXPath = reordrer.replaceMappings(designTimeXPath, context,null);
				List<String> variableNames =  new LinkedList<String>();
				List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(context, variableNames);
				String runTimeXPath = null;
				XPathBuilderModelWrapper mapperModelWrapper =new XPathBuilderModelWrapper();
				try{
					designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(context, variableNames, designTimeXPath, mapperModelWrapper, sourceTerms, "boolean");
					runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
				}catch (Exception ex) {
					ILogger logger = context.getLogger();
					logger.error(ex.getLocalizedMessage(), ex);
				}
				if(runTimeXPath == null) {
					runTimeXPath = designTimeXPath;
				}
				if(activity != null && activity instanceof ReceiveEvent) {
					// Example: $Start/name becomes string($Start/name) for both design and
					// runtime.
					designTimeXPath = new StringBuilder("string(").append(designTimeXPath).append(")").toString();
					runTimeXPath = new StringBuilder("string(").append(runTimeXPath).append(")").toString();
					BWProcessBuilder.INSTANCE.setReceiveSequence((ReceiveEvent)activity, designTimeXPath,runTimeXPath);
				}
			}
	
		}else if (resourceType.equals("ae.activities.RenderActivity")) {
			if(activity instanceof ActivityExtension){
				ActivityExtension actExtn  = (ActivityExtension)activity;
				context.getActivityExtensions().add(actExtn);
			}
		}		
	}
	
	private void fixupVariable(IBw6MigrationContext context, ProcessModel subProcessModel, String subProcessName, String variableName, String elementName, CallProcess bw6CallProcess, String direction) {
		// Types a call-process variable from the subprocess only when it has no element yet. The
		// subprocess must be one of the loaded engine models. The element comes from the
		// subprocess element map under direction Input or Output and key ONLY_ONE_IN_MAP, and is
		// also recorded in the variable-to-element map.
		Variable var = Bw6ProcessBuilderUtils.getVariable(context.get6xProcess(), variableName);		
			if(var.getXSDElement() == null) {
				// find the named subprocess model
				subProcessModel = findSubProcess(subProcessName);
				if(subProcessModel != null) {														
					
					XSDElementDeclaration xsdElement = null;
					Map<String, Map<String, XSDElementDeclaration>> direction2Element = (Map)context.getSubprocess2XsdElement().get(bw6CallProcess.getSubProcessName());
					Map<String,XSDElementDeclaration> mapElements = direction2Element.get(direction);					
					if(direction.equals("Input") || direction.equals("Output")) {
						xsdElement = mapElements.get("ONLY_ONE_IN_MAP");
					}
					if(xsdElement != null) {
						var.setXSDElement(xsdElement);
						context.getVariable2XsdElement().put(variableName, xsdElement);						
					} 
				}			
			}
		
	}
	

	/**
	 * Find a process model with the given name.
	 */
	private ProcessModel findSubProcess(String subProcessName) {
		Vector<?> models = Engine.getModels();
		List copyOfmodels = null;
		// The engine's model vector is copied while holding its lock, so the search runs on a
		// snapshot; any exception while searching gives null.
		synchronized(models) {
			 copyOfmodels = new ArrayList(models);
		}
		Iterator<?> vIter = copyOfmodels.iterator();
		while(vIter.hasNext()) {
			try {
				ProcessModel pm = (ProcessModel)vIter.next();
				if (pm.getName().equals(subProcessName)) {
					return pm;
				}
			} catch(Exception ex) {
				return null;
			}
		}
		return null;
	}

	private void convertActivityDescription(ConfigProps configProps,ActivityReport activityReport,Activity activity) {
		try {
			// Property 1 becomes the activity's documentation when not empty; if reading it
			// throws, the definition's own description is used instead.
			String description = configProps.getPropertyValueAsString((byte) 1);
			if (description != null && !description.equals("")) {
				Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
				documentation.setValue(description);
				activity.setDocumentation(documentation);
			}
		} catch (Exception e) {
			ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
			if (activityDefinition != null) {
				String description = activityDefinition.getDescription();
				if (description != null && !description.equals("")) {
					Documentation documentation = BPELFactory.eINSTANCE.createDocumentation();
					documentation.setValue(description);
					activity.setDocumentation(documentation);
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void migratedActivityTypeReferences(IBw6MigrationContext context,String resourceType, ActivityReport activityReport,ConfigProps configProps, EObject bw6Act)throws UnSupportedMigrationException {
		// Binds activity attributes that referenced global variables to module or SCA properties,
		// per resource type. TCP activities read values from the shared TCP connection, wait
		// starters bind their key, timers bind the start time as a datetime property and the
		// interval as a module property, and JDBC call activities bind properties 12 and 13. Other
		// types use setModuleProperty, falling back to the global variable reference migrator.
		Bw5xActivityTypeReferenceMigratorRegistry activityTypeGVarMigratorReg = Bw5xActivityTypeReferenceMigratorRegistry.getInstance();
		IBw5xActivityTypeResourceReferenceMigrator activityTypeGVarRefMigrator = activityTypeGVarMigratorReg.getActivityTypeReferenceMigrator(Bw5xAdapterActivityKey.of(resourceType, activityReport));
		if (activityTypeGVarRefMigrator != null) {
			Map<Byte, EAttribute> activityGVMap = activityTypeGVarRefMigrator.migrateActivity(configProps, activityReport);
			if (activityGVMap != null) {
				if (resourceType.equals("ae.activities.TCPEventSource")
						|| resourceType.equals("ae.activities.TCPSignalIn")) {
					ConfigProps tcpConnectionProps = MigrationUtils.getTCPSharedConnectionProps(context, activityReport);
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propValue = tcpConnectionProps.getPropertyValueAsString(prop);
						// insert a "0" before the trailing "%%" of the property value
						if(prop.equals((byte) 12) && propValue.lastIndexOf("%%") != -1){
							// Example: %%Port%% becomes %%Port0%%.
							propValue = propValue.substring(0,propValue.lastIndexOf("%%")) + "0" + "%%";
						}
						ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propValue,eAttr);
						if (processProperty != null) {
							MigrationUtils.createAttributeBinding(bw6Act,activityGVMap.get(prop).getName(),"moduleProperty",processProperty.getName());
						}
					}
				} else if ("ae.activities.waitStarter".equals(resourceType)) {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propStringValue = configProps.getPropertyValueAsString(prop);
						if (MigrationUtils.isGlobalVariableReference(propStringValue)) {
							// The binding type attribute goes on the config's container, and the
							// receive key takes the property name.
							MigrationUtils.createExtensionAttributeBinding((ExtensibleElement)bw6Act.eContainer(),new StringBuilder(String.valueOf(eAttr.getName())).append("_bindingType").toString(),"moduleProperty");
							ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propStringValue);
							((ReceiveNotification)bw6Act).setKey(processProperty.getName());
						}
					}
				} else  if (resourceType.equals("ae.activities.timer")) {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						final XiNode configParams = activityReport.getActivity().getConfigParms();
						if (configParams != null) {
							if(eAttr.getName() == "startTime"){
								final String startTimeValue = XiChild.getString(configParams, TimerEventSource.START_TIME);
								if(startTimeValue != null) {
									if (MigrationUtils.isGlobalVariableReference(startTimeValue)) {
										final String gvName = MigrationUtils.getGlobalVariableName(startTimeValue);
										IBw5GlobalVariable globalVar = context.getGlobalVariables().getGlobalVariable(gvName);
										if (globalVar != null) {
											String value = globalVar.getDefaultValue();
											// The global variable default is read as epoch
											// milliseconds: 0 becomes 1970-01-01T00:00:00Z when
											// the default time zone is UTC. A value that is not a
											// number is logged and the current time is used.
											SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
											Date date;
											try {
												date = new Date(Long.parseLong(value));
												value = df.format(date);
											} catch (Exception ex) {
												context.getLogger().error(ex.getLocalizedMessage(),ex);
												date = new Date();
												value  = df.format(date);
											}
											// The property is named after the global variable plus
											// Property, and is created only when it does not exist
											// yet.
											ProcessProperty processProperty = MigrationUtils.getProcessProperty(context,new StringBuilder(String.valueOf(gvName)).append("Property").toString());
											if(processProperty == null) {
												processProperty = ModelHelper.INSTANCE.createProperty(bw6Act,new StringBuilder(String.valueOf(gvName)).append("Property").toString(),PropertyTypeQnameConstants.DATETIME_PRIMITIVE,value);
											}
											MigrationUtils.createAttributeBinding(bw6Act, eAttr.getName(),"scaProperty", processProperty.getName());										
										}
									}
								}
							}else if(eAttr.getName() == "timeInterval"){
								final String timeIntervalValue = XiChild.getString(configParams, TimerEventSource.INTERVAL);
								if(timeIntervalValue != null) {
									if (MigrationUtils.isGlobalVariableReference(timeIntervalValue)) {
										try {
											MigrationUtils.setModuleProperty(context,
													bw6Act, eAttr,
													timeIntervalValue);
										} catch (Exception e) {
											
											if(activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator){								
												migrateGlobalVariableReferences(context,activityReport, bw6Act, activityTypeGVarRefMigrator);						
											}
										}
									}
								}
							}
						}
					}
				}else if (resourceType.equals("ae.activities.JDBCCallActivity")) {

					ConfigProps callProcedureProps = buildActivityConfigProps(activityReport);
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						String propValue = callProcedureProps.getPropertyValueAsString(prop);
						ProcessProperty processProperty = null;
						if(prop.equals((byte)12)  || prop.equals((byte)13) ){
							if(propValue!=null && MigrationUtils.isGlobalVariableReference(propValue)){
								processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(context,propValue,eAttr);
							}
						}
						if(processProperty != null){
							MigrationUtils.createAttributeBinding(bw6Act,activityGVMap.get(prop).getName(),"moduleProperty",processProperty.getName());
						}
					}

				}else {
					Set<Byte> props = activityGVMap.keySet();
					Iterator<Byte> iter = props.iterator();
					while (iter.hasNext()) {
						Byte prop = iter.next();
						EAttribute eAttr = activityGVMap.get(prop);
						try {
							MigrationUtils.setModuleProperty(context, bw6Act,
									eAttr, configProps.getPropertyValueAsString(prop.byteValue()));
						} catch (Exception e) {
							
							if(activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator){								
								migrateGlobalVariableReferences(context,activityReport, bw6Act, activityTypeGVarRefMigrator);						
							}
						}
					}
				}
			}

			// For global variable reference migrators this runs for every activity, in addition to
			// any fallback calls above.
			if (activityTypeGVarRefMigrator instanceof IBw5xActivityTypeGlobalVariableReferenceMigrator)
				migrateGlobalVariableReferences(context,activityReport, bw6Act,activityTypeGVarRefMigrator);	
		}
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
		IBw6xActivityMigrationContext activityMigrationContext = migrationContextExt.get6xActivityMigrationContext();
		// Process properties collected on the activity context during migration are bound as
		// module properties.
		List<IBw6xProcessProperty> processProperties = activityMigrationContext.getProcessProperties();
		for(IBw6xProcessProperty processProperty: processProperties) {
			EAttribute eAttribute = processProperty.getEAttribute();
			MigrationUtils.createAttributeBinding(bw6Act,eAttribute.getName(),"moduleProperty",processProperty.getName());	
		}
	}

	private void migrateGlobalVariableReferences(IBw6MigrationContext context, ActivityReport activityReport,
			EObject bw6Act, IBw5xActivityTypeResourceReferenceMigrator activityTypeGVarRefMigrator) {
		// Each attribute name is read as an unqualified config parameter, and its value is set as
		// a module property.
		IBw5xActivityTypeGlobalVariableReferenceMigrator migrator = (IBw5xActivityTypeGlobalVariableReferenceMigrator) activityTypeGVarRefMigrator;
		Map<String, EAttribute> gVarRefs = migrator.migrateActivity(activityReport);
		Set<String> attrNames = gVarRefs.keySet();
		Iterator<String> aiter = attrNames.iterator();
		while (aiter.hasNext()) {
			String attrName = aiter.next();
			EAttribute eAttribute = gVarRefs.get(attrName);
			DataModel dataModel = activityReport.getActivity();
			if (dataModel != null) {
				XiNode configParms = dataModel.getConfigParms();
				if (configParms != null) {
					MigrationUtils.setModuleProperty(context, bw6Act, eAttribute,
							XiChild.getString(configParms, ExpandedName.makeName(attrName)));
				}
			}
		}
	}

	/**
	 * Writes the application composite and the corresponding substitution variables.
	 * 
	 * @param context - IBw6MigrationContext object storing required information
	 */
	private void updateApplicationComposite(IBw6MigrationContext context) {
		Bw6MigratorUtils.writeApplicationComposite(context);
		Bw6MigratorUtils.writeSubstitutionVariables(context);
	}

	/**
	 * 
	 * @param resourceType, resource type id of the original 5x activity
	 * @return the activity holding the created Rescue object
	 */
	private Activity buildRescueActivity(IBw6MigrationContext context, Flow flow, String resourceType, String activityName,
			ActivityReport activityReport) {
		Rescue rescue = RescuePaletteFactory.eINSTANCE.createRescue();

		DataModel dataModel = activityReport.getActivity();
		if (dataModel != null) {
			XiNode configParms = dataModel.getConfigParms();
			if (configParms != null) {
				// The rescue report holds the 5.x type and the serialized config, so the settings
				// that were not converted stay visible on the 6.x activity.
				StringBuilder builder = new StringBuilder();
				builder.append("Activity Type : ").append(resourceType).append("\n\n")
						.append(XiSerializer.serialize(dataModel.getConfigParms()));
				String rescueReport = builder.toString();
				rescue.setRescueReport(rescueReport);
			}
		}
		// Both the resource type and the 6.x type id are the rescue activity type.
		return buildBxActivity(context, flow, activityName, "bw.rescue.activity",
				"bw.rescue.activity", activityReport, rescue);
	}

	private ExtensionActivity buildBxActivity(IBw6MigrationContext context, Flow flow, String activityNcName,
			String resourceType, String bw6ActivityTypeId, ActivityReport activityReport, EObject bw6Act) {

		// Event source activities become ReceiveEvent event sources; every other activity, plus
		// JMS queue get-message and send-request, becomes a plain BX activity. The name map filled
		// by buildActivity recovers the 5.x name for the event source check.
		final ILogger logger = context.getLogger();
		ProcessReport processReport = context.get5xProcessReport();
		ArrayList eventSources = processReport.getAllEventSources();
		if (eventSources != null) {
			Map<String, String> activityNcNameToNameMap = context.getProcessMigrationContext().getActivityNcNameToNameMap();
			String activityName = activityNcNameToNameMap.get(activityNcName);
			if (!(eventSources.contains(activityName))
					|| activityReport.getActivityDefinition().getResourceType()
							.equals("ae.activities.JMSQueueGetMessageActivity")
					|| activityReport.getActivityDefinition().getResourceType()
							.equals("ae.activities.SendRequest")) {
				return buildBxActivity(context, flow, activityNcName, bw6ActivityTypeId, bw6Act, logger);
			}
			// the event source is created against the platform URI; the file URI is restored afterwards
			URI savedURI = null;
			// The flow's resource URI is switched to a platform URI while the event source is
			// created, and restored afterwards.
			if (flow.eResource() != null && flow.eResource().getURI() != null) {
				savedURI = flow.eResource().getURI();
				MigrationUtils.convertFileToPlatformURI(context, flow);
			}
			ReceiveEvent bxActivity = (ReceiveEvent) BWProcessBuilder.INSTANCE.createBxEventSource(flow, bw6ActivityTypeId,
					activityNcName, bw6Act);
			if (savedURI != null) {
				flow.eResource().setURI(savedURI);
			}

			DataModel dataModel = activityReport.getActivity();
			// Signal-in event sources also get their timeouts.
			if (dataModel instanceof SignalInActivity){
				buildReceiveEventSignalInBxActivity(context, activityReport, bxActivity, dataModel);			
			}
			return bxActivity;
		}
		// Without event sources the activity is built without the diagram URI switch.
		try {
			return buildBxActivity(logger, flow, activityNcName, bw6ActivityTypeId, bw6Act);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		return null;
	}

	private ExtensionActivity buildBxActivity(IBw6MigrationContext context, Flow flow, String activityNcName,
			String bw6ActivityTypeId, EObject bw6Act, final ILogger logger) {
		// Builds a plain BX activity while the process's diagram resource is addressed by its
		// platform .bwp URI. Example: project path Processes/Main.process uses the platform URI of
		// Processes/Main.bwp. The finally block restores the file URI. Returns null when no
		// process model is known or building fails.
		URI diagramUri = null;
		URI processUri = null;
		Resource diagramResource = null;
		ResourceSet rs = context.getResourceSet();
		IMigrationArguments args = context.getArguments();
		String projectDir = args.getTargetProjectDir();
		ProcessReport processReport = context.get5xProcessReport();
		if (processReport != null) {
			ProcessModel processModel = processReport.getProcessModel();
			if (processModel != null) {
				String processPath = "";
				String path = ProjectGeneratorUtils.getProjectRelativePath(context, processModel);
				if (path.endsWith("process")) {
					String bwpPath = path.replace(".process", ".bwp");
					diagramUri = URI.createPlatformResourceURI(bwpPath, true);
					processPath = projectDir + bwpPath;
					processUri = URI.createFileURI(projectDir + bwpPath);
				} else {
					String bwpPath = path.replace(".orchestration", ".bwp");
					diagramUri = URI.createPlatformResourceURI(bwpPath, true);
					processPath = projectDir + bwpPath;
					processUri = URI.createFileURI(projectDir + bwpPath);
				}
				try {
					diagramResource = rs.getResource(URI.createFileURI(processPath), true);
					diagramResource.setURI(diagramUri);
					return buildBxActivity(logger, flow, activityNcName, bw6ActivityTypeId, bw6Act);
				} catch (Exception ex) {
					context.getLogger().error(ex.getLocalizedMessage(), ex);
				} finally {
					if (diagramResource != null) {
						diagramResource.setURI(processUri);
					}
				}
			}
		}
		return null;
	}

	private void buildReceiveEventSignalInBxActivity(IBw6MigrationContext context, ActivityReport activityReport, ReceiveEvent bxActivity,
			DataModel dataModel) {
		XiNode configParms = dataModel.getConfigParms();
		// The division truncates: 30000 gives 30, and 1500 gives 1.
		if (configParms != null){
			try{
				// the 5x event timeout is in milliseconds
				bxActivity.setEventTimeout(XiChild.getLong(configParms,
						ExpandedName.makeName("_eventTimeout")) / 1000);
			}catch(Exception e){
				context.getLogger().error(e.getLocalizedMessage(), e);
			}
		}
				
		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		TemplateBinding templateBinding = activityDefinition.getInputBinds();
		for (int i = 0; i < templateBinding.getChildCount(); i++) {
			Binding binding = templateBinding.getChild(i);
			for (int j = 0; j < binding.getChildCount(); j++) {
				Binding cbinding =  binding.getChild(j);
				if (cbinding instanceof ElementBinding) {
					ElementBinding elementBinding = (ElementBinding) cbinding;
					ExpandedName elemBindingExNm = elementBinding.getName();
					// The processTimeout input binding formula becomes the activity timeout
					// wrapped in xsd:int, e.g. $Start/t gives xsd:int($Start/t), set as XPath 2.0
					// runtime and design expressions.
					if(elemBindingExNm != null &&
							elemBindingExNm.getLocalName().equals("processTimeout")){							
							for (int k = 0; k < elementBinding.getChildCount(); k++) {
								Binding vbinding = elementBinding.getChild(k);
								if (vbinding instanceof ValueOfBinding){
									ValueOfBinding valueOfBinding = (ValueOfBinding) vbinding;
									String expr = "xsd:int(" + valueOfBinding.getFormula() + ")";
									com.tibco.bx.bpelExtension.extensions.Expression actTimeoutExp = ExtensionsFactory.eINSTANCE.createExpression();
									actTimeoutExp.setLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
									actTimeoutExp.setText(expr);
									bxActivity.setActivityTimeout(actTimeoutExp);
									org.eclipse.bpel.model.Expression designActTimeoutExp = 
											BPELFactory.eINSTANCE.createExpression();
									designActTimeoutExp.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
									designActTimeoutExp.setBody(expr);
									DesignExpression desginActTimeoutExp = 
											ExtensionsFactory.eINSTANCE.createDesignExpression();
									desginActTimeoutExp.setExpression(designActTimeoutExp);
									bxActivity.setActivityTimeoutDesign(desginActTimeoutExp);
							}
						}
					}
				}
			}
		}
	}

	private ExtensionActivity buildBxActivity(final ILogger logger, Flow flow, String activityName,
			String bw6ActivityTypeId, EObject bw6Act) {
		// Creates an ActivityExtension with the name and adds it to the flow if missing, then lets
		// BWProcessBuilder fill in its configuration; a failure there is logged and the activity
		// is still returned.
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		bxActivity.setName(activityName);
		if (!Bw6ProcessBuilderUtils.flowActivityExists(flow, bxActivity)) {
			flow.getActivities().add(bxActivity);
		}

		try {
			BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
		} catch (Exception ex) {
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return bxActivity;
	}

	private EObject buildBxExActivity(IBw6MigrationContext context, Flow flow, String activityName,
			String bw6ActivityTypeId, EObject bw6Act) {
		// Call-process ext activities are created while the flow's resource has a platform URI,
		// restored afterwards. Failures are logged and give null.
		final ILogger logger = context.getLogger();
		try {
			URI savedURI = null;
			if("bw.generalactivities.callprocess".equals(bw6ActivityTypeId)) {
				if (flow.eResource() != null && flow.eResource().getURI() != null) {
					savedURI = flow.eResource().getURI();
					MigrationUtils.convertFileToPlatformURI(context, flow);
				}
			}
			EObject bxExtActivity = BWProcessBuilder.INSTANCE.createBxExtActivity(flow, bw6ActivityTypeId, activityName, bw6Act);
			if("bw.generalactivities.callprocess".equals(bw6ActivityTypeId) && savedURI != null) {
				flow.eResource().setURI(savedURI);
			}
			return bxExtActivity;
		} catch (Exception ex) {
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return null;
	}

	private void migrateActivitySignatureAndMapping(IBw6MigrationContext context, Activity activity,
			String resourceType, ConfigProps configProps, ProcessReport groupReport, ActivityReport activityReport) {

		// Migrates the signature and input mapping of an activity. With a signature migrator, its
		// change info is computed (dynamic migrators also get the context), the signature
		// migrated, and the input XSL mapping converted when the activity has an input element;
		// change info and signature are recorded per resource type. Without one, the mapping is
		// converted when input bindings exist or a default binding is required.
		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
		if (activitySignExtension != null) {
			Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
			BWActivitySignature activitySignature = getBw6ActivitySignature(context, resourceType, activitySignExtension);

			IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature,
					configuration);
			
			IBw5xActivityTypeSignatureMigratorRegistry activityTypeSignatureMigratorRegistry = Bw5xActivityTypeSignatureMigratorRegistry
					.getInstance();
			IBw5xActivityTypeSignatureMigrator activityTypeSignatureMigrator = activityTypeSignatureMigratorRegistry
					.getActivityTypeSignatureMigrator(Bw5xAdapterActivityKey.of(resourceType, activityReport));

			if (activityTypeSignatureMigrator != null) {
				IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo = null;
				try{
					if (activityTypeSignatureMigrator instanceof IBw5xActivityTypeDynamicSignatureMigrator) {
						signatureChangeInfo = ((IBw5xActivityTypeDynamicSignatureMigrator) activityTypeSignatureMigrator)
								.getActivityTypeSignatureChangeInfo(context, activityReport,
										bw6ActivitTypeSignature);
					}
					else {
						String path = ProjectGeneratorUtils.getProjectRelativePath(context, context.get5xProcessReport().getProcessModel());
						org.eclipse.bpel.model.Process process = context.get6xProcess();
						if (process != null) {
							Resource processResource = process.eResource();
							URI processUri = null;
							URI diagramUri = null;
							if (processResource != null) {
								// the process resource points at the platform .bwp URI while the change info is computed
								processUri= processResource.getURI();
								if (path.endsWith("process")) {
									String bwpPath = path.replace(".process", ".bwp");
									diagramUri = URI.createPlatformResourceURI(bwpPath, true);
								} else {
									String bwpPath = path.replace(".orchestration", ".bwp");
									diagramUri = URI.createPlatformResourceURI(bwpPath, true);
								}
								processResource.setURI(diagramUri);
								try {
									signatureChangeInfo = activityTypeSignatureMigrator
											.getActivityTypeSignatureChangeInfo(activityReport,
													bw6ActivitTypeSignature);
								} finally {
									processResource.setURI(processUri);
								}
							}						
						}
					}
				}catch(Exception ex){
					context.getLogger().error(ex.getLocalizedMessage(), ex);
				}
				// Runs even when the change info could not be computed, with null change info.
				activityTypeSignatureMigrator.migrateActivitySignature(context, configProps, activityReport,
						bw6ActivitTypeSignature);
				try{
					if (bw6ActivitTypeSignature.getActivityInputElementDecl() != null) {
						GVToCPMapper mapper = new GVToCPMapper(context);
						mapper.addGVsforBinding(activityReport.getActivityDefinition().getInputBinds(), this.process);
						Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport,
								activityReport, activity, signatureChangeInfo, bw6ActivitTypeSignature, resourceType);
					}
				}catch(Exception ex){
					// Mapping failures are only logged at debug level.
					context.getLogger().debug(ex.getLocalizedMessage(), ex);
				}
	
				IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
				processMigrationContext.addActivitySignatureChangeInfo(resourceType, activityReport,
						signatureChangeInfo);
				processMigrationContext.addActivitySignature(resourceType, bw6ActivitTypeSignature);
			} else {
				TemplateBinding tb = activityDefinition.getInputBinds();
				GVToCPMapper mapper = new GVToCPMapper(context);
				mapper.addGVsforBinding(tb, this.process);
				// hasActivityInput filters Java method activities that take no input.
				if (resourceType == null || hasActivityInput(resourceType, configProps)) {
					if ((tb != null && tb.hasChildren())
							|| (tb != null && Bw6ProcessBuilderUtils.isRequireDefaultBinding(activityDefinition.getClassName()))) {
						Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport, activityReport,
								activity, null, bw6ActivitTypeSignature, resourceType);
					}
				}
			}
		} else {
			TemplateBinding tb = activityDefinition.getInputBinds();
			GVToCPMapper mapper = new GVToCPMapper(context);
			mapper.addGVsforBinding(tb, this.process);
			if ((tb != null && tb.hasChildren())
					|| (tb != null && Bw6ProcessBuilderUtils.isRequireDefaultBinding(activityDefinition.getClassName()))) {
				Bw6ProcessBuilderUtils.migrateActivityInputXslMapping(context, groupReport, activityReport, activity,
						null, null, resourceType);
			}
		}		
	}

	private BWActivitySignature getBw6ActivitySignature(IBw6MigrationContext context, String resourceType, BWActivitySignatureExtension activitySignExtension) {
		// Call process, parse and render use migrator-specific signatures; other types use the
		// registered one.
		if (resourceType != null && resourceType
				.equals("ae.process.subprocess")) {
			return new MigratorNativeCallProcessSignature(context);
		}
		if (resourceType != null && resourceType
				.equals("ae.activities.ParseActivity")) {
			return new MigratorParseActivitySignature(context);
		}
		if (resourceType != null && resourceType
				.equals("ae.activities.RenderActivity")) {
			return new MigratorRenderActivitySignature(context);
		}
		return activitySignExtension.getActivitySignature(null);		
	}	

	/**
	 * Determines if the activity has an input
	 */
	private boolean hasActivityInput(String resourceType, ConfigProps configProps) {
		// Only the Java method activity can lack an input: when its parameter list, property 20,
		// is empty and property 15 is true.
		if (resourceType.equals("ae.activities.JavaMethodActivity")) {
			List params = configProps.getPropertyValueAsParamList((byte)20);
			if (params.size() == 0 && configProps.getPropertyValueAsBoolean((byte)15)) {
				return false;
			}
		}
		return true;
	}
    
    
    private void addActivityOutputToMappertInputPipeline(IBw6MigrationContext context, ActivityReport activityReport, Activity activity, 
            IBw6ActivityTypeSignature bw6ActivitTypeSignature)
    {
        // Registers the activity's output and faults as pipeline data under the mangled activity
        // name; faults go under _error_ plus that name. A call process without an output element
        // in its signature tries the migrator signature instead. If anything fails, the output is
        // registered as a WSDL message.
        String activityName = OutputBindingRunner.mangleActivityName(activity.getName());
        
        
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        
        
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        
        try
        {
        
        URI diagramUri = null, processUri = null;
        
        String path = ProjectGeneratorUtils.getProjectRelativePath(context, context.get5xProcessReport().getProcessModel());
        org.eclipse.bpel.model.Process process = context.get6xProcess();
        if(process != null) {
	      Resource processResource = process.eResource();
	      if(processResource != null) {
	    	   processUri = processResource.getURI();
	      // point the resource at the .bwp diagram while signatures are resolved; restored below
	      if(path.endsWith("process")){
	     	 String bwpPath = path.replace(".process", ".bwp");
		 diagramUri = URI.createPlatformResourceURI(bwpPath, true);
	      }else{
	      	 String bwpPath = path.replace(".orchestration", ".bwp");
		 diagramUri = URI.createPlatformResourceURI(bwpPath ,true);
	        }
	       processResource.setURI(diagramUri);
		XSDElementDeclaration activityOutputElemDecl = null;
		
		
		try
		{
		
		
                try
                {
                	// A NullPointerException from the signature means no output element.
                	activityOutputElemDecl = bw6ActivitTypeSignature.getActivityOutputElementDecl();
                	
                }
                catch (NullPointerException e)
                {
                    
                }
                
                if(activityOutputElemDecl!=null) {
                    addActivityOutputToMapperPipeline(context, activityReport, activityName, activityOutputElemDecl);
                }
                
                else
                {
                    if(activityReport.getActivityDefinition()!=null&&
                            activityReport.getActivityDefinition().getResourceType()!=null&&
                            activityReport.getActivityDefinition().getResourceType().equals("ae.process.subprocess"))
                	{
                            
                    	String resourceType = activityReport.getActivityDefinition().getResourceType();
                    	BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
                    	if(activitySignExtension!=null)
                    	{
                    		Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
                    		BWActivitySignature sign=null;
                    		
                    		sign = getBw6ActivitySignature(context, resourceType, activitySignExtension);
                    		
                    		try
                    		{
                    			activityOutputElemDecl = sign.getOutputType(configuration);
                    		}
                    		
                    		catch (NullPointerException e)
                    		{
                    			
                    		}
                    		
                    		if(activityOutputElemDecl!=null)
                    		{
                                    addActivityOutputToMapperPipeline(context, activityReport, activityName, activityOutputElemDecl);
                    		}
                    		
                    		List<XSDElementDeclaration> activityFaultElemDecls = sign.getFaultTypes(configuration);  
                           if(activityFaultElemDecls!=null){
                            		for(XSDElementDeclaration activityFaultElemDecl : activityFaultElemDecls)
                            			addActivityFaultToMapperPipeline(context, activityReport, "_error_" + activityName, 
                                                     activityFaultElemDecl);
                            	}
                    		}
                    	}
                 }
                
                // Faults from the signature are added under _error_ plus the name in every case.
                List<XSDElementDeclaration> activityFaultElemDecls = bw6ActivitTypeSignature.getActivityFaultElementDecls();
                if(activityFaultElemDecls != null){
                	for(XSDElementDeclaration activityFaultElemDecl : activityFaultElemDecls)
                		addActivityFaultToMapperPipeline(context, activityReport, "_error_" + activityName, activityFaultElemDecl);
                }
		
		}finally{ 
				// Restores the process URI whatever happened above.
				processResource.setURI(processUri);
				 }
		     }
	          }
		}
                
                
        
        catch(Exception e)
        {
            // Fallback for any failure above: store the output as a WSDL message. Errors here are
            // logged, leaving the activity unregistered.
            try
            {
                Message message = bw6ActivitTypeSignature.getActivityOutputAsMsg();
                
                
                if(message!=null)
                {
                	IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
                    processPipeLineData.setData(message);
                    
                                    
                    Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
                    dataMap.put(activityName, processPipeLineData);
                    processPipeLineDataMap.put(activityName, dataMap);
                }
            }
            
            catch(Exception e1)
            {
                context.getLogger().error(e1.getMessage(), e1);
                
            }
        }
    }
    
    private void addActivityOutputToMapperPipeline(IBw6MigrationContext context, ActivityReport activityReport, String activityName, XSDElementDeclaration activityOutputElemDecl)
    {
							 // Copies the output element into the process unless it lives in an
							 // external schema, then registers the passed declaration under the
							 // activity name. Registration sits in finally, so it happens even
							 // when copying fails. The 5.x namespace is kept only when the 5.x
							 // output schema has no location.
							 if(activityOutputElemDecl!=null)
								{																						
								XSDSchema activityOutputSchema = activityOutputElemDecl.getSchema();
								if(activityOutputSchema!=null)
								{
							        try
							        {
								    	if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(), activityOutputElemDecl))
								    	{
									       activityOutputSchema = MigrationUtils.copyActivityOutput(context, activityReport, activityOutputElemDecl);   
								    	}
									
							        }
							        catch(Exception ex)    							            
								    {
								    	context.getLogger().error(ex.getMessage(), ex);                                  		
								    }
							        finally{
							        
												        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
												        
												        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
												        
												        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
												        processPipeLineData.setData(activityOutputElemDecl);																							
														
												        Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
												        dataMap.put(activityName, processPipeLineData);
												        processPipeLineDataMap.put(activityName, dataMap);
												        
												        if(activityReport != null){																									
														SmParticleTerm bw5xOutputType = activityReport.getActivityOutputType();
														if(bw5xOutputType != null){
															SmSchema smSchema = bw5xOutputType.getSchema();
															if(smSchema != null){
																		String schemaLocation = smSchema.getLocation();
																		if(schemaLocation == null){
																		    processPipeLineData.set5xDataTargetNamespace(bw5xOutputType.getNamespace());
																		}
															}
														}
												        }
							        }
								}
					}
    }
    
    private void addActivityFaultToMapperPipeline(IBw6MigrationContext context, ActivityReport activityReport, String activityName, 
            XSDElementDeclaration activityFaultElemDecl)
    {
        // Adds a fault element to the activity's fault map, keyed by element name, after resolving
        // the element again in the copied schema. The 5.x output namespace is recorded whenever
        // the activity has an output type.
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        
        
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        XSDSchema activityFaultSchema = activityFaultElemDecl.getSchema();
        
        try
        {
	        if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(), activityFaultElemDecl))
	        {
	            activityFaultSchema = MigrationUtils.copyActivityOutput(context, activityReport, activityFaultElemDecl);
	        }
        }
        catch(Exception ex)    							            
        {
        	context.getLogger().error(ex.getMessage(), ex);                                  		
        }
        finally{
        
		        activityFaultElemDecl = 
		            activityFaultSchema.resolveElementDeclaration(activityFaultElemDecl.getName());
					        
		        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
		        processPipeLineData.setData(activityFaultElemDecl);
		        Map<String, IProcessPipeLineData> dataMap = processPipeLineDataMap.get(activityName);
		        if(dataMap==null)
		        {
		            dataMap = new HashMap<String, IProcessPipeLineData>();
		            processPipeLineDataMap.put(activityName, dataMap);
		        }
		        dataMap.put(activityFaultElemDecl.getName(), processPipeLineData);
		        
		        processPipeLineDataMap.put(activityName, dataMap);
		        
		        if(activityReport != null){
								SmParticleTerm bw5xOutputType = activityReport.getActivityOutputType();
								if(bw5xOutputType != null){
		                          	processPipeLineData.set5xDataTargetNamespace(bw5xOutputType.getNamespace());
			                	        
					}
					}
        }
    }
    
    
    private void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context, Activity activity, String resourceType, ConfigProps configProps, ProcessReport groupReport, ActivityReport activityReport, CorrelationSet correlationSet)
    {
    	   
    	   // Migrates a signal-in mapping into the conversation's initiating XSLT. With a
    	   // signature migrator, the signature is migrated first and its change info used;
    	   // otherwise the mapping is converted without change info, and only when input bindings
    	   // exist. A null resource type does nothing.
    	   ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		
		if(resourceType != null){
			BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
			if(activitySignExtension!=null)
			{
				Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
		    		
			    	BWActivitySignature activitySignature = activitySignExtension.getActivitySignature(null);
			    	
				IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature, configuration);
				
				IBw5xActivityTypeSignatureMigratorRegistry activityTypeSignatureMigratorRegistry = 
					Bw5xActivityTypeSignatureMigratorRegistry.getInstance();
					
				IBw5xActivityTypeSignatureMigrator activityTypeSignatureMigrator = activityTypeSignatureMigratorRegistry.getActivityTypeSignatureMigrator(Bw5xAdapterActivityKey.of(resourceType, activityReport));       
				if(activityTypeSignatureMigrator!=null)
				{
					
					try
					{
							IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo = null;
							if(activityTypeSignatureMigrator instanceof IBw5xActivityTypeDynamicSignatureMigrator)
							{
								signatureChangeInfo = ((IBw5xActivityTypeDynamicSignatureMigrator) activityTypeSignatureMigrator).getActivityTypeSignatureChangeInfo(
										context, activityReport, bw6ActivitTypeSignature);   
							}
							else
							{
								signatureChangeInfo = activityTypeSignatureMigrator.getActivityTypeSignatureChangeInfo(activityReport,
										bw6ActivitTypeSignature);   
							}
							
							activityTypeSignatureMigrator.migrateActivitySignature(context, configProps, activityReport,
									bw6ActivitTypeSignature);
							
							
							Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity,
							    signatureChangeInfo, resourceType, correlationSet);
							
							
							context.getProcessMigrationContext().addActivitySignatureChangeInfo(resourceType,
									activityReport, signatureChangeInfo);
					}
					
					
					catch(Exception ex)
					{
						context.getLogger().error(ex.getLocalizedMessage(), ex);
						
					}
				}
				
				else
				{
                                            
					
					TemplateBinding tb = activityDefinition.getInputBinds();
					if(tb != null){
                                                
						Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, 
								activityReport, activity, null, resourceType, correlationSet);
					}
				}
			}
			else
			{
				
				
				TemplateBinding tb = activityDefinition.getInputBinds();
				if(tb != null && tb.getChildCount() > 0){
                                    
					Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, 
							activityReport, activity, null, resourceType, correlationSet);
				}
			}
		}
    }
    
    
    protected static String getCalledProcessName(ActivityReport activityReport, String standardName)
    {
    // Reads the processName property; a missing or empty name is reported on stderr and gives
    // null.
    ActivityDefinition activity = activityReport.getActivityDefinition();
    XiNode props = activity.getProperties();
    String calledProcess = XiChild.getString(props, ExpandedName.makeName("processName"));
    if (calledProcess == null || calledProcess.length() == 0) {
	System.err.println("**** BPEL-" + standardName + ": " + activity.getName() + " skipped, " + "since it is not fully configured");
	return null;
    }
    return calledProcess;
    }

    private void buildProcessProperties(final IBw6MigrationContext context,
            final Composite composite,
            final org.eclipse.bpel.model.Process process) {
        // Turns composite properties of other types into BPEL process properties. Slashes in the
        // name become dashes, so /Conn/Http gives -Conn-Http; the type is stored as
        // {namespace}local text and the original name is kept as MCP.
        List<CompositeProperty> compositeProperties = composite
                .getProperties();

        for (final CompositeProperty compositeProperty : compositeProperties) {
            if (compositeProperty.getType() == null 
            		|| compositeProperty.getType().equals(Bw6ProcessBuilder.STRING_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.INTEGER_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.PASSWORD_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.BOOLEAN_QNAME)
                    || compositeProperty.getType().equals(HttpPaletteConstants.HTTP_CLIENT_QNAME)
                    || compositeProperty.getType().equals(HttpPaletteConstants.HTTP_CONNECTOR_QNAME)                   
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.RV_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.SMTP_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.JDBC_DS_QNAME)
                    || compositeProperty.getType().equals(Bw6ProcessBuilder.JMS_QNAME)) {
                continue;
                // Untyped, simple typed and shared resource typed
				// composite properties are not converted into process
				// properties.
            }
            String variableName = compositeProperty.getName();
			variableName = variableName.replace("/", "-");
			Variable variable = BWProcessBuilder.INSTANCE.createProperty(
					process, variableName);
			QName qName = compositeProperty.getType();
			BWProcessBuilder.INSTANCE.setPropertyType(variable,
					qName.toString(), false);
			BWProcessBuilder.INSTANCE.setPropertyMCP(variable,
					compositeProperty.getName());
        }
    }

	/**
	 * This method creates process pipeline data from composite properties.
	 * 
	 * @param context
	 * @param composite
	 */
	private void collectCompositePropsAsProcessPipelineData(
			IBw6MigrationContext context, Composite composite) {
		List<CompositeProperty> compositeProperties = composite.getProperties();

		for (final CompositeProperty compositeProperty : compositeProperties) {
			String varName = compositeProperty.getName();
			if (varName == null) {
				continue;
			}
			
			// Example: /DB/URL becomes DB-URL.
			if (varName.startsWith("/")) {
				varName = varName.substring(1);
			}
			
			varName = varName.replace("/", "-");
			// The element sits in a 1..1 particle. string, int, boolean and password types are
			// matched case-insensitively, and any other type leaves the element untyped.
			XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE
					.createXSDElementDeclaration();
			elemDecl.setName(varName);
			XSDParticle containerSetParticle = XSDFactory.eINSTANCE
					.createXSDParticle();
			containerSetParticle.setContent(elemDecl);
			containerSetParticle.setMinOccurs(1);
			containerSetParticle.setMaxOccurs(1);
			elemDecl.updateElement(true);
			QName qName = compositeProperty.getType();
			if (qName != null) {
				if(qName.getLocalPart().equalsIgnoreCase("string")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				} else if(qName.getLocalPart().equalsIgnoreCase("int")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("int"));
				} else if(qName.getLocalPart().equalsIgnoreCase("boolean")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
				} else if(qName.getLocalPart().equalsIgnoreCase("password")){
					elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("password"));
				}
			}
			IProcessMigrationContext processMigrationCtx = context.getProcessMigrationContext();
	        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationCtx.getProcessPipelineData();
	        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
	        processPipeLineData.setData(elemDecl);
	        Map<String, IProcessPipeLineData> dataMap = new HashMap<>();
	        dataMap.put(varName, processPipeLineData);
	        // Registered under the converted name, so expressions naming the property find it.
	        processPipeLineDataMap.put(varName, dataMap); 
		}
	}

    private void migrateSignalInConfiguration(final IBw6MigrationContext context,
            final ProcessReport processReport,
            final ProcessReport groupReport,
            final ActivityReport activityReport,
            final Activity activity,
            final CorrelationSet correlationSet) {

        // Prefixes missing from the 6.x process are copied from the 5.x mapper, and a prefix
        // already bound is never overwritten. The activity's input binding XSLT and the event
        // filter become the conversation's XSLTs, and pfx and xsi prefixes are declared on the
        // first inline WSDL definition.
        final NamespaceImporter namespaceImporter = processReport.getProcessModel()
                .getNamespaceMapper();

        // Pull namespaces over to the BPEL process.
        INamespaceMap<String, String> prefixNSMap = BPELUtils.getNamespaceMap(this.process);
        NamespaceImporter ni = context.get5xProcessReport().getProcessModel().getNamespaceMapper();
        Iterator iter = ni.getPrefixes();
        while (iter.hasNext()) {
            String prefix = (String) iter.next();
            try {
                String namespaceURI = ni.getNamespaceURIForPrefix(prefix);
                String processNsPrefix = prefixNSMap.get(prefix);
                if (processNsPrefix != null) {
                    prefix = Bw6MigratorUtils.generateUniquePrefix(prefixNSMap, prefix);
                } else {
                    prefixNSMap.put(prefix, namespaceURI);
                }

            } catch (PrefixToNamespaceResolver.PrefixNotFoundException ex) {
                context.getLogger().error(ex.getLocalizedMessage(), ex);
            }
        }
        
		// Signal in variable.
		for (final Object e : activity.getExtensibilityElements()) {
			if (e instanceof UnknownExtensibilityElement) {
				final UnknownExtensibilityElement ex = (UnknownExtensibilityElement) e;
				if (ex.getElementType().getLocalPart().equals("inputBinding")) {
                    final String xslt = ex.getElement().getTextContent();
            		// The same XSLT text is given for design and runtime.
            		BWConversationDesignHelper.INSTANCE.updateXSLTForActivity(activity, correlationSet, xslt, xslt, true);
				}
			}
		}

        final XiNode activityConfig = activityReport.getActivity().getConfigParms();

        String filter = XiChild.getString(activityConfig,
                ExpandedName.makeName("_filter"));

		// Without a configured filter, every event matches.
		if(filter==null || filter.equals("")){
			filter = "\"true\"";
		}

		// The filter is adjusted to the candidate event key before it is used.
		filter = Bw6MigratorUtils.fixCandidateEventKeyXPathExpr(context,
				groupReport, activity, filter);

		Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(this.process, true);
		EList definitions = bxTypes.getDefinitions();
		if (definitions != null && definitions.size() > 0) {
			Definition definition = (Definition) definitions.get(0);

			Iterator niter = namespaceImporter.getPrefixes();
			while (niter.hasNext()) {
				String prefix = (String) niter.next();
				if (prefix.startsWith("pfx") || prefix.equals("xsi")) {
					try {
						definition.addNamespace(prefix, namespaceImporter
								.getNamespaceURIForPrefix(prefix));
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException ex) {
						context.getLogger().error(ex.getLocalizedMessage(), ex);
					}
				}
			}

            // Logical expressions are wrapped in xsd:string().
            try {
                final Expr expr = Parser.parse(filter);
                if (expr instanceof LogicalOpExpr) {
                	filter = new StringBuilder("xsd:string(").append(filter).append(")").toString();
                }
            } finally {
        		// Inside finally, so the filter is set even when parsing throws; the parse
        		// exception still propagates.
        		BWConversationDesignHelper.INSTANCE.updateXSLTForActivity(activity, correlationSet, filter, filter,
        				false);
            }

        }
	}

    private void migrateToRestService(final IBw6MigrationContext context,
            final ProcessReport bw5ProcessReport,
            final org.eclipse.bpel.model.Process process) {

        // Converts a REST adapter process using its first RestAdapter activity; without one
        // nothing happens. Example: source dir /src/Proj and process URI
        // /src/Proj/Services/Orders/Api.process give package path /Services/Orders/, and paths
        // under /Processes get an empty package path. The JSON file goes under the target dir plus
        // that path, named after the process with .json.
        String[] activites = bw5ProcessReport.getActivities();

        ActivityReport restAdapActivity = null;

        for (String activity : activites) {
            ActivityReport report = bw5ProcessReport.getActivity(activity);
            String resourceType = report.getActivityDefinition()
                    .getResourceType();

            if (resourceType != null &&
                    resourceType.equals("rest.activities.RestAdapter")) {
                restAdapActivity = report;
                break;
            }
        }

        if (restAdapActivity == null) {
            return;
        }

        ProcessReport processReport = context.get5xProcessReport();
        if (processReport != null) {
            String processURI = processReport.getProcessURI();
            if (processURI != null) {
                String filePath = processURI.substring(0, processURI.lastIndexOf("/") + 1);
                filePath = filePath.replace("\\", "/");
                String sourceProjectDir = context.getSourceProjectDir().replace("\\", "/");
                String packagePath = filePath.substring(sourceProjectDir.length());
                if (packagePath != null && packagePath.startsWith("/Processes")) {
                    packagePath = "";
                }
                String resourcePath = filePath.substring(sourceProjectDir.length());
                String sourceFilePath = NCNameUtils.makeNCNameCompliant(filePath.substring(sourceProjectDir.length()));
                String resourceFilePath = context.getTargetProjectDir().replace("\\", "/") + resourcePath;
                resourceFilePath = resourceFilePath + MigrationUtils.getProcessName(processReport) + ".json";
                String fileRelativePath = "/" + context.getProject().getName() + sourceFilePath;
                filePath = context.getTargetProjectDir().replace("\\", "/") + sourceFilePath;
                String fileName = MigrationUtils.getProcessName(processReport) + "-"
                        + OutputBindingRunner.mangleActivityName(restAdapActivity.getName());
                RestDispatchAndReplyActivityConverter2 builder = new RestDispatchAndReplyActivityConverter2();
                builder.convert(context, process, filePath, fileRelativePath, packagePath,
                        fileName, processReport, restAdapActivity, resourceFilePath);
            }
        }
    }

	/**
	 * Convert transition expression.
	 * 
	 * @param context
	 * @param groupReport
	 * @param transExpwithBoolean
	 */
    private Expr convertTransitionExpression(final IBw6MigrationContext context,
            final ProcessReport groupReport, String transExpwithBoolean) {
		// Rewrites 5.x-only paths before parsing. An error path with an unprefixed step after
		// ActivityErrors gets the activity output namespace prefix: for prefix ns,
		// $_error_Parse/ActivityErrors/ParseError/msg becomes $_error_Parse/ns:ParseError/msg.
		// Every occurrence of ActivityErrors/ is replaced.
		if (transExpwithBoolean
				.matches("\\$_error_.*/ActivityErrors/[^\\*].*")) {
			int startPos = transExpwithBoolean.indexOf("ActivityErrors/");
			if (startPos >= 0) {
				startPos += "ActivityErrors/".length();
				int endPos = transExpwithBoolean.indexOf("/", startPos);
				if (endPos >= 0) {
					String nextElem = transExpwithBoolean.substring(startPos,
							endPos);
					if (nextElem.indexOf(":") < 0) {
                        final Expr expr = Parser.parse(transExpwithBoolean);
						String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(context, expr,
								nextElem);
						String prefix = groupReport.getNamespaceMapper().getOrAddPrefixForNamespaceURI(activityOutputNs);
						if (prefix != null) {
							transExpwithBoolean = transExpwithBoolean.replace(
									"ActivityErrors/", prefix + ":");
						}
					}
				}
			}
		}
		RepoAgent repoAgent = groupReport.getRepoAgent();
		ProcessModel model = groupReport.getProcessModel();
		// Paths through the process input message and part are shortened: for message OrderMsg
		// with part body, $Start/OrderMsg/body/id becomes $Start/id. Failures are printed and the
		// expression stays as it was.
		TypeReference type = model.getInputType();
		if (type != null) {
			try {
				WsMessage wsMessage = type.getWsMessage(repoAgent, model);
				if (wsMessage != null) {
					String wsMessageString = wsMessage.getLocalName();
					List<String> matcherList = new ArrayList<String>();
					List<String> msgPartList = new ArrayList<String>();
					Iterator<WsMessagePart> messageParts = wsMessage
							.getMessageParts();
					while (messageParts.hasNext()) {
						WsMessagePart wmp = messageParts.next();
						String msgPart = wmp.getLocalName();
						msgPartList.add(msgPart);
						String matcher = ".*" + wsMessageString + "/"
								+ "(\\w)*" + "(:)?" + msgPart + ".*";
						matcherList.add(matcher);
					}
					for (int i = 0; i < matcherList.size(); i++) {
						if (transExpwithBoolean.matches(matcherList.get(i))) {
							String replace = "/(\\w)*(:)?" + wsMessageString
									+ "/" + "(\\w)*" + "(:)?"
									+ msgPartList.get(i);
							transExpwithBoolean = transExpwithBoolean
									.replaceAll(replace, "");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return Parser.parse(transExpwithBoolean);
	}

    /**
	 * Strips the leading path and the predicates from a group-over
	 * expression to get the element the group iterates over.
	 */    
    public String convertGroupElement(String groupOverElement){
		// Examples: $A/b/c and $A/b/c[2] give c, and $A/b[1]/c gives c. With nested predicates the
		// brackets are counted: $A/b[x[1]]/c continues after the closing bracket and gives c,
		// while $A/b[x[1]] gives $A/b, which the caller reduces further.
		groupOverElement =groupOverElement.trim();


		if (groupOverElement.split("\\[").length == 1) {
			return groupOverElement.substring(groupOverElement.lastIndexOf("/") + 1);
		} else if (groupOverElement.split("\\[").length == 2) {
			int index = groupOverElement.indexOf("]");
			if (index == groupOverElement.length() - 1) {
			String processingElement = groupOverElement.substring(0, groupOverElement.indexOf("["));
			groupOverElement = processingElement.substring(processingElement.lastIndexOf("/") + 1);
			return groupOverElement;
		} else {
			return groupOverElement.substring(groupOverElement.lastIndexOf("/") + 1);
		}

		}
		else{
			String processingElement =  groupOverElement.substring(0, groupOverElement.indexOf("["));
			int index = processingElement.lastIndexOf("/");
			groupOverElement = groupOverElement.trim();

			index = groupOverElement.indexOf("[");
			int count = 1;

			if(index  == -1)
				return convertGroupElement(groupOverElement);


			for(int i=index+1; i<groupOverElement.length(); i++){

				if(Character.toString(groupOverElement.charAt(i)).equalsIgnoreCase("["))
					count = count +1;
				if(Character.toString(groupOverElement.charAt(i)).equalsIgnoreCase("]"))
					count = count -1;
				if(count == 0){
					if(i == groupOverElement.length() -1){
						return groupOverElement.substring(0, index);
					}
					// A predicate followed directly by another one keeps the scan going, so the
					// counting covers both.
					if(i+1<groupOverElement.length() && groupOverElement.charAt(i+1)=='['){
						continue;
					}
					else{
						index = i+2;
						break;
					}
				}

			}		 

			// The remaining text after the predicate and its slash is reduced again the same way.
			return convertGroupElement(groupOverElement.substring(index));
		}

    }
}
