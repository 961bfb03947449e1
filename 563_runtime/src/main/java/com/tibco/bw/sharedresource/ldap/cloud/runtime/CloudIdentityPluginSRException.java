package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * The lifecycle fault the factory throws when building a resource fails. It carries a localized
 * message and, optionally, the underlying cause.
 */
public class CloudIdentityPluginSRException  extends SharedResourceLifeCycleFault{

	private static final long serialVersionUID = 3963836106431290808L;

	public CloudIdentityPluginSRException(final LocalizedMessage message,final Throwable e){
		super(message, e);
	}

	public CloudIdentityPluginSRException(final LocalizedMessage message){
		super(message);
	}
}
