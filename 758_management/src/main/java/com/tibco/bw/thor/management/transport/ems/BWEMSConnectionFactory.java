/*
 * Creates started JMS connections to an EMS server from agent properties. Queue connections are
 * new on each call and get an SSL environment from constructEnv when the server URL starts with
 * "ssl". The topic connection is created once, kept in a static field and shared by later callers.
 * Both getters are synchronized on the class and start the connection before returning it. If
 * start fails, they close the connection and rethrow the original exception.
 */
package com.tibco.bw.thor.management.transport.ems;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.security.TIBCOSecurity;
import com.tibco.tibjms.TibjmsQueueConnectionFactory;
import com.tibco.tibjms.TibjmsTopicConnectionFactory;

import java.util.Hashtable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

/**
 * This class act as EMS Connection Factory
 * 
 * 
 */
public class BWEMSConnectionFactory {
	/**
	 * topicConnection
	 */
	private static TopicConnection topicConnection;

	/**
	 * This method act as Queue Connection Factory and creates, starts and
	 * returns a new QueueConnection for EMS with the provided properties.
	 * 
	 * @param properties
	 * @return QueueConnection
	 * @throws JMSException
	 */
	public synchronized static QueueConnection getQueueConnection(
			Properties properties) throws JMSException {

		String serverUrl = properties
				.getProperty("bw.agent.technology.dbems.ems.serverUrl");
		String userName = properties
				.getProperty("bw.agent.technology.dbems.ems.userName");
		// The password comes from the plain key "password" and is used as given. Only the SSL
		// trust password is checked for encryption.
		String password = properties
				.getProperty("password");

		// constructEnv throws if serverUrl is null, so a missing URL fails before any factory is
		// created.
		Hashtable<String, Object> environment = constructEnv(serverUrl,
				properties);

		QueueConnectionFactory factory = new TibjmsQueueConnectionFactory(
				serverUrl, null, environment);
		QueueConnection queueConnection = factory.createQueueConnection(
				userName, password);

		// If start fails, the connection is closed so it is not left open. Errors from close are
		// ignored so that the start exception is the one the caller sees.
		try {
			queueConnection.start();
		} catch (JMSException e) {
			try {
				queueConnection.close();
			} catch (JMSException ignored) {
			}
			throw e;
		}
		return queueConnection;
	}

	
	/**
	 * Constructs the environment for the connection factory using the ssl
	 * values from the properties file.
	 * 
	 * @return
	 * @throws JMSException
	 */
	public static Hashtable<String, Object> constructEnv(String serverUrl, Properties properties) throws JMSException  {
		
		if (serverUrl == null) {
			throw new JMSException("bw.agent.technology.dbems.ems.serverUrl is not set");
		}
		boolean sslEnabled = serverUrl.regionMatches(true, 0, "ssl", 0, 3);
		Hashtable<String, Object> environment = new Hashtable<String, Object>();

		if (sslEnabled) {
			String sslTrustStorePassword = properties
					.getProperty("bw.agent.technology.dbems.ems.ssl.trust.password");
			// This stays null when the trust password is missing or empty. In that case a
			// configured trust identity fails further down.
			char[] sslDecryptedPassword = null;

			// first deal with password, in case it is encrypted
			if (sslTrustStorePassword != null
					&& sslTrustStorePassword.length() > 0) {

				try {
					// A value with an encryption prefix is decrypted. Any other value is used as
					// plain text.
					if (ObfuscationEngine.hasEncryptionPrefix(String
							.valueOf(sslTrustStorePassword))) {
						sslDecryptedPassword = ObfuscationEngine
								.decrypt(sslTrustStorePassword);
					} else {
						// plain text pwd
						sslDecryptedPassword = sslTrustStorePassword
								.toCharArray();
					}

				} catch (AXSecurityException e) {

					// A decryption failure surfaces as a JMSException, which is the only checked
					// exception this method declares.
					throw new JMSException("Failed to decrypt the ssl TrustStore "
									+ "password");

				}
			}

			// enable ssl
			String vendor = TIBCOSecurity.getVendor();
			// The SSL vendor is set only when the security library reports one. Otherwise the EMS
			// client default applies.
			if (vendor != null) {
				environment.put("com.tibco.tibjms.ssl.vendor", vendor);
			}

			String trustStoreLocation = properties
					.getProperty("bw.agent.technology.dbems.ems.ssl.trust.cert.location");
			if (trustStoreLocation != null && trustStoreLocation.length() > 0) {
				environment.put("com.tibco.tibjms.ssl.trusted_certs",
						trustStoreLocation);
			}
            
			// Only the text "true", in any letter case, turns a check off. A missing key or any
			// other value leaves the library default.
			boolean disable_verify_host_name = "true".equalsIgnoreCase(properties
							.getProperty("bw.agent.technology.dbems.ems.ssl.disable.verify.host.name"));
			boolean disable_verify_host = "true".equalsIgnoreCase(properties
							.getProperty("bw.agent.technology.dbems.ems.ssl.disable.verify.host"));
			if (disable_verify_host_name) {
				environment.put("com.tibco.tibjms.ssl.enable_verify_hostname",
						new Boolean(false));
			}
			if (disable_verify_host) {
				environment.put("com.tibco.tibjms.ssl.enable_verify_host",
						new Boolean(false));
			}

			String trustIdentity = properties
					.getProperty("bw.agent.technology.dbems.ems.ssl.trust.identity");
			// A client identity requires the trust password, which is sent as the identity's
			// password. An identity without a usable password throws.
			if (trustIdentity != null) {
				if (sslDecryptedPassword == null) {
					throw new JMSException("bw.agent.technology.dbems.ems.ssl.trust.password is "
									+ "not set");
				}

				// client identity
				environment.put("com.tibco.tibjms.ssl.identity", trustIdentity);
				environment.put("com.tibco.tibjms.ssl.password",
						String.valueOf(sslDecryptedPassword));
			}
		}
		return environment;
	}

	
	
	/**
	 * This method act as Topic Connection Factory and creates and starts the
	 * TopicConnection for EMS with the provided properties if not created
	 * already, otherwise returns the existing one.
	 * 
	 * @return TopicConnection
	 * @throws JMSException
	 */
	public synchronized static TopicConnection getTopicConnection(
			Properties properties) throws JMSException {

		// The connection is created only while the field is null. Later calls return the cached
		// connection and ignore their properties argument.
		if (topicConnection == null) {
			String serverUrl = properties
					.getProperty("bw.agent.technology.dbems.ems.serverUrl");
			String userName = properties
					.getProperty("bw.agent.technology.dbems.ems.userName");
			String password = properties
					.getProperty("password");
			// The factory gets only the server URL. No environment from constructEnv is passed to
			// it.
			TopicConnectionFactory factory = new TibjmsTopicConnectionFactory(
					serverUrl);
			topicConnection = factory.createTopicConnection(userName, password);
			try {
				topicConnection.start();
			} catch (JMSException e) {
				try {
					topicConnection.close();
				} catch (JMSException ignored) {
				}
				// The field is reset so that the next call tries to connect again instead of
				// returning a connection that was closed.
				topicConnection = null;
				throw e;
			}
		}
		return topicConnection;

	}
}
