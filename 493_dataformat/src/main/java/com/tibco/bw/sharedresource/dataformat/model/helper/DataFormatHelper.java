/*
 * Converts field offsets between a list of model objects and a newline-separated text in which
 * each line reads name(start,end), and tests strings for emptiness. convertFieldOffsetToString
 * writes that text. convertFieldOffsetToList reads it back into Entry records that also carry a
 * position index and a computed length.
 */
package com.tibco.bw.sharedresource.dataformat.model.helper;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DataFormatHelper {
	/**
	 * A string of only whitespace counts as empty because it is trimmed before its length is
	 * checked; isEmptyString returns the exact opposite.
	 */
	public static boolean isNotEmptyString(String value) {

		if (value == null || value.trim().length()<=0) {
			return false;
		} else {
			return true;
		}

	}

	public static boolean isEmptyString(String value) {
		if (value == null || value.trim().length()<=0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String convertFieldOffsetToString(final List<DataFormatFieldOffset> inFieldOffsets)
	{
		final Iterator<DataFormatFieldOffset> fIter = inFieldOffsets.iterator();
		final StringBuffer sb = new StringBuffer();
		String tmpStr = DataFormatConstants.ZERO_STRING;
		// Set after the first offset is written, so a newline goes between lines but not before
		// the first or after the last. Offsets a(0,5) and b(5,9) give "a(0,5)\nb(5,9)", and an
		// empty list gives "".
		boolean firstLine = false;

		// iterate on the field offsets, one per line
		while (fIter.hasNext()) {
			if (firstLine)
				sb.append(DataFormatConstants.NEW_LINE_STRING);

			// write the offset as name(start,end)
			final DataFormatFieldOffset fo = fIter.next();
			tmpStr = fo.getName();
			sb.append(tmpStr);
			tmpStr = DataFormatConstants.OPEN_BRACKET_STRING + fo.getStart() +
					DataFormatConstants.COMMA_STRING + fo.getEnd() +
					DataFormatConstants.CLOSE_BRACKET_STRING;
			sb.append(tmpStr);
			firstLine = true;
		}

		final String txt = sb.toString();
		return txt;
	}
	
	/**
	 * This method parses the field offset string separated by new line
	 * 
	 * @param offsets
	 */
	public static Entry[] convertFieldOffsetToList(final String offsets){

		List<Entry> result = new ArrayList<Entry>();
		int index = 0;
        if(offsets != null){
        	// StringTokenizer drops empty tokens, so blank lines add no entry and do not advance
        	// index.
        	StringTokenizer st = new StringTokenizer(offsets, DataFormatConstants.NEW_LINE_STRING); 
    		// iterate on the stringtokens and get each record
    		while (st.hasMoreTokens()) {
    			final String entry = st.nextToken();
    			// Each line needs a name followed by (start,end), and the name must not contain
    			// commas or brackets, since the first of each is used. A missing bracket or comma
    			// makes substring throw, and spaces around the numbers make parseInt throw
    			// NumberFormatException.
    			final int comma = entry.indexOf(DataFormatConstants.COMMA_STRING);
    			final int open = entry.indexOf(DataFormatConstants.OPEN_BRACKET_STRING);
    			final int close = entry.indexOf(DataFormatConstants.CLOSE_BRACKET_STRING);
    			String name = entry.substring(0, open);
    			String startStr = entry.substring(open + 1, comma);
    			String endStr = entry.substring(comma + 1, close);
    			final int startValue = Integer.parseInt(startStr);
    			final int endValue = Integer.parseInt(endStr);
    			// If a(0,5) is the first line, it becomes Entry(0, "a", 0, 5) with length 5.
    			Entry e = new Entry(index++, name, startValue, endValue);
    			result.add(e);
    		}
        }
		
		return result.toArray(new Entry[]{});
	}
	
	public static class Entry{
		
		private final String columnName;
		private final int columnIndex;
		private final int start;
		private final int end;
		private final int length;
		
		public Entry(int columnIndex, String columnName, int start, int end)
		{
			this.columnIndex = columnIndex;
			this.columnName = columnName;
			this.start = start;
			this.end = end;
			// Length is end minus start, so start 5 and end 9 give 4.
			this.length = this.end - start;
		}

		public String getColumnName() {
			return columnName;
		}


		public int getColumnIndex() {
			return columnIndex;
		}


		public int getStart() {
			return start;
		}


		public int getEnd() {
			return end;
		}


		public int getLength() {
			return length;
		}
		
		
	}
	
	public static ArrayList<String> convertInputSchemaStringToArray(
			ArrayList<String> inputSchemaNames, String rootElementDisplayName) {
		return inputSchemaNames;
		
	}
}
