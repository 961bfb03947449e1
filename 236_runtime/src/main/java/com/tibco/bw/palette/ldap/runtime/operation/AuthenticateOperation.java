/*
 * Checks whether a DN and password are accepted by the LDAP server named in the shared resource.
 * The verdict comes back as a success result holding a boolean, or as an exception result with
 * code -1 when the DN falls outside the configured base DN or the server cannot be reached. A
 * non-empty or absent password is tested by binding a new connection, plain or SSL, depending on
 * the passed connection's configuration. An empty password is tested instead by reading the
 * entry's userPassword attribute through the passed connection. When a step fails with the
 * server's invalid-connection message, a connection is fetched from the shared resource and
 * released after the retry.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPKeyManager;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPTrustManager;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

import org.apache.directory.api.ldap.model.cursor.CursorException;
import org.apache.directory.api.ldap.model.cursor.EntryCursor;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.exception.LdapAuthenticationException;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.message.SearchScope;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.apache.directory.ldap.client.api.LdapConnectionConfig;
import org.apache.directory.ldap.client.api.LdapNetworkConnection;

public class AuthenticateOperation extends OperationImpl {

	private LDAPConnectionResource sharedResource;
	/**
	 * Set when a replacement connection was obtained from the shared resource, so that it is
	 * handed back through releaseConnection.
	 */
	private boolean createNewConnection = false;

	public AuthenticateOperation(LDAPConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	@Override
	public IResult execute(LdapConnection connection, HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		// Starts true and is cleared by any failed bind or password check; errors that abort the
		// operation return an exception result instead.
		boolean authenticateResult = true;

		// the input DN must lie under the configured base DN
		String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
		String base_DN = parameterOfConfig.get("BaseDN");
		// DNs that are equal ignoring case skip the check. Otherwise the base DN's comma-separated
		// components must match the DN's trailing components, trimmed and compared
		// case-insensitively. For example, base "dc=example,dc=com" accepts
		// "uid=a,ou=people,dc=example,dc=com" because that DN's last two parts are "dc=example"
		// and "dc=com".
		if (base_DN != null && DN != null && !DN.equalsIgnoreCase(base_DN)) {
			String[] DNsplits = DN.split(",");
			String[] base_DNsplits = base_DN.split(",");
			// A DN with fewer components than the base cannot lie beneath it; this test also keeps
			// the index into DNsplits in range in the loop below.
			if (DNsplits.length < base_DNsplits.length) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { DN + " is not a valid DN for the service" });
				return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
			} else {
				// Walks both arrays from their ends, so i=0 compares the last components of each.
				for (int i = 0; i < base_DNsplits.length; i++) {
					if (!base_DNsplits[base_DNsplits.length - 1 - i].trim().toLowerCase()
							.equals(DNsplits[DNsplits.length - 1 - i].trim().toLowerCase())) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { DN + " is not a valid DN for the service" });
						return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
					}
				}
			}
		}

		String password = attrOfInput.get(LDAPConstants.LDAP_Authenticate_PASSWORD);// input value
		try {
			// Only a value carrying the encryption prefix is decrypted; plain text passes through
			// unchanged. A decryption failure is logged and the raw value is kept.
			if (password != null && !password.equals("")) {
				if (ObfuscationEngine.hasEncryptionPrefix(password)) {
					char[] chars = ObfuscationEngine.decrypt(password);
					password = new String(chars);
				}
			}
		} catch (AXSecurityException e1) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage() });
		}
		// A null or non-empty password is checked by binding; only an empty string takes the
		// userPassword lookup in the else branch.
		if (password == null || !password.equals("")) {
			Boolean useSSL = null;
			// Whether SSL is used is read from the passed connection's configuration; a connection
			// of any other type leaves useSSL null.
			if (connection instanceof LdapNetworkConnection) {
				LdapNetworkConnection conn = (LdapNetworkConnection) connection;
				useSSL = conn.getConfig().isUseSsl();
			}
			if (!useSSL) {
				String hostName = this.sharedResource.getServerName();
				int port = Integer.valueOf(this.sharedResource.getLdapPort());
				// The bind runs on a new connection built from the shared resource's host and
				// port, not on the passed connection; the finally block closes it.
				LdapConnection ldapConection = new LdapNetworkConnection(hostName, port);
				try
					{
					// verify by binding with the input DN and password
					ldapConection.connect();
					if (ldapConection.isConnected())
					{
						try
						{
							ldapConection.bind(DN, password);
							if (!ldapConection.isAuthenticated())
							{
								// A bind that returns without throwing but leaves the connection
								// unauthenticated still counts as a failure.
								authenticateResult = false;
							}
						}
						catch (LdapAuthenticationException e1)
						{
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { "Invalid password." });
							authenticateResult = false;
						}
					}
				}
				catch (LdapException e1)
				{
					// Only this server message triggers a retry; any other LDAP error becomes an
					// exception result.
					if (e1.getMessage().contains("Cannot connect on the server, the connection is invalid"))
					{
						// try to get a new connection
						connection = this.sharedResource.getLdapConnection();
						if (connection == null)
						{
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { new LDAPConnectionException().getMessage() });
							authenticateResult = false;
							return Result.getSuccessResult(authenticateResult);
						}
						else
						{
							createNewConnection = true;
							// retry the bind
							try
							{
								// The retry reconnects the same private connection and repeats the
								// bind; a second LDAP error returns an exception result.
								ldapConection.connect();
								if (ldapConection.isConnected())
								{
									try
									{
										ldapConection.bind(DN, password);
										if (!ldapConection.isAuthenticated())
										{
											authenticateResult = false;
										}
									}
									catch (LdapAuthenticationException e)
									{
										logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
											new Object[] { "Invalid password." });
										authenticateResult = false;
									}
								}
							}
							catch (LdapException e)
							{
								return Result.getExceptionResult(-1, e.getMessage());
							}
							if (createNewConnection)
							{
								// Hands the fetched shared connection back once the retry is done.
								this.sharedResource.releaseConnection(connection);
							}
						} // connection not null
					} // if the exception of connection is "invalid"
					else
					{
						return Result.getExceptionResult(-1, e1.getMessage());
					}
				}
				finally
				{
					// Runs on every exit from the try, including the returns in the catch block,
					// so the private connection is closed.
					try
					{
						if (ldapConection != null)
						{
							ldapConection.close();
						}
					}
					catch (IOException e)
					{
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					}
				}
			} else {
				// verify over SSL
				String hostName = this.sharedResource.getServerName();
				int port = Integer.valueOf(this.sharedResource.getLdapPort());
				// Builds an SSL configuration from the shared resource's host and port rather than
				// from the passed connection's settings.
				LdapConnectionConfig sslConfig = new LdapConnectionConfig();
				// for SSL Settings
				sslConfig.setLdapHost(hostName);
				sslConfig.setUseSsl(true);
				sslConfig.setLdapPort(port);

				File trustStoreFile = new File(this.sharedResource.getTrustStore());
				String trustStroePassword = this.sharedResource.getTrustStorePassword();
				LDAPTrustManager aLDAPTrustManager = null;
				// The trust store password is decrypted before the trust manager is built; any
				// failure here aborts with an exception result.
				try {
					aLDAPTrustManager = new LDAPTrustManager(trustStoreFile,
							new String(ObfuscationEngine.decrypt(trustStroePassword)));
				} catch (NoSuchAlgorithmException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					return Result.getExceptionResult(-1, e.getMessage());
				} catch (KeyStoreException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					return Result.getExceptionResult(-1, e.getMessage());
				} catch (Exception e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					return Result.getExceptionResult(-1, e.getMessage());
				}

				// set TrustManager
				try {
					sslConfig.setTrustManagers(new TrustManager[] { aLDAPTrustManager });
				} catch (Exception e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
				}
				// Anonymous, Simple or External
				String authenticationMode = this.sharedResource.getAuthenticationMode();
				String username = DN;
				try {
					if (!"Anonymous".equalsIgnoreCase(authenticationMode)) {
						if ("Simple".equalsIgnoreCase(authenticationMode)) {
							sslConfig.setName(username);
							sslConfig.setCredentials(password);
						} else if ("External".equalsIgnoreCase(authenticationMode)) {
							sslConfig.setName(username);
							sslConfig.setCredentials(password);
							LDAPKeyManager aLDAPKeyManager = null;
							// get key store location and key password
							File keyStoreFile = new File(this.sharedResource.getKeyStore());
							String keyStroePassword = this.sharedResource.getKeyStorePassword();
							String keyPassword = this.sharedResource.getKeyPassword();
							// Key manager failures are only logged, which leaves aLDAPKeyManager
							// null when it is installed below.
							try {
								aLDAPKeyManager = new LDAPKeyManager(keyStoreFile,
										new String(ObfuscationEngine.decrypt(keyStroePassword)),
										new String(ObfuscationEngine.decrypt(keyPassword)));
							} catch (UnrecoverableKeyException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							} catch (KeyStoreException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							} catch (NoSuchAlgorithmException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							} catch (CertificateException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							} catch (FileNotFoundException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							} catch (IOException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							}
							try {
								sslConfig.setKeyManagers(new KeyManager[] { aLDAPKeyManager });
							} catch (Exception e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							}
						}
					}
				} catch (AXSecurityException e) {
					// Thrown while decrypting the key store or key password; it is logged, and the
					// bind proceeds with whatever was already configured.
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
				}
				LdapConnection ldapConection = null;
				try {
					// The connection is created from the SSL configuration and bound directly with
					// the input DN and password.
					ldapConection = new LdapNetworkConnection(sslConfig);
					ldapConection.bind(DN, password);
					// if bind with the username and password sucessfully then the authentication is pass
					if (!ldapConection.isAuthenticated()) {
						authenticateResult = false;
					}
				} catch (LdapException e1) {
					// As in the plain branch, only the invalid-connection message leads to a
					// retry. Every other LDAP error here, such as rejected credentials, is logged
					// and yields false rather than an exception result.
					if (e1.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
						// try to get a new connection
						connection = this.sharedResource.getLdapConnection();
						if (connection == null) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { new LDAPConnectionException().getMessage() });
							authenticateResult = false;
							return Result.getSuccessResult(authenticateResult);
						} else {
							createNewConnection = true;
							// retry the bind
							try {
								// The failed connection is closed before a new one is built from
								// the same configuration for the second bind.
								ldapConection.close();
							} catch (IOException e) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
							}
							try {
								ldapConection = new LdapNetworkConnection(sslConfig);
								ldapConection.bind(DN, password);
								// if bind with the username and password sucessfully then the authentication is pass
								if (!ldapConection.isAuthenticated()) {
									authenticateResult = false;
								}
							} catch (LdapException e) {
								// Any LDAP error on the retry is treated as failed authentication.
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { "The password is not correct" });
								authenticateResult = false;
							}
							if (createNewConnection) {
								this.sharedResource.releaseConnection(connection);
							}
						} // connection not null
					} // if the exception of connection is "invalid"
					else {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { "The password is not correct" });
						authenticateResult = false;
					}
				} finally {
					try {
						if (ldapConection != null) {
							ldapConection.close();
						}
					} catch (IOException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { e.getMessage() });
					}
				}
			}
		} else {
			// With an empty password the entry itself is inspected; an empty or missing DN falls
			// back to the configured base DN.
			if (DN == null || "".equals(DN)) {
				DN = parameterOfConfig.get("BaseDN");
			}
			EntryCursor entryCursor = null;
			try {
				// OBJECT scope reads only the named entry, and only its userPassword attribute is
				// requested.
				entryCursor = connection.search(DN, "(objectclass=*)", SearchScope.OBJECT, new String[] { "userPassword" });
			} catch (LdapException e) {
				if (e.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
					// try to get a new connection
					connection = this.sharedResource.getLdapConnection();
					if (connection == null) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { new LDAPConnectionException().getMessage() });
						authenticateResult = false;
						return Result.getSuccessResult(authenticateResult);
					} else {
						// Unlike the bind branches, the retry here runs the search on the fetched
						// shared connection itself.
						createNewConnection = true;
						// send query with new connection
						try {
							entryCursor = connection.search(DN, "(objectclass=*)", SearchScope.OBJECT,
									new String[] { "userPassword" });
						} catch (LdapException e1) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e1.getMessage() });
							// The connection is released on this failure path as well, because the
							// return comes before the finally block below.
							this.sharedResource.releaseConnection(connection);
							return Result.getExceptionResult(-1, e1.getMessage());
						}
					}
				} else {
					return Result.getExceptionResult(-1, e.getMessage());
				}
			}
			String attrPassword = null;
			try {
				// an entry without userPassword leaves attrPassword null
				if (entryCursor.next() && entryCursor.get().get("userPassword") != null) {
					attrPassword = entryCursor.get().get("userPassword").getString();
				}
			} catch (LdapException e) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
			} catch (CursorException e) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
			} finally {
				try {
					entryCursor.close();
				} catch (Exception e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
				}
				// The fetched shared connection is released only after the cursor reading from it
				// has been closed.
				if (createNewConnection) {
					this.sharedResource.releaseConnection(connection);
				}
			}
			// The check passes only when the entry has a userPassword attribute whose value is the
			// empty string. A non-empty value and a missing attribute both yield false.
			if (attrPassword != null) {
				if (!attrPassword.equals("")) {
					authenticateResult = false;
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { "Specific password is blank." });
				} // getPassword attr is blank,passed
			} else { // getPassword attr is null,failed
				authenticateResult = false;
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { "Not spefiy passwrod" });
			}
		}
		// Reached when no step aborted with an exception result; the boolean carries the verdict.
		return Result.getSuccessResult(authenticateResult);

	}

}
