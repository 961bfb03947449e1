// Stand-in for the security runtime's authentication connection: it checks a user's password.
package com.tibco.trinity.runtime.core.provider.authn;

import java.security.Principal;

import javax.security.auth.login.LoginException;

public interface AuthNConnection {

    /** The user's principal; a wrong user or password is refused. */
    Principal authenticate(String user, char[] password) throws LoginException;
}
