/*
 * Converts a 5.x SOAP event source activity into a 6.x BPEL receive that starts a process
 * instance, and builds the SCA service that exposes it. migrateActivity resolves the service WSDL
 * definition, imports it into the 6.x process, finds the operation and its port type, and creates
 * a partner link. When the operation is found, it derives GetContext and SetContext extension
 * activities and context parameters from the SOAP header messages. It records the resulting
 * SoapEventSourceConfiguration in the process migration context under the activity name, then
 * promotes a service with a SOAP binding, operation context mappings and an HTTP or JMS inbound
 * transport on the application composite. All results are written into objects reached through the
 * migration context: the 6.x process, the composite and that configuration map.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.SoapEventSourceConfiguration;
import com.tibco.bx.bpelExtension.extensions.ActivityContext;
import com.tibco.bx.bpelExtension.extensions.ActivityContextVariable;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.share.jms.ConnectionConfiguration;
import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;
import com.tibco.plugin.soap.SOAPEventSource;
import com.tibco.spin.config.address.JmsAddressType;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessageKind;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsOperationMessage;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Keeps no per-instance state beyond two constants, so every method works only on its arguments
 * and the objects reachable from the migration context.
 */
public class SOAPEventSourceMigrator implements IBw5xActivityTypeMigrator {

    /**
     * Activity type id used when buildBxActivity wraps the GetContext model that reads input SOAP
     * headers.
     */
    private static final String GET_CONTEXT_ACTIVITY_TYPE_ID = "bw.internal.getContext";
    /**
     * Activity type id used when buildBxActivity wraps the SetContext model that writes output
     * SOAP headers.
     */
    private static final String SET_CONTEXT_ACTIVITY_TYPE_ID = "bw.internal.setContext";

    /**
     * Returns the new Receive. When the 5.x operation can't be matched to a WSDL operation, the
     * receive still gets its name and partner link, and the configuration is still registered, but
     * no header context, service, operation or variable is set.
     */
    public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps newConfigProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        
        // The cast requires that the report's activity is a SOAPEventSource; any other type fails
        // with a ClassCastException.
        SOAPEventSource soapEventSource = (SOAPEventSource) activityReport.getActivity();
    
        // The 6.x context is needed for get6xProcess, getLogger and the per-process SOAP event
        // source map used below.
        IBw6MigrationContext context = (IBw6MigrationContext) migrationContext;
        // property 0 holds the activity name
        String activityName = newConfigProps.getPropertyValueAsString((byte) 0);
        // The mangled name is used everywhere after this point: receive name, partner name,
        // derived GetContext_/SetContext_ names and the map key. These stay consistent only
        // because the mangling happens first.
        activityName = OutputBindingRunner.mangleActivityName(activityName);
        // The receive is marked as creating an instance, so each incoming SOAP request starts a
        // new process instance.
        Receive receive = BWProcessBuilder.INSTANCE.createEmptyReceive(true);
        receive.setCreateInstance(true);
        receive.setName(activityName);
        ProcessReport processReport = migrationContext.get5xProcessReport();
        // Partner name is the process QName joined to the activity name with a dot. For example,
        // if getProcessQName gives P and the activity is Receive1, the partner link is named
        // P.Receive1.
        String partnerName =  MigrationUtils.getProcessQName(processReport)+"."+activityName;
        SoapServiceConfig soapServiceConfig = soapEventSource.getPartnerInfo();
        // May be null when the event source has no partner info or the WSDL location can't be
        // resolved. The import below and the header lookups both tolerate that.
        Definition serviceDefn = getServiceDefinition(context, soapServiceConfig);
        if(serviceDefn != null){
            // Imports the service WSDL into the 6.x process using the WSDL 1.1 namespace as the
            // import type, so the process can refer to its port type and messages.
            MigrationUtils.addImport(context.get6xProcess(), serviceDefn.eResource(), serviceDefn.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/");
        }
        
        WsOperation wsOp = soapServiceConfig.getAbstractOperation();
        // Null when the 5.x operation is missing or its parent is not a port type.
        WsPortType wsPortType = getWsPortType(wsOp);
        Operation operation = MigrationUtils.getOperation(migrationContext, wsPortType, wsOp);
        // The WSDL port type is taken from the EMF container of the matched operation, not from
        // the 5.x port type.
        PortType portType = operation != null ? ((PortType)operation.eContainer()) : null;
        // The partner link is created whether or not the operation was found, so the receive
        // always has one.
        PartnerLink partnerLink = MigrationUtils.createPatnerLink(migrationContext, partnerName, wsPortType, true, true, false);
        receive.setPartnerLink(partnerLink);
        // Carries the service config, definition, activity name and operation name (null when
        // unmatched) to later migration steps that look it up by activity name.
        SoapEventSourceConfiguration soapEvtSrcConfiguration = new SoapEventSourceConfiguration(soapServiceConfig, serviceDefn, activityName, operation != null ? operation.getName() : null);
        // Both context configurations key their parameters on operation.getName(), so they run
        // only when the operation was matched.
        if(operation != null){
            // Input headers are handled before output headers. The output step then finds the
            // InterfaceContext that this step may have added to the partner link instead of
            // creating a second one.
            configureInputContextParam(context, activityName, soapEvtSrcConfiguration, partnerLink, soapServiceConfig, portType, operation, serviceDefn);
            configureOutputContextParam(context, activityName, soapEvtSrcConfiguration, partnerLink, soapServiceConfig, portType, operation, serviceDefn);
        }
        
        // Registered even when the operation was not found, so later steps can always find the
        // configuration by the mangled activity name.
        context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().put(activityName, soapEvtSrcConfiguration);
        if(operation != null){
            // Creates the AMF component, promoted service and SOAP binding for this partner link
            // on the application composite.
            buildService(migrationContext, partnerLink, ((PortType)operation.eContainer()), soapServiceConfig);
            receive.setOperation(operation);
            // The receive's variable is built from the operation's input message and named after
            // the activity.
            receive.setVariable(createVariable(migrationContext, activityName, operation));
        }
        return receive;
    }


