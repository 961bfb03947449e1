/*
 * Flag strings that the parser stores as keys in the command parameter map and that handlers use
 * to read the values back.
 */
package com.tibco.bw.thor.bootstrap.command.util;

/**
 * This class contains constants defining various command line parameters for the command line utility BW6. 
 *
 */
public class BW6ConsoleCommandParameters {
    /**
     * APP_NAME and NAME both equal "-name", so they read the same map entry.
     */
    public static final String APP_NAME = "-name";
    public static final String APP_VERSION = "-version";
    public static final String RUNSPACE_NAME = "-runspaceName";
    public static final String CATEGORY = "-category";
    /**
     * APP_LOCATION, RUNSPACE_LOCATION and EXT_LOCATION are all "-location"; the parser stores an
     * archive reference under it and any of the three reads it back.
     */
    public static final String APP_LOCATION = "-location";
    public static final String CLEAN = "-clean";
    /**
     * A handler only checks that this key is present. The parser pairs it with the next argument,
     * or with an empty string when it is the last argument.
     */
    public static final String HELP = "-help";
    public static final String CONFIG_LOCATION = "-configLocation";
    public static final String RUNSPACE_LOCATION = "-location";
    public static final String RUNSPACE_TYPE = "-rsType";

    public static final String RUNSPACE_LAYOUT = "-rsLayout";

    public static final String EXT_NAME = "-extName";

    public static final String EXT_TYPE = "-extType";

    public static final String EXT_LAYOUT = "-extLayout";

    public static final String EXT_LOCATION = "-location";

    public static final String EXT_COMPATIBILITY_RANGE = "-extCompatibilityRange";
    
    public static final String PROPERTY_NAME = "-propertyName";
    public static final String PROPERTY_VALUE = "-propertyValue";
    /**
     * Read by setup to choose the delegate handler; this is separate from the product.type
     * property that Main uses to pick the top-level handler.
     */
    public static final String PRODUCT_TYPE = "-productType";
    
    /**
     * The parser sets this to "true" when the action argument starts with reference: or file:.
     */
    public static final String START = "-start";
    public static final String VALIDATE = "-validate";
    public static final String DONOTSTART = "-doNotStart";

    public static final String BW_HTTP_URL = "-httpURL";
    public static final String DOMAIN_NAME = "-domainName";
    public static final String DOMAIN_HOME = "-domainHome";

    public static final String SERVER_NAME = "-serverName";
    public static final String SERVER_HTTP_PORT = "-httpPort";
    public static final String SERVER_OSGI_PORT = "-osgiPort";
    public static final String NAME = "-name";
    public static final String MACHINE_NAME = "-machineName";
    
    public static final String FILE_PATH = "-filePath";
    public static final String ENTITY_TYPE = "-entityType";
    
}
