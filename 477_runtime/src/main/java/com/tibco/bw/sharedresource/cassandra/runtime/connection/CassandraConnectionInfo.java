/*
 * A mutable bean that holds the settings for one Cassandra connection: nodes, keyspace,
 * credentials, fetch size, timeouts, consistency levels, compression, SSL, and the retry and
 * load-balancing policy choices. Every getter and setter passes its value through unchecked.
 * CassandraConnectionHandler reads these values when it builds a Cluster.
 */
package com.tibco.bw.sharedresource.cassandra.runtime.connection;

public class CassandraConnectionInfo {

	/**
	 * SSL and LoginCredential are Boolean wrappers and default to null. The primitive int and
	 * boolean fields default to 0 and false.
	 */
	private Boolean SSL;
	private String KeySpace;
	private String PassWord;

	/**
	 * Raw node text. The handler passes it to CassandraConnectionNodeMapGenerator, which turns it
	 * into host-to-port pairs.
	 */
	private String nodes;

	private Boolean LoginCredential;
	/**
	 * FetchSize, ConnectionTimeout and ReadTimeout stay 0 if never set. The handler passes the two
	 * timeouts to the driver as milliseconds.
	 */
	private int FetchSize;
	private String ConsistencyLevel;
	private int ConnectionTimeout;
	private String UserName;
	private String SerialConsistencyLevel;
	private int ReadTimeout;
	private String compression;
	/**
	 * The handler passes these policy names, together with the logging and token-aware flags, to
	 * CassandraPolicyDataTypeConvertUtil to choose the driver policies.
	 */
	private String retryPolicy;
	private String loadBalancingPolicy;
	private boolean isLoggingRetryPolicy;
	private boolean isTokenAwarePolicy;

	public String getNodes() {
		return nodes;
	}

	public void setNodes(String nodes) {
		this.nodes = nodes;
	}

	public String getCompression() {
		return compression;
	}

	public void setCompression(String compression) {
		this.compression = compression;
	}

	public void setSSL(Boolean SSL) {
		this. SSL = SSL;
	}

	public void setKeySpace(String KeySpace) {
		this. KeySpace = KeySpace;
	}

	public void setPassWord(String PassWord) {
		this. PassWord = PassWord;
	}

	public void setLoginCredential(Boolean LoginCredential) {
		this.LoginCredential = LoginCredential;
	}

	public void setFetchSize(int FetchSize) {
		this.FetchSize = FetchSize;
	}

	public void setConsistencyLevel(String ConsistencyLevel) {
		this.ConsistencyLevel = ConsistencyLevel;
	}

	public void setConnectionTimeout(int ConnectionTimeout) {
		this.ConnectionTimeout = ConnectionTimeout;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setSerialConsistencyLevel(String SerialConsistencyLevel) {
		this.SerialConsistencyLevel = SerialConsistencyLevel;
	}

	public void setReadTimeout(int ReadTimeout) {
		this.ReadTimeout = ReadTimeout;
	}

	public void setRetryPolicy(String retryPolicy) {
		this.retryPolicy = retryPolicy;
	}
	
	public void setLoadBalancingPolicy(String loadBalancingPolicy) {
		this.loadBalancingPolicy = loadBalancingPolicy;
	}

	public Boolean getSSL() {
		return SSL;
	}

	public String getKeySpace() {
		return KeySpace;
	}

	public String getPassWord() {
		return PassWord;
	}

	/**
	 * Returns the wrapper as stored, so it is null if setLoginCredential was never called. Any
	 * caller that unboxes it needs the flag to have been set first.
	 */
	public Boolean isLoginCredential() {
		return LoginCredential;
	}

	public int getFetchSize() {
		return FetchSize;
	}

	public String getConsistencyLevel() {
		return ConsistencyLevel;
	}

	public int getConnectionTimeout() {
		return ConnectionTimeout;
	}

	public String getUserName() {
		return UserName;
	}

	public String getSerialConsistencyLevel() {
		return SerialConsistencyLevel;
	}

	public int getReadTimeout() {
		return ReadTimeout;
	}

	public String getRetryPolicy() {
		return retryPolicy;
	}
	public String getLoadBalancingPolicy() {
		return loadBalancingPolicy;
	}

	public boolean isLoggingRetryPolicy() {
		return isLoggingRetryPolicy;
	}

	public void setLoggingRetryPolicy(boolean isLoggingRetryPolicy) {
		this.isLoggingRetryPolicy = isLoggingRetryPolicy;
	}

	public boolean isTokenAwarePolicy() {
		return isTokenAwarePolicy;
	}

	public void setTokenAwarePolicy(boolean isTokenAwarePolicy) {
		this.isTokenAwarePolicy = isTokenAwarePolicy;
	}

}
