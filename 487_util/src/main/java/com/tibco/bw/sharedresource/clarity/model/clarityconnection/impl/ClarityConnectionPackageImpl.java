package com.tibco.bw.sharedresource.clarity.model.clarityconnection.impl;

import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnection;
import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionFactory;
import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class ClarityConnectionPackageImpl extends EPackageImpl implements ClarityConnectionPackage {
	private EClass clarityConnectionEClass = null;

	private ClarityConnectionPackageImpl() {
		super(eNS_URI, ClarityConnectionFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static ClarityConnectionPackage init() {
		if (isInited) return (ClarityConnectionPackage)EPackage.Registry.INSTANCE.getEPackage(ClarityConnectionPackage.eNS_URI);

		Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		ClarityConnectionPackageImpl theClarityConnectionPackage = registeredPackage instanceof ClarityConnectionPackageImpl ? (ClarityConnectionPackageImpl)registeredPackage : new ClarityConnectionPackageImpl();

		isInited = true;

		SvarmodelPackage.eINSTANCE.eClass();

		theClarityConnectionPackage.createPackageContents();
		theClarityConnectionPackage.initializePackageContents();
		theClarityConnectionPackage.freeze();

		EPackage.Registry.INSTANCE.put(ClarityConnectionPackage.eNS_URI, theClarityConnectionPackage);
		return theClarityConnectionPackage;
	}

	public EClass getClarityConnection() {
		return clarityConnectionEClass;
	}

	public ClarityConnectionFactory getClarityConnectionFactory() {
		return (ClarityConnectionFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		clarityConnectionEClass = createEClass(CLARITY_CONNECTION);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		clarityConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		initEClass(clarityConnectionEClass, ClarityConnection.class, "ClarityConnection", false, false, true);

		createResource(eNS_URI);
	}

} //ClarityConnectionPackageImpl
