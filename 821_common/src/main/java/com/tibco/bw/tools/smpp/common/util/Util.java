package com.tibco.bw.tools.smpp.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Byte dumps, reference numbers and exception texts for the SMPP plug-in's log lines.
 */
public abstract class Util
{
	public static final byte[] EMPTY_BYTES = new byte[0];

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	/**
	 * Two hex digits a byte, separated by one space: { 0x48, (byte) 0xFF } gives "48 FF".
	 */
	public static String hexDump(final byte[] buffer)
	{
		final StringBuilder dump = new StringBuilder();
		for (int i = 0; i < buffer.length; i++)
		{
			final int value = buffer[i] & 0xFF;
			if (i > 0)
			{
				dump.append(' ');
			}
			dump.append(HEX_DIGITS.charAt(value >>> 4)).append(HEX_DIGITS.charAt(value & 0xF));
		}
		return dump.toString();
	}

	/**
	 * A segment reference as the unsigned number that travels in the PDU: the byte -1 gives "255",
	 * the short -1 "65535".
	 */
	public static String formatRefNum(final Number reference)
	{
		if (reference instanceof Byte)
		{
			return String.valueOf(reference.byteValue() & 0xFF);
		}
		if (reference instanceof Short)
		{
			return String.valueOf(reference.shortValue() & 0xFFFF);
		}
		return String.valueOf(Integer.toUnsignedLong(reference.intValue()));
	}

	/**
	 * The exception's class, message and stack trace, causes included.
	 */
	public static String getExceptionInfo(final Throwable t)
	{
		final StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
