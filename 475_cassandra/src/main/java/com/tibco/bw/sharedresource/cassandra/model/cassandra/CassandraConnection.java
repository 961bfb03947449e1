/*
 * Declares the properties of a Cassandra connection shared resource as paired getters and setters:
 * keyspace, nodes, fetch size, timeouts, a credential flag with user name and password, retry and
 * load-balancing settings, and SSL trust and key stores. The validator reads the keyspace, nodes,
 * credential flag, user name and password. The package interface gives each property an integer
 * feature id and an attribute handle.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface CassandraConnection extends SubstitutableObject {    
    public String getKeySpace();
    public void setKeySpace(String value);

    public String getRetryPolicy();
    public void setRetryPolicy(String value);

    public String getLoadBalancingPolicy();
    public void setLoadBalancingPolicy(String value);

    public boolean isConfidentiality();
    public void setConfidentiality(boolean value);

    public boolean isTokenAwarePolicy();
    public void setTokenAwarePolicy(boolean value);

    public boolean isLoggingRetryPolicy();
    public void setLoggingRetryPolicy(boolean value);
    
    public boolean isSSL();
    public void setSSL(boolean value);

    public String getTrustStore();
    public void setTrustStore(String value);

    public String getTrustStorePassword();
    public void setTrustStorePassword(String value);

    public boolean isClientAuthentication();
    public void setClientAuthentication(boolean value);

    public String getKeyStore();
    public void setKeyStore(String value);

    public String getKeyStorePassword();
    public void setKeyStorePassword(String value);

    public String getKeyPassword();
    public void setKeyPassword(String value);

    /**
     * Holds all nodes in one string of comma-separated host:port entries, such as
     * "h1:9042,h2:9042".
     */
    public String getNodes();
    public void setNodes(String value);

    public int getFetchSize();
    public void setFetchSize(int value);

    public int getConnectionTimeout();
    public void setConnectionTimeout(int value);

	public int getReadTimeout();
	public void setReadTimeout(int value);

	/**
	 * When true, the validator also requires a user name and password.
	 */
	public boolean isCredential();
	public void setCredential(boolean value);
	
	public String getUserName();
	public void setUserName(String value);
	
	public String getPassWord();
	public void setPassWord(String value);

}
