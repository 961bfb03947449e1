package com.tibco.bw.tools.smpp.common.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jsmpp.bean.Alphabet;

/**
 * Turns message text into the bytes of a data coding and back. The SMSC default alphabet is
 * written in the connection's default encoding: GSM-7BIT (GSM 03.38, one septet an octet, as
 * SMPP carries it) or a Java charset name.
 */
public abstract class DataCodingHelper
{
	public static final String GSM_7BIT = "GSM-7BIT";

	/**
	 * The alphabets that a message can be sent in, by the label that the send activity's
	 * configuration holds.
	 */
	public static final Map<String, Alphabet> SUPPORTED_SEND_ALPHABETS;

	static
	{
		final Map<String, Alphabet> alphabets = new LinkedHashMap<String, Alphabet>();
		alphabets.put("SMSC Default Alphabet", Alphabet.ALPHA_DEFAULT);
		alphabets.put("8 bit", Alphabet.ALPHA_8_BIT);
		alphabets.put("UCS2", Alphabet.ALPHA_UCS2);
		SUPPORTED_SEND_ALPHABETS = Collections.unmodifiableMap(alphabets);
	}

	/** GSM 03.38 default alphabet, by septet. */
	private static final String GSM_BASIC = "@\u00a3$\u00a5\u00e8\u00e9\u00f9\u00ec\u00f2\u00c7\n\u00d8\u00f8\r\u00c5\u00e5"
			+ "\u0394_\u03a6\u0393\u039b\u03a9\u03a0\u03a8\u03a3\u0398\u039e\u001b\u00c6\u00e6\u00df\u00c9"
			+ " !\"#\u00a4%&'()*+,-./0123456789:;<=>?"
			+ "\u00a1ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00d1\u00dc\u00a7"
			+ "\u00bfabcdefghijklmnopqrstuvwxyz\u00e4\u00f6\u00f1\u00fc\u00e0";

	/** The extension table's characters, each written as the escape septet and the septet beside it. */
	private static final String GSM_EXTENDED = "\f^{}\\[~]|\u20ac";

	private static final byte[] GSM_EXTENDED_SEPTETS = { 0x0A, 0x14, 0x28, 0x29, 0x2F, 0x3C, 0x3D, 0x3E, 0x40, 0x65 };

	public static String[] getSupportedSendAlphabetLabels()
	{
		return SUPPORTED_SEND_ALPHABETS.keySet().toArray(new String[0]);
	}

	/**
	 * The default encodings that a connection can give the SMSC default alphabet.
	 */
	public static String[] getEncodings()
	{
		return new String[] { GSM_7BIT, "ISO-8859-1", "US-ASCII", "UTF-8" };
	}

	public static byte[] getMessageInBytes(final String message, final byte dataCoding, final String defaultEncoding)
	{
		final Charset charset = charset(dataCoding, defaultEncoding);
		if (charset != null)
		{
			return message.getBytes(charset);
		}
		final ByteArrayOutputStream septets = new ByteArrayOutputStream();
		for (final char c : message.toCharArray())
		{
			final int basic = GSM_BASIC.indexOf(c);
			final int extended = GSM_EXTENDED.indexOf(c);
			if (basic >= 0 && c != '\u001b')
			{
				septets.write(basic);
			}
			else if (extended >= 0)
			{
				septets.write(0x1B);
				septets.write(GSM_EXTENDED_SEPTETS[extended]);
			}
			else
			{
				// a character that the alphabet lacks
				septets.write('?');
			}
		}
		return septets.toByteArray();
	}

	public static String getMessageFromBytes(final byte[] bytes, final byte dataCoding, final String defaultEncoding)
	{
		final Charset charset = charset(dataCoding, defaultEncoding);
		if (charset != null)
		{
			return new String(bytes, charset);
		}
		final StringBuilder text = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{
			final int septet = bytes[i] & 0x7F;
			if (septet == 0x1B && i + 1 < bytes.length)
			{
				final byte next = (byte) (bytes[++i] & 0x7F);
				int extended = 0;
				while (extended < GSM_EXTENDED_SEPTETS.length && GSM_EXTENDED_SEPTETS[extended] != next)
				{
					extended++;
				}
				text.append(extended < GSM_EXTENDED_SEPTETS.length ? GSM_EXTENDED.charAt(extended) : GSM_BASIC.charAt(next));
			}
			else
			{
				text.append(GSM_BASIC.charAt(septet));
			}
		}
		return text.toString();
	}

	/**
	 * The charset of the data coding's alphabet; null for GSM 7-bit.
	 */
	private static Charset charset(final byte dataCoding, final String defaultEncoding)
	{
		switch (Alphabet.parseDataCoding(dataCoding))
		{
		case ALPHA_UCS2:
			return StandardCharsets.UTF_16BE;
		case ALPHA_IA5:
			return StandardCharsets.US_ASCII;
		case ALPHA_8_BIT:
		case ALPHA_LATIN1:
			return StandardCharsets.ISO_8859_1;
		default:
			return defaultEncoding == null || GSM_7BIT.equalsIgnoreCase(defaultEncoding) ? null : Charset.forName(defaultEncoding);
		}
	}
}
