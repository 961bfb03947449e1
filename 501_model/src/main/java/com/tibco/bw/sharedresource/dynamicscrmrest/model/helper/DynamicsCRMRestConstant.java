/*
 * Holds the fixed text and numbers a CRM shared connection and its activities rely on: labels,
 * tooltips and dialog titles for editors; XML Schema type names and schema target namespaces;
 * OData query fragments, header values and annotation names; metadata property keys; cache folder
 * and file names; and dotted configuration property keys with their defaults. The class has no
 * methods and no state, so every value is set when the class loads and is read by name. Several
 * values are meant to be joined, such as URL fragments into request paths and the cache prefix
 * into file names. Most are compared as exact, case-sensitive text, and some fields hold identical
 * strings under different names.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.helper;

import javax.xml.namespace.QName;

/**
 * Declares only static final fields and no constructor, so Java supplies a public no-argument one;
 * creating an instance gives access to nothing beyond the statics.
 */
public class DynamicsCRMRestConstant {
	/**
	 * Same letters and case as the local part of DYNAMICSCRM_REST_QNAME, so the plain name and the
	 * qualified name refer to the same resource text.
	 */
	public static final String SHARED_RESOURCE_NAME                       = "DynamicscrmRest";
	public static final String SHARED_CONNECTION_DISPLAY_NAME             = "Dynamics CRM Rest Shared Connecton";
	/**
	 * The QName arguments are namespace URI, local part and prefix, in that order; QName equality
	 * compares only the namespace URI and local part, so a QName with another prefix but the same
	 * two parts still equals this one.
	 */
	public static final QName DYNAMICSCRM_REST_QNAME                      = new QName("http://ns.tibco.com/bw/palette/dynamicscrmrestconnection","DynamicscrmRest","dynamiccrmrestconnection");
	/**
	 * Same text as DCRM_REST_CONNECTION_PROPERTY_NAME. It differs from FILE_NAME_DEFAULT only in
	 * the case of the first letter, so a case-sensitive comparison treats the two as different
	 * strings.
	 */
	public static final String FILE_NAME_EXTENSION                        = "dynamicsCRMRestConnection";
	public static final String FILE_NAME_DEFAULT                          = "DynamicsCRMRestConnection";
	public static final String FIRST_PAGE_TITLE                           = "Dynamics CRM REST Connection";
	public static final String FIRST_PAGE_DESCRIPTION                     = "Creates a new Dynamics CRM Rest Shared Connection";
	/**
	 * A relative resource path, so it resolves against whatever bundle or class path loads it
	 * rather than the file system root.
	 */
	public static final String IMAGE_PATH                                 = "icons/obj48/dynamicsCRMRestSharedConnection_48x48.png";
	public static final String DYNAMICSCRM_REST_LABEL                     = "Dynamics CRM Rest Shared Connection";
	public static final String DYNAMICSCRM_REST_PAGE_HEADER               = "Dynamics CRM Rest Shared Connection Editor";
	public static final String DYNAMICSCRM_REST_MAIN                      = "dynamicscrmrest.main";
	public static final String DYNAMICSCRM_REST_SERVICE_CONFIGURATION_LABEL                    = "Service Configuration";
	public static final String DYNAMICSCRM_REST_DISCOVERY_SERVICE_CONFIGURATION_LABEL          = "Discovery Service Configuration";
	public static final String DYNAMICSCRM_REST_PROXY_CONFIGURATION_LABEL                      = "Proxy Configuration";
	public static final String DYNAMICSCRM_REST_ORGANIZATION_KERBEROS_CONFIGURATION_LABEL      = "Kerberos Configuration";
	/**
	 * Lowercase "start" and "stop" are compared as exact text, so "Start" would match neither.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_STRAT                         = "start";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_STOP                          = "stop";
	/**
	 * Begins with '?', so it forms a valid query only when appended to a URL that has no query
	 * yet, e.g. a service URL plus this suffix ends in "?wsdl".
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_FLATWSDLSUFFIX                = "?wsdl";
	/**
	 * The deployment type options are display strings; "On-Premises" contains a hyphen and capital
	 * P that any comparison must reproduce exactly.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERTYPE_OPTION_ONLINE      = "Online";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERTYPE_OPTION_ONPREMISE   = "On-Premises";
	/**
	 * The server versions are strings, not numbers, so they are matched as text; "2013" and "2011"
	 * also order the same way lexicographically and numerically because both have four digits.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERVERSION_OPTION_2013     = "2013";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERVERSION_OPTION_2011      = "2011";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERTYPE_LABEL                = "Deployment Type";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_AUTHTYPE_LABEL                  = "Authentication Type";
	/**
	 * OAuth is the only authentication option that has grant types below; the grant type values
	 * are full display phrases and must be matched including the space and capitals.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_AUTHTYPE_OPTION_OAUTH           = "OAuth";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_GRANTTYPE_LABEL                  = "Grant Type";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_GRANTTYPE_OPTION_PASSWORD       = "Password Credentials";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_GRANTTYPE_OPTION_CLIENT        = "Client Credentials";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_CLIENTCREDENTIAL_CLIENTKEY      = "Client SecretKey";

	/**
	 * Basic, NTLM and Kerberos join OAuth as authentication type values; each is matched
	 * case-sensitively, so "ntlm" would not match.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_AUTHTYPE_OPTION_BASIC  = "Basic";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_AUTHTYPE_OPTION_NTLM         = "NTLM";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_AUTHTYPE_OPTION_KERBEROS     = "Kerberos";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVICEROOTURL_LABEL                     = "Service Root URL";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVICESURL_LABEl_ORGANIZATIONDATASERVICE  = "Organization DataService";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVERVERSION_LABEL                      = "Server Version";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_SERVICESURL_LABEl_DISCORVERYSERVICE      = "Discovery Service URL";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_USERNAME_LABEL                           = "User Name";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_LOGIN_MODULE_FILE_LABEL                 = "Login Module File";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_LOGIN_MODULE_CONF               = "Login Module configuration";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_KERBEROS_FILE_LABEL                     = "Kerberos File";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_USEPROXY_LABEL                          = "Use Proxy";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PROXYSERVER_LABEL                       = "Proxy Server";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PROXYUSERNAME_LABEL                     = "Proxy Username";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PROXYPASSWORD_LABEL                     = "Proxy Password";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PROXYDOMAIN_LABEL                       = "Proxy Domain";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PASSWORD_LABEL                          = "Password";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_ORGANIZATIONLISTDIALOGLIST_TITLES       = "Organization List";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_ORGANIZATIONDUNIQUENAME_LABEL           = "Organization Unique Name";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_TIMEOUT_LABEL                           = "Timeout (sec)";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_PROXYPORT_LABEL                         = "Proxy Port";
	
	
	/**
	 * Stored as a string, not an int, so readers must parse it; read in the seconds that the
	 * timeout label shows, 1800 is 30 minutes.
	 */
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_TIMEOUT_DEFAULT                        = "1800";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_CONNECTBUTTON_lABEL                     = "Test Connection";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_DISCOVERBUTTON_lABEL                    = "Discover Service";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_OAUTH_TENANTID                          = "Tenant ID";
	public static final String DYNAMICSCRM_REST_SHAREDCONNECTION_OAUTH_CLIENTID                          = "Client ID";


