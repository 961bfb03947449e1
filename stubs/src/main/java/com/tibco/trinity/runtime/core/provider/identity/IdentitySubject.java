// Stand-in for the security runtime's identity subject: the key store that holds a subject's credentials.
package com.tibco.trinity.runtime.core.provider.identity;

import java.security.KeyStore;

public interface IdentitySubject {

    /** The store of the subject's credentials, or null if it has none. */
    KeyStore getCredentialStore();
}
