/*
 * Holds the fixed strings shared by the MongoDB palette model. These are XML Schema type names,
 * the root and child element names of each activity's input and output, the fault names each
 * activity declares, and the choice lists for query and file-content modes. Every field is
 * implicitly public static final, so callers read them as MongoDBConstants.X or inherit them by
 * implementing the interface. The String fields are compile-time constants copied into the classes
 * that use them, so a changed value reaches those classes only after they are recompiled. The
 * arrays are read at run time instead.
 */
package com.tibco.bw.palette.mongodb.model.utils;

public interface MongoDBConstants {

	public static final String INPUT = "Input";//$NON-NLS-1$
	public static final String OUTPUT = "Output";//$NON-NLS-1$
	
	/**
	 * Local names of XML Schema built-in types, with no prefix or namespace attached, so a
	 * qualified name needs the XML Schema namespace added separately; note that int means xs:int,
	 * a 32-bit type, so 2147483648 would not be a valid value while it would be for xs:integer.
	 */
	public static final String STRING_TYPE = "string";//$NON-NLS-1$
	public static final String INTEGER_TYPE = "int";//$NON-NLS-1$
	public static final String BASE64BINARY = "base64Binary";//$NON-NLS-1$
	public static final String BOOLEAN_TYPE = "boolean";//$NON-NLS-1$
	
	/**
	 * Upper-case name of the write concern under which the server sends no acknowledgement of a
	 * write.
	 */
	public static final String UNACKNOWLEDGED_WRITECONCERN = "UNACKNOWLEDGED";//$NON-NLS-1$
	
	///////////////////////////////////////////////////////////////common
	public static final String ACTIVITY_COMMON_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	///////////////////////////////////////////////////////////////Insert Activity
	
	public static final String ACTIVITY_INSERT_INPUT_ROOT_ELEMENT_NAME = "InsertActivityParameters";//$NON-NLS-1$
	/**
	 * Insert input root is InsertActivityParameters and output root InsertActivityResult; each
	 * activity group below uses the same Parameters/Result pairing, except the connection and
	 * event-source groups, which define only output roots.
	 */
	public static final String ACTIVITY_INSERT_OUTPUT_ROOT_ELEMENT_NAME = "InsertActivityResult";//$NON-NLS-1$
	
	/**
	 * Same value as ACTIVITY_COMMON_INPUT_COLLECTION_NAME and the collection-name fields of the
	 * update, query, remove and map-reduce groups, so they all name one element; changing only one
	 * of them would make those activities disagree on the element name.
	 */
	public static final String ACTIVITY_INSERT_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	/**
	 * WriteConcern appears only in the insert and remove groups, while ContinueOnError is shared
	 * by insert, update, query and remove with the same value.
	 */
	public static final String ACTIVITY_INSERT_INPUT_WRITE_CONCERN = "WriteConcern";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_CONTINUE_ON_ERROR = "ContinueOnError";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_DOCUMENT = "Document";//$NON-NLS-1$
	
	public static final String ACTIVITY_INSERT_INPUT_INDEX = "Index";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_INDEX_INDEXDOCUMENT = "IndexDocument";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_INDEX_INDEXOPTIONSDOCUMENT = "IndexOptionsDocument";//$NON-NLS-1$
	
	/**
	 * BucketName has the same value here as in the query and remove groups.
	 */
	public static final String ACTIVITY_INSERT_INPUT_BUCKET_NAME = "BucketName";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_GRIDFS_FILE = "GridFSFile";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_FULL_FILE_NAME = "FullFileName";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_INPUT_NEW_FILE_NAME = "NewFileName";//$NON-NLS-1$
	
	/**
	 * The insert total is spelled TotalCount although the field says NUM, so it matches
	 * ACTIVITY_QUERY_OUTPUT_TOTAL_COUNT rather than following the SucceedNum/FailedNum pattern.
	 */
	public static final String ACTIVITY_INSERT_OUTPUT_RESULT_DOCUMENT = "ResultDocument";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_OUTPUT_SUCCEED_NUM = "SucceedNum";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_OUTPUT_FAILED_NUM = "FailedNum";//$NON-NLS-1$
	public static final String ACTIVITY_INSERT_OUTPUT_TOTAL_NUM = "TotalCount";//$NON-NLS-1$
	/**
	 * Five fault names: the four that the update, query, command, remove and map-reduce groups
	 * also list, plus DuplicateKeyException, which no other group lists.
	 */
	public static final String[] ACTIVITY_INSERT_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException","DuplicateKeyException"};
	
