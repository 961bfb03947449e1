package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BindingType</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getBindingType()
 * @model
 * @generated
 */
public interface BindingType extends EObject {
	/**
	 * Returns the value of the '<em><b>namespace</b></em>' attribute.
	 * @see #setNamespace(String)
	 * @model
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.BindingType#getNamespace <em>namespace</em>}' attribute.
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>encoding</b></em>' attribute.
	 * @see #setEncoding(String)
	 * @model
	 * @generated
	 */
	String getEncoding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.BindingType#getEncoding <em>encoding</em>}' attribute.
	 * @generated
	 */
	void setEncoding(String value);

	/**
	 * Returns the value of the '<em><b>style</b></em>' attribute.
	 * @see #setStyle(String)
	 * @model
	 * @generated
	 */
	String getStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.BindingType#getStyle <em>style</em>}' attribute.
	 * @generated
	 */
	void setStyle(String value);

} // BindingType
