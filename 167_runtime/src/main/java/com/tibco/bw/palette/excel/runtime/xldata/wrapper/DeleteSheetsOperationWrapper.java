/*
 * Deletes one sheet from a workbook file, chosen by name or by index, and returns how many sheets
 * were deleted. Each public overload calls a private helper and rethrows checked exceptions
 * wrapped in RuntimeException. A helper puts its single argument into a one-element list and
 * validates the file input before loading the workbook. It then gives the workbook to the
 * validator, which turns the list into the set of sheets to delete. The deletion runs on that set,
 * and the file is saved by path only when the count is above zero.
 */
package com.tibco.bw.palette.excel.runtime.xldata.wrapper;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.DeleteSheetOutput;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.validation.DeleteSheetsValidator;
import com.tibco.bw.palette.excel.runtime.xldata.DeleteSheetsOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DeleteSheetsOperationWrapper 
{
	
	public int deleteSheet(String excelFilePath, String sheetName) 
	{

		// The initial 0 is never returned; the helper's result overwrites it, and a failure throws
		// instead.
		int totalSheetsDeleted = 0;
		try
		{
			totalSheetsDeleted = this.deleteSheetImpl(excelFilePath, sheetName);		
			return totalSheetsDeleted;
		}
		catch(ExcelCustomFunctionException e)
		{
			throw new RuntimeException(e);
		}
		catch(ExcelPluginException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	private <N> int deleteSheetImpl(String excelFilePath, String sheetName) 
			throws ExcelPluginException, ExcelCustomFunctionException
	{
		// The same label goes to the validator, the delete step and the save call.
		String functionName = "d_deleteSheetBySheetName";	
		DeleteSheetOutput deleteSheetOutput = new DeleteSheetOutput();
		XSSFWorkbook wb = null;
		DeleteSheetsOperation<N> deleteSheetsOperation = new DeleteSheetsOperation<N>();
		List<String> sheetNamesList = new ArrayList<String>();
		
		// The list always holds exactly one element, even when sheetName is null. How a null or
		// unknown name is handled is left to the validator.
		sheetNamesList.add(sheetName);		
				
		DeleteSheetsValidator<N> deleteSheetsValidator = new DeleteSheetsValidator<N>(
				excelFilePath, functionName);
		// Must come before getF1() is read to load the workbook.
		deleteSheetsValidator.validateExcelFileUserInput();
		
		wb = deleteSheetsOperation.getWorkbookFromFileHandle(deleteSheetsValidator.getF1(),
				excelFilePath);
				
		// The name check below works against this workbook, so setWb has to come first.
		deleteSheetsValidator.setWb(wb);
		
		deleteSheetsValidator.validateSheetNameListForFunction(sheetNamesList);
		
		// Only the sheets the validator collected are deleted, not sheetNamesList itself.
		deleteSheetOutput = deleteSheetsOperation.deleteCollectedSheets(
				deleteSheetsValidator.getSheetsSetToDelete(), wb,
				excelFilePath, functionName);
		
		if(deleteSheetOutput.getSuccessfulSheetSize() > 0)
		{
			// Saving is by path, with null for both middle arguments, unlike the row and create
			// wrappers, which save through getF1().
			ExcelIORelatedUtils.saveChangesMadeToExcel(excelFilePath, wb, null, null, functionName);
		}
		
		return deleteSheetOutput.getSuccessfulSheetSize();
	}
	
	
	
	public int deleteSheet(String excelFilePath, int sheetNameIndex) 
	{
		int totalSheetsDeleted = 0;		
		try
		{
			totalSheetsDeleted = this.deleteSheetImpl(excelFilePath, sheetNameIndex);
			return totalSheetsDeleted;
		}
		catch(ExcelCustomFunctionException e)
		{
			throw new RuntimeException(e);
		}
		catch(ExcelPluginException e)
		{
			throw new RuntimeException(e);
		}		
	}
	
	/**
	 * The index arrives from the public overload's sheetNameIndex parameter. This helper declares
	 * only ExcelPluginException.
	 */
	private <N> int deleteSheetImpl(String excelFilePath, int sheetNumber) 
			throws ExcelPluginException
	{
		String functionName = "d_deleteSheetBySheetPointer";	
		DeleteSheetOutput deleteSheetOutput = new DeleteSheetOutput();
		XSSFWorkbook wb = null;
		DeleteSheetsOperation<N> deleteSheetsOperation = new DeleteSheetsOperation<N>();
		List<Integer> sheetNumberList = new ArrayList<Integer>();
		
		// The int is autoboxed into the Integer list the validator takes.
		sheetNumberList.add(sheetNumber);		
				
		DeleteSheetsValidator<N> deleteSheetsValidator = new DeleteSheetsValidator<N>(
				excelFilePath, functionName);
		deleteSheetsValidator.validateExcelFileUserInput();
		
		wb = deleteSheetsOperation.getWorkbookFromFileHandle(deleteSheetsValidator.getF1(),
				excelFilePath);
				
		deleteSheetsValidator.setWb(wb);
		
		// This is the only step that differs from the by-name helper; the rest of the flow matches
		// it.
		deleteSheetsValidator.validateSheetNumberListForFunction(sheetNumberList);
		
		deleteSheetOutput = deleteSheetsOperation.deleteCollectedSheets(
				deleteSheetsValidator.getSheetsSetToDelete(), wb,
				excelFilePath, functionName);
		
		if(deleteSheetOutput.getSuccessfulSheetSize() > 0)
		{
			ExcelIORelatedUtils.saveChangesMadeToExcel(excelFilePath, wb, null, null, functionName);
		}
		
		return deleteSheetOutput.getSuccessfulSheetSize();
	}

}
