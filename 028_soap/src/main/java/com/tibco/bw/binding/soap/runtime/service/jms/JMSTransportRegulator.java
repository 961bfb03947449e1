/*
 * Runs the JMS inbound side of a SOAP service binding. init resolves the JMS connection factory
 * shared resource and builds the jms URI from its provider URL, the destination, the messaging
 * style and the initial context factory. It then creates one reply handler shared by all
 * operations and one initialised JMSReceiver per operation, and registers an EndpointUrl service
 * in OSGi. activateEndpoint and deactivateEndpoint start and stop the receivers held in the map,
 * and destroy unregisters the endpoint and destroys them. The map, the destination and jmsURI are
 * filled only by init, so the other calls find nothing to work on until init has succeeded.
 */
package com.tibco.bw.binding.soap.runtime.service.jms;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingStartException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingStopException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.api.ServiceTransportRegulator;
import com.tibco.bw.binding.soap.runtime.common.SOAPEndpointURL;
import com.tibco.bw.binding.soap.runtime.common.jms.JMSSoapMessageDeserializer;
import com.tibco.bw.binding.soap.runtime.service.jms.config.JMSServiceReceiverConfiguration;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.primitives.JMSReceiver;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionFactoryWrapper;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.xml.namespace.QName;

import org.apache.axis2.description.AxisService;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSTransportRegulator implements ServiceTransportRegulator {
	
	private  final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	/**
	 * Keyed by operation name, so if two operations share a name only the last receiver stays in
	 * the map and is reached by activate, deactivate and destroy.
	 */
	private HashMap<String,JMSReceiver> jmsReceivers;
	private SOAPServiceBinding binding;
	private BindingContext bindingCtx;
	/**
	 * Assigned in init; getURI returns null until then.
	 */
	private String jmsURI;
	private JMSInboundTransportConfiguration jmsTransportConfig;
	private SchemaComponentCache moduleCache;
	private BindingConfiguration bindingConfig;
	private String destination;
	private AxisService axisService;
	/**
	 * Set only by registerLendpoint, which init calls last, so it stays null when init fails
	 * early; destroy checks for that.
	 */
	private ServiceRegistration<EndpointUrl> lendpointsRegistration;
	private BundleContext bundleContext;

	public JMSTransportRegulator(AxisService axisService,BindingContext bindingCtx,BindingConfiguration bindingConfig, BundleContext bundleContext, SchemaComponentCache moduleCache) {
    	                            
				this.binding = (SOAPServiceBinding) bindingConfig.getBindingModel();
				this.bindingCtx = bindingCtx;
				this.axisService = axisService;
				this.jmsReceivers = new HashMap<String,JMSReceiver>();
				this.jmsTransportConfig = (JMSInboundTransportConfiguration) binding.getInboundConfiguration();
				this.moduleCache = moduleCache;
				this.bindingConfig = bindingConfig;
				this.bundleContext = bundleContext;
				// An endpoint parameter "maxSessions" overrides the model value on the shared
				// inbound configuration, which every receiver configuration is later built from; a
				// value that doesn't parse, such as "abc", falls back to 1.
				if(this.bindingConfig.getEndpointConfiguration().getParameters().containsKey("maxSessions")) {
					int maxSessions = 1;
					try	{
					maxSessions = Integer.parseInt(this.bindingConfig.getEndpointConfiguration().getParameters().get("maxSessions").toString());
					}
					catch (NumberFormatException e) {
						maxSessions = 1;
					}
				jmsTransportConfig.setMaxSessions(maxSessions);
				}
		
	}
	
	/**
	 * Each receiver gets its own new deserializer; the first JMSException ends the loop, leaving
	 * later receivers inactive, and is rethrown as a start exception carrying binding name,
	 * application name, version and exception class.
	 */
	public void activateEndpoint() throws BaseException {
		try {
			Iterator itReceivers = jmsReceivers.values().iterator();
			while(itReceivers.hasNext()) {
				
				JMSReceiver jmsReceiver = (JMSReceiver)itReceivers.next();
				jmsReceiver.activate(new JMSSoapMessageDeserializer());
			}

		} catch (JMSException e) {
			final Object[] largs = { binding.getName(),
					bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(),
					e.getClass().getName() };
			LocalizedMessage locMsg = null;
			
			locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_JMS_TRANSPORT_START_EXCP,
					largs);
			
			throw new BWSOAPServiceBindingStartException(locMsg, e);
			}
	}
	

	/**
	 * Built from the shared inbound configuration plus the resolved destination, so setDestination
	 * must already have run, as init ensures.
	 */
	private ReceiverConfiguration getReceiverConfiguration(SOAPOperationConfiguration opconfig) {
		
		
			return new JMSServiceReceiverConfiguration(jmsTransportConfig, getDestination(), opconfig);
			
		
		
	}

	private void setDestination(JMSInboundTransportConfiguration jmsTransportConfig)
	{
		// An endpoint parameter "destination" takes precedence over the destination in the model.
		if ( bindingConfig.getEndpointConfiguration().getParameters().containsKey("destination"))
			destination = (String)bindingConfig.getEndpointConfiguration().getParameters().get("destination");
		else
			destination = jmsTransportConfig.getDestination();	
	}
	
	public String getDestination()
	{
		return destination;
	}

	/**
	 * The first receiver that fails to deactivate aborts the loop, so later receivers are not
	 * stopped; unlike the start message, this one also carries the exception message.
	 */
	public void deactivateEndpoint() throws BaseException {
		
		Iterator itReceivers = jmsReceivers.values().iterator();
		while(itReceivers.hasNext()) {
			
			JMSReceiver jmsReceiver = (JMSReceiver)itReceivers.next();
			try {
				
				jmsReceiver.deactivate();

			} catch (JMSException e) {
				final Object[] largs = { binding.getName(),
						bindingCtx.getApplicationName(),
						bindingCtx.getApplicationVersion(),
						e.getClass().getName(),
						e.getMessage() };
				LocalizedMessage locMsg = null;
				
				locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SERVICE_BINDING_JMS_TRANSPORT_STOP_EXCP,
						largs);
				throw new BWSOAPServiceBindingStopException(locMsg, e);
			}
			}
		
		
	}

	public void init() throws Exception {
		try {
			
			
			// The resource is looked up by the name in the model and the JMSConnectionFactory type
			// QName; a missing reference or resource leads to the not-found error in the else
			// branch.
			ResourceReference resourceRef = bindingCtx.getResourceDependency(jmsTransportConfig.getJmsResource(), "{http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JMSConnectionFactory");     
			if (resourceRef != null && resourceRef.getResource() != null) {
				
				JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper = 
						(JMSConnectionFactoryWrapper)resourceRef.getResource();
				if(logger.isDebugEnabled()) {
				logger.debug(resourceRef.toString());
				}
				this.setDestination(jmsTransportConfig);
				String jndiProvider = null;
				if (jmsConnectionFactoryWrapper.getProviderUrl().contains("tibjmsnaming") == true)
				{
					jndiProvider = "TIBCO-EMS";
				}
				JMSMessagingStyle messagingStyle = jmsTransportConfig.getMessagingStyle();
				jmsURI = jmsConnectionFactoryWrapper.getProviderUrl() + "?"
				+ "destinationName=" + getDestination() + "&"
				+ "destinationType=" + messagingStyle + "&"
				+ "jndiProvider=" + jndiProvider + "&"
				+ "jndiConnectionFactoryName=" + jmsConnectionFactoryWrapper.getInitialContextFactory();
			
				// A single reply handler is initialised before any receiver and handed to every
				// operation's message receiver.
				JMSServiceReplyHandler replyHandler = new JMSServiceReplyHandler(binding,bindingCtx,
						moduleCache, getDestination(), jmsConnectionFactoryWrapper );
				replyHandler.init();
				for(SOAPOperationConfiguration opconfig : binding.getOperationConfiguration()) {
					ReceiverConfiguration receiverConfig = getReceiverConfiguration(opconfig);
					if (receiverConfig != null)
						receiverConfig.setTracerName(bindingCtx.getApplicationName()+":"+bindingCtx.getApplicationVersion());
					QName appPropsQName = ((JMSInboundTransportConfiguration)(binding.getInboundConfiguration())).getInboundApplicationProperties();
					JMSMessageReceiver messageProcessor = new JMSMessageReceiver(axisService, receiverConfig,  appPropsQName, replyHandler, jmsURI);
					JMSReceiver receiver = new JMSReceiver(receiverConfig, jmsConnectionFactoryWrapper, messageProcessor);
					receiver.init();
					// Receivers are stored only after init succeeds, so a failure here leaves
					// earlier receivers in the map and later ones absent.
					jmsReceivers.put(opconfig.getOperationName(), receiver);
					
				}
		
				// The endpoint is registered only after every operation's receiver has
				// initialised.
				registerLendpoint(jmsConnectionFactoryWrapper);
			} else {
				final Object[] largs = { bindingConfig.getBindingModel().getName(),
						 bindingCtx.getApplicationName(),
						 bindingCtx.getApplicationVersion()};
				LocalizedMessage locMsg = null;
				locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_SERVICE_BINDING_JMSCONNECTOR_NOTFOUND_ERROR,
						largs);
				throw new BWSOAPServiceBindingInitException(locMsg);		
			}
		} catch (Throwable e ) {
			final Object[] largs = { binding.getName(),
					bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(),
					e.getClass().getName() };
			LocalizedMessage locMsg = null;
			locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_JMS_TRANSPORT_INIT_EXCP,
					largs);
			throw new BWSOAPServiceBindingInitException(locMsg, e);
		}
		
	}

	/**
	 * Unregisters the endpoint service first, then destroys each receiver; the map is not cleared.
	 */
	public void destroy() {
		if(lendpointsRegistration!=null){
			lendpointsRegistration.unregister();
		}
		Iterator itReceivers = jmsReceivers.values().iterator();
		while(itReceivers.hasNext()) {
			
			JMSReceiver jmsReceiver = (JMSReceiver)itReceivers.next();
			jmsReceiver.destroy();
			}
		
		
		
	}


	public String  getTransportType() {
		
		return "jms";
	}

	
	
	public String getURI()
	{
		return jmsURI;
	}

	/**
	 * Publishes an EndpointUrl OSGi service carrying the jms URI, application name and version,
	 * protocol "SOAP", the promoted name and display properties; style defaults to DOCUMENT when
	 * the model has none, and encoding is always LITERAL.
	 */
	private void registerLendpoint(JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper) {
		SOAPServiceBinding bindingModel = (SOAPServiceBinding)bindingConfig.getBindingModel();
		BindingType bindingType = bindingModel.getBindingType();
		String style = bindingType.getStyle();
		style = style == null ? "DOCUMENT" : style;
		String soapVersion= bindingModel.getSoapVersion();
		String encoding = "LITERAL";
		EndpointConfiguration epcfg = bindingConfig.getEndpointConfiguration();
		// The endpoint configuration must be a ServiceEndpointConfiguration, or this cast throws
		// ClassCastException.
		ServiceEndpointConfiguration sEpCfg= (ServiceEndpointConfiguration)epcfg;
		Map<String, String> customProps = new HashMap<String, String>();
		customProps.put("SOAP Version", soapVersion);
		customProps.put("Style", style.toUpperCase());
		customProps.put("Encoding", encoding);
		JMSAcknowledgeMode ackMode = jmsTransportConfig.getAckMode();
		JMSMessageType messageType = jmsTransportConfig.getMessageType();
		customProps.put("AckMode", getAckDisplayString(ackMode));
		customProps.put("MesasgeType", messageType.getName().toUpperCase());
		EndpointUrl config = new SOAPEndpointURL(bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion(),jmsURI, "SOAP",customProps,sEpCfg.getPromotedName(), null);
		
		
		lendpointsRegistration = bundleContext.registerService(EndpointUrl.class, config, null);
	}

	/**
	 * Turns the acknowledge mode into the display string stored under "AckMode"; a mode not listed
	 * returns null, and a null mode makes the switch throw NullPointerException.
	 */
	private String getAckDisplayString(JMSAcknowledgeMode ackMode) { 
		
		switch (ackMode) {
		
		case AUTO_ACKNOWLEDGE:return "AUTO_ACK";
		case CLIENT_ACKNOWLEDGE:return "CLIENT_ACK";
		case DUPS_OK_ACKNOWLEDGE:return "DUPS_OK_ACK";
		case TIBCO_EMS_EXPLICIT: return "TIBCO_EMS_EXPLICIT_CLIENT_ACK"; 
		case TIBCO_EMS_EXPLICIT_DUPS_OK:return "TIBCO_EMS_EXPLICIT_CLIENT_DUPS_OK_ACK";
		}
		
	return null;
	}
	
	
	
}
