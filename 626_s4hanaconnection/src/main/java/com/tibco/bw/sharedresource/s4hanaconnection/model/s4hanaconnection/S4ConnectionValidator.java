/*
 * Reports every required connection field that is left empty as an error on the validation
 * context. A field passes when a substitution binding is named for its property or the model holds
 * a value; only when both are empty per S4Util.isEmpty is an error created. The system type picks
 * the branch: "Public" checks repository credentials, then tenant and OAuth fields as the tenant
 * and auth types require, while any other value checks host, port, request URI and the fields the
 * private auth type needs. All errors share one code and differ by the model feature they point
 * at.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class S4ConnectionValidator implements SharedResourceConfigurationValidator {

	/**
	 * Section labels passed as the second message argument; connectionName is always the third.
	 */
	private final String repositoryName = "Repository";
	private final String tenantName = "Tenant";
	private final String oAuthName = "OAuth 2.0";
	private final String systemName = "System";
	private final String connectionName = "SAP S/4HANA Cloud Connection";

	/**
	 * Checks do not stop at the first problem: each empty field adds its own error, so one call
	 * can report several.
	 */
	public void validateSharedResourceConfiguration(SharedResourceValidationContext ctx) throws ValidationException {
		// The cast requires the shared resource model to be an S4Connection; any other type throws
		// ClassCastException.
		S4Connection s4connection = (S4Connection) ctx.getSharedResourceModel();
		
		// The system type must be non-null here. The match is exact and case-sensitive, so
		// "public" takes the private system branch.
		if(s4connection.getSystemType().equals("Public")) {
						
			//Repository
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("hubUrl")) 
					&& S4Util.isEmpty(s4connection.getHubUrl())) {
				// NLS.bind fills the placeholders of Messages.EMPTY_VALUE in order with field
				// label, section and connection name, for example "URL", "Repository", "SAP
				// S/4HANA Cloud Connection".
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "URL", repositoryName, connectionName });
				// The code BW-S4HANACONNECTION-100001 is the same for every empty field; the
				// feature literal ties the error to the field that is empty.
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL);
			}	
			
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("hubUserName")) 
					&& S4Util.isEmpty(s4connection.getHubUserName())) {
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "User Name", repositoryName, connectionName });
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME);
			}		
			
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("hubPassword")) 
					&& S4Util.isEmpty(s4connection.getHubPassword())) {
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Password", repositoryName, connectionName });
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD);
			}		
			
			
			// Both values must be non-null, because equals is called on them below.
			String tenantType = s4connection.getTenantType();			
			String authType = s4connection.getAuthType();
			
			//Tenant
			if (tenantType.equals("Production")) {
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("tenantUrl")) 
						&& S4Util.isEmpty(s4connection.getTenantUrl())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "URL", tenantName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);
				}
				
				// With "SSL" only the tenant URL is required; any other auth type also needs user
				// name and password.
				if (!s4connection.getAuthType().equals("SSL")) {
					if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("tenantUserName")) 
							&& S4Util.isEmpty(s4connection.getTenantUserName())) {
						String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "User Name", tenantName, connectionName });
						ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
					}
					
					if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("tenantPassword")) 
							&& S4Util.isEmpty(s4connection.getTenantPassword())) {
						String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Password", tenantName, connectionName });
						ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
					}
				}						
			}
			
			//OAuth 2.0
			if (tenantType.equals("Production") && authType.equals("OAuth 2.0")) {
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keystoreUrl")) 
						&& S4Util.isEmpty(s4connection.getKeystoreUrl())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Keystore URL", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);
				}	
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keystorePassword")) 
						&& S4Util.isEmpty(s4connection.getKeystorePassword())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Keystore Password", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
				}		
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keyAliasName")) 
						&& S4Util.isEmpty(s4connection.getKeyAliasName())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Key Alias Name", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);
				}
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("businessUserEmail")) 
						&& S4Util.isEmpty(s4connection.getBusinessUserEmail())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Business User Email", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL);
				}			
			}		
		} else {	

			//System
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privateHostName")) 
					&& S4Util.isEmpty(s4connection.getPrivateHostName())) {
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Host Name", systemName, connectionName });
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME);
			}	
			
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privatePort")) 
					&& S4Util.isEmpty(s4connection.getPrivatePort())) {
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Port", systemName, connectionName });
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT);
			}		
			
			if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privateRequestURI")) 
					&& S4Util.isEmpty(s4connection.getPrivateRequestURI())) {
				String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Request URI", systemName, connectionName });
				ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI);
			}
	
			// Must be non-null, since equals is called on it. Values other than the two below add
			// no further checks.
			String privateAuthType = s4connection.getPrivateAuthType();
			
			// Basic authentication needs the private user name and password.
			if(privateAuthType.equals("Basic Authentication")) {				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privateUserName")) 
						&& S4Util.isEmpty(s4connection.getPrivateUserName())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "User Name", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME);
				}
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privatePassword")) 
						&& S4Util.isEmpty(s4connection.getPrivatePassword())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Password", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD);
				}						
			} else if (privateAuthType.equals("OAuth 2.0")) {				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("privateUserName")) 
						&& S4Util.isEmpty(s4connection.getPrivateUserName())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "User Name", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME);
				}
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("serviceUserName")) 
						&& S4Util.isEmpty(s4connection.getServiceUserName())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Service User Name", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_NAME);
				}
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("serviceUserPassword")) 
						&& S4Util.isEmpty(s4connection.getServiceUserPassword())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Service User Password", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_PASSWORD);
				}
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("scope")) 
						&& S4Util.isEmpty(s4connection.getScope())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Scope", systemName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__SCOPE);
				}
				
				// These keystore messages use the OAuth 2.0 section label even in the System
				// branch. Business user email is not required here, unlike the public OAuth
				// checks.
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keystoreUrl")) 
						&& S4Util.isEmpty(s4connection.getKeystoreUrl())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Keystore URL", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);
				}	
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keystorePassword")) 
						&& S4Util.isEmpty(s4connection.getKeystorePassword())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Keystore Password", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
				}		
				
				if (S4Util.isEmpty(ctx.getSubstitutionBindingPropertyName("keyAliasName")) 
						&& S4Util.isEmpty(s4connection.getKeyAliasName())) {
					String errMsg = NLS.bind(Messages.EMPTY_VALUE, new String[] { "Key Alias Name", oAuthName, connectionName });
					ctx.createError(errMsg, null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);
				}			
			}


			
		}
	}
}
