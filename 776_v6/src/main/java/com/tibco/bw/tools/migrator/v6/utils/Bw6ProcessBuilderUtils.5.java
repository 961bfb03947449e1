package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Helpers that build BPEL process interface pieces for a migrated process: fault handlers,
 * replies, port types, operations, partner links, roles, messages and schema locations and namespaces.
 */
public class Bw6ProcessBuilderUtils {
    /**
     * Builds a one-element schema in namespaceUri whose complex type is named after the compliant
     * element name plus "type". Returns null when typeRef or its node is null.
     */
    private static SmElement createSmSchemaForTypeRef(
            ActivityReport activityReport
            ,TypeReference typeRef
            ,String elementName
            ,String namespaceUri){

        if (typeRef != null) {
            XiNode node = typeRef.getNode();
            if (node != null) {
                SmFactory smFactory = SmFactory.newInstance();
                MutableSchema smSchema = smFactory.createMutableSchema();
                smSchema.setNamespace(namespaceUri);
                elementName = NCNameUtils.makeNCNameCompliant(elementName);
                MutableType _complexType = MutableSupport.createType(smSchema, elementName+"type");
                MutableElement _element = MutableSupport.createElement(smSchema,elementName, _complexType);
                Iterator<?> iter_ = node.getChildren();
                while (iter_.hasNext()) {

                    Object next = iter_.next();
                    // Only child elements whose type attribute ends with the string type's local
                    // name become attributes. All other children are skipped.
                    if (next instanceof Element) {
                        Element elem = (Element) next;
                        String type = elem.getAttributeStringValue(ExpandedName.makeName("type".toLowerCase()));
                        if (type != null && type.endsWith(XSDL.STRING.getName())) {
                            MutableSupport.addAttribute(_complexType, elem.getAttributeStringValue(ExpandedName
                                    .makeName("name")), XSDL.STRING, true);
                        }
                    }
                }
                return _element;
            }
        }
        return null;
    }

    /**
     * Adds a catch for the fault to the process, creating and attaching the fault handler on first
     * use. The catch's activity is a reply that returns the fault.
     */
    public static void buildProcessIntfFaultHandler(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, ActivityReport activityReport, String faultName,
            String faultNsUri, Message message) {
        FaultHandler faultHandler = process.getFaultHandlers();

        if (faultHandler == null) {
            faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
            process.setFaultHandlers(faultHandler);
        }

        Catch cth = BPELFactory.eINSTANCE.createCatch();

        cth.setFaultMessageType(message);
        cth.setFaultName(new QName(faultNsUri, faultName));

        // The reply is built after the catch is registered and becomes the catch's activity.
        faultHandler.getCatch().add(cth);
        buildReplyWithFaultActivity(context, process, activityReport, faultName, faultNsUri, cth, message);
    }

    public static void buildProcessIntfFaultHandler(
            IBw6MigrationContext context
            ,org.eclipse.bpel.model.Process process
            ,Definition definition
            ,ActivityReport activityReport
            ,String faultSchemaName){

        FaultHandler faultHandler = process.getFaultHandlers();
        if (faultHandler == null){
            faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
        }

        // The catch gets a fault name only when the matching variable exists and has an XSD
        // element declaration. Its namespace is taken from that declaration.
        String faultName = buildGenerateErrorFaultName(faultSchemaName);
        Catch cth = BPELFactory.eINSTANCE.createCatch();
        String variableName = faultName+"-"+"Var";

        Variable variable = getVariable(process, variableName);
        if (variable != null){
            XSDElementDeclaration elemDecl = variable.getXSDElement();
            if (elemDecl !=null){
                cth.setFaultName(new QName(elemDecl.getTargetNamespace(), faultName));
            }
        }

        // The reply gets faultName plus "Msg" as its fault name. The message is looked up under
        // faultName, to which getProcessOperationMessage appends "-Msg".
        buildReplyWithFaultActivity(context, process, activityReport, faultName+"Msg",
                definition.getTargetNamespace(), cth, getProcessOperationMessage(definition, faultName));
    }

    /**
     * Creates a reply named after the activity and sets it as the catch's activity. Any activity
     * already on the catch is replaced.
     */
    public static void buildReplyWithFaultActivity(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, ActivityReport activityReport, String faultName,
            String faultNsUri, Catch cth, Message faultMessage) {

        Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
        reply.setName(activityReport.getName());
        // TODO: what will generate-error fault name be?
        String variableName = faultName + "-" + "Var";

        ExtensibleElement scope = context.getActivityScope();

        // Build a new variable in the scope.
        buildVariable(context, variableName, activityReport, reply, faultMessage);

        Variable variable = MigrationUtils.getVariable(scope, variableName);
        if (variable != null) {
            reply.setVariable(variable);
        }

        // The partner link is looked up by the name "<process name>-Service".
        PartnerLink partnerLink = MigrationUtils.getPartnerLink(process, MigrationUtils.getProcessName(process.getName()) + "-"
                + "Service");

        reply.setPartnerLink(partnerLink);
        reply.setFaultName(new QName(faultNsUri, faultName));
        cth.setActivity(reply);
    }