	/**
	 * Paging and query keys are all lowercase, so any map or JSON lookup using them is
	 * case-sensitive and "PageSize" would not find "pagesize".
	 */
	public static final String PAGING_INFO = "paginginfo";
	public static final String PAGE_SIZE = "pagesize";
	public static final String PAGE_NUMBER = "pagenumber";
	public static final String PAGE_COOKIE = "pagingcookie";
	public static final String TOTAL_COUNT = "totalcount";
	public static final String VALUE = "value";
	public static final String SEARCH_OPERATOR = "searchoperator";
	public static final String COLUMNSET = "columnset";
	public static final String PART_LOGICNAME = "partylogicname";
	public static final String EMAIL_ADDRESS_USED = "emailaddress";
	public static final String ENTITY_LOGICNAME = "entitylogicname";
	public static final String ENTITY_ID = "entityid";
	public static final String ENTITY_URL = "entityurl";
	
	/**
	 * Mixed case "OperationName", unlike the lowercase paging keys above.
	 */
	public static final String OPERATIONNAME = "OperationName";
	
	/**
	 * Local names of XML Schema built-in datatypes with no prefix, so a caller must pair them with
	 * the XML Schema namespace to form a type reference. Case matters: "dateTime" and
	 * "base64Binary" must keep their capitals.
	 */
	public final static String XSD_STRING = "string";
	public final static String XSD_LONG = "long";
	public final static String XSD_BOOLEAN = "boolean";
	public final static String XSD_DATETIME = "dateTime";
	public final static String XSD_DATE = "date";
	public final static String XSD_DECIMAL = "decimal";
	public final static String XSD_DOUBLE = "double";
	public final static String XSD_BINARY = "base64Binary";
	/**
	 * In XML Schema "integer" is unbounded, while XSD_INT's "int" is limited to 32 bits; the two
	 * are different types.
	 */
	public final static String XSD_INTEGER = "integer";
	/**
	 * These four are not XML Schema built-in type names despite the XSD_ prefix on three of them.
	 */
	public final static String XSD_LIST = "List";
	public final static String XSD_ENTITYEVENT_LIST = "Entities";
	public final static String PARAMS_LIST = "Parameters";
	
	public final static String XSD_BATCH_REQUEST= "Batch";

	public static final String XSD_ENTITY            = "entity";
    /**
     * Four distinct lowercase tags that differ in text, so a string comparison tells the purposes
     * apart; adding a purpose needs a value unlike the others.
     */
    public static final String DISCOVER_PURPOSE = "discoverpurpose";
    public static final String FETCHENTITY_PURPOSE = "fetchentitypurpose";
    public static final String BUILDSCHEMA_PURPOSE = "buildschemapurpose";
    public static final String TESTCONNECTION_PURPOSE = "testconnectionpurpose";

    
  //ActivityFaultDataSchema
	public static final String XSD_ACTIVITY_FAULT_DATA = "ActivityFaultData";

	public static final String XSD_DYNAMCIS_CRM_ACTIVITY_FAULT_EXCEPTION = "DynamicsCRMRESTActivityFaultException";
	public static final String XSD_DYNAMCIS_CRM_EVENTSOURCE_ACTIVITY_FAULT_EXCEPTION = "DynamicsCRMRESTEventSourceFaultException";
	
	/**
	 * "message" and "messageCode" are lowercase-first, unlike the capitalised fault names above.
	 */
	public static final String XSD_MSG = "message";
    public static final String XSD_MSGCODE = "messageCode";
    //Target namespace for the schema
    public static final String CREATE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/create";
    /**
     * With CREATE_TARGET_NS these namespace URIs share one base and differ only in the final path
     * segment (create, delete, fault, update, associate, retrieve, query, batch, webapifunction,
     * eventsource); ACTION_TARGET_NS further down follows the same pattern. Each must stay unique
     * so schemas for different activities do not collide.
     */
    public static final String DELETE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/delete";
    public static final String FAULT_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/fault";
    public static final String UPDATE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/update";
    public static final String ASSOCIATE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/associate";
    public static final String RETRIEVE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/retrieve";
    public static final String QUERY_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/query";
    public static final String BATCH_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/batch";
    public static final String FUNCTION_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/webapifunction";
    public static final String EVENTSOURCE_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/eventsource";
    
	/**
	 * Lowercase "input", "output" and "fault" are exact tokens; a capitalised form would not match
	 * them.
	 */
	public static final String INPUT  		   = "input";
	public static final String OUTPUT          = "output";
	public static final String FAULT           = "fault"; 
	
	public static final String CANCEL_BUTTONO_LABEL     = "Cancel";
	
	
	/**
	 * The folder name has no path separators, so it is a single directory name joined to some base
	 * location.
	 */
	public final static String DYNAMICSCRM_REST_SHAREDCONNECTION_CONFIGFOLDER                       = "Dynamics-CRM-Rest-Entity-Cache";
    /**
     * The prefix is the common start of the cache file names below, e.g. this prefix plus
     * "Entities.xml" gives exactly DYNAMICSCRM_REST_SHAREDCONNECTION_CRMENTITESFILENAME, and plus
     * "CSDLMetadata.xml" gives DYNAMICSCRM_REST_METADATAFILENAME.
     */
    public final static String DYNAMICSCRM_REST_SHAREDCONNECTION_CRMENTITY_CACHE_PREFIX       = "Dynamics-CRM-Rest-";
	public final static String DYNAMICSCRM_REST_SHAREDCONNECTION_CRMENTITESFILENAME                 = "Dynamics-CRM-Rest-Entities.xml";
	/**
	 * Starts with "/" and carries its own '?', so it is appended to a service root with no
	 * trailing slash and no existing query; "$metadata" is the OData path for the service metadata
	 * document.
	 */
	public final static String GET_COMPLETE_METADATA           = "/$metadata?annotations=true";	
	/**
	 * The name says the cached metadata is the CSDL document that $metadata returns.
	 */
	public final static String DYNAMICSCRM_REST_METADATAFILENAME             = "Dynamics-CRM-Rest-CSDLMetadata.xml";
	public final static String DYNAMICSCRM_REST_FUNCTIONSSFILENAME                = "Dynamics-CRM-Rest-Functions.xml";
	public final static String DYNAMICSCRM_REST_COMPLEXTYPES_FILENAME                = "Dynamics-CRM-Rest-ComplexTypes.xml";	
	public final static String DYNAMICSCRM_REST_PRODUCTNAME                = "dynamicscrm";
	/**
	 * Kept as text, so "6.10" stays distinct from "6.1"; parsing it as a decimal would drop the
	 * trailing zero.
	 */
	public final static String DYNAMICSCRM_REST_VERSION                = "6.10";

