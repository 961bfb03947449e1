/*
 * Checks that a schema registry is reachable by listing its subjects through RestClient.
 */
package com.tibco.bw.sharedresource.pulsar.design.utils;

import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SchemaRegistryUtil {

    /**
     * The path is "schema/v1/subjects" for the TIBCO registry type and "subjects" otherwise. The
     * SSLContext is turned into a socket factory only when one is given. Any non-empty body counts
     * as success, so an empty JSON array "[]" of length 2 returns true. Request failures propagate
     * as exceptions rather than returning false.
     */
    public boolean testSchemaRegistryConnection(String registryType, String url, String username, String password, boolean sslEnabled,  SSLContext sslSocketFactory, HostnameVerifier hostnameVerifier) throws Exception {
        RestClient sc = new RestClient();
        String path = "subjects";
            
        if (registryType.equals(Messages.TIBCO_Schema_Registry)) {
            path = "schema/v1/subjects";
        } 
        String endpoint = url;
        if(!url.endsWith("/")) {
            endpoint += "/";
        }
        SSLSocketFactory sslFactory = null;
        if(sslSocketFactory != null) {
            sslFactory = sslSocketFactory.getSocketFactory();
        }
        String subjects = sc.sendGET(endpoint, path, sslFactory, username, password, hostnameVerifier, registryType);
        System.out.println("Subjects - " + subjects);
        if(subjects != null && subjects.length() > 0) {
            return true;
        }
        return false;
    }
}
