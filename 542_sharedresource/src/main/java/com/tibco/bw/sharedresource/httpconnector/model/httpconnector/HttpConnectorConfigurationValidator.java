/*
 * Checks an HTTP connector configuration for a missing host, an invalid port, and HTTP2 without
 * SSL. The three checks are independent, so one call can add up to three errors to the validation
 * context.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class HttpConnectorConfigurationValidator implements SharedResourceConfigurationValidator {
	public void validateSharedResourceConfiguration(SharedResourceValidationContext vc) {
		HttpConnectorConfiguration sharedConfiguration = (HttpConnectorConfiguration) vc.getSharedResourceModel();
		// An error is raised only when the model's host and the context's value for the Host
		// attribute are both empty.
		if (ModelUtils.isEmpty(sharedConfiguration.getHost())
				&& ModelUtils.isEmpty(vc, HttpConnectorPackage.eINSTANCE.getHttpConnectorConfiguration_Host())) {
			vc.createError(HttpConnectorMessageBundle.HOST_NOT_SPECIFIED.format(), null, "BW-HTTP-CLIENT-100010", HttpConnectorPackage.eINSTANCE
							.getHttpConnectorConfiguration_Host());

		}

		if (ModelUtils.isInValid(sharedConfiguration.getPort()) && ModelUtils.isEmpty(vc,
				HttpConnectorPackage.eINSTANCE.getHttpConnectorConfiguration_Port())) {
			vc.createError(HttpConnectorMessageBundle.PORT_NOT_VALID.format(), null, "BW-HTTP-CLIENT-100011", HttpConnectorPackage.eINSTANCE
					.getHttpConnectorConfiguration_Port());
		}

		/**
		 * As HTTP/2 requires the use of SSL, if HTTP version is set to HTTP/2,
		 * we must force SSL to be used.
		 */
		if ("HTTP2".equals(sharedConfiguration.getHttpProtocolVersion()) && (!sharedConfiguration.isUseSSL())) {

			// "HTTP2" is matched exactly, so a null or differently cased version is not checked,
			// and this error carries no attribute.
			vc.createError(HttpConnectorMessageBundle.SSL_NOT_CONFIGURED_HTTP2.format(), null, "BW-HTTP-CLIENT-100018",
					null);
		}
	}
}
