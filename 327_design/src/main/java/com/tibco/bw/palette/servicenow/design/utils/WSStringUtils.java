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

public class WSStringUtils {
	/**
	 * Indicates whether a string is null or an empty string.
	 * 
	 * @param string
	 *            the input string to be evaluated
	 * @return true if the string is null or an empty string
	 */
	public static boolean IsNullOrEmpty(String string) {
		return string == null || string.length() == 0;
	}

	/**
	 * Indicates whether a string is neither null nor an empty string.
	 * 
	 * @param string
	 *            the input string to be evaluated
	 * @return true if the string is neither null nor an empty string
	 */
	public static boolean IsNotNullOrEmpty(String string) {
		return string != null && string.length() != 0;
	}

	/**
	 * Indicates whether a string is null or consists only of white-space.
	 * 
	 * @param value
	 *            the input string to be evaluated
	 * @return true if the string is null or consists only of white-space
	 */
	public static boolean isNullOrWhitespace(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * Removes all leading and trailing repeated instances of a specified
	 * string.
	 * 
	 * @param value
	 *            the input string
	 * @param token
	 *            the string to remove
	 * @return the string that remains after, in the specified input string, all
	 *         instances of the specified string from the beginning and end of
	 *         the current string are removed
	 */
	public static String Trim(String value, String token) {
		if (IsNullOrEmpty(value) || IsNullOrEmpty(token))
			return value;
		String result = TrimStart(value, token);
		result = TrimEnd(result, token);
		return result;
	}

	/**
	 * Removes all leading instances of a specified string.
	 * 
	 * @param value
	 *            the input string
	 * @param token
	 *            the string to remove
	 * @return the string that remains after, in the specified input string, all
	 *         instances of the specified string from the beginning of the
	 *         current string are removed
	 */
	public static String TrimStart(String value, String token) {
		if (IsNullOrEmpty(value) || IsNullOrEmpty(token))
			return value;
		String result = new String(value);
		// The empty-token guard above matters because every string starts with "", so without it
		// this loop would never end. Example: TrimStart("//a//", "/") gives "a//".
		while (result.startsWith(token)) {
			if (result.equals(token))
				return "";
			result = result.substring(token.length());
		}
		return result;
	}

	/**
	 * Removes all trailing instances of a specified string.
	 * 
	 * 
	 * @param value
	 *            the input string
	 * @param token
	 *            the string to remove
	 * @return the string that remains after, in the specified input string, all
	 *         instances of the specified string from the end of the current
	 *         string are removed
	 */
	public static String TrimEnd(String value, String token) {
		if (IsNullOrEmpty(value) || IsNullOrEmpty(token))
			return value;
		String result = new String(value);
		while (result.endsWith(token)) {
			if (result.equals(token))
				return "";
			result = result.substring(0, result.length() - token.length());
		}
		return result;
	}

	/**
	 * Make first letter to be lowercase.
	 * 
	 * @param value
	 *            the input string
	 * @return the string that starts with lowercase.
	 */

	public static String startWithLowerCase(String value) {
		if (value == null || value.length() <= 0)
			return value;

		char firstChar = value.charAt(0);
		if (Character.isLowerCase(firstChar))
			return value;

		String letters = "";
		if (value.length() > 1)
			letters = value.substring(1);

		return Character.toLowerCase(value.charAt(0)) + letters;
	}

	/**
	 * Make first letter to be uppercase.
	 * 
	 * @param value
	 *            the input string
	 * @return the string that starts with uppercase.
	 */
	public static String startWithUpperCase(String value) {
		if (value == null || value.length() <= 0)
			return value;

		char firstChar = value.charAt(0);
		if (Character.isUpperCase(firstChar))
			return value;

		String letters = "";
		if (value.length() > 1)
			letters = value.substring(1);

		return Character.toUpperCase(value.charAt(0)) + letters;
	}

	/**
	 * Convert date object to ISO8601 string
	 * 
	 * @param date
	 * @return
	 */
	public static String DateToISO8601String(Date date) {
		if (date == null)
			return "0000-00-00T00:00:00Z";
		int offset = TimeZone.getDefault().getOffset(date.getTime());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// This shifts the local wall-clock time by the zone's offset at that date, so formatting in the
		// default zone prints UTC. Example: in UTC+8, 10:00 local prints as 02:00 with 'Z'. The
		// offset includes any daylight-saving shift in effect at that date.
		calendar.add(Calendar.MILLISECOND, 0 - offset);
		Date newDate = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		return sdf.format(newDate);
	}

	/**
	 * Convert ISO8601 string to date object
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date ISO8601StringToDate(String dateString)
			throws ParseException {
		return DatatypeConverter.parseDateTime(dateString).getTime();
	}

	/**
	 * Convert ISO8601 string to date object without throwing out of exception
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date ISO8601StringToDateEx(String dateString) {
		Date result = null;
		try {
			result = ISO8601StringToDate(dateString);
		} catch (ParseException e) {
			// On a parse failure the current time is returned in place of the input.
			result = new Date();
		} catch (IllegalArgumentException e) {
			result = new Date();
		}
		return result;
	}

	/**
	 * Convert date object to RTF1123Pattern string.
	 * 
	 * @param date
	 *            the input date object
	 * @return the string of specified date object.
	 */
	public static String DateToRTF1123String(Date date) {
		if (date == null)
			return "Thur, 01 Jan 1970 00:00:00 GMT";
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(date);
	}

	/**
	 * Escape some special characters for XML text in String.REPLACE("&", "&amp;").REPLACE("\"","&quot;"
	 * ).REPLACE("<", "&lt;").REPLACE(">", "&gt;")
	 * 
	 * @param str
	 *            the input text
	 * @return the escaped text.
	 */
	public static String escapeXMLCharacterInText(String str) {
		if (WSStringUtils.IsNullOrEmpty(str))
			return str;

		String result = new String(str);
		// "&" is replaced first so the entities added afterwards are not escaped again. Example:
		// "<" becomes "&lt;", not "&amp;lt;". Single quotes are left as they are.
		result = result.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;").replace(">", "&gt;");
		return result;
	}

	/**
	 * Check if requested URL string is a absolute URL.
	 * 
	 * @param RequestedURL
	 *            the input URL string
	 * @return
	 */
	public static boolean isAbsoluteURL(String RequestedURL) {
		if (IsNullOrEmpty(RequestedURL))
			return false;

		// The check ignores case and surrounding whitespace.
		String url = RequestedURL.toLowerCase().trim();
		if (url.startsWith("http://") || url.startsWith("https://"))
			return true;
		else
			return false;

	}

	/**
	 * Decode the string that apply UTF-8 encoding.
	 * 
	 * @param inputStr
	 *            the input string
	 * @return the string that use UTF-8 decoding.
	 */
	public static String urlDecode(String inputStr) {
		if (inputStr == null || inputStr.length() == 0)
			return inputStr;
		try {
			// A literal '+' is turned into %2B before decoding, so it survives as '+' and does not
			// become a space. Example: "a+b%20c" becomes "a+b c".
			inputStr = inputStr.replaceAll("\\+", "%2B");
			return URLDecoder.decode(inputStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return inputStr;
		}
	}

	/**
	 * Join all objects with specified character.
	 * 
	 * @param objects
	 *            the input string array
	 * @return the string that separate objects with specified character
	 */
	public static String join(String[] objects, String seperator) {
		if (objects == null || objects.length == 0)
			return "";

		String result = "";
		for (String name : objects)
			if (name != null)
				result += name + seperator;
		// Null elements are skipped, and the trailing separator is removed. Trim also strips
		// separators at the outer ends of the first and last elements. Example: {",a", null, "b"}
		// with "," gives "a,b".
		result = Trim(result, seperator);
		return result;
	}

	/**
	 * Parse original date string and return ISO8601 date string without time
	 * with value format on the blank.
	 * 
	 * @param dateString
	 *            the input date string
	 * @return return ISO8601 date string without time
	 */
	public static String dateStringToISO8601StringWithoutTime(String dateString) {
		if (dateString == null
				|| (dateString != null && dateString.trim().length() == 0))
			return "";

		dateString = dateString.trim();
		SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
		Date date = null;
		try {
			// This expects MM/dd/yyyy; a parse failure is rethrown unchecked. Example:
			// "11/16/2012" gives "2012-11-16".
			date = parser.parse(dateString);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
		return dateStr;
	}

	/**
	 * Whether input ip string is valid or not
	 * 
	 * @param ip
	 *            input string for ip
	 * @return
	 */
	public static boolean isIPAddress(String ip) {
		// Each octet is either one or two digits (leading zeros allowed) or 100 to 255. matches()
		// requires the whole string to be an address.
		String reg = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";

		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(ip);
		boolean bln = matcher.matches();
		return bln;
	}

	/**
	 * Get duplicate character times position in one string.
	 * 
	 * @param str
	 *            the input string value.
	 * @param ch
	 *            the input character for searching time.
	 * @return
	 */
	public static int getDuplicateCharacterTimes(String str, char ch) {
		int times = 0;
		// String.valueOf(ch) is never empty, so only str is checked. Example: ("a.b.c", '.') gives
		// 2.
		if (IsNullOrEmpty(str) || IsNullOrEmpty(String.valueOf(ch))) {
			return times;
		} else {
			char[] array = str.toCharArray();
			for (int i = 0; i < array.length; i++) {
				if (array[i] == ch) {
					times++;
				}
			}
			return times;
		}
	}

	/**
	 * Converts a string with MM/dd/yyyy format to
	 * yyyy-MM-dd'T'HH:mm:ss'Z' format.
	 * 
	 * @param originalDate
	 *            String with MM/dd/yyyy format.
	 * @return
	 */
	public static String dateStringToISO8601String(String originalDate) {
		if (originalDate == null
				|| (originalDate != null && originalDate.trim().length() == 0))
			return "";

		originalDate = originalDate.trim();
		SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
		Date parserDate = null;
		Date date = null;
		try {
			parserDate = parser.parse(originalDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		// The parsed date is local midnight, so the result moves by the offset. Example: in UTC+8,
		// "11/16/2012" becomes "2012-11-15T16:00:00Z".
		return DateToISO8601String(parserDate);

	}

	/**
	 * Removes control characters (except tab, line feed and carriage return)
	 * from the string; a blank string becomes empty.
	 * 
	 * @param value
	 */
	public static String replaceSpecialUnicodeAsEmpty(String value){
		if (value == null) {
			return null;	
		}
	   // A string of only whitespace, including tabs or newlines, is returned as "".
	   if (value != null && value.trim().length() == 0) {
	       return "";
	    }else {
	       // Removes 0x00-0x08, 0x0B-0x0C and 0x0E-0x1F, so tab, line feed and carriage return are
	       // kept.
	       return value.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", ""); 
	    }
	 }

	public static void main(String[] args) {
		System.out.println(dateStringToISO8601String("11/16/2012"));
	}
}
