/*
 * Adds sheets to a workbook file from one comma-separated string of names and returns how many
 * were added. It checks the file input first, then loads the workbook, gives it to the validator,
 * and validates the names against it. It adds only the set the validator returns, and saves only
 * when at least one sheet was added. Checked plugin exceptions are rethrown wrapped in
 * RuntimeException, so callers see no checked exceptions.
 */
package com.tibco.bw.palette.excel.runtime.xldata.wrapper;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.CreateSheetOutput;
import com.tibco.bw.palette.excel.runtime.validation.CreateSheetsValidator;
import com.tibco.bw.palette.excel.runtime.xldata.CreateSheetsOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CreateSheetsOperationWrapper {
	
	public int createSheets(String excelFilePath,
			String sheetsNames, boolean canCreateNewFile) {
		try
		{
			return this.createSheetsImpl(excelFilePath, sheetsNames, canCreateNewFile);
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

	private <N> int createSheetsImpl(String excelFilePath,
			String sheetsNames, boolean canCreateNewFile) throws ExcelPluginException {
		String functionName = "d_createSheets";
		CreateSheetsOperation<N> createSheetsOperation = new CreateSheetsOperation<N>();
		CreateSheetOutput createSheetOutput = new CreateSheetOutput();
		// A null or empty string skips validation, loading and saving entirely; the result is then
		// whatever count a new CreateSheetOutput reports.
		if (sheetsNames != null && !sheetsNames.isEmpty())
		{
			List<String> sheetNamesList = new ArrayList<String>();
			// Pieces are not trimmed, so "a, b" yields "a" and " b"; String.split drops trailing
			// empty pieces, so "a,b," gives two names, but "a,,b" keeps an empty middle one.
			String[] sheetNameArry = sheetsNames.split(",");

			for (int i = 0; i < sheetNameArry.length; i++) {		
				sheetNamesList.add(sheetNameArry[i]);		
			}					
			
			XSSFWorkbook wb = null;					
			
			CreateSheetsValidator<N> createSheetsValidator = new CreateSheetsValidator<N>(
					excelFilePath, functionName,
					sheetNamesList);
			// Must run before getF1() is read below, and canCreateNewFile is passed only here.
			createSheetsValidator.validateExcelFileFunctionsUserInput(canCreateNewFile);
			
			wb = createSheetsOperation.getWorkbookFromFileHandle(createSheetsValidator.getF1(), 
					excelFilePath);
			
			// The validator needs the loaded workbook before validateAllOtherFunctionInputs can
			// check the names against it.
			createSheetsValidator.setWb(wb);
			createSheetsValidator.validateAllOtherFunctionInputs();
			
			
			// The names added come from the validator's set, not from sheetNamesList directly.
			createSheetOutput = createSheetsOperation
					.addValidatedSheetNamesToWorkBook(wb, 
							createSheetsValidator.getSheetsSetToAdd(),
							excelFilePath);
			// With zero sheets added, nothing is written back.
			if(createSheetOutput.getSuccessfulSheetSize()>0)
			{
				if (createSheetsValidator.getF1() == null) // no file handle, save by path
				{
					createSheetsOperation.saveChangesToExcel(excelFilePath, createSheetsValidator.getWb());
				} 
				else
				{
					createSheetsOperation.saveChangesToExcel(createSheetsValidator.getF1(), createSheetsValidator.getWb());
				}
			}
		}
		
		return createSheetOutput.getSuccessfulSheetSize();
	}
}