	///////////////////////////////////////////////////////////////Update Activity
	public static final String ACTIVITY_UPDATE_OUTPUT_ROOT_ELEMENT_NAME = "UpdateActivityResult";//$NON-NLS-1$
	/**
	 * Upsert and Multi name the inputs for the MongoDB update options that insert a document when
	 * nothing matches and that update every match instead of the first; Upserts is the matching
	 * output element.
	 */
	public static final String ACTIVITY_UPDATE_INPUT_ROOT_ELEMENT_NAME = "UpdateActivityParameters";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_INPUT_QUERY_DOCUMENT = "QueryDocument";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_INPUT_UPDATE_DOCUMENT = "UpdateDocument";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_INPUT_UPSERT = "Upsert";//$NON-NLS-1$
	/**
	 * Holds Multi, the same value as the query and remove Multi fields.
	 */
	public static final String ACTIVITY_UPDATE_INPUT_MULTIT = "Multi";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_INPUT_CONTINUE_ON_ERROR = "ContinueOnError";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_OUTPUT_RESULT_DOCUMENT = "ResultDocument";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_OUTPUT_SUCCEED_NUM = "SucceedNum"; //$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_OUTPUT_FAILED_NUM = "FailedNum";//$NON-NLS-1$
	public static final String ACTIVITY_UPDATE_OUTPUT_UPSERTS = "Upserts";//$NON-NLS-1$
	
	/**
	 * Update declares only the four shared fault names.
	 */
	public static final String[] ACTIVITY_UPDATE_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException"};
	
	///////////////////////////////////////////////////////////////Query Activity	
	
	public static final String ACTIVITY_QUERY_INPUT_ROOT_ELEMENT_NAME = "QueryActivityParameters";//$NON-NLS-1$
	/**
	 * Query output root; the input root, QueryActivityParameters, is just above.
	 */
	public static final String ACTIVITY_QUERY_OUTPUT_ROOT_ELEMENT_NAME = "QueryActivityResult";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	/**
	 * QueryDocument is used both as an input name here and as an output name in
	 * ACTIVITY_QUERY_OUTPUT_QUERY_DOCUMENT.
	 */
	public static final String ACTIVITY_QUERY_INPUT_QUERY_DOCUMENT = "QueryDocument";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_RETURN_FIELDS_DOCUMENT = "ReturnFieldsDocument";//$NON-NLS-1$
	/**
	 * ACTIVITY_QUERY_INPUT_SORTDOCUMENT and ACTIVITY_QUERY_INPUT_SORT_DOCUMENT both hold
	 * SortDocument, so either field names the same element.
	 */
	public static final String ACTIVITY_QUERY_INPUT_SORTDOCUMENT = "SortDocument";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_MULTIT = "Multi";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_SKIP = "Skip";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_LIMIT = "Limit";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_HINT_DOCUMENT = "HintDocument";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_SORT_DOCUMENT = "SortDocument";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_CONTINUE_ON_ERROR = "ContinueOnError";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_DISTINCT_FIELD = "DistinctField";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_DOCUMENT = "Document";//$NON-NLS-1$
	
	public static final String ACTIVITY_QUERY_OUTPUT_QUERY_DOCUMENT = "QueryDocument";//$NON-NLS-1$
	/**
	 * The query result element is Document, the same string as ACTIVITY_QUERY_INPUT_DOCUMENT,
	 * whereas the result fields of the other groups use ResultDocument.
	 */
	public static final String ACTIVITY_QUERY_OUTPUT_RESULT_DOCUMENT = "Document";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_OUTPUT_SUCCEED_NUM = "SucceedNum"; //$NON-NLS-1$
	public static final String ACTIVITY_QUERY_OUTPUT_FAILED_NUM = "FailedNum";//$NON-NLS-1$
	/**
	 * Count names differ by suffix only: TotalCount, RemainingCount and Count are three separate
	 * elements.
	 */
	public static final String ACTIVITY_QUERY_OUTPUT_TOTAL_COUNT = "TotalCount";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_OUTPUT_REMAINING_COUNT = "RemainingCount";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_OUTPUT_COUNT = "Count";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_OUTPUT_OBJECT = "Object";//$NON-NLS-1$
	
	public static final String ACTIVITY_QUERY_INPUT_BUCKET_NAME = "BucketName";//$NON-NLS-1$
	/**
	 * Holds FileName, the same value as ACTIVITY_QUERY_FILE_NAME below.
	 */
	public static final String ACTIVITY_QUERY_INPUT_FILENAME = "FileName";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_GENERATENEWFILE = "GenerateNewFile";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_INPUT_OUTPUTFILE_DIRECTORY = "OutputFileDirectory";//$NON-NLS-1$
	
	/**
	 * The three file-content output modes, gathered in this order into
	 * ACTIVITY_QUERY_FILECONTENT_OUTPUTTYPE, so index 0 is JAVA_OBJECT, 1 is BINARY and 2 is
	 * WRITE_TO_FILE.
	 */
	public static final String ACTIVITY_QUERY_JAVA_OBJECT = "JAVA_OBJECT";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_BINARY = "BINARY";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_WRITE_TO_FILE = "WRITE_TO_FILE";//$NON-NLS-1$
	
