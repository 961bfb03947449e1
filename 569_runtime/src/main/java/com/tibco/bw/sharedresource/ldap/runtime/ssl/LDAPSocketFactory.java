/*
 * Gives JNDI's LDAP provider a TLS socket factory whose trust and client key come from stores
 * named by system properties. getDefault builds a new instance on each call; the constructor reads
 * the properties, wraps the stores in LDAPKeyManager and LDAPTrustManager, and keeps the resulting
 * context's socket factory, to which each socket and cipher-suite call is forwarded.
 */
package com.tibco.bw.sharedresource.ldap.runtime.ssl;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The SSL socket factory that JNDI's LDAP provider creates by name ("java.naming.ldap.factory.socket"):
 * it trusts the trust store, and presents the key of the key store, that the connection resource
 * names in the system properties of {@link LDAPSSLConstant}.
 */
public class LDAPSocketFactory extends SSLSocketFactory {

	private final SSLSocketFactory factory;

	/**
	 * Uses the property names of LDAPSSLConstant; the protected constructor lets a subclass read
	 * its stores under other property names.
	 */
	public LDAPSocketFactory() throws Exception {
		this(LDAPSSLConstant.KEYSTORE, LDAPSSLConstant.KEYSTOREPASSWORD, LDAPSSLConstant.KEYPASSWORD, LDAPSSLConstant.TRUSTSTORE,
				LDAPSSLConstant.TRUSTSTOREPASSWORD);
	}

	/** A factory on the stores that these system properties name. */
	protected LDAPSocketFactory(String keyStoreKey, String keyStorePasswordKey, String keyPasswordKey, String trustStoreKey,
			String trustStorePasswordKey) throws Exception {
		KeyManager[] keyManagers = null;
		String keyStore = System.getProperty(keyStoreKey);
		// Without a key store property the key managers stay null and the context uses its
		// default, while the trust store is built in every case.
		if (keyStore != null) {
			keyManagers = new KeyManager[] { new LDAPKeyManager(new File(keyStore), System.getProperty(keyStorePasswordKey),
					System.getProperty(keyPasswordKey)) };
		}
		TrustManager[] trustManagers = { new LDAPTrustManager(new File(System.getProperty(trustStoreKey)),
				System.getProperty(trustStorePasswordKey)) };
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers, trustManagers, null);
		factory = context.getSocketFactory();
	}

	/**
	 * Any failure while reading the stores is rethrown unchecked, since getDefault declares no
	 * exception.
	 */
	public static SocketFactory getDefault() {
		try {
			return new LDAPSocketFactory();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String[] getDefaultCipherSuites() {
		return factory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites() {
		return factory.getSupportedCipherSuites();
	}

	/**
	 * Each socket form passes straight to the context's factory built in the constructor.
	 */
	public Socket createSocket() throws IOException {
		return factory.createSocket();
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return factory.createSocket(socket, host, port, autoClose);
	}

	public Socket createSocket(String host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return factory.createSocket(host, port, localHost, localPort);
	}

	public Socket createSocket(InetAddress host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return factory.createSocket(address, port, localAddress, localPort);
	}
}
