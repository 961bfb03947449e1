/*
 * Declares the ADB plugin runtime's message handles as public static fields on a MessageBundle
 * subclass, with no instance state or methods of its own. Each field is a BundleMessage declared
 * without a value, so it holds null until something assigns it. The single static block at the end
 * passes this class object to initializeMessages, and that call is the only step in this class
 * that could assign them. Callers read the fields directly, so their first read of any one of them
 * initializes the class and runs that block. After that, every caller in the same class loader
 * sees the same field values.
 */
package com.tibco.bw.palette.adbplugin.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Everything here is static, and nothing in this class creates an instance, so the class works
 * only as a holder for shared fields that other code reads by name.
 */
public class ADBPluginMessageBundle extends MessageBundle {
	/**
	 * This is a compile-time constant (static final String set from a literal), so Java inlines
	 * its value into classes that read it, and such a read does not initialize this class or run
	 * the static block. The NON-NLS marker is the Eclipse convention that tells its
	 * string-externalization check to skip this literal.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.runtime.Resources"; //$NON-NLS-1$

    /**
     * Every field from here down is public, static and non-final, and none has an initializer, so
     * each starts as null. Its value comes from the static block or from any later assignment, and
     * because the fields are public any code can reassign one, which changes the message for every
     * reader in the class loader.
     */
    public static BundleMessage DATA_POLLER_locale;
    /**
     * Under the Java rules for class initialization, a read of any of these non-constant fields
     * first runs the static block, and other threads wait until it finishes, so the first reader
     * never sees the fields before that block has run.
     */
    public static BundleMessage ABD_EXCEPTION_MSG;
    public static BundleMessage ADB_DEBUG_VAL_MSG;
    public static BundleMessage ADB_NO_REC_FOUND_MSG;
    public static BundleMessage ADB_EXECUTE_PUB_TABLE_UPDATER_MSG;
    
    /**
     * Transaction messages here sit next to later ones with similar names, such as
     * ADB_BEGIN_TRANSACTION_FAILED and ADB_DATA_REQUESTER_BEGIN_TRANSACTION_FAILED. Each is a
     * separate field with its own value, so code must name the exact one it means.
     */
    public static BundleMessage ADB_COMMIT_TRANSACTION_FAILED;
    public static BundleMessage ADB_SET_AUTO_COMMIT_FAILED;

    public static BundleMessage ADB_CLOSE_STMT_FAILED;
    
    public static BundleMessage ADB_CLOSE_CONNECTION_FAILED;
    public static BundleMessage ADB_GET_METADATA_FAILED;
    
    public static BundleMessage ADB_BEGIN_TRANSACTION_FAILED;
    public static BundleMessage ADB_ROLLBACK_TRANSACTION_FAILED;
    
    /**
     * ADB_CREATE_STMT_FAILED here and ADB_CREATE_STATEMENT_ERROR further down are two distinct
     * fields, not aliases. Switching a caller from one to the other can change the text it reports
     * if the two are assigned different messages.
     */
    public static BundleMessage ADB_CREATE_STMT_FAILED;
    public static BundleMessage ADB_BIND_PARAMETER_WITH_SQLTYPE_FAILED;
    public static BundleMessage ADB_SET_PARAM_VALUE_WITH_SQLTYPE_FAILED;
    public static BundleMessage ADB_PREPARE_STMT_FAILED;
    
    public static BundleMessage ADB_CREATE_CALLABLE_STATEMENT_FAILED;
    public static BundleMessage ADB_GET_STRING_ERROR;

    /**
     * Blank lines and grouping between declarations have no effect on the compiler; each
     * declaration is an independent field.
     */
    public static BundleMessage ADB_TIME_PARSE_EXCEPTION;

    public static BundleMessage ADB_REGISTER_OUT_FAILED;
    public static BundleMessage ADB_SWITCH_DATE_TYPE_ERROR;

    public static BundleMessage ADB_GET_PROCEDURE_FAILED;
    public static BundleMessage ADB_SEARCH_STRING_CASE_FAILED;
    
    public static BundleMessage ADB_GET_DATABASE_TABLE_FAILED;
    public static BundleMessage ADB_NO_DATABASE_TABLE_EXISTS;
    
    public static BundleMessage ADB_DATABASE_TABLE_CLOSE_FAILED;
    public static BundleMessage ADB_GET_OUTPUT_VALUE_FAILED;