	/**
	 * Element names for the file-content output, one per mode plus the file name.
	 */
	public static final String ACTIVITY_QUERY_QUERYFILE_CONTENTSTREAM = "QueryFileContentStream";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_FILE_NAME = "FileName";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_BINARY_CONTENT = "BinaryContent";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_FILE_OUTPUT = "FileOutput";//$NON-NLS-1$
	
	/**
	 * The five document query types, gathered in this order into ACTIVITY_QUERY_TYPE, so index 0
	 * is FIND_ONE and index 4 is AGGREGATE.
	 */
	public static final String ACTIVITY_QUERY_FIND_ONE = "FIND_ONE";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_FIND_MANY = "FIND_MANY";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_COUNT = "COUNT";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_DISTINCT = "DISTINCT";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_AGGREGATE = "AGGREGATE";//$NON-NLS-1$
	
	/**
	 * The file query types reuse the strings FIND_ONE and FIND_MANY, so a stored value alone does
	 * not show whether it came from the document list or the file list.
	 */
	public static final String ACTIVITY_QUERY_FILE_FIND_ONE = "FIND_ONE";//$NON-NLS-1$
	public static final String ACTIVITY_QUERY_FILE_FIND_MANY = "FIND_MANY";//$NON-NLS-1$
	
	/**
	 * The four shared fault names plus CursorNotFoundException, which only the query group lists.
	 */
	public static final String[] ACTIVITY_QUERY_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException","CursorNotFoundException"};
	
	/**
	 * These arrays are built from the constants above, so editing a mode's string also changes its
	 * list entry, while adding a mode needs both a new field and an entry here.
	 */
	public static final String[] ACTIVITY_QUERY_FILECONTENT_OUTPUTTYPE = {ACTIVITY_QUERY_JAVA_OBJECT,ACTIVITY_QUERY_BINARY,ACTIVITY_QUERY_WRITE_TO_FILE};
	public static final String[] ACTIVITY_QUERY_TYPE = {ACTIVITY_QUERY_FIND_ONE,ACTIVITY_QUERY_FIND_MANY,ACTIVITY_QUERY_COUNT,ACTIVITY_QUERY_DISTINCT,ACTIVITY_QUERY_AGGREGATE};
	public static final String[] ACTIVITY_QUERY_FILE_QUERYTYPE = {ACTIVITY_QUERY_FILE_FIND_ONE,ACTIVITY_QUERY_FILE_FIND_MANY};
	
	
	///////////////////////////////////////////////////////////////Database Command Activity
	public static final String ACTIVITY_DATA_BASE_COMMAND_INPUT_ROOT_ELEMENT_NAME = "CommandActivityParameters";//$NON-NLS-1$
	/**
	 * Command output root; the input takes one Document and the output returns one ResultDocument.
	 */
	public static final String ACTIVITY_DATA_BASE_COMMAND_OUTPUT_ROOT_ELEMENT_NAME = "CommandActivityResult";//$NON-NLS-1$
	public static final String ACTIVITY_DATA_BASE_COMMAND_INPUT_DOCUMENT = "Document";//$NON-NLS-1$
	public static final String ACTIVITY_DATA_BASE_COMMAND_OUTPUT_RESULT_DOCUMENT = "ResultDocument";//$NON-NLS-1$	
	
	/**
	 * The command activity declares only the four shared fault names.
	 */
	public static final String[] ACTIVITY_DATA_BASE_COMMAND_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException"};
	
	/////////////////////////////////////////------------------ remove
	public static final String ACTIVITY_REMOVE_INPUT_ROOT_ELEMENT_NAME = "RemoveActivityParameters";//$NON-NLS-1$
	/**
	 * Remove output root; its inputs below cover both collection documents, through QueryDocument
	 * and Multi, and GridFS buckets, through BucketName.
	 */
	public static final String ACTIVITY_REMOVE_OUTPUT_ROOT_ELEMENT_NAME = "RemoveActivityResult";//$NON-NLS-1$
	
	public static final String ACTIVITY_REMOVE_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_INPUT_WRITE_CONCERN = "WriteConcern";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_INPUT_CONTINUE_ON_ERROR = "ContinueOnError";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_INPUT_MULTIT = "Multi";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_INPUT_BUCKET_NAME = "BucketName";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_INPUT_QUERY_DOCUMENT = "QueryDocument";//$NON-NLS-1$
	
	/**
	 * ResultDocument, SucceedNum and FailedNum have the same values as the insert and update
	 * outputs, but remove defines no total count.
	 */
	public static final String ACTIVITY_REMOVE_OUTPUT_RESULT_DOCUMENT = "ResultDocument";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_OUTPUT_SUCCEED_NUM = "SucceedNum";//$NON-NLS-1$
	public static final String ACTIVITY_REMOVE_OUTPUT_FAILED_NUM = "FailedNum";//$NON-NLS-1$
	
