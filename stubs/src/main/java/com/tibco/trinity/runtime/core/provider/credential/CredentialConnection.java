// Stand-in for the security runtime's credential store connection, named in the services that a credential resource registers.
package com.tibco.trinity.runtime.core.provider.credential;

import java.security.KeyStore;

public interface CredentialConnection {

    /** The store of the credentials. */
    KeyStore getCredentialStore();
}
