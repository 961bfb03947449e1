package com.tibco.bw.sharedresource.as400.model.as400.impl;

import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Factory;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class As400PackageImpl extends EPackageImpl implements As400Package {
	private EClass aS400ConnectEClass = null;

	private As400PackageImpl() {
		super(eNS_URI, As400Factory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static As400Package init() {
		if (isInited) return (As400Package)EPackage.Registry.INSTANCE.getEPackage(As400Package.eNS_URI);

		// Obtain or create and register package
		Object registeredAs400Package = EPackage.Registry.INSTANCE.get(eNS_URI);
		As400PackageImpl theAs400Package = registeredAs400Package instanceof As400PackageImpl ? (As400PackageImpl)registeredAs400Package : new As400PackageImpl();

		isInited = true;

		// Initialize the package that this one depends on
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAs400Package.createPackageContents();

		// Initialize created meta-data
		theAs400Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAs400Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(As400Package.eNS_URI, theAs400Package);
		return theAs400Package;
	}

	public EClass getAS400Connect() {
		return aS400ConnectEClass;
	}

	public EAttribute getAS400Connect_ServerName() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAS400Connect_User() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAS400Connect_Password() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAS400Connect_UseSSL() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAS400Connect_CaFilename() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAS400Connect_PasswordForCA() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getAS400Connect_WorkLibrary() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getAS400Connect_LibraryList() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getAS400Connect_GenUtilPrag() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getAS400Connect_TestButton() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getAS400Connect_Ccsid() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getAS400Connect_MaxCons() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getAS400Connect_MaxConAge() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getAS400Connect_MaxConUnused() {
		return (EAttribute)aS400ConnectEClass.getEStructuralFeatures().get(13);
	}

	public As400Factory getAs400Factory() {
		return (As400Factory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		aS400ConnectEClass = createEClass(AS400_CONNECT);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__SERVER_NAME);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__USER);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__PASSWORD);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__USE_SSL);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__CA_FILENAME);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__PASSWORD_FOR_CA);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__WORK_LIBRARY);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__LIBRARY_LIST);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__GEN_UTIL_PRAG);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__TEST_BUTTON);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__CCSID);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__MAX_CONS);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__MAX_CON_AGE);
		createEAttribute(aS400ConnectEClass, AS400_CONNECT__MAX_CON_UNUSED);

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
		aS400ConnectEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(aS400ConnectEClass, AS400Connect.class, "AS400Connect", false, false, true);
		initEAttribute(getAS400Connect_ServerName(), ecorePackage.getEString(), "serverName", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_User(), ecorePackage.getEString(), "user", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_Password(), ecorePackage.getEString(), "password", "", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_UseSSL(), ecorePackage.getEBoolean(), "useSSL", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_CaFilename(), ecorePackage.getEString(), "caFilename", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_PasswordForCA(), ecorePackage.getEString(), "passwordForCA", "", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_WorkLibrary(), ecorePackage.getEString(), "workLibrary", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_LibraryList(), ecorePackage.getEString(), "libraryList", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_GenUtilPrag(), ecorePackage.getEBoolean(), "genUtilPrag", null, 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_TestButton(), ecorePackage.getEString(), "testButton", "", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_Ccsid(), ecorePackage.getEString(), "ccsid", "037", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_MaxCons(), ecorePackage.getEInt(), "maxCons", "30", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_MaxConAge(), ecorePackage.getEInt(), "maxConAge", "600", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAS400Connect_MaxConUnused(), ecorePackage.getEInt(), "maxConUnused", "20", 0, 1, AS400Connect.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		createAnnotations();
	}

	protected void createAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(aS400ConnectEClass, source, new String[] {});
	}

} //As400PackageImpl
