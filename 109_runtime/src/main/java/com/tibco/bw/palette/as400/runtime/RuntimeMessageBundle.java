/*
 * Holds the localized message keys of the AS400 palette runtime as static BundleMessage fields,
 * tied to the resource bundle named in BUNDLE_NAME. No field is assigned in this class. The static
 * initializer passes the class to MessageBundle.initializeMessages, and getLocalMessage turns any
 * field plus arguments into localized text. ReadQueueActivity passes some of these fields to its
 * logger, and formats one of them into exception text.
 */
package com.tibco.bw.palette.as400.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

    /**
     * The package-qualified name of the resource bundle these messages belong to.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.as400.runtime.Resources";

    /**
     * The fields are public, static and non-final. Nothing in this class assigns them, so their
     * values rest on the static initializer's call.
     */
    public static BundleMessage ERROR_INTERNAL_LOGIC_FAILURE;
    /**
     * ReadQueueActivity passes this with one argument, the hex dump text of a key or a data
     * buffer.
     */
    public static BundleMessage DEBUG_ACTIVITY_HEXDUMP;
    public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
    public static BundleMessage ERROR_OCCURED_EXECUTE;
    public static BundleMessage ERROR_NOKEYINSCHEMA;
    public static BundleMessage ERROR_AS400EXCEPTION;
    public static BundleMessage ERROR_PARAMETERCONVERSION;
    public static BundleMessage ERROR_SERIALIZINGDATA;
    public static BundleMessage INFO_WAITING_FOR_CONNECTION;
    public static BundleMessage ERROR_PROGRAMCALL_INIT_CHECK_NULL;
    public static BundleMessage TRACE_PROGRAMCALL_PROGRAMOBJECT;
    public static BundleMessage TRACE_PROGRAMCALL_STARTCALLPROGRAM;
    public static BundleMessage TRACE_PROGRAMCALL_ENDCALLPROGRAM;
    public static BundleMessage ERROR_PROGRAMCALL_INIT_CHECK;
    public static BundleMessage ERROR_COMMON_OBJECT_NOEXIST;
    public static BundleMessage ERROR_COMMON_RUN_COMPLETE;
    public static BundleMessage ERROR_COMMON_RUN_IO;
    public static BundleMessage ERROR_COMMON_RUN_SEC;
    public static BundleMessage ERROR_COMMON_RUN;
    public static BundleMessage ERROR_COMMON_CREATE_CONNECTION;
    public static BundleMessage INFO_PROGRAMCALL_FINISH_CALLPROGRAM;
    public static BundleMessage INFO_PROGRAMCALL_BEGINGENERATE_OUTPUT;
    public static BundleMessage INFO_PROGRAMCALL_ENDGENERATE_OUTPUT;
    public static BundleMessage ERROR_PROGRAMCALL_EXCEPTION;
    public static BundleMessage ERROR_SERVICEPROGRAMCALL_INIT_CHECK_NULL;
    public static BundleMessage ERROR_SERVICEPROGRAMCALL_INIT_CHECK;
    public static BundleMessage TRACE_SERVICEPROGRAMCALL_RETURNVALUE;
    public static BundleMessage TRACE_SERVICEPROGRAMCALL_RETURNTYPE;
    public static BundleMessage TRACE_SERVICEPROGRAMCALL_PROGRAMOBJECT;
    public static BundleMessage INFO_SERVICEPROGRAMCALL_FINISH_CALLSERVICEPROGRAM;
    public static BundleMessage INFO_SERVICEPROGRAMCALL_BEGINGENERATE_OUTPUT;
    public static BundleMessage INFO_SERVICEPROGRAMCALL_ENDGENERATE_OUTPUT;
    /**
     * ReadQueueActivity logs this with no arguments, at debug level, when the checked queue is a
     * KeyedDataQueue.
     */
    public static BundleMessage TRACE_KEYQUEUE;
    public static BundleMessage TRACE_QUEUENAME;
    public static BundleMessage ERROR_INIT_CHECK;
    public static BundleMessage ERROR_INIT_CHECK_NULL;
    /**
     * Logged with one argument, the path of the checked queue.
     */
    public static BundleMessage DEBUG_READQUEUE_CHECK_DATAQUEUE;
    /**
     * This message and the two generate-output messages below take the activity name as their only
     * argument.
     */
    public static BundleMessage INFO_READQUEUE_FINISH_READQUEUE;
    public static BundleMessage INFO_READQUEUE_BEGINGENERATE_OUTPUT;
    public static BundleMessage INFO_READQUEUE_ENDGENERATE_OUTPUT;
    /**
     * Takes two arguments: the prefix read from a shared-queue entry, and its byte length as text.
     */
    public static BundleMessage DEBUG_READQUEUE_ISSHARED_PREVALUE;
    public static BundleMessage DEBUG_READQUEUE_QUEUE;
    /**
     * Logged with no arguments only when a shared-queue entry is too short for the prefix and is
     * written back. It is not logged on a prefix mismatch.
     */
    public static BundleMessage DEBUG_READQUEUE_ISSHARED_UNMATCH;
    /**
     * ReadQueueActivity formats this with the rejected search type and uses the result as the
     * InvalidParameterException message.
     */
    public static BundleMessage ERROR_SEARCHTYPE_INVALID;
    public static BundleMessage DEBUG_WRITEQUEUE_CHECK_DATAQUEUE;
    public static BundleMessage DEBUG_WRITEQUEUE_QUEUE;
    public static BundleMessage INFO_WRITEQUEUE_FINISH_WRITEQUEUE;
    public static BundleMessage INFO_WRITEQUEUE_BEGINGENERATE_OUTPUT;
    public static BundleMessage INFO_WRITEQUEUE_ENDGENERATE_OUTPUT;
    public static BundleMessage TRACE_WRITEQUEUE_KEYQUEUE;
    public static BundleMessage ERROR_READMESSAGEQUEUE_INIT_CHECK_NULL;
    public static BundleMessage ERROR_READMESSAGEQUEUE_INIT_CHECK;
    public static BundleMessage TRACE_READMESSAGEQUEUE_QUEUENAME;
    public static BundleMessage INFO_READMESSAGEQUEUE_BEGIN_OUTPUT;
    public static BundleMessage INFO_READMESSAGEQUEUE_END_OUTPUT;
    public static BundleMessage DEBUG_READMESSAGEQUEUE_JOBID;
    public static BundleMessage DEBUG_READMESSAGEQUEUE_MESSAGE_JOBID;
    public static BundleMessage TRACE_MONITOR_END_TASK;
    public static BundleMessage TRACE_MONITOR_START_TASK;
    public static BundleMessage ERROR_MONITOR_INIT_CHECK_NULL;
    public static BundleMessage ERROR_MONITOR_INIT_CHECK;
    public static BundleMessage ERROR_MONITOR_QUEUNOTOPEN;
    public static BundleMessage TRACE_MONITOR_KEYQUEUE;
    public static BundleMessage TRACE_MONITOR_QUEUENAME;
    public static BundleMessage DEBUG_MONITOR_OUTPUT_DATA;
    public static BundleMessage ERROR_MONITOR_PROCESS_DATA_FAILED;
    public static BundleMessage ERROR_MONITOR_STOP_FAILED;
    public static BundleMessage ERROR_MONITOR_START_FAILED;
    public static BundleMessage ERROR_FAILED_TO_START_CONNECTION;
    public static BundleMessage DEBUG_MONITOR_ENTRY;
    public static BundleMessage DEBUG_MONITOR_LISTENER;
    public static BundleMessage INFO_MONITOR_ISSHARED_PREVALUE;
    public static BundleMessage INFO_MONITOR_BUILD_OUTPUT;
    public static BundleMessage INFO_MONITOR_HANDLE_DATA;
    public static BundleMessage INFO_MONITOR_STOPED;
    public static BundleMessage INFO_MONITOR_STOP;
    public static BundleMessage INFO_MONITOR_START;
    public static BundleMessage INFO_MONITOR_INIT;
    public static BundleMessage INFO_MONITOR_CONNECTION;
    public static BundleMessage ERROR_MONITOR_AS400_APICALL_INTERRUPTED;
    public static BundleMessage DEBUG_MONITOR_LOOP_ENTERED;
    public static BundleMessage DEBUG_MONITOR_LOOP_EXITED;
    public static BundleMessage DEBUG_MONITOR_LOOP_INTERRUPTED;
    public static BundleMessage INFO_ACTIVITY_INIT_VER;
    public static BundleMessage DEBUG_LISTSPOOLFILES_BEGINGENERATE_OUTPUT;
    public static BundleMessage DEBUG_LISTSPOOLFILES_ENDGENERATE_OUTPUT;
    public static BundleMessage DEBUG_SPOOLFILETOPDF_BEGINGENERATE_OUTPUT;
    public static BundleMessage DEBUG_SPOOLFILETOPDF_ENDGENERATE_OUTPUT;
    public static BundleMessage ERROR_INPUT_PARM_NOT_PROVIDED;
    public static BundleMessage ERROR_JOBNOTFOUND_EXCEPTION;
    public static BundleMessage ERROR_SEARCHINGFORJOB_EXCEPTION;
    public static BundleMessage ERROR_STATUS_INVALID;
    public static BundleMessage TRACE_COMMON_TYPE;
    public static BundleMessage TRACE_COMMON_OVER;
    public static BundleMessage TRACE_COMMON_RUN;
    public static BundleMessage TRACE_COMMON_START;
    public static BundleMessage INFO_COMMON_NO_INPUT;
    public static BundleMessage INFO_COMMON_ACTIVITY_OUTPUTDATA;
    public static BundleMessage INFO_COMMON_START;
    public static BundleMessage INFO_COMMON_EXIT;
    /**
     * Logged with no arguments, at debug level, before ReadQueueActivity asks the factory for a
     * connection.
     */
    public static BundleMessage DEBUG_COMMON_GETCONNECT;
    public static BundleMessage DEBUG_COMMON_ITEM;
    public static BundleMessage ERROR_PARACOV_AS400TYPE_UNEXIST;

    static {
        // Runs once when the class is initialized, which Java guarantees happens before any static
        // field of the class is read.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }

    /**
     * Wraps the message and its arguments in a LocalizedMessage and returns its localized text.
     * Called with no arguments, args is an empty array, not null.
     */
    public static String getLocalMessage(BundleMessage bundleMsg, String... args) {

        return new LocalizedMessage(bundleMsg, args).getLocalizedMessage();
    }

}
