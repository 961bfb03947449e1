/*
 * Plain holder for one connection's settings, filled by the factory's getConnectionInfo and read
 * when a connection is opened and in debug logging. getConnectionInfo does not set
 * ConsistencyLevel, SerialConsistencyLevel or compression, so on that path they stay null.
 */
package com.tibco.bw.sharedresource.cassandra.runtime.connection;

/**
 * 
 * set the cassandraConnection properties like credentials, duration and these
 * values are used for getting connection
 * 
 */
public class CassandraConnectionInfo {

	/**
	 * A Boolean wrapper, so a missing SSL setting stays null rather than false.
	 */
	private Boolean SSL;

	private String KeySpace;

	/**
	 * Holds the already decrypted password as set by the factory.
	 */
	private String PassWord;

	/**
	 * May be null when the configuration lacks "Credential"; isLoginCredential returns it
	 * unchanged, so unboxing it at the caller would throw.
	 */
	private Boolean LoginCredential;

	/**
	 * FetchSize and the two timeouts are primitives and read as 0 until set.
	 */
	private int FetchSize;

	private String ConsistencyLevel;

	private int ConnectionTimeout;

	private String UserName;

	private String SerialConsistencyLevel;

	private int ReadTimeout;

	private String compression;
	
	private String retryPolicy;
	
	private String loadBalancingPolicy;

	/**
	 * Both policy flags are primitives, defaulting to false.
	 */
	private boolean isLoggingRetryPolicy;
	
	private boolean isTokenAwarePolicy;
	
	/**
	 * The raw node string from the configuration, parsed into host and port pairs by
	 * CassandraConnectionNodeMapGenerator in the factory's debug output.
	 */
	private String nodes;
	
	/**
	 * Taken from the configuration's ".name" key, the same value used for the registered service
	 * name.
	 */
	private String connectionName;

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}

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
		this.SSL = SSL;
	}

	public void setKeySpace(String KeySpace) {
		this.KeySpace = KeySpace;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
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
	 * Returns the wrapper as is, so the result may be null.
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
