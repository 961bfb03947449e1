/*
 * Builds Google credentials from a key file at a given path by passing its contents to
 * GoogleCredentials.fromStream.
 */
package com.tibco.bw.sharedresource.googlecs.design.utils;

import com.google.auth.Credentials;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.FileInputStream;
import java.io.IOException;

public class ConnectionUtil {

    /**
     * Create AuthorizationUsingServiceAccountKey
     */
    public static Credentials getAuthorizationUsingServiceAccountKey(String pathToConfig) throws IOException {
        // Try-with-resources closes the stream after parsing, even when parsing fails; a missing
        // or unreadable file reaches the caller as an IOException.
        try (FileInputStream keyStream = new FileInputStream(pathToConfig)) {
            Credentials credentials = GoogleCredentials.fromStream(keyStream);
            return credentials;
        }
    }

}