    /**
     * Looks up "<compliant processName>-PortType" in the definition's target namespace. For
     * example, Order gives Order-PortType. Returns null for a null definition.
     */
    public static PortType getPortType(String processName, Definition definition) {

        if (definition != null) {
            String portTypeName = NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + "PortType";

            return (PortType) definition.getPortType(new QName(definition.getTargetNamespace(), portTypeName));
        }

        return null;
    }

    /**
     * Returns the first operation named "<compliant processName>-Operation", or null. portType
     * must not be null.
     */
    public static Operation getOperation(String processName, PortType portType) {

        for (Iterator<?> iter = portType.getOperations().iterator(); iter.hasNext();) {
            Operation operation = (Operation) iter.next();

            String opName = operation.getName();

            if ((opName != null) && opName.equals(NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + "Operation")) {
                return operation;
            }
        }

        return null;
    }

    /**
     * The "-Msg" suffix is appended here, so callers pass the bare name. For example, Fault-Err
     * looks up Fault-Err-Msg.
     */
    public static Message getProcessOperationMessage(Definition definition, String messageName) {
        return (Message) definition.getMessage(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg"));
    }

    public static PartnerLink buildPartnerLink(IBw6MigrationContext context,
            org.eclipse.bpel.model.Process process, PortType portType) {
        // The enclosing definition is passed only when there is a port type; otherwise null goes
        // through and the overload below returns null.
        if (portType != null) {
            return buildPartnerLink(context, context.get5xProcessReport(), process,
                    portType.getEnclosingDefinition(), portType);
        } else {
            return buildPartnerLink(context, context.get5xProcessReport(), process, null, portType);
        }
    }

    /**
     * At most one partner link is kept per port type, matched by the port type's local name.
     * Returns null when portType is null.
     */
    public static PartnerLink buildPartnerLink(IBw6MigrationContext context, ProcessReport processReport,
            org.eclipse.bpel.model.Process process, Definition definition, PortType portType) {

        if (portType != null) {
            // The inline role is built before the lookup, so it is created even when an existing
            // partner link is returned.
            Role role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
                    process.eResource().getURI(), portType, true);

            // Only build one partner link per portType
            PartnerLink partnerLink = MigrationUtils.getPartnerLink(process.getPartnerLinks(), portType.getQName()
                    .getLocalPart());

            if (partnerLink == null) {
                // The WSDL namespace import is added only when a new partner link is created.
                addImport(context, process, definition, "http://schemas.xmlsoap.org/wsdl/");

                partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink(process, role, true, false, false, false,
                        false);
                // The created link's name is prefixed with the process name.
                partnerLink.setName(process.getName() + partnerLink.getName());
                process.getPartnerLinks().getChildren().add(partnerLink);
            }
            return partnerLink;
        }

        return null;
    }

    /**
     * Build the wsdl location
     *
     * @param processLoc location of the process
     * @return the location with the process extension replaced by ".wsdl"
     */
    public static String buildWsdlLocation(String processLoc) {

        // String.replace changes every occurrence, not only a trailing extension. For example,
        // a/b.process gives a/b.wsdl. A location with neither marker is returned unchanged.
        String wsdlLoc = processLoc;
        // Check if it contains ".process" extension
        if (processLoc.lastIndexOf(".process") != -1) {
            wsdlLoc = processLoc.replace(".process", ".wsdl");
        } else if (processLoc.lastIndexOf("orchestration") != -1) {
            // Check if it contains ".orchestration" extension
            wsdlLoc = processLoc.replace(".orchestration", ".wsdl");
        }
        // Process location maynot contain any extension
        return wsdlLoc;
    }

    /**
     * Role names get the suffix -MyRole, for example Order gives Order-MyRole.
     */
    public static Role buildMyRole(Definition definition, PortType portType, String roleName) {
        Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
        role.setName(roleName + "-" + "MyRole");
        role.setPortType(portType);
        role.setEnclosingDefinition(definition);
        return role;
    }

