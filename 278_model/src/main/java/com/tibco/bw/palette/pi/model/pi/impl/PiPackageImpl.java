/*
 * Builds the EMF metamodel for ten model classes, among them TagEventChanges, TagValues, TagName,
 * AttributeEventChanges and AFEventFrameSearch, and publishes it in the global package registry
 * under its namespace URI. Control enters through init(), which obtains the instance and runs
 * createPackageContents to make the EClasses and their numbered features. It then runs
 * initializePackageContents to name and type them, set defaults and bounds, and attach three sets
 * of annotations, and finally freezes and registers the package. Every feature getter reads a
 * class's feature list by position, so those positions depend on the order in which
 * createPackageContents creates the features. Three guard flags keep each build step from running
 * twice.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiFactory;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The constructor is private, so callers outside this class can obtain an instance only through
 * init(). Before createPackageContents has run, the class getters return null and the feature
 * getters throw NullPointerException, because the EClass fields they read are still null.
 */
public class PiPackageImpl extends EPackageImpl implements PiPackage {

	/**
	 * Holds the EClass created with classifier ID 0. Its feature list has thirteen entries, at
	 * positions 0 to 12, and the getTagEventChanges_ getters index into it.
	 */
	private EClass tagEventChangesClass = null;

	/**
	 * EClass with classifier ID 1, named TagValues by initializePackageContents, with four
	 * attributes. The field and its getter carry the Rpc suffix, but the EClass name does not.
	 */
	private EClass tagValuesRpcClass = null;

	/**
	 * EClass named TagDefinition, classifier ID 2, with three attributes: serverConnection,
	 * operation and shemaClass.
	 */
	private EClass tagDefinitionRpcClass = null;

	/**
	 * EClass named TagName, classifier ID 3. Its instances live in the listenTags containment list
	 * of TagEventChanges.
	 */
	private EClass tagNameClass = null;

	/**
	 * EClass named AFMetaDataSearchRpc, classifier ID 4, with four attributes, the last of them a
	 * boolean flag.
	 */
	private EClass aFMetaDataSearchRpcClass = null;

	/**
	 * EClass named AttributeEventChanges, classifier ID 5, with ten features. Position 3 is a
	 * reference; every other position holds an attribute.
	 */
	private EClass attributeEventChangesClass = null;

	/**
	 * EClass named AttributeName, classifier ID 6. Its instances are contained in the
	 * listenAttributes list of AttributeEventChanges.
	 */
	private EClass attributeNameClass = null;

	/**
	 * EClass named AttributeRegistrationRpc, classifier ID 7, with three attributes.
	 */
	private EClass attributeRegistrationRpcClass = null;

	/**
	 * EClass named AFAttributeValues, classifier ID 8, with four attributes, including valueType.
	 */
	private EClass aFAttributeValuesClass = null;

	/**
	 * EClass named AFEventFrameSearch, classifier ID 9, with four attributes, the last being
	 * searchMode.
	 */
	private EClass aFEventFrameSearchClass = null;

	/**
	 * Hands the namespace URI and the shared PiFactory instance to EPackageImpl. getPiFactory
	 * later returns that same factory through getEFactoryInstance.
	 */
	private PiPackageImpl() {
		super("http://ns.tibco.com/bw/palette/pi", PiFactory.eINSTANCE);
	}

