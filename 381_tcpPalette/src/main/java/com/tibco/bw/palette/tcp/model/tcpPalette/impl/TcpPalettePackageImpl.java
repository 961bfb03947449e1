package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * 
 * @generated
 */
public class TcpPalettePackageImpl extends EPackageImpl implements TcpPalettePackage {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass readTCPDataEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass writeTCPDataEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpReceiverEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass waitforTCPRequestEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpOpenConnectionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpCloseConnectionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpDataEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpConnectionPropsEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private EClass tcpEventSourceEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private TcpPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/tcp", TcpPaletteFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init()} has already run.
	 * 
	 * @see #init()
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc --> This method is used to initialize
	 * {@link TcpPalettePackage#eINSTANCE} when that field is accessed. Clients
	 * should not invoke it directly. Instead, they should simply access that
	 * field to obtain the package. <!-- end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static TcpPalettePackage init() {
		if (isInited) return (TcpPalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/tcp");

		// Obtain or create and register package
		TcpPalettePackageImpl theTcpPalettePackage = (TcpPalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/tcp") instanceof TcpPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/tcp") : new TcpPalettePackageImpl());

		isInited = true;

		// Create package meta-data objects
		theTcpPalettePackage.createPackageContents();

		// Initialize created meta-data
		theTcpPalettePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTcpPalettePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/tcp", theTcpPalettePackage);
		return theTcpPalettePackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getReadTCPData() {
		return readTCPDataEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getReadTCPData_BytesToRead() {
		return (EAttribute)readTCPDataEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getReadTCPData_Timeout() {
		return (EAttribute)readTCPDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getWriteTCPData() {
		return writeTCPDataEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPReceiver() {
		return tcpReceiverEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPReceiver_SequencingKey() {
		return (EAttribute)tcpReceiverEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPReceiver_CustomId() {
		return (EAttribute)tcpReceiverEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getWaitforTCPRequest() {
		return waitforTCPRequestEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getWaitforTCPRequest_CandidateEventKey() {
		return (EAttribute)waitforTCPRequestEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getWaitforTCPRequest_EventTimeout() {
		return (EAttribute)waitforTCPRequestEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPOpenConnection() {
		return tcpOpenConnectionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPOpenConnection_LocalHost() {
		return (EAttribute)tcpOpenConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPOpenConnection_TcpConnection() {
		return (EAttribute)tcpOpenConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPOpenConnection_Timeout() {
		return (EAttribute)tcpOpenConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPCloseConnection() {
		return tcpCloseConnectionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPData() {
		return tcpDataEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPData_Type() {
		return (EAttribute)tcpDataEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPData_Separator() {
		return (EAttribute)tcpDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPData_UserDefinedSeparator() {
		return (EAttribute)tcpDataEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPData_Encoding() {
		return (EAttribute)tcpDataEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPConnectionProps() {
		return tcpConnectionPropsEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPConnectionProps_Host() {
		return (EAttribute)tcpConnectionPropsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPConnectionProps_Port() {
		return (EAttribute)tcpConnectionPropsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPConnectionProps_EnableDNSLookup() {
		return (EAttribute)tcpConnectionPropsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPConnectionProps_KeepAlive() {
		return (EAttribute)tcpConnectionPropsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EAttribute getTCPConnectionProps_Security() {
		return (EAttribute)tcpConnectionPropsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getTCPEventSource() {
		return tcpEventSourceEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public TcpPaletteFactory getTcpPaletteFactory() {
		return (TcpPaletteFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features (feature IDs include inherited features)
		readTCPDataEClass = createEClass(0);
		createEAttribute(readTCPDataEClass, 4);
		createEAttribute(readTCPDataEClass, 5);

		writeTCPDataEClass = createEClass(1);

		tcpReceiverEClass = createEClass(2);
		createEAttribute(tcpReceiverEClass, 5);
		createEAttribute(tcpReceiverEClass, 6);

		waitforTCPRequestEClass = createEClass(3);
		createEAttribute(waitforTCPRequestEClass, 5);
		createEAttribute(waitforTCPRequestEClass, 6);

		tcpOpenConnectionEClass = createEClass(4);
		createEAttribute(tcpOpenConnectionEClass, 0);
		createEAttribute(tcpOpenConnectionEClass, 1);
		createEAttribute(tcpOpenConnectionEClass, 2);

		tcpCloseConnectionEClass = createEClass(5);

		tcpDataEClass = createEClass(6);
		createEAttribute(tcpDataEClass, 0);
		createEAttribute(tcpDataEClass, 1);
		createEAttribute(tcpDataEClass, 2);
		createEAttribute(tcpDataEClass, 3);

		tcpConnectionPropsEClass = createEClass(7);
		createEAttribute(tcpConnectionPropsEClass, 0);
		createEAttribute(tcpConnectionPropsEClass, 1);
		createEAttribute(tcpConnectionPropsEClass, 2);
		createEAttribute(tcpConnectionPropsEClass, 3);
		createEAttribute(tcpConnectionPropsEClass, 4);

		tcpEventSourceEClass = createEClass(8);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("tcpPalette");
		setNsPrefix("tcpPalette");
		setNsURI("http://ns.tibco.com/bw/palette/tcp");

		// Add supertypes to classes
		readTCPDataEClass.getESuperTypes().add(this.getTCPData());
		writeTCPDataEClass.getESuperTypes().add(this.getTCPData());
		tcpReceiverEClass.getESuperTypes().add(this.getTCPEventSource());
		waitforTCPRequestEClass.getESuperTypes().add(this.getTCPEventSource());
		tcpEventSourceEClass.getESuperTypes().add(this.getTCPConnectionProps());

		// Initialize classes and features; add operations and parameters
		initEClass(readTCPDataEClass, ReadTCPData.class, "ReadTCPData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadTCPData_BytesToRead(), ecorePackage.getEInt(), "bytesToRead", null, 0, 1, ReadTCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadTCPData_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, ReadTCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(writeTCPDataEClass, WriteTCPData.class, "WriteTCPData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(tcpReceiverEClass, TCPReceiver.class, "TCPReceiver", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTCPReceiver_SequencingKey(), ecorePackage.getEString(), "sequencingKey", null, 0, 1, TCPReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPReceiver_CustomId(), ecorePackage.getEString(), "customId", null, 0, 1, TCPReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(waitforTCPRequestEClass, WaitforTCPRequest.class, "WaitforTCPRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWaitforTCPRequest_CandidateEventKey(), ecorePackage.getEString(), "candidateEventKey", null, 0, 1, WaitforTCPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitforTCPRequest_EventTimeout(), ecorePackage.getEString(), "eventTimeout", null, 0, 1, WaitforTCPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tcpOpenConnectionEClass, TCPOpenConnection.class, "TCPOpenConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTCPOpenConnection_LocalHost(), ecorePackage.getEString(), "localHost", null, 0, 1, TCPOpenConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPOpenConnection_TcpConnection(), ecorePackage.getEString(), "tcpConnection", null, 0, 1, TCPOpenConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPOpenConnection_Timeout(), ecorePackage.getEInt(), "timeout", "0", 0, 1, TCPOpenConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tcpCloseConnectionEClass, TCPCloseConnection.class, "TCPCloseConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(tcpDataEClass, TCPData.class, "TCPData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTCPData_Type(), ecorePackage.getEString(), "type", null, 1, 1, TCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPData_Separator(), ecorePackage.getEString(), "separator", null, 0, 1, TCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPData_UserDefinedSeparator(), ecorePackage.getEString(), "userDefinedSeparator", null, 0, 1, TCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPData_Encoding(), ecorePackage.getEString(), "encoding", null, 0, 1, TCPData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tcpConnectionPropsEClass, TCPConnectionProps.class, "TCPConnectionProps", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTCPConnectionProps_Host(), ecorePackage.getEString(), "host", null, 0, 1, TCPConnectionProps.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPConnectionProps_Port(), ecorePackage.getEInt(), "port", null, 0, 1, TCPConnectionProps.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPConnectionProps_EnableDNSLookup(), ecorePackage.getEBoolean(), "enableDNSLookup", null, 0, 1, TCPConnectionProps.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPConnectionProps_KeepAlive(), ecorePackage.getEBoolean(), "keepAlive", null, 0, 1, TCPConnectionProps.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTCPConnectionProps_Security(), ecorePackage.getEString(), "Security", null, 0, 1, TCPConnectionProps.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tcpEventSourceEClass, TCPEventSource.class, "TCPEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/tcp");
	}

} //TcpPalettePackageImpl
