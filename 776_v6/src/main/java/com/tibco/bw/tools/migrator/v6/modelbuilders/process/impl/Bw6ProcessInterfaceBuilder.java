/*
 * Builds the WSDL process-interface Definition for a migrated process, but only when the process's
 * first event source is its Start activity; otherwise it returns null. build creates the
 * Definition, adds one PortType to it and one Operation to that port type. It then fills the
 * operation's input, output and faults, in that order, and every helper adds its messages to the
 * same Definition and Operation. For input and output, the source of the message comes from the
 * start or end type reference: a wsMsgRef attribute selects a referenced message, a ref attribute
 * selects a resolved schema term, and otherwise the activity's own schema term or a generated
 * element is used.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessInterfaceBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;

/**
 * Generates Process Interface wsdl definition for a process.
 */
public class Bw6ProcessInterfaceBuilder implements IBw6ProcessInterfaceBuilder {

    /**
     * Returns the filled Definition, or null when the process has no event sources or when its
     * first event source is not the Start activity. processIntfUri is handed to the message and
     * fault helpers, which use it for references they add to the definition.
     */
    @Override
    public Definition build(IBw6MigrationContext context,
                            ProcessReport processReport,
                            URI processIntfUri) {
        String processName =
            Bw6ProcessBuilderUtils.getNiceNameForProcess(processReport.getName());
        // A null or empty event-source list means the process has no starter, so no interface is
        // built.
        ArrayList<?> starters = processReport.getAllEventSources();
        if ((starters == null) || (starters.size() < 1)) {
            return null;
        }

        // only the first event source is used
        String starter = (String)starters.get(0);

        // A process whose first starter is some other activity, such as a message listener, falls
        // through to the null return below.
        if (Bw6ProcessBuilderUtils.isProcessStartActivity(processReport,
                                                          starter)) {
            String procIntfNs =
                Bw6ProcessBuilderUtils.buildProcIntfNs(processReport);

            // Order matters: the port type is added to the definition, and the operation is added
            // to the port type, so each step needs the object returned by the one before it.
            Definition definition = buildDefinition(processName, procIntfNs);
            PortType portType = buildPortType(procIntfNs, processName, definition);
            Operation operation = buildOperation(processName, portType);

            // Input, output and faults all write into the same Definition, so the messages and
            // references they add build up on it.
            buildProcessOperationInput(context, processReport, processIntfUri,
                                       definition, operation);

            buildProcessOperationOutput(context, processReport, processIntfUri,
                                        definition, operation);

            Bw6ProcessBuilderUtils.buildProcessOperationFaults(context, processReport, processIntfUri,
                                            definition, operation);

            return definition;
        }

        return null;
    }

