/*
 * Checked exception that carries nothing beyond the caller-supplied message text.
 */
package com.tibco.bw.tools.migrator.v6.exceptions;

public class NoBw6ProjectLocationSpecifiedException extends Exception
{
	public NoBw6ProjectLocationSpecifiedException(String msg)
	{
		super(msg);
	}
}
