package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 *
 * @generated
 */
public interface BigQueryConnection extends SubstitutableObject {

	/**
	 * @generated
	 */
	String getUid();

	/**
	 * @generated
	 */
	void setUid(String value);

	/**
	 * @generated
	 */
	String getUrl();

	/**
	 * @generated
	 */
	void setUrl(String value);

	/**
	 * @generated
	 */
	String getUserName();

	/**
	 * @generated
	 */
	void setUserName(String value);

	/**
	 * @generated
	 */
	String getPassword();

	/**
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Auth Type</b></em>' attribute.
	 * <p>
	 * If the meaning of the '<em>Auth Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 */
	String getAuthType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getAuthType <em>Auth Type</em>}' attribute.
	 */
	void setAuthType(String value);

	/**
	 * @generated
	 */
	boolean isBasicAuth();

	/**
	 * @generated
	 */
	void setBasicAuth(boolean value);

	/**
	 * Returns the value of the '<em><b>Jsonfilepath</b></em>' attribute.
	 * <p>
	 * If the meaning of the '<em>Jsonfilepath</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 */
	String getJsonfilepath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getJsonfilepath <em>Jsonfilepath</em>}' attribute.
	 */
	void setJsonfilepath(String value);

	/**
	 * @generated
	 */
	String getApiKey();

	/**
	 * @generated
	 */
	void setApiKey(String value);

	/**
	 * @generated
	 */
	String getUserId();

	/**
	 * @generated
	 */
	void setUserId(String value);

	/**
	 * @generated
	 */
	String getApiUrl();

	/**
	 * @generated
	 */
	void setApiUrl(String value);

	/**
	 * Returns the value of the '<em><b>Project ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Project ID</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Project ID</em>' attribute.
	 * @see #setProjectID(String)
	 * @generated
	 */
	String getProjectID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getProjectID <em>Project ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Project ID</em>' attribute.
	 * @see #getProjectID()
	 * @generated
	 */
	void setProjectID(String value);

	/**
	 * Returns the value of the '<em><b>Dataset Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Dataset Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dataset Name</em>' attribute.
	 * @see #setDatasetName(String)
	 * @generated
	 */
	String getDatasetName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getDatasetName <em>Dataset Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Dataset Name</em>' attribute.
	 * @see #getDatasetName()
	 * @generated
	 */
	void setDatasetName(String value);

	/**
	 * @generated
	 */
	String getMaxReconnectAttempts();

	/**
	 * @generated
	 */
	void setMaxReconnectAttempts(String value);

	/**
	 * @generated
	 */
	String getReconnectInterval();

	/**
	 * @generated
	 */
	void setReconnectInterval(String value);

	/**
	 * @generated
	 */
	String getRefreshToken();

	/**
	 * @generated
	 */
	void setRefreshToken(String value);

	/**
	 * Returns the value of the '<em><b>Selector</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Selector</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Selector</em>' containment reference list.
	 * @generated
	 */
	EList<Selector> getSelector();

	/**
	 * Returns the value of the '<em><b>Updator</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Updator</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Updator</em>' containment reference list.
	 * @generated
	 */
	EList<Updator> getUpdator();

} // BigQueryConnection
