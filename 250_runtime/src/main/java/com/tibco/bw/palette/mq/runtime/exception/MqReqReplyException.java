/*
 * Request/reply fault that adds the message identifier and correlation identifier of an MQMessage
 * to the MQ codes of MqException. The constructor passes the codes up and then takes the
 * identifiers from the message, or leaves them null when the message is null. buildFault writes
 * the same three code elements as MqException, then appends mqReqReplyCorrId and mqReqReplyMsgId,
 * each encoded as base64 text by buildFaultElement.
 */
package com.tibco.bw.palette.mq.runtime.exception;

import com.ibm.mq.MQMessage;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

/**
 * The <code>MqReqReplyException</code> is MQ plug-in custom fault class, which also carries
 * the message and correlation identifiers of the request/reply message.
 */
public class MqReqReplyException extends MqException implements MqConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both stay null unless a non-null MQMessage is given.
	 */
	private byte[] correlationId = null;
	private byte[] messageId = null;

	public <N> MqReqReplyException(ActivityContext<N> ac, String message, int faultCode, Throwable cause, int comCode, int reasonCode, String mqError, MQMessage msg) {
		super(ac, message, faultCode, cause, comCode, reasonCode, mqError);
		setIdentifiers(msg);
	}	
	
	/**
	 * Takes the message's own identifier arrays, not copies, so later changes to that message's
	 * arrays show in this fault.
	 */
	private void setIdentifiers(MQMessage msg){
		if(msg == null){
			messageId = null;
			correlationId = null;
			return;
		}
		messageId = msg.messageId;
		correlationId = msg.correlationId;
	}
		
	/**
	 * Returns the stored array itself, or null when no message was given.
	 */
	public byte[] getCorrelationId() {
		return correlationId;
	}

	public byte[] getMessageId() {
		return messageId;
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://ns.tibco.com/bw/palette/mqexception", "MqReqReplyError");
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public <N> void buildFault(ProcessingContext<N> pc) {
		N faultElement = createFaultMessageElement(pc);

		MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);

		QName faultInnerElement = QName.valueOf("mqCompCode");
		N compCodeElem = nodeFactory.createElement(
				faultInnerElement.getNamespaceURI(),
				faultInnerElement.getLocalPart(), "ns0");
		N compCodeText = nodeFactory.createText(Integer
				.toString(mqCompCode));
		mutableModel.appendChild(compCodeElem, compCodeText);
		mutableModel.appendChild(faultElement, compCodeElem);

		faultInnerElement = QName.valueOf("mqReasonCode");
		N reasonCodeElem = nodeFactory.createElement(
				faultInnerElement.getNamespaceURI(),
				faultInnerElement.getLocalPart(), "ns0");
		N reasonCodeText = nodeFactory.createText(Integer
				.toString(mqReasonCode));
		mutableModel.appendChild(reasonCodeElem, reasonCodeText);
		mutableModel.appendChild(faultElement, reasonCodeElem);

		faultInnerElement = QName.valueOf("mqErrorCode");
		N errorCodeElem = nodeFactory.createElement(
				faultInnerElement.getNamespaceURI(),
				faultInnerElement.getLocalPart(), "ns0");
		N errorCodeText = nodeFactory.createText(mqErrorCode);
		mutableModel.appendChild(errorCodeElem, errorCodeText);
		mutableModel.appendChild(faultElement, errorCodeElem);

		// Correlation id goes before message id, after the three code elements; buildFaultElement
		// returns the element without attaching it to the fault, so it is appended here.
		mutableModel.appendChild(faultElement, buildFaultElement(pc, nodeFactory, mutableModel, "mqReqReplyCorrId", correlationId));
		mutableModel.appendChild(faultElement, buildFaultElement(pc, nodeFactory, mutableModel, "mqReqReplyMsgId", messageId));		
		
		setData(faultElement);
	}

	/**
	 * Builds an element holding the given bytes as base64 text.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <N,A> N buildFaultElement(ProcessingContext<N> pc, NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, String elemName, byte[] message) {
		// The atom bridge from the typed context turns raw bytes into an xs:base64Binary value.
		AtomBridge atomBridge = pc.getTypedContext(null).getAtomBridge();
		QName faultInnerElement = QName.valueOf(elemName);
		// Built in no namespace with prefix ns0, like the code elements.
		N msgIdElem = nodeFactory.createElement(
				faultInnerElement.getNamespaceURI(),
				faultInnerElement.getLocalPart(), "ns0");
		A value = (A) atomBridge.createBase64Binary(message);
		// The canonical form is the base64 text, for example bytes 0x01 0x02 0x03 become AQID.
		String valueString = atomBridge.getC14NForm(value);
		N msgIdText = nodeFactory.createText(valueString);
		mutableModel.appendChild(msgIdElem, msgIdText);
		return msgIdElem;
	}
	
}
