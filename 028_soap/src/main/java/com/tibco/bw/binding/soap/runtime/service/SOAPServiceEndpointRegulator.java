/*
 * Runs one SOAP service binding's endpoint through the ServiceEndpointRegulator lifecycle. init
 * builds the request handler and the Axis2 service, picks an HTTP or JMS transport regulator from
 * the inbound transport configuration, initializes it, populates the service and registers HTTP
 * endpoints in the shared SOAPServiceEndpointMap. start and stop activate and deactivate the
 * transport and keep a started flag; destroy unloads the service, removes the endpoint map
 * entries, destroys the transport and clears every reference. init must run before start, stop or
 * destroy, because those use the transport regulator it creates. Failures are wrapped in localized
 * binding exceptions that name the binding, the application and its version.
 */
package com.tibco.bw.binding.soap.runtime.service;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingStartException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingStopException;
import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ServiceTransportRegulator;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.SOAPServiceDeployer;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.binding.soap.runtime.service.http.HTTPTransportRegulator;
import com.tibco.bw.binding.soap.runtime.service.jms.JMSTransportRegulator;
import com.tibco.bw.binding.soap.runtime.wsdlgen.SOAPServiceEndpointMap;
import com.tibco.bw.binding.soap.runtime.wsdlgen.ServiceEndpointData;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis2.description.AxisService;
import org.genxdm.xpath.v20.err.ExprException;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service Endpoint regulator.
 * Creates the transport regulator (HTTP or JMS) for a SOAP service binding
 * and manages its lifecycle.
 *
 */
public class SOAPServiceEndpointRegulator implements ServiceEndpointRegulator{

	/**
	 * The debug calls below are guarded by isDebugEnabled, so the message strings are only built
	 * when debug logging is on.
	 */
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	private ServiceEndpoint serviceEndpoint ; 
	private ServiceTransportRegulator transportRegulator;
	private ServiceRequestHandler requestHandler;
	private BindingConfiguration bindingConfig; 
	private BundleContext bundleContext;
	/**
	 * Set to true only after start's activateEndpoint returns. stop reads this flag to decide
	 * whether there is anything to deactivate.
	 */
	private boolean state;
	private LocCacheService genXdmWSDLModuleCache;
	private BindingContext bindingCtx;
	private AxisService axisService;

	/**
	 * Constructor for <code>SOAPServiceEndpointRegulator</code>
	 * 
	 * @param configuration
	 *            binding configuration for the service
	 * @param context
	 *            the current binding context
	 * @param bundleContext
	 *            the bundle context
	 */
	public SOAPServiceEndpointRegulator(final BindingConfiguration configuration, final BindingContext context,
			final BundleContext bundleContext) {
		this.bundleContext = bundleContext;
		this.bindingCtx = context;
		this.bindingConfig = configuration;
		// The binding context must provide a WSDL module cache, or construction fails here. init
		// uses this cache to build and populate the Axis service and to load the JMS schema cache.
		genXdmWSDLModuleCache = SOAPBindingAssert.assertNotNull(context.getGenXdmWSDLModuleCache(),"LocCacheService");
		if (logger.isDebugEnabled()) {
			logger.debug("SOAPServiceEndpointRegulator Creation for " + configuration.getBindingModel().getName());
		}
	} 

