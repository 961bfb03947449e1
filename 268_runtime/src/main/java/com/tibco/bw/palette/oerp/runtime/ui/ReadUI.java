package com.tibco.bw.palette.oerp.runtime.ui;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

/**
 * This class is used to read private data from activity config -which is used as inputs 
 *
 */
public class ReadUI implements OERPConstants {

	private OERPConnectionResource oerpConnectionResource;
	private OERP activityConfig;
	private UIFields uiFields;

	public ReadUI(OERPConnectionResource oerpConnectionResource, OERP activityConfig) {
		this.oerpConnectionResource = oerpConnectionResource;
		this.activityConfig = activityConfig;
	}

	public OERPConnectionResource getOerpConnectionResource() {
		return oerpConnectionResource;
	}

	public void setOerpConnectionResource(OERPConnectionResource oerpConnectionResource) {
		this.oerpConnectionResource = oerpConnectionResource;
	}

	public OERP getActivityConfig() {
		return activityConfig;
	}

	public void setActivityConfig(OERP activityConfig) {
		this.activityConfig = activityConfig;
	}

	public UIFields getUiFields() {
		return uiFields;
	}

	public void setUiFields(UIFields uiFields) {
		this.uiFields = uiFields;
	}
	
	public void readUIFields(ActivityContext activityContext) throws OERPPluginException{
		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_START_READ_UI, new Object[0]);
		}
		
		uiFields = new UIFields();
		// The auth type must be non-null. A value other than the two handled ones sets no
		// credential fields, leaving only the URL and service fields.
		String authenticationType = oerpConnectionResource.getAuthType();
		String url = oerpConnectionResource.getUrl();
		/*
		 * Based on the Authentication Type value in the shared resource configurations,
		 * pick appropriate fields and their values such as UserName, Password,
		 * keystore URL and Password etc
		 */
		if(authenticationType.equals("Basic Authentication") ){
			uiFields.setAuthenticationType("Basic Authentication");
			String uerName = oerpConnectionResource.getUserName();
			String password = oerpConnectionResource.getPassword();
			String pass = null;
			/*
			 * Password provided in the configuration is an encrypted value. Hence, the
			 * obfuscation engine is used to decrypt them
			 */
			try {
				// Only a value carrying the encryption prefix is decrypted. A decryption failure
				// is logged and rethrown naming the field that failed.
				if (ObfuscationEngine.hasEncryptionPrefix(password))
					pass = String.valueOf(ObfuscationEngine.decrypt(password));
			} catch (AXSecurityException e) {
				Object[] param = {"Repository password" };
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED, param); 
				}
				throw new OERPPluginException(activityContext, 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.getErrorCode(), 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
			
			// Set values for basic authentication type fields which can be later referenced during invoke
			uiFields.setUserName(uerName);
			uiFields.setPassword(pass);
		} else if (authenticationType.equals("OAuth 2.0")) {
			uiFields.setAuthenticationType("OAuth 2.0");
			String scope = oerpConnectionResource.getScope();
			String identityServerUrl = oerpConnectionResource.getIdentityServerUrl();
			String certificateFilePath = oerpConnectionResource.getCertificateUrl();
			String certificateAlias = oerpConnectionResource.getCertificateAlias();
			
			String certificatePassword = oerpConnectionResource.getCertificatePassword();
			String certificatePass = null;
			
			/*
			 * Password provided in the configuration is an encrypted value. Hence, the
			 * obfuscation engine is used to decrypt them
			 */
			try {
				// Same decryption rule as the basic password, reported as the certificate
				// password.
				if (ObfuscationEngine.hasEncryptionPrefix(certificatePassword))
					certificatePass = String.valueOf(ObfuscationEngine.decrypt(certificatePassword));
			} catch (AXSecurityException e) {
				Object[] param = {"Certificate password" };
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED, param); 
				}
				throw new OERPPluginException(activityContext, 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.getErrorCode(), 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
			
			String secretId = oerpConnectionResource.getSecretId();
			String sId = null;

			/*
			 * Password provided in the configuration is an encrypted value. Hence, the
			 * obfuscation engine is used to decrypt them
			 */
			try {
				// Same decryption rule again, reported as the client secret.
				if (ObfuscationEngine.hasEncryptionPrefix(secretId))
					sId = String.valueOf(ObfuscationEngine.decrypt(secretId));
			} catch (AXSecurityException e) {
				Object[] param = {"Client Secret Id" };
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED, param); 
				}
				throw new OERPPluginException(activityContext, 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.getErrorCode(), 
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.format(param), true);
			}
			
			// Set values for oauth 2.0 authentication type fields which can be later referenced during invoke
			uiFields.setScope(scope);
			uiFields.setKeyAliasName(certificateAlias);
			uiFields.setKeystoreUrl(certificateFilePath);
			uiFields.setoAuthurl(identityServerUrl);
			uiFields.setSecretId(sId);
			uiFields.setKeystorePassword(certificatePass);

			String clientId = oerpConnectionResource.getClientId();
			uiFields.setClientId(clientId);
		}
		uiFields.setUrl(url);

		// get Service, ServiceNode, Operation Name and HTTP Method set of fields from the Activity Config
		String service = activityConfig.getServiceName();
			
		String serviceNodeString = activityConfig.getServiceNode();
		// The search starts at index 2, so an underscore in the first two characters is ignored.
		// "A_B_C" gives "A_B", and "ABC_X_1" gives "ABC". A string with no underscore from index 2
		// on makes substring throw.
		int index = serviceNodeString.indexOf("_", 2);
		String serviceNode = serviceNodeString.substring(0, index);
		String operation = activityConfig.getOperation();
		
		uiFields.setServiceNode(serviceNode);
		uiFields.setService(service);
		// The display name is the service node with its last character dropped. An empty value
		// throws.
		uiFields.setServiceDisplayName(activityConfig.getServiceNode().substring(0, activityConfig.getServiceNode().length()-1));
		uiFields.setOperation(operation);
		// The HTTP method is the text after the last underscore, e.g. "getItems_GET" gives "GET".
		// With no underscore the whole operation name is used.
		uiFields.setHttpMethod(operation.substring(operation.lastIndexOf("_")+1));

		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_END_READ_UI, new Object[0]);
		}
	}
}
