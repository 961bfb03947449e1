/*
 * Checked exception for composite parsing failures, carrying a message and optionally the
 * exception that caused it.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.fault;

public class CompositeParseException extends Exception
{

	private static final long serialVersionUID = 5964203382441524613L;

	public CompositeParseException(String s)
	{
		super(s);
	}

	public CompositeParseException(String s, Exception e)
	{
		super(s, e);
	}

}
