/*
 * Sends outbound SOAP requests for a reference binding through Axis2. init must run before invoke:
 * it builds per-operation message formats, a map from operation local name to ONE_WAY or
 * REQUEST_RESPONSE, and per-operation context data, and invoke reads all three. invoke converts
 * the payload nodes and, on BWCE, may refresh the endpoint from service discovery. It then builds
 * an Axis message context with envelope, attachments, tracing data and transport options, and
 * fires the operation client either without waiting for a reply or with a ReferenceReplyHandler
 * callback. Failures inside the send path are delivered to the response context instead of being
 * thrown.
 */
package com.tibco.bw.binding.soap.runtime.reference;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPReferenceBindingException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ReferenceRequester;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.jms.JMSSenderRequestMessage;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.context.AttachmentHelper;
import com.tibco.bw.binding.soap.runtime.context.AxisContext;
import com.tibco.bw.binding.soap.runtime.context.BWPreferredContext;
import com.tibco.bw.binding.soap.runtime.context.ContextHelper;
import com.tibco.bw.binding.soap.runtime.context.OperationContextData;
import com.tibco.bw.binding.soap.runtime.message.MessageConvertor;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormatHelper;
import com.tibco.bw.binding.soap.runtime.message.SoapMsgHelper;
import com.tibco.bw.binding.soap.runtime.reference.jms.JMSReferenceRequester;
import com.tibco.bw.binding.soap.runtime.reference.tracing.ClientRequestCarrierCommons;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.NamedValue;
import org.apache.axis2.description.AxisService;
import org.eclipse.emf.common.util.EList;
import org.genxdm.xpath.v20.err.ExprException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReferenceRequestHandler implements ReferenceEndpoint {
    private final Logger logger                                           = LoggerFactory
                                                                                  .getLogger("com.tibco.bw.binding.soap");
    private SOAPReferenceBinding soapReferenceBinding;
    /**
     * Keyed by the operation's local name as a String, unlike the QName-keyed maps below; filled
     * by populateOperationMEPMap.
     */
    private Map<String, OperationType>                   operation_MEP_Map;
    public final static String                           ONE_WAY          = "ONE_WAY";
    public final static String                           REQUEST_RESPONSE = "REQUEST_RESPONSE";
    /**
     * Keyed by operation QName, then by direction; invoke uses only the first INPUT format of the
     * requested operation.
     */
    private Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>>    opearationsMessageFormats;
    private BindingConfiguration                         bindingConfig;
    /**
     * Per-operation context data keyed by QName, built by ContextHelper during init; entries may
     * be absent, so invoke null-checks the lookup.
     */
    private HashMap<QName, OperationContextData>            referenceMessageContext;
    private ReferenceRequester                           transportHandler;
    private BindingContext                               bindingCtx;
    private LocCacheService      moduleCache;
    private AxisService             axisService;
    /**
     * Assigned inside invoke, and only on a BWCE installation whose outbound transport is HTTP
     * with a resolvable client resource.
     */
    private HTTPClientDriverFactory                      httpClientDriverFactory;

    public ReferenceRequester getTransportHandler() {
        return transportHandler;
    }

    public void setTransportHandler(ReferenceRequester messageHandler) {
        this.transportHandler = messageHandler;
    }

    /**
     * Casts the binding model to SOAPReferenceBinding, so a binding of any other model type fails
     * here with ClassCastException; no lookup tables are built until init is called.
     */
    public ReferenceRequestHandler(AxisService axisService, BindingConfiguration bindingConfig,
             ReferenceRequester messageHandler, LocCacheService moduleCache, 
            BindingContext bindingCtx) {
        this.axisService = axisService;
        this.bindingConfig = bindingConfig;
        this.soapReferenceBinding = (SOAPReferenceBinding) bindingConfig.getBindingModel();
        this.transportHandler = messageHandler;
        this.moduleCache = moduleCache;
        this.bindingCtx = bindingCtx;

    }

    /**
     * Message formats must be computed first because populateMessageContext consumes them; the MEP
     * map depends only on the binding model.
     */
    public void init() throws BWSOAPBindingCoreException, ExprException, IOException, URISyntaxException {
        opearationsMessageFormats = SoapMessageFormatHelper.populateMessageFormat(this.bindingConfig,
                this.bindingCtx, this.moduleCache,false);
        populateOperationMEPMap();
        populateMessageContext(opearationsMessageFormats);
      
    }

    @SuppressWarnings("unchecked")
    private void populateMessageContext(Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> opearationsMessageFormats) throws ExprException, IOException,URISyntaxException {
        referenceMessageContext = ContextHelper.populateMessageContext(this.soapReferenceBinding,
                opearationsMessageFormats, false);

    }

    /**
     * Returns the live map built in init, so changes made by callers affect later invocations.
     */
    public HashMap<QName, OperationContextData> getReferenceMessageContext() {
        return referenceMessageContext;
    }

    public OperationContextData getReferenceMessageContext(QName qname) {
        return referenceMessageContext.get(qname);
    }

    /**
     * An operation counts as REQUEST_RESPONSE if any of its message configurations has OUTPUT
     * direction, otherwise ONE_WAY; for example, an operation with INPUT and OUTPUT messages maps
     * to REQUEST_RESPONSE, and one with INPUT only maps to ONE_WAY. Two operations with the same
     * local name leave the later one's type in the map, and a null binding leaves the map null.
     */
    private void populateOperationMEPMap() {
        if (this.soapReferenceBinding != null) {
            operation_MEP_Map = new HashMap<String, OperationType>();
            EList<SOAPOperationConfiguration> operationConfigs = this.soapReferenceBinding
                    .getOperationConfiguration();
            for (SOAPOperationConfiguration operationConfig : operationConfigs) {
                EList<SOAPMessageConfiguration> msgCfgs = operationConfig.getMessageConfiguration();
                boolean hasOut = hasMessageForDirection(msgCfgs, MessageDirection.OUTPUT_LITERAL);
                OperationType opType = OperationType.ONE_WAY;
                if (hasOut) {
                    opType = OperationType.REQUEST_RESPONSE;
                }
                operation_MEP_Map.put(operationConfig.getOperationName(), opType);
            }
        }
    }

    /**
     * Returns on the first match and gives false for an empty list.
     */
    private boolean hasMessageForDirection(EList<SOAPMessageConfiguration> msgCfgs,
            MessageDirection direction) {
        for (SOAPMessageConfiguration msgCfg : msgCfgs) {
            if (msgCfg.getMessageDirection() == direction) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns to the caller once the request is dispatched; the outcome reaches the caller through
     * the response context (confirm, onException, or the reply callback).
     */
    @SuppressWarnings("rawtypes")
    public <N> void invoke(MessageContext messageContext, N[] message) {

        // Converts from the BW node model to the Axis model; this and the security-subject lookup
        // run before the try block, so exceptions here propagate to the caller instead of going to
        // onException.
        @SuppressWarnings("unchecked")
        Object[] axMessage = MessageConvertor.convertArrayOfNodes(message,
                BWPreferredContext.INSTANCE, AxisContext.INSTANCE);

        Subject securityContext = messageContext.getRequestContext().getSecuritySubject();

        Map<MessageDirection, List<SoapMessageFormat>> messageFormat = null;
        try {
            // Perform service discovery on the HTTP client when running on BWCE
            String isBWCEInstallation = SoapBindingFactory.getBundleContext()
                    .getProperty("bwce.edition");
            // A non-empty bwce.edition bundle property is the only trigger for service discovery;
            // otherwise the transport handler keeps its configured endpoint.
            if ((isBWCEInstallation != null) && (!(isBWCEInstallation.isEmpty()))) {
                TransportConfiguration transportConfig = ((SOAPReferenceBinding) this.bindingConfig
                        .getBindingModel()).getOutboundConfiguration();
                if (transportConfig instanceof HttpTransportConfiguration) {
                    HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration) transportConfig;
                    ResourceReference resourceRef = bindingCtx.getResourceDependency(
                            httpTransportConfig.getHttpClient(),
                            HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME
                                    .toString());
                    if (resourceRef != null) {
                        this.httpClientDriverFactory = (HTTPClientDriverFactory) resourceRef
                                .getResource();
                        // When discovery is enabled and a ServiceDiscovery is configured, the
                        // discovered IP and port replace the default endpoint. The secure flag
                        // takes the discovered value if true and otherwise falls back to the
                        // client's SSL setting: isSecure false with useSSL true still yields a
                        // secure endpoint.
                        if (this.httpClientDriverFactory.isServiceDiscoveryEnabled()) {
                            ServiceDiscovery sd = this.httpClientDriverFactory
                                    .getClientConfiguration().getServiceDiscovery();
                            if (sd != null) {
                                ServiceInfo sInfo = sd.getServiceInfo(this.httpClientDriverFactory
                                        .getClientConfiguration().getServiceClientConfig());
                                this.transportHandler.updateDefaultEndPointURI(sInfo.getIP(),
                                        sInfo.getPort(),
                                        (sInfo.isSecure()) ? true
                                                : this.httpClientDriverFactory
                                                        .getClientConfiguration().isUseSSL());
                            }
                        }
                    }
                }
            }
            // create message context for Axis
            org.apache.axis2.context.MessageContext outMessgeContext = SOAPConfig.AXIS_CONFIG_INSTANCE
                    .getContextConfig().createMessageContext();
          
            // May be null when the operation has no context data; the null is handled before
            // context parameters are applied.
            OperationContextData operationCtxData = referenceMessageContext.get(messageContext
                    .getRequestContext().getOperationName());
            AxisService axisService = getAxisService();
            // A new ServiceClient is created for each invocation on the shared Axis configuration
            // and the binding's AxisService; it is also handed to the reply handler for
            // request-response calls.
            ServiceClient sc = new ServiceClient(SOAPConfig.AXIS_CONFIG_INSTANCE.getContextConfig(),
                    axisService);

            OperationClient opClient = null;
            String operationName = messageContext.getRequestContext().getOperationName()
                    .getLocalPart();
            // Looked up by local name because operation_MEP_Map is keyed by String; the result
            // selects the one-way or request-response branch at the end.
            OperationType oprStyle = operation_MEP_Map.get(operationName);

            opClient = sc.createClient(messageContext.getRequestContext().getOperationName());
            messageFormat = opearationsMessageFormats.get(messageContext.getRequestContext()
                    .getOperationName());
            // Only the first INPUT format is used, for attachments, the envelope and context
            // parameters.
            SoapMessageFormat inputMsgFormat = messageFormat
                    .get(MessageDirection.INPUT_LITERAL).get(0);
            // The security subject is attached only when the request carries one.
            if (securityContext != null) {
                outMessgeContext.setProperty("securityContext", securityContext);
            }
            outMessgeContext.setProperty("transport", transportHandler.getTransportType());
            // Outgoing attachments are processed from the same converted payload that is then used
            // to build the envelope.
            AttachmentHelper.handleOutgoingAttachmentsOnMsg(outMessgeContext,
                    inputMsgFormat, axMessage, false,
                    soapReferenceBinding.getPortTypeWSDLLocation(), bindingCtx);
            outMessgeContext.setEnvelope(createSoapEnvelope(inputMsgFormat,
                    messageContext, axMessage));
            // Context parameters are applied only when the operation has input context
            // configuration.
            if (operationCtxData != null && operationCtxData.getInputMessageContext() != null) {
                ContextHelper.setContextParametersOnMessage4ReferenceInput(operationCtxData,
                        inputMsgFormat, messageContext, outMessgeContext, axMessage);
            }
            outMessgeContext.setProperty("operationName", operationName);
            outMessgeContext.setProperty("operationMEP",
                    operation_MEP_Map.get(operationName));
            // The transport handler derives the Axis Options from the prepared message context.
            // The non-HTTP tracing branch below reads the JMSReferenceRequestMessage property from
            // that same context.
            Options options = transportHandler.updateOptions(outMessgeContext);
            if(TracingHelper.isOpenTracingEnabled()){
                Span span = messageContext.getRequestContext().getSpan();
                // Any transport type other than HTTP or HTTPS (case-insensitive) takes this
                // branch, which casts the handler to JMSReferenceRequester and the request
                // property to JMS types.
                if (!transportHandler.getTransportType().equalsIgnoreCase("HTTP")
                        && !transportHandler.getTransportType().equalsIgnoreCase("HTTPS")) {
                    if (span != null) {
                        span.setTag("TransportType", transportHandler.getTransportType());
                        span.setTag("EndpointReference", options.getTo().toString());
                        JMSSenderRequestMessage reqMsg = (JMSSenderRequestMessage)(outMessgeContext.getProperty("JMSReferenceRequestMessage"));
                        if (reqMsg.getReplyToName() !=null) {
                            span.setTag("ReplyTo", reqMsg.getReplyToName());
                        }
                    }
                    SenderRequestMessage senderRequestMessage=null;
                    ((JMSReferenceRequester)transportHandler).getJMSSender();
                    // Gives the JMS sender request the activity span and a tracer name made of the
                    // application name and version joined by a colon.
                    if (outMessgeContext.getProperty("JMSReferenceRequestMessage") !=null){
                        senderRequestMessage = (SenderRequestMessage) outMessgeContext.getProperty("JMSReferenceRequestMessage");
                        senderRequestMessage.setActivitySpan(messageContext.getRequestContext().getSpan());
                        senderRequestMessage.setTracerName(bindingCtx.getApplicationName() + ":"
                                + bindingCtx.getApplicationVersion());
                    }
                }else{
                    if (span != null) {
                        span.setTag("TransportType", transportHandler.getTransportType());
                        span.setTag("LocationURI", soapReferenceBinding.getLocationURI());
                        span.setTag("AttachementStyle", soapReferenceBinding.getAttachmentStyle());
                        span.setTag("WSDLPort", soapReferenceBinding.getPortName());
                    }
                    // For HTTP(S), the parent span context is injected in HTTP header format into
                    // a list through the carrier. The list is stored as the HTTP_HEADERS option so
                    // that it travels with the request; nothing is injected without a parent span.
                    SpanContext parentSpanContext = messageContext.getRequestContext().getParentSpan();//Get the parent span from request context
                    if(parentSpanContext!=null) {
                        //inject ParentSpan to the headers to pass to the server 
                        List<NamedValue> headers = new ArrayList<NamedValue>();
                        Tracer tracer = null;
                        tracer = TracingHelper.getTracingService().getTracer(bindingCtx.getApplicationName() + ":"
                                + bindingCtx.getApplicationVersion());
                        tracer.inject(parentSpanContext, Format.Builtin.HTTP_HEADERS, new ClientRequestCarrierCommons(headers));
                        options.setProperty("HTTP_HEADERS", headers);
                    }
                }
            }
            // SOAP faults come back as ordinary response messages instead of AxisFault exceptions,
            // so a request-response fault reaches the reply callback.
            options.setExceptionToBeThrownOnSOAPFault(false);
            // The timeout comes from the request context and is applied in milliseconds.
            options.setTimeOutInMilliSeconds(messageContext.getRequestContext().getTimeout());
            // disableMustUnderstand is passed through as an option only when the endpoint
            // configuration defines that parameter, with the parameter's value unchanged.
            if (this.bindingConfig.getEndpointConfiguration().getParameters()
                    .containsKey("disableMustUnderstand")) {
                options.setProperty(
                        "disableMustUnderstand",
                        this.bindingConfig.getEndpointConfiguration().getParameters()
                                .get("disableMustUnderstand"));
            }
            // The action depends on the transport, because quoting is applied only for JMS.
            String operationAction = getAction(messageContext, transportHandler.getTransportType());
            options.setAction(operationAction);
            // The same Options instance is set on the message context, the service client and the
            // operation client, so later changes to it are seen by all three.
            outMessgeContext.setOptions(options);
            sc.setOptions(options);
            opClient.addMessageContext(outMessgeContext);
            opClient.setOptions(options);

            // The envelope is formatted only when debug logging is enabled, which avoids
            // serializing it on every call.
            if (logger.isDebugEnabled()) {
                logger.debug("Client Request Message is :");
                logger.debug("SOAPAction :" + operationAction);
                logger.debug(Utils.formatMessage(outMessgeContext.getEnvelope()));
            }
            
            // One-way calls tag the message with the operation, binding and application identity
            // as InOnly_* properties, dispatch without waiting, and confirm the response context
            // straight after dispatch because no reply will arrive.
            if (oprStyle.equals(OperationType.ONE_WAY)) {
                outMessgeContext.setProperty("InOnly_Operation_Name",
                        messageContext.getRequestContext().getOperationName());
                outMessgeContext.setProperty("InOnly_Binding_Name",
                        soapReferenceBinding.getName());
                outMessgeContext.setProperty("InOnly_Application_Name",
                        bindingCtx.getApplicationName());
                outMessgeContext.setProperty("InOnly_Application_Version",
                        bindingCtx.getApplicationVersion());
                opClient.execute(false);
                messageContext.getResponseContext().confirm();
            }
            else if (oprStyle.equals(OperationType.REQUEST_RESPONSE)) {
                // Request-response calls register a ReferenceReplyHandler with the message
                // formats, operation context data, configuration and service client;
                // execute(false) returns without blocking, and the reply is processed in that
                // callback.
                opClient.setCallback(new ReferenceReplyHandler(messageContext, messageFormat,
                        getReferenceMessageContext(messageContext.getRequestContext()
                                .getOperationName()), bindingConfig, bindingCtx, sc));

                opClient.execute(false);
            }
        }
        
        catch (Throwable exp) {
            // The localized message records the operation QName, binding name, application name,
            // application version and exception class name; the original throwable is kept as the
            // cause.
            Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
                    soapReferenceBinding.getName(), bindingCtx.getApplicationName(),
                    bindingCtx.getApplicationVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    ImplMessageBundle.BW_REFERENCE_BINDING_REQUEST_MSG_CREATION_EXCP, largs);
            messageContext.getResponseContext().onException(
                    new BWSOAPReferenceBindingException(locMsg, exp));
        }

    }

  
    private AxisService getAxisService() {
        return axisService;
    }

    
    /**
     * Builds the envelope from the input format and converted payload using the SOAP version
     * configured on the binding.
     */
    private <N> SOAPEnvelope createSoapEnvelope(SoapMessageFormat inputMsgFormat,
            MessageContext messageContext, N[] message) throws AxisFault {
        SOAPEnvelope soapEnvelop = null;
        soapEnvelop = SoapMsgHelper.getSoapEnvelope(inputMsgFormat, message,
                soapReferenceBinding.getSoapVersion());
        return soapEnvelop;
    }

    /**
     * Uses the action of the first operation configuration whose name equals the requested local
     * name, or the marker string when none matches; a matching configuration with a null action
     * yields null. Over JMS (case-insensitive), an action containing a slash is wrapped in double
     * quotes, so urn:a/b becomes "urn:a/b" with the quotes included, while the same action over
     * HTTP is returned unchanged.
     */
    private String getAction(MessageContext messageContext, String transportType) {
        String soapaction = "Operation_Action_Not_Found";
        QName operationName = messageContext.getRequestContext().getOperationName();
        EList<SOAPOperationConfiguration> operationConfigs = soapReferenceBinding
                .getOperationConfiguration();
        for (SOAPOperationConfiguration operationConfig : operationConfigs) {
            if (operationConfig.getOperationName().equals(operationName.getLocalPart())) {
                soapaction = operationConfig.getAction();
                break;
            }
        }
        if (soapaction != null && soapaction.contains("/")
                && transportType.equalsIgnoreCase("jms")) {
            return "\"" + soapaction + "\"";
        }
        return soapaction;
    }

    /**
     * Declares Txdm as the only message data model, which matches the node conversion done in
     * invoke.
     */
    public Endpoint.MessageDataModel[] getMessageDataModel() {
        return new Endpoint.MessageDataModel[] { Endpoint.MessageDataModel.Txdm };
    }

    public EndpointConfiguration getEndpointConfiguration() {
        return this.bindingConfig.getEndpointConfiguration();
    }

    
    /**
     * Taken from the endpoint configuration's name, not from the binding model.
     */
    public String getEndpointName(){
    	return this.bindingConfig.getEndpointConfiguration().getName();
    }
    
    public BindingConfiguration getBindingConfig() {
        return this.bindingConfig;
    }

    public SOAPReferenceBinding getSOAPReferenceBinding() {
        return this.soapReferenceBinding;
    }
}
