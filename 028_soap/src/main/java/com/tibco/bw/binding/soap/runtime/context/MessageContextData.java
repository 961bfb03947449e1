package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.soap.model.axis2.MessageDirection;

import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.xslt.v20.Transformer;

/**
 * Holds the compiled input/output/fault message context data
 * used when an operation is invoked.
 * 
 */
public final class MessageContextData {
	
	/**
	 * Every field stays null until its setter is called, and nothing here checks for null.
	 */
	private String paramName;
	private Transformer transformer;
	private MessageDirection messageDirection;
	private QName operationName; 
	private String faultName;
	
	/**
	 * UNBOUND reads this list and UNDESCRIBED reads the next one.
	 */
	private List<ContextHeader> unboundContextHeaderConfigs;
	private List<ContextHeader> undescribeContextHeaderConfigs;
	
	private String wsdlNamespace;
	
	/**
	 * @return the faultName
	 */
	public String getFaultName() {
		return faultName;
	}

	/**
	 * @param faultName the faultName to set
	 */
	public void setFaultName(String faultName) {
		this.faultName = faultName;
	}

	/**
	 * @return the paramName
	 */
	public String getParamName() {
		return paramName;
	}

	/**
	 * @param paramName the paramName to set
	 */
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	
	/**
	 * @return the transformer
	 */
	public Transformer getTransformer() {
		return transformer;
	}

	
	/**
	 * @param transformer the transformer to set
	 */
	public void setTransformer(Transformer transformer) {
		this.transformer = transformer;
	}


	/**
	 * @return the messageDirection
	 */
	public MessageDirection getMessageDirection() {
		return messageDirection;
	}


	/**
	 * @param messageDirection the messageDirection to set
	 */
	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	
	/**
	 * @return the operationName
	 */
	public QName getOperationName() {
		return operationName;
	}


	/**
	 * @param operationName the operationName to set
	 */
	public void setOperationName(QName operationName) {
		this.operationName = operationName;
	}


	/**
	 * Keeps the caller's list itself, so later changes to that list show through
	 * getContextHeaders.
	 */
	public void setUnboundHeaderConfigs(
			List<ContextHeader> unboundHeaderConfigs) {
		this.unboundContextHeaderConfigs = unboundHeaderConfigs;
	}
	
	/**
	 * Private: outside code reads both header lists only through getContextHeaders.
	 */
	private List<ContextHeader> getUnboundContextHeaderConfigs() {
		return unboundContextHeaderConfigs;
	}

	public void setUndescribeHeaderConfigs(
			List<ContextHeader> undescribeHeaderConfigs) {
		this.undescribeContextHeaderConfigs = undescribeHeaderConfigs;
	}
	
	private List<ContextHeader> getUndescribeContextHeaderConfigs() {
		return undescribeContextHeaderConfigs;
	}

	public void setWSDLNamespace(String wsdlNameSpace){
		this.wsdlNamespace = wsdlNameSpace;
	}
	
	public String getWSDLNamespace(){
		return this.wsdlNamespace;
	}
	
	/**
	 * Get the list of unbound or undescribed context headers. 
	 * 
	 * @param headerType the kind of context headers to return
	 * @return the matching header configurations, or null for any other type
	 */
	public List<ContextHeader> getContextHeaders(ContextHeaderType headerType) {
		// Switching on a null headerType throws NullPointerException; UNDESCRIBED and UNBOUND
		// return the stored lists, which stay null until their setters run.
		switch (headerType){
		case UNDESCRIBED: 
			return getUndescribeContextHeaderConfigs();
		case UNBOUND:
			return getUnboundContextHeaderConfigs();
		}
		// Reached for any other ContextHeaderType constant.
		return null;
	
	}

}