    /**
     * Role names get the suffix -PartnerRole.
     */
    public static Role buildPartnerRole(Definition definition, PortType portType, String roleName) {
        Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
        role.setName(roleName + "-" + "PartnerRole");
        role.setPortType(portType);
        role.setEnclosingDefinition(definition);
        return role;
    }

    public static void buildProcessOperationFaults(IBw6MigrationContext context,
            ProcessReport groupReport, URI processIntfUri, Definition definition, Operation operation) {

        Fault fault = null;
        Message message = null;
        ProcessReport processReport = context.get5xProcessReport();
        ActivityReport activityReport = processReport.getActivity("End");

        String processPath = getProcessRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
        String processName = MigrationUtils.getProcessName(processReport);
        String groupName = MigrationUtils.getGroupName(groupReport);

        ProcessModel processModel = processReport.getProcessModel();

        // The map's key order decides which schema name goes with which term, so the insertion
        // order matters.
        LinkedHashMap ehMap = (LinkedHashMap) processModel.getErrorSchemas();
        Set ehSet = ehMap.keySet();
        Iterator faultSchemaNameIterator = ehSet.iterator();

        String faultSchemaName = "";

        // Error types are taken from the group report.
        TypeReference[] typeRefs = groupReport.getProcessModel().getErrorTypes();

        String faultName = "";
        String gfaultName = "";

        SmParticleTerm[] term = processReport.getErrorOutputTerms();
        String schemaLocation = "";

        if (term != null) {
            // Terms are walked from last to first while error schema names come forward in the
            // map's insertion order, so the last term pairs with the first schema name. When there
            // are fewer names than terms, the remaining iterations use an empty schema name.
            for (int i = term.length - 1; i >= 0; i--) {
                // Iterator of the error schema names.
                faultSchemaName = "";
                if (faultSchemaNameIterator.hasNext()) {
                    faultSchemaName = (String) faultSchemaNameIterator.next();
                }

                // Each error schema yields two faults on the operation. For a compliant schema
                // name such as Err, they are Fault-Err and the Generate-Error form ending in
                // -Fault-Err.
                faultName = "Fault" + "-" + NCNameUtils.makeNCNameCompliant(faultSchemaName);
                gfaultName = NCNameUtils.makeNCNameCompliant("Generate-Error") + "-"
                    + "Fault" + "-" + NCNameUtils.makeNCNameCompliant(faultSchemaName);
                // Create a fault with faultMsg name.
                fault = WSDLFactory.eINSTANCE.createFault();
                fault.setName(faultName);
                operation.addFault(fault);

                Fault gfault = WSDLFactory.eINSTANCE.createFault();
                gfault.setName(gfaultName);
                operation.addFault(gfault);
                // typeRefs from the group report is indexed with the same i as term, so it must
                // hold at least as many entries as there are error output terms.
                XiNode typeRefNode = typeRefs[i].getNode();
                // A wsMsgRef attribute means the error already names a WSDL message. That message
                // is reused for both the fault and the generate-error fault.
                if ((typeRefNode != null) && (XiAttribute.getStringValue(typeRefNode, "wsMsgRef") != null)) {
                    message = getReferredMsgAndUpdateProcIntfDefRefs(context, processIntfUri, definition,
                            processModel, typeRefs[i]);
                    fault.setMessage(message);
                    gfault.setMessage(message);

                }
                else if ((typeRefNode != null) && (XiAttribute.getStringValue(typeRefNode, "ref") != null)) {
                    // If resolving or building fails, the error is logged and the loop goes on.
                    // Those two faults then carry no message from this iteration.
                    try {
                        // Resolve the term referred to by the typeRef.
                        SmParticleTerm sError = typeRefs[i].resolveTerm(
                                context.getRepoAgent(), processReport.getNamespaceMapper(),
                                processReport.getProcessScopeProvider());

                        if (term != null) {
                            message = buildProcessOperationMessage(
                                    context
                                    , processReport
                                    , processIntfUri
                                    , definition
                                    , operation
                                    , activityReport
                                    , sError
                                    , faultName
                                    , "pin"
                                    , "Input");
                            fault.setMessage(message);
                            gfault.setMessage(message);
                        }
                    } catch (Exception e) {
                        context.getLogger().error(e, e.getCause());
                    }

                } else {
                // Default location for the error schema.

                schemaLocation = createLocationForErrorSchema(
                        context, processPath, NCNameUtils.makeNCNameCompliant(processName),
                        "Fault-" + faultSchemaName + "." + "xsd");

                    // If the term is null for the error, re-use typeRef;
                    if (term[i] == null) {

                        // Building message directly from typeRef.
                        if (i <= (typeRefs.length - 1)) {
                            message = buildMessageFromTypeRef(
                                    context
                                    , processReport
                                    , groupReport
                                    , typeRefs[i]
                                    , definition
                                    , operation
                                    , processName
                                    , groupName
                                    , activityReport
                                    , faultName
                                    , faultName
                                    , schemaLocation
                                    , "Fault"
                                    , "pflt" + i);
                            fault.setMessage(message);
                            gfault.setMessage(message);
                            operation.addFault(fault);
                        }

                    }else{

                        try {
                            // An empty or missing schema namespace is replaced by one derived from
                            // the process namespace, path, process name and schema name.
                            SmSchema smSchema = term[i].getSchema();
                            String namespaceUri = smSchema.getNamespaceURI();
                            if (namespaceUri == null || namespaceUri.equals("")) {

                                namespaceUri = createNamespaceUriForErrorSchema(
                                        processReport.getNamespace(), processPath,
                                        NCNameUtils.makeNCNameCompliant(processName),
                                        NCNameUtils.makeNCNameCompliant(faultSchemaName));
                            }

                            message = buildProcessOperationMessage(
                                    context
                                    , processReport
                                    ,definition
                                    , operation
                                    , activityReport
                                    , term[i]
                                    , faultName
                                    , namespaceUri
                                    , "pflt" + i
                                    , schemaLocation
                                    , true);
                            fault.setMessage(message);

                            String gnamespaceUri = createNamespaceUriForGenerateErrorInputSchema(
                                    processReport.getNamespace(), processPath,
                                    processName, NCNameUtils.makeNCNameCompliant(faultSchemaName));

                            // The generate-error fault gets its own message in a separate
                            // namespace. It is built from the fault message created just above, so
                            // that message must exist first.
                            Message gmessage = buildProcessOperationGenerateErrorFaultMessage(
                                    context
                                    , processReport
                                    , definition
                                    , operation
                                    , activityReport
                                    , term[i]
                                    ,gfaultName
                                    , gnamespaceUri
                                    , "pflt" + i
                                    , schemaLocation
                                    , message);
                            gfault.setMessage(gmessage);

                        } catch (Exception e) {
                            context.getLogger().error(e, e.getCause());
                        }
                    }
                    operation.addFault(fault);
                }
            }
        }
    }