    public static BundleMessage ADB_CLOSE_RESULTSET_FAILED;
    public static BundleMessage ADB_SEARCH_STRING_ESCAPE_FAILED;
    
    public static BundleMessage ADB_BIND_PARAMETER_FAILED;
    public static BundleMessage ADB_SET_NULL_VALUE_FOR_PARAM_FAILED;
    
    public static BundleMessage ADB_SET_PARAM_VALUE_FAILED;

    /**
     * ADB_EXECUTE_QUERY_FAILED, ADB_EXECUTE_STMT_FAILED and ADB_EXECUTE_UPDATE_FAILED are three
     * separate handles, so a caller reporting a failed execution has to pick the one that matches
     * the call it made.
     */
    public static BundleMessage ADB_EXECUTE_QUERY_FAILED;

    public static BundleMessage ADB_EXECUTE_STMT_FAILED;
    public static BundleMessage ADB_EXECUTE_UPDATE_FAILED;
    public static BundleMessage ADB_ADD_BATCH_FAILED;
    public static BundleMessage ADB_SET_VALUE_FOR_XML_FAILED;
    public static BundleMessage ADB_CHECK_NEXT_ROW_FAILED;
    public static BundleMessage ADB_GET_BINARY_STREAM_FAILED;
    public static BundleMessage ADB_GET_BLOB_FAILED;
    
    public static BundleMessage ADB_GET_OBJECT_FAILED;

    public static BundleMessage ADB_GET_RESULTSET_METADATA_FAILED;

    /**
     * The space before the semicolon on these lines is only whitespace; these declarations are the
     * same kind of field as the others.
     */
    public static BundleMessage ADB_GET_INT_FAILED ;
    public static BundleMessage ADB_GET_CLOB_FAILED ;
    public static BundleMessage ADB_GET_NCLOB_FAILED ;
    public static BundleMessage ADB_EXECUTE_BATCH_FAILED ;
    public static BundleMessage ADB_GET_RESULTSET_EXCEPTION;
    public static BundleMessage ADB_GET_UPDATE_COUNT_EXCEPTION;
    public static BundleMessage ADB_GET_MORE_RESULTS_EXCEPTION;
    public static BundleMessage ADB_CLEAR_BATCH_FAILED ;
    public static BundleMessage ADB_SET_MAX_ROWS_FAILED;

    /**
     * Fields from here to ADB_BUILD_RESULTSET_EXCEPTION end in EXCEPTION rather than FAILED, but
     * they have the same type and are declared the same way. The suffix is only part of the field
     * name.
     */
    public static BundleMessage ADB_GET_CLOB_OBJECT_VALUE_EXCEPTION;
    public static BundleMessage ADB_GET_BLOB_OBJECT_VALUE_EXCEPTION;
    public static BundleMessage ADB_CONVERT_DATA_TO_BLOB_EXCEPTION;
    public static BundleMessage ADB_BUILD_STANDARD_RESULTSET_EXCEPTION;
    public static BundleMessage ADB_REGENERATE_TIMESTAMP_EXCEPTION;
    public static BundleMessage ADB_BUILD_RESULTSET_EXCEPTION;
    
    
    //Publisher

