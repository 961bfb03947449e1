/*
 * Shared string constants for locating Siebel schema files and building prefixes and namespaces,
 * plus a lookup of exception field paths. SchemaUpdateHelper implements this interface, so its
 * static methods and subclasses such as AbstractJsonReader use these names unqualified.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util;

import java.util.HashMap;
import java.util.Map;

public interface RefactoringConstants {

    /**
     * Holds a single backslash; the Java escape doubles it only in source.
     */
    public static final String BSLASH_BSLASH = "\\"; //$NON-NLS-1$
    public static final String FWD_SLASH = "/"; //$NON-NLS-1$
    public static final String SCHEMAS = "Schemas"; //$NON-NLS-1$
    /**
     * getSchemaFilename appends this to a schema name, so schema Foo is looked up as Foo.xsd.
     */
    public static final String XSD_EXT = ".xsd"; //$NON-NLS-1$ 

    public static final String[] ILLEGAL_PREFIXES = new String[] { "xml" }; //$NON-NLS-1$ 
    public static final String SIEBEL_FOLDER = ".Siebel"; //$NON-NLS-1$ 
    public static final String COLON = ":"; //$NON-NLS-1$ 
    public static final String SINGLE_UNDERSCORE = "_"; //$NON-NLS-1$
    public static final String DOUBLE_UNDERSCORE = "__"; //$NON-NLS-1$ 
    public static final String DEFAULT_PREFIX = "tns"; //$NON-NLS-1$ 
    /**
     * buildExpectedNameSpace uses this same base text in its fallback case, appending the relative
     * schema path to it.
     */
    public static final String SIEBEL_NAMESPACE = "http://www.tibco.com/xmlns/siebel/"; //$NON-NLS-1$ 
    public static final String DOLLAR = "$"; //$NON-NLS-1$
    public static final String CURLY_OPEN = "{"; //$NON-NLS-1$ 
    public static final String CURLY_CLOSE = "}"; //$NON-NLS-1$ 
    public static final String DEFAULT_NS_PREFIX = "ns"; //$NON-NLS-1$ 
    /**
     * Transformer output property in {namespace}local form that sets the indent width;
     * OUTPUT_PROP_VALUE gives four spaces.
     */
    public static final String OUTPUT_PROP_NAME = "{http://xml.apache.org/xslt}indent-amount"; //$NON-NLS-1$
    public static final String OUTPUT_PROP_VALUE = "4"; //$NON-NLS-1$
    public static final String YES = "yes"; //$NON-NLS-1$
    public static final String ERROR_PREFIX = "_error_"; //$NON-NLS-1$ 
    /**
     * getSchemaFilename searches the IO folder under a UUID folder first and falls back to BO only
     * when the IO file is absent.
     */
    public static final String BO = "BO";//$NON-NLS-1$
	public static final String IO = "IO";//$NON-NLS-1$
	/**
	 * getSiebelObjectEditorFile resolves Siebel object files inside this project folder.
	 */
	public static final String RESOURCES = "Resources";
	public static final String EMPTY_STRING= "";//$NON-NLS-1$
	public static final String DOT = ".";//$NON-NLS-1$
	public static final String ITEM="item";
	public static final String LISTOF="ListOf";
	public static final String TARGET_NAMESPACE = "targetNamespace"; //$NON-NLS-1$
	public static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";

	public static final String UNQUALIFIED = "unqualified";
	public static final String XML_NS_TNS = "xmlns:tns";
	public static final String XML_NS_NS = "xmlns:ns";
	public static final String XML_NS_NS1 = "xmlns:ns1";
	public static final String SCHEMA = "schema";
    
    /**
     * Builds a new HashMap on each call, so a caller may change its copy freely. Keys are
     * fault/field paths and values are target field names: msg and errorMessage both map to msg,
     * so TimeoutException/errorMessage gives msg; EXCEPTION/CODE and EXCEPTION/SEVERITY both give
     * msgCode.
     */
    public static Map<String, String> getExceptionsMap() {
        Map<String, String> exceptionsMap = new HashMap<String, String>();
        exceptionsMap.put("TransportException/msg", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("TransportException/msgCode", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("TransportException/errorMessage", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("SerializationException/msg", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("SerializationException/msgCode", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("SerializationException/errorMessage", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("DeSerializationException/msg", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("DeSerializationException/msgCode", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("DeSerializationException/errorMessage", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("ConfirmationException/msg", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("ConfirmationException/msgCode", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("ConfirmationException/errorMessage", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("TimeoutException/msg", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("TimeoutException/msgCode", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("TimeoutException/errorMessage", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("EXCEPTION/CODE", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("EXCEPTION/MESSAGE", "msg"); //$NON-NLS-1$ //$NON-NLS-2$
        exceptionsMap.put("EXCEPTION/SEVERITY", "msgCode"); //$NON-NLS-1$ //$NON-NLS-2$
        return exceptionsMap;
    }
}