	/**
	 * Static, so one flag serves every caller in the class loader. It is set before the package is
	 * built, so a call to init() that arrives while the build is still running takes the registry
	 * branch instead of building a second package.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package and builds it only on the first call. The steps are: pick or
	 * make the instance, create the classes, fill in their details, freeze, then register.
	 * initializePackageContents reads the features that createPackageContents creates, so the two
	 * cannot swap places, and freeze runs only after both have finished.
	 */
	public static PiPackage init() {
		// Later calls do not read a field. They look the package up by namespace URI, so they
		// return whatever the global registry holds for that URI, which is this package once the
		// first call has finished.
		if (isInited) return (PiPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/pi");

		// Reuses an instance already registered under the URI if it is of this class. If something
		// else, or nothing, is registered there, a new instance is made, and it replaces the
		// registry entry at the end of this method.
		PiPackageImpl thePiPackage = (PiPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pi") instanceof PiPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pi") : new PiPackageImpl());

		isInited = true;

		// Creates the ten EClasses and their features with bare IDs only; they get names, types
		// and defaults in the next step.
		thePiPackage.createPackageContents();

		// Depends on the step above, since every feature getter it calls indexes the lists that
		// step fills.
		thePiPackage.initializePackageContents();

		thePiPackage.freeze();

		// Registers the finished package under its namespace URI and overwrites any entry there.
		// Later calls then find this instance through the lookup in the first line of init().
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/pi", thePiPackage);
		return thePiPackage;
	}

	/**
	 * Returns the field set by createPackageContents, or null if that has not run yet.
	 */
	@Override
	public EClass getTagEventChanges() {
		return tagEventChangesClass;
	}

