/*
 * Stateless helpers shared by the OData provider. They cover empty-text checks and OData literal
 * quoting, date and date-time parsing with fallback patterns and time-zone handling, file-name and
 * root-URL cleanup, moving a header name to the front of a map or list, wildcard filtering of
 * names, reading a DataHandler into bytes, and 0-to-1 range checks on numeric text. The three
 * filter helpers share removeStarChar, which turns the user's filter into a case-insensitive
 * substring regex.
 */
package com.tibco.bw.odata.common;

import com.tibco.bw.odata.model.ODataConnectionConfig;
import com.tibco.bw.odata.model.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.activation.DataHandler;

public class Utils {
    /**
     * Matches an enum literal such as Namespace.Color'Red': an optional dotted prefix, a type
     * name, then a quoted value.
     */
    private static final Pattern ENUM_VALUE = Pattern.compile("(.+\\.)?.+'.+'");
    /**
     * Text already in enum literal form is returned as is; any other text is wrapped in single or
     * double quotes, e.g. abc with true gives 'abc'.
     */
    public static String quoteString(String string, boolean singleQuoteEscape) throws UnsupportedEncodingException {
        return ENUM_VALUE.matcher(string).matches() ? string :
            singleQuoteEscape ? new StringBuilder("'").append(string).append("'").toString() : new StringBuilder("\"").append(string).append("\"").toString();
    }
    
    /**
     *  check if the value is enclosed in single or double quotes.
     */
    public static boolean isQuoteString(String string) {
    	if (isEmpty(string)) {
    		return false;
    	}
    	// A lone quote character counts as quoted because it both starts and ends with that quote;
    	// mixed quotes such as 'x" do not.
    	boolean singleQuote = string.startsWith("'") && string.endsWith("'");
    	boolean doubleQuote = string.startsWith("\"") && string.endsWith("\"");
    	if (!singleQuote && !doubleQuote) {
    		return false;
    	}
    	return true;
    	
    }
    
    public static boolean isEmpty (String str) {
        if (str == null || str.length() <= 0 || "".equals(str))
            return true;
        
        return false;
    }
    public static boolean isTrimEmpty (String str) {
        if (str == null || str.length() <= 0 || "".equals(str.trim()))
            return true;
        
        return false;
    }
    public static boolean isNotTrimEmpty (String str) {
    	return !isTrimEmpty(str);
    }
    public static boolean isEmpty (List list) {
        if (list == null || list.size() <= 0)
            return true;
        
        return false;
    }
    
