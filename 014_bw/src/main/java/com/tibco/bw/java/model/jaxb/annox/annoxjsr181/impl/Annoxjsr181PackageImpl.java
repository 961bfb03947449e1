package com.tibco.bw.java.model.jaxb.annox.annoxjsr181.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Factory;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package;
import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.WebMethod;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class Annoxjsr181PackageImpl extends EPackageImpl implements Annoxjsr181Package {
	private EClass webMethodEClass = null;

	private Annoxjsr181PackageImpl() {
		super(eNS_URI, Annoxjsr181Factory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the <b>Package</b> for this model.
	 * @generated
	 */
	public static Annoxjsr181Package init() {
		if (isInited) return (Annoxjsr181Package)EPackage.Registry.INSTANCE.getEPackage(Annoxjsr181Package.eNS_URI);

		Annoxjsr181PackageImpl theAnnoxjsr181Package = (Annoxjsr181PackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof Annoxjsr181PackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new Annoxjsr181PackageImpl());

		isInited = true;

		theAnnoxjsr181Package.createPackageContents();
		theAnnoxjsr181Package.initializePackageContents();
		theAnnoxjsr181Package.freeze();

		EPackage.Registry.INSTANCE.put(Annoxjsr181Package.eNS_URI, theAnnoxjsr181Package);
		return theAnnoxjsr181Package;
	}

	public EClass getWebMethod() {
		return webMethodEClass;
	}

	public EAttribute getWebMethod_OperationName() {
		return (EAttribute)webMethodEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebMethod_Action() {
		return (EAttribute)webMethodEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWebMethod_Exclude() {
		return (EAttribute)webMethodEClass.getEStructuralFeatures().get(2);
	}

	public Annoxjsr181Factory getAnnoxjsr181Factory() {
		return (Annoxjsr181Factory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		webMethodEClass = createEClass(0);
		createEAttribute(webMethodEClass, 0);
		createEAttribute(webMethodEClass, 1);
		createEAttribute(webMethodEClass, 2);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(webMethodEClass, WebMethod.class, "WebMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWebMethod_OperationName(), ecorePackage.getEString(), "operationName", null, 0, 1, WebMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebMethod_Action(), ecorePackage.getEString(), "action", null, 0, 1, WebMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebMethod_Exclude(), ecorePackage.getEBoolean(), "exclude", null, 0, 1, WebMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		createResource(eNS_URI);

		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(webMethodEClass, source, new String[] {"name", "WebMethod", "kind", "empty"});
		addAnnotation(getWebMethod_OperationName(), source, new String[] {"kind", "attribute", "name", "operationName"});
		addAnnotation(getWebMethod_Action(), source, new String[] {"kind", "attribute", "name", "action"});
		addAnnotation(getWebMethod_Exclude(), source, new String[] {"kind", "attribute", "name", "exclude"});
	}

} //Annoxjsr181PackageImpl
