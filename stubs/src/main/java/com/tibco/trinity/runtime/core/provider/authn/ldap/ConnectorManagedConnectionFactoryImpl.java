// Stand-in for the security runtime's LDAP authentication provider: a user signs in by binding to
// the directory as the user's entry (from the user DN template, "{0}" the user's name, or found by
// the user search expression under the search base, as the credential provider's user); an empty
// or wrong password is refused.
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.x500.X500Principal;

/**
 * Builds one JNDI environment from the settings when the connection is made, and each sign-in
 * binds with its own copy of it, so one sign-in's principal never stays in the next. Without a DN
 * template, find binds as the credential provider's user, or with no principal when none is set,
 * and takes the first entry that the search returns. An AuthenticationException from either bind
 * gives FailedLoginException; other directory or SSL failures give a LoginException that carries
 * the cause.
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        Hashtable<String, Object> environment = new Hashtable<String, Object>();
        Object factory = setting(cfg, "initialCtxFactory");
        environment.put(Context.INITIAL_CONTEXT_FACTORY, factory == null ? "com.sun.jndi.ldap.LdapCtxFactory" : factory);
        environment.put(Context.PROVIDER_URL, setting(cfg, "serverURL"));
        if (setting(cfg, "securityAuthentication") != null) {
            environment.put(Context.SECURITY_AUTHENTICATION, setting(cfg, "securityAuthentication"));
        }
        if (Boolean.TRUE.equals(setting(cfg, "followReferrals"))) {
            environment.put(Context.REFERRAL, "follow");
        }
        if (setting(cfg, "searchTimeOut") != null) {
            environment.put("com.sun.jndi.ldap.read.timeout", String.valueOf(setting(cfg, "searchTimeOut")));
        }
        IdentityTrust ssl = (IdentityTrust) ConnectorUtils.resolve((String) setting(cfg, "sslIdentityProvider"));
        if (ssl != null) {
            environment.put("java.naming.ldap.factory.socket", MakeSocketFactory.makeSocketFactory(ssl.getSSLContext().getSocketFactory()));
        }
        IdentitySubject searcher = (IdentitySubject) ConnectorUtils.resolve((String) setting(cfg, "credentialProvider"));
        String template = (String) setting(cfg, "userDNTemplate");
        String expression = (String) setting(cfg, "userSearchExpression");
        String base = (String) setting(cfg, "userSearchBaseDN");
        AuthNConnection connection = (user, password) -> {
            if (user == null || user.isEmpty() || password == null || password.length == 0) {
                throw new FailedLoginException("A user name and password are required");
            }
            try {
                String dn = template != null ? template.replace("{0}", user) : find(environment, searcher, base, expression, user);
                bind(environment, dn, password).close();
                return new X500Principal(dn);
            } catch (javax.naming.AuthenticationException e) {
                throw new FailedLoginException("Invalid user name or password: " + user);
            } catch (NamingException | java.security.GeneralSecurityException e) {
                throw (LoginException) new LoginException(e.getMessage()).initCause(e);
            }
        };
        return connection;
    }

    private static DirContext bind(Hashtable<String, Object> environment, String dn, char[] password) throws NamingException {
        Hashtable<String, Object> bind = new Hashtable<String, Object>(environment);
        if (dn != null) {
            bind.put(Context.SECURITY_PRINCIPAL, dn);
            bind.put(Context.SECURITY_CREDENTIALS, new String(password));
        }
        return new InitialDirContext(bind);
    }

    /** The DN of the one entry that the expression ("{0}" the user's name) finds under the base, as the searcher binds. */
    private static String find(Hashtable<String, Object> environment, IdentitySubject searcher, String base, String expression,
            String user) throws NamingException, java.security.GeneralSecurityException, LoginException {
        String searcherDn = null;
        char[] searcherPassword = null;
        if (searcher != null && searcher.getCredentialStore() != null) {
            UsernamePasswordCredential credential = (UsernamePasswordCredential) searcher.getCredentialStore()
                    .getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
            searcherDn = credential.getUsername();
            searcherPassword = credential.getPassword();
        }
        DirContext directory = bind(environment, searcherDn, searcherPassword);
        try {
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration<SearchResult> found = directory.search(base == null ? "" : base,
                    expression == null ? "(uid={0})" : expression, new Object[] { user }, controls);
            if (!found.hasMore()) {
                throw new FailedLoginException("Invalid user name or password: " + user);
            }
            return found.next().getNameInNamespace();
        } finally {
            directory.close();
        }
    }
}
