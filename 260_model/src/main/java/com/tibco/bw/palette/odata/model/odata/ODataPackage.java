package com.tibco.bw.palette.odata.model.odata;

import com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl;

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
 *   <li>and each feature of each class</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.odata.model.odata.ODataFactory
 * @generated
 */
public interface ODataPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "odata";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/odata";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "odata";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ODataPackage eINSTANCE = ODataPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl <em>Abstract Object</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getODataAbstractObject()
	 * @generated
	 */
	int ODATA_ABSTRACT_OBJECT = 1;

	/**
	 * The feature id for the '<em><b>OData Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Backup</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_ABSTRACT_OBJECT__BACKUP = 1;

	/**
	 * The feature id for the '<em><b>OData URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_ABSTRACT_OBJECT__ODATA_URI = 2;

	/**
	 * The feature id for the '<em><b>Return Response Headers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS = 3;

	/**
	 * The number of structural features of the '<em>Abstract Object</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_ABSTRACT_OBJECT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.QueryImpl <em>Query</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.QueryImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getQuery()
	 * @generated
	 */
	int QUERY = 0;

	/**
	 * The feature id for the '<em><b>OData Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__ODATA_CONNECTION = ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Backup</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__BACKUP = ODATA_ABSTRACT_OBJECT__BACKUP;

	/**
	 * The feature id for the '<em><b>OData URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__ODATA_URI = ODATA_ABSTRACT_OBJECT__ODATA_URI;

	/**
	 * The feature id for the '<em><b>Return Response Headers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__RETURN_RESPONSE_HEADERS = ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS;

	/**
	 * The feature id for the '<em><b>Query URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__QUERY_URI = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Query All</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY__QUERY_ALL = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Query</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUERY_FEATURE_COUNT = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ModificationImpl <em>Modification</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ModificationImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getModification()
	 * @generated
	 */
	int MODIFICATION = 2;

	/**
	 * The feature id for the '<em><b>OData Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION__ODATA_CONNECTION = ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Backup</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION__BACKUP = ODATA_ABSTRACT_OBJECT__BACKUP;

	/**
	 * The feature id for the '<em><b>OData URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION__ODATA_URI = ODATA_ABSTRACT_OBJECT__ODATA_URI;

    /**
     * The feature id for the '<em><b>Return Response Headers</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int MODIFICATION__RETURN_RESPONSE_HEADERS = ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION__OPERATION = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Update Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION__UPDATE_TYPE = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Modification</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODIFICATION_FEATURE_COUNT = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl <em>Operations</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getOperations()
	 * @generated
	 */
	int OPERATIONS = 3;

	/**
	 * The feature id for the '<em><b>OData Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS__ODATA_CONNECTION = ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION;

	/**
	 * The feature id for the '<em><b>Backup</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS__BACKUP = ODATA_ABSTRACT_OBJECT__BACKUP;

	/**
	 * The feature id for the '<em><b>OData URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS__ODATA_URI = ODATA_ABSTRACT_OBJECT__ODATA_URI;

    /**
     * The feature id for the '<em><b>Return Response Headers</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int OPERATIONS__RETURN_RESPONSE_HEADERS = ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS;

	/**
	 * The feature id for the '<em><b>Operations URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS__OPERATIONS_URI = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Query All</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS__QUERY_ALL = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Operations</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OPERATIONS_FEATURE_COUNT = ODATA_ABSTRACT_OBJECT_FEATURE_COUNT + 2;


	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl <em>Server Listener</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getServerListener()
	 * @generated
	 */
	int SERVER_LISTENER = 4;

	/**
	 * The feature id for the '<em><b>Http Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_LISTENER__HTTP_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Http Relative Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_LISTENER__HTTP_RELATIVE_PATH = 1;

	/**
	 * The feature id for the '<em><b>Edm File Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_LISTENER__EDM_FILE_PATH = 2;

	/**
	 * The feature id for the '<em><b>URL Parameters</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_LISTENER__URL_PARAMETERS = 3;

	/**
	 * The number of structural features of the '<em>Server Listener</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_LISTENER_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl <em>Server Response</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getServerResponse()
	 * @generated
	 */
	int SERVER_RESPONSE = 5;

	/**
	 * The feature id for the '<em><b>Reply For Http Method</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_RESPONSE__REPLY_FOR_HTTP_METHOD = 0;

	/**
	 * The feature id for the '<em><b>Reply For</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_RESPONSE__REPLY_FOR = 1;

	/**
	 * The number of structural features of the '<em>Server Response</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SERVER_RESPONSE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.odata.model.odata.impl.URLPropertiesImpl <em>URL Properties</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.odata.model.odata.impl.URLPropertiesImpl
	 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getURLProperties()
	 * @generated
	 */
	int URL_PROPERTIES = 6;

	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int URL_PROPERTIES__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int URL_PROPERTIES__TYPE = 1;

	/**
	 * The number of structural features of the '<em>URL Properties</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int URL_PROPERTIES_FEATURE_COUNT = 2;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.Query <em>Query</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Query</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Query
	 * @generated
	 */
	EClass getQuery();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Query#getQueryURI <em>Query URI</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Query URI</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Query#getQueryURI()
	 * @see #getQuery()
	 * @generated
	 */
	EAttribute getQuery_QueryURI();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Query#isQueryAll <em>Query All</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Query All</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Query#isQueryAll()
	 * @see #getQuery()
	 * @generated
	 */
	EAttribute getQuery_QueryAll();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject <em>Abstract Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Abstract Object</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject
	 * @generated
	 */
	EClass getODataAbstractObject();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataConnection <em>OData Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>OData Connection</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataConnection()
	 * @see #getODataAbstractObject()
	 * @generated
	 */
	EAttribute getODataAbstractObject_ODataConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getBackup <em>Backup</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Backup</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getBackup()
	 * @see #getODataAbstractObject()
	 * @generated
	 */
	EAttribute getODataAbstractObject_Backup();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataURI <em>OData URI</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>OData URI</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataURI()
	 * @see #getODataAbstractObject()
	 * @generated
	 */
	EAttribute getODataAbstractObject_ODataURI();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getReturnResponseHeaders <em>Return Response Headers</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Return Response Headers</em>'.
     * @see com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getReturnResponseHeaders()
     * @see #getODataAbstractObject()
     * @generated
	 */
    EAttribute getODataAbstractObject_ReturnResponseHeaders();

    /**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.Modification <em>Modification</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Modification</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Modification
	 * @generated
	 */
	EClass getModification();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Modification#getOperation <em>Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Modification#getOperation()
	 * @see #getModification()
	 * @generated
	 */
	EAttribute getModification_Operation();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Modification#getUpdateType <em>Update Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Update Type</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Modification#getUpdateType()
	 * @see #getModification()
	 * @generated
	 */
	EAttribute getModification_UpdateType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.Operations <em>Operations</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Operations</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Operations
	 * @generated
	 */
	EClass getOperations();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Operations#getOperationsURI <em>Operations URI</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operations URI</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Operations#getOperationsURI()
	 * @see #getOperations()
	 * @generated
	 */
	EAttribute getOperations_OperationsURI();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.Operations#isQueryAll <em>Query All</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Query All</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.Operations#isQueryAll()
	 * @see #getOperations()
	 * @generated
	 */
	EAttribute getOperations_QueryAll();



	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.ServerListener <em>Server Listener</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Server Listener</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerListener
	 * @generated
	 */
	EClass getServerListener();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpConnection <em>Http Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Connection</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpConnection()
	 * @see #getServerListener()
	 * @generated
	 */
	EAttribute getServerListener_HttpConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpRelativePath <em>Http Relative Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Relative Path</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpRelativePath()
	 * @see #getServerListener()
	 * @generated
	 */
	EAttribute getServerListener_HttpRelativePath();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getEdmFilePath <em>Edm File Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Edm File Path</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerListener#getEdmFilePath()
	 * @see #getServerListener()
	 * @generated
	 */
	EAttribute getServerListener_EdmFilePath();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getURLParameters <em>URL Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>URL Parameters</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerListener#getURLParameters()
	 * @see #getServerListener()
	 * @generated
	 */
	EReference getServerListener_URLParameters();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse <em>Server Response</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Server Response</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerResponse
	 * @generated
	 */
	EClass getServerResponse();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyForHttpMethod <em>Reply For Http Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reply For Http Method</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyForHttpMethod()
	 * @see #getServerResponse()
	 * @generated
	 */
	EAttribute getServerResponse_ReplyForHttpMethod();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyFor <em>Reply For</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reply For</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.ServerResponse#getReplyFor()
	 * @see #getServerResponse()
	 * @generated
	 */
	EAttribute getServerResponse_ReplyFor();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.odata.model.odata.URLProperties <em>URL Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>URL Properties</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.URLProperties
	 * @generated
	 */
	EClass getURLProperties();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getParameterName <em>Parameter Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Name</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.URLProperties#getParameterName()
	 * @see #getURLProperties()
	 * @generated
	 */
	EAttribute getURLProperties_ParameterName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.palette.odata.model.odata.URLProperties#getType()
	 * @see #getURLProperties()
	 * @generated
	 */
	EAttribute getURLProperties_Type();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ODataFactory getODataFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>and each feature of each class</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.QueryImpl <em>Query</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.QueryImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getQuery()
		 * @generated
		 */
		EClass QUERY = eINSTANCE.getQuery();

		/**
		 * The meta object literal for the '<em><b>Query URI</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUERY__QUERY_URI = eINSTANCE.getQuery_QueryURI();

		/**
		 * The meta object literal for the '<em><b>Query All</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUERY__QUERY_ALL = eINSTANCE.getQuery_QueryAll();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl <em>Abstract Object</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getODataAbstractObject()
		 * @generated
		 */
		EClass ODATA_ABSTRACT_OBJECT = eINSTANCE.getODataAbstractObject();

		/**
		 * The meta object literal for the '<em><b>OData Connection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION = eINSTANCE.getODataAbstractObject_ODataConnection();

		/**
		 * The meta object literal for the '<em><b>Backup</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ODATA_ABSTRACT_OBJECT__BACKUP = eINSTANCE.getODataAbstractObject_Backup();

		/**
		 * The meta object literal for the '<em><b>OData URI</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ODATA_ABSTRACT_OBJECT__ODATA_URI = eINSTANCE.getODataAbstractObject_ODataURI();

        /**
         * The meta object literal for the '<em><b>Return Response Headers</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
		EAttribute ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS = eINSTANCE.getODataAbstractObject_ReturnResponseHeaders();

        /**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ModificationImpl <em>Modification</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ModificationImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getModification()
		 * @generated
		 */
		EClass MODIFICATION = eINSTANCE.getModification();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MODIFICATION__OPERATION = eINSTANCE.getModification_Operation();

		/**
		 * The meta object literal for the '<em><b>Update Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MODIFICATION__UPDATE_TYPE = eINSTANCE.getModification_UpdateType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl <em>Operations</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getOperations()
		 * @generated
		 */
		EClass OPERATIONS = eINSTANCE.getOperations();

		/**
		 * The meta object literal for the '<em><b>Operations URI</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OPERATIONS__OPERATIONS_URI = eINSTANCE.getOperations_OperationsURI();

		/**
		 * The meta object literal for the '<em><b>Query All</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OPERATIONS__QUERY_ALL = eINSTANCE.getOperations_QueryAll();

		

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl <em>Server Listener</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ServerListenerImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getServerListener()
		 * @generated
		 */
		EClass SERVER_LISTENER = eINSTANCE.getServerListener();

		/**
		 * The meta object literal for the '<em><b>Http Connection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SERVER_LISTENER__HTTP_CONNECTION = eINSTANCE.getServerListener_HttpConnection();

		/**
		 * The meta object literal for the '<em><b>Http Relative Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SERVER_LISTENER__HTTP_RELATIVE_PATH = eINSTANCE.getServerListener_HttpRelativePath();

		/**
		 * The meta object literal for the '<em><b>Edm File Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SERVER_LISTENER__EDM_FILE_PATH = eINSTANCE.getServerListener_EdmFilePath();

		/**
		 * The meta object literal for the '<em><b>URL Parameters</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SERVER_LISTENER__URL_PARAMETERS = eINSTANCE.getServerListener_URLParameters();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl <em>Server Response</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getServerResponse()
		 * @generated
		 */
		EClass SERVER_RESPONSE = eINSTANCE.getServerResponse();

		/**
		 * The meta object literal for the '<em><b>Reply For Http Method</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SERVER_RESPONSE__REPLY_FOR_HTTP_METHOD = eINSTANCE.getServerResponse_ReplyForHttpMethod();

		/**
		 * The meta object literal for the '<em><b>Reply For</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SERVER_RESPONSE__REPLY_FOR = eINSTANCE.getServerResponse_ReplyFor();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.odata.model.odata.impl.URLPropertiesImpl <em>URL Properties</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.odata.model.odata.impl.URLPropertiesImpl
		 * @see com.tibco.bw.palette.odata.model.odata.impl.ODataPackageImpl#getURLProperties()
		 * @generated
		 */
		EClass URL_PROPERTIES = eINSTANCE.getURLProperties();

		/**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute URL_PROPERTIES__PARAMETER_NAME = eINSTANCE.getURLProperties_ParameterName();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute URL_PROPERTIES__TYPE = eINSTANCE.getURLProperties_Type();

	}

} //ODataPackage
