/*
 * Defines the string codes the validator attaches to each error, each paired with the same-named
 * HttpclientMessageBundle message.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient;

public interface MessageCode  {


    
    /**
     * Codes run from 100010 to 100019 in the same order as the bundle fields; interface fields are
     * implicitly public, static and final.
     */
    String HOST_NOT_SPECIFIED = "BW-HTTP-CLIENT-100010";
    String PORT_NOT_VALID = "BW-HTTP-CLIENT-100011";
    String CIRCUIT_BREAKER_COMMAND_NAME_NOT_SPECIFIED = "BW-HTTP-CLIENT-100012";
    String CIRCUIT_BREAKER_ROLLING_WINDOW_CONFIG_ERROR = "BW-HTTP-CLIENT-100013";
    String SERVICE_DISCOVERY_SERVICE_NAME_NOT_SPECIFIED = "BW-HTTP-CLIENT-100014";
    String USERNAME_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED = "BW-HTTP-CLIENT-100015";
    String PASSWORD_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED = "BW-HTTP-CLIENT-100016";
    String SSL_AND_DEFAULTSSL_SET = "BW-HTTP-CLIENT-100017";    
    String SSL_NOT_CONFIGURED_HTTP2 = "BW-HTTP-CLIENT-100018";
    String JWT_TOKEN_NOT_SPECIFIED = "BW-HTTP-CLIENT-100019";
}
