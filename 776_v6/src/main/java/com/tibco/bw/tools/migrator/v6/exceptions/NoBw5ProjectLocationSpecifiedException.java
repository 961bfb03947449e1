/*
 * Checked exception whose only content is the message passed to its constructor.
 */
package com.tibco.bw.tools.migrator.v6.exceptions;

public class NoBw5ProjectLocationSpecifiedException extends Exception
{
	public NoBw5ProjectLocationSpecifiedException(String msg)
	{
		super(msg);
	}
}
