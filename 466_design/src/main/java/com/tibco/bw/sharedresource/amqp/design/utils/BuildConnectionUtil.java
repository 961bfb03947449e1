/*
 * Builds a live broker connection from an AMQP shared-resource model, using one of two client
 * stacks: the RabbitMQ client for AMQP 0-9 brokers, or Qpid JMS (AMQP 1.0) for Qpid and ActiveMQ
 * brokers. The constructor resolves every setting once, applying module property substitution and
 * password decryption, into field groups per broker type, and fills only the group matching the
 * broker type. A build method then copies that group into a parameters bean, validates it,
 * attaches an SSL context from the resource's identity set when SSL is on, and opens the
 * connection. Each connection failure is rethrown with a user-facing message. Callers must call
 * the build method that matches the broker type, because the other group stays unresolved.
 */
package com.tibco.bw.sharedresource.amqp.design.utils;

import com.rabbitmq.client.ConnectionFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.sharedresource.amqp.model.amqp.exceptions.AMQPEmptySharedResourceFieldsException;
import com.tibco.bw.sharedresource.amqp.model.connection.QPIDConnectionURI;
import com.tibco.bw.sharedresource.amqp.model.connection.RabbitMQConnectionURI;
import com.tibco.bw.sharedresource.amqp.model.connection.bean.QPIDConnectionParameters;
import com.tibco.bw.sharedresource.amqp.model.connection.bean.RabbitMQConnectionParameters;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.model.helper.Messages;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.tpcl.qpidjms.utils.ContextHelper;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeoutException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.net.ssl.SSLContext;

import org.apache.qpid.jms.JmsConnectionFactory;
import org.apache.qpid.jms.transports.CustomTransportSupport;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Settings are read from the model only in the constructor, so a changed model needs a new
 * instance.
 */
public class BuildConnectionUtil 
{

	/**
	 * Kept after construction because both build methods read the SSL flag from it directly rather
	 * than from a resolved field.
	 */
	private   AmqpConnection connInfo;   // connectionInfo
	/**
	 * Source of the SSL identity set and, for Qpid, the remote host name verification settings.
	 */
	private NamedResource namedResource;
	
	/**
	 * RabbitMQ group, filled only when the broker type is "RabbitMQ-0-9".
	 */
	private String username;   //username
	private String password;   //password
	private String hostPort;   //hostPort
	private String virtualHost;   //virtualhost

	
	/**
	 * Qpid group, filled for both "Qpid-1-0" and "ActiveMQ-1-0".
	 */
	private String usernameQpid;   //username
	private String passwordQpid;   //password
	private String hostPortQpid;   //hostPort
	private String virtualHostQpid;   //virtualhost

