package com.tibco.bw.sharedresource.jdbc.model.jdbc;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Non Xa Connection</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJdbcDriver <em>Jdbc Driver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getLoginTimeout <em>Login Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#isTransactional <em>Transactional</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbURL <em>Db URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbName <em>Db Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJarFile <em>Jar File</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getGenericJDBCDriver <em>Generic JDBC Driver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeout <em>Connection Idle Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeoutType <em>Connection Idle Timeout Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection()
 * @model
 * @generated
 */
public interface NonXaConnection extends Connection {

    /**
     * Returns the value of the '<em><b>Jdbc Driver</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Jdbc Driver</em>' attribute.
     * @see #setJdbcDriver(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_JdbcDriver()
     * @model
     * @generated
     */
    String getJdbcDriver();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJdbcDriver <em>Jdbc Driver</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Jdbc Driver</em>' attribute.
     * @see #getJdbcDriver()
     * @generated
     */
    void setJdbcDriver(String value);

    /**
     * Returns the value of the '<em><b>Login Timeout</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Login Timeout</em>' attribute.
     * @see #setLoginTimeout(int)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_LoginTimeout()
     * @model
     * @generated
     */
    
    int getLoginTimeout();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getLoginTimeout <em>Login Timeout</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Login Timeout</em>' attribute.
     * @see #getLoginTimeout()
     * @generated
     */
    void setLoginTimeout(int value);

    /**
     * Returns the value of the '<em><b>Transactional</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Transactional</em>' attribute.
     * @see #setTransactional(boolean)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_Transactional()
     * @model
     * @generated
     */
    boolean isTransactional();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#isTransactional <em>Transactional</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Transactional</em>' attribute.
     * @see #isTransactional()
     * @generated
     */
    void setTransactional(boolean value);

    /**
     * Returns the value of the '<em><b>Db URL</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Db URL</em>' attribute.
     * @see #setDbURL(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_DbURL()
     * @model
     * @generated
     */
    String getDbURL();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbURL <em>Db URL</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Db URL</em>' attribute.
     * @see #getDbURL()
     * @generated
     */
    void setDbURL(String value);

    /**
     * Returns the value of the '<em><b>Db Name</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Db Name</em>' attribute.
     * @see #setDbName(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_DbName()
     * @model
     * @generated
     */
    String getDbName();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbName <em>Db Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Db Name</em>' attribute.
     * @see #getDbName()
     * @generated
     */
    void setDbName(String value);

    /**
     * Returns the value of the '<em><b>Jar File</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Jar File</em>' attribute.
     * @see #setJarFile(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_JarFile()
     * @model
     * @generated
     */
    String getJarFile();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJarFile <em>Jar File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Jar File</em>' attribute.
     * @see #getJarFile()
     * @generated
     */
    void setJarFile(String value);

    /**
     * Returns the value of the '<em><b>Generic JDBC Driver</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Generic JDBC Driver</em>' attribute.
     * @see #setGenericJDBCDriver(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_GenericJDBCDriver()
     * @model
     * @generated
     */
    String getGenericJDBCDriver();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getGenericJDBCDriver <em>Generic JDBC Driver</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Generic JDBC Driver</em>'
     *            attribute.
     * @see #getGenericJDBCDriver()
     * @generated
     */
    void setGenericJDBCDriver(String value);

    /**
     * Returns the value of the '<em><b>Connection Idle Timeout</b></em>'
     * attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Connection Idle Timeout</em>' attribute.
     * @see #setConnectionIdleTimeout(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_ConnectionIdleTimeout()
     * @model
     * @generated
     */
    String getConnectionIdleTimeout();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeout <em>Connection Idle Timeout</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Connection Idle Timeout</em>'
     *            attribute.
     * @see #getConnectionIdleTimeout()
     * @generated
     */
    void setConnectionIdleTimeout(String value);

    /**
     * Returns the value of the '<em><b>Connection Idle Timeout Type</b></em>'
     * attribute.
     * The literals are from the enumeration {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Connection Idle Timeout Type</em>'
     *         attribute.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType
     * @see #setConnectionIdleTimeoutType(connectionIdleTOType)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getNonXaConnection_ConnectionIdleTimeoutType()
     * @model
     * @generated
     */
    connectionIdleTOType getConnectionIdleTimeoutType();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeoutType <em>Connection Idle Timeout Type</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Connection Idle Timeout Type</em>'
     *            attribute.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType
     * @see #getConnectionIdleTimeoutType()
     * @generated
     */
    void setConnectionIdleTimeoutType(connectionIdleTOType value);

} // NonXaConnection