    /**
     * Collects the element declarations of all parts of input header messages that also exist in
     * the service definition. Only when exactly one element results does it build a GetContext
     * activity, its output variable and an INPUT context parameter bound to a process context
     * variable.
     */
    public void configureInputContextParam(IBw6MigrationContext context, String receiveActivityName, SoapEventSourceConfiguration soapEvtSrcConfiguration, PartnerLink partnerLink, SoapServiceConfig soapServiceConfig,   PortType portType, Operation operation, Definition serviceDefn) {
        // The partner link's InterfaceContext holds the context parameters. It is created and
        // attached on first use.
        InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
        if (interfaceContext == null) {
            interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
            partnerLink.addExtensibilityElement(interfaceContext);
        }
        // With no definition, an empty map means no header message matches and nothing beyond the
        // InterfaceContext is created.
        Map messages = serviceDefn != null ? serviceDefn.getMessages() : new HashMap();
        List<XSDElementDeclaration> ipContextElements = new ArrayList<XSDElementDeclaration>();
        for (WsMessage message : soapServiceConfig.getInputHeadersMessages()) {
            // Converts the 5.x expanded name into a QName so it can key the WST definition's
            // messages map.
            QName inputMsgQName =  new QName(message.getExpandedName().getNamespaceURI(), message.getExpandedName().getLocalName());
            Message inputHeaderMsg = null;
            boolean hasInputHeaders = false;
            // Header messages not declared in this definition are skipped.
            if (messages.containsKey(inputMsgQName)){
                inputHeaderMsg = (Message)messages.get(inputMsgQName);
                hasInputHeaders = true;
                // The flag is set as soon as one header message matches, even if that message
                // contributes no parts.
                soapEvtSrcConfiguration.setHasInputHeaders(hasInputHeaders);
                Map parts = inputHeaderMsg.getParts() ;
                Set names = parts.keySet();
                Iterator iter = names.iterator();
                while(iter.hasNext()){
                    String partName = (String)iter.next();
                    message.getMessagePart(new ExpandedName(partName));
                    // Parts are cast to PartImpl to reach the element declaration, so only
                    // element-typed parts yield a usable declaration.
                    PartImpl part = (PartImpl)parts.get(partName);
                    XSDElementDeclaration element = part.getElementDeclaration();
                    ipContextElements.add(element);
                }
            }
        }
        // Equivalent to a size of exactly one. For example, one header message with two parts
        // gives two elements and no GetContext is built.
        if(!ipContextElements.isEmpty() && ipContextElements.size() == 1){
            XSDElementDeclaration elem = ipContextElements.get(0);
            // Namespace comes from the alias URI with any fragment removed, and the local name
            // from the alias name. For example, an alias URI ns#frag gives namespace ns.
            QName elementName = new QName(URI.createURI(elem.getAliasURI()).trimFragment().toString(), elem.getAliasName());
            // Looks for an INPUT parameter already declared for this operation on the partner
            // link, so repeated migrations reuse it.
            ElementContextParameter inputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, operation.getName(), ContextDirection.INPUT_LITERAL, "");
            // For example, receive Receive1 yields GetContext_Receive1.
            String getContextActivityName = "GetContext_"+receiveActivityName;
            GetContext getContextActivity = buildGetContextActivity(context, partnerLink, operation);
            // buildBxActivity logs and swallows builder errors, so an extension activity is
            // returned even if wrapping failed.
            ExtensionActivity getContextActExt = buildBxActivity(context.getLogger() , getContextActivityName, GET_CONTEXT_ACTIVITY_TYPE_ID, getContextActivity);
            
            // The output variable shares the activity's name and is reused if the process already
            // has one. It is typed by the single header element.
            Variable getContextActExtOutputVariable = createVariable(context.get6xProcess(), elem, getContextActivityName);
            getContextActExtOutputVariable.setXSDElement(elem);
            ((ActivityExtension)getContextActExt).setOutputVariable(getContextActExtOutputVariable.getName());
            // Stored so the configuration's consumer can place the GetContext activity after the
            // receive.
            soapEvtSrcConfiguration.setGetContextExtActivity(getContextActExt);
            // A new parameter gets a name unique on the partner link, starting from InputHeader.
            // Its name is recorded in the configuration only in this branch.
            if(inputContextParam == null){
                inputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();

                String paramName = NameGenerator.getUniqueParameterName(partnerLink, "InputHeader");
                soapEvtSrcConfiguration.setInputContextParamName(paramName);
                inputContextParam.setContextElement(elementName);
                inputContextParam.setName(paramName);
                inputContextParam.setDirection(ContextDirection.INPUT_LITERAL);
                inputContextParam.getOperationNames().add(operation.getName());
                
            }
            // The parameter is added only once, and the process context variable is bound only
            // when the parameter is newly added. This keeps repeat runs from duplicating either.
            if(!interfaceContext.getParameters().contains(inputContextParam)){
                interfaceContext.getParameters().add(inputContextParam);
                createContextVariable(context.get6xProcess(), portType, operation, elem, inputContextParam);
            } 
        }else{
            ElementContextParameter outputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, operation.getName(), ContextDirection.INPUT_LITERAL, "");

