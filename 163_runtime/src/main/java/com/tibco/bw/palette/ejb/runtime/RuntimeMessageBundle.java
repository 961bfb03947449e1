/*
 * Declares the runtime's localized messages as public static BundleMessage fields and names the
 * resource bundle in BUNDLE_NAME. None of the message fields has an initializer. When the class is
 * first initialized, the static block hands the class to initializeMessages, so any value these
 * fields hold comes from that call.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * This is a compile-time constant, so another class that reads it gets the value inlined, and
	 * the read does not run the static block below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.ejb.runtime.Resources";
	/**
	 * The fields are not final, so any code can reassign them. Keep each name exactly as written,
	 * spelling included, because other classes compile against these identifiers.
	 */
	public static BundleMessage DEBUG_ACTIVITY_START_EXCUTE;
	public static BundleMessage DEBUG_ACTIVITY_EXIT_EXCUTE;
	public static BundleMessage ACTIVITY_INPUT_CONVERSION_ERROR_MSG;
	public static BundleMessage ACTIVITY_OUTPUT_CONVERSION_ERROR_MSG;
	public static BundleMessage CLASS_NOT_FOUND_ERROR_MSG;
	public static BundleMessage CODINGERR_FORMAT1;
	public static BundleMessage CONSTRUCTOR_EXCEPTION_MSG;
	public static BundleMessage CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG;
	public static BundleMessage CONSTRUCTOR_INVOKE_FAILED_MSG;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage INPUT_ERROR__SFLD_SCAUSE_MSG;
	public static BundleMessage INTERNAL_ERROR__SCLASS_SMETHOD_SCAUSE_MSG;
	public static BundleMessage JAVATOXML_CONVERSION_ERROR_MSG;
	public static BundleMessage JAVATOXML_INVALID_OBJ_RERERENCE_INPUT_MSG;
	public static BundleMessage JAVATOXML_NULL_INPUT_MSG;
	public static BundleMessage JAVA_CODE_INVOCATION_ERROR_MSG;
	public static BundleMessage JAVA_EVENT_SOURCE_ILLEGAL_ONEVENT_OPERATION_MSG;
	public static BundleMessage JAVA_EVENT_SOURCE_MISMATCHED_OUTPUT_MSG;
	public static BundleMessage METHOD_CLEANUP_EXCEPTIN_MSG;
	public static BundleMessage METHOD_CLEANUP_INVOKE_FAILED_MSG;
	public static BundleMessage METHOD_EXCEPTION_MSG;
	public static BundleMessage METHOD_GET_NO_SUCH_METHOD_ERROR_MSG;
	public static BundleMessage METHOD_ILLEGAL_ARGUMENT_EXCEPTION_MSG;
	public static BundleMessage METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION1_MSG;
	public static BundleMessage METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION2_MSG;
	public static BundleMessage METHOD_INVOKE_FAILED_MSG;
	public static BundleMessage METHOD_NULL_TARGET_OBJECT_MSG;
	public static BundleMessage OUTPUT_ERROR_NOT_SERIALIZABLE_VALUE__SFLD_MSG;
	public static BundleMessage OUTPUT_ERROR_NULL_VALUE__SFLD_MSG;
	public static BundleMessage OUTPUT_ERROR__SFLD_SCAUSE_MSG;
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage XMLTOJAVA_CONVERSION_ERROR;
	public static BundleMessage XMLTOJAVA_CONVERSION_ERROR_MSG;
	public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage DEBUG_ACTIVITY_INIT_EXCUTE;
	public static BundleMessage CLASS_NOT_FOUND_EXCEPTION;
	public static BundleMessage ERROR_EJB_JNDI_INITIAL_ERROR;
	public static BundleMessage ERROR_EJB_UNKNOW_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_NO_SUCH_METHOD_ERROR;
	public static BundleMessage ERROR_EJB_SECURITY_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_CLASS_CAST_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_IO_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_INTERNAL_ERROR;
	public static BundleMessage ERROR_REMOTE_EXCEPTION_ERROR;
	public static BundleMessage ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR;
	public static BundleMessage ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR;
	public static BundleMessage ERROR_EJB_REMOTE_OBJECT_NOT_EXIST_ERROR;
	public static BundleMessage ERROR_EJB_CHECKIN_OBJECT_NOT_EXIST_ERROR;
	public static BundleMessage ERROR_EJB_GETMETEDATE_INFO_ERROR;
	
    static {
		// Java runs this once per class loader, before the first outside access to a non-constant
		// static field or method. If it throws, the class fails to initialize and later uses get
		// NoClassDefFoundError.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
