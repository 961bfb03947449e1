/*
 * Records a module URL and its class loader on the shared
 * GovernanceModuleHolder.GOVERNANCE_MODULE. The method is synchronized, so two calls through it
 * cannot interleave their setter pairs.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

import java.net.URL;

public class ServiceDeployer {

	public static synchronized void deployModule(URL moduleUrl,
			ClassLoader classloader) throws Throwable {
		GovernanceModuleHolder.GOVERNANCE_MODULE.setModuleUrl(moduleUrl);
		GovernanceModuleHolder.GOVERNANCE_MODULE
				.setModuleClassLoader(classloader);
	}
}
