package com.tibco.bw.palette.cassandra.model.cassandra;

import com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory
 * @model kind="package"
 * @generated
 */
public interface CassandraPackage extends EPackage{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "cassandra";
	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/cassandra";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "cassandra";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	CassandraPackage eINSTANCE = CassandraPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.ConnectionBaseClassImpl <em>Connection Base Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.ConnectionBaseClassImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getConnectionBaseClass()
	 * @generated
	 */
	int CONNECTION_BASE_CLASS = 2;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION = 0;

	/**
	 * The number of structural features of the '<em>Connection Base Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_BASE_CLASS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.GeneralConfigBaseClassImpl <em>General Config Base Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.GeneralConfigBaseClassImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getGeneralConfigBaseClass()
	 * @generated
	 */
	int GENERAL_CONFIG_BASE_CLASS = 3;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__CASSANDRA_CONNECTION = CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Statement</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__STATEMENT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Input Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS = CONNECTION_BASE_CLASS_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Output Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS = CONNECTION_BASE_CLASS_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>UDT Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER = CONNECTION_BASE_CLASS_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Nested Collection Columns Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER = CONNECTION_BASE_CLASS_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__TABLE_NAME = CONNECTION_BASE_CLASS_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Check Box Column Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES = CONNECTION_BASE_CLASS_FEATURE_COUNT + 6;

	/**
	 * The number of structural features of the '<em>General Config Base Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERAL_CONFIG_BASE_CLASS_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 7;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.AdvanceConfigBaseClassImpl <em>Advance Config Base Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.AdvanceConfigBaseClassImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getAdvanceConfigBaseClass()
	 * @generated
	 */
	int ADVANCE_CONFIG_BASE_CLASS = 4;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__CASSANDRA_CONNECTION = GENERAL_CONFIG_BASE_CLASS__CASSANDRA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Statement</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__STATEMENT = GENERAL_CONFIG_BASE_CLASS__STATEMENT;

	/**
	 * The feature id for the '<em><b>Input Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__INPUT_PARAMETERS = GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>Output Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS = GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>UDT Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__UDT_MAPPER = GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER;

	/**
	 * The feature id for the '<em><b>Nested Collection Columns Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER = GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER;

	/**
	 * The feature id for the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__TABLE_NAME = GENERAL_CONFIG_BASE_CLASS__TABLE_NAME;

	/**
	 * The feature id for the '<em><b>Check Box Column Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES = GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES;

	/**
	 * The feature id for the '<em><b>Retry Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__RETRY_POLICY = GENERAL_CONFIG_BASE_CLASS_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Query Tracing</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING = GENERAL_CONFIG_BASE_CLASS_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Advance Config Base Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT = GENERAL_CONFIG_BASE_CLASS_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.UpdateImpl <em>Update</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.UpdateImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getUpdate()
	 * @generated
	 */
	int UPDATE = 0;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__CASSANDRA_CONNECTION = ADVANCE_CONFIG_BASE_CLASS__CASSANDRA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Statement</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__STATEMENT = ADVANCE_CONFIG_BASE_CLASS__STATEMENT;

	/**
	 * The feature id for the '<em><b>Input Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__INPUT_PARAMETERS = ADVANCE_CONFIG_BASE_CLASS__INPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>Output Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__OUTPUT_PARAMETERS = ADVANCE_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>UDT Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__UDT_MAPPER = ADVANCE_CONFIG_BASE_CLASS__UDT_MAPPER;

	/**
	 * The feature id for the '<em><b>Nested Collection Columns Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__NESTED_COLLECTION_COLUMNS_MAPPER = ADVANCE_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER;

	/**
	 * The feature id for the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__TABLE_NAME = ADVANCE_CONFIG_BASE_CLASS__TABLE_NAME;

	/**
	 * The feature id for the '<em><b>Check Box Column Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__CHECK_BOX_COLUMN_NAMES = ADVANCE_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES;

	/**
	 * The feature id for the '<em><b>Retry Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__RETRY_POLICY = ADVANCE_CONFIG_BASE_CLASS__RETRY_POLICY;

	/**
	 * The feature id for the '<em><b>Query Tracing</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__QUERY_TRACING = ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING;

	/**
	 * The feature id for the '<em><b>Lightweight Transaction</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__LIGHTWEIGHT_TRANSACTION = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__CONSISTENCY_LEVEL = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Serial Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__SERIAL_CONSISTENCY_LEVEL = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 2;

	/**
	 * The number of structural features of the '<em>Update</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE_FEATURE_COUNT = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.QueryImpl <em>Query</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.QueryImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getQuery()
	 * @generated
	 */
	int QUERY = 1;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__CASSANDRA_CONNECTION = ADVANCE_CONFIG_BASE_CLASS__CASSANDRA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Statement</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__STATEMENT = ADVANCE_CONFIG_BASE_CLASS__STATEMENT;

