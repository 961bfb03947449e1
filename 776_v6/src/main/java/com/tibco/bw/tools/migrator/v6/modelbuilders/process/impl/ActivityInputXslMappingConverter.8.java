package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.core.GenerateErrorActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.OtherwiseBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import java.util.Set;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Throw;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {

    private String updateActivityInputTargetNs(IBw6MigrationContext context, ActivityReport activityReport, IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo, XSDSchema bw6xSchema, String xslt) {
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
        String bw5ActivityInputTargetNs = null;
        String bw6ActivityInputTargetNs = null;
        if (signatureChangeInfo != null) {
            ISchemaChangeInfo inputSchemaChangeInfo = signatureChangeInfo.getInputSchemaChangeInfo();
            if (inputSchemaChangeInfo != null) {
                ISchemaTargetNamespaceChange targetNamespaceChangeInfo = inputSchemaChangeInfo.getTargetNamespaceChangeInfo();
                if (targetNamespaceChangeInfo != null) {
                    bw5ActivityInputTargetNs = targetNamespaceChangeInfo.getBw5xTargetNamespace();
                    bw6ActivityInputTargetNs = targetNamespaceChangeInfo.getBw6xTargetNamespace();
                }
            }
        }
        // The non-short-circuit & is still a logical AND here. The fallback runs only when the
        // change info gave neither namespace. If the change info gave just one of the two, there
        // is no fallback and no replacement happens.
        if (((bw5ActivityInputTargetNs == null) & (bw6ActivityInputTargetNs == null))) {
            if (bw5InputType != null) {
                bw5ActivityInputTargetNs = bw5InputType.getNamespace();
            }
            if (bw6xSchema != null) {
                bw6ActivityInputTargetNs = bw6xSchema.getTargetNamespace();
            }
        }
        if (((bw5ActivityInputTargetNs != null) & (bw6ActivityInputTargetNs != null))) {
            // The quotes are part of the match, so only a quoted value that equals the whole 5.x
            // namespace is rewritten. A longer namespace that merely starts with it is left alone.
            xslt = xslt.replaceAll(new StringBuilder("\"").append(bw5ActivityInputTargetNs).append("\"").toString(), new StringBuilder("\"").append(bw6ActivityInputTargetNs).append("\"").toString());
        }
        return xslt;
    }

    private String updateActivityOutputTargetNs(IBw6MigrationContext context, String xslt) {
        Set<ISchemaChangeInfo> tnsChanges = context.getTargetNamespaceChanges();
        String bw5ActivityInputTargetNs = null;
        String bw6ActivityInputTargetNs = null;
        if (tnsChanges != null) {
            // The pair is not reset for each entry. An entry without namespace info reapplies the
            // previous pair. Entries apply in set iteration order, so when one entry's 6.x
            // namespace equals another's 5.x namespace, the result depends on that order.
            for (ISchemaChangeInfo tnsChange : tnsChanges) {
                ISchemaTargetNamespaceChange targetNamespaceChangeInfo = tnsChange.getTargetNamespaceChangeInfo();
                if (targetNamespaceChangeInfo != null) {
                    bw5ActivityInputTargetNs = targetNamespaceChangeInfo.getBw5xTargetNamespace();
                    bw6ActivityInputTargetNs = targetNamespaceChangeInfo.getBw6xTargetNamespace();
                }
                if (((bw5ActivityInputTargetNs != null) & (bw6ActivityInputTargetNs != null))) {
                    xslt = xslt.replaceAll(new StringBuilder("\"").append(bw5ActivityInputTargetNs).append("\"").toString(), new StringBuilder("\"").append(bw6ActivityInputTargetNs).append("\"").toString());
                }
            }
        }
        return xslt;
    }

    private void convertSOAPSendReceiveActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, ActivityReport activityReport, Invoke invoke) {
        // Invoke mappings target the operation's input message. Without an operation or input,
        // nothing is converted.
        Operation operation = invoke.getOperation();
        if (operation != null) {
            Input input = (org.eclipse.wst.wsdl.Input) operation.getInput();
            if (input != null) {
                Message message = (Message) input.getMessage();
                convertSoapActivityInputMappings(migrationContext, templateBinding, message, activityReport, operation);
            }
        }
    }

    private void convertSOAPSendReplyActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, ActivityReport activityReport, Reply reply) {
        // Reply mappings target the operation's output message. Without an operation or output,
        // nothing is converted.
        Operation operation = reply.getOperation();
        if (operation != null) {
            Output output = (Output) operation.getOutput();
            if (output != null) {
                Message message = (Message) output.getMessage();
                convertSoapActivityInputMappings(migrationContext, templateBinding, message, activityReport, operation);
            }
        }
    }

    private void convertSOAPSendFaultActivityInputMappings(TemplateBinding templateBinding, Reply reply) {
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
        Binding[] bindings = templateBinding.getChildren();
        for (Binding binding : bindings) {
            int faultCodeIndex = 0;
            Binding[] cbindings = binding.getChildren();
            // If no child is named "faultcode", the index ends equal to the child count.
            for (Binding cbinding : cbindings) {
                ExpandedName cbindingName = cbinding.getName();
                if (((cbindingName != null) && cbindingName.getLocalName().equals("faultcode"))) {
                    break;
                }
                faultCodeIndex++;
            }
            binding.removeChild(faultCodeIndex);
            int faultStringIndex = 0;
            // This searches the snapshot taken before the removal above. The index therefore
            // points into cbindings, not into the live child list.
            for (Binding cbinding : cbindings) {
                ExpandedName cbindingName = cbinding.getName();
                if (((cbindingName != null) && cbindingName.getLocalName().equals("faultstring"))) {
                    break;
                }
                faultStringIndex++;
            }
            binding.removeChild(faultCodeIndex);
            // The faultstring content is moved under a new "message" element.
            Binding faultStringBinding = cbindings[faultStringIndex];
            Binding[] cmsgCodeBindings = faultStringBinding.getChildren();
            faultStringBinding.removeAllChildren();
            ExpandedName msgExName = ExpandedName.makeName(faultStringBinding.getName().getNamespaceURI(), "message");
            ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExName);
            msgElemBinding.setLiteralName(msgExName);
            for (Binding cmsgCodeBinding : cmsgCodeBindings) {
                msgElemBinding.addChild(cmsgCodeBinding);
            }
            binding.addChild(faultCodeIndex, msgElemBinding);
        }
    }

    private Boolean hasEmptyTemplateBinding(TemplateBinding templateBinding) {
        Binding[] bindings = templateBinding.getChildren();
        // True only for a single ElementBinding with no namespace and the local name "empty". Any
        // other shape, including no children, gives false.
        if ((bindings != null) && (bindings.length == 1)) {
            for (Binding binding : bindings) {
                if (binding instanceof ElementBinding) {
                    ElementBinding elementBinding = (ElementBinding) binding;
                    ExpandedName exName = elementBinding.getName();
                    if (((exName != null) && exName.getNamespaceURI() == null) && exName.getLocalName().equals("empty")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void convertEndActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Reply reply) {
        String iMsgNm = "Output-Msg";
        // A template whose only child is already named Output-Msg is taken as converted and left
        // unchanged, so a second run does not wrap it again.
        if (templateBinding.getChildCount() == 1) {
            Binding outputMsgBinding = templateBinding.getChild(0);
            ExpandedName outputMsgBindExNm = outputMsgBinding.getName();
            if (outputMsgBindExNm.getLocalName().equals(iMsgNm)) {
                return;
            }
        }
        String iMsgPartNm = "Output-Msg-Part";
        Operation operation = reply.getOperation();
        if (operation != null) {
            Output output = (Output) operation.getOutput();
            if (output != null) {
                Message message = (Message) output.getMessage();
                convertWsdlMessageBasedActivityInputMappings(context, templateBinding, iMsgNm, iMsgPartNm, message);
            }
        }
    }

    private void convertThrowActivityDefaultFaultSchemaInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        // An empty template is left untouched.
        if (templateBinding.getChildCount() > 0) {
            Binding templateChild = templateBinding.getChildren()[0];
            if (templateChild instanceof ChooseBinding) {
                Binding[] chooseChilds = templateChild.getChildren();
                templateChild.removeAllChildren();
                // Every choose child is added back in its original order. Only When and Otherwise
                // branches are rewrapped.
                for (Binding chooseChild : chooseChilds) {
                    if (((chooseChild instanceof WhenBinding) || (chooseChild instanceof OtherwiseBinding))) {
                        // The first child of each branch is taken as the activity input element.
                        // Its children move under an element named after varElem.
                        Binding activityInputBinding = chooseChild.getChildren()[0];
                        Binding[] dataBindings = activityInputBinding.getChildren();
                        activityInputBinding.removeAllChildren();
                        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
                        ElementBinding faultElementBinding = new ElementBinding(bindingElemInfo, msgExName);
                        faultElementBinding.setLiteralName(msgExName);
                        chooseChild.removeAllChildren();
                        chooseChild.addChild(faultElementBinding);
                        for (Binding dataBinding : dataBindings) {
                            renameMessageCodeElement(dataBinding);
                            faultElementBinding.addChild(dataBinding);
                        }
                    }
                    templateChild.addChild(chooseChild);
                }
                templateBinding.removeAllChildren();
                templateBinding.addChild(templateChild);
                return;
            }
            // Only the first template child is kept. Its children, renamed, become the content of
            // the fault element, and any further template children are dropped.
            ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
            ElementBinding faultElementBinding = new ElementBinding(bindingElemInfo, msgExName);
            faultElementBinding.setLiteralName(msgExName);
            Binding[] dataBindings = templateChild.getChildren();
            templateChild.removeAllChildren();
            for (Binding dataBinding : dataBindings) {
                renameMessageCodeElement(dataBinding);
                faultElementBinding.addChild(dataBinding);
            }
            templateBinding.removeAllChildren();
            templateBinding.addChild(faultElementBinding);
        }
    }

    /**
     * The outcome depends on the "data" child. When the fault is not WSDL-based, its content is
     * converted into an element named after varElem. When it is WSDL-based, the message or its
     * part content replaces the template. If no "data" child is found, only the new fault element
     * remains.
     */
    private void convertThrowActivitySchemaFaultInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
        ElementBinding nerrorSchemaBinding = new ElementBinding(bindingElemInfo, msgExName);
        nerrorSchemaBinding.setLiteralName(msgExName);
        Binding[] bindings = templateBinding.getChildren();
        templateBinding.removeAllChildren();
        // Every original child loses its children here. Content of children other than "data" is
        // not carried over.
        for (Binding binding : bindings) {
            Binding[] dataBindings = binding.getChildren();
            binding.removeAllChildren();
            for (Binding dataBinding : dataBindings) {
                ExpandedName dataBindNm = dataBinding.getName();
                if ((dataBindNm != null) && "data".equals(dataBindNm.getLocalName())) {
                    // This requires the 5.x activity being migrated to be a GenerateErrorActivity.
                    // Any other type throws ClassCastException.
                    GenerateErrorActivity errorActivity = (GenerateErrorActivity) context.get6xActivityMigrationContext().get5xActivityReport().getActivity();
                    XiNode configParams = errorActivity.getConfigParms();
                    // The fault name is read from the config parameter "faultName", which has no
                    // namespace.
                    String faultName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));
                    if (!Bw6ProcessBuilderUtils.isSubProcessInterfaceWsdlBased(context.get5xProcessReport(), "Fault", faultName)) {
                        Binding[] cDataBindings = dataBinding.getChildren();
                        dataBinding.removeAllChildren();
                        for (Binding cDataBinding : cDataBindings) {
                            // A non-element child, such as an XSL instruction, is placed directly
                            // on the template and ends the conversion. The varElem element is then
                            // never added.
                            if (!(cDataBinding instanceof ElementBinding)) {
                                templateBinding.addChild(cDataBinding);
                                return;
                            }
                            Binding[] dataMsgBindings = cDataBinding.getChildren();
                            cDataBinding.removeAllChildren();
                            // Element children are flattened; their own children are converted
                            // under the varElem element.
                            convertFaultInDepth(context, nerrorSchemaBinding, dataMsgBindings, varElem, bindingElemInfo, varElem.getSchema());
                        }
                        // Other bindings are still scanned after the non-WSDL case, so several
                        // "data" children all feed the same varElem element.
                        continue;
                    }
                    // In the WSDL-based case, the first child of "data" is taken as the message
                    // element.
                    Binding messageBinding = dataBinding.getChildren()[0];
                    if (messageBinding.getChildCount() > 0) {
                        // The first child of the message is taken as the part. The part's children
                        // become the template's direct children.
                        Binding messagePartBinding = messageBinding.getChildren()[0];
                        Binding[] messagePartChildrens = messagePartBinding.getChildren();
                        templateBinding.removeAllChildren();
                        dataBinding.removeAllChildren();
                        messageBinding.removeAllChildren();
                        messagePartBinding.removeAllChildren();
                        for (Binding b : messagePartChildrens) {
                            // A failure while adding one child is ignored so that the remaining
                            // children are still added.
                            try {
                                templateBinding.addChild(b);
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    // A message with no part keeps the message element itself as the only template
                    // child.
                    templateBinding.removeAllChildren();
                    dataBinding.removeAllChildren();
                    templateBinding.addChild(messageBinding);
                    return;
                }
            }
        }
        // This is reached only when no early return happened. The template then holds just the
        // varElem element.
        templateBinding.addChild(nerrorSchemaBinding);
    }

    private void convertThrowActivitySchemaFaultChoiceInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw, BindingElementInfo bindingElemInfo, XSDElementDeclaration varElem) {
        // This copy is taken before any children are moved.
        TemplateBinding binding = (TemplateBinding) templateBinding.cloneDeep();
        if (templateBinding.getChildCount() > 0) {
            Binding templateChild = templateBinding.getChildren()[0];
            if (templateChild instanceof ChooseBinding) {
                Binding[] chooseChilds = templateChild.getChildren();
                templateChild.removeAllChildren();
                for (Binding chooseChild : chooseChilds) {
                    if (((chooseChild instanceof WhenBinding) || (chooseChild instanceof OtherwiseBinding))) {
                        // As in the non-choice variant, the first child of each branch is taken as
                        // the activity input element.
                        Binding activityInputBinding = chooseChild.getChildren()[0];
                        Binding[] dataBindings = activityInputBinding.getChildren();
                        activityInputBinding.removeAllChildren();
                        // Each branch gets its own varElem element, so branches do not share
                        // converted content.
                        ExpandedName msgExName = ExpandedName.makeName(varElem.getTargetNamespace(), varElem.getName());
                        chooseChild.removeAllChildren();
                        ElementBinding nerrorSchemaBinding = new ElementBinding(bindingElemInfo, msgExName);
                        nerrorSchemaBinding.setLiteralName(msgExName);
                        chooseChild.addChild(nerrorSchemaBinding);
                        for (Binding dataBinding : dataBindings) {
                            ExpandedName dataBindNm = dataBinding.getName();
                            if ((dataBindNm != null) && "data".equals(dataBindNm.getLocalName())) {
                                GenerateErrorActivity errorActivity = (GenerateErrorActivity) context.get6xActivityMigrationContext().get5xActivityReport().getActivity();
                                XiNode configParams = errorActivity.getConfigParms();
                                String faultName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));
                                // Each branch repeats the non-WSDL and WSDL-based handling of
                                // "data" from the non-choice variant.
                                if (!Bw6ProcessBuilderUtils.isSubProcessInterfaceWsdlBased(context.get5xProcessReport(), "Fault", faultName)) {
                                    Binding[] cDataBindings = dataBinding.getChildren();
                                    dataBinding.removeAllChildren();
                                    for (Binding cDataBinding : cDataBindings) {
                                        if (!(cDataBinding instanceof ElementBinding)) {
                                            // This places a non-element child directly on the
                                            // template and stops conversion of all remaining
                                            // branches.
                                            templateBinding.addChild(cDataBinding);
                                            return;
                                        }
                                        Binding[] dataMsgBindings = cDataBinding.getChildren();
                                        cDataBinding.removeAllChildren();
                                        convertFaultInDepth(context, nerrorSchemaBinding, dataMsgBindings, varElem, bindingElemInfo, varElem.getSchema());
                                    }
                                    continue;
                                }
                                Binding messageBinding = dataBinding.getChildren()[0];
                                if (messageBinding.getChildCount() > 0) {
                                    Binding messagePartBinding = messageBinding.getChildren()[0];
                                    Binding[] messagePartChildrens = messagePartBinding.getChildren();
                                    templateBinding.removeAllChildren();
                                    dataBinding.removeAllChildren();
                                    messageBinding.removeAllChildren();
                                    messagePartBinding.removeAllChildren();
                                    for (Binding b : messagePartChildrens) {
                                        try {
                                            templateBinding.addChild(b);
                                        } catch (Exception e) {
                                        }
                                    }
                                    return;
                                }
                                templateBinding.removeAllChildren();
                                dataBinding.removeAllChildren();
                                templateBinding.addChild(messageBinding);
                                return;
                            }
                        }
                    }
                    // Branches and other choose children are re-added in their original order.
                    templateChild.addChild(chooseChild);
                }
                templateBinding.removeAllChildren();
                templateBinding.addChild(templateChild);
                return;
            }
            // A template without a choose at its head is handled as a plain schema fault.
            convertThrowActivitySchemaFaultInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
        }
    }
}
