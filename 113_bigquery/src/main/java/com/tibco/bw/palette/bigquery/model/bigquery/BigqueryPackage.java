package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.bw.palette.bigquery.model.bigquery.impl.BigqueryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 */
public interface BigqueryPackage extends EPackage {
    String eNAME = "bigquery";

    String eNS_URI = "http://ns.tibco.com/bw/palette/bigquery";

    String eNS_PREFIX = "bigquery";

    BigqueryPackage eINSTANCE = BigqueryPackageImpl.init();

    /**
     * The meta object id for the '{@link GBQPluginImpl <em>GBQ Plugin</em>}' class.
     * @see BigqueryPackageImpl#getGBQPlugin()
     * @see GBQPlugin
     * @generated
     */
    int GBQ_PLUGIN = 1;

    /**
     * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
     * @generated
     * @ordered
     */
    int GBQ_PLUGIN__CONNECTION_REFERENCE = 0;

    /**
     * The number of structural features of the '<em>GBQ Plugin</em>' class.
     * @generated
     * @ordered
     */
    int GBQ_PLUGIN_FEATURE_COUNT = 1;

    /**
     * The number of operations of the '<em>GBQ Plugin</em>' class.
     * @generated
     * @ordered
     */
    int GBQ_PLUGIN_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link DataUpdatorImpl <em>Data Updator</em>}' class.
     * @see BigqueryPackageImpl#getDataUpdator()
     * @see DataUpdator
     * @generated
     */
    int DATA_UPDATOR = 0;

    /**
     * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__CONNECTION_REFERENCE = GBQ_PLUGIN__CONNECTION_REFERENCE;

    /**
     * The feature id for the '<em><b>Uuid</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__UUID = GBQ_PLUGIN_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Object Picker</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__OBJECT_PICKER = GBQ_PLUGIN_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__TIMEOUT = GBQ_PLUGIN_FEATURE_COUNT + 2;

    /**
     * The feature id for the '<em><b>Bulk Insert Size</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__BULK_INSERT_SIZE = GBQ_PLUGIN_FEATURE_COUNT + 3;

    /**
     * The feature id for the '<em><b>Skip Invalid Rows</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__SKIP_INVALID_ROWS = GBQ_PLUGIN_FEATURE_COUNT + 4;

    /**
     * The feature id for the '<em><b>Empty String To Default</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__EMPTY_STRING_TO_DEFAULT = GBQ_PLUGIN_FEATURE_COUNT + 5;

    /**
     * The feature id for the '<em><b>Override Data Set Name</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__OVERRIDE_DATA_SET_NAME = GBQ_PLUGIN_FEATURE_COUNT + 6;

    /**
     * The feature id for the '<em><b>Empty String As Null</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__EMPTY_STRING_AS_NULL = GBQ_PLUGIN_FEATURE_COUNT + 7;

    /**
     * The feature id for the '<em><b>Merge Data</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__MERGE_DATA = GBQ_PLUGIN_FEATURE_COUNT + 8;

    /**
     * The feature id for the '<em><b>Merge On</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__MERGE_ON = GBQ_PLUGIN_FEATURE_COUNT + 9;

    /**
     * The feature id for the '<em><b>Staging Table</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR__STAGING_TABLE = GBQ_PLUGIN_FEATURE_COUNT + 10;

    /**
     * The number of structural features of the '<em>Data Updator</em>' class.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR_FEATURE_COUNT = GBQ_PLUGIN_FEATURE_COUNT + 11;

    /**
     * The number of operations of the '<em>Data Updator</em>' class.
     * @generated
     * @ordered
     */
    int DATA_UPDATOR_OPERATION_COUNT = GBQ_PLUGIN_OPERATION_COUNT + 0;

    /**
     * The meta object id for the '{@link DataSelectorImpl <em>Data Selector</em>}' class.
     * @see BigqueryPackageImpl#getDataSelector()
     * @see DataSelector
     * @generated
     */
    int DATA_SELECTOR = 2;

    /**
     * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__CONNECTION_REFERENCE = GBQ_PLUGIN__CONNECTION_REFERENCE;

    /**
     * The feature id for the '<em><b>Object Picker</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__OBJECT_PICKER = GBQ_PLUGIN_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Uuid</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__UUID = GBQ_PLUGIN_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Max Rows</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__MAX_ROWS = GBQ_PLUGIN_FEATURE_COUNT + 2;

    /**
     * The feature id for the '<em><b>Legacy SQL</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__LEGACY_SQL = GBQ_PLUGIN_FEATURE_COUNT + 3;

    /**
     * The feature id for the '<em><b>Override Data Set Name</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__OVERRIDE_DATA_SET_NAME = GBQ_PLUGIN_FEATURE_COUNT + 4;

    /**
     * The feature id for the '<em><b>Empty String As Null</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__EMPTY_STRING_AS_NULL = GBQ_PLUGIN_FEATURE_COUNT + 5;

    /**
     * The feature id for the '<em><b>Query Timeout</b></em>' attribute.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR__QUERY_TIMEOUT = GBQ_PLUGIN_FEATURE_COUNT + 6;

    /**
     * The number of structural features of the '<em>Data Selector</em>' class.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR_FEATURE_COUNT = GBQ_PLUGIN_FEATURE_COUNT + 7;

    /**
     * The number of operations of the '<em>Data Selector</em>' class.
     * @generated
     * @ordered
     */
    int DATA_SELECTOR_OPERATION_COUNT = GBQ_PLUGIN_OPERATION_COUNT + 0;

    /**
     * The meta object id for the '{@link BulkDataLoaderImpl <em>Bulk Data Loader</em>}' class.
     * @see BigqueryPackageImpl#getBulkDataLoader()
     * @see BulkDataLoader
     * @generated
     */
    int BULK_DATA_LOADER = 3;

    /**
     * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__CONNECTION_REFERENCE = GBQ_PLUGIN__CONNECTION_REFERENCE;

    /**
     * The feature id for the '<em><b>Uuid</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__UUID = GBQ_PLUGIN_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__TIMEOUT = GBQ_PLUGIN_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Max Error Count</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__MAX_ERROR_COUNT = GBQ_PLUGIN_FEATURE_COUNT + 2;

    /**
     * The feature id for the '<em><b>File Types</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__FILE_TYPES = GBQ_PLUGIN_FEATURE_COUNT + 3;

    /**
     * The feature id for the '<em><b>Data Table Name</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__DATA_TABLE_NAME = GBQ_PLUGIN_FEATURE_COUNT + 4;

    /**
     * The feature id for the '<em><b>Auto Create</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__AUTO_CREATE = GBQ_PLUGIN_FEATURE_COUNT + 5;

    /**
     * The feature id for the '<em><b>Source</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__SOURCE = GBQ_PLUGIN_FEATURE_COUNT + 6;

    /**
     * The feature id for the '<em><b>Source Uri</b></em>' attribute.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER__SOURCE_URI = GBQ_PLUGIN_FEATURE_COUNT + 7;

    /**
     * The number of structural features of the '<em>Bulk Data Loader</em>' class.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER_FEATURE_COUNT = GBQ_PLUGIN_FEATURE_COUNT + 8;

    /**
     * The number of operations of the '<em>Bulk Data Loader</em>' class.
     * @generated
     * @ordered
     */
    int BULK_DATA_LOADER_OPERATION_COUNT = GBQ_PLUGIN_OPERATION_COUNT + 0;

    /**
     * Returns the meta object for class '{@link DataUpdator <em>Data Updator</em>}'.
     * @return the meta object for class '<em>Data Updator</em>'.
     * @see DataUpdator
     * @generated
     */
    EClass getDataUpdator();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getUuid <em>Uuid</em>}'.
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see DataUpdator#getUuid()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_Uuid();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getObjectPicker <em>Object Picker</em>}'.
     * @return the meta object for the attribute '<em>Object Picker</em>'.
     * @see DataUpdator#getObjectPicker()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_ObjectPicker();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getTimeout <em>Timeout</em>}'.
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * @see DataUpdator#getTimeout()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_Timeout();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getBulkInsertSize <em>Bulk Insert Size</em>}'.
     * @return the meta object for the attribute '<em>Bulk Insert Size</em>'.
     * @see DataUpdator#getBulkInsertSize()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_BulkInsertSize();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#isSkipInvalidRows <em>Skip Invalid Rows</em>}'.
     * @return the meta object for the attribute '<em>Skip Invalid Rows</em>'.
     * @see DataUpdator#isSkipInvalidRows()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_SkipInvalidRows();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#isEmptyStringToDefault <em>Empty String To Default</em>}'.
     * @return the meta object for the attribute '<em>Empty String To Default</em>'.
     * @see DataUpdator#isEmptyStringToDefault()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_EmptyStringToDefault();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getOverrideDataSetName <em>Override Data Set Name</em>}'.
     * @return the meta object for the attribute '<em>Override Data Set Name</em>'.
     * @see DataUpdator#getOverrideDataSetName()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_OverrideDataSetName();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#isEmptyStringAsNull <em>Empty String As Null</em>}'.
     * @return the meta object for the attribute '<em>Empty String As Null</em>'.
     * @see DataUpdator#isEmptyStringAsNull()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_EmptyStringAsNull();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#isMergeData <em>Merge Data</em>}'.
     * @return the meta object for the attribute '<em>Merge Data</em>'.
     * @see DataUpdator#isMergeData()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_MergeData();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getMergeOn <em>Merge On</em>}'.
     * @return the meta object for the attribute '<em>Merge On</em>'.
     * @see DataUpdator#getMergeOn()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_MergeOn();

    /**
     * Returns the meta object for the attribute '{@link DataUpdator#getStagingTable <em>Staging Table</em>}'.
     * @return the meta object for the attribute '<em>Staging Table</em>'.
     * @see DataUpdator#getStagingTable()
     * @see #getDataUpdator()
     * @generated
     */
    EAttribute getDataUpdator_StagingTable();

    /**
     * Returns the meta object for class '{@link GBQPlugin <em>GBQ Plugin</em>}'.
     * @return the meta object for class '<em>GBQ Plugin</em>'.
     * @see GBQPlugin
     * @generated
     */
    EClass getGBQPlugin();

    /**
     * Returns the meta object for the attribute '{@link GBQPlugin#getConnectionReference <em>Connection Reference</em>}'.
     * @return the meta object for the attribute '<em>Connection Reference</em>'.
     * @see GBQPlugin#getConnectionReference()
     * @see #getGBQPlugin()
     * @generated
     */
    EAttribute getGBQPlugin_ConnectionReference();

    /**
     * Returns the meta object for class '{@link DataSelector <em>Data Selector</em>}'.
     * @return the meta object for class '<em>Data Selector</em>'.
     * @see DataSelector
     * @generated
     */
    EClass getDataSelector();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#getObjectPicker <em>Object Picker</em>}'.
     * @return the meta object for the attribute '<em>Object Picker</em>'.
     * @see DataSelector#getObjectPicker()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_ObjectPicker();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#getUuid <em>Uuid</em>}'.
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see DataSelector#getUuid()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_Uuid();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#getMaxRows <em>Max Rows</em>}'.
     * @return the meta object for the attribute '<em>Max Rows</em>'.
     * @see DataSelector#getMaxRows()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_MaxRows();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#isLegacySQL <em>Legacy SQL</em>}'.
     * @return the meta object for the attribute '<em>Legacy SQL</em>'.
     * @see DataSelector#isLegacySQL()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_LegacySQL();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#getOverrideDataSetName <em>Override Data Set Name</em>}'.
     * @return the meta object for the attribute '<em>Override Data Set Name</em>'.
     * @see DataSelector#getOverrideDataSetName()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_OverrideDataSetName();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#isEmptyStringAsNull <em>Empty String As Null</em>}'.
     * @return the meta object for the attribute '<em>Empty String As Null</em>'.
     * @see DataSelector#isEmptyStringAsNull()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_EmptyStringAsNull();

    /**
     * Returns the meta object for the attribute '{@link DataSelector#getQueryTimeout <em>Query Timeout</em>}'.
     * @return the meta object for the attribute '<em>Query Timeout</em>'.
     * @see DataSelector#getQueryTimeout()
     * @see #getDataSelector()
     * @generated
     */
    EAttribute getDataSelector_QueryTimeout();

    /**
     * Returns the meta object for class '{@link BulkDataLoader <em>Bulk Data Loader</em>}'.
     * @return the meta object for class '<em>Bulk Data Loader</em>'.
     * @see BulkDataLoader
     * @generated
     */
    EClass getBulkDataLoader();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getUuid <em>Uuid</em>}'.
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see BulkDataLoader#getUuid()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_Uuid();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getTimeout <em>Timeout</em>}'.
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * @see BulkDataLoader#getTimeout()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_Timeout();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getMaxErrorCount <em>Max Error Count</em>}'.
     * @return the meta object for the attribute '<em>Max Error Count</em>'.
     * @see BulkDataLoader#getMaxErrorCount()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_MaxErrorCount();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getFileTypes <em>File Types</em>}'.
     * @return the meta object for the attribute '<em>File Types</em>'.
     * @see BulkDataLoader#getFileTypes()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_FileTypes();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getDataTableName <em>Data Table Name</em>}'.
     * @return the meta object for the attribute '<em>Data Table Name</em>'.
     * @see BulkDataLoader#getDataTableName()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_DataTableName();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#isAutoCreate <em>Auto Create</em>}'.
     * @return the meta object for the attribute '<em>Auto Create</em>'.
     * @see BulkDataLoader#isAutoCreate()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_AutoCreate();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getSource <em>Source</em>}'.
     * @return the meta object for the attribute '<em>Source</em>'.
     * @see BulkDataLoader#getSource()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_Source();

    /**
     * Returns the meta object for the attribute '{@link BulkDataLoader#getSourceUri <em>Source Uri</em>}'.
     * @return the meta object for the attribute '<em>Source Uri</em>'.
     * @see BulkDataLoader#getSourceUri()
     * @see #getBulkDataLoader()
     * @generated
     */
    EAttribute getBulkDataLoader_SourceUri();

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     * @generated
     */
    BigqueryFactory getBigqueryFactory();

    /**
     * <b>Literals</b> that represents the meta objects to represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     *
     */
    public interface Literals {
        /**
         * The meta object literal for the '{@link DataUpdatorImpl <em>Data Updator</em>}' class.
         * @see BigqueryPackageImpl#getDataUpdator()
         * @see DataUpdator
         * @generated
         */
        EClass DATA_UPDATOR = BigqueryPackage.eINSTANCE.getDataUpdator();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__UUID = BigqueryPackage.eINSTANCE.getDataUpdator_Uuid();

        /**
         * The meta object literal for the '<em><b>Object Picker</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__OBJECT_PICKER = BigqueryPackage.eINSTANCE.getDataUpdator_ObjectPicker();

        /**
         * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__TIMEOUT = BigqueryPackage.eINSTANCE.getDataUpdator_Timeout();

        /**
         * The meta object literal for the '<em><b>Bulk Insert Size</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__BULK_INSERT_SIZE = BigqueryPackage.eINSTANCE.getDataUpdator_BulkInsertSize();

        /**
         * The meta object literal for the '<em><b>Skip Invalid Rows</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__SKIP_INVALID_ROWS = BigqueryPackage.eINSTANCE.getDataUpdator_SkipInvalidRows();

        /**
         * The meta object literal for the '<em><b>Empty String To Default</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__EMPTY_STRING_TO_DEFAULT = BigqueryPackage.eINSTANCE.getDataUpdator_EmptyStringToDefault();

        /**
         * The meta object literal for the '<em><b>Override Data Set Name</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__OVERRIDE_DATA_SET_NAME = BigqueryPackage.eINSTANCE.getDataUpdator_OverrideDataSetName();

        /**
         * The meta object literal for the '<em><b>Empty String As Null</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__EMPTY_STRING_AS_NULL = BigqueryPackage.eINSTANCE.getDataUpdator_EmptyStringAsNull();

        /**
         * The meta object literal for the '<em><b>Merge Data</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__MERGE_DATA = BigqueryPackage.eINSTANCE.getDataUpdator_MergeData();

        /**
         * The meta object literal for the '<em><b>Merge On</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__MERGE_ON = BigqueryPackage.eINSTANCE.getDataUpdator_MergeOn();

        /**
         * The meta object literal for the '<em><b>Staging Table</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_UPDATOR__STAGING_TABLE = BigqueryPackage.eINSTANCE.getDataUpdator_StagingTable();

        /**
         * The meta object literal for the '{@link GBQPluginImpl <em>GBQ Plugin</em>}' class.
         * @see GBQPluginImpl
         * @see BigqueryPackageImpl#getGBQPlugin()
         * @generated
         */
        EClass GBQ_PLUGIN = BigqueryPackage.eINSTANCE.getGBQPlugin();

        /**
         * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
         * @generated
         */
        EAttribute GBQ_PLUGIN__CONNECTION_REFERENCE = BigqueryPackage.eINSTANCE.getGBQPlugin_ConnectionReference();

        /**
         * The meta object literal for the '{@link DataSelectorImpl <em>Data Selector</em>}' class.
         * @see BigqueryPackageImpl#getDataSelector()
         * @see DataSelector
         * @generated
         */
        EClass DATA_SELECTOR = BigqueryPackage.eINSTANCE.getDataSelector();

        /**
         * The meta object literal for the '<em><b>Object Picker</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__OBJECT_PICKER = BigqueryPackage.eINSTANCE.getDataSelector_ObjectPicker();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__UUID = BigqueryPackage.eINSTANCE.getDataSelector_Uuid();

        /**
         * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__MAX_ROWS = BigqueryPackage.eINSTANCE.getDataSelector_MaxRows();

        /**
         * The meta object literal for the '<em><b>Legacy SQL</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__LEGACY_SQL = BigqueryPackage.eINSTANCE.getDataSelector_LegacySQL();

        /**
         * The meta object literal for the '<em><b>Override Data Set Name</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__OVERRIDE_DATA_SET_NAME = BigqueryPackage.eINSTANCE.getDataSelector_OverrideDataSetName();

        /**
         * The meta object literal for the '<em><b>Empty String As Null</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__EMPTY_STRING_AS_NULL = BigqueryPackage.eINSTANCE.getDataSelector_EmptyStringAsNull();

        /**
         * The meta object literal for the '<em><b>Query Timeout</b></em>' attribute feature.
         * @generated
         */
        EAttribute DATA_SELECTOR__QUERY_TIMEOUT = BigqueryPackage.eINSTANCE.getDataSelector_QueryTimeout();

        /**
         * The meta object literal for the '{@link BulkDataLoaderImpl <em>Bulk Data Loader</em>}' class.
         * @see BigqueryPackageImpl#getBulkDataLoader()
         * @see BulkDataLoader
         * @generated
         */
        EClass BULK_DATA_LOADER = BigqueryPackage.eINSTANCE.getBulkDataLoader();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__UUID = BigqueryPackage.eINSTANCE.getBulkDataLoader_Uuid();

        /**
         * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__TIMEOUT = BigqueryPackage.eINSTANCE.getBulkDataLoader_Timeout();

        /**
         * The meta object literal for the '<em><b>Max Error Count</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__MAX_ERROR_COUNT = BigqueryPackage.eINSTANCE.getBulkDataLoader_MaxErrorCount();

        /**
         * The meta object literal for the '<em><b>File Types</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__FILE_TYPES = BigqueryPackage.eINSTANCE.getBulkDataLoader_FileTypes();

        /**
         * The meta object literal for the '<em><b>Data Table Name</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__DATA_TABLE_NAME = BigqueryPackage.eINSTANCE.getBulkDataLoader_DataTableName();

        /**
         * The meta object literal for the '<em><b>Auto Create</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__AUTO_CREATE = BigqueryPackage.eINSTANCE.getBulkDataLoader_AutoCreate();

        /**
         * The meta object literal for the '<em><b>Source</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__SOURCE = BigqueryPackage.eINSTANCE.getBulkDataLoader_Source();

        /**
         * The meta object literal for the '<em><b>Source Uri</b></em>' attribute feature.
         * @generated
         */
        EAttribute BULK_DATA_LOADER__SOURCE_URI = BigqueryPackage.eINSTANCE.getBulkDataLoader_SourceUri();

    }

}
