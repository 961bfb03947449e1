package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType;
import com.tibco.neo.model.componentjar.ComponentjarPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class JdbcPackageImpl extends EPackageImpl implements JdbcPackage {
	private EClass jdbcDataSourceEClass = null;

	private EClass connectionEClass = null;

	private EClass nonXaConnectionEClass = null;

	private EClass xaConnectionEClass = null;

	private EEnum connectionIdleTOTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private JdbcPackageImpl() {
		super("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", JdbcFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static JdbcPackage init() {
		if (isInited)
			return (JdbcPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc");

		// Obtain or create and register package
		JdbcPackageImpl theJdbcPackage = (JdbcPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc") instanceof JdbcPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc") : new JdbcPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();
		ComponentjarPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theJdbcPackage.createPackageContents();

		// Initialize created meta-data
		theJdbcPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJdbcPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", theJdbcPackage);
		return theJdbcPackage;
	}

	public EClass getJdbcDataSource() {
		return jdbcDataSourceEClass;
	}

	public EReference getJdbcDataSource_ConnectionConfig() {
		return (EReference)jdbcDataSourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJdbcDataSource_MaxConnections() {
		return (EAttribute)jdbcDataSourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJdbcDataSource_Username() {
		return (EAttribute)jdbcDataSourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJdbcDataSource_Password() {
		return (EAttribute)jdbcDataSourceEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJdbcDataSource_ConnectionProperties() {
		return (EReference)jdbcDataSourceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getJdbcDataSource_TypeMapping() {
		return (EAttribute)jdbcDataSourceEClass.getEStructuralFeatures().get(5);
	}

	public EReference getJdbcDataSource_HostTypeProperties() {
		return (EReference)jdbcDataSourceEClass.getEStructuralFeatures().get(6);
	}

	public EClass getConnection() {
		return connectionEClass;
	}

	public EClass getNonXaConnection() {
		return nonXaConnectionEClass;
	}

	public EAttribute getNonXaConnection_JdbcDriver() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNonXaConnection_LoginTimeout() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNonXaConnection_Transactional() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNonXaConnection_DbURL() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNonXaConnection_DbName() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNonXaConnection_JarFile() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getNonXaConnection_GenericJDBCDriver() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getNonXaConnection_ConnectionIdleTimeout() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getNonXaConnection_ConnectionIdleTimeoutType() {
		return (EAttribute)nonXaConnectionEClass.getEStructuralFeatures().get(8);
	}

	public EClass getXaConnection() {
		return xaConnectionEClass;
	}

	public EAttribute getXaConnection_DataSourceClass() {
		return (EAttribute)xaConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getXaConnection_LoginTimeout() {
		return (EAttribute)xaConnectionEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getconnectionIdleTOType() {
		return connectionIdleTOTypeEEnum;
	}

	public JdbcFactory getJdbcFactory() {
		return (JdbcFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		jdbcDataSourceEClass = createEClass(0);
		createEReference(jdbcDataSourceEClass, 1);
		createEAttribute(jdbcDataSourceEClass, 2);
		createEAttribute(jdbcDataSourceEClass, 3);
		createEAttribute(jdbcDataSourceEClass, 4);
		createEReference(jdbcDataSourceEClass, 5);
		createEAttribute(jdbcDataSourceEClass, 6);
		createEReference(jdbcDataSourceEClass, 7);

		connectionEClass = createEClass(1);

		nonXaConnectionEClass = createEClass(2);
		createEAttribute(nonXaConnectionEClass, 1);
		createEAttribute(nonXaConnectionEClass, 2);
		createEAttribute(nonXaConnectionEClass, 3);
		createEAttribute(nonXaConnectionEClass, 4);
		createEAttribute(nonXaConnectionEClass, 5);
		createEAttribute(nonXaConnectionEClass, 6);
		createEAttribute(nonXaConnectionEClass, 7);
		createEAttribute(nonXaConnectionEClass, 8);
		createEAttribute(nonXaConnectionEClass, 9);

		xaConnectionEClass = createEClass(3);
		createEAttribute(xaConnectionEClass, 1);
		createEAttribute(xaConnectionEClass, 2);

		// Create enums
		connectionIdleTOTypeEEnum = createEEnum(4);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("jdbc");
		setNsPrefix("jdbc");
		setNsURI("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		ComponentjarPackage theComponentjarPackage = (ComponentjarPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/model/componentjar");

		// Add supertypes to classes
		jdbcDataSourceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		connectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		nonXaConnectionEClass.getESuperTypes().add(this.getConnection());
		xaConnectionEClass.getESuperTypes().add(this.getConnection());

		// Initialize classes and features; add operations and parameters
		initEClass(jdbcDataSourceEClass, JdbcDataSource.class, "JdbcDataSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getJdbcDataSource_ConnectionConfig(), this.getConnection(), null, "connectionConfig", null, 1, 1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcDataSource_MaxConnections(), ecorePackage.getEInt(), "maxConnections", "10", 1, 1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcDataSource_Username(), ecorePackage.getEString(), "username", null, 1, 1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcDataSource_Password(), ecorePackage.getEString(), "password", null, 1, 1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJdbcDataSource_ConnectionProperties(), theComponentjarPackage.getStringToStringMapEntry(), null, "connectionProperties", null, 0, -1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJdbcDataSource_TypeMapping(), ecorePackage.getEString(), "typeMapping", null, 0, 1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJdbcDataSource_HostTypeProperties(), theComponentjarPackage.getStringToStringMapEntry(), null, "hostTypeProperties", null, 0, -1, JdbcDataSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionEClass, Connection.class, "Connection", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(nonXaConnectionEClass, NonXaConnection.class, "NonXaConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNonXaConnection_JdbcDriver(), ecorePackage.getEString(), "jdbcDriver", null, 1, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_LoginTimeout(), ecorePackage.getEInt(), "loginTimeout", "30", 1, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_Transactional(), ecorePackage.getEBoolean(), "transactional", "false", 1, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_DbURL(), ecorePackage.getEString(), "dbURL", null, 1, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_JarFile(), ecorePackage.getEString(), "jarFile", null, 0, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_GenericJDBCDriver(), ecorePackage.getEString(), "genericJDBCDriver", null, 0, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_ConnectionIdleTimeout(), ecorePackage.getEString(), "connectionIdleTimeout", "300", 0, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNonXaConnection_ConnectionIdleTimeoutType(), this.getconnectionIdleTOType(), "connectionIdleTimeoutType", "Seconds", 0, 1, NonXaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xaConnectionEClass, XaConnection.class, "XaConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXaConnection_DataSourceClass(), ecorePackage.getEString(), "dataSourceClass", null, 1, 1, XaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXaConnection_LoginTimeout(), ecorePackage.getEInt(), "loginTimeout", "30000", 0, 1, XaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(connectionIdleTOTypeEEnum, connectionIdleTOType.class, "connectionIdleTOType");
		addEEnumLiteral(connectionIdleTOTypeEEnum, connectionIdleTOType.TIMEOUT_IN_SECONDS);
		addEEnumLiteral(connectionIdleTOTypeEEnum, connectionIdleTOType.TIMEOUT_IN_MINUTES);
		addEEnumLiteral(connectionIdleTOTypeEEnum, connectionIdleTOType.TIMEOUT_IN_HOURS);

		// Create resource
		createResource("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// http://tns.tibco.com/bw/annotations/semantictype/password
		createPasswordAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		addAnnotation
		  (jdbcDataSourceEClass, 
		   source, 
		   new String[] {
			 "runtime.id", "bw.resource.jdbc"
		   });		
		addAnnotation
		  (getJdbcDataSource_ConnectionConfig(), 
		   source, 
		   new String[] {
			 "inlinereference", "true"
		   });		
		addAnnotation
		  (getJdbcDataSource_Username(), 
		   source, 
		   new String[] {
			 "propertyname", "userName"
		   });		
		addAnnotation
		  (nonXaConnectionEClass, 
		   source, 
		   new String[] {

		   });		
		addAnnotation
		  (xaConnectionEClass, 
		   source, 
		   new String[] {

		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation
		  (getJdbcDataSource_Password(), 
		   source, 
		   new String[] {

		   });
	}

} //JdbcPackageImpl
