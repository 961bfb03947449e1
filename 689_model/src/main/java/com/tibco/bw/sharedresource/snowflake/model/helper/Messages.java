/*
 * Provides the localized UI strings for the Snowflake JDBC connection shared resource through
 * Eclipse NLS. When the class loads, its static initializer calls NLS.initializeMessages, which
 * assigns each public static String field the value of the bundle key with the same name. Callers
 * then read fields such as Messages.ACCOUNT directly.
 */
package com.tibco.bw.sharedresource.snowflake.model.helper;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
public class Messages extends NLS {
    /**
     * This base name points at a messages properties file in this package, and NLS also picks up
     * locale-specific variants of it.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.snowflake.model.helper.messages"; //$NON-NLS-1$
    /**
     * Each field's name must exactly match a key in the bundle, and each must stay public, static
     * and non-final so NLS can assign it. Renaming a field without renaming its key leaves that
     * field without its intended text.
     */
    public static String ACCOUNT;
    public static String CONNECTION_TIMEOUT;
    public static String DATABASE;
    public static String LOGIN_TIMEOUT;
    public static String MAX_CONNECTIONS;
    public static String MIN_CONNECTIONS;
    public static String OTHER_PROPERTIES;
    public static String PASSWORD;
    public static String ROLE;
    public static String SCHEMA;
    public static String TEST_CONNECTION;
    public static String USERNAME;
    public static String WAREHOUSE;
    public static String NUM_OF_THREADS;
    public static String ENTITY_NAME_PATTERN;
    public static String SEARCH_ENTITIES;
    public static String DOWNLOAD;
    /**
     * EMPTY_VALUE and EMPTY_VALUE2 are separate keys, so each can carry its own wording.
     */
    public static String EMPTY_VALUE;
    public static String EMPTY_VALUE2;
    public static String POOL_SIZE_VALIDATION;
    public static String AUTHENTICATION_TYPE;
    public static String PROVIDER;
    public static String RETRIEVE_ENTITY;
    public static String REFRESH_ENTITY;
    public static String REMOVE_ENTITY;
    public static String ENTITY;
    public static String ENTITY_TYPE;
    public static String FILTER_MESSAGE;
    public static String REMOVE_ENTITY_MSG;
    public static String REFRESH_ENTITY_MSG;
    public static String DOWNLOAD_ENTITY_MSG;
    public static String SEARCH_HEADER;
    public static String ACCOUNT_FORMAT_NOTE;
    public static String TEST_CONNECTION_NOTE;
    public static String TEST_CONNECTION_MSG;
    public static String LOGIN_TIMEOUT_NEGATIVE;
    /**
     * The five UNKNOWN_CONNECTION_ERR fields are distinct keys that are filled independently.
     */
    public static String UNKNOWN_CONNECTION_ERR;
    public static String UNKNOWN_CONNECTION_ERR2;
    public static String UNKNOWN_CONNECTION_ERR3;
    public static String UNKNOWN_CONNECTION_ERR4;
    public static String UNKNOWN_CONNECTION_ERR5;


    public static String CONNECTION_SECTION;
    public static String CONNECTION_POOL_SECTION;
    public static String ADVANCED_SECTION;
    public static String SCHEMA_SECTION;

    public static String SCHEMA_TITLE;
    public static String SCHEMA_ENTITY_SEARCH_TITLE;
    public static String CONFIGURATION_TITLE;
    public static String DOWNLOAD_ENTITY_TITLE;
    public static String REFRESH_ENTITY_TITLE;
    public static String REMOVE_ENTITY_TITLE;
    public static String PAGE_TITLE;
    public static String WIZARD_TITLE;
    public static String CONNECTION_ERR_TITLE;
    public static String SCHEMA_PAGE_LOAD_ERROR_TITLE;

    public static String PRIVATE_KEY_FILE;
    public static String PRIVATE_KEY_PASSPHRASE;

    public static String CLIENT_ID;
    public static String CLIENT_SECRET;
    public static String AUTHORIZATION_CODE;
    public static String REDIRECT_URI;
    public static String OKTA_USERNAME;
    public static String OKTA_PASSWORD;
    public static String OKTA_ENDPOINT_URL;
    public static String OKTA_TOKEN_ENDPOINT_URL;
    public static String SCOPE;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor prevents instances, because all state is static and is set once when
     * the class is initialized.
     */
    private Messages() {}
}