	public final static String BW_STUDIO											= "studio";
	public final static String PALETTES                                             = "palettes";

    /**
     * Same text "Mode" as QUERYENTITY_MODE_LABEL.
     */
    public static final String RETRIEVEMULTIIPLEENTITY_RETRIEVETYPE = "Mode";
	public static final String PAGING = "Paging";
	public static final String DCRM_REST_CONNECTION_PROPERTY_NAME="dynamicsCRMRestConnection";
	
	
	/**
	 * Same text as FIRST_PAGE_TITLE, so either field yields the identical label.
	 */
	public static final String DYNAMICSCRMRESTCONNECTION = "Dynamics CRM REST Connection";
	public final static String DYNAMICSCRMRESTENTITYOPTION             ="Dynamics CRM Entity";
	
	/**
	 * Labels for an event source: the event kind (create, update or delete entity) plus the HTTP
	 * connection, relative path and basic credentials it is configured with.
	 */
	public final static String ENTITYEVENT_EVENTON             ="Event On";
	public final static String ENTITYEVENT_EVENTONCREATE             ="Create Entity";
	public final static String ENTITYEVENT_EVENTONUPDATE             ="Update Entity";
	public final static String ENTITYEVENT_EVENTONDELTE             ="Delete Entity";
	public final static String ENTITYEVENT_HTTP_CONNECTION             ="Http Connection";
	public final static String ENTITYEVENT_HTTP_RELATIVE_PATH             ="Relative Path";
	public final static String ENTITYEVENT_HTTP_BASIC_USERNAME             ="Username";
	public final static String ENTITYEVENT_HTTP_BASIC_PASSWORD             ="Password";
	
	
	/**
	 * Display label for the parse result option; it contains a space and is not a key.
	 */
	public static final String DYNAMICSCRM_PARSERESULT = "Parse Result";
	
	

	public static final String DYNAMICSCRM_REST_DISASSOCIATE                    = "Disassociate Entities";
	public final static String QUERY_FUNCTION_MANDATORY_FIELD          = "Entity for Query Function";
	public final static String NON_QUERY_FUNCTION_MANDATORY_FIELD          = "Dynamic CRM Function";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUCNTION_BUTTON_lABEL                     = "Fetch Function";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUCNTION_ENTITY_BUTTON_lABEL              = "Entity for Query Function";	
	/**
	 * The leading space is part of the value, so an exact match or a trimmed comparison gives
	 * different results.
	 */
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUCNTION_ENTITY_SCHEMA_BUTTON_lABEL       = " Select Entity Attributes";
	/**
	 * Ends with a space, as DYNAMICSCRM_REST_ACTION_OPTION does; code that trims before comparing
	 * will not match it.
	 */
	public final static String DYNAMICSCRMRESTFUNCTIONOPTION                                                     ="Dynamics CRM Function ";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUNCTIONBUTTON_TOOLTIP                     = "Clicking the button to fetch the function";
	/**
	 * The query entity tooltips, label and QUERY_FUNCTION_MANDATORY_FIELD all hold the same text
	 * "Entity for Query Function".
	 */
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_QUERYENTITY_TOOLTIP                     = "Entity for Query Function";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_QUERYENTITYSCHEMA_TOOLTIP              = "Entity for Query Function";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_QUERY_ENTITY_BUTTON_lABEL                     = "Entity for Query Function";
	/**
	 * A term name from the OData core vocabulary that marks a function parameter as optional; it
	 * is matched as an exact qualified name.
	 */
	public final static String DYNAMICSCRM_REST_FUNCTION_OPTIONAL_PARAMETER                                      ="Org.OData.Core.V1.OptionalParameter";
	/**
	 * Ends with a dot so a short name appended forms a qualified name, e.g. this prefix plus
	 * ACCOUNT gives "Microsoft.Dynamics.CRM.account".
	 */
	public final static String DYNAMICSCRM_REST_FUNCTION_MICROSOFT_CRM_CONSTANT_PARAMETER                        ="Microsoft.Dynamics.CRM.";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUNCTION_ENTITY_BUTTON_TOOLTIP             = "Clicking the button to fetch the function entity";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_FUNCTION_ENTITY_SCHEMA_BUTTON_TOOLTIP      = "Clicking the button to fetch the function entity schema";
	
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_BUILDINPUTBUTTON_lABEL                          = "Build Input";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_BUILDINPUTBUTTON_TOOLTIP                          = "Clicking the button to build Input and Output schema";                 
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCHBUTTON_lABEL                                = "Fetch Entity";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCHBUTTON_TOOLTIP                              = "Clicking the button to fetch an entity";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_BUILDSCHEMABUTTON_lABEL                          = "Build Schema";
	/**
	 * The same tooltip text as the Build Input button above, although the labels differ.
	 */
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_BUILDSCHEMABUTTON_TOOLTIP                        = "Clicking the button to build Input and Output schema";
	
	
	/**
	 * Dialog titles and labels for choosing optional input and output attributes and building
	 * schemas.
	 */
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_SCHEMA_CUSTOMIZATION             ="Attributes Selection Dialog";
	public final static String DYNAMICSCRM_REST_REFRESHSCHEMA_CUSTOMIZATION             ="Build Schema Dialog";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_INPUT_ATTRIBUTES      ="Optional Input Attributes";
    public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_OUTPUT_ATTRIBUTES     ="Optional Output Attributes";
    public final static String DYNAMICSCRM_REST_ENTITYSCHEMAREFRESH_ENTITYSETNAME        ="Entity Names";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMALABLESCHEMA                  ="Choose a Schema Name";
    public final static String DYNAMICSCRM_REST_QUERYENTITY_OUTPUT_ATTRIBUTES           ="Choose Output Attributes";
    public final static String DYNAMICSCRM_REST_QUERYENTITYSCHEMALABLE_ASSOC             ="Configure Associated Entities";
    public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_SELETE_ALL            ="Select All";
    public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_DESELETE_ALL          ="Deselect All";
    
