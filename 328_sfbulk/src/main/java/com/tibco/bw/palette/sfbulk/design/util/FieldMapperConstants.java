/*
 * Fixed sizes and labels for a field mapper window: table length and width bounds with their
 * multipliers and check thresholds, shell width limits, and the texts for the two field lists, the
 * undo and delete link buttons and the window header.
 */
package com.tibco.bw.palette.sfbulk.design.util;

public class FieldMapperConstants {
	public static final int TABLE_LENGTH_MULTIPLIER = 20;
	public static final int TABLE_MAX_LENGTH = 500;
	public static final int TABLE_MIN_LENGTH = 50;

	public static final int TABLE_LENGTH_CHECK = 10;
	public static final int TABLE_WIDTH_MULTIPLIER = 8;
	public static final int TABLE_MAX_WIDTH = 300;
	public static final int TABLE_MIN_WIDTH = 110;
	public static final int TABLE_WIDTH_CHECK = 105; 
	
	
	public static final int SHELL_MAX_WIDTH = 600;
	public static final int SHELL_MIN_WIDTH = 200;
	
	public static final String FILE_FIELDS_TITLE = "File Fields";
	public static final String OBJECT_FIELDS_TITLE = "Object Fields";
	
	public static final String UNDO_LINK_BUTTON_TEXT = "Undo Link";
	public static final String UNDO_LINK_BUTTON_TOOLTIP = "Undo Last Link";
	
	public static final String DELETE_LINK_BUTTON_TEXT = "Delete Link";
	public static final String DELETE_LINK_BUTTON_TOOLTIP = "Delete Selected Link";

	public static final String SHELL_HEADER = "Field Mapper";
		
	
	
}
