package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.impl;

import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FTPConnection;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionFactory;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class FtpconnectionPackageImpl extends EPackageImpl implements FtpconnectionPackage {
	private EClass fTPConnectionEClass = null;

	private FtpconnectionPackageImpl() {
		super(eNS_URI, FtpconnectionFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static FtpconnectionPackage init() {
		if (isInited) return (FtpconnectionPackage)EPackage.Registry.INSTANCE.getEPackage(FtpconnectionPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredFtpconnectionPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		FtpconnectionPackageImpl theFtpconnectionPackage = registeredFtpconnectionPackage instanceof FtpconnectionPackageImpl ? (FtpconnectionPackageImpl)registeredFtpconnectionPackage : new FtpconnectionPackageImpl();

		isInited = true;

		// Initialize the package that this one depends on
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theFtpconnectionPackage.createPackageContents();

		// Initialize created meta-data
		theFtpconnectionPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFtpconnectionPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(FtpconnectionPackage.eNS_URI, theFtpconnectionPackage);
		return theFtpconnectionPackage;
	}

	public EClass getFTPConnection() {
		return fTPConnectionEClass;
	}

	public EAttribute getFTPConnection_Host() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTPConnection_Port() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTPConnection_UserName() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTPConnection_Password() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTPConnection_UseSSL() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTPConnection_Mode() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFTPConnection_Timeout() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTPConnection_RemoteFileNameEncoding() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFTPConnection_Firewall() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFTPConnection_ProxyHost() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFTPConnection_ProxyPort() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFTPConnection_ProxyUserName() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFTPConnection_ProxyPassword() {
		return (EAttribute)fTPConnectionEClass.getEStructuralFeatures().get(12);
	}

	public FtpconnectionFactory getFtpconnectionFactory() {
		return (FtpconnectionFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		fTPConnectionEClass = createEClass(FTP_CONNECTION);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__HOST);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PORT);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__USER_NAME);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PASSWORD);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__USE_SSL);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__MODE);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__TIMEOUT);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__FIREWALL);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PROXY_HOST);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PROXY_PORT);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PROXY_USER_NAME);
		createEAttribute(fTPConnectionEClass, FTP_CONNECTION__PROXY_PASSWORD);

	}

	private boolean isInitialized = false;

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
		fTPConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(fTPConnectionEClass, FTPConnection.class, "FTPConnection", false, false, true);
		initEAttribute(getFTPConnection_Host(), ecorePackage.getEString(), "host", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_Port(), ecorePackage.getEInt(), "port", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_UseSSL(), ecorePackage.getEBoolean(), "useSSL", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_Mode(), ecorePackage.getEString(), "mode", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_RemoteFileNameEncoding(), ecorePackage.getEString(), "remoteFileNameEncoding", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_Firewall(), ecorePackage.getEBoolean(), "firewall", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_ProxyHost(), ecorePackage.getEString(), "proxyHost", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_ProxyPort(), ecorePackage.getEInt(), "proxyPort", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_ProxyUserName(), ecorePackage.getEString(), "proxyUserName", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFTPConnection_ProxyPassword(), ecorePackage.getEString(), "proxyPassword", null, 0, 1, FTPConnection.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		createAnnotations();
	}

	protected void createAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(fTPConnectionEClass, source, new String[] {});
	}

} //FtpconnectionPackageImpl
