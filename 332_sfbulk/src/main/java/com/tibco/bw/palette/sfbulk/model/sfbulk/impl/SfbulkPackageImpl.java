/*
 * Builds, fills and registers the EMF metamodel for the sfbulk palette: nine EClasses with their
 * attributes, containment references, supertypes and UI label annotations. The static init()
 * obtains or constructs the single package object, then calls createPackageContents to allocate
 * classes and features by numeric id, initializePackageContents to give them names, types, bounds
 * and supertypes, freeze to lock them, and finally puts the package in the global registry under
 * its namespace URI. Each feature getter reads a fixed position in its class's own feature list,
 * so it depends on the order in which createPackageContents adds features. Boolean guards make
 * each build phase run at most once.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SfbulkPackageImpl extends EPackageImpl implements SfbulkPackage {
  /**
   * Each EClass field stays null until createPackageContents runs, so every getter below returns
   * null or throws if it is called before that step.
   */
  private EClass salesforceBulkAbstractObjectEClass = null;

  private EClass salesforceBulkOperationEClass = null;

  private EClass salesforceBulkQueryEClass = null;

  private EClass salesforceCheckStatusEClass = null;

  private EClass salesforceGetResultEClass = null;

  /**
   * Backs the mapper containment of SalesforceBulkOperation; unlike the other classes it is bound
   * to Map.Entry rather than to a generated model interface.
   */
  private EClass stringStringMapEClass = null;

  private EClass preparedParameterTypeEClass = null;

  private EClass salesforceGetOperationResultEClass = null;

  private EClass salesforceCloseJobEClass = null;

  /**
   * Creates an instance of the model <b>Package</b>.
   * <p>
   * Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   * @see #init()
   */
  private SfbulkPackageImpl() {
    // Passes the same namespace URI that init uses as the registry key and that
    // initializePackageContents sets again, together with the factory singleton that
    // getSfbulkFactory later casts back.
    super("http://ns.tibco.com/bw/palette/sfbulk", SfbulkFactory.eINSTANCE);
  }

  /**
   * Shared by all callers of init; once it is true, every later call skips construction and
   * returns whatever the registry holds under the URI.
   */
  private static boolean isInited = false;

  /**
   * Creates, initializes and registers the package, or returns the registered package
   * if initialization was already done.
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static SfbulkPackage init() {
    // Registry.getEPackage is used here rather than get, so an entry that is still a descriptor is
    // resolved to a real package before the cast.
    if (isInited) return (SfbulkPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sfbulk");

    // Obtain or create package
    SfbulkPackageImpl theSfbulkPackage = (SfbulkPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sfbulk") instanceof SfbulkPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sfbulk") : new SfbulkPackageImpl());

    // Set before the two build phases rather than after them, so a nested call to init made while
    // the contents are being built takes the early-return path instead of starting a second build.
    isInited = true;

    // Create package meta-data objects
    theSfbulkPackage.createPackageContents();

    // Initialize created meta-data
    theSfbulkPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theSfbulkPackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sfbulk", theSfbulkPackage);
    // The package is put in the registry only after it has been frozen, so anything found there
    // through this path is already complete.
    return theSfbulkPackage;
  }

  /**
   * Returns the class created with classifier id 0, which the six concrete palette classes take as
   * their supertype.
   */
  public EClass getSalesforceBulkAbstractObject() {
    return salesforceBulkAbstractObjectEClass;
  }

  /**
   * getEStructuralFeatures lists only the features a class declares itself, so the class's single
   * own attribute sits at position 0.
   */
  public EAttribute getSalesforceBulkAbstractObject_SalesforceConnection() {
    return (EAttribute)salesforceBulkAbstractObjectEClass.getEStructuralFeatures().get(0);
  }

  public EClass getSalesforceBulkOperation() {
    return salesforceBulkOperationEClass;
  }

  /**
   * Position 0 here matches createEAttribute(salesforceBulkOperationEClass, 1), because feature id
   * 0 belongs to the inherited salesforceConnection while the local list starts at 0.
   */
  public EAttribute getSalesforceBulkOperation_Operation() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSalesforceBulkOperation_Format() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSalesforceBulkOperation_Object() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSalesforceBulkOperation_FileName() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Position 4 in the local list is feature id 5; the attribute stores a long whose default
   * literal is set during initialization.
   */
  public EAttribute getSalesforceBulkOperation_BatchSize() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getSalesforceBulkOperation_SerialProcessing() {
    return (EAttribute)salesforceBulkOperationEClass.getEStructuralFeatures().get(5);
  }

  /**
   * The last own feature, position 6 and feature id 7, is created as a reference rather than an
   * attribute, which is why this getter casts to EReference.
   */
  public EReference getSalesforceBulkOperation_Mapper() {
    return (EReference)salesforceBulkOperationEClass.getEStructuralFeatures().get(6);
  }

  public EClass getSalesforceBulkQuery() {
    return salesforceBulkQueryEClass;
  }

  /**
   * Same offset as in the bulk operation class: position 0 here is querytype, created with feature
   * id 1.
   */
  public EAttribute getSalesforceBulkQuery_Querytype() {
    return (EAttribute)salesforceBulkQueryEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSalesforceBulkQuery_Format() {
    return (EAttribute)salesforceBulkQueryEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSalesforceBulkQuery_Query() {
    return (EAttribute)salesforceBulkQueryEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSalesforceBulkQuery_SerialProcessing() {
    return (EAttribute)salesforceBulkQueryEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Position 4 is the containment reference created with id 5; the cast to EReference depends on
   * it being added by createEReference.
   */
  public EReference getSalesforceBulkQuery_PreparedParameters() {
    return (EReference)salesforceBulkQueryEClass.getEStructuralFeatures().get(4);
  }

  public EClass getSalesforceCheckStatus() {
    return salesforceCheckStatusEClass;
  }

  /**
   * The check-status class has three own attributes, created with ids 1 to 3, which are read here
   * at positions 0 to 2.
   */
  public EAttribute getSalesforceCheckStatus_Timeout() {
    return (EAttribute)salesforceCheckStatusEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSalesforceCheckStatus_WaitForCompletion() {
    return (EAttribute)salesforceCheckStatusEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSalesforceCheckStatus_Interval() {
    return (EAttribute)salesforceCheckStatusEClass.getEStructuralFeatures().get(2);
  }

  public EClass getSalesforceGetResult() {
    return salesforceGetResultEClass;
  }

  /**
   * The get-result and get-operation-result classes have the same two-attribute layout, format and
   * then outputFile, but they are separate EClasses with separate feature objects.
   */
  public EAttribute getSalesforceGetResult_Format() {
    return (EAttribute)salesforceGetResultEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSalesforceGetResult_OutputFile() {
    return (EAttribute)salesforceGetResultEClass.getEStructuralFeatures().get(1);
  }

  public EClass getStringStringMap() {
    return stringStringMapEClass;
  }

  /**
   * Key and value are the only two features of the map-entry class, and because it has no
   * supertype its positions and feature ids line up at 0 and 1.
   */
  public EAttribute getStringStringMap_Key() {
    return (EAttribute)stringStringMapEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getStringStringMap_Value() {
    return (EAttribute)stringStringMapEClass.getEStructuralFeatures().get(1);
  }

  public EClass getPreparedParameterType() {
    return preparedParameterTypeEClass;
  }

  /**
   * The prepared-parameter class has no supertype either, so positions 0 to 2 equal feature ids 0
   * to 2.
   */
  public EAttribute getPreparedParameterType_ParameterName() {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getPreparedParameterType_DataType() {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getPreparedParameterType_DataTypeDisplayValue() {
    return (EAttribute)preparedParameterTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getSalesforceGetOperationResult() {
    return salesforceGetOperationResultEClass;
  }

  public EAttribute getSalesforceGetOperationResult_Format() {
    return (EAttribute)salesforceGetOperationResultEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSalesforceGetOperationResult_OutputFile() {
    return (EAttribute)salesforceGetOperationResultEClass.getEStructuralFeatures().get(1);
  }

  /**
   * The close-job class declares no features of its own, so it has no feature getters here; its
   * only attribute is the inherited connection.
   */
  public EClass getSalesforceCloseJob() {
    return salesforceCloseJobEClass;
  }

  /**
   * Casts the factory that the constructor handed to the superclass; this holds only because the
   * constructor passes SfbulkFactory.eINSTANCE.
   */
  public SfbulkFactory getSfbulkFactory() {
    return (SfbulkFactory)getEFactoryInstance();
  }

  /**
   * Guard flag kept per instance; it lets a second call to createPackageContents return at once
   * without adding duplicate classes or features.
   */
  private boolean isCreated = false;

  /**
   * Allocates empty EClasses with classifier ids 0 to 8, plus their features, in the exact order
   * that the getters index. For example, adding a new attribute to the bulk operation class
   * between format and object would shift object to position 3, so
   * getSalesforceBulkOperation_Object would then return the new attribute instead.
   */
  public void createPackageContents() {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features (class ids and feature ids, inherited features counted first)
    salesforceBulkAbstractObjectEClass = createEClass(0);
    // The abstract base starts at feature id 0 because it inherits nothing.
    createEAttribute(salesforceBulkAbstractObjectEClass, 0);

    salesforceBulkOperationEClass = createEClass(1);
    // Feature ids in the subclasses start at 1, since id 0 is taken by the connection attribute
    // inherited from the base class.
    createEAttribute(salesforceBulkOperationEClass, 1);
    createEAttribute(salesforceBulkOperationEClass, 2);
    createEAttribute(salesforceBulkOperationEClass, 3);
    createEAttribute(salesforceBulkOperationEClass, 4);
    createEAttribute(salesforceBulkOperationEClass, 5);
    createEAttribute(salesforceBulkOperationEClass, 6);
    // Id 7 is created with createEReference, and getSalesforceBulkOperation_Mapper relies on that
    // when it casts position 6.
    createEReference(salesforceBulkOperationEClass, 7);

    salesforceBulkQueryEClass = createEClass(2);
    // The query class repeats the base-plus-one numbering: four attributes with ids 1 to 4, then
    // the reference with id 5.
    createEAttribute(salesforceBulkQueryEClass, 1);
    createEAttribute(salesforceBulkQueryEClass, 2);
    createEAttribute(salesforceBulkQueryEClass, 3);
    createEAttribute(salesforceBulkQueryEClass, 4);
    createEReference(salesforceBulkQueryEClass, 5);

    salesforceCheckStatusEClass = createEClass(3);
    createEAttribute(salesforceCheckStatusEClass, 1);
    createEAttribute(salesforceCheckStatusEClass, 2);
    createEAttribute(salesforceCheckStatusEClass, 3);

    salesforceGetResultEClass = createEClass(4);
    createEAttribute(salesforceGetResultEClass, 1);
    createEAttribute(salesforceGetResultEClass, 2);

    stringStringMapEClass = createEClass(5);
    // The map-entry class has no supertype, so its numbering restarts at 0 instead of 1.
    createEAttribute(stringStringMapEClass, 0);
    createEAttribute(stringStringMapEClass, 1);

    preparedParameterTypeEClass = createEClass(6);
    createEAttribute(preparedParameterTypeEClass, 0);
    createEAttribute(preparedParameterTypeEClass, 1);
    createEAttribute(preparedParameterTypeEClass, 2);

    salesforceGetOperationResultEClass = createEClass(7);
    createEAttribute(salesforceGetOperationResultEClass, 1);
    createEAttribute(salesforceGetOperationResultEClass, 2);

    // Classifier id 8 is created with no features; everything it has comes from the supertype
    // added during initialization.
    salesforceCloseJobEClass = createEClass(8);
  }

  /**
   * Separate from isCreated, so each phase can be run or skipped on its own.
   */
  private boolean isInitialized = false;

  /**
   * Must run after createPackageContents, because it reads every EClass field and feature getter;
   * calling it first would throw a NullPointerException on the still-null fields.
   */
  public void initializePackageContents() {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("sfbulk");
    // The prefix and URI set here are the same values used by the constructor and by the registry
    // lookup in init.
    setNsPrefix("sfbulk");
    setNsURI("http://ns.tibco.com/bw/palette/sfbulk");

    // Add supertypes to classes
    salesforceBulkOperationEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());
    // Each concrete palette class gets the abstract object as its supertype, and that supplies the
    // feature id 0 which the numbering in createPackageContents skips.
    salesforceBulkQueryEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());
    salesforceCheckStatusEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());
    salesforceGetResultEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());
    salesforceGetOperationResultEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());
    salesforceCloseJobEClass.getESuperTypes().add(this.getSalesforceBulkAbstractObject());

    // Initialize classes and features
    initEClass(salesforceBulkAbstractObjectEClass, SalesforceBulkAbstractObject.class, "SalesforceBulkAbstractObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // In this and the following calls the arguments give the type, name, default literal, lower
    // bound and upper bound; 0 and 1 make the attribute optional and single-valued, and a null
    // default leaves the type's own default in place.
    initEAttribute(getSalesforceBulkAbstractObject_SalesforceConnection(), ecorePackage.getEString(), "salesforceConnection", null, 0, 1, SalesforceBulkAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceBulkOperationEClass, SalesforceBulkOperation.class, "SalesforceBulkOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceBulkOperation_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkOperation_Format(), ecorePackage.getEString(), "format", null, 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkOperation_Object(), ecorePackage.getEString(), "object", null, 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkOperation_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default literal "5000" is parsed by the ELong data type, so an object that never sets
    // batchSize reads 5000.
    initEAttribute(getSalesforceBulkOperation_BatchSize(), ecorePackage.getELong(), "batchSize", "5000", 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkOperation_SerialProcessing(), ecorePackage.getEBoolean(), "serialProcessing", null, 0, 1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // An upper bound of -1 makes mapper unbounded, and IS_COMPOSITE makes the bulk operation own
    // its map entries, so they are serialized inside it.
    initEReference(getSalesforceBulkOperation_Mapper(), this.getStringStringMap(), null, "mapper", null, 0, -1, SalesforceBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceBulkQueryEClass, SalesforceBulkQuery.class, "SalesforceBulkQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceBulkQuery_Querytype(), ecorePackage.getEString(), "querytype", "", 0, 1, SalesforceBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkQuery_Format(), ecorePackage.getEString(), "format", null, 0, 1, SalesforceBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkQuery_Query(), ecorePackage.getEString(), "query", null, 0, 1, SalesforceBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceBulkQuery_SerialProcessing(), ecorePackage.getEBoolean(), "serialProcessing", null, 0, 1, SalesforceBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The feature name used here starts with a capital letter, unlike the getter's wording; that
    // name, not the getter's, is what serialization and reflective lookup use.
    initEReference(getSalesforceBulkQuery_PreparedParameters(), this.getPreparedParameterType(), null, "PreparedParameters", null, 0, -1, SalesforceBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceCheckStatusEClass, SalesforceCheckStatus.class, "SalesforceCheckStatus", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // EInt attributes with a null default fall back to the primitive default 0.
    initEAttribute(getSalesforceCheckStatus_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, SalesforceCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceCheckStatus_WaitForCompletion(), ecorePackage.getEBoolean(), "waitForCompletion", null, 0, 1, SalesforceCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceCheckStatus_Interval(), ecorePackage.getEInt(), "interval", null, 0, 1, SalesforceCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceGetResultEClass, SalesforceGetResult.class, "SalesforceGetResult", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceGetResult_Format(), ecorePackage.getEString(), "format", null, 0, 1, SalesforceGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceGetResult_OutputFile(), ecorePackage.getEString(), "outputFile", null, 0, 1, SalesforceGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Binding this class to Map.Entry with !IS_GENERATED_INSTANCE_CLASS, together with its key and
    // value features, follows the EMF convention for map-entry classes, so the mapper list of a
    // bulk operation works as a string-to-string map.
    initEClass(stringStringMapEClass, Map.Entry.class, "StringStringMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getStringStringMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getStringStringMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(preparedParameterTypeEClass, PreparedParameterType.class, "PreparedParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getPreparedParameterType_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // DataType is stored as an int, while its companion DataTypeDisplayValue keeps a separate
    // string.
    initEAttribute(getPreparedParameterType_DataType(), ecorePackage.getEInt(), "DataType", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPreparedParameterType_DataTypeDisplayValue(), ecorePackage.getEString(), "DataTypeDisplayValue", null, 0, 1, PreparedParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(salesforceGetOperationResultEClass, SalesforceGetOperationResult.class, "SalesforceGetOperationResult", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSalesforceGetOperationResult_Format(), ecorePackage.getEString(), "format", null, 0, 1, SalesforceGetOperationResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSalesforceGetOperationResult_OutputFile(), ecorePackage.getEString(), "outputFile", null, 0, 1, SalesforceGetOperationResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Initialized last, with no feature calls, because it only inherits the connection attribute.
    initEClass(salesforceCloseJobEClass, SalesforceCloseJob.class, "SalesforceCloseJob", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    // Create resource
    createResource("http://ns.tibco.com/bw/palette/sfbulk");

    // Create annotations
    createFieldAnnotations();
  }

  /**
   * Adds the "field" annotations that carry the UI labels of the attributes.
   */
  protected void createFieldAnnotations() {
    // Every annotation below is stored under this one source key, and each String array lists
    // detail keys and values in alternating pairs.
    String source = "field";	
    // This is the only annotation that also sets a type detail, here Text, in addition to the
    // label.
    addAnnotation
      (getSalesforceBulkAbstractObject_SalesforceConnection(), 
       source, 
       new String[] {
	 "type", "Text",
	 "label", "Salesforce Connection"
       });			
    // Labels are added for all six attributes of the bulk operation class but not for its mapper
    // reference.
    addAnnotation
      (getSalesforceBulkOperation_Operation(), 
       source, 
       new String[] {
	 "label", "Operation"
       });			
    addAnnotation
      (getSalesforceBulkOperation_Format(), 
       source, 
       new String[] {
	 "label", "Format"
       });			
    addAnnotation
      (getSalesforceBulkOperation_Object(), 
       source, 
       new String[] {
	 "label", "Salesforce Object"
       });			
    addAnnotation
      (getSalesforceBulkOperation_FileName(), 
       source, 
       new String[] {
	 "label", "File Name"
       });			
    addAnnotation
      (getSalesforceBulkOperation_BatchSize(), 
       source, 
       new String[] {
	 "label", "Batch Size"
       });			
    addAnnotation
      (getSalesforceBulkOperation_SerialProcessing(), 
       source, 
       new String[] {
	 "label", "Serial Processing"
       });			
    // Annotations are added only for features of the base class, bulk operation, check status and
    // get result; the query, prepared-parameter, map-entry and get-operation-result features get
    // no label here.
    addAnnotation
      (getSalesforceCheckStatus_Timeout(), 
       source, 
       new String[] {
	 "label", "Timeout"
       });			
    addAnnotation
      (getSalesforceCheckStatus_WaitForCompletion(), 
       source, 
       new String[] {
	 "label", "Wait For Completion"
       });			
    addAnnotation
      (getSalesforceCheckStatus_Interval(), 
       source, 
       new String[] {
	 "label", "Interval"
       });			
    // The label text matches that of the bulk operation's format, but it is attached to a
    // different feature object, so the two can be changed independently.
    addAnnotation
      (getSalesforceGetResult_Format(), 
       source, 
       new String[] {
	 "label", "Format"
       });			
    addAnnotation
      (getSalesforceGetResult_OutputFile(), 
       source, 
       new String[] {
	 "label", "Output File"
       });
  }

} //SfbulkPackageImpl
