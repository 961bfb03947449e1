/*
 * Turns a 5x service definition into a BW6 BPEL process and the SCA wiring that exposes it.
 * convert derives a service configuration, writes an empty process and hands off to
 * buildProcessForServiceConfig. That method builds a partner link per WSDL interface, one AMF
 * component whose promoted services get SOAP bindings over HTTP or JMS, and a pick whose onMessage
 * branches call the 5x subprocess through a call-process activity and reply through generated XSLT
 * bindings. A branch gets a fault handler when ServiceContextConverter reports a fault context for
 * it. State crossing method calls lives in flowList, the static opCount and the shared
 * ServiceContextConverter, whose contexts are cleared before each operation and read after
 * processEndPointBindings fills them.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.ContextDirection;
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
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.core.design.model.util.ProcessImportHelper;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.palette.bpel.design.reply.ReplyFaultSchema;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.palette.generalactivities.design.callprocess.BWCallProcessModelHelper;
import com.tibco.bw.service.binding.bwhttp.config.impl.DefaultBwHttpChannelType;
import com.tibco.bw.service.binding.bwhttp.config.impl.DefaultBwHttpPortConfiguration;
import com.tibco.bw.service.binding.jms.config.impl.DefaultJmsEndpointConfiguration;
import com.tibco.bw.service.binding.soap.config.SoapEndpointConfiguration;
import com.tibco.bw.service.binding.soap.config.SoapMessageConfiguration;
import com.tibco.bw.service.binding.soap.config.SoapOperationConfiguration;
import com.tibco.bw.service.binding.soap.config.factory.SoapEndpointConfigurationFactory;
import com.tibco.bw.service.binding.soap.config.impl.DefaultSoapHeaderBinding;
import com.tibco.bw.service.binding.soap.config.impl.DefaultSoapMessageConfiguration;
import com.tibco.bw.service.binding.soap.config.impl.SoapFaultMessageConfiguration;
import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.MessageConfiguration;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.service.config.impl.WsOperationDefinition;
import com.tibco.bw.service.config.impl.WsServiceInterface;
import com.tibco.bw.service.config.impltype.bwpd.impl.DefaultBwOperationImplConfig;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IServiceDefinitionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.CompositeModelBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.ImportRegistry;
import com.tibco.xml.nsutils.ImportRegistryEntry;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.soap.api.transport.TransportUri;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.FaultHandler;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Links;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

/**
 * opCount is static, so every instance shares one counter; both it and flowList are reset by
 * buildPick at the start of each pick, and convert reads flowList only after the whole build has
 * returned.
 */
public class ServiceDefinitionConverter implements IServiceDefinitionConverter {

	/**
	 * Replaced by a fresh list for every pick in buildPick. Fault flows from
	 * buildOnMessageFaultHandler join the same list, and convert hands the
	 * list held at the end to ensureUniqueActivityNames.
	 */
	private List<Flow> flowList;

	/**
	 * Resets the static opCount when a converter is created; because the field is static, this
	 * also resets the count seen by any other instance.
	 */
	public ServiceDefinitionConverter() {
		opCount = 0;
	}

	// Counts the catch-all replies built for the operations of the current pick
	private static int opCount = 0;
	/**
	 * Base names passed to NameGenerator.createActivityName for the two empty activities that
	 * bracket an operation's flow when that operation has an input context.
	 */
	protected static final String ONMESSAGE_START_ACTIVITY_NAME = "OnMessageStart";
	protected static final String ONMESSAGE_END_ACTIVITY_NAME = "OnMessageEnd";

	protected static final String XSLT_NS = "http://www.w3.org/1999/XSL/Transform";

	/**
	 * Returns the process even when no service configuration can be derived; in that case the
	 * caller gets the empty process written at creation, with no name, scope or pick.
	 */
	@Override
	public org.eclipse.bpel.model.Process convert(final IMigrationContext migrationContext, final String uri,
			final ServiceDefinition serviceDefinition) {
		// The configuration is derived through the repository agent; a null result skips every
		// build step below.
		ServiceConfiguration serviceConfig = Bw6MigratorUtils.createServiceConfig(migrationContext.getRepoAgent(),
				serviceDefinition);

		String processPath = MigrationUtils.getProcessPath(migrationContext, uri);
		// The empty process is created and written before the configuration check, so a process
		// resource exists for the URI whether or not anything is built into it.
		org.eclipse.bpel.model.Process process = Bw6ProcessBuilderUtils.createEmptyProcessAndWrite(migrationContext,
				processPath);

		if (serviceConfig != null) {
			String serviceName = serviceDefinition.getName();
			String serviceDefName = serviceDefinition.getDisplayName();
			// The label falls back from display name to name to the literal 'Service', so the
			// mangled-name map below receives a non-null label.
			if (serviceDefName == null) {
				serviceDefName = serviceDefinition.getName();
				if (serviceDefName == null) {
					serviceDefName = "Service"; // default name
				}
			}
			IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) migrationContext)
					.getProcessMigrationContext();
			Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
			// Records the NC-safe mangled form against the readable label so later stages can map
			// activity names back; buildPick does the same for the pick and for each operation.
			String activityMangledName = OutputBindingRunner.mangleActivityName(serviceDefName);
			activityNcNameToNameMap.put(activityMangledName, serviceDefName);

			// For a service named Orders the process becomes 'Service.Orders'; buildPick reuses
			// this exact string as the pick name.
			process.setName("Service." + serviceName);

			Documentation description = BPELFactory.eINSTANCE.createDocumentation();
			description.setValue(serviceConfig.getServiceDesc());

			process.setDocumentation(description);
			// The process target namespace is taken from the namespace part of the service
			// configuration's QName.
			process.setTargetNamespace(serviceConfig.getName().getNamespaceURI());
			ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(process);
			// The process info is fetched through BWProcessHelper and flagged not scalable before
			// any activity is built.
			info.setScalable(false);
			((IBw6MigrationContext) migrationContext).setActivityScope(process);
			((IBw6MigrationContext) migrationContext).setBw6Process(process);

			// Rewrites the 5x process path into its 6x location under the target project;
			// buildCallProcess later computes schema import locations relative to this path.
			processPath = Bw6ProcessBuilderUtils.get5xTo6xProcessPath(migrationContext, processPath,
					migrationContext.getTargetProjectDir());

			buildProcessForServiceConfig((IBw6MigrationContext) migrationContext, process, serviceDefinition,
					serviceConfig, processPath);

