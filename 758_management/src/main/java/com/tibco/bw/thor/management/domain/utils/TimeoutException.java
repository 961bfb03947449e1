/*
 * Exception that carries a long time value alongside whichever message, cause or bundle message it
 * passes on to BaseException.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

public class TimeoutException extends BaseException
{
	/**
	 * Set by every constructor; the code does not state its unit.
	 */
	private long time;
	
	private static final long serialVersionUID = 9078692626860807310L;

	public TimeoutException(long time)
	{
		this.time = time;
	}

	public TimeoutException(long time, String message)
	{
		super(message);
		this.time = time;
	}

	public TimeoutException(long time, String message, Throwable throwable)
	{
		super(message, throwable);
		this.time = time;
	}

	public TimeoutException(long time, Throwable throwable)
	{
		super(throwable);
		this.time = time;
	}

	/**
	 * Passes the bundle message and its arguments straight to BaseException.
	 */
	public TimeoutException(long time, BundleMessage message, Object[] args)
	{
		super(message, args);
		this.time = time;
	}

	/**
	 * @return the time
	 */
	public long getTime()
	{
		return time;
	}
}
