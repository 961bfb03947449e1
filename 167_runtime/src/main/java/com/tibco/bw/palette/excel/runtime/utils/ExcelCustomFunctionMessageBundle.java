package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The Class ExcelCustomFunctionMessageBundle.
 */
public class ExcelCustomFunctionMessageBundle extends MessageBundle {

	/** The Constant BUNDLE_NAME. */
	public final static String BUNDLE_NAME = "com.tibco.bw.palette.excel.runtime.CustomFunctionResources";

	/** The error occured closing excel file. */
	public static BundleMessage ERROR_OCCURED_CLOSING_EXCEL_FILE;

	/** The error occured writing processdata. */
	public static BundleMessage ERROR_OCCURED_WRITING_PROCESSDATA;

	/** The workbook null. */
	public static BundleMessage WORKBOOK_NULL;

	/** The core properties null. */
	public static BundleMessage CORE_PROPERTIES_NULL;

	/** The extended properties null. */
	public static BundleMessage EXTENDED_PROPERTIES_NULL;

	/** The package properties null. */
	public static BundleMessage PACKAGE_PROPERTIES_NULL;

	/** The input file not found. */
	public static BundleMessage INPUT_FILE_NOT_FOUND;

	/** The error invalid excel file ext. */
	public static BundleMessage ERROR_INVALID_EXCEL_FILE_EXT;

	/** The no such sheet. */
	public static BundleMessage NO_SUCH_SHEET;

	/** The clone error. */
	public static BundleMessage CLONE_ERROR;

	/** The invalid file extension. */
	public static BundleMessage INVALID_FILE_EXTENSION;
	/**
	 * These fields are not final so they can be assigned after declaration, in the static block
	 * below.
	 */
	public static BundleMessage NO_SUCH_DIRECTORY;

	/** The input file create error. */
	public static BundleMessage INPUT_FILE_CREATE_ERROR;

	/** The output directory null. */
	public static BundleMessage OUTPUT_DIRECTORY_NULL;

	/** The sheet already exists. */
	public static BundleMessage SHEET_ALREADY_EXISTS;
	public static BundleMessage ERROR_DELSHEETS_TODEL_EQUALS_TOTSHEETS;
	public static BundleMessage ERROR_INVALID_START_ROW_PTR;
	public static BundleMessage ERROR_NOSUCH_STARTING_ROW_INSHEET;
	public static BundleMessage ERROR_INVALID_END_ROW_PTR;
	public static BundleMessage ERROR_NO_ROWS_IN_SHEET;
	public static BundleMessage ERROR_READROWS_INVALID_START_SHEET_PTR;
	public static BundleMessage ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS;
	public static BundleMessage ERROR_START_ROWPTR_GREATER_THAN_END_ROWPTR;

	/**
	 * Checks on the sheet pointer used when deleting sheets.
	 */
	public static BundleMessage ERROR_DELSHEETS_SHEET_PTR_ZERO;
	public static BundleMessage ERROR_DELSHEETS_SHEET_PTR_MORE_THAN_SHEETS;

	
	static {
		// Runs once when the class loads, before any static field is read from outside the class.
		initializeMessages(ExcelCustomFunctionMessageBundle.class);
	}

}
