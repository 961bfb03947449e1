/*
 * Runs SOAP reference calls over JMS for an Axis2 client. init must run first: it resolves the
 * destination, schema cache and connection factory wrapper, then builds the sender and receiver
 * configurations and the JMSSender and JMSRequestReply on top of them. For each outgoing message,
 * updateOptions stores this instance and a request message on the Axis2 message context, routes it
 * to the "jmsRequester" transport and sets a JMS target URI. JMSTransportRequester reads those
 * context properties to send, and on a reply calls the static updateReplyContext, which finds this
 * instance again through the same property. destroy drops all of the per-binding state.
 */
package com.tibco.bw.binding.soap.runtime.reference.jms;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ReferenceRequester;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.SOAPJMSConstants;
import com.tibco.bw.binding.soap.runtime.common.jms.JMSSenderRequestMessage;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.binding.soap.runtime.common.utils.JMSMessageUtils;
import com.tibco.bw.binding.soap.runtime.reference.jms.config.JMSReferenceReceiverConfiguration;
import com.tibco.bw.binding.soap.runtime.reference.jms.config.JMSReferenceSenderConfiguration;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.primitives.JMSRequestReply;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionFactoryWrapper;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.OperationContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.TransportSender;
import org.genxdm.xs.SchemaComponentCache;

public class JMSReferenceRequester implements ReferenceRequester {

    /**
     * Initialize the class level variables based on constructor arguments
     * 
     * @param bindingCtx
     * @param bindingModel
     * @param bindingConfig
     * @param transportConfig
     * @param moduleCache
     */
    public JMSReferenceRequester(BindingContext bindingCtx, SOAPReferenceBinding bindingModel,
            BindingConfiguration bindingConfig, TransportConfiguration transportConfig, LocCacheService moduleCache) {

        this.bindingCtx = bindingCtx;
        this.bindingModel = bindingModel;
        this.bindingConfig = bindingConfig;
        // The cast makes construction fail with ClassCastException unless the transport
        // configuration is a JMSOutboundTransportConfiguration.
        this.jmsTransportConfig = (JMSOutboundTransportConfiguration) transportConfig;
        this.moduleCache = moduleCache;
    }

    /**
     * Update the Options in the services client.This will return added properties
     * and changed value to be set in the services client
     */
    @Override
    public Options updateOptions(MessageContext outMessgeContext) {

        Options options = new Options();

        // JMSTransportRequester.invoke and updateReplyContext fetch this instance by this key.
        // Both are static or separate code paths, so the key is the only link back to the sender,
        // requester and connection factory.
        outMessgeContext.setProperty("JMS_RR_HANDLER", this);
        // The request message is built from the inbound application properties of the outbound
        // configuration. updateReplyContext reads the outbound ones instead.
        QName appPropsQName = ((JMSOutboundTransportConfiguration) this.getSOAPReferenceBinding()
                .getOutboundConfiguration()).getInboundApplicationProperties();
        // senderConfig is set only by init, so updateOptions must not be called before init.
        SenderRequestMessage requestMessage = new JMSSenderRequestMessage<MessageContext>(senderConfig,
                outMessgeContext, bindingCtx, appPropsQName, false);
        // JMSTransportRequester.invoke casts this property to SenderRequestMessage and sends it as
        // is, so it must be stored under exactly this key.
        outMessgeContext.setProperty("JMSReferenceRequestMessage", requestMessage);

        // transport
        options.setTransportInProtocol("jms");
        // The message goes to the transport registered as "jmsRequester" in the context's Axis
        // configuration. When that is a JMSTransportRequester, its invoke does the actual send.
        options.setTransportOut(outMessgeContext.getConfigurationContext().getAxisConfiguration()
                .getTransportOut("jmsRequester"));

        // The request message supplies the destination used in the URI.
        String targetDestination = requestMessage.getDestinationName();
        // populate target EPR
        String jndiProvider = null;
        // The provider URL is checked only for the "tibjmsnaming" text. For any other URL,
        // jndiProvider stays null and string concatenation writes the literal "null" into the
        // query.
        if (jmsConnectionFactoryWrapper.getProviderUrl().contains("tibjmsnaming")) {
            jndiProvider = "TIBCO-EMS";
        }
        ConnectionDomain messagingStyle = senderConfig.getMessagingStyle();
        String jmsURI = jmsConnectionFactoryWrapper.getProviderUrl() + "?" + "destinationName" + "="
                + targetDestination + "&" + "destinationType" + "=" + messagingStyle + "&" + "jndiProvider"
                + "=" + jndiProvider + "&" + "jndiConnectionFactoryName" + "="
                + jmsConnectionFactoryWrapper.getInitialContextFactory();

        EndpointReference targetEPR = new EndpointReference(jmsURI);

        options.setTo(targetEPR);

        return options;
    }

