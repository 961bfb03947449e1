/*
 * Builds broker connections from a shared AmqpConfiguration and caches one connection per client
 * library: a Qpid JMS connection for 1.0 brokers and a RabbitMQ client connection for 0.9 brokers.
 * Each connection getter is synchronized and lazy: the first call turns the configuration into a
 * parameters bean, then a connection file or URL, then a factory and connection. Later calls
 * return the cached object until the matching destroy method closes it. The factory accessors
 * return null until the corresponding connection getter has run. The public connection methods
 * switch the thread context class loader to this class's loader while library code runs and put
 * the caller's loader back at the end.
 */
package com.tibco.bw.sharedresource.amqp.runtime.connection;

import com.rabbitmq.client.ConnectionFactory;
import com.tibco.bw.sharedresource.amqp.model.connection.QPIDConnectionURI;
import com.tibco.bw.sharedresource.amqp.model.connection.RabbitMQConnectionURI;
import com.tibco.bw.sharedresource.amqp.model.connection.bean.QPIDConnectionParameters;
import com.tibco.bw.sharedresource.amqp.model.connection.bean.RabbitMQConnectionParameters;
import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.runtime.fault.ConnectionUrlException;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpAdvancedConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpBasicConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpConfiguration;
import com.tibco.bw.sharedresource.amqp.runtime.utils.AmqpConnectionHandler;
import com.tibco.bw.sharedresource.amqp.runtime.utils.AmqpConnectionUtils;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.tpcl.qpidjms.utils.ContextHelper;

import java.io.File;
import java.io.IOException;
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

/**
 * AmqpBuildFactory creates and caches the Qpid and RabbitMQ connections
 * built from the Amqp shared resource configuration.
 * 
 */
public class AmqpBuildFactory {
	/**
	 * Same object the owning resource holds, so changes made there after construction, such as SSL
	 * binding, are read by the next connection build.
	 */
	private AmqpConfiguration amqpConfiguration;
	/**
	 * Cached Qpid connection; null means it was never built or was closed by
	 * destoryQpidConnection. It is read and written only inside synchronized methods.
	 */
	private Connection qpidConnection = null;
	private com.rabbitmq.client.Connection rabbitMQConnection = null;
	/**
	 * Assigned just before newConnection is called, so it is non-null after a first attempt even
	 * if opening the connection then throws.
	 */
	private ConnectionFactory rabbitMQConnectionFactory = null;
	/**
	 * Assigned from the JNDI lookup after any SSL registration and before the connection is
	 * created.
	 */
	private JmsConnectionFactory qpidJMSConnectionFactory = null;
	private SharedResourceLogger srLogger;

	public AmqpBuildFactory(AmqpConfiguration amqpConfiguration, SharedResourceLogger srLogger) {
		this.amqpConfiguration = amqpConfiguration;
		this.srLogger = srLogger;
	}

	/**
	 * Method which will build and return
	 * {@link QPIDConnectionParameters} from the configuration.
	 * 
	 * @return the Qpid connection parameters
	 */
	private QPIDConnectionParameters getQPIDConnectionParameters() {
		// Reads the Qpid-specific fields of the basic configuration. Retry interval and total
		// attempts are copied only when automatic recovery is on, and host-name verification
		// settings only when SSL is on; otherwise the bean keeps its own defaults.
		AmqpBasicConfiguration amqpBasicConfiguration = amqpConfiguration.getAmqpBasicConfiguration();
		AmqpAdvancedConfiguration amqpAdvancedConfiguration = amqpConfiguration.getAmqpAdvancedConfiguration();
		String hostPort = amqpBasicConfiguration.getHostPortQpid();
		String virtualHost = amqpBasicConfiguration.getVirtualHostQpid();
		String userName = amqpBasicConfiguration.getUsernameQpid();
		String password = amqpBasicConfiguration.getPasswordQpid();
		QPIDConnectionParameters qpidConnectionParameters = new QPIDConnectionParameters(hostPort, virtualHost,
				userName, password);
		qpidConnectionParameters.setConnectionTimeout(amqpBasicConfiguration.getConnectionTimeoutQpid());
		qpidConnectionParameters.setAutomaticRecovery(amqpBasicConfiguration.isAutomaticRecoveryQpid());
		if (qpidConnectionParameters.isAutomaticRecovery()) {
			qpidConnectionParameters.setRetryInterval(amqpBasicConfiguration.getRetryInterval());
			qpidConnectionParameters.setRetryTotalAttempts(amqpBasicConfiguration.getRetryTotalAttempts());

		}
		qpidConnectionParameters.setUseSSL(amqpAdvancedConfiguration.isUsedSSL());
		if (amqpAdvancedConfiguration.isUsedSSL()) {
			qpidConnectionParameters
					.setVerifyRemoteHostName(AmqpConnectionUtils.getVerifyRemoteHostName(amqpAdvancedConfiguration));
			qpidConnectionParameters
					.setExpectedRemoteHostName(AmqpConnectionUtils.getExpectedRemoteHostName(amqpAdvancedConfiguration));
		}

		return qpidConnectionParameters;
	}