    public static BundleMessage ADB_PUB_THREAD_POLLING_START_MSG;
    /**
     * Names are used exactly as declared, spelling included, so any code that refers to
     * ADB_PUB_BATCH_UDPATE_MSG or the STON_UDPATER fields must match these spellings or it will
     * not compile.
     */
    public static BundleMessage ADB_PUB_BATCH_UDPATE_MSG;
    public static BundleMessage ADB_PUB_RELEASE_SEMAPHORE_MSG;
    public static BundleMessage ADB_PUB_UPDATE_ENTRY_STATUS_FAILED_MSG;
    public static BundleMessage ADB_PUB_RELEASE_TABLE_LOCK_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_TABLE_SELECTOR_MSG;
    public static BundleMessage ADB_EXECUTE_PUB_TABLE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_TABLE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BUILD_TABLE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BIND_TABLE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BIND_TABLE_SELECTOR_FAILED_MSG;
    /**
     * The MAX and MINI sequence selector fields come in build, execute and failed sets. Each
     * message has its own field, so adding a step to one set does not create a matching field in
     * the other.
     */
    public static BundleMessage ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_CONSTRUCT_P_MINSTANCE_FAILED_MSG;
    public static BundleMessage ADB_PUB_GET_P_DBTABLE_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_TABLE_UPDATER_MSG;
    public static BundleMessage ADB_PUB_BUILD_TABLE_UPDATER_FAILED_MSG;
    public static BundleMessage ADB_PUB_BIND_TABLE_UPDATER_MSG;
    public static BundleMessage ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_STON_UDPATER_MSG;
    public static BundleMessage ADB_PUB_BIND_STON_UDPATER_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_STON_UDPATER_MSG;
    public static BundleMessage ADB_PUB_MANIPULATE_STON_UPDATER_FAILED_MSG;
    
    
    /**
     * This group repeats operations already covered above, for example ADB_SET_AUTO_COMMIT_FAILED
     * versus ADB_SET_AUTO_COMMIT_ERROR and ADB_CLOSE_CONNECTION_FAILED versus
     * ADB_CLOSE_CONNECTION_ERROR. Each pair is two fields that can hold different values, so the
     * two names are not interchangeable.
     */
    public static BundleMessage ADB_CREATE_STATEMENT_ERROR;
    public static BundleMessage ADB_PREPARE_STATEMENT_ERROR;
    public static BundleMessage ADB_AUTO_COMMIT_ERROR;
    public static BundleMessage ADB_SET_AUTO_COMMIT_ERROR;
    public static BundleMessage ADB_TEST_CONNECTION_ERROR;
    public static BundleMessage ADB_CLOSE_CONNECTION_ERROR;
    public static BundleMessage ADB_VALIDATION_ERROR;
    public static BundleMessage ADB_SQL_ERROR;
    public static BundleMessage ADB_PUB_COMMIT_FOR_MYSQL_MSG;
    /**
     * CONNECTION_LOST_MSG and RECONNECTION_SUCCESSFUL_MSG have no ADB prefix but are declared like
     * every other field, so they are set by the same static block.
     */
    public static BundleMessage CONNECTION_LOST_MSG;
    public static BundleMessage RECONNECTION_SUCCESSFUL_MSG;
    
    public static BundleMessage ADB_INFO_VAL_MSG;
    
    public static BundleMessage ADB_PUB_FETCH_CHILD_START_MSG;
    public static BundleMessage ADB_PUB_FETCH_CHILD_END_MSG;
    public static BundleMessage ADB_PUB_FETCH_CHILD_DATA_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_CHILD_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BUILD_CHILD_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_CHILD_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BIND_CHILD_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BIND_CHILD_SELECTOR_FAILED_MSG;
    
    
    /**
     * The DEBUG, REC_PER_EVENT and ACKNOWLEDGEMENT_MODE fields also drop the ADB prefix. A missing
     * prefix does not change their type, visibility or how they get a value.
     */
    public static BundleMessage DEBUG_OUTPUT_MESSAGE;
    public static BundleMessage DEBUG_INPUT_MESSAGE;
    public static BundleMessage REC_PER_EVENT_MESSAGE;
    public static BundleMessage ACKNOWLEDGEMENT_MODE;
    public static BundleMessage ADB_FIXED_THREADPOOL_SIZE_INFO_MSG;
    public static BundleMessage ADB_CACHED_THREADPOOL_INFO_MSG;
    

    /**
     * The load-balance, table-lock and DB lock mechanism fields follow the same build, bind,
     * execute and failed pattern as the selector and updater groups above, with one separately
     * assigned field per message.
     */
    public static BundleMessage ADB_PUB_BUILD_COMPLETE_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_PUB_BUILD_FAULT_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_PUB_BUILD_LOAD_BALANCE_MARKER_MSG;
    public static BundleMessage ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_MSG;
    public static BundleMessage ADB_PUB_BIND_LOAD_BALANCE_MARKER_MSG;
    public static BundleMessage ADB_PUB_ACQUIRE_TABLE_LOCK_MSG;
    public static BundleMessage ADB_PUB_BUILD_LOAD_BALANCE_MARKER_FAILED_MSG;
    public static BundleMessage ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_FAILED_MSG;
    public static BundleMessage ADB_PUB_BIND_LOAD_BALANCE_MARKER_FAILED_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_MSG;
    public static BundleMessage ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_FAILED_MSG;
    public static BundleMessage ADB_PUB_INIT_DBLOCK_MECHANISM_EXISTED_MSG;
    public static BundleMessage ADB_PUB_INIT_DBLOCK_MECHANISM_FAILED_MSG;
    public static BundleMessage ADB_PUB_INIT_DBLOCK_MECHANISM_CREATE_TABLE_MSG;
    public static BundleMessage ADB_PUB_ALREADY_ACQUIRED_TABLE_LOCK_MSG;
    /**
     * NO_DATA_IN_CHILD_MSG sits among the publisher fields without a PUB or ADB prefix, so
     * searching by prefix alone will not find it.
     */
    public static BundleMessage NO_DATA_IN_CHILD_MSG;
    
