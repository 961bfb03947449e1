/*
 * Holds only compile-time String constants grouped in an interface: element and root names,
 * namespace strings, type names, multiplicity words, lifecycle names and accessor prefixes. Every
 * field in an interface is implicitly public, static and final, so the explicit modifiers change
 * nothing. Java inlines such constants into the code that references them at compile time, so
 * changing a value means recompiling every user.
 */
package com.tibco.bw.palette.java.runtime.util;

public interface JavaPluginConstants {
	
    public static final String ELM_METHOD_RETURN = "MethodReturnValue";
    
    public static final String ELM_METHOD_PARAMETERS = "MethodParameters";
    
    public static final String METHOD_PARAMETER = "Parameter";
    
    public static final String METHOD_PARAMETER_FIELD = "methodParameter";
    
    /**
     * This is ordinary text, so an equals check against it also matches any input string that
     * happens to have the same text.
     */
    public static final String NULL_OBJECT_PLACE_HOLDER = "Null Object Place Holder";

    public static final String JAVA_INVOKE_EXCEPTION = "www.tibco.com/plugin/java/JavaMethodActivityException";
    
    public static final String JAVA_INVOKE_OUTPUT = "JavaMethodActivityOutput";
    
    public static final String JAVA_INVOKE_ACTIVITY_OUTPUT="JavaInvokeActivityOutput";

    public static final String NS_XMLTOJAVA_INPUT = "www.tibco.com/plugin/java/XmlToJavaActivityInput";
    
    public static final String ELM_XMLTOJAVA_INPUT_ROOT = "XmlToJavaActivityInput";
    
    public static final String ELM_XMLTOJAVA_OUTPUT_ROOT = "XmlToJavaActivityOutput";
    
    public static final String ELM_JAVATOXML_OUTPUT_ROOT = "JavaToXmlActivityOutput";
    
    public static final String OBJECTREF = "ObjectReference";
    
    public static final String BINARY_TYPE = "binary";
    
    /**
     * This has the same value as PARAM_TYPE_BYTE, so a string that equals one of them also equals
     * the other.
     */
    public static final String BYTE_TYPE = "byte";
    
    public static final String BYTE_ARRAY_TYPE = "byte[]";
    
    public static final String REQUIRED = "Required";
    
    public static final String OPTIONAL = "Optional";
    
    public static final String REPEATING = "Repeating";
    
    public static final String INIT = "init";
    
    public static final String ON_START = "onStart";
    
    public static final String ON_STOP = "onStop";
    
    public static final String ON_SHUTDOWN = "onShutdown";
    
    public static final String JAVA_EVENT_SOURCE_NAMESPACE = "www.tibco.com/bw/plugin/java/JavaEventSource";
    
    public static final String JAVA_EVENT_SOURCE_OUTPUT = "JavaEventSourceOutput";
    
    public static final String JAVA_OBJECT = "javaObject";
    
    /**
     * The type names are lowercase, including "string", so a case-sensitive equals matches the
     * primitive keywords but not the class name String.
     */
    public static final String PARAM_TYPE_BOOLEAN = "boolean";
    public static final String PARAM_TYPE_BYTE = "byte";
    public static final String PARAM_TYPE_SHORT = "short";
    public static final String PARAM_TYPE_CHAR = "char";
    public static final String PARAM_TYPE_INT = "int";
    public static final String PARAM_TYPE_LONG = "long";
    public static final String PARAM_TYPE_FLOAT = "float";
    public static final String PARAM_TYPE_DOUBLE = "double";
    public static final String PARAM_TYPE_STRING = "string";
    
    /**
     * These are the JavaBeans-style accessor prefixes: "is" for boolean getters, and "get" and
     * "set" for the other getters and setters.
     */
    public static final String BOOLEAN_STRING = "is";
    public static final String GETTER_STRING = "get";
    public static final String SETTER_STRING = "set";
    
    public static final String EXCEPTION_CLASS_NAME = "exceptionClassName";
    public static final String EXCEPTION_MSG = "exceptionMessage";
    
}
