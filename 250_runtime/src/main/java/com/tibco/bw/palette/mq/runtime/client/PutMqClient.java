package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqActivity;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class PutMqClient<N> extends AbstractMqClient<N>
{
	private int segmentSize = 0;
	private MqMsg lastMsg = null;
	private byte[] savedCorrelationId = null;
	
	/**
	 * @param putMqActivity - Parent MqPutActivity's runtime object 
	 * @throws MqException
	 */
	public PutMqClient(MqActivity<N> putMqActivity) throws MqException {
		//Only caller is known. Delegate the same to super class
		super(putMqActivity);
		
		// Open the queue/topic
		if (DestType.QUEUE.equals(putMqActivity.getActivityConfig().getDestType())){
			// The destination is opened when the client is built, so puts can start at once.
			openQueue();
		} else {
			openTopic(isSubscriber());
		} 
	}	

	/**
	 * @param pcx - {@link ProcessContext} containing process specific information
	 * @throws MqException
	 */
	public PutMqClient(final ProcessContext<N> pcx, final MqActivity<N> putMqActivity, final N input, final ActivityResource activityResource) throws MqException {
		super(pcx, putMqActivity, input, activityResource);
		
		// Open the queue/topic
		if (DestType.QUEUE.equals(putMqActivity.getActivityConfig().getDestType())){
			openQueue();
		} else {
			openTopic(isSubscriber());
		} 
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.mq.runtime.client.AbstractMqClient#takeOver(java.lang.Object, com.tibco.bw.palette.mq.runtime.MqActivity, com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.ActivityResource)
	 */
	@Override
	public void takeOver(final N input,
			MqActivity<N> activity,
			ProcessContext<N> context,
			ActivityResource activityResource) throws MqException {
		//Delegate to super
		super.takeOver(input, activity, context, activityResource);
		
    	// Open the queue
		if (DestType.QUEUE.equals(activity.getActivityConfig().getDestType())){
	        // For a queue destination, openQueue is called on every takeOver.
	        openQueue();
		} else {
			// Reopen the topic if the topic name has changed
	        if (compositeTopicName!=null && !compositeTopicName.equals(getCompositeTopicName())) { 
	        	try {
	    		    //Close the dest
					closeDest();
				} catch (MQException e) {
					//  Could not close the previous Topic - Just log
					activity.getLogger().warn(Messages.WARN_MQ.format(e.completionCode,e.reasonCode, e.getErrorCode(),MQConstants.lookupReasonCode(e.reasonCode)));
				}
	        	openTopic(isSubscriber());
	        }
		} 
	}


	
	/**
	 * Method used to put messages to Destination
	 * @param input - Activity input node
	 * @param context - Current process context
	 * @return N - Response Node
	 * @throws MqException
	 */

	@SuppressWarnings("unchecked")
	public N put(N input, ProcessContext<N> context) throws MqException {
 
		// A unit of work starts only when syncpoint is required and a queue manager is present.
		if (caller.isSyncRequired() && mqm != null) {
			// Start a unit of work
			mqm.startUnitOfWork();
		}
		
		MultiMessageSupport mmSupport = caller.getActivityConfig().getMultiMessageSupport();

		try {	
			if (MultiMessageSupport.BATCH.equals(mmSupport)){
				N response = putBatch(input, context, false);
		        appendResponseTimeToNode(response, pcx, startTime);
				return response;
			} else if (MultiMessageSupport.BATCHGROUP.equals(mmSupport)){
				N response = putBatch(input, context, true);
		        appendResponseTimeToNode(response, pcx, startTime);
				return response;				
			} else if (MultiMessageSupport.CUSTOMGROUP.equals(mmSupport)){
				boolean lastMessageInGroup = isLastMessageInGroup(input,context);
				lastMsg = putGroupedMessage(input, lastMessageInGroup, caller.isSyncRequired());
				N response = createOutputNode(getMqOutputPropertiesNode(lastMsg), pcx, startTime,false);
				if (lastMessageInGroup) {
					lastMsg = null;
				}
				// Commit here only when syncpoint is required and transactions are not
				// container-managed. In the BATCH modes, putBatch does its own commit or backout.
				if (!caller.isTransactional() && caller.isSyncRequired()) {
					commit();
				}
				return response;				
			} else if (MultiMessageSupport.CUSTOMSEGMENTED.equals(mmSupport)){
				boolean lastSegment=isLastSegment(input,context);
				lastMsg = putSegmentedMessage(input, lastSegment,caller.isSyncRequired());
				N response = createOutputNode(getMqOutputPropertiesNode(lastMsg), pcx, startTime,false);
				if (lastSegment) {
					lastMsg = null;
				}
				if (!caller.isTransactional() && caller.isSyncRequired()) {
					commit();
				}
				return response;				
			} else if (MultiMessageSupport.NONE.equals(mmSupport)){
				try {
					N response = createOutputNode(getMqOutputPropertiesNode(putSingleMessage(input,caller.isSyncRequired())), pcx, startTime,false);
					if (!caller.isTransactional() && caller.isSyncRequired()) {
						commit();
					}
					return response;
				} catch (MqException e) {
					// On failure, a non-transactional put is backed out before the error is
					// rethrown.
					if (! caller.isTransactional()) {
						backout();
					}
					throw e;
				}
			} else {
				//Error.... misconfigured in model.
				throw new MqException(
						caller.getActivityContext(), 
						Messages.CODINGERR_INTERNAL_ERROR.format("Activity runtime misconfigured",(Throwable)null), 
						Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
			} 
		} finally { 
			if (caller.getLogger().isDebugEnabled()) {	
				caller.getLogger().debug(Messages.DEBUG_FORMAT1.format("Put Activity [" + caller.getFQActivityName() + "] message sent"));
			}
		} 
	}
	
	
	//Process batch messages
	private N putBatch(N input, ProcessContext<N> context, boolean grouped) throws MqException {
		// Tag each message with the same group ID, if the group option is set 
		
		N response = null;
		//Create the Batch output node
		N newOutput=getBaseOutputNode(pcx, model, namespace, "Batch");
		
		Iterator<N> interactnIt = model.getChildElementsByName(input, null, "InteractionInput").iterator();
		try {
			while (interactnIt.hasNext()) {
				N interactionInp = interactnIt.next();
				// This is computed before the current element is processed, so only the final
				// InteractionInput gets the last-in-group flag.
				boolean isLastMessageInBatch = !interactnIt.hasNext();
				setRequestNode(interactionInp);
				// takeOver points the client at each interaction input, so options and properties
				// are read from that element rather than from the outer input.
				takeOver(interactionInp,caller, context, activityResource);
				
				MqMsg mqMsg;
				if (grouped) {
					mqMsg = putGroupedMessage(interactionInp, isLastMessageInBatch, true);
				} else {
					// Every batch message is put under syncpoint, so the whole batch is committed
					// or backed out as one unit when the container does not manage transactions.
					mqMsg = putSingleMessage(interactionInp,true);
				}
				//response node for each message in the batch
				response = createOutputNode(getMqOutputPropertiesNode(mqMsg), pcx, 0, true);
				model.appendChild(newOutput, response);
			}
		} catch (MqException e) {
			// Backout if transactions are not managed by container
			if (! caller.isTransactional()) {
				backout();
			}
			throw e;
		}
		
		// Commit if transactions are not managed by container
		if (! caller.isTransactional()) {
			// If input has no InteractionInput elements, an empty Batch node is returned and the
			// commit still runs.
			commit();
		}
		return newOutput;
	}


	
	/**
	 * Method used to put one single message with options set in configuration to Destination
	 * @param requestNode - Activity input
	 * @param isCommitRequired - Put the message under syncpoint
	 * @return MqMsg object containing the MQMessage object and the MQ Put Message Options
	 * @throws MqException 
	 */

	protected MqMsg putSingleMessage(N requestNode, final boolean isCommitRequired) throws MqException {
		MQMessage mqmessage = new MQMessage();				// the MQ message object
		MQPutMessageOptions pmo = new MQPutMessageOptions();	
 
		try {
			/* ************* Set Message Properties starts **********************/
			mqmessage.messageFlags = getMessageFlags();

			setInputProperties(mqmessage, requestNode);
			setMsgType(requestNode,mqmessage);
			
			pmo.options = getPutOptions(mqmessage, isCommitRequired);
			mqmessage.persistence = getPersistence();

			// if GroupID is mapped in the client mark the message as the last message in a group
			if (isGroupIdMapped(requestNode)){
				// A single message with a mapped group ID is flagged both as in a group and as the
				// last in it, so it forms a one-message group.
				mqmessage.messageFlags=mqmessage.messageFlags | MQConstants.MQMF_MSG_IN_GROUP;
				mqmessage.messageFlags=mqmessage.messageFlags | MQConstants.MQMF_LAST_MSG_IN_GROUP;
			}
			
			// Set the CICS or IMS bridge header if configured
			if (caller.getActivityConfig().isCicsBridgeHeader())  {
				setMqCicsHeader(mqmessage, requestNode);
			} else if (caller.getActivityConfig().isImsBridgeHdr()){
				setMqImsHeader(mqmessage, requestNode);
			}

			setAppProperties(mqmessage, requestNode);
			
			setDynamicProperties(mqmessage, requestNode);
			
			if ( MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType()) ) {
				setReplyToQueue(mqmessage); // Set reply queue based on config
			}

			/* ************* Set Message Properties ends **********************/
			
			/* ************* Set Message body starts **********************/

			byte[] buf = getBytesFromInput(requestNode, mqmessage);

			// The payload may already be written into mqmessage when buf is null. In that case it
			// is read back out, the body is cleared, and the bytes are segmented so the data is
			// not sent twice.
			if (buf != null && isSegmentationNeeded(buf.length) ) {
				putSegments(mqmessage, pmo, buf);
			} else if (buf == null && isSegmentationNeeded(mqmessage.getMessageLength())) {
				/* At this point, the message contains content from the payload of activity input. Need to
				 * extract the content in bytes and segment.
				 */
				byte[] content = new byte[mqmessage.getMessageLength()];
				mqmessage.readFully(content); // read the contents of the message into a byte array
				mqmessage.clearMessage(); // clear the contents of the MQ message bean
				putSegments(mqmessage, pmo, content);
			} else {
				if (buf != null) { // Write payload to message
					mqmessage.write(buf);
				}
   				if (dest==null) throw throwMqException(Messages.ERROR_EMPTYDEST.format(),0);//This should not happen
				dest.put(mqmessage, pmo);
			}
			/* ************* Set Message body ends **********************/

			
		} catch (MQException e) { // exception coming from MQ
			// A warning completion is treated as success. It is logged, and the message and
			// options are returned as if the put had succeeded.
			if (e.completionCode == MQConstants.MQCC_WARNING) {
				caller.getLogger().warn(Messages.WARN_MQ.format(e.completionCode,e.reasonCode, e.getErrorCode(),MQConstants.lookupReasonCode(e.reasonCode)));
				return new MqMsg(mqmessage,pmo);
			}
			throw throwMqException(
					Messages.ERROR_PUTMESSAGE.format(MQConstants.lookupReasonCode(e.reasonCode), e.completionCode, e.reasonCode,e.getErrorCode()), 
					Messages.ERROR_PUTMESSAGE.getErrorCode(), 
					e, e.completionCode,e.reasonCode, e.getErrorCode());
		} catch (IOException e) { // Unable to write Text/JSON/Binary message
			throw throwMqException(
					Messages.ERROR_MQIO.format(e.getMessage()), 
					Messages.ERROR_MQIO.getErrorCode(), 
					e);
		}
  		return new MqMsg(mqmessage,pmo);
	}

	
	/**
	 * Method used to put one message of a group with options set in configuration to Destination
	 * @param requestNode - Activity input
	 * @param lastMessageInGroup - Used to set MQ message options to indicate last message
	 * @param isCommitRequired - Put the message under syncpoint
	 * @return MqMsg object containing the MQMessage object and the MQ Put Message Options
	 * @throws MqException
	 */

	private MqMsg putGroupedMessage(N requestNode, boolean lastMessageInGroup, final boolean isCommitRequired) throws MqException {
		MQMessage mqmessage 		= null;
		MQPutMessageOptions pmo 	= null;
		boolean isFirstSegment 		= false;
		byte[] groupId              = null;
		byte[] msgId                = null;
		
		/*
		 * entry point can be first segment or any other segment
		 * assume that lastMsg is null and we have very first segment/message OR
		 *             lastMsg !=null which means we already have at least 1st segment/message
		 */
		
		try {
			// Set the group ID
			if (lastMsg !=null) {
				// lastMsg is kept across calls. Any non-null value means this is not the first
				// message of the group, and its group ID is carried into this message.
				groupId = lastMsg.msg.groupId;
			} else {
				groupId = null;
				isFirstSegment = true;
			}

			mqmessage = new MQMessage();
			pmo = new MQPutMessageOptions();
			mqmessage.persistence = getPersistence();
			setMsgType(requestNode,mqmessage);
 
			mqmessage.messageFlags = getMessageFlags();
			pmo.options = getPutOptions(mqmessage,isCommitRequired);

			// Messages of a group are always put in logical order
			pmo.options 							= pmo.options | MQConstants.MQPMO_LOGICAL_ORDER;
			mqmessage.messageFlags 					= mqmessage.messageFlags | MQConstants.MQMF_MSG_IN_GROUP;  // HARD CODE
			if (lastMessageInGroup){
				mqmessage.messageFlags 					= mqmessage.messageFlags | MQConstants.MQMF_LAST_MSG_IN_GROUP; // HARD CODE  
			}
			setInputProperties(mqmessage,requestNode);
				 
			// set the groupId
			if (groupId != null) mqmessage.groupId = groupId;
			
			if (!isFirstSegment) {
				// Reuse the correlation ID of the first message in the group
				if ((mqmessage.correlationId ==null || isEmptyBytes(mqmessage.correlationId))){
						mqmessage.correlationId =savedCorrelationId;
				}
				// Suppress the selection of generation of correlation ID 
				if (caller.getActivityConfig().isGenCorrId() && (pmo.options & MQConstants.MQPMO_NEW_CORREL_ID)==MQConstants.MQPMO_NEW_CORREL_ID){
					pmo.options ^= MQConstants.MQPMO_NEW_CORREL_ID;
				}
			} 
			
			setAppProperties(mqmessage, requestNode);
			setDynamicProperties(mqmessage, requestNode);

			//  Set reply queue based on config
			if ( MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType()) ) {
				setReplyToQueue(mqmessage);
			} 

			// Set message payload
			byte[] buf = getBytesFromInput(requestNode, mqmessage);
			
			if (buf != null && isSegmentationNeeded(buf.length)) {
				putSegments(mqmessage, pmo, buf); // sets segmentation flags in segmentation apis ...
			} else if (buf==null && isSegmentationNeeded(mqmessage.getMessageLength())) {  // check if MQ Segmentation is needed
				/* At this point, the message contains content from the payload of activity input. Need to
				 * extract the content in bytes and segment.
				 */
				byte[] content = new byte[mqmessage.getMessageLength()];
				mqmessage.readFully(content); // read the contents of the message into a byte array
				mqmessage.clearMessage(); // clear the contents of the MQ message bean
				putSegments(mqmessage, pmo, content); // sets segmentation flags in segmentation apis ...
			} else {
				if (buf != null) { // Write payload to message
					mqmessage.write(buf);
				}
				if (dest==null) throw throwMqException(Messages.ERROR_EMPTYDEST.format(),0);//This should not happen
				dest.put(mqmessage, pmo);
			}
			
			// Remember the last message put in the group until the group is complete
			lastMsg = lastMessageInGroup ? null : new MqMsg(mqmessage,pmo);
			if (isFirstSegment){
				// The correlation ID is captured only after the first put, so any ID produced by
				// that put is included.
				savedCorrelationId = mqmessage.correlationId;
			}
		} catch (MQException e) { // exception coming from MQ
			if (e.completionCode == MQConstants.MQCC_WARNING) {
				caller.getLogger().warn(Messages.WARN_MQ.format(e.completionCode,e.reasonCode, e.getErrorCode(),MQConstants.lookupReasonCode(e.reasonCode)));
				return new MqMsg(mqmessage,pmo);
			}
			throw throwMqException(
					Messages.ERROR_PUTMESSAGE.format(MQConstants.lookupReasonCode(e.reasonCode), e.completionCode, e.reasonCode,e.getErrorCode()), 
					Messages.ERROR_PUTMESSAGE.getErrorCode(), 
					e, e.completionCode,e.reasonCode,e.getErrorCode());
		} catch (IOException e) { // Unable to write Text/JSON/Binary message
			throw throwMqException(
					Messages.ERROR_MQIO.format(e.getMessage()), 
					Messages.ERROR_MQIO.getErrorCode(), 
					e);
		}
		return new MqMsg(mqmessage,pmo);
	}

	
	/**
	 * Method used to put one segment of a message with options set in configuration to Destination
	 * @param requestNode - Activity input
	 * @param isLastSeg - Used to set MQ message options to indicate last segment of a message
	 * @param isCommitRequired - Put the segment under syncpoint
	 * @return MqMsg Wrapped MQMessage object is returned
	 * @throws MqException
	 */
	private MqMsg putSegmentedMessage(N requestNode, boolean isLastSeg, final boolean isCommitRequired) throws MqException {
		MQMessage mqmessage 		    = null;
		MQPutMessageOptions pmo 	    = null;
		byte[] msgId                = null;
		boolean isFirstSeg			= false;
		
		try
		{
			// for subsequent segments reuse the previous message and save its correlation ID
			if (lastMsg!=null){
				// Later segments reuse the previous segment's MQMessage and options object. Flags
				// set earlier, such as MQMF_SEGMENT, are carried over. The body and properties are
				// cleared, and the old correlation ID is kept in msgId.
				mqmessage = lastMsg.msg;
				pmo = lastMsg.pmo;
				msgId = lastMsg.msg.correlationId;
				mqmessage.clearMessage();
				clearProperties(mqmessage); // Other than the first segment, subsequent segments to be sent with empty properties
			} else {
				isFirstSeg = true;
				mqmessage = new MQMessage();
				pmo = new MQPutMessageOptions();
				lastMsg=new MqMsg(mqmessage,pmo);
				mqmessage.persistence = getPersistence();
				setMsgType(requestNode,mqmessage);
			}
			
			mqmessage.messageFlags 					= mqmessage.messageFlags | MQConstants.MQMF_SEGMENT;  // HARD CODE
			// The options are rebuilt for every segment, so NEW_CORREL_ID can come back from the
			// config. For later segments it is removed again below, and the correlation ID saved
			// before clearing is restored.
			pmo.options 							= getPutOptions(mqmessage, isCommitRequired);
			pmo.options 							= pmo.options | MQConstants.MQPMO_LOGICAL_ORDER;
			// Allow each message to reset these properties
			setInputProperties(mqmessage,requestNode);
			
			if (isLastSeg){
				mqmessage.messageFlags 					= mqmessage.messageFlags | MQConstants.MQMF_LAST_SEGMENT; // HARD CODE
			}
			
			// Application and dynamic properties are set only on the first segment, to match the
			// properties cleared above for the others.
			if (isFirstSeg) {
				setAppProperties(mqmessage, requestNode);
				setDynamicProperties(mqmessage, requestNode);
			} else if ( (lastMsg.pmo.options & MQConstants.MQPMO_NEW_CORREL_ID)==MQConstants.MQPMO_NEW_CORREL_ID){
				lastMsg.pmo.options -=MQConstants.MQPMO_NEW_CORREL_ID;
				//Remove new correlId
				lastMsg.msg.correlationId=msgId;
			}			
			//  Set reply queue based on config
			if ( MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType()) ) {
				setReplyToQueue(mqmessage);
			} 

			// Set message payload
			byte[] buf = getBytesFromInput(requestNode, mqmessage);
			if (buf != null) { // Write payload to message
				mqmessage.write(buf);
			}
			if (dest==null) throw throwMqException(Messages.ERROR_EMPTYDEST.format(),0);//This should not happen
			dest.put(mqmessage, pmo);
		} catch (MQException e) { // exception coming from MQ
			if (e.completionCode == MQConstants.MQCC_WARNING) {
				caller.getLogger().warn(Messages.WARN_MQ.format(e.completionCode,e.reasonCode, e.getErrorCode(),MQConstants.lookupReasonCode(e.reasonCode)));
				return lastMsg;
			}
			throw throwMqException(
					Messages.ERROR_PUTMESSAGE.format(MQConstants.lookupReasonCode(e.reasonCode), e.completionCode, e.reasonCode,e.getErrorCode()), 
					Messages.ERROR_PUTMESSAGE.getErrorCode(), 
					e, e.completionCode,e.reasonCode,e.getErrorCode());
		} catch (IOException e) { // Unable to write Text/JSON/Binary message
			throw throwMqException(
					Messages.ERROR_MQIO.format(e.getMessage()), 
					Messages.ERROR_MQIO.getErrorCode(), 
					e);
		}
		
		return new MqMsg(mqmessage,pmo);
	}

	
	/**
	 * Checks the reporting options selection in activity config and sets them on MQMessage object
	 * @param mqmessage - MQMessage object
	 */
	private void setReportOptions(MQMessage mqmessage) {
		// Request messages never carry report options, and any report value already on the message
		// is reset to 0.
		if( MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType()) ) { // Reply Option not sent for request
			mqmessage.report = 0;
		} else {
			int reportOptions = getReportOptions();
			if (reportOptions != 0) {
				// Report options are okay. Now set the right report queue name and report options!
				mqmessage.report = mqmessage.report | reportOptions; 

				String overridenReportQueueName = getOverridenReportQueueName(); // not from request
				// An overridden report queue also takes its queue manager name from the request
				// field replyToQmgrName.
				if (overridenReportQueueName != null && overridenReportQueueName.length()>0){  // overriden ...
					mqmessage.replyToQueueName = overridenReportQueueName;
					mqmessage.replyToQueueManagerName = getRequestField("replyToQmgrName");
				}

				// With report options present, the report always says either pass the correlation
				// ID or create a new message ID.
				if (caller.getActivityConfig().isPassCorrId()){  
					mqmessage.report = mqmessage.report | MQConstants.MQRO_PASS_CORREL_ID; // HARD CODE  
				} else {
					mqmessage.report = mqmessage.report | MQConstants.MQRO_NEW_MSG_ID; // HARD CODE 
				}	
			} // END IF reportOptions != 0
		} 
	}
	
	private void setInputProperties(MQMessage mqMessage, N requestNode) throws MqException {
		setReportOptions(mqMessage);
		super.setMqInputProperties(mqMessage, requestNode);
	}

	private MQMessage putSegments(MQMessage mqMessage, MQPutMessageOptions pmo, byte[] buf) throws MQException, IOException, MqException {
		// If generate correlation ID was specified in the MQ Headers section
		// then only for the first segment generate a new correlation ID and use
		// it for all the other segments.
		if (lastMsg!=null && caller.getActivityConfig().isGenCorrId() && (pmo.options & MQConstants.MQPMO_NEW_CORREL_ID)==MQConstants.MQPMO_NEW_CORREL_ID){
			pmo.options ^= MQConstants.MQPMO_NEW_CORREL_ID;
		}
		int off = 0;
		int len = buf.length;
		// segmentSize is set as a side effect of isSegmentationNeeded, which every caller
		// evaluates just before calling this method. A segmentSize of zero here would stop off
		// from ever advancing.
		int fraglen = segmentSize;
		mqMessage.messageFlags 					= mqMessage.messageFlags | MQConstants.MQMF_SEGMENT;
		pmo.options 							= pmo.options | MQConstants.MQPMO_LOGICAL_ORDER;
		
		while (off < len) { // off points to current point in buf
			mqMessage.clearMessage();
			// A chunk is the last one once it reaches or passes the end of buf. For len 1000 and
			// segmentSize 400 the segments are 0-399, 400-799 and 800-999, and only the third is
			// flagged last, with fraglen 200. For len 800 the second segment is already the last.
			if (off + segmentSize >= len) {
				fraglen = len - off;
				mqMessage.messageFlags 							= mqMessage.messageFlags | MQConstants.MQMF_LAST_SEGMENT;
			} 
			mqMessage.write(buf, off, fraglen);
			if (dest==null) throw throwMqException(Messages.ERROR_EMPTYDEST.format(),0);//This should not happen
			dest.put(mqMessage, pmo);
			// Properties go out only with the first segment. They are deleted after each put, so
			// every later segment is sent without them.
			clearProperties(mqMessage); // Other than the first segment, subsequent segments to be sent with empty properties
			// After the first put, the new-correlation-ID option is dropped so later segments are
			// not each given a fresh ID. The check before the XOR makes it only ever clear the
			// bit.
			if (off == 0 && caller.getActivityConfig().isGenCorrId() && (pmo.options & MQConstants.MQPMO_NEW_CORREL_ID)==MQConstants.MQPMO_NEW_CORREL_ID){
				pmo.options ^= MQConstants.MQPMO_NEW_CORREL_ID; 
			}
			off += segmentSize;
		} // END while
		return mqMessage;
	}

	/**
	 * Other than the first segment, subsequent segments to be sent with empty properties
	 * @param mqMessage
	 */
	@SuppressWarnings("unchecked")
	
	private void clearProperties(MQMessage mqMessage) {
		try {
			// The "%" pattern selects every property name. Failures are ignored because clearing
			// properties is best effort.
			Enumeration<String> names = mqMessage.getPropertyNames("%");
			while (names.hasMoreElements()) {
				String propertyName = names.nextElement();
				mqMessage.deleteProperty(propertyName);
			}
		} catch (MQException e) {
			// Nothing can be done here since it is only used to clear the properties
		}
	}

	/**
	 * Store activity input locally
	 * @param requestNode - activity input
	 */
	private void setRequestNode(N requestNode) {
		this.requestNode = requestNode;
	}
	
	/**
	 * Evaluates the boolean value of the entity passed
	 * @param node
	 * @param pcx
	 * @return true if the entity passed evaluates to boolean true. Else returns false.
	 */
	private <A> boolean evaluateBoolean(N node, ProcessingContext<N> pcx) {
		// A missing element counts as false, and so does a value that cannot be cast to boolean.
		if (node==null) return false; // return false as the default in case unspecified
		boolean errorVal =false;
     	TypedContext typeContext = pcx.getTypedContext(null);
		TypedModel typeModel = typeContext.getModel();
		AtomBridge<A> atomBridge = typeContext.getAtomBridge();
		A atom;

		try {
			
			// Get to the atom, the value of this node
			atom = atomBridge.unwrapAtom((Iterable<? extends A>) typeModel.getValue(node));
			return atomBridge.getBoolean(atom);
		} catch (AtomCastException e) {
			return errorVal;
		}
	}

	private boolean isLastMessageInGroup(N input, ProcessContext<N> pcx) {
		return evaluateBoolean(model.getFirstChildElementByName(input, null, "lastMessageInGroup"),pcx.getXMLProcessingContext());
	}

	private boolean isLastSegment(N input, ProcessContext<N> pcx) {
		return evaluateBoolean(model.getFirstChildElementByName(input, null, "lastSegment"),pcx.getXMLProcessingContext());
	}

	@Override
	public boolean isSubscriber() {
		// A put client always opens topics for publishing, never as a subscriber.
		return false;
	}

	/**
	 * Investigates the payload size to determine whether the payload has to be segmented based on segmentSizeMax property and MQ Segmentation configuration setting.
	 * @param payloadSize
	 * @return boolean
	 * @throws MQException 
	 */
	private boolean isSegmentationNeeded(int payloadSize) throws MQException {
		
		if (Segmentation.BOTH.equals(caller.getActivityConfig().getSegmentation()) || Segmentation.EXPLICIT.equals(caller.getActivityConfig().getSegmentation())) {
		
			int maxBufLength = 0; 
			// Cannot use message length in Segmentation logic, 
			// because every segment may not have all the
			// no. of bytes as payload (e.g. last segment)
			int overhead = 364; // bytes kept free of the queue manager's maximum message length
			int queMgrMaxMsgLength = mqm.getMaximumMessageLength(); 
			maxBufLength = queMgrMaxMsgLength - overhead;  
	
			// This overwrites the segmentSize field that putSegments reads. A configured value of
			// 0, or one above maxBufLength, falls back to maxBufLength. Only EXPLICIT or BOTH
			// segmentation can return true.
			segmentSize = caller.getActivityConfig().getSegmentSizeMax();
			// # a value of zero means, not specified explicitly in the configuration
			// also, does not make sense to specify a segment size greater than the
			// queue manager's maximum message length
			if (segmentSize == 0 || segmentSize > maxBufLength) {
				segmentSize = maxBufLength;
			}
			
			// A payload equal to segmentSize still fits in one message and is not segmented.
			if (payloadSize > segmentSize){
				return true;
			}
		}

		return false;
	}

	private int getMessageFlags() {
		int flags 	= 0;
		
		// Allow queue manager segmentation if configured
		if (Segmentation.BOTH.equals(caller.getActivityConfig().getSegmentation()) || Segmentation.QUEUE_MANAGER.equals(caller.getActivityConfig().getSegmentation())) {
			flags = flags | MQConstants.MQMF_SEGMENTATION_ALLOWED;
		}
		
		return flags;
	}
	
        //$codepro.audit.disable numericLiterals
	private int getPutOptions(MQMessage message, final boolean isCommitRequired) {  
		int putOptions = 0;

		if (caller.getActivityConfig().isFailIfQuiescing()) {
			putOptions = putOptions | MQConstants.MQPMO_FAIL_IF_QUIESCING;
		}

		switch (caller.getActivityConfig().getPmoContext()){ 
			case DEFAULT:
			{				
				putOptions = putOptions | MQConstants.MQPMO_DEFAULT_CONTEXT ;
				break;
			}
			case IDENTITY:
			{
				putOptions = putOptions | MQConstants.MQPMO_SET_IDENTITY_CONTEXT ;
				break;
			}
			case ALL:
			{
				putOptions = putOptions | MQConstants.MQPMO_SET_ALL_CONTEXT ;
				break;
			}
		}

		if (caller.getActivityConfig().isGenCorrId())  {
			putOptions = putOptions | MQConstants.MQPMO_NEW_CORREL_ID ;
		}
		
		// A new message ID is generated only when the request has no messageId element.
		if (getChildElementStringValue("messageId", requestNode) == null ) {
			// Use new MessageID if messageID is not set in the request XML
			putOptions  = putOptions | MQConstants.MQPMO_NEW_MSG_ID ;   
		}

  		// Exactly one of SYNCPOINT or NO_SYNCPOINT is always set.
  		putOptions = isCommitRequired ? (putOptions | MQConstants.MQPMO_SYNCPOINT ) :(putOptions | MQConstants.MQPMO_NO_SYNCPOINT );

  		if (caller.getActivityConfig().isAsyncPut()){
  			putOptions  = putOptions | MQConstants.MQPMO_ASYNC_RESPONSE ;
  		}

		if (caller.getActivityConfig().isRetainMessage()){
			putOptions  = putOptions | MQConstants.MQPMO_RETAIN ;
		}

		return putOptions;
	}
        //$codepro.audit.enable numericLiterals
	
	public int getPersistence() {
		Persistence persistence =caller.getActivityConfig().getPersistence();
		switch (persistence) {
			case AS_QUEUE_DEF:
				return MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
			case PERSISTENT:
				return MQConstants.MQPER_PERSISTENT;
			case NOT_PERSISTENT:
				return MQConstants.MQPER_NOT_PERSISTENT;
			// Any persistence value not listed here falls back to the queue definition.
			default:
				return MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
		}
	}

	public int getReportOptions() {
		int reportOptions = 0;

		// For request messages this always returns 0. The caller also skips report options in that
		// case.
		if( MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType()) ) { // Reply Option not sent for request
			return reportOptions;
		}		
		// Convert the client options into Bit Values
		reportOptions = reportOptions + 
				getReportCoa (caller.getActivityConfig().getConfirmOnArrival()) + 
				getReportCod (caller.getActivityConfig().getConfirmOnDelivery()) + 
				getReportException (caller.getActivityConfig().getException()) + 
				getReportExpiration (caller.getActivityConfig().getExpiry());
		
		// PAN and NAN are taken from the request, not from the activity configuration.
		if ( getChildElementBooleanValue("reportOptionPan", requestNode) ) {
			reportOptions	= reportOptions | 
					MQConstants.MQRO_PAN; // HARD CODE
		}
		
		if ( getChildElementBooleanValue("reportOptionNan", requestNode) ) {
			reportOptions	= reportOptions | 
					MQConstants.MQRO_NAN; // HARD CODE
		}
		
		return reportOptions;
	}
	
	private void setReplyToQueue(MQMessage mMessage) throws MqException {
		if (MessageType.REQUEST.equals(caller.getActivityConfig().getMessageType())){
			final boolean isDynamicReplyToCreated = createDynamicReplyToQueue(mMessage);
			// The configured reply-to override is used only when no dynamic reply-to queue was
			// created.
			if (!isDynamicReplyToCreated) { // Set the Override if any
				String overridenReplyToDest = getOverridenReplyToDest(); // not from request
				if (overridenReplyToDest != null && overridenReplyToDest.length()>0){  // overriden ...
					mMessage.replyToQueueName = overridenReplyToDest;
				}
			}
		}
	}

	//$codepro.audit.disable numericLiterals
	@Override
	public int getOpenOptions() {
		int options = 0;	
				
		// Set open for output of queue
		options	= options | MQConstants.MQOO_OUTPUT; // HARD CODE

		// Handles logic for FailIfQuiescing
		if (caller.getActivityConfig().isFailIfQuiescing()) {
			options = options | MQConstants.MQOO_FAIL_IF_QUIESCING;
		}

		// Open with Identity binding value
		switch (caller.getActivityConfig().getPmoContext()){ 
			case DEFAULT:
			{				
				break;
			}
			case IDENTITY:
			{
				options = options | MQConstants.MQOO_SET_IDENTITY_CONTEXT ;
				break;
			}
			case ALL:
			{
				options = options | MQConstants.MQOO_SET_ALL_CONTEXT ;
				break;
			}	
		}

		// Alternate user authority is requested only when the request carries an alternateUserId.
		if (getChildElementStringValue("alternateUserId", requestNode) != null ) {
			options = options | MQConstants.MQOO_ALTERNATE_USER_AUTHORITY ;
		}

		/* 
		 * For BW, we will use cluster workload flag depending on whether the message to be put is a single
		 * message or is part of a segmentation, group, batch or batch group.
		 * If not specified, by default BW will use the afore-mentioned logic for opening the destination. 
		 * For BW, cluster workload option MQOO_BIND_AS_Q_DEF is functionally equivalent to not specifying that option.
		 * So it is ignored for now.
		*/
		if (caller.getActivityConfig().isClusterLoadBalancing()) {
			// Segmentation settings are checked first, so they win over the batch modes. Segments
			// must stay on one queue instance, groups are bound per group, and single or batch
			// puts may go to any instance.
			if (MultiMessageSupport.CUSTOMSEGMENTED.equals(caller.getActivityConfig().getMultiMessageSupport()) 
					|| Segmentation.EXPLICIT.equals(caller.getActivityConfig().getSegmentation()) 
					|| Segmentation.BOTH.equals(caller.getActivityConfig().getSegmentation())){
				// Assume that these options are mutually exclusive!
				options = options | MQConstants.MQOO_BIND_ON_OPEN;
			} else if (MultiMessageSupport.NONE.equals(caller.getActivityConfig().getMultiMessageSupport()) 
					|| MultiMessageSupport.BATCH.equals(caller.getActivityConfig().getMultiMessageSupport())){
				options = options | MQConstants.MQOO_BIND_NOT_FIXED;
			} else if (MultiMessageSupport.CUSTOMGROUP.equals(caller.getActivityConfig().getMultiMessageSupport()) 
					|| MultiMessageSupport.BATCHGROUP.equals(caller.getActivityConfig().getMultiMessageSupport())){
				options = options | MQConstants.MQOO_BIND_ON_GROUP;
			} else {
				// if none of the above then BIND_AS_Q_DEF, ignore
			}
		} 
		
		return options;
	}
	//$codepro.audit.enable numericLiterals

	@Override
	public int getOpenAs() {
		// The put client has no open-as mode, so this always throws.
		throw new IllegalStateException();
	}
 
	protected <A> N createOutputNode(N newOutProps,ProcessingContext<N> pcx, long startTime, boolean isBatch) {
		N newOutput=null;

		// Batch entries get no response time of their own. The time for the whole batch is
		// appended to the outer Batch node in put.
		if (isBatch) {
			newOutput=pcx.getMutableContext().getNodeFactory().createElement("","InteractionOutput","ns0");
			model.appendChild(newOutput, newOutProps);
		} else {
			newOutput=getBaseOutputNode(pcx, model, namespace, "InteractionOutput");
			model.appendChild(newOutput, newOutProps);// properties node in output
			appendResponseTimeToNode(newOutput, pcx, startTime);
		}
		return newOutput;
	}
	
	protected <A> void appendResponseTimeToNode(N newOutput, ProcessingContext<N> pcx, long startTime) {
		TypedContext typeContext = pcx.getTypedContext(null);
     	AtomBridge<A> bridge = typeContext.getAtomBridge();
		N responsetimeMillisec=factory.createElement("","responsetimemillisec","ns0");
		model.appendChild(newOutput, responsetimeMillisec);

		//Set default Value
		A value = bridge.createInt((int)(System.currentTimeMillis() - startTime));
		N defaultText=factory.createText(bridge.getC14NForm(value));
		model.appendChild(responsetimeMillisec, defaultText);
	}
	
	private boolean isEmptyBytes(byte[] bytes){
        // A zero-length array counts as empty.
        for(int i=0; i<bytes.length; i++){
            if(bytes[i]!=0){
                return false;
            }
        }
        return true;
    }
}
