// Stand-in for the security runtime's credential key store principal: the alias and password of a subject's credential.
package com.tibco.trinity.runtime.core.provider.credential;

public class CredentialKeystorePrincipal {

    private static final String DEFAULT_KEY_ALIAS = "credential";

    /** The alias under which a credential store keeps its subject's credential. */
    public static String getDefaultKeyAlias() {
        return DEFAULT_KEY_ALIAS;
    }

    /** The password of that entry. */
    public static char[] getDefaultKeyPwd() {
        return DEFAULT_KEY_ALIAS.toCharArray();
    }
}
