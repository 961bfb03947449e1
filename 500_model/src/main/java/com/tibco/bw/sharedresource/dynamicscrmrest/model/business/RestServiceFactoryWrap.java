/*
 * Turns a DynamicCRMRestConnection into a ConnectionConfiguration and passes it to
 * WebAPIServiceFactory to get an organization or discovery WebAPIService. Every public method goes
 * through createConnectionConfiguration first, so each call builds a new configuration from the
 * connection's current values. The three convert helpers map the connection's string settings to
 * enums, and most optional string fields are copied only when they are not blank.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfigurationImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIServiceFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySettingImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.util.List;

public class RestServiceFactoryWrap {

	/**
	 * Builds an organization service for the connection and returns whatever that service's
	 * testConnection reports; errorMsg is passed straight through to it.
	 */
	public static boolean testConnection(DynamicCRMRestConnection connection, StringBuilder errorMsg) {
		WebAPIService service = getOrganizationService(connection);
		return service.testConnection(errorMsg);
	}

	public static WebAPIService getOrganizationService(DynamicCRMRestConnection connection) {
		ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection);
		return WebAPIServiceFactory.getInstance().getOrganizationService(connectionConfig);
	}

	public static WebAPIService getDiscoveryService(DynamicCRMRestConnection connection) {
		
		ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection);
		return WebAPIServiceFactory.getInstance().getDiscoveryService(connectionConfig);
	}

	/**
	 * The discovery service is configured with the connection's service URL as its discovery Web
	 * API URL and returns the list of server instances.
	 */
	public static List<DCRMServerInstance> getDiscoveryServiceDetails(DynamicCRMRestConnection connection) {
		
		WebAPIService service = getDiscoveryService(connection);
		return service.getDiscoveryService();
	}

	private static ConnectionConfiguration createConnectionConfiguration(DynamicCRMRestConnection connection) {
		ConnectionConfiguration config = new ConnectionConfigurationImpl();
		// A null connection yields a ConnectionConfigurationImpl on which none of the setters
		// below is called, rather than an exception.
		if (connection != null) {
			config.setServerType(convertServerTypeToEnum(connection.getServerType()));
			config.setAuthType(convertAuthTypeToEnum(connection.getAuthType()));
			config.setGrantType(convertGrantTypeToEnum(connection.getGrantType()));
			
			config.setUsername(connection.getUsername());
			config.setPassword(connection.getPassword());

			// Only the two URLs are trimmed; file paths, credentials and names are copied as
			// given, and a blank value leaves that config field untouched.
			if (StringUtility.isNotNullOrBlank(connection.getServiceURL())) {
				config.setDiscoveryWebAPIURL(connection.getServiceURL().trim());
			}
			if (StringUtility.isNotNullOrBlank(connection.getServiceRootURL())) {
				config.setServiceRootURL(connection.getServiceRootURL().trim());
			}

			if (StringUtility.isNotNullOrBlank(connection.getLoginModuleFilePath())) {
				config.setLoginModuleFilePath(connection.getLoginModuleFilePath());
			}
			if (StringUtility.isNotNullOrBlank(connection.getKrb5FilePath())) {
				config.setKrb5FilePath(connection.getKrb5FilePath());
			}

			// The timeout is copied without any check, so zero or negative values pass through.
			config.setTimeout(connection.getTimeout());
			if (StringUtility.isNotNullOrBlank(connection.getTenantID())) {
				config.setTenantID(connection.getTenantID());
			}
			if (StringUtility.isNotNullOrBlank(connection.getClientID())) {
				config.setClientID(connection.getClientID());
			}
			if (StringUtility.isNotNullOrBlank(connection.getClientSecret())) {
				config.setClientSecret(connection.getClientSecret());
			}
			if (StringUtility.isNotNullOrBlank(connection.getKrb5LoginName())) {
				config.setKerberosLoginConfigName(connection.getKrb5LoginName());
			}
			// Proxy settings are attached only when the use-proxy flag is on. Inside, a blank
			// host, username or password is skipped.
			if (connection.isUseProxy()) {
				ProxySetting proxy = new ProxySettingImpl();
				if (StringUtility.isNotNullOrBlank(connection.getProxyServer())) {
					proxy.setHost(connection.getProxyServer());
				}
				// The proxy port must set to positive value.
				if (connection.getProxyPort() > 0) {
					proxy.setPort(connection.getProxyPort());
				}
				if (StringUtility.isNotNullOrBlank(connection.getProxyUsername())) {
					proxy.setUsername(connection.getProxyUsername());
				}
				if (StringUtility.isNotNullOrBlank(connection.getProxyPassword())) {
					proxy.setPassword(connection.getProxyPassword());
				}
				// The proxy auth type goes through the same mapping as the connection's own auth
				// type.
				proxy.setProxyAuthType(convertAuthTypeToEnum(connection.getProxyAuthType()));
				proxy.setProxyDomain(connection.getProxyDomain());
				config.setProxySetting(proxy);
			}
		}
		return config;
	}
	
	/**
	 * Matching is exact and case-sensitive. For example, "Client Credentials" gives
	 * ClientCredentials, while "client credentials", null or any other text falls back to
	 * PasswordCredentials.
	 */
	private static GrantType convertGrantTypeToEnum(String grantType) {
		if ("Password Credentials".equals(grantType)) {
			return GrantType.PasswordCredentials;
		} else if ("Client Credentials".equals(grantType)) {
			return GrantType.ClientCredentials;
		}
		return GrantType.PasswordCredentials;
	}


	/**
	 * Only the exact string "Online" selects ONLINE; null, "online" or any other value gives
	 * ON_PREMISE.
	 */
	private static ServerType convertServerTypeToEnum(String serverType) {
		if ("Online".equals(serverType)) {
			return ServerType.ONLINE;
		} else {
			return ServerType.ON_PREMISE;
		}
	}

	// Blank input defaults to Basic; unknown values map to null.
	private static AuthenticationType convertAuthTypeToEnum(String authType) {
		// Whitespace-only input such as "  " also counts as blank. The named types below must
		// match exactly, so "ntlm" falls through to null.
		if ((authType == null) || (authType.trim().equals(""))) {
			return AuthenticationType.Basic;
		} else if ("OAuth".equals(authType)) {
			return AuthenticationType.OAuth;
		} else if ("NTLM".equals(authType)) {
			return AuthenticationType.NTLM;
		} else if ("Kerberos".equals(authType)) {
			return AuthenticationType.Kerberos;
		}
		else if ("Basic".equals(authType)) {
			return AuthenticationType.Basic;
		}

		return null;
	}
}
