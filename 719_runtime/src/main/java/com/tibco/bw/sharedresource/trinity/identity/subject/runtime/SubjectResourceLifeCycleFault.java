/*
 * Carries a localized message and an optional cause for failures in the subject resource
 * lifecycle. The factory throws it from create, start, stop and delete.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SubjectResourceLifeCycleFault extends SharedResourceLifeCycleFault
{
	private static final long serialVersionUID = 1L;

	public SubjectResourceLifeCycleFault(LocalizedMessage aMessagetext, Throwable t) 
	{
		super(aMessagetext, t);
	}

	public SubjectResourceLifeCycleFault(LocalizedMessage aMessagetext) 
	{
		super(aMessagetext);
	}
}
