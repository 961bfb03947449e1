package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.impl;

import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionFactory;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;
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
public class GooglecsconnectionPackageImpl extends EPackageImpl implements GooglecsconnectionPackage {
	private EClass googlecsConnectionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 *
	 * @see com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private GooglecsconnectionPackageImpl() {
		super(eNS_URI, GooglecsconnectionFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link GooglecsconnectionPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 *
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static GooglecsconnectionPackage init() {
		if (isInited) return (GooglecsconnectionPackage)EPackage.Registry.INSTANCE.getEPackage(GooglecsconnectionPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredGooglecsconnectionPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		GooglecsconnectionPackageImpl theGooglecsconnectionPackage = registeredGooglecsconnectionPackage instanceof GooglecsconnectionPackageImpl ? (GooglecsconnectionPackageImpl)registeredGooglecsconnectionPackage : new GooglecsconnectionPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theGooglecsconnectionPackage.createPackageContents();

		// Initialize created meta-data
		theGooglecsconnectionPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGooglecsconnectionPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(GooglecsconnectionPackage.eNS_URI, theGooglecsconnectionPackage);
		return theGooglecsconnectionPackage;
	}

	public EClass getGooglecsConnection() {
		return googlecsConnectionEClass;
	}

	public EAttribute getGooglecsConnection_ProjectID() {
		return (EAttribute)googlecsConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGooglecsConnection_Jsonfilepath() {
		return (EAttribute)googlecsConnectionEClass.getEStructuralFeatures().get(1);
	}

	public GooglecsconnectionFactory getGooglecsconnectionFactory() {
		return (GooglecsconnectionFactory)getEFactoryInstance();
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
		googlecsConnectionEClass = createEClass(GOOGLECS_CONNECTION);
		createEAttribute(googlecsConnectionEClass, GOOGLECS_CONNECTION__PROJECT_ID);
		createEAttribute(googlecsConnectionEClass, GOOGLECS_CONNECTION__JSONFILEPATH);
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
		googlecsConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(googlecsConnectionEClass, GooglecsConnection.class, "GooglecsConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGooglecsConnection_ProjectID(), ecorePackage.getEString(), "projectID", null, 0, 1, GooglecsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGooglecsConnection_Jsonfilepath(), ecorePackage.getEString(), "jsonfilepath", null, 0, 1, GooglecsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //GooglecsconnectionPackageImpl
