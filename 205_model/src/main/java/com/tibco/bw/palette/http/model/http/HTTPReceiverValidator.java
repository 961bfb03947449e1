/*
 * Validates an HTTP receiver event source and reports each problem through the context's
 * createError, with its own error code and, where there is one, the model feature at fault. It
 * checks, in order, the context path, the endpoint URI, the parameter names, and whether an
 * exposed security context has any authentication behind it. The checks do not stop each other, so
 * one configuration can produce several errors.
 */
package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;

/**
 * Class wrapper for the HTTP receiver validations
 */
public class HTTPReceiverValidator implements EventSourceConfigurationValidator {

	/**
	 * The configuration model is cast to HTTPReceiver without a check, so any other model type
	 * fails here with a ClassCastException.
	 */
	public void validateBWEventSourceConfiguration(EventSourceValidationContext eventSourceValidationContext) throws ValidationException {
		
		HTTPReceiver httpReceiver = (HTTPReceiver) eventSourceValidationContext.getEventSourceConfigurationModel();
		
		String contextPath = httpReceiver.getContextPath();
		
		// A null or empty context path skips the check. For example, "/app" passes, "/" passes
		// because its length is 1, "/app/" fails on its trailing slash, "/a//b" fails on "//", and
		// "app" fails the pattern because every segment must begin with "/".
		if (contextPath != null && !contextPath.isEmpty()){
			boolean valid = true;
			//If the context path contains "//" or if the context path length is more than 1 char and ends with "/" then it is invalid
			//If the context path does not match the URI path syntax it is invalid as well
			if (contextPath.contains("//") || (contextPath.length() > 1 && contextPath.endsWith("/")) || !Pattern.matches("(/[A-Za-z0-9-._~%]*)*", contextPath)){
				valid = false;
			}
			
			if(!valid){
				LocalizedMessage message = new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_CONTEXT_PATH, new Object[] {contextPath, eventSourceValidationContext.getEventSourceName()});
				eventSourceValidationContext.createError(message.getLocalizedMessageWithoutErrorCode(), null, String.valueOf("BW-HTTP-100006"), 
						HttpPackage.Literals.HTTP_EVENT_SOURCE__CONTEXT_PATH);
			}
			
		}

		
		String endpointUri = httpReceiver.getEndpointUri();
		
		if (endpointUri!= null && !endpointUri.isEmpty()){
			boolean valid = true;
			// These are the same rules as for the context path without the trailing-slash test, so
			// "/orders/" is accepted here but rejected as a context path.
			if (endpointUri.contains("//") || !Pattern.matches("(/[A-Za-z0-9-._~%]*)*", endpointUri)){
				valid = false;
			}
			
			if(!valid){
				LocalizedMessage message = new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_PATH_SPEC, new Object[] {endpointUri, eventSourceValidationContext.getEventSourceName()});
				eventSourceValidationContext.createError(message.getLocalizedMessageWithoutErrorCode(), null, String.valueOf("BW-HTTP-100007"), 
						HttpPackage.Literals.HTTP_EVENT_SOURCE__ENDPOINT_URI);
			}
			
		}

		
		// Duplicate checking comes before the per-name checks, and both run, so one parameter can
		// add more than one error.
		ModelUtils.isDuplicate(httpReceiver.getHttpParameters(), eventSourceValidationContext);
		
		EList<HTTPParameter> httpParameters = httpReceiver.getHttpParameters();
		if(httpParameters != null && httpParameters.size() > 0 ){
			for (Iterator<HTTPParameter> iterator = httpParameters.iterator(); iterator.hasNext();) {
				HTTPParameter httpParameter = iterator.next();
				String paramName = httpParameter.getParameterName();

				// Unnamed parameters are skipped. Each named one that fails NCUtils.isValidNCName
				// adds a BW-HTTP-100005 error.
				if(paramName != null && !paramName.isEmpty()){
					if(!NCUtils.isValidNCName(paramName)){
						LocalizedMessage message = new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_PARAMETER_NAME, new Object[] {paramName, eventSourceValidationContext.getEventSourceName()});
						eventSourceValidationContext.createError(message.getLocalizedMessageWithoutErrorCode(), null, String.valueOf("BW-HTTP-100005"), 
								HttpPackage.Literals.HTTP_PARAMETER__PARAMETER_NAME);
					}
				}
				
			}
		}
	
		
		HttpConnectorConfiguration httpConnector = null;
		String httpConnection = httpReceiver.getHttpConnection();
		// Without a connection name the connector stays null, and the next test treats that the
		// same as a connector without SSL.
		if(httpConnection != null){
			httpConnector = (HttpConnectorConfiguration)eventSourceValidationContext.getSharedResourceModel(httpConnection);
		}
		
		// This error applies only when the security context is exposed while HTTP authentication
		// is off and SSL is not in use.
		if(httpReceiver != null && httpReceiver.isExposeSecurityContext() && !httpReceiver.isUseHTTPAuthentication() && (httpConnector == null || !httpConnector.isUseSSL())){
			Collection<PolicyConfiguration> policyConfigurations = eventSourceValidationContext.getPolicyConfigurations();
			if(policyConfigurations != null && !policyConfigurations.isEmpty()){
				// Check if Basic if policy is configured
				boolean basicAuthConfigured = false;

				for (PolicyConfiguration policyConfiguration : policyConfigurations) {
					// The policy type name is compared to "BasicAuthentication" ignoring case, and
					// the first match ends the loop. For example, the policies [X,
					// BasicAuthentication] produce no error.
					if((policyConfiguration.getPolicyType().name()).equalsIgnoreCase("BasicAuthentication")){
						basicAuthConfigured = true;
						break;
					}
				}
				
				if(!basicAuthConfigured){
					LocalizedMessage message = new LocalizedMessage(HttpMessageBundle.INVALID_CHECK_SECURITY_CONTEXT, null);
					eventSourceValidationContext.createError(message.getLocalizedMessageWithoutErrorCode(), null, String.valueOf("BW-HTTP-100008"), 
							 null);
				}
			}else{
				// Having no policies at all gives the same BW-HTTP-100008 error as having policies
				// without Basic Authentication. Neither error is tied to a model feature.
				LocalizedMessage message = new LocalizedMessage(HttpMessageBundle.INVALID_CHECK_SECURITY_CONTEXT, null);
				eventSourceValidationContext.createError(message.getLocalizedMessageWithoutErrorCode(), null, String.valueOf("BW-HTTP-100008"), 
						 null);
			}
		}

		
		
	}
	
}
