package com.tibco.bw.palette.cics.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The class is used to get tracing and error message name from the messages properties file.
 */
public class Messages extends MessageBundle {
    public final static String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages"; //$NON-NLS-1$

    public static BundleMessage TRACE_GENERIC;

    // BEGIN Error Codes

    public static String        TRACE_GENERIC_ERROR_CODE;


    // END Error Codes

    public static BundleMessage ERROR_BAD_PARM;
    public final static String  ERROR_BAD_PARM_ERROR_CODE  = "CICSPI-100302"; //$NON-NLS-1$
    public static BundleMessage ERROR_INTERNAL;
    public final static String  ERROR_INTERNAL_ERROR_CODE  = "CICSPI-100500"; //$NON-NLS-1$

    public static BundleMessage ERROR_MISSING_PARM;
    public final static String  ERROR_MISSING_PARM_ERROR_CODE  = "CICSPI-100303"; //$NON-NLS-1$


    static {
        // initialize each BundleMessage
        MessageBundle.initializeMessages(Messages.class);
        TRACE_GENERIC_ERROR_CODE = "CICSPI-200000"; //$NON-NLS-1$
    }

}
