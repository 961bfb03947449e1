/*
 * Collects the fixed names shared by the EJB and Java palette design code. Each activity kind (EJB
 * home, EJB remote, EJB 3 remote, Java-to-XML and XML-to-Java) gets a namespace, root names for
 * input and output, or both. Alongside these are parameter type names, table header labels,
 * cardinality and in/out choices, the shared resource name and QName, and bean accessor prefixes.
 * Every member is static. INOUTPARAM is filled by the static initializer when the class loads.
 */
package com.tibco.bw.palette.ejb.design;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

@SuppressWarnings("unchecked")
public class JAVAPaletteConstants {
	
    /**
     * The NS_ values are bare strings with no URI scheme, unlike UTILITY_SCHEMA_NS and the
     * namespace in JAVA_GLOBAL_INSTANCE_QNAME, so they only match when written exactly as here.
     */
    public final static String NS_METHOD_OUTPUT = "www.tibco.com/plugin/ejb/EJBActivityOutput";

    public final static String NS_METHOD_INPUT = "www.tibco.com/plugin/ejb/EJBActivityInput";

    public final static String NS_JAVATOXML_INPUT = "www.tibco.com/plugin/ejb/JavaToXmlActivityInput";
    
    /**
     * MTYPE_ names are type names and ELM_ names are element names; the Java-to-XML and
     * XML-to-Java directions each have a namespace, a root type name and a root element name.
     */
    public final static String MTYPE_JAVATOXML_INPUT_ROOT = "MutTypeJavaToXmlInputRoot";
    
    public final static String ELM_JAVATOXML_INPUT_ROOT = "JavaToXmlActivityInput";
    
    public final static String NS_JAVATOXML_OUTPUT = "www.tibco.com/plugin/ejb/JavaToXmlActivityOutput";
    
    public final static String MTYPE_JAVATOXML_OUTPUT_ROOT = "MutTypeJavaToXmlOutputRoot";
    
    public final static String ELM_JAVATOXML_OUTPUT_ROOT = "JavaToXmlActivityOutput";
    
    public final static String NS_XMLTOJAVA_INPUT = "www.tibco.com/plugin/ejb/XmlToJavaActivityInput";
    
    public final static String NS_XMLTOJAVA_OUTPUT = "www.tibco.com/plugin/ejb/XmlToJavaActivityOutput";
    
    public final static String MTYPE_XMLTOJAVA_INPUT_ROOT = "MutTypeXmlToJavaInputRoot";
    
    public final static String MTYPE_XMLTOJAVA_OUTPUT_ROOT = "MutTypeXmlToJavaOutputRoot";
    
    public final static String ELM_XMLTOJAVA_INPUT_ROOT = "XmlToJavaActivityInput";
    
    public final static String ELM_XMLTOJAVA_OUTPUT_ROOT = "XmlToJavaActivityOutput";

    public final static String MTYPE_METHOD_OUTPUT_ROOT = "MutTypeMethodOutputRoot";

    /**
     * The home, remote and EJB 3 remote activities have separate root element names, here for
     * output and in the matching block below for input.
     */
    public final static String ELM_METHOD_OUTPUT_ROOT = "EJBHomeActivityOutput";

    public final static String ELM_REMOTE_METHOD_OUTPUT_ROOT = "EJBRemoteActivityOutput";
    
    public final static String ELM_REMOTE3_METHOD_OUTPUT_ROOT = "EJB3RemoteActivityOutput";

    public final static String ELM_METHOD_RETURN = "MethodReturnValue";
    
    public final static String TYPE_STRING = "string";
    
    public final static String TYPE_STATIC = "static";
    
    public final static String ELM_METHOD_PARAMETERS = "MethodParameters";
    
    public final static String MTYPE_METHOD_PARAMETERS = "MutTypeMethodParameters";

    public final static String MTYPE_METHOD_INPUT_ROOT = "MutTypeMethodInputRoot";

    public final static String ELM_METHOD_INPUT_ROOT = "EJBHomeActivityInput";

    public final static String ELM_REMOTE_METHOD_INPUT_ROOT = "EJBRemoteActivityInput";
    
    public final static String ELM_REMOTE3_METHOD_INPUT_ROOT = "EJB3RemoteActivityInput";
    
    public final static String METHOD_PARAMETER = "Parameter";
    
    public final static String UTILITY_SCHEMA_NS = "http://www.tibco.com/tnt/utilitySchema";
    
