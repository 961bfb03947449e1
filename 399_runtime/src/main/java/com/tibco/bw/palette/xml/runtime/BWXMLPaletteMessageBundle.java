package com.tibco.bw.palette.xml.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Diverse error messages
 */
public class BWXMLPaletteMessageBundle extends com.tibco.neo.localized.MessageBundle {
    /**
     * The name of the properties file
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.xml.runtime.Resources";

    /**
     * A log event for ELog
     */
    public static BundleMessage DEBUG_FORMAT1;

    /**
     * An info event for ELog
     */
    public static BundleMessage INFO_FORMAT1;

    /**
     * An warning event for ELog
     */
    public static BundleMessage WARN_FORMAT1;

    /**
     * An trace event for ELog
     */
    public static BundleMessage TRACE_FORMAT1;

    /**
     * error message with codingErr
     */
    public static BundleMessage CODINGERR_FORMAT1;

    /**
     * there is no stylesheet passed in the sheet field when evaluating the XSLT Activity
     */
    public static BundleMessage NO_STYLE_SHEET_ERROR;

    /**
     * An error message returned if there is an exception during the transform(XSLT Activity)
     */
    public static BundleMessage TRANSFORM_ERROR;

    /**
     * An error message returned if there is an exception during the rendering(Render Document Activity)
     */
    public static BundleMessage RENDERING_ERROR;

    /**
     * An error message returned if there is an exception during the Parse(Parse Xml Activity)
     */
    public static BundleMessage PARSE_ERROR;

    /**
     * An error message return if there is an unsupported encoding at the time of parsing (Parse Xml activity)
     */
    public static BundleMessage UNSUPPORTED_ENCODING_ERROR;

    /**
     * An error message returned if there is an exception during the encoding (Parse Xml activity)
     */
    public static BundleMessage ENCODING_ERROR;

    /**
     * An error message returned if there is an exception during the encoding detection (Parse Xml activity)
     */
    public static BundleMessage ENCODING_DETECTION_ERROR;

    /**
     * An error message returned if the element for the encoded content is not present (Parse Xml activity)
     */
    public static BundleMessage EMPTY_ENCODED_CONTENT_ERROR;

    /**
     * Constant for INTERNAL_ERROR message generation
     */
    public static BundleMessage INTERNAL_ERROR;

    /**
     * Reported when execute receives a null input; it takes no message arguments.
     */
    public static BundleMessage ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG;

    static {
        // Runs once when the class loads and is handed this class so it can fill the BundleMessage
        // fields above, which have no initializers of their own and stay null until this runs.
        MessageBundle.initializeMessages(BWXMLPaletteMessageBundle.class);
    }
}
