/*
 * Holds connection, authentication, AWS client and target-table settings in one mutable bean that
 * is filled through setters and read back through getters. No setter validates its input, and
 * unset fields stay null, 0 or false. Two getters do more than return a field: getSessionName
 * turns null into an empty string, and getFullyQualifiedEntity joins database, schema and entity
 * with dots. The list and map setters keep the reference they are given, so later changes by the
 * caller show through. The class has no synchronization, so one instance shared across threads
 * needs outside coordination.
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
    private int expirationDuration;
    private int clientExecutionTimeout;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean useCrossAccountAccess;
    private int tokenExpirationDuration;
    private int connectionTimeout;
    private int maxConnections;
    private int requestTimeout;
    private int maxErrorRetry;
    private String schema;
    private String database;
    /**
     * Kept apart from entity; getFullyQualifiedEntity reads entity and never this field.
     */
    private String tableName;
    private String roleArn;
    private String region;
    private String clusterName;
    private String sessionName;
    private String awsAccessKey;
    private String awsSecretKey;
    /**
     * Boxed, so unlike the primitive flags it is null when never set, and callers that unbox it
     * must handle that case.
     */
    private Boolean emptyAsNullVal;
    /**
     * Stored by reference; the setter makes no copy.
     */
    private Map < String, String > jdbcResourceMap;
    private String entity;
    private List < Column > columnList;
    /**
     * Reads 0 when never set, like every int setting here.
     */
    private int activityTimeout;
    public void setAuthenticationType(String authType) {
        authenticationType = authType;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setProvider(String pvdr) {
        provider = pvdr;
    }

    public String getProvider() {
        return provider;
    }

    public void setOktaEndpointUrl(String oktaUrl) {
        oktaEndpointUrl = oktaUrl;
    }

    public String getOktaEndpointUrl() {
        return oktaEndpointUrl;
    }

    public void setPrincipalArn(String prArn) {
        principalArn = prArn;
    }

    public String getPrincipalArn() {
        return principalArn;
    }

    public void setTokenExpirationDuration(int tokenExp) {
        tokenExpirationDuration = tokenExp;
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

    public String getFullyQualifiedEntity() {
        // Each null part is written as the text null; database db, schema s and entity orders give
        // db.s.orders.
        return new StringBuilder(String.valueOf(database)).append(".").append(schema).append(".").append(entity).toString();
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public Boolean getEmptyAsNullVal() {
        return emptyAsNullVal;
    }

    public void setEmptyAsNullVal(Boolean emptyAsNull) {
        emptyAsNullVal = emptyAsNull;
    }

    public List < Column > getColumnList() {
        // Returns the stored list itself, so a caller that changes it changes this object's state.
        return columnList;
    }

    public void setColumnList(List < Column > columnList) {
        this.columnList = columnList;
    }

    public int getActivityTimeout() {
        return activityTimeout;
    }

    public void setActivityTimeout(int activityTimeout) {
        this.activityTimeout = activityTimeout;
    }

    public void setTableName(String tblName) {
        tableName = tblName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setAwsAccessKey(String accessKey) {
        awsAccessKey = accessKey;
    }

    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public void setAwsSecretKey(String secretKey) {
        awsSecretKey = secretKey;
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }

    public void setRoleArn(String rolearn) {
        roleArn = rolearn;
    }

    public String getRoleArn() {
        return roleArn;
    }

    public void setRegion(String awsRegion) {
        region = awsRegion;
    }

    public String getRegion() {
        return region;
    }

    public void setSessionName(String ssnName) {
        sessionName = ssnName;
    }

    public String getSessionName() {
        // Null is mapped to an empty string so callers can append or compare the name without a
        // null check; an empty value that was set explicitly comes back unchanged.
        return sessionName == null ? "" : sessionName;
    }

    public void setClusterName(String clName) {
        clusterName = clName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setJdbcResourceMap(Map < String, String > resource) {
        jdbcResourceMap = resource;
    }

    public Map < String, String > getJdbcResourceMap() {
        // Returns the stored map itself, not a copy, so changes made through it are shared.
        return jdbcResourceMap;
    }

    public void setMaxConnections(int maxConn) {
        maxConnections = maxConn;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public void setRequestTimeout(int reqTimeout) {
        requestTimeout = reqTimeout;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public void setClientExecutionTimeout(int execTimeout) {
        clientExecutionTimeout = execTimeout;
    }

    public int getClientExecutionTimeout() {
        return clientExecutionTimeout;
    }

    public void setExpirationDuration(int expDuration) {
        expirationDuration = expDuration;
    }

    public int getExpirationDuration() {
        return expirationDuration;
    }

    public void setUseCrossAccountAccess(boolean crossAcct) {
        useCrossAccountAccess = crossAcct;
    }

    public boolean isUseCrossAccountAccess() {
        return useCrossAccountAccess;
    }
}
