/*
 * Holds the runtime settings of an MQ connection shared resource and hands out queue manager
 * connections built from them. Setters write host, port, channel, TLS, compression, CCT URL and
 * pool settings into an MqConnection model object created empty by the constructor, and getters
 * read them back from it. Connection requests go through the getQueueManager overloads, which
 * either delegate to a lazily created MqQueueManagerPool or build a standalone
 * MqPoolableConnection, depending on the pool flag and on whether the calling activity is itself
 * pooled. The pool limits and the no-verify flag must be set before the first pooled request,
 * because they are copied into the pool only when it is built.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.ibm.mq.MQException;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory;
import com.tibco.bw.sharedresource.mqconnection.runtime.exception.MqPoolParmException;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.net.URL;
import java.util.Hashtable;

/**
 * Shared resource object which represents the shared resource configured in
 * Shared Resources config dialog.
 * 
 * 
 */
public class MqConnectionResource {

	private String pid;
	private String resourceName;
	private String bundleName;
	private String serviceFactoryPid;
	private MqConnection mqConnection;
	private ResourceReference sslClient;
	/**
	 * Stays null until the first getConnectionPool call with pooling enabled, and is never reset
	 * afterwards.
	 */
	private MqQueueManagerPool connectionPool = null;
	SharedResourceContext context;

	/**
	 * Every setting starts at the model's defaults until the setters are called.
	 */
	public MqConnectionResource(SharedResourceContext context) {
		mqConnection = MqconFactory.eINSTANCE.createMqConnection();
		this.context = context;
	}

	/**
	 * Synchronized so that concurrent first callers create only one pool. Returns null whenever
	 * pooling is disabled, even if a pool was built earlier.
	 */
	public synchronized MqQueueManagerPool getConnectionPool() {
		if (isPoolEnabled() == true) {
			if (connectionPool == null) {
				// Max, max-unused, timeout and no-verify are read only here, so later setter calls
				// do not change a pool that already exists.
				connectionPool = new MqQueueManagerPool(resourceName, context);
				connectionPool.setMaxConnections(getPoolMax());
				connectionPool.setMaxUnusedConnections(getPoolMaxUnused());
				connectionPool.setTimeout(getPoolTimeout());
				connectionPool.setNoVerifyConnection(mqConnection.isNoVerify());
			}
		}

		else {
			return null;
		}
		return connectionPool;

	}

	/**
	 * Decides by two flags: pool enabled and not a pooled activity delegates to the shared pool;
	 * pool enabled and a pooled activity throws MqPoolParmException; pool disabled returns a new
	 * standalone connection whatever the activity flag is.
	 */
	public MqPoolableConnection getQueueManager(String qmName, int openOptions, boolean isPooledActivity) 
	throws MQException, MqPoolParmException {
		MqPoolableConnection qm = null;

		if (isPooledActivity == false && isPoolEnabled()) {
			qm = getConnectionPool().getQueueManager(qmName, openOptions);
		}
		else if (isPooledActivity == true && isPoolEnabled()) {
			throw new MqPoolParmException("Pooled connection cannot be used with a " +
			"pooled activity");
		}
		else {
			// The standalone connection is built from the configured queue manager name and an
			// option value of 0, not from the qmName and openOptions arguments.
			qm = new MqPoolableConnection(getQueueManagerName(),0);
		}
		
		return qm;

	}

	/**
	 * Same decision as the other overloads; here the connection properties and the CCT URL are
	 * passed both to the pool and to the standalone constructor.
	 */
	public MqPoolableConnection getQueueManager(String qmName, Hashtable<String, Object> props, URL CCTURL, boolean isPooledActivity) 
	throws MQException ,MqPoolParmException {
		MqPoolableConnection qm = null;

		if (isPooledActivity == false && isPoolEnabled()) {
			qm = getConnectionPool().getQueueManager(qmName, props, CCTURL);
		}
		else if (isPooledActivity == true && isPoolEnabled()) {
			throw new MqPoolParmException("Pooled connection cannot be used with a " +
			"pooled activity");
		}
		else {
			qm = new MqPoolableConnection(getQueueManagerName(),props,CCTURL);
		}
	
		return qm;

	}

	/**
	 * Same decision again. For example, with pooling off and isPooledActivity true, no exception
	 * is thrown and a new connection is built from the qmName argument and props.
	 */
	public MqPoolableConnection getQueueManager(String qmName, Hashtable<String, Object> props, boolean isPooledActivity) 
	throws MQException ,MqPoolParmException {
		MqPoolableConnection qm = null;

		if (isPooledActivity == false && isPoolEnabled()) {
			qm = getConnectionPool().getQueueManager(qmName, props);
		}
		else if (isPooledActivity == true && isPoolEnabled()) {
			throw new MqPoolParmException("Pooled connection cannot be used with a " +
			"pooled activity");
		}
		else {
			qm = new MqPoolableConnection(qmName,props);
		}
		
	
		return qm;

	}
	
