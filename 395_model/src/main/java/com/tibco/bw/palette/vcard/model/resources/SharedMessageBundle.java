/*
 * Central holder of the palette's localized log and error messages: the BundleMessage fields are
 * filled when the class initializes, so readers reach each message as a static field.
 */
package com.tibco.bw.palette.vcard.model.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * 
 *         Resource messages bundle for the vCard palette.
 */
public class SharedMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.vcard.model.resources.Resources";
    public static final String ERRCODE_PREFIX = "BW-PDFPlugin-";

    /**
     * None of these fields is assigned in its declaration; any value comes from the static block
     * below, which runs before outside code can read them.
     */
    public static BundleMessage WRITER_DEBUG_CODE;
    public static BundleMessage READER_DEBUG_CODE;

    public static BundleMessage READER_CREATING_OP_SCHEMA;
    public static BundleMessage READER_OUTPUT_SCHEMA_CREATED;
    public static BundleMessage READER_INSIDE_EVAL;
    public static BundleMessage WRITER_INSIDE_EVAL;

    public static BundleMessage READER_INFO_INIT_INPUT_FILE_WITH_NAME;
    
    public static BundleMessage COMMON_WRITER_WARN_CODE;
    
    public static BundleMessage WRITER_CONFIG_ERROR_RUNTIME_MSG;
    public static BundleMessage WRITER_VALIDATION_ERROR_EMAIL;
    public static BundleMessage WRITER_VALIDATION_ERROR_PHONE;

    public static BundleMessage COMMON_READER_ERROR_CODE;
    public static BundleMessage READER_INPUT_PATH_TEMPLATE_NOT_SPECIFIED;
    public static BundleMessage READER_UNEXPECTED_ERROR_IN_OP;


    static {
        // Passing this class lets the inherited initializer populate the static BundleMessage
        // fields declared above.
        SharedMessageBundle.initializeMessages(SharedMessageBundle.class);
    }

}
