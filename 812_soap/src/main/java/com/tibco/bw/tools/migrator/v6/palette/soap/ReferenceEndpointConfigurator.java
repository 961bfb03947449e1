/*
 * Turns a SOAP request/reply activity's WSDL port type, operation and request configuration into
 * the BPEL and SCA reference model: a partner link with header context parameters and variables,
 * plus an SCA reference (plain or promoted on the application composite) carrying a SOAP reference
 * binding. getServiceInfo finds the service, port and binding that implement the port type.
 * buildPartnerLink then attaches header context parameters for every binding operation.
 * buildDefaultReference or buildPromotedReference create the binding and call
 * configureSOAPReferenceEndpoint, which fills transport, style, SOAP version, WSDL location and
 * per-operation message configurations and context mappings. Context mappings only get header
 * stylesheets when the partner link already holds matching context parameters, so buildPartnerLink
 * has to run before the reference builders.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsFactory;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.amf.wsdl.extension.jms.impl.TargetAddressImpl;
import com.tibco.amf.wsdl.extension.soap12.SOAP12Header;
import com.tibco.amf.wsdl.extension.soap12.SOAP12Operation;
import com.tibco.bw.binding.design.base.BindingTypeActivator;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.model.bwbinding.BWBaseBindingFactory;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.PartWrapper;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ServiceContractInfo;
import com.tibco.bx.bpelExtension.extensions.ActivityContext;
import com.tibco.bx.bpelExtension.extensions.ActivityContextVariable;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.share.soap.xdata.SoapRequestConfig;
import com.tibco.plugin.soap.SOAPSendReceiveActivity;
import com.tibco.spin.config.address.IServiceAddress;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Holds no instance state: every method works only on its arguments and on the model objects
 * reachable from them, so the single shared instance can be used for any number of activities.
 */
public final class ReferenceEndpointConfigurator {

    /**
     * Public, non-final singleton filled by the static initializer below; getInstance returns the
     * same object.
     */
    public static ReferenceEndpointConfigurator eINSTANCE          = null;
    static {
        eINSTANCE = new ReferenceEndpointConfigurator();
    }

    public static ReferenceEndpointConfigurator getInstance() {
        return eINSTANCE;
    }

    /**
     * Private so that eINSTANCE stays the only instance.
     */
    private ReferenceEndpointConfigurator() {

    }

    /**
     * this is a wrapper for handling invoke,replyinvokeactivities and to handle
     * partnerlinks..
     *
     * @param context
     * @param configProps
     * @param activityReport
     * @param serviceInfo
     * @param soapSendReceiveActivity
     * @param wsPortType
     * @param wsOp
     * @param portType
     * @param operation
     * @param soapRequestConfig
     * @return PartnerLink
     */
    public PartnerLink buildPartnerLink(final IBw6MigrationContext context,
            final ConfigProps configProps,
            final ActivityReport activityReport,
            final ServiceContractInfo serviceInfo,
            final SOAPSendReceiveActivity soapSendReceiveActivity,
            final WsPortType wsPortType,
            final WsOperation wsOp,
            PortType portType,
            Operation operation,
            SoapRequestConfig soapRequestConfig) {
        // The partner link is keyed by the port type: its preferred name is the port type's local
        // name, and an existing link is reused when one matches both that name and the port type
        // QName.
        PartnerLink partnerLink = null;
        String partnerLinkName = portType.getQName().getLocalPart();

        partnerLink = MigrationUtils.getPartnerLink(context, partnerLinkName, portType.getQName());
        if (partnerLink == null) {
            // Only a newly created link gets a uniqued name, so two port types sharing a local
            // name do not collide on one partner link.
            partnerLinkName = MigrationUtils.getUniquePartnerLinkName(context, partnerLinkName);
            // The last flag is true only when the 5.x process is not a subprocess.
            partnerLink = MigrationUtils.createPatnerLink(context, partnerLinkName,
                    wsPortType, false, false, !MigrationUtils.isSubprocess(context.get5xProcessReport()));
        }

        // Walks every operation of the service's binding, not just wsOp, so header context
        // parameters exist for all operations the reference can call.
        List<BindingOperation> ops = serviceInfo.getBinding().getBindingOperations();
        for (BindingOperation bindingop : ops) {
            // Input and output names stay null when the binding operation lacks that message, and
            // null is then passed through to the port type lookup.
            String bindingInputName = null;
            String bindingOutputName = null;
            if (bindingop.getBindingInput() != null) {
                bindingInputName = bindingop.getBindingInput().getName();
            }

            if (bindingop.getBindingOutput() != null) {
                bindingOutputName = bindingop.getBindingOutput().getName();
            }

            // Resolves the port type operation by name together with its input and output names,
            // which tells apart operations that share a name.
            org.eclipse.wst.wsdl.Operation op = (Operation) portType.getOperation(bindingop.getName(), 
                    bindingInputName, bindingOutputName);

            // Service info is looked up again for each operation so that its header parts describe
            // that operation rather than the one the activity invokes.
            ServiceContractInfo serviceInfoItr = getServiceInfo(context, soapSendReceiveActivity.getName(), 
                    serviceInfo.getPortType().getEnclosingDefinition(), serviceInfo.getPort().getName(),
                    portType, soapRequestConfig, op.getName());

            // Input and output headers are handled independently; an operation with neither adds
            // nothing to the partner link.
            if (serviceInfoItr.hasInputHeaders()) {
                configureInputContextParam(context, partnerLink, configProps, activityReport, serviceInfoItr, soapSendReceiveActivity, wsPortType, wsOp, portType, op, soapRequestConfig);
            }

            if (serviceInfoItr.hasOutputHeaders()) {
                configureOutputContextParam(context, partnerLink, configProps, activityReport, serviceInfoItr, soapSendReceiveActivity, wsPortType, wsOp, portType, op, soapRequestConfig);
            }
        }
        return partnerLink;
    }

    /**
     * Move this to a common place
     * @param process
     * @param plink
     * @param portType
     * @param operation
     * @param xsdElement
     * @param param
     */
    private void createContextVariable(org.eclipse.bpel.model.Process process, PartnerLink plink, PortType portType,
            Operation operation, XSDElementDeclaration xsdElement, ElementContextParameter param) {
        // The variable name joins partner link, operation and direction literal with dashes; for
        // partner link "QuotePT" and operation "getQuote" it is "QuotePT-getQuote-" followed by
        // the literal of the parameter's direction.
        String variableName = plink.getName() + "-" + operation.getName() + "-" + param.getDirection().getLiteral();
        // An existing process variable of that name is reused, so configuring the same link,
        // operation and direction twice does not add a second variable.
        Variable contextVariable = BWProcessHelper.INSTANCE.getVariable(process, variableName);
        if (contextVariable == null) {
            // The new variable is typed by the header's XSD element and must also be appended to
            // the process variable list, because creating it does not place it there.
            contextVariable = BWProcessBuilder.INSTANCE.createVariable(
                    process, variableName, xsdElement, true);

            process.getVariables().getChildren().add(contextVariable);
        }

        // A fresh activity context is created on each call and is searched for an entry that binds
        // this parameter to the variable name.
        ActivityContext activityContext = ExtensionsFactory.eINSTANCE.createActivityContext();
        ActivityContextVariable activityContextVariable = 
                BWProcessBuilder.INSTANCE.getActivityContextVariable(activityContext, param, variableName);

        // Either way the entry ends up pointing at this parameter and at the name of the variable
        // found or created above.
        if (activityContextVariable == null) {
            activityContextVariable = ExtensionsFactory.eINSTANCE.createActivityContextVariable();
            activityContextVariable.setParameter(param);
            activityContextVariable.setVariableName(contextVariable.getName());
            activityContext.getContextVariables().add(activityContextVariable);
        } else {//if activitycontext exist
            activityContextVariable.setParameter(param);
            activityContextVariable.setVariableName(contextVariable.getName());
        }
    }

    public void configureOutputContextParam(final IBw6MigrationContext context,
            final PartnerLink partnerLink,
            final ConfigProps configProps,
            final ActivityReport activityReport,
            final ServiceContractInfo serviceInfo,
            final SOAPSendReceiveActivity soapSendReceiveActivity,
            final WsPortType wsPortType,
            final WsOperation wsOp,
            PortType portType,
            Operation operation,
            SoapRequestConfig soapRequestConfig) {

        // what to do when there are multiple headers??
        InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
        // Context parameters live in an InterfaceContext extension of the partner link; it is
        // created on first use and reused on later calls.
        if (interfaceContext == null) {
            interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
            partnerLink.addExtensibilityElement(interfaceContext);
        }

        // A context parameter is only mapped when the operation has exactly one output header
        // part; zero or several parts fall through to the else branch.
        if (serviceInfo.hasOutputHeaders() && serviceInfo.getOutputHeaderParts().size() == 1) {

            List<PartWrapper> headerparts = serviceInfo.getOutputHeaderParts();
            PartWrapper item = headerparts.get(0);
            XSDElementDeclaration elem = item.getPart().getElementDeclaration();
            // The header's element declaration is stored on the service info so later steps can
            // read the type of the output header.
            serviceInfo.setOutXsdElement(elem);
            QName elementName = item.getPart().getElementName();

            // Looks for an OUTPUT parameter already bound to this operation on the partner link,
            // so a repeated call reuses it instead of adding a duplicate.
            ElementContextParameter outputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                    operation.getName(), ContextDirection.OUTPUT_LITERAL, "");

            if (outputContextParam == null) {
                outputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();
                // The name starts from "OutputHeader" and is made unique among the partner link's
                // parameters; it is saved on the service info at 265 for later lookups.
                String paramName = NameGenerator.getUniqueParameterName(partnerLink, "OutputHeader");
                outputContextParam.setContextElement(elementName);
                outputContextParam.setName(paramName);
                outputContextParam.setDirection(ContextDirection.OUTPUT_LITERAL);
                // Scopes the parameter to this operation name, which is what the lookup at 254 and
                // createContextMapping match on.
                outputContextParam.getOperationNames().add(operation.getName());
                serviceInfo.setOutXsdElement(elem);
                serviceInfo.setOutputContextParamName(paramName);
            }

            // The parameter and its process variable are added together and only once; a parameter
            // already present in the interface context leaves both untouched.
            if (!interfaceContext.getParameters().contains(outputContextParam)) {
                interfaceContext.getParameters().add(outputContextParam);
                //create activity context variable for this parameter
                createContextVariable(context.get6xProcess(), partnerLink, portType, operation, elem, outputContextParam);
            }

        } else {
            ElementContextParameter outputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                    operation.getName(), ContextDirection.OUTPUT_LITERAL, "");

