/*
 * Turns migrated processes and service definitions into in-memory SCA composite models. Each entry
 * point creates a Composite and adds one or more components. A component's services and references
 * come either from BPEL partner links (a my role gives a service, a partner role gives a
 * reference) or from the interfaces of a service configuration. Those component services and
 * references are then promoted to composite level. Promoted services made by
 * generatePromotedService carry a "Virtualization" default binding and may gain SOAP over HTTP or
 * SOAP over JMS bindings, chosen from the WSDL SOAP binding's transport URI or from default
 * binding attributes; promoted references get SOAP reference bindings the same way, each paired
 * with a binding adjunct whose properties name the resources to configure. Components must be
 * filled before generateServices and generateReferences run, because those only walk the services
 * and references already on a component.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.BasicContextParameter;
import com.tibco.amf.sca.model.extensionpoints.ContextParameterBag;
import com.tibco.amf.sca.model.extensionpoints.DefaultBinding;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.MessageContextParameter;
import com.tibco.amf.sca.model.extensionpoints.PlatformContextParameter;
import com.tibco.amf.sca.model.extensionpoints.PolicySet;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsFactory;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11InterfaceContextParameter;
import com.tibco.amf.sca.model.extensionpoints.XmlContextParameter;
import com.tibco.amf.sca.model.systempolicy.AtLeastOnce;
import com.tibco.amf.sca.model.systempolicy.MessageRedeliveryConfig;
import com.tibco.amf.sca.model.systempolicy.ScaStandardIntents;
import com.tibco.amf.sca.model.systempolicy.SystemPolicyFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelFactory;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.service.binding.soap.config.SoapEndpointConfiguration;
import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.common.EndpointReference;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.service.config.impl.DefaultEndpointBindingConfiguration;
import com.tibco.bw.service.config.impl.DefaultPartnerBindingConfiguration;
import com.tibco.bw.service.config.impl.WsOperationDefinition;
import com.tibco.bw.service.config.impl.WsServiceInterface;
import com.tibco.bw.service.config.impltype.bpel.impl.DefaultBpelOperationImplConfig;
import com.tibco.bw.service.config.impltype.bwpd.impl.DefaultBwOperationImplConfig;
import com.tibco.bw.service.config.pc.PartnerConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.Bw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IBindingInfo;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ICompositeModelBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IDefaultServiceBindingAttributes;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverHttpDefaultBindingAttributes;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsConfig;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.CompositeModelBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.ResourceUtils;
import com.tibco.bw.tools.migrator.v6.utils.SharedResourceWriterUtils;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.score.configuration.InputPartner;
import com.tibco.score.configuration.impl.DefaultPartner;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.soap.api.transport.TransportUri;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wsdl.Fault;
import javax.wsdl.Part;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.w3c.dom.Element;

/**
 * Holds no fields. Every method works only on its arguments and on the EMF objects it creates, and
 * the composite passed in is changed in place, so one instance can build any number of composites.
 */
public class CompositeModelBuilder implements ICompositeModelBuilder {

	/**
	 * Builds the composite straight from the BPEL process through generateComposite. The composite
	 * is named by MigrationUtils.getProcessName of the process name, and its namespace is the
	 * process target namespace followed by "/composite".
	 */
	@Override
	public Composite build(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process) {
		Composite composite = generateComposite(context, process);
		return composite;
	}

	/**
	 * Produces a composite for a service definition. The service configuration is derived through
	 * Bw6MigratorUtils; the composite takes the definition's display name and the namespace of the
	 * configuration's qualified name; generateCompositeAppForServiceConfig then adds components,
	 * services and references. The context is cast to IBw6MigrationContext, so callers must pass
	 * that kind of context.
	 */
	@Override
	public Composite build(IMigrationContext context, ServiceDefinition serviceDefinition) {
		ServiceConfiguration serviceConfig = Bw6MigratorUtils.createServiceConfig(context.getRepoAgent(), serviceDefinition);
		Composite composite = null;
		// When no configuration could be derived, the result is a bare composite with no name,
		// namespace, version or components, rather than null.
		if (serviceConfig != null) {
			composite = createComposite(serviceDefinition.getDisplayName(), 
					serviceConfig.getName().getNamespaceURI(), 
					"1.0.0.qualifier");
			generateCompositeAppForServiceConfig((IBw6MigrationContext)context, composite, serviceConfig);
			return composite;
		} else {
			composite = CompositeFactory.eINSTANCE.createComposite();
			return composite;
		}
	}

