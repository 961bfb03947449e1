/*
 * Gathers, as interface fields, the fixed strings the plugin shares: activity titles,
 * configuration keys, node names for activity input and output, prompt and error texts, and a set
 * prefixed SOAP_OM_ that repeats many of the same concepts. Every field is implicitly public,
 * static and final. All of them are constant expressions except the three QName fields and the
 * three String arrays. There is no logic here, so each value matters only through the code that
 * reads it, and its exact spelling and letter case are what that code depends on.
 */
package com.tibco.bw.odata.common;

import javax.xml.namespace.QName;

/**
 * Declares no methods, so implementing it only brings the names into scope. The String and long
 * fields are constant expressions, so a class built against an old value keeps that value until it
 * is rebuilt; a change here needs every user rebuilt as well.
 */
public interface Constants {

    /**
     * Namespace URI held as text only; none of the QName constants below use it, since each is
     * made with the one-argument QName constructor and names only a local part.
     */
    String XML_NS="http://www.tibco.com/namespaces/tnt/plugins/mdm";

    String SERVER_NO_AUTH_PROVIDED_ERRORCODE = "SVC-11100";

    /**
     * Holds an upper-case format value rather than a node name; String.equals is case-sensitive,
     * so "sql" would not match it.
     */
    String DATABASE_TYPE_DATASOURCE_FORMAT ="SQL";

    /**
     * A long, unlike DEFAULT_TIMEOUT further down, which holds the digits "120" as text and needs
     * parsing; the two are independent fields.
     */
    long DEFAULT_TIMEOUT_IN_SECONDS = -1;

    //Activity names
    String QUERY_RECORD_ACTIVITY = "Query Record Activity";

    /**
     * The titles from here down contain spaces, so none of them can be an XML element name; the
     * root node names for activity input and output are INPUT_ROOT_NODE_NAME and
     * OUTPUT_ROOT_NODE_NAME.
     */
    String ADD_RECORD_ACTIVITY = "Add Record Activity";

    String MODIFY_RECORD_ACTIVITY = "Modify Record Activity";

    String DELETE_RECORD_ACTIVITY = "Delete Record Activity";

    String TEXT_SEARCG_ACTIVITY = "Text Search Activity";

    String UPLOAD_DATASROUCE_ACTIVITY = "Upload Datasource Activity";

    String IMPORT_RECORDS_ACTIVITY = "Import Records Activity";

    String LOAD_AND_IMPORT_ACTIVITY = "Load and Import Activity";

    String WAIT_FOR_COMPLETITON_ACTIVITY = "Wait for Event Completion Activity";

    String GET_EVENT_DETAILS_ACTIVITY = "Get Event Details Activity";

    String GET_IMPORT_EVENT_DETAILS_ACTIVITY = "Get Import Event Details Activity";

    String GET_DATASOURCE_ACTIVITY = "Get Datasource Activity";

    String QUERY_WORKITEM_ACTIVITY = "Query WorkItem Activity";

    String REASSIGIN_WORKITEM_ACTIVITY = "Reassign Work Item Activity";

    String REJECT_WORKITEM_ACTIVITY = "Reject Work Item Activity";

    String CLOSE_WORKITEM_ACTIVITY = "Close Work Item Activity";

    String APPROVAL_DATASOURCE_ACTIVITY = "Approval Work Item Activity";

    /**
     * From here to GET_EVENT_INFO the titles lack the trailing word Activity that the titles above
     * end with, so code that builds or matches titles cannot rely on that suffix.
     */
    String QUERY_WORKITEM_PARAMES = "Query WorkItem Parameters";

    String GET_META_DATA = "Get Metadata";

    String GET_REPOSITORIES = "Get Repositories";

    String GET_DATASOURCE_LIST = "Get Datasource List";

    String GET_CLASSIFICATION_SCHEMA_NAMES = "Get Classificaton Scheme Names";

    String LOGIN="Login";

    String LOGOUT="Logout";

    String GET_USER_LIST = "Get User List";

    String GET_EVENT_INFO = "Get Event Info";

    /**
     * Unlike the titles above, the two root names have no spaces and can name XML elements
     * directly.
     */
    String INPUT_ROOT_NODE_NAME="ActivityInput";

    String OUTPUT_ROOT_NODE_NAME="ActivityOutput";

    //ASI
    String CONFIG_NODE_NAME = "config";

    /**
     * The keys in this group mix lower camel case (sharedResourceReference, mdmURL,
     * sessionTimeout) with upper camel case (CompanyName, UserName, Password, PasswordEncryption),
     * so a lookup by equals must use the constant, not a retyped form.
     */
    String SHAREDRESOURCE_REFERENCE_NAME = "sharedResourceReference";

    String MDM_URL = "mdmURL";

    String COMPANY_NAME = "CompanyName";

    String USER_NAME = "UserName";

    String PASSWORD = "Password";

    String PASSWORD_ENCRYPTION = "PasswordEncryption";

    String SESSION_TIMEOUT = "sessionTimeout";

    String TEST_SHAREDRESOURCE_CONNECTION = "testSharedResourceConnection";

    String TEST_SHAREDRESOURCE_CONNECTION_SUCCESS = "Connection test is successful";

    /**
     * Holds literal placeholders in angle brackets in place of a host and port, so it is not a
     * usable address as it stands.
     */
    String MDM_DEFAULT_URL = "http://<host>:<port#>";

    /**
     * Digits as text: Integer.parseInt(DEFAULT_TIMEOUT) gives 120, and a caller needing a number
     * must parse it.
     */
    String DEFAULT_TIMEOUT ="120";

    String ALL = "All";

    /**
     * ALL and ALL_INDICATOR are separate markers, the word "All" and the single character "*"; a
     * check for one does not catch the other.
     */
    String ALL_INDICATOR = "*";

    /**
     * START_COUNT, MAX_COUNT, TOTAL_COUNT and ORDER_BY_COLUMN_LIST each have a SOAP_OM_ twin with
     * identical text, but they are separate fields, so editing one leaves its twin unchanged.
     */
    String PAGINATION="Pagination";

    String START_COUNT="StartCount";

    String MAX_COUNT="MaxCount";

    String TOTAL_COUNT="TotalCount";

    String ORDER_BY_COLUMN_LIST="OrderByColumnList";

    /**
     * The names from SYSTEM to RECORD_MODDATE hold upper-case text, unlike the camel-case node
     * names around them.
     */
    String SYSTEM="SYSTEM";

    String MODDATE="MODDATE";

    String CREATIONDATE="CREATIONDATE";

    /**
     * Its text is "FUTURE_DATED_RECORD", while the field FUTURE_DATED_RECORD holds
     * "futureDatedRecord", so choose between them by value, not by field name.
     */
    String MASTER_FUTURE_DATED_RECORD="FUTURE_DATED_RECORD";

    String RECORD_MODDATE="RECORD_MODDATE";

    String BINARY_FILE_CONTENT="fileContent";

    /**
     * Same text as SOAP_OM_PRODUCT_ID, and PRODUCT_ID_EXT matches SOAP_OM_PRODUCT_ID_EXT.
     */
    String PRODUCT_ID="ProductID";

    String PRODUCT_ID_EXT="ProductIDExt";

    String REPOSITORY="Repository";

    /**
     * Most _BW5 names are a lower-camel form of a nearby name: "repository" beside "Repository",
     * "dataSource" beside "Data Source", "inputMap" beside "Input Map".
     * WORK_ITEM_UI_MASTERCATALOG_NAME_BW5 is the exception, holding "masterCatalogName" beside a
     * plain name of "Repository".
     */
    String REPOSITORY_BW5 = "repository";

    String TARGET_REPOSITORY="targetRepository";

    String SELECT ="Select";

    /**
     * SELECT_DATA_SOURCE and DATA_SOURCE_SELECT hold the same sentence, as do SELECT_REPOSITORY
     * and WORK_ITEM_UI_SELECT_MASTERCATALOG_NAME, yet each is its own field.
     */
    String SELECT_REPOSITORY = "Please select a repository";

    String SELECT_PERSPECTIVE="Please select a Perspective";

    String SELECT_OUTPUT_MAP="Please select a Output Map";

    String SELECT_DATA_SOURCE = "Please select a Data Source";

    /**
     * Unlike the sentence prompts above, this field, NO_CLASSIFICATION_SCHEME_FOUND and
     * NO_CLASSIFICATION_FOUND hold camel-case identifiers with no spaces.
     */
    String SELECT_CLASSIFICATION_SCHEME = "selectClassificationScheme";

