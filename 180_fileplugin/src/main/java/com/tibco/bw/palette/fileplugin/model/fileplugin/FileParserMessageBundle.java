/*
 * Holds the localized message keys used by the File Parser validator, one per configuration error
 * it can report. The static initializer passes this class to MessageBundle.initializeMessages
 * once, when the class loads; the fields are not assigned anywhere else in the class.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FileParserMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.fileplugin.model.fileplugin.Resources"; //$NON-NLS-1$

    public static BundleMessage FILE_PARSER_INPUT_FILE_NAME;

    public static BundleMessage FILE_PARSER_INPUT_DIRECTORY;

    public static BundleMessage FILE_PARSER_WORKING_DIRECTORY;

    public static BundleMessage FILE_PARSER_COMPLETION_DIRECTORY;

    public static BundleMessage FILE_PARSER_TRIGGER_FILE_EXTENSION;

    public static BundleMessage FILE_PARSER_SCHEMA_PICKER;

    public static BundleMessage FILE_PARSER_OBJECT_PICKER;

    /**
     * Shared by all three directory-collision checks in the validator, whichever pair of
     * directories matches.
     */
    public static BundleMessage FILE_PARSER_WORKING_COMPLETION_INPUT_DIRECTORY;

    public static BundleMessage FILE_PARSER_FILE_CONTENT_ENCODING_OTHER;

    public static BundleMessage FILE_PARSER_USER_DEFINED_EOL;

    static {
        MessageBundle.initializeMessages(FileParserMessageBundle.class);
    }

}