    public static BundleMessage ADB_PUB_EXECUTE_REF_OBJECT_SELECTOR_MSG;
    public static BundleMessage ADB_BIND_COMPLETE_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_BIND_FAULT_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_EXECUTE_FAULT_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_EXECUTE_COMPLETE_STATUS_UPDATER_MSG;
    public static BundleMessage ADB_BIND_REF_OBJECT_SELECTOR_MSG;
    public static BundleMessage ADB_SELECT_REF_TABLE_MSG;
    public static BundleMessage ADB_BUILD_REF_OBJECT_SELECTOR_MSG;
    public static BundleMessage ADB_CONSTRUCT_SRC_INSTANCE_MSG;
    public static BundleMessage ADB_SELECT_SRC_TABLE_MSG;
    
    public static BundleMessage ADB_REF_OBJECT_MISMATCH_MSG;
    public static BundleMessage ADB_PUB_NO_DATA_FETCHED_FROM_REF_OBJECT_MSG;
    public static BundleMessage ADB_PUB_NO_DATA_FETCHED_FROM_SRC_TABLE_MSG;
    public static BundleMessage ADB_PUB_CONSTRUCT_REF_FAILED_MSG;
    /**
     * The commit messages here and ADB_PUB_COMMIT_FOR_MYSQL_MSG above are split across the file. A
     * search for commit handles should cover the whole class, not one block.
     */
    public static BundleMessage ADB_PUB_COMMIT_FOR_DB2_MSG;
    public static BundleMessage ADB_PUB_COMMIT_FOR_TD_MSG;
    public static BundleMessage ADB_DATABASE_SET_ORACLE_CLIENT_INFO_MSG;
    public static BundleMessage ADB_MUTEX_TABLE_CREATION_FAILED_MSG;
    public static BundleMessage ADB_PUB_AUTO_UPDATE_STATUS_TO_N_STATEMENT_MSG;
    public static BundleMessage ADB_PUB_AUTO_UPDATE_STATUS_TO_N_COUNT_MSG;
    public static BundleMessage ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG;

    /**
     * The poller queue-size fields come as a pair, one without and one with AFTER_POLLING, and
     * each is a separate field with its own value.
     */
    public static BundleMessage ADB_POLLER_NUMBER_OF_ROWS_FETCHED_MSG;
    public static BundleMessage ADB_POLLER_JOB_QUEUE_SIZE_MSG;
    public static BundleMessage ADB_POLLER_JOB_QUEUE_SIZE_AFTER_POLLING_MSG;
    
    public static BundleMessage ADB_POLLER_JOB_CREATION_SUCCESSFUL_MSG;
    
    public static BundleMessage ADB_POLLER_JOB_CREATION_FAILED_MSG;
    
    
    public static BundleMessage ADB_DATABASE_ERROR;
    
    public static BundleMessage ADB_PUB_GENERATE_OUTPUT_FAILED;
    