    /**
     * Same text as WORK_ITEM_UI_NO_MASTERCATALOG_NAME_FOUND.
     */
    String NO_REPOSITORY_FOUND = "No repository found";

    String NO_CLASSIFICATION_SCHEME_FOUND = "noClassificationSchemeFound";

    String NO_CLASSIFICATION_FOUND = "noClassificationFound";

    /**
     * Holds "commandQualifier"; SOAP_OM_COMMAND_QUALIFIER holds the all-lower "commandqualifier",
     * so equals between them returns false.
     */
    String COMMAND_QUALIFIER="commandQualifier";

    /**
     * Incremental and Delete are capitalised here; SOAP_OM_INCREMENTAL and SOAP_OM_DELETE hold the
     * same words in lower case.
     */
    String RELATIONSHIP_INCREMENTAL="Incremental";

    String RELATIONSHIP_DELETE="Delete";

    String RELATIONSHIP_ATTRIBUTE_GROUP="RelationshipAttributes";

    /**
     * Holds "executionMode", while SOAP_OM_EXECMODE holds the shorter "execmode"; they differ in
     * more than case.
     */
    String EXECUTION_MODE="executionMode";

    /**
     * Holds "recordState"; SOAP_OM_RECORD_STATE holds "RECORD_STATE" and RECORD_STATES_DRAFT holds
     * "DRAFT".
     */
    String RECORD_STATE="recordState";

    /**
     * Holds "fileTypeAttributes"; FILE_TYPE_ATTRIBUTES_AS_ATTACHMENT holds "ATTACHMENT" and
     * SOAP_OM_FILE_TYPE_ATTRIBUTES holds "FILE_TYPE_ATTRIBUTES".
     */
    String FILE_TYPE_ATTRIBUTES="fileTypeAttributes";

    String MODIFY_IN_WORK_ITEM_CONTEXT="modifyInWorkItemContext";

    String CLASSIFYING_RECORD_MANUALLY="classifyingRecord";

    String CLASSIFYING_ACTION="classifyingAction";

    String CLASSIFICATION_SCHEME="ClassificationScheme";

    String MODIFY_FUTURE_EFFECTIVE_DATED_VERSION="modifyFutureEffectiveDatedVersion";

    String FUTURE_DATED_RECORD="futureDatedRecord";

    /**
     * Array of length 3, so valid indexes are 0 to 2; index 2 has the same text as NO_FED, so
     * FUTURE_DATED_RECORD_VALUES[2].equals(NO_FED) is true.
     */
    String[]FUTURE_DATED_RECORD_VALUES={"Include FED","Only FED","No FED"};

    String ACTIVE="active";

    String TRANSACTION_NODE_NAME = "Transaction";

    String CONTEXT_NODE_NAME="Context";

    String VALIABLE_NODE_NAME="Variable";

    String EFFECTIVE_DATE="EffectiveDate";

    String EVENT_REFERENCE="EventReference";

    String ORGANIZATION="Organization";

    String RECORD_VERSION="RecordVersion";

    String RESPONSE="Response";

    String RESULT_LIST="ResultList";

    /**
     * These result names start with a capital (HighestSeverity, Severity, Code), while
     * SOAP_OM_HIGHEST_SEVERITY, SOAP_OM_SEVERITY and SOAP_OM_RESULT_CODE hold highestSeverity,
     * severity and code.
     */
    String HIGHEST_SEVERITY="HighestSeverity";

    String RESULT="Result";

    String SEVERITY="Severity";

    String REFERENCE="reference";

    String CODE="Code";

    String DESCRIPTION="Description";

    String TRANSACTION_RESULT="TransactionResult";

    /**
     * Lower-case "result", which does not equal RESULT's "Result" under equals; it matches
     * SOAP_OM_TRANSACTION_RESULT.
     */
    String TRANSACTION_RESULT_NODE_RESULT="result";

    /**
     * SuccessCount matches SOAP_OM_SUCCESSCOUNT; EVENT_ID holds "EventID" like SOAP_OM_EVENTID,
     * while SOAP_OM_GETEVENT_EVENTID holds "EventId".
     */
    String SUCCESS_COUNT="SuccessCount";
    String EVENT_ID="EventID";

    String NAME="Name";

    String VALUE="Value";

    String MASTER_PRODUCT_KEY_ID="ProductKeyID";

    String ACTION="Action";

    String RETURN="Return";

    String RELATIONSHIP_NAMES="RelationshipNames";

    /**
     * Holds "Depth", while SOAP_OM_RELATION_DEPTH and SOAP_OM_RELATIONDEPTH hold "RelationDepth".
     */
    String DEPTH="Depth";

    /**
     * Holds "CheckExistence"; SOAP_OM_CHECK_EXSIT holds the lower-case-first "checkExistence".
     */
    String CHECK_EXIST="CheckExistence";

    //BW5 metadata
    String USER_INFO="UserInfo";

    String SESSION_ID="SessionID";

    String MESSAGE_HEAHER="MessageHeaders";

    String HEADER="Header";

    /**
     * Starts with an underscore, unlike every other value in the interface.
     */
    String CONFIG_DATA="_configData";

    //classification
    String CLASSIFICATION_DATA="ClassificationData";

    String CLASSIFICATION="Classification";

    String QUERY_ON_CLASSIFICATION="queryOnClassification";

    /**
     * Holds "ClassificationSchemeName"; CLASSIFICATION_CODE and CLASSIFICATION_SCHEMES share their
     * text with SOAP_OM_CLASSIFICATION_CODE and SOAP_OM_CLASSIFICATION_SCHEMES.
     */
    String CLASSIFICATION_SCHEMA_NAME="ClassificationSchemeName";

    String CLASSIFICATION_CODE="ClassificationCode";

    String CLASSIFICATION_CODE_PATH="ClassificationCodePath";

    /**
     * Lower camel case here, while SOAP_OM_PERSPECTIVE_NAME holds "PERSPECTIVENAME".
     */
    String PERSPECTIVE_NAME="perspectiveName";

    String UI_NO_OUTPUT_MAP_FOUND="noOutputMapFound";

    String UI_NO_PERSPECTIVE_FOUND="noPerspectiveFound";

    String CLASSIFICATION_SCHEMES="ClassificationSchemes";

    String CODE_PATH="CodePath";

    /**
     * OUTPUT_MAP is "outputMap" and OUTPUT_MAPS is "OutputMaps"; singular and plural differ in
     * first-letter case as well as the final s.
     */
    String OUTPUT_MAP="outputMap";

    String OUTPUT_MAPS="OutputMaps";

    String RELATED_OUTPUTMAP="RelatedOutputMap";

    /**
     * Same text as SOAP_OM_OUTPUT_MAP_CATALOG.
     */
    String OUTPUT_MAP_CATALOG="Catalog";

    //operator compound node
    String START="Start";

    String END="End";

    String ISDEFINED="IsDefined";

    String ISNOTDEFINED="IsNotDefined";

    /**
     * Each short code sits beside the longer name it is named after: "IsDefined" and "id",
     * "IsNotDefined" and "nd", "In" and "in", "Between" and "bw". All four codes are two
     * lower-case letters.
     */
    String ISDEFINED_OPERATOR="id";

    String ISNOTDEFINED_OPERATOR="nd";

    String IN="In";

    String BETWEEN="Between";

    String IN_OPERATOR="in";

    String BETWEEN_OPERATOR="bw";

    String CASE_SENSITIVE="caseSensitive";

    /**
     * ATOMIC, METADATA_ATOMIC and SOAP_OM_ATOMIC all hold "atomic"; SOAP_OM_ATOMIC_ON and
     * SOAP_OM_ATOMIC_OFF hold "on" and "off".
     */
    String ATOMIC="atomic";

    //Input Text Search node name:
    String TEXTSEARCH_TYPE="TextSearchTypes";

    /**
     * TEXTSEARCH_TYPE, RETURN_COUNT and TEXT_SEARCH_REQUEST share their text with
     * SOAP_OM_TEXTSEARCH_TYPE, SOAP_OM_RETURN_COUNT and SOAP_OM_TEXT_SEARCH_REQUEST.
     */
    String RETURN_COUNT="ReturnCount";

    String TEXT_SEARCH_REQUEST="TextSearchRequest";

    //out Text Search Node name:
    String TEXT_SEARCH_RESPONSE="TextSearchResponse";

