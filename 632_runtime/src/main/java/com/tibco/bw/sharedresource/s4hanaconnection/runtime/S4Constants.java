/*
 * Holds the string and QName constants the runtime shares. These are the resource and factory
 * names, the resource's qualified name used as the descriptor type, and the labels for
 * authentication methods and tenant types.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import javax.xml.namespace.QName;

public class S4Constants {
    // Name of the shared resource
    public static final String S4CONNECTION_SRNAME = "S4Connection";

    // Qualified name of the shared resource
    public static final QName RESOURCENAME_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", S4CONNECTION_SRNAME, "s4hanaconnection");

    // Name of the shared resource factory
    public static final String SR_FACTORY_NAME = "SAP S/4HANA Cloud Connection Managed Service Factory";

    /**
     * This holds the same text as AUTHENTICATION_BASIC, so a string comparison against either
     * constant gives the same result.
     */
    public static final String BASIC_AUTHENTICATION = "Basic Authentication";

    public static final String SSL_CLIENT_CERTIFICATE = "SSL Client Certificate";
    
    public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    public static final String AUTHENTICATION_SSL = "SSL";
    public static final String AUTHENTICATION_OAUTH2 = "OAuth2";
    
    /**
     * start compares the tenant type only with TENANT_TYPE_PROD; this value falls into the sandbox
     * branch there.
     */
    public static final String TENANT_TYPE_SANDBOX = "Sandbox";
    public static final String TENANT_TYPE_PROD = "Production";

    /**
     * The private constructor keeps the class from being instantiated, so it is used only for its
     * static members.
     */
    private S4Constants() {
    }
}
