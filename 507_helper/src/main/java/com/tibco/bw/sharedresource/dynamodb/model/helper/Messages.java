package com.tibco.bw.sharedresource.dynamodb.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static String is filled from the bundle's properties file by NLS when the class
 * loads, matched by field name to key. Renaming a field means renaming its key too, or NLS leaves
 * a missing-message placeholder.
 */
public class Messages extends NLS {

    /**
     * Bundle name
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.dynamodb.model.helper.messages";

    /**
     * DynamoDBConnection AccessKey
     */
    public static String DYNAMODBCONNECTION_ACCESSKEY;

    /**
     * DynamoDBConnection SecretKey
     */
    public static String DYNAMODBCONNECTION_SECRETKEY;

    /**
     * Shared resource parameter invalid
     */
    public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

 

    /**
     * Test Connection Label Text
     */
    public static String TEST_CONNECTION_LABEL_TEXT;

    /**
     * Connect Button Text
     */
    public static String CONNECT_BUTTON_TEXT;

    /**
     * Connect Begin
     */
    public static String CONNECT_BEGIN;

    /**
     * Connect Start Task Text S3
     */
    public static String CONNECT_START_TASK_TEXT_S3;

    /**
     * Problem Occurred
     */
    public static String PROBLEM_OCCURRED;

    /**
     * Connect Success
     */
    public static String CONNECT_SUCCESS;

    /**
     * Connect Failed
     */
    public static String CONNECT_FAILED;

    /**
     * Elapsed Time
     */
    public static String ELAPSED_TIME;
 

    static {

        // initializes the resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * @return messages resource bundle
     */
    public static ResourceBundle getBundle() {
        // Looked up anew on each call, apart from the NLS fields. Throws MissingResourceException
        // if the bundle cannot be found.
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

}
