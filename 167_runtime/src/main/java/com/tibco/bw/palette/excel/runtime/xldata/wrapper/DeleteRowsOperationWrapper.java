/*
 * Deletes one row or a range of rows from a sheet chosen by name or by index, and returns the
 * number of rows removed. The two public overloads pick a function-name label from endRowPtr and
 * call a private helper. Each helper validates the file input, loads the workbook, hands it to the
 * validator, and validates the sheet and row range. It then deletes rows from the sheet the
 * validator resolved and saves only when at least one row went. Checked exceptions come back
 * wrapped in RuntimeException.
 */
package com.tibco.bw.palette.excel.runtime.xldata.wrapper;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.validation.DeleteRowsValidator;
import com.tibco.bw.palette.excel.runtime.xldata.DeleteRowsOperation;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DeleteRowsOperationWrapper {

	public int deleteRows(String fileName, String sheetName, int startRowPtr, int endRowPtr) {
		String functionName = null;
		try {
			// An endRowPtr of 0 selects the single-row label, for example start 5 and end 0 gives
			// "d_deleteSingleRowBySheetName". Any other value, negative ones included, selects the
			// range label. The row numbers themselves are passed on unchanged.
			if (endRowPtr == 0) {
				functionName = "d_deleteSingleRowBySheetName";
			} else {
				functionName = "d_deleteRowsBySheetName";
			}
			// Both private helpers take two Strings first. This one is (fileName, sheetName,
			// functionName, ...), while the pointer helper is (fileName, functionName, sheetPtr,
			// ...). Swapping sheetName and functionName here would still compile.
			return this.deleteRowsImpl(fileName, sheetName, functionName, startRowPtr, endRowPtr);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}

	}

	private <N> int deleteRowsImpl(String fileName, String sheetName, String functionName, int startRowPtr,
			int endRowPtr) throws ExcelPluginException, ExcelCustomFunctionException {

		int noOfRowsDeleted = 0;

		XSSFWorkbook wb = null;
		DeleteRowsOperation<N> deleteRowsOperation = new DeleteRowsOperation<N>();
		DeleteRowsValidator<N> deleteRowsValidator = new DeleteRowsValidator<N>(fileName, functionName,
				startRowPtr, endRowPtr);
		// This check has to run before getF1() is read for loading the workbook.
		deleteRowsValidator.validateExcelFileUserInput();
		wb = deleteRowsOperation.getWorkbookFromFileHandle(deleteRowsValidator.getF1(), fileName);
		// The sheet-name check below needs the workbook, and getSheet() is only read after that
		// check has run.
		deleteRowsValidator.setWb(wb);
		deleteRowsValidator.validateDeleteRowsInputsGivenSheetName(sheetName);

		noOfRowsDeleted = deleteRowsOperation.deleteRowsAfterValidation(deleteRowsValidator.getSheet(),
					startRowPtr, endRowPtr, fileName);

		// The save goes through getF1() with the local wb, which is the same workbook that was
		// handed to the validator.
		if (noOfRowsDeleted > 0) {
			deleteRowsOperation.saveChangesToExcel(deleteRowsValidator.getF1(), wb);
		}

		return noOfRowsDeleted;
	}

	public int deleteRows(String fileName, int sheetPtr, int startRowPtr, int endRowPtr) {
		String functionName = null;
		try {
			// Same label rule as the by-name overload, applied to the pointer labels.
			if (endRowPtr == 0) {
				functionName = "d_deleteSingleRowBySheetPointer";
			} else {
				functionName = "d_deleteRowsBySheetPointer";
			}
			return this.deleteRowsImpl(fileName, functionName, sheetPtr, startRowPtr, endRowPtr);

		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	private <N> int deleteRowsImpl(String fileName, String functionName, int sheetPtr, int startRowPtr, int endRowPtr)
			throws ExcelPluginException, ExcelCustomFunctionException {
		int noOfRowsDeleted = 0;
		XSSFWorkbook wb = null;
		DeleteRowsOperation<N> deleteRowsOperation = new DeleteRowsOperation<N>();
		DeleteRowsValidator<N> deleteRowsValidator = new DeleteRowsValidator<N>(fileName, functionName,
				startRowPtr, endRowPtr);
		deleteRowsValidator.validateExcelFileUserInput();
		wb = deleteRowsOperation.getWorkbookFromFileHandle(deleteRowsValidator.getF1(), fileName);
		deleteRowsValidator.setWb(wb);
		// Only this step differs from the by-name helper: it resolves the sheet from its index
		// instead of its name.
		deleteRowsValidator.validateDeleteRowsInputsGivenSheetPtr(sheetPtr);

		noOfRowsDeleted = deleteRowsOperation.deleteRowsAfterValidation(deleteRowsValidator.getSheet(),
					startRowPtr, endRowPtr, fileName);

		if (noOfRowsDeleted > 0) {
			deleteRowsOperation.saveChangesToExcel(deleteRowsValidator.getF1(), wb);
		}

		return noOfRowsDeleted;
	}

}
