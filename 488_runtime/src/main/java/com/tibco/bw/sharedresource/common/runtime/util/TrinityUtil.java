/*
 * Resolves identity resources by JNDI name and reads credentials from them. getIdentity(String)
 * looks up an identity subject connection via getIdentitySubject and passes it to
 * getIdentity(IdentitySubject). That method reads the user name and password from the subject's
 * credential store, and the connection is closed afterwards. getIdentityTrust resolves a trust
 * resource by the same kind of lookup. Failures become TrinityException with a localized message;
 * key extraction failures are also logged at error level first.
 */
package com.tibco.bw.sharedresource.common.runtime.util;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;

import javax.crypto.SecretKey;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  This class provide some useful utility functions
 */
public class TrinityUtil {
    private static Logger log = LoggerFactory.getLogger(Constants.LOGGER_NAME);
    /**
     * Every member is static, so an instance is not needed to call them.
     */
    public TrinityUtil() {

    }

    /**
     * Returns null when the subject has no credential store. The connection is closed once
     * getIdentity returns or throws.
     */
    public static Identity getIdentity(String idJndiName) throws TrinityException, ResourceException {
        // The lookup runs before the try, so if it throws there is no connection to close.
        IdentitySubjectConnection identitySubjectConnection = getIdentitySubject(idJndiName);
        Identity identity;
        try {
            identity = getIdentity(identitySubjectConnection);
        } finally {
            identitySubjectConnection.close();
        }

        return identity;
    }

    public static Identity getIdentity(IdentitySubject identitySubject) throws TrinityException {
        Identity identity = null;
        // With no credential store the whole block is skipped and identity stays null.
        KeyStore credStore = identitySubject.getCredentialStore();
        if (credStore != null) {
            Key theKey = null;
            try {
                // The key is read under the default alias and key password from
                // CredentialKeystorePrincipal, not under any name from the caller.
                theKey = credStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
            } catch (KeyStoreException kse) {
                if (log.isErrorEnabled()) {
                    LoggerUtil.error(log, kse, CommonMessageBundle.ERROR_EXTRACTING_KEY);
                }
                // Each of the three checked keystore exceptions is logged with its cause and then
                // rethrown as a TrinityException carrying the ERROR_EXTRACTING_KEY text.
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_EXTRACTING_KEY), kse);
            } catch (NoSuchAlgorithmException nsae) {
                if (log.isErrorEnabled()) {
                    LoggerUtil.error(log, nsae, CommonMessageBundle.ERROR_EXTRACTING_KEY);
                }
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_EXTRACTING_KEY), nsae);
            } catch (UnrecoverableKeyException nsae) {
                if (log.isErrorEnabled()) {
                    LoggerUtil.error(log, nsae, CommonMessageBundle.ERROR_EXTRACTING_KEY);
                }
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_EXTRACTING_KEY), nsae);
            }
            // A missing entry under the default alias is an error rather than a null result.
            if (theKey == null) {
                if (log.isErrorEnabled()) {
                    LoggerUtil.error(log, CommonMessageBundle.KEY_NOT_FOUND);
                }
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.KEY_NOT_FOUND));
                } else if (theKey instanceof SecretKey) {
                    // A secret key entry is read as a UsernamePasswordCredential, and its char[]
                    // password is turned into a String for Identity.
                    String username = ((UsernamePasswordCredential) theKey).getUsername();
                    char[] password = ((UsernamePasswordCredential) theKey).getPassword();

                    return new Identity(username, new String(password));
                } else if (theKey instanceof PrivateKey) {
                    // Private keys are refused with UNSUPPORTED_PK; unlike the failures above,
                    // this one is not logged here.
                    throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.UNSUPPORTED_PK));
                }
        }

        // Reached only when there is no credential store or the key is neither a SecretKey nor a
        // PrivateKey, and in both cases it returns null.
        return identity;
    }

    public static IdentityTrust getIdentityTrust(String idTrustJndiName) throws TrinityException {

        Context ctx;

        try {
            ctx = new InitialContext();
            // A new InitialContext is created on each call, and the name must resolve to a
            // ConnectorConnectionFactory.
            ConnectorConnectionFactory ccf = (ConnectorConnectionFactory) ctx.lookup(idTrustJndiName);

            Object connection = null;

            try {
                connection = ccf.getConnection();
            } catch (ResourceException e) {
                // Connection failures here and naming failures below both use
                // ERROR_GETTING_IDENTITY_TRUST with the JNDI name as the argument and keep the
                // cause.
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_GETTING_IDENTITY_TRUST, idTrustJndiName), e);
            }

            // instanceof is false for null, so a null connection is also reported as not being an
            // identity trust.
            if (!(connection instanceof IdentityTrust)) {
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.OBJECT_IS_NOT_IDENTITY_TRUST, idTrustJndiName));
            }

            return (IdentityTrust) connection;

        } catch (NamingException e) {
            throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_GETTING_IDENTITY_TRUST, idTrustJndiName), e);
        }

    }

    public static IdentitySubjectConnection getIdentitySubject(String idSubjJndiName) throws TrinityException {

        Context ctx;

        try {
            ctx = new InitialContext();

            ConnectorConnectionFactory ccf = (ConnectorConnectionFactory) ctx.lookup(idSubjJndiName);

            // Unlike in getIdentityTrust, a ResourceException from getConnection here falls
            // through to the outer handler below.
            Object connection = ccf.getConnection();

            if (!(connection instanceof IdentitySubject)) {
                throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.OBJECT_IS_NOT_IDENTITY_SUBJECT, idSubjJndiName));
            }

            return (IdentitySubjectConnection) connection;

        } catch (NamingException e) {
            // Naming failures and connection failures are both reported with
            // OBJECT_IS_NOT_IDENTITY_SUBJECT and the JNDI name, keeping the cause.
            throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.OBJECT_IS_NOT_IDENTITY_SUBJECT, idSubjJndiName), e);

        } catch (ResourceException e) {
            throw new TrinityException(LoggerUtil.getMessage(CommonMessageBundle.OBJECT_IS_NOT_IDENTITY_SUBJECT, idSubjJndiName), e);
        }

    }

	/**
	 * @param password
	 *            the password, possibly encrypted
	 * @return unencrypted password
	 * @deprecated
	 */
	@Deprecated
	public static String getUnencryptedPassword(String password) {
	
		try {

			// A value without the encryption prefix is returned unchanged and not decrypted.
			if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
				
				return password;
			}

			String unObfusToDT = null;
			// Decryption yields a char array, which String.valueOf turns into a String.
			final char[] decryptedText = ObfuscationEngine.decrypt(password);
			unObfusToDT = String.valueOf(decryptedText);

			return unObfusToDT;
		} catch (AXSecurityException e) {

			// A decryption failure becomes an unchecked RuntimeException, so callers do not have
			// to declare it.
			throw new RuntimeException(LoggerUtil.getMessage(CommonMessageBundle.ERROR_DECRYPTING_PASSWORD), e);
		}

	}

}
