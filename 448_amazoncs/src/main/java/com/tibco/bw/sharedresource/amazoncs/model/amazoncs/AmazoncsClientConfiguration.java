package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Settings model for the shared resource. As a SubstitutableObject, an attribute may hold a
 * substitution binding instead of a literal value, and the validator accepts either for the access
 * key and secret key.
 */
public interface AmazoncsClientConfiguration extends SubstitutableObject {
    
	/**
	 * Required only when the auth type is AWS Credentials, and then only if no substitution
	 * binding is set.
	 */
	String getAccessKey();
	
	void setAccessKey(String accessKey);
	
	/**
	 * Same rule as the access key; a missing value reports the same code, BW-AMAZONCS-100001.
	 */
	String getSecretkey();
	
	void setSecretkey(String secretkey);
	
	/**
	 * @return  value of clientexecutiontimeout.
	 */
	int getClientExecutionTimeout();
	
	/**
	 * @param clientexecutiontimeout
	 *   new value of clientexecutiontimeout.
	 */
	void setClientExecutionTimeout(int clientexecutiontimeout);
	
	/**
	 * @return  value of clientconnectiontimeout.
	 */
	int getClientConnectionTimeout();
	
	/**
	 * @param clientconnectiontimeout
	 *   new value of clientconnectiontimeout.
	 */
	void setClientConnectionTimeout(int clientconnectiontimeout);
	
	/**
	 * @return  value of maxerrorretry.
	 */
	int getMaxErrorRetry();
	
	/**
	 * @param maxerrorretry
	 *   new value of maxerrorretry.
	 */
	void setMaxErrorRetry(int maxerrorretry);
			
	/**
	 * @return  value of nonproxyhosts.
	 */
	String getNonProxyHosts();
	
	/**
	 * @param nonproxyhosts
	 *   new value of nonproxyhosts.
	 */
	void setNonProxyHosts(String nonproxyhosts);
	
	/**
	 * @return  value of preemptivebasicproxyauth.
	 */
	boolean isPreemptiveBasicProxyAuth();
	
	/**
	 * @param preemptivebasicproxyauth
	 *   new value of preemptivebasicproxyauth.
	 */
	void setPreemptiveBasicProxyAuth(boolean preemptivebasicproxyauth);
	
	/**
	 * @return  value of proxydomain.
	 */
	String getProxyDomain();
	
	/**
	 * @param proxydomain
	 *   new value of proxydomain.
	 */
	void setProxyDomain(String proxydomain);
	
	/**
	 * @return  value of proxyhost.
	 */
	String getProxyHost();
	
	/**
	 * @param proxyhost
	 *   new value of proxyhost.
	 */
	void setProxyHost(String proxyhost);
	
	/**
	 * @return  value of proxyusername.
	 */
	String getProxyUsername();
	
	/**
	 * @param proxyusername
	 *   new value of proxyusername.
	 */
	void setProxyUsername(String proxyusername);
	
	/**
	 * @return  value of proxypassword.
	 */
	String getProxyPassword();
	
	/**
	 * @param proxypassword
	 *   new value of proxypassword.
	 */
	void setProxyPassword(String proxypassword);
	
	/**
	 * @return  value of proxyport.
	 */
	int getProxyPort();
	
	/**
	 * @param proxyport
	 *   new value of proxyport.
	 */
	void setProxyPort(int proxyport);
	
	/**
	 * @return  value of proxyworkstation.
	 */
	String getProxyWorkstation();
	
	/**
	 * @param proxyworkstation
	 *   new value of proxyworkstation.
	 */
	void setProxyWorkstation(String proxyworkstation);

	/**
	 * @return  value of requesttimeout.
	 */
	int getRequestTimeout();
	
	/**
	 * @param requesttimeout
	 *   new value of requesttimeout.
	 */
	void setRequestTimeout(int requesttimeout);
		
	/**
	 * @return  value of clienttype.
	 */
	CLIENT_TYPE getClientType();
	
	/**
	 * @param clienttype
	 *   new value of clienttype.
	 */
	void setClientType(CLIENT_TYPE clienttype);
	
	/**
	 * @return  value of usegzip.
	 */
	boolean isUseGzip();
	
	/**
	 * @param usegzip
	 *   new value of usegzip.
	 */
	void setUseGzip(boolean usegzip);
	
	/**
	 * @return  value of useproxy.
	 */
	boolean isUseProxy();
	
	/**
	 * @param useproxy
	 *   new value of useproxy.
	 */
	void setUseProxy(boolean useproxy); 
	
	/**
	 * @return  value of authType.
	 */
	String getAuthType();
	
	/**
	 * @param authType
	 *    value of authType.
	 */
	void setAuthType(String authType);
	
	/**
	 * @return  value of idpname.
	 */
	IdpEnum getIdpName();
	
	/**
	 * @param idpname
	 *   new value of idpname.
	 */
	void setIdpName(IdpEnum idpname);
	
	/**
	 * @return  value of idpentryurl.
	 */
	String getIdpEntryURL();
	
	/**
	 * @param idpentryurl
	 *   new value of idpentryurl.
	 */
	void setIdpEntryURL(String idpentryurl);		
	
	/**
	 * @return  value of idpusername.
	 */
	String getIdpUsername();
	
	/**
	 * @param idpusername
	 *   new value of idpusername.
	 */
	void setIdpUsername(String idpusername);
	
	/**
	 * @return  value of idppassword.
	 */
	String getIdpPassword();
	
	/**
	 * @param idppassword
	 *   new value of idppassword.
	 */
	void setIdpPassword(String idppassword);	
	
	/**
	 * These attributes have feature IDs 23 to 31, in this order, in AmazoncsPackage, which sets a
	 * feature count of 32. A new attribute needs an ID and a count change there as well.
	 */
	String getAwsRole();
	
	void setAwsRole(String awsRole);
	
	/**
	 * Stored apart from getExpirationDuration (feature 24 versus 31); setting one leaves the other
	 * unchanged.
	 */
	int getTokenExpirationDuration();
	
	void setTokenExpirationDuration(int tokenExpiration);
	
	boolean isIdpUseProxy();
	
	void setIdpUseProxy(boolean idpUseProxy);
	
	String getRegion();
	
	void setRegion(String region);
	
	boolean isUseCrossAccountAccess();
	
	void setUseCrossAccountAccess(boolean crossAccountAccess);
	
	String getRoleARN();
	
	void setRoleARN(String roleARN);
	
	String getRoleSessionName();
	
	void setRoleSessionName(String roleSessionName);
	
	String getExternalId();
	
	void setExternalId(String externalId);
	
	int getExpirationDuration();
	
	void setExpirationDuration(int expirationDuration);
}
