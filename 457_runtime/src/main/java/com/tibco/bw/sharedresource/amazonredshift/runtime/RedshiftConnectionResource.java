/*
 * Holds the settings of one Redshift connection: JDBC URL and login, identity-provider sign-in
 * values, AWS keys and role, region, and client timeouts and limits. The map constructor fills
 * most fields by using each model attribute's name as a key into a property map and casting the
 * value found there. Setters and getters then replace or read single fields without any checks.
 * Nothing here opens a connection or validates values, and fields the constructor does not assign
 * keep their Java defaults until a setter runs.
 */
package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Plain value holder; instances are mutable and carry no synchronization, so concurrent setter
 * calls need outside coordination.
 */
public class RedshiftConnectionResource {

	private String authenticationType;
	private String jdbcUrl;
	private String username;
	private String password;
	private String provider;
	private String oktaEndpointUrl;
	private String principalArn;
	/**
	 * Filled by unboxing an Integer from the property map, so it is never null but defaults to 0
	 * when built with the no-argument constructor.
	 */
	private int tokenExpirationDuration;
	private String accessKey;
	private String secretKey;
	private String clusterName;
	private String sessionName;
	private String rolearn;
	private String regionName;
	private boolean useCrossAccountAccess;
	private boolean useSSL;
	private int expirationDuration;
	private int loginTimeout;
	private int connectionTimeout;
	private int clientExecutionTimeout;
	private int maximumConnections;
	private int requestTimeout;
	private int maxErrorRetry;
	private int threads;
	private SharedResourceContext context;

	/**
	 * Redshift JDBC driver class name, kept as a fixed string.
	 */
	private static final String CLASS_NAME = "com.amazon.redshift.jdbc42.Driver";

	/**
	 * Leaves every field at its Java default (null strings, 0 numbers, false flags), so callers
	 * must set what they need through the setters.
	 */
	public RedshiftConnectionResource() {

	}

    /**
     * Keys are the names of attributes from the generated model package, so the map must be keyed
     * by those names. String casts accept a missing key and store null. Integer casts unbox into
     * int fields, so a missing key throws NullPointerException and a value of another type throws
     * ClassCastException. For example, a map without the threads key gets null back, unboxing
     * fails, and construction stops on that last line. The context argument is not kept in any
     * field.
     */
    public RedshiftConnectionResource(final Map<String,?> props,final SharedResourceContext context) {
    	// The same variable is reused for each lookup; each pair of lines stands alone, so their
    	// order has no effect on the result.
    	EAttribute attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE;
        this.authenticationType = (String) props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL;
        this.jdbcUrl = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME;
        this.username = (String)props.get(attr.getName());
    	attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD;
        this.password = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL;
        this.oktaEndpointUrl = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__PROVIDER;
        this.provider = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN;
        this.principalArn = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION;
        // First unboxing step; any integer lookup here or below aborts construction if its key is
        // absent.
        this.tokenExpirationDuration = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY;
        this.accessKey = (String) props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY;
        this.secretKey = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME;
        this.clusterName = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME;
        this.sessionName = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN;
        this.rolearn = (String)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION;
        this.regionName = (String) props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT;
        this.connectionTimeout = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT;
        this.clientExecutionTimeout = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS;
        this.maximumConnections = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__REQUEST_TIMEOUT;
        this.requestTimeout = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__MAX_ERROR_RETRY;
        this.maxErrorRetry = (Integer)props.get(attr.getName());
        attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__THREADS;
        this.threads = (Integer)props.get(attr.getName());

    }


    /**
     * Setters store what they are given, including null, with no validation.
     */
    public void setAuthenticationType(String authType) {
		this.authenticationType=authType;
	}

	public String getAuthenticationType() {
		return this.authenticationType;
	}

	public void setProvider(String pvdr) {
		this.provider = pvdr;
	}

	public String getProvider() {
		return this.provider;
	}

	public void setOktaEndpointUrl(String oktaUrl) {
		this.oktaEndpointUrl = oktaUrl;
	}

	public void setPrincipalArn(String prinArn) {
		this.principalArn = prinArn;
	}

	public String getPrincipalArn() {
		return this.principalArn;
	}

	/**
	 * No range check, so zero or negative durations are stored as given.
	 */
	public void setTokenExpirationDuration(int expDuration) {
		this.tokenExpirationDuration = expDuration;
	}

	public int getTokenExpirationDuration() {
		return this.tokenExpirationDuration;
	}

	public String getOktaEndpointUrl() {
		return this.oktaEndpointUrl;
	}
	
    /**
     * Returns the stored key as is; strings are immutable, so callers cannot alter the field
     * through it.
     */
    public String getAccessKey() {
		return accessKey;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String cluster) {
		this.clusterName = cluster;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String session) {
		this.sessionName = session;
	}

	/**
	 * Reads the rolearn field; the accessor pair uses RoleArn casing while the field name does
	 * not.
	 */
	public String getRoleArn() {
		return rolearn;
	}

	public void setRoleArn(String rArn) {
		this.rolearn = rArn;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String region) {
		this.regionName = region;
	}

	/**
	 * Stored without bounds, so a negative retry count is kept as passed.
	 */
	public void setMaxErrorRetry(int errorRetry) {
		this.maxErrorRetry = errorRetry;
	}

	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	/**
	 * Overwrites any value loaded from the property map.
	 */
	public void setMaximumConnections(int maxConn) {
		this.maximumConnections = maxConn;

	}

	public int getMaximumConnections() {
		return maximumConnections;

	}


	/**
	 * Timeout values are stored without conversion or limits; any unit is whatever the caller
	 * supplies.
	 */
	public void setConnectionTimeout(int connTimeout) {
		this.connectionTimeout = connTimeout;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setRequestTimeout(int reqTimeout) {
		this.requestTimeout = reqTimeout;
	}

	public int getRequestTimeout() {
		return requestTimeout;
	}
	/**
	 * Like the other timeouts, this replaces the value read at construction.
	 */
	public void setClientExecutionTimeout(int execTimeout) {
		this.clientExecutionTimeout = execTimeout;
	}

	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

}
