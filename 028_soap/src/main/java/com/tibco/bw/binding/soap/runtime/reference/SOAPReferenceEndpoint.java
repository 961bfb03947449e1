/*
 * Runtime SOAP reference binding that prepares a client-side Axis2 service and hands out endpoints
 * bound to it. The constructor captures the configuration, context and module cache. init()
 * chooses an HTTP or JMS requester from the outbound transport configuration, initializes it and
 * then builds the Axis2 service from it, so createReferenceEndpoint() expects init() to have run
 * first. getDependencies() reports the shared resource the transport needs, and destroy() releases
 * the requester and unregisters the service. Any Throwable in init, destroy or endpoint creation
 * is rethrown as BWSOAPBindingException with a localized message.
 */
package com.tibco.bw.binding.soap.runtime.reference;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPBindingException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.HTTPTransportConstants;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ReferenceRequester;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.SOAPServiceDeployer;
import com.tibco.bw.binding.soap.runtime.reference.http.HttpReferenceRequester;
import com.tibco.bw.binding.soap.runtime.reference.jms.JMSReferenceRequester;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.description.AxisService;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SOAPReferenceEndpoint implements ReferenceBinding {
	
	/**
	 * Logger uses a fixed category name shared across the SOAP binding rather than this class's
	 * name.
	 */
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

    private BundleContext bundleContext;
    private BindingConfiguration bindingConfig;
    private SOAPReferenceBinding bindingModel;
    private LocCacheService genXdmWSDLModuleCache;
    private BindingContext bindingCtx;
    /**
     * Set in init() to either the HTTP or the JMS requester; the Axis2 service, every endpoint and
     * destroy() all use this same instance.
     */
    private ReferenceRequester transportHandler;
    /**
     * Built in createAxisService() during init(); its name is the key used in destroy() to remove
     * it from the shared Axis2 configuration.
     */
    private AxisService axisService;
    

    public SOAPReferenceEndpoint(BindingConfiguration configuration, BindingContext context, BundleContext bundleContext) {
    	this.bindingCtx = context;
        this.bundleContext = bundleContext;
        this.bindingConfig = configuration;
        // The cast means a binding model of any other type fails here with a ClassCastException at
        // construction.
        this.bindingModel = (SOAPReferenceBinding) configuration.getBindingModel();
        this.genXdmWSDLModuleCache = context.getGenXdmWSDLModuleCache();
    }

	@Override
	public void destroy() throws BindingException {
		// The name is read before the fields are cleared below, so it is still available for the
		// error message in the catch block.
		final String bindingName = this.bindingConfig.getBindingModel().getName();
        // log binding destroy call
        if (logger.isDebugEnabled()) {
            logger.debug("Binding destroy() for " + bindingName);
        }
        try {
            this.bundleContext = null;
            this.bindingConfig = null;
            this.bindingModel = null;
            // Clearing the three fields above does not affect these two calls, which use
            // transportHandler and axisService, fields that are left set.
            this.transportHandler.destroy(); 
            // remove the axis service created
            SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().removeService(this.axisService.getName());
        } catch (final Throwable exp) {
            // Because the catch takes Throwable, errors as well as exceptions are wrapped; the
            // message carries binding name, application name, version and the failing class name.
            final Object[] largs = new Object[] { bindingName, bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion(),
                    exp.getClass().getName() };
            final LocalizedMessage locMsg = new LocalizedMessage(
                    ImplMessageBundle.BW_REFERENCE_BINDING_DESTROY_UNEXPECTED_ERROR, largs);
            throw new BWSOAPBindingException(locMsg.getMessage(), exp);
        }
	}

	@Override
	public BindingConfiguration getBindingConfiguration() {
		// log binding method call
        if (logger.isDebugEnabled()) {
            logger.debug("Binding getBindingConfiguration() for " + this.bindingConfig.getBindingModel().getName());
        }
        return this.bindingConfig;
	}

	@Override
    public List<Map<String, String>> getDependencies() {
        // The result holds at most one map, with "name" and "type" keys identifying the shared
        // resource the transport depends on.
        final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        final SOAPReferenceBinding binding = (SOAPReferenceBinding) this.bindingConfig
                .getBindingModel();
        final TransportConfiguration transportConfig = binding.getOutboundConfiguration();
        if (transportConfig instanceof HttpTransportConfiguration) {
        	//HTTP transport config
            final HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration) transportConfig;
            String clientName = "";
            //endpoint parameter takes precedence over the model value
    		if(this.bindingConfig.getEndpointConfiguration().getParameters().containsKey(HTTPTransportConstants.HTTP_OUTBOUND_RESOURCE_PROP_NAME)){
    			clientName = (String)this.bindingConfig.getEndpointConfiguration().getParameters().get(HTTPTransportConstants.HTTP_OUTBOUND_RESOURCE_PROP_NAME);
    			httpTransportConfig.setHttpClient(clientName);
    		}else{ 
    			//read from model
    			clientName = httpTransportConfig.getHttpClient();
            }
        	
            if (logger.isDebugEnabled()) {
                logger.debug("SOAP Reference Binding "
                        + this.bindingConfig.getBindingModel().getName()
                        + " is configured with HTTPClientConnector resource named  "
                        + clientName);
            }

            // A null or empty client name yields an empty list with no error, unlike the JMS
            // branch, which throws when its resource is missing.
            if (clientName != null && !clientName.isEmpty()) {
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("name",
                        clientName);
                map.put("type",
                		HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME
                                .toString());

                list.add(map);
            }
        } else {
        	//jms transport config
            final JMSOutboundTransportConfiguration jmsTransportConfig = (JMSOutboundTransportConfiguration) transportConfig;
            final HashMap<String, String> map = new HashMap<String, String>();
            if (jmsTransportConfig != null && jmsTransportConfig.getJmsResource() != null) {
                map.put("name",
                        jmsTransportConfig.getJmsResource());
                // The type is a QName in "{namespace}localName" string form, the same form the
                // HTTP branch produces through QName.toString().
                map.put("type",
                		"{http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JMSConnectionFactory");
                list.add(map);
            } else {
                final Object[] largs = new Object[] { this.bindingConfig.getBindingModel().getName(),
                        this.bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion() };
                final LocalizedMessage locMsg = new LocalizedMessage(
                        ImplMessageBundle.BW_REFERENCE_BINDING_TRANSPORT_DEPENDENCY_ERROR,
                        largs);
                throw new BWSOAPBindingCoreException(locMsg);
            }
        }
        return list;
    }

    /**
     * Requires transportHandler to be set already, because the populated client service is built
     * around that requester.
     */
    private void createAxisService() throws AxisFault, BWSOAPServiceBindingInitException, XMLStreamException {
        this.axisService = SOAPServiceDeployer
                .populateClientService(bindingModel, transportHandler, bindingCtx, this.genXdmWSDLModuleCache, bindingConfig);

    }

    @Override
    public void init() throws BindingException {
        // log binding init call
        if (logger.isDebugEnabled()) {
            logger.debug("Binding init() for " + this.bindingConfig.getBindingModel().getName());
        }
        // Order matters: the requester is created and initialized before the Axis2 service, which
        // is built from it.
        try {
            // The model is fetched again from the configuration, so this does not depend on the
            // field assigned in the constructor.
            this.bindingModel = (SOAPReferenceBinding) this.bindingConfig.getBindingModel();

            final TransportConfiguration transportConfig = this.bindingModel.getOutboundConfiguration();

            // create an instance of transport handler.
            if (transportConfig instanceof HttpTransportConfiguration) {
                // Same selection rule as getDependencies(): only HttpTransportConfiguration gets
                // the HTTP requester, and anything else, null included, gets the JMS one.
                this.transportHandler = new HttpReferenceRequester(bindingCtx, bindingModel, bindingConfig,
                        transportConfig, getGenXdmWSDLModuleCache());

            } else {
                this.transportHandler = new JMSReferenceRequester(bindingCtx, bindingModel, bindingConfig,
                        transportConfig, getGenXdmWSDLModuleCache());
            }
            // initialize the transport handler.
            this.transportHandler.init();

            // create an axis service
            createAxisService();
        } catch (final Throwable exp) {
            // If we fail to create the service throw this equivalent service exception here.
            final Object[] largs = new Object[] { this.bindingConfig.getBindingModel().getName(),
            		this.bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion(), exp.getClass().getName() };
            final LocalizedMessage locMsg = new LocalizedMessage(
                    ImplMessageBundle.BW_REFERENCE_BINDING_INIT_UNEXPECTED_ERROR, largs);
            // Unlike destroy(), which passes the resolved message text, this passes the
            // LocalizedMessage object itself to the exception.
            throw new BWSOAPBindingException(locMsg, exp);
        }

    }

    /**
     * @return genXdmWSDLModuleCache
     */
    public LocCacheService getGenXdmWSDLModuleCache() {
		return this.genXdmWSDLModuleCache;
	}

    @Override
	public ReferenceEndpoint createReferenceEndpoint() throws BindingException {
    	 // log binding createReferenceEndpoint call.
        if (logger.isDebugEnabled()) {
            logger.debug("Binding createReferenceEndpoint() for " + this.bindingConfig.getBindingModel().getName());
        }
        // Each call builds and initializes a new handler, all sharing this binding's Axis2
        // service, requester and cache.
        ReferenceRequestHandler referenceEndpoint = null;
        try {
            // axisService and transportHandler are only set by init(), so this depends on init()
            // having completed successfully.
            referenceEndpoint = new ReferenceRequestHandler(this.axisService , bindingConfig, transportHandler, getGenXdmWSDLModuleCache(), bindingCtx);
            referenceEndpoint.init();
        } catch (final Throwable exp) {
            // These message arguments include only the binding name and exception class, not the
            // application name and version used by init() and destroy().
            final Object[] largs = new Object[] { this.bindingConfig.getBindingModel().getName(), exp.getClass().getName() };
            final LocalizedMessage locMsg = new LocalizedMessage(
                    ImplMessageBundle.BW_REFERENCE_BINDING_CREATE_ENDPOINT_UNEXPECTED_ERROR, largs);
            throw new BWSOAPBindingException(locMsg, exp);
        }
        return referenceEndpoint;
	}

}