    /**
     * Declares eleven constants in one statement, all lower-case except base64Binary;
     * PARAM_TYPE_BASE64BINARY is the only one of them left out of PARAMETER_DATA_TYPES.
     */
    public final static String PARAM_TYPE_BOOLEAN = "boolean", PARAM_TYPE_BYTE = "byte",
    		PARAM_TYPE_SHORT = "short", PARAM_TYPE_CHAR = "char", PARAM_TYPE_INT = "int",
    		PARAM_TYPE_LONG = "long", PARAM_TYPE_FLOAT = "float", PARAM_TYPE_DOUBLE = "double",
    		PARAM_TYPE_STRING = "string", PARAM_TYPE_BINARY = "binary", PARAM_TYPE_BASE64BINARY = "base64Binary";
    
    public final static String EMPTY_STRING = "";
    
    public final static String JAVA_PARAMETERS = "Parameters";
    public final static String JAVA_INIT_PARAMETERS = "Init Parameters";
    
    /**
     * Header labels: four entries go with JAVA_PARAMETERS and three with JAVA_INIT_PARAMETERS, in
     * the order listed.
     */
    public final static String[] JAVA_PARAMETERS_LABEL = new String[]{"Field Type", "Field Name", "Type", "Occurance"};
    public final static String[] JAVA_INIT_PARAMETERS_LABEL = new String[]{"Parameter", "Type", "Value"};
    
    public final static String STRING_ELEMENT = "string";
    
    /**
     * Thirteen type choices: the ten PARAM_TYPE_ constants other than base64Binary, in declaration
     * order, then dateTime, date and ObjectReference, which have no named constant of their own.
     */
    public final static String[] PARAMETER_DATA_TYPES = new String[] {
    	PARAM_TYPE_BOOLEAN, PARAM_TYPE_BYTE, PARAM_TYPE_SHORT,
    	PARAM_TYPE_CHAR, PARAM_TYPE_INT, PARAM_TYPE_LONG,
    	PARAM_TYPE_FLOAT, PARAM_TYPE_DOUBLE, PARAM_TYPE_STRING,
    	PARAM_TYPE_BINARY, "dateTime", "date", "ObjectReference" };
    
    public final static Map<String, String> CARDINALITY = new HashMap<String, String>();
    
    public final static String[] CARDINALITY_OPTIONS = {"Optional", "Required", "Repeating"};
    
    public final static Map<String, String> INOUTPARAM = new HashMap<String, String>();
    public final static String[] INOUT_OPTIONS = {"IN", "OUT"};
    
    static {
    	// Maps each in/out option to itself, so after class loading INOUTPARAM holds IN to IN and
    	// OUT to OUT.
    	for (int i = 0 ; i < INOUT_OPTIONS.length; i++) {
    		try {
    			INOUTPARAM.put(INOUT_OPTIONS[i], INOUT_OPTIONS[i]);
    		} catch (Exception e) {
    			// do nothing here.
    		}
    	}
    }
    
    public final static String NS_XML_SCHEMA = "www.tibco.com/plugin/ejb/xmlSchema";
    
    public final static String JAVA_EVENT_SOURCE_NAMESPACE = "www.tibco.com/bw/plugin/ejb/JavaEventSource";
    
    public final static String JAVA_EVENT_SOURCE_OUTPUT = "JavaEventSourceOutput";
    
    public final static String JAVA_PROCESS_STARTER = "com.tibco.bw.palette.shared.java.JavaProcessStarter";
    
    public final static String JAVA_OBJECT_NAME = "javaObject";
    
    public final static String SHARED_RESOURCE_NAME = "JavaGlobalInstanceResource";
    
    /**
     * The local part equals SHARED_RESOURCE_NAME, and ejbsharedresource is only the preferred
     * prefix; QName equality compares namespace URI and local part, never the prefix.
     */
    public final static QName JAVA_GLOBAL_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/palette/ejbsharedresource", "JavaGlobalInstanceResource", "ejbsharedresource");
    
    //
    // Bean Naming Convention stuff. This is very basic but will work for
    // what we want to support.
    //
    public static final String BNC_PREFIX_GET = "get";
    /**
     * Every name that starts with setIs also starts with set, so a prefix test that checks set
     * before setIs will accept setIs names as plain setters.
     */
    public static final String BNC_PREFIX_IS = "is";
    public static final String BNC_PREFIX_SET = "set";
    public static final String BNC_PREFIX_SET_IS = "setIs";
}
