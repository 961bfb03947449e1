// Stand-in for the security runtime's user name and password credential, kept as a key in a credential store.
package com.tibco.trinity.runtime.common;

public interface UsernamePasswordCredential {

    String getUsername();

    char[] getPassword();
}
