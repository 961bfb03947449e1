/*
 * Shared names and codes for the palette: two QNames, a set of string keys, and four int
 * connection states. All members are implicitly public, static and final because they are
 * interface fields.
 */
package com.tibco.bw.palette.drarirex.model.helper;

import javax.xml.namespace.QName;

public interface DrarirexConstants {
    /**
     * The QName arguments are namespace URI, local part and prefix, in that order.
     */
    public final static QName DRARIREX_CONFIGURATION_QNAME =
        new QName("http://ns.tibco.com/bw/sharedresource/drarirex/configuration",
            "DrariRexConfiguration", "drarirex");

    public final static QName DRARIREX_SCHEMA_RESOURCE_QNAME =
        new QName("http://ns.tibco.com/bw/sharedresource/drarirex/schema",
            "peoplesoftschema", "peoplesoftschema");
    
    public final static String DRARIREX_GET_KEYS = "GETKEYS";
    
    public final static String DRARIREX_CREATE_KEYS = "CREATEKEYS";
    
    public final static String DRARIREX_FIND_KEYS = "FINDKEYS";
    
    public final static String DRARIREX_PROPERTIES = "PROPERTIES";
    
    public final static String DRARIREX_FIND_KEYS_SEQUENCE = "FINDKEYS_SEQ";
        
    public final static String DRARIREX_ITEM = "item";
    
    public final static String DRARIREX_BODY = "body";
    
    public final static String DRARIREX_OPRN_CODE = "OPRN_CODE"; 
    
    public final static String DRARIREX_OP_CODE = "OpCode";
    
    public final static String DRARIREX_JAVA_LANG = "java.lang.";
   
    /**
     * The XML Schema namespace in braces, matching the form QName.toString gives for names in that
     * namespace, as in "{...XMLSchema}string".
     */
    public final static String DRARIREX_SCHEMA_PREFIX = "{http://www.w3.org/2001/XMLSchema}";
    
    public static final String DRARIREX_DRARIREX ="drarirex";
    
    public static final String DRARIREX_INDEX = "index";
    
    public static final String UNIQUE_DATA = "UniqueData";
    
    /**
     * The connection states run from 0 (down) through 1 (retrying) and 2 (up) to 3 (polling).
     */
    public static final int DRARIREX_CONNECTION_DOWN = 0;

	public static final int DRARIREX_CONNECTION_RETRYING = 1;

	public static final int DRARIREX_CONNECTION_UP = 2;
	
	public static final int DRARIREX_CONNECTION_POLLING = 3;
	
	public static final String DRARIREX_IB_SUB_MESSAGE_TYPE = "Async";
	
	/**
	 * A default requesting-node string, kept separate from the RequestingNode value on an
	 * IBRequest model.
	 */
	public static final String DRARIREX_IB_SUB_REQUESTING_NODE = "TIB_SUB_HTTP_NODE";
	
	/**
	 * Property name that enables output validation for drarirex schema.
	 */
	public static final String ENABLE_OUTPUT_VALIDATION_PROPERTY = "com.tibco.bw.palette.drarirex.enableOutputValidation";
    
}