	/**
	 * The feature id for the '<em><b>Input Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__INPUT_PARAMETERS = ADVANCE_CONFIG_BASE_CLASS__INPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>Output Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__OUTPUT_PARAMETERS = ADVANCE_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS;

	/**
	 * The feature id for the '<em><b>UDT Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__UDT_MAPPER = ADVANCE_CONFIG_BASE_CLASS__UDT_MAPPER;

	/**
	 * The feature id for the '<em><b>Nested Collection Columns Mapper</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__NESTED_COLLECTION_COLUMNS_MAPPER = ADVANCE_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER;

	/**
	 * The feature id for the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__TABLE_NAME = ADVANCE_CONFIG_BASE_CLASS__TABLE_NAME;

	/**
	 * The feature id for the '<em><b>Check Box Column Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__CHECK_BOX_COLUMN_NAMES = ADVANCE_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES;

	/**
	 * The feature id for the '<em><b>Retry Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__RETRY_POLICY = ADVANCE_CONFIG_BASE_CLASS__RETRY_POLICY;

	/**
	 * The feature id for the '<em><b>Query Tracing</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__QUERY_TRACING = ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING;

	/**
	 * The feature id for the '<em><b>Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__CONSISTENCY_LEVEL = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Query</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY_FEATURE_COUNT = ADVANCE_CONFIG_BASE_CLASS_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.ParameterPropertiesImpl <em>Parameter Properties</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.ParameterPropertiesImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getParameterProperties()
	 * @generated
	 */
	int PARAMETER_PROPERTIES = 5;

	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER_PROPERTIES__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER_PROPERTIES__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Parameter Cardinality</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER_PROPERTIES__PARAMETER_CARDINALITY = 2;

	/**
	 * The number of structural features of the '<em>Parameter Properties</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER_PROPERTIES_FEATURE_COUNT = 3;

	/** The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.GetCassandraConnectionImpl <em>Get Cassandra Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.GetCassandraConnectionImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getGetCassandraConnection()
	 * @generated
	 */
	int GET_CASSANDRA_CONNECTION = 6;

	/**
	 * The feature id for the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_CASSANDRA_CONNECTION__CASSANDRA_CONNECTION = 0;

	/**
	 * The number of structural features of the '<em>Get Cassandra Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_CASSANDRA_CONNECTION_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl <em>UDT Map</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getUDTMap()
	 * @generated
	 */
	int UDT_MAP = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UDT_MAP__KEY = 0;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UDT_MAP__VALUE = 1;

	/**
	 * The number of structural features of the '<em>UDT Map</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UDT_MAP_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl <em>Nested Collection Columns Map</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getNestedCollectionColumnsMap()
	 * @generated
	 */
	int NESTED_COLLECTION_COLUMNS_MAP = 8;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NESTED_COLLECTION_COLUMNS_MAP__KEY = 0;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NESTED_COLLECTION_COLUMNS_MAP__VALUE = 1;

