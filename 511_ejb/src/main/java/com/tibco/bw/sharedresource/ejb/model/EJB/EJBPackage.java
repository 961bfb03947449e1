package com.tibco.bw.sharedresource.ejb.model.EJB;

import com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBFactory
 * @generated
 */
public interface EJBPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "EJB";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/shareresource/ejb";

	/**
	 * The package JNDI namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI_JNDI = "http://xsd.tns.tibco.com/bw/models/sharedresource/jms";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "ejb";

	/**
	 * The package JNDI namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX_JNDI = "jms";

	/**
	 * The type QName of the referenced JNDI connection configuration. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	QName JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI_JNDI, "JNDIConnection", eNS_PREFIX_JNDI);

	/**
	 * The property key to store JNDI configuration name.
	 */
	String JNDI_CONNECTION_JNDI_NAME_KEY = "jndiConnectionJNDIName";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	EJBPackage eINSTANCE = EJBPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBConnectionResourceImpl <em>Connection Resource</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBConnectionResourceImpl
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBPackageImpl#getEJBConnectionResource()
	 * @generated
	 */
	int EJB_CONNECTION_RESOURCE = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Initial Context Factory</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__INITIAL_CONTEXT_FACTORY = 1;

	/**
	 * The feature id for the '<em><b>Provider URL</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__PROVIDER_URL = 2;

	/**
	 * The feature id for the '<em><b>User Credentials</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__USER_CREDENTIALS = 3;

	/**
	 * The feature id for the '<em><b>Properties</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__PROPERTIES = 4;

	/**
	 * The feature id for the '<em><b>Property Configuration</b></em>' containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__PROPERTY_CONFIGURATION = 5;

	/**
	 * The feature id for the '<em><b>Context Factory</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY = 6;

	/**
	 * The feature id for the '<em><b>Contexturl</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__CONTEXTURL = 7;

	/**
	 * The feature id for the '<em><b>Username</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__USERNAME = 8;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__PASSWORD = 9;

	/**
	 * The feature id for the '<em><b>Max Connection</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__MAX_CONNECTION = 10;

	/**
	 * The feature id for the '<em><b>Conn Retries</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__CONN_RETRIES = 11;

	/**
	 * The feature id for the '<em><b>Retry Interval</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__RETRY_INTERVAL = 12;

	/**
	 * The feature id for the '<em><b>Use JNDI</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__USE_JNDI = 13;

	/**
	 * The feature id for the '<em><b>Test Connection</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE__TEST_CONNECTION = 14;

	/**
	 * The number of structural features of the '<em>Connection Resource</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_CONNECTION_RESOURCE_FEATURE_COUNT = 15;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource <em>Connection Resource</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Resource</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource
	 * @generated
	 */
	EClass getEJBConnectionResource();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getContextFactory
	 * <em>Context Factory</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Context Factory</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getContextFactory()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_ContextFactory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getContexturl <em>Contexturl</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Contexturl</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getContexturl()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_Contexturl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getUsername <em>Username</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Username</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getUsername()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_Username();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getPassword <em>Password</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getPassword()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getMaxConnection <em>Max Connection</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Connection</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getMaxConnection()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_MaxConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getConnRetries <em>Conn Retries</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Conn Retries</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getConnRetries()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_ConnRetries();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getRetryInterval
	 * <em>Retry Interval</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Retry Interval</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getRetryInterval()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_RetryInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#isUseJNDI <em>Use JNDI</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use JNDI</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#isUseJNDI()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_UseJNDI();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getTestConnection
	 * <em>Test Connection</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Connection</em>'.
	 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource#getTestConnection()
	 * @see #getEJBConnectionResource()
	 * @generated
	 */
	EAttribute getEJBConnectionResource_TestConnection();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	EJBFactory getEJBFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each operation of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBConnectionResourceImpl <em>Connection Resource</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBConnectionResourceImpl
		 * @see com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBPackageImpl#getEJBConnectionResource()
		 * @generated
		 */
		EClass EJB_CONNECTION_RESOURCE = eINSTANCE.getEJBConnectionResource();

		/**
		 * The meta object literal for the '<em><b>Context Factory</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY = eINSTANCE.getEJBConnectionResource_ContextFactory();

		/**
		 * The meta object literal for the '<em><b>Contexturl</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__CONTEXTURL = eINSTANCE.getEJBConnectionResource_Contexturl();

		/**
		 * The meta object literal for the '<em><b>Username</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__USERNAME = eINSTANCE.getEJBConnectionResource_Username();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__PASSWORD = eINSTANCE.getEJBConnectionResource_Password();

		/**
		 * The meta object literal for the '<em><b>Max Connection</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__MAX_CONNECTION = eINSTANCE.getEJBConnectionResource_MaxConnection();

		/**
		 * The meta object literal for the '<em><b>Conn Retries</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__CONN_RETRIES = eINSTANCE.getEJBConnectionResource_ConnRetries();

		/**
		 * The meta object literal for the '<em><b>Retry Interval</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__RETRY_INTERVAL = eINSTANCE.getEJBConnectionResource_RetryInterval();

		/**
		 * The meta object literal for the '<em><b>Use JNDI</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__USE_JNDI = eINSTANCE.getEJBConnectionResource_UseJNDI();

		/**
		 * The meta object literal for the '<em><b>Test Connection</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_CONNECTION_RESOURCE__TEST_CONNECTION = eINSTANCE.getEJBConnectionResource_TestConnection();

	}

} //EJBPackage