    public static Message buildMessageFromSmTerm(
            IBw6MigrationContext context
            ,Definition definition
            ,Operation operation
            ,ProcessReport processReport
            ,String processName
            ,String groupName
            ,ActivityReport activityReport
            ,SmParticleTerm term
            ,String messageName
            ,String schemaLocation
            ,String directionTag){

        // The namespace falls back from the term's schema, to the process namespace, to the
        // definition's target namespace. In every case it is then extended with process or group,
        // activity and direction tag.
        SmSchema smSchema = term.getSchema();
        String namespaceUri = smSchema.getNamespaceURI();
        if (namespaceUri == null || namespaceUri.equals("")){

            namespaceUri = processReport.getNamespace();
            if (namespaceUri == null){
                namespaceUri = definition.getTargetNamespace();
            }

            namespaceUri = createNamespaceUriForActivitySchema(
                    namespaceUri, processName, groupName
                    , activityReport.getName(), directionTag);

        }else{

            namespaceUri = createNamespaceUriForActivitySchema(
                    namespaceUri, processName, groupName
                    , activityReport.getName(), directionTag);
        }

        return buildProcessOperationMessage(
                context
                , processReport
                , definition
                , operation
                , activityReport
                , term
                , messageName
                , namespaceUri
                , "pin"
                , schemaLocation
                , false);
    }

    public static Message buildMessageFromTypeRef(
            IBw6MigrationContext context
            ,ProcessReport processReport
            ,ProcessReport groupReport
            ,TypeReference typeRef
            ,Definition definition
            ,Operation operation
            ,String processName
            ,String groupName
            ,ActivityReport activityReport
            ,String elementName
            ,String msgName
            ,String schemaLocation
            ,String directionTag
            ,String msgElemNsPrefix){

        // msgName, not directionTag, fills the direction-tag position of the namespace.
        String namespaceUri = createNamespaceUriForActivitySchema(
                processReport.getNamespace(), processName, groupName
                , activityReport.getName(), msgName);
        // smElement is null when typeRef or its node is null, and it is passed on as is.
        SmElement smElement = createSmSchemaForTypeRef(activityReport, typeRef, elementName, namespaceUri);

        return buildProcessOperationMessage(
                context
                , processReport
                , definition
                , operation
                , activityReport
                , smElement
                , msgName
                , namespaceUri
                , msgElemNsPrefix
                , schemaLocation
                , false);
    }

