// Stand-in for the security runtime's credential connection, as the credential resources set it up.
package com.tibco.trinity.runtime.base.provider.credential;

import java.util.Map;

public interface CredentialConnection extends com.tibco.trinity.runtime.core.provider.credential.CredentialConnection {

    /** Takes the provider's settings again; the connection already holds what its look-up gave it. */
    default void initialize(Object subject, Object callbackHandler, Object sharedState, Map<String, ?> options) {
    }

    /** Ends the connection's use; it holds nothing open. */
    default void logout() throws javax.security.auth.login.LoginException {
    }
}
