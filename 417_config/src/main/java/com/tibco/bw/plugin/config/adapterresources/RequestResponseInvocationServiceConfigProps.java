/*
 * Declares no keys and uses only the inherited ones, which end at 20.
 */
package com.tibco.bw.plugin.config.adapterresources;

public interface RequestResponseInvocationServiceConfigProps extends
		AdapterServicesCommonConfigProps {
}
