/*
 * Builds the EMF meta-model for seven model classes and registers it: four activity
 * configurations, plus three row types that the activities hold in their containment lists. init()
 * obtains or creates the single package instance. It then calls createPackageContents() to
 * allocate empty EClass and feature objects by position, and initializePackageContents() to give
 * them names, types, multiplicities and containment, ending with three annotation passes of
 * key/value pairs. The feature getters find features by list index, so the creation order in
 * createPackageContents() is the contract they depend on. The finished package is frozen and
 * stored in the global EPackage registry under its namespace URI.
 */
package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.TableColumn;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Keeps one EClass handle per model class. Each field stays null until createPackageContents()
 * runs. Before then, class getters such as getSparkSQL() return null and feature getters such as
 * getSparkSQL_Code() throw NullPointerException.
 */
public class SparkPackageImpl extends EPackageImpl implements SparkPackage {
	private EClass sparkSQLEClass = null;

	private EClass sparkExecutionEClass = null;

	private EClass sparkNoteBookEClass = null;

	private EClass waitForCompletionEClass = null;

	private EClass keyValuePropertyEClass = null;

	private EClass keyPropertyEClass = null;

	private EClass tableColumnEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private SparkPackageImpl() {
		// The namespace URI given here must equal the registry key used in init() and the URI set
		// again in initializePackageContents(). The factory singleton becomes this package's
		// EFactory instance, which getSparkFactory() later returns.
		super("http://ns.tibco.com/bw/palette/spark", SparkFactory.eINSTANCE);
	}

