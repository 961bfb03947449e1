package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;

import java.io.File;

import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This class will clone the given sheet 
 *
 */
public class CloneSheetOperation {
	/**
	 * Passed into every custom-function fault message.
	 */
	private String functionName = null;

	public CloneSheetOperation(String functionName) {
		this.functionName = functionName;
	}

	/**
	 * API for cloning the sheet on the basis of index number
	 * 
	 * @param filePath
	 * @param sheetPtr
	 * @param newSheetName
	 * @return true if the sheet was cloned and saved
	 * 
	 */

	public boolean cloneSheetByIndex(String filePath, int sheetPtr, String newSheetName) {

		// Checked plugin faults are rethrown wrapped in RuntimeException. False is returned only
		// when the clone comes back null.
		try {

			// open the file
			File f = ExcelIORelatedUtils.returnFileHandleGivenFileName(filePath);
			if (f == null) {
				
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND, functionName, filePath);
				
			}

			// get the workbook
			XSSFWorkbook wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f);
			if (wb == null) {
				// throw exception
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, functionName, filePath);
				
			}

			// get the original sheet
			XSSFSheet originalSheet = returnSheetGivenWorkbookAndSheetNumber(wb, sheetPtr);
			if (originalSheet == null) {
				// throw exception if sheet is not found
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET, functionName, "Index: " , String.valueOf(sheetPtr), filePath);
			}

			// Creating new sheet in the workbook
			XSSFSheet clonedSheet = cloneSheetAndAddToWorkbook(wb, sheetPtr - 1, newSheetName, filePath, "Index: "+ String.valueOf(sheetPtr), functionName);

			if (clonedSheet == null) {
				return false;
			}

			//Save changes made to sheet
			ExcelIORelatedUtils.saveChangesMadeToExcel(f,wb,null,null,null);

		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}

		return true;
	}

	/**
	 * API for cloning the sheet on the basis of name
	 * 
	 * @param filePath
	 * @param sheetName
	 * @param newSheetName
	 * @return true if the sheet was cloned and saved
	 */
	public boolean cloneSheetByName(String filePath, String sheetName, String newSheetName) {

		try {

			// open the file
			File f = ExcelIORelatedUtils.returnFileHandleGivenFileName(filePath);
			if (f == null) {
				
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND, functionName, filePath);
				
			}

			// get the workbook
			XSSFWorkbook wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f);
			if (wb == null) {
				// throw exception
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, functionName, filePath);
				
			}

			// get the original sheet
			XSSFSheet originalSheet = returnSheetGivenWorkbookAndSheetName(wb, sheetName);
			if (originalSheet == null) {
				// throw exception if sheet is not found
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET, functionName, "Name", sheetName, filePath);
			}

			// The index is resolved by name after the lookup above has confirmed that the sheet
			// exists.
			int existingSheetIndex = wb.getSheetIndex(sheetName);
			
			// Creating new sheet in the workbook
			XSSFSheet clonedSheet = cloneSheetAndAddToWorkbook(wb, existingSheetIndex, newSheetName, filePath, "Name: "+ sheetName, functionName);

			if (clonedSheet == null) {
				return false;
			}
			
			//Save changes made to sheet
				ExcelIORelatedUtils.saveChangesMadeToExcel(f,wb,null,null,null);

		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}

		return true;
	}

	/**
	 * Clones the sheet at the 0-based sheetIndex, then renames the copy. Any POI failure is
	 * reported as CLONE_ERROR, together with type, which gives the index or name used.
	 */
	private XSSFSheet cloneSheetAndAddToWorkbook(XSSFWorkbook wb, int sheetIndex, String newSheetName, String filePath, String type, String functionName) throws ExcelCustomFunctionException {
		XSSFSheet clonedSheet = null;
		
		try {
			clonedSheet = wb.cloneSheet(sheetIndex);
		}catch(POIXMLException e) {
			ExceptionUtils.throwExcelCustomFunctionException(
					ExcelCustomFunctionMessageBundle.CLONE_ERROR, functionName, type, filePath);
		}
		
		// A null clone skips renaming, and the caller then returns false without saving.
		if (clonedSheet != null) {
			// Renaming fails, and is reported as a clone error, when newSheetName is already used
			// in the workbook.
			try {
				//get the sheet index
				int newSheetIndex = wb.getSheetIndex(clonedSheet);
				//set the name of new sheet
				wb.setSheetName(newSheetIndex, newSheetName);
				// set the order of the sheet
				wb.setSheetOrder(newSheetName, newSheetIndex);
			}catch(Exception e) {
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.CLONE_ERROR, functionName, type, filePath);
			}
		
		}
		return clonedSheet;
	}

	/**
	 * Returns the sheet at the given 1-based index, or null if there is none
	 * 
	 * @param wb
	 * @param sheetNo
	 * @return the sheet, or null
	 */
	private XSSFSheet returnSheetGivenWorkbookAndSheetNumber(XSSFWorkbook wb, int sheetNo) {
		// sheetNo is 1-based. An out-of-range index yields null.
		XSSFSheet sheet = null;
		try {
			sheet = wb.getSheetAt(sheetNo - 1);
		} catch (IllegalArgumentException e) {
			return null;
		}
		return sheet;
	}

	/**
	 * Returns the sheet with the given name, or null if there is none
	 * 
	 * @param wb
	 * @param sheetName
	 * @return the sheet, or null
	 */
	private XSSFSheet returnSheetGivenWorkbookAndSheetName(XSSFWorkbook wb, String sheetName) {
		XSSFSheet sheet = null;

		// A null or blank name returns null.
		if (sheetName != null && sheetName.trim().length() > 0) {
			sheet = wb.getSheet(sheetName);
			if (sheet == null) {
				return null;
			}
		}
		return sheet;

	}

}
