/*
 * Model interface for a NetSuite connection shared resource, with paired getters and setters for
 * thirteen settings. Extending SubstitutableObject adds the substitution bindings feature that
 * NetsuitePackage numbers 0.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface NetSuiteConnection extends SubstitutableObject{

	String getLoginEmail();
	void setLoginEmail(String value);
	
	String getLoginPassword();
	void setLoginPassword(String value);
	
	String getLoginAccount();
	void setLoginAccount(String value);
	
	String getLoginRole();
	void setLoginRole(String value);
	
	String getEndpointVersion();
	void setEndpointVersion(String value);
	
	String getEndpointURL();
	void setEndpointURL(String value);
	
	/**
	 * Boxed Integer, so an unset count can be null rather than 0, and callers that unbox it must
	 * check for null first.
	 */
	Integer getSessionCount();
	void setSessionCount(Integer value);
	
	String getAuthenticationType();
	void setAuthenticationType(String value);
	
	String getApplicationId();
	void setApplicationId(String value);
	
	String getConsumerKey();
	void setConsumerKey(String value);
	
	String getConsumerSecret();
	void setConsumerSecret(String value);
	
	String getTokenKey();
	void setTokenKey(String value);
	
	String getTokenSecret();
	void setTokenSecret(String value);
}