	/**
	 * Builds a composite around a bare WSDL port type in this order: the composite, a component
	 * named after the composite and typed by portType, a promoted service named after the given
	 * local name, and composite references taken from the WSDL services that bind the port type.
	 * Example: name "Orders" gives composite "Orders", component "Orders" and promoted service
	 * "Orders".
	 */
	public Composite generate(IBw6MigrationContext context, String name, String namespaceURI,
			String serviceBindingType, PortType portType) {
		Composite composite = generate(context, name, namespaceURI);
		Component component = generateComponent(context, composite, portType);

		// generateAMXService gives the promoted service an interface but no bindings and no
		// promotion; promoteComponentService supplies the promotion from the component's services.
		PromotedService promotedService = generateAMXService(new QName(
				namespaceURI, name), portType);
        promoteComponentService(component, promotedService);
        
		composite.getServices().add(promotedService);

		// generate references
		generateReferences(new QName(namespaceURI, name), composite, portType);
		// Must run after generateReferences has filled composite.getReferences(), because
		// promoteComponentReference only rewrites references already in the composite.
		promoteComponentReference(composite, component);
		

		return composite;
	}
	/**
	 * setPromotion is a single-valued setter, so each pass overwrites the previous one. With
	 * services A then B, the promoted service ends up promoting B; with no component services it
	 * gets no promotion.
	 */
	private void promoteComponentService(Component component, PromotedService promotedService){
		
		List<ComponentService> componentServices = component.getServices();
		Iterator iter = componentServices.iterator();
		while(iter.hasNext()){
			ComponentService componentService = (ComponentService) iter.next();
			promotedService.setPromotion(componentService);
		}
	}
	/**
	 * For each component reference in turn, sets every composite reference's promotions value to
	 * "componentName/referenceName". Because the inner loop covers all composite references,
	 * references "inv" then "pay" on component "Orders" leave every composite reference with
	 * "Orders/pay". With no component references nothing changes.
	 */
	private void promoteComponentReference(Composite composite, Component component){
		
		List<ComponentReference> componentReferences = component.getReferences();
		Iterator iter = componentReferences.iterator();
		while(iter.hasNext()){
			ComponentReference componentReference = (ComponentReference) iter.next();
			List<PromotedReference> promotedReferences = composite.getReferences();
			Iterator piter = promotedReferences.iterator();
			while(piter.hasNext()){
				PromotedReference promotedReference = (PromotedReference) piter.next();
				
				// String.valueOf turns a null component name into the text "null" in the value.
				promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName())).append("/").append(componentReference.getName()).toString());
			}
		}
	}

	/**
	 * Creates an empty composite named name in namespaceURI, with the fixed version
	 * "1.0.0.qualifier".
	 */
	public Composite generate(IMigrationContext context, String name,
			String namespaceURI) {
		context.getArguments();
		Composite composite = createComposite(name, namespaceURI, "1.0.0.qualifier");
		return composite;
	}

	/**
	 * Sets the header fields that every named composite here carries: name, target namespace,
	 * format version "2" and the caller's version string.
	 */
	public Composite createComposite(String name, 
			String namespaceURI, String versionNumber) {
		
		Composite composite = CompositeFactory.eINSTANCE.createComposite();
		composite.setName(name);
		composite.setTargetNamespace(namespaceURI);
		composite.setFormatVersion("2");
		composite.setVersion(versionNumber);
		return composite;
	}
	public List<Composite> generate(IMigrationContext context, List<org.eclipse.bpel.model.Process> processes, 
			List<IDefaultServiceBindingAttributes> defaultServiceBindingParams) {
		List<Composite> composites = new LinkedList<Composite>();
		for (int i = 0; i < processes.size(); i++) {
			org.eclipse.bpel.model.Process process = processes.get(i);
			Composite composite = generate(context, MigrationUtils.getProcessName(process.getName()),  
					new StringBuilder(String.valueOf(process.getTargetNamespace())).append("/").append("composite").toString());
			generateComposite(context, composite, process, defaultServiceBindingParams);
			composites.add(composite);
		}
		return composites;
	}
	public Composite generate(IMigrationContext context, String compositeName, 
			org.eclipse.bpel.model.Process process, List<IDefaultServiceBindingAttributes> defaultServiceBindingParams) {
		Composite composite = generate(context, compositeName,  
				new StringBuilder("http://").append(compositeName).append("/").append("composite").toString());
		generateComposite(context, composite, process, defaultServiceBindingParams);
		return composite;
	}
	/**
	 * Shared by both build(process) and generate(definition, process). Naming follows the list
	 * variant, and buildComposite adds the component, services and references without default
	 * binding parameters.
	 */
	public Composite generateComposite(IMigrationContext context, org.eclipse.bpel.model.Process process) {
		Composite composite = generate(context, MigrationUtils.getProcessName(process.getName()),  
				new StringBuilder(String.valueOf(process.getTargetNamespace())).append("/").append("composite").toString());
		buildComposite(context, composite, process);
		return composite;
	}
	/**
	 * The order matters. The component must hold its services and references before
	 * generateServices and generateReferences run, since they promote only what the component
	 * already has.
	 */
	private void buildComposite(IMigrationContext context, Composite composite, org.eclipse.bpel.model.Process process) {
		Component component = generateBWComponent(context, composite, process);

		// generate services
		generateServices(context, composite, component, process);

		// generate references
		generateReferences(context, composite, component, process);

	}
	/**
	 * Same sequence as buildComposite, but the promoted services receive bindings derived from
	 * defaultServiceBindingParams.
	 */
	private void generateComposite(IMigrationContext context, Composite composite, org.eclipse.bpel.model.Process process,
			List<IDefaultServiceBindingAttributes> defaultServiceBindingParams) {
		Component component = generateBWComponent(context, composite, process);

		// generate services
		generateServices(context, composite, component, process, defaultServiceBindingParams);

		// generate references
		generateReferences(context, composite, component, process);

	}
	
	/**
	 * Delegates to generateComposite(context, process), so the composite's name and namespace come
	 * from the process.
	 */
	public Composite generate(IMigrationContext context, Definition definition, org.eclipse.bpel.model.Process process) {
		Composite composite = generateComposite(context, process);
		return composite;		
	}

	/**
	 * Works in two phases over a shared map from process path to component. The first phase walks
	 * every WsServiceInterface of the configuration, creating or reusing one component per
	 * implementing process, and hands each newly seen component to addComponentServices and
	 * addComponentReferences. The second phase promotes each component's services and references
	 * using the configuration's endpoint and partner bindings. Interfaces of any other kind are
	 * skipped.
	 */
	public void generateCompositeAppForServiceConfig(IBw6MigrationContext context, Composite composite, ServiceConfiguration serviceConfig) {
		
		// Keyed by process path, so operations of several interfaces implemented by one process
		// share a single component. HashMap order means the second phase visits components in no
		// fixed order.
		Map<String, Component> processComponents = new HashMap<String, Component>();
		// Holds the paths whose components have already been given services and references.
		// Set.add returns false for a repeat, and that drives the skip below.
		Set<String> addedPaths = new HashSet<String>();

		// map the service configuration to a composite structure with
		// bindings and components
		Collection interfaces = serviceConfig.getInterfaces();
		Iterator iter = interfaces.iterator();
		while (iter.hasNext()) {
			ServiceInterface serviceInterface = (ServiceInterface) iter.next();
			if (serviceInterface instanceof WsServiceInterface) {
				WsServiceInterface wsServiceIntf = (WsServiceInterface) serviceInterface;
				InterfaceImplConfig interfaceImplCfg = serviceConfig
						.getInterfaceImplementation(wsServiceIntf);
				WsPortType wsPortType = wsServiceIntf.getPortType();
				PortType portType = null;
				if (wsPortType != null) {

					// Resolves the configuration's WsPortType to the EMF WSDL PortType. When the
					// interface has none, portType stays null and is passed to createComponent as
					// null.
					portType = (PortType) CompositeModelBuilderUtils
							.getPortType(context, wsPortType);
				}
				Iterator operations = wsServiceIntf.getOperations();
				while (operations.hasNext()) {
					OperationDefinition opDef = (OperationDefinition) operations
							.next();

					// Each operation either adds a component to processComponents or finds the one
					// already stored for its process.
					createComponent(
							context, composite, interfaceImplCfg, portType,
							opDef, processComponents);
				}
				// keySet is a live view of the map, so it also lists components added by earlier
				// interfaces; addedPaths keeps those from being handled twice.
				Set<String> processPaths = processComponents.keySet();
				// The map also holds components from earlier interfaces; those already given
				// services and references are skipped.
				for (String processPath : processPaths) {
					if (!addedPaths.add(processPath)) {
						continue;
					}
					Component component = processComponents.get(processPath);
					addComponentServices(component);
					addComponentReferences(context, composite, component,
							processPath, serviceConfig);
				}
			}
		}
		// Runs only after every interface is mapped, so each component is promoted once, with all
		// its services and references in place.
		Set<Map.Entry<String, Component>> entries = processComponents.entrySet();
		for (Map.Entry<String, Component> entry : entries) {
			Component component = entry.getValue();
			generateServices(context, composite, component, serviceConfig);
			// generate references
			generateReferences(context, composite, component, serviceConfig);
		}
	}

	/**
	 * Maps one operation to the component of the process that implements it. The path comes from a
	 * DefaultBwOperationImplConfig (its process definition name) or a
	 * DefaultBpelOperationImplConfig (the source file of its implementation partner); other kinds
	 * leave the path "". The same map passed in is updated and returned.
	 */
	private Map<String, Component> createComponent(IBw6MigrationContext context,
			Composite composite, InterfaceImplConfig itfImplConfig,
			PortType portType, OperationDefinition opDef,
			Map<String, Component> processComponents) {

		if (opDef instanceof WsOperationDefinition) {
			WsOperationDefinition wsOpDef = (WsOperationDefinition) opDef;
			WsOperation wsOp = wsOpDef.getOperation();
			// Looks up the operation implementation by the operation's local name. When none
			// exists, processPath and processName stay "" and no process is generated.
			OperationImplConfig opImplConfig = itfImplConfig
					.getOperationImplementation(wsOp.getLocalName());
			String processName = "";
			String processPath = "";
			org.eclipse.bpel.model.Process process = null;
			if (opImplConfig != null) {
				if (opImplConfig instanceof DefaultBwOperationImplConfig) {
					DefaultBwOperationImplConfig defaultOpImplConfig = (DefaultBwOperationImplConfig) opImplConfig;
					processPath = defaultOpImplConfig
							.getProcessDefinitionName();
					processPath.replace(".process", ".bwp");
				} else if (opImplConfig instanceof DefaultBpelOperationImplConfig) {
					DefaultBpelOperationImplConfig bpelOpImplConfig = (DefaultBpelOperationImplConfig) opImplConfig;
					InputPartner inputPartner = bpelOpImplConfig
							.getImplIntf();
					processPath = inputPartner.getSourceFileName();
					processPath.replace(".orchestration",
							".bwp");
				}
				// The component name is the text between the last "/" and the last ".":
				// "/Processes/Order.process" gives "Order". A path that lacks either character
				// leaves the name "".
				if (processPath != null && processPath.indexOf("/") != -1
						&& processPath.indexOf(".") != -1) {
					processName = processPath.substring(
							processPath.lastIndexOf("/") + 1, processPath
									.lastIndexOf("."));
				}
				// Generates and writes the BW6 process for this operation. The result is null when
				// no loaded BW5 model matches the path.
				process = createProcess(context, processPath, portType, wsOp);
			}
			// There is one component per process path. Later operations of the same process reuse
			// it, so only the first operation's process names the implementation, and all
			// operations without an implementation share the component stored under "".
			Component component = processComponents.get(processPath);
			if (component == null) {
				component = CompositeFactory.eINSTANCE
						.createComponent();
				component.setName(processName);
				component.setVersion("1.0.0.qualifier");
				BWImplementationModelFactory factory = BWImplementationModelFactory.eINSTANCE;
				BWComponentImplementation componentImplementation = factory
						.createBWComponentImplementation();
				component.setImplementation(componentImplementation);
				// A generated process names the implementation through
				// MigrationUtils.getProcessName.
				if (process != null){
					componentImplementation.setProcessName(MigrationUtils.getProcessName(process.getName()));
				}else{
					// No process was generated, so a BPEL process object is created with proxy URI
					// "<processName>.bwp#/0/@process" (for example "Order.bwp#/0/@process"), and
					// the implementation's process name is derived from that object's name.
					process = BPELFactory.eINSTANCE.createProcess();
					((EObjectImpl) process).eSetProxyURI(URI
							.createURI(processName + ".bwp#/0/@process"));
					componentImplementation.setProcessName(MigrationUtils.getProcessName(process.getName()));
				}
				
				composite.getComponents().add(component);
				processComponents.put(processPath, component);
			}
		}
		return processComponents;
	}

	/**
	 * Finds the first loaded BW5 process model whose URI ends with processPath, converts it for
	 * the one WSDL operation through Bw6ProcessGenerator, writes the result and returns it.
	 * Returns null when no model matches. An empty processPath matches the first model, since
	 * every string ends with "".
	 */
	private org.eclipse.bpel.model.Process createProcess(IBw6MigrationContext context,
			String processPath, PortType portType, WsOperation wsOp) {
		ExpandedName wsOpExNm = wsOp.getName();
		// Looks up the WSDL operation on the port type by local name only, with no input or output
		// name, so portType must be non-null here.
		Operation operation = (Operation)portType
				.getOperation(wsOpExNm.getLocalName(), null, null);
	
		// Engine.getModels() supplies the BW5 process models. Each one is wrapped in a
		// ProcessReport to learn its process URI.
		Vector<?> v = Engine.getModels();
		Iterator<?> vIter = v.iterator();
		while (vIter.hasNext()) {
			ProcessModel processModel = (ProcessModel) vIter.next();
			ProcessReport processReport = new ProcessReport( processModel, this.getClass().getClassLoader(), context.getRepoAgent());
			String processUri = processReport.getProcessURI();
			// A process URI such as "/proj/Processes/Order.process" matches the path
			// "Processes/Order.process".
			boolean bw5ProcessPath = processUri.endsWith(processPath);
			if (bw5ProcessPath) {
			// generate process.
			IBw6ProcessGenerator processGenerator = new Bw6ProcessGenerator();
			org.eclipse.bpel.model.Process process = processGenerator
					.buildProcess(context, context.getRepoAgent(), context.getSourceProjectDir(), processModel,
							processReport, portType, operation);
			
			// The new file goes in the source's folder and is named "<nice name>-<port
			// type>-<operation>.process". With getNiceNameForProcess returning "Order", port type
			// "OrderPT" and operation "submit", "/Processes/Order.process" becomes
			// "/Processes/Order-OrderPT-submit.process". A URI without "/" is written under its
			// original name.
			if (processUri.lastIndexOf("/") != -1) {
				processUri = processUri.substring(0, processUri.lastIndexOf("/"));
				processUri = (new StringBuilder(processUri)).append("/")
					.append(Bw6ProcessBuilderUtils.getNiceNameForProcess(processModel.getName())).append("-").append(portType.getQName().getLocalPart())
					.append("-").append(operation.getName()).append(".process").toString();
			}
			// The process is handed to processGenerator.writeProcess under the derived URI before
			// it is returned.
			processGenerator.writeProcess(context, processUri, process);
			return process;
			}
	}
	// Reached when no loaded model's URI ends with processPath.
	return null;
}
	
	
	/**
	 * Adds a component reference for each DefaultPartnerBindingConfiguration whose partner source
	 * file ends with the process path. Other partner binding kinds are ignored, and an empty
	 * partner collection adds nothing. The reference's port type stays null when the partner has
	 * none.
	 */
	private void addComponentReferences(IBw6MigrationContext context,
			Composite composite, Component component, String processPath,
			ServiceConfiguration serviceConfig) {

		Collection partners = serviceConfig.getPartnerBindings();
		Iterator piter = partners.iterator();
		if (piter.hasNext()) {
			while (piter.hasNext()) {
				PartnerBindingConfiguration partner = (PartnerBindingConfiguration) piter
						.next();
				if ((Object) partner instanceof DefaultPartnerBindingConfiguration) {
					DefaultPartnerBindingConfiguration defaultPartnerBindingConfig = (DefaultPartnerBindingConfiguration) (Object) partner;
					DefaultPartner defaultPartner = (DefaultPartner) defaultPartnerBindingConfig
							.getPartner();
					String sourceFileName = defaultPartner.getSourceFileName();
					// endsWith ties a partner to a process: source "/proj/Processes/Order.process"
					// matches path "Processes/Order.process". A partner with no source file is
					// skipped.
					if (sourceFileName != null
							&& sourceFileName.endsWith(processPath)) {
						WsPortType wsPortType = defaultPartner.getPortType();
						PortType portType = null;
						if (wsPortType != null) {
							portType = (PortType) CompositeModelBuilderUtils.getPortType(
									context, defaultPartner.getPortType());
						}
						addComponentReferences(component, portType,
								defaultPartner);
					}
				}
			}
		}
	}

	/**
	 * Creates a component named after the composite with version "1.0.0.qualifier", calls
	 * addComponentServices and then addComponentReferences with portType, and adds the component
	 * to the composite last.
	 */
	public Component generateComponent(IMigrationContext context,
			Composite composite, PortType portType) {
		// create a component.
		Component component = CompositeFactory.eINSTANCE.createComponent();
		component.setName(composite.getName());
		component.setVersion("1.0.0.qualifier");

		// add services and references to component.
		addComponentServices(component);
		addComponentReferences(component, portType);

		// add component to composite.
		composite.getComponents().add(component);
		return component;
	}

	/**
	 * Builds the BW component for a BPEL process. The name is the process's nice name, the
	 * description comes from the process documentation when present, and the implementation
	 * records the process name. Services come from partner links with a my role and references
	 * from partner links with a partner role.
	 */
	public Component generateBWComponent(IMigrationContext context,
			Composite composite, org.eclipse.bpel.model.Process process) {
		// create a component.
		String componentName = generateComponentName(process);
		Component component = CompositeFactory.eINSTANCE.createComponent();
		component.setName(componentName);
		// A process without documentation leaves the component description unset.
		Documentation documentation = process.getDocumentation();
		if (documentation != null) {
			component.setDescription(documentation.getValue());
		}
		component.setVersion("1.0.0.qualifier");
		// BW Implementation

		BWComponentImplementation componentImpl = BWImplementationModelFactory.eINSTANCE
				.createBWComponentImplementation();
		componentImpl.setProcessName(MigrationUtils.getProcessName(process.getName()));
		component.setImplementation(componentImpl);

		// add services and references to component.
		addComponentServices(context, composite, component, process);

		// References are added after services, and both are added before the component joins the
		// composite.
		addComponentReferences(context, component, process);

		// add component to composite.
		composite.getComponents().add(component);
		return component;
	}

	private void addComponentServices(Component component) {
		ComponentService componentService = CompositeFactory.eINSTANCE
				.createComponentService();
		Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();

		BWComponentImplementation implementation = (BWComponentImplementation) component
				.getImplementation();
		org.eclipse.bpel.model.Process process = null;
		PartnerLinks partnerLinks = process.getPartnerLinks();
		EList<PartnerLink> partnerLinkList = partnerLinks.getChildren();
		for (PartnerLink partnerLink : partnerLinkList) {
			List extElems = (List) partnerLink.getExtensibilityElements();
			Iterator iter = extElems.iterator();
			while (iter.hasNext()) {
				ExtensibilityElement extElem = (ExtensibilityElement) iter
						.next();
				if (extElem instanceof BWExtensionElement) {
					BWExtensionElement bwExtElem = (BWExtensionElement) extElem;
					String token = bwExtElem.getToken();
					if (token != null && token.equals("sca-bpel:service")) {
						PartnerLinkType partnerLinkType = partnerLink
								.getPartnerLinkType();
						if (partnerLinkType != null) {
							EList<Role> roles = partnerLinkType
									.getRole();
							for (Role role : roles) {
								String roleName = role.getName();
								Role myRole = partnerLink
										.getMyRole();
								if (roleName != null && myRole != null
										&& roleName.equals(myRole.getName())) {
									PortType pt = role.getPortType();
									scaWsdl11Intf.setPortType(pt);
									componentService
											.setInterface(scaWsdl11Intf);
									componentService.setName(partnerLink
											.getName());
									component.getServices().add(
											componentService);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each service is typed by its my role's port type and named after its partner link. Context
	 * parameters and intents are copied from the link, and an at-least-once intent also adds an
	 * embedded policy set to the composite. A process without partner links adds nothing.
	 */
	private void addComponentServices(IMigrationContext context,
			Composite composite, Component component,
			org.eclipse.bpel.model.Process process) {
		PartnerLinks partnerLinks = process.getPartnerLinks();
		if (partnerLinks != null) {
			EList<PartnerLink> partnerLinkList = partnerLinks.getChildren();
			for (int i = 0; i < partnerLinkList.size(); i++) {
				// partner links with a "my role" become component services.
				PartnerLink partnerLink = partnerLinkList.get(i);
				Role role = partnerLink.getMyRole();
				// Partner links without a my role add no service here; those with a partner role
				// are picked up by addComponentReferences.
				if (role != null) {
					PortType portType = role.getPortType();
					// Applied to the port type before the interface refers to it, as in the other
					// places that call encodeURI before using a port type.
					ResourceUtils.encodeURI(portType);
					ComponentService componentService = CompositeFactory.eINSTANCE
							.createComponentService();
					Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
							.createWsdl11Interface();
					scaWsdl11Intf.setPortType(portType);
					componentService.setInterface(scaWsdl11Intf);
					componentService.setName(partnerLink.getName());
					
					// Context parameters go to the interface and intents go to the service; both
					// are read from the same extensibility element list of the partner link.
					copyContextParameters(partnerLink, scaWsdl11Intf);
					copyIntents(partnerLink, componentService);
					List intents = partnerLink.getExtensibilityElements();
					if(intents.size() > 0){
						for(int j = 0; j <intents.size(); j++){
							Object intent = intents.get(j);
							if(intent instanceof QName){
								QName intentQName = (QName)intent;
								// INTENT_AT_LEAST_ONCE gives an AtLeastOnce policy whose
								// redelivery stops for every exception ("*") and whose error queue
								// name is empty. It is wrapped in a policy set that provides the
								// standard at-least-once intent and applies to
								// "sca:binding.sca.service".
								if(intentQName.equals(CompositeApplicationConstants.INTENT_AT_LEAST_ONCE)){
									SCAExtensionsFactory factory = SCAExtensionsFactory.INSTANCE;
									PolicySet policySet = factory.createPolicySet();									
									SystemPolicyFactory systemPolicyFactory = SystemPolicyFactory.eINSTANCE;
									AtLeastOnce atLeastOnce = systemPolicyFactory.createAtLeastOnce();
									MessageRedeliveryConfig messageRedeliveryConfig = systemPolicyFactory.createMessageRedeliveryConfig();
									messageRedeliveryConfig.setErrorQueueName("");
									messageRedeliveryConfig.getStopRedeliveryExceptions().add("*");
									atLeastOnce.setMessageRedeliveryConfig(messageRedeliveryConfig);
									// The policy set name joins composite and service: composite
									// "Orders" and partner link "OrderSvc" give
									// "AtLeastOnce_Orders_OrderSvc".
									String policySetName = new StringBuilder("AtLeastOnce_").append(composite.getName()).append("_").append(componentService.getName()).toString();
									policySet.setName(policySetName);
									policySet.getProvides().add(ScaStandardIntents.AT_LEAST_ONCE);
									policySet.setAppliesTo("sca:binding.sca.service");
									policySet.getPolicies().add(atLeastOnce);
									// The service refers to the set by QName in the composite's
									// target namespace, with location "#embedded". Each matching
									// intent adds a set, so a repeated intent adds a second set
									// with the same name.
									componentService.getPolicySetNames().add(new QName(composite.getTargetNamespace(), policySetName));
									componentService.getPolicySetLocations().add("#embedded");
									composite.getEmbeddedPolicySets().add(policySet);
								}
							}
						}
					}
					// add service to component.
					component.getServices().add(componentService);
				}
			}
		}
	}

	/**
	 * Adds one reference named after the port type's local part, for example "OrderPT".
	 */
	private void addComponentReferences(Component component, PortType portType) {
		ComponentReference componentReference = CompositeFactory.eINSTANCE
				.createComponentReference();
		Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();
		scaWsdl11Intf.setPortType(portType);
		componentReference.setInterface(scaWsdl11Intf);
		// Reads portType.getQName(), so portType must be non-null.
		componentReference.setName(portType.getQName().getLocalPart());
		// add reference to component.
		component.getReferences().add(componentReference);
	}

	/**
	 * Like the port-type variant, but the reference takes the partner's local name, and portType
	 * may be null, which leaves the interface without a port type.
	 */
	private void addComponentReferences(Component component, PortType portType,
			DefaultPartner defaultPartner) {
		ComponentReference componentReference = CompositeFactory.eINSTANCE
				.createComponentReference();

		Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();
		scaWsdl11Intf.setPortType(portType);
		componentReference.setInterface(scaWsdl11Intf);
		componentReference.setName(defaultPartner.getLocalName());

		// add reference to component.
		component.getReferences().add(componentReference);
	}

	/**
	 * Partner-side counterpart of the service builder. Each reference is named after its partner
	 * link and typed by the partner role's port type, with context parameters and intents copied
	 * from the link. Nothing is added when the process has no partner links.
	 */
	private void addComponentReferences(IMigrationContext context,
			Component component, org.eclipse.bpel.model.Process process) {
		PartnerLinks partnerLinks = process.getPartnerLinks();
		if (partnerLinks != null) {
			EList<PartnerLink> partnerLinkList = partnerLinks.getChildren();
			for (int i = 0; i < partnerLinkList.size(); i++) {
				// partner links with a partner role become component references.
				PartnerLink partnerLink = partnerLinkList.get(i);
				// A link with both roles yields a service and a reference of the same name.
				Role partnerRole = partnerLink.getPartnerRole();
				if (partnerRole != null) {
					PortType portType = partnerRole.getPortType();
					ComponentReference componentReference = CompositeFactory.eINSTANCE
							.createComponentReference();
					Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
							.createWsdl11Interface();
					ResourceUtils.encodeURI(portType);
					scaWsdl11Intf.setPortType(portType);
					componentReference.setInterface(scaWsdl11Intf);
					componentReference.setName(partnerLink.getName());
					 
					copyContextParameters(partnerLink, scaWsdl11Intf);
					copyIntents(partnerLink, componentReference);
					// add references to component.
					component.getReferences().add(componentReference);
				}
			}
		}
	}
	/**
	 * Copies each Wsdl11InterfaceContextParameter found among the partner link's extensibility
	 * elements into a new object of the same kind on the interface. Every kind copies direction,
	 * name and operation names. Basic, platform and XML parameters also copy their type; message
	 * parameters copy message, part and part name. Elements of other kinds are skipped.
	 */
	private void copyContextParameters(PartnerLink partnerLink, Wsdl11Interface scaWsdl11Intf){
		// Copy context parameters 
		List  contextParameters = partnerLink.getExtensibilityElements();
		for(int i = 0; i < contextParameters.size(); i++){
			Object contextParams = contextParameters.get(i);
			if(contextParams instanceof Wsdl11InterfaceContextParameter){
				Wsdl11InterfaceContextParameter contextParameter = (Wsdl11InterfaceContextParameter)contextParameters.get(i);
				// The instanceof chain is checked in this order, so if one parameter type extends
				// another, the first match decides which fields are copied.
				if(contextParameter instanceof BasicContextParameter){
					BasicContextParameter basicContextParameter = (BasicContextParameter)contextParameter;
					BasicContextParameter basicContextParameterCopy = SCAExtensionsFactory.INSTANCE.createBasicContextParameter();
					basicContextParameterCopy.setDirection(basicContextParameter.getDirection());
					basicContextParameterCopy.setName(basicContextParameter.getName());
					basicContextParameterCopy.setType(basicContextParameter.getType());
					basicContextParameterCopy.getOperationNames().addAll(basicContextParameter.getOperationNames());
					
					scaWsdl11Intf.getContextParameters().add(basicContextParameterCopy);
				}else if(contextParameter instanceof ContextParameterBag){
					ContextParameterBag contextParameterBag = (ContextParameterBag)contextParameter;
					ContextParameterBag contextParameterBagCopy = SCAExtensionsFactory.INSTANCE.createContextParameterBag();
					contextParameterBagCopy.setDirection(contextParameterBag.getDirection());
					contextParameterBagCopy.setName(contextParameterBag.getName());
					contextParameterBagCopy.getOperationNames().addAll(contextParameterBag.getOperationNames());
					
					scaWsdl11Intf.getContextParameters().add(contextParameterBagCopy);
				}else if(contextParameter instanceof MessageContextParameter){
					MessageContextParameter messageContextParameter = (
							MessageContextParameter)contextParameter;
					MessageContextParameter messageContextParameterCopy = SCAExtensionsFactory.INSTANCE.createMessageContextParameter();
					messageContextParameterCopy.setDirection(messageContextParameter.getDirection());
					messageContextParameterCopy.setName(messageContextParameter.getName());
					messageContextParameterCopy.setMessage(messageContextParameter.getMessage());
					messageContextParameterCopy.setPart(messageContextParameter.getPart());
					messageContextParameterCopy.setPartName(messageContextParameter.getPartName());
					messageContextParameterCopy.getOperationNames().addAll(messageContextParameter.getOperationNames());
					
					scaWsdl11Intf.getContextParameters().add(messageContextParameterCopy);
				}else if(contextParameter instanceof PlatformContextParameter){
					PlatformContextParameter platformContextParameter = (
							PlatformContextParameter)contextParameter;
					PlatformContextParameter platformContextParameterCopy = SCAExtensionsFactory.INSTANCE.createPlatformContextParameter();
					platformContextParameterCopy.setDirection(platformContextParameter.getDirection());
					platformContextParameterCopy.setName(platformContextParameter.getName());
					platformContextParameterCopy.setType(platformContextParameter.getType());
					platformContextParameterCopy.getOperationNames().addAll(platformContextParameter.getOperationNames());
					
					scaWsdl11Intf.getContextParameters().add(platformContextParameterCopy);
				}else if(contextParameter instanceof XmlContextParameter){
					XmlContextParameter xmlContextParameter = (
							XmlContextParameter)contextParameter;
					XmlContextParameter xmlContextParameterCopy = SCAExtensionsFactory.INSTANCE.createXmlContextParameter();
					xmlContextParameterCopy.setDirection(xmlContextParameter.getDirection());
					// XML parameters are the only kind whose direction parameters are copied.
					xmlContextParameterCopy.getDirectionParameters().addAll(xmlContextParameter.getDirectionParameters());
					xmlContextParameterCopy.setName(xmlContextParameter.getName());
					xmlContextParameterCopy.setType(xmlContextParameter.getType());
					xmlContextParameterCopy.getOperationNames().addAll(xmlContextParameter.getOperationNames());
					
					scaWsdl11Intf.getContextParameters().add(xmlContextParameterCopy);
				}
			}
		}
		//End of copying the context parameters
		
	}
	/**
	 * Every QName among the partner link's extensibility elements becomes an intent of the
	 * service, in list order and with duplicates kept; other elements are ignored.
	 */
	private void copyIntents(PartnerLink partnerLink, ComponentService componentService){
		EList intents = partnerLink.getExtensibilityElements();
		for(int i = 0; i < intents.size(); i++){
			Object intent = intents.get(i);
			if(intent instanceof QName){
				QName intentQNm = (QName)intent;
				componentService.getIntents().add(intentQNm);
			}
		}
	}

	/**
	 * Same as the service variant, but the QNames become intents of the component reference.
	 */
	private void copyIntents(PartnerLink partnerLink,
			ComponentReference componentReference) {
		EList intents = partnerLink.getExtensibilityElements();
		for(int i = 0; i < intents.size(); i++){
			Object intent = intents.get(i);
			if(intent instanceof QName){
				QName intentQName = (QName)intent;
				componentReference.getIntents().add(intentQName);
			}
		}
	}

	/**
	 * Promotes each WSDL-typed component service of a service-configuration component. The
	 * promoted service comes from generatePromotedService(composite, ...), gets the promotion
	 * value "component/service", and receives one binding for each pair of port type operation and
	 * endpoint binding. Services without a WSDL interface or port type are skipped.
	 */
	public void generateServices(IBw6MigrationContext context,
			Composite composite, Component component,
			ServiceConfiguration serviceConfig) {

		// services
		List componentServices = component.getServices();
		Iterator componentServicesIter = componentServices.iterator();
		while (componentServicesIter.hasNext()) {
			ComponentService componentService = (ComponentService) componentServicesIter
					.next();
			Interface intf = componentService.getInterface();
			if (intf instanceof Wsdl11Interface) {
				Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
				PortType portType = wsdl11Interface.getPortType();
				if (portType != null) {
					// correct addressing for wsdl encoding URIs
					ResourceUtils.encodeURI(portType);
					// That overload first asks CompositeModelBuilderUtils for a promoted service
					// with an empty name. It builds a new "<component>-<portType>" service only
					// when none is found.
					PromotedService promotedService = generatePromotedService(
							composite, portType, component, componentService);
					composite.getServices().add(promotedService);
					// Example promotion value: component "Order" and service "OrderSvc" give
					// "Order/OrderSvc".
					promotedService
							.setPromotionValue(new StringBuilder(String.valueOf(componentService.getComponent().getName())).append("/").append(componentService.getName())
									.toString());

					// add a binding for every operation of the portType and
					// every endpoint binding of the service configuration.
					List ops = portType.getOperations();
					Iterator oiter = ops.iterator();
					// Bindings multiply. Operations "get" and "put" with one endpoint binding give
					// two calls to addServiceBinding, and each call adds its own SOAP binding.
					while (oiter.hasNext()) {
						Operation op = (Operation) oiter.next();
						// The endpoint bindings are fetched again for every operation; null
						// entries are skipped.
						Collection endpointBindings = serviceConfig
								.getEndpointBindings();
						Iterator eiter = endpointBindings.iterator();
						while (eiter.hasNext()) {
							EndpointBindingConfiguration endpointBindingConfig = (EndpointBindingConfiguration) eiter
									.next();
							if (endpointBindingConfig != null) {

								addServiceBinding(composite, promotedService,
										component, componentService, op,
										serviceConfig, endpointBindingConfig);
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Promotes each WSDL-typed component service of a BPEL component, using the WSDL services that
	 * bind its port type. With no such service, a promoted service named after the port type is
	 * added with only its Virtualization binding. Otherwise each WSDL service gives a promoted
	 * service named after it, with one SOAP binding per port whose binding uses the port type.
	 */
	public void generateServices(IMigrationContext context, Composite composite, Component component, 
			org.eclipse.bpel.model.Process process) {
		// services
		List componentServices = component.getServices();
		Iterator componentServicesIter = componentServices.iterator();
		while (componentServicesIter.hasNext()) {
			ComponentService componentService = (ComponentService) componentServicesIter
					.next();
			Interface intf = componentService.getInterface();
			if (intf instanceof Wsdl11Interface) {
				Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
				PortType portType = wsdl11Interface.getPortType();
				if (portType != null) {
					// correct addressing for wsdl encoding URIs
					ResourceUtils.encodeURI(portType);
					// Services are searched from the definition that encloses the port type,
					// following its imports when it has none of its own.
					Definition definition = portType.getEnclosingDefinition();
					List services = getServices(definition, portType);
					// generateDefaultPromotedService receives a null attribute list here, so it
					// returns the promoted service without adding SOAP bindings.
					if (services == null || services.size() == 0) {

						PromotedService promotedService = generateDefaultPromotedService(null, portType, composite,
								component, componentService);
						composite.getServices().add(promotedService);
					} else {
						Iterator iter = services.iterator();
						while (iter.hasNext()) {
							Service service = (Service) iter.next();
							// Service->Binding
							PromotedService promotedService = generatePromotedService(
									service.getQName(), portType,
									componentService);
							EList ports = service.getEPorts();
							if (ports.size() != 0) {
								// service->Port
								Iterator itPorts = ports.iterator();
								while (itPorts.hasNext()) {
									Port port = (Port) itPorts.next();
									addServiceBinding(composite, promotedService, component, componentService, portType, service, port);
								}
								// The promoted service joins the composite only after all its port
								// bindings are added.
								composite.getServices().add(promotedService);
							} else {
								// A WSDL service without ports is promoted through the
								// port-type-named default instead.
								PromotedService defaultPromotedService = generateDefaultPromotedService(null, portType, composite, component, componentService);
								composite.getServices().add(defaultPromotedService);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Entry point of the recursive search, with a fresh result list and a fresh set of visited
	 * imported definitions for each call.
	 */
	private List<Service> getServices(Definition definition, PortType portType){
		List<Service> services = new LinkedList<>();
		Set<Definition> processedWsdls = new HashSet<>();
		return getServices(services, definition, portType, processedWsdls);
	}
	/**
	 * Collects the services of definition that have a port whose binding uses portType. Imports
	 * are searched depth first, and only when definition has no services of its own. Example:
	 * A.wsdl has no services and imports B.wsdl, whose service S has port P bound to the port
	 * type, so the result is [S].
	 */
	private List getServices(List<Service> services, Definition definition, PortType portType, Set<Definition> processedWsdls) {
		EList dServices = definition.getEServices();
		if(dServices.size() == 0){
			Map imports = definition.getImports();//imports
			Set nss = imports.keySet();
			Iterator iter = nss.iterator();
			while(iter.hasNext()){
				String ns = (String)iter.next();
				List locations = (List)imports.get(ns);
				Iterator iiter = locations.iterator();
				while(iiter.hasNext()){
					Import wsImp = (Import)iiter.next();
					Definition importDef = wsImp.getDefinition();
					// processedWsdls.add returns false for a definition already visited, so a
					// cycle such as A importing B importing A ends.
					if(importDef != null && processedWsdls.add(importDef)){
						getServices(services, importDef, portType, processedWsdls);
					}
				}
			}
			return services;
		}
			for (int i = 0; i < dServices.size(); i++) {
				Service service = (Service) dServices.get(i);
				Map ports = service.getPorts();
				Set portEntries = ports.entrySet();
				Iterator piter = portEntries.iterator();
				while(piter.hasNext()){
					Map.Entry portEntry = (Map.Entry)piter.next();
					Port port = (Port) portEntry.getValue();
				
					if(port != null){
						Binding binding = port.getBinding();
						if(binding != null){
							PortType bPortType = binding.getPortType();
							// The contains check adds a service with several matching ports only
							// once. A null portType matches nothing.
							if(portType!= null && portType.equals(bPortType) && !services.contains(service)){
								services.add(service);
							}
						}
					}
				}
			
		}
		return services;
	}

	/**
	 * Like the variant without parameters, but the default binding attributes decide which
	 * bindings are added, both on the port-type-named default service and on ports found in WSDL
	 * services. Here each WSDL promoted service joins the composite before its bindings are built.
	 */
	public void generateServices(IMigrationContext context,
			Composite composite, Component component,
			org.eclipse.bpel.model.Process process, 
			List<IDefaultServiceBindingAttributes> defaultServiceBindingParams) {
		// services
		List componentServices = component.getServices();
		Iterator componentServicesIter = componentServices.iterator();
		while (componentServicesIter.hasNext()) {
			ComponentService componentService = (ComponentService) componentServicesIter
					.next();
			Interface intf = componentService.getInterface();
			if (intf instanceof Wsdl11Interface) {
				Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
				PortType portType = wsdl11Interface.getPortType();
				if (portType != null) {

					Definition definition = portType.getEnclosingDefinition();
					List services = getServices(definition, portType);
					// getServices never returns null, so only an empty result needs handling.
					if (services.size() == 0) {
						PromotedService promotedService = generateDefaultPromotedService(defaultServiceBindingParams, 
								portType, composite, component, componentService);
						composite.getServices().add(promotedService);
					} else {
						Iterator iter = services.iterator();
						while (iter.hasNext()) {
							Service service = (Service) iter.next();
							EList ports = service.getEPorts();
							if (ports.size() != 0) {
								// service->Port
								PromotedService promotedService = generatePromotedService(
										service.getQName(), portType,
										componentService);
								composite.getServices().add(promotedService);
								addServiceBinding(composite, promotedService, 
										component, componentService, portType, defaultServiceBindingParams, service, ports);
							}else{
								PromotedService promotedService = generateDefaultPromotedService(defaultServiceBindingParams, 
										portType, composite, component, componentService);
								composite.getServices().add(promotedService);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For each port whose binding uses portType, builds binding info from the WSDL and adds
	 * bindings through buildServiceBinding. Ports bound to another port type are skipped.
	 */
	private void addServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, PortType portType, List<IDefaultServiceBindingAttributes> defaultServiceBindingAttrsList,
			 Service service, EList ports) {
		
		Iterator itPorts = ports.iterator();
		while (itPorts.hasNext()) {
			Port port = (Port) itPorts.next();
			// The port's binding must be non-null here, because its port type is read directly.
			Binding binding = port.getEBinding();
			javax.wsdl.PortType bportType = binding.getPortType();
			if (bportType != null && bportType.equals(portType)) {
				
				IBindingInfo bindingInfo = buildBindingInfo(service, port, binding);
				
				String transportURI = bindingInfo.getTransportURI();
				// When default attributes are present, each entry adds its own binding. Example:
				// entries for SOAP/HTTP and SOAP/JMS on a port whose SOAP binding uses HTTP give
				// two bindings, one from the WSDL port and one default SOAP/JMS binding for the
				// same port.
				if (defaultServiceBindingAttrsList.size() != 0) {
					Iterator iter = defaultServiceBindingAttrsList.iterator();
					while (iter.hasNext()) {
						IDefaultServiceBindingAttributes defaultServiceBindingAttrs = (IDefaultServiceBindingAttributes) iter
								.next();
						String bindingType = defaultServiceBindingAttrs
								.getBindingType();
						// Messages supplies the labels for JMS, SOAP/JMS and SOAP/HTTP, and each
						// label is mapped to its binding type URI. A label that matches none is
						// passed on unchanged, and buildServiceBinding then adds nothing for it.
						if (bindingType.equals(Messages
								.getString("extensionBindingsLoader.jms.bindingtype.message")))
							bindingType = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";
						else if (bindingType
								.equals(Messages
										.getString("extensionBindingsLoader.soapJMS.bindingtype.message")))
							bindingType = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
						else if (bindingType
								.equals(Messages
										.getString("extensionBindingsLoader.soapHTTP.bindingtype.message")))
							bindingType = "http://schemas.xmlsoap.org/soap/http";
						buildServiceBinding(composite, promotedService, 
								component, componentService, service,
								port, binding, transportURI, bindingType,
								bindingInfo, defaultServiceBindingAttrs);
					}
				} else {
					// A null binding type and null attributes make buildServiceBinding decide from
					// the transport URI alone and name the HTTP connector after the port.
					buildServiceBinding(composite, promotedService, component,
							componentService, service, port,
							binding, transportURI, null, bindingInfo,
							null);
				}
			}
		}
	}

	/**
	 * Picks the binding to add. With a requested binding type: plain JMS goes to
	 * addDefaultJmsBinding; SOAP/HTTP uses the WSDL port when its transport is SOAP/HTTP and a
	 * synthesized default binding otherwise; SOAP/JMS uses the port only when its transport is the
	 * TIBCO SOAP/JMS namespace. With no binding type, a SOAP/HTTP transport adds an HTTP binding
	 * and either JMS URI adds a JMS binding; any other transport adds nothing.
	 */
	private void buildServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, 
			Service service, Port port, Binding binding,
			String transportURI, String bindingType,
			IBindingInfo bindingInfo,
			IDefaultServiceBindingAttributes defaultServiceBindingAttrs)  {
		if (bindingType != null) {
			if (bindingType.equals("http://www.tibco.com/namespaces/ws/2004/binding/JMS"))
				addDefaultJmsBinding(composite, promotedService, component,
						componentService, port);
			else if (bindingType
					.equals("http://schemas.xmlsoap.org/soap/http")) {
				if (transportURI != null
						&& transportURI
								.equals("http://schemas.xmlsoap.org/soap/http")) {
					addSoapOverHttpServiceBinding(componentService, port,
							binding, promotedService,
							defaultServiceBindingAttrs);
				} else {
					addDefaultSoapOverHttpBinding(composite, promotedService,
							component, componentService, port,
							defaultServiceBindingAttrs);
				}
			} else if (bindingType
					.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
				// Only the TIBCO SOAP/JMS namespace counts here. A port using the W3C SOAP/JMS URI
				// falls through to the default SOAP/JMS binding.
				if (transportURI != null
						&& transportURI
								.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
					addSoapOverJmsServiceBinding(composite, promotedService,
							component, service, port, binding,
							componentService, bindingInfo
									.getSoapOverJmsConfig());
				} else {
					addDefaultSoapOverJmsBinding(composite, promotedService,
							component, componentService, port);
				}
			}
		} else {
			if (transportURI != null) {
				if (transportURI.equals("http://schemas.xmlsoap.org/soap/http")) {
					addSoapOverHttpServiceBinding(componentService,
							port, binding, promotedService,
							defaultServiceBindingAttrs);
				} else if (transportURI
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
						|| transportURI
								.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
					addSoapOverJmsServiceBinding(composite,
							promotedService, component, service, port,
							binding, componentService, bindingInfo
									.getSoapOverJmsConfig());
				}
			}
		}
	}

	/**
	 * Adds a binding for one operation from a service configuration endpoint. buildBindingInfo
	 * sets the SOAP/HTTP transport only when the endpoint's configuration is a
	 * SoapEndpointConfiguration; otherwise the transport is null and nothing is added.
	 */
	private void addServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, Operation operation,
			ServiceConfiguration serviceConfiguration,
			EndpointBindingConfiguration endpointBindingConfiguration) {
		IBindingInfo bindingInfo = buildBindingInfo(
				serviceConfiguration, endpointBindingConfiguration);
		String transportURI = bindingInfo.getTransportURI();
		if (transportURI != null) {
			if (transportURI.equals("http://schemas.xmlsoap.org/soap/http")) {
				// The cast matches the condition under which buildBindingInfo set this transport.
				addSoapOverHttpServiceBinding(promotedService,
						componentService, operation, serviceConfiguration,
						(SoapEndpointConfiguration) endpointBindingConfiguration
								.getConfiguration(),
						null);
			} else if (transportURI
					.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
					|| transportURI
							.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
				addSoapOverJmsServiceBinding(promotedService,
						componentService, operation, serviceConfiguration,
						(SoapEndpointConfiguration) endpointBindingConfiguration,
						bindingInfo.getSoapOverJmsConfig());
			}
		}
	}
	/**
	 * Adds a binding for a single WSDL port, provided its binding uses portType. A SOAP/HTTP
	 * transport adds an HTTP binding whose connector name is "httpConnector" plus the port name;
	 * either JMS URI adds a SOAP/JMS binding; other transports add nothing.
	 */
	private void addServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, PortType portType, Service service, Port port) {
			Binding binding = port.getEBinding();
			javax.wsdl.PortType bportType = binding.getPortType();
			// Ports bound to another port type are skipped without adding anything.
			if(bportType != null && bportType.equals(portType)){
			IBindingInfo bindingInfo = buildBindingInfo(service, port, binding);
			
			String transportURI = bindingInfo.getTransportURI();
			if (transportURI != null) {
				if (transportURI.equals("http://schemas.xmlsoap.org/soap/http")) {
					addSoapOverHttpServiceBinding(componentService,
							port, binding, promotedService,
							null);
				} else if (transportURI
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
						|| transportURI
								.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
					addSoapOverJmsServiceBinding(composite,
							promotedService, component, service, port,
							binding, componentService, bindingInfo
									.getSoapOverJmsConfig());
				}
			}
		}
	}
	
	/**
	 * Creates a promoted service named after the port type's local part (for example "OrderPT")
	 * that promotes componentService and has the Virtualization binding. Each default attribute
	 * entry then adds one default binding, always with a null port so the default builders create
	 * the port themselves.
	 */
	public PromotedService generateDefaultPromotedService(
			List<IDefaultServiceBindingAttributes> defaultServiceBindingAttrsList,
			PortType portType, Composite composite, Component component,
			ComponentService componentService) {
		PromotedService promotedService = generatePromotedService(
				portType.getQName(), portType, componentService);
		// A null or empty list returns the service with only the Virtualization binding.
		if(defaultServiceBindingAttrsList == null || defaultServiceBindingAttrsList.size() == 0){
			return promotedService;
		}
		Iterator bindingTypesIter = defaultServiceBindingAttrsList.iterator();
		while (bindingTypesIter.hasNext()) {
			IDefaultServiceBindingAttributes defaultServiceBindingAttrs = (IDefaultServiceBindingAttributes) bindingTypesIter
					.next();
			String bindingType = defaultServiceBindingAttrs.getBindingType();
			if (bindingType.equals(Messages
					.getString("extensionBindingsLoader.jms.bindingtype.message")))
				bindingType = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";
			else if (bindingType
					.equals(Messages
							.getString("extensionBindingsLoader.soapJMS.bindingtype.message")))
				bindingType = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
			else if (bindingType
					.equals(Messages
							.getString("extensionBindingsLoader.soapHTTP.bindingtype.message")))
				bindingType = "http://schemas.xmlsoap.org/soap/http";
			// These comparisons use the mapped URIs, so the label mapping above must run first; an
			// unmapped label matches no branch.
			if (bindingType
					.equals("http://www.tibco.com/namespaces/ws/2004/binding/JMS"))
				addDefaultJmsBinding(composite, promotedService,
						component, componentService, null);

			else if (bindingType
					.equals("http://schemas.xmlsoap.org/soap/http"))
				addDefaultSoapOverHttpBinding(composite, promotedService,
						component, componentService, null,
						defaultServiceBindingAttrs);

			else if (bindingType
					.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS"))
				addDefaultSoapOverJmsBinding(composite, promotedService,
						component, componentService, null);
		}
		return promotedService;
	}
		private void addDefaultSoapOverHttpBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, Port port, IDefaultServiceBindingAttributes defaultServiceBindingAttrs) {
		BWComponentImplementation implementation = (BWComponentImplementation) component
				.getImplementation();
		org.eclipse.bpel.model.Process process = null;
		Service service = WSDLFactory.eINSTANCE.createService();
		service.setQName(new QName(composite.getTargetNamespace(), composite.getName() + "Service"));
		if(port == null){
			port = WSDLFactory.eINSTANCE.createPort();
			port.setName(composite.getName() + "Port");
		}
		SOAPAddress soapAddress = SOAPFactory.eINSTANCE.createSOAPAddress();
		Resource resource = process.eResource();		
		if (resource != null) {
			String locationURI = "http://localhost:80";
			URI resourceURI = resource.getURI();
			String[] segments = resourceURI.segments();
			if(segments != null && segments.length > 1){
				locationURI = new StringBuilder(locationURI).append("/").append(segments[1]).toString();
			}
			soapAddress.setLocationURI(new StringBuilder(locationURI).append("/").append(composite.getName()).append("/").append(service.getQName().getLocalPart()).append("/").append(port.getName()).append("/").toString());
		}
		
		port.getExtensibilityElements().add(soapAddress);
		org.eclipse.wst.wsdl.Binding binding = WSDLFactory.eINSTANCE
				.createBinding();
		SOAPBinding soapBinding = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
				.createSOAPBinding();
		soapBinding.setStyle("Document");
		soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
		binding.getExtensibilityElements().add(soapBinding);
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();

			List operations = portType.getOperations();
			Iterator iter = operations.iterator();
			while (iter.hasNext()) {
				Operation operation = (Operation) iter.next();
				BindingOperation bindingOperation = WSDLFactory.eINSTANCE
						.createBindingOperation();
				bindingOperation.setOperation(operation);
				SOAPOperation soapOperation = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
						.createSOAPOperation();
				soapOperation.setSoapActionURI(composite.getName());
				bindingOperation.addExtensibilityElement(soapOperation);
				binding.getBindingOperations().add(bindingOperation);
			}
		}

		addSoapOverHttpServiceBinding(componentService, port,
				binding, promotedService, defaultServiceBindingAttrs);
	}

	/**
	 * Creates WSDL parts for a default SOAP/JMS binding: a service "<composite>Service" in the
	 * composite's namespace, a port "<composite>Port" unless one is passed in, an empty SOAP
	 * address, and a document-style binding with one operation per port type operation. For
	 * composite "Orders" that gives service "OrdersService", port "OrdersPort" and a JMS binding
	 * named "OrdersPortSJMS".
	 */
	private void addDefaultSoapOverJmsBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, Port port) {
		Service service = WSDLFactory.eINSTANCE.createService();
		service.setQName(new QName(composite.getTargetNamespace(), composite.getName() + "Service"));
		if(port == null){
			port = WSDLFactory.eINSTANCE.createPort();
			port.setName(composite.getName() + "Port");
		}
		SOAPAddress soapAddress = SOAPFactory.eINSTANCE.createSOAPAddress();
		
		// When a real port is passed in, this empty SOAP address is appended to that port's own
		// extensibility elements.
		port.getExtensibilityElements().add(soapAddress);
		org.eclipse.wst.wsdl.Binding binding = WSDLFactory.eINSTANCE
				.createBinding();
		SOAPBinding soapBinding = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
				.createSOAPBinding();
		soapBinding.setStyle("Document");
		// The transport URI here is the SOAP/HTTP one, but addSoapOverJmsServiceBinding reads only
		// the style and operations of this binding.
		soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
		binding.getExtensibilityElements().add(soapBinding);
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();

			List operations = portType.getOperations();
			Iterator iter = operations.iterator();
			while (iter.hasNext()) {
				Operation operation = (Operation) iter.next();
				BindingOperation bindingOperation = WSDLFactory.eINSTANCE
						.createBindingOperation();
				bindingOperation.setOperation(operation);
				SOAPOperation soapOperation = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
						.createSOAPOperation();
				// Each binding operation's soapAction is the composite name, but
				// addSoapOverJmsServiceBinding later replaces every action with the operation
				// name.
				soapOperation.setSoapActionURI(composite.getName());
				bindingOperation.addExtensibilityElement(soapOperation);
				binding.getBindingOperations().add(bindingOperation);
			}
		}
		ISoapOverJmsConfig soapOverJMSConfig = null;

		addSoapOverJmsServiceBinding(composite, promotedService,
				component, service, port, binding,
				componentService, soapOverJMSConfig);
	}
	private void addDefaultJmsBinding(Composite composite,
			PromotedService promotedService, Component component,
			ComponentService componentService, Port port) {
		
		Service service = WSDLFactory.eINSTANCE.createService();
		service.setQName(new QName(composite.getTargetNamespace(), composite.getName() + "Service"));
		if(port == null){
			port = WSDLFactory.eINSTANCE.createPort();
			port.setName(composite.getName() + "Port");
		}
		SOAPAddress soapAddress = SOAPFactory.eINSTANCE.createSOAPAddress();
		
		port.getExtensibilityElements().add(soapAddress);
		org.eclipse.wst.wsdl.Binding binding = WSDLFactory.eINSTANCE
				.createBinding();
		SOAPBinding soapBinding = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
				.createSOAPBinding();
		soapBinding.setStyle("Document");
		soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
		binding.getExtensibilityElements().add(soapBinding);
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();

			List operations = portType.getOperations();
			Iterator iter = operations.iterator();
			while (iter.hasNext()) {
				Operation operation = (Operation) iter.next();
				BindingOperation bindingOperation = WSDLFactory.eINSTANCE
						.createBindingOperation();
				bindingOperation.setOperation(operation);
				SOAPOperation soapOperation = org.eclipse.wst.wsdl.binding.soap.SOAPFactory.eINSTANCE
						.createSOAPOperation();
				soapOperation.setSoapActionURI(composite.getName());
				bindingOperation.addExtensibilityElement(soapOperation);
				binding.getBindingOperations().add(bindingOperation);
			}
		}
		
		addJmsServiceBinding(composite,
				promotedService, component, service, port, binding,
				componentService, null);
	}

	/**
	 * Builds a promoted service with a new interface on portType and the given local name, with no
	 * bindings and no promotion; the caller adds the promotion.
	 */
	private PromotedService generateAMXService(QName serviceQName,
			PortType portType) {
		

		PromotedService promotedService = CompositeFactory.eINSTANCE
				.createPromotedService();
		Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();
		scaWsdl11Intf.setPortType(portType);
		promotedService.setInterface(scaWsdl11Intf);
		promotedService.setName(serviceQName.getLocalPart());

		return promotedService;
	}

	/**
	 * Builds a promoted service named after serviceQName's local part that promotes
	 * componentService. Its interface is a copy of the component service's interface, so the two
	 * can be changed separately. It carries a DefaultBinding named "Virtualization" and a binding
	 * adjunct with that name.
	 */
	private PromotedService generatePromotedService(QName serviceQName,
			PortType portType,
			ComponentService componentService) {

		PromotedService promotedService = CompositeFactory.eINSTANCE
				.createPromotedService();
		// After copying, the port type is set again from the original, so the copy points at the
		// same PortType object as the component service's interface.
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentService
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(((Wsdl11Interface) componentService
					.getInterface()).getPortType());
		}
		promotedService.setInterface(intf);
		promotedService.setName(serviceQName.getLocalPart());

		// The promotion links back to the component service; no promotion value is set here.
		promotedService.setPromotion(componentService);
		DefaultBinding defaultBinding = SCAExtensionsFactory.INSTANCE
				.createDefaultBinding();
		defaultBinding.setName("Virtualization");
		promotedService.getBindings().add(defaultBinding);
		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
				.createBindingAdjunct();
		// Adjuncts are matched to bindings by name, so the adjunct's binding name must equal the
		// binding's name.
		bindingAdjunct.setBindingName(defaultBinding.getName());
		promotedService.getBindingAdjuncts().add(bindingAdjunct);

		return promotedService;
	}

	/**
	 * Reuses the promoted service that CompositeModelBuilderUtils finds in the composite for an
	 * empty name. Otherwise it builds one set up like the QName variant.
	 */
	private PromotedService generatePromotedService(Composite composite,
			PortType portType, Component component,
			ComponentService componentService) {

		PromotedService promotedService = CompositeModelBuilderUtils
				.getPromotedService(composite, "");
		if (promotedService == null) {
			promotedService = CompositeFactory.eINSTANCE
					.createPromotedService();
			Interface intf = (Interface) EcoreUtil.copy((EObject) componentService
					.getInterface());
			if (intf instanceof Wsdl11Interface) {
				((Wsdl11Interface) intf)
						.setPortType(((Wsdl11Interface) componentService
								.getInterface()).getPortType());
			}
			promotedService.setInterface(intf);
			// The new service is named "<component>-<port type local part>", for example
			// "Order-OrderPT".
			promotedService.setName(component.getName() + "-"
					+ portType.getQName().getLocalPart());

			promotedService.setPromotion(componentService);
			DefaultBinding defaultBinding = SCAExtensionsFactory.INSTANCE
					.createDefaultBinding();
			defaultBinding.setName("Virtualization");
			promotedService.getBindings().add(defaultBinding);
			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
					.createBindingAdjunct();
			bindingAdjunct.setBindingName(defaultBinding.getName());
			promotedService.getBindingAdjuncts().add(bindingAdjunct);
		}
		return promotedService;
	}

	private HttpClientConfiguration createHttpClientConfiguration(Port port) {

		Binding binding = port.getBinding();

		List extensibilityElements = port.getExtensibilityElements();
		Iterator extensibilityElementsIter = extensibilityElements.iterator();
		while (extensibilityElementsIter.hasNext()) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElementsIter
					.next();
			if (extensibilityElement instanceof SOAPAddress) {
				SOAPAddress soapAddress = (SOAPAddress) extensibilityElement;
				soapAddress.getLocationURI();
				String portName = port.getName();
				if (portName != null) {
					portName.equals("");
				}
			}
		}

		// The configuration returned is the one created by createHttpClientConfiguration().
		HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

		return httpClientConfiguration;
	}

	/**
	 * Returns a new HttpClientConfiguration that holds one empty SubstitutionBinding.
	 */
	private HttpClientConfiguration createHttpClientConfiguration(
			EndpointBindingConfiguration endpointBindingConfig) {

		HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

		SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
				.createSubstitutionBinding();

		httpClientConfiguration.getSubstitutionBindings().add(
				substitutionBinding);

		return httpClientConfiguration;
	}

	private HttpClientConfiguration createHttpClientConfiguration() {
		HttpClientConfiguration httpClientConfiguration = HttpClientFactory.eINSTANCE
				.createHttpClientConfiguration();
		return httpClientConfiguration;
	}

	private JMSOutboundTransportConfiguration createJMSOutboundTransportConfiguration() {
		soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
		JMSOutboundTransportConfiguration outboundTransportConfiguration = bindingSOAPModelFactory
				.createJMSOutboundTransportConfiguration();
		return outboundTransportConfiguration;
	}

	/**
	 * Adds a SOAP 1.1 over JMS binding to the promoted service from a WSDL service, port and
	 * binding. It gets one operation configuration per binding operation and a binding adjunct
	 * with three required properties named from service and port. When the component service's
	 * interface is not WSDL, an empty SOAP binding is still added.
	 */
	private void addSoapOverJmsServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			Service service, Port port, Binding binding,
			ComponentService componentService, ISoapOverJmsConfig soapOverJmsConfig) {

		SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE
				.createSOAPServiceBinding();

		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();
			// "endpoint" is kept only when the port type is null; otherwise the port's name is
			// used, so "OrderPort" gives the binding name "OrderPortSJMS".
			String endpointName = "endpoint";
			if (portType != null) {
				endpointName = port.getName();
			}
			soapServiceBinding.setSoapVersion("1.1");
			soapServiceBinding.setTransportBindingType("JMS");
			// String.valueOf turns a null endpoint name into the text "null" in the binding name.
			soapServiceBinding.setName(new StringBuilder(String.valueOf(endpointName)).append(
					"SJMS").toString());
			soapServiceBinding.setPortTypeQName(portType.getQName());
			String soapStyle = CompositeModelBuilderUtils.getSOAPStyle(binding);

			BindingType defaultBindingType = soapaxis2Factory.eINSTANCE
					.createBindingType();
			// Only an "rpc" style (in any case) changes the binding type; any other or missing
			// style leaves the factory default.
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				defaultBindingType.setStyle("RPC");
			}
			soapServiceBinding.setBindingType(defaultBindingType);

			List bindingOperations = binding.getBindingOperations();
			for (int i = 0; i < bindingOperations.size(); i++) {
				BindingOperation bindingOperation = (BindingOperation) bindingOperations
						.get(i);
				Operation operation = bindingOperation.getEOperation(); // PortType
																		// wsdl
																		// operation

				SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(
						soapStyle, bindingOperation, operation);
				// The action taken from the soapAction is replaced here by the operation's name,
				// for example "submit".
				soapOperationConfiguration.setAction(operation.getName());
				soapServiceBinding.getOperationConfiguration().add(
						soapOperationConfiguration);
			}

			soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
			bindingSOAPModelFactory.createJMSInboundTransportConfiguration();
			bindingSOAPModelFactory.createJMSOutboundTransportConfiguration();
			
			Property property = null;
			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
					.createBindingAdjunct();
			bindingAdjunct.setBindingName(soapServiceBinding.getName());

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsInboundConnectionFactoryConfig");
			property
					.setType(JMSPackage.JMS_CONNECTION_FACTORY_CONFIGURATION_TYPE_QNAME);
			// Property values follow "<service><port>Service...". Service "OrderService" and port
			// "OrderPort" give "OrderServiceOrderPortServiceConf" for the inbound connection
			// factory configuration, "OrderServiceOrderPortServiceDestConf" for the inbound
			// destination and "OrderServiceOrderPortService" for the outbound connection factory.
			// All three must be supplied.
			property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName()
					.getLocalPart())).append(port.getName())
					.append("Service").append(
							"Conf").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsInboundDestinationConfig");
			property
					.setType(JMSPackage.JMS_DESTINATION_CONFIGURATION_TYPE_QNAME);
			property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName()
					.getLocalPart())).append(port.getName())
					.append("Service").append(
							"Dest").append(
							"Conf").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsOutboundConnectionFactory");
			property
					.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
			property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName()
					.getLocalPart())).append(port.getName()).append(
					"Service").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);
			
			promotedService.getBindingAdjuncts().add(bindingAdjunct);
		}
		promotedService.getBindings().add(soapServiceBinding);
	}

	/**
	 * Service-configuration form of the SOAP/JMS binding. The binding name is the endpoint's local
	 * name plus "SJMS", the style comes from the endpoint configuration, and property values start
	 * with the component service name.
	 */
	private void addSoapOverJmsServiceBinding(PromotedService promotedService,
			ComponentService componentService, Operation operation,
			ServiceConfiguration serviceConfiguration, 
			SoapEndpointConfiguration soapEndpointConfig, ISoapOverJmsConfig soapOverJmsConfig) {
		SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE
				.createSOAPServiceBinding();
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();
			String endpointName = soapEndpointConfig.getLocalName();
				
			soapServiceBinding.setSoapVersion("1.1");
			soapServiceBinding.setTransportBindingType("JMS");
			soapServiceBinding.setName(new StringBuilder(String.valueOf(endpointName)).append("SJMS").toString());
			soapServiceBinding.setPortTypeQName(portType.getQName());
			String soapStyle = soapEndpointConfig.getStyle();
			BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				defaultBindingType.setStyle("RPC");
			}
			soapServiceBinding.setBindingType(defaultBindingType);
			// Adds one operation configuration per entry of the endpoint's operation
			// configurations, each describing the single operation passed in, with its action set
			// to that operation's name.
			java.util.Iterator opcfgs = soapEndpointConfig.getOperationConfigurations();
			while(opcfgs.hasNext()){
			OperationConfiguration opcfg = (OperationConfiguration)opcfgs.next();
			
			SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(
					soapStyle, opcfg, operation);
			soapOperationConfiguration.setAction(operation.getName());
			soapServiceBinding.getOperationConfiguration().add(soapOperationConfiguration);
			}
			soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
			bindingSOAPModelFactory.createJMSInboundTransportConfiguration();
			bindingSOAPModelFactory.createJMSOutboundTransportConfiguration();

			Property property = null;
			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
					.createBindingAdjunct();
			bindingAdjunct.setBindingName(soapServiceBinding.getName());

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsInboundConnectionFactoryConfig");
			property
					.setType(JMSPackage.JMS_CONNECTION_FACTORY_CONFIGURATION_TYPE_QNAME);
			// Example: service "OrderSvc" and endpoint "ep1" give "OrderSvcep1ServiceConf",
			// "OrderSvcep1ServiceDestConf" and "OrderSvcep1Service", all required.
			property.setSimpleValue(new StringBuilder(String.valueOf(componentService
					.getName())).append(endpointName).append(
							"Service").append(
							"Conf").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsInboundDestinationConfig");
			property
					.setType(JMSPackage.JMS_DESTINATION_CONFIGURATION_TYPE_QNAME);
			property
					.setSimpleValue(new StringBuilder(String.valueOf(componentService.getName()))
							.append(endpointName).append(
									"Service").append(
									"Dest").append(
									"Conf").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);

			property = SCAExtensionsFactory.INSTANCE.createProperty();
			property.setName("JmsOutboundConnectionFactory");
			property
					.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
			property.setSimpleValue(new StringBuilder(String.valueOf(componentService
					.getName())).append(endpointName).append(
					"Service").toString());
			property.setMustSupply(true);
			bindingAdjunct.getProperties().add(property);
			

			promotedService.getBindingAdjuncts().add(bindingAdjunct);
		}
		promotedService.getBindings().add(soapServiceBinding);
	}

	private void addJmsServiceBinding(Composite composite,
			PromotedService promotedService, Component component,
			Service service, Port port, Binding binding,
			ComponentService componentService, ISoapOverJmsConfig soapOverJMSConfig) {
	}

	/**
	 * Adds a SOAP 1.1 over HTTP binding for a WSDL port. It gets one operation configuration per
	 * binding operation and an adjunct with the required string property
	 * HttpInboundConnectionConfig, which names the HTTP connector. An empty binding is still added
	 * when the interface is not WSDL.
	 */
	private void addSoapOverHttpServiceBinding(
			ComponentService componentService,
			org.eclipse.wst.wsdl.Port port,
			org.eclipse.wst.wsdl.Binding binding,
			PromotedService promotedService,
			IDefaultServiceBindingAttributes defaultServiceBindingAttrs) {

		SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE
				.createSOAPServiceBinding();
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();
			// As in the JMS variant, "endpoint" survives only for a null port type; port
			// "OrderPort" gives "OrderPortSHttp".
			String endpointName = "endpoint";
			if (portType != null) {
				endpointName = port.getName();
			}
			soapServiceBinding.setSoapVersion("1.1");
			soapServiceBinding.setTransportBindingType("HTTP");
			soapServiceBinding.setName(new StringBuilder(String.valueOf(endpointName)).append(
					"SHttp").toString());
			soapServiceBinding.setPortTypeQName(portType.getQName());
			String soapStyle = CompositeModelBuilderUtils.getSOAPStyle(binding);

			BindingType defaultBindingType = soapaxis2Factory.eINSTANCE
					.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc"))
				defaultBindingType.setStyle("RPC");
			soapServiceBinding.setBindingType(defaultBindingType);

			List bindingOperations = binding.getBindingOperations();
			for (int i = 0; i < bindingOperations.size(); i++) {
				BindingOperation bindingOperation = (BindingOperation) bindingOperations
						.get(i);
				Operation operation = bindingOperation.getEOperation(); // PortType
																		// wsdl
																		// operation

				SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(
						soapStyle, bindingOperation, operation);
				soapOperationConfiguration.setAction(operation.getName());
				soapServiceBinding.getOperationConfiguration().add(
						soapOperationConfiguration);

			}

			soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;

			HttpTransportConfiguration httpTransportConfiguration = bindingSOAPModelFactory
					.createHttpTransportConfiguration();
			List extensibilityElements = port.getExtensibilityElements();
			for (int i = 0; i < extensibilityElements.size(); i++) {
				ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElements
						.get(i);
				// Only the first SOAP address of the port is read. Its location passes through
				// CompositeModelBuilderUtils.getEndpointURI and then EMF URI.createURI.
				if (extensibilityElement instanceof SOAPAddress) {
					SOAPAddress soapAddress = (SOAPAddress) extensibilityElement;
					httpTransportConfiguration
					.setEndpointURI(URI.createURI(CompositeModelBuilderUtils.getEndpointURI(soapAddress.getLocationURI()), false).toString());
					break;
				}
			}

			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
					.createBindingAdjunct();
			bindingAdjunct.setBindingName(soapServiceBinding.getName());

			Property property = SCAExtensionsFactory.INSTANCE
					.createProperty();
			property.setName("HttpInboundConnectionConfig");
			property.setType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
			property.setMustSupply(true);
			// A non-empty connector name from SOAP/HTTP default attributes wins. Otherwise the
			// name is "httpConnector" plus the port name, for example "httpConnectorOrderPort".
			if(defaultServiceBindingAttrs != null && defaultServiceBindingAttrs instanceof ISoapOverHttpDefaultBindingAttributes){
				String httpConnectorName = ((ISoapOverHttpDefaultBindingAttributes)defaultServiceBindingAttrs).getHttpConnectorName();
				if(httpConnectorName != null && !httpConnectorName.equals("")){
					property.setSimpleValue(httpConnectorName);
				}else{
					property.setSimpleValue(new StringBuilder("httpConnector")
						.append(port.getName()).toString());
				}
			}else{
				property.setSimpleValue(new StringBuilder("httpConnector")
				.append(port.getName()).toString());
			}
			bindingAdjunct.getProperties().add(property);
			promotedService.getBindingAdjuncts().add(bindingAdjunct);
		}
		promotedService.getBindings().add(soapServiceBinding);
	}

	/**
	 * Service-configuration form of the SOAP/HTTP binding. It is named after the endpoint's local
	 * name plus "SHttp", takes its style from the endpoint, and gets one operation configuration
	 * per endpoint operation configuration, all for the single given operation.
	 */
	private void addSoapOverHttpServiceBinding(
			PromotedService promotedService, ComponentService componentService,
			Operation operation,
			ServiceConfiguration serviceConfiguration,
			SoapEndpointConfiguration soapEndpointConfig, IDefaultServiceBindingAttributes defaultServiceBindingAttrs) {

		SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE.createSOAPServiceBinding();
		String endpointName = soapEndpointConfig.getLocalName();
		
		Interface intf = componentService.getInterface();
		if (intf instanceof Wsdl11Interface) {
			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();
			soapServiceBinding.setSoapVersion("1.1");
			soapServiceBinding.setTransportBindingType("HTTP");
			soapServiceBinding.setName(new StringBuilder(String.valueOf(endpointName)).append("SHttp").toString());
			soapServiceBinding.setPortTypeQName(portType.getQName());
			String soapStyle = soapEndpointConfig.getStyle();
			BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				defaultBindingType.setStyle("RPC");
			}
			soapServiceBinding.setBindingType(defaultBindingType);
			
			Iterator opConfigs = soapEndpointConfig.getOperationConfigurations();
			while(opConfigs.hasNext()){
				OperationConfiguration opConfig = (OperationConfiguration) opConfigs.next();
				SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(soapStyle, opConfig, operation);
				soapOperationConfiguration.setAction(operation.getName());
				soapServiceBinding.getOperationConfiguration().add(soapOperationConfiguration);
			}
			soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
			
			TransportUri transUri = null;
			// A malformed endpoint URL leaves the transport configuration without an endpoint URI
			// instead of failing; otherwise only the URI's path is stored.
			try {
				transUri = soapEndpointConfig.getEndpointUri();
			} catch (MalformedURLException e) {
				transUri = null;
			}
			
			HttpTransportConfiguration httpTransCfg = bindingSOAPModelFactory
			.createHttpTransportConfiguration();
			if (transUri != null) {
				httpTransCfg.setEndpointURI(transUri.getPath());
			}
			

			soapServiceBinding.setInboundConfiguration(httpTransCfg);
			// The outbound side gets a separate copy, so inbound and outbound never share one
			// configuration object.
			soapServiceBinding.setOutboundConfiguration((TransportConfiguration)
					EcoreUtil.copy(httpTransCfg));

			BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
			bindingAdjunct.setBindingName(soapServiceBinding.getName());

			Property property = SCAExtensionsFactory.INSTANCE.createProperty();

			property.setName("HttpInboundConnectionConfig");
			property.setType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
			property.setMustSupply(true);
			
			// Same connector-name rule as the port variant, with the endpoint name in place of the
			// port name: endpoint "ep1" gives "httpConnectorep1".
			if(defaultServiceBindingAttrs != null && defaultServiceBindingAttrs instanceof ISoapOverHttpDefaultBindingAttributes){
				String httpConnectorName = ((ISoapOverHttpDefaultBindingAttributes)defaultServiceBindingAttrs).getHttpConnectorName();
				if(httpConnectorName != null && !httpConnectorName.equals("")){
					property.setSimpleValue(httpConnectorName);
				}else{
					property.setSimpleValue(new StringBuilder("httpConnector").append(endpointName).toString());
				}
			}else{
				property.setSimpleValue(new StringBuilder("httpConnector").append(endpointName).toString());
			}
			bindingAdjunct.getProperties().add(property);
			promotedService.getBindingAdjuncts().add(bindingAdjunct);
		}
		promotedService.getBindings().add(soapServiceBinding);
	}

	/**
	 * Adds composite references for a bare port type. With no WSDL service binding it, a plain
	 * reference named after referenceQName is added. Otherwise each port whose binding uses the
	 * port type gives a SOAP/HTTP or SOAP/JMS reference, chosen by transport.
	 */
	private void generateReferences(QName referenceQName, Composite composite,
			PortType portType) {
		Definition definition = portType.getEnclosingDefinition();
		List services = getServices(definition, portType);
		if (services.size() == 0) {
			PromotedReference promotedReference = generateAMXReference(
					referenceQName, portType);
			composite.getReferences().add(promotedReference);
		} else {
			Iterator iter = services.iterator();
			while (iter.hasNext()) {
				Service service = (Service) iter.next();
				EList ports = service.getEPorts();
				// A matching WSDL service without ports falls back to the plain reference named
				// after referenceQName.
				if (ports.size() != 0) {
					Iterator itPorts = ports.iterator();
					while (itPorts.hasNext()) {
						Port port = (Port) itPorts.next();
						
						
						Binding binding = port.getEBinding();
						javax.wsdl.PortType bportType = binding.getPortType();
						// Ports bound to another port type, or with a transport other than
						// SOAP/HTTP or SOAP/JMS, add nothing. The port's binding must be non-null.
						if (bportType != null && bportType.equals(portType)) {
							IBindingInfo bindingInfo = buildBindingInfo(service,
									port, binding);
							String transportURI = bindingInfo.getTransportURI();
							if (transportURI != null) {
								if (transportURI
										.equals("http://schemas.xmlsoap.org/soap/http")) {
									// HTTP references here are named "<service>-<port>" and
									// promote the service's local name, since no component
									// reference is involved.
									HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration(
											port);
									PromotedReference compositeReference = createSoapOverHttpCompositeReference(
											service, port, binding, portType, composite, httpClientConfiguration);
									
									composite.getReferences().add(compositeReference);
								} else if (transportURI
										.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
										|| transportURI
												.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
									PromotedReference compositeReference = createSoapOverJmsCompositeReference(
											service, port, binding,
											portType,  composite);
									composite.getReferences().add(
											compositeReference);
								}
							}
						}
					}
				} else {
					PromotedReference promotedReference = generateAMXReference(
							referenceQName, portType);
					composite.getReferences().add(promotedReference);
				}
			}
		}
	}

	/**
	 * Builds a plain reference with a new interface on portType and the given local name, with no
	 * bindings and no promotion.
	 */
	private PromotedReference generateAMXReference(QName referenceQName,
			PortType portType) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		Wsdl11Interface scaWsdl11Intf = SCAExtensionsFactory.INSTANCE
				.createWsdl11Interface();
		scaWsdl11Intf.setPortType(portType);
		promotedReference.setInterface(scaWsdl11Intf);
		promotedReference.setName(referenceQName.getLocalPart());
		return promotedReference;
	}

	/**
	 * Promotes each WSDL-typed component reference of a BPEL component. A reference wired by the
	 * implementation gets a plain promoted reference flagged the same way. Otherwise the WSDL
	 * services that bind the port type decide: none gives a plain reference, each matching port
	 * gives a SOAP/HTTP or SOAP/JMS reference, and a service without ports gives a plain
	 * reference.
	 */
	public void generateReferences(IMigrationContext context,
			Composite composite, Component component,
			org.eclipse.bpel.model.Process process) {
		// references with targets yet to be determined.
		List componentReferences = component.getReferences();
		Iterator componentReferenceIter = componentReferences.iterator();
		while (componentReferenceIter.hasNext()) {
			ComponentReference componentReference = (ComponentReference) componentReferenceIter
					.next();
			Interface intf = componentReference.getInterface();
			if (intf instanceof Wsdl11Interface) {
				Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
				PortType portType = wsdl11Interface.getPortType();
				if (portType != null) {
					ResourceUtils.encodeURI(portType);
					// A wired-by-implementation reference skips the WSDL lookup entirely.
					if (componentReference
							.isWiredByImpl()) {

						PromotedReference compositeReference = generatePromotedReference(
								wsdl11Interface.getPortType(), composite,
								component, componentReference);
						compositeReference.setWiredByImpl(true);
						composite.getReferences().add(compositeReference);
					} else {
						Definition definition = portType
								.getEnclosingDefinition();
						// The search starts at the port type's enclosing definition and follows
						// imports only when that definition has no services.
						List services = getServices(definition, portType);
						if (services == null || services.size() == 0) {
							PromotedReference compositeReference = generatePromotedReference(
									wsdl11Interface.getPortType(), composite,
									component, componentReference);
							composite.getReferences().add(compositeReference);
						} else {
							Iterator iter = services.iterator();
							while (iter.hasNext()) {
								Service service = (Service) iter.next();
								EList ports = service.getEPorts();
								if (ports.size() != 0) {
									Iterator itPorts = ports.iterator();
									while (itPorts.hasNext()) {
										Port port = (Port) itPorts.next();
										Binding binding = port.getEBinding();
										javax.wsdl.PortType bportType = binding
												.getPortType();
										if (bportType != null
												&& bportType.equals(portType)) {
											IBindingInfo bindingInfo = buildBindingInfo(
													service, port, binding);
											String transportURI = bindingInfo
													.getTransportURI();
											if (transportURI != null) {
												if (transportURI
														.equals("http://schemas.xmlsoap.org/soap/http")) {
													HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration(
															port);
													// The reference is named "<service>-<port>" (for
													// example "OrderService-OrderPort"), promotes
													// "component/reference" and becomes the component
													// reference's target.
													PromotedReference compositeReference = createCompositeReference(
															service, port,
															binding,
															wsdl11Interface
																	.getPortType(),
															composite,
															componentReference,
															httpClientConfiguration);
													
													composite.getReferences()
															.add(
																	compositeReference);
												} else if (transportURI
														.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
														|| transportURI
																.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
													JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration = createJMSOutboundTransportConfiguration();
													// Same naming, promotion and target rules as the
													// HTTP case, with a SOAP/JMS reference binding built
													// from the port.
													PromotedReference compositeReference = generatePromotedReference(
															service,
															port,
															binding,
															portType,
															composite,
															componentReference,
															jmsOutboundTransportConfiguration);
													composite.getReferences()
															.add(
																	compositeReference);
												}
											}
										}
									}
								} else {
									// A WSDL service without ports yields a plain reference named
									// after the component reference.
									PromotedReference compositeReference = generatePromotedReference(
											wsdl11Interface.getPortType(),
											composite, component,
											componentReference);
									composite.getReferences().add(
											compositeReference);

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Promotes the component references of a service-configuration component.
	 * Wired-by-implementation references, and references when the configuration has no partner
	 * bindings, get a plain promoted reference named after the component reference. A reference
	 * whose interface has no port type also gets one, with a null port type.
	 */
	public void generateReferences(IBw6MigrationContext context,
			Composite composite, Component component,
			ServiceConfiguration serviceConfig) {

		BWComponentImplementation implementation = (BWComponentImplementation) component
				.getImplementation();
		org.eclipse.bpel.model.Process process = null;
		// references with targets yet to be determined.
		List componentReferences = component.getReferences();
		Iterator componentReferenceIter = componentReferences.iterator();
		while (componentReferenceIter.hasNext()) {
			ComponentReference componentReference = (ComponentReference) componentReferenceIter
					.next();
			Interface intf = componentReference.getInterface();
			if (intf instanceof Wsdl11Interface) {
				Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
				PortType portType = wsdl11Interface.getPortType();
				if (portType != null) {
					ResourceUtils.encodeURI(portType);
					// Wired-by-implementation references do not consult partner bindings.
					if (componentReference
							.isWiredByImpl()) {

						PromotedReference compositeReference = generatePromotedReference(
								wsdl11Interface.getPortType(), composite,
								component, componentReference);
						compositeReference.setWiredByImpl(true);
						composite.getReferences().add(compositeReference);
					} else {
						Collection partners = serviceConfig
								.getPartnerBindings();
						Iterator piter = partners.iterator();
						// Reached only when the configuration has at least one partner binding.
						if (piter.hasNext()) {
							while (piter.hasNext()) {
								PartnerBindingConfiguration partner = (PartnerBindingConfiguration) piter
										.next();
								if ((Object) partner instanceof DefaultPartnerBindingConfiguration) {
									DefaultPartnerBindingConfiguration defaultPartnerBindingConfig = (DefaultPartnerBindingConfiguration) (Object) partner;
									DefaultPartner defaultPartner = (DefaultPartner) defaultPartnerBindingConfig
											.getPartner();
									WsPortType wsPortType = null;
									PortType partPortType = null;
									if (wsPortType != null) {
										partPortType = (PortType) CompositeModelBuilderUtils
												.getPortType(context, wsPortType);
										portType = (PortType) CompositeModelBuilderUtils
												.getPortType(context,
														wsPortType);
									}
									if (partPortType != null
											&& partPortType.equals(portType)) {
										String sourceFileName = defaultPartner
												.getSourceFileName();
										if (sourceFileName != null
												&& sourceFileName
														.contains(process
																.getName())) {
											PartnerConfiguration partnerConfiguration = defaultPartnerBindingConfig
													.getConfiguration();
											EndpointReference endpointReference = partnerConfiguration
													.getEndpointReference();
											IBindingInfo bindingInfo = buildBindingInfo(
													serviceConfig,
													endpointReference);
											String transportURI = bindingInfo
													.getTransportURI();
											if (transportURI != null) {
												if (transportURI
														.equals("http://schemas.xmlsoap.org/soap/http")) {
													HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration(
															endpointReference);
													PromotedReference compositeReference = generatePromotedReference(
															serviceConfig,
															endpointReference,
															wsdl11Interface
																	.getPortType(),
															composite,
															componentReference,
															httpClientConfiguration);
													
													composite.getReferences()
															.add(
																	compositeReference);
													compositeReference
															.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
																	.append("/")
																	.append(
																			componentReference
																					.getName())
																	.toString());
												} else if (transportURI
														.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")
														|| transportURI
																.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
													JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration = createJMSOutboundTransportConfiguration();
													PromotedReference compositeReference = generatePromotedReference(
															serviceConfig,
															endpointReference,
															portType,
															composite,
															componentReference,
															jmsOutboundTransportConfiguration);
													composite.getReferences()
															.add(
																	compositeReference);
													compositeReference
															.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
																	.append("/")
																	.append(
																			componentReference
																					.getName())
																	.toString());
												}
											} else {
												PromotedReference compositeReference = generatePromotedReference(
														serviceConfig,
														defaultPartner,
														partnerConfiguration,
														endpointReference,
														wsdl11Interface
																.getPortType(),
														composite,
														componentReference);
												composite.getReferences().add(
														compositeReference);
												compositeReference
														.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
																.append("/")
																.append(
																		componentReference
																				.getName())
																.toString());
											}
										}
									}
								}
							}
						} else {
							// No partner bindings at all: a plain reference named after the
							// component reference is added.
							PromotedReference compositeReference = generatePromotedReference(
									wsdl11Interface.getPortType(), composite,
									component, componentReference);
							composite.getReferences().add(compositeReference);
						}
					}
				} else {
					// A reference whose interface lacks a port type still gets a plain promoted
					// reference, with a null port type on its copied interface.
					PromotedReference compositeReference = generatePromotedReference(
							wsdl11Interface.getPortType(), composite,
							component, componentReference);
					composite.getReferences().add(compositeReference);
				}
			}
		}
	}

	private PromotedReference generatePromotedReference(
			ServiceConfiguration serviceConfig,
			EndpointReference endpointReference, PortType portType,
			Composite composite, ComponentReference componentReference,
			HttpClientConfiguration httpClientConfiguration) {
		return null;
	}

	/**
	 * Builds a promoted reference named after the partner's local name. It promotes
	 * "component/reference" and becomes the component reference's target, and its interface is a
	 * copy of the reference's with portType set.
	 */
	private PromotedReference generatePromotedReference(
			ServiceConfiguration serviceConfig, DefaultPartner defaultPartner,
			PartnerConfiguration partnerConfiguration,
			EndpointReference endpointReference, PortType portType,
			Composite composite, ComponentReference componentReference) {

		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		// defaultPartner.getName() must be non-null, because its local name is read.
		promotedReference.setName(defaultPartner.getName().getLocalName());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());

		// Setting the target to the promoted reference's name ties the component reference to it.
		componentReference.setTarget(promotedReference.getName());

		return promotedReference;
	}

	private PromotedReference generatePromotedReference(
			ServiceConfiguration serviceConfig,
			EndpointReference endpointReference, PortType portType,
			Composite composite, ComponentReference componentReference,
			JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration) {

		return null;
	}

	private HttpClientConfiguration createHttpClientConfiguration(
			EndpointReference endpointReference) {
		return null;
	}

	/**
	 * Creates a binding info for an endpoint reference; it is only marked as
	 * virtual.
	 * 
	 * @param serviceConfig
	 * @param endpointReference
	 * @return IBindingInfo
	 */
	private IBindingInfo buildBindingInfo(ServiceConfiguration serviceConfig,
			EndpointReference endpointReference) {
		IBindingInfo bindingInfo = new BindingInfo();
		bindingInfo.isVirtual(true);
		return bindingInfo;
	}

	/**
	 * Derives binding info from WSDL: the transport URI of the SOAPBinding elements on the binding
	 * (the last one wins), and a SOAP/JMS configuration filled from the service's attributes and
	 * then the port's. Without a service the JMS configuration stays empty. A binding with no
	 * SOAPBinding leaves the transport null, and callers add nothing for it.
	 */
	private IBindingInfo buildBindingInfo(Service service, Port port,
			Binding binding) {
		IBindingInfo bindingInfo = new BindingInfo();
		// Only SOAPBinding elements count; other extensibility elements on the binding are
		// ignored.
		List extensibilityElements = binding.getExtensibilityElements();
		Iterator extensibilityElementsIter = extensibilityElements.iterator();
		while (extensibilityElementsIter.hasNext()) {
			Object extensibilityElement = extensibilityElementsIter.next();
			if (extensibilityElement instanceof SOAPBinding) {
				SOAPBinding soapBinding = (SOAPBinding) extensibilityElement;
				bindingInfo.setTransportURI(soapBinding.getTransportURI());
			}
		}
		
 
		// The JMS configuration is created and attached for every binding, whatever its transport.
		ISoapOverJmsConfig soapOverJmsConfig = new SoapOverJmsConfig();
		if (service != null) {
			SharedResourceWriterUtils.extraceSoapOverJmsAttrs(service, soapOverJmsConfig);
			if (port != null)
				SharedResourceWriterUtils.extractSoapOverJmsAttrs(port, soapOverJmsConfig);
		}
		bindingInfo.setSoapOverJmsConfig(soapOverJmsConfig);		
		return bindingInfo;
	}

	private IBindingInfo buildBindingInfo(
			ServiceConfiguration serviceConfiguration,
			EndpointBindingConfiguration endpointBindingConfig) {
		// Only a DefaultEndpointBindingConfiguration whose configuration is a
		// SoapEndpointConfiguration gets a transport, and that transport is always SOAP/HTTP;
		// anything else leaves it null.
		IBindingInfo bindingInfo = new BindingInfo();

		if (endpointBindingConfig instanceof DefaultEndpointBindingConfiguration) {
			DefaultEndpointBindingConfiguration defaultEndpointConfig = (DefaultEndpointBindingConfiguration) endpointBindingConfig;
			EndpointConfiguration endpointConfig = defaultEndpointConfig
					.getConfiguration();
			if (endpointConfig instanceof SoapEndpointConfiguration) {
				bindingInfo
						.setTransportURI("http://schemas.xmlsoap.org/soap/http");
			}
		}
		return bindingInfo;
	}

	/**
	 * Builds one operation configuration from a WSDL binding operation: the name, soapAction and
	 * style, then message configurations for the input, the output and each fault. Each message
	 * configuration lists one body part per message part, in the order of the message's parts map.
	 */
	private SOAPOperationConfiguration buildSoapOperationConfig(
			String soapStyle, BindingOperation bindingOperation,
			Operation operation) {
		SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE
				.createSOAPOperationConfiguration();
		soapOperationConfiguration
				.setOperationName(bindingOperation.getEOperation().getName());

		List extensibilityElements = bindingOperation
				.getExtensibilityElements();
		Iterator eiter = extensibilityElements.iterator();
		while (eiter.hasNext()) {
			Object op = eiter.next();
			// When SOAPOperation elements exist, the last one sets the action, and its style
			// replaces the binding-level style even when it has none. So binding style "rpc" with
			// an operation element lacking a style ends without the RPC setting.
			if (op instanceof SOAPOperation) {
				SOAPOperation soapOperation = (SOAPOperation) op;
				soapOperationConfiguration.setAction(soapOperation
						.getSoapActionURI());
				soapStyle = soapOperation.getStyle();

			}
		}
		BindingType bindingType = soapaxis2Factory.eINSTANCE
				.createBindingType();
		if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
			bindingType.setStyle("RPC");
		}
		soapOperationConfiguration.setBindingType(bindingType);

		SOAPMessageConfiguration inputMessageConfiguration = soapaxis2Factory.eINSTANCE
				.createSOAPMessageConfiguration();
		// The input configuration keeps the default direction and is added only when the operation
		// has an input, whose message must then be non-null.
		Input input = operation.getInput();
		if (input != null) {
			Message message = input.getMessage();
			inputMessageConfiguration.setMessageQName(message.getQName());

			Map parts = message.getParts();
			Set names = parts.keySet();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				String partName = (String) iter.next();
				Part part = (Part) parts.get(partName);

				BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
						.createBodyPartConfiguration();
				partConfiguration
						.setPartName(part.getName());
				inputMessageConfiguration.getMessagePartConfigurations().add(
						partConfiguration);
			}
			soapOperationConfiguration.getMessageConfiguration().add(
					inputMessageConfiguration);
		}

		SOAPMessageConfiguration outputMessageConfiguration = soapaxis2Factory.eINSTANCE
				.createSOAPMessageConfiguration();
		// The output configuration is marked OUTPUT_LITERAL, but it is added only when an output
		// exists.
		outputMessageConfiguration
				.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
		Output output = operation.getOutput();
		if (output != null) {
			Message message = output.getMessage();
			outputMessageConfiguration.setMessageQName(message.getQName());
			Map parts = message.getParts();
			Set names = parts.keySet();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				String partName = (String) iter.next();
				Part part = (Part) parts.get(partName);

				BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
						.createBodyPartConfiguration();
				partConfiguration
						.setPartName(part.getName());
				outputMessageConfiguration.getMessagePartConfigurations().add(
						partConfiguration);
			}
			soapOperationConfiguration.getMessageConfiguration().add(
					outputMessageConfiguration);
		}

		// Every fault adds a configuration marked FAULT_LITERAL. The message QName and parts are
		// filled in only when the fault has a message.
		Map faults = operation.getFaults();
		Set faultKeys = faults.keySet();
		Iterator iter = faultKeys.iterator();
		while (iter.hasNext()) {
			String faultName = (String) iter.next();
			Fault fault = (Fault) faults.get(faultName);
			SOAPMessageConfiguration faultMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();
			faultMessageConfiguration
					.setMessageDirection(MessageDirection.FAULT_LITERAL);
			Message message = (Message) fault.getMessage();
			if (message != null) {
				faultMessageConfiguration.setMessageQName(message.getQName());
				Map parts = message.getParts();
				Set partKeys = parts.keySet();
				Iterator iterator = partKeys.iterator();
				while (iterator.hasNext()) {
					String partKey = (String) iterator.next();
					Part part = (Part) parts.get(partKey);
					BodyPartConfiguration faultMessagePartConfiguration = soapaxis2Factory.eINSTANCE
							.createBodyPartConfiguration();
					faultMessagePartConfiguration
							.setPartName(part.getName());
					faultMessageConfiguration.getMessagePartConfigurations()
							.add(faultMessagePartConfiguration);
				}
			}
			soapOperationConfiguration.getMessageConfiguration().add(
					faultMessageConfiguration);
		}

		return soapOperationConfiguration;
	}
	/**
	 * Same message layout as the binding-operation overload, but the name and style come only from
	 * the operation and the given style, and no action is set.
	 */
	private SOAPOperationConfiguration buildSoapOperationConfig(String soapStyle,
			SoapEndpointConfiguration soapEndpointConfiguration,
			Operation operation) {
			SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPOperationConfiguration();
			soapOperationConfiguration
					.setOperationName(operation.getName());
			
			BindingType bindingType = soapaxis2Factory.eINSTANCE
					.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				bindingType.setStyle("RPC");
			}
			soapOperationConfiguration.setBindingType(bindingType);

			SOAPMessageConfiguration inputMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();
			Input input = operation.getInput();
			if (input != null) {
				Message message = input.getMessage();
				inputMessageConfiguration.setMessageQName(message.getQName());

				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
							.createBodyPartConfiguration();
					partConfiguration
							.setPartName(part.getName());
					inputMessageConfiguration.getMessagePartConfigurations().add(
							partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						inputMessageConfiguration);
			}

			SOAPMessageConfiguration outputMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();
			outputMessageConfiguration
					.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
			Output output = operation.getOutput();
			if (output != null) {
				Message message = output.getMessage();
				outputMessageConfiguration.setMessageQName(message.getQName());
				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
							.createBodyPartConfiguration();
					partConfiguration
							.setPartName(part.getName());
					outputMessageConfiguration.getMessagePartConfigurations().add(
							partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						outputMessageConfiguration);
			}

			Map faults = operation.getFaults();
			Set faultKeys = faults.keySet();
			Iterator iter = faultKeys.iterator();
			while (iter.hasNext()) {
				String faultName = (String) iter.next();
				Fault fault = (Fault) faults.get(faultName);
				SOAPMessageConfiguration faultMessageConfiguration = soapaxis2Factory.eINSTANCE
						.createSOAPMessageConfiguration();
				faultMessageConfiguration
						.setMessageDirection(MessageDirection.FAULT_LITERAL);
				Message message = (Message) fault.getMessage();
				if (message != null) {
					faultMessageConfiguration.setMessageQName(message.getQName());
					Map parts = message.getParts();
					Set partKeys = parts.keySet();
					Iterator iterator = partKeys.iterator();
					while (iterator.hasNext()) {
						String partKey = (String) iterator.next();
						Part part = (Part) parts.get(partKey);
						BodyPartConfiguration faultMessagePartConfiguration = soapaxis2Factory.eINSTANCE
								.createBodyPartConfiguration();
						faultMessagePartConfiguration
								.setPartName(part.getName());
						faultMessageConfiguration.getMessagePartConfigurations()
								.add(faultMessagePartConfiguration);
					}
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						faultMessageConfiguration);
			}

			return soapOperationConfiguration;
			}
	/**
	 * Builds the operation configuration from the operation's name, its input, output and fault
	 * messages and the given style, with no action set; the layout matches the other overloads.
	 */
	private SOAPOperationConfiguration buildSoapOperationConfig(String soapStyle,
			OperationConfiguration opConfig,
			Operation operation) {
			SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPOperationConfiguration();
			soapOperationConfiguration
					.setOperationName(operation.getName());
			BindingType bindingType = soapaxis2Factory.eINSTANCE
					.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				bindingType.setStyle("RPC");
			}
			soapOperationConfiguration.setBindingType(bindingType);

			SOAPMessageConfiguration inputMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();
			Input input = operation.getInput();
			if (input != null) {
				Message message = input.getMessage();
				inputMessageConfiguration.setMessageQName(message.getQName());

				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
							.createBodyPartConfiguration();
					partConfiguration
							.setPartName(part.getName());
					inputMessageConfiguration.getMessagePartConfigurations().add(
							partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						inputMessageConfiguration);
			}

			SOAPMessageConfiguration outputMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();
			outputMessageConfiguration
					.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
			Output output = operation.getOutput();
			if (output != null) {
				Message message = output.getMessage();
				outputMessageConfiguration.setMessageQName(message.getQName());
				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE
							.createBodyPartConfiguration();
					partConfiguration
							.setPartName(part.getName());
					outputMessageConfiguration.getMessagePartConfigurations().add(
							partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						outputMessageConfiguration);
			}

			Map faults = operation.getFaults();
			Set faultKeys = faults.keySet();
			Iterator iter = faultKeys.iterator();
			while (iter.hasNext()) {
				String faultName = (String) iter.next();
				Fault fault = (Fault) faults.get(faultName);
				SOAPMessageConfiguration faultMessageConfiguration = soapaxis2Factory.eINSTANCE
						.createSOAPMessageConfiguration();
				faultMessageConfiguration
						.setMessageDirection(MessageDirection.FAULT_LITERAL);
				Message message = (Message) fault.getMessage();
				if (message != null) {
					faultMessageConfiguration.setMessageQName(message.getQName());
					Map parts = message.getParts();
					Set partKeys = parts.keySet();
					Iterator iterator = partKeys.iterator();
					while (iterator.hasNext()) {
						String partKey = (String) iterator.next();
						Part part = (Part) parts.get(partKey);
						BodyPartConfiguration faultMessagePartConfiguration = soapaxis2Factory.eINSTANCE
								.createBodyPartConfiguration();
						faultMessagePartConfiguration
								.setPartName(part.getName());
						faultMessageConfiguration.getMessagePartConfigurations()
								.add(faultMessagePartConfiguration);
					}
				}
				soapOperationConfiguration.getMessageConfiguration().add(
						faultMessageConfiguration);
			}

			return soapOperationConfiguration;
			}

	/**
	 * Adds a SOAP 1.1 over HTTP reference binding for a WSDL port to a promoted reference. The
	 * binding gets one operation configuration per binding operation and an adjunct with the
	 * required HttpOutboundConnectionConfig property, typed as an HTTP client configuration.
	 */
	private void addSoapOverHttpPartnerConfiguration(PortType portType,
			Service service, Port port, Binding binding,
			PromotedReference promotedReference,
			HttpClientConfiguration httpClientConfiguration) {


		SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		// portType must be non-null, since its QName is read below; the port's name then becomes
		// the endpoint name.
		String endpointName = "endpoint";
		if (portType != null) {
			endpointName = port.getName();
		}
		soapReferenceBinding.setSoapVersion("1.1");
		soapReferenceBinding.setTransportBindingType("HTTP");
		// Unlike service bindings there is no suffix here: port "OrderPort" gives the binding name
		// "OrderPort", and the port name is also recorded on the binding.
		soapReferenceBinding.setName(endpointName);
		soapReferenceBinding.setPortTypeQName(portType.getQName());
		soapReferenceBinding.setPortName(port.getName());
		String soapStyle = CompositeModelBuilderUtils.getSOAPStyle(binding);

		BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
		if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
			defaultBindingType.setStyle("RPC");
		}
		soapReferenceBinding.setBindingType(defaultBindingType);

		List bindingOperations = binding.getBindingOperations();
		for (int i = 0; i < bindingOperations.size(); i++) {
			BindingOperation bindingOperation = (BindingOperation) bindingOperations.get(i);
			Operation operation = bindingOperation.getEOperation(); // PortType wsdl operation

			SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(soapStyle, bindingOperation, operation);
			soapReferenceBinding.getOperationConfiguration().add(soapOperationConfiguration);
		}

		soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;

		HttpTransportConfiguration httpTransportConfiguration = bindingSOAPModelFactory.createHttpTransportConfiguration();
		List extensibilityElements = port.getExtensibilityElements();
		for (int i = 0; i < extensibilityElements.size(); i++) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElements.get(i);
			if (extensibilityElement instanceof SOAPAddress) {
				SOAPAddress soapAddress = (SOAPAddress) extensibilityElement;
				httpTransportConfiguration.setEndpointURI(URI.createURI(CompositeModelBuilderUtils.getEndpointURI(soapAddress.getLocationURI()), false).toString());
				break;
			}
		}

		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
				.createBindingAdjunct();
		// The adjunct's binding name matches the reference binding's name, which pairs them.
		bindingAdjunct.setBindingName(soapReferenceBinding.getName());
		
		Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("HttpOutboundConnectionConfig");
		property
				.setType(HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME);
		// The value joins service and port names: "OrderService" and "OrderPort" give
		// "OrderServiceOrderPort".
		property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName().getLocalPart())).append(port.getName()).toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);
		promotedReference.getBindingAdjuncts().add(bindingAdjunct);
		promotedReference.getBindings().add(soapReferenceBinding);
	}

	/**
	 * Service-configuration form of the HTTP reference binding. It is named after the local part
	 * of the endpoint's qualified name, takes its style from the endpoint, and gets one operation
	 * configuration per endpoint operation configuration, all for the same operation.
	 */
	private void addSoapOverHttpPartnerConfiguration(
			ServiceConfiguration serviceConfiguration,
			SoapEndpointConfiguration soapEndpointCfg, PortType portType,
			Operation operation, PromotedReference promotedReference,
			HttpClientConfiguration httpClientConfiguration) {

		SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		String endpointName = "endpoint";
		if (portType != null) {
			endpointName = soapEndpointCfg.getName().getLocalName();
		}

		soapReferenceBinding.setSoapVersion("1.1");
		soapReferenceBinding.setTransportBindingType("HTTP");
		soapReferenceBinding.setName(endpointName);
		soapReferenceBinding.setPortTypeQName(portType.getQName());
		String soapStyle = soapEndpointCfg.getStyle();

		BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
		if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
			defaultBindingType.setStyle("RPC");
		}
		soapReferenceBinding.setBindingType(defaultBindingType);
		java.util.Iterator iter = soapEndpointCfg.getOperationConfigurations();
		while (iter.hasNext()) {			
			OperationConfiguration configuration = (OperationConfiguration)iter.next();

			SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(
					soapStyle, soapEndpointCfg, operation);
			soapReferenceBinding.getOperationConfiguration().add(
					soapOperationConfiguration);
		}

		soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;

		HttpTransportConfiguration httpTransportConfiguration = bindingSOAPModelFactory.createHttpTransportConfiguration();
		// The endpoint URI's path passes through getEndpointURI. A malformed URL prints a stack
		// trace, and the rest of the binding is still built.
		try {
			httpTransportConfiguration.setEndpointURI(URI.createURI(CompositeModelBuilderUtils.getEndpointURI(soapEndpointCfg.getEndpointUri().getPath()), false).toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} 
		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE
				.createBindingAdjunct();
		bindingAdjunct.setBindingName(soapReferenceBinding.getName());
		
		Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("HttpOutboundConnectionConfig");
		property
				.setType(HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME);
		// The value joins the configuration's local name and the endpoint name: "OrderCfg" and
		// "ep1" give "OrderCfgep1".
		property.setSimpleValue(new StringBuilder(String.valueOf(serviceConfiguration.getName().getLocalName())).append(endpointName).toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);
		promotedReference.getBindingAdjuncts().add(bindingAdjunct);
		promotedReference.getBindings().add(soapReferenceBinding);
	}

	/**
	 * Adds a SOAP 1.1 over JMS reference binding for a WSDL port. It is named after the port
	 * ("endpoint" when the port is null), has one operation configuration per binding operation
	 * with literal encoding on every part, and gets an adjunct with three JMS properties.
	 */
	private void addSoapOverJmsPartnerConfiguration(PortType portType,
			Service service, Port port, Binding binding,
			PromotedReference promotedReference) {
		SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		String endpointName = "endpoint";
		if (port != null) {
			endpointName = port.getName();
		}
		soapReferenceBinding.setName(endpointName);
		soapReferenceBinding.setPortTypeQName(portType.getQName());

		soapReferenceBinding.setSoapVersion("1.1");
		soapReferenceBinding.setTransportBindingType("JMS");
		String soapStyle = CompositeModelBuilderUtils.getSOAPStyle(binding);

		soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
		bindingSOAPModelFactory.createJMSInboundTransportConfiguration();

		BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
		if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
			defaultBindingType.setStyle("RPC");
		}
		soapReferenceBinding.setBindingType(defaultBindingType);

		// Operation configurations are built inline. soapStyle is not reset for each operation, so
		// a style read from one operation's SOAPOperation element stays in force for a later
		// operation that has none.
		List bindingOperations = binding.getBindingOperations();
		for (int i = 0; i < bindingOperations.size(); i++) {
			BindingOperation bindingOperation = (BindingOperation) bindingOperations.get(i);
			//PortType wsdl operation
			Operation operation = bindingOperation.getEOperation(); 

			SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
			soapOperationConfiguration.setOperationName(bindingOperation.getEOperation().getName());

			List extensibilityElements = bindingOperation.getExtensibilityElements();
			Iterator eiter = extensibilityElements.iterator();
			while (eiter.hasNext()) {
				Object op = eiter.next();
				if (op instanceof SOAPOperation) {
					SOAPOperation soapOperation = (SOAPOperation) op;
					soapOperationConfiguration.setAction(soapOperation.getSoapActionURI());
					soapStyle = soapOperation.getStyle();
					// The action is marked as needed only for operations that carry a
					// SOAPOperation element.
					soapOperationConfiguration.setActionNeeded(true);
				}
			}
			BindingType bindingType = soapaxis2Factory.eINSTANCE.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				bindingType.setStyle("RPC");
			}
			soapOperationConfiguration.setBindingType(bindingType);

			SOAPMessageConfiguration inputMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
			Input input = operation.getInput();
			if (input != null) {
				Message message = input.getMessage();
				inputMessageConfiguration.setMessageQName(message.getQName());

				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
					partConfiguration.setPartName(part.getName());
					partConfiguration.setEncoding("literal");
					inputMessageConfiguration.getMessagePartConfigurations().add(partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(inputMessageConfiguration);
			}

			SOAPMessageConfiguration outputMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
			Output output = operation.getOutput();
			if (output != null) {
				Message message = output.getMessage();
				outputMessageConfiguration.setMessageQName(message.getQName());
				outputMessageConfiguration.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);
					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
					partConfiguration.setPartName(part.getName());
					partConfiguration.setEncoding("literal");
					outputMessageConfiguration.getMessagePartConfigurations().add(partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(outputMessageConfiguration);
			}

			Map faults = operation.getFaults();
			Set faultKeys = faults.keySet();
			Iterator iter = faultKeys.iterator();
			while (iter.hasNext()) {
				String faultName = (String) iter.next();
				Fault fault = (Fault) faults.get(faultName);
				SOAPMessageConfiguration faultMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
				// Each fault must have a message here, because its QName is read without a check.
				// Fault parts use SOAPMessagePartConfiguration, while input and output use
				// BodyPartConfiguration.
				Message message = (Message) fault.getMessage();
				faultMessageConfiguration.setMessageQName(message.getQName());
				faultMessageConfiguration.setMessageDirection(MessageDirection.FAULT_LITERAL);
				Map parts = message.getParts();
				Set partKeys = parts.keySet();
				Iterator iterator = partKeys.iterator();
				while (iterator.hasNext()) {
					String partKey = (String) iterator.next();
					Part part = (Part) parts.get(partKey);
					SOAPMessagePartConfiguration faultMessagePartConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessagePartConfiguration();
					faultMessagePartConfiguration.setPartName(part.getName());
					faultMessagePartConfiguration.setEncoding("literal");
					faultMessageConfiguration.getMessagePartConfigurations().add(faultMessagePartConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(faultMessageConfiguration);
			}

			soapReferenceBinding.getOperationConfiguration().add(soapOperationConfiguration);
		}

		soapReferenceBinding.setPortName(port.getName());
		List extensibilityElements = port.getExtensibilityElements();
		for (int i = 0; i < extensibilityElements.size(); i++) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElements.get(i);
			if (extensibilityElement instanceof SOAPAddress) {
				SOAPAddress soapAddress = (SOAPAddress) extensibilityElement;
				String locationURI = soapAddress.getLocationURI();
				StringTokenizer strtok = new StringTokenizer(locationURI, "?");
				while (strtok.hasMoreTokens()) {
					String token = strtok.nextToken();
					if (strtok.hasMoreTokens()) {
						if (token.indexOf(":") != -1) {
							token.substring(token.lastIndexOf(":") + 1);
						}
					} else {
						if (token.indexOf("=") != -1) {
							token.substring(token.lastIndexOf("=") + 1);
						}
					}
				}
			} else if (extensibilityElement instanceof UnknownExtensibilityElement) {
				UnknownExtensibilityElement unknownExtensibilityElement = (UnknownExtensibilityElement) extensibilityElement;
				Element element = unknownExtensibilityElement.getElement();
				String nodeName = element.getNodeName();
				String nodeNamespaceURI = element.getNamespaceURI();
				if (nodeName.endsWith("targetAddress") && nodeNamespaceURI.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
					element.getTextContent(); // target address endpoint.
				}
			}
		}

		JMSOutboundTransportConfiguration outboundTransportConfiguration = bindingSOAPModelFactory.createJMSOutboundTransportConfiguration();
		
		outboundTransportConfiguration.setPriority(JMSMessagePriority.FOUR);
		outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.NON_PERSISTENT);
		
		String deliveryMode = null;
		if (deliveryMode != null) {
			if (deliveryMode.equals("PERSISTENT")) {
				outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.PERSISTENT);
			} else if (deliveryMode.equals("NON_PERSISTENT")) {
				outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.NON_PERSISTENT);
			}
		}
		promotedReference.getBindings().add(soapReferenceBinding);

		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
		bindingAdjunct.setBindingName(soapReferenceBinding.getName());

		// JmsInboundDestination is left empty and is not marked as required. The other two
		// properties are required.
		Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("JmsInboundDestination");
		property.setType(JMSPackage.JMS_DESTINATION_TYPE_QNAME);
		property.setSimpleValue("");
		bindingAdjunct.getProperties().add(property);

		property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("JmsOutboundConnectionFactory");
		property.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		// The outbound values join service, port and "Reference": "OrderService" and "OrderPort"
		// give "OrderServiceOrderPortReference", and the destination adds "Dest", giving
		// "OrderServiceOrderPortReferenceDest".
		property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName()
				.getLocalPart())).append(port.getName()).append(
				"Reference").toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);

		property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("JmsOutboundDestination");
		property.setType(JMSPackage.JMS_DESTINATION_TYPE_QNAME);
		property.setSimpleValue(new StringBuilder(String.valueOf(service.getQName()
				.getLocalPart())).append(port.getName()).append(
				"Reference").append("Dest")
				.toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);
		promotedReference.getBindingAdjuncts().add(bindingAdjunct);

	}

	/**
	 * Service-configuration form of the JMS reference binding. It is named after the endpoint's
	 * local name and takes its style from the endpoint. It adds one operation configuration per
	 * endpoint operation configuration, each describing the single given operation with the action
	 * marked as needed and literal encoding on every part.
	 */
	private void addSoapOverJmsPartnerConfiguration(
			SoapEndpointConfiguration soapEndpointCfg,
			PortType portType,
			Operation operation,
			PromotedReference promotedReference) {
		SOAPReferenceBinding soapReferenceBinding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		String endpointName = "endpoint";
		if (soapEndpointCfg != null) {
			endpointName = soapEndpointCfg.getName().getLocalName();
		}
		soapReferenceBinding.setName(endpointName);
		soapReferenceBinding.setPortTypeQName(portType.getQName());
		soapReferenceBinding.setSoapVersion("1.1");
		soapReferenceBinding.setTransportBindingType("JMS");
		String soapStyle = soapEndpointCfg.getStyle();

		soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;
		bindingSOAPModelFactory.createJMSInboundTransportConfiguration();

		BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();
		if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
			defaultBindingType.setStyle("RPC");
		}
		soapReferenceBinding.setBindingType(defaultBindingType);

		Iterator oiter = soapEndpointCfg.getOperationConfigurations();
		while (oiter.hasNext()) {			
			OperationConfiguration configuration = (OperationConfiguration)oiter.next();

			SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
			soapOperationConfiguration.setOperationName(operation.getName());
			soapOperationConfiguration.setActionNeeded(true);

			BindingType bindingType = soapaxis2Factory.eINSTANCE.createBindingType();
			if (soapStyle != null && soapStyle.equalsIgnoreCase("rpc")) {
				bindingType.setStyle("RPC");
			}
			soapOperationConfiguration.setBindingType(bindingType);

			SOAPMessageConfiguration inputMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
			Input input = operation.getInput();
			if (input != null) {
				Message message = input.getMessage();
				inputMessageConfiguration.setMessageQName(message.getQName());

				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);

					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
					partConfiguration.setPartName(part.getName());
					partConfiguration.setEncoding("literal");
					inputMessageConfiguration.getMessagePartConfigurations().add(partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(inputMessageConfiguration);
			}

			SOAPMessageConfiguration outputMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
			Output output = operation.getOutput();
			if (output != null) {
				Message message = output.getMessage();
				outputMessageConfiguration.setMessageQName(message.getQName());
				outputMessageConfiguration.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
				Map parts = message.getParts();
				Set names = parts.keySet();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part part = (Part) parts.get(partName);
					BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
					partConfiguration.setPartName(part.getName());
					partConfiguration.setEncoding("literal");
					outputMessageConfiguration.getMessagePartConfigurations().add(partConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(outputMessageConfiguration);
			}

			Map faults = operation.getFaults();
			Set faultKeys = faults.keySet();
			Iterator iter = faultKeys.iterator();
			while (iter.hasNext()) {
				String faultName = (String) iter.next();
				Fault fault = (Fault) faults.get(faultName);
				SOAPMessageConfiguration faultMessageConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessageConfiguration();
				Message message = (Message) fault.getMessage();
				faultMessageConfiguration.setMessageQName(message.getQName());
				faultMessageConfiguration.setMessageDirection(MessageDirection.FAULT_LITERAL);
				Map parts = message.getParts();
				Set partKeys = parts.keySet();
				Iterator iterator = partKeys.iterator();
				while (iterator.hasNext()) {
					String partKey = (String) iterator.next();
					Part part = (Part) parts.get(partKey);
					SOAPMessagePartConfiguration faultMessagePartConfiguration = soapaxis2Factory.eINSTANCE.createSOAPMessagePartConfiguration();
					faultMessagePartConfiguration.setPartName(part.getName());
					faultMessagePartConfiguration.setEncoding("literal");
					faultMessageConfiguration.getMessagePartConfigurations().add(faultMessagePartConfiguration);
				}
				soapOperationConfiguration.getMessageConfiguration().add(faultMessageConfiguration);
			}

			soapReferenceBinding.getOperationConfiguration().add(soapOperationConfiguration);
		}

		JMSOutboundTransportConfiguration outboundTransportConfiguration = bindingSOAPModelFactory.createJMSOutboundTransportConfiguration();
		
		outboundTransportConfiguration.setPriority(JMSMessagePriority.FOUR);
		outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.NON_PERSISTENT);
		
		String deliveryMode = null;
		if (deliveryMode != null) {
			if (deliveryMode.equals("PERSISTENT")) {
				outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.PERSISTENT);
			} else if (deliveryMode.equals("NON_PERSISTENT")) {
				outboundTransportConfiguration.setDeliveryMode(JMSDeliveryMode.NON_PERSISTENT);
			}
		}
		promotedReference.getBindings().add(soapReferenceBinding);

		BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
		bindingAdjunct.setBindingName(soapReferenceBinding.getName());

		Property property = SCAExtensionsFactory.INSTANCE.createProperty();
		// Same adjunct layout as the port variant; here the values join the endpoint's local name,
		// its name and "Reference".
		property.setName("JmsInboundDestination");
		property.setType(JMSPackage.JMS_DESTINATION_TYPE_QNAME);
		property.setSimpleValue(""); 
		bindingAdjunct.getProperties().add(property);

		property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("JmsOutboundConnectionFactory");
		property.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		property.setSimpleValue(new StringBuilder(String.valueOf(soapEndpointCfg.getLocalName())).append(soapEndpointCfg.getName()) 
				.append("Reference").toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);

		property = SCAExtensionsFactory.INSTANCE.createProperty();
		property.setName("JmsOutboundDestination");
		property.setType(JMSPackage.JMS_DESTINATION_TYPE_QNAME);
		property.setSimpleValue(new StringBuilder(String.valueOf(soapEndpointCfg.getLocalName())).append(soapEndpointCfg.getName())
				.append("Reference").append("Dest")
				.toString());
		property.setMustSupply(true);
		bindingAdjunct.getProperties().add(property);
		promotedReference.getBindingAdjuncts().add(bindingAdjunct);

	}

	/**
	 * Builds a SOAP/HTTP promoted reference for a WSDL port. Its interface is copied from the
	 * component reference with portType set, and the SOAP binding and adjunct come from
	 * addSoapOverHttpPartnerConfiguration.
	 */
	private PromotedReference createCompositeReference(
			Service service,
			Port port,
			Binding binding,
			PortType portType,
			Composite composite, 
			ComponentReference componentReference,
			HttpClientConfiguration httpClientConfiguration) {

		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		
		// Named "<service>-<port>", for example "OrderService-OrderPort". It promotes
		// "component/reference", and the component reference then targets it by that name.
		promotedReference.setName(new StringBuilder(String.valueOf(service.getQName().getLocalPart())).append("-").append(port.getName()).toString());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());
		componentReference.setTarget(promotedReference.getName());
		addSoapOverHttpPartnerConfiguration(portType,
				service, port, binding, promotedReference, httpClientConfiguration);
		return promotedReference;
	}

	/**
	 * Builds the same reference as createCompositeReference does for the same arguments:
	 * "<service>-<port>" name, "component/reference" promotion, target set and a SOAP/HTTP binding
	 * from the port.
	 */
	private PromotedReference generatePromotedReference(Service service,
			Port port, Binding binding, PortType portType,
			Composite composite, ComponentReference componentReference, HttpClientConfiguration httpClientConfiguration) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		promotedReference.setName(new StringBuilder(String.valueOf(service.getQName().getLocalPart())).append("-").append(port.getName()).toString());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());
		componentReference.setTarget(promotedReference.getName());

		this.addSoapOverHttpPartnerConfiguration(portType,
				service, port, binding, promotedReference, httpClientConfiguration);

		return promotedReference;
	}

	/**
	 * Service-configuration form of the HTTP reference, with its SOAP/HTTP binding built from the
	 * endpoint configuration.
	 */
	private PromotedReference generatePromotedReference(
			ServiceConfiguration serviceConfiguration,
			EndpointBindingConfiguration endpointBindingConfig,
			PortType portType,
			Composite composite,
			ComponentReference componentReference,
			HttpClientConfiguration httpClientConfiguration) {

		PromotedReference promotedReference = CompositeFactory.eINSTANCE.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		// Named "<configuration local name>-<endpoint binding name>", for example "OrderCfg-ep1".
		promotedReference.setName(new StringBuilder(String.valueOf(serviceConfiguration.getName().getLocalName())).append("-").append(endpointBindingConfig.getName()).toString());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());

		componentReference.setTarget(promotedReference.getName());

		this.addSoapOverHttpPartnerConfiguration(serviceConfiguration, (SoapEndpointConfiguration)endpointBindingConfig, portType, null
				 	, promotedReference, httpClientConfiguration);
		
		return promotedReference;
	}

	/**
	 * Reference for a bare port type. It gets a fresh interface rather than a copy and the name
	 * "<service>-<port>".
	 */
	private PromotedReference createSoapOverHttpCompositeReference(
			Service service, Port port, Binding binding, PortType portType,
			Composite composite, HttpClientConfiguration httpClientConfiguration) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Wsdl11Interface intf = SCAExtensionsFactory.INSTANCE.createWsdl11Interface();
		intf.setPortType(portType);
		promotedReference.setInterface(intf);
		promotedReference.setName(new StringBuilder(String.valueOf(service.getQName().getLocalPart())).append("-").append(port.getName()).toString());
		// With no component reference involved, the promotion value is just the service's local
		// name.
		promotedReference.setPromotionsValue(service.getQName().getLocalPart());
		addSoapOverHttpPartnerConfiguration(portType, service, port, binding, promotedReference, httpClientConfiguration);
		return promotedReference;
		
	}

	/**
	 * Like the HTTP variant, but the reference is named after the service alone, for example
	 * "OrderService".
	 */
	private PromotedReference createSoapOverJmsCompositeReference(
			Service service, Port port, 
			Binding binding, PortType portType, Composite composite) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Wsdl11Interface intf = SCAExtensionsFactory.INSTANCE.createWsdl11Interface();
		intf.setPortType(portType);
		promotedReference.setInterface(intf);
		// Two matching ports of one service therefore yield two references with the same name.
		promotedReference.setName(service.getQName().getLocalPart());
		promotedReference.setPromotionsValue(service.getQName().getLocalPart());
		addSoapOverJmsPartnerConfiguration(portType, service, port, binding, promotedReference);

		return promotedReference;
		
	}

	/**
	 * @param portType
	 * @param composite
	 * @param component
	 * @param componentReference
	 * @return
	 */
	private PromotedReference generatePromotedReference(PortType portType,
			Composite composite, Component component,
			ComponentReference componentReference) {


		// Builds a plain promoted reference. Its interface is copied from the component reference
		// with portType set, it is named after the component reference, it promotes
		// "component/reference", and it becomes the reference's target. Used for
		// wired-by-implementation references and where no WSDL endpoint applies.
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		promotedReference.setName(componentReference.getName());
		componentReference.setTarget(promotedReference.getName());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());

		return promotedReference;
	}
	/**
	 * JMS counterpart of the port-based HTTP reference. It follows the same naming, promotion and
	 * target rules, and its binding comes from addSoapOverJmsPartnerConfiguration.
	 */
	private PromotedReference generatePromotedReference(Service service, Port port, 
			Binding binding, PortType portType,
			Composite composite, ComponentReference componentReference, JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		promotedReference.setName(new StringBuilder(String.valueOf(service.getQName().getLocalPart())).append("-").append(port.getName()).toString());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());
		componentReference.setTarget(promotedReference.getName());
		addSoapOverJmsPartnerConfiguration(portType, service, port, binding, promotedReference);

		return promotedReference;
	}
	
	/**
	 * Service-configuration JMS reference, named "<configuration local name>-<endpoint binding
	 * name>", with its binding built from the endpoint configuration.
	 */
	private PromotedReference generatePromotedReference(
			ServiceConfiguration serviceConfiguration,
			EndpointBindingConfiguration endpointBindingConfig,
			PortType portType,
			Composite composite,
			ComponentReference componentReference,
			JMSOutboundTransportConfiguration jmsOutboundTransportConfiguration) {
		PromotedReference promotedReference = CompositeFactory.eINSTANCE
				.createPromotedReference();
		promotedReference.setComposite(composite);
		Interface intf = (Interface) EcoreUtil.copy((EObject) componentReference
				.getInterface());
		if (intf instanceof Wsdl11Interface) {
			((Wsdl11Interface) intf).setPortType(portType);
		}
		promotedReference.setInterface(intf);
		promotedReference.setName(new StringBuilder(String.valueOf(serviceConfiguration.getName().getLocalName())).append("-").append(endpointBindingConfig.getName()).toString());
		promotedReference.setPromotionsValue(new StringBuilder(String.valueOf(componentReference.getComponent().getName()))
				.append("/").append(componentReference.getName()).toString());
		componentReference.setTarget(promotedReference.getName());
		addSoapOverJmsPartnerConfiguration(
				(SoapEndpointConfiguration)endpointBindingConfig,
				portType,
				null,
				promotedReference);

		return promotedReference;

	}

	/**
	 * @param process
	 * @return
	 */
	private String generateComponentName(org.eclipse.bpel.model.Process process) {

		// The component name is whatever Bw6ProcessBuilderUtils.getNiceNameForProcess returns for
		// the process name.
		String componentName = Bw6ProcessBuilderUtils
				.getNiceNameForProcess(process.getName());
		return componentName;
	}

	/**
	 * @param service
	 * @param port
	 * @return
	 */
	private String generateCompositeReferenceName(Service service, Port port) {
		// Joins the service's local name and the port name with no separator: "OrderService" and
		// "OrderPort" give "OrderServiceOrderPort".
		String compositeReferenceName = null;
		compositeReferenceName = new StringBuilder(String.valueOf(service.getQName()
				.getLocalPart())).append(port.getName()).toString();
		return compositeReferenceName;
	}
}
