package com.tibco.bw.palette.odata.model.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Server Response</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyForHttpMethod <em>Reply For Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyFor <em>Reply For</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerResponse()
 * @generated
 */
public interface ServerResponse extends EObject {
	/**
	 * Returns the value of the '<em><b>Reply For Http Method</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Reply For Http Method</em>' attribute.
	 * @see #setReplyForHttpMethod(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerResponse_ReplyForHttpMethod()
	 * @generated
	 */
	String getReplyForHttpMethod();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyForHttpMethod <em>Reply For Http Method</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reply For Http Method</em>' attribute.
	 * @see #getReplyForHttpMethod()
	 * @generated
	 */
	void setReplyForHttpMethod(String value);

	/**
	 * Returns the value of the '<em><b>Reply For</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Reply For</em>' attribute.
	 * @see #setReplyFor(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerResponse_ReplyFor()
	 * @generated
	 */
	String getReplyFor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyFor <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reply For</em>' attribute.
	 * @see #getReplyFor()
	 * @generated
	 */
	void setReplyFor(String value);

} // ServerResponse
