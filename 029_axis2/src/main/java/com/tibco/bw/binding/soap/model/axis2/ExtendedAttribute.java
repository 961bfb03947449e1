package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ExtendedAttribute</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getExtendedAttribute()
 * @model
 * @generated
 */
public interface ExtendedAttribute extends EObject {
	/**
	 * Returns the value of the '<em><b>name</b></em>' attribute.
	 * @see #setName(String)
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute#getName <em>name</em>}' attribute.
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>value</b></em>' attribute.
	 * @see #setValue(String)
	 * @model
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute#getValue <em>value</em>}' attribute.
	 * @generated
	 */
	void setValue(String value);

} // ExtendedAttribute
