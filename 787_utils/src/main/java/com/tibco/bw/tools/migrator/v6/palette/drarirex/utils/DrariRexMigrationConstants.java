package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

/**
 * Shared names for the DrariRex migration: XML names read from the adapter component interface
 * schema, shared resource property names, and string tokens used to build and split names.
 */
public interface DrariRexMigrationConstants {
	
	/**
	 * The qname representing DrariRex shared resource
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/drarirex/configuration",
			"DrariRexConfiguration");
	
	

    public static final String DRARIREX_CONFIGURATION_PROPERTY = "DrariRexConfigurationProperty";
    
    /**
     * The Expanded Name of 'adapter' that indicates the root element in the component interface
     * schema
     */
    public static final ExpandedName X_ADPSFT8 = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/adapter/adpsft8/2002", "adapter");

    /**
     * The Expanded Name of 'componentInterfaces' indicating the top-level entity containing the list
     * of component interfaces
     */
    public static final ExpandedName X_COMPONENT_INTERFACES = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/adapter/adpsft8/2002", "componentInterfaces");
    /**
     * The Expanded Name of 'ci' defining each individual component interface in the component
     * interface schema
     */
    public static final ExpandedName X_CI = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/adapter/adpsft8/2002", "ci");

    /**
     * The Expanded Name of 'name' defining a component interface's name
     */
    public static final ExpandedName X_NAME = ExpandedName.makeName("name");
    
    /**
     * The Expanded Name of the component interface 'type' attribute
     */
    public static final ExpandedName X_CI_TYPE = ExpandedName.makeName("type");
    
    /**
     * The Expanded Name of 'schemaReference' which references the component interface schema
     */
    public static final ExpandedName X_CI_SCHEMA_REFERENCE = ExpandedName.makeName("schemaReference");

    /**
     * The Expanded Name of 'class' element
     */
    public static final ExpandedName X_CLASS = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "class");

    /**
     * The Expanded Name of 'sequence' element
     */
    public static final ExpandedName X_SEQUENCE = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "sequence");

    /**
     * The Expanded Name of 'attribute' element which refers to an attribute of a class
     */
    public static final ExpandedName X_CLASS_ATTRIBUTE = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "attribute");
    
    /**
     * The Expanded Name of 'name' attribute which is a child element of an attribute
     */
    public static final ExpandedName X_ATTRIBUTE_NAME = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "name");

    /**
     * The expanded name of 'attributeType' attribute with an attribute element
     */
    public static final ExpandedName X_ATTRIBUTE_TYPE = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType");

    /**
     * The expanded name of 'elementType' attribute with an attribute element
     */
    public static final ExpandedName X_ELEMENT_TYPE = ExpandedName.makeName(
		    "http://www.tibco.com/xmlns/aemeta/types/2002", "elementType");
    
    /**
     * CI Request.
     */
    public static final String CI_REQUEST = "bw.drarirex.CIRequest";
    /**
     * CI Request Response.
     */
    public static final String CI_REQUEST_RESPONSE = "bw.drarirex.CIRequestResponse";
    /**
     * The Subscription service code.
     */
    public static final String ADAPTER_CI_SUBSCRIPTION_SERVICE = "ps.ci.subscriber";
    /**
     * The Request Response service code
     */
    public static final String ADAPTER_CI_REQUEST_RESPONSE_SERVICE = "ps.ci.rpcserver";
    
    public static final String TIBCO_COMPONENT_INTERFACE_NAME="TIB_CI_COMPINTFC";
    public static final String ROOT_PARENT = "PS_ROOT";
    public static final String I8_DATATYPE = "i8";
    public static final String R8_DATATYPE = "r8";
    public static final String STRING_DATATYPE = "string";
    
    public static final String APPLICATION_SERVER="applicationServer";
   
    public static final String LOGIN_NAME="loginName";
 
    public static final String PASSWORD="password";
    
    public static final String DOMAIN_PASSWORD="domainPassword";
    
    /**
     * Lower bounds checked against reconnect values from the JSON file. Attempts may be as low as
     * -1, while the interval must be at least 1. A JSON value that fails the check leaves the
     * adapter value in place.
     */
    public static final int MIN_VALUE_RECONNECT_ATTEMPTS =-1;
    public static final int MIN_VALUE_RECONNECT_INTERVAL =1;
    
    public static final String FORWARD_SLASH = "/";
    public static final String DOT = ".";
    public static final String COLON = ":";
    public static final String EMPTY_STRING = "";
    /**
     * Despite the name this holds only one double-quote character, with no backslash.
     */
    public static final String BSLASH_DBL_QUOTE = "\"";
    /**
     * Three characters: two backslashes followed by a double quote.
     */
    public static final String JSON_SEPARATOR = "\\\\\"";
    /**
     * A backslash followed by a dot, which is a regular expression for a literal dot as
     * String.split needs; a bare "." would match every character.
     */
    public static final String BSLASH_BSLASH_DOT = "\\.";
    public static final String DOUBLE_UNDERSCORE = "__";
    public static final String SINGLE_UNDERSCORE = "_";
    public static final String UND_CARET_UND = "_caret_";
    public static final String UND_UND_CARET_UND_REQUEST = "__caret_request_caret_";
    public static final String HASH = "#";
    public static final String ACTIVITY_INPUT = "ActivityInput";
    public static final String BODY = "body";
    
  //Check list for Component interface
    public static final String GET_KEYS = "GETKEYS";
    public static final String FIND_KEYS = "FINDKEYS";
    public static final String CREATE_KEYS = "CREATEKEYS";
    public static final String PROPERTIES = "PROPERTIES";
    /**
     * A mutable list shared by every user of this interface, so adding to or removing from it
     * changes it for all callers.
     */
    public static final ArrayList<String> CI_KEYS = new ArrayList<String>(Arrays.asList(GET_KEYS,FIND_KEYS,CREATE_KEYS,PROPERTIES));
    
    public static final String ADAPTER_SERVICE="ae.aepalette.sharedProperties.adapterService";
    public static final String INCOMING_BIZ_DOC="IncomingBizDoc";
    public static final String MAP_KEY_SCHEMA_REFERENCE = "schemaReference";
    public static final String MAP_KEY_ACTIVITY_TYPE = "activityType";
    
    /**
     * Keeps its trailing dot so it can be put directly in front of a type name.
     */
    public static final String SCALAR = "scalar.";
    public static final String CLASS = "class";
    public static final String SEQUENCE = "sequence";
    /**
     * A single caret; the UND_CARET_UND tokens above wrap it in underscores.
     */
    public static final String CARET = "^";
    
}
