/*
 * Collects the fixed names the migrator uses. These are the qualified name of the configuration
 * type, XML element and attribute names read from adapter configurations, activity and resource
 * type identifiers, and adapter service type strings. It also holds table names, separators, fixed
 * JSON keys and the lower bounds for numeric connection settings. Every field of an interface is
 * implicitly public, static and final, so the explicit modifiers on some entries change nothing.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

public interface DrariRexMigrationConstants {

    /**
     * This is the qualified name of the DrariRex configuration type that the shared resource is
     * created with.
     */
    QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/drarirex/configuration",
            "DrariRexConfiguration");

    String DRARIREX_CONFIGURATION_PROPERTY = "DrariRexConfigurationProperty";


    /**
     * The first five element names share one adapter namespace, while the names built with the
     * one-argument makeName carry no namespace and match unqualified names.
     */
    ExpandedName X_ADPSFT8 = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "adapter");

    ExpandedName X_COMPONENT_INTERFACES = ExpandedName
            .makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "componentInterfaces");

    ExpandedName X_MESSAGES = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "messages");

    ExpandedName X_CI = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "ci");

    ExpandedName X_MSG = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adpsft8/2002", "msg");

    ExpandedName X_NAME = ExpandedName.makeName("name");

    ExpandedName X_CI_TYPE = ExpandedName.makeName("type");

    ExpandedName X_CI_SCHEMA_REFERENCE = ExpandedName.makeName("schemaReference");

    ExpandedName X_PS_OPERATION_ADD = ExpandedName.makeName("psOperationAdd");

    ExpandedName X_PS_OPERATION_UPDATE = ExpandedName.makeName("psOperationUpdate");

    ExpandedName X_PS_OPERATION_UPDATE_ALL = ExpandedName.makeName("psOperationUpdateAll");

    ExpandedName X_PS_OPERATION_CORRECTION = ExpandedName.makeName("psOperationCorrection");

    ExpandedName X_PUBLISH_CURRENT_RECORD = ExpandedName.makeName("pubCurrRecd");

    ExpandedName X_HTTP_URL = ExpandedName.makeName("subscriberHttpUrl");

    ExpandedName X_HTTP_PORT = ExpandedName.makeName("subscriberHttpPort");

    ExpandedName X_REQUESTING_NODE = ExpandedName.makeName("requestingNode");

    ExpandedName X_NODE_PASSWORD = ExpandedName.makeName("nodePassword");

    /**
     * These six names share a second namespace, covering class, sequence and attribute metadata.
     */
    ExpandedName X_CLASS = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class");

    ExpandedName X_SEQUENCE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "sequence");

    ExpandedName X_CLASS_ATTRIBUTE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute");

    ExpandedName X_ATTRIBUTE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name");

    ExpandedName X_ATTRIBUTE_TYPE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType");

    ExpandedName X_ELEMENT_TYPE = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "elementType");

    public static final String FILE_NAME = "/adapter2plugin.json";

    ExpandedName PROCESS_STARTER_EX_NAME = ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "starter");

    ExpandedName PROCESS_RESOURCE_TYPE_EX_NAME = ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType");

    /**
     * Built with an explicit empty namespace URI rather than the one-argument form used for
     * X_NAME.
     */
    ExpandedName NODE_NAME = ExpandedName.makeName("", "name");

    String CI_REQUEST = "bw.drarirex.CIRequest";

    String CI_REQUEST_RESPONSE = "bw.drarirex.CIRequestResponse";

    String CI_IB_REQUEST = "bw.drarirex.IBRequest";

    String CI_EVENT_RECEIVER = "bw.drarirex.CIEventReceiver";

    String IB_EVENT_RECEIVER = "bw.drarirex.IBEventReceiver";

    /**
     * Adapter service type strings, grouped by their ps.ci. and ps.msg. prefixes.
     */
    String ADAPTER_CI_SUBSCRIPTION_SERVICE = "ps.ci.subscriber";

    String ADAPTER_CI_REQUEST_RESPONSE_SERVICE = "ps.ci.rpcserver";

    String ADAPTER_MSG_SUBSCRIBER_SERVICE = "ps.msg.subscriber";

    String ADAPTER_CI_PUBLISHER = "ps.ci.publisher";

    String ADAPTER_MSG_PUBLISHER = "ps.msg.publisher";

    String TIBCO_COMPONENT_INTERFACE_NAME = "TIB_CI_COMPINTFC";

    String TIBCO_INTEGRATION_BROKER_NAME = "TIB_MSGVER_CI";

    String TIBCO_INTEGRATION_BROKER_RECORD_NAME = "TIB_MSGREC_CI";

    String TIBCO_INTEGRATION_BROKER_MESSAGE_DETAILS_NAME = "TIB_MSGDET_CI";

    String ROOT_PARENT = "PS_ROOT";

    /**
     * Despite its name this holds two hyphens, not underscores.
     */
    String ROOT_PARENT_DOUBLE_UNDERSCORE = "--";

    String I8_DATATYPE = "i8";

    String R8_DATATYPE = "r8";

    String STRING_DATATYPE = "string";

    /*
     * Shared resource Properties
     */
    public static final String APPLICATION_SERVER = "applicationServer";

    public static final String LOGIN_NAME = "loginName";

    public static final String PASSWORD = "password";

    public static final String DOMAIN_PASSWORD = "domainPassword";

    /**
     * These are lower bounds passed to DrariRexJsonUtils.isValidInteger when a JSON override is
     * checked. Reconnect attempts may go down to -1, while both intervals must be at least 1. A
     * JSON value that fails the check is ignored and the configured value is kept.
     */
    public static final int MIN_VALUE_RECONNECT_ATTEMPTS = -1;

    public static final int MIN_VALUE_RECONNECT_INTERVAL = 1;

    public static final int MIN_VALUE_OUTBOUND_POLLING_INTERVAL = 1;

    /** Shared String Constants */
    String FORWARD_SLASH = "/";

    String DOT = ".";

    String COLON = ":";

    String EMPTY_STRING = "";

    /**
     * Holds a single double-quote character; the Java escape leaves no backslash in the value.
     */
    String BSLASH_DBL_QUOTE = "\"";

    /**
     * The literal holds two backslashes and a quote, which as a regular expression matches one
     * backslash followed by a quote.
     */
    String JSON_SEPARATOR = "\\\\\"";

    /**
     * Holds a backslash and a dot, which as a regular expression matches a literal dot rather than
     * any character.
     */
    String BSLASH_BSLASH_DOT = "\\.";

    String DOUBLE_UNDERSCORE = "__";

    String SINGLE_UNDERSCORE = "_";

    String UND_CARET_UND = "_caret_";

    String UND_UND_CARET_UND_REQUEST = "__caret_request_caret_";

    String HASH = "#";

    String SCHEMAS_FOLDER = "Schemas";

    String ACTIVITY_INPUT = "ActivityInput";

    String BODY = "body";

    String IB_EVENT = "ibEvent";

    String GET_KEYS = "GETKEYS";

    String FIND_KEYS = "FINDKEYS";

    String CREATE_KEYS = "CREATEKEYS";

    String PROPERTIES = "PROPERTIES";

    String DOUBLE_UNDESCORE_DATA = "__DATA";

    String OP_CODE = "OpCode";

    String OUTBOUNDMESSAGE = "outboundMessage";

    /**
     * Both lists contain the same four keys in the same order, equal to GET_KEYS, FIND_KEYS,
     * CREATE_KEYS and PROPERTIES. The field reference is final but the ArrayList itself accepts
     * changes, and any change is seen by every user of the constant.
     */
    public static final ArrayList<String> CI_KEYS = new ArrayList<String>(
            Arrays.asList("GETKEYS", "FINDKEYS", "CREATEKEYS", "PROPERTIES"));

    public static final ArrayList<String> IB_KEYS = new ArrayList<String>(
            Arrays.asList("GETKEYS", "FINDKEYS", "CREATEKEYS", "PROPERTIES"));

    public static final String ADAPTER_SERVICE = "ae.aepalette.sharedProperties.adapterService";

    static final String INCOMING_BIZ_DOC = "IncomingBizDoc";

    /**
     * This value is a prefix of UND_UND_CARET_UND_REQUEST.
     */
    String DOUBLE_UNDERSCORE_CARET_UNDERSCORE = "__caret_";

    String MAP_KEY_SCHEMA_REFERENCE = "schemaReference";

    String MAP_KEY_ACTIVITY_TYPE = "activityType";

    String SCALAR = "scalar.";

    String CLASS = "class";

    String SEQUENCE = "sequence";

    String CARET = "^";

    String ACTIVITY = "activity";

    String PLUGIN = "plugin";

    String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";

    String ADAPTER_MSG_RPCCLIENT = "ps.msg.rpcclient";

    /**
     * Has exactly the same value as IB_EVENT_RECEIVER, so comparisons against either constant
     * match the same activity type.
     */
    String REPLY_TO_IB_EVENT = "bw.drarirex.IBEventReceiver";

    // BW5 ASYNC STARTER
    String ADP_REQ_RES_SERVER_RESOURCE_TYPE = "ae.aepalette.aeRRServer";

    // BW6 IB PROCESS STARTER
    String BW6_EVENT_INVOCATION_ACT_ID = "bw.drarirex.IBEventInvocation";

    // RESPOND_TO_IB_EVENT
    // BW6 IB REPLY
    String RESPOND_TO_IB_EVENT = "bw.drarirex.ReplyToIBEvent";

    String ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/drarirex/";

    String UNIQUE_DATA = "UniqueData";

    String DOLLAR = "$";

    /**
     * Same value as FORWARD_SLASH.
     */
    String FWD_SLASH = "/";

    String PLUGIN_INPUT_ELEMENT = "ActivityInput-Reply";

    String REPLY_ACTIVITY = "ReplyActivity";

    String INPUT = "Input";

    String SIEBEL_HEADER = "SiebelHeader";

    String TIBCO_APP_ERROR = "TibcoAppError";

    String DATA = "DATA";

}
