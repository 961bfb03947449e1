package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.mongodb.impl.MongodbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface MongodbPackage extends EPackage{
	
	
	 String eNAME = "mongodb";

	  String eNS_URI = "http://ns.tibco.com/bw/palette/mongodb";

	  String eNS_PREFIX = "mongodb";

	  MongodbPackage eINSTANCE = MongodbPackageImpl.init();

	  int CONNECTION_BASE_CLASS = 0;
	  int CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION = 0;
	  int CONNECTION_BASE_CLASS_FEATURE_COUNT = 1;

	  int WRITE_BASE_CLASS = 1;
	  int WRITE_BASE_CLASS__MONGO_DB_CONNECTION = CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION;
	  int WRITE_BASE_CLASS__COLLECTION_NAME = 1;
	  int WRITE_BASE_CLASS__WRITE_CONCERN = 2;
	  int WRITE_BASE_CLASS__CONTINUE_ON_ERROR=3;
	  int WRITE_BASE_CLASS_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 3;

	  int READ_BASE_CLASS = 2;
	  int READ_BASE_CLASS__MONGO_DB_CONNECTION = CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION;
	  int READ_BASE_CLASS__COLLECTION_NAME = 1;
	  int READ_BASE_CLASS__READ_PREFERENCE = 2;
	  int READ_BASE_CLASS_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 2;

	  
	  int INSERT_DOCUMENT = 3;
	  int INSERT_DOCUMENT__MONGO_DB_CONNECTION = WRITE_BASE_CLASS__MONGO_DB_CONNECTION;
	  int INSERT_DOCUMENT__COLLECTION_NAME = WRITE_BASE_CLASS__COLLECTION_NAME;
	  int INSERT_DOCUMENT__WRITE_CONCERN = WRITE_BASE_CLASS__WRITE_CONCERN;
	  int INSERT_DOCUMENT__CONTINUE_ON_ERROR=WRITE_BASE_CLASS__CONTINUE_ON_ERROR;
	  int INSERT_DOCUMENT__IS_GRID_FS=4;
	  int INSERT_DOCUMENT__OVERRIDE_TXN_BEHAVIOR=5;
	
	  int INSERT_DOCUMENT_FEATURE_COUNT =WRITE_BASE_CLASS_FEATURE_COUNT + 2;
	  
	  int REMOVE_DOCUMENT = 4;
	  int REMOVE_DOCUMENT__MONGO_DB_CONNECTION = WRITE_BASE_CLASS__MONGO_DB_CONNECTION;
	  int REMOVE_DOCUMENT__COLLECTION_NAME = WRITE_BASE_CLASS__COLLECTION_NAME;
	  int REMOVE_DOCUMENT__WRITE_CONCERN = WRITE_BASE_CLASS__WRITE_CONCERN;
	  int REMOVE_DOCUMENT__CONTINUE_ON_ERROR=WRITE_BASE_CLASS__CONTINUE_ON_ERROR;
	  int REMOVE_DOCUMENT__IS_GRID_FS=4;
	  int REMOVE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR=5;
	
	 
	  int REMOVE_DOCUMENT_FEATURE_COUNT =WRITE_BASE_CLASS_FEATURE_COUNT + 2;
	  
	  int UPDATE_DOCUMENT = 5;
	  int UPDATE_DOCUMENT__MONGO_DB_CONNECTION = WRITE_BASE_CLASS__MONGO_DB_CONNECTION;
	  int UPDATE_DOCUMENT__COLLECTION_NAME = WRITE_BASE_CLASS__COLLECTION_NAME;
	  int UPDATE_DOCUMENT__WRITE_CONCERN = WRITE_BASE_CLASS__WRITE_CONCERN;
	  int UPDATE_DOCUMENT__CONTINUE_ON_ERROR=WRITE_BASE_CLASS__CONTINUE_ON_ERROR;
	  int UPDATE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR=4;
	 
	   int UPDATE_DOCUMENT_FEATURE_COUNT =WRITE_BASE_CLASS_FEATURE_COUNT + 1;
	
	  int QUERY_DOCUMENT = 6;
	  int QUERY_DOCUMENT__MONGO_DB_CONNECTION = READ_BASE_CLASS__MONGO_DB_CONNECTION;
	  int QUERY_DOCUMENT__COLLECTION_NAME = READ_BASE_CLASS__COLLECTION_NAME;
	  int QUERY_DOCUMENT__READ_PREFERENCE = READ_BASE_CLASS__READ_PREFERENCE;
	  int QUERY_DOCUMENT__QUERY_TYPE=3;
	  int QUERY_DOCUMENT__IS_GRID_FS=4;
	  int QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE=5;
	  int QUERY_DOCUMENT__FILE_QUERY_TYPE=6;
	  int QUERY_DOCUMENT__OVERRIDE_TXN_BEHAVIOR=7;
	  int QUERY_DOCUMENT__LOCK_DOCUMENT=8;
	  int QUERY_DOCUMENT_FEATURE_COUNT =READ_BASE_CLASS_FEATURE_COUNT + 6;
	  
	  int GET_MONGO_DB_CONNECTION=7;
	  int GET_MONGO_DB_CONNECTION__MONGO_DB_CONNECTION = CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION;
	  
	
	  int GET_MONGO_DB_CONNECTION_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 0;
	  
	  int MAP_REDUCE = 8;
	  int MAP_REDUCE__MONGO_DB_CONNECTION = READ_BASE_CLASS__MONGO_DB_CONNECTION;
	  int MAP_REDUCE__COLLECTION_NAME = READ_BASE_CLASS__COLLECTION_NAME;
	  int MAP_REDUCE__READ_PREFERENCE = READ_BASE_CLASS__READ_PREFERENCE;
	  int MAP_REDUCE__MAP_FUNCTION=3;
	  int MAP_REDUCE__REDUCE_FUNCTION=4;
	  int MAP_REDUCE__FINALIZE_FUNCTION=5;
	  
	  int MAP_REDUCE_FEATURE_COUNT = READ_BASE_CLASS_FEATURE_COUNT + 3;
	  
	  
	  int DATA_BASE_COMMAND = 9;
	  int DATA_BASE_COMMAND__MONGO_DB_CONNECTION = CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION;
	  int DATA_BASE_COMMAND__READ_PREFERENCE = 1;
	
	
	  int DATA_BASE_COMMAND_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 1;
	  
	  
	  int EVENT_BASE_CLASS = 10;
	  int EVENT_BASE_CLASS__MONGO_DB_CONNECTION=CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION;
	  int EVENT_BASE_CLASS__FILTER=1;
	  int EVENT_BASE_CLASS__LISTEN_INSERT=2;
	  int EVENT_BASE_CLASS__LISTEN_REMOVE=3;
	  int EVENT_BASE_CLASS__LISTEN_UPDATE=4;
	  int EVENT_BASE_CLASS__LISTEN_DROP=5;
	  int EVENT_BASE_CLASS__LISTEN_RENAME=6;
	  int EVENT_BASE_CLASS__LISTEN_DROP_DB=7;
	  int EVENT_BASE_CLASS_FEATURE_COUNT = CONNECTION_BASE_CLASS_FEATURE_COUNT + 7;
	  
	  int EVENT_LISTENER = 11;
	  int EVENT_LISTENER__MONGO_DB_CONNECTION=EVENT_BASE_CLASS__MONGO_DB_CONNECTION;
	  int EVENT_LISTENER__FILTER=EVENT_BASE_CLASS__FILTER;
	  int EVENT_LISTENER__LISTEN_INSERT=EVENT_BASE_CLASS__LISTEN_INSERT;
	  int EVENT_LISTENER__LISTEN_REMOVE=EVENT_BASE_CLASS__LISTEN_REMOVE;
	  int EVENT_LISTENER__LISTEN_UPDATE=EVENT_BASE_CLASS__LISTEN_UPDATE;
	  int EVENT_LISTENER_FEATURE_COUNT = EVENT_BASE_CLASS_FEATURE_COUNT + 0;
	  
	  int WAIT_FOR_EVENT = 12;
	  int WAIT_FOR_EVENT__MONGO_DB_CONNECTION=EVENT_BASE_CLASS__MONGO_DB_CONNECTION;
	  int WAIT_FOR_EVENT__FILTER=EVENT_BASE_CLASS__FILTER;
	  int WAIT_FOR_EVENT__LISTEN_INSERT=EVENT_BASE_CLASS__LISTEN_INSERT;
	  int WAIT_FOR_EVENT__LISTEN_REMOVE=EVENT_BASE_CLASS__LISTEN_REMOVE;
	  int WAIT_FOR_EVENT__LISTEN_UPDATE=EVENT_BASE_CLASS__LISTEN_UPDATE;
	  int WAIT_FOR_EVENT_FEATURE_COUNT = EVENT_BASE_CLASS_FEATURE_COUNT + 0;
	 
	  EClass getConnectionBaseClass();
	  
	  EAttribute getConnectionBaseClass_MongoDBConnection();
	  
	
	  EClass getWriteBaseClass();
	  
	  EAttribute getWriteBaseClass_CollectionName();
	  EAttribute getWriteBaseClass_WriteConcern();
	  EAttribute getWriteBaseClass_ContinueOnError();
	 
	 
	  EClass getReadBaseClass();
	  
	  EAttribute getReadBaseClass_CollectionName();
	  EAttribute getReadBaseClass_ReadPreference();
	 
	  
	  EClass getInsertDocument();
	  
	  EAttribute getInsertDocument_IsGridFS();
	  EAttribute getInsertDocument_OverrideTxnBehavior();
	    
	  EClass getRemoveDocument();
	  
	  EAttribute getRemoveDocument_IsGridFS();
	  EAttribute getRemoveDocument_OverrideTxnBehavior();
	  
	  EClass getUpdateDocument();
	  EAttribute getUpdateDocument_OverrideTxnBehavior();
	  EClass getQueryDocument();
	  
	  EAttribute getQueryDocument_QueryType();
	  EAttribute getQueryDocument_IsGridFS();
	  EAttribute getQueryDocument_FileContentOutputType();
	  EAttribute getQueryDocument_FileQueryType();
	  EAttribute getQueryDocument_OverrideTxnBehavior();
	  EAttribute getQueryDocument_LockDocument();
	 
	  EClass getGetMongoDBConnection();
	  
	  EClass getMapReduce();
	  
	  EAttribute getMapReduce_MapFunction();
	  EAttribute getMapReduce_ReduceFunction();
	  EAttribute getMapReduce_FinalizeFunction();
	  EClass getDataBaseCommand();
	  
	  EAttribute getDataBaseCommand_ReadPreference();
	  
	  EClass getEventBaseClass();
	  
	  EAttribute getEventBaseClass_Filter();
	  EAttribute getEventBaseClass_ListenInsert();
	  EAttribute getEventBaseClass_ListenRemove();
	  EAttribute getEventBaseClass_ListenUpdate();
	  EAttribute getEventBaseClass_ListenDrop();
	  EAttribute getEventBaseClass_ListenRename();
	  EAttribute getEventBaseClass_ListenDropDB();
	  
	  EClass getEventListener();
	  
	  EClass getWaitForEvent();
	  
	  MongodbFactory getMongodbFactory();
	  
	 
	  
	 interface Literals{
		 /**
	     * The meta object literal for the '<em>Connection Base Class</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Connection Base Class</em>' class.
	     * @generated
	     */
	    public static final EClass CONNECTION_BASE_CLASS = eINSTANCE.getConnectionBaseClass();

	    /**
	     * The meta object literal for the '<em><b>Mongo DB Connection</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Mongo DB Connection</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION = eINSTANCE.getConnectionBaseClass_MongoDBConnection();
	    /**
	     * The meta object literal for the '<em>Write Base Class</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Write Base Class</em>' class.
	     * @generated
	     */
	    public static final EClass WRITE_BASE_CLASS = eINSTANCE.getWriteBaseClass();

	    
	    /**
	     * The meta object literal for the '<em><b>Collection Name</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Collection Name</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute WRITE_BASE_CLASS__COLLECTION_NAME = eINSTANCE.getWriteBaseClass_CollectionName();

	    /**
	     * The meta object literal for the '<em><b>Write Concern</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Write Concern</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute WRITE_BASE_CLASS__WRITE_CONCERN = eINSTANCE.getWriteBaseClass_WriteConcern();

	    /**
	     * The meta object literal for the '<em><b>Continue On Error</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Continue On Error</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute WRITE_BASE_CLASS__CONTINUE_ON_ERROR = eINSTANCE.getWriteBaseClass_ContinueOnError();

	    /**
	     * The meta object literal for the '<em>Read Base Class</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Read Base Class</em>' class.
	     * @generated
	     */
	    public static final EClass READ_BASE_CLASS = eINSTANCE.getReadBaseClass();

	    /**
	     * The meta object literal for the '<em><b>Collection Name</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Collection Name</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute READ_BASE_CLASS__COLLECTION_NAME = eINSTANCE.getReadBaseClass_CollectionName();

	    /**
	     * The meta object literal for the '<em><b>Read Preference</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Read Preference</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute READ_BASE_CLASS__READ_PREFERENCE = eINSTANCE.getReadBaseClass_ReadPreference();

	    /**
	     * The meta object literal for the '<em>Insert Document</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Insert Document</em>' class.
	     * @generated
	     */
	    public static final EClass INSERT_DOCUMENT = eINSTANCE.getInsertDocument();
	    
	    /**
	     * The meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute INSERT_DOCUMENT__IS_GRID_FS = eINSTANCE.getInsertDocument_IsGridFS();

	    /**
	     * The meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute INSERT_DOCUMENT__OVERRIDE_TXN_BEHAVIOR = eINSTANCE.getInsertDocument_OverrideTxnBehavior();
	    
	    /**
	     * The meta object literal for the '<em>Remove Document</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Remove Document</em>' class.
	     * @generated
	     */
	    public static final EClass REMOVE_DOCUMENT = eINSTANCE.getRemoveDocument();
	    
	    /**
	     * The meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute REMOVE_DOCUMENT__IS_GRID_FS = eINSTANCE.getRemoveDocument_IsGridFS();

	    /**
	     * The meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute REMOVE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR = eINSTANCE.getRemoveDocument_OverrideTxnBehavior();
	    
	    /**
	     * The meta object literal for the '<em>Update Document</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Update Document</em>' class.
	     * @generated
	     */
	    public static final EClass UPDATE_DOCUMENT = eINSTANCE.getUpdateDocument();
	    
	    /**
	     * The meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute UPDATE_DOCUMENT__OVERRIDE_TXN_BEHAVIOR = eINSTANCE.getUpdateDocument_OverrideTxnBehavior();
	    
	    /**
	     * The meta object literal for the '<em>Query Document</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Query Document</em>' class.
	     * @generated
	     */
	    public static final EClass QUERY_DOCUMENT = eINSTANCE.getQueryDocument();

	    /**
	     * The meta object literal for the '<em><b>Query Type</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Query Type</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__QUERY_TYPE = eINSTANCE.getQueryDocument_QueryType();

	    /**
	     * The meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Is Grid FS</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__IS_GRID_FS = eINSTANCE.getQueryDocument_IsGridFS();

	    /**
	     * The meta object literal for the '<em><b>File Content Output Type</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>File Content Output Type</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE = eINSTANCE.getQueryDocument_FileContentOutputType();

	    /**
	     * The meta object literal for the '<em><b>File Query Type</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>File Query Type</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__FILE_QUERY_TYPE = eINSTANCE.getQueryDocument_FileQueryType();

	    /**
	     * The meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Override Transaction Behavior</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__OVERRIDE_TXN_BEHAVIOR = eINSTANCE.getQueryDocument_OverrideTxnBehavior();

	    /**
	     * The meta object literal for the '<em><b>Lock Document</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Lock Document</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute QUERY_DOCUMENT__LOCK_DOCUMENT = eINSTANCE.getQueryDocument_LockDocument();

	    /**
	     * The meta object literal for the '<em>Get Mongo DB Connection</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Get Mongo DB Connection</em>' class.
	     * @generated
	     */
	    public static final EClass GET_MONGO_DB_CONNECTION = eINSTANCE.getGetMongoDBConnection();

	    /**
	     * The meta object literal for the '<em>Map Reduce</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Map Reduce</em>' class.
	     * @generated
	     */
	    public static final EClass MAP_REDUCE = eINSTANCE.getMapReduce();

	    /**
	     * The meta object literal for the '<em><b>Map Function</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Map Function</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute MAP_REDUCE__MAP_FUNCTION = eINSTANCE.getMapReduce_MapFunction();

	    /**
	     * The meta object literal for the '<em><b>Reduce Function</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Reduce Function</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute MAP_REDUCE__REDUCE_FUNCTION = eINSTANCE.getMapReduce_ReduceFunction();

	    /**
	     * The meta object literal for the '<em><b>Finalize Function</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Finalize Function</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute MAP_REDUCE__FINALIZE_FUNCTION = eINSTANCE.getMapReduce_FinalizeFunction();
	    /**
	     * The meta object literal for the '<em>Data Base Command</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Data Base Command</em>' class.
	     * @generated
	     */
	    public static final EClass DATA_BASE_COMMAND = eINSTANCE.getDataBaseCommand();

	    /**
	     * The meta object literal for the '<em><b>Read Preference</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Read Preference</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute DATA_BASE_COMMAND__READ_PREFERENCE = eINSTANCE.getDataBaseCommand_ReadPreference();
	    
	    /**
	     * The meta object literal for the '<em>Event Base Class</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Event Base Class</em>' class.
	     * @generated
	     */
	    public static final EClass EVENT_BASE_CLASS = eINSTANCE.getEventBaseClass();
	    
	    /**
	     * The meta object literal for the '<em><b>Filter</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Filter</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute EVENT_BASE_CLASS__FILTER = eINSTANCE.getEventBaseClass_Filter();

	    /**
	     * The meta object literal for the '<em><b>Listen Insert</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Listen Insert</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_INSERT = eINSTANCE.getEventBaseClass_ListenInsert();

	    /**
	     * The meta object literal for the '<em><b>Listen Remove</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Listen Remove</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_REMOVE = eINSTANCE.getEventBaseClass_ListenRemove();

	    /**
	     * The meta object literal for the '<em><b>Listen Update</b></em>' attribute feature.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em><b>Listen Update</b></em>' attribute feature.
	     * @generated
	     */
	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_UPDATE = eINSTANCE.getEventBaseClass_ListenUpdate();

	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_DROP = eINSTANCE.getEventBaseClass_ListenDrop();

	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_RENAME = eINSTANCE.getEventBaseClass_ListenRename();

	    public static final EAttribute EVENT_BASE_CLASS__LISTEN_DROP_DB = eINSTANCE.getEventBaseClass_ListenDropDB();
	    
	    /**
	     * The meta object literal for the '<em>Event Listener</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Event Listener</em>' class.
	     * @generated
	     */
	    public static final EClass EVENT_LISTENER = eINSTANCE.getEventListener();
	    
	    /**
	     * The meta object literal for the '<em>Wait For Event</em>' class.
	     * <!-- begin-user-doc -->
	     * <!-- end-user-doc -->
	     * @return the meta object literal for the '<em>Wait For Event</em>' class.
	     * @generated
	     */
	    public static final EClass WAIT_FOR_EVENT = eINSTANCE.getWaitForEvent();
	 
	 }
}