	/**
	 * The number of structural features of the '<em>Nested Collection Columns Map</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NESTED_COLLECTION_COLUMNS_MAP_FEATURE_COUNT = 2;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update <em>Update</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Update</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Update
	 * @generated
	 */
	EClass getUpdate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#isLightweightTransaction <em>Lightweight Transaction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Lightweight Transaction</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Update#isLightweightTransaction()
	 * @see #getUpdate()
	 * @generated
	 */
	EAttribute getUpdate_LightweightTransaction();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getConsistencyLevel <em>Consistency Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Consistency Level</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Update#getConsistencyLevel()
	 * @see #getUpdate()
	 * @generated
	 */
	EAttribute getUpdate_ConsistencyLevel();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getSerialConsistencyLevel <em>Serial Consistency Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Serial Consistency Level</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Update#getSerialConsistencyLevel()
	 * @see #getUpdate()
	 * @generated
	 */
	EAttribute getUpdate_SerialConsistencyLevel();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.Query <em>Query</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Query</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Query
	 * @generated
	 */
	EClass getQuery();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.Query#getConsistencyLevel <em>Consistency Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Consistency Level</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.Query#getConsistencyLevel()
	 * @see #getQuery()
	 * @generated
	 */
	EAttribute getQuery_ConsistencyLevel();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass <em>Connection Base Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Base Class</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass
	 * @generated
	 */
	EClass getConnectionBaseClass();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass#getCassandraConnection <em>Cassandra Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cassandra Connection</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass#getCassandraConnection()
	 * @see #getConnectionBaseClass()
	 * @generated
	 */
	EAttribute getConnectionBaseClass_CassandraConnection();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass <em>General Config Base Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>General Config Base Class</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass
	 * @generated
	 */
	EClass getGeneralConfigBaseClass();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getStatement <em>Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Statement</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getStatement()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EAttribute getGeneralConfigBaseClass_Statement();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getInputParameters <em>Input Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Input Parameters</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getInputParameters()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EReference getGeneralConfigBaseClass_InputParameters();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getOutputParameters <em>Output Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Output Parameters</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getOutputParameters()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EReference getGeneralConfigBaseClass_OutputParameters();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getUDTMapper <em>UDT Mapper</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>UDT Mapper</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getUDTMapper()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EReference getGeneralConfigBaseClass_UDTMapper();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getNestedCollectionColumnsMapper <em>Nested Collection Columns Mapper</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Nested Collection Columns Mapper</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getNestedCollectionColumnsMapper()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EReference getGeneralConfigBaseClass_NestedCollectionColumnsMapper();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getTableName()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EAttribute getGeneralConfigBaseClass_TableName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#isCheckBoxColumnNames <em>Check Box Column Names</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Check Box Column Names</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#isCheckBoxColumnNames()
	 * @see #getGeneralConfigBaseClass()
	 * @generated
	 */
	EAttribute getGeneralConfigBaseClass_CheckBoxColumnNames();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass <em>Advance Config Base Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Advance Config Base Class</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass
	 * @generated
	 */
	EClass getAdvanceConfigBaseClass();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#getRetryPolicy <em>Retry Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Retry Policy</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#getRetryPolicy()
	 * @see #getAdvanceConfigBaseClass()
	 * @generated
	 */
	EAttribute getAdvanceConfigBaseClass_RetryPolicy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#isQueryTracing <em>Query Tracing</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Query Tracing</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#isQueryTracing()
	 * @see #getAdvanceConfigBaseClass()
	 * @generated
	 */
	EAttribute getAdvanceConfigBaseClass_QueryTracing();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties <em>Parameter Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Parameter Properties</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties
	 * @generated
	 */
	EClass getParameterProperties();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterName <em>Parameter Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Name</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterName()
	 * @see #getParameterProperties()
	 * @generated
	 */
	EAttribute getParameterProperties_ParameterName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getDataType <em>Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getDataType()
	 * @see #getParameterProperties()
	 * @generated
	 */
	EAttribute getParameterProperties_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterCardinality <em>Parameter Cardinality</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Cardinality</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterCardinality()
	 * @see #getParameterProperties()
	 * @generated
	 */
	EAttribute getParameterProperties_ParameterCardinality();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection <em>Get Cassandra Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Get Cassandra Connection</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection
	 * @generated
	 */
	EClass getGetCassandraConnection();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.UDTMap <em>UDT Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>UDT Map</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.UDTMap
	 * @generated
	 */
	EClass getUDTMap();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.UDTMap#getKey <em>Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.UDTMap#getKey()
	 * @see #getUDTMap()
	 * @generated
	 */
	EAttribute getUDTMap_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.UDTMap#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.UDTMap#getValue()
	 * @see #getUDTMap()
	 * @generated
	 */
	EAttribute getUDTMap_Value();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap <em>Nested Collection Columns Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Nested Collection Columns Map</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap
	 * @generated
	 */
	EClass getNestedCollectionColumnsMap();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap#getKey <em>Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap#getKey()
	 * @see #getNestedCollectionColumnsMap()
	 * @generated
	 */
	EAttribute getNestedCollectionColumnsMap_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.NestedCollectionColumnsMap#getValue()
	 * @see #getNestedCollectionColumnsMap()
	 * @generated
	 */
	EAttribute getNestedCollectionColumnsMap_Value();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	CassandraFactory getCassandraFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.UpdateImpl <em>Update</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.UpdateImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getUpdate()
		 * @generated
		 */
		EClass UPDATE = eINSTANCE.getUpdate();

		/**
		 * The meta object literal for the '<em><b>Lightweight Transaction</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATE__LIGHTWEIGHT_TRANSACTION = eINSTANCE.getUpdate_LightweightTransaction();

		/**
		 * The meta object literal for the '<em><b>Consistency Level</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATE__CONSISTENCY_LEVEL = eINSTANCE.getUpdate_ConsistencyLevel();

		/**
		 * The meta object literal for the '<em><b>Serial Consistency Level</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATE__SERIAL_CONSISTENCY_LEVEL = eINSTANCE.getUpdate_SerialConsistencyLevel();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.QueryImpl <em>Query</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.QueryImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getQuery()
		 * @generated
		 */
		EClass QUERY = eINSTANCE.getQuery();