    String RECORDS = "Records";

    String RECORD = "Record";

    /**
     * SEARCH_SCORE and SEARCH_SCORE_STRING are different texts; only the second has QName forms,
     * SEARCH_SCORE_STRING_QNAME and SOAP_OM_SEARCH_SCORE_STRING_QNAME.
     */
    String SEARCH_SCORE="searchScore";

    String SEARCH_SCORE_STRING="searchScoreString";

    /**
     * SOAP_OM_SIMILARITY_SCORE holds the lower-case-first "similarityScore";
     * SOAP_OM_SIMILARITY_SCORE_WITH_FIRST_UPPER_CHAR holds this same text.
     */
    String SIMILARITY_SCORE="SimilarityScore";

    String ENTITY_NAME="EntityName";

    String BASE_EXPRESSION="BaseExpression";

    /**
     * Capitalised here, while SOAP_OM_WEIGHT holds "weight".
     */
    String WEIGHT="Weight";

    String ATTRIBUTES_TEXT_SEARCH="Attributes";

    String FILTERS="Filters";

    String STATE="State";

    /**
     * Holds "Classfication", which does not equal CLASSIFICATION's "Classification"; it matches
     * SOAP_OM_CLASSFICATION, so the two spellings cannot stand in for each other.
     */
    String CLASSFICATION="Classfication";

    String VERSIONS="Versions";

    /**
     * VERSIONS through NUMBER each equal a SOAP_OM_ twin (Versions, Latest, ByDate, StartDate,
     * EndDate, Number).
     */
    String LATEST="Latest";

    String BYDATE="ByDate";

    String STARTDATE="StartDate";

    String ENDDATE="EndDate";

    String NUMBER="Number";

    String EXPRESSION="Expression";
    // text config:
    String INDEX_CONFIG="IndexConfig";
    /**
     * These names mix forms: IndexConfig and IndexEntity are upper camel case, joinTable is lower,
     * and the last two are sentences.
     */
    String INDEX_ENTITY="IndexEntity";
    String JOIN_TABLE="joinTable";
    String SELECT_INDEX_ENTITY="Please select a Index Entity";
    String NO_INDEX_ENTITY_FOUND="No Index Entity found";

    //plugin field value :

    String FILE_TYPE_ATTRIBUTES_AS_ATTACHMENT="ATTACHMENT";

    //context field

    String TEXT_SEARCH_EXACT_SEARCH_EXPRESSION="ExactSearchExpression";

    String TEXT_SEARCH_FUZZY_SEARCH_EXPRESSION="FuzzySearchExpression";

    /**
     * Same text as SOAP_OM_FUZZY_QUERY; TEXT_SEARCH_INDEX_ENTITY_FUZZY_QUERY puts IndexEntity in
     * front of it, so a contains("FuzzyQuery") check matches both while equals matches only one.
     */
    String TEXT_SEARCH_FUZZY_QUERY="FuzzyQuery";

    String TEXT_SEARCH_INDEX_ENTITY_FUZZY_QUERY="IndexEntityFuzzyQuery";

    // this tag can be used for exact search type and index entity fuzzy query search type
    String TEXT_SEARCH_REPOSITORY_TYPE="RepositoryName";

    // this tag can be used for enterprise level search type
    String TEXT_SEARCH_REPOSITORY_SET_TYPE="RepositorySet";

    // States
    String RECORD_STATES_DRAFT = "DRAFT";

    /**
     * Capitalised "True" and "False"; Boolean.parseBoolean ignores case, so it gives true for
     * index 0 and false for index 1, whereas "True".equals("true") is false.
     */
    String[] RELATIONSHIP_INCREMENTAL_CHOICES = {"True","False"};

    /**
     * The entries have the same text as RECORD and RELATED_RECORDS but are written as their own
     * literals, so changing those fields does not change this array.
     */
    String[] COMMAND_QUALIFIERS_CHOICES_FOR_QUERY = {"Record","RelatedRecords"};

    /**
     * A slash-separated path, not a single name, so it cannot serve where one XML element name is
     * expected.
     */
    String TEXT_SEARCH_CONFIG_TYPE="/MDM/TextSearchAction";

    String MASTERCATALOGNAME = "MasterCatalogName";

    String ENTITY = "Entity";

    String ENTITY_DATA = "EntityData";

    String QUERY = "Query";

    String REPOSITORY_NAMES = "RepositoryNames";

    String EVENT_RESULT = "EventResult";

    /**
     * RESULT_EVENT, EVENT_STATUS and SOAP_OM_EVENT_STATUS all hold "EventStatus", so a test
     * against any of them matches the same text.
     */
    String RESULT_EVENT = "EventStatus";

    String EVENT_STATUS = "EventStatus";

    String EVENT_STATE = "EventState";

    String EVENT_STATUS_DESCRIPTION="EventStatusDescription";

    String EVENT_STATE_DESCRIPTION="EventStateDescription";

    /**
     * Display text with a space; DATA_SOURCE_BW5 holds "dataSource", and DATA_SOURCE_NAME and
     * SOAP_OM_DATA_SOURCE both hold "DataSource".
     */
    String DATA_SOURCE="Data Source";

    String DATA_SOURCE_BW5 = "dataSource";

    String DATA_SOURCE_SELECT = "Please select a Data Source";

    /**
     * Starts in lower case, unlike NO_REPOSITORY_FOUND and NO_INPUTMAP_FOUND.
     */
    String DATA_SOURCE_NOT_FOUND = "no data source found";

    // using for upload node
    String  DATA_SOURCE_FILE_NAME ="FileName";

    /**
     * Lower-camel "fileName" beside DATA_SOURCE_FILE_NAME's "FileName", which also equals
     * SOAP_OM_FILE_NAME and SOAP_OM_DATA_SOURCE_FILE_NAME.
     */
    String DATA_SOURCE_FILE_NAME_UI = "fileName";

    // using for import node
    String IMPORT_UI_INPUT_MAP = "Input Map";

    String IMPORT_UI_INPUT_MAP_BW5 = "inputMap";

    String SELECT_INPUTMAP = "Please select a input map";

    String NO_INPUTMAP_FOUND = "No input map found";

    /**
     * Same text as SOAP_OM_INPUT_MAP; IMPORT_UI_INPUT_MAP is the spaced "Input Map" and
     * SOAP_OM_INPUT_MAP_NAME is "InputMapName".
     */
    String IMPORT_INPUT_MAP="InputMap";

    String DATA_SOURCE_NAME="DataSource";

    //UPLOAD Response
    String DATA_SOURCE_INFO="DatasourceInfo";

    /**
     * Each field from DATA_SOURCE_INFO to DATA_SOURCE_INTERNAL_FILE_NAME has a
     * SOAP_OM_DATA_SOURCE_ twin with identical text, so the two sets match one to one by name;
     * editing one side leaves the other unchanged.
     */
    String DATA_SOURCE_ID="ID";

    String DATA_SOURCE_INFO_NAME="Name";

    String DATA_SOURCE_FORMAT="Format";

    String DATA_SOURCE_DELIMITER_CODE="DelimiterCode";

    String DATA_SOURCE_TABLE_NAME="SourceTableName";

    String DATA_SOURCE_DELIMITER_VALUE="DelimiterValue";

    String DATA_SOURCE_HEADERLINE_COUNT="HeaderLineCount";

    String DATA_SOURCE_USE_TITLES_FLAG="UseTitlesFlag";

    String DATA_SOURCE_FILE_LAST_UPLOAD_DATE="FileLastUploadedDate";

    String DATA_SOURCE_TABLE_LAST_UPLOAD_DATE="TableLastUploadedDate";

    String DATA_SOURCE_LOADED_ROWCOUNT="LoadedRowCount";

    String DATA_SOURCE_BAD_ROWCOUNT="BadRowCount";

    String DATA_SOURCE_LOG_FILE="LogFile";

    String DATA_SOURCE_BAD_FILE="BadFile";

    String DATA_SOURCE_QUEUE_NAME="QueueName";

    String DATA_SOURCE_KEYWORD="Keyword";

    String DATA_SOURCE_TEXT_QUALIFIER="TextQualifier";

    String DATA_SOURCE_DECIMAL_SYMBOL="DecimalSymbol";

    String DATA_SOURCE_THOUSAND_SEPARATOR="ThousandSeparator";

    String DATA_SOURCE_XSL_FILE_NAME="XsltFileName";

    String DATA_SOURCE_DATA_FORMAT="DateFormat";

