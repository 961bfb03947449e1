package com.tibco.bw.binding.soap.model.axis2;

import javax.xml.namespace.QName;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>MessagePartConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getMessagePartConfiguration()
 * @model
 * @generated
 */
public interface MessagePartConfiguration extends EObject {
	/**
	 * Returns the value of the '<em><b>partName</b></em>' attribute.
	 * @see #setPartName(String)
	 * @model
	 * @generated
	 */
	String getPartName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration#getPartName <em>partName</em>}' attribute.
	 * @generated
	 */
	void setPartName(String value);

	/**
	 * Returns the value of the '<em><b>partElementName</b></em>' attribute.
	 * @see #setPartElementName(QName)
	 * @model
	 * @generated
	 */
	QName getPartElementName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration#getPartElementName <em>partElementName</em>}' attribute.
	 * @generated
	 */
	void setPartElementName(QName value);

	/**
	 * Returns the value of the '<em><b>partTypeName</b></em>' attribute.
	 * @see #setPartTypeName(QName)
	 * @model
	 * @generated
	 */
	QName getPartTypeName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration#getPartTypeName <em>partTypeName</em>}' attribute.
	 * @generated
	 */
	void setPartTypeName(QName value);

} // MessagePartConfiguration