			// flowList now holds the operation flows and fault flows of the single pick built
			// above, and is passed so duplicate activity names across those flows get resolved.
			Bw6ProcessBuilderUtils.ensureUniqueActivityNames(flowList, new ArrayList<Flow>());
		}
		return process;
	}

	/**
	 * Build the process for process activity
	 */
	private void buildProcessForServiceConfig(final IBw6MigrationContext migrationContext,
			final org.eclipse.bpel.model.Process process, ServiceDefinition serviceDefinition,
			final ServiceConfiguration serviceConfig, String processPath) {
		// Create Scope
		String processName = MigrationUtils.getProcessName(process.getName());
		// Outer scope of the process; buildPick renames it after every operation it visits, so it
		// ends up carrying the mangled name of the last operation processed.
		Scope scope = BPELFactory.eINSTANCE.createScope();
		scope.setName(processName);

		process.setActivity(scope);

		// Get the collection of interfaces
		Collection interfaces = serviceConfig.getInterfaces();
		// First pass over the interfaces fills lookup tables keyed by interface local name;
		// interfaces that are not WsServiceInterface are skipped here.
		Iterator iter = interfaces.iterator();
		Map<String, PartnerLink> serviceIntfPlinkMap = new HashMap<String, PartnerLink>();
		Map<String, PortType> serviceIntfPortTypeMap = new HashMap<String, PortType>();
		Map<String, ServiceInterface> serviceIntfMap = new HashMap<String, ServiceInterface>();

		while (iter.hasNext()) {

			// Get each service interface
			ServiceInterface serviceInterface = (ServiceInterface) iter.next();

			// Check whether service interface is Wsdl11Interface
			if (serviceInterface instanceof WsServiceInterface) {
				serviceIntfMap.put(serviceInterface.getLocalName(), serviceInterface);
				WsServiceInterface wsServiceInterface = (WsServiceInterface) serviceInterface;

				// Get Port Type Model
				WsPortType wsServicePortType = wsServiceInterface.getPortType();
				// Stays null when the interface has no port type or the lookup throws; the partner
				// link is still built and recorded, so the partner link map has an entry for every
				// WSDL interface.
				PortType servicePortType = null;
				if (wsServicePortType != null) {
					try {
						servicePortType = (PortType) CompositeModelBuilderUtils.getPortType(migrationContext,
								wsServicePortType);
						// Maintain serviceintf->PortType map
						serviceIntfPortTypeMap.put(serviceInterface.getLocalName(), servicePortType);
					} catch (Exception ex) {
						// Only the message and cause are logged; the port type map then has no
						// entry for this interface, and buildPick reads null for it.
						migrationContext.getLogger().error(ex.getLocalizedMessage(), ex.getCause());
					}
				}

				// One partner link per WSDL interface, typed by the resolved port type when one
				// was found.
				PartnerLink partnerLink = Bw6ProcessBuilderUtils.buildPartnerLink(migrationContext, process,
						servicePortType);

				// Maintain serviceintf->plink map
				serviceIntfPlinkMap.put(wsServiceInterface.getLocalName(), partnerLink);
			}
		}

		// A single component serves all interfaces of the process; its name becomes the prefix of
		// every promotion value set in buildComponentService.
		Component component = buildComponent(migrationContext, process);

		// build promoted service for each partnerlink
		iter = interfaces.iterator();
		// Second pass binds each WSDL interface's promoted service, reusing the partner link from
		// the first pass; it runs only when component creation returned a component.
		while (component != null && iter.hasNext()) {
			ServiceInterface serviceInterface = (ServiceInterface) iter.next();
			// Check whether service interface is Wsdl11Interface
			if (serviceInterface instanceof WsServiceInterface) {
				WsServiceInterface wsServiceInterface = (WsServiceInterface) serviceInterface;
				PartnerLink partnerLink = serviceIntfPlinkMap.get(serviceInterface.getLocalName());
				buildComponentService(migrationContext, serviceDefinition, serviceConfig, wsServiceInterface, process,
						partnerLink, component.getName());
			}
		}
		// The pick is built from the partner link and port type maps filled in the first pass,
		// with the 6x process path used for relative schema imports.
		buildPick(migrationContext, serviceDefinition, serviceConfig, serviceIntfPlinkMap, serviceIntfPortTypeMap,
				process, scope, processPath, component.getName());
	}

	/**
	 * Builds the pick under the outer scope with one onMessage per operation of every interface.
	 * Per operation it creates the receive variable, an inner scope holding a flow, the
	 * call-process activity with its reply and link, optional input and output context wiring from
	 * ServiceContextConverter, and a fault handler when a fault context was found. The onMessage
	 * is added to the pick even when the call activity could not be built, in which case its flow
	 * holds no call, reply or link.
	 */
	private void buildPick(final IMigrationContext migrationContext, final ServiceDefinition serviceDefinition,
			final ServiceConfiguration serviceConfig, Map<String, PartnerLink> partnerLinkMap,
			Map<String, PortType> servicePortTypeMap, final org.eclipse.bpel.model.Process process, Scope scope,
			String processPath, String componentName) {

		// Create Pick
		Pick pick = BPELFactory.eINSTANCE.createPick();
		// Gives the pick an XPDL id, as is done for the call-process activity later.
		BWProcessBuilder.INSTANCE.createXpdlId(pick);
		scope.setActivity(pick);

		// Restarts the FaultDetails numbering of buildCatchAllDefaulReplyActivity for this pick:
		// the first catch-all uses 'FaultDetails', the next 'FaultDetails1', then 'FaultDetails2'.
		opCount = 0;

		flowList = new ArrayList<Flow>(); // all the flow which have any
											// child activities go into
											// this list

		// Set pick name
		String pickName = process.getName();
		// The pick name equals the process name, e.g. 'Service.Orders', and its mangled form is
		// registered the same way as the service label in convert.
		pick.setName(pickName);
		IProcessMigrationContext processMigrationContext = ((IBw6MigrationContext) migrationContext)
				.getProcessMigrationContext();
		Map<String, String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();
		String activityMangledName = OutputBindingRunner.mangleActivityName(pickName);
		activityNcNameToNameMap.put(activityMangledName, pickName);

		// Get the collection of interfaces
		Collection interfaces = serviceConfig.getInterfaces();
		Iterator iter = interfaces.iterator();

		// Check whether iter is null
		while (iter != null && iter.hasNext()) {

			// Initialize WsServiceInterface and service interface impl objects
			WsServiceInterface wsServiceInterface = null;
			PortType servicePortType = null;
			PartnerLink partnerLink = null;
			InterfaceImplConfig wsServiceInterfaceImpl = null;

			// Get service interfaces
			ServiceInterface serviceInterface = (ServiceInterface) iter.next();

			// Endpoint bindings of this interface, passed unchanged to processEndPointBindings for
			// every operation of the interface.
			Collection<?> eps = null;
			// Check whether service interface is Wsdl11Interface
			if (serviceInterface instanceof WsServiceInterface) {
				wsServiceInterface = (WsServiceInterface) serviceInterface;

				// Get endpoint bindings
				eps = serviceConfig.getEndpointBinding(wsServiceInterface);

				// Get service interface implementation from interface
				wsServiceInterfaceImpl = serviceConfig.getInterfaceImplementation(wsServiceInterface);

				// Get port type
				servicePortType = servicePortTypeMap.get(serviceInterface.getLocalName());

				// Get plnk
				partnerLink = partnerLinkMap.get(serviceInterface.getLocalName());
			}

			// Resolved once per interface; only the fault handler uses it, to type fault variables
			// whose message is absent on the in-memory operation.
			Definition resolvedDefinition = getResolvedServiceDefinition(migrationContext, wsServiceInterface,
					servicePortType);

			// To build onMessage activities for each operation
			pick.setCreateInstance(true);

			// Get operations
			for (Iterator operations = wsServiceInterface.getOperations(); operations.hasNext();) {

				// Get the operation implementation from interface
				OperationDefinition wsServiceOpDef = (OperationDefinition) operations.next();

				// All three contexts are cleared so one left by the previous operation cannot
				// trigger context wiring or a fault handler for this one.
				ServiceContextConverter.get().setInputContext(null);
				ServiceContextConverter.get().setOutputContext(null);
				ServiceContextConverter.get().setFaultContext(null);

				// Create OnMessage and set partnerLink and operation
				OnMessage onMessage = BPELFactory.eINSTANCE.createOnMessage();
				// All operations of the interface share one partner link.
				onMessage.setPartnerLink(partnerLink);

				Operation wsServiceOp = null;
				// The WSDL operation is looked up by name alone; without a port type it stays
				// null, so no receive or reply variable gets typed and the fault handler holds
				// only a catch-all.
				if (servicePortType != null) {
					wsServiceOp = (Operation) servicePortType.getOperation(wsServiceOpDef.getName(), null, null);
					onMessage.setOperation(wsServiceOp);
				}

				// The variable name is made unique in the process, e.g. 'getOrder' or a derived
				// variant when that is taken; the result is null when the operation or its input
				// is missing.
				Variable onMessageVariable = buildOnMessageVariable(wsServiceOpDef.getName(), process, wsServiceOp);
				onMessage.setVariable(onMessageVariable);

				String opDefNm = wsServiceOpDef.getName();
				String opDefNcNm = OutputBindingRunner.mangleActivityName(opDefNm);
				activityNcNameToNameMap.put(opDefNcNm, opDefNm);
				// The outer scope is renamed on each iteration, so only the last operation's name
				// survives on it.
				scope.setName(opDefNcNm);

				Scope scopeInternal = BPELFactory.eINSTANCE.createScope();
				// The inner scope gets the mangled operation name plus '1', e.g. 'getOrder1',
				// while the flow inside keeps the plain mangled name 'getOrder'.
				scopeInternal.setName(opDefNcNm + "1");

				// createFlow records the flow in flowList, so convert can check activity names
				// across all operation flows.
				Flow flow = Bw6ProcessBuilderUtils.createFlow(flowList);
				flow.setName(opDefNcNm);

				onMessage.setActivity(scopeInternal);
				scopeInternal.setActivity(flow);

				// Create and set Links
				Links links = BPELFactory.eINSTANCE.createLinks();
				flow.setLinks(links);
				// create call process for pick activity
				Activity activity = buildCallProcess(migrationContext, process, partnerLink, wsServiceInterfaceImpl,
						servicePortType, wsServiceOpDef, wsServiceOp, processPath, onMessageVariable);
				if (activity != null) {
					// May set the input, output and fault contexts for this operation from the
					// endpoint bindings; the checks below read them only after this call.
					ServiceContextConverter.get().processEndPointBindings(activity, process, flow,
							(IBw6MigrationContext) migrationContext, eps, wsServiceOpDef.getName());
					// With an input context the flow first gets the OnMessageStart and
					// OnMessageEnd empties, and buildInputContext then works on a flow that
					// already holds them.
					if (ServiceContextConverter.get().getInputContext() != null) {
						createOnMessageStartActivity(flow, process);
						createOnMessageEndActivity(flow, process);
						ServiceContextConverter.get().buildInputContext(serviceDefinition, onMessage, activity,
								process, servicePortType, partnerLink, flow, wsServiceOp,
								ServiceContextConverter.get().getInputContext(),
								(IBw6MigrationContext) migrationContext);
					}
					// The call activity is added after any start and end empties, so they precede
					// it in the flow's activity list.
					flow.getActivities().add(activity);

					// Build Reply
					Reply reply = buildReplyActivity(partnerLink, servicePortType, wsServiceOpDef.getName(),
							wsServiceOp);
					flow.getActivities().add(reply);

					// Build reply variable
					reply.setVariable(buildReplyVariable(wsServiceOpDef.getName() + "Reply", process, wsServiceOp));

					// Build the in binding for the reply
					try {
						// A failure here is logged and leaves the reply without an input binding;
						// the remaining operations are still converted.
						buildReplyActivityInputBinding(migrationContext, wsServiceOp, activity, reply, process,
								partnerLink, wsServiceInterfaceImpl, servicePortType, wsServiceOpDef, wsServiceOp);
					} catch (Exception e) {
						migrationContext.getLogger().error(e.getLocalizedMessage(), e);
					}

					// Without an output context the call activity links straight to the reply.
					if (ServiceContextConverter.get().getOutputContext() == null)
					{

						// Build links
						buildProcessOutputLink(activity, reply, links);
					} else {
						// The output context is read again after buildOutputContext; if it is null
						// by then, the direct link is created exactly as in the branch above.
						ServiceContextConverter.get().buildOutputContext(

								serviceDefinition, onMessage, servicePortType, activity, reply, partnerLink, process,
								flow, wsServiceOp, ServiceContextConverter.get().getOutputContext(),
								(IBw6MigrationContext) migrationContext);

						if (ServiceContextConverter.get().getOutputContext() == null)
						// Build links
						{
							buildProcessOutputLink(activity, reply, links);
						}
					}

				}

				// A fault handler is attached only when endpoint processing set a fault context;
				// the WSDL operation is passed twice, once as the reply operation and once as the
				// source of declared faults.
				if (ServiceContextConverter.get().getFaultContext() != null) {
					FaultHandler handler = buildOnMessageFaultHandler(migrationContext, serviceDefinition, onMessage,
							partnerLink, wsServiceInterfaceImpl, servicePortType, process, wsServiceOpDef, wsServiceOp,
							wsServiceOp, resolvedDefinition);
					scopeInternal.setFaultHandlers(handler);
				}
				// Added to the pick whether or not a call activity was built for this operation.
				pick.getMessages().add(onMessage);
			}
		}
	}

	/**
	 * Gets a freshly loaded WSDL definition for an interface. Without a stored location it reloads
	 * the resource behind the port type; with a location it resolves that location against the
	 * target project directory. The first Definition found in the resource is returned, with the
	 * port type's enclosing definition as fallback, and null when there is no interface.
	 */
	private Definition getResolvedServiceDefinition(final IMigrationContext migrationContext,
			WsServiceInterface wsServiceInterface, PortType servicePortType) {

		if (wsServiceInterface == null) {
			return null;
		}

		if (wsServiceInterface.getLocation() == null) {
			Resource resource = (servicePortType != null) ? servicePortType.eResource() : null;
			if (resource != null) {
				try {
					// Unloading before load discards the in-memory model, so the definition
					// returned reflects what is now on disk.
					resource.unload();
					resource.load(new HashMap());

					EList<EObject> contents = resource.getContents();
					for (EObject content : contents) {
						if (content instanceof Definition) {
							return (Definition) content;
						}
					}
				} catch (IOException e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);

				} catch (Exception e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);

				}
				// Reached when the reloaded resource holds no Definition or loading threw.
				return servicePortType.getEnclosingDefinition();
			}
		}

		// The location is appended to the target directory with no separator added, e.g.
		// '/work/Proj' and '/Service/Orders.wsdl' give '/work/Proj/Service/Orders.wsdl'.
		String definitionURIStr = new StringBuilder().append(migrationContext.getTargetProjectDir())
				.append(wsServiceInterface.getLocation()).toString();

		URI definitionURI = URI.createFileURI(definitionURIStr);
		ResourceSet resourceSet = migrationContext.getResourceSet();
		try {
			// getResource with demand-load on puts the file into the shared resource set if it is
			// not there yet; the unload and load then refresh its contents.
			Resource resource = resourceSet.getResource(definitionURI, true);
			if (resource != null) {
				resource.unload();
				resource.load(new HashMap());

				EList<EObject> contents = resource.getContents();
				for (EObject content : contents) {
					if (content instanceof Definition) {
						return (Definition) content;
					}
				}
			}
		} catch (Exception ex) {
			migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);

		}
		// Reached when resolution threw or the resource held no Definition.
		return (servicePortType != null) ? servicePortType.getEnclosingDefinition() : null;
	}

	/**
	 * Creates the OnMessageStart empty activity and adds it to the flow.
	 * 
	 * @param flow
	 * @param process
	 * @return the created activity
	 */
	public Activity createOnMessageStartActivity(final Flow flow, final org.eclipse.bpel.model.Process process) {
		Empty onMessageStart = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
		// NameGenerator derives a name not yet used in the process from the 'OnMessageStart' base.
		String activityName = NameGenerator.createActivityName(process, ONMESSAGE_START_ACTIVITY_NAME);
		onMessageStart.setName(activityName);
		// The tibex constructor attribute is set to 'onMessageStart'; the end activity gets
		// 'onMessageEnd' in the same way.
		BWProcessBuilder.INSTANCE.setTibexAttribute(onMessageStart, "tibex:constructor", "onMessageStart");
		flow.getActivities().add(onMessageStart);
		return onMessageStart;
	}

	/**
	 * Creates the OnMessageEnd empty activity and adds it to the flow.
	 * 
	 * @param flow
	 * @param process
	 * @return the created activity
	 */
	public Activity createOnMessageEndActivity(final Flow flow, final org.eclipse.bpel.model.Process process) {
		Empty onMessageEnd = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
		// Same steps as createOnMessageStartActivity, with the end base name.
		String activityName = NameGenerator.createActivityName(process, ONMESSAGE_END_ACTIVITY_NAME);
		onMessageEnd.setName(activityName);
		BWProcessBuilder.INSTANCE.setTibexAttribute(onMessageEnd, "tibex:constructor", "onMessageEnd");
		flow.getActivities().add(onMessageEnd);
		return onMessageEnd;
	}

	/**
	 * Build the process output link
	 * 
	 * @param activity
	 * @param reply
	 * @param links
	 */
	private void buildProcessOutputLink(final Activity activity, final Reply reply, final Links links) {
		// The link name joins both activity names, e.g. 'getOrderProcess' and 'getOrderResponse'
		// give 'getOrderProcess-to-getOrderResponse'.
		Link link = BPELFactory.eINSTANCE.createLink();

		// set the name
		link.setName(activity.getName() + "-to-" + reply.getName());
		links.getChildren().add(link);

		// set the source
		Sources sources = BPELFactory.eINSTANCE.createSources();
		Source source = BPELFactory.eINSTANCE.createSource();
		source.setLink(link);
		sources.getChildren().add(source);
		// setSources replaces any sources container already on the activity, so after this call
		// the new link is its only outgoing link.
		activity.setSources(sources);

		// set the target
		Targets targets = BPELFactory.eINSTANCE.createTargets();
		Target target = BPELFactory.eINSTANCE.createTarget();
		target.setLink(link);
		targets.getChildren().add(target);
		// The reply's targets container is likewise replaced, making the link its only incoming
		// link.
		reply.setTargets(targets);
	}

	/**
	 * Builds the call-process activity for one operation. It locates the 5x subprocess through the
	 * operation implementation, derives input and output schema namespaces and element names from
	 * the subprocess message types, adds ProcessInput and ProcessOutput variables and schema
	 * imports to the process, and generates design and runtime XSLT that map the onMessage
	 * variable into the subprocess input. Returns null when the operation has no implementation or
	 * process path, or when an exception is thrown before the activity is created.
	 */
	private ExtActivity buildCallProcess(IMigrationContext context, final org.eclipse.bpel.model.Process process,
			final PartnerLink partnerLink, final InterfaceImplConfig serviceIntfConfig, PortType pickPortType,
			OperationDefinition wsServiceOpDef, Operation wsServiceOp, String processPath1, Variable onMessageVariable) {

		ExtActivity bxExtActivity = null;
		try {
			CallProcess bw6callProcess = (CallProcess) new BWCallProcessModelHelper().createInstance();
			WsOperationDefinition wsOpDef = (WsOperationDefinition) wsServiceOpDef;
			WsOperation wsOp = wsOpDef.getOperation();
			// The implementation is looked up by the 5x operation's local name; none means the
			// operation has nothing to call.
			OperationImplConfig opImplConfig = serviceIntfConfig.getOperationImplementation(wsOp.getLocalName());
			if (opImplConfig == null) {
				return null;
			}

			String processPath = "";
			String processName = "";
			ProcessModel model = null;
			ProcessReport processReport = null;
			ProcessInterface subprocessInterface = null;
			// Only a DefaultBwOperationImplConfig carries the subprocess path; with another
			// implementation type the model and process name stay at their initial values.
			if (opImplConfig instanceof DefaultBwOperationImplConfig) {
				DefaultBwOperationImplConfig defaultOpImplConfig = (DefaultBwOperationImplConfig) opImplConfig;
				processPath = defaultOpImplConfig.getProcessDefinitionName();
				if (processPath == null) {
					return null;
				}
				// 5x subprocess should exist at this point.
				subprocessInterface = this.getSubprocessInterface(context, processPath);
				// getSubprocessInterface ran with the leading slash intact because it prefixes the
				// project name; Engine.getModel gets the path without it, e.g.
				// 'Processes/Sub.process'.
				if (processPath.startsWith("/")) {
					processPath = processPath.substring(1);
				}
				model = Engine.getModel(processPath);
				// The report is used only for its name, which seeds the generated schema paths
				// below.
				processReport = new ProcessReport(model, getClass().getClassLoader(), context.getRepoAgent(), 1, true);

				// The name the BW6 call-process configuration uses for the subprocess, also the
				// key into the subprocess schema map below.
				processName = Bw6ProcessBuilderUtils.toBw6RelativeProcessName((IBw6MigrationContext) context, model);
			}

			bw6callProcess.setSubProcessName(processName);

			// Check if input type and output type the same?
			boolean isInputTypeOutputTypeEqual = false;
			// When the migrated subprocess declares equal input and output, the primitive output
			// case reuses the input namespace and element name.
			if (subprocessInterface != null && subprocessInterface.getInput() != null
					&& subprocessInterface.getOutput() != null
					&& subprocessInterface.getInput().equals(subprocessInterface.getOutput())) {
				isInputTypeOutputTypeEqual = true;
			}

			String namespace = "";
			String elementName = "";
			String partName = "";
			// Only the last segment of the target directory, the project folder name, goes into
			// the generated primitive input schema path.
			String targetProjectDir = new File(context.getTargetProjectDir()).getName();
			// Default templates for element-typed parts copy the part element out of the onMessage
			// variable, e.g. design select '$getOrder/parameters/ns:OrderRequest' in template
			// 'getOrder-input'.
			String xsltDesign = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
					+ "    <xsl:param name=\"%s\"/>" + "<xsl:template name=\"%s-input\" match=\"/\">"
					+ "<xsl:copy-of select=\"$%s/%s/ns:%s\"/>" + "</xsl:template>" + "</xsl:stylesheet>";
			// The runtime form names its parameter '<op>.<part>', e.g. 'getOrder.parameters', and
			// copies it whole with select '$getOrder.parameters'.
			String xsltRuntime = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
					+ "    <xsl:param name=\"%s.%s\"/>" + "<xsl:template name=\"%s-input\" match=\"/\">"
					+ "<xsl:copy-of select=\"$%s.%s\"/>" + "</xsl:template>" + "</xsl:stylesheet>";

			// for primitives
			boolean isPrimitive = false;
			String operationName = wsServiceOp.getName();

			// The input message drives the mapping: its part count, its first part name, and
			// whether that part is typed by a type or by an element.
			TypeReference type = model.getInputType();
			WsMessage wsMessageIn = null;
			int msgPartCnt = 0;

			if (type != null) {
				wsMessageIn = type.getWsMessage(context.getRepoAgent(), model);
				if (wsMessageIn != null) {
					// With several parts the target element is the message itself, e.g. message
					// 'OrderMsg' wrapping parts 'id' and 'qty'; the multi-part XSLT below builds
					// that wrapper.
					msgPartCnt = WsdlUtils.countMessageParts(wsMessageIn);
					if (msgPartCnt > 1) {
						elementName = wsMessageIn.getLocalName();
					}
					Iterator<WsMessagePart> messageParts = wsMessageIn.getMessageParts();
					// Only the first part decides the namespace and whether the primitive
					// templates are used.
					if (messageParts.hasNext()) {
						WsMessagePart wmp = messageParts.next();
						partName = wmp.getName().localName;
						SmType smtype = wmp.getType();
						// A type-based part counts as primitive: the namespace becomes a generated
						// schema path '/<project>/<process>-Start-Input.xsd', where <process> is
						// the report name without extension, and the part name serves as element
						// name.
						if (smtype != null) {
							isPrimitive = true;
							namespace = "/" + targetProjectDir + "/"
									+ Bw6ProcessBuilderUtils.getProcessNameWithoutExt(processReport.getName())
									+ "-Start-Input.xsd";
							if (elementName == "") {
								elementName = wmp.getName().localName;
							}
							// for Primitives
							xsltDesign = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
									+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
									+ "    <xsl:param name=\"%s\"/>"
									+ "    <xsl:template name=\"%sProcessInput\" match=\"/\">" + "        <ns:%s>"
									+ "            <xsl:value-of select=\"$%s/%s\"/>" + "        </ns:%s>"
									+ "    </xsl:template>" + "</xsl:stylesheet>";
							// Primitive templates wrap the value in the part element: for part
							// 'qty' of 'getOrder' the design form yields '<ns:qty>' holding
							// value-of '$getOrder/qty' in template 'getOrderProcessInput', while
							// the runtime form reads parameter 'getOrder.qty' with select
							// '$getOrder.qty'.
							xsltRuntime = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
									+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
									+ "    <xsl:param name=\"%s.%s\"/>"
									+ "    <xsl:template name=\"%sProcessInput\" match=\"/\">" + "        <ns:%s>"
									+ "            <xsl:value-of select=\"$%s.%s\"/>" + "        </ns:%s>"
									+ "    </xsl:template>" + "</xsl:stylesheet>";
						} else {
							namespace = wmp.getElementName().getNamespaceURI();
							// Element-based part: the namespace comes from the part's element
							// QName, and so does the element name unless the multi-part rule
							// already set it.
							if (elementName == "") {
								elementName = wmp.getElementName().localName;
							}
						}
					}
				}
			}

			String namespaceOutput1 = "";
			String elementNameOutput1 = "";

			// The output side mirrors the input: only the first part of the output message is
			// examined.
			TypeReference typeoutput = model.getOutputType();
			if (typeoutput != null) {
				WsMessage wsMessageOut = typeoutput.getWsMessage(context.getRepoAgent(), model);
				if (wsMessageOut != null) {
					Iterator<WsMessagePart> messageParts = wsMessageOut.getMessageParts();
					if (messageParts.hasNext()) {
						WsMessagePart wmp = messageParts.next();
						SmType smtype = wmp.getType();
						if (smtype != null) {
							// Primitive output reuses the input names when the subprocess input
							// and output match, and otherwise looks for a schema already generated
							// for the 5x subprocess to avoid writing a new one.
							if (isInputTypeOutputTypeEqual) {
								namespaceOutput1 = namespace;
								elementNameOutput1 = elementName;
							} else {
								// try to get the output schema from existing 5x subprocess schema.
								// avoid creation of unnecessary xsd.
								if (context instanceof IBw6MigrationContext) {
									// The lookup chain is subprocess name, then 'Output', then the
									// 'ONLY_ONE_IN_MAP' entry, whose target namespace is taken
									// when present.
									Map<String, Map<String, Map<String, XSDElementDeclaration>>> subProc2XsdElemMap = ((IBw6MigrationContext) context)
											.getSubprocess2XsdElement();
									if (subProc2XsdElemMap != null && !subProc2XsdElemMap.isEmpty()) {
										Map<String, Map<String, XSDElementDeclaration>> xsdElemMap = subProc2XsdElemMap
												.get(processName);
										if (xsdElemMap != null && !xsdElemMap.isEmpty()) {
											Map<String, XSDElementDeclaration> mapElements = xsdElemMap.get("Output");
											if (mapElements != null && !mapElements.isEmpty()) {
												if (mapElements.get("ONLY_ONE_IN_MAP") != null) {
													XSDElementDeclaration xsdElement = mapElements
															.get("ONLY_ONE_IN_MAP");
													if (xsdElement != null) {
														namespaceOutput1 = xsdElement.getTargetNamespace();
													}
												}
											}
										}
									}
								}

								// Without a stored schema the namespace is the generated path
								// '/<process>-Start-Output.xsd', built from the same report name
								// as the input path.
								if (namespaceOutput1 == null || namespaceOutput1 == "") {
									namespaceOutput1 = "/"
											+ Bw6ProcessBuilderUtils
													.getProcessNameWithoutExt(processReport.getName())
											+ "-Start-Output.xsd";
								}
								// For a primitive output the element name is the part name.
								elementNameOutput1 = wmp.getName().localName;
							}
						} else {
							// Element-based output takes both namespace and element name from the
							// part's element QName.
							namespaceOutput1 = wmp.getElementName().getNamespaceURI();
							elementNameOutput1 = wmp.getElementName().localName;
						}
					}
				}
			}
			// Both imports use the XML Schema import type; their locations are filled in further
			// down only when a schema location can be found.
			Import processImportIn = BPELFactory.eINSTANCE.createImport();
			processImportIn.setNamespace(namespace);
			processImportIn.setImportType("http://www.w3.org/2001/XMLSchema");

			Import processImportOut = BPELFactory.eINSTANCE.createImport();
			processImportOut.setNamespace(namespaceOutput1);
			processImportOut.setImportType("http://www.w3.org/2001/XMLSchema");

			// Namespace to location maps of the WSDL and XSD resources copied from 5x.
			MigrationResources resources = context.getResourceFromVault(
					EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
					MigrationResources.class);

			// we will need to set the use location to true for all location based imports.
			ProcessImportHelper.setShouldUseLocation(processImportIn, true);

			ProcessImportHelper.setShouldUseLocation(processImportOut, true);

			INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);

			String nsPrefix = null;
			// Check if schema is already part of Namespace map
			if (nsMap.containsValue(namespace)) {
				for (Map.Entry<String, String> entry : nsMap.entrySet()) {
					if (entry.getValue().equals(namespace)) {
						nsPrefix = entry.getKey();
					}
				}
			} else {
				// Get the next number and as ns<number> as nsPrefix
				for (int i = 5; i < 15; i++) {
					if (!nsMap.containsKey("ns" + i)) {
						nsPrefix = "ns" + i;
						break;
					}
				}
			}

			// Starts as an empty schema so resolveElementDeclaration still returns a declaration
			// when no external schema matches; the XSD model returns an unresolved declaration
			// with no containing schema, which is what the getSchema check tests.
			XSDSchema schemares = XSDFactory.eINSTANCE.createXSDSchema();
			List<XSDSchema> schemas = context.getExternalSchemas(namespace);
			String schemaLoc = null;
			// If schemas are present get schemalocation from WSDL/XSD file
			if (schemas.size() != 0) {
				// The first external schema in which the element resolves supplies the location;
				// if none does, the empty schema's location is used.
				for (XSDSchema schema : schemas) {
					XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(namespace, elementName);
					if (xsdElement.getSchema() != null) {
						schemares = schema;
						break;
					}
				}
				schemaLoc = schemares.getSchemaLocation();
			} else {
				// With no external schema, a namespace listed as inlined in a WSDL takes its
				// location from the WSDL enclosing the pick port type.
				Map<String, Set<String>> map = resources.getWsdlInlineNamespace2Location();
				Set<String> set = map.get(namespace);

				boolean isFound = false;
				if (set != null && set.size() > 0) {
					isFound = true;
				}

				// otherwise the schema comes from the agent repository and schemaLoc stays null
				if (isFound) {
					// this is a inline schema from Wsdl
					schemaLoc = pickPortType.getEnclosingDefinition().getLocation();
				}
			}

			if (schemaLoc != null && !schemaLoc.isEmpty()) {
				// '*.xsd' is treated as a placeholder location: the first recorded location for
				// the namespace is taken, from the inline-WSDL map first and the schema map
				// second.
				if (schemaLoc.equals("*.xsd")) {
					Set<String> set = resources.getWsdlInlineNamespace2Location().get(namespace);
					if (set != null && set.size() > 0) {
						String schemaURI = set.iterator().next();
						// The platform scheme is stripped and the path decoded before it is made
						// relative to the 6x process path, so the import resolves from the process
						// file's folder.
						schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
						String relUri = FileUtils.getRelativePath(schemaURI, processPath1);
						processImportIn.setLocation(relUri);
					} else {
						Set<String> set2 = resources.getSchemaNamespace2Location().get(namespace);
						if (set2 != null && set2.size() > 0) {
							String schemaURI = set2.iterator().next();
							schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
							String relUri = FileUtils.getRelativePath(schemaURI, processPath1);
							processImportIn.setLocation(relUri);
						}
					}
				} else {
					// Any other location is made relative to the process path in the same way.
					schemaLoc = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaLoc));
					processImportIn.setLocation(FileUtils.getRelativePath(schemaLoc, processPath1));
				}
			}

			// Named '<op>ProcessInput', e.g. 'getOrderProcessInput', the same name the primitive
			// and multi-part templates give their xsl:template.
			Variable inputVariable = ServiceContextConverter.get().createVariable(process,
					schemares.resolveElementDeclaration(namespace, elementName), operationName + "ProcessInput");
			process.getVariables().getChildren().add(inputVariable);

			nsPrefix = null;
			// Check if schema is already part of Namespace map
			if (nsMap.containsValue(namespaceOutput1)) {
				for (Map.Entry<String, String> entry : nsMap.entrySet()) {
					if (entry.getValue().equals(namespaceOutput1)) {
						nsPrefix = entry.getKey();
					}
				}
			} else {
				// Get the next number and as ns<number> as nsPrefix
				for (int i = 5; i < 15; i++) {
					if (!nsMap.containsKey("ns" + i)) {
						nsPrefix = "ns" + i;
						break;
					}
				}
			}
			// The output schema and import location are resolved exactly as for the input, using
			// the output namespace and element name.
			XSDSchema schemaresOp = XSDFactory.eINSTANCE.createXSDSchema();
			List<XSDSchema> schemasOp = context.getExternalSchemas(namespaceOutput1);
			String schemaLocOp = null;
			if (schemasOp.size() != 0) {
				for (XSDSchema schema : schemasOp) {
					XSDElementDeclaration xsdElement = schema.resolveElementDeclaration(namespaceOutput1,
							elementNameOutput1);
					if (xsdElement.getSchema() != null) {
						schemaresOp = schema;
						break;
					}
				}
				schemaLocOp = schemaresOp.getSchemaLocation();
			} else {
				Map<String, Set<String>> map = resources.getWsdlInlineNamespace2Location();
				Set<String> set = map.get(namespaceOutput1);

				boolean isFound = false;
				if (set != null && set.size() > 0) {
					isFound = true;
				}

				// otherwise the schema comes from the agent repository and schemaLocOp stays null
				if (isFound) {
					// this is a inline schema from Wsdl
					schemaLocOp = pickPortType.getEnclosingDefinition().getLocation();
				}
			}

			if (schemaLocOp != null && !schemaLocOp.isEmpty()) {
				if (schemaLocOp.equals("*.xsd")) {
					Set<String> set = resources.getWsdlInlineNamespace2Location().get(namespaceOutput1);
					if (set != null && set.size() > 0) {
						String schemaURI = set.iterator().next();
						schemaLocOp = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
						String relUri = FileUtils.getRelativePath(schemaLocOp, processPath1);
						processImportOut.setLocation(relUri);
					} else {
						Set<String> set2 = resources.getSchemaNamespace2Location().get(namespaceOutput1);
						if (set2 != null && set2.size() > 0) {
							String schemaURI = set2.iterator().next();
							schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
							String relUri = FileUtils.getRelativePath(schemaURI, processPath1);
							processImportOut.setLocation(relUri);
						}
					}
				} else {
					schemaLocOp = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaLocOp));
					processImportOut.setLocation(FileUtils.getRelativePath(schemaLocOp, processPath1));
				}
			}

			// '<op>ProcessOutput', e.g. 'getOrderProcessOutput', follows the same pattern that
			// buildReplyActivityInputBinding uses for its XSLT parameter name.
			Variable outputVariable = ServiceContextConverter.get().createVariable(process,
					schemaresOp.resolveElementDeclaration(namespaceOutput1, elementNameOutput1),
					operationName + "ProcessOutput");
			process.getVariables().getChildren().add(outputVariable);
			// The input import is always added; the output import follows under the namespace
			// check.
			process.getImports().add(processImportIn);
			if (processImportIn.getNamespace() != processImportOut.getNamespace())
			{
				process.getImports().add(processImportOut);
			}

			// From here on the activity exists, so an exception in the steps below returns it
			// without an input binding.
			bxExtActivity = ExtensionsFactory.eINSTANCE.createExtActivity();
			BWProcessBuilder.INSTANCE.createXpdlId(bxExtActivity);

			// Type identifier of the call-process activity; its configuration is the CallProcess
			// model created at the start.
			bxExtActivity.setType("bw.generalactivities.callprocess");
			bxExtActivity.setConfig(bw6callProcess);

			// Named '<op>Process', e.g. 'getOrderProcess', the source name buildProcessOutputLink
			// puts into the link name.
			bxExtActivity.setName(wsServiceOp.getName() + "Process");
			bxExtActivity.setInputVariable(inputVariable.getName());
			bxExtActivity.setOutputVariable(outputVariable.getName());

			String finalXsltDesign = "";
			String finalXsltRuntime = "";
			// Multi-part input: a wrapper element named after the message holds one child per
			// part, each filled from '$<op>/<part>'; the design and runtime headers are the same
			// text with the same arguments, so both bindings end up identical.
			if (msgPartCnt > 1) {
				String xsltDesignHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
						+ "    <xsl:param name=\"%s\"/>"
						+ "    <xsl:template name=\"%sProcessInput\" match=\"/\">" + "  <ns:%s> ";
				xsltDesignHeader = String.format(xsltDesignHeader, namespace, operationName, operationName,
						wsMessageIn.getLocalName());

				String xsltRuntimeHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:ns=\"%s\" version=\"1.0\">"
						+ "    <xsl:param name=\"%s\"/>"
						+ "    <xsl:template name=\"%sProcessInput\" match=\"/\">" + "  <ns:%s> ";
				// The runtime header declares the operation name as its parameter, such as
				// "getOrder", matching the variable the part body selects.
				xsltRuntimeHeader = String.format(xsltRuntimeHeader, namespace, operationName,
						operationName, wsMessageIn.getLocalName());

				StringBuilder sb = new StringBuilder();
				Iterator<WsMessagePart> messageParts = wsMessageIn.getMessageParts();
				// For message 'OrderMsg' with parts 'id' and 'qty' the body becomes '<id>' holding
				// value-of '$getOrder/id', then '<qty>' holding value-of '$getOrder/qty', closed
				// by '</ns:OrderMsg>'.
				while (messageParts.hasNext()) {
					WsMessagePart wmp = messageParts.next();
					partName = wmp.getName().localName;
					sb.append("  ").append("<" + partName + ">");
					sb.append("  ").append("<xsl:value-of select=\"$" + operationName + '/' + partName + "\"/>");
					sb.append("  ").append("</" + partName + ">");
					sb.append("  ");
				}
				sb.append("</ns:" + wsMessageIn.getLocalName() + ">  ");

				String xsltEnd = "</xsl:template>" + "</xsl:stylesheet>";
				finalXsltDesign = xsltDesignHeader + sb.toString() + xsltEnd;
				finalXsltRuntime = xsltRuntimeHeader + sb.toString() + xsltEnd;
			} else if (isPrimitive) {
				// Primitive single part: the argument lists fill the primitive template
				// placeholders in order, as traced where those templates are assigned.
				finalXsltDesign = String.format(xsltDesign, namespace, operationName, operationName, partName,
						operationName, partName, partName);
				finalXsltRuntime = String.format(xsltRuntime, namespace, operationName, partName, operationName,
						partName, operationName, partName, partName);
			} else {
				// Element part: the onMessage variable name is the source, so a uniquified
				// variable name flows into both select expressions.
				finalXsltDesign = String.format(xsltDesign, namespace, operationName, operationName,
						onMessageVariable.getName(), partName, elementName);
				finalXsltRuntime = String.format(xsltRuntime, namespace, operationName, partName, operationName,
						onMessageVariable.getName(), partName);
			}

			// Stores the design and runtime stylesheets together as the activity's input binding.
			BWProcessBuilder.INSTANCE.setInputDataBinding(bxExtActivity, finalXsltDesign, finalXsltRuntime);
		} catch (Exception e) {
			// Failures are printed, and the method returns whatever activity was built so far,
			// null when the failure came before the activity was created.
			e.printStackTrace();

		}
		return bxExtActivity;
	}

	/**
	 * Finds the interface of the already migrated subprocess. The project name is the last '/'
	 * segment of the target directory made NC-compliant, and '.process' in the 5x path becomes
	 * '.bwp', e.g. '/Processes/Sub.process' in project 'Proj' gives platform URI
	 * '/Proj/Processes/Sub.bwp'. Returns null when the resource is not in the resource set or
	 * holds no process.
	 */
	private ProcessInterface getSubprocessInterface(final IMigrationContext migrationContext, final String processPath) {
		String targetProjectPath = migrationContext.getTargetProjectDir();
		// With no '/' in the directory string, lastIndexOf gives -1 and the whole string is used
		// as project name.
		String projectName = targetProjectPath.substring(targetProjectPath.lastIndexOf("/") + 1);
		projectName = NCNameUtils.makeNCName(projectName);
		URI subprocessURI = URI.createPlatformResourceURI(
				"/" + projectName + processPath.replace(".process", ".bwp"), true);

		ResourceSet resourceSet = migrationContext.getResourceSet();
		// Demand-load is off, so only a resource already present in the shared set is found;
		// nothing is read from disk here.
		Resource resource = resourceSet.getResource(subprocessURI, false);
		org.eclipse.bpel.model.Process subProcess = null;
		if (resource != null) {
			EList<EObject> contents = resource.getContents();
			if (contents.size() > 0) {
				// The first root content is taken as the VirtualRoot that wraps the process.
				VirtualRoot virtualRoot = (VirtualRoot) resource.getContents().get(0);
				subProcess = virtualRoot.getProcess();
			}
			if (subProcess == null) {
				return null;
			}
			ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(subProcess);
			return pInterface;
		}

		return null;
	}

	/**
	 * Creates the receive variable typed with the operation's input message. The requested name is
	 * first made unique in the process, then checked for existence; null is returned when the
	 * operation or its input is missing.
	 */
	private Variable buildOnMessageVariable(String variableName, final org.eclipse.bpel.model.Process process,
			Operation operation) {
		Variable variable = null;
		String uniqueVariableName = NameGenerator.getUniqueVariableName(process, variableName, true, true);
		if (!Bw6ProcessBuilderUtils.variableExists(process, uniqueVariableName)) {
			if (operation != null) {
				Input input = operation.getInput();
				if (input != null) {
					variable = BWProcessBuilder.INSTANCE.createVariable(process, uniqueVariableName, true);
					variable.setMessageType(input.getMessage());
					Variables variables = process.getVariables();
					// The variables container is created on demand when the process has none yet.
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();

						process.setVariables(variables);
					}
					variables.getChildren().add(variable);
				}
			}
		}
		return variable;
	}

	/**
	 * Builds the fault handler of one onMessage scope: a catch per declared WSDL fault, each with
	 * its own reply, typed fault variable, XSLT binding and fault flow passed to
	 * buildFaultContext, plus a catch-all that replies with an undeclared-fault message. Without
	 * an operation only the catch-all is built.
	 */
	private FaultHandler buildOnMessageFaultHandler(IMigrationContext migrationContext,
			ServiceDefinition serviceDefinition, OnMessage onMessage, final PartnerLink partnerLink,
			InterfaceImplConfig serviceIntfConfig, PortType servicePortType, final org.eclipse.bpel.model.Process process,
			OperationDefinition wsServiceOpDef, Operation wsServiceOp, Operation operation,
			Definition resolvedDefinition) {
		FaultHandler faultHandler = BPELFactory.eINSTANCE.createFaultHandler();
		if (operation != null) {
			Definition definition = operation.getEnclosingDefinition();
			Map faultMap = operation.getFaults();
			Set flts = faultMap.keySet();
			Iterator iter = flts.iterator();
			while (iter.hasNext()) {
				String faultName = (String) iter.next();
				Fault fault = (Fault) faultMap.get(faultName);
				// The fault QName pairs the target namespace of the operation's WSDL with the
				// fault name, e.g. '{urn:orders}OrderFault'.
				QName faultQName = new QName(definition.getTargetNamespace(), faultName);
				Catch cth = BPELFactory.eINSTANCE.createCatch();
				cth.setFaultName(faultQName);
				// The reply name becomes e.g. 'getOrderReplyWithOrderFaultResponse', since
				// buildReplyActivity appends 'Response' to the base.
				Reply reply = buildReplyActivity(partnerLink, servicePortType,
						wsServiceOpDef.getName() + "ReplyWith" + fault.getName(), wsServiceOp);
				reply.setFaultName(faultQName);
				// One variable serves as catch fault variable and reply variable, so the reply
				// binding reads the caught fault data.
				Variable faultVariable = buildReplyWithFaultVariable(migrationContext, process, wsServiceOpDef,
						operation, fault, resolvedDefinition);
				cth.setFaultVariable(faultVariable);
				reply.setVariable(faultVariable);
				
				// The binding has to follow setVariable, because
				// buildReplyActivityWithFaultInputBinding takes its parameter and template names
				// from the reply variable; failures are printed and the catch is still added.
				try {
					buildReplyActivityWithFaultInputBinding(migrationContext, fault, reply, process, serviceIntfConfig,
							wsServiceOpDef, wsServiceOp);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Each fault flow joins flowList, named e.g. 'getOrderfault', so its activities
				// take part in the name check in convert.
				Flow faultFlow = Bw6ProcessBuilderUtils.createFlow(flowList);
				faultFlow.setName(operation.getName() + "fault");
				// Define links here
				Links links = BPELFactory.eINSTANCE.createLinks();
				faultFlow.setLinks(links);
				cth.setActivity(faultFlow);
				faultFlow.getActivities().add(reply);
				// Called once per declared fault with the same fault context, after the reply
				// already sits in the fault flow.
				ServiceContextConverter.get().buildFaultContext(serviceDefinition, onMessage, servicePortType, process,
						faultName, faultFlow, partnerLink, wsServiceOp, ServiceContextConverter.get().getFaultContext(),
						(IBw6MigrationContext) migrationContext, reply);

				faultHandler.getCatch().add(cth);
			}

		}
		// A catch-all is added to every handler, including one built without an operation.
		CatchAll catchAll = BWProcessBuilder.INSTANCE.createCatchAll(process, true);
		Reply reply = buildCatchAllDefaulReplyActivity(partnerLink, servicePortType, process, wsServiceOpDef,
				wsServiceOp);
		catchAll.setActivity(reply);
		faultHandler.setCatchAll(catchAll);
		return faultHandler;
	}

	/**
	 * Build a Reply activity for the onmessage call.
	 * 
	 * @return The Reply activity
	 */
	private Reply buildReplyActivity(final PartnerLink partnerLink, final PortType portType, final String opDef,
			final Operation onMsgOp) {

		// Create the reply
		Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);

		// Every reply name is the given base plus 'Response'; callers pass the operation name or a
		// fault-specific base.
		reply.setName(opDef + "Response");
		reply.setPartnerLink(partnerLink);
		reply.setOperation(onMsgOp);
		reply.setPortType(portType);
		return reply;
	}

	/**
	 * Build the in binding for the service reply activity
	 * 
	 * @throws Exception
	 */
	private void buildReplyActivityInputBinding(final IMigrationContext context, Operation onMsgOp, Activity invoke,
			final Reply reply, final org.eclipse.bpel.model.Process process, final PartnerLink partnerLink,
			final InterfaceImplConfig serviceIntfConfig, PortType pickPortType,
			final OperationDefinition wsServiceOpDef, final Operation wsServiceOp) throws Exception {

		// Nothing is bound for a one-way operation or a missing operation, since both lack an
		// output.
		if (onMsgOp != null) {
			Output output = onMsgOp.getOutput();
			if (output != null) {

				// Get WSOperationDefinition
				WsOperationDefinition wsOpDef = (WsOperationDefinition) wsServiceOpDef;
				WsOperation wsOp = wsOpDef.getOperation();
				OperationImplConfig opImplConfig = serviceIntfConfig.getOperationImplementation(wsOp.getLocalName());
				if (opImplConfig == null) {
					return;
				}

				String processPath = "";
				ProcessModel model = null;
				String messageName = "";
				String partName = "";
				// Names in the templates come from the implementation's operation name rather than
				// from the WSDL operation.
				String operationName = opImplConfig.getOperationName();
				if (opImplConfig instanceof DefaultBwOperationImplConfig) {
					DefaultBwOperationImplConfig defaultOpImplConfig = (DefaultBwOperationImplConfig) opImplConfig;
					processPath = defaultOpImplConfig.getProcessDefinitionName();
					if (processPath == null) {
						return;
					}

					// The leading slash is stripped before loading the 5x model, as in
					// buildCallProcess.
					if (processPath.startsWith("/")) {
						processPath = processPath.substring(1);
					}

					model = Engine.getModel(processPath);
					ProcessReport processReport = new ProcessReport(model, getClass().getClassLoader(),
							context.getRepoAgent(), 1, true);

				}

				// Complex template below: parameter '<op>ProcessOutput' is copied into the part
				// element inside the message element, e.g. '<impl:OrderResp><result>' around
				// copy-of '$getOrderProcessOutput' in template 'getOrderReply'.
				String namespaceOutput = "";
				// for complex
				String xslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:impl=\"%s\" version=\"1.0\">"
						+ "    <xsl:param name=\"%sProcessOutput\"/>"
						+ "    <xsl:template name=\"%sReply\" match=\"/\">" + "        <impl:%s>"
						+ "            <%s>" + "                <xsl:copy-of select=\"$%sProcessOutput\"/>"
						+ "            </%s>" + "        </impl:%s>" + "    </xsl:template>" + "</xsl:stylesheet>";
				// The runtime form copies the parameter with no wrapper and is filled with the
				// namespace and the operation name three times.
				String runtimeXslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:impl=\"%s\" version=\"1.0\">"
						+ "    <xsl:param name=\"%sProcessOutput\"/>"
						+ "    <xsl:template name=\"%sReply\" match=\"/\">"
						+ "           <xsl:copy-of select=\"$%sProcessOutput\"/>"
						+ "           </xsl:template></xsl:stylesheet>";

				// for primitives
				boolean isPrimitive = false;
				// Message name, namespace and first part name come from the subprocess output
				// type; they stay empty strings when it has none.
				TypeReference typeoutput = model.getOutputType();

				if (typeoutput != null) {
					WsMessage wsMessage = typeoutput.getWsMessage(context.getRepoAgent(), model);

					if (wsMessage != null) {
						messageName = wsMessage.getName().localName;
						namespaceOutput = wsMessage.getExpandedName().getNamespaceURI();
						Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
						if (messageParts.hasNext()) {
							WsMessagePart wmp = messageParts.next();
							partName = wmp.getLocalName();
							SmType smtype = wmp.getType();
							// A type-based first part marks the output as primitive.
							if (smtype != null) {
								isPrimitive = true;
								String primitiveTypeName = wmp.getName().localName;
							} else {
								String complexTypeName = wmp.getElementName().localName;
							}
						}
					}
				}

				// Primitive output takes the text value instead of an element copy; each template
				// holds a single copy-of, so replaceFirst covers it.
				if (isPrimitive) {
					xslt = xslt.replaceFirst("xsl:copy-of", "xsl:value-of");
					runtimeXslt = runtimeXslt.replaceFirst("xsl:copy-of", "xsl:value-of");
				}

				// Arguments follow the placeholder order of the complex template: namespace,
				// parameter, template, message element, part open, select, part close, message
				// close.
				String finalXslt = String.format(xslt, namespaceOutput, operationName, operationName, messageName,
						partName, operationName, partName, messageName);
				String runtimeFinalXslt = String.format(runtimeXslt, namespaceOutput, operationName, operationName,
						operationName);

				// The runtime stylesheet goes in a one-element array beside the design stylesheet.
				BWProcessBuilder.INSTANCE.setInputDataBinding(reply, finalXslt, new String[] { runtimeFinalXslt });
			}
		}
	}

	/**
	 * Binds a fault reply. The subprocess error type whose message name matches the fault message
	 * supplies the namespace and first part name, and the reply variable name serves as both XSLT
	 * parameter and template name. The body wraps '$<variable>/<part>' in an element named after
	 * the fault message.
	 */
	private void buildReplyActivityWithFaultInputBinding(IMigrationContext context, final Fault fault, final Reply reply,
			final org.eclipse.bpel.model.Process process, final InterfaceImplConfig serviceIntfConfig,
			final OperationDefinition wsServiceOpDef, final Operation wsServiceOp) throws Exception {

		String operationName = wsServiceOp.getName();
		if (fault.getMessage() != null && fault.getMessage().getQName() != null) {
			// The fault message's local name replaces the operation name, e.g. 'OrderFault', and
			// serves both to match error types and as the wrapper element.
			operationName = fault.getMessage().getQName().getLocalPart();
		}

		// The reply variable has to be set before this call; its name, e.g.
		// 'getOrderReplyWithOrderFault', becomes parameter and template name.
		String paramName = reply.getVariable().getName();
		String templateName = paramName;
		// Get WSOperationDefinition
		WsOperationDefinition wsOpDef = (WsOperationDefinition) wsServiceOpDef;
		WsOperation wsOp = wsOpDef.getOperation();
		OperationImplConfig opImplConfig = serviceIntfConfig.getOperationImplementation(wsOp.getLocalName());
		if (opImplConfig == null) {
			return;
		}

		String processPath = "";
		ProcessModel model = null;
		String partName = "";
		if (opImplConfig instanceof DefaultBwOperationImplConfig) {
			DefaultBwOperationImplConfig defaultOpImplConfig = (DefaultBwOperationImplConfig) opImplConfig;
			processPath = defaultOpImplConfig.getProcessDefinitionName();
			if (processPath == null) {
				return;
			}

			if (processPath.startsWith("/")) {
				processPath = processPath.substring(1);
			}

			model = Engine.getModel(processPath);
		}

		String namespaceOutput = "";
		String xslt = "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:tns=\"%s\" version=\"1.0\">"
				+ "    <xsl:param name=\"%s\"/>"
				+ "    <xsl:template name=\"%s\" match=\"/\">" + "        <tns:%s>"
				+ "            <xsl:copy-of select=\"$%s/%s\"/>" + "        </tns:%s>   </xsl:template></xsl:stylesheet>";
		String runtimeXslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:tns=\"%s\" version=\"1.0\">"
				+ "    <xsl:param name=\"%s\"/>"
				+ "    <xsl:template name=\"%s\" match=\"/\">" + "        <tns:%s>"
				+ "            <xsl:copy-of select=\"$%s/%s\"/>" + "        </tns:%s>   </xsl:template></xsl:stylesheet>";

		// Every error type is checked and a later match overwrites an earlier one; with no match
		// the namespace and part name stay empty.
		TypeReference[] typeErrRef = model.getErrorTypes();
		for (TypeReference tr : typeErrRef) {
			WsMessage wsMessage = tr.getWsMessage(context.getRepoAgent(), model);

			if (wsMessage != null) {
				if (operationName.equals(wsMessage.getLocalName())) {
					namespaceOutput = wsMessage.getExpandedName().getNamespaceURI();
					Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
					if (messageParts.hasNext()) {
						WsMessagePart wmp = messageParts.next();
						partName = wmp.getLocalName();
					}
				}
			}
		}

		// With namespace 'urn:sub', variable 'getOrderReplyWithOrderFault', message 'OrderFault'
		// and part 'detail', the body is '<tns:OrderFault>' around copy-of
		// '$getOrderReplyWithOrderFault/detail'.
		String finalXslt = String.format(xslt, namespaceOutput, paramName, templateName, operationName, paramName,
				partName, operationName);
		String runtimeFinalXslt = String.format(runtimeXslt, namespaceOutput, paramName, templateName, operationName,
				paramName, partName, operationName);
		BWProcessBuilder.INSTANCE.setInputDataBinding(reply, finalXslt, new String[] { runtimeFinalXslt });
	}

	/**
	 * This method create the Variable for each reply activity
	 * 
	 * @param variableName
	 * @param process
	 * @param operation
	 * @return
	 */
	private Variable buildReplyVariable(String variableName, final org.eclipse.bpel.model.Process process,
			Operation operation) {
		// Unlike buildOnMessageVariable, the name is used as given, and an existing variable of
		// that name is returned instead of a new one. A new variable is typed with the output
		// message; null results when the operation or its output is missing.
		Variable variable = null;
		if (!Bw6ProcessBuilderUtils.variableExists(process, variableName)) {
			if (operation != null) {
				Output output = operation.getOutput();
				if (output != null) {
					variable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, true);
					variable.setMessageType(output.getMessage());
					Variables variables = process.getVariables();
					if (variables == null) {
						variables = BPELFactory.eINSTANCE.createVariables();

						process.setVariables(variables);
					}
					variables.getChildren().add(variable);
				}
			}
		} else {
			variable = Bw6ProcessBuilderUtils.getVariable(process, variableName);
		}
		return variable;
	}

	/**
	 * Create a variable for reply with fault.
	 * 
	 * @param migrationContext
	 * 
	 * @param operation
	 *            Operation object
	 * @param fault
	 * @param serviceDefinition
	 * @return
	 */
	private Variable buildReplyWithFaultVariable(IMigrationContext migrationContext,
			final org.eclipse.bpel.model.Process process, OperationDefinition operationDefinition, Operation operation,
			final Fault fault, Definition serviceDefinition) {

		// The name is '<opDef>ReplyWith<fault>', e.g. 'getOrderReplyWithOrderFault', the same base
		// the fault reply name starts from.
		String variableName = new StringBuilder().append(operationDefinition.getName()).append("ReplyWith")
				.append(fault.getName()).toString();
		Variable variable = null;
		if (!Bw6ProcessBuilderUtils.variableExists(process, variableName)) {
			if (fault != null) {
				variable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, true);
				Message faultMessage = fault.getMessage();
				// When the fault carries no message, it is looked up again in the reloaded
				// definition: port type by QName, operation by name, fault by name; if any step
				// finds nothing, the variable is added untyped.
				if (faultMessage == null) {

					if (serviceDefinition != null) {

						// The operation's EMF container is taken as its port type.
						PortType portType = (PortType) operation.eContainer();

						if (portType != null) {
							// Resolve the fault message through the resolved definition

							PortType resolvedPortType = serviceDefinition.getPortType(portType.getQName());

							if (resolvedPortType != null) {
								Operation resolvedOperation = (Operation) resolvedPortType
										.getOperation(operation.getName(), null, null);
								if (resolvedOperation != null) {
									Fault resolvedFault = resolvedOperation.getFault(fault.getName());

									if (resolvedFault != null) {
										variable.setMessageType(resolvedFault.getEMessage());
									}
								}
							}
						}
					}

				} else {
					variable.setMessageType(faultMessage);
				}

				Variables variables = process.getVariables();
				if (variables == null) {
					variables = BPELFactory.eINSTANCE.createVariables();

					process.setVariables(variables);
				}
				variables.getChildren().add(variable);
			}
		} else {
			variable = Bw6ProcessBuilderUtils.getVariable(process, variableName);
		}
		return variable;
	}

	/**
	 * Builds the catch-all reply that sends an undeclared fault whose message text comes from the
	 * fault details parameter. Each call advances opCount, so within one pick the parameters run
	 * 'FaultDetails', 'FaultDetails1', 'FaultDetails2' in handler order; only operations that get
	 * a fault handler count.
	 */
	private Reply buildCatchAllDefaulReplyActivity(final PartnerLink partnerLink, final PortType servicePortType,
			final org.eclipse.bpel.model.Process process, OperationDefinition wsServiceOpDef,
			final Operation wsServiceOp) {

		// Reply name e.g. 'getOrderfaultallResponse'.
		Reply reply = buildReplyActivity(partnerLink, servicePortType, wsServiceOpDef.getName() + "faultall",
				wsServiceOp);
		XSDElementDeclaration undeclaredFaultXSDElement = ReplyFaultSchema.getUndeclaredFault();
		if (undeclaredFaultXSDElement != null) {
			reply.setFaultName(new QName(undeclaredFaultXSDElement.getName()));
			// The variable is fetched or created under the undeclared fault element's name and
			// typed with that element.
			Variable replyVariable = MigrationUtils.getOrCreateVariable(process,
					undeclaredFaultXSDElement.getName(), undeclaredFaultXSDElement);
			replyVariable.setXSDElement(undeclaredFaultXSDElement);
			reply.setVariable(replyVariable); // set the Reply Variable of fault type
		}

		// Fault details parameter name, numbered per operation
		String faultDetails = "FaultDetails";
		if (opCount >= 1) {
			faultDetails = faultDetails + opCount;
		}
		String[] xslForEachPart = new String[1];

		// The stylesheet copies '$<faultDetails>/Msg' into tns:message of tns:UndeclaredFault, in
		// a template named after the fault element.
		String xslt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet "
				+ "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" " + "xmlns:tns=\""
				+ "http://schemas.tibco.com/bw/plugins/basic/6.0/faults" + "\" " + "version=\"2.0\">"
				+ "<xsl:param name=\"" + faultDetails + "\"/>" + "<xsl:template name=\"" + undeclaredFaultXSDElement.getName()
				+ "\"" + " match=\"/\">" + "<tns:UndeclaredFault>" + "<tns:message>" + "<xsl:value-of select=\"$"
				+ faultDetails + "/Msg\"/>" + "</tns:message>" + "</tns:UndeclaredFault>" + "</xsl:template>"
				+ "</xsl:stylesheet>";
		xslForEachPart[0] = xslt;

		// The same stylesheet is used as design binding and as the single runtime entry.
		BWProcessBuilder.INSTANCE.setInputDataBinding(reply, xslt, xslForEachPart);
		// Advanced after use, so the first catch-all of a pick reads 'FaultDetails'.
		opCount++;
		return reply;
	}

	/**
	 * Removes imports of the EngineTypes namespace and collapses imports sharing a namespace to
	 * one. The first import of a namespace is kept unless a later one arrives while the kept one
	 * has no location, in which case the later one replaces it; e.g. A(ns1, no location) then
	 * B(ns1, 'x.xsd') keeps B, and B then A also keeps B.
	 */
	private void repairProcessImports(final org.eclipse.bpel.model.Process process) {
		EList<Variable> variables = process.getVariables().getChildren();
		EList<Import> imports = process.getImports();
		Map<String, Import> importMap = new HashMap<String, Import>();
		Set<Import> importToRemove = new HashSet<Import>();
		for (Import i : imports) {
			// EngineTypes imports are marked for removal but still enter the duplicate check
			// below.
			if (i.getNamespace().equals("http://www.tibco.com/pe/EngineTypes")) {
				importToRemove.add(i);
			}

			if (importMap.containsKey(i.getNamespace())) {
				if (importMap.get(i.getNamespace()).getLocation() != null
						&& !importMap.get(i.getNamespace()).getLocation().isEmpty()) {
					importToRemove.add(i);
				} else {
					importToRemove.add(importMap.get(i.getNamespace()));
					importMap.put(i.getNamespace(), i);
				}
			} else {
				importMap.put(i.getNamespace(), i);
			}
		}

		// Removal happens after the scan so the import list is not changed while it is being
		// iterated.
		for (Import i : importToRemove) {
			imports.remove(i);
		}

	}

	/**
	 * 
	 * @param Context
	 *            object
	 * @param Process
	 *            object
	 * @return List of custom converted activities in the process model
	 */
	@Override
	public Map<String, List<String>> getCustomDiagramActivityList(IMigrationContext context,
			org.eclipse.bpel.model.Process process) {
		// Delegates to the shared ServiceContextConverter instance.
		return ServiceContextConverter.get().getCustomDiagramActivityList((IBw6MigrationContext) context, process);
	}

	/**
	 * Creates the AMF component for the process in the application composite.
	 *
	 * @param migrationContext
	 * @param process
	 * @return the created component
	 */
	private Component buildComponent(IMigrationContext migrationContext, final org.eclipse.bpel.model.Process process) {
		// Get the composite of the current process
		Composite composite = ((IMigrationContextExtension) migrationContext).getApplicationComposite();
		// The component name is the process name plus 'Component'; promotion values set in
		// buildComponentService start with it.
		String processName = BWProcessHelper.INSTANCE.getProcessName(process);
		String componentName = new StringBuilder().append(processName).append("Component").toString();
		Component component = null;

		component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);

		return component;

	}

	/**
	 * Sets the promotion of the promoted service matching the partner link and builds its SOAP service bindings. If
	 * no promoted service exists for the partner link, the function simply returns.
	 *
	 * @param migrationContext
	 * @param serviceConfig
	 * @param wsServiceInterface
	 * @param process
	 * @param plnk
	 * @param componentName
	 */
	private void buildComponentService(final IMigrationContext migrationContext,

			ServiceDefinition serviceDefinition, final ServiceConfiguration serviceConfig,
			final WsServiceInterface wsServiceInterface, final org.eclipse.bpel.model.Process process,
			final PartnerLink plnk, final String componentName) {
		// Get the composite of the current process
		Composite composite = ((IMigrationContextExtension) migrationContext).getApplicationComposite();

		// Look up the promoted service of the partner link
		PromotedService promotedService = composite.getService(plnk.getName());

		if (promotedService != null) {
			// The promotion value is '<component>/<service>', e.g.
			// 'OrdersComponent/OrdersService'.
			promotedService.setPromotionValue(new StringBuilder().append(componentName).append("/")
					.append(promotedService.getName()).toString());

			Collection<?> endpointBinding = serviceConfig.getEndpointBinding(wsServiceInterface);

			for (Iterator<?> iter = endpointBinding.iterator(); iter.hasNext();) {
				EndpointBindingConfiguration endpointBindingConfig = (EndpointBindingConfiguration) iter.next();
				EndpointConfiguration endpointConfig = endpointBindingConfig.getConfiguration();

				// Only SOAP endpoints produce bindings; other endpoint types are passed over.
				if (endpointConfig instanceof SoapEndpointConfiguration) {
					SoapEndpointConfiguration soapEndpointConfig = (SoapEndpointConfiguration) endpointConfig;

					// This is a Service Element, build Service Binding
					buildSoapServiceBinding(process, serviceDefinition, plnk, migrationContext, promotedService,
							soapEndpointConfig);

				}
			}
		}

	}

	/**
	 * Maps each WSDL import of the service definition to an artifact keyed by the prefix the
	 * definition's namespace mapper gives its namespace; createSoapMessageConfiguration uses the
	 * map to turn a header's 'prefix:Message' into a namespace. Imports without a namespace are
	 * skipped, a missing location becomes an empty relative URI under the project root, a later
	 * import with the same prefix replaces an earlier one, and a failed prefix lookup is printed
	 * and skipped.
	 */
	private Map<String, ServiceDefinitionImportArtifact> populateServiceWsdlImportArtifacts(
			IMigrationContext migrationContext, final ServiceDefinition serviceDefinition,
			final URI serviceProcessURI) {
		Map<String, ServiceDefinitionImportArtifact> artifactMap = new HashMap<>();

		ImportRegistry wsdlImportRegistry = serviceDefinition.getWSDLImportRegistry();
		ImportRegistryEntry[] wsdlImports = (wsdlImportRegistry != null) ? wsdlImportRegistry.getImports() : null;
		if (wsdlImports == null) {
			return artifactMap;
		}

		for (ImportRegistryEntry entry : wsdlImports) {
			if (entry != null) {
				final String location = (entry.getLocation() == null ? "" : entry.getLocation());
				final String namespace = entry.getNamespaceURI();

				if ((namespace != null) && (!namespace.isEmpty())) {
					try {
						String prefix = serviceDefinition.getNamespaceMapper().getPrefixForNamespaceURI(namespace);
						ServiceDefinitionImportArtifact importItem = new ServiceDefinitionImportArtifact(prefix,
								namespace, URI.createURI(location),
								URI.createFileURI(migrationContext.getTargetProjectDir()));
						artifactMap.put(prefix, importItem);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return artifactMap;
	}

	/**
	 * This method builds a newly created soap service binding based on a soap endpoint in the service configuration.
	 *
	 * @param process
	 * @param plnk
	 * @param migrationContext
	 * @param promotedService
	 * @param soapEndpointConfig
	 */
	private void buildSoapServiceBinding(final org.eclipse.bpel.model.Process process,
			final ServiceDefinition serviceDefinition, final PartnerLink plnk,
			final IMigrationContext migrationContext, final PromotedService promotedService,
			final SoapEndpointConfiguration soapEndpointConfig) {
		// Create SOAPService Binding
		SOAPServiceBinding soapServiceBinding = soapaxis2Factory.eINSTANCE.createSOAPServiceBinding();

		// Create import artifact map for loading all the imports loaded in the ServiceDefinition
		Map<String, ServiceDefinitionImportArtifact> importedWsdls = populateServiceWsdlImportArtifacts(
				migrationContext, serviceDefinition, process.eResource().getURI());

		// Only a WSDL 1.1 interface gets configured; for any other interface the empty binding is
		// still added to the promoted service at the end.
		Interface intf = promotedService.getInterface();
		if (intf instanceof Wsdl11Interface) {

			Wsdl11Interface wsdl11Interface = (Wsdl11Interface) intf;
			PortType portType = wsdl11Interface.getPortType();

			// 'endpoint' remains the name only when the interface has no port type; otherwise the
			// 5x endpoint's local name is used.
			String endpointName = "endpoint";
			if (portType != null) {
				endpointName = soapEndpointConfig.getName().getLocalName();
			}

			String soapVersion = soapEndpointConfig.getSoapVersion();
			if (soapVersion != null) {
				// Version strings are normalised: '1.2' or 'SOAP 1.2' give 1.2, any other non-null
				// value gives 1.1, and a null version leaves the attribute unset.
				if (soapVersion.equals("1.2") || soapVersion.equals("SOAP 1.2")) {
					soapServiceBinding.setSoapVersion("1.2");
				} else if (soapVersion.equals("1.1") || soapVersion.equals("SOAP 1.1")) {
					soapServiceBinding.setSoapVersion("1.1");
				} else {
					soapServiceBinding.setSoapVersion("1.1");
				}
			}

			// Set endpoint attributes
			soapServiceBinding.setName(endpointName);

			if (portType != null && portType.getQName() != null) {
				QName portTypeQName = portType.getQName();
				soapServiceBinding.setPortTypeQName(portTypeQName);
				String namespaceURI = portTypeQName.getNamespaceURI();
				if (namespaceURI != null) {
					// The target namespace joins port type namespace and endpoint name with one
					// '/', e.g. 'urn:orders' and 'SOAPEndpoint' give 'urn:orders/SOAPEndpoint',
					// while a namespace already ending in '/' or '\' is joined directly.
					if (!(namespaceURI.endsWith("/") || namespaceURI.endsWith("\\"))) {
						soapServiceBinding.setTargetNamespace(
								portTypeQName.getNamespaceURI() + "/" + endpointName);
					} else {
						soapServiceBinding.setTargetNamespace(portTypeQName.getNamespaceURI() + endpointName);
					}
				} else {
					soapServiceBinding.setTargetNamespace("/" + endpointName);
				}
			}
			soapServiceBinding.setModelVersion("1.1.0");

			// Add Service Port Binding Configuration
			// Set soap style
			String soapStyle = soapEndpointConfig.getStyle();
			// The style is set only for 'rpc' in any letter case; other styles keep the binding
			// type's default.
			BindingType defaultBindingType = soapaxis2Factory.eINSTANCE.createBindingType();

			if (soapStyle != null) {

				if (soapStyle.equalsIgnoreCase("rpc")) {
					defaultBindingType.setStyle("RPC");
				}
			}

			soapServiceBinding.setBindingType(defaultBindingType);

			Operation operation = null;

			if (portType != null) {

				// Use the enclosing definition to look up the port type
				Definition wsdlDefinition = portType.getEnclosingDefinition();
				// The WSDL is reloaded from its location when possible so operations are read from
				// the file; on failure the enclosing definition is used, and the port type is
				// looked up again by QName in whichever definition was chosen.
				Definition resolvedDef = null;
				if (wsdlDefinition.getLocation() != null) {
					try {
						resolvedDef = WsdlUtils.loadWSDL(wsdlDefinition.getLocation());
					} catch (Exception e) {
						// Fall back to the enclosing definition
					}
				}
				if (resolvedDef != null) {
					wsdlDefinition = resolvedDef;
				}

				portType = wsdlDefinition.getPortType(portType.getQName());
				List operations = portType.getEOperations();

				// Iterate operations enclosed in the port type
				Iterator oiter = operations.iterator();
				// Each port type operation with a SOAP operation configuration of the same name in
				// the 5x endpoint gets a BW6 operation configuration; the action is set again
				// after building, to the same value.
				while (oiter.hasNext()) {
					operation = (Operation) oiter.next();

					OperationConfiguration operationConfiguration = soapEndpointConfig
							.getOperationConfiguration(operation.getName());
					if (operationConfiguration instanceof SoapOperationConfiguration) {

						SoapOperationConfiguration bw5xSoapOpCfg = (SoapOperationConfiguration) operationConfiguration;
						{
							SOAPOperationConfiguration soapOperationConfiguration = buildSoapOperationConfig(

									migrationContext, process, serviceDefinition, plnk, bw5xSoapOpCfg, soapStyle,
									bw5xSoapOpCfg.getSoapAction(), operation, importedWsdls, wsdlDefinition);
							soapOperationConfiguration.setAction(bw5xSoapOpCfg.getSoapAction());
							soapServiceBinding.getOperationConfiguration().add(soapOperationConfiguration);
						}
					}

				}

			}

			try {
				// Transport choice: a DefaultBwHttpChannelType channel gives HTTP, and any other
				// channel type is treated as JMS.
				TransportUri transportUri = soapEndpointConfig.getEndpointUri();

				soapaxis2Factory bindingSOAPModelFactory = soapaxis2Factory.eINSTANCE;

				EndpointConfiguration endpointConfiguration = soapEndpointConfig.getTransportConfiguration();
				ChannelType channelType = endpointConfiguration.getType();

				if ((Object) channelType instanceof DefaultBwHttpChannelType) {

					soapServiceBinding.setTransportBindingType("HTTP");

					// Built once as the inbound configuration; a deep copy made with
					// EcoreUtil.copy becomes the outbound one, since an EMF contained object can
					// have only one container and sharing it would move it.
					HttpTransportConfiguration httpTransportConfiguration = bindingSOAPModelFactory
							.createHttpTransportConfiguration();
					// Only the path of the 5x transport URI is kept as endpoint URI; a failure is
					// logged and the binding continues without it.
					try {
						// Get Path from 5X TransportURI
						httpTransportConfiguration.setEndpointURI(URI.createURI(transportUri.getPath(), false).toString());
					} catch (Exception ex) {
						migrationContext.getLogger().error(ex);
					}

					// set InboundConfiguration
					soapServiceBinding.setInboundConfiguration(httpTransportConfiguration);

					EndpointConfiguration endpointConfig = soapEndpointConfig.getTransportConfiguration();
					if (endpointConfig != null && endpointConfig instanceof DefaultBwHttpPortConfiguration) {
						// The HTTP resource name is made NC-compliant and turned into a
						// package-style name for the connector reference.
						DefaultBwHttpPortConfiguration httpPortConfig = (DefaultBwHttpPortConfiguration) endpointConfig;
						// set QName to the BW6 HTTPConnectionResource package
						httpTransportConfiguration.setHttpConnector(
								MigrationUtils.buildPackageNameFromRelativePath(NCNameUtils.makeFilePathNCNameCompliant(httpPortConfig.getHttpResourceName())));

					}
					// Copy/Clone HttpTransport Configuration and set the Outbound Configuration
					soapServiceBinding.setOutboundConfiguration(
							(TransportConfiguration) EcoreUtil.copy(httpTransportConfiguration));

				} else {

					soapServiceBinding.setTransportBindingType("JMS");

					JMSInboundTransportConfiguration jmsInTransportConfiguration = bindingSOAPModelFactory
							.createJMSInboundTransportConfiguration();
					if (endpointConfiguration instanceof DefaultJmsEndpointConfiguration) {
						DefaultJmsEndpointConfiguration jmsEndPoint = (DefaultJmsEndpointConfiguration) endpointConfiguration;
						jmsInTransportConfiguration.setDestination(jmsEndPoint.getDestinationName());
						// The JMS resource reference is derived from the connection name by
						// getJMSConnection.
						jmsInTransportConfiguration.setJmsResource(getJMSConnection(jmsEndPoint.getConnectionReference()));
					}

					// set InboundConfiguration
					soapServiceBinding.setInboundConfiguration(jmsInTransportConfiguration);
					// Copy/Clone JMSTransport Configuration and set the Outbound Configuration
					soapServiceBinding.setOutboundConfiguration(
							(TransportConfiguration) EcoreUtil.copy(jmsInTransportConfiguration));

				}

				// The binding adjunct carries the binding's name on the promoted service; it is
				// skipped when a MalformedURLException leaves this block, though the binding
				// itself is still added.
				BindingAdjunct bindingAdjunct = ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
				bindingAdjunct.setBindingName(soapServiceBinding.getName());

				promotedService.getBindingAdjuncts().add(bindingAdjunct);

			} catch (MalformedURLException e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);

			}

		}
		promotedService.getBindings().add(soapServiceBinding);

	}

	/**
	 * Builds the BW6 SOAP operation configuration, with its context mappings and message configurations, from a 5x
	 * SOAP operation configuration.
	 * 
	 * @return SOAPOperationConfiguration
	 */
	private SOAPOperationConfiguration buildSoapOperationConfig(final IMigrationContext migrationContext,
			final org.eclipse.bpel.model.Process process, final ServiceDefinition serviceDefinition,
			final PartnerLink plnk, SoapOperationConfiguration bw5xSoapOpCfg, String soapStyle, String soapAction,
			Operation operation, Map<String, ServiceDefinitionImportArtifact> importedWsdls, Definition wsdlDefinition) {
		SOAPOperationConfiguration soapOperationConfiguration = soapaxis2Factory.eINSTANCE
				.createSOAPOperationConfiguration();
		soapOperationConfiguration.setOperationName(operation.getName());
		soapOperationConfiguration.setAction(soapAction);
		// Context mappings are created on demand and collect the input, output and fault mappings
		// built below.
		SOAPOperationContextMappings context = soapOperationConfiguration.getContext();
		if (context == null) {
			context = soapaxis2Factory.eINSTANCE.createSOAPOperationContextMappings();
			soapOperationConfiguration.setContext(context);
		}

		// Get or create the interface context of the partner link
		InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(plnk);
		if (interfaceContext == null) {
			interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
			plnk.addExtensibilityElement(interfaceContext);
		}

		// Set soap binding type
		BindingType bindingType = soapaxis2Factory.eINSTANCE.createBindingType();

		if (soapStyle != null) {
			if (soapStyle.equalsIgnoreCase("rpc")) {
				bindingType.setStyle("RPC");
			}
		}
		soapOperationConfiguration.setBindingType(bindingType);

		// WSDL messages keyed by QName; the context mapping builders look header messages up here
		// and skip headers whose message is not in this definition.
		Map messages = wsdlDefinition.getMessages();

		// Configure operation
		Input input = operation.getInput();
		if (input != null) {
			ContextMapping ip_mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
			String paramName = null;
			String ipexpression = "";
			Message message = input.getMessage();
			MessageConfiguration bw5xMsgConfig = bw5xSoapOpCfg.getInputConfiguration();
			ip_mapping.setDirection(ContextDirection.INPUT);
			ip_mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
			// A header parameter is created only when the 5x input has a context binding node and
			// no input mapping exists yet; its name is made unique on the partner link from
			// 'inputheader'.
			if (message != null && context.getInputMapping().isEmpty() && bw5xMsgConfig.getContextBinding() != null
					&& bw5xMsgConfig.getContextBinding().getBindingNode() != null) {
				ElementContextParameter param = ExtensionsFactory.eINSTANCE.createElementContextParameter();
				paramName = NameGenerator.getUniqueParameterName(plnk, "inputheader");
				param.setName(paramName);
				param.setDirection(com.tibco.bx.bpelExtension.extensions.ContextDirection.INPUT_LITERAL);
				param.getOperationNames().add(operation.getName());
				if (param != null) {

					interfaceContext.getParameters().add(param);

				}

				// The mapping's parameter name is read back from the partner link's input context
				// parameter for this operation, with 'parameter' as fallback.
				ElementContextParameter contextparam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(
						plnk, operation.getName(), com.tibco.bx.bpelExtension.extensions.ContextDirection.INPUT_LITERAL,
						"");

				if (contextparam != null && contextparam.getName() != null && !contextparam.getName().isEmpty()) {
					paramName = contextparam.getName();
					ip_mapping.setParameterName(paramName);

				} else {
					paramName = "parameter";
					ip_mapping.setParameterName(paramName);
				}
			}
			SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();

			// The input message configuration keeps its default direction; the output and fault
			// configurations set theirs explicitly.
			createSoapMessageConfiguration(serviceDefinition, soapOperationConfiguration, soapMessageConfiguration,
					message, bw5xMsgConfig, importedWsdls);
			soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
			// Without a 5x context binding the input mapping is added with no expression.
			if (bw5xMsgConfig.getContextBinding() != null && bw5xMsgConfig.getContextBinding().getBindingNode() != null) {
				ipexpression = updateInputContextMapping(ip_mapping, messages, soapMessageConfiguration);
				if (ipexpression != null && !ipexpression.isEmpty()) {
					ip_mapping.setExpression(ipexpression);
				}
			}
			context.getInputMapping().add(ip_mapping);
		}
		Output output = operation.getOutput();
		if (output != null) {
			String paramName = null;
			String opexpression = "";
			ContextMapping op_mapping = soapaxis2Factory.eINSTANCE.createContextMapping();
			Message message = output.getMessage();
			MessageConfiguration bw5xMsgConfig = bw5xSoapOpCfg.getOutputConfiguration();
			op_mapping.setDirection(ContextDirection.OUTPUT);
			op_mapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
			// The output side mirrors the input, with 'outputheader' as base name and 'parameter1'
			// as fallback parameter name.
			if (message != null && context.getOutputMapping().isEmpty() && bw5xMsgConfig.getContextBinding() != null
					&& bw5xMsgConfig.getContextBinding().getBindingNode() != null) {
				ElementContextParameter param = ExtensionsFactory.eINSTANCE.createElementContextParameter();
				paramName = NameGenerator.getUniqueParameterName(plnk, "outputheader");
				param.setName(paramName);
				param.setDirection(com.tibco.bx.bpelExtension.extensions.ContextDirection.OUTPUT_LITERAL);
				param.getOperationNames().add(operation.getName());
				if (param != null) {

					interfaceContext.getParameters().add(param);

				}

				ElementContextParameter contextparam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(
						plnk, operation.getName(),
						com.tibco.bx.bpelExtension.extensions.ContextDirection.OUTPUT_LITERAL, "");

				if (contextparam != null && contextparam.getName() != null && !contextparam.getName().isEmpty()) {
					paramName = contextparam.getName();
					op_mapping.setParameterName(paramName);

				} else {
					paramName = "parameter1";
					op_mapping.setParameterName(paramName);
				}
				context.getOutputMapping().add(op_mapping);
			}
			SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE
					.createSOAPMessageConfiguration();

			soapMessageConfiguration.setMessageDirection(MessageDirection.OUTPUT_LITERAL);
			createSoapMessageConfiguration(serviceDefinition, soapOperationConfiguration, soapMessageConfiguration,
					message, bw5xMsgConfig, importedWsdls);

			soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
			if (bw5xMsgConfig.getContextBinding() != null && bw5xMsgConfig.getContextBinding().getBindingNode() != null) {
				opexpression = updateOutputContextMapping(op_mapping, messages, soapMessageConfiguration);
				if (opexpression != null && !opexpression.isEmpty()) {
					op_mapping.setExpression(opexpression);
				}
			}

			context.getOutputMapping().add(op_mapping);

		}
		// Faults: stale mappings are pruned, a mapping is found or created per declared fault, and
		// a fault message configuration is built for each fault.
		Map<String, ?> faults = operation.getFaults();
		Set faultKeys = faults.keySet();
		// Configure faults
		Iterator faultiterator = faultKeys.iterator();
		EList<FaultContextMapping> faultMappings = context.getFaultMappings();
		{
			// Mappings whose fault name is no longer declared on the operation are removed through
			// the iterator so the list can change during the walk.
			if (!faultMappings.isEmpty()) {
				// remove fault mappings with fault names not defined in the
				// wsdl definition anymore
				Iterator<FaultContextMapping> mappingsIter = faultMappings.iterator();
				while (mappingsIter.hasNext()) {
					FaultContextMapping faultMapping = mappingsIter.next();
					if (!faults.containsKey(faultMapping.getFaultName())) {
						mappingsIter.remove();
					}
				}
			}
		}
		while (faultiterator.hasNext()) {
			String faultName = (String) faultiterator.next();
			Fault fault = (Fault) faults.get(faultName);
			String paramName = null;
			boolean found = false;
			FaultContextMapping faultMapping = null;
			// Find faultMapping with the same names and faultName and create a
			// new one if not found
			for (FaultContextMapping _faultMapping : faultMappings) {
				if (_faultMapping.getFaultName().equals(faultName)) {
					faultMapping = _faultMapping;
					found = true;
					break;
				}
			}
			// A new mapping takes its parameter name from the partner link's fault context
			// parameter for this operation, or 'parameter'.
			if (!found) {
				faultMapping = soapaxis2Factory.eINSTANCE.createFaultContextMapping();
				faultMapping.setDirection(ContextDirection.FAULT);
				faultMapping.setFaultName(faultName);
				ElementContextParameter contextparam = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(
						plnk, operation.getName(), com.tibco.bx.bpelExtension.extensions.ContextDirection.FAULT_LITERAL,
						"");
				if (contextparam != null && contextparam.getName() != null && !contextparam.getName().isEmpty()) {
					paramName = contextparam.getName();
					faultMapping.setParameterName(paramName);

				} else {
					faultMapping.setParameterName("parameter");
				}
				faultMapping.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
				faultMappings.add(faultMapping);
			}

			if (fault != null) {
				SOAPMessageConfiguration soapMessageConfiguration = soapaxis2Factory.eINSTANCE
						.createSOAPMessageConfiguration();
				soapMessageConfiguration.setMessageDirection(MessageDirection.FAULT_LITERAL);
				// The action is set to the fault name; createSoapMessageConfiguration compares it
				// with fault message names to find the matching fault header bindings.
				soapMessageConfiguration.setAction(faultName);

				if (fault != null) {
					// Look up the fault message in the imported WSDLs if the fault has none
					Message message = fault.getMessage();

					if (message == null) {
						// A fault without a message is resolved by name through the WSDLs imported
						// by the operation's definition; null means none matched.
						message = getMessageFromImports(migrationContext, operation, faultName, fault);
					}

					MessageConfiguration bw5xMsgConfig = bw5xSoapOpCfg.getFaultConfiguration();
					// Pass the fault name to the fault message configuration
					SoapFaultMessageConfiguration faultMessageConfig = new SoapFaultMessageConfiguration(
							(SoapMessageConfiguration) bw5xMsgConfig, fault.getName());
					createSoapMessageConfiguration(serviceDefinition, soapOperationConfiguration,
							soapMessageConfiguration, message, faultMessageConfig, importedWsdls);

					soapOperationConfiguration.getMessageConfiguration().add(soapMessageConfiguration);
					if (bw5xMsgConfig.getContextBinding() != null
							&& bw5xMsgConfig.getContextBinding().getBindingNode() != null) {

						// The fault expression is built from the 5x context binding node, which
						// may supply faultcode and faultstring selects.
						String opexpression = updateFaultContextMapping(bw5xMsgConfig.getContextBinding().getBindingNode(),
								faultMapping, fault.getName(), messages, soapMessageConfiguration);
						if (opexpression != null && !opexpression.isEmpty()) {
							faultMapping.setExpression(opexpression);
						}
					}
				}
			}
		}
		return soapOperationConfiguration;
	}

	/**
	 * Looks up the fault message by name in the WSDLs imported by the definition of the operation.
	 * 
	 * @param operation
	 * @param faultName
	 * @param fault
	 * @return the message, or null if not found
	 */
	private Message getMessageFromImports(IMigrationContext migrationContext, Operation operation, String faultName,
			Fault fault) {

		Definition wsdldef = operation.getEnclosingDefinition();
		MigrationResources resources = migrationContext.getResourceFromVault(
				EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
				MigrationResources.class);

		if (wsdldef.getImports() != null) {
			String ns, wsdlLocation, relativeLocation;

			Message msg;
			// Import map values are lists, one per namespace, so every import entry of every
			// namespace is visited.
			Iterator defImp = wsdldef.getImports().values().iterator();
			while (defImp.hasNext()) {
				List impList = (List) defImp.next();

				for (int i = 0; i < impList.size(); i++) {

					org.eclipse.wst.wsdl.Import wsdlImport = (org.eclipse.wst.wsdl.Import) impList.get(i);
					if (wsdlImport != null) {
						if (wsdlImport.getLocationURI() != null && wsdlImport.getNamespaceURI() != null) {

							ns = wsdlImport.getNamespaceURI();
							relativeLocation = wsdlImport.getLocationURI();

							// should use the location from the migration context, if its not present there then from the relative location
							// set value.
							Set<String> set = resources.getWsdlNamespace2Location().get(ns);
							wsdlLocation = relativeLocation;
							if (set != null && !set.isEmpty()) {
								wsdlLocation = set.iterator().next();
							} else {
								String wsWsdlLoc = wsdldef.getLocation();
								wsWsdlLoc = FileUtils.stripPlatformFileUriSchemeFromPath(wsWsdlLoc);
								// A relative import location is resolved against the importing
								// WSDL's folder and normalised, e.g. '/Proj/Service/Orders.wsdl'
								// with '../Common/Faults.wsdl' gives '/Proj/Common/Faults.wsdl'.
								Path basePath = FileSystems.getDefault().getPath(wsWsdlLoc);
								Path resolvedPath = basePath.getParent().resolve(relativeLocation);
								Path absolutePath = resolvedPath.normalize();
								wsdlLocation = absolutePath.toString();
							}

							Definition importedWsdlDef = null;
							// A definition already loaded for the namespace is reused; otherwise
							// the file is demand-loaded into the shared resource set.
							if (migrationContext.getDtlWsdlDefinitionSetLoaded().contains(ns)) {
								importedWsdlDef = migrationContext.getDtlWsdlDefinitionSetLoaded(ns);
							} else {
								ResourceSet resourceSet = migrationContext.getResourceSet();
								Resource resource = resourceSet.getResource(URI.createFileURI(wsdlLocation), true);
								if (resource != null && !resource.getContents().isEmpty()
										&& (resource.getContents().get(0) instanceof Definition)) {
									importedWsdlDef = (Definition) resource.getContents().get(0);
								}
							}

							if (importedWsdlDef != null) {
								List<Message> eMessages = importedWsdlDef.getEMessages();

								// Parse and set WSDL Messages
								for (Message msg1 : eMessages) {
									msg = msg1;
									// Messages match on local name only, so the first import
									// holding a message with the fault's name wins.
									if (msg.getQName().getLocalPart().equals(faultName)) {
										return msg;
									}
								}

							}
						}
					}
				}
			}

		}
		return null;
	}

	/**
	 * Fills a BW6 message configuration from a WSDL message and the 5x message configuration:
	 * message QName, one literal body part per WSDL part, unbound header parts from the 5x header
	 * bindings, and for fault configurations the header bindings of the matching fault. Returns
	 * the configuration passed in.
	 */
	private SOAPMessageConfiguration createSoapMessageConfiguration(ServiceDefinition serviceDefinition,
			SOAPOperationConfiguration bw6soapOperationConfiguration,
			SOAPMessageConfiguration bw6SoapMessageConfiguration, Message message, MessageConfiguration bw5xMsgConfig,
			Map<String, ServiceDefinitionImportArtifact> importedWsdls) {
		// Get QName of the message
		QName qname = new QName(message.getQName().getNamespaceURI(), message.getQName().getLocalPart(),
				message.getQName().getLocalPart() + "pfx");
		EList<MessagePartConfiguration> messagePartConfigs = bw6SoapMessageConfiguration
				.getMessagePartConfigurations();

		// The QName prefix is the local name plus 'pfx', e.g. 'OrderRequest' gives
		// 'OrderRequestpfx'.
		bw6SoapMessageConfiguration.setMessageQName(qname);

		// The service config for part config define
		// Take this part from BW5x and set it in BW6 here
		Map parts = message.getParts();
		Set names = parts.keySet();
		Iterator piter = names.iterator();
		while (piter.hasNext()) {
			String partName = (String) piter.next();
			Part part = (Part) parts.get(partName);
			BodyPartConfiguration partConfiguration = soapaxis2Factory.eINSTANCE.createBodyPartConfiguration();
			partConfiguration.setEncoding("literal");
			partConfiguration.setPartName(part.getName());
			messagePartConfigs.add(partConfiguration);
		}

		if (bw5xMsgConfig instanceof DefaultSoapMessageConfiguration) {
			DefaultSoapMessageConfiguration soapMsgConfig = (DefaultSoapMessageConfiguration) bw5xMsgConfig;

			// For soap header binding
			Iterator<?> hdrMsgIterator = soapMsgConfig.getHeaderBindings();
			while (hdrMsgIterator.hasNext()) {
				Object item = hdrMsgIterator.next();

				if (item instanceof DefaultSoapHeaderBinding) {
					try {
						DefaultSoapHeaderBinding headerBinding = (DefaultSoapHeaderBinding) item;

						// Header message names have the form 'prefix:Message' and a name without a
						// colon is skipped; the prefix resolves through the service definition's
						// WSDL imports, else the header is placed in the body message's namespace.
						String[] messageName = headerBinding.getMessageName().split(":");
						if (messageName.length > 1) {
							QName msgQName = null;

							// From Service Import an alias will be associated
							// with the namespace
							if (importedWsdls.containsKey(messageName[0])) {
								msgQName = new QName(importedWsdls.get(messageName[0]).getTargetNamespace(),
										messageName[1]);
							} else {
								msgQName = new QName(message.getQName().getNamespaceURI(), messageName[1]);
							}

							HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE
									.createHeaderPartConfiguration();
							headerConfig.setMessageQName(msgQName);
							headerConfig.setPartName(headerBinding.getPartName());
							bw6SoapMessageConfiguration.getUnboundHeaderConfigurations().add(headerConfig);

						}
					} catch (Exception e) {
						// Failures are printed and the next header binding is processed.
						e.printStackTrace();
					}
				}
			}

			// For fault message headers
			if (bw5xMsgConfig.getType() == 2) {
				// Fault header bindings are read from the XML form of the 5x configuration, not
				// from the typed header bindings above.
				XiNode soapFaults = soapMsgConfig.getHeadersBindingsAsXiNode();
				if (soapFaults != null) {
					Iterator itfaultMessages = XiChild.getIterator(soapFaults,
							SoapFaultMessageConfiguration.FAULT_MESSAGE_QN);
					while (itfaultMessages.hasNext()) {
						XiNode faultMessageNode = (XiNode) itfaultMessages.next();
						String faultName = XiAttribute.getStringValue(faultMessageNode, "name");
						// Only the fault node whose name equals the action set by
						// buildSoapOperationConfig is read, after which the loop stops.
						if (bw6SoapMessageConfiguration.getAction().equals(faultName)) {
							XiNode general = XiChild.getChild(faultMessageNode,
									SoapEndpointConfigurationFactory.GENERAL_QN);
							XiNode config = XiChild.getChild(general, SoapEndpointConfigurationFactory.CONFIG_QN);
							XiNode faultHeaders = XiChild.getChild(config,
									SoapFaultMessageConfiguration.FAULT_HEADERS_BINDING_QN);
							Iterator itBindings = XiChild.getIterator(faultHeaders,
									SoapEndpointConfigurationFactory.BINDING_QN);
							while (itBindings.hasNext()) {
								XiNode bindingNode = (XiNode) itBindings.next();
								HeaderPartConfiguration headerConfig = soapaxis2Factory.eINSTANCE
										.createHeaderPartConfiguration();
								String partName = XiChild.getString(bindingNode,
										SoapEndpointConfigurationFactory.HEADER_PART_NAME_QN);
								String msgQName = XiChild.getString(bindingNode,
										SoapEndpointConfigurationFactory.HEADER_MESSAGE_NAME_QN);

								// 'pfx:Local' resolves the prefix through the service definition's
								// namespace mapper, while a bare 'Local' gets an empty namespace;
								// an unknown prefix is printed and that binding skipped.
								String[] tokens = msgQName.split(":");
								String namespace = "";
								String localpart = "";
								try {
									if (tokens.length == 1) {
										localpart = tokens[0];
									} else {
										namespace = serviceDefinition.getNamespaceMapper()
												.getNamespaceURIForPrefix(tokens[0]);
										localpart = tokens[1];
									}

									QName wsdlMsgQName = new QName(namespace, localpart);
									headerConfig.setMessageQName(wsdlMsgQName);
									headerConfig.setPartName(partName);
									bw6SoapMessageConfiguration.getUnboundHeaderConfigurations().add(headerConfig);

								} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
									e.printStackTrace();
								}

							}
							break;
						}
					}
				}
			}

		}
		return bw6SoapMessageConfiguration;
	}

	/**
	 * For a compliant name such as '/Resources/JMSConn.sharedjmscon', the text between the first
	 * character and the '.' before the marker is kept and slashes become dots, giving
	 * 'Resources.JMSConn'; names without the marker are returned as made compliant.
	 */
	private String getJMSConnection(final String connectionName) {
		String updateddestinationName = connectionName;
		updateddestinationName = NCNameUtils.makeNCNameCompliant(updateddestinationName);
		if (updateddestinationName.indexOf("sharedjmscon") != -1) {
			updateddestinationName = updateddestinationName.substring(1,
					updateddestinationName.indexOf("sharedjmscon") - 1);
			updateddestinationName = updateddestinationName.replace("/", ".");

		}
		return updateddestinationName;
	}

	/**
	 * Builds the input context expression from the first header part whose message is in the
	 * definition: a stylesheet with a 'Headers' parameter copying the header element, e.g.
	 * '$Headers/AuthHeader.auth/tns:Auth' for message 'AuthHeader', part 'auth' and element
	 * 'Auth'. The template takes the mapping's parameter name, and with no usable header the
	 * default stylesheet with an empty template is returned.
	 */
	private String updateInputContextMapping(ContextMapping mapping, Map msgMap,
			SOAPMessageConfiguration bw6SoapMessageConfiguration) {
		String defaultexpr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">\r\n"
				+ "? ? <xsl:template name=\"parameter\" match=\"/\"/>\r\n"
				+ "</xsl:stylesheet>";

		StringBuilder expression = new StringBuilder();
		for (HeaderPartConfiguration partConfig : bw6SoapMessageConfiguration.getUnboundHeaderConfigurations()) {
			QName msgQName = partConfig.getMessageQName();
			Message messageDef = (Message) msgMap.get(msgQName);
			if (messageDef == null) {
				continue;
			}
			if (messageDef.getPart(partConfig.getPartName()).getElementName() != null) {
			}
			String msgElementName = messageDef.getPart(partConfig.getPartName()).getElementName().getLocalPart();
			if (msgElementName != null) {
				expression.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
						+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:tns=\""
						+ messageDef.getPart(partConfig.getPartName()).getElementName().getNamespaceURI()
						+ "\" version=\"2.0\">" + "<xsl:param name=\"Headers\"/>" + "<xsl:template name=\""
						+ mapping.getParameterName() + "\" match=\"/\">" + "\r\n"

						+ "<xsl:copy-of select=\"$Headers/" + msgQName.getLocalPart() + "." + partConfig.getPartName()
						+ "/tns:" + msgElementName + "\"/>" + "</xsl:template>\r\n" + "</xsl:stylesheet>");

				// The break keeps the builder to at most one stylesheet.
				break;
			}
		}

		if (!expression.toString().isEmpty()) {
			return expression.toString();
		}
		return defaultexpr;
	}

	private String getDoubleQuotedString(String input) {
		return new StringBuilder().append("\"").append(input).append("\"").toString();
	}

	/**
	 * Builds the output expression from the first usable header: a ServiceResponseContext whose
	 * Headers element holds '<Message>.<part>' wrapping a copy of the mapping's parameter, e.g.
	 * '<AuthHeader.auth>' around '$parameter1'. Falls back to the default stylesheet.
	 */
	private String updateOutputContextMapping(ContextMapping mapping, Map msgMap,
			SOAPMessageConfiguration bw6SoapMessageConfiguration) {
		String defaultexpr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">\r\n"
				+ "? ? <xsl:template name=\"parameter\" match=\"/\"/>\r\n"
				+ "</xsl:stylesheet>";
		StringBuilder expression = new StringBuilder();

		for (HeaderPartConfiguration partConfig : bw6SoapMessageConfiguration.getUnboundHeaderConfigurations()) {
			QName msgQName = partConfig.getMessageQName();
			Message messageDef = (Message) msgMap.get(msgQName);
			if (messageDef == null) {
				continue;
			}

			String msgElementName = messageDef.getPart(partConfig.getPartName()).getElementName().getLocalPart();
			if (msgElementName != null) {

				expression.append(
						"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:bwserresp=\"http://www.tibco.com/namespaces/tnt/binding/soap/serviceresponse\" "
								+

								"version=\"2.0\">" + "<xsl:param name=\"" + mapping.getParameterName() + "\"/>"
								+ "<xsl:template name=\"ResponseContext\" " + "match=\"/\">" +

								"<bwserresp:ServiceResponseContext>" + "<bwserresp:Headers>" + "<"
								+ msgQName.getLocalPart() + "." + partConfig.getPartName()

								+ ">" + "<xsl:copy-of select=\"$" + mapping.getParameterName() + "\"/>" + "</"
								+ msgQName.getLocalPart() + "." + partConfig.getPartName()

								+ ">" + "</bwserresp:Headers>" + "</bwserresp:ServiceResponseContext>" + "</xsl:template>"
								+ "</xsl:stylesheet>");

				break;
			}
		}
		if (!expression.toString().isEmpty()) {
			return expression.toString();
		}
		return defaultexpr;
	}

	/**
	 * Builds the fault expression. If the 5x binding node has a 'Context' element, the select
	 * expressions of the first named elements under faultcode and faultstring go into a
	 * SOAPFaultContext, and the first usable header adds a Headers entry inside a
	 * ServiceFaultContext as in updateOutputContextMapping. Headers with no part name are skipped;
	 * without a usable header the default stylesheet is returned and the SOAP fault context is not
	 * used.
	 */
	private String updateFaultContextMapping(XiNode node, ContextMapping mapping, String faultName, Map msgMap,
			SOAPMessageConfiguration bw6SoapMessageConfiguration) {
		String defaultexpr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"2.0\">\r\n"
				+ "? ? <xsl:template name=\"parameter\" match=\"/\"/>\r\n"
				+ "</xsl:stylesheet>";
		StringBuilder expression = new StringBuilder();

		XiNode hNode = getChildElementByName(node, "Context");
		String soapFaultContext = "";
		if (hNode != null) {
			XiNode fNode = getChildElementByName(node, "faultcode");
			XiNode _fNode = getChildElementLocal(fNode);
			// Double quotes in the select expression are written as &quot; so the expression fits
			// inside the generated attribute.
			String fValue = _fNode.getAttributeStringValue(new ExpandedName("select")).replace("\"", "&quot;");
			XiNode fsNode = getChildElementByName(node, "faultstring");
			XiNode _fsNode = getChildElementLocal(fsNode);
			// Escaping example: 'concat("a","b")' becomes 'concat(&quot;a&quot;,&quot;b&quot;)'.
			String fsValue = _fsNode.getAttributeStringValue(new ExpandedName("select")).replace("\"", "&quot;");

			soapFaultContext = "<SOAPFaultContext>" + "<faultcode>" + "<xsl:value-of select=\"" + fValue + "\"/>"
					+ "</faultcode>" + "<faultstring>" + "<xsl:value-of select=\"" + fsValue + "\"/>" + "</faultstring>"
					+ "</SOAPFaultContext>";
		}

		for (HeaderPartConfiguration partConfig : bw6SoapMessageConfiguration.getUnboundHeaderConfigurations()) {

			QName msgQName = partConfig.getMessageQName();
			Message messageDef = (Message) msgMap.get(msgQName);
			if (messageDef == null || partConfig.getPartName() == null || partConfig.getPartName().equals("")) {
				continue;
			}

			String msgElementName = messageDef.getPart(partConfig.getPartName()).getElementName().getLocalPart();

			if (msgElementName != null) {

				expression.append(
						"<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:bwserfault=\"http://www.tibco.com/namespaces/tnt/binding/soap/servicefault\" "
								+

								"version=\"2.0\">" + "<xsl:param name=\"" + mapping.getParameterName() + "\"/>"
								+ "<xsl:template name=\"FaultContext\" " + "match=\"/\">" +

								"<bwserfault:ServiceFaultContext>" + soapFaultContext + "<bwserfault:Headers>" + "<"
								+ msgQName.getLocalPart() + "." + partConfig.getPartName()

								+ ">" + "<xsl:copy-of select=\"$" + mapping.getParameterName() + "\"/>" + "</"
								+ msgQName.getLocalPart() + "." + partConfig.getPartName()

								+ ">" + "</bwserfault:Headers>" + "</bwserfault:ServiceFaultContext>"
								+ "</xsl:template>" + "</xsl:stylesheet>");

				break;
			}

		}

		if (!expression.toString().isEmpty()) {
			return expression.toString();
		}
		return defaultexpr;
	}

	/**
	 * Depth-first search in document order: non-element children are skipped, a matching element
	 * is returned at once, and otherwise its subtree is searched before its next sibling. Returns
	 * null when no element has that local name.
	 */
	private XiNode getChildElementByName(XiNode node, String name) {
		XiNode n, n1;
		for (Iterator it = node.getChildren(); it.hasNext();) {
			n = (XiNode) it.next();
			if (n.getNodeKind().toString() != "element") {
				continue;
			}
			if (n.getName().getLocalName().equals(name)) {
				return n;
			}
			// deep search if the child name is not equals to particular name
			n1 = getChildElementByName(n, name);
			if (n1 != null) {
				return n1;
			}
		}
		return null;
	}

	/**
	 * Returns the first element child with a non-empty local name, descending into elements whose
	 * local name is empty; null when there is none.
	 */
	private XiNode getChildElementLocal(XiNode node) {
		XiNode n, n1;
		for (Iterator it = node.getChildren(); it.hasNext();) {
			n = (XiNode) it.next();
			if (n.getNodeKind().toString() != "element") {
				continue;
			}
			if (n.getName().getLocalName().isEmpty() == false) {
				return n;
			}
			// deep search if the child has an empty local name
			n1 = getChildElementLocal(n);
			if (n1 != null) {
				return n1;
			}
		}
		return null;
	}

	/**
	 * Describes one WSDL import of the service definition: its prefix, namespace, import URI and
	 * the absolute location computed from the project root, with the WSDL definition loaded
	 * lazily. Equality and hash use only the prefix and the enclosing converter instance.
	 */
	private class ServiceDefinitionImportArtifact {
		private final String nsPrefix;
		private final String targetNamespace;
		private final URI serviceAgentBaseURI;
		private final URI importLocationURI;
		private final URI targetAbsoluteLoc;
		private Definition wsdlDefinition;

		@Override
		public String toString() {
			return "ServiceDefinitionImportArtifact [nsPrefix=" + nsPrefix + ", targetNamespace=" + targetNamespace
					+ ", targetAbsoluteLoc=" + targetAbsoluteLoc + "]";
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The hash combines the enclosing converter and the prefix in the usual 31-multiplier
			// form, matching the fields equals compares.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((nsPrefix == null) ? 0 : nsPrefix.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ServiceDefinitionImportArtifact other = (ServiceDefinitionImportArtifact) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (nsPrefix == null) {
				if (other.nsPrefix != null)
					return false;
			} else if (!nsPrefix.equals(other.nsPrefix))
				return false;
			return true;
		}

		/**
		 * Loads on first call; a failed load leaves the field null, so the next call tries again.
		 */
		public Definition getDefinition() {
			if (wsdlDefinition == null) {
				wsdlDefinition = loadEMFObject();
			}

			return wsdlDefinition;
		}

		/**
		 * @return the prefix
		 */
		public String getNsPrefix() {
			return nsPrefix;
		}

		/**
		 * @return the targetNamespace
		 */
		public String getTargetNamespace() {
			return targetNamespace;
		}

		/**
		 * @return the serviceAgentBaseURI
		 */
		public URI getServiceAgentBaseURI() {
			return serviceAgentBaseURI;
		}

		/**
		 * @return the importLocationURI
		 */
		public URI getImportLocationURI() {
			return importLocationURI;
		}

		public ServiceDefinitionImportArtifact(String nsPfx, String tns, URI importURILoc, URI targetProjectRootDir) {
			this.nsPrefix = nsPfx;
			this.targetNamespace = tns;
			this.importLocationURI = importURILoc;
			this.serviceAgentBaseURI = targetProjectRootDir;

			// Relative import URIs are appended segment by segment to the project root, e.g. root
			// '/work/Proj' and 'wsdl/Orders.wsdl' give '/work/Proj/wsdl/Orders.wsdl'; absolute
			// ones are used as given.
			if (this.importLocationURI.isRelative()) {
				this.targetAbsoluteLoc = this.serviceAgentBaseURI.appendSegments(this.importLocationURI.segments());
			} else {
				this.targetAbsoluteLoc = this.importLocationURI;
			}
		}

		private Definition loadEMFObject() {
			Definition wsdlDefinition = null;
			try {
				// A new resource set is used, so this load is independent of the migration
				// context's shared set; failures are printed and null returned.
				ResourceSet resourceSet = new ResourceSetImpl();
				Resource resource = resourceSet.getResource(this.targetAbsoluteLoc, true);
				if (!resource.getContents().isEmpty() && (resource.getContents().get(0) instanceof Definition)) {
					wsdlDefinition = (Definition) resource.getContents().get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return wsdlDefinition;
		}

		private ServiceDefinitionConverter getOuterType() {
			return ServiceDefinitionConverter.this;
		}
	}
}
