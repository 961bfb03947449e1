// Stand-in for the security runtime's identity-trust connection type: the trust of an SSL client, as its connector hands it out.
package com.tibco.trinity.runtime.core.provider.identity;

public interface IdentityTrust extends com.tibco.trinity.runtime.base.provider.identity.IdentityTrust {
}
