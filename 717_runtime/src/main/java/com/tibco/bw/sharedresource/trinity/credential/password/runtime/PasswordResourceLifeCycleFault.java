/*
 * A lifecycle failure raised by PasswordResourceFactory, carrying a localized message and
 * optionally a cause. The factory always uses the two-argument form, passing the caught exception
 * as the cause.
 */
package com.tibco.bw.sharedresource.trinity.credential.password.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class PasswordResourceLifeCycleFault extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 1L;

    public PasswordResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }

    public PasswordResourceLifeCycleFault(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }

}
