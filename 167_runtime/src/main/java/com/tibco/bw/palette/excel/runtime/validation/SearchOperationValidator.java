/*
 * Validates the inputs of a search custom function on an Excel workbook. Failures are reported as
 * ExcelCustomFunctionException keyed by the function name, rather than through an activity logger.
 * Each constructor fixes how the sheet is found, by name or by index, in searchBySheetName.
 * validateExcelFileUserInput checks that the path exists. validateAllOtherUserInputs ignores its
 * XML arguments and checks the sheet and the start row against the workbook, which setWb must
 * provide first.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;

import java.io.File;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class SearchOperationValidator<N> extends OperationsValidator<N> {

	private String filePath;
	private String sheetName;
	private String functionName;
	private int sheetPtr;

	/**
	 * Starting row as a 1-based pointer; the value 1 skips the row lookup.
	 */
	private int startRowPtr;

	public int getStartRowPtr() {
		return startRowPtr;
	}

	public void setStartRowPtr(int startRowPtr) {
		this.startRowPtr = startRowPtr;
	}

	private File file = null;
	/**
	 * True for the name constructor and false for the index one; it decides which lookup
	 * validateIsSheetPresent uses.
	 */
	private boolean searchBySheetName;
	private XSSFWorkbook wb = null;
	private XSSFSheet sheet = null;

	public XSSFSheet getSheet() {
		return sheet;
	}

	public void setSheet(XSSFSheet sheet) {
		this.sheet = sheet;
	}

	public SearchOperationValidator(String filePath, String sheetName,
			int startRowIndex, String functionName) {
		this.filePath = filePath;
		this.sheetName = sheetName;
		this.startRowPtr = startRowIndex;
		this.functionName = functionName;
		setsearchBySheetName(true);
	}

	public SearchOperationValidator(String filePath, int sheetPtr,
			int startRowIndex, String functionName) {
		this.filePath = filePath;
		this.sheetPtr = sheetPtr;
		this.startRowPtr = startRowIndex;
		this.functionName = functionName;
		setsearchBySheetName(false);
	}

	@Override
	public void validateExcelFileUserInput() throws ExcelCustomFunctionException {
		boolean isFilePresent = isFilePresent(filePath);
		if (!isFilePresent) {
			ExceptionUtils
					.throwExcelCustomFunctionException(
							ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND,
							functionName, filePath);
		} else {
			// The File is built only when the path exists.
			file = new File(filePath);
		}
	}

	public File getF1() {
		return file;
	}

	public void setF1(File file) {
		this.file = file;
	}

	@Override
	public void validateAllOtherUserInputs(Model<N> model, N rootElement)
			throws ExcelCustomFunctionException {
		// The order matters: validateIsSheetPresent stores the sheet that the empty-sheet check
		// and the row check then read, so reordering these calls would leave those two reading an
		// unset sheet.
		validateIsSheetPresent();
		validateIsSheetEmpty();
		validateIsRowPresentIfInputPresent();
	}

	private void validateIsSheetPresent() {
		// This local shadows the field; the field changes only on success, through setSheet.
		XSSFSheet sheet = null;
		boolean searchByName = false;
		if (issearchBySheetName() == true) {
			sheet = returnSheetGivenWorkbookAndSheetName(getWb(),
					getSheetName());
			searchByName = true;
		} else {
			sheet = returnSheetGivenWorkbookAndSheetNumber(getWb(),
					getSheetPtr());
		}
		// The error message names how the sheet was sought, "Name" with the given name or "Index"
		// with the pointer, plus the file path.
		if (sheet == null) {
			if (searchByName) {
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET,
						functionName, "Name", getSheetName(), getFilePath());

			} else {
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET,
						functionName, "Index", String.valueOf(getSheetPtr()),
						getFilePath());
			}
		} else {
			setSheet(sheet);
		}
	}

	private void validateIsSheetEmpty() {
		// getPhysicalNumberOfRows counts the rows actually defined in the sheet, so a sheet that
		// exists but stores no rows is reported here.
		if (getSheet().getPhysicalNumberOfRows() == 0) {
			ExceptionUtils.throwExcelCustomFunctionException(
					ExcelCustomFunctionMessageBundle.ERROR_NO_ROWS_IN_SHEET,
					functionName, getFilePath());
		}
	}

	private void validateIsRowPresentIfInputPresent() {
		// Three cases: 1 is accepted as it is, below 1 is invalid, and anything above 1 must map
		// to a row. A negative index from ExcelCommonUtils means the sheet has no such row.
		if (getStartRowPtr() == 1) {
			// default start row; nothing further to check
		} else if (getStartRowPtr() < 1) {
			ExceptionUtils
					.throwExcelCustomFunctionException(
							ExcelCustomFunctionMessageBundle.ERROR_INVALID_START_ROW_PTR,
							functionName);
		} else {
			int index = ExcelCommonUtils.returnRowIndexGivenSheetAndRowPtr(
					getSheet(), getStartRowPtr());
			if (index < 0) {
				ExceptionUtils
						.throwExcelCustomFunctionException(
								ExcelCustomFunctionMessageBundle.ERROR_NOSUCH_STARTING_ROW_INSHEET,
								functionName, getFilePath());
			}
		}

	}

	public String getFilePath() {
		return filePath;
	}

	public String getSheetName() {
		return sheetName;
	}

	public int getSheetPtr() {
		return sheetPtr;
	}

	public String getFunctionName() {
		return functionName;
	}

	public XSSFWorkbook getWb() {
		return wb;
	}

	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
	}

	public boolean issearchBySheetName() {
		return searchBySheetName;
	}

	public void setsearchBySheetName(boolean isBySheetName) {
		this.searchBySheetName = isBySheetName;
	}
}
