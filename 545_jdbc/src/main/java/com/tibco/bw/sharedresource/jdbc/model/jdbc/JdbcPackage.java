package com.tibco.bw.sharedresource.jdbc.model.jdbc;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory
 *
 * 
 * @generated
 */
public interface JdbcPackage extends EPackage {
    
	/**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "jdbc";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "jdbc";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    JdbcPackage eINSTANCE = JdbcPackageImpl.init();
    
    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcDataSourceImpl <em>Jdbc Data Source</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcDataSourceImpl
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getJdbcDataSource()
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE = 0;


    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__SUBSTITUTION_BINDINGS = 0;


    /**
     * The feature id for the '<em><b>Connection Config</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__CONNECTION_CONFIG = 1;

    /**
     * The feature id for the '<em><b>Max Connections</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__MAX_CONNECTIONS = 2;

    /**
     * The feature id for the '<em><b>Username</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__USERNAME = 3;

    /**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__PASSWORD = 4;

    /**
     * The feature id for the '<em><b>Connection Properties</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__CONNECTION_PROPERTIES = 5;

    /**
     * The feature id for the '<em><b>Type Mapping</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__TYPE_MAPPING = 6;

    /**
     * The feature id for the '<em><b>Host Type Properties</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES = 7;

    /**
     * The number of structural features of the '<em>Jdbc Data Source</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int JDBC_DATA_SOURCE_FEATURE_COUNT = 8;
    
    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.ConnectionImpl <em>Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.ConnectionImpl
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getConnection()
     * @generated
     * @ordered
     */
    int CONNECTION = 1;


    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The number of structural features of the '<em>Connection</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CONNECTION_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl <em>Non Xa Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getNonXaConnection()
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION = 2;


    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__SUBSTITUTION_BINDINGS = CONNECTION__SUBSTITUTION_BINDINGS;

    /**
     * The feature id for the '<em><b>Jdbc Driver</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__JDBC_DRIVER = CONNECTION_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Login Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__LOGIN_TIMEOUT = CONNECTION_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Transactional</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__TRANSACTIONAL = CONNECTION_FEATURE_COUNT + 2;

    /**
     * The feature id for the '<em><b>Db URL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__DB_URL = CONNECTION_FEATURE_COUNT + 3;

    /**
     * The feature id for the '<em><b>Db Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__DB_NAME = CONNECTION_FEATURE_COUNT + 4;

    /**
     * The feature id for the '<em><b>Jar File</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__JAR_FILE = CONNECTION_FEATURE_COUNT + 5;

    /**
     * The feature id for the '<em><b>Generic JDBC Driver</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__GENERIC_JDBC_DRIVER = CONNECTION_FEATURE_COUNT + 6;

    /**
     * The feature id for the '<em><b>Connection Idle Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT = CONNECTION_FEATURE_COUNT + 7;

    /**
     * The feature id for the '<em><b>Connection Idle Timeout Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE = CONNECTION_FEATURE_COUNT + 8;

    /**
     * The number of structural features of the '<em>Non Xa Connection</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int NON_XA_CONNECTION_FEATURE_COUNT = CONNECTION_FEATURE_COUNT + 9;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.XaConnectionImpl <em>Xa Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.XaConnectionImpl
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getXaConnection()
     * @generated
     * @ordered
     */
    int XA_CONNECTION = 3;


    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int XA_CONNECTION__SUBSTITUTION_BINDINGS = CONNECTION__SUBSTITUTION_BINDINGS;

    /**
     * The feature id for the '<em><b>Data Source Class</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int XA_CONNECTION__DATA_SOURCE_CLASS = CONNECTION_FEATURE_COUNT + 0;


    /**
     * The feature id for the '<em><b>Login Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int XA_CONNECTION__LOGIN_TIMEOUT = CONNECTION_FEATURE_COUNT + 1;


    /**
     * The number of structural features of the '<em>Xa Connection</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int XA_CONNECTION_FEATURE_COUNT = CONNECTION_FEATURE_COUNT + 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType <em>connection Idle TO Type</em>}' enum.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getconnectionIdleTOType()
     * @generated
     * @ordered
     */
    int CONNECTION_IDLE_TO_TYPE = 4;


    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource <em>Jdbc Data Source</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Jdbc Data Source</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource
     * @generated
     */
    EClass getJdbcDataSource();

