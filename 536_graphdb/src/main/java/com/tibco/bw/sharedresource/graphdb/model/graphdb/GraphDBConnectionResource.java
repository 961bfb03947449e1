package com.tibco.bw.sharedresource.graphdb.model.graphdb;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '
 * <em><b>Graph DB Connection Resource</b></em>'.
 *
 */
public interface GraphDBConnectionResource extends SubstitutableObject{

	/**
	 * Returns the value of the '<em><b>Default User Credentials</b></em>' reference.
	 *
	 * @return the value of the '<em><b>Default User Credentials</b></em>' reference.
	 */
	InlineCredentials getUserCredentials();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getUserCredentials
	 * <em>Default User Credentials</em>}' reference.
	 *
	 * @param value
	 *            the new value of the '<em>Default User Credentials</em>'
	 *            reference.
	 */
	void setUserCredentials(InlineCredentials value);

	/**
	 * Returns the value of the '<em><b>JDBC Driver</b></em>' attribute.
	 *
	 * @return the value of the '<em><b>JDBC Driver</b></em>' attribute.

	 */

	String getJdbcDriver();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getJdbcDriver <em>JDBC Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>JDBC Driver</em>' attribute.
	 */
	void setJdbcDriver(String value);

	/**
	 * Returns the value of the '<em><b>DB URL</b></em>' attribute.
	 *
	 * @return the value of the '<em><b>DB URL</b></em>' attribute.

	 */
	String getDbURL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getDbURL <em>DB URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>DB URL</em>' attribute.
	 */
	void setDbURL(String value);

	/**
	 * Returns the value of the '<em><b>Login Timeout</b></em>' attribute.
	 *
	 * @return the value of the '<em><b>Login Timeout</b></em>' attribute.

	 */
	int getLoginTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#getLoginTimeout <em>Login Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Login Timeout</em>' attribute.
	 */
	void setLoginTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Transactional</b></em>' attribute.
	 *
	 * @return the value of the '<em><b>Transactional</b></em>' attribute.
	 */
	boolean isTransactional();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource#isTransactional <em>Transactional</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transactional</em>' attribute.
	 * @see #isTransactional()
	 */
	void setTransactional(boolean value);

}