            if (outputContextParam == null) {
                outputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();
            }
        }
    }

    public void configureInputContextParam(final IBw6MigrationContext context,
            final PartnerLink partnerLink,
            final ConfigProps configProps,
            final ActivityReport activityReport,
            final ServiceContractInfo serviceInfo,
            final SOAPSendReceiveActivity soapSendReceiveActivity,
            final WsPortType wsPortType,
            final WsOperation wsOp,
            PortType portType,
            Operation operation,
            SoapRequestConfig soapRequestConfig) {

        // Same steps as configureOutputContextParam but for the INPUT direction; the
        // InterfaceContext is shared by both directions of every operation on the partner link.
        InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
        if (interfaceContext == null) {
            interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
            partnerLink.addExtensibilityElement(interfaceContext);
        }

        // Only a single input header part becomes a context parameter; with several parts the else
        // branch runs and no parameter is attached.
        if (serviceInfo.hasInputHeaders() && serviceInfo.getInputHeaderParts().size() == 1) {
            List<PartWrapper> headerparts = serviceInfo.getInputHeaderParts();
            PartWrapper item = headerparts.get(0);
            // in case of references withmultiple headers, the else code may be executed.
            XSDElementDeclaration elem = item.getPart().getElementDeclaration();
            serviceInfo.setInXsdElement(elem);
            QName elementName = item.getPart().getElementName();
            // An INPUT parameter already on the partner link for this operation is reused, which
            // keeps repeated calls for the same operation from duplicating it.
            ElementContextParameter inputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                    operation.getName(), ContextDirection.INPUT_LITERAL, "");

            if (inputContextParam == null) {
                inputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();
                // should consider partnerlink+ operation

                String paramName = NameGenerator.getUniqueParameterName(partnerLink, "InputHeader");
                inputContextParam.setContextElement(elementName);
                inputContextParam.setName(paramName);
                inputContextParam.setDirection(ContextDirection.INPUT_LITERAL);
                inputContextParam.getOperationNames().add(operation.getName());
                // The generated name, based on "InputHeader", is recorded on the service info
                // along with the header element.
                serviceInfo.setInputContextParamName(paramName);
                serviceInfo.setInXsdElement(elem);
            }
            // Attaching the parameter and creating its context variable happen together, so each
            // attached parameter has exactly one variable.
            if (!interfaceContext.getParameters().contains(inputContextParam)) {
                interfaceContext.getParameters().add(inputContextParam);
                //create activity context variable for this parameter
                createContextVariable(context.get6xProcess(), partnerLink, portType, operation, elem, inputContextParam);
            }
        } else {
            ElementContextParameter inputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                    operation.getName(), ContextDirection.INPUT_LITERAL, "");

            if (inputContextParam == null) {
                inputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();
            }
        }
    }

    private void configureSOAPReferenceEndpoint(final IBw6MigrationContext migrationContext,
            final PartnerLink partnerLink,
            final SOAPReferenceBinding epCfg,
            ServiceContractInfo serviceInfo) {

        // Service, port and binding QNames come straight from the service info that getServiceInfo
        // resolved for the port type.
        epCfg.setServiceQName(serviceInfo.getService().getQName());
        epCfg.setPortName(serviceInfo.getPort().getName());
        epCfg.setServiceBindingQName(serviceInfo.getPort().getBinding().getQName());
        List<ExtensibilityElement> xelements = serviceInfo.getBinding().getEExtensibilityElements();

        // The transport is derived from the binding's SOAP binding element: "HTTP", "JMS" or null
        // when neither is recognised, in which case both transport blocks below are skipped.
        String transportType = getTransportType(xelements);
        epCfg.setTransportBindingType(transportType);

        // The port type is taken from the binding rather than from the caller, so it always
        // matches the operations configured at 438.
        PortType portType = serviceInfo.getBinding().getEPortType();
        epCfg.setPortTypeQName(portType.getQName());
        // Sets the port type's WSDL location from its definition; when the port's definition can
        // be found, 435 overwrites it with a project-relative URI.
        if (portType.eContainer()!=null && portType.eContainer() instanceof org.eclipse.wst.wsdl.Definition) {
            Definition definitionImpl = (Definition) portType.eContainer();
            epCfg.setPortTypeWSDLLocation(definitionImpl.getLocation());
        }
        //setting httpendpoint
        if (epCfg.getTransportBindingType() != null && epCfg.getTransportBindingType().equalsIgnoreCase("HTTP")) {

            SOAPAddress soapAddressImpl = null;
            HttpTransportConfiguration httpTransportConfiguration = null;

            // An outbound configuration already on the binding is reused and cast to HTTP;
            // otherwise a new HTTP transport configuration is created.
            if (epCfg.getOutboundConfiguration() == null) {
                httpTransportConfiguration = soapaxis2Factory.eINSTANCE.createHttpTransportConfiguration();
            } else {
                httpTransportConfiguration = (HttpTransportConfiguration) epCfg.getOutboundConfiguration();
            }

            httpTransportConfiguration.setHttpClient("");
            epCfg.setOutboundConfiguration(httpTransportConfiguration);
            epCfg.setTransportBindingType("HTTP");
            List<ExtensibilityElement> xElements = serviceInfo.getPort().getExtensibilityElements();
            // Each SOAP address on the port overwrites the endpoint URI, so with several addresses
            // the last one wins.
            for (ExtensibilityElement xElement : xElements) {
                if (xElement instanceof SOAPAddress) {
                    soapAddressImpl = (SOAPAddress) xElement;
                    httpTransportConfiguration.setEndpointURI(
                            URI.createURI(
                                    MigrationUtils.getEndpointURI(soapAddressImpl.getLocationURI()), 
                                    false).toString());
                }
            }
            // The location URI copies the raw address of the last SOAP address found, while the
            // endpoint URI above goes through MigrationUtils.getEndpointURI.
            if (soapAddressImpl != null && soapAddressImpl.getLocationURI() != null) {
                epCfg.setLocationURI(soapAddressImpl.getLocationURI());
            }
        }

        if (epCfg.getTransportBindingType() != null && epCfg.getTransportBindingType().equalsIgnoreCase("JMS")) {
            TargetAddressImpl targetAddress = null;

            epCfg.setTransportBindingType("JMS");
            List<ExtensibilityElement> xElements = serviceInfo.getPort().getExtensibilityElements();
            // The last JMS target address on the port is kept; its destination is the text of the
            // first child of the address's DOM element.
            for (ExtensibilityElement xElement : xElements) {
                if (xElement instanceof TargetAddressImpl) {
                    targetAddress = (TargetAddressImpl) xElement;
                }
            }
            // Without an element or a child node the destination is left as it was.
            if (targetAddress != null && targetAddress.getElement() != null
                    && targetAddress.getElement().getFirstChild() != null) {
                epCfg.setDestination(targetAddress.getElement()
                        .getFirstChild().getTextContent());
            }
        }

        // Style comes from the binding-level elements; createDefaultBinding turns null or
        // "default" into DOCUMENT and always uses LITERAL encoding because no encoding is passed.
        String style = getStyle(xelements);
        BindingType epBT = createDefaultBinding(style, null, null);
        epCfg.setBindingType(epBT);

        //Setting isSOAP12
        if (isBindingSOAP12(xelements)) {
            // The version string is "1.2" only when the binding's SOAP binding element is in the
            // SOAP 1.2 WSDL namespace; everything else, including bindings without one, is "1.1".
            epCfg.setSoapVersion("1.2");
        } else {
            epCfg.setSoapVersion("1.1");
        }

        URI wsdluri = null;
        // A port's container is its service and the service's container is the definition; the
        // WSDL location is only rewritten when that chain ends in a Definition.
        if (serviceInfo.getPort().eContainer()!=null && serviceInfo.getPort().eContainer().eContainer()!=null
                && serviceInfo.getPort().eContainer().eContainer() instanceof Definition) {
            Definition definition = (Definition) serviceInfo.getPort().eContainer().eContainer();
            // get absolute path of the wsdl in the Definition object within the service
            Path pathAbsolute = Paths.get(java.net.URI.create(definition.getDocumentBaseURI().toString()));
            // get the absolute path of your project folder.
            Path pathBase = Paths.get(java.net.URI.create(URI.createFileURI(migrationContext.getProject().getLocation().toString()).toString()));
            // get relative path of definition's wsdl folder corresponding to project folder.
            Path pathRelative = pathBase.relativize(pathAbsolute);
            // this is the wsdl relative path in the bw project folder.
            URI pathRelativeURI = pathRelative != null ? URI.createURI(pathRelative.toString()) : URI.createURI("/");  

            // this is the project name. now, append the project name to the wsdl uri
            wsdluri = URI.createPlatformResourceURI(migrationContext.getProject().getName(), false);
            // The platform URI is the project name plus the WSDL path relative to the project; a
            // project at /ws/Proj with the WSDL at /ws/Proj/Resources/a.wsdl gives
            // platform:/resource/Proj/Resources/a.wsdl.
            wsdluri = pathRelative != null ? wsdluri.appendSegments(pathRelativeURI.segments()) : wsdluri; // the if should not occur at all.
            //use wsdluri to set the wsdl here.
            String normalizedWsdlUriString = wsdluri.toString().replace("\\","/");
            // Backslashes are replaced because a relativized path on Windows can contain them, and
            // the stored location must use forward slashes.
            epCfg.setWsdlLocation(normalizedWsdlUriString);
            epCfg.setPortTypeWSDLLocation(normalizedWsdlUriString);
        }

        // wsdluri stays null when the definition chain above was not found, and is passed on as
        // null to the operation configurations.
        List<SOAPOperationConfiguration> opCfgs = createOperationConfigurations(migrationContext, partnerLink, epBT, portType, wsdluri, serviceInfo);
        // Clearing first makes a repeated call replace the operation configurations instead of
        // appending a second set.
        epCfg.getOperationConfiguration().clear();
        epCfg.getOperationConfiguration().addAll(opCfgs);
    }

    /**
     * A null or "default" style becomes "DOCUMENT" and a null or "default" encoding becomes
     * "LITERAL", case-insensitively; the namespace is stored as given, including null.
     */
    private static BindingType createDefaultBinding(String style, String encoding, String namespace) {
        BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
        defaultBindingType.setStyle(style != null && !style.equalsIgnoreCase("default")? style : "DOCUMENT");
        defaultBindingType.setEncoding( encoding != null && !encoding.equalsIgnoreCase("default") ? encoding : "LITERAL");
        defaultBindingType.setNamespace(namespace);
        return defaultBindingType;
    }

    /**
     * Reads the style from SOAP binding or SOAP operation elements, returning "DOCUMENT" or "RPC"
     * for the first value that matches either word in any case, for example "Rpc" gives "RPC".
     */
    private String getStyle(List<ExtensibilityElement> elements) {
        String style = null;
        for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            if (element instanceof org.eclipse.wst.wsdl.binding.soap.SOAPBinding) {
                style = ((org.eclipse.wst.wsdl.binding.soap.SOAPBinding) element)
                        .getStyle();
            } else if (element instanceof SOAPOperation) {
                style = ((SOAPOperation) element).getStyle();
            }

            // An unrecognised style does not stop the scan, so a later element can replace it; the
            // last value seen is returned as is, and null is returned when no element supplies a
            // style.
            if (style != null) {
                if (style.toLowerCase().equals("document")) {
                    style = "DOCUMENT";
                    break;
                } else if (style.toLowerCase().equals("rpc")) {
                    style = "RPC";
                    break;
                }
            }
        }
        return style;
    }

    /**
     * Only the first SOAP binding element decides: its DOM element's namespace must equal the SOAP
     * 1.2 WSDL binding namespace exactly; with no SOAP binding element the result is false.
     */
    private static boolean isBindingSOAP12(List<ExtensibilityElement> elements) {
        for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            if (element instanceof org.eclipse.wst.wsdl.binding.soap.SOAPBinding) {
                return ((org.eclipse.wst.wsdl.binding.soap.SOAPBinding) element).getElement().getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/soap12/"); 
            }
        }
        return false;
    }

    /**
     * The exact SOAP over HTTP transport URI maps to "HTTP" and any transport URI containing "jms"
     * in any case maps to "JMS"; a SOAP binding with neither is skipped and the scan continues.
     */
    private String getTransportType(List<ExtensibilityElement> elements) {
        String transportURI = null;
        for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            if (element instanceof org.eclipse.wst.wsdl.binding.soap.SOAPBinding) {
                transportURI = ((org.eclipse.wst.wsdl.binding.soap.SOAPBinding) element)
                        .getTransportURI();
                if (transportURI != null
                        && transportURI
                        .equals("http://schemas.xmlsoap.org/soap/http")) {
                    return "HTTP";
                } else if (transportURI != null
                        && transportURI.toLowerCase().contains("jms")) {
                    return "JMS";
                }
            }
        }
        return null;
    }


    /**
     * The base name depends on whether the object is a promoted service or a promoted reference;
     * any other object returns a single space unchanged because no composite is found.
     */
    protected String getUniqueBindingName(final EObject object) {
        String name = " ";
        Composite composite = null;
        List<String> allBindingNamesInComposite = new ArrayList<String>();
        if (object instanceof PromotedService) {
            name = "SOAPServiceBinding_";
            PromotedService baseService = (PromotedService) object;
            composite = baseService.getComposite();
        } else if (object instanceof PromotedReference) {
            name = "SOAPReferenceBinding_";
            PromotedReference promotedReference = (PromotedReference) object;
            composite = promotedReference.getComposite();
        }

        // Names of every binding on every promoted service and reference of the composite are
        // gathered, so the result is unique across both kinds.
        if (composite != null) {
            List<PromotedService> promotedServices = composite.getServices();
            if (promotedServices != null) {
                for (PromotedService promotedService : promotedServices) {
                    EList<Binding> bindings = promotedService.getBindings();
                    if (bindings != null) {
                        for (Binding binding : bindings) {
                            allBindingNamesInComposite.add(binding.getName());
                        }
                    }
                }
            }

            List<PromotedReference> promotedReferences = composite.getReferences();
            if (promotedReferences != null) {
                for (PromotedReference promotedReference : promotedReferences) {
                    EList<Binding> bindings = promotedReference.getBindings();
                    if (bindings != null) {
                        for (Binding binding : bindings) {
                            allBindingNamesInComposite.add(binding.getName());
                        }
                    }
                }
            }
            name = getUniqueNameHelper(name, allBindingNamesInComposite);
        }
        return name;
    }

    /**
     * Appends an increasing counter until the name is free; with base "SOAPReferenceBinding_" and
     * names holding the base and base + "1", the result is base + "2".
     */
    protected String getUniqueNameHelper(String baseName, List<String> names) {
        int i = 0;
        String name = baseName;
        while (names.contains(name)) {
            i++;
            name = baseName + i;
        }
        return name;
    }

    /**
     * 
     * @param migrationContext
     * @param partnerLink
     * @param bt
     * @param portType
     * @param wsdlURI
     * @param serviceInfo
     * @return
     */
    private List<SOAPOperationConfiguration> createOperationConfigurations(
            final IBw6MigrationContext migrationContext,
            PartnerLink partnerLink, 
            BindingType bt,
            PortType portType,
            URI wsdlURI,
            ServiceContractInfo serviceInfo) {

        // Produces one configuration per port type operation in port type order; an operation with
        // no binding operation of the same name still gets an entry holding only its name.
        List<SOAPOperationConfiguration> operationConfigs = new ArrayList<SOAPOperationConfiguration>();
        List<Operation> eOperations = portType.getEOperations();
        for (int j=0; j < eOperations.size(); j++) {
            Operation eOperation = eOperations.get(j);
            SOAPOperationConfiguration operationConfig = createOperationConfiguration(migrationContext, partnerLink, eOperation,bt, true, wsdlURI, serviceInfo);
            if (operationConfig != null) {
                operationConfigs.add(operationConfig);
            }
        }
        return operationConfigs;
    }



    private SOAPOperationConfiguration createOperationConfiguration(final IBw6MigrationContext migrationContext, PartnerLink partnerLink, Operation operation, 
            BindingType bt, boolean createSubElements, URI wsdlURI, ServiceContractInfo  serviceInfo) {
        // Binding operations are matched to the port type operation by name alone; the first match
        // is used and the loop stops there.
        SOAPOperationConfiguration opCfg = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
        opCfg.setOperationName(operation.getName());
        List<BindingOperation> bindingOps =  serviceInfo.getBinding().getEBindingOperations(); 

        for (BindingOperation bindingOp : bindingOps) {
            String bindingOpName = bindingOp.getName(); 
            if (bindingOpName != null && bindingOpName.equals(operation.getName())) { // for matching operation name
                // Copies the SOAP action and an operation-level binding type onto the
                // configuration, falling back to the endpoint's style and encoding.
                setOperationConfig(bindingOp, bt, opCfg);

                // Message and fault configurations are only built when createSubElements is true,
                // which is the case for every call made from createOperationConfigurations.
                if (createSubElements) {
                    Input input = operation.getEInput(); 
                    Output output = operation.getEOutput();
                    List<Fault> faults = operation.getEFaults();

                    EList<SOAPMessageConfiguration> messageConfigurations = opCfg.getMessageConfiguration();

                    // A message configuration exists only for directions the binding operation
                    // declares; if the port type operation lacks that message, the builder returns
                    // null and nothing is added.
                    if (bindingOp.getBindingInput() != null) {
                        SOAPMessageConfiguration msgCfg = 
                                createInputOutputMessageConfiguration(migrationContext, partnerLink, input, 
                                        MessageDirection.INPUT_LITERAL, bindingOp.getBindingInput().getExtensibilityElements(), wsdlURI);
                        if (msgCfg != null) {
                            messageConfigurations.add(msgCfg);
                        }
                    }
                    if (bindingOp.getBindingOutput() != null) {
                        SOAPMessageConfiguration messageConfig = createInputOutputMessageConfiguration(
                                migrationContext, partnerLink, output, MessageDirection.OUTPUT_LITERAL, 
                                bindingOp.getBindingOutput().getExtensibilityElements(), wsdlURI);
                        if (messageConfig != null) {
                            messageConfigurations.add(messageConfig);
                        }
                    }

                    // Faults come from the port type operation, so every declared fault gets a
                    // configuration whether or not the binding operation lists it.
                    for (Fault fault : faults) {
                        SOAPMessageConfiguration faultConfiguration = createFaultConfiguration(
                                migrationContext, partnerLink, fault, wsdlURI);
                        messageConfigurations.add(faultConfiguration);
                    }
                }

                // Context mappings are built for the matched operation only; they read the context
                // parameters that buildPartnerLink attached to the partner link.
                createContextMapping(migrationContext, partnerLink, opCfg, operation, serviceInfo);
                break;
            }
        }

        return opCfg;
    }

    /**
     * @param migrationContext
     * @param partnerLink
     * @param fault
     * @param wsdlURI
     * @return
     */
    private static SOAPMessageConfiguration createFaultConfiguration(final IBw6MigrationContext migrationContext,
            PartnerLink partnerLink,
            Fault fault, URI wsdlURI) {
        // The fault's action is set to the fault name, and its message QName identifies which WSDL
        // message the fault carries.
        SOAPMessageConfiguration faultCfg = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
        faultCfg.setMessageQName(fault.getEMessage().getQName());
        faultCfg.setMessageDirection(MessageDirection.FAULT_LITERAL);
        faultCfg.setAction(fault.getName());
        // A fault sits inside an operation, inside a port type, inside a definition; the location
        // is only recorded when that chain ends in a Definition, and it is read from the fault
        // message's own definition.
        if (fault.eContainer().eContainer().eContainer()!=null && fault.eContainer().eContainer().eContainer() instanceof Definition) {
            Definition definitionImpl = fault.getEMessage().getEnclosingDefinition();
            faultCfg.setWsdlLocation(definitionImpl.getLocation());
        }
        // Every part of the fault message becomes a body part configuration carrying its name,
        // element name and type name.
        Map parts = fault.getEMessage().getParts();
        Collection values = parts.values();
        Iterator iter = values.iterator();
        while (iter.hasNext()) {
            Part part = (Part) iter.next();
            BodyPartConfiguration bpCfg = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
            bpCfg.setPartName(part.getName());
            bpCfg.setPartElementName(part.getElementName());
            bpCfg.setPartTypeName(part.getTypeName());
            faultCfg.getMessagePartConfigurations().add(bpCfg);
        }

        BodyPartConfiguration bpCfg = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
        bpCfg.setPartName(fault.getName());

        return faultCfg;
    }


    /**
     * 
     * @param migrationContext
     * @param partnerLink
     * @param msgRef
     * @param msgDirection
     * @param xElements
     * @param wsdlURI
     * @return
     */
    private SOAPMessageConfiguration createInputOutputMessageConfiguration(
            final IBw6MigrationContext migrationContext, PartnerLink partnerLink,
            MessageReference msgRef, MessageDirection msgDirection, List<ExtensibilityElement> xElements, URI wsdlURI) {

        // A null message reference, as for a one-way operation's output, yields null and no
        // configuration.
        soapaxis2Factory factory = soapaxis2Factory.eINSTANCE;
        SOAPMessageConfiguration msgCfg = factory.createSOAPMessageConfiguration();
        if (msgRef == null) {
            return null;
        }

        msgCfg.setMessageQName(msgRef.getEMessage().getQName());
        msgCfg.setMessageDirection(msgDirection);
        // Same container check as for faults: message reference, operation, port type, definition;
        // the location comes from the message's definition.
        if (msgRef.eContainer().eContainer().eContainer() instanceof Definition) {
            Definition definitionImpl = msgRef.getEMessage().getEnclosingDefinition();
            msgCfg.setWsdlLocation(definitionImpl.getLocation());
        }
        msgCfg.setDescription(msgRef.getName());

        // Gathers the parts bound by the binding message's SOAP body and SOAP header elements,
        // tagging each with the simple class name of the element that bound it.
        Iterator<ExtensibilityElement> extendedParts = xElements.iterator();
        List<PartWrapper> partWrappers = new LinkedList<PartWrapper>();
        while (extendedParts.hasNext()) {
            ExtensibilityElement element = extendedParts.next();
            // must be SOAPBody or SOAPHeader
            if (element instanceof SOAPBody) {
                // A body with a "parts" attribute that is blank contributes nothing; when the
                // attribute is absent, or lists names, fetchParts adds whatever parts the body
                // element reports.
                boolean hasParts = ((SOAPBody) element).getElement().hasAttribute("parts");
                if (hasParts) {
                    String partNames = ((SOAPBody) element).getElement().getAttribute("parts");
                    if (partNames != null && !partNames.trim().equals("")) {
                        fetchParts(partWrappers, element);
                    }
                } else {
                    fetchParts(partWrappers, element);
                }
            } else if (element instanceof SOAPHeader) {
                msgCfg.getMessageQName();
                // A header contributes its one referenced part, which may belong to a message
                // other than this operation's.
                Part part = ((SOAPHeader) element).getEPart();
                if (part != null ) {
                    partWrappers.add(new PartWrapper(part,SOAPHeader.class.getSimpleName()));
                }
            }
        } // end while()

        Iterator<PartWrapper> parts = partWrappers.iterator();

        while (parts.hasNext()) {

            PartWrapper partWrapper = parts.next();
            // Looks up use, namespace and the element kind ("body" or "header") for the part; when
            // no binding element matches, the map is empty, all three values are null and the part
            // creates no configuration.
            Map<String, String> attributes = 
                    getExtendedAttributes(xElements, partWrapper.getPart().getName(), 
                            partWrapper.getPartType());

            createMessagePartConfiguration(migrationContext, partnerLink, msgCfg,partWrapper.getPart(),
                    attributes.get("use"), attributes.get("namespace"), attributes.get("partType"), wsdlURI);
        }
        return msgCfg;
    }

    /**
     * 
     * @param migrationContext
     * @param partnerLink
     * @param msgCfg
     * @param part
     * @param encoding
     * @param namespace
     * @param partType
     * @param wsdlURI
     * @return
     */
    private SOAPMessagePartConfiguration createMessagePartConfiguration(final IBw6MigrationContext migrationContext,
            PartnerLink partnerLink,
            SOAPMessageConfiguration msgCfg,
            Part part, String encoding, String namespace, String partType, URI wsdlURI) {

        // The message QName is compared with the part's own message to tell a header bound from
        // the operation's message apart from one taken from another message.
        QName msgQName = msgCfg.getMessageQName();
        EList<MessagePartConfiguration> msgPartCfgs = msgCfg.getMessagePartConfigurations();

        soapaxis2Factory factory =  soapaxis2Factory.eINSTANCE;

        Object o = null;

        if (partType != null) {
            partType.equalsIgnoreCase("header");
        }

        // Only parts whose kind is "body" or "header", case-insensitively, produce a
        // configuration; any other or null kind leaves the result null.
        if (partType!=null && partType.equalsIgnoreCase("body")) {
            o = factory.createBodyPartConfiguration();
        } else if (partType!=null && partType.equalsIgnoreCase("header")) {
            // A header from a different message is recorded as an unbound header configuration on
            // the message configuration, and null is returned because it is not a part of this
            // message.
            if (!msgQName.equals( ((Message)part.getContainer()).getQName())) {
                HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE.createHeaderPartConfiguration();
                headerConfig.setMessageQName( ((Message)part.eContainer()).getQName());
                headerConfig.setPartName(part.getName());
                msgCfg.getUnboundHeaderConfigurations().add(headerConfig);
                if (part.eContainer()!=null && part.eContainer().eContainer()!=null
                        && part.eContainer().eContainer() instanceof DefinitionImpl) {
                    Definition definition = (Definition) part.eContainer().eContainer();

                    // The unbound header's WSDL location is the project-relative URI computed in
                    // configureSOAPReferenceEndpoint, not the location of the message's own
                    // definition.
                    headerConfig.setWsdlLocation(wsdlURI.toString());
                }
            } else {
                // A header whose part belongs to this operation's message becomes a bound header
                // part configuration that keeps the message QName.
                o = factory.createHeaderPartConfiguration();
                HeaderPartConfiguration headerConfig = (HeaderPartConfiguration) o;
                headerConfig.setMessageQName( ((Message)part.eContainer()).getQName());
            }
        }

        // Shared fields for body and bound header parts; a null use becomes "LITERAL", and the
        // configuration is added to the message's part list before being returned.
        if (o!=null)  {
            ((SOAPMessagePartConfiguration) o).setEncoding((encoding == null)? "LITERAL" :encoding);
            ((SOAPMessagePartConfiguration) o).setPartName(part.getName());
            ((SOAPMessagePartConfiguration) o).setPartElementName(part.getElementName());
            ((SOAPMessagePartConfiguration) o).setPartTypeName(part.getTypeName());
            ((SOAPMessagePartConfiguration) o).setNamespace(namespace);
            ((EList) msgPartCfgs).add(o);
        }
        return (SOAPMessagePartConfiguration) o;
    }


    /**
     * 
     * @param migrationContext
     * @param partnerLink
     * @param opConfig
     * @param op
     * @param serviceInfo
     * @return
     */
    private Map<com.tibco.amf.sca.model.extensionpoints.ContextDirection, List<PartWrapper>> getHeadersForOperation(final IBw6MigrationContext migrationContext,
            PartnerLink partnerLink,
            SOAPOperationConfiguration opConfig,
            Operation op,
            ServiceContractInfo serviceInfo)  {

        // Builds a map from direction to the header parts the binding operation declares; a
        // direction is present only when the binding message has at least one SOAP 1.1 or SOAP 1.2
        // header element.
        boolean foundHeader = false;

        List<BindingOperation> ops = serviceInfo.getBinding().getBindingOperations(); 

        Map<com.tibco.amf.sca.model.extensionpoints.ContextDirection, List<PartWrapper>> headermap =
                new HashMap<com.tibco.amf.sca.model.extensionpoints.ContextDirection, List<PartWrapper>>();


        BindingOperation operationInvoke = null; 

        // The binding operation is matched by name without stopping, so if several share the name
        // the last one is used.
        for(BindingOperation operation: ops) {
            if(operation !=null) {
                if(operation.getName().equals(op.getName()) ) {
                    operationInvoke =operation;
                }
            }
        }

        if(operationInvoke !=null) {
            List<PartWrapper> headerparts = new ArrayList<PartWrapper>();

            // Input and output are read from the binding operation as they stand, without a null
            // check on either.
            List<ExtensibilityElement> extElements = operationInvoke.getBindingInput().getExtensibilityElements();
            Iterator<ExtensibilityElement> extendedParts = extElements.iterator();
            while (extendedParts.hasNext()) {
                ExtensibilityElement element = extendedParts.next();
                // must be SOAPBody or SOAPHeader
                if (element instanceof SOAPHeader) {

                    Part part = ((SOAPHeader)element).getEPart();
                    // SOAP 1.1 header parts are only kept when they have an element declaration,
                    // because the stylesheets built later dereference it; SOAP 1.2 header parts
                    // only need to be non-null.
                    if (part!=null && part.getElementDeclaration()!=null) {
                        headerparts.add(new PartWrapper(part,SOAPHeader.class.getSimpleName()));
                    }
                    // The flag is set even when the part is skipped, so a direction can map to an
                    // empty list.
                    foundHeader =true;
                }
                if(element instanceof SOAP12Header) {
                    Part part = ((SOAP12Header)element).getEPart();
                    if (part!=null ) {
                        headerparts.add(new PartWrapper(part,SOAP12Header.class.getSimpleName()));
                    }
                    foundHeader =true;
                }
            }

            if(foundHeader) {
                headermap.put(com.tibco.amf.sca.model.extensionpoints.ContextDirection.INPUT,headerparts);
            }
            // The flag and the list are reset so output headers are collected separately from
            // input headers.
            foundHeader = false;
            headerparts = new ArrayList<PartWrapper>();
            // ends handling input root header

            // start handling output root header
            extElements = operationInvoke.getBindingOutput().getExtensibilityElements();
            extendedParts = extElements.iterator();
            while (extendedParts.hasNext()) {
                ExtensibilityElement element = extendedParts.next();
                // must be SOAPBody or SOAPHeader
                if (element instanceof SOAPHeader) {

                    Part part = ((SOAPHeader)element).getEPart();
                    if (part!=null && part.getElementDeclaration()!=null) {
                        headerparts.add(new PartWrapper(part,SOAPHeader.class.getSimpleName()));
                    }
                    foundHeader =true;
                }
                if(element instanceof SOAP12Header) {
                    Part part = ((SOAP12Header)element).getEPart();
                    if (part!=null ) {
                        headerparts.add(new PartWrapper(part,SOAP12Header.class.getSimpleName()));
                    }
                    foundHeader =true;
                }
            }
            if(foundHeader) {
                headermap.put(com.tibco.amf.sca.model.extensionpoints.ContextDirection.OUTPUT,headerparts);
            }
            // ends handling output root header

        }

        return headermap;
    }



    /**
     * create a context mapping
     * 
     * @param migrationContext
     * @param partnerLink
     * @param opConfig
     * @param op
     * @param serviceInfo
     */
    private void createContextMapping(final IBw6MigrationContext migrationContext, PartnerLink partnerLink, SOAPOperationConfiguration opConfig, Operation op,  ServiceContractInfo  serviceInfo) {

        // These parameters exist only if configureInputContextParam or configureOutputContextParam
        // attached them for this operation; otherwise they are null and no header stylesheet is
        // written.
        ElementContextParameter ipCtxParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                op.getName(), ContextDirection.INPUT_LITERAL, "");
        ElementContextParameter opCtxParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, 
                op.getName(), ContextDirection.OUTPUT_LITERAL, "");

        Map<com.tibco.amf.sca.model.extensionpoints.ContextDirection, List<PartWrapper>> headermap = getHeadersForOperation(migrationContext,
                partnerLink, opConfig, op, serviceInfo);

        // The existing context mappings are reused so a repeated call keeps what is already there.
        SOAPOperationContextMappings context = opConfig.getContext();
        if (context == null) {
            context = soapaxis2Factory.eINSTANCE.createSOAPOperationContextMappings();
            opConfig.setContext(context);
        }
        // An operation without an input message drops any input mapping; one with an input gets a
        // mapping only when none exists yet.
        if (op != null && op.getInput() == null) {
            context.getInputMapping().clear();
        } else {
            if (context.getInputMapping().isEmpty()) {
                ContextMapping mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
                mapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.INPUT);
                // Names the XSLT 1.0 expression language of WS-BPEL 2.0; the mapping is added with
                // this language even when no header stylesheet is built.
                mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0"); //todo -get this from a constant

                //do work only if input headers OK.
                if (headermap !=null && headermap.containsKey(com.tibco.amf.sca.model.extensionpoints.ContextDirection.INPUT) && ipCtxParam !=null) {
                    // The stylesheet takes one parameter named after the input context parameter
                    // and binds ns0 to the namespace of that parameter's context element.
                    mapping.setParameterName(ipCtxParam.getName());
                    StringBuffer stylesheetIP = new StringBuffer();
                    stylesheetIP.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" + 
                            "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" " +
                            "xmlns:bwrefreq=\"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest\"  " + 
                            "xmlns:ns0=\"" + ipCtxParam.getContextElement()
                            .getNamespaceURI() + "\"" + " version=\"2.0\">\r\n    " + "<xsl:param name=\""
                            + ipCtxParam.getName() + "\"/>\r\n    "
                            + "<xsl:template name=\"RequestContext\" match=\"/\">\r\n        "
                            + "<bwrefreq:ReferenceRequestContext>\r\n            "
                            + "<bwrefreq:Headers>\r\n                ");

                    // Each header part is wrapped in an element named message.part; message
                    // "AuthMsg" with part "auth" gives AuthMsg.auth, holding either the
                    // parameter's value inside an ns0 element named after the part's element, or a
                    // copy of the whole parameter.
                    for(PartWrapper partwrapped: headermap.get(com.tibco.amf.sca.model.extensionpoints.ContextDirection.INPUT)) {
                        String msgName = ((Message)partwrapped.getPart().eContainer()).getQName().getLocalPart();
                        String msgPartName = partwrapped.getPart().getName();
                        // Any exception while reading a part's element declaration or its type
                        // silently skips that part, and the stylesheet is still closed and stored.
                        try {
                            if (partwrapped.getPart().getElementDeclaration().getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                                String valueOfBindingExpr = 
                                        "<" + msgName + "." + msgPartName + ">\r\n                    "
                                                + "<ns0:"
                                                + partwrapped.getPart().getElementDeclaration()
                                                .getName() + ">"
                                                + "<xsl:value-of select=\"$" + ipCtxParam.getName()
                                                + "\"/>\r\n                "
                                                + "</ns0:"
                                                + partwrapped.getPart().getElementDeclaration()
                                                .getName() + ">" + "</" + msgName + "." + msgPartName + ">\r\n            ";

                                stylesheetIP.append(valueOfBindingExpr);
                            }
                            if (partwrapped.getPart().getElementDeclaration().getTypeDefinition() instanceof XSDComplexTypeDefinition) {
                                String copyOfBindingExpr = 
                                        "<" + msgName + "." + msgPartName + ">\r\n                    "
                                                + "<xsl:copy-of select=" + "\"$" + ipCtxParam.getName() + "\"" + "/>\r\n                "
                                                + "</" + msgName + "." + msgPartName + ">\r\n            ";
                                stylesheetIP.append(copyOfBindingExpr);
                            }
                        } catch(Exception e) {

                        }
                    }

                    // Closes the Headers and ReferenceRequestContext elements, the template and
                    // the stylesheet opened at 941.
                    stylesheetIP.append("</bwrefreq:Headers>\r\n" + 
                            "        </bwrefreq:ReferenceRequestContext>\r\n" + 
                            "    </xsl:template>\r\n" + 
                            "</xsl:stylesheet>");

                    mapping.setExpression(stylesheetIP.toString());
                } 
                /** end header handling if  */
                context.getInputMapping().add(mapping);
            } 
        }

        // Mirrors the input handling: no output message clears output mappings, otherwise a
        // mapping is added only when none exists.
        if (op != null && op.getOutput() == null) {
            context.getOutputMapping().clear();
        } else {
            if (context.getOutputMapping().isEmpty()) {

                ContextMapping mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
                mapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.OUTPUT);
                mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0"); //todo -get this from a constant

                /** work only if OuputHeader is ok OuPut Header Config
                 * <?xml version="1.0" encoding="UTF-8"?>
                <xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:ns0="http://nativeElement">
                <xsl:param name="Headers"/>
                <xsl:template name="OutputHeader" match="/">
                    <ns0:property01>
                        <xsl:value-of select="$Headers/OutputHeader.SoapHeader2/ns0:property01"/>
                    </ns0:property01>
                </xsl:template>
                </xsl:stylesheet>

                <?xml version="1.0" encoding="UTF-8"?>
                <xsl:stylesheet xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:ns0="http://nativeElement">
                <xsl:param name="Headers"/>
                <xsl:template name="OutputHeader" match="/">
                    <xsl:copy-of select="$Headers/OutputHeader.SoapHeader2/ns0:authType"/>
                </xsl:template>
                </xsl:stylesheet>
                 * 
                 */

                //do work only if output headers OK.
                if (headermap !=null && headermap.containsKey(com.tibco.amf.sca.model.extensionpoints.ContextDirection.OUTPUT) && opCtxParam !=null) {
                    // The output stylesheet reads a parameter named "Headers", and its template is
                    // named after the output context parameter.
                    mapping.setParameterName(opCtxParam.getName());
                    StringBuffer stylesheetIP = new StringBuffer();
                    stylesheetIP.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" + 
                            "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"\t " +
                            "xmlns:ns0=\""+ opCtxParam.getContextElement().getNamespaceURI() + "\" " +
                            "version=\"2.0\">\r\n" +
                            "<xsl:param name=\"Headers\"/>\r\n    "
                            + "<xsl:template name=\"" + opCtxParam.getName() +"\" match=\"/\">\r\n        ");

                    // For message "AuthMsg", part "auth" and simple element "token", the template
                    // emits ns0:token with the value selected by $Headers/AuthMsg.auth/ns0:token;
                    // a complex element is copied whole from the same path using the part's
                    // element local name.
                    for(PartWrapper partwrapped: headermap.get(com.tibco.amf.sca.model.extensionpoints.ContextDirection.OUTPUT)) {
                        String msgName = ((Message)partwrapped.getPart().eContainer()).getQName().getLocalPart();
                        String msgPartName = partwrapped.getPart().getName();
                        try {
                            if (partwrapped.getPart().getElementDeclaration().getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                                String valueOfBindingExpr =  
                                        "<ns0:"+ partwrapped.getPart().getElementDeclaration().getName() +">\r\n            <xsl:value-of select=\"$Headers/"
                                                + msgName + "." + msgPartName + "/ns0:" + partwrapped.getPart().getElementDeclaration().getName() + "\"/>\r\n        </ns0:"+ partwrapped.getPart().getElementDeclaration().getName() +">\r\n    ";
                                stylesheetIP.append(valueOfBindingExpr);
                            }
                            if (partwrapped.getPart().getElementDeclaration().getTypeDefinition() instanceof XSDComplexTypeDefinition) {
                                String copyOfBindingExpr = 
                                        "\t <xsl:copy-of select=\"$Headers/" + msgName + "." + msgPartName + 
                                        "/ns0:"+ partwrapped.getPart().getElementName().getLocalPart()+"\"/>";
                                stylesheetIP.append(copyOfBindingExpr);
                            }
                        } catch(Exception e) {
                        }
                    }

                    // The output stylesheet has no wrapping context element, so the template's
                    // result is just the header content built above.
                    stylesheetIP.append("\t </xsl:template>\r\n" + "</xsl:stylesheet>");

                    mapping.setExpression(stylesheetIP.toString());
                }
                /** end if */

                context.getOutputMapping().add(mapping);
            } 
        }

        // Fault mappings are synchronised with the operation's faults, keyed by fault name.
        if (op.getFaults() != null && !op.getFaults().isEmpty()) {

            Map<String, ?> faults = op.getFaults();
            EList<FaultContextMapping> faultMappings = context.getFaultMappings();

            // Mappings for faults the operation no longer declares are removed through the
            // iterator, which is what allows removal while looping.
            if (!faultMappings.isEmpty()) {
                Iterator<FaultContextMapping> mappingsIter = faultMappings.iterator();

                while (mappingsIter.hasNext()) {

                    FaultContextMapping faultMapping = mappingsIter.next();

                    if (!faults.containsKey(faultMapping.getFaultName())) {
                        mappingsIter.remove();
                    }
                }
            }

            // Each fault without a mapping gets one; with existing mappings for A and B and faults
            // B and C, A is removed, B is kept and C is added.
            Set<String> keys = faults.keySet();
            for (String faultName : keys) {
                boolean found = false;
                for (FaultContextMapping faultMapping : faultMappings) {
                    if (faultMapping.getFaultName().equals(faultName)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    FaultContextMapping faultMapping = soapaxis2Factory.eINSTANCE.createFaultContextMapping();
                    faultMapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.FAULT);
                    faultMapping.setFaultName(faultName);
                    faultMapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0"); //todo -get this from a constant
                    faultMappings.add(faultMapping);
                }
            }
        } else {
            // An operation without faults has all fault mappings cleared.
            context.getFaultMappings().clear();
        }
    }

    /**
     * 
     * @param bindingOp
     * @param bt
     * @param opCfg
     * @return
     */
    private String setOperationConfig(BindingOperation bindingOp, BindingType bt, SOAPOperationConfiguration opCfg) {
        // Only the first SOAP operation element is used; the method returns its action URI, or
        // null when the binding operation has none.
        List<ExtensibilityElement> elements = bindingOp.getEExtensibilityElements();

        for (ExtensibilityElement xElement : elements) {
            if (xElement instanceof SOAPOperation) {
                SOAPOperation element = (SOAPOperation)xElement;

                opCfg.setAction(element.getSoapActionURI());
                // The "action needed" flag is only set for SOAP 1.2 operation elements, which
                // carry a "soap action required" attribute.
                if (element instanceof SOAP12Operation) {
                    opCfg.setActionNeeded(((SOAP12Operation)element).isSoapActionRequired());
                }
                // The style comes from this operation element alone; when it gives none,
                // createBindingType falls back to the endpoint binding's style.
                opCfg.setBindingType(
                        createBindingType(bt, getStyle(
                                Collections.singletonList(element)), 
                                null));

                return ((SOAPOperation)xElement).getSoapActionURI();
            }
        }

        return null;
    }

    /**
     * Each value is taken from the argument first, then from bt, then from a default; a null style
     * with bt style "RPC" gives "RPC", and a null encoding with no encoding on bt gives "LITERAL".
     */
    private BindingType createBindingType(BindingType bt, String style, String encoding) {
        String newStyle = style;
        if( newStyle == null )
        {
            newStyle = bt.getStyle();
        }
        if( newStyle == null )
        {
            newStyle = "DOCUMENT";
        }
        String newEncoding = encoding;
        if( newEncoding == null )
        {
            newEncoding = bt.getEncoding();
        }
        if( newEncoding == null )
        {
            newEncoding = "LITERAL";
        }
        // A new binding type is returned and bt is left unchanged; its namespace is not copied.
        BindingType bindingType = soapaxis2Factory.eINSTANCE.createBindingType();
        bindingType.setEncoding( newEncoding );
        bindingType.setStyle( newStyle );
        return bindingType;
    }

    /**
     * Casts the element to SOAPBody, so it must only be passed SOAP body elements; each part is
     * tagged "SOAPBody" to match getExtendedAttributes.
     */
    public void fetchParts(List<PartWrapper>  list , ExtensibilityElement element) {
        Iterator<Part> temp = ((SOAPBody) element).getParts().iterator();
        while (temp.hasNext()) {
            Part part = temp.next();
            list.add(new PartWrapper(part, SOAPBody.class.getSimpleName()));
        }
    }

    private static Map<String, String> getExtendedAttributes(List<ExtensibilityElement> elements, 
            String partName, 
            String partType) {
        // The part's tag is compared with the element kind, so a body part is only matched against
        // body elements and a header part only against header elements.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < elements.size(); i++) {
            // Scanning stops at the first element that fills the map, so when a part name appears
            // under more than one element the first wins.
            if(map.size() !=0 ) 
                break;
            String use = null;
            String namespaceURI = null;
            String partTypeName = null;
            ExtensibilityElement element = elements.get(i);
            if (element instanceof SOAPBody) {
                if (partType.equals(SOAPBody.class.getSimpleName())) {
                    SOAPBody body = (SOAPBody) element;
                    List<Part> testPartNames = body.getParts();
                    Iterator<Part> it = testPartNames.iterator();
                    while(it.hasNext()) {
                        if(map.size()!=0)
                            break;
                        Part  testPart = it.next();
                        String testName = testPart.getName();
                        if (partName != null && partName.equals(testName)) {
                            use = body.getUse();
                            namespaceURI = body.getNamespaceURI();
                            // The element kind is the local name of the extensibility element's
                            // type, for example "body" or "header", which
                            // createMessagePartConfiguration checks.
                            partTypeName = body.getElementType().getLocalPart();
                        }
                    }
                }
            } else if (element instanceof SOAPHeader) {
                if (partType.equals(SOAPHeader.class.getSimpleName())) {
                    SOAPHeader header = (SOAPHeader) element;
                    Part testPart =header.getEPart();
                    String testName = testPart.getName();
                    if (partName != null && partName.equals(testName)) {
                        use = header.getUse();
                        namespaceURI = header.getNamespaceURI();
                        partTypeName = header.getElementType().getLocalPart();
                    }
                }
            }
            // The map is filled only when a matching element was found; without one all three keys
            // are absent and callers read null.
            if (partTypeName != null) {
                map.put("namespace", namespaceURI);
                map.put("use", use);
                map.put("partType", partTypeName);
            }
        }

        return map;
    }


    public ServiceContractInfo getServiceInfo(IMigrationContext migrationContext,
            String invokeActName, 
            Definition serviceDefn,
            String servicePort,
            PortType portType,        
            SoapRequestConfig soapRequestConfig,
            String operationToInvoke) {

        // The service definition passed in is searched first; the fallback below runs only when it
        // has no port bound to this port type.
        ServiceContractInfo serviceInfo = getServiceInfoWork(migrationContext, invokeActName, 
                serviceDefn, servicePort, portType, operationToInvoke);

        if (serviceInfo == null) {
            // The fallback is tried only when the request's WSDL namespace is set and differs,
            // ignoring case, from the definition's target namespace.
            if(soapRequestConfig.getWsdlNamespace()!=null){
                if(serviceDefn.getTargetNamespace() !=null && 
                        !soapRequestConfig.getWsdlNamespace().equalsIgnoreCase(serviceDefn.getTargetNamespace()) 
                        && soapRequestConfig.getWsdlNamespace() !=null) { //add jms case ...
                    MigrationResources resources = migrationContext.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, 
                            EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
                    // The migration resources map each WSDL namespace to the set of locations
                    // where it was found; only the first location of the set is used.
                    Set<String> set = resources.getWsdlNamespace2Location().get(soapRequestConfig.getWsdlNamespace());
                    if (!set.isEmpty()) {
                        Definition def = null;
                        String wsdlLocation = set.iterator().next();

                        // A failure to load the WSDL from that file is swallowed and leaves def
                        // null, which moves on to the other sources.
                        try {
                            URI bw6TargetFileURI = URI.createFileURI(wsdlLocation);
                            def = WsdlUtils.loadWSDL(bw6TargetFileURI.toString());
                        } catch (Exception e) {
                        }
                        if (def == null) {
                            // try loading from dtl..
                            if (migrationContext.getDtlWsdlDefinitionSetLoaded().contains(soapRequestConfig.getWsdlNamespace())) {
                                def = migrationContext.getDtlWsdlDefinitionSetLoaded(soapRequestConfig.getWsdlNamespace());
                            } else {
                                ResourceSet resourceSet = migrationContext.getResourceSet();
                                Resource resource = resourceSet.getResource(URI.createFileURI(wsdlLocation), true);
                                if( resource == null || resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof Definition)){
                                    // error - cannot load resource from target..
                                } else {
                                    def = (Definition) resource.getContents().get(0);
                                }
                            }

                        }
                        // The search is repeated on the alternative definition; the result stays
                        // null when it too has no matching port.
                        serviceInfo = getServiceInfoWork(migrationContext, invokeActName, 
                                def, servicePort, portType, operationToInvoke);
                    }
                }
            }

        }

        return serviceInfo;
    }

    private ServiceContractInfo getServiceInfoWork(IMigrationContext migrationContext, 
            String invokeActName, 
            Definition serviceDefn,
            String servicePort, 
            PortType portType, 
            String operationToInvoke) {
        Port port = null;
        Service service = null;
        org.eclipse.wst.wsdl.Binding binding = null;

        // Services are keyed by QName; non-QName keys are skipped.
        for (Iterator iterator = serviceDefn.getServices().keySet().iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if (object instanceof QName) {
                service = serviceDefn.getServices().get(object);
                if (service != null) {
                    for (Iterator iterator1 = service.getPorts().keySet().iterator(); iterator1.hasNext();) {
                        Object portObj = iterator1.next();
                        port = service.getPort((String) portObj);
                        // A port matches when its binding's port type QName equals the wanted one;
                        // a null or empty servicePort accepts the first such port, otherwise the
                        // port name must also match.
                        if (port != null && 
                                port.getBinding().getPortType().getQName().equals( portType.getQName()) ) {
                            if(servicePort == null || servicePort.isEmpty() || servicePort.equals(port.getName())) {
                                binding = port.getBinding();
                                break;
                            }              
                        }
                    }
                    // Stops at the first service that yields a binding, so service and port still
                    // refer to the matching pair when the result is built.
                    if (binding != null) {
                        break;
                    }
                }
            }
        }
        if (binding != null) {
            return new ServiceContractInfo(invokeActName, service, binding, port, operationToInvoke);
        } else {
            return null;
        }
    }


    /**
     * the displayed error reads portqname, at this time there may be an assumption that the discrepancy is only in the namespace
     * searches the service contract and locates the service binding if present
     * @param portQName
     * @param serviceDefn
     * @return
     */
    public boolean isServiceBindingPresent(QName portQName, Definition serviceDefn) {
        // Checks every port of every service and returns true when any binding's port type QName
        // equals portQName; unlike getServiceInfoWork it ignores port names.
        boolean foundBinding = false;

        Port port = null;
        Service service = null;

        // A null QName is rejected with IllegalArgumentException before the definition is read.
        if(portQName == null ) {
            throw new IllegalArgumentException("Illegal service port qualified name for SOAPSendReceiveReply activity ");
        }

        for (Iterator iterator = serviceDefn.getServices().keySet().iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if (object instanceof QName) {
                service = serviceDefn.getServices().get(object);
                if (service != null) {
                    for (Iterator iterator1 = service.getPorts().keySet().iterator(); iterator1.hasNext();) {
                        Object portObj = iterator1.next();
                        port = service.getPort((String) portObj);
                        if (port != null && port.getBinding().getPortType().getQName().equals( portQName) ) {
                            foundBinding= true;                
                        }
                    }
                }
            }
        }
        return foundBinding;
    }


    /**
     * Returns the operation's parent when it is a WS port type; a null operation or any other
     * parent gives null.
     */
    public WsPortType getWsPortType(WsOperation wsOp) {
        if (wsOp !=null) {
            Object portType = wsOp.getParent();
            if (portType instanceof WsPortType) {
                return (WsPortType) wsOp.getParent();
            }
        }
        return null;
    }

    public Definition getDefinition(IMigrationContext migrationContext, WsPortType wsPortType) {
        final WsWsdl wsdl = wsPortType.getWsdl();
        Definition def = null;
        // A port type without a WSDL yields null.
        if (wsdl != null) {
            String wsWsdlLoc = wsdl.getLocation();
            if (wsWsdlLoc.indexOf("file:///") != -1) {
                wsWsdlLoc = URI.decode(wsWsdlLoc);
                if (MigrationConstants.OS.startsWith("Windows")) {
                    wsWsdlLoc = wsWsdlLoc.substring("file:///".length());
                } else {
                    wsWsdlLoc = wsWsdlLoc.substring("file://".length());
                }
            }
            // A definition already loaded for the port type's namespace takes precedence over
            // loading the path computed above.
            if (migrationContext.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())) {
                def = migrationContext
                    .getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI());
            } else {
                def = MigrationUtils.getDefinition(migrationContext, wsWsdlLoc);
            }
        }
        return def;
    }

    public PortType getPortType(IMigrationContext migrationContext, 
            WsPortType wsPortType, WsOperation wsOperation) {
        ExpandedName oportTypeNm = wsPortType.getName();

        Definition serviceDefn  = this.getDefinition(migrationContext, wsPortType);
        // The port type is looked up by a QName built from the expanded name's namespace and local
        // name.
        PortType nportType = serviceDefn.getPortType(new QName(oportTypeNm.getNamespaceURI(), oportTypeNm.getLocalName()));
        return nportType;
    }

    /**
     * Gets the operation from the wsdl.
     * @param migrationContext
     * @param wsPortType
     * @param wsOperation - from the soapSendReceiveActivity's ws operation (in case of soap service)
     * @return
     */
    public Operation getOperation(IMigrationContext migrationContext, 
            WsPortType wsPortType, WsOperation wsOperation) {
        Operation operation = null;

        PortType nportType = this.getPortType(migrationContext, wsPortType, wsOperation);
        // A null operation returns null; otherwise the operation is found by local name with no
        // input or output names given.
        if (wsOperation != null) {
            ExpandedName opQNm = wsOperation.getName();
            operation = (Operation) nportType.getOperation(opQNm.getLocalName(), null, null);
        }
        return operation;
    }


    public Reference buildDefaultReference(IBw6MigrationContext migrationContext, 
            SoapRequestConfig soapRequestConfig,
            ConfigProps configProps,
            ActivityReport activityReport, 
            PartnerLink partnerLink, 
            PortType portType,
            ServiceContractInfo  serviceInfo) {

        // The partner link gets a reference binding extension holding a base binding, which points
        // to a new SCA reference typed by a WSDL 1.1 interface on the port type.
        ReferenceBinding breferenceBinding = ExtensionsFactory.eINSTANCE.createReferenceBinding();
        partnerLink.getExtensibilityElements().add(breferenceBinding);

        BWBaseBinding baseBinding = BWBaseBindingFactory.eINSTANCE.createBWBaseBinding();
        breferenceBinding.getBinding().add(baseBinding);

        /*
         * Create Composite Reference            
         */
        Reference reference = ComponentTypeFactory.eINSTANCE.createReference();
        Wsdl11Interface wsdl11Intf = SCAExtensionsFactory.INSTANCE.createWsdl11Interface();
        wsdl11Intf.setPortType(portType);
        reference.setInterface(wsdl11Intf);
        baseBinding.setReferenceBinding(reference);

        /*
         * Create SOAP Reference binding
         */     
        SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
        // The binding is named after the WSDL binding's local name; an empty name gets a random
        // two-digit suffix from 01 to 99, for example Math.random() = 0.5 gives 0.5 * 99 + 1 =
        // 50.5, truncated to 50, so "SOAPReferenceBinding_50".
        String bindingName = serviceInfo.getBinding().getQName().getLocalPart();

        if (bindingName != null && !bindingName.isEmpty()) {
            soapReferenceBinding.setName(bindingName);
        } else {
            bindingName = "SOAPReferenceBinding_" + String.format("%02d", Integer.valueOf((int) (Math.random() * 99.0 + 1.0)));
            soapReferenceBinding.setName(bindingName);
        }

        String endPointURI = "";
        IServiceAddress serviceAddress = soapRequestConfig.getAddress();

        // The location from the request configuration's address is set first;
        // configureSOAPReferenceEndpoint replaces it when the port has a SOAP address with a
        // location.
        if (serviceAddress != null) {
            endPointURI = serviceAddress.getLocation();
            soapReferenceBinding.setLocationURI(endPointURI);
        }

        // HTTP and JMS endpoints are built by MigrationUtils; any Throwable while building JMS is
        // only logged as a warning, and the reference is still returned.
        if (soapRequestConfig.hasHttpEndpoint()) {
            MigrationUtils.buildSoapOverHttpReferenceBinding(migrationContext, configProps, activityReport, soapRequestConfig, soapReferenceBinding);
        } else if (soapRequestConfig.hasJmsEndpoint()) {

            try {
                MigrationUtils.buildSoapOverJmsReferenceBinding(migrationContext, 
                        configProps, activityReport, soapRequestConfig, soapReferenceBinding, soapaxis2Factory.eINSTANCE);
            } catch (Throwable e) {
                migrationContext.getLogger().warn("Failed to create SOAP/JMS Binding");
            }
        }

        BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
        bindingAdjunct.setBindingName(soapReferenceBinding.getName());

        // Here the endpoint configuration runs after the transport builders, whereas
        // buildPromotedReference runs it before them, so where both set the same field the later
        // call's value is kept.
        configureSOAPReferenceEndpoint(migrationContext, partnerLink, soapReferenceBinding, serviceInfo);    
        // The adjunct is named after the binding and carries the property enableSoapDefault set to
        // "true".
        Property compatibleProperty = SCAExtensionsFactory.INSTANCE.createProperty();
        compatibleProperty.setName("enableSoapDefault");
        compatibleProperty.setSimpleValue("true");
        bindingAdjunct.getProperties().add(compatibleProperty);

        reference.getBindingAdjuncts().add(bindingAdjunct);
        reference.getBindings().add(soapReferenceBinding);

        return reference;
    }

    public PromotedReference buildPromotedReference(IBw6MigrationContext migrationContext, 
            SoapRequestConfig soapRequestConfig,
            ConfigProps configProps,
            ActivityReport activityReport, 
            PartnerLink partnerLink, 
            PortType portType,
            ServiceContractInfo  serviceInfo) {

        // The context must also implement IMigrationContextExtension, because the application
        // composite and the 6.x process come from it.
        Composite composite = ((IMigrationContextExtension) migrationContext).getApplicationComposite();
        org.eclipse.bpel.model.Process process = ((IMigrationContextExtension) migrationContext).get6xProcess();

        String processName = BWProcessHelper.INSTANCE.getProcessName(process);
        // The component is named after the process, for example "OrderProcess" gives
        // "OrderProcessComponent".
        String componentName =  processName + "Component";
        Component component = composite.getComponent(componentName);

        // When the component is created, promoted references named after any of the process's
        // partner links are removed from the composite.
        if (component == null) {
            /* create */
            component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);

            final EList<PartnerLink> plnks = BWProcessHelper.INSTANCE.getPartnerLinks(process);
            for (PartnerLink plnk : plnks) {
                PromotedReference promotedref = composite.getReference(plnk.getName());
                if (promotedref != null) {
                    composite.getReferences().remove(promotedref);
                } 
            }
        }

        if (component != null) {
            /* if there exists already a PromotedReference linked to the new component, use it */
            PromotedReference promotedReference = null;
            // An existing promoted reference is reused when the first segment of its promotion
            // value is this component's name.
            for (PromotedReference ref : composite.getReferences()) {
                String promotionName = getComponentName(ref.getPromotionsValue());
                if (componentName.equals(promotionName)) {
                    promotedReference = ref;  
                    break;
                }   
            }

            // A new reference is created on the component under the partner link's name and then
            // looked up on the composite by that name.
            if (promotedReference == null) {
                BWCompositeHelper.INSTANCE.createAMFReference(component, partnerLink.getName(), portType);
                promotedReference = composite.getReference(partnerLink.getName());

                final EList<PartnerLink> plnks = BWProcessHelper.INSTANCE.getPartnerLinks(process);
                for (PartnerLink plnk : plnks) {
                    PromotedReference promotedreference = composite.getReference(plnk.getName());
                    if (promotedreference != null) {
                        composite.getReferences().remove(promotedreference);
                    } 
                }
            } else {
                // An existing reference is returned unchanged when it already has any binding, so
                // a SOAP binding is only added to a reference that has none.
                boolean isReferenceBindingPresent = false;
                String bindingName = serviceInfo.getBinding().getQName().getLocalPart();
                if (bindingName != null) {
                    for (Binding binding : promotedReference.getBindings()){
                        if(bindingName.equals(binding.getName())){
                            isReferenceBindingPresent = true;
                            break;
                        }
                    }
                }

                if (promotedReference.getBindings()!= null && promotedReference.getBindings().size() > 0) {
                    isReferenceBindingPresent = true;
                }

                if (isReferenceBindingPresent) {
                    return promotedReference;
                }

            }

            String promotedServiceName = promotedReference.getName();
            // A missing or empty promotion value becomes component/reference, for example
            // "OrderProcessComponent/QuotePT".
            if(promotedReference.getPromotionsValue() == null || promotedReference.getPromotionsValue().isEmpty()) {
                promotedReference.setPromotionsValue(componentName+"/"+promotedServiceName);
            }

            BindingTypeActivator.getDefault().getBindingService();

            /*
             * Create SOAP Reference or Service binding
             */     
            SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();

            // Same naming rule as buildDefaultReference: the WSDL binding's local name, or
            // "SOAPReferenceBinding_" with a random suffix from 01 to 99.
            String bindingName = serviceInfo.getBinding().getQName().getLocalPart();

            if (bindingName != null && !bindingName.isEmpty()) {
                soapReferenceBinding.setName(bindingName);
            } else {
                bindingName = "SOAPReferenceBinding_" + String.format("%02d", Integer.valueOf((int) (Math.random() * 99.0 + 1.0)));
                soapReferenceBinding.setName(bindingName);
            }

            String endPointURI = "";
            IServiceAddress serviceAddress = soapRequestConfig.getAddress();

            if (serviceAddress != null) {
                endPointURI = serviceAddress.getLocation();
                soapReferenceBinding.setLocationURI(endPointURI);
            }

            // The endpoint is configured before the HTTP or JMS builder runs, so values the
            // builders set replace those from the WSDL.
            configureSOAPReferenceEndpoint(migrationContext, partnerLink, soapReferenceBinding, serviceInfo);

            if (soapRequestConfig.hasHttpEndpoint()) {
                MigrationUtils.buildSoapOverHttpReferenceBinding(migrationContext, configProps, activityReport, soapRequestConfig, soapReferenceBinding);
            } else if (soapRequestConfig.hasJmsEndpoint()) {

                try {
                    MigrationUtils.buildSoapOverJmsReferenceBinding(migrationContext, 
                            configProps, activityReport, soapRequestConfig, soapReferenceBinding, soapaxis2Factory.eINSTANCE);
                } catch (Throwable e) {
                    migrationContext.getLogger().warn("Failed to create SOAP/JMS Binding");
                }
            }
            // The adjunct is named after the binding, carries enableSoapDefault = "true" and is
            // attached to the promoted reference together with the binding.
            BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
            bindingAdjunct.setBindingName(soapReferenceBinding.getName());

            Property compatibleProperty = SCAExtensionsFactory.INSTANCE.createProperty();
            compatibleProperty.setName("enableSoapDefault");
            compatibleProperty.setSimpleValue("true");
            bindingAdjunct.getProperties().add(compatibleProperty);

            promotedReference.getBindingAdjuncts().add(bindingAdjunct);
            promotedReference.getBindings().add(soapReferenceBinding);

            return promotedReference;
        }
        return null;
    }

    /**
     * This will return the first token from the promotionValue.
     * eg:promotionValue= <component1/>/<service1/> , the component name will be <component1/>.
     * @param referencePromotionName
     * @return 
     */
    private String getComponentName(String referencePromotionName)  {
        // Returns the text before the first "/", skipping leading slashes: "CompA/svc" and
        // "/CompA/svc" both give "CompA"; null or empty input is returned unchanged, and so is a
        // value made only of slashes.
        String componentName = referencePromotionName;
        if (referencePromotionName != null && !referencePromotionName.isEmpty()) {
            StringTokenizer tokenizer = 
                    new StringTokenizer(referencePromotionName, "/");
            if (tokenizer.hasMoreTokens()) {
                componentName = tokenizer.nextToken();
            }
        }
        return componentName;
    }
}