    /**
     * Batch editor button labels; the save and cancel edit labels apply while an operation row is
     * being edited.
     */
    public final static String DYNAMICSCRM_REST_BATCH_ADD_BUTTON="Add";
    public final static String DYNAMICSCRM_REST_BATCH_EDIT_BUTTON="Edit";
    public final static String DYNAMICSCRM_REST_BATCH_DELETE_BUTTON="Delete";

    public final static String DYNAMICSCRM_REST_BATCH_SAVE_EDIT_BUTTON="Save Edit";
    public final static String DYNAMICSCRM_REST_BATCH_CANCEL_EDIT_BUTTON="Cancel Edit";

    /**
     * "OperationNo" has no space, unlike the other batch column labels, so it reads as a key
     * rather than display text.
     */
    public final static String DYNAMICSCRM_REST_BATCH_OPERATION_NO="OperationNo";    
    public final static String DYNAMICSCRM_REST_BATCH_ENTITY_NAME="Entity Name";    
    public final static String DYNAMICSCRM_REST_BATCH_HTTP_METHOD="HTTP Method";
    public final static String DYNAMICSCRM_REST_BATCH_INPUT_ATTRIBUTES="Input Attributes";
    public final static String DYNAMICSCRM_REST_BATCH_UPSERT_RESTRICTIONS="Upsert Restrictions";
    public final static String DYNAMICSCRM_REST_BATCH_OUTPUT_ATTRIBUTES="Output Attributes";


	/**
	 * Refresh, search and selection labels for the entity and function list dialogs.
	 */
	public final static String DYNAMICSCRM_REST_ENTITYLISTDIALOG_REFRESH_LIST_lABEL             ="Refresh List";
	public final static String DYNAMICSCRM_REST_ENTITYLISTDIALOG_REFRESH_LIST_TOOLTIP          = "Clicking the button to refresh the entity list"; 
	public final static String DYNAMICSCRM_REST_ENTITYLISTDIALOG_SEARCHING                     = "Searching";
	public final static String DYNAMICSCRM_REST_ENTITYLISTDIALOG_DIALOG_SETTINGS               = "DynamicsCRMRestEntityFilter";
	public final static String DYNAMICSCRM_REST_FETCHENTITY_FENCH_ENTITY                        = "Entity Selection Dialog";
	public final static String DYNAMICSCRM_REST_FETCHENTITY_FENCH_FUNCTION                        = "Function Selection Dialog";
	
	/**
	 * "Metadata" and "EntityMetadata" are capitalised names matched as exact text.
	 */
	public final static String DYNAMICSCRM_REST_ENTITYLISTMETADATAUTIL_METADATA                 = "Metadata";
	public final static String DYNAMICSCRM_REST_ENTITYLISTMETADATAUTIL_ENTITY_METADATA                 = "EntityMetadata";
	
	public final static String DYNAMICSCRM_REST_FUNCTIONBOUND_DISPLAYNAME                 ="Bounded Function";
	public final static String DYNAMICSCRM_REST_FUNCTIONUNBOUND_DISPLAYNAME                 ="UnBounded Function";


	/**
	 * Metadata property names matched exactly, in the capitalised form the service uses, such as
	 * LogicalName and PrimaryIdAttribute.
	 */
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_LOGICALNAME                 ="LogicalName";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_DISPLAYNAME                 ="DisplayName";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_PRIMARYID                   ="PrimaryIdAttribute";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_SCHEMANAME                    ="SchemaName";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_METADATAID                    ="MetadataId";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_ISACTIVITY                    ="IsActivity";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_RETRIEVEASIFPUBLISHED      ="RetrieveAsIfPublished";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_ENTITYFILTERS                ="EntityFilters";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_RETRIEVEALLENTITIES          ="RetrieveAllEntities";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAUTIL_RETRIEVEENTITIES                 ="RetrieveEntity";
	
	/**
	 * UserLocalizedLabel and Label name the nested label structure inside display names; both are
	 * case-sensitive.
	 */
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_USERLOCALIZEDLABEL                 ="UserLocalizedLabel";
	public final static String DYNAMICSCRM_REST_ENTITYSCHEMAFILTER_LABEL                 ="Label";
	
	public final static String QUERYENTITY_MODE_LABEL                 ="Mode";
	/**
	 * "FetchXML" here has the same text as QUERYENTITY_FETCH_XML_INPUT, so a mode value and the
	 * input name compare equal.
	 */
	public final static String QUERYENTITY_MODE_ODATA                 ="OData";
	public final static String QUERYENTITY_MODE_FETCHXML                 ="FetchXML";
	
	public final static String BATCHREQUEST_INPUT                 ="BatchRequest";
	/**
	 * Batch delete input is named "EntityId", the same letters as ENTITY_ID but with different
	 * case, so a case-sensitive lookup treats them apart.
	 */
	public final static String BATCHDELETE_INPUT                 ="EntityId";
	public final static String BATCHREQUESTLISTOFBATCHES                 ="Batch Operations List";
	
	/**
	 * Labels for the OData select, filter and order by options shown in the query editor.
	 */
	public final static String QUERYENTITY_SELECT_LABEL                 ="Select";
	public final static String QUERYENTITY_FILTER_LABEL                 ="Filter";
	public final static String QUERYENTITY_ORDERBY_LABEL                 ="Order By";
	
	

    /**
     * Labels for configuring an expanded associated entity, including whether to expand by
     * reference.
     */
    public final static String QUERYENTITY_ASSOCIATED_ENTITY_TOEXPAND_LABEL                 ="Entity to Expand";
    public final static String QUERYENTITY_ASSOCIATED_SCHEMANAME_LABEL                 ="Schema Name";
    public final static String QUERYENTITY_ASSOCIATED_USEREF_LABEL                 ="Use Ref to expand?";

	
	public final static String QUERYENTITY_RESTRICTIONOPTION_LABEL                 ="Restriction Option";
	public final static String QUERYENTITY_TOP_LABEL                 ="Top";
	/**
	 * The display label has a space ("Page Size") while QUERYENTITY_RESTRICTION_PAGESIZE_LABEL
	 * does not ("PageSize"); only the latter matches the value stored in
	 * QUERYENTITY_RESTRICTIONOPTION_VALUES.
	 */
	public final static String QUERYENTITY_PAGESIZE_LABEL                 ="Page Size";
	public final static String QUERYENTITY_RESTRICTIONTEXT_LABEL                 ="Top Restriction";
	public final static String QUERYENTITY_RESTRICTION_PAGESIZE_LABEL                 ="PageSize";
	
	
	public final static String QUERYENTITY_VALIDATEOPTIONS_BUTTON_LABEL                 ="Validate OData Options";
	
	
	public final static String QUERYENTITY_SELECT_ATTRIBUTES_lABEL                 ="Select Attributes";
	public final static String QUERYENTITY_SELECT_ATTRIBUTES_lABEL_TOOLTIP                 ="Select Query option attributes";
	
