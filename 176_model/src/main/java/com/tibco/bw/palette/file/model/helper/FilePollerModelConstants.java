/*
 * Adds the poller's sort-field and sort-order settings to the inherited value-to-label mapping,
 * checking its own pairs before handing anything else to the parent lookups.
 */
package com.tibco.bw.palette.file.model.helper;

public class FilePollerModelConstants extends FileModelConstants {
	
	/**
	 * Separate from the parent's INSTANCE; only this one resolves the sort values as well as the
	 * inherited ones.
	 */
	public static final FilePollerModelConstants INSTANCE = new FilePollerModelConstants();
	public final static String SORT_BY_NONE = "None";
	public final static String SORT_BY_FILE = "File Name";
	public final static String SORT_BY_DATE = "Date Modified";
	public final static String SORT_BY_NONE_DISPLAY = Messages.FilePollerModelHelper_sortByNone_label;
	public final static String SORT_BY_FILE_DISPLAY = Messages.FilePollerModelHelper_sortByFileName_label;
	public final static String SORT_BY_DATE_DISPLAY = Messages.FilePollerModelHelper_sortByDateModified_label;
	
	public final static String SORT_ORDER_ASC = "ascending";
	public final static String SORT_ORDER_DSC = "descending";
	public final static String SORT_ORDER_ASC_DISPLAY = Messages.FilePollerModelHelper_sortOrderAscending_label;
	public final static String SORT_ORDER_DSC_DISPLAY = Messages.FilePollerModelHelper_sortOrderDescending_label;
	
	/**
	 * Stored values in the order the choices are offered; SORT_BY_NONE has the same text as the
	 * inherited COMPRESS_NONE.
	 */
	public static final String[] SORT_BY_CHOICES = new String[]{ SORT_BY_NONE, SORT_BY_FILE,SORT_BY_DATE};
	public static final String[] SORT_ORDER_CHOICES = new String[]{ SORT_ORDER_ASC, SORT_ORDER_DSC};
	
	
	@Override
	public String getDisplayValue(String value){
		
		// These checks run before super, so a value shared with the parent, such as "None",
		// returns the sort-by-none label here rather than the compression one.
		if(SORT_BY_NONE.equals(value)){
			return SORT_BY_NONE_DISPLAY;
		}else if(SORT_BY_FILE.equals(value)){
			return SORT_BY_FILE_DISPLAY;
		}else if(SORT_BY_DATE.equals(value)){
			return SORT_BY_DATE_DISPLAY;
		}else if(SORT_ORDER_ASC.equals(value)){			
			return SORT_ORDER_ASC_DISPLAY;				
		}else if(SORT_ORDER_DSC.equals(value)){			
			return SORT_ORDER_DSC_DISPLAY;				
		}else{
			return super.getDisplayValue(value);
		}
	}
	
	@Override 
	public String getValue(String displayValue){
		
		// Labels that match none of these fall through to the parent mapping and, failing that,
		// come back unchanged.
		if(SORT_BY_NONE_DISPLAY.equals(displayValue)){
			return SORT_BY_NONE;
		}else if(SORT_BY_FILE_DISPLAY.equals(displayValue)){
			return SORT_BY_FILE;
		}else if(SORT_BY_DATE_DISPLAY.equals(displayValue)){
			return SORT_BY_DATE;
		}else if(SORT_ORDER_ASC_DISPLAY.equals(displayValue)){			
			return SORT_ORDER_ASC;				
		}else if(SORT_ORDER_DSC_DISPLAY.equals(displayValue)){			
			return SORT_ORDER_DSC;				
		}else{
			return super.getValue(displayValue);
		}
	}
}
