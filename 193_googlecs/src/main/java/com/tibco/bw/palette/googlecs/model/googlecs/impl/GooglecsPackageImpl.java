package com.tibco.bw.palette.googlecs.model.googlecs.impl;

import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsFactory;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class GooglecsPackageImpl extends EPackageImpl implements GooglecsPackage {
	private EClass gcsObjectEClass = null;

	private EClass gcsPluginEClass = null;

	private EClass gcsBucketEClass = null;

	private EEnum crudOperationEEnum = null;

	private GooglecsPackageImpl() {
		// The namespace URI here must stay identical to the strings used in init() for registry
		// lookup and registration and in initializePackageContents().
		super("http://ns.tibco.com/bw/palette/googlecs", GooglecsFactory.eINSTANCE);
	}

	/**
	 * This flag ensures that this package is initialized only once.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * <p>Invocation of this method will not affect a package that has
	 * already been initialized.
	 */
	public static GooglecsPackage init() {
		// After the first call this only looks up the registry, so a package registered under
		// another object at that URI is what callers get back.
		if (isInited) return (GooglecsPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/googlecs");

		// Obtain or create and register package
		Object registeredGooglecsPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/googlecs");
		// Reuses an instance already in the registry so only one package object exists for this
		// namespace URI.
		GooglecsPackageImpl theGooglecsPackage = registeredGooglecsPackage instanceof GooglecsPackageImpl ? (GooglecsPackageImpl)registeredGooglecsPackage : new GooglecsPackageImpl();

		// Set before the contents are built, so a nested init() during creation returns early
		// instead of building a second package.
		isInited = true;

		// Create package meta-data objects
		theGooglecsPackage.createPackageContents();

		// Initialize created meta-data
		theGooglecsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGooglecsPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/googlecs", theGooglecsPackage);
		return theGooglecsPackage;
	}


	@Override
	public EClass getGCSObject() {
		return gcsObjectEClass;
	}

	@Override
	public EAttribute getGCSObject_UseProcessData() {
		// Indexes count only features declared on GCSObject itself, in the order of the
		// createEAttribute calls: 0 to 3 here are feature IDs 2 to 5.
		return (EAttribute)gcsObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getGCSObject_FolderPath() {
		return (EAttribute)gcsObjectEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getGCSObject_BatchRequest() {
		return (EAttribute)gcsObjectEClass.getEStructuralFeatures().get(2);
	}



	@Override
	public EAttribute getGCSObject_UploadType() {
		return (EAttribute)gcsObjectEClass.getEStructuralFeatures().get(3);
	}

	
	@Override
	public EClass getGCSPlugin() {
		return gcsPluginEClass;
	}

	@Override
	public EAttribute getGCSPlugin_GooglecsConnection() {
		// GCSPlugin declares its own features, so list index and feature ID agree here: 0 and 1.
		return (EAttribute)gcsPluginEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getGCSPlugin_Operation() {
		return (EAttribute)gcsPluginEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getGCSBucket() {
		return gcsBucketEClass;
	}

	@Override
	public EEnum getCRUDOperation() {
		return crudOperationEEnum;
	}

	@Override
	public GooglecsFactory getGooglecsFactory() {
		return (GooglecsFactory)getEFactoryInstance();
	}

	/**
	 * This flag ensures that this package's content is created only once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the nonintrinsic meta-data objects for this package.
	 */
	public void createPackageContents() {
		// Guard so repeated calls do not add duplicate classifiers and features.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		// GCSObject feature IDs start after the two inherited GCSPlugin features
		gcsObjectEClass = createEClass(0);
		createEAttribute(gcsObjectEClass, 2);
		createEAttribute(gcsObjectEClass, 3);
		createEAttribute(gcsObjectEClass, 4);
		createEAttribute(gcsObjectEClass, 5);		
		
		gcsPluginEClass = createEClass(1);
		createEAttribute(gcsPluginEClass, 0);
		createEAttribute(gcsPluginEClass, 1);

		gcsBucketEClass = createEClass(2);

		// Create enums
		crudOperationEEnum = createEEnum(3);
	}

	/**
	 * This flag ensures that this package's content is initialized only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Set first so a second call returns at once rather than adding supertypes, features and
		// literals twice.
		isInitialized = true;

		// Initialize package
		setName("googlecs");
		setNsPrefix("googlecs");
		setNsURI("http://ns.tibco.com/bw/palette/googlecs");

		// Add subtypes
		gcsObjectEClass.getESuperTypes().add(this.getGCSPlugin());
		gcsBucketEClass.getESuperTypes().add(this.getGCSPlugin());

		// Initialize classes and features; add operations and parameters
		initEClass(gcsObjectEClass, GCSObject.class, "GCSObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0..1 with a null default make each attribute optional and single-valued.
		initEAttribute(getGCSObject_UseProcessData(), ecorePackage.getEBoolean(), "useProcessData", null, 0, 1, GCSObject.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGCSObject_FolderPath(), ecorePackage.getEString(), "folderPath", null, 0, 1, GCSObject.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGCSObject_BatchRequest(), ecorePackage.getEBoolean(), "batchRequest", null, 0, 1, GCSObject.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGCSObject_UploadType(), ecorePackage.getEString(), "uploadType", null, 0, 1, GCSObject.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
		
		
		initEClass(gcsPluginEClass, GCSPlugin.class, "GCSPlugin", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGCSPlugin_GooglecsConnection(), ecorePackage.getEString(), "googlecsConnection", null, 0, 1, GCSPlugin.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type is the CRUDOperation enum, which exists because createPackageContents() runs
		// before this method.
		initEAttribute(getGCSPlugin_Operation(), this.getCRUDOperation(), "operation", null, 0, 1, GCSPlugin.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(gcsBucketEClass, GCSBucket.class, "GCSBucket", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(crudOperationEEnum, CRUDOperation.class, "CRUDOperation");
		// Literals are added in this order, which fixes their order in the enum's literal list.
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.READ);
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.UPSERT);
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.DELETE);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/googlecs");
	}

}
