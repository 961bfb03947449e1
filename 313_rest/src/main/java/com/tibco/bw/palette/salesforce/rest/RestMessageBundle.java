/*
 * Declares the localized log and error messages for the REST code. The static block passes this
 * class to MessageBundle.initializeMessages when the class loads. The BundleMessage fields are
 * declared without values, so they hold whatever that call assigns. BUNDLE_NAME gives the resource
 * bundle name, and the BW-SFCOMP code strings are plain constants alongside.
 */
package com.tibco.bw.palette.salesforce.rest;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RestMessageBundle extends MessageBundle {

    public static BundleMessage LOGIN_FAILED;
    public static BundleMessage CANNOT_RETRY_LOGIN;
    public static BundleMessage ERROR_PARSING_INPUT;
    public static BundleMessage JERSEY_ERROR;
    public static BundleMessage REST_EXCEPTION;
    public static BundleMessage INCOMPLETE_INPUT;
    public static BundleMessage REQUEST;
    public static BundleMessage ACTIVITY_ERROR;
    public static BundleMessage INTERNAL_ERROR;
    public static BundleMessage COMMON_DEBUG;
    public static BundleMessage OAUTH_SESSION_TIMEOUT;

    public static BundleMessage OAUTH_SESSION_REFRESH;

    public static BundleMessage GETSESSION_IMMEDIATELY;
    public static BundleMessage OAUTH_LOGIN;
    public static BundleMessage OAUTH_LOGIN_SUC;
    public static BundleMessage OAUTH_LOGIN_FAIL;
    public static BundleMessage EXPIRED_JWT;

    public final static String BUNDLE_NAME = "com.tibco.bw.palette.salesforce.rest.Resources";

    public final static String EXTERNAL_SESSION = "BW-SFCOMP-20001";

    public final static String SOBJECT_TREE_PARSING_ERROR = "BW-SFCOMP-20002";

    public final static String SESSION_RETRY_FAIL = "BW-SFCOMP-20003";

    public final static String JERSEY_OPER_ERROR = "BW-SFCOMP-20004";

    public final static String INPUT_INVALID = "BW-SFCOMP-20005";

    public final static String JSON_PARSE_ERROR = "BW-SFCOMP-20006";

    public final static String IO_ERROR = "BW_SFCOMP-20007";

    public final static String LOGIN_ERROR = "BW-SFCOMP-20008";

    static {
        // Runs once on first use of the class; without this call every BundleMessage field above
        // would stay null.
        MessageBundle.initializeMessages(RestMessageBundle.class);
    }
}
