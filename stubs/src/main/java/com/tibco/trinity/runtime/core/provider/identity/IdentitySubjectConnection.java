// Stand-in for the security runtime's connection to an identity subject, which its connector hands out.
package com.tibco.trinity.runtime.core.provider.identity;

import javax.resource.ResourceException;

public interface IdentitySubjectConnection extends IdentitySubject {

    void close() throws ResourceException;
}
