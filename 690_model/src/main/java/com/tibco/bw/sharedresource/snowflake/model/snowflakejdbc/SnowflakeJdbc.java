/*
 * Model of a Snowflake JDBC connection shared resource: credentials, account, warehouse and role,
 * timeouts and pool bounds, database, schema, extra properties, a thread count, the list of saved
 * entities, and authentication settings with their keys, client data and tokens.
 * SnowflakeJdbcValidator reads it to check the required fields and the pool bounds.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface SnowflakeJdbc extends SubstitutableObject {
    
    String getUsername();
    
    void setUsername(String value);
    
    /**
     * The validator decrypts this value and, if decryption throws, treats it as plain text before
     * checking it for emptiness.
     */
    String getPassword();
    
    void setPassword(String value);
    
    String getAccount();
    
    void setAccount(String value);
    
    String getWarehouse();
    
    void setWarehouse(String value);
    
    String getRole();
    
    void setRole(String value);
    
    int getLoginTimeout();
    
    void setLoginTimeout(int value);
    
    int getConnectionTimeout();
    
    void setConnectionTimeout(int value);
     
    /**
     * The validator reports an error when this exceeds getMaxConnections(), unless either bound
     * comes from a substitution binding.
     */
    int getMinConnections();
    
    void setMinConnections(int value);
    
    int getMaxConnections();
    
    void setMaxConnections(int value);
    
    String getDatabase();
    
    void setDatabase(String value);
    
    String getSchema();
    
    void setSchema(String value);

    String getOtherProperties();
    
    void setOtherProperties(String value);
    
    int getThreadNum();
    
    void setThreadNum(int value);
 
    /**
     * Entities saved on the resource; there is no setter, so change them through the returned
     * list.
     */
    EList<Entity> getEntityList();
    

	String getAuthenticationType();

	void setAuthenticationType(String value);

	String getPrivateKeyFile();

	void setPrivateKeyFile(String value);

	String getPrivateKeyPassphrase();

	void setPrivateKeyPassphrase(String value);

	String getProvider();

	void setProvider(String value);

	String getOktaEndpointUrl();

	void setOktaEndpointUrl(String value);

	String getClientId();

	void setClientId(String value);

	String getClientSecret();

	void setClientSecret(String value);

	String getScope();

	void setScope(String value);

	String getAuthorizationCode();

	void setAuthorizationCode(String value);

	String getRedirectUri();

	void setRedirectUri(String value);

	String getAccessToken();

	void setAccessToken(String value);

	String getOktaAccessToken();

	void setOktaAccessToken(String value);

	String getRefreshToken();

	void setRefreshToken(String value);

	long getRefreshTokenExpiresIn();

	void setRefreshTokenExpiresIn(long value);

	long getExpiresIn();

	void setExpiresIn(long value);

	long getOktaExpiresIn();

	void setOktaExpiresIn(long value);
}
