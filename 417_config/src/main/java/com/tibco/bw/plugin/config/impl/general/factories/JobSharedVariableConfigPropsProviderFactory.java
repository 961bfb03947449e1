package com.tibco.bw.plugin.config.impl.general.factories;

/**
 * Makes the provider of an older Job Shared Variable resource (its file extension "jobsharedvariable"): the Shared
 * Variable's provider, which reads its values too.
 */
public class JobSharedVariableConfigPropsProviderFactory extends SharedVariableConfigPropsProviderFactory {

	public String getFactoryProviderType() {
		return "jobsharedvariable"; //$NON-NLS-1$
	}
}
