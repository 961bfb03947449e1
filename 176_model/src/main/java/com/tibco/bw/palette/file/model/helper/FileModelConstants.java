/*
 * Translates the stored values of three settings, content encoding, path mode and compression,
 * into localized display labels and back. The choice arrays hold the stored values in a fixed
 * order, and the two lookup methods walk the same pairs in opposite directions. Each lookup
 * returns its argument unchanged when nothing matches, so unknown or null input passes straight
 * through. A subclass can add pairs by overriding both methods and delegating to these for the
 * rest.
 */
package com.tibco.bw.palette.file.model.helper;

public class FileModelConstants {
	
	/**
	 * Shared instance so callers can use the lookups without creating their own object.
	 */
	public static final FileModelConstants INSTANCE = new FileModelConstants();
				
	public static final String ENCODING_TEXT = "text";
	public static final String ENCODING_BINARY = "binary";
	/**
	 * Reading a Messages field here makes that class load and fill its labels first; the label
	 * string is captured once, when this class initializes.
	 */
	public static final String ENCODING_TEXT_DISPLAY = Messages.FileModelHelper_text_label;
	public static final String ENCODING_BINARY_DISPLAY = Messages.FileModelHelper_binary_label;
	
	public static final String MODE_FILE = "only-files";
	public static final String MODE_DIR = "only-directories";
	public static final String MODE_FILE_DIR = "files-and-directories";
	public static final String MODE_FILE_DISPLAY = Messages.FileModelHelper_onlyFiles_label;
	public static final String MODE_DIR_DISPLAY = Messages.FileModelHelper_onlyDirectories_label;
	public static final String MODE_FILE_DIR_DISPLAY = Messages.FileModelHelper_filesAndDirectories_label;
	
	public static final String COMPRESS_NONE = "None";
	public static final String COMPRESS_GZIP = "GZip";
	public static final String COMPRESS_NONE_DISPLAY = Messages.FileModelHelper_compress_none_label;
	public static final String COMPRESS_GZIP_DISPLAY = Messages.FileModelHelper_compress_gzip_label;

	public static final String[] CONTENT_MODES = new String[]{ENCODING_TEXT,ENCODING_BINARY};
	public static final String[] PATH_MODES = new String[]{MODE_FILE,MODE_DIR,MODE_FILE_DIR};
	public static final String[] COMPRESS_MODES = new String[]{COMPRESS_NONE,COMPRESS_GZIP};

	/**
	 * Example: "binary" returns the binary label, while an unknown value such as "zip" comes back
	 * as is.
	 */
	public String getDisplayValue(String value){
		if(ENCODING_TEXT.equals(value)){
			return ENCODING_TEXT_DISPLAY;
		}else if(ENCODING_BINARY.equals(value)){
			return ENCODING_BINARY_DISPLAY;
		}else if(MODE_FILE.equals(value)){
			return MODE_FILE_DISPLAY;
		}else if(MODE_DIR.equals(value)){
			return MODE_DIR_DISPLAY;
		}else if(MODE_FILE_DIR.equals(value)){
			return MODE_FILE_DIR_DISPLAY;
		}else if(COMPRESS_NONE.equals(value)){
			return COMPRESS_NONE_DISPLAY;
		}else if(COMPRESS_GZIP.equals(value)){
			return COMPRESS_GZIP_DISPLAY;
		}
		return value;
	}
	
	/**
	 * Compares against the captured labels, so only text exactly equal to one of them is turned
	 * back into a stored value; if two labels were equal, the earlier branch would win.
	 */
	public String getValue(String displayValue){
		if(FileModelConstants.ENCODING_TEXT_DISPLAY.equals(displayValue)){
			return ENCODING_TEXT;
		}else if(FileModelConstants.ENCODING_BINARY_DISPLAY.equals(displayValue)){
			return ENCODING_BINARY;
		}else if(FileModelConstants.MODE_FILE_DISPLAY.equals(displayValue)){
			return MODE_FILE;
		}else if(FileModelConstants.MODE_DIR_DISPLAY.equals(displayValue)){
			return MODE_DIR;
		}else if(FileModelConstants.MODE_FILE_DIR_DISPLAY.equals(displayValue)){
			return MODE_FILE_DIR;
		}else if(FileModelConstants.COMPRESS_NONE_DISPLAY.equals(displayValue)){
			return COMPRESS_NONE;
		}else if(FileModelConstants.COMPRESS_GZIP_DISPLAY.equals(displayValue)){
			return COMPRESS_GZIP;
		}
		
		return displayValue;
	}
}
