package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.services.BxOperation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.genxdm.wsdl.patterns.MessageExchangePattern;

/**
 * The serialVersionUID is fixed, so changing fields affects compatibility with serialized
 * instances.
 */
public class BWBxOperation implements BxOperation, Serializable{

	/**
	 * Used for FaultMessageName QName Map's default Key. No Fault will have this value.
	 */
	static final String NO_FAULT_NAME_ATTRIBUTE = "Wsdl.Fault.Msg.Qname~";

	private static final long serialVersionUID = 3727010358295494175L;

	QName mInputMsgQname = null;

	QName mOutputMsgQname = null;

	/**
	 * Maps fault local names to fault message QNames.
	 * Default key value is "Wsdl.Fault.Msg.Qname~". See NO_FAULT_NAME_ATTRIBUTE
	 */
	Map<String, QName> mFaultMsgQnameMap = null;

	OperationType mOperationType = null;

	String mOperationLocalName = null;

	
	public BWBxOperation(QName operationQname, MessageExchangePattern operationMessageExchangePattern) {
		this.mOperationLocalName = operationQname.getLocalPart();
		String messageExchangePattern = operationMessageExchangePattern.getPatternName();
		
		// Both WSDL 2.0 and genxdm pattern URIs are mapped. Any other URI leaves the type null, so
		// getStyle can return null.
		if("http://www.w3.org/ns/wsdl/in-only".equals(messageExchangePattern)
		|| "http://genxdm.org/ns/wsdl/one-way".equals(messageExchangePattern))
		{
			mOperationType = OperationType.ONE_WAY;
		} else
		if("http://genxdm.org/ns/wsdl/request-response".equals(messageExchangePattern)
		|| "http://www.w3.org/ns/wsdl/in-out".equals(messageExchangePattern))
		{
			mOperationType = OperationType.REQUEST_RESPONSE;
		} else
		if("http://genxdm.org/ns/wsdl/solicit-response".equals(messageExchangePattern))
		{
			mOperationType = OperationType.SOLICIT_RESPONSE;
		} else 
		if("http://genxdm.org/ns/wsdl/notification".equals(messageExchangePattern))
		{
			mOperationType = OperationType.NOTIFICATION;
		} else {
			mOperationType = null; //Does not fit in any of supported MEP
		}
		
	}

	/**
	 * After destroy, every getter returns null.
	 */
	void destroy() {
		if (mFaultMsgQnameMap != null) {
			mFaultMsgQnameMap.clear();
			mFaultMsgQnameMap = null;
		}
		mInputMsgQname = null;
		mOutputMsgQname = null;
		mOperationLocalName = null;
		mOperationType = null;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxOperation#getName()
	 */
	public String getName() {
		return this.mOperationLocalName;
	}

	void setInputMessageName(QName inputMsgQname) {
		mInputMsgQname = inputMsgQname;
	}
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxOperation#getInputMessageName()
	 */
	public QName getInputMessageName() {
		return mInputMsgQname;
	}

	void setOutputMessageName(QName outputMsgQname) {
		mOutputMsgQname = outputMsgQname;
	}
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxOperation#getOutputMessageName()
	 */
	public QName getOutputMessageName() {
		return mOutputMsgQname;
	}

	/**
	 * The map is created on the first fault with capacity 5. Storing the same local name twice
	 * replaces the earlier QName. An entry stored under a null name can never be read back,
	 * because a null lookup uses the default key.
	 */
	void setFaultMessageName(String faultLocalName, QName faultMsgQname) {
		if (mFaultMsgQnameMap == null) {
			mFaultMsgQnameMap = new HashMap<String, QName>(5); 
		}
		mFaultMsgQnameMap.put(faultLocalName, faultMsgQname);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxOperation#getFaultMessageName(java.lang.String)
	 */
	public QName getFaultMessageName(String faultLocalName) {
		// If no fault was ever set, every name yields null.
		if (mFaultMsgQnameMap == null) {
			return null;
		}
		if (faultLocalName == null) {
			//If method is called with null as argument , return the fault qname stored under the default key
			return mFaultMsgQnameMap.get(NO_FAULT_NAME_ATTRIBUTE);
		}
		return mFaultMsgQnameMap.get(faultLocalName);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.services.BxOperation#getStyle()
	 */
	public OperationType getStyle() {
		return mOperationType;
	}

}
