package com.tibco.bw.binding.soap.model.axis2;

import javax.xml.namespace.QName;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP Reference Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * 
 * @generated
 */
public interface SOAPReferenceBinding extends SOAPBinding {
	/**
	 * Returns the value of the '<em><b>Service QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Service QName</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Service QName</em>' attribute.
	 * @see #setServiceQName(QName)
	 * @generated
	 */
	QName getServiceQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding#getServiceQName <em>Service QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Service QName</em>' attribute.
	 * @see #getServiceQName()
	 * @generated
	 */
	void setServiceQName(QName value);

	/**
	 * Returns the value of the '<em><b>Port Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Port Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Port Name</em>' attribute.
	 * @see #setPortName(String)
	 * @generated
	 */
	String getPortName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding#getPortName <em>Port Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Port Name</em>' attribute.
	 * @see #getPortName()
	 * @generated
	 */
	void setPortName(String value);

	public QName getServiceBindingQName();
	
	public void setServiceBindingQName(QName qname);
	
	public String getLocationURI();
	
	public void setLocationURI(String locationURI);
	
	public String getDestination();
	
	public void setDestination(String destination);
	
	public String getWsdlLocation();
	
	public void setWsdlLocation(String wsdlLocation);

} // SOAPReferenceBinding
