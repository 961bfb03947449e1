/*
 * Turns a JMS MapMessage carrying an IDoc confirmation into an XML node of the event source's
 * output type, and decides when the message is acknowledged. deserialize resets two per-message
 * fields, calls buildStructuredOutput, then rethrows any JMSException that the build step recorded
 * in those fields. buildStructuredOutput reads the TID, correlationID, errorMessage and queueName
 * entries and picks one of three paths: a reported error, an IDoc lookup through the unmarshaller,
 * or a qRFC success. It then appends six text elements to a fresh root element.
 */
package com.tibco.bw.palette.sap.runtime.idocconfirmation;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.IDocConfirmationUnmarshaller;
import com.tibco.bw.palette.sap.runtime.util.IdocConfirmationContants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class IDocConfirmationJMSMessageDeserializer<N> implements JMSMessageDeserializer<N>, IdocConfirmationContants {
	
	

	private EventSourceContext eventSourceContext = null;
	private ActivityLogger activityLogger = null;
	private SAPClientConnection clientConnection = null;
	private String destName = "";
	/**
	 * Set by buildStructuredOutput once the message has been acknowledged. deserialize reads it to
	 * decide whether to log the output.
	 */
	private boolean isProcessedSuccess = false;
	/**
	 * Holds a JMS failure caught inside buildStructuredOutput so that deserialize can throw it
	 * after the node is built.
	 */
	private JMSException jmsException = null;


	public IDocConfirmationJMSMessageDeserializer(EventSourceContext eventContext, ActivityLogger activityLogger, 
			SAPClientConnection clientConnection, String destName) {
		this.eventSourceContext = eventContext;
		this.activityLogger = activityLogger;		
		this.clientConnection = clientConnection;
		this.destName = destName;
	}



	@SuppressWarnings("rawtypes")
	@Override
	public <A> N deserialize(Message msg, ReceiverConfiguration config) throws JMSException {	
		N output = null;
		MapMessage mapMsg = null;

		// Any message that is not a MapMessage yields a null output and is never acknowledged.
		if (msg instanceof MapMessage) {			
			mapMsg = (MapMessage) msg;
			isProcessedSuccess = false;
			jmsException = null;
			//Build the output
			output = (N) buildStructuredOutput(eventSourceContext.getXMLProcessingContext(), mapMsg);
			// The output node already exists at this point, but the caller receives the recorded
			// exception instead of it.
			if (jmsException != null) {
				throw jmsException;
			}
			if (isProcessedSuccess) {
				if (activityLogger.isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
					Object[] args = { serializedNode };
					activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_OUTPUT_MSG, args);
				}
			}
		}
		return output;
	}



	@SuppressWarnings({ "unchecked", "rawtypes" })
	public N buildStructuredOutput(ProcessingContext<N> pcx, MapMessage mapMsg)  {
		// The local fields start as empty strings so that each child element still gets text when
		// a path leaves it unset. For example, on the error path idocNumber, idocStatus and
		// successMessage stay "".
		N outputType = getOutputRootElement(pcx);
		boolean isSuccess = false;
		String tid = "";
		String correlationID = "";
		String errorMessage = "";
		String iDocNumber = "";
		String iDocStatus = "";
		String queueName = "";
		String successMessage = "";

		try {

			tid = mapMsg.getString("TID");
			correlationID = mapMsg.getString("correlationID");
			errorMessage = mapMsg.getString("errorMessage");
			queueName = mapMsg.getString("queueName");


			// Three cases follow. A non-empty errorMessage is acknowledged and reported as an
			// error. When both errorMessage and queueName are empty, the IDoc is looked up by TID.
			// A non-empty queueName produces a qRFC success message without any lookup.
			if(isEmpty(errorMessage)) {
				if (activityLogger.isDebugEnabled()) {
					Object[] args = { destName, tid, correlationID };
					activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_MSG_RECEIVED, args);
				}
				if(isEmpty(queueName)) {						
					IDocConfirmationUnmarshaller<N> unmarshaller = new IDocConfirmationUnmarshaller<N>(clientConnection, activityLogger);						
					// The map goes in holding only the TID, and the lookup results are read back
					// from the same map under idocNumber and idocStatus.
					Map<String , String> msgMap = new HashMap<>();
					msgMap.put("TID", tid);
					try {
						isSuccess = unmarshaller.unmarshall(msgMap);
						
						if(isSuccess) {
							iDocNumber = msgMap.get("idocNumber");
							iDocStatus = msgMap.get("idocStatus");
							
							// A lookup that reports success but returns no IDoc number is turned
							// into an exception. The catch below then acknowledges the message and
							// reports the exception text.
							if(isEmpty(iDocNumber)) {
								Object [] args = {tid};
								activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_IDOCNUM_NOT_FOUND, args);
								throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_IDOCNUM_NOT_FOUND.formatWithoutErrorCode(Locale.getDefault(), args));
							}
						}
					}catch (Exception e) {
						// Any exception from the lookup acknowledges the message and places the
						// exception text in errorMessage. If unmarshall instead returns false
						// without throwing, the message stays unacknowledged and
						// isProcessedSuccess stays false.
						mapMsg.acknowledge();
						isProcessedSuccess = true;
						errorMessage = e.getMessage();
					}
				}else {
					isSuccess = true;
					isProcessedSuccess = true;
					Object[] args = { tid };
					successMessage = RuntimeMessageBundle.IDOC_CONFIRMATION_QRFC_SUCCESSFULLY.formatWithoutErrorCode(Locale.getDefault() , args);
					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_QRFC_SUCCESSFULLY, args);
					}					
				}

				// Acknowledgement happens here only when the lookup succeeded with an IDoc number
				// or the qRFC path was taken.
				if(isSuccess) {
					mapMsg.acknowledge();
					isProcessedSuccess = true;
					if (activityLogger.isDebugEnabled()) {
						String messageID = mapMsg.getJMSMessageID();
						String destinationText = mapMsg.getJMSDestination().toString();
						String messageDest = extractDestName(destinationText);
						Object[] args = {messageID , messageDest};
						activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_MESSAGE_ACK, args);
					}


				}

			}else {
				mapMsg.acknowledge();
				isProcessedSuccess = true;
				if (activityLogger.isDebugEnabled()) {
					Object[] args = { destName , correlationID , errorMessage};
					activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_ERROR_RECEIVED, args);
					
					String messageID = mapMsg.getJMSMessageID();
					String destinationText = mapMsg.getJMSDestination().toString();
					String messageDest = extractDestName(destinationText);
					args = new Object[]{messageID , messageDest};
					activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_MESSAGE_ACK, args);
				}
			}			

		}catch (javax.jms.IllegalStateException ex) {
			jmsException = ex;
			Object[] args = {ex.getMessage()};
			activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_JMSEXCEPTION, args);

		} catch (JMSException e) {
			jmsException = e;
			Object[] args = {e.getMessage()};
			activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_JMSEXCEPTION, args);
		}

		/* Building the XML of the response */
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();		
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		// Every child element is created in the output type's target namespace with an empty
		// prefix.
		String nameSpace = eventSourceContext.getEventSourceOutputType().getTargetNamespace();
		
		
		//TID
		N NodeValueTid = nodeFactory.createText(tid);
		N NodeNameTid = nodeFactory.createElement(nameSpace, "TID" , "");
		mutableModel.appendChild(NodeNameTid, NodeValueTid);
		// The order of these appends fixes the child order: TID, correlationID, errorMessage,
		// idocNumber, idocStatus, successMessage.
		mutableModel.appendChild(outputType, NodeNameTid);
		
		//CorrelationID
		N NodeValueCorrelationID = nodeFactory.createText(correlationID);
		N NodeNameCorrelationID = nodeFactory.createElement(nameSpace, "correlationID", "");
		mutableModel.appendChild(NodeNameCorrelationID, NodeValueCorrelationID);
		mutableModel.appendChild(outputType, NodeNameCorrelationID );
		
		//errorMesaage
		N NodeValueNodeErrorMessage = nodeFactory.createText(errorMessage);
		N NodeNameErrorMessage = nodeFactory.createElement(nameSpace, "errorMessage", "");
		mutableModel.appendChild(NodeNameErrorMessage, NodeValueNodeErrorMessage);
		mutableModel.appendChild(outputType, NodeNameErrorMessage);
		
		//iDocNumber
		N NodeValueNodeIDocNumber = nodeFactory.createText(iDocNumber);
		N NodeNameIDocNumber = nodeFactory.createElement(nameSpace, "idocNumber", "");
		mutableModel.appendChild(NodeNameIDocNumber, NodeValueNodeIDocNumber);
		mutableModel.appendChild(outputType, NodeNameIDocNumber);
		
		//iDocStatus
		N NodeValueIDocStatus = nodeFactory.createText(iDocStatus);
		N NodeNameIDocStatus = nodeFactory.createElement(nameSpace, "idocStatus", "");
		mutableModel.appendChild(NodeNameIDocStatus, NodeValueIDocStatus);
		mutableModel.appendChild(outputType, NodeNameIDocStatus);
		
		//SuccessMessage
		N NodeValueSuccessMessage = nodeFactory.createText(successMessage);
		N NodeNameSuccessMessage = nodeFactory.createElement(nameSpace, "successMessage", "");
		mutableModel.appendChild(NodeNameSuccessMessage, NodeValueSuccessMessage);
		mutableModel.appendChild(outputType, NodeNameSuccessMessage);
		
		return outputType;		
	}

	 protected <N> N getOutputRootElement(ProcessingContext<N> pcx)
	  { 
	    FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    Model<N> model = pcx.getModel();

	    // Builds a document holding one empty element named after the output type, then returns
	    // that element, the document node's first child, as the root to fill.
	    builder.startDocument(null, "xml");
	    try
	    {
	      builder.startElement(this.eventSourceContext.getEventSourceOutputType().getTargetNamespace(), this.eventSourceContext.getEventSourceOutputType().getLocalName(), "");
	      builder.endElement();
	    } finally {
	      builder.endDocument();
	    }
	    N output = builder.getNode();
	    N activityOutput = model.getFirstChild(output);

	    return activityOutput; }

private String extractDestName(String destinationText) {
	// The text between the first "[" and the first "]" is returned, so "Q[abc]" gives "abc". Text
	// with no bracket pair, or with "]" before "[", is returned whole.
	int start = destinationText.indexOf("[");
	int end = destinationText.indexOf("]");
	if (start < 0 || end <= start) {
		return destinationText;
	}
	return destinationText.substring(start + 1, end);
}

public boolean isEmpty(String str) {
	// Null, empty and whitespace-only strings count as empty; for example "  " trims to "" and
	// returns true.
	if (str != null && !str.trim().equals(""))
		return false;

	return true;	
}


}
