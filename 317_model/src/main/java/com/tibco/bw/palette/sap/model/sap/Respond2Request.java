package com.tibco.bw.palette.sap.model.sap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Respond2 Request</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.Respond2Request#getReplyFor <em>Reply For</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getRespond2Request()
 * @model
 * @generated
 */
public interface Respond2Request extends SAPActivity {
	/**
	 * Returns the value of the '<em><b>Reply For</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reply For</em>' attribute.
	 * @see #setReplyFor(String)
	 * @see com.tibco.bw.palette.sap.model.sap.SapPackage#getRespond2Request_ReplyFor()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String"
	 *        extendedMetaData="name='ReplyFor' kind='attribute'"
	 * @generated
	 */
	String getReplyFor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.Respond2Request#getReplyFor <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reply For</em>' attribute.
	 * @see #getReplyFor()
	 * @generated
	 */
	void setReplyFor(String value);

} // Respond2Request
