/*
 * Activity fault for MQ operations that can carry the MQ completion code, reason code and an MQ
 * error code string alongside the usual fault code and message. Constructors come in pairs for
 * activity and event source contexts; only the seven-argument ones set the MQ fields, the others
 * leave both codes at 0 and the error code null. The classification methods test the reason code
 * or the inherited fault code, and buildFault writes the three MQ values into the fault element.
 */
package com.tibco.bw.palette.mq.runtime.exception;

import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The <code>MqException</code> is MQ plug-in custom fault class, which will associate
 * with palette plug-in components.
 */
public class MqException extends ActivityFault implements MqConstants {
	
	/**
	 * Default 0 until a seven-argument constructor sets it; protected so subclasses such as
	 * MqReqReplyException can write it into their faults.
	 */
	protected int mqCompCode = 0;
	protected int mqReasonCode = 0;
	protected String mqErrorCode;
	
	private static final long serialVersionUID = 666L;

	/**
	 * The numeric fault code is passed to the parent as its decimal string, so 5 becomes "5".
	 */
	public <N> MqException(ActivityContext<N> ac, String message, int faultCode) {
		super(ac, Integer.toString(faultCode), message);
	}
	
	public <N> MqException(EventSourceContext<N> esc, String message, int faultCode) {
		super(esc, Integer.toString(faultCode), message);
	}

	public <N> MqException(ActivityContext<N> ac, String message, Throwable cause) {
		super(ac, message, cause);
	}
	
	public <N> MqException(EventSourceContext<N> esc, String message, Throwable cause) {
		super(esc, message, cause);
	}

	public <N> MqException(ActivityContext<N> ac, String message, int faultCode, Throwable cause, int comCode, int reasonCode, String mqErrorCode) {
		super(ac, Integer.toString(faultCode), message, cause);
		mqCompCode = comCode;
		mqReasonCode = reasonCode;
		this.mqErrorCode = mqErrorCode;		
	}
	
	public <N> MqException(EventSourceContext<N> esc, String message, int faultCode, Throwable cause, int comCode, int reasonCode, String mqErrorCode) {
		super(esc, Integer.toString(faultCode), message, cause);
		mqCompCode = comCode;
		mqReasonCode = reasonCode;
		this.mqErrorCode = mqErrorCode;		
	}

	public int getReasonCode() {
		return mqReasonCode;
	}
	
	public int getCompletionCode(){
		return mqCompCode;
	}
	
	/**
	 * True only when the reason code equals MQRC_NO_MSG_AVAILABLE; a fault built without MQ codes
	 * has reason 0 and is never a timeout.
	 */
	public boolean isTimeoutException(){
		if(mqReasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reason codes treated as a lost or unusable connection.
	 */
	public boolean isConnectionException() {
		// Any reason code not among the eight listed, including the default 0, returns false.
		switch (mqReasonCode) {

		case 2009:
		case 2202:	
		case 2203:
		case 2217:
		case 2273:
		case 2521:	
		case 2528:	
		case 2568:
			return true;
		}
		return false;
	}

	 public boolean isPoisenMessageException() {
		 // Reads the inherited fault code; without one the fault is not a poison message fault.
		 if(this.code == null){
			 return false;
		 }		 
		// Matches by substring, so the poison-destination error number counts wherever it appears
		// in the code string.
		return this.code.contains(Integer.toString(Messages.ERROR_PUTTOPOISONDEST.getErrorCode()));	   
	}
	 	
	public boolean isIndexTypeException(){
		if (mqReasonCode == 2394)
			return true;
		return false;
	}
	
	public QName getFaultElementQName() {
		return new QName("http://ns.tibco.com/bw/palette/mqexception", "MqActivityError");
	}
	
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public <N> void buildFault(ProcessingContext<N> pc) {
		// Fills the element in fixed order: mqCompCode, mqReasonCode, then mqErrorCode, each in no
		// namespace with prefix ns0.
		N faultElement = createFaultMessageElement(pc);
		
		MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(faultElement);
		
		QName faultInnerElement = QName.valueOf("mqCompCode");
		N compCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		N compCodeText = nodeFactory.createText(Integer.toString(mqCompCode));
		mutableModel.appendChild(compCodeElem, compCodeText);
		mutableModel.appendChild(faultElement, compCodeElem);
		
		faultInnerElement = QName.valueOf("mqReasonCode");
		N reasonCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		N reasonCodeText = nodeFactory.createText(Integer.toString(mqReasonCode));
		mutableModel.appendChild(reasonCodeElem, reasonCodeText);
		mutableModel.appendChild(faultElement, reasonCodeElem);
		
		faultInnerElement = QName.valueOf("mqErrorCode");
		N errorCodeElem = nodeFactory.createElement(faultInnerElement.getNamespaceURI(), faultInnerElement.getLocalPart(), "ns0");
		// Uses mqErrorCode as stored, which only the seven-argument constructors set.
		N errorCodeText = nodeFactory.createText(mqErrorCode);
		mutableModel.appendChild(errorCodeElem, errorCodeText);
		mutableModel.appendChild(faultElement, errorCodeElem);
		
		setData(faultElement);
	}

}
