/*
 * Static helpers for string checks, trimming of repeated prefixes and suffixes, first-letter case
 * changes, XML escaping, URL tests and decoding, joining, and conversion between MM/dd/yyyy text,
 * ISO 8601 text, RFC 1123-style text and Date. Trim chains TrimStart and TrimEnd, and join relies
 * on Trim to drop the trailing separator. dateStringToISO8601String parses its input and then
 * passes the Date to DateToISO8601String. Every date method builds its own SimpleDateFormat, and
 * no state is kept between calls.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

public class SNStringUtils {

	/**
	 * Whitespace-only text counts as non-empty here, unlike isNullOrWhitespace.
	 */
	public static boolean IsNullOrEmpty(String aStr)
	{
		if (aStr == null || aStr.length() == 0) 
		{
			return true;
		}
		return false;
	}
	
	public static boolean IsNotNullOrEmpty(String aStr)
	{
		if (aStr != null && aStr.length() > 0) 
		{
			return true;
		}
		return false;
	}
	
	public static boolean isNullOrWhitespace(String a) {
		if (a == null || a.trim().length() == 0) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Strips whole repeated copies of deChar from both ends, not single characters: Trim("--a--",
	 * "-") gives "a" and Trim("abab", "ab") gives "". A null or empty argument returns aStr
	 * unchanged.
	 */
	public static String Trim(String aStr, String deChar) {
		if (IsNullOrEmpty(aStr) || IsNullOrEmpty(deChar)) {
			return aStr;
		}
		return TrimEnd(TrimStart(aStr, deChar), deChar);
	}

	public static String TrimStart(String aStr, String deChar) {
		String result;
		if (IsNullOrEmpty(aStr) || IsNullOrEmpty(deChar)) {
			return aStr;
		}
		result = new String(aStr);
		// Each pass removes one copy of deChar, so "xxxa" with "x" takes three passes to reach
		// "a".
		while (result.startsWith(deChar)) {
			if (result.equals(deChar)) {
				return "";
			}
			result = result.substring(deChar.length());
		}
		return result;
	}

	public static String TrimEnd(String aStr, String deChar) {
		String result;
		if (IsNullOrEmpty(aStr) || IsNullOrEmpty(deChar)) {
			return aStr;
		}
		result = new String(aStr);
		// This mirrors TrimStart from the right: "a//" with "/" becomes "a/" and then "a".
		while (result.endsWith(deChar)) {
			if (result.equals(deChar)) {
				return "";
			}
			result = result.substring(0, result.length() - deChar.length());
		}
		return result;
	}
	
	public static String startWithLowerCase(String str)
	{
		if (str == null || str.length() <= 0)
		{
			return str;
		}
		
		// A non-letter first character also reaches the rebuild below, and toLowerCase leaves it
		// as it is.
		if (Character.isLowerCase(str.charAt(0)))
		{
			return str;
		}
		
		String otherChar = "";
		
		if (str.length() > 1)
		{
			otherChar = str.substring(1);
		}
		
		return new StringBuilder().append(Character.toLowerCase(str.charAt(0))).append(
			otherChar).toString(); 
	}
	
	public static String startWithUpperCase(String str)
	{
		if (str == null || str.length() <= 0)
		{
			return str;
		}
		
		if (Character.isUpperCase(str.charAt(0)))
		{
			return str;
		}
		
		String otherChar = "";
		
		if (str.length() > 1)
		{
			otherChar = str.substring(1);
		}
		
		return new StringBuilder().append(Character.toUpperCase(str.charAt(0))).append(
			otherChar).toString(); 
	}
	
	public static String DateToISO8601String(Date date)
	{
		if (date == null)
		{
			return "0000-00-00T00:00:00Z";
		}
		
		// The offset is taken at the date's own instant, so a daylight-saving offset is applied
		// when it is in force.
		int offset = TimeZone.getDefault().getOffset(date.getTime());
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		// Shifts the local time to UTC so the literal 'Z' holds: with an offset of +8h, 10:00
		// local is written as 02:00Z.
		cal.add(Calendar.MILLISECOND, (0 - offset));
		
		Date newDate = cal.getTime();
		
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		
		// The formatter writes in the default zone, which is why the time is shifted to UTC first.
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		
		return format.format(newDate);
	}
	
	public static Date ISO8601StringToDate(String dateString) throws ParseException
	{
		// DatatypeConverter expects the xsd:dateTime lexical form and raises
		// IllegalArgumentException on malformed text, which is why ISO8601StringToDateEx catches
		// it.
		Calendar cal = DatatypeConverter.parseDateTime(dateString);
		 
		return cal.getTime();
	}
	
	public static Date ISO8601StringToDateEx(String dateString)
	{
		try
		{
			return ISO8601StringToDate(dateString);
		}
		catch (ParseException ex)
		{
			// Any parse failure yields the current time instead of an error.
			return new Date();
		}
		catch (IllegalArgumentException ex)
		{
			// Text the parser rejects gets the same current-time fallback.
			return new Date();
		}
	}
	
	public static String DateToRTF1123String(Date date)
	{
		if (date == null)
		{
			return "Thur, 01 Jan 1970 00:00:00 GMT";
		}
		
		String format = "EEE, dd MMM yyyy HH:mm:ss z";
		
		// The US locale fixes English day and month names, and GMT fixes the zone: midnight GMT on
		// 16 Nov 2012 gives "Fri, 16 Nov 2012 00:00:00 GMT".
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		return dateFormat.format(date);
	}
	
	public static String escapeXMLCharacterInText(String text)
	{
		if (IsNullOrEmpty(text))
		{
			return text;
		}
		
		// "&" is replaced first so the entities added afterwards are not escaped again; otherwise
		// "<" would end up as "&amp;lt;".
		String result=new String(text).replace("&", "&amp;")
		.replace("\"","&quot;").replace("<","&lt;")
		.replace(">","&gt;");
		
		return result;
		
	}
	
	public static boolean isAbsoluteURL(String url)
	{
		if (IsNullOrEmpty(url))
		{
			return false;
		}
		
		String newUrl = url.toLowerCase().trim();
		
		if (newUrl.startsWith("http://") || newUrl.startsWith("https://"))
		{
			return true;
		}
		
		return false;
	}
	
	public static String urlDecode(String s) 
	{
		if (s == null || s.length() == 0)
		{
			return s;
		}
		
		String charset = "utf-8";
		String result = s;
		
		try 
		{
			// A literal '+' becomes "%2B" so it decodes back to '+' rather than to a space:
			// "a+b%20c" gives "a+b c".
			result = result.replaceAll("\\+", "%2B");
			result = URLDecoder.decode(result, charset);
		} catch(UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Null elements are skipped. The final Trim also strips copies of sign that sit at the outer
	 * ends of the elements: {".a", "b"} with "." gives "a.b".
	 */
	public static String join(String[] nameSpaces, String sign)
	{
		if (nameSpaces == null || nameSpaces.length == 0)
		{
			return "";
		}
		
		String result = "";
		
		for (String nameSpace : nameSpaces)
		{
			if (nameSpace != null)
			{
				result += "" + nameSpace + "" + sign;
			}
		}
		
		result = SNStringUtils.Trim(result, sign);
		
		return result;
	}
	
	public static String dateStringToISO8601StringWithoutTime(String date)
	{
		// Only non-null, non-blank text goes on; null or blank input returns "".
		if (date != null && (date == null || date.trim().length() != 0))
		{
			// do nothing
		}
		else
		{
			return "";
		}
		
		date = date.trim();

		String dateFormat = "MM/dd/yyyy";
		
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		
		try
		{
			// Turns "11/16/2012" into "2012-11-16".
			Date newDate = format.parse(date);
			
			String newFormatString = "yyyy-MM-dd";
			
			format = new SimpleDateFormat(newFormatString);
			
			return format.format(newDate);
		}
		catch (ParseException ex)
		{
			// Unparseable text surfaces as an unchecked exception wrapping the ParseException.
			throw new RuntimeException(ex);
		}
	}
	
	public static boolean isIPAddress(String ipAddress)
	{
		Pattern p = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
	    Matcher m = p.matcher(ipAddress);
	    return m.matches();
	}
	
	/**
	 * Counts the occurrences of ch; "a.b.c" with '.' gives 2, and null or empty value gives 0.
	 */
	public static int getDuplicateCharacterTimes(String value, char ch)
	{
		
		if (IsNullOrEmpty(value) || IsNullOrEmpty(String.valueOf(ch)))
		{
			return 0;
		}
		
		int times = 0;
		
		char[] chs = value.toCharArray();
		
		for (int i = 0; i < chs.length; i++)
		{
			if (chs[i] == ch)
			{
				times++;
			}
		}
		
		return times;
	}
	
	public static String dateStringToISO8601String(String date)
	{
		if (date != null && (date == null || date.trim().length() != 0))
		{
			// do nothing
		}
		else
		{
			return "";
		}
		
		date = date.trim();
		
		String dateFormat = "MM/dd/yyyy";
		
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		
		try
		{
			// The result carries a UTC time: with a default zone of +8h, "11/16/2012" (local
			// midnight) gives "2012-11-15T16:00:00Z".
			return DateToISO8601String(format.parse(date));
		}
		catch (ParseException ex)
		{
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Null stays null and blank text becomes "". Otherwise C0 control characters are removed,
	 * except tab, line feed and carriage return.
	 */
	public static String replaceSpecialUnicodeAsEmpty(String content)
	{
		if (content == null)
		{
			return null;
		}
		
		if (content == null || content.trim().length() == 0)
		{
			return "";
		}
		
		return content.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "");
	}
	
	public static void main(String[] args) 
	{ 
		String dateString = "11/16/2012";
		System.out.println(SNStringUtils.dateStringToISO8601String(dateString));    
    }
}
