/*
 * Turns a DynamicCRMRestConnection into a ConnectionConfiguration and asks the
 * WebAPIServiceFactory singleton for an organization or discovery service built from it. There are
 * two parallel families. The methods ending in 1 return WebAPIServiceInterfaceImpl and drive it
 * through execute with a command string and a result map. The others return WebAPIService and call
 * its typed methods. Organization services are configured with testConn true and discovery
 * services with false. Only the false path copies the service URL as the discovery URL. Text
 * settings on the connection are mapped to enums, with fallbacks for unknown values.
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
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.TestServiceModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySettingImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;

import java.util.List;
import java.util.Map;

public class RestServiceFactoryWrap {

    /**
     * Runs the "testconnection" command, passing errorMsg inside a TestServiceModel so the service
     * can write failure text into the caller's builder. The service must put a Boolean under
     * "test", because the return statement unboxes it.
     */
    public static boolean testConnection1(DynamicCRMRestConnection connection, StringBuilder errorMsg) {

        WebAPIServiceInterfaceImpl serviceImpl = getOrganizationService1(connection);
        TestServiceModel testServiceModel = new TestServiceModel();
        testServiceModel.setErrorMsg(errorMsg);
        Map<String, Object> resultMap = serviceImpl.execute("testconnection", testServiceModel);
        Boolean test = (Boolean) resultMap.get("test");
        return test;
    }

    /**
     * Uses testConn true, so the connection's service URL is never set as a discovery URL and the
     * discovery flag stays unset.
     */
    public static WebAPIServiceInterfaceImpl getOrganizationService1(DynamicCRMRestConnection connection) {

        ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection, true);
        return WebAPIServiceFactory.getInstance()
                .getOrganizationService1(connectionConfig);
    }

    /**
     * Uses testConn false, so a non-blank service URL becomes the trimmed discovery URL and the
     * configuration is marked as a discovery service.
     */
    public static WebAPIServiceInterfaceImpl getDiscoveryService1(DynamicCRMRestConnection connection) {

        ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection, false);
        return WebAPIServiceFactory.getInstance().getDiscoveryService1(connectionConfig);
    }

    /**
     * The "discoveryservice" command takes no model. The result map holds Object values, so the
     * "entitylist" entry is cast unchecked and returned as-is, or null if absent.
     */
    public static List<DCRMServerInstance> getDiscoveryServiceDetails1(DynamicCRMRestConnection connection) {

        WebAPIServiceInterfaceImpl impl = getDiscoveryService1(connection);
        Map<String, Object> param = impl.execute("discoveryservice", null);
        @SuppressWarnings("unchecked")
        List<DCRMServerInstance> instances = (List<DCRMServerInstance>) param.get("entitylist");
        return instances;
    }

    /**
     * Typed counterpart of testConnection1: WebAPIService.testConnection receives errorMsg
     * directly and returns its result.
     */
    public static boolean testConnection(DynamicCRMRestConnection connection, StringBuilder errorMsg) {
        WebAPIService service = getOrganizationService(connection);
        return service.testConnection(errorMsg);
    }

    public static WebAPIService getOrganizationService(DynamicCRMRestConnection connection) {
        ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection, true);
        return WebAPIServiceFactory.getInstance().getOrganizationService(connectionConfig);
    }

    public static WebAPIService getDiscoveryService(DynamicCRMRestConnection connection) {
        ConnectionConfiguration connectionConfig = createConnectionConfiguration(connection, false);
        return WebAPIServiceFactory.getInstance().getDiscoveryService(connectionConfig);
    }

    /**
     * Typed counterpart of getDiscoveryServiceDetails1, built on the same discovery configuration.
     */
    public static List<DCRMServerInstance> getDiscoveryServiceDetails(DynamicCRMRestConnection connection) {
        WebAPIService service = getDiscoveryService(connection);
        return service.getDiscoveryService();
    }

    /**
     * A null connection yields an unpopulated ConnectionConfigurationImpl. Otherwise server type,
     * auth type, grant type, username, password and timeout are always copied. The optional text
     * fields are copied only when StringUtility.isNotNullOrBlank accepts them, leaving the
     * configuration's own values otherwise. Only the two URLs are trimmed; file paths, IDs and
     * secrets are copied unchanged.
     */
    private static ConnectionConfiguration createConnectionConfiguration(DynamicCRMRestConnection connection,
                                                                         boolean testConn) {

        ConnectionConfiguration connectionConfiguration = new ConnectionConfigurationImpl();
        if (null != connection) {
            connectionConfiguration.setServerType(convertServerTypeToEnum(connection.getServerType()));
            connectionConfiguration.setAuthType(convertAuthTypeToEnum((connection.getAuthType())));
            connectionConfiguration.setGrantType(convertGrantTypeToEnum(connection.getGrantType()));
            connectionConfiguration.setUsername(connection.getUsername());
            connectionConfiguration.setPassword(connection.getPassword());

            if (StringUtility.isNotNullOrBlank(connection.getServiceURL())) {
                // When testConn is true, a present service URL is ignored entirely.
                if (!testConn) {
                    connectionConfiguration.setDiscoveryWebAPIURL(connection.getServiceURL().trim());
                    connectionConfiguration.setIsDiscoveryService(true);
                }
            }
            if (StringUtility.isNotNullOrBlank(connection.getServiceRootURL())) {
                connectionConfiguration.setServiceRootURL(connection.getServiceRootURL().trim());
            }

            if (StringUtility.isNotNullOrBlank(connection.getLoginModuleFilePath())) {
                connectionConfiguration.setLoginModuleFilePath(connection.getLoginModuleFilePath());
            }

            if (StringUtility.isNotNullOrBlank(connection.getKrb5FilePath())) {
                connectionConfiguration.setKrb5FilePath(connection.getKrb5FilePath());
            }

            connectionConfiguration.setTimeout(connection.getTimeout());
            if (StringUtility.isNotNullOrBlank(connection.getTenantID())) {
                connectionConfiguration.setTenantID(connection.getTenantID());
            }
            if (StringUtility.isNotNullOrBlank(connection.getClientID())) {
                connectionConfiguration.setClientID(connection.getClientID());
            }
            if (StringUtility.isNotNullOrBlank(connection.getClientSecret())) {
                connectionConfiguration.setClientSecret(connection.getClientSecret());
            }
            if (StringUtility.isNotNullOrBlank(connection.getKrb5LoginName())) {
                connectionConfiguration.setKerberosLoginConfigName(connection.getKrb5LoginName());
            }

            // Proxy settings are built only when useProxy is set. A port of 0 or less is not
            // copied, so the value ProxySettingImpl already holds stays. The proxy auth type goes
            // through the same conversion as the main auth type, so a blank value becomes Basic.
            if (connection.isUseProxy()) {
                ProxySetting proxyConfig = new ProxySettingImpl();
                if (StringUtility.isNotNullOrBlank(connection.getProxyServer())) {
                    proxyConfig.setHost(connection.getProxyServer());
                }
                if (connection.getProxyPort() > 0) {
                    proxyConfig.setPort(connection.getProxyPort());
                }
                if (StringUtility.isNotNullOrBlank(connection.getProxyUsername())) {
                    proxyConfig.setUsername(connection.getProxyUsername());
                }
                if (StringUtility.isNotNullOrBlank(connection.getProxyPassword())) {
                    proxyConfig.setPassword(connection.getProxyPassword());
                }
                proxyConfig.setProxyAuthType(convertAuthTypeToEnum(connection.getProxyAuthType()));
                proxyConfig.setProxyDomain(connection.getProxyDomain());
                connectionConfiguration.setProxySetting(proxyConfig);
            }
        }
        return connectionConfiguration;
    }

    /**
     * The match is exact and case-sensitive, and anything else, including null, falls back to
     * PasswordCredentials. For example, "client credentials" in lower case yields
     * PasswordCredentials.
     */
    private static GrantType convertGrantTypeToEnum(final String grantType) {

        if ("Password Credentials".equals(grantType)) {
            return GrantType.PasswordCredentials;
        }
        if ("Client Credentials".equals(grantType)) {
            return GrantType.ClientCredentials;
        }
        return GrantType.PasswordCredentials;
    }

    /**
     * Only the exact string "Online" gives ONLINE; null, "online" or any other value gives
     * ON_PREMISE.
     */
    private static ServerType convertServerTypeToEnum(final String connserverType) {

        if ("Online".equals(connserverType)) {
            return ServerType.ONLINE;
        }
        return ServerType.ON_PREMISE;
    }

    private static AuthenticationType convertAuthTypeToEnum(final String authType) {

        AuthenticationType aType = null;
        // Trimming first makes whitespace-only input such as "  " count as blank and map to Basic.
        if ((null == authType) || authType.trim()
                .equals("")) {

            return AuthenticationType.Basic;
        } else {
            // Non-blank input must match one of the four names exactly. Any other value, such as
            // "oauth", leaves aType null and null is returned.
            if ("OAuth".equals(authType)) {

                aType = AuthenticationType.OAuth;
            } else if ("NTLM".equals(authType)) {

                aType = AuthenticationType.NTLM;
            } else if ("Kerberos".equals(authType)) {

                aType = AuthenticationType.Kerberos;
            } else if ("Basic".equals(authType)) {

                aType = AuthenticationType.Basic;
            }
        }

        return aType;
    }
}
