/*
 * Builds Axis2 service descriptions from SOAP binding models and registers them in the shared
 * engine held by SOAPConfig.AXIS_CONFIG_INSTANCE. A service is named by getServiceName and is then
 * filled through populateAxisServiceInstance, which adds operations from the cached WSDL port
 * type, checks and registers transport keys in SoapEndpointRegistry.SOAP_REGISTRY, and builds the
 * binding with its action and element mappings. loadService then adds the service to the engine,
 * applies any per-service metadata and engages the modules that are already known. The
 * bundle-based deployModule and deployMetadata load modules and metadata that can also reach
 * services loaded earlier, and unloadService undoes the registry entries, the engine entry and the
 * stored metadata. All synchronized methods are static, so they share one class-wide lock.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ReferenceEndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ServiceTransportRegulator;
import com.tibco.bw.binding.soap.runtime.api.TransportRegulator;
import com.tibco.bw.binding.soap.runtime.axis2.BWOutInAxisOperation;
import com.tibco.bw.binding.soap.runtime.axis2.BWOutOnlyAxisOperation;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.binding.soap.runtime.common.utils.Pair;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.bw.binding.soap.runtime.service.http.HTTPTransportRegulator;
import com.tibco.bw.binding.soap.runtime.service.jms.JMSTransportRegulator;
import com.tibco.bw.binding.soap.runtime.service.receivers.ServiceINOUTMessageReceiver;
import com.tibco.bw.binding.soap.runtime.service.receivers.ServiceInOnlyMessageReceiver;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.axis2.AxisFault;
import org.apache.axis2.deployment.ModuleBuilder;
import org.apache.axis2.deployment.ServiceBuilder;
import org.apache.axis2.deployment.util.Utils;
import org.apache.axis2.description.AxisBinding;
import org.apache.axis2.description.AxisBindingMessage;
import org.apache.axis2.description.AxisBindingOperation;
import org.apache.axis2.description.AxisEndpoint;
import org.apache.axis2.description.AxisMessage;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.Flow;
import org.apache.axis2.description.InOnlyAxisOperation;
import org.apache.axis2.description.InOutAxisOperation;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.description.PolicyInclude;
import org.apache.axis2.description.PolicySubject;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.engine.MessageReceiver;
import org.apache.axis2.i18n.Messages;
import org.apache.axis2.util.PolicyUtil;
import org.apache.axis2.util.XMLUtils;
import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;
import org.apache.neethi.PolicyReference;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.utils.NamespaceMap;
import org.genxdm.names.NamespaceBinding;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.patterns.MessageExchangePattern;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.PortType;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Each SOAP service binding results in an AxisService being deployed into the Axis engine.
 * Each binding has a separate AxisService. Each HTTP binding has an associated Axis2 endpoint
 * on which it is service requests, allowing individual security and context path to be applied
 * at the binding layer. 
 * Each set of JMS bindings that are on the same Destination can share a single Axis2 endpoint,
 * with an Operation lookup used to dispatch requests to the correct binding.
 * 
 * The binding metadata is used to supply the AxisService with the deployment information
 * that is required by standard Axis2 deployment.
 */
public class SOAPServiceDeployer {
	/**
	 * Parameter key under which populateOperations records the WSDL fault name on each fault
	 * AxisMessage it creates.
	 */
	private static final String FAULT_NAME = "faultName"; //$NON-NLS-1$

	/**
	 * The logger uses a fixed category string rather than the class, so these messages share that
	 * category with other code using the same name.
	 */
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap"); //$NON-NLS-1$

	/**
	 * Unqualified attribute read from each module child of a metadata element; its value is the
	 * module name added as a module reference.
	 */
	private static final QName REF = new QName("ref"); //$NON-NLS-1$

    /**
     * Unqualified name of the module reference children that processModuleRefs reads from a
     * binding metadata element.
     */
    private static final QName MODULE = new QName("module"); //$NON-NLS-1$

    /**
     * Attribute holding the binding name, which is the key under which parsed metadata is stored
     * in the binding metadata map.
     */
    private static final QName NAME = new QName("name"); //$NON-NLS-1$

	/**
	 * Deploys the service into the Axis2 Engine
	 * 
	 * @param axisService
	 *            and axis description of operations and endpoints for the service
	 * @throws AxisFault
	 *             Thrown if the Axis2 engine could not load the service
	 * @throws XMLStreamException
	 *             thrown if there is an error parsing the binding definition XML to add the
	 *             binding metadata to the AxisService.
	 */

	public static synchronized void loadService(AxisService axisService) throws AxisFault,
			XMLStreamException {

		// The service joins the engine before its metadata and modules are applied. Metadata
		// stored later by the bundle-based deployMetadata can still find it there through
		// getService.
		SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().addService(axisService);

		// The builder is bound to the shared configuration context and this service. It is used
		// only when metadata for the service exists.
		ServiceBuilder serviceBuilder = new ServiceBuilder(
				SOAPConfig.AXIS_CONFIG_INSTANCE.getContextConfig(), axisService);
		// Reads the metadata from a system property and stores it under the element's own name
		// attribute. The lookup below finds it only if that attribute equals the service name.
		deployMetadata(axisService.getName());
		// The reference is added before engageService runs, so the named module is engaged if the
		// engine has it. If the engine does not have it, getModule returns null and the reference
		// is skipped.
		axisService.addModuleref("TIBCOGovernance"); //$NON-NLS-1$
		// The metadata may come from the system property read just above or from an earlier
		// bundle-based deployMetadata call under the same name.
		OMElement service_element = SOAPConfig.AXIS_CONFIG_INSTANCE.getBindingMetadata()
				.get(axisService.getName());
		// Without metadata, the service keeps only the module references already added to it.
		if (service_element != null) {
			serviceBuilder.populateService(service_element);
		}
		// Engagement runs after populateService so that module references added from the metadata
		// are included.
		engageService(axisService);
	
	}

	/**
	 * Parses the metadata file at the given URL of a bundle; logs and returns null on failure.
	 * 
	 * @param url
	 * @param bundle
	 */

