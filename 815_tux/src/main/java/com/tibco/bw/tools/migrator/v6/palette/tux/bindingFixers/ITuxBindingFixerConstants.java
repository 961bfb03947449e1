/*
 * Shared strings for the Tuxedo binding fixers: underscore and caret markers for matching and
 * unescaping element names, the request-name prefix, the namespace base and input element names.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.bindingFixers;

public interface ITuxBindingFixerConstants {
    
     public static final String DOUBLE_UNDERSCORE = "__";
    public static final String SIGNLE_UNDERSCORE = "_";
    public static final String UND_UND_CARET_UND = "__caret_";
    public static final String UND_CARET_UND = "_caret_";
    public static final String RFCREQUEST_UND = "RfcRequest_";
    public static final String ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/tux/";
    public static final String INPUT = "input";
    public static final String SERVICE_NAME_ELEMENT="ServiceName";  
}
