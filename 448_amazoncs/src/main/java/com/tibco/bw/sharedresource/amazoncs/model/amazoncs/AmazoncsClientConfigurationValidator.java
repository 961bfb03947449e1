/*
 * Checks the model behind an Amazoncs shared resource when its auth type literal matches
 * AWS_CREDENTIALS. For the access key and then the secret key, it reports an error if the field
 * has no substitution binding and its literal value is null or empty. Other auth types get no
 * checks here.
 */
package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class AmazoncsClientConfigurationValidator implements SharedResourceConfigurationValidator {
    

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext ctx){
		AmazoncsClientConfiguration amazoncsClientConfiguration = (AmazoncsClientConfiguration) ctx.getSharedResourceModel();
	
		String authType = amazoncsClientConfiguration.getAuthType();
		// Matches the literal "AWS Credentials", not the name "AWSCredentials". Any other value,
		// or null, skips both key checks.
		if (authType != null && AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
			String accesskeyBinding = ctx.getSubstitutionBindingPropertyName(AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY.getName());
			// A non-empty binding property name means the key comes from substitution, so its
			// literal is not checked.
			if(accesskeyBinding==null || "".equals(accesskeyBinding)) {
				String accesskeyLiteral = amazoncsClientConfiguration.getAccessKey();
				if(accesskeyLiteral==null || "".equals(accesskeyLiteral)) {
					// Both keys share this error code and differ only in the message argument and
					// the attribute flagged.
					ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Access key"}), null, "BW-AMAZONCS-100001", AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY);
				}
			}
			
			String secretkeyBinding = ctx.getSubstitutionBindingPropertyName(AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY.getName());
			if(secretkeyBinding==null || "".equals(secretkeyBinding)) {
				String secretkeyLiteral = amazoncsClientConfiguration.getSecretkey();
				if(secretkeyLiteral==null || "".equals(secretkeyLiteral)) {
					ctx.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] {"Secret key"}), null, "BW-AMAZONCS-100001", AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY);
				}
			}
		}		
	}
}
