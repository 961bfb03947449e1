/*
 * Builds and registers the metadata for the TCP connection model. init creates or reuses the
 * package object and makes sure the substitution-variable package is ready. It then calls
 * createPackageContents to make the class and its two attributes, initializePackageContents to
 * name them and set types, supertype and bounds, and freeze, before putting the package in the
 * global registry. Flags make each content method run only once.
 */
package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.impl;

import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionFactory;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TcpconnectionPackageImpl extends EPackageImpl implements TcpconnectionPackage {
	private EClass tcpConnectionEClass = null;

	private TcpconnectionPackageImpl() {
		// The constructor asks for the factory singleton, so the factory is set up while the
		// package is being created.
		super(eNS_URI, TcpconnectionFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static TcpconnectionPackage init() {
		if (isInited) return (TcpconnectionPackage)EPackage.Registry.INSTANCE.getEPackage(TcpconnectionPackage.eNS_URI);

		Object registeredTcpconnectionPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		TcpconnectionPackageImpl theTcpconnectionPackage = registeredTcpconnectionPackage instanceof TcpconnectionPackageImpl ? (TcpconnectionPackageImpl)registeredTcpconnectionPackage : new TcpconnectionPackageImpl();

		// This is set before the contents are built, so a call made during the build takes the
		// early return instead of building again.
		isInited = true;

		// Initialize the package that this one depends on
		SvarmodelPackage.eINSTANCE.eClass();

		// Creation must come first, because initialization reads the attributes back by position.
		theTcpconnectionPackage.createPackageContents();
		theTcpconnectionPackage.initializePackageContents();
		theTcpconnectionPackage.freeze();

		EPackage.Registry.INSTANCE.put(TcpconnectionPackage.eNS_URI, theTcpconnectionPackage);
		return theTcpconnectionPackage;
	}

	public EClass getTCPConnection() {
		return tcpConnectionEClass;
	}

	public EAttribute getTCPConnection_Host() {
		// Host is position 0 in the class's own feature list, but its feature ID is 1 because the
		// inherited substitution-bindings feature comes first.
		return (EAttribute)tcpConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTCPConnection_Port() {
		return (EAttribute)tcpConnectionEClass.getEStructuralFeatures().get(1);
	}

	public TcpconnectionFactory getTcpconnectionFactory() {
		return (TcpconnectionFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		tcpConnectionEClass = createEClass(TCP_CONNECTION);
		createEAttribute(tcpConnectionEClass, TCP_CONNECTION__HOST);
		createEAttribute(tcpConnectionEClass, TCP_CONNECTION__PORT);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The eClass call in init has already filled this registry entry.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		tcpConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		initEClass(tcpConnectionEClass, TCPConnection.class, "TCPConnection", false, false, true);
		// Both attributes are optional and single-valued (bounds 0 to 1) with no default literal.
		// The flags mark them changeable, unique and ordered, and not transient, volatile,
		// unsettable, ID or derived.
		initEAttribute(getTCPConnection_Host(), ecorePackage.getEString(), "host", null, 0, 1, TCPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getTCPConnection_Port(), ecorePackage.getEInt(), "port", null, 0, 1, TCPConnection.class, false, false, true, false, false, true, false, true);

		createResource(eNS_URI);
	}

} //TcpconnectionPackageImpl