    public static String createLocationForActivitySchema(IMigrationContext context,
            String processPath, String processName, String groupName, String activityName,
            String schemaFileName) {

        String schemaLocation = "";

        // If separate process node, the elements are same, else they are different
        if (processName.equals(groupName)) {
            schemaLocation = context.getTargetProjectDir() + processPath + "/" + processName + "-" + activityName + "-"
                    + schemaFileName;
        } else {
            schemaLocation = context.getTargetProjectDir() + processPath + "/" + groupName + "-" + activityName + "-"
                    + schemaFileName;
        }

        return schemaLocation;
    }

    /**
     * Creates the location for schemas of a start/end activity, placed under the given project.
     */
    public static String createLocationForActivitySchemaForStartEnd(IMigrationContext context,
            String processPath, String processName, String groupName, String activityName,
            String schemaFileName, String projectName) {

        String schemaLocation = "";

        // If separate process node, the elements are same, else they are different
        if (processName.equals(groupName)) {
            // In this branch the path is rooted at the target dir's parent. For example, target
            // /w/t, project P, path /p, Main, activity Start and file in.xsd give
            // /w/P/p/Main-Start-in.xsd on a slash-separated system.
            schemaLocation = new File(context.getTargetProjectDir()).getParent().toString() + File.separator + projectName  + processPath + File.separator + processName + "-" + activityName + "-"
                    + schemaFileName;
        } else {
            // Here the project name is appended directly to the target dir, with no separator
            // added.
            schemaLocation = context.getTargetProjectDir() +  projectName + processPath + File.separator + groupName + "-" + activityName + "-"
                    + schemaFileName;
        }

        return schemaLocation;
    }

    public static String createLocationForErrorSchema(IMigrationContext context
            ,String processPath
            ,String processName
            ,String schemaFileName){

        // For example, target /t, path /p, process Main and file Fault-Err.xsd give
        // /t/p/Main-Fault-Err.xsd.
        String schemaLocation = context.getTargetProjectDir() + processPath + "/"
                + processName + "-" + schemaFileName;
        return schemaLocation;
    }

    public static String createLocationForGenerateErrorActivityInputSchema(IMigrationContext context
            ,String processPath
            ,String processName
            ,String schemaFileName){

        // For example, target /t, path /p, Main and file in.xsd give
        // /t/p/Main-Generate-Error-in.xsd.
        String schemaLocation = context.getTargetProjectDir() + processPath + "/"
                + processName + "-" + "Generate-Error" + "-" + schemaFileName;

        return schemaLocation;
    }

    public static String createNamespaceUriForActivitySchema(String rootNsUri
            ,String processName
            ,String groupName
            ,String activityName
            ,String directionTag){

        String namespaceUri = "";

        // If separate process node, the elements are same, else they are different
        if (processName.equals(groupName)) {

            // The result has the form rootNsUri/Main-<mangled activity>-Input.xsd for process Main
            // and tag Input. A null rootNsUri becomes the text "null".
            namespaceUri = rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(processName) + "-"
                    + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                    + "xsd";

        } else {

            namespaceUri = rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(groupName) + "-"
                    + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                    + "xsd";

        }

        return namespaceUri;
    }

public static String createNamespaceUriForActivitySchemaStartEnd(String rootNsUri
        ,String processName
        ,String groupName
        ,String activityName
        ,String directionTag
        , String projectName){

    String namespaceUri = "";
    String projectPath ="";
    // Both branches give the same value, so projectPath is always "/" plus projectName, placed
    // before rootNsUri.
    if(rootNsUri !=null && !rootNsUri.isEmpty()){
        projectPath ="/" + projectName;
    }else{
        projectPath = "/" + projectName;
    }

    // If separate process node, the elements are same, else they are different
    if (processName.equals(groupName)) {

        namespaceUri = projectPath + rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(processName) + "-"
                + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                + "xsd";

    } else {

        namespaceUri = projectPath + rootNsUri + "/" + NCNameUtils.makeNCNameCompliant(groupName) + "-"
                + OutputBindingRunner.mangleActivityName(activityName) + "-" + directionTag + "."
                + "xsd";

    }

    return namespaceUri;
}
    public static String createNamespaceUriForErrorSchema(String rootNsUri, String processPath,
            String processName, String errorSchemaName) {
        String namespaceUri = "";
        namespaceUri = rootNsUri + NCNameUtils.makeNCNameCompliant(processPath) + "/"
                + NCNameUtils.makeNCNameCompliant(processName) + "/" + "Fault" + "-"
                + errorSchemaName + "." + "xsd";

        return namespaceUri;
    }


}
