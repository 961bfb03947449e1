package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * The check of a Dynamics CRM REST connection that runs before the designer uses it: each purpose
 * checks its own fields and the first invalid one is named in the exception.
 */
public class DynamicCRMRestConnectionValidator {

	/**
	 * "discoverpurpose" checks the discovery URL, "buildschemapurpose" the service root URL,
	 * "testconnectionpurpose" and "fetchentitypurpose" the service root URL and the sign-in
	 * (an OAuth password grant or a server on premises needs the user and password, an OAuth
	 * client credentials grant the client id and secret), the timeout and the proxy; discovery
	 * checks the sign-in too. Any other purpose passes.
	 */
	public static boolean validate(DynamicCRMRestConnection connection, String purpose) throws DynamicsCRMRestException {
		if (purpose.equals("discoverpurpose") && !isHttpUrl(connection.getServiceURL())) {
			throw invalid("Discovery Service");
		}
		if ((purpose.equals("buildschemapurpose") || purpose.equals("testconnectionpurpose") || purpose.equals("fetchentitypurpose"))
				&& !isHttpUrl(connection.getServiceRootURL())) {
			throw invalid("Service Root URL");
		}
		if (purpose.equals("testconnectionpurpose") || purpose.equals("discoverpurpose") || purpose.equals("fetchentitypurpose")) {
			boolean clientCredentials = "OAuth".equals(connection.getAuthType()) && "Client Credentials".equals(connection.getGrantType());
			if (clientCredentials) {
				if (isEmpty(connection.getClientID())) {
					throw invalid("Client ID");
				}
				if (isEmpty(connection.getClientSecret())) {
					throw invalid("Client Secret");
				}
			} else {
				if (isEmpty(connection.getUsername())) {
					throw invalid("User Name");
				}
				if (isEmpty(connection.getPassword())) {
					throw invalid("Password");
				}
			}
			if (connection.getTimeout() < 0) {
				throw invalid("Timeout (sec)");
			}
			if (connection.isUseProxy()) {
				if (isEmpty(connection.getProxyServer())) {
					throw invalid("Proxy Server");
				}
				if (connection.getProxyPort() < 0 || connection.getProxyPort() > 65535) {
					throw invalid("Proxy Port");
				}
			}
		}
		return true;
	}

	private static boolean isHttpUrl(String url) {
		return url != null && (url.trim().toLowerCase().startsWith("http://") || url.trim().toLowerCase().startsWith("https://"));
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static DynamicsCRMRestException invalid(String field) {
		return new DynamicsCRMRestException("100", NLS.bind(Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_ERRORMSG, new String[] { field }));
	}
}
