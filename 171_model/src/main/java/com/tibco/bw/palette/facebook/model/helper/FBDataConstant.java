/*
 * Holds, as implicitly public static final interface fields, the string keys shared across the
 * Facebook palette model. These include the XML namespace, the activity input, output and
 * configuration element names, search and Graph query parameter names, listener settings and tab
 * labels, and the field names in the listener block. Because the string fields are compile-time
 * constants, each caller gets the value copied in when it is built, so a changed value reaches
 * only callers that are recompiled. The array fields are not inlined and are read at run time.
 */
package com.tibco.bw.palette.facebook.model.helper;

public interface FBDataConstant {
	public static final String FB_XML_NS ="http://www.tibco.com/namespaces/tnt/plugins/facebook"; //$NON-NLS-1$
	/* BW Related Constants Starts Here */
	public static final String FB_ACTIVITY_INPUT = "Input"; //$NON-NLS-1$
	public static final String FB_ACTIVITY_OUTPUT = "Output"; //$NON-NLS-1$
	public static final String CONFIGURATION = "Configuration"; //$NON-NLS-1$	

	public static final String TOKEN = "token"; //$NON-NLS-1$
	public static final String DELETERESULT = "deleteResult"; //$NON-NLS-1$

	public static final String EVENT = "Event"; //$NON-NLS-1$
	public static final String PAGE = "Page"; //$NON-NLS-1$
	public static final String POST = "Post"; //$NON-NLS-1$
	public static final String COMMENT = "Comment"; //$NON-NLS-1$
	public static final String LINK = "Link"; //$NON-NLS-1$
	public static final String OTHER = "Other"; //$NON-NLS-1$
	/**
	 * Lists the object kinds offered for deletion, in the order Comment, Link, Post, Other; EVENT
	 * and PAGE are declared alongside but are not in this array.
	 */
	public static final String[] DELETEOBJECT = {COMMENT, LINK, POST, OTHER};

	public static final String KEEP_FB_EMPTY_NODES = "keepFacebookEmptyNodes"; //$NON-NLS-1$
	/* Facebook Search activity constants */
	public static final String FACEBOOK_CONN = "FacebookConn"; //$NON-NLS-1$
	public static final String QUERY_ID= "QueryID"; //$NON-NLS-1$
	public static final String ME = "Me"; //$NON-NLS-1$
	public static final String USER_NAME = "UserName"; //$NON-NLS-1$
	public static final String PAGE_NAME = "PageName"; //$NON-NLS-1$
	public static final String OBJECT_ID = "ObjectId"; //$NON-NLS-1$
	public static final String VALUE = "Value"; //$NON-NLS-1$
	public static final String CONNECTION = "Connection"; //$NON-NLS-1$

	public static final String FQL_WHERE = "FQL_WHERE"; //$NON-NLS-1$
	/**
	 * FQL_TABLE holds the keyword FROM and FQL_COLUMNS holds SELECT, so code keyed on these names
	 * gets the FQL clause keyword, not a table or column name.
	 */
	public static final String FQL_TABLE = "FROM"; //$NON-NLS-1$
	public static final String FQL_COLUMNS = "SELECT"; //$NON-NLS-1$

	public static final String SELECTION_FIELDS = "Fields"; //$NON-NLS-1$
	public static final String SEARCH_TYPE = "SearchType"; //$NON-NLS-1$
	public static final String GRAPH_QUERY_CONNECTION = "GraphQueryConnection"; //$NON-NLS-1$
	public static final String OBJECT = "object"; //$NON-NLS-1$
	public static final String GRAPH_OBJECT_ID = "graphObjectID"; //$NON-NLS-1$
	/**
	 * FRIENDID and FRIEND_ID further down both hold friendID, so a lookup through either name hits
	 * the same key.
	 */
	public static final String FRIENDID = "friendID"; //$NON-NLS-1$
	public static final String PARENT_OBJECT_ID = "parentObjectID"; //$NON-NLS-1$
	public static final String PAGING_LIMIT = "maxNumOfPages"; //$NON-NLS-1$

	public static final String PAGE_SIZE = "pageSize"; //$NON-NLS-1$
	public static final String LIMIT = "limit"; //$NON-NLS-1$
	public static final String RECORD_OFFSET = "recordOffset"; //$NON-NLS-1$

	public static final String UNTIL = "until"; //$NON-NLS-1$
	public static final String SINCE = "since"; //$NON-NLS-1$

	public static final String ADDITIONAL_PARAMS = "additionalParams"; //$NON-NLS-1$
	public static final String BUILD_INDELAY = "BuildInDelay"; //$NON-NLS-1$
	public static final String FRIEND_ID = "friendID"; //$NON-NLS-1$

