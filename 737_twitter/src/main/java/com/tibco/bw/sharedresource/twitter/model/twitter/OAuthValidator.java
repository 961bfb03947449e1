/*
 * Validates an OAuth shared resource by reading its model from the validation context and checking
 * the four credentials independently, so one call can raise up to four errors. A credential passes
 * if it holds a non-empty string or if the context returns a binding for its property name. Each
 * failure is tied to the matching TwitterPackage attribute literal.
 */
package com.tibco.bw.sharedresource.twitter.model.twitter;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class OAuthValidator implements SharedResourceConfigurationValidator{

	public void validateSharedResourceConfiguration(SharedResourceValidationContext sharedResourceValidationContext) {
		// The cast requires the context's model to be an OAuth; any other type throws
		// ClassCastException.
		OAuth oauth = (OAuth)sharedResourceValidationContext.getSharedResourceModel();
		// Reports when the value is null or empty and no binding names the property.
		// Each property name must match the attribute name in TwitterPackageImpl.
		if((oauth.getConsumerKey()==null || oauth.getConsumerKey().isEmpty()) && sharedResourceValidationContext.getSubstitutionBindingPropertyName("consumerKey") == null) {
			// Example: consumerKey "" with no binding gives one error here, while a
			// whitespace-only value passes because isEmpty only checks length.
			sharedResourceValidationContext.createError(MessageContants.CONSUMER_KEY_ERROR, null, 
					"", TwitterPackage.Literals.OAUTH__CONSUMER_KEY);
		}
		if((oauth.getConsumerSecret()==null || oauth.getConsumerSecret().isEmpty()) && sharedResourceValidationContext.getSubstitutionBindingPropertyName("consumerSecret") == null) {
			sharedResourceValidationContext.createError(MessageContants.CONSUMER_KEY_SECRET_ERROR, null, 
					"", TwitterPackage.Literals.OAUTH__CONSUMER_SECRET);
		}
		if((oauth.getAccessToken()==null || oauth.getAccessToken().isEmpty()) && sharedResourceValidationContext.getSubstitutionBindingPropertyName("accessToken") == null) {
			sharedResourceValidationContext.createError(MessageContants.ACCESS_TOKEN_ERROR, null, 
					"", TwitterPackage.Literals.OAUTH__ACCESS_TOKEN);
		}
		if((oauth.getAccessTokenSecret()==null || oauth.getAccessTokenSecret().isEmpty()) && sharedResourceValidationContext.getSubstitutionBindingPropertyName("accessTokenSecret") == null) {
			sharedResourceValidationContext.createError(MessageContants.ACCESS_TOKEN_SECRET_ERROR, null, 
					"", TwitterPackage.Literals.OAUTH__ACCESS_TOKEN_SECRET);
		}
	}

}
