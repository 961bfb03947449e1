/*
 * Bridges incoming JMS messages into the Axis2 engine as server-side SOAP requests. onMessage runs
 * for each received message and builds a MessageContext through createMessageContext. That context
 * carries the JMS header fields, the properties gathered by getProperties, and a SOAP envelope
 * parsed from a bytes or text body. onMessage then stores the raw message, an unset
 * acknowledgement flag, manual acknowledge support (only in the listed modes), the reply handler
 * and, when tracing is on, the parent span context and tags, before calling AxisEngine.receive.
 * The reply and acknowledgement code later reads these properties back from the inbound context.
 */
package com.tibco.bw.binding.soap.runtime.service.jms;

import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.SOAPJMSConstants;
import com.tibco.bw.palette.jms.runtime.openTracing.JMSExtractBuilder;
import com.tibco.bw.binding.soap.runtime.common.jms.BytesMessageInputStream;
import com.tibco.bw.binding.soap.runtime.common.utils.JMSMessageUtils;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.xml.namespace.QName;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMException;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.TransportInDescription;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.engine.AxisEngine;
import org.apache.axis2.transport.TransportUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSMessageReceiver implements JMSMessageCallBackHandler
{
    private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
    
    private AxisService                            axisService;
    private ReceiverConfiguration                   receiverConfig;
    /**
     * Stored in each request context under the serviceRequestAppProps key.
     */
    private QName                                   appPropsQName;
    private JMSServiceReplyHandler                       replyHandler;
    /**
     * Becomes the To address of every request context built here.
     */
    private String                                  jmsURI;
    
    public JMSMessageReceiver(AxisService axisService,ReceiverConfiguration receiverConfig,
                              QName appPropsQName,JMSServiceReplyHandler replyHandler,String jmsURI)
    {
        this.axisService = axisService;
        this.receiverConfig = receiverConfig;
        this.appPropsQName = appPropsQName;
        this.replyHandler = replyHandler;
        this.jmsURI = jmsURI;
    }
    
    protected void initTransports() throws AxisFault
    {
        
    }
	

	@Override
	public void onMessage(Object msg, String detail, Message rawMsg, ManualAcknowledgeSupport ack) {
		MessageContext msgContext;
        try
        {
            msgContext = createMessageContext(rawMsg);
            // Starts false for each message; JMSServiceReplyHandler.confirm sets it to true once
            // the message is acknowledged, and after that later confirm calls on the same context
            // do nothing.
            AtomicBoolean isAcknowledged=new AtomicBoolean(false);
            msgContext.setProperty("jmsRawMessage", rawMsg);
            msgContext.setProperty("isAcknowledged", isAcknowledged);
            // client acknowledge and transacted modes need manual acknowledgement
            if (receiverConfig.getAckMode() == 2 ||
            		receiverConfig.getAckMode() == 23 ||
            		receiverConfig.getAckMode() == 24 ) {
            	// Stored only in these modes. In any other mode confirm finds no ack object, so an
            	// exception outcome does not release the message, and the message is acknowledged
            	// instead.
            	msgContext.setProperty("manualAcknowledgeSupport", ack);
            }
            if (this.logger.isDebugEnabled()) {
                // Formatting the whole envelope is skipped unless debug logging is on.
                this.logger.debug(Utils.formatMessage(msgContext.getEnvelope()));
            }
            // JMSServiceReplyHandler.updateMessageContext reads the handler back from this inbound
            // context under the same key.
            msgContext.setProperty("JMS_SERVICE_REPLY_HANDLER", this.replyHandler);
            
            if (TracingHelper.isOpenTracingEnabled()) {
                Tracer tracer = TracingHelper.getTracingService().getTracer(receiverConfig.getTracerName());
                // Reads the caller's span context from the JMS message through JMSExtractBuilder,
                // so the service side can continue that trace.
                SpanContext parentSpanContext = tracer.extract(Format.Builtin.TEXT_MAP, new JMSExtractBuilder(rawMsg));
                msgContext.setProperty("parentSpanContext", parentSpanContext);
                Map<String, String> openTracingTags = new HashMap<String, String>();
                if (rawMsg != null && rawMsg.getJMSReplyTo() != null) {
                    openTracingTags.put("ReplyTo", rawMsg.getJMSReplyTo().toString());
                }
                // The tags mark the span as a consumer on the configured destination, and add
                // reply-to, messaging style and message type when they are available.
                openTracingTags.put(Tags.SPAN_KIND.getKey(), Tags.SPAN_KIND_CONSUMER);
                if (receiverConfig != null) {
                    openTracingTags.put(Tags.MESSAGE_BUS_DESTINATION.getKey(), receiverConfig.getDestinationName());
                    
                    if (receiverConfig.getMessagingStyle() != null) {
                        openTracingTags.put("MessagingStyle", receiverConfig.getMessagingStyle().toString());
                    }
                    
                    openTracingTags.put("MessageType", receiverConfig.getMessageType());
                }
                msgContext.setProperty("openTracingTags", openTracingTags);
                
            }
            // Passes the context to the Axis2 engine for dispatch; any throwable from this call or
            // from building the context lands in the catch below.
            AxisEngine.receive(msgContext);
        }
        catch (Throwable exp)
        {
            // The failure is only logged, with the binding name, application name and version, and
            // the exception class and message; this method neither acknowledges nor releases the
            // message.
            ServiceRequestHandler requestHandler = 
            	(ServiceRequestHandler) this.axisService.getParameterValue("requestHandler");
            
            Object[] args = { requestHandler.getSoapServiceBinding().getName(),
            		requestHandler.getBindingContext().getApplicationName(),
           		    requestHandler.getBindingContext().getApplicationVersion(),
           		    exp.getClass().getName(),
                    exp.getMessage()};
            LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INCOMING_JMS_MSG_PROCESSING_EXCP, args);
            if (logger.isErrorEnabled()) {
                logger.error(locMsg.getMessage());
            }
        }
	}

	@Override
	public void onException(Throwable th, String detail) {
		
	}
	
	/**
	 * Returns a server-side context with JMS transports in and out, the service, the header map,
	 * the property map, reply-to, the SOAP action and, for BytesMessage or TextMessage bodies, the
	 * parsed envelope; any other message type leaves the envelope unset.
	 */
	private MessageContext createMessageContext(Message rawMsg) throws JMSException, AxisFault, OMException, XMLStreamException, FactoryConfigurationError, UnsupportedEncodingException {
        MessageContext msgContext = SOAPConfig.AXIS_CONFIG_INSTANCE.getContextConfig().createMessageContext();
        msgContext.setIncomingTransportName("jms");
        
        TransportInDescription transportIn = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getTransportIn(msgContext.getIncomingTransportName());
        TransportOutDescription transportOut = SOAPConfig.AXIS_CONFIG_INSTANCE.getAxisConfiguration().getTransportOut("jms");
        
        msgContext.setProperty("serviceRequestAppProps",appPropsQName);
        
        msgContext.setTransportIn(transportIn);
        msgContext.setTransportOut(transportOut);
        msgContext.setServerSide(true);
        
        msgContext.setProperty("axisService", this.axisService);
        msgContext.setIncomingTransportName("jms");
        
        Map<String,Object> headers = new HashMap<String,Object>();
        // Header values are copied as the JMS getters return them, so unset fields such as
        // correlation ID or reply-to are stored as null and primitive fields are boxed.
        headers.put("JMSCorrelationID", rawMsg.getJMSCorrelationID());
        headers.put("JMSDeliveryMode", rawMsg.getJMSDeliveryMode());
        headers.put("JMSDestination", rawMsg.getJMSDestination());
        headers.put("JMSExpiration",rawMsg.getJMSExpiration());
        headers.put("JMSMessageID", rawMsg.getJMSMessageID());
        headers.put("JMSPriority", rawMsg.getJMSPriority());
        headers.put("JMSRedelivered", rawMsg.getJMSRedelivered());
        headers.put("JMSReplyTo", rawMsg.getJMSReplyTo());
        headers.put("JMSTimeStamp", rawMsg.getJMSTimestamp());
        headers.put("JMSType", rawMsg.getJMSType());
        
        // Kept separately so updateMessageContext can address the reply to this destination.
        msgContext.setProperty("JMSReplyTo", rawMsg.getJMSReplyTo());
        
        String dest = String.valueOf(rawMsg.getJMSDestination());
        if (dest.indexOf('[') >= 0 && dest.indexOf(']') > dest.indexOf('[')) {
            dest = dest.substring(dest.indexOf('[') + 1, dest.indexOf(']'));
        }

        msgContext.setTo(new EndpointReference(this.jmsURI));

        HashMap properties=this.getProperties(rawMsg);

        msgContext.setProperty("TRANSPORT_HEADERS", headers);
        msgContext.setProperty("jmsMessageProperties",properties);
        
        //handle the content type and soap action
        String contentType=(String)properties.get( "content-type" );
        // Both lookups depend on the keys that getProperties produces; an absent property gives
        // null.
        String soapActionHeader = (String) properties.get( "soapaction" );
        msgContext.setSoapAction(soapActionHeader);
        
       
        if( rawMsg instanceof BytesMessage ){
        	// The body is read directly from the BytesMessage, and the content type from the
        	// properties is passed so TransportUtils can choose how to parse it.
        	msgContext.setEnvelope(TransportUtils.createSOAPMessage(msgContext, new BytesMessageInputStream((BytesMessage) rawMsg),contentType));
        } else if (rawMsg instanceof TextMessage ){
              // Text bodies are turned into UTF-8 bytes before parsing, whatever encoding the
              // content type names.
              byte[] data=((TextMessage)rawMsg).getText( ).getBytes( "utf-8" );
              msgContext.setEnvelope(TransportUtils.createSOAPMessage(msgContext, new ByteArrayInputStream(data),contentType));
        }
        
        return msgContext;
    }
	
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private HashMap getProperties( Message message ) throws JMSException {
		
		HashMap fieldMap=new HashMap();
		
		for ( final Enumeration e = message.getPropertyNames( ); e.hasMoreElements( ); ) {
				String jmsName = (String) e.nextElement();
				
				String name=JMSMessageUtils.jmsToMimeHeader( jmsName );
				// Forcing lower case lets createMessageContext find the SOAP action under
				// "soapaction", whatever case the mapping yields.
				if (name.equalsIgnoreCase("soapaction")){
				    name = name.toLowerCase(); // disregarding the case
                }
				
				// The SOAP fault property is kept as a Boolean; every other property is read as a
				// String using the JMS conversion rules.
				if(jmsName.equals(SOAPJMSConstants.JMS_SOAPFAULT_PROPERTY)){
					boolean value=message.getBooleanProperty( jmsName );
					fieldMap.put( name, value);
				} else {
					String value=message.getStringProperty( jmsName );
					fieldMap.put( name, value);
				}
		}
		
		return fieldMap;
	}
}
