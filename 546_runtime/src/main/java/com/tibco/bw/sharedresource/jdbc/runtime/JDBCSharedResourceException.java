/*
 * Lifecycle fault raised by the JDBC shared resource factory, carrying a localized message and,
 * optionally, the underlying cause, such as an SQLException.
 */
package com.tibco.bw.sharedresource.jdbc.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JDBCSharedResourceException extends
	SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 5379406630860014782L;

    public JDBCSharedResourceException(LocalizedMessage message, Throwable e) {
	super(message, e);
    }

    public JDBCSharedResourceException(LocalizedMessage message) {
	super(message);
    }
}
