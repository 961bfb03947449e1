package com.tibco.bw.binding.odata;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Status Line</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.StatusLine#getStatusCode <em>Status Code</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.StatusLine#getReasonPhrase <em>Reason Phrase</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.StatusLine#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.StatusLine#getElementQName <em>Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.StatusLine#isArray <em>Array</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface StatusLine extends EObject {

	/**
	 * Returns the value of the '<em><b>Status Code</b></em>' attribute.
	 *  <br>
	 * http status code. <br> 
	 *
	 * @return the value of the '<em>Status Code</em>' attribute.
	 * @see #setStatusCode(int)
	 * 
	 * @generated
	 */
	int getStatusCode();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.StatusLine#getStatusCode <em>Status Code</em>}' attribute.
	 *  <br>
	 * http status code. <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Status Code</em>' attribute.
	 * 
	 * @generated
	 */
	void setStatusCode(int value);


	/**
	 * Returns the value of the '<em><b>Reason Phrase</b></em>' attribute.
	 *  <br>
	 * status Code reason <br> 
	 *
	 * @return the value of the '<em>Reason Phrase</em>' attribute.
	 * @see #setReasonPhrase(String)
	 * 
	 * @generated
	 */
	String getReasonPhrase();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.StatusLine#getReasonPhrase <em>Reason Phrase</em>}' attribute.
	 *  <br>
	 * status Code reason <br> 
	 *
	 * 
	 * @param value the new value of the '<em>Reason Phrase</em>' attribute.
	 * 
	 * @generated
	 */
	void setReasonPhrase(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 *
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @see #setDataType(String)
	 * 
	 * @generated
	 */
	String getDataType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.StatusLine#getDataType <em>Data Type</em>}' attribute.
	 *
	 * 
	 * @param value the new value of the '<em>Data Type</em>' attribute.
	 * 
	 * @generated
	 */
	void setDataType(String value);

	/**
	 * Returns the value of the '<em><b>Element QName</b></em>' attribute.
	 *
	 * @return the value of the '<em>Element QName</em>' attribute.
	 * @see #setElementQName(QName)
	 * 
	 * @generated
	 */
	QName getElementQName();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.StatusLine#getElementQName <em>Element QName</em>}' attribute.
	 *
	 * 
	 * @param value the new value of the '<em>Element QName</em>' attribute.
	 * 
	 * @generated
	 */
	void setElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Array</b></em>' attribute.
	 *
	 * @return the value of the '<em>Array</em>' attribute.
	 * @see #setArray(boolean)
	 * 
	 * @generated
	 */
	boolean isArray();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.StatusLine#isArray <em>Array</em>}' attribute.
	 *
	 * 
	 * @param value the new value of the '<em>Array</em>' attribute.
	 * 
	 * @generated
	 */
	void setArray(boolean value);

} // StatusLine
