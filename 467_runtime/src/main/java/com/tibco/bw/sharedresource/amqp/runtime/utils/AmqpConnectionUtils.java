/*
 * Static helpers for AMQP connection settings: finding the SSL client name among a resource
 * context's identity references, decrypting a password that carries an encryption prefix, and
 * reading the host-name verification flag and expected host name from the SSL client that the
 * advanced configuration references. Both host-name helpers follow the same path: SSL on, then an
 * SSL client reference, then its resource; if either check fails they return false or null.
 */
package com.tibco.bw.sharedresource.amqp.runtime.utils;

import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpAdvancedConfiguration;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Map;

public class AmqpConnectionUtils {
    /**
     * Compared against the first element of each identity reference to pick out SSL client
     * entries.
     */
    private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

    /**
     * Get the SSL Client name.
     *
     * @param context The Resource context.
     * @return The resource name.
     */
    public static String getSSLClientName(Map<String, ?> context) {

        // Entries are read as pairs of type key and resource name; if the context has no such key
        // the method returns null.
        final ArrayList<String[]> identityRef = (ArrayList<String[]>)context.get(".identityReferences");
        if (identityRef != null) {
            for (String[] identity: identityRef) {
                if (identity[0].equals(SSL_CLIENT_TYPE_KEY)) {
                    // An empty name on the first matching entry ends the search with null rather
                    // than trying later entries.
                    if (!identity[1].equals("")) {
                        return identity[1];
                    }
                    // only the first SSL client reference is considered
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Get the decrypted password if it's encrypted
     *
     * @param password
     * @return decrypted password
     */
    public static String getDecryptedPasswordValue( String password){

        try {
            // A null password or one without the prefix is returned unchanged, so plain-text
            // values pass straight through.
            if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
                char[] decrypted = ObfuscationEngine.decrypt(password);
                password = String.valueOf(decrypted);
            }
        } catch (AXSecurityException e) {
            // The checked security exception is wrapped unchecked with a localized message,
            // keeping the original as the cause.
            throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
        }
        return password;

    }

    /**
     * advancedConfiguration must not be null here, since there is no null check; it defaults to
     * false when SSL is off or no SSL client is referenced.
     */
    public static Boolean getVerifyRemoteHostName(AmqpAdvancedConfiguration advancedConfiguration){

        Boolean Verify_Remote_HostName = false;

        if (advancedConfiguration.isUsedSSL()) {
            ResourceReference sslClientRef = advancedConfiguration.getAmqpSecurityConfiguration().getSslClient();
            if (sslClientRef != null) { // Note: SSL but no SSL Client
                SSLClientResource sslClientResource = (SSLClientResource) sslClientRef.getResource();
                Verify_Remote_HostName = sslClientResource.isExpectedRemoteHostName();

            }
        }

        return Verify_Remote_HostName;

    }
    /**
     * Returns null when SSL is off or no SSL client is referenced, so callers must handle a
     * missing host name.
     */
    public static String getExpectedRemoteHostName(AmqpAdvancedConfiguration advancedConfiguration){

        String ExpectedRemoteHostName = null;

        if (advancedConfiguration.isUsedSSL()) {
            ResourceReference sslClientRef = advancedConfiguration.getAmqpSecurityConfiguration().getSslClient();
            if (sslClientRef != null) { // Note: SSL but no SSL Client
                SSLClientResource sslClientResource = (SSLClientResource) sslClientRef.getResource();
                ExpectedRemoteHostName = sslClientResource.getExpectedRemoteHostName();

            }
        }
        return ExpectedRemoteHostName;

    }

}
