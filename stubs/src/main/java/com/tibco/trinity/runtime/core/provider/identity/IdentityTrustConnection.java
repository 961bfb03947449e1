// Stand-in for the security runtime's identity-trust connection, as its connector hands it out.
package com.tibco.trinity.runtime.core.provider.identity;

public interface IdentityTrustConnection extends IdentityTrust {
}
