/*
 * Converts one invoke-partner activity from the source process into a BPEL Invoke for the target
 * process and, when a matching WSDL port exists, attaches a SOAP reference binding to it.
 * migrateActivity resolves the partner link and the named operation, then scans the WSDL services
 * for a port whose binding implements the partner's port type. It passes that port and its service
 * to buildDefaultReference when the process is a subprocess, or to buildPromotedReference
 * otherwise. Both builders call configureSOAPReferenceEndpoint, which reads the port's SOAP
 * extensibility elements to set transport, style, SOAP version and WSDL location, and builds one
 * operation configuration per port-type operation. The private helpers below assemble the message,
 * part, fault and context mappings for those configurations.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsFactory;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.amf.wsdl.extension.jms.impl.TargetAddressImpl;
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
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.model.bwbinding.BWBaseBindingFactory;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import java.net.URI;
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

import javax.wsdl.Message;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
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

/**
 * Migrate InvokePartner from BW5.x to BW6.x
 * 
 */
public class InvokePartnerActivityMigrator implements IBw5xActivityTypeMigrator {
	/**
	 * Builds the Invoke in a fixed order: name, partner link, operation, reference binding, then
	 * variables. The variable step needs the operation resolved earlier, and the reference
	 * builders need the port found by the service scan. The Invoke is returned even when no
	 * partner link, operation or port was found; it then simply carries less configuration.
	 */
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps activityConfigProperties,
			ActivityReport activityReport ) throws UnSupportedMigrationException  {
		// Domain ActivityName
		String activityName = activityReport.getName();
		// The source process report supplies the partner lookup and, further down, the subprocess
		// check that chooses which reference builder runs.
		ProcessReport processReport = migrationContext.get5xProcessReport();
		// property 11: partner name
		String partnerName = activityConfigProperties.getPropertyValueAsString( (byte) 11 );
		// A null partner skips the service scan below, so no reference binding is built for this
		// activity.
		Partner partner = processReport.getPartner( partnerName );
		
		// The context must also implement IBw6MigrationContext, or this cast throws
		// ClassCastException before any activity is built.
		IBw6MigrationContext bw6MigrationContext = (IBw6MigrationContext) migrationContext;
		Invoke invokeActivity;
		Definition wsdlDef = null;
		
		// Create an un-initialised Invoke activity
		invokeActivity = BWProcessBuilder.INSTANCE.createEmptyInvoke( true );
		// Activity names from the source may hold characters an NCName does not allow, so the name
		// is made compliant before it becomes the BPEL activity name.
		invokeActivity.setName( NCNameUtils.makeNCNameCompliant( activityName ) );

		// set the operation (property 12: operation name)
		String operationName = activityConfigProperties.getPropertyValueAsString( (byte) 12 );
		
		// Set the partnerlink reference
		PartnerLink partnerLink = MigrationUtils.getPartnerLink(migrationContext, partnerName);
		// The partner link may be null; then no operation can be found and the Invoke is returned
		// with little more than its name.
		invokeActivity.setPartnerLink( partnerLink );
		
		// Set the Operation
		PartnerLinkType partnerLinkType = null;
		if( partnerLink != null )
		{
			partnerLinkType = partnerLink.getPartnerLinkType();
		}
		
		// Every role's port type is searched and the loops never stop early, so if several
		// operations share operationName the last match sets both the operation and wsdlDef.
		if( partnerLinkType != null )
		{
			EList<Role> roles = partnerLinkType.getRole();
			Iterator<Role> rolesIterator = roles.iterator();
			while( rolesIterator.hasNext() )
			{
				Role role = rolesIterator.next();
				PortType portType = role.getPortType();
				List<?> operations = portType.getOperations();
				  
				for( int i = 0; i < operations.size(); i++ )
				{
					Operation operation = (Operation) operations.get( i );
					// A null operationName matches nothing, which leaves the Invoke without an
					// operation and wsdlDef null.
					if(operationName!=null && operation.getName().equals( operationName ))
					{
						invokeActivity.setOperation( operation );
						// Only the definition that encloses the matched port type is scanned for
						// services below.
						wsdlDef = operation.getContainer().getEnclosingDefinition();
					}
				}
			}
		}
		
		// Read back from the Invoke, so it is null when no role offered an operation named
		// operationName.
		Operation operation = invokeActivity.getOperation();
		boolean foundBinding = false;
		 Port port = null;
		 QName portQName = null;
		 Service service = null;
		 // The scan needs both the partner's port type name and the operation's WSDL definition;
		 // without either, foundBinding stays false and no binding is built.
		 if ( partner != null && wsdlDef != null ) {
			 
			 // Copies the partner's port type name into a QName so it can be compared with the
			 // port type QName of each port's binding.
			 portQName = new QName(partner.getPortType().getName().getNamespaceURI(), partner.getPortType().getName().getLocalName());
		
		        // The label lets the inner port loop leave both loops at the first match. service
		        // and port keep the values of the last iteration even when nothing matched, so
		        // they are meaningful only when foundBinding is true.
		        serviceLoop:
		        for (Object serviceName : wsdlDef.getServices().keySet()) {
		            // Service map keys are raw objects; any key that is not a QName is skipped.
		            if (!(serviceName instanceof QName)) {
		                continue;
		            }

		             service = wsdlDef.getServices().get((QName) serviceName);
		            if (service == null) {
		                continue;
		            }

		            for (Object portName : service.getPorts().keySet()) {
		                port = service.getPort((String) portName);
		                // The match is on the binding's port type, not on the port or binding
		                // name, so the first port in map iteration order that implements the
		                // partner's port type is used.
		                if ((port != null) && port.getBinding().getPortType().getQName().equals(portQName)) {
		                    foundBinding = true;
		                    break serviceLoop;
		                }
		            }
		        }
		 }
		 
		
		//SOAP ReferenceBinding. Adding default one for time being.
		
		try {
			// foundBinding can only be true when wsdlDef was set, which happens together with
			// setOperation, so operation is non-null here. A subprocess gets a reference reached
			// through the partner link; any other process gets a promoted reference on the
			// application composite. The returned objects are not kept; the results live in the
			// models they were attached to.
			if( foundBinding && MigrationUtils.isSubprocess( processReport )  ) {
				buildDefaultReference(bw6MigrationContext,activityConfigProperties,activityReport,partnerLink,(PortType)operation.eContainer(), port, service);
			}
		
			if( foundBinding && ! MigrationUtils.isSubprocess( processReport ) ) { 
				buildPromotedReference(bw6MigrationContext,activityConfigProperties,activityReport,partnerLink,(PortType)operation.eContainer(), port, service);
			}
		}catch (Exception e) {
			migrationContext.getLogger().warn("Failed to create Reference Binding for the operation");
		}
		
		
		// Variables are created only once an operation is known, because their message types come
		// from its input and output.
		if( operation != null ) {
			IMigrationContextExtension migrationContextExt = ( IMigrationContextExtension ) migrationContext;
			ExtensibleElement scope = migrationContextExt.getActivityScope();
			// Index 0 becomes the input variable and index 1 the output variable, each only when
			// the array is long enough and the operation has that message; for a one-way operation
			// the second variable is left unattached.
			Variable[] variables = BWProcessBuilder.INSTANCE
					.createInvokeInputOutputVariable( scope, invokeActivity, true );
			if( variables != null ) {
				if( variables.length >= 1 ) {
					Input input = operation.getInput();
					if( input != null ) {
						variables[ 0 ].setMessageType( input.getEMessage() );
						invokeActivity.setInputVariable( variables[ 0 ] );
					}
				}
				if( variables.length >= 2 ) {
					Output output = operation.getOutput();
					if( output != null ) {
						variables[ 1 ].setMessageType( output.getEMessage() );
						invokeActivity.setOutputVariable( variables[ 1 ] );
					}
				}
			}
		}
		
		return invokeActivity;
	}
	
	/**
	 * Wires the reference through the partner link: partner link to ReferenceBinding to base
	 * binding to SCA Reference, with a WSDL 1.1 interface for the port type and one SOAP binding
	 * configured from the port.
	 */
	private Reference buildDefaultReference(IBw6MigrationContext migrationContext,
			ConfigProps activityConfigProperties, ActivityReport activityReport, PartnerLink partnerLink, PortType portType, Port port, Service service) {
		ReferenceBinding breferenceBinding = ExtensionsFactory.eINSTANCE.createReferenceBinding();
		// The ReferenceBinding is attached to the partner link first; everything built afterwards
		// is reachable from it, which is why the returned Reference need not be stored.
		partnerLink.getExtensibilityElements().add(breferenceBinding);
		
		// The base binding sits between the BPEL-level ReferenceBinding and the SCA Reference
		// built next.
		BWBaseBinding baseBinding = BWBaseBindingFactory.eINSTANCE.createBWBaseBinding();
		breferenceBinding.getBinding().add(baseBinding);
		
		// Add a reference to the base binding.
		Reference reference = ComponentTypeFactory.eINSTANCE.createReference();
		Wsdl11Interface wsdl11Intf = SCAExtensionsFactory.INSTANCE.createWsdl11Interface();
		wsdl11Intf.setPortType(portType);
		reference.setInterface(wsdl11Intf);
		
		baseBinding.setReferenceBinding(reference);
		
		// SOAP Reference Binding
		SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		//TODO publish and get the proper Binding
		String bindingName = port.getBinding().getQName().getLocalPart();
		// The binding name is the local part of the WSDL binding's QName. If that is null or
		// empty, a two-digit suffix from 01 to 99 is generated; for example a random value of 0.5
		// gives (int)(49.5 + 1.0) = 50 and the name SOAPReferenceBinding_50.
		if ( bindingName == null  || bindingName.isEmpty() ){
			bindingName = new StringBuilder("SOAPReferenceBinding_") //$NON-NLS-1$
					.append(String.format("%02d", (int) (Math.random() * 99D + 1.0D))).toString(); //$NON-NLS-1$
		}
		soapReferenceBinding.setName(bindingName); 
		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
		// The adjunct is tied to the binding only by name, so it copies the name after setName has
		// been called.
		bindingAdjunct.setBindingName(soapReferenceBinding.getName());
		
		configureSOAPReferenceEndpoint(migrationContext, soapReferenceBinding , service, port );
		
		Property compatibleProperty= SCAExtensionsFactory.INSTANCE.createProperty();
		// Each adjunct carries an enableSoapDefault property whose simple value is the string
		// true.
		compatibleProperty.setName("enableSoapDefault");
		compatibleProperty.setSimpleValue("true");
		
		bindingAdjunct.getProperties().add(compatibleProperty);
		reference.getBindingAdjuncts().add(bindingAdjunct);
		
		// The SOAP binding and its adjunct end up on the same Reference, linked by the binding
		// name.
		reference.getBindings().add(soapReferenceBinding);
		
		return reference;
	}
	
	/**
	 * Finds or creates the process's component in the application composite, makes sure a promoted
	 * reference named after the partner link exists, points its promotion at component/reference,
	 * and adds a SOAP binding with its adjunct. Returns null only when no component could be found
	 * or created.
	 */
	private PromotedReference buildPromotedReference(IBw6MigrationContext migrationContext,
			ConfigProps activityConfigProperties, ActivityReport activityReport, PartnerLink partnerLink, PortType portType, Port port, Service service) {
		Composite composite = ((IMigrationContextExtension)migrationContext).getApplicationComposite();
		org.eclipse.bpel.model.Process process = ((IMigrationContextExtension)migrationContext).get6xProcess();
		String processName = BWProcessHelper.INSTANCE.getProcessName(process);
		// The component name is the process name plus the suffix Component; it is looked up first
		// so later invokes in the same process share one component.
		String componentName = processName + "Component";
		Component component = MigrationUtils.getComponent(composite,  componentName);
		// When the component has to be created, any promoted services named after the process's
		// partner links are removed from the composite.
		if (component == null)
		{
			component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);
			
			EList<org.eclipse.bpel.model.PartnerLink> plnks = BWProcessHelper.INSTANCE.getPartnerLinks(process);
			for (org.eclipse.bpel.model.PartnerLink plnk : plnks) {
				PromotedService promotedService = composite.getService(plnk.getName());
				if (promotedService != null) {
					composite.getServices().remove(promotedService);
				}
			}
			
		}
		
		if (component != null)
		{
			// An existing promoted reference of that name is reused, so repeated invokes of the
			// same partner link add more bindings to one reference instead of new references.
			PromotedReference promotedReference = composite.getReference(partnerLink.getName());
			if (promotedReference == null) {
				// The promoted reference is looked up again by name after createAMFReference; a
				// null result would make getName below throw, which migrateActivity catches and
				// logs as a warning.
				BWCompositeHelper.INSTANCE.createAMFReference(component, partnerLink.getName(), portType);
				promotedReference = composite.getReference(partnerLink.getName());
				
				// After a new reference is created, promoted services named after the process's
				// partner links are removed again, as in the component branch above.
				EList<org.eclipse.bpel.model.PartnerLink> plnks = BWProcessHelper.INSTANCE.getPartnerLinks(process);
				for (org.eclipse.bpel.model.PartnerLink plnk : plnks) {
					PromotedService promotedService = composite.getService(plnk.getName());
					if (promotedService != null) {
						composite.getServices().remove( promotedService);
					}
				}
			}
			
				String promotedServiceName = promotedReference.getName();
				// The promotion value has the form component/reference; for example process Orders
				// and partner link Svc give OrdersComponent/Svc.
				promotedReference.setPromotionsValue(componentName +"/"+promotedServiceName);
		
			
			BindingTypeActivator.getDefault().getBindingService();
			//TODO publish and get the proper Binding
			SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
			// Same naming rule as in buildDefaultReference: the WSDL binding's local name, or a
			// generated name with a suffix from 01 to 99.
			String bindingName = port.getBinding().getQName().getLocalPart();
			if ( bindingName == null  || bindingName.isEmpty() ){
				bindingName = new StringBuilder("SOAPReferenceBinding_") //$NON-NLS-1$
						.append(String.format("%02d", (int) (Math.random() * 99D + 1.0D))).toString(); //$NON-NLS-1$
			}
			soapReferenceBinding.setName(bindingName);
			configureSOAPReferenceEndpoint(migrationContext, soapReferenceBinding , service, port );
			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
			bindingAdjunct.setBindingName(soapReferenceBinding.getName());
			
			Property compatibleProperty= SCAExtensionsFactory.INSTANCE.createProperty();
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
     * Configures a binding with a service endpoint.
     * 
     * 
     * @param migrationContext migration context (used to resolve the project location)
     * @param epCfg binding
     * @param service service
     * @param port WSDL port in the service
     */
    private void configureSOAPReferenceEndpoint(IBw6MigrationContext migrationContext, SOAPReferenceBinding epCfg, Service service, Port port ) {
        // The endpoint is identified by the service QName, the port name and the QName of the
        // port's WSDL binding.
        epCfg.setServiceQName( service.getQName() );
        epCfg.setPortName( port.getName() );
        epCfg.setServiceBindingQName( port.getBinding().getQName() );
        
        // The extensibility elements of the port's binding, not of the port, are read once and
        // reused for transport, style and SOAP version.
        List<ExtensibilityElement> xelements = port.getEBinding().getEExtensibilityElements();
        // getTransportType yields HTTP, JMS or null; with null neither transport block below runs
        // and no location or destination is set.
        String transportType = this.getTransportType(xelements);
		epCfg.setTransportBindingType(transportType);
        
		// The port type is taken from the port's binding rather than passed in, and it also drives
		// the operation configurations at the end.
		PortType portType = port.getEBinding().getEPortType();
        
        epCfg.setPortTypeQName(portType.getQName());
        // The port type WSDL location is set only when the port type sits directly in a
        // Definition.
        if (portType.eContainer() != null && portType.eContainer() instanceof Definition) {
        	Definition definitionImpl = (Definition) portType.eContainer();
        	epCfg.setPortTypeWSDLLocation( definitionImpl.getLocation());
        }
        
        // For HTTP an HTTP outbound configuration is attached and the location URI is taken from
        // the port's soap:address; if the port holds several, the last one wins.
        if ( epCfg.getTransportBindingType() != null && epCfg.getTransportBindingType().equalsIgnoreCase("HTTP")) { //$NON-NLS-1$
        	 SOAPAddress soapAddressImpl = null;
        	 HttpTransportConfiguration config = soapaxis2Factory.eINSTANCE.createHttpTransportConfiguration();
        	 epCfg.setOutboundConfiguration(config);
        	 epCfg.setTransportBindingType("HTTP");
             List<ExtensibilityElement> xElements = port.getExtensibilityElements();
             for (ExtensibilityElement xElement : xElements) {
                 if (xElement instanceof SOAPAddress) {
                     soapAddressImpl = (SOAPAddress) xElement;
                 }
             }
             if (soapAddressImpl != null && soapAddressImpl.getLocationURI() != null) {
            	 epCfg.setLocationURI(soapAddressImpl.getLocationURI());
             }
        }
        // For JMS the destination is the text of the first child node of the last target address
        // element on the port; it stays unset when that element has no child.
        if ( epCfg.getTransportBindingType() != null && epCfg.getTransportBindingType().equalsIgnoreCase("JMS")) { //$NON-NLS-1$
            TargetAddressImpl targetAddress = null;
            epCfg.setTransportBindingType("JMS");
            List<ExtensibilityElement> xElements = port.getExtensibilityElements();
            for (ExtensibilityElement xElement : xElements) {
                if (((Object) xElement) instanceof TargetAddressImpl) {
                    targetAddress = (TargetAddressImpl) (Object) xElement;
                }
            }
            if (targetAddress != null && targetAddress.getElement() != null) {
            	if (targetAddress.getElement().getFirstChild() != null) {
            		epCfg.setDestination(targetAddress.getElement().getFirstChild().getTextContent());
            	}
            }
        }

        // Determine the operational style (from the WSDL document)
        String style = this.getStyle(xelements);
        BindingType epBT = createDefaultBinding(style, null, null);

        epCfg.setBindingType(epBT);
        	
        // SOAP version is 1.2 only when the first soap:binding element is in the SOAP 1.2 WSDL
        // namespace; otherwise, including when there is no soap:binding, it is 1.1.
        if (isBindingSOAP12(xelements)) {
        	epCfg.setSoapVersion("1.2");
        } else {
        	epCfg.setSoapVersion("1.1");
        }
        
        // The port's container is its service and the service's container the definition; only
        // when that chain ends in a Definition is a relative WSDL location computed.
        if (port.eContainer() != null && port.eContainer().eContainer() != null && port.eContainer().eContainer() instanceof Definition) {
        	// WSDL location relative to the project
        	Definition definition = (Definition) port.eContainer().eContainer();
        	// The definition's base URI and the project location are both turned into file-system
        	// paths and the WSDL location is the first relative to the second; for example project
        	// /ws/proj and WSDL /ws/proj/Resources/a.wsdl give Resources/a.wsdl. A base URI that
        	// is not an absolute file URI makes Paths.get throw, which reaches migrateActivity's
        	// catch.
        	Path pathAbsolute = Paths.get(URI.create(definition.getDocumentBaseURI().toString()));
        	
       	 Path pathBase = Paths.get(URI.create(org.eclipse.emf.common.util.URI.createFileURI(migrationContext.getProject().getLocation().toString()).toString()));
       	 Path pathRelative = pathBase.relativize(pathAbsolute);
       	 epCfg.setWsdlLocation(pathRelative.toString());
       }
        
        // Existing operation configurations are cleared before the new list is added, so the
        // binding ends with exactly one configuration per port-type operation.
        List<SOAPOperationConfiguration> opCfgs = createOperationConfigurations(port.getEBinding(), epBT, portType);
            epCfg.getOperationConfiguration().clear();
            epCfg.getOperationConfiguration().addAll(opCfgs);
        
    }
    
    /**
     * A null style or one equal to default in any case becomes DOCUMENT, and likewise encoding
     * becomes LITERAL; other values are kept as given, and the namespace is passed through
     * unchanged.
     */
    private static BindingType createDefaultBinding(String style, String encoding, String namespace) {
        BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
		
		defaultBindingType.setStyle( ( style != null && !style.equalsIgnoreCase("default") ) ? style : "DOCUMENT");
		defaultBindingType.setEncoding( ( encoding != null && !encoding.equalsIgnoreCase("default") ) ? encoding : "LITERAL");
		defaultBindingType.setNamespace( namespace );
		 
        return defaultBindingType;
    }
    
    

    /**
     * Gets the style attribute for a SOAP port from the extensibility elements in WSDL.
     * 
     * @param elements extensibility elements
     * @return style
     */
  //TODO namespace change and soap classes check this
    private String getStyle(List<ExtensibilityElement> elements) {
        // Elements are scanned in order and the first SOAP binding or operation whose style is
        // document or rpc in any case decides, returned in upper case. If none does, the style of
        // the last such element is returned as written, which may be null, even if an earlier
        // element had a style.
        String style = null;
        
        for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            
            if (element instanceof SOAPBinding) {
                style = ((SOAPBinding) element).getStyle();
            } else if (element instanceof SOAPOperation) {
                style = ((SOAPOperation) element).getStyle();
            }
            if(style !=null){
            	if(style.toLowerCase().equals("document")){
            		return "DOCUMENT";
            	} else if(style.toLowerCase().equals("rpc")) {
            		return "RPC";
            	}
            }
        }
        return style;
    }
    

    private static boolean isBindingSOAP12(List<ExtensibilityElement> elements) {
        for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            if (element instanceof SOAPBinding) {
                // Only the first SOAPBinding is examined: its DOM element's namespace is compared
                // with the SOAP 1.2 WSDL namespace.
                return (((SOAPBinding) element).getElement()).getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/soap12/"); //$NON-NLS-1$
            }
        }
        return false;
    }
    
    private String getTransportType(List<ExtensibilityElement> elements) {
    	// The first soap:binding with the standard SOAP-over-HTTP transport URI gives HTTP, and
    	// one whose URI contains jms in any case gives JMS; other bindings are passed over and
    	// null is returned if none matches.
    	for (int i = 0; i < elements.size(); i++) {
            ExtensibilityElement element = elements.get(i);
            if (element instanceof SOAPBinding) {
                String transportURI = ((SOAPBinding) element).getTransportURI();
                if (transportURI !=null && transportURI.equals("http://schemas.xmlsoap.org/soap/http")) { //$NON-NLS-1$
                	return "HTTP";
                }
                else if (transportURI !=null && transportURI.toLowerCase().contains("jms")) { //$NON-NLS-1$
                	return "JMS";
                }
            }
        }
    	return null;

    }
    
    /**
     * Gets a name which is unique among the bindings of the object's composite
     * 
     * @param object promoted service or promoted reference
     * @return unique name within the composite
     */
    protected String getUniqueBindingName(EObject object) {
    	
    	// The placeholder is replaced by a prefix chosen from the object's type; for any other
    	// type composite stays null and the placeholder is returned unchanged.
    	String name = " ";
    	Composite composite = null;

    	 // Names of every binding on every promoted service and promoted reference are gathered,
    	 // so the result is unique across both kinds, not only among bindings of the same kind.
    	 List<String> allBindingNamesInComposite = new ArrayList<>();
        
        if (object instanceof PromotedService) {
            name = "SOAPServiceBinding_";
            PromotedService baseService = (PromotedService) object;
             composite = baseService.getComposite();
            
        } else if (object instanceof PromotedReference) {
            name = "SOAPReferenceBinding_IP_";
            PromotedReference promotedReference = (PromotedReference) object;
            composite = promotedReference.getComposite(); 

        }
       
        if (composite != null)
        {
        	
        	List<PromotedService> promotedServices = composite.getServices();
        	if (promotedServices != null)
        	{
        		for (PromotedService promotedService : promotedServices)
            	{
            		EList<Binding> bindings = promotedService.getBindings();
            		if (bindings != null)
            		{
            			for (Binding binding : bindings)
            			{
            				allBindingNamesInComposite.add(binding.getName());
            			}
            		}
            	}

        	}
        	
            List<PromotedReference> promotedReferences = composite.getReferences();
            if (promotedReferences != null)
        	{
            	for (PromotedReference promotedReference : promotedReferences)
            	{
            		EList<Binding> bindings = promotedReference.getBindings();
            		if (bindings != null)
            		{
            			for (Binding binding : bindings)
            			{
            				allBindingNamesInComposite.add(binding.getName());
            			}
            		}
            	}

        	}
            
            // For example, with SOAPReferenceBinding_IP_ and SOAPReferenceBinding_IP_1 already
            // taken, the helper returns SOAPReferenceBinding_IP_2.
            name = getUniqueNameHelper(name, allBindingNamesInComposite);
            
        }
        return name;
    } // getUniqueBindingName()
    
    protected String getUniqueNameHelper(String baseName, List<String> names) {
        String newName = baseName;

        // Returns baseName if it is unused, otherwise the base with the smallest suffix from 1
        // upward not in names; for example base X with names X and X1 gives X2. Duplicates in
        // names make no difference because only contains is used.
        for (int i = 1; names.contains(newName); ++i) {
        	newName = baseName + i;
        }
        
        return newName;
    }
    
    /**
     * @param bt the default binding type
     * @return a list of operation configurations for the specified binding and port type.
     */
    private List<SOAPOperationConfiguration> createOperationConfigurations(org.eclipse.wst.wsdl.Binding binding, 
            BindingType bt, PortType portType) {
        List<SOAPOperationConfiguration> operationConfigs = new ArrayList<SOAPOperationConfiguration>();
        for (int j = 0; j < portType.getEOperations().size(); j++) {
            Operation eOperation = portType.getEOperations().get(j);
            // createSubElements is passed as true, so each configuration also gets its message and
            // fault configurations; the returned configuration is never null, so one is added per
            // operation.
            SOAPOperationConfiguration operationConfig = createOperationConfiguration(binding, eOperation, bt, true);
            if (operationConfig != null) {
                operationConfigs.add(operationConfig);
            }           
        } 
        
        return operationConfigs;
    }
    
    /**
     * Create an operation configuration.
     * @param binding WSDL binding
     * @param operation WSDL operation
     * @param bt default binding type
     * @param createSubElements if true this operation configuration instance will be configured with WSDL message and fault elements; 
     * if false, elements in the WSDL representing its input, output and faults will only be referenced by it
     * @return the created operation configuration instance.
     */
    private SOAPOperationConfiguration createOperationConfiguration(org.eclipse.wst.wsdl.Binding binding, 
            Operation operation, BindingType bt, boolean createSubElements) {
        // Only the first binding operation whose name equals the operation's name is used. If none
        // matches, the configuration carries only the operation name, with no action, messages or
        // context mappings.
        SOAPOperationConfiguration opCfg = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
        opCfg.setOperationName(operation.getName());
        List<BindingOperation> bindingOps = (List<BindingOperation>) binding.getEBindingOperations();
        for (BindingOperation bindingOp : bindingOps) {
            String bindingOpName = bindingOp.getName();    

            if (bindingOpName != null && bindingOpName.equals(operation.getName())) {

                setOperationConfig(bindingOp, bt, opCfg);

                // Message configurations are added in order: input, output, then one per fault.
                if (createSubElements) {
                    Input input = operation.getEInput();
                    Output output = operation.getEOutput();
                    List<Fault> faults = (List<Fault>) operation.getEFaults();

                    EList<SOAPMessageConfiguration> messageConfigurations = opCfg.getMessageConfiguration();
                    // An input or output configuration is made only when the binding operation
                    // binds that direction, and is skipped when the operation itself lacks that
                    // message, for which the helper returns null.
                    if (bindingOp.getBindingInput() != null) {
                        // create + add SOAPMessageConfiguration for the input
                        SOAPMessageConfiguration msgCfg = createInputOutputMessageConfiguration(
                                                               input, 
                                                               MessageDirection.INPUT_LITERAL, 
                                                               bindingOp.getBindingInput().getExtensibilityElements());
                        if (msgCfg != null) {
                            messageConfigurations.add(msgCfg);
                        }
                    }
                    if (bindingOp.getBindingOutput() != null) {
                        // create + add SOAPMessageConfiguration for the output
                        SOAPMessageConfiguration messageConfig = createInputOutputMessageConfiguration(
                                                                      output,
                                                                      MessageDirection.OUTPUT_LITERAL,
                                                                      bindingOp.getBindingOutput().getExtensibilityElements());
                        if (messageConfig != null) {
                            messageConfigurations.add(messageConfig);
                        }
                    }
                    //handle faults
                    for (Fault fault : faults) {
                        SOAPMessageConfiguration faultConfiguration = createFaultConfiguration(fault);
                        // createFaultConfiguration never returns null, so every fault of the
                        // operation gets a configuration.
                        messageConfigurations.add(faultConfiguration);
                    }
                }
                // Context mappings are added after the messages, and the break stops at the first
                // matching binding operation so a second binding operation with the same name is
                // not applied on top.
                createContextMapping(opCfg, operation);
                break;
            }
        }
        return opCfg;
    }
    
    /**
     * Creates a SOAP message configuration instance for a WSDL fault.
     * 
     * @param fault the WSDL fault
     * @return message configuration instance;
     */
    private static SOAPMessageConfiguration createFaultConfiguration(Fault fault) {
        // The action is the fault name, and one body part configuration is added per part of the
        // fault's message.
        SOAPMessageConfiguration faultCfg = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
        faultCfg.setMessageQName(fault.getEMessage().getQName());
        faultCfg.setMessageDirection( MessageDirection.FAULT_LITERAL);
        faultCfg.setAction(fault.getName());
        // The chain runs fault to operation to port type to definition; the WSDL location is set
        // only when the port type lies directly in a Definition, and is then taken from the
        // message's enclosing definition.
        if (fault.eContainer().eContainer().eContainer() instanceof Definition) {
        	Definition definitionImpl = fault.getEMessage().getEnclosingDefinition();
        	faultCfg.setWsdlLocation( definitionImpl.getLocation());
        }
        
        // Parts are read from the raw map returned by getParts, so they appear in that map's
        // iteration order.
        Map parts=fault.getEMessage().getParts();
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
     * Create an input or output message configuration
     * @param msgRef WSDL message
     * @param msgDirection input or output direction
     * @param xElements WSDL extensibility elements
     * @return the created message configuration instance
     */
    private SOAPMessageConfiguration createInputOutputMessageConfiguration(MessageReference msgRef, 
            MessageDirection msgDirection, List<ExtensibilityElement> xElements) {
		soapaxis2Factory factory = soapaxis2Factory.eINSTANCE;
        SOAPMessageConfiguration msgCfg = factory.createSOAPMessageConfiguration();  
            
        // A missing input or output yields null, which createOperationConfiguration skips.
        if (msgRef == null) {
            return null;
        }
        
        msgCfg.setMessageQName(msgRef.getEMessage().getQName());
        msgCfg.setMessageDirection(msgDirection);        
        // The chain runs message reference to operation to port type to definition; as for faults,
        // the location is set only when the port type lies directly in a Definition.
        if (msgRef.eContainer().eContainer().eContainer() instanceof Definition) {
        	Definition definitionImpl = msgRef.getEMessage().getEnclosingDefinition();
        	msgCfg.setWsdlLocation( definitionImpl.getLocation());
        }
        msgCfg.setDescription(msgRef.getName());
        
        //A soap:body without a "parts" attribute binds all parts of the message; an empty
        //"parts" attribute binds none.
        Iterator<ExtensibilityElement> extendedParts = xElements.iterator();
        //parts bound by the body and header elements of this message
        List<PartWrapper> partWrappers = new LinkedList<PartWrapper>();
        // A soap:body whose parts attribute is empty or only spaces contributes nothing; otherwise
        // every part returned by its getParts is added as a body part. A soap:header contributes
        // its single referenced part only when that part resolves.
        while (extendedParts.hasNext()) {
            ExtensibilityElement element = extendedParts.next();
            if (element instanceof SOAPBody) {
                
                //NB: need to take all parts if no "parts" attribute present in the binding section
                boolean hasParts = ((SOAPBody)element).getElement().hasAttribute("parts");
                if (hasParts) {
                	//check that part has body
                	String partNames = ((SOAPBody)element).getElement().getAttribute("parts");
                	if(partNames != null && !partNames.trim().equals("")){
                		fetchParts(partWrappers, element);
                	}
                	
                } else {                	
                	fetchParts(partWrappers, element);   
                	
                } 
            } else if (element instanceof SOAPHeader) {               
            	Part part = ((SOAPHeader) element).getEPart();
            	if(part != null) {
            		partWrappers.add(new PartWrapper(part, SOAPHeader.class.getSimpleName()));
            	}
            }
        }
        // Each collected part gets its use, namespace and element kind from getExtendedAttributes;
        // if no element matches, all three are null and createMessagePartConfiguration adds
        // nothing for that part.
        for (PartWrapper partWrapper : partWrappers) {
            Map<String,String> attributes = getExtendedAttributes(xElements, partWrapper.getPart().getName(), partWrapper.getPartType());              
            createMessagePartConfiguration(msgCfg, partWrapper.getPart(), attributes.get("use"), attributes.get("namespace"), attributes.get("partType")); //$NON-NLS-1$
        }
        return msgCfg;
    }

    /**
     * Create a message part configuration. 
     * @param msgCfg the parent message configuration
     * @param part the part for which the message part configuration will be populated with
     * @param encoding part encoding
     * @param namespace the namespace associated with the part
     * @param partType body or header
     * @return the message part configuration
     * 
     */
    private SOAPMessagePartConfiguration createMessagePartConfiguration(
            SOAPMessageConfiguration msgCfg, 
            Part part, 
            String encoding, 
            String namespace, 
            String partType) {
        // partType is the local name of the binding element, so body or header in any case selects
        // the kind; any other value, or null, adds nothing and returns null.
        QName msgQName = msgCfg.getMessageQName();
        EList<MessagePartConfiguration> msgPartCfgs = msgCfg.getMessagePartConfigurations();
        soapaxis2Factory factory = soapaxis2Factory.eINSTANCE;
        Object object = null;
        if (partType!=null && partType.equalsIgnoreCase("body")) {
        	object = factory.createBodyPartConfiguration();     	
        } else if (partType!=null && partType.equalsIgnoreCase("header")) {
            	// A header part whose message differs from this message is recorded only as an
            	// unbound header configuration, with its WSDL location when its message sits in a
            	// definition, and null is returned.
            	if (!msgQName.equals(((Message)part.getContainer()).getQName())) {
            		// header part from another message: record it as an unbound header
				HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE.createHeaderPartConfiguration();
					headerConfig.setMessageQName(((Message)part.eContainer()).getQName());
					headerConfig.setPartName(part.getName());
					
					msgCfg.getUnboundHeaderConfigurations().add(headerConfig);
					
					if (part.eContainer() != null && part.eContainer().eContainer() != null && part.eContainer().eContainer() instanceof DefinitionImpl) {
	        			Definition definitionImpl = (Definition) part.eContainer().eContainer();
	        	        headerConfig.setWsdlLocation(definitionImpl.getLocation() );
	        	 }
            	} else {
					// A header part from this same message becomes an ordinary part configuration
					// tagged with that message's QName.
					object = factory.createHeaderPartConfiguration();
					HeaderPartConfiguration headerConfig = (HeaderPartConfiguration) object;
					headerConfig.setMessageQName(((Message)part.eContainer()).getQName());
            	}
        }
        // Encoding falls back to LITERAL when the binding element gives no use; the namespace may
        // stay null.
        if (object != null) {
        	((SOAPMessagePartConfiguration)object).setEncoding( encoding != null ? encoding : "LITERAL");
        	((SOAPMessagePartConfiguration)object).setPartName(part.getName());
        	((SOAPMessagePartConfiguration)object).setPartElementName(part.getElementName());

			((SOAPMessagePartConfiguration)object).setPartTypeName(part.getTypeName());
			((SOAPMessagePartConfiguration)object).setNamespace(namespace);
			
			((EList)msgPartCfgs).add(object);
        }
        return ((SOAPMessagePartConfiguration)object);
    }
    
    /**
     * Creates an input or output context mapping from the operation. Such a 
     * group is created for the operation (if it does not already exist) and populated with an input
     * mapping if missing and, if output exists, with an output mapping. 
     * @param opConfig the operation config
     * @param op the operation
     */
    private void createContextMapping( SOAPOperationConfiguration opConfig, Operation op) {
        // Any context already on the configuration is reused, so running this again reconciles the
        // mappings with the operation instead of duplicating them.
        SOAPOperationContextMappings context = opConfig.getContext();
        if (context == null) {
        	context = soapaxis2Factory.eINSTANCE.createSOAPOperationContextMappings();
        	opConfig.setContext(context);
        }
        
        // add input mapping if missing, clear it if there is no input
        if (op != null && op.getInput() == null) {
            context.getInputMapping().clear();
        } else {
            if (context.getInputMapping().isEmpty()) {
                ContextMapping mapping =  soapaxis2Factory.eINSTANCE.createContextMapping();
                mapping.setDirection(ContextDirection.INPUT);
                mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
                context.getInputMapping().add(mapping);                
            }           
        }
        
        // add output mapping if missing, clear it if there is no output
        if (op != null && op.getOutput() == null) {
            context.getOutputMapping().clear();
        } else {
            if (context.getOutputMapping().isEmpty()) {
                ContextMapping mapping =  soapaxis2Factory.eINSTANCE.createContextMapping();
                mapping.setDirection(ContextDirection.OUTPUT);
                mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
                context.getOutputMapping().add(mapping);                
            }
        }
        
        // add / remove fault mappings, if any
        if (op.getFaults() == null || op.getFaults().isEmpty()) {
            context.getFaultMappings().clear();
        } else {
            Map<String, ?> faults = op.getFaults();  
            EList<FaultContextMapping> faultMappings = context.getFaultMappings();
            
            // check for deleted faults
            if (!faultMappings.isEmpty()) {
                // Removal goes through the iterator so the list can be changed while it is being
                // walked.
                Iterator<FaultContextMapping> mappingsIter = faultMappings.iterator();
                while (mappingsIter.hasNext()) {
                    FaultContextMapping faultMapping = mappingsIter.next();
                    if (!faults.containsKey(faultMapping.getFaultName())) {
                        mappingsIter.remove();
                    }
                }
            }
            
            // check for added faults
            Set<String> keys = faults.keySet();
            Iterator<String> keysIter = keys.iterator();
            while (keysIter.hasNext()) {
                String faultName = keysIter.next();
                // found becomes true when any existing mapping already has this fault name, so no
                // second mapping is added for it.
                boolean found = false;
                for (FaultContextMapping faultMapping : faultMappings) {
                    if (faultMapping.getFaultName().equals(faultName)) {
                        found = true;
                        break;
                    }
                }
                
                if (!found) {
                    FaultContextMapping faultMapping = soapaxis2Factory.eINSTANCE.createFaultContextMapping();
                    faultMapping.setDirection(ContextDirection.FAULT);
                    faultMapping.setFaultName(faultName);
                    faultMapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
                    faultMappings.add(faultMapping);
                }
            }
           
        }
    }

    
    /**
     * Set the operation configuration for the specified binding
     * @param bindingOp the operation binding
     * @param bt the default binding config
     * @param opCfg the operation configuration instance
     */
    private String setOperationConfig(BindingOperation bindingOp, BindingType bt, SOAPOperationConfiguration opCfg) {
        // Only the first soap:operation element is used: it sets the SOAP action, for SOAP 1.2
        // also whether the action is required, and a binding type whose style comes from this
        // element or else from bt. Returns the action URI, or null when there is no
        // soap:operation, in which case opCfg is left unchanged.
        for (ExtensibilityElement xElement : (List<ExtensibilityElement>)bindingOp.getEExtensibilityElements()) {
            if (xElement instanceof SOAPOperation) {
                SOAPOperation element = (SOAPOperation) xElement;
                opCfg.setAction(element.getSoapActionURI());
                if(element instanceof SOAP12Operation){
                    opCfg.setActionNeeded(((SOAP12Operation)element).isSoapActionRequired() );                
                }
                
                // getStyle on this single element gives DOCUMENT, RPC, the raw style or null; null
                // falls back to bt's style inside createBindingType.
                opCfg.setBindingType(createBindingType(bt, getStyle(Collections.singletonList((ExtensibilityElement)element)), null));
                return ((SOAPOperation) xElement).getSoapActionURI();
            }
        }
        return null;
    }
    
    /**
     * Creates a binding type from a prototype adding in additional style and encoding if present.
     * @param bt the prototype binding type
     * @param style style or null
     * @param encoding encoding or null
     * @return the created binding type
     */
    private BindingType createBindingType(BindingType bt, String style, String encoding) {
        // Each value falls back from the argument to the prototype to a default; for example style
        // null with a prototype style of RPC gives RPC, and both null gives DOCUMENT. A new
        // BindingType is built instead of reusing bt, and bt's namespace is not copied.
        String newStyle = style;
        if (newStyle == null) {
            newStyle =bt.getStyle();
        }
        if (newStyle == null) {
            newStyle = "DOCUMENT";
        }
 
        String newEncoding = encoding;
        if (newEncoding == null) {
            newEncoding = bt.getEncoding();
        }
        if (newEncoding == null) {
            newEncoding = "LITERAL";
        }
        
        BindingType bindingType = (soapaxis2Factory.eINSTANCE).createBindingType();
        bindingType.setEncoding(newEncoding);
        bindingType.setStyle(newStyle);
        return bindingType;
    }
    
    /**
     * Gets the parts for the extensibility element (Body/Header) and adds
     * them to the list of parts. TODO: no support for MIME parts
     * 
     * @param list the list of parts
     * @param element extensibility element
     */
    private static void fetchParts(List<PartWrapper> list, ExtensibilityElement element) {
        // The element must be a SOAPBody or the cast throws; each part it lists is tagged with the
        // simple name SOAPBody, which getExtendedAttributes later matches against.
        Iterator<Part> temp = ((SOAPBody)element).getParts().iterator();
        while (temp.hasNext()) {
            Object part = temp.next();
            list.add(new PartWrapper((Part)part, SOAPBody.class.getSimpleName()));
        }
    }
    
    /**
     * Gets the attributes of a part which are indirectly managed by its parent WSDL elements,
     * i.e. use, namespace and the element type. Attributes are taken from the extensibility element
     * that binds partName.
     * @param elements the list of extensibility elements to be checked for attributes.
     * @param partName name of part queried for
     * @param partType the preclassified part type (Body or Header), so only elements of that kind are checked
     * @return a map for the keys "namespace", "use" and "partType"; empty where no element binds partName.
     */  
    private static Map<String, String> getExtendedAttributes(List<ExtensibilityElement> elements, String partName, String partType) {     
    	// The loop conditions stop as soon as the map is non-empty, so the first element of the
    	// required kind that binds partName supplies use, namespace and the local part of its
    	// element type, such as body or header. If no element matches, the map stays empty.
    	Map<String, String> map = new HashMap<String, String>();        
        for (int i = 0; (i < elements.size()) && (map.size() == 0); i++) {
            String use = null;
            String namespaceURI = null;
            String partTypeName = null;
            ExtensibilityElement element = elements.get(i);
            if (element instanceof SOAPBody) {
                // partType is compared with the simple class name, so a body part is only looked
                // up in soap:body elements and a header part only in soap:header elements.
                if (partType.equals(SOAPBody.class.getSimpleName())){
                    SOAPBody body = (SOAPBody) element;  
                    List<Part> testPartNames = body.getParts();
                    for (Iterator<Part> it =  testPartNames.iterator(); it.hasNext() && (map.size() == 0); ) {
                        Part testPart = it.next();
                        String testName = testPart.getName();
                        if (partName != null && partName.equals(testName)) {
                            use = body.getUse();
                            namespaceURI = body.getNamespaceURI();
                            //partTypeName shouldn't be null
                            partTypeName = body.getElementType().getLocalPart();
                        }
                    }
                } 
            } else if (element instanceof SOAPHeader) {
                if (partType.equals(SOAPHeader.class.getSimpleName())) {
                    SOAPHeader header = (SOAPHeader) element;    
                    Part testPart = ((SOAPHeader) element).getEPart();
                    String testName = testPart.getName();
                    if (partName != null   && partName.equals(testName)) {
                        use = header.getUse();
                        namespaceURI = header.getNamespaceURI();
                        //partTypeName shouldn't be null
                        partTypeName = header.getElementType().getLocalPart();
                    }
                } 
            } //TODO add mime
            // Only a match fills the map, which ends both loops; a match counts only when the
            // element type's local part is non-null, since the map is written only when
            // partTypeName is set.
            if (partTypeName != null) {
                map.put("namespace", namespaceURI);
                map.put("use", use);
                map.put("partType", partTypeName);
            }
        }
        
        return map;
    }
    
    /**
     * Pairs a WSDL part with the kind of element (Body/Header) that binds it.
     */
    private static class PartWrapper {
        /**
         * Holds the part and the simple class name of the element that binds it, either SOAPBody
         * or SOAPHeader, which getExtendedAttributes compares against.
         */
        Part part;
        String partType;
        PartWrapper(Part part, String partType) {
            this.part = part;
            this.partType = partType;
        }
        public final Part getPart() {
            return part;
        }
        public final String getPartType() {
            return partType;
        }
    }
}
