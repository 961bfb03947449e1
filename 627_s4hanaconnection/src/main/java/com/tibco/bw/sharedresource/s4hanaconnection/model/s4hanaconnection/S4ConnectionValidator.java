/*
 * Checks an S4Connection shared resource for required settings and records one error on the
 * validation context for each missing value. Each error is tied to its model attribute literal so
 * the field can be marked. A field counts as set when either its substitution binding name or its
 * literal value is non-empty. Repository fields are checked on every run, while the tenant and
 * OAuth fields depend on the tenant type, the basic-auth flag and the auth type.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class S4ConnectionValidator implements SharedResourceConfigurationValidator {

	/**
	 * These labels fill the second argument of Messages.EMPTY_VALUE and name the section the
	 * missing field belongs to; CONNECTION_TITLE fills the third argument.
	 */
	private final String REPOSITORY = "Repository";
	private final String TENANT = "Tenant";
	private final String OAUTH = "OAuth 2.0";
	private final String CONNECTION_TITLE = "SAP S/4HANA Cloud Connection";
	
	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context)
			throws ValidationException {

		S4Connection sharedResourceModel = (S4Connection) context.getSharedResourceModel();

		// A property passes when it is bound to a substitution variable, even if its literal value
		// is empty, because the error is raised only when both the binding name and the value are
		// empty. Each error binds field label, section label and title into EMPTY_VALUE and shares
		// the code BW-S4HANACONNECTION-100001.
		if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("hubUrl")) && S4Util.isEmpty(sharedResourceModel.getHubUrl())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"URL", REPOSITORY, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL);
		}
		if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("hubUserName")) && S4Util.isEmpty(sharedResourceModel.getHubUserName())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name", REPOSITORY, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME);
		}
		if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("hubPassword")) && S4Util.isEmpty(sharedResourceModel.getHubPassword())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Password", REPOSITORY, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD);
		}
		
		// Every tenant type except "Sandbox" requires a tenant URL, and the comparison is
		// case-sensitive. Because equals is called on the stored value, tenantType must be
		// non-null when validation runs.
		String tenantType = sharedResourceModel.getTenantType();
		if (!tenantType.equals("Sandbox")){
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("tenantUrl")) && S4Util.isEmpty(sharedResourceModel.getTenantUrl())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"URL", TENANT, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL);
			}
			// Tenant user name and password are required only when basic auth is on. For example,
			// a "Production" tenant with basicAuth false needs only the tenant URL from this
			// block.
			if (sharedResourceModel.isBasicAuth()){
				if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("tenantUserName")) && S4Util.isEmpty(sharedResourceModel.getTenantUserName())) {
					context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"User Name", TENANT, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME);
				}
				if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("tenantPassword")) && S4Util.isEmpty(sharedResourceModel.getTenantPassword())) {
					context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Password", TENANT, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD);
				}
			}
		} 
		
		// This block runs independently of the tenant block above, so a "Production" tenant can
		// collect both tenant and OAuth errors in one pass. Only the exact pair "Production" and
		// "OAuth 2.0" requires the six keystore, key alias, business user and client ID fields.
		// Because && short-circuits, authType is read with equals only when the tenant type is
		// "Production".
		String authType = sharedResourceModel.getAuthType();
		if (tenantType.equals("Production") && authType.equals(OAUTH)){
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("keystoreUrl")) && S4Util.isEmpty(sharedResourceModel.getKeystoreUrl())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore URL", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL);
			}
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("keystorePassword")) && S4Util.isEmpty(sharedResourceModel.getKeystorePassword())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Keystore Password", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD);
			}
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("keyAliasName")) && S4Util.isEmpty(sharedResourceModel.getKeyAliasName())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Key Alias Name", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME);
			}
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("keyAliasPassword")) && S4Util.isEmpty(sharedResourceModel.getKeyAliasPassword())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Key Alias Password", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_PASSWORD);
			}
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("businessUserEmail")) && S4Util.isEmpty(sharedResourceModel.getBusinessUserEmail())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Business User Email", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL);
			}
			if (S4Util.isEmpty(context.getSubstitutionBindingPropertyName("clientId")) && S4Util.isEmpty(sharedResourceModel.getClientId())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[] {"Client ID", OAUTH, CONNECTION_TITLE}), null, "BW-S4HANACONNECTION-100001", S4hanaconnectionPackage.Literals.S4_CONNECTION__CLIENT_ID);
			}
		}
	}
}
