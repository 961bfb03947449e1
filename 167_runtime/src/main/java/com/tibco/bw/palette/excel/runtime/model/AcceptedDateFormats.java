/*
 * Keeps one fixed, ordered list of date patterns accepted as input, filled once when the class
 * loads and handed out by a static getter.
 */
package com.tibco.bw.palette.excel.runtime.model;

import java.util.ArrayList;
import java.util.List;

public class AcceptedDateFormats {

	/**
	 * The getter returns this list itself, so every caller sees the same instance in the same
	 * order.
	 */
	private static List<String> allowedDateFormatsAsInput = new ArrayList<String>();

	 static{
		// Within each date layout, the variants with more time detail are added before the shorter
		// ones.
		allowedDateFormatsAsInput.add("MM/dd/yyyy HH:mm:ss.SSS");
		allowedDateFormatsAsInput.add("MM/dd/yyyy HH:mm:ss");
		allowedDateFormatsAsInput.add("MM/dd/yyyy HH:mm");
		allowedDateFormatsAsInput.add("MM/dd/yyyy");
		
		allowedDateFormatsAsInput.add("yyyy-MM-dd HH:mm:ss.SSS");
		allowedDateFormatsAsInput.add("yyyy-MM-dd HH:mm:ss");
		allowedDateFormatsAsInput.add("yyyy-MM-dd HH:mm");
		allowedDateFormatsAsInput.add("yyyy-MM-dd");
		
		allowedDateFormatsAsInput.add("yyyy.MM.dd");
		
		allowedDateFormatsAsInput.add("MMM-yyyy");
		allowedDateFormatsAsInput.add("MMM/yyyy");
		
		allowedDateFormatsAsInput.add("dd-MMM-yyyy HH:mm:ss.SSS");
		allowedDateFormatsAsInput.add("dd-MMM-yyyy HH:mm:ss");
		allowedDateFormatsAsInput.add("dd-MMM-yyyy HH:mm");
		allowedDateFormatsAsInput.add("dd-MMM-yyyy");
		allowedDateFormatsAsInput.add("dd-MMM");
		  
		allowedDateFormatsAsInput.add("MMM/dd/yyyy HH:mm:ss");

	}

	/**
	 * Class initialization runs the static block first, so the list is already filled when this is
	 * called.
	 */
	public static List<String> getAllowedDateFormats() {
		return allowedDateFormatsAsInput;

	} 
}
