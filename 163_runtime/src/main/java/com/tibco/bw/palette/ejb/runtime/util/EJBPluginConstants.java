/*
 * Collects shared string names for XML elements, namespaces, configuration fields and message
 * keys, plus integer codes for bean types and JNDI connection test states. Classes such as the
 * connection pool get them by implementing the interface.
 */
package com.tibco.bw.palette.ejb.runtime.util;

public interface EJBPluginConstants {
	String ELM_METHOD_RETURN = "MethodReturnValue";
	String ELM_METHOD_PARAMETERS = "MethodParameters";
	String METHOD_PARAMETER = "Parameter";
	String METHOD_PARAMETER_FIELD = "methodParameter";

	String NULL_OBJECT_PLACE_HOLDER = "Null Object Place Holder";

	// xml to java activity input
	String NS_XMLTOJAVA_INPUT = "www.tibco.com/plugin/java/XmlToJavaActivityInput";
	String ELM_XMLTOJAVA_INPUT_ROOT = "XmlToJavaActivityInput";

	String OBJECTREF = "ObjectReference";
	
	String BINARY_TYPE = "binary";
	String BYTE_TYPE = "byte" ;
	String BYTE_ARRAY_TYPE = "byte[]" ;
	
	String REQUIRED = "Required";
	String OPTIONAL = "Optional";
	String REPEATING = "Repeating";
 
	String INIT = "init";
	String ON_START = "onStart";
	String ON_STOP = "onStop";
	String ON_SHUTDOWN = "onShutdown";

	String JAVA_EVENT_SOURCE_NAMESPACE = "www.tibco.com/bw/plugin/java/JavaEventSource";
	String JAVA_EVENT_SOURCE_OUTPUT = "JavaEventSourceOutput";
	String JAVA_OBJECT = "javaObject";
 
	/**
	 * PARAM_TYPE_BYTE and BYTE_TYPE share the value "byte", so either compares equal to the same
	 * type string.
	 */
	String	PARAM_TYPE_BOOLEAN		= "boolean";
	String	PARAM_TYPE_BYTE			= "byte";
	String	PARAM_TYPE_SHORT		= "short";
	String	PARAM_TYPE_CHAR			= "char";
	String	PARAM_TYPE_INT	    	= "int";
	String	PARAM_TYPE_LONG			= "long";
	String	PARAM_TYPE_FLOAT 		= "float";
	String	PARAM_TYPE_DOUBLE		= "double";
	String  PARAM_TYPE_STRING		= "string";
	
	
	String BOOLEAN_STRING = "is";
	String GETTER_STRING = "get";
	String SETTER_STRING = "set";
	
	// "EJB Connection Configuration" properties
	String FLD_USE_PREDEFINED_JNDI_CONFIG		= "UseSharedJndiConfig";
	String FLD_JNDI_CONFIGURATION 				= "JndiSharedConfiguration";
	String FLD_CONFIG_PROVIDER_URL				= "ProviderUrl";
	String FLD_CONFIG_CONTEXT_FACTORY			= "ContextFactory";
	String FLD_CONFIG_USER_NAME					= "UserName";
	String FLD_CONFIG_USER_PASSWORD				= "UserPassword";
	String FLD_CONFIG_CONNECTION_POOL_SIZE		= "ConnectionPoolSize";
	String FLD_CONFIG_CONNECTION_RETRY			= "ConnectionRetry";
	String FLD_CONFIG_TEST_CONNECTION			= "TestConnection";
	
	String MSG_CONFIG_EJB_CONNECTION_TEST		= "EJBConnectionTest";
	String MSG_CONFIG_TESTING_JNDI_CONNECTION	= "TestingJNDIConnection";
	String MSG_CONFIG_CONNECTION_SUCCESSFUL	    = "ConnectionSuccessful";
	String MSG_CONFIG_CONNECTION_ABORTED	    = "ConnectionAborted";
	String MSG_CONFIG_TEST_ELAPSED_TIME			= "TestElapsedTime";
	
	// "Configuration" properties
	String DEFAULT_FIELD_CHOICE_LIST			= " ";
	/**
	 * Defaults copied into EJBPluginJNDIConnectionInfo: one pooled context, and three retries
	 * after the first failed attempt, so four attempts in all.
	 */
	int DEFAULT_CONNECTION_POOL_SIZE			= 1;
	int DEFAULT_CONNECTION_RETRY				= 3;
	
	String TOKEN_DELIMITER = 	",";
	
	String CLASS_NAME_ANNOTATION = "is a java class";
	
	 int NO_ERROR = 0;

	 String JAVA_RMI_REMOTE_EXCEPTION = "java.rmi.RemoteException";
	 String JAVAX_NAMING_NAMING_EXCEPTION = "javax.naming.NamingException";

	 String DEBUG_PROP = "com.tibco.plugin.ejb.debug";
	 /**
	  * Evaluated once when the interface is initialised: true only when the property is exactly
	  * "true", and later changes to the property are not seen.
	  */
	 boolean DUBUG_TRACING_ON = 
		 (System.getProperty(DEBUG_PROP)!=null)&&
		  System.getProperty("com.tibco.plugin.ejb.debug").equals("true") ;

	 /**
	  * BEAN_TYPE_AUTO is the starting value of both bean type fields in
	  * EJBPluginHomeInterfaceInfo.
	  */
	 int BEAN_TYPE_AUTO						= 0;
	 int BEAN_TYPE_SESSION_STATELESS_BEAN 	= 1;
	 int BEAN_TYPE_SESSION_STATEFUL_BEAN	= 2;
	 int BEAN_TYPE_ENTITY_BEAN 			    = 3;
	 
	 /**
	  * Four distinct codes, 0 to 3, for the states of a JNDI connection test.
	  */
	 int JNDI_CONNECTION_TESTING			= 0;
	 int JNDI_CONNECTION_SUCCESSFUL			= 1;
	 int JNDI_CONNECTION_ABORTED			= 2;
	 int JNDI_CONNECTION_FAILED				= 3;
	 ClassLoader EJB_COMBINED_CLASS_LOADER = null;
}
