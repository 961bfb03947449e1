package com.tibco.bw.sharedresource.jdbc.model.jdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Jdbc Data Source</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionConfig <em>Connection Config</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getMaxConnections <em>Max Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionProperties <em>Connection Properties</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getTypeMapping <em>Type Mapping</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getHostTypeProperties <em>Host Type Properties</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource()
 * @model
 * @generated
 */
public interface JdbcDataSource extends SubstitutableObject {

    /**
     * Returns the value of the '<em><b>Connection Config</b></em>'
     * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Connection Config</em>'
     *         reference.
     * @see #setConnectionConfig(Connection)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_ConnectionConfig()
     * @model
     * @generated
     */
    Connection getConnectionConfig();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionConfig
     * <em>Connection Config</em>}' reference. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Connection Config</em>'
     *            reference.
     * @see #getConnectionConfig()
     * @generated
     */
    void setConnectionConfig(Connection value);

    /**
     * Returns the value of the '<em><b>Max Connections</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Max Connections</em>' attribute.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_MaxConnections()
     * @model
     * @generated
     */
    
    int getMaxConnections();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getMaxConnections
     * <em>Max Connections</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @param value the new value of the '<em>Max Connections</em>' attribute.
     * @see #getMaxConnections()
     * @generated
     */
    void setMaxConnections(int value);

    /**
     * Returns the value of the '<em><b>Username</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Username</em>' attribute.
     * @see #setUsername(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_Username()
     * @model
     * @generated
     */
    String getUsername();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getUsername
     * <em>Username</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     *
     * @param value the new value of the '<em>Username</em>' attribute.
     * @see #getUsername()
     * @generated
     */
    void setUsername(String value);

    /**
     * Returns the value of the '<em><b>Password</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Password</em>' attribute.
     * @see #setPassword(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_Password()
     * @model
     * @generated
     */
    String getPassword();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getPassword
     * <em>Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     *
     * @param value the new value of the '<em>Password</em>' attribute.
     * @see #getPassword()
     * @generated
     */
    void setPassword(String value);

    /**
     * Returns the value of the '<em><b>Connection Properties</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Connection Properties</em>' map.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_ConnectionProperties()
     * @model
     * @generated
     */
    EMap<String, String> getConnectionProperties();

    /**
     * Returns the value of the '<em><b>Type Mapping</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Type Mapping</em>' attribute.
     * @see #setTypeMapping(String)
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_TypeMapping()
     * @model
     * @generated
     */
    String getTypeMapping();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getTypeMapping
     * <em>Type Mapping</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @param value the new value of the '<em>Type Mapping</em>' attribute.
     * @see #getTypeMapping()
     * @generated
     */
    void setTypeMapping(String value);

    /**
     * Returns the value of the '<em><b>Host Type Properties</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Host Type Properties</em>' map.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getJdbcDataSource_HostTypeProperties()
     * @model
     * @generated
     */
    EMap<String, String> getHostTypeProperties();

} // JdbcDataSource
