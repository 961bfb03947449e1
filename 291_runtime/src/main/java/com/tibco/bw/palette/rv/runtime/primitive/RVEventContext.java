/*
 * Wraps one received Rendezvous message as the context of a single process event, so that later
 * activities can confirm it or reply to it. The receiver creates one instance per message and
 * passes in its shared transport, listener and flow-control monitor. confirm() acknowledges a
 * certified message through the certified listener at most once. replyRVRequest() turns an XML
 * reply node into a TibrvMsg and sends it to the request's reply subject. release() wakes a thread
 * waiting on the monitor that is shared with the receiver.
 */
package com.tibco.bw.palette.rv.runtime.primitive;

import com.tibco.bw.palette.rv.runtime.fault.RVEventContextFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.config.ReplyRVRequestConfigData;
import com.tibco.bw.palette.rv.runtime.util.TibrvMsgXmlContentHandler;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.tibrv.TibrvCmListener;
import com.tibco.tibrv.TibrvCmMsg;
import com.tibco.tibrv.TibrvCmQueueTransport;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvTransport;
import com.tibco.tibrv.TibrvXml;

import java.io.UnsupportedEncodingException;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.Type;

/**
 * N is the XML node type and A the attribute type used by the typed model in replyRVRequest.
 */
public class RVEventContext<N,A> extends EventContext<N> {

    ActivityLogger logger;
    /**
     * Transient fields hold live Rendezvous objects that are not serialized with the context.
     */
    transient TibrvMsg requestMsg;

    transient TibrvTransport rvTransport = null;
    /**
     * Set by the first confirm call, so later calls on the same message only log.
     */
    boolean confirmed = false;
    transient TibrvListener listener;
    /**
     * The same object the receiver's dispatcher thread waits on while it is inactive; it may be
     * null, which release allows for.
     */
    transient Object flowControlMonitorObject;

    boolean bIsXmlEncodingNeeded;

    /**
     * The logger comes from the event source context, so messages are logged under that event
     * source.
     */
    public RVEventContext(TibrvMsg rvmsg, TibrvTransport rvTibrvTransport,
            TibrvListener tibrvListener, Object flowControlMonitorObject, boolean bIsXmlEncodingNeeded,
            EventSourceContext<N> eventSourceContext) {

        this.requestMsg = rvmsg;
        this.rvTransport = rvTibrvTransport;
        this.listener = tibrvListener;
        this.flowControlMonitorObject = flowControlMonitorObject;
        this.bIsXmlEncodingNeeded = bIsXmlEncodingNeeded;

        logger = eventSourceContext.getActivityLogger(getClass());
    }

    public void confirm() throws EventContextFault {
        try {
            // A positive sequence number means the message carries a certified sequence, and then
            // the listener is the TibrvCmListener the receiver made for a certified transport, so
            // the cast holds.
            if (TibrvCmMsg.getSequence(requestMsg) > 0) {

                // A message may be confirmed more than once (e.g. several replies to the
                // same request); ignore further confirm actions once it has been confirmed.
                    if (!confirmed) {
                        ((TibrvCmListener) listener).confirmMsg(requestMsg);
                    } else {
                         if (logger.isInfoEnabled()) {
                        	 Object[] args = { new Long(TibrvCmMsg.getSequence(requestMsg)) };
                              logger.info(RVPaletteErrorMessageBundle.INFO_CERTIFIEDMESSAGE_ALREADY_CONFIRMED, args);
                          }
                    }

            } else {
            	if (logger.isInfoEnabled()) { 
            	Object[] args = { new Long(TibrvCmMsg.getSequence(requestMsg)) };
               logger.info(RVPaletteErrorMessageBundle.INFO_CERTIFIEDMESSAGE_ALREADY_CONFIRMED, args);
            	}
            }
            // Reached on both branches, so confirmed becomes true even when no confirmation was
            // sent.
            confirmed = true;
        } catch (TibrvException e) {
            LocalizedMessage locMsg = new LocalizedMessage(RVPaletteErrorMessageBundle.ERROR_SERIALIZING_MESSAGE);

            throw new RVEventContextFault(locMsg, e);
        }
    }