	private static synchronized OMElement buildOM(URL url, Bundle bundle) {
		// try-with-resources closes the stream both when parsing succeeds and when it fails.
		try (InputStream in = url.openStream()) {
			OMElement element = (OMElement) XMLUtils.toOM(in);
			// build() forces the whole tree to be read while the stream is still open. Axiom
			// builds trees lazily, so a partly built element could otherwise read from a closed
			// stream later.
			element.build();
			return element;
		} catch (Throwable e) {
			// Any Throwable is logged with the entry path, the bundle's symbolic name and the
			// exception class. The method then returns null, and the caller skips that entry.
			Object[] largs = { url.getFile(), bundle.getSymbolicName(), e.getClass().getName() };
			LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_BINDING_METADATA_PARSE_EXCP, largs);
			if (logger.isErrorEnabled()) {
				logger.error(locMsg.getMessage());
			}
		}
		return null;
	}

	/**
	 * 
	 * @param urls
	 * @param bundle
	 * @throws AxisFault
	 */
	public static synchronized void deployMetadata(Enumeration<String> urls, Bundle bundle)
			throws AxisFault {

		// Each element of the enumeration is a path inside the bundle, which getEntry resolves to
		// a URL.
		while (urls.hasMoreElements()) {
			String file = urls.nextElement();
			URL url = bundle.getEntry(file);
			OMElement bindingInfo = buildOM(url, bundle);
			if (bindingInfo != null) {

				String bindingName = bindingInfo.getAttributeValue(NAME);
				// A missing or empty name attribute goes to the else branch, which logs the entry
				// and skips it, because the name is the only key.
				if (bindingName != null && !"".equals(bindingName)) { //$NON-NLS-1$
					// The first registration of a name wins. A later entry with the same name is
					// logged as an error and does not replace the stored element.
					if (SOAPConfig.AXIS_CONFIG_INSTANCE.getBindingMetadata().containsKey(
							bindingName)) {
						Object[] largs = { url.getFile(), bundle.getSymbolicName(), bindingName };
						LocalizedMessage locMsg = new LocalizedMessage(
								ImplMessageBundle.BW_BINDING_METADATA_PARSE_BINDINGNAME_ALREADY_REGISTERED_EXCP,
								largs);
						if (logger.isErrorEnabled()) {
							logger.error(locMsg.getMessage());
						}

					} else {
						SOAPConfig.AXIS_CONFIG_INSTANCE.getBindingMetadata().put(bindingName,
								bindingInfo);
						// If a service with this name is already loaded, its policies and modules
						// are applied now. Otherwise loadService applies the stored metadata when
						// the service is loaded.
						AxisService service = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration()
								.getService(bindingName);
						if (service != null) {
							loadModules(service, bindingInfo);
						}
					}
				} else {
					Object[] largs = { url.getFile(), bundle.getSymbolicName() };
					LocalizedMessage locMsg = new LocalizedMessage(
							ImplMessageBundle.BW_BINDING_METADATA_PARSE_NAME_NOT_FOUND_EXCP, largs);
					if (logger.isErrorEnabled()) {
						logger.error(locMsg.getMessage());
					}
				}
			}

		}
	}

	/**
	 * Stores the parsed binding metadata (OMElement) in memory so that it can be
	 * efficiently added to the AxisService during the loading phase.
	 * 
	 * @param serviceName
	 *            the name of the service whose metadata is read
	 * @throws XMLStreamException
	 *             Thrown if there is a problem parsing the XML passed to the deployer.
	 */
	public static synchronized void deployMetadata(String serviceName) throws XMLStreamException {
		// Unlike the bundle variant, put here replaces any element already stored under the same
		// name attribute.
		OMElement bindingInfo = buildOM(serviceName);
		if (bindingInfo != null) {
			String bindingName = bindingInfo.getAttributeValue(NAME);
			SOAPConfig.AXIS_CONFIG_INSTANCE.getBindingMetadata().put(bindingName, bindingInfo);

		}
	}

	/**
	 * Parses the metadata held in the system property for the given service.
	 * 
	 * @param serviceName
	 * @throws XMLStreamException
	 *             Thrown if there is a problem parsing the XML passed to the deployer.
	 */

	private static OMElement buildOM(String serviceName) throws XMLStreamException {
		// The property name is the fixed prefix followed by the full service name. For example,
		// service "B/P/app.1.0" is read from "bw.binding.soap.interceptor.B/P/app.1.0".
		String value = System.getProperty("bw.binding.soap.interceptor." + serviceName); //$NON-NLS-1$
		OMElement result = null;
	
			result = AXIOMUtil.stringToOM(value);
		
		return result;
	}

	/**
	 * Builds a module from the descriptor at the URL and registers it with the engine. It then
	 * engages the module on every loaded service or operation that names it. Services loaded later
	 * pick it up through engageService(AxisService) in loadService.
	 */
	public static synchronized void deployModule(URL url, ClassLoader moduleClassLoader)
			throws Throwable {

		AxisModule axisModule = new AxisModule();
		populateModule(axisModule, url, moduleClassLoader);
		SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().addModule(axisModule);
		// The parent is the engine configuration, the same object the module was just added to.
		axisModule.setParent(SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration());
		HashMap<String, AxisService> services = SOAPConfig.AXIS_CONFIG_INSTANCE
				.getAxisConfiguration().getServices();
		// Every service already in the engine is checked. engageService engages the module only
		// where a reference names it.
		for (Map.Entry<String, AxisService> entry : services.entrySet()) {
			AxisService axisService = entry.getValue();
			engageService(axisService, axisModule);
		}

	}

	private static synchronized void populateModule(AxisModule axisModule, URL url,
			ClassLoader classLoader) throws IOException {

		// The class loader is set first so it is in place while the builder populates the module
		// and when flow handlers are loaded below.
		axisModule.setModuleClassLoader(classLoader);
		// The stream is closed in the finally block even when populateModule throws.
		InputStream moduleStream = url.openStream();
		try {
			ModuleBuilder builder = new ModuleBuilder(moduleStream, axisModule,
					SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration());
			builder.populateModule();
		} finally {
			moduleStream.close();
		}

		// The loader is read back from the module, and the handlers of each flow that exists are
		// loaded with it. Flows that the descriptor does not define are null and are skipped.
		ClassLoader moduleClassLoader = axisModule.getModuleClassLoader();
		Flow inflow = axisModule.getInFlow();
		if (inflow != null) {
			Utils.addFlowHandlers(inflow, moduleClassLoader);
		}

		// Add out flow
		Flow outFlow = axisModule.getOutFlow();
		if (outFlow != null) {
			Utils.addFlowHandlers(outFlow, moduleClassLoader);
		}

		// Add IN Fault Flow
		Flow faultInFlow = axisModule.getFaultInFlow();
		if (faultInFlow != null) {
			Utils.addFlowHandlers(faultInFlow, moduleClassLoader);
		}

		// Add out fault flow
		Flow faultOutFlow = axisModule.getFaultOutFlow();
		if (faultOutFlow != null) {
			Utils.addFlowHandlers(faultOutFlow, moduleClassLoader);
		}

	}

	private static synchronized void engageService(AxisService axisService, AxisModule axisModule)
			throws AxisFault {
		// Module references are plain names. Only an exact, case-sensitive match with the module's
		// name causes engagement, at service level here and at operation level below.
		ArrayList list = axisService.getModules();
		for (Object moduleRef : list) {
			String moduleName = (String) moduleRef;
			if (moduleName.equals(axisModule.getName())) {
				axisService.engageModule(axisModule);
			}
		}

		// Operation-level references are checked separately, so a module can be engaged on single
		// operations without being engaged on the whole service.
		Iterator iterator = axisService.getOperations();
		while (iterator.hasNext()) {
			AxisOperation opDesc = (AxisOperation) iterator.next();
			ArrayList modules = opDesc.getModuleRefs();
			for (Object moduleRef : modules) {
				String moduleName = (String) moduleRef;
				if (moduleName.equals(axisModule.getName())) {
					opDesc.engageModule(axisModule);
				}
			}
		}

	}

	private static synchronized void engageService(AxisService axisService) throws AxisFault {
		// Each reference name is resolved against the engine. Names with no registered module yet
		// are skipped silently, and deployModule can engage them later when the module arrives.
		ArrayList list = axisService.getModules();
		for (Object moduleRef : list) {
			AxisModule module = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getModule(
					(String) moduleRef);
			if (module != null) {
				axisService.engageModule(module);
			}
		}

		Iterator iterator = axisService.getOperations();
		while (iterator.hasNext()) {
			AxisOperation opDesc = (AxisOperation) iterator.next();
			ArrayList modules = opDesc.getModuleRefs();
			for (Object moduleRef : modules) {
				String moduleName = (String) moduleRef;
				AxisModule module = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getModule(
						moduleName);
				if (module != null) {
					opDesc.engageModule(module);
				}
			}
		}
	}

	/**
	 * Applies, in order, the service-level policies, the policy references and the module
	 * references from the metadata element, then engages every referenced module the engine knows.
	 * A null element does nothing.
	 */
	private static synchronized void loadModules(AxisService service, OMElement service_element)
			throws AxisFault {

		if (service_element != null) {
			// Policies are attached to the service's PolicySubject, so they apply to the service
			// as a whole.
			Iterator policyElements = PolicyUtil.getPolicyChildren(service_element);
			if (policyElements != null && policyElements.hasNext()) {
				// This service has attached a set of policies
				processPolicyElements(policyElements, service.getPolicySubject());
			}
			// Set the policy references
			Iterator policyRefElements = PolicyUtil.getPolicyRefChildren(service_element);
			if (policyRefElements != null && policyRefElements.hasNext()) {
				// This service has attached a set of policies through references
				processPolicyRefElements(policyRefElements, service.getPolicySubject());
			}

			// module refs
			Iterator moduleRefs = service_element.getChildrenWithName(MODULE);
			processModuleRefs(moduleRefs, service);
			engageService(service);
		}

	}

	/**
	 * Each policy child is turned into a Policy by Neethi and attached to the subject. Iteration
	 * consumes the iterator.
	 */
	private static void processPolicyElements(Iterator policyElements, PolicySubject policySubject) {
		while (policyElements.hasNext()) {
			Policy p = PolicyEngine.getPolicy((OMElement) policyElements.next());
			policySubject.attachPolicy(p);
		}
	}

	/**
	 * References are attached without being resolved here. Each one names a policy held elsewhere.
	 */
	private static void processPolicyRefElements(Iterator policyRefElements,
			PolicySubject policySubject) {
		while (policyRefElements.hasNext()) {
			PolicyReference policyReference = PolicyEngine
					.getPolicyReference((OMElement) policyRefElements.next());
			policySubject.attachPolicyReference(policyReference);
		}
	}

	/**
	 * Module elements that have no ref attribute are ignored. Each ref value is added as a module
	 * reference name on the service.
	 */
	private static void processModuleRefs(Iterator moduleRefs, AxisService service) {
		while (moduleRefs.hasNext()) {
			OMElement moduleref = (OMElement) moduleRefs.next();
			OMAttribute moduleRefAttribute = moduleref.getAttribute(REF);
			if (moduleRefAttribute != null) {
				String refName = moduleRefAttribute.getAttributeValue();
				service.addModuleref(refName);
			}
		}

	}

	/**
	 * Only the in-out pattern gets the request-response receiver. Every other pattern URI,
	 * including robust-in-only, gets the in-only receiver.
	 */
	private static MessageReceiver loadMessageReceiver(AxisOperation axisOperation) {
		if ("http://www.w3.org/ns/wsdl/in-out".equals(axisOperation.getMessageExchangePattern())) { //$NON-NLS-1$
			return new ServiceINOUTMessageReceiver();
		} else {
			return new ServiceInOnlyMessageReceiver();
		}
	}

	/**
	 * Creates the client version of the AxisService.
	 * 
	 * @param soapBinding
	 *            a reference to the soap binding from the binding definitions
	 * @param moduleCache
	 *            a cache of wsdl modules
	 * @throws AxisFault
	 *             thrown if there is a problem when the AxisService is loaded into the Axis2
	 *             Engine
	 * @throws XMLStreamException
	 *             thrown if there are problems accessing the metadata for the binding
	 */
	public static AxisService populateClientService(SOAPBinding soapBinding, TransportRegulator tr,
			BindingContext bindingCtx, LocCacheService moduleCache,
			BindingConfiguration bindingConfig) throws AxisFault,
			BWSOAPServiceBindingInitException, XMLStreamException {

		// The client service gets the same name scheme as a server service, so getServiceName's
		// checks for names and versions apply here too.
		AxisService axisService = new AxisService(getServiceName(soapBinding, bindingCtx,
				bindingConfig));
		// The client flag must be set before population, because population branches on it. It
		// skips transport registration and swaps the In and Out message labels.
		axisService.setClientSide(true);
		populateAxisServiceInstance(axisService, tr, moduleCache, soapBinding, bindingCtx,
				bindingConfig);
		// Loading adds the service to the engine and applies its metadata and modules, just as for
		// server services.
		loadService(axisService);
		return axisService;
	}

	/**
	 * Fills a server-side service, such as one made by createAxisService, from the handler's
	 * binding model and context.
	 */
	public static AxisService populateService(AxisService axisService,
			ServiceRequestHandler requestHandler, TransportRegulator transportRegulator,
			LocCacheService moduleCache, BindingConfiguration bindingConfig) throws AxisFault,
			XMLStreamException, BWSOAPServiceBindingInitException {

		SOAPServiceBinding soapServiceBinding = requestHandler.getSoapServiceBinding();
		BindingContext bindingCtx = requestHandler.getBindingContext();
		// Population runs first. If it throws, the request handler is not attached and the service
		// is not loaded.
		populateAxisServiceInstance(axisService, transportRegulator, moduleCache,
				soapServiceBinding, bindingCtx, bindingConfig);
		// The handler is stored as a service parameter under "requestHandler", next to the
		// parameters that updateAxisService adds.
		axisService.addParameter("requestHandler", requestHandler); //$NON-NLS-1$
		loadService(axisService);

		return axisService;
	}

	private static void populateAxisServiceInstance(AxisService axisService,
			TransportRegulator transportRegulator, LocCacheService moduleCache,
			SOAPBinding soapBinding, BindingContext bindingCtx, BindingConfiguration bindingConfig)
			throws AxisFault, BWSOAPServiceBindingInitException {
		axisService.setTargetNamespace(soapBinding.getTargetNamespace());
		QName portTypeQName = soapBinding.getPortTypeQName();
		String locationURI = soapBinding.getPortTypeWSDLLocation();
		// The WSDL module is found in the cache by the port type's namespace and the binding's
		// WSDL location. No separate location is passed.
		Module module = CacheUtils.getWsdlCache(bindingCtx,
				portTypeQName.getNamespaceURI(), null, locationURI);
		Iterable<NamespaceBinding> nsbindings = module.getNamespaceBindings();
		// Every prefix binding of the cached WSDL is copied into the service's namespace map.
		NamespaceMap nsmap = new NamespaceMap();
		for (NamespaceBinding nsbinding : nsbindings) {
			nsmap.add(nsbinding.getPrefix(), nsbinding.getNamespaceURI());
		}
		axisService.setNamespaceMap(nsmap);
		populateEndpoints(axisService, soapBinding, bindingCtx, transportRegulator, moduleCache,
				bindingConfig);

	}

	private void processTypes(Definition wsdlDefinition, AxisService axisService) throws AxisFault {
		// Starts the recursive walk with an empty set of visited document base URIs.
		processTypes(wsdlDefinition, axisService, new HashSet());
	}

	private void processTypes(Definition wsdlDefinition, AxisService axisService, Set visitedWSDLs)
			throws AxisFault {
		// The base URI is marked before the imports are followed. This stops the walk on cycles,
		// such as A importing B while B imports A.
		visitedWSDLs.add(wsdlDefinition.getDocumentBaseURI());

		// get the schema declared within the WSDL (if any)
		Types types = wsdlDefinition.getTypes();
		AxisService service = axisService;
		// add the XMLSchema elements into the AxisService
		if (types != null) {
			List wsdl4jExtensibleElements = types.getExtensibilityElements();
			Iterator iterator = wsdl4jExtensibleElements.iterator();
			while (iterator.hasNext()) {
				ExtensibilityElement wsdl4jExtensibilityElement = (ExtensibilityElement) iterator
						.next();

				// Only schema extensibility elements are added. Other elements inside the types
				// section are passed over.
				if (wsdl4jExtensibilityElement instanceof Schema) {
					Schema schema = (Schema) wsdl4jExtensibilityElement;
					service.addSchema(getXMLSchema(schema.getElement()));
				}
			}
		}

		// process the imports within the main WSDL document
		java.util.Map imports = wsdlDefinition.getImports();
		Iterator iter = imports.values().iterator();
		List values = null;
		Import wsdlImport = null;
		// The imports map holds a list of imports for each namespace, so both levels are walked.
		while (iter.hasNext()) {
			values = (List) iter.next();
			final Iterator valuesIter = values.iterator();
			while (valuesIter.hasNext()) {
				wsdlImport = (Import) valuesIter.next();
				Definition innerDefinition = wsdlImport.getDefinition();
				// process the WSDL document imported, only if we haven't process it before (check is done through the `visitedWSDLs`)
				// since the imported WSDL document MIGHT have some schema document which needs to be
				// processed and added to the service
				if (innerDefinition != null
						&& !visitedWSDLs.contains(innerDefinition.getDocumentBaseURI())) {
					processTypes(innerDefinition, axisService, visitedWSDLs);
				}

			}

		}
	}

	protected XmlSchema getXMLSchema(Element element) {
		// Each schema is read into a new collection, so schemas added this way do not share a
		// collection.
		XmlSchemaCollection schemaCollection = new XmlSchemaCollection();
		return schemaCollection.read(element);
	}

	private static void populateEndpoints(AxisService axisService, SOAPBinding soapBinding, BindingContext bindingCtx, 
			TransportRegulator transportRegulator, LocCacheService moduleCache,
			BindingConfiguration bindingConfig) throws AxisFault,
			BWSOAPServiceBindingInitException {

		// The port type is processed first so that the AxisOperations exist before populateBinding
		// looks them up by QName.
		populatePortType(axisService, soapBinding, moduleCache, bindingCtx);
		AxisEndpoint axisEndpoint = new AxisEndpoint();
		// The endpoint takes the binding's name, and the service registers it under that same
		// name.
		axisEndpoint.setName(soapBinding.getName());
		populateEndpoint(axisEndpoint, axisService, soapBinding, bindingCtx, transportRegulator,
				moduleCache, bindingConfig);
		axisService.setEndpointName(axisEndpoint.getName());
		// The binding name can only be read after populateEndpoint, because the AxisBinding is
		// created there.
		axisService.setBindingName(axisEndpoint.getBinding().getName().getLocalPart());
		axisEndpoint.setParent(axisService);
		axisService.addEndpoint(soapBinding.getName(), axisEndpoint);

	}

	private static void populateEndpoint(AxisEndpoint axisEndpoint, AxisService axisService,
			SOAPBinding soapBinding, BindingContext bindingCtx, TransportRegulator transportRegulator,
			LocCacheService moduleCache, BindingConfiguration bindingConfig) throws AxisFault,
			BWSOAPServiceBindingInitException {
		// Transport checks and registry entries apply to server services only. Client services go
		// straight to building the binding.
		if (!axisService.isClientSide()) {
			TransportConfiguration transConfig = soapBinding.getInboundConfiguration();
			// A server binding without an inbound transport configuration is rejected, naming the
			// port type and the binding.
			if (transConfig == null) {
				Object[] largs = { soapBinding.getPortTypeQName(), soapBinding.getName() };
				LocalizedMessage localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SOAP_BINDING_TRANSPORT_CONFIGURATION_MISSING_ERROR, largs);
				throw new BWSOAPBindingCoreException(localizedMsg);
			}

			// Any inbound configuration that is not HTTP is treated as JMS. The regulator passed
			// in must then be a JMSTransportRegulator, or the cast fails.
			if (!(transConfig instanceof HttpTransportConfiguration)) {
				JMSTransportRegulator jmsEPRegulator = (JMSTransportRegulator) transportRegulator;
				axisEndpoint.setEndpointURL(jmsEPRegulator.getURI());
				axisEndpoint.setTransportInDescription(jmsEPRegulator.getTransportType());

				// The list is attached as a parameter before it is filled. It is the same object,
				// so unloadService later sees every key added below.
				List<Pair> operationKeys = new ArrayList<Pair>();
				axisService.addParameter("operationKeys", operationKeys); //$NON-NLS-1$

				JMSInboundTransportConfiguration jmsTransportConfig = (JMSInboundTransportConfiguration) transConfig;
				Iterable<Operation> operations = getWSDLOperations(soapBinding, moduleCache,bindingCtx);
				// Each WSDL operation is matched case-insensitively against every operation
				// configuration.
				for (Operation operation : operations) {
					String oprName = operation.getName();
					for (SOAPOperationConfiguration opconfig : soapBinding
							.getOperationConfiguration()) {
						if (oprName.equalsIgnoreCase(opconfig.getOperationName())) {
							String namespace = soapBinding.getTargetNamespace();
							// Without a binding target namespace, the port type's namespace is
							// used. That QName appears only in the duplicate error.
							if (namespace == null) {
								QName name = soapBinding.getPortTypeQName();
								namespace = name.getNamespaceURI();
							}

							QName operationName = new QName(namespace, opconfig.getOperationName());
							// The key pairs "<style literal>:<destination>" with the SOAP action.
							// For example, style literal S and destination D with action A give
							// the pair ("S:D", A). Bindings on one destination must therefore use
							// distinct actions.
							Pair serviceKey = new Pair(
									jmsTransportConfig.getMessagingStyle().getLiteral() + ":" //$NON-NLS-1$
											+ jmsEPRegulator.getDestination(), opconfig.getAction());
							operationKeys.add(serviceKey);
							// A key that another binding already registered fails initialization
							// with a message naming the binding, operation, action, destination
							// and style.
							if (!SoapEndpointRegistry.SOAP_REGISTRY.isOperationRegistered(serviceKey)) {
								SoapEndpointRegistry.SOAP_REGISTRY.registerJMSOperation(serviceKey);
							} else {
								Object[] largs = { soapBinding.getName(), operationName,
										opconfig.getAction(), jmsEPRegulator.getDestination(),
										jmsTransportConfig.getMessagingStyle().getLiteral() };
								LocalizedMessage locMsg = new LocalizedMessage(
										ImplMessageBundle.BW_SERVICE_BINDING_DUPLICATE_OPERATION_EXP,
										largs);
								throw new BWSOAPServiceBindingInitException(locMsg);
							}
						}
					}
				}
			} else {
				HTTPTransportRegulator httpRegulator = (HTTPTransportRegulator) transportRegulator;
				// Only the path part of the endpoint URI is used for the key and for the debug
				// message.
				String endpointURI = httpRegulator.getEndpointURI().getPath();
				String host = httpRegulator.getHost();
				Integer port = httpRegulator.getPort();
				Boolean isSSL = httpRegulator.isSSL();
				String scheme = isSSL ? "https" : "http"; //$NON-NLS-1$ //$NON-NLS-2$
				String serviceName = httpRegulator.getURI();
				// The endpoint URL is the regulator's full URI, and the transport name is "https"
				// or "http" depending on the SSL flag.
				axisEndpoint.setEndpointURL(serviceName);
				axisEndpoint.setTransportInDescription(scheme);
				if (logger.isDebugEnabled()) {
					logger.debug("Creating Service with Name:" + endpointURI); //$NON-NLS-1$
				}
				// For example, host "h", port 8080 and path "/svc" give the pair ("h:8080",
				// "/svc"). Two services cannot share host, port and path.
				Pair serviceKey = new Pair(host + ":" + port, //$NON-NLS-1$
						endpointURI);
				// The key is stored on the service so that unloadService can unregister it.
				axisService.addParameter("serviceKey", serviceKey); //$NON-NLS-1$
				if (SoapEndpointRegistry.SOAP_REGISTRY.isServiceRegistered(serviceKey)) {
					Object[] largs = { soapBinding.getName(),
							String.valueOf(serviceKey.getKey1()) + serviceKey.getKey2() };
					LocalizedMessage locMsg = new LocalizedMessage(
							ImplMessageBundle.BW_SERVICE_BINDING_DUPLICATE_SERVICE_EXP, largs);
					throw new BWSOAPServiceBindingInitException(locMsg);

				}
				// Registration happens only after the duplicate check has passed.
				SoapEndpointRegistry.SOAP_REGISTRY.registerService(serviceKey);
			}
		}

		AxisBinding axisBinding = new AxisBinding();
		// The binding QName combines the binding's target namespace with its name, for both client
		// and server services.
		axisBinding.setName(new QName(soapBinding.getTargetNamespace(), soapBinding.getName()));
		axisBinding.setParent(axisEndpoint);
		axisEndpoint.setBinding(axisBinding);
		axisBinding.setParent(axisEndpoint);

		// populateBinding relies on the operations that populatePortType added, and
		// updateAxisService then attaches the model objects as parameters.
		populateBinding(axisBinding, axisService, soapBinding, moduleCache, bindingCtx);
		updateAxisService(soapBinding, bindingCtx, bindingConfig, axisService);
	}

	/**
	 * Parses both strings with the default-locale number format and compares them as doubles. The
	 * comparison is strict: equal values return false. For example, "1.2" against "1.10" compares
	 * 1.2 with 1.1 and returns true. A string that cannot be parsed raises a core binding
	 * exception.
	 */
	private static boolean isCurrentModelGreaterThan(String currentModelVersionString,
			String targetModelVersionString) {
		try {
			Number currentModelversion = DecimalFormat.getInstance().parse(
					currentModelVersionString);
			Number targetModelversion = DecimalFormat.getInstance()
					.parse(targetModelVersionString);
			if (currentModelversion.doubleValue() > targetModelversion.doubleValue()) {
				return true;
			}
		} catch (ParseException e) {
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_UNABLE_TO_PARSE_MODEL_VERSION_ERROR);
			throw new BWSOAPBindingCoreException(localizedMsg);

		}
		return false;
	}

	private static void populateBinding(AxisBinding axisBinding, AxisService axisService,
			SOAPBinding soapBinding, LocCacheService moduleCache, BindingContext bindingCtx) {

		// The transport type is chosen by a case-insensitive match on "http". Every other value
		// gets the JMS binding type URI.
		if (soapBinding.getTransportBindingType().equalsIgnoreCase("http")) { //$NON-NLS-1$
			axisBinding.setType("http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$
		} else {
			axisBinding.setType("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS"); //$NON-NLS-1$
		}
		BindingType type = soapBinding.getBindingType();

		String style = null;
		if (type != null) {
			style = type.getStyle();
		}
		// The SOAP version is always set to the SOAP 1.1 envelope namespace. The binding-level
		// style is set even when it is null.
		axisBinding.setProperty("wsoap:version", //$NON-NLS-1$
				"http://schemas.xmlsoap.org/soap/envelope/"); //$NON-NLS-1$

		axisBinding.setProperty("style", style); //$NON-NLS-1$

		// need to iterate through the operations now
		soapBinding.getOperationConfiguration();
		// For each port type operation, the first configuration whose name matches
		// case-insensitively is used. The break at the end of the match keeps it to one binding
		// operation per WSDL operation.
		Iterable<Operation> operations = getWSDLOperations(soapBinding, moduleCache, bindingCtx);
		for (Operation operation : operations) {
			String oprName = operation.getName();
			for (SOAPOperationConfiguration soapOperationConfiguration : soapBinding
					.getOperationConfiguration()) {
				if (oprName.equalsIgnoreCase(soapOperationConfiguration.getOperationName())) {

					AxisBindingOperation axisBindingOperation = new AxisBindingOperation();
					// The binding operation is named in the port type's namespace, while the
					// AxisOperation is found under the binding's target namespace, which is where
					// populateOperations created it.
					axisBindingOperation.setName(new QName(soapBinding.getPortTypeQName()
							.getNamespaceURI(), soapOperationConfiguration.getOperationName()));
					AxisOperation axisOperation = axisService.getOperation(new QName(soapBinding
							.getTargetNamespace(), soapOperationConfiguration.getOperationName()));

					axisBindingOperation.setAxisOperation(axisOperation);

					// The operation-level style replaces the binding-level value in this variable.
					// It is set on the binding operation only when it is not null.
					style = soapOperationConfiguration.getBindingType().getStyle();

					if (style != null) {
						axisBindingOperation.setProperty("style", style); //$NON-NLS-1$
					}
					String soapAction = soapOperationConfiguration.getAction();

					axisBindingOperation.setProperty("wsoap:action", soapAction); //$NON-NLS-1$

					// Mapping the action to the operation lets requests be dispatched by their
					// SOAPAction value.
					axisBindingOperation.getAxisOperation().setSoapAction(soapAction);
					axisService.mapActionToOperation(soapAction, axisBindingOperation
							.getAxisOperation());

					// for non-HTTP transports the quoted form of the action is mapped as well
					TransportConfiguration transConfig = soapBinding.getInboundConfiguration();
					if (!(transConfig instanceof HttpTransportConfiguration)) {
						// For non-HTTP transports the quoted form is mapped too. For example,
						// action urn:a is also found as "\"urn:a\"".
						axisService.mapActionToOperation("\"" + soapAction + "\"", //$NON-NLS-1$ //$NON-NLS-2$ 
								axisBindingOperation.getAxisOperation());
					}

					// set in channels
					AxisBindingMessage axisBindingInMessage = new AxisBindingMessage();
					axisBindingInMessage.setParent(axisBindingOperation);
					AxisMessage axisInMessage = null;
					// A server receives the request as Axis "In". A client sends it, so on that
					// side the request is the "Out" message.
					if (!axisService.isClientSide()) {
						axisInMessage = axisOperation.getMessage("In"); //$NON-NLS-1$
					} else {
						axisInMessage = axisOperation.getMessage("Out"); //$NON-NLS-1$
					}
					SOAPMessageConfiguration inputMsgConfig = null;
					List bindingMessages = soapOperationConfiguration.getMessageConfiguration();
					// The first INPUT configuration wins. If none is INPUT, the variable ends as
					// the last configuration in the list, or null if the list is empty.
					for (Object msgConfig : bindingMessages) {

						inputMsgConfig = (SOAPMessageConfiguration) msgConfig;

						if (inputMsgConfig.getMessageDirection().equals(MessageDirection.INPUT_LITERAL)) {
							break;
						}
					}
					// Element-based dispatch is set up only for servers, using the first IN
					// message reference of the WSDL operation.
					if (!axisService.isClientSide()) {
						for (MessageReference message : operation.getMessages()) {
							Direction direction = message.getDirection();
							if (direction.equals(Direction.IN)) {
								QName wsdlMessasge = message.getContentDefinition();
								addQNameReference(axisInMessage, operation, soapOperationConfiguration,
										inputMsgConfig, wsdlMessasge, moduleCache, bindingCtx);
								break;
							}

						}
					}

					axisBindingInMessage.setAxisMessage(axisInMessage);
					axisBindingInMessage.setName(axisInMessage.getName());
					axisBindingInMessage.setDirection(axisInMessage.getDirection());

					// we could call addMessage() instead but, it is known that AxisBindingMessage
					// is an AxisBindingMessageChild
					if (!axisService.isClientSide()) {
						axisBindingOperation.addChild("In", //$NON-NLS-1$
								axisBindingInMessage);
					} else {
						axisBindingOperation.addChild("Out", //$NON-NLS-1$
								axisBindingInMessage);
					}

					// A response binding message is built only for in-out or out-in patterns, so
					// one-way operations get a single binding message.
					if ("http://www.w3.org/ns/wsdl/in-out".equals(axisOperation.getMessageExchangePattern()) //$NON-NLS-1$
							|| "http://www.w3.org/ns/wsdl/out-in".equals(axisOperation.getMessageExchangePattern())) { //$NON-NLS-1$
						AxisBindingMessage axisBindingOutMessage = new AxisBindingMessage();
						axisBindingOutMessage.setParent(axisBindingOperation);
						AxisMessage axisOutMessage = null;

						// The response is Axis "Out" on a server and "In" on a client, the reverse
						// of the request labels.
						if (!axisService.isClientSide()) {
							axisOutMessage = axisOperation.getMessage("Out"); //$NON-NLS-1$
						} else {
							axisOutMessage = axisOperation.getMessage("In"); //$NON-NLS-1$
						}
						SOAPMessageConfiguration outputMsgConfig = null;
						List bindingMessages2 = soapOperationConfiguration
								.getMessageConfiguration();
						for (Object msgConfig : bindingMessages2) {
							outputMsgConfig = (SOAPMessageConfiguration) msgConfig;
							if (outputMsgConfig.getMessageDirection().equals(
									MessageDirection.OUTPUT_LITERAL)) {
								break;
							}
						}
						axisBindingOutMessage.setAxisMessage(axisOutMessage);
						axisBindingOutMessage.setName(axisOutMessage.getName());
						axisBindingOutMessage.setDirection(axisOutMessage.getDirection());
						if (!axisService.isClientSide()) {
							axisBindingOperation.addChild("Out", //$NON-NLS-1$
									axisBindingOutMessage);
						} else {
							axisBindingOperation.addChild("In", //$NON-NLS-1$
									axisBindingOutMessage);
						}
					}
					axisBindingOperation.setParent(axisBinding);
					// The binding operation is stored under its QName, which is in the port type's
					// namespace.
					axisBinding.addChild(axisBindingOperation.getName(), axisBindingOperation);
					// only the first matching operation configuration is used
					break;
				}
			}
		}
	}

	private static void addQNameReference(AxisMessage axisInMessage, Operation operation,
			SOAPOperationConfiguration soapOperationConfiguration,
			SOAPMessageConfiguration inputMsgConfig, QName wsdlMessasgeQName,
			LocCacheService moduleCache, BindingContext bindingCtx) {
		operation.getQName();

		// A missing style defaults to document. Only document style sets an element QName; other
		// styles leave the message unchanged.
		String style = soapOperationConfiguration.getBindingType().getStyle();
		if (style == null) {
			style = "document"; //$NON-NLS-1$
		}
		if (style.equalsIgnoreCase("document")) { //$NON-NLS-1$

			String locationURI = inputMsgConfig.getWsdlLocation();
			// The message is looked up in the WSDL cache using the location from the input message
			// configuration.
			MessageDefinition wsdlMessage = getMessage(wsdlMessasgeQName, null, locationURI,bindingCtx);
			// A message with no parts sets nothing. Otherwise only the first part is used.
			if (wsdlMessage.getParts() != null && wsdlMessage.getParts().iterator().hasNext()) {
				MessageDefinition.Part firstPart = wsdlMessage.getParts()
						.iterator().next();
				if (firstPart.getElement() != null) {
					// When the part has an element, that element's QName is used. The service then
					// maps it to the operation so requests can be dispatched by body element.
					axisInMessage.setElementQName(firstPart.getElement());
					axisInMessage.setMessagePartName(firstPart.getName());
					AxisOperation axisOperation = axisInMessage.getAxisOperation();
					AxisService service = axisOperation.getAxisService();
					service.addMessageElementQNameToOperationMapping(firstPart.getElement(),
							axisOperation);
				} else {
					// Without an element, a QName is made from the message namespace and the part
					// name. For example, message {urn:x}Req with part "p" gives {urn:x}p.
					QName runtimeElementName = new QName(wsdlMessasgeQName.getNamespaceURI(),
							firstPart.getName());
					axisInMessage.setElementQName(runtimeElementName);
					axisInMessage.setMessagePartName(firstPart.getName());
					AxisOperation axisOperation = axisInMessage.getAxisOperation();
					AxisService service = axisOperation.getAxisService();
					service.addMessageElementQNameToOperationMapping(runtimeElementName,
							axisOperation);
				}
			}
		}

	}

	private static void populatePortType(AxisService axisService, SOAPBinding soapBinding,
			LocCacheService moduleCache, BindingContext bindingCtx) throws AxisFault {
		// The "interface" parameter holds only the port type's local name.
		axisService.addParameter(new Parameter("interface", soapBinding.getPortTypeQName() //$NON-NLS-1$
				.getLocalPart()));
		Iterable<Operation> operations = getWSDLOperations(soapBinding, moduleCache,bindingCtx);
		for (Operation operation : operations) {
			// Each WSDL operation is cast to the WSDL 1.1 operation type that populateOperations
			// needs. The resulting operation is then parented and added to the service.
			AxisOperation axisOperation = populateOperations(
					(org.genxdm.wsdl.v11.Operation) operation, axisService, soapBinding);
			axisOperation.setParent(axisService);
			axisService.addChild(axisOperation);
		}
	}

	private static Iterable<Operation> getWSDLOperations(SOAPBinding soapBinding,
			LocCacheService moduleCache, BindingContext bindingCtx) {
		QName portTypeQName = soapBinding.getPortTypeQName();
		String locationURI = soapBinding.getPortTypeWSDLLocation();
		// The WSDL module is looked up the same way as in populateAxisServiceInstance: by the port
		// type namespace and the binding's WSDL location.
		Definitions module = CacheUtils.getWsdlCache(bindingCtx,  
				portTypeQName.getNamespaceURI(), null, locationURI);
		// A missing module and a missing port type raise the same error, keyed by the port type
		// QName.
		if (module == null) {
			Object[] largs = { portTypeQName };
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_MISSING_MODULE_DEFINITION_ERROR, largs);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
		PortType portType = (PortType) module.getInterface(portTypeQName);
		if (portType == null) {
			Object[] largs = { portTypeQName };
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_MISSING_MODULE_DEFINITION_ERROR, largs);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}

		Iterable<Operation> operations = portType.getOperations();
		return operations;
	}

	private static AxisOperation getOperationFronFactory(String mepURI, QName opName)
			throws AxisFault {
		AxisOperation o;
		// in-opt-out shares the in-out class, and out-opt-in shares the out-in class. The robust
		// variants reuse a base class but overwrite the pattern URI, so the receiver lookup by
		// pattern uses the robust URI. Any other URI raises an AxisFault.
		if ("http://www.w3.org/ns/wsdl/in-only".equals(mepURI)) { //$NON-NLS-1$
			o = new InOnlyAxisOperation();
		} else if ("http://www.w3.org/ns/wsdl/out-only".equals(mepURI)) { //$NON-NLS-1$
			o = new BWOutOnlyAxisOperation(opName);
		} else if ("http://www.w3.org/ns/wsdl/in-out".equals(mepURI)) { //$NON-NLS-1$
			o = new InOutAxisOperation();
		} else if ("http://www.w3.org/ns/wsdl/in-opt-out".equals(mepURI)) { //$NON-NLS-1$
			o = new InOutAxisOperation();
		} else if ("http://www.w3.org/ns/wsdl/out-in".equals(mepURI)) { //$NON-NLS-1$
			o = new BWOutInAxisOperation(opName);
		} else if ("http://www.w3.org/ns/wsdl/out-opt-in".equals(mepURI)) { //$NON-NLS-1$
			o = new BWOutInAxisOperation(opName);
		} else if ("http://www.w3.org/ns/wsdl/robust-out-only".equals(mepURI)) { //$NON-NLS-1$
			o = new BWOutInAxisOperation(opName);
			o.setMessageExchangePattern("http://www.w3.org/ns/wsdl/robust-out-only"); //$NON-NLS-1$
		} else if ("http://www.w3.org/ns/wsdl/robust-in-only".equals(mepURI)) { //$NON-NLS-1$
			o = new InOnlyAxisOperation();
			o.setMessageExchangePattern("http://www.w3.org/ns/wsdl/robust-in-only"); //$NON-NLS-1$
		} else {
			throw new AxisFault(Messages.getMessage("unSupportedMEP", "ID is " + mepURI)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return o;
	}

	/**
	 * Populates the AxisOperation and it's children for Soap Binding
	 * 
	 * @param operation
	 * @param axisService
	 * @param soapBinding
	 * @throws AxisFault
	 */
	private static AxisOperation populateOperations(
			org.genxdm.wsdl.v11.Operation operation, AxisService axisService, SOAPBinding soapBinding)
			throws AxisFault {

		// The operation QName uses the binding's target namespace. An operation that already
		// exists is reused, and only its message names and faults are updated.
		QName opName = new QName(soapBinding.getTargetNamespace(), operation.getName());
		AxisOperation axisOperation = axisService.getOperation(opName);
		// The pattern is computed even for an existing operation, because the branches below
		// compare against it.
		String MEP = getMEP(operation, axisService.isClientSide());
		if (axisOperation == null) {
			axisOperation = getOperationFronFactory(MEP, opName);
			axisOperation.setName(opName);

			// The receiver comes from the engine's receiver table, keyed by the pattern. A server
			// operation without one fails. A client operation may keep a null receiver.
			MessageReceiver receiver = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration()
					.getMessageReceiver(axisOperation.getMessageExchangePattern());

			if (receiver == null) {
				if (!axisService.isClientSide()) {
					PortType pt = (PortType) operation.getParent();
					Object[] largs = { axisOperation.getMessageExchangePattern(), pt.getQName() };
					LocalizedMessage localizedMsg = new LocalizedMessage(
							ImplMessageBundle.BW_SOAP_BINDING_MESSAGE_RECEIVER_NOT_FOUND_ERROR, largs);
					throw new BWSOAPBindingCoreException(localizedMsg);
				}
			}
			axisOperation.setMessageReceiver(receiver);
			// The engine's phase setup is applied only to newly created operations.
			SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getPhasesInfo()
					.setOperationPhases(axisOperation);
			PolicyInclude policyInclude = new PolicyInclude(axisOperation);
			axisOperation.setPolicyInclude(policyInclude);

		}
		org.genxdm.wsdl.v11.MessageReference messageRef = null;

		// Only the first IN message reference is used.
		for (MessageReference ref : operation.getMessages()) {
			if (Direction.IN == ref.getDirection()) {
				messageRef = (org.genxdm.wsdl.v11.MessageReference) ref;
				break;
			}
		}

		if (!axisService.isClientSide()) {
			if (messageRef != null) {
				// On a server, the "In" message is named after the local part of the reference's
				// QName.
				AxisMessage inMessage = axisOperation.getMessage("In"); //$NON-NLS-1$
				if (inMessage != null) {
					inMessage.setName(messageRef.getQName().getLocalPart());
				}
			}
			// On a server, only in-out operations get an output name and fault messages.
			if (MEP.equals("http://www.w3.org/ns/wsdl/in-out")) { //$NON-NLS-1$
				AxisMessage outMessage = axisOperation.getMessage("Out"); //$NON-NLS-1$
				messageRef = null;
				for (MessageReference ref : operation.getMessages()) {
					if (Direction.OUT == ref.getDirection()) {
						messageRef = (org.genxdm.wsdl.v11.MessageReference) ref;
						break;
					}
				}

				if (messageRef != null) {
					outMessage.setName(messageRef.getQName().getLocalPart());
				}

				Map<String, org.genxdm.wsdl.v11.MessageReference> faults = getFaults(operation);
				Iterator<String> faultKeyIterator = faults.keySet().iterator();
				// Each fault becomes a new AxisMessage carrying its fault name under FAULT_NAME
				// and named by its QName's local part.
				while (faultKeyIterator.hasNext()) {
					org.genxdm.wsdl.v11.MessageReference faultMessage = faults
							.get(faultKeyIterator.next());
					if (faultMessage != null) {
						AxisMessage axisFaultMessage = new AxisMessage();
						axisFaultMessage.addParameter(FAULT_NAME, faultMessage.getName());
						axisFaultMessage.setName(faultMessage.getQName().getLocalPart());
						axisOperation.setFaultMessages(axisFaultMessage);
					}
				}
				return axisOperation;
			}
		} else {
			if (messageRef != null) {
				// On a client the WSDL input names the "Out" message, because the client sends it.
				AxisMessage inMessage = axisOperation.getMessage("Out"); //$NON-NLS-1$
				if (inMessage != null) {
					inMessage.setName(messageRef.getQName().getLocalPart());
				}
			}
			// For out-in, the WSDL output names the client's "In" message. Client operations get
			// no fault messages here.
			if (MEP.equals("http://www.w3.org/ns/wsdl/out-in")) { //$NON-NLS-1$
				AxisMessage outMessage = axisOperation.getMessage("In"); //$NON-NLS-1$
				messageRef = null;
				for (MessageReference ref : operation.getMessages()) {
					if (Direction.OUT == ref.getDirection()) {
						messageRef = (org.genxdm.wsdl.v11.MessageReference) ref;
						break;
					}
				}

				if (messageRef != null) {
					outMessage.setName(messageRef.getQName().getLocalPart());
				}
				
				return axisOperation;
			}
		}

		return axisOperation;
	}

	/**
	 * Maps the WSDL exchange pattern to an Axis pattern URI, from the server or the client point
	 * of view. The solicit-response pattern is rejected, and a null pattern raises an unrecognised
	 * pattern error.
	 */
	private static String getMEP(org.genxdm.wsdl.v11.Operation operation, boolean isClient)
			throws BWSOAPBindingCoreException {
		MessageExchangePattern pattern = operation.getPattern();
		PortType portType = (PortType) operation.getParent();

		if (pattern != null) {
			if (pattern.getPatternName()
					.equalsIgnoreCase("http://genxdm.org/ns/wsdl/solicit-response")) { //$NON-NLS-1$
				Object[] largs = { pattern.getPatternName(), portType.getQName() };
				LocalizedMessage localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SOAP_BINDING_UNSUPPORTED_MEP_ERROR, largs);
				throw new BWSOAPBindingCoreException(localizedMsg);
			}
			if (!isClient) {

				// Server mapping: IN followed by OUT gives in-out, and IN alone gives in-only
				// whether or not there are faults. A first direction of OUT always gives in-out.
				// An empty pattern makes the first next() throw NoSuchElementException.
				Iterator<Direction> ep = pattern.getExchangePattern().iterator();
				if (ep.next() == Direction.IN) {
					if (ep.hasNext() && ep.next() == Direction.OUT) {
						return ("http://www.w3.org/ns/wsdl/in-out"); //$NON-NLS-1$
					}
					if (getFaults(operation).isEmpty()) {
						return ("http://www.w3.org/ns/wsdl/in-only"); //$NON-NLS-1$
					}
					return ("http://www.w3.org/ns/wsdl/in-only"); //$NON-NLS-1$
				}

				else if (ep.hasNext() && ep.next() == Direction.IN) {
					return "http://www.w3.org/ns/wsdl/in-out"; //$NON-NLS-1$
				}
				return "http://www.w3.org/ns/wsdl/in-out"; //$NON-NLS-1$
			} else {
				// Client mapping: IN, OUT gives out-in, and IN alone gives out-only. OUT followed
				// by IN gives out-in, and OUT alone gives out-only. For example, a
				// request-response pattern [IN, OUT] gives in-out on a server and out-in on a
				// client.
				Iterator<Direction> ep = pattern.getExchangePattern().iterator();
				if (ep.next() == Direction.IN) {
					if (ep.hasNext() && ep.next() == Direction.OUT) {
						return ("http://www.w3.org/ns/wsdl/out-in"); //$NON-NLS-1$
					}
					if (getFaults(operation).isEmpty()) {
						return ("http://www.w3.org/ns/wsdl/out-only"); //$NON-NLS-1$
					}
					return ("http://www.w3.org/ns/wsdl/out-only"); //$NON-NLS-1$
				}

				else if (ep.hasNext() && ep.next() == Direction.IN) {
					return "http://www.w3.org/ns/wsdl/out-in"; //$NON-NLS-1$
				}
				return "http://www.w3.org/ns/wsdl/out-only"; //$NON-NLS-1$
			}
		} else {
			Object[] largs = { portType.getQName() };
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_UNRECOGNISED_MEP_ERROR, largs);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
	}

	/**
	 * Exception for failures when processing WSDLs
	 */
	public static class WSDLProcessingException extends RuntimeException {
		/**
		 * Unchecked, so it can be thrown without being declared. The four constructors match those
		 * of RuntimeException.
		 */
		public WSDLProcessingException() {
			super();
		}

		public WSDLProcessingException(String message) {
			super(message);
		}

		public WSDLProcessingException(Throwable cause) {
			super(cause);
		}

		public WSDLProcessingException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	private static MessageDefinition getMessage(QName messageQName, String location, String locationURI, BindingContext bindingContext) {
		// addQNameReference passes null as the location and the message configuration's WSDL
		// location as locationURI.
		Definitions module = CacheUtils.getWsdlCache(bindingContext,
				messageQName.getNamespaceURI(), location, locationURI);
		MessageDefinition def = module.getMessageDefinition(messageQName);
		return def;
	}

	private static Map<String, org.genxdm.wsdl.v11.MessageReference> getFaults(
			org.genxdm.wsdl.v11.Operation operation) {
		// Faults are keyed by reference name, so a later fault with the same name replaces an
		// earlier one. HashMap iteration order is not defined.
		Map<String, org.genxdm.wsdl.v11.MessageReference> faults = new HashMap<String, org.genxdm.wsdl.v11.MessageReference>();
		for (MessageReference ref : operation.getMessages()) {
			if (ref.isFault()) {
				faults.put(ref.getName(), (org.genxdm.wsdl.v11.MessageReference) ref);
			}
		}
		return faults;
	}

	public static void unloadService(AxisConfiguration axisConfiguration, AxisService axisService,
			String transportType) {
		try {
			String serviceName = axisService.getName();
			// For HTTP, the key is unregistered and the service is removed only when that key is
			// still registered.
			if (transportType.equalsIgnoreCase("http")) { //$NON-NLS-1$
				Parameter serviceKey = axisService.getParameter("serviceKey"); //$NON-NLS-1$
				if (SoapEndpointRegistry.SOAP_REGISTRY.isServiceRegistered((Pair) serviceKey
						.getValue())) {
					SoapEndpointRegistry.SOAP_REGISTRY.unregisterService((Pair) serviceKey
							.getValue());
					axisConfiguration.removeService(axisService.getName());
				}
			} else if (transportType.equalsIgnoreCase("jms")) { //$NON-NLS-1$
				// For JMS, every registered key in the service's list is unregistered. The service
				// is removed only if at least one key was registered.
				boolean oprUnReg = false;
				Parameter operationKeys = axisService.getParameter("operationKeys"); //$NON-NLS-1$
				List<Pair> allKeys = (List<Pair>) operationKeys
						.getValue();
				for (Pair key : allKeys) {
					if (SoapEndpointRegistry.SOAP_REGISTRY.isOperationRegistered(key)) {
						SoapEndpointRegistry.SOAP_REGISTRY.unregisterOperation(key);
						oprUnReg = true;
					}
				}
				if (oprUnReg) {
					axisConfiguration.removeService(axisService.getName());
				}
			}
			// Metadata is removed by service name for any transport type, including types other
			// than HTTP or JMS.
			SOAPConfig.AXIS_CONFIG_INSTANCE.getBindingMetadata().remove(serviceName);

		} catch (Throwable e) {
			// do nothing.
		}

	}

	public static String getServiceName(SOAPBinding soapBinding, BindingContext bindingCtx,
			BindingConfiguration bindingConfig) {

		// Checked in order: binding name, application name, application version. Each missing
		// value fails with its own message, and a missing binding name also names the port type
		// when it is known.
		if (soapBinding.getName() == null) {
			QName port = soapBinding.getPortTypeQName();
			LocalizedMessage localizedMsg = null;
			if (port != null) {
				localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SOAP_BINDING_NAME_MISSING_FOR_PORT_ERROR,
						new Object[] { port });
			} else {
				localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SOAP_BINDING_NAME_MISSING_ERROR);
			}
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
		if (bindingCtx.getApplicationName() == null) {
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_APPLICATION_NAME_MISSING_ERROR);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
		if (bindingCtx.getApplicationVersion() == null) {
			LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_APPLICATION_VERSION_MISSING_ERROR);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
		EndpointConfiguration epcfg = bindingConfig.getEndpointConfiguration();
		// Endpoint configurations of other kinds, including null, keep the empty promoted name,
		// which gives a name such as "B//app.1.0".
		String promotedName = ""; //$NON-NLS-1$
		if (epcfg instanceof ServiceEndpointConfiguration) {
			// get the promoted name from the binding Config
			ServiceEndpointConfiguration sEpCfg = (ServiceEndpointConfiguration) epcfg;
			promotedName = sEpCfg.getPromotedName();
			if (promotedName == null) {
				Object[] largs = { soapBinding.getName() };
				LocalizedMessage localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SERVICE_BINDING_PROMOTED_NAME_MISSING_ERROR, largs);
				throw new BWSOAPBindingCoreException(localizedMsg);
			}

		} else if (epcfg instanceof ReferenceEndpointConfiguration) {
			ReferenceEndpointConfiguration rEpCfg = (ReferenceEndpointConfiguration) epcfg;
			promotedName = rEpCfg.getPromotedName();
			if (promotedName == null) {
				Object[] largs = { soapBinding.getName() };
				LocalizedMessage localizedMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_PROMOTED_NAME_MISSING_ERROR, largs);
				throw new BWSOAPBindingCoreException(localizedMsg);
			}
		}
		StringBuffer sb = new StringBuffer();
		// For example, binding "B", promoted name "P", application "app" and version "1.0" give
		// "B/P/app.1.0".
		sb.append(soapBinding.getName()).append("/").append(promotedName).append("/") //$NON-NLS-1$ //$NON-NLS-2$
				.append(bindingCtx.getApplicationName()).append(".") //$NON-NLS-1$
				.append(bindingCtx.getApplicationVersion());
		return sb.toString();
	}

	private static void updateAxisService(SOAPBinding soapBinding, BindingContext bindingCtx,
			BindingConfiguration bindingConfig, AxisService axisService) throws AxisFault {

		// now set the parameters in the AxisService
		axisService.addParameter("soapBinding", soapBinding); //$NON-NLS-1$
		axisService.addParameter("bindingConfig", bindingConfig); //$NON-NLS-1$
		axisService.addParameter("bindingCtx", bindingCtx); //$NON-NLS-1$
	}

	public static AxisService createAxisService(ServiceRequestHandler requestHandler,
			ServiceTransportRegulator transportRegulator, LocCacheService genXdmWSDLModuleCache,
			BindingConfiguration bindingConfig) {

		SOAPServiceBinding soapServiceBinding = requestHandler.getSoapServiceBinding();
		BindingContext bindingCtx = requestHandler.getBindingContext();
		// Only names the service and marks it as server side; populateService fills it afterwards.
		AxisService axisService = new AxisService(getServiceName(soapServiceBinding, bindingCtx,
				bindingConfig));
		axisService.setClientSide(false);
		return axisService;
	}

}
