/*
 * Holds localized message texts for the Amazon S3 palette model. A static initializer fills each
 * public static String field from the messages properties bundle, matching each field name to a
 * key. getBundle exposes the same bundle as a ResourceBundle for lookups by key.
 */
package com.tibco.bw.palette.amazons3.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.amazons3.model.utils.messages";

    static {
        // Runs once when the class loads, before any field can be read; a field whose key is
        // missing gets a placeholder message from NLS.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    /**
     * Fields must stay public, static and non-final so NLS can assign them, and each name must
     * equal its properties key.
     */
    public static String AWS_CLIENT_CONFIGURATION;
    public static String BASE_SERVICENAME;
    public static String BASE_BUCKET;


    public static String PUT_REGION;

    public static String PUT_TYPE;
    public static String INPUT_TYPE;
    public static String PUT_TARGETBUCKET;
    public static String UPDATE_OPERATION;
    public static String GET_OPERATION;
    public static String OUTPUT_TYPE;
    public static String PALETTE_PARAMETER_VALUE_INVALID;

    public static String AMAZONS3_CONFIGURATION_VALUE_INVALID;

    public static String SHARED_RESOURCE_CANNOT_BE_NULL;

    public static String DELETEONLYIFEMPTY;

    public static String HTTP_OBJECT_OPERATION;

    public static String CREATE_BUCKET_REGION_DEPRECATED;

    public static String SELECT_OBJECT_CONTENT_INPUT_SERIALIZATION;
    public static String SELECT_OBJECT_CONTENT_OUTPUT_SERIALIZATION;
    public static String SELECT_OBJECT_CONTENT_INPUT_COMPRESSION;
    public static String SELECT_OBJECT_CONTENT_OUTPUT_TYPE;

    public static ResourceBundle getBundle() {
        // Uses the default locale through the standard ResourceBundle lookup, separately from the
        // NLS fields; it throws MissingResourceException if no bundle is found.
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

}
