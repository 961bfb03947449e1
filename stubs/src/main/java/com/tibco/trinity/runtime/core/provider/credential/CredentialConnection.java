// Stand-in for the security runtime's credential store connection: a type only, named in the services that an identity subject registers.
package com.tibco.trinity.runtime.core.provider.credential;

public interface CredentialConnection {
}
