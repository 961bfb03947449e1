package com.tibco.bw.binding.soap.model.axis2;

import javax.xml.namespace.QName;

/**
 * A representation of the model object '<em><b>HeaderPartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getHeaderPartConfiguration()
 * @model
 * @generated
 */
public interface HeaderPartConfiguration extends SOAPMessagePartConfiguration {
	/**
	 * Returns the value of the '<em><b>messageQName</b></em>' attribute.
	 * @see #setMessageQName(QName)
	 * @model
	 * @generated
	 */
	QName getMessageQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration#getMessageQName <em>messageQName</em>}' attribute.
	 * @generated
	 */
	void setMessageQName(QName value);

	/**
	 * Returns the value of the '<em><b>wsdlLocation</b></em>' attribute.
	 * @see #setWsdlLocation(String)
	 * @model
	 * @generated
	 */
	String getWsdlLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration#getWsdlLocation <em>wsdlLocation</em>}' attribute.
	 * @generated
	 */
	void setWsdlLocation(String value);

} // HeaderPartConfiguration
