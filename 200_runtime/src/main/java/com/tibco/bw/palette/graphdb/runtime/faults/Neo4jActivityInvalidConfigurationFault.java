/*
 * Lifecycle fault for Neo4j activity configuration problems. It extends ActivityLifecycleFault, so
 * it has no activity context and no fault element QName. Its seven constructors each pass their
 * arguments unchanged to the superclass: a cause, a message, a message code, or a
 * LocalizedMessage.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class Neo4jActivityInvalidConfigurationFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -6273507996835563250L;

	public Neo4jActivityInvalidConfigurationFault(Throwable cause) {
		super(cause);
	}

	public Neo4jActivityInvalidConfigurationFault(final String msg) {
		super(msg);
	}

	public Neo4jActivityInvalidConfigurationFault(final String msg, final Throwable cause) {
		super(msg, cause);
	}

	public Neo4jActivityInvalidConfigurationFault(final String msgCode, final String msg) {
		super(msgCode, msg);
	}

	public Neo4jActivityInvalidConfigurationFault(final String msgCode, final String msg, final Throwable cause) {
		super(msgCode, msg, cause);
	}

	public Neo4jActivityInvalidConfigurationFault(final LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

	public Neo4jActivityInvalidConfigurationFault(final LocalizedMessage localizedMessage, final Throwable cause) {
		super(localizedMessage, cause);
	}

}
