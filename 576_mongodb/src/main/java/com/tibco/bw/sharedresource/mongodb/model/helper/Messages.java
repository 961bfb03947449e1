/*
 * Loads localized user-facing strings for the MongoDB connection resource through the Eclipse NLS
 * mechanism. On first use, the static block reads the properties bundle named by BUNDLE_NAME and
 * writes each entry into the public static field of the same name. The validator combines one of
 * these strings with a parameter name through NLS.bind.
 */
package com.tibco.bw.sharedresource.mongodb.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The default NLS string class.
 */
public class Messages extends NLS {
    /**
     * Both the NLS loading and getBundle depend on this base name. It must match the package path
     * and file name of the properties bundle.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mongodb.model.helper.messages";
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Get the ResourceBundle
     * 
     * @return The ResourceBundle
     */
    public static ResourceBundle getBundle() {
        // Does its own lookup with the standard ResourceBundle rules for the default locale. It
        // does not reuse the strings NLS already wrote into the fields.
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }

    /**
     * Each field is filled by matching its exact name to a bundle key, so a field and its key must
     * be renamed together. The fields stay non-final so NLS can assign them.
     */
    public static String MONGODBCONNECTION_PLAINURL;
    public static String MONGODBCONNECTION_SRVRECORD;
    public static String MONGODBCONNECTION_HOSTPORT;
    public static String MONGODBCONNECTION_CONNECTIONURL;
    public static String MONGODBCONNECTION_DATABASENAME;
    public static String MONGODBCONNECTION_CONNECTTIMEOUT;
    public static String MONGODBCONNECTION_SOCKETTIMEOUT;
    public static String MONGODBCONNECTION_SERVERSELECTTIMEOUT;
    public static String MONGODBCONNECTION_MAXWAITTIME;
    public static String MONGODBCONNECTION_MAXPOOLSIZE;
    public static String MONGODBCONNECTION_AUTHENTICATIONDATABASENAME;
    public static String MONGODBCONNECTION_CRCREDENTIAL;
    public static String MONGODBCONNECTION_CREDTYPE;
    public static String MONGODBCONNECTION_USERNAME;
    public static String MONGODBCONNECTION_PASSWORD;
    public static String MONGODBCONNECTION_SSL;
    public static String MONGODBCONNECTION_SSL_INVALID_HOSTNAME;
    public static String MONGODBCONNECTION_KEY_STORE_PATH;
    public static String MONGODBCONNECTION_KEY_STORE_PASSWORD;
    public static String MONGODBCONNECTION_TRUST_STORE_PATH;
    public static String MONGODBCONNECTION_TRUST_STORE_PASSWORD;
    public static String MONGODBCONNECTION_X509CREDENTIAL;
    public static String MONGODBCONNECTION_KERBEROS;
    public static String MONGODBCONNECTION_KERBEROSUSERNAME;
    public static String MONGODBCONNECTION_TESTCONNECTION_LABEL_TEXT;
    /**
     * The validator binds this text with the name of the missing or invalid parameter as its
     * single argument.
     */
    public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
    public static String CONNECT_BUTTON_TEXT;
    public static String CONNECT_BEGIN;
    public static String CONNECT_START_TASK_TEXT;
    public static String CONNECT_CANCEL_TASK_TEXT;
    public static String ELAPSED_TIME;
    public static String PROBLEM_OCCURRED;
    public static String CONNECT_SUCCESS;
    public static String CONNECT_FAILED;
    public static String MONGODBCONNECTION_CREDENTIALTYPE_INVALID;
    public static String MONGODBCONNECTION_CREDENTIALTYPE_EMPTY;
}
