/*
 * Shared names for the XML palette: data-value modes (text, binary, dynamic), input and output
 * element names, transform parameter element names, plugin namespaces and the default encoding.
 * Every member is static, so callers read the values without an instance.
 */
package com.tibco.bw.palette.xml.runtime.util;

import java.io.InputStreamReader;

public class XmlConstants {
	public static final String DATA_VALUE_TEXT = "text";
	public static final String DATA_VALUE_BINARY = "binary";
	public static final String DATA_VALUE_DYNAMIC = "dynamic";
	public static final String XML_BINARY_BYTES = "bytes";

	/**
	 * Namespace URIs for the transform and render plugins, held as static strings.
	 */
	public static String PLUGIN_ID = "http://www.tibco.com/namespaces/tnt/plugins/transformxml";
	public static String RENDER_PLUGIN_ID = "http://www.tibco.com/namespaces/tnt/plugins/renderxml";

	public final static String XML_BINARY_FORCE_ENCODING = "forceEncoding";
	public static final String XML_TRANSFORM_STYLESHEET_ELEMENT_NAME = "stylesheet";
 
	public static final String XML_BYTES_INPUT_NAME = "bytesInput";
	public static final String XML_BYTES_OUTPUT_NAME = "xmlBytes";
	public static final String XML_TEXT_INPUT_NAME = "textInput";
	public static final String XML_BYTES_NAME = "xmlBytesIn";
	public static final String XML_TEXT_NAME = "xmlString";
	public static final String XML_BINARY_INPUT_NAME = "xmlBinary";
	public static final String XML_TREE_INPUT_NAME = "treeInput";
	public static final String XML_TREE_OUTPUT_NAME = "treeOutput";
	public static final String XML_OUTPUT_NAME = "xmlOutput";
	public static final String XML_TREE_NAME = "xmlTree";

	public static final int MAX_PEEK_CHARS = 250;
	public static final String XML_COMMENT = "COMMENT";
	public static final String XML_BYTE_ENCODING = "byteEncoding";


    /**
     * Element names for a transform parameter and its name, document-flag and value fields.
     */
    public static final String XML_TRANSFORM_PARAMETER_ELEMENT_NAME = "parameter";
    public static final String XML_TRANSFORM_PARAMETER_NAME_ELEMENT_NAME = "name";
    public static final String XML_TRANSFORM_PARAMETER_IS_XML_DOC_ELEMENT_NAME = "isXMLDocument";
    public static final String XML_TRANSFORM_PARAMETER_VALUE_ELEMENT_NAME = "value";

	/**
	 * Evaluated once, when the class loads. It holds the charset name reported by a reader over
	 * standard input, which follows the JVM's default encoding.
	 */
	public final static String SYSTEM_ENCODING = new InputStreamReader(System.in).getEncoding();
}
