/*
 * Keeps the connection's five values as EMF features of the package's ZendeskConnection class
 * rather than in fields, looked up by position through two private helpers. Each accessor's index
 * must therefore match the package's attribute order: 0 companyUrl, 1 userId, 2 password, 3
 * oAuthToken, 4 authType.
 */
package zendeskconnection.impl;

import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionPackage;

/**
 * The Zendesk connection; its values are kept as the package's features, beside the substitution
 * bindings.
 */
public class ZendeskConnectionImpl extends SubstitutableObjectImpl implements ZendeskConnection {

	protected ZendeskConnectionImpl() {
		// Binds the object to the package's class, so that the features passed to eGet and eSet
		// belong to it.
		eSetClass(ZendeskconnectionPackage.eINSTANCE.getZendeskConnection());
	}

	private Object get(int index) {
		return eGet(ZendeskconnectionPackage.eINSTANCE.getZendeskConnection_Attribute(index));
	}

	private void set(int index, Object value) {
		eSet(ZendeskconnectionPackage.eINSTANCE.getZendeskConnection_Attribute(index), value);
	}

	public String getCompanyUrl() {
		return (String) get(0);
	}

	public void setCompanyUrl(String value) {
		set(0, value);
	}

	public String getUserId() {
		return (String) get(1);
	}

	public void setUserId(String value) {
		set(1, value);
	}

	public String getPassword() {
		return (String) get(2);
	}

	public void setPassword(String value) {
		set(2, value);
	}

	public String getOAuthToken() {
		return (String) get(3);
	}

	public void setOAuthToken(String value) {
		set(3, value);
	}

	public boolean isAuthType() {
		// The package gives authType the default "false", so when the value was never set this
		// unboxes a false Boolean rather than null.
		return (Boolean) get(4);
	}

	public void setAuthType(boolean value) {
		set(4, value);
	}
}