    /**
     * Called from JMSTransportRequester after a reply arrives. It requires that updateOptions
     * already put this class's instance on reqMsgContext, and that opContext holds an "In" message
     * context.
     */
    public static void updateReplyContext(MessageContext reqMsgContext, OperationContext opContext, Message rawMessage)
            throws AxisFault, JMSException {

        // Keys are MIME header names, so the content type is looked up as "content-type" below.
        HashMap properties = getProperties(rawMessage);
        JMSReferenceRequester rrhandler = (JMSReferenceRequester) reqMsgContext.getProperty("JMS_RR_HANDLER");
        // The destination the reply was delivered to is used, not the configured request
        // destination.
        String dest = rawMessage.getJMSDestination().toString();
        // Takes the text between the first '[' and the first ']' of the destination's toString, so
        // "Queue[q.reply]" becomes "q.reply". A text without them is used as it is.
        if (dest.indexOf('[') >= 0 && dest.indexOf(']') > dest.indexOf('[')) {
            dest = dest.substring(dest.indexOf('[') + 1, dest.indexOf(']'));
        }
        MessageContext inMessageContext = opContext.getMessageContext("In");

        // Null when the reply carries no property that maps to "content-type".
        String contentType = (String) properties.get("content-type");
        inMessageContext.setProperty("ContentType", contentType);
        inMessageContext.setProperty("jmsMessageProperties", properties);

        // Check if the reply needs to be sent to the Application properties
        QName appPropsQName = ((JMSOutboundTransportConfiguration) rrhandler.bindingModel.getOutboundConfiguration())
                .getOutboundApplicationProperties();

        // The reply application properties QName is only set when the outbound configuration
        // defines one.
        if (appPropsQName != null) {
            inMessageContext.setProperty("referenceReplyAppProps", appPropsQName);

        }
        // populate target EPR
        String jndiProvider = null;
        if (rrhandler.jmsConnectionFactoryWrapper.getProviderUrl().contains("tibjmsnaming")) {
            jndiProvider = "TIBCO-EMS";
        }
        // The reply URI takes its destination type from the receiver configuration, while
        // updateOptions uses the sender's.
        ConnectionDomain messagingStyle = rrhandler.receiverConfig.getMessagingStyle();
        // Same URI layout as updateOptions, but built from the reply destination.
        String jmsURI = rrhandler.jmsConnectionFactoryWrapper.getProviderUrl() + "?" + "destinationName" + "=" + dest
                + "&" + "destinationType" + "=" + messagingStyle + "&" + "jndiProvider" + "=" + jndiProvider + "&"
                + "jndiConnectionFactoryName" + "=" + rrhandler.jmsConnectionFactoryWrapper.getInitialContextFactory();

        final EndpointReference targetEPR = new EndpointReference(jmsURI);

        inMessageContext.setTo(targetEPR);
    }