    /**
     * The 3000 defaults survive only for the group the constructor does not resolve; otherwise
     * they are replaced by the model or module property value.
     */
    private Integer connectionTimeout=3000;
    private Integer connectionTimeoutQpid=3000;
    /**
     * Null until the constructor's matching branch resolves them; the build methods unbox these
     * flags, so they must be resolved first.
     */
    private Boolean isAutomaticRecovery;
    private Boolean isAutomaticRecoveryQpid;
    /**
     * Resolved only when Qpid automatic recovery is on, just as networkRecoveryInterval is only
     * resolved when RabbitMQ recovery is on.
     */
    private Integer retryInterval;
    private Integer retryTotalAttempts;
    private Integer networkRecoveryInterval;
	public BuildConnectionUtil(AmqpConnection connInfo, NamedResource namedResource)
    {
        this.connInfo = connInfo;
		
		if(namedResource == null)
		{

			throw new IllegalArgumentException("The NamedResource object can't be empty!");
			
		}
		
        String brokerType = connInfo.getBrokerType();
		this.namedResource = namedResource;
		// The broker type is matched ignoring case; any other value leaves both groups unresolved
		// apart from the timeout defaults.
		if ("RabbitMQ-0-9".equalsIgnoreCase(brokerType)) {
			this.hostPort = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getHost(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__HOST.getName(),false);
			this.virtualHost = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getVirtualhost(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__VIRTUALHOST.getName(),false);
			this.username = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getUserName(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__USER_NAME.getName(),false);
			// The final true makes the resolver decrypt a password that carries an encryption
			// prefix.
			this.password = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getPassWord(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__PASS_WORD.getName(),true);
			this.isAutomaticRecovery = ModulePropertyUtil.resolveModuleProperty(Boolean.valueOf(this.connInfo.isAutomaticRecovery()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__AUTOMATIC_RECOVERY.getName());
			this.connectionTimeout = ModulePropertyUtil.resolveModuleProperty(Integer.valueOf(this.connInfo.getConnectionTimeout()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_TIMEOUT.getName());
			// The Boolean overload of the resolver never returns null here, because it boxes the
			// model flag or parses property text.
			if(this.isAutomaticRecovery)
			{
			this.networkRecoveryInterval = ModulePropertyUtil.resolveModuleProperty(Integer.valueOf(this.connInfo.getNetworkRecoveryInterval()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL.getName());
			}
		} else if ("Qpid-1-0".equalsIgnoreCase(brokerType) || "ActiveMQ-1-0".equalsIgnoreCase(brokerType)){
			this.hostPortQpid = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getHostQpid(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__HOST_QPID.getName(),false);
			this.virtualHostQpid = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getVirtualHostQpid(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__VIRTUAL_HOST_QPID.getName(),false);
			this.usernameQpid = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getUsernameQpid(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__USERNAME_QPID.getName(),false);
			this.passwordQpid = ModulePropertyUtil.resolveModuleProperty(this.connInfo.getPasswordQpid(), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__PASSWORD_QPID.getName(),true);
			this.isAutomaticRecoveryQpid = ModulePropertyUtil.resolveModuleProperty(Boolean.valueOf(this.connInfo.isAutomaticRecoveryQpid()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID.getName());
			this.connectionTimeoutQpid = ModulePropertyUtil.resolveModuleProperty(Integer.valueOf(this.connInfo.getConnectionTimeoutQpid()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID.getName());
			if(this.isAutomaticRecoveryQpid)
			{
			this.retryInterval = ModulePropertyUtil.resolveModuleProperty(Integer.valueOf(this.connInfo.getRetryIntervalTime()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__RETRY_INTERVAL_TIME.getName());
			this.retryTotalAttempts = ModulePropertyUtil.resolveModuleProperty(Integer.valueOf(this.connInfo.getReconnectionTryTimes()), this.connInfo,AmqpPackage.Literals.AMQP_CONNECTION__RECONNECTION_TRY_TIMES.getName());
		}
		}
	}
	
	

	/**
	 * Reaches the SSL client resource name through the first identity set, its first group entry
	 * as an intent map, and that map's first qualifier's first group value as an identity
	 * reference. Any failure on that path, such as an empty list or a failed cast, becomes an
	 * IllegalArgumentException carrying the cause's message. The method returns null when the
	 * reference has no URI.
	 */
	private IdentityTrust getIdentityTrust() throws IllegalArgumentException
	{
		IdentityTrust idTrust = null;
		try{
			IdentitySet set =namedResource.getIdentitySet().get(0);
			IntentMap intentMap=(IntentMap)set.getGroup().get(0).getValue();
			IdentityReferenceType idRef=(IdentityReferenceType)intentMap.getQualifier().get(0).getGroup().get(0).getValue();
		    String sslClientResourceName = idRef.getURI();
			if(sslClientResourceName !=null)
				idTrust = SSLUtils.createIdentityTrust(namedResource, sslClientResourceName );
		}catch(Exception ex){
			throw new IllegalArgumentException("Can't get the Identity Trust:" + ex.getLocalizedMessage());
		}
		
		
		return idTrust;
	}
	

	/**
	 * Validation runs last here, after recovery, timeout and SSL settings are applied, whereas the
	 * RabbitMQ variant validates before them.
	 */
	private QPIDConnectionParameters getQPIDConnectionParameters() throws AMQPEmptySharedResourceFieldsException {
		QPIDConnectionParameters qpidConnectionParameters = new QPIDConnectionParameters(hostPortQpid, virtualHostQpid, usernameQpid,
				passwordQpid);
		qpidConnectionParameters.setAutomaticRecovery(isAutomaticRecoveryQpid);
		qpidConnectionParameters.setConnectionTimeout(connectionTimeoutQpid);
		if (isAutomaticRecoveryQpid) {
			qpidConnectionParameters.setRetryInterval(retryInterval);
			qpidConnectionParameters.setRetryTotalAttempts(retryTotalAttempts);
		}
		qpidConnectionParameters.setUseSSL(connInfo.isUseSSL());
		if (connInfo.isUseSSL()) {
			qpidConnectionParameters.setVerifyRemoteHostName(
					SSLUtils.getVerifyRemoteHostName(namedResource));
			qpidConnectionParameters.setExpectedRemoteHostName(
					SSLUtils.getExpectedRemoteHostName(namedResource));

			// A missing trust or SSL context leaves the bean without one; a broken identity path
			// throws instead.
			IdentityTrust identityTrust = getIdentityTrust();
			if (identityTrust != null) {
				SSLContext sslContext = identityTrust.getSSLContext();
				if (sslContext != null) {
					qpidConnectionParameters.setSslContext(sslContext);
				}
			}
		}
		qpidConnectionParameters.validShareResourceInput();
		return qpidConnectionParameters;
	}

	

	/**
	 * Steps in order: build and validate parameters, turn them into a connection file, load a JNDI
	 * context from that file, look up the factory, register the SSL context, and create the
	 * connection.
	 */
	public Connection buildQpidFactory_1_0(NamedResource namedResource) throws AMQPEmptySharedResourceFieldsException, IOException, NamingException, JMSException
	{
		ContextHelper contextHelper = new ContextHelper();
		QPIDConnectionParameters qpidConnectionParameters = getQPIDConnectionParameters();
		QPIDConnectionURI qpidConnectionURI = new QPIDConnectionURI(qpidConnectionParameters);
		File connectionFile = qpidConnectionURI.createConnFile(true);
		Context context = null;
		try {
			context = contextHelper.getContext(connectionFile.getAbsolutePath());
		} catch (NamingException e) {
			// The original naming error is replaced, so callers see only the generic setup-failure
			// message.
			throw new NamingException(
					Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR);
		} finally {
			// The context has read the file, which holds the password in plain text.
			connectionFile.delete();
		}
		JmsConnectionFactory connectionFactory = null;
		try {
			connectionFactory = (JmsConnectionFactory) context.lookup("qpidConnectionfactory");
		} catch (NamingException e) {
			throw new NamingException(
					Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR);
		}

		// The SSL context is registered with the transport under a key derived from the factory's
		// remote URI, and this happens before createConnection opens the transport.
		if (qpidConnectionParameters.isUseSSL()) {
			String strRemoteURI = connectionFactory.getRemoteURI();
			String sslContextKey = AMQPStringUtils.getSSLContextKey(strRemoteURI);
			CustomTransportSupport.addSSLContext(sslContextKey, qpidConnectionParameters.getSslContext());
		}

		Connection connection = null;
		try {
			connection = connectionFactory.createConnection();
		} catch (JMSException e) {
			Throwable throwable = e.getCause();
			// Only a ConnectException cause maps to the network message; any other cause, or none,
			// maps to setup failure.
			if (throwable != null && throwable instanceof ConnectException) {
				throw new JMSException(
						Messages.SHAREDRESOURCE_CONNECTION_NETWORK_ERROR);
			} else {
				throw new JMSException(
						Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR);
			}
		}
		return connection;
	}

	/**
	 * Validation runs first, so missing required fields fail before any SSL identity lookup.
	 */
	private RabbitMQConnectionParameters getRabbitMQConnectionParameters() throws AMQPEmptySharedResourceFieldsException {
		RabbitMQConnectionParameters rabbitMQConnectionParameters = new RabbitMQConnectionParameters(hostPort, virtualHost, username,
				password);
		rabbitMQConnectionParameters.validShareResourceInput();

		rabbitMQConnectionParameters.setConnectionTimeout(connectionTimeout);
		rabbitMQConnectionParameters.setAutomaticRecovery(isAutomaticRecovery);
		if (isAutomaticRecovery) {
			rabbitMQConnectionParameters.setNetworkRecoveryInterval(networkRecoveryInterval);
		}
		rabbitMQConnectionParameters.setUseSSL(connInfo.isUseSSL());
		if (rabbitMQConnectionParameters.isUseSSL()) {
			IdentityTrust identityTrust = getIdentityTrust();
			if (identityTrust != null) {
				SSLContext sslContext = identityTrust.getSSLContext();
				if (sslContext != null) {
					rabbitMQConnectionParameters.setSslContext(sslContext);
				}
			}
		}
		return rabbitMQConnectionParameters;
	}

	/**
	 * Parses the built URL into a RabbitMQ ConnectionFactory, then overrides credentials, virtual
	 * host, recovery, timeout and SSL before opening the connection.
	 */
	public com.rabbitmq.client.Connection buildRabbitConnection() throws AMQPEmptySharedResourceFieldsException, IOException, NoSuchAlgorithmException, KeyManagementException, URISyntaxException {
		RabbitMQConnectionParameters rabbitMQConnectionParameters = getRabbitMQConnectionParameters();
		RabbitMQConnectionURI rabbitMQConnectionURI = new RabbitMQConnectionURI(rabbitMQConnectionParameters);

		ConnectionFactory factory = new ConnectionFactory();
		com.rabbitmq.client.Connection rabbitMQconnection = null;
		try {
			// Each parsing failure is rethrown as the same exception type with a localized
			// message; for URISyntaxException the fixed text is the input and the message is the
			// reason.
			factory.setUri(rabbitMQConnectionURI.buildRabbitMQUrl());
		} catch (KeyManagementException e) {
			throw new KeyManagementException(
					Messages.SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR);
		} catch (NoSuchAlgorithmException e) {
			throw new NoSuchAlgorithmException(
					Messages.SHAREDRESOURCE_CONNECTION_NO_SUCH_ALGORITHM_ERROR);
		} catch (URISyntaxException e) {
			throw new URISyntaxException("URISyntax Exception",
					Messages.SHAREDRESOURCE_CONNECTION_URI_SYNTAX_ERROR);
		}

		// These are set after setUri, so they replace any credentials the URL carried.
		factory.setUsername(rabbitMQConnectionParameters.getUsername());
		factory.setPassword(rabbitMQConnectionParameters.getPassword());

		// A virtual host starting with a slash is rejected; for example "prod" is applied but
		// "/prod" throws, and a null or empty value leaves whatever setUri set.
		if (AMQPStringUtils.isNotNullOrEmpty(rabbitMQConnectionParameters.getVirtualHost())) {
			if (AMQPStringUtils.isBeginSlash(rabbitMQConnectionParameters.getVirtualHost())) {
				throw new IllegalArgumentException(Messages.SHAREDRESORUCE_CONNECTION_VIRTUAL_HOST_ERROR);
			} else {
				factory.setVirtualHost(rabbitMQConnectionParameters.getVirtualHost());
			}
		}

		// Topology recovery is turned off, so only the connection is recovered, not queues,
		// exchanges or bindings.
		if (rabbitMQConnectionParameters.isAutomaticRecovery()) {
			factory.setAutomaticRecoveryEnabled(rabbitMQConnectionParameters.isAutomaticRecovery());
			factory.setNetworkRecoveryInterval(rabbitMQConnectionParameters.getNetworkRecoveryInterval());
			factory.setTopologyRecoveryEnabled(false);
		}
		// The timeout is applied whether or not recovery is on.
		factory.setConnectionTimeout(rabbitMQConnectionParameters.getConnectionTimeout());

		if (rabbitMQConnectionParameters.isUseSSL()) {
			factory.useSslProtocol(rabbitMQConnectionParameters.getSslContext());
		}
		try {
			// Failures are classified in order: authentication failure or ConnectException found
			// in the exception text, then "access to vhost" in the cause message, then
			// "certification" only when SSL is on; anything else gives the generic setup message.
			// For example, a refused socket yields the network error message, and a
			// TimeoutException yields the timeout message.
			rabbitMQconnection = factory.newConnection();
		} catch (IOException e) {
			// map the broker failure onto a user-facing message
			if (e.toString() != null && e.toString().contains(com.rabbitmq.client.AuthenticationFailureException.class
					.getName())) {

				throw new IOException(
						Messages.SHAREDRESOURCE_CONNECTION_AUTHENTICATION_ERROR);
			} else if (e.toString() != null && e.toString().contains(java.net.ConnectException.class.getName())) {
				throw new IOException(
						Messages.SHAREDRESOURCE_CONNECTION_NETWORK_ERROR);
			} else {
				Throwable throwable = e.getCause();
				if (throwable != null) {
					String message = throwable.getMessage();
					if (message != null && message.contains("access to vhost")) {
						throw new IOException(Messages.SHAREDRESOURCE_CONNECTION_VIRTUAL_HOST_NOT_EXIST);
					} else if (message != null && message.contains("certification") && rabbitMQConnectionParameters.isUseSSL()) {
						throw new IOException(
								Messages.SHAREDRESOURCE_CONNECTION_SSL_CERTIFICATION_ERROR);
					} else {
						throw new IOException(
								Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR);
					}
				} else {
					throw new IOException(
							Messages.SHAREDRESOURCE_CONNECTION_SETUP_FAIL_ERROR);
				}

			}
		} catch (TimeoutException e) {
			throw new IOException(Messages.SHAREDRESOURCE_CONNECTION_TIMEOUT_ERROR);
		}
		return rabbitMQconnection;
	}
}
