/*
 * Checked exception for a parameter value conversion failure, carrying either a text or a cause.
 */
package com.tibco.bw.palette.as400.runtime.exception;

public class ParameterConvertException extends Exception {

	private static final long serialVersionUID = 5451760532516000970L;
	public ParameterConvertException(String errorstr)
	{
		super(errorstr);
	}
	public ParameterConvertException(Throwable e)
	{
		super(e);
	}
}