    String DATA_SOURCE_MOD_MEMBER_ID="ModMemberID";

    String DATA_SOURCE_MOD_DATE="ModDate";

    String DATA_SOURCE_MOD_VERSION="ModVersion";

    String DATA_SOURCE_ACTIVE="Active";

    String DATA_SOURCE_TRANSPORT_PROTOCOL="TransportProtocol";

    String DATA_SOURCE_TRANSPORT_PROTOCOL_ADDRESSID="TransportProtocolAddressID";

    String DATA_SOURCE_ACTION="Action";

    String DATA_SOURCE_ORIGINAL_FILE_NAME="OriginalFileName";

    String DATA_SOURCE_INTERNAL_FILE_NAME="InternalFileName";

    //metadata
    String METADATA="metadata";

    /**
     * Metadata names are lower camel case, except METADATA_NAME ("Name"), the three "NONE" fields,
     * METADATA_YES ("Y"), RELATED_RECORDS and METADATA_RELATED_OUTPUTMAP.
     */
    String METADATA_REPOSITORY_NAME="repositoryName";

    String METADATA_REPOSITORY="repository";

    String METADATA_ATTRIBUTE_GROUP="attributeGroup";

    String METADATA_ATTRIBUTE_GROUP_LIST="attributeGroupList";

    String METADATA_ATTRIBUTE="attribute";

    String METADATA_ATOMIC="atomic";

    String METADATA_NAME="Name";

    String METADATA_TYPE="type";

    String METADATA_MULTIVALUED="multiValued";

    String METADATA_SEARCHABLE="searchable";

    /**
     * "Y" and "true" are separate flag forms; "Y".equals("true") is false, so a comparison must
     * use the form the data carries.
     */
    String METADATA_YES="Y";

    String METADATA_TRUE="true";

    String METADATA_REQUIRED="required";

    String METADATA_POSITION="position";

    String METADATA_DATATYPE="dataType";

    String METADATA_DISPLAY_NAME="displayName";

    String METADATA_RELATIONSHIP="relationship";

    String METADATA_REVERSE_NAME="reverseName";

    String METADATA_TARGETCATALOG_NAME="targetCatalogName";

    String METADATA_RELATIONSHIP_CATALOG_ID="relationshipCatalogID";

    String METADATA_RELATIONSHIP_LIST="relationshipList";

    String METADATA_RELATIONSHIP_ATTRIBUTE_LIST="relationshipAttributeList";

    String METADATA_ROOT="root";

    String METADATA_PERSPECTIVE="perspective";

    /**
     * METADATA_PERSPECTIVE_NONE, METADATA_OUTPUT_NONE and NONE all hold "NONE", so any of them
     * matches the same value.
     */
    String METADATA_PERSPECTIVE_NONE="NONE";

    String METADATA_OUTPUT_NONE="NONE";

    String NONE="NONE";

    String RELATED_RECORDS="RelatedRecords";

    String METADATA_CLASSIFICATION_SCHEMES ="classificationSchemes";

    String METADATA_CLASSIFICATION_SCHEME ="classificationScheme";

    String METADATA_OUTPUT_MAPS="outputMaps";

    String METADATA_OUTPUT_MAP="outputMap";

    String METADATA_RELATED_OUTPUTMAP="RelatedOutputMap";

    // add relationship
    String EXTRACTION_METHOD ="extractionMethod";

    String RELATIONSHIP="Relationship";

    String PARENT_RELATIONSHIP="ParentRelationship";

    String RELATION_TYPE="RelationType";

    String RELATED_ENTITIES = "RelatedEntities";

    /**
     * Not a constant expression: the QName is created when the interface is initialised, with
     * "Entity" as its local part. QName.equals compares namespace URI and local part, so it equals
     * any one-argument QName made from "Entity".
     */
    QName ENTITY_QNAME = new QName(ENTITY);

    String RELATIONSHIP_DATA="RelationshipData";

    String CATALOG_ATTRIBUTE = "CatalogAttribute";

    String SOAP_OM_RELATIONSHIP_DEFINITION = "RelationshipDefinition";

    //import
    String CATALOG_INPUTMAP = "CatalogInputMap";

    String MASTERCATALOG = "MasterCatalog";

    String MASTERCATALOGRECORD = "MasterCatalogRecord";

    String EXTERNAL_KEYS = "ExternalKeys";

    String KEY = "Key";

    /**
     * Built the same way as SOAP_OM_SEARCH_SCORE_STRING_QNAME from identical text, so the two are
     * equal under equals though they are distinct instances.
     */
    QName SEARCH_SCORE_STRING_QNAME = new QName(SEARCH_SCORE_STRING);

    String INDEX_CONFIG_FILE_DIR = "indexConfigFileDir";
    //session
    String SESSION_COOKIE_JSESSIONID="JSESSIONID";

    /**
     * SOAP_OM_WORK_ITEM ("Workitem") and SOAP_OM_WORK_ITEM_REFERENCE ("Workitemreference")
     * lower-case the inner words of these names, and SOAP_OM_WORKITEMREFERENCE is all upper case.
     */
    String WORK_ITEM="WorkItem";

    String WORK_ITEM_REFERENCE = "WorkItemReference";

    /**
     * Same text as STATE and SOAP_OM_STATE.
     */
    String WORK_ITEM_UI_STATE="State";

    String WORK_ITEM_UI_STATE_BW5="state";

    String WORK_ITEM_UI_SELECT_STATE="Please select a state";

    String WORK_ITEM_UI_NO_STATE_FOUND="No state found";

    String WORK_ITEM_UI_TYPE="Type";

    String WORK_ITEM_UI_TYPE_BW5 = "type";

    String WORK_ITEM_UI_SELECT_TYPE="Please select a type";

    String WORK_ITEM_UI_NO_TYPE_FOUND="No type found";

    String WORK_ITEM_UI_SELECT_DOCUMENT_TYPE="Please select a document type";

    String WORK_ITEM_UI_NO_DOCUMENT_TYPE_FOUND="No document type found";

    String WORK_ITEM_UI_DOCUMENT_TYPE="Document Type";

    String WORK_ITEM_UI_DOCUMENT_SUBTYPE="Document Subtype";

    String WORK_ITEM_UI_DOCUMENT_TYPE_BW5="documentType";

    String WORK_ITEM_UI_DOCUMENT_SUBTYPE_BW5="documentSubtype";

    String WORK_ITEM_UI_SELECT_DOCUMENT_SUBTYPE="Please select a document subtype";

    String WORK_ITEM_UI_NO_DOCUMENT_SUBTYPE_FOUND="No document subtype found";

    String WORK_ITEM_UI_OWNER="Owner";

    String WORK_ITEM_UI_OWNER_BW5="owner";

    String WORK_ITEM_UI_SELECT_OWNER="Please select a owner";

    String WORK_ITEM_UI_NO_OWNER_FOUND="No owner found";

    String WORK_ITEM_UI_PARTNER="Partner";

    String WORK_ITEM_UI_PARTNER_BW5="partner";

    String WORK_ITEM_UI_SELECT_PARTNER="Please select a partner";

    String WORK_ITEM_UI_NO_PARTNER_FOUND="No partner found";

    /**
     * Same text as REPOSITORY; its _BW5 partner holds "masterCatalogName" instead.
     */
    String WORK_ITEM_UI_MASTERCATALOG_NAME="Repository";

    String WORK_ITEM_UI_MASTERCATALOG_NAME_BW5="masterCatalogName";

    String WORK_ITEM_UI_SELECT_MASTERCATALOG_NAME="Please select a repository";

    String WORK_ITEM_UI_NO_MASTERCATALOG_NAME_FOUND="No repository found";

    String WORK_ITEM_MODVERSION="MODVersion";

    /**
     * WORK_ITEM_UI_USER is lower case, WORK_ITEM_UI_SELECT_USER is a camel-case identifier rather
     * than a sentence, and WORK_ITEM_UI_NO_USER_FOUND is a sentence like the other not-found
     * texts.
     */
    String WORK_ITEM_UI_USER="user";

    String WORK_ITEM_UI_SELECT_USER="selectUser";

    String WORK_ITEM_UI_NO_USER_FOUND="No user found";

    String WORK_ITEM_UI_SHOW_ACTIONS_FIRST="showActionsFirst";

    String WORK_ITEM_UI_RECORD_ATTRIBUTE="recordAttribute";

