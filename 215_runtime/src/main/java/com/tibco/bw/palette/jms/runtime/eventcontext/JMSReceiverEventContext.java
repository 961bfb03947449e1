/*
 * Holds one received JMS message with the connection factory and receiver that delivered it, so
 * the runtime can later acknowledge it, reply to it or hand it back. confirm acknowledges the
 * message, restarts receiving and clears the receiver. release returns the message only while that
 * receiver is still set, so a release after a successful confirm does nothing. sendJMSReply opens
 * a short-lived sender on the stored factory for each reply. The class also keeps a tracing span
 * context and tags for the runtime.
 */
package com.tibco.bw.palette.jms.runtime.eventcontext;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.fault.JMSEventContextFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSMessageCreateFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.util.HashMap;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;

@SuppressWarnings("serial")
public class JMSReceiverEventContext <N> extends EventContext<N> {

  private Message                     receivedMsg      = null;
  /**
   * Only the message and messaging style survive serialization; factory, receiver, logger and
   * tracing state are transient and come back null, which sendJMSReply checks through factory.
   */
  private transient ConnectionFactory factory          = null;
  private transient ManualAcknowledgeSupport receiver         = null;
  ConnectionDomain                    style            = null;
  transient ActivityLogger            logger;

  private transient BWTracingContext spanContext; 
  private transient Map<String,String> openTracingTags;
  private transient Span activitySpan;

  public JMSReceiverEventContext (Message receivedMsg,
      ConnectionFactory factory,
      ManualAcknowledgeSupport receiver,
      ReceiverConfiguration config,
      EventSourceContext<N> eventSourceContext) {

    this.receivedMsg = receivedMsg;
    this.factory   = factory;
    this.receiver    = receiver;
    // config and eventSourceContext are dereferenced here, so both must be non-null; only the
    // messaging style is kept from the configuration.
    this.style       = config.getMessagingStyle ();
    this.logger      = eventSourceContext.getActivityLogger(this.getClass ());
  }


  /* (non-Javadoc)
   * @see com.tibco.bw.runtime.EventContext#confirm()
   */
  public void confirm() throws EventContextFault {
    try {
      // Acknowledge comes before startReceiving; if it throws, receiver stays set, so a later
      // release still hands the message back.
      this.receivedMsg.acknowledge();     
      this.receiver.startReceiving ();
      // Clearing the receiver turns any later release on this context into a no-op.
      this.receiver = null;
    } catch (JMSException e) {
      throw new JMSEventContextFault (new LocalizedMessage (RuntimeMessageBundle.JMS_CONFIRM_ERROR), e);
    }
  }


  @SuppressWarnings("rawtypes")
  public void sendJMSReply(ActivityContext<N> activityCtx, N jmsReply,
      SenderRequestMessage resMsgFormat,
      SenderConfiguration senderConfiguration,
      JMSMessageSerializer jmsMessageSerializer, String configuredName) throws ActivityFault {

    if (factory == null){
      // factory is transient, so a context restored from serialization has none and cannot reply;
      // the fault names the activity through configuredName.
      throw new ActivityFault(activityCtx,new LocalizedMessage(RuntimeMessageBundle.RECOVERED_JOB_ERROR,new Object[] {configuredName}));
    }

    JMSSender sender;

    try
    {
      Destination replyTo = this.receivedMsg.getJMSReplyTo ();

      if (replyTo == null){
        // Thrown into the outer catch below, so a missing JMSReplyTo reaches the caller as an
        // ActivityFault.
        throw new JMSException("No reply to destination specified");

      }
      sender = new JMSSender (senderConfiguration);

      try {
        try {
          sender.init(factory,  false);

          String correlationID = this.receivedMsg.getJMSCorrelationID ();

          // The reply prefers the request's correlation ID; e.g. a request with none and message
          // ID M gets a reply correlated to M.
          if (correlationID == null) {
            correlationID = this.receivedMsg.getJMSMessageID ();
          }

          // the reply carries the JMS type of the received message
          sender.sendReply(resMsgFormat, jmsMessageSerializer,replyTo, correlationID,this.receivedMsg.getJMSType());
        } finally {
          // Runs whether init or sendReply succeeds or throws, so each call's sender is torn down
          // before any exception leaves.
          sender.destroy();
        }

      } catch (NamingException ne) {
        // The NamingException is linked into a JMSException, which the outer handler then turns
        // into an ActivityFault.
        JMSException je = new JMSException("Naming Exception ocuurred");
        je.setLinkedException(ne);
        throw je;
      }
    }catch(JMSMessageCreateException jmsMessageCreateException)
    {
      // Message-creation failures keep their own error code and text instead of becoming a generic
      // ActivityFault.
      throw new JMSMessageCreateFault(activityCtx,  jmsMessageCreateException.getErrorCode(),jmsMessageCreateException.getMessage());
    }catch (JMSException e) {
      throw new ActivityFault(activityCtx,e);
    }

  }


  /* (non-Javadoc)
   * @see com.tibco.bw.runtime.EventContext#release()
   */
  public void release() {

    if(receiver != null) {
      try {
        // Failures are only logged, since release declares no checked exception.
        receiver.release(this.receivedMsg);
      } catch (JMSException e) {
        logger.error(RuntimeMessageBundle.JMS_RESOURCE_RELEASE_ERROR, new Object [] {
            e
        });
      }
    }

  }

  public ConnectionDomain getMessagingStyle() {
    return this.style;
  }

  @Override
  public BWTracingContext getEventSpan() {
    
    return this.spanContext;
  }


  @Override
  public void setEventSpan(BWTracingContext spanContext) {
   
    this.spanContext = spanContext;
  }

  @Override
  public Map<String, String> getOpentracingTags() {
	return this.openTracingTags;
  }

  @Override
  public void setOpenTracingTag(String key, String value) {
	// The map is created on first set, so getOpentracingTags returns null until a tag is added; a
	// repeated key overwrites its value.
	if (this.openTracingTags == null) {
		this.openTracingTags = new HashMap<String, String>();
	}
	this.openTracingTags.put(key, value);
  }
}
