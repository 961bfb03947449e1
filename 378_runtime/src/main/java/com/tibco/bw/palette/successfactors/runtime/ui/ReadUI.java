/*
 * Turns the shared connection resource and the activity's ConsumeOData configuration into one
 * UIFields object used at run time. Until readUIFields runs, getUiFields returns null unless
 * setUiFields was used, and each call builds a new UIFields that replaces the old one.
 * readUIFields decrypts the stored passwords and copies the tenant and service settings. It
 * derives the service node, navigation property, display name and HTTP method from naming patterns
 * in the configured strings, and records the authentication type, with an SSL socket factory when
 * SSL is chosen.
 */
package com.tibco.bw.palette.successfactors.runtime.ui;

import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFConstants;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.net.ssl.SSLSocketFactory;

public class ReadUI implements SFConstants {
	private SapSaasConnectionResource sapSaasConnectionResource;
	private ConsumeOData activityConfig;
	private UIFields uiFields;
	
	public ReadUI(SapSaasConnectionResource sapSaasConnectionResource, ConsumeOData activityConfig){
		this.sapSaasConnectionResource = sapSaasConnectionResource;
		this.activityConfig = activityConfig;
	}

	public SapSaasConnectionResource getSapSaasConnectionResource() {
		return sapSaasConnectionResource;
	}

	public void setSapSaasConnectionResource(SapSaasConnectionResource sapSaasConnectionResource) {
		this.sapSaasConnectionResource = sapSaasConnectionResource;
	}

	public ConsumeOData getActivityConfig() {
		return activityConfig;
	}

	public void setActivityConfig(ConsumeOData activityConfig) {
		this.activityConfig = activityConfig;
	}

	public UIFields getUiFields() {
		return uiFields;
	}

	public void setUiFields(UIFields uiFields) {
		this.uiFields = uiFields;
	}
	
	public void readUIFields() throws SFPluginException{
		
		// Open Provider tab
		String hubUserName = sapSaasConnectionResource.getHubUserName();
		// Only a password carrying the encryption prefix is decrypted; a null or unprefixed value
		// leaves hubPassword null. A decryption failure is logged and raised as an
		// SFPluginException naming the repository password.
		String hubObfuscatedPassword = sapSaasConnectionResource.getHubPassword();
		String hubPassword = null;
		if(hubObfuscatedPassword != null) {
			try {
				if(ObfuscationEngine.hasEncryptionPrefix(hubObfuscatedPassword)) {
					hubPassword = String.valueOf(ObfuscationEngine.decrypt(hubObfuscatedPassword));
				}
			} catch(AXSecurityException e) {
				Object[] param = {"Repository password"};
				SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);
				throw new SFPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(), RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
		}
		String tenantType = sapSaasConnectionResource.getTenantType();
		
		String tenantUserName = sapSaasConnectionResource.getTenantUserName();
		String tenantPassword = null;
		String tenantObfuscatedPassword = sapSaasConnectionResource.getTenantPassword();
		try {
			// Same rule for the tenant password; its failure message names the tenant password.
			if(tenantObfuscatedPassword != null && ObfuscationEngine.hasEncryptionPrefix(tenantObfuscatedPassword)) {
				tenantPassword = String.valueOf(ObfuscationEngine.decrypt(tenantObfuscatedPassword));
			}
		} catch(AXSecurityException e) {
			Object[] param = {"Tenant password"};
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, param);
			throw new SFPluginException(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.getErrorCode(), RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED.format(param), true);
		}
		
		String prodUrl = sapSaasConnectionResource.getTenantUrl();
		String companyId = sapSaasConnectionResource.getCompanyId();
		
		String service = activityConfig.getServiceName();
		
		String serviceNodeString = activityConfig.getServiceNode();
		
		// The root service node falls back to the service node when the configuration has none;
		// PutOperation uses it to build request addresses.
		String rootServiceNode = activityConfig.getServiceNode();
		if(activityConfig.getRootServiceNode() != null){
			rootServiceNode = activityConfig.getRootServiceNode();
		}
		
		uiFields = new UIFields();
		
		String serviceNode = serviceNodeString;
		// The search for "_" starts at index 2, so an underscore in the first two characters does
		// not cut the name. Example: "User_slash_manager_0" gives index 4 and service node "User";
		// with no later underscore the full string is kept.
		int index = serviceNodeString.indexOf("_", 2);
		if(index != -1){
			serviceNode = serviceNodeString.substring(0, index);
		}
		
		int slashIndex = serviceNodeString.indexOf("_slash_");
		// For a name containing "_slash_", the navigation property is the text after the first
		// "_slash_" up to its last underscore, so "User_slash_manager_0" gives "manager".
		// Otherwise UIFields keeps its default.
		if(slashIndex != -1){
			String[] strings = serviceNodeString.split("_slash_");
			String afterSlash = strings[1];
			String navigationProperty = afterSlash.substring(0, afterSlash.lastIndexOf("_"));
			uiFields.setNavigationProperty(navigationProperty);
		}
		
		String operation = activityConfig.getOperation();
		
		uiFields.setHubUserName(hubUserName);
		uiFields.setHubPassword(hubPassword);
		uiFields.setTenantType(tenantType);
		uiFields.setTenantUserName(tenantUserName);
		uiFields.setTenantPassword(tenantPassword);
		uiFields.setProdUrl(prodUrl);
		uiFields.setCompanyId(companyId);
		uiFields.setService(service);
		uiFields.setServiceNode(serviceNode);
		uiFields.setRootServiceNode(rootServiceNode);
		// The display name drops the last character of the service node and turns each
		// "UNDERSCORE" into "_"; the node must be non-empty.
		String serviceDisplayName = activityConfig.getServiceNode().substring(0, activityConfig.getServiceNode().length()-1);
		serviceDisplayName = serviceDisplayName.replaceAll("UNDERSCORE", "_");
		uiFields.setServiceDisplayName(serviceDisplayName);
		uiFields.setOperation(operation);
		// The HTTP method is the text after the operation's last underscore, e.g. "update_PUT"
		// gives "PUT"; with no underscore the whole operation is used.
		uiFields.setHttpMethod(operation.substring(operation.lastIndexOf("_")+1));
		
		String authenticationType = sapSaasConnectionResource.getAuthType();
		
		// getAuthType must not return null here. Any value other than the two named ones is
		// recorded as OAuth 2.0.
		if(authenticationType.equals("Basic Authentication")){
			uiFields.setAuthenticationType("Basic Authentication");
		} else if(authenticationType.equals("SSL")){
			ResourceReference sslClient = sapSaasConnectionResource.getSSLClient();
			// With SSL but no SSL client reference, neither the factory nor the authentication
			// type is set, so both stay null.
			if(sslClient != null){
				SSLClientResource client = (SSLClientResource) sslClient.getResource();
				IdentityTrust identityTrust = client.getIdentityTrust();
				SSLSocketFactory sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
				uiFields.setSslSocketFactory(sslSocketFactory);
				uiFields.setAuthenticationType("SSL");
			}
		} else{ // OAuth
			uiFields.setAuthenticationType("OAuth 2.0");
		}
		
		// A batch size above 1 later switches PutOperation to batch requests.
		uiFields.setBatchSize(activityConfig.getBatchSize());
	}
}