    /**
     * initialization of sender,receiver,jmsSender,Requester
     */
    @Override
    public void init() {
        
        String wsdlLocation = this.getSOAPReferenceBinding().getPortTypeWSDLLocation();
        
        // The schema cache is looked up in the module cache by the port type's namespace and the
        // WSDL location.
        this.schemaCache = CacheUtils.getSchemaCache(moduleCache, this.getWsdlNamespace(), wsdlLocation, bindingCtx);
        
        // Must come before the configurations are created, because both receive this.destination.
        setDestination(jmsTransportConfig);
        
        ResourceReference resourceRef = bindingCtx.getResourceDependency(jmsTransportConfig.getJmsResource(),
                "{http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JMSConnectionFactory");

        // The wrapper is kept in a field because updateOptions and updateReplyContext read its
        // provider URL and initial context factory for every message.
        this.jmsConnectionFactoryWrapper = (JMSConnectionFactoryWrapper) resourceRef.getResource();

        try {

            // The receiver configuration is built after the sender configuration. Both come from
            // the same transport configuration, binding model and destination.
            this.senderConfig = createSenderConfiguration();
            this.receiverConfig = createReceiverConfiguration();

            jmsSender = new JMSSender(senderConfig);
            jmsSender.init(this.jmsConnectionFactoryWrapper, false);

            // The request-reply primitive gets both configurations and is initialised with the
            // sender's messaging style.
            jmsRequester = new JMSRequestReply(senderConfig, receiverConfig, this.jmsConnectionFactoryWrapper);
            jmsRequester.init(senderConfig.getMessagingStyle());
        }  catch (JMSException e) {
            LocalizedMessage locMsg;
            Object[] largs = { bindingConfig.getBindingModel().getName(),
                    bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion(), e.getClass().getName() };
            locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_JMS_TRANSPORT_INIT_EXCP, largs);
            throw new BWSOAPBindingCoreException(locMsg, e);
        }
    }

    /**
     * create ReceiverConfiguration from jmsTransportConfig,bindingModel,bindingCtx,moduleCache and destination
     * 
     * @return ReceiverConfiguration
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private ReceiverConfiguration createReceiverConfiguration() {

        String jmsType = null;
        // Reads the global SOAPConfig Axis configuration, not a per-message one. A missing
        // "jmsRequester" transport makes getSender throw NullPointerException.
        TransportOutDescription transportout = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getTransportOut(
                "jmsRequester");
        TransportSender tsender = transportout.getSender();

        // jmsType is the static JMSTransportRequester.jmsType value only when that class is the
        // registered sender. Otherwise it stays null.
        if (tsender instanceof JMSTransportRequester) {
            jmsType = JMSTransportRequester.jmsType;
        }
        // The argument order here is destination then jmsType. The sender configuration
        // constructor takes them the other way round.
        JMSReferenceReceiverConfiguration receiverConfig = new JMSReferenceReceiverConfiguration(jmsTransportConfig,
                bindingModel, bindingCtx, moduleCache, destination,
                jmsType);

        return (ReceiverConfiguration) receiverConfig;
    }

    /**
     * get the receiverConfiguration initialized in init method
     * 
     * @return ReceiverConfiguration
     */
    public ReceiverConfiguration getReceiverConfiguration() {

        return this.receiverConfig;
    }

    /**
     * getJMSSender
     * 
     * @return JMSSender
     */
    public JMSSender getJMSSender() {

        return this.jmsSender;
    }

    /**
     * getJMSRequester
     * 
     * @return JMSRequestReply
     */
    public JMSRequestReply getJMSRequester() {

        return this.jmsRequester;
    }

    /**
     * get the SchemaComponentCache,initialized in init method
     * 
     * @return SchemaComponentCache
     */
    public SchemaComponentCache getSchemaComponentCache() {

        return this.schemaCache;
    }

    /**
     * get BindingContext initialized in constructor
     * 
     * @return BindingContext
     */
    public BindingContext getBindingContext() {

        return this.bindingCtx;
    }

    /**
     * create Sender Configuration from jmsTransportConfig bindingModel BindingContext moduleCache,jmsType and destination
     * 
     * @return SenderConfiguration
     */
    private SenderConfiguration createSenderConfiguration() {

        String jmsType = null;
        TransportOutDescription transportout = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getTransportOut(
                "jmsRequester");
        TransportSender tsender = transportout.getSender();

        if (tsender instanceof JMSTransportRequester) {
            jmsType = JMSTransportRequester.jmsType;
        }
        // jmsType comes before destination, the reverse of the receiver configuration constructor.
        JMSReferenceSenderConfiguration senderConfig = new JMSReferenceSenderConfiguration(jmsTransportConfig,
                bindingModel, bindingCtx, moduleCache, jmsType,
                destination);

        return (SenderConfiguration) senderConfig;
    }

    /**
     * get SenderConfiguration which is initialized in init method
     * 
     * @return SenderConfiguration
     */
    public SenderConfiguration getSenderConfiguration() {

        return this.senderConfig;
    }

    /**
     * get the default Transport type
     * 
     * @return String
     */
    @Override
    public String getTransportType() {

        return "JMS";
    }

    /**
     * get the namespace of the WSDL
     * 
     * @return String
     */
    private String getWsdlNamespace() {

        // This namespace is one of the two keys init uses for the schema cache lookup.
        return this.bindingModel.getPortTypeQName().getNamespaceURI();
    }

    /**
     * set destination from the endpoint parameters, the transport configuration or the WSDL
     * 
     * @param transportConfig
     */
    private void setDestination(JMSOutboundTransportConfiguration transportConfig) {

        String jmsType = null;
        TransportOutDescription transportout = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getTransportOut(
                "jmsRequester");
        TransportSender tsender = transportout.getSender();

        if (tsender instanceof JMSTransportRequester) {
            jmsType = JMSTransportRequester.jmsType;
        }

        // Precedence is the endpoint parameter, then the transport configuration, then the WSDL.
        // An empty endpoint parameter is treated as unset, so the transport configuration is used.
        String tempDestination = (String) this.bindingConfig.getEndpointConfiguration()
                .getParameters().get("destination");
        if (tempDestination == null || tempDestination.isEmpty()) {
            tempDestination = jmsTransportConfig.getDestination();
        }

        if (tempDestination == null || tempDestination.isEmpty()) {
            tempDestination = JMSMessageUtils.getDestinationFromWSDL(bindingModel, bindingCtx, moduleCache, jmsType);
        }

        // Stays null only if the WSDL lookup also returns null.
        this.destination = tempDestination;
    }

    /**
     * get Destination
     * 
     * @return String
     */
    public String getDestination() {

        return this.destination;
    }

    /**
     * getSOAPReferenceBinding
     * 
     * @return SOAPReferenceBinding
     */
    public SOAPReferenceBinding getSOAPReferenceBinding() {

        return bindingModel;
    }

    /**
     * Host, port and SSL flag are ignored. The target address is built from the connection
     * factory's provider URL in updateOptions instead.
     */
    @Override
    public void updateDefaultEndPointURI(String connectorHost, int connectorPort, boolean isSSL) throws URISyntaxException {
        
    }

    /**
     * make all class levels variables to null
     */
    @Override
    public void destroy() {

        // After this, init and updateOptions would dereference null fields such as bindingCtx and
        // senderConfig, so the instance cannot be reused.
        bindingCtx = null;
        bindingModel = null;
        bindingConfig = null;
        moduleCache = null;
        senderConfig = null;
        receiverConfig = null;
        jmsSender = null;
        jmsRequester = null;
        jmsTransportConfig = null;
        destination = null;
        schemaCache = null;
    }

    /**
     * Method to get the JMS properties of the message, keyed by MIME header name
     * 
     * @param rawMessage
     * @return HashMap
     * @throws JMSException
     */

    private static HashMap getProperties(Message rawMessage) throws JMSException {

        String jmsHeader;
        String mimeHeader;

        HashMap<String, Object> fieldMap = new HashMap<String, Object>();
        // An empty property set yields an empty map. If two JMS names map to the same MIME name,
        // the later one overwrites the earlier.
        for (Enumeration propertyNames = rawMessage.getPropertyNames(); propertyNames.hasMoreElements();) {
            jmsHeader = (String) propertyNames.nextElement();
            mimeHeader = JMSMessageUtils.jmsToMimeHeader(jmsHeader);

            // Only the SOAP fault property is stored as a Boolean. Every other property is read
            // with getStringProperty, so numeric JMS properties arrive as their string form.
            if (jmsHeader.equals(SOAPJMSConstants.JMS_SOAPFAULT_PROPERTY)) {
                fieldMap.put(mimeHeader, rawMessage.getBooleanProperty(jmsHeader));
            } else {
                fieldMap.put(mimeHeader, rawMessage.getStringProperty(jmsHeader));
            }
        }
        return fieldMap;

    }

    /**
     * The fields below are filled partly by the constructor and partly by init, and all except the
     * wrapper are cleared by destroy.
     */
    private BindingContext bindingCtx;
    private SOAPReferenceBinding bindingModel;
    private BindingConfiguration bindingConfig;
    private LocCacheService moduleCache;
    private SenderConfiguration senderConfig;
    private ReceiverConfiguration receiverConfig;
    private JMSSender jmsSender;
    private JMSRequestReply jmsRequester;
    /**
     * Same object as the constructor's transportConfig argument, already cast to the JMS type.
     */
    private JMSOutboundTransportConfiguration jmsTransportConfig;
    /**
     * Resolved once in init by setDestination and passed to both sender and receiver
     * configurations.
     */
    private String destination;
    private SchemaComponentCache schemaCache;

    /**
     * Set in init from the JMS connection factory shared resource. It is read by updateOptions
     * and, through the stored instance, by the static updateReplyContext.
     */
    private JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper;

}
