/*
 * Holds constants used to migrate adapter configurations to plugin activities: a QName for the
 * plugin's shared resource, expanded XML names for elements of two adapter namespaces, activity
 * type and adapter service names, string fragments and lower bounds for connection settings. Every
 * field is implicitly public, static and final, so any implementing class or direct reference sees
 * the same values. Most values are immutable strings or names, but the two key lists are mutable
 * ArrayLists shared by every user of the interface.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

/**
 * Several names here also exist in DrariRexJSONConstants with different values, for example
 * APPLICATION_SERVER is "applicationServer" here but "APPLICATIONSERVER" there. A class
 * implementing both must qualify them, or the reference is ambiguous.
 */
public interface DrariRexMigrationConstants {


	// Shared Resource QName
	QName 	SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/drarirex/configuration",
				"DrariRexConfiguration");
	
	String DRARIREX_CONFIGURATION_PROPERTY = "DrariRexConfigurationProperty";

	/**
	 * The first five names share the adapter namespace, while X_NAME through X_CI_SCHEMA_REFERENCE
	 * are built from a local name alone.
	 */
	ExpandedName X_ADPSFT8 = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "adapter");
	ExpandedName X_COMPONENT_INTERFACES = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002",
			"componentInterfaces");
	ExpandedName X_MESSAGES = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "messages");
	ExpandedName X_CI = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "ci");
	ExpandedName X_MSG = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "msg");
	ExpandedName X_NAME = ExpandedName.makeName("name");
	ExpandedName X_CI_TYPE = ExpandedName.makeName("type");
	ExpandedName X_CI_SCHEMA_REFERENCE = ExpandedName.makeName("schemaReference");

	/**
	 * The four operation names line up with the add, update, updateAll and correction values of
	 * PUBLISH_ON_KEYS in DrariRexJSONConstants.
	 */
	ExpandedName X_PS_OPERATION_ADD = ExpandedName.makeName("psOperationAdd");
	ExpandedName X_PS_OPERATION_UPDATE = ExpandedName.makeName("psOperationUpdate");
	ExpandedName X_PS_OPERATION_UPDATE_ALL = ExpandedName.makeName("psOperationUpdateAll");
	ExpandedName X_PS_OPERATION_CORRECTION = ExpandedName.makeName("psOperationCorrection");
	ExpandedName X_PUBLISH_CURRENT_RECORD = ExpandedName.makeName("pubCurrRecd");
	ExpandedName X_HTTP_URL = ExpandedName.makeName("subscriberHttpUrl");
	ExpandedName X_REQUESTING_NODE = ExpandedName.makeName("requestingNode");
	ExpandedName X_NODE_PASSWORD = ExpandedName.makeName("nodePassword");

	/**
	 * All names in this group use the types namespace, so X_ATTRIBUTE_NAME differs from the
	 * unqualified X_NAME even though both have the local name "name".
	 */
	ExpandedName X_CLASS = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class");
	ExpandedName X_SEQUENCE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "sequence");
	ExpandedName X_CLASS_ATTRIBUTE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002",
			"attribute");
	ExpandedName X_ATTRIBUTE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name");
	ExpandedName X_ATTRIBUTE_TYPE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002",
			"attributeType");
	ExpandedName X_ELEMENT_TYPE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "elementType");

	/**
	 * Name of the json file
	 */
	String FILE_NAME = "/adapter2plugin.json";

	/**
	 * DrariRex Activities QNames
	 */

	String CI_REQUEST = "bw.drarirex.CIRequest";
	/**
	 * Activity type names all begin with "bw.drarirex." followed by the activity element name.
	 */
	String CI_REQUEST_RESPONSE = "bw.drarirex.CIRequestResponse";
	String CI_IB_REQUEST = "bw.drarirex.IBRequest";
	String CI_EVENT_RECEIVER = "bw.drarirex.CIEventReceiver";

	/**
	 * DrariRex Adapter Activities QName
	 */
	String ADAPTER_CI_SUBSCRIPTION_SERVICE = "ps.ci.subscriber";
	/**
	 * Adapter service names all begin with "ps.".
	 */
	String ADAPTER_CI_REQUEST_RESPONSE_SERVICE = "ps.ci.rpcserver";
	String ADAPTER_MSG_SUBSCRIBER_SERVICE = "ps.msg.subscriber";
	String ADAPTER_CI_PUBLISHER = "ps.ci.publisher";
	/**
	 * CI Names
	 */
	String TIBCO_COMPONENT_INTERFACE_NAME = "TIB_CI_COMPINTFC";

	String TIBCO_INTEGRATION_BROKER_NAME = "TIB_MSGVER_CI";
	String TIBCO_INTEGRATION_BROKER_RECORD_NAME = "TIB_MSGREC_CI";
	String TIBCO_INTEGRATION_BROKER_MESSAGE_DETAILS_NAME = "TIB_MSGDET_CI";

	String ROOT_PARENT = "PS_ROOT";
	String ROOT_PARENT_DOUBLE_UNDERSCORE = "--";

	/* Datatype */
	String I8_DATATYPE = "i8";
	String R8_DATATYPE = "r8";
	String STRING_DATATYPE = "string";

	/* connections */
	String APPLICATION_SERVER ="applicationServer";
    String LOGIN_NAME = "loginName";
	String PASSWORD = "password";
	String DOMAIN_PASSWORD = "domainPassword";

	/* minValue */
	int MIN_VALUE_RECONNECT_ATTEMPTS = -1;
	/**
	 * Lower bounds for connection settings: the attempts bound is -1, while both intervals start
	 * at 1.
	 */
	int MIN_VALUE_RECONNECT_INTERVAL = 1;
	int MIN_VALUE_OUTBOUND_POLLING_INTERVAL = 1;

	/* Miscellaneous */
	String FORWARD_SLASH = "/";
	String DOT = ".";
	String COLON = ":";
	String EMPTY_STRING = "";
	/**
	 * The value is a single double-quote character.
	 */
	String BSLASH_DBL_QUOTE ="\"";
	/**
	 * The literal yields two backslashes followed by a quote; read as a regular expression it
	 * matches one backslash before a quote.
	 */
	String JSON_SEPARATOR ="\\\\\"";
	/**
	 * Two characters, a backslash and a dot; as a regular expression this matches a literal dot
	 * rather than any character.
	 */
	String BSLASH_BSLASH_DOT = "\\.";
	String DOUBLE_UNDERSCORE = "__";
	String SINGLE_UNDERSCORE = "_";
	String UND_CARET_UND = "_caret_";
	String UND_UND_CARET_UND_REQUEST = "__caret_request_caret_";
	String HASH = "#";
	String SCHEMAS_FOLDER = "Schemas";
	/* generalize for all activities */
	String ACTIVITY_INPUT = "ActivityInput";
	String BODY = "body";
	
	/* IB Request keys */
	String GET_KEYS = "GETKEYS";
	String FIND_KEYS = "FINDKEYS";
	String CREATE_KEYS = "CREATEKEYS";
	String PROPERTIES = "PROPERTIES";
	String DOUBLE_UNDESCORE_DATA = "__DATA";
	
	/* CI Request/ CI Request Response operation code */
	String OP_CODE="OpCode";
	
	/* Constants that contains all the IBRequest operations*/
	ArrayList<String> CI_KEYS =new ArrayList<String>(Arrays.asList(new String[] {"GETKEYS","FINDKEYS","CREATEKEYS","PROPERTIES"}));
	/**
	 * Both lists hold the same four values as GET_KEYS through PROPERTIES but are separate
	 * ArrayList instances, so adding to or removing from one leaves the other unchanged, and any
	 * change is seen by every user of the interface.
	 */
	ArrayList<String> IB_KEYS =new ArrayList<String>(Arrays.asList(new String[] {"GETKEYS","FINDKEYS","CREATEKEYS","PROPERTIES"}));

    /* adapter service arguments */
	String ADAPTER_SERVICE = "ae.aepalette.sharedProperties.adapterService";
	String INCOMING_BIZ_DOC = "IncomingBizDoc";

	/* Keys of the activity map */
	String MAP_KEY_SCHEMA_REFERENCE = "schemaReference";
	/**
	 * MAP_KEY_SCHEMA_REFERENCE has the same text as the local name of X_CI_SCHEMA_REFERENCE.
	 */
	String MAP_KEY_ACTIVITY_TYPE = "activityType";
	
	/* construct schema reference for CI Event Receiver and IB Request */
	String SCALAR = "scalar.";
	/**
	 * SCALAR ends with a dot, so a name can be appended to it without adding a separator.
	 */
	String CLASS = "class";
	String SEQUENCE = "sequence";
	String CARET = "^";
	
	/* Activity input map keys */
	String ACTIVITY = "activity";
	/**
	 * Same values as PLUGIN and BW_PLUGIN_DRARIREX in DrariRexJSONConstants.
	 */
	String PLUGIN ="plugin";
	String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";
	

}
