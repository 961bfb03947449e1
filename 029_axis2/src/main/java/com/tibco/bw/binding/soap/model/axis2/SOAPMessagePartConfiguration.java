package com.tibco.bw.binding.soap.model.axis2;


/**
 * A representation of the model object '<em><b>SOAPMessagePartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getSOAPMessagePartConfiguration()
 * @model
 * @generated
 */
public interface SOAPMessagePartConfiguration extends MessagePartConfiguration {
	/**
	 * Returns the value of the '<em><b>encoding</b></em>' attribute.
	 * @see #setEncoding(String)
	 * @model
	 * @generated
	 */
	String getEncoding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration#getEncoding <em>encoding</em>}' attribute.
	 * @generated
	 */
	void setEncoding(String value);

	/**
	 * Returns the value of the '<em><b>namespace</b></em>' attribute.
	 * @see #setNamespace(String)
	 * @model
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration#getNamespace <em>namespace</em>}' attribute.
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>description</b></em>' attribute.
	 * @see #setDescription(String)
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration#getDescription <em>description</em>}' attribute.
	 * @generated
	 */
	void setDescription(String value);

} // SOAPMessagePartConfiguration
