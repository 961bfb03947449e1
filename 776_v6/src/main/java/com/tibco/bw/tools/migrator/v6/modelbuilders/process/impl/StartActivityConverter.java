/*
 * Converts a BW5 process start activity into a BW6 BPEL start. The Flow overload builds an
 * instance-creating ReceiveEvent with a default StartEvent source. When the migration context maps
 * the current 6x process name to an "Input" element stored under "ONLY_ONE_IN_MAP", it also does
 * more work: it types an input variable with that element, imports the element's schema relative
 * to the process target path, and sets the process interface input. It then records pipeline data
 * and registers XPath rewrites for a single-part WSDL input message. It reads and updates shared
 * context state, so the context must already hold the 6x process, the subprocess map and the
 * migration resources.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStartActivityConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.StartEventType;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Holds no state; all input and output go through the migration context and the reports passed in.
 */
public class StartActivityConverter implements IStartActivityConverter {
    public StartActivityConverter() {
    }

    /**
     * Passes null for port type and operation, so the result is always a ReceiveEvent built by the
     * event path.
     */
    public Activity convert(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, Flow flow) {
        return this.buildReceiveEventActivity(context, groupReport, activityReport, null, null, flow);
    }

    /**
     * Delegates to the plain Receive builder, whose result carries only the createInstance flag.
     */
    public Activity convert(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, PortType processPortType, Operation processOperation) {
        return this.buildReceiveActivity(context, groupReport, activityReport, processPortType, processOperation);
    }

