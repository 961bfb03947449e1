package com.tibco.bw.sharedresource.jdbc.model.jdbc;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Xa Connection</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getDataSourceClass <em>Data Source Class</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getLoginTimeout <em>Login Timeout</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getXaConnection()
 * @model
 * @generated
 */
public interface XaConnection extends Connection {

	/**
	 * Returns the value of the '<em><b>Data Source Class</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Data Source Class</em>' attribute.
	 * @see #setDataSourceClass(String)
	 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getXaConnection_DataSourceClass()
	 * @model
	 * @generated
	 */
	String getDataSourceClass();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getDataSourceClass <em>Data Source Class</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Data Source Class</em>' attribute.
	 * @see #getDataSourceClass()
	 * @generated
	 */
	void setDataSourceClass(String value);

	/**
	 * Returns the value of the '<em><b>Login Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Login Timeout</em>' attribute.
	 * @see #setLoginTimeout(int)
	 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getXaConnection_LoginTimeout()
	 * @model
	 * @generated
	 */
	int getLoginTimeout();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getLoginTimeout <em>Login Timeout</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Login Timeout</em>' attribute.
	 * @see #getLoginTimeout()
	 * @generated
	 */
	void setLoginTimeout(int value);
	
	
} // XaConnection
