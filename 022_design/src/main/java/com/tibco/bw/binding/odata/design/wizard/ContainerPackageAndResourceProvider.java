package com.tibco.bw.binding.odata.design.wizard;

/**
 * 
 * Provides the container, package and resource texts to be validated.
 * 
 */
public interface ContainerPackageAndResourceProvider {

	String getContainerText();

	String getPackageText();

	String getResourceText();

	/**
	 * Extension without the leading dot, because the validator inserts the dot itself.
	 */
	String getResourceExtension();
}
