/*
 * Builds, once per process, the Ecore metadata for the S4Connection model: one class extending
 * SubstitutableObject with nine optional single-valued attributes, eight strings plus the int
 * threadNum. init() picks or makes the package object and forces the svarmodel package to load. It
 * then runs createPackageContents() and initializePackageContents() in that order, freezes the
 * result and registers it under its namespace URI. The attribute accessors read the class's own
 * feature list by position, so they depend on the creation order in createPackageContents().
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class S4hanaconnectionPackageImpl extends EPackageImpl implements
		S4hanaconnectionPackage {

	/**
	 * Private, so instances come only from init(); the super call binds the namespace URI and the
	 * factory singleton to the package.
	 */
	private S4hanaconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", S4hanaconnectionFactory.eINSTANCE);
	}
	
	/**
	 * Static guard shared by all callers; it is set before the contents are built, so a nested
	 * init() returns the registry entry instead of building a second copy.
	 */
	private static boolean isInited = false;

	public static S4hanaconnectionPackage init() {
		if (isInited) return (S4hanaconnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

		// Reuses an object already registered under the URI if it is of this class, otherwise
		// constructs a new one.
		S4hanaconnectionPackageImpl theS4hanaconnectionPackage = (S4hanaconnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/s4hanaconnection") instanceof S4hanaconnectionPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/s4hanaconnection") : new S4hanaconnectionPackageImpl());

		isInited = true;

		// Forces the svarmodel package to initialize and register itself;
		// initializePackageContents() later fetches it from the registry by URI and would get null
		// without this step.
		SvarmodelPackage.eINSTANCE.eClass();

		theS4hanaconnectionPackage.createPackageContents();

		theS4hanaconnectionPackage.initializePackageContents();

		theS4hanaconnectionPackage.freeze();


		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", theS4hanaconnectionPackage);
		return theS4hanaconnectionPackage;
	}

	/**
	 * Null until createPackageContents() runs, so getS4Connection() returns null and the attribute
	 * accessors throw NullPointerException if called earlier.
	 */
	private EClass s4ConnectionClass = null;

	@Override
	public EClass getS4Connection() {
		return s4ConnectionClass;
	}

	@Override
	public EAttribute getS4Connection_HubUrl() {
		// Positions index only the class's own features, in creation order: index 0 is the
		// attribute created with id 1, and index 8 (threadNum) is id 9.
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getS4Connection_HubUserName() {
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(1);
	}

	@Override 
	public EAttribute getS4Connection_HubPassword() {
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getS4Connection_TenantUrl(){
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(3);
	}
	
	@Override
	public EAttribute getS4Connection_TenantUserName() {
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(4);	
	}
	
	@Override
	public EAttribute getS4Connection_TenantPassword(){
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(5);
	}
	@Override
	public EAttribute getS4Connection_TenantType(){
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(6);
	}
	@Override
	public EAttribute getS4Connection_AuthType(){
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(7);
	}
	@Override
	public EAttribute getS4Connection_ThreadNum(){
		return (EAttribute)s4ConnectionClass.getEStructuralFeatures().get(8);
	}
	@Override
	public S4hanaconnectionFactory getS4hanaconnectionFactory() {
		return (S4hanaconnectionFactory)getEFactoryInstance();
	}

	/**
	 * Flag to determine if this Ecore package has been created.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		// Returning early keeps a repeat call from creating a second class and nine more
		// attributes.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// attribute ids start at 1, after the inherited feature of SubstitutableObject
		s4ConnectionClass = createEClass(0);
		// Classifier ID 0 above matches case 0 in S4hanaconnectionSwitch. Each call appends one
		// attribute, so reordering or inserting here changes which attribute each accessor
		// returns.
		createEAttribute(s4ConnectionClass, 1);
		createEAttribute(s4ConnectionClass, 2);
		createEAttribute(s4ConnectionClass, 3);
		createEAttribute(s4ConnectionClass, 4);
		createEAttribute(s4ConnectionClass, 5);
		createEAttribute(s4ConnectionClass, 6);
		createEAttribute(s4ConnectionClass, 7);
		createEAttribute(s4ConnectionClass, 8);
		createEAttribute(s4ConnectionClass, 9);
	}

	/**
	 * Flag to determine if this Ecore package has been initialized.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		// Must run after createPackageContents(), because the calls below reach the attributes
		// through the index-based accessors.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		setName("s4hanaconnection");
		setNsPrefix("s4hanaconnection");
		setNsURI("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Makes SubstitutableObject the Ecore supertype, so reflective code sees its inherited
		// features alongside the nine declared below.
		s4ConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		initEClass(s4ConnectionClass, S4Connection.class, "S4Connection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All nine attributes share the same flags: bounds 0 to 1, no default, stored, changeable
		// and not unsettable. Only threadNum differs, typed EInt instead of EString.
		initEAttribute(getS4Connection_HubUrl(), ecorePackage.getEString(), "hubUrl", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_HubUserName(), ecorePackage.getEString(), "hubUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_HubPassword(), ecorePackage.getEString(), "hubPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_TenantUrl(), ecorePackage.getEString(), "tenantUrl", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_TenantUserName(), ecorePackage.getEString(), "tenantUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_TenantPassword(), ecorePackage.getEString(), "tenantPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_TenantType(), ecorePackage.getEString(), "tenantType", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_AuthType(), ecorePackage.getEString(), "authType", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getS4Connection_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Attaches this annotation source to the class with no detail entries, so only the source
		// key is recorded.
		addAnnotation(s4ConnectionClass, "http://tns.tibco.com/bw/annotations/configuration", new String[0]);
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		// Same for the cbsharedresourceconfig source: an empty details array, no key-value pairs.
		addAnnotation
		  (s4ConnectionClass, 
		   "cbsharedresourceconfig", 
		   new String[] {
		   });

	}

} //S4hanaconnectionPackageImpl
