/*
 * Holds string constants for the Excel palette schema: option values, the root node names of each
 * operation's input and output, child element names for sheets, rows, cells, comments, styles,
 * fonts and colours, a namespace string and a type name. There are only static final fields and no
 * methods. Any lookup made through these constants compares the string values, not the Java names,
 * so a value can differ from what its constant's name suggests.
 */
package com.tibco.bw.palette.excel.model.constants;

/**
 * Every member is a public static final String literal, so it is a compile-time constant that Java
 * inlines into the classes using it; after changing a value, those classes must be rebuilt too.
 */
public class ExcelDataSchemaConstants {
	
	// Processing Modes
	public static final String MODE_ADVANCED 								= "Advanced";
	/**
	 * Sits under the processing modes heading, but its value "Keep" names a formula handling
	 * choice rather than a mode.
	 */
	public static final String FORMULA_HANDLE_TYPE_KEEP 							= "Keep";
	
	//Input Node Names
	public static final String EXCEL_DATA_INPUT 							= "ExcelDataInput";
	/**
	 * The literal is "ExcelDateInputType", so anything matching it must use that exact spelling
	 * rather than the constant's name.
	 */
	public static final String EXCEL_DATA_INPUT_TYPE 						= "ExcelDateInputType";
	/**
	 * Each operation has two input root names, a plain one and a Process one, for example
	 * CreateSheetsInput and CreateSheetsProcessInput.
	 */
	public static final String CREATE_SHEET_INPUT 							= "CreateSheetsInput";
	public static final String CREATE_SHEET_PROCESS_INPUT 					= "CreateSheetsProcessInput";
	public static final String DELETE_SHEET_INPUT 							= "DeleteSheetsInput";
	public static final String DELETE_SHEET_PROCESS_INPUT 					= "DeleteSheetsProcessInput";
	public static final String CREATE_ROWS_INPUT 							= "CreateRowsInput";
	public static final String CREATE_ROWS_PROCESS_INPUT 					= "CreateRowsProcessInput";
	public static final String DELETE_ROWS_INPUT 							= "DeleteRowsInput";
	public static final String DELETE_ROWS_PROCESS_INPUT 					= "DeleteRowsProcessInput";
	/**
	 * The read-rows input and output names use the ReadInBatches prefix rather than ReadRows.
	 */
	public static final String READ_ROWS_INPUT 								= "ReadInBatchesInput";
	public static final String READ_ROWS_PROCESS_INPUT 						= "ReadInBatchesProcessInput";
	public static final String UPDATE_ROWS_INPUT 							= "UpdateRowsInput";
	public static final String UPDATE_ROWS_PROCESS_INPUT 					= "UpdateRowsProcessInput";
	
	//Output Node Names
	public static final String CREATE_SHEET_OUTPUT 							= "CreateSheetsOutput";
	public static final String CREATE_SHEET_PROCESS_OUTPUT 					= "CreateSheetsProcessOutput";
	public static final String DELETE_SHEET_OUTPUT 							= "DeleteSheetsOutput";
	public static final String DELETE_SHEET_PROCESS_OUTPUT 					= "DeleteSheetsProcessOutput";
	public static final String CREATE_ROWS_OUTPUT 							= "CreateRowsOutput";
	public static final String CREATE_ROWS_PROCESS_OUTPUT 					= "CreateRowsProcessOutput";
	public static final String DELETE_ROWS_OUTPUT 							= "DeleteRowsOutput";
	public static final String DELETE_ROWS_PROCESS_OUTPUT 					= "DeleteRowsProcessOutput";
	/**
	 * Holds the same literal as READ_ROWS_OUTPUT_ROOT_NAME below; they are separate constants, so
	 * changing one leaves the other unchanged.
	 */
	public static final String READ_ROWS_OUTPUT 							= "ReadInBatchesOutput";
	public static final String READ_ROWS_PROCESS_OUTPUT 					= "ReadInBatchesProcessOutput";
	public static final String UPDATE_ROWS_OUTPUT 							= "UpdateRowsOutput";
	public static final String UPDATE_ROWS_PROCESS_OUTPUT 					= "UpdateRowsProcessOutput";
	
