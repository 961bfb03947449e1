package com.tibco.bw.sharedresource.trinity.authn.wss;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;

/**
 * Model for a WS-Security authentication provider; it adds no attributes to the security provider
 * configuration.
 * @generated
 */
public interface WSSConfiguration extends SecurityProviderConfiguration {
} // WSSConfiguration
