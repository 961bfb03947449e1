/*
 * Checks a connection shared resource for required fields left empty, and picks which fields to
 * check from the system type, tenant type and authentication type held in the model. The
 * validation framework passes in a context, and the context's model is cast to S4Connection. Each
 * check pairs a model value with the context's substitution binding for the same property name,
 * and reports an error only when both are empty. Every error uses one message template, filled
 * with a field label, a section label and the resource label, plus one error code and the model
 * feature to mark.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Holds no state that changes between calls; its fields are fixed label strings, so one instance
 * can validate any number of contexts.
 */
public class S4ConnectionValidator  implements SharedResourceConfigurationValidator {

	/**
	 * These are the section and resource labels, passed as the second and third message arguments.
	 * OAUTH_2_0 is also compared against auth type values, so editing its text changes which
	 * branches run as well as the wording.
	 */
	private final String REPOSITORY = "Repository";
	private final String TENANT = "Tenant";
	private final String OAUTH_2_0 = "OAuth 2.0";
	private final String SYSTEM = "System";
	private final String SAP_S4HANA_CLOUD_CONNECTION = "SAP S/4HANA Cloud Connection";
	
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) throws ValidationException {
		// The cast needs the context model to be an S4Connection; any other model type throws
		// ClassCastException here, before any check runs.
		S4Connection sharedResourceModel = (S4Connection) context.getSharedResourceModel ();
		
		// The comparison is exact and case sensitive, so any other string (for example "public" in
		// lower case) goes to the private-system checks in the else branch. The system type,
		// tenant type, auth type and private auth type are dereferenced directly, so the model
		// must hold non-null values for them.
		if (sharedResourceModel.getSystemType().equals("Public")){
			final String tenantType = sharedResourceModel.getTenantType();
			String authType = sharedResourceModel.getAuthType();
			// A tenant type that is neither "Production" nor "Sandbox" skips both the tenant and
			// the repository checks below.
			if (tenantType.equals("Production"))
			{
				
				// A property bound to a substitution variable passes even when its literal model
				// value is empty. The error is raised only when neither a binding name nor a value
				// exists. Every check below follows this same pattern.
				if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("tenantUrl")) && S4Util.isEmpty (sharedResourceModel.getTenantUrl ()) )
				{
					context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"URL",TENANT,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" , 
							S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);
				}
				// This reads getAuthType() again rather than the local authType, with the same
				// result. With "SSL", only the tenant URL stays required for Production.
				if (!sharedResourceModel.getAuthType().equals("SSL"))
				{
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("tenantUserName")) && S4Util.isEmpty (sharedResourceModel.getTenantUserName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name",TENANT,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" , 
								S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("tenantPassword")) && S4Util.isEmpty (sharedResourceModel.getTenantPassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Password",TENANT, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" , 
								S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
					}
				}
			}
				else if(tenantType.equals("Sandbox"))
				{
					
					// For a Sandbox tenant, the three hub fields are required and reported under
					// the Repository section label.
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("hubUrl")) && S4Util.isEmpty (sharedResourceModel.getHubUrl ()) )
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"URL", REPOSITORY,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" , 
								S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL);
					}
					
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("hubUserName")) && S4Util.isEmpty (sharedResourceModel.getHubUserName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name", REPOSITORY, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" , 
								S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("hubPassword")) && S4Util.isEmpty (sharedResourceModel.getHubPassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Password", REPOSITORY, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD );
					}
				}
				// This block sits outside the Production/Sandbox chain, so a Production tenant
				// using OAuth 2.0 gets these checks in addition to the tenant ones. Example:
				// Production, "OAuth 2.0", with all fields empty and unbound, gives three tenant
				// errors plus four here, seven in all.
				if (tenantType.equals("Production") && authType.equals(OAUTH_2_0))
				{
					
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keystoreUrl")) && S4Util.isEmpty (sharedResourceModel.getKeystoreUrl ()) )
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore URL", OAUTH_2_0, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL );
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keystorePassword")) && S4Util.isEmpty (sharedResourceModel.getKeystorePassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore Password", OAUTH_2_0,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keyAliasName")) && S4Util.isEmpty (sharedResourceModel.getKeyAliasName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Key Alias Name", OAUTH_2_0, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME );
					}
					// For this branch the business user email is required, while the key alias
					// password is not checked.
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("businessUserEmail")) && S4Util.isEmpty (sharedResourceModel.getBusinessUserEmail ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Business User Email",OAUTH_2_0,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL );
					}

				}
		} 
		else{
				// For a non-Public system, host name, port and request URI are checked whatever
				// the private auth type is.
				if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privateHostName")) && S4Util.isEmpty (sharedResourceModel.getPrivateHostName ()))
				{
					context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Host Name", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION }) , null, "BW-S4HANACONNECTION-100001" ,
							S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME);
				}
				// The port is held as a String, so only emptiness is checked here, not whether the
				// text is numeric.
				if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privatePort")) && S4Util.isEmpty (sharedResourceModel.getPrivatePort ()))
				{
					context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Port", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
							S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT );
				}

				if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privateRequestURI")) && S4Util.isEmpty (sharedResourceModel.getPrivateRequestURI ()))
				{
					context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Request URI", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
							S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI );
				}

				String privateAuthType = sharedResourceModel.getPrivateAuthType();
				// A private auth type matching neither "Basic Authentication" nor OAuth 2.0 leaves
				// only the three checks above.
				if (privateAuthType.equals("Basic Authentication"))
				{

					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privateUserName")) && S4Util.isEmpty (sharedResourceModel.getPrivateUserName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME );
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privatePassword")) && S4Util.isEmpty (sharedResourceModel.getPrivatePassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Password",SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD);
					}
				}
				else if(privateAuthType.equals(OAUTH_2_0))
				{

					// The OAuth 2.0 branch for a private system requires the private user name but
					// not the private password. It adds the service user credentials, the scope
					// and the keystore settings.
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("privateUserName")) && S4Util.isEmpty (sharedResourceModel.getPrivateUserName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME );
					}


					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("serviceUserName")) && S4Util.isEmpty (sharedResourceModel.getServiceUserName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Service User Name", SYSTEM,SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_NAME);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("serviceUserPassword")) && S4Util.isEmpty (sharedResourceModel.getServiceUserPassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Service User Password",SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_PASSWORD);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("scope")) && S4Util.isEmpty (sharedResourceModel.getScope ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Scope", SYSTEM, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001"  ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__SCOPE );
					}
					// The keystore checks repeat those of the public Production OAuth branch and
					// use the same binding property names. Here they are labelled with the OAuth
					// 2.0 section rather than System.
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keystoreUrl")) && S4Util.isEmpty (sharedResourceModel.getKeystoreUrl ()) )
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore URL",OAUTH_2_0, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keystorePassword")) && S4Util.isEmpty (sharedResourceModel.getKeystorePassword ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore Password",OAUTH_2_0, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
					}
					if (S4Util.isEmpty (context.getSubstitutionBindingPropertyName("keyAliasName")) && S4Util.isEmpty (sharedResourceModel.getKeyAliasName ()))
					{
						context.createError (NLS.bind(Messages.EMPTY_VALUE, new String[] {"Key Alias Name", OAUTH_2_0, SAP_S4HANA_CLOUD_CONNECTION}) , null, "BW-S4HANACONNECTION-100001" ,
								S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);
					}
				}
		}
		
	}

}