	//Basic Target Namespace
	public static final String BASIC_TARGET_NS 								= "http://www.tibco.com/bwexcel/600/";
	
	//Create Sheet Output Constants
	public static final String CREATE_SHEETS_TOTAL_SHEETS_CREATED 			= "TotalSheetsCreated";
	
	//Delete Sheet Output Constants
	public static final String DELETE_SHEETS_TOT_SHEETS_DELETED 			= "TotalSheetsDeleted";
	
	/**
	 * Element names for the lists of sheets added and deleted, which sit beside the total counts
	 * above.
	 */
	public static final String CREATE_SHEETS_SHEET_NAMES_ADDED 			= "SheetsAdded";
	public static final String DELETE_SHEETS_SHEET_NAMES_DELETED 			= "SheetsDeleted";
	
	//Read Rows Input Constants
	public static final String READ_ROWS_TOTAL_ROWS_TO_READ 				= "RowChunkSizeToRead";
	
	//Read Rows Output Constants
	public static final String READ_ROWS_OUTPUT_ROOT_NAME 					= "ReadInBatchesOutput";
	/**
	 * Read output elements: per-row cell count, next row and next sheet positions, and the row and
	 * sheet totals; the comments element alone carries the ReadRows prefix.
	 */
	public static final String READ_ROWS_TOT_CELLS_READIN_ROW 				= "TotalCellsReadInRow";
	public static final String READ_ROWS_NEXT_ROW_POINTER 					= "NextRowPointer";
	public static final String READ_ROWS_TOT_ROWS_SHEET 					= "TotalRowsInSheet";
	public static final String READ_ROWS_NEXT_SHEET_POINTER 				= "NextSheetPointer";
	public static final String READ_ROWS_TOT_SHEETS_WORKBOOK 				= "TotalSheetsInFile";
	public static final String READ_ROWS_OP_CELL_COMMENTS 					= "ReadRowsCellComments";
	
	//Create/Update Sheet Output Constants
	public static final String CREATE_UPDATE_ROWS_SHEET_DETAIL 				= "SheetDetail";
	/**
	 * SheetDetail above is shared by the create and update outputs, while the created and updated
	 * totals use separate names.
	 */
	public static final String CREATE_ROWS_OUTPUT_TOT_ROWS 					= "TotalRowsCreated";
	
	
	//Update Row Input Constants
	public static final String UPDATE_ROWS_ROW_TO_UPDATE 					= "RowToUpdate";
	/**
	 * The literal is "ColumnToUpdate", so the element names a column even though the constant says
	 * cell.
	 */
	public static final String UPDATE_ROWS_CELL_TO_UPDATE 					= "ColumnToUpdate";
	
	//Update Row Output Constants
	public static final String UPDATE_ROWS_OUTPUT_TOT_ROWS 					= "TotalRowsUpdated";
	
	//Delete Rows Input Constants
	public static final String DELETE_ROWS_START_ROW 						= "StartingRowPointerToDelete";
	/**
	 * Together with DELETE_ROWS_START_ROW, gives the bounding pointers of the rows to delete.
	 */
	public static final String DELETE_ROWS_END_ROWS 						= "EndingRowPointerToDelete";
	
	//Process SharedVariable Declaration
	public static final String FILE_PATH 													= "FilePath";
	/**
	 * The literals "processData" and "processedData" differ only by "ed", so a mistyped
	 * hand-written string would select the other one.
	 */
	public static final String PROCESS_DATA 												= "processData";
	public static final String PROCESSED_DATA 												= "processedData";
	
	//Internal Model Element Constants
	public static final String SHEET_ELEMENT_NAME 							= "Sheet";
	public static final String SHEET_NAME_ELEMENT 							= "SheetName";
	public static final String SHEET_NUMBER_ELEMENT							= "SheetNumber";
	public static final String CREATE_SHEETS_SHEETNAMES_ELEMENT 			= "SheetNames";
	public static final String SHEET_POINTER_ELEMENT 						= "SheetPointer";
	
