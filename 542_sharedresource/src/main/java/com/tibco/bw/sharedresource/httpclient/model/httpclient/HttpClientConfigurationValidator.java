/*
 * Checks an HTTP client configuration for missing or conflicting settings and records each problem
 * through the validation context instead of throwing. All checks run in turn against the same
 * model, so one call can record several errors. Each error pairs a localized message from
 * HttpclientMessageBundle with the same-named code from MessageCode and, where one applies, the
 * model feature to highlight. A required text field counts as filled when the context returns a
 * substitution binding property name for it, so a value supplied by substitution is not reported
 * as blank.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.ModelUtils;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class HttpClientConfigurationValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		
		// The cast requires the context's model to be an HttpClientConfiguration; any other type
		// throws ClassCastException.
		HttpClientConfiguration model = (HttpClientConfiguration) context.getSharedResourceModel();
		// The host error is raised only when both ModelUtils checks report empty: the literal host
		// value and the context-based check on the TCP host feature.
		if (ModelUtils.isEmpty(model.getTcpDetails().getHost()) && ModelUtils.isEmpty(context, TCPClientPackage.Literals.TCP_CLIENT_CONFIGURATION__HOST)) {
			context.createError(HttpclientMessageBundle.HOST_NOT_SPECIFIED.format(), null, MessageCode.HOST_NOT_SPECIFIED, TCPClientPackage.Literals.TCP_CLIENT_CONFIGURATION__HOST);
		}
		
		if (ModelUtils.isInValid(model.getTcpDetails().getPort()) && ModelUtils.isEmpty(context, TCPClientPackage.Literals.TCP_CLIENT_CONFIGURATION__PORT)) {
			context.createError(HttpclientMessageBundle.PORT_NOT_VALID.format(), null, MessageCode.PORT_NOT_VALID, TCPClientPackage.Literals.TCP_CLIENT_CONFIGURATION__PORT);
		}
		
		// With Hystrix disabled, the command name and rolling-window checks are skipped even if
		// those values are inconsistent.
		if (model.isEnableHystrix()) {
			
			// validations for command name
			String HystrixCmdName = model.getHystrixCommandName();
			// Blank means null or whitespace only after trim, so a name of "  " is reported.
			if (context.getSubstitutionBindingPropertyName(HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME.getName()) == null &&
					(HystrixCmdName == null || (HystrixCmdName != null && HystrixCmdName.trim().isEmpty()))) {
				context.createError(HttpclientMessageBundle.CIRCUIT_BREAKER_COMMAND_NAME_NOT_SPECIFIED.format(), null, MessageCode.CIRCUIT_BREAKER_COMMAND_NAME_NOT_SPECIFIED, HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME);
			}
			
			// validations for rolling window size and number of buckets for circuit breaker
			int rollingWindowSize = model.getCmdMetricsRollingStatsTime();
			int bucketSize = model.getCmdMetricsRollingStatsNumBuckets();
			if (rollingWindowSize > 0 && bucketSize > 0 && rollingWindowSize % bucketSize != 0) {
				// The error is attached to the bucket-count feature, not the window size, although
				// either value can cause it.
				context.createError(HttpclientMessageBundle.CIRCUIT_BREAKER_ROLLING_WINDOW_CONFIG_ERROR.format(), null, MessageCode.CIRCUIT_BREAKER_ROLLING_WINDOW_CONFIG_ERROR, HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS);
			}
			
		}
		
		// validations for service discovery
		if (model.isEnableServiceDiscovery()) {
			String serviceDiscoveryServiceName = model.getSvcDiscServiceName();
			if (context.getSubstitutionBindingPropertyName(HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME.getName()) == null &&
					(serviceDiscoveryServiceName == null || (serviceDiscoveryServiceName != null && serviceDiscoveryServiceName.trim().isEmpty()))) {
				context.createError(HttpclientMessageBundle.SERVICE_DISCOVERY_SERVICE_NAME_NOT_SPECIFIED.format(), null, MessageCode.SERVICE_DISCOVERY_SERVICE_NAME_NOT_SPECIFIED, HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME);
			}		
		}
		
		// validations for jwt auth
		if (model.isJwtAuth() && context.getSubstitutionBindingPropertyName(HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN.getName()) == null &&
				(model.getJwtToken() == null || (model.getJwtToken() != null && model.getJwtToken().trim().isEmpty()))) {
			// Reached only when JWT auth is on, no substitution binding exists for the token, and
			// the token is null or whitespace.
			context.createError(HttpclientMessageBundle.JWT_TOKEN_NOT_SPECIFIED.format(), null, MessageCode.JWT_TOKEN_NOT_SPECIFIED,
					HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN);
		}

		// validations for username and password Kerberos authentication
		if (model.isUseKerberosAuthentication()) {
			// Non-null binding names mark a field as supplied by substitution, which exempts it
			// from the blank checks below.
			boolean isUsernameSubsable = (context.getSubstitutionBindingPropertyName(HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__USERNAME.getName()) != null);
			boolean isUserpasswordSubsable = (context.getSubstitutionBindingPropertyName(HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__USERPASSWORD.getName()) != null);
			String username = model.getUsername();
			String userpassword = model.getUserpassword();

			if (!isUsernameSubsable && (username == null || (username != null && username.trim().isEmpty()))) {
				context.createError(HttpclientMessageBundle.USERNAME_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED.format(), null, MessageCode.USERNAME_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED, 
						HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__USERNAME);
			}

			if (!isUserpasswordSubsable && (userpassword == null || (userpassword != null && userpassword.trim().isEmpty()))) {
				context.createError(HttpclientMessageBundle.PASSWORD_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED.format(), null, MessageCode.PASSWORD_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED, 
						HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION__USERPASSWORD);
			}
		}
		
		// Passing null as the feature leaves this error unattached to either SSL field.
		if (model.isUseDefaultSSL() && model.isUseSSL()) {
			context.createError(HttpclientMessageBundle.SSL_AND_DEFAULTSSL_SET.format(), null, MessageCode.SSL_AND_DEFAULTSSL_SET, null);
		}
		
		// Literal-first equals stays null-safe, and the error needs all four conditions, so any
		// non-null sslClient suppresses it.
		if("HTTP2".equals(model.getHttpProtocolVersion()) && !model.isUseSSL() && !model.isUseDefaultSSL() && model.getSslClient() == null)
			context.createError(HttpclientMessageBundle.SSL_NOT_CONFIGURED_HTTP2.format(), null, MessageCode.SSL_NOT_CONFIGURED_HTTP2, null);
	}

}
