/*
 * A changeable holder for a Redshift activity's connection, authentication, target-table and
 * column settings, written through setters and read back through getters. AbstractReadUI fills the
 * connection, password and AWS fields from a connection resource; schema, database, entity,
 * columns, flags and timeouts are set elsewhere. No setter checks or copies its argument, so the
 * list and map are held by reference and later changes by the caller show through.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import java.util.List;
import java.util.Map;

public class UIFields {
	
	private String authenticationType;
	private String provider;
    private String databaseURL; 
    private String username;
    private String password;
    private String oktaEndpointUrl;
    private String principalArn;
    /**
     * Defaults to 0 until set; AbstractReadUI passes the resource's value through unchanged.
     */
    private int tokenExpirationDuration;
	/**
	 * connectionTimeout and activityTimeout are separate values, both 0 until set, and
	 * AbstractReadUI sets neither.
	 */
	private int connectionTimeout;
    private String schema;
    private String database;
    /**
     * Kept apart from entity: getFullyQualifiedEntity builds its name from entity, never from
     * tableName.
     */
    private String tableName;
    private String roleArn;
    private String region;
    private String clusterName;
    private String sessionName;
    /**
     * Both AWS keys are stored exactly as the resource gives them, unlike the password, which
     * AbstractReadUI may decrypt first.
     */
    private String awsAccessKey;
    private String awsSecretKey;
    /**
     * A boxed Boolean, so it reads null, not false, until setEmptyAsNullVal is called.
     */
    private Boolean emptyAsNullVal;
    /**
     * Not filled by AbstractReadUI, which keeps its own details map; stays null unless
     * setJdbcResourceMap is called.
     */
    private Map<String, String> jdbcResourceMap;
    private String entity;
    /**
     * Held by reference; getColumnList returns the same list, so changes made through it affect
     * this object.
     */
    private List<Column> columnList;
    private int activityTimeout;
	public void setAuthenticationType(String authType) {
		this.authenticationType= authType;
		
	}
	public String getAuthenticationType() {
		return authenticationType;
	}
	
	public void setProvider(String pvdr) {
		this.provider= pvdr;
		
	}
	public String getProvider() {
		return provider;
	}
	
	public void setOktaEndpointUrl(String oktaUrl) {
		this.oktaEndpointUrl = oktaUrl;
	}

	public String getOktaEndpointUrl() {
		return oktaEndpointUrl;
	}
	
	public void setPrincipalArn(String prArn) {
		this.principalArn = prArn;
	}

	public String getPrincipalArn() {
		return principalArn;
	}
	
	public void setTokenExpirationDuration(int tokenExp) {
		this.tokenExpirationDuration = tokenExp;
	}

	public int getTokenExpirationDuration() {
		return tokenExpirationDuration;
	}
	
	
	public String getDatabaseURL() {
		return databaseURL;
	}
	public void setDatabaseURL(String databaseURL) {
		this.databaseURL = databaseURL;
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
	/**
	 * On the AbstractReadUI path this receives the decrypted value, or the stored text when it had
	 * no encryption prefix.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	public int getConnectionTimeout() {
		return connectionTimeout;
	}
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}
	
	public String getSchema() {
		return schema;
	}
	public void setSchema(String schema) {
		this.schema = schema;
	}
	public String getDatabase() {
		return database;
	}
	public void setDatabase(String database) {
		this.database = database;
	}
	
	public String getEntity() {
		return entity;
	}
	
	/**
	 * Joins database, schema and entity with dots: database "dev", schema "public" and entity
	 * "sales" give "dev.public.sales". A part that was never set shows as the text "null", since
	 * String.valueOf and StringBuilder.append both print null that way, so no exception is thrown.
	 */
	public String getFullyQualifiedEntity() {
		return new StringBuilder(String.valueOf(database)).append(".").append(schema).append(".").append(entity).toString();
	}
	
	public void setEntity(String entity) {
		this.entity = entity;
	}
	
	
	public Boolean getEmptyAsNullVal() {
		return emptyAsNullVal;
	}
	
	public void setEmptyAsNullVal(Boolean emptyAsNull) {
		this.emptyAsNullVal = emptyAsNull;
	}
	public List<Column> getColumnList() {
	 return columnList;
	}
	public void setColumnList(List<Column> columnList) {
		this.columnList = columnList;
	}
	public int getActivityTimeout() {
		return activityTimeout;
	}
	public void setActivityTimeout(int activityTimeout) {
		this.activityTimeout = activityTimeout;
	}

	public void setTableName(String tblName) {
		this.tableName=tblName;
	}
	public String getTableName() {
		return this.tableName;
	}
	
	public void setAwsAccessKey(String accessKey) {
		this.awsAccessKey=accessKey;
	}
	public String getAwsAccessKey() {
		return this.awsAccessKey;
	}
	
	
	
	public void setAwsSecretKey(String secretKey) {
		this.awsSecretKey=secretKey;
	}
	public String getAwsSecretKey() {
		return this.awsSecretKey;
	}
	
	
	public void setRoleArn(String rolearn) {
		this.roleArn=rolearn;
	}
	public String getRoleArn() {
		return this.roleArn;
	}

	public void setRegion(String awsRegion) {
		this.region=awsRegion;
	}
	public String getRegion() {
		return this.region;
	}
	
	
	
	public void setSessionName(String ssnName) {
		this.sessionName=ssnName;
	}
	public String getSessionName() {
		return this.sessionName;
	}
	
	
	public void setClusterName(String clName) {
		this.clusterName=clName;
	}
	public String getClusterName() {
		return this.clusterName;
	}
	
	
	/**
	 * Stores the caller's map itself, not a copy.
	 */
	public void setJdbcResourceMap(Map<String, String> resource) {
		this.jdbcResourceMap = resource;
	}
	public Map<String, String> getJdbcResourceMap() {
		return jdbcResourceMap;
	}
}
