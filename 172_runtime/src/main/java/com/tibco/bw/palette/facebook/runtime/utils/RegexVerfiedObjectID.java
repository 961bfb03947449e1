/*
 * Checks an object ID against a digit-and-underscore pattern; main runs one sample check and
 * prints the result.
 */
package com.tibco.bw.palette.facebook.runtime.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexVerfiedObjectID {

	public static boolean verfiedObjectID(String objectID) {	
		boolean flag = false;// will return false if no match found
		// Each group needs at least two digits with at most one underscore between them, so
		// "2_36_5" matches as "2_3" plus "6_5" while "7" does not.
		Pattern p = Pattern.compile("^([0-9]+[__]?[0-9]+)+$");	
		Matcher m = p.matcher(objectID);
		
		if (m.matches()) {
			flag = true;

		}

		return flag;
	}

	public static void main(String[] args) {		
		boolean f = RegexVerfiedObjectID.verfiedObjectID("2_36_5");
		System.out.println(f);
	}
}