	public static final String ROW_ELEMENT_NAME 							= "Row";
	/**
	 * "StartingRowPointer" is not the same literal as the delete input's
	 * "StartingRowPointerToDelete", so the two cannot be swapped.
	 */
	public static final String STARTING_ROW_NUMBER 							= "StartingRowPointer";
	public static final String CELLS_ELEMENT_NAME 							= "Cells";
	
	/**
	 * One "Value" name serves both a cell's value and a comment's value, so only the enclosing
	 * element tells them apart.
	 */
	public static final String CELL_VALUE_AND_COMMENT_VALUEELEMENT_NAME 	= "Value";
	public static final String CELL_TAG_NAME_ELEMENT 						= "TagName";
	public static final String CELL_COMMENTS_AUTHOR_ELEMENT_NAME 			= "Author";
	/**
	 * IsFormulaCell and the CellComments container sit under cells; the comment's Author and Value
	 * use the names just above.
	 */
	public static final String IS_CELL_FORMULA_ELEMENT_NAME 				= "IsFormulaCell";
	public static final String CELL_COMMENTS_ELEMENT_NAME 					= "CellComments";
	
	// Chart schema element
	public static final String CHART_ELEMENT								= "Chart";
	
	//Conditional Formatting schema element
	public static final String CONDITIONAL_FORMATTING_ELEMENT				= "ConditionalFormatting";

	public static final String CELL_STYLE_ELEMENT_NAME 						= "CellStyle";
	public static final String FONT_STYLE_ELEMENT_NAME 						= "FontStyle";
	public static final String CELL_ALIGNMENT_ELEMENT_NAME 					= "Alignment";
	public static final String BACKGROUND_COLOR_ELEMENT_NAME 				= "BackgroundColor";
	public static final String FILL_PATTERN_ELEMENT_NAME 					= "FillPattern";
	/**
	 * Unlike its neighbours, this is a value for the FillPattern element rather than an element
	 * name.
	 */
	public static final String FILL_PATTERN_SOLID_FOREGROUND 				= "SOLID_FOREGROUND";
	public static final String WRAP_TEXT_ELEMENT_NAME 						= "WrapText";
	
//	Font Style Schema Element constants
	public static final String FONT_NAME_ELEMENT							= "FontName";
	/**
	 * The font colour element's literal is just "Color", while the cell style side uses
	 * "BackgroundColor".
	 */
	public static final String FONT_COLOR_ELEMENT 							= "Color";
	public static final String FONT_SIZE_ELEMENT							= "FontSize";
	public static final String BOLD_WEIGHT_ELEMENT 							= "Bold";
	public static final String ITALIC_ELEMENT								= "Italic";
	public static final String STRIKETHROUGH_ELEMENT 						= "StrikeThrough";
	public static final String UNDERLINE_ELEMENT 							= "Underline";
	
//	Font Style's Color Element Schema constants
	public static final String COLOR_STD_CHOICE								= "StandardColor";
	public static final String COLOR_RGB_CHOICE								= "RGBValues";
	/**
	 * The RGB component names use a COLUMN_CELL prefix even though they are listed under the font
	 * colour constants.
	 */
	public static final String COLUMN_CELL_COLOR_RGB_RED					= "Red";
	public static final String COLUMN_CELL_COLOR_RGB_GREEN					= "Green";
	public static final String COLUMN_CELL_COLOR_RGB_BLUE					= "Blue";
	
	// Cell Feature processing constants
	public static final String FEATURE_START_TAG		= "StartTag";
	/**
	 * Start and end tag names for cell feature processing, used as a pair.
	 */
	public static final String FEATURE_END_TAG			= "EndTag";
	
	// Positive Integer Type
	public static final String POSITIVE_INTEGER 							= "positiveInteger";


	
}
