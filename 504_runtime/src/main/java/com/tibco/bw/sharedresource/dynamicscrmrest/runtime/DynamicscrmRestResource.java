/*
 * Turns a shared-resource configuration map into one connection object that holds the server,
 * authentication, timeout, login-file and proxy settings. The password, client secret and proxy
 * password are decrypted through the context before they are stored. A login-module or krb5 path
 * that does not exist on disk is looked up among the module class loader's resources and copied to
 * a temporary .conf file. Both service getters build their service from this connection on first
 * use, so every setting must already be in place when the constructor returns.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.runtime;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.message.DynamicsCRMRestSharedresourceRuntimeBundleMessage;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;

public class DynamicscrmRestResource {
	private Map<String, ?> properties;
	/**
	 * Both services stay null until their getter is first called; after that the same instance is
	 * returned each time.
	 */
	private WebAPIService OrgService;
	private WebAPIServiceInterfaceImpl OrgService1;
	SharedResourceContext context;
	/**
	 * Built once in the constructor and shared by both services, so later changes to the
	 * properties map never reach it.
	 */
	DynamicCRMRestConnection connection;
	
	public DynamicscrmRestResource(Map<String, ?> properties,SharedResourceContext context) {
		this.context=context;
		// Requires a ".name" entry; without one, toString throws NullPointerException before
		// anything is configured.
		context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_SETTINGCONFIGURATIONS, new Object[] { properties.get(".name").toString()});
		this.properties = properties;
		context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_SETTINGCONFIGURATIONS_SUCCESSFULLY, new Object[] { properties.get(".name").toString()});
		context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_INITILIZINGSECURITYTOKEN, new Object[] { properties.get(".name").toString()});
		connection= DynamiccrmrestconnectionFactory.eINSTANCE.createDynamicCRMRestConnection();

		String serviceType = (String) properties.get("serverType");
		connection.setServerType(serviceType);
		
		String authType = (String) properties.get("authType");
		connection.setAuthType(authType);
		
		String grantType = (String) properties.get("grantType");
		connection.setGrantType(grantType);

		String serviceUrl = (String) properties.get("serviceUrl");
		connection.setServiceURL(serviceUrl);

		String serverType = (String) properties.get("serverType");
		connection.setServerType(serverType);

		String serviceRootURL = (String) properties.get("serviceRootURL");
		connection.setServiceRootURL(serviceRootURL);
		
		String username = (String) properties.get("username");
		String password = (String) properties.get("password");
		// Get the Decrypted Password Value
		password = context.getDecryptedPasswordValue(password);
		// Configuring username and Password in Connection Class.
		connection.setUsername(username);
		connection.setPassword(password);
		
		// The unboxing cast requires "timeout" to be an Integer: a missing value throws
		// NullPointerException and any other type throws ClassCastException.
		int timeout = (Integer) properties.get("timeout");
		connection.setTimeout(timeout);

		String tenantID = (String) properties.get("tenantID");
		connection.setTenantID(tenantID);

		String clientID = (String) properties.get("clientID");
		connection.setClientID(clientID);
		
		String ClientSecret = (String) properties.get("ClientSecret");
		ClientSecret = context.getDecryptedPasswordValue(ClientSecret);
		connection.setClientSecret(ClientSecret);
		
		String loginModuleFilePath = (String) properties.get("loginModuleFilePath");
		// The stored path may differ from the configured one when the file is only found as a
		// module resource; the prefix passed here names the temporary copy.
		loginModuleFilePath = getFileAbsolutePath(loginModuleFilePath, "login");
		connection.setLoginModuleFilePath(loginModuleFilePath);
		
		String krb5FilePath = (String) properties.get("krb5FilePath");
		krb5FilePath = getFileAbsolutePath(krb5FilePath, "krb5");
		connection.setKrb5FilePath(krb5FilePath);
		
		/* Proxy Settings */
		Boolean userProxy = (Boolean) properties.get("useProxy");
		// A missing "useProxy" means no proxy, and then none of the proxy fields below are set on
		// the connection.
		if (userProxy == null)
			userProxy = false;
		connection.setUseProxy(userProxy);
		if (userProxy == true) {
			String proxyserver = (String) properties.get("proxyServer");
			connection.setProxyServer(proxyserver);
			
			// As with timeout, "proxyPort" must be an Integer once a proxy is enabled.
			int proxyport = (Integer) properties.get("proxyPort");
			connection.setProxyPort(proxyport);
			
			String proxyusername = (String) properties.get("proxyUsername");
			connection.setProxyUsername(proxyusername);
			
			String proxypassword = (String) properties.get("proxyPassword");
			// Only a present proxy password is decrypted; null is stored as is.
			if (proxypassword != null)
				proxypassword = context.getDecryptedPasswordValue(proxypassword);
			connection.setProxyPassword(proxypassword);
			
			String proxyAuthTypeVal = (String) properties.get("proxyAuthType");
			connection.setProxyAuthType(proxyAuthTypeVal);
			
			String proxyAuthDomain = (String) properties.get("proxyDomain");
			connection.setProxyDomain(proxyAuthDomain);
		}
		
		
		context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYANMICSCRM_REST_SHAREDCONNECTION_INITILIZINGSECURITYTOKEN_SUCCESSFULLY, new Object[] { properties.get(".name").toString()});
	}

	

	

	public  WebAPIService getOrganizationService() {

		// Built from the connection as it stood after the constructor, and cached for all later
		// calls.
		if (OrgService == null) {
			OrgService=RestServiceFactoryWrap.getOrganizationService(connection);
		}
		return OrgService;

	}

	/**
	 * The Web API service that runs the requests through the service handlers, built from the
	 * connection on the first call and cached like getOrganizationService.
	 */
	public WebAPIServiceInterfaceImpl getOrganizationService1() {
		if (OrgService1 == null) {
			OrgService1 = RestServiceFactoryWrap.getOrganizationService1(connection);
		}
		return OrgService1;
	}

	public Map<String, ?> getProperties() {
		return properties;
	}

	/**
	 * Replaces only the map returned by getProperties; the connection and any cached service keep
	 * the values read in the constructor.
	 */
	public void setProperties(Map<String, ?> properties) {
		this.properties = properties;
	}

	/**
	 * A null or empty path, or one naming an existing file, is returned unchanged. Otherwise the
	 * first class-loader resource with that name is copied to a temp file (prefix fileName, suffix
	 * .conf, deleted at JVM exit) and that file's absolute path is returned. If no resource
	 * matches, the input is returned.
	 */
	private String getFileAbsolutePath(String filePath, String fileName) {
		if (filePath != null && !filePath.isEmpty()) {
			try {
				File fileCheck = new File(filePath);
				if (fileCheck.exists() == false) { //Check if file exist
					ClassLoader moduleCL = context.getModuleClassLoader();
					Enumeration<URL> test = moduleCL.getResources(filePath);
					if (test.hasMoreElements()) { //Check if file found in jar file
						URL loginLocalURL = test.nextElement();
						// The match is opened again through the class loader, using the path part
						// of its URL.
						InputStream loginLocalURLIS = moduleCL.getResourceAsStream(loginLocalURL.getPath());
						File loginTempFile = File.createTempFile(fileName, ".conf");
						loginTempFile.deleteOnExit();
						OutputStream loginFileOutStream = new FileOutputStream(loginTempFile);
						int read = 0;
						byte[] loginbytes = new byte[1024];
						// Only the bytes actually read are written, so a 2500-byte resource is
						// copied as 1024, 1024 and 452 bytes.
						while ((read = loginLocalURLIS.read(loginbytes)) != -1) {
							loginFileOutStream.write(loginbytes, 0, read);
						}
						loginFileOutStream.close();
						loginLocalURLIS.close();
						// filePath is replaced only after the whole copy has finished, so a read
						// failure leaves the configured path in place.
						filePath = loginTempFile.getAbsolutePath();
					}
				}
			} catch (IOException e) {
				LocalizedMessage message;
				// "krb5" in any letter case selects the krb5 read message; every other prefix gets
				// the login-file message.
				if (fileName.equalsIgnoreCase("krb5")) {
					message = new LocalizedMessage(DynamicsCRMRestSharedresourceRuntimeBundleMessage.ERROR_SR_LIFECYCLE_KRB5_FILE_READ_ERROR);
				} else {
					message = new LocalizedMessage(DynamicsCRMRestSharedresourceRuntimeBundleMessage.ERROR_SR_LIFECYCLE_LOGIN_FILE_READ_ERROR);
				}
				// The wrapped exception is only printed, and the method goes on to return the
				// configured path to the constructor.
				try {
					throw new DynamicsCRMRestException(message, e);
				} catch (DynamicsCRMRestException e1) {
					e1.printStackTrace();
				}
			}
		}
		return filePath;
	}
}
