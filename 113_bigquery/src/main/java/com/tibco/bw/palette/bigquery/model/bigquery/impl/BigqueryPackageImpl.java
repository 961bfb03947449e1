/*
 * Builds and registers the Ecore metadata for the bigquery palette model. It defines four
 * EClasses: GBQPlugin, which holds a connectionReference string, and DataUpdator, DataSelector and
 * BulkDataLoader, which each extend it with their own optional single-valued attributes. init()
 * runs a fixed sequence: reuse or construct the package, create the contents, initialize them,
 * freeze, and register under the namespace URI. Feature getters read attributes back by their
 * position in creation order, and initializePackageContents names and types attributes through
 * those getters, so creation order, getter indices and init calls must stay aligned.
 */
package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryFactory;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
import com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class BigqueryPackageImpl extends EPackageImpl implements BigqueryPackage {

	/**
	 * These four fields are filled by createPackageContents and stay null until then, so every
	 * getter and initializePackageContents depend on that call having run first.
	 */
	private EClass dataUpdatorEClass = null;

	/**
	 * Base class of the other three; its one attribute is inherited by each of them once the
	 * supertypes are added.
	 */
	private EClass gbqPluginEClass = null;

	private EClass dataSelectorEClass = null;

	private EClass bulkDataLoaderEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private BigqueryPackageImpl() {
		// Binds the package to its namespace URI and to the factory singleton, which
		// getBigqueryFactory later casts and returns.
		super("http://ns.tibco.com/bw/palette/bigquery", BigqueryFactory.eINSTANCE);
	}

	/**
	 * Static flag shared by every call to init(); once it is set, init() only consults the
	 * registry and builds nothing.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * 
	 * <p>This method is used to initialize {@link BigqueryPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static BigqueryPackage init() {
		// Repeated calls skip construction and return whatever package is registered under the
		// namespace URI.
		if (isInited) return (BigqueryPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/bigquery");

		// Obtain or create and register package
		Object registeredBigqueryPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/bigquery");
		// A BigqueryPackageImpl already registered under the URI is reused; any other registered
		// object, or none, leads to a new package.
		BigqueryPackageImpl theBigqueryPackage = registeredBigqueryPackage instanceof BigqueryPackageImpl ? (BigqueryPackageImpl)registeredBigqueryPackage : new BigqueryPackageImpl();

		// Set before the contents are built, so a nested init() reached during the build returns
		// through the registry lookup instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theBigqueryPackage.createPackageContents();

		// Initialize created meta-data
		theBigqueryPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBigqueryPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/bigquery", theBigqueryPackage);
		return theBigqueryPackage;
	}


	public EClass getDataUpdator() {
		return dataUpdatorEClass;
	}

	public EAttribute getDataUpdator_Uuid() {
		// getEStructuralFeatures lists only the attributes declared on this class, in creation
		// order, so index 0 is the first DataUpdator attribute (created with ID 1), not the
		// inherited connectionReference.
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataUpdator_ObjectPicker() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataUpdator_Timeout() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataUpdator_BulkInsertSize() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataUpdator_SkipInvalidRows() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataUpdator_EmptyStringToDefault() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataUpdator_OverrideDataSetName() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(6);
	}


	public EAttribute getDataUpdator_EmptyStringAsNull() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDataUpdator_MergeData() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDataUpdator_MergeOn() {
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDataUpdator_StagingTable() {
		// Index 10 is the eleventh and last DataUpdator attribute, the one created with ID 11.
		return (EAttribute)dataUpdatorEClass.getEStructuralFeatures().get(10);
	}
	
	public EClass getGBQPlugin() {
		return gbqPluginEClass;
	}

	public EAttribute getGBQPlugin_ConnectionReference() {
		// GBQPlugin has no supertype, so its only attribute, created with ID 0, sits at index 0.
		return (EAttribute)gbqPluginEClass.getEStructuralFeatures().get(0);
	}
	
	public EClass getDataSelector() {
		return dataSelectorEClass;
	}

	public EAttribute getDataSelector_ObjectPicker() {
		// DataSelector's order differs from DataUpdator's: objectPicker is first here and uuid
		// second, matching the init calls for this class.
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataSelector_Uuid() {
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataSelector_MaxRows() {
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataSelector_LegacySQL() {
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getDataSelector_OverrideDataSetName() {
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataSelector_EmptyStringAsNull() {
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(5);
	}
	
	public EAttribute getDataSelector_QueryTimeout() {
		// Index 6 is the seventh and last DataSelector attribute, the one created with ID 7.
		return (EAttribute)dataSelectorEClass.getEStructuralFeatures().get(6);
	}
	
	
	public EClass getBulkDataLoader() {
		return bulkDataLoaderEClass;
	}

	public EAttribute getBulkDataLoader_Uuid() {
		// Local index 0 again maps to the attribute created with ID 1, the same offset used by the
		// other two subclasses.
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBulkDataLoader_Timeout() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBulkDataLoader_MaxErrorCount() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBulkDataLoader_FileTypes() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBulkDataLoader_DataTableName() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBulkDataLoader_AutoCreate() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBulkDataLoader_Source() {
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getBulkDataLoader_SourceUri() {
		// Index 7 is the eighth and last BulkDataLoader attribute, the one created with ID 8.
		return (EAttribute)bulkDataLoaderEClass.getEStructuralFeatures().get(7);
	}

	

	public BigqueryFactory getBigqueryFactory() {
		// Returns the factory given to the constructor, cast to the model's factory interface.
		return (BigqueryFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard for createPackageContents, separate from the static isInited used by
	 * init().
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any work starts, so a second call returns at once, even one made
		// while creation is still running.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; feature ids of subclasses start after the inherited connectionReference
		dataUpdatorEClass = createEClass(0);
		// The EClass above has classifier ID 0, the value BigqueryFactoryImpl.create maps to
		// DataUpdator. Each createEAttribute call appends to the class's feature list, so this
		// call becomes index 0, read by getDataUpdator_Uuid, and the eleventh becomes index 10,
		// read by getDataUpdator_StagingTable.
		createEAttribute(dataUpdatorEClass, 1);
		createEAttribute(dataUpdatorEClass, 2);
		createEAttribute(dataUpdatorEClass, 3);
		createEAttribute(dataUpdatorEClass, 4);
		createEAttribute(dataUpdatorEClass, 5);
		createEAttribute(dataUpdatorEClass, 6);
		createEAttribute(dataUpdatorEClass, 7);
		createEAttribute(dataUpdatorEClass, 8);
		createEAttribute(dataUpdatorEClass, 9);
		createEAttribute(dataUpdatorEClass, 10);
		createEAttribute(dataUpdatorEClass, 11);

		// Classifier ID 1. Its single attribute keeps feature ID 0 because GBQPlugin has no
		// supertype to inherit from.
		gbqPluginEClass = createEClass(1);
		createEAttribute(gbqPluginEClass, 0);
		
		// Seven attributes, IDs 1 to 7, are read back by the DataSelector getters at indices 0 to
		// 6.
		dataSelectorEClass = createEClass(2);
		createEAttribute(dataSelectorEClass, 1);
		createEAttribute(dataSelectorEClass, 2);
		createEAttribute(dataSelectorEClass, 3);
		createEAttribute(dataSelectorEClass, 4);
		createEAttribute(dataSelectorEClass, 5);
		createEAttribute(dataSelectorEClass, 6);
		createEAttribute(dataSelectorEClass, 7);
		
		// Eight attributes, IDs 1 to 8, are read back by the BulkDataLoader getters at indices 0
		// to 7.
		bulkDataLoaderEClass = createEClass(3);
		createEAttribute(bulkDataLoaderEClass, 1);
		createEAttribute(bulkDataLoaderEClass, 2);
		createEAttribute(bulkDataLoaderEClass, 3);
		createEAttribute(bulkDataLoaderEClass, 4);
		createEAttribute(bulkDataLoaderEClass, 5);
		createEAttribute(bulkDataLoaderEClass, 6);
		createEAttribute(bulkDataLoaderEClass, 7);
		createEAttribute(bulkDataLoaderEClass, 8);
		
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Only the first call names and types the metadata. Calling this before
		// createPackageContents would dereference the still-null EClass fields.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("bigquery");
		setNsPrefix("bigquery");
		setNsURI("http://ns.tibco.com/bw/palette/bigquery");

		// Add supertypes to classes
		dataUpdatorEClass.getESuperTypes().add(this.getGBQPlugin());
		// The same GBQPlugin supertype is added to all three subclasses, so each one's full
		// feature list begins with the inherited connectionReference before its own attributes.
		dataSelectorEClass.getESuperTypes().add(this.getGBQPlugin());
		bulkDataLoaderEClass.getESuperTypes().add(this.getGBQPlugin());
		// Initialize classes and features
		initEClass(dataUpdatorEClass, DataUpdator.class, "DataUpdator", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Each initEAttribute sets the name, data type, literal default and bounds 0..1, which
		// makes every attribute optional and single-valued. The default is a string converted to
		// the data type, so DataUpdator timeout defaults to 180 and bulkInsertSize to 1.
		initEAttribute(getDataUpdator_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_Timeout(), ecorePackage.getEInt(), "timeout", "180", 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_BulkInsertSize(), ecorePackage.getEInt(), "bulkInsertSize", "1", 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_SkipInvalidRows(), ecorePackage.getEBoolean(), "skipInvalidRows", "false", 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_EmptyStringToDefault(), ecorePackage.getEBoolean(), "emptyStringToDefault", "false", 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_OverrideDataSetName(), ecorePackage.getEString(), "overrideDataSetName", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_EmptyStringAsNull(), ecorePackage.getEBoolean(), "emptyStringAsNull", "false", 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mergeData, mergeOn and stagingTable get no literal default, unlike this class's other
		// booleans, which default to false.
		initEAttribute(getDataUpdator_MergeData(), ecorePackage.getEBoolean(), "mergeData", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_MergeOn(), ecorePackage.getEString(), "mergeOn", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataUpdator_StagingTable(), ecorePackage.getEString(), "stagingTable", null, 0, 1, DataUpdator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(gbqPluginEClass, GBQPlugin.class, "GBQPlugin", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// connectionReference is named and typed only here on GBQPlugin; the three subclasses
		// reach it through the supertype link added above.
		initEAttribute(getGBQPlugin_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, GBQPlugin.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataSelectorEClass, DataSelector.class, "DataSelector", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataSelector_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSelector_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// maxRows defaults to 100, while queryTimeout below gets no literal default.
		initEAttribute(getDataSelector_MaxRows(), ecorePackage.getEInt(), "maxRows", "100", 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSelector_LegacySQL(), ecorePackage.getEBoolean(), "legacySQL", "false", 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSelector_OverrideDataSetName(), ecorePackage.getEString(), "overrideDataSetName", null, 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSelector_EmptyStringAsNull(), ecorePackage.getEBoolean(), "emptyStringAsNull", "false", 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataSelector_QueryTimeout(), ecorePackage.getEInt(), "queryTimeout", null, 0, 1, DataSelector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		

		
		// The init calls follow creation order, uuid first and then timeout; if a getter index
		// drifted, initEAttribute would name and type the wrong attribute.
		initEClass(bulkDataLoaderEClass, BulkDataLoader.class, "BulkDataLoader", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBulkDataLoader_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkDataLoader_Timeout(), ecorePackage.getEInt(), "timeout", "180", 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// maxErrorCount defaults to 0, fileTypes to CSV and source to the literal shown, each
		// converted from its string form to the attribute type.
		initEAttribute(getBulkDataLoader_MaxErrorCount(), ecorePackage.getEInt(), "maxErrorCount", "0", 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkDataLoader_FileTypes(), ecorePackage.getEString(), "fileTypes", "CSV", 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkDataLoader_DataTableName(), ecorePackage.getEString(), "dataTableName", null, 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getBulkDataLoader_AutoCreate(), ecorePackage.getEBoolean(), "autoCreate", "false", 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkDataLoader_Source(), ecorePackage.getEString(), "source", "GCS - Google Cloud Storage", 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkDataLoader_SourceUri(), ecorePackage.getEString(), "sourceUri", null, 0, 1, BulkDataLoader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/bigquery");
	}

} //BigqueryPackageImpl