	@Override
	public EAttribute getTagEventChanges_ServerConnection() {
		// Position 0 of classifier 0's feature list. The positions used by these getters must
		// match the order of the create calls for this class in createPackageContents, and each
		// cast must match the kind of feature created at that position.
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTagEventChanges_ShemaClass() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTagEventChanges_PollingInterval() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTagEventChanges_ListenTags() {
		// Position 3 is created with createEReference, so this getter casts to EReference. If the
		// kinds at this position ever disagree, the first call throws ClassCastException.
		return (EReference)tagEventChangesClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTagEventChanges_BulkRegistrationWildcard() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTagEventChanges_BulkRegistrationTagsToFile() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTagEventChanges_BulkRegistrationErrorToFile() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getTagEventChanges_IsBulkRegistrationEnabled() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getTagEventChanges_TagRegistrationFromFile() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getTagEventChanges_IsTagRegistrationFromFileEnabled() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getTagEventChanges_IsTagRegistrationFromAFAttributeEnabled() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getTagEventChanges_TagRegistrationFromAFAttribute() {
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getTagEventChanges_TagEventCount() {
		// Position 12 is the last of the thirteen features created for this class. A higher index
		// would throw IndexOutOfBoundsException.
		return (EAttribute)tagEventChangesClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EClass getTagValuesRpc() {
		return tagValuesRpcClass;
	}

	@Override
	public EAttribute getTagValuesRpc_ServerConnection() {
		// Indexes classifier 1's list, whose four attributes sit at positions 0 to 3 in creation
		// order.
		return (EAttribute)tagValuesRpcClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTagValuesRpc_Operation() {
		return (EAttribute)tagValuesRpcClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTagValuesRpc_ShemaClass() {
		return (EAttribute)tagValuesRpcClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTagValuesRpc_ValueType() {
		return (EAttribute)tagValuesRpcClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getTagDefinitionRpc() {
		return tagDefinitionRpcClass;
	}

	@Override
	public EAttribute getTagDefinitionRpc_ServerConnection() {
		// Classifier 2 has only three attributes, at positions 0 to 2.
		return (EAttribute)tagDefinitionRpcClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTagDefinitionRpc_Operation() {
		return (EAttribute)tagDefinitionRpcClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTagDefinitionRpc_ShemaClass() {
		return (EAttribute)tagDefinitionRpcClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getTagName() {
		return tagNameClass;
	}

	@Override
	public EAttribute getTagName_Name() {
		// TagName has two attributes: name at position 0 and registered at position 1.
		return (EAttribute)tagNameClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTagName_Registered() {
		return (EAttribute)tagNameClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAFMetaDataSearchRpc() {
		return aFMetaDataSearchRpcClass;
	}

	@Override
	public EAttribute getAFMetaDataSearchRpc_ServerConnection() {
		// Classifier 4's list, in creation order: serverConnection, operation, shemaClass,
		// isGetAttributesEnabled.
		return (EAttribute)aFMetaDataSearchRpcClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAFMetaDataSearchRpc_Operation() {
		return (EAttribute)aFMetaDataSearchRpcClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAFMetaDataSearchRpc_ShemaClass() {
		return (EAttribute)aFMetaDataSearchRpcClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAFMetaDataSearchRpc_IsGetAttributesEnabled() {
		return (EAttribute)aFMetaDataSearchRpcClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getAttributeEventChanges() {
		return attributeEventChangesClass;
	}

	@Override
	public EAttribute getAttributeEventChanges_ServerConnection() {
		// Classifier 5 reuses the same position layout as TagEventChanges for its first ten slots,
		// so the server connection is again at 0.
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAttributeEventChanges_ShemaClass() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAttributeEventChanges_PollingInterval() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getAttributeEventChanges_ListenAttributes() {
		// Position 3 is again created with createEReference, hence the EReference cast here.
		return (EReference)attributeEventChangesClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAttributeEventChanges_BulkRegistrationWildcard() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAttributeEventChanges_BulkRegistrationAttributesToFile() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAttributeEventChanges_BulkRegistrationErrorToFile() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getAttributeEventChanges_IsBulkRegistrationEnabled() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAttributeEventChanges_AttributeRegistrationFromFile() {
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getAttributeEventChanges_IsAttributeRegistrationFromFileEnabled() {
		// Position 9 is the last feature of this class.
		return (EAttribute)attributeEventChangesClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EClass getAttributeName() {
		return attributeNameClass;
	}

	@Override
	public EAttribute getAttributeName_Name() {
		// AttributeName has the same two-slot layout as TagName: name at 0 and registered at 1.
		return (EAttribute)attributeNameClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAttributeName_Registered() {
		return (EAttribute)attributeNameClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAttributeRegistrationRpc() {
		return attributeRegistrationRpcClass;
	}

	@Override
	public EAttribute getAttributeRegistrationRpc_ServerConnection() {
		// Classifier 7 has three attributes, at positions 0 to 2.
		return (EAttribute)attributeRegistrationRpcClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAttributeRegistrationRpc_Operation() {
		return (EAttribute)attributeRegistrationRpcClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAttributeRegistrationRpc_ShemaClass() {
		return (EAttribute)attributeRegistrationRpcClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getAFAttributeValues() {
		return aFAttributeValuesClass;
	}

	@Override
	public EAttribute getAFAttributeValues_ServerConnection() {
		// Classifier 8 has four attributes; valueType at position 3 is the last.
		return (EAttribute)aFAttributeValuesClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAFAttributeValues_Operation() {
		return (EAttribute)aFAttributeValuesClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAFAttributeValues_ShemaClass() {
		return (EAttribute)aFAttributeValuesClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAFAttributeValues_ValueType() {
		return (EAttribute)aFAttributeValuesClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getAFEventFrameSearch() {
		return aFEventFrameSearchClass;
	}

	@Override
	public EAttribute getAFEventFrameSearch_ServerConnection() {
		// Classifier 9 has four attributes, with searchMode at position 3.
		return (EAttribute)aFEventFrameSearchClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAFEventFrameSearch_Operation() {
		return (EAttribute)aFEventFrameSearchClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAFEventFrameSearch_ShemaClass() {
		return (EAttribute)aFEventFrameSearchClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAFEventFrameSearch_SearchMode() {
		return (EAttribute)aFEventFrameSearchClass.getEStructuralFeatures().get(3);
	}

	@Override
	public PiFactory getPiFactory() {
		// Casts the factory given to the constructor, PiFactory.eINSTANCE, back to its own
		// interface type.
		return (PiFactory)getEFactoryInstance();
	}

	/**
	 * Per instance, unlike the static isInited. It stops a second call from creating the classes
	 * again and appending duplicate features, which would leave earlier fields pointing at stale
	 * EClasses.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each EClass by classifier ID and appends its features in numbered order. The feature
	 * getters rely on this order, so inserting a create call shifts the position of every later
	 * feature in that class. For example, a new attribute created after ID 2 of classifier 0 would
	 * push listenTags from position 3 to 4. getTagEventChanges_ListenTags would then fetch the new
	 * attribute at position 3 and fail its EReference cast.
	 */
	public void createPackageContents() {
		// A repeat call returns at once and leaves the existing classes and features untouched.
		if (isCreated) return;
		isCreated = true;

		// Classifier ID 0. Its thirteen features follow with IDs 0 to 12: a reference at 3 and
		// attributes everywhere else.
		tagEventChangesClass = createEClass(0);
		createEAttribute(tagEventChangesClass, 0);
		createEAttribute(tagEventChangesClass, 1);
		createEAttribute(tagEventChangesClass, 2);
		// The only non-attribute of this class. It is created as a reference so that
		// initializePackageContents can make it a containment list of TagName.
		createEReference(tagEventChangesClass, 3);
		createEAttribute(tagEventChangesClass, 4);
		createEAttribute(tagEventChangesClass, 5);
		createEAttribute(tagEventChangesClass, 6);
		createEAttribute(tagEventChangesClass, 7);
		createEAttribute(tagEventChangesClass, 8);
		createEAttribute(tagEventChangesClass, 9);
		createEAttribute(tagEventChangesClass, 10);
		createEAttribute(tagEventChangesClass, 11);
		createEAttribute(tagEventChangesClass, 12);

		// Classifier ID 1, with four attributes, IDs 0 to 3.
		tagValuesRpcClass = createEClass(1);
		createEAttribute(tagValuesRpcClass, 0);
		createEAttribute(tagValuesRpcClass, 1);
		createEAttribute(tagValuesRpcClass, 2);
		createEAttribute(tagValuesRpcClass, 3);

		tagDefinitionRpcClass = createEClass(2);
		createEAttribute(tagDefinitionRpcClass, 0);
		createEAttribute(tagDefinitionRpcClass, 1);
		createEAttribute(tagDefinitionRpcClass, 2);

		// Classifier ID 3, with two attributes; it is the element type of the listenTags
		// reference.
		tagNameClass = createEClass(3);
		createEAttribute(tagNameClass, 0);
		createEAttribute(tagNameClass, 1);

		aFMetaDataSearchRpcClass = createEClass(4);
		createEAttribute(aFMetaDataSearchRpcClass, 0);
		createEAttribute(aFMetaDataSearchRpcClass, 1);
		createEAttribute(aFMetaDataSearchRpcClass, 2);
		createEAttribute(aFMetaDataSearchRpcClass, 3);

		// Classifier ID 5. Its ten features follow the same kinds and order as the first ten of
		// classifier 0, including the reference at 3.
		attributeEventChangesClass = createEClass(5);
		createEAttribute(attributeEventChangesClass, 0);
		createEAttribute(attributeEventChangesClass, 1);
		createEAttribute(attributeEventChangesClass, 2);
		// Reference that initializePackageContents turns into the listenAttributes containment
		// list of AttributeName.
		createEReference(attributeEventChangesClass, 3);
		createEAttribute(attributeEventChangesClass, 4);
		createEAttribute(attributeEventChangesClass, 5);
		createEAttribute(attributeEventChangesClass, 6);
		createEAttribute(attributeEventChangesClass, 7);
		createEAttribute(attributeEventChangesClass, 8);
		createEAttribute(attributeEventChangesClass, 9);

		attributeNameClass = createEClass(6);
		createEAttribute(attributeNameClass, 0);
		createEAttribute(attributeNameClass, 1);

		attributeRegistrationRpcClass = createEClass(7);
		createEAttribute(attributeRegistrationRpcClass, 0);
		createEAttribute(attributeRegistrationRpcClass, 1);
		createEAttribute(attributeRegistrationRpcClass, 2);

		aFAttributeValuesClass = createEClass(8);
		createEAttribute(aFAttributeValuesClass, 0);
		createEAttribute(aFAttributeValuesClass, 1);
		createEAttribute(aFAttributeValuesClass, 2);
		createEAttribute(aFAttributeValuesClass, 3);

		// Classifier ID 9 is the last one created; its four attributes close this method.
		aFEventFrameSearchClass = createEClass(9);
		createEAttribute(aFEventFrameSearchClass, 0);
		createEAttribute(aFEventFrameSearchClass, 1);
		createEAttribute(aFEventFrameSearchClass, 2);
		createEAttribute(aFEventFrameSearchClass, 3);
	}

	/**
	 * Per-instance guard for initializePackageContents. A second pass would repeat every
	 * initEClass, initEAttribute and addAnnotation call on the same objects.
	 */
	private boolean isInitialized = false;

	/**
	 * Gives each created EClass its name and instance interface, and each feature its name, type,
	 * default literal and bounds. It then places the package in a resource and adds three sets of
	 * annotations. It must run after createPackageContents, because every feature getter called
	 * here indexes the lists that method fills. If run first, the first getter throws
	 * NullPointerException, and since the flag is already set, any later call would return without
	 * finishing.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The namespace URI set here is the same literal that init() uses for the registry
		// lookups, so the two must change together.
		setName("pi");
		setNsPrefix("pi");
		setNsURI("http://ns.tibco.com/bw/palette/pi");

		// Binds classifier 0 to the TagEventChanges interface as a concrete, non-interface class.
		// Every initEClass call below follows the same pattern with its own interface and name.
		initEClass(tagEventChangesClass, TagEventChanges.class, "TagEventChanges", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// After the type come the feature name, the default literal (null for none), and lower
		// bound 0 and upper bound 1, so the value is optional and single. Then follow the owning
		// interface and the flags. Every attribute in this method uses bounds 0 and 1.
		initEAttribute(getTagEventChanges_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0, 1,
				TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal is a fixed schema-class reference string; it becomes this
		// attribute's default value.
		initEAttribute(getTagEventChanges_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiPubTagsChanges", 0, 1, TagEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literals are converted through the attribute's data type, so "60" becomes the
		// int 60 as this attribute's default value.
		initEAttribute(getTagEventChanges_PollingInterval(), ecorePackage.getEInt(), "pollingInterval", "60", 0, 1,
				TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes listenTags an unbounded list of TagName. IS_COMPOSITE makes it a
		// containment list, so each TagName in it has this object as its container, and adding it
		// to another container's list moves it there. The null after the type means there is no
		// opposite feature pointing back.
		initEReference(getTagEventChanges_ListenTags(), this.getTagName(), null, "listenTags", null, 0, -1,
				TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_BulkRegistrationWildcard(), ecorePackage.getEString(),
				"bulkRegistrationWildcard", null, 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_BulkRegistrationTagsToFile(), ecorePackage.getEString(),
				"bulkRegistrationTagsToFile", null, 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_BulkRegistrationErrorToFile(), ecorePackage.getEString(),
				"bulkRegistrationErrorToFile", null, 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean defaults are given as the literals "false" or "true" and converted the same way
		// as the numeric ones.
		initEAttribute(getTagEventChanges_IsBulkRegistrationEnabled(), ecorePackage.getEBoolean(),
				"isBulkRegistrationEnabled", "false", 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_TagRegistrationFromFile(), ecorePackage.getEString(),
				"tagRegistrationFromFile", null, 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_IsTagRegistrationFromFileEnabled(), ecorePackage.getEBoolean(),
				"isTagRegistrationFromFileEnabled", "false", 0, 1, TagEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_IsTagRegistrationFromAFAttributeEnabled(), ecorePackage.getEBoolean(),
				"isTagRegistrationFromAFAttributeEnabled", "false", 0, 1, TagEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagEventChanges_TagRegistrationFromAFAttribute(), ecorePackage.getEString(),
				"tagRegistrationFromAFAttribute", null, 0, 1, TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// tagEventCount defaults to 10. It is the feature at position 12, the last one created for
		// this class.
		initEAttribute(getTagEventChanges_TagEventCount(), ecorePackage.getEInt(), "tagEventCount", "10", 0, 1,
				TagEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(tagValuesRpcClass, TagValues.class, "TagValues", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTagValuesRpc_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0, 1,
				TagValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Each operation attribute has a fixed default operation name: getTagValues here, and
		// other literals for the other classes.
		initEAttribute(getTagValuesRpc_Operation(), ecorePackage.getEString(), "operation", "getTagValues", 0, 1,
				TagValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagValuesRpc_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiTagValues", 0, 1, TagValues.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// valueType defaults to "Snapshot" here and to "ValueHistory" for AFAttributeValues.
		initEAttribute(getTagValuesRpc_ValueType(), ecorePackage.getEString(), "valueType", "Snapshot", 0, 1,
				TagValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(tagDefinitionRpcClass, TagDefinition.class, "TagDefinition", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTagDefinitionRpc_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0, 1,
				TagDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagDefinitionRpc_Operation(), ecorePackage.getEString(), "operation", "getTagDefinitions", 0,
				1, TagDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTagDefinitionRpc_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiDefineTag", 0, 1, TagDefinition.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// TagName takes the default flags, like the other classes; it is the element type of
		// listenTags.
		initEClass(tagNameClass, TagName.class, "TagName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTagName_Name(), ecorePackage.getEString(), "name", null, 0, 1, TagName.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// registered defaults to true for both TagName and AttributeName, while every other
		// boolean in the package defaults to false.
		initEAttribute(getTagName_Registered(), ecorePackage.getEBoolean(), "registered", "true", 0, 1, TagName.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(aFMetaDataSearchRpcClass, AFMetaDataSearchRpc.class, "AFMetaDataSearchRpc", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAFMetaDataSearchRpc_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0,
				1, AFMetaDataSearchRpc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFMetaDataSearchRpc_Operation(), ecorePackage.getEString(), "operation", "searchElements", 0,
				1, AFMetaDataSearchRpc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFMetaDataSearchRpc_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiMetaData", 0, 1, AFMetaDataSearchRpc.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// isGetAttributesEnabled is the only attribute of this class with no counterpart in the
		// other RPC-named classes.
		initEAttribute(getAFMetaDataSearchRpc_IsGetAttributesEnabled(), ecorePackage.getEBoolean(),
				"isGetAttributesEnabled", "false", 0, 1, AFMetaDataSearchRpc.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The features of AttributeEventChanges are set up in the same order and with the same
		// defaults as the first ten of TagEventChanges, including a pollingInterval of 60.
		initEClass(attributeEventChangesClass, AttributeEventChanges.class, "AttributeEventChanges", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttributeEventChanges_ServerConnection(), ecorePackage.getEString(), "serverConnection", null,
				0, 1, AttributeEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiPubAttributesChanges", 0, 1, AttributeEventChanges.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getAttributeEventChanges_PollingInterval(), ecorePackage.getEInt(), "pollingInterval", "60", 0,
				1, AttributeEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same containment shape as listenTags: an unbounded, composite list, here of
		// AttributeName objects.
		initEReference(getAttributeEventChanges_ListenAttributes(), this.getAttributeName(), null, "listenAttributes",
				null, 0, -1, AttributeEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_BulkRegistrationWildcard(), ecorePackage.getEString(),
				"bulkRegistrationWildcard", null, 0, 1, AttributeEventChanges.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_BulkRegistrationAttributesToFile(), ecorePackage.getEString(),
				"bulkRegistrationAttributesToFile", null, 0, 1, AttributeEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_BulkRegistrationErrorToFile(), ecorePackage.getEString(),
				"bulkRegistrationErrorToFile", null, 0, 1, AttributeEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_IsBulkRegistrationEnabled(), ecorePackage.getEBoolean(),
				"isBulkRegistrationEnabled", "false", 0, 1, AttributeEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_AttributeRegistrationFromFile(), ecorePackage.getEString(),
				"attributeRegistrationFromFile", null, 0, 1, AttributeEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeEventChanges_IsAttributeRegistrationFromFileEnabled(), ecorePackage.getEBoolean(),
				"isAttributeRegistrationFromFileEnabled", "false", 0, 1, AttributeEventChanges.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeNameClass, AttributeName.class, "AttributeName", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttributeName_Name(), ecorePackage.getEString(), "name", null, 0, 1, AttributeName.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The default literal "true" converts to the boolean true for this attribute.
		initEAttribute(getAttributeName_Registered(), ecorePackage.getEBoolean(), "registered", "true", 0, 1,
				AttributeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(attributeRegistrationRpcClass, AttributeRegistrationRpc.class, "AttributeRegistrationRpc",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttributeRegistrationRpc_ServerConnection(), ecorePackage.getEString(), "serverConnection",
				null, 0, 1, AttributeRegistrationRpc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeRegistrationRpc_Operation(), ecorePackage.getEString(), "operation",
				"registerAttribute", 0, 1, AttributeRegistrationRpc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeRegistrationRpc_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiAttributeDefineTag", 0, 1, AttributeRegistrationRpc.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(aFAttributeValuesClass, AFAttributeValues.class, "AFAttributeValues", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAFAttributeValues_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0,
				1, AFAttributeValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFAttributeValues_Operation(), ecorePackage.getEString(), "operation", "getAttributeValues",
				0, 1, AFAttributeValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFAttributeValues_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiGetAfAttributeHistory_input", 0, 1, AFAttributeValues.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// valueType for this class defaults to "ValueHistory" instead of "Snapshot".
		initEAttribute(getAFAttributeValues_ValueType(), ecorePackage.getEString(), "valueType", "ValueHistory", 0, 1,
				AFAttributeValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(aFEventFrameSearchClass, AFEventFrameSearch.class, "AFEventFrameSearch", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAFEventFrameSearch_ServerConnection(), ecorePackage.getEString(), "serverConnection", null, 0,
				1, AFEventFrameSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFEventFrameSearch_Operation(), ecorePackage.getEString(), "operation", "searchEventFrames", 0,
				1, AFEventFrameSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAFEventFrameSearch_ShemaClass(), ecorePackage.getEString(), "shemaClass",
				"/schema/adpi.xsd#class.adpiEventFrameSearch", 0, 1, AFEventFrameSearch.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// searchMode defaults to the literal "Active Between". This is the last initEAttribute
		// call, so all features now have names and types.
		initEAttribute(getAFEventFrameSearch_SearchMode(), ecorePackage.getEString(), "searchMode", "Active Between", 0,
				1, AFEventFrameSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Gives the package a resource under its namespace URI. It runs after every class and
		// feature is initialized and before the annotations are added.
		createResource("http://ns.tibco.com/bw/palette/pi");

		// The three annotation sets do not depend on one another. Each reaches its targets through
		// the class fields and feature getters, so all of them must follow createPackageContents.
		createCbactivityconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Adds an annotation with source cbactivityconfig to seven classes: two marked EventSource
	 * (TagEventChanges and AttributeEventChanges) and five marked SyncActivity. TagName and
	 * AttributeName, which appear only as list elements, get none. Each details array alternates
	 * key and value, five pairs per class here, so a key added without its value would break the
	 * pairing.
	 */
	protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig";				
		// The target is a class rather than a feature, so the EClass field is passed directly.
		addAnnotation
		  (tagEventChangesClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		// Same five keys as above, with activitytype set to SyncActivity; the next five calls
		// repeat this shape.
		addAnnotation
		  (tagValuesRpcClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		addAnnotation
		  (tagDefinitionRpcClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		addAnnotation
		  (aFMetaDataSearchRpcClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		// The second EventSource class, annotated with the same key set as TagEventChanges.
		addAnnotation
		  (attributeEventChangesClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		addAnnotation
		  (attributeRegistrationRpcClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
		addAnnotation
		  (aFAttributeValuesClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "SyncActivity",
			 "bw5resourcetype", "",
			 "inputelementname", "",
			 "outputelementname", ""
		   });				
	}

	/**
	 * Adds annotations with source cbgeneralcontrol to the features at positions 0 to 2 of the
	 * same seven classes. Each one gives a label and a field type, plus either a control kind or,
	 * for serverConnection, a qualified name and a class to inject.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";			
		// For serverConnection, type is PropertyField, and the annotation adds qname, a qualified
		// name in braces, and injectresource, a class name. The same four keys repeat for every
		// serverConnection in this method.
		addAnnotation
		  (getTagEventChanges_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		// shemaClass entries use an AttributeBindingField shown as a TextBox.
		addAnnotation
		  (getTagEventChanges_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		// The int attribute pollingInterval is shown with a Spinner control.
		addAnnotation
		  (getTagEventChanges_PollingInterval(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval (milliseconds) : :",
			 "type", "AttributeBindingField",
			 "control", "Spinner"
		   });				
		addAnnotation
		  (getTagValuesRpc_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		// ComboViewer entries add a value key holding a comma-separated list of quoted items,
		// written here with escaped quotes. The same list repeats for every operation attribute in
		// this method.
		addAnnotation
		  (getTagValuesRpc_Operation(), 
		   source, 
		   new String[] {
			 "label", "Operation Name : :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getTagValuesRpc_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getTagDefinitionRpc_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		addAnnotation
		  (getTagDefinitionRpc_Operation(), 
		   source, 
		   new String[] {
			 "label", "Operation Name : :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getTagDefinitionRpc_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getAFMetaDataSearchRpc_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		addAnnotation
		  (getAFMetaDataSearchRpc_Operation(), 
		   source, 
		   new String[] {
			 "label", "Operation Name : :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getAFMetaDataSearchRpc_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getAttributeEventChanges_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		addAnnotation
		  (getAttributeEventChanges_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getAttributeEventChanges_PollingInterval(), 
		   source, 
		   new String[] {
			 "label", "Polling Interval (milliseconds) : :",
			 "type", "AttributeBindingField",
			 "control", "Spinner"
		   });				
		addAnnotation
		  (getAttributeRegistrationRpc_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		addAnnotation
		  (getAttributeRegistrationRpc_Operation(), 
		   source, 
		   new String[] {
			 "label", "Operation Name : :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getAttributeRegistrationRpc_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
		addAnnotation
		  (getAFAttributeValues_ServerConnection(), 
		   source, 
		   new String[] {
			 "label", "Server Connection Refernce : :",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/pi}PIServerConnection",
			 "injectresource", "com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource"
		   });				
		addAnnotation
		  (getAFAttributeValues_Operation(), 
		   source, 
		   new String[] {
			 "label", "Operation Name : :",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\",\"value3\""
		   });				
		addAnnotation
		  (getAFAttributeValues_ShemaClass(), 
		   source, 
		   new String[] {
			 "label", "Schema Class Reference : :",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });				
	}

	/**
	 * Adds a cbfieldmigrateconfig annotation with a single id key to the same twenty-one features
	 * that createCbgeneralcontrolAnnotations annotates, in the same order.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
			String source = "cbfieldmigrateconfig";		
			// Every details array in this method holds exactly one key-value pair, keyed id.
			addAnnotation
			  (getTagEventChanges_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagEventChanges_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagEventChanges_PollingInterval(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagValuesRpc_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagValuesRpc_Operation(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagValuesRpc_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagDefinitionRpc_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagDefinitionRpc_Operation(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getTagDefinitionRpc_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFMetaDataSearchRpc_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFMetaDataSearchRpc_Operation(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFMetaDataSearchRpc_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeEventChanges_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeEventChanges_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeEventChanges_PollingInterval(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeRegistrationRpc_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeRegistrationRpc_Operation(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAttributeRegistrationRpc_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFAttributeValues_ServerConnection(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFAttributeValues_Operation(), 
			   source, 
			   new String[] {
						"id", ""
			   });			
			addAnnotation
			  (getAFAttributeValues_ShemaClass(), 
			   source, 
			   new String[] {
						"id", ""
			   });		
		}

}