	/**
	 * Method which will build {@link Context} which will be used to build the
	 * Connection factory
	 * 
	 * @return return Object
	 * @throws IOException
	 * @throws NamingException
	 * @throws URISyntaxException
	 * @throws IllegalArgumentException
	 */
	public Context buildQpidFactory_1_0() throws IOException, NamingException, URISyntaxException,
			IllegalArgumentException {
		// The parameters are written to a file that ContextHelper loads by absolute path into a
		// JNDI context; the finally block removes the file even when loading throws.
		ContextHelper contextHelper = new ContextHelper();
		Context context = null;
		QPIDConnectionParameters qpidConnectionParameters = getQPIDConnectionParameters();
		QPIDConnectionURI qpidConnectionURI = new QPIDConnectionURI(qpidConnectionParameters);
		File connectionFile = null;
		connectionFile = qpidConnectionURI.createConnFile(false);
		try {
			context = contextHelper.getContext(connectionFile.getAbsolutePath());
		} finally {
			// The context has read the file, which holds the password in plain text.
			connectionFile.delete();
		}
		return context;
	}

	public JmsConnectionFactory getQpidMQConnectionFactory() {
		return qpidJMSConnectionFactory;
	}

	/**
	 * Method responsible for building the {@link Connection} using given
	 * connection parameters.
	 * 
	 * @return <code>Connection</code> Object
	 * @throws IOException
	 * @throws NamingException
	 * @throws URISyntaxException
	 * @throws IllegalArgumentException
	 * @throws JMSException 
	 */
	public synchronized Connection getQpidConnection() throws IllegalArgumentException,
			IOException, NamingException, URISyntaxException, JMSException {

		// Lookup and connection creation run with this class's loader as the context loader, and
		// the caller's loader is put back before returning.
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		// Only the first call, or the first after destoryQpidConnection, builds a connection;
		// because the method is synchronized, two threads cannot build two connections at once.
		if (qpidConnection == null) {
			Context context = buildQpidFactory_1_0();
		
            // The name must exist in the context built from the connection file; if it is missing,
            // lookup throws NamingException and no connection is cached.
            JmsConnectionFactory connectionFactory = (JmsConnectionFactory) context.lookup("qpidConnectionfactory");
			
             AmqpAdvancedConfiguration amqpAdvancedConfiguration = amqpConfiguration.getAmqpAdvancedConfiguration();
			 // SSL is registered on the factory before createConnection, so the connection is
			 // opened with that SSL setup.
			 if(amqpAdvancedConfiguration.isUsedSSL()){
				 AmqpConnectionHandler amqpGetSSLContext = new AmqpConnectionHandler(); 
				 amqpGetSSLContext.registerAMQPSSLContext(amqpAdvancedConfiguration, connectionFactory);
			 }
			 qpidJMSConnectionFactory = connectionFactory;
			 qpidConnection = connectionFactory.createConnection();
			 // A JMS connection delivers no messages to consumers until start is called.
			 qpidConnection.start();
		}

		Thread.currentThread().setContextClassLoader(previous);
		
		return qpidConnection;
	}

	
	/**
	 * Stops and then closes the cached connection. If either call throws JMSException, the
	 * exception is swallowed and the cached reference is kept.
	 */
	public synchronized void destoryQpidConnection() {

		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	
		if(qpidConnection != null){
			try {
				qpidConnection.stop();
				qpidConnection.close();
				qpidConnection = null;
			} catch (JMSException e) {
				//destory QPID Connection failed
			}
		}	

		Thread.currentThread().setContextClassLoader(previous);
	}

