/*
 * Builds and manages MQTT client connections from one MQTTConfiguration. It offers either a single
 * lazily created connection that is reused, or new connections whose client id gets a random UUID
 * suffix. Every client is made by buildMqttClientInstance. Connect options are built once from the
 * advanced configuration (credentials, SSL socket factory, last will, clean session) and cached
 * for all connections. Each MQTTConnection is given this handler, and reconnectConnection retries
 * connect a configured number of times, sleeping a configured number of seconds before each try.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.api;

import com.tibco.bw.sharedresource.mqtt.model.custom.util.MQTTStringUtils;
import com.tibco.bw.sharedresource.mqtt.runtime.CustomMqttClient;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTConnection;
import com.tibco.bw.sharedresource.mqtt.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTAdvancedConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTBasicConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTSecurityConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.utils.MQTTSRLogUtil;
import com.tibco.bw.sharedresource.mqtt.runtime.utils.MqttConnectionUtils;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MQTTConnectionHandler {
	/**
	 * Null until the first getSingleMqttConnection call. The destroy methods disconnect it but
	 * never clear the field, so a later get reuses and reconnects the same instance.
	 */
	private MQTTConnection singleMqttConnection = null;
	private MQTTConfiguration mqttConfig;
	/**
	 * Cached by getMqttConnectOptions and shared by every connection this handler creates. It
	 * stays null if the build threw UnsupportedEncodingException, so the next call tries to build
	 * it again.
	 */
	private MqttConnectOptions mqttConnectOptions = null;
	private SharedResourceLogger srLogger;

	public MQTTConnectionHandler(MQTTConfiguration mqttConfig, SharedResourceLogger logger) {
		this.mqttConfig = mqttConfig;
		this.srLogger = logger;
	}

	/**
	 * Each call creates and connects a new client whose id is the configured id plus "-" and a
	 * random UUID, so these connections do not reuse the single connection's id. The result is not
	 * stored here; the caller keeps it and can release it with
	 * destroySingleMqttConnection(MQTTConnection).
	 */
	public synchronized MQTTConnection getMQTTConnectionUsingDifferentUUIDClientID() throws MqttException {
		MQTTConnection mqttConnection = null;
		try {
			CustomMqttClient mqttClient = buildMqttClientInstance(this.mqttConfig, "-" + UUID.randomUUID().toString());
			mqttConnection = new MQTTConnection(mqttClient, getMqttConnectOptions(), this);
			if (!mqttConnection.isConnected()) {
				mqttConnection.connect();
			}
		} catch (MqttException e) {
			throw e;
		}
		return mqttConnection;
	}

	/**
	 * Returns the same instance on every call, creating it on first use. The client is checked
	 * directly and reconnected whenever it is not connected, including after
	 * destroySingleMqttConnection.
	 */
	public synchronized MQTTConnection getSingleMqttConnection() throws MqttSecurityException, MqttException {
		if (this.singleMqttConnection == null) {
			setSingleMqttConnection();
		}
		if (!this.singleMqttConnection.getMqttClient().isConnected()) {
			this.singleMqttConnection.connect();
		}
		return this.singleMqttConnection;
	}

	private void setSingleMqttConnection() throws MqttException {
		MQTTConnection mqttConnection = null;
		try {
			// An empty suffix makes the client id exactly the configured id.
			CustomMqttClient mqttClient = buildMqttClientInstance(this.mqttConfig, "");
			mqttConnection = new MQTTConnection(mqttClient, getMqttConnectOptions(), this);
			this.singleMqttConnection = mqttConnection;
		} catch (MqttException e) {
			throw e;
		}
	}

	/**
	 * Tries a normal disconnect first. If that fails, it forces the disconnect and closes the
	 * client. If the forced path also fails, the first exception from the normal disconnect is
	 * rethrown, not the second. A connection that is not connected is left untouched.
	 */
	public void destroySingleMqttConnection() throws MqttException {
		if ((this.singleMqttConnection != null) && (this.singleMqttConnection.getMqttClient().isConnected())) {
			try {
				this.singleMqttConnection.getMqttClient().disconnect();
			} catch (MqttException e) {
				try {
					this.singleMqttConnection.getMqttClient().disconnectForcibly();
					this.singleMqttConnection.getMqttClient().close();
				} catch (MqttException ex) {
					throw e;
				}
			}
		}
	}

	/**
	 * Same disconnect, force and close sequence as the no-argument version, applied to the given
	 * connection, for example one from getMQTTConnectionUsingDifferentUUIDClientID.
	 */
	public void destroySingleMqttConnection(MQTTConnection connection) throws MqttException {
		if ((connection != null) && (connection.getMqttClient().isConnected())) {
			try {
				connection.getMqttClient().disconnect();
			} catch (MqttException e) {
				try {
					connection.getMqttClient().disconnectForcibly();
					connection.getMqttClient().close();
				} catch (MqttException ex) {
					throw e;
				}
			}
		}
	}

	/**
	 * Returns null when the broker or client id is missing. The client id gets clientIdSuffix
	 * appended. Message persistence files are kept under the user's home directory.
	 */
	private CustomMqttClient buildMqttClientInstance(MQTTConfiguration mqttConfiguration, String clientIdSuffix) throws MqttException {
		MQTTBasicConfiguration mqttBasicConfiguration = mqttConfiguration.getMQTTBasicConfiguration();
		CustomMqttClient mqttClient = null;
		String broker = null;
		String clientId = null;
		broker = mqttBasicConfiguration.getBroker();
		clientId = mqttBasicConfiguration.getClientId();
		if ((broker != null) && (clientId != null)) {
			try {
				// Example: client id "client1" with suffix "-" plus a UUID gives "client1-"
				// followed by that UUID.
				mqttClient = new CustomMqttClient(broker, clientId + clientIdSuffix, new MqttDefaultFilePersistence(System.getProperty("user.home")));
			} catch (MqttException e) {
				throw e;
			}

		}
		return mqttClient;
	}

	/**
	 * Not synchronized, unlike the getters that call it, so concurrent direct callers could each
	 * build options. An encoding failure is only printed, and null is returned.
	 */
	public MqttConnectOptions getMqttConnectOptions() {
		if (this.mqttConnectOptions == null)
			try {
				this.mqttConnectOptions = buildMQTTConnectOptions(this.mqttConfig.getMQTTAdvancedConfiguration());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		return this.mqttConnectOptions;
	}

	private MqttConnectOptions buildMQTTConnectOptions(MQTTAdvancedConfiguration mqttAdvancedConfiguration)
			throws UnsupportedEncodingException {
		MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
		// Without an advanced configuration, the library's default options are used unchanged,
		// including its clean-session default.
		if (mqttAdvancedConfiguration == null) {
			return mqttConnectOptions;
		}
		if (mqttAdvancedConfiguration.isAuthentication()) {
			// Reads the security configuration from this.mqttConfig, not from the parameter. These
			// are the same object when reached through getMqttConnectOptions.
			MQTTSecurityConfiguration mqttSecurityConfiguration = this.mqttConfig.getMQTTAdvancedConfiguration()
					.getMqttSecurityConfiguration();
			if (mqttSecurityConfiguration != null) {
				ResourceReference identity = mqttSecurityConfiguration.getIdentity();
				Map<String, ?> configurations = identity.getConfiguration();
				// The user name and password are each set only when their key is present. The
				// password is decrypted first and applied only if the result is non-empty.
				if (configurations.get("username") != null) {
					mqttConnectOptions.setUserName((String) configurations.get("username"));
				}
				if (configurations.get("userpassword") != null) {
					String password = MqttConnectionUtils.getDecryptedPasswordValue(
							(String) configurations.get("userpassword"));
					if (MQTTStringUtils.IsNotNullOrEmpty(password)) {
						mqttConnectOptions.setPassword(password.toCharArray());
					}
				}
			}
		}
		if (mqttAdvancedConfiguration.isUsedSSL()) {
			IdentityTrust idTrust = null;

			ResourceReference sslClientRef = this.mqttConfig.getMQTTAdvancedConfiguration()
					.getMqttSecurityConfiguration().getSslClient();
			// A custom socket factory is set only when both the SSL client reference and its
			// identity trust exist. Otherwise the options keep their default factory.
			if (sslClientRef != null) {
				SSLClientResource sslClient = (SSLClientResource) sslClientRef.getResource();
				idTrust = sslClient.getIdentityTrust();
				if (idTrust != null) {
					mqttConnectOptions.setSocketFactory(createSecuredSocketFactory(idTrust));
				}
			}
		}
		if (mqttAdvancedConfiguration.getMqttLWTConfiguration() != null) {
			byte[] message = new byte[0];
			int lwtqos = mqttAdvancedConfiguration.getMqttLWTConfiguration().getQos();
			String lwttopic = mqttAdvancedConfiguration.getMqttLWTConfiguration().getTopic();
			String lwtmessage = mqttAdvancedConfiguration.getMqttLWTConfiguration().getMessage();
			// An empty or null will message is passed to setWill as an empty payload.
			if (MQTTStringUtils.IsNotNullOrEmpty(lwtmessage)) {
				message = lwtmessage.getBytes();
			}
			boolean lwtretained = mqttAdvancedConfiguration.getMqttLWTConfiguration().isRetained();
			// Example: topic "status", QoS 1, retained false and message "offline" registers those
			// UTF-less platform-default bytes as the will sent if the client drops unexpectedly.
			mqttConnectOptions.setWill(lwttopic, message, lwtqos, lwtretained);
		}
		// Set last, so it applies whether or not authentication, SSL or a will were configured.
		mqttConnectOptions.setCleanSession(mqttAdvancedConfiguration.isShouldCleanSession());
		return mqttConnectOptions;
	}

	private SSLSocketFactory createSecuredSocketFactory(IdentityTrust identityTrust) {
		SSLSocketFactory sslSocketFactory = null;
		try {
			sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
		} catch (Exception e) {
			// Any failure to get the SSL context becomes an unchecked IllegalStateException.
			// getMqttConnectOptions catches only UnsupportedEncodingException, so this exception
			// reaches its caller.
			throw new IllegalStateException(e);
		}
		return sslSocketFactory;
	}

	/**
	 * Always returns the connection's own client, connected or not, so callers must check its
	 * state. A null connection gives null. A client that is already connected, or that lacks basic
	 * configuration, is returned without retrying.
	 */
	public CustomMqttClient reconnectConnection(MQTTConnection mqttConnection) {
		MQTTSRLogUtil.attemptToInfoLog(this.srLogger, RuntimeMessageBundle.INFO_RECONNECTION, new String[0]);
		CustomMqttClient mqttClient = null;
		if (mqttConnection != null) {
			mqttClient = mqttConnection.getMqttClient();
			if ((!mqttClient.isConnected()) && (this.mqttConfig != null)
					&& (this.mqttConfig.getMQTTBasicConfiguration() != null)) {
				int retryTotalAttempts = this.mqttConfig.getMQTTBasicConfiguration().getRetryTotalAttempts();
				// With zero or negative attempts, no reconnect is tried. The connection is only
				// flagged as on its last attempt.
				if (retryTotalAttempts <= 0) {
					mqttConnection.setLastConnected(true);
					return mqttClient;
				}
				int retryInterval = this.mqttConfig.getMQTTBasicConfiguration().getRetryInterval();
				int attemptNumber = 1;
				// Example: 3 attempts with a 5-second interval. Each attempt sleeps 5s and then
				// connects. Attempt 3 flags the last attempt before it sleeps. If it still fails,
				// attemptNumber becomes 4 and the top check returns without the success log.
				do {
					if ((attemptNumber > retryTotalAttempts) || (mqttConnection.isConnected()))
						return mqttClient;
					MQTTSRLogUtil.attemptToInfoLog(this.srLogger, RuntimeMessageBundle.INFO_RECONNECTIONSERVER,
							new String[] { String.valueOf(attemptNumber) });
					if (attemptNumber == retryTotalAttempts) {
						mqttConnection.setLastConnected(true);
					}
					try {
						// The interval is in seconds and is converted to milliseconds with int
						// arithmetic.
						Thread.sleep(retryInterval * 1000);
					} catch (InterruptedException e) {
						// Restores the interrupt flag and stops retrying, returning the
						// still-disconnected client.
						Thread.currentThread().interrupt();
						return mqttClient;
					}
					try {
						mqttConnection.connect();
					} catch (MqttSecurityException exception) {
						MQTTSRLogUtil.attemptToInfoLog(this.srLogger, RuntimeMessageBundle.INFO_MQTTSECURITYEXCEPTION,
								new String[] { exception.getLocalizedMessage(), String.valueOf(attemptNumber) });
					} catch (MqttException e) {
						MQTTSRLogUtil.attemptToInfoLog(this.srLogger, RuntimeMessageBundle.INFO_MQTTEXCEPTION,
								new String[] { e.getLocalizedMessage(), String.valueOf(attemptNumber) });
					} finally {
						// Counts the attempt whether connect succeeded, failed on security, or
						// failed otherwise.
						attemptNumber++;
					}
				} while (!mqttConnection.isConnected());
				// Reached only when the loop exits because connect succeeded; the early returns
				// skip this log.
				MQTTSRLogUtil.attemptToInfoLog(this.srLogger, RuntimeMessageBundle.INFO_RECONNECTIONSUCCESS,
						new String[0]);
			}
		}
		return mqttClient;
	}
}
