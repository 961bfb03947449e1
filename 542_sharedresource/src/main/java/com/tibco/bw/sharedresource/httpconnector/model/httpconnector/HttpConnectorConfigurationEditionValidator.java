/*
 * Raises an edition-time error when an HTTP connector bound to localhost is validated for a
 * runtime tagged "bwcloud". A private helper scans the resource's substitution bindings for
 * BW.HOST.NAME, and the public method combines that result with the runtime tags and the host
 * value.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationEditionValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public class HttpConnectorConfigurationEditionValidator implements SharedResourceConfigurationEditionValidator {

	private boolean hasHostNameSubstitution(HttpConnectorConfiguration sharedConfiguration) {

		EList<?> lstBindings = sharedConfiguration.getSubstitutionBindings();
		// Null or empty bindings mean no substitution. Elements that are not SubstitutionBinding
		// instances are skipped, and the property name match ignores case.
		if (lstBindings == null || lstBindings.size() <= 0)
			return false;

		for (Object bind : lstBindings) {
			if (bind instanceof SubstitutionBinding) {

				if ("BW.HOST.NAME".equalsIgnoreCase(((SubstitutionBinding) bind).getPropName()))
					return true;

			}
		}

		return false;
	}

	public void validateSharedResourceConfigurationForEdition(SharedResourceValidationContext vc,
			List<String> runtimeTags) {

		HttpConnectorConfiguration sharedConfiguration = (HttpConnectorConfiguration) vc.getSharedResourceModel();

		// localhost is rejected for cloud runtimes unless the host name is substituted
		if (!this.hasHostNameSubstitution(sharedConfiguration)) {
			// The tag match is exact via List.contains. For example, tags ["bwcloud"] with host
			// "LocalHost" and no binding yield error BW-HTTP-CONNECTOR-100013 on the Host
			// attribute.
			if (runtimeTags != null && runtimeTags.contains("bwcloud")) {
				if ("localhost".equalsIgnoreCase(sharedConfiguration.getHost())) {
					vc.createError(HttpConnectorMessageBundle.LOCALHOST_NOT_VALID_FOR_CLOUD.format(), null,
							"BW-HTTP-CONNECTOR-100013", HttpConnectorPackage.eINSTANCE
									.getHttpConnectorConfiguration_Host());
				}
			}
		}
	}

}