	public final static String QUERYENTITY_ENTITYTOASSOCIATE_LABEL                 ="Select Entity";
	public final static String QUERYENTITY_ENTITYTOASSOCIATE_LABEL_TOOLTIP                 ="Select Entity to expand";
	
	public final static String QUERYENTITY_ENTITYEXPAND_CLEAR_LABEL                 ="Clear Entity";
	public final static String QUERYENTITY_ENTITYEXPAND_CLEAR_LABEL_TOOLTIP                 ="Clear Entity to expand";
	

	/**
	 * Input field names for filter and order by text; they carry no "$" or "=", unlike the
	 * ODATA_*_KEYWORD fields.
	 */
	public final static String QUERYENTITY_INPUT_FILTERBY                 ="FilterQuery";
	public final static String QUERYENTITY_INPUT_ORDERBY                 ="OrderbyQuery";
	public final static String QUERY_COLLECTION_ATTRLINK_INPUTSCHEMA                 ="navigationLink";
	/**
	 * Written "odataid" without the "@" and dot found in ODATA_ID.
	 */
	public final static String QUERY_SINGLE_ODATA_REFLINK                 ="odataid";
	
	
	/**
	 * Names for the next page number and the container of paging cookie details in FetchXML query
	 * output.
	 */
	public final static String QUERYENTITY_FETCHXML_NEXPAGENUMBER = "nextPageNumber";
	public final static String QUERYENTITY_FETCHXML_PAGINGCOOKIECONTAINER = "pagingCookieDetails";	
	
	public final static String QUERYENTITY_EXPAND_ATTRIBUTES_LBL = "Expand Query";
	public final static String QUERYENTITY_EXPAND_ATTRIBUTES = "Expand Attributes";
	public final static String QUERYENTITY_EXPAND_ATTRIBUTES_TOOLIP = "Expand Attributes";

	public final static String QUERYENTITY_ODATANEXTLINK_OUTPUTSCHEMA                 ="nextPageLink";
	
	
	
	

	/**
	 * Index 0 is "None", 1 is "Top" and 2 is "PageSize"; "Top" equals QUERYENTITY_TOP_LABEL and
	 * "PageSize" equals QUERYENTITY_RESTRICTION_PAGESIZE_LABEL. The array reference is final but
	 * its elements can still be reassigned.
	 */
	public final static String[] QUERYENTITY_RESTRICTIONOPTION_VALUES = {"None", "Top", "PageSize" };
	
	
	
	
	/**
	 * Short attribute keys kept per entity attribute; "Required", "Changeable" and the ValidFor…
	 * names differ from the service metadata names further down.
	 */
	public static final String DYNAMICSCRM_REST_ENTITY_ATTRIBUTEOF   = "AttributeOf";
	public final static String DYNAMICSCRM_REST_ENTITY_CRMTYPE                 = "CRMType";
	public final static String DYNAMICSCRM_REST_ENTITY_DISPLAYNAME                 = "DisplayName";
	public final static String DYNAMICSCRM_REST_ENTITY_ENTITYLOGICALNAME                 = "EntityLogicalName";
	public final static String DYNAMICSCRM_REST_ENTITY_LOGICALNAME                 = "LogicalName";
	public final static String DYNAMICSCRM_REST_ENTITY_REQUIRED                 = "Required";
	public final static String DYNAMICSCRM_REST_ENTITY_SCHEMANAME                 = "SchemaName";
	public final static String DYNAMICSCRM_REST_ENTITY_XSDTYPR                 = "XSDType";
	public final static String DYNAMICSCRM_REST_ENTITY_ASINPUT                 = "AsInput";
	public final static String DYNAMICSCRM_REST_ENTITY_ASOUTPUT                 = "AsOutput";
	public final static String DYNAMICSCRM_REST_ENTITY_CHANGEABLE                 = "Changeable";
	public final static String DYNAMICSCRM_REST_ENTITY_ISPRIMARYID                 = "IsPrimaryId";
	public final static String DYNAMICSCRM_REST_ENTITY_VALIDFORCREATE                 = "ValidForCreate";
	public final static String DYNAMICSCRM_REST_ENTITY_VALIDFORREAD                 = "ValidForRead";
	public final static String DYNAMICSCRM_REST_ENTITY_VALIDFORUPDATE                 = "ValidForUpdate";
	
