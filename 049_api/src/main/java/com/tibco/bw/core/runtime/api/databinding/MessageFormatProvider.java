package com.tibco.bw.core.runtime.api.databinding;

import javax.xml.namespace.QName;

/**
 * An interface used to access a MessageFormat that corresponds to a given element or type.
 */
public interface MessageFormatProvider<M extends MessageFormat> {

	/**
	 * This names which message of an operation the element or type belongs to. The same QName can
	 * therefore be given different formats for input, output and fault.
	 */
	public enum MessageReference {
		INPUT, OUTPUT, FAULT
	};

	/**
	 * Gets a MessageFormat instance for a given element or type.
	 * 
	 * @param typeQName Either the element or type name to get the message format for.
	 * @param messageReference The message reference that the element or type:
	 * 
	 *            Input - Input or value that is passed in. Output - Output or value that is returned. Fault - Associated with a fault message.
	 * 
	 * @return The MessageFormat that corresponds to the object model.
	 */
	public M getMessageFormat(QName typeQName, MessageReference messageReference);

	/**
	 * Gets a MessageFormat instance for a Fault object model.
	 * 
	 * @param portTypeQName The port type qualified name.
	 * @param operationQName The operation qualified name.
	 * @param operationFaultName The operation's fault name.
	 * 
	 * @return The MessageFormat that corresponds to the object model.
	 * 
	 */
	public M getFaultMessageFormat(QName portTypeQName, QName operationQName,
			String operationFaultName);
	
    /**
     * Gets the type of message formats this object provides.
     * 
     * @return Class object for M.
     */
	public Class<M> getMessageFormatType();

}