    public static BundleMessage ADB_RESET_CONNECTION_INFO_MSG;
    /**
     * From here the DATA_MERGER fields run to the requester group. Several pairs differ only by a
     * trailing _MSG, such as ADB_DATA_MERGER_CREATE_STMT_FAILED_MSG and
     * ADB_DATA_MERGER_CREATE_STMT_FAILED, and each member of a pair is its own field.
     */
    public static BundleMessage ADB_DATA_MERGER_EVENTS_MSG; 
	public static BundleMessage ADB_DATA_MERGER_VALIDATION_ERROR;  
    public static BundleMessage ADB_DATA_MERGER_INPUT_ERROR;        
    public static BundleMessage ADB_DATA_MERGER_UNKNOWN_ERROR;      
    public static BundleMessage ADB_EXCEPTION_DISPLAY_MESSAGE;      
    public static BundleMessage ADB_DATA_MERGER_PARENT_TABLE_INVALID_OPCODE_MSG;      
    public static BundleMessage ADB_DATA_MERGER_OPCODE_BYPASS_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_MSGBODY_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_CHILD_INCREMENTAL_OPERATION_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_CHILD_STANDARD_OPERATION_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_BEGIN_TRANSACTION_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_BEGIN_TRANSACTION_FAILED_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_COMMIT_TRANSACTION_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG ;      
    public static BundleMessage ADB_DATA_MERGER_CHILD_TABLE_INVALID_OPCODE_MSG ;
    public static BundleMessage ADB_DATA_MERGER_SINGLE_TABLE_INVALID_OPCODE_MSG ;
    /**
     * ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE_MSG here and
     * ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE further down are distinct fields. A caller
     * using one is unaffected by the value of the other.
     */
    public static BundleMessage ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE_MSG ;
    /**
     * ADB_DATA_MERGER_AFFECT_DATABASE_ROWS_MSG and the later ADB_DATA_MERGER_AFFECT_DATABASE_ROWS
     * are likewise two fields, so renaming either one means finding every reader of that exact
     * name.
     */
    public static BundleMessage ADB_DATA_MERGER_AFFECT_DATABASE_ROWS_MSG ;  
    public static BundleMessage ADB_DATA_MERGER_ROLLBACK_REASON;  
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG;  
    public static BundleMessage ADB_DATA_MERGER_ROLLBACK_TRANSACTION_MSG ;  
    public static BundleMessage  ADB_DATA_MERGER_ROLLBACK_TRANSACTION_FAILED_MSG ;   
    public static BundleMessage  ADB_DATA_MERGER_INSERT_EXCEPTION_INTO_EXCEPTION_TABLE_MSG ;   
    public static BundleMessage ADB_DATA_MERGER_OPAQUE_TABLE_NOT_FOUND_MSG ;   
    public static BundleMessage ADB_DATA_MERGER_INSERT_MSG_INTO_OPAQUE_TABLE_MSG ;   
   	public static BundleMessage ADB_DATA_MERGER_DELETE_CASCADE_DELETE_CHILD_DATA_MSG;   
    public static BundleMessage ADB_DATA_MERGER_DELETE_CASCADE_FETCH_CHILD_DATA_MSG ; 
    public static BundleMessage ADB_DATA_MERGER_CREATE_STMT_FAILED_MSG ; 
    public static BundleMessage  ADB_DATA_MERGER_REUSE_DBSTMT_FAILED_MSG ;
    public static BundleMessage  ADB_DATA_MERGER_SET_STMT_TO_STORE_MSG  ;
    public static BundleMessage ADB_DATA_MERGER_ERROR_BIND_STATEMENT_IS_NULL_MSG ;
    /**
     * ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED_MSG, ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED and,
     * later, ADB_DATA_MERGER_STMT_BIND_PARAM_EXCEPTION are three separate handles for similarly
     * named cases.
     */
    public static BundleMessage ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED_MSG ;    
    public static BundleMessage  ADB_DATA_MERGER_PRE_COMMIT_SUCCESSFUL_MSG ;   
    public static BundleMessage ADB_DATA_MERGER_PRE_COMMIT_UNSUCCESSFUL_MSG;  
    public static BundleMessage  ADB_DATA_MERGER_ERROR_PRECOMMIT_OUTPUT_PARAMTER_SPTEXT;  
    public static BundleMessage ADB_DATA_MERGER_PRINT_PRE_COMMIT_PROCEDURE_RESULT;  
    public static BundleMessage ADB_DATA_MERGER_START_HANDLE_NORMAL_EXCEPTION;  
    public static BundleMessage ADB_DATA_MERGER_CREATE_STMT_FAILED;         
    public static BundleMessage ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED ;     
    public  static BundleMessage ADB_DATA_MERGER_RECEIVE_GROUPMSG ;
    public  static BundleMessage ADB_DATA_MERGER_HANDLE_BATCH_DATA ;
    public static BundleMessage ADB_DATA_MERGER_START_TO_HANDLE_ONE_MSG_ITEM ;
    public static BundleMessage ADB_DATA_MERGER_FLUSH_BULK_INSERT ;
    public static BundleMessage ADB_DATA_MERGER_AFFECT_DATABASE_ROWS ;
    public static BundleMessage ADB_DATA_MERGER_EXECUTE_STATEMENT_SUCCESSFUL_COUNT ;
    public static BundleMessage ADB_DATA_MERGER_NO_DATA_CHANGE_IN_DATABASE ;
    public static BundleMessage ADB_DATA_MERGER_RECEIVE_SINGLEMSG ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXCEPTION_ROLLBACK_DATA ;
    /**
     * Names such as HANDLE_EXPTION_START and HANDLE_EXPCEPTION_DATA_COUNT are kept as declared.
     * Readers refer to them by these exact spellings, so changing one breaks every reference to
     * it.
     */
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXPTION_START ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXPCEPTION_DATA_COUNT ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXCEPTION_DATA_POSITION;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_NORMAL_EXCEPTION;
    public static BundleMessage ADB_DATA_MERGER_EXCEPTION_TABLE_NOT_FOUND;
    public static BundleMessage ADB_DATA_MERGER_CHILD_EXCEPTION_TABLE_NOT_FOUND;
    public static BundleMessage EXCEPTION_OCCURED_RETRIEVE_RESULT;
    public static BundleMessage ADB_DATA_MERGER_BULKINSERT_CONFIRMING_MESSAGE_SUCCESS;    
    public static BundleMessage  ADB_DATA_MERGER_PRINT_STMT_BOUNDS;
    public static BundleMessage ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_NEED_EXECUTE_DATA ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_ERROR_DATA ;
    public static BundleMessage ADB_DATA_MERGER_NOT_CONFIRMING_MESSAGE;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_CONTINUE_DATA ;
    public static BundleMessage ADB_DATA_MERGER_FINISH_BULK_INSERT_ERROR_EXCEPTION ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_CONTINUE_HANDLE_DATA ;
    public static BundleMessage ADB_ERROR_TEXT ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_BULK_INSERT_ERROR_EXCEPTION ;
    public static BundleMessage ADB_DATA_MERGER_HANDLE_EXCEPTION_EXECUTE_UPDATE_COUNT; 


