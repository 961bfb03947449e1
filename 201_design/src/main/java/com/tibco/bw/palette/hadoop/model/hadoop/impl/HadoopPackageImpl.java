/*
 * Builds the Ecore metadata for the Hadoop palette model once and publishes it in the global
 * package registry. init drives a fixed sequence: createPackageContents makes every EClass and its
 * features, initializePackageContents sets supertypes, names, types and bounds, freeze marks the
 * metadata finished, and the package is put in the registry under eNS_URI. The getXxx_Yyy
 * accessors find each feature by its position in the owning class's own feature list. That
 * position is set only by the order of the create calls, so the two must change together.
 */
package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopAbstractObject;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;

/** An implementation of the model <b>Package</b>: builds the classes and features once, then registers them. */
public class HadoopPackageImpl extends EPackageImpl implements HadoopPackage {

	/**
	 * These hold the classes made in createPackageContents and stay null until it runs; every
	 * accessor below reads them.
	 */
	private EClass hadoopAbstractObjectEClass;
	private EClass mapReduceEClass;
	private EClass hiveEClass;
	private EClass pigEClass;
	private EClass waitForJobCompletionEClass;
	private EClass keyPropertyEClass;
	private EClass keyValuePropertyEClass;

	/**
	 * Static guard that makes init build the package only once per class loader; later calls go to
	 * the registry instead.
	 */
	private static boolean initialized = false;

	/**
	 * Private, so instances come only from init. The constructor binds the namespace URI and the
	 * shared factory instance.
	 */
	private HadoopPackageImpl() {
		super(eNS_URI, HadoopFactory.eINSTANCE);
	}