	/* Facebook FQL Search Row options */
	public static final String[] FQL_TAB_NAMES = { SELECTION_FIELDS};
	/* Facebook Listener */
	public static final String LISTENER_PAGE_OBJECT = PAGE;
	public static final String LISTENER_USER_OBJECT = "User"; //$NON-NLS-1$
	public static final String LISTENER_PERMISSIONS_OBJECT = "Permissions"; //$NON-NLS-1$
	public static final String LISTENER_APPID = "fbAppID"; //$NON-NLS-1$
	public static final String LISTENER_FB_ACCESS_TOKEN = "fbAccessToken"; //$NON-NLS-1$
	public static final String LISTENER_BW_IP_ADDRESS = "bwIPAddress"; //$NON-NLS-1$
	public static final String LISTENER_BW_PORT = "bwPort"; //$NON-NLS-1$
	public static final String LISTENER_OBJECT_TYPE = "listenerObjectType"; //$NON-NLS-1$
	public static final String LISTENER_FIELDS = "listenerFields"; //$NON-NLS-1$
	public static final String LISTENER_PICK_FIELDS_BUTTON = "Pick Fields"; //$NON-NLS-1$
	public static final String LISTENER_PICK_FIELDS_BUTTON_CMD = "Pick_Fields_CMD"; //$NON-NLS-1$
	/**
	 * LISTENER_PICK_CONNECTION_BUTTION and LISTENER_PICK_CONNECTION_BUTTON both hold Pick
	 * Connections, so a label compared against either one matches.
	 */
	public static final String LISTENER_PICK_CONNECTION_BUTTION = "Pick Connections"; //$NON-NLS-1$
	public static final String LISTENER_CONNECTION_FIELD = "listenerConnections"; //$NON-NLS-1$
	public static final String LISTENER_PICK_CONNECTION_BUTTON = "Pick Connections"; //$NON-NLS-1$
	public static final String LISTENER_PICK_CONNECTION_BUTTON_CMD = "Pick_Connection_CMD"; //$NON-NLS-1$
	public static final String LISTENER_JSON_OUTPUT = "chkJsonOutput"; //$NON-NLS-1$
	public static final String LISTENER_ENABLE_SSL = "enableSSL"; //$NON-NLS-1$
	public static final String PARAM_KEYSTORE_FILE = "listenerKeyStoreFile"; //$NON-NLS-1$
	public static final String PARAM_KEYSTORE_PASS = "listenerKeyStorePwd"; //$NON-NLS-1$
	/**
	 * DEFAULT_HOSTNAME and DEFAULT_LOOPBACK_IP are the standard name and IPv4 loopback address of
	 * the local host.
	 */
	public static final String DEFAULT_HOSTNAME = "localhost"; //$NON-NLS-1$
	public static final String DEFAULT_LOOPBACK_IP = "127.0.0.1"; //$NON-NLS-1$
	/**
	 * Two tab labels, Connections then Fields; the second has the same text as SELECTION_FIELDS.
	 */
	public static final String[] LISTENER_TABNAME_USER_PAGE = { "Connections", //$NON-NLS-1$
			"Fields" }; //$NON-NLS-1$
	public static final String LISTENER_PERMISSIONS_Graph_USER = "Graph_User"; //$NON-NLS-1$
	public static final String LISTENER_PERMISSIONS_Graph_FRIEND = "Graph_Friends"; //$NON-NLS-1$
	/**
	 * Six permission tab labels in display order; the fourth and fifth reuse the Graph constants
	 * above, and the last is Page through PAGE.
	 */
	public static final String[] LISTENER_TAB_PERMISSIONS = { "User", "Friend", "Extended",
			LISTENER_PERMISSIONS_Graph_USER, LISTENER_PERMISSIONS_Graph_FRIEND, PAGE };
	public static final String FRIENDS = "Friends"; //$NON-NLS-1$

	/* Facebook Listener */
	public static final String ENTRY = "entry"; //$NON-NLS-1$
	public static final String ID = "id"; //$NON-NLS-1$
	public static final String CHANGED_FIELDS = "changed_fields"; //$NON-NLS-1$
	public static final String CHANGES = "changes"; //$NON-NLS-1$
	public static final String TIME = "time"; //$NON-NLS-1$

	public static final String JONSTRING = "jsonString"; //$NON-NLS-1$

	/**
	 * Holds the lowercase user, which is a different string from LISTENER_USER_OBJECT, which holds
	 * User, so the two cannot be swapped in case-sensitive comparisons.
	 */
	public static final String USER_FQL = "user";
}
