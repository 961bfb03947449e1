/*
 * Checks a Redshift Connection shared resource for missing required settings and reports each one
 * as an error on the validation context. A setting passes when either a substitution binding
 * property name is set for it or its own value is not empty, as judged by RedshiftUtils.isEmpty.
 * JDBC URL, user name, cluster name, role ARN and AWS region are checked for every authentication
 * type. SAML Authentication adds password, Okta endpoint URL and principal ARN, while the other
 * types add the session name and, for Username/Password only, the access and secret keys.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftUtils;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class RedshiftConnectionValidator implements
		SharedResourceConfigurationValidator {

	/**
	 * Reports all missing fields in one pass instead of stopping at the first; with every field
	 * empty, "Container Credentials" yields six errors, and "Username/Password" or "SAML
	 * Authentication" yields eight each.
	 */
	@Override
	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext ctx) {
		
		 // Casts without a check, so the context must hold a RedshiftConnection model or a
		 // ClassCastException follows.
		 RedshiftConnection cfg = (RedshiftConnection) ctx.getSharedResourceModel();
		 
		 // A null authentication type ends validation before any check, so no error is reported at
		 // all.
		 if(cfg.getAuthenticationType() == null) {
			 return;
		 }

		 // A substitution binding counts as a value: the error is raised only when both the
		 // binding property name and the literal JDBC URL are empty.
		 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL.getName())) 
					&& RedshiftUtils.isEmpty(cfg.getJdbcurl())) 	
		 {
			 	// Every check uses the same message key and error code BW-REDSHIFT-100001; only
			 	// the bound field label and the target feature differ.
			 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"JDBC URL" }), null /*payload*/,
	             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL); 
		 }

		 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME.getName())) 
					&& RedshiftUtils.isEmpty(cfg.getUsername())) 	
		 {
			 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"User Name" }), null /*payload*/,
	             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME); 
		 }
		 
		 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME.getName())) 
					&& RedshiftUtils.isEmpty(cfg.getClusterName())) 	
		 {
			 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Cluster Name" }), null /*payload*/,
	             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME); 
		 }
		 
		 //Okta Credentials
		 if(RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO.equals(cfg.getAuthenticationType()))
		 {
			 // Password is checked only in this SAML Authentication branch.
			 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD.getName())) 
						&& RedshiftUtils.isEmpty(cfg.getPassword())) 	
			 {
				 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Password" }), null /*payload*/,
		             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD); 
			 }
			 
			 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL.getName())) 
						&& RedshiftUtils.isEmpty(cfg.getOktaEndpointUrl())) 	
			 {
				 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Okta endpoint URL" }), null /*payload*/,
		             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL); 
			 }
			 
			 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN.getName())) 
						&& RedshiftUtils.isEmpty(cfg.getPrincipalArn())) 	
			 {
				 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Principal ARN" }), null /*payload*/,
		             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN.getName()); 
			 }
		 }
		 else
		 {
			 // Access and secret keys are required only for Username/Password; "Container
			 // Credentials" and "Default Credentials Provider Chain" go straight to the session
			 // name check.
			 if (RedshiftJdbcConstants.USERNAME_PASSWORD.equals(cfg.getAuthenticationType()))
				{
					 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY.getName())) 
								&& RedshiftUtils.isEmpty(cfg.getAccesskey())) 	
					 {
						 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Access Key"  }), null /*payload*/,
				             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY); 
					 }
					
					
					 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY.getName())) 
								&& RedshiftUtils.isEmpty(cfg.getSecretkey())) 	
					 {
						 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Secret Key"  }), null /*payload*/,
				             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY); 
					 }
					 
					
	
				}
				
				// This check sits outside the inner if, so the session name is required for every
				// non-SAML type, including any authentication string that matches none of the
				// constants.
				if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME.getName())) 
						&& RedshiftUtils.isEmpty(cfg.getRedshiftSessionName())) 	
				{
				 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"AWS Session Name" }), null /*payload*/,
		             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME); 
				}
		 }


		 // Role ARN and AWS region are checked after the branch, so they apply to every
		 // authentication type.
		 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN.getName())) 
					&& RedshiftUtils.isEmpty(cfg.getRolearn())) 	
		 {
			 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Role ARN" }), null /*payload*/,
	             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN); 
		 }


			 if (RedshiftUtils.isEmpty(ctx.getSubstitutionBindingPropertyName(RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION.getName())) 
						&& RedshiftUtils.isEmpty(cfg.getAwsRegion())) 	
			 {
				 	ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"AWS Region" }), null /*payload*/,
		             "BW-REDSHIFT-100001", RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION); 
			 }
	
		 
	}

}