	/**
	 * Method which will build and return
	 * {@link RabbitMQConnectionParameters} from the configuration.
	 * 
	 * @return the RabbitMQ connection parameters
	 */
	private RabbitMQConnectionParameters getRabbitMQConnectionParameters() {
		// Unlike the Qpid path, the SSL context is built here from the advanced configuration and
		// stored on the bean; a null context leaves the bean without one. The recovery interval is
		// copied only when automatic recovery is on.
		AmqpBasicConfiguration amqpBasicConfiguration = amqpConfiguration.getAmqpBasicConfiguration();
		String hostPort = amqpBasicConfiguration.getHost();
		String virtualHost = amqpBasicConfiguration.getVirtualHost();
		String userName = amqpBasicConfiguration.getUserName();
		String password = amqpBasicConfiguration.getPassWord();
		RabbitMQConnectionParameters rabbitMQConnectionParameters = new RabbitMQConnectionParameters(hostPort,
				virtualHost, userName, password);
		rabbitMQConnectionParameters.setConnectionTimeout(amqpBasicConfiguration.getConnectionTimeout());
		rabbitMQConnectionParameters.setAutomaticRecovery(amqpBasicConfiguration.isAutomaticRecovery());
		if (rabbitMQConnectionParameters.isAutomaticRecovery()) {
			rabbitMQConnectionParameters.setNetworkRecoveryInterval(amqpBasicConfiguration.getNetworkRecoveryInterval());
		}
		rabbitMQConnectionParameters.setUseSSL(amqpConfiguration.getAmqpAdvancedConfiguration().isUsedSSL());
		if (rabbitMQConnectionParameters.isUseSSL()) {
			AmqpConnectionHandler AmqpGetSSLContext = new AmqpConnectionHandler();
			SSLContext sslContext = AmqpGetSSLContext
					.buildAMQPSSLContext(amqpConfiguration.getAmqpAdvancedConfiguration());
			if (sslContext != null) {
				rabbitMQConnectionParameters.setSslContext(sslContext);
			}
		}
		return rabbitMQConnectionParameters;
	}

	public ConnectionFactory getRabbitMQConnectionFactory() {
		return rabbitMQConnectionFactory;
	}

	/**
	 * This method builds the RabbitMQ connection, once, and returns it.
	 * 
	 * @return the RabbitMQ connection
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 * @throws URISyntaxException
	 * @throws ConnectionUrlException,TimeoutException
	 * @throws IOException 
	 */
	public synchronized com.rabbitmq.client.Connection getRabbitMQConnection() throws URISyntaxException, IOException,
			KeyManagementException, NoSuchAlgorithmException, ConnectionUrlException, TimeoutException {
		// setUri applies the URL first; the username, password and a non-empty virtual host are
		// then set explicitly, overriding any values the URL carried.
		if(rabbitMQConnection == null){
			ClassLoader previous = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
						RabbitMQConnectionParameters rabbitMQConnectionParameters = getRabbitMQConnectionParameters();
			RabbitMQConnectionURI RabbitMQConnectionURI = new RabbitMQConnectionURI(rabbitMQConnectionParameters);
			ConnectionFactory factory = new ConnectionFactory();
			String url = RabbitMQConnectionURI.buildRabbitMQUrl();
			factory.setUri(url);
			factory.setUsername(rabbitMQConnectionParameters.getUsername());
			factory.setPassword(rabbitMQConnectionParameters.getPassword());
			if (AMQPStringUtils.isNotNullOrEmpty(rabbitMQConnectionParameters.getVirtualHost())) {
				factory.setVirtualHost(rabbitMQConnectionParameters.getVirtualHost());
			}
			// Recovery settings are applied only when enabled, otherwise the client defaults
			// remain. Topology recovery is turned off, so after a reconnect only the connection is
			// restored, not declared exchanges, queues or bindings.
			if (rabbitMQConnectionParameters.isAutomaticRecovery()) {
				factory.setAutomaticRecoveryEnabled(rabbitMQConnectionParameters.isAutomaticRecovery());
				factory.setNetworkRecoveryInterval(rabbitMQConnectionParameters.getNetworkRecoveryInterval());
				factory.setTopologyRecoveryEnabled(false);

			}
			factory.setConnectionTimeout(rabbitMQConnectionParameters.getConnectionTimeout());
			if (rabbitMQConnectionParameters.isUseSSL()) {
				factory.useSslProtocol(rabbitMQConnectionParameters.getSslContext());
			}
			// Connection-level errors reported by the RabbitMQ client go to this handler, which is
			// given the shared-resource logger.
			factory.setExceptionHandler(new RabbitMQConnectionExceptionHandler(srLogger));
			this.rabbitMQConnectionFactory = factory;
			rabbitMQConnection = factory.newConnection();
			Thread.currentThread().setContextClassLoader(previous);
		}
		return rabbitMQConnection;
	}
	
	public synchronized void destoryRabbitConnection(){
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());	
		// Only an open connection is closed and cleared; a connection that is already closed stays
		// referenced. An IOException from close is swallowed.
		if(rabbitMQConnection != null && rabbitMQConnection.isOpen()){
			try {
				rabbitMQConnection.close();
				rabbitMQConnection = null;
			} catch (IOException e) {
				//close RabbitMQ Connection failed
			}
		}
		Thread.currentThread().setContextClassLoader(previous);
	}

}