    /**
     * These four fields (print SQL, create, bind, execute) are separate from the near-synonyms
     * earlier in the merger group, such as ADB_DATA_MERGER_CREATE_STMT_FAILED_MSG. Each needs to
     * be referenced by its own name.
     */
    public static BundleMessage ADB_DATA_MERGER_PRINT_STMT_SQL ;
    public static BundleMessage ADB_DATA_MERGER_CREATE_STMT ;
    public static BundleMessage ADB_DATA_MERGER_BIND_STMT ;
    public static BundleMessage ADB_DATA_MERGER_EXECUTE_STMT ;
    
    public static BundleMessage ADB_DATA_MERGER_PROCESS_GROUPMSG_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_SET_DEFAULT_TIMEOUT ;  
    public static BundleMessage ADB_DATA_MERGER_EXECUTE_PRE_COMMIT_STORED_PROCEDURE_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_PARENT_CHILD_OPERATION_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_INCREMENTAL_OPERATION_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_INITIALIZE_PARAMETERS_BULK_INSERTER_FAILED ;  
     /**
      * The leading space on these lines is only indentation; these are ordinary fields of the same
      * kind.
      */
     public static BundleMessage ADB_DATA_MERGER_INITIALIZE_PARAMETERS_CASCADE_STMT_FAILED ;   
     public static BundleMessage ADB_DATA_MERGER_INITIALIZE_PARAMETERS_PREPARE_STMT_FAILED ;   
     public static BundleMessage ADB_DATA_MERGER_RUN_BATCH_INPUT_DATA_FAILED ;    
     public static BundleMessage ADB_DATA_MERGER_HANDLE_ROLLBACK_EXCEPTION ;        
    public static BundleMessage ADB_DATA_MERGER_FETCH_BATCH_COMMIT_DATA_LIST_FAILED ;      
    public static BundleMessage ADB_DATA_MERGER_INSERT_DATA_INTO_OPAQUE_TABLE_FAILED ;   
    public static BundleMessage ADB_DATA_MERGER_HANDLE_NORMAL_EXCEPTION_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_COMMIT_BULK_INSERT_DATA_EXCEPTION ;   
    public static BundleMessage ADB_DATA_MERGER_CLOSE_STMT_FAILED ;   
    public static BundleMessage ADB_DATA_MERGER_INSERT_BATCH_BULK_STMT_FAILED ;    
    public static BundleMessage ADB_DATA_MERGER_COMMIT_TRANSACTION_FOR_SYBASE_EXCEPTION ; 
    public static BundleMessage ADB_DATA_MERGER_FINISH_BULK_TRANSACTION_FAILED ;    
    public static BundleMessage ADB_DATA_MERGER_SET_PARAMETERS_FAILED ; 
    public static BundleMessage ADB_DATA_MERGER_FETCH_DATE_EXCEPTION ;  
    public static BundleMessage ADB_DATA_MERGER_GET_STMT_NULL_VALUE_CLAUSE_EXCEPTION ;  
    public static BundleMessage ADB_DATA_MERGER_BIND_BULKINSERTER_FAILED ;    
    