    String WORK_ITEM_UI_CUSTOM_ATTRIBUTE="customAttribute";

    String WORK_ITEM_UI_KEY_WORD="keyWord";

    String WORK_ITEM_UI_NATIVE_CONDITION="nativeCondition";

    String WORK_ITEM_UI_DATAPOOL="datapool";

    /**
     * FromDate and ToDate here; SOAP_OM_FORMDATE and SOAP_OM_TODATE hold the upper-case FROMDATE
     * and TODATE.
     */
    String WORK_ITEM_DATE="DateRange";

    String WORK_ITEM_DATE_FROM="FromDate";

    String WORK_ITEM_DATE_TO="ToDate";

    String WORK_ITEM_EVENT_REFERENCE="EventReference";

    String WORK_ITEM_RECORD_ATTRIBUTE="RecordAttribute";

    String WORK_ITEM_CUSTOM_ATTRIBUTES="CustomAttributes";

    String WORK_ITEM_CUSTOM_ATTRIBUTE="CustomAttribute";

    String ATTRIBUTE_INPUT_NODE = "Attribute";

    String WORK_ITEM_KEY_WORD="KeyWord";

    String WORK_ITEM_NATIVE_CONDITION="NativeCondition";

    String WORK_ITEM_STATE_DESCRIPTION="StateDescription";

    String WORK_ITEM_CREATION_DATE="CreationDate";

    String WORK_ITEM_WORK_ITEM_TYPE="WorkItemType";

    String WORK_ITEM_DOCUMENT_TYPE="DocumentType";

    String WORK_ITEM_DOCUMENT_TYPE_DESCRIPTION="DocumentTypeDesciption";

    /**
     * Lower-case t here and in WORK_ITEM_DOCUMENT_SUBTYPE_DESCRIPTION, while
     * SOAP_OM_DOCUMENTSUBTYPE and SOAP_OM_DOCUMENTSUBTYPEDESCRIPTION use a capital T.
     */
    String WORK_ITEM_DOCUMENT_SUBTYPE="DocumentSubtype";

    String WORK_ITEM_DOCUMENT_SUBTYPE_DESCRIPTION="DocumentSubtypeDescription";

    String WORK_ITEM_OWNER="Owner";

    String WORK_ITEM_OWNER_NAME="OwnerName";

    String WORK_ITEM_OWNER_TYPE="OwnerType";

    String WORK_ITEM_ORIGINAL_OWNER="OriginalOwner";

    String WORK_ITEM_ORIGINAL_OWNERNAME="OriginalOwnerName";

    String WORK_ITEM_ORIGINAL_WORKITEMID="OriginalWorkitemID";

    String WORK_ITEM_TASK_TYPE="TaskType";

    String WORK_ITEM_ACTIVITY_NAME="ActivityName";

    String WORK_ITEM_AGE="Age";

    String WORK_ITEM_PARTNER="Partner";

    String WORK_ITEM_DATAPOOL="Datapool";

    /**
     * Same text as SOAP_OM_LOCKDATE.
     */
    String WORK_ITEM_LOCK_DATA="LockData";

    String WORK_ITEM_LOCK_OWNER="LockOwner";

    String WORK_ITEM_DBID="DBID";

    String WORK_ITEM_LOCK_ON="LockedOn";

    String WORK_ITEM_USERNAME="UserName";

    /**
     * SOAP_OM_RELATIVE holds upper-case "RELATIVE"; WORK_ITEM_EXPIRYDATE, WORK_ITEM_NEVER and
     * WORK_ITEM_EXPIRY match their SOAP_OM_ forms exactly.
     */
    String WORK_ITEM_RELATIVE="Relative";

    String WORK_ITEM_EXPIRYDATE="ExpiryDate";

    String WORK_ITEM_NEVER="Never";

    String WORK_ITEM_EXPIRY="Expiry";

    String WORK_ITEM_CLOSE_ALL="closeAll";

    String WORK_ITEM_CLOSE_ALL_MAXCOUNT="maxcount";

    /**
     * Digit text; Integer.parseInt gives 20. Its key, maxcount, is all lower case.
     */
    String WORK_ITEM_CLOSE_ALL_DEFAULT_MAXCOUNT="20";

    /**
     * SOAP_OM_REASONCODE holds "Reasoncode"; Comment and SendForCorrections match their SOAP_OM_
     * forms exactly.
     */
    String WORK_ITEM_CLOSE_REASONCODE="ReasonCode";

    String WORK_ITEM_CLOSE_COMMENTS="Comment";

    String WORK_ITEM_CLOSE_SEND_FOR_CORRECTIONS="SendForCorrections";

    //Rejection
    String WORK_ITEM_REJECT_CLOSE_REJECT="Close/Reject";

    /**
     * Each approve or reject value is a close action, a slash and a verb:
     * "CloseAll/Reject".split("/")[0] gives "CloseAll", equal to WORK_ITEM_CLOSEALL, and
     * "Close/Approve" gives "Close", equal to WORK_ITEM_CLOSE.
     */
    String WORK_ITEM_REJECT_CLOSEAll_REJECT="CloseAll/Reject";

    //Approve
    String WORK_ITEM_APPROVE_CLOSE_APPROVE="Close/Approve";

    String WORK_ITEM_APPROVE_CLOSEALL_APPROVE="CloseAll/Approve";

    String WORK_ITEM_CLOSE="Close";

    String WORK_ITEM_CLOSEALL="CloseAll";

    String TIMEOUT="timeout";

    String INTERVAL="interval";

    /**
     * Both defaults are digit text: Integer.parseInt gives 3600 for TIMEOUT_DEFAULT and 5 for
     * INTERVAL_DEFAULT.
     */
    String TIMEOUT_DEFAULT="3600";

    String INTERVAL_DEFAULT="5";

    String USER="User";

    /**
     * Request and response names pair up, but EXPORT_METADATA_RESPONSE lacks the SOAP_OM_ prefix
     * its request partner has.
     */
    String SOAP_OM_METADATA_EXPORT_REQUEST = "ExportMetadataRequest";

    String SOAP_OM_METADATA_ACTION_RESPONSE = "MetadataActionResponse";

    String SOAP_OM_EXPORT_METADATA = "ExportMetadata";

    String EXPORT_METADATA_RESPONSE = "ExportMetadataResponse";

    String SOAP_OM_DATASERVICE = "DataService";

    String SOAP_OM_RESPONSE = "Response";

    String SOAP_OM_COMMAND = "Command";

    String SOAP_OM_COMMAND_TYPE = "type";

    String SOAP_OM_QUERY ="Query";

    String SOAP_OM_ETYPE = "etype";

    String SOAP_OM_WORKITEMTYPES="WorkitemTypes";

    /**
     * Upper case, like SOAP_OM_WORK_ITEM_MASTER_CATALOG_NAME; SOAP_OM_MASTERCATALOGNAMES is the
     * mixed-case "MasterCatalogNames".
     */
    String SOAP_OM_MASTERCATALOGNAME="MASTERCATALOGNAME";

    String SOAP_OM_MASTER_CATALOG="MasterCatalog";

    String SOAP_OM_MASTERCATALOGNAMES="MasterCatalogNames";

    String SOAP_OM_COMMAND_QUALIFIER="commandqualifier";

    String SOAP_OM_TRANSACTION="Transaction";

    String SOAP_OM_WORKITEMREFERENCE="WORKITEMREFERENCE";

    String SOAP_OM_PRODUCT_ID ="ProductID";

    String SOAP_OM_PRODUCT_ID_EXT ="ProductIDExt";

    String SOAP_OM_ATTRIBUTE="Attribute";

    String SOAP_LOWER_OM_ATTRIBUTE="attribute";

    String SOAP_OM_ATTRIBUTES="attributes";

    /**
     * Each _WITH_FIRST_UPPER_CHAR field raises the first letter of a lower-case-first sibling,
     * e.g. "attributes" becomes "Attributes" and "displayName" becomes "DisplayName".
     */
    String SOAP_OM_ATTRIBUTES_WITH_FIRST_UPPER_CHAR="Attributes";

    String SOAP_OM_ATTRIBUTE_GROUP ="AttributeGroup";

    String SOAP_OM_ATTRIBUTE_GROUP_INFO="AttributeGroupInfo";

    String SOAP_OM_ATTRIBUTE_GROUPS="AttributeGroups";

    String SOAP_OM_ATTRIBUTE_GROUP_LIST="attributeGroupList";