            if(outputContextParam == null){
                outputContextParam =  ExtensionsFactory.eINSTANCE.createElementContextParameter();
            }
        }
    }
    /**
     * Mirrors configureInputContextParam for output header messages. It builds a SetContext
     * activity with both an input and an output variable and an OUTPUT context parameter, again
     * only when exactly one header element is found.
     */
    public void configureOutputContextParam(IBw6MigrationContext context, String receiveActivityName, SoapEventSourceConfiguration soapEvtSrcConfiguration,PartnerLink partnerLink,  SoapServiceConfig soapServiceConfig,   PortType portType, Operation operation, Definition serviceDefn) {
        InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
        if (interfaceContext == null) {
            interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
            partnerLink.addExtensibilityElement(interfaceContext);
        }
        // An empty map when there is no definition means no output header matches.
        Map messages = serviceDefn != null ? serviceDefn.getMessages() : new HashMap();
        List<XSDElementDeclaration> opContextElements = new ArrayList<XSDElementDeclaration>();
        for (WsMessage message : soapServiceConfig.getOutputHeadersMessages()) {
            QName outputMsgQName =  new QName(message.getExpandedName().getNamespaceURI(), message.getExpandedName().getLocalName());
            Message outputHeaderMsg = null;
            boolean hasOutputHeaders = false;
            if (messages.containsKey(outputMsgQName)){
                outputHeaderMsg = (Message)messages.get(outputMsgQName);
                hasOutputHeaders = true;
                // Set once any output header message matches the definition, regardless of its
                // part count.
                soapEvtSrcConfiguration.setHasOutputHeaders(hasOutputHeaders);
                Map parts = outputHeaderMsg.getParts() ;
                Set names = parts.keySet();
                Iterator iter = names.iterator();
                while(iter.hasNext()){
                    String partName = (String)iter.next();
                    message.getMessagePart(new ExpandedName(partName));
                    PartImpl part = (PartImpl)parts.get(partName);
                    XSDElementDeclaration element = part.getElementDeclaration();
                    opContextElements.add(element);
                }
            }
        }
        // As with inputs, zero or several header elements skip the SetContext construction
        // entirely.
        if(!opContextElements.isEmpty() && opContextElements.size() == 1){
            XSDElementDeclaration elem = opContextElements.get(0);
            QName elementName = new QName(URI.createURI(elem.getAliasURI()).trimFragment().toString(), elem.getAliasName());
            // Reuses an OUTPUT parameter already declared for this operation on the partner link,
            // if any.
            ElementContextParameter outputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, operation.getName(), ContextDirection.OUTPUT_LITERAL, "");
            

            // For example, receive Receive1 yields SetContext_Receive1, with an input variable
            // SetContext_Receive1-input and an output variable SetContext_Receive1.
            String getSetContextActivityName = "SetContext_"+receiveActivityName;
            SetContext getSetContextActivity = buildSetContextActivity(context, partnerLink, operation);
            ExtensionActivity getSetContextActExt = buildBxActivity(context.getLogger() , getSetContextActivityName, SET_CONTEXT_ACTIVITY_TYPE_ID, getSetContextActivity);
            
            Variable getContextActExtInputVariable = createVariable(context.get6xProcess(), elem, getSetContextActivityName+"-input");
            getContextActExtInputVariable.setXSDElement(elem);
            
            Variable getContextActExtOutputVariable = createVariable(context.get6xProcess(), elem, getSetContextActivityName);
            getContextActExtOutputVariable.setXSDElement(elem);
            
            
            ((ActivityExtension)getSetContextActExt).setInputVariable(getContextActExtInputVariable.getName());
            ((ActivityExtension)getSetContextActExt).setOutputVariable(getContextActExtOutputVariable.getName());
            // Stored so the configuration's consumer can place the SetContext activity before the
            // reply.
            soapEvtSrcConfiguration.setSetContextExtActivity(getSetContextActExt);

            // New parameters are named uniquely on the partner link starting from OutputHeader,
            // and their name is recorded in the configuration.
            if(outputContextParam == null){
                outputContextParam = ExtensionsFactory.eINSTANCE.createElementContextParameter();
                
                String paramName = NameGenerator.getUniqueParameterName(partnerLink, "OutputHeader");
                soapEvtSrcConfiguration.setOutputContextParamName(paramName);
                outputContextParam.setContextElement(elementName);
                outputContextParam.setName(paramName);
                outputContextParam.setDirection(ContextDirection.OUTPUT_LITERAL);
                outputContextParam.getOperationNames().add(operation.getName());
            }
            // Adding only when absent keeps a parameter, and its bound context variable, from
            // being duplicated across runs.
            if(!interfaceContext.getParameters().contains(outputContextParam)){
                interfaceContext.getParameters().add(outputContextParam);

                createContextVariable(context.get6xProcess(),  portType, operation, elem,  outputContextParam);
            }
        }else{
            ElementContextParameter outputContextParam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, operation.getName(), ContextDirection.OUTPUT_LITERAL, "");

            if(outputContextParam == null){
                outputContextParam =  ExtensionsFactory.eINSTANCE.createElementContextParameter();
            }
        }
    }
    
    /**
     * Ensures a process-level variable for the context parameter exists, then binds the parameter
     * to it through an ActivityContextVariable. The variable name is port type, operation and
     * direction literal joined by hyphens. For example, port type Svc, operation get and a
     * direction whose literal is L give Svc-get-L.
     */
    private void createContextVariable(org.eclipse.bpel.model.Process process,PortType portType,  Operation operation, XSDElementDeclaration xsdElement, ElementContextParameter param) {
        String variableName = portType.getQName().getLocalPart()+ "-" +operation.getName() + "-"+param.getDirection().getLiteral();
        Variable contextVariable = BWProcessHelper.INSTANCE.getVariable(process, variableName);
        // An existing variable with the same name is reused. Otherwise a new one typed by the
        // header element is created and appended to the process variables.
        if (contextVariable == null) {
            contextVariable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, xsdElement, true);
            process.getVariables().getChildren().add(contextVariable);
        }
        // A new ActivityContext is made on each call. The lookup below then either creates the
        // binding or refreshes its parameter and variable name.
        ActivityContext activityContext = ExtensionsFactory.eINSTANCE.createActivityContext();
        ActivityContextVariable activityContextVariable = BWProcessBuilder.INSTANCE.getActivityContextVariable(activityContext, param, variableName);
        if (activityContextVariable == null) {
            activityContextVariable = ExtensionsFactory.eINSTANCE.createActivityContextVariable();
            activityContextVariable.setParameter(param);
            activityContextVariable.setVariableName(contextVariable.getName());
            activityContext.getContextVariables().add(activityContextVariable);
        } else {
            activityContextVariable.setParameter(param);
            activityContextVariable.setVariableName(contextVariable.getName());
        }
    }
    
    /**
     * Returns the 5.x operation's parent only when it is a port type, and null for a null
     * operation or any other parent.
     */
    public WsPortType getWsPortType(WsOperation wsOp){
        if(wsOp != null){
            Object portType = wsOp.getParent();
            if(portType instanceof WsPortType){
                return (WsPortType)wsOp.getParent();
            }
        }
        return null;
    }

    /**
     * Builds or reuses a process variable typed by the operation's input message. The name falls
     * back to the message's local part when none is given. It returns null for a null operation or
     * an input without a message. The operation's input is dereferenced directly.
     */
    private Variable createVariable(IMigrationContext context, String variableName, Operation operation) {
        Message message = null;
        if (operation != null) {
            Input input = operation.getInput();
            message = input.getMessage();
            if (message != null) {
                if (variableName == null) {
                    variableName = message.getQName().getLocalPart();
                }
                Variable variable = MigrationUtils.getOrCreateVariable(context, variableName, message);
                return variable;
            }
        }
        return null;
    }
    
    /**
     * Turns the WSDL location of the abstract operation into a path MigrationUtils.getDefinition
     * can load. It returns null when there is no service config.
     */
    private Definition  getServiceDefinition(IBw6MigrationContext context, SoapServiceConfig soapServiceConfig){
        Definition serviceDefn = null;
        if(soapServiceConfig != null){
            String wsdlLoc = soapServiceConfig.getAbstractOperation().getWsdl().getLocation();
            if (wsdlLoc.indexOf("file:///") != -1) {
                wsdlLoc = URI.decode(wsdlLoc);
                if (MigrationConstants.OS.startsWith("Windows")) {
                if (wsdlLoc.startsWith("file:///")) wsdlLoc = wsdlLoc.substring("file:///".length());
            } else {
                if (wsdlLoc.startsWith("file://")) wsdlLoc = wsdlLoc.substring("file://".length());
            }
          }
            serviceDefn = MigrationUtils.getDefinition(context, wsdlLoc);
        }
        return serviceDefn;
        
    }
    
    /**
     * Creates the AMF component for the 6.x process, removes composite references that match the
     * process's reference partner links, and gets or creates a promoted service named after the
     * partner link. It then points that service at the component and attaches a SOAP binding.
     */
    public void buildService(IMigrationContext migrationContext, PartnerLink partnerLink, PortType portType, SoapServiceConfig soapServiceConfig)
    {
        Composite composite = ((IMigrationContextExtension)migrationContext).getApplicationComposite();

        org.eclipse.bpel.model.Process process = ((IMigrationContextExtension)migrationContext).get6xProcess();

        String processName = BWProcessHelper.INSTANCE.getProcessName(process);
        // For example, process OrderProc gives component OrderProcComponent, which also prefixes
        // the promotion value below.
        String componentName = processName + "Component";
        Component component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);
        
        // Any composite reference whose name matches a reference partner link of this process is
        // removed from the composite.
        EList<PartnerLink> plnks = BWProcessHelper.INSTANCE.getReferencePartnerLinks(process);
        PromotedReference promotedReference;
        for(PartnerLink plnk : plnks){
            promotedReference = composite.getReference(plnk.getName());
            if(promotedReference != null){
                composite.getReferences().remove(promotedReference);
            }
        }

        PromotedService promotedService = composite.getService(partnerLink.getName());
        // The service is looked up again after createAMFService, because the helper's result is
        // read back through the composite by name.
        if (promotedService == null) {
            BWCompositeHelper.INSTANCE.createAMFService(component, partnerLink.getName(), portType);
            promotedService = composite.getService(partnerLink.getName());
        }
        String promotedServiceName = promotedService.getName();
        // The promotion value is component name and service name joined by a slash. For example,
        // OrderProcComponent/P.Receive1.
        promotedService.setPromotionValue(componentName + "/" + promotedServiceName);
        
        // Each call appends another binding to the service, so calling this twice for the same
        // partner link yields two bindings.
        buildSoapServiceBinding(migrationContext,promotedService, soapServiceConfig);
    }
    /**
     * Builds a SOAP binding for the promoted service and always appends it. Version, style,
     * operation configuration, transport and binding adjunct are filled in only when the service
     * interface is a WSDL 1.1 interface. Otherwise an unconfigured binding is added.
     */
    public void buildSoapServiceBinding(IMigrationContext migrationContext,PromotedService promotedService, SoapServiceConfig soapServiceConfig){
        SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE.createSOAPServiceBinding();
        
        Interface intf = promotedService.getInterface();
        if(intf instanceof Wsdl11Interface){
            Wsdl11Interface wsdl11Interface = (Wsdl11Interface)intf;
            PortType portType = wsdl11Interface.getPortType();
            
            // The binding is named endpoint unless the interface has a port type, in which case
            // the local part of the service config name is used.
            String endpointName = "endpoint";
            if (portType != null) {
                endpointName = soapServiceConfig.getName().getLocalName();
            }
            String soapVersion = soapServiceConfig.getSoapVersion();
            // Exactly 1.2 selects SOAP 1.2, any other non-null value selects 1.1, and null leaves
            // the version unset.
            if (soapVersion != null) {
                if (soapVersion.equals("1.2")) {
                    soapServiceBinding.setSoapVersion("1.2");
                } else {
                    soapServiceBinding.setSoapVersion("1.1");
                }
            }
            soapServiceBinding.setName(endpointName);
            soapServiceBinding.setPortTypeQName(portType != null ? portType.getQName() : null);
            soapServiceBinding.setTargetNamespace(soapServiceConfig.getConcreteWsdlNamespace());
            soapServiceBinding.setModelVersion("1.1.0");
            // Style is DOCUMENT or rpc. The default binding type records only RPC, while the
            // operation binding type below receives this raw string.
            String soapStyle = soapServiceConfig.isDocumentStyleOperation() ? "DOCUMENT" : "rpc";
            BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
            if ((soapStyle != null) && (soapStyle.equalsIgnoreCase("rpc"))) {
                defaultBindingType.setStyle("RPC");
            }
            soapServiceBinding.setBindingType(defaultBindingType);
            
            

            // The WSDL operation is looked up on the interface's port type by the configured
            // operation name, and is null without a port type.
            Operation operation = portType != null ? (Operation) portType.getOperation(soapServiceConfig.getOperationName(), null, null) : null;
            WsOperation wsOp = soapServiceConfig.getAbstractOperation();
            SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(soapServiceConfig, soapStyle, soapServiceConfig.getSoapAction(), wsOp, operation, true);
            if(operation != null){
                // Context mappings are added only for a matched operation. A CacheException is
                // printed and the operation configuration is still added.
                try {
                    this.addContextMapping(soapOperationConfiguration, operation);
                } catch (CacheException e) {
                    e.printStackTrace();
                }
            }
            soapServiceBinding.getOperationConfiguration().add(soapOperationConfiguration);

            soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
            // HTTP is checked before JMS. An HTTP endpoint gets a transport only when its
            // connector name contains sharedhttp, and otherwise the binding has no inbound
            // configuration.
            if(soapServiceConfig.hasHttpEndpoint()){
                String httpConnectorName = soapServiceConfig.getHttpConnectionName();
                if(httpConnectorName != null && httpConnectorName.indexOf("sharedhttp") != -1) {
                    HttpTransportConfiguration httpTransportConfiguration = bindingSOAPModelFactory.createHttpTransportConfiguration();
                    
                    httpTransportConfiguration.setEndpointURI(URI.createURI(soapServiceConfig.getPortAddress(), false).toString());
                    
                    // The connector's relative path is converted into the package-style name the
                    // 6.x binding expects.
                    httpTransportConfiguration.setHttpConnector(MigrationUtils.buildPackageNameFromRelativePath(httpConnectorName));
                    soapServiceBinding.setTransportBindingType("HTTP");
                    soapServiceBinding.setInboundConfiguration(httpTransportConfiguration);
                }
            }else if(soapServiceConfig.hasJmsEndpoint()){
                // A JMS transport is set only when the connection configuration has a name. The
                // destination is taken from the input-direction JMS destination when one exists.
                ConnectionConfiguration connectionConfiguration = soapServiceConfig.getJmsConnectionConfiguration();
                String jmsConnectionName = connectionConfiguration.getName();
                if(jmsConnectionName != null){
                    soapServiceBinding.setTransportBindingType("JMS");
                    JMSInboundTransportConfiguration jmsInTransportConfiguration = bindingSOAPModelFactory.createJMSInboundTransportConfiguration();
                    jmsInTransportConfiguration.setJmsResource(jmsConnectionName);
                    JmsAddressType jmsAddressType = soapServiceConfig.getJmsDestination(WsMessageKind.INPUT);
                    if(jmsAddressType != null){
                        jmsInTransportConfiguration.setDestination(jmsAddressType.getValue());
                    }
                    soapServiceBinding.setInboundConfiguration(jmsInTransportConfiguration);
                }
            }

            // The adjunct carries the binding's name, tying it to the binding added to the same
            // service.
            BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
            bindingAdjunct.setBindingName(soapServiceBinding.getName());
            promotedService.getBindingAdjuncts().add(bindingAdjunct);
        }
        promotedService.getBindings().add(soapServiceBinding);
        
    }
    
    /**
     * Brings the operation configuration's context mappings in line with the WSDL operation. It
     * keeps one input mapping and one output mapping when the operation has them, and clears them
     * when it doesn't. Fault mappings are pruned and filled so there is exactly one per fault
     * name. Repeating the call changes nothing. For example, faults {F1,F2} with existing mappings
     * {F2,F3} end as {F2,F1}.
     */
    private static void addContextMapping(SOAPOperationConfiguration opConfig, Operation op) throws CacheException {

        SOAPOperationContextMappings context = opConfig.getContext();
        if (context == null) {
          context = soapaxis2Factory.eINSTANCE.createSOAPOperationContextMappings();
          opConfig.setContext(context);
        }

        // An existing input mapping is left untouched and a new one is added only when none
        // exists, which makes the call idempotent.
        if (op.getInput() == null) {
          context.getInputMapping().clear();
        } else if (context.getInputMapping().isEmpty()) {
          ContextMapping mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
          mapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.INPUT);
          // Mappings use the WS-BPEL 2.0 XSLT 1.0 expression language.
          mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
          context.getInputMapping().add(mapping);
        }

        if (op.getOutput() == null) {
          context.getOutputMapping().clear();
        } else if (context.getOutputMapping().isEmpty()) {
          ContextMapping mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
          mapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.OUTPUT);
          mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
          context.getOutputMapping().add(mapping);
        }

        // An operation with no faults, null or empty, loses all fault mappings.
        if ( (op.getFaults() == null) || op.getFaults().isEmpty()) {
          context.getFaultMappings().clear();
        } else {
          Map<String, ?> faults = op.getFaults();

          EList<FaultContextMapping> faultMappings = context.getFaultMappings();

          // drop mappings whose fault no longer exists on the operation
          if (!faultMappings.isEmpty()) {
            Iterator<FaultContextMapping> mappingsIter = faultMappings.iterator();
            while (mappingsIter.hasNext()) {
              FaultContextMapping faultMapping = mappingsIter.next();

              // Mappings are matched to faults by fault name, and removal goes through the
              // iterator so the list isn't modified during a for-each.
              if (!faults.containsKey(faultMapping.getFaultName())) {
                mappingsIter.remove();
              }
            }
          }

          Set<String> keys = faults.keySet();
          for (String faultName : keys) {
            FaultContextMapping faultMapping;
            boolean found = false;
            // A linear search per fault name. Only names without a mapping get a new
            // FAULT-direction mapping.
            for (FaultContextMapping mapping : faultMappings) {
              if (mapping.getFaultName().equals(faultName)) {
                found = true;
                break;
              }
            }
            if (!found) {
              faultMapping = soapaxis2Factory.eINSTANCE.createFaultContextMapping();
              faultMapping.setDirection(com.tibco.amf.sca.model.extensionpoints.ContextDirection.FAULT);
              faultMapping.setFaultName(faultName);
              faultMapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
              faultMappings.add(faultMapping);
            }
          }
        }
      }

      
    /**
     * Creates an operation configuration with the SOAP action and a binding type carrying the
     * given style. When the WSDL operation is known, it adds message configurations for input,
     * output and each matched fault. With a null operation only action and style are set.
     */
    public SOAPOperationConfiguration buildSoapOperationConfig(SoapServiceConfig soapServiceConfig, String soapStyle, String soapAction, WsOperation wsOp, Operation operation, boolean ignoreHeaders) {
        SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
        soapOperationConfiguration.setAction(soapAction);
        BindingType bindingType = soapaxis2Factory.eINSTANCE.createBindingType();
        bindingType.setStyle(soapStyle);
        soapOperationConfiguration.setBindingType(bindingType);
        if (operation != null) {
            soapOperationConfiguration.setOperationName(operation.getName());
            Definition definition = operation.getEnclosingDefinition();
            definition.getMessages();
            WsOperationMessage[] inputMsg = wsOp.getMessages(WsMessageKind.INPUT);
            // The input configuration is added only when the 5.x operation has input messages and
            // the WSDL input has a message. Its direction stays at the model's default.
            if ((inputMsg != null) && (inputMsg.length > 0)) {
                SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
                Input input = operation.getInput();
                if (input != null) {
                    Message message = input.getMessage();
                    if (message != null) {
                        createSoapMessageConfiguration(soapServiceConfig, soapMessageConfiguration, message, null);
                        soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
                    }
                }
            }
            WsOperationMessage[] outputMsg = wsOp.getMessages(WsMessageKind.INPUT);
            
            if ((outputMsg != null) && (outputMsg.length > 0)) {
                SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
                // Marking the direction as output makes createSoapMessageConfiguration add the
                // output header parts.
                soapMessageConfiguration.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
                Output output = operation.getOutput();
                if (output != null) {
                    Message message = output.getMessage();
                    if (message != null) {
                        createSoapMessageConfiguration(soapServiceConfig, soapMessageConfiguration, message, null);
                    }

                    // Added whenever the WSDL operation has an output, even when that output has
                    // no message and so no parts.
                    soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
                }
            }
                // Each 5.x fault message is matched to a WSDL fault by local name. Faults with no
                // WSDL counterpart are skipped.
                WsOperationMessage[] faultMsgs = wsOp.getMessages(WsMessageKind.FAULT);
                if ((faultMsgs != null) && (faultMsgs.length > 0)) {
                    
                    int length = faultMsgs.length;
                    for (int i = 0; i < length; i++) {
                            WsOperationMessage faultMsg = faultMsgs[i];
                        SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
                        soapMessageConfiguration.setMessageDirection(MessageDirection.FAULT_LITERAL);
                        Fault fault = operation.getFault(faultMsg.getName().getLocalName());
                        if (fault != null) {
                            Message message = fault.getMessage();
                            createSoapMessageConfiguration(soapServiceConfig, soapMessageConfiguration, message,
                                    fault.getName());
                            soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
                        }
                        
                    }
                    // Returns the same object as the final return. It only ends the method once
                    // the faults have been processed.
                    return soapOperationConfiguration;
                }
            
        }

        return soapOperationConfiguration;
    }
    /**
     * Fills the given message configuration in place and returns it. It sets the message QName
     * with a prefix formed from the local part plus pfx, adds one literal body part per message
     * part, and adds unbound header parts from the input or output header messages according to
     * the configuration's direction. For example, message OrderRequest gets prefix
     * OrderRequestpfx.
     */
    private SOAPMessageConfiguration createSoapMessageConfiguration(SoapServiceConfig soapServiceConfig, SOAPMessageConfiguration soapMessageConfiguration, Message message, String faultName) {
        QName qname = new QName(message.getQName().getNamespaceURI(), message.getQName().getLocalPart(), message.getQName().getLocalPart() + "pfx");
        EList<MessagePartConfiguration> messagePartConfigs = soapMessageConfiguration.getMessagePartConfigurations();
        soapMessageConfiguration.setMessageQName(qname);

        Map parts = message.getParts();
        Set names = parts.keySet();
        Iterator piter = names.iterator();
        // Each WSDL part becomes a body part configuration with literal encoding, named after the
        // part.
        while (piter.hasNext()) {
            String partName = (String) piter.next();
            Part part = (Part) parts.get(partName);
            BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
            partConfiguration.setEncoding("literal");
            partConfiguration.setPartName(part.getName());
            messagePartConfigs.add(partConfiguration);
        }
        
        
        // Only input-direction configurations receive the input header parts. Fault configurations
        // receive no headers.
        if (soapMessageConfiguration.getMessageDirection() == MessageDirection.INPUT_LITERAL) {
            for (WsMessage wsMessage : soapServiceConfig.getInputHeadersMessages()) {
                WsMessagePart messagePart = null;
    
                QName msgQName = null;
                // Each header configuration refers to its header message by QName and to the part
                // by local name.
                msgQName = new QName(wsMessage.getExpandedName().getNamespaceURI(), wsMessage.getExpandedName().getLocalName());
                Iterator iter = wsMessage.getMessageParts();
                while (iter.hasNext()) {
                    messagePart = (WsMessagePart) iter.next();
                    // Null entries returned by the part iterator are skipped.
                    if (messagePart != null) {
                        HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE.createHeaderPartConfiguration();
                        headerConfig.setMessageQName(msgQName);
                        headerConfig.setPartName(messagePart.getName().getLocalName());
                        soapMessageConfiguration.getUnboundHeaderConfigurations().add(headerConfig);
                    }
                }
        
            }
            
        }
        
        // Output-direction configurations receive the output header parts in the same way.
        if (soapMessageConfiguration.getMessageDirection() == MessageDirection.OUTPUT_LITERAL) {
            
                for (WsMessage wsMessage : soapServiceConfig.getOutputHeadersMessages()) {
                    WsMessagePart messagePart = null;
        
                    QName msgQName = null;
                    msgQName = new QName(wsMessage.getExpandedName().getNamespaceURI(), wsMessage.getExpandedName().getLocalName());
                    Iterator iter = wsMessage.getMessageParts();
                    while (iter.hasNext()) {
                        messagePart = (WsMessagePart) iter.next();
                        if (messagePart != null) {
                            HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE.createHeaderPartConfiguration();
                            headerConfig.setMessageQName(msgQName);
                            headerConfig.setPartName(messagePart.getName().getLocalName());
                            soapMessageConfiguration.getUnboundHeaderConfigurations().add(headerConfig);
                        }
                    }
            
                }
                
            return soapMessageConfiguration;
         }
       return soapMessageConfiguration;
    }
    
    /**
     * Builds the GetContext model that reads the INPUT context for this partner link and
     * operation. The context argument is not used.
     */
    private GetContext buildGetContextActivity(IBw6MigrationContext context, PartnerLink partnerLink, Operation operation) {
        GetContext getContext = InternalactivitiesFactory.eINSTANCE.createGetContext();
        getContext.setPartnerName(partnerLink.getName());
        getContext.setOperationName(operation.getName());
        getContext.setDirection(ActivityContextDirection.INPUT);
        return getContext;
    }
    
    /**
     * Builds the SetContext model that writes the OUTPUT context for this partner link and
     * operation.
     */
    private SetContext buildSetContextActivity(IBw6MigrationContext context, PartnerLink partnerLink, Operation operation) {
        SetContext setContext = InternalactivitiesFactory.eINSTANCE.createSetContext();
        setContext.setPartnerName(partnerLink.getName());
        setContext.setOperationName(operation.getName());
        setContext.setDirection(ActivityContextDirection.OUTPUT);
        return setContext;
    }
    
    /**
     * Wraps a 6.x activity model in a named bx extension activity of the given type id. Any
     * exception from the builder is logged and swallowed. The returned object is always an
     * ActivityExtension, which callers rely on when they cast it.
     */
    private ExtensionActivity buildBxActivity(ILogger logger, String activityName, String bw6ActivityTypeId, EObject bw6Act) {
        
        ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
        bxActivity.setName(activityName);

        try {
            BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
        } catch (Exception ex) {
            logger.error(ex.getLocalizedMessage(), ex);
        }

        return bxActivity;
    }
    /**
     * Returns the process variable with the given name if it exists. Otherwise it creates one
     * typed by the element through BWProcessBuilder.
     */
    public Variable createVariable(org.eclipse.bpel.model.Process process, XSDElementDeclaration xsdElement, String varName) {
        Variable variable;
        variable = BWProcessHelper.INSTANCE.getVariable(process, varName);
        if (variable == null) {
            variable = BWProcessBuilder.INSTANCE.createVariable(process, varName, xsdElement, true);
        }
        return (variable);
    }

    


}
