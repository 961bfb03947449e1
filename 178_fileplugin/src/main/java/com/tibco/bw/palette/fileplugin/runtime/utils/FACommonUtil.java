package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Calendar;

public class FACommonUtil {

	/**
	 * Defines the minimum value a signed byte can have.
	 */
	public static final long SCHAR_MIN = -128;

	/** Defines the maximum value a signed byte can have.*/
	public static final long SCHAR_MAX = 127;
	/** Defines the minimum value a signed short can have.*/
	public static final long SHRT_MIN   = -32768;
	/** Defines the maximum value a signed short can have. */
	public static final long SHRT_MAX   = 32767;
	/** Defines the maximum value of an unsigned char. */
	public static final long UCHAR_MAX  = 255;
	/** Defines the maximum value of an unsigned short */
	public static final long USHRT_MAX  = 65535;
	/** Defines the smallest positive value of a float */
	public static final double FLT_MIN  = 1.401298464324817e-45;
	/** Defines the maximum value of a float */
	public static final double FLT_MAX  = 3.4028234663852886E38;

	/**
	 * Only static members, so no instances are made.
	 */
	private FACommonUtil() {}

	/**
	 * Builds yyyyMMddHHmmss plus milliseconds from the local clock. Each field is zero-padded to
	 * at least two digits only, so 5 ms gives "05" and 123 ms gives "123".
	 */
	public static synchronized String now2str() {
		final Calendar CD = Calendar.getInstance();
		final int YY = CD.get(Calendar.YEAR);
		final int MM = CD.get(Calendar.MONTH) + 1;        // 0 through 11 return begin with 0
		final int DD = CD.get(Calendar.DAY_OF_MONTH);
		final int HH = CD.get(Calendar.HOUR_OF_DAY);
		final int NN = CD.get(Calendar.MINUTE);
		final int SS = CD.get(Calendar.SECOND);
		final int MI = CD.get(Calendar.MILLISECOND);
		final String strYY = (Math.abs(YY) < 10 ? "0" + String.valueOf(Math.abs(YY)) : String.valueOf(Math.abs(YY)));
		final String strMM = (Math.abs(MM) < 10 ? "0" + String.valueOf(Math.abs(MM)) : String.valueOf(Math.abs(MM)));
		final String strDD = (Math.abs(DD) < 10 ? "0" + String.valueOf(Math.abs(DD)) : String.valueOf(Math.abs(DD)));
		final String strHH = (Math.abs(HH) < 10 ? "0" + String.valueOf(Math.abs(HH)) : String.valueOf(Math.abs(HH)));
		final String strNN = (Math.abs(NN) < 10 ? "0" + String.valueOf(Math.abs(NN)) : String.valueOf(Math.abs(NN)));
		final String strSS = (Math.abs(SS) < 10 ? "0" + String.valueOf(Math.abs(SS)) : String.valueOf(Math.abs(SS)));
		final String strMI = (Math.abs(MI) < 10 ? "0" + String.valueOf(Math.abs(MI)) : String.valueOf(Math.abs(MI)));
		final StringBuilder sb = new StringBuilder();
		sb.append(strYY).append(strMM).append(strDD).append(strHH).append(strNN).append(strSS).append(strMI);
		// Sleeping 1 ms while still holding the class lock makes the next caller read the clock at
		// least a millisecond later, so two calls do not return the same value.
		FACommonUtil.Sleep(1);
		return sb.toString();
	}	


	/**
	 * Maps a few plugin-specific names to Java charset names, matched ignoring case. Any other
	 * name goes straight to Charset.forName. A null name throws a NullPointerException.
	 */
	public static Charset getCharSetFromName (final String name){
		if(name.equalsIgnoreCase("LATIN_1"))
			return Charset.forName("ISO-8859-1");//ISO-8859-1              ISO 8859-1, Latin alphabet No. 1
		else if(name.equalsIgnoreCase("ibm-1370"))
			return Charset.forName("Big5");//ibm-1370 is the Traditional Chinese big5 character set
		else if(name.equalsIgnoreCase("UTF16_BigEndian"))
			return Charset.forName("UTF-16BE");//UTF-16BE               Sixteen-bit UCS Transfer Format, big-endian byte order
		else if(name.equalsIgnoreCase("UTF16_LittleEndian"))
			return Charset.forName("UTF-16LE");//UTF-16LE               Sixteen-bit UCS Transfer Format, little-endian byte order
		else if(name.equalsIgnoreCase("tibx-943"))
			return Charset.forName("ibm-943");
		else if(name.equalsIgnoreCase("tibx-eucJP"))
			return Charset.forName("EUC-JP");
		else{
			// UnsupportedCharsetException extends IllegalArgumentException, so both malformed
			// names and unknown names end in a null return.
			try {
				return Charset.forName(name);
			} catch (final IllegalCharsetNameException e) {
			} catch (final IllegalArgumentException e) {
			}
		}
		return null;
	}

	/**
	 * Any interruption during the sleep is dropped, and the method just returns.
	 */
	public static void Sleep(final long millSecs)
	{
		try {
			Thread.sleep(millSecs);
		} catch (final InterruptedException e) {			
		}
	}
}
