/*
 * Adds no keys to the inherited adapter service set ending at 20.
 */
package com.tibco.bw.plugin.config.adapterresources;

public interface SubscriptionServiceConfigProps extends
		AdapterServicesCommonConfigProps {
}
