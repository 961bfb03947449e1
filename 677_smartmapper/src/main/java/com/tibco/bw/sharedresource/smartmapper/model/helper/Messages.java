/*
 * Loads localized texts for labels and error messages into the public static String fields through
 * Eclipse NLS. The static initializer runs when the class is first used and assigns each field the
 * value of the bundle key with the identical name, so renaming a field needs the same change in
 * the properties file. getBundle gives key-by-string access to the same bundle through the
 * standard ResourceBundle lookup.
 */
package com.tibco.bw.sharedresource.smartmapper.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * The base name resolves to messages.properties, plus any locale variants, in this package on
     * the class path.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.smartmapper.model.helper.messages";

    /**
     * These fields are never assigned in code; NLS fills them, and a field with no matching key
     * receives a text reporting the missing message instead of staying null.
     */
    public static String ERMODEL_ID_GENERATOR_CLASS;

    public static String ERMODEL_NAME;

    public static String ERMODEL_DESCRIPTION;

    public static String APPLICATIONFOLDER_NAME;

    public static String APPLICATIONFOLDER_DESCRIPTION;

    public static String APPLICATION_NAME;

    public static String APPLICATION_DESCRIPTION;

    public static String ENTITY_TIBCO_MANAGED_ENTITY;

    public static String ENTITY_NAME;

    public static String ENTITY_DESCRIPTION;

    public static String RELATIONSHIPFOLDER_NAME;

    public static String RELATIONSHIPFOLDER_DESCRIPTION;

    public static String RELATIONSHIP_RELATIONSHIP_TYPE;

    public static String RELATIONSHIP_NAME;

    public static String RELATIONSHIP_DESCRIPTION;

    public static String PARTICIPANT_ENTITY;

    public static String PARTICIPANT_CARDINALITY_IS_MANY;

    public static String PARTICIPANT_NAME;

    public static String ADAPTERSERVICE_PARAMETER1;

    public static String ADAPTERSERVICE_PARAMETER2;

    public static String ADAPTERSERVICE_PARAMETER3;

    public static String JDBCSERVICE_ACTIVE;

    public static String JDBCSERVICE_DATABASE;

    public static String JDBCSERVICE_JDBC_DRIVER_CLASS;

    public static String JDBCSERVICE_JDBC_URL_STRING;

    public static String JDBCSERVICE_USER;

    public static String JDBCSERVICE_PASSWORD;

    public static String JDBCSERVICE_CONNECTION_POOL_SIZE;

    public static String JDBCSERVICE_LOGIN_TIMEOUT;

    public static String JDBCSERVICE_NAME;

    public static String JDBCSERVICE_ENABLECACHE;

    public static String JDBCSERVICE_CACHETYPE;

    public static String JDBCSERVICE_MAXNUMBEROFENTRIES;

    public static String JDBCSERVICE_CACHEINTERVAL;

    public static String JDBCSERVICE_AS_METANAME;

    public static String JDBCSERVICE_AS_DISCOVERY_URL;

    public static String JDBCSERVICE_AS_LISTENURL;

    public static String JDBCSERVICE_AS_REL_CAPACITY;

    public static String JDBCSERVICE_AS_REPLICATIONALL;

    public static String JDBCSERVICE_AS_DISTRIBUTIONROLE;

    public static String JDBCSERVICE_ERMODEL;

    public static String XMLFILESERVICE_ACTIVE;

    public static String XMLFILESERVICE_DATAFILE;

    public static String KEYPART_NAME;

    public static String KEYPART_TYPE;

    public static String KEYPART_LENGTH;

    public static String KEYPART_KEY;

    public static String KEYPART_IS_REQUIRED;

    public static String ERROR_NAME;

    public static String ERROR_ALREADY_EXIST;

    public static String ERROR_PARTICIPANT_NAME;

    public static String ERROR_KEYPART_NAME;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Looks the bundle up for the default locale, apart from the NLS fields; a missing bundle
     * throws MissingResourceException.
     */
    public static ResourceBundle getBundle(){
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