    /**
     * Creates the operation's Input and attaches it first, then tries to give it a message. When
     * every branch fails to produce one, for example after a resolution error or a null term, the
     * operation keeps an input with no message.
     */
    private void buildProcessOperationInput(IBw6MigrationContext context,
                                            ProcessReport groupReport,
                                            URI processIntfUri,
                                            Definition definition,
                                            Operation operation) {
        // Activity and schema lookups use the context's 5x process report, while the process model
        // and group name come from groupReport.
        ProcessReport processReport = context.get5xProcessReport();

        String messageName = "Input";
        Input input = WSDLFactory.eINSTANCE.createInput();
        operation.setInput(input);

        String processPath = Bw6ProcessBuilderUtils.getProcessRelativePath(context.getSourceProjectDir(),
                     context.getRepoAgent().getProjectName(), processReport);
        String processName = MigrationUtils.getProcessName(processReport);
        String groupName = MigrationUtils.getGroupName(groupReport);

        // The input type is read from the group report's process model, and the Start activity is
        // looked up in the context report.
        ProcessModel processModel = groupReport.getProcessModel();
        ActivityReport activityReport =
            processReport.getActivity(processReport.getStartActivityName());

        // A type reference with no node leaves both attributes null, which sends control to the
        // final else branch.
        TypeReference typeRef = processModel.getInputType();
        XiNode typeRefNode = typeRef.getNode();
        String attrValForWSMsgRef = null;
        String attrValForRef = null;
        if (typeRefNode != null) {
            attrValForWSMsgRef =
                XiAttribute.getStringValue(typeRefNode, "wsMsgRef");
            attrValForRef = XiAttribute.getStringValue(typeRefNode, "ref");

        }
        // wsMsgRef takes precedence over ref when both attributes are present.
        if (attrValForWSMsgRef != null) {
            Message message = Bw6ProcessBuilderUtils.getReferredMsgAndUpdateProcIntfDefRefs(context,
                                                               processIntfUri,
                                                               definition,
                                                               processModel,
                                                               typeRef);

            input.setMessage(message);

        } else if (attrValForRef != null) {
                // Resolution failures are logged and swallowed, so the build continues with an
                // input that has no message.
                try {
                    // Resolves the referenced schema term with the repository agent and with the
                    // context report's namespace mapper and process scope provider.
                    SmParticleTerm term =
                        typeRef.resolveTerm(context.getRepoAgent(),
                                            processReport.getNamespaceMapper(),
                                            processReport.getProcessScopeProvider());

                    // A null term is not an error here; the input just stays without a message.
                    if (term != null) {
                        Message message = Bw6ProcessBuilderUtils.buildProcessOperationMessage(context, processReport,
                                                                    processIntfUri, definition, operation,
                                                                    activityReport,
                                                                    term, messageName, "pin", "Input");
                        input.setMessage(message);
                    }

                } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
                    context.getLogger().error(e.getLocalizedMessage(), e);
                } catch (SmException e) {
                    context.getLogger().error(e.getLocalizedMessage(), e);
                }

        } else {

            // Unlike the output builder, this passes the raw process, group and activity names to
            // build the Input.xsd location, without making them compliant or mangling them first.
            String schemaLocation =
                Bw6ProcessBuilderUtils.createLocationForActivitySchema(context, processPath,
                                                      processName,
                                                      groupName,
                                                      activityReport.getName(),
                                                      "Input.xsd");

            DataModel activity = activityReport.getActivity();
            // The Start activity's output term, meaning the data the process starts with, becomes
            // the operation input when one exists.
            SmParticleTerm term = activity.getOutputTerm();

            if (term != null) {
                Message message = Bw6ProcessBuilderUtils.buildMessageFromSmTerm(context, definition,
                                                       operation, processReport,
                                                       processName,
                                                       groupName,
                                                       activityReport,
                                                       term, messageName,
                                                       schemaLocation,
                                                       "Input");
                input.setMessage(message);

            } else {

                // The element name is compliant(process)-mangled(activity) when the process and
                // group names match, and compliant(process)-mangled(group)-mangled(activity)
                // otherwise. For process P, group G and Start activity S, this gives P-G-S. The
                // empty initial value is always overwritten.
                String elementName = "";
                if (processName != null && processName.equals(groupName)) {
                    elementName =
                            NCNameUtils.makeNCNameCompliant(processName) +
                            "-" +
                            OutputBindingRunner.mangleActivityName(activityReport.getName());
                } else {
                    elementName = NCNameUtils.makeNCNameCompliant(processName) +
                            "-" +
                            OutputBindingRunner.mangleActivityName(groupName) + "-" +
                            OutputBindingRunner.mangleActivityName(activityReport.getName());
                }

                // The fallback builds the message from the type reference, using the generated
                // element name, the "pin" prefix and the Input.xsd location.
                Message message = Bw6ProcessBuilderUtils.buildMessageFromTypeRef(context, processReport,
                                                        groupReport, typeRef,
                                                        definition,
                                                        operation, processName,
                                                        groupName,
                                                        activityReport,
                                                        elementName,
                                                        messageName,
                                                        schemaLocation,
                                                        "Input",
                                                        "pin");
                input.setMessage(message);

            }

        }
    }

    /**
     * Mirrors the input builder for the End activity. It uses the End activity's input term, the
     * "pout" prefix and Output.xsd, and it logs resolution errors.
     */
    private void buildProcessOperationOutput(IBw6MigrationContext context,
                                             ProcessReport groupReport,
                                             URI processIntfUri,
                                             Definition definition,
                                             Operation operation) {

        // Here both the process model and the End activity come from the context's 5x report,
        // while groupReport supplies only the group name and the type-reference fallback.
        ProcessReport processReport = context.get5xProcessReport();
        ProcessModel processModel = processReport.getProcessModel();
        String messageName = "Output";
        Output output = WSDLFactory.eINSTANCE.createOutput();
        operation.setOutput(output);
        // An End activity is assumed to exist; activityReport and its activity are dereferenced
        // before any branch runs.
        ActivityReport activityReport =
            processReport.getActivity(processReport.getEndActivityName());

        DataModel activity = activityReport.getActivity();

        String processPath = Bw6ProcessBuilderUtils.getProcessRelativePath(context.getSourceProjectDir(),
                     context.getRepoAgent().getProjectName(), processReport);
        String processName = MigrationUtils.getProcessName(processReport);
        String groupName = MigrationUtils.getGroupName(groupReport);

        // The process name is made NCName-compliant, and the group and activity names are mangled,
        // before the Output.xsd location is built.
        String schemaLocation =
                Bw6ProcessBuilderUtils.createLocationForActivitySchema(context, processPath,
                                                      NCNameUtils.makeNCNameCompliant(processName),
                                                      OutputBindingRunner.mangleActivityName(groupName),
                                                      OutputBindingRunner.mangleActivityName(activityReport.getName()),
                                                      "Output.xsd");

        // The same precedence as the input applies: wsMsgRef, then ref, then the End activity's
        // own schema.
        TypeReference typeRef = processModel.getOutputType();
        XiNode typeRefNode = typeRef.getNode();
        String attrValForWSMsgRef = null;
        String attrValForRef = null;
        if (typeRefNode != null) {
            attrValForWSMsgRef =
                    XiAttribute.getStringValue(typeRefNode, "wsMsgRef");
            attrValForRef = XiAttribute.getStringValue(typeRefNode, "ref");

        }
        if (attrValForWSMsgRef != null) {
            Message message = Bw6ProcessBuilderUtils.getReferredMsgAndUpdateProcIntfDefRefs(context,
                                                               processIntfUri,
                                                               definition,
                                                               processModel,
                                                               typeRef);

            output.setMessage(message);

        } else if (attrValForRef != null) {
            try {
                SmParticleTerm term =
                    typeRef.resolveTerm(context.getRepoAgent(),
                                        processReport.getNamespaceMapper(),
                                        processReport.getProcessScopeProvider());

                // A null resolved term leaves the output without a message.
                if (term != null) {
                    Message message = Bw6ProcessBuilderUtils.buildProcessOperationMessage(context, processReport,
                                                                processIntfUri, definition, operation,
                                                                activityReport,
                                                                term, messageName, 
                                                                "pout", "Output");
                    output.setMessage(message);
                }

            } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
                context.getLogger().error(e.getLocalizedMessage(), e);
            } catch (SmException e) {
                context.getLogger().error(e.getLocalizedMessage(), e);
            }

        } else {

            // use the end activity's input schema term if there is one
            SmParticleTerm term = activity.getInputTerm();

            if (term != null) {
                Message message = Bw6ProcessBuilderUtils.buildMessageFromSmTerm(context, definition,
                                                       operation, processReport,
                                                       processName,
                                                       groupName,
                                                       activityReport,
                                                       term, messageName,
                                                       schemaLocation,
                                                       "Output");
                output.setMessage(message);

            } else {

                // The element name follows the same rule as the input. For process P equal to
                // group P with End activity E, the name is P-E.
                String elementName = "";
                if (processName != null && processName.equals(groupName)) {
                    elementName =
                            NCNameUtils.makeNCNameCompliant(processName) +
                            "-" +
                            OutputBindingRunner.mangleActivityName(activityReport.getName());
                } else {
                    elementName =
                            NCNameUtils.makeNCNameCompliant(processName) +
                            "-" +
                            OutputBindingRunner.mangleActivityName(groupName) + "-" +
                            OutputBindingRunner.mangleActivityName(activityReport.getName());
                }

                // The fallback uses the "pout" prefix and the Output.xsd location.
                Message message = Bw6ProcessBuilderUtils.buildMessageFromTypeRef(context, processReport,
                                                        groupReport, typeRef,
                                                        definition, operation,
                                                        processName, groupName,
                                                        activityReport,
                                                        elementName,
                                                        messageName,
                                                        schemaLocation,
                                                        "Output",
                                                        "pout");
                output.setMessage(message);
            }

        }
    }

    /**
     * Binds the "tns" prefix to the interface namespace. The definition QName's local part is the
     * compliant process name plus "-Interface", for example P-Interface.
     */
    private Definition buildDefinition(String processName,
                                       String processIntfNamespace) {
        Definition definition = WSDLFactory.eINSTANCE.createDefinition();
        definition.setTargetNamespace(processIntfNamespace);
        definition.addNamespace("tns", processIntfNamespace);

        definition.setQName(new QName(processIntfNamespace,
                                      NCNameUtils.makeNCNameCompliant(processName) +
                                      "-" + "Interface"));
        return definition;
    }

    /**
     * The port type name is the compliant process name plus "-PortType", in the interface
     * namespace. Adding the port type to the definition makes it reachable from the returned
     * Definition.
     */
    private PortType buildPortType(String processIntfNamespace,
                                   String processName, Definition definition) {
        String portTypeName =
            NCNameUtils.makeNCNameCompliant(processName) + "-" + "PortType";
        PortType portType = WSDLFactory.eINSTANCE.createPortType();
        portType.setQName(new QName(processIntfNamespace, portTypeName));
        definition.addPortType(portType);
        return portType;

    }

    /**
     * The operation name is the compliant process name plus "-Operation". build relies on it being
     * the only operation on the port type.
     */
    private Operation buildOperation(String processName, PortType portType) {
        Operation operation = WSDLFactory.eINSTANCE.createOperation();
        operation.setName(NCNameUtils.makeNCNameCompliant(processName) + "-" +
                          "Operation");
        portType.getOperations().add(operation);
        return operation;
    }


}