	/**
	 * Service metadata property names with the "Is" prefix, CanBeChanged and RequiredLevel;
	 * RequiredLevel is a nested value read through the "Value" key below.
	 */
	public final static String DYNAMICSCRM_REST_ENTITY_ATTRIBUTE_TYPE                 = "AttributeType";	
	public final static String DYNAMICSCRM_REST_ENTITY_CAN_BE_CHANGED                 = "CanBeChanged";	
	public final static String DYNAMICSCRM_REST_ENTITY_REQUIRED_LEVEL                 = "RequiredLevel";	
	public final static String DYNAMICSCRM_REST_ENTITY_IS_VALIDFORCREATE                 = "IsValidForCreate"; 
	public final static String DYNAMICSCRM_REST_ENTITY_IS_VALIDFORREAD                 = "IsValidForRead";
	public final static String DYNAMICSCRM_REST_ENTITY_IS_VALIDFORUPDATE                 = "IsValidForUpdate";
	public final static String DYNAMICSCRM_REST_ENTITY_REQUIRED_LEVEL_VALUE                 = "Value";	
	public final static String DYNAMICSCRM_REST_ENTITY_ODATA_TYPE                 = "@odata.type";
	/**
	 * Each pair holds a metadata type name, such as "ImageAttributeMetadata", and the short type
	 * label that goes with it, such as "Image".
	 */
	public final static String DYNAMICSCRM_REST_ENTITY_IMAGE_ATTRIBUTE                = "ImageAttributeMetadata";
	public final static String DYNAMICSCRM_REST_ENTITY_IMAGE_TYPE                = "Image";		
	public final static String DYNAMICSCRM_REST_ENTITY_MULTISELECTPICKLIST_ATTRIBUTE                = "MultiSelectPicklistAttributeMetadata";
	public final static String DYNAMICSCRM_REST_ENTITY_MULTISELECTPICKLIST_TYPE                = "MultiSelectPicklist";	
	/**
	 * Same text "SystemRequired" as DYNAMICSCRM_CUSTOMIZEATTRIBUTESUTIL_SYSTEMREQUIRED; with
	 * "ApplicationRequired" these are requirement level values.
	 */
	public final static String DYNAMICSCRM_REST_CUSTOMIZEATTRIBUTESUTIL_SYSTEMREQUIRED	 = "SystemRequired";		
	public final static String DYNAMICSCRM_REST_CUSTOMIZEATTRIBUTESUTIL_APPLICATIONREQUIRED	 = "ApplicationRequired";
	public final static String DYNAMICSCRM_REST_ENTITY_FILE_ATTRIBUTE	 = "FileAttributeMetadata";
	public final static String DYNAMICSCRM_REST_ENTITY_FILE_TYPE	 = "File";
	
	
	/**
	 * An int rather than a string, unlike almost every other field here.
	 */
	public final static int AXIS_MAX_CONNECTION              = 99999;	
	/**
	 * The pieces join into request paths: GET_ENTITIES + LOGICAL_NAME_URL1 + "account" +
	 * LOGICAL_NAME_URL_ATTRIBUTES gives "/EntityDefinitions(LogicalName='account')/Attributes".
	 * LOGICAL_NAME_URL1 opens a quote that LOGICAL_NAME_URL_ATTRIBUTES or LOGICAL_NAME_URL2 must
	 * close.
	 */
	public final static String GET_ENTITIES = "/EntityDefinitions";                
	public final static String LOGICAL_NAME_URL1 = "(LogicalName='";
	public final static String LOGICAL_NAME_URL_ATTRIBUTES = "')/Attributes";
	public final static String LOGICAL_NAME_URL2 = "')";
	
	/**
	 * Path for listing instances, followed by the instance property names read from each entry.
	 */
	public final static String GET_INSTANCES = "/Instances";
	public final static String DYNAMICSCRM_REST_INSTANCE_UNIQUENAME                 = "UniqueName";	
	public final static String DYNAMICSCRM_REST_INSTANCE_URLNAME                 = "UrlName";	
	public final static String DYNAMICSCRM_REST_INSTANCE_FRIENDLYNAME                 = "FriendlyName";	
	public final static String DYNAMICSCRM_REST_INSTANCE_STATE                 = "State";
	public final static String DYNAMICSCRM_REST_INSTANCE_VERSION                 = "Version";
	public final static String DYNAMICSCRM_REST_INSTANCE_URL                 = "Url";
	public final static String DYNAMICSCRM_REST_INSTANCE_APIURL                 = "ApiUrl";
	/**
	 * A user-facing message, not a key.
	 */
	public final static String DYNAMICSCRM_REST_WRONG_VERSION                 = "Current plug-in only support Web API versions 8.2 and above";
	
	/**
	 * Holds the same text as DYNAMICSCRM_REST_CUSTOMIZEATTRIBUTESUTIL_SYSTEMREQUIRED.
	 */
	public final static String DYNAMICSCRM_CUSTOMIZEATTRIBUTESUTIL_SYSTEMREQUIRED	 = "SystemRequired";	
	
	
	/**
	 * Labels for choosing which attribute a delete uses.
	 */
	public static final String DELETEENTITY_PROPERTY_NAME                      = "Attribute Name";
	public static final String DELETEENTITY_ATTR_DEL_LABEL                      = "Choose attribute to delete";
	public static final String DELETEENTITY_ATTR_DEL_TOOLTIP                      = "Clicking the button to choose attribute to delete";
	public static final String DELETEENTITY_ATTRIBUTELISTDIALOG_DIALOG_SETTINGS               = "DeleteEntityFilter";
	public static final String DELETEENTITY_CHOOSE_ATTRIBUTE                        = "Attribute Selection Dialog";
	public static final String DELETEENTITY_USE_ATTRIBUTE                          = "Use Attribute";
	
	/**
	 * "Targets" and "Target" differ only by the trailing "s", so a prefix match on "Target" would
	 * match both.
	 */
	public static final String DYNAMICSCRM_REST_ENTITY_TARGETS = "Targets";
	public static final String DYNAMICSCRM_REST_ENTITY_MULTIPLE_TARGETS = "MultipleTargets";
	public static final String DYNAMICSCRM_REST_ENTITY_TARGET = "Target";
	public static final String DYNAMICSCRM_REST_ENTITY_FORMAT = "Format";
	public static final String DYNAMICSCRM_REST_PARTICIPATION_TYPE_MASK 	    = "participationtypemask";
	/**
	 * Begins with an underscore, so joined to a logical name it yields e.g.
	 * "email_activity_parties".
	 */
	public static final String DYNAMICSCRM_REST_ACTIVITY_PARTIES 	    = "_activity_parties";
	/**
	 * "partyid_" ends with an underscore while DYNAMICSCRM_REST_PARTY_ID_NEW does not; an exact
	 * comparison with one never matches the other.
	 */
	public static final String DYNAMICSCRM_REST_PARTY_ID 	    = "partyid_";
	public static final String DYNAMICSCRM_REST_PARTY_ID_NEW 	    = "partyid";
	
	
	public static final String QUERYFUNCTION_USE_ATTRIBUTE          = "Query Function";
	public static final String SELECT_FUNCTIONBOUNDED_ENTITY                        = "Entity for Bound Function";
	
	
	/**
	 * Upsert restriction choices; "None" is the same text as the first
	 * QUERYENTITY_RESTRICTIONOPTION_VALUES element.
	 */
	public static final String UPDATEENTITY_UPSERT_RESTRICTION         = "Upsert Restriction";
	public static final String UPSERT_PREVENT_UPDATE         = "Prevent Update";
	public static final String UPSERT_PREVENT_CREATE         = "Prevent Create";
	public static final String UPSERT_NONE         = "None";
	public static final String VIRTUAL_ATTRIBUTE         = "Virtual";
	
	
	//AssociateEntities
	public static final String ASSOCIATEENTITIES_ENTITY_ASSOCIATE_LABEL                      = "Choose entity to associate";
	/**
	 * Tooltip for choosing the entity to associate.
	 */
	public static final String ASSOCIATEENTITIES_ENTITY_ASSOCIATE_TOOLTIP                      = "Clicking button to choose entity to associate";
	