    /**
     * Every exit returns the same receiveEvent. When any of the nested map lookups is missing or
     * empty, the event is returned with no variable, no imports and no pipeline data.
     */
    private ReceiveEvent buildReceiveEventActivity(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, PortType processPortType, Operation processOperation, Flow flow) {
        ReceiveEvent receiveEvent = BWProcessBuilder.INSTANCE.createEmptyReceiveEvent(true);
        receiveEvent.setCreateInstance(true);
        receiveEvent.setName(activityReport.getName());
        // A zero timeout is set explicitly on the start event.
        receiveEvent.setEventTimeout(0L);
        StartEvent startEvent = ExtensionsFactory.eINSTANCE.createStartEvent();
        startEvent.setEventType(StartEventType.DEFAULT_LITERAL);
        receiveEvent.setEventSource(startEvent);
        // The map is nested as process name, then a section such as "Input", then an entry key,
        // then the element declaration.
        Map<String, Map<String, Map<String, XSDElementDeclaration>>> subProc2XsdElemMap = context.getSubprocess2XsdElement();
        if (subProc2XsdElemMap != null && !subProc2XsdElemMap.isEmpty()) {
            org.eclipse.bpel.model.Process process = context.get6xProcess();
            // Looked up by the 6x process name, so get6xProcess must already be set on the
            // context.
            Map<String, Map<String, XSDElementDeclaration>> xsdElemMap = (Map)subProc2XsdElemMap.get(process.getName());
            if (xsdElemMap != null && !xsdElemMap.isEmpty()) {
                Map<String, XSDElementDeclaration> mapElements = (Map)xsdElemMap.get("Input");
                // Only the entry under "ONLY_ONE_IN_MAP" is used; other entries in the "Input" map
                // are ignored.
                if (mapElements != null && !mapElements.isEmpty() && mapElements.get("ONLY_ONE_IN_MAP") != null) {
                    XSDElementDeclaration xsdElement = mapElements.get("ONLY_ONE_IN_MAP");
                    // A null name is replaced by a single space, so the name-based strings built
                    // below never contain the text "null".
                    if (xsdElement.getName() == null) {
                        xsdElement.setName(" ");
                    }

                    // A failure to update the schema type imports is only logged; conversion goes
                    // on with the element as it is.
                    try {
                        Bw6MigratorUtils.updateSchemaTypeDefinitionImports(context, process, xsdElement.getTargetNamespace(), xsdElement);
                    } catch (Exception ex) {
                        context.getLogger().error(ex.getMessage(), ex);
                    }

                    // The variable name comes from the receive event, so the event's name must
                    // already be set.
                    String variableName = BWProcessHelper.INSTANCE.getOutputVariableName(receiveEvent);
                    Variable outputVariable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, true);
                    outputVariable.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("tibex:parameter", "in"));
                    outputVariable.setXSDElement(xsdElement);
                    process.getVariables().getChildren().add(outputVariable);
                    // The process keeps the original variable in its variables list, and the event
                    // gets an EMF copy, because an EObject can belong to only one containment
                    // parent.
                    receiveEvent.setVariable(EcoreUtil.copy(outputVariable));
                    XSDSchema xsdSchema = xsdElement.getSchema();
                    // Assumes the resource vault already holds MigrationResources; a null result
                    // here would fail on the next line.
                    MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
                    // Looked up by the 5x process report name; with no entry the target path is
                    // null and the import step is skipped.
                    MigrationResources.ModuleResource res = resources.getResource2Module().get(context.get5xProcessReport().getName());
                    String processURI = res != null ? res.getTargetPath() : null;
                    String schemaURI = xsdSchema != null ? xsdSchema.getSchemaLocation() : null;
                    String relUri;
                    // Both the process path and the schema location are needed to compute a
                    // relative import path; otherwise no import is added.
                    if (processURI != null && schemaURI != null) {
                        Set set;
                        // A "*.xsd" location means the schema has no file of its own; look it up by namespace
                        if (schemaURI.equals("*.xsd")) {
                            set = (Set)resources.getWsdlInlineNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
                            if (set != null && set.size() > 0) {
                                // Only the first location from the set's iterator is used, so when
                                // a namespace has several locations the choice depends on the
                                // set's iteration order.
                                schemaURI = (String)set.iterator().next();
                                // Both paths are stripped of the platform file scheme and
                                // URI-decoded before the relative path is computed, so the two are
                                // compared in the same form.
                                processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
                                schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
                                relUri = FileUtils.getRelativePath(schemaURI, processURI);
                                MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://schemas.xmlsoap.org/wsdl/");
                            } else {
                                set = (Set)resources.getSchemaNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
                                if (set != null && set.size() > 0) {
                                    schemaURI = (String)set.iterator().next();
                                    processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
                                    schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
                                    relUri = FileUtils.getRelativePath(schemaURI, processURI);
                                    MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
                                }
                            }
                        } else {
                            // A concrete schema location is used directly and always gives an XSD
                            // import.
                            processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
                            schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
                            relUri = FileUtils.getRelativePath(schemaURI, processURI);
                            MigrationUtils.addImport(process, xsdSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
                        }
                    }

                    ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
                    String input = null;
                    // Builds the input name in "{namespace}local" form; for example, namespace
                    // "urn:a" and name "Order" give "{urn:a}Order". With no namespace only the
                    // local name is used.
                    if (xsdElement.getTargetNamespace() != null) {
                        input = (new StringBuilder("{")).append(xsdElement.getTargetNamespace()).append("}").append(xsdElement.getName()).toString();
                    } else {
                        input = xsdElement.getName();
                    }

                    pInterface.setInput(input);
                    // The 5x activity output is copied only when the element lies in no external
                    // schema and no XSD or WSDL import exists for its namespace, that is, when
                    // nothing else would make the element available to the process.
                    if (!MigrationUtils.isElementInExternalSchema(context.get6xProcess(), xsdElement) && !MigrationUtils.importExists(context, xsdElement.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema") && !MigrationUtils.importExists(context, xsdElement.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/")) {
                        MigrationUtils.copyActivityOutput(context, activityReport, xsdElement);
                    }

                    IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
                    // Pipeline data is keyed by the mangled activity name at both levels. A second
                    // start with the same mangled name replaces the earlier entry.
                    Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
                    IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
                    processPipeLineData.setData(xsdElement);
                    String activityName = OutputBindingRunner.mangleActivityName(activityReport.getName());
                    Map<String, IProcessPipeLineData> dataMap = new HashMap();
                    dataMap.put(activityName, processPipeLineData);
                    processPipeLineDataMap.put(activityName, dataMap);
                    SmSchema smSchema;
                    String schemaLocation;
                    if (activityReport != null) {
                        SmParticleTerm bw5xOutputType = activityReport.getActivityOutputType();
                        if (bw5xOutputType != null) {
                            smSchema = bw5xOutputType.getSchema();
                            if (smSchema != null) {
                                // The 5x target namespace is recorded only when the output schema
                                // has no location, which is the case where no schema file exists
                                // to resolve it from.
                                schemaLocation = smSchema.getLocation();
                                if (schemaLocation == null) {
                                    processPipeLineData.set5xDataTargetNamespace(bw5xOutputType.getNamespace());
                                }
                            }
                        }
                    }

                    // Registers XPath rewrites so that 5x paths into the input message parts
                    // collapse to the bare activity name in BW6.
                    try {
                        RepoAgent repoAgent = groupReport.getRepoAgent();
                        ProcessModel model = groupReport.getProcessModel();
                        TypeReference type = model.getInputType();
                        if (type != null) {
                            WsMessage wsMessage = type.getWsMessage(repoAgent, model);
                            if (wsMessage != null) {
                                int numParts = WsdlUtils.countMessageParts(wsMessage);
                                // Only messages with at most one part are handled; with zero parts
                                // the iterator is empty and nothing is registered.
                                if (numParts <= 1) {
                                    Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
                                    if (messageParts.hasNext()) {
                                        WsMessagePart wmp = messageParts.next();
                                        SmType smtype = wmp.getType();
                                        if (smtype != null) {
                                            // For a type-based part, both "activity/msgRef/part"
                                            // and "activity/part" map to the activity name. For
                                            // example, activity "Start" and part "in" give
                                            // "Start/in", which becomes "Start".
                                            String strToBeReplaced = String.format("%s/%s/%s", activityName, type.getNode().getAttributeStringValue(ExpandedName.makeName("wsMsgRef")), wmp.getName().localName);
                                            context.getProcessMigrationContext().addToActivityXpathReplacement(strToBeReplaced, activityName);
                                            String strToBeReplaced1 = String.format("%s/%s", activityName, wmp.getName().localName);
                                            context.getProcessMigrationContext().addToActivityXpathReplacement(strToBeReplaced1, activityName);
                                        } else {
                                            // For an element-based part, three prefixed forms are
                                            // registered, using prefixes from the model's
                                            // namespace mapper. For example, part "in" with
                                            // element prefix "p" and element "Order" gives
                                            // "Start/in/p:Order", "Start/p:in/p:Order", and
                                            // "Start/m:Msg/in/p:Order" when the message is "Msg"
                                            // with prefix "m".
                                            String strToBeReplaced = String.format("%s/%s/%s:%s", activityName, wmp.getName().localName, model.getNamespaceMapper().getOrAddPrefixForNamespaceURI(wmp.getElementName().getNamespaceURI()), wmp.getElementName().localName);
                                            context.getProcessMigrationContext().addToActivityXpathReplacement(strToBeReplaced, activityName);
                                            String strToBeReplaced2 = String.format("%s/%s:%s/%s:%s", activityName, model.getNamespaceMapper().getOrAddPrefixForNamespaceURI(wmp.getElementName().getNamespaceURI()), wmp.getName().localName, model.getNamespaceMapper().getOrAddPrefixForNamespaceURI(wmp.getElementName().getNamespaceURI()), wmp.getElementName().localName);
                                            context.getProcessMigrationContext().addToActivityXpathReplacement(strToBeReplaced2, activityName);
                                            String strToBeReplaced1 = String.format("%s/%s:%s/%s/%s:%s", activityName, model.getNamespaceMapper().getOrAddPrefixForNamespaceURI(wsMessage.getExpandedName().namespaceURI), wsMessage.getExpandedName().localName, wmp.getName().localName, model.getNamespaceMapper().getOrAddPrefixForNamespaceURI(wmp.getElementName().getNamespaceURI()), wmp.getElementName().localName);
                                            context.getProcessMigrationContext().addToActivityXpathReplacement(strToBeReplaced1, activityName);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (PrefixToNamespaceResolver.PrefixNotFoundException | SmException e) {
                        // Resolution failures here are only logged. The receive event is still
                        // returned, without these rewrites.
                        context.getLogger().error(e.getMessage(), e);
                    }

                    return receiveEvent;
                } else {
                    return receiveEvent;
                }
            } else {
                return receiveEvent;
            }
        } else {
            return receiveEvent;
        }
    }

    /**
     * Builds only an instance-creating Receive; the reports, port type and operation passed in are
     * not applied to it.
     */
    private Receive buildReceiveActivity(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, PortType processPortType, Operation processOperation) {
        Receive receive = BWProcessBuilder.INSTANCE.createEmptyReceive(true);
        receive.setCreateInstance(true);
        return receive;
    }

    /**
     * Looks up the partner link named as the process name followed by the port type's local name.
     * For example, process "Main" and port type "{urn:x}Svc" give "MainSvc". The link is set on
     * the receive and returned, and null is returned when the port type or its QName is null.
     */
    private PartnerLink setPartnerLink(Receive receive, org.eclipse.bpel.model.Process process, PortType processPortType) {
        if (processPortType != null) {
            QName portTypeQNm = processPortType.getQName();
            if (portTypeQNm != null) {
                PartnerLink partnerLink = MigrationUtils.getPartnerLink(process.getPartnerLinks(), (new StringBuilder(String.valueOf(process.getName()))).append(portTypeQNm.getLocalPart()).toString());
                receive.setPartnerLink(partnerLink);
                return partnerLink;
            }
        }

        return null;
    }

    /**
     * Reuses a variable named after the activity if one already exists in the activity scope.
     * Otherwise it creates one typed by the "ONLY_ONE_IN_MAP" input element and sets the process
     * interface input. That branch expects the subprocess map entries for this process to exist,
     * since it reads them without null checks.
     */
    private void buildVariable(IBw6MigrationContext context, org.eclipse.bpel.model.Process process, ActivityReport activityReport, ReceiveEvent receiveEvent) {
        Variable variable = null;
        String varName = activityReport.getName();
        ExtensibleElement scope = context.getActivityScope();
        if (!Bw6ProcessBuilderUtils.variableExists(context.getActivityScope(), varName)) {
            Map<String, Map<String, XSDElementDeclaration>> xsdElemMap = (Map)context.getSubprocess2XsdElement().get(process.getName());
            Map<String, XSDElementDeclaration> mapElements = (Map)xsdElemMap.get("Input");
            XSDElementDeclaration xsdElement = mapElements.get("ONLY_ONE_IN_MAP");
            variable = BWProcessBuilder.INSTANCE.createVariable(process, varName, xsdElement, true);
            ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
            // Unlike the event builder, this always builds the "{namespace}name" form, even when
            // the namespace is null.
            pInterface.setInput((new StringBuilder("{")).append(xsdElement.getTargetNamespace()).append("}").append(xsdElement.getName()).toString());
        } else {
            variable = MigrationUtils.getVariable(scope, varName);
        }

        // The event gets the variable itself, either created here or found in the scope, not a
        // copy.
        receiveEvent.setVariable(variable);
    }
}
