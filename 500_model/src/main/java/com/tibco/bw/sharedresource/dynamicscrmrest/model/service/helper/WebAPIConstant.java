/*
 * Defines the property names read through WebAPIEnv, each built by appending a suffix to one
 * shared prefix, plus the properties-file key and an activity context key.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

/**
 * Class Description
 * This class contains the some keys and character for web API adapter.
 */
public class WebAPIConstant {

    protected static final String PREFIX = "com.tibco.bw.dynamicscrmrest.";
    /**
     * System property naming the properties file that WebAPIEnv loads; it is read only from system
     * properties, never from that file.
     */
    public static final String KEY_PROPERTIES = PREFIX+"properties";
    
    public static final String KEY_CONNECTION_USERNAME = PREFIX+"connection.username";
    public static final String KEY_CONNECTION_PASSWORD = PREFIX+"connection.password";
    public static final String KEY_CONNECTION_DISCOVERY_WEBAPI_URL = PREFIX+"connection.discovery.webapi.url";
    public static final String KEY_CONNECTION_SERVICE_ROOT_URL = PREFIX+"connection.serviceroot.url";
    public static final String KEY_CONNECTION_KRB5_LOGIN_MODULE_FILE_PATH = PREFIX+"connection.kerberos.login.module.file";
    public static final String KEY_CONNECTION_KRB5_FILE_PATH = PREFIX+"connection.kerberos.file.path";
    public static final String KEY_CONNECTION_KRB5_JAAS_CLIENT = PREFIX+"connection.kerberos.jaas.client";
    public static final String KEY_CONNECTION_TIMEOUT = PREFIX+"connection.timeout";
    
    /**
     * Not built from PREFIX, unlike the keys above.
     */
    public static final String WEB_API_ACTIVITY_CONTEXT_CLASSLOADER="webapi.activity.context.classloader";
    
}
