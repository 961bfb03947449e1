/*
 * Builds and registers the Ecore metadata for the sfbulk2 model: eight EClasses, their attributes
 * and containment references, and the supertype links that give five of them the shared connection
 * and WSDL attributes. init() returns the single package instance. On first use it calls
 * createPackageContents, which makes the empty classes and features, and then
 * initializePackageContents, which names and types them. It then freezes the package and stores it
 * in the global EPackage registry under the namespace URI. Every feature getter looks a feature up
 * by its position in its class, so those positions follow the order of the create calls.
 */
package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class Sfbulk2PackageImpl extends EPackageImpl implements Sfbulk2Package {
	
	/**
	 * The package name.
	 */
	private static final String PACKAGE_NAME = "sfbulk2";
	
	/**
	 * The package namespace URI.
	 */
	private static final String PACKAGE_NS_URI = "http://ns.tibco.com/bw/palette/sfbulk2";
	
	/**
	 * The package namespace prefix.
	 */
	private static final String PACKAGE_NS_PREFIX = "sfbulk2";

	/**
	 * Each EClass field stays null until createPackageContents runs and is filled once. The
	 * getters return these fields directly, so calling them before init() yields null or a
	 * NullPointerException.
	 */
	private EClass sfbulkIngestAbstractObjectEClass = null;

	private EClass sfbulkIngestBulkOperationEClass = null;

	/**
	 * Metaclass for the string-to-string entries held by the bulk operation's properties and
	 * fieldMapper lists. It is given Map.Entry as its instance class later.
	 */
	private EClass stringStringMapEClass = null;

	private EClass sfbulkIngestBulkQueryEClass = null;

	private EClass sfbulkIngestCheckStatusEClass = null;

	private EClass sfbulkIngestGetResultEClass = null;

	private EClass sfbulkIngestCloseJobEClass = null;

	private EClass preparedParametersEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> with the package URI and the model factory.
	 * Clients should not invoke it directly; use {@link #init()} instead.
	 * @see #init()
	 */
	private Sfbulk2PackageImpl() {
		// Passes the namespace URI and the factory up to EPackageImpl; getSfbulk2Factory later
		// casts that same factory back to the model's factory type.
		super(PACKAGE_NS_URI, Sfbulk2Factory.eINSTANCE);
	}

	/**
	 * A flag indicating whether the package has been initialized.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model. Once initialized, the
	 * registered package is returned on later calls.
	 */
	public static Sfbulk2Package init() {
		// isInited is static, so after the first successful call every later call skips
		// construction and reads the already registered package back from the global registry.
		if (isInited)
			return (Sfbulk2Package) EPackage.Registry.INSTANCE.getEPackage(PACKAGE_NS_URI);
		
		// The registry can hold either a real package or a lazy descriptor under this URI. An
		// existing Sfbulk2PackageImpl is reused, and anything else is replaced by a fresh
		// instance.
		Sfbulk2PackageImpl theSfbulk2Package = (Sfbulk2PackageImpl) (EPackage.Registry.INSTANCE.get(PACKAGE_NS_URI) instanceof Sfbulk2PackageImpl
				? EPackage.Registry.INSTANCE.get(PACKAGE_NS_URI) : new Sfbulk2PackageImpl());
		
		// The flag is set before the contents are built, so a nested init() call made during
		// construction takes the early-return path instead of building the package a second time.
		isInited = true;
		
		// The order matters: initializePackageContents reads the EClass fields and looks up
		// features by index, and those exist only after createPackageContents.
		theSfbulk2Package.createPackageContents();
		theSfbulk2Package.initializePackageContents();
		// Freezing marks the finished metadata as fixed, which lets EMF optimise lookups. Nothing
		// should add classes or features after this point.
		theSfbulk2Package.freeze();
		
		// Overwrites any descriptor at this URI with the built instance, so later registry
		// lookups, including the early return above, find the package itself.
		EPackage.Registry.INSTANCE.put(PACKAGE_NS_URI, theSfbulk2Package);
		return theSfbulk2Package;
	}

	@Override
	public EClass getSfbulkIngestAbstractObject() {
		return sfbulkIngestAbstractObjectEClass;
	}

	@Override
	public EAttribute getSfbulkIngestAbstractObject_SalesforceConnection() {
		// Index 0 is the first feature created on this class, salesforceConnection. If the create
		// calls are reordered, this getter returns the wrong feature.
		return (EAttribute) sfbulkIngestAbstractObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSfbulkIngestAbstractObject_WsdlPath() {
		return (EAttribute) sfbulkIngestAbstractObjectEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSfbulkIngestBulkOperation() {
		return sfbulkIngestBulkOperationEClass;
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_Filename() {
		// The bulk operation's indices 0 to 7 follow the eight create calls in order: filename,
		// object, operation, properties, fieldMapper, format, lineEnding, csvSeparator.
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_Object() {
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_Operation() {
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getSfbulkIngestBulkOperation_Properties() {
		// Positions 3 and 4 are references, not attributes. If an attribute is created in one of
		// these slots, this cast fails with a ClassCastException instead of returning the wrong
		// feature.
		return (EReference) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getSfbulkIngestBulkOperation_FieldMapper() {
		return (EReference) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_Format() {
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_LineEnding() {
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSfbulkIngestBulkOperation_CsvSeparator() {
		return (EAttribute) sfbulkIngestBulkOperationEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getStringStringMap() {
		return stringStringMapEClass;
	}

	@Override
	public EAttribute getStringStringMap_Key() {
		// Key at 0 and value at 1 must stay in this order, as the map-entry class is defined by
		// these two features.
		return (EAttribute) stringStringMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStringStringMap_Value() {
		return (EAttribute) stringStringMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSfbulkIngestBulkQuery() {
		return sfbulkIngestBulkQueryEClass;
	}

	@Override
	public EAttribute getSfbulkIngestBulkQuery_Query() {
		return (EAttribute) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSfbulkIngestBulkQuery_Operation() {
		return (EAttribute) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSfbulkIngestBulkQuery_PreparedParameters() {
		// The query's only reference sits at position 2, between the operation and format
		// attributes, as created in createPackageContents.
		return (EReference) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSfbulkIngestBulkQuery_Format() {
		return (EAttribute) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSfbulkIngestBulkQuery_LineEnding() {
		return (EAttribute) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSfbulkIngestBulkQuery_ColumnDelimiter() {
		return (EAttribute) sfbulkIngestBulkQueryEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getSfbulkIngestCheckStatus() {
		return sfbulkIngestCheckStatusEClass;
	}

	@Override
	public EAttribute getSfbulkIngestCheckStatus_WaitForCompletion() {
		return (EAttribute) sfbulkIngestCheckStatusEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSfbulkIngestCheckStatus_Timeout() {
		return (EAttribute) sfbulkIngestCheckStatusEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSfbulkIngestCheckStatus_Interval() {
		return (EAttribute) sfbulkIngestCheckStatusEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSfbulkIngestGetResult() {
		return sfbulkIngestGetResultEClass;
	}

	@Override
	public EAttribute getSfbulkIngestGetResult_OperationType() {
		return (EAttribute) sfbulkIngestGetResultEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSfbulkIngestGetResult_Filename() {
		return (EAttribute) sfbulkIngestGetResultEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSfbulkIngestGetResult_OutputFormat() {
		return (EAttribute) sfbulkIngestGetResultEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSfbulkIngestGetResult_OutcomeType() {
		return (EAttribute) sfbulkIngestGetResultEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getSfbulkIngestCloseJob() {
		// No feature getters exist here because the close-job class creates no features of its
		// own; its features come only from its supertype.
		return sfbulkIngestCloseJobEClass;
	}

	@Override
	public EClass getPreparedParameters() {
		return preparedParametersEClass;
	}

	@Override
	public EAttribute getPreparedParameters_ParameterName() {
		return (EAttribute) preparedParametersEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPreparedParameters_DataType() {
		return (EAttribute) preparedParametersEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPreparedParameters_DataTypeDisplayValue() {
		return (EAttribute) preparedParametersEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public Sfbulk2Factory getSfbulk2Factory() {
		// The factory instance is the one handed to the constructor, so this cast holds while the
		// constructor passes Sfbulk2Factory.eINSTANCE.
		return (Sfbulk2Factory) getEFactoryInstance();
	}

	/**
	 * A flag indicating whether the package's contents have been created.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the contents of this package.
	 */
	public void createPackageContents() {
		// Only proceed if the contents haven't already been created.
		if (isCreated)
			return;
		
		// Set a flag to indicate that the contents have been created.
		isCreated = true;
		
		// Create the classes.
		sfbulkIngestAbstractObjectEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT);
		// Each feature ID constant becomes the feature's ID. The order of these calls also sets
		// its position in the class's feature list, which the index-based getters above depend on.
		createEAttribute(sfbulkIngestAbstractObjectEClass, Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION);
		createEAttribute(sfbulkIngestAbstractObjectEClass, Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH);
		
		// Subclasses create only their own features here. The two inherited attributes are added
		// later, when the supertype is linked in initializePackageContents.
		sfbulkIngestBulkOperationEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION);
		// The two references are created in the middle of the attribute list, at positions 3 and
		// 4, and the getters cast those positions to EReference to match.
		createEReference(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES);
		createEReference(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING);
		createEAttribute(sfbulkIngestBulkOperationEClass, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR);
		
		// Holds the key and value attributes of one string-to-string entry, used by both of the
		// bulk operation's map-style lists.
		stringStringMapEClass = createEClass(Sfbulk2Package.STRING_STRING_MAP);
		createEAttribute(stringStringMapEClass, Sfbulk2Package.STRING_STRING_MAP__KEY);
		createEAttribute(stringStringMapEClass, Sfbulk2Package.STRING_STRING_MAP__VALUE);
		
		// Bulk query features, in position order: query, operation, preparedParameters, format,
		// lineEnding, columnDelimiter.
		sfbulkIngestBulkQueryEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_BULK_QUERY);
		createEAttribute(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY);
		createEAttribute(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION);
		createEReference(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS);
		createEAttribute(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT);
		createEAttribute(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING);
		createEAttribute(sfbulkIngestBulkQueryEClass, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER);
		
		// Three attributes whose types are set during initialization: one boolean and two longs.
		sfbulkIngestCheckStatusEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS);
		createEAttribute(sfbulkIngestCheckStatusEClass, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION);
		createEAttribute(sfbulkIngestCheckStatusEClass, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__TIMEOUT);
		createEAttribute(sfbulkIngestCheckStatusEClass, Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS__INTERVAL);
		
		sfbulkIngestGetResultEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_GET_RESULT);
		createEAttribute(sfbulkIngestGetResultEClass, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE);
		createEAttribute(sfbulkIngestGetResultEClass, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME);
		createEAttribute(sfbulkIngestGetResultEClass, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT);
		createEAttribute(sfbulkIngestGetResultEClass, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE);
		
		// Has no features of its own; everything it holds comes from the supertype.
		sfbulkIngestCloseJobEClass = createEClass(Sfbulk2Package.SFBULK_INGEST_CLOSE_JOB);
		
		// Standalone class with no supertype, reached only through the bulk query's
		// preparedParameters containment.
		preparedParametersEClass = createEClass(Sfbulk2Package.PREPARED_PARAMETERS);
		createEAttribute(preparedParametersEClass, Sfbulk2Package.PREPARED_PARAMETERS__PARAMETER_NAME);
		createEAttribute(preparedParametersEClass, Sfbulk2Package.PREPARED_PARAMETERS__DATA_TYPE);
		createEAttribute(preparedParametersEClass, Sfbulk2Package.PREPARED_PARAMETERS__DATA_TYPE_DISPLAY_VALUE);
	}

	/**
	 * A flag indicating whether the package's contents have been initialized.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
	 * invocation but its first.
	 */
	public void initializePackageContents() {
		// Only proceed if the contents haven't already been initialized.
		if (isInitialized)
			return;
		
		// Set a flag to indicate that the contents have been initialized.
		isInitialized = true;
		
		// Initialize the package, its contents, and class hierarchy.
		setName(PACKAGE_NAME);
		// The prefix and URI set here are the same constants the constructor and registry use, so
		// a serialised model and a registry lookup name this package the same way.
		setNsPrefix(PACKAGE_NS_PREFIX);
		setNsURI(PACKAGE_NS_URI);
		
		// Add relationships: subclass/superclass
		sfbulkIngestBulkOperationEClass.getESuperTypes().add(getSfbulkIngestAbstractObject());
		
		// Five classes share the connection and WSDL attributes by inheritance. StringStringMap
		// and PreparedParameters get no supertype.
		sfbulkIngestBulkQueryEClass.getESuperTypes().add(getSfbulkIngestAbstractObject());
		
		sfbulkIngestCheckStatusEClass.getESuperTypes().add(getSfbulkIngestAbstractObject());
		
		sfbulkIngestGetResultEClass.getESuperTypes().add(getSfbulkIngestAbstractObject());
		
		// Supertypes are linked before initEClass runs, so the complete inherited feature list is
		// in place once the classes are initialised.
		sfbulkIngestCloseJobEClass.getESuperTypes().add(getSfbulkIngestAbstractObject());
		// Initialize classes and features.
		initEClass(sfbulkIngestAbstractObjectEClass, SfbulkIngestAbstractObject.class, "SfbulkIngestAbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0..1 with a null default make this an optional single string. Because it is not
		// unsettable, being set simply means differing from the null default.
		initEAttribute(getSfbulkIngestAbstractObject_SalesforceConnection(), ecorePackage.getEString(), "salesforceConnection", null, 0, 1, SfbulkIngestAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestAbstractObject_WsdlPath(), ecorePackage.getEString(), "wsdlPath", null, 0, 1, SfbulkIngestAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(sfbulkIngestBulkOperationEClass, SfbulkIngestBulkOperation.class, "SfbulkIngestBulkOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Filename, object and operation are optional single strings with no default, as are
		// format, lineEnding and csvSeparator below.
		initEAttribute(getSfbulkIngestBulkOperation_Filename(), ecorePackage.getEString(), "filename", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkOperation_Object(), ecorePackage.getEString(), "object", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkOperation_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// properties contains its entries, as the operation's map holds them, so they are saved
		// with the operation. An upper bound of -1 means any number of entries.
		initEReference(getSfbulkIngestBulkOperation_Properties(), getStringStringMap(), null, "properties", null, 0, -1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like properties, fieldMapper contains its entries. Removing the operation takes them
		// with it, and an entry can belong to only one containing list at a time.
		initEReference(getSfbulkIngestBulkOperation_FieldMapper(), getStringStringMap(), null, "fieldMapper", null, 0, -1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkOperation_Format(), ecorePackage.getEString(), "format", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkOperation_LineEnding(), ecorePackage.getEString(), "lineEnding", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkOperation_CsvSeparator(), ecorePackage.getEString(), "csvSeparator", null, 0, 1, SfbulkIngestBulkOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Map.Entry as instance class, together with features named key and value, makes EMF treat
		// this class as a map entry. The flag is negated because no generated interface backs it.
		initEClass(stringStringMapEClass, Map.Entry.class, "StringStringMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// Key and value are declared against Map.Entry.class, not a generated interface, to match
		// the instance class chosen for the map-entry class.
		initEAttribute(getStringStringMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringStringMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(sfbulkIngestBulkQueryEClass, SfbulkIngestBulkQuery.class, "SfbulkIngestBulkQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// As in the bulk operation, every string attribute of the query is optional and
		// single-valued with a null default.
		initEAttribute(getSfbulkIngestBulkQuery_Query(), ecorePackage.getEString(), "query", null, 0, 1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkQuery_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Containment with upper bound -1: the query owns any number of PreparedParameters, in
		// order. Each one belongs to one query at a time and is removed and saved along with it.
		initEReference(getSfbulkIngestBulkQuery_PreparedParameters(), getPreparedParameters(), null, "preparedParameters", null, 0, -1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkQuery_Format(), ecorePackage.getEString(), "format", null, 0, 1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkQuery_LineEnding(), ecorePackage.getEString(), "lineEnding", null, 0, 1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestBulkQuery_ColumnDelimiter(), ecorePackage.getEString(), "columnDelimiter", null, 0, 1, SfbulkIngestBulkQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(sfbulkIngestCheckStatusEClass, SfbulkIngestCheckStatus.class, "SfbulkIngestCheckStatus", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An EBoolean attribute with a null default string, so EMF falls back to the primitive
		// default.
		initEAttribute(getSfbulkIngestCheckStatus_WaitForCompletion(), ecorePackage.getEBoolean(), "waitForCompletion", null, 0, 1, SfbulkIngestCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Timeout and interval are ELong attributes. With no default string, EMF falls back to the
		// primitive default of 0.
		initEAttribute(getSfbulkIngestCheckStatus_Timeout(), ecorePackage.getELong(), "timeout", null, 0, 1, SfbulkIngestCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestCheckStatus_Interval(), ecorePackage.getELong(), "interval", null, 0, 1, SfbulkIngestCheckStatus.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(sfbulkIngestGetResultEClass, SfbulkIngestGetResult.class, "SfbulkIngestGetResult", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The result class holds four optional string attributes in this order, matching indices 0
		// to 3 in its getters.
		initEAttribute(getSfbulkIngestGetResult_OperationType(), ecorePackage.getEString(), "operationType", null, 0, 1, SfbulkIngestGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestGetResult_Filename(), ecorePackage.getEString(), "filename", null, 0, 1, SfbulkIngestGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestGetResult_OutputFormat(), ecorePackage.getEString(), "outputFormat", null, 0, 1, SfbulkIngestGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSfbulkIngestGetResult_OutcomeType(), ecorePackage.getEString(), "outcomeType", null, 0, 1, SfbulkIngestGetResult.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// The close-job class is initialised with no features after this call; its instances carry
		// only the inherited connection and WSDL values.
		initEClass(sfbulkIngestCloseJobEClass, SfbulkIngestCloseJob.class, "SfbulkIngestCloseJob", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		// PreparedParameters has no supertype, so its three features start at index 0, matching
		// its getters.
		initEClass(preparedParametersEClass, com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters.class, "PreparedParameters", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreparedParameters_ParameterName(), ecorePackage.getEString(), "parameterName", null, 0, 1, PreparedParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// dataType is stored as an EInt, and its readable form is held separately in
		// dataTypeDisplayValue.
		initEAttribute(getPreparedParameters_DataType(), ecorePackage.getEInt(), "dataType", null, 0, 1, PreparedParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the last feature set up. After the class setup, the package is attached to a
		// resource at its namespace URI.
		initEAttribute(getPreparedParameters_DataTypeDisplayValue(), ecorePackage.getEString(), "dataTypeDisplayValue", null, 0, 1, PreparedParameters.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Create resource
		createResource(PACKAGE_NS_URI);
	}
	
}
