package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

/**
 * Selects which credentials validate requires: user name and password, or a client secret.
 */
public enum GrantType {
    /**
     * PasswordCredentials Grant is more suitable for applications where the username and password flow directly.
     */
    PasswordCredentials,

    /**
     * ClientCredentials Grant is widely used in non-interactive applications such as Web Services / HTTP APIs
     * where a principal (or none) is used for authentication, in order to ensure that the caller is authorised
     * to access the requested resource.
     */
    ClientCredentials
}
