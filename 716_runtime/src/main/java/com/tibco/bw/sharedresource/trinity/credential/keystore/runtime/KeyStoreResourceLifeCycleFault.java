/*
 * Lifecycle fault thrown by the factory, carrying a localized message and optionally the cause;
 * both constructors pass straight to the superclass.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class KeyStoreResourceLifeCycleFault extends SharedResourceLifeCycleFault {


	private static final long serialVersionUID = 1L;

	public KeyStoreResourceLifeCycleFault(LocalizedMessage localizedMessage,Throwable throwable) {
		super(localizedMessage, throwable);
	}

	public KeyStoreResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

}
