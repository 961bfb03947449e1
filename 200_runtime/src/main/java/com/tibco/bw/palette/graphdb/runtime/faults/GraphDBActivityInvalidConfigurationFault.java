/*
 * Lifecycle fault for GraphDB activity configuration problems. It extends ActivityLifecycleFault
 * rather than ActivityFault, so it takes no activity context and defines no fault element QName.
 * Its seven constructors forward every argument combination unchanged to the superclass: a cause,
 * a message, a message code, or a LocalizedMessage.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class GraphDBActivityInvalidConfigurationFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -6273507996835563250L;

	public GraphDBActivityInvalidConfigurationFault(Throwable cause) {
		super(cause);
	}

	public GraphDBActivityInvalidConfigurationFault(final String msg) {
		super(msg);
	}

	public GraphDBActivityInvalidConfigurationFault(final String msg, final Throwable cause) {
		super(msg, cause);
	}

	public GraphDBActivityInvalidConfigurationFault(final String msgCode, final String msg) {
		super(msgCode, msg);
	}

	public GraphDBActivityInvalidConfigurationFault(final String msgCode, final String msg, final Throwable cause) {
		super(msgCode, msg, cause);
	}

	public GraphDBActivityInvalidConfigurationFault(final LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

	public GraphDBActivityInvalidConfigurationFault(final LocalizedMessage localizedMessage, final Throwable cause) {
		super(localizedMessage, cause);
	}

}
