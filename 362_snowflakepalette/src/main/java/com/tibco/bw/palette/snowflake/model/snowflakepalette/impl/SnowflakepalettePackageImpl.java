/*
 * Builds the EMF metamodel for the snowflakepalette namespace once per class loader and registers
 * it. The model has eight EClasses. Five of them inherit the ten features of SnowflakePalette, and
 * the other two hold prepared parameters and entity columns. init() is the entry point: it loads
 * the two dependent packages, then calls createPackageContents to allocate classes and features by
 * numeric id. It next calls initializePackageContents to set supertypes, names, types,
 * multiplicities and defaults, and finally freezes the package and puts it in the global registry.
 * The feature getters read each feature back by its position in the owning class's own feature
 * list, so they depend on the creation order in createPackageContents.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.model.componentjar.ComponentjarPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 *
 */
public class SnowflakepalettePackageImpl extends EPackageImpl implements SnowflakepalettePackage {

	/**
	 * Each EClass field stays null until createPackageContents assigns it. The class getters then
	 * return null, and the feature getters and initializePackageContents, which dereference these
	 * fields, throw a NullPointerException.
	 */
	private EClass snowflakePaletteEClass = null;
	private EClass snowflakeQueryEClass = null;
	private EClass snowflakeDeleteEClass = null;
	private EClass preparedParameterTypeEClass = null;
	private EClass entityColumnEClass = null;
	private EClass snowflakeUpdateEClass = null;
	private EClass snowflakeInsertEClass = null;
	private EClass snowflakeBulkLoadEClass = null;

