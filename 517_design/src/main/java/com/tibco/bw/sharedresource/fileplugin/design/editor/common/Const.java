/*
 * Holds shared editor constants: combo box indexes, record type names and three static attribute
 * names that callers can change through setters. The name fields start as null and hold whatever
 * the most recent setter call stored, seen by every user of the class.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.common;

import java.util.ArrayList;

public class Const {

	public static final int COMBO_DELIMITED_OTHER = 0;
	public static final String READ_DELIMITED_RECORD = "ReadDelimitedRecord";
	public static final String READ_POSITIONAL_RECORD = "ReadPositionalRecord";
	public static final String READ_CHILD_POSITIONAL_RECORD = "ReadChildPositionalRecord";
	public static String DELIMITED_ATTRIBUTE_NAME = null;
	public static String POSITIONAL_ATTRIBUTE_NAME = null;
	public static String WRITE_ATTRIBUTE_NAME = null;
	/**
	 * The reference is final but the list itself is static and changeable, so any contents added
	 * are shared across every user of Const.
	 */
	public static final ArrayList<Object> List = new ArrayList<Object>();
	
	public static final int COMBO_INDEX_ZERO = 0;
	/**
	 * Alias for index 0, the first combo entry.
	 */
	public static final int COMBO_SELECT = COMBO_INDEX_ZERO;
	public static final int COMBO_INDEX_ONE = 1;
	public static final int COMBO_INDEX_TWO = 2;
	public static final int COMBO_INDEX_THREE = 3;
	public static final int COMBO_INDEX_FOUR = 4;
	public static final int COMBO_INDEX_FIVE = 5;
	public static final int COMBO_INDEX_SIX = 6;
	public static final int COMBO_INDEX_SEVEN = 7;
	public static final int COMBO_INDEX_EIGHT = 8;
	public static final int COMBO_INDEX_NINE = 9;
	
	
	/**
	 * Replaces the shared value; it stays null until this is called.
	 */
	public static void setDELIMITED_ATTRIBUTE_NAME(
			String dELIMITED_ATTRIBUTE_NAME) {
		DELIMITED_ATTRIBUTE_NAME = dELIMITED_ATTRIBUTE_NAME;
	}
	public static void setPOSITIONAL_ATTRIBUTE_NAME(
			String pOSITIONAL_ATTRIBUTE_NAME) {
		POSITIONAL_ATTRIBUTE_NAME = pOSITIONAL_ATTRIBUTE_NAME;
	}
	public static void setWRITE_ATTRIBUTE_NAME(String wRITE_ATTRIBUTE_NAME) {
		WRITE_ATTRIBUTE_NAME = wRITE_ATTRIBUTE_NAME;
	}
	
	
}