    /**
     * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionConfig <em>Connection Config</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Connection Config</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionConfig()
     * @see #getJdbcDataSource()
     * @generated
     */
    EReference getJdbcDataSource_ConnectionConfig();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getMaxConnections <em>Max Connections</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Connections</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getMaxConnections()
     * @see #getJdbcDataSource()
     * @generated
     */
    EAttribute getJdbcDataSource_MaxConnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getUsername <em>Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getUsername()
     * @see #getJdbcDataSource()
     * @generated
     */
    EAttribute getJdbcDataSource_Username();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getPassword <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getPassword()
     * @see #getJdbcDataSource()
     * @generated
     */
    EAttribute getJdbcDataSource_Password();

    /**
     * Returns the meta object for the map '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionProperties <em>Connection Properties</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>Connection Properties</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getConnectionProperties()
     * @see #getJdbcDataSource()
     * @generated
     */
    EReference getJdbcDataSource_ConnectionProperties();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getTypeMapping <em>Type Mapping</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Type Mapping</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getTypeMapping()
     * @see #getJdbcDataSource()
     * @generated
     */
    EAttribute getJdbcDataSource_TypeMapping();

    /**
     * Returns the meta object for the map '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getHostTypeProperties <em>Host Type Properties</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>Host Type Properties</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource#getHostTypeProperties()
     * @see #getJdbcDataSource()
     * @generated
     */
    EReference getJdbcDataSource_HostTypeProperties();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection <em>Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Connection</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection
     * @generated
     */
    EClass getConnection();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection <em>Non Xa Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Non Xa Connection</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection
     * @generated
     */
    EClass getNonXaConnection();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJdbcDriver <em>Jdbc Driver</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Jdbc Driver</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJdbcDriver()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_JdbcDriver();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getLoginTimeout <em>Login Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Login Timeout</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getLoginTimeout()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_LoginTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#isTransactional <em>Transactional</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Transactional</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#isTransactional()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_Transactional();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbURL <em>Db URL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Db URL</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbURL()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_DbURL();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbName <em>Db Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Db Name</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getDbName()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_DbName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJarFile <em>Jar File</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Jar File</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getJarFile()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_JarFile();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getGenericJDBCDriver <em>Generic JDBC Driver</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Generic JDBC Driver</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getGenericJDBCDriver()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_GenericJDBCDriver();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeout <em>Connection Idle Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Connection Idle Timeout</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeout()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_ConnectionIdleTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeoutType <em>Connection Idle Timeout Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Connection Idle Timeout Type</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection#getConnectionIdleTimeoutType()
     * @see #getNonXaConnection()
     * @generated
     */
    EAttribute getNonXaConnection_ConnectionIdleTimeoutType();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection <em>Xa Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Xa Connection</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection
     * @generated
     */
    EClass getXaConnection();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getDataSourceClass <em>Data Source Class</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Data Source Class</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getDataSourceClass()
     * @see #getXaConnection()
     * @generated
     */
    EAttribute getXaConnection_DataSourceClass();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getLoginTimeout <em>Login Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Login Timeout</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection#getLoginTimeout()
     * @see #getXaConnection()
     * @generated
     */
    EAttribute getXaConnection_LoginTimeout();

    /**
     * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType <em>connection Idle TO Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>connection Idle TO Type</em>'.
     * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType
     * @generated
     */
    EEnum getconnectionIdleTOType();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    JdbcFactory getJdbcFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     *
     * 
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcDataSourceImpl <em>Jdbc Data Source</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcDataSourceImpl
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getJdbcDataSource()
         * @generated
         */
        EClass JDBC_DATA_SOURCE = eINSTANCE.getJdbcDataSource();

