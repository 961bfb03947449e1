/*
 * Adds nothing; its keys are the inherited ones, ending at 20.
 */
package com.tibco.bw.plugin.config.adapterresources;

public interface RequestResponseServiceConfigProps extends
		AdapterServicesCommonConfigProps {
}