    /**
     * Selects the body element, encodes it either as one XML field or as native fields, applies
     * any configured reply subject, then sends the reply over the transport type in use.
     */
    public void replyRVRequest(N reply, ActivityContext<N> activityContext,
            ReplyRVRequestConfigData replyRVRequestConfigData, ProcessingContext<N> pcx) throws ActivityFault {

    	N newInputNode = reply;
    	    	
        TibrvMsg replyMsg = new TibrvMsg();

        try {
        	TypedContext<N, A> typedContext = pcx.getTypedContext(null); 
        	TypedModel<N,A> typedModel = typedContext.getModel();
        	
            N bodyElement = null;

            // the body is the first child element whose type is not defined in the schema
            Iterable<N> itr = typedModel.getChildElements(newInputNode);
            // The first child whose type name has no schema definition becomes the body. For
            // children a (defined type) and b (undefined), b is chosen; if every child has a
            // defined type, an empty reply message is sent.
            for(N findComplexElement : itr) {
            	Type testType = typedContext.getSchema().getComponentProvider().getTypeDefinition(typedModel.getTypeName(findComplexElement));
            	if(testType==null) {
            		bodyElement = findComplexElement;
            		break;
            	}
            }
            
            if (bodyElement != null) {
                if (bIsXmlEncodingNeeded) {
                    // need to pass the xml string
                    try {
                        String bodyData = XMLUtils.serializeNode(bodyElement, pcx);
                        // The XML text is encoded in Rendezvous' current string encoding and sent
                        // as one opaque XML field named "xml".
                        byte[] bodyDataBytes = bodyData.getBytes(TibrvMsg.getStringEncoding());
                        TibrvXml bodyTibrvXml = new TibrvXml(bodyDataBytes);
                        replyMsg.add("xml", bodyTibrvXml);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else {
                	TibrvMsgXmlContentHandler<N,A> tibrvMsgXmlContentHandler = new TibrvMsgXmlContentHandler<N,A>(typedContext); 
                	// Streaming the body fires content events into the handler, which builds a new
                	// message that replaces the empty replyMsg.
                	typedModel.stream(bodyElement, tibrvMsgXmlContentHandler, false);
                    // need to pass the RV message
                    replyMsg = tibrvMsgXmlContentHandler.getMsg();
                }
            }
            // sendReply sends to the request's reply subject, so a non-empty configured subject
            // overrides the sender's; null or "" keeps it.
            if (replyRVRequestConfigData.getReplySubject() != null && !replyRVRequestConfigData.getReplySubject().equals("")) {
              	requestMsg.setReplySubject(replyRVRequestConfigData.getReplySubject());
            }
            if (logger.isInfoEnabled()) {
            	Object[] param = { requestMsg.getReplySubject() };
               	logger.info(RVPaletteErrorMessageBundle.INFO_RVMESSAGE_REPLY , param);
               }
                
            // A certified queue transport replies through its underlying plain transport. A
            // certified transport does the same when the reply subject starts with "_INBOX";
            // otherwise the certified transport itself sends.
            if (rvTransport instanceof TibrvCmQueueTransport) {
                ((TibrvCmQueueTransport) rvTransport).getTransport().sendReply(replyMsg,
                        requestMsg);

            } else if (rvTransport instanceof TibrvCmTransport) {
                if (requestMsg.getReplySubject() != null && requestMsg.getReplySubject().startsWith("_INBOX")) {
                    ((TibrvCmTransport) rvTransport).getTransport().sendReply(replyMsg, requestMsg);
                } else {
                    rvTransport.sendReply(replyMsg, requestMsg);
                }
            } else {
                rvTransport.sendReply(replyMsg, requestMsg);
            }

        } catch (TibrvException e) {
            throw new RVPluginException(activityContext,e,new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_REPLY.getErrorCode()).toString(),RVPaletteErrorMessageBundle.ERROR_SENDING_REPLY);
        } catch (Exception e) { 
            // A NullPointerException is reported as a recovered-job fault naming the configured
            // reply target; any other exception becomes a send-reply fault carrying the numeric
            // error code as text.
            if (e instanceof NullPointerException) {
                LocalizedMessage localizedMessage = new LocalizedMessage(
                        RVPaletteErrorMessageBundle.RECOVERED_JOB_ERROR, new Object[] { replyRVRequestConfigData.getReplyFor() });

                throw new ActivityFault(activityContext, localizedMessage);
            }

            throw new RVPluginException(activityContext, e,new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_REPLY.getErrorCode()).toString(),RVPaletteErrorMessageBundle.ERROR_SENDING_REPLY);
        }
    }

    /**
     * Wakes one thread waiting on the shared monitor.
     */
    public void release() {
        if (flowControlMonitorObject != null) {
            synchronized (flowControlMonitorObject) {
                flowControlMonitorObject.notify();
            }
        }
    }

}
