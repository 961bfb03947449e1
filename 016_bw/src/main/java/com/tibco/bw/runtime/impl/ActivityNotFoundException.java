package com.tibco.bw.runtime.impl;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * <p> 
 * Defines an exceptions that indicates that an Activity focused on could not be found within a BW module.
 * </p> 
 */
public class ActivityNotFoundException extends Exception
{
	private static final long serialVersionUID = 620L;
	
	public ActivityNotFoundException(String msg,Throwable exp)
	{
		super(msg,exp);
	}
	
	public ActivityNotFoundException(LocalizedMessage locMsg, Throwable exp)
	{
		// Uses the localized text as the message; locMsg must not be null.
		super(locMsg.getLocalizedMessage(), exp);
	}
}
