/*
 * Sends and confirms replies for SOAP services received over JMS. An instance holds one binding's
 * reply setup: init looks up the JMS connection factory resource named in the inbound
 * configuration, then builds the sender configuration and the JMSSender. The getters return these,
 * and they stay null until init succeeds. The static methods work on the request context filled by
 * JMSMessageReceiver: updateMessageContext builds a JMS address from the reply-to destination and
 * the stored handler, then calls confirm. confirm acknowledges or releases the request, depending
 * on the outcome and on whether manual acknowledge support was stored.
 */
package com.tibco.bw.binding.soap.runtime.service.jms;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.service.jms.config.JMSServiceSenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionFactoryWrapper;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.MessageContext;
import org.genxdm.xs.SchemaComponentCache;

public class JMSServiceReplyHandler {
	private SOAPServiceBinding binding;
    private BindingContext bindingCtx;
    private SchemaComponentCache schemaComponentCache;
    private String destination;
    private SenderConfiguration senderConfig;
    private JMSSender jmsSender;
    private JMSInboundTransportConfiguration jmsTransportConfig;
    /**
     * Its provider URL and initial context factory form the reply address in updateMessageContext.
     */
    private JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper;
    
    public JMSServiceReplyHandler(SOAPServiceBinding binding, BindingContext bindingCtx,
    		SchemaComponentCache moduleCache,String destination,JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper) {
        this.binding = binding;
        this.bindingCtx = bindingCtx;
        this.schemaComponentCache = moduleCache;
        this.destination = destination;
        // The binding's inbound configuration must be a JMSInboundTransportConfiguration, or this
        // cast throws.
        this.jmsTransportConfig =(JMSInboundTransportConfiguration)binding.getInboundConfiguration();
        this.jmsConnectionFactoryWrapper = jmsConnectionFactoryWrapper;
    }
    