	/**
	 * Goes through getConnectionPool, so the pool is created here if pooling is enabled and none
	 * exists yet.
	 */
	public void deleteQueueManager (MqPoolableConnection qm)
		{
			getConnectionPool().deleteQueueManager(qm);
		}

	/**
	 * Only stops a pool that was actually created; if pooling was never used, nothing happens.
	 */
	public void stop() {
		
		if (connectionPool != null) {
			connectionPool.stop();
		}

	}

	/**
	 * The SSL client reference is only stored here and handed out by getSSLClient;
	 * unbindSSLResource clears it back to null.
	 */
	public void bindSSLResource(ResourceReference sslReference) {
		sslClient = sslReference;
	}

	public Binding getBinding() {
		return mqConnection.getBinding();
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getHost() {
		return mqConnection.getHost();
	}

	public String getPassword() {
		return mqConnection.getPassword();
	}

	public String getPid() {
		return pid;
	}

	public int getPoolMax() {
		return mqConnection.getPoolMax();
	}

	public int getPoolMaxUnused() {
		return mqConnection.getPoolMaxUnused();
	}

	public int getPoolTimeout() {
		return mqConnection.getPoolTimeout();
	}

	public int getPort() {
		return mqConnection.getPort();
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getServiceFactoryPid() {
		return serviceFactoryPid;
	}

	public ResourceReference getSSLClient() {
		return sslClient;
	}

	public String getUserid() {
		return mqConnection.getUserid();
	}

	/**
	 * Read from the model on every call, so changing the flag changes the branch taken by later
	 * getQueueManager and getConnectionPool calls.
	 */
	public boolean isPoolEnabled() {
		return mqConnection.isPoolEnabled();

	}

	public boolean isTlsEnabled() {
		return mqConnection.isTLSEnabled();
	}

	public boolean isCctUrlAuthentication() {
		return this.mqConnection.isCctUrlAuthentication();
	}

	public String getCctUrlPassword() {
		return this.mqConnection.getCctUrlPassword();
	}

	public String getcctUrlUsername() {
		return this.mqConnection.getCctUrlUsername();
	}

	public void setBinding(Binding binding) {
		mqConnection.setBinding(binding);
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;

	}

	public void setHost(String host) {
		mqConnection.setHost(host);

	}

	public void setPassword(String password) {
		mqConnection.setPassword(password);
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPoolEnabled(boolean poolEnabled) {
		mqConnection.setPoolEnabled(poolEnabled);

	}

	public void setPoolMax(int poolMax) {
		mqConnection.setPoolMax(poolMax);
	}

	public void setPoolMaxUnused(int poolMaxUnused) {
		mqConnection.setPoolMaxUnused(poolMaxUnused);
	}

	public void setPoolTimeout(int poolTimeout) {
		mqConnection.setPoolTimeout(poolTimeout);
	}

	/**
	 * The value reaches the pool only through setNoVerifyConnection when the pool is first
	 * created.
	 */
	public void setNoVerifyConn(boolean noVerifyConn) {
		mqConnection.setNoVerify(noVerifyConn);
	}

	public void setPort(int port) {
		mqConnection.setPort(port);
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setServiceFactoryPid(String serviceFactoryPid) {
		this.serviceFactoryPid = serviceFactoryPid;
	}

	public void setTlsEnabled(boolean tlsEnabled) {
		mqConnection.setTLSEnabled(tlsEnabled);
	}

	public void setUserid(String userid) {
		mqConnection.setUserid(userid);
	}

	public void unbindSSLResource() {
		sslClient = null;
	}

	public String getQueueManagerName() {
		return mqConnection.getQueueManagerName();
	}

	public void setQueueManagerName(String queueManagerName) {
		mqConnection.setQueueManagerName(queueManagerName);
	}

	public String getServerChannel() {
		return mqConnection.getServerChannel();
	}

	public void setServerChannel(String serverChannel) {
		mqConnection.setServerChannel(serverChannel);
	}

	public String getCctUrl() {
		return mqConnection.getCctUrl();
	}

	public void setCctUrl(String cctUrl) {
		mqConnection.setCctUrl(cctUrl);
	}

	public String getCipherSpec() {
		return mqConnection.getCipher();
	}

	public void setCipherSpec(String cipherSpec) {
		mqConnection.setCipher(cipherSpec);
	}

	public HeaderCompression getHdrComp() {
		return mqConnection.getHdrComp();
	}

	public void setHeaderCompression(HeaderCompression headerCompression) {
		mqConnection.setHdrComp(headerCompression);
	}

	public MessageCompression getMsgComp() {
		return mqConnection.getMsgComp();
	}

	public void setMessageCompression(MessageCompression messageCompression) {
		mqConnection.setMsgComp(messageCompression);
	}

	public void setCctUrlUsername(String cctUrlUsername) {
		this.mqConnection.setCctUrlUsername(cctUrlUsername);
	}

	public void setCctUrlPassword(String cctUrlPassword) {
		this.mqConnection.setCctUrlPassword(cctUrlPassword);
	}

	public void setCctUrlAuthentication(boolean set) {
		this.mqConnection.setCctUrlAuthentication(set);
	}
	
	
}