    public static boolean isNotEmpty (String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty (List list) {
        return !isEmpty(list);
    }

    /**
     * Parses yyyy-MM-dd in the JVM default time zone; DateFormat.parse ignores any text after the
     * date, such as a time.
     */
    public static Date getDate( String time ) throws ParseException
    {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = format.parse( time );
        return d;
    }
    public static String getDateWithoutTimezone( String datestr ) throws ParseException
    {
        // Parsing and formatting again normalizes the date: 2020-01-02 10:00 gives 2020-01-02, and
        // lenient parsing turns 2020-13-01 into 2021-01-01.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = format.parse( datestr );
        return format.format( d );
    }
    
    /**
     * True only for exactly three space-separated parts whose last is neither an integer nor
     * contains a colon: PST gives true, +0800 parses as an integer and -08:00 has a colon, so both
     * give false.
     */
    public static boolean hasGeneralTimeZone(String timeZone){
    	String[] dateTimeZone = timeZone.split(" ");
    	if(dateTimeZone.length == 3){
    		String zone = dateTimeZone[2];
    		try{
				Integer.parseInt(zone);
			}
			catch (NumberFormatException e) {
				int colonSign = zone.indexOf(":");
				if(colonSign == -1){
					return true;
				}
			}
    	}
    	return false;
    }

    public static Date getDateTime( String datetime ) throws ParseException
    {
    	// A named zone is swapped for its numeric offset at the current moment so the offset
    	// handling below applies; PST in winter gives -28800000 ms, -480 minutes, then -0800.
    	if(hasGeneralTimeZone(datetime)){
    		int lastSpace = datetime.lastIndexOf(' ');
    		String zone = datetime.substring(lastSpace + 1);
    		int offset = TimeZone.getTimeZone(zone).getOffset(new Date().getTime());
			datetime = datetime.substring(0, lastSpace) + " " +
					signedMinuteZone2SignedTimeZone(offset / 1000 / 60);
		}
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        DateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
        DateFormat format5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        
        Date d = null;
        
        // The offset is the text from the first plus sign, or else from the first minus after the
        // first colon, which skips the dashes in the date; 10:00:00-05:00 yields -05:00.
        String offset = null;
        int plusSign = datetime.indexOf('+');
        if(plusSign >= 0){
        	offset = datetime.substring(plusSign);
        }
        
        if(offset == null){
        	int colonSign = datetime.indexOf(':');
            if(colonSign >= 0){
            	int minusSign = datetime.indexOf('-',colonSign);
            	if(minusSign >= 0){
            		offset = datetime.substring(minusSign);
            	}
            }
        }
        
        if(offset != null){
        	// Only the patterns without a zone field get the offset as their time zone; format4
        	// and format5 read the zone from the text itself.
        	format2.setTimeZone(TimeZone.getTimeZone("GMT" + offset));
        	format3.setTimeZone(TimeZone.getTimeZone("GMT" + offset));
        }
        
        // Patterns are tried from most to least specific, since parse accepts a matching prefix
        // and the plain date pattern would succeed on any full timestamp; only the last attempt's
        // ParseException reaches the caller.
        try {
			d = format5.parse( datetime );
		} catch (Exception e) {
			try {
				d = format4.parse( datetime );
			} catch (ParseException e1) {
				try {
			        d = format3.parse( datetime );
			    }
			    catch (ParseException e2) {
			    	try {
				        d = format2.parse( datetime );
				    }
				    catch (ParseException e3) {
				        d = format.parse( datetime );
				    }
			    }
			}
		}
        
        return d;
    }
    
    /**
     * Turns signed minutes into a sign and four digits, padding hours and minutes to two places:
     * -330 gives -0530, and 0 gives +0000.
     */
    private static String signedMinuteZone2SignedTimeZone(int min){
    	String sign = "+";
    	if(min < 0){
    		min = -min;
    		sign = "-";
    	}
    	int h = min/60;
    	String hour = String.valueOf(h).length() == 1 ? "0" + h : String.valueOf(h);
    	int m = min%60;
    	String minute = String.valueOf(m).length() == 1 ? "0" + m : String.valueOf(m);
    	return sign + hour + minute;
    }
    
    public static String getCurrentMDMVersion() {
    	return "8.3";
    }
    
	public static long getTimeOutInSeconds() {
    	String timeout = null;
    	return timeout == null ? -1 : Long.parseLong(timeout);
	}
    
    public static String extractRealFileName(String path){
        if (path == null || path.trim().length() == 0) {
            throw new NullPointerException("Path is null");
        }
        path = path.trim();
        int backslashIndex = path.lastIndexOf("\\");
        if (backslashIndex < 0) {
        	backslashIndex = path.lastIndexOf('/');
        	if (backslashIndex < 0) {
        		return path;
        	}
        	return path.substring(backslashIndex + 1);
        }
        int slashIndex = path.lastIndexOf('/');
        // The name is whatever follows the later of the last backslash and the last slash:
        // C:\dir/sub\file.txt gives file.txt, and a path ending in a separator gives an empty
        // string.
        int index = Math.max(backslashIndex, slashIndex);
        return path.substring(index + 1);
    }
    
    /**
	 * check whether the Shared Resource config uses an external identity,
	 * either directly or through an external session
	 */
	public static boolean hasExternalAuth(ODataConnectionConfig connConfiguration) {
		// The identity flag is checked first; the session is consulted only when that flag is
		// false, and a missing session counts as not external.
		if (connConfiguration.isHasExternalIdentity()) {
			return true;
		}
		Session session = connConfiguration.getSession();
		if (session != null && session.isExternal()) {
			return true;
		}
		return false;
	}
	public static Map<String, String> sortedByHeader(String header, Map<String, String> values){
		// Builds a new LinkedHashMap with the header key first and the rest in the source map's
		// iteration order, so keys a, Accept, b become Accept, a, b; an absent key returns the
		// same map object.
		if (values.containsKey(header)){
			LinkedList<String> list = new LinkedList<String>();
			for (String string : values.keySet()) {
				if (header.equals(string)) {
					list.addFirst(string);
					continue;
				}
				list.add(string);
			}
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			for (String string : list) {
				map.put(string, values.get(string));
			}
			return map;			
		}
		return values;
	}
	
	public static List<String> sortedByHeader(String header, List<String> values) {

		// Works on a copy where only the first occurrence of header is removed before it is pushed
		// to the front, so later duplicates stay; an absent header returns the caller's list
		// itself.
		if (values.contains(header)) {
			LinkedList<String> list = new LinkedList<String>();
			list.addAll(values);
			list.remove(header);
			list.push(header);
			return list;
		}

		return values;
	}

	/**
	 * filter the map by its values
	 */
	public static Map<String, String> filterMapbyValue(String filterValue, Map<String, String> map) {
		// get all matching the filter
		if (isTrimEmpty(filterValue)) {
			return map;
		}
		
		// A TreeMap keeps the matching entries sorted by key, not in the input map's order.
		Map<String, String> temp = new TreeMap<String, String>();
		try{
			// (?i) makes the rest case-insensitive and the .* on both sides allow a match
			// anywhere, so *Cust*er becomes .*(?i)Cust.*er.* and matches MyCustomer; other regex
			// characters keep their meaning, and an invalid pattern returns the map unfiltered.
			Pattern p = Pattern.compile(".*(?i)" + removeStarChar(filterValue) +".*");
			for (Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> entry = iterator.next();
				Matcher m = p.matcher(entry.getValue());
                if (m.matches()) {
                    temp.put(entry.getKey(), entry.getValue());
                }
			}
			return temp;
		}catch (PatternSyntaxException e){
			return map;
		}
	}
	
	/**
	 * strip leading * chars and replace the remaining * chars with .*
	 */
	private static String removeStarChar(String value){
		// Recursion drops every leading star, so a filter made only of stars becomes empty and the
		// resulting pattern matches everything.
		if (value.startsWith("*")) {
			return removeStarChar(value.substring(1));
		}
		return value.replace("*", ".*");
	}
	
	public static String[] filterStringarray(String filterValue, String[] inputArray ) {
		// get all matching the filter
		Arrays.sort(inputArray);
		if (isTrimEmpty(filterValue)) {
			return inputArray;
		}
		// A TreeSet keeps the matches sorted and drops duplicate names.
		Set<String> list = new TreeSet<String>();
		try{
			Pattern p = Pattern.compile(".*(?i)" + removeStarChar(filterValue) +".*");
			for (String row : inputArray) {
				Matcher m = p.matcher(row);
                if (m.matches()) {
                    list.add(row);
                }
			}
			return list.toArray(new String[list.size()]);
		}catch (PatternSyntaxException e){
			return inputArray;
		}
		
	}
	
	public static List<String> filterStringList(String filterValue, List<String> inputList ) {
		// Sorts the caller's list in place, so it must be modifiable; the matches keep that sorted
		// order and any duplicates.
		Collections.sort(inputList);
		if (isTrimEmpty(filterValue)) {
			return inputList;
		}
		
		List<String> newList = new ArrayList<String>();
		try{
			Pattern p = Pattern.compile(".*(?i)" + removeStarChar(filterValue) +".*");
			for(String row : inputList) {
			   Matcher m = p.matcher(row);
				if (m.matches()) {
					newList.add(row);
				}
			}
			return newList;
		}catch (PatternSyntaxException e){
			return inputList;
		}
	}
	
	public static byte[] getByteFromDataHandle(DataHandler handler) throws IOException{
		InputStream in = handler.getInputStream();
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int count = -1;
			// Copies in 1 KB chunks until read returns -1; the finally block closes the stream
			// even when a read throws.
			while ((count = in.read(data, 0, 1024)) != -1) {
				outStream.write(data, 0, count);
			}
			data = null;
			return outStream.toByteArray();
		} finally {
			in.close();
		}
	}
	
