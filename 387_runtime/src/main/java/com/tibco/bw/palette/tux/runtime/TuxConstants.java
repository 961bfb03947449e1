package com.tibco.bw.palette.tux.runtime;

/**
 * Contains the Constants for Runtime Activity
 */
public interface TuxConstants {
    
    /** Default value for Short data type */
    public static final short DEF_SHORT = 0;

    /** Default value for Long data type */
    public static final long DEF_LONG = 0L;

    /** Default value for Byte data type */
    public static final byte DEF_BYTE = 0;

    /** Default value for Integer data type */
    public static final int DEF_INT = 0;

    /** Default value for Float data type */
    public static final float DEF_FLOAT = 0.0f;

    /** Default value for Double data type */
    public static final double DEF_DOUBLE = 0.0;

    /** Default value for String data type */
    public static final String DEF_STRING = "";

    /** Enable tracing of Tuxedo messages */
    public static final String TMTRACE = "tuxedo.TMTRACE";

    /** Jolt Trace Path Property */
    public static final String JTRACEPATH = "tuxedo.JTRACEPATH";

    /** Java option to skip mismatched XSD fields */
    public static final String JAVA_OPT_SKIPMISMATCHEDXSDFIELD = "com.tibco.bw.palette.tux.skipMismatchedXsdField";

    /** Code to represent attempt to create connection */
    public static final int CODE_ATTEMPTING_TO_CREATE_CONNECTION = 105;

    /** Code to represent connection establishment to jolt server */
    public static final int CODE_RECEIVED_CONNECTION = 110;

    /** Code to represent session termination */
    public static final int CODE_SESSION_TERMINATED = 120;

    /** Code to represent marshalling request */
    public static final int CODE_MARSHALLING_REQUEST = 310;

    /** Code to represent making call to jolt */
    public static final int CODE_MAKING_CALL_TO_JOLT = 320;

    /** Code to represent call to jolt completed */
    public static final int CODE_CALL_TO_JOLT_COMPLETED = 330;

    /** Code to represent unmarshalled reply */
    public static final int CODE_UNMARSHALLED_REPLY = 340;

    /** To check output validation property */
    public static final String ENABLE_OUTPUT_VALIDATION_PROPERTY = "com.tibco.bw.palette.tux.enableOutputValidation";
}
