package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.PreparedParameterType;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class SapHanaDbJdbcPalettePackageImpl extends EPackageImpl implements
		SapHanaDbJdbcPalettePackage {
	private EClass sapHanaDbJdbcPaletteEClass = null;

	private EClass sapHanaDbQueryEClass = null;

	private EClass entityColumnEClass = null;

	private EClass sapHanaDbDeleteEClass = null;

	private EClass sapHanaDbUpdateEClass = null;

	private EClass sapHanaDbInsertEClass;

	private EClass preparedParameterTypeEClass;

	/**
	 * @see #init()
	 */
	private SapHanaDbJdbcPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/saphanadbjdbc", SapHanaDbJdbcPaletteFactory.eINSTANCE);
	}

	/**
	 * @see #init()
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * after making sure the package it depends on is initialized. Invocation of
	 * this method will not affect the package once it has been initialized.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SapHanaDbJdbcPalettePackage init() {
		if (isInited)
			return (SapHanaDbJdbcPalettePackage) (EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/saphanadbjdbc"));

		// Obtain or create and register package
		SapHanaDbJdbcPalettePackageImpl theSapHanaDbJdbcPalettePackage = (SapHanaDbJdbcPalettePackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/saphanadbjdbc") instanceof SapHanaDbJdbcPalettePackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/saphanadbjdbc") : new SapHanaDbJdbcPalettePackageImpl());

		isInited = true;

		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSapHanaDbJdbcPalettePackage.createPackageContents();

		// Initialize created meta-data
		theSapHanaDbJdbcPalettePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSapHanaDbJdbcPalettePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/saphanadbjdbc",
				theSapHanaDbJdbcPalettePackage);
		return theSapHanaDbJdbcPalettePackage;
	}

	public EClass getSapHanaDbJdbcPalette() {
		return sapHanaDbJdbcPaletteEClass;
	}

	public EAttribute getSapHanaDbJdbcPalette_ConnectionReference() {
		return (EAttribute) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getSapHanaDbJdbcPalette_SrCatalog() {
		return (EAttribute) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getSapHanaDbJdbcPalette_Entity() {
		return (EAttribute) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getSapHanaDbJdbcPalette_ColumnList() {
		return (EReference) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures()
				.get(3);
	}

	@Override
	public EAttribute getSapHanaDbJdbcPalette_SqlStatement() {
		return (EAttribute) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getSapHanaDbJdbcPalette_PreparedParameters() {
		return (EReference) sapHanaDbJdbcPaletteEClass.getEStructuralFeatures().get(5);
	}

	public EClass getSapHanaDbQuery() {
		return sapHanaDbQueryEClass;
	}

	public EAttribute getSapHanaDbQuery_MaxRows() {
		return (EAttribute) sapHanaDbQueryEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getSapHanaDbQuery_ProcessInSubsets() {
		return (EAttribute) sapHanaDbQueryEClass.getEStructuralFeatures().get(1);
	}

	public EClass getEntityColumn() {
		return entityColumnEClass;
	}

	public EAttribute getEntityColumn_Name() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityColumn_Datatype() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntityColumn_DatatypeIntValue() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityColumn_Primarykey() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEntityColumn_NotNull() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEntityColumn_Dimension() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getEntityColumn_Selected() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getEntityColumn_Parameter() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getEntityColumn_Values() {
		return (EAttribute) entityColumnEClass.getEStructuralFeatures().get(8);
	}

	public EClass getSapHanaDbDelete() {
		return sapHanaDbDeleteEClass;
	}

	public EClass getSapHanaDbUpdate() {
		return sapHanaDbUpdateEClass;
	}

	@Override
	public EClass getSapHanaDbInsert() {
		return sapHanaDbInsertEClass;
	}
	
	@Override
	public EAttribute getSapHanaDbInsert_BatchSize() {
		return (EAttribute) sapHanaDbInsertEClass.getEStructuralFeatures().get(0);
	}
	
	@Override
	public EAttribute getSapHanaDbInsert_UseImportFromStmt() {
		return (EAttribute) sapHanaDbInsertEClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EAttribute getSapHanaDbInsert_ImportFileType() {
		return (EAttribute) sapHanaDbInsertEClass.getEStructuralFeatures().get(2);
	}
	
	@Override
	public EAttribute getSapHanaDbInsert_FaultOnBatchFailure() {
		return (EAttribute) sapHanaDbInsertEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getPreparedParameterType() {
		return preparedParameterTypeEClass;
	}

	@Override
	public EAttribute getPreparedParameterType_ParameterName() {
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPreparedParameterType_DataType() {
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPreparedParameterType_DataTypeDisplayValue() {
		return (EAttribute) preparedParameterTypeEClass.getEStructuralFeatures().get(2);
	}


	public SapHanaDbJdbcPaletteFactory getSapHanaDbJdbcPaletteFactory() {
		return (SapHanaDbJdbcPaletteFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		sapHanaDbJdbcPaletteEClass = createEClass(0);
		createEAttribute(sapHanaDbJdbcPaletteEClass,
				0);
		createEAttribute(sapHanaDbJdbcPaletteEClass,
				1);
		createEAttribute(sapHanaDbJdbcPaletteEClass,
				2);
		createEReference(sapHanaDbJdbcPaletteEClass,
				3);
		createEAttribute(sapHanaDbJdbcPaletteEClass, 4);
		createEReference(sapHanaDbJdbcPaletteEClass, 5);

		sapHanaDbQueryEClass = createEClass(1);
		createEAttribute(sapHanaDbQueryEClass, 6);
		createEAttribute(sapHanaDbQueryEClass, 7);

		entityColumnEClass = createEClass(2);
		createEAttribute(entityColumnEClass, 1);
		createEAttribute(entityColumnEClass, 2);
		createEAttribute(entityColumnEClass,
				3);
		createEAttribute(entityColumnEClass, 4);
		createEAttribute(entityColumnEClass, 5);
		createEAttribute(entityColumnEClass, 6);
		createEAttribute(entityColumnEClass, 7);
		createEAttribute(entityColumnEClass, 8);
		createEAttribute(entityColumnEClass, 9);

		sapHanaDbDeleteEClass = createEClass(3);

		sapHanaDbUpdateEClass = createEClass(4);

		sapHanaDbInsertEClass = createEClass(5);
		createEAttribute(sapHanaDbInsertEClass,
				6);
		createEAttribute(sapHanaDbInsertEClass,
				7);
		createEAttribute(sapHanaDbInsertEClass,
				8);
		createEAttribute(sapHanaDbInsertEClass,
				9);

		preparedParameterTypeEClass = createEClass(6);
		createEAttribute(preparedParameterTypeEClass, 0);
		createEAttribute(preparedParameterTypeEClass, 1);
		createEAttribute(preparedParameterTypeEClass, 2);

	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("saphanadbjdbcpalette");
		setNsPrefix("saphanadbjdbcpalette");
		setNsURI("http://ns.tibco.com/bw/palette/saphanadbjdbc");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		sapHanaDbQueryEClass.getESuperTypes().add(getSapHanaDbJdbcPalette());
		entityColumnEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		sapHanaDbDeleteEClass.getESuperTypes().add(getSapHanaDbJdbcPalette());
		sapHanaDbUpdateEClass.getESuperTypes().add(getSapHanaDbJdbcPalette());
		sapHanaDbInsertEClass.getESuperTypes().add(getSapHanaDbJdbcPalette());
		// Initialize classes, features, and operations; add parameters
		initEClass(sapHanaDbJdbcPaletteEClass,
				SapHanaDbJdbcPalette.class, "SapHanaDbJdbcPalette", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(
				getSapHanaDbJdbcPalette_ConnectionReference(),
				ecorePackage.getEString(),
				"connectionReference", null, 0, 1, SapHanaDbJdbcPalette.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getSapHanaDbJdbcPalette_SrCatalog(),
				ecorePackage.getEString(),
				"srCatalog", null, 0, 1, SapHanaDbJdbcPalette.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getSapHanaDbJdbcPalette_Entity(),
				ecorePackage.getEString(),
				"entity", null, 0, 1, SapHanaDbJdbcPalette.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSapHanaDbJdbcPalette_ColumnList(),
				this.getEntityColumn(), null, "columnList", null, 0, -1,
				SapHanaDbJdbcPalette.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbJdbcPalette_SqlStatement(), ecorePackage.getEString(),
				"sqlStatement", null, 0, 1, SapHanaDbJdbcPalette.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSapHanaDbJdbcPalette_PreparedParameters(),
				this.getPreparedParameterType(), null, "PreparedParameters", null, 0, -1,
				SapHanaDbJdbcPalette.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sapHanaDbQueryEClass, SapHanaDbQuery.class,
				"SapHanaDbQuery", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSapHanaDbQuery_MaxRows(), ecorePackage.getEInt(),
				"maxRows", null, 0, 1, SapHanaDbQuery.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbQuery_ProcessInSubsets(), ecorePackage.getEBoolean(),
				"processInSubsets", null, 0, 1, SapHanaDbQuery.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(entityColumnEClass, EntityColumn.class,
				"EntityColumn", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntityColumn_Name(), ecorePackage.getEString(),
				"name", null, 0, 1, EntityColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Datatype(), ecorePackage.getEString(),
				"datatype", null, 0, 1, EntityColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_DatatypeIntValue(),
				ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1,
				EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEntityColumn_Primarykey(),
				ecorePackage.getEBoolean(), "primarykey", null, 0, 1,
				EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEntityColumn_NotNull(), ecorePackage.getEBoolean(),
				"notNull", null, 0, 1, EntityColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Dimension(),
				ecorePackage.getEString(), "dimension", null, 0, 1,
				EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEntityColumn_Selected(), ecorePackage.getEBoolean(),
				"selected", null, 0, 1, EntityColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntityColumn_Parameter(),
				ecorePackage.getEBoolean(), "parameter", null, 0, 1,
				EntityColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEntityColumn_Values(), ecorePackage.getEBoolean(),
				"values", null, 0, 1, EntityColumn.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(sapHanaDbDeleteEClass, SapHanaDbDelete.class,
				"SapHanaDbDelete", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(sapHanaDbUpdateEClass, SapHanaDbUpdate.class,
				"SapHanaDbUpdate", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(sapHanaDbInsertEClass, SapHanaDbInsert.class,
				"SapHanaDbInsert", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSapHanaDbInsert_BatchSize(), ecorePackage.getEInt(),
				"batchSize", null, 0, 1, SapHanaDbInsert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbInsert_UseImportFromStmt(), ecorePackage.getEBoolean(),
				"useImportFromStmt", null, 0, 1, SapHanaDbInsert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbInsert_ImportFileType(), ecorePackage.getEString(),
				"importFileType", null, 0, 1, SapHanaDbInsert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSapHanaDbInsert_FaultOnBatchFailure(), ecorePackage.getEBoolean(),
				"faultOnBatchFailure", null, 0, 1, SapHanaDbInsert.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(preparedParameterTypeEClass, PreparedParameterType.class,
				"PreparedParameterType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreparedParameterType_ParameterName(), ecorePackage.getEString(),
				"parameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataType(), ecorePackage.getEInt(),
				"dataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), ecorePackage.getEString(),
				"dataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Create resource
		createResource("http://ns.tibco.com/bw/palette/saphanadbjdbc");

	}

} // SapHanaDbJdbcPalettePackageImpl
