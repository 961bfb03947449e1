package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.validation.SearchOperationValidator;

import java.io.File;
import java.util.Date;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This class is the placeholder for all search operations for the search custom functions.
 *
 * @param <N>
 */
public class SearchOperation<N>{
	
	/**
	 * These are internal codes for how a cellValueSearch string is compared, chosen once before
	 * the row scan.
	 */
	private static final int STRING_SEARCH = 0;
	private static final int NUMBER_SEARCH = 1;
	private static final int DATE_SEARCH = 2;
	
	/**
	 * This public method is used as the search function that is common to the following four activities: Cell Comment Search by Sheet Name, 
	 * Cell Value Search by Sheet Index, Cell Comment Search by Sheet Index and Cell Value Search by Sheet Name
	 * 
	 * @param excelFilePath
	 * @param sheetName
	 * @param searchString
	 * @param startRowPtr
	 * @param searchType (cellValueSearch or cellCommentSearch)
	 * @return
	 * @throws ExcelCustomFunctionException
	 */
	public int searchExcelAndReturnRowPtr(String excelFilePath , String sheetName , String searchString, int startRowPtr , String searchType) throws ExcelCustomFunctionException
	{
		String functionName = null;
		
		// Any searchType other than "cellCommentSearch" takes the value-search name here. The
		// sheet-pointer overload defaults the other way, to the comment name. The name is only
		// handed to validation and error messages.
		if ( searchType.equals("cellCommentSearch") ) {
			functionName = "d_searchCellCommentBySheetName";
		} else {
			functionName = "d_searchCellValueBySheetName";
		}
		
		SearchOperationValidator<N> searchOperationValidator = new SearchOperationValidator<N> (excelFilePath,sheetName,startRowPtr,functionName);
		
		// Validation must come first. It loads the workbook and resolves the sheet and start row
		// that beginSearch reads back from the validator.
		beginValidation(searchOperationValidator , functionName);
		
		int rowNumWhereSearchStringFound = beginSearch(searchOperationValidator, searchString , searchType);

		return rowNumWhereSearchStringFound;
	}
	
	/**
	 * This public method is used as the search function that is common to the following four activities: Cell Comment Search by Sheet Name, 
	 *  Cell Value Search by Sheet Index, Cell Comment Search by Sheet Index and Cell Value Search by Sheet Name
	 *
	 * @param excelFilePath
	 * @param sheetPtr
	 * @param searchString
	 * @param startRowPtr
	 * @param searchType
	 * @return
	 * @throws ExcelCustomFunctionException
	 */
	public int searchExcelAndReturnRowPtr(String excelFilePath , int sheetPtr , String searchString, int startRowPtr , String searchType) throws ExcelCustomFunctionException
	{
		String functionName = null;
		
		if ( searchType.equals("cellValueSearch") ) {
			functionName = "d_searchCellValueBySheetPointer";
		} else {
			functionName = "d_searchCellCommentBySheetPointer";
		}
		
		SearchOperationValidator<N> searchOperationValidator = new SearchOperationValidator<N>(excelFilePath, sheetPtr, startRowPtr , functionName);
		
		beginValidation(searchOperationValidator, functionName);
		int rowNumWhereSearchStringFound = beginSearch(searchOperationValidator, searchString , searchType);

		return rowNumWhereSearchStringFound;
	}
	
	/**
	 * This is a private, reusable function containing the validation code that had to be implemented for the four different search functions.
	 * 
	 * @param searchOperationValidator
	 * @throws ExcelCustomFunctionException
	 */
	private void beginValidation(SearchOperationValidator<N> searchOperationValidator , String functionName) throws ExcelCustomFunctionException
	{
		XSSFWorkbook wb = null;
		
		searchOperationValidator.validateExcelFileUserInput();
		
		// getF1() is only filled in after validateExcelFileUserInput has run.
		wb = getWorkbookFromFileHandle(searchOperationValidator.getF1(),searchOperationValidator.getFilePath(),functionName);
		
		// The workbook must be set before the remaining validations, which look up the sheet in
		// it.
		searchOperationValidator.setWb(wb);
		
		searchOperationValidator.validateAllOtherUserInputs(null, null);
	}
	
