/*
 * Builds and registers the EMF metamodel for the Marketo REST palette: one EClass each for
 * Retrieve, Upsert, TableRecord, MarketoAbstractModel, PropertyField, Imports, Delete and
 * CommonField, with their attributes and references. The static init() makes the single instance,
 * fills it in two phases, freezes it and stores it in the global EPackage registry under eNS_URI.
 * createPackageContents() must run before initializePackageContents(), because the second phase
 * reads the classes and features that the first phase creates. Each feature getter picks its
 * feature by list position, so the order of the create calls fixes what every getter returns.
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
* An implementation of the model <b>Package</b> for the Marketo REST palette.
*/
public class MarketorestPackageImpl extends EPackageImpl implements MarketorestPackage {
/**
 * Stays null until createPackageContents() runs, so getRetrieve() returns null before then; the
 * other EClass fields follow the same rule.
 */
private EClass retrieveEClass = null;

private EClass upsertEClass = null;

/**
 * Its features are created in the order isChecked, objectName, dataType, dataLength, which matches
 * indexes 0 to 3 in the TableRecord getters.
 */
private EClass tableRecordEClass = null;

private EClass marketoAbstractModelEClass = null;

private EClass propertyFieldEClass = null;

private EClass importsEClass = null;

private EClass deleteEClass = null;

/**
 * Holds four features: Objects (0), Operations (1), TableField (2) and OldPropertyField (3); the
 * getters cast the first two to EAttribute and the last two to EReference.
 */
private EClass commonFieldEClass = null;

  /**
 * Creates an instance of the model <b>Package</b>.
 * <p>Note: the correct way to create the package is via the static
 * factory method {@link #init init()}, which also performs
 * initialization of the package, or returns the registered package,
 * if one already exists.
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#eNS_URI
 * @see #init()
 */
private MarketorestPackageImpl() {
	// Hands the namespace URI and the factory singleton to EPackageImpl; getMarketorestFactory()
	// later casts that same factory back.
	super(eNS_URI, MarketorestFactory.eINSTANCE);
}

/**
 * Process-wide guard shared by every caller of init(); it is never reset, so the package is built
 * at most once per class loader.
 */
private static boolean initialized = false;

