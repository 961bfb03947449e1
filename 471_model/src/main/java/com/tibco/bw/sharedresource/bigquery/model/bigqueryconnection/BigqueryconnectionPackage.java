package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 *
 * @generated
 */
public interface BigqueryconnectionPackage extends EPackage {

	/**
	 * @generated
	 */
	String eNAME = "bigqueryconnection";

	/**
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/bigqueryconnection";

	/**
	 * @generated
	 */
	String eNS_PREFIX = "bigqueryconnection";

	/**
	 * @generated
	 */
	BigqueryconnectionPackage eINSTANCE = BigqueryconnectionPackageImpl.init();

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION = 0;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__UID = 1;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__URL = 2;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__USER_NAME = 3;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__PASSWORD = 4;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__AUTH_TYPE = 5;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__BASIC_AUTH = 6;

	/**
	 * The feature id for the '<em><b>Jsonfilepath</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION__JSONFILEPATH = 7;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__API_KEY = 8;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__USER_ID = 9;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__API_URL = 10;

	/**
	 * The feature id for the '<em><b>Project ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION__PROJECT_ID = 11;

	/**
	 * The feature id for the '<em><b>Dataset Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION__DATASET_NAME = 12;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS = 13;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__RECONNECT_INTERVAL = 14;

	/**
	 * @generated
	 */
	int BIG_QUERY_CONNECTION__REFRESH_TOKEN = 15;

	/**
	 * The feature id for the '<em><b>Selector</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION__SELECTOR = 16;

	/**
	 * The feature id for the '<em><b>Updator</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION__UPDATOR = 17;

	/**
	 * The number of structural features of the '<em>BigQuery Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BIG_QUERY_CONNECTION_FEATURE_COUNT = 18;

	/**
	 * @generated
	 */
	int ENTITY = 1;

	/**
	 * @generated
	 */
	int ENTITY__SUBSTITUTION_BINDINGS = 0;

	/**
	 * @generated
	 */
	int ENTITY__ENTITY_NAME = 1;

	/**
	 * The feature id for the '<em><b>Entity Configuration</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY__ENTITY_CONFIGURATION = 2;

	/**
	 * The number of structural features of the '<em>Entity</em>' class.
	 * <p>
	 * If the meaning of the '<em>Entity</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @generated
	 * @ordered
	 */
	int ENTITY_FEATURE_COUNT = 3;

	/**
	 * The meta object ids of the '<em>Entity Column</em>', '<em>Selector</em>',
	 * '<em>Updator</em>' and '<em>Entity Configuration</em>' classes.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN = 3;
	int SELECTOR = 4;
	int UPDATOR = 5;
	int ENTITY_CONFIGURATION = 2;

	/**
	 * @generated
	 */
	int ENTITY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int ENTITY_CONFIGURATION__COLUMN_LIST = 1;

	/**
	 * The feature id for the '<em><b>Child</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_CONFIGURATION__CHILD = 2;

	/**
	 * The feature id for the '<em><b>Entity Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_CONFIGURATION__ENTITY_NAME = 3;

	/**
	 * The feature id for the '<em><b>Column Order</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_CONFIGURATION__COLUMN_ORDER = 4;

	/**
	 * @generated
	 */
	int ENTITY_CONFIGURATION_FEATURE_COUNT = 5;

	/**
	 * @generated
	 */
	int ENTITY_COLUMN__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NAME = 1;

