/*
 * Builds the Ecore metadata for eight model classes and registers it as one shared package under
 * its namespace URI. The entry point is init(). It reuses or constructs the instance and runs
 * createPackageContents(), which allocates each EClass and its feature slots by ID. It then runs
 * initializePackageContents(), which assigns names, types, multiplicities and supertypes, and
 * finally freezes the package and puts it in the global registry. The feature getters read
 * features back by list position, so they depend on the order in which createPackageContents()
 * adds attributes and references to each class.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MarketorestPackageImpl extends EPackageImpl implements MarketorestPackage {
	/**
	 * Each EClass field stays null until createPackageContents() runs, so the matching getters,
	 * and the feature getters that index into them, must not be used before init().
	 */
	private EClass retrieveEClass = null;

	private EClass upsertEClass = null;

	private EClass tableRecordEClass = null;

	private EClass marketoAbstractModelEClass = null;

	private EClass propertyFieldEClass = null;

	private EClass importsEClass = null;

	private EClass deleteEClass = null;

	private EClass commonFieldEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private MarketorestPackageImpl() {
		// Hands the namespace URI and the shared factory instance to EPackageImpl. The constructor
		// is private, so init() is the only place a new instance is made.
		super("http://ns.tibco.com/bw/palette/marketorest", MarketorestFactory.eINSTANCE);
	}

	/**
	 * Whether the static {@link #init init()} method has been called already.
	 * @see #init()
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MarketorestPackage init() {
		// On later calls the package comes from the global registry rather than from a stored
		// field.
		if (isInited) return (MarketorestPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/marketorest");

		// Obtain or create and register package
		MarketorestPackageImpl theMarketorestPackage = (MarketorestPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/marketorest") instanceof MarketorestPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/marketorest") : new MarketorestPackageImpl());

		// The flag is raised before the contents are built, so a nested init() call during
		// creation takes the early-return path instead of building a second package.
		isInited = true;

		// Create package meta-data objects
		theMarketorestPackage.createPackageContents();

		// Initialize created meta-data
		theMarketorestPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMarketorestPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/marketorest", theMarketorestPackage);
		return theMarketorestPackage;
	}


	public EClass getRetrieve() {
		return retrieveEClass;
	}


	public EClass getUpsert() {
		return upsertEClass;
	}


	public EClass getTableRecord() {
		return tableRecordEClass;
	}


	/**
	 * Position 0 is the first createEAttribute call for tableRecordEClass, and positions 1 to 3
	 * follow the same call order. Reordering those calls changes which attribute each getter
	 * returns.
	 */
	public EAttribute getTableRecord_IsChecked() {
		return (EAttribute)tableRecordEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getTableRecord_ObjectName() {
		return (EAttribute)tableRecordEClass.getEStructuralFeatures().get(1);
	}


	public EAttribute getTableRecord_DataType() {
		return (EAttribute)tableRecordEClass.getEStructuralFeatures().get(2);
	}


	public EAttribute getTableRecord_DataLength() {
		return (EAttribute)tableRecordEClass.getEStructuralFeatures().get(3);
	}


	public EClass getMarketoAbstractModel() {
		return marketoAbstractModelEClass;
	}


	/**
	 * MarketoAbstractModel holds two features, at positions 0 and 1. As the first supertype of
	 * Retrieve, Upsert, Imports and Delete, these also come first in each subclass's combined
	 * feature list.
	 */
	public EAttribute getMarketoAbstractModel_MarketoConnection() {
		return (EAttribute)marketoAbstractModelEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getMarketoAbstractModel_Timeout() {
		return (EAttribute)marketoAbstractModelEClass.getEStructuralFeatures().get(1);
	}


	public EClass getPropertyField() {
		return propertyFieldEClass;
	}


	public EAttribute getPropertyField_Key() {
		return (EAttribute)propertyFieldEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getPropertyField_Value() {
		return (EAttribute)propertyFieldEClass.getEStructuralFeatures().get(1);
	}


	public EClass getImports() {
		return importsEClass;
	}


	public EClass getDelete() {
		return deleteEClass;
	}


	public EClass getCommonField() {
		return commonFieldEClass;
	}


	public EAttribute getCommonField_Objects() {
		return (EAttribute)commonFieldEClass.getEStructuralFeatures().get(0);
	}


	public EAttribute getCommonField_Operations() {
		return (EAttribute)commonFieldEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * Positions 2 and 3 of CommonField are references, so these getters cast to EReference while
	 * the first two cast to EAttribute. A mismatch in createPackageContents() would show up here
	 * as a ClassCastException.
	 */
	public EReference getCommonField_TableField() {
		return (EReference)commonFieldEClass.getEStructuralFeatures().get(2);
	}


	public EReference getCommonField_OldPropertyField() {
		return (EReference)commonFieldEClass.getEStructuralFeatures().get(3);
	}


	public MarketorestFactory getMarketorestFactory() {
		return (MarketorestFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		retrieveEClass = createEClass(0);

		upsertEClass = createEClass(1);

		tableRecordEClass = createEClass(2);
		createEAttribute(tableRecordEClass, 0);
		createEAttribute(tableRecordEClass, 1);
		createEAttribute(tableRecordEClass, 2);
		createEAttribute(tableRecordEClass, 3);

		marketoAbstractModelEClass = createEClass(3);
		createEAttribute(marketoAbstractModelEClass, 0);
		createEAttribute(marketoAbstractModelEClass, 1);

		propertyFieldEClass = createEClass(4);
		createEAttribute(propertyFieldEClass, 0);
		createEAttribute(propertyFieldEClass, 1);

		importsEClass = createEClass(5);

		deleteEClass = createEClass(6);

		// CommonField's slots are two attributes followed by two references, matching the
		// positions its getters read.
		commonFieldEClass = createEClass(7);
		createEAttribute(commonFieldEClass, 0);
		createEAttribute(commonFieldEClass, 1);
		createEReference(commonFieldEClass, 2);
		createEReference(commonFieldEClass, 3);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("marketorest");
		setNsPrefix("marketorest");
		setNsURI("http://ns.tibco.com/bw/palette/marketorest");

		// Add supertypes to classes
		retrieveEClass.getESuperTypes().add(getMarketoAbstractModel());
		retrieveEClass.getESuperTypes().add(getCommonField());
		upsertEClass.getESuperTypes().add(getMarketoAbstractModel());
		upsertEClass.getESuperTypes().add(getCommonField());
		importsEClass.getESuperTypes().add(getMarketoAbstractModel());
		deleteEClass.getESuperTypes().add(getMarketoAbstractModel());
		deleteEClass.getESuperTypes().add(getCommonField());

		// Initialize classes and features
		initEClass(retrieveEClass, Retrieve.class, "Retrieve", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(upsertEClass, Upsert.class, "Upsert", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(tableRecordEClass, TableRecord.class, "TableRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every TableRecord attribute, including isChecked and dataLength, is a string with no
		// default and multiplicity 0..1. An unset value therefore reads as null, not false or
		// zero.
		initEAttribute(getTableRecord_IsChecked(), ecorePackage.getEString(), "isChecked", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableRecord_ObjectName(), ecorePackage.getEString(), "objectName", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableRecord_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableRecord_DataLength(), ecorePackage.getEString(), "dataLength", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(marketoAbstractModelEClass, MarketoAbstractModel.class, "MarketoAbstractModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMarketoAbstractModel_MarketoConnection(), ecorePackage.getEString(), "marketoConnection", null, 0, 1, MarketoAbstractModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// timeout uses the boxed integer type, so it can stay null when no value was given, where
		// a primitive would default to 0.
		initEAttribute(getMarketoAbstractModel_Timeout(), ecorePackage.getEIntegerObject(), "timeout", null, 0, 1, MarketoAbstractModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyFieldEClass, PropertyField.class, "PropertyField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPropertyField_Key(), ecorePackage.getEString(), "key", null, 0, 1, PropertyField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyField_Value(), ecorePackage.getEString(), "value", null, 0, 1, PropertyField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(importsEClass, Imports.class, "Imports", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(commonFieldEClass, CommonField.class, "CommonField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These two feature names start with an upper-case letter. Lookup by name and
		// serialization use exactly these spellings, not the lower-case accessor names.
		initEAttribute(getCommonField_Objects(), ecorePackage.getEString(), "Objects", null, 0, 1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCommonField_Operations(), ecorePackage.getEString(), "Operations", null, 0, 1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TableField is an unbounded (upper bound -1) containment list of TableRecord without
		// proxy resolution, so the records are owned by their CommonField.
		initEReference(getCommonField_TableField(), getTableRecord(), null, "TableField", null, 0, -1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// OldPropertyField is a single transient, non-containing reference that resolves proxies.
		// The PropertyField is not owned, and the link is left out when the model is saved.
		initEReference(getCommonField_OldPropertyField(), getPropertyField(), null, "OldPropertyField", null, 0, 1, CommonField.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/marketorest");
	}

} //MarketorestPackageImpl
