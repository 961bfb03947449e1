/*
 * Declares the model of a Redshift Connection shared resource as paired getters and setters for
 * connection, authentication, AWS credential, timeout and pool settings, plus a live list of
 * entities. RedshiftConnectionValidator reads these values to decide which required fields are
 * missing for the chosen authentication type.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface RedshiftConnection extends SubstitutableObject {
	

    /**
     * Stored as the display label, such as "SAML Authentication", rather than as an AuthTypeEnum
     * value; the validator compares it against RedshiftJdbcConstants strings and skips every check
     * when it is null.
     */
    String getAuthenticationType();

	void setAuthenticationType(final String value);
	
	String getProvider();

    void setProvider(final String value);
 
    String getJdbcurl();

    void setJdbcurl(final String value);

    String getClusterName();

    void setClusterName(final String value);

    String getAwsRegion();

    void setAwsRegion(final String value);

    String getUsername();

    void setUsername(final String value);

    String getPassword();

    void setPassword(final String value);
    
    String getOktaEndpointUrl();

    void setOktaEndpointUrl(final String value);

    String getPrincipalArn();

    void setPrincipalArn(final String value);
    
    /**
     * Token expiration and getExpirationDuration below are separate properties, each with its own
     * accessors.
     */
    int getTokenExpirationDuration();

    void setTokenExpirationDuration(final int value);
    
    
    
    
    
    
    String getAccesskey();

    void setAccesskey(final String value);

    String getSecretkey();

    void setSecretkey(final String value);

    boolean isUseCrossAccountAccess();

    void setUseCrossAccountAccess(final boolean value);

    String getRolearn();

    void setRolearn(final String value);
    
    String getRedshiftSessionName();

    void setRedshiftSessionName(final String value);

    int getExpirationDuration();

    void setExpirationDuration(final int value);

    boolean isUsessl();

    void setUsessl(final boolean value);

    int getLogintimeout();

    void setLogintimeout(final int value);

    int getConnectiontimeout();

    void setConnectiontimeout(final int value);

    int getClientExecutionTimeout();

    void setClientExecutionTimeout(final int value);

    /**
     * Pool bounds; RedshiftJdbcConstants offers defaults of 2 for the minimum and 50 for the
     * maximum.
     */
    int getMaximumconnections();

    void setMaximumconnections(final int value);

    int getMinimumconnections();

    void setMinimumconnections(final int value);

    int getRequestTimeout();

    void setRequestTimeout(final int value);

    int getMaxErrorRetry();

    void setMaxErrorRetry(final int value);

    String getSchema();

    void setSchema(final String value);

    /**
     * RedshiftJdbcConstants holds DEFAULT_THREADS of 8 for this setting.
     */
    int getThreads();

    void setThreads(final int value);

    /**
     * Only a getter is declared, so entities are added or removed through the returned raw EList
     * itself.
     */
    EList getEntityList();

}
