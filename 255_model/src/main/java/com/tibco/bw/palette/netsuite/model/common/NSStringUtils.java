/*
 * String, date and URL helpers used when building and reading XML. The Trim family removes
 * repeated copies of a whole symbol string from either end, and join relies on it to drop
 * separators. The date methods convert between MM/dd/yyyy input, ISO 8601 text in UTC and RFC
 * 1123-style text in GMT. Every method is static and keeps no state, and each SimpleDateFormat is
 * created per call.
 */
package com.tibco.bw.palette.netsuite.model.common;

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

public class NSStringUtils {
	public static boolean IsNullOrEmpty(String string) {
		if(string == null || string.length() == 0) {
			return true;
		}
		return false;
	}
	
	public static boolean IsNotNullOrEmpty(String string){
		if(string != null && string.length() != 0){
			return true;
		}
		return false;
	}
	
	public static boolean isNullOrWhitespace(String string) {
		if(string == null || string.trim().length() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Strips whole repetitions of symbol, not single characters: Trim("--a--", "-") gives "a" and
	 * Trim("abab", "ab") gives "". A null or empty symbol returns the input unchanged.
	 */
	public static String Trim(String string, String symbol) {
		if(IsNullOrEmpty(string) || IsNullOrEmpty(symbol)) 		
		{
	          return string;
	    }
		String str = TrimStart(string, symbol);
		str = TrimEnd(str, symbol);
	    return str;
	}
	
	public static String TrimStart(String string, String symbol) {
		if(IsNullOrEmpty(string) || IsNullOrEmpty(symbol)) 
		{
	          return string;
	    }
		String str = new String(string);
		while (str.startsWith(symbol)) {
			// Once only the symbol is left the result is "", e.g. "xx" with "x" goes to "x" and
			// then to "".
			if (str.equals(symbol)) {
				return ("");
			}
			str = str.substring(symbol.length());
		}
		return str;
	}

	public static String TrimEnd(String string, String symbol) {
		if(IsNullOrEmpty(string) || IsNullOrEmpty(symbol)) 
		{
	          return string;
	    }
		String str = new String(string);
		while (str.endsWith(symbol)) {
			if (str.equals(symbol)) {
				return ("");
			}
			str = str.substring(0, str.length() - symbol.length());
		}
		return str;
	}
	
	/**
	 * Lowers only the first character, e.g. "Name" gives "name"; null and empty input come back as
	 * given.
	 */
	public static String startWithLowerCase(String str) {
		if (str != null && str.length() > 0) {
			if (Character.isLowerCase(str.charAt(0)))
				return str;
			else {
				String sub = "";
				if (str.length() > 1)
					sub = str.substring(1);
				return (new StringBuilder(String.valueOf(Character.toLowerCase(str.charAt(0))))).append(sub).toString();
			}
		} else {
			return str;
		}
	}
	
	public static String startWithUpperCase(String str){
		if (str != null && str.length() > 0) {
			if (Character.isUpperCase(str.charAt(0)))
				return str;
			else {
				String sub = "";
				if (str.length() > 1)
					sub = str.substring(1);
				return (new StringBuilder(String.valueOf(Character.toUpperCase(str.charAt(0))))).append(sub).toString();
			}
		} else {
			return str;
		}
	}
	/**
	 * 把日期对象转成一个ISO8601格式的字符串, 返回值中用“0”表示午夜及四位数的年份，如0000-00-00T00:00:00Z
	 */
	public static String DateToISO8601String(Date date) {
		if(date == null){
			return "0000-00-00T00:00:00Z";
		}
		// The default zone's offset at that instant is subtracted so the local formatter prints
		// UTC fields: at UTC+8 a local 08:00 is written as 00:00 with the Z suffix.
		int offset_miniSec = TimeZone.getDefault().getOffset(date.getTime());
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MILLISECOND, (0 - offset_miniSec));  
		Date GMTDate = cal.getTime();
		
		SimpleDateFormat timef = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		String GMTString = timef.format(GMTDate);
		return GMTString;
	}
	/**
	 * 把一个ISO8601String转成date对象
	 * @throws ParseException 
	 */
	public static Date ISO8601StringToDate(String ISO8601String) throws ParseException {
		// DatatypeConverter accepts xsd:dateTime text, including a zone offset; malformed text
		// raises IllegalArgumentException rather than ParseException.
		Calendar cal = DatatypeConverter.parseDateTime(ISO8601String);
		
		Date date = cal.getTime();
		
		return date;
	}

	/**
	 * A parse failure yields the current time instead of an error.
	 */
	public static Date ISO8601StringToDateEx(String ISO8601String) {
		try {
			return ISO8601StringToDate(ISO8601String);
		}
		catch(ParseException | IllegalArgumentException e) {
			return new Date();
		}
	}

	/**
	 * 把日期对象转成一个RTF1123的字符串，如Thur, 01 Jan 1970 00:00:00 GMT
	 */
	public static String DateToRTF1123String(Date date) {
		if(date == null){
			return "Thur, 01 Jan 1970 00:00:00 GMT";
		}
		// English day and month names and the GMT zone, whatever the host's defaults.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
	    String dt = format.format(date); 
	    return dt;
	}
	
	/**
	 * 在xml元素的text中&，"，<，>应当被处理成&amp;,&quot;,&lt,&gt。此方法对计算后的xml中值进行预处理，进行上述替换
	 * @param xmlText
	 * @return
	 */
	public static String escapeXMLCharacterInText(String xmlText) {
		
		if (IsNullOrEmpty(xmlText)) 
		{
	          return xmlText;
	    }
		String text = new String(xmlText);
		// "&" goes first so the entities added next are not escaped again, e.g. "<" becomes
		// "&lt;", not "&amp;lt;". Apostrophes are left as is.
		text = text.replace(("&"), ("&amp;")).replace(("\""), ("&quot;"))
				.replace(("<"), ("&lt;")).replace((">"), ("&gt;"));
		return text;

	}


	/**
	 * 判定一个url是否是绝对路径
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isAbsoluteURL(String url) {
		if(IsNullOrEmpty(url)) {
			return false;
		}
		
		String xurl = url.toLowerCase().trim();
		if (xurl.startsWith("http://") || xurl.startsWith("https://")) {
			return true;
		}
		return false;
	}
	
	public static String urlDecode(String url) {
		if(url == null || url.length() == 0 ) {
			return url;
		}
		
		try {
			// A literal + is first turned into %2B so URLDecoder keeps it as a plus instead of a
			// space: "a+b%20c" decodes to "a+b c".
			url = url.replaceAll("\\+", "%2B");
			return URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return url;
		}
	}


	
	/**
	 * Null entries are skipped, each remaining entry is followed by ch, and Trim then removes
	 * separators at both ends, so {"a", null, "b"} with "," gives "a,b". Copies of ch at the outer
	 * ends of the first or last entry are removed as well.
	 */
	public static String join(String[] array, String ch) {
		if(array == null || array.length == 0) {
			return "";
		}
		String value = "";
		for(String str : array) {
			if(str == null) {
				continue;
			}
			value += str + ch;
		}
		
		// 去掉前后的ch
		value = Trim(value, ch);
		return value;
	}
	
	
	/**
	 * Reformats MM/dd/yyyy text as yyyy-MM-dd. Null or blank input gives "", and text that cannot
	 * be parsed is rethrown as a RuntimeException.
	 */
	public static String dateStringToISO8601StringWithoutTime(String dateString) {
		if(dateString==null) {
			return "";
		}
		if ((dateString==null||dateString.trim().length()==0)){
			return "";
		}
		dateString = dateString.trim();
		
		String strISO8601StringWithoutTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date date;
		try {
			date = sdf.parse(dateString);
			SimpleDateFormat timef = new SimpleDateFormat("yyyy-MM-dd");
			strISO8601StringWithoutTime = timef.format(date);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		
		return strISO8601StringWithoutTime;
	}
	
	public static boolean isIPAddress(String str) {
		Pattern pattern = Pattern.compile(
				"\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * Counts occurrences of the character, e.g. '/' in "a/b/c" gives 2; null or empty input gives
	 * 0.
	 */
	public static int getDuplicateCharacterTimes(String targetString,char duplicatedChar) {
		int counterDuplicateCharacterTimes = 0;
		if(IsNullOrEmpty(targetString)||IsNullOrEmpty(String.valueOf(duplicatedChar))) {
		     return 0;
		}  
		char[] charArray=targetString.toCharArray(); 
		for (int i = 0; i <charArray.length; i ++) 
		{ 
		    if(charArray[i]==duplicatedChar){
		    	counterDuplicateCharacterTimes++;
		    }
	    } 
		return counterDuplicateCharacterTimes;
	}
	
	/**
	 * 把一个日期字符串转成date再转成ISO8601string  
	 * @param dateString
	 * @return
	 */
	public static String dateStringToISO8601String(String dateString) {
		// The text is parsed as local midnight and passed to DateToISO8601String, so the UTC
		// result moves by the zone offset: at UTC+8 it ends in 16:00:00Z on the previous day.
		// Blank input gives "".
		if ((dateString==null||dateString.trim().length()==0)) {
			return "";	
		}
		dateString = dateString.trim();
		String formatDateString = null;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date date;
		try {
			date = sdf.parse(dateString);
			formatDateString = DateToISO8601String(date);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		return formatDateString;
	}
	
	/**
	 * Removes any special Unicode characters in xml documents.
	 * The characters to be removed are
	 *     [\x00-\x08]     null chars (<9) - vertical tab (11) - formfeed (12) - ShiftOut(14) ~ unit separator(31/0x1f)
	 *  
	 * @param xmlString
	 * @return a String that does not contain any of the special Unicode characters.
	 * It will never contain continuous(2 or more) characters of [\x00-\x08\x0b-\x0c\x0e-\x1f]
	 */
	public static String replaceSpecialUnicodeAsEmpty(String xmlString) {
		
		if (xmlString == null) {
			return null;
		}
		if ((xmlString != null) && xmlString.trim().length() == 0) {
			return "";
		}
		
		// Deletes C0 control characters except tab, line feed and carriage return, which XML 1.0
		// allows; whitespace-only input has already returned "".
		return xmlString.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "");
	}

	/**
	 * Prints one sample conversion to standard output.
	 */
	public static void main(String[] args) {
	    String dateString = "11/16/2012";
	    System.out.println(dateStringToISO8601String(dateString));
    }
}
