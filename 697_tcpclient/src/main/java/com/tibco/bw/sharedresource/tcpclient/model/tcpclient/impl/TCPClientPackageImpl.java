package com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 *
 * @generated
 */
public class TCPClientPackageImpl extends EPackageImpl implements TCPClientPackage {
	private EClass tcpClientConfigurationEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 *
	 * @see com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private TCPClientPackageImpl() {
		super(eNS_URI, TCPClientFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link TCPClientPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 *
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static TCPClientPackage init() {
		if (isInited) return (TCPClientPackage)EPackage.Registry.INSTANCE.getEPackage(TCPClientPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredTCPClientPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		TCPClientPackageImpl theTCPClientPackage = registeredTCPClientPackage instanceof TCPClientPackageImpl ? (TCPClientPackageImpl)registeredTCPClientPackage : new TCPClientPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theTCPClientPackage.createPackageContents();

		// Initialize created meta-data
		theTCPClientPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTCPClientPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(TCPClientPackage.eNS_URI, theTCPClientPackage);
		return theTCPClientPackage;
	}

	public EClass getTcpClientConfiguration() {
		return tcpClientConfigurationEClass;
	}

	public EAttribute getTcpClientConfiguration_Host() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTcpClientConfiguration_Port() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTcpClientConfiguration_SoTimeout() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTcpClientConfiguration_SoReuseAddress() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTcpClientConfiguration_SoReceiveBufferSize() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTcpClientConfiguration_ConnectionTimeout() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTcpClientConfiguration_TcpNoDelay() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getTcpClientConfiguration_SoLinger() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getTcpClientConfiguration_SoSendBufferSize() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getTcpClientConfiguration_StaleCheck() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getTcpClientConfiguration_LocalSocketAddress() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getTcpClientConfiguration_SoBufferSize() {
		return (EAttribute)tcpClientConfigurationEClass.getEStructuralFeatures().get(11);
	}

	public TCPClientFactory getTCPClientFactory() {
		return (TCPClientFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		tcpClientConfigurationEClass = createEClass(TCP_CLIENT_CONFIGURATION);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__HOST);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__PORT);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_TIMEOUT);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_LINGER);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__STALE_CHECK);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS);
		createEAttribute(tcpClientConfigurationEClass, TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// Add supertypes to classes
		tcpClientConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(tcpClientConfigurationEClass, TcpClientConfiguration.class, "TcpClientConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTcpClientConfiguration_Host(), ecorePackage.getEString(), "host", "localhost", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_Port(), ecorePackage.getEInt(), "port", "80", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoTimeout(), ecorePackage.getEInt(), "soTimeout", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoReuseAddress(), ecorePackage.getEBoolean(), "soReuseAddress", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoReceiveBufferSize(), ecorePackage.getEInt(), "soReceiveBufferSize", "-1", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_ConnectionTimeout(), ecorePackage.getELong(), "connectionTimeout", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_TcpNoDelay(), ecorePackage.getEBoolean(), "tcpNoDelay", "true", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoLinger(), ecorePackage.getEInt(), "soLinger", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoSendBufferSize(), ecorePackage.getEInt(), "soSendBufferSize", "-1", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_StaleCheck(), ecorePackage.getEBoolean(), "staleCheck", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_LocalSocketAddress(), ecorePackage.getEString(), "localSocketAddress", null, 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTcpClientConfiguration_SoBufferSize(), ecorePackage.getEInt(), "soBufferSize", "-1", 0, 1, TcpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //TCPClientPackageImpl
