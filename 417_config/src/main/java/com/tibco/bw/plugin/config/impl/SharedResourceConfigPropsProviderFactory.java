package com.tibco.bw.plugin.config.impl;

/**
 * Makes the provider of one shared resource type (the resource file's extension), for the resource
 * stored under a project path.
 */
public interface SharedResourceConfigPropsProviderFactory {

	String getFactoryProviderType();

	ConfigPropsProvider getNewProvider(String resourceName);
}