	/**
	 * This function implements the various steps associated with the search operation, after the various validation steps are performed.
	 * 
	 * @param searchOperationValidator
	 * @param searchString
	 * @param searchType
	 * @return
	 */
	private int beginSearch(SearchOperationValidator<N> searchOperationValidator, String searchString , String searchType)
	{
		int rowNumWhereStringFound = 0;
		
		XSSFSheet sheet = searchOperationValidator.getSheet();
		
		int startRowIndex = searchOperationValidator.getStartRowPtr(); 
		
		// getLastRowNum is the 0-based index of the last row, so the scan below includes that row.
		int lastRowIndexInSheet = sheet.getLastRowNum();
		
		rowNumWhereStringFound = searchStringGivenRowRanges(sheet , searchString , startRowIndex , lastRowIndexInSheet , searchType);
		
		return rowNumWhereStringFound;
	}
	
	/**
	 * This function starts the search operation from the starting to the last row index provided as input and returns the row index
	 * where the search string (or number) is found
	 * 
	 * @param sheet
	 * @param searchString
	 * @param startRowIndex
	 * @param lastRowIndex
	 * @param searchType
	 * @return
	 */
	private int searchStringGivenRowRanges(XSSFSheet sheet, String searchString, int startRowIndex , int lastRowIndex , String searchType)
	{
		int returnValue = 0;
		int valueSearchType = -1;
		Number searchNumber = null;
		Double db = null;
		Long l = null;
		Date dateValue = null;
		XSSFRow row = null;
		
		if (searchType.equals("cellValueSearch")) 
		{
			// The string is tried as a double, then a long, then a date, and falls back to plain
			// text. A string accepted as a number only matches numeric cells, never a text cell
			// that holds the same digits.
			if ((db = ExcelCommonUtils.checkIfDblAndReturnDbl(searchString)) != null) {
					searchNumber = (Number)db;
					valueSearchType  = NUMBER_SEARCH;
			} else if ((l = ExcelCommonUtils.checkIfLongAndReturnLong(searchString)) != null) {
							searchNumber = (Number)l;
							valueSearchType  = NUMBER_SEARCH;
			} else if ((dateValue = ExcelCommonUtils.checkIfDateAndReturnDate(searchString)) != null) {
							valueSearchType  = DATE_SEARCH;
			} else {
							valueSearchType  = STRING_SEARCH; 
			}
		}
		
		// Row indexes here are 0-based, while the result is 1-based: a match at index 4 returns 5.
		// A result of 0 means no match, which also happens when the start row is past the last
		// row.
		for ( int i = startRowIndex ; i <= lastRowIndex ; i++ ) 
		{
			row = sheet.getRow(i);
			// Rows that were never created come back as null and are skipped.
			if ( row == null ) {
				continue;
			}
			
			boolean found = false;
			
			if (searchType.equals("cellValueSearch")) 
			{
				if ( valueSearchType == STRING_SEARCH ) {
					found = searchInARow(row, searchString);
				} else if ( valueSearchType == NUMBER_SEARCH ) {
					found = searchInARow(row, searchNumber);
				} else if ( valueSearchType == DATE_SEARCH )  {
					found = searchInARow(row, dateValue);
				}
			} 
			else if (searchType.equals("cellCommentSearch")) 
			{
				found = searchRowForMatchingCellComment(row, searchString);
			}
			 
			if ( found == true ) {
			  returnValue = i+1;
			  break;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * This method searches for the specified String value, if any, in a row. It returns true if found, else false.
	 * 
	 * @param row
	 * @param searchString
	 * @return
	 */
	private boolean searchInARow( XSSFRow row , String searchString ) 
	{
		boolean found = false;
		XSSFCell cell = null;
		// getLastCellNum is one past the last cell index, or -1 for a row with no cells. The last
		// position read is therefore empty and comes back null.
		for (int i =0 ; i <= row.getLastCellNum() ; i++ ) 
		{
			cell = row.getCell(i);
			
			if ( cell == null ) 
				continue;
			
			found = searchInACell(cell , searchString);
			if ( found )
				break;
		}
		
		return found;
	}
	
	/**
	 * This method searches for the specified number value, if any, in a row. It returns true if found, else false.
	 * 
	 * @param row
	 * @param searchNumber
	 * @return
	 */
	private boolean searchInARow( XSSFRow row , Number searchNumber ) 
	{
		boolean found = false;
		XSSFCell cell = null;
		for (int i =0 ; i <= row.getLastCellNum() ; i++ ) 
		{
			cell = row.getCell(i);
			
			if ( cell == null ) 
				continue;
			
			found = searchInACell(cell , searchNumber);
			
			if ( found )
				break;
		}
		
		return found;
	}

	/**
	 * This method searches for the specified date value, if any, in a row. It returns true if found, else false.
	 * 
	 * @param row
	 * @param searchDate
	 * @return
	 */
	private boolean searchInARow( XSSFRow row , Date searchDate ) 
	{
		boolean found = false;
		XSSFCell cell = null;
		for (int i =0 ; i <= row.getLastCellNum() ; i++ ) 
		{
			cell = row.getCell(i);
			
			if ( cell == null ) 
				continue;
			
			found = searchInACell(cell , searchDate);
			
			if ( found )
				break;
		}
		
		return found;
	}
	
	/**
	 * This method searches a cell for a specified String value, if any, and returns true if found or false if not found.
	 * 
	 * @param cell
	 * @param searchString
	 * @return
	 */
	private boolean searchInACell( XSSFCell cell , String searchString ) 
	{
		boolean valueFound = false;
		
		// "true" or "false", in any case, only match boolean cells. A text cell containing "true"
		// is never compared.
		if ( searchString.equalsIgnoreCase("true") || searchString.equalsIgnoreCase("false") ) 
		{
			valueFound = checkIfCellIsBoolAndCompare(searchString, cell);
		} 
		else 
		{
			String cellValue = null;
			
			if ( cell.getCellType() == CellType.STRING ) {
				cellValue = cell.getStringCellValue();
			} else {
				// Non-text cells are compared by their stored raw value string, so a numeric cell
				// matches only the exact stored digits. The comparison is case-sensitive.
				cellValue = cell.getRawValue();
			}
			
			if ( cellValue != null ) 
			{
				if ( searchString.equals(cellValue) ) 
				{
					valueFound = true;
				}
			}
		}
		
		return valueFound;
	}
	
	/**
	 * This method returns true or false based on a comparison of the boolean value in a cell with the specified string value.
	 * 
	 * @param searchString
	 * @param cell
	 * @return
	 */
	private boolean checkIfCellIsBoolAndCompare(String searchString, XSSFCell cell) 
	{
		boolean returnVal = false;
		
		if ( cell.getCellType() == CellType.BOOLEAN ) {
			
			Boolean boolValue = cell.getBooleanCellValue();
			
			String value = String.valueOf(boolValue);
			
			if ( value.equalsIgnoreCase(searchString) ) {
				returnVal = true;
			}
		}
		
		return returnVal;
	}

	/**
	 * This method returns true or false based on a comparison of the numeric value in a cell with a specified numeric value.
	 * 
	 * @param cell
	 * @param searchNumber
	 * @return
	 */
	private boolean searchInACell( XSSFCell cell, Number searchNumber) 
	{
		boolean valueFound = false;
		if ( cell.getCellType() == CellType.NUMERIC ) 
		{			
			double cellDblValue = cell.getNumericCellValue();
			// This is exact double equality after converting the search number. 2.5 matches only a
			// cell holding exactly 2.5.
			if ( cellDblValue == searchNumber.doubleValue() ) {
				valueFound = true;
			}
		}
		return valueFound;
	}

	/**
	 * This method returns true or false based on a comparison of the date value in a cell with a specified date value.
	 * 
	 * @param cell
	 * @param searchDate
	 * @return
	 */
	private boolean searchInACell( XSSFCell cell, Date searchDate) 
	{
		boolean valueFound = false;
		
		// Only numeric cells with a date format are considered. compareTo requires equality to the
		// millisecond, so the time of day must match too.
		if ( cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) 
		{
			Date date = cell.getDateCellValue();
			if ( searchDate.compareTo(date) == 0 ) {
				valueFound = true;
			} 
		}
		return valueFound;
	}
	
	/**
	 * For a specified row, this method retrieves the cell comments for all populated cells in the row and returns true if a cell comment that matches 
	 * the passed cell comment is found in any cell in the row.
	 * 
	 * @param row
	 * @param cellComment
	 * @return
	 */
	private boolean searchRowForMatchingCellComment(XSSFRow row, String cellComment) 
	{
		boolean found = false;
		XSSFCell cell = null;
		
		for (int i =0 ; i <= row.getLastCellNum() ; i++ ) 
		{
			cell = row.getCell(i);
			
			if ( cell != null ) {
				
				found = checkIfCellCommentsExistAndSearch(cell,cellComment);
			}
			
			if ( found ) {
				break;
			}
		}

		return found;
	}

	/**
	 * Checks if cell comments exist for the passed cell and attempt to match them with the target cell comment. Returns true if found
	 * else returns false.
	 * 
	 * @param cell
	 * @param searchString
	 * @return
	 */
	private boolean checkIfCellCommentsExistAndSearch( XSSFCell cell, String searchString) 
	{
		boolean commentFound = false;
		
		XSSFComment comment = cell.getCellComment();

		if ( comment != null ) 
		{
			if (comment.getString() != null) 
			{
				// The comment text may begin with the author name and a colon, which is stripped
				// before matching.
				String commentValue = comment.getString().getString();
				
				String commentAuthor = comment.getAuthor();
				
				commentFound = checkIfCellCommentsMatchSearchString(commentValue , commentAuthor , searchString);
			}
		}
		
		return commentFound;
	}
	
	/**
	 * Returns true if cell comments essentially exactly match the search string, else returns false.
	 * The matching is performed in such a way to account for the fact the there is a cell comment author name and colon attached to the value of the cell 
	 * comments returned for a comment. This needs to be removed before the value is compared against the search string.
	 * 
	 * @param commentValue
	 * @param commentAuthor
	 * @param searchString
	 * @return
	 */
	private boolean checkIfCellCommentsMatchSearchString(String commentValue , String commentAuthor , String searchString) 
	{
		boolean commentFound = false;
		
		if ( commentValue == null ) {
			return false;
		}
		
		if ( commentAuthor != null) 
		{
			String commentAuthLine = commentAuthor + ":";
			
			// The text after the author prefix is kept and every newline is removed. For author
			// "A", the comment "A:\nDone" becomes "Done". A comment without that prefix is
			// compared unchanged, newlines included.
			if ( commentValue.startsWith(commentAuthLine) ) 
			{
				String calcCommentValue = commentValue.substring(commentAuthLine.length(), commentValue.length());
				calcCommentValue = calcCommentValue.replaceAll("\n", "");
				commentValue = calcCommentValue;
			}
		}
		
		// This is an exact, case-sensitive match of the whole comment, not a substring search.
		if ( commentValue.equals(searchString) ) {
			commentFound = true;
		}
		
		return commentFound;
	}

	/**
	 * Returns an appropriately formatted WorkBook handle using a  File handle based on the format of the Excel file.
	 * 
	 * @param f1
	 * @param filePath
	 * @return
	 * @throws ExcelCustomFunctionException
	 */
	private XSSFWorkbook getWorkbookFromFileHandle(File f1 , String filePath ,String functionName) throws ExcelCustomFunctionException
	{
		XSSFWorkbook wb = null;
		
		if (f1 != null) {
			wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f1);
		}
		
		// A missing File, or a file that fails to load, raises a custom-function exception
		// carrying the caller's function name.
		if (wb == null) {
			ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, functionName, filePath);  					
		}
		
		return wb;
	}
	
	
}