	/**
	 * Relationship metadata keys and the three relationship kinds, one-to-many, many-to-one and
	 * many-to-many, matched as exact text.
	 */
	public static final String ASSOCIATEENTITIES_METADATAUTIL_RELATIONSHIP_METADATA                 = "RelationshipMetadata";
	public static final String ASSOCIATEENTITIES_BASE_ENTITY                 = "BaseEntity";
	public static final String ASSOCIATEENTITIES_ASSOCIATED_ENTITY                 = "AssociatedEntity";
	public static final String ASSOCIATEENTITIES_SCHEMA_NAME                 = "SchemaName";
	public static final String ASSOCIATEENTITIES_RELATIONSHIP_TYPE                 = "RelationshipType";
	public static final String ASSOCIATEENTITIES_ATTRIBUTE_NAME                 = "AttributeName";
	public static final String ASSOCIATEENTITIES_ATTRIBUTE_TYPE                 = "AttributeType";
	public static final String ASSOCIATEENTITIES_ASSOCIATED_ENTITY_NAME                 = "Associated Entity";
	public static final String ASSOCIATEENTITIES_SCHEMA_NAME_LABEL                 = "Schema Name";
	/**
	 * "Single" and "Collection" are the two attribute type values for an associated entity.
	 */
	public static final String ASSOCIATEENTITIES_ATTRIBUTE_TYPE_SINGLE                 = "Single";
	public static final String ASSOCIATEENTITIES_ATTRIBUTE_TYPE_COLLECTION                 = "Collection";
	/**
	 * Lowercase logical names of two entities, matched case-sensitively.
	 */
	public static final String ACCOUNT                 = "account";
	public static final String CONTACT                 = "contact";
	public static final String ASSOCIATEENTITIES_ONETOMANY_RELATIONSHIP                 = "OneToManyRelationship";
	public static final String ASSOCIATEENTITIES_MANYTOONE_RELATIONSHIP                 = "ManyToOneRelationship";	
	public static final String ASSOCIATEENTITIES_MANYTOMANY_RELATIONSHIP                 = "ManyToManyRelationship";
	
	/**
	 * Lowercase role tags telling the base side of an association from the associated side.
	 */
	public static final String ASSOCIATEENTITIES_BASE                 = "base";
	public static final String ASSOCIATEENTITIES_ASSOCIATED                 = "associated";
	public static final String DYNAMICSCRM_REST_ENTITY_IS_CUSTOM_ATTRIBUTE  = "IsCustomAttribute";
	/**
	 * Same text as LOOKUP_LOGICAL_NAME. OData JSON writes a property annotation as the property
	 * name followed by this text, e.g. a lookup name plus this annotation.
	 */
	public static final String ODATA_LOOKUP_LOGICALNAME_ANNOTATION = "@Microsoft.Dynamics.CRM.lookuplogicalname";
	/**
	 * Header name and value used together; in OData, odata.include-annotations="*" asks the server
	 * to include every annotation, and the inner double quotes are part of the value.
	 */
	public static final String ODATA_PREFER_HEADER = "Prefer";
	public static final String ODATA_ALLANNOTATIONS_VALUE = "odata.include-annotations=\"*\"";
	/**
	 * Annotation that carries a FetchXML paging cookie in a response.
	 */
	public static final String ODATA_FETCHXML_PAGINGCOOKIE = "@Microsoft.Dynamics.CRM.fetchxmlpagingcookie";
	public static final String DYNAMICSCRM_REST_ODATA_BIND = "@odata.bind";
	/**
	 * Annotation holding the URL of the next page of a collection.
	 */
	public static final String ODATA_COLLECTIONREF_NEXTLINK = "@odata.nextLink";
	public static final String ODATA_TYPE = "@odata.type";
	public static final String ODATA_ID = "@odata.id";
	
	/**
	 * Each keyword already ends in "=", so a value is appended directly, e.g. ODATA_TOP_KEYWORD +
	 * "10" gives "$top=10"; separators such as "?" or "&" are not included.
	 */
	public static final String ODATA_SELECT_KEYWORD = "$select=";
	public static final String ODATA_TOP_KEYWORD = "$top=";
	public static final String ODATA_FILTER_KEYWORD = "$filter=";
	public static final String ODATA_ORDERBY_KEYWORD = "$orderby=";
	public static final String ODATA_EXPAND_KEYWORD = "$expand=";
	/**
	 * An OData preference name used inside a Prefer header to ask for a page size, written as this
	 * name followed by "=" and a number.
	 */
	public static final String ODATA_MAXPAGE_SIZE = "odata.maxpagesize";
	public static final String LOGICAL_NAME_REGARDING_OBJECT_ID = "regardingobjectid";
	public static final String LOOKUP_LOGICAL_NAME = "@Microsoft.Dynamics.CRM.lookuplogicalname";
	/**
	 * Ends with "?", so query options follow directly; the path casts attribute metadata to the
	 * picklist type.
	 */
	public static final String PICKLIST_ATTRIBUTE_METADATA = "/Microsoft.Dynamics.CRM.PicklistAttributeMetadata?";
	/**
	 * Written in the form OData uses for an $expand value: two navigation properties, each limited
	 * to Options by a nested $select.
	 */
	public static final String SELECT_GLOBAL_OPTIONSET_QUERY = "OptionSet($select=Options),GlobalOptionSet($select=Options)";
	public static final String GLOBAL_OPTIONSET_DEFINITION = "/GlobalOptionSetDefinitions";
	/**
	 * Annotation giving a formatted value, written after the property name it describes.
	 */
	public static final String ODATA_LOOKUP_FORMATTEDVALUE_ANNOTATION = "@OData.Community.Display.V1.FormattedValue";
	
	
	/**
	 * Shares the namespace base of the other target namespaces, with "action" as the final
	 * segment.
	 */
	public static final String ACTION_TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/action";                                                   
	public final static String DYNAMICSCRM_REST_FETCH_ACTIONS = "Action Selection Dialog";
	public final static String DYNAMICSCRM_REST_ACTIONS_DIALOG_SETTINGS = "DynamicsCRMRestActionsFilter";                                
	public final static String DYNAMICSCRM_REST_ACTIONSLIST_DIALOG_REFRESH_LIST_TOOLTIP = "Clicking the button to refresh the actions list";
	public final static String DYNAMICSCRM_REST_ACTIONS_FILTER_PARAMETER_NAME ="Bound Entity";
	public final static String DYNAMICSCRM_REST_BOUND_ACTIONS ="Bound Action";
	public final static String DYNAMICSCRM_REST_UNBOUND_ACTIONS ="UnBound Action";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_ACTION_BUTTON_LABEL = "Fetch Action";                  
	public final static String DYNAMICSCRM_REST_ACTION_OPTION ="Dynamics CRM Action ";
	public final static String DYNAMICSCRM_REST_PALETE_DESIGNER_FETCH_ACTION_BUTTON_TOOLTIP = "Clicking the button to fetch the Action";
	
