/*
 * Builds the ariba EMF metadata in two passes and registers it once. init reuses a package
 * instance already in the global registry or constructs a new one, and makes sure the Svarmodel
 * and XML type packages are loaded. It then runs createPackageContents, which creates the
 * ConsumeAribaData class and its ten attributes with their ids. Next, initializePackageContents
 * names them, gives them types and bounds, and links the SubstitutableObject supertype. The
 * getters read attributes by their position in the class's own feature list, so the creation order
 * and the ids in AribaPackage must agree.
 */
package com.tibco.bw.palette.ariba.model.ariba.impl;

import com.tibco.bw.palette.ariba.model.ariba.AribaFactory;
import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The metadata of the ariba model: its classes, their features, and its enums, built once and registered under its namespace. */
public class AribaPackageImpl extends EPackageImpl implements AribaPackage {
	/**
	 * Null until createPackageContents runs; every getter depends on it.
	 */
	private EClass consumeAribaDataEClass = null;

	private AribaPackageImpl() {
		// Reads AribaFactory.eINSTANCE, which initializes the factory if that has not happened
		// yet.
		super(eNS_URI, AribaFactory.eINSTANCE);
	}

	/**
	 * Static, so the build happens once per loaded class; later calls read the registry.
	 */
	private static boolean isInited = false;

	/** Returns the registered package, building, freezing and registering it on the first call. */
	public static AribaPackage init() {
		if (isInited) {
			// After the first call, this returns the package put in the registry below; a call
			// made while the first build is still running finds the registry as it was before that
			// put.
			return (AribaPackage) EPackage.Registry.INSTANCE.getEPackage(AribaPackage.eNS_URI);
		}
		AribaPackageImpl theAribaPackage = (AribaPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof AribaPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new AribaPackageImpl());
		// Set before building, so a nested init call during the build does not build a second
		// package.
		isInited = true;
		// Touching these packages' eINSTANCE makes sure both are built and registered, because
		// initializePackageContents looks them up in the registry.
		SvarmodelPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();
		theAribaPackage.createPackageContents();
		theAribaPackage.initializePackageContents();
		// Freezing marks the metadata as finished before it is published.
		theAribaPackage.freeze();
		// The package is registered only after freezing, so registry readers always get the
		// completed package.
		EPackage.Registry.INSTANCE.put(AribaPackage.eNS_URI, theAribaPackage);
		return theAribaPackage;
	}

	public EClass getConsumeAribaData() {
		return consumeAribaDataEClass;
	}

	public EAttribute getConsumeAribaData_ConnectionReference() {
		// Position 0 holds ConnectionReference because it is created first; the other getters
		// follow the creation order up to position 9 for FilePath.
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConsumeAribaData_ServiceReference() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConsumeAribaData_ServiceNode() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConsumeAribaData_Operation() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConsumeAribaData_ServiceName() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getConsumeAribaData_BasePath() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getConsumeAribaData_SelectFields() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getConsumeAribaData_CatalogContentDynamicServices() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getConsumeAribaData_FormdataServices() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getConsumeAribaData_FilePath() {
		return (EAttribute) consumeAribaDataEClass.getEStructuralFeatures().get(9);
	}

	public AribaFactory getAribaFactory() {
		return (AribaFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/** Creates the meta objects; their ids are the package's constants. */
	public void createPackageContents() {
		// Guarded so that a second call leaves the existing meta objects in place.
		if (isCreated) return;
		isCreated = true;

		consumeAribaDataEClass = createEClass(CONSUME_ARIBA_DATA);
		// The call order fixes each attribute's position in the feature list, which the getters
		// read; inserting or reordering calls shifts those positions.
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__CONNECTION_REFERENCE);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__SERVICE_REFERENCE);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__SERVICE_NODE);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__OPERATION);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__SERVICE_NAME);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__BASE_PATH);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__SELECT_FIELDS);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__CATALOG_CONTENT_DYNAMIC_SERVICES);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__FORMDATA_SERVICES);
		createEAttribute(consumeAribaDataEClass, CONSUME_ARIBA_DATA__FILE_PATH);

	}

	private boolean isInitialized = false;

	/** Names the meta objects and sets their types and supertypes. */
	public void initializePackageContents() {
		// Guarded like createPackageContents. It also relies on createPackageContents having run,
		// because it reads the attributes through the getters.
		if (isInitialized) return;
		isInitialized = true;

		setName("ariba");
		setNsPrefix("ariba");
		// These repeat eNAME, eNS_PREFIX and eNS_URI; the URI must match the one init registers
		// under.
		setNsURI("http://ns.tibco.com/bw/palette/ariba");

		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		// SubstitutableObject becomes the supertype and supplies the inherited feature whose id is
		// CONSUME_ARIBA_DATA__SUBSTITUTION_BINDINGS.
		consumeAribaDataEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Concrete, non-interface class whose instances implement ConsumeAribaData.
		initEClass(consumeAribaDataEClass, ConsumeAribaData.class, "ConsumeAribaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is optional and single-valued (bounds 0 and 1), defaults to null, is
		// stored and changeable, and is neither unsettable nor an id.
		initEAttribute(getConsumeAribaData_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only attribute typed with XMLTypePackage's QName; the rest use Ecore's EString.
		initEAttribute(getConsumeAribaData_ServiceReference(), theXMLTypePackage.getQName(), "serviceReference", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_ServiceNode(), ecorePackage.getEString(), "serviceNode", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_SelectFields(), ecorePackage.getEString(), "selectFields", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_CatalogContentDynamicServices(), ecorePackage.getEString(), "catalogContentDynamicServices", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_FormdataServices(), ecorePackage.getEString(), "formdataServices", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeAribaData_FilePath(), ecorePackage.getEString(), "filePath", null, 0, 1, ConsumeAribaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}
}