	/**
	 * Static guard for init(). Once it is true, init() skips all building and answers from the
	 * global registry, so the package contents are built at most once per loaded class.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SparkPackage init() {
		// Repeat calls end here. The package is looked up by URI, and getEPackage resolves a
		// registered descriptor to its package if one is stored instead.
		if (isInited)
			return (SparkPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/spark");

		// Obtain or create and register package
		SparkPackageImpl theSparkPackage = (SparkPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/spark") instanceof SparkPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/spark")
						: new SparkPackageImpl());

		// The lookup above reuses an existing SparkPackageImpl registered under this URI. A
		// descriptor or any other kind of entry fails the instanceof test, and a new instance is
		// constructed instead. The flag is raised before the contents are built, so any init()
		// call made during the build takes the early registry path rather than starting a second
		// build.
		isInited = true;

		// Create package meta-data objects
		theSparkPackage.createPackageContents();

		// Initialize created meta-data
		theSparkPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSparkPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/spark", theSparkPackage);
		// The registry put replaces any earlier entry under the same URI, such as a descriptor.
		// Later getEPackage lookups therefore return this built, frozen instance.
		return theSparkPackage;
	}

	@Override
	public EClass getSparkSQL() {
		return sparkSQLEClass;
	}

	@Override
	public EAttribute getSparkSQL_SparkConnection() {
		// Index 0 of the SparkSQL feature list is the first feature created for that class in
		// createPackageContents(). The EAttribute cast holds only while that slot is made by
		// createEAttribute. Reordering or retyping the creation calls makes these getters return
		// the wrong feature or throw ClassCastException.
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSparkSQL_Code() {
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSparkSQL_DataSources() {
		// Slot 2 is made by createEReference, hence the EReference cast. Its target type,
		// KeyValueProperty, and its containment flag are set later, in
		// initializePackageContents().
		return (EReference) sparkSQLEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getSparkSQL_TableColumns() {
		// Slot 3 is the second reference of SparkSQL, targeting TableColumn. It sits between
		// attribute slots, so the index here must track the exact creation order rather than a
		// separate count of attributes or references.
		return (EReference) sparkSQLEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSparkSQL_Async() {
		// Slot 4 is typed EBoolean during initialization, while the slots before and after it hold
		// strings or lists.
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSparkSQL_OutputType() {
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSparkSQL_OutputPath() {
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSparkSQL_SaveMode() {
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getSparkSQL_Schema() {
		return (EAttribute) sparkSQLEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getSparkExecution() {
		return sparkExecutionEClass;
	}

	@Override
	public EAttribute getSparkExecution_SparkConnection() {
		// Indexes start again at 0 for SparkExecution because each EClass keeps its own feature
		// list. The same index in two different classes names two unrelated features.
		return (EAttribute) sparkExecutionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSparkExecution_Execution() {
		return (EAttribute) sparkExecutionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSparkExecution_Code() {
		return (EAttribute) sparkExecutionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSparkExecution_File() {
		return (EAttribute) sparkExecutionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSparkExecution_ClassName() {
		return (EAttribute) sparkExecutionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getSparkExecution_Arguments() {
		// Slot 5 is the only reference of SparkExecution. It holds a containment list of
		// KeyProperty entries.
		return (EReference) sparkExecutionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getSparkNoteBook() {
		return sparkNoteBookEClass;
	}

	@Override
	public EAttribute getSparkNoteBook_SparkConnection() {
		return (EAttribute) sparkNoteBookEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSparkNoteBook_Code() {
		return (EAttribute) sparkNoteBookEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getWaitForCompletion() {
		return waitForCompletionEClass;
	}

	@Override
	public EAttribute getWaitForCompletion_SparkConnection() {
		return (EAttribute) waitForCompletionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWaitForCompletion_Internal() {
		// Slot 1 of WaitForCompletion. Like the timeout and wait type slots after it, it is typed
		// as a string when initialized.
		return (EAttribute) waitForCompletionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getWaitForCompletion_Timeout() {
		return (EAttribute) waitForCompletionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getWaitForCompletion_WaitType() {
		return (EAttribute) waitForCompletionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getWaitForCompletion_StopSession() {
		// Slot 4 is the only EBoolean feature of WaitForCompletion.
		return (EAttribute) waitForCompletionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getKeyValueProperty() {
		return keyValuePropertyEClass;
	}

	@Override
	public EAttribute getKeyValueProperty_TableName() {
		// KeyValueProperty is the entry type of the SparkSQL DataSources list. Its three features
		// are all string attributes at slots 0 to 2.
		return (EAttribute) keyValuePropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getKeyValueProperty_Datasource() {
		return (EAttribute) keyValuePropertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getKeyValueProperty_Path() {
		return (EAttribute) keyValuePropertyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getKeyProperty() {
		return keyPropertyEClass;
	}

	@Override
	public EAttribute getKeyProperty_Key() {
		// KeyProperty has a single attribute. It is the entry type of the SparkExecution Arguments
		// list.
		return (EAttribute) keyPropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getTableColumn() {
		return tableColumnEClass;
	}

	@Override
	public EAttribute getTableColumn_ColumnName() {
		// TableColumn is the entry type of the SparkSQL TableColumns list. It has three string
		// attributes.
		return (EAttribute) tableColumnEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableColumn_ColumnDataType() {
		return (EAttribute) tableColumnEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableColumn_ColumnComment() {
		return (EAttribute) tableColumnEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public SparkFactory getSparkFactory() {
		// Returns the factory stored by the constructor. The cast holds because the constructor
		// passes SparkFactory.eINSTANCE as the EFactory instance.
		return (SparkFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard for createPackageContents(). It is separate from the static init() flag,
	 * so the method is also protected when called directly.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Returning early on later calls keeps the fields pointing at the first set of objects.
		// Without it, a second call would append a second set of classes and features to the
		// package and its classes.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		sparkSQLEClass = createEClass(0);
		// createEClass(0) just above adds SparkSQL as classifier 0. Each createEAttribute or
		// createEReference appends a feature to the owner's list with the given feature ID. The
		// numbers must therefore run 0, 1, 2, and so on, in the same order as the indexes used by
		// the getters.
		createEAttribute(sparkSQLEClass, 0);
		createEAttribute(sparkSQLEClass, 1);
		// Slots 2 and 3 are references placed between attributes. The kind created at each slot
		// must match the cast in the getter for that slot.
		createEReference(sparkSQLEClass, 2);
		createEReference(sparkSQLEClass, 3);
		createEAttribute(sparkSQLEClass, 4);
		createEAttribute(sparkSQLEClass, 5);
		createEAttribute(sparkSQLEClass, 6);
		createEAttribute(sparkSQLEClass, 7);
		createEAttribute(sparkSQLEClass, 8);

		// Classifier IDs 0 to 6 follow the order of the createEClass calls, and SparkExecution is
		// 1. Feature numbering starts again at 0 for it.
		sparkExecutionEClass = createEClass(1);
		createEAttribute(sparkExecutionEClass, 0);
		createEAttribute(sparkExecutionEClass, 1);
		createEAttribute(sparkExecutionEClass, 2);
		createEAttribute(sparkExecutionEClass, 3);
		createEAttribute(sparkExecutionEClass, 4);
		// The last SparkExecution slot is its only reference. The five attribute slots 0 to 4 come
		// before it.
		createEReference(sparkExecutionEClass, 5);

		sparkNoteBookEClass = createEClass(2);
		createEAttribute(sparkNoteBookEClass, 0);
		createEAttribute(sparkNoteBookEClass, 1);

		// WaitForCompletion is classifier 3, with five attribute slots and no references.
		waitForCompletionEClass = createEClass(3);
		createEAttribute(waitForCompletionEClass, 0);
		createEAttribute(waitForCompletionEClass, 1);
		createEAttribute(waitForCompletionEClass, 2);
		createEAttribute(waitForCompletionEClass, 3);
		createEAttribute(waitForCompletionEClass, 4);

		keyValuePropertyEClass = createEClass(4);
		createEAttribute(keyValuePropertyEClass, 0);
		createEAttribute(keyValuePropertyEClass, 1);
		createEAttribute(keyValuePropertyEClass, 2);

		keyPropertyEClass = createEClass(5);
		createEAttribute(keyPropertyEClass, 0);

		// TableColumn is classifier 6, the last one created. Any new class added after it would
		// take ID 7.
		tableColumnEClass = createEClass(6);
		createEAttribute(tableColumnEClass, 0);
		createEAttribute(tableColumnEClass, 1);
		createEAttribute(tableColumnEClass, 2);
	}

	/**
	 * Guard for initializePackageContents(). This method expects createPackageContents() to have
	 * run first. Otherwise the EClass fields are still null when passed to initEClass, and the
	 * feature getters throw.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns here. Without the guard, a second call would set the features up
		// again and add every annotation a second time.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("spark");
		setNsPrefix("spark");
		// Sets the same URI the constructor received. The resource created at the end of this
		// method also uses it.
		setNsURI("http://ns.tibco.com/bw/palette/spark");

		// Initialize classes and features
		initEClass(sparkSQLEClass, SparkSQL.class, "SparkSQL", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The initEClass call above binds the SparkSQL EClass to the SparkSQL interface as a
		// concrete, generated instance class. In each initEAttribute call, lower bound 0 and upper
		// bound 1 make the feature optional and single-valued. The null is the default value
		// literal. The flags mark the feature as stored, changeable, not derived and not an ID.
		initEAttribute(getSparkSQL_SparkConnection(), ecorePackage.getEString(), "SparkConnection", null, 0, 1,
				SparkSQL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkSQL_Code(), ecorePackage.getEString(), "Code", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Bounds 0 and -1 make DataSources an unbounded list. IS_COMPOSITE makes it containment,
		// so each KeyValueProperty in it belongs to one SparkSQL and is saved inside it, and its
		// entries are not proxy-resolved. The null after the target type means the reference has
		// no opposite.
		initEReference(getSparkSQL_DataSources(), this.getKeyValueProperty(), null, "DataSources", null, 0, -1,
				SparkSQL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TableColumns is set up the same way as DataSources: a containment list of TableColumn
		// entries, owned by and saved inside the SparkSQL object.
		initEReference(getSparkSQL_TableColumns(), this.getTableColumn(), null, "TableColumns", null, 0, -1,
				SparkSQL.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Async is the only EBoolean attribute of SparkSQL. The other seven SparkSQL features are
		// strings or lists.
		initEAttribute(getSparkSQL_Async(), ecorePackage.getEBoolean(), "Async", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSparkSQL_OutputType(), ecorePackage.getEString(), "OutputType", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The name string is what EMF uses for this feature in reflection and serialization. The
		// case varies: this one is lower-case outputPath while earlier ones begin upper-case, so
		// saved models must use exactly these spellings.
		initEAttribute(getSparkSQL_OutputPath(), ecorePackage.getEString(), "outputPath", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSparkSQL_SaveMode(), ecorePackage.getEString(), "saveMode", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSparkSQL_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, SparkSQL.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// SparkExecution is bound to its interface the same way. Its features are initialized in
		// slot order 0 to 5 through the getters above.
		initEClass(sparkExecutionEClass, SparkExecution.class, "SparkExecution", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSparkExecution_SparkConnection(), ecorePackage.getEString(), "SparkConnection", null, 0, 1,
				SparkExecution.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The feature is named execution, in lower case, and typed EBoolean. It is the only
		// boolean attribute of SparkExecution.
		initEAttribute(getSparkExecution_Execution(), ecorePackage.getEBoolean(), "execution", null, 0, 1,
				SparkExecution.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkExecution_Code(), ecorePackage.getEString(), "code", null, 0, 1, SparkExecution.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSparkExecution_File(), ecorePackage.getEString(), "file", null, 0, 1, SparkExecution.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSparkExecution_ClassName(), ecorePackage.getEString(), "className", null, 0, 1,
				SparkExecution.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Arguments is an unbounded containment list of KeyProperty entries with no opposite. It
		// is the last SparkExecution feature.
		initEReference(getSparkExecution_Arguments(), this.getKeyProperty(), null, "Arguments", null, 0, -1,
				SparkExecution.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sparkNoteBookEClass, SparkNoteBook.class, "SparkNoteBook", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSparkNoteBook_SparkConnection(), ecorePackage.getEString(), "SparkConnection", null, 0, 1,
				SparkNoteBook.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSparkNoteBook_Code(), ecorePackage.getEString(), "Code", null, 0, 1, SparkNoteBook.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(waitForCompletionEClass, WaitForCompletion.class, "WaitForCompletion", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWaitForCompletion_SparkConnection(), ecorePackage.getEString(), "SparkConnection", null, 0, 1,
				WaitForCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Internal, Timeout and WaitType are all typed EString. The model therefore accepts any
		// text for them and applies no numeric range or format check.
		initEAttribute(getWaitForCompletion_Internal(), ecorePackage.getEString(), "Internal", null, 0, 1,
				WaitForCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitForCompletion_Timeout(), ecorePackage.getEString(), "Timeout", null, 0, 1,
				WaitForCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitForCompletion_WaitType(), ecorePackage.getEString(), "WaitType", null, 0, 1,
				WaitForCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// stopSession is the one EBoolean attribute of WaitForCompletion, and its name is
		// lower-case unlike its siblings.
		initEAttribute(getWaitForCompletion_StopSession(), ecorePackage.getEBoolean(), "stopSession", null, 0, 1,
				WaitForCompletion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// KeyValueProperty, KeyProperty and TableColumn are concrete classes like the activities.
		// None of the three annotation passes below touches them or their attributes.
		initEClass(keyValuePropertyEClass, KeyValueProperty.class, "KeyValueProperty", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyValueProperty_TableName(), ecorePackage.getEString(), "TableName", null, 0, 1,
				KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeyValueProperty_Datasource(), ecorePackage.getEString(), "Datasource", null, 0, 1,
				KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeyValueProperty_Path(), ecorePackage.getEString(), "Path", null, 0, 1, KeyValueProperty.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(keyPropertyEClass, KeyProperty.class, "KeyProperty", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyProperty_Key(), ecorePackage.getEString(), "Key", null, 0, 1, KeyProperty.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// TableColumn attribute names all start lower-case. They are initialized in slot order 0
		// to 2.
		initEClass(tableColumnEClass, TableColumn.class, "TableColumn", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableColumn_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1,
				TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumn_ColumnDataType(), ecorePackage.getEString(), "columnDataType", null, 0, 1,
				TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumn_ColumnComment(), ecorePackage.getEString(), "columnComment", null, 0, 1,
				TableColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/spark");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// Each annotation array is read as alternating key and value entries. This pass tags only
		// the four activity classes, all with the same pairs, and none of the three row classes.
		String source = "cbactivityconfig";
		addAnnotation(sparkSQLEClass, source, new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity",
				"bw5resourcetype", "", "inputelementname", "", "outputelementname", "" });
		addAnnotation(sparkExecutionEClass, source, new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity",
				"bw5resourcetype", "", "inputelementname", "", "outputelementname", "" });
		addAnnotation(sparkNoteBookEClass, source, new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity",
				"bw5resourcetype", "", "inputelementname", "", "outputelementname", "" });
		addAnnotation(waitForCompletionEClass, source, new String[] { "isgenerate", "yes", "activitytype",
				"AsyncActivity", "bw5resourcetype", "", "inputelementname", "", "outputelementname", "" });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// This pass reaches features through the getters, so it relies on createPackageContents()
		// having filled every class. The connection attribute of each of the four activity classes
		// gets the same pairs: a property field, a qualified shared-resource name and a runtime
		// resource class to inject.
		addAnnotation(getSparkSQL_SparkConnection(), source,
				new String[] { "label", "Label :", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/spark}SparkConnection", "injectresource",
						"com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource" });
		addAnnotation(getSparkSQL_Code(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		// DataSources is annotated as a table field. TableColumns, the other SparkSQL reference,
		// gets no entry in this pass.
		addAnnotation(getSparkSQL_DataSources(), source,
				new String[] { "label", "Arguments:", "type", "TableField", "value", "\"Argument\"" });
		addAnnotation(getSparkSQL_Async(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkSQL_OutputType(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkSQL_OutputPath(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkSQL_SaveMode(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkSQL_Schema(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkExecution_SparkConnection(), source,
				new String[] { "label", "Label :", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/spark}SparkConnection", "injectresource",
						"com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource" });
		// Execution is the only feature given a CheckBox control in this pass. Every other
		// attribute binding here uses TextBox.
		addAnnotation(getSparkExecution_Execution(), source,
				new String[] { "label", "Execution", "type", "AttributeBindingField", "control", "CheckBox" });
		addAnnotation(getSparkExecution_Code(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkExecution_File(), source,
				new String[] { "label", "File", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getSparkExecution_ClassName(), source,
				new String[] { "label", "Class Name", "type", "AttributeBindingField", "control", "TextBox" });
		// Arguments takes the same table-field pairs as SparkSQL DataSources, including the quoted
		// value string.
		addAnnotation(getSparkExecution_Arguments(), source,
				new String[] { "label", "Arguments:", "type", "TableField", "value", "\"Argument\"" });
		addAnnotation(getSparkNoteBook_SparkConnection(), source,
				new String[] { "label", "Label :", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/spark}SparkConnection", "injectresource",
						"com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource" });
		addAnnotation(getSparkNoteBook_Code(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getWaitForCompletion_SparkConnection(), source,
				new String[] { "label", "Label :", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/spark}SparkConnection", "injectresource",
						"com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource" });
		addAnnotation(getWaitForCompletion_Internal(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getWaitForCompletion_Timeout(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		addAnnotation(getWaitForCompletion_WaitType(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
		// The last pair set of this pass. Every attribute of the four activity classes is covered,
		// plus two of their three references.
		addAnnotation(getWaitForCompletion_StopSession(), source,
				new String[] { "label", "Label :", "type", "AttributeBindingField", "control", "TextBox" });
	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		// This pass gives a single id pair to the attributes of the four activity classes only. No
		// reference and no row-class attribute is annotated here.
		addAnnotation(getSparkSQL_SparkConnection(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_Code(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_Async(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_OutputType(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_OutputPath(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_SaveMode(), source, new String[] { "id", "" });
		addAnnotation(getSparkSQL_Schema(), source, new String[] { "id", "" });
		addAnnotation(getSparkExecution_SparkConnection(), source, new String[] { "id", "" });
		addAnnotation(getSparkExecution_Execution(), source, new String[] { "id", "" });
		addAnnotation(getSparkExecution_Code(), source, new String[] { "id", "" });
		addAnnotation(getSparkExecution_File(), source, new String[] { "id", "" });
		addAnnotation(getSparkExecution_ClassName(), source, new String[] { "id", "" });
		addAnnotation(getSparkNoteBook_SparkConnection(), source, new String[] { "id", "" });
		addAnnotation(getSparkNoteBook_Code(), source, new String[] { "id", "" });
		addAnnotation(getWaitForCompletion_SparkConnection(), source, new String[] { "id", "" });
		addAnnotation(getWaitForCompletion_Internal(), source, new String[] { "id", "" });
		addAnnotation(getWaitForCompletion_Timeout(), source, new String[] { "id", "" });
		addAnnotation(getWaitForCompletion_WaitType(), source, new String[] { "id", "" });
		// Together with the lines above, this covers all nineteen activity attributes: 7 for
		// SparkSQL, 5 for SparkExecution, 2 for SparkNoteBook and 5 for WaitForCompletion.
		addAnnotation(getWaitForCompletion_StopSession(), source, new String[] { "id", "" });
	}

} // SparkPackageImpl
