package com.tibco.bw.binding.soap.model.axis2;


/**
 * A representation of the model object '<em><b>MIMEPartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getMIMEPartConfiguration()
 * @model
 * @generated
 */
public interface MIMEPartConfiguration extends SOAPMessagePartConfiguration {
	/**
	 * Returns the value of the '<em><b>contentType</b></em>' attribute.
	 * @see #setContentType(String)
	 * @model
	 * @generated
	 */
	String getContentType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration#getContentType <em>contentType</em>}' attribute.
	 * @generated
	 */
	void setContentType(String value);

} // MIMEPartConfiguration
