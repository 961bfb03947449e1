/*
 * Lifecycle failure for the JDBC authentication shared resource, carrying a localized message and,
 * optionally, the underlying cause; the factory uses the two-argument form to keep the original
 * exception.
 */
package com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JDBCAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 1L;

    public JDBCAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }

    public JDBCAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }

}
