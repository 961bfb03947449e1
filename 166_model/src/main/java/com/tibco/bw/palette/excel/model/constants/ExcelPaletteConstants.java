/*
 * Builds the dropdown option strings from enum constant names, so each label equals its
 * operation's name(), and gathers them into the data and metadata option arrays. Also holds the
 * model bundle id and a shared concurrent map.
 */
package com.tibco.bw.palette.excel.model.constants;

import java.util.concurrent.ConcurrentHashMap;

public class ExcelPaletteConstants {	
	public static final String CREATE_SHEETS_DROPDOWN = ExcelDataOperations.Create_Sheets.name();
	public static final String DELETE_SHEETS_DROPDOWN = ExcelDataOperations.Delete_Sheets.name();
	public static final String CREATE_ROWS_DROPDOWN =   ExcelDataOperations.Create_Rows.name();
	public static final String DELETE_ROWS_DROPDOWN =   ExcelDataOperations.Delete_Rows.name();
	public static final String READ_ROWS_DROPDOWN =     ExcelDataOperations.Read_Rows.name();
	public static final String UPDATE_ROWS_DROPDOWN = 	ExcelDataOperations.Update_Rows.name();
	
	/**
	 * The array lists the options in the enum's declaration order.
	 */
	public static final String [] EXCELDATA_OPERATION_OPTIONS = 
		{
			CREATE_SHEETS_DROPDOWN,
			DELETE_SHEETS_DROPDOWN,
			CREATE_ROWS_DROPDOWN,
			DELETE_ROWS_DROPDOWN,
			READ_ROWS_DROPDOWN,	
			UPDATE_ROWS_DROPDOWN
			
		};

//	Workbook metadata options
	public static final String READ_DROPDOWN	= WorkbookMetaDataOperations.Get.name();
	public static final String Add_DROPDOWN		= WorkbookMetaDataOperations.Set.name();
	
	public static final String [] EXCELMETADATA_OPERATION_OPTIONS = 
		{
			READ_DROPDOWN,
			Add_DROPDOWN			
		};
	
	public static final String 					EXCEL_MODEL_BUNDLE_PLUGIN_ID = "com.tibco.bw.palette.excel.model";	
	/**
	 * Static, mutable and shared by every user of the class; ConcurrentHashMap allows concurrent
	 * access but rejects null keys and values.
	 */
	public static ConcurrentHashMap<String, Object> fileTable = new ConcurrentHashMap<String,Object>();
					
}
