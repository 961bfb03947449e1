/*
 * Checks a connection shared resource's configuration and records each missing required setting as
 * an error on the validation context. The single method reads the model from the context, then
 * runs groups of checks: the repository settings always, the tenant settings unless the tenant
 * type is "Sandbox", and two credential groups only for a production tenant using OAuth 2.0 with
 * one of two product types. Each check treats a field as filled when either a substitution binding
 * or a model value is present. Errors are added one per missing field without stopping, so one
 * call can report many.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * The constant strings serve both as labels in error messages and as values compared against the
 * model's type attributes.
 */
public class SapSaasConnectionValidator implements
		SharedResourceConfigurationValidator {
	/**
	 * Section label placed in errors for the repository (hub) fields.
	 */
	private final String REPOSITORY_LABEL = "Repository";
	/**
	 * Used both as the auth type that enables the credential groups and as the section label in
	 * their messages.
	 */
	private final String OAUTH2_AUTH_TYPE = "OAuth 2.0";
	private final String TENANT_LABEL = "Tenant";
	/**
	 * Compared with the product type constant-first, so a null product type matches neither
	 * credential group.
	 */
	String SAP_SUCCESSFACTORS = "SAP SuccessFactors";
	String SAP_S4HANA_CLOUD = "SAP S4HANA Cloud";

	/**
	 * Reports problems through context.createError rather than by throwing them.
	 */
	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) throws ValidationException {

		// The cast assumes the context carries this model type; any other model fails here with
		// ClassCastException.
		SapSaasConnection sharedResourceModel = (SapSaasConnection) context
				.getSharedResourceModel();
		// An error is raised only when isEmpty holds for both the binding property name looked up
		// by this string and the model's own value; either one alone satisfies the check.
		if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("hubUrl"))
				&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getHubUrl())) {
			// NLS.bind fills {0}, {1} and {2} of the message with the field label, section label
			// and resource name, here "URL", "Repository" and the resource's name; the last
			// argument ties the error to the hub URL attribute.
			context.createError(NLS.bind(Messages.EMPTY_VALUE,
					new String[] { "URL", REPOSITORY_LABEL,
							context.getSharedResourceName() }), null,
					MessageCode.EMPTY_VALUE,
					SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_URL);
		}
		if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("hubUserName"))
				&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getHubUserName())) {
			context.createError(
					NLS.bind(Messages.EMPTY_VALUE, new String[] {
							"User Name", REPOSITORY_LABEL,
							context.getSharedResourceName() }),
					null,
					MessageCode.EMPTY_VALUE,
					SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME);
		}
		// The checks are independent, so a resource missing all three hub values gets three
		// errors.
		if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("hubPassword"))
				&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getHubPassword())) {
			context.createError(
					NLS.bind(Messages.EMPTY_VALUE, new String[] {
							"Password", REPOSITORY_LABEL,
							context.getSharedResourceName() }),
					null,
					MessageCode.EMPTY_VALUE,
					SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD);
		}

		// equals is called directly on tenantType and authType below, so both are expected to be
		// set on the model.
		String tenantType = sharedResourceModel.getTenantType();
		String authType = sharedResourceModel.getAuthType();

		// Tenant settings are not required for a sandbox tenant
		if (!tenantType.equals("Sandbox")) {
			// TENANT_LABEL as the section keeps these errors distinct from the same-named
			// repository fields ("URL", "User Name", "Password").
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName(
					"tenantUrl"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getTenantUrl())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "URL", TENANT_LABEL,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName(
					"tenantUserName"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getTenantUserName())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "User Name", TENANT_LABEL,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName(
					"tenantPassword"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getTenantPassword())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "Password", TENANT_LABEL,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD);
			}
		}

		// A product type equals at most one of the two constants, so at most one of the credential
		// groups below runs per call.
		String productType = sharedResourceModel.getProductType();
		// All three conditions must hold: a production tenant with OAuth 2.0 but the
		// SAP_SUCCESSFACTORS product skips this group and enters the next one.
		if (tenantType.equals("Production") && SAP_S4HANA_CLOUD
				.equals(productType) && authType.equals(OAUTH2_AUTH_TYPE)) {
			// Six fields are required in this group: keystore URL, keystore password, key alias
			// name, key alias password, business user email and client ID.
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("keystoreUrl"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getKeystoreUrl())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "Keystore URL", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_URL);
			}

			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("keystorePassword"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getKeystorePassword())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"Keystore Password", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("keyAliasName"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getKeyAliasName())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"Key Alias Name", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("keyAliasPassword"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getKeyAliasPassword())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"Key Alias Password", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("businessUserEmail"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getBusinessUserEmail())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"Business User Email", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("clientId"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getClientId())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"Client ID", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__CLIENT_ID);
			}
		}

		// Same gate as the group above apart from the product type; a "Sandbox" or other
		// non-production tenant skips both groups even with OAuth 2.0.
		if (tenantType.equals("Production")
				&& SAP_SUCCESSFACTORS.equals(productType)
				&& authType.equals(OAUTH2_AUTH_TYPE)) {
			// Five fields are required in this group: API key, user ID, API URL, X509 certificate
			// and company ID.
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("apiKey"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getApiKey())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "API Key", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_KEY);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("userId"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getUserId())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "User ID", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__USER_ID);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("apiUrl"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getApiUrl())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "API URL", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_URL);
			}
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("x509Certificate"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getX509Certificate())) {
				context.createError(
						NLS.bind(Messages.EMPTY_VALUE, new String[] {
								"X509 Certificate", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }),
						null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__X509_CERTIFICATE);
			}
			// Last check; the method returns nothing, so callers read the outcome from the errors
			// recorded on the context.
			if (SapSaasConnectionUtil.isEmpty(context.getSubstitutionBindingPropertyName("companyId"))
					&& SapSaasConnectionUtil.isEmpty(sharedResourceModel.getCompanyId())) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE,
						new String[] { "Company ID", OAUTH2_AUTH_TYPE,
								context.getSharedResourceName() }), null,
						MessageCode.EMPTY_VALUE,
						SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID);
			}
		}
	}
}
