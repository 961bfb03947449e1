package com.tibco.bw.palette.sap.model.sap.internalization.impl;

import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.impl.SapPackageImpl;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */

public class InternalizationPackageImpl extends EPackageImpl implements
		InternalizationPackage {
	private EClass internalConfigurationEClass = null;

	private EClass invokeRFCEClass = null;

	private EClass rfcListenerEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private InternalizationPackageImpl() {
		super("http://ns.tibco.com/bw/palette/sap/internalization", InternalizationFactory.eINSTANCE);
	}

	private static boolean isInitialized = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. This method drives
	 * initialization for interdependent packages directly, in parallel with
	 * this package, itself. <p>Of this package and its interdependencies, all
	 * packages which have not yet been registered by their URI values are
	 * first created and registered. The packages are then initialized in two
	 * steps: meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another. <p>Invocation of this method will not affect any
	 * packages that have already been initialized.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static InternalizationPackage init() {
		// Once the flag is set, later calls only look up the registry. The cast relies on the
		// entry being this package, which the put at the end of this method provides.
		if (isInitialized)
			return (InternalizationPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/sap/internalization");

		// Obtain or create and register package
		InternalizationPackageImpl theInternalizationPackage = (InternalizationPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/sap/internalization") instanceof InternalizationPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/sap/internalization") : new InternalizationPackageImpl());

		// Set before the dependency package is touched, so a nested call to init() made while that
		// package initializes takes the early return above instead of building a second instance
		// of this package.
		isInitialized = true;

		// Obtain or create and register interdependencies
		SapPackageImpl theSapPackage = (SapPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://ns.tibco.com/bw/palette/sap") instanceof SapPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://ns.tibco.com/bw/palette/sap") : SapPackage.eINSTANCE);

		// Create package meta-data objects
		theInternalizationPackage.createPackageContents();
		// Both packages get their classes before either is initialized, because initializing one
		// may look up EClasses of the other. Moving this below the initialize block would hand
		// that step null EClasses.
		theSapPackage.createPackageContents();

		// Initialize created meta-data
		theInternalizationPackage.initializePackageContents();
		theSapPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theInternalizationPackage.freeze();

		// Stores the finished, frozen instance under its URI, replacing whatever was registered
		// there before. Later lookups, including the early return at the top, then get this
		// object.
		EPackage.Registry.INSTANCE.put(
				"http://ns.tibco.com/bw/palette/sap/internalization",
				theInternalizationPackage);

		return theInternalizationPackage;
	}

	public EClass getInternalConfiguration() {
		return internalConfigurationEClass;
	}

	/**
	 * This indexes only the class's own features, in the order createPackageContents added them (0
	 * to 4). Reordering those createEAttribute calls silently remaps every getter here.
	 */
	public EAttribute getInternalConfiguration_InputXsdElement() {
		return (EAttribute) internalConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getInternalConfiguration_OutputXsdElement() {
		return (EAttribute) internalConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getInternalConfiguration_ErrorXsdElement() {
		return (EAttribute) internalConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getInternalConfiguration_ExceptionList() {
		return (EAttribute) internalConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getInternalConfiguration_MinOccurs() {
		return (EAttribute) internalConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	public EClass getInvokeRFC() {
		return invokeRFCEClass;
	}

	/**
	 * This is a local index, not a feature ID. Index 0 is oneWay, whose feature ID is 5 because
	 * the five inherited attributes come first. For example, index 4 is commitExpiry with feature
	 * ID 9.
	 */
	public EAttribute getInvokeRFC_OneWay() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInvokeRFC_BTransactional() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInvokeRFC_BContextEnd() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInvokeRFC_BAutoCommit() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInvokeRFC_CommitExpiry() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInvokeRFC_BLastForOutput() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInvokeRFC_ConnRefName() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getInvokeRFC_BLastForInput() {
		return (EAttribute) invokeRFCEClass.getEStructuralFeatures().get(7);
	}

	public EClass getRFCListener() {
		return rfcListenerEClass;
	}

	public EAttribute getRFCListener_OneWay() {
		return (EAttribute) rfcListenerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRFCListener_ResponseTimeout() {
		return (EAttribute) rfcListenerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRFCListener_BLastForOutput() {
		return (EAttribute) rfcListenerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRFCListener_ConnRefName() {
		return (EAttribute) rfcListenerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRFCListener_BLastForInput() {
		return (EAttribute) rfcListenerEClass.getEStructuralFeatures().get(4);
	}

	public InternalizationFactory getInternalizationFactory() {
		return (InternalizationFactory) getEFactoryInstance();
	}

	private boolean isContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isContentsCreated)
			return;
		// The flag is set before any work, so a second call, even one reached during creation,
		// returns at once.
		isContentsCreated = true;

		// Create classes and their features
		internalConfigurationEClass = createEClass(0);
		// Attribute IDs must run 0 to 4 in this order, because subclasses number their own
		// attributes from 5 on that basis.
		createEAttribute(internalConfigurationEClass, 0);
		createEAttribute(internalConfigurationEClass, 1);
		createEAttribute(internalConfigurationEClass, 2);
		createEAttribute(internalConfigurationEClass, 3);
		createEAttribute(internalConfigurationEClass, 4);

		// Subclass feature IDs continue after the five inherited ones
		invokeRFCEClass = createEClass(1);
		createEAttribute(invokeRFCEClass, 5);
		createEAttribute(invokeRFCEClass, 6);
		createEAttribute(invokeRFCEClass, 7);
		createEAttribute(invokeRFCEClass, 8);
		createEAttribute(invokeRFCEClass, 9);
		createEAttribute(invokeRFCEClass, 10);
		createEAttribute(invokeRFCEClass, 11);
		createEAttribute(invokeRFCEClass, 12);

		rfcListenerEClass = createEClass(2);
		// RFCListener shares the same supertype, so its five attributes are also numbered 5 to 9,
		// independently of InvokeRFC's 5 to 12.
		createEAttribute(rfcListenerEClass, 5);
		createEAttribute(rfcListenerEClass, 6);
		createEAttribute(rfcListenerEClass, 7);
		createEAttribute(rfcListenerEClass, 8);
		createEAttribute(rfcListenerEClass, 9);
	}

	private boolean isContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isContentsInitialized)
			return;
		isContentsInitialized = true;

		// Initialize package
		setName("internalization");
		setNsPrefix("internalization");
		// This must equal the URI used in the constructor and in init(), or lookups by URI miss
		// this package.
		setNsURI("http://ns.tibco.com/bw/palette/sap/internalization");

		// Add supertypes to classes
		invokeRFCEClass.getESuperTypes().add(this.getInternalConfiguration());
		// Both subclasses inherit InternalConfiguration's five attributes. That inheritance is
		// what makes their own feature IDs start at 5, matching the numbers used in the
		// implementation classes.
		rfcListenerEClass.getESuperTypes().add(this.getInternalConfiguration());

		// Initialize classes and features; add operations and parameters
		initEClass(internalConfigurationEClass, InternalConfiguration.class,
				"InternalConfiguration", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0..1 make each attribute single-valued and optional. Because none is unsettable,
		// "set" means "differs from the default".
		initEAttribute(getInternalConfiguration_InputXsdElement(),
				ecorePackage.getEString(), "inputXsdElement", null, 0, 1,
				InternalConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInternalConfiguration_OutputXsdElement(),
				ecorePackage.getEString(), "outputXsdElement", null, 0, 1,
				InternalConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInternalConfiguration_ErrorXsdElement(),
				ecorePackage.getEString(), "errorXsdElement", null, 0, 1,
				InternalConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInternalConfiguration_ExceptionList(),
				ecorePackage.getEString(), "exceptionList", null, 0, 1,
				InternalConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInternalConfiguration_MinOccurs(),
				ecorePackage.getEBoolean(), "minOccurs", null, 0, 1,
				InternalConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(invokeRFCEClass, InvokeRFC.class, "InvokeRFC", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInvokeRFC_OneWay(), ecorePackage.getEBoolean(),
				"oneWay", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_BTransactional(),
				ecorePackage.getEBoolean(), "bTransactional", null, 0, 1,
				InvokeRFC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_BContextEnd(), ecorePackage.getEBoolean(),
				"bContextEnd", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_BAutoCommit(), ecorePackage.getEBoolean(),
				"bAutoCommit", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The default literal "30000" is parsed as an int and must agree with
		// COMMIT_EXPIRY_EDEFAULT in InvokeRFCImpl. Otherwise the reflective default and the typed
		// default differ.
		initEAttribute(getInvokeRFC_CommitExpiry(), ecorePackage.getEInt(),
				"commitExpiry", "30000", 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_BLastForOutput(), ecorePackage.getEBoolean(),
				"bLastForOutput", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_ConnRefName(), ecorePackage.getEString(),
				"connRefName", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokeRFC_BLastForInput(), ecorePackage.getEBoolean(),
				"bLastForInput", null, 0, 1, InvokeRFC.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rfcListenerEClass, RFCListener.class, "RFCListener",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRFCListener_OneWay(), ecorePackage.getEBoolean(),
				"oneWay", null, 0, 1, RFCListener.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// "300000" is parsed as the int default for responseTimeout.
		initEAttribute(getRFCListener_ResponseTimeout(),
				ecorePackage.getEInt(), "responseTimeout", "300000", 0, 1,
				RFCListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCListener_BLastForOutput(),
				ecorePackage.getEBoolean(), "bLastForOutput", null, 0, 1,
				RFCListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCListener_ConnRefName(), ecorePackage.getEString(),
				"connRefName", null, 0, 1, RFCListener.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFCListener_BLastForInput(),
				ecorePackage.getEBoolean(), "bLastForInput", null, 0, 1,
				RFCListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}

} // InternalizationPackageImpl
