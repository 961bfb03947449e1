package com.tibco.bw.palette.amazoncs.model.amazoncs.impl;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AmazoncsPackageImpl extends EPackageImpl implements AmazoncsPackage {
	private EClass baseEClass = null;

	private EClass awsEClass = null;

	/**
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage#eNS_URI
	 * @see #init()
	 */
	private AmazoncsPackageImpl() {
		super(eNS_URI, AmazoncsFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the
	 * <b>Package</b> for this model.
	 * <p>
	 * This method is used to initialize
	 * {@link AmazoncsPackage#eINSTANCE} when
	 * that field is accessed. Clients should not invoke it directly. Instead,
	 * they should simply access that field to obtain the package.
	 * 
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AmazoncsPackage init() {
		// Later calls return whatever the registry holds for the namespace, not a freshly built
		// package.
		if (isInited) return (AmazoncsPackage) EPackage.Registry.INSTANCE.getEPackage(AmazoncsPackage.eNS_URI);

		// Obtain or create and register package
		AmazoncsPackageImpl theAmazoncsPackage = (AmazoncsPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof AmazoncsPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new AmazoncsPackageImpl());

		// Set before the contents are built, so a nested call made while building does not build a
		// second time.
		isInited = true;

		// Create package meta-data objects
		theAmazoncsPackage.createPackageContents();

		// Initialize created meta-data
		theAmazoncsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmazoncsPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(AmazoncsPackage.eNS_URI, theAmazoncsPackage);
		return theAmazoncsPackage;
	}

	@Override
	public EClass getBase() {
		return baseEClass;
	}

	@Override
	public EAttribute getBase_ServiceName() {
		// The index must match the creation order in createPackageContents. Service name is 0 and
		// configuration is 1.
		return (EAttribute) baseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBase_AmazonCSConfiguration() {
		return (EAttribute) baseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAWS() {
		return awsEClass;
	}

	@Override
	public EAttribute getAWS_OutputType() {
		// The AWS EClass's own feature list holds only outputType, so index 0. Inherited features
		// are not part of this list.
		return (EAttribute) awsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public AmazoncsFactory getAmazoncsFactory() {
		return (AmazoncsFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded
	 * to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The guard keeps a repeated call from creating duplicate classes and attributes.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		baseEClass = createEClass(BASE);
		// This creation order fixes the list indexes used by the getters, and the ids must line up
		// with the constants in AmazoncsPackage. Reordering breaks both.
		createEAttribute(baseEClass, BASE__SERVICE_NAME);
		createEAttribute(baseEClass, BASE__AMAZON_CS_CONFIGURATION);

		awsEClass = createEClass(AWS);
		createEAttribute(awsEClass, AWS__OUTPUT_TYPE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The guard keeps supertypes and annotations from being added twice on a repeated call.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		awsEClass.getESuperTypes().add(this.getBase());

		// Initialize classes and features
		initEClass(baseEClass, Base.class, "Base", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBase_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, Base.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default "" must match AMAZON_CS_CONFIGURATION_EDEFAULT in BaseImpl, or eIsSet and
		// the metamodel disagree about what counts as set.
		initEAttribute(getBase_AmazonCSConfiguration(), ecorePackage.getEString(), "AmazonCSConfiguration", "", 0, 1, Base.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AWS inherits Base's features through the supertype added above. Its ids 0 and 1 are
		// therefore Base's, and outputType is 2.
		initEClass(awsEClass, AWS.class, "AWS", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAWS_OutputType(), ecorePackage.getEString(), "outputType", null, 0, 1, AWS.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Initializes the annotations for
	 * <b>dkactivityconfig</b>.
	 */
	protected void createDkactivityconfigAnnotations() {
		String source = "dkactivityconfig";
		// Base is annotated as an abstract activity type with no schema, although its EClass is
		// not abstract. Only AWS gets a schema type and a help document id.
		addAnnotation(baseEClass, source, new String[] {
				"activitytype", "Abstract",
				"schemaType", "None",
				"schemaFile", "",
				"inputelementname", "",
				"outputelementname", "",
				"faultelementname", "",
				"helpdocuuid", ""
			});
		addAnnotation(awsEClass, source, new String[] {
				"activitytype", "Asynchronous",
				"schemaType", "XSD/WSDL",
				"schemaFile", "",
				"inputelementname", "",
				"outputelementname", "",
				"faultelementname", "",
				"helpdocuuid", "df845fdd-ecd5-412f-83b3-8811b7b53743"
			});
	}

	/**
	 * Initializes the annotations for
	 * <b>dkcontrolconfig</b>.
	 */
	protected void createDkcontrolconfigAnnotations() {
		String source = "dkcontrolconfig";
		// Only service name carries a control annotation. Configuration and output type get none.
		addAnnotation(getBase_ServiceName(), source, new String[] {
				"sectionName", "General",
				"isRequired", "false",
				"label", "Label",
				"isModelProperty", "false",
				"control", "TextBox",
				"value", ""
			});
	}

} // AmazoncsPackageImpl
