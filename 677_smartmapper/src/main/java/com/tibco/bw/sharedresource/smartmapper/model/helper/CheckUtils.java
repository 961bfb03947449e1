/*
 * Static helpers for blank checks, yyyy-MM-dd date parsing, time zone string inspection, wildcard
 * filtering of maps, arrays and lists, reading a data stream into bytes, and range checks on
 * numeric text. The three filter methods share removeStarChar to turn a user pattern with stars
 * into a case-insensitive regex that matches anywhere in an item. Each filter returns its input
 * unchanged when the pattern is blank or is not valid regex. No state is kept between calls, and
 * each date method builds its own SimpleDateFormat.
 */
package com.tibco.bw.sharedresource.smartmapper.model.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.activation.DataHandler;

public class CheckUtils {
	
	public static boolean isEmpty(String values){
		// Null and zero length count as empty; whitespace-only text such as " " does not, unlike
		// isTrimEmpty.
		if(values == null || values.length() <= 0 || "".equals(values)){
			return true;
		}
		return false;
	}
	
	public static boolean isTrimEmpty(String values){
		if(values == null || values.length() <= 0 || "".equals(values.trim())){
			return true;
		}
		return false;
	}
	public static boolean isNotTrimEmpty(String values){
		return !isTrimEmpty(values);
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(List values){
		if(values == null || values.size() <= 0){
			return true;
		}
		return false;
	}
	
	public static boolean isNotEmpty(String values){
		return !isEmpty(values);
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean isNotEmpty(List values){
		return !isEmpty(values);
	}
	
	public static Date getDate(String time) throws ParseException {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = format.parse(time);
		return date;
	}
	
	public static String getDateWithoutTimezone(String datestr) throws ParseException {
		// Parsing and then formatting with the same pattern drops anything after the date, so
		// "2020-01-05T10:00" yields "2020-01-05"; text that does not begin with a date throws
		// ParseException.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = format.parse(datestr);
		return format.format(date);
	}
	
	public static boolean hasGeneralTimeZone(String timeZone) {
		// have the general GMT time zone
		String[] dateTimeZone = timeZone.split(" ");
		if (dateTimeZone.length == 3) {
			String zone = dateTimeZone[2];
			try {
				Integer.parseInt(zone);
			} catch (NumberFormatException e) {
				int colonSign = zone.indexOf(":");
				if (colonSign == -1) {// don't have "+7:30"
					return true;
				}
			}
		}
		return false;
	}

	public static Map<String, String> sortedByHeader(String header, Map<String, String> values) {
		// Without the header key the same map object is returned; otherwise a new LinkedHashMap
		// puts the header first and keeps the other keys in the source iteration order.
		if (values.containsKey(header)) {
			LinkedList<String> list = new LinkedList<String>();
			for (String key : values.keySet()) {
				if (header.equals(key)) {
					list.addFirst(key);
				} else {
					list.add(key);
				}
			}

			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			for (String key : list) {
				map.put(key, values.get(key));
			}
			return map;
		}
		return values;
	}

	public static Map<String, String> filterMapbyValue(String value, Map<String, String> map) {
		if (isTrimEmpty(value)) {
			return map;
		}
		// The TreeMap orders matches by key, not by the input map's order.
		Map<String, String> temp = new TreeMap<String, String>();
		try {
			// Example: value "*ab*c" becomes ".*(?i)ab.*c.*", so "XAbYC" matches; other regex
			// metacharacters in value keep their regex meaning.
			Pattern pattern = Pattern.compile(new StringBuilder(".*(?i)").append(removeStarChar(value)).append(".*").toString());
			Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				Matcher matcher = pattern.matcher(entry.getValue());
				if (matcher.matches()) {
					temp.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (PatternSyntaxException e) {
			return map;
		}
		return temp;
	}

	private static String removeStarChar(String value) {
		// Leading stars are dropped because the built pattern already begins with .*; the
		// remaining stars become .* wildcards.
		if (value.startsWith("*")) {
			return removeStarChar(value.substring(1));
		}
		return value.replace("*", ".*");
	}

	public static String[] filterStringarray(String value, String[] array) {
		// Sorts the caller's array in place before the blank check, so even an unfiltered call
		// reorders it; the TreeSet result also drops duplicates.
		Arrays.sort(array);
		if (isTrimEmpty(value)) {
			return array;
		}
		Set<String> list = new TreeSet<String>();

		try {
			Pattern pattern = Pattern.compile(new StringBuilder(".*(?i)").append(removeStarChar(value)).append(".*").toString());
			for (String item : array) {
				Matcher matcher = pattern.matcher(item);
				if (matcher.matches()) {
					list.add(item);
				}
			}
		} catch (PatternSyntaxException e) {
			return array;
		}
		return list.toArray(new String[list.size()]);
	}

	public static List<String> filterStringList(String value, List<String> list) {
		// Also sorts the caller's list in place; unlike the array variant, matching duplicates are
		// kept.
		Collections.sort(list);
		if (isTrimEmpty(value)) {
			return list;
		}
		List<String> newList = new ArrayList<String>();
		try {
			Pattern pattern = Pattern.compile(new StringBuilder(".*(?i)").append(removeStarChar(value)).append(".*").toString());
			for (String item : list) {
				Matcher matcher = pattern.matcher(item);
				if (matcher.matches()) {
					newList.add(item);
				}
			}
		} catch (PatternSyntaxException e) {
			return list;
		}
		return newList;
	}

	public static byte[] getByteFromDataHandle(DataHandler handler) throws IOException {
		InputStream in = handler.getInputStream();
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int count = -1;
			// Copies in 1024-byte chunks until read returns -1; the finally block closes the
			// stream even when a read fails.
			while ((count = in.read(data, 0, 1024)) != -1)
				outStream.write(data, 0, count);
			data = null;
			return outStream.toByteArray();
		} finally {
			in.close();
		}
	}

	public static boolean isInValidSimilarityScore(String score) {
		// Blank text counts as valid; a value outside 0 to 1 inclusive or not parseable as a float
		// is invalid, so "1.5" and "abc" give true and "0.8" gives false.
		if (CheckUtils.isNotTrimEmpty(score)) {
			try {
				float floatScore = Float.parseFloat(score);
				if (!(floatScore >= 0 && floatScore <= 1)) {
					return true;
				}
			} catch (Exception e) {
				return true;
			}
		}
		return false;
	}

	public static boolean isInValidWeight(String weight) {
		// Same rule as isInValidSimilarityScore; "NaN" parses but fails both comparisons, so it
		// counts as invalid.
		if (CheckUtils.isNotTrimEmpty(weight)) {
			try {
				float floatWeight = Float.parseFloat(weight);
				if (!(floatWeight >= 0 && floatWeight <= 1)) {
					return true;
				}
			} catch (Exception e) {
				return true;
			}
		}
		return false;
	}

}