	/**
	 * Remove declares only the four shared fault names.
	 */
	public static final String[] ACTIVITY_REMOVE_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException"};
	
	/////////////////////////////////////////////////////////////get db connection
	public static final String ACTIVITY_GET_CONNECTION_OUTPUT_ROOT_ELEMENT_NAME = "DalriRelResult";//$NON-NLS-1$
	/**
	 * The connection group defines only an output root and the single accessor element inside it,
	 * and has no input root.
	 */
	public static final String ACTIVITY_GET_CONNECTION_OUTPUT_CONNECTION_ACCESSOR = "MongoDBConnectionAccessor";//$NON-NLS-1$
	
	/**
	 * Three fault names, without JSONParseException; this is the only group that omits it, since
	 * it takes no document input.
	 */
	public static final String[] ACTIVITY_GET_CONNECTION_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException"};
	///////////////////////////////////////////////////////////////Map Reduce
	public static final String ACTIVITY_MAPREDUCE_INPUT_ROOT_ELEMENT_NAME = "MapReduceActivityParameters";//$NON-NLS-1$
	/**
	 * Map-reduce output root; the input root, MapReduceActivityParameters, is just above.
	 */
	public static final String ACTIVITY_MAPREDUCE_OUTPUT_ROOT_ELEMENT_NAME = "MapReduceActivityResult";//$NON-NLS-1$
	
	public static final String ACTIVITY_MAPREDUCE_INPUT_COLLECTION_NAME = "CollectionName";//$NON-NLS-1$
	/**
	 * Element names for the three JavaScript function bodies supplied to map-reduce.
	 */
	public static final String ACTIVITY_MAPREDUCE_INPUT_JAVASCRIPT_MAPFUNCTION = "JavaScriptMapFunction";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_JAVASCRIPT_REDUCEFUNCTION = "JavaScriptReduceFunction";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_JAVASCRIPT_FINALIZEFUNCTION = "JavaScriptFinalizeFunction";//$NON-NLS-1$
	
	/**
	 * OutputTarget and OutputType name where the map-reduce result goes and in what form;
	 * QueryDocument, Limit and SortDocument share their values with the query group.
	 */
	public static final String ACTIVITY_MAPREDUCE_INPUT_OUTPUTTARGET = "OutputTarget";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_OUTPUTTYPE = "OutputType";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_QUERY_DOCUMENT = "QueryDocument";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_LIMIT = "Limit";//$NON-NLS-1$
	public static final String ACTIVITY_MAPREDUCE_INPUT_SORT_DOCUMENT = "SortDocument";//$NON-NLS-1$
	
	/**
	 * Same ResultDocument value as the other groups' result fields.
	 */
	public static final String ACTIVITY_MAAREDUCE_OUTPUT_RESULT_DOCUMENT = "ResultDocument";//$NON-NLS-1$
	
	/**
	 * Map-reduce declares only the four shared fault names.
	 */
	public static final String[] ACTIVITY_MAPREDUCE_EXCEPTIONS = {"MongoDBPluginException","MongoException","NetWorkException","JSONParseException"};
	
	///////////////////////////////////////////////// EventSource
	
	//OperatorList
	public static final String EVENTSOURCE_INSERT = "Insert";//$NON-NLS-1$
	/**
	 * Operator names are in mixed case, unlike the upper-case query types, so a case-sensitive
	 * comparison of "INSERT" with EVENTSOURCE_INSERT fails.
	 */
	public static final String EVENTSOURCE_UPDATE = "Update";//$NON-NLS-1$
	public static final String EVENTSOURCE_DELETE = "Delete";//$NON-NLS-1$
		
	//OutputContainer
	public static final String EVENTSOURCE_OUTPUT_NAMESPACE = "NameSpace";//$NON-NLS-1$
	/**
	 * Output elements of an event: the namespace it came from, the operation type and the document
	 * involved.
	 */
	public static final String EVENTSOURCE_OUTPUT_OPERATIONTYPE = "OperationType";//$NON-NLS-1$
	public static final String EVENTSOURCE_OUTPUT_RESULTDOCUMENT = "ResultDocument";//$NON-NLS-1$
	
	//MessageIdentifier
	public static final String EVENTSOURCE_EVENTLISTENER_OUTPUT_ROOT_ELEMENT_NAME = "EventListenerActivityResult";//$NON-NLS-1$
	/**
	 * Output roots for the listener and wait-for-event activities; this group defines no input
	 * roots.
	 */
	public static final String EVENTSOURCE_WAITFOREVENT_OUTPUT_ROOT_ELEMENT_NAME = "WaitForEventActivityResult";//$NON-NLS-1$
	
}