	/**
	 * The feature id for the '<em><b>Datatype</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE = 2;

	/**
	 * The feature id for the '<em><b>Datatype Int Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE_INT_VALUE = 3;

	/**
	 * The feature id for the '<em><b>Primary Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__PRIMARY_KEY = 4;

	/**
	 * The feature id for the '<em><b>Not Null</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NOT_NULL = 5;

	/**
	 * The feature id for the '<em><b>Join To</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__JOIN_TO = 6;

	/**
	 * The feature id for the '<em><b>User Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__USER_KEY = 7;

	/**
	 * The feature id for the '<em><b>Entity Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__ENTITY_NAME = 8;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__USE = 9;

	/**
	 * The feature id for the '<em><b>Child Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__CHILD_ENTITY = 10;

	/**
	 * The feature id for the '<em><b>Values</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__VALUES = 11;

	/**
	 * The feature id for the '<em><b>Xsd Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__XSD_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__MODE = 13;

	/**
	 * The feature id for the '<em><b>Sub Fields Type Map</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP = 14;

	/**
	 * The number of structural features of the '<em>Entity Column</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN_FEATURE_COUNT = 15;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__ENTITY = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__NAME = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Dummy Node</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__DUMMY_NODE = 4;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__UUID = 5;

	/**
	 * The feature id for the '<em><b>Allow Keys</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__ALLOW_KEYS = 6;

	/**
	 * The feature id for the '<em><b>Enable Loop Detection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR__ENABLE_LOOP_DETECTION = 7;

	/**
	 * The number of structural features of the '<em>Selector</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SELECTOR_FEATURE_COUNT = 8;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__ENTITY = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__NAME = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Dummy Node</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__DUMMY_NODE = 4;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__UUID = 5;

	/**
	 * The feature id for the '<em><b>Allow Keys</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATOR__ALLOW_KEYS = 6;

	int UPDATOR_FEATURE_COUNT = 7;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection <em>BigQuery Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BigQuery Connection</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection
	 * @generated
	 */
	EClass getBigQueryConnection();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_Uid();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_Url();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_UserName();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_Password();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_AuthType();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_BasicAuth();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getJsonfilepath <em>Jsonfilepath</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jsonfilepath</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getJsonfilepath()
	 * @see #getBigQueryConnection()
	 * @generated
	 */
	EAttribute getBigQueryConnection_Jsonfilepath();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_ApiKey();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_UserId();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_ApiUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getProjectID <em>Project ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Project ID</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getProjectID()
	 * @see #getBigQueryConnection()
	 * @generated
	 */
	EAttribute getBigQueryConnection_ProjectID();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getDatasetName <em>Dataset Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dataset Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getDatasetName()
	 * @see #getBigQueryConnection()
	 * @generated
	 */
	EAttribute getBigQueryConnection_DatasetName();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_MaxReconnectAttempts();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_ReconnectInterval();

