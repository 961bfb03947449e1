/*
 * Builds a connection configuration from the shared connection model and passes it to the
 * singleton XRMServiceFactory to get a discovery, organization or bulk service. Every public
 * method builds a fresh configuration, so no state is kept between calls and edits to the model
 * take effect on the next call. testConnection gets an organization service and delegates to it.
 * The mapping trims the two URLs and copies Kerberos and proxy values only when they are
 * non-blank. It also maps the server and auth type strings onto enums, with a default for unknown
 * values.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.business;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.xrm.AuthenticationType;
import com.tibco.bw.sharedresource.xrm.ConnectionConfiguration;
import com.tibco.bw.sharedresource.xrm.ConnectionConfigurationImpl;
import com.tibco.bw.sharedresource.xrm.ProxySetting;
import com.tibco.bw.sharedresource.xrm.ProxySettingImpl;
import com.tibco.bw.sharedresource.xrm.ServerType;
import com.tibco.bw.sharedresource.xrm.XRMDiscoveryService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;
import com.tibco.bw.sharedresource.xrm.XRMServiceFactory;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

public class ServiceFactoryWrap {
	
	public static XRMDiscoveryService getDiscoveryService(DynamicsCRMConnection connection) {
		ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection);
		return XRMServiceFactory.getInstance().getDiscoveryService(connectionConfig);
	}
	
	public static XRMOrganizationService getOrganizationService(DynamicsCRMConnection connection)  {
		ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection);
		return XRMServiceFactory.getInstance().getOrganizationService(connectionConfig);
	}
	
	public static XRMOrganizationBulkService getOrganizationBulkService(DynamicsCRMConnection connection) {
		ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection);
		return XRMServiceFactory.getInstance().getOrganizationBulkService(connectionConfig);
	}
	
	/**
	 * Returns the organization service's own result. errorMsg is handed to that service unchanged,
	 * so any text it holds afterwards comes from there.
	 */
	public static boolean testConnection(DynamicsCRMConnection connection, StringBuilder errorMsg) {
		XRMOrganizationService service = getOrganizationService(connection);
		return service.testConnection(errorMsg);
	}
	
	
	/**
	 * A null connection yields a configuration on which no setter was called. For the optional
	 * values, null or blank input leaves the configuration's default in place. Only the two URLs
	 * are trimmed; file paths, SPN and JAAS client pass through exactly as given.
	 */
	private static ConnectionConfiguration createConnectionConfiguration(DynamicsCRMConnection connection) {
	    ConnectionConfiguration config = new ConnectionConfigurationImpl();
        
		if(connection != null) {
			// Both conversions return a default for unknown or null strings, so they never throw
			// here.
			config.setServerType(convertServerTypeToEnum(connection.getServerType()));
			config.setAuthType(convertAuthTypeToEnum(connection.getAuthType()));
			config.setUsername(connection.getUsername());
			// Username and password are copied as-is, including null or blank values.
			config.setPassword(connection.getPassword());
			
			if(StringUtility.isNotNullOrBlank(connection.getServiceUrl())) {
				config.setDiscoverySvcURL(connection.getServiceUrl().trim());
			}
			if(StringUtility.isNotNullOrBlank(connection.getOrganizationService())) {
				config.setOrganizationURL(connection.getOrganizationService().trim());
			}
			if(StringUtility.isNotNullOrBlank(connection.getLoginModuleFilePath())) {
				config.setLoginModuleFilePath(connection.getLoginModuleFilePath());
			}
			if(StringUtility.isNotNullOrBlank(connection.getKrb5FilePath())) {
				config.setKrb5FilePath(connection.getKrb5FilePath());
			}
			if(StringUtility.isNotNullOrBlank(connection.getKrb5SPN())) {
				config.setKrb5SPN(connection.getKrb5SPN());
			}
			if(StringUtility.isNotNullOrBlank(connection.getKrb5JaasClient())) {
				config.setKrb5JaasClient(connection.getKrb5JaasClient());
			}
			
			// fall back to the default JAAS client entry
			if(StringUtility.isNullOrBlank(config.getKrb5JaasClient())) 
			{
				config.setKrb5JaasClient("spnego-client-kerberos");
			}
			// The timeout is copied without a range check.
			config.setTimeout(connection.getTimeout());			
			// When useproxy is false no ProxySetting is attached at all, and the proxy fields are
			// ignored even if filled.
			if(connection.isUseproxy()){
				ProxySetting proxy = new ProxySettingImpl();
				if(StringUtility.isNotNullOrBlank(connection.getProxyserver())){
					proxy.setHost(connection.getProxyserver());
				}
				// A port of 0 or less leaves ProxySettingImpl's own default port untouched.
				if(connection.getProxyport() > 0 ){
					proxy.setPort(connection.getProxyport());
				}
				if(StringUtility.isNotNullOrBlank(connection.getProxyusername())){
					proxy.setUsername(connection.getProxyusername());
				}
				if(StringUtility.isNotNullOrBlank(connection.getProxypassword())){
					proxy.setPassword(connection.getProxypassword());
				}
				
				config.setProxySetting(proxy);
			}
		}
		
		return config;
	}
	
	/**
	 * Exact, case-sensitive match: "Online" gives ONLINE, while null, "online" or any other text
	 * gives ON_PREMISE.
	 */
	private static ServerType convertServerTypeToEnum(String serverType) {
	   if("Online".equals(serverType)) {
	       return ServerType.ONLINE;
	   } 
	   else {
	       return ServerType.ON_PREMISE;
	   }
	}
	
	/**
	 * Case-sensitive, with Federation for anything unrecognized or null, e.g. "kerberos" in lower
	 * case maps to Federation, not Kerberos.
	 */
	private static AuthenticationType convertAuthTypeToEnum(String authType) {
	    if("OnlineFederation".equals(authType)) {
	        return AuthenticationType.OnlineFederation;
	    } 
	    else if("Federation".equals(authType)) {
            return AuthenticationType.Federation;
        }
	    else if ("NTLM".equals(authType)) {
	    	return AuthenticationType.NTLM;
	    }
        else if ("Kerberos".equals(authType)) {
            return AuthenticationType.Kerberos;
        }
        else { 
            return AuthenticationType.Federation;
        }
	}
}