    String SOAP_OM_RELATIONSHIP_DATA = "RelationshipData";

    String SOAP_OM_PARENT_RECORD_DATA = "ParentRecordData";

    String SOAP_OM_ATOMIC = "atomic";

    String SOAP_OM_ATOMIC_ON = "on";

    String SOAP_OM_ATOMIC_OFF = "off";

    String SOAP_OM_STATE = "State";

    String SOAP_OM_STATES = "States";

    String SOAP_OM_PARTNERS = "Partners";

    String SOAP_OM_EXTERNAL_KEYS = "ExternalKeys";

    String SOAP_OM_KEY = "Key";

    String SOAP_OM_ENTITY_DATA = "EntityData";

    String SOAP_OM_ENTITY = "Entity";

    String SOAP_OM_TRANSACTIONRESULT = "TransactionResult";

    String SOAP_OM_RESULT_LIST = "ResultList";

    String SOAP_OM_UPLOAD_RESPONSE = "UploadResponse";

    String SOAP_OM_IMPORT_RESPONSE = "ImportResponse";

    /**
     * Same text as SOAP_OM_IMPORT_RESPONSE, so the two cannot be told apart by value.
     */
    String SOAP_OM_UPLOAD_AND_IMPORT_RESPONSE = "ImportResponse";

    String SOAP_OM_RESULT_NODE = "Result";

    String SOAP_OM_TRANSACTION_RESULT = "result";

    String SOAP_OM_SUCCESSCOUNT = "SuccessCount";

    String SOAP_OM_EVENT_RESULT = "EventResult";

    String SOAP_OM_EVENTID = "EventID";

    String SOAP_OM_EVENT_STATUS = "EventStatus";

    String SOAP_OM_EVENT_STATE = "EventState";

    String SOAP_OM_EVENT_STATUS_DESCRIPTION="EventStatusDescription";

    String SOAP_OM_EVENT_STATE_DESCRIPTION="EventStateDescription";

    String SOAP_OM_ACTION_WITH_FIRST_CHAR_UPPER_CASE ="Action";

    String SOAP_OM_ACTION = "action";

    String SOAP_OM_EVENT_CODE = "Code";

    String SOAP_OM_HIGHEST_SEVERITY = "highestSeverity";

    String SOAP_OM_REFERENCE = "reference";

    String SOAP_OM_SEVERITY = "severity";

    String SOAP_OM_RESULT_CODE = "code";

    String SOAP_OM_DESCRIPTION = "Description";

    String SOAP_OM_USER_INFO = "UserInfo";

    String SOAP_OM_USER_NAME = "UserName";

    String SOAP_OM_PASSWORD = "Password";

    String SOAP_OM_FIRSTNAME = "FirstName";

    String SOAP_OM_MIDDLENAME = "MiddleName";

    String SOAP_OM_LASTNAME = "LastName";

    /**
     * Lower-case "name", as are SOAP_OM_RECORD_NAME and SOAP_OM_WORK_ITEM_NAME.
     */
    String SOAP_OM_NAME="name";

    String SOAP_OM_NAME_WITH_FIRST_UPPER_CHAR="Name";

    String SOAP_OM_TYPE_WITH_FIRST_UPPER_CHAR="Type";

    String SOAP_OM_EXTRACTION_METHOD="ExtractionMethod";

    String SOAP_OM_IDENTITY="Identity";

    String SOAP_OM_DIRECTORYPATH="DirectoryPath";

    String SOAP_OM_DIRECTORY="Directory";

    String SOAP_OM_ENTERPRISE="Enterprise";

    String SOAP_OM_AUTHENTICATION="Authentication";

    String SOAP_OM_USER="User";

    String SOAP_OM_ID="id";

    String SOAP_OM_CONTEXT="Context";

    String SOAP_OM_VARIABLE="Variable";

    String SOAP_OM_VALUE="Value";

    String SOAP_OM_LOGINREQUEST="LoginRequest";

    String SOAP_OM_LOGOUTREQUEST="LogoutRequest";

    String SOAP_OM_RELATIONSHIP="Relationship";

    String SOAP_OM_RELATIONSHIPS="Relationships";

    String SOAP_OM_RETURN="Return";

    String SOAP_OM_RELATIONDEPTH="RelationDepth";

    String SOAP_OM_SIMILARITY_SCORE="similarityScore";

    String SOAP_OM_SIMILARITY_SCORE_WITH_FIRST_UPPER_CHAR="SimilarityScore";

    String SOAP_OM_BASE_EXPRESSION="BaseExpression";

    String SOAP_OM_WEIGHT="weight";

    String SOAP_OM_RECORD_REPOSITORY="Repository";

    String SOAP_OM_START_COUNT="StartCount";

    String SOAP_OM_MAX_COUNT="MaxCount";

    String SOAP_OM_ORDERBYCOLUMNLIST="OrderByColumnList";

    /**
     * Same "Y" as METADATA_YES; SOAP_OM_N holds "N".
     */
    String SOAP_OM_YES="Y";

    String SOAP_OM_MULTIVALUEATTRIBUTE="MultiValueAttribute";

    String SOAP_OM_RELATIONTYPE="RelationType";

    String SOAP_OM_RECORD_NAME="name";

    String SOAP_OM_MASTER_CATALOG_RECORD="MasterCatalogRecord";

    String SOAP_OM_RELATED_ENTITIES="RelatedEntities";

    String SOAP_OM_EXECMODE="execmode";

    /**
     * These upper-case forms differ from RECORD_VERSION ("RecordVersion") and EFFECTIVE_DATE
     * ("EffectiveDate"), and the two effective-date values have no underscore.
     */
    String SOAP_OM_RECORD_STATE="RECORD_STATE";

    String SOAP_OM_ACTIVE="ACTIVE";

    String SOAP_OM_N="N";

    String SOAP_OM_RECORD_VERSION="RECORD_VERSION";

    String SOAP_OM_EFFECTIVE_DATE="EFFECTIVEDATE";

    String SOAP_OM_END_EFFECTIVE_DATE="ENDEFFECTIVEDATE";

    String SOAP_OM_INCREMENTAL="incremental";

    String SOAP_OM_DELETE="delete";

    String SOAP_OM_CHECK_EXSIT="checkExistence";

    String SOAP_OM_COUNT="count";

    String SOAP_OM_RELATEDENTITIES="RelatedEntities";

    /**
     * Lower-case "repository"; SOAP_OM_RECORD_REPOSITORY and
     * SOAP_OM_REPOSITORY_WITH_FIRST_UPPER_CHAR hold "Repository".
     */
    String SOAP_OM_REPOSITORY="repository";

    String SOAP_OM_REPOSITORY_INFO="RepositoryInfo";

    String SOAP_OM_REPOSITORIES="Repositories";

    String SOAP_OM_REPOSITORY_WITH_FIRST_UPPER_CHAR="Repository";

    String SOAP_OM_ATTRIBUTEGROUPLIST="attributeGroupList";

    String SOAP_OM_RELATIONSHIPLIST="relationshipList";

    String SOAP_OM_RELATIONSHIP_ATTRIBUTELIST="relationshipAttributeList";

    String SOAP_OM_RELATIONSHIP_ATTRIBUTE="RelationshipAttribute";

    String SOAP_OM_RELATIONSHIP_ATTRIBUTES="RelationshipAttributes";

    String SOAP_OM_CATALOG_ATTRIBUTE="CatalogAttribute";

    String SOAP_OM_CATALOG_INPUT_MAP="CatalogInputMap";

    String SOAP_OM_DATA_SOURCE="DataSource";

    String SOAP_OM_OUTPUT_MAPS="OutputMaps";

    String SOAP_OM_OUTPUT_MAP="OutputMap";

    String SOAP_OM_CATALOG_ATTRIBUTES="CatalogAttributes";

    String SOAP_OM_OUTPUT_MAP_INFO="OutputMapInfo";

    String SOAP_OM_OUTPUT_MAP_CATALOG="Catalog";

    String SOAP_OM_OUTPUT_MAP_SYSTEM_GENERATED="SystemGenerated";

    String SOAP_OM_RELATED_OUTPUT_MAP="RelatedOutputMap";

    String SOAP_OM_CLASSIFICATION_SCHEME="ClassificationScheme";

    String SOAP_OM_CLASSIFICATION_DATA="ClassificationData";

    String SOAP_OM_CLASSIFICATION_SCHEME_INFO="ClassificationSchemeInfo";

    String SOAP_OM_REVERSE_NAME="reverseName";

