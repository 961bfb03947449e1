package com.tibco.bw.binding.soap.model.axis2;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Undescribed Header Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getElementQName <em>Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getCardinality <em>Cardinality</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getHeaderPartConfig <em>Header Part Config</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getUndescribedHeaderConfiguration()
 * @generated
 */
public interface UndescribedHeaderConfiguration extends EObject {

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType
	 * @see #setType(UndescribedHeaderType)
	 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getUndescribedHeaderConfiguration_Type()
	 * @generated
	 */
	UndescribedHeaderType getType();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getType
	 * <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType
	 * @see #getType()
	 * @generated
	 */
	void setType(UndescribedHeaderType value);

	/**
	 * Returns the value of the '<em><b>Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Element QName</em>' attribute.
	 * @see #setElementQName(QName)
	 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getUndescribedHeaderConfiguration_ElementQName()
	 * @generated
	 */
	QName getElementQName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getElementQName
	 * <em>Element QName</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Element QName</em>' attribute.
	 * @see #getElementQName()
	 * @generated
	 */
	void setElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Cardinality</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Cardinality</em>' attribute.
	 * @see com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality
	 * @see #setCardinality(UndescribedHeadersCardinality)
	 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getUndescribedHeaderConfiguration_Cardinality()
	 * @generated
	 */
	UndescribedHeadersCardinality getCardinality();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getCardinality
	 * <em>Cardinality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Cardinality</em>' attribute.
	 * @see com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality
	 * @see #getCardinality()
	 * @generated
	 */
	void setCardinality(UndescribedHeadersCardinality value);

	/**
	 * Returns the value of the '<em><b>Header Part Config</b></em>' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Header Part Config</em>' containment
	 *         reference.
	 * @see #setHeaderPartConfig(HeaderPartConfiguration)
	 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getUndescribedHeaderConfiguration_HeaderPartConfig()
	 * @generated
	 */
	HeaderPartConfiguration getHeaderPartConfig();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration#getHeaderPartConfig
	 * <em>Header Part Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Header Part Config</em>' containment
	 *            reference.
	 * @see #getHeaderPartConfig()
	 * @generated
	 */
	void setHeaderPartConfig(HeaderPartConfiguration value);

} // UndescribedHeaderConfiguration