	@Override
	public void init(final ServiceEndpoint serviceep) throws ServiceEndpointRegulatorException {
		if (logger.isDebugEnabled()) {
			logger.debug("Binding init() for " + bindingConfig.getBindingModel().getName());
		}
		// The endpoint is stored first, so it is already set when the request handler created next
		// is given this regulator.
		this.serviceEndpoint = serviceep;
		
		try {
			// Create & initialize the request handler for this consumer
			this.requestHandler = createServiceRequestHandler();
			final SOAPServiceBinding binding = (SOAPServiceBinding) bindingConfig.getBindingModel();
			// The Axis service is built before the transport regulator because both regulator
			// constructors take it as an argument.
			this.axisService = SOAPServiceDeployer.createAxisService(requestHandler, transportRegulator, getGenXdmWSDLModuleCache(), bindingConfig);
			final TransportConfiguration transportConfig = binding.getInboundConfiguration();
			// Any inbound configuration that is not HTTP is treated as JMS. The JMS regulator also
			// gets a schema cache, looked up by the port type's namespace and the WSDL location.
			if (transportConfig instanceof HttpTransportConfiguration) {
				final HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration) transportConfig;
				this.transportRegulator=new HTTPTransportRegulator(axisService, bindingCtx, bindingConfig, bundleContext, httpTransportConfig);
			}else{
				String wsdlLocation=binding.getPortTypeWSDLLocation();
				SchemaComponentCache xsdCache = CacheUtils.getSchemaCache(this.getGenXdmWSDLModuleCache(), binding
						.getPortTypeQName().getNamespaceURI(), wsdlLocation, bindingCtx);
				this.transportRegulator=new JMSTransportRegulator(axisService, bindingCtx, bindingConfig, bundleContext,xsdCache);
			}
			
			// Initialize the transport and populate the Axis service for it
			transportRegulator.init();
			SOAPServiceDeployer.populateService(axisService, requestHandler, transportRegulator, getGenXdmWSDLModuleCache(), bindingConfig);

			// Register the HTTP endpoint details in the endpoint map
			if(transportRegulator!=null && (transportRegulator instanceof HTTPTransportRegulator)){
			ServiceEndpointData serviceData = new ServiceEndpointData(
					this.serviceEndpoint, 
					this.transportRegulator, 
					this.requestHandler, 
					this.bindingConfig, 
					this.bundleContext, 
					this.bindingCtx, 
					this.axisService);
			SOAPServiceEndpointMap.SOAP_ENDPOINT_MAP.addHTTPEndpoint(((HTTPTransportRegulator) this.transportRegulator).getPort(), 
					((HTTPTransportRegulator) this.transportRegulator).getEndpointURI().getPath(), serviceData);
			}

		} catch (final Throwable th) {
			// Every Throwable, including Errors, becomes a BWSOAPServiceBindingInitException. Its
			// message arguments are the binding name, application name, application version and
			// the cause's class name.
			final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(), th.getClass().getName() };
			final LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_INIT_UNEXPECTED_ERROR, largs);
			throw new BWSOAPServiceBindingInitException(locMsg, th);
		}
	}

	

	/**
	 * @return the genXdmModuleCache
	 */
	public LocCacheService getGenXdmWSDLModuleCache() {
		return genXdmWSDLModuleCache;
	}

	
	
	/**
	 * @return the serviceEndpoint
	 */
	public ServiceEndpoint getServiceEndpoint() {
		return serviceEndpoint;
	}

	@Override
	public String getConsumerName() {
		return this.bindingConfig.getBindingModel().getName();
	}

	@Override
	public void start(final Set<String> operationNames) throws ServiceEndpointRegulatorException {
		try {
			transportRegulator.activateEndpoint();
		} catch (BWSOAPServiceBindingStartException startExp) {
			throw startExp;
		} catch (Throwable th) {
			final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(), th.getClass().getName() };
			final LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_ENDPOINT_REGULATOR_START_EXCP, largs);
			throw new BWSOAPServiceBindingStartException(locMsg, th);
		}
		// Reached only when activation succeeds, so a failed start leaves the regulator marked as
		// not started.
		this.state = true;
	}

	@Override
	public void stop(final Set<String> operationNames) throws ServiceEndpointRegulatorException {
		if (logger.isDebugEnabled()) {
			logger.debug("Binding stop() for " + bindingConfig.getBindingModel().getName());
		}
		// Calling stop before start, or after a failed start, does nothing.
		if (isStarted()) {
			try {
				/* Deactivate the transport endpoint */
				transportRegulator.deactivateEndpoint();
				// If deactivation throws, the flag stays true, so a later stop tries deactivation
				// again.
				state = false;
			} catch (Throwable exp) {
				final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				final LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SERVICE_BINDING_ENDPOINT_REGULATOR_STOP_EXCP, largs);
				throw new BWSOAPServiceBindingStopException(locMsg, exp);
			}
		}
	}

	@Override
	public void destroy() {
		if (logger.isDebugEnabled()) {
			logger.debug("Binding destroy() for " + bindingConfig.getBindingModel().getName());
		}
		// Unload the service configuration
		if (transportRegulator != null) {
			// The null check lets destroy run after an init that failed before a transport
			// existed. The service is unloaded for the transport's type.
			SOAPServiceDeployer.unloadService(SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration(), axisService,transportRegulator.getTransportType());
		}
		// Remove HTTP Endpoint details from Util Map
		if (transportRegulator instanceof HTTPTransportRegulator) {
			SOAPServiceEndpointMap.SOAP_ENDPOINT_MAP.removeHTTPEndpoint(((HTTPTransportRegulator) transportRegulator).getPort(),
					((HTTPTransportRegulator) transportRegulator).getEndpointURI().getPath());
		} //JMS
		if(transportRegulator instanceof JMSTransportRegulator){
			// JMS endpoints are removed by the transport URI, while HTTP ones use the port and
			// path.
			SOAPServiceEndpointMap.SOAP_ENDPOINT_MAP.removeJMSEndpoint(transportRegulator.getURI());
		}
		// Destroy the transport regulator
		if (this.transportRegulator != null) {
			this.transportRegulator.destroy();
		}
		// Null all references
		this.transportRegulator = null;
		this.genXdmWSDLModuleCache = null;
		state = false;
		this.bundleContext = null;
		this.serviceEndpoint = null;
		this.requestHandler = null;
		this.bindingConfig = null;
		this.axisService = null;
		this.bindingCtx = null;
	}

	@Override
	public List<Map<String, String>> getDependencies() {
		// On success the list holds exactly one map, with "name" and "type" keys for the shared
		// resource the transport depends on. A missing transport or resource throws
		// BWSOAPBindingCoreException instead of returning an empty list.
		final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		/* Gets a SOAPServiceBinding which wraps the model of BW SOAP Binding for a Service */
		final SOAPServiceBinding binding = (SOAPServiceBinding) bindingConfig.getBindingModel();
		final TransportConfiguration transportConfig = binding.getInboundConfiguration();
		if (transportConfig != null) {
			HashMap<String, String> map;
			if (transportConfig instanceof HttpTransportConfiguration) {
				final HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration) transportConfig;
				final String connectorName = httpTransportConfig.getHttpConnector();
				map = new HashMap<String, String>();
				if (connectorName != null) {
					map.put("name", connectorName);
					// For example, a connector named by the binding gives a name entry with that
					// connector and a type entry with the HTTP connector configuration QName as a
					// string.
					map.put("type",HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
				} else {
					/* Error Case, HTTP connector cannot be null */
					final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),bindingCtx.getApplicationVersion() };
					final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_TRANSPORT_DEPENDENCY_ERROR,largs);
					throw new BWSOAPBindingCoreException(locMsg);
				}
				list.add(map);
			} else {
				/* Otherwise JMS transport: depends on the JMS connection factory shared resource */
				final JMSInboundTransportConfiguration jmsTransportConfig = (JMSInboundTransportConfiguration) transportConfig;
				map = new HashMap<String, String>();
				if (jmsTransportConfig.getJmsResource() != null) {
					map.put("name", jmsTransportConfig.getJmsResource());
					// The type is written in {namespace}localName form and names the JMS
					// connection factory shared resource.
					map.put("type", "{http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JMSConnectionFactory");
				} else {
					/* Error Case, For JMS Transport JMS shared resource cannot be null */
					final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),bindingCtx.getApplicationVersion() };
					final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_TRANSPORT_DEPENDENCY_ERROR,largs);
					throw new BWSOAPBindingCoreException(locMsg);
				}
				list.add(map);
			}
		} else {
			/* Error Case, Transport configuration cannot be null */
			final Object[] largs = { bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),bindingCtx.getApplicationVersion() };
			// A null transport configuration is an error just like a missing connector or JMS
			// resource, and uses the same message key.
			final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_TRANSPORT_DEPENDENCY_ERROR,largs);
			throw new BWSOAPBindingCoreException(locMsg);
		}
		return list;
	}

	private ServiceRequestHandler createServiceRequestHandler() throws ExprException, IOException,
			URISyntaxException {
		// The handler keeps a reference to this regulator and is initialized before it is
		// returned. Any of its declared exceptions reaches init's catch and is wrapped there.
		ServiceRequestHandler axisServiceRequestHandler = new ServiceRequestHandler(this);
		axisServiceRequestHandler.init();
		return axisServiceRequestHandler;
	}

	public boolean isStarted() {
		// True between a successful start and a successful stop or a destroy.
		return state;
	}

	@Override
	public Endpoint.MessageDataModel[] getMessageDataModel() {
		// This endpoint offers only the Txdm message data model.
		return new Endpoint.MessageDataModel[] { Endpoint.MessageDataModel.Txdm };
	}

	/**
	 * @return the bindingConfig
	 */
	public BindingConfiguration getBindingConfiguration() {
		return bindingConfig;
	}

	/**
	 * @return the bindingCtx
	 */
	public BindingContext getBindingContext() {
		return bindingCtx;
	}
}