    String SOAP_OM_REVERSE_NAME_WITH_FIRST_UPPER_CHAR="ReverseName";

    String SOAP_OM_PERPECTIVES="Perspectives";

    String SOAP_OM_PERPECTIVE="Perspective";

    String SOAP_OM_PERSPECTIVE_RELATIONSHIP_LIST="RelationshipList";

    String SOAP_OM_PERSPECTIVE_REPOSITORY_LIST="RepositoryList";

    String SOAP_OM_PERSPECTIVE_RELATIONSHIP_NAME="RelationshipName";

    /**
     * Same text as SOAP_OM_DIRECTION_NAME.
     */
    String SOAP_OM_PERSPECTIVE_DIRECTION="Direction";

    String SOAP_OM_PERSPECTIVE_HIERARCHICALOREDER="HierarchicalOrder";

    String SOAP_OM_PERSPECTIVE_REPOSITORY_NAME="RepositoryName";

    String SOAP_OM_TARGETCATALOG_NAME="targetCatalogName";

    String SOAP_OM_TARGET_REPOSITORY_NAME="TargetRepositoryName";

    String SOAP_OM_RELATIONSHIP_CATALOG_ID="relationshipCatalogID";

    String SOAP_OM_DISPLAY_NAME="displayName";

    String SOAP_OM_DISPLAY_NAME_WITH_FIRST_UPPER_CHAR="DisplayName";

    String SOAP_OM_MULTIVALUED ="multiValued";

    String SOAP_OM_MULTIVALUED_WITH_FIRST_UPPER_CHAR="MultiValued";

    String SOAP_OM_REQUIRED="required";

    String SOAP_OM_REQUIRED_WITH_FIRST_UPPER_CHAR="Required";

    String SOAP_OM_SEARCHABLE ="searchable";

    String SOAP_OM_SEARCHABLE_WITH_FIRST_UPPER_CHAR="Searchable";

    String SOAP_OM_POSITION="position";

    String SOAP_OM_POSITION_WITH_FIRST_UPPER_CHAR="Position";

    String SOAP_OM_DATATYPE="dataType";

    String SOAP_OM_DATATYPE_WITH_FIRST_UPPER_CHAR="DataType";

    String SOAP_OM_FILE_TYPE_ATTRIBUTES="FILE_TYPE_ATTRIBUTES";

    String SOAP_OM_RELATION_DEPTH="RelationDepth";

    String SOAP_OM_PERSPECTIVE_NAME="PERSPECTIVENAME";

    String SOAP_OM_DIRECTION_NAME="Direction";

    /**
     * SOAP_OM_DATA_SOURCE_NAME and SOAP_OM_DATASOURCE_NAME both hold "DataSourceName".
     */
    String SOAP_OM_GET_DATASOURCE_INFO_ACTION_REQUEST="DatasourceInfoActionRequest";

    String SOAP_OM_DATA_SOURCE_NAME="DataSourceName";

    String SOAP_OM_DATA_SOURCE_INFO_ACTION_RESPONSE="DatasourceInfoActionResponse";

    String SOAP_OM_DATA_SOURCE_INFO="DatasourceInfo";

    String SOAP_OM_DATA_SOURCE_ID="ID";

    String SOAP_OM_DATA_SOURCE_INFO_NAME="Name";

    String SOAP_OM_DATA_SOURCE_FILE_NAME ="FileName";

    String SOAP_OM_DATA_SOURCE_FORMAT="Format";

    String SOAP_OM_DATA_SOURCE_DELIMITER_CODE="DelimiterCode";

    String SOAP_OM_DATA_SOURCE_TABLE_NAME="SourceTableName";

    String SOAP_OM_DATA_SOURCE_DELIMITER_VALUE="DelimiterValue";

    String SOAP_OM_DATA_SOURCE_HEADERLINE_COUNT="HeaderLineCount";

    String SOAP_OM_DATA_SOURCE_USE_TITLES_FLAG="UseTitlesFlag";

    String SOAP_OM_DATA_SOURCE_FILE_LAST_UPLOAD_DATE="FileLastUploadedDate";

    String SOAP_OM_DATA_SOURCE_TABLE_LAST_UPLOAD_DATE="TableLastUploadedDate";

    String SOAP_OM_DATA_SOURCE_LOADED_ROWCOUNT="LoadedRowCount";

    String SOAP_OM_DATA_SOURCE_BAD_ROWCOUNT="BadRowCount";

    String SOAP_OM_DATA_SOURCE_LOG_FILE="LogFile";

    String SOAP_OM_DATA_SOURCE_BAD_FILE="BadFile";

    String SOAP_OM_DATA_SOURCE_QUEUE_NAME="QueueName";

    String SOAP_OM_DATA_SOURCE_KEYWORD="Keyword";

    String SOAP_OM_DATA_SOURCE_TEXT_QUALIFIER="TextQualifier";

    String SOAP_OM_DATA_SOURCE_DECIMAL_SYMBOL="DecimalSymbol";

    String SOAP_OM_DATA_SOURCE_THOUSAND_SEPARATOR="ThousandSeparator";

    String SOAP_OM_DATA_SOURCE_XSL_FILE_NAME="XsltFileName";

    String SOAP_OM_DATA_SOURCE_DATA_FORMAT="DateFormat";

    String SOAP_OM_DATA_SOURCE_MOD_MEMBER_ID="ModMemberID";

    String SOAP_OM_DATA_SOURCE_MOD_DATE="ModDate";

    String SOAP_OM_DATA_SOURCE_MOD_VERSION="ModVersion";

    String SOAP_OM_DATA_SOURCE_ACTIVE="Active";

    String SOAP_OM_DATA_SOURCE_TRANSPORT_PROTOCOL="TransportProtocol";

    String SOAP_OM_DATA_SOURCE_TRANSPORT_PROTOCOL_ADDRESSID="TransportProtocolAddressID";

    String SOAP_OM_DATA_SOURCE_ACTION="Action";

    String SOAP_OM_DATA_SOURCE_ORIGINAL_FILE_NAME="OriginalFileName";

    String SOAP_OM_DATA_SOURCE_INTERNAL_FILE_NAME="InternalFileName";

    /**
     * DataSourceListRequest capitalises the S of Source, while DatasourceList and
     * DatasourceDetails do not.
     */
    String SOAP_OM_REPOSITORYLIST_REQUEST="RepositoryListRequest";

    String SOAP_OM_DATASOURCELIST_REQUEST="DataSourceListRequest";

    String SOAP_OM_DATASOURCEDETAILS="DatasourceDetails";

    String SOAP_OM_DATASOURCE_NAME="DataSourceName";

    String SOAP_OM_DATASOURCELIST="DatasourceList";

    String SOAP_OM_DATASOURCE="Datasource";

    String SOAP_OM_DATASOURCE_UPLOADACTION_REQUEST="DatasourceUploadActionRequest";

    String SOAP_OM_UPLOAD="Upload";

    String SOAP_OM_DATASOURCENAME="DatasourceName";

    /**
     * "DatasourceFile" and SOAP_OM_DATA_SOURCE_FILE's "DataSourceFile" differ only in the case of
     * one S, so equals tells them apart.
     */
    String SOAP_OM_DATASOURCE_FILE="DatasourceFile";

    String SOAP_OM_DATA_SOURCE_FILE="DataSourceFile";

    String SOAP_OM_FILE_NAME ="FileName";

    String SOAP_OM_FILE_TYPE="FileType";

    String SOAP_OM_BINARYDATA="BinaryData";

    String SOAP_OM_IMPORTACTION_REQUEST="ImportActionRequest";

    String SOAP_OM_IMPORT="Import";

    String SOAP_OM_INPUT_MAP_NAME="InputMapName";

    String SOAP_OM_INPUT_MAP="InputMap";

    String SOAP_OM_CATALOG_INPUT_MAPS="CatalogInputMaps";

    String SOAP_OM_CLASSIFICATION_SCHEMES="ClassificationSchemes";

    String SOAP_OM_CLASSIFICATION_CODE="ClassificationCode";

    String SOAP_OM_LOAD_IMPORT_ACTION_REQUEST="LoadImportActionRequest";

    /**
     * Lower-case d, so SOAP_OM_GETEVENT_EVENTID.equals("EventID") is false.
     */
    String SOAP_OM_GETEVENT_EVENTID="EventId";

    String SOAP_OM_GETEVENT_EVENT="Event";

