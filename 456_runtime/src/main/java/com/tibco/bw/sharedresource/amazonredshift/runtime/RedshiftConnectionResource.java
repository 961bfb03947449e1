/*
 * Holds the settings for a Redshift connection: credentials, an Okta endpoint and principal, AWS
 * keys, role, session, cluster and region, plus SSL, timeout and pool values. The map constructor
 * fills most fields by looking each one up under the name of its EMF attribute in RedshiftPackage.
 * The no-argument constructor leaves everything at Java defaults for the setters to fill. Every
 * accessor reads or writes a single field with no checks.
 */
package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class RedshiftConnectionResource
{
	private String authenticationType;
	private String jdbcUrl;
	private String username;
	private String password;
	private String provider;
	private String oktaEndpointUrl;
	private String principalArn;
	/**
	 * This is a primitive int, so it is 0 unless the map constructor or setTokenExpirationDuration
	 * sets it.
	 */
	private int tokenExpirationDuration;
	private String accessKey;
	private String secretKey;
	private String clusterName;
	private String sessionName;
	private String rolearn;
	private String regionName;
	/**
	 * Neither constructor sets the SSL flag or the timeout, pool and thread values, so they stay
	 * false and 0.
	 */
	private boolean useSSL;
	private int loginTimeout;
	private int connectionTimeout;
	private int minimumConnections;
	private int maximumConnections;
	private int threads;
    /**
     * Neither constructor assigns this field, so it stays null for objects built by this class.
     */
    private SharedResourceContext context;
    /**
     * Fully qualified class name of the Redshift JDBC 4.2 driver.
     */
    private static final String  CLASS_NAME ="com.amazon.redshift.jdbc42.Driver";
	public RedshiftConnectionResource(){
	}

	/**
	 * The map keys must equal the model's attribute names; for a String field, a missing key
	 * leaves it null, and a value that is not a String throws ClassCastException.
	 */
	public  RedshiftConnectionResource (Map<String, ?> props, SharedResourceContext context)
	{
		// One EAttribute variable is reused for each lookup in turn, and only its name is used as
		// the map key.
		EAttribute attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE;
		this.authenticationType = (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL;
		jdbcUrl = (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME;
		this.username =  (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD;
		this.password = (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL;
		this.oktaEndpointUrl = (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__PROVIDER;
		this.provider = (String) props.get(attr.getName());
		attr= RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN;
		this.principalArn= (String) props.get(attr.getName());
		attr= RedshiftPackage.Literals.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION;
		// The cast from Object to int unboxes an Integer, so a missing key throws
		// NullPointerException and another boxed type throws ClassCastException.
		this.tokenExpirationDuration= (int) props.get(attr.getName());
		attr= RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY;
		this.accessKey= (String) props.get(attr.getName());
		attr= RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY;
		this.secretKey= (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME;
		this.clusterName= (String) props.get(attr.getName());
		attr= RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME;
		this.sessionName = (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN;
		this.rolearn= (String) props.get(attr.getName());
		attr = RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION;
		// The map supplies fourteen settings, ending with the region; the context argument is not
		// stored.
		this.regionName = (String) props.get(attr.getName());

	}
	
	/**
	 * The setters assign their argument as given, with no check for null or format.
	 */
	public void setAuthenticationType(String authType)
	{
		this.authenticationType = authType;
	}

	public String getAuthenticationType()
	{
		return this.authenticationType;
	}

	public void setProvider(String pvdr)
	{
		this.provider = pvdr;
	}

	public String getProvider()
	{
		return this.provider;
	}
	
	public void setOktaEndpointUrl(String oktaUrl)
	{
		this.oktaEndpointUrl = oktaUrl;
	}

	public void setPrincipalArn(String prinArn)
	{
		this.principalArn = prinArn;
	}

	public String getPrincipalArn()
	{
		return this.principalArn;
	}
	
	public void setTokenExpirationDuration(int expDuration)
	{
		this.tokenExpirationDuration = expDuration;
	}

	public int getTokenExpirationDuration()
	{
		return this.tokenExpirationDuration;
	}

	public String getOktaEndpointUrl()
	{
		return this.oktaEndpointUrl;
	}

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
	 * Reads and writes the field rolearn; the accessor names spell it RoleArn.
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


}