	public static HadoopPackage init() {
		// After the first build, init returns whatever the registry holds under eNS_URI.
		if (initialized) return (HadoopPackage) EPackage.Registry.INSTANCE.getEPackage(HadoopPackage.eNS_URI);
		// Reuses a HadoopPackageImpl already registered under the URI, so its identity is kept;
		// any other registry entry is ignored and a new package is built.
		HadoopPackageImpl thePackage = EPackage.Registry.INSTANCE.get(eNS_URI) instanceof HadoopPackageImpl
				? (HadoopPackageImpl) EPackage.Registry.INSTANCE.get(eNS_URI) : new HadoopPackageImpl();
		// Set before building, so a nested init call made during creation or initialization
		// returns from the registry instead of starting a second build.
		initialized = true;
		// Creation must finish before initialization, because initialization uses classes such as
		// KeyProperty as reference types before their own initEClass call runs.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Marks the built metadata as finished before anyone outside can look it up.
		thePackage.freeze();
		// Only here is the fully built package published under its namespace URI.
		EPackage.Registry.INSTANCE.put(HadoopPackage.eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getHadoopAbstractObject() {
		return hadoopAbstractObjectEClass;
	}

	@Override
	public EAttribute getHadoopAbstractObject_HcatalogConnection() {
		// hcatalogConnection is the only feature HadoopAbstractObject owns, at index 0. The
		// subclasses' lists hold only their own features, so their indices also start at 0.
		return (EAttribute) hadoopAbstractObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMapReduce() {
		return mapReduceEClass;
	}

	@Override
	public EAttribute getMapReduce_ClassName() {
		// MapReduce indices follow the create order: ten attributes at 0 to 9, then arguments at
		// 10, define at 11 and cmdEnv at 12.
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMapReduce_JarName() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMapReduce_Input() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMapReduce_Output() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMapReduce_Mapper() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMapReduce_Reducer() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getMapReduce_LibJars() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getMapReduce_Files() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getMapReduce_StatusDir() {
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getMapReduce_IsStreaming() {
		// isStreaming is the last attribute, created just before the three references.
		return (EAttribute) mapReduceEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getMapReduce_Arguments() {
		// Index 10 is the first reference. Inserting a new attribute before the createEReference
		// calls would shift arguments, define and cmdEnv up by one, and these hard-coded indices
		// would then return the wrong feature.
		return (EReference) mapReduceEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EReference getMapReduce_Define() {
		// Index 11 is define, the second MapReduce reference.
		return (EReference) mapReduceEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EReference getMapReduce_CmdEnv() {
		// Index 12 is cmdEnv, the last MapReduce feature; the class has thirteen own features in
		// total.
		return (EReference) mapReduceEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EClass getHive() {
		return hiveEClass;
	}

	@Override
	public EAttribute getHive_HiveEditor() {
		// Hive has five attributes at 0 to 4 and one reference, define, at 5.
		return (EAttribute) hiveEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getHive_HiveFile() {
		return (EAttribute) hiveEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHive_IsFileBase() {
		return (EAttribute) hiveEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHive_StatusDir() {
		return (EAttribute) hiveEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getHive_WaitForResult() {
		return (EAttribute) hiveEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getHive_Define() {
		// Index 5 is correct only while define is created after all five Hive attributes.
		return (EReference) hiveEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getPig() {
		return pigEClass;
	}

	@Override
	public EAttribute getPig_PigEditor() {
		// Pig has six attributes at 0 to 5, then arguments at 6 and UDFLists at 7.
		return (EAttribute) pigEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPig_PigFile() {
		return (EAttribute) pigEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPig_IsFileBase() {
		return (EAttribute) pigEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPig_StatusDir() {
		return (EAttribute) pigEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getPig_UDFDirectory() {
		return (EAttribute) pigEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getPig_Files() {
		return (EAttribute) pigEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getPig_Arguments() {
		// Index 6 is the first of Pig's two KeyProperty references.
		return (EReference) pigEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getPig_UDFLists() {
		// Index 7 is Pig's last feature.
		return (EReference) pigEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getWaitForJobCompletion() {
		return waitForJobCompletionEClass;
	}

	@Override
	public EAttribute getWaitForJobCompletion_Timeout() {
		// timeout at 0 and interval at 1 are WaitForJobCompletion's only own features.
		return (EAttribute) waitForJobCompletionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWaitForJobCompletion_Interval() {
		return (EAttribute) waitForJobCompletionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getKeyProperty() {
		return keyPropertyEClass;
	}

	@Override
	public EAttribute getKeyProperty_Key() {
		// KeyProperty owns a single feature, key.
		return (EAttribute) keyPropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getKeyValueProperty() {
		return keyValuePropertyEClass;
	}

	@Override
	public EAttribute getKeyValueProperty_Key() {
		// KeyValueProperty keeps key at 0 and value at 1, in the same order as its create calls.
		return (EAttribute) keyValuePropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getKeyValueProperty_Value() {
		return (EAttribute) keyValuePropertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public HadoopFactory getHadoopFactory() {
		// The cast holds because the constructor passed HadoopFactory.eINSTANCE as this package's
		// factory.
		return (HadoopFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard that keeps a repeated call from adding a second set of classes and
	 * features.
	 */
	private boolean isCreated = false;

	/**
	 * Makes only bare classes and features with their IDs. Names, types and supertypes are filled
	 * in later by initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The abstract base comes first so the others can take it as their supertype during
		// initialization.
		hadoopAbstractObjectEClass = createEClass(HADOOP_ABSTRACT_OBJECT);
		createEAttribute(hadoopAbstractObjectEClass, HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION);

		// The order of the calls below fixes the list indices read by the getMapReduce_ accessors.
		mapReduceEClass = createEClass(MAP_REDUCE);
		createEAttribute(mapReduceEClass, MAP_REDUCE__CLASS_NAME);
		createEAttribute(mapReduceEClass, MAP_REDUCE__JAR_NAME);
		createEAttribute(mapReduceEClass, MAP_REDUCE__INPUT);
		createEAttribute(mapReduceEClass, MAP_REDUCE__OUTPUT);
		createEAttribute(mapReduceEClass, MAP_REDUCE__MAPPER);
		createEAttribute(mapReduceEClass, MAP_REDUCE__REDUCER);
		createEAttribute(mapReduceEClass, MAP_REDUCE__LIB_JARS);
		createEAttribute(mapReduceEClass, MAP_REDUCE__FILES);
		createEAttribute(mapReduceEClass, MAP_REDUCE__STATUS_DIR);
		createEAttribute(mapReduceEClass, MAP_REDUCE__IS_STREAMING);
		// References come after all attributes, which is what gives them indices 10 to 12.
		createEReference(mapReduceEClass, MAP_REDUCE__ARGUMENTS);
		createEReference(mapReduceEClass, MAP_REDUCE__DEFINE);
		createEReference(mapReduceEClass, MAP_REDUCE__CMD_ENV);

		// Hive's call order matches the indices 0 to 5 used by its accessors.
		hiveEClass = createEClass(HIVE);
		createEAttribute(hiveEClass, HIVE__HIVE_EDITOR);
		createEAttribute(hiveEClass, HIVE__HIVE_FILE);
		createEAttribute(hiveEClass, HIVE__IS_FILE_BASE);
		createEAttribute(hiveEClass, HIVE__STATUS_DIR);
		createEAttribute(hiveEClass, HIVE__WAIT_FOR_RESULT);
		createEReference(hiveEClass, HIVE__DEFINE);

		// Pig's call order matches the indices 0 to 7 used by its accessors.
		pigEClass = createEClass(PIG);
		createEAttribute(pigEClass, PIG__PIG_EDITOR);
		createEAttribute(pigEClass, PIG__PIG_FILE);
		createEAttribute(pigEClass, PIG__IS_FILE_BASE);
		createEAttribute(pigEClass, PIG__STATUS_DIR);
		createEAttribute(pigEClass, PIG__UDF_DIRECTORY);
		createEAttribute(pigEClass, PIG__FILES);
		createEReference(pigEClass, PIG__ARGUMENTS);
		createEReference(pigEClass, PIG__UDF_LISTS);

		// WaitForJobCompletion has no references, only two attributes.
		waitForJobCompletionEClass = createEClass(WAIT_FOR_JOB_COMPLETION);
		createEAttribute(waitForJobCompletionEClass, WAIT_FOR_JOB_COMPLETION__TIMEOUT);
		createEAttribute(waitForJobCompletionEClass, WAIT_FOR_JOB_COMPLETION__INTERVAL);

		// KeyProperty and KeyValueProperty have no supertype here; they are the element types of
		// the containment lists.
		keyPropertyEClass = createEClass(KEY_PROPERTY);
		createEAttribute(keyPropertyEClass, KEY_PROPERTY__KEY);

		keyValuePropertyEClass = createEClass(KEY_VALUE_PROPERTY);
		createEAttribute(keyValuePropertyEClass, KEY_VALUE_PROPERTY__KEY);
		createEAttribute(keyValuePropertyEClass, KEY_VALUE_PROPERTY__VALUE);
	}

	/**
	 * Per-instance guard against running initialization twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the metadata that creation left empty. It relies on every EClass field already
	 * being set by createPackageContents.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// Name, prefix and URI identify the package when models that use it are saved and loaded.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Four activity classes inherit hcatalogConnection by taking HadoopAbstractObject as their
		// supertype. KeyProperty and KeyValueProperty do not inherit it.
		mapReduceEClass.getESuperTypes().add(this.getHadoopAbstractObject());
		hiveEClass.getESuperTypes().add(this.getHadoopAbstractObject());
		pigEClass.getESuperTypes().add(this.getHadoopAbstractObject());
		waitForJobCompletionEClass.getESuperTypes().add(this.getHadoopAbstractObject());

		// IS_ABSTRACT stops instantiation, which matches the lack of a HadoopAbstractObject case
		// in HadoopFactoryImpl.create.
		initEClass(hadoopAbstractObjectEClass, HadoopAbstractObject.class, "HadoopAbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each single-valued attribute has bounds 0 and 1 and a null default literal, so a string
		// reads null until it is set.
		initEAttribute(getHadoopAbstractObject_HcatalogConnection(), ecorePackage.getEString(), "hcatalogConnection", null, 0, 1, HadoopAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The attribute flags below are the same for every attribute: stored, not volatile,
		// changeable, not unsettable, not an ID, unique, not derived and ordered.
		initEClass(mapReduceEClass, MapReduce.class, "MapReduce", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMapReduce_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_JarName(), ecorePackage.getEString(), "jarName", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_Input(), ecorePackage.getEString(), "input", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_Output(), ecorePackage.getEString(), "output", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_Mapper(), ecorePackage.getEString(), "mapper", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_Reducer(), ecorePackage.getEString(), "reducer", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_LibJars(), ecorePackage.getEString(), "libJars", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_Files(), ecorePackage.getEString(), "files", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_StatusDir(), ecorePackage.getEString(), "statusDir", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// isStreaming is EBoolean while the other MapReduce attributes are EString. With a null
		// default literal it takes the data type's default, so it reads false until set.
		initEAttribute(getMapReduce_IsStreaming(), ecorePackage.getEBoolean(), "isStreaming", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded. IS_COMPOSITE makes the list own its KeyProperty
		// entries, so adding an entry to another containment list moves it out of this one.
		initEReference(getMapReduce_Arguments(), this.getKeyProperty(), null, "arguments", null, 0, -1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// define and cmdEnv both hold KeyValueProperty entries but are separate containment lists.
		initEReference(getMapReduce_Define(), this.getKeyValueProperty(), null, "define", null, 0, -1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Proxy resolution is off for all the containment references, since their entries live
		// inside the owning object.
		initEReference(getMapReduce_CmdEnv(), this.getKeyValueProperty(), null, "cmdEnv", null, 0, -1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(hiveEClass, Hive.class, "Hive", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHive_HiveEditor(), ecorePackage.getEString(), "hiveEditor", null, 0, 1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHive_HiveFile(), ecorePackage.getEString(), "hiveFile", null, 0, 1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Hive has two booleans, isFileBase and waitForResult, and both read false until set.
		initEAttribute(getHive_IsFileBase(), ecorePackage.getEBoolean(), "isFileBase", null, 0, 1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHive_StatusDir(), ecorePackage.getEString(), "statusDir", null, 0, 1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHive_WaitForResult(), ecorePackage.getEBoolean(), "waitForResult", null, 0, 1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Hive's only list is define, which holds KeyValueProperty entries.
		initEReference(getHive_Define(), this.getKeyValueProperty(), null, "define", null, 0, -1, Hive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Pig repeats Hive's isFileBase and statusDir as separate features of its own class, not
		// as shared inherited ones.
		initEClass(pigEClass, Pig.class, "Pig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPig_PigEditor(), ecorePackage.getEString(), "pigEditor", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPig_PigFile(), ecorePackage.getEString(), "pigFile", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPig_IsFileBase(), ecorePackage.getEBoolean(), "isFileBase", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPig_StatusDir(), ecorePackage.getEString(), "statusDir", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature name UDFDirectory starts with a capital letter, unlike the other features.
		// It is the name used in serialized models, so changing it changes what existing files
		// must contain.
		initEAttribute(getPig_UDFDirectory(), ecorePackage.getEString(), "UDFDirectory", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPig_Files(), ecorePackage.getEString(), "files", null, 0, 1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Pig's arguments list holds KeyProperty entries, the same element type as MapReduce's
		// arguments.
		initEReference(getPig_Arguments(), this.getKeyProperty(), null, "arguments", null, 0, -1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// UDFLists is a second KeyProperty containment list, separate from arguments.
		initEReference(getPig_UDFLists(), this.getKeyProperty(), null, "UDFLists", null, 0, -1, Pig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// timeout and interval are typed EString, so this metadata does not check that they are
		// numeric.
		initEClass(waitForJobCompletionEClass, WaitForJobCompletion.class, "WaitForJobCompletion", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWaitForJobCompletion_Timeout(), ecorePackage.getEString(), "timeout", null, 0, 1, WaitForJobCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitForJobCompletion_Interval(), ecorePackage.getEString(), "interval", null, 0, 1, WaitForJobCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// KeyProperty's only feature is key.
		initEClass(keyPropertyEClass, KeyProperty.class, "KeyProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyProperty_Key(), ecorePackage.getEString(), "key", null, 0, 1, KeyProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// KeyValueProperty has key and value, both strings.
		initEClass(keyValuePropertyEClass, KeyValueProperty.class, "KeyValueProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyValueProperty_Key(), ecorePackage.getEString(), "key", null, 0, 1, KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeyValueProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Puts the package into a resource under its namespace URI, so references to its classes
		// can be resolved by that URI.
		createResource(eNS_URI);
	}
}
