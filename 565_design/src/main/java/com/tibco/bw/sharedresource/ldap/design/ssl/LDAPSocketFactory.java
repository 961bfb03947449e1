/*
 * Builds a TLS socket factory for JNDI's LDAP provider from key and trust stores whose paths and
 * passwords are read from system properties each time getDefault runs. getDefault asks keyManagers
 * and trustManagers, which both open their file through load, sets up one TLS context with them
 * and wraps that context's factory. Every socket and cipher-suite call is then forwarded to the
 * wrapped factory. A missing or empty store path yields null managers, which leaves that side to
 * the defaults SSLContext.init picks from the installed providers.
 */
package com.tibco.bw.sharedresource.ldap.design.ssl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The socket factory that JNDI's LDAP provider is named for an ldaps connection test: it trusts
 * the trust store, and presents the key store, that the connection section set in the
 * {@link LDAPSSLConstant} system properties from the SSL client resource. JNDI makes it through
 * {@link #getDefault()}, so the stores are read when the connection is made.
 */
public class LDAPSocketFactory extends SSLSocketFactory {

	/**
	 * The factory of the context set up in getDefault; it already carries the chosen key and trust
	 * managers, so every override below only forwards to it.
	 */
	private final SSLSocketFactory delegate;

	private LDAPSocketFactory(SSLSocketFactory delegate) {
		this.delegate = delegate;
	}

	/**
	 * Reads the properties and the store files on each call, so a changed property takes effect at
	 * the next connection; any failure to open or read a store becomes an IllegalStateException
	 * carrying the cause's message.
	 */
	public static SocketFactory getDefault() {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Key managers come first, then trust managers; the null random source lets the
			// context choose its own.
			context.init(keyManagers(), trustManagers(), null);
			return new LDAPSocketFactory(context.getSocketFactory());
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException("cannot set up the LDAP SSL connection: " + e.getMessage(), e);
		}
	}

	private static TrustManager[] trustManagers() throws GeneralSecurityException, IOException {
		KeyStore store = load(System.getProperty(LDAPSSLConstant.TRUSTSTORE),
				System.getProperty(LDAPSSLConstant.TRUSTSTOREPASSWORD));
		// No trust store path is set, so null is returned and the context falls back to the
		// provider's default trust.
		if (store == null) {
			return null;
		}
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(store);
		return factory.getTrustManagers();
	}

	private static KeyManager[] keyManagers() throws GeneralSecurityException, IOException {
		// Kept in a variable because it also unlocks the key when the KEYPASSWORD property is
		// unset.
		String storePassword = System.getProperty(LDAPSSLConstant.KEYSTOREPASSWORD);
		KeyStore store = load(System.getProperty(LDAPSSLConstant.KEYSTORE), storePassword);
		if (store == null) {
			return null;
		}
		// Example: with a key store password set and no KEYPASSWORD property, the store password
		// unlocks the key; with neither set, null goes to init.
		String keyPassword = System.getProperty(LDAPSSLConstant.KEYPASSWORD, storePassword);
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(store, keyPassword == null ? null : keyPassword.toCharArray());
		return factory.getKeyManagers();
	}

	/** The store at that path, or null when no path is set. */
	private static KeyStore load(String path, String password) throws GeneralSecurityException, IOException {
		// Null and empty paths both count as unset, so an empty property never tries to open a
		// file.
		if (path == null || path.isEmpty()) {
			return null;
		}
		KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		// The stream is closed even when load fails on a wrong password or format; a null password
		// loads the store without an integrity check.
		try (InputStream in = new FileInputStream(path)) {
			store.load(in, password == null ? null : password.toCharArray());
		}
		return store;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	/**
	 * Each createSocket form goes straight to the delegate, so every socket comes from the TLS
	 * context built in getDefault.
	 */
	@Override
	public Socket createSocket() throws IOException {
		return delegate.createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return delegate.createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return delegate.createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return delegate.createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return delegate.createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return delegate.createSocket(address, port, localAddress, localPort);
	}
}