    String SOAP_OM_REPOSITORY_NAMES = "repositoryNames";

    String SOAP_OM_REPOSITORY_NAMES_WITH_FIRST_UPPER_CHAR="RepositoryNames";

    String SOAP_OM_TEXTSEARCH_TYPE="TextSearchTypes";

    String SOAP_OM_TEXT_SEARCH_REQUEST="TextSearchRequest";

    String SOAP_OM_TOTAL_COUNT="TotalCount";

    String SOAP_OM_RETURN_COUNT="ReturnCount";

    String SOAP_OM_CLASSFICATION="Classfication";

    String SOAP_OM_VERSIONS="Versions";

    String SOAP_OM_LATEST="Latest";

    String SOAP_OM_BYDATE="ByDate";

    String SOAP_OM_STARTDATE="StartDate";

    String SOAP_OM_ENDDATE="EndDate";

    String SOAP_OM_NUMBER="Number";

    String SOAP_OM_FUZZY_QUERY="FuzzyQuery";

    String SOAP_OM_SEARCH_SCORE_STRING="searchScoreString";

    QName SOAP_OM_SEARCH_SCORE_STRING_QNAME = new QName(SOAP_OM_SEARCH_SCORE_STRING);

    String SOAP_OM_FILTERS="Filters";

    String SOAP_OM_WORK_ITEM="Workitem";

    String SOAP_OM_USERLIST_REQUEST="UserListRequest";

    String SOAP_OM_USERDETAILS="UserDetails";

    String SOAP_OM_USER_ATTRIBUTE="UserAttribute";

    String SOAP_OM_USERSLIST="UsersList";

    String SOAP_OM_WORK_ITEM_REFERENCE="Workitemreference";

    String SOAP_OM_WORK_ITEM_NAME="name";

    String SOAP_OM_WORK_ITEM_USER="User";

    String SOAP_OM_WORK_ITEM_OWNERS="Owners";

    String SOAP_OM_WORK_ITEM_OWNER="Owner";

    String SOAP_OM_OWNERNAME="OwnerName";

    String SOAP_OM_OWNERTYPE="OwnerType";

    String SOAP_OM_ORIGINALOWNER="OriginalOwner";

    String SOAP_OM_ORIGINALOWNERNAME="OriginalOwnerName";

    String SOAP_OM_ORIGINALWORKITEMID="OriginalWorkitemID";

    String SOAP_OM_TASK_TYPE="TaskType";

    String SOAP_OM_ACTIVITY_NAME="ActivityName";

    String SOAP_OM_WORK_ITEM_AGE="Age";

    /**
     * "ALL".equals("All") is false, while equalsIgnoreCase treats the two as one;
     * SOAP_OM_LOWER_ALL has the same text as ALL.
     */
    String SOAP_OM_CAPITAL_ALL="ALL";

    String SOAP_OM_LOWER_ALL="All";

    String SOAP_OM_ORGANIZATION="Organization";

    /**
     * Differs in case from EVENT_REFERENCE's "EventReference"; likewise SOAP_OM_CREATIONDATE's
     * "Creationdate" differs from both CREATIONDATE and WORK_ITEM_CREATION_DATE.
     */
    String SOAP_OM_EVENTREFERENCE="Eventreference";

    String SOAP_OM_STATEDESCRIPTION="StateDescription";

    String SOAP_OM_CREATIONDATE ="Creationdate";

    String SOAP_OM_WORKITEMTYPE="WorkitemType";

    String SOAP_OM_WORK_ITEM_DESCRIPTION2="Description_alt";

    String SOAP_OM_DOCUMENTTYPE="DocumentType";

    String SOAP_OM_DOCUMENTTYPES="DocumentTypes";

    String SOAP_OM_DOCUMENTSUBTYPES="DocumentSubTypes";

    String SOAP_OM_DOCUMENTTYPEDESCRIPTION="DocumentTypeDesciption";

    String SOAP_OM_DOCUMENTSUBTYPEDESCRIPTION="DocumentSubTypeDescription";

    String SOAP_OM_DOCUMENTSUBTYPE="DocumentSubType";

    String SOAP_OM_RECORDS="Records";

    String SOAP_OM_RECORD="Record";

    String SOAP_OM_FORMDATE="FROMDATE";

    String SOAP_OM_TODATE="TODATE";

    /**
     * Capitalised form of WORK_ITEM_UI_SHOW_ACTIONS_FIRST's "showActionsFirst".
     */
    String SOAP_OM_SHOWACTIONFIRST="ShowActionsFirst";

    String SOAP_OM_RECORD_ATTRIBUTE ="RecordAttribute";

    String SOAP_OM_CUSTOM_ATTRIBUTE = "CustomAttribute";

    String SOAP_OM_NATIVE_CONDITION="NativeCondition";

    /**
     * Matches DATA_SOURCE_KEYWORD, but not WORK_ITEM_KEY_WORD's "KeyWord" or
     * WORK_ITEM_UI_KEY_WORD's "keyWord".
     */
    String SOAP_OM_KEYWORD="Keyword";

    String SOAP_OM_PARTNER="Partner";

    String SOAP_OM_DATAPOOL="Datapool";

    String SOAP_OM_LOCKDATE ="LockData";

    String SOAP_OM_LOCKOWNER="LockOwner";

    String SOAP_OM_NEVER="Never";

    String SOAP_OM_RELATIVE="RELATIVE";

    String SOAP_OM_EXPIRY ="Expiry";

    String SOAP_OM_EXPIRY_DATE ="ExpiryDate";

    String SOAP_OM_LOCKEDON ="LockedOn";

    String SOAP_OM_DBID ="DBID";

    String SOAP_OM_WORK_ITEM_MASTER_CATALOG_NAME  ="MASTERCATALOGNAME";

    String SOAP_OM_REASONCODE ="Reasoncode";

    String SOAP_OM_COMMENT ="Comment";

    String SOAP_OM_SEND_FOR_CORRECTION ="SendForCorrections";

    String SOAP_OM_CLASSIFICATION_SCHEME_LIST_REQUEST ="ClassificationSchemeListRequest";

    //error messages
    String ERROR="mdm.DesignerError.error";

    /**
     * Error values come in two forms, full sentences like this one and dotted identifiers like
     * ERROR and QUERY_USER_ERROR; all are plain Strings, so only their content shows which form a
     * value has.
     */
    String TEST_CONNECTION_ERROR="Test connection to server failed" ;

    String QUERY_REPOSITORY_ERROR = "Query Repository error";

    String QUERY_METADATA_ERROR = "Query Metadata error";

    String SAVE_METADATA_ERROR = "Save Metadata error";

    String SAVE_INDEXENTITY_ERROR = "Save Index Entity error";

    String PARSE_METADATA_ERROR = "Parse Metadata error";

    String QUERY_AND_SAVE_METADATA_ERROR = "Query and save Metadata error";

    String QUERY_DATA_SOURCE_ERROR = "Query Data Source Error";

    String QUERY_USER_ERROR = "mdm.activity.DesignerError.queryUserError";

    String WORK_ITEM_QUERY_PARAMETERS = "mdm.activity.DesignerError.queryWorkItemParametersError";

    String INDEX_SEARCH_SELECT_INDEX_ENTITY_ERROR = "Select index entity for Index Entity Fuzzy Query error";

    String INDEX_SEARCH_REPOSITORY_NOT_FOUND = "mdm.activity.DesignerError.noMatchRepository";

    String GLOBAL_VARIABLE_NOT_DEFINED = "mdm.activity.DesignerError.globalVariableNotDefined";

    /**
     * Same text as FUTURE_DATED_RECORD_VALUES[2], but its own literal, so changing the array's
     * literal leaves this field unchanged.
     */
    String NO_FED = "No FED";

    /**
     * All seven names from here to the end end in XSDType, so endsWith("XSDType") picks out each
     * of them.
     */
    String INPUT_RETURN_TYPE = "InputReturnRepositoryXSDType";

    String INPUT_REPOSITORY_TYPE = "InputRepositoryXSDType";

    String OUTPUT_REPOSITORY_TYPE = "OutputRepositoryXSDType";

    String OUTPUT_MAP_TYPE = "OutputMapRepositoryXSDType";

    String CLASSIFICATION_CODE_TYPE = "ClassificationCodeXSDType";

    String ATTRIBUTE_TYPE = "InputChoiceAttributeXSDType";

    String MULTIVALUE_TYPE = "MultipleValueAttributeXSDType";

}