        /**
         * The meta object literal for the '<em><b>Connection Config</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference JDBC_DATA_SOURCE__CONNECTION_CONFIG = eINSTANCE.getJdbcDataSource_ConnectionConfig();

        /**
         * The meta object literal for the '<em><b>Max Connections</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute JDBC_DATA_SOURCE__MAX_CONNECTIONS = eINSTANCE.getJdbcDataSource_MaxConnections();

        /**
         * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute JDBC_DATA_SOURCE__USERNAME = eINSTANCE.getJdbcDataSource_Username();

        /**
         * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute JDBC_DATA_SOURCE__PASSWORD = eINSTANCE.getJdbcDataSource_Password();

        /**
         * The meta object literal for the '<em><b>Connection Properties</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference JDBC_DATA_SOURCE__CONNECTION_PROPERTIES = eINSTANCE.getJdbcDataSource_ConnectionProperties();

        /**
         * The meta object literal for the '<em><b>Type Mapping</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute JDBC_DATA_SOURCE__TYPE_MAPPING = eINSTANCE.getJdbcDataSource_TypeMapping();

        /**
         * The meta object literal for the '<em><b>Host Type Properties</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES = eINSTANCE.getJdbcDataSource_HostTypeProperties();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.ConnectionImpl <em>Connection</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.ConnectionImpl
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getConnection()
         * @generated
         */
        EClass CONNECTION = eINSTANCE.getConnection();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl <em>Non Xa Connection</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getNonXaConnection()
         * @generated
         */
        EClass NON_XA_CONNECTION = eINSTANCE.getNonXaConnection();

        /**
         * The meta object literal for the '<em><b>Jdbc Driver</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__JDBC_DRIVER = eINSTANCE.getNonXaConnection_JdbcDriver();

        /**
         * The meta object literal for the '<em><b>Login Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__LOGIN_TIMEOUT = eINSTANCE.getNonXaConnection_LoginTimeout();

        /**
         * The meta object literal for the '<em><b>Transactional</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__TRANSACTIONAL = eINSTANCE.getNonXaConnection_Transactional();

        /**
         * The meta object literal for the '<em><b>Db URL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__DB_URL = eINSTANCE.getNonXaConnection_DbURL();

        /**
         * The meta object literal for the '<em><b>Db Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__DB_NAME = eINSTANCE.getNonXaConnection_DbName();

        /**
         * The meta object literal for the '<em><b>Jar File</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__JAR_FILE = eINSTANCE.getNonXaConnection_JarFile();

        /**
         * The meta object literal for the '<em><b>Generic JDBC Driver</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__GENERIC_JDBC_DRIVER = eINSTANCE.getNonXaConnection_GenericJDBCDriver();

        /**
         * The meta object literal for the '<em><b>Connection Idle Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT = eINSTANCE.getNonXaConnection_ConnectionIdleTimeout();

        /**
         * The meta object literal for the '<em><b>Connection Idle Timeout Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE = eINSTANCE.getNonXaConnection_ConnectionIdleTimeoutType();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.XaConnectionImpl <em>Xa Connection</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.XaConnectionImpl
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getXaConnection()
         * @generated
         */
        EClass XA_CONNECTION = eINSTANCE.getXaConnection();

        /**
         * The meta object literal for the '<em><b>Data Source Class</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute XA_CONNECTION__DATA_SOURCE_CLASS = eINSTANCE.getXaConnection_DataSourceClass();

        /**
         * The meta object literal for the '<em><b>Login Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute XA_CONNECTION__LOGIN_TIMEOUT = eINSTANCE.getXaConnection_LoginTimeout();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType <em>connection Idle TO Type</em>}' enum.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType
         * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcPackageImpl#getconnectionIdleTOType()
         * @generated
         */
        EEnum CONNECTION_IDLE_TO_TYPE = eINSTANCE.getconnectionIdleTOType();

    }

} //JdbcPackage
