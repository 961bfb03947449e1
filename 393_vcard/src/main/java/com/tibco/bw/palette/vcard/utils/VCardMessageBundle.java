/*
 * Holds the vCard reader and writer error and debug messages as public static BundleMessage
 * fields, which this class never assigns itself; its static block passes the class to
 * MessageBundle.initializeMessages when the class is first loaded.
 */
package com.tibco.bw.palette.vcard.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle for vCard activity
 */
public class VCardMessageBundle extends MessageBundle {

    /**
     * Messages are looked up under this runtime package name, not this utils package.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.vcard.runtime.Resources";

    static {
        // Runs once at class load, before any field below can be read through this class.
        MessageBundle.initializeMessages(VCardMessageBundle.class);
    }

    // Error bundles for vCardActivity
    public static BundleMessage ERROR_READER_VCARD_FILE_NULL;
    public static BundleMessage ERROR_READER_VCARD_PARSE;
    public static BundleMessage ERROR_READER_IO;
    public static BundleMessage ERROR_WRITER_BIRTHDATE_FORMAT_INVALID;
    public static BundleMessage ERROR_WRITER_VCARD_WRITER_BUILD;
    public static BundleMessage ERROR_WRITER_IO;

    /**
     * Unlike the group above, these carry no READER or WRITER prefix.
     */
    public static BundleMessage ERROR_LONGITUDE_INVALID_OR_MISSING;
    public static BundleMessage ERROR_LATITUDE_INVALID_OR_MISSING;
    public static BundleMessage ERROR_IMAGE_FORMAT_MISSING;


    // Debug bundles for vCardActivity
    public static BundleMessage DEBUG_READER_VCARD_FILE_CONTENT;
    public static BundleMessage DEBUG_WRITER_PROFILE_PHOTO_STRING;
    public static BundleMessage DEBUG_WRITER_IMAGE_FILE_FORMAT;

}
