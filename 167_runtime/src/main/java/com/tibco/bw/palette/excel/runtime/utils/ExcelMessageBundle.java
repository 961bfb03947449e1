/*
 * Holds the Excel palette runtime's localized log and error messages as public static
 * BundleMessage fields, one per message key. The keys are grouped by severity and by the activity
 * that reports them. The class body declares the fields without values. The static initializer at
 * the end passes the class to MessageBundle.initializeMessages, and that call is the only step
 * shown that can fill them. Callers should therefore read a field only after this class has been
 * initialized.
 */
package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Reading any non-constant static field of this class from elsewhere triggers class initialization
 * in Java, so the static block at the end has run before the first message field is read.
 */
public class ExcelMessageBundle extends MessageBundle {
	/**
	 * This is a compile-time String constant, so code elsewhere that reads it gets the value
	 * inlined; reading it alone does not cause the static initializer to run.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.excel.runtime.Resources";
	
	// ---------------------------------------------------------- 
	// Supplied BW messages. 
	// These should be used to support log messages in your Java code.
	// ---------------------------------------------------------- 
	public static BundleMessage CODINGERR_FORMAT1;
	/**
	 * No line in this class assigns these fields, so each one stays null unless the
	 * initializeMessages call in the static block sets it.
	 */
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage DEBUG_EXCEL_FILE_OPEN_SUCCESS;
	public static BundleMessage DEBUG_EXCEL_FILE_CLOSE_SUCCESS;
	public static BundleMessage DEBUG_INPUT_FILE_PATH;
	public static BundleMessage DEBUG_FILE_NULL;
	public static BundleMessage DEBUG_NEW_EXCEL_CREATED;
	public static BundleMessage DEBUG_CU_FORMULA_EXPR;
	public static BundleMessage DEBUG_CREATE_ROW_EXISTS_SHIFTING;
	public static BundleMessage DEBUG_CREATESHEETS_CREATING_DEFAULT_SHEET;
	public static BundleMessage DEBUG_CREATESHEETS_TOT_CREATED_SHEETS;
	public static BundleMessage DEBUG_DELSHEETS_DELETED_SHEET;
	public static BundleMessage DEBUG_DELSHEETS_TOTAL_DELETED;
	public static BundleMessage DEBUG_CREATE_ROW_NEWSHEET_CREATED;

	public static BundleMessage DEBUG_NEW_ROW_CREATED;
	public static BundleMessage DEBUG_CREATE_NO_STARTING_ROW_SPECIFIED;
	public static BundleMessage DEBUG_DELROWS_ROW_DELETED;
	public static BundleMessage DEBUG_DELROWS_TOT_ROWS_DELETED;
	public static BundleMessage DEBUG_READ_TOT_CELLS_IN_ROW;
	public static BundleMessage DEBUG_READ_NEXT_ROW_NUM;
	public static BundleMessage DEBUG_READ_NEXT_SHEET_NUM;
	public static BundleMessage DEBUG_WORKBOOK_GET_METADATA_DATE;

	/**
	 * The generic FORMAT1 keys for messages, warnings and errors sit beside the debug ones above
	 * and the activity-specific error keys below.
	 */
	public static BundleMessage MESSAGE_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage ERROR_FORMAT1;

	public static BundleMessage ERROR_OCCURED_CLOSING_EXCEL_FILE;

	public static BundleMessage ERROR_WORKBOOK_NULL;
	public static BundleMessage ERROR_FILE_NOT_FOUND;
	public static BundleMessage ERROR_RENAME_EXCEL;
	public static BundleMessage ERROR_EXCEL_FILE_INPUT_EMPTY;
	public static BundleMessage ERROR_SHEET_NOT_FOUND;
	public static BundleMessage ERROR_NO_SUCH_SHEET;
	public static BundleMessage ERROR_NO_SUCH_DIRECTORY;
	public static BundleMessage ERROR_INVALID_EXCEL_FILE_EXT;
	public static BundleMessage ERROR_INVALID_START_ROW_PTR;
	public static BundleMessage ERROR_NO_SUCH_STARTING_ROW_INSHEET;
	public static BundleMessage ERROR_NO_SUCH_CELL_FOUND;
	public static BundleMessage ERROR_REPEATED_TAG_NAME;
	public static BundleMessage ERROR_CREATESHEETS_FILE_CREATION_FAILED;
	public static BundleMessage ERROR_READROWS_INVALID_START_SHEET_PTR;
	public static BundleMessage ERROR_CHART_XAXIS_NOT_DEFINED;
	public static BundleMessage ERROR_CHART_CREATE_ANCHOR;
	public static BundleMessage ERROR_INVALID_XAXIS_COORDINATES;

	public static BundleMessage ERROR_METADATA_CORE_PROPERTY_NULL;
	public static BundleMessage ERROR_METADATA_EXTENDED_PROPERTY_NULL;
	public static BundleMessage ERROR_EXCEL_FILE_NAME_NULL;
	public static BundleMessage ERROR_EXCEL_FILE_DIRECTORY_INPUT_NULL;
	public static BundleMessage ERROR_CREATESHEETS_SHEET_ALREADY_PRESENT;
	// DelSheets error messages
	public static BundleMessage ERROR_DELSHEETS_UNEXPECTED_ERROR;
	/**
	 * Keys here and below are declared but not referenced in this class, so adding or renaming one
	 * only changes which field initializeMessages can fill.
	 */
	public static BundleMessage ERROR_DELSHEETS_TODEL_EQUALS_TOTSHEETS;
	public static BundleMessage ERROR_DELSHEETS_ONLY_SHEET;
	public static BundleMessage ERROR_DELSHEETS_SHEET_PTR_ZERO;
	public static BundleMessage ERROR_DELSHEETS_SHEET_PTR_MORE_THAN_SHEETS;

	public static BundleMessage ERROR_INVALID_END_ROW_PTR;
	public static BundleMessage ERROR_START_ROWPTR_GREATER_THAN_END_ROWPTR;
	public static BundleMessage ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS;
	public static BundleMessage ERROR_NO_ROWS_IN_SHEET;
	public static BundleMessage ERROR_INVALID_TOTAL_ROWS;
	// CU Exceptions
	public static BundleMessage ERROR_ISFORMULA_INPUT;
	public static BundleMessage ERROR_CREATESHEETS_CREATION_FAILED;
	public static BundleMessage ERROR_FONT_NAME_INVALID;

	/**
	 * New message fields must be declared above the static block's position in the source only by
	 * convention; Java runs the initializer after all static field declarations without
	 * initializers, whatever their order.
	 */
	public static BundleMessage ERROR_CREATESHEETS_SHEETNAME_INVALID;

	// Process data (the workbook in memory)
	public static BundleMessage ERROR_WORKBOOK_PROCESSDATA_NULL;
	/**
	 * These keys, together with ERROR_WORKBOOK_PROCESSDATA_NULL above, are named for a missing
	 * workbook, a failed write and a successful write of the in-memory workbook.
	 */
	public static BundleMessage ERROR_OCCURED_WRITING_PROCESSDATA;
	public static BundleMessage DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS;

	
	
	// Initializes the messages for this message bundle.
	static {
	   // Calling the following method will initialize this message bundle.
	   MessageBundle.initializeMessages(ExcelMessageBundle.class);
	}
}