	public static boolean isInValidSimilarityScore(String score){
		// Blank text counts as valid; text that is not a number, NaN (which fails both
		// comparisons), or a value outside 0 to 1 inclusive is invalid.
		if(isNotTrimEmpty(score)){
			try{
				float floatScore = Float.parseFloat(score);
				if(floatScore >= 0 && floatScore <= 1){
					return false;
				}
				return true;
			}catch (Exception e) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isInValidWeight(String weight){
		// Same rule as the similarity score: blank is valid, otherwise the value must be a number
		// from 0 to 1 inclusive.
		if(isNotTrimEmpty(weight)){
			try{
				float floatWeight = Float.parseFloat(weight);
				if(floatWeight >= 0 && floatWeight <= 1){
					return false;
				}
				return true;
			}catch (Exception e) {
				return true;
			}
		}
		return false;
	}
	
	public static String refineRootURL(String rootURL) {
		// resolve the root
		if (rootURL != null) {
			// trim the white space at first
			rootURL = rootURL.trim();
			// remove the last '/'
			if (rootURL.endsWith(ODataCommonConstants.SEPARATOR)) {
				// Only one trailing slash is removed, so a root ending in two slashes keeps one;
				// null is returned unchanged.
				rootURL = rootURL.substring(0, rootURL.length()-1);
			}
		}
		return rootURL;
	}
	
	public static boolean containsIllegalChar(String str) {
        if (str != null) {
            // Any whitespace, including spaces, tabs and line breaks, counts as illegal; \t is
            // already covered by \s.
            Pattern pattern = Pattern.compile("[\\s\\t]+");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return true;
            }
        }
        return false;

    }
}