    /**
     * These DATA_MERGER failure fields come after the main merger block but belong to the same
     * prefix, so a search for merger messages should cover both places.
     */
    public static BundleMessage ADB_DATA_MERGER_CREATE_CONNECTION_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_REGISTER_OUT_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_INITIALIZE_PRE_COMMIT_STORED_PROCEDURE_FAILED ;  
    public static BundleMessage ADB_DATA_MERGER_STMT_BIND_PARAM_EXCEPTION ;  
    public static BundleMessage ADB_DATA_MERGER_CLOSE_RESULTSET_FAILED ;  
    
    
    
    /**
     * The DATA_REQUESTER fields mirror several merger ones, such as begin, commit and
     * set-default-timeout, but they are independent fields. Changing how one of them gets its
     * value does not touch the merger counterpart.
     */
    public static BundleMessage ADB_DATA_REQUESTER_EVENTS_MSG ;
    public static BundleMessage ADB_DATA_REQUESTER_INPUT_ERROR ; 
    public static BundleMessage ADB_DATA_REQUESTER_VALIDATION_ERROR ;  
    public static BundleMessage ADB_DATA_REQUESTER_SET_DEFAULT_TIMEOUT ;               
    public static BundleMessage ADB_DATA_REQUESTER_BEGIN_TRANSACTION ;
    public static BundleMessage ADB_DATA_REQUESTER_BEGIN_TRANSACTION_FAILED ; 
    public static BundleMessage ADB_DATA_REQUESTER_COMMIT_TRANSACTION ;
    public static BundleMessage ADB_DATA_REQUESTER_COMMIT_TRANSACTION_FAILED ; 
    public static BundleMessage ADB_DATA_REQUESTER_ROLL_BACK_TRANSACTION ; 
    public static BundleMessage ADB_DATA_REQUESTER_ROLL_BACK_TRANSACTION_FAILED; 
    public static BundleMessage ADB_DATA_REQUESTER_CONFIRMING_MESSAGE_SUCCESS ;    
    public static BundleMessage ADB_DATA_REQUESTER_CREATE_STMT ;                  
    public static BundleMessage ADB_DATA_REQUESTER_STMT_CACHE_DISPLAY ;                  
    public static BundleMessage ADB_DATA_REQUESTER_CREATE_STMT_FAILED ;           
    public static BundleMessage ADB_DATA_REQUESTER_EXECUTE_STMT_FAILED ;
    
    /**
     * The successful and unsuccessful operation fields are a pair. A caller that picks between
     * them on its own result must name both exactly as declared here.
     */
    public static BundleMessage ADB_DATA_REQUESTER_OPERATION_SUCCESSFUL_MSG ;        
    public static BundleMessage ADB_DATA_REQUESTER_OPERATION_UNSUCCESSFUL_MSG ;      
    public static BundleMessage ADB_DATA_REQUESTER_GET_PROCEDURE_FAILED_MSG ;         
    public static BundleMessage ADB_DATA_REQUESTER_PARSE_MSG_FAILED ;  
    public static BundleMessage ADB_DATA_REQUESTER_INITIALIZE_PARAMETERS_FAILED ;  
    public static BundleMessage ADB_DATA_REQUESTER_INITIALIZE_ACTIVITY_FAILED ;

	static { 
		// Java runs static initializers and field initializers in textual order. All fields above
		// have no initializer, so they are still null when this call runs, and nothing runs after
		// it in this class. A field added below this block with its own initializer would be set
		// after this call and would replace whatever the call left in it. Because the whole class
		// object is passed in, rather than a list of names, adding, renaming or removing a field
		// changes what this call is given. If the call throws, class initialization fails with
		// ExceptionInInitializerError, and later uses of the class in that loader fail with
		// NoClassDefFoundError.
		initializeMessages(ADBPluginMessageBundle.class);
	}

}
