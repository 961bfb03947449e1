package com.tibco.bw.palette.facebook.model.facebook;

import com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookFactory
 * @model kind="package"
 * @generated
 */
public interface FacebookPackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "facebook";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/facebook";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "facebook";

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    FacebookPackage eINSTANCE = FacebookPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.PublishImpl <em>Publish</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.PublishImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getPublish()
     * @generated
     */
    int PUBLISH = 0;

    /**
     * The feature id for the '<em><b>Connection</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int PUBLISH__CONNECTION = 0;

    /**
     * The number of structural features of the '<em>Publish</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int PUBLISH_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.DeleteImpl <em>Delete</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.DeleteImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getDelete()
     * @generated
     */
    int DELETE = 1;

    /**
     * The feature id for the '<em><b>Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int DELETE__OBJECT = 0;

    /**
     * The feature id for the '<em><b>Unlike This Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int DELETE__UNLIKE_THIS_OBJECT = 1;

    /**
     * The number of structural features of the '<em>Delete</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int DELETE_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.SearchImpl <em>Search</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.SearchImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getSearch()
     * @generated
     */
    int SEARCH = 2;

    /**
     * The feature id for the '<em><b>Object Type</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int SEARCH__OBJECT_TYPE = 0;

    /**
     * The number of structural features of the '<em>Search</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int SEARCH_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.GraphQueryImpl <em>Graph Query</em>
     * }' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.GraphQueryImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getGraphQuery()
     * @generated
     */
    int GRAPH_QUERY = 3;

    /**
     * The feature id for the '<em><b>Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int GRAPH_QUERY__OBJECT = 0;

    /**
     * The feature id for the '<em><b>Query Connection</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int GRAPH_QUERY__QUERY_CONNECTION = 1;

    /**
     * The feature id for the '<em><b>Collection Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int GRAPH_QUERY__COLLECTION_NAME = 2;

    /**
     * The number of structural features of the '<em>Graph Query</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int GRAPH_QUERY_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.FQLQueryImpl <em>FQL Query</em>}'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FQLQueryImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getFQLQuery()
     * @generated
     */
    int FQL_QUERY = 4;

    /**
     * The feature id for the '<em><b>Tables</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int FQL_QUERY__TABLES = 0;

    /**
     * The feature id for the '<em><b>Columns</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int FQL_QUERY__COLUMNS = 1;

    /**
     * The feature id for the '<em><b>Where</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int FQL_QUERY__WHERE = 2;

    /**
     * The number of structural features of the '<em>FQL Query</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int FQL_QUERY_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl <em>Real Time Listener</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl
     * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getRealTimeListener()
     * @generated
     */
    int REAL_TIME_LISTENER = 5;

    /**
     * The feature id for the '<em><b>Endpoint Address</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__ENDPOINT_ADDRESS = 0;

    /**
     * The feature id for the '<em><b>Port</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__PORT = 1;

    /**
     * The feature id for the '<em><b>App ID</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__APP_ID = 2;

    /**
     * The feature id for the '<em><b>Access Token</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__ACCESS_TOKEN = 3;

    /**
     * The feature id for the '<em><b>Object Type</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__OBJECT_TYPE = 4;

    /**
     * The feature id for the '<em><b>Fields</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__FIELDS = 5;

    /**
     * The feature id for the '<em><b>Json Output</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__JSON_OUTPUT = 6;

    /**
     * The feature id for the '<em><b>Ssl</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__SSL = 7;

    /**
     * The feature id for the '<em><b>Key Strore File</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__KEY_STRORE_FILE = 8;

    /**
     * The feature id for the '<em><b>Key Store Password</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__KEY_STORE_PASSWORD = 9;

    /**
     * The feature id for the '<em><b>Http Connection</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER__HTTP_CONNECTION = 10;

    /**
     * The number of structural features of the '<em>Real Time Listener</em>' class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int REAL_TIME_LISTENER_FEATURE_COUNT = 11;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Publish <em>Publish</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Publish</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Publish
     * @generated
     */
    EClass getPublish();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection <em>Connection</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Connection</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection()
     * @see #getPublish()
     * @generated
     */
    EAttribute getPublish_Connection();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Delete <em>Delete</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Delete</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Delete
     * @generated
     */
    EClass getDelete();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#getObject <em>Object</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Object</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Delete#getObject()
     * @see #getDelete()
     * @generated
     */
    EAttribute getDelete_Object();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject
     * <em>Unlike This Object</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Unlike This Object</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject()
     * @see #getDelete()
     * @generated
     */
    EAttribute getDelete_UnlikeThisObject();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Search <em>Search</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Search</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Search
     * @generated
     */
    EClass getSearch();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType
     * <em>Object Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Object Type</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType()
     * @see #getSearch()
     * @generated
     */
    EAttribute getSearch_ObjectType();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery <em>Graph Query</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Graph Query</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery
     * @generated
     */
    EClass getGraphQuery();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject
     * <em>Object</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Object</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject()
     * @see #getGraphQuery()
     * @generated
     */
    EAttribute getGraphQuery_Object();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection <em>Query Connection</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Query Connection</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection()
     * @see #getGraphQuery()
     * @generated
     */
    EAttribute getGraphQuery_QueryConnection();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName <em>Collection Name</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Collection Name</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName()
     * @see #getGraphQuery()
     * @generated
     */
    EAttribute getGraphQuery_CollectionName();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery <em>FQL Query</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>FQL Query</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery
     * @generated
     */
    EClass getFQLQuery();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables <em>Tables</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Tables</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables()
     * @see #getFQLQuery()
     * @generated
     */
    EAttribute getFQLQuery_Tables();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns <em>Columns</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Columns</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns()
     * @see #getFQLQuery()
     * @generated
     */
    EAttribute getFQLQuery_Columns();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere <em>Where</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Where</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere()
     * @see #getFQLQuery()
     * @generated
     */
    EAttribute getFQLQuery_Where();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener <em>Real Time Listener</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Real Time Listener</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener
     * @generated
     */
    EClass getRealTimeListener();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress <em>Endpoint Address</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Endpoint Address</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_EndpointAddress();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort <em>Port</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Port</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_Port();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID <em>App ID</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>App ID</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_AppID();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken <em>Access Token</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Access Token</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_AccessToken();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType <em>Object Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Object Type</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_ObjectType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields <em>Fields</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Fields</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_Fields();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput <em>Json Output</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Json Output</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_JsonOutput();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl <em>Ssl</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Ssl</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_Ssl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile <em>Key Strore File</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Key Strore File</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_KeyStroreFile();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword <em>Key Store Password</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Key Store Password</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_KeyStorePassword();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection <em>Http Connection</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Http Connection</em>'.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection()
     * @see #getRealTimeListener()
     * @generated
     */
    EAttribute getRealTimeListener_HttpConnection();

    /**
     * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    FacebookFactory getFacebookFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.PublishImpl
         * <em>Publish</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.PublishImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getPublish()
         * @generated
         */
        EClass PUBLISH = FacebookPackage.eINSTANCE.getPublish();

        /**
         * The meta object literal for the '<em><b>Connection</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute PUBLISH__CONNECTION = FacebookPackage.eINSTANCE.getPublish_Connection();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.DeleteImpl <em>Delete</em>}'
         * class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.DeleteImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getDelete()
         * @generated
         */
        EClass DELETE = FacebookPackage.eINSTANCE.getDelete();

        /**
         * The meta object literal for the '<em><b>Object</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute DELETE__OBJECT = FacebookPackage.eINSTANCE.getDelete_Object();

        /**
         * The meta object literal for the '<em><b>Unlike This Object</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute DELETE__UNLIKE_THIS_OBJECT = FacebookPackage.eINSTANCE.getDelete_UnlikeThisObject();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.SearchImpl
         * <em>Search</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.SearchImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getSearch()
         * @generated
         */
        EClass SEARCH = FacebookPackage.eINSTANCE.getSearch();

        /**
         * The meta object literal for the '<em><b>Object Type</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute SEARCH__OBJECT_TYPE = FacebookPackage.eINSTANCE.getSearch_ObjectType();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.GraphQueryImpl
         * <em>Graph Query</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.GraphQueryImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getGraphQuery()
         * @generated
         */
        EClass GRAPH_QUERY = FacebookPackage.eINSTANCE.getGraphQuery();

        /**
         * The meta object literal for the '<em><b>Object</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute GRAPH_QUERY__OBJECT = FacebookPackage.eINSTANCE.getGraphQuery_Object();

        /**
         * The meta object literal for the '<em><b>Query Connection</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute GRAPH_QUERY__QUERY_CONNECTION = FacebookPackage.eINSTANCE.getGraphQuery_QueryConnection();

        /**
         * The meta object literal for the '<em><b>Collection Name</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute GRAPH_QUERY__COLLECTION_NAME = FacebookPackage.eINSTANCE.getGraphQuery_CollectionName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.FQLQueryImpl
         * <em>FQL Query</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FQLQueryImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getFQLQuery()
         * @generated
         */
        EClass FQL_QUERY = FacebookPackage.eINSTANCE.getFQLQuery();

        /**
         * The meta object literal for the '<em><b>Tables</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc
         * -->
         * 
         * @generated
         */
        EAttribute FQL_QUERY__TABLES = FacebookPackage.eINSTANCE.getFQLQuery_Tables();

        /**
         * The meta object literal for the '<em><b>Columns</b></em>' attribute feature. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @generated
         */
        EAttribute FQL_QUERY__COLUMNS = FacebookPackage.eINSTANCE.getFQLQuery_Columns();

        /**
         * The meta object literal for the '<em><b>Where</b></em>' attribute feature. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         * 
         * @generated
         */
        EAttribute FQL_QUERY__WHERE = FacebookPackage.eINSTANCE.getFQLQuery_Where();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl
         * <em>Real Time Listener</em>}' class.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl
         * @see com.tibco.bw.palette.facebook.model.facebook.impl.FacebookPackageImpl#getRealTimeListener()
         * @generated
         */
        EClass REAL_TIME_LISTENER = FacebookPackage.eINSTANCE.getRealTimeListener();

        /**
         * The meta object literal for the '<em><b>Endpoint Address</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__ENDPOINT_ADDRESS = FacebookPackage.eINSTANCE.getRealTimeListener_EndpointAddress();

        /**
         * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__PORT = FacebookPackage.eINSTANCE.getRealTimeListener_Port();

        /**
         * The meta object literal for the '<em><b>App ID</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__APP_ID = FacebookPackage.eINSTANCE.getRealTimeListener_AppID();

        /**
         * The meta object literal for the '<em><b>Access Token</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__ACCESS_TOKEN = FacebookPackage.eINSTANCE.getRealTimeListener_AccessToken();

        /**
         * The meta object literal for the '<em><b>Object Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__OBJECT_TYPE = FacebookPackage.eINSTANCE.getRealTimeListener_ObjectType();

        /**
         * The meta object literal for the '<em><b>Fields</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__FIELDS = FacebookPackage.eINSTANCE.getRealTimeListener_Fields();

        /**
         * The meta object literal for the '<em><b>Json Output</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__JSON_OUTPUT = FacebookPackage.eINSTANCE.getRealTimeListener_JsonOutput();

        /**
         * The meta object literal for the '<em><b>Ssl</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__SSL = FacebookPackage.eINSTANCE.getRealTimeListener_Ssl();

        /**
         * The meta object literal for the '<em><b>Key Strore File</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__KEY_STRORE_FILE = FacebookPackage.eINSTANCE.getRealTimeListener_KeyStroreFile();

        /**
         * The meta object literal for the '<em><b>Key Store Password</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__KEY_STORE_PASSWORD = FacebookPackage.eINSTANCE.getRealTimeListener_KeyStorePassword();

        /**
         * The meta object literal for the '<em><b>Http Connection</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute REAL_TIME_LISTENER__HTTP_CONNECTION = FacebookPackage.eINSTANCE.getRealTimeListener_HttpConnection();

    }

} // FacebookPackage
