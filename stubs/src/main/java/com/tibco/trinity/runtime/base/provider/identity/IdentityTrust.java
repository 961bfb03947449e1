// Stand-in for the security runtime's identity-trust provider (the trust of an SSL client resource): only what the project calls.
package com.tibco.trinity.runtime.base.provider.identity;

public interface IdentityTrust {
}
