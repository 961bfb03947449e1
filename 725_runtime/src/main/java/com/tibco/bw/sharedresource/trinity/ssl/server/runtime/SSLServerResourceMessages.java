/*
 * Holds the localized message keys for the SSL server resource, one public static BundleMessage
 * per log category. None of these fields is assigned by an initializer here. The static block
 * passes this class to the inherited initializeMessages when the class loads. The factory uses
 * SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT with two arguments, the operation name and the resource
 * name.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SSLServerResourceMessages extends MessageBundle {

    /**
     * The bundle name is this class's fully qualified name.
     */
    public static final String BUNDLE_NAME = SSLServerResourceMessages.class.getName();

    /**
     * <font color=\"red\">CATEGORY: ERROR</font><br/>
     * <p>
     */
    public static BundleMessage SSL_SERVER_SR_LIFECYCLE_ERROR_FORMAT;
    
    /**
     * <font color=\"red\">CATEGORY: INFO</font><br/>
     * <p>
     */
    public static BundleMessage SSL_SERVER_SR_INFO_FORMAT1;
    
    /**
     * <font color=\"red\">CATEGORY: WARN</font><br/>
     * <p>
     */
    public static BundleMessage SSL_SERVER_SR_WARN_FORMAT1;
    
    /**
     * <font color=\"red\">CATEGORY: TRACE</font><br/>
     * <p>
     */
    public static BundleMessage SSL_SERVER_SR_TRACE_FORMAT1;
    
    /**
     * <font color=\"red\">CATEGORY: DEBUG</font><br/>
     * <p>
     */
    public static BundleMessage SSL_SERVER_SR_DEBUG_FORMAT1;
    

    static {
        // Runs once when the class loads, before any message field is read.
        initializeMessages(SSLServerResourceMessages.class);
    }
}