	/**
	 * The constructor is private, so only init() creates instances. It passes the namespace URI
	 * and the factory singleton to EPackageImpl, which is where getEFactoryInstance later gets the
	 * factory that getSnowflakepaletteFactory casts.
	 */
	private SnowflakepalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/snowflake", SnowflakepaletteFactory.eINSTANCE);
	}

	/**
	 * This static flag is shared by every caller in the class loader. Once it is true, init()
	 * never builds the package again and serves it from the registry instead.
	 */
	private static boolean isInited = false;

	public static SnowflakepalettePackage init() {
		if (isInited) {
			// Later calls return whatever the global registry holds under the namespace URI rather
			// than a cached field.
			return (SnowflakepalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/snowflake");
		}
		// The registry may hold nothing, a package descriptor or a package instance under this
		// URI. Only an existing SnowflakepalettePackageImpl is reused; any other entry leads to a
		// fresh instance.
		Object registeredSnowflakepalettePackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/snowflake");
		SnowflakepalettePackageImpl theSnowflakepalettePackage = registeredSnowflakepalettePackage instanceof SnowflakepalettePackageImpl ? (SnowflakepalettePackageImpl)registeredSnowflakepalettePackage : new SnowflakepalettePackageImpl();
		// The flag is set before the contents are built, so a call to init() that arrives while
		// the steps below are still running takes the early-return branch instead of starting a
		// second build.
		isInited = true;
		// Calling eClass() on each dependent package's eINSTANCE forces that package to load
		// first. initializePackageContents later fetches the svarmodel package from the registry
		// by its URI to get the SubstitutableObject supertype.
		ComponentjarPackage.eINSTANCE.eClass();
		SvarmodelPackage.eINSTANCE.eClass();
		// The order matters: creation allocates the EClass fields and feature lists that
		// initialization reads. Freezing comes last, after every class and feature has its final
		// settings.
		theSnowflakepalettePackage.createPackageContents();
		theSnowflakepalettePackage.initializePackageContents();
		theSnowflakepalettePackage.freeze();
		// Registering under the namespace URI is what lets the early-return branch, and other EMF
		// lookups by this URI, find the finished package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/snowflake", theSnowflakepalettePackage);
		return theSnowflakepalettePackage;
	}

	@Override
	public EClass getSnowflakePalette() {
		// This returns null if called before createPackageContents has run.
		return snowflakePaletteEClass;
	}

	@Override
	public EAttribute getSnowflakePalette_ConnectionReference() {
		// The index is the attribute's position in SnowflakePalette's own feature list, counted in
		// the order of the create calls. Moving a create call in createPackageContents changes
		// which feature every later getter returns.
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getSnowflakePalette_Database() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getSnowflakePalette_Schema() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EAttribute getSnowflakePalette_SrCatalog() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getSnowflakePalette_Entity() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EAttribute getSnowflakePalette_SqlStatement() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(5);
	}
	@Override
	public EReference getSnowflakePalette_ColumnList() {
		// The cast is to EReference because positions 6 and 7 are the only features created with
		// createEReference. All other positions hold attributes, so casting one of these two as
		// EAttribute would fail.
		return (EReference)snowflakePaletteEClass.getEStructuralFeatures().get(6);
	}
	@Override
	public EReference getSnowflakePalette_PreparedParameters() {
		return (EReference)snowflakePaletteEClass.getEStructuralFeatures().get(7);
	}
	@Override
	public EAttribute getSnowflakePalette_TimeOut() {
		// TimeOut sits at position 8, directly after the two references, matching the
		// createEAttribute call with id 8.
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(8);
	}
	@Override
	public EAttribute getSnowflakePalette_EmptyStringAsNULL() {
		return (EAttribute)snowflakePaletteEClass.getEStructuralFeatures().get(9);
	}
	@Override
	public EClass getSnowflakeQuery() {
		return snowflakeQueryEClass;
	}

	@Override
	public EAttribute getSnowflakeQuery_MaxRows() {
		// getEStructuralFeatures lists only the features a class declares itself, not inherited
		// ones. Position 0 here is therefore the maxRows attribute created with feature id 10.
		return (EAttribute)snowflakeQueryEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EClass getSnowflakeDelete() {
		return snowflakeDeleteEClass;
	}

	@Override
	public EAttribute getSnowflakeDelete_Merge() {
		// SnowflakeDelete positions 0, 1 and 2 correspond to the feature ids 10, 11 and 12 passed
		// to createEAttribute, because ids continue after the ten inherited features. For example,
		// position 1 gives 10 + 1 = 11.
		return (EAttribute)snowflakeDeleteEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getSnowflakeDelete_MergeOnColumns() {
		return (EAttribute)snowflakeDeleteEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getSnowflakeDelete_CreateTableIfNotExists() {
		return (EAttribute)snowflakeDeleteEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EClass getPreparedParameterType() {
		return preparedParameterTypeEClass;
	}

	@Override
	public EAttribute getPreparedParameterType_ParameterName() {
		// PreparedParameterType has no supertype, so its three attributes use positions 0 to 2
		// with nothing inherited before them.
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getPreparedParameterType_DataType() {
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getPreparedParameterType_DataTypeDisplayValue() {
		return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EClass getEntityColumn() {
		return entityColumnEClass;
	}

	@Override
	public EAttribute getEntityColumn_Name() {
		// EntityColumn declares nine attributes, read back at positions 0 to 8. A position counts
		// the order in which the attributes were created, not the numeric id passed to
		// createEAttribute.
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getEntityColumn_Datatype() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getEntityColumn_DatatypeIntValue() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EAttribute getEntityColumn_Primarykey() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getEntityColumn_NotNull() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EAttribute getEntityColumn_Dimension() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(5);
	}
	@Override
	public EAttribute getEntityColumn_Selected() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(6);
	}
	@Override
	public EAttribute getEntityColumn_Parameter() {
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(7);
	}
	
	@Override
	public EAttribute getEntityColumn_Values() {
		// Position 8 is the ninth and last attribute created for EntityColumn.
		return (EAttribute)entityColumnEClass.getEStructuralFeatures().get(8);
	}
	
	
	@Override
	public EClass getSnowflakeUpdate() {
		return snowflakeUpdateEClass;
	}

	@Override
	public EAttribute getSnowflakeUpdate_Merge() {
		// SnowflakeUpdate declares its own merge, mergeOnColumns and createTableIfNotExists
		// attributes. They are separate feature objects from SnowflakeDelete's, even though the
		// positions and names match.
		return (EAttribute)snowflakeUpdateEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getSnowflakeUpdate_MergeOnColumns() {
		return (EAttribute)snowflakeUpdateEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getSnowflakeUpdate_CreateTableIfNotExists() {
		return (EAttribute)snowflakeUpdateEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EClass getSnowflakeInsert() {
		return snowflakeInsertEClass;
	}

	@Override
	public EAttribute getSnowflakeInsert_BatchSize() {
		// SnowflakeInsert positions 0 to 5 correspond to feature ids 10 to 15. For example,
		// NewTableName at position 5 was created with id 15.
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getSnowflakeInsert_FaultOnBatchFailure() {
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getSnowflakeInsert_Merge() {
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EAttribute getSnowflakeInsert_MergeOnColumns() {
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getSnowflakeInsert_CreateTableFromSchema() {
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EAttribute getSnowflakeInsert_NewTableName() {
		return (EAttribute)snowflakeInsertEClass.getEStructuralFeatures().get(5);
	}
	@Override
	public EClass getSnowflakeBulkLoad() {
		return snowflakeBulkLoadEClass;
	}

	@Override
	public EAttribute getSnowflakeBulkLoad_StageType() {
		// SnowflakeBulkLoad declares thirteen attributes at positions 0 to 12, created with
		// feature ids 10 to 22.
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_ValidationMode() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_NamedStage() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_PurgeStageFiles() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_OnError() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_ErrorCountForSkipFile() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(5);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_ErrorPercentageForSkipFile() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(6);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_FileFormat() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(7);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_CreateTableFromSchema() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(8);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_NewTableName() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(9);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_CompressData() {
		// CompressData is at position 10 and was created with feature id 10 + 10 = 20.
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(10);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_Merge() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(11);
	}
	@Override
	public EAttribute getSnowflakeBulkLoad_MergeOnColumns() {
		return (EAttribute)snowflakeBulkLoadEClass.getEStructuralFeatures().get(12);
	}
	@Override
	public SnowflakepaletteFactory getSnowflakepaletteFactory() {
		// The cast holds because the constructor passed SnowflakepaletteFactory.eINSTANCE as the
		// package's factory.
		return (SnowflakepaletteFactory)getEFactoryInstance();
	}

	/**
	 * This per-instance guard makes createPackageContents run at most once, even if init() or a
	 * caller invokes it again.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// Classifier ids 0 to 7 fix the order of the package's classifiers. Each createEAttribute
		// or createEReference call appends to the feature list of the class it names.
		snowflakePaletteEClass = createEClass(0);
		createEAttribute(snowflakePaletteEClass, 0);
		createEAttribute(snowflakePaletteEClass, 1);
		createEAttribute(snowflakePaletteEClass, 2);
		createEAttribute(snowflakePaletteEClass, 3);
		createEAttribute(snowflakePaletteEClass, 4);
		createEAttribute(snowflakePaletteEClass, 5);
		// The two references are created between the attributes, at positions 6 and 7, which
		// matches the EReference casts in getSnowflakePalette_ColumnList and
		// getSnowflakePalette_PreparedParameters.
		createEReference(snowflakePaletteEClass, 6);
		createEReference(snowflakePaletteEClass, 7);
		createEAttribute(snowflakePaletteEClass, 8);
		createEAttribute(snowflakePaletteEClass, 9);

		// Feature ids of subclasses continue after the inherited features
		snowflakeQueryEClass = createEClass(1);
		// SnowflakeQuery's single own attribute takes id 10, the first id after SnowflakePalette's
		// ids 0 to 9.
		createEAttribute(snowflakeQueryEClass, 10);

		// Feature ids are numbered per class, so SnowflakeDelete, SnowflakeUpdate, SnowflakeInsert
		// and SnowflakeBulkLoad each start again at 10, just as SnowflakeQuery does.
		snowflakeDeleteEClass = createEClass(2);
		createEAttribute(snowflakeDeleteEClass, 10);
		createEAttribute(snowflakeDeleteEClass, 11);
		createEAttribute(snowflakeDeleteEClass, 12);

		// PreparedParameterType is given no supertype in initializePackageContents, so its ids
		// start at 0.
		preparedParameterTypeEClass = createEClass(3);
		createEAttribute(preparedParameterTypeEClass, 0);
		createEAttribute(preparedParameterTypeEClass, 1);
		createEAttribute(preparedParameterTypeEClass, 2);

		// The nine EntityColumn attributes are created with ids 1 to 9 and end up at list
		// positions 0 to 8.
		entityColumnEClass = createEClass(4);
		createEAttribute(entityColumnEClass, 1);
		createEAttribute(entityColumnEClass, 2);
		createEAttribute(entityColumnEClass, 3);
		createEAttribute(entityColumnEClass, 4);
		createEAttribute(entityColumnEClass, 5);
		createEAttribute(entityColumnEClass, 6);
		createEAttribute(entityColumnEClass, 7);
		createEAttribute(entityColumnEClass, 8);
		createEAttribute(entityColumnEClass, 9);

		snowflakeUpdateEClass = createEClass(5);
		createEAttribute(snowflakeUpdateEClass, 10);
		createEAttribute(snowflakeUpdateEClass, 11);
		createEAttribute(snowflakeUpdateEClass, 12);

		snowflakeInsertEClass = createEClass(6);
		createEAttribute(snowflakeInsertEClass, 10);
		createEAttribute(snowflakeInsertEClass, 11);
		createEAttribute(snowflakeInsertEClass, 12);
		createEAttribute(snowflakeInsertEClass, 13);
		createEAttribute(snowflakeInsertEClass, 14);
		createEAttribute(snowflakeInsertEClass, 15);

		// The thirteen SnowflakeBulkLoad attributes take ids 10 to 22, in the same order as the
		// getters' positions 0 to 12.
		snowflakeBulkLoadEClass = createEClass(7);
		createEAttribute(snowflakeBulkLoadEClass, 10);
		createEAttribute(snowflakeBulkLoadEClass, 11);
		createEAttribute(snowflakeBulkLoadEClass, 12);
		createEAttribute(snowflakeBulkLoadEClass, 13);
		createEAttribute(snowflakeBulkLoadEClass, 14);
		createEAttribute(snowflakeBulkLoadEClass, 15);
		createEAttribute(snowflakeBulkLoadEClass, 16);
		createEAttribute(snowflakeBulkLoadEClass, 17);
		createEAttribute(snowflakeBulkLoadEClass, 18);
		createEAttribute(snowflakeBulkLoadEClass, 19);
		createEAttribute(snowflakeBulkLoadEClass, 20);
		createEAttribute(snowflakeBulkLoadEClass, 21);
		createEAttribute(snowflakeBulkLoadEClass, 22);
	}

	/**
	 * This guard makes initializePackageContents run at most once. Running it twice would add each
	 * supertype a second time.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// The namespace URI set here is the same string the constructor received and init() uses
		// for the registry.
		setName("snowflakepalette");
		setNsPrefix("snowflakepalette");
		setNsURI("http://ns.tibco.com/bw/palette/snowflake");
		// The lookup finds the svarmodel package only because init() forced that package to load
		// earlier. Calling this method on its own, before that package is registered, would leave
		// theSvarmodelPackage null.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Adding SnowflakePalette as a supertype makes its ten features inherited by each
		// subclass. This is why the subclasses' own feature ids begin at 10.
		snowflakeQueryEClass.getESuperTypes().add(getSnowflakePalette());
		snowflakeDeleteEClass.getESuperTypes().add(getSnowflakePalette());
		// EntityColumn's supertype, SubstitutableObject, comes from the svarmodel package, not
		// from SnowflakePalette.
		entityColumnEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		snowflakeUpdateEClass.getESuperTypes().add(getSnowflakePalette());
		snowflakeInsertEClass.getESuperTypes().add(getSnowflakePalette());
		snowflakeBulkLoadEClass.getESuperTypes().add(getSnowflakePalette());

		// initEClass binds each EClass to its Java interface and name, and marks it as a concrete
		// class rather than an abstract one or an interface.
		initEClass(snowflakePaletteEClass, SnowflakePalette.class, "SnowflakePalette", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments give the data type, the serialized name, the default literal (null means
		// none), a lower bound of 0 and an upper bound of 1, which makes the attribute an optional
		// single value. They also give the feature flags.
		initEAttribute(getSnowflakePalette_ConnectionReference(), this.ecorePackage.getEString(), "connectionReference", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakePalette_Database(),  this.ecorePackage.getEString(), "database", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakePalette_Schema(),  this.ecorePackage.getEString(), "schema", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
		initEAttribute(getSnowflakePalette_SrCatalog(),  this.ecorePackage.getEString(), "srCatalog", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakePalette_Entity(),  this.ecorePackage.getEString(), "entity", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakePalette_SqlStatement(),  this.ecorePackage.getEString(), "sqlStatement", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes columnList an unbounded list. IS_COMPOSITE makes it a
		// containment, so a palette object owns its EntityColumn children. The null argument means
		// there is no opposite reference.
		initEReference(getSnowflakePalette_ColumnList(), this.getEntityColumn(), null, "columnList", null, 0, -1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The serialized name is "PreparedParameters", with a capital P, and it must match
		// exactly, since EMF feature names are case-sensitive.
		initEReference(getSnowflakePalette_PreparedParameters(), this.getPreparedParameterType(), null, "PreparedParameters", null, 0, -1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakePalette_TimeOut(), this.ecorePackage.getEInt(), "timeOut", null, 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "false" is converted through the EBoolean data type, so an unset
		// emptyStringAsNULL reads as false.
		initEAttribute(getSnowflakePalette_EmptyStringAsNULL(), this.ecorePackage.getEBoolean(), "emptyStringAsNULL", "false", 0, 1, SnowflakePalette.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(snowflakeQueryEClass, SnowflakeQuery.class, "SnowflakeQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// maxRows is the only feature SnowflakeQuery adds to those it inherits.
		initEAttribute(getSnowflakeQuery_MaxRows(), this.ecorePackage.getEInt(), "maxRows", null, 0, 1, SnowflakeQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(snowflakeDeleteEClass, SnowflakeDelete.class, "SnowflakeDelete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The same three attributes are declared again on SnowflakeUpdate. The merge pair is also
		// declared on SnowflakeInsert and SnowflakeBulkLoad, each time as a distinct feature of
		// that class.
		initEAttribute(getSnowflakeDelete_Merge(), this.ecorePackage.getEBoolean(), "merge", null, 0, 1, SnowflakeDelete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeDelete_MergeOnColumns(), this.ecorePackage.getEString(), "mergeOnColumns", null, 0, 1, SnowflakeDelete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeDelete_CreateTableIfNotExists(), this.ecorePackage.getEBoolean(), "createTableIfNotExists", null, 0, 1, SnowflakeDelete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(preparedParameterTypeEClass, PreparedParameterType.class, "PreparedParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These names begin with a capital letter and are used exactly as written when instances
		// are serialized.
		initEAttribute(getPreparedParameterType_ParameterName(), this.ecorePackage.getEString(), "ParameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataType(), this.ecorePackage.getEInt(), "DataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), this.ecorePackage.getEString(), "DataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(entityColumnEClass, EntityColumn.class, "EntityColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All nine EntityColumn attributes are optional single values without default literals.
		// Six of them are EBoolean flags.
		initEAttribute(getEntityColumn_Name(), this.ecorePackage.getEString(), "name", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Datatype(), this.ecorePackage.getEString(), "datatype", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_DatatypeIntValue(), this.ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Primarykey(), this.ecorePackage.getEBoolean(), "primarykey", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_NotNull(), this.ecorePackage.getEBoolean(), "notNull", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Dimension(), this.ecorePackage.getEString(), "dimension", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Selected(), this.ecorePackage.getEBoolean(), "selected", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Parameter(), this.ecorePackage.getEBoolean(), "parameter", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Values(), this.ecorePackage.getEBoolean(), "values", null, 0, 1, EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(snowflakeUpdateEClass, SnowflakeUpdate.class, "SnowflakeUpdate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSnowflakeUpdate_Merge(), this.ecorePackage.getEBoolean(), "merge", null, 0, 1, SnowflakeUpdate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeUpdate_MergeOnColumns(), this.ecorePackage.getEString(), "mergeOnColumns", null, 0, 1, SnowflakeUpdate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeUpdate_CreateTableIfNotExists(), this.ecorePackage.getEBoolean(), "createTableIfNotExists", null, 0, 1, SnowflakeUpdate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(snowflakeInsertEClass, SnowflakeInsert.class, "SnowflakeInsert", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// batchSize is an EInt with no default literal, so the default of the int data type
		// applies when it is unset.
		initEAttribute(getSnowflakeInsert_BatchSize(), this.ecorePackage.getEInt(), "batchSize", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeInsert_FaultOnBatchFailure(), this.ecorePackage.getEBoolean(), "faultOnBatchFailure", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeInsert_Merge(), this.ecorePackage.getEBoolean(), "merge", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeInsert_MergeOnColumns(), this.ecorePackage.getEString(), "mergeOnColumns", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeInsert_CreateTableFromSchema(), this.ecorePackage.getEBoolean(), "createTableFromSchema", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeInsert_NewTableName(), this.ecorePackage.getEString(), "newTableName", null, 0, 1, SnowflakeInsert.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		
		initEClass(snowflakeBulkLoadEClass, SnowflakeBulkLoad.class, "SnowflakeBulkLoad", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// stageType defaults to the literal "User Stage" when it is unset.
		initEAttribute(getSnowflakeBulkLoad_StageType(), this.ecorePackage.getEString(), "stageType", "User Stage", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EBooleanObject maps to java.lang.Boolean, which can hold null. merge and
		// createTableFromSchema on the same class use the primitive EBoolean.
		initEAttribute(getSnowflakeBulkLoad_ValidationMode(), this.ecorePackage.getEBooleanObject(), "validationMode", "false", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_NamedStage(), this.ecorePackage.getEString(), "namedStage", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_PurgeStageFiles(), this.ecorePackage.getEBooleanObject(), "purgeStageFiles", "false", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// onError defaults to "CONTINUE", and fileFormat below defaults to "Delimited Files". Both
		// are plain string literals, not enumeration values.
		initEAttribute(getSnowflakeBulkLoad_OnError(), this.ecorePackage.getEString(), "onError", "CONTINUE", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_ErrorCountForSkipFile(), this.ecorePackage.getEInt(), "errorCountForSkipFile", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_ErrorPercentageForSkipFile(), this.ecorePackage.getEInt(), "errorPercentageForSkipFile", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_FileFormat(), this.ecorePackage.getEString(), "fileFormat", "Delimited Files", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_CreateTableFromSchema(), this.ecorePackage.getEBoolean(), "createTableFromSchema", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_NewTableName(), this.ecorePackage.getEString(), "newTableName", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// compressData follows the same pattern as validationMode and purgeStageFiles: a Boolean
		// object with a default literal of "false".
		initEAttribute(getSnowflakeBulkLoad_CompressData(), this.ecorePackage.getEBooleanObject(), "compressData", "false", 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_Merge(), this.ecorePackage.getEBoolean(), "merge", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeBulkLoad_MergeOnColumns(), this.ecorePackage.getEString(), "mergeOnColumns", null, 0, 1, SnowflakeBulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// createResource wraps the package in a resource under its namespace URI, so references to
		// its classes can be resolved through that URI.
		createResource("http://ns.tibco.com/bw/palette/snowflake");
	}


} //SnowflakepalettePackageImpl
