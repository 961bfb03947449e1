package com.tibco.bw.binding.soap.model.axis2;


/**
 * A representation of the model object '<em><b>FaultContextMapping</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getFaultContextMapping()
 * @model
 * @generated
 */
public interface FaultContextMapping extends ContextMapping {
	/**
	 * Returns the value of the '<em><b>faultName</b></em>' attribute.
	 * @see #setFaultName(String)
	 * @model
	 * @generated
	 */
	String getFaultName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.FaultContextMapping#getFaultName <em>faultName</em>}' attribute.
	 * @generated
	 */
	void setFaultName(String value);

} // FaultContextMapping
