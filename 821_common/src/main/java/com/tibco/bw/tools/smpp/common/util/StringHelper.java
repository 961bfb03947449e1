package com.tibco.bw.tools.smpp.common.util;

/**
 * String checks of the SMPP plug-in.
 */
public abstract class StringHelper
{
	/**
	 * True for null and for the empty string.
	 */
	public static boolean isEmpty(final String value)
	{
		return value == null || value.isEmpty();
	}
}
