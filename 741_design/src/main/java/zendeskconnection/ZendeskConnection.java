package zendeskconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The Zendesk connection: the company's URL, and a user id with its password, or an OAuth token
 * (authType).
 */
public interface ZendeskConnection extends SubstitutableObject {

	String getCompanyUrl();

	void setCompanyUrl(String value);

	String getUserId();

	void setUserId(String value);

	String getPassword();

	void setPassword(String value);

	String getOAuthToken();

	void setOAuthToken(String value);

	boolean isAuthType();

	void setAuthType(boolean value);
}