	/**
	 * "Actions" is a list element name, like XSD_ENTITYEVENT_LIST, not an XML Schema type.
	 */
	public final static String XSD_ACTIONSEVENT_LIST = "Actions";
	
	/**
	 * In XML Schema, "byte" (XSD_SIGNEDBYTE) is the signed 8-bit type and "unsignedByte" the
	 * unsigned one; "short", "float" and "duration" are also built-in names.
	 */
	public final static String XSD_TIME = "time";
	public final static String XSD_UNSIGNEDBYTE = "unsignedByte";
	public final static String XSD_DURATION = "duration";
	
	public final static String XSD_FLOAT = "float";
	public final static String XSD_INT = "int";
	public final static String XSD_SIGNEDBYTE = "byte";
	public final static String XSD_SHORT = "short";
	
	/**
	 * Column headings for action parameters; these are written in capitals and matched as that
	 * exact text.
	 */
	public final static String DYNAMICSCRM_REST_ACTIONS_BOUND_ENTITY   ="Entity for Bound Action";
	public final static String DYNAMICSCRM_REST_ACTIONS_UI_IO_TYPE   ="I/O Type";
	public final static String DYNAMICSCRM_REST_ACTIONS_UI_PARAMETER   ="PARAMETER NAME";
	public final static String DYNAMICSCRM_REST_ACTIONS_UI_ENTITIES   ="ENTITY TYPES";
	public final static String DYNAMICSCRM_REST_ACTIONS_UI_ISCOLLECTION   ="IS COLLECTION";
	
	
	
	//Config Properties for retry mechanism
	
	public static final String DYNAMICSCRM_REST_PALETTE_RETRY_INTERVAL = "com.tibco.bw.palette.dynamicscrmrest.retryinterval";
	/**
	 * Dotted property keys for the retry interval, retry count and access token cache interval,
	 * each paired by name with a default int below.
	 */
	public static final String DYNAMICSCRM_REST_PALETTE_NUMBER_OF_RETRIES = "com.tibco.bw.palette.dynamicscrmrest.numberofretries";
	public static final String DYNAMICSCRM_REST_PALETTE_ACCESS_TOKEN_CACHE_INTERVAL = "com.tibco.bw.palette.dynamicscrmrest.accesstokencacheinterval";
	
	public static final int DYNAMICSCRM_REST_PALETTE_ACCESS_TOKEN_CACHE_DEFAULT_INTERVAL =3570;
	/**
	 * 1000 * 30 evaluates to 30000 at compile time; with 60 retries the waits add up to 60 × 30000
	 * = 1,800,000 in the unit of the interval.
	 */
	public static final int DYNAMICSCRM_REST_PALETTE_DEFAULT_RETRY_INTERVAL = 1000*30;
	public static final int DYNAMICSCRM_REST_PALETTE_DEFAULT_NUMBER_OF_RETRIES = 60;
	
	/**
	 * Labels for dynamic FetchXML queries over several entities; "Fetch Entity" and "Build Schema"
	 * match the texts of the designer button labels.
	 */
	public final static String QUERYENTITY_MODE_ISDYNAMIC_FETCHXML                 ="Use DynamicFetchXML";
	public final static String QUERYENTITY_FETCH_MULTIENTITIES                 ="Fetch Entity";
	public final static String QUERYENTITY_FETCH_MULTIENTITIES_LABEL_TOOLTIP                 ="Select an Entity";
	
	public final static String QUERYENTITY_FETCH_MULTIENTITIES_ATTR                 ="Build Schema";
	public final static String QUERYENTITY_FETCH_MULTIENTITIES_ATTR_LABEL_TOOLTIP                 ="Select Entity Attributes Output Schema";
	public final static String QUERYENTITY_FETCH_XML_INPUT  ="FetchXML";
	
	/**
	 * Same text "emailaddress" as EMAIL_ADDRESS_USED; the logical name "email" and the set name
	 * "emails" differ by the plural "s".
	 */
	public final static String EMAIL_ADDRESSUSED ="emailaddress";
	public final static String EMAIL_LOGICAL_NAME = "email";
	public final static String EMAIL_ENTITY_SET = "emails";
	public final static String EMAIL_ADDRESSUSED_REQ ="addressused";
	
	/**
	 * The option label, then the context element and the names of its fields; each name is
	 * case-sensitive.
	 */
	public final static String EVENTSOURCE_CONTEXT_FLAG ="Get Context Information";
	public final static String EVENTSOURCE_CONTEXT ="Context";
	public final static String EVENTSOURCE_MESSAGE_NAME ="MessageName";
	public final static String EVENTSOURCE_PRIMARY_ENTITY_NAME ="PrimaryEntityName";
	public final static String EVENTSOURCE_PRIMARY_ENTITY_ID ="PrimaryEntityId";
	public final static String EVENTSOURCE_ORGANIZATION_ID ="OrganizationId";
	public final static String EVENTSOURCE_ORGANIZATION_NAME ="OrganizationName";
	public final static String EVENTSOURCE_BUSINESS_UNIT_ID ="BusinessUnitId";
	public final static String EVENTSOURCE_CORRELATION_ID ="CorrelationId";
	public final static String EVENTSOURCE_INITIATING_USER_ID ="InitiatingUserId";
	public final static String EVENTSOURCE_OPERATION_ID ="OperationId";
	public final static String EVENTSOURCE_USER_ID ="UserId";
	public final static String EVENTSOURCE_OPERATION_CREATED_ON ="OperationCreatedOn";
	public final static String EVENTSOURCE_EVENT ="Event";
	
	

	/**
	 * Same texts as the batch input and output attribute labels.
	 */
	public static final String DYNAMICSCRM_REST_ACTION_ENTITY_FILTER_INPUT_ATTRIBUTES      ="Input Attributes";
    public static final String DYNAMICSCRM_REST_ACTION_ENTITY_FILTER_OUTPUT_ATTRIBUTES     ="Output Attributes";
    
    /**
     * A dotted property key, in the same form as the retry keys, that turns output validation on.
     */
    public final static String OUTPUT_VALIDATION_ENABLED ="com.tibco.bw.palette.dynamicscrmrest.enableOutputValidation";
	
	
}