		/**
		 * The meta object literal for the '<em><b>Consistency Level</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUERY__CONSISTENCY_LEVEL = eINSTANCE.getQuery_ConsistencyLevel();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.ConnectionBaseClassImpl <em>Connection Base Class</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.ConnectionBaseClassImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getConnectionBaseClass()
		 * @generated
		 */
		EClass CONNECTION_BASE_CLASS = eINSTANCE.getConnectionBaseClass();

		/**
		 * The meta object literal for the '<em><b>Cassandra Connection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION = eINSTANCE.getConnectionBaseClass_CassandraConnection();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.GeneralConfigBaseClassImpl <em>General Config Base Class</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.GeneralConfigBaseClassImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getGeneralConfigBaseClass()
		 * @generated
		 */
		EClass GENERAL_CONFIG_BASE_CLASS = eINSTANCE.getGeneralConfigBaseClass();

		/**
		 * The meta object literal for the '<em><b>Statement</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GENERAL_CONFIG_BASE_CLASS__STATEMENT = eINSTANCE.getGeneralConfigBaseClass_Statement();

		/**
		 * The meta object literal for the '<em><b>Input Parameters</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS = eINSTANCE.getGeneralConfigBaseClass_InputParameters();

		/**
		 * The meta object literal for the '<em><b>Output Parameters</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS = eINSTANCE.getGeneralConfigBaseClass_OutputParameters();

		/**
		 * The meta object literal for the '<em><b>UDT Mapper</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER = eINSTANCE.getGeneralConfigBaseClass_UDTMapper();

		/**
		 * The meta object literal for the '<em><b>Nested Collection Columns Mapper</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER = eINSTANCE.getGeneralConfigBaseClass_NestedCollectionColumnsMapper();

		/**
		 * The meta object literal for the '<em><b>Table Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GENERAL_CONFIG_BASE_CLASS__TABLE_NAME = eINSTANCE.getGeneralConfigBaseClass_TableName();

		/**
		 * The meta object literal for the '<em><b>Check Box Column Names</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES = eINSTANCE.getGeneralConfigBaseClass_CheckBoxColumnNames();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.AdvanceConfigBaseClassImpl <em>Advance Config Base Class</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.AdvanceConfigBaseClassImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getAdvanceConfigBaseClass()
		 * @generated
		 */
		EClass ADVANCE_CONFIG_BASE_CLASS = eINSTANCE.getAdvanceConfigBaseClass();

		/**
		 * The meta object literal for the '<em><b>Retry Policy</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ADVANCE_CONFIG_BASE_CLASS__RETRY_POLICY = eINSTANCE.getAdvanceConfigBaseClass_RetryPolicy();

		/**
		 * The meta object literal for the '<em><b>Query Tracing</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ADVANCE_CONFIG_BASE_CLASS__QUERY_TRACING = eINSTANCE.getAdvanceConfigBaseClass_QueryTracing();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.ParameterPropertiesImpl <em>Parameter Properties</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.ParameterPropertiesImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getParameterProperties()
		 * @generated
		 */
		EClass PARAMETER_PROPERTIES = eINSTANCE.getParameterProperties();

		/**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARAMETER_PROPERTIES__PARAMETER_NAME = eINSTANCE.getParameterProperties_ParameterName();

		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARAMETER_PROPERTIES__DATA_TYPE = eINSTANCE.getParameterProperties_DataType();

		/**
		 * The meta object literal for the '<em><b>Parameter Cardinality</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARAMETER_PROPERTIES__PARAMETER_CARDINALITY = eINSTANCE.getParameterProperties_ParameterCardinality();

		/** The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.GetCassandraConnectionImpl <em>Get Cassandra Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.GetCassandraConnectionImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getGetCassandraConnection()
		 * @generated
		 */
		EClass GET_CASSANDRA_CONNECTION = eINSTANCE.getGetCassandraConnection();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl <em>UDT Map</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getUDTMap()
		 * @generated
		 */
		EClass UDT_MAP = eINSTANCE.getUDTMap();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UDT_MAP__KEY = eINSTANCE.getUDTMap_Key();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UDT_MAP__VALUE = eINSTANCE.getUDTMap_Value();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl <em>Nested Collection Columns Map</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl
		 * @see com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraPackageImpl#getNestedCollectionColumnsMap()
		 * @generated
		 */
		EClass NESTED_COLLECTION_COLUMNS_MAP = eINSTANCE.getNestedCollectionColumnsMap();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NESTED_COLLECTION_COLUMNS_MAP__KEY = eINSTANCE.getNestedCollectionColumnsMap_Key();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NESTED_COLLECTION_COLUMNS_MAP__VALUE = eINSTANCE.getNestedCollectionColumnsMap_Value();

	}

} //CassandraPackage