  /**
 * Creates, registers, and initializes the <b>Package</b> for this model,
 * or returns the already registered one.
 * @see #eNS_URI
 * @see #createPackageContents()
 * @see #initializePackageContents()
 */
public static MarketorestPackage init() {
	// Once the flag is set, later calls look the package up in the registry rather than building a
	// second instance.
	if (initialized) return (MarketorestPackage)EPackage.Registry.INSTANCE.getEPackage(MarketorestPackage.eNS_URI);

	// Obtain or create and register package
	MarketorestPackageImpl theMarketorestPackage = (MarketorestPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof MarketorestPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new MarketorestPackageImpl());

	// Set before the contents are built, so a call to init() made while building will not start
	// the build again.
	initialized = true;

	// Create package meta-data objects
	theMarketorestPackage.createPackageContents();

	// Initialize created meta-data
	theMarketorestPackage.initializePackageContents();

	// Mark meta-data to indicate it can't be changed
	theMarketorestPackage.freeze();

	// Update the registry and return the package
	EPackage.Registry.INSTANCE.put(MarketorestPackage.eNS_URI, theMarketorestPackage);
	// At this point the package is frozen, so its classes and features can no longer be changed.
	return theMarketorestPackage;
}

@Override
public EClass getRetrieve() {
	return retrieveEClass;
}

@Override
public EClass getUpsert() {
	return upsertEClass;
}

@Override
public EClass getTableRecord() {
	return tableRecordEClass;
}

@Override
public EAttribute getTableRecord_IsChecked() {
	// Index 0 is correct only while TABLE_RECORD__IS_CHECKED is the first createEAttribute call
	// for tableRecordEClass; reordering those calls changes which attribute this returns.
	return (EAttribute) tableRecordEClass.getEStructuralFeatures().get(0);
}

@Override
public EAttribute getTableRecord_ObjectName() {
	return (EAttribute) tableRecordEClass.getEStructuralFeatures().get(1);
}

@Override
public EAttribute getTableRecord_DataType() {
	return (EAttribute) tableRecordEClass.getEStructuralFeatures().get(2);
}

@Override
public EAttribute getTableRecord_DataLength() {
	return (EAttribute) tableRecordEClass.getEStructuralFeatures().get(3);
}

@Override
public EClass getMarketoAbstractModel() {
	return marketoAbstractModelEClass;
}

@Override
public EAttribute getMarketoAbstractModel_MarketoConnection() {
	// MarketoConnection is created first and Timeout second, which gives indexes 0 and 1.
	return (EAttribute) marketoAbstractModelEClass.getEStructuralFeatures().get(0);
}

@Override
public EAttribute getMarketoAbstractModel_Timeout() {
	return (EAttribute) marketoAbstractModelEClass.getEStructuralFeatures().get(1);
}

@Override
public EClass getPropertyField() {
	return propertyFieldEClass;
}

@Override
public EAttribute getPropertyField_Key() {
	return (EAttribute) propertyFieldEClass.getEStructuralFeatures().get(0);
}

@Override
public EAttribute getPropertyField_Value() {
	return (EAttribute) propertyFieldEClass.getEStructuralFeatures().get(1);
}

@Override
public EClass getImports() {
	return importsEClass;
}

@Override
public EClass getDelete() {
	return deleteEClass;
}

@Override
public EClass getCommonField() {
	return commonFieldEClass;
}

@Override
public EAttribute getCommonField_Objects() {
	// Attributes are created before references on commonFieldEClass, so indexes 0 and 1 are
	// EAttributes and indexes 2 and 3 are EReferences; changing that order would break the casts
	// here.
	return (EAttribute) commonFieldEClass.getEStructuralFeatures().get(0);
}

@Override
public EAttribute getCommonField_Operations() {
	return (EAttribute) commonFieldEClass.getEStructuralFeatures().get(1);
}

@Override
public EReference getCommonField_TableField() {
	return (EReference) commonFieldEClass.getEStructuralFeatures().get(2);
}

@Override
public EReference getCommonField_OldPropertyField() {
	return (EReference) commonFieldEClass.getEStructuralFeatures().get(3);
}

@Override
public MarketorestFactory getMarketorestFactory() {
	// Returns the factory passed to the constructor, so it is MarketorestFactory.eINSTANCE.
	return (MarketorestFactory)getEFactoryInstance();
}

/**
 * Per-instance guard, separate from the static initialized flag, so that a direct call after
 * init() does nothing.
 */
private boolean isCreated = false;

  /**
 * Creates the meta-model objects for the package.  This method is
 * guarded to have no affect on any invocation but its first.
 */
public void createPackageContents() {
	// On a repeated call this returns at once; without the guard, a second call would replace the
	// EClass fields and add duplicate features.
	if (isCreated) return;
	isCreated = true;

	// Create classes and their features
	retrieveEClass = createEClass(RETRIEVE);

	upsertEClass = createEClass(UPSERT);

	// The four attribute IDs determine the feature order that the TableRecord getters rely on.
	tableRecordEClass = createEClass(TABLE_RECORD);
	createEAttribute(tableRecordEClass, TABLE_RECORD__IS_CHECKED);
	createEAttribute(tableRecordEClass, TABLE_RECORD__OBJECT_NAME);
	createEAttribute(tableRecordEClass, TABLE_RECORD__DATA_TYPE);
	createEAttribute(tableRecordEClass, TABLE_RECORD__DATA_LENGTH);

	marketoAbstractModelEClass = createEClass(MARKETO_ABSTRACT_MODEL);
	createEAttribute(marketoAbstractModelEClass, MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION);
	createEAttribute(marketoAbstractModelEClass, MARKETO_ABSTRACT_MODEL__TIMEOUT);

	propertyFieldEClass = createEClass(PROPERTY_FIELD);
	createEAttribute(propertyFieldEClass, PROPERTY_FIELD__KEY);
	createEAttribute(propertyFieldEClass, PROPERTY_FIELD__VALUE);

	importsEClass = createEClass(IMPORTS);

	deleteEClass = createEClass(DELETE);

	// CommonField gets two attributes followed by two references; getCommonField_TableField and
	// getCommonField_OldPropertyField expect exactly that order.
	commonFieldEClass = createEClass(COMMON_FIELD);
	createEAttribute(commonFieldEClass, COMMON_FIELD__OBJECTS);
	createEAttribute(commonFieldEClass, COMMON_FIELD__OPERATIONS);
	createEReference(commonFieldEClass, COMMON_FIELD__TABLE_FIELD);
	createEReference(commonFieldEClass, COMMON_FIELD__OLD_PROPERTY_FIELD);
}

private boolean isInitialized = false;

