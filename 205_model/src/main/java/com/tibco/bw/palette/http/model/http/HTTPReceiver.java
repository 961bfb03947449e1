package com.tibco.bw.palette.http.model.http;

public interface HTTPReceiver extends HTTPEventSource {
	/**
	 * Returns the value of the '<em><b>Sequencing Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Sequencing Key</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sequencing Key</em>' attribute.
	 * @see #setSequencingKey(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPReceiver_SequencingKey()
	 * @model
	 * @generated
	 */
	String getSequencingKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPReceiver#getSequencingKey <em>Sequencing Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Sequencing Key</em>' attribute.
	 * @see #getSequencingKey()
	 * @generated
	 */
	void setSequencingKey(String value);
	
	/**
	 * Returns the value of the '<em><b>Custom Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Custom Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Custom Id</em>' attribute.
	 * @see #setCustomId(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPReceiver_CustomId()
	 * @model
	 * @generated
	 */
	String getCustomId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPReceiver#getCustomId <em>Custom Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param customId the new value of the '<em>Custom Id</em>' attribute.
	 * @see #getCustomId()
	 * @generated
	 */
	void setCustomId(String customId);
	
} // HTTPReceiver