	/**
	 * @generated
	 */
	EAttribute getBigQueryConnection_RefreshToken();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getSelector <em>Selector</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Selector</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getSelector()
	 * @see #getBigQueryConnection()
	 * @generated
	 */
	EReference getBigQueryConnection_Selector();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getUpdator <em>Updator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Updator</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection#getUpdator()
	 * @see #getBigQueryConnection()
	 * @generated
	 */
	EReference getBigQueryConnection_Updator();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity <em>Entity</em>}'.
	 * <p>
	 * If the meaning of the '<em>Entity</em>' class isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return the meta object for class '<em>Entity</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity
	 * @generated
	 */
	EClass getEntity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity#getEntityName <em>Entity Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity#getEntityName()
	 * @see #getEntity()
	 * @generated
	 */
	EAttribute getEntity_EntityName();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity#getEntityConfiguration <em>Entity Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Entity Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity#getEntityConfiguration()
	 * @see #getEntity()
	 * @generated
	 */
	EReference getEntity_EntityConfiguration();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn <em>Entity Column</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Column</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn
	 * @generated
	 */
	EClass getEntityColumn();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getName()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getDatatype <em>Datatype</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Datatype</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getDatatype()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Datatype();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getDatatypeIntValue <em>Datatype Int Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getDatatypeIntValue()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_DatatypeIntValue();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isPrimaryKey <em>Primary Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Primary Key</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isPrimaryKey()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_PrimaryKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isNotNull <em>Not Null</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Not Null</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isNotNull()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_NotNull();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getJoinTo <em>Join To</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Join To</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getJoinTo()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_JoinTo();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isUserKey <em>User Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Key</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isUserKey()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_UserKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getEntityName <em>Entity Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getEntityName()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_EntityName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isUse <em>Use</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#isUse()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Use();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getChildEntity <em>Child Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Child Entity</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getChildEntity()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_ChildEntity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getValues <em>Values</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Values</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getValues()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Values();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getXsdType <em>Xsd Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xsd Type</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getXsdType()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_XsdType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getMode()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Mode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getSubFieldsTypeMap <em>Sub Fields Type Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sub Fields Type Map</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn#getSubFieldsTypeMap()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_SubFieldsTypeMap();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector <em>Selector</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Selector</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector
	 * @generated
	 */
	EClass getSelector();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getEntity <em>Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Entity</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getEntity()
	 * @see #getSelector()
	 * @generated
	 */
	EReference getSelector_Entity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getName()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getDescription()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isDummyNode <em>Dummy Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dummy Node</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isDummyNode()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getUuid <em>Uuid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Uuid</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#getUuid()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isAllowKeys <em>Allow Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Allow Keys</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isAllowKeys()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_AllowKeys();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isEnableLoopDetection <em>Enable Loop Detection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Loop Detection</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector#isEnableLoopDetection()
	 * @see #getSelector()
	 * @generated
	 */
	EAttribute getSelector_EnableLoopDetection();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator <em>Updator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Updator</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator
	 * @generated
	 */
	EClass getUpdator();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getEntity <em>Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Entity</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getEntity()
	 * @see #getUpdator()
	 * @generated
	 */
	EReference getUpdator_Entity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getName()
	 * @see #getUpdator()
	 * @generated
	 */
	EAttribute getUpdator_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getDescription()
	 * @see #getUpdator()
	 * @generated
	 */
	EAttribute getUpdator_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#isDummyNode <em>Dummy Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dummy Node</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#isDummyNode()
	 * @see #getUpdator()
	 * @generated
	 */
	EAttribute getUpdator_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getUuid <em>Uuid</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Uuid</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#getUuid()
	 * @see #getUpdator()
	 * @generated
	 */
	EAttribute getUpdator_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#isAllowKeys <em>Allow Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Allow Keys</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator#isAllowKeys()
	 * @see #getUpdator()
	 * @generated
	 */
	EAttribute getUpdator_AllowKeys();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration <em>Entity Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration
	 * @generated
	 */
	EClass getEntityConfiguration();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getColumnList <em>Column List</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Column List</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getColumnList()
	 * @see #getEntityConfiguration()
	 * @generated
	 */
	EReference getEntityConfiguration_ColumnList();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getChild <em>Child</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Child</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getChild()
	 * @see #getEntityConfiguration()
	 * @generated
	 */
	EReference getEntityConfiguration_Child();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getEntityName <em>Entity Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Name</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getEntityName()
	 * @see #getEntityConfiguration()
	 * @generated
	 */
	EAttribute getEntityConfiguration_EntityName();

	/**
	 * Returns the meta object for the attribute list '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getColumnOrder <em>Column Order</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Column Order</em>'.
	 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration#getColumnOrder()
	 * @see #getEntityConfiguration()
	 * @generated
	 */
	EAttribute getEntityConfiguration_ColumnOrder();

	/**
	 * @generated
	 */
	BigqueryconnectionFactory getBigqueryconnectionFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection <em>BigQuery Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getBigQueryConnection()
		 * @generated
		 */
		EClass BIG_QUERY_CONNECTION = eINSTANCE.getBigQueryConnection();

		/**
		 * The meta object literal for the '<em><b>Uid</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__UID = eINSTANCE.getBigQueryConnection_Uid();

		/**
		 * The meta object literal for the '<em><b>Url</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__URL = eINSTANCE.getBigQueryConnection_Url();

		/**
		 * The meta object literal for the '<em><b>User Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__USER_NAME = eINSTANCE.getBigQueryConnection_UserName();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__PASSWORD = eINSTANCE.getBigQueryConnection_Password();

		/**
		 * The meta object literal for the '<em><b>Auth Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__AUTH_TYPE = eINSTANCE.getBigQueryConnection_AuthType();

		/**
		 * The meta object literal for the '<em><b>Basic Auth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__BASIC_AUTH = eINSTANCE.getBigQueryConnection_BasicAuth();

		/**
		 * The meta object literal for the '<em><b>Jsonfilepath</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__JSONFILEPATH = eINSTANCE.getBigQueryConnection_Jsonfilepath();

		/**
		 * The meta object literal for the '<em><b>Api Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__API_KEY = eINSTANCE.getBigQueryConnection_ApiKey();

		/**
		 * The meta object literal for the '<em><b>User Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__USER_ID = eINSTANCE.getBigQueryConnection_UserId();

		/**
		 * The meta object literal for the '<em><b>Api Url</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__API_URL = eINSTANCE.getBigQueryConnection_ApiUrl();

		/**
		 * The meta object literal for the '<em><b>Project ID</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__PROJECT_ID = eINSTANCE.getBigQueryConnection_ProjectID();

		/**
		 * The meta object literal for the '<em><b>Dataset Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__DATASET_NAME = eINSTANCE.getBigQueryConnection_DatasetName();

		/**
		 * The meta object literal for the '<em><b>Max Reconnect Attempts</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS = eINSTANCE.getBigQueryConnection_MaxReconnectAttempts();

		/**
		 * The meta object literal for the '<em><b>Reconnect Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__RECONNECT_INTERVAL = eINSTANCE.getBigQueryConnection_ReconnectInterval();

		/**
		 * The meta object literal for the '<em><b>Refresh Token</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BIG_QUERY_CONNECTION__REFRESH_TOKEN = eINSTANCE.getBigQueryConnection_RefreshToken();

		/**
		 * The meta object literal for the '<em><b>Selector</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference BIG_QUERY_CONNECTION__SELECTOR = eINSTANCE.getBigQueryConnection_Selector();

		/**
		 * The meta object literal for the '<em><b>Updator</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference BIG_QUERY_CONNECTION__UPDATOR = eINSTANCE.getBigQueryConnection_Updator();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity <em>Entity</em>}' class.
		 * <p>
		 * If the meaning of the '<em>Entity</em>' class isn't clear,
		 * there really should be more of a description here...
		 * </p>
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getEntity()
		 * @generated
		 */
		EClass ENTITY = eINSTANCE.getEntity();

		/**
		 * The meta object literal for the '<em><b>Entity Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY__ENTITY_NAME = eINSTANCE.getEntity_EntityName();

		/**
		 * The meta object literal for the '<em><b>Entity Configuration</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ENTITY__ENTITY_CONFIGURATION = eINSTANCE.getEntity_EntityConfiguration();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn <em>Entity Column</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getEntityColumn()
		 * @generated
		 */
		EClass ENTITY_COLUMN = eINSTANCE.getEntityColumn();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NAME = eINSTANCE.getEntityColumn_Name();

		/**
		 * The meta object literal for the '<em><b>Datatype</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE = eINSTANCE.getEntityColumn_Datatype();

		/**
		 * The meta object literal for the '<em><b>Datatype Int Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE_INT_VALUE = eINSTANCE.getEntityColumn_DatatypeIntValue();

		/**
		 * The meta object literal for the '<em><b>Primary Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__PRIMARY_KEY = eINSTANCE.getEntityColumn_PrimaryKey();

		/**
		 * The meta object literal for the '<em><b>Not Null</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NOT_NULL = eINSTANCE.getEntityColumn_NotNull();

		/**
		 * The meta object literal for the '<em><b>Join To</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__JOIN_TO = eINSTANCE.getEntityColumn_JoinTo();

		/**
		 * The meta object literal for the '<em><b>User Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__USER_KEY = eINSTANCE.getEntityColumn_UserKey();

		/**
		 * The meta object literal for the '<em><b>Entity Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__ENTITY_NAME = eINSTANCE.getEntityColumn_EntityName();

		/**
		 * The meta object literal for the '<em><b>Use</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__USE = eINSTANCE.getEntityColumn_Use();

		/**
		 * The meta object literal for the '<em><b>Child Entity</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__CHILD_ENTITY = eINSTANCE.getEntityColumn_ChildEntity();

		/**
		 * The meta object literal for the '<em><b>Values</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__VALUES = eINSTANCE.getEntityColumn_Values();

		/**
		 * The meta object literal for the '<em><b>Xsd Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__XSD_TYPE = eINSTANCE.getEntityColumn_XsdType();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__MODE = eINSTANCE.getEntityColumn_Mode();

		/**
		 * The meta object literal for the '<em><b>Sub Fields Type Map</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP = eINSTANCE.getEntityColumn_SubFieldsTypeMap();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector <em>Selector</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getSelector()
		 * @generated
		 */
		EClass SELECTOR = eINSTANCE.getSelector();

		/**
		 * The meta object literal for the '<em><b>Entity</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SELECTOR__ENTITY = eINSTANCE.getSelector_Entity();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__NAME = eINSTANCE.getSelector_Name();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__DESCRIPTION = eINSTANCE.getSelector_Description();

		/**
		 * The meta object literal for the '<em><b>Dummy Node</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__DUMMY_NODE = eINSTANCE.getSelector_DummyNode();

		/**
		 * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__UUID = eINSTANCE.getSelector_Uuid();

		/**
		 * The meta object literal for the '<em><b>Allow Keys</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__ALLOW_KEYS = eINSTANCE.getSelector_AllowKeys();

		/**
		 * The meta object literal for the '<em><b>Enable Loop Detection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SELECTOR__ENABLE_LOOP_DETECTION = eINSTANCE.getSelector_EnableLoopDetection();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator <em>Updator</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getUpdator()
		 * @generated
		 */
		EClass UPDATOR = eINSTANCE.getUpdator();

		/**
		 * The meta object literal for the '<em><b>Entity</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference UPDATOR__ENTITY = eINSTANCE.getUpdator_Entity();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATOR__NAME = eINSTANCE.getUpdator_Name();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATOR__DESCRIPTION = eINSTANCE.getUpdator_Description();

		/**
		 * The meta object literal for the '<em><b>Dummy Node</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATOR__DUMMY_NODE = eINSTANCE.getUpdator_DummyNode();

		/**
		 * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATOR__UUID = eINSTANCE.getUpdator_Uuid();

		/**
		 * The meta object literal for the '<em><b>Allow Keys</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATOR__ALLOW_KEYS = eINSTANCE.getUpdator_AllowKeys();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration <em>Entity Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration
		 * @see com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionPackageImpl#getEntityConfiguration()
		 * @generated
		 */
		EClass ENTITY_CONFIGURATION = eINSTANCE.getEntityConfiguration();

		/**
		 * The meta object literal for the '<em><b>Column List</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ENTITY_CONFIGURATION__COLUMN_LIST = eINSTANCE.getEntityConfiguration_ColumnList();

		/**
		 * The meta object literal for the '<em><b>Child</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ENTITY_CONFIGURATION__CHILD = eINSTANCE.getEntityConfiguration_Child();

		/**
		 * The meta object literal for the '<em><b>Entity Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_CONFIGURATION__ENTITY_NAME = eINSTANCE.getEntityConfiguration_EntityName();

		/**
		 * The meta object literal for the '<em><b>Column Order</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_CONFIGURATION__COLUMN_ORDER = eINSTANCE.getEntityConfiguration_ColumnOrder();

	}

} // BigqueryconnectionPackage
