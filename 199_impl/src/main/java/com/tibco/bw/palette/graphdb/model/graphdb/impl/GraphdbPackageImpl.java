/*
 * Builds, registers and serves the Ecore metamodel for the graphdb palette: eight classes, one
 * enum, their features, supertypes and annotations. Callers go through the static init(), which
 * builds the package once, then fills it in, freezes it and stores it in the global EPackage
 * registry under its namespace URI. Building happens in two steps that must run in that order.
 * createPackageContents makes empty class and feature objects and fills the fields, and
 * initializePackageContents names and types them. The many accessors then return those objects by
 * position in each class's own feature list.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBStatementActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.model.graphdb.ResultSet;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class GraphdbPackageImpl extends EPackageImpl implements GraphdbPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so every accessor below
	 * returns null or throws NullPointerException if called before that.
	 */
	private EClass preparedParameterTypeEClass = null;

	private EClass graphDBStatementActivityEClass = null;

	private EClass graphDBQueryActivityEClass = null;

	private EClass graphDBUpdateActivityEClass = null;

	private EClass databaseColumnInfoEClass = null;

	private EClass structDescriptorEClass = null;

	private EClass arraydescriptorEClass = null;

	private EClass resultSetEClass = null;

	/**
	 * Holds the enum used as the type of DatabaseColumnInfo's status attribute; set by
	 * createPackageContents and given its three literals in initializePackageContents.
	 */
	private EEnum databaseColumnsCardinalityEEnum = null;


	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private GraphdbPackageImpl() {
		// Binds the package to its namespace URI and to the factory singleton, so
		// getGraphdbFactory later returns that same factory.
		super("http://ns.tibco.com/bw/palette/graphdb", GraphdbFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every instance in the JVM; once true, init() skips all building
	 * and only reads the registry.
	 */
	private static boolean isInited = false;

	

	/**
	 * Initializes, registers, and returns the package
	 */
	public static GraphdbPackage init() {
		// On later calls the package comes back from the registry under the same URI that the
		// first call stored it under, so the returned object is the same one each time.
		if (isInited)
			return (GraphdbPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/graphdb");

		// Reuses an instance of this class already in the registry under the URI, for example one
		// placed there by the constructor, rather than building a second one; anything else found
		// there is ignored and a new instance is made.
		GraphdbPackageImpl theGraphdbPackage = (GraphdbPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/graphdb") instanceof GraphdbPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/graphdb")
				: new GraphdbPackageImpl());

		// Set before the build steps run, so a call to init() made during them returns the
		// registry entry instead of starting the build again.
		isInited = true;

		// Create package meta-data objects
		theGraphdbPackage.createPackageContents();

		// Initialize created meta-data
		theGraphdbPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGraphdbPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/graphdb",
				theGraphdbPackage);
		// The returned package has been frozen, so its classes and features are meant to be read,
		// not edited.
		return theGraphdbPackage;
	}

	/**
	 * Returns the class object itself. Its features are reached through the positional accessors
	 * that follow, not through this field.
	 */
	public EClass getPreparedParameterType() {
		return preparedParameterTypeEClass;
	}

	public EAttribute getPreparedParameterType_ParameterName() {
		// Index 0 is the first feature created for this class in createPackageContents; the
		// positions here and there must stay in the same order, or each accessor returns the wrong
		// feature or fails its cast.
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreparedParameterType_DataType() {
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreparedParameterType_DataTypeDisplayValue() {
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Abstract base class: its nine features, at positions 0 to 8, are inherited by both the query
	 * and update activity classes.
	 */
	public EClass getGraphDBStatementActivity() {
		return graphDBStatementActivityEClass;
	}

	/**
	 * The order here is attribute, attribute, reference, then three attributes, two references and
	 * one attribute. Inserting a feature means shifting every later index and its cast type.
	 */
	public EAttribute getGraphDBStatementActivity_SqlStatement() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGraphDBStatementActivity_Timeout() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(1);
	}

	public EReference getGraphDBStatementActivity_PreparedParameters() {
		// Cast to EReference because position 2 was created with createEReference; the list holds
		// PreparedParameterType children.
		return (EReference) graphDBStatementActivityEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getGraphDBStatementActivity_OverrideTx() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getGraphDBStatementActivity_InterpretEmptyStringAsNull() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getGraphDBStatementActivity_SharedResourceProperty() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(5);
	}

	public EReference getGraphDBStatementActivity_Objects() {
		return (EReference) graphDBStatementActivityEClass.getEStructuralFeatures().get(6);
	}

	public EReference getGraphDBStatementActivity_Arrays() {
		return (EReference) graphDBStatementActivityEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getGraphDBStatementActivity_ThreadPool() {
		return (EAttribute) graphDBStatementActivityEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Concrete subclass that adds four features of its own after the nine it inherits.
	 */
	public EClass getGraphDBQueryActivity() {
		return graphDBQueryActivityEClass;
	}

	public EAttribute getGraphDBQueryActivity_MaxRows() {
		// getEStructuralFeatures lists only the features this class declares itself, so maxRows is
		// at index 0 here even though its feature id is 9. For example, the reference at id 12 is
		// read with get(3), because 12 minus the 9 inherited features is 3.
		return (EAttribute) graphDBQueryActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGraphDBQueryActivity_UseNil() {
		return (EAttribute) graphDBQueryActivityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGraphDBQueryActivity_ProcessInSubsets() {
		return (EAttribute) graphDBQueryActivityEClass.getEStructuralFeatures().get(2);
	}

	public EReference getGraphDBQueryActivity_ColumnMetadata() {
		return (EReference) graphDBQueryActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Concrete subclass that adds two boolean features, with ids 9 and 10 and local indexes 0 and
	 * 1.
	 */
	public EClass getGraphDBUpdateActivity() {
		return graphDBUpdateActivityEClass;
	}

	public EAttribute getGraphDBUpdateActivity_BatchUpdate() {
		// Index 0 of the update class's own features; it does not overlap with the query class's
		// index 0, since each class keeps its own list.
		return (EAttribute) graphDBUpdateActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGraphDBUpdateActivity_Upsert() {
		return (EAttribute) graphDBUpdateActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Describes one column: name, int type code, type name, and a status drawn from the
	 * cardinality enum. Result sets, struct descriptors and query activities contain it.
	 */
	public EClass getDatabaseColumnInfo() {
		return databaseColumnInfoEClass;
	}

	public EAttribute getDatabaseColumnInfo_ColumnName() {
		return (EAttribute) databaseColumnInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDatabaseColumnInfo_DataType() {
		return (EAttribute) databaseColumnInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDatabaseColumnInfo_TypeName() {
		return (EAttribute) databaseColumnInfoEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDatabaseColumnInfo_Status() {
		return (EAttribute) databaseColumnInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Has a name attribute and a list of contained column descriptions.
	 */
	public EClass getStructDescriptor() {
		return structDescriptorEClass;
	}

	public EAttribute getStructDescriptor_Name() {
		return (EAttribute) structDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EReference getStructDescriptor_Attributes() {
		// Index 1 is a reference, so the cast is to EReference, while index 0 is the name
		// attribute.
		return (EReference) structDescriptorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * All five features of this class are attributes, at indexes 0 to 4: a boolean, two ints and
	 * two strings.
	 */
	public EClass getArraydescriptor() {
		return arraydescriptorEClass;
	}

	public EAttribute getArraydescriptor_Simple() {
		return (EAttribute) arraydescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getArraydescriptor_ArrayType() {
		return (EAttribute) arraydescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getArraydescriptor_BaseType() {
		return (EAttribute) arraydescriptorEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getArraydescriptor_BaseName() {
		return (EAttribute) arraydescriptorEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getArraydescriptor_Name() {
		return (EAttribute) arraydescriptorEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Its first feature is a reference and its second is an attribute, the reverse of the order
	 * used in StructDescriptor.
	 */
	public EClass getResultSet() {
		return resultSetEClass;
	}

	/**
	 * Read with get(0) because the columns reference was the first feature created for this class.
	 */
	public EReference getResultSet_Columns() {
		return (EReference) resultSetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResultSet_UpdateCount() {
		return (EAttribute) resultSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the enum object, which holds no literals until initializePackageContents has run.
	 */
	public EEnum getDatabaseColumnsCardinality() {
		return databaseColumnsCardinalityEEnum;
	}

	public GraphdbFactory getGraphdbFactory() {
		// Casts the factory given to the constructor back to the palette's own factory type.
		return (GraphdbFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, so a second call on the same object
	 * cannot create duplicate classes.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Returning early keeps the feature lists at their fixed lengths; running twice would
		// append a second set and leave the positional accessors pointing at the first.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; subclass feature ids continue after the inherited ones
		preparedParameterTypeEClass = createEClass(0);
		// The number passed is the feature id within its class; for a class with no supertype, the
		// id equals its position in the class's own feature list.
		createEAttribute(preparedParameterTypeEClass, 0);
		createEAttribute(preparedParameterTypeEClass, 1);
		createEAttribute(preparedParameterTypeEClass, 2);

		// The class ids 0 to 7 follow the order of creation; the enum takes the next id, 8.
		graphDBStatementActivityEClass = createEClass(1);
		createEAttribute(graphDBStatementActivityEClass, 0);
		createEAttribute(graphDBStatementActivityEClass, 1);
		// Position 2 is a reference among attributes;
		// getGraphDBStatementActivity_PreparedParameters depends on this exact slot.
		createEReference(graphDBStatementActivityEClass, 2);
		createEAttribute(graphDBStatementActivityEClass, 3);
		createEAttribute(graphDBStatementActivityEClass, 4);
		createEAttribute(graphDBStatementActivityEClass, 5);
		createEReference(graphDBStatementActivityEClass, 6);
		createEReference(graphDBStatementActivityEClass, 7);
		createEAttribute(graphDBStatementActivityEClass, 8);

		// The supertype is not attached yet, since initializePackageContents adds it later, but
		// the feature ids already count the nine statement features.
		graphDBQueryActivityEClass = createEClass(2);
		// Id 9 is the first id after the inherited ids 0 to 8.
		createEAttribute(graphDBQueryActivityEClass, 9);
		createEAttribute(graphDBQueryActivityEClass, 10);
		createEAttribute(graphDBQueryActivityEClass, 11);
		createEReference(graphDBQueryActivityEClass, 12);

		graphDBUpdateActivityEClass = createEClass(3);
		// The update class also starts at 9 because it inherits the same nine features; ids only
		// need to be unique within one class's full feature set.
		createEAttribute(graphDBUpdateActivityEClass, 9);
		createEAttribute(graphDBUpdateActivityEClass, 10);

		// Classes without supertypes start their feature ids again at 0.
		databaseColumnInfoEClass = createEClass(4);
		createEAttribute(databaseColumnInfoEClass, 0);
		createEAttribute(databaseColumnInfoEClass, 1);
		createEAttribute(databaseColumnInfoEClass, 2);
		createEAttribute(databaseColumnInfoEClass, 3);

		structDescriptorEClass = createEClass(5);
		createEAttribute(structDescriptorEClass, 0);
		createEReference(structDescriptorEClass, 1);

		arraydescriptorEClass = createEClass(6);
		createEAttribute(arraydescriptorEClass, 0);
		createEAttribute(arraydescriptorEClass, 1);
		createEAttribute(arraydescriptorEClass, 2);
		createEAttribute(arraydescriptorEClass, 3);
		createEAttribute(arraydescriptorEClass, 4);

		resultSetEClass = createEClass(7);
		createEReference(resultSetEClass, 0);
		createEAttribute(resultSetEClass, 1);

		// Create enums
		databaseColumnsCardinalityEEnum = createEEnum(8);
	}

	/**
	 * Guards initializePackageContents on its own flag, so it can be skipped even if
	 * createPackageContents was run before.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Requires createPackageContents to have run first, because every step below reads the
		// class fields and positional accessors it fills.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("graphdb");
		// The name, prefix and URI are all set here; the URI matches the string used by the
		// constructor, init() and the registry.
		setNsPrefix("graphdb");
		setNsURI("http://ns.tibco.com/bw/palette/graphdb");

		// Add supertypes to classes
		graphDBQueryActivityEClass.getESuperTypes().add(this.getGraphDBStatementActivity());
		// Both subclasses get the same single supertype, which is how they inherit the nine
		// statement features counted in their ids.
		graphDBUpdateActivityEClass.getESuperTypes().add(this.getGraphDBStatementActivity());

		// Initialize classes and features; add operations and parameters
		initEClass(preparedParameterTypeEClass, PreparedParameterType.class, "PreparedParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the name are the default value (none), lower bound 0 and upper bound
		// 1, so each of these attributes is optional and holds a single value.
		initEAttribute(getPreparedParameterType_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataType(), ecorePackage.getEInt(), "DataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), ecorePackage.getEString(), "DataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT marks this class as one that cannot be created directly; only its query and
		// update subclasses can be.
		initEClass(graphDBStatementActivityEClass, GraphDBStatementActivity.class, "GraphDBStatementActivity", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGraphDBStatementActivity_SqlStatement(), ecorePackage.getEString(), "sqlStatement", null, 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBStatementActivity_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, and IS_COMPOSITE means the activity contains its
		// parameter objects rather than pointing to objects held elsewhere.
		initEReference(getGraphDBStatementActivity_PreparedParameters(), this.getPreparedParameterType(), null, "PreparedParameters", null, 0, -1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBStatementActivity_OverrideTx(), ecorePackage.getEBoolean(), "overrideTx", null, 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBStatementActivity_InterpretEmptyStringAsNull(), ecorePackage.getEBoolean(), "interpretEmptyStringAsNull", null, 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This attribute has an empty string as its declared default, unlike its neighbours, whose
		// default is null.
		initEAttribute(getGraphDBStatementActivity_SharedResourceProperty(), ecorePackage.getEString(), "sharedResourceProperty", "", 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGraphDBStatementActivity_Objects(), this.getStructDescriptor(), null, "objects", null, 0, -1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGraphDBStatementActivity_Arrays(), this.getArraydescriptor(), null, "arrays", null, 0, -1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBStatementActivity_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, GraphDBStatementActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The four query features are set up on the query class, while its inherited features keep
		// the settings given above.
		initEClass(graphDBQueryActivityEClass, GraphDBQueryActivity.class, "GraphDBQueryActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGraphDBQueryActivity_MaxRows(), ecorePackage.getEInt(), "maxRows", null, 0, 1, GraphDBQueryActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBQueryActivity_UseNil(), ecorePackage.getEBoolean(), "useNil", null, 0, 1, GraphDBQueryActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBQueryActivity_ProcessInSubsets(), ecorePackage.getEBoolean(), "processInSubsets", null, 0, 1, GraphDBQueryActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A contained, unbounded list of column descriptions, of the same kind as the struct and
		// result set use.
		initEReference(getGraphDBQueryActivity_ColumnMetadata(), this.getDatabaseColumnInfo(), null, "columnMetadata", null, 0, -1, GraphDBQueryActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(graphDBUpdateActivityEClass, GraphDBUpdateActivity.class, "GraphDBUpdateActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGraphDBUpdateActivity_BatchUpdate(), ecorePackage.getEBoolean(), "batchUpdate", null, 0, 1, GraphDBUpdateActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphDBUpdateActivity_Upsert(), ecorePackage.getEBoolean(), "upsert", null, 0, 1, GraphDBUpdateActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(databaseColumnInfoEClass, DatabaseColumnInfo.class, "DatabaseColumnInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabaseColumnInfo_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_DataType(), ecorePackage.getEInt(), "dataType", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseColumnInfo_TypeName(), ecorePackage.getEString(), "typeName", null, 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by this package's own enum rather than an Ecore data type, so its values are
		// limited to the three literals added below.
		initEAttribute(getDatabaseColumnInfo_Status(), this.getDatabaseColumnsCardinality(), "status", "", 0, 1, DatabaseColumnInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(structDescriptorEClass, StructDescriptor.class, "StructDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStructDescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, StructDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The struct owns its column entries in the same unbounded, contained way the query
		// activity owns its column metadata.
		initEReference(getStructDescriptor_Attributes(), this.getDatabaseColumnInfo(), null, "attributes", null, 0, -1, StructDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(arraydescriptorEClass, Arraydescriptor.class, "Arraydescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getArraydescriptor_Simple(), ecorePackage.getEBoolean(), "simple", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_ArrayType(), ecorePackage.getEInt(), "arrayType", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_BaseType(), ecorePackage.getEInt(), "baseType", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_BaseName(), ecorePackage.getEString(), "baseName", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArraydescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, Arraydescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resultSetEClass, ResultSet.class, "ResultSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The result set owns its columns; the boolean updateCount attribute follows at index 1.
		initEReference(getResultSet_Columns(), this.getDatabaseColumnInfo(), null, "columns", null, 0, -1, ResultSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResultSet_UpdateCount(), ecorePackage.getEBoolean(), "updateCount", null, 0, 1, ResultSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.class, "DatabaseColumnsCardinality");
		// Literals are added in the order required, nillable and optional; this order sets their
		// position in the enum's literal list.
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.REQUIRED_ELEMENT);
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.NILLABLE_ELEMENT);
		addEEnumLiteral(databaseColumnsCardinalityEEnum, DatabaseColumnsCardinality.OPTIONAL_ELEMENT);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/graphdb");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// All annotations below are filed under this one source key, so readers find them by this
		// single string.
		String source = "cbactivityconfig";		
		// The string array alternates keys and values, giving three pairs: isgenerate,
		// activitytype and bw5resourcetype, the last one empty.
		addAnnotation
		  (graphDBQueryActivityEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype",""
		   });	
		// The update activity gets the same three pairs as the query activity, while the abstract
		// statement class gets no annotation of this kind.
		addAnnotation
		  (graphDBUpdateActivityEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype",""
		   });
	}

} //GraphdbPackageImpl
