package com.tibco.bw.palette.marketorest.model.marketorest;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Marketo Abstract Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getMarketoConnection <em>Marketo Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getTimeout <em>Timeout</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getMarketoAbstractModel()
 * @model
 * @generated
 */
public interface MarketoAbstractModel extends EObject {
	/**
	 * Returns the value of the '<em><b>Marketo Connection</b></em>' attribute.
	 * The default value is <code>""</code>.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Marketo Connection</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Marketo Connection</em>' attribute.
	 * @see #setMarketoConnection(String)
	 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getMarketoAbstractModel_MarketoConnection()
	 * @model default=""
	 * @generated
	 */
	String getMarketoConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getMarketoConnection <em>Marketo Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Marketo Connection</em>' attribute.
	 * @see #getMarketoConnection()
	 * @generated
	 */
	void setMarketoConnection(String value);

	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Timeout</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Timeout</em>' attribute.
	 * @see #setTimeout(Integer)
	 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getMarketoAbstractModel_Timeout()
	 * @model
	 * @generated
	 */
	Integer getTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getTimeout <em>Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Timeout</em>' attribute.
	 * @see #getTimeout()
	 * @generated
	 */
	void setTimeout(Integer value);

} // MarketoAbstractModel
