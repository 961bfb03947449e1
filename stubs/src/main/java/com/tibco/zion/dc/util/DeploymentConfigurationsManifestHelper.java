// Stand-in for the designer's deployment configuration: the capabilities that a module's manifest requires, and the
// value that a capability's filter asks for.
package com.tibco.zion.dc.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.pde.internal.core.ibundle.IBundle;

import com.tibco.zion.common.bundle.Directive;
import com.tibco.zion.dc.bundle.DCRequireCapability;

public class DeploymentConfigurationsManifestHelper {

	public static final DeploymentConfigurationsManifestHelper INSTANCE = new DeploymentConfigurationsManifestHelper();

	public List<DCRequireCapability> getRequireCapabilities(IBundle bundle) {
		List<DCRequireCapability> capabilities = new ArrayList<DCRequireCapability>();
		String header = bundle == null ? null : bundle.getHeader("Require-Capability");
		if (header != null) {
			// clauses are separated by commas outside quotes
			for (String clause : header.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
				if (!clause.isBlank()) {
					capabilities.add(new DCRequireCapability(clause));
				}
			}
		}
		return capabilities;
	}

	/** The value that a filter directive such as (name=com.tibco.bw.odata) asks for; "" for none. */
	public String getDirectiveValue(Directive directive) {
		if (directive == null || directive.getValue() == null) {
			return "";
		}
		String value = directive.getValue().replaceAll("[()&|!]", "");
		int at = value.indexOf('=');
		return at < 0 ? value.trim() : value.substring(at + 1).trim();
	}
}
