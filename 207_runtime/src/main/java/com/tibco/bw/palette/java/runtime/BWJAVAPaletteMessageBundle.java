/*
 * Gathers the localized messages the Java palette runtime reports through, as public static
 * BundleMessage fields. No line in this class assigns those fields, so their values rest on the
 * static block, which hands the class to MessageBundle.initializeMessages when the class loads.
 * Callers such as the event source wrap a field in a LocalizedMessage with a parameter array, then
 * read its error code and localized text to build faults or log entries.
 */
package com.tibco.bw.palette.java.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWJAVAPaletteMessageBundle extends MessageBundle {
    
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.java.runtime.Resources";
    
    /**
     * Initializes messages from resource files.
     */
    static {
        // Runs once when the class is loaded, before any caller can read a field below.
        MessageBundle.initializeMessages(BWJAVAPaletteMessageBundle.class);
    }
    
    public static BundleMessage ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG;

	/**
	 * The event source supplies two values: the class name it failed to load and the exception's
	 * toString.
	 */
	public static BundleMessage CLASS_NOT_FOUND_ERROR_MSG;

	public static BundleMessage INPUT_ERROR__SFLD_SCAUSE_MSG;

	/**
	 * The event source supplies the class name, the method name and a cause text when the global
	 * instance resource yields null.
	 */
	public static BundleMessage INTERNAL_ERROR__SCLASS_SMETHOD_SCAUSE_MSG;

	public static BundleMessage INTERNAL_ERROR__CLASS_CAUSE_MSG;

	public static BundleMessage INTERNAL_ERROR__CLASS_METHOD_CAUSE_MSG;

	/**
	 * The event source supplies three values: the lifecycle phase name ("init" or "onStart"), an
	 * exception class name and that exception's localized message.
	 */
	public static BundleMessage JAVA_CODE_INVOCATION_ERROR_MSG;

	public static BundleMessage METHOD_EXCEPTION_MSG;

	public static BundleMessage OUTPUT_ERROR_NOT_SERIALIZABLE_VALUE__SFLD_MSG;

	public static BundleMessage OUTPUT_ERROR_NULL_VALUE__SFLD_MSG;

	public static BundleMessage OUTPUT_ERROR__SFLD_SCAUSE_MSG;
	
	public static BundleMessage XMLTOJAVA_CONVERSION_ERROR;
	
	public static BundleMessage XMLTOJAVA_CONVERSION_ERROR_MSG;
	
	public static BundleMessage JAVATOXML_CONVERSION_ERROR_MSG;
	
	public static BundleMessage JAVATOXML_NULL_INPUT_MSG;
	
	public static BundleMessage ACTIVITY_INPUT_CONVERSION_ERROR_MSG;

	public static BundleMessage ACTIVITY_OUTPUT_CONVERSION_ERROR_MSG;

	

	public static BundleMessage CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG;

	public static BundleMessage CONFIGURATION_ILLEGAL_ARGUMENT_EXCEPTION_MSG;

	

	public static BundleMessage CODINGERR_FORMAT1;
	public static BundleMessage CONSTRUCTOR_EXCEPTION_MSG;
	public static BundleMessage CONSTRUCTOR_INVOKE_FAILED_MSG;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage INFO_FORMAT1;
	
	/**
	 * Logged at error level, never thrown, with the method name, exception class and message when
	 * onStop fails; the destroy message below is used the same way for onShutdown.
	 */
	public static BundleMessage JAVA_EVENT_SOURCE_ONSTOP_EXCEPTIN_MSG;

	public static BundleMessage JAVA_EVENT_SOURCE_DESTROY_EXCEPTIN_MSG;

	public static BundleMessage JAVA_EVENT_SOURCE_MISMATCHED_OUTPUT_MSG;
	
	public static BundleMessage JAVA_EVENT_SOURCE_ILLEGAL_ONEVENT_OPERATION_MSG;

	public static BundleMessage JAVATOXML_INVALID_OBJ_RERERENCE_INPUT_MSG;


	public static BundleMessage METHOD_CLEANUP_EXCEPTIN_MSG;
	public static BundleMessage METHOD_CLEANUP_INVOKE_FAILED_MSG;
	public static BundleMessage METHOD_GET_NO_MATCH_METHOD_ERROR_MSG;
	public static BundleMessage METHOD_GET_NO_SUCH_METHOD_ERROR_MSG;
	public static BundleMessage METHOD_GET_SECURITY_ERROR;
	public static BundleMessage METHOD_ILLEGAL_ARGUMENT_EXCEPTION1_MSG;
	public static BundleMessage METHOD_ILLEGAL_ARGUMENT_EXCEPTION_MSG;
	public static BundleMessage METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION1_MSG;
	public static BundleMessage METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION2_MSG;
	public static BundleMessage METHOD_INVOKE_FAILED_MSG;
	public static BundleMessage METHOD_NULL_TARGET_OBJECT_MSG;

	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;

}