    public void init() throws BaseException {
        ResourceReference resRef =
        	    this.bindingCtx.getResourceDependency(this.jmsTransportConfig.getJmsResource(),"{http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JMSConnectionFactory");
        // The sender is initialized with this factory, resolved from the binding context; the
        // constructor argument is used only to build reply addresses.
        JMSConnectionFactoryWrapper jmsConnectionFactoryWrapper = (JMSConnectionFactoryWrapper )resRef.getResource();
        
        this.senderConfig = new JMSServiceSenderConfiguration(jmsTransportConfig,this.destination);
        this.jmsSender = new JMSSender(this.senderConfig);
        try {
        	this.jmsSender.init(jmsConnectionFactoryWrapper,false);
        } catch (Throwable exp) {
            // Any failure in sender initialization is rethrown as an init exception carrying the
            // binding name, application name and version, and the cause's class.
            Object[] largs = {
                    this.binding.getName(),
                    this.bindingCtx.getApplicationName(), 
                    this.bindingCtx.getApplicationVersion(),
                    exp.getClass().getName()
                };
            LocalizedMessage locMsg = null;
            locMsg =
                    new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_JMS_REPLY_HANDLER_CREATION_EXCP, largs);
            throw new BWSOAPServiceBindingInitException(locMsg, exp);
        }
        
    }
    
    public SenderConfiguration getSenderConfiguration() {
        return this.senderConfig;
    }
    
    public SOAPServiceBinding getSOAPServiceBinding() {
        return this.binding;
    }
    
    public JMSSender getJMSSender() {
        return this.jmsSender;
    }
    
    public SchemaComponentCache getSchemaComponentCache() {
        return this.schemaComponentCache;
    }
    
    public BindingContext getBindingContext(){
		return this.bindingCtx;
	}
    
    public static void updateMessageContext(MessageContext outmsgcontext,SOAPServiceBinding serviceBinding,
    		BindingContext bindingContext, boolean isException) throws JMSException {
        // The outgoing context must carry its inbound context, and that context must hold
        // JMSReplyTo and JMS_SERVICE_REPLY_HANDLER as set by JMSMessageReceiver; none of these is
        // checked for null.
        MessageContext inMessageContext = (MessageContext)outmsgcontext.getProperty("axis2.inMsgContext");
        Destination replyTo = (Destination)inMessageContext.getProperty("JMSReplyTo");
        String dest = replyTo.toString();
        // Takes the text between the first '[' and the first ']', e.g. "Queue[reply.q]" gives
        // "reply.q". A text without them is used as it is.
        if (dest.indexOf('[') >= 0 && dest.indexOf(']') > dest.indexOf('[')) {
            dest = dest.substring(dest.indexOf('[') + 1, dest.indexOf(']'));
        }
        JMSServiceReplyHandler replyhandler=(JMSServiceReplyHandler)inMessageContext.getProperty("JMS_SERVICE_REPLY_HANDLER");
        outmsgcontext.setProperty("JMS_SERVICE_REPLY_HANDLER", replyhandler);
        
        String jndiProvider = null;
        
        // jndiProvider stays null unless the provider URL contains this marker, and in that case
        // the text "null" is appended to the URI.
        if ((replyhandler.jmsConnectionFactoryWrapper.getProviderUrl()).contains("tibjmsnaming")) {
            jndiProvider = "TIBCO-EMS";
        }
        
        JMSMessagingStyle messagingStyle = replyhandler.jmsTransportConfig.getMessagingStyle();
        
        // For example, provider URL P, destination reply.q, style S and factory F give
        // "P?destinationName=reply.q&destinationType=S&jndiProvider=...&jndiConnectionFactoryName=F",
        // with the style written in its toString form.
        String jmsURI = replyhandler.jmsConnectionFactoryWrapper.getProviderUrl() + "?"
                + "destinationName=" + dest + "&destinationType=" + messagingStyle + "&"
                + "jndiProvider=" + jndiProvider
                + "&jndiConnectionFactoryName=" + replyhandler.jmsConnectionFactoryWrapper.getInitialContextFactory();
        
        EndpointReference ref = new EndpointReference(jmsURI);
        outmsgcontext.getOptions().setTo(ref);
        //Confirm the Request...
        confirm( inMessageContext, serviceBinding,
    		     bindingContext, isException );
    }
    
    public static void confirm(MessageContext inMessageContext,SOAPServiceBinding serviceBinding,
    						   BindingContext bindingCtx, boolean isException) throws JMSException{
    	
    	// Only a context whose flag is still false is handled, so once it is acknowledged,
    	// repeated calls do nothing, and a context without the flag is ignored.
    	AtomicBoolean isAcknowledged=(AtomicBoolean)inMessageContext.getProperty("isAcknowledged");
    	
    	if(isAcknowledged!=null&&!isAcknowledged.get()){
            Message rawMessage = (Message)inMessageContext.getProperty("jmsRawMessage");
            
            ManualAcknowledgeSupport ack = (ManualAcknowledgeSupport)inMessageContext.getProperty("manualAcknowledgeSupport");
    		// The message is released only for an exception outcome with manual acknowledge
    		// support present; the support is removed first so a later call cannot use it again.
    		// Without support, the outcome is treated as success.
    		if (ack != null && isException) {
    			isException = true;
    			inMessageContext.setProperty("manualAcknowledgeSupport", null);
    			ack.release(rawMessage);
    		} else {
    			isException = false;
    		}
            
            try {
            	if (!isException) {
            		// Success path: acknowledges the message, marks the flag, drops the support
            		// object and, if one was stored, calls startReceiving on it.
            		rawMessage.acknowledge();
            		isAcknowledged.set(true);
            		inMessageContext.setProperty("manualAcknowledgeSupport", null);
            		if (ack != null) {
                		ack.startReceiving();
                    }
            	}
            } catch (JMSException th) {
                // An acknowledge failure is rethrown as a binding exception naming the operation,
                // binding, application name and version, and the exception class.
                Object[] largs =
                        { inMessageContext.getAxisOperation().getName(), 
                          serviceBinding.getName(),
                          bindingCtx.getApplicationName(),
                          bindingCtx.getApplicationVersion(),
                          th.getClass().getName(),
                          };
                LocalizedMessage locMsg = 
                        new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_JMS_REQUEST_MSG_ACK_EXCP,
                                             largs);
                throw new BWSOAPBindingCoreException(locMsg,th);
            }
        }
    }
    
    /**
     * Same as confirm, with releaseMsgFlg in the role of isException.
     */
    public static void confirmAndRelease(MessageContext inMessageContext,SOAPServiceBinding serviceBinding,
    									 BindingContext bindingCtx, boolean releaseMsgFlg) throws JMSException{
    	
    	JMSServiceReplyHandler.confirm(inMessageContext,serviceBinding,bindingCtx,releaseMsgFlg);
    }

}