  /**
 * Complete the initialization of the package and its meta-model.  This
 * method is guarded to have no affect on any invocation but its first.
 */
public void initializePackageContents() {
	// Depends on createPackageContents() having run first; otherwise the EClass fields are still
	// null and the supertype calls below throw NullPointerException.
	if (isInitialized) return;
	isInitialized = true;

	// Initialize package
	setName(eNAME);
	setNsPrefix(eNS_PREFIX);
	setNsURI(eNS_URI);

	// Add supertypes to classes
	retrieveEClass.getESuperTypes().add(this.getMarketoAbstractModel());
	// With both supertypes, Retrieve inherits marketoConnection and timeout from
	// MarketoAbstractModel as well as Objects, Operations, TableField and OldPropertyField from
	// CommonField; Upsert and Delete are set up the same way.
	retrieveEClass.getESuperTypes().add(this.getCommonField());
	upsertEClass.getESuperTypes().add(this.getMarketoAbstractModel());
	upsertEClass.getESuperTypes().add(this.getCommonField());
	// Imports gets only MarketoAbstractModel as a supertype, so it has the connection and timeout
	// but none of the CommonField features.
	importsEClass.getESuperTypes().add(this.getMarketoAbstractModel());
	deleteEClass.getESuperTypes().add(this.getMarketoAbstractModel());
	deleteEClass.getESuperTypes().add(this.getCommonField());

	// Initialize classes and features; add operations and parameters
	initEClass(retrieveEClass, Retrieve.class, "Retrieve", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

	initEClass(upsertEClass, Upsert.class, "Upsert", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

	initEClass(tableRecordEClass, TableRecord.class, "TableRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	// All four TableRecord attributes are optional single strings with no default value, even the
	// flag-like isChecked and the numeric-sounding dataLength.
	initEAttribute(getTableRecord_IsChecked(), ecorePackage.getEString(), "isChecked", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	initEAttribute(getTableRecord_ObjectName(), ecorePackage.getEString(), "objectName", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	initEAttribute(getTableRecord_DataType(), ecorePackage.getEString(), "dataType", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	initEAttribute(getTableRecord_DataLength(), ecorePackage.getEString(), "dataLength", null, 0, 1, TableRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

	initEClass(marketoAbstractModelEClass, MarketoAbstractModel.class, "MarketoAbstractModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	initEAttribute(getMarketoAbstractModel_MarketoConnection(), ecorePackage.getEString(), "marketoConnection", null, 0, 1, MarketoAbstractModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	// The type is EIntegerObject rather than EInt, so an unset timeout reads as null instead of 0.
	initEAttribute(getMarketoAbstractModel_Timeout(), ecorePackage.getEIntegerObject(), "timeout", null, 0, 1, MarketoAbstractModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

	initEClass(propertyFieldEClass, PropertyField.class, "PropertyField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	initEAttribute(getPropertyField_Key(), ecorePackage.getEString(), "key", null, 0, 1, PropertyField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	initEAttribute(getPropertyField_Value(), ecorePackage.getEString(), "value", null, 0, 1, PropertyField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

	initEClass(importsEClass, Imports.class, "Imports", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

	initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

	initEClass(commonFieldEClass, CommonField.class, "CommonField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	// The quoted strings are the feature names used for reflective access and serialization, so
	// "Objects" and "Operations" must be written with these exact capitals.
	initEAttribute(getCommonField_Objects(), ecorePackage.getEString(), "Objects", null, 0, 1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	initEAttribute(getCommonField_Operations(), ecorePackage.getEString(), "Operations", null, 0, 1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	// Upper bound -1 makes TableField an unbounded list, and IS_COMPOSITE makes the CommonField
	// object own the TableRecord entries it contains.
	initEReference(getCommonField_TableField(), this.getTableRecord(), null, "TableField", null, 0, -1, CommonField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
	// This is a single reference that is transient, so it is not saved with the model, and
	// non-composite, so it points to a PropertyField owned elsewhere and does not contain it.
	initEReference(getCommonField_OldPropertyField(), this.getPropertyField(), null, "OldPropertyField", null, 0, 1, CommonField.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

	// Create resource
	createResource(eNS_URI);
}

} //MarketorestPackageImpl
